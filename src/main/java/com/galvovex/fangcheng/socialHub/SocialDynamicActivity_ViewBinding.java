/*
 * Connects SocialDynamicActivity to its views. It finds each required view by id in the given root
 * (the window's decor view by default) and fills the activity's three view fields. It routes
 * clicks on all four views to target.onClick through debouncing listeners. unbind clears the
 * fields and listeners and may run only once.
 */
package com.galvovex.fangcheng.socialHub;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class SocialDynamicActivity_ViewBinding implements Unbinder {

  private SocialDynamicActivity target;

  /**
   * Kept so unbind can remove the click listeners from the same view instances.
   */
  private View shareView;
  private View commentPublishView;
  private View dianzanView;
  private View imgRightShareView;

  @UiThread
  public SocialDynamicActivity_ViewBinding(final SocialDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialDynamicActivity_ViewBinding(final SocialDynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'share_tv' and method 'onClick'");
    target.share_tv = Utils.castView(view, R.id.share_tv, "field 'share_tv'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_publish_layout1, "field 'comment_publish_layout1' and method 'onClick'");
    target.comment_publish_layout1 = Utils.castView(view, R.id.comment_publish_layout1, "field 'comment_publish_layout1'", RelativeLayout.class);
    commentPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dianzan_iv, "field 'dianzan_iv' and method 'onClick'");
    target.dianzan_iv = Utils.castView(view, R.id.dianzan_iv, "field 'dianzan_iv'", ImageView.class);
    dianzanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click listener is attached for this id. No activity field is assigned from it.
    view = Utils.findRequiredView(source, R.id.img_right_share, "method 'onClick'");
    imgRightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before the fields are cleared, so a second unbind call throws
    // IllegalStateException.
    SocialDynamicActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

      target.share_tv = null;
    target.comment_publish_layout1 = null;
    target.dianzan_iv = null;

    // Removing the listeners stops the views from calling the activity after unbinding.
    shareView.setOnClickListener(null);
    shareView = null;
    commentPublishView.setOnClickListener(null);
    commentPublishView = null;
    dianzanView.setOnClickListener(null);
    dianzanView = null;
    imgRightShareView.setOnClickListener(null);
    imgRightShareView = null;
  }
}
