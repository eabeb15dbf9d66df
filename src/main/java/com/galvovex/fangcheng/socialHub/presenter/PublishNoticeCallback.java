/*
 * Sends the signed notice request once an app token arrives; a single path serves both publishing
 * and deleting a notice, and the type string tells them apart. onSuccess encodes the title and
 * content, signs them together with the common values, aid, type, uid and noticeID, and posts with
 * a PublishNoticeResultCallback. That callback uses this object to choose its wording and to
 * restart the request. onError chooses a delete or publish default text based on type.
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

class PublishNoticeCallback implements RequestCallback<String> {
    final SocialConfigPresenterIml presenter;
    final String title;
    final String content;
    final String aid;
    final String type;
    /**
     * noticeID is sent and signed as given; the code here has no separate branch for a null or
     * empty noticeID.
     */
    final String noticeID;
    final RequestCallback callBackListener;

    PublishNoticeCallback(SocialConfigPresenterIml presenter, String title, String content, String aid, String type, String noticeID, RequestCallback callBackListener) {
        this.presenter = presenter;
        this.title = title;
        this.content = content;
        this.aid = aid;
        this.type = type;
        this.noticeID = noticeID;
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
        String encodedTitle = StringUtils.encode(this.title);
        String encodedContent = StringUtils.encode(this.content);
        String sign = null;
        try {
            String signKey = StringUtils.buildSignKey(token, "/socialCircle/operateSocialCircleNotice");
            // The signed order is aid, type, uid, noticeID, title, content, and it differs from
            // the order the params are put in. Only the signed order matters, because params is a
            // HashMap.
            sign = SignUtil.sign(signKey, commonParams.get("tenant") + nonce + commonParams.get("timeStamp")
                    + commonParams.get("version") + commonParams.get("appVersion") + ver + this.aid + this.type
                    + commonParams.get("uid") + this.noticeID + encodedTitle + encodedContent
                    + commonParams.get("deviceID") + commonParams.get("source"));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        String signedUrl = ApiUrls.buildOperateSocialCircleNoticeUrl();
        HashMap params = new HashMap();
        params.put("sid", commonParams.get("sid"));
        params.put("uid", commonParams.get("uid"));
        params.put("title", encodedTitle);
        params.put("noticeID", this.noticeID);
        params.put("content", encodedContent);
        // type is passed through unchanged; on the client, only the value "delete" changes the
        // wording.
        params.put("type", this.type);
        params.put("aid", this.aid);
        params.put("deviceID", commonParams.get("deviceID"));
        params.put("source", commonParams.get("source"));
        params.put("sign", sign);
        // The nonce and device ID go to the result callback so the response can be decrypted.
        RequestManager.getInstance().postWithHeaders(signedUrl, params, commonParams, nonce, token, new PublishNoticeResultCallback(this, nonce, deviceID));
    }

    @Override
    public void onError(String errorMsg) {
        if (StringUtils.isEmpty(errorMsg)) {
            // Only an exact "delete" chooses the delete text; any other type, null included, gets
            // the publish text.
            if ("delete".equals(this.type)) {
                errorMsg = "删除失败，请稍后重试4";
            } else {
                errorMsg = "发布公告失败，请稍后重试4";
            }
        }
        ToastUtils.show(errorMsg);
        if (this.callBackListener != null) {
            this.callBackListener.onError("");
        }
    }
}
