package cn.eltetor;

import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;

import java.util.HashMap;

/**
 * An article screen that NewsDetailPresenter / EpaperNewsDetailPresenter fill.
 */
public interface NewsDetailView {

    /** The article's fields as a map. */
    void getArticle(HashMap article);

    /** Reads, likes and comments of the article, or null. */
    void getArticleStatCount(ArticalStatCountBean stat);

    /** The parsed article (NewsDetailResponse), or null when there is none. */
    void refreshView(Object article);

    void setLoading(boolean loading);

    void showContentLayout(boolean show);

    void showError(boolean isError, Throwable e);

    void showToast(String msg);
}
