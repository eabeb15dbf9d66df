/*
 * Callback used by RequestManager.downloadToFolder. It checks the response for a body and a
 * stream, then saves on a new thread through FileSaveTask, carrying the target folder, file name
 * and storePlace. Every listener call is null-checked, so a null listener is allowed.
 */
package cn.eltetor;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FileDownloadCallback implements Callback<ResponseBody> {

    final RequestManager manager;
    final RequestCallback callBackListener;

    final String fileFolder;
    final String fileName;

    final int storePlace;

    FileDownloadCallback(RequestManager requestManager, final String fileFolder, final String fileName, final int storePlace, final RequestCallback callBackListener) {
        this.manager = requestManager;
        this.fileFolder = fileFolder;
        this.fileName = fileName;
        this.storePlace = storePlace;
        this.callBackListener = callBackListener;
    }

    @Override
    public void onFailure(Call call, Throwable t) {

        if (this.callBackListener != null) {
            this.callBackListener.onFail("");
        }
    }

    @Override
    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
        // A null body or stream reports the no-return-value code; the HTTP status itself is not
        // checked.
        if (response == null || response.body() == null || response.body().byteStream() == null) {
            if (this.callBackListener != null) {
                this.callBackListener.onFail("no return value : ");
            }
        } else {
            new Thread(new FileSaveTask(this, response)).start();
        }
    }
}
