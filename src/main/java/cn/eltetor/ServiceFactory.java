/*
 * Builds Retrofit service proxies whose responses go through a JSON converter and then a scalars
 * converter. All calls share one static OkHttpClient, created on first use from SessionHttpClient.
 * The map argument counts only if that first call passes one. A non-empty base URL gets a new
 * Retrofit builder; otherwise the shared builder aimed at the server base URL plus /api/ is
 * reused. A progress listener gets a derived client with an extra network interceptor, and the
 * shared client is left unchanged.
 */
package cn.eltetor;

import com.galvovex.fangcheng.core.glide.ProgressListener;
import com.galvovex.fangcheng.core.glide.ProgressResponseBody;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class ServiceFactory {

    /**
     * Public and assignable; once it is set, later map arguments no longer change which client is
     * used.
     */
    public static OkHttpClient okHttpClient;

    /**
     * Default builder. A call with a non-empty base URL builds its own, so later calls without a
     * URL keep the default base.
     */
    private static Retrofit.Builder retrofitBuilder =
            new Retrofit.Builder().baseUrl(ServerConfig.getInstance().getBaseUrl() + "/api/")
                    .addConverterFactory(new JsonConverterFactory()).addConverterFactory(ScalarsConverterFactory.create());

    private ServiceFactory() {
    }


    public static <T> T createService(Class<T> serviceClass) {
        return createService(serviceClass, null);
    }

    public static <T> T createService(final Class<T> serviceClass, String baseUrl) {
        return createService(serviceClass, baseUrl, null, null);
    }

    public static <T> T createService(final Class<T> serviceClass, String baseUrl, HashMap map, final ProgressListener progressListener) {

        Retrofit.Builder builder = retrofitBuilder;
        if (!isEmptyUrl(baseUrl)) {
            builder = new Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(new JsonConverterFactory()).addConverterFactory(ScalarsConverterFactory.create());
        }


        // The first call decides the client: createService(X.class, null, map, null) builds it
        // from map, and a later call with a different map reuses that same client.
        if (okHttpClient == null) {
            if (map != null) {
                okHttpClient = SessionHttpClient.getClient(map);
            } else {
                okHttpClient = SessionHttpClient.getClient();
            }
        }

        OkHttpClient client = okHttpClient;
        // newBuilder derives a separate client, so only this service gets the interceptor and
        // other services see plain response bodies.
        if (progressListener != null) {
            LogUtils.e("createApiClient", "createApiClient-------0--------");
            client = okHttpClient.newBuilder().addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    LogUtils.e("createApiClient", "createApiClient-------1--------");
                    // The network response body is wrapped in a ProgressResponseBody tied to the
                    // listener before it is returned.
                    Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                            .build();
                }
            }).build();
        }

        Retrofit retrofit = builder.client(client).build();
        return retrofit.create(serviceClass);

    }

    public static <T> T createServiceWithProgress(final Class<T> serviceClass, ProgressListener progressListener) {
        return createService(serviceClass, null, null, progressListener);
    }

    public static boolean isEmptyUrl(CharSequence url) {
        // Treats null, an empty sequence and the text null in any letter case as empty; for
        // example "NULL" returns true and the default builder is used.
        return url == null || url.length() == 0 || "null".equalsIgnoreCase(url.toString());
    }

}
