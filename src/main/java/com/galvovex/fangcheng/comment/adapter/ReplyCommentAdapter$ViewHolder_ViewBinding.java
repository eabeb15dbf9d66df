/*
 * Binds the three text views of a reply-comment row holder to views found by id in the row, and
 * clears them again on unbind. The holder's constructor starts the binding, and unbind may run
 * only once.
 */
package com.galvovex.fangcheng.comment.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class ReplyCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReplyCommentAdapter.ViewHolder target;

  @UiThread
  public ReplyCommentAdapter$ViewHolder_ViewBinding(ReplyCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view is not a TypefaceTextView.
    target.textNewcommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TypefaceTextView.class);
    target.textNewcommentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_content, "field 'textNewcommentContent'", TypefaceTextView.class);
    target.textNewcommentTime = Utils.findRequiredViewAsType(source, R.id.text_newcomment_time, "field 'textNewcommentTime'", TypefaceTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any second unbind call hit the exception above.
    this.target = null;

    target.textNewcommentAuthor = null;
    target.textNewcommentContent = null;
    target.textNewcommentTime = null;
  }
}
