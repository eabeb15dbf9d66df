/*
 * Handles a tap on one row of the creation list and picks one of three outcomes from the adapter's
 * select mode and the article's status. In select mode the tap only flips the row's check box, and
 * the change listener the adapter put on that box records the selection. Otherwise statuses 0, 5
 * and 10 open the publish editor once the permission check passes, and any other status opens a
 * detail page: the video details screen for type 2 when the config enables it, else the news
 * detail screen. The click is reported to the analytics helper on every path.
 */
package com.galvovex.fangcheng.creation.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import cn.eltetor.CommentPermissionChecker;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.creation.views.PublishCreationActivity;
import com.galvovex.fangcheng.creation.views.PublishCreationActivityOld;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.videoPlayer.ui.VideoDetailsActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * A new instance is made on each bind, so position and article are those of the row when it was
 * last bound, and checkBox is null when the view type matched no layout.
 */
class CreationItemClickListener implements View.OnClickListener {
    final CreationListAdapter adapter;
    final CheckBox checkBox;
    final AudioArticleBean article;
    final int position;

    CreationItemClickListener(final CreationListAdapter adapter, final CheckBox finalCheckBox, final AudioArticleBean columnMap, final int position) {
        this.adapter = adapter;
        this.checkBox = finalCheckBox;
        this.article = columnMap;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // selectMode is read when the tap happens, not when the row was bound.
        if (adapter.selectMode) {
            // A null box means the tap does nothing visible in select mode.
            if (checkBox != null)
                checkBox.setChecked(!checkBox.isChecked());
        } else {
            // Status is compared as text by appending an empty string. For example, status 5
            // becomes "5" and takes the edit path, while 1 falls through to a detail page.
            if ("10".equals(article.getStatus() + "") || "0".equals(article.getStatus() + "") || "5".equals(article.getStatus() + "")) {
                // The editor opens only when the callback reports true; false leaves the tap
                // without effect.
                CommentPermissionChecker.getInstance().checkPermission(adapter.context, new CommentPermissionChecker.CommentPermissionCallback() {
                    @Override
                    public void onResult(boolean allowComment) {
                        if (allowComment) {
                            Intent intent = new Intent();
                            // True only when userSubscribe is exactly "1"; null or any other value
                            // gives false.
                            intent.putExtra("isSubList", "1".equals(adapter.userSubscribe));
                            // The config flag chooses between the new and old editor screens, and
                            // both receive the same extras.
                            if (ReaderApplication.getInstace().configBean.FenceSetting.creation_new_style) {
                                intent.setClass(adapter.context, PublishCreationActivity.class);
                            } else {
                                intent.setClass(adapter.context, PublishCreationActivityOld.class);
                            }
                            // The edited article is read from the adapter's list at the bound
                            // position when the callback fires.
                            intent.putExtra("changeData", adapter.articles.get(position));
                            adapter.context.startActivity(intent);
                        }
                    }
                });
            } else {
                if (article.getArticleType() == 2 // 视频且使用新视频详情页
                        && ReaderApplication.getInstace().configBean.DetailsSetting.isUseNewOriginalVideDetails) {

                    // column_id 0 and currentPos "0" are fixed here, and article_type is sent as
                    // text, so "2" on this path.
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("news_id", article.getFileID());
                    mBundle.putInt("column_id", 0);
                    mBundle.putString("article_type", article.getArticleType() + "");
                    mBundle.putString("news_title", article.getTitle());
                    mBundle.putString("currentPos", "0");

                    Intent intent = new Intent();
                    intent.putExtras(mBundle);
                    intent.setClass(adapter.context, VideoDetailsActivity.class);
                    adapter.context.startActivity(intent);
                } else {
                    // * 跳转到详情
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", article.getTitle());
                    bundle.putInt("news_id", article.getFileID());
                    bundle.putString("column_url", article.getContentUrl());
                    bundle.putString("isUserSubscribe", adapter.userSubscribe);
                    // "13" is the same type value the adapter passes when sharing an article.
                    bundle.putString("type", "13");
                    intent.putExtras(bundle);
                    intent.setClass(adapter.context, NewsDetailService.NewsDetailActivity.class);
                    adapter.context.startActivity(intent);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
