package com.galvovex.fangcheng.newsdetail;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.eltetor.AnalyticsTracker;
import cn.eltetor.AudioContentManager;
import cn.eltetor.DeviceUtils;
import cn.eltetor.Logger3;
import cn.eltetor.NetworkListener;
import cn.eltetor.NewsDetailPresenter;
import cn.eltetor.NewsDetailView;
import cn.eltetor.PayCallback;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseWebview;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.bean.NewsDetailResponse;
import com.galvovex.fangcheng.newsdetail.bean.NewsSimpleDetail;
import com.galvovex.fangcheng.newsdetail.bean.TtsContentBean;
import com.galvovex.fangcheng.newsdetail.service.AudioService;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.wang.avi.AVLoadingIndicatorView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class NewsDetailService extends Service {

    public static String getArticleUrl(int newsId) {
        StringBuffer baseUrlBuffer = new StringBuffer();
        String baseUrl = baseUrlBuffer.append("https://h5.newscloud.example/api/getArticle?sid=YOUR_SITE_ID").append("&aid=").append(newsId).toString();
        return baseUrl;
    }


    private static String getPaymentUrl() {
        return "https://h5.newscloud.example/api/".replace("api/", "") + "payApi/createPayment";
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        Logger3.error("NewsDetailService", "onStartCommand start id " + startId + " : " + intent);
        return START_NOT_STICKY;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }




    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends CommentBaseActivity implements NewsDetailView, View.OnTouchListener, PayCallback, NetworkListener {
        private static String cachedText = "";
        private static final int MAX_ZOOM_LEVEL = 5;
        private static final String WEB_CACHE_PATH = "/webcache";
        public static final int REQUEST_CODE = 1234;
        public static boolean firstInFontChangeDialog = true;
        public static int fontSizeZoomRange = 5;
        @BindView(R.id.lldetail_back)
        public LinearLayout backBtn;
        @BindView(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;
        @BindView(R.id.img_btn_commont_viewer)
        ImageButton imgBtnCommontViewer;
        public RelativeLayout layout_firsttips;
        @BindView(2131297804)
        public LinearLayout layoutError;
        @BindView(2131300054)
        ImageView errorIv;
        public String columnFullName;
        public int columnID;

        @BindView(R.id.img_btn_detail_share)
        public ImageButton shareBtn;

        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;

        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;

        @BindView(R.id.img_btn_detail_collect)
        public ImageButton collectBtn;

        @BindView(R.id.img_btn_detail_collect_cancle)
        public ImageButton collectCancleBtn;

        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;

        @BindView(R.id.img_detail_praise_cancle)
        public ImageButton praiseCancleBtn;

        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;

        @BindView(R.id.layout_detail_bottom)
        public RelativeLayout layoutBottom;

        @BindView(R.id.layout_firstshow)
        public ViewStub firtshowTipsLayout;
        @BindView(R.id.img_back)
        ImageView img_back;
        @BindView(R.id.tv_home_title)
        TextView tv_title;
        @BindView(R.id.img_right_share)
        ImageView img_right_share;
        @BindView(R.id.tv_detail_share_count_num)
        TextView tv_detail_share_count_num;
        @BindView(R.id.blank_view)
        View blank_view;
        @BindView(R.id.blank_view1)
        View blank_view1;
        @BindView(R.id.blank_view2)
        View blank_view2;
        @BindView(R.id.v_news_detail_content)
        View vNewsDetailContent;
        @BindView(R.id.adv_layout)
        LinearLayout adv_layout;
        @BindView(R.id.share_parent_layout)
        LinearLayout share_parent_layout;
        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;
        @BindView(R.id.tv_detail_tts_play_pause_resume)
        TextView tvDetailTTSPlayPauseResume;
        @BindView(R.id.top_toolbar)
        View topToolbar;
        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;
        @BindView(R.id.audioProgressBar)
        ProgressBar audioProgressBar;
        @BindView(R.id.voice_tv_acticletitle)
        public TypefaceTextView voiceArticleTitle;
        @BindView(R.id.comment_publish_layout1)
        RelativeLayout comment_publish_layout1;
        @BindView(R.id.comment_parent_layout)
        LinearLayout comment_parent_layout;
        @BindView(R.id.content_botom)
        LinearLayout content_botom;
        @BindView(R.id.layout_voice)
        LinearLayout layoutVoice;
        @BindView(R.id.layout_praise)
        LinearLayout layout_praise;
        @BindView(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;
        @BindView(R.id.tv_home_img)
        ImageView tvHomeImg;
        @BindView(R.id.img_left_back)
        ImageView mLeftIv;
        @BindView(R.id.pb_newsdetail_progress)
        AVLoadingIndicatorView nfProgressBar;
        @BindView(R.id.fl_newsdetail_webview_contaner)
        FrameLayout flNewsDetailWebViewContaner;
        private ServiceConnection audioConnection;
        private boolean isCommentLoaded = false;
        private boolean isAudioBound;
        private int ipSwitch;
        View contentView;
        private HashMap<String, String> articleData;
        private boolean isCustomViewShown = false;
        private AudioService.LocalBinder audioBinder;
        private String ip;
        private String articleUrl;
        private boolean isCollected;
        private NewsSimpleDetail simpleDetail;
        private ArticalStatCountBean articalStatCount;
        private boolean isAudioDetailsInto;
        private ArrayList<HashMap<String, String>> commentList = new ArrayList<>();
        public String articleType = "0";
        private boolean hasPraised = false;
        private int pageIndex = 0;
        private int shareCount = 0;
        private int collectCount = 0;
        private int praiseCount = 0;
        private int commentCount;
        private String payAmount = "0.66";
        private String praiseDescription = "觉得不错，赞赏一下~！";
        private boolean canPayArticle = true;
        ReportPresenterImpl presenter;
        Column column;
        private int newsId;
        private NewsDetailResponse detailResponse;
        public boolean touch = true;
        private double pinchStartDistance = 0.0D;
        private double pinchDistance = 0.0D;
        private String[] fontSizeLabels = {"小", "中", "大", "超大"};
        private String[] fontSizeCodes = {"sm", "md", "lg", "hg"};
        private int fontSizeIndex = 1;
        private String fontSizeCode = "";
        private String shareUrl = "";
        private String logoUrl;
        private String sharePic;
        private boolean isActive;
        public BaseWebview mWebView;
        private boolean appreciating = false;
        private boolean isFirstLoad;
        private boolean isShareButtonEnabled = true;
        private View floatingView;
        private int discussClosed;
        private boolean isAudioEnabled = false;
        private boolean fromGetui;
        private String articleTitle;
        private String shareSummary;
        private String userSubscribeState;
        private NewsDetailPresenter detailPresenter;
        boolean isPlaying;
        boolean audioFlag = false;
        ArrayList<HashMap<String, String>> audioDataList = new ArrayList<>();
        private int commentCount2;
        private boolean errorShown = false;
        private boolean isCommentEnabled = false;
        private int lastScrollY = 0;
        private boolean isJsEvaluated = false;
        private Handler handler = new Handler();
        float lastTouchY = 0.0F;
        long enterTime;
        Pattern urlPattern;
        private String[] imageUrls;
        private String[] imageTitles;
        private List<String> imageList = new ArrayList<>();
        Handler delayHandler = new Handler();
        private String pageTag = "NewsDetailActivity";

        AnimationDrawable animationDrawable;
        private String imageUrl;
        private Bitmap shareBitmap;
        public String jsTag = ",link,mate,style,script,.article-tag__list";

        private int shareClosed;
        private String newsAbstract;

        private String questionStartTime = "提问开始时间";
        private String ipAddress = "";
        private String userLocation = "";
        ValueCallback<Uri[]> filePathCallbackLollipop;
        private ValueCallback<Uri> uploadMessage;
        private ValueCallback<Uri[]> filePathCallback;
        private Uri cameraImageUri4;

        private AnalyticsTracker analyticsTracker;

        private void parseDetailResponse(String response) {
            try {
                if (response != null && this.detailResponse == null) {
                    this.detailResponse = NewsDetailResponse.objectFromData(response);
                    if (this.detailResponse != null) {
                        this.payAmount = this.detailResponse.praiseAmount;
                        this.praiseDescription = this.detailResponse.praiseDescription;
                        if (StringUtils.isEmpty(this.newsAbstract)) {
                            if (!(this.detailResponse == null || this.detailResponse.attAbstract == null || this.detailResponse.attAbstract.toString().equals(""))) {
                                this.newsAbstract = this.detailResponse.attAbstract;
                            } else {
                                this.newsAbstract = new StringBuilder().append(getResources().getString(R.string.share_left_text)).append("示例资讯").append(getResources().getString(R.string.share_right_text)).toString();
                            }
                            this.articleTitle = this.detailResponse.title;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void applyFontSizeZoom(String fontSizeCode) {
            int zoomLevel = 110;
            if ("sm".equals(fontSizeCode)) {
                zoomLevel = 100;
            } else if ("md".equals(fontSizeCode)) {
                zoomLevel = 110;
            } else if ("lg".equals(fontSizeCode)) {
                zoomLevel = 125;
            } else if ("hg".equals(fontSizeCode)) {
                zoomLevel = 150;
            }
            this.mWebView.getSettings().setTextZoom(zoomLevel);
        }

        float contentHeight;

        Runnable hideTipsRunnable;

        String ttsContent;
        int ttsSentenceIndex;


        /**
         * 在网页中高亮当前朗读的文本
         */
        private void highlightTtsText() {
            int currentParagraph = AudioContentManager.getInstance().sentenceOffset;
            int startIndex = 0;
            int endIndex = 0;
            String currentIndexPTemp;
            String currentPStr;
            boolean indexAdd = false;
            TtsContentBean ttsContentBean;
            for (; currentParagraph < AudioContentManager.getInstance().paragraphs.size(); currentParagraph++) {
                ttsContentBean = AudioContentManager.getInstance().relatedNews.get(currentParagraph);
                Logger3.error(activityName, activityName + ",changeWebViewFontColor-TTSContentBean,currentContent:" + AudioContentManager.getInstance().currentText);
                Logger3.error(activityName, activityName + ",changeWebViewFontColor-TTSContentBean,currentIndexP:" + ttsContentBean.getIndex() + ",content:" + ttsContentBean.getContent());
                currentIndexPTemp = null;
                currentPStr = null;
                if (AudioContentManager.getInstance().currentText != null) {
                    currentIndexPTemp = ttsContentBean.getContent().equals(AudioContentManager.getInstance().currentText.trim()) ? ttsContentBean.getIndex() : "";
                }
                Logger3.error(activityName, activityName + ",changeWebViewFontColor-indexPStr" + ":" + currentIndexPTemp);
                if (!StringUtils.isEmpty(currentIndexPTemp) && AudioContentManager.getInstance().pendingSegments != null) {
                    for (int i = AudioContentManager.getInstance().sentenceIndex; i < AudioContentManager.getInstance().pendingSegments.size(); i++) {
                        if (AudioContentManager.getInstance().pendingSegments.get(i) != null) {
                            currentPStr = AudioContentManager.getInstance().pendingSegments.get(i).trim();
                        }
                        if (!StringUtils.isEmpty(currentPStr) && currentPStr.indexOf(AudioContentManager.getInstance().currentText) != -1 && !indexAdd) {
                            AudioContentManager.getInstance().segmentOffset = Integer.valueOf(currentIndexPTemp);
                            Logger3.error(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-after" + ":" + AudioContentManager.getInstance().segmentOffset + ",currentIndexP:" + AudioContentManager.getInstance().currentIndex);
                            Logger3.error(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-currentPStr" + ":" + currentPStr);
                            Logger3.error(activityName, activityName + ",changeWebViewFontColor-currentIndexPTemp-currentTTSContent" + ":" + AudioContentManager.getInstance().currentText);
                            startIndex = currentPStr.indexOf(AudioContentManager.getInstance().currentText);
                            if (AudioContentManager.getInstance().currentText != null) {
                                endIndex = AudioContentManager.getInstance().currentText.length() + startIndex;
                            }
                            AudioContentManager.getInstance().sentenceIndex = i;
                            AudioContentManager.getInstance().sentenceOffset = currentParagraph;
                            indexAdd = true;
                            Logger3.error(activityName, activityName + ",changeWebViewFontColor-start-end" + ":" + startIndex + ",end:" + endIndex);
                            break;
                        }
                    }
                }
                if (indexAdd) {
                    break;
                }

            }
            Logger3.error(activityName, activityName + ",changeWebViewFontColor" + "-start" + ":" + startIndex + ",end:" + endIndex);

            final StringBuilder ttsFunction = new StringBuilder();
            ttsFunction.append("function doChangeTTSText(){")
                    .append("\nvar element = ").append("document.getElementById('doc-content-div')").append(";")
                    .append("\nvar befText = ").append("'" + AudioContentManager.getInstance().pendingTexts[AudioContentManager.getInstance().segmentOffset] + "'").append(";")
                    .append("\nvar aftText =").append("'<speaker id=\\\"speakingSpan\\\" style = \\\"background:#8ef6ea;padding-top:4px;padding-bottom:4px;\\\">'").append("+befText+").append("'</speaker>'").append(";")
                    .append("\nelement.innerHTML = element.innerHTML.replace('>'").append("+ befText + ").append("'<', '>' + aftText + '<');")
                    .append("}")
                    .append("\ndoChangeTTSText()");
            if (DeviceUtils.isKitKatOrAbove()) {
                mWebView.evaluateJavascript(ttsFunction.toString(), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Logger3.error(activityName, activityName + ",changeWebViewFontColor:" + value);
                    }
                });
            } else {
                isJsEvaluated = false;
                String loadUrl = "javascript:" + ttsFunction.toString();
                Map<String, String> buildRefererHeader = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                JSHookAop.loadUrl(mWebView, loadUrl, buildRefererHeader);
                mWebView.loadUrl(loadUrl, buildRefererHeader);
            }

            scrollToSpeaking();
        }

        /**
         * 处理单选文件的回调结果
         */
        private void handleSingleFileResult(int resultCode, Intent data) {
            if (RESULT_OK == resultCode) {
                scanImageFile();
                if (null != data) { // 从返回数据中获取处理结果
                    Uri result = data.getData();
                    if (null != result) {
                        String message = "系统返回URI：" + result.toString();
                        uploadMessage.onReceiveValue(result);
                    } else {
                        uploadMessage.onReceiveValue(null);
                    }
                } else {
                    String message = "自定义结果：";
                    message += cameraImageUri4.toString();
                    uploadMessage.onReceiveValue(cameraImageUri4);
                }
            } else {
                uploadMessage.onReceiveValue(null);
            }
            uploadMessage = null;

        }

        /**
         * 处理多选文件的回调结果
         *
         * @param resultCode
         * @param data
         */
        private void handleMultiFileResult(int resultCode, Intent data) {
            if (RESULT_OK == resultCode) {
                scanImageFile();
                if (null != data) { // 从返回数据中获取处理结果
                    Uri result = data.getData();
                    if (null != result) {
                        Uri[] uris = new Uri[]{result};
                        for (int i = 0; i < uris.length; i++) {
                            String message = "系统返回URI：" + uris[i].toString();
                        }
                        filePathCallback.onReceiveValue(uris);
                    } else {
                        filePathCallback.onReceiveValue(null);
                    }
                } else {
                    String message = "自定义结果：";
                    message += cameraImageUri4.toString();
                    Uri[] result = new Uri[]{cameraImageUri4};
                    filePathCallback.onReceiveValue(result);
                }
            } else {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = null;
        }


        /**
         * 清空语音高亮
         */
        private void clearTtsHighlight() {
            final StringBuilder ttsFunction = new StringBuilder();
            ttsFunction.append("function doClearTTSText(){")
                    .append("\nvar contentElement = ").append("document.getElementById('doc-content-div')").append(";")
                    .append("\nvar contentHTML = contentElement.innerHTML;")
                    .append("\ncontentElement.innerHTML = contentHTML.replace(/<\\/?speaker[^>]*>/gi,'')};")
                    .append("\ndoClearTTSText()");
            if (DeviceUtils.isKitKatOrAbove()) {
                mWebView.evaluateJavascript(ttsFunction.toString(), new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Logger3.error(activityName, activityName + ",changeWebViewFontColor:" + value);
                    }
                });
            } else {
                isJsEvaluated = false;
                String loadUrl = "javascript:" + ttsFunction.toString();
                Map<String, String> buildRefererHeader = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                JSHookAop.loadUrl(mWebView, loadUrl, buildRefererHeader);
                mWebView.loadUrl(loadUrl, buildRefererHeader);
            }
        }
    }
}
