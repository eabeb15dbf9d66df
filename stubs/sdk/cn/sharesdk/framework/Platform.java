// Stand-in for the ShareSDK (not served): only the members this app calls.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import java.util.HashMap;

/**
 * A share/sign-in platform. A share hands its params to the platform and completes through the
 * listener on the main looper (an error when the params carry nothing to share). Sign-in
 * (authorize, showUser) authorizes the account the setting stub.sharesdk.account names, as
 * "platform name:user id:nickname[:avatar url]" (a Java system property): on that platform it stores
 * the account and completes with the user fields the platform reports (the avatar empty when the
 * account has none); elsewhere, or unset, it reports an error.
 */
public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1, ACTION_GETTING_FRIEND_LIST = 2, ACTION_SENDING_DIRECT_MESSAGE = 5,
            ACTION_FOLLOWING_USER = 6, ACTION_TIMELINE = 7, ACTION_USER_INFOR = 8, ACTION_SHARE = 9;
    public static final int SHARE_IMAGE = 2, SHARE_WEBPAGE = 4, SHARE_WXMINIPROGRAM = 11;

    final HashMap<String, Object> devInfo = new HashMap<>();
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(String name) { this.name = name; }

    static Platform create(String name) {
        switch (name == null ? "" : name) {
            case cn.sharesdk.wechat.friends.Wechat.NAME: return new cn.sharesdk.wechat.friends.Wechat();
            case cn.sharesdk.wechat.moments.WechatMoments.NAME: return new cn.sharesdk.wechat.moments.WechatMoments();
            case cn.sharesdk.tencent.qq.QQ.NAME: return new cn.sharesdk.tencent.qq.QQ();
            case cn.sharesdk.tencent.qzone.QZone.NAME: return new cn.sharesdk.tencent.qzone.QZone();
            case cn.sharesdk.sina.weibo.SinaWeibo.NAME: return new cn.sharesdk.sina.weibo.SinaWeibo();
            case cn.sharesdk.facebook.Facebook.NAME: return new cn.sharesdk.facebook.Facebook();
            case cn.sharesdk.system.email.Email.NAME: return new cn.sharesdk.system.email.Email();
            case cn.sharesdk.system.text.ShortMessage.NAME: return new cn.sharesdk.system.text.ShortMessage();
            default: return null;
        }
    }

    public String getName() { return name; }
    public PlatformDb getDb() { return db; }
    public boolean isAuthValid() { return db.get("token") != null; }
    public void isClientValid(ShareSDKCallback<Boolean> callback) { if (callback != null) callback.onCallback(false); }
    public void setPlatformActionListener(PlatformActionListener l) { listener = l; }
    public void SSOSetting(boolean disable) { ssoDisabled = disable; }
    public void removeAccount(boolean removeCookie) { db.clear(); }
    public void authorize() { signIn(ACTION_AUTHORIZING); }
    public void showUser(String account) { signIn(ACTION_USER_INFOR); }

    /** Authorizes the set account of this platform and reports its user fields, on the main looper. */
    private void signIn(int action) {
        String[] account = String.valueOf(System.getProperty("stub.sharesdk.account")).split(":", 4);
        if (account.length < 3 || !account[0].equals(name)) {
            unavailable(action);
            return;
        }
        db.put("userID", account[1]);
        db.put("nickname", account[2]);
        db.put("token", Integer.toHexString((name + account[1]).hashCode()));
        HashMap<String, Object> res = new HashMap<>();
        res.put(name.equals("SinaWeibo") ? "name" : "nickname", account[2]);
        res.put(name.equals("SinaWeibo") ? "id" : "openid", account[1]);
        if (name.equals("Wechat")) res.put("unionid", account[1]);
        res.put(name.equals("QZone") ? "figureurl_qq_2" : name.equals("SinaWeibo") ? "avatar_large" : "headimgurl", account.length > 3 ? account[3] : "");
        PlatformActionListener l = listener;
        if (l != null) new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> l.onComplete(this, action, res));
    }
    public void share(ShareParams params) {
        PlatformActionListener l = listener;
        if (l == null) return;
        HashMap<String, Object> sent = params == null ? new HashMap<>() : new HashMap<>(params.values);
        sent.remove("shareType");
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            if (sent.isEmpty()) l.onError(this, ACTION_SHARE, new IllegalArgumentException("nothing to share"));
            else l.onComplete(this, ACTION_SHARE, sent);
        });
    }

    private void unavailable(int action) {
        if (listener != null) listener.onError(this, action, new IllegalStateException(name + " client is not available"));
    }

    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<>();
        public void setShareType(int type) { values.put("shareType", type); }
        public void setTitle(String s) { values.put("title", s); }
        public void setText(String s) { values.put("text", s); }
        public void setUrl(String s) { values.put("url", s); }
        public void setTitleUrl(String s) { values.put("titleUrl", s); }
        public void setSite(String s) { values.put("site", s); }
        public void setSiteUrl(String s) { values.put("siteUrl", s); }
        public void setImageUrl(String s) { values.put("imageUrl", s); }
        public void setImagePath(String s) { values.put("imagePath", s); }
        public void setImageData(Bitmap b) { values.put("imageData", b); }
        public void setWxMiniProgramType(int t) { values.put("wxMiniProgramType", t); }
        public void setWxPath(String s) { values.put("wxPath", s); }
        public void setWxUserName(String s) { values.put("wxUserName", s); }
        public void setWxWithShareTicket(boolean b) { values.put("wxWithShareTicket", b); }
    }
}
