/*
 * Presenter contract for starting the splash screen's config download.
 */
package com.galvovex.fangcheng.welcome.presenter;

public interface SplashPresenter extends BasePresenter {
    void startDownload();
}
