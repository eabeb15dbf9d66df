/*
 * Fetches the statistics of one article after an app token request succeeds. onSuccess takes the
 * common parameters for the article id, signs them under a key built from the received string and
 * the stat path, and enqueues the request with an ArticleStatResponseCallback that reports to the
 * same listener. onFailure hands the work back to NewsListPresenter.fetchArticleStat while the
 * shared firstLoad flag is still set.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import retrofit2.Call;

class ArticleStatCallback implements RequestCallback<String> {

    final NewsListPresenter presenter;

    final RequestCallback callBackListener;
    final String aid;
    /**
     * A one-element array, so clearing the flag here is seen by anything that holds the same
     * array.
     */
    final boolean[] firstLoad;

    ArticleStatCallback(final NewsListPresenter presenter, final RequestCallback callBackListener, final String aid, final boolean[] firstLoad) {
        this.presenter = presenter;
        this.callBackListener = callBackListener;
        this.aid = aid;
        this.firstLoad = firstLoad;
    }

    @Override
    public void onSuccess(String result) {
        if (callBackListener != null)
            callBackListener.onStart();

        HashMap<String, String> getMap = ApiUrls.buildCommonParamsWithLinkId(aid);

        try {
            String path = StringUtils.buildSignKey(result, "/api/getArticleStatDy");
            String nonce = getMap.get("nonce");
            String deviceIDValue = getMap.get("deviceID");
            String resUK = getMap.get("resVersion");

            // The fields are joined in a fixed order, from tenant through source, with the article
            // id between the resource version and the device id; changing the order changes the
            // sign.
            String sign_string = getMap.get("tenant") + nonce + getMap.get("timeStamp") + getMap.get("version");
            sign_string += getMap.get("appVersion") + resUK + aid + getMap.get("deviceID") + getMap.get("uid") + getMap.get("source");

            String sign = SignUtil.sign(path, sign_string);

            Call call;
            ApiService service = ServiceFactory.createService(ApiService.class);

            String url = ApiClient.getInstance().buildArticleStatUrl(getMap.get("sid"), aid, getMap.get("uid"), getMap.get("deviceID"), getMap.get("source"), "0", sign);

            call = service.getArticleStat(StringUtils.getBaseUrl(url, null), url, getMap.get("tenant"),
                    result, getMap.get("timeStamp"), nonce, getMap.get("uid"),
                    getMap.get("version"), getMap.get("UserAgent"));
            // The response body is decrypted with this same nonce and device id, and false lets
            // the result reach callBackListener.
            call.enqueue(new ArticleStatResponseCallback(this, nonce, deviceIDValue, false));

        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String result) {
        if (firstLoad[0]) {  //第一次失败，再请求一次
            Logger3.d("log", "第一次失败，再次请求一次.");
            presenter.fetchArticleStat(aid, callBackListener);
            firstLoad[0] = false;
        }
    }
}
