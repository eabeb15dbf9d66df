/*
 * Binds each view field of a comment row's ViewHolder to its child view in the inflated item
 * layout, and releases those references again on unbind. The constructor looks up every field by
 * resource ID and fails if a view is missing or has the wrong type. Unbind can run once; after it,
 * the binding holds no holder and the holder holds no views.
 */
package com.galvovex.fangcheng.askbarPlus.adapter;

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
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

/**
 * ButterKnife.bind finds this class by appending _ViewBinding to the holder's binary class name
 * and calling its (holder, View) constructor, so renaming either class or changing that
 * constructor breaks the lookup at runtime.
 */
public class DetailAskBarPlusQuestionCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as the already-cleared marker.
   */
  private DetailAskBarPlusQuestionCommentListAdapter.ViewHolder viewHolder;

  @UiThread
  public DetailAskBarPlusQuestionCommentListAdapter$ViewHolder_ViewBinding(DetailAskBarPlusQuestionCommentListAdapter.ViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;
    // findRequiredViewAsType throws IllegalStateException when the ID is absent from the view tree
    // or the view has another type; the quoted field name only appears in that error message.
    viewHolder.commentListHeader = Utils.findRequiredViewAsType(view, R.id.comment_list_header, "field 'commentListHeader'", TextView.class);
    viewHolder.flCommentHead = Utils.findRequiredViewAsType(view, R.id.fl_comment_head, "field 'flCommentHead'", LinearLayout.class);
    // Fields declared as plain View need no cast, so only the presence check runs here.
    viewHolder.commentHeadDivider = Utils.findRequiredView(view, R.id.comment_head_divider, "field 'commentHeadDivider'");
    viewHolder.commentHeadLeftIcon = Utils.findRequiredViewAsType(view, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'", CircleImageView.class);
    viewHolder.textNewcommentAuthor = Utils.findRequiredViewAsType(view, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TypefaceTextViewInCircle.class);
    viewHolder.imgAuthorFlag = Utils.findRequiredViewAsType(view, R.id.img_author_flag, "field 'imgAuthorFlag'", ImageView.class);
    viewHolder.textNewcommentTime = Utils.findRequiredViewAsType(view, R.id.text_newcomment_time, "field 'textNewcommentTime'", TypefaceTextViewInCircle.class);
    viewHolder.newcommentGreatCount = Utils.findRequiredViewAsType(view, R.id.newcomment_great_count, "field 'newcommentGreatCount'", TypefaceTextViewInCircle.class);
    viewHolder.dianzanTv = Utils.findRequiredViewAsType(view, R.id.dianzan_tv, "field 'dianzanTv'", TypefaceTextViewInCircle.class);
    viewHolder.newcommentGreatImage = Utils.findRequiredViewAsType(view, R.id.newcomment_great_image, "field 'newcommentGreatImage'", ImageView.class);
    viewHolder.newcommentGreatCancleImage = Utils.findRequiredViewAsType(view, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'", ImageView.class);
    viewHolder.commentPriseLl = Utils.findRequiredViewAsType(view, R.id.comment_prise_ll, "field 'commentPriseLl'", LinearLayout.class);
    viewHolder.textNewcommentContent = Utils.findRequiredViewAsType(view, R.id.text_newcomment_content, "field 'textNewcommentContent'", TypefaceTextViewInCircle.class);
    viewHolder.imgAuthorParentFlag = Utils.findRequiredViewAsType(view, R.id.img_author_parent_flag, "field 'imgAuthorParentFlag'", ImageView.class);
    viewHolder.textNewcommentParentUserName = Utils.findRequiredViewAsType(view, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'", TypefaceTextViewInCircle.class);
    viewHolder.textNewcommentParentContent = Utils.findRequiredViewAsType(view, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'", TypefaceTextViewInCircle.class);
    viewHolder.llParentComment = Utils.findRequiredViewAsType(view, R.id.ll_parent_comment, "field 'llParentComment'", LinearLayout.class);
    viewHolder.llCommentContent = Utils.findRequiredViewAsType(view, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
    viewHolder.commentBottomDivider = Utils.findRequiredView(view, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    viewHolder.delete = Utils.findRequiredViewAsType(view, R.id.delete, "field 'delete'", TextView.class);
    viewHolder.img_bj = Utils.findRequiredViewAsType(view, R.id.img_bj, "field 'img_bj'", ImageView.class);
    // Every @BindView field in ViewHolder must be set in this constructor; a field added to the
    // holder without a line here stays null.
    viewHolder.text_newcomment_report = Utils.findRequiredViewAsType(view, R.id.text_newcomment_report, "field 'text_newcomment_report'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailAskBarPlusQuestionCommentListAdapter.ViewHolder viewHolder = this.viewHolder;
    // A second call finds the field already nulled and throws instead of silently doing nothing.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // The binding drops its holder reference before clearing the fields, so afterwards the
      // holder no longer points at views of the layout it was bound to.
      this.viewHolder = null;
      viewHolder.commentListHeader = null;
      viewHolder.flCommentHead = null;
      viewHolder.commentHeadDivider = null;
      viewHolder.commentHeadLeftIcon = null;
      viewHolder.textNewcommentAuthor = null;
      viewHolder.imgAuthorFlag = null;
      viewHolder.textNewcommentTime = null;
      viewHolder.newcommentGreatCount = null;
      viewHolder.dianzanTv = null;
      viewHolder.newcommentGreatImage = null;
      viewHolder.newcommentGreatCancleImage = null;
      viewHolder.commentPriseLl = null;
      viewHolder.textNewcommentContent = null;
      viewHolder.imgAuthorParentFlag = null;
      viewHolder.textNewcommentParentUserName = null;
      viewHolder.textNewcommentParentContent = null;
      viewHolder.llParentComment = null;
      viewHolder.llCommentContent = null;
      viewHolder.commentBottomDivider = null;
      viewHolder.delete = null;
      viewHolder.img_bj = null;
      viewHolder.text_newcomment_report = null;
    }
  }
}
