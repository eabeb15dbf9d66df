/*
 * Binds MyCollectFragment's list, empty-state text and empty-state image from the inflated layout
 * by id, and clears them again on unbind. The constructor fails if any of the three views is
 * missing or has the wrong type.
 */
package com.galvovex.fangcheng.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ListViewOfNews;

public class MyCollectFragment_ViewBinding implements Unbinder {
	private MyCollectFragment target;

	@UiThread
	public MyCollectFragment_ViewBinding(MyCollectFragment target, View source) {
		this.target = target;

		target.newsListFragment = Utils.findRequiredViewAsType(source, R.id.lv_my_collect, "field 'newsListFragment'", ListViewOfNews.class);
		target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
		target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MyCollectFragment target = this.target;
		// Only the first unbind succeeds; it nulls target, so a second call throws
		// IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.newsListFragment = null;
		target.tvNoData = null;
		target.ivNoData = null;
	}
}
