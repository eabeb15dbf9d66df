/*
 * Loads pages of audio columns for one column id and hands them to an AudioColumnsView. reload,
 * refresh and loadMore set mode flags and then call requestColumns. requestColumns gets an app
 * token, signs the common parameters together with the paging cursor, and enqueues the request
 * through NewsListService. The reply is decrypted, parsed into AudioColumnsBean, stripped of
 * hidden entries and delivered either as a fresh list or as an appended page; lastColumnId and
 * offset then advance for the next call. Failure paths that reach the response callback end in an
 * empty list for the view, and detachView cancels the pending call and drops the view so later
 * callbacks deliver nothing.
 */
package com.galvovex.fangcheng.audio.presenter;

import android.content.Context;

import cn.eltetor.AudioColumnsView;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AudioColumnsPresenter implements BasePresenter {

    private Context context;
    private AudioColumnsView view;
    public CacheManager cache;

    private String columnIdText;
    private int lastColumnId, pageType;
    private boolean isReset;
    private boolean isRefresh;
    private boolean isLoadMore;

    /**
     * Count of columns already consumed; it is sent with lastColumnId as the paging cursor, and
     * both zero means the first page.
     */
    private int offset = 0;

    private ReaderApplication app;

    /**
     * Recomputed by requestColumns before every request, so this initial value is never sent.
     */
    private int pageSize = 0;
    /**
     * Latest call enqueued by requestColumns, kept so detachView can cancel it.
     */
    Call pendingCall;

    public AudioColumnsPresenter(Context context, AudioColumnsView _view, String columnId, int _pageType, ReaderApplication _app) {
        this.context = context;
        this.view = _view;
        this.columnIdText = columnId;
        this.pageType = _pageType;
        this.app = _app;
        this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * detach View
     */
    public void detachView() {
        // Cancelling and then clearing view means responses that arrive later fail the view !=
        // null checks in the callbacks and update nothing.
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
        if (view != null) {
            view = null;
        }
    }

    public Account getLoginAccount() {
        // Returns null when no "login" entry is cached or it is blank; otherwise the cached text
        // is parsed by Account.objectFromData.
        String loginData = cache.getAsString("login");
        if (loginData == null || loginData.trim().equals("")) {
            return null;
        }
        Account loginAccount = Account.objectFromData(loginData);
        return loginAccount;
    }


    public void reload() {
        // Zeroing both cursor fields makes requestColumns send a page size of 0, and isReset
        // routes the result to onColumnLoaded and getNewData rather than getNextData.
        isReset = true;
        lastColumnId = 0;
        offset = 0;
        requestColumns();
    }

    public void refresh() {
        // Keeps lastColumnId and offset as they are, so the request goes out with the current
        // cursor; isReset is left unchanged.
        isRefresh = true;
        //加载状态
        isLoadMore = false;
        requestColumns();
    }

    public void loadMore() {
        // Clearing isReset while isLoadMore is set is the only combination that makes the
        // callbacks deliver through getNextData.
        isRefresh = false;
        isLoadMore = true;
        isReset = false;
        requestColumns();
    }

    /**
     * 请求云听节目数据
     */
    public void requestColumns() {
        // The first request (lastColumnId and offset both 0) sends 0; later ones send 20 for
        // pageType 1 or 2 and 15 for any other type. After a first page of 12 columns, offset is
        // 12, so a loadMore with pageType 2 asks for 20.
        if (lastColumnId == 0 && offset == 0) {
            pageSize = 0;
        } else if (pageType == 1 || pageType == 2) {
            pageSize = 20;
        } else {
            pageSize = 15;
        }
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onSuccess(String token) {
                HashMap<String, String> params = ApiUrls.buildCommonParams();
                try {
                    // nonce and deviceID come from the same map used for signing and are captured
                    // to decrypt the reply, so both must come from this one buildCommonParams
                    // call.
                    final String nonce = params.get("nonce");
                    final String deviceID = params.get("deviceID");
                    String resVersion = params.get("resVersion");


                    // Common fields, the column id and the cursor are concatenated in a fixed
                    // order and signed with a key built from the token and path; pageSize goes
                    // into the URL but not into this string.
                    String sign = SignUtil.sign(
                            StringUtils.buildSignKey(token, "/audio/getAudios"),
                            params.get("tenant") + nonce + params.get("timeStamp") + params.get("version") + params.get("appVersion") + resVersion + columnIdText +  lastColumnId + offset + params.get("deviceID") + params.get("source"));


                    String url = ApiUrls.buildAudiosUrl(
                            params.get("sid"), columnIdText + "",  pageSize,  lastColumnId, offset, params.get("deviceID"), params.get("source"), sign);

                    //处理路径

                    url = url.replace("api/", "");
                    // The URL has every "api/" occurrence removed before use, and the olderVersion
                    // flag is sent as "1" or "0".
                    pendingCall = NewsListService.getInstance().getNewsList(ReaderApplication.getInstace().olderVersion ? "1" : "0", url, params, token, nonce);

                    pendingCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            // Every unusable reply (unsuccessful, no body, empty text, null list,
                            // parse error) is routed to onFailure with null arguments so the view
                            // still receives an empty list.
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
                                            AudioColumnsBean columnsBean = AudioColumnsBean.objectFromData(result);
                                            if (columnsBean != null) {
                                                if (view != null) {
                                                    ArrayList<AudioColumnsBean.ColumnsBean> list = (ArrayList<AudioColumnsBean.ColumnsBean>) columnsBean
                                                            .getColumns();
                                                    if (list == null) {
                                                        onFailure(null, null);
                                                        return;
                                                    }
                                                    // This local pageSize shadows the field and holds
                                                    // the count before hidden entries are removed;
                                                    // lastID is also read from the unfiltered last item,
                                                    // so a hidden last column still sets the cursor.
                                                    int pageSize = list.size();
                                                    int lastID = list.size() == 0 ? 0 : list.get(pageSize - 1).getColumnID();
                                                    // Stepping i back after a removal re-checks the
                                                    // element that shifted into slot i. With hidden A,
                                                    // hidden B and visible C, both A and B are removed
                                                    // and C stays.
                                                    for (int i = 0; i < list.size(); i++) {
                                                        if (list.get(i).getIsHide() == 1) {
                                                            list.remove(i);
                                                            i--;
                                                        }
                                                    }
                                                    // A load more appends through getNextData; any other
                                                    // mode passes the whole bean to onColumnLoaded and
                                                    // replaces the list.
                                                    if (!isReset && isLoadMore) {//如果是点击加载更多
                                                        view.getNextData(list);
                                                    } else {
                                                        view.onColumnLoaded(columnsBean);
                                                        view.getNewData(list);
                                                    }

                                                    // 为下次加载更多请求赋初值
                                                    lastColumnId = lastID;
                                                    // offset advances by the unfiltered count: 15
                                                    // columns returned with 2 hidden gives the view 13
                                                    // but moves offset by 15.
                                                    offset += pageSize;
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
                            // On a reset the view first gets onColumnLoaded(null); an empty list
                            // then goes to getNextData or getNewData by the same rule as on
                            // success.
                            if (view != null) {
                                if (isReset) {
                                    view.onColumnLoaded(null);
                                }

                                if (!isReset && isLoadMore) {//如果是点击加载更多
                                    view.getNextData(new ArrayList<AudioColumnsBean.ColumnsBean>());
                                } else {
                                    view.getNewData(new ArrayList<AudioColumnsBean.ColumnsBean>());
                                }
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    // A signing failure is only printed, and no callback reaches the view.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String message) {
                // A token failure delivers an empty list through getNewData, even during a load
                // more.
                if (AudioColumnsPresenter.this.view != null) {
                    view.getNewData(new ArrayList<AudioColumnsBean.ColumnsBean>());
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
