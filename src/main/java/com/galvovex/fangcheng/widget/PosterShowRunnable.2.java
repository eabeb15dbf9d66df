package com.galvovex.fangcheng.widget;

/**
 * Shows the poster only while its dialog is still open, so a dialog closed during the download is
 * not reopened.
 */
class PosterShowRunnable implements Runnable {

    final PosterGenerateCallback callback;

    PosterShowRunnable(final PosterGenerateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.dialog != null && callback.dialog.isShowing()) {
            callback.dialog.showPoster(callback.fileName, callback.downloadUrl);
        }
    }
}
