/*
 * Sends the signed follow or unfollow request once an app token arrives. onSuccess signs the
 * common parameters together with fromUid, toUid and type, posts them, and attaches a
 * FollowUserResultCallback that reads this object's fields to report the result or restart. The
 * type string chooses the follow or unfollow wording for failure toasts. onError shows a toast and
 * passes an empty message to the listener.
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

class FollowUserCallback implements RequestCallback<String> {
    final SocialConfigPresenterIml presenter;
    final String fromUid;
    final String toUid;
    /**
     * type picks the wording: "follow" selects the follow text, and any other value, null
     * included, selects the unfollow text.
     */
    final String type;
    final RequestCallback callBackListener;

    FollowUserCallback(SocialConfigPresenterIml presenter, String fromUid, String toUid, String type, RequestCallback callBackListener) {
        this.presenter = presenter;
        this.fromUid = fromUid;
        this.toUid = toUid;
        this.type = type;
        this.callBackListener = callBackListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String token) {
        HashMap<String, String> commonParams = ApiUrls.buildCommonParams();
        String nonce = commonParams.get("nonce");
        String deviceID = commonParams.get("deviceID");
        String ver = commonParams.get("resVersion");
        String sign = null;
        try {
            String signKey = StringUtils.buildSignKey(token, "/api/userFollow");
            // Unlike the circle and post requests, this signed string leaves out the common uid
            // and uses fromUid and toUid instead, although params still carry uid.
            sign = SignUtil.sign(signKey, commonParams.get("tenant") + nonce + commonParams.get("timeStamp")
                    + commonParams.get("version") + commonParams.get("appVersion") + ver + this.fromUid + this.toUid
                    + this.type + commonParams.get("deviceID") + commonParams.get("source"));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        String userFollowUrl = ApiUrls.buildUserFollowUrl();
        HashMap params = new HashMap();
        params.put("sid", commonParams.get("sid"));
        params.put("uid", commonParams.get("uid"));
        params.put("from_uid", this.fromUid);
        params.put("to_uid", this.toUid);
        // type is sent exactly as the caller gave it; the code here does not check its value.
        params.put("type", this.type);
        params.put("deviceID", commonParams.get("deviceID"));
        params.put("source", commonParams.get("source"));
        params.put("sign", sign);
        // The nonce and device ID go to the result callback so it can decrypt the response.
        RequestManager.getInstance().postWithHeaders(userFollowUrl, params, commonParams, nonce, token, new FollowUserResultCallback(this, nonce, deviceID));
    }

    @Override
    public void onError(String errorMsg) {
        if (StringUtils.isEmpty(errorMsg)) {
            // For example, type "unfollow" with an empty message shows the unfollow failure text.
            errorMsg = "follow".equals(this.type) ? "关注失败，请稍后重试4" : "取消关注失败，请稍后重试4";
        }
        ToastUtils.show(errorMsg);
        if (this.callBackListener != null) {
            this.callBackListener.onError("");
        }
    }
}
