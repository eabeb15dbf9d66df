/*
 * Shows the poster given by the callback's file name and download URL in the callback's dialog,
 * when this runnable runs.
 */
package com.galvovex.fangcheng.widget;

class PosterGenerateShowRunnable implements Runnable {

    final PosterGenerateCallback callback;

    PosterGenerateShowRunnable(final PosterGenerateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // If the dialog is gone or already closed when this runs, the poster is dropped and
        // nothing is shown.
        if (callback.dialog != null && callback.dialog.isShowing()) {
            callback.dialog.showPoster(callback.fileName, callback.downloadUrl);
        }
    }
}
