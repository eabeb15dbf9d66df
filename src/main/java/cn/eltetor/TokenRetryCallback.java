/*
 * Signs and posts a form request once requestAppToken delivers a token, for
 * RequestManager.requestWithRetry. It fills the caller's parameter map with sid, deviceID, source,
 * sign and, when missing, uid, then posts through postWithHeaders. TokenRetryResultCallback
 * handles the reply and may pass this same object back to requestAppToken, so onSuccess can run
 * again with a new token.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class TokenRetryCallback implements RequestCallback<String> {

    final RequestManager manager;
    final String appendWithToken;
    final RequestCallback callBackListener;
    final HashMap parameterMap;
    final String signParamsMid;
    final String url;

    TokenRetryCallback(RequestManager requestManager, final String appendWithToken, final String signParamsMid, final HashMap parameterMap, final String url, final RequestCallback callBackListener) {
        this.manager = requestManager;
        this.appendWithToken = appendWithToken;
        this.signParamsMid = signParamsMid;
        this.parameterMap = parameterMap;
        this.url = url;
        this.callBackListener = callBackListener;
    }

    @Override
    public void onFail(String code) {
        if (this.callBackListener != null) {
            this.callBackListener.onFail(code);
        }
    }

    @Override
    public void onSuccess(final String result) {
        final HashMap<String, String> headers = ApiUrls.buildCommonParams();
        String nonce = headers.get("nonce");
        final String deviceID = headers.get("deviceID");
        String cryptKey = headers.get("resVersion");
        String sign = null;
        try {
            // The key combines the token with appendWithToken, and signParamsMid sits between
            // resVersion and deviceID in the signed text.
            sign = SignUtil.sign(StringUtils.buildSignKey(result, this.appendWithToken), headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + cryptKey + this.signParamsMid + headers.get("deviceID") + headers.get("source"));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        // The map belongs to the caller and is changed in place; on a retry these entries are
        // overwritten with the new request's values.
        this.parameterMap.put("sid", headers.get("sid"));
        this.parameterMap.put("deviceID", headers.get("deviceID"));
        this.parameterMap.put("source", headers.get("source"));

        this.parameterMap.put("sign", sign);


        // A uid supplied by the caller is kept; an empty or missing one is filled from the common
        // params.
        if (StringUtils.isEmpty((String) this.parameterMap.get("uid"))) {
            this.parameterMap.put("uid", headers.get("uid"));
        }
        RequestManager.getInstance().postWithHeaders(this.url, this.parameterMap, headers, nonce, result, new TokenRetryResultCallback(this, nonce, deviceID));
    }

    @Override
    public void onStart() {

    }
}
