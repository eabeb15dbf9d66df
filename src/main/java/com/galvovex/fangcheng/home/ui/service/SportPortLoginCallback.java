/*
 * Location-success listener that holds a WebView, a sport id and a router id, and reports them to
 * SportRouterManager when a fix arrives. SportPortTask registers it.
 */
package com.galvovex.fangcheng.home.ui.service;

import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.util.LocationUtil;

import com.tencent.smtt.sdk.WebView;

class SportPortLoginCallback implements LocationUtil.OnLocationSuccessListener {
    final WebView webView;
    final String sportId;
    final String routerId;
    SportPortLoginCallback(final WebView webView, final String sportId, final String routerId){
        this.webView = webView;
        this.sportId = sportId;
        this.routerId = routerId;
    }

    @Override
    public void onLocationSuccess() {
        // The fields are final, so each report uses the ids captured at registration.
        SportRouterManager.getInstance().reportSportRouter(sportId, routerId, webView);
    }
}
