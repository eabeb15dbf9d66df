/*
 * Waits for a download request's reply. On success, while its fragment is still attached to a live
 * activity, it hands itself, with the file name and url, to FullscreenPosterShowRunnable on the UI
 * thread. Start and failure do nothing.
 */
package com.galvovex.fangcheng.digital.epaper.ui;

import androidx.fragment.app.FragmentActivity;

import cn.eltetor.RequestCallback;

class FullscreenPosterDownloadCallback implements RequestCallback<String> {
    final EpaperFullscreenFragment epaperFragment;

    final FragmentActivity activity;

    final String fileName;

    final String downloadUrl;

    FullscreenPosterDownloadCallback(final EpaperFullscreenFragment epaperFragment, final FragmentActivity activity, final String fileName, final String downloadUrl) {
        this.epaperFragment = epaperFragment;
        this.activity = activity;
        this.fileName = fileName;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onFail(String result) {

    }

    @Override
    public void onSuccess(String result) {
        // The reply can arrive after the fragment was removed or its activity closed; posting then
        // would touch a missing activity, so the runnable is skipped.
        if (epaperFragment.isAdded() && !epaperFragment.isDetached() && !epaperFragment.isRemoving() && epaperFragment.getActivity() != null && !epaperFragment.getActivity().isFinishing()) {
            epaperFragment.getActivity().runOnUiThread(new FullscreenPosterShowRunnable(this));
        }
    }

    @Override
    public void onStart() {
    }
}
