/*
 * Handles taps on the recommended-article carousel. It looks up the article at the tapped
 * position, updates its read state and stops the carousel's auto loop. It then records the click
 * with the adapter's column and the article's own column name, and hands the article to the
 * adapter's openNewsDetail as a map.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;

import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.cardslideview.OnItemClickListener;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.ReadStatusHelper;
import com.galvovex.fangcheng.subscribe.holder.ViewHolderSingleSpecialClass;
import com.galvovex.fangcheng.util.StatisticsTracker;

import java.util.HashMap;
import java.util.List;

class RecArticleBannerListener implements OnItemClickListener {
    final SubAdapter subAdapter;
    final List val$recArticlesList;
    final ViewHolderSingleSpecialClass.ViewHolderSingleSpecial val$viewHolder;

    RecArticleBannerListener(final SubAdapter subAdapter, final List recArticlesList, final ViewHolderSingleSpecialClass.ViewHolderSingleSpecial viewHolder) {
        this.subAdapter = subAdapter;
        this.val$recArticlesList = recArticlesList;
        this.val$viewHolder = viewHolder;
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // position indexes the captured list rather than the data argument, so it must lie within
        // that list's bounds.
        int fileId = ((RecSubColumn.RecArticlesBean)this.val$recArticlesList.get(position)).fileID;
        if (ReadStatusHelper.isNewsReadById(this.subAdapter.context, "" + fileId)) {
            ReadStatusHelper.markNewsRead(this.subAdapter.context, fileId);
        }

        this.val$viewHolder.banner_view.stopLoop();
        RecSubColumn.RecArticlesBean bean = (RecSubColumn.RecArticlesBean)this.val$recArticlesList.get(position);
        StatisticsTracker.getInstance().trackArticleClick("" + bean.getFileID(), "" + this.subAdapter.columnId, this.subAdapter.column.getColumnName(), bean.columnName);
        // MapUtils.toMap turns the bean into the string map that openNewsDetail takes; the first
        // argument is passed as null.
        HashMap<String, String> map = MapUtils.toMap(bean);
        this.subAdapter.openNewsDetail(null, map);
    }
}
