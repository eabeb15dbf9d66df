/*
 * Attaches each view field of the comment-list ViewHolder to its child view inside one inflated
 * row, and detaches them again in unbind. The constructor looks up all fifteen ids with
 * Utils.findRequiredViewAsType, or Utils.findRequiredView for the divider. It throws if a view is
 * missing or has the wrong type, so the row layout must contain every one of these ids. unbind may
 * run only once per instance, because the second call finds the holder reference already null and
 * throws.
 */
package com.galvovex.fangcheng.videoPlayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

public class VideoDetailsCommentListAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holder whose fields this object fills; it is set back to null by unbind, and that null is
     * how a repeated unbind is detected.
     */
    private VideoDetailsCommentListAdapter.ViewHolder holder;

    /**
     * Must run on the UI thread with the root view of one row; every lookup searches below that
     * view, so passing another row's root would bind the wrong views.
     */
    @UiThread
    public VideoDetailsCommentListAdapter$ViewHolder_ViewBinding(VideoDetailsCommentListAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.comment_type_tv = Utils.findRequiredViewAsType(view, R.id.comment_type_tv, "field 'comment_type_tv'", TypefaceTextView.class);
        holder.commentHeadLeftIcon = Utils.findRequiredViewAsType(view, R.id.comment_head_left_icon, "field 'commentHeadLeftIcon'", CircleImageView.class);
        holder.textNewcommentAuthor = Utils.findRequiredViewAsType(view, R.id.text_newcomment_author, "field 'textNewcommentAuthor'", TypefaceTextViewInCircle.class);
        holder.textNewcommentTime = Utils.findRequiredViewAsType(view, R.id.text_newcomment_time, "field 'textNewcommentTime'", TypefaceTextViewInCircle.class);
        holder.newcommentGreatCount = Utils.findRequiredViewAsType(view, R.id.newcomment_great_count, "field 'newcommentGreatCount'", TypefaceTextViewInCircle.class);
        holder.dianzanTv = Utils.findRequiredViewAsType(view, R.id.dianzan_tv, "field 'dianzanTv'", TypefaceTextViewInCircle.class);
        holder.newcommentGreatImage = Utils.findRequiredViewAsType(view, R.id.newcomment_great_image, "field 'newcommentGreatImage'", ImageView.class);
        holder.newcommentGreatCancleImage = Utils.findRequiredViewAsType(view, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'", ImageView.class);
        holder.commentPriseLl = Utils.findRequiredViewAsType(view, R.id.comment_prise_ll, "field 'commentPriseLl'", LinearLayout.class);
        holder.textNewcommentContent = Utils.findRequiredViewAsType(view, R.id.text_newcomment_content, "field 'textNewcommentContent'", TypefaceTextViewInCircle.class);
        holder.textNewcommentParentUserName = Utils.findRequiredViewAsType(view, R.id.text_newcomment_parentUserName, "field 'textNewcommentParentUserName'", TypefaceTextViewInCircle.class);
        holder.textNewcommentParentContent = Utils.findRequiredViewAsType(view, R.id.text_newcomment_parentContent, "field 'textNewcommentParentContent'", TypefaceTextViewInCircle.class);
        holder.llParentComment = Utils.findRequiredViewAsType(view, R.id.ll_parent_comment, "field 'llParentComment'", LinearLayout.class);
        holder.llCommentContent = Utils.findRequiredViewAsType(view, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
        // The divider is only toggled between visible and gone, so it is bound as a plain View
        // with no type check.
        holder.commentBottomDivider = Utils.findRequiredView(view, R.id.comment_bottom_divider, "field 'commentBottomDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoDetailsCommentListAdapter.ViewHolder holder = this.holder;
        // A second unbind, or one after the bindings were cleared, fails here instead of silently
        // doing nothing.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields are cleared, so any later unbind call hits
        // the check above.
        this.holder = null;

        // Nulling every field stops the holder from keeping the row's views reachable after
        // unbinding.
        holder.comment_type_tv = null;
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
    }
}
