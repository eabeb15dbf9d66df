/*
 * Builds and sends the signed logout call once the request layer delivers its result value. Common
 * parameters such as nonce, device ID and timestamp come from ApiUrls.buildCommonParams. A
 * signature is computed over a key built from result and the logout path, plus a concatenation of
 * header values. The call is enqueued with a LogoutReplyCallback that gets the same nonce and
 * device ID so it can decrypt the reply. The activity and reason are read later by that reply
 * callback.
 */
package com.galvovex.fangcheng.home.ui;

import cn.eltetor.ApiService;
import cn.eltetor.RequestCallback;
import cn.eltetor.ServiceFactory;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

//登出  loginOut
class LogoutRequestCallback implements RequestCallback<String> {
    /**
     * Passed on to loginOutMethod, and decides in LogoutReplyCallback whether the success
     * message is shown.
     */
    final String reason;

    final HomeActivityNew activity;

    LogoutRequestCallback(final HomeActivityNew activity, String reason) {
        this.activity = activity;
        this.reason = reason;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String result) {
        HashMap<String, String> infoMap = ApiUrls.buildCommonParams();
        try {
            String nonce = infoMap.get("nonce");
            String deviceId = infoMap.get("deviceID");
            String timeStamp = infoMap.get("timeStamp");
            String version = infoMap.get("version");
            String appVersion1 = infoMap.get("appVersion");
            String resVersion1 = infoMap.get("resVersion");
            String source = infoMap.get("source");
            String tenant = infoMap.get("tenant");
            String sid = infoMap.get("sid");
            String UserAgent = infoMap.get("UserAgent");
            String urlString = StringUtils.buildSignKey(result, "/api/logout");
            // Changing the order or the set of fields in this string changes the resulting
            // signature.
            String beforeStr = tenant + nonce + timeStamp + version + appVersion1 + resVersion1 + deviceId + source;
            String sign = SignUtil.sign(urlString, beforeStr);
            ApiService apiService = ServiceFactory.createService(ApiService.class);
            // Only sid, device ID, source and sign form the body; the remaining common values
            // travel as separate arguments to logout.
            HashMap<String, String> params = new HashMap<>();
            params.put("sid", sid);
            params.put("deviceID", deviceId);
            params.put("source", source);
            params.put("sign", sign);
            String bodyStr = StringUtils.buildParams(null, params);
            apiService.logout(bodyStr, ApiUrls.buildLogoutUrl(), params, tenant, result,
                    timeStamp, nonce, version, UserAgent).enqueue(new LogoutReplyCallback(this, nonce, deviceId));

        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onError(String result) {
    }
}
