/*
 * Sends the signed create-circle request once an app token arrives. onSuccess takes the token,
 * merges the shared common parameters with the encoded title and description, signs them, and
 * posts the request. The post carries a CreateCircleResultCallback that keeps a reference back to
 * this object, so it can reread the inputs to report the result or start again. onError shows a
 * toast and hands an empty message to the caller's listener.
 */
package com.galvovex.fangcheng.socialHub.presenter;

import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class CreateCircleCallback implements RequestCallback<String> {
    final SocialConfigPresenterIml presenter;
    final String title;
    final String description;
    final String circleAvatar;
    final String imgUrl;
    /**
     * The caller's listener, which may be null; when it is, only the toast reports the outcome.
     */
    final RequestCallback callBackListener;

    CreateCircleCallback(SocialConfigPresenterIml presenter, String title, String description, String circleAvatar, String imgUrl, RequestCallback callBackListener) {
        this.presenter = presenter;
        this.title = title;
        this.description = description;
        this.circleAvatar = circleAvatar;
        this.imgUrl = imgUrl;
        this.callBackListener = callBackListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String token) {
        HashMap<String, String> commonParams = ApiUrls.buildCommonParams();
        String nonceValue = commonParams.get("nonce");
        String deviceIdValue = commonParams.get("deviceID");
        String versionValue = commonParams.get("resVersion");
        // The encoded title and description, not the raw ones, go into both the signature string
        // and the params, so the two match.
        String encodedTitle = StringUtils.encode(this.title);
        String encodedDescription = StringUtils.encode(this.description);
        String sign = null;
        try {
            String signKey = StringUtils.buildSignKey(token, "/socialCircle/creatSocialCircle");
            // The signature input joins the values in a fixed order, and the server must rebuild
            // that same order, so adding or moving any term changes the signature. In Java string
            // concatenation a null value appears as the text "null".
            sign = SignUtil.sign(signKey, commonParams.get("tenant") + nonceValue + commonParams.get("timeStamp")
                    + commonParams.get("version") + commonParams.get("appVersion") + versionValue
                    + commonParams.get("uid") + encodedTitle + encodedDescription + this.circleAvatar + this.imgUrl
                    + commonParams.get("deviceID") + commonParams.get("source"));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        String createCircleUrl = ApiUrls.buildCreateSocialCircleUrl();
        HashMap params = new HashMap();
        params.put("sid", commonParams.get("sid"));
        params.put("uid", commonParams.get("uid"));
        params.put("title", encodedTitle);
        params.put("description", encodedDescription);
        params.put("circleAvatar", this.circleAvatar);
        params.put("imgUrl", this.imgUrl);
        params.put("deviceID", commonParams.get("deviceID"));
        params.put("source", commonParams.get("source"));
        params.put("sign", sign);
        // The nonce and device ID go to the result callback, which needs them for
        // StringUtils.decrypt on the response body.
        RequestManager.getInstance().postWithHeaders(createCircleUrl, params, commonParams, nonceValue, token, new CreateCircleResultCallback(this, nonceValue, deviceIdValue));
    }

    @Override
    public void onError(String s) {
        // The caller's listener always gets an empty string; readable text appears only in the
        // toast.
        ToastUtils.show(StringUtils.isEmpty(s) ? "创建圈子失败，请稍后重试5" : s);
        if (this.callBackListener != null) {
            this.callBackListener.onError("");
        }
    }
}
