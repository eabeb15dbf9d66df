package cn.eltetor;

import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;

/**
 * A detail screen showing an article's reads, likes and comments.
 */
public interface ArticleStatView {

    void getArticleStatCount(ArticalStatCountBean stat);
}
