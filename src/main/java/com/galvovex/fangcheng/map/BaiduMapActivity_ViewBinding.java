/*
 * Binds four views of the map activity into its fields, and unbind clears them again. The
 * one-argument constructor uses the window's decor view as the root for the lookups, so it is
 * meant to run after the activity's layout is set. Each lookup throws if the view is missing or
 * has a different type. unbind may run only once for each binding.
 */
package com.galvovex.fangcheng.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.galvovex.fangcheng.R;

public class BaiduMapActivity_ViewBinding implements Unbinder {
  private BaiduMapActivity target;

  @UiThread
  public BaiduMapActivity_ViewBinding(BaiduMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaiduMapActivity_ViewBinding(BaiduMapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    // The layout is resolved here by a numeric resource id, not an R constant, and is bound like
    // the others.
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, 2131299497, "field 'toorbar_back_lay'", RelativeLayout.class);
    target.img_right_share = Utils.findRequiredViewAsType(source, R.id.img_right_share, "field 'img_right_share'", ImageView.class);
    target.scan_tv = Utils.findRequiredViewAsType(source, R.id.scan_tv, "field 'scan_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiduMapActivity target = this.target;
    // The target reference is cleared before the fields are, so a second unbind call reaches this
    // check and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.toorbar_back_lay = null;
    target.img_right_share = null;
    target.scan_tv = null;
  }
}
