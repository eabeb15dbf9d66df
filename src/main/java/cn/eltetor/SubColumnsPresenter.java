/*
 * Starts a sub-columns load by asking RequestManager for an app token; SubColumnsTokenCallback
 * then signs and sends the request, and SubColumnsCallback returns the result to the view held
 * here. The cache and retryCount fields are shared with those callbacks.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.core.cache.CacheManager;

public class SubColumnsPresenter {
    public CacheManager cache;
    SubMoreView view;
    public int retryCount = 0;


    public SubColumnsPresenter(SubMoreView view) {
        this.view = view;
        Context mContext = ReaderApplication.applicationContext;
        this.cache = CacheManager.getInstance(mContext);
    }
    public void loadSubColumns(String cid, String uid) {
        RequestManager.getInstance().requestAppToken(new SubColumnsTokenCallback(this, cid, uid));
    }

    final String buildSubColumnsUrl(String cid, String uid, String deviceID, String userSubscribe, String source, String sign) {
        // Appending /api/ and then removing api/ leaves the base URL with a single trailing slash
        // before the path.
        return (ServerConfig.getInstance().getBaseUrl() + "/api/").replace("api/", "") + "subscribe/getSubColumnsDy?sid=" + "YOUR_SITE_ID" + "&cid=" + cid + "&deviceID=" + deviceID + "&userSubscribe=" + userSubscribe + "&uid=" + uid + "&source=" + source + "&sign=" + sign;
    }
}
