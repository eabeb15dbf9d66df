// Stand-in for the ShareSDK (not served): only the members this app calls.
package cn.sharesdk.system.text;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {
    public static final String NAME = "ShortMessage";
    public ShortMessage() { super(NAME); }
}
