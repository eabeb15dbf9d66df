package com.galvovex.fangcheng.baoliao.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class BaoliaoListFragment_ViewBinding implements Unbinder {
  private BaoliaoListFragment target;

  @UiThread
  public BaoliaoListFragment_ViewBinding(BaoliaoListFragment target, View source) {
    this.target = target;

    target.baoliaoRecycler = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'baoliaoRecycler'", XRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoliaoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baoliaoRecycler = null;
    target.refreshLayout = null;
    target.header_view = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.layout_error = null;
    target.view_error_tv = null;
  }
}
