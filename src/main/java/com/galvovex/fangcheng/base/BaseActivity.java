/*
 * Abstract base for the app's screens: each setContentView call builds the themed toolbar and
 * status bar from the remote config, and the class also tracks lifecycle and network changes and
 * hosts the shared dialogs (privacy, update, permission, close-app, QR choice). Deep links arrive
 * as Bundles, SplashBean values or MobLink scene maps. They are normalised by initappLinkIntent,
 * mobLinkJumpArticle and initLinkTyIntent, then routed by getActivityFromLinkType, which maps the
 * numeric "ty" code to a destination screen. WebView uploads pass through
 * openFileChooserCallBack*, openChooserFile and onActivityResult, and the pending callback sits in
 * a field until it is answered. State is shared through the application object (readApp,
 * themeData, mCache) and the static LoginState, so dialogColor, iconColor and the toolbar views
 * are valid only after setContentView has run.
 */
package com.galvovex.fangcheng.base;

import android.app.Activity;
import com.zzhoujay.richtext.RichText;
import com.imuxuan.floatingview.FloatingView;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.eltetor.ActivityHolder;
import cn.eltetor.AdvPresenter;
import cn.eltetor.AudioPlayerController;
import cn.eltetor.BackListener;
import cn.eltetor.RequestCallback;
import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.Logger3;
import cn.eltetor.LoginState;
import cn.eltetor.MonitorTimer;
import androidx.annotation.NonNull;
import cn.eltetor.RequestManager;

import com.bravizo.model.widget.AliyunVodPlayerView;
import com.baidu.mapapi.SDKInitializer;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.activites.bean.MsgListBean;
import com.galvovex.fangcheng.activites.ui.ActivitesDetailsActivity;
import com.galvovex.fangcheng.activites.ui.SportDetailActivity;
import com.galvovex.fangcheng.adv.bean.UpdateAdvBean;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.fangcheng.audio.downloadManager.DownloadManager;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.audio.ui.AudioContentActivity;
import com.galvovex.fangcheng.audio.ui.AudioDialogActivity;
import com.galvovex.fangcheng.baoliao.ui.LinkBaoliaoDetailActivity;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.QRCodeBean;
import com.galvovex.fangcheng.comment.ui.CommentActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.BaseWebChromeClient;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.PermissionUtils;
import com.galvovex.fangcheng.common.ReadStatusHelper;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.UploadManager;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.common.checkRoot.RootBeer;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.digital.epaper.ui.EpapaerActivity;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperNewsDetailService;
import com.galvovex.fangcheng.home.adapter.QRCodeAdapter;
import com.galvovex.fangcheng.home.model.BaoLiaoReporterBean;
import com.galvovex.fangcheng.home.model.SplashBean;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.HomeInviteCodeWebViewActivity;
import com.galvovex.fangcheng.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.memberCenter.beans.AccountBaseInfo;
import com.galvovex.fangcheng.memberCenter.ui.NewLoginActivity;
import com.galvovex.fangcheng.memberCenter.ui.NewRegisterActivity2;
import com.galvovex.fangcheng.network.NetChangeObserver;
import com.galvovex.fangcheng.network.NetStateReceiver;
import com.galvovex.fangcheng.newsdetail.ImageViewActivity;
import com.galvovex.fangcheng.newsdetail.LinkAndAdvDetailService;
import com.galvovex.fangcheng.newsdetail.LivingListItemDetailActivity;
import com.galvovex.fangcheng.newsdetail.LivingPortDetailActivity;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.newsdetail.NewsSpecialActivity;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.galvovex.fangcheng.newsdetail.model.CollectManager;
import com.galvovex.fangcheng.political.ui.LinkPoliticalDetailActivity;
import com.galvovex.fangcheng.smallVideo.SmallVideoListPlayerActivity;
import com.galvovex.fangcheng.socialHub.MoreSocialActivity;
import com.galvovex.fangcheng.socialHub.ReporterViewPagerDetailsActivity;
import com.galvovex.fangcheng.socialHub.SocialDetailsActivity;
import com.galvovex.fangcheng.socialHub.SocialDynamicActivity;
import com.galvovex.fangcheng.socialHub.SocialUserActivity;
import com.galvovex.fangcheng.subscribe.ui.NewSubDetailActivityK;
import com.galvovex.fangcheng.subscribe.ui.SubDetailActivityK;
import com.galvovex.fangcheng.systemMsg.SystemMsgDetailsActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicDetailActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.fangcheng.tvcast.ui.CastDialogActivity;
import com.galvovex.fangcheng.tvcast.ui.TvCastDetailsActivity;
import com.galvovex.fangcheng.updateVersion.DownloadNewVersionReceiver;
import com.galvovex.fangcheng.updateVersion.DownloadNewVersionService;
import com.galvovex.fangcheng.util.AntiHijackingUtil;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.galvovex.fangcheng.widget.FullScreenVideoDialog;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.NoUnderlineSpan;
import com.galvovex.fangcheng.widget.PosterAlertDialog;
import com.galvovex.fangcheng.widget.SharedPrefUtils;
import com.galvovex.fangcheng.widget.TypefaceEditText;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.materialdialogs.DialogAction;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.getui.gs.sdk.GsManager;
import com.mob.MobSDK;
import com.mob.moblink.Scene;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * activity基类
 * 所有的activity都要继承该activity
 * 并且有一些公用的函数与方法，都在这里实现
 */
public abstract class BaseActivity extends PermissionActivity implements BaseWebChromeClient.FileChooserListener {
    /**
     * Request code shared by openChooserFile and onActivityResult; a result under any other code
     * never reaches the WebView upload callbacks.
     */
    public static final int FILE_CHOOSER_RESULT_CODE = 10000;
    private static final int LONG_DELAY_MS = 1500;
    private static final int DOUBLE_CLICK_INTERVAL_MS = 500;
    private static final int MIN_SWIPE_GAP_MS = 100;
    /**
     * Static, so the double-click window in isDoubleClick spans every activity, not just this one;
     * it holds the time of the last click that was not treated as a double click.
     */
    public static long lastClickTime;
    /**
     * Share sheet kept so onRequestPermissionsResult (code 124) can finish its poster save or
     * share once storage access is granted; it is cleared there afterwards.
     */
    public NewShareAlertDialogRecyclerview shareAlertDialog;
    /**
     * 1 means the offered update is mandatory: closing, cancelling or pressing back on the update
     * dialog then exits the app instead of continuing startup. Set by checkUpdate from the config
     * response.
     */
    public int forceUpdate = 0;
    /**
     * When 1, openChooserFile shows no permission prompt and starts no chooser.
     */
    public int openFileChooserType = 0;
    /**
     * Application context cast to ThemeData; it is the process-wide holder of theme colour and
     * grey mode read throughout this class. onCreate and setContentView re-read it if it is null.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    public boolean columnRestrict = true;
    /**
     * Set once onSaveInstanceState has run for this instance; nothing here resets it.
     */
    public boolean isFromSaveInstance = false;
    /**
     * Set by onRestoreInstanceState and not reset here.
     */
    public boolean isFromonRestoreInstanceState = false;
    /**
     * Flipped by onAttachedToWindow and onDetachedFromWindow, so it tells whether the window is
     * currently attached.
     */
    public boolean attachedToWindow = false;
    public String acceptType;
    /**
     * 弹窗颜色
     */
    public int dialogColor;
    /**
     * 图标颜色
     */
    public int iconColor;
    public Toolbar mToolbar;
    public View mLineV;
    public TextView mRightTv;
    /**
     * Looked up in setContentView only when isToolbarEnabled returns true; each may be null when
     * the layout lacks that id.
     */
    public ImageView mLeftIv, mRightIv, img_right_share, img_left_close, tvHomeImg;
    /**
     * Standalone poster dialog, used when no share sheet holds one; onRequestPermissionsResult
     * code 124 saves it once storage is granted and then drops it.
     */
    public PosterAlertDialog posterAlertDialog;
    /**
     * Non-null once showPrivacyDialog has built the dialog; from then on further calls on this
     * activity return early.
     */
    public MaterialDialog materialPrivacyDialog;
    /**
     * Result reported by initOSS; stays false until the upload token request answers.
     */
    public boolean initSuccessOss;
    public TextView tv_title;
    public TextView tv_title_right; // toolbar右面文字
    public TypefaceEditText etSearchKeyword;
    public LinearLayout homeSearch;
    public ImageView bt_search_searchbt;
    /**
     * Lazily created by getWebViewInstance on the application context.
     */
    public WebView mWebView;
    /**
     * toolbar -- 左面两个文字拦
     */
    public LinearLayout left_title_layout;
    public View left_title_line;
    /**
     * toolbar -- 右面两个文字拦
     */
    public LinearLayout right_title_layout;
    public View right_title_line;
    /**
     * A new presenter is created at the end of every setContentView call.
     */
    public AdvPresenter advPresenter;
    /**
     * Pending WebView upload callbacks; one of the two is set per request (single-URI form or
     * array form), and every path that answers it (onActivityResult, onActivityResultAboveL, the
     * refusal branch of openChooserFile) nulls it afterwards.
     */
    private ValueCallback<Uri> fileChooserCallback;
    private ValueCallback<Uri[]> fileChooserCallbackAboveL;
    /**
     * Absolute path of the photo file made for a camera capture below Android Q; it is only
     * logged, then cleared along with the callbacks.
     */
    private String cameraFilePath;
    /**
     * One dialog slot shared by checkUpdate, startUpdateDownload, showCloseAppDialog and
     * showTenantExpireDialog; the last two show an existing one again instead of building a new
     * one.
     */
    private MaterialDialog currentDialog;
    /**
     * isCheck of the last checkUpdate call, kept so the permission result for code 125 can start
     * the download in the same mode.
     */
    private boolean fromSettingCheck;
    /**
     * Config used by the update flow and by onSaveInstanceState; checkUpdate takes it from
     * themeData or, failing that, from the cached JSON.
     */
    private ConfigResponse configResponse;
    /**
     * Lets onResume skip the hijack check on the first resume after creation, so the check runs
     * only when the user comes back to this screen.
     */
    private boolean skipFirstResume = true;
    /**
     * Idle timer fetched from MonitorTimer on each touch while return-home monitoring is on; it is
     * cancelled on finger down and started on finger up, so it always counts from the last touch.
     */
    private MonitorTimer homeMonitorTimer;
    /**
     * Raw screen coordinates and times of the current gesture, filled in by dispatchTouchEvent.
     */
    private float touchUpX;
    private float touchUpY;
    private float touchDownX;
    private float touchDownY;
    private float moveX;
    private float moveY;
    private long touchDownTime;
    private long touchUpTime;
    private PrivacyClickListener privacyClickListener = null;
    private TopBarTwoColumnListener topBarTwoColumnListener;
    private BackListener leftBackListener;
    /**
     * Registered with NetStateReceiver in onCreate and removed in onDestroy; it forwards to the
     * abstract onNetConnected and onNetDisConnect.
     */
    protected NetChangeObserver netStateListener;
    /**
     * Set through isCheckLeftCanGoBack and read by the toolbar back button together with
     * leftBackListener.
     */
    private boolean leftCanGoBack = false;
    /**
     * Gesture offsets in pixels from the finger-down point, plus the absolute vertical speed in
     * pixels per second; dispatchTouchEvent resets all three to 0 on each finger down.
     */
    int deltaX = 0;
    int deltaY = 0;
    int swipeVelocity = 0;
    /**
     * Obtained on the first touch and fed every event; recycleVelocityTracker recycles it and sets
     * it to null when a gesture ends.
     */
    private VelocityTracker velocityTracker;
    /**
     * Collect values stored by setVideoListCollectParm and applied by refreshCollectState after
     * the storage permission result for code 126.
     */
    private boolean videoListIsCollect = false;
    private String videoPic = "";
    private String videoFileId = "";
    private String videoTitle = "";
    /**
     * When true, dispatchTouchEvent swallows every touch before any view sees it.
     */
    public boolean ForbidScrollFlag = false;

    /**
     * Subclasses return false when the layout has no title bar; setContentView and
     * backFinishActivity then skip all title bar setup.
     */
    protected abstract boolean isToolbarEnabled();

    /**
     * Text placed into tv_title by setContentView; null or empty keeps whatever the layout already
     * shows.
     */
    protected abstract String getPageTitle2();

    /**
     * Makes the target file for a camera photo in the app-specific external pictures directory,
     * named by a second-resolution timestamp with no extension. Returns null when that storage is
     * not mounted, and the camera is then started without an output URI.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = new File(dir, timeStamp);
        if (Environment.MEDIA_MOUNTED.equals(androidx.core.os.EnvironmentCompat.getStorageState(file))) {
            return file;
        }
        return null;
    }

    /**
     * Android Q and above: inserts an empty row into the MediaStore image collection and returns
     * its content URI, so the camera writes straight into shared storage without a file path. The
     * internal volume is used when external storage is not mounted.
     */
    private Uri insertMediaUri() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }

    private Intent createVideoCaptureIntent() {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    private Uri cameraImageUri;

    /**
     * Builds the camera intent and records its output URI in cameraImageUri, which
     * onActivityResultAboveL hands to the WebView when the camera returns RESULT_OK without a data
     * URI. Q and above use a MediaStore row; earlier releases use a file exposed as a file URI
     * before Nougat and through FileProvider, with the authority package name plus
     * ".fileprovider", from Nougat on.
     */
    private Intent createImageCaptureIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = null;
        if (DeviceUtils.isAndroidQ()) {
            uri = insertMediaUri();
        } else {
            File file = null;
            try {
                file = createImageFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (file != null) {
                cameraFilePath = file.getAbsolutePath();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    uri = Uri.fromFile(file);
                } else {
                    //7.0调用系统相机拍照不再允许使用Uri方式，应该替换为FileProvider
                    uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                }
            }
        }
        // Stored even when null, which also wipes any URI left over from an earlier capture.
        cameraImageUri = uri;
        if (uri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Gives the camera app write access to the content URI it is handed.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        return intent;
    }

    /**
     * Puts the given capture intents into a system chooser titled for file selection as extra
     * entries; the caller adds the picker itself as EXTRA_INTENT.
     */
    private Intent createChooserIntent(Intent... intents) {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, "文件选择");
        return chooser;
    }

    private Intent createRecordSoundIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    private Intent createFileChooserIntent() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        String type = StringUtils.isNull(acceptType) ? "*/*" : acceptType;
        i.setType(type);

        Intent chooser = null;
        if (type.contains("video")) {
            chooser = createChooserIntent(createVideoCaptureIntent());
        } else if (type.contains("image")) {
            chooser = createChooserIntent(createImageCaptureIntent());
        } else {
            chooser = createChooserIntent(createRecordSoundIntent());
        }
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        return chooser;
    }

    /**
     * Returns true when this call comes less than 500 ms after the last accepted click anywhere in
     * the app. A double click does not move lastClickTime, so the window is measured from the
     * accepted click: clicks at 0, 300 and 600 ms give false, true, false. Two clicks in the same
     * millisecond give an interval of 0, which is not treated as a double click.
     */
    public static boolean isDoubleClick() {
        long currentTimeMillis = System.currentTimeMillis();
        long interval = currentTimeMillis - lastClickTime;
        if (0L < interval && interval < 500L) {
            return true;
        }
        lastClickTime = currentTimeMillis;
        return false;
    }

    /**
     * Plain picker for acceptType without chooser or capture options; the data URI names the video
     * collection when the type contains "video" and the image collection otherwise.
     */
    public Intent createDefaultOpenableIntentNoFileChoosr() {
        String type = StringUtils.isNull(acceptType) ? "*/*" : acceptType;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT, type.contains("video") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        i.setType(type);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        return i;
    }

    /**
     * Sends a one-parameter custom event through MobclickAgent, only after the privacy policy is
     * accepted and the SDKs are initialised; before that the call is dropped without even logging.
     */
    public void AnalysisColumnClickCount(String eventID, String key, String value) {  // 自定义事件数量统计
        if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(key, value);
            Logger3.e(activityName, activityName + ",eventID=" + eventID + ",hashMap=" + hashMap.toString());
            MobclickAgent.onEvent(context, eventID, hashMap);
        }
    }

    /**
     * Colours the status bar by preset: 1 uses the configured toolbar status colour, 2 the theme
     * colour under a full-screen layout, 3 white, 4 black under a full-screen layout; any other
     * value leaves colour 0 unless grey mode applies. setSystemUiVisibility replaces the whole
     * flag set, so each later call here overrides the earlier ones. The colour itself is applied
     * only on Lollipop and above.
     */
    protected void applyStatusBarColorById(int status) {
        int statusBarColor = 0;
        if (status == 1) { // 以前的
            statusBarColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
            // A status colour equal to the configured theme colour is replaced by dialogColor, the
            // colour resolved in setContentView.
            if (statusBarColor == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
                statusBarColor = dialogColor;
            }
        } else if (status == 2) { // 主题色
            statusBarColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            if (DeviceUtils.isLollipopOrAbove()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        } else if (status == 3) { // 白色
            statusBarColor = getResources().getColor(R.color.white);
        } else if (status == 4) { // 黑色
            statusBarColor = getResources().getColor(R.color.black);
            if (DeviceUtils.isLollipopOrAbove()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }

        //白色状态栏适配
        if (statusBarColor == getResources().getColor(R.color.white)) {
            // A white bar needs dark icons, and the light-status-bar flag exists only from
            // Marshmallow, so older releases keep light icons even on white.
            if (DeviceUtils.isMarshmallowOrAbove())
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Grey mode forces dialogColor and replaces any full-screen or light-bar flags set above
        // with LAYOUT_STABLE alone.
        if (themeData.themeGray == 1) {
            if (DeviceUtils.isLollipopOrAbove())
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            statusBarColor = dialogColor;
        }

        // Runs after the grey-mode block so that preset 4 stays black and keeps its full-screen
        // flags even in grey mode; without it grey mode would turn the black preset grey.
        if (status == 4) { // 黑色
            statusBarColor = getResources().getColor(R.color.black);
            if (DeviceUtils.isLollipopOrAbove()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
        }

        if (DeviceUtils.isLollipopOrAbove()) {
            getWindow().setStatusBarColor(statusBarColor);
        }
    }

    /**
     * Status bar colour for detail screens: toolbar_status_color_details wins when set, otherwise
     * toolbar_status_color is used. A value equal to the theme colour becomes dialogColor, a white
     * bar gets dark icons from Marshmallow on, and grey mode forces dialogColor last.
     */
    protected void applyStatusBarStyle() {
        int statusBarColorId = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
        if (!StringUtils.isBlank(readApp.configBean.TopNewSetting.toolbar_status_color_details)) {
            statusBarColorId = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color_details);
        }

        if (statusBarColorId == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
            statusBarColorId = dialogColor;
        }

        //白色状态栏适配
        if (statusBarColorId == getResources().getColor(R.color.white)) {
            if (DeviceUtils.isMarshmallowOrAbove())
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        if (themeData.themeGray == 1) {
            if (DeviceUtils.isLollipopOrAbove())
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            statusBarColorId = dialogColor;
        }

        if (DeviceUtils.isLollipopOrAbove()) {
            getWindow().setStatusBarColor(statusBarColorId);
        }
    }

    /**
     * Asks the server to resolve a scanned QR code; ApiUrls builds the URL from the session id,
     * picture URL and type, and the reply goes straight to callBackListener.
     */
    public void ScanQrUrlData(String sid, String picUrl, String type, RequestCallback callBackListener) {
        RequestManager.getInstance().simpleGet(ApiUrls.getScanQrUrl(sid, picUrl, type), callBackListener);
    }

    /**
     * Tints the toolbar back icon with iconColor and wires its click: when a leftBackListener is
     * set it handles the tap whatever leftCanGoBack holds, otherwise the activity finishes.
     * Nothing happens when the toolbar is disabled or canbackfish is false; setContentView calls
     * this with canBackFinish().
     */
    public void backFinishActivity(boolean canbackfish) {
        if (!isToolbarEnabled()) return;

        if (canbackfish) {
            final ImageView back = (ImageView) findViewById(R.id.toolbar_left_iv);
            if (back != null) {
                back.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        if (leftCanGoBack && leftBackListener != null) {
                            leftBackListener.onBack();
                        } else if (leftBackListener != null) {
                            leftBackListener.onBack();
                        } else finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
    }

    /**
     * Subclasses can override this to return false and leave the back icon unwired.
     */
    public boolean canBackFinish() {
        return true;
    }

    /**
     * Confirmation dialog before leaving the screen: only the positive button has a handler, and
     * it finishes this activity; both buttons use dialogColor.
     */
    public void cancelAction() {
        new MaterialDialog.Builder(BaseActivity.this)
                .content(getString(R.string.base_activity_dialog_title))
                .positiveText(getString(R.string.base_sure))
                .positiveColor(dialogColor)
                .negativeText(getString(R.string.base_cancle)).negativeColor(dialogColor)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                })
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }

    // 判断广告提示框是否包含用户组
    public boolean checkAdvDialogHasPermission(NewColumn adv_column, NewColumn jumpColumn) {
        // Both the ad column and the column it jumps to must pass checkColumnContainUserGroupID; a
        // null jumpColumn counts as passing, so an ad with no target needs only its own access
        // rule.
        boolean entity_hasUserGroup = checkColumnContainUserGroupID(adv_column.accessType, adv_column.allowUserGroupID);
        boolean jumpColumn_hasUserGroup;
        if (jumpColumn != null)
            jumpColumn_hasUserGroup = checkColumnContainUserGroupID(jumpColumn.accessType, jumpColumn.allowUserGroupID);
        else
            jumpColumn_hasUserGroup = true;
        return entity_hasUserGroup && jumpColumn_hasUserGroup;
    }

    /**
     * 是否关闭所有的评论
     *
     * @return
     */
    public boolean checkCloseAllComment() {
        // Only the string "1" closes comments, and only once a config response has loaded; in
        // every other case comments stay open.
        if (themeData.configResponse != null) {
            String closeDiscuss = themeData.closeDiscuss;
            if (("1").equals(closeDiscuss))
                return true;
        }
        return false;
    }

    /**
     * Decides whether the current user may open a column. accessType 0: anyone. accessType 2: the
     * user must be logged in and share at least one id with the comma list allowUserGroupID. Any
     * other value: being logged in is enough. Example: allowed "5,7" with user groups "3,7"
     * matches on "7" and returns true; allowed "5" returns false.
     */
    public boolean checkColumnContainUserGroupID(int accessType, String allowUserGroupID) {
        if (accessType == 0) return true;
        if (accessType == 2) {
            if (readApp == null || StringUtils.isBlank(allowUserGroupID)) return false;
            if (!LoginState.isLogin) return false;
            // userGroupIds is filled lazily: when empty it is built from the cached account's
            // group list, so later checks reuse it without reading the account again.
            String userGroupInLogin = LoginState.getInstance().userGroupIds;
            if (StringUtils.isNull(userGroupInLogin)) {
                if (getAccountInfo() != null) {
                    List<AccountBaseInfo.UserGroupInfoEntity> currApiCacheStr = getAccountInfo().getUserGroupInfo();
                    if (currApiCacheStr != null) {
                        for (AccountBaseInfo.UserGroupInfoEntity itemECN : currApiCacheStr) {
                            // A comma is added only when something is already there, so ids 3 then
                            // 7 give "3" and then "3,7".
                            LoginState.getInstance().userGroupIds = LoginState.getInstance().userGroupIds + (StringUtils.isNull(LoginState.getInstance().userGroupIds) ? "" : ",") + itemECN.getId();
                        }
                    }
                }
                // An account with no groups fails every group-restricted column.
                if (StringUtils.isNull(LoginState.getInstance().userGroupIds)) return false;
                userGroupInLogin = LoginState.getInstance().userGroupIds;
            }

            // Ids are compared as exact strings after splitting on commas, so " 7" with a space
            // does not match "7".
            String[] userGroupGroupIDArr = userGroupInLogin.split(",");
            String[] accessTypeArr = allowUserGroupID.split(",");
            boolean hasUserGroup = false;
            for (int i = 0; i < userGroupGroupIDArr.length && !hasUserGroup; i++) {
                for (String s : accessTypeArr) {
                    if (userGroupGroupIDArr[i].equals(s)) {
                        hasUserGroup = true;
                        break;
                    }
                }
            }
            if (hasUserGroup) {
                return true;
            }
        } else {
            if (LoginState.isLogin) {
                return true;
            }
        }
        return false;
    }

    /**
     * Anti-debug guard, active only after privacy consent. It shows a non-cancelable alert whose
     * button finishes and exits the process when a debugger is attached, USB debugging is enabled
     * in settings, or /proc reports a tracer. Returns true when the alert was shown; any exception
     * during the checks gives false.
     */
    public boolean checkDebuggerConnected() {
        if (!ReaderApplication.getInstace().isAgreePrivacy) {
            return false;
        }
        try {
            // ADB_ENABLED reads as 0 when the setting is missing, so only an explicit non-zero
            // value counts.
            boolean adbEnable = Settings.Secure.getInt(getContentResolver(), Settings.Secure.ADB_ENABLED, 0) > 0;
            //Debug.isDebuggerConnected()方法，可以检测是否有调试器连接。
            if (Debug.isDebuggerConnected() || adbEnable) {
                AlertDialog.Builder outDialog = new AlertDialog.Builder(context)
                        .setTitle("动态调试风险检测")
                        .setMessage("该手机可能已开启开发者模式，存在动态调试、动态注入风险，程序将退出。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(final DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                                System.exit(0); // quit
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        });
                AlertDialog mAlertDialog = outDialog.create();
                // Back and outside taps cannot dismiss it; the exit button is the only way out.
                mAlertDialog.setCancelable(false);
                mAlertDialog.show();
                return true;
            } else {
                //通过/proc/pid/status可以查看该进程的状态，重点关注TracerPid，不为0时代表被其他进程调试。
                if (isTracedByProcess()) {
                    AlertDialog.Builder outDialog = new AlertDialog.Builder(context)
                            .setTitle("动态调试风险检测")
                            .setMessage("该手机可能已开启开发者模式，存在动态调试、动态注入风险，程序将退出。")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(final DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                    System.exit(0); // quit
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                }
                            });
                    AlertDialog mAlertDialog = outDialog.create();
                    mAlertDialog.setCancelable(false);
                    mAlertDialog.show();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Decides whether to show the privacy dialog: on the first launch, while the user has never
     * pressed either button, or when the policy version has risen. The stored version is
     * overwritten before deciding, so a rise is caught only by the first call after it. Example:
     * stored "3" and app now "4" shows the dialog and stores "4"; the next call sees no change.
     */
    public void checkPrivacy() {
        //隐私
        String isFirstIn = mCache.getAsString("cache_private_first_in");

        boolean isPrivacyVersionChange = false;
        String currVerCode = SharedPrefUtils.getString(context, "privacy_version_code");
        // Both versions are parsed as decimal integers; if either is empty no change is assumed,
        // which also covers the very first run.
        if (!StringUtils.isNull(currVerCode) && !StringUtils.isNull(readApp.privateUpdateVersion)) {
            if (Integer.valueOf(readApp.privateUpdateVersion) > Integer.valueOf(currVerCode))
                isPrivacyVersionChange = true;
        }
        // Written on every call, so the comparison above is always against the version seen on the
        // previous call.
        SharedPrefUtils.putString(context, "privacy_version_code", readApp.privateUpdateVersion);

        if (StringUtils.isNull(isFirstIn)) {//首次安装，提示隐私条款
            Logger3.i("privacy", "首次安装，提示隐私条款");
            mCache.put("cache_private_first_in", "true");
            showPrivacyDialog();
        } else {
            //不是首次安装，但之前第一次弹框时没有点击，继续提示
            String hasClicked = mCache.getAsString("cache_private_where_click");
            if (StringUtils.isNull(hasClicked)) {
                Logger3.i("privacy", "首次弹框，他没有点击，继续提示");
                showPrivacyDialog();
            } else {
                if (isPrivacyVersionChange) {
                    Logger3.i("privacy", "隐私提示 版本有更新，再次提示");
                    showPrivacyDialog();
                }
            }
        }
    }

    /**
     * Runs parseManifests on the application only after privacy consent; it is the common
     * continuation once the update dialog is closed, declined or not needed.
     */
    public void checkReadPhoneStatusPermissions() {
        ReaderApplication reader = readApp;
        if (reader.isAgreePrivacy)
            reader.parseManifests();
    }

    /**
     * Decides whether to offer an update and shows the update dialog. isCheck true means a
     * user-triggered check, which ignores an earlier decline. Returns true when the dialog was
     * shown and false when the config lacks a version or URL or no newer version applies; every
     * false path first calls checkReadPhoneStatusPermissions. Throws if the package info lookup
     * fails.
     */
    public boolean checkUpdate(final boolean isCheck) throws Exception {
        fromSettingCheck = isCheck;
        PackageInfo pinfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        int versionCode = pinfo.versionCode;
        String versionName = pinfo.versionName;
        String cacheConfigStr = mCache.getAsString("cache_config");

        String savedVersionName = mCache.getAsString("ignore_version");

        String newVersionName;
        String downAddress;
        // Prefers the config already held in memory and falls back to parsing the cached JSON.
        if (themeData.configResponse != null) {
            this.configResponse = themeData.configResponse;
        } else {
            this.configResponse = ConfigResponse.objectFromData(cacheConfigStr);
        }

        newVersionName = this.configResponse.getAndroidVer();
        forceUpdate = this.configResponse.getForceUpdate();

        if (!isCheck && !StringUtils.isNull(savedVersionName)) {
            if (newVersionName.equals(savedVersionName) && savedVersionName.equals(newVersionName)) {
                if (forceUpdate == 1) {
                    // do nothing
                }
            }
        }

        downAddress = this.configResponse.getAndroidUrl();
        // Without both a version name and a download URL there is nothing to offer.
        if (StringUtils.isNull(newVersionName) || StringUtils.isNull(downAddress)) {
            checkReadPhoneStatusPermissions();
            return false;
        } else {
            // Once the installed version equals the offered one, the ignored-version marker is
            // dropped.
            if (newVersionName.equals(versionName)) {
                mCache.remove("ignore_version");
            }

            boolean isUpdate = false;

            // Versions are compared part by part after splitting on dots, up to the shorter
            // length: the first part where the new number is larger means an update, the first
            // where it is smaller means none. Examples: installed 1.3.8 against 1.3.10 stops at 10
            // > 8, update; 1.4.0 against 1.3.9 stops at 3 < 4, no update. A part
            // StringUtils.isNull treats as empty counts as an update; a non-numeric part ends the
            // loop.
            String[] currentVersion = versionName.split("\\.");
            String[] newVersion = newVersionName.split("\\.");
            Logger3.e(activityName, activityName + ",currentVersion:" + Arrays.asList(currentVersion) + ",size:" + currentVersion.length + ",newVersion:" + Arrays.asList(newVersion) + ",size:" + newVersion.length);

            int min_version;
            if (currentVersion.length >= newVersion.length) {
                min_version = newVersion.length;
            } else {
                min_version = currentVersion.length;
            }

            for (int i = 0; i < min_version; i++) {
                if (StringUtils.isNull(currentVersion[i]) || StringUtils.isNull(newVersion[i])) {
                    isUpdate = true;
                    break;
                }
                try {
                    int currentVersionInt = Integer.valueOf(currentVersion[i]);
                    int newVersionInt = Integer.valueOf(newVersion[i]);
                    Logger3.e(activityName, activityName + ",currentVersionInt:" + currentVersionInt + ",newVersionInt:" + newVersionInt);
                    if (newVersionInt >= currentVersionInt) {
                        if (newVersionInt > currentVersionInt) {
                            isUpdate = true;
                            break;
                        }
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    Logger3.e(activityName, activityName + "-checkUpdate-Integer.valueOf:" + e.getMessage());
                    break;
                }
            }

            // 处理前面数都一样，1.3.8->1.3.8.1，这样也要提示更新
            if (!isUpdate) {
                if (currentVersion.length != newVersion.length) {
                    if (newVersion.length > currentVersion.length)
                        isUpdate = true;
                }
            }

            // Decline rule for automatic checks: once the user has closed the dialog on an
            // automatic check, later automatic checks show it again only for a version different
            // from the one last offered (update_local_version). Example: 2.1 offered and declined
            // while the config still says 2.1 gives no dialog; when it moves to 2.2 the dialog
            // returns. Manual checks and forced updates always show.
            String localDeclineUpdate = mCache.getAsString("update_dialog_clicked");
            boolean show = false;

            if (!(isCheck)
                    && !StringUtils.isNull(localDeclineUpdate) && "1".equalsIgnoreCase(localDeclineUpdate)) {
                String updateLocalVersion = mCache.getAsString("update_local_version");
                if (!StringUtils.isNull(updateLocalVersion)) {
                    if (isUpdate && !newVersionName.equalsIgnoreCase(updateLocalVersion)) {
                        show = true;
                    }
                }
            } else {
                show = true;
            }

            if (forceUpdate == 1) {
                show = true;
            }

            // Stored as "true" or "false" for other screens to read; startUpdateDownload removes
            // it.
            mCache.put("update_is_new_version", isUpdate + "");

            if (isUpdate && show) {// 有新版本
                mCache.put("update_local_version", newVersionName);
                // Sticky, so subscribers that register later still learn an update dialog is on
                // screen; false is posted when the close or cancel button dismisses it.
                EventBus.getDefault().postSticky(new UpdateAdvBean(true));
                // cancelable(false) means back and outside taps never close the update dialog;
                // only its buttons and the key listener below act.
                currentDialog = new MaterialDialog.Builder(this)
                        .customView(R.layout.home_update_custom_view, false)
                        .cancelable(false)
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .show();
                if (currentDialog.getWindow() != null) {
                    currentDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(com.galvovex.fangcheng.R.drawable.md_transparent));
                }
                View view = currentDialog.getCustomView();
                if (view != null) {
                    LinearLayout linearLayout = view.findViewById(R.id.button_layout);

                    ImageView iv_update = view.findViewById(R.id.iv_update);
                    TextView tv_update_content = view.findViewById(R.id.tv_update_content);
                    // Lets a long release note scroll inside the fixed-size text view.
                    tv_update_content.setMovementMethod(new ScrollingMovementMethod());
                    if (!StringUtils.isNull(configResponse.getAndroidDes()))
                        tv_update_content.setText(configResponse.getAndroidDes());
                    ImageView img_update_close = (ImageView) view.findViewById(R.id.img_update_close);
                    img_update_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // Close button: on an automatic check it records the decline so the
                            // rule above applies next time; a forced update ends the app,
                            // otherwise startup continues with checkReadPhoneStatusPermissions.
                            EventBus.getDefault().postSticky(new UpdateAdvBean(false));
                            if (!isCheck)
                                mCache.put("update_dialog_clicked", "1");

                            currentDialog.dismiss();
                            if (forceUpdate == 1) {
                                StatisticsManager.getInstance().trackHomeEnd();
                                BaseActivity.this.finish();
                                getBaseApplication().exitApp();
                            } else {
                                checkReadPhoneStatusPermissions();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    TextView tv_update_ok = (TextView) view.findViewById(R.id.tv_update_ok);
                    tv_update_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // The download needs storage write access; when it is missing it is
                            // requested with code 125, and onRequestPermissionsResult starts the
                            // download once granted, passing fromSettingCheck as isCheck.
                            if (PermissionUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                startUpdateDownload(isCheck);
                            } else {
                                PermissionUtils.requestPermissions(BaseActivity.this, readApp.configBean.OverallSetting.isAuthorityDenied ? context.getResources().getString(R.string.storage)
                                        : String.format(context.getResources().getString(R.string.storage_denied), "示例应用"), 125, "android.permission.WRITE_EXTERNAL_STORAGE");
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    TextView tv_update_cancel = (TextView) view.findViewById(R.id.tv_update_cancel);
                    View splite_line = view.findViewById(R.id.splite_line);
                    tv_update_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            if (!isCheck)
                                mCache.put("update_dialog_clicked", "1");
                            EventBus.getDefault().postSticky(new UpdateAdvBean(false));
                            currentDialog.dismiss();
                            if (forceUpdate == 1) {
                                StatisticsManager.getInstance().trackHomeEnd();
                                BaseActivity.this.finish();
                                getBaseApplication().exitApp();
                            } else {
                                checkReadPhoneStatusPermissions();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    // Style 1 removes the decline button and its divider, leaving only the confirm
                    // button; closing then goes through the close icon or back.
                    if (ReaderApplication.getInstace().configBean.DetailsSetting.update_decline_button_style == 1) {
                        // 去除“以后再说”按钮。仅剩“确认更新”
                        tv_update_cancel.setVisibility(View.GONE);
                        splite_line.setVisibility(View.GONE);
                    }

                    GradientDrawable left = new GradientDrawable();
                    // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left,
                    // so left rounds only the bottom-left corner and right only the bottom-right,
                    // matching the two buttons at the dialog's base.
                    left.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, 12, 12});
                    GradientDrawable right = new GradientDrawable();
                    right.setCornerRadii(new float[]{0, 0, 0, 0, 12, 12, 0, 0});

                    // Grey mode desaturates the header image to match the rest of the greyed
                    // interface.
                    if ((themeData.themeGray == 1)) {
                        ColorMatrix colorMatrix = new ColorMatrix();
                        colorMatrix.setSaturation(0);
                        iv_update.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                    }

                    tv_update_ok.setTextColor(BitmapUtils.createColorStateList(dialogColor, getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.white)));
                    tv_update_cancel.setTextColor(BitmapUtils.createColorStateList(dialogColor, getResources().getColor(R.color.white), getResources().getColor(R.color.white), getResources().getColor(R.color.white)));

                    left.setColor(dialogColor);
                    right.setColor(dialogColor);

                    // Button backgrounds are state drawables built from the layout's normal shape
                    // and the theme-coloured rounded shape made above.
                    tv_update_cancel.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, getResources().getDrawable(
                            R.drawable.shape_left_bottom_nomal), left, left, left));
                    tv_update_ok.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, getResources().getDrawable(
                            R.drawable.shape_right_bottom_nomal), right, right, right));

                    // Dark mode recolours the button bar and replaces the button backgrounds built
                    // above with dark selectors.
                    if (ReaderApplication.getInstace().isDarkMode) {
                        GradientDrawable drawable = (GradientDrawable) linearLayout.getBackground();
                        drawable.setColor(getResources().getColor(R.color.card_bg_color_dark));
                        tv_update_cancel.setBackground(getResources().getDrawable(R.drawable.selector_update_left_textview_dark));
                        tv_update_ok.setBackground(getResources().getDrawable(R.drawable.selector_update_right_textview_dark));
                    }

                }
                // Back on a forced update ends the app; otherwise it only continues startup, and
                // returning false leaves the key to the dialog as well.
                currentDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            Logger3.e(activityName, activityName + "-onKeyDown-update-" + forceUpdate);
                            if (forceUpdate == 1) {
                                StatisticsManager.getInstance().trackHomeEnd();
                                BaseActivity.this.finish();
                                getBaseApplication().exitApp();
                            } else {
                                checkReadPhoneStatusPermissions();
                            }
                        }
                        return false;
                    }
                });
            } else {
                checkReadPhoneStatusPermissions();
                return false;
            }
            return true;
        }
    }

    /**
     * Calls the clear-new-data endpoint for fileId with the cached user's uid; without a cached
     * account nothing is sent, and the reply is only logged.
     */
    public void clearNewData(String fileId) {
        Account accountInfo = getAccountInfo();
        if (accountInfo == null) return;
        String url = ApiUrls.getClearNewDataUrl(fileId, "" + accountInfo.getUid());
        if (!StringUtils.isNull(url) && StringUtils.isUrl(url)) {
            RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
                @Override
                public void onSuccess(String method) {
                    Logger3.e(activityName, activityName + "-clearNewData-" + method);
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFail(String method) {

                }
            });
        }
    }

    /**
     * Thin wrappers so subclasses report collection and article view statistics through
     * StatisticsManager without holding it themselves.
     */
    public void commitDataBackAnalysis(String columnFullName, String columnId) {
        StatisticsManager.getInstance().trackCollectStub(columnFullName, columnId);
    }

    public void commitDataShowAnalysis(String columnFullName, String columnId, String fileID, boolean end, String title, int sourceType) {
        StatisticsManager.getInstance().trackArticleView(columnId, columnFullName, fileID, end, title, sourceType);
    }

    //    累计量
    public void commitJifenUserBehavior(int articleId_new) {
        // Sends score event "5" only for a logged-in user with a cached account and an article not
        // yet marked read, so it must run before the article is marked read or nothing is sent.
        if (LoginState.isLogin && !ReadStatusHelper.isNewsRead(context, articleId_new) && getAccountInfo() != null) {
            UserInfoManager.getInstance().commitScoreEvent("5", "" + articleId_new);
        }
    }

    /**
     * Plain AlertDialog with a dismiss-only negative button and a positive button that reports
     * Boolean.TRUE to listener. needcancle controls whether back and outside taps may close it;
     * cancleListener, when given, fires on any dismissal, including after the positive button.
     */
    public void customEasyDalog(Activity activity, final int colorAccent, String title, String negiveName, String content, String btnText, boolean needcancle, final RequestCallback listener, DialogInterface.OnDismissListener cancleListener) {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(negiveName, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setPositiveButton(btnText, new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onSuccess(Boolean.TRUE);
                        }
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).create();

        mAlertDialog.setCancelable(needcancle);

        // Dialog buttons exist only after show, so the positive text colour is applied from the
        // show listener.
        mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colorAccent);
            }
        });
        if (cancleListener != null) {
            mAlertDialog.setOnDismissListener(cancleListener);
        }
        mAlertDialog.show();
    }

    /**
     * Sees every touch before the views: it keeps the return-home idle timer in step with user
     * input, can block all input through ForbidScrollFlag, and recognises a quick left swipe to
     * call leftMoveEvent. Unless input is blocked, the event always continues to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean isOpeanMonitorReturnHjome = readApp.configBean.FenceSetting.isOpeanMonitorReturnHome;
        if (isOpeanMonitorReturnHjome) {
            homeMonitorTimer = MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L);
        }

        if (ForbidScrollFlag) {
            return true;//禁止滑动
        }
        trackVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isOpeanMonitorReturnHjome) {
                    homeMonitorTimer.cancel();
                }
                // A new gesture starts from zero offsets and zero speed.
                deltaX = deltaY = swipeVelocity = 0;
                this.touchDownX = ev.getRawX();
                this.touchDownY = ev.getRawY();
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = ev.getRawX();
                moveY = ev.getRawY();

                this.deltaX = (int) (moveX - touchDownX);
                this.deltaY = (int) (moveY - touchDownY);
                // Speed since the first tracked event of the gesture, in pixels per second; it is
                // only stored in swipeVelocity, nothing in this class reads it.
                this.swipeVelocity = getVelocityY();
                if (deltaX > 300) {
                }
                break;

            case MotionEvent.ACTION_UP:
                if (isOpeanMonitorReturnHjome) {
                    // 启动监听
                    homeMonitorTimer.start();
                }
                this.touchUpX = ev.getRawX();
                this.touchUpY = ev.getRawY();
                touchUpTime = System.currentTimeMillis();
                deltaX = (int) (touchUpX - touchDownX);
                deltaY = (int) (touchUpY - touchDownY);
                long swipeTimeConsuming = touchUpTime - touchDownTime;
                // Left swipe: finger moved more than 220 px left, less than 300 px up or down,
                // within 100 to 300 ms. Example: down at x=800 and up at x=500 after 180 ms with
                // 40 px drift gives -deltaX = 300 and calls leftMoveEvent; the same move over 400
                // ms does not. ClickUtil.isFastClick filters repeats.
                if (-deltaX > 220 && (deltaY < 300 && deltaY > -300) && swipeTimeConsuming >= MIN_SWIPE_GAP_MS && swipeTimeConsuming <= 300) {
                    if (!ClickUtil.isFastClick()) {
                        leftMoveEvent();
                        recycleVelocityTracker();
                    }
                } else {
                    recycleVelocityTracker();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hooks for subclasses; leftMoveEvent runs on a recognised left swipe, while rightMoveEvent is
     * never called from this class.
     */
    public void leftMoveEvent() {
    }

    public void rightMoveEvent() {

    }

    /**
     * Adds each event to a single tracker that lives for the whole gesture.
     */
    private void trackVelocity(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    /**
     * Relies on trackVelocity having added the current event; units of 1000 ms make the result
     * pixels per second, with the sign dropped.
     */
    private int getVelocityY() {
        velocityTracker.computeCurrentVelocity(1000);
        int yVelocity = (int) velocityTracker.getYVelocity();
        return Math.abs(yVelocity);
    }

    /**
     * Starts the APK download: closes whatever dialog is in currentDialog, clears the ignore and
     * new-version markers, and hands version, URL and a DownloadNewVersionReceiver to
     * DownloadNewVersionService. The receiver gets a Handler on the calling thread, the force flag
     * and the release notes. Automatic checks also record the dialog as answered.
     */
    private void startUpdateDownload(final boolean isCheck) {
        if (!isCheck)
            mCache.put("update_dialog_clicked", "1");
        // Dismissing needs a dialog object; when none exists a close-app dialog is built and
        // dismissed at once, which leaves a non-null currentDialog for later calls.
        if (currentDialog == null) {
            currentDialog = new MaterialDialog.Builder(BaseActivity.this)
                    .customView(R.layout.close_app_custom_view, false)
                    .cancelable(false)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
            currentDialog.dismiss();
        } else {
            currentDialog.show();
            currentDialog.dismiss();
        }
        mCache.remove("ignore_version");
        mCache.remove("update_is_new_version");
        Intent intent = new Intent(context, DownloadNewVersionService.class);
        intent.putExtra("new_version_code", configResponse.getAndroidVer());
        intent.putExtra("new_version_url", configResponse.getAndroidUrl());
        intent.putExtra("receiver", new DownloadNewVersionReceiver(BaseActivity.this, new Handler(), forceUpdate == 1, configResponse.getAndroidDes()));
        context.startService(intent);
    }

    /**
     * 检查进程状态，查看TracerPid。
     */
    private boolean isTracedByProcess() {
        try {
            // Reads /proc/<own pid>/status; a line such as "TracerPid:\t0" splits on ':' into two
            // parts, where 0 means untraced and any other id means a tracer is attached. Any read
            // or parse error gives false.
            String statusPath = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
            File statusFile = new File(statusPath);
            BufferedReader br = new BufferedReader(new FileReader(statusFile));
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("TracerPid")) {
                    String[] splits = line.split(":");
                    // A line with more than one ':' fails the length check and is ignored.
                    if (splits.length == 2 && Integer.parseInt(splits[1].trim()) != 0) {
                        return true;
                    }
                }
            }
            br.close();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null tracker is left alone, so repeated calls do nothing extra.
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    // 把链接替换为可点击的跳转，点击后打开网页
    private void makeLinkClickable(final SpannableStringBuilder builder, final URLSpan urlSpan) {
        // The span's range and flags are read once, before any click, and reused both for the new
        // spans and for cutting out the link text used as page title.
        final int start = builder.getSpanStart(urlSpan);
        final int end = builder.getSpanEnd(urlSpan);
        int flags = builder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                String url = urlSpan.getURL();
                Logger3.i("privacy", "url ：" + url);
                String text = builder.toString();
                String linkText;
                // The text between the span bounds becomes the page title; when it cannot be cut
                // out, the user_rule string is used instead.
                if (!StringUtils.isNull(text)) {
                    if (text.length() >= end) {
                        linkText = text.substring(start, end);
                    } else {
                        linkText = "";
                    }
                } else {
                    linkText = "";
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("columnName", StringUtils.isNull(linkText) ? getResources().getString(R.string.user_rule) : linkText);
                bundle.putBoolean("isShowShare", false);
                NavigationHelper.openServiceWebView(context, bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        };
        // getSpanStart returns -1 for a span not attached to builder, so only attached URL spans
        // get the click handler and the dialogColor foreground.
        if (start >= 0 && end > 0) {
            builder.setSpan(clickableSpan, start, end, flags);
            builder.setSpan(new ForegroundColorSpan(dialogColor), start, end, flags);
        }
    }

    /**
     * Dialog-style audio and cast screens play their own exit animation; overridePendingTransition
     * has to follow finish for it to take effect.
     */
    @Override
    public void finish() {
        super.finish();
        if (this instanceof AudioDialogActivity || this instanceof CastDialogActivity) {
            overridePendingTransition(R.anim.audio_dialog_enter2, R.anim.audio_dialog_exit2);
        }
    }

    /**
     * Startup initialisation: stores the 46 dp toolbar height, runs initUMengSDK, initBaiDuSDK,
     * the download manager and the rich-text cache regardless of consent, then the consent-gated
     * SDKs, and finally registers the network receiver on the application context.
     */
    public void firstInitSDKMethod() {
        readApp.homeToolbarTopHeight = DensityUtils.dp2px(ReaderApplication.getInstace(), 46);
        readApp.initUMengSDK();
        readApp.initBaiDuSDK();
        readApp.downloadManager = DownloadManager.getInstance();
        readApp.downloadManager.init(ReaderApplication.applicationContext, 1);
        RichText.initCacheDir(this);
        if (readApp.isAgreePrivacy) {
            // WeChat registration needs an app id from the config; a blank id skips it and its
            // refresh receiver.
            if (!StringUtils.isBlank(readApp.configBean.thirdParam.wechat.appId)) {
                final IWXAPI wxApi = WXAPIFactory.createWXAPI(context, readApp.configBean.thirdParam.wechat.appId, true);
                wxApi.registerApp(readApp.configBean.thirdParam.wechat.appId);
                registerReceiver(new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                        // 将该app注册到微信
                        wxApi.registerApp("app_id");
                    }
                }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            }
            readApp.initShuWenSDK();
            readApp.initTbsSdk();
            readApp.initXiaoETongSDK();
            readApp.initYouzanSDK();
            readApp.initWebViewDataDirectory(BaseActivity.this);
        }
        NetStateReceiver.register(ReaderApplication.applicationContext);
    }

    /**
     * Leaving a screen opened from a push: when readApp reports no home screen, the matching home
     * variant is started first so it remains after this screen finishes.
     */
    public void fromGetuiFinish() {
        if (!readApp.isExistsHome) {
            Intent home_intent = new Intent();
            home_intent.setClass(this, readApp.userNewHome ? HomeActivityNew.class : HomeActivity.class);
            startActivity(home_intent);
        }
        finish();
    }

    /**
     * Reads the account JSON cached under "login". A parsed account without a session id is
     * removed from the cache and null returned, so callers only ever see accounts with a sid; a
     * missing or blank entry also gives null.
     */
    public Account getAccountInfo() {
        String oldAccountInfo = mCache.getAsString("login");
        Logger3.e(activityName, activityName + "-baseActivity-get-");
        Account accountInfo = null;
        if (oldAccountInfo != null && !oldAccountInfo.trim().equals("")) {
            accountInfo = Account.objectFromData(oldAccountInfo);
        }
        if (accountInfo != null && accountInfo.getSid() == null) {
            mCache.remove("login");
        } else {
            return accountInfo;
        }
        return null;
    }

    /**
     * Maps a deep-link Bundle to the Intent of its destination screen by the int "ty" code,
     * copying the fields that screen reads into a fresh extras Bundle. Returns null when the link
     * opens comments instead (isComment 1 on types 1, 4, 7 and unlisted types, which start
     * CommentActivity directly) or when an external link (402) has no URL. Ints must already be
     * stored as ints; initLinkTyIntent converts them.
     */
    public Intent getActivityFromLinkType(Bundle bundle) {
        Intent intent = null;
        Bundle extras = new Bundle();
        try {
            // Bundle's typed getters return the default (0 or null) when a key holds another type,
            // which is why several fields below are read both as int and as string.
            int linkType = bundle.getInt("ty");
            int isComment = bundle.getInt("isComment");
            // -1, like 9, opens the home screen variant chosen by userNewHome.
            if (linkType == -1) {
                intent = new Intent((Context) this, readApp.userNewHome ? HomeActivityNew.class : HomeActivity.class);
            } else if (linkType == 70) {
                intent = new Intent((Context) this, SportDetailActivity.class);
                extras.putString("title", bundle.getString("ti"));
                extras.putString("url", bundle.getString("link"));
                extras.putString("sportID", "" + bundle.getInt("aid"));
            } else if (linkType == 4) {
                if (isComment == 1) {
                    goToCommentActivity(bundle, 0);
                    return null;
                }
                String uid = "0";
                Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                if (accountInfo != null) {
                    uid = accountInfo.getUid() + "";
                }

                String isVoteOption = bundle.getString("isVoteOption");

                int isTel = bundle.getInt("isVoteOption");
                String oldLink = bundle.getString("link");
                String possibleH5VoteUrl = bundle.getString("url");
                // A type-4 link with no link but an H5 sports URL is rewritten as type 70 with
                // that URL as its link and mapped again.
                if (StringUtils.isBlank(oldLink) && !StringUtils.isBlank(possibleH5VoteUrl) && possibleH5VoteUrl.contains("sport_detail")) {
                    bundle.putInt("ty", 70);
                    bundle.putString("link", possibleH5VoteUrl);
                    return getActivityFromLinkType(bundle);
                }

                String scheme = "https";

                String api = scheme + "://h5.portal.example/api/";
                String themeParams = "&themeColor=" + themeData.themeColor.replace("#", "") + "&themeGray=" + themeData.themeGray + "&uid=" + uid;
                // Default target: an H5 column-link page for this news id carrying the device id,
                // theme colour without '#', grey flag and uid.
                String columnLink = api.replace("api/", "") + "columnLink_detail?newsid=" + bundle.getInt("id") + "_site&xky_deviceid=" + ApiUrls.buildCommonParams().get("deviceID") + themeParams;

                intent = new Intent((Context) this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                // Vote links keep their own URL; the option may arrive as the string "1" or the
                // int 1 under the same key, so both are checked.
                boolean isVote = "1".equals(isVoteOption) || 1 == isTel;

                int newsId = bundle.getInt("id");
                // For votes the article id is taken from the last "articleID=" part of the link
                // when StringUtils.isNumeric accepts it. Example: "...?articleID=1234" gives 1234;
                // "...?articleID=1234&x=1" is not numeric, so the bundle id stays.
                if (isVote && !StringUtils.isBlank(oldLink)) {
                    String[] idArr = oldLink.split("articleID=");
                    if (idArr != null && idArr.length >= 2) {
                        String s = idArr[idArr.length - 1];
                        if (StringUtils.isNumeric(s)) {
                            newsId = Integer.valueOf(s);
                        }
                    }
                }
                extras.putBoolean("isVote", isVote);
                extras.putInt("news_id", newsId);
                extras.putString("news_title", bundle.getString("ti"));
                extras.putString("article_type", String.valueOf(4));
                extras.putString("newsLink", isVote ? oldLink : columnLink);
            } else if (linkType == 114) {
                intent = new Intent((Context) this, LinkBaoliaoDetailActivity.class);
                extras.putString("title", bundle.getString("ti"));
                extras.putString("news_title", bundle.getString("ti"));
                extras.putString("news_abstract", bundle.getString("ti"));
                int oldAid = bundle.getInt("aid");
                int oldId = bundle.getInt("id");
                extras.putString("aid", "" + oldAid);
                extras.putInt("aid", oldAid);
                // news_id prefers aid and falls back to id when aid is 0; "aid" is first written
                // as a string and then overwritten as an int.
                extras.putInt("news_id", oldAid == 0 ? oldId : oldAid);
                extras.putInt("column_id", oldId);//栏目ID
            } else if (linkType == 115 || linkType == 116 || linkType == 117) {
                intent = new Intent(this, SystemMsgDetailsActivity.class);
                int articleId = bundle.getInt("aid");
                MsgListBean msgListBean = new MsgListBean();
                msgListBean.setId(articleId + "");
                // 115 and 116 share one title but set different message types; 117 is the
                // member-submission review notice.
                if (linkType == 115) {
                    msgListBean.setMsgType("7");
                    extras.putString("title", "稿酬通知");
                } else if (linkType == 116) {
                    msgListBean.setMsgType("8");
                    extras.putString("title", "稿酬通知");
                } else if (linkType == 117) {
                    msgListBean.setMsgType("10");
                    extras.putString("title", "会员投稿审核通知");
                }
                extras.putBoolean("clearItemUnRead", true);
                extras.putSerializable("bean", msgListBean);
            } else if (linkType == 301) {
                intent = new Intent((Context) this, SocialDetailsActivity.class);
                extras.putString("title", bundle.getString("ti"));
                extras.putString("aid", "" + bundle.getInt("aid"));
            } else if (linkType == 302) {
                intent = new Intent((Context) this, SocialDynamicActivity.class);
                extras.putString("title", bundle.getString("ti"));
                extras.putString("aid", "" + bundle.getInt("id"));
                // The second put replaces the first, so "aid" ends up holding the aid value.
                extras.putString("aid", "" + bundle.getInt("aid"));
            } else if (linkType == 300) {
                intent = new Intent((Context) this, MoreSocialActivity.class);
                extras.putString("listDataType", "socialNewPage");
                extras.putString("title", bundle.getString("ti"));
                extras.putString("aid", "" + bundle.getInt("aid"));
            } else if (linkType == 666) {//个人中心
                intent = new Intent((Context) this, SocialUserActivity.class);
                extras.putString("originUid", "" + bundle.getInt("aid"));
                extras.putInt("listType", 4);
            } else if (linkType == 667) {
                intent = new Intent((Context) this, ReporterViewPagerDetailsActivity.class);
                BaoLiaoReporterBean reporterBean = new BaoLiaoReporterBean();
                reporterBean.setReportId(bundle.getInt("aid"));
                extras.putSerializable("currentReporterBean", reporterBean);
            } else if (linkType == 40) {
                intent = new Intent((Context) this, TvCastDetailsActivity.class);
                extras.putString("title", bundle.getString("ti"));
                extras.putInt("aid", bundle.getInt("aid"));
                extras.putInt("id", bundle.getInt("id"));
                extras.putBoolean("appArouse", true);
            } else if (linkType == 50) {
                intent = new Intent((Context) this, TvCastDetailsActivity.class);
                extras.putString("title", bundle.getString("ti"));
                extras.putInt("aid", bundle.getInt("aid"));
                extras.putInt("id", bundle.getInt("id"));
                extras.putBoolean("appArouse", true);
            } else if (linkType == 1) {//图片新闻
                if (isComment == 1) {
                    goToCommentActivity(bundle, 0);
                    return null;
                }
                intent = new Intent((Context) this, ImageViewActivity.class);
                extras.putInt("news_id", bundle.getInt("id"));
                extras.putInt("column_id", 0);
                extras.putInt("countPraise", 0);
                extras.putString("news_title", bundle.getString("ti"));

            } else if (linkType == 2 && ReaderApplication.getInstace().configBean.DetailsSetting.isUseNewOriginalVideDetails) {//视频
                // Type 2 opens the video screen only when the config enables the new details page;
                // otherwise it falls through to the generic news screen at the end.
                intent = new Intent(BaseActivity.this, VideoDetailsActivity.class);
                extras.putInt("countPraise", 0);
                extras.putInt("news_id", bundle.getInt("id"));
                extras.putInt("column_id", 0);
                extras.putString("news_title", bundle.getString("ti"));
                extras.putString("article_type", String.valueOf(2));

            } else if (linkType == 3) {//专题
                intent = new Intent((Context) this, NewsSpecialActivity.class);
                extras.putString("specialTitle", bundle.getString("ti"));
                extras.putString("linkID", "" + bundle.getInt("id"));
                extras.putString("fileID", "" + bundle.getInt("aid"));
            } else if (linkType == 6) {//直播间
                int oldLiveMode = bundle.getInt("liveMode");
                String oldLiveModeString = bundle.getString("liveMode", "0");
                // liveMode 1, stored as int or as string, opens the portrait live room; anything
                // else opens the list-style one.
                if (oldLiveMode == 1 || "1".equals(oldLiveModeString)) {
                    intent = new Intent((Context) this, LivingPortDetailActivity.class);
                } else {
                    intent = new Intent((Context) this, LivingListItemDetailActivity.class);
                }
                SeeLiving seeLiving = new SeeLiving();
                int aid = bundle.getInt("aid");
                if (!StringUtils.isNull("" + aid)) {
                    seeLiving.fileId = "" + aid;
                } else {
                    seeLiving.fileId = "" + bundle.getInt("id");
                }
                seeLiving.linkID = "" + bundle.getInt("id");
                seeLiving.title = bundle.getString("ti");
                extras.putSerializable("seeLiving", seeLiving);
                extras.putString("aid", "" + aid);
            } else if (linkType == 7) {//新闻
                if (isComment == 1) {
                    goToCommentActivity(bundle, 0);
                    return null;
                }
                intent = new Intent((Context) this, NewsDetailService.NewsDetailActivity.class);
                extras.putInt("countPraise", 0);
                extras.putInt("news_id", bundle.getInt("id"));
                extras.putInt("column_id", 0);
                extras.putString("news_title", bundle.getString("ti"));
            } else if (linkType == 8) {
                // Type 8 always opens the H5 column-link page, built the same way as the type-4
                // default.
                String uid = "0";
                Account accountInfo = ReaderApplication.getInstace().getAccountInfo();
                if (accountInfo != null) {
                    uid = accountInfo.getUid() + "";
                }
                String scheme = "https";

                String h5Api = scheme + "://h5.portal.example/api/";
                String params = "&themeColor=" + themeData.themeColor.replace("#", "") + "&themeGray=" + themeData.themeGray + "&uid=" + uid;
                String newsLink = h5Api.replace("api/", "") + "columnLink_detail?newsid=" + bundle.getInt("id") + "_site&xky_deviceid=" + ApiUrls.buildCommonParams().get("deviceID") + params;


                intent = new Intent((Context) this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);

                extras.putInt("news_id", bundle.getInt("id"));
                extras.putString("news_title", bundle.getString("ti"));
                extras.putString("newsLink", newsLink);
            } else if (linkType == 9) {//首页
                intent = new Intent((Context) this, readApp.userNewHome ? HomeActivityNew.class : HomeActivity.class);
            } else if (linkType == 10) {
                intent = new Intent((Context) this, EpapaerActivity.class);
                extras.putString("leftOrTab", "0");
                extras.putBoolean("isHomeLeft", true);
                extras.putBoolean("isBackVisible", true);
            } else if (linkType == 16) {
                intent = new Intent((Context) this, LinkPoliticalDetailActivity.class);
                extras.putInt("news_id", bundle.getInt("id"));
                extras.putInt("column_id", bundle.getInt("id"));
                extras.putString("news_title", bundle.getString("ti"));
                extras.putString("news_abstract", bundle.getString("ti"));

                extras.putBoolean("isMyPolitical", true);
            } else if (linkType == 21) {
                intent = new Intent((Context) this, SmallVideoListPlayerActivity.class);
                // Opens the short-video player with an empty list, position 0 and the bundle id
                // passed as "aid".
                extras.putSerializable("dataMapList", new ArrayList<>());
                extras.putInt("currentPostion", 0);// 当前点击的是哪一个item
                extras.putString("aid", "" + bundle.getInt("id"));
                extras.putString("columnID", "0");
                extras.putSerializable("currentColumn", null);
            } else if (linkType == 23) {
                intent = new Intent((Context) this, LinkBaoliaoDetailActivity.class);

                extras.putInt("news_id", bundle.getInt("id"));
                extras.putInt("column_id", bundle.getInt("id"));
                extras.putString("news_title", bundle.getString("ti"));
                extras.putString("news_abstract", bundle.getString("ti"));
            } else if (linkType == 1020) {
                intent = new Intent(this, AskBarPlusColumnListActivity.class);
                int id = bundle.getInt("id");
                int aid = bundle.getInt("aid");
                int cid = bundle.getInt("cid");
                String cidString = bundle.getString("cid");
                String ti = bundle.getString("ti");
                extras.putBoolean("isAddTopImage", true);
                extras.putInt("aid", aid);
                extras.putInt("id", id);
                extras.putInt("cid", cid);
                extras.putString("cid", cidString);
                extras.putString("titile", ti);
                extras.putBoolean("isFromMyAskbar", true);
            } else if (linkType == 102) {//提问详情
                intent = new Intent((Context) this, AskBarPlusDetailActivity.class);

                extras.putString("news_title", bundle.getString("ti"));
                extras.putInt("isAskPlus", 1);
                extras.putInt("news_id", bundle.getInt("aid"));
                extras.putString("article_type", String.valueOf(102));
            } else if (linkType == 103 || linkType == 104) {//话题
                intent = new Intent((Context) this, TopicDetailActivity.class);
                try {
                    // topicDetailType defaults to "2"; a non-numeric value is logged and simply
                    // not passed on.
                    String topicDetailType = bundle.getString("topicDetailType", "2");
                    extras.putInt("topicDetailType", Integer.parseInt(topicDetailType));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                extras.putString("news_title", bundle.getString("ti"));
                extras.putInt("isAskPlus", 1);
                int oldCid = bundle.getInt("cid");
                String oldCidString = bundle.getString("cid", "");
                // cid is passed on only when present: as an int when non-zero and as a string when
                // non-blank, the string replacing the int.
                if (oldCid != 0) {
                    extras.putInt("cid", oldCid);
                }
                if (!StringUtils.isBlank(oldCidString)) {
                    extras.putString("cid", oldCidString);
                }
                extras.putInt("news_id", bundle.getInt("aid"));
                extras.putString("article_type", String.valueOf(103));

            } else if (linkType == 105) {//话题-讨论
                intent = new Intent((Context) this, TopicDiscussDetailFragmentActivity.class);
                extras.putString("topicID", "" + bundle.getInt("aid"));
                extras.putString("topicTitle", bundle.getString("ti"));
                extras.putInt("discussID", bundle.getInt("id"));
                extras.putString("newsTitle", bundle.getString("ti"));
                extras.putString("columnFullName", bundle.getString("ti"));
                extras.putBoolean("isFromTopicDetail", true);
            } else if (linkType == 106) {//订阅
                int oldSubscribeStyle = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style;
                // Subscribe_style 0 picks the older subscribe detail screen; any other value picks
                // the newer one.
                if (oldSubscribeStyle == 0) {
                    Logger3.d("zzz", "SubDetailActivityK得到订阅的样式值：" + oldSubscribeStyle);
                    intent = new Intent((Context) this, SubDetailActivityK.class);
                } else {
                    Logger3.d("zzz", "NewSubDetailActivityK得到订阅的样式值：" + oldSubscribeStyle);
                    intent = new Intent((Context) this, NewSubDetailActivityK.class);
                }
                extras.putString("cid", "" + bundle.getInt("id"));
                String oldUserId = bundle.getString("isUserSubscribe");
                // A user subscription also passes the id as userID.
                if (!StringUtils.isBlank(oldUserId)) {
                    extras.putString("isUserSubscribe", oldUserId);
                    extras.putString("userID", "" + bundle.getInt("id"));
                }
                extras.putString("news_title", bundle.getString("ti"));
                extras.putString("columnFullName", bundle.getString("ti"));
                extras.putString("click_from", "service_h5");
            } else if (linkType == 107) {
                intent = new Intent((Context) this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);

                extras.putInt("news_id", bundle.getInt("id"));
                extras.putString("news_title", bundle.getString("ti"));
                extras.putString("article_type", String.valueOf(4));
                extras.putString("newsLink", bundle.getString("link"));
            } else if (linkType == 108) {
                intent = new Intent((Context) this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);

                extras.putInt("news_id", bundle.getInt("id"));
                extras.putString("news_title", bundle.getString("ti"));
                extras.putString("article_type", String.valueOf(4));
                extras.putString("newsLink", bundle.getString("link"));
            } else if (linkType == 109) {
                // Invite link: the URL is built from the cached account's invite code and count
                // (empty and 0 without an account); an incoming inviteCode is appended to it and
                // kept on readApp.
                String code = "";
                int inviteNum = 0;
                Account accountInfo = getAccountInfo();
                if (accountInfo != null) {
                    accountInfo.getUid();
                    inviteNum = accountInfo.getInviteNum();
                    code = accountInfo.inviteCode;
                }

                String shareUrl = ApiUrls.getInviteCodeUrl(code, inviteNum);
                if (bundle.getString("inviteCode") != null && !bundle.getString("inviteCode").equals("")) {
                    shareUrl += ("&inviteCode=" + bundle.getString("inviteCode"));
                    readApp.inviteCode = bundle.getString("inviteCode");
                }

                intent = new Intent((Context) this, HomeInviteCodeWebViewActivity.class);
                extras.putString("url", shareUrl);
                if (bundle.getString("inviteCode") != null && !bundle.getString("inviteCode").equals("")) {
                    extras.putString("inviteCode", bundle.getString("inviteCode"));
                }
                extras.putString("columnName", getResources().getString(R.string.share_invite_code));
                extras.putString("isInviteCode", "1");
            } else if (linkType == 99) {
                intent = new Intent((Context) this, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                extras.putInt("news_id", bundle.getInt("id"));
                extras.putInt("column_id", 999999999);
                extras.putString("news_title", bundle.getString("ti"));
                if (bundle.getString("json") != null && !bundle.getString("json").equals("")) {
                    extras.putString("column_url", bundle.getString("json"));
                }
                extras.putString("news_abstract", "");
            } else if (linkType == 20) {
                intent = new Intent(this, ActivitesDetailsActivity.class);
                int oldId = bundle.getInt("id", 0);
                int oldAid = bundle.getInt("aid", 0);
                // The activity file id prefers aid, then id.
                extras.putString("activites_fileid", "" + (oldAid != 0 ? oldAid : oldId));
                extras.putString("activites_ismine", "0");
                extras.putString("activites_sharePic", bundle.getString("img"));
                extras.putString("activites_columnName", bundle.getString("ti"));
                int articleID = bundle.getInt("fileID", 0);
                String oldArticleID = bundle.getString("fileID", "");
                // article_fileid prefers the int form and falls back to the string form.
                extras.putString("article_fileid", articleID != 0 ? articleID + "" : oldArticleID);
                extras.putInt("activites_activeListType", 0);
            } else if (linkType == 221 || linkType == 22) {
                intent = new Intent((Context) this, AudioDialogActivity.class);
                extras.putBoolean("isLinkInto", true);
                extras.putString("columnID", "" + bundle.getInt("id"));
                extras.putInt("playingID", bundle.getInt("aid"));
                extras.putString("activites_sharePic", bundle.getString("sharePic"));
            } else if (linkType == 220) {
                intent = new Intent((Context) this, AudioContentActivity.class);
                extras.putString("topTitle", bundle.getString("ti"));
                extras.putString("columnName", bundle.getString("ti"));
                extras.putString("columnID", "" + bundle.getInt("aid"));
                extras.putString("parentColumnID", "" + bundle.getInt("id"));
                extras.putInt("ratio", bundle.getInt("ratio"));
                extras.putString("colLifeBg", bundle.getString("colLifeBg"));
                // clickCount becomes "0" when countClick is null or empty.
                if (!StringUtils.isNull(bundle.getString("countClick"))) {
                    extras.putString("clickCount", bundle.getString("countClick"));
                } else {
                    extras.putString("clickCount", "0");
                }
                extras.putString("total", bundle.getString("total"));
                extras.putString("description", bundle.getString("description"));
                extras.putInt("allowShare", bundle.getInt("allowShare"));
                extras.putString("activites_sharePic", bundle.getString("sharePic"));
            } else if (linkType == 402) {//外链
                String url = bundle.getString("link");
                if (!StringUtils.isNull(url)) {
                    bundle.getInt("id");
                    intent = new Intent(this, HomeServiceWebViewActivity.class);
                    extras.putString("url", url);
                    extras.putString("columnName", "外链");
                } else {
                    return null;
                }
            } else {
                if (isComment == 1) {
                    goToCommentActivity(bundle, 0);
                    return null;
                }
                intent = new Intent((Context) this, NewsDetailService.NewsDetailActivity.class);
                extras.putInt("countPraise", 0);
                extras.putInt("news_id", bundle.getInt("id"));
                extras.putInt("column_id", 0);
                extras.putString("news_title", bundle.getString("ti"));
                extras.putString("isUserSubscribe", bundle.getString("isUserSubscribe"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while mapping sends the user home; extras copied before the failure
            // are still attached.
            intent = new Intent((Context) this, readApp.userNewHome ? HomeActivityNew.class : HomeActivity.class);
        }
        intent.putExtras(extras);
        // NEW_TASK lets the returned intent be started from non-activity contexts too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Turns each URLSpan of the HTML into an in-app link through makeLinkClickable; the returned
     * builder keeps the original text.
     */
    public CharSequence getClickableHtml(Spanned spannedHtml) {
        SpannableStringBuilder builder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] spans = builder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (URLSpan span : spans) {
            makeLinkClickable(builder, span);
        }
        return builder;
    }

    public List<QRCodeBean.ListBean> getScanQrJson2Str(String result) {
        return QRCodeBean.objectFromData(result).getList();
    }

    /**
     * Uses the height cached on readApp and measures it only while that is still 0.
     */
    public int getStatusBarHeight() {
        return readApp.staBarHeight == 0 ? ScreenUtils.getStatusBarHeight(context) : readApp.staBarHeight;
    }

    public int getThemeColor() {
        return Color.parseColor(readApp.configBean.OverallSetting.theme_color);
    }

    public String getThemeColorStr() {
        return readApp.configBean.OverallSetting.theme_color;
    }

    public TextView getToolbarTitle() {
        return tv_title;
    }

    /**
     * Creates the shared WebView on first use with the application context, so it does not hold
     * this activity; later calls return the same instance.
     */
    public WebView getWebViewInstance() {
        if (mWebView == null) {
            synchronized (WebView.class) {
                if (mWebView == null) {
                    mWebView = new WebView(ReaderApplication.getInstace().getApplicationContext());
                }
            }
        }
        return mWebView;
    }

    /**
     * Opens the comment screen for the article in bundle. It writes newsid, topic, sourceType,
     * articleType and the push flags into the caller's Bundle itself, so those keys change for the
     * caller too.
     */
    public void goToCommentActivity(Bundle bundle, int fromType) {
        Intent intent = new Intent();
        intent.setClass(context, CommentActivity.class);
        bundle.putBoolean("isInput", false);
        int id = bundle.getInt("id", 0);
        String ti = bundle.getString("ti", "");
        bundle.putInt("newsid", id);
        bundle.putString("topic", ti);
        bundle.putInt("sourceType", fromType);

        bundle.putInt("articleType", bundle.getInt("ty"));
        bundle.putBoolean("fromPush", true);
        bundle.putString("columnFullName", "");

        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Entry for deep links whose fields arrive as strings: rewrites id, ty and aid as ints with
     * Integer.parseInt so getActivityFromLinkType can read them, then starts the resulting intent.
     * Three cases: a link is present; no link, id or paperId, where only an invite code leads
     * anywhere; or an id or paperId without a link. Any parse error starts the home screen
     * instead.
     */
    public void initLinkTyIntent(Bundle bundle) {
        try {
            String linkType = bundle.getString("link");
            String newsId = bundle.getString("id");
            String title = bundle.getString("ti");
            String ty = bundle.getString("ty");
            String aid = bundle.getString("aid");
            String paperId = bundle.getString("paperId");
            String json = bundle.getString("json");
            String inviteCode = bundle.getString("inviteCode");
            String topicDetailType = bundle.getString("topicDetailType");
            Intent webIntentIntent;
            if (linkType != null && !linkType.equals("")) {
                if (newsId != null && !newsId.equals("")) {
                    bundle.putInt("id", Integer.parseInt(newsId));
                }
                if (title != null && !title.equals("")) {
                    bundle.putString("ti", title);
                }
                if (ty != null && !ty.equals("")) {
                    bundle.putInt("ty", Integer.parseInt(ty));
                }
                if (aid != null && !aid.equals("")) {
                    bundle.putInt("aid", Integer.parseInt(aid));
                }
                bundle.putString("link", linkType);
                if (json != null) {
                    bundle.putString("json", json);
                }
                if (inviteCode != null) {
                    bundle.putString("inviteCode", inviteCode);
                }
                if (topicDetailType != null) {
                    bundle.putString("topicDetailType", topicDetailType);
                }
                webIntentIntent = getActivityFromLinkType(bundle);
                if (webIntentIntent != null) {
                    startActivity(webIntentIntent);
                }
            } else {
                // No target at all: an invite code still routes by ty; otherwise an empty id
                // string sends the user home and a missing id does nothing.
                if ((newsId == null || newsId.equals("")) && (paperId == null || paperId.equals(""))) {
                    if (inviteCode != null && !inviteCode.equals("")) {
                        if (newsId != null && !newsId.equals("")) {
                            bundle.putInt("id", Integer.parseInt(newsId));
                        }
                        if (title != null && !title.equals("")) {
                            bundle.putString("ti", title);
                        }
                        if (ty != null && !ty.equals("")) {
                            bundle.putInt("ty", Integer.parseInt(ty));
                        }
                        if (aid != null && !aid.equals("")) {
                            bundle.putInt("aid", Integer.parseInt(aid));
                        }
                        if (linkType != null) {
                            bundle.putString("link", linkType);
                        }
                        if (json != null) {
                            bundle.putString("json", json);
                        }
                        bundle.putString("inviteCode", inviteCode);
                        if (topicDetailType != null) {
                            bundle.putString("topicDetailType", topicDetailType);
                        }
                        webIntentIntent = getActivityFromLinkType(bundle);
                        if (webIntentIntent != null) {
                            startActivity(webIntentIntent);
                        }
                        return;
                    }
                    if (newsId != null) {
                        startActivity(new Intent((Context) this, readApp.userNewHome ? HomeActivityNew.class : HomeActivity.class));
                    }
                    return;
                }
                // An id or paperId without a link gets the same normalisation, then routing by ty.
                if (newsId != null && !newsId.equals("")) {
                    bundle.putInt("id", Integer.parseInt(newsId));
                }

                if (title != null && !title.equals("")) {
                    bundle.putString("ti", title);
                }
                if (ty != null && !ty.equals("")) {
                    bundle.putInt("ty", Integer.parseInt(ty));
                }
                if (aid != null && !aid.equals("")) {
                    bundle.putInt("aid", Integer.parseInt(aid));
                }
                if (linkType != null) {
                    bundle.putString("link", linkType);
                }
                if (json != null) {
                    bundle.putString("json", json);
                }
                if (inviteCode != null) {
                    bundle.putString("inviteCode", inviteCode);
                }
                if (topicDetailType != null) {
                    bundle.putString("topicDetailType", topicDetailType);
                }
                webIntentIntent = getActivityFromLinkType(bundle);
                if (webIntentIntent != null) {
                    startActivity(webIntentIntent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(new Intent((Context) this, readApp.userNewHome ? HomeActivityNew.class : HomeActivity.class));
        }
    }

    /**
     * Requests an upload token; initSuccessOss takes the boolean from either callback, so it stays
     * false until the reply arrives.
     */
    public void initOSS() {
        UploadManager.getInstance().requestUploadToken(new RequestCallback<Boolean>() {
            @Override
            public void onFail(Boolean success) {
                Logger3.e(activityName, activityName + "-UploadOSSService-initialized-onFail-" + success);
                initSuccessOss = success;
            }

            @Override
            public void onSuccess(Boolean success) {
                Logger3.e(activityName, activityName + "-UploadOSSService-initialized-onSuccess-" + success);
                initSuccessOss = success;
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Consent-gated SDK initialisation that runs at most once per process: it needs isAgreePrivacy
     * and sets isInitedSDK at the end, so later calls return at once. Order: tally init,
     * install-channel report, GsManager, consent flags for MobSDK and the map SDK, then each SDK
     * in turn.
     */
    public void initSDKMethod() {
        if (readApp.isAgreePrivacy && !readApp.isInitedSDK) {
            readApp.initAliTigerTally();
            String installChannelCache = mCache.getAsString("cache_install_channel_flag");
            // The install is reported with the UMENG_CHANNEL manifest value whenever the channel
            // cache flag is blank; a missing entry reports an empty string.
            if (StringUtils.isBlank(installChannelCache)) {
                try {
                    ApplicationInfo appInfo = getPackageManager()
                            .getApplicationInfo(getPackageName(),
                                    PackageManager.GET_META_DATA);

                    String channelName = appInfo.metaData.getString("UMENG_CHANNEL", "");
                    StatisticsManager.getInstance().trackAppInstall(channelName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            GsManager.getInstance().init(ReaderApplication.applicationContext);

            // Both SDKs receive the consent result before their init calls below.
            MobSDK.submitPolicyGrantResult(readApp.isAgreePrivacy, null);// 同意隐私协议
            SDKInitializer.setAgreePrivacy(readApp, readApp.isAgreePrivacy);

            readApp.initUMengSDK();
            readApp.initBaiDuSDK();
            readApp.initShuWenSDK();
            readApp.initXiaoETongSDK();
            readApp.initTbsSdk();
            readApp.initMobSDK();
            readApp.isInitSuccessMob = true;
            readApp.initYouzanSDK();
            readApp.initAdvSDK();
            readApp.isInitedSDK = true;
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void initappLink(Uri mUri, final SplashBean splashBean) {

    }

    /**
     * Copies SplashBean fields into bundle as strings for initLinkTyIntent, and the flags cid,
     * liveMode, isComment, isVoteOption and fileID as ints when StringUtils.isNumeric accepts
     * them, since getActivityFromLinkType reads those with getInt.
     */
    public void initappLinkIntent(Bundle bundle, SplashBean splashBean) {
        try {
            String isComment = splashBean.getIsComment();
            String isVoteOption = splashBean.getIsVoteOption();
            String fileID = splashBean.getFileID();
            String liveMode = splashBean.getLiveMode();
            String cid = splashBean.getCid();
            bundle.putString("isUserSubscribe", splashBean.getIsUserSubscribe());
            bundle.putString("inviteCode", splashBean.getInviteCode());
            bundle.putString("ti", splashBean.getTi());
            bundle.putString("id", splashBean.getId());
            bundle.putString("ty", splashBean.getTy());
            bundle.putString("aid", splashBean.getAid());
            bundle.putString("link", splashBean.getLink());
            bundle.putString("key", splashBean.getKey());
            bundle.putString("topicDetailType", splashBean.getTopicDetailType());
            bundle.putString("json", splashBean.getJson());
            if (!StringUtils.isBlank(cid) && StringUtils.isNumeric(cid))
                bundle.putInt("cid", Integer.valueOf(cid));
            if (!StringUtils.isBlank(liveMode) && StringUtils.isNumeric(liveMode))
                bundle.putInt("liveMode", Integer.valueOf(liveMode));
            if (!StringUtils.isBlank(isComment) && StringUtils.isNumeric(isComment))
                bundle.putInt("isComment", Integer.valueOf(isComment));
            if (!StringUtils.isBlank(isVoteOption) && StringUtils.isNumeric(isVoteOption))
                bundle.putInt("isVoteOption", Integer.valueOf(isVoteOption));
            if (!StringUtils.isBlank(fileID) && StringUtils.isNumeric(fileID))
                bundle.putInt("fileID", Integer.valueOf(fileID));
            initLinkTyIntent(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(new Intent((Context) this, readApp.userNewHome ? HomeActivityNew.class : HomeActivity.class));
        }

    }

    /**
     * Opens the system installer for the downloaded APK. Before Nougat it passes a file URI; from
     * Nougat a FileProvider content URI with read permission. From Oreo, without the right to
     * install unknown apps it opens that settings page instead, and onActivityResult code 10001
     * retries with the cached path.
     */
    public void installApk(String fileName) {
        Intent installApk = new Intent("android.intent.action.VIEW");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            installApk.setDataAndType(Uri.fromFile(new File(fileName)), "application/vnd.android.package-archive");
        } else {
            //Android7.0之后获取uri要用contentProvider
            Uri uri = FileProvider.getUriForFile(context, "com.galvovex.fangcheng.fileprovider", new File(fileName));
            installApk.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            installApk.setDataAndType(uri, "application/vnd.android.package-archive");
            //兼容8.0，跳转设置页面，打开允许本地应用权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
                if (!hasInstallPermission) {
                    //跳转到设置界面,开启应用的安装权限
                    openUnknownSourceSettings();
                    return;
                }
            }
        }
        installApk.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Started from the base context, which is why NEW_TASK is added.
        getBaseContext().startActivity(installApk);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourceSettings() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 10001 is the code onActivityResult watches to retry installApk.
        startActivityForResult(intent, 10001);
    }

    /**
     * Applies the values stored by setVideoListCollectParm: adds a collect entry of type "6" with
     * title and picture, or removes the entry by file id.
     */
    private void refreshCollectState() {
        if (videoListIsCollect) {
            CollectManager.getInstance().addCollect(context, videoTitle, videoPic, videoFileId, "6", "");
        } else {
            CollectManager.getInstance().removeCollect(videoFileId);
        }
    }

    /**
     * Stores the flag read by the toolbar back button.
     */
    public void isCheckLeftCanGoBack(boolean canGoBack) {
        this.leftCanGoBack = canGoBack;
    }

    /**
     * Picture-in-picture exists only from Nougat, so older releases always report false.
     */
    public boolean isPIP() {
        boolean isJugglePIP = false;
        if (DeviceUtils.isNougatOrAbove() && isInPictureInPictureMode()) {
            // Activity 处于画中画模式
            isJugglePIP = true;
        }
        return isJugglePIP;
    }

    /**
     * Greys the whole page by setting CSS grayscale filters, with vendor-prefixed and legacy
     * forms, on the html element. KitKat and above run the script with evaluateJavascript; older
     * releases load it as a javascript: URL with a referer header built from mWebView's URL.
     */
    public void js2JavaDocumentOneKeyGray(android.webkit.WebView webView) {
        String js;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            js = "function oneKeyGray(){var curHtml = document.getElementsByTagName('html')[0];" +
                    "curHtml.style['-webkit-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-moz-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-ms-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-o-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['filter'] = 'grayscale(100%)';" +
                    "curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';" +
                    "}\noneKeyGray();";
            webView.evaluateJavascript(js, null);
        } else {
            js = "javascript:" + "function oneKeyGray(){var curHtml = document.getElementsByTagName('html')[0];" +
                    "curHtml.style['-webkit-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-moz-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-ms-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['-o-filter'] = 'grayscale(100%)';" +
                    "curHtml.style['filter'] = 'grayscale(100%)';" +
                    "curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';" +
                    "}\noneKeyGray();";
            Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(mWebView.getUrl());
            JSHookAop.loadUrl(webView, js, extraHeaders);
            webView.loadUrl(js, extraHeaders);
        }

    }

    public void markReadStatus(int id) {
        if (ReadStatusHelper.isNewsReadById(context, "" + id)) {
            ReadStatusHelper.markNewsRead(context, id);
            boolean read = ReadStatusHelper.isNewsRead(context, id);
            Logger3.e(activityName, activityName + "--isRead--" + read);
        }
    }

    /**
     * Routes a MobLink scene: the scene's params replace the given map when a scene exists. String
     * values are copied as is and Integer values as strings, so initLinkTyIntent can parse all of
     * them the same way; other value types are dropped. readApp.mobSceneData is cleared even on
     * failure, so the scene is handled once.
     */
    public void mobLinkJumpArticle(Scene scene, HashMap<String, Object> arrayListHashMap) {
        try {
            if (scene != null) {
                arrayListHashMap = scene.params;
            }
            if (arrayListHashMap != null && arrayListHashMap.size() > 0) {
                Bundle bundle = new Bundle();
                for (Map.Entry<String, Object> entry : arrayListHashMap.entrySet()) {
                    String key = entry.getKey();
                    Object value = entry.getValue();
                    if (value instanceof String) {
                        bundle.putString(key, (String) value);
                    } else if (value instanceof Integer) {
                        bundle.putString(key, (Integer) value + "");
                    }
                }
                initLinkTyIntent(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        readApp.mobSceneData = null;//把mob的场景数据置空
    }

    /**
     * Dispatches results: the upload chooser (FILE_CHOOSER_RESULT_CODE), the unknown-sources
     * settings page (10001, retrying the install from download_new_version_path) and code 168,
     * which resumes startup through checkReadPhoneStatusPermissions.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (fileChooserCallback == null && fileChooserCallbackAboveL == null) {
                return;
            }
            // A cancelled or failed pick yields null, which is still delivered because the WebView
            // waits for an answer before allowing another upload.
            Uri result = (data == null || resultCode != RESULT_OK) ? null : data.getData();

            // The array callback takes precedence and parses the result itself.
            if (fileChooserCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (fileChooserCallback != null) {
                Logger3.e(activityName, activityName + "-onActivityResult:" + result);
                fileChooserCallback.onReceiveValue(result);
                fileChooserCallback = null;
                cameraFilePath = null;
            }
        } else if (requestCode == 10001) {//安装应用
            if (!StringUtils.isNull(mCache.getAsString("download_new_version_path"))) {
                installApk(mCache.getAsString("download_new_version_path"));
            }
        } else if (requestCode == 168) {
            Logger3.e(activityName, activityName + "-onActivityResult-1:");
            checkReadPhoneStatusPermissions();
        }
    }

    /**
     * Builds the URI array for the array-form callback. A multi-select returns ClipData items; a
     * single pick returns a data string, which then replaces the ClipData list. When there is no
     * data URI but the camera returned RESULT_OK, cameraImageUri is delivered instead; otherwise
     * null. The callback is answered exactly once and all capture state is cleared.
     */
    public void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (fileChooserCallbackAboveL == null) return;
            Uri[] results = null;
            if (resultCode == RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = null;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        clipData = data.getClipData();
                    }
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A non-null data string wins over ClipData, so a result carrying both delivers a
                // single URI.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            } else {
                results = null;
            }
            if (results != null) {
                fileChooserCallbackAboveL.onReceiveValue(results);
            } else if (fileChooserCallbackAboveL != null && resultCode == RESULT_OK && cameraImageUri != null) {
                fileChooserCallbackAboveL.onReceiveValue(new Uri[]{cameraImageUri});
            } else {
                fileChooserCallbackAboveL.onReceiveValue(null);
            }
            if (results != null)
                Logger3.e(activityName, activityName + "-onActivityResultAboveL:" + Arrays.toString(results));
            if (cameraFilePath != null) {
                Logger3.e(activityName, activityName + "-onActivityResultAboveL-mCameraFilePath:" + cameraFilePath + "," + cameraFilePath.isEmpty() + "," + new File(cameraFilePath).exists());
            }

            fileChooserCallbackAboveL = null;
            cameraFilePath = null;
            cameraImageUri = null;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
    }

    /**
     * Prepares shared state for subclasses: fills readApp, mCache and themeData if null, rebuilds
     * the config from cache after a restore, re-applies the saved theme, registers the network
     * observer and starts the MobclickAgent page timer.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (readApp == null) readApp = ReaderApplication.getInstace();
        if (mCache == null) mCache = CacheManager.getInstance(ReaderApplication.applicationContext);
        if (themeData == null) themeData = (ThemeData) ReaderApplication.applicationContext;
        // After a restore, or when the config was lost, the cached config JSON is parsed again,
        // login is restored, and all audio players are released and closed.
        if (savedInstanceState != null || readApp.configresponse == null) {
            String cacheCustomConfigStr = mCache.getAsString("cache_config");
            if (cacheCustomConfigStr != null) {
                readApp.configresponse = ConfigResponse.objectFromData(cacheCustomConfigStr);

                String darkModeStatus = mCache.getAsString("dark_mode_cache_custom_");

                // 判断当前系统有无深色模式
                boolean isHasDarMode = true;
                // The cached theme colour is restored when the dark-mode setting is "false", or
                // when it is empty and the system is not in dark mode; "true" or a missing entry
                // keeps the current colour.
                if ("".equals(darkModeStatus)) {
                    isHasDarMode = !AppUtils.isSystemDarkMode(this);
                }
                if (isHasDarMode) {
                    if (("false").equals(darkModeStatus) || ("").equals(darkModeStatus)) {
                        String color = mCache.getAsString("cache_config_theme_color");
                        if (!StringUtils.isBlank(color))
                            themeData.themeColor = color;
                    }
                }
            }
            if (savedInstanceState != null) {
                // A login JSON found in the state bundle is written back to the cache and marks
                // the user logged in.
                String oldAccountInfoStr = savedInstanceState.getString("login");
                if (!StringUtils.isNull(oldAccountInfoStr)) {
                    updateAccountInfo(oldAccountInfoStr);
                    LoginState.isLogin = true;
                    readApp.isSavedInstanceStateData = true;
                }
            }
            if (themeData != null)
                themeData.configresponse = readApp.configresponse;

            AudioPlayerManager.releaseAll(true);
            AudioPlayerController.closeAudioPlayer(true);
        }

        if (savedInstanceState != null) {
            // The theme saved by onSaveInstanceState replaces the config's theme so the colours
            // survive recreation.
            ConfigResponse.ThemeBean theme_data = (ConfigResponse.ThemeBean) savedInstanceState.getSerializable("theme_data");
            if (readApp.configresponse != null && theme_data != null) {
                readApp.configresponse.theme = theme_data;
                if (themeData != null)
                    themeData.configresponse = readApp.configresponse;
                if (configResponse != null) {
                    configResponse = readApp.configresponse;
                }
            }
        }
        // ActivityHolder's current activity is set here and again on every resume.
        ActivityHolder.getInstance().currentActivity = this;

        // Dialog-style audio and cast screens enter with their own animation; all other screens
        // fade in.
        if ((this instanceof AudioDialogActivity) || (this instanceof CastDialogActivity)) {
            overridePendingTransition(R.anim.audio_dialog_enter1, R.anim.audio_dialog_exit1);  //进入的动画,退出的动画
        } else
            overridePendingTransition(R.anim.splash_fade_in, R.anim.splash_fade_out_b);
        netStateListener = new NetChangeObserver() {
            @Override
            public void onNetDisConnect() {
                Logger3.i("network", "onNetDisConnect :");
                BaseActivity.this.onNetDisConnect();
                // Losing the network also pauses audio that is currently playing.
                if (AudioPlayerManager.playState == AudioPlayerManager.PlayState.Playing) {
                    AudioPlayerManager.getInstance().pause();
                }
            }

            @Override
            public void onNetConnected(NetworkUtils.NetType type) {
                Logger3.i("network", "onNetConnected :" + type);
                BaseActivity.this.onNetConnected(type);
            }
        };

        NetStateReceiver.addObserver(netStateListener);
        // Page start here pairs with the page end in onDestroy under the same consent and init
        // condition.
        if (readApp.isAgreePrivacy && readApp.isInitedSDK)
            MobclickAgent.onPageStart("pageBrowse");
    }

    /**
     * Unregisters the network observer added in onCreate so the receiver no longer holds this
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (netStateListener != null)
            NetStateReceiver.removeObserver(netStateListener);
        if (readApp.isAgreePrivacy && readApp.isInitedSDK)
            MobclickAgent.onPageEnd("pageBrowse");
    }

    /**
     * Detaches and clears a platform WebView; destroy is not called here, so that stays with the
     * caller.
     */
    public void onDestroyWebView(FrameLayout web_content_layout, android.webkit.WebView webView) {
        if (web_content_layout != null) {
            web_content_layout.removeView(webView);
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearSslPreferences();
            webView.clearDisappearingChildren();
            webView.clearHistory();
            webView.clearAnimation();
            webView.freeMemory();
            webView.clearMatches();
        }
    }

    /**
     * X5 variant: loads about:blank first to unload the page, then clears and destroys the view,
     * which cannot be used afterwards.
     */
    public void onDestroyWebViewX5(FrameLayout web_content_layout, WebView webView) {
        if (web_content_layout != null) {
            web_content_layout.removeView(webView);
        }
        if (webView != null) {
            Map<String, String> extraHeaders = WebViewUtils.buildRefererHeader(webView.getUrl());
            String url = "about:blank";
            JSHookAop.loadUrl(webView, url, extraHeaders);
            webView.loadUrl(url, extraHeaders);
            webView.removeAllViews();
            webView.clearCache(true);
            webView.clearFormData();
            webView.clearSslPreferences();
            webView.clearDisappearingChildren();
            webView.clearHistory();
            webView.clearAnimation();
            webView.freeMemory();
            webView.clearMatches();
            webView.destroy();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
    }

    /**
     * The toolbar home button finishes the screen; the item still goes to super and its result is
     * returned.
     */
    @Override
    @SensorsDataInstrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        boolean obj = super.onOptionsItemSelected(item);
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return obj;
    }

    /**
     * Pairs with MobclickAgent.onResume in onResume under the same condition.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (readApp.isAgreePrivacy && readApp.isInitedSDK)
            MobclickAgent.onPause(this);
    }

    /**
     * Handles three request codes: 124 saves or shares a poster, 125 starts the update download,
     * 126 applies the video collect state. A denial of 124 or 125 sends the user towards app
     * settings with a reason; 126 applies the collect state whether granted or not.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 124) {
            if (PermissionUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                boolean isHasDialog = false;

                // A poster inside the share sheet takes precedence: saveType 0 saves, 1 shares.
                // Only when there is none is the standalone posterAlertDialog saved.
                if (shareAlertDialog != null) {
                    PosterAlertDialog posterAlertDialogT = shareAlertDialog.getPosterAlertDialog();
                    if (posterAlertDialogT != null) {
                        isHasDialog = true;
                        if (posterAlertDialogT.saveType == 0) {
                            posterAlertDialogT.savePoster();
                        } else if (posterAlertDialogT.saveType == 1) {
                            posterAlertDialogT.sharePoster();
                        }
                        shareAlertDialog = null;
                    }
                }
                if (!isHasDialog) {
                    if (posterAlertDialog != null) {
                        posterAlertDialog.savePoster();
                        posterAlertDialog = null;
                    }
                }
            } else {
                onPermissionsGoSetting(getString(R.string.permission_download));
                if (shareAlertDialog != null) {
                    shareAlertDialog = null;
                }
                if (posterAlertDialog != null) {
                    posterAlertDialog = null;
                }
            }
        } else if (requestCode == 125) {///更新弹框点击更新
            if (PermissionUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                startUpdateDownload(fromSettingCheck);
            } else {
                onPermissionsGoSetting("拒绝存储权限之后无法使用版本更新功能");
            }
        } else if (requestCode == 126) {
            if (PermissionUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                refreshCollectState();
            } else {
                refreshCollectState();
                onPermissionsGoSetting(readApp.configBean.OverallSetting.isAuthorityDenied ? context.getResources().getString(R.string.storage_1)
                        : String.format(context.getResources().getString(R.string.storage_denied), "示例应用"));
            }
        }
    }

    /**
     * Restores login from the "isLogins" flag written in onSaveInstanceState, overwriting the
     * static LoginState for the whole process.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isFromonRestoreInstanceState = true;
        boolean oldLoginFlag = savedInstanceState.getBoolean("isLogins");
        LoginState.isLogin = oldLoginFlag;
        setmListener(null);
        Logger3.i("onRestoreInstanceState", "onRestoreInstanceState:" + oldLoginFlag);

    }

    /**
     * On every resume: marks this activity current, runs the debugger check when configured, runs
     * the hijack check except on the first resume, opens readApp.preparLoadMaileJifenUrl once
     * after login when fromMaileJiFenLoginLoad is set, re-attaches the floating view and reports
     * to MobclickAgent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ActivityHolder.getInstance().currentActivity = this;
        if (readApp.configBean.LeakSetting.openDebuggableDetector)
            checkDebuggerConnected();
        if (skipFirstResume) {
            skipFirstResume = false;
        } else {
            if (readApp.configBean.LeakSetting.openPreventDetector) {
                // Foreground, launcher and lock checks run on a worker thread; a warning toast
                // appears when this screen resumes while the app is not in front, the launcher is,
                // or the screen is locked.
                try {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            boolean isfont = AntiHijackingUtil.isAppForeground(BaseActivity.this.getApplicationContext());
                            boolean ishome = AntiHijackingUtil.isHomeForeground(BaseActivity.this.getApplicationContext());
                            boolean islock = AntiHijackingUtil.isScreenLocked(BaseActivity.this.getApplicationContext());
                            if (!isfont || ishome || islock) {
                                Looper.prepare();
                                com.hjq.toast.ToastUtils.show("您的界面可能存在被劫持的风险，请注意辨别！");
                                Looper.loop();
                            }
                        }
                    }).start();
                } catch (Exception e) {
                    com.hjq.toast.ToastUtils.show("您的界面可能存在被劫持的风险，请注意辨别！");
                    e.printStackTrace();
                }
            }
        }

        if (LoginState.isLogin) {
            if (readApp.fromMaileJiFenLoginLoad) {
                // The flag is cleared first, so the URL opens only once.
                readApp.fromMaileJiFenLoginLoad = false;
                if (!StringUtils.isBlank(readApp.preparLoadMaileJifenUrl) || readApp.preparLoadMaileJifenUrl.equals("home")) {
                    StringUtils.openUrl(readApp.preparLoadMaileJifenUrl, this, true, null);
                }
            }
        }
        // FloatingView is re-attached after 500 ms if it is still not showing; the screen is
        // checked again then because it may have finished or been destroyed meanwhile. Audio, cast
        // and small-video screens never host it.
        if (FloatingView.get().isAdded() && !(this instanceof AudioDialogActivity) && !(this instanceof CastDialogActivity) && !(this instanceof SmallVideoListPlayerActivity)) {
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!FloatingView.get().isShowing()) {
                        Activity activity = BaseActivity.this;
                        if (!(activity instanceof AudioDialogActivity) && !(activity instanceof CastDialogActivity) && !(activity instanceof SmallVideoListPlayerActivity)
                                && !activity.isDestroyed() && !isFinishing()) {
                            FloatingView.get().attach(BaseActivity.this);
                        }
                    }
                }
            }, 500);
        }
        if (readApp.isAgreePrivacy && readApp.isInitedSDK) {
            MobclickAgent.onResume(this);
            // This event is sent on every resume, so its count grows by one each time.
            MobclickAgent.onEvent(this, "cololn");//友盟统计，每次调用将叠加1
        }
        // Coming back from the background with return-home monitoring on posts a refresh message
        // to EventBus subscribers.
        if (readApp.isMonitorTimerFronmBackground && readApp.configBean.FenceSetting.isOpeanMonitorReturnHome) {
            EventBus.getDefault().post(new EventMessages.MessageFlagEvent("refresh", 0));
        }
    }

    /**
     * Saves the login flag under "isLogins" for onRestoreInstanceState and the current theme under
     * "theme_data" for onCreate.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        isFromSaveInstance = true;
        boolean isLogin = LoginState.isLogin;
        LoginState.isLogin = isLogin;
        outState.putBoolean("isLogins", isLogin);
        setmListener(null);
        if (mCache != null && LoginState.isLogin) {
            mCache.put("login", mCache.getAsString("login"));
        }
        if (configResponse != null && configResponse.theme != null) {
            outState.putSerializable("theme_data", configResponse.theme);
        }
        Logger3.i("onSaveInstanceState", "base onSaveInstanceState");
    }

    /**
     * Attaches the floating view to every screen except the audio dialog, cast dialog and
     * small-video player; onStop detaches it under the same rule. Exceptions here are only logged.
     */
    @Override
    protected void onStart() {
        try {
            super.onStart();
            if (!(this instanceof AudioDialogActivity) && !(this instanceof CastDialogActivity) && !(this instanceof SmallVideoListPlayerActivity)) {
                FloatingView.get().attach(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!(this instanceof AudioDialogActivity) && !(this instanceof CastDialogActivity) && !(this instanceof SmallVideoListPlayerActivity))
            FloatingView.get().detach(this);
        // When configured, a worker thread checks after the screen stops and shows a
        // background-running toast if the app has left the front, no sports request is in flight
        // and the screen is not locked.
        if (readApp.configBean.LeakSetting.openPreventDetector) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean isfont = AntiHijackingUtil.isAppForeground(BaseActivity.this.getApplicationContext());
                    boolean isSport = SportRouterManager.getInstance().isRequesting;
                    boolean islock = AntiHijackingUtil.isScreenLocked(BaseActivity.this.getApplicationContext());
                    if (!isfont && !isSport && !islock) {
                        Looper.prepare();
                        com.hjq.toast.ToastUtils.show("示例应用进入后台运行");
                        Looper.loop();
                    }
                }
            }).start();
        }
    }

    /**
     * Asks for storage and camera access with an explanation dialog, then starts the chooser for
     * acceptType. If access is refused, the pending upload callback receives null so the WebView
     * is not left waiting. The whole step is skipped when openFileChooserType is 1.
     */
    public void openChooserFile() {
        if (openFileChooserType != 1) {
            showPermissionDialog(readApp.configBean.OverallSetting.isAuthorityDenied ? context.getResources().getString(R.string.storage)
                            : String.format(context.getResources().getString(R.string.storage_denied), "示例应用"),
                    new RequestCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean o) {
                            Logger3.e(activityName, activityName + "-superPermission-");

                            Logger3.e(activityName, activityName + "-openChooserFile-acceptType:" + acceptType);
                            Intent i = createFileChooserIntent();
                            // The chooser built by createFileChooserIntent is wrapped in another
                            // system chooser with the same title before launch.
                            startActivityForResult(Intent.createChooser(i, "文件选择"), FILE_CHOOSER_RESULT_CODE);
                        }

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFail(Boolean o) {
                            if (fileChooserCallbackAboveL != null) {
                                fileChooserCallbackAboveL.onReceiveValue(null);
                                fileChooserCallbackAboveL = null;
                            } else if (fileChooserCallback != null) {
                                fileChooserCallback.onReceiveValue(null);
                                fileChooserCallback = null;
                            }
                        }
                    }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        }
    }

    /**
     * Single-URI upload path from BaseWebChromeClient; it stores the callback and type, then opens
     * the chooser.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        fileChooserCallback = uploadMsg;
        this.acceptType = acceptType;
        openChooserFile();
    }

    /**
     * Array upload path: only the first accept type is used, and returning true tells the WebView
     * that the app will answer the callback.
     */
    @Override
    public boolean openFileChooserCallBackAndroid5(
            WebView webView, ValueCallback<Uri[]> filePathCallback,
            WebChromeClient.FileChooserParams fileChooserParams) {
        fileChooserCallbackAboveL = filePathCallback;
        this.acceptType = fileChooserParams.getAcceptTypes()[0];
        openChooserFile();
        return true;
    }

    /**
     * Shows the left and right title groups and reports taps on the two titles to
     * topBarTwoColumnListener as 0 and 1. Relies on the title views found by setContentView and
     * returns early when either layout is missing.
     */
    public void openTopBarTwoColumnSwitch() {
        if (left_title_layout == null || right_title_layout == null) return;
        left_title_layout.setVisibility(View.VISIBLE);
        right_title_layout.setVisibility(View.VISIBLE);

        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (topBarTwoColumnListener != null) {
                    topBarTwoColumnListener.onTabClick(0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (topBarTwoColumnListener != null) {
                    topBarTwoColumnListener.onTabClick(1);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Rooted or emulated device check, done only when open_root_check is on and privacy was
     * accepted; any one of root, a BusyBox binary or an emulator gives true.
     */
    protected boolean isRooted() {
        if (readApp.configBean.LeakSetting.open_root_check && ReaderApplication.getInstace().isAgreePrivacy) {
            RootBeer rootBeer = new RootBeer(context);
            boolean r1 = rootBeer.isRooted();
            boolean r2 = rootBeer.checkForBusyBoxBinary();
            Boolean r3 = rootBeer.isEmulator(context);

            Logger3.i("root", "root检测，r1:" + r1 + "  r2:" + r2 + "  r3:" + r3);
            return r1 || r2 || r3;
        }
        return false;
    }

    /**
     * Covers the whole text with NoUnderlineSpan. A TextView's text is Spannable only once a
     * movement method is set, which is why the dialogs call this after setMovementMethod; plain or
     * empty text is left alone.
     */
    public void removeHyperLinkUnderline(TextView tView) {
        CharSequence text = tView.getText();
        if (text instanceof Spannable) {
            Spannable s = (Spannable) tView.getText();
            NoUnderlineSpan p = new NoUnderlineSpan();
            if (text.length() > 0)
                s.setSpan(p, 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Central theming step run on every setContentView: resolves theme colour and grey mode into
     * dialogColor and iconColor, colours the toolbar, finds and styles the title bar views, and
     * creates advPresenter. The status bar helpers, the dialogs and the title helpers all rely on
     * the fields set here.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Login and register screens can be kept out of screenshots and screen recording by
        // config; FLAG_SECURE does that for the window.
        if (ReaderApplication.getInstace().configBean.LeakSetting.forbidScreenShot && (this instanceof NewLoginActivity || this instanceof NewRegisterActivity2)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        Logger3.d("zzz", "当前类的类名：" + activityName);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mLineV = findViewById(R.id.view_toolbar_bottom_line);
        if (themeData == null) { // 主题数据
            themeData = (ThemeData) ReaderApplication.applicationContext;
        }
        if (ReaderApplication.getInstace().configBean == null) {
            readApp.initConfigBean();
        }
        // No config in memory: parse the cached JSON or start from an empty response, and take the
        // theme colour from the bundled config.
        if (readApp.configresponse == null) {
            String cacheConfigStr = mCache.getAsString("cache_config");
            if (!StringUtils.isBlank(cacheConfigStr)) {
                readApp.configresponse = ConfigResponse.objectFromData(cacheConfigStr);
            } else {
                readApp.configresponse = new ConfigResponse();
            }
            themeData.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
        }
        if (readApp.configresponse == null) readApp.configresponse = new ConfigResponse();
        // A config without a theme gets one carrying the bundled theme colour, so the theme reads
        // below never see null.
        if (readApp.configresponse.theme == null) {
            readApp.configresponse.theme = new ConfigResponse.ThemeBean();
            readApp.configresponse.theme.themeColor = readApp.configBean.OverallSetting.theme_color;
        }
        // When themeData has no colour yet, every theme option is copied from the config,
        // including grey mode, which also sets readApp.isOneKeyGray.
        if (themeData != null && themeData.themeColor == null) {
            if (readApp.configresponse.theme != null) {
                readApp.isOneKeyGray = (this.themeData.themeGray = (readApp.configresponse.theme.themeGray)) == 1;
                themeData.themeColor = readApp.configresponse.theme.themeColor;
                themeData.themTopBg = readApp.configresponse.theme.themTopBg;
                themeData.isHideAllReadCount = readApp.configresponse.theme.isHideAllReadCount;
                themeData.isHideAllPublishDate = readApp.configresponse.theme.isHideAllPublishDate;
                themeData.isHideContributeReadCount = readApp.configresponse.theme.isHideContributeReadCount;
                themeData.isHideContributeDisucssCount = readApp.configresponse.theme.isHideContributeDisucssCount;
                themeData.isHideContributePraiseCount = readApp.configresponse.theme.isHideContributePraiseCount;
                themeData.placeVoice = readApp.configresponse.theme.placeVoice;
                themeData.placeholderImg = readApp.configresponse.theme.placeholderImg;
            }
        }
        if (StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeColor = readApp.configBean.OverallSetting.theme_color;
        }

        // dialogColor: grey mode 1 uses the fixed grey; mode 0 uses the theme colour, filled from
        // the config theme or the bundled config when blank; any other mode uses the bundled
        // colour. Example: mode 0 with themeColor "#D32F2F" gives that red, while mode 1 ignores
        // it.
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            if (StringUtils.isBlank(themeData.themeColor)) {
                if (!StringUtils.isBlank(readApp.configresponse.theme.themeColor)) {
                    themeData.themeColor = readApp.configresponse.theme.themeColor;
                } else if (!StringUtils.isBlank(readApp.configBean.OverallSetting.theme_color)) {
                    themeData.themeColor = readApp.configBean.OverallSetting.theme_color;
                    if (readApp.configresponse.theme != null) {
                        readApp.configresponse.theme.themeColor = themeData.themeColor;
                    }
                }
            }
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        // Mode 0 that still has no colour after the fallbacks is switched to mode 2.
        if (themeData.themeGray == 0 && StringUtils.isNull(themeData.themeColor)) {
            themeData.themeGray = 2;
        }

        // Toolbar icons follow dialogColor when the config names the theme colour, otherwise the
        // configured colour; grey mode forces white.
        if (readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_icon_bg)) {
            iconColor = dialogColor;
        } else {
            iconColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_icon_bg);
        }

        if (themeData.themeGray == 1) {
            iconColor = getResources().getColor(R.color.white);
        }

        // dialogColor is published to readApp on every call, iconColor only the first time, while
        // readApp still holds 0.
        readApp.dialogColor = this.dialogColor;
        if (readApp.iconColor == 0) {
            readApp.iconColor = this.iconColor;
        }
        // The toolbar becomes the action bar without its own title, since titles go into tv_title.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Toolbar background: dialogColor when the config names the theme colour, otherwise
            // the configured colour, with grey mode overriding it to dialogColor.
            if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                mToolbar.setBackgroundColor(dialogColor);
            } else {
                mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                if (themeData.themeGray == 1) {
                    mToolbar.setBackgroundColor(dialogColor);
                }
            }
            if (mLineV != null) {
                if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color)) {
                    mLineV.setBackgroundColor(dialogColor);
                } else {
                    mLineV.setBackgroundColor(Color.parseColor(readApp.configBean.TopNewSetting.toolbar_bottom_line_color));
                    if (themeData.themeGray == 1) {
                        mLineV.setBackgroundColor(dialogColor);
                    }
                }
            }
        }

        if (isToolbarEnabled()) {
            // The back button is wired before the title views are looked up; backFinishActivity
            // finds its view by id itself.
            backFinishActivity(canBackFinish());
            tvHomeImg = findViewById(R.id.tv_home_img);
            tv_title = (TextView) findViewById(R.id.tv_home_title);
            tv_title_right = findViewById(R.id.tv_home_title_right);
            left_title_layout = findViewById(R.id.left_title_layout);
            right_title_layout = findViewById(R.id.right_title_layout);
            left_title_line = findViewById(R.id.left_title_line);
            right_title_line = findViewById(R.id.right_title_line);
            mRightTv = findViewById(R.id.img_right_galley);

            etSearchKeyword = (TypefaceEditText) findViewById(R.id.et_search_keyword);
            homeSearch = findViewById(R.id.home_search);
            bt_search_searchbt = findViewById(R.id.bt_search_searchbt);

            RelativeLayout rl_title_bar = findViewById(R.id.rl_title_bar);
            mLeftIv = findViewById(R.id.toolbar_left_iv);
            mRightIv = findViewById(R.id.img_right_submit);
            img_right_share = findViewById(R.id.img_right_share);
            img_left_close = findViewById(R.id.img_left_close);

            if (tv_title != null) {
                tv_title.setVisibility(View.VISIBLE);
                if (getPageTitle2() != null && !getPageTitle2().equals(""))
                    tv_title.setText(getPageTitle2());
                if (readApp.isThemeColor(readApp.configBean.TopOldSetting.toolbar_font_bg)) {
                    tv_title.setTextColor(dialogColor);
                    if (mRightTv != null)
                        mRightTv.setTextColor(dialogColor);
                } else {
                    // With a fixed toolbar colour, the title is white when the font colour differs
                    // from the toolbar background and that background is not white; otherwise it
                    // takes dialogColor. Example: font #333333 on #C00000 gives white; on a white
                    // toolbar, or with the same colour for both, it gives dialogColor.
                    int textColor = Color.parseColor(readApp.configBean.TopOldSetting.toolbar_font_bg) != Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) && Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) != getResources().getColor(R.color.white) ? getResources().getColor(R.color.white) : dialogColor;
                    tv_title.setTextColor(textColor);
                    if (mRightTv != null)
                        mRightTv.setTextColor(textColor);
                }

                if (this.themeData.themeGray == 1) {
                    tv_title.setTextColor(getResources().getColor(R.color.white));
                    if (mRightTv != null) {
                        mRightTv.setTextColor(getResources().getColor(R.color.white));
                    }
                }
                // readApp.olderVersion enlarges the title from 18 to 21; setTextSize(float) takes
                // sp.
                tv_title.setTextSize(readApp.olderVersion ? 21 : 18);
            }

            // Icon buttons get state drawables from default_bg in the toolbar colour and press_bg
            // in icon_selector_press.
            GradientDrawable default_bg = new GradientDrawable();
            GradientDrawable press_bg = new GradientDrawable();

            if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                default_bg.setColor(dialogColor);
            } else {
                default_bg.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                if (themeData.themeGray == 1) {
                    default_bg.setColor(dialogColor);
                }
            }

            press_bg.setColor(getResources().getColor(R.color.icon_selector_press));
            if (themeData.themeGray == 1) {
                if (mLeftIv != null) {
                    mLeftIv.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, default_bg,
                            press_bg, press_bg, press_bg));
                }
                if (mRightIv != null) {
                    mRightIv.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, default_bg,
                            press_bg, press_bg, press_bg));
                }

                if (img_right_share != null) {
                    img_right_share.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, default_bg,
                            press_bg, press_bg, press_bg));
                }
                if (img_left_close != null) {
                    img_left_close.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, default_bg,
                            press_bg, press_bg, press_bg));
                }
                if (mRightTv != null) {
                    mRightTv.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, default_bg,
                            press_bg, press_bg, press_bg));
                }
            } else {
                if (mLeftIv != null) {
                    mLeftIv.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, default_bg,
                            press_bg, press_bg, press_bg));
                    // On a white toolbar the back and close icons are tinted with dialogColor.
                    if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)) {
                        mLeftIv.setImageDrawable(BitmapUtils.tintDrawableWithColor(getResources().getDrawable(R.drawable.new_title_imagebtn_back), dialogColor));
                    }
                }
                if (mRightIv != null) {
                    mRightIv.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, default_bg,
                            press_bg, press_bg, press_bg));
                }

                if (img_right_share != null) {
                    img_right_share.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, default_bg,
                            press_bg, press_bg, press_bg));
                }
                if (img_left_close != null) {
                    img_left_close.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, default_bg,
                            press_bg, press_bg, press_bg));
                    if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)) {
                        img_left_close.setImageDrawable(BitmapUtils.tintDrawableWithColor(getResources().getDrawable(R.drawable.icon_close), dialogColor));
                    }
                }
                if (mRightTv != null) {
                    mRightTv.setBackgroundDrawable(BitmapUtils.createStateDrawable(this, default_bg,
                            press_bg, press_bg, press_bg));
                }
            }

            // Older-version mode takes the larger toolbar height and right-text size from
            // resources; the text size is set in pixels because getDimension already returns
            // pixels.
            if (readApp.olderVersion) {
                if (rl_title_bar != null) {
                    ViewGroup.LayoutParams params = rl_title_bar.getLayoutParams();
                    params.height = (int) getResources().getDimension(R.dimen.toolbar_height_older);
                    rl_title_bar.setLayoutParams(params);
                }
                if (mToolbar != null) {
                    ViewGroup.LayoutParams params = mToolbar.getLayoutParams();
                    params.height = (int) getResources().getDimension(R.dimen.toolbar_height_older);
                    mToolbar.setLayoutParams(params);
                }
                if (mRightTv != null) {
                    mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            getResources().getDimension(R.dimen.toolbar_tv_size_older));
                }
            }
        }

        advPresenter = new AdvPresenter();

    }

    public void setLeftBackListener(BackListener listener) {
        this.leftBackListener = listener;
    }

    /**
     * Titles that StringUtils.isUrl accepts are ignored, so raw links never show as page titles.
     */
    public void setTitle(String title) {
        if (tv_title != null && !StringUtils.isUrl(title)) {
            tv_title.setText(title);
        }
    }

    @Override
    public void setTitleColor(int textColor) {
        if (tv_title != null) {
            tv_title.setTextColor(textColor);
        }
    }

    public void setTitleParmLayout(RelativeLayout.LayoutParams parm) {
        if (tv_title != null) {
            tv_title.setLayoutParams(parm);
        }
    }

    /**
     * Recolours the toolbar, its icon buttons and the bottom line to color; when isNeedColor is
     * set, Color2 also tints the icons. Views missing from the layout are skipped.
     */
    public void setToolbarBackgroundColor(int color, boolean isNeedColor, int Color2) {
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(color);
        }
        if (mLeftIv != null) {
            mLeftIv.setBackgroundColor(color);
            if (isNeedColor) {
                mLeftIv.setColorFilter(Color2);
            }
        }
        if (mRightIv != null) {
            mRightIv.setBackgroundColor(color);
            if (isNeedColor) {
                mRightIv.setColorFilter(Color2);
            }
        }
        if (img_right_share != null) {
            img_right_share.setBackgroundColor(color);
            if (isNeedColor) {
                img_right_share.setColorFilter(Color2);
            }
        }
        if (mLineV != null) {
            mLineV.setBackgroundColor(color);
        }
    }

    public void setTopBarTwoColumnClickListener(TopBarTwoColumnListener topListenr) {
        this.topBarTwoColumnListener = topListenr;
    }

    /**
     * 设置窗口是否支持透明状态栏
     */
    public void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only FLAG_TRANSLUCENT_STATUS is set or cleared; the window's other flags are kept.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Must be called before requesting permission code 126, since refreshCollectState reads these
     * values.
     */
    public void setVideoListCollectParm(boolean isCollect, String videoPicA, String videoFileIdA, String videoTitleA) {
        this.videoListIsCollect = isCollect;
        this.videoPic = videoPicA;
        this.videoFileId = videoFileIdA;
        this.videoTitle = videoTitleA;
    }

    /**
     * 手动设置App界面的亮度
     */
    public void setWindowBrightness(int brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // brightness uses a 0 to 255 scale and is mapped to the 0.0 to 1.0 the window expects; 128
        // gives about 0.502 and 255 gives 1.0.
        lp.screenBrightness = brightness / 255.0f;
        window.setAttributes(lp);
    }

    public void setmOnPrivacyClickListener(PrivacyClickListener mOnPrivacyClickListener) {
        this.privacyClickListener = mOnPrivacyClickListener;
    }

    /**
     * Non-cancelable dialog whose only button ends the app; title and HTML text come from
     * readApp.closeAppTitle and closeAppContent, with links opening in-app. An existing
     * currentDialog is shown again rather than rebuilt.
     */
    public void showCloseAppDialog() {
        if (currentDialog == null) {
            currentDialog = new MaterialDialog.Builder(BaseActivity.this)
                    .customView(R.layout.close_app_custom_view, false)
                    .cancelable(false)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
        } else {
            currentDialog.show();
        }
        if (currentDialog.getWindow() != null) {
            currentDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(com.galvovex.fangcheng.R.drawable.md_transparent));
        }
        View view = currentDialog.getCustomView();
        if (view != null) {
            TextView tv_title = (TypefaceTextView) view.findViewById(R.id.tv_title);
            TextView tv_content = (TypefaceTextView) view.findViewById(R.id.tv_content);
            TextView tv_ok = (TypefaceTextView) view.findViewById(R.id.tv_ok);
            tv_title.setText(readApp.closeAppTitle);
            Spanned privateContent = DeviceUtils.isNougatOrAbove()
                    ? Html.fromHtml(readApp.closeAppContent, Html.FROM_HTML_MODE_COMPACT)
                    : Html.fromHtml(readApp.closeAppContent);

            tv_content.setText(getClickableHtml(privateContent));
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            removeHyperLinkUnderline(tv_content);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    StatisticsManager.getInstance().trackHomeEnd();
                    BaseActivity.this.finish();
                    getBaseApplication().exitApp();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Consumes the back key, so the dialog cannot be left without pressing its button.
        currentDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Created on the first landscape request and released and nulled on the next call, so each
     * full-screen session gets a fresh dialog.
     */
    FullScreenVideoDialog fullScreenDialog;

    /**
     * Toggles full-screen video: a landscape request with no dialog showing opens it and moves the
     * player in; every other call, portrait or already showing, releases the dialog.
     */
    public void showFullScreenVideo(boolean isPortait, AliyunVodPlayerView player, FullScreenVideoDialog.ToPortraitCallBack callBack) {
        if (fullScreenDialog == null) {
            fullScreenDialog = new FullScreenVideoDialog(context, this, callBack);
        }
        fullScreenDialog.setPortrait(isPortait);
        if (!isPortait && !fullScreenDialog.isShowing()) {
            fullScreenDialog.show();
            fullScreenDialog.setPlayer(player);
        } else {
            fullScreenDialog.release();
            fullScreenDialog = null;
        }
    }

    /**
     * Calls limit_permission.onSuccess at once if the first permission is already granted.
     * Otherwise it shows a full-screen explanation with secondaryRule and requests all the
     * permissions; either outcome stores "flag_" plus the first permission in the cache. A later
     * call for a still-denied permission with that flag calls onFail without asking again. Only
     * the first permission decides the grant state.
     */
    public void showPermissionDialog(String secondaryRule, final RequestCallback<Boolean> limit_permission, String... permissionName) {
        final String flagKey = "flag_" + permissionName[0];
        boolean flag = false;
        if (mCache != null && !StringUtils.isBlank(mCache.getAsString(flagKey))) {
            flag = true;
        }
        boolean hasRequestedPermission = false;
        if (ContextCompat.checkSelfPermission(BaseActivity.this, permissionName[0]) == -1) {//没有权限 return -1   有权限 return 0
            if (flag) {
                if (limit_permission != null) limit_permission.onFail(false);
                return;
            }
        } else
            hasRequestedPermission = true;
        if (hasRequestedPermission) {
            if (limit_permission != null) limit_permission.onSuccess(true);
            return;
        } else {
            final MaterialDialog permissionDialog = new MaterialDialog.Builder(BaseActivity.this)
                    .customView(R.layout.request_permission_dialog_view, false)
                    .cancelable(false)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
            if (permissionDialog.getWindow() != null) {
                permissionDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(readApp.isDarkMode ? R.color.black : R.color.gray_999999));
                WindowManager.LayoutParams attributes = permissionDialog.getWindow().getAttributes();
                // The explanation dialog is stretched to the full screen size.
                attributes.width = readApp.screenWidth * 1;
                attributes.height = readApp.screenHeight;
                permissionDialog.getWindow().setAttributes(attributes);
            }
            View view = permissionDialog.getCustomView();
            if (view != null) {
                TextView tv_content2 = view.findViewById(R.id.permission_content);
                tv_content2.setText("" + secondaryRule);
            }
            checkPermissions(new PermissionCallback() {
                @Override
                public void onGranted() {
                    if (limit_permission != null) limit_permission.onSuccess(true);
                    permissionDialog.dismiss();
                    mCache.put(flagKey, "true");
                }

                @Override
                public void onDenied() {
                    if (limit_permission != null) limit_permission.onFail(false);
                    permissionDialog.dismiss();
                    mCache.put(flagKey, "true");
                }
            }, "", permissionName);

            permissionDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Shows the privacy consent dialog at most once per activity. With no text and no title it
     * reports refusal to privacyClickListener without showing anything. Accepting sets
     * isAgreePrivacy and runs parseManifests before notifying; refusing clears it. Both buttons
     * record that the user answered, which checkPrivacy reads.
     */
    public void showPrivacyDialog() {
        if (StringUtils.isNull(readApp.privateText) && StringUtils.isNull(readApp.privateTitle)) {
            if (privacyClickListener == null) return;
            privacyClickListener.onPrivacyResult(false);
            return;
        }
        if (materialPrivacyDialog != null) return;
        materialPrivacyDialog = new MaterialDialog.Builder(BaseActivity.this)
                .customView(R.layout.check_privacy_custom_view, false)
                .cancelable(false)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
        materialPrivacyDialog.setCancelable(false);
        if (materialPrivacyDialog.getWindow() != null) {
            materialPrivacyDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
        }
        View view = materialPrivacyDialog.getCustomView();
        if (view != null) {
            LinearLayout ll_btn = view.findViewById(R.id.button_layout);

            TextView tv_title = view.findViewById(R.id.tv_privacy_title);
            TextView tv_content = view.findViewById(R.id.tv_privacy_content);
            TextView tv_cancel = view.findViewById(R.id.tv_privacy_cancel);
            TextView tv_ok = view.findViewById(R.id.tv_privacy_ok);

            tv_cancel.setTextColor(dialogColor);
            tv_ok.setTextColor(dialogColor);

            int privacy_refuse_type = ReaderApplication.getInstace().configBean.FenceSetting.privacy_refuse_type;
            // privacy_refuse_type 0 labels the second button as a refusal and any other value as
            // browse-only; its handler is the same either way.
            tv_cancel.setText(privacy_refuse_type == 0 ? "拒绝" : "仅浏览");
            tv_title.setText(!StringUtils.isNull(readApp.privateTitle) ? readApp.privateTitle :
                    getResources().getString(R.string.privacy_title_nor));

            Spanned privateContent = DeviceUtils.isNougatOrAbove()
                    ? Html.fromHtml(readApp.privateText, Html.FROM_HTML_MODE_COMPACT)
                    : Html.fromHtml(readApp.privateText);

            // Long policy text is capped at a third of the screen height and scrolls through the
            // link movement method.
            tv_content.setMaxHeight(ScreenUtils.getScreenHeight(context) / 3);
            tv_content.setText(getClickableHtml(privateContent));
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            removeHyperLinkUnderline(tv_content);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    mCache.put("cache_private_where_or_not_approve", "false");
                    mCache.put("cache_private_where_click", "true");
                    readApp.isAgreePrivacy = false;

                    if (materialPrivacyDialog != null) {
                        materialPrivacyDialog.dismiss();
                    }
                    if (privacyClickListener != null) {
                        privacyClickListener.onPrivacyResult(false);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    mCache.put("cache_private_where_or_not_approve", "true");
                    mCache.put("cache_private_where_click", "true");
                    readApp.isAgreePrivacy = true;

                    if (materialPrivacyDialog != null) {
                        materialPrivacyDialog.dismiss();
                    }
                    readApp.parseManifests();

                    if (privacyClickListener != null) {
                        privacyClickListener.onPrivacyResult(true);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            if (readApp.isDarkMode) {
                tv_title.setTextColor(getResources().getColor(R.color.title_text_color_dark));
                tv_title.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));

                tv_content.setTextColor(getResources().getColor(R.color.title_text_color_dark));
                tv_content.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
                ll_btn.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));

                tv_cancel.setBackground(getResources().getDrawable(R.drawable.selector_news_bg_dark));
                tv_ok.setBackground(getResources().getDrawable(R.drawable.selector_news_bg_dark));
            }
        }

        // Also makes the back key inert on any update dialog currently held in currentDialog.
        if (currentDialog != null) {
            currentDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        Logger3.e(activityName, activityName + "-onKeyDown-update-" + forceUpdate);
                        return true;
                    }
                    return false;
                }
            });
        }

    }

    /**
     * Bottom sheet listing the scanned QR choices; picking one dismisses it and passes that
     * entry's URL to listener.
     */
    public void showScanDialog(Context context, final List<QRCodeBean.ListBean> datas, final ScanQrListener listener) {
        final Dialog dialog = new Dialog(context, R.style.DialogThemeMax);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = getLayoutInflater().inflate(R.layout.view_dialog_layout, null);
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        final ListView listView = (ListView) dialogView.findViewById(R.id.qrCode_list);
        TextView dialogCancel = (TypefaceTextView) dialogView.findViewById(R.id.dialog_cancel);
        QRCodeAdapter adapter = new QRCodeAdapter(this.context, datas);
        listView.setAdapter(adapter);
        // The height is fixed at 250 dp only for more than five entries, after the list has been
        // laid out; shorter lists keep their natural height.
        listView.post(new Runnable() {
            @Override
            public void run() {
                listView.getHeight();
                if (datas.size() > 5) {
                    ViewGroup.LayoutParams para = listView.getLayoutParams();
                    para.height = DensityUtils.dp2px(BaseActivity.this.context, 250);
                    Logger3.i("xuuuuuuuuxxxxxxx", "============>" + DensityUtils.dp2px(BaseActivity.this.context, 250));
                    listView.setLayoutParams(para);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                String url = datas.get(position).getUrl();
                if (listener != null) {
                    listener.onUrlSelected(url);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Blocking dialog for an unavailable tenant: "404" shows the maintenance title and any other
     * code the tenant-missing title; the button ends the app. It reuses currentDialog and sizes it
     * to 75% of the screen width.
     */
    public void showTenantExpireDialog(String errorCode) {
        if (currentDialog == null) {
            currentDialog = new MaterialDialog.Builder(BaseActivity.this)
                    .customView(R.layout.close_app_custom_view2, false)
                    .cancelable(false)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
        } else {
            currentDialog.show();
        }
        if (currentDialog.getWindow() != null) {
            currentDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(com.galvovex.fangcheng.R.drawable.md_transparent));
            WindowManager.LayoutParams attributes = currentDialog.getWindow().getAttributes();
            attributes.width = (int) (readApp.screenWidth * 0.75);
            currentDialog.getWindow().setAttributes(attributes);
        }
        View view = currentDialog.getCustomView();
        if (view != null) {
            TextView tv_title = (TypefaceTextView) view.findViewById(R.id.tv_title);
            TextView tv_content = (TypefaceTextView) view.findViewById(R.id.tv_content);
            TextView tv_ok = (TypefaceTextView) view.findViewById(R.id.tv_ok);
            tv_title.setText("404".equals(errorCode) ? "系统更新维护中..." : "租户不存在");
            tv_content.setVisibility(View.GONE);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    StatisticsManager.getInstance().trackHomeEnd();
                    BaseActivity.this.finish();
                    getBaseApplication().exitApp();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        currentDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Moves the underline to the left title for position 0 and to the right one for any other
     * value. Both titles use one colour, white when the toolbar takes the theme colour and
     * dialogColor otherwise, so only the underline marks the selection.
     */
    public void switchTopBarTwoColumnUnderLine(int position) {
        if (left_title_line == null || right_title_line == null) return;

        int selectedTextColor = Color.WHITE;
        int unSelectedTextColor = Color.WHITE;
        if (!ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            selectedTextColor = dialogColor;
            unSelectedTextColor = dialogColor;
        }
        left_title_line.setVisibility(View.VISIBLE);
        if (position == 0) {
            left_title_line.setVisibility(View.VISIBLE);
            right_title_line.setVisibility(View.INVISIBLE);
            left_title_line.setBackgroundColor(selectedTextColor);
            tv_title.setTextColor(selectedTextColor);

            right_title_line.setBackgroundColor(unSelectedTextColor);
            tv_title_right.setTextColor(unSelectedTextColor);
        } else {
            left_title_line.setVisibility(View.INVISIBLE);
            right_title_line.setVisibility(View.VISIBLE);
            right_title_line.setBackgroundColor(selectedTextColor);
            tv_title.setTextColor(unSelectedTextColor);
            tv_title_right.setTextColor(selectedTextColor);

            left_title_line.setBackgroundColor(unSelectedTextColor);
        }
    }

    /**
     * Network callbacks forwarded from netStateListener; onNetDisConnect runs before any playing
     * audio is paused.
     */
    public abstract void onNetConnected(NetworkUtils.NetType type);

    public abstract void onNetDisConnect();

    /**
     * Replaces the cached account JSON that getAccountInfo reads.
     */
    public void updateAccountInfo(String objStr) {
        Logger3.e(activityName, activityName + "-baseActivity-update-");
        mCache.put("login", objStr);
    }

    /**
     * Receives 0 for a tap on the left title and 1 for the right one.
     */
    public interface TopBarTwoColumnListener {
        void onTabClick(int position);
    }

    /**
     * Receives the URL of the QR entry picked in showScanDialog.
     */
    public interface ScanQrListener {
        void onUrlSelected(String url);
    }

    /**
     * Receives true when privacy was accepted, false when refused or when there was no policy to
     * show.
     */
    public interface PrivacyClickListener {
        void onPrivacyResult(boolean b);
    }
}
