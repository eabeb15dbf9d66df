// Stand-in for the iFlytek speech SDK (not served): only the members this app calls.
package com.iflytek.cloud.msc.util.log;

import android.util.Log;

public class DebugLog {
    public static void LogE(String msg) { Log.e("MscSpeechLog", msg); }
}
