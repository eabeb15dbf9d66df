/*
 * Sends a signed subscribe request for sub-column cid, user uid and the given type once a token
 * arrives. onSuccess signs the common request parameters together with uid, cid and type, using a
 * key derived from the token and the method path. It then posts them to subscribe/subColFollowDy
 * with the signature in the headers. The reply goes to SubscribeResponseCallback, which gets this
 * callback with the nonce and deviceID. onStart and onFail do nothing.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import cn.eltetor.ServerConfig;
import cn.eltetor.RequestManager;
import cn.eltetor.RequestCallback;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.HashMap;

class SubColumnRequestCallback implements RequestCallback<String> {
    final SubColumnClickListener clickListener;
    final HashMap params;
    final String uid;
    final String type;
    final String cid;

    SubColumnRequestCallback(final SubColumnClickListener clickListener, final String uid, final String cid, final String type, final HashMap params) {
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
    public void onSuccess(final String token) {
        // The same map is both signed and sent as the body, so the nonce and timeStamp inside the
        // signature are the ones the request carries.
        HashMap map = ApiUrls.buildCommonParams();
        String nonce = (String) map.get("nonce");
        String deviceID = (String) map.get("deviceID");
        String version = (String) map.get("resVersion");
        // 请求Api签名
        String signature = null;
        try {
            String methodName = "/subscribe/subColFollowDy";
            methodName = StringUtils.getSignKey(token, methodName);
            // The signed text joins tenant, nonce, timeStamp, version, appVersion, resVersion,
            // uid, cid, type, deviceID and source in that order, so reordering or changing any of
            // them changes the sign.
            String sign = SignUtil.sign(methodName, (String) map.get("tenant") + nonce + (String) map.get("timeStamp") + (String) map.get("version") + (String) map.get("appVersion") + version + uid + cid + type + (String) map.get("deviceID") + ((String) map.get("source")).toString());
            signature = sign;
        } catch (Exception e) {
            e.printStackTrace();
            // If deriving the key or signing throws, nothing is posted and no other callback runs.
            return;
        }
        // The headers repeat the signed identifiers next to the sign.
        HashMap headerSign = new HashMap();
        headerSign.put("sid", "your-site-id");
        headerSign.put("cid", cid);
        headerSign.put("uid", uid);
        headerSign.put("type", type);
        headerSign.put("deviceID", ((String) map.get("deviceID")).toString());
        headerSign.put("source", ((String) map.get("source")).toString());
        headerSign.put("sign", signature);
        String url = (ServerConfig.getInstance().getBaseUrl() + "/") + "subscribe/subColFollowDy";
        RequestManager.getInstance().postWithHeaders(url, headerSign, map, nonce, token, new SubscribeResponseCallback(this, nonce, deviceID));
    }

    @Override
    public void onFail(final String errorMsg) {
    }
}
