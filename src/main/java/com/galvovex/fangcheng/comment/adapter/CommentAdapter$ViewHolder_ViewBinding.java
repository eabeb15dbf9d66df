/*
 * Copies each view of one comment-row layout into the fields of a CommentAdapter.ViewHolder, and
 * later clears them again. The constructor looks up every child of the given source view by
 * resource ID, casts most of them to the holder field's widget type, and stores each result
 * straight into the holder. unbind first drops the holder reference, then nulls each of the same
 * fields. The two calls are meant to run in that order, once each: a second unbind throws instead
 * of clearing twice.
 */
package com.galvovex.fangcheng.comment.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.TypefaceTextView;

/**
 * Implements Unbinder, so whoever owns the binding can release the holder's view references
 * through a single unbind call.
 */
public class CommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding filled; unbind sets it to null, and that null is what
   * marks the binding as already cleared.
   */
  private CommentAdapter.ViewHolder holder;

  @UiThread
  public CommentAdapter$ViewHolder_ViewBinding(CommentAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    // Each required lookup fails with an exception that names the quoted field when the layout
    // lacks the ID or the view has another type. Every one of these IDs must therefore exist in
    // each of the four row layouts CommentAdapter can inflate, including the older and style2
    // variants.
    holder.commentHeadLeftIcon = Utils.findRequiredViewAsType(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'", CircleImageView.class);
    holder.commentListHeader = Utils.findRequiredViewAsType(source, R.id.comment_list_header, "field 'commentListHeader'", TextView.class);
    // The two dividers and splite_line_big are looked up without a cast because their holder
    // fields are typed as plain View.
    holder.commentHeadDivider = Utils.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
    holder.flCommentHead = Utils.findRequiredViewAsType(source, R.id.fl_comment_head, "field 'flCommentHead'", LinearLayout.class);
    holder.textNewcommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TextView.class);
    holder.textNewcommentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_content, "field 'textNewcommentContent'", TextView.class);
    holder.llParentComment = Utils.findRequiredViewAsType(source, R.id.ll_parent_comment, "field 'llParentComment'", LinearLayout.class);
    holder.textNewcommentParentUserName = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'", TextView.class);
    holder.textNewcommentParentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'", TextView.class);
    holder.llCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
    holder.textNewcommentTime = Utils.findRequiredViewAsType(source, R.id.text_newcomment_time, "field 'textNewcommentTime'", TextView.class);
    holder.newcommentGreatImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'", ImageView.class);
    holder.newcommentGreatCancleImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'", ImageView.class);
    // commentPriseFl is bound to the comment_prise_ll ID; the field name and the ID differ, so
    // searching by only one of them misses the other.
    holder.commentPriseFl = Utils.findRequiredViewAsType(source, R.id.comment_prise_ll, "field 'commentPriseFl'", LinearLayout.class);
    holder.newcommentGreatCount = Utils.findRequiredViewAsType(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'", TextView.class);
    holder.dianzanTv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzanTv'", TextView.class);
    holder.commentBottomDivider = Utils.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    holder.item_height = Utils.findRequiredViewAsType(source, R.id.item_height, "field 'item_height'", LinearLayout.class);
    holder.video_details_tv = Utils.findRequiredViewAsType(source, R.id.video_details_tv, "field 'video_details_tv'", TypefaceTextView.class);
    holder.splite_line_big = Utils.findRequiredView(source, R.id.splite_line_big, "field 'splite_line_big'");
    holder.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    holder.img_bj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'img_bj'", ImageView.class);
    holder.text_newcomment_report = Utils.findRequiredViewAsType(source, R.id.text_newcomment_report, "field 'text_newcomment_report'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local before clearing it lets the method null this.holder first and
    // still reach the holder's fields below.
    CommentAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Every field set in the constructor is nulled here, so any code that touches this holder
    // after unbind sees null views rather than views of a detached row.
    holder.commentHeadLeftIcon = null;
    holder.commentListHeader = null;
    holder.commentHeadDivider = null;
    holder.flCommentHead = null;
    holder.textNewcommentAuthor = null;
    holder.textNewcommentContent = null;
    holder.llParentComment = null;
    holder.textNewcommentParentUserName = null;
    holder.textNewcommentParentContent = null;
    holder.llCommentContent = null;
    holder.textNewcommentTime = null;
    holder.newcommentGreatImage = null;
    holder.newcommentGreatCancleImage = null;
    holder.commentPriseFl = null;
    holder.newcommentGreatCount = null;
    holder.dianzanTv = null;
    holder.commentBottomDivider = null;
    holder.item_height = null;
    holder.video_details_tv = null;
    holder.splite_line_big = null;
    holder.delete = null;
    holder.img_bj = null;
    holder.text_newcomment_report = null;
  }
}
