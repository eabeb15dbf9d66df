/*
 * Receives the app token and issues the signed, encrypted getSubColumnsDy request for
 * SpecialPresenter, storing the service and call on the presenter and handing the reply to
 * SpecialResponseCallback. Its fields keep the original arguments so that a token retry can call
 * loadSubColumns again with them.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class SpecialTokenCallback implements RequestCallback<String> {

    final SpecialPresenter presenter;
    final RequestCallback callBackListener;
    final String linkId;
    final String type;
    final int articleCountSort;

    SpecialTokenCallback(final SpecialPresenter presenter, final RequestCallback callBackListener, final String linkId, final String type, final int articleCountSort) {
        this.presenter = presenter;
        this.callBackListener = callBackListener;
        this.linkId = linkId;
        this.type = type;
        this.articleCountSort = articleCountSort;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(final String redisCache) {
        // The listener's onStart fires only once a token has arrived.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        final HashMap<String, String> commParams = ApiUrls
                .buildCommonParamsWithLinkId(linkId);
        try {
            final String nonce = commParams.get("nonce");
            final String deviceID = commParams.get("deviceID");
            final String resVersion = commParams.get("resVersion");
            final String requestUrl = StringUtils.buildSignKey(redisCache,
                    "/api/getSubColumnsDy");

            // Signed order: tenant, nonce, timeStamp, version, appVersion, resVersion, linkId,
            // type, deviceID, uid, source, with no separators.
            final String preEncryptValue = commParams.get("tenant") + nonce
                    + commParams.get("timeStamp") + commParams.get("version")
                    + commParams.get("appVersion") + resVersion + linkId
                    + type + commParams.get("deviceID") + commParams.get("uid") + commParams.get("source");
            String sign = SignUtil.sign(requestUrl, preEncryptValue);

            presenter.apiService = ServiceFactory.createService(ApiService.class);
            // The sort value is remapped inside buildSubColumnsUrl, so the URL may carry a
            // different number than articleCountSort.
            final String requestURL = presenter.buildSubColumnsUrl(articleCountSort, linkId, type, commParams.get("uid"), commParams.get("deviceID"), commParams.get("source"), sign);
            final String requestKey = StringUtils.encode(requestURL, null);

            presenter.call = presenter.apiService.getRecSubColumns(requestKey,
                    requestURL, commParams.get("tenant"), redisCache,
                    commParams.get("timeStamp"), nonce,
                    commParams.get("version"), commParams.get("UserAgent"));

            // The request URL doubles as the cache key suffix, and false makes failures fall back
            // to cached data.
            presenter.call.enqueue(new SpecialResponseCallback(this, nonce, deviceID, requestURL, false));
        } catch (GeneralSecurityException e) {
            // Signing errors are reported with the exception message, and no request is sent.
            e.printStackTrace();
            if (callBackListener != null) {
                callBackListener.onFail(e.getMessage());
            }
        }

    }

    @Override
    public void onFail(final String error) {

    }
}
