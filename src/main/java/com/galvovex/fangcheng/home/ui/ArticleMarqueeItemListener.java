/*
 * Opens the article behind a tapped marquee entry: the position the marquee reports indexes the
 * article list of the hot-search result it was built from, and the activity reached through the
 * callback's runnable opens that article as search news.
 */
package com.galvovex.fangcheng.home.ui;

import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.search.bean.SearchHotBean;
import com.galvovex.fangcheng.widget.MarqueeView;

class ArticleMarqueeItemListener implements MarqueeView.MarqueeItemClickListener {

    private final SearchHotMarqueeCallback callback;
    private final SearchHotBean searchHotBean;

    ArticleMarqueeItemListener(final SearchHotMarqueeCallback callback, final SearchHotBean searchHotBean) {
        this.callback = callback;
        this.searchHotBean = searchHotBean;
    }

    @Override
    public void onItemClick(int position) {
        // Titles were given to the marquee in list order, so position 0 is article 0, and so on.
        AudioArticleBean articleBean = searchHotBean.getArticleList().get(position);
        callback.runnable.activity.openSearchNews(articleBean);
    }

}
