package com.galvovex.fangcheng.newsdetail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import cn.eltetor.Logger3;
import cn.eltetor.NetworkListener;
import cn.eltetor.NewsDetailView;
import cn.eltetor.PayCallback;
import cn.eltetor.RequestCallback;
import cn.eltetor.ServerConfig;
import cn.eltetor.DeviceUtils;
import cn.eltetor.AudioContentManager;
import cn.eltetor.WxAuthHelper;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseWebview;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.base.PermissionActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.model.AudioDurationEvent;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.pay.ui.PayDetailPopup;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public class NewsDetailService extends Service {

    @SuppressLint("SetJavaScriptEnabled")
    public static class NewsDetailActivity extends CommentBaseActivity implements NewsDetailView, View.OnTouchListener, PayCallback, NetworkListener {

        public BaseWebview mWebView;

        AnimationDrawable voiceAnimation;

        @BindView(R.id.icon_iv_voice)
        ImageView iconVoice;

        @BindView(R.id.ll_detail_tts)
        LinearLayout llDetailTTS;

        @BindView(R.id.voice_btn_play_pause)
        ImageView voiceBtnPlayPause;

        private boolean appreciating = false;

        private boolean isAudioBound = false;

        // 标签列表 默认 “,link,mate,style,script,.article-tag__list"
        public String jsTag = ",link,mate,style,script,.article-tag__list";

        private ValueCallback<Uri[]> filePathCallback;
        private ValueCallback<Uri> uploadMessage;
        private Uri cameraImageUri4;

        private String articleTitle;
        private String shareSummary;

        Column column;

        public String columnFullName;
        public int columnID;

        private int newsId; // 文章id
        private boolean hasAudioImage;
        private boolean canPayArticle = true;
        private String userSubscribeState;

        private void collectOrCancel(final String collectType) {

            NewsEventSender.getInstance().sendNewsEvent("" + newsId, shareSummary, collectType, "0", new RequestCallback<EventResponse>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onFail(EventResponse result) {
                    ToastUtils.show(getResources().getString(R.string.collect_fail));
                }

                @Override
                public void onSuccess(EventResponse result) {
                    boolean isSuccess = result.isSuccess();
                    // Type "6" collects and "7" cancels; any other type gets no UI update on
                    // success.
                    if ("6".equalsIgnoreCase(collectType)) {
                        // 埋点
                        StatisticsTracker.getInstance().trackCollect(true,
                                "" + columnID,
                                column != null ? "" + column.getColumnId() : "",
                                column != null ? column.getColumnName() : "",
                                articleTitle, getDetailUrl(), 4);
                        // The button follows the server result, so a failed collect leaves it
                        // unselected.
                        showCollectBtn(isSuccess);
                        // 收藏稿件
                        StatisticsManager.getInstance().collectArticle(articleTitle, columnFullName, getDetailUrl(), "" + newsId);
                        // 提示
                        ToastUtils.show(isSuccess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                    } else if ("7".equalsIgnoreCase(collectType)) {
                        // 埋点
                        StatisticsTracker.getInstance().trackCollect(false,
                                "" + columnID,
                                column != null ? "" + column.getColumnId() : "",
                                column != null ? column.getColumnName() : "",
                                articleTitle, getDetailUrl(), 4);
                        // Cancelling clears the button whatever isSuccess says.
                        showCollectBtn(false);
                        // 取消收藏
                        ToastUtils.show(getResources().getString(R.string.collect_cancle));
                    }
                }
            });
        }

        // 获取两点之间的距离
        private double getPointerDistance(MotionEvent event) {
            // Needs at least two pointers down; index 1 is the second finger. For points (0,0) and
            // (3,4) the result is 5.
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            return Math.sqrt(x * x + y * y);
        }

        //获取详情页地址
        private String getDetailUrl() {
            String newsUrl;
            if (hasAudioImage) {
                // ratioType is 2 unless the configured three-image ratio text contains "1.3", in
                // which case it is 1.
                int ratioType = 2;
                if (ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio.contains("1.3"))
                    ratioType = 1;
                String baseUrl = "https://h5.portal.example/api/".replace("api/", "");
                newsUrl = baseUrl + "audioInfo/" + newsId + "_" + columnID + "_" + ratioType + "_fcgxw.html";
            } else
                newsUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_fcgxw" + "&isUserSubscribe=" + userSubscribeState;
            return newsUrl;
        }


        private void loadTtsText() {

            // Uses evaluateJavascript where supported; otherwise the same script runs as a
            // javascript: URL carrying the current page's headers.
            if (DeviceUtils.isKitKatOrAbove()) {
                // Each HTML tag is replaced with "&&" so tag boundaries stay as separators in the
                // text handed to the tts_text bridge.
                mWebView.evaluateJavascript(
                        "function doGetTTSText(){\nvar doc_content_div_element = document.getElementById('doc-content-div');\nvar innerhtml = doc_content_div_element.innerHTML;\nvar wer = innerhtml.replace(/<.*?>/g, '&&');\ntts_text.getTTSText(wer)}\ndoGetTTSText();",
                        null);
            } else {
                appreciating = false;
                String jsStr = "javascript:" + "function doGetTTSText(){\nvar doc_content_div_element = document.getElementById('doc-content-div');\nvar innerhtml = doc_content_div_element.innerHTML;\nvar wer = innerhtml.replace(/<.*?>/g, '&&');\ntts_text.getTTSText(wer)}\ndoGetTTSText();";
                Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                JSHookAop.loadUrl(mWebView, jsStr, extraHeaders);
                mWebView.loadUrl(jsStr, extraHeaders);
            }
        }


        private void loadTtsTextNew() {
            // jsTag is appended to the selector, so by default it reads
            // ".new-detail-video-box,link,mate,style,script,.article-tag__list". Those elements
            // are removed from a clone, leaving the page untouched, and the text is split on "。"
            // into sentences. The 150 ms delay lets the page settle first, and any exception sends
            // null to the bridge.
            String js = "function doGetTTSTextNew() {\n" +
                    "    try {\n" +
                    "        setTimeout(function () {\n" +
                    "            var wer = $('#doc-content-div').clone().find('.new-detail-video-box" + jsTag + "').remove().end().text().split('。');\n" +
                    "            tts_text.getTTSTextNew(wer || null);\n" +
                    "        }, 150)\n" +
                    "    } catch (e) {\n" +
                    "        tts_text.getTTSTextNew(null)\n" +
                    "    }\n" +
                    "}\n" +
                    "doGetTTSTextNew();";
            if (DeviceUtils.isKitKatOrAbove()) {
                mWebView.evaluateJavascript(js, null);
            } else {
                appreciating = false;
                String jsStr = "javascript:" + js;
                Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                JSHookAop.loadUrl(mWebView, jsStr, extraHeaders);
                mWebView.loadUrl(jsStr, extraHeaders);
            }
        }


        private void resetTtsState() {

            // ready stays false while the panel is hidden and the text is refetched, and is set
            // true at the end on both paths.
            AudioContentManager.getInstance().ready = false;
            if (AudioContentManager.getInstance().active) {
                llDetailTTS.setVisibility(View.GONE);
                // New text is fetched only while audio is active; otherwise the panel is just
                // hidden.
                loadTtsTextNew();
            } else {
                llDetailTTS.setVisibility(View.GONE);
            }

            AudioContentManager.getInstance().ready = true;
        }

        private void sendAccountInfoToWeb() {
            Account user = getAccountInfo();
            if (user == null) return;

            // 名字放在 JS 的单引号字符串中，需转义
            String fullName = (StringUtils.isEmpty(user.getFullName()) ? "" : user.getFullName())
                    .replace("\\", "\\\\").replace("'", "\\'");
            // The name above escapes backslashes before quotes; swapping the two replaces would
            // double the backslashes added for quotes, so O'Neil must become O\'Neil, not
            // O\\'Neil.
            String phone = user.getMobile();
            int uid = user.getUid();

            // WebView calls must run on the UI thread, so the script is posted there even when
            // this method is called from a background callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    appreciating = false;
                    Logger3.info("newsdetail runOnUiThread:", fullName + " : " + phone + " : " + uid);
                    String jsStr = "javascript: clientCallHtml('" + fullName + "','" + phone + "','" + uid + "')";
                    Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                    JSHookAop.loadUrl(mWebView, jsStr, extraHeaders);
                    mWebView.loadUrl(jsStr, extraHeaders);
                }
            });

            appreciating = false;
            WxAuthHelper.getInstance().bindWebView(this, mWebView, null, null, false);
        }

        private void loadAudioDuration(final AudioDurationEvent event) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger3.info("loadHtmlAudioTime", "load start");
                    // Skipped when there is no WebView or no page yet; where the check is
                    // available it is also skipped after the activity is destroyed.
                    if (mWebView != null && mWebView.getUrl() != null) {
                        if (DeviceUtils.isAtLeastJellyBeanMr1()) {
                            if (!isDestroyed()) {
                                appreciating = false;
                                String jsStr = "javascript: audioContrl('" + AudioDurationEvent.objectToString(event) + "')";
                                Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                                JSHookAop.loadUrl(mWebView, jsStr, extraHeaders);
                                mWebView.loadUrl(jsStr, extraHeaders);
                                Logger3.info("loadHtmlAudioTime", "load end");
                            }
                        } else {
                            appreciating = false;
                            String jsStr = "javascript: audioContrl('" + AudioDurationEvent.objectToString(event) + "')";
                            Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                            JSHookAop.loadUrl(mWebView, jsStr, extraHeaders);
                            mWebView.loadUrl(jsStr, extraHeaders);
                            Logger3.info("loadHtmlAudioTime", "load end");
                        }
                    }
                }
            });
        }

        private void openLinkNewsDetail(int newsID, String leftImageUrl, String newsTitle) {

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("news_title", newsTitle);
            // article_type is sent as the string "8", and comments are opened with discussClosed
            // 0.
            bundle.putString("article_type", String.valueOf(8));
            bundle.putInt("news_id", newsID);
            bundle.putString("leftImageUrl", leftImageUrl);
            bundle.putInt("discussClosed", 0);
            intent.putExtras(bundle);
            intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            context.startActivity(intent);
        }

        private void playVideoAudio() {
            if (mWebView != null) {
                String js = "javascript: videoAudioPlayOne(1)";
                Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                JSHookAop.loadUrl(mWebView, js, extraHeaders);
                mWebView.loadUrl(js, extraHeaders);
            }
        }

        private void stopVoicePlay() {
            try {
                // Playback stops only when audio is both speaking and playing, or when audio is
                // bound. isAudioBound is cleared first, so a repeat call does nothing.
                boolean b1 = AudioContentManager.getInstance().speaking && AudioContentManager.getInstance().playing;
                if (b1 || isAudioBound) {
                    isAudioBound = false;
                    AudioContentManager.getInstance().pausePlayback();
                    voiceAnimation = (AnimationDrawable) iconVoice.getDrawable();
                    voiceAnimation.stop();
                    voiceBtnPlayPause.setImageResource(R.drawable.icon_voice_play);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //显示支付详情的弹框
        private void showPayPopup() {
            // canPayArticle stays false while the popup is open and returns to true only on
            // dismiss.
            canPayArticle = false;
            PopupWindow popup = new PayDetailPopup(this, readApp.screenHeight, "" + newsId);
            popup.showAtLocation(findViewById(R.id.newsdetail_rl), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    canPayArticle = true;
                }
            });
        }

        /**
         * 打开相机或相册选择图片
         */
        private void openImageChooser() {
            // The same tip is used for the permission request and for the settings prompt on
            // denial.
            String deniedTip = readApp.configBean.OverallSetting.isAuthorityDenied ? context.getResources().getString(R.string.permission_camera_rationale) : String.format(context.getResources().getString(R.string.permission_camera_rationale_denied), "示例资讯");
            checkPermissions(new PermissionActivity.PermissionCallback() {
                @Override
                public void onGranted() {
                    File imageStorage = StoragePaths.createFile(DeviceUtils.getStorageDir(context), "IMG_" +
                            DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg");
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.M) {
                        captureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        cameraImageUri4 = FileProvider.getUriForFile(
                                NewsDetailActivity.this,
                                "com.galvovex.fangcheng.fileprovider",
                                imageStorage
                        );
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri4);
                    } else {
                        cameraImageUri4 = Uri.fromFile(imageStorage);
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri4);
                    }
                    //Filesystem
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    Intent chooser = Intent.createChooser(i, "Image Chooser");
                    // The gallery pick is the main intent and the camera capture is offered as an
                    // extra choice. The result arrives with request code 1234.
                    chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{captureIntent});

                    startActivityForResult(chooser, 1234);
                }

                @Override
                public void onDenied() {
                    // 点击了“禁止”回调
                    if (filePathCallback != null) {
                        // A pending WebView file callback must be answered, even with null, or the
                        // page's file chooser will not open again. It is cleared so it is never
                        // answered twice.
                        filePathCallback.onReceiveValue(null);
                        filePathCallback = null;
                    }
                    if (uploadMessage != null) {
                        uploadMessage.onReceiveValue(null);
                        uploadMessage = null;
                    }
                    onPermissionsGoSetting(deniedTip);
                }

            }, deniedTip, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }

        private void scanImageFile() {
            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            // Broadcasts the last capture URI, so it only makes sense after openImageChooser has
            // set cameraImageUri4.
            scanIntent.setData(cameraImageUri4);
            sendBroadcast(scanIntent);
        }

        private void scrollToSpeaking() {
            if (DeviceUtils.isKitKatOrAbove()) {
                // Scrolls over 1000 ms to 30 px above #speakingSpan; this relies on jQuery being
                // present in the page.
                mWebView.evaluateJavascript("function webviewAutoScroll(){\n" +
                        "                    $('html, body').animate({\n" +
                        "                     scrollTop: $('#speakingSpan').offset().top - 30\n" +
                        "                     },1000);\n" +
                        "                     }\n" +
                        "                     webviewAutoScroll()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Logger3.error(TAG, TAG + ",webViewAutoScroll:" + value);
                    }
                });
            } else {
                appreciating = false;
                String jsStr = "javascript:" + "function webviewAutoScroll(){\n" +
                        "                    $('html, body').animate({\n" +
                        "                     scrollTop: $('#speakingSpan').offset().top - 30\n" +
                        "                     },1000);\n" +
                        "                     }\n" +
                        "                     webviewAutoScroll()";
                Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(mWebView.getUrl());
                JSHookAop.loadUrl(mWebView, jsStr, extraHeaders);
                mWebView.loadUrl(jsStr, extraHeaders);
            }
        }

    }

}
