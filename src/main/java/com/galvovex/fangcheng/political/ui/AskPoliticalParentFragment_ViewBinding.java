/*
 * Binds thirteen views of an AskPoliticalParentFragment layout into the fragment's fields and
 * nulls them again in unbind. These include a ViewPagerSlide and a second error container with its
 * own TextView. All ids are resolved eagerly from the given root view, so the fragment may use
 * these fields only between binding and unbind. No click listeners are attached here, so unbinding
 * has only fields to clear.
 */
package com.galvovex.fangcheng.political.ui;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.wang.avi.AVLoadingIndicatorView;

public class AskPoliticalParentFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind sets it to null. A null value marks this binder as
     * already used.
     */
    private AskPoliticalParentFragment target;

    /**
     * Must be called on the main thread with the inflated root. A missing id or a view of the
     * wrong class throws IllegalStateException, and fields assigned before that point stay set.
     */
    @UiThread
    public AskPoliticalParentFragment_ViewBinding(AskPoliticalParentFragment target, View source) {
        this.target = target;

        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.av_loading_progress_bar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
        target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_text, "field 'view_error_tv'", TypefaceTextView.class);
        target.political_group_layout = Utils.findRequiredViewAsType(source, R.id.political_group_layout, "field 'political_group_layout'", RadioGroup.class);
        target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", ImageView.class);
        target.tv_political_detail_i_take = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_i_take, "field 'tv_political_detail_i_take'", TypefaceTextView.class);
        target.group_parent_layout = Utils.findRequiredViewAsType(source, R.id.group_parent_layout, "field 'group_parent_layout'", LinearLayout.class);
        target.top_scroll_view = Utils.findRequiredViewAsType(source, R.id.top_scroll_view, "field 'top_scroll_view'", HorizontalScrollView.class);
        target.political_layout = Utils.findRequiredViewAsType(source, R.id.political_layout, "field 'political_layout'", RelativeLayout.class);
        target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
        // splie_line uses the untyped lookup, so its field gets a plain View and any view class
        // with that id is accepted.
        target.splie_line = Utils.findRequiredView(source, R.id.splie_line, "field 'splie_line'");
        // layout_column_restrict_error and restrict_error_tv are separate from layout_error and
        // view_error_tv, so the fragment holds two independent error containers.
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        // Checking and then nulling this.target first makes any repeated unbind throw before it
        // touches the fragment.
        AskPoliticalParentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears the same thirteen fields the constructor set. Keeping both lists in step stops a
        // view from staying referenced after teardown.
        target.avloadingprogressbar = null;
        target.layout_error = null;
        target.view_error_tv = null;
        target.political_group_layout = null;
        target.btn_search = null;
        target.tv_political_detail_i_take = null;
        target.group_parent_layout = null;
        target.top_scroll_view = null;
        target.political_layout = null;
        target.vpNews = null;
        target.splie_line = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
    }
}
