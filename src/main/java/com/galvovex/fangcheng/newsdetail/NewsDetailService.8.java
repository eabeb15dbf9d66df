package com.galvovex.fangcheng.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnTouch;
import cn.eltetor.PayCallback;
import cn.eltetor.AudioContentManager;
import cn.eltetor.Logger3;
import cn.eltetor.NetworkListener;
import cn.eltetor.NewsDetailView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.base.BaseWebview;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.home.model.BaoLiaoReporterBean;
import com.galvovex.fangcheng.home.ui.ReportActivity;
import com.galvovex.fangcheng.newsdetail.bean.ArticleStatDyBean;
import com.galvovex.fangcheng.newsdetail.service.AudioService;
import com.galvovex.fangcheng.socialHub.ReporterViewPagerDetailsActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDetailService extends Service {


    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends CommentBaseActivity implements NewsDetailView, View.OnTouchListener, PayCallback, NetworkListener {

        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;
        public BaseWebview mWebView;
        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;
        @BindView(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;
        public boolean touch = true;
        private boolean audioPlaying;
        private AudioService.LocalBinder audioBinder;

        private List<String> ttsTextList = new ArrayList<>();
        /**
         * Comma-separated list that getJsTag replaces as a whole.
         */
        public String jsTag = ",link,mate,style,script,.article-tag__list";


        /**
         * Exactly one of the two buttons is visible. The cancel button's background is re-tinted
         * with dialogColor on every call.
         */
        public void showPriseBtn(boolean isPriseClick){
            praiseBtn.setVisibility(isPriseClick ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(isPriseClick ? View.VISIBLE : View.GONE);
            Bitmap b = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press)),dialogColor);
            BitmapDrawable drawable = new BitmapDrawable(b);
            praiseCancleBtn.setBackgroundDrawable(drawable);
        }


        @Override
        public void showToast(final String msg) {
            // Posting to the UI thread lets presenters and JS callbacks call this from any thread.
            runOnUiThread(() -> ToastUtils.show(msg));
        }

        @Override
        public void stopandKillAudio() {
            // Stop and kill audio
            audioPlaying = false;
            layoutVoice.setVisibility(View.GONE);
        }

            @Override
            public void onNetDisConnect() {

            }

            private boolean appreciating = false;
        /**
         * Sticky delivery means the last TypeStateEvent posted before registration is still
         * handled on registration. Nothing happens when state is false or the WebView is not yet
         * set.
         */
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void subFreshH5(EventMessages.TypeStateEvent event) {
            if (event.state) {
                if (mWebView != null) {
                    appreciating = false;
                    // 通知H5页面切换状态
                    String scription = "javascript: subChangeTog()";
                    Map<String, String> buildRefererHeader = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                    JSHookAop.loadUrl(mWebView, scription, buildRefererHeader);
                    mWebView.loadUrl(scription, buildRefererHeader);
                }
            }
        }
        private boolean isAudioBound = false;

        /**
         * If TTS is not initialized this does nothing. If it has started it toggles between pause
         * and resume. Otherwise it restarts from the first paragraph.
         */
        public void ttsPlayController() {
            if (AudioContentManager.getInstance().ttsInitialized) {
                if (AudioContentManager.getInstance().ttsStarted) {
                    if (AudioContentManager.getInstance().ttsSpeaking) {
                        Logger3.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "--tts - pause");
                        AudioContentManager.getInstance().pauseTts();
                    } else {
                        Logger3.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "--tts - resume");
                        AudioContentManager.getInstance().resumeTts();
                    }
                } else {
                    Logger3.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + "--tts - start paly");
                    AudioContentManager.getInstance().ttsIndex = 0;
                    // ttsIndex was just set to 0, so only the non-empty check decides; with no
                    // paragraphs the voice bar is hidden and a "nothing to play" toast is shown.
                    if (AudioContentManager.getInstance().ttsIndex <= AudioContentManager.getInstance().paragraphs.size()
                            && AudioContentManager.getInstance().paragraphs.size() > 0) {
                        Logger3.log(BaseAppCompatActivity.TAG, BaseAppCompatActivity.TAG + ",currentTTSContent:" + AudioContentManager.getInstance().currentTtsContent);
                        AudioContentManager.getInstance().startTts();
                    } else {
                        layoutVoice.setVisibility(View.GONE);
                        AudioContentManager.getInstance().stopTts();
                        ToastUtils.show(getResources().getString(R.string.detail_nothave_playcontent));
                    }
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void updateH5FollowStatus(EventMessages.FollowEvent event) {
            if (event != null) {
                // isFollow is placed into the script as-is, so its string form must be a valid
                // JS argument, e.g. true or 1.
                String scription = "javascript: userReportChangeFollow(" + event.isFollow + ")";
                Map<String, String> buildRefererHeader = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                JSHookAop.loadUrl(mWebView, scription, buildRefererHeader);
                mWebView.loadUrl(scription, buildRefererHeader);
            }
        }

        @Override
        protected void initExtras(Bundle extras) {

        }

        @Override
        public void initAudioList(boolean isOnline, ArrayList<HashMap<String, String>> arrayList) {


        }

        @Override
        public void getArticleStatDy(ArticleStatDyBean stat) {

        }


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the event to the view's own handling.
            return false;
        }

        /**
         * Returning true consumes touches on the WebView view bound by this handler.
         */
        @OnTouch(R.id.mWebView1)
        public boolean onTouchEvent(View view) {
            return true;
        }


        @Override
        public void onItemClick(View view) {
        }




        @Override
        public void onNetConnected(NetworkUtils.NetType type) {

        }


        @Override
        protected boolean shouldHideNavigationBar() {
            return false;
        }

        @Override
        protected boolean shouldAnimateEnter() {
            return true;
        }

        @Override
        protected boolean shouldAnimateFinish() {
            return true;
        }

        @Override
        protected int getLightThemeId() {
            return R.style.TopicDetailTheme;
        }

        @Override
        protected int getDarkThemeId() {
            return R.style.TopicDetailTheme_Dark;
        }

        @Override
        protected int getOlderLayoutId() {
            return R.layout.activity_newdetail_older;
        }

        @Override
        protected int getContentLayoutId() {
            return R.layout.activity_newdetail;
        }

        @Override
        protected String getPageTitle2() {
            return null;
        }

        @Override
        protected boolean isToolbarEnabled() {
            return false;
        }

        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }


        @Override
        public void showError(String msg) {

        }


        @Override
        public void showException(String msg) {
        }

        @Override
        public void showNetError() {
        }


        public class JsBridge {

            @JavascriptInterface
            public void androidTouch(boolean isScroll) {
                // touch is false while the page reports that it is scrolling, and true otherwise.
                touch = !isScroll;
            }

            @JavascriptInterface
            public void getJsonStr(String jsString) {
                if (!StringUtils.isEmpty(jsString)) {
                    parseDetailResponse(jsString);
                }
            }

            @JavascriptInterface
            public void getJsTag(String tag) {
                // An empty tag keeps the current list instead of clearing it.
                if (!StringUtils.isEmpty(tag)) {
                    jsTag = tag;
                }
            }


            @JavascriptInterface
            public void getTTSText(String text) {//获取到全文的数组

                // JavascriptInterface calls arrive on a WebView background thread, so the parsing
                // and the edits to the shared AudioContentManager lists run on the UI thread. The
                // lists are appended to and never cleared here, so a second call adds to what the
                // first one left.
                runOnUiThread(() -> {
                    Logger3.log(BaseAppCompatActivity.TAG,BaseAppCompatActivity.TAG + "-get Js TTS Text-" + text);

                    String regEx = "[;。？！?!]";
                    Pattern p = Pattern.compile(regEx);//正则表达式
                    AudioContentManager.getInstance().pendingTexts = text.split("&&");
                    for (int i = 0; i < AudioContentManager.getInstance().pendingTexts.length; i++) {
                        String str = AudioContentManager.getInstance().pendingTexts[i];
                        Logger3.log(BaseAppCompatActivity.TAG,BaseAppCompatActivity.TAG + "-str---------tts:" + str);
                        Matcher matcher = p.matcher(str);
                        // Pattern.split drops the punctuation, so the loop below adds it back by
                        // walking the same matcher in step. For "A。B？C" the split gives "A", "B",
                        // "C" and the loop gives "A。", "B？", "C". Trailing empty pieces are
                        // dropped by split, so "A。B。" yields just "A。" and "B。".
                        String[] strtts = p.split(str);
                        if (strtts.length > 0) {
                            for (int j = 0; j < strtts.length; j++) {
                                if (matcher.find()) {
                                    strtts[j] += (matcher.group());
                                }
                            }
                        }
                        for (int x = 0; x < strtts.length; x++) {
                            String strttsSingle = null;
                            if (strtts[x] != null) {
                                strttsSingle = strtts[x].trim();
                            }
                            if (strttsSingle != null) {
                                if (!StringUtils.isBlank(strttsSingle.trim())) {

                                    Logger3.log(BaseAppCompatActivity.TAG,BaseAppCompatActivity.TAG + "-strttsSingle------:" + strttsSingle);
                                    // Each sentence is tagged with the index of the "&&" piece it
                                    // came from, so sentences can be mapped back to their source
                                    // segment.
                                    com.galvovex.fangcheng.newsdetail.bean.SegmentBean segBean = new com.galvovex.fangcheng.newsdetail.bean.SegmentBean(i + "", strttsSingle);
                                    AudioContentManager.getInstance().paragraphs.add(strttsSingle);
                                    AudioContentManager.getInstance().relatedNews.add(segBean);
                                }

                            }

                        }


                        // The whole piece, not the sentence, goes to pendingSegments; blank pieces
                        // are skipped there as they are for sentences.
                        if (!StringUtils.isBlank(str)) {
                            Logger3.log(BaseAppCompatActivity.TAG,BaseAppCompatActivity.TAG + "-strtts:" + str);
                            AudioContentManager.getInstance().pendingSegments.add(str);
                        }
                    }

                    for (String item : AudioContentManager.getInstance().pendingSegments) {
                        Logger3.log(BaseAppCompatActivity.TAG,BaseAppCompatActivity.TAG + "-tts-content:" + item);
                    }

                });
            }

            @JavascriptInterface
            public void getTTSTextNew(final String[] texts) {
                runOnUiThread(() -> {
                    Logger3.log(BaseAppCompatActivity.TAG,BaseAppCompatActivity.TAG + "-get Js TTS Text-" + texts);
                    String[] textArray = texts;
                    if (textArray != null && textArray.length > 0) {
                        for (int i = 0; i < texts.length; i++) {
                            // Items are added only while the list size differs from texts.length.
                            // With an empty list and three texts, all three are added. A repeat
                            // call with the same three adds none. ttsTextList always receives
                            // every text.
                            if (AudioContentManager.getInstance().pendingSegments.size() != texts.length) {
                                AudioContentManager.getInstance().pendingSegments.add(texts[i]);
                            }
                            ttsTextList.add(texts[i]);
                        }
                    }
                });
            }

            @JavascriptInterface
            public void jumpReportDetail(String newsDetail) {

                // Empty input is ignored, and a payload that fails to parse or launch is only
                // printed.
                if (!StringUtils.isEmpty(newsDetail)) {
                    try {
                        BaoLiaoReporterBean currentReporterBean = BaoLiaoReporterBean.objectFromData(newsDetail);
                        Intent intent = new Intent();
                        intent.putExtra("currentReporterBean", currentReporterBean);
                        intent.setClass(NewsDetailActivity.this.context, ReporterViewPagerDetailsActivity.class);
                        NewsDetailActivity.this.context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

            @JavascriptInterface
            public void jumpIndexOrReport(String jumpType, String newsDetail) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            HashMap<String, String> map = ApiUrls.buildCommonParams();
                            org.json.JSONObject obj = new org.json.JSONObject(newsDetail);
                            // A missing userID falls back to the current user's uid. The report
                            // branch then opens nothing, and type "0" opens the current user's own
                            // page.
                            String newsDetailStakeholderID = obj.optString("userID", map.get("uid"));
                            // jumpType "0" opens the user's social page; any other value opens the
                            // report screen.
                            if ("0".equals(jumpType)) {
                                com.galvovex.fangcheng.socialHub.SocialHelper.openSocialUser(context, newsDetailStakeholderID, 4, 0);
                            } else {
                                if (!newsDetailStakeholderID.equals(map.get("uid"))) { //ignore for same user
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("target", "1");
                                    bundle.putString("targetID", newsDetailStakeholderID);
                                    bundle.putString("targetType", "0");
                                    bundle.putString("columnID", "0");
                                    bundle.putString("reportTitle", "");
                                    intent.putExtras(bundle);
                                    intent.setClass(NewsDetailActivity.this.context, ReportActivity.class);
                                    NewsDetailActivity.this.context.startActivity(intent);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });

            }

            @JavascriptInterface
            public void pauseTtsPlay() {

                // All players are released before deciding, and isAudioBound is set on every call.
                // Bound-service audio is paused, and any other playback is stopped through
                // stopVoicePlay.
                runOnUiThread(() -> {
                    AudioPlayerManager.releaseAll(false);

                    isAudioBound = true;
                    if (audioPlaying) {
                        // Without a binder the pause request is dropped while audioPlaying stays
                        // true.
                        if (audioBinder != null) {
                            audioBinder.getService().pauseOrTogglePlayback(true);
                        }
                    }else {
                        stopVoicePlay();
                    }

                });
            }

        }

    }
}
