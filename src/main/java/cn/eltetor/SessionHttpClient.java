/*
 * Hands out one process-wide OkHttpClient, created lazily under a static lock, so all callers
 * share a single client. A string helper treats null, empty or "null" text as empty, and a private
 * routine installs a cookie manager that accepts every cookie as the JVM default handler.
 */
package cn.eltetor;

import java.net.CookieHandler;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 类描述：OkHttp+Session+Cookie存取类 <br>
 */

public class SessionHttpClient {

    // OkHttp参数配置
    public static final int DEFAULT_CONNECT_TIMEOUT_MS = 10 * 1000;
    /**
     * Each timeout is 10 * 1000 ms, that is 10 seconds.
     */
    public static final int DEFAULT_WRITE_TIMEOUT_MS = 10 * 1000;
    public static final int DEFAULT_READ_TIMEOUT_MS = 10 * 1000;

    /**
     * Guards both the lazy creation of sharedClient and the setting of the default cookie handler.
     */
    private static final Object LOCK = new Object();
    private static OkHttpClient sharedClient = null;
    private static HttpLoggingInterceptor loggingInterceptor;

    /* 获取可用的OkHttpClient */
    public static OkHttpClient getClient() {
        synchronized (LOCK) {
            // The null check sits inside the lock, so concurrent first calls create only one
            // client.
            if (sharedClient == null) {
                sharedClient = new OkHttpClient();
                // 构建出的客户端未被保存，sharedClient 仍为默认实例
                sharedClient.newBuilder()
                        .connectTimeout(DEFAULT_CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)//设置连接超时
                        .readTimeout(DEFAULT_READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)//设置读取超时
                        .writeTimeout(DEFAULT_WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS)//设置写入超时
                        .build();
            }
        }
        return sharedClient;
    }

    /**
     * header 不为空时同样返回共享的OkHttpClient，header 本身未被使用
     */
    public static OkHttpClient getClient(final HashMap header) {
        // A null header delegates to getClient(). Either way the caller receives the same shared
        // instance.
        if (header != null) {
            synchronized (LOCK) {
                if (sharedClient == null) {
                    sharedClient = new OkHttpClient();
                    sharedClient.newBuilder()
                            .connectTimeout(DEFAULT_CONNECT_TIMEOUT_MS, TimeUnit.MILLISECONDS)//设置连接超时
                            .readTimeout(DEFAULT_READ_TIMEOUT_MS, TimeUnit.MILLISECONDS)//设置读取超时
                            .writeTimeout(DEFAULT_WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS);//设置写入超时
                }
            }
        } else {
            return getClient();
        }
        return sharedClient;
    }

    public static boolean isEmpty(CharSequence str) {
        // The "null" comparison ignores case, so "NULL" counts as empty, while " " has length 1
        // and does not.
        if (str == null || str.length() == 0 || "null".equalsIgnoreCase(str.toString())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @Method: enableCookies 启动Cookie缓存管理
     */
    private static void enableCookies() {
        synchronized (LOCK) {
            // 设置默认CookieManager
            java.net.CookieManager cm = new java.net.CookieManager();
            cm.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
            // CookieHandler.setDefault replaces the handler for the whole JVM, not just for this
            // class.
            CookieHandler.setDefault(cm);
        }
    }
}
