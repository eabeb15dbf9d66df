// Stand-in for the iFlytek speech SDK (not served): only the members this app calls.
package com.iflytek.cloud.msc.util;

import android.content.Context;
import java.io.File;

public class FileUtil {
    /** The SDK's folder in the app's files directory, created on demand. */
    public static String getUserPath(Context context) {
        File dir = new File(context.getFilesDir(), "msc");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }
}
