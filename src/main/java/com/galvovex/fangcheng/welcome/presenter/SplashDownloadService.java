/*
 * Loads the app's outline config at startup on a background IntentService and reports the outcome
 * to the splash presenter through a ResultReceiver passed in the start intent. onCreate caches the
 * application, its context and a CacheManager. onHandleIntent loads the config through
 * ConfigManager when the network is available and from the cached config string otherwise. On the
 * online path, applyConfig copies theme fields onto the application's ThemeData. Both paths call
 * storeConfig, which copies server addresses and privacy and close-app texts into the application.
 * Each shown path ends in one send of a bundle whose "DownloadProgress" int carries the status,
 * always with RESULT_CODE.
 */
package com.galvovex.fangcheng.welcome.presenter;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import cn.eltetor.ConfigManager;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.ConfigCallBackBean;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;

public class SplashDownloadService extends IntentService {
    private static final String TAG = "SplashDownloadService";

    /**
     * Status values placed under the "DownloadProgress" key. SplashPresenterImpl compares against
     * these same constants, so both sides must keep using them.
     */
    public final static int STATUS_LOADING = 201;
    public final static int STATUS_CONFIG_READY = 202;

    public final static int STATUS_COLUMN_READY = 204;
    public final static int STATUS_NET_ERROR = 205;
    public final static int STATUS_ERROR = 206;
    public final static int STATUS_CLOSE_APP = 207;
    /**
     * Result code used on every send. The receiver ignores status values arriving with any other
     * code.
     */
    public final static int RESULT_CODE = 8344;

    private ReaderApplication application = null;
    private Context context;

    /**
     * Set from each incoming intent in onHandleIntent. Every status send goes through it, so it
     * must be assigned before any result is sent.
     */
    private ResultReceiver receiver = null;

    /**
     * Created in onCreate and used to persist the "olderVersion" flag.
     */
    public CacheManager cache;

    private long startTime = 0;
    private long endTime = 0;

    public SplashDownloadService() {
        // IntentService handles queued intents one at a time on a worker thread named by this
        // string.
        super("SplashDownloadService");
    }

    /**
     * A null response or missing theme sends STATUS_ERROR. Otherwise theme fields are copied onto
     * ThemeData, the config is stored, and either STATUS_CLOSE_APP or STATUS_CONFIG_READY is sent.
     */
    private void applyConfig(final ConfigResponse configResponse) {
        if (configResponse != null && configResponse.theme != null) {
            ThemeData themeData = (ThemeData) getApplication();

            // An empty server theme color falls back to the theme_color from the application's
            // overall settings.
            if (StringUtils.isEmpty(configResponse.theme.themeColor)) {
                themeData.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
            } else {
                themeData.themeColor = configResponse.theme.themeColor;
            }

            int themeGray = configResponse.theme.themeGray;
            themeData.themeGray = themeGray;
            // A themeGray of 0 together with an empty theme color becomes 2. A themeGray of 0 with
            // a non-empty color stays 0, and any other value is kept as sent.
            if (themeGray == 0 && StringUtils.isEmpty(configResponse.theme.themeColor)) {
                themeData.themeGray = 2;
            }
            themeData.themTopBg = configResponse.theme.themTopBg;
            themeData.isHideAllReadCount = configResponse.theme.isHideAllReadCount;
            themeData.isHideAllPublishDate = configResponse.theme.isHideAllPublishDate;
            themeData.isHideContributeReadCount = configResponse.theme.isHideContributeReadCount;
            themeData.isHideContributeDisucssCount = configResponse.theme.isHideContributeDisucssCount;
            themeData.isHideContributePraiseCount = configResponse.theme.isHideContributePraiseCount;
            themeData.placeholderImg = configResponse.theme.placeholderImg;
            themeData.placeVoice = configResponse.theme.placeVoice;
            themeData.placeVideo = configResponse.theme.placeVideo;
            themeData.elderMode = configResponse.theme.elderMode;
            themeData.ipSwitch = configResponse.theme.ipSwitch;
            themeData.interestLabelCheck = configResponse.theme.interestLabelCheck;
            themeData.darkSwitch = configResponse.theme.darkSwitch;
            themeData.closeDiscuss = configResponse.theme.closeDiscuss;
            themeData.rememberAppShareLocation = configResponse.theme.rememberAppShareLocation;

            // Keeps the whole response reachable from the application object as well as the
            // individual fields.
            themeData.configResponse = configResponse;

            // Only elderMode "0" changes anything: it clears the older-version flag both in the
            // persistent cache and in memory. Other values leave the previous state as it was.
            if ("0".equals(themeData.elderMode)) {
                cache.put("olderVersion", "false");
                ReaderApplication.getInstace().olderVersion = false;
            }

            // The config is stored before the result is sent, so application fields are already
            // filled when the presenter reacts.
            storeConfig(configResponse);

            Bundle resultData = new Bundle();
            // closeApp "1", in any letter case, sends STATUS_CLOSE_APP without the response. Any
            // other value sends STATUS_CONFIG_READY with the response serialized into the bundle.
            if ("1".equalsIgnoreCase(configResponse.closeApp)) {
                resultData.putInt("DownloadProgress", STATUS_CLOSE_APP);
                receiver.send(RESULT_CODE, resultData);//发送请求结果
            } else {
                resultData.putInt("DownloadProgress", STATUS_CONFIG_READY);
                //bundle传递数据
                resultData.putSerializable("configResponse", configResponse);
                //receiver传递数据到SplashPresenterImpl
                receiver.send(RESULT_CODE, resultData);//发送请求结果
            }
        } else {
            Bundle resultData = new Bundle();
            resultData.putInt("DownloadProgress", STATUS_ERROR);
            receiver.send(RESULT_CODE, resultData);//发送请求结果
        }
    }

    /**
     * Reads the "cache_config" string from ConfigManager's cache and parses it. A missing or empty
     * string, or a parse that yields null, sends STATUS_ERROR. This path calls storeConfig but not
     * applyConfig, so ThemeData is not updated and closeApp is not checked.
     */
    public void loadOfflineConfig() {
        Logger3.e(TAG, "离线模式");
        String configStr = ConfigManager.getInstance().appCache.getAsString("cache_config");
        ConfigResponse result = null;
        if (configStr != null && configStr.length() > 0) {
            result = ConfigResponse.objectFromData(configStr);
        }
        if (result != null) {
            storeConfig(result);
            Bundle resultData = new Bundle();
            resultData.putInt("DownloadProgress", STATUS_CONFIG_READY);
            //bundle传递数据
            resultData.putSerializable("configResponse", result);
            //receiver传递数据到SplashPresenterImpl
            receiver.send(RESULT_CODE, resultData);//发送请求结果
        } else {
            Bundle resultData = new Bundle();
            resultData.putInt("DownloadProgress", STATUS_ERROR);
            receiver.send(RESULT_CODE, resultData);//发送请求结果
        }
    }

    /**
     * Requires onCreate to have run so that application is set.
     */
    public void storeConfig(ConfigResponse configResponse) {
        //缓存部分接口和中台的地址到application中
        application.memberCenterServer = configResponse.getUcUrl();
        application.pnvsAndroidEncryptNew = configResponse.getPnvsAndroidEncrypt();
        application.pnvsStatus = configResponse.getPnvsStatus();
        application.mallUrl = configResponse.getMallUrl();
        application.configUrl = configResponse.getConfigUrl();
        application.privateTitle = configResponse.privateTitle;
        application.privateText = configResponse.privateText;
        application.privateUpdateVersion = configResponse.privateUpdateVersion;
        application.closeAppContent = configResponse.closeAppContent;
        application.closeAppTitle = configResponse.closeAppTitle;
    }

    /**
     * Runs before onHandleIntent, so application, context and cache are ready when intents are
     * handled.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        application = (ReaderApplication) getApplication();
        context = application.getApplicationContext();
        cache = CacheManager.get(context);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            try {
                // The extra key must match the one SplashPresenterImpl.startDownload uses when it
                // puts the receiver.
                receiver = intent.getParcelableExtra("receiver");

                Logger3.i("=======SplashDownloadService===", receiver.toString());

                // With a network, the config is loaded through ConfigManager; without one, the
                // cached copy is used.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // Resets ConfigManager's retry counter so each service run starts counting
                    // from zero.
                    ConfigManager.getInstance().configRetryCount = 0;
                    //加载提纲配置
                    ConfigManager.getInstance().loadConfig(new RequestCallback<ConfigCallBackBean>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onFail(ConfigCallBackBean result) {
                            Logger3.e(TAG, "SplashDownloadService-4");
                            Bundle resultData = new Bundle();
                            resultData.putInt("DownloadProgress", STATUS_ERROR);
                            receiver.send(RESULT_CODE, resultData);//发送请求结果
                        }

                        @Override
                        public void onSuccess(ConfigCallBackBean result) {
                            // A success with no config sends STATUS_ERROR.
                            if (result != null && result.configResponse != null) {
                                applyConfig(result.configResponse);
                            } else {
                                applyConfig(null);
                            }
                        }
                    });
                } else {
                    loadOfflineConfig();
                }
            } catch (Exception e) {
                // Any exception during setup or loading still sends STATUS_ERROR, so the splash
                // screen gets a result to react to.
                e.printStackTrace();
                Bundle resultData = new Bundle();
                resultData.putInt("DownloadProgress", STATUS_ERROR);
                receiver.send(RESULT_CODE, resultData);//发送请求结果
            }
        }
    }
}
