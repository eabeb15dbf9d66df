/*
 * Finishes a discussion praise once an app token arrives: onSuccess signs the request fields with
 * a key built from the token and the praise API path, then posts the praise with the shared
 * headers and hands the reply to DiscussPraiseReplyCallback. Token failures are only passed on to
 * the caller's listener.
 */
package cn.eltetor;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

class DiscussPraiseCallback implements RequestCallback<String> {
    final RequestCallback callBackListener;
    final int discussId;
    final HashMap headers;
    final TopicFollowPresenter presenter;
    final String uid;

    DiscussPraiseCallback(final TopicFollowPresenter presenter, final HashMap headers, final String uid, final int discussId, final RequestCallback callBackListener) {
        this.presenter = presenter;
        this.headers = headers;
        this.uid = uid;
        this.discussId = discussId;
        this.callBackListener = callBackListener;
    }

    @Override
    public void onFailure(final String e) {
        if (callBackListener != null) {
            callBackListener.onFailure(e);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(final String token) {
        // The headers map is raw, so each value is cast to String; a missing key gives null, and
        // StringBuilder.append writes a null as the text "null" in the sign text.
        final String nonce = (String) headers.get("nonce");
        final String deviceID = (String) headers.get("deviceID");
        final String resVersion = (String) headers.get("resVersion");
        final String api = "/topicApi/discussPraiseDy";
        final StringBuilder sb = new StringBuilder();
        // For example uid "7" and discussId 12 give "712", which sits between resVersion and
        // deviceID in the signed text.
        final String paramsKey = sb.append(uid).append(discussId).toString();
        final StringBuilder signTextBuilder = new StringBuilder();
        String sign;
        try {
            sign = SignUtil.sign(StringUtils.buildSignKey(token, api), signTextBuilder.append(headers.get("tenant")).append(nonce).append(headers.get("timeStamp")).append(headers.get("version")).append(headers.get("appVersion")).append(resVersion).append(paramsKey).append(headers.get("deviceID")).append(headers.get("source")).toString());
        }
        catch (GeneralSecurityException generalSecurityException) {
            generalSecurityException.printStackTrace();
            // If signing fails, the sign parameter is put into the map as null.
            sign = null;
        }
        final String httpApi = ApiUrls.buildDiscussPraiseUrl();
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("sid", (String) headers.get("sid"));
        params.put("uid", uid);
        params.put("discussID", String.valueOf(discussId));
        params.put("deviceID", (String) headers.get("deviceID"));
        params.put("source", (String) headers.get("source"));
        params.put("sign", sign);
        // The nonce and token used for signing are the same ones sent to postWithHeaders.
        RequestManager.getInstance().postWithHeaders(httpApi, params, headers, nonce, token, new DiscussPraiseReplyCallback(this, nonce, deviceID));
    }
}
