/*
 * Handles a tap on a recommended column's subscribe button. A logged-out user is sent to the login
 * flow, and a logged-in user who still has to bind a phone is sent to phone binding. Otherwise it
 * decides from the column's current state whether to subscribe or unsubscribe, requests an app
 * token, and hands the result to SubscribeRequestCallback. The adapter, holder and column item are
 * kept so the later callbacks can update the button and the stored flag.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.eltetor.LoginState;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;

class SubscribeClickListener implements View.OnClickListener {
    final NewsAdapter adapter;
    final RecSubColumn.RecSubsBean columnItem;
    final NewsAdapter.ViewHolderOneSubRec holder;
    final List recSubList;

    SubscribeClickListener(final NewsAdapter adapter, final RecSubColumn.RecSubsBean columnItem
            , final NewsAdapter.ViewHolderOneSubRec holder, final List recSubList) {
        this.adapter = adapter;
        this.columnItem = columnItem;
        this.holder = holder;
        this.recSubList = recSubList;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        Intent intent = new Intent();
        if (LoginState.isLogin) {
            // 已登录
            Account account = ReaderApplication.getInstace().getAccountInfo();
            // Phone binding is forced only when the account type is above zero, no mobile is
            // stored and the configuration demands binding. If the account is null while logged
            // in, neither branch runs and only the click is tracked.
            if (account != null && account.getuType() > 0 && StringUtils.isBlank(account.getMobile())
                    && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                /*
                 * 未绑手机，并且是必须要绑定手机号
                 */
                Bundle data = new Bundle();
                data.putBoolean("isBingPhone", true);
                data.putBoolean("isChangePhone", false);
                OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(adapter.activity, adapter.context, data, true);
            } else if (account != null) {
                String uid = String.valueOf(account.getUid());

                String cid = String.valueOf(columnItem.getColumnID());
                // The request toggles the stored state: a column marked subscribed sends "0" and
                // an unsubscribed one sends "1".
                String type = columnItem.isIsSubscribed() ? "0" : "1";   //@"0"- 取消订阅  @"1"- 订阅
                ApiUrls.getDeviceId();
                HashMap params = new HashMap();
                try {
                    // Anything thrown while asking for the token is printed, and the tap ends with
                    // no request sent.
                    RequestManager.getInstance().requestAppToken(new SubscribeRequestCallback(this, uid, cid, type, params));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(adapter.activity, adapter.context, null);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


}
