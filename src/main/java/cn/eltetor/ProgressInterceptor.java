/*
 * Wraps each response body in a ProgressResponseBody reporting to the single listener given at
 * construction; responses without a body, or when no listener was given, pass through unchanged.
 */
package cn.eltetor;

import com.galvovex.fangcheng.core.glide.ProgressListener;
import com.galvovex.fangcheng.core.glide.ProgressResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * OkHttp interceptor that reports the download progress of each response body to one listener.
 */
public class ProgressInterceptor implements Interceptor {
    private final ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request is sent unchanged; only the response is altered.
        Response response = chain.proceed(chain.request());
        if (listener == null || response.body() == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }
}
