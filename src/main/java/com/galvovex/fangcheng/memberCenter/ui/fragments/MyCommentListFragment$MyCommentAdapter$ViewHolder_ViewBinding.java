/*
 * Binds the comment row holder's view fields to the views of one inflated row and clears them
 * again. The constructor looks up each id under the given source view and stores the typed result
 * on the target holder. unbind() drops the holder reference first and then nulls every bound
 * field, so each binding can be unbound only once.
 */
package com.galvovex.fangcheng.memberCenter.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

public class MyCommentListFragment$MyCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyCommentListFragment.MyCommentAdapter.ViewHolder target;

  @UiThread
  public MyCommentListFragment$MyCommentAdapter$ViewHolder_ViewBinding(
      MyCommentListFragment.MyCommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. If the row layout lacks the id, or the view is not of the named
    // class, the call fails with an exception that quotes the field name given here.
    target.mycommentUserPhoto = Utils.findRequiredViewAsType(source, R.id.mycomment_user_photo, "field 'mycommentUserPhoto'", CircleImageView.class);
    target.textNewcommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TypefaceTextViewInCircle.class);
    target.mycommentTime = Utils.findRequiredViewAsType(source, R.id.mycomment_time, "field 'mycommentTime'", TextView.class);
    target.mycommentContent = Utils.findRequiredViewAsType(source, R.id.mycomment_content, "field 'mycommentContent'", TextView.class);
    target.mycommentRelateArticle = Utils.findRequiredViewAsType(source, R.id.mycomment_relate_article, "field 'mycommentRelateArticle'", TextView.class);
    target.commentBottomDivider = Utils.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    target.parent_layout = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentListFragment.MyCommentAdapter.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws, so callers must unbind each binding
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mycommentUserPhoto = null;
    target.textNewcommentAuthor = null;
    target.mycommentTime = null;
    target.mycommentContent = null;
    target.mycommentRelateArticle = null;
    target.commentBottomDivider = null;
    target.parent_layout = null;
  }
}
