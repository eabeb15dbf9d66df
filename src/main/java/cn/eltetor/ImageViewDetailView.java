/*
 * View contract for a photo-set screen: one call delivers the photos, the other the article's
 * statistic counts.
 */
package cn.eltetor;

import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.bean.ImageViewDetailResponse;

/**
 * A photo-set screen that ImageViewPresenter fills.
 */
public interface ImageViewDetailView extends BaseView {

    void getImageViewData(ImageViewDetailResponse detailResponse);

    void getArticleStatCount(ArticalStatCountBean articalStatCountBean);
}
