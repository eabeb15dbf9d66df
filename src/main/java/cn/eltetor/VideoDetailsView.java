package cn.eltetor;

import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.videoPlayer.bean.VideoDetailResponse;

/**
 * View of VideoDetailsPresenter: the video article and its counters.
 */
public interface VideoDetailsView extends BaseView {

    void getVideoDetailsData(VideoDetailResponse detail);

    void getArticleStatCount(ArticalStatCountBean statCount);
}
