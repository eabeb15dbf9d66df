/*
 * Assigns the reply list child of a ReplyCommentView to its field and clears that field on unbind.
 */
package com.galvovex.fangcheng.comment.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.MyListView;

public class ReplyCommentView_ViewBinding implements Unbinder {
    private ReplyCommentView target;

    @UiThread
    public ReplyCommentView_ViewBinding(ReplyCommentView target) {
        // The view serves both as the target and as the root searched for the child.
        this(target, target);
    }

    @UiThread
    public ReplyCommentView_ViewBinding(ReplyCommentView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a MyListView.
        target.replyCommentList = Utils.findRequiredViewAsType(source, R.id.reply_comment_list, "field 'replyCommentList'", MyListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReplyCommentView target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.replyCommentList = null;
    }
}
