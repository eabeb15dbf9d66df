/*
 * Opens the article whose comment the flipper is showing when its view is tapped. The flipper's
 * displayed child index picks a RecCommentsBean from commentsList, and its fields are copied as
 * strings into a map. The adapter receives that map and the row position, a static flag on
 * NewsViewPagerFragment is set, and then the detail opens. Analytics tracking runs on every tap,
 * even when the list is empty.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;

import com.galvovex.fangcheng.bean.RecCommentsBean;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.subscribe.holder.ViewHolderRecCommentsClass;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;

class RecCommentsClickListener implements View.OnClickListener {
    final SubAdapter subAdapter;
    final List commentsList;
    final ViewHolderRecCommentsClass.ViewHolderRecComments holder;
    final int position;

     RecCommentsClickListener(final SubAdapter subAdapter, final List commentsList, final ViewHolderRecCommentsClass.ViewHolderRecComments holder, final int position) {
        this.subAdapter = subAdapter;
        this.commentsList = commentsList;
        this.holder = holder;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View arg0) {
        // A null or empty list skips navigation. Otherwise the displayed child index is used
        // directly, so it must be a valid index into commentsList.
        if (commentsList != null && commentsList.size() > 0) {
            int index = holder.rec_comments_flipper_1.getDisplayedChild();
            // 跳转到文章详情页
            HashMap<String, String> extraMap = new HashMap<String, String>();
            // Each value is concatenated with "" to make a String, so a fileID of 42 becomes "42"
            // and a null field becomes the text "null".
            extraMap.put("fileID", "" + ((RecCommentsBean) commentsList.get(index)).getFileID());
            extraMap.put("title", "" + ((RecCommentsBean) commentsList.get(index)).getTitle());
            extraMap.put("countPraise", "" + ((RecCommentsBean) commentsList.get(index)).getCountPraise());
            extraMap.put("articleType", "" + ((RecCommentsBean) commentsList.get(index)).getArticleType());
            extraMap.put("discussClosed", "" + ((RecCommentsBean) commentsList.get(index)).getDiscussClosed());
            extraMap.put("columnID", "" + ((RecCommentsBean) commentsList.get(index)).getColumnID());
            extraMap.put("fileID", "" + ((RecCommentsBean) commentsList.get(index)).getFileID());
            // The column ID is stored under both columnID and column_id, so readers of either key
            // find it.
            extraMap.put("column_id", "" + ((RecCommentsBean) commentsList.get(index)).getColumnID());
            // The map and position are given to the adapter before openNewsDetail runs, so they
            // are already in place when the detail opens.
            subAdapter.setClickedArticleMap(extraMap);
            subAdapter.setClickedPosition(position);
            // This static flag is set on every opened article and is not reset here, so it stays
            // true for later readers.
            NewsViewPagerFragment.isDemoMode = true;
            subAdapter.openNewsDetail(null, extraMap);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
    }
};
