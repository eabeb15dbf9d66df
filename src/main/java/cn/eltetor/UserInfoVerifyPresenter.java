/*
 * Runs one verification per call. It asks RequestManager for an app token, signs the common
 * parameters plus code and name with a key built from that token, posts the signed URL, and
 * decrypts the reply with the same nonce and deviceID. A reply that mentions the token clears the
 * cached app_token and restarts the whole flow, up to three times, counted in the shared
 * retryCount. Every failure path ends in onFail, which builds a JSON reply by hand, so the view
 * always parses a single format.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.net.URLEncoder;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks a registering user's identity code and name with api/verifyBaseUserInfo. The decrypted
 * reply goes to the view as it is; a failed call hands it a reply with success false.
 */
public class UserInfoVerifyPresenter implements BasePresenter {
    private final UserInfoVerifyView view;
    /**
     * Counts the token retries made so far. It is shared by all calls on this presenter and set
     * back to zero once a reply or a failure reaches the view.
     */
    private int retryCount = 0;

    public UserInfoVerifyPresenter(UserInfoVerifyView view) {
        this.view = view;
    }

    public void verifyUserInfo(final String code, final String name) {
        view.showLoading();
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onSuccess(String token) {
                HashMap<String, String> params = ApiUrls.buildCommonParams();
                final String nonce = params.get("nonce");
                final String deviceID = params.get("deviceID");
                try {
                    // The signed text joins the fields in a fixed order using the raw code and
                    // name, while the URL below carries them URL-encoded.
                    String sign = SignUtil.sign(StringUtils.buildSignKey(token, "/api/verifyBaseUserInfo"), params.get("tenant") + nonce
                            + params.get("timeStamp") + params.get("version") + params.get("appVersion") + params.get("resVersion")
                            + code + name + deviceID + params.get("source"));
                    String url = ServerConfig.getInstance().getBaseUrl() + "/" + AppConstants.apiVerifyBaseUserInfo + "sid=" + params.get("sid")
                            + "&code=" + URLEncoder.encode(code, "UTF-8") + "&name=" + URLEncoder.encode(name, "UTF-8")
                            + "&deviceID=" + deviceID + "&source=" + params.get("source") + "&sign=" + sign;
                    ApiService service = ServiceFactory.createService(ApiService.class);
                    Call<String> call = service.postSignedRequest(StringUtils.getSignKey(url, null), url, params.get("tenant"), token,
                            params.get("timeStamp"), nonce, params.get("version"), params.get("UserAgent"));
                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            view.hideLoading();
                            // A non-success reply is treated like a null body; either way onFail
                            // receives the HTTP status message.
                            String body = response.isSuccessful() ? response.body() : null;
                            if (StringUtils.isNull(body)) {
                                onFail(response.message());
                                return;
                            }
                            String result = StringUtils.decrypt(nonce, deviceID, body);
                            // A retry calls verifyUserInfo again, so showLoading runs once more
                            // and a new token is requested. When the fourth reply still mentions
                            // the token, its text goes to the view unchanged.
                            if (ApiUrls.containsToken(result) && retryCount < 3) {
                                retryCount++;
                                CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                verifyUserInfo(code, name);
                                return;
                            }
                            retryCount = 0;
                            view.verifyResult(result);
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            view.hideLoading();
                            onFail(t.getMessage());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Signing and URL-encoding errors are reported the same way as a failed call.
                    onFail(e.getMessage());
                }
            }

            @Override
            public void onFail(String msg) {
                retryCount = 0;
                view.hideLoading();
                // Double quotes in msg become apostrophes so the hand-built JSON stays valid. An
                // empty msg falls back to a fixed default message.
                view.verifyResult("{\"success\":false,\"msg\":\"" + (StringUtils.isEmpty(msg) ? "验证失败" : msg.replace("\"", "'")) + "\"}");
            }
        });
    }

    @Override
    public void onDestroy() {
    }
}
