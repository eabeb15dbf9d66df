/*
 * Runs on the UI thread once FullscreenPosterDownloadCallback posts it after a successful
 * download, and hands that callback's file name and download URL to the poster dialog of the
 * callback's activity, which it casts to BaseActivity.
 */
package com.galvovex.fangcheng.digital.epaper.ui;

import com.galvovex.fangcheng.base.BaseActivity;

/**
 * Shows the downloaded poster only while the share dialog is still open; a result arriving after
 * dismissal is dropped.
 */
class FullscreenPosterShowRunnable implements Runnable {
    /**
     * The callback's activity, fileName and downloadUrl are read when run executes, not when the
     * runnable is built.
     */
    final FullscreenPosterDownloadCallback downloadCallback;

    FullscreenPosterShowRunnable(final FullscreenPosterDownloadCallback posterDownloadCallback) {
        this.downloadCallback = posterDownloadCallback;
    }

    @Override
    public void run() {
        FullscreenPosterDownloadCallback posterDownloadCallback = downloadCallback;
        if (((BaseActivity) posterDownloadCallback.activity).posterAlertDialog != null && ((BaseActivity) posterDownloadCallback.activity).posterAlertDialog.isShowing()) {
            FullscreenPosterDownloadCallback posterDownloadCallback1 = downloadCallback;
            ((BaseActivity) posterDownloadCallback1.activity).posterAlertDialog.showPoster(posterDownloadCallback1.fileName, posterDownloadCallback1.downloadUrl);
        }
    }
}
