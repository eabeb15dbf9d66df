/*
 * Runs once an app token is available and starts a signed, encrypted columns request whose reply
 * reaches the listener as a JSON string. Signing and request building follow the same steps as
 * ColumnsFetcher. When caching is requested and a cached JSON string exists, that string is passed
 * to onSuccess at once. ColumnsResponseCallback is then told to store the reply without reporting
 * anything further. The call is kept in ConfigManager for cancelRequests.
 */
package cn.eltetor;

import android.app.Activity;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class ColumnsLoader implements RequestCallback<String> {
    final ConfigManager configManager;
    final String parentColumnId;
    final RequestCallback callBackListener;
    /**
     * Together with a non-empty cached string, this flag decides whether cached JSON is delivered
     * before the network reply.
     */
    final boolean needColmnCache;
    final Activity activity;

    ColumnsLoader(final ConfigManager configManager,
                  final String parentColumnId,
                  final RequestCallback callBackListener,
                  final boolean needColmnCache,
                  final Activity activity) {
        this.configManager = configManager;
        this.parentColumnId = parentColumnId;
        this.callBackListener = callBackListener;
        this.needColmnCache = needColmnCache;
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String token) {
        // The nonce and deviceID from these parameters are the decryption inputs passed to
        // ColumnsResponseCallback.
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        try {
            String nonce = params.get("nonce");
            String deviceID = params.get("deviceID");
            String tenant = params.get("tenant");
            String version = params.get("appVersion");
            String timeStam = params.get("timeStamp");
            String resVersion = params.get("resVersion");
			
            // 签名：
            // 租户+nonce+时间戳+接口版本+ app版本号+模板版本号+父栏目id+设备号id+source
            String baseUrl = StringUtils.buildSignKey(token, "/api/getColumnsDy");
            // Unlike the config signature, this one includes the parent column id. A key missing
            // from params is concatenated as the text "null".
            String signSrc = tenant + nonce + timeStam + params.get("version") + version + resVersion
				+ parentColumnId + params.get("deviceID") + params.get("source");
            String signature = SignUtil.sign(baseUrl, signSrc);
            String bodyMapForJson = ApiUrls.buildColumnsDyWithVersionUrl(params.get("sid"),
				parentColumnId, params.get("deviceID"),
				ReaderApplication.getInstace().configBean.EngineerSetting.version,
				params.get("uid"), params.get("source"),
				signature);

            // onStart comes before any onSuccess, including the immediate one with cached data.
            if (callBackListener != null) {
                callBackListener.onStart();//请求开始前通知
            }
			/*需要缓存时先返回本地缓存栏目，接口返回后再覆盖缓存*/
            String cacheData = configManager.getCachedColumnsJson(parentColumnId);
            // Example: cached "{...}" with needColmnCache true gives true, so the listener gets
            // the cached JSON now. An empty or null cache, or false, gives false.
            boolean isLoadLocal = (cacheData != null && cacheData.length() > 0 && needColmnCache);
            
            if (isLoadLocal && callBackListener != null){
                callBackListener.onSuccess(cacheData);
            }

            //异步请求栏目接口
            String signUrl = StringUtils.buildSignature(bodyMapForJson, null);
            configManager.columnsCall = ApiClient.getInstance().postColumnsRequest(signUrl, bodyMapForJson, params, nonce, token);
            // When isLoadLocal is true, the callback also sends no onError, so the listener only
            // ever sees the cached data.
            configManager.columnsCall.enqueue(new ColumnsResponseCallback(this, nonce, deviceID, isLoadLocal));

        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String paramString) {

    }
}
