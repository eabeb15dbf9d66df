/*
 * Connects CommentActivity's annotated view fields and its onClick handler to the inflated layout,
 * and undoes this on unbind. The constructor finds each required view under the source view and
 * assigns it to the target's field. For the back, comment and close views it installs debouncing
 * listeners that forward to target.onClick. unbind clears those fields and removes the listeners,
 * and calling it a second time throws.
 */
package com.galvovex.fangcheng.comment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentActivity_ViewBinding implements Unbinder {
  /**
   * This is kept so unbind can clear the fields, and it is nulled there to show that unbinding is
   * done.
   */
  private CommentActivity target;

  /**
   * These references are kept only so that unbind can detach the click listeners.
   */
  private View imgBackView;
  private View imgBtnCommentView;
  private View topCloseImgView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // The decor view is used as the root, so any view in the activity window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    // The description string appears in the exception thrown when a required view is missing or
    // has the wrong type.
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_comment, "field 'imgBtnComment' and method 'onClick'");
    target.imgBtnComment = Utils.castView(view, R.id.img_btn_comment, "field 'imgBtnComment'", TextView.class);
    imgBtnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vCommentContent = Utils.findRequiredView(source, R.id.v_comment_content, "field 'vCommentContent'");
    view = Utils.findRequiredView(source, R.id.top_close_img, "field 'top_close_img' and method 'onClick'");
    target.top_close_img = Utils.castView(view, R.id.top_close_img, "field 'top_close_img'", ImageView.class);
    topCloseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.top_close_layout = Utils.findRequiredViewAsType(source, R.id.top_close_layout, "field 'top_close_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind fails fast here instead of running into the nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentInitProgressbar = null;
    target.imgBack = null;
    target.imgBtnComment = null;
    target.vCommentContent = null;
    target.top_close_img = null;
    target.top_close_layout = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgBtnCommentView.setOnClickListener(null);
    imgBtnCommentView = null;
    topCloseImgView.setOnClickListener(null);
    topCloseImgView = null;
  }
}
