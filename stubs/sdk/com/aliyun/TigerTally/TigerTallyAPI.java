// Stand-in for the Aliyun TigerTally risk SDK (not served): only the members this app calls.
package com.aliyun.TigerTally;

import android.content.Context;

/** The risk service is not part of this build: init reports failure, so nothing is ever bound. */
public class TigerTallyAPI {
    public enum CollectType { DEFAULT }

    private static String account;

    public static int init(Context context, String appKey, CollectType type) { return -1; }
    public static void setAccount(String acc) { account = acc; }
}
