/*
 * Writes the response stream to storage on a worker thread, through either the splash save or the
 * general save depending on the parent's isFromSplash flag. It then reports the saved file's path,
 * or an empty failure code.
 */
package cn.eltetor;

import java.io.File;

import com.galvovex.fangcheng.common.StoragePaths;

import okhttp3.ResponseBody;

import retrofit2.Response;

class DownloadSaveTask implements Runnable {

    final DownloadCallback parent;

    final Response response;

    DownloadSaveTask(DownloadCallback downloadCallback, final Response response) {
        this.parent = downloadCallback;
        this.response = response;
    }

    public void run() {
        File saveFile;
        if (this.parent.isFromSplash) {
            saveFile = StoragePaths.saveSplashFile(this.parent.fileName, ((ResponseBody) this.response.body()).byteStream(), this.parent.isCovered);
        } else {
            saveFile = StoragePaths.saveFile(this.parent.fileName, ((ResponseBody) this.response.body()).byteStream(), this.parent.isCovered);
        }
        // A returned file that does not exist on disk counts as a failure, just as null does.
        if (saveFile == null || !saveFile.exists()) {
            Logger3.i("downloadFile", "-downloadFile-1");
            this.parent.callBackListener.onFail("");
            return;
        }
        Logger3.i("downloadFile", "-downloadFile-0" + saveFile.getAbsolutePath());
        // The listener gets getPath, which is the path as the File was built, while the log shows
        // the absolute path.
        this.parent.callBackListener.onSuccess(saveFile.getPath());
    }
}
