/*
 * Handles the app-token reply that UserInfoManager.commitScoreEvent requests. On success it signs
 * a score-event request with that token, posts it, and passes the reply to ScoreResponseCallback.
 * The nonce, deviceID and common parameter map built here travel with that callback, so the reply
 * can be decrypted with the same nonce and deviceID that were sent. A failed token request is only
 * logged.
 */
package com.galvovex.fangcheng.common;

import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class ScoreCommitCallback implements RequestCallback<String> {
    /**
     * All three fields are read again by ScoreResponseCallback, to refresh the profile, store the
     * cache flag and resend the event after a token error.
     */
    final UserInfoManager userInfoManager;
    final String fileId;
    final String uType;

    ScoreCommitCallback(UserInfoManager userInfoManager,String fileId, String uType) {
        this.userInfoManager = userInfoManager;
        this.fileId = fileId;
        this.uType = uType;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String basetoken) {
        // The map is built once per attempt, so the nonce and timestamp that are signed are the
        // same ones handed to postWithHeaders.
        HashMap common_params_map = ApiUrls.buildCommonParams();
        String nonce = (String) common_params_map.get("nonce");
        String deviceID = (String) common_params_map.get("deviceID");
        String resVersion = (String) common_params_map.get("resVersion");
        String sign = null;
        try {
            // The signed text joins the values in this fixed order with no separators, and an
            // Object missing from the map is joined as the text "null". The key comes from
            // buildSignKey with the token and the API path.
            sign = SignUtil.sign(
                    StringUtils.buildSignKey(basetoken, "/api/scoreEventPro"),
                    common_params_map.get("tenant") +
                            nonce + common_params_map.get("timeStamp") +
                            common_params_map.get("version") +
                            common_params_map.get("appVersion") +
                            resVersion +
                            fileId + uType +
                            common_params_map.get("uid") +
                            common_params_map.get("deviceID") +
                            common_params_map.get("source"));
        } catch (GeneralSecurityException e) {
            // After the trace is printed, sign stays null and is put into the parameters as is.
            e.printStackTrace();
        }
        String url = ApiUrls.buildScoreEventUrl();
        // fileId goes into the body under the key "id", and sid is sent although it is not part of
        // the signed text.
        HashMap params = userInfoManager.buildParams((String) common_params_map.get("sid"), fileId, (String) common_params_map.get("uid"), uType, (String) common_params_map.get("deviceID"), (String) common_params_map.get("source"), sign);
        RequestManager.getInstance().postWithHeaders(url, params, common_params_map, nonce, basetoken, new ScoreResponseCallback(this,nonce,deviceID,common_params_map));
    }

    @Override
    public void onFail(String result) {
        Logger3.e("CommitJiFenUserBehavior", "-CommitJiFenUserBehavior2-onFail:" + result);
    }
}
