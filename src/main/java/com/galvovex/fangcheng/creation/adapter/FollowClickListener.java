/*
 * Keeps what one author header was bound with, so a tap can send a follow or unfollow request for
 * that author. Users who are not logged in get the one-key login helper, and no request is made.
 * Otherwise the adapter's shared social presenter, created on first use, receives the viewer uid,
 * the author uid and the action chosen from the captured isFollow. The success callback writes the
 * result back into the bean, and the rebind that follows refreshes the button.
 */
package com.galvovex.fangcheng.creation.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.eltetor.RequestCallback;
import cn.eltetor.LoginState;

import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.socialHub.bean.DynamicSocialListBean;
import com.galvovex.fangcheng.socialHub.presenter.SocialConfigPresenterIml;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Follow button handler. After the request it flips the flag on its row's author and redraws the
 * list.
 */
class FollowClickListener implements View.OnClickListener {
    final CreationListAdapter adapter;
    final String myUid;
    final DynamicSocialListBean.userInfoBean userInfo;
    /**
     * Value at bind time: "0" sends "follow", anything else sends "unfollow".
     */
    final String isFollow;
    final int position;
    final ImageView userHeader;
    final TextView nickName;
    final TextView userPublishTime;
    final TextView followTv;
    final RelativeLayout followLayout;
    final String publishTime;


    FollowClickListener(final CreationListAdapter adapter, final String myUid, final DynamicSocialListBean.userInfoBean userInfo, final String isFollow, final int position, final ImageView userHeader, final TextView nickName, final TextView userPublishTime, final TextView followTv, final RelativeLayout followLayout, final String publishTime) {
        this.adapter = adapter;
        this.myUid = myUid;
        this.userInfo = userInfo;
        this.isFollow = isFollow;
        this.position = position;
        this.userHeader = userHeader;
        this.nickName = nickName;
        this.userPublishTime = userPublishTime;
        this.followTv = followTv;
        this.followLayout = followLayout;
        this.publishTime = publishTime;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (!LoginState.isLogin) {
            // The helper is only constructed here and the tap ends without a request;
            // adapter.context must be an Activity for the cast.
            new OneKeyLoginHelper((Activity) adapter.context, adapter.context, null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Stored on the adapter, so every row shares one presenter after the first follow tap.
        if (adapter.socialPresenter == null) adapter.socialPresenter = new SocialConfigPresenterIml(adapter.context);
        adapter.socialPresenter.followUser(myUid, userInfo.uid, "0".equals(isFollow) ? "follow" : "unfollow", new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                DynamicSocialListBean.userInfoBean bean = userInfo;
                // Flips the local flag on the bean captured at bind time ("0" becomes "1", anything
                // else becomes "0"), then redraws the rows from the list. The redraw also installs
                // a new listener carrying the new value.
                bean.isFollow = "0".equals(bean.isFollow) ? "1" : "0";
                adapter.notifyDataSetChanged();
            }

            // A failure leaves the flag and the button as they were.
            @Override
            public void onFail(String name) {

            }
        });
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
