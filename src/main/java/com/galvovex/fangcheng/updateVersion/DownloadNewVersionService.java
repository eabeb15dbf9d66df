/*
 * Downloads a new APK on an IntentService worker and reports each stage to the ResultReceiver
 * passed in the starting intent. onHandleIntent reads the URL, version code and receiver, then
 * hands the download to RetrofitClient. Its callbacks send RESULT_START, RESULT_SUCCESS or
 * RESULT_FAILURE, while onProgress sends RESULT_PROGRESS percentages. The application's
 * is_downloading_newversion flag and the cached download path are updated alongside those results.
 */
package com.galvovex.fangcheng.updateVersion;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RetrofitClient;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.core.glide.ProgressListener;

import java.io.File;

public class DownloadNewVersionService extends IntentService implements ProgressListener {

    /**
     * DownloadNewVersionReceiver.onReceiveResult branches on these codes; each bundle also repeats
     * the code under download_new_version.
     */
    public static final int RESULT_START = 0;
    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAILURE = 2;
    public static final int RESULT_PROGRESS = 3;

    private ReaderApplication app = null;
    /**
     * Null until onHandleIntent reads the receiver extra; onProgress and all three download
     * callbacks send through it.
     */
    private ResultReceiver resultReceiver = null;
    private Context context;

    private String downloadUrl;
    private String versionCode;

    private boolean downloading = false;

    CacheManager appCache = CacheManager.getInstance(ReaderApplication.applicationContext);

    public DownloadNewVersionService() {
        super("DownloadNewVersionService");
    }

    @Override
    public void onProgress(long bytesRead, long contentLength, boolean done) {
        // Percentage from double division, truncated by the cast: 2,500,000 of 10,000,000 bytes
        // gives 0.25 * 100 = 25.
        int currentProgress = (int) (((double) bytesRead / contentLength) * 100);

        Logger3.e("DownloadNewVersionService", "-" + "DownloadNewVersionService" + "-progress-:" + currentProgress);

        Bundle resultData = new Bundle();
        resultData.putInt("download_new_version", RESULT_PROGRESS);
        resultData.putInt("download_new_version_progress", currentProgress);
        resultReceiver.send(RESULT_PROGRESS, resultData);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The cast requires the running application class to be ReaderApplication.
        app = ((ReaderApplication) this.getApplication());
        context = app.getApplicationContext();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            downloadUrl = intent.getStringExtra("new_version_url");
            versionCode = intent.getStringExtra("new_version_code");
            resultReceiver = intent.getParcelableExtra("receiver");

            // The target file name embeds the version code; for example, version 120 gives
            // fcgxw_120.apk.
            RetrofitClient.getInstance(this).downloadFile(downloadUrl, "fcgxw_"+versionCode+".apk", true, new RequestCallback<String>() {
                @Override
                public void onFail(String exception) {
                    // On failure, clears the in-progress flag and drops any cached APK path before
                    // telling the receiver.
                    app.is_downloading_newversion = false;
                    Bundle resultData = new Bundle();
                    resultData.putInt("download_new_version", RESULT_FAILURE);
                    appCache.remove("download_new_version_path");
                    resultReceiver.send(RESULT_FAILURE, resultData);
                }

                @Override
                public void onSuccess(String saveFilePath) {
                    //判断下载完后文件是否存在
                    File file = new File(saveFilePath);
                    // A reported success counts only if the file is actually on disk; otherwise it
                    // goes out as RESULT_FAILURE.
                    if (file.exists()) {
                        Bundle resultData = new Bundle();
                        resultData.putInt("download_new_version", RESULT_SUCCESS);
                        resultData.putString("download_new_version_path", saveFilePath);
                        // The path is cached under the same key the bundle uses.
                        appCache.put("download_new_version_path", saveFilePath + "");

                        app.is_downloading_newversion = false;
                        resultReceiver.send(RESULT_SUCCESS, resultData);
                    } else {
                        app.is_downloading_newversion = false;
                        Bundle resultData = new Bundle();
                        resultData.putInt("download_new_version", RESULT_FAILURE);
                        appCache.remove("download_new_version_path");
                        resultReceiver.send(RESULT_FAILURE, resultData);
                    }
                }

                @Override
                public void onStart() {
                    // Marks the download as running, then tells the receiver to show its dialog
                    // and notification.
                    app.is_downloading_newversion = true;
                    Bundle resultData = new Bundle();
                    resultData.putInt("download_new_version", RESULT_START);
                    resultReceiver.send(RESULT_START, resultData);
                }
            });
        } catch (Exception e) {
            // An exception while reading extras or starting the download is only printed; no
            // failure result is sent from here.
            e.printStackTrace();
        }
    }
}
