/*
 * Loads a paged user block list for a list view in two asynchronous steps. Each public load method
 * sets the shared mode flags and retry counter; loadNewsListData then stores the paging position
 * and requests an app token. ListTokenCallback signs the common parameters with a key built from
 * that token and enqueues a Retrofit call. BlockListCallback decrypts and parses the reply, then
 * hands the list to the view. Most failure paths give the view an empty list instead. The flags
 * are read when a reply arrives, so the most recent load decides whether results go to getNewData
 * or getNextData.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.bean.UserBlockListBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.model.NewsListService;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserBlockListPresenter implements BasePresenter {


    /**
     * Used both as the log tag and as the message prefix in loadNewsListData.
     */
    private static final String TAG = "x20";
    private Context context;
    /**
     * This flag and isLoadingMore are not captured per request; callbacks read their current
     * values, so a newer load changes where a pending reply is routed.
     */
    boolean isNewData;
    boolean isLoadingMore;
    NewsColumnListView listView;
    /**
     * Overwritten by each successful token callback, so it holds only the latest list request;
     * cancelRequests cancels it.
     */
    Call blockCall;
    /**
     * Last row number passed to loadNewsListData; refreshNewsList reuses it.
     */
    int rowNumber = 0;
    public CacheManager cacheManager;
    private Call newsCall;
    private boolean isRefreshing;
    private ReaderApplication app;

    public int lastFileId;

    /**
     * The cache manager is taken from the application context, not from the context passed in.
     */
    public UserBlockListPresenter(Context context, NewsColumnListView listView, ReaderApplication app) {
        this.context = context;
        this.listView = listView;
        this.app = app;
        this.cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * Cancels and clears only the Retrofit calls held in fields; token requests already started
     * through RequestManager are not cancelled here.
     */
    public void cancelRequests() {
        if (null != newsCall) {
            newsCall.cancel();
            newsCall = null;
        }

        if (null != blockCall) {
            blockCall.cancel();
            blockCall = null;
        }
    }

    /**
     * Returns null when the cached "login" string is missing or blank; otherwise returns whatever
     * Account.objectFromData builds from it.
     */
    public Account loadAccount() {
        Account account = null;
        String jsonStr = cacheManager.getString("login");
        if (jsonStr != null && !jsonStr.trim().equals("")) {
            account = Account.objectFromData(jsonStr);
        }
        return account;
    }

    /**
     * Reloads with the stored lastFileId and rowNumber rather than from zero; isNewData set to
     * true sends the result to getNewData.
     */
    public void refreshNewsList() {
        isRefreshing = true;
        isLoadingMore = false;
        isNewData = true;
        retryCount = 0;
        loadNewsListData(lastFileId, rowNumber);
    }

    /**
     * isNewData false with isLoadingMore true is the only combination that sends results to
     * getNextData.
     */
    public void loadMoreNewsList(int lastFileId, int rowNumberThis) {
        isRefreshing = false;
        isLoadingMore = true;
        isNewData = false;
        retryCount = 0;
        loadNewsListData(lastFileId, rowNumberThis);
    }

    /**
     * Starts from 0, 0 and leaves isLoadingMore and isRefreshing unchanged; isNewData alone
     * already sends the result to getNewData.
     */
    public void reloadNewsList() {
        isNewData = true;
        retryCount = 0;
        loadNewsListData(0, 0);
    }

    /**
     * Reset by the three entry methods but not by loadNewsListData, so token retries add up across
     * one entry call.
     */
    public int retryCount = 0;

    /**
     * rowNumber and lastFileId are both captured in the callback when the load starts, so a newer
     * load does not change the values a pending request uses.
     */
    public void loadNewsListData(final int lastFileId, final int rowNumberThis) {
        Logger3.e(TAG, TAG + "loadNewsListData--time");
        this.lastFileId = lastFileId;
        this.rowNumber = rowNumberThis;
        // The token callback keeps this request's lastFileId and reads the just-stored rowNumber.
        RequestManager.getInstance().requestAppToken(new ListTokenCallback(this, lastFileId));
    }

    class ListTokenCallback implements RequestCallback<String> {

        /**
         * Same object as the enclosing presenter; BlockListCallback reaches the presenter state
         * through this field.
         */
        final UserBlockListPresenter presenter;

        final int lastFileId;

        final int rowNumber;

        ListTokenCallback(final UserBlockListPresenter presenter, int lastFileId) {
            this.presenter = presenter;
            this.lastFileId = lastFileId;
            // Read right after loadNewsListData stored rowNumberThis, so it equals that argument.
            this.rowNumber = presenter.rowNumber;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(String accessToken) {
            // The same map is later passed to getNewsList, so the request carries the nonce and
            // timestamp that went into the signature.
            HashMap<String, String> commonParamsMap = ApiUrls.buildCommonParams();
            try {
                String nonce = commonParamsMap.get("nonce");
                String deviceID = commonParamsMap.get("deviceID");
                String resVersion = commonParamsMap.get("resVersion");
                String appVersion = ReaderApplication.getInstace().configBean.EngineerSetting.appVersion;
                // sign the request parameters with a key derived from the token
                String sign = SignUtil.sign(StringUtils.buildSignKey(accessToken, "/api/getUserBlockList"), commonParamsMap.get("tenant") + nonce + commonParamsMap.get("timeStamp") + commonParamsMap.get("version") + appVersion + resVersion + commonParamsMap.get("uid") + rowNumber + lastFileId + commonParamsMap.get("deviceID") + commonParamsMap.get("source"));
                // The URL uses this callback's own rowNumber and lastFileId, the same values
                // concatenated into sign; for example, rowNumber 20 and lastFileId 0 add "200" to
                // the signed string.
                String urlFinal = ApiUrls.buildUserBlockListUrl(commonParamsMap.get("sid"), commonParamsMap.get("uid"), lastFileId, rowNumber, commonParamsMap.get("deviceID"), commonParamsMap.get("source"), sign);
                // The first argument is "1" when the application's olderVersion flag is set, else
                // "0".
                blockCall = NewsListService.getInstance().getNewsList(ReaderApplication.getInstace().olderVersion ? "1" : "0", urlFinal, commonParamsMap, accessToken, nonce);
                // The nonce and deviceID are passed along because the reply body is decrypted with
                // the same values.
                blockCall.enqueue(new BlockListCallback(this, nonce, deviceID));
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
                onError(e.getMessage());
            }
        }

        @Override
        public void onError(String error) {
            // A token failure reports an empty result to getNextData when loading more, otherwise
            // to getNewData.
            if (listView != null) {
                // Refresh and reload both set isNewData, so they reach getNewData; only
                // loadMoreNewsList reaches getNextData.
                if (isNewData || !isLoadingMore) {
                    listView.getNewData(new ArrayList<>());
                } else {
                    listView.getNextData(new ArrayList<>());
                }
            }
        }
    }

    /**
     * Every failure path below calls onFailure(null, null), which ignores both arguments and only
     * reports an empty list.
     */
    class BlockListCallback implements Callback {
        final ListTokenCallback listTokenCallback;
        final String nonce;
        final String deviceID;

        BlockListCallback(ListTokenCallback listTokenCallback, String nonce, String deviceID) {
            this.listTokenCallback = listTokenCallback;
            this.nonce = nonce;
            this.deviceID = deviceID;
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            if (listTokenCallback.presenter.listView != null) {
                // Uses the same routing as a successful reply, based on the presenter's current
                // flags.
                if (listTokenCallback.presenter.isNewData || !listTokenCallback.presenter.isLoadingMore) {
                    listTokenCallback.presenter.listView.getNewData(new ArrayList<>());
                } else {
                    listTokenCallback.presenter.listView.getNextData(new ArrayList<>());
                }
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            // A successful response with a null body counts as failure.
            if (response != null && response.isSuccessful()) {
                if (response.body() != null) {
                    // The body is turned into text with toString and then decrypted below.
                    final String body = response.body().toString();
                    if (body == null) {
                        // Returns without notifying the view, unlike the other failure paths.
                        return;
                    }
                    if (!StringUtils.isEmpty(body)) {
                        try {
                            //解密
                            String encodeData = StringUtils.decrypt(nonce, deviceID, body);
                            JSONObject jsonObject = new JSONObject(encodeData);
                            // A reply missing "success" or "msg" counts as failure.
                            if (!jsonObject.has("success") || !jsonObject.has("msg")) {
                                // Cancels the finished call, then reports an empty result.
                                call.cancel();
                                onFailure(null, null);
                                return;
                            }

                            // A false success flag either triggers a token retry or, for any other
                            // message, reports failure.
                            if (!jsonObject.optBoolean("success")) {
                                if (ApiUrls.containsToken(jsonObject.optString("msg"))) {
                                    // token rejected: drop the cached one and retry up to three times
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    // Retries reuse this request's lastFileId and the current
                                    // rowNumber. After three retries the failure is reported to
                                    // the view.
                                    if (listTokenCallback.presenter.retryCount < 3) {
                                        // retryCount is checked before it is incremented: values
                                        // 0, 1 and 2 each retry, and the fourth rejection, seen at
                                        // count 3, reports failure. Retries leave the mode flags
                                        // as they are, so routing stays the same.
                                        listTokenCallback.presenter.loadNewsListData(listTokenCallback.lastFileId, listTokenCallback.presenter.rowNumber);
                                        listTokenCallback.presenter.retryCount++;
                                    } else {
                                        onFailure(null, null);
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                                return;
                            } else {
                                try {
                                    // arrayListFromData catches its own parse errors, so this
                                    // catch sees only errors thrown by the view.
                                    ArrayList<UserBlockListBean> data = UserBlockListBean.arrayListFromData(jsonObject.optString("list"));
                                    // If the list view is gone, the parsed data is dropped without
                                    // notice.
                                    if (listTokenCallback.presenter.listView != null) {
                                        if (listTokenCallback.presenter.isNewData || !listTokenCallback.presenter.isLoadingMore) {
                                            listTokenCallback.presenter.listView.getNewData(data);
                                        } else {
                                            listTokenCallback.presenter.listView.getNextData(data);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }
                            }
                        } catch (Exception e) {
                            // Decryption and JSON parsing errors land here; they are logged and
                            // reported as an empty result.
                            Logger3.e("JSON", "JSON:" + e.getMessage());
                            onFailure(null, null);
                            return;
                        }
                    } else {
                        // An empty body string is treated as failure.
                        onFailure(null, null);
                    }
                } else {
                    // A successful response with a null body is reported as failure.
                    onFailure(null, null);
                }
            } else {
                // A null response or a non-successful HTTP status ends here.
                onFailure(null, null);
            }
        }
    }


}
