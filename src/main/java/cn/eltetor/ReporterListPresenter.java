/*
 * Presenter for a paged reporter list that also sends follow and reporter-info requests. A list
 * load goes through requestNewsList, which records the page position and requests an app token;
 * ListTokenCallback then signs and enqueues the list call. refresh, loadMore and loadFirstPage set
 * the mode flags and clear retryCount before loading. A follow request is sent once more after the
 * cached token is dropped. Reporter-info failures reach the caller wrapped in a
 * BaoLiaoReporterBean.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.model.BaoLiaoReporterBean;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Drives a reporter list view plus the reporter follow and info requests. Paging state lives in
 * the fields below and is read by ListTokenCallback and ReporterListResponseCallback.
 */
public class ReporterListPresenter implements BasePresenter {
    private static final String TAG = "zy";

    /**
     * Can be null, which ListTokenCallback checks before it delivers an empty list.
     */
    NewsListView view;

    private Context context;

    private ReaderApplication app;
    public CacheManager cache;

    /**
     * Package-private so ListTokenCallback can read it into both the signature and the URL.
     */
    int rowNumber = 0;
    public int lastFileID;
    /**
     * Reset by refresh, loadMore and loadFirstPage. ReporterListResponseCallback stops retrying an expired
     * token once this reaches 3.
     */
    public int retryCount = 0;
    public String listType = "1";

    /**
     * Assigned by ListTokenCallback once the token arrives, not by this class.
     */
    Call listCall;
    private Call infoCall;

    boolean refreshing;     // 是否是刷新
    boolean loadingMore;    // 是否是加载更多
    private boolean reloading;

    public ReporterListPresenter(Context context, NewsListView newsColumnListView) {
        this.context = context;
        this.view = newsColumnListView;
        this.app = ReaderApplication.getInstace();
        this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * Each call is cancelled and then nulled, so calling this again does nothing to calls that are
     * already cancelled.
     */
    public void cancelRequests() {
        if (infoCall != null) {
            infoCall.cancel();
            infoCall = null;
        }
        if (listCall!= null){
            listCall.cancel();
            listCall = null;
        }
    }

    /**
     * Public entry point: the first attempt passes retried as false, which allows at most one
     * token retry.
     */
    public void followReporter(final String flag,final String toUid,final RequestCallback<String> callback){
        followReporter(flag, toUid, callback, false);
    }

    private void followReporter(final String flag,final String toUid,final RequestCallback<String> callback, final boolean retried){
        HashMap<String, String> commonParams = ApiUrls.buildCommonParams();

        final String url = ApiUrls.buildUserReporterFollowUrl();
        String fromUid = commonParams.get("uid");
        // The key is a plain concatenation with no separator. For example, fromUid "12", toUid
        // "34" and flag "1" give "12341".
        String requestKey = fromUid + toUid+flag;
        HashMap<String, String> params = new HashMap<>();
        params.put("sid", commonParams.get("sid"));
        // uid and from_uid both carry the current user's uid from the common parameters.
        params.put("uid", commonParams.get("uid"));
        params.put("from_uid", fromUid);
        params.put("to_uid", toUid);
        params.put("type", flag);
        params.put("deviceID", commonParams.get("deviceID"));
        params.put("source", commonParams.get("source"));
        RequestManager.getInstance().requestWithRetry(url, "/userReport/userReporterFollow", params, requestKey, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // An empty or null body fires neither callback.
                if (!StringUtils.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String msg = jsonObject.optString("msg", "");
                        if (jsonObject.has("success")) {
                            boolean success = jsonObject.optBoolean("success");
                            if (success) {
                                if (callback != null) {
                                    callback.onSuccess(msg);
                                }
                            } else {            // 如果服务器返回错误，重试（token失效）
                                // The cached "app_token" is removed before the same follow request
                                // is sent again once with the same arguments.
                                if (ApiUrls.containsToken(msg) && !retried) {
                                    CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
                                    followReporter(flag,toUid,callback, true);
                                } else {
                                    // This is the anonymous callback's onFailure, which forwards
                                    // msg to the caller's callback.
                                    this.onFailure(msg);
                                }
                            }
                        } else {
                            // A reply with no "success" key is treated as a failure and passes on
                            // its msg, which may be empty.
                            this.onFailure(msg);
                        }
                    } catch (Exception e) {
                        Logger3.e("JSON", "JSON:" + e.getMessage());
                        // Parse errors reach the caller as the exception message.
                        this.onFailure(e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                if (callback != null) {
                    callback.onFailure(result);
                }
            }
        });
    }
    /**
     * 获取账号数据
     */
    public Account getAccount() {
        // Returns null when the cached login is missing or blank. Otherwise the Account is built
        // from that cached string.
        String loginCache = cache.getString("login");
        if (loginCache == null || loginCache.trim().equals("")) {
            return null;
        }
        Account account = Account.objectFromData(loginCache);
        return account;
    }

    /**
     * 刷新的时候使用
     */
    public void refresh() {
        // Re-requests the page described by the current lastFileID and rowNumber, not the first
        // page.
        reloading = true;
        loadingMore = false;
        refreshing = true;
        this.retryCount = 0;
        requestNewsList(lastFileID, rowNumber);
    }

    /**
     * 加载下一页
     */
    public void loadMore(int lastFileID, int thisRowNumber) {
        reloading = false;
        loadingMore = true;
        refreshing = false;
        this.retryCount = 0;
        requestNewsList(lastFileID, thisRowNumber);
    }

    /**
     * Only refreshing is set here. loadingMore and reloading keep their earlier values, and the
     * position restarts at file ID 0 and row 0.
     */
    public void loadFirstPage() {
        refreshing = true;
        this.retryCount = 0;
        requestNewsList(0, 0);
    }

    @Override
    public void onDestroy() {

    }
    /**
     * 获取记者信息
     */
    public void fetchReporterInfo(final String reporterId, final RequestCallback<BaoLiaoReporterBean> callback) {
        HashMap<String, String> commonPars = ApiUrls.buildCommonParams();

        // Clears RequestManager's shared retry counter before this request.
        RequestManager.getInstance().retryCount = 0;

        String requestKey = commonPars.get("uid")+reporterId;

        RequestManager.getInstance().signedGetRequest("/userReport/getUserReporterInfo"
                , ApiUrls.buildUserReporterInfoUrl(commonPars.get("sid"),reporterId, commonPars.get("uid"))
                , requestKey, new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        // An empty or null body fires neither callback.
                        if (result != null && result.length() > 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // A missing "success" key counts as false, so it takes the failure
                                // path with the server's msg.
                                boolean success = jsonObject.optBoolean("success", false);
                                if (success) {
                                    BaoLiaoReporterBean info = BaoLiaoReporterBean.objectFromData(jsonObject.optString("info"));
                                    if (callback != null) {
                                        callback.onSuccess(info);
                                    }
                                } else {
                                    // Resolves to the anonymous callback's onFailure, which wraps
                                    // the message in a new BaoLiaoReporterBean via setMsg.
                                    onFailure(jsonObject.optString("msg", ""));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Parse errors are reported with an empty message.
                                onFailure("");
                            }
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        if (callback != null) {
                            BaoLiaoReporterBean reporterBean = new BaoLiaoReporterBean();
                            reporterBean.setMsg(result);
                            callback.onFailure(reporterBean);
                        }
                    }
                });

    }

    /**
     * 请求列表数据
     */
    public void requestNewsList(final int fileID, final int rowNumber) {
        Logger3.e(TAG, TAG + "loadNewsListData--time");
        // Both fields are stored before the token request, because ListTokenCallback reads
        // presenter.rowNumber only when the token arrives. refresh depends on them to repeat this
        // page.
        this.lastFileID = fileID;
        this.rowNumber = rowNumber;

        // 首先获取app_token
        RequestManager.getInstance().requestAppToken(new ListTokenCallback(this, fileID));
    }
}
