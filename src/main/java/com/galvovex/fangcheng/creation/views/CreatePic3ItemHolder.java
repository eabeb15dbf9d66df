/*
 * Holds the views of one list row with three pictures, each picture paired with its own
 * RatioFrameLayout container, along with the title, status and count texts, a more button, a draft
 * checkbox, and a user header row with follow controls. The constructor binds every public field
 * by view id through ButterKnife.
 */
package com.galvovex.fangcheng.creation.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.RatioFrameLayout;

public class CreatePic3ItemHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.status)
    public TextView status;
    @BindView(R.id.readcount)
    public TextView readcount;
    @BindView(R.id.comment)
    public TextView comment;
    @BindView(R.id.like)
    public TextView like;
    @BindView(R.id.more)
    public ImageView more;
    /**
     * The three picture views, numbered to match their containers below.
     */
    @BindView(R.id.pic1)
    public ImageView pic1;
    @BindView(R.id.pic2)
    public ImageView pic2;
    @BindView(R.id.pic3)
    public ImageView pic3;

    @BindView(R.id.audit_hint)
    public TextView audit_hint;
    @BindView(R.id.draft_button)
    public CheckBox draft_button;
    @BindView(R.id.count_layout)
    public LinearLayout count_layout;

    /**
     * Containers of pic1 to pic3, bound separately from the images inside them.
     */
    @BindView(R.id.pic_layout1)
    public RatioFrameLayout pic_layout1;
    @BindView(R.id.pic_layout2)
    public RatioFrameLayout pic_layout2;
    @BindView(R.id.pic_layout3)
    public RatioFrameLayout pic_layout3;

    @BindView(R.id.user_header)
    public ImageView user_header;
    @BindView(R.id.nick_name)
    public TextView nick_name;
    @BindView(R.id.user_publish_time)
    public TextView user_publish_time;
    @BindView(R.id.follow_tv)
    public TextView follow_tv;
    @BindView(R.id.follow_layout)
    public RelativeLayout follow_layout;
    @BindView(R.id.user_header_layout)
    public LinearLayout user_header_layout;

    public CreatePic3ItemHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind finds the matching _ViewBinding class; the inflated item layout must
        // contain all bound ids, including the three pictures and their three containers.
        ButterKnife.bind(this, itemView);
    }
}
