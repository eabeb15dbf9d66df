/*
 * Shares one lazily built OkHttpClient whose network interceptor wraps every response body in a
 * ProgressResponseBody that reports to a single dispatcher, and the dispatcher fans each progress
 * event out to the registered listeners. Listeners are held by weak reference in a synchronized
 * list. addListener adds them with no duplicates by identity, and removeListener drops them; they
 * are also dropped once collected. A listener only gets events dispatched while it is registered.
 */
package com.galvovex.fangcheng.core.glide;

import cn.eltetor.ProgressInterceptor;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class ProgressHttpClient {
    private static HttpLoggingInterceptor loggingInterceptor;
    private ProgressHttpClient(){};
    //保存所有注册了的listener 的弱引用， 在实际使用中请注意  listener 的内存泄漏问题， 可在Activity/Fragment 销毁时移除相应listener
    private static final List<WeakReference<ProgressListener>> listeners = Collections.synchronizedList(new ArrayList<WeakReference<ProgressListener>>());

    private static final ProgressListener progressDispatcher = new ProgressListener() {
        @Override
        public void onProgress(long currentBytes, long contentLength, boolean done) {
            //防止 注册的列表中在 迭代时被修改 而抛出异常
            List<WeakReference<ProgressListener>> snapshot;
            synchronized (listeners) {
                // Copying under the list's lock lets callbacks run without holding it, so they may
                // add or remove listeners.
                snapshot = new ArrayList<>(listeners);
            }
            int size = snapshot.size();
            for (int i = 0; i < size; i++) {
                ProgressListener listener = snapshot.get(i).get();
                if (listener == null) {
                    //该listener 已被GC ， 将其移除
                    listeners.remove(snapshot.remove(i));
                    i--;
                    size--;
                } else {
                    listener.onProgress(currentBytes, contentLength, done);
                }
            }
        }
    };
    private static OkHttpClient client;
    //注册一个listener
    public static void addListener(ProgressListener listener) {
        if (listener != null) {
            WeakReference<ProgressListener> reference = findListenerReference(listener);
            if (reference == null) {
                listeners.add(new WeakReference<>(listener));
            }
        }
    }
    /**
     * 查找相对应的 listener 弱引用
     */
    private static WeakReference<ProgressListener> findListenerReference(ProgressListener listener) {
        WeakReference<ProgressListener> pLister  = null;
        final int size = listeners.size();
        for (int i = 0; i < size; i++) {
            WeakReference<ProgressListener> reference = listeners.get(i);
            // Compares by identity, so two equal but distinct listener objects are both
            // registered.
            if (reference.get() == listener) {
                pLister = reference;
                break;
            }
        }
        return pLister;
    }
    //get 获取或创建OkHttpClient实例
    public static OkHttpClient getClient(ProgressListener progLister) {
        // The client is built once; on later calls progLister is ignored and the cached client is
        // returned.
        if (client == null) {
            client = new OkHttpClient().newBuilder()
                    .addNetworkInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Response originalResponse = chain.proceed(chain.request());
                            return originalResponse.newBuilder()
                                    .body(new ProgressResponseBody(originalResponse.body(), progressDispatcher))
                                    .build();
                        }

                    })
                    .build();
            // Rebuilding from the first client keeps its network interceptor and adds the caller's
            // ProgressInterceptor as an application interceptor.
            client = client.newBuilder().addInterceptor(new ProgressInterceptor(progLister)).build();
        }

        return client;
    }
    //取消listener 添加
    public static void removeListener(ProgressListener listener) {
        if (listener != null) {
            WeakReference<ProgressListener> reference = findListenerReference(listener);
            if (reference != null) {
                listeners.remove(reference);
            }
        }
    }
}
