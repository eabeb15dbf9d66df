/*
 * Wraps an OkHttp ResponseBody so that every read from its source reports the running byte count,
 * the wrapped body's contentLength and whether end of stream was reached to one ProgressListener.
 * Content type and length pass through unchanged.
 */
package com.galvovex.fangcheng.core.glide;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody  extends ResponseBody{

    private final ResponseBody responseBody;//实际被包装的ResponseBody
    private final ProgressListener progressListener; //进度监听，用来将读取进度进行通知
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody,ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }
    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }
    @Override
    public BufferedSource source() {
        // Built lazily once so all callers share one buffer and one running total.
        if(bufferedSource==null){
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalRead = 0;
            //每次读取的字节数。 而且循环读取时每次的读取位置都是上次read 后的
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                //记录bytesRead进行监听
                totalRead += bytesRead != -1 ? bytesRead : 0;
                progressListener.onProgress(totalRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
