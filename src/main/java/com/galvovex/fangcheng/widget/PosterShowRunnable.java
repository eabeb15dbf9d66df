/*
 * Runs on the UI thread after a successful poster download and passes the file name and URL to the
 * host's poster dialog, but only while that dialog exists and is showing.
 */
package com.galvovex.fangcheng.widget;

import com.galvovex.fangcheng.base.BaseActivity;

    class PosterShowRunnable implements Runnable {
        final PosterDownloadCallback callback;

        PosterShowRunnable(final PosterDownloadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            if (((BaseActivity) callback.host.activity).posterAlertDialog != null && ((BaseActivity) callback.host.activity).posterAlertDialog.isShowing()) {
                ((BaseActivity) callback.host.activity).posterAlertDialog.showPoster(callback.fileName, callback.downloadUrl);
            }
        }
    }
