// Stand-in for the SDK (not served): only the members this app calls.
package com.youzan.androidsdk;

public class YouzanSDK {
}
