/*
 * Handles a tap on a row's join button. A logged-out user is sent to one-key login. Otherwise the
 * presenter is asked to flip the follow state of the row's bean, and a FollowResultCallback
 * receives this listener so it can update the button and the stored data afterwards. Each path
 * through onClick records the click with SensorsData.
 */
package com.galvovex.fangcheng.socialHub.adapter;

import android.app.Activity;
import android.view.View;

import cn.eltetor.LoginState;

import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.socialHub.bean.RecSocialListBean;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FollowClickListener implements View.OnClickListener {
    final MoreSocialListAdapter adapter;
    final RecSocialListBean bean;
    final MoreSocialListAdapter.MyViewHolder holder;
    final int position;

    FollowClickListener(final MoreSocialListAdapter adapter, final RecSocialListBean bean, final MoreSocialListAdapter.MyViewHolder holder, final int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // adapter.context is cast to Activity here, so the adapter must have been built with an
        // Activity context.
        if (!LoginState.isLogin) {
            new OneKeyLoginHelper((Activity) adapter.context, adapter.context, null);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        String isFollow = bean.isFollow;

        //加入或取消连续
        if (adapter.presenter != null) {
            // The requested state is the opposite of the current one: "0" sends "1", and any other
            // value, null included, sends "0". The old value travels to the callback, so the UI
            // flips only after the request succeeds.
            adapter.presenter.followUser("0".equals(isFollow)?"1":"0",bean.fileID, new FollowResultCallback(this, isFollow));
        }else{
            ToastUtils.show("设置失败，请稍后重试");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
