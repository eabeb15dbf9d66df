/*
 * Forms the second stage of the article-statistics request. It receives an app token, signs the
 * request parameters with a key derived from that token, and enqueues the statistics call.
 * ArticleStatResponseCallback handles the outcome of that call. The service and call it creates
 * are stored on the shared NewsDetailModel. A token failure repeats the whole flow once, governed
 * by the model's retried flag.
 */
package com.galvovex.fangcheng.newsdetail.model;

import cn.eltetor.ApiClient;
import cn.eltetor.ApiService;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.ServiceFactory;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class ArticleStatCallback implements RequestCallback<String> {

    final NewsDetailModel model;
    final RequestCallback callback;
    final String aid;
    final String contribute;

    ArticleStatCallback(final NewsDetailModel m, final RequestCallback c, final String anAid, final String cb) {
        this.model = m;
        this.callback = c;
        this.aid = anAid;
        this.contribute = cb;
    }

    @Override
    public void onFail(String msg) {
        // retried is a field of the model singleton, so the one repeat is shared by all requests.
        // Once it is spent, a token failure neither retries nor reaches the caller's callback,
        // which never gets onFail from this method.
        if (model.retried) {
            Logger3.d("log", "\u7b2c\u4e00\u6b21\u5931\u8d25\uff0c\u518d\u6b21\u8bf7\u6c42\u4e00\u6b21.");
            model.fetchArticleStat(this.contribute, this.aid, this.callback);
            model.retried = false;
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String deviceToken) {
        if (this.callback != null)
            this.callback.onStart();
        HashMap<String, String> head = ApiUrls.buildCommonParamsWithLinkId(this.aid);
        try {
            String cNonce = head.get("nonce");
            String deviceId = head.get("deviceID");
            String _uid = head.get("uid");
            String sid = head.get("sid");
            String tenant = head.get("tenant");
            String ts = head.get("timeStamp");
            String version = head.get("version");
            String appVersion = head.get("appVersion");
            String resVersion = head.get("resVersion");
            String source = head.get("source");
            String uid = head.get("uid");
            String UserAgent = head.get("UserAgent");

            // The key combines the device token with the endpoint path, so each token signs only
            // requests to this statistics endpoint.
            String signKey = StringUtils.buildSignKey(deviceToken, "/api/getArticleStatDy");

            // The concatenation order is part of the signed message, so reordering these values
            // yields a different cSign.
            String cSign = tenant + cNonce + ts + version + appVersion + resVersion + aid + deviceId + uid + source;
            cSign = SignUtil.sign(signKey, cSign);
            model.service = ServiceFactory.createService(ApiService.class);

            String requestBody = ApiClient.getInstance().buildArticleStatUrl(sid, this.aid, _uid, deviceId, source, contribute, cSign);
            String requestBodyDataStr = StringUtils.buildRequestData(requestBody, null);
            model.call = model.service.getArticleStat(requestBodyDataStr, requestBody, tenant, deviceToken, ts, cNonce, uid, version, UserAgent);
            // Passing false for isLoadLocal lets the response callback deliver its result, or the
            // cache fallback, to the caller.
            model.call.enqueue(new ArticleStatResponseCallback(this, cNonce, deviceId, false));

        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }

    }
}
