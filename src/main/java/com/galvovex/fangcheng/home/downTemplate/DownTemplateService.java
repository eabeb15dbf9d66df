/*
 * Brings the local client template up to date in a background IntentService. onCreate puts the
 * service in the foreground on Oreo and later. onHandleIntent then reads the cached config, takes
 * the template file name from the last path segment of its templateUrl, and stops early if
 * ConfigManager reports that name as current. Otherwise it copies the bundled template zip out of
 * the assets and unzips it; when a URL is present it then downloads the remote zip and unzips it
 * under the app's files directory. The early-exit, local-copy and download-success paths set the
 * application's downloadedTemplate flag and, on Oreo and later, leave the foreground.
 */
package com.galvovex.fangcheng.home.downTemplate;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.IBinder;

import androidx.annotation.Nullable;

import cn.eltetor.ConfigManager;
import cn.eltetor.DeviceUtils;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Work runs on the IntentService's single worker thread, one intent at a time, so onHandleIntent
 * may block on file copying.
 */
public class DownTemplateService extends IntentService {

    /**
     * The platform creates a manifest-declared service through its public no-argument constructor;
     * the string only names the worker thread.
     */
    public DownTemplateService() {
        super("DownTemplateService");
    }

    public DownTemplateService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android 8.0 a service started in the background must call startForeground soon
        // after starting, and that needs a notification on a registered channel; below 8.0 no
        // notification is shown.
        if (DeviceUtils.isOreoOrAbove()) {
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("fcgxw_downloadTemplate", "示例资讯",
                    NotificationManager.IMPORTANCE_LOW);
            // Lights are off and sound is cleared so the low-importance foreground notification
            // stays quiet.
            channel.enableLights(false);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            Notification notification = new Notification.Builder(getApplicationContext(), "fcgxw_downloadTemplate").build();
            // The channel is registered before startForeground, so the notification built against
            // its id can be posted.
            notificationManager.createNotificationChannel(channel);
            startForeground(notificationId, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * This id is passed to startForeground, which Android rejects if it is zero;
     * stopForeground(true) later removes this same notification.
     */
    int notificationId = 18868;
    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger3.d("downTemplateService", "onHandleIntent");
        // The config JSON is read from the app cache; a missing or empty entry leaves configBean
        // null, and then templateName stays empty.
        String dataString = ConfigManager.getInstance().appCache.getAsString("cache_config");
        ConfigResponse configBean = null;
        if (dataString != null && dataString.length() > 0) {
            configBean = ConfigResponse.objectFromData(dataString);
        }
        String templateUrl = "";
        String templateName = "";
        if (configBean != null) {
            templateUrl = configBean.templateUrl;
            // The name is everything after the last slash, so x/y/tpl.zip gives tpl.zip. A URL
            // with no slash gives the whole string, because lastIndexOf returns -1 and the start
            // index becomes 0. URLs of one character or fewer are skipped.
            if (templateUrl != null && templateUrl.length() > 1) {
                templateName= (String) templateUrl.subSequence(templateUrl.lastIndexOf("/") + 1, templateUrl.length());
            }
        }
        // An empty templateName is still passed in; whether it counts as latest is decided inside
        // ConfigManager.
        boolean isLatest = ConfigManager.getInstance().isTemplateLatest(templateName);
        if (isLatest/*config 里面的模板名称和本地一致*/) {
            ReaderApplication.getInstace().downloadedTemplate = true;
            Logger3.d("downTemplateService", "一致,不需要下载");
            if (DeviceUtils.isOreoOrAbove()) {
                // Passing true also removes the foreground notification.
                stopForeground(true);
            }
            return;
        }

        Logger3.d("downTemplateService", "准备下载模板");
        AssetManager assets = ReaderApplication.getInstace().getAssets();
        InputStream is = null;
        OutputStream fos = null;
        try {
            is = assets.open("template/localClientTemplate.zip");
            File file = null;
            if (AppUtils.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                file = new File(StoragePaths.externalDir, "localTemplate.zip");//本地文件路径
            } else {
                file = new File(StoragePaths.getInternalDir(ReaderApplication.getInstace()), "localTemplate.zip");//本地文件路径
            }
            // Missing parent directories are created first, because FileOutputStream cannot create
            // them.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            fos = new FileOutputStream(file);
            // The copy runs in 1024-byte chunks and writes only the len bytes each read returned,
            // so a 2500-byte asset goes out as 1024, 1024 and 452 bytes.
            byte[] temp = new byte[1024];
            int len = 0;
            while ((len = is.read(temp)) != -1) {
                fos.write(temp, 0, len);
            }
            fos.flush();
            // The output is flushed before the unzip so the file on disk is complete; the unzip
            // call names the template path and passes a null input stream.
            StoragePaths.unzip(ReaderApplication.getInstace(), StoragePaths.getTemplatePath(), 0, null);
            Logger3.d("downTemplateService", "本地解压成功，准备网络下载");
            ReaderApplication.getInstace().downloadedTemplate = true;
            if (DeviceUtils.isOreoOrAbove()) {
                stopForeground(true);
            }

        } catch (IOException e) {
            // On an IOException the flag and stopForeground are skipped, but execution still goes
            // on to the download step below.
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failure while closing the output still
            // lets the input close.
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // The anonymous callback can capture only effectively final locals, and templateName is
        // reassigned above, so the callback gets this final copy.
        final String templateName2 = templateName;
        if (templateUrl != null && templateUrl.length() > 1) {
            // The download reuses the localTemplate.zip file name; the callback's result is
            // treated as the local path of the downloaded file.
            RequestManager.getInstance().downloadFromUrl(false, templateUrl, "localTemplate.zip", true, new RequestCallback() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Object result) {
                    // A null result leaves unzipFailed false, so the cache entries below are
                    // written in that case too; an exception or a false return from unzip marks a
                    // failure.
                    boolean unzipFailed = false;
                    if (result != null) {
                        try {
                            String localTemplatePath = ReaderApplication.getInstace().getApplicationContext().getFilesDir() + "/FounderReader/localClientTemplate/";
                            unzipFailed = !StoragePaths.unzip((String) result,localTemplatePath,false);
                        } catch (Exception e) {
                            e.printStackTrace();
                            unzipFailed = true;
                        }
                    }
                    if (!unzipFailed) {
                        // Only when unzipFailed is false are the downloaded marker and the
                        // template name recorded in the app cache under these keys.
                        ConfigManager.getInstance().appCache.put("newsTemplateDown", "true");
                        ConfigManager.getInstance().appCache.put("cache_Template_Name_", templateName2); // 模板的name
                    }

                    // When the global config names a font, that asset under fonts/ is opened and
                    // handed to the template-path unzip; if opening fails, the stream stays null
                    // and is passed as it is.
                    if (!StringUtils.isEmpty(ReaderApplication.getInstace().configBean.OverallSetting.font_name)) {
                        InputStream inputStream = null;
                        AssetManager assets = ReaderApplication.getInstace().getAssets();
                        try {
                            inputStream = assets.open("fonts/" + ReaderApplication.getInstace().configBean.OverallSetting.font_name);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        StoragePaths.unzip(ReaderApplication.getInstace(), StoragePaths.getTemplatePath(), 0, inputStream);
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    Logger3.d("downTemplateService", "下载模板成功");
                    // The flag is set here whether or not the unzip succeeded.
                    ReaderApplication.getInstace().downloadedTemplate = true;
                    if (DeviceUtils.isOreoOrAbove()) {
                        stopForeground(true);
                    }
                }

                @Override
                public void onFail(Object data) {

                }
            });
        }
    }

    /**
     * IntentService returns null from onBind, so this service can only be started, not bound.
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }
}
