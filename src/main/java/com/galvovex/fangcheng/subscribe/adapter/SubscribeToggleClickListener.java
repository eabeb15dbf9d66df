/*
 * Toggles the user's subscription to a recommended column when its button is tapped, then restyles
 * the button from the server's reply. Guests are sent to login, and logged-in accounts missing a
 * required phone number are sent to phone binding. Otherwise an app token is fetched first; it
 * keys the signature of a POST that requests the reverse of the current subscribed state, and the
 * decrypted reply updates the button, the recSub flag and sticky EventBus events.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import cn.eltetor.LoginState;
import cn.eltetor.ServerConfig;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.subscribe.bean.FolSubscribeBean;
import com.galvovex.fangcheng.subscribe.holder.ViewHolderOneSubRecClass;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SubscribeToggleClickListener implements View.OnClickListener {
    final SubAdapter adapter;
    final RecSubColumn.RecSubsBean recSub;
    final ViewHolderOneSubRecClass.ViewHolderOneSubRec holder;
    final List recSubList;

    SubscribeToggleClickListener(final SubAdapter subAdapter, final RecSubColumn.RecSubsBean recSubsBean,
                                 final ViewHolderOneSubRecClass.ViewHolderOneSubRec oneSubRec, final List recSubList1) {
        this.adapter = subAdapter;
        this.recSub = recSubsBean;
        this.holder = oneSubRec;
        this.recSubList = recSubList1;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Three outcomes: not logged in opens login, a phone-binding requirement opens binding,
        // and any other non-null account sends the request; a logged-in but null account does
        // nothing.
        if (LoginState.isLogin) {
            Account account = ReaderApplication.getInstace().getAccountInfo();
            // Binding is demanded only when the account type is positive, the mobile number is
            // empty and the configuration requires a phone.
            if (account != null && account.getuType() > 0 && StringUtils.isEmpty(account.getMobile()) &&
                    adapter.application.configBean.UserCenterSetting.isMustBingPhone) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", true);
                bundle.putBoolean("isChangePhone", false);
                new OneKeyLoginHelper(adapter.activity, adapter.context, bundle, true);
            } else if (account != null) {
                final String uid = String.valueOf(account.getUid());
                final String cid = String.valueOf(recSub.getColumnID());
                // The request asks for the opposite state: "0" when the column is already
                // subscribed, "1" when it is not.
                final String type = recSub.isIsSubscribed() ? "0" : "1";
                String tenant = ApiUrls.getTenant();
                Map<String, String> header = new HashMap<>();
                try {
                    final String typeValue = type;
                    // The token is fetched before anything else because it feeds both the signing
                    // key and the POST call.
                    RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(final String result) {

                            // nonce and deviceID are taken from this one header map, so the same
                            // values are used later to decrypt the reply.
                            HashMap<String, String> headers = ApiUrls.buildCommonParams();
                            //公参
                            final String nonce = headers.get("nonce");
                            final String deviceId = headers.get("deviceID");
                            final String resVersion = headers.get("resVersion");
                            String interfacePath = "/subscribe/subColFollowDy";
                            String sign = null;
                            try {
                                String urlSign = StringUtils.buildSignKey(result, interfacePath);
                                // The signed text joins the common parameters with uid, cid and
                                // type in a fixed order; reordering or changing any piece changes
                                // the signature.
                                String signContent = headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version")
                                        + headers.get("appVersion") + resVersion + uid+ cid + typeValue
                                        + headers.get("deviceID") + headers.get("source").toString();
                                // If signing throws, nothing is sent.
                                sign = SignUtil.sign(urlSign, signContent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            //接口地址
                            String url = ServerConfig.getInstance().getBaseUrl() + "/subscribe/subColFollowDy";
                            //请求参数
                            HashMap<String, String> params = new HashMap<>();
                            params.put("sid", "YOUR_SITE_ID");
                            params.put("cid", cid);
                            params.put("uid", uid);
                            params.put("type", typeValue);
                            params.put("deviceID", headers.get("deviceID").toString());
                            params.put("source", headers.get("source").toString());
                            params.put("sign", sign);
                            // The POST carries the body params plus the common headers, with the
                            // nonce and token passed alongside.
                            RequestManager.getInstance().postWithHeaders(url, params, headers, nonce,  result, new RequestCallback<String>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String result) {
                                    // An empty reply is ignored; otherwise it is decrypted with
                                    // the nonce and device id used for this request before
                                    // parsing.
                                    if (!StringUtils.isEmpty(result)) {
                                        result = StringUtils.decrypt(nonce, deviceId, result);
                                        FolSubscribeBean follow = FolSubscribeBean.objectFromData(result);
                                        // A null bean or a null cid list leaves the button and
                                        // recSub unchanged.
                                        if (follow != null && follow.getCids() != null) {
                                            // Each returned cid is handled on its own and updates
                                            // the clicked recSub.
                                            for (int i = 0; i < follow.getCids().size(); i++) {
                                                // Failed entries skip the restyle and only toast
                                                // their message, or a fixed fallback text when that
                                                // message is empty.
                                                if (follow.getCids().get(i).isSuccess()) {
                                                    //更改布局和数据
                                                    if (follow.getType().equals("0")) {
                                                        // The reply's type, not typeValue, picks the look:
                                                        // "0" gives theme-coloured text and stroke and
                                                        // clears isSubscribed, anything else gives grey text
                                                        // and stroke and sets it, so the next tap requests
                                                        // the other state.
                                                        holder.subColItemDyIv.setText(adapter.context.getResources().getString(R.string.sub_jdy));
                                                        holder.subColItemDyIv.setTextColor(adapter.themeColor);
                                                        // The existing background is cast to
                                                        // GradientDrawable and restroked at 1 dp converted
                                                        // to pixels, so the button's background has to be a
                                                        // GradientDrawable.
                                                        GradientDrawable gradientOutToggle = (GradientDrawable) holder.subColItemDyIv.getBackground();
                                                        gradientOutToggle.setStroke(DensityUtils.dp2px(adapter.context, 1.0F), adapter.themeColor);
                                                        holder.subColItemDyIv.setBackgroundDrawable(gradientOutToggle);
                                                        recSub.setIsSubscribed(false);
                                                    } else {
                                                        holder.subColItemDyIv.setText(adapter.context.getResources().getString(R.string.sub_ydy));
                                                        holder.subColItemDyIv.setTextColor(adapter.context.getResources().getColor(R.color.text_color_999));
                                                        GradientDrawable gradientOutToggle = (GradientDrawable) holder.subColItemDyIv.getBackground();
                                                        gradientOutToggle.setStroke(DensityUtils.dp2px(adapter.context, 1.0F), adapter.context.getResources().getColor(R.color.text_color_aaa));
                                                        holder.subColItemDyIv.setBackgroundDrawable(gradientOutToggle);
                                                        recSub.setIsSubscribed(true);
                                                    }
                                                    ToastUtils.show("" + follow.getCids().get(i).getMsg());
                                                    //发通知
                                                    EventBus.getDefault().postSticky(new EventMessages.TypeStateEvent(typeValue, true));
                                                    EventBus.getDefault().postSticky(new EventMessages.CommentStateEvent(true, follow.getCids().get(i).getCid(), follow.getType()));
                                                } else {
                                                    ToastUtils.show(!StringUtils.isEmpty(follow.getCids().get(i).getMsg()) ? follow.getCids().get(i).getMsg() : "订阅失败");
                                                }
                                            }

                                        }
                                    }
                                }

                                // A failed POST leaves the button and recSub unchanged.
                                @Override
                                public void onFailure(String result) {

                                }
                            });
                        }

                        // A failed token request sends nothing.
                        @Override
                        public void onFailure(String result) {

                        }
                    });
                } catch (Exception e) {
                    // Exceptions thrown while starting the token request are only printed.
                    e.printStackTrace();
                }
            }
        } else {
            // Guests get the login helper with no extra bundle.
            new OneKeyLoginHelper(adapter.activity, adapter.context, null);
        }
        // Tracking runs on every tap whatever branch was taken; the network reply arrives later
        // through the callbacks.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
