/*
 * Runs once an app token is available and starts a signed, encrypted columns request whose reply
 * reaches the listener as a ColumnsResponse object. It builds the common request parameters and
 * signs their concatenation with a key derived from the token and the endpoint path, then sends
 * the request through ApiClient. The cached columns object is read before sending and handed to
 * ColumnsFetchCallback for comparison with the reply. The started call is stored in ConfigManager
 * so that cancelRequests can stop it.
 */
package cn.eltetor;

import android.app.Activity;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class ColumnsFetcher implements RequestCallback<String> {
    final ConfigManager configManager;
    final String parentColumnId;
    /**
     * Receives onStart and then one onSuccess or onFail; it may be null.
     */
    final RequestCallback callBackListener;
    /**
     * Arrives as the constructor's isCache argument; it is the only thing that lets
     * ColumnsFetchCallback keep the cached columns.
     */
    final boolean needColmnCache;
    final Activity activity;

    ColumnsFetcher(final ConfigManager configManager,
                   final String parentColumnId,
                   final RequestCallback callBackListener,
                   final Activity activity,
                   final boolean isCache) {
        this.configManager = configManager;
        this.parentColumnId = parentColumnId;
        this.callBackListener = callBackListener;
        this.activity = activity;
        this.needColmnCache = isCache;

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String token) {
        // The nonce and deviceID taken from these parameters are passed on to the callback, which
        // needs the values this request used in order to decrypt the reply.
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        try {
            String nonce = params.get("nonce");
            String deviceID = params.get("deviceID");
            String tenant = params.get("tenant");
            String version = params.get("appVersion");
            String timeStam = params.get("timeStamp");
            String resVersion = params.get("resVersion");
            // 签名：租户+nonce+时间戳+接口版本+ app版本号+模板版本号+父栏目id+设备号id+source
            String baseUrl = StringUtils.buildSignKey(token, "/api/getColumnsDy");
            // The field order has to follow the signature order in the comment above. A key
            // missing from params is concatenated as the text "null".
            String signSrc = tenant + nonce + timeStam + params.get("version") + version + resVersion
				+ parentColumnId + params.get("deviceID") + params.get("source");
            String signature = SignUtil.sign(baseUrl, signSrc);
            String bodyMapForJson = ApiUrls.buildColumnsDyWithVersionUrl(params.get("sid"),
				parentColumnId, params.get("deviceID"),
				ReaderApplication.getInstace().configBean.EngineerSetting.version,
				params.get("uid"), params.get("source"),
				signature);

            if (callBackListener != null) {
                callBackListener.onStart();//请求开始前通知
            }
			/*读取本地缓存栏目，供与接口返回的栏目比较*/
            ColumnsResponse bookData = null;
            // The cache is read before sending, so the callback compares the reply with what was
            // cached at send time.
            bookData = configManager.getCachedColumns(parentColumnId);
           
            String signUrl = StringUtils.buildSignature(bodyMapForJson, null);
            // This replaces any columns call already stored in ConfigManager, so cancelRequests
            // reaches only the latest one.
            configManager.columnsCall = ApiClient.getInstance().postColumnsRequest(signUrl, bodyMapForJson, params, nonce, token);
            configManager.columnsCall.enqueue(new ColumnsFetchCallback(this, nonce, deviceID, bookData, false));

        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            if (callBackListener != null) {
                callBackListener.onFail(null);
            }
        }
    }

    @Override
    public void onError(String paramString) {
        if (callBackListener != null) {
            callBackListener.onFail(null);
        }
    }
}
