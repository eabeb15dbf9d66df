/*
 * Binds the fragment's five view fields to views found by id in the inflated layout, and clears
 * them on unbind. The constructor fills each field with findRequiredViewAsType, which fails when a
 * view is missing or of the wrong type. unbind works once per binding and throws on any later
 * call.
 */
package com.galvovex.fangcheng.socialHub;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class ReporterListFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null means the bindings have already been cleared.
     */
    private ReporterListFragment target;

    @UiThread
    public ReporterListFragment_ViewBinding(ReporterListFragment reporterListFragment, View view) {
        this.target = reporterListFragment;
        reporterListFragment.refreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        reporterListFragment.header_view = Utils.findRequiredViewAsType(view, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
        reporterListFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        reporterListFragment.layout_error = Utils.findRequiredViewAsType(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        reporterListFragment.view_error_tv = Utils.findRequiredViewAsType(view, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReporterListFragment reporterListFragment = this.target;
        if (reporterListFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call hit the exception above.
        this.target = null;
        reporterListFragment.refreshLayout = null;
        reporterListFragment.header_view = null;
        reporterListFragment.recyclerView = null;
        reporterListFragment.layout_error = null;
        reporterListFragment.view_error_tv = null;
    }
}
