// Stand-in for the ShareSDK (not served): only the members this app calls.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";
    public QQ() { super(NAME); }
}
