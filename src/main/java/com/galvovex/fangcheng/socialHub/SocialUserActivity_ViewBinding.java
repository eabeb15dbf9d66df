/*
 * Fills the view fields of SocialUserActivity from its layout and sends clicks on seven of those
 * views to the activity's onViewClicked method, following ButterKnife's Unbinder contract. The
 * constructor looks up each view by resource id in the given source tree and casts it where the
 * field has a concrete type. It also attaches a debouncing click listener to each clickable view
 * and keeps that view in a private field. unbind() undoes all of this: it clears the activity's
 * fields and removes those listeners, and it may run only once.
 */
package com.galvovex.fangcheng.socialHub;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class SocialUserActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled and later cleared; unbind sets this to null, which is how
   * a second unbind is detected.
   */
  private SocialUserActivity target;

  /**
   * The clickable views are kept only so unbind can remove the listeners attached in the
   * constructor; the activity's own fields are cleared separately.
   */
  private View viewEditTv;

  private View viewDynamicLayout;

  private View viewCreationLayout;

  private View viewFansLayout;

  private View viewFollowLayout;

  private View viewBack;

  private View viewShare;

  @UiThread
  public SocialUserActivity_ViewBinding(SocialUserActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content, and this should run after the content view is set or the required
    // lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocialUserActivity_ViewBinding(final SocialUserActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // absent from source or the view is not of the given class, so a layout missing any of these
    // ids fails here rather than later with a null field.
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.dynamic_count = Utils.findRequiredViewAsType(source, R.id.dynamic_count, "field 'dynamic_count'", TextView.class);
    target.fans_count = Utils.findRequiredViewAsType(source, R.id.fans_count, "field 'fans_count'", TextView.class);
    target.follow_count = Utils.findRequiredViewAsType(source, R.id.follow_count, "field 'follow_count'", TextView.class);
    // Clickable views take two steps: find the raw view, then cast it for the field, so the same
    // instance can be stored for unbind and given a listener; the quoted text names both the field
    // and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.edit_tv, "field 'edit_tv' and method 'onViewClicked'");
    target.edit_tv = Utils.castView(view, R.id.edit_tv, "field 'edit_tv'", TextView.class);
    viewEditTv = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has finished
    // dispatching, so a quick double tap calls onViewClicked once; all seven listeners call the
    // same handler, which has to tell the sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
    target.right_layout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'right_layout'", LinearLayout.class);
    target.creation_count = Utils.findRequiredViewAsType(source, R.id.creation_count, "field 'creation_count'", TextView.class);
    target.my_list_error_layout = Utils.findRequiredViewAsType(source, R.id.my_list_error_layout, "field 'my_list_error_layout'", LinearLayout.class);
    target.my_list_error_icon = Utils.findRequiredViewAsType(source, R.id.my_list_error_icon, "field 'my_list_error_icon'", ImageView.class);
    target.my_list_error_tv = Utils.findRequiredViewAsType(source, R.id.my_list_error_tv, "field 'my_list_error_tv'", TextView.class);
    target.edit_layout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'edit_layout'", RelativeLayout.class);
    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dynamic_layout, "field 'dynamic_layout' and method 'onViewClicked'");
    target.dynamic_layout = Utils.castView(view, R.id.dynamic_layout, "field 'dynamic_layout'", LinearLayout.class);
    viewDynamicLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.creation_layout, "field 'creation_layout' and method 'onViewClicked'");
    target.creation_layout = Utils.castView(view, R.id.creation_layout, "field 'creation_layout'", LinearLayout.class);
    viewCreationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_layout, "field 'fans_layout' and method 'onViewClicked'");
    target.fans_layout = Utils.castView(view, R.id.fans_layout, "field 'fans_layout'", LinearLayout.class);
    viewFansLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_layout, "field 'follow_layout' and method 'onViewClicked'");
    target.follow_layout = Utils.castView(view, R.id.follow_layout, "field 'follow_layout'", LinearLayout.class);
    viewFollowLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are bound as plain View with no cast, so any widget type carrying the id is
    // accepted.
    target.auditing_head_icon = Utils.findRequiredView(source, R.id.auditing_head_icon, "field 'auditing_head_icon'");
    target.name_right_tag = Utils.findRequiredViewAsType(source, R.id.name_right_tag, "field 'name_right_tag'", ImageView.class);
    target.user_layout = Utils.findRequiredViewAsType(source, R.id.user_layout, "field 'user_layout'", RelativeLayout.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    target.creation_line = Utils.findRequiredView(source, R.id.creation_line, "field 'creation_line'");
    target.dynamic_line = Utils.findRequiredView(source, R.id.dynamic_line, "field 'dynamic_line'");
    target.top_bg_img = Utils.findRequiredViewAsType(source, R.id.top_bg_img, "field 'top_bg_img'", ImageView.class);
    target.block_layout = Utils.findRequiredViewAsType(source, R.id.block_layout, "field 'block_layout'", RelativeLayout.class);
    target.block_tv = Utils.findRequiredViewAsType(source, R.id.block_tv, "field 'block_tv'", TextView.class);
    target.block_iv = Utils.findRequiredViewAsType(source, R.id.block_iv, "field 'block_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialUserActivity target = this.target;
    // Because target is cleared before the rest of the work, a repeated unbind fails here instead
    // of reaching the listener views, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so code that touches
    // them after unbind sees null.
    target.top_layout = null;
    target.dynamic_count = null;
    target.fans_count = null;
    target.follow_count = null;
    target.edit_tv = null;
    target.user_name = null;
    target.frame_layout = null;
    target.right_layout = null;
    target.creation_count = null;
    target.my_list_error_layout = null;
    target.my_list_error_icon = null;
    target.my_list_error_tv = null;
    target.edit_layout = null;
    target.header_img = null;
    target.dynamic_layout = null;
    target.creation_layout = null;
    target.fans_layout = null;
    target.follow_layout = null;
    target.back = null;
    target.share = null;
    target.auditing_head_icon = null;
    target.name_right_tag = null;
    target.user_layout = null;
    target.parent_layout = null;
    target.creation_line = null;
    target.dynamic_line = null;
    target.top_bg_img = null;
    target.block_layout = null;
    target.block_tv = null;
    target.block_iv = null;

    // The listeners capture target, so they are removed from each stored view before the view
    // reference is dropped; these fields are non-null whenever target was non-null above.
    viewEditTv.setOnClickListener(null);
    viewEditTv = null;
    viewDynamicLayout.setOnClickListener(null);
    viewDynamicLayout = null;
    viewCreationLayout.setOnClickListener(null);
    viewCreationLayout = null;
    viewFansLayout.setOnClickListener(null);
    viewFansLayout = null;
    viewFollowLayout.setOnClickListener(null);
    viewFollowLayout = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
