/*
 * Runs once an app token is available and sends the signed subscribe or unsubscribe request for
 * one column. It reads the common parameters once, signs them together with the user, column and
 * action, and posts them with the token. The nonce and device id from that same parameter set go
 * to SubscribeResultCallback so the reply can be decrypted.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import cn.eltetor.ServerConfig;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.HashMap;

class SubscribeRequestCallback implements RequestCallback<String> {
    final SubscribeClickListener clickListener;
    final String uid;
    final String cid;
    final String type; //@"0"- 取消订阅  @"1"- 订阅
    final HashMap params;

    SubscribeRequestCallback(final SubscribeClickListener clickListener, final String uid, final String cid, final String type, final HashMap params) {
        this.clickListener = clickListener;
        this.uid = uid;
        this.cid = cid;
        this.type = type;
        this.params = params;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFail(String s) {
    }

    @Override
    public void onSuccess(final String token) {
        HashMap MyParams = ApiUrls.buildCommonParams();
        String nonce = (String) MyParams.get("nonce");
        String deviceId = (String) MyParams.get("deviceID");
        String resVersion = (String) MyParams.get("resVersion");
        String sign = null;
        try {
            // The key is built from the token and the endpoint path. The signed text joins tenant,
            // nonce, timestamp, version, app version, resource version, uid, cid, type, device id
            // and source with no separators, so any change of order or field changes the
            // signature.
            sign = SignUtil.sign(StringUtils.buildSignKey(token, "/subscribe/subColFollowDy")
                    , (String) MyParams.get("tenant") + nonce + (String) MyParams.get("timeStamp")
                            + (String) MyParams.get("version") + (String) MyParams.get("appVersion")
                            + resVersion + uid + cid + type
                            + (String) MyParams.get("deviceID")
                            + ((String) MyParams.get("source")).toString());
        } catch (Exception e) {
            e.printStackTrace();
            // If signing throws, nothing is posted and the tap has no visible effect.
            return;
        }
        HashMap mParams = new HashMap();
        mParams.put("sid", "YOUR_SITE_ID");
        mParams.put("cid", cid);
        mParams.put("uid", uid);
        mParams.put("type", type);
        mParams.put("deviceID", ((String) MyParams.get("deviceID")).toString());
        mParams.put("source", ((String) MyParams.get("source")).toString());
        mParams.put("sign", sign);

        RequestManager.getInstance().postWithHeaders((ServerConfig.getInstance().getBaseUrl() + "/") + "subscribe/subColFollowDy?", mParams,
                MyParams, nonce, token,
                new SubscribeResultCallback(this, nonce, deviceId));
    }
}
