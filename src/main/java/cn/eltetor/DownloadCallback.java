/*
 * Checks a download response for a body and a stream, then hands saving to a DownloadSaveTask on a
 * new thread. That task uses isFromSplash to choose the storage call and passes isCovered through
 * to it. The listener is called without null checks, so callers must pass one.
 */
package cn.eltetor;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DownloadCallback implements Callback<ResponseBody> {

    final RequestManager manager;

    final RequestCallback callBackListener;

    final String fileName;

    final boolean isFromSplash;
    final boolean isCovered;

    DownloadCallback(RequestManager requestManager, final boolean isFromSplash, final String fileName, final boolean isCovered, final RequestCallback callBackListener) {
        this.manager = requestManager;
        this.isFromSplash = isFromSplash;
        this.fileName = fileName;
        this.isCovered = isCovered;
        this.callBackListener = callBackListener;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        callBackListener.onFail("");
    }

    @Override
    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
        // The HTTP status is not checked; any response with a body stream goes on to be saved.
        if (response == null || response.body() == null || response.body().byteStream() == null) {
            callBackListener.onFail("");
        } else {
            Logger3.i("downloadFile", "downloadFile-onResponse-" + response.body().byteStream());
            new Thread(new DownloadSaveTask(this, response)).start();
        }
    }
}
