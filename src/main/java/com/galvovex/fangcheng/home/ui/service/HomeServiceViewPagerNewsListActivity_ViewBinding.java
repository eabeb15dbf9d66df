/*
 * Binds this activity's views through ButterKnife. The two-argument constructor looks up ten views
 * under the given root by resource id, casts each to its declared type and stores it in the
 * matching field of the target activity. unbind clears the same fields again. The one-argument
 * constructor uses the activity window's decor view as the root, so the content view must already
 * be set when it runs. Each binding can be unbound only once, because unbind throws after the
 * target reference has been cleared.
 */
package com.galvovex.fangcheng.home.ui.service;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.galvovex.fangcheng.widget.tabSlideLayout.TabSlideLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceViewPagerNewsListActivity_ViewBinding implements Unbinder {
    private HomeServiceViewPagerNewsListActivity target;

    @UiThread
    public HomeServiceViewPagerNewsListActivity_ViewBinding(HomeServiceViewPagerNewsListActivity target) {
        // The decor view covers the whole window, so ids inside the toolbar and inside the content
        // area can all be found from this one root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeServiceViewPagerNewsListActivity_ViewBinding(HomeServiceViewPagerNewsListActivity target, View source) {
        this.target = target;

        // Each required lookup throws and names the quoted field if the id is missing under source
        // or the view has another type. Layout edits must keep these ids and types.
        target.imgLeftNavagationBack = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
        target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
        // This one view is stored as a plain View with no type cast, so any view class can carry
        // this id.
        target.viewToolbarBottomLine = Utils.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'viewToolbarBottomLine'");
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.flNewsNiceTabContaner = Utils.findRequiredViewAsType(source, R.id.fl_news_nice_tab_contaner, "field 'flNewsNiceTabContaner'", FrameLayout.class);
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
        target.vpServiceNews = Utils.findRequiredViewAsType(source, R.id.vp_service_news, "field 'vpServiceNews'", ViewPagerSlide.class);
        target.mainSlideLayout = Utils.findRequiredViewAsType(source, R.id.main_slide_layout, "field 'mainSlideLayout'", TabSlideLayout.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeServiceViewPagerNewsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The reference is cleared before the fields, so a second unbind call fails at the check
        // above instead of nulling the fields again.
        this.target = null;

        target.imgLeftNavagationBack = null;
        target.tvHomeTitle = null;
        target.viewToolbarBottomLine = null;
        target.toolbar = null;
        target.flNewsNiceTabContaner = null;
        target.contentInitProgressbar = null;
        target.vpServiceNews = null;
        target.mainSlideLayout = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
    }
}
