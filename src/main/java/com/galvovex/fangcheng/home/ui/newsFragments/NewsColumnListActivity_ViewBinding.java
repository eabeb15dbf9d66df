/*
 * Wires NewsColumnListActivity's back image and back bar from a view tree into the activity's
 * fields. It sends back-image clicks to the activity's onClick, and unbind undoes all of it.
 */
package com.galvovex.fangcheng.home.ui.newsFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class NewsColumnListActivity_ViewBinding implements Unbinder {
  private NewsColumnListActivity target;

  private View viewImgLeftNavagationBack;

  @UiThread
  public NewsColumnListActivity_ViewBinding(NewsColumnListActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsColumnListActivity_ViewBinding(final NewsColumnListActivity target, View source) {
    this.target = target;

    View view;
    // A missing view throws with this description in its message rather than returning null.
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    // Kept only so unbind can detach the click listener.
    viewImgLeftNavagationBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsColumnListActivity target = this.target;
    // A second unbind throws, because the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftNavagationBack = null;
    target.toorbar_back_lay = null;

    viewImgLeftNavagationBack.setOnClickListener(null);
    viewImgLeftNavagationBack = null;
  }
}
