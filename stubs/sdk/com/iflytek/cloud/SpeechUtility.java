// Stand-in for the iFlytek speech SDK (not served): only the members this app calls.
package com.iflytek.cloud;

import android.content.Context;

/** Holds the app's parameters ("appid=..."); the engines it would start are not part of this build. */
public class SpeechUtility {
    private static SpeechUtility utility;
    final String params;

    private SpeechUtility(String params) { this.params = params; }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        return utility = new SpeechUtility(params);
    }
}
