// Stand-in for the ShareSDK (not served): only the members this app calls.
package cn.sharesdk.system.email;

import cn.sharesdk.framework.Platform;

public class Email extends Platform {
    public static final String NAME = "Email";
    public Email() { super(NAME); }
}
