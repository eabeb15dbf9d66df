/*
 * Binds the creation user screen's layout views to fields of a CreationUserActivity and sends
 * clicks on nine of them to its one onViewClicked(View) method. The constructor finds each view by
 * resource id, checks its class and assigns the activity field. For each clickable view it also
 * keeps a View handle here and attaches a debouncing listener. unbind() reverses this by nulling
 * the activity fields, then using the kept handles to detach listeners, and it may run only once
 * per binding.
 */
package com.galvovex.fangcheng.creation.views;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.ScrollFloatinigButton;

public class CreationUserActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind(). A null value here marks the binding as
   * already cleared.
   */
  private CreationUserActivity target;

  /**
   * Kept apart from target.left_back because unbind() nulls the activity's fields before it
   * removes listeners, so the binding needs its own handle to reach the view. The same holds for
   * each View field below.
   */
  private View leftBackView;

  private View titleView;

  private View createView;

  private View createLayoutView;

  private View draftView;

  private View allButtonView;

  private View publishedButtonView;

  private View auditingButtonView;

  private View notPassButtonView;

  @UiThread
  public CreationUserActivity_ViewBinding(CreationUserActivity target) {
    // Binds against the activity window's decor view, so the layout must already be in the window
    // before this runs. Otherwise the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreationUserActivity_ViewBinding(final CreationUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when source has no view with this id, and the
    // quoted text only feeds that error message. castView on the next line throws likewise if the
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onViewClicked'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    leftBackView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself. Because every clickable view here shares this one
        // handler, the handler can tell them apart only by that argument.
        target.onViewClicked(p0);
      }
    });
    // Plain typed lookups like this one only set the activity field. No listener is attached, so
    // no View handle is kept for them.
    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
    target.header_shadow_img = Utils.findRequiredViewAsType(source, R.id.header_shadow_img, "field 'header_shadow_img'", ImageView.class);
    target.header_shadow_tv = Utils.findRequiredViewAsType(source, R.id.header_shadow_tv, "field 'header_shadow_tv'", TextView.class);
    // Bound as a plain View with no class check, unlike the typed lookups around it.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.top_parent_layout = Utils.findRequiredViewAsType(source, R.id.top_parent_layout, "field 'top_parent_layout'", RelativeLayout.class);
    // title is both a field and a click source, so its View handle is stored for unbind().
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.creation_title = Utils.findRequiredViewAsType(source, R.id.creation_title, "field 'creation_title'", TextView.class);
    target.all_read_count = Utils.findRequiredViewAsType(source, R.id.all_read_count, "field 'all_read_count'", TextView.class);
    target.all_like_count = Utils.findRequiredViewAsType(source, R.id.all_like_count, "field 'all_like_count'", TextView.class);
    target.all_comment_count = Utils.findRequiredViewAsType(source, R.id.all_comment_count, "field 'all_comment_count'", TextView.class);
    target.yesterday_read_count = Utils.findRequiredViewAsType(source, R.id.yesterday_read_count, "field 'yesterday_read_count'", TextView.class);
    target.yesterday_like_count = Utils.findRequiredViewAsType(source, R.id.yesterday_like_count, "field 'yesterday_like_count'", TextView.class);
    target.yesterday_comment_count = Utils.findRequiredViewAsType(source, R.id.yesterday_comment_count, "field 'yesterday_comment_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create, "field 'create' and method 'onViewClicked'");
    target.create = Utils.castView(view, R.id.create, "field 'create'", TextView.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.button_create = Utils.findRequiredViewAsType(source, R.id.button_create, "field 'button_create'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.create_layout, "field 'create_layout' and method 'onViewClicked'");
    // The view under create_layout must be the app's ScrollFloatinigButton class, or castView
    // throws.
    target.create_layout = Utils.castView(view, R.id.create_layout, "field 'create_layout'", ScrollFloatinigButton.class);
    createLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.top_tab_layout = Utils.findRequiredViewAsType(source, R.id.top_tab_layout, "field 'top_tab_layout'", LinearLayout.class);
    target.header_layout = Utils.findRequiredViewAsType(source, R.id.header_layout, "field 'header_layout'", LinearLayout.class);
    target.count_layout = Utils.findRequiredViewAsType(source, R.id.count_layout, "field 'count_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.draft, "field 'draft' and method 'onViewClicked'");
    target.draft = Utils.castView(view, R.id.draft, "field 'draft'", TextView.class);
    draftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four buttons and the four *_bottom_view views bound further down are looked up
    // independently, and this binding does not link them to each other.
    view = Utils.findRequiredView(source, R.id.all_button, "field 'all_button' and method 'onViewClicked'");
    target.all_button = Utils.castView(view, R.id.all_button, "field 'all_button'", TextView.class);
    allButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.published_button, "field 'published_button' and method 'onViewClicked'");
    target.published_button = Utils.castView(view, R.id.published_button, "field 'published_button'", TextView.class);
    publishedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.auditing_button, "field 'auditing_button' and method 'onViewClicked'");
    target.auditing_button = Utils.castView(view, R.id.auditing_button, "field 'auditing_button'", TextView.class);
    auditingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.not_pass_button, "field 'not_pass_button' and method 'onViewClicked'");
    target.not_pass_button = Utils.castView(view, R.id.not_pass_button, "field 'not_pass_button'", TextView.class);
    notPassButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as plain Views, so any view class in the layout is accepted for these ids.
    target.all_bottom_view = Utils.findRequiredView(source, R.id.all_bottom_view, "field 'all_bottom_view'");
    target.published_bottom_view = Utils.findRequiredView(source, R.id.published_bottom_view, "field 'published_bottom_view'");
    target.auditing_bottom_view = Utils.findRequiredView(source, R.id.auditing_bottom_view, "field 'auditing_bottom_view'");
    target.not_pass_bottom_view = Utils.findRequiredView(source, R.id.not_pass_bottom_view, "field 'not_pass_bottom_view'");
    // Last lookup. If any required id earlier in the constructor is missing, the constructor
    // throws before reaching here, leaving some activity fields set and others unset.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreationUserActivity target = this.target;
    // A second unbind() fails here, because the first call nulled this.target on the next line
    // before doing anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor assigned, so the activity keeps no views from this layout
    // after unbinding.
    target.left_back = null;
    target.header_img = null;
    target.header_shadow_img = null;
    target.header_shadow_tv = null;
    target.view1 = null;
    target.top_parent_layout = null;
    target.title = null;
    target.creation_title = null;
    target.all_read_count = null;
    target.all_like_count = null;
    target.all_comment_count = null;
    target.yesterday_read_count = null;
    target.yesterday_like_count = null;
    target.yesterday_comment_count = null;
    target.create = null;
    target.button_create = null;
    target.create_layout = null;
    target.top_tab_layout = null;
    target.header_layout = null;
    target.count_layout = null;
    target.draft = null;
    target.all_button = null;
    target.published_button = null;
    target.auditing_button = null;
    target.not_pass_button = null;
    target.all_bottom_view = null;
    target.published_bottom_view = null;
    target.auditing_bottom_view = null;
    target.not_pass_bottom_view = null;
    target.frameLayout = null;

    // Removing the listener drops the anonymous listener, which captured the activity as target.
    // The handle is nulled afterwards, so this pair must stay in this order.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    createView.setOnClickListener(null);
    createView = null;
    createLayoutView.setOnClickListener(null);
    createLayoutView = null;
    draftView.setOnClickListener(null);
    draftView = null;
    allButtonView.setOnClickListener(null);
    allButtonView = null;
    publishedButtonView.setOnClickListener(null);
    publishedButtonView = null;
    auditingButtonView.setOnClickListener(null);
    auditingButtonView = null;
    notPassButtonView.setOnClickListener(null);
    notPassButtonView = null;
  }
}
