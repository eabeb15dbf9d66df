/*
 * Fills the home marquee with article titles from a hot-search result. For a non-empty article
 * list it hides the left search text and finds the marquee inside the runnable's view, storing it
 * on the activity. It then loads the titles, wires taps to ArticleMarqueeItemListener over the
 * same result, and starts flipping. Null or empty results and errors leave the views unchanged.
 */
package com.galvovex.fangcheng.home.ui;

import android.view.View;

import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.search.bean.SearchHotBean;

import java.util.ArrayList;
import java.util.List;

class SearchHotMarqueeCallback implements RequestCallback<SearchHotBean> {

    final MarqueeLoadRunnable runnable;

    SearchHotMarqueeCallback(final MarqueeLoadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onStart() {}

    @Override
    public void onSuccess(SearchHotBean searchHotBean) {
        // Requires a non-null result with at least one article; otherwise the plain search text
        // stays visible.
        if(null !=searchHotBean && null!=searchHotBean.getArticleList()&&searchHotBean.getArticleList().size()>0){
            runnable.logoLeftSearchTv.setVisibility(View.GONE);
            runnable.activity.marqueeView = runnable.finalView.findViewById(R.id.articleMarqueeView);
            runnable.activity.marqueeView.setVisibility(View.VISIBLE);
            List<String> articleTitles = new ArrayList<>();
            for (int i = 0; i < searchHotBean.getArticleList().size(); i++) {
                articleTitles.add(searchHotBean.getArticleList().get(i).getTitle());
            }
            // The olderVersion flag picks the larger size, 15, over 12.
            runnable.activity.marqueeView.setTextSize(runnable.activity.readApp.olderVersion?15:12);
            runnable.activity.marqueeView.setInterval(10000);
            runnable.activity.marqueeView.setItems(articleTitles, 1);
            runnable.activity.marqueeView.setOnClickListener(runnable.activity.marqueeView);
            // The listener keeps this result, so a tapped position resolves against the same list
            // the titles came from.
            runnable.activity.marqueeView.setOnItemClickListener(new ArticleMarqueeItemListener(this, searchHotBean));
            if (articleTitles.size() > 0) {
                runnable.activity.marqueeView.startFlipping();
            }
        }
    }

    @Override
    public void onError(SearchHotBean params) {}

}
