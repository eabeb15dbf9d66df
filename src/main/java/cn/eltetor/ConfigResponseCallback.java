/*
 * Handles the config reply that ConfigLoader requests and reports a ConfigCallBackBean. A good
 * reply is decrypted and parsed, then cached as JSON in appCache together with its theme color,
 * and set on the application before the listener is told. Replies with code 404 or 405 go straight
 * to the listener without being cached. A failed reply whose message names the token clears the
 * stored token and reloads while the shared retry count is below 3. Other failures fall back to
 * the last cached config, and the listener gets onFail only when there is none or it fails to
 * parse.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.ConfigCallBackBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ConfigResponseCallback implements Callback {
    final String nonce;
    final String deviceID;
    /**
     * ConfigLoader passes false. When true, onFailure does nothing and a normal reply is cached
     * without being reported.
     */
    final boolean finalIsLoadLocal;
    final ConfigLoader	loader;
    ConfigResponseCallback(final ConfigLoader loader, final String nonce,
                           final String deviceID,
                           final boolean finalIsLoadLocal) {
        this.loader = loader;
        this.nonce = nonce;
        this.deviceID = deviceID;
        this.finalIsLoadLocal = finalIsLoadLocal;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (!finalIsLoadLocal && loader.callBackListener != null) {
		/*加载本地缓存的配置数据，无需解密*/
            String cacheData = loader.configManager.appCache.getString("cache_config");
            // The literal text "null" counts as no cache, just like null or an empty string.
            if (cacheData != null && !"null".equalsIgnoreCase(cacheData) && cacheData.length() > 0) {
                try {
                    ConfigResponse configResponse = ConfigResponse.objectFromData(cacheData);
                    ConfigCallBackBean configCallBackBean = new ConfigCallBackBean();
                    configCallBackBean.configResponse = configResponse;
                    configCallBackBean.code = configResponse.code;

                    loader.callBackListener.onSuccess(configCallBackBean);
                } catch (Exception e) {

                    // If the cached config fails to parse, the listener receives onFail.
                    e.printStackTrace();
                    loader.callBackListener.onFail(null);
                }
            } else {
                loader.callBackListener.onFail(null);

            }
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }
		        /*接口返回结果需要解密*/
        String dataValue = response.body().toString();
        if (StringUtils.isEmpty(dataValue)) {
            onFailure(null, null);
            return;
        }

        try {
            // Decrypted with the nonce and deviceID that the request was sent with.
            String jsonObject= StringUtils.decrypt(nonce, deviceID, dataValue);
            ConfigResponse configResponse = ConfigResponse.objectFromData(jsonObject);
            if (configResponse != null) {
				/*404、405 状态码直接回调*/
                if ("404".equals(configResponse.code) || "405".equals(configResponse.code)) {
                    ConfigCallBackBean configCallBackBean = new ConfigCallBackBean();
                    configCallBackBean.configResponse = configResponse;
                    configCallBackBean.code = configResponse.code;
                    loader.callBackListener.onSuccess(configCallBackBean);
                } else if(configResponse!=null&&!configResponse.success&&!StringUtils.isEmpty(configResponse.msg)){
                    //token失效时，清除token并重新请求config，最多重试3次，放弃时不调用onSuccess()回调接口。
                    if(!configResponse.success){
                        if(ApiUrls.containsToken(configResponse.msg)){
                            loader.configManager.appCache.remove("app_token" ); //先清除缓存中失效的token

                            // The counter is shared with ConfigLoader.onError. Past 3 retries
                            // the reply counts as a failed one.
                            if(loader.configManager.configRetryCount<3){
                                AppLogger.i("log","第一次失败，再次请求一次.");
                                // Example: at count 0 the reload runs and the count becomes 1; at
                                // count 3 the reply goes to the cached fallback instead.
                                loader.configManager.loadConfig( loader.callBackListener);
                                loader.configManager.configRetryCount++;
                            } else {
                                onFailure(null, null);
                            }
                        }else{
                            // 不是token 失败，就表示用老的配置文件
                            onFailure(null, null);
                        }
                    }else{
                        // 不是token 失败，就表示用老的配置文件
                        onFailure(null, null);
                    }
                }else {
                    // Only replies handled here replace the cached config that the fallback reads.
                    loader.configManager.appCache.putString("cache_config", jsonObject);
				
					/*缓存主题色*/
				
                    if (configResponse.theme != null && !StringUtils.isEmpty(configResponse.theme.themeColor)) {
                        String themeColor = configResponse.theme.themeColor;
                        loader.configManager.appCache.putString("cache_config_theme_color", themeColor);
                    }
				
					/*回调*/
                    ReaderApplication.getInstace().configresponse = configResponse;
                    if (!finalIsLoadLocal) {
                        if (loader.callBackListener != null) {
                            ConfigCallBackBean configCallBackBean = new ConfigCallBackBean();
                            configCallBackBean.configResponse = configResponse;
                            configCallBackBean.code = configResponse.code;
                            loader.callBackListener.onSuccess(configCallBackBean);
                        }
                    }
                }
            } else {
                onFailure(null, null);
            }
        } catch (Exception e) {
            // Decryption and parse errors go to the cached fallback.
            onFailure(null, null);
            e.printStackTrace();
        }

    }
}
