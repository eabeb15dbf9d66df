/*
 * Loads the paged audio items and the details of one column and reports them to an
 * AudioDetailsView. reload, refresh and loadMore set the sort order, the cursor (lastFileId,
 * loadedCount) and mode flags, then call requestDetails. requestDetails obtains an app token,
 * signs the cursor with the common parameters and enqueues a call, first cancelling any earlier
 * one. The decrypted JSON may carry a "list", delivered as a fresh or appended page, and a
 * "column" object, delivered separately. Failures that reach the response callback deliver empty
 * lists and, on a reset, null column details; detachView cancels the call and drops the view.
 */
package com.galvovex.fangcheng.audio.presenter;

import android.content.Context;

import cn.eltetor.AudioDetailsView;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioColumnsBean;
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

public class AudioDetailsPresenter implements BasePresenter {

    private Context context;
    private AudioDetailsView view;
    public CacheManager cache;
    /**
     * Paging cursor: the fileID of the last item received and the running item count; both zero
     * ask for the first page.
     */
    public int lastFileId, loadedCount;
    private boolean isReset;
    private boolean isRefresh;
    private boolean isLoadMore;

    /**
     * Sort flag passed unchanged into the URL; refresh and loadMore overwrite it from their
     * argument.
     */
    private int isAsc = 1;

    private String columnId;

    private ReaderApplication app;

    /**
     * Set once by the constructor; sent in the URL but not part of the signed string.
     */
    private int pageSize = 0;//每页条数
    Call pendingCall;

    public AudioDetailsPresenter(int pageSize, Context context, AudioDetailsView _view, int isAsc, String columnId, ReaderApplication app) {
        this.context = context;
        this.pageSize = pageSize;
        this.view = _view;
        this.isAsc = isAsc;
        this.columnId = columnId;
        this.app = app;
        this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * detach View
     */
    public void detachView() {
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
        if (view != null) {
            view = null;
        }
    }

    public Account getLoginAccount() {
        String loginData = cache.getAsString("login");
        if (loginData == null || loginData.trim().equals("")) {
            return null;
        }
        Account loginAccount = Account.objectFromData(loginData);
        return loginAccount;
    }

    public void reload() {
        // Starts over from the first page. isReset makes both success and failure use getNewData,
        // and a failed reset also passes null column details.
        this.isReset = true;
        this.lastFileId = 0;
        loadedCount = 0;//下次再请求，已加载的条数，

        requestDetails();
    }

    public void refresh(int isAsc) {
        this.isAsc = isAsc;
        // Unlike loadMore, refresh rewinds the cursor, so the first page is fetched again in the
        // given order; isReset keeps its current value.
        this.lastFileId = 0;
        loadedCount = 0;//下次再请求，已加载的条数，

        this.isRefresh = true;
        //加载状态
        this.isLoadMore = false;

        requestDetails();
    }

    public void loadMore(int isAsc) {
        // Keeps the cursor from the last non-empty page and clears isReset so results go to
        // getNextData.
        this.isAsc = isAsc;
        isRefresh = false;
        isLoadMore = true;
        isReset = false;
        requestDetails();
    }

    /**
     *  获取列表数据
     */
    public void requestDetails() {
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onSuccess(String token) {
                HashMap<String, String> params = ApiUrls.buildCommonParams();
                try {

                    final String nonce = params.get("nonce");
                    final String deviceID = params.get("deviceID");
                    String resVersion = params.get("resVersion");
                    // Common fields, columnId and the cursor are signed in this order; isAsc and
                    // pageSize appear only in the URL.
                    String sign = SignUtil.sign(
                            StringUtils.buildSignKey(token, "/audio/getAudoList"),
                            params.get("tenant") + nonce + params.get("timeStamp") + params.get("version") + params.get("appVersion") + resVersion + columnId + lastFileId + loadedCount + params.get("deviceID") + params.get("source"));

                    String url = ApiUrls.buildAudioListUrl(
                            pageSize, params.get("sid"),columnId+"", isAsc, lastFileId, loadedCount, params.get("deviceID"), params.get("source"), sign);
                    //处理路径
                    url = url.replace("api/", "");

                    // Cancelling the previous call leaves only the latest request able to update
                    // the view; the cancelled call's onFailure returns early through the
                    // isCanceled check below.
                    if (pendingCall != null) {
                        pendingCall.cancel();
                    }
                    // The olderVersion flag is sent as "1" or "0", and the token and nonce travel
                    // with the URL and parameters.
                    pendingCall = NewsListService.getInstance().getNewsList(ReaderApplication.getInstace().olderVersion ? "1" : "0", url, params, token, nonce);
                    pendingCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response == null || !response.isSuccessful()) {
                                onFailure(null, null);
                            } else {
                                if (response.body() == null || response.body().toString() == null) {
                                    onFailure(null, null);
                                } else {
                                    String resultStr = response.body().toString();
                                    if (!StringUtils.isNull(resultStr)) {
                                        try {
                                            //对返回结果解密
                                            String result = StringUtils.decrypt(nonce, deviceID, resultStr);
                                            // The text is decrypted with this request's nonce and
                                            // deviceID and then parsed as JSON; any error jumps to
                                            // the catch, which reports a failure.
                                            JSONObject object = new JSONObject(result);
                                            // An explicit "success": false yields an empty list,
                                            // while a missing success key is handled as success.
                                            if (object.has("success") && !object.optBoolean("success")) {
                                                if (!isReset && isLoadMore) {//如果是点击加载更多
                                                    view.getNextData(new ArrayList<AudioColumnsBean.ColumnBean.ListBean>());
                                                } else {
                                                    view.getNewData(new ArrayList<AudioColumnsBean.ColumnBean.ListBean>());
                                                }
                                            } else {
                                                // A reply may carry "list", "column" or both; the
                                                // list is delivered first, and with neither key the
                                                // view gets nothing.
                                                if (object.has("list")) {
                                                    ArrayList<AudioColumnsBean.ColumnBean.ListBean> list = AudioColumnsBean
                                                            .arrayListFromData(object.optString("list"));

                                                    if (!isReset && isLoadMore) {//如果是点击加载更多
                                                        view.getNextData(list);
                                                    } else {
                                                        view.getNewData(list);
                                                    }
                                                    // The cursor moves only on a non-empty page. A first
                                                    // page of 10 items ending with fileID 88 sets
                                                    // lastFileId to 88 and loadedCount to 10, so the
                                                    // next loadMore sends 88 and 10; an empty page
                                                    // leaves both unchanged.
                                                    if (list != null && list.size() > 0) {
                                                        // 为下次加载更多请求赋初值
                                                        lastFileId = list.get(list.size() - 1).getFileID();//传递fileID
                                                        loadedCount += list.size();
                                                    }

                                                }
                                                if (object.has("column")) {
                                                    AudioColumnsBean.ColumnBean columnBean = AudioColumnsBean.objectFromData2(object.optString("column"));
                                                    if (view != null)
                                                        view.getColumnsDetailsData(columnBean);
                                                }

                                            }
                                        } catch (Exception e) {
                                            // If reporting the failure throws, the inner handler
                                            // logs it and tries onFailure once more.
                                            try {
                                                onFailure(null, null);
                                                e.printStackTrace();
                                            } catch (Exception e1) {
                                                Logger3.e("JSON", "JSON:" + e1.getMessage());
                                                onFailure(null, null);
                                            }
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                }
                            }

                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Internal routes pass a null call and go through; only a cancelled
                            // call is ignored.
                            if (call != null && call.isCanceled()) {
                                return;
                            }
                            if (view != null) {
                                if (isReset) {
                                    view.getColumnsDetailsData(null);
                                }

                                if (!isReset && isLoadMore) {//如果是点击加载更多
                                    view.getNextData(new ArrayList<AudioColumnsBean.ColumnBean.ListBean>());
                                } else {
                                    view.getNewData(new ArrayList<AudioColumnsBean.ColumnBean.ListBean>());
                                }
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    // A signing failure is only printed, and the view is not told.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String message) {
                if (AudioDetailsPresenter.this.view != null) {
                    // A token failure delivers an empty list through getNewData, even during a
                    // load more.
                    view.getNewData(new ArrayList<AudioColumnsBean.ColumnBean.ListBean>());
                }
            }

            @Override
            public void onStart() {
            }
        });
    }


    @Override
    public void onDestroy() {
    }
}
