/*
 * Fetches a mall URL, article statistics and a signed payload over the network and hands each
 * result to a view callback. The home view comes from the constructor, while the sign view and
 * article view are set later and are read only when a response arrives, so a result with no view
 * set is dropped. Each load method starts its own independent request. Only the mall URL request
 * is kept in pendingCall, which is what cancelRequest cancels.
 */
package com.galvovex.fangcheng.jifenMall;

import cn.eltetor.ServerConfig;
import cn.eltetor.ApiService;
import cn.eltetor.ArticleStatView;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.ServiceFactory;
import cn.eltetor.SignResultView;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.model.CiticbankSignBean;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailModel;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditPresenter implements BasePresenter {
    public CacheManager pageCache = CacheManager.getInstance(ReaderApplication.applicationContext);
    private HomeMallView homeView;
    /**
     * Holds the call started by loadMallUrl, the only request this presenter can cancel; it is not
     * cleared when that request finishes.
     */
    private Call pendingCall;

    SignResultView citicbankView;
    ArticleStatView articleView;

    public CreditPresenter(HomeMallView homeView) {
        this.homeView = homeView;
    }

    /**
     * Appends sid, then uid and redirect only when non-empty, and xkydeviceid every time; a null
     * deviceID is appended as the text null. Example: uid 42, empty redirect and deviceID abc give
     * base + /api/getMall?sid=…&uid=42&xkydeviceid=abc.
     */
    private String buildMallUrl(String uid, String redirect, String deviceID) {
        String mallUrl = ServerConfig.getInstance().getBaseUrl() + "/api/getMall?sid=YOUR_SITE_ID";
        if (!StringUtils.isEmpty(uid)) {
            mallUrl += ("&uid=" + uid);
        }
        mallUrl += ("&xkydeviceid=" + deviceID);
        if(!StringUtils.isEmpty(redirect)){
            mallUrl += ("&redirect=" + redirect);
        }
        return mallUrl;
    }

    public void cancelRequest() {
        // Nulling after cancel makes a repeated call a no-op until the next loadMallUrl.
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
    }

    /**
     * Start and failure events are ignored, so the article view hears only about non-empty
     * successful responses.
     */
    public void loadArticleStat(String postId) {
        NewsDetailModel.getInstance().fetchArticleStat("1", postId, new RequestCallback() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(Object json) {
                // The callback is raw, so the payload is cast here; a non-String payload would
                // throw ClassCastException.
                String result = (String) json;
                if (!StringUtils.isEmpty(result) && articleView != null) {
                    // 获取文章统计计数
                    ArticalStatCountBean articalStatCount = ArticalStatCountBean.objectFromData(result);

                    articleView.getArticleStatCount(articalStatCount);
                }
            }
            @Override
            public void onFail(Object msg) {

            }
        });

    }

    /**
     * Posts the parameters from buildSignParams and reports back to the sign view whenever one is
     * set: null for a network failure or an empty body, otherwise the parsed bean.
     */
    public void loadCiticbankSign() {
        ApiService service = ServiceFactory.createService(ApiService.class);
        HashMap<String, String> params = buildSignParams();

        String key = StringUtils.buildRequestKey(null,params);
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/getCiticbankSignAndEncryptBody";

        Call call = service.request(key, url, params, WebViewUtils.buildUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {
                if (citicbankView != null) {
                    citicbankView.onSignResult(null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (response.body() == null) {
                    if (citicbankView != null) {
                        citicbankView.onSignResult(null);
                    }
                    return;
                }
                String json = response.body().toString();

                CiticbankSignBean bean = CiticbankSignBean.objectFromData(json);
                if (citicbankView != null) {
                    citicbankView.onSignResult(bean);
                }
            }
        });
    }

    /**
     * Without an account the fields default to uid 0 and an empty mobile. The signed text joins
     * the site id, the digit 4, the mobile and the uid in that order, the same sid and sources
     * values that are sent alongside; uid 7 with mobile m signs site id + 4 + m + 7. If encryption
     * throws, the trace is printed and sign goes into the map as null.
     */
    public HashMap<String, String> buildSignParams() {
        String key = "YOUR_SECRET_KEY";
        HashMap<String, String> params = new HashMap<>();
        String uid = "0";
        String mobile = "";
        Account user = ReaderApplication.getInstace().getAccountInfo();
        if (user != null) {
            uid = user.getUid() + "";
            mobile = user.getMobile();
        }
        String sign = null;
        try {
            sign = SignUtil.encrypt(key, "YOUR_SITE_ID" + 4 + mobile + uid);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        params.put("sid", "YOUR_SITE_ID");
        params.put("uid", uid);
        params.put("mobile", mobile);
        params.put("sources", "4");
        params.put("sign", sign);
        return params;
    }


    /**
     * Reports to the home view in three ways: the decrypted mallUrl when the response has success
     * true, null when success is false or the JSON parsing, field lookup or decryption throws, and
     * an empty string when the request itself fails.
     */
    public void loadMallUrl(String uid, String redirect) {
        String key = "YOUR_SECRET_KEY";

        HashMap<String, String> params = ApiUrls.buildCommonParams();
        // Keeping the returned call lets cancelRequest stop this request.
        pendingCall = RequestManager.getInstance().simpleGet(buildMallUrl(uid, redirect, params.get("deviceID")), new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String json) {
                String realUrl = null;
                try {
                    JSONObject result = new JSONObject(json);
                    boolean success = result.getBoolean("success");
                    if (success) {
                        realUrl = SignUtil.decrypt(key, result.getString("mallUrl"));
                    }
                    Logger3.e("getHomeMallUrl", "-getHomeMallUrl-realUrl-" + realUrl);
                } catch (Exception e) {
                }
                if (homeView != null) {
                    homeView.getHomeMallUrl(realUrl);
                }
            }

            @Override
            public void onFail(String msg) {
                if (homeView != null) {
                    homeView.getHomeMallUrl("");
                }
            }
        });
    }

    /**
     * The view is read when the response arrives, so it may be set after loadCiticbankSign starts.
     */
    public void setCiticbankView(SignResultView citicbankView) {
        this.citicbankView = citicbankView;
    }

    public void setArticleView(ArticleStatView articleView) {
        this.articleView = articleView;
    }

    @Override
    public void onDestroy() {

    }
}
