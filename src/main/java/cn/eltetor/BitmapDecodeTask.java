/*
 * Decodes the downloaded body into a Bitmap on a worker thread, caches it under the parent's file
 * name, and reports either the Bitmap or an empty failure code to the listener from this thread.
 */
package cn.eltetor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import okhttp3.ResponseBody;

import retrofit2.Response;

class BitmapDecodeTask implements Runnable {

    final BitmapCallback parent;

    final Response response;

    BitmapDecodeTask(BitmapCallback bitmapCallback, final Response response) {
        this.parent = bitmapCallback;
        this.response = response;
    }

    public void run() {
        if (this.response == null || this.response.body() == null) {
            this.parent.callBackListener.onFail("");
            return;
        }
        Bitmap bitmap = null;
        // Decode errors are swallowed here; the check below reports a null or recycled result as a
        // failure.
        try {
            bitmap = BitmapFactory.decodeStream(((ResponseBody) this.response.body()).byteStream());
        } catch (Exception e) {
        }
        if (bitmap == null || bitmap.isRecycled()) {
            this.parent.callBackListener.onFail("");
            return;
        }
        // cached for one day (seconds)
        this.parent.manager.cacheStore.putBitmap(this.parent.fileName, bitmap, 86400);

        this.parent.callBackListener.onSuccess(bitmap);
    }
}
