/*
 * Coordinates the activity-screen requests: each load method asks RequestManager for an app token
 * with a callback object, whose code signs and sends the request while a response callback
 * decrypts the reply and reports to newsColumnView or to a caller's listener. The presenter holds
 * the state these helpers share: the paging position (lastFileId, lastRowNumber, mineFlag), the
 * new-data and load-more flags that pick which view method receives a list, the call handles used
 * for cancellation, and a single retryCount that caps token retries for every request kind. Only
 * loadSportInfo and refresh reset that counter, and retries re-enter through methods that leave it
 * alone.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.bean.ActivitesGroupBean;
import com.galvovex.fangcheng.activites.bean.SportDetailBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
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

public class ActivityPresenter implements BasePresenter {
    private final static String TAG = "zs";
    /**
     * View that receives results; the callbacks check it for null before each call.
     */
    ActivitesView newsColumnView;
    /**
     * Column ID sent in the activity-list URL.
     */
    int columnId;

    private Context context;
    private boolean isRefreshRequest;
    /**
     * True for refresh and loadNextPage, false for loadMoreFrom; when true, the list callback
     * always uses getNewData.
     */
    boolean isNewDataRequest;
    /**
     * Flag reused by loadMoreFrom and loadNextPage; only refresh updates it, since
     * loadActivityList's parameter of the same name shadows this field.
     */
    int mineFlag;
    private int pageIndex = 0;
    private String urlParams = "";
    /**
     * Shared by all request types; token retries stop once it reaches 3.
     */
    public int retryCount = 0;
    public int lastFileId;
    /**
     * Row number of the current page request; loadActivityList sets it before the loader reads it
     * for signing and for the URL.
     */
    public int lastRowNumber = 0;
    Call activeListCall;   //活动列表
    private Call groupCall;   //分类
    /**
     * Also written by SportInfoLoader, so a sport-info request replaces the handle of a pending
     * detail request.
     */
    Call detailCall;   //活动详情
    Call sataCall;
    Call cancelCall;  //取消活动

    /**
     * 加载更多标志
     */
    boolean isLoadMoreRequest;
    private ReaderApplication readerApp;
    /**
     * Holds the cached login and app token; the callbacks remove "app_token" from it on a
     * token-related rejection.
     */
    public CacheManager cacheManager;

    public ActivityPresenter(Context context, ActivitesView newsColumnListView, int columnID, ReaderApplication readApp) {
        this.context = context;
        newsColumnView = newsColumnListView;
        columnId = columnID;
        this.readerApp = readApp;
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * 加载运动信息
     */
    public void loadSportInfo(String sportID, RequestCallback<SportDetailBean> callBackListener) {
        // Starts a fresh retry budget for this request; the retry path in SportInfoCallback goes
        // straight to RequestManager, so the budget is not reset again.
        retryCount = 0;
        RequestManager.getInstance().requestAppToken(new SportInfoLoader(this,sportID,callBackListener));
    }

    /**
     * 加载活动列表
     */
    public void loadActivityList(final int mineFlag, final int lastFileID, int thisRowNumber) {
        // Paging values are stored before the token request so ActiveListLoader, a later retry and
        // loadNextPage all see them.
        this.lastFileId = lastFileID;
        this.lastRowNumber = thisRowNumber;
        // Logging only; getAccountInfo parses the cached login on every call, twice here when an
        // account exists.
        if (getAccountInfo() != null) {
            Logger3.d("====getAccountInfo().getUid()=", "" + getAccountInfo().getUid());
        }
        Logger3.d("=====urlParams===uid==" + urlParams, "");
        // Unlike refresh, this touches neither retryCount nor the request flags, which is what
        // lets ActiveListCallback call it for a retry without resetting the limit.
        RequestManager.getInstance().requestAppToken(new ActiveListLoader(this,lastFileID,mineFlag));
    }

    /**
     * 取消报名
     */
    public void cancelActive(String aid, RequestCallback<String> callBackListener) {
        // The listener gets onSuccess with the server message, or onFailure with a message or an
        // empty string; retryCount is not reset here.
        RequestManager.getInstance().requestAppToken(new CancelActiveLoader(this,aid,callBackListener));
    }



    /**
     * 加载活动详情
     */
    public void loadActivityDetail(String aid) {
        // The result goes to newsColumnView.getActivitesDetailsData; retryCount is left as it is.
        RequestManager.getInstance().requestAppToken(new ActiveDetailLoader(this,aid));
    }

    /**
     * 加载分类
     */
    public void loadActivitesGroup() {
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onSuccess(String token) {
                HashMap<String,String> paramsMap=ApiUrls.buildCommonParams();
                try {
                    String nonce = paramsMap.get("nonce");
                    String deviceID=paramsMap.get("deviceID");
                    String resVersion=paramsMap.get("resVersion");
                    // The group request signs only the common fields, with no item ID, against the
                    // group endpoint path.
                    String sign = SignUtil.sign(StringUtils.buildSignKey(token, "/activity/getGroup"), paramsMap.get("tenant")+nonce+paramsMap.get("timeStamp")+ paramsMap.get("version")+paramsMap.get("appVersion")+resVersion+paramsMap.get("deviceID")+paramsMap.get("source"));
                    ApiService mApiService = ServiceFactory.createService(ApiService.class);
                    String url = ApiUrls.buildGroupUrl(paramsMap.get("deviceID"), paramsMap.get("source"), paramsMap.get("sid"), sign);
                    String body = StringUtils.getSignKey(url, null);
                    groupCall = mApiService.postSignedRequest(body, url, paramsMap.get("tenant"), token, paramsMap.get("timeStamp"), nonce, paramsMap.get("version"), paramsMap.get("UserAgent"));
                    // nonce and deviceID are effectively final locals captured here so the reply
                    // can be decrypted.
                    groupCall.enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (newsColumnView != null) {
                                // Null tells the view that the group load failed.
                                newsColumnView.getActivitesGroup(null);//请求失败
                            }
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                String result = response.body().toString();
                                if (!StringUtils.isNull(result)) {
                                    try {
                                        String decryptBody = StringUtils.decrypt(nonce, deviceID, result);
                                        JSONObject jsonObject = new JSONObject(decryptBody);
                                        if (jsonObject.has("success") && jsonObject.has("msg")) {
                                            boolean isSuccess = jsonObject.optBoolean("success");
                                            String msg = jsonObject.optString("msg");
                                            if (!isSuccess) {
                                                if (ApiUrls.containsToken(msg)) {
                                                    cacheManager.remove("app_token");
                                                    if (retryCount < 3) {
                                                        // Re-enters this method, which does not reset
                                                        // retryCount, so from a count of 0 at most three
                                                        // reloads follow.
                                                        loadActivitesGroup();
                                                        retryCount++;
                                                    } else {
                                                        // Inside this anonymous Callback the two-argument
                                                        // onFailure resolves to its own method, which
                                                        // reports null to the view, not to the token
                                                        // listener's onFailure(String).
                                                        onFailure(null, null);
                                                    }
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            } else {
                                                ArrayList<ActivitesGroupBean> activitesGroupBeanList;
                                                try {
                                                    // Parse errors are only printed, and the view then
                                                    // gets no callback.
                                                    activitesGroupBeanList = ActivitesGroupBean.arrayListFromData(jsonObject.optString("list"));
                                                    if (newsColumnView != null) {
                                                        newsColumnView.getActivitesGroup(activitesGroupBeanList);//分类
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            // A reply without success and msg is cancelled and the
                                            // view is not told.
                                            call.cancel();
                                        }
                                    } catch (Exception e) {
                                        onFailure(null, null);
                                        e.printStackTrace();
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String token) {}
        });
    }

    /**
     * 刷新
     */
    public void refresh(int flag) {
        // Stores the flag so later loadMoreFrom and loadNextPage calls reuse it; file ID 0 and row
        // 0 request the first page.
        mineFlag = flag;
        // isLoadMoreRequest is left as it was, but the new-data flag takes precedence in the list
        // callback, so the result still goes to getNewData.
        isNewDataRequest = true;
        retryCount = 0;
        loadActivityList(flag, 0, 0);
    }

    /**
     * 加载活动统计
     */
    public void loadActivitySata(String aid) {
        // The result goes to getActivitesSataData; retryCount is not reset.
        RequestManager.getInstance().requestAppToken(new ActiveSataLoader(this,aid));
    }

    @Override
    public void onDestroy() {

    }

    public Account getAccountInfo() {
        // Returns null when no login string is cached or it is only whitespace; otherwise the
        // stored text is parsed into an Account.
        String account = cacheManager.getString("login");
        if (account != null && !account.trim().equals("")) {
            Account accountInfo = Account.objectFromData(account);
            return accountInfo;
        } else
            return null;
    }

    public void cancelRequests() {
        // Cancels and clears the list, group, statistics and cancel-registration handles; each is
        // set to null, so a second call finds nothing to cancel.
        if (activeListCall != null) {
            activeListCall.cancel();
            activeListCall = null;
        }
        if (groupCall != null) {
            groupCall.cancel();
            groupCall = null;
        }
        if (sataCall != null) {
            sataCall.cancel();
            sataCall = null;
        }
        if (cancelCall != null) {
            cancelCall.cancel();
            cancelCall = null;
        }
    }

    /**
     * 按上次记录的位置重新加载
     */
    public void loadNextPage() {
        // Marks the request as new data so the result replaces the list, and reloads from the
        // stored file ID and row number instead of from zero.
        isRefreshRequest = true;
        isLoadMoreRequest = false;
        isNewDataRequest = true;
        loadActivityList(mineFlag, lastFileId, lastRowNumber);
    }

    /**
     * 加载更多
     */
    public void loadMoreFrom(int lastFileID, int thisRowNumber) {
        // Load-more is the only mode in which the list callback uses getNextData, for both results
        // and failures.
        isRefreshRequest = false;
        isLoadMoreRequest = true;
        isNewDataRequest = false;
        // loadActivityList stores the given position, so a later loadNextPage repeats this page.
        loadActivityList(mineFlag, lastFileID, thisRowNumber);
    }
}
