/*
 * Runs the launch screen: it applies device and privacy checks, loads the remote configuration
 * into the shared theme and application objects, picks one advertisement and shows it as an image,
 * GIF, local video or web page with a skip countdown, then routes to the help, tag-selection or
 * home screen. Every way of leaving the advertisement (countdown end, skip click, ad tap, load
 * failure, no network) posts MSG_JUMP to SplashHandler, and the static flags canJump, configLoaded
 * and exitOnRoot plus the instance flag hasJumped decide whether that message navigates. The usual
 * order is initData, requestConfig, checkPrivacy, loadConfigOrPresent, loadSplashData, an
 * MSG_SHOW_SPLASH message, the countdown or player end, MSG_JUMP and finally enterNextPage and
 * goToHomePage. Deep-link and MobLink data arrive through the intent URI, onResume and
 * onReturnSceneData and travel onward in extrasBundle.
 */
package com.galvovex.fangcheng.welcome.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.RequestCallback;
import cn.eltetor.ConfigManager;
import cn.eltetor.ColumnTagManager;
import cn.eltetor.DeviceUtils;
import com.bumptech.glide.request.target.Target;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.LoginState;
import androidx.annotation.Nullable;
import cn.eltetor.RequestManager;
import cn.eltetor.RxSchedulers;
import cn.eltetor.SplashView;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.activity.HelpActivity;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.WebViewBaseActivity;
import com.galvovex.fangcheng.bean.ConfigCallBackBean;
import com.galvovex.fangcheng.classTag.bean.ClassTagBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.BaseWebChromeClient;
import com.galvovex.fangcheng.common.CacheFolderInitializer;
import com.galvovex.fangcheng.common.IpLocationManager;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.home.model.SplashBean;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.galvovex.fangcheng.welcome.beans.IPLBSAddressBean;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.welcome.presenter.SplashPresenter;
import com.galvovex.fangcheng.welcome.presenter.SplashPresenterImpl;
import com.galvovex.fangcheng.widget.SharedPrefUtils;
import com.galvovex.fangcheng.widget.SignCheck;
import com.hjq.toast.ToastUtils;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class SplashActivity extends WebViewBaseActivity implements SplashView, SceneRestorable {

    @BindView(R.id.parent_layout)
    FrameLayout parent_layout;
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;
    @BindView(R.id.ivSpash)
    public ImageView ivSpash;
    @BindView(R.id.ivSpashGif)
    GifImageView ivSpashGif;
    @BindView(R.id.btnSplashSkip)
    TextView btnSplashSkip;
    /**
     * Built from the intent URI in goToHomePage or onResume and forwarded to the home screen as
     * the "splashBean" extra; it stays null when the URI did not match.
     */
    SplashBean splashBean;
    @BindView(R.id.flSplashWebview)
    FrameLayout flSplashWebview;
    /**
     * Set in onCreate so the static helpers finishSplashActivity and getPrivateBundle can reach
     * the live instance without keeping it alive.
     */
    private static WeakReference<SplashActivity> instanceRef;
    @BindView(R.id.videoFrameLayout)
    FrameLayout player_layout;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    /**
     * Created only in playSplashVideo when a non-empty local file exists; releaseVideo pauses,
     * releases and nulls it, so later callbacks must check for null.
     */
    private AliyunVodPlayerView videoView;

    public Scene scene;

    //视频播放相关属性
    private boolean replayVideo = false;
    /**
     * Seconds of the advertisement already played across replays; the position listener recomputes
     * it and the completion listener compares it with pageTime to stop replaying.
     */
    private int playCount = 1;
    /**
     * Incremented on each completion while replaying, so the position listener can add
     * videoDuration/1000 seconds for every earlier pass.
     */
    private int replayCount = 0; //重播的次数
    /**
     * videoDuration is in milliseconds (filled in onPrepared, zero before that) while pageTime is
     * the advertisement's page time in seconds, which is why comparisons multiply pageTime by
     * 1000.
     */
    private int videoDuration, pageTime;

    /**
     * The two what-codes SplashHandler understands; MSG_SHOW_SPLASH carries the display kind in
     * arg2, the seconds in arg1 and, for web pages, the URL in obj.
     */
    private static final int MSG_SHOW_SPLASH = 206;
    private static final int MSG_JUMP = 207;

    /**
     * These three are static, so their values outlive this instance and are seen by any later
     * SplashActivity in the same process; MSG_JUMP only navigates when canJump and configLoaded
     * are true and exitOnRoot is false.
     */
    private static boolean canJump = false;//能否直接跳页面
    private static boolean configLoaded = false;
    private static boolean exitOnRoot = false;
    /**
     * Holds the one-second countdown; startSkipCountdown creates a new one only when this is null
     * or already unsubscribed, so repeated start calls do not run two timers.
     */
    private Subscription countdownSubscription;
    /**
     * The launch intent's extras as handed to parseArguments; enterNextPage and goToHomePage add
     * their own keys to it and pass it to the next screen.
     */
    private Bundle extrasBundle;
    public static final int PAGE_TYPE_PIC = 0;//图片
    public static final int PAGE_TYPE_WEB = 1;//web
    /**
     * Display kinds carried in arg2 of MSG_SHOW_SPLASH: image is 0+5=5, video 0+6=6, replayed
     * video 0+7=7 and web 1+7=8; handleSplashMessage switches on these values.
     */
    private final int TYPE_IMAGE_CODE = PAGE_TYPE_PIC + 5;//图片资源的类型
    private final int TYPE_VIDEO_CODE = PAGE_TYPE_PIC + 6;//视频资源的类型
    private final int TYPE_REPLAY_VIDEO_CODE = PAGE_TYPE_PIC + 7;//视频资源的类型
    private final int TYPE_WEB_CODE = PAGE_TYPE_WEB + 7;//WEB的广告类型
    /**
     * Bitmap read from mCache for a non-GIF image; onDestroy recycles it if it is still live.
     */
    private Bitmap splashBitmap;
    private int screenRatioOption = -1;
    /**
     * The advertisement chosen by pickAdvertisement; the click handler reads its link fields and
     * enterNextPage forwards it when openedFromAd is set.
     */
    ConfigResponse.AdvEntity advEntity;
    /**
     * Set when the user taps the advertisement (image or touch on a topicColumn/h5vote page) so
     * enterNextPage adds the ad to the extras.
     */
    private boolean openedFromAd = false;
    /**
     * True only when the help screen is enabled in the configuration and AppUtils reports a first
     * launch; enterNextPage opens HelpActivity instead of the home flow in that case.
     */
    private boolean needHelpPage = false;
    /**
     * Set at the start of enterNextPage so any MSG_JUMP that arrives later is ignored by the
     * handler.
     */
    private boolean hasJumped = false;
    /**
     * Image URL picked in loadSplashData from the variant that matches the screen's
     * height-to-width ratio, falling back to the default image URL when that variant is empty.
     */
    private String imageUrl3 = null;
    private String videoUrl = null;
    private SplashPresenter presenter = null;
    private ReportPresenterImpl statisticsHelper = null;
    /**
     * Request code handed to the one-key login flow; onActivityResult continues to enterNextPage
     * for it only if the user ended up logged in.
     */
    public final static int needLoginResult = 1222;
    /**
     * Starts as an empty object and is replaced by the downloaded configuration in requestConfig;
     * loadConfigOrPresent and onActivityResult only use it directly when its theme is set.
     */
    private ConfigResponse configResponse5 = new ConfigResponse();

    // 屏幕高宽比的分档界限
    private final double RATIO_NORMAL = 1.777777777777778;
    /**
     * Bands used by loadSplashData: at least 2.2 picks type 4, 2.0 up to 2.111… picks type 2,
     * 2.111… up to 2.2 picks type 3, everything else type 1.
     */
    private final double RATIO_TALL_2_0 = 2.0;
    private final double RATIO_TALL_2_1 = 2.111111111111111;
    private final double RATIO_TALL_2_2 = 2.2;
    int screenRatioType = 1;

    /**
     * Runs on the main thread's looper and turns the two message codes into screen changes; it
     * drops messages once the referenced activity has been collected.
     */
    private class SplashHandler extends Handler {
        //当前活动 弱引用
        WeakReference<Activity> activityRef = null;

        SplashHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // For MSG_JUMP the four-flag check lets the message through only once per
            // canJump=true; clearing canJump right away means a second queued MSG_JUMP (for
            // example countdown end right after a skip click) is ignored unless something sets
            // canJump again.
            switch (msg.what) {
                case MSG_JUMP:
                    if (canJump && !exitOnRoot && !hasJumped && configLoaded) {
                        canJump = false;
                        // When the configuration requires login, the login check runs first and
                        // calls enterNextPage itself once an account exists.
                        if (readApp.isNeedLoginIntoApp) {
                            checkLoginThenEnter();
                        } else {
                            enterNextPage();
                        }

                    }
                    break;
                case MSG_SHOW_SPLASH:
                    handleSplashMessage(msg);
                    break;
            }
        }
    }

    /**
     * Created with the instance, so both the countdown callbacks and the ad listeners can post to
     * it until onBackPressed clears it.
     */
    private SplashHandler splashHandler = new SplashHandler(this);
    /**
     * Set by onReturnSceneData and read once by checkPrivacy to skip one goToHomePage call after a
     * MobLink scene has been handled.
     */
    private volatile boolean returnedFromMobLink = false;

    private void startSkipCountdown(final int duration, boolean showSeconds) {
        Logger3.e(activityName, activityName + ",video-duration:" + duration);
        // The button fades in over 500 ms and then counts down; for a duration of 5 the timer
        // emits ticks 0..5, shown as 5s, 4s, 3s, 2s, 1s, 0s about one second apart, and
        // take(duration + 1) completes it right after the 0s tick.
        if (countdownSubscription == null || (countdownSubscription != null && countdownSubscription.isUnsubscribed())) {
            Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(500);
            btnSplashSkip.setVisibility(View.VISIBLE);
            btnSplashSkip.setAnimation(alphaAnimation);
            //视频展示多久，倒计时跟着多久走
            countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                    .observeOn(RxSchedulers.mainThread())
                    .map(new Func1<Long, Integer>() {
                        @Override
                        public Integer call(Long increaseTime) {
                            // Turns the tick count into seconds left, so tick 2 of a 5-second
                            // countdown shows 3.
                            return duration - increaseTime.intValue();//每隔一秒发送事件，转换时间
                        }
                    })
                    .take(duration + 1)
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            //播放完毕之后直接进入首页
                            releaseVideo();
                            // Countdown end is treated like a skip: the video is freed first so it
                            // stops before the jump message is handled.
                            skipToMain();
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Integer integer) {
                            // showSeconds false leaves only the skip text with no number.
                            btnSplashSkip.setText(getResources().getString(R.string.splashSkipButtonText) + "" + (showSeconds ? (integer + "s") : ""));
                        }
                    });
        }
    }

    /**
     * Called from the countdown end, the player error listener and onDestroy; nulling videoView
     * lets later calls pass through harmlessly.
     */
    private void releaseVideo() {
        if (videoView != null) {
            videoView.pause2();
            videoView.release();
            videoView = null;
        }
        if(this.player_layout != null){
            this.player_layout.removeAllViews();
        }
    }


    /**
     * Handles MSG_SHOW_SPLASH: styles the skip button, and without network skips the advertisement
     * entirely by allowing and posting MSG_JUMP.
     */
    private void handleSplashMessage(Message msg) {
        if(createSkipButtonBackground(themeData.themeGray)!=null){
            btnSplashSkip.setBackgroundDrawable(createSkipButtonBackground(themeData.themeGray));
        }

        if (NetworkUtils.isNetworkAvailable(context)) {
            if (msg.arg2 == TYPE_IMAGE_CODE || msg.arg2 == TYPE_VIDEO_CODE) {
                //启动倒计时
                if (btnSplashSkip.getVisibility() != View.VISIBLE) {
                    // Only image and video kinds start the countdown here, with arg1 seconds; web
                    // ads start it in setupSplashWebView and replayed videos rely on the player
                    // listeners instead.
                    startSkipCountdown(msg.arg1, true);
                }
            }

            switch (msg.arg2) {
                case TYPE_IMAGE_CODE:
                    player_layout.setVisibility(View.GONE);
                    ivSpash.setVisibility(View.VISIBLE);
                    // The last path segment is the cache key, so a URL ending in /ads/b.jpg caches
                    // under "b.jpg"; the webp query below is not part of that key.
                    String[] splitPath = imageUrl3.split("/");
                    String show_pic_name = splitPath[splitPath.length - 1];
                    // 再在这个页面上放入图片，使得自主控制这个页面
                    if (imageUrl3.endsWith(".gif") || imageUrl3.endsWith(".GIF")) {
                        ivSpash.setVisibility(View.GONE);
                        loadSplashImage(msg.arg1, imageUrl3, show_pic_name);
                    } else {
                        // Non-GIF images are requested with an OSS image-processing query that
                        // asks for WebP; GIFs keep their original URL so they stay animated.
                        String webpUrl = imageUrl3 + "?x-oss-process=image/format,webp";
                        Logger3.e(activityName, activityName + "-download splash image:" + webpUrl);
                        loadSplashImage(msg.arg1, webpUrl, show_pic_name);
                    }
                    break;
                case TYPE_VIDEO_CODE:
                    ivSpash.setVisibility(View.GONE);
                    player_layout.setVisibility(View.GONE);
                    break;

                // Replayed videos play from the local copy named after videoUrl's last segment, or
                // are skipped while that copy is downloaded.
                case TYPE_REPLAY_VIDEO_CODE:
                    ivSpash.setVisibility(View.GONE);
                    playSplashVideo(videoUrl);
                    break;

                // msg.obj holds the content URL and msg.arg1 the page time in seconds.
                case TYPE_WEB_CODE:
                    ivSpash.setVisibility(View.GONE);
                    showSplashWebAd((String) msg.obj, msg.arg1);
                    break;
            }
        } else {
            canJump = true;
            splashHandler.obtainMessage(MSG_JUMP).sendToTarget();
        }
    }

    /**
     * Shows the chosen image and starts the countdown only once something is on screen; any load
     * failure skips straight on to the next page.
     */
    private void loadSplashImage(int splashPageTime, String url, final String imagName) {
        Boolean isgif = false;
        Boolean isGif = url.endsWith(".gif");
        Boolean isGIF = url.endsWith(".GIF");
        if (isGif || isGIF) {
            isgif = true;
        }
        if (isgif) {
            ivSpashGif.setScaleType(ImageView.ScaleType.FIT_XY);
            ivSpashGif.setVisibility(View.VISIBLE);
            // GIFs always go through Glide into the GIF view; the countdown starts when the first
            // frame is ready.
            Glide.with(context).asGif().load(url).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    skipToMain();
                    // Returning false lets Glide go on and set the result or error into the target
                    // view itself.
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    startSkipCountdown(splashPageTime, true);//启动动画完成之后再显示其他页面
                    return false;
                }
            }).into(ivSpashGif);
            // A theme gray value of 1 renders the advertisement in grayscale to match the rest of
            // the app.
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(ivSpashGif);
            }
        } else {
            //先从缓存中取
            splashBitmap = mCache.getAsBitmap(imagName);
            // A missing or recycled cached bitmap forces a network load; a successful load is
            // stored back under the same name with a lifetime argument of 24*60*60 = 86400.
            if (splashBitmap == null || splashBitmap.isRecycled()) {
                Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        skipToMain();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        startSkipCountdown(splashPageTime, true);//启动动画完成之后再显示其他页面
                        Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                        if (bitmap != null) {
                            mCache.putBitmap(imagName, bitmap, 24 * 60 * 60);
                        }
                        ivSpash.setImageBitmap(bitmap);
                        return false;
                    }
                }).into(ivSpash);
            } else {
                // A cached bitmap is shown with a 500 ms fade-in and the countdown starts at once
                // since no download is pending.
                Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(500);
                ivSpash.setImageBitmap(splashBitmap);
                ivSpash.startAnimation(alphaAnimation);
                startSkipCountdown(splashPageTime, true);//启动动画完成之后再显示其他页面
            }
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(ivSpash);
            }
        }
    }

    /**
     * Plays a video advertisement only from the local video directory; the file is named after the
     * URL's last path segment, for example a URL ending in /v/intro.mp4 maps to intro.mp4.
     */
    private void playSplashVideo(final String url) {
        String[] splitPath = url.split("/");
        String videoName = splitPath[splitPath.length - 1];
        File videoPath = new File(StoragePaths.getVideoDir(ReaderApplication.getInstace()), videoName);
        try {
            if (!videoPath.getParentFile().exists()) {
                videoPath.getParentFile().mkdirs();
            }
            // An empty placeholder file is created when none exists, so the size check below
            // decides between playing and downloading.
            if (!videoPath.exists()) {
                videoPath.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        boolean isFileExists = false;
        try {
            // A size of zero, or an exception while reading it, counts as no usable file.
            long size = StoragePaths.getFileSize(videoPath);
            isFileExists = size > 0;
            Logger3.e(activityName, activityName +"，video-path:"+ videoPath.getPath());
            Logger3.e(activityName, activityName +"，video-exists:"+ videoPath.exists());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With a non-empty local copy, a player is built with the theme color and gray flag and
        // placed into the video container, replacing anything left there.
        if (isFileExists && videoPath.exists()) {
            //有视频源，就初始化播放器,并播放视频
            videoView = new AliyunVodPlayerView(context, this, Color.parseColor(themeData.themeColor), themeData.themeGray == 1, "");
            player_layout.removeAllViews();
            player_layout.addView(videoView);
            videoView.setKeepScreenOn(true);
            videoView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            videoView.setAdvPlayer(true);
            videoView.setAutoPlay(true);

            // In replay mode with a video shorter than the page time, each completion counts a
            // pass and either restarts the player or leaves once playCount has reached pageTime;
            // otherwise completion ends the splash.
            videoView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    if (replayVideo && videoDuration < pageTime * 1000) {
                        replayCount++;
                        if (playCount >= pageTime) {
                            skipToMain();
                        } else {
                            if (videoView != null) {
                                videoView.reset();//重播
                            } else {
                                skipToMain();
                            }
                        }
                    } else {
                        //播放完毕之后直接进入首页
                        skipToMain();
                    }
                }
            });
            videoView.setOnPlayerInfoListener(new AliyunVodPlayerView.PositionListener() {
                @Override
                public void onPositionChanged(long position) {
                    // Worked case for replay: a 4000 ms video with pageTime 10 gives playCount 2
                    // at 2 s on the first pass, 2+4=6 at 2 s on the second and 2+8=10 at 2 s on
                    // the third, when the skip button appears; a video lasting exactly pageTime
                    // seconds shows nothing here.
                    if (videoDuration / 1000 != pageTime) {
                        // For a video longer than the page time, the skip button appears once
                        // playback passes pageTime seconds.
                        if (videoDuration > pageTime * 1000) {
                            if (position > pageTime * 1000) {
                                btnSplashSkip.setVisibility(View.VISIBLE);
                            }
                        } else if (replayVideo && videoDuration < pageTime * 1000) {
                            playCount = (int) (position / 1000);
                            if (replayCount > 0) {
                                playCount = playCount + (videoDuration / 1000) * replayCount;
                            }
                            if (playCount >= pageTime) {
                                btnSplashSkip.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            });
            // The real duration is only known once prepared; until then videoDuration stays 0 and
            // the replay arithmetic treats the video as shorter than the page time.
            videoView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    videoDuration = (int) videoView.getDuration();
                    ivSpash.setVisibility(View.GONE);
                    layoutContent.setBackgroundColor(getResources().getColor(R.color.black));
                }
            });


            // Any player error frees the player and moves on, so a broken file does not hold the
            // splash open.
            videoView.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo error) {
                    Logger3.e(activityName, activityName + ",errorCode:" + error.getCode());
                    releaseVideo();
                    //播放失败，自动跳过
                    skipToMain();
                }
            });

            // The source URI is the local file's absolute path, not the remote URL.
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(videoPath.getAbsolutePath());

            if (videoView != null) {
                PlayerConfig playerConfig = videoView.getPlayerConfig();
                // 30000 ms network timeout and 5 retries, sent with the WebView user agent.
                playerConfig.mNetworkTimeout = 30000;
                playerConfig.mNetworkRetryCount = 5;
                playerConfig.mUserAgent = WebViewUtils.getUserAgent();
                videoView.setPlayerConfig(playerConfig);

                urlSource.setTitle("");
                videoView.playSource(urlSource, false);
            }
            player_layout.setVisibility(View.VISIBLE);

        } else {
            //下载视频
            skipToMain();
            // Without a local copy the splash is skipped at once and the file is downloaded in the
            // background; the callbacks only log, so this launch does not wait for it.
            RequestManager.getInstance().downloadFromUrl(true, url, videoName, false, new RequestCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Object result) {
                    Logger3.e(activityName, activityName + "-downloadSplashImg-onSuccess:" + result);
                }

                @Override
                public void onFail(Object result) {
                    Logger3.e(activityName, activityName + "-downloadSplashImg-onFail:" + result);
                }
            });
        }

    }

    /**
     * Picks one advertisement and rotates through the eligible ones on successive launches;
     * returns null when there is no list, the list is empty or nothing qualifies.
     */
    private ConfigResponse.AdvEntity pickAdvertisement(ConfigResponse configResponse) {
        String currentTime = DateUtils.getCurrentTime();
        //日期处理
        if (configResponse != null && configResponse.getAdv() != null && configResponse.getAdv().size() > 0) {
            ArrayList<ConfigResponse.AdvEntity> canUseAdvs = new ArrayList<>();

            for (int i = 0; i < configResponse.getAdv().size(); i++) {

                ConfigResponse.AdvEntity adv = configResponse.getAdv().get(i);
                Timestamp old = DateUtils.parseTimestamp(adv.getStartTime());
                Timestamp news = DateUtils.parseTimestamp(adv.getEndTime());
                Timestamp now = DateUtils.parseTimestamp(currentTime);
                long oldCha = DateUtils.getTimeDiff(old, now);
                long newsCha = DateUtils.getTimeDiff(now, news);

                // An ad qualifies when getTimeDiff(start, now) and getTimeDiff(now, end) are both
                // positive and its page time is above 1 second.
                if (oldCha > 0 && newsCha > 0) {
                    if (adv.getPageTime() > 1) {
                        canUseAdvs.add(adv);
                    }
                }
            }

            // Rotation with three eligible ads: no cached position shows index 0 and stores "1",
            // then index 1 stores "2", then index 2 stores "0". If the list shrinks to two while
            // "2" is stored, "0" is stored and index 0 is shown because 2 is past the last index.
            if (canUseAdvs.size() > 0) {
                String lastPos = mCache.getAsString("current_start_ad");  //从缓存中取当前轮训广告的位置
                // The cached value must parse as an integer, otherwise Integer.valueOf throws.
                int lastPosInt = StringUtils.isEmpty(lastPos) ? 0 : Integer.valueOf(lastPos);

                if (lastPosInt >= canUseAdvs.size() - 1) {
                    mCache.put("current_start_ad", "0");
                } else {
                    mCache.put("current_start_ad", String.valueOf(lastPosInt + 1));
                }

                int curPos = lastPosInt > canUseAdvs.size() - 1 ? 0 : lastPosInt;

                Logger3.e(activityName, activityName + "cur-pos:" + curPos);


                return canUseAdvs.get(curPos);
            }
        }
        return null;
    }

    /**
     * Runs only when the configuration allows location; the retry count is reset before each
     * request and the manager is reset once data arrives.
     */
    private void checkLocationPermission() {
        //获取IP地址位置信息
        if (readApp.configBean.OverallSetting.open_location_permission) {
            IpLocationManager.getInstance().retryCount = 0;
            IpLocationManager.getInstance().setIpDataListener(new IpLocationManager.IpDataListener() {
                @Override
                public void onIpDataReceived(IPLBSAddressBean ipData) {
                    if (ipData != null) {
                        IpLocationManager.getInstance().reset();
                    }
                }
            });
            IpLocationManager.getInstance().requestIpLocation();
        }
    }

    /**
     * Builds the skip button's background: a translucent dark rounded rectangle normally, and a
     * colored one when pressed or focused whose color depends on the gray mode.
     */
    private StateListDrawable createSkipButtonBackground(int themeGray) {
        // 创建正常状态下的背景
        GradientDrawable background = new GradientDrawable();
        // Color.parseColor reads this as AARRGGBB, so it is black at partial opacity.
        background.setColor(Color.parseColor("#50000000"));
        float conner = 8;
        background.setCornerRadius(conner);

        // 创建StateListDrawable并添加不同状态下的背景
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, so the pressed entry must
        // come first to win over the not-focused entries.
        if (themeGray == 1) {
            GradientDrawable background2 = new GradientDrawable();
            background2.setColor(getResources().getColor(R.color.one_key_grey));
            background2.setCornerRadius(conner);
            // 按下状态时的背景
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, background2);
            // 不聚焦不按下
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, background);
            // 聚焦状态时的背景
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, background2);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused}, background);
        } else if (themeGray == 0) {
            // For gray mode 0 there is no pressed entry, so only focus switches to the theme
            // color.
            GradientDrawable background2 = new GradientDrawable();
            background2.setColor(Color.parseColor(themeData.themeColor));
            background2.setCornerRadius(conner);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, background);
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, background2);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused}, background);
        } else {
            // Any other gray value, such as the 2 that requestConfig sets when the theme color is
            // empty, uses getThemeColor().
            GradientDrawable background2 = new GradientDrawable();
            background2.setColor(getThemeColor());
            background2.setCornerRadius(conner);
            // 按下状态时的背景
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, background2);
            // 不聚焦不按下
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, background);
            // 聚焦状态时的背景
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, background2);
            stateListDrawable.addState(new int[]{-android.R.attr.state_focused}, background);
        }

        return stateListDrawable;
    }

    /**
     * Shows the advertisement directly when a configuration with a theme is already held,
     * otherwise asks the presenter to download the configuration, which reports back through the
     * view methods.
     */
    private void loadConfigOrPresent() {
        if(this.configResponse5 != null && this.configResponse5.theme!=null) {
            loadSplashData(this.configResponse5);
        } else {
            if (presenter == null) {
                presenter = new SplashPresenterImpl(ReaderApplication.getInstace().getApplicationContext(), this);
            }
            presenter.startDownload();//下载配置文件
        }
        // Set whether or not the advertisement is ready yet; this opens the configLoaded gate for
        // MSG_JUMP.
        SplashActivity.configLoaded = true;
    }

    private void enterNextPage(){
        // Set before any navigation so later MSG_JUMP messages cannot run this again.
        hasJumped = true;
        // Ad details are only added when the user actually tapped the advertisement.
        if (openedFromAd) {
            extrasBundle.putBoolean("isHasAdArticalContent", openedFromAd);
            extrasBundle.putSerializable("AdArticalContent", advEntity);
        }
        extrasBundle.putSerializable("configresponse", configResponse5);
        // Turning off the help screen in the configuration overrides the first-launch flag set in
        // initViews.
        if(!readApp.configBean.ListFunctionSetting.use_help){
            needHelpPage = false;
        }

        if (needHelpPage) {
            Intent intent = new Intent();
            intent.setClass(getApplication().getApplicationContext(), HelpActivity.class);
            //加载引导页之后
            if (extrasBundle != null) {
                extrasBundle.putBoolean("isGray", themeData.themeGray == 1);//置灰
                intent.putExtras(extrasBundle);
            }
            startActivity(intent);
            finish();
        } else {
            // With interest labels enabled, the login state is refreshed from the stored account
            // before deciding between the home screen and tag selection.
            if(themeData.interestLabelCheck==1) {
                Account account = readApp.getAccountInfo();
                if (account != null) {
                    LoginState.isLogin = true;
                    if(account.isIsThirdPartyLogin()){
                        LoginState.isLoginOthers = true;
                    }
                }
                // A logged-in user without a splash tag page gets a server check: a non-empty tag
                // list leads home, an empty list opens tag selection and a failed request leads
                // home; a uid of "0" in the common params skips the check and opens tag selection.
                boolean splashTagPage = ColumnTagManager.getInstance().hasSplashTagPage(LoginState.isLogin);
                if(!splashTagPage && LoginState.isLogin){
                    if(!"0".equals(ApiUrls.buildCommonParams().get("uid"))) {
                        // 是否 2.0有没选择过标签 有就算选择过
                        ColumnTagManager.getInstance().requestMyColumnTags(0, new RequestCallback<ArrayList<ClassTagBean>>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(ArrayList<ClassTagBean> result) {
                                // A null or empty result means no tags were chosen yet.
                                if (result != null && result.size() > 0) {
                                    goToHomePage("", "");
                                } else {
                                    ColumnTagManager.getInstance().openTagSelect(SplashActivity.this, 0, 0, LoginState.isLogin);
                                }
                            }

                            @Override
                            public void onFail(ArrayList<ClassTagBean> result) {
                                goToHomePage("", "");
                            }
                        });
                    }else{
                        ColumnTagManager.getInstance().openTagSelect(SplashActivity.this, 0, 0, LoginState.isLogin);
                    }
                }else if(splashTagPage){
                    goToHomePage("", "");
                }else{
                    ColumnTagManager.getInstance().openTagSelect(SplashActivity.this, 0, 0, LoginState.isLogin);
                }
            }else{
                goToHomePage("", "");
            }
        }
    }

    /**
     * Without a stored account, the one-key login helper is started with flags that mark the
     * request as coming from this page and ask for a result with needLoginResult; a successful
     * login continues to enterNextPage here, and onActivityResult handles the same code.
     */
    private void checkLoginThenEnter() {
        Account account = getAccountInfo();
        if (account == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("need_login_into_app", true);
            bundle.putBoolean("isSplashPage", true);

            bundle.putBoolean("needForResult", true);
            bundle.putInt("needForResult_FLAG", needLoginResult);

            new OneKeyLoginHelper(this, context, bundle, new OneKeyLoginHelper.LoginCallback() {
                @Override
                public void onLoginResult(boolean success, String msg) {
                    if (success) {
                        enterNextPage();
                    } else {
                        // Shows the helper's message, or a fixed login-failed text with an error
                        // code when the message is empty.
                        ToastUtils.show(StringUtils.isNull(msg)?"登录失败,errorCode:1355":msg);
                    }
                }
            }, true);
        } else {
            // enterNextPage already finishes for the help and home paths; this call also covers
            // the tag-selection path.
            enterNextPage();
            finish();
        }
    }

    /**
     * Shows a web-page advertisement in the splash WebView container for pageTime seconds.
     */
    private void showSplashWebAd(String url, int pageTime) {
        // The shared WebView is created by the parent class's initViews only when it does not
        // exist yet.
        if (webView == null) {
            super.initViews();
        }
        if (flSplashWebview != null && webView != null) {
            flSplashWebview.addView(webView);
            setupSplashWebView(webView, pageTime);
            // JSHookAop.loadUrl is the Sensors Data bridge hook; the plain loadUrl call below
            // performs the actual load.
            JSHookAop.loadUrl(webView, url);
            webView.loadUrl(url);
            // For topicColumn and h5vote pages a first touch counts as an ad tap and starts the
            // jump, and the replacement client refuses every in-page navigation, which also
            // overrides the client set by setupSplashWebView.
            if (url.contains("topicColumn") || url.contains("h5vote")) {
                webView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            canJump = true;
                            openedFromAd = true;
                            splashHandler.obtainMessage(MSG_JUMP).sendToTarget();
                        }
                        return false;
                    }
                });
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest req) {
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return true;
                    }
                });
            }
        }
    }

    /**
     * Fetches the remote configuration when the network is up and copies it into ThemeData and
     * ReaderApplication before the privacy check; any failure, including no network, shows the
     * retry layout.
     */
    private void requestConfig() {

        try {
            if(NetworkUtils.isNetworkAvailable(context)) {
                ConfigManager.getInstance().configRetryCount = 0;
                ConfigManager.getInstance().loadConfig(new RequestCallback<ConfigCallBackBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ConfigCallBackBean result) {
                        if (result != null) {
                            try {
                                // Codes "404" and "405" show the tenant dialog and stop here; the
                                // configuration is not applied.
                                if ("404".equals(result.code)) {
                                    showTenantExpireDialog("404");
                                } else if ("405".equals(result.code)) {
                                    showTenantExpireDialog("405");
                                } else {
                                    configResponse5 = result.configResponse;
                                    if (configResponse5 != null) {
                                        ThemeData themeData = (ThemeData) getApplication();
                                        // An empty theme color in the configuration falls back to
                                        // the app's default color string.
                                        if (StringUtils.isEmpty(configResponse5.theme.themeColor)) {
                                            themeData.themeColor = getThemeColorStr();
                                        } else {
                                            themeData.themeColor = configResponse5.theme.themeColor;
                                        }
                                        readApp.configresponse = configResponse5;
                                        readApp.dialogColor = Color.parseColor(themeData.themeColor);

                                        StatisticsManager.getInstance().init();
                                        //设置是否是深色模式
                                        String dayOrNight = mCache.getAsString("dark_mode_cache_custom_");
                                        String cachedThemeColor = mCache.getAsString("cache_config_theme_color");
                                        // setNight is false only when the cached dark-mode choice
                                        // is empty and the system is in dark mode. When it is true
                                        // and the choice is empty or "false", a non-empty cached
                                        // theme color replaces the configured one in both
                                        // ThemeData and the stored configuration.
                                        boolean setNight = "".equals(dayOrNight) && AppUtils.isSystemDarkMode(SplashActivity.this) ? false : true;
                                        if(setNight) {
                                            if ("false".equals(dayOrNight) || "".equals(dayOrNight)) {
                                                if(!StringUtils.isNull(cachedThemeColor)){
                                                    themeData.themeColor = cachedThemeColor;
                                                    if(readApp.configresponse != null && readApp.configresponse.theme != null){
                                                        readApp.configresponse.theme.themeColor = cachedThemeColor;
                                                    }
                                                }
                                            }
                                        }
                                        themeData.themeGray = configResponse5.theme.themeGray;
                                        themeData.jifenMallType = configResponse5.jifenMallType;
                                        themeData.jifenMaileHostMatch = configResponse5.jifenMaileHostMatch;
                                        themeData.fxElecBookHostMatch = configResponse5.fxElecBookHostMatch;
                                        //处理主题色为空的情况
                                        if (configResponse5.theme.themeGray == 0 && StringUtils.isEmpty(configResponse5.theme.themeColor)) {
                                            // Gray 0 combined with an empty configured color
                                            // becomes 2, which createSkipButtonBackground handles
                                            // with getThemeColor().
                                            themeData.themeGray = 2;
                                        }
                                        readApp.isOneKeyGray = themeData.themeGray == 1;
                                        themeData.themTopBg = configResponse5.theme.themTopBg;
                                        themeData.themeTopLogo = configResponse5.theme.themeTopLogo;
                                        themeData.newHomeFlag = configResponse5.theme.newHomeFlag;
                                        readApp.userNewHome = true;
                                        themeData.isHideAllReadCount = configResponse5.theme.isHideAllReadCount;//是否隐藏所有阅读量
                                        themeData.isHideAllPublishDate = configResponse5.theme.isHideAllPublishDate;//是否隐藏所有发布日期
                                        themeData.isHideContributeReadCount = configResponse5.theme.isHideContributeReadCount;//是否隐藏投稿阅读量
                                        themeData.isHideContributeDisucssCount = configResponse5.theme.isHideContributeDisucssCount;//是否隐藏投稿阅讨论量
                                        themeData.isHideContributePraiseCount = configResponse5.theme.isHideContributePraiseCount;//是否隐藏投稿顶量
                                        themeData.placeholderImg = configResponse5.theme.placeholderImg;
                                        themeData.placeVoice = configResponse5.theme.placeVoice;
                                        themeData.placeVideo = configResponse5.theme.placeVideo;
                                        themeData.elderMode = configResponse5.theme.elderMode;
                                        themeData.ipSwitch = configResponse5.theme.ipSwitch;
                                        themeData.interestLabelCheck = configResponse5.theme.interestLabelCheck;
                                        themeData.darkSwitch = configResponse5.theme.darkSwitch;
                                        themeData.closeDiscuss = configResponse5.theme.closeDiscuss;
                                        themeData.rememberAppShareLocation = configResponse5.theme.rememberAppShareLocation;
                                        themeData.configResponse = configResponse5;

                                        // An elder mode of "0" turns the older layout off and
                                        // remembers that in the cache.
                                        if ("0".equals(themeData.elderMode)) {
                                            mCache.put("olderVersion", "false");
                                            ReaderApplication.getInstace().olderVersion = false;
                                        }
                                        readApp.memberCenterServer = configResponse5.getUcUrl();
                                        readApp.pnvsAndroidEncryptNew = configResponse5.getPnvsAndroidEncrypt();
                                        readApp.pnvsStatus = configResponse5.getPnvsStatus();
                                        readApp.mallUrl = configResponse5.getMallUrl();
                                        readApp.configUrl = configResponse5.getConfigUrl();
                                        readApp.privateTitle = configResponse5.privateTitle;
                                        readApp.privateText = configResponse5.privateText;
                                        readApp.privateUpdateVersion = configResponse5.privateUpdateVersion;
                                        readApp.closeAppContent = configResponse5.closeAppContent;
                                        readApp.closeAppTitle = configResponse5.closeAppTitle;

                                        // A closeApp value of "1" shows the closing dialog instead
                                        // of continuing to the privacy check.
                                        if ("1".equalsIgnoreCase(configResponse5.closeApp)) {
                                            showCloseApp();
                                        } else {
                                            checkPrivacy();
                                        }
                                    } else {
                                        Logger3.e("onFail , ConfigResponse", "result:" + result);
                                        // A null configuration, or any exception while applying
                                        // it, goes through the same failure path as a failed
                                        // request.
                                        onFail(null);
                                    }
                                }
                            }catch (Exception e){
                                onFail(null);
                                e.printStackTrace();
                            }
                        } else {
                            onFail(null);
                        }
                    }

                    @Override
                    public void onFail(ConfigCallBackBean result) {
                        Logger3.e("onFail , checkPrivacy", "result:" + result);
                        // The error layout is clickable and its click calls requestConfig again.
                        showError(context.getString(R.string.loading_error));
                    }
                });
            } else {
                showError(context.getString(R.string.loading_error));
            }
        }catch (Exception e){
            showError(context.getString(R.string.loading_error));
            Logger3.e(activityName, activityName + "-checkPrivacy-" + e.getMessage());
        }

        // Registered right away, independent of the request outcome; whenever the privacy dialog
        // reports back, the SDKs are initialized only on agreement, while the advertisement and
        // configuration are loaded either way.
        setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
            @Override
            public void onPrivacyResult(boolean result) {
                if (result) {
                    initSDKMethod();
                }
                //加载广告以及配置信息
                loadConfigOrPresent();
            }
        });
    }

    /**
     * Only allows and requests the jump; navigation still waits for configLoaded and is blocked
     * once exitOnRoot is set or hasJumped is true.
     */
    private void skipToMain() {
        SplashActivity.canJump = true;
        splashHandler.obtainMessage(MSG_JUMP).sendToTarget();
    }

    /**
     * Finishes the live instance if there is one; does nothing otherwise.
     */
    public static void finishSplashActivity() {
        if (instanceRef != null && instanceRef.get() != null)
            instanceRef.get().finish();

    }

    /**
     * Returns the live instance's launch extras, or null when no instance is alive.
     */
    public static Bundle getPrivateBundle() {
        if (instanceRef != null && instanceRef.get() != null)
            return instanceRef.get().extrasBundle;
        else return null;

    }
    /**
     * Prepares the splash WebView: starts the countdown if the skip button is still hidden, keeps
     * link clicks inside the view and reveals the container only when loading reaches 100%.
     */
    protected void setupSplashWebView(WebView webView, int pageTime) {
        if (btnSplashSkip.getVisibility() != View.VISIBLE) {
            btnSplashSkip.setVisibility(View.VISIBLE);
            startSkipCountdown(pageTime, true);
        }

        if (webView != null) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Each followed link is loaded in place with a Referer header built from the
                    // page currently shown.
                    Map<String, String> headers = WebViewUtils.buildRefererHeader(view.getUrl());
                    view.loadUrl(url, headers);
                    return true;
                }
            });
            webView.setWebChromeClient(new BaseWebChromeClient(this) {
                @Override
                public void onProgressChanged(WebView webView, int newProgress) {
                    super.onProgressChanged(webView, newProgress);
                    // At 100% the window leaves fullscreen and translucent navigation, and on
                    // Marshmallow and above uses dark status-bar icons; the container stays hidden
                    // until then.
                    if (newProgress == 100) {
                        //退出全屏
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                        if (DeviceUtils.isMarshmallowOrAbove()) {
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                        if (flSplashWebview.getVisibility() != View.VISIBLE) {
                            flSplashWebview.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void parseArguments(Bundle extras) {
        Logger3.e(activityName, activityName + "SplashActivity" + " getBundleExtras-extras " + extras);
        // Stored as given; it may be null when the launch intent had no extras.
        this.extrasBundle = extras;
    }

    /**
     * Decides whether to show the privacy dialog and, when consent already exists, continues the
     * startup itself.
     */
    @Override
    public void checkPrivacy() {
        String privacy_first_in_state = mCache.getAsString("cache_private_first_in");
        String privacy_is_approve_state = mCache.getAsString("cache_private_where_or_not_approve");
        String privacy_code = SharedPrefUtils.getString(context, "privacy_version_code");
        boolean hasVersionUpdate = false;
        // A re-prompt is needed only when a version code was stored earlier and the configured
        // version is larger, for example stored "3" and configured "4"; both must parse as
        // integers.
        if (!StringUtils.isEmpty(privacy_code)) {
            if (!StringUtils.isEmpty(readApp.privateUpdateVersion)) {
                if (Integer.valueOf(readApp.privateUpdateVersion) > Integer.valueOf(privacy_code)) {
                    //隐私信息版本有更新，需要重新再次提示隐私弹框
                    hasVersionUpdate = true;
                }
            }
        }
        // The configured version is stored before the decision, so the next launch compares
        // against it.
        SharedPrefUtils.putString(context, "privacy_version_code", readApp.privateUpdateVersion);

        if (StringUtils.isEmpty(privacy_first_in_state)) {
            Logger3.d("privacy", "首次安装，提示隐私条款");
            mCache.put("cache_private_first_in", "true");
            showPrivacyDialog();
        } else if (StringUtils.isEmpty(mCache.getAsString("cache_private_where_click"))) {
            // The first-install flag is set but no click was recorded, so the dialog is shown
            // again.
            Logger3.d("privacy", "首次弹框，他没有点击，继续提示");
            showPrivacyDialog();
        } else if (hasVersionUpdate) {
            Logger3.d("privacy", "隐私提示 版本有更新，再次提示");
            showPrivacyDialog();
        } else if (!StringUtils.isEmpty(privacy_is_approve_state) && NetworkUtils.isNetworkAvailable(context)) {
            // Consent given and network up: outside MobLink the SDKs start and the advertisement
            // loads; with MobLink and an existing home screen, one call right after
            // onReturnSceneData is skipped and otherwise the home screen opens.
            if (!readApp.isMoblink) {
                //初始化SDK
                initSDKMethod();
                loadConfigOrPresent();
            } else {
                if (readApp.isExistsHome) {
                    if(returnedFromMobLink){
                        returnedFromMobLink=false;
                    }else{
                        goToHomePage("", "");
                    }
                }
            }
        }
    }

    /**
     * Opens HomeActivityNew with the launch extras plus any deep-link data, MobLink type/id pair
     * and scene, then finishes this page.
     */
    public void goToHomePage(String type, String id) {
        Uri uri = getIntent().getData();
        if (uri != null) {
            String scheme = uri.getScheme();
            try {
                // Any scheme containing "fcgxw" matches; a URI without a scheme makes contains
                // throw, which the catch swallows so only the link data is lost.
                if (scheme.contains("fcgxw")) {
                    String aid = uri.getQueryParameter("aid");
                    String place = uri.getQueryParameter("ti");
                    String ids = uri.getQueryParameter("id");
                    String ty = uri.getQueryParameter("ty");
                    String json = uri.getQueryParameter("contentUrl");
                    String isComment = uri.getQueryParameter("isComment");
                    String isUserSubscribe = uri.getQueryParameter("isUserSubscribe");
                    String isVoteOption = uri.getQueryParameter("isVoteOption");
                    String fileID = uri.getQueryParameter("fileID");
                    String liveMode = uri.getQueryParameter("liveMode");
                    String cid = uri.getQueryParameter("cid");
                    String link = uri.getQueryParameter("link");
                    String inviteCode = uri.getQueryParameter("inviteCode");
                    splashBean = new SplashBean();
                    splashBean.setAid(aid);
                    splashBean.setTi(place);
                    splashBean.setIsComment(isComment);
                    splashBean.setIsVoteOption(isVoteOption);
                    splashBean.setFileID(fileID);
                    splashBean.setId(ids);
                    splashBean.setLiveMode(liveMode);
                    splashBean.setCid(cid);
                    splashBean.setTy(ty);
                    splashBean.setJson(json);
                    splashBean.setLink(link);
                    splashBean.setInviteCode(inviteCode);
                    splashBean.setIsUserSubscribe(isUserSubscribe);
                    // Marks that the app was opened through an app link, which onResume reads to
                    // finish this page.
                    readApp.isFirstapplinkOpen = true;
                    Logger3.d("appLinkScheme", uri.toString() + "=======splashPage=======>" + aid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The extras bundle is created here if the launch had none, since the keys below are
        // always written into it.
        Intent intent = new Intent();
        intent.setClass(getApplication().getApplicationContext(), HomeActivityNew.class);
        //如果是MobLink则打开首页，并传递查询该id所需数据的参数
        if(extrasBundle==null){
            extrasBundle = new Bundle();
        }
        // The type/id pair is forwarded only when both are non-empty; callers that pass "" for
        // both leave these keys out.
        if (!"".equals(id) && !"".equals(type)) {
            extrasBundle.putString("magic_window_id", id);
            extrasBundle.putString("magic_window_type", type);
            extrasBundle.putBoolean("magic_window_flag", true);
        }

        // A push that arrived through the multi-push path is flagged as a normal push, with its
        // data string kept under the same key.
        if (extrasBundle.getBoolean("isFromManyGeTui")) {
            extrasBundle.putBoolean("isFromGeTui", true);
            extrasBundle.putString("getuiData", extrasBundle.getString("getuiData"));
        }

        // A scene from onReturnSceneData is stored in the extras, and a scene already in the
        // extras is read back into the field before both are passed on.
        if(scene!=null){
            extrasBundle.putSerializable("scene",scene);
        }

        if(extrasBundle.getSerializable("scene")!=null){
            Logger3.d(activityName, "启动页进来的，把scene数据传过来");

            try{
                scene = (Scene) extrasBundle.getSerializable("scene");
                extrasBundle.putSerializable("scene",scene);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Deep-link data only reaches the home screen when a matching URI built it here or in
        // onResume.
        if (splashBean != null) {
            extrasBundle.putSerializable("splashBean",splashBean);
        }
        intent.putExtras(extrasBundle);
        startActivity(intent);
        finish();

    }

    @Override
    public void hideLoading() {
        Logger3.e(activityName, activityName + "配置文件加载完成");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        // Copies the login-required setting so the MSG_JUMP handler can choose
        // checkLoginThenEnter.
        readApp.isNeedLoginIntoApp = readApp.configBean.UserCenterSetting.is_need_login_into_app;

        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statisticsHelper == null) {
                statisticsHelper = new ReportPresenterImpl();
            }
            statisticsHelper.reportEvent("app_launch", "");
        }

        // needHelpPage stays false when the help screen is disabled in the configuration.
        if(readApp.configBean.ListFunctionSetting.use_help) {
            needHelpPage = AppUtils.isFirstLaunch(context, true);
        }
    }

    @Override
    public void showException(String message) {
    }


    @Override
    protected void initData() {
        //隐私权限同意后初始化文件夹
        if(readApp.isAgreePrivacy){
            // Posted to the decor view so the cache folders are created after the current work on
            // the main thread, and only when privacy was accepted.
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    CacheFolderInitializer.initCacheFolders();
                }
            });

        }

        // A rooted or emulated device blocks every jump through exitOnRoot and shows a
        // non-cancelable dialog whose button exits the process; requestConfig is never reached.
        if (isRooted()) {
            canJump = false;
            exitOnRoot = true;
            AlertDialog dialog = new AlertDialog.Builder(context).setTitle("Root和模拟器检测")
                    .setMessage("检测该手机已Root或模拟器，程序将退出。")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                            // System.exit ends the process here, so the tracking call after it
                            // does not run.
                            System.exit(0);
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }
                    }).create();
            dialog.setCancelable(false);
            dialog.show();
            return;
        }
        //启用 禁止调试功能.拿到配置开关
        if(readApp.configBean.LeakSetting.openDebuggableDetector ){
            // When debugger detection is enabled and a debugger is attached, startup stops here.
            if (checkDebuggerConnected()){
                return;
            }
        }

        // When the signature check is enabled, a signature that does not match the configured
        // SHA-1 shows a dialog and stops startup.
        if(readApp.configBean.LeakSetting.openSignCheck ){
            SignCheck signCheck = new SignCheck(this,readApp.configBean.LeakSetting.SignSHA1);
            if(!signCheck.isSignatureValid()){
                signCheck.showInvalidDialog();
                return;
            }
        }
        if (layoutError != null) {
            layoutError.setVisibility(View.GONE);
        }
        // Reached only after all enabled device checks pass; the error layout is hidden first so a
        // retry starts from a clean screen.
        requestConfig();


    }

    /**
     * Picks the advertisement and queues an MSG_SHOW_SPLASH message for its kind, or skips
     * straight on when there is no usable advertisement.
     */
    @Override
    public void loadSplashData(ConfigResponse configResponse) {
        checkLocationPermission();
        // The official icon is cached only when present.
        if (configResponse != null && !StringUtils.isEmpty(configResponse.getOfficialIcon())) {
            mCache.put("officialicon", configResponse.getOfficialIcon());
        }

        ConfigResponse.AdvEntity entity = pickAdvertisement(configResponse);
        if (entity != null) {

            advEntity = entity;
            // Only 1 turns replay on; any other value plays the video once.
            replayVideo = entity.isReplayVideoState() == 1;//1表示支持循环播放.其他表示不循环
            Message message = splashHandler.obtainMessage(MSG_SHOW_SPLASH);
            pageTime = entity.getPageTime();
            int type = entity.getType();
            // Type 9 needs a video URL, type 0 is an image, type 8 needs a content URL; anything
            // else, or a missing URL, skips the advertisement.
            if (type == 9 && !StringUtils.isEmpty(entity.getVideoUrl())) {
                videoUrl = entity.getVideoUrl();
                message.arg2 = TYPE_REPLAY_VIDEO_CODE;
                message.sendToTarget();
            } else if (type == 0) {
                Logger3.d(activityName,activityName+"屏幕比例："+readApp.screenHeight/readApp.screenWidth);

                // Example: a 1080x2340 screen gives 2.1667, which falls in the 2.111…–2.2 band, so
                // type 3 and getImgUrl199() are used; 1080x1920 gives 1.777… and uses the default
                // getImgUrl().
                double ratio = (float)readApp.screenHeight/readApp.screenWidth;
                if(ratio>= RATIO_TALL_2_2){
                    screenRatioType = 4;
                }else if(ratio>=RATIO_TALL_2_0 && ratio< RATIO_TALL_2_1){
                    screenRatioType = 2;
                }else if(ratio>=RATIO_TALL_2_1 && ratio<RATIO_TALL_2_2){
                    screenRatioType = 3;
                }else{
                    screenRatioType = 1;
                }
                Logger3.d(activityName,activityName+"屏幕比例采用："+screenRatioType);
                switch (screenRatioType){
                    case 1:
                        imageUrl3 = entity.getImgUrl();
                        break;
                    case 2:
                        imageUrl3 = entity.getImgUrl189();
                        break;
                    case 3:
                        imageUrl3 = entity.getImgUrl199();
                        break;
                    case 4:
                        imageUrl3 = entity.getImgUrl209();
                        break;
                }
                // A missing variant for this ratio falls back to the default image.
                if(StringUtils.isEmpty(imageUrl3)){
                    imageUrl3 = entity.getImgUrl();
                }


                message.arg1 = pageTime;
                message.arg2 = TYPE_IMAGE_CODE;
                message.sendToTarget();
            } else if (type == 8 && !StringUtils.isEmpty(entity.getContentUrl())) {

                // arg1 carries the page time in seconds and obj the page URL for
                // handleSplashMessage.
                message.arg1 = pageTime;
                message.arg2 = TYPE_WEB_CODE;
                message.obj = entity.getContentUrl();
                message.sendToTarget();
            } else {
                skipToMain();
            }

        } else {
            skipToMain();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 168 repeats loadConfigOrPresent's steps and likewise opens the configLoaded
        // gate.
        if (requestCode == 168) {
            Logger3.e(activityName, activityName + "-onActivityResult-1:");
            if(this.configResponse5 != null && this.configResponse5.theme != null) {
                loadSplashData(this.configResponse5);
            } else {
                if (presenter == null) {
                    presenter = new SplashPresenterImpl(ReaderApplication.getInstace().getApplicationContext(), this);
                }
                presenter.startDownload();
            }
            SplashActivity.configLoaded = true;
        } else if (requestCode == needLoginResult) {
            // Without a logged-in state the user stays on this page.
            if (LoginState.isLogin) {
                enterNextPage();
            }
        } else if (requestCode == 19988) {
            // Request code 19988 continues to the home screen.
            goToHomePage("", "");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Leaving the splash with Back stops all pending messages and the countdown, blocks every
     * later jump through the static flags and then ends the process.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (splashHandler != null) {
            splashHandler.removeMessages(MSG_JUMP);
            splashHandler.removeMessages(MSG_SHOW_SPLASH);
            splashHandler=null;
        }
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }

        // exitOnRoot is reused here to keep any late MSG_JUMP from navigating.
        SplashActivity.canJump = false;
        SplashActivity.exitOnRoot = true;
        finish();
        System.exit(0);
    }

    @OnClick({R.id.ivSpash, R.id.ivSpashGif, R.id.btnSplashSkip, R.id.layout_error})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            // The skip button stops the countdown before allowing the jump, so its completion
            // cannot post a second one.
            case R.id.btnSplashSkip:
                btnSplashSkip.setVisibility(View.GONE);
                if (countdownSubscription != null) {
                    countdownSubscription.unsubscribe();
                }
                SplashActivity.canJump = true;
                splashHandler.obtainMessage(MSG_JUMP).sendToTarget();
                break;
            case R.id.ivSpash:
            case R.id.ivSpashGif:
                // An advertisement tap only leaves the splash when the ad has a target: link type
                // 1 needs a content URL and link type 2 needs non-zero article and link IDs; other
                // taps are ignored.
                boolean jumpWeb = false;
                if (advEntity != null) {
                    if (advEntity.getAdLinkType() == 1) { //跳外链
                        if (!StringUtils.isEmpty(advEntity.getContentUrl())) {
                            jumpWeb = true;
                        }
                    } else if (advEntity.getAdLinkType() == 2) { //跳内链
                        if (advEntity.getArticleID() != 0 && advEntity.getArticleLinkID() != 0) {
                            jumpWeb = true;
                        }
                    }
                    if (jumpWeb) {
                        btnSplashSkip.setVisibility(View.GONE);
                        SplashActivity.canJump = true;
                        // Marks the jump as ad-initiated so enterNextPage forwards the
                        // advertisement.
                        openedFromAd = true;
                        splashHandler.obtainMessage(MSG_JUMP).sendToTarget();
                    }
                }
                break;
            // The retry tap restores the content layout and requests the configuration again.
            case R.id.layout_error:
                layoutContent.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);
                requestConfig();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return false;
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return false;
    }

    @Override
    protected String getPageTitle2() {
        return "Splash";
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.SplashThemeDark;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.SplashTheme;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored after the parent's onCreate so the static helpers see this instance.
        instanceRef = new WeakReference<>(this);
        // Makes sure ThemeData exists and has a color before any view code reads themeColor.
        if (themeData == null) {
            themeData = (ThemeData) ReaderApplication.applicationContext;
            themeData.themeColor = getThemeColorStr();
        } else {
            if (StringUtils.isEmpty(themeData.themeColor)) {
                themeData.themeColor = getThemeColorStr();

            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseVideo();
        if (flSplashWebview != null) {
            onDestroyWebViewX5(flSplashWebview, webView);
        }
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        if (presenter != null) {
            ((SplashPresenterImpl) presenter).detachView();
        }

        // The cached bitmap is recycled only if it is still live, which is why loadSplashImage
        // checks isRecycled before reusing a cached bitmap.
        if (splashBitmap != null && !splashBitmap.isRecycled()) {
            splashBitmap.recycle();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger3.d("MobLinkScheme", "=========onNewIntent===========>");
        // setIntent makes later getIntent calls, including MobLink's, see the new intent.
        setIntent(intent);
        // MobLink is only given the intent once privacy is accepted and the SDKs are initialized.
        if (readApp.isAgreePrivacy && readApp.isInitedSDK) {
            MobLink.updateNewIntent(getIntent(), this);
        }
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void showNetError() {
        Logger3.e(activityName, activityName + "-showNetError-");
        showError("");
    }

    @Override
    public void showCloseApp() {
        Logger3.d("CloseApp", "close app");
        showCloseAppDialog();
    }

    /**
     * Swaps the content for the retry layout; the message is only logged.
     */
    @Override
    public void showError(String error) {
        Logger3.e(activityName, activityName + "-showError-" + error);
        layoutContent.setVisibility(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        Logger3.e(activityName, activityName + "开始加载配置文件");
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Accepts exactly the "fcgxwapp" scheme. A missing ti, ty, contentUrl or link becomes ""
        // first, so the later null checks on those four always pass. Without a URI the
        // page just finishes.
        if (readApp.isFirstOpen) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String placeId;
                String scheme = uri.getScheme();
                try {
                    if (scheme.equals("fcgxwapp")) {
                        splashBean = new SplashBean();
                        String aid = uri.getQueryParameter("aid");
                        String place;
                        if (uri.getQueryParameter("ti") != null) {
                            place = uri.getQueryParameter("ti");
                        } else {
                            place = "";
                        }
                        // getQueryParameter already returns decoded values.
                        String ti = place;

                        String ids = uri.getQueryParameter("id");

                        String isComment = uri.getQueryParameter("isComment");
                        String isVoteOption = uri.getQueryParameter("isVoteOption");
                        String fileID = uri.getQueryParameter("fileID");
                        if (uri.getQueryParameter("ty") != null) {
                            placeId = uri.getQueryParameter("ty");
                        } else {
                            placeId = "";
                        }
                        String string = placeId;
                        String json;
                        if (uri.getQueryParameter("contentUrl") != null) {
                            json = uri.getQueryParameter("contentUrl");
                        } else {
                            json = "";
                        }
                        String url = json;
                        String link;
                        if (uri.getQueryParameter("link") != null) {
                            link = uri.getQueryParameter("link");
                        } else {
                            link = "";
                        }
                        String linkUrl = link;
                        String liveMode = uri.getQueryParameter("liveMode");
                        String cid = uri.getQueryParameter("cid");
                        String inviteCode = uri.getQueryParameter("inviteCode");
                        String isUserSubscribe = uri.getQueryParameter("isUserSubscribe");

                        if (aid != null) {
                            splashBean.setAid(aid);
                        }
                        if (ti != null) {
                            splashBean.setTi(ti);
                        }
                        if (ids != null) {
                            splashBean.setId(ids);
                        }
                        if (liveMode != null) {
                            splashBean.setLiveMode(liveMode);
                        }
                        if (cid != null) {
                            splashBean.setCid(cid);
                        }
                        if (string != null) {
                            splashBean.setTy(string);
                        }
                        if (isComment != null) {
                            splashBean.setIsComment(isComment);
                        }
                        if (isVoteOption != null) {
                            splashBean.setIsVoteOption(isVoteOption);
                        }
                        if (fileID != null) {
                            splashBean.setFileID(fileID);
                        }
                        if (url != null) {
                            splashBean.setJson(url);
                        }
                        if (linkUrl != null) {
                            splashBean.setLink(linkUrl);
                        }
                        if (inviteCode != null) {
                            splashBean.setInviteCode(inviteCode);
                        }
                        if(isUserSubscribe != null){
                            splashBean.setIsUserSubscribe(isUserSubscribe);
                        }

                        // The filled bean is posted on the default EventBus before the app-link
                        // intent is built and this page finishes.
                        org.greenrobot.eventbus.EventBus.getDefault().post(splashBean);


                        Bundle bundle = new Bundle();
                        if (splashBean != null) {
                            initappLinkIntent(bundle, splashBean);
                            finish();
                        }
                        Logger3.d("appLinkScheme", uri.toString() + "=======splashResume=======>" + uri);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            } else {
                finish();
            }
            // Also finishes when goToHomePage has already handled an app link.
            if (readApp.isFirstapplinkOpen) {
                finish();
            }
            readApp.isFirstOpen = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Receives MobLink scene data; returnedFromMobLink keeps checkPrivacy from opening the home
     * screen a second time.
     */
    @Override
    public void onReturnSceneData(Scene scene) {

        Logger3.d("MobLinkScheme", "=========SplashonReturnSceneData===========>");
        this.scene = scene;
        returnedFromMobLink = true;
        if (scene != null) {
            Logger3.d("MobLinkScheme", "homewillRestoreScene --------> " + scene.getParams().toString());
            HashMap<String, Object> hashMap = scene.params;
            // Parameters are only turned into an intent when the scene has at least one and
            // MobLink is enabled; a scene with no parameters leaves the page open.
            if(hashMap!=null && hashMap.size()>0 && ReaderApplication.getInstace().isMoblink){
                Bundle bundle = new Bundle();
                for (Map.Entry<String, Object> entry : hashMap.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();

                    // String values are copied as they are and Integer values as decimal strings,
                    // so 12 becomes "12"; values of other types are dropped.
                    if (value instanceof String) {
                        bundle.putString(key, (String) value);
                    } else if (value instanceof Integer) {
                        bundle.putString(key, "" + (Integer) value);
                    }
                }
                // The bundle goes to initLinkTyIntent and this page finishes.
                initLinkTyIntent(bundle);
                finish();
            }
        }else{
            finish();
        }
    }

}
