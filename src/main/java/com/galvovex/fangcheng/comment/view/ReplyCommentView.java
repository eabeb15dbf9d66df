/*
 * Compound view that inflates a reply list into itself and fills that list through a
 * ReplyCommentAdapter.
 */
package com.galvovex.fangcheng.comment.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.comment.adapter.ReplyCommentAdapter;
import com.galvovex.fangcheng.comment.bean.Comment;
import com.galvovex.fangcheng.widget.MyListView;

import java.util.ArrayList;

public class ReplyCommentView extends LinearLayout {

    private ReplyCommentAdapter commentAdapter;
    private View rootView;
    private ArrayList<Comment> comments = new ArrayList<>();

    @BindView(R.id.reply_comment_list)
    MyListView replyCommentList;

    public ReplyCommentView(Context context, String userId) {
        super(context);

        initView(context, userId);
    }

    private void initView(Context context, String userId) {
        rootView = LayoutInflater.from(context).inflate(R.layout.reply_comment_list, this);
        // Binding must follow the inflate, since it looks up reply_comment_list among the children
        // just added.
        ButterKnife.bind(this);

        // The adapter receives the initially empty list object; later data reaches it only through
        // appendComments.
        commentAdapter = new ReplyCommentAdapter(context, comments, userId);
        replyCommentList.setAdapter(commentAdapter);
    }

    public void setReplyData(ArrayList<Comment> mCommentData) {
        // Reassigning the field does not change the reference the adapter was given. The adapter
        // is updated only by the appendComments call.
        this.comments = mCommentData;
        commentAdapter.appendComments(mCommentData);
    }

}
