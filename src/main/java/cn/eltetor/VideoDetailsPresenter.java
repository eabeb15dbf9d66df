/*
 * Fetches a video article by URL and its statistics by id, and passes the parsed beans to the
 * view. detachView clears the view and every callback checks it for null, so replies that arrive
 * after detaching are dropped.
 */
package cn.eltetor;

import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailModel;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import retrofit2.Call;

/**
 * Loads a video article (getArticle) and its read/praise counters for the video detail page.
 * Callbacks reach the view only while it is attached.
 */
public class VideoDetailsPresenter implements BasePresenter {

    private VideoDetailsView view;
    private Call detailCall;

    public VideoDetailsPresenter(VideoDetailsView view) {
        this.view = view;
    }

    public void attachView(VideoDetailsView view) {
        this.view = view;
    }

    /**
     * Only the detail request is cancelled here. The statistics request is not kept, so its reply
     * is simply ignored once view is null.
     */
    public void detachView() {
        if (detailCall != null) {
            detailCall.cancel();
        }
        view = null;
    }

    @Override
    public void onDestroy() {
        detachView();
    }

    public void loadVideoDetails(String url) {
        if (view != null) {
            view.showLoading();
        }
        // Kept so that detachView can cancel it; a newer load overwrites the reference.
        detailCall = RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (view != null) {
                    view.hideLoading();
                    view.getVideoDetailsData(VideoDetailResponse.objectFromData(result));
                }
            }

            @Override
            public void onFail(String msg) {
                if (view != null) {
                    view.hideLoading();
                    view.showError(msg);
                }
            }
        });
    }

    public void loadArticleStatCount(String articleId) {
        // The first argument is the literal string "0". Only onSuccess is overridden here, and an
        // empty reply is skipped, so the view gets no counters in that case.
        NewsDetailModel.getInstance().fetchArticleStat("0", articleId, new RequestCallback() {
            @Override
            public void onSuccess(Object result) {
                String json = (String) result;
                if (view != null && !StringUtils.isEmpty(json)) {
                    view.getArticleStatCount(ArticalStatCountBean.objectFromData(json));
                }
            }
        });
    }
}
