/*
 * Wires NewsColumnActivity's views to its fields: the column pager, the news list, a loading
 * indicator, the header and pinned tab bars, the toolbar, the image layout, and four image
 * buttons. The four buttons are back and share in both the special-column header and the regular
 * toolbar. All of them send clicks to the one activity onClick, which must tell them apart by the
 * clicked view. The views are resolved once in the constructor. unbind nulls every field and
 * detaches every listener, so the activity's views can be released after teardown.
 */
package com.galvovex.fangcheng.newsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class NewsColumnActivity_ViewBinding implements Unbinder {
    private NewsColumnActivity activity;

    private View imgSpecialBackView;
    private View imgSpecialShareView;
    private View imgBackView;
    private View imgShareView;

    @UiThread
    public NewsColumnActivity_ViewBinding(NewsColumnActivity target) {
        // Uses the window's decor view as the search root, so this must run after the activity has
        // set its content view. Otherwise the lookups of required ids fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsColumnActivity_ViewBinding(final NewsColumnActivity target, View source) {
        this.activity = target;

        View view;
        target.columnViewPager = Utils.findRequiredViewAsType(source, R.id.columnVP, "field 'columnViewPager'", ViewPager.class);
        target.lvSpecial = Utils.findRequiredViewAsType(source, R.id.lv_special, "field 'lvSpecial'", ListViewOfNews.class);
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
        // Each button is looked up once as a plain View and then cast to ImageView for the
        // activity field. The same View reference is kept here so that unbind can remove its click
        // listener.
        view = Utils.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
        target.imgSpecialBack = Utils.castView(view, R.id.img_special_back, "field 'imgSpecialBack'", ImageView.class);
        imgSpecialBackView = view;
        // Debouncing drops a click that arrives while a previous one is still pending, so a fast
        // double tap on back or share is delivered once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_special_share, "field 'imgSpecialShare' and method 'onClick'");
        target.imgSpecialShare = Utils.castView(view, R.id.img_special_share, "field 'imgSpecialShare'", ImageView.class);
        imgSpecialShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
        target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onClick'");
        target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
        imgShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.specialTitile = Utils.findRequiredViewAsType(source, R.id.special_titile, "field 'specialTitile'", TextView.class);
        target.top_tabLayoutParent = Utils.findRequiredViewAsType(source, R.id.top_tabLayoutParent, "field 'top_tabLayoutParent'", LinearLayout.class);
        target.topTabLayout = Utils.findRequiredViewAsType(source, R.id.top_tabLayout, "field 'topTabLayout'", XTabLayout.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", LinearLayout.class);
        target.img_layout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'img_layout'", RatioFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsColumnActivity target = this.activity;
        // If the bindings were already cleared, this throws rather than reaching the nulled view
        // fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;

        target.columnViewPager = null;
        target.lvSpecial = null;
        target.contentInitProgressbar = null;
        target.imgSpecialBack = null;
        target.imgSpecialShare = null;
        target.imgBack = null;
        target.imgShare = null;
        target.specialTitile = null;
        target.top_tabLayoutParent = null;
        target.topTabLayout = null;
        target.toolbarLayout = null;
        target.img_layout = null;

        // Listeners are detached before the references are dropped. The anonymous listeners
        // capture the activity, so leaving them on the views would keep it reachable from those
        // views.
        imgSpecialBackView.setOnClickListener(null);
        imgSpecialBackView = null;
        imgSpecialShareView.setOnClickListener(null);
        imgSpecialShareView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgShareView.setOnClickListener(null);
        imgShareView = null;

    }

}
