/*
 * Looks up the device's IP-based location from the server and stores it on the application object.
 * requestIpLocation returns early when the privacy agreement, the location permission or the
 * automatic location switch is off, or when a result is already stored. Otherwise it obtains an
 * app token asynchronously, signs the request from the common parameters and the token, and sends
 * it through Retrofit. It then decrypts the body with the nonce and device ID and copies the
 * location fields to ReaderApplication. A successful bean is kept in
 * ReaderApplication.iplbsAddressBean and passed to the registered listener; token errors drop the
 * cached token and rerun the whole request a limited number of times.
 */
package com.galvovex.fangcheng.common;

import cn.eltetor.ServerConfig;
import cn.eltetor.ApiService;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.ServiceFactory;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.IPLBSAddressBean;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IpLocationManager {
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance rather than a partly constructed one.
     */
    private static volatile IpLocationManager instance;
    ReaderApplication app = ReaderApplication.getInstace();

    public static IpLocationManager getInstance() {
        if (instance == null) {
            synchronized (IpLocationManager.class) {
                if (instance == null) {
                    instance = new IpLocationManager();
                }
            }
        }
        return instance;
    }

    // 构建 IP 定位接口地址
    private static String buildIpUrl(String sid, String deviceID, String source, String sign) {
        // Values are appended as given, giving for example base +
        // "/api/appIPLBSAddress?sid=S&deviceID=D&source=4&sign=G".
        return ServerConfig.getInstance().getBaseUrl() + "/api/appIPLBSAddress?sid=" + sid +
                "&deviceID=" + deviceID +
                "&source=" + source +
                "&sign=" + sign;
    }

    /**
     * Dropping the singleton makes the next getInstance build a new object with no service, no
     * listener and retryCount 0; callers still holding this object can keep using it.
     */
    public void reset() {
        ipDataListener = null;
        if (instance != null) {
            instance = null;
        }
    }


    public interface IpDataListener {
        void onIpDataReceived(IPLBSAddressBean bean);
    }

    private IpDataListener ipDataListener;
    private ApiService ipService = null;
    /**
     * Counts token-error reruns made by this object; only replacing the instance starts the count
     * again.
     */
    public int retryCount = 0;

    public void requestIpLocation() {
        //未同意隐私协议或未开启定位权限
        if (!ReaderApplication.getInstace().isAgreePrivacy || !ReaderApplication.getInstace().configBean.OverallSetting.open_location_permission) {
            reset();
            return;
        }
        // Once a successful lookup has stored iplbsAddressBean, later calls end here before any
        // network work.
        if (!ReaderApplication.getInstace().configBean.ListFunctionSetting.isAutoCheckLocationColumn || ReaderApplication.iplbsAddressBean != null) {
            reset();
            return;
        }
        // The token request is asynchronous; onSuccess receives the token string, which is used
        // both for signing and as a request argument.
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {

                HashMap<String, String> commonParams = ApiUrls.buildCommonParams();

                try {
                    String nonce = commonParams.get("nonce");
                    // The signing key is these common parameters joined in exactly this order, so
                    // reordering them changes every signature.
                    String tenant = commonParams.get("tenant") + nonce + commonParams.get("timeStamp") + commonParams.get("version")
                            + commonParams.get("appVersion") + commonParams.get("resVersion") + commonParams.get("deviceID") + commonParams.get("source");
                    String signContent = StringUtils.buildSignKey(response, "/api/appIPLBSAddress");
                    String sign = SignUtil.sign(signContent, tenant);

                    // The Retrofit service is created on first use and reused by later requests
                    // from this object.
                    if (ipService == null) {
                        ipService = ServiceFactory.createService(ApiService.class);
                    }

                    String sid = commonParams.get("sid");
                    String deviceID = commonParams.get("deviceID");
                    String source = "4";
                    String address = buildIpUrl(sid, deviceID, source, sign);

                    // Both the signed form and the plain address go to the service call, together
                    // with header values taken from the same common parameters that were used for
                    // signing.
                    String encryptAddress = StringUtils.signUrl(address, null);

                    Call<String> call = ipService.getIpLbsAddress(encryptAddress, address, commonParams.get("tenant"),
                            response, commonParams.get("timeStamp"), nonce, commonParams.get("version"),
                            commonParams.get("UserAgent"));

                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response != null && response.isSuccessful()) {
                                String result = response.body().toString();
                                if (!StringUtils.isBlank(result)) {
                                    try {
                                        // Decryption uses the nonce and deviceID captured when the
                                        // request was built, so it must match the parameters of
                                        // this particular call.
                                        String decodeString = StringUtils.decrypt(nonce, deviceID, result);
                                        JSONObject jsonObject = new JSONObject(decodeString);
                                        // A body that has both "success" and "msg" is always
                                        // treated as an error envelope and ends at the return
                                        // below. A false success with a token message removes the
                                        // cached "app_token" and reruns; any other case reaches
                                        // onFailure, which only logs. A bean is therefore parsed
                                        // only from bodies that lack one of those keys.
                                        if (jsonObject.has("success") && jsonObject.has("msg")) {
                                            if (!jsonObject.optBoolean("success")) {
                                                if (ApiUrls.containsToken(jsonObject.optString("msg"))) {
                                                    CacheManager.get(ReaderApplication.applicationContext).remove("app_token");
                                                    // Counter values 0, 1 and 2 pass this check, so this
                                                    // object reruns the request at most three times for
                                                    // token errors.
                                                    if (retryCount < 3) {
                                                        requestIpLocation();
                                                        retryCount++;
                                                    }
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            } else {
                                                onFailure(null, null);
                                            }
                                            return;
                                        }
                                        // The location fields are copied to the application even
                                        // when bean.isSuccess() is false; only storing the bean
                                        // and notifying the listener wait for success.
                                        IPLBSAddressBean bean = IPLBSAddressBean.objectFromData(decodeString);
                                        ReaderApplication.getInstace().province = bean.getProvince();
                                        ReaderApplication.getInstace().nation = bean.getNation();
                                        ReaderApplication.getInstace().city = bean.getCity();
                                        ReaderApplication.getInstace().ip = bean.getIp();
                                        ReaderApplication.getInstace().district = bean.getDistrict();
                                        Logger3.i("ipaddress", "==========" + bean);
                                        if (bean.isSuccess()) {
                                            ReaderApplication.iplbsAddressBean = bean;
                                            if (ipDataListener != null) {
                                                ipDataListener.onIpDataReceived(ReaderApplication.iplbsAddressBean);
                                            }
                                        }

                                    } catch (Exception e) {
                                        // Decryption or JSON errors are logged, and onFailure then
                                        // logs again; nothing is retried.
                                        Logger3.e("JSON", "JSON:" + e.getMessage());
                                        onFailure(null, null);
                                    }
                                } else {
                                    // A blank body ends the attempt with only this log line.
                                    Logger3.i("ipaddress:", "result is blank!");
                                }
                            } else {
                                Logger3.i("ipaddress:", "result is failure!");
                                onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            Logger3.i("ipaddress:", "result is failure!");
                        }
                    });
                } catch (GeneralSecurityException e) {
                    // A signing or encryption failure ends the attempt before anything is sent.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                Logger3.i("ipaddress:", msg);

            }
        });
    }

    /**
     * The listener is called only after a successful bean has been stored, and reset clears it.
     */
    public void setIpDataListener(IpDataListener listener) {
        this.ipDataListener = listener;
    }

}
