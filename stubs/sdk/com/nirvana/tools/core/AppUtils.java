// Stand-in for the Aliyun number-auth SDK (not served): only the members this app calls.
package com.nirvana.tools.core;

import android.content.Context;

public class AppUtils {
    public static String getPackageName(Context context) { return context.getPackageName(); }
}
