/*
 * Processes the reply to a score-event post. It decrypts the body with the request's nonce and
 * deviceID and reads the JSON success flag. On a positive score it shows the message, posts a
 * UserInfoEvent, refreshes the profile and stores a cache flag. A failure whose msg
 * ApiUrls.containsToken accepts clears the cached app token and restarts the commit through
 * UserInfoManager.commitScoreEvent; other failures, including decrypt and JSON errors, go to
 * onFail, which only logs.
 */
package com.galvovex.fangcheng.common;

import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import org.json.JSONObject;

class ScoreResponseCallback implements RequestCallback<String> {
    final ScoreCommitCallback  commitCallback;
    final String nonce,deviceID;
    final HashMap headers;

    ScoreResponseCallback(ScoreCommitCallback commitCallback, String nonce, String deviceID, HashMap headers) {
        this.commitCallback = commitCallback;
        this.nonce = nonce;
        this.deviceID = deviceID;
        this.headers = headers;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String jifen_result) {
        Logger3.e("-CommitJiFenUserBehavior-", "-CommitJiFenUserBehavior-onSuccess-" + jifen_result);

        // An empty reply returns silently without reaching onFail.
        if (StringUtils.isEmpty(jifen_result)) {
            return;
        }
        try {
            String str_res = StringUtils.decrypt(nonce, deviceID, jifen_result);
            JSONObject temObj = new JSONObject(str_res);
            if (temObj.has("success")) {
                boolean success = temObj.optBoolean("success");
                if (success) {
                    // The same decrypted text is parsed again into JiFenResponse; a success with a
                    // score of 0 or less does nothing further.
                    JiFenResponse jiFenResponse = JiFenResponse.objectFromData(str_res);
                    if (jiFenResponse != null && jiFenResponse.isSuccess() && jiFenResponse.getScore() > 0) {
                        com.hjq.toast.ToastUtils.show(jiFenResponse.getMsg());
                        // For a score of 5 this event carries sumScore 0, addScore 5, inviteNum 0,
                        // this uType and an empty interaction.
                        EventBus.getDefault().post(new EventMessages.UserInfoEvent(0, jiFenResponse.getScore(), 0, commitCallback.uType, null));
                        // The uid comes from the common parameter map captured when the request
                        // was signed.
                        commitCallback.userInfoManager.refreshUserInfo((String) headers.get("uid"));

                        String cacheKey = "score_mall_url_refresh";
                        String cacheTime = "1";
                        int cacheTimeout = 4 * 60;
                        // Stores "1" under this key with a timeout of 4 * 60 = 240.
                        commitCallback.userInfoManager.cacheStore.put(cacheKey, cacheTime, cacheTimeout);
                    }
                } else {
                    String jifen_error_message = temObj.optString("msg", "");
                    if (ApiUrls.containsToken(jifen_error_message)) {
                        // The cached "app_token" is dropped and the commit restarts from the token
                        // request with the same uType and fileId; each such reply starts one more
                        // round.
                        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                        commitCallback.userInfoManager.commitScoreEvent(commitCallback.uType, commitCallback.fileId);
                    } else {
                        onFail(jifen_error_message);
                    }
                }
            } else {
                onFail("");
            }
        } catch (Exception e) {
            Logger3.e("JSON", "JSON:" + e.getMessage());
            onFail("");
        }
    }

    @Override
    public void onFail(String result1) {
        Logger3.e("CommitJiFenUserBehavior", "-CommitJiFenUserBehavior1-onFail:" + result1);
    }
}
