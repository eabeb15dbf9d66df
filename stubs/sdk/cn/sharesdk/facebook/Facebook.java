// Stand-in for the ShareSDK (not served): only the members this app calls.
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

public class Facebook extends Platform {
    public static final String NAME = "Facebook";
    public Facebook() { super(NAME); }
}
