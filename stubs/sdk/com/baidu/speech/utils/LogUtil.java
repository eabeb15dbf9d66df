// Stand-in for the Baidu speech SDK (not served): only the members this app calls.
package com.baidu.speech.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String msg) { Log.e("BaiduSpeech", msg); }
}
