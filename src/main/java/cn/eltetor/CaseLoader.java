package cn.eltetor;

import com.baidu.ar.content.ContentCloud;
import com.baidu.ar.content.IARCaseInfo;

/**
 * Fetches an AR case by its key from the case cloud and reports progress and the result to the
 * listener set at the time each report arrives. release() drops the listener, so a download still
 * running afterwards reports to no one.
 */
public class CaseLoader {

    private static final String TAG = "CaseLoader";
    private Listener listener;

    public interface Listener {
        void onProgress(String arKey, int progress);

        /** success is true only for a downloaded case; caseInfo may still be given on failure (refused case). */
        void onLoaded(IARCaseInfo caseInfo, boolean success);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void download(ContentCloud contentCloud, String arKey) {
        contentCloud.downloadCase(arKey, new ContentCloud.DownloadCallback() {
            @Override
            public void onProgress(String key, int progress) {
                Listener l = listener;
                if (l != null) l.onProgress(key, progress);
            }

            @Override
            public void onResult(String key, IARCaseInfo caseInfo, String error) {
                if (error != null) Logger3.e(TAG, "download case " + key + " failed: " + error);
                Listener l = listener;
                if (l != null) l.onLoaded(caseInfo, error == null && caseInfo != null);
            }
        });
    }

    public void release() {
        listener = null;
    }
}
