/*
 * Links each ViewHolder field to the view with the matching ID in an inflated comment row, and
 * clears those links again on unbind. The constructor fills every field in one pass, so a row
 * layout that lacks one of these IDs, or has the wrong view type there, fails at bind time and not
 * later when the field is used. unbind can run only once, because it drops its own reference to
 * the holder before it nulls the fields.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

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
import com.galvovex.fangcheng.widget.MyRecycelView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

/**
 * Holds the target holder only until unbind. A null value here marks the bindings as already
 * cleared.
 */
public class DetailTopicDiscussCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DetailTopicDiscussCommentListAdapter.ViewHolder holder;

    /**
     * Must run on the UI thread. The source view must be the inflated row layout that contains all
     * the IDs below.
     */
    @UiThread
    public DetailTopicDiscussCommentListAdapter$ViewHolder_ViewBinding(DetailTopicDiscussCommentListAdapter.ViewHolder target, View source) {
        this.holder = target;

        // findRequiredViewAsType throws an IllegalStateException if the ID is missing or the view
        // is not of the given class. The quoted field name only appears in that error message.
        target.commentListHeader = Utils.findRequiredViewAsType(source, R.id.comment_list_header, "field 'commentListHeader'", TextView.class);
        target.flCommentHead = Utils.findRequiredViewAsType(source, R.id.fl_comment_head, "field 'flCommentHead'", LinearLayout.class);
        // The two divider fields are plain Views, so they are looked up without a type check.
        target.commentHeadDivider = Utils.findRequiredView(source, R.id.comment_head_divider, "field 'commentHeadDivider'");
        target.commentHeadLeftIcon = Utils.findRequiredViewAsType(source, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'", CircleImageView.class);
        target.textNewcommentAuthor = Utils.findRequiredViewAsType(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TypefaceTextViewInCircle.class);
        target.textNewcommentTime = Utils.findRequiredViewAsType(source, R.id.text_newcomment_time, "field 'textNewcommentTime'", TypefaceTextViewInCircle.class);
        target.newcommentGreatCount = Utils.findRequiredViewAsType(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'", TypefaceTextViewInCircle.class);
        target.dianzanTv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzanTv'", TypefaceTextViewInCircle.class);
        target.newcommentGreatImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'", ImageView.class);
        target.newcommentGreatCancleImage = Utils.findRequiredViewAsType(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'", ImageView.class);
        target.commentPriseLl = Utils.findRequiredViewAsType(source, R.id.comment_prise_ll, "field 'commentPriseLl'", LinearLayout.class);
        target.textNewcommentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_content, "field 'textNewcommentContent'", TypefaceTextViewInCircle.class);
        target.textNewcommentParentUserName = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'", TypefaceTextViewInCircle.class);
        target.textNewcommentParentContent = Utils.findRequiredViewAsType(source, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'", TypefaceTextViewInCircle.class);
        target.llParentComment = Utils.findRequiredViewAsType(source, R.id.ll_parent_comment, "field 'llParentComment'", LinearLayout.class);
        target.llCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
        target.commentBottomDivider = Utils.findRequiredView(source, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
        target.imgDiscussCommentGuanFang = Utils.findRequiredViewAsType(source, R.id.img_discuss_comment_guanfang, "field 'imgDiscussCommentGuanFang'", ImageView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", TextView.class);
        target.img_bj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'img_bj'", ImageView.class);
        target.one_pic = Utils.findRequiredViewAsType(source, R.id.one_pic, "field 'one_pic'", ImageView.class);
        target.multi_pics = Utils.findRequiredViewAsType(source, R.id.multi_pics, "field 'multi_pics'", MyRecycelView.class);
        target.text_newcomment_report = Utils.findRequiredViewAsType(source, R.id.text_newcomment_report, "field 'text_newcomment_report'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailTopicDiscussCommentListAdapter.ViewHolder holder = this.holder;
        // This null check is the only guard against a second unbind.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The holder reference is cleared before its fields are nulled, so even a partly finished
        // unbind counts as done.
        this.holder = null;

        // Nulling the fields lets the row views be collected while the holder itself lives on.
        // Code that reads these fields after unbind, such as PraiseRequestCallback, sees null.
        holder.commentListHeader = null;
        holder.flCommentHead = null;
        holder.commentHeadDivider = null;
        holder.commentHeadLeftIcon = null;
        holder.textNewcommentAuthor = null;
        holder.textNewcommentTime = null;
        holder.newcommentGreatCount = null;
        holder.dianzanTv = null;
        holder.newcommentGreatImage = null;
        holder.newcommentGreatCancleImage = null;
        holder.commentPriseLl = null;
        holder.textNewcommentContent = null;
        holder.textNewcommentParentUserName = null;
        holder.textNewcommentParentContent = null;
        holder.llParentComment = null;
        holder.llCommentContent = null;
        holder.commentBottomDivider = null;
        holder.imgDiscussCommentGuanFang = null;
        holder.delete = null;
        holder.img_bj = null;
        holder.one_pic = null;
        holder.multi_pics = null;
        holder.text_newcomment_report = null;
    }
}
