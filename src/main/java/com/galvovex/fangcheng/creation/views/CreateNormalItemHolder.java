/*
 * Holds the views of one list row that has a left and a right image, along with the title, status
 * and count texts, a more button, a draft checkbox, and a user header row with follow controls.
 * The constructor binds every public field by view id through ButterKnife.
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

public class CreateNormalItemHolder extends RecyclerView.ViewHolder {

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
     * The two images of this layout, bound to separate ids.
     */
    @BindView(R.id.left_image)
    public ImageView left_image;
    @BindView(R.id.right_image)
    public ImageView right_image;
    @BindView(R.id.audit_hint)
    public TextView audit_hint;
    @BindView(R.id.draft_button)
    public CheckBox draft_button;
    @BindView(R.id.count_layout)
    public LinearLayout count_layout;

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

    public CreateNormalItemHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind finds the matching _ViewBinding class; the inflated item layout must
        // contain every bound id, including both image ids.
        ButterKnife.bind(this, itemView);
    }
}
