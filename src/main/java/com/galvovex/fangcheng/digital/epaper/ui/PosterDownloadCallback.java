/*
 * Receives the poster download started by EpaperFragment.sharePoster. On success, while the
 * fragment still has an activity and is neither detached nor being removed, it posts
 * PosterShowRunnable to the UI thread; start and failure do nothing, so the dialog stays as it is.
 */
package com.galvovex.fangcheng.digital.epaper.ui;

import androidx.fragment.app.FragmentActivity;

import cn.eltetor.RequestCallback;

class PosterDownloadCallback implements RequestCallback<String> {
    final EpaperFragment fragment;
    final FragmentActivity activity;
    final String fileName;
    final String downloadUrl;

    PosterDownloadCallback(EpaperFragment fragment, FragmentActivity activity, String fileName, String downloadUrl) {
        this.fragment = fragment;
        this.activity = activity;
        this.fileName = fileName;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFail(String t) {

    }

    @Override
    public void onSuccess(String s) {
        if (this.fragment.getActivity() != null) {
            if (!this.fragment.isDetached() && !this.fragment.isRemoving()) {
                this.fragment.getActivity().runOnUiThread(new PosterShowRunnable(this));
            }
        }
    }


}
