// Stand-in for the ShareSDK (not served): only the members this app calls.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";
    public Wechat() { super(NAME); }
}
