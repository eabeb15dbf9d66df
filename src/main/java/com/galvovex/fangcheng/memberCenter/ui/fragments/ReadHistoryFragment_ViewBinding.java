/*
 * Butter Knife binding for ReadHistoryFragment: the constructor looks up the five bound views in
 * the inflated layout and stores them in the fragment's fields, and unbind clears those fields to
 * null again.
 */
package com.galvovex.fangcheng.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

public class ReadHistoryFragment_ViewBinding implements Unbinder {
    private ReadHistoryFragment target;

    @UiThread
    public ReadHistoryFragment_ViewBinding(ReadHistoryFragment target, View source) {
        this.target = target;

        target.newsListFragment =
                Utils.findRequiredViewAsType(source, R.id.listview, "field 'newsListFragment'", ListViewOfNews.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.layout_error =
                Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'ivNoData'", ImageView.class);
        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ReadHistoryFragment target = this.target;
        // Once target is set to null, a second unbind call fails here, so unbind works only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the fragment no longer holds references to the view hierarchy
        // after unbinding.
        target.newsListFragment = null;
        target.tvNoData = null;
        target.layout_error = null;
        target.ivNoData = null;
        target.avloadingprogressbar = null;
    }
}
