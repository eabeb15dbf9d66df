// Stand-in for the ShareSDK (not served): only the members this app calls.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";
    public SinaWeibo() { super(NAME); }
}
