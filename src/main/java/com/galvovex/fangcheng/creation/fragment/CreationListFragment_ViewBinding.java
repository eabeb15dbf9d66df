/*
 * Binds the views of a fragment's layout to the fragment's fields, and later releases them. The
 * constructor looks up each required view under the given root, casts it to the field's type and
 * assigns it to the target fragment. unbind clears every one of those fields and drops the target,
 * so it can run only once per binding. The constructor must run on the UI thread, after the layout
 * holding all these ids has been inflated into source.
 */
package com.galvovex.fangcheng.creation.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The fragment's owner keeps this as an Unbinder and calls unbind when the fragment's view goes
 * away.
 */
public class CreationListFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields were filled; it becomes null after unbind, which is how a second
     * unbind is detected.
     */
    private CreationListFragment target;

    /**
     * Every lookup below is required, so binding stops at the first id that is missing or whose
     * view is not of the requested class.
     */
    @UiThread
    public CreationListFragment_ViewBinding(CreationListFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, quoting the field description, if the id is absent from
        // source or the view has another type. A layout change that removes or retypes one of
        // these views therefore fails here, at bind time.
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
        // A few lookups pass a literal resource id instead of an R constant; the view is found
        // only while that number matches the id generated for the layout.
        target.layoutError = Utils.findRequiredViewAsType(source, 2131297804, "field 'layoutError'", LinearLayout.class);
        target.my_list_error_icon = Utils.findRequiredViewAsType(source, R.id.my_list_error_icon, "field 'my_list_error_icon'", ImageView.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, 2131300055, "field 'view_error_tv'", TextView.class);
        target.my_list_top_tv = Utils.findRequiredViewAsType(source, R.id.my_list_top_tv, "field 'my_list_top_tv'", TextView.class);
        target.my_list_error_layout = Utils.findRequiredViewAsType(source, R.id.my_list_error_layout, "field 'my_list_error_layout'", LinearLayout.class);
        target.my_list_error_tv = Utils.findRequiredViewAsType(source, R.id.my_list_error_tv, "field 'my_list_error_tv'", TextView.class);
        target.draft_bottom_layout = Utils.findRequiredViewAsType(source, R.id.draft_bottom_layout, "field 'draft_bottom_layout'", RelativeLayout.class);
        target.draft_bottom_all_tv = Utils.findRequiredViewAsType(source, R.id.draft_bottom_all_tv, "field 'draft_bottom_all_tv'", TextView.class);
        target.draft_select_all_layout = Utils.findRequiredViewAsType(source, R.id.draft_select_all_layout, "field 'draft_select_all_layout'", RelativeLayout.class);
        target.draft_select_all_iv = Utils.findRequiredViewAsType(source, R.id.draft_select_all_iv, "field 'draft_select_all_iv'", ImageView.class);
        target.draft_delete_tv = Utils.findRequiredViewAsType(source, R.id.draft_delete_tv, "field 'draft_delete_tv'", TextView.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, 2131297797, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, 2131298699, "field 'restrict_error_tv'", TextView.class);
        target.create_tv = Utils.findRequiredViewAsType(source, R.id.create_tv, "field 'create_tv'", TextView.class);
        target.create_layout = Utils.findRequiredViewAsType(source, R.id.create_layout, "field 'create_layout'", LinearLayout.class);
        target.custom_column = Utils.findRequiredViewAsType(source, R.id.custom_column, "field 'custom_column'", ImageView.class);
        target.create_img = Utils.findRequiredViewAsType(source, R.id.create_img, "field 'create_img'", ImageView.class);
        // The recyclerView field is bound to the view whose id is comment_list, so the field name
        // and the layout id differ.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'recyclerView'", XRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    }

    /**
     * Subclasses that override unbind must call this version so the fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first, because this.target is reset before the fields
        // are nulled.
        CreationListFragment creationListFragment = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (creationListFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target and each view field stops the fragment from holding views of a
        // destroyed hierarchy.
        this.target = null;
        creationListFragment.parent_layout = null;
        creationListFragment.layoutError = null;
        creationListFragment.my_list_error_icon = null;
        creationListFragment.view_error_tv = null;
        creationListFragment.my_list_top_tv = null;
        creationListFragment.my_list_error_layout = null;
        creationListFragment.my_list_error_tv = null;
        creationListFragment.draft_bottom_layout = null;
        creationListFragment.draft_bottom_all_tv = null;
        creationListFragment.draft_select_all_layout = null;
        creationListFragment.draft_select_all_iv = null;
        creationListFragment.draft_delete_tv = null;
        creationListFragment.layout_column_restrict_error = null;
        creationListFragment.restrict_error_tv = null;
        creationListFragment.create_tv = null;
        creationListFragment.create_layout = null;
        creationListFragment.custom_column = null;
        creationListFragment.create_img = null;
        creationListFragment.recyclerView = null;
        creationListFragment.refreshLayout = null;
        creationListFragment.header_view = null;
    }
}
