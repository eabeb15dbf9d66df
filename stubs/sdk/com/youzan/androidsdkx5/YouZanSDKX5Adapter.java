// Stand-in for the Youzan mall SDK (not served): only the members this app calls.
package com.youzan.androidsdkx5;

/** Tells the SDK to use the X5 web view. */
public class YouZanSDKX5Adapter {
}
