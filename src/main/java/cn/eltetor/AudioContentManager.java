/*
 * Reads an article aloud paragraph by paragraph through one shared instance, and shows the reading
 * state in a floating view and an ongoing notification. setArticleData stores the context, title,
 * cover URL and paragraph list. playCurrentSegment passes one paragraph to speak, and the
 * synthesizer's onCompleted callback advances currentIndex and starts the next paragraph until the
 * list runs out. Notification buttons send broadcasts carrying an action_type extra to
 * controlReceiver, which routes them back into togglePlayback, openNewsDetail or releaseAudio on
 * the singleton. The receiver is registered when the instance is created, unregistered by
 * destroyPlayer, and registered again on the next getInstance call. Many methods dereference
 * context, so setArticleData must run before playback, and destroyPlayer and loadCover also need
 * that context to be an Activity.
 */
package cn.eltetor;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.newsdetail.bean.TtsContentBean;
import com.galvovex.fangcheng.util.StringUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.imuxuan.floatingview.MagnetViewListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class AudioContentManager {

    /**
     * Replaced by a different id the first time getInstance creates the instance, so notifications
     * and the channel use that later value.
     */
    public static String channelId = "audio_channelId";
    /**
     * Used for every notify and cancel call, so one notification is replaced in place rather than
     * a new one being stacked.
     */
    public int notificationId = 188102;
    public Context context;
    /**
     * May be null, in which case speak shows an error toast and the pause, resume and stop calls
     * leave the engine alone.
     */
    public SpeechSynthesizer synthesizer;

    private static String receiverAction = "audioContentNotificationClickReceiver";
    /**
     * Single static receiver for all notification actions, and it always acts on the singleton.
     * Actions that are not recognised, and intents with no action_type extra, are ignored.
     */
    public static BroadcastReceiver controlReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String type = intent.getStringExtra("action_type");
            if (type == null) {
                return;
            }
            // Stop doubles as a play/pause toggle. loadCover runs first so that the notification
            // views are rebuilt.
            if (type.equals("content_stop")) {  // 播放暂停
                stopRequested = true;
                getInstance().loadCover();
                getInstance().togglePlayback();
            } else if (type.equals("content_next")
                    || type.equals("content_last")) {
                // 上一条、下一条不做处理
            } else if (type.contains("notification_click")) {
                // contains() matches the "content_notification_click" extra set in
                // showNotification. The cancel value does not contain "notification_click", so it
                // still reaches the next branch.
                getInstance().openNewsDetail();
            } else if (type.equals("content_notification_cancelled")) {
                // Tears down the notification, the receiver, the floating view and the
                // synthesizer, but does not clear the singleton.
                releaseAudio(false, true);  // 释放音频
            }
        }
    };

    public RemoteViews remoteViews;
    public Notification notification;
    public String voiceName = "vixm";
    public String logTag = "AudioContentManager";

    /**
     * Gate for togglePlayback: while false, taps on the stop button and the floating start button
     * do nothing.
     */
    public boolean isReady;
    /**
     * isSpeaking marks a reading session in progress (set by onSpeakBegin, cleared on stop or
     * completion). isPlaying only distinguishes playing from paused inside that session.
     */
    public boolean isActive = false;
    public boolean isPlaying = false;
    public int bufferPercent = 0;
    public int speakPercent = 0;

    /**
     * Index into paragraphs. onCompleted advances it, stopPlayback and togglePlayback reset it to
     * 0, and setArticleData keeps it when the same article is set again.
     */
    public int currentIndex = 0;  // 当前段落索引
    public int segmentOffset = 0;
    public int savedOffset = 0;

    public List<String> pendingSegments = new ArrayList<>();
    public String[] pendingTexts;
    /**
     * Holds the list passed to setArticleData itself rather than a copy, so later changes to that
     * list are seen during playback.
     */
    public List<String> paragraphs = new ArrayList<String>();  //TTS合成语音用-分段的文字
    public SharedPreferences prefs;
    public int playbackState = 0;

    public boolean isSpeaking = false; // 是否播放状态
    public boolean isDestroyed = false;
    public List<TtsContentBean> relatedNews = new ArrayList<>();
    public String lastNewsId;
    public String currentNewsId;
    public String currentText = null; //  当前段落
    public int sentenceIndex = 0;
    public int sentenceOffset = 0;
    public boolean autoPlay = false;


    public int retryCount = 0;
    public int progressMax = 100;
    /**
     * Selects the branch in applyVoiceParams: "cloud" applies the stored voice, speed, pitch and
     * volume, and any other value switches to the local engine.
     */
    public String engineType = "cloud";  // 播放内容转换成音频的【远程】转换
    public String coverUrl = "";
    public String title = "";

    /**
     * volatile so that the double-checked locking in getInstance does not hand out a partly
     * constructed object.
     */
    public static volatile AudioContentManager instance;
    public static boolean stopRequested;

    /**
     * Creates the instance lazily under a lock, then re-registers the receiver if destroyPlayer
     * removed it. That second check runs on every call, so any access after a release restores
     * notification handling.
     */
    public static AudioContentManager getInstance() {
        if (instance == null) {
            // The lock is taken on FloatingView.class, which is shared with any other code that
            // synchronizes on that class.
            synchronized (FloatingView.class) {
                if (instance == null) {
                    instance = new AudioContentManager();
                    channelId = "示例资讯demoapp_content";
                    registerControlReceiver();  // 注册广播
                }
            }
        }

        // receiverNeedsRegister is only set by destroyPlayer after it unregisters the receiver, so
        // this registers again exactly once per teardown.
        if (receiverNeedsRegister) {  // 广播已被注销，需要重新注册
            receiverNeedsRegister = false;
            registerControlReceiver();
        }
        return instance;
    }

    /**
     * True only between registerControlReceiver and the unregister in destroyPlayer. It guards against
     * unregistering twice, which throws.
     */
    private static boolean receiverRegistered;

    /**
     * Set when destroyPlayer unregisters controlReceiver and consumed by the next getInstance
     * call.
     */
    private static boolean receiverNeedsRegister;

    /**
     * Opens the detail screen for currentNewsId. It does nothing without a context or a news id,
     * or when the id equals lastNewsId.
     */
    private void openNewsDetail() {
       // 打开新闻详情页

        if (getInstance().context == null
                || StringUtils.isNull(currentNewsId)
                || currentNewsId.equals(lastNewsId)) {
            return;
        }

        // Audio type 2 suppresses opening the detail screen from the notification or the cover
        // tap.
        if (ReaderApplication.getInstace().currentPlayingAudioType == 2) {
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("news_title", getInstance().title);
        // currentNewsId must be a decimal integer string, because Integer.valueOf throws
        // NumberFormatException otherwise.
        bundle.putInt("news_id", Integer.valueOf(getInstance().currentNewsId));
        bundle.putInt("column_id", 0);
        intent.setClass(getInstance().context, (Class<?>) NewsDetailService.NewsDetailActivity.class);
        intent.putExtras(bundle);
        getInstance().context.startActivity(intent);
    }


    /**
     * Acts only after isReady is set. During a session it pauses or resumes; otherwise it restarts
     * from the first paragraph.
     */
    private void togglePlayback() {   // 切换暂停播放或播放或暂停播放

        if (getInstance().isReady) {
            if (getInstance().isSpeaking) {
                if (getInstance().isPlaying) {  // 播放状态
                    getInstance().pausePlayback();
                } else {  // 暂停状态
                    getInstance().resumePlayback();
                }
            } else {  // 初始化状态  停止状态变为播放状态
                getInstance().currentIndex = 0;
                // With the index just set to 0, this amounts to checking that paragraphs is not
                // empty. An empty list stops playback and shows a "no content" toast.
                if (getInstance().currentIndex <= getInstance().paragraphs.size()
                        && getInstance().paragraphs.size() > 0) {
                    getInstance().playCurrentSegment();
                } else {
                    getInstance().stopPlayback();
                    com.hjq.toast.ToastUtils.show(context.getResources().getString(R.string.detail_nothave_playcontent));
                }
            }
        }
    }

    /**
     * Each call sets receiverRegistered, which destroyPlayer checks before unregistering.
     */
    public static void registerControlReceiver() {  // 注册广播

        IntentFilter filter = new IntentFilter(receiverAction);
        // Registered as not exported, so only broadcasts from inside the app, such as the
        // notification PendingIntents, reach it.
        DeviceUtils.registerNotExported(ReaderApplication.getInstace(), controlReceiver, filter);
        receiverRegistered = true;
    }


    /**
     * Does nothing until an instance exists. isDestoryAPP is not read here. removeFloating decides
     * whether the floating view is taken off screen too.
     */
    public static void releaseAudio(boolean isDestoryAPP, boolean removeFloating) {
        if (instance != null) {
            getInstance().destroyPlayer();
            if (removeFloating) {
                FloatingView.get().remove();
            }
            // stopPlayback resets the position before the engine is stopped and destroyed.
            // Exceptions from the engine calls are ignored so that the teardown still completes.
            if (getInstance().synthesizer != null) {
                getInstance().stopPlayback();
                try {
                    getInstance().synthesizer.stopSpeaking();
                    getInstance().synthesizer.destroy();
                } catch (Exception e) {
                }
            }
        }

    }

    // 播放指定段落
    public void playCurrentSegment() {

        // 继续播放下一条
        if (currentIndex <= paragraphs.size() - 1) {
            // Out-of-range indexes end playback with a toast. Blank paragraphs are skipped by
            // recursing with the next index, so with ["a", "  ", "b"] and currentIndex 1 the call
            // moves on to index 2 and speaks "b".
            currentText = paragraphs.get(currentIndex);
            // Only whitespace-only text counts as blank; a null paragraph is passed on to speak.
            if (currentText != null && StringUtils.isEmpty(currentText.trim())) {  // 跳过空行
                currentIndex++;
                // Each consecutive blank paragraph adds one level of recursion.
                playCurrentSegment();  //递归播放
            } else {
                Logger3.e(logTag, logTag + "-TTS-Play-Text:" + currentText);
                speak(currentText);
            }

        } else {
            stopPlayback();
            com.hjq.toast.ToastUtils.show(context.getResources().getString(R.string.detail_nothave_playcontent));
        }

    }

    // 停止播放
    public void stopPlayback() {
        // Resets the paragraph and sentence positions, so the next togglePlayback starts from the
        // first paragraph. pausePlayback keeps them instead.
        isSpeaking = false;
        currentIndex = 0; // 当前段落索引
        segmentOffset = 0;
        sentenceIndex = 0;
        sentenceOffset = 0;
        isPlaying = false;
        // context must be non-null here, because the status string is looked up through it.
        if (synthesizer != null) {
            synthesizer.stopSpeaking();  // 才是终止播放
            isPlaying = false;
            setStatusText(context.getResources().getString(R.string.detail_playing));

        }
    }

    // 暂时停止播放
    public void pausePlayback() {
        // Leaves currentIndex untouched, so resumePlayback continues the same paragraph.
        if (synthesizer != null) {
            synthesizer.pauseSpeaking();
            isPlaying = false;
            getInstance().refreshFloatingView();
            setStatusText(context.getResources().getString(R.string.detail_going));
        }
    }

    // 开始播放
    public void speak(String text) {

        // Html.fromHtml turns markup in the paragraph into plain text before synthesis. A return
        // code of 0 is treated as success; any other code leaves isPlaying unchanged.
        if (synthesizer != null) {
            if (synthesizer.startSpeaking(Html.fromHtml(text).toString(), synthListener) == 0) {
                isPlaying = true;  // 改变状态
                getInstance().refreshFloatingView();
            }
        } else {
            com.hjq.toast.ToastUtils.show(context.getResources().getString(R.string.detail_notsuccess_playvoice));
        }

    }

    // 继续播放
    public void resumePlayback() {
        // Sets isPlaying immediately. onSpeakResumed sets it again when the engine reports the
        // resume.
        if (synthesizer != null) {
            synthesizer.resumeSpeaking();
            isPlaying = true;
            getInstance().refreshFloatingView();
            setStatusText(context.getResources().getString(R.string.detail_pause));
        }
    }

    /**
     * Picks the dark or light layout from the app's dark-mode flag at the moment of the call, so a
     * later theme change needs a new call. The listener set here ignores remove and click events.
     */
    public void showFloatingView() {
        FloatingView.get()
                .customView(ReaderApplication.getInstace().isDarkMode ? R.layout.custom_float_layout_dark : R.layout.custom_float_layout);
        FloatingView.get().add();
        FloatingView.get().listener(new MagnetViewListener() {
            @Override
            public void onRemove(FloatingMagnetView magnetView) {

            }

            @Override
            public void onClick(FloatingMagnetView magnetView) {

            }

        });
    }

    /**
     * Any non-zero init code is treated as failure and shown in a toast with the code appended.
     */
    public InitListener initListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Logger3.i(logTag, "InitListener init() code = " + code);
            if (code != 0) {
                com.hjq.toast.ToastUtils.show(context.getResources().getString(R.string.live_init_error) + code);
            }
        }
    };

    /**
     * Engine callbacks keep isSpeaking and isPlaying in step with the engine, and onCompleted
     * drives the move from one paragraph to the next.
     */
    public SynthesizerListener synthListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            Logger3.e(logTag, logTag + "--tts - start - play-mTtsListener");
            isSpeaking = true;
            isPlaying = true;
            setStatusText(context.getResources().getString(R.string.detail_pause));
        }

        @Override
        public void onSpeakPaused() {
            Logger3.e(logTag, logTag + "--tts - start - pause-mTtsListener");
            isPlaying = false;
            setStatusText(context.getResources().getString(R.string.detail_going));
        }

        @Override
        public void onSpeakResumed() {  //继续播放
            Logger3.e(logTag, logTag + "--tts - start - resume-mTtsListener");
            isPlaying = true;
            setStatusText(context.getResources().getString(R.string.detail_pause));
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            // Stores the latest percentage only; nothing here reads it back.
            bufferPercent = percent;
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            speakPercent = percent;
        }

        @Override
        public void onCompleted(SpeechError error) {
            // A successful finish advances to the next paragraph. For example, with 3 paragraphs
            // and currentIndex 2, the index becomes 3, the check 3 <= 2 fails, and playback stops
            // and the floating view is set to not playing.
            if (error == null) {
                // 当前段落播放完成，继续播放下一段
                currentIndex++;
                if (currentIndex <= paragraphs.size() - 1) {
                    playCurrentSegment();
                } else {
                    isSpeaking = false;
                    sentenceIndex = 0;
                    sentenceOffset = 0;

                    setStatusText(context.getResources().getString(R.string.detail_playing));
                    stopPlayback();

                    updateFloatingView(false);
                }
            } else {
                // On an engine error the index is not advanced and only the error text is shown.
                com.hjq.toast.ToastUtils.show(error.getPlainDescription(true));
            }

            // Runs on every path, including after the next paragraph was handed to speak.
            // onSpeakBegin sets the flag back to true.
            isSpeaking = false;
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };

    /**
     * Marks the instance destroyed, then cancels the notification and unregisters the receiver on
     * the UI thread. context must be an Activity because of the cast.
     */
    public void destroyPlayer() {  //控制广播开关

        isDestroyed = true;

        if (context != null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NotificationManager notificationManager = (NotificationManager) ReaderApplication.getInstace().getSystemService(ReaderApplication.getInstace().NOTIFICATION_SERVICE);
                    notificationManager.cancel(notificationId);

                    try {
                        // Unregistering a receiver that is not registered throws, hence the flag
                        // check. receiverNeedsRegister lets getInstance restore it later.
                        if (receiverRegistered) {
                            ReaderApplication.getInstace().unregisterReceiver(controlReceiver);
                            receiverNeedsRegister = true;
                            receiverRegistered = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        }
    }

    // 显示通知
    public void showNotification() {
        // Builds and posts the ongoing notification from the current remoteViews. Tapping its body
        // broadcasts "content_notification_click".
        NotificationManager notificationManager = (NotificationManager) ReaderApplication.getInstace().getSystemService(ReaderApplication.getInstace().NOTIFICATION_SERVICE);
        if (notification == null) {
            notification = new Notification();
        }

        Intent clickNotificationIntent = new Intent(receiverAction);
        clickNotificationIntent.putExtra("action_type", "content_notification_click");
        ReaderApplication app = ReaderApplication.getInstace();
        PushAutoTrackHelper.hookIntentGetBroadcast(app, 0, clickNotificationIntent, 0);
        PendingIntent clickNotificationPendingIntent = PendingIntent.getBroadcast(app, 0, clickNotificationIntent, 0);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(clickNotificationPendingIntent, app, 0, clickNotificationIntent, 0);

        // Android 8 and later require a channel. It is created with low importance and no sound so
        // that repeated updates stay silent.
        if (DeviceUtils.isOreoOrAbove()) {

            NotificationChannel channel = new NotificationChannel(channelId, "示例资讯", NotificationManager.IMPORTANCE_LOW);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setDescription("description");
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);  //这个id是channelId
            mBuilder.setContentIntent(clickNotificationPendingIntent)
                    .setCustomContentView(remoteViews)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.icon);
            mBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
            mBuilder.build();
            notification = mBuilder.build();
        } else {
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ReaderApplication.getInstace(), channelId);

            // Before Android 8 the same views are also used as the expanded layout.
            mBuilder.setCustomBigContentView(remoteViews)
                    .setCustomContentView(remoteViews)
                    .setContentIntent(clickNotificationPendingIntent)
                    .setSmallIcon(R.drawable.icon)
                    .build();
            notification = mBuilder.build();
        }
        // Set after building so that the notification stays through "clear all" and is removed
        // only by cancel in destroyPlayer.
        notification.flags = Notification.FLAG_NO_CLEAR;
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }


    /**
     * Rebuilds the notification views from scratch each time, so the theme, cover, title and play
     * icon are all taken from current state before posting.
     */
    public void updateNotificationView(boolean loadSuccess, Bitmap resource) {
        remoteViews = new RemoteViews(ReaderApplication.getInstace().getPackageName(), ReaderApplication.getInstace().isDarkMode ? R.layout.audio_music_notifi_layout_dark : R.layout.audio_music_notifi_layout);

        // Called before the cover is set. When the floating view is shown it returns early and the
        // button keeps the layout's default icon.
        updateNotificationPlayState(isPlaying);
        if (loadSuccess) {
            // A recycled bitmap cannot be drawn, so the placeholder is used in its place.
            if (resource != null && !resource.isRecycled()) {
                remoteViews.setImageViewBitmap(R.id.left_img, resource);
            } else {
                remoteViews.setImageViewResource(R.id.left_img, R.drawable.holder_11);
            }
        } else {
            remoteViews.setImageViewResource(R.id.left_img, R.drawable.holder_11);
        }

        remoteViews.setTextViewText(butterknife.R.id.title, title);

        // 界面点击事件

        Intent stopClickIntent = new Intent(receiverAction);
        // The four buttons share one action and differ only in extras. Distinct request codes (11,
        // 22, 33, 44) keep their PendingIntents separate, because extras alone do not make
        // PendingIntents distinct and FLAG_UPDATE_CURRENT would otherwise overwrite one with the
        // next.
        stopClickIntent.putExtra("action_type", "content_stop");
        ReaderApplication stopApp = ReaderApplication.getInstace();
        PushAutoTrackHelper.hookIntentGetBroadcast(stopApp, 11, stopClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent stopPendingIntent = PendingIntent.getBroadcast(stopApp, 11, stopClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(stopPendingIntent, stopApp, 11, stopClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.stopImageView, stopPendingIntent);

        Intent forwardClickIntent = new Intent(receiverAction);
        forwardClickIntent.putExtra("action_type", "content_next");
        ReaderApplication forwardApp = ReaderApplication.getInstace();
        PushAutoTrackHelper.hookIntentGetBroadcast(forwardApp, 22, forwardClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent forwardPendingIntent = PendingIntent.getBroadcast(forwardApp, 22, forwardClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(forwardPendingIntent, forwardApp, 22, forwardClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.nextImageView, forwardPendingIntent);

        Intent rewindClickIntent = new Intent(receiverAction);
        rewindClickIntent.putExtra("action_type", "content_last");
        ReaderApplication rewindApp = ReaderApplication.getInstace();
        PushAutoTrackHelper.hookIntentGetBroadcast(rewindApp, 33, rewindClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent rewindPendingIntent = PendingIntent.getBroadcast(rewindApp, 33, rewindClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(rewindPendingIntent, rewindApp, 33, rewindClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.lastImageView, rewindPendingIntent);

        Intent closeClickIntent = new Intent(receiverAction);
        closeClickIntent.putExtra("action_type", "content_notification_cancelled");
        ReaderApplication closeApp = ReaderApplication.getInstace();
        PushAutoTrackHelper.hookIntentGetBroadcast(closeApp, 44, closeClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(closeApp, 44, closeClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(closePendingIntent, closeApp, 44, closeClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.audio_close_btn, closePendingIntent);
        showNotification();
    }

    /**
     * A false isCurrentArticle marks a switch to another article and restarts from the beginning.
     * A true value keeps currentIndex so that playback can continue where it was.
     */
    public void setArticleData(Context mContext, boolean isCurrentArticle, String title, String pic, List<String> contentParagraphListSingle) {

        context = mContext;
        this.title = title;
        coverUrl = pic;
        paragraphs = contentParagraphListSingle;
        if (!isCurrentArticle) { // 切换了文章则重置播放进度
            speakPercent = 0;
            currentIndex = 0;
            segmentOffset = 0;
        }
    }

    // 获取最新参数
    public void applyVoiceParams() {

        // Clears the engine parameters, then applies them again. prefs must be set before this
        // runs whenever a synthesizer exists.
        if (synthesizer != null) {

            synthesizer.setParameter("params", null);  //  清空参数
            if (engineType.equals("cloud")) {
                synthesizer.setParameter("engine_type", "cloud");

                // The stored voice name falls back to the current field, and the result is written
                // back, so the field holds the last voice applied.
                voiceName = prefs.getString("voice_name_preference", voiceName);
                Logger3.e(logTag, logTag + "-voicer:" + voiceName);
                synthesizer.setParameter("voice_name", voiceName);
                synthesizer.setParameter("speed", prefs.getString("speed_preference", "50"));
                synthesizer.setParameter("pitch", prefs.getString("pitch_preference", "50"));
                synthesizer.setParameter("volume", prefs.getString("volume_preference", "50"));
            } else {
                // After the clear, the local branch leaves speed, pitch and volume at the engine
                // defaults.
                synthesizer.setParameter("engine_type", "local");
                // 本地合成不设置语速、音调、音量
                synthesizer.setParameter("voice_name", "");

            }
            //设置播放器音频流类型
            synthesizer.setParameter("stream_type", prefs.getString("stream_preference", "3"));
            // 设置播放合成音频打断音乐播放
            synthesizer.setParameter("request_audio_focus", "true");

            // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
            synthesizer.setParameter("audio_format", "wav");
            // Synthesized audio is written to a fixed file on external storage, so each synthesis
            // overwrites the previous file.
            synthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
        }
    }

    // 重设悬浮窗口
    public void refreshFloatingView() {  //刷新悬浮窗
        updateFloatingView(isPlaying);
    }

    /**
     * The parameter overwrites the isPlaying field, so onCompleted calling this with false also
     * records that playback stopped. Views are touched only when the floating view exists.
     */
    public void updateFloatingView(boolean isPlaying) {

        this.isPlaying = isPlaying;
        FrameLayout floatingView = FloatingView.get().getView();
        if (floatingView != null) {

            // Also rebuilds the notification, so each floating-view refresh updates the
            // notification as well.
            loadCover();
            ImageView startBtn = (ImageView) floatingView.findViewById(R.id.start_btn);
            ImageView closeBtn = (ImageView) floatingView.findViewById(R.id.close_btn);
            ImageView leftPic = (ImageView) floatingView.findViewById(R.id.left_pic);
            ImageView shadowBg = (ImageView) floatingView.findViewById(R.id.shadow_bg);
            ImageView shadowPlayIcon = (ImageView) floatingView.findViewById(R.id.shadow_play_icon);

            // The network cover is loaded only on Wi-Fi; otherwise the placeholder is shown.
            if (((ThemeData) ReaderApplication.applicationContext).isWiFi) {
                // The query string is appended to the cover URL as is, so coverUrl must not
                // already carry its own query.
                Glide.with(ReaderApplication.getInstace()).load(coverUrl + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp")
                        .priority(Priority.HIGH)
                        .placeholder(R.drawable.holder_11)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(leftPic);

                if (ReaderApplication.getInstace().isOneKeyGray) {
                    GrayscaleUtils.setGray(leftPic);

                }
            } else {

                leftPic.setImageDrawable(ReaderApplication.getInstace().getDrawable(R.drawable.holder_11));
            }

            // While playing, the close button is hidden and the animated indicator is shown. When
            // paused or stopped, close is offered again.
            if (isPlaying) {  //切换成暂停，再点我就继续
                startBtn.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_pause_icon));
                closeBtn.setVisibility(View.GONE);
                shadowBg.setVisibility(View.VISIBLE);
                shadowPlayIcon.setVisibility(View.VISIBLE);

                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
                Glide.with(ReaderApplication.getInstace()).load(R.drawable.audio_column_list_left_gif2).apply(
                        options)
                        .into(shadowPlayIcon);
            } else {
                startBtn.setImageDrawable(ReaderApplication.getInstace().getResources().getDrawable(R.drawable.floating_start_icon));
                closeBtn.setVisibility(View.VISIBLE);

                shadowBg.setVisibility(View.GONE);
                shadowPlayIcon.setVisibility(View.INVISIBLE);
            }

            // setOnClickListener replaces the previous listener, so attaching listeners on every
            // refresh does not stack them.
            startBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    togglePlayback();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            leftPic.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    openNewsDetail();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            closeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {  //关闭播放和悬浮窗

                    // Resetting the audio type to -1 afterwards lets openNewsDetail work again if
                    // it had been blocked by type 2.
                    releaseAudio(false, true);
                    ReaderApplication.getInstace().currentPlayingAudioType = -1;
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    /**
     * Fetches the cover on the UI thread and rebuilds the notification views with it. A missing
     * URL or a failed load falls back to the placeholder, so the notification is rebuilt on every
     * path.
     */
    public void loadCover() {
        if (context != null) {
            ((Activity) context).runOnUiThread(new Runnable() { // 在主线程中执行
                @Override
                public void run() {

                    if (StringUtils.isEmpty(coverUrl)) {
                        updateNotificationView(false, null);
                    } else {

                        // The target asks for a bitmap fitted to 500×500, which bounds the memory
                        // held by the notification views.
                        Glide.with(ReaderApplication.getInstace())
                                .asBitmap().load(coverUrl)
                                .into(new SimpleTarget<Bitmap>(500, 500) {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        updateNotificationView(true, resource);
                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);

                                        updateNotificationView(false, null);
                                    }
                                });
                    }
                }
            });
        }
    }

    // 更新通知栏播放按钮状态
    public void updateNotificationPlayState(boolean playState) {

        // While the floating view flag on AudioPlayerController is set, the notification is
        // neither changed nor posted again.
        if (AudioPlayerController.getInstance().isFloatingShown) {
            return;
        }

        if (remoteViews != null) {
            if (playState) {
                remoteViews.setImageViewResource(R.id.stopImageView, R.drawable.audio_notif_pause);
            } else {
                remoteViews.setImageViewResource(R.id.stopImageView, R.drawable.audio_notif_start);
            }
        }
        // Posting again with the same id makes the system redraw the existing notification.
        if (notification != null) {
            NotificationManager notificationManager = (NotificationManager) ReaderApplication.getInstace().getSystemService(ReaderApplication.getInstace().NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notification);
            PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
        }
    }

    public void setStatusText(final String text) {
    }

}
