/*
 * Looks up the six views that SearhHotListDetailsActivity marks with @BindView and sets its fields
 * to them, then sets those fields back to null in unbind. Each lookup throws if its id is missing
 * under the root view or has a different type, so the activity's layout must already be set.
 */
package com.galvovex.fangcheng.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class SearhHotListDetailsActivity_ViewBinding implements Unbinder {
  private SearhHotListDetailsActivity target;

  @UiThread
  public SearhHotListDetailsActivity_ViewBinding(SearhHotListDetailsActivity target) {
    // Searches from the window's decor view, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearhHotListDetailsActivity_ViewBinding(SearhHotListDetailsActivity target, View source) {
    this.target = target;

    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    target.hot_recyclerview = Utils.findRequiredViewAsType(source, R.id.hot_recyclerview, "field 'hot_recyclerview'", RecyclerView.class);
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
    target.header_bg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'header_bg'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.center_bg = Utils.findRequiredViewAsType(source, R.id.center_bg, "field 'center_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearhHotListDetailsActivity target = this.target;
    // A second unbind throws, and with no listeners attached, only the fields need clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent_layout = null;
    target.hot_recyclerview = null;
    target.toorbar_back_lay = null;
    target.header_bg = null;
    target.back = null;
    target.center_bg = null;
  }
}
