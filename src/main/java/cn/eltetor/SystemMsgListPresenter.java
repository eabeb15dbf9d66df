/*
 * Presenter for the system message list. refreshNews, loadLatestNews and loadMoreNews set the
 * refresh and load-more flags, reset retryCount, then call loadNewsList. loadNewsList records the
 * position and requests an app token with a NewsListCallback, which chains the signed list
 * request. The callbacks read the package-private fields and decide, from isRefreshFlag and
 * isLoadingMore, whether results go to getNewData or getNextData.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import retrofit2.Call;

/**
 * description：新闻列表界面 presenter
 */

public class SystemMsgListPresenter implements BasePresenter {
    private static final String TAG = "y20";
    SystemMsgListView view;
    Call newsCall;
    /**
     * Row position sent with the request and included in its signature. It starts at 0 for the
     * first page.
     */
    int lastRowNumber = 0;
    public int lastFileId;
    /**
     * Token-retry counter, read and incremented by NewsListResponseCallback.
     */
    public int retryCount = 0;
    boolean isRefreshFlag;
    boolean isLoadingMore;
    private boolean isRefreshing;
    private Context context;
    private ReaderApplication app;
    public CacheManager cacheManager;
    private Call pendingCall;

    public SystemMsgListPresenter(Context context, SystemMsgListView newsColumnListView, ReaderApplication readApp) {
        this.context = context;
        this.view = newsColumnListView;
        this.app = readApp;
        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    /**
     * 取消待处理的请求
     */
    public void cancelRequests() {
        // Each call is nulled after cancelling, so a repeated cancelRequests does nothing.
        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }
        if (newsCall != null) {
            newsCall.cancel();
            newsCall = null;
        }
    }

    @Override
    public void onDestroy() {
    }

    /**
     * 获取当前登录用户
     */
    public Account getAccount() {
        String loginStr = cacheManager.getAsString("login");
        // A missing, empty or whitespace-only cached login yields null instead of being parsed.
        if (loginStr == null || loginStr.trim().equals("")) {
            return null;
        }
        return Account.objectFromData(loginStr);
    }

    /**
     * 刷新最新新闻(顶部刷新)
     */
    public void refreshNews() {
        // Only isRefreshFlag is set here. Because it is true, results go to getNewData even if
        // isLoadingMore is still true from an earlier load-more.
        isRefreshFlag = true;
        retryCount = 0;
        loadNewsList(0, 0);
    }

    /**
     * 按当前位置重新加载
     */
    public void loadLatestNews() {
        isRefreshing = true;
        isLoadingMore = false;
        isRefreshFlag = true;
        retryCount = 0;
        // Reloads from the stored file id and row position, not from 0, 0.
        loadNewsList(lastFileId, lastRowNumber);
    }

    /**
     * 上拉加载更多(底部加载)
     */
    public void loadMoreNews(int lastFileID, int thisRowNumber) {
        isRefreshing = false;
        isLoadingMore = true;
        isRefreshFlag = false;
        retryCount = 0;
        loadNewsList(lastFileID, thisRowNumber);
    }

    public void loadNewsList(final int lastFileID, final int thisRowNumber) {
        AppLogger.error(TAG, TAG + "loadNewsListData--time");
        // Stored so that token retries and the request signature use the same position.
        this.lastFileId = lastFileID;
        this.lastRowNumber = thisRowNumber;

        RequestManager.getInstance().requestAppToken(new NewsListCallback(this, lastFileID));
    }

}
