/*
 * Builds Retrofit service proxies over a shared OkHttp client and provides a singleton that
 * downloads files to disk. The Retrofit builder and the client are static, so a base URL or
 * progress listener passed to createService changes every service created afterwards. downloadFile
 * sends the request through the singleton's service, then saves the body on a new thread and
 * reports through the callback.
 */
package cn.eltetor;

import retrofit2.converter.scalars.ScalarsConverterFactory;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.FileUtils;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class RetrofitClient {
    ApiService apiService;

    /**
     * The default builder; createService replaces it when given a usable base URL, and later calls
     * keep that base.
     */
    private static Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
            .baseUrl(ServerConfig.getInstance().getBaseUrl() + "/api/")//设置网络请求baseUrl
            .addConverterFactory(new JsonConverterFactory())//设置数据解析器
            .addConverterFactory(ScalarsConverterFactory.create());

    /**
     * Static, so every service built after a replacement uses the new client.
     */
    public static OkHttpClient httpClient;

    private HashMap<String, Call> callMap = new HashMap<>();

    public CacheManager cacheStore = CacheManager.getInstance(ReaderApplication.applicationContext);

    /**
     * Creates the API service with the current shared base URL; a non-null listener also replaces
     * the shared client.
     */
    private RetrofitClient(com.galvovex.fangcheng.core.glide.ProgressListener progressListener) {
        this.apiService =createService(ApiService.class,null, null,progressListener);
    }

    private static volatile RetrofitClient instance;


    /**
     * A baseUrl that is null, empty or the text null keeps the current builder and its base.
     */
    public static <T> T createService(Class<T> service, String baseUrl, HashMap header,final com.galvovex.fangcheng.core.glide.ProgressListener progressListener) {
        //retrofitBuilder 和 httpClient 是静态成员，赋值后可直接复用
        if (!isNullOrEmpty(baseUrl)) {
            //重新设置baseUrl
            retrofitBuilder = new Retrofit.Builder()
                    .baseUrl(baseUrl)//设置网络请求baseUrl
                    .addConverterFactory(new JsonConverterFactory())//设置数据解析器
                    .addConverterFactory(ScalarsConverterFactory.create());
        }
        // The client is rebuilt only when a listener is given. Otherwise the last stored static
        // client is reused, or a plain one is created if none exists yet.
        if (progressListener != null) {
            Logger3.e("createApiClient", "createApiClient-------0--------");
            // The network interceptor wraps each response body in a ProgressResponseBody tied to
            // the listener.
            httpClient = new OkHttpClient().newBuilder()
                    .addNetworkInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Logger3.e("createApiClient", "createApiClient-------1--------");
                            Response originalResponse = chain.proceed(chain.request());
                            return originalResponse.newBuilder()
                                    .body(new com.galvovex.fangcheng.core.glide.ProgressResponseBody(originalResponse.body(), progressListener))
                                    .build();
                        }
                    })
                    .build();
        } else if (httpClient == null) {
            httpClient = new OkHttpClient();
        }

        //重新设置retrofit的okhttpClient
        return retrofitBuilder.client(httpClient).build().create(service);
    }


    /**
     * The listener matters only on the first call, which builds the instance; later calls return
     * that instance and ignore their argument.
     */
    public static RetrofitClient getInstance(com.galvovex.fangcheng.core.glide.ProgressListener progressListener) {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient(progressListener);
                }
            }
        }
        return instance;
    }

    /**
     * Treats the text null in any letter case as empty, so "NULL" returns true.
     */
    public static boolean isNullOrEmpty(CharSequence charSequence) {
        if (charSequence == null || charSequence.length() == 0 || "null".equalsIgnoreCase(charSequence.toString())) {
            return true;
        }
        return false;
    }
/**
 * onStart runs on the caller's thread before the request is made. Outcomes after a reply run on a
 * new background thread, while a transport failure runs on the thread Retrofit uses for callbacks.
 */
public void downloadFile(String downloadUrl, final String savePath, final boolean overwrite, final RequestCallback  callback){
    if (callback != null) {
        callback.onStart();
    }
    // The cache key is built from the URL alone, with null params.
    String deCryptString = StringUtils.buildCacheKey(downloadUrl, null);


    Call<ResponseBody> call=apiService.download(deCryptString,downloadUrl,WebViewUtils.buildUserAgent());
    call.enqueue(new retrofit2.Callback<ResponseBody>() {
        @Override
        public void onFailure(Call<ResponseBody> call, Throwable throwable) {
            if (callback != null) {
                callback.onFail("");
            }
        }

        @Override
        public void onResponse(Call<ResponseBody> call, final retrofit2.Response<ResponseBody> response) {
            // Saving the stream blocks, so it runs on its own thread rather than inside the
            // Retrofit callback.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A missing response, body or stream reports failure with an empty code and
                    // saves nothing.
                    if (response == null || response.body() == null || response.body().byteStream() == null) {
                        if (callback != null){
                            Logger3.e("downloadFile", "-downloadFile-1");
                            callback.onFail("");
                        }
                        return;
                    }

                    // The save counts as success only if the file exists afterwards; onSuccess
                    // then receives its path.
                    File file = FileUtils.saveStreamToFile(savePath, response.body().byteStream(), overwrite);
                    Logger3.e("downloadFile", "-downloadFile-"+file.getAbsolutePath());
                    if (file.exists()) {
                        Logger3.e("downloadFile", "-downloadFile-0");
                        if (callback != null)
                            callback.onSuccess(file.getPath());
                    } else {
                        if (callback != null){
                            Logger3.e("downloadFile", "-downloadFile-1");
                            callback.onFail("");}
                    }

                }
            }).start();

        }
    });
}
}
