package com.galvovex.fangcheng.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.home.ui.LeftMenuItem;
import com.galvovex.fangcheng.memberCenter.beans.AccountBaseInfo;
import com.galvovex.fangcheng.util.DensityUtils;

import java.util.ArrayList;

/**
 * Drawer-style list of user-center menu rows. A row shows a red dot when the interaction info
 * reports pending replies.
 */
public class UserCenterAdapter extends BaseAdapter {
    private ArrayList<LeftMenuItem> homeTabBeans = new ArrayList<>();
    private Activity activity;
    private Context context;
    private AccountBaseInfo.InteractionEntity interactionEntity;

    public UserCenterAdapter(Activity activity, Context context, ArrayList<LeftMenuItem> homeTabBeanArrayList) {
        this.activity = activity;
        this.context = context;
        this.homeTabBeans = homeTabBeanArrayList;
    }

    /**
     * Redraws every row so the red dot follows the latest reply flags. Passing null hides the dot
     * on rows that are rebound.
     */
    public void setInteractionEntity(AccountBaseInfo.InteractionEntity interactionEntity) {
        this.interactionEntity = interactionEntity;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // A null list is shown as an empty menu rather than throwing.
        return homeTabBeans == null ? 0 : homeTabBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return homeTabBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled view is reused only if it carries a ViewHolder tag. Otherwise a fresh row is
        // inflated and tagged.
        if (convertView != null && convertView.getTag() != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.user_center_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder.userCenterLeftIv.setImageDrawable(convertView.getResources().getDrawable(homeTabBeans.get(position).getLeftIconId()));
        ViewGroup.LayoutParams layoutParams = viewHolder.userCenterLeftIv.getLayoutParams();
        // The icon is forced square: width and height both come from the configured icon size,
        // converted by DensityUtils.
        layoutParams.height = layoutParams.width = DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.UserCenterSetting.user_center_list_icon_size);
        viewHolder.userCenterLeftIv.setLayoutParams(layoutParams);
        viewHolder.userCenterMiddleTv.setText(homeTabBeans.get(position).getLeftName());
        // The dot is shown only on the row whose name equals the configured active entry, and only
        // when one of the four reply indicators is set. An unread count of 1 or more is enough.
        if (interactionEntity != null && (interactionEntity.getTipoffReply() == 1 || interactionEntity.getPoliticsReply() == 1 || interactionEntity.getUnRedMsgReply() >= 1 || interactionEntity.getCommentReply() == 1)) {
            if (homeTabBeans.get(position).getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active)) {
                viewHolder.left_drawer_red_dot.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.left_drawer_red_dot.setVisibility(View.GONE);
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.user_center_item_left_iv)
        ImageView userCenterLeftIv;
        @BindView(R.id.user_center_item_middle_tv)
        TextView userCenterMiddleTv;
        @BindView(R.id.user_center_item_right_iv)
        ImageView userCenterRightIv;
        @BindView(R.id.left_drawer_red_dot)
        ImageView left_drawer_red_dot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
