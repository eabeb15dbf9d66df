package com.galvovex.fangcheng.jifenMall;

import com.galvovex.fangcheng.home.ui.HomeInviteCodeWebViewActivity;
import com.tencent.smtt.sdk.WebView;

/**
 * 积分商城 (points mall): the mall page of the "url" extra, shown as the app's other H5 pages are.
 * The mall's JS bridge in the points-mall column reports to creditsListener. A login started from
 * the mall sets IS_WAKEUP_LOGIN, and the page then opens again so it shows the logged-in user.
 */
public class CreditActivity extends HomeInviteCodeWebViewActivity {

    public static CreditsListener creditsListener;
    public static boolean IS_WAKEUP_LOGIN = false;

    public interface CreditsListener {
        void onShareClick(WebView webView, String shareUrl, String shareThumbnail, String shareTitle, String shareSubtitle);

        void onLoginClick(WebView webView, String currentUrl);

        void onCopyCode(WebView webView, String code);

        void onLocalRefresh(WebView webView, String message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (IS_WAKEUP_LOGIN) {
            IS_WAKEUP_LOGIN = false;
            recreate();
        }
    }
}
