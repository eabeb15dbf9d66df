package cn.eltetor;

import com.tencent.smtt.sdk.WebView;

/**
 * What an activity or report web page asks its screen to do through the JS bridge. A screen
 * overrides the requests its page makes.
 */
public abstract class ActivitesJsListener {

    /** The page's title (type tells where it goes). */
    public void setTopTitle(WebView webView, int type, String title) {
    }

    /** Check storage permission before the page uploads a file (type, id of the item). */
    public void checkIsHasWritePermissions(String type, String id) {
    }

    public void handleJson(String content) {
    }

    public void handleUrl(String url) {
    }

    public void openUrl(String url) {
    }

    /** Open a map navigation to the place the URL describes. */
    public void startNavigation(String url) {
    }

    /** The page's form was submitted (or failed). */
    public void submitSuccess(boolean success) {
    }
}
