/*
 * Contract a presenter drives for an audio article list: a close-app signal, and show or append
 * calls that carry a refresh flag, paging numbers, the article list and a cache marker string.
 */
package com.galvovex.fangcheng.creation.views;

import cn.eltetor.BaseView;

import com.galvovex.fangcheng.audio.bean.AudioArticleBean;

import java.util.ArrayList;

public interface AudioListView extends BaseView{

    void showCloseApp();

    void showAudioArticles(boolean isLoadRefreshNewsContent, int pageCount, int pageSize, ArrayList<AudioArticleBean> audioArticleBeans, String fromCache);

    void appendAudioArticles(boolean isLoadRefreshNewsContent, int pageCount, int pageSize, ArrayList<AudioArticleBean> audioArticleBeans, String fromCache);
}
