/*
 * Saves the downloaded stream into the parent's folder, using the application instance and
 * storePlace, and reports the boolean outcome on this worker thread.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.StoragePaths;

import okhttp3.ResponseBody;

import retrofit2.Response;

class FileSaveTask implements Runnable {

    final FileDownloadCallback parent;

    final Response response;

    FileSaveTask(FileDownloadCallback fileDownloadCallback, final Response response) {
        this.parent = fileDownloadCallback;
        this.response = response;
    }

    @Override
    public void run() {
        ReaderApplication reader = ReaderApplication.getInstace();
        boolean rst = StoragePaths.saveToFolder(reader, this.parent.fileFolder, this.parent.fileName, ((ResponseBody) this.response.body()).byteStream(), this.parent.storePlace);
        if (rst) {
            if (this.parent.callBackListener != null) {
                // onSuccess receives the boolean, which is always true on this branch, not a path;
                // a failure gets the fixed save-failed text.
                this.parent.callBackListener.onSuccess(rst);
            }

        } else if (this.parent.callBackListener != null) {
            this.parent.callBackListener.onFail("save file failed");
        }
    }
}
