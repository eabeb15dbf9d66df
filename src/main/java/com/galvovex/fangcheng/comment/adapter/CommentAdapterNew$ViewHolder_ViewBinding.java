/*
 * Looks up each view of a comment row by resource ID, stores it into the matching field of
 * CommentAdapterNew.ViewHolder, and clears those fields again on unbind. The constructor keeps the
 * holder so that unbind can find it later. unbind drops that reference before clearing, so a
 * second call throws instead of running twice. Lookups fail fast: if a view is missing from the
 * inflated row, or has the wrong type, ButterKnife throws an error naming the field. So every row
 * layout the adapter inflates must contain all of these IDs.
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

public class CommentAdapterNew$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder, or null once unbind has run. unbind relies on the null to detect a repeated
   * call.
   */
  private CommentAdapterNew.ViewHolder holder;

  /**
   * Must run on the UI thread. source is the inflated row root that every ID is searched under,
   * and target is the holder whose fields are filled.
   */
  @UiThread
  public CommentAdapterNew$ViewHolder_ViewBinding(CommentAdapterNew.ViewHolder target, View source) {
    this.holder = target;

    target.commentHeadLeftIcon = Utils.findRequiredViewAsType(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'", CircleImageView.class);
    target.commentListHeader = Utils.findRequiredViewAsType(source, R.id.comment_list_header, "field 'commentListHeader'", TextView.class);
    // Fetched as a plain View with no cast, because the adapter only changes its visibility.
    target.commentHeadDivider = Utils.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
    target.flCommentHead = Utils.findRequiredViewAsType(source, R.id.fl_comment_head, "field 'flCommentHead'", LinearLayout.class);
    target.textNewcommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TextView.class);
    target.textNewcommentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_content, "field 'textNewcommentContent'", TextView.class);
    target.llParentComment = Utils.findRequiredViewAsType(source, R.id.ll_parent_comment, "field 'llParentComment'", LinearLayout.class);
    target.textNewcommentParentUserName = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'", TextView.class);
    target.textNewcommentParentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'", TextView.class);
    target.llCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
    target.textNewcommentTime = Utils.findRequiredViewAsType(source, R.id.text_newcomment_time, "field 'textNewcommentTime'", TextView.class);
    target.newcommentGreatImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'", ImageView.class);
    target.newcommentGreatCancleImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'", ImageView.class);
    // The field name differs from the layout ID, and the error message quotes the field name, not
    // the ID.
    target.commentPriseFl = Utils.findRequiredViewAsType(source, R.id.comment_prise_ll, "field 'commentPriseFl'", LinearLayout.class);
    target.newcommentGreatCount = Utils.findRequiredViewAsType(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'", TextView.class);
    target.dianzanTv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzanTv'", TextView.class);
    // Like the head divider, a plain View whose visibility the adapter sets for the last row only.
    target.commentBottomDivider = Utils.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    target.item_height = Utils.findRequiredViewAsType(source, R.id.item_height, "field 'item_height'", LinearLayout.class);
    target.video_details_tv = Utils.findRequiredViewAsType(source, R.id.video_details_tv, "field 'video_details_tv'", TypefaceTextView.class);
    target.splite_line_big = Utils.findRequiredView(source, R.id.splite_line_big, "field 'splite_line_big'");
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
    target.img_bj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'img_bj'", ImageView.class);
    target.text_newcomment_report = Utils.findRequiredViewAsType(source, R.id.text_newcomment_report, "field 'text_newcomment_report'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first, because the field is nulled before the views are cleared.
    CommentAdapterNew.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first means any later unbind reaches the exception above rather than
    // clearing again.
    this.holder = null;

    // Nulling each field stops the holder from keeping the row's views after unbind.
    // PraiseCallback checks newcommentGreatCount for null, so a late request result skips the row
    // update instead of touching cleared views.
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
