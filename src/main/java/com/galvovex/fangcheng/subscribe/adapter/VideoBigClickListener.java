/*
 * Starts video playback for a big news item. It records the play position and may restart the
 * return-home timer. It may also commit a read score, then stops any playing video. With a direct
 * video URL it plays at once. Otherwise it fetches the article page, extracts the first video's
 * URL, and plays it when the response arrives. A failed or unparsable fetch plays nothing.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.util.Log;
import android.view.View;

import cn.eltetor.RequestCallback;
import cn.eltetor.LoginState;
import cn.eltetor.MonitorTimer;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.common.ReadStatusHelper;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.subscribe.holder.ViewHolderBigClass;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONArray;
import org.json.JSONObject;

class VideoBigClickListener implements View.OnClickListener {

    final int fileID;
    final String videoUrl;
    final String contentUrl;
    final ViewHolderBigClass.ViewHolderBig holder;
    final String title;
    final String newsID1;
    final int position;
    final SubAdapter subAdapter;

    VideoBigClickListener(final SubAdapter adapter, final int finalPosition, final int fileId, final String video, final String content, final ViewHolderBigClass.ViewHolderBig viewHolderBig, final String finalTitle, final String newsId) {
        subAdapter = adapter;
        position = finalPosition;
        fileID = fileId;
        videoUrl = video;
        contentUrl = content;
        holder = viewHolderBig;
        title = finalTitle;
        newsID1 = newsId;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Stored first, so the adapter knows which row owns playback before the stop and play
        // calls.
        subAdapter.currentPlayPosition = position;
        // When the config turns the monitor on, the timer is restarted with the configured
        // duration and a 1000 ms interval.
        if (subAdapter.application.configBean.FenceSetting.isOpeanMonitorReturnHome) {
            MonitorTimer.isFinished = false;
            MonitorTimer.getInstance(subAdapter.application.configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
        }

        if (LoginState.isLogin) {
            // A score event "5" with the fileID is committed only for a logged-in user with
            // account info whose article is not yet marked read.
            if (!ReadStatusHelper.isNewsRead(subAdapter.context, fileID) && this.subAdapter.getAccountInfo() != null) {
                UserInfoManager.getInstance().commitScoreEvent("5", "" + fileID);
            }
        }

        // Stops the current video before either path starts a new one.
        subAdapter.stopPlayingVideo();
        // Takes the fetch path only when videoUrl is empty and contentUrl is not. If both are
        // empty, playVideo runs with the empty URL.
        if (StringUtils.isEmpty(videoUrl) && !StringUtils.isEmpty(contentUrl)) {
            // The article page embeds its data as "var gArticleJson = {...}"; the video URL is read from it
            RequestManager.getInstance().simpleGet(contentUrl, new RequestCallback<String>() {
                @Override
                public void onFail(String result) {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String result) {
                    if (!StringUtils.isEmpty(result)) {
                        // 19 is the length of the marker text, so the substring begins right after
                        // "= ", at the opening of the JSON object.
                        int index = result.indexOf("var gArticleJson = ");
                        try {
                            result = result.substring(index + 19, result.length());
                            String videos = (new JSONObject(result)).getString("videos");
                            // The videos value is parsed as an array, and only its first element
                            // is used; an empty array throws and is logged.
                            videos = (new JSONArray(videos)).get(0).toString();
                            result = (new JSONObject(videos)).getString("videoUrl");
                            subAdapter.currentBigTopView = holder.newsItemBigTopView;
                            subAdapter.currentBigTopView2 = holder.news_item_big_top_view2;
                            // currentNewsData is read when the response arrives, not at click time, so it
                            // reflects the adapter's state then.
                            subAdapter.playVideo(result, title, holder, subAdapter.currentNewsData.get("publishTime"), newsID1, subAdapter.currentNewsData.get("pic1"), subAdapter.currentNewsData.get("sharePic"));
                        } catch (Exception e) {
                            // Any parse failure or missing key lands here, and no playback starts.
                            Log.e("VideoBigClickListener", "Failed to resolve video URL from article page", e);
                        }
                    }

                }
            });
        } else {
            // The holder's top views are made the adapter's current ones before playVideo is
            // called. In this path, currentNewsData is read at click time.
            subAdapter.currentBigTopView = holder.newsItemBigTopView;
            subAdapter.currentBigTopView2 = holder.news_item_big_top_view2;
            subAdapter.playVideo(videoUrl, title, holder, subAdapter.currentNewsData.get("publishTime"), newsID1, subAdapter.currentNewsData.get("pic1"), subAdapter.currentNewsData.get("sharePic"));
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
