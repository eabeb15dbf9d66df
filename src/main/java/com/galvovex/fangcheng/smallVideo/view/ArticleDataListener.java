package com.galvovex.fangcheng.smallVideo.view;

import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;

import java.util.HashMap;

/**
 * View of ArticlePresenter: the article detail (null when the server says it failed) and its
 * read statistics, each with the article id they belong to.
 */
public interface ArticleDataListener {

    void getArticle(HashMap<String, String> article, String id);

    void getArticleStatCount(ArticalStatCountBean statCount, String id);
}
