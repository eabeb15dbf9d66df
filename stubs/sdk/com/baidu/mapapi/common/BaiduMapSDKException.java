// Stand-in for the Baidu Map SDK (not served): only the members this app calls.
package com.baidu.mapapi.common;

public class BaiduMapSDKException extends RuntimeException {
    public BaiduMapSDKException(String message) { super(message); }
}
