package com.galvovex.fangcheng.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import cn.eltetor.ClickUtil;
import cn.eltetor.LoginState;
import cn.eltetor.PayCallback;
import cn.eltetor.AnalyticsTracker;
import cn.eltetor.AudioContentManager;
import cn.eltetor.Mp3PlayerNotifier;
import cn.eltetor.NewsDetailPresenter;
import cn.eltetor.Logger3;
import cn.eltetor.NetworkListener;
import cn.eltetor.NewsDetailView;
import cn.eltetor.ServerConfig;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.base.BaseWebview;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.ReadStatusHelper;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.bean.NewsDetailResponse;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.newsdetail.service.AudioService;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

/**
 * The article detail activity is nested in this service and stops it in onDestroy.
 */
public class NewsDetailService extends Service {

    //文章新闻详情
    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends CommentBaseActivity implements NewsDetailView, View.OnTouchListener, PayCallback
            , NetworkListener {
        //是否首次进入字体切换对话框
        public static boolean firstInFontChangeDialog = true;
        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;
        public int columnID;
        public String columnFullName;
        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;
        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        @BindView(R.id.fl_newsdetail_webview_contaner)
        FrameLayout flNewsDetailWebViewContaner;
        @BindView(R.id.layout_error)
        public LinearLayout layoutError;
        AnimationDrawable voiceAnimation;
        Column column;
        long startTime;
        ReportPresenterImpl presenter;
        private boolean fromGetui;
        private int newsId;
        private boolean hasAudioImage;
        private String articleId;
        private String articleVersion = "";
        private AudioService.LocalBinder audioBinder;
        private boolean audioPlaying;
        public BaseWebview mWebView;
        private boolean hasPraised = false;
        private int discussClosed = 0;
        private NewsDetailResponse detailResponse;
        /**
         * 上一个版本的Android引用上传文件的回掉
         */
        private ValueCallback<Uri> uploadMessage;
        /**
         * 新版本的Android引用上传文件的回掉
         */
        private ValueCallback<Uri[]> filePathCallback;
        private boolean errorShown = false;
        private NewsDetailPresenter detailPresenter;
        public boolean touch = true;
        private boolean appreciating = false;
        private String articleTitle;
        private HashMap<String, String> articleData;
        private String userSubscribeState;
        private ServiceConnection audioConnection;
        private String shareSummary;
        private AnalyticsTracker analyticsTracker;
        float lastScrollY = 0.0F;
        private boolean isCommentEnabled = false;
        private String questionStartTimeKey = "提问开始时间";

        @Override
        protected void initData() {
            //显示进入时的加载
            setLoading(true);

            showContentLayout(false);
            // Points are committed only for articles without an audio image.
            if (!hasAudioImage) {
                //增加积分
                commitJifenUserBehavior(newsId);
            }

            //阅读状态
            markReadStatus(newsId);

            //文章新闻详情埋点上传 日志
            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) { //是否开启了新闻详情日志
                Account accountInfo = getAccountInfo();
                String uid = "";
                // uid stays empty unless the user is logged in and account info exists.
                if (LoginState.isLogin && accountInfo != null) { //已登录
                    uid = String.valueOf(accountInfo.getUid());
                }
                // For news 123 the tracked URL is the base URL plus /news_detail?newsid=123_fcgxw.
                String url = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_fcgxw";
                analyticsTracker = AnalyticsTracker.getInstance(context);
                analyticsTracker.setNewsInfo(uid, "", "", "", String.valueOf(newsId),
                        StringUtils.isEmpty(url) ? "" : url,
                        readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
                analyticsTracker.onPageStart();
            }

            // 埋点上报
            if (!ReadStatusHelper.isNewsRead(context, newsId) || readApp.configBean.DetailsSetting.news_details_every_add_count) {
                NewsEventSender.getInstance().sendNewsEvent(newsId + "", shareSummary, "0", "0", null);
            }

            loadData();
        }

        public boolean isNewVersion() {
            // False until the detail response arrives; only editorVersion "2" counts as the new
            // version.
            return detailResponse != null && "2".equals(detailResponse.editorVersion);
        }

        @Override
        public void leftMoveEvent() {
            // A left swipe is ignored when discussion is closed (value 1) or touch is off.
            if (discussClosed == 1 || !touch) {
                return;
            }

            //左划进入评论页面
            gotoCommentActivity(false);
        }

        public void loadData() {
            // The presenter is created once, and the retry at the error layout reuses it. Column,
            // news, article and version values are captured here, so later changes to those fields
            // are not seen by it.
            if (detailPresenter == null) {
                detailPresenter = new NewsDetailPresenter(columnID, newsId, articleId, articleVersion);
                detailPresenter.attachView(this);
            }

            detailPresenter.start();
            // || binds tighter than ?:, so "1" is sent when either shareSummary is "13" or
            // userSubscribeState is "1". Otherwise "0" is sent.
            detailPresenter.loadArticleStatCount(String.valueOf(newsId), "13".equals(shareSummary) || "1".equals(userSubscribeState) ? "1" : "0");
            detailPresenter.loadArticle(newsId, columnID);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
            super.onActivityResult(requestCode, resultCode, resultIntent);
            // Checked before resultCode, so the install is attempted whatever result the
            // permission screen returns.
            if (requestCode == 10001) {//这是activity安装权限的requestCode

                if (!StringUtils.isEmpty(mCache.getAsString("download_new_version_path")))
                    installApk(mCache.getAsString("download_new_version_path"));

            } else if (resultCode == RESULT_OK) { //如果打开新的activity后操作OK
                // With RESULT_OK, only request code 1234 is expected. Any other code throws
                // IllegalStateException.
                switch (requestCode) {
                    case 1234://选择文件的结果
                        // When both callbacks are set, only the single-file path is answered.
                        if (uploadMessage != null) {//说明是通过.uploadMessage来回传值的
                            handleSingleFileResult(resultCode, resultIntent);
                        } else if (filePathCallback != null) {//说明是通过监听context.onSHowFileChooser回传值的
                            handleMultiFileResult(resultCode, resultIntent);
                        } else {
                            Toast.makeText(this, "发生错误", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + requestCode);
                }
            } else {
                // Covers a cancel or failure of any request other than 10001. Passing null is how
                // a pending WebView file request is cancelled, and clearing the fields keeps a
                // later result from reusing a stale callback.
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
            }
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator + "FounderReader" + File.separator + "localClientTemplate/android";
            Logger3.info("folderName: ", folderName + "/article.js");
            try {
                // File.delete returns false rather than throwing when the file is absent. Any
                // exception here is ignored so leaving the page is never blocked.
                boolean delete = new File(folderName + "/article.js").delete();
                Logger3.info("delete", delete + "");

            } catch (Exception e) {
            }
            finish();
        }

        @OnClick({R.id.layout_error,
                R.id.lldetail_back,
                R.id.img_btn_commont_viewer,
                R.id.img_detail_praise,
                R.id.img_detail_praise_cancle,
                R.id.img_btn_detail_collect,
                R.id.img_btn_detail_collect_cancle,
                R.id.img_btn_detail_share,
                R.id.img_right_share,
                R.id.img_btn_comment_publish,
                R.id.icon_iv_voice,
                R.id.tv_detail_tts_play_pause_resume,
                R.id.comment_publish_layout1,
                R.id.voice_layout_controller,
                R.id.voice_tv_acticletitle,
                R.id.voice_layout_controller_play_pause,
                2131297501})
        @SensorsDataInstrumented
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.layout_error://刷新失败的页面
                    // Every early return must call trackViewOnClick itself, because the call at
                    // the end of the method is skipped when returning from a case.
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    setLoading(true);
                    errorShown = false;
                    layoutError.setVisibility(View.GONE);
                    loadData();
                    break;
                case R.id.lldetail_back://顶的返回按钮
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }

                    // When fromGetui is set, fromGetuiFinish replaces finish; onKeyDown applies
                    // the same rule to the back key.
                    if (fromGetui) {
                        this.fromGetuiFinish();
                    } else {
                        finish();
                    }
                    break;
                case R.id.img_btn_commont_viewer://查看评论
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    gotoCommentActivity(false);
                    break;
                case R.id.icon_iv_voice: //点击头部icon 暂停/继续播放
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // audioPlaying selects the service audio path over TTS. Before the binder
                    // connects, a click on this path does nothing.
                    if (audioPlaying) { //非TTS
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayPause();
                        }
                    } else {
                        // isPlaying is read before ttsPlayController toggles it. A playing state
                        // therefore stops the animation and shows the play icon. The drawable must
                        // be an AnimationDrawable or the cast throws.
                        if (detailResponse != null && AudioContentManager.getInstance().isReady && AudioContentManager.getInstance().isSpeaking) {
                            if (AudioContentManager.getInstance().isPlaying) {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.stop();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);

                            } else {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.start();
                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        }
                        ttsPlayController();
                    }
                    break;
                case R.id.tv_detail_tts_play_pause_resume:
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    ttsPlayController();
                    break;
                case R.id.comment_publish_layout1://发表评论框
                    // When the config flag is set there is no break here, so control falls through
                    // into the publish case below and opens the comment list instead of the
                    // dialog. Keep the two cases adjacent.
                    if (!readApp.configBean.DetailsSetting.news_details_publish_dialog_goto_comment_list) { //配置判断是否跳转评论列表页
                        showCommitDialog();
                        break;
                    }
                case R.id.img_btn_comment_publish://输入要评论点击
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }

                    gotoCommentActivity(true);
                    break;
                case R.id.img_btn_detail_collect://收藏点击
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    collectOperator(true);
                    break;
                case R.id.img_btn_detail_collect_cancle://取消收藏
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    collectOperator(false);
                    break;
                case R.id.img_detail_praise://点赞 按钮
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Praising is ignored once hasPraised is set; cancelling is always passed on.
                    if (!hasPraised) {
                        priseOperator(true);
                    }
                    break;
                case R.id.img_detail_praise_cancle: //取消点赞
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    priseOperator(false);
                    break;
                case R.id.img_btn_detail_share: //分享按钮
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    shareShow();
                    break;
                case 2131297501: //返回
                    finish();
                    break;
                case R.id.img_right_share: //分享
                    shareShow();
                    break;

                case R.id.voice_layout_controller: //关闭播放器UI按钮
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    if (audioPlaying) {
                        if (audioBinder != null) {
                            audioBinder.getService().stopAudio(true);
                        }
                    } else {
                        layoutVoice.setVisibility(View.GONE);
                        AudioContentManager.getInstance().stopPlayback();
                    }
                    break;
                case R.id.voice_layout_controller_play_pause: //播放、暂停按钮
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // Called before the play/pause toggle below, for both the service audio and
                    // TTS paths.
                    playVideoAudio();
                    if (audioPlaying) { //非TTS
                        if (audioBinder != null) {
                            audioBinder.getService().togglePlayPause();
                        }
                    } else { //TTS
                        if (detailResponse != null && AudioContentManager.getInstance().isReady && AudioContentManager.getInstance().isSpeaking) {
                            if (AudioContentManager.getInstance().isPlaying) {
                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.stop();

                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                            } else {

                                voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                                voiceAnimation.start();

                                voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_pause);
                            }
                        }
                        ttsPlayController();
                    }
                    break;
                case R.id.voice_tv_acticletitle: //跳转到新闻详情正文详情页
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    // When the audio being played is this same article (ids compared as strings,
                    // e.g. "123"), the title click stays on this page.
                    if (audioBinder != null &&  audioBinder.getService().getCurrentAudio() != null && audioBinder.getService().getCurrentAudio()!=null && audioBinder.getService().getCurrentAudio().getNewsId().equals(newsId + "")) { //当前正在播放的新闻
                        // 与当前新闻详情的id一致，不跳转
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    Logger3.info("voiceArticleClick ", newsId + "");

                    // Rebuilt from AudioService.currentNews only while articleData is null; once
                    // filled it is kept. Null fields become the text "null" through concatenation.
                    // articleType is put only when related items exist.
                    if (articleData == null) {
                        if (AudioService.currentNews != null) {
                            articleData = new HashMap<>();
                            articleData.put("fileID", "" + AudioService.currentNews.fileId);
                            articleData.put("title", "" + AudioService.currentNews.title);
                            articleData.put("abstract", "" + AudioService.currentNews.attAbstract);
                            articleData.put("version", "" + AudioService.currentNews.version);
                            articleData.put("countPraise", "" + AudioService.currentNews.countPraise);
                            articleData.put("音频文件", "" + AudioService.currentNews.音频文件);
                            articleData.put("voiceTitle", "" + AudioService.currentNews.音频标题);
                            if (AudioService.currentNews.getRelated() != null) {
                                articleData.put("articleType", "0");
                            }
                        }
                    }
                    // If articleData is still null here, onClickArticleTitle returns without
                    // opening anything.
                    onClickArticleTitle(articleData);
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * 根据稿件类型打开对应页面
         */
        public void onClickArticleTitle(HashMap<String, String> articleData) {
            if (articleData == null) {
                return;
            }

            String articleType = MapUtils.getString(articleData, "articleType");
            // Shadows the field with the same value.
            int columnID = this.columnID;
            // The key text must match the one used by whoever fills the map, or question entries
            // will not be recognised.
            String qType = articleData.get(questionStartTimeKey);

            //提问开始时间不为空的是问答
            if (articleType.equalsIgnoreCase("4") && qType != null && !"null".equalsIgnoreCase(qType) && qType.length() > 0) {
                NavigationHelper.openAskDetail(context, articleData);

            } else if (articleType.equalsIgnoreCase("0")) {
                NavigationHelper.openNewsDetailFromMap(context, articleData, columnID);
            } else if (articleType.equalsIgnoreCase("2")) {
                NavigationHelper.openNewsDetailFromMap(context, articleData, column);
            } else if (articleType.equalsIgnoreCase("1")) {
                NavigationHelper.openImageDetail(context, articleData, columnID);
            } else if (articleType.equalsIgnoreCase("3")) {
                NavigationHelper.openSpecialDetail(context, articleData);
            } else if (articleType.equalsIgnoreCase("4")) {
                NavigationHelper.openLink(context, articleData, articleType, column);
            } else if (articleType.equalsIgnoreCase("6")) {
                NavigationHelper.openLiveDetail(context, articleData, column);
            } else if (articleType.equals("7")) {
                NavigationHelper.openNewsDetailFromMap(context, articleData, columnID);
            } else if (articleType.equals("8")) {
                NavigationHelper.openLink(context, articleData, articleType, column);
            }
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            //监听了configChanges,会到这一步
            super.onConfigurationChanged(newConfig);
            int orientation = newConfig.orientation;
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            // Cleared here and set again in onResume, so both hold the id of the article currently
            // in front.
            Mp3PlayerNotifier.getInstance().currentArticleId = "";
            AudioContentManager.getInstance().lastNewsId = "";
            if (analyticsTracker != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) { //是否开启了新闻详情日志
                analyticsTracker.onPageEnd();
            }

            // The view analysis is reported on every destroy, whether or not loading succeeded.
            commitDataShowAnalysis(columnFullName, columnID + "", newsId + "", true, articleTitle, 4);

            // The application-level WebView is destroyed and nulled so the next detail page cannot
            // reuse it.
            if (ReaderApplication.getInstace().mWebView != null) {
                ReaderApplication.getInstace().mWebView.removeAllViews();
                ReaderApplication.getInstace().mWebView.destroy();
                ReaderApplication.getInstace().mWebView = null;
            }
            firstInFontChangeDialog = true;
            Logger3.info("newsDetailService", "newsDetailService:" + isCommentEnabled);
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (presenter == null)
                    presenter = new ReportPresenterImpl();
                // endTime is in seconds, so startTime must also be in seconds for the duration to
                // hold. For example, a start of 1000 and an end of 1090 report 90.
                long endTime = System.currentTimeMillis() / 1000;
                // The JSON is built by concatenation; newsId is an int, so it needs no escaping.
                presenter.reportEvent("news_page_view", "{\"news_id\":\"" + newsId + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + endTime + "\",\"news_view_duration\":\"" + (endTime - startTime) + "\"}");
            }

            if (detailPresenter != null)
                detailPresenter.detachView();

            // The shared audio data is kept while service audio is playing so playback can
            // continue after this page closes.
            if (!audioPlaying) {
                readApp.audioMapData = null;
            }

            if (mWebView != null) {
                mWebView.releaseListeners();
                onDestroyWebView(flNewsDetailWebViewContaner, mWebView);
            }
            commitDataBackAnalysis(columnFullName, columnID + "");
            // A non-null connection means bindService ran in onResume. The binder can still be
            // null if the service never connected, so the view is detached only then, but
            // unbinding always happens.
            if (audioConnection != null) {
                // 服务可能尚未连接
                if (audioBinder != null) {
                    audioBinder.getService().removeAudioPlayerView(this);
                    audioBinder = null;
                }
                unbindService(audioConnection);
            }

            EventBus.getDefault().unregister(this);
            // This page stops its enclosing service when it is destroyed.
            stopService(new Intent(this, NewsDetailService.class));
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Consumes the back key so the default back handling does not also run.
            if (fromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }

        @Override
        protected void onPause() {
            super.onPause();

            // With no column, empty strings are sent for its id and name.
            StatisticsTracker.getInstance().trackPageRemainTime(columnID + "", column != null ? column.getColumnId() + "" : "", column != null ? column.getColumnName() + "" : "", articleTitle, "", lastScrollY);
        }

        @Override
        protected void onResume() {
            super.onResume();

            Mp3PlayerNotifier.getInstance().currentArticleId = newsId + "";
            AudioContentManager.getInstance().lastNewsId = newsId + "";

            // Binding happens only while TTS is not speaking. The connection is made once; later
            // resumes only refresh the views through the existing binder.
            if (!AudioContentManager.getInstance().isSpeaking) {
                if (audioConnection == null) {
                    Intent serviceIntent = new Intent(context, AudioService.class);
                    AudioService.startWork(context, serviceIntent);
                    audioConnection = new ServiceConnection() {
                        @Override
                        public void onServiceConnected(ComponentName name, IBinder service) {
                            audioBinder = (AudioService.LocalBinder) service;
                            audioBinder.getService().addAudioPlayerView(NewsDetailActivity.this);
                            // Audio counts as playing only when a current item exists and its URL
                            // is not empty.
                            if (audioBinder.getService().getCurrentAudio() != null && !"".equalsIgnoreCase(audioBinder.getService().getCurrentAudio().getUrl())) {
                                Logger3.info("layoutVoice visible", "onPageFinished" + audioBinder.getService().getCurrentAudio().getUrl() + "A");
                                audioPlaying = true;
                                audioBinder.getService().refreshAudioViews();
                            }
                        }

                        @Override
                        public void onServiceDisconnected(ComponentName name) {
                        }
                    };
                    bindService(serviceIntent, audioConnection, BIND_AUTO_CREATE);
                } else {
                    if (audioBinder != null) {
                        if (audioBinder.getService().getCurrentAudio() != null && !"".equalsIgnoreCase(audioBinder.getService().getCurrentAudio().getUrl())) {
                            Logger3.info("layoutVoice visible", "onPageFinished" + audioBinder.getService().getCurrentAudio().getUrl() + "A");
                            audioPlaying = true;
                            audioBinder.getService().refreshAudioViews();
                        }

                    }
                }
            }
            mWebView.onResume();
            // resumeTimers is process-wide and resumes timers for every WebView, not just this
            // one.
            mWebView.resumeTimers();
        }

        @Override
        public void payCallback(boolean isSuccess, String msg) {
            Logger3.info(BaseAppCompatActivity.activityName, "payCallback:" + msg);
            if (mWebView != null) {
                // Cleared on every callback, whether or not the payment succeeded.
                appreciating = false;
                // 转义后放入 JS 字符串字面量
                String safeMsg = msg != null ? msg.replace("\\", "\\\\").replace("'", "\\'") : null;
                // A null msg is concatenated as the text null, so the page receives
                // appreciateResult('null').
                String jsCode = "javascript: appreciateResult('" + safeMsg + "')";
                Map<String, String> headers = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                JSHookAop.loadUrl(mWebView, jsCode, headers);
                mWebView.loadUrl(jsCode, headers);
            }
        }

    }
}
