/*
 * Runs on the UI thread and shows the saved poster file in the host's poster dialog, but only
 * while that dialog exists and is still showing.
 */
package com.galvovex.fangcheng.digital.epaper.ui;

import com.galvovex.fangcheng.base.BaseActivity;

class PosterShowRunnable implements Runnable {
    final PosterDownloadCallback callback;

    PosterShowRunnable(PosterDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (((BaseActivity) callback.activity).posterAlertDialog != null && ((BaseActivity) callback.activity).posterAlertDialog.isShowing())
            ((BaseActivity) callback.activity).posterAlertDialog.showPoster(callback.fileName, callback.downloadUrl);
    }
}
