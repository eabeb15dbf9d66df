package cn.eltetor;

import com.galvovex.fangcheng.welcome.beans.ConfigResponse;

/**
 * The splash screen as SplashPresenterImpl sees it: the loaded config with its splash ad, or the
 * server's order to close the app.
 */
public interface SplashView extends BaseView {
    void loadSplashData(ConfigResponse configResponse);

    void showCloseApp();
}
