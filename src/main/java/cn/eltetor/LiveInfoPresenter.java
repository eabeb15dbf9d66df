/*
 * Sends two GET requests through RequestManager and keeps each Call so release can cancel it. The
 * article reply is parsed into a map for getArticle; the pay-user reply becomes a PayCommentBean,
 * or null on failure. onDestroy runs release.
 */
package cn.eltetor;

import com.alibaba.fastjson.JSON;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.pay.PayCommentBean;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Loads, for the live detail page, the article's settings (share/comment switches, display order)
 * and the list of users who paid for it. view is cleared by release and checked before each
 * callback.
 */
public class LiveInfoPresenter implements BasePresenter {

    private LiveInfoView view;
    private Call articleCall;
    private Call payUserCall;

    public LiveInfoPresenter(LiveInfoView view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        release();
    }

    public void release() {
        if (articleCall != null) {
            articleCall.cancel();
        }
        if (payUserCall != null) {
            payUserCall.cancel();
        }
        // Clearing view makes any reply that escapes cancellation do nothing.
        view = null;
    }

    public void requestArticleInfo(int fileId, int columnId) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        // The URL comes from ArticlePresenter with the common sid and source, and the column id is
        // appended as cid.
        String url = ArticlePresenter.buildArticleUrl(fileId, params.get("sid"), params.get("source")) + "&cid=" + columnId;
        articleCall = RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The map check below skips getArticle when parsing yields null.
                HashMap map = JSON.parseObject(result, HashMap.class);
                if (view != null && map != null) {
                    view.getArticle(map);
                }
            }

            @Override
            public void onFail(String msg) {
                // A failed article request is only logged; the view gets no call.
                AppLogger.e("LiveInfoPresenter", "article info failed: " + msg);
            }
        });
    }

    /** Pay users of the article, page by page; a refresh asks for the same page again. */
    public void requestCommentList(String fileId, String page) {
        // A page request still running is cancelled, so an older page cannot arrive after a newer
        // one.
        if (payUserCall != null) {
            payUserCall.cancel();
        }
        // The constant is followed directly by "sid=", so it has to carry the query separator
        // itself.
        String url = ServerConfig.getInstance().getBaseUrl() + "/" + AppConstants.apiGetArticlePayUserList
                + "sid=" + ApiUrls.buildCommonParams().get("sid") + "&articleID=" + fileId + "&pageNum=" + page;
        payUserCall = RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.getArticalPayUserListView(PayCommentBean.objectFromData(result));
                }
            }

            @Override
            public void onFail(String msg) {
                if (view != null) {
                    // The view receives null on failure and has to handle it.
                    view.getArticalPayUserListView(null);
                }
            }
        });
    }
}
