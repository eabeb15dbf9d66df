// Stand-in for the SDK (not served): only the members this app calls.
package com.youzan.androidsdkx5;

public class YouZanSDKX5Adapter {
}
