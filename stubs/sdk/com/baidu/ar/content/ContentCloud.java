// Stand-in for the Baidu AR (DuMix) SDK (not served): only the members this app calls.
package com.baidu.ar.content;

import android.content.Context;

/** Access to the AR case cloud, which this build cannot reach. */
public class ContentCloud {
    private final Context context;

    public ContentCloud(Context context) { this.context = context; }

    /** Progress and result of one case download. */
    public interface DownloadCallback {
        void onProgress(String arKey, int progress);
        void onResult(String arKey, IARCaseInfo caseInfo, String error);
    }

    /** There is no case cloud here: every download fails at once, with no case. */
    public void downloadCase(String arKey, DownloadCallback cb) {
        if (cb != null) cb.onResult(arKey, null, "AR engine is not available");
    }
}
