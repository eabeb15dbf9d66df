/*
 * Runnable that starts location tracking if it is not already running and registers a
 * SportPortLoginCallback, so the sport route is reported after a fix. SportJsBridge runs it on the
 * UI thread.
 */
package com.galvovex.fangcheng.home.ui.service;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.util.LocationUtil;

import com.tencent.smtt.sdk.WebView;

class SportPortTask implements Runnable {
    final ReaderApplication readApp;
    final WebView webView;
    final String sportId;
    final String routerId;


    SportPortTask(final ReaderApplication readApp, final WebView webView, final String sportId, final String routerId) {
        this.readApp = readApp;
        this.webView = webView;
        this.sportId = sportId;
        this.routerId = routerId;
    }

    @Override
    public void run() {
        // A new LocationUtil is built from the application object on every run.
        LocationUtil locationUtil = new LocationUtil(readApp);
        if (!locationUtil.isStarted()) {
            locationUtil.startLocating();
        }
        locationUtil.setOnLocationSuccessListener(new SportPortLoginCallback(webView, sportId, routerId));
    }
}
