/*
 * Drives the settings screen: ButterKnife binds its rows and switches, initViews styles the
 * toolbar and picks which rows show from remote config, theme data and login state, and initData
 * loads each stored preference into its switch before attaching a listener that writes changes
 * back. Settings live in three stores, the inherited mCache, two SharedPreferences files and
 * SharedPrefUtils, and each switch reads and writes one fixed key. Row taps reach onClick, which
 * opens sub-screens, service web pages or MaterialDialog pickers. EventBus ties the steps
 * together: a clear-cache request is posted and handled off the main thread, and sticky events
 * refresh the speech-language and logout rows. Elder-mode changes rebuild the views in place,
 * while dark-mode changes relaunch the whole process.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import cn.eltetor.ServerConfig;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AppLogger;
import cn.eltetor.RequestCallback;
import cn.eltetor.ClickUtil;
import cn.eltetor.ColumnTagManager;
import cn.eltetor.ConfigManager;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.ImageCacheManager;
import cn.eltetor.LoginState;
import cn.eltetor.SettingMessageEvent;
import cn.eltetor.XiaoELoginManager;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.ConfigCallBackBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.ui.AccountCancelActivity;
import com.galvovex.fangcheng.home.ui.ScanActivity;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.galvovex.fangcheng.widget.SharedPrefUtils;
import com.galvovex.fangcheng.widget.materialdialogs.DialogAction;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.igexin.sdk.PushManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.youzan.androidsdk.YouzanSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.push_wiperswitch)
    SwitchCompat pushWiperswitch;
    @BindView(R.id.quiet_push_wiperswitch)
    SwitchCompat quiet_push_wiperswitch;
    @BindView(R.id.mysetting_clear_tv)
    TypefaceTextView mysettingClearTv;
    @BindView(R.id.fonstsize)
    TypefaceTextView fonstsize;
    @BindView(R.id.fontsizeset)
    TypefaceTextView fontsizeset;
    @BindView(R.id.setting_version)
    TextView settingVersion;
    /**
     * Snapshot of the formatted Glide photo-cache size; refreshCacheSize recomputes it, so callers
     * refresh it before putting it into mysettingClearTv.
     */
    private String cacheSizeText;
    @BindView(R.id.btn_setting_mine)
    RelativeLayout btnSettingMine;
    @BindView(R.id.btn_setting_fontsize)
    RelativeLayout btnSettingFontsize;
    @BindView(R.id.setting_version_update)
    TextView settingVersionUpdate;
    @BindView(R.id.view_is_new_version)
    View viewIsNewVersion;
    @BindView(R.id.btn_setting_update)
    RelativeLayout btnSettingUpdate;
    @BindView(R.id.btn_setting_clean)
    RelativeLayout btnSettingClean;
    @BindView(R.id.btn_setting_feedback)
    RelativeLayout btnSettingFeedback;
    @BindView(R.id.btn_setting_push)
    RelativeLayout btnSettingPush;
    @BindView(R.id.btn_setting_quiet_push)
    RelativeLayout btn_setting_quiet_push;
    @BindView(R.id.clientid)
    TextView clientid;
    @BindView(R.id.setting_net_ray)
    RelativeLayout rlSettingNet;
    @BindView(R.id.setting_net_sc)
    SwitchCompat scSettingNet;
    @BindView(R.id.setting_isautoplay_ray)
    RelativeLayout setting_isautoplay_ray;
    @BindView(R.id.setting_isautoplay_sc)
    SwitchCompat setting_isautoplay_sc;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.setting_isautoplay_smallvideo_sc)
    SwitchCompat setting_isautoplay_smallvideo_sc;
    @BindView(R.id.setting_download_ray)
    RelativeLayout setting_download_ray;
    @BindView(R.id.setting_download_sc)
    SwitchCompat setting_download_sc;
    @BindView(R.id.top_parent_layout)
    RelativeLayout top_parent_layout;
    @BindView(R.id.btn_older_layout)
    RelativeLayout btn_older_layout;
    @BindView(R.id.older_wiperswitch)
    SwitchCompat older_wiperswitch;
    @BindView(R.id.btn_user_layout)
    RelativeLayout btn_user_layout;
    @BindView(R.id.setting_logout_tv)
    TextView tvLogout;
    @BindView(R.id.setting_logout_cancellation)
    TypefaceTextViewInCircle setting_logout_cancellation;
    @BindView(R.id.btn_setting_scan)
    RelativeLayout rlScan;
    @BindView(R.id.title)
    TextView title;
    /**
     * Bound by a numeric id instead of an R.id constant; onClick has a case for the same number
     * that finishes the activity, so tapping this image closes the screen.
     */
    @BindView(2131297842)
    ImageView left_back;
    @BindView(R.id.btn_setting_protocol)
    RelativeLayout btn_setting_protocol;
    @BindView(R.id.btn_setting_privacy)
    RelativeLayout btn_setting_privacy;
    @BindView(R.id.btn_setting_person_info_gather)
    RelativeLayout btn_setting_person_info_gather;
    @BindView(R.id.btn_setting_sdk_info_gather)
    RelativeLayout btn_setting_sdk_info_gather;
    @BindView(R.id.btn_setting_permission)
    RelativeLayout btn_setting_permission;

    @BindView(R.id.rl_setting_tts) RelativeLayout rlSettingTTS;
    @BindView(R.id.rl_setting_dark) RelativeLayout rl_setting_dark;
    @BindView(R.id.dark_tv) TextView dark_tv;
    @BindView(R.id.rl_setting_speech)
    RelativeLayout rl_setting_speech;

    @BindView(R.id.speech_language)
    TypefaceTextView speech_language;

    private String tag = "SettingActivity";

    /**
     * These flags only seed each switch's first checked state in initData; the listeners write
     * straight to storage and do not update them again.
     */
    private boolean pushEnabled;

    private boolean quietPushEnabled;

    private boolean wifiLoadPic;

    private boolean autoPlayEnabled;

    /**
     * 0 when no dark-mode choice is cached, 1 when the cache holds "true", 2 for any other
     * non-blank value; it indexes both R.array.dark_mode_values and the picker's preselected item.
     */
    private int darkModeIndex;

    /**
     * Opened in initData ("readerMsg" and "checkStateMsg"); loadPreferences and setPushEnabled
     * dereference them, so both must be opened before either runs.
     */
    protected SharedPreferences appPrefs;
    private SharedPreferences checkStatePrefs;

    /**
     * The picker's chosen index is mapped through this list, so it must hold the same entries in
     * the same order as R.array.preference_values; initData fills it.
     */
    private ArrayList<String> fontSizeLabels = new ArrayList<>();

    /**
     * After initData, fontSize holds the stored size step 0..3; fontSizeIndex tracks the picker's
     * current selection and is the value saveFontSize persists.
     */
    private int fontSize = 0;
    String fontSizeLabel = "中";
    int fontSizeIndex = 0;
    /**
     * Empty until initUrls builds them from remote config; the protocol, privacy and
     * info-gathering rows open whatever is stored here.
     */
    private String protocolUrl = "";
    private String privacyUrl = "";
    private String infoGatherUrl = "";
    private String sdkInfoUrl = "";
    /**
     * Holds the most recent elder-mode confirmation dialog, so a repeated touch can dismiss the
     * old one first and the dialog's buttons can close it.
     */
    private AlertDialog olderDialog = null;
    /**
     * 函数名称 : getContentLayoutId
     * 功能描述 : 设置主体布局
     * 参数说明 : 无
     */
    @Override
    protected int getContentLayoutId() {
        // switchOlderMode chooses between this layout and getOlderLayoutId, depending on whether
        // elder mode is on.
        return R.layout.activity_setting;
    }

    @Override
    protected int getOlderLayoutId() {
        return R.layout.activity_setting_older;
    }

    /**
     * 函数名称 : initViews
     * 功能描述 : 初始化View
     * 参数说明 : 无
     */
    @Override
    protected void initViews() {
        // Runs on every initViews call, so an elder-mode switch, which calls initViews again,
        // records a second page event.
        StatisticsManager.getInstance().trackFounderEvent("settingPage", null);

        // When the configured toolbar background is the theme color, the toolbar and the
        // status-bar spacer share dialogColor and the status bar becomes transparent, so the
        // spacer has to take its height.
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg) == true) {
            view1.setBackgroundColor(dialogColor);
            top_parent_layout.setBackgroundColor(dialogColor);
            ScreenUtils.setTransparentStatusBar(this);
            // Sizing view1 to the status-bar height pushes the toolbar below the transparent
            // status bar instead of under it.
            int statusHeight = ScreenUtils.getStatusBarHeight(context);
            ViewGroup.LayoutParams viewParams = view1.getLayoutParams();
            viewParams.height = statusHeight;
            view1.setLayoutParams(viewParams);
        } else {
            // Color.parseColor throws IllegalArgumentException on a malformed config string; here
            // the toolbar keeps the configured color and the title and back icon are tinted with
            // dialogColor for contrast.
            top_parent_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            title.setTextColor(dialogColor);
            left_back.setColorFilter(dialogColor);
        }
        // A pure white toolbar switches the status bar to the light style so its icons stay
        // readable; any other color leaves the status bar as it is.
        if (Color.WHITE == Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            ScreenUtils.setLightStatusBar(this);
        }

        // Debug aid driven by config: shows the push SDK client id, or "clientid:null" when the id
        // is blank, for example before the SDK has been given one.
        if (readApp.configBean.FenceSetting.showGeTuiClientID == true) {
            String clientid = PushManager.getInstance().getClientid(context);
            this.clientid.setText(StringUtils.isBlank(clientid) ? "clientid:null" : clientid);
            this.clientid.setVisibility(View.VISIBLE);
        }
        ((GradientDrawable) viewIsNewVersion.getBackground()).setColor(dialogColor);

        // initViews can run again through switchOlderMode, and EventBus throws when one subscriber
        // registers twice, hence the guard; registering also delivers any pending sticky
        // LanguageEvent and OutEvent right away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Reads the explicit dark-mode choice that showDarkModeDialog stores; when the key is
        // absent or blank, darkModeIndex keeps its default of 0.
        String darkModeCache = mCache.getAsString("dark_mode_cache_custom_");
        //默认跟随系统模式
        if (!StringUtils.isBlank(darkModeCache)) {
            if ("true".equals(darkModeCache)) {
                darkModeIndex = 1;
            } else {
                darkModeIndex = 2;
            }
        }

        // The array index comes straight from darkModeIndex, so R.array.dark_mode_values needs at
        // least three entries, or index 2 throws ArrayIndexOutOfBoundsException.
        String darkModeArr[] = getResources().getStringArray(R.array.dark_mode_values);
        String showModeTv = darkModeArr[darkModeIndex];
        dark_tv.setText(showModeTv);

        // The dark-mode row appears only when all three hold: the theme's darkSwitch is "1", the
        // config flag is on and DeviceUtils.isAndroidQ() returns true; otherwise it keeps its
        // layout visibility.
        if ("1".equals(themeData.darkSwitch) && readApp.configBean.OverallSetting.openDarkModeSwitch && DeviceUtils.isAndroidQ()) {
            rl_setting_dark.setVisibility(View.VISIBLE);
        }

        //显示语音播报
        if ("1".equalsIgnoreCase(readApp.configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS)
                || "1".equalsIgnoreCase(readApp.configBean.DetailsSetting.isShowSpeechTSS)//详情页的语音朗读也放开单独的控制
        ) {
            // Either config flag set to "1" (case-insensitive) is enough to show the
            // text-to-speech row.
            rlSettingTTS.setVisibility(View.VISIBLE);
        } else {
            rlSettingTTS.setVisibility(View.GONE);
        }

        btnSettingMine.setVisibility(View.VISIBLE);
        // The scan row is always hidden here, so its onClick case is reachable only if another
        // path makes it visible.
        rlScan.setVisibility(View.GONE);
        // Logout and account-cancellation entries follow the static LoginState.isLogin flag;
        // loginout repeats the same rule when an OutEvent arrives.
        if (LoginState.isLogin){
            tvLogout.setVisibility(View.VISIBLE);
            setting_logout_cancellation.setVisibility(View.VISIBLE);
        }else {
            tvLogout.setVisibility(View.GONE);
            setting_logout_cancellation.setVisibility(View.GONE);
        }

        // Elder-mode entry is hidden only when themeData.elderMode is exactly "0"; any other
        // value, including null, shows it. onResume applies the same rule again.
        if ("0".equals(themeData.elderMode)) {
            btn_older_layout.setVisibility(View.GONE);
        } else {
            btn_older_layout.setVisibility(View.VISIBLE);
        }
        // The inner check repeats the outer one, so within this block the first branch is always
        // taken and the user row's top margin becomes DensityUtils.dp2px(context, 0).
        if (btn_older_layout.getVisibility() == View.VISIBLE){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btn_user_layout.getLayoutParams();
            int topMargin = 0;
            if (btn_older_layout.getVisibility() == View.VISIBLE){
                topMargin = 0;
            } else if (readApp.olderVersion){
                topMargin = 16;
            } else {
                topMargin = 5;
            }
            layoutParams.topMargin = DensityUtils.dp2px(context, topMargin);
            btn_user_layout.setLayoutParams(layoutParams);
        }

        // && binds tighter than ||, so the account row hides when the user is logged out, or when
        // logged in through another method while open_single_phone is false.
        if (!LoginState.isLogin || LoginState.isLoginOthers && !readApp.configBean.FenceSetting.open_single_phone) {
            btn_user_layout.setVisibility(View.GONE);
        }
        // Rounded background for the logout button: 15 px corners, filled and stroked (1 px) with
        // the same dialogColor.
        GradientDrawable shapeDrawable = new GradientDrawable();
        shapeDrawable.setCornerRadius(15);
        shapeDrawable.setColor(dialogColor);
        shapeDrawable.setStroke(1, dialogColor);
        tvLogout.setBackgroundDrawable(shapeDrawable);
        if (readApp.configBean.DetailsSetting.isOpenCommitDictation) {
            rl_setting_speech.setVisibility(View.VISIBLE);

            // Any cached value other than "zh_cn" or "en_us" (case-insensitive), empty and null
            // included, shows the Chinese label; because this runs after EventBus registration, it
            // overrides any label a sticky LanguageEvent set a moment earlier.
            String speechLanguage = mCache.getAsString("cache_speech_lanauage");

            if (!StringUtils.isEmpty(speechLanguage) && speechLanguage.equalsIgnoreCase("zh_cn") ) {
                speech_language.setText(getResources().getString(R.string.speech_setting_ch));
            } else if (!StringUtils.isEmpty(speechLanguage) && speechLanguage.equalsIgnoreCase("en_us") ) {
                speech_language.setText(getResources().getString(R.string.speech_setting_en));
            } else {
                speech_language.setText(getResources().getString(R.string.speech_setting_ch));
            }

        }else {
            rl_setting_speech.setVisibility(View.GONE);
        }
    }


    /**
     * 函数名称 : initData
     * 功能描述 : 初始化数据
     * 参数说明 : 无
     */
    @Override
    protected void initData() {
        // Both preference files must be opened before loadPreferences reads them.
        appPrefs = getSharedPreferences("readerMsg", MODE_PRIVATE);
        checkStatePrefs = getSharedPreferences("checkStateMsg", MODE_PRIVATE);
        loadPreferences();
        refreshCacheSize();
        initUrls();
        mysettingClearTv.setText(cacheSizeText);

        // Replaces the fontSize that loadPreferences just read, so the "detailFontSize" cache
        // entry wins; if it is missing, blank or the text "null", the config default applies. A
        // non-numeric value makes Integer.parseInt throw NumberFormatException.
        String detailFontSize = CacheManager.get(this).getAsString("detailFontSize");
        if (detailFontSize == null || "".equalsIgnoreCase(detailFontSize) || "null".equalsIgnoreCase(detailFontSize)) {
            fontSize = readApp.configBean.FenceSetting.font_size_normal_size;//默认
        } else {
            fontSize = Integer.parseInt(detailFontSize);
        }

        // Maps steps 0..3 to 小/中/大/超大 and the matching picker index; for example a cached "2"
        // shows 大 with fontSizeIndex 2. Any other step leaves the label text and fontSizeIndex
        // untouched.
        if (1 == fontSize) {
            fonstsize.setText("中");
            fontSizeIndex = 1;
        } else if (fontSize == 0) {
            fonstsize.setText("小");
            fontSizeIndex = 0;
        } else if (fontSize == 2) {
            fonstsize.setText("大");
            fontSizeIndex = 2;
        } else if (fontSize == 3) {
            fonstsize.setText("超大");
            fontSizeIndex = 3;
        }
        // Tints every switch with the inherited dialogColor; see setSwitchColor for the checked
        // and unchecked colors.
        setSwitchColor(pushWiperswitch, dialogColor);
        setSwitchColor(quiet_push_wiperswitch, dialogColor);
        setSwitchColor(scSettingNet, dialogColor);
        setSwitchColor(setting_isautoplay_sc, dialogColor);
        setSwitchColor(older_wiperswitch, dialogColor);
        setSwitchColor(setting_isautoplay_smallvideo_sc, dialogColor);
        setSwitchColor(setting_download_sc, dialogColor);

        //推送开关
        pushWiperswitch.setChecked(pushEnabled);
        pushWiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setPushEnabled(isChecked);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.push_setting));
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // Quiet push defaults to on: when the key is absent or holds anything but "true"/"false",
        // "true" is written back so later reads find an explicit value.
        String quietPush = mCache.getAsString("quitepush_cache_");
        if ("true".equals(quietPush)) {
            quietPushEnabled = true;
        } else if ("false".equals(quietPush)) {
            quietPushEnabled = false;
        } else {
            mCache.put("quitepush_cache_", "" + true);
            quietPushEnabled = true;
        }
        quiet_push_wiperswitch.setChecked(quietPushEnabled);
        quiet_push_wiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveQuietPush(isChecked);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_no_voice));
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // With no stored choice, the switch starts off, yet themeData.isWiFi and
        // readApp.isAgreeWifiLoadPic are both forced to true, and nothing is written to
        // "net_cache_" until the user toggles.
        String netCache = mCache.getAsString("net_cache_");
        if ("true".equals(netCache)) {
            wifiLoadPic = true;
        } else if ("false".equals(netCache)) {
            wifiLoadPic = false;
        } else {
            wifiLoadPic = false;
            themeData.isWiFi = true;
            readApp.isAgreeWifiLoadPic = true;
        }
        scSettingNet.setChecked(wifiLoadPic);
        scSettingNet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Persists the raw choice first, then setWifiLoadPic recomputes the runtime flags
                // from the current connection.
                mCache.put("net_cache_", "" + isChecked);
                setWifiLoadPic(isChecked);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_net));
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // Auto-play defaults to "true"; Boolean.valueOf is true only for "true" in any case, so
        // any other stored text reads as off.
        String strAutoPlayCache = SharedPrefUtils.getString(context,"isautoplay_cache_", "true");
        autoPlayEnabled = Boolean.valueOf(strAutoPlayCache);
        setting_isautoplay_sc.setChecked(autoPlayEnabled);
        setting_isautoplay_sc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                saveAutoPlay(isChecked);
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_isautoplay));
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // No default is given here; Boolean.valueOf(null) is false, so a missing key shows the
        // download switch as off.
        strAutoPlayCache = SharedPrefUtils.getString(context,"not_wifi_status_download_cache_");
        boolean changeStatus = Boolean.valueOf(strAutoPlayCache);
        setting_download_sc.setChecked(changeStatus);
        setting_download_sc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPrefUtils.putString(context,"not_wifi_status_download_cache_", "" + isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        //小视频自动播放功能配置

        boolean bAutoSettingResource = ReaderApplication.getInstace().configBean.DetailsSetting.smallVideoAuto;//小视频自动播放


        // A client choice, once stored, takes priority over the server's smallVideoAuto; only a
        // blank or missing key falls back to the server value. Any stored text other than "true"
        // counts as off.
        String cacheSmallVideoConfig = mCache.getAsString("isCustomSmallVideoAuto");
        if (StringUtils.isBlank(cacheSmallVideoConfig))//客户端如果没有设置，使用服务端的配置。如果客户端设置了以客户端为准
        {//没有设置过。使用服务端的配置
            setting_isautoplay_smallvideo_sc.setChecked(bAutoSettingResource);
        } else {
            if ("true".equals(cacheSmallVideoConfig)) {
                setting_isautoplay_smallvideo_sc.setChecked(true);
            } else {
                setting_isautoplay_smallvideo_sc.setChecked(false);
            }
        }
        setting_isautoplay_smallvideo_sc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writing the key here is what makes later launches ignore the server default.
                mCache.put("isCustomSmallVideoAuto", "" + isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // Set before the listeners are attached, so restoring the state does not call
        // switchOlderMode.
        older_wiperswitch.setChecked(readApp.olderVersion);
        // 点击长辈模式开关时先弹出确认框，由确认按钮切换开关
        older_wiperswitch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Consuming ACTION_UP stops the switch from toggling itself on tap; earlier touch
                // events still return false so the switch keeps its pressed feedback.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // Closes a dialog that is still showing before building a new one, so repeated
                    // touches never stack dialogs.
                    if (olderDialog != null && olderDialog.isShowing()) {
                        olderDialog.dismiss();
                    }
                    // Inflated without a parent because the AlertDialog becomes its host through
                    // setView.
                    View inflate = LayoutInflater.from(context).inflate(R.layout.setting_older_custom_view, null);
                    ImageView closeBtn = (ImageView) inflate.findViewById(R.id.close_btn);
                    ImageView topImg = (ImageView) inflate.findViewById(R.id.top_img);
                    Button start_older_btn = (Button) inflate.findViewById(R.id.start_older_btn);
                    TextView title = (TextView) inflate.findViewById(R.id.title);
                    // Title and button text depend on the current mode: with elder mode on they
                    // offer to turn it off, with it off they describe it and offer to turn it on.
                    if (readApp.olderVersion){
                        title.setText("关闭长辈模式后，将切回常规模式");
                    } else {
                        title.setText("大号字，大图标，操作简单，长辈的专属版本");
                    }

                    start_older_btn.setText((readApp.olderVersion?"关闭":"开启")+"长辈模式");
                    // When the app-wide grayscale flag is set, the header image is grayed to match
                    // the rest of the UI.
                    if (readApp.isOneKeyGray){
                        GrayscaleUtils.setGray(topImg);
                    }
                    // Button background is a DensityUtils.dp2px(context, 4) rounded shape filled
                    // with dialogColor.
                    start_older_btn.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context,4),dialogColor,true,0));

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setView(inflate);
                    // Not cancelable, so back presses and outside taps leave it open; only the
                    // close and confirm buttons dismiss it.
                    builder.setCancelable(false);
                    olderDialog = builder.create();
                    olderDialog.show();


                    closeBtn.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            if (olderDialog.isShowing()){
                                olderDialog.dismiss();
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                    start_older_btn.setOnClickListener(new View.OnClickListener() {
                        @SensorsDataInstrumented
                        @Override
                        public void onClick(View v) {
                            if (olderDialog.isShowing()){
                                olderDialog.dismiss();
                            }
                            // Flipping the switch programmatically fires the checked-change
                            // listener below, which calls switchOlderMode; the close button leaves
                            // the switch and the mode unchanged.
                            older_wiperswitch.setChecked(!readApp.olderVersion);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    return true;
                }
                return false;
            }
        });
        older_wiperswitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every actual state change, whether from the dialog or from any other setChecked
                // call, rebuilds the screen through switchOlderMode.
                switchOlderMode(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });

        // Appended on each initData call; indexes 0..3 must stay aligned with the picker items and
        // the 0..3 steps above.
        fontSizeLabels.add("小");
        fontSizeLabels.add("中");
        fontSizeLabels.add("大");
        fontSizeLabels.add("超大");
        settingVersionUpdate.setText("V" + readApp.appVersionName);
        // The red "new version" dot shows only when the cache holds "true" (case-insensitive);
        // checkForUpdate hides it again after a successful check.
        String isNewVersionCache = mCache.getAsString("update_is_new_version");
        viewIsNewVersion.setVisibility(StringUtils.isEmpty(isNewVersionCache) || !("true".equalsIgnoreCase(isNewVersionCache)) ? View.GONE : View.VISIBLE);
    }

    /**
     * BACKGROUND mode: because showClearCacheDialog posts from the main thread, EventBus delivers
     * this on a background thread, so file deletion stays off the UI thread and any view work has
     * to go through runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void clearCacheEvent(SettingMessageEvent settingMessageEvent) {
        // Type 1 is the clear request that showClearCacheDialog posts.
        if (settingMessageEvent.type == 1) {
            ImageCacheManager.getInstance(getApplicationContext()).clearCache();

            // Also removes the temporary folder of shared images under StoragePaths.rootPath, but
            // only if it exists.
            File fileDir = new File(StoragePaths.rootPath + "/share_image/");//分享临时文件
            if (fileDir.exists()) {
                StoragePaths.deleteDir(fileDir);
            }
            // The login value, user id and splash-tag flag are read before mCache.clear() wipes
            // them, so the session stays intact after the clear.
            String login = mCache.getAsString("login");
            String user_id = mCache.getAsString("user_id");
            boolean hasSplashTagPage = ColumnTagManager.getInstance().hasSplashTagPage(LoginState.isLogin);
            mCache.clear();
            // The login value is restored only while logged in and non-empty, whereas user_id is
            // written back in every case, even when it was null.
            if (LoginState.isLogin && !StringUtils.isEmpty(login)) {
                mCache.put("login", login);
            }
            mCache.put("user_id", user_id);
            // Splash-tag data is cleared only when it existed before the clear, using the flag
            // captured above.
            if (hasSplashTagPage) {
                ColumnTagManager.getInstance().clearSplashTagPage(LoginState.isLogin);
            }
        }
        // Toast and size label must be updated on the main thread; the null check covers the case
        // where the views are no longer bound.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(getResources().getString(R.string.setting_clear_cache_success));
                refreshCacheSize();
                if (mysettingClearTv != null)
                    mysettingClearTv.setText(cacheSizeText);
            }
        });
    }


    private void refreshCacheSize() {
        // Measures only Glide's photo cache directory, so the size shown reflects that folder
        // alone, not everything the clear removes.
        cacheSizeText = StoragePaths.formatSize(StoragePaths.getFolderSize(Glide.getPhotoCacheDir(context)));
    }

    /**
     * This screen reads no launch arguments.
     */
    @Override
    protected void parseArguments(Bundle bundle) {
    }


    /**
     * Protocol, privacy and SDK-list pages are fixed file names under readApp.configUrl.
     */
    private void initUrls() {
        protocolUrl = readApp.configUrl + "/protocol.html";
        privacyUrl = readApp.configUrl + "/privacy.html";
        HashMap<String, String> requestParams = ApiUrls.buildCommonParams();
        // Built from the server base URL, a fixed path segment, then the uid and deviceID from the
        // common request params; for example, with open_location_permission true the URL ends in
        // "?showLocation=1", otherwise "?showLocation=0".
        infoGatherUrl = (ServerConfig.getInstance().getBaseUrl() + "/") + "userInfoCollecList/" + "your_site_code" + "/" + requestParams.get("uid") + "/" + requestParams.get("deviceID") + "?showLocation=" + (readApp.configBean.OverallSetting.open_location_permission ? "1" : "0");
        sdkInfoUrl = readApp.configUrl + "/sharedList.html";
    }


    /**
     * 函数名称 : getPageTitle2
     * 功能描述 : 获取Title名称
     * 参数说明 : 无
     */
    @Override
    protected boolean isToolbarEnabled() {
        // Toolbar, navigation-bar, theme and swipe-back hooks that BaseActivity queries; this
        // screen keeps the toolbar, leaves the navigation bar visible and allows swipe-back.
        return true;
    }

    @Override
    protected String getPageTitle2() {
        return getResources().getString(R.string.setting_title);
    }



    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getDarkThemeId() {
        // Theme pair that BaseActivity chooses between according to dark mode.
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    protected boolean isApplyStatusBarColor() {
        return true;
    }

    protected boolean isApplyThemeColor() {
        return true;
    }


    /**
     * 函数名称 : loadPreferences
     * 功能描述 : SharedPreferences加载数据
     * 参数说明 : 无
     */
    private void loadPreferences() {
        // Defaults when a key is absent: font size 0 and push enabled.
        fontSize = appPrefs.getInt("contentViewFontSize", 0);
        pushEnabled = checkStatePrefs.getBoolean("pushState", true);
    }

    /**
     * Stores a zoom value in fontSize derived from fontSizeZoomRange (for 小 it becomes -2 times
     * the range, for 超大 3 times), sets the label text, then saves fontSizeIndex rather than
     * fontSize; an unknown label falls back to 中.
     */
    private void updateFontSizeText() {
        // Looks the label up again by id rather than through the bound field.
        TextView tx = (TextView) findViewById(R.id.fonstsize);
        if ("小".equals(fontSizeLabel)) {
            fontSize = -NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 2;
            tx.setText("小");
        } else if ("中".equals(fontSizeLabel)) {
            fontSize = 0;
            tx.setText("中");
        } else if ("大".equals(fontSizeLabel)) {
            fontSize = NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 2;
            tx.setText("大");
        } else if ("超大".equals(fontSizeLabel)) {
            fontSize = NewsDetailService.NewsDetailActivity.fontSizeZoomRange * 3;
            tx.setText("超大");
        } else {
            fontSize = 0;
            tx.setText("中");
        }
        saveFontSize(fontSizeIndex);
    }

    private void saveFontSize(int fontSizeIndex) {
        CacheManager.get(this).put("detailFontSize", "" + fontSizeIndex);
    }

    private void showFontSizeDialog() {
        // Debug log of the label list, current index and label.
        AppLogger.d("setFontSize : ", fontSizeLabels.toString() + ":" + fontSizeIndex + fontSizeLabel);
        new MaterialDialog.Builder(this).title(getResources().getString(R.string.setting_font_size))
                .items(R.array.preference_values)
                .widgetColor(dialogColor)
                .itemsCallbackSingleChoice(fontSizeIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        // Index and label update before updateFontSizeText, which reads
                        // fontSizeLabel and saves fontSizeIndex, so this order matters.
                        fontSizeIndex = which;
                        fontSizeLabel = fontSizeLabels.get(which);
                        AppLogger.i(activityName, activityName + "-fontsize-" + fontSizeLabel);
                        updateFontSizeText();
                        return true;
                    }
                })
                .positiveText(getResources().getString(R.string.base_sure))
                .positiveColor(dialogColor)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }

    private void checkForUpdate() {
        // Does nothing while a new-version download is already running.
        if (readApp.is_downloading_newversion) {
            return;
        }
        // Resets the config loader's retry counter so this manual check gets a full set of
        // retries.
        ConfigManager.getInstance().configRetryCount = 0;
        ConfigManager.getInstance().loadConfig(new RequestCallback<ConfigCallBackBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(ConfigCallBackBean result) {
                ToastUtils.show(getResources().getString(R.string.setting_update_error));
            }

            @Override
            public void onSuccess(ConfigCallBackBean result) {
                try {
                    boolean showTipDialog = true;
                    // checkUpdate comes from BaseActivity; true asks it to show its tip dialog,
                    // and a false result means no newer version, which shows a toast.
                    boolean isCheckUpdateSuccess = checkUpdate(showTipDialog);
                    if (!isCheckUpdateSuccess) {
                        ToastUtils.show("没有新版本");
                    }
                    // The red dot is hidden after any successful check, whether or not an update
                    // was found.
                    viewIsNewVersion.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while handling the result reuses the failure path and shows
                    // the update-error toast.
                    onFail(null);
                }
            }
        });
    }


    /**
     * Sticky and MAIN: the most recent LanguageEvent is delivered as soon as the activity
     * registers and later ones on the UI thread; the mapping matches the one in initViews, with
     * Chinese as the fallback.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void changeSpeechLanguage(EventMessages.LanguageEvent event) {
        if (!StringUtils.isEmpty(event.language) && event.language.equalsIgnoreCase("zh_cn") ) {
            speech_language.setText(getResources().getString(R.string.speech_setting_ch));
        } else if (!StringUtils.isEmpty(event.language) && event.language.equalsIgnoreCase("en_us") ) {
            speech_language.setText(getResources().getString(R.string.speech_setting_en));
        } else {
            speech_language.setText(getResources().getString(R.string.speech_setting_ch));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(EventMessages.OutEvent event) {
        if (LoginState.isLogin) {
            tvLogout.setVisibility(View.VISIBLE);
            setting_logout_cancellation.setVisibility(View.VISIBLE);
        } else {
            tvLogout.setVisibility(View.GONE);
            setting_logout_cancellation.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initViews; without it EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void showClearCacheDialog() {
        new MaterialDialog.Builder(this).content(getResources().getString(R.string.setting_clear_cache))
                .negativeText(getResources().getString(R.string.cancel))
                .negativeColor(dialogColor)
                .positiveText(getResources().getString(R.string.base_sure))
                .positiveColor(dialogColor)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Clearing is not done here; the request is posted as SettingMessageEvent
                        // type 1 and handled by clearCacheEvent off the main thread.
                        EventBus.getDefault().post(new SettingMessageEvent(1, SettingActivity.this.getResources().getString(R.string.setting_clear_cache1)));
                    }
                })
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }

    private void showDarkModeDialog() {
        new MaterialDialog.Builder(this).title("模式选择")
                .items(R.array.dark_mode_values)
                .widgetColor(dialogColor)
                .itemsCallbackSingleChoice(darkModeIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {

                        // Picking the current mode again changes nothing and just closes the
                        // choice.
                        if (which != darkModeIndex) {
                            dark_tv.setText(text);
                            darkModeIndex = which;
                            // When readApp.onKeyDown is set, isDarkMode is cleared before the
                            // restart checks below, so those comparisons see a non-dark previous
                            // state.
                            if (readApp.onKeyDown) {
                                readApp.isDarkMode = false; // 通过切页面重走代码逻辑来改变模式
                            }

                            // The stored theme color is read here; the follow-system and normal
                            // branches only apply colors when it is non-null.
                            String cache = mCache.getAsString("cache_config_theme_color");

                            boolean isNeedRestart = false;
                            // The choice is found by comparing the picked text to string
                            // resources, not by index. Dark mode restarts only when the app is not
                            // already dark, stores "true" and prefers the server's darkThemeColor,
                            // falling back to the local config color when that is blank.
                            if (text.toString().equals(getResources().getString(R.string.dark_mode_tv))) {
                                isNeedRestart = !readApp.isDarkMode;//之前不是夜间，选中夜间。进行重启
                                mCache.put("dark_mode_cache_custom_", "true");
                                if (readApp.configresponse != null && readApp.configresponse.theme != null) {
                                    if (!(StringUtils.isBlank(readApp.configresponse.theme.darkThemeColor))) {
                                        themeData.themeColor = readApp.configresponse.theme.darkThemeColor;
                                    } else {
                                        /**
                                         由本地配置文件来确定
                                         */
                                        themeData.themeColor = readApp.configBean.OverallSetting.theme_color_dark;
                                    }
                                }
                            }
                            else if(text.toString().equals(getResources().getString(R.string.follow_system_mode_tv)))
                            {
                                // Follow-system restarts when the system's dark state differs from
                                // the app's current one, for example system dark while the app is
                                // light; removing the key puts initViews back to index 0.
                                boolean nowNightMode = AppUtils.isSystemDarkMode(context);
                                isNeedRestart = (nowNightMode != readApp.isDarkMode);//新旧补位，进行重启
                                mCache.remove("dark_mode_cache_custom_");
                                if(nowNightMode)
                                {

                                    if (readApp.configresponse != null && readApp.configresponse.theme != null) {
                                        themeData.themeColor = readApp.configresponse.theme.darkThemeColor;
                                    }
                                }else
                                {
                                    // With the system light, the cached theme color is restored
                                    // when one exists; with it dark, the server dark color is used
                                    // when a server theme exists.
                                    if (cache != null) {//常规，夜间，自动三种模式切换，只用重启一个。
                                        themeData.themeColor = cache;
                                    }
                                }

                            }
                            else {

                                // The remaining choice is normal mode: it restarts only when the
                                // app is currently dark and stores "false", which initViews reads
                                // as index 2.
                                isNeedRestart = (readApp.isDarkMode);//之前是夜间，选中常规。进行重启
                                mCache.put("dark_mode_cache_custom_", "false");
                                if (cache != null) {//常规，夜间，自动三种模式切换，只用重启一个。
                                    themeData.themeColor = readApp.normalThemeColor;
                                }


                            }

                            if (isNeedRestart) {
                                // The update-flag key is written, read back and then reset to
                                // empty, so it ends up empty once this block finishes.
                                mCache.put("dark_mode_cache_custom_update_flag", "true");
                                mCache.getAsString("dark_mode_cache_custom_update_flag");
                                mCache.put("dark_mode_cache_custom_update_flag", "");


                                // Uncancelable loading dialog with no window background, its text
                                // and spinner tinted with dialogColor; the tint-list setters need
                                // API 21, hence the version check.
                                MaterialDialog loadingDialog = new MaterialDialog.Builder(context).customView(R.layout.loading_dialog_layout, false).show();
                                loadingDialog.getWindow().getDecorView().setBackground(null);
                                loadingDialog.setCanceledOnTouchOutside(false);
                                loadingDialog.setCancelable(false);
                                ProgressBar progressBar = loadingDialog.findViewById(R.id.progress);
                                TextView textView = loadingDialog.findViewById(R.id.tv);
                                textView.setTextColor(dialogColor);
                                ColorStateList colorStateList = ColorStateList.valueOf(dialogColor);
                                if (DeviceUtils.isLollipopOrAbove()) {
                                    progressBar.setIndeterminateTintList(colorStateList);
                                    progressBar.setIndeterminateTintMode(PorterDuff.Mode.SRC_ATOP);
                                }
                                // 延迟一秒后重启应用以应用新的模式
                                getWindow().peekDecorView().postDelayed(() -> {
                                    if (context != null && loadingDialog != null && !isFinishing() && !isDestroyed()) { // Check if Activity is still active
                                        loadingDialog.dismiss();
                                        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        context.startActivity(intent);
                                        android.os.Process.killProcess(android.os.Process.myPid());
                                        System.exit(0); // Ensure the app fully exits
                                    }
                                }, 1000);
                            }
                            return true;
                        }
                        return true;
                    }
                })
                .positiveText(getResources().getString(R.string.base_sure))
                .positiveColor(dialogColor)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }


    @Override
    @OnClick({2131296709, 2131296715, 2131296707, 2131296708, 2131296710, 2131296720, 2131298793, 2131296718,
            2131299007, 2131298792, 2131298791, 2131297842, 2131296734, 2131296711, 2131296712, 2131296719, 2131296714,
            2131296713, 2131299006})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A rapid repeat tap is still reported to SensorsDataAutoTrackHelper but opens nothing.
        if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Intent intent = null;
           switch (view.getId()) {
            case R.id.btn_setting_scan:
                {
                    // Asks for CAMERA through BaseActivity's permission dialog; when granted it
                    // opens ScanActivity and records the scan click, and when refused
                    // onPermissionsGoSetting shows the same message.
                    String msg = context.getResources().getString(R.string.camera_can);
                    showPermissionDialog(msg, new RequestCallback<Boolean>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onFail(Boolean result) {
                            onPermissionsGoSetting(msg);
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            Intent scanIntent = new Intent(SettingActivity.this, ScanActivity.class);
                            SettingActivity.this.startActivity(scanIntent);
                            AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan);
                        }
                    }, new String[]{Manifest.permission.CAMERA});
                }
                break;
            case R.id.btn_user_layout:
                // Logged-in users with account info go to UserSafetyActivity; everyone else gets a
                // OneKeyLoginHelper created for this activity.
                if (LoginState.isLogin && getAccountInfo() != null) {
                    intent = new Intent();
                    intent.setClass(this, UserSafetyActivity.class);
                    startActivity(intent);
                } else {
                    new OneKeyLoginHelper(this, context, null);
                }
                break;
            case R.id.btn_setting_feedback:
                // Feedback screen opens with an empty Bundle.
                intent = new Intent(this, FeedBackActivity.class);
                Bundle b = new Bundle();
                intent.putExtras(b);
                startActivity(intent);
                // Every analytics call in this switch uses the category "setting_use" and the
                // event "setting_use_click", with the row's label as the name.
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.voice_replay));
                break;

            case R.id.btn_setting_clean:
                showClearCacheDialog();
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_clear_cache1));
                break;

            case R.id.btn_setting_update:
                checkForUpdate();
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.check_update));
                break;
            case R.id.btn_setting_mine:
                startActivity(new Intent(this, AboutActivity.class));
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.member_about_us));



                break;
            case R.id.rl_setting_speech:
                startActivity(new Intent(this, SpeechSettingsActivity.class));
                break;
            case R.id.rl_setting_dark:
                showDarkModeDialog();
                break;
            case R.id.rl_setting_tts:
                startActivity(new Intent(this, TtsSettingActivity.class));
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.tts_text_setting_title));
                break;

            case R.id.btn_setting_fontsize:
                showFontSizeDialog();
                AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.setting_font_size));
                break;

            case R.id.setting_logout_tv:
                // Logout asks for confirmation first. When is_need_login_into_app is false, it
                // clears login data, posts sticky RefreshEvent and OutEvent, logs out of YouzanSDK
                // if privacy is agreed and its init switch is on, and finishes; otherwise a second
                // confirmation leads to exitApp.
                new MaterialDialog.Builder(context).content(getResources().getString(R.string.login_exit))
                        .positiveText(getString(R.string.base_sure))
                        .positiveColor(dialogColor)
                        .negativeText(getString(R.string.base_cancle))
                        .negativeColor(dialogColor)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Runs for both paths, before the config check picks between
                                // finishing this screen and exiting the app.
                                XiaoELoginManager.loginWithCachedToken("", null);
                                StatisticsTracker.getInstance().trackLogin(2);
                                if(!readApp.configBean.UserCenterSetting.is_need_login_into_app){
                                    ReaderApplication.getInstace().LoginOutClearCacheData(SettingActivity.this);
                                    EventBus.getDefault().postSticky(new EventMessages.RefreshEvent(true));
                                    EventBus.getDefault().postSticky(new EventMessages.OutEvent("LoginOut"));
                                    //有赞开关
                                    if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                                        YouzanSDK.userLogout(context);
                                    }
                                    tvLogout.setVisibility(View.GONE);
                                    finish();
                                }else{
                                    // Because the app requires login in this case, the second
                                    // dialog ends the whole app through exitApp rather than just
                                    // closing this screen.
                                    new MaterialDialog.Builder(context).content(getResources().getString(R.string.logout_tips))
                                            .positiveText(getString(R.string.base_sure))
                                            .positiveColor(dialogColor)
                                            .negativeText(getString(R.string.base_cancle))
                                            .negativeColor(dialogColor)
                                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                    StatisticsManager.getInstance().trackHomeEnd();
                                                    ReaderApplication.getInstace().LoginOutClearCacheData(SettingActivity.this);
                                                    EventBus.getDefault().postSticky(new EventMessages.RefreshEvent(true));
                                                    EventBus.getDefault().postSticky(new EventMessages.OutEvent("LoginOut"));
                                                    //有赞开关
                                                    if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                                                        YouzanSDK.userLogout(context);
                                                    }
                                                    tvLogout.setVisibility(View.GONE);
                                                    getBaseApplication().exitApp();
                                                }
                                            })
                                            .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()) .show();
                                }

                            }
                        }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                break;
            case R.id.setting_logout_cancellation:
                //注销账号
                intent = new Intent(this, AccountCancelActivity.class);
                b = new Bundle();
                b.putString("web_url", ServerConfig.getInstance().getBaseUrl() + "/");
                b.putString("web_title", "注销账号");
                b.putBoolean("isAccountCancel",true);
                intent.putExtras(b);
                startActivity(intent);
                break;
            // Same literal id that left_back is bound to; tapping it closes the screen.
            case 2131297842:
                finish();
                break;
            case R.id.btn_setting_protocol:
                {
                    // Each service page gets its URL, a resource title and isShowShare false, and
                    // opens through NavigationHelper.openServiceWebView.
                    b = new Bundle();
                    b.putString("url", protocolUrl);
                    b.putString("columnName", this.getResources().getString(R.string.user_rule));
                    b.putBoolean("isShowShare", false);
                    NavigationHelper.openServiceWebView(context, b);
                }
                break;
            case R.id.btn_setting_privacy:
                {
                    b = new Bundle();
                    b.putString("url", privacyUrl);
                    b.putString("columnName", this.getResources().getString(R.string.privacy_title_nor));
                    b.putBoolean("isShowShare", false);
                    NavigationHelper.openServiceWebView(context, b);
                }
                break;
             case R.id.btn_setting_permission:
                 {
                     // The permission row opens PrivacyListActivity.
                     Intent in = new Intent();
                     in.setClass(context, PrivacyListActivity.class);
                     startActivity(in);
                 }

                 break;

            case R.id.btn_setting_person_info_gather:
                {
                    b = new Bundle();
                    b.putString("url", infoGatherUrl);
                    b.putString("columnName", this.getResources().getString(R.string.btn_setting_persion_info_gather));
                    b.putBoolean("isShowShare", false);
                    NavigationHelper.openServiceWebView(context, b);
                }
                break;
            case R.id.btn_setting_sdk_info_gather:
                {
                    b = new Bundle();
                    b.putString("url", sdkInfoUrl);
                    b.putString("columnName", this.getResources().getString(R.string.btn_setting_sdk_info_gather));
                    b.putBoolean("isShowShare", false);
                    NavigationHelper.openServiceWebView(context, b);
                }
               break;
            default:
                break;
        }
        // Every tap that passes the fast-click check is reported once here, whichever case ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    public void setSwitchColor(SwitchCompat v, int color) {

        // 选择按钮的样式
        DrawableCompat.setTintList(v.getThumbDrawable(), new ColorStateList(new int[][]{{android.R.attr.state_checked}, new int[]{}},
                new int[]{color, 0xFFF1F1F1}));
        // Unchecked tracks use gray_999999 in dark mode and the semi-transparent 0x4D2F2F2F
        // otherwise; checked tracks take the given color.
        DrawableCompat.setTintList(v.getTrackDrawable(),
                new ColorStateList(new int[][]{{android.R.attr.state_checked}, new int[]{}},
                        new int[]{color, readApp.isDarkMode ? getResources().getColor(R.color.gray_999999) : 0x4D2F2F2F}));
    }

    /**
     * Stores the literal text "true" or "false", the format initData's quiet-push check expects.
     */
    protected void saveQuietPush(boolean isCheck) {
        if (isCheck) {
            mCache.put("quitepush_cache_", "true");
        } else {
            mCache.put("quitepush_cache_", "false");
        }
    }

    protected void saveAutoPlay(boolean isCheck) {
        // Persists as text for SharedPrefUtils, then posts a sticky EventMessages with code 630
        // and a status text, so subscribers registered later still receive the latest choice.
        SharedPrefUtils.putString(context,"isautoplay_cache_", "" + isCheck);
        EventBus.getDefault().postSticky(new EventMessages(630,"" + (isCheck ? "开启自动播放" : "关闭自动播放")));
    }

    /**
     * 根据开关状态更新图片加载的网络设置
     *
     * @param isChecked 是否选中
     */
    protected void setWifiLoadPic(boolean isChecked) {
        // Both branches end with the two runtime flags equal to whether the device is on WiFi
        // right now; the checked branch also treats a null network type as not WiFi.
        if (!isChecked) {
            themeData.isWiFi = NetworkUtils.isWifi(context);
            readApp.isAgreeWifiLoadPic = themeData.isWiFi;
        } else {
            NetworkUtils.NetType type = NetworkUtils.getNetworkType(context);
            boolean isWifi = type != null && NetworkUtils.NetType.WIFI == type;
            themeData.isWiFi = isWifi;
            readApp.isAgreeWifiLoadPic = isWifi;
        }
    }

    /**
     * 函数名称 : switchOlderMode
     * 功能描述 : 切换长辈模式并重新加载界面
     * 参数说明 : isCheck CheckBox是否选择
     */
    protected void switchOlderMode(boolean isCheck) {
        // Toast layout and position change first, so later toasts use the layout for the new mode,
        // shown 100 dp above the bottom.
        ToastUtils.setView(isCheck ? R.layout.older_toast_layout : R.layout.normal_toast_layout);
        ToastUtils.setGravity(Gravity.BOTTOM, 0, DensityUtils.dp2px(this, 100.f)); //Gravity，xOffset，yOffset

        // Persists the mode, updates the shared flag and posts a sticky OlderVersionEvent so
        // screens that register later also see the change.
        mCache.put("olderVersion", isCheck + "");
        readApp.olderVersion = isCheck;
        EventBus.getDefault().postSticky(new EventMessages.OlderVersionEvent(isCheck));

        // Inflates the layout for the new mode and runs initViews and initData again to rebuild
        // the screen; the guard in initViews stops a second EventBus registration.
        setContentView(isCheck?getOlderLayoutId():getContentLayoutId());
        initViews();
        initData();
    }

    /**
     * 推送开关
     *
     * @param isChecked 是否选中
     */
    protected void setPushEnabled(boolean isChecked) {
        SharedPreferences.Editor editor = checkStatePrefs.edit();
        editor.putBoolean("pushState", isChecked);
        // apply() writes asynchronously; the stored value is what loadPreferences reads the next
        // time the screen opens.
        editor.apply();

        //同意协议之前，不进行推送的相关操作
        if (readApp.isAgreePrivacy && readApp.isInitedSDK_GeTui) {
            if (isChecked) {
                PushManager.getInstance().initialize(getApplicationContext());
                PushManager.getInstance().turnOnPush(getApplicationContext());
            } else {
                PushManager.getInstance().turnOffPush(getApplicationContext());
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the elder-mode row rule from initViews, because themeData.elderMode can
        // change while this screen is in the background.
        if(themeData != null && btn_older_layout != null){
            btn_older_layout.setVisibility("0".equals(themeData.elderMode) ? View.GONE : View.VISIBLE);
        }
    }

}
