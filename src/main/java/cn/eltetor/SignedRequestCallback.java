/*
 * Builds and sends a generic signed GET once requestAppToken supplies a token, on behalf of
 * RequestManager.signedGetRequest. The caller provides the path used in the signing key, the URL
 * prefix with its own query parameters, and the middle part of the signed text. This class appends
 * the device, source and sign parameters, writes the call into the caller's one-slot array, and
 * enqueues it with SignedResponseCallback. URLs containing getUserBaseInfoDy follow a variant that
 * also signs and sends the single-login flag and appends sid.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

class SignedRequestCallback implements RequestCallback<String> {

    final RequestManager manager;
    final String append;
    final RequestCallback callBackListener;
    final Call[] calls;
    final String signParamsMid;
    final String urlParamsPrefix;

    SignedRequestCallback(RequestManager requestManager, final String append, final String urlParamsPrefix, final String signParamsMid, final RequestCallback callBackListener, final Call[] calls) {
        this.manager = requestManager;
        this.append = append;
        this.urlParamsPrefix = urlParamsPrefix;
        this.signParamsMid = signParamsMid;
        this.callBackListener = callBackListener;
        this.calls = calls;
    }

    /**
     * A token failure reaches the caller as an empty code; the code given here is dropped.
     */
    @Override
    public void onFail(String code) {
        if (this.callBackListener != null) {
            this.callBackListener.onFail("");
        }
    }

    @Override
    public void onSuccess(String token) {
        HashMap<String, String> headers = ApiUrls.buildCommonParams();
        try {
            String nonce = headers.get("nonce");
            String deviceID = headers.get("deviceID");
            String cryptKey = headers.get("resVersion");
            // The signing key always uses a path with exactly one added leading slash when it
            // lacks one: api/x becomes /api/x, while /api/x is kept as is.
            String path = this.append;
            if (!path.startsWith("/")) {
                path = "/" + path;
            }
            String sign;
            String urlParams;
            if (this.urlParamsPrefix.contains("getUserBaseInfoDy")) {
                // Here the single-login flag, 1 or 0 from the app's config, goes into the signed
                // text right after signParamsMid and into the URL as isSingleLogin, and sid is
                // appended as well.
                sign = SignUtil.sign(StringUtils.buildSignKey(token, path), headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + cryptKey + this.signParamsMid + (ReaderApplication.getInstace().configBean.UserCenterSetting.isSingleLogin ? "1" : "0") + headers.get("deviceID") + headers.get("source"));
                urlParams = this.urlParamsPrefix + "&sid=" + headers.get("sid") + "&isSingleLogin=" + (ReaderApplication.getInstace().configBean.UserCenterSetting.isSingleLogin ? "1" : "0") + "&deviceID=" + headers.get("deviceID") + "&source=" + headers.get("source") + "&sign=" + sign;
            } else {
                String signParams = headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + cryptKey + this.signParamsMid + headers.get("deviceID") + headers.get("source");
                Logger3.e("test55", "签名之前:" + signParams);
                String signKey = StringUtils.buildSignKey(token, path);
                sign = SignUtil.sign(signKey, signParams);
                // The parameters are joined with & and never with ?, so the prefix must already
                // contain a query string.
                urlParams = this.urlParamsPrefix + "&deviceID=" + headers.get("deviceID") + "&source=" + headers.get("source") + "&sign=" + sign;
            }

            Logger3.i("simpleGetRequest urlParams ", urlParams);
            if (this.callBackListener != null) {
                this.callBackListener.onStart();
            }
            if (this.manager.apiService == null) {
                 this.manager.apiService = ServiceFactory.createService(ApiService.class);
            }
            String cachKey = StringUtils.buildCacheKey(urlParams, null);
            this.calls[0] =  this.manager.apiService.signedGet(cachKey, urlParams, headers.get("tenant"), token, headers.get("timeStamp"), nonce, headers.get("version"), headers.get("UserAgent"));
            // The full headers map is passed along because the response side reads nonce and
            // deviceID from it again for getUserBaseInfoDy.
            this.calls[0].enqueue(new SignedResponseCallback(this, nonce, deviceID, headers));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {

    }
}
