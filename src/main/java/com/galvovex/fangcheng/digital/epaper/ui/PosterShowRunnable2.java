package com.galvovex.fangcheng.digital.epaper.ui;

import com.galvovex.fangcheng.base.BaseActivity;

/**
 * Shows the downloaded poster only while the share dialog is still open; a result arriving after
 * dismissal is dropped.
 */
class PosterShowRunnable2 implements Runnable {
    final PosterDownloadCallback2 downloadCallback;

    PosterShowRunnable2(final PosterDownloadCallback2 posterDownloadCallback) {
        this.downloadCallback = posterDownloadCallback;
    }

    @Override
    public void run() {
        PosterDownloadCallback2 posterDownloadCallback = downloadCallback;
        if (((BaseActivity) posterDownloadCallback.activity).posterAlertDialog != null && ((BaseActivity) posterDownloadCallback.activity).posterAlertDialog.isShowing()) {
            PosterDownloadCallback2 posterDownloadCallback1 = downloadCallback;
            ((BaseActivity) posterDownloadCallback1.activity).posterAlertDialog.showPoster(posterDownloadCallback1.fileName, posterDownloadCallback1.downloadUrl);
        }
    }
}
