/*
 * Click handler of a user row's follow button in SocialUserListAdapter. In a reporter list it
 * decides the action from relateType and sends it through reporterFollower. Other lists ask
 * followHelper for the action and send it through configPresenter with the current uid. Each path
 * reports to its own callback holding this listener, and the click is then passed to the Sensors
 * Data auto-track helper.
 */
package com.galvovex.fangcheng.socialHub.adapter;

import android.view.View;

import com.galvovex.fangcheng.socialHub.bean.SocialUserListBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class UserFollowClickListener implements View.OnClickListener {
    final SocialUserListAdapter adapter;
    final SocialUserListBean.listBean item;
    final int position;
    final SocialUserListAdapter.MyViewHolder holder;

    UserFollowClickListener(SocialUserListAdapter adapter, SocialUserListBean.listBean item, int position, SocialUserListAdapter.MyViewHolder holder) {
        this.adapter=adapter;
        this.item = item;
        this.position=position;
        this.holder=holder;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if ("reporter".equals(adapter.listDataType)) {
            //报料人列表只有关注和取消关注
            String type = "1".equals(item.relateType) || "3".equals(item.relateType) ? "unfollow" : "follow";
            // relateType "1" or "3" sends unfollow; any other value, null included, sends follow.
            adapter.reporterFollower.followReporter(type, item.relateUid,new ReporterFollowCallback(UserFollowClickListener.this));
        } else {
            String relateType = adapter.followHelper.getFollowAction(item.relateType);
            adapter.configPresenter.followUser(
                    adapter.followHelper.getCurrentUid(),
                    "" + item.relateUid,
                    relateType,
                     new FollowCallback(UserFollowClickListener.this)
            );
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
