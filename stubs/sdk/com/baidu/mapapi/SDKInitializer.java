// Stand-in for the Baidu Map SDK (not served): only the members this app calls.
package com.baidu.mapapi;

import android.content.Context;
import com.baidu.mapapi.common.BaiduMapSDKException;

/** Keeps the privacy answer and coordinate type; initialising without consent fails as the SDK does. */
public class SDKInitializer {
    private static boolean agreePrivacy;
    private static Context context;
    private static CoordType coordType = CoordType.GCJ02;

    public static void setAgreePrivacy(Context c, boolean agree) { agreePrivacy = agree; }

    public static void initialize(Context c) {
        if (!agreePrivacy) throw new BaiduMapSDKException("privacy policy not agreed");
        context = c.getApplicationContext();
    }

    public static void setCoordType(CoordType type) { coordType = type; }
}
