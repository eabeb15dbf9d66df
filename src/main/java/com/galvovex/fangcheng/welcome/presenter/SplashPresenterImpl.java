/*
 * Drives the splash screen. startDownload shows the loading state and starts SplashDownloadService
 * with a ResultReceiver. The receiver updates status flags from each result and, once config has
 * arrived with no data error, hides loading and hands the config to the view. detachView nulls the
 * view so later results skip all view calls.
 */
package com.galvovex.fangcheng.welcome.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import cn.eltetor.Logger3;
import cn.eltetor.SplashView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;

public class SplashPresenterImpl implements SplashPresenter {
    private static final String TAG = SplashPresenterImpl.class.getSimpleName();
    private Context context = null;
    private SplashView view = null;
    private boolean configDownloaded = false;
    /**
     * Starts true and is only logged. Whether the splash is shown depends on configDownloaded and
     * dataError alone.
     */
    private boolean columnDownloaded = true;
    private boolean netError = false;
    private boolean dataError = false;
    private ConfigResponse configResponse;
    private SplashDownloadReceiver downloadReceiver;

    public SplashPresenterImpl(Context context, SplashView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Hides the loading state first, then passes the config to the view only if a config has been
     * received.
     */
    private void showSplashIfReady() {
        if (view != null) {
            view.hideLoading();
            if (configResponse != null && view != null) {
                view.loadSplashData(configResponse);
            }
        }
    }

    @Override
    public void startDownload() {
        view.showLoading();
        // Handler() binds to the calling thread's Looper, so onReceiveResult runs on that thread.
        // This means startDownload must be called on a thread with a Looper, such as the main
        // thread.
        downloadReceiver = new SplashDownloadReceiver(new Handler());

        Intent intent = new Intent(ReaderApplication.getInstace().getApplicationContext(), SplashDownloadService.class);
        // This key must match the getParcelableExtra key in SplashDownloadService.
        intent.putExtra("receiver", downloadReceiver);
        context.startService(intent);
    }

    @Override
    public void onDestroy() {

    }

    @SuppressLint("ParcelCreator")
    private class SplashDownloadReceiver extends ResultReceiver {
        private SplashDownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (resultCode == SplashDownloadService.RESULT_CODE) {
                int progress = resultData.getInt("DownloadProgress");
                // Close-app sets dataError, which keeps the final check from showing the splash.
                if (progress == SplashDownloadService.STATUS_CLOSE_APP) {
                    dataError = true;
                    if (view != null) { view.showCloseApp(); }
                } else if (progress == SplashDownloadService.STATUS_CONFIG_READY) {
                    // A later CONFIG_READY clears an earlier error. For example, STATUS_ERROR
                    // followed by STATUS_CONFIG_READY leaves configDownloaded true and dataError
                    // false, so the splash is shown.
                    configDownloaded = true;
                    dataError = false;
                    configResponse = (ConfigResponse) resultData.getSerializable("configResponse");
                } else if (progress == SplashDownloadService.STATUS_COLUMN_READY) {
                    columnDownloaded = true;
                } else if (progress == SplashDownloadService.STATUS_NET_ERROR) {
                    netError = true;
                    if (view != null) { view.showNetError(); }
                } else if ((progress == SplashDownloadService.STATUS_ERROR)) {
                    dataError = true;
                    if (view != null) { view.showError(context.getString(R.string.loading_error)); }
                }
            }
            Logger3.e(TAG, TAG + ", isConfigDownload=" + configDownloaded + ", isTemplateDownload=" + ", isColumnDownload=" + columnDownloaded + ", isDataError=" + dataError + ", isNetError=" + netError);

            // Checked after every result, including ones that change no flag, so a ready config is
            // shown again on each call.
            if (configDownloaded && !dataError) {
                showSplashIfReady();
            }
        }
    }

    /**
     * Sends an empty result with code 0, which changes no flag, then drops the view so later
     * results do not call into it.
     */
    public void detachView() {
        if (downloadReceiver != null) {
            downloadReceiver.send(0, new Bundle());
        }

        if (view != null) {
            view = null;
        }
    }
}
