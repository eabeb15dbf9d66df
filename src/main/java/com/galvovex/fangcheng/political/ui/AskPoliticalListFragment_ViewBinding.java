/*
 * Binds seven views of an AskPoliticalListFragment layout into the fragment's fields and nulls
 * them on unbind. It uses the same ids as the political fragment binder, without the radio group,
 * search button, group container and horizontal scroll view. Binding must happen after inflation
 * and before the fields are read, and unbind may succeed only once afterwards.
 */
package com.galvovex.fangcheng.political.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

public class AskPoliticalListFragment_ViewBinding implements Unbinder {
    private AskPoliticalListFragment target;

    @UiThread
    public AskPoliticalListFragment_ViewBinding(AskPoliticalListFragment target, View source) {
        this.target = target;

        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.av_loading_progress_bar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
        target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_text, "field 'view_error_tv'", TypefaceTextView.class);
        target.tv_political_detail_i_take = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_i_take, "field 'tv_political_detail_i_take'", TypefaceTextView.class);
        // The lvPolitical field is filled from the comment_list id, so the layout's list must
        // carry that id, not one matching the field name.
        target.lvPolitical = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'lvPolitical'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The ClassicsHeader is looked up from source on its own, not through refreshLayout, so
        // any descendant of source with this id is accepted.
        target.header_view= Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);


    }

    @CallSuper
    @Override
    public void unbind() {
        AskPoliticalListFragment target = this.target;
        // A second unbind throws IllegalStateException, because the first call already set
        // this.target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls exactly the seven fields assigned in the constructor. A field added there must be
        // added here too, or its view stays referenced by the fragment.
        target.avloadingprogressbar = null;
        target.layout_error = null;
        target.view_error_tv = null;
        target.tv_political_detail_i_take = null;
        target.lvPolitical = null;
        target.refreshLayout = null;
        target.header_view = null;
    }
}
