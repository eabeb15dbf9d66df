/*
 * Handles a click on a large news card by making that card the adapter's current play position and
 * then starting its video. In order, the click restarts the return-home monitor when it is
 * enabled, commits a browse score when the rules allow it, stops any playing video, sets the share
 * info and plays. When the card has no direct video URL but has a content URL, the click fetches
 * that page and reads the first video's URL from the JSON after the gArticleJson marker. The
 * fetched path passes newsID4 to playVideo, and the direct path passes newsID5.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.util.Log;
import android.view.View;

import cn.eltetor.LoginState;
import cn.eltetor.MonitorTimer;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.common.ReadStatusHelper;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.subscribe.holder.ViewHolderBigClass;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 大图新闻 item 点击：记录选中位置、提交浏览积分、设置分享信息并播放视频。
 *
 * <p>没有视频地址时先请求 contentUrl，从页面中的 {@code var gArticleJson = }
 * 解析出 {@code videos[0].videoUrl} 再播放。</p>
 */
class BigNewsClickListener implements View.OnClickListener {

    /**
     * Index of this card in the adapter's list, written to adapter.currentPlayPosition on every
     * click.
     */
    private final int position;
    private final int fileID;
    private final ViewHolderBigClass.ViewHolderBig viewHolderBig;
    private final String title;
    private final String newsID;
    private final String videoUrl;
    private final String contentUrl;

    /**
     * Id passed to playVideo only when the video URL comes from the fetched page.
     */
    private final String newsID4;
    /**
     * Id passed to playVideo only when the card's own videoUrl is used.
     */
    private final String newsID5;
    final SubAdapter adapter;

    BigNewsClickListener(SubAdapter adapter, int position, int fileID, ViewHolderBigClass.ViewHolderBig viewHolderBig,
                         String title, String newsID, String videoUrl, String contentUrl,String newsID4,String newsID5) {
        this.adapter = adapter;
        this.position = position;
        this.fileID = fileID;
        this.viewHolderBig = viewHolderBig;
        this.title = title;
        this.newsID5 = newsID5;
        this.newsID4 = newsID4;
        this.newsID = newsID;
        this.videoUrl = videoUrl;
        this.contentUrl = contentUrl;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Recorded before the video is stopped and played, so the adapter knows which row owns the
        // new playback.
        this.adapter.currentPlayPosition = position;

        // 开启返回首页监控时重新计时
        if (this.adapter.application.configBean.FenceSetting.isOpeanMonitorReturnHome) {
            // The finished flag is cleared before start so the restarted timer counts as running;
            // the configured return-home time and 1000L are passed to getInstance.
            MonitorTimer.isFinished = false;
            MonitorTimer.getInstance(
                    adapter.application.configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
        }

        // 已登录且未读过该文章时提交浏览积分（"5" = 浏览资讯）
        if (LoginState.isLogin && !ReadStatusHelper.isNewsRead(this.adapter.context, this.fileID) &&adapter.getAccountInfo()
                !=null) {
            // All three conditions must hold: the user is logged in, the article is not yet marked
            // read, and account info is present; otherwise no score is committed.
            UserInfoManager.getInstance().commitScoreEvent("5",this.fileID+"");
        }

        // Stops the current playback first so that two videos never play at once when another card
        // is tapped.
        this.adapter.stopPlayingVideo();

        this.adapter.setShareInfo(this.viewHolderBig, this.title, this.adapter.currentNewsData.get("publishTime"), this.newsID, this.adapter.currentNewsData.get("pic1"), this.adapter.currentNewsData.get("sharePic"), this.adapter.currentNewsData.get("abstract"));


        // The fetch runs only when videoUrl is empty and contentUrl is not; when both are empty,
        // the else branch passes the empty videoUrl to playVideo.
        if (StringUtils.isEmpty(this.videoUrl) && !StringUtils.isEmpty(contentUrl)) {
            RequestManager.getInstance().simpleGet(this.contentUrl, new RequestCallback<String>() {
                @Override
                public void onStart() {}
                @Override
                public void onSuccess(String result) {
                    // An empty response or a failed request (onFail) ends the click silently, with
                    // no playback.
                    if (!StringUtils.isEmpty(result)) {
                        try {
                            // 19 is the length of "var gArticleJson = ", so the substring starts
                            // at the first character after the marker.
                            String newResult = result.substring(result.indexOf("var gArticleJson = ")+19, result.length());
                            JSONObject jsonObject = new JSONObject(newResult);
                            String videos = jsonObject.getString("videos");
                            JSONArray jsonArray = new JSONArray(videos);
                            // Only the first entry of videos is used; an empty array or a missing
                            // key throws into the catch below.
                            String videoUrlStr =   new JSONObject(jsonArray.get(0).toString()).getString("videoUrl");
                            adapter.currentBigTopView = viewHolderBig.newsItemBigTopView;
                            adapter.currentBigTopView2 = viewHolderBig.news_item_big_top_view2;
                            // currentNewsData is read when the response arrives, not at click
                            // time.
                            adapter.playVideo(videoUrlStr,title,viewHolderBig, adapter.currentNewsData.get("publishTime"),newsID4, adapter.currentNewsData.get("pic1"), adapter.currentNewsData.get("sharePic"));
                        }catch (Exception e){
                            // Any parse failure is only logged, and no video is played.
                            Log.w("BigNewsClickListener", "Cannot read video URL from " + contentUrl, e);
                        }
                    }
                }
                @Override
                public void onFail(String errMsg) {}
            });
        }else {
            // Both paths set currentBigTopView and currentBigTopView2 before calling playVideo.
            adapter.currentBigTopView = viewHolderBig.newsItemBigTopView;
            adapter.currentBigTopView2 = viewHolderBig.news_item_big_top_view2;
            this.adapter.playVideo(this.videoUrl, this.title, this.viewHolderBig, this.adapter.currentNewsData.get("publishTime"), this.newsID5, this.adapter.currentNewsData.get("pic1"), this.adapter.currentNewsData.get("sharePic"));
        }
        // The click is tracked on every path, including when the fetch is still pending.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
