/*
 * Wires the views of a LocalFragment layout into the fragment's fields and later releases them.
 * The constructor looks up each view by id inside the given root view and stores it in the
 * matching fragment field. Unbind clears those fields and the stored fragment reference. The
 * constructor must run before the fragment uses those fields, and unbind may run only once per
 * binding.
 */
package com.galvovex.fangcheng.Local;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.SelfadaptionImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LocalFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; unbind sets it to null, which marks this binding as cleared.
   */
  private LocalFragment target;

  @UiThread
  public LocalFragment_ViewBinding(LocalFragment target, View source) {
    this.target = target;

    // ButterKnife throws an exception naming the quoted field if an id is absent under source or
    // its view has another type, so a layout missing any of these ten ids cannot be bound.
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.local_appbarLayout, "field 'appbarLayout'", AppBarLayout.class);
    target.localToolbar = Utils.findRequiredViewAsType(source, R.id.local_toolbar, "field 'localToolbar'", Toolbar.class);
    target.local_toolbar_text = Utils.findRequiredViewAsType(source, R.id.local_toolbar_text, "field 'local_toolbar_text'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", SelfadaptionImageView.class);
    target.localRecyclerView = Utils.findRequiredViewAsType(source, R.id.local_recyclerView, "field 'localRecyclerView'", XRecyclerView.class);
    target.left_navagation_menu_layout = Utils.findRequiredViewAsType(source, R.id.left_navagation_menu_layout, "field 'left_navagation_menu_layout'", RelativeLayout.class);
    target.left_navagation_menu = Utils.findRequiredViewAsType(source, R.id.left_navagation_menu, "field 'left_navagation_menu'", ImageView.class);
    target.left_navagation_menu_red_dot = Utils.findRequiredViewAsType(source, R.id.left_navagation_menu_red_dot, "field 'left_navagation_menu_red_dot'", ImageView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalFragment target = this.target;
    // A second unbind call finds a null target here and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be freed while the fragment object lives on.
    target.appbarLayout = null;
    target.localToolbar = null;
    target.local_toolbar_text = null;
    target.headImg = null;
    target.localRecyclerView = null;
    target.left_navagation_menu_layout = null;
    target.left_navagation_menu = null;
    target.left_navagation_menu_red_dot = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
  }
}
