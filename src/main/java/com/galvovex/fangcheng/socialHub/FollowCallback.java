/*
 * Handles the reply to a join or leave request sent by FollowClickListener. On success it shows a
 * toast, flips the host activity's cached follow flag and redraws the follow button for the
 * current list style. Start and failure do nothing.
 */
package com.galvovex.fangcheng.socialHub;

import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;

class FollowCallback implements RequestCallback<String> {
    final FollowClickListener listener;
    /**
     * The state before the request: true means the user was already a member and asked to leave.
     */
    final boolean isFollowing;

    FollowCallback(FollowClickListener listener1, boolean isFollow) {
        this.listener = listener1;
        this.isFollowing = isFollow;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String bean) {
        String socialModuleName;
        // The app's configured module name is used when set; otherwise the default label 圈子 is
        // used.
        if (!StringUtils.isEmpty(this.listener.host.readApp.socialModuleName)) {
            socialModuleName = this.listener.host.readApp.socialModuleName;
        } else {
            socialModuleName = "圈子";
        }
        ToastUtils.show((this.isFollowing ? "取消加入" : "加入") + socialModuleName + (this.isFollowing ? "" : "成功"));
        // Writes the opposite of the old state, so the next tap sends the reverse request.
        this.listener.host.detailBean.info.isFollow = this.isFollowing ? "0" : "1";
        // Waterfall style redraws its own follow views; otherwise the views given to the listener
        // are redrawn.
        if (this.listener.host.isWaterFallsList()) {
            SocialDetailsActivity socialDetailsActivity = this.listener.host;
            socialDetailsActivity.updateFollowButton(false, socialDetailsActivity.style2_follow_tv, this.listener.host.style2_follow_layout);
        } else {
            SocialDetailsActivity socialDetailsActivity2 = this.listener.host;
            socialDetailsActivity2.updateFollowButton(false, this.listener.followStateTv, this.listener.followLayout);
        }
    }

    @Override
    public void onFail(String bean) {

    }
}
