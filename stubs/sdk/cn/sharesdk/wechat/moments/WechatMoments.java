// Stand-in for the ShareSDK (not served): only the members this app calls.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";
    public WechatMoments() { super(NAME); }
}
