/*
 * Looks up eleven views in an inflated layout, stores each one in a field of an
 * AskPoliticalFragment, and clears those fields again on unbind. The constructor does every lookup
 * at once, so the layout must already contain each id. unbind is the matching teardown and can
 * succeed only once, because it drops its own reference to the fragment before clearing anything.
 */
package com.galvovex.fangcheng.political.ui;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

public class AskPoliticalFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment from construction until unbind. It is null afterwards, which is how a
     * repeated unbind is detected.
     */
    private AskPoliticalFragment target;

    /**
     * Runs on the main thread, with source as the fragment's root view. Each required lookup
     * throws IllegalStateException, naming the field from its description string, if the id is
     * absent or the view has a different class. Fields assigned before the failing lookup stay
     * set.
     */
    @UiThread
    public AskPoliticalFragment_ViewBinding(AskPoliticalFragment target, View source) {
        this.target = target;

        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.av_loading_progress_bar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
        target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_text, "field 'view_error_tv'", TypefaceTextView.class);
        target.political_group_layout = Utils.findRequiredViewAsType(source, R.id.political_group_layout, "field 'political_group_layout'", RadioGroup.class);
        target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", ImageView.class);
        target.tv_political_detail_i_take = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_i_take, "field 'tv_political_detail_i_take'", TypefaceTextView.class);
        target.group_parent_layout = Utils.findRequiredViewAsType(source, R.id.group_parent_layout, "field 'group_parent_layout'", LinearLayout.class);
        target.top_scroll_view = Utils.findRequiredViewAsType(source, R.id.top_scroll_view, "field 'top_scroll_view'", HorizontalScrollView.class);
        target.lvPolitical = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'lvPolitical'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header_view= Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying to a local and nulling this.target first makes a second call fail fast instead
        // of silently writing nulls again.
        AskPoliticalFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Releasing every view reference lets the old hierarchy be collected while the fragment
        // object lives on. After this, fragment code reading these fields sees null.
        target.avloadingprogressbar = null;
        target.layout_error = null;
        target.view_error_tv = null;
        target.political_group_layout = null;
        target.btn_search = null;
        target.tv_political_detail_i_take = null;
        target.group_parent_layout = null;
        target.top_scroll_view = null;
        target.lvPolitical = null;
        target.refreshLayout = null;
        target.header_view = null;
    }
}
