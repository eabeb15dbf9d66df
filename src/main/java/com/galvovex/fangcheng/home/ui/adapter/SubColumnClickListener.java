/*
 * Handles a click for one RecSubsBean entry in RvNewsAdapter. Logged-out users, and accounts that
 * must still bind a phone, go to OneKeyLoginHelper. Otherwise the click requests an app token from
 * RequestManager and passes uid, cid and type to SubColumnRequestCallback, whose result reaches
 * SubscribeResponseCallback, which restyles holder and updates recSub.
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

/**
 * 标签的订阅点击
 */
class SubColumnClickListener implements View.OnClickListener {
    final RecSubColumn.RecSubsBean recSub;
    final List subRecList;
    /**
     * holder and adapter are read later by SubscribeResponseCallback, which restyles
     * holder.subColItemDyIv using adapter.context and adapter.themeColor.
     */
    final RvNewsAdapter.ViewHolderOneSubRec holder;
    final RvNewsAdapter adapter;

    /**
     * The response handler updates recSubsBean, the clicked entry.
     */
    SubColumnClickListener(final RvNewsAdapter adapter, final RecSubColumn.RecSubsBean recSubsBean, final RvNewsAdapter.ViewHolderOneSubRec finalViewHolderOneSubRec1, final List subRecList) {
        this.adapter = adapter;
        this.recSub = recSubsBean;
        this.holder = finalViewHolderOneSubRec1;
        this.subRecList = subRecList;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        Intent intent = new Intent();
        if (LoginState.isLogin) {
            Account mAccount = ReaderApplication.getInstace().getAccountInfo();
            // Phone binding is forced only when all four hold: an account exists, uType is above
            // 0, the mobile is blank and the isMustBingPhone flag is set. For example, uType 0
            // with no mobile goes on to subscribe.
            if(mAccount != null && mAccount.getuType() > 0 && StringUtils.isBlank(mAccount.getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);//是否是绑定手机
                bundle.putBoolean("isChangePhone", false);//是否是更换手机
                OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(adapter.activity,adapter.context, bundle, true);
            } else if (mAccount != null) {
                String uid = String.valueOf(mAccount.getUid());
                String cid = String.valueOf(recSub.getColumnID());
                // type asks for the opposite of the current state: subscribed gives "0" and not
                // subscribed gives "1". SubscribeResponseCallback treats a response type of "0" as
                // unsubscribed.
                String type = recSub.isIsSubscribed() ? "0" : "1";

                ApiUrls.getSubscribeUrl();
                HashMap params = new HashMap();

                try {
                    // Only the token is requested here. Signing and the subscribe POST happen in
                    // SubColumnRequestCallback once the token arrives.
                    RequestManager.getInstance().requestAppToken(new SubColumnRequestCallback(this, uid, cid, type, params));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(adapter.activity,adapter.context, null);
        }
        // Runs on every path, the login redirects included.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
