/*
 * Sends the signed logout request once an earlier request succeeds. onSuccess takes the returned
 * string as the request body, builds the common parameters, signs the body and posts it to the
 * logout URL. The reply goes to LogoutResponseCallback together with this object. The nonce and
 * deviceID used for signing are the same ones that callback later uses to decrypt the reply, so
 * both come from one buildCommonParams call. onStart and onFail do nothing.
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

class LogoutSuccessCallback implements RequestCallback<String> {
         /**
          * Kept for LogoutResponseCallback, which checks it before showing a toast and passes it
          * to loginOutMethod.
          */
         final String reason;
         final HomeActivity homeActivity;

        LogoutSuccessCallback(final HomeActivity homeActivity, final String reason) {
            this.homeActivity = homeActivity;
            this.reason = reason;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String s) {
            HashMap params = ApiUrls.buildCommonParams();
            try {
                String nonce = (String) params.get("nonce");
                String deviceID = (String) params.get("deviceID");
                String requestData = s;
                // Before signing, the body is transformed by getSignKey together with the path
                // /api/logout.
                requestData = StringUtils.getSignKey(requestData, "/api/logout");
                // The signing key is the plain concatenation of tenant, nonce, timeStamp, version,
                // appVersion, resVersion, deviceID and source, in that order. Changing the order
                // or any value changes the signature.
                String strSign = (String) params.get("tenant") + nonce +
                        (String) params.get("timeStamp") + (String) params.get("version") +
                        (String) params.get("appVersion") + (String) params.get("resVersion") +
                        (String) params.get("deviceID") + (String) params.get("source");
                String str = SignUtil.sign(requestData, strSign);
                ApiService apiService = ServiceFactory.createService(ApiService.class);
                // Only sid, deviceID, source and the signature go into the map. tenant, timeStamp,
                // nonce, version and UserAgent are passed to postRequest as separate arguments.
                HashMap<String, String> dataMap = new HashMap();
                dataMap.put("sid", (String) params.get("sid"));
                dataMap.put("deviceID", (String) params.get("deviceID"));
                dataMap.put("source", (String) params.get("source"));
                dataMap.put("sign", str);
                apiService.postRequest(StringUtils.buildRequestUrl(null, dataMap), ApiUrls.buildLogoutUrl(), dataMap,
                        (String) params.get("tenant"), requestData, (String) params.get("timeStamp")
                        , nonce, (String) params.get("version"),
                        (String) params.get("UserAgent")).enqueue(new LogoutResponseCallback(this,nonce, deviceID));
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(String s) {

        }
}
