/*
 * Handles taps on the follow button; updateFollowButton attaches a fresh instance on every redraw.
 * For the circle's creator the button opens the notice-publishing screen with the circle id. For
 * anyone else, a signed-out user gets the one-key login prompt. A signed-in user sends the
 * reversed follow flag through the activity's shared presenter, and a FollowCallback handles the
 * reply. Every click is reported to the analytics helper last, whichever branch ran.
 */
package com.galvovex.fangcheng.socialHub;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltetor.LoginState;

import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.socialHub.presenter.SocialCirclePresenter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FollowClickListener implements View.OnClickListener {
    final SocialDetailsActivity host;
    final TextView followStateTv;
    final RelativeLayout followLayout;
    final boolean isManager;

    FollowClickListener(SocialDetailsActivity host, boolean isManager, TextView followStateTv2, RelativeLayout followLayout2) {
        this.host = host;
        this.isManager = isManager;
        this.followStateTv = followStateTv2;
        this.followLayout = followLayout2;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (this.isManager) {
            Intent intent = new Intent();
            intent.setClass(this.host, PublishSocialNoticeActivity.class);
            intent.putExtra("aid", this.host.socialId);
            this.host.startActivity(intent);
        } else {
            // The presenter lives on the activity, so it is created on the first join tap and
            // reused by later taps and redraws.
            if (this.host.followPresenter == null) {
                this.host.followPresenter = new SocialCirclePresenter(this.host, 0, 0, null);
            }
            if (!LoginState.isLogin) {
                // Makes onResume call initData again after the login flow returns, so the follow
                // state is reloaded for the new user.
                this.host.pendingRefresh = true;
                new OneKeyLoginHelper(this.host, this.host, null);
            } else {
                // Sends "0" when the circle is currently followed ("1") and "1" otherwise.
                // FollowCallback gets the old state so it can flip the cached flag on success.
                this.host.followPresenter.followUser("1".equals(this.host.detailBean.info.isFollow) ? "0" : "1", this.host.socialId, new FollowCallback(this, "1".equals(this.host.detailBean.info.isFollow)));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
