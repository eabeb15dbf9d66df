// Stand-in for the SDK (not served): only the members this app calls.
package com.youzan.androidsdkx5;

public class YouzanBrowser extends com.tencent.smtt.sdk.WebView {
}
