/*
 * Receives an image download and hands decoding to a BitmapDecodeTask on a new thread, so the
 * decoding and the listener callbacks run off the callback's thread. The listener is called
 * without null checks, so it must be non-null.
 */
package cn.eltetor;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BitmapCallback implements Callback<ResponseBody> {

    final RequestManager manager;
    final RequestCallback callBackListener;
    final String fileName;

    BitmapCallback(RequestManager requestManager, final String fileName, final RequestCallback callBackListener) {
        this.manager = requestManager;
        this.fileName = fileName;
        this.callBackListener = callBackListener;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        this.callBackListener.onFail("");
    }

    @Override
    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
        new Thread(new BitmapDecodeTask(this, response)).start();
    }
}
