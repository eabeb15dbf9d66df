/*
 * Runs once an app token is available and starts the signed, encrypted config request. It signs
 * the common parameters with a key derived from the token and the config endpoint path, and builds
 * the encrypted body through ApiClient. The call is stored in ConfigManager so that cancelRequests
 * can stop it. The reply goes to ConfigResponseCallback. A failed token request is retried through
 * ConfigManager.loadConfig while the shared retry counter is below 3.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class ConfigLoader implements RequestCallback<String> {
    final ConfigManager configManager;
    final RequestCallback callBackListener;

    ConfigLoader(final ConfigManager configManager,
                 final RequestCallback callBackListener) {
        this.configManager = configManager;
        this.callBackListener = callBackListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String token) {
        // onStart is sent before the parameters are built, whereas the column loaders send it just
        // before the request.
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String nonce = params.get("nonce");
        String deviceID = params.get("deviceID");
        String tenant = params.get("tenant");
        String version = params.get("appVersion");
        String timeStam = params.get("timeStamp");
        String resVersion = params.get("resVersion");

        String baseUrl = StringUtils.buildSignKey(token, "/api/getConfigDy");
        try {
            // 签名：租户 nonce 时间戳 接口版本 app版本号 模板版本号 设备号id source
            String signSrc = tenant + nonce + timeStam
                    + params.get("version") + version
                    + resVersion + deviceID
                    + params.get("source");
            String signature = SignUtil.sign(baseUrl, signSrc);
			
            // A new service replaces the one created along with ConfigManager before each config
            // request.
            configManager.apiService = ServiceFactory.createService(ApiService.class);
            String bodyMapForJson = ApiClient.getInstance().buildEncryptedParams(params.get("sid"),
				params.get("uid"), params.get("deviceID"),
				params.get("source"),
				signature);
            
             String signUrl = StringUtils.buildSignature(bodyMapForJson,null);
              // Besides the signed URL and the body, tenant, token, timestamp, nonce, version and
              // user agent are passed as separate arguments.
              configManager.configCall = configManager.apiService.getConfig(signUrl,bodyMapForJson,params.get("tenant"), token,
               params.get("timeStamp"),params.get("nonce"),
               params.get("version"),params.get("UserAgent"));

            // false means that failures fall back to the cached config and that success is
            // reported.
            configManager.configCall.enqueue(new ConfigResponseCallback(this, nonce, deviceID, false));
        } catch (GeneralSecurityException e) {
            // A signing failure is logged and the listener is told, as a failed config reply tells it.
            e.printStackTrace();
            if (callBackListener != null) {
                callBackListener.onFail(null);
            }
        }
    }

    @Override
    public void onError(String paramString) {
        // Token failures retry at most 3 times, using the same counter as ConfigResponseCallback;
        // then the caller is told, as a failed config reply tells it.
        if (configManager.configRetryCount < 3) {
            AppLogger.i("log", "第一次失败，再次请求一次.");
            // Example: with configRetryCount at 2, one more reload runs and the count becomes 3,
            // so the next failure reaches onFail.
            configManager.loadConfig(callBackListener);
            configManager.configRetryCount++;
        } else if (callBackListener != null) {
            callBackListener.onFail(null);
        }
    }
}
