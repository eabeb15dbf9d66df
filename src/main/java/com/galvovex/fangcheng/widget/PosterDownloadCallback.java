/*
 * Handles the result of the poster image download started by showPosterDialog. On failure it shows
 * a toast and closes both the share sheet and the poster dialog. On success it hands off to the UI
 * thread, where PosterShowRunnable fills the poster dialog.
 */
package com.galvovex.fangcheng.widget;

import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.base.BaseActivity;

    class PosterDownloadCallback implements RequestCallback<String> {
        final NewShareAlertDialogRecyclerview host;
        final String fileName;
        final String downloadUrl;

        PosterDownloadCallback(final NewShareAlertDialogRecyclerview host, final String fileName, final String downloadUrl) {
            this.host = host;
            this.fileName = fileName;
            this.downloadUrl = downloadUrl;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onFail(String data) {
            com.hjq.toast.ToastUtils.show("海报生成失败，请重试");
            if (host.dialog != null) {
                host.dialog.dismiss();
            }
            if (((BaseActivity) host.activity).posterAlertDialog != null) {
                ((BaseActivity) host.activity).posterAlertDialog.dismiss();
            }
        }

        @Override
        public void onSuccess(String data) {
            // Nothing is shown once the host's context or activity is null.
            if (host.context != null && host.activity != null) {
                host.activity.runOnUiThread(new PosterShowRunnable(this));
            }
        }
    }
