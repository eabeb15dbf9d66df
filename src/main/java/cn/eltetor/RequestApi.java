/*
 * Declares the statistics SDK's request methods, each taking a request name and a ResultCallback
 * for its result. Six of them return the Retrofit Call so the caller can cancel it; sendPayload
 * and fetchRaw return nothing.
 */
package cn.eltetor;

import com.example.sdk2.http.bean.NetResponseObject;
import com.example.sdk2.http.bean.NetResponseObjectArray;
import com.example.sdk2.http.bean.RequestParams;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Requests of the statistics SDK, each named so its result can be dropped once the name no longer
 * matches.
 */
public interface RequestApi {
    <T> Call<NetResponseObjectArray<T>> fetchListPage(String name, boolean enabledCache, ResultCallback<List<T>> callback);

    <T> Call<?> postWithParams(String name, Map<String, Object> extra, ResultCallback<NetResponseObjectArray<T>> callback);

    <T> void sendPayload(String name, RequestParams params, ResultCallback<T> callback);

    <T> void fetchRaw(String name, ResultCallback<T> callback);

    boolean isDebug();

    <T> Call<NetResponseObject<T>> queryObject(String name, Map<String, Object> params, ResultCallback<T> callback);

    /**
     * The only request whose result type is fixed rather than generic; the caller builds the
     * request body itself.
     */
    Call<NetResponseObject<ResponseData>> uploadBody(String name, RequestBody body, ResultCallback<ResponseData> callback);

    <T> Call<?> queryList(String name, Map<String, Object> params, ResultCallback<List<T>> callback);

    <T> Call<NetResponseObject<T>> fetchObject(String name, boolean enabledCache, ResultCallback<T> callback);
}
