/*
 * Handles the result of the poster download started by the share list. It holds the list, the
 * poster dialog, the file name and the download URL. On failure it shows a retry toast and closes
 * both dialogs. On success it posts the poster display to the UI thread.
 */
package com.galvovex.fangcheng.widget;

import cn.eltetor.RequestCallback;

class PosterGenerateCallback implements RequestCallback<String> {

    final ShareRouteHorizotalList owner;
    final PosterAlertDialog dialog;
    final String fileName;
    final String downloadUrl;

    PosterGenerateCallback(final ShareRouteHorizotalList owner,
                           final PosterAlertDialog dialog,
                           final String fileName,
                           final String downloadUrl) {
        this.owner = owner;
        this.dialog = dialog;
        this.fileName = fileName;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(String error) {
        com.hjq.toast.ToastUtils.show("海报生成失败，请重试");
        // owner.dialog is the host share dialog, which generatePoster has already dismissed; this
        // dialog is the poster dialog; either may be null.
        if (owner.dialog != null) owner.dialog.dismiss();
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void onSuccess(String response) {
        // 在界面线程中展示海报
        if (owner.context != null && owner.activity != null) {
            // The runnable receives this callback, so it can read the owner, poster dialog, file
            // name and URL fields; if context or activity is null, the response is ignored.
            owner.activity.runOnUiThread(new PosterGenerateShowRunnable(this));
        }
    }
}
