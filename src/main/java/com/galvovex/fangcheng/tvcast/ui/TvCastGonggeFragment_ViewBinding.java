/*
 * Assigns the error panel, loading panel, progress indicator and recycler view of a
 * TvCastGonggeFragment's inflated layout to that fragment's fields, and nulls them again on
 * unbind. The constructor must receive the root view of the layout that holds these ids. Each
 * instance can be unbound once; a second call throws.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class TvCastGonggeFragment_ViewBinding implements Unbinder {
  private TvCastGonggeFragment target;

  @UiThread
  public TvCastGonggeFragment_ViewBinding(TvCastGonggeFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the view has another type, so a
    // layout mismatch fails at bind time instead of later.
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.tvRecyclerView = Utils.findRequiredViewAsType(source, R.id.tv_recyclerView, "field 'tvRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvCastGonggeFragment target = this.target;
    // target acts as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_error = null;
    target.loading_layout = null;
    target.avloadingprogressbar = null;
    target.tvRecyclerView = null;
  }
}
