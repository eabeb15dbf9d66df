/*
 * Sends the signed create-post request once an app token arrives, building it from a
 * CreatSocialPostBean. onSuccess encodes the post content and signs the common parameters together
 * with the content, aid, attach and attachType. It then fills a parameter map in which some bean
 * fields appear only when they are non-empty, and posts with a CreatePostResultCallback. The
 * result callback reads the bean and listener from this object to report the result or to restart
 * the post. onError shows a toast and notifies the listener with an empty message.
 */
package com.galvovex.fangcheng.socialHub.presenter;

import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.socialHub.bean.CreatSocialPostBean;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class CreatePostCallback implements RequestCallback<String> {
    final SocialConfigPresenterIml presenter;
    final CreatSocialPostBean postBean;
    /**
     * The aid is held apart from postBean; createSocialPost fills it from bean.aid.
     */
    final String aid;
    final RequestCallback callBackListener;

    CreatePostCallback(SocialConfigPresenterIml presenter, CreatSocialPostBean postBean, String aid, RequestCallback callBackListener) {
        this.presenter = presenter;
        this.postBean = postBean;
        this.aid = aid;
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
        // Only the content is encoded; attach, attachType and the position and time fields are
        // sent exactly as the bean holds them.
        String content = StringUtils.encode(this.postBean.content);
        String sign = null;
        try {
            String signKey = StringUtils.buildSignKey(token, "/socialCircle/creatSocialPost");
            // The signature covers uid, content, aid, attach and attachType plus the common
            // values. gpsPosition, takePhotoTime, takePhotoPosition, categoryID and areaID are
            // sent but are not part of the signed string.
            sign = SignUtil.sign(signKey, commonParams.get("tenant") + nonce + commonParams.get("timeStamp")
                    + commonParams.get("version") + commonParams.get("appVersion") + ver + commonParams.get("uid")
                    + content + this.aid + this.postBean.attach + this.postBean.attachType
                    + commonParams.get("deviceID") + commonParams.get("source"));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        String url = ApiUrls.buildCreateSocialPostUrl();
        HashMap params = new HashMap();
        params.put("sid", commonParams.get("sid"));
        params.put("uid", commonParams.get("uid"));
        params.put("content", content);
        params.put("aid", this.aid);
        // Optional keys are left out when StringUtils.isEmpty reports them empty. For example, a
        // post without photo details sends none of the three keys gpsPosition, takePhotoTime and
        // takePhotoPosition.
        if (!StringUtils.isEmpty(this.postBean.gpsPosition)) {
            params.put("gpsPosition", this.postBean.gpsPosition);
        }
        if (!StringUtils.isEmpty(this.postBean.takePhotoTime)) {
            params.put("takePhotoTime", this.postBean.takePhotoTime);
        }
        if (!StringUtils.isEmpty(this.postBean.takePhotoPosition)) {
            params.put("takePhotoPosition", this.postBean.takePhotoPosition);
        }
        params.put("categoryID", this.postBean.categoryID);
        params.put("areaID", this.postBean.areaID);
        // The attach key is dropped when it is empty, yet attach is still part of the signed
        // string above, so its value is signed even when the key is absent.
        if (!StringUtils.isEmpty(this.postBean.attach)) {
            params.put("attach", this.postBean.attach);
        }
        // attachType, categoryID and areaID are always put, whatever their values.
        params.put("attachType", this.postBean.attachType);
        params.put("deviceID", commonParams.get("deviceID"));
        params.put("source", commonParams.get("source"));
        params.put("sign", sign);
        // The nonce and device ID are passed on so the response can be decrypted with the same
        // values that were sent.
        RequestManager.getInstance().postWithHeaders(url, params, commonParams, nonce, token, new CreatePostResultCallback(this, nonce, deviceID));
    }

    @Override
    public void onError(String s) {
        // The caller sees only an empty error string; the text is shown to the user in the toast.
        ToastUtils.show(StringUtils.isEmpty(s) ? "动态发布失败，请稍后重试4" : s);
        if (this.callBackListener != null) {
            this.callBackListener.onError("");
        }
    }
}
