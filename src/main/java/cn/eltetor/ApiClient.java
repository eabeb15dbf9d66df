/*
 * Sends HTTP requests through Retrofit and reports each outcome to a ResultCallback on the main
 * thread. Each request method wraps a Retrofit Call in an AsyncTask that runs it synchronously on
 * the shared thread pool. The task reduces the response to three fields (errorMsg, statusCode,
 * data), and its onPostExecute then calls onSuccess or onError followed by onFinish.
 * RequestNames.matches(name) gates both the background conversion step and the main-thread
 * callbacks. The Retrofit instance and upload service are built lazily and kept in the singleton
 * from getInstance, while the URL builders and the ServiceFactory-based calls do not use that
 * instance.
 */
package cn.eltetor;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.example.sdk2.http.bean.NetResponseObject;
import com.example.sdk2.http.bean.NetResponseObjectArray;
import com.example.sdk2.http.bean.RequestParams;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient implements RequestApi, ContextAware {

    /**
     * Base task for the load methods: it holds the call and callback, and its own doInBackground
     * yields null, so subclasses override it to produce the value passed to onPostExecute.
     */
    private static class CallbackAsyncTask<T, E> extends AsyncTask<Void, Void, E> {
        protected Call<T> call;
        protected ResultCallback<E> callback;

        public CallbackAsyncTask(Call<T> call, ResultCallback<E> callback) {
            this.call = call;
            this.callback = callback;
        }


        /**
         * Calling execute() with no arguments picks this overload over AsyncTask's varargs
         * execute, so tasks run in parallel on THREAD_POOL_EXECUTOR rather than queuing on the
         * default serial executor.
         */
        public void execute() {
            //在线程池中执行
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        @Override
        protected E doInBackground(Void... params) {
            return null;
        }
    }

    /**
     * Base for the request methods; the result type is Void because each subclass keeps its
     * outcome in its own fields, and name is the key later passed to RequestNames.matches.
     */
    public static class NamedRequestTask<T, E> extends AsyncTask<Void, Void, Void> {
        protected Call<T> call;
        protected ResultCallback<E> callback;
        protected String name;

        public NamedRequestTask(String name, Call<T> call, ResultCallback<E> callback) {
            this.call = call;
            this.name = name;
            this.callback = callback;
        }

        /**
         * Same parallel dispatch as CallbackAsyncTask.execute().
         */
        public void execute() {
            //在线程池中执行
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }
    }

    public static final String JSON_SUFFIX = ".json";
    private Retrofit retrofit;
    private UploadApiService apiService;
    /**
     * Read once when the instance is built and given a trailing slash, which Retrofit requires of
     * a base URL; later changes in ServerConfig do not reach getRetrofit.
     */
    private final String baseUrl = ServerConfig.getInstance().getBaseUrl() + "/";
    private final String environment = "test";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed client
     * to other threads.
     */
    private static volatile ApiClient instance;

    public static ApiClient getInstance() {
        // The outer check skips the lock once the client exists; the inner check stops two threads
        // that both saw null from building two clients.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Query of the signed getConfigDy call, on the app API base.
     */
    public String buildEncryptedParams(String sid, String uid, String deviceID, String source, String sign) {
        // Reads the base URL fresh on each call instead of using the cached baseUrl, and appends
        // values as given without URL encoding, so callers pass already-encoded values; a null
        // argument becomes the text "null".
        return ServerConfig.getInstance().getBaseUrl() + "/api/getConfigDy?sid=" + sid + "&uid=" + uid
                + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    /**
     * URL of the signed getArticleStatDy call (counts of one article), on the app API base.
     */
    public String buildArticleStatUrl(String sid, String aid, String uid, String deviceID, String source, String type, String sign) {
        // Same rules as buildEncryptedParams; the path segment comes from
        // AppConstants.apiGetArticleStat and the parameters follow in this fixed order, sid first
        // and sign last.
        return ServerConfig.getInstance().getBaseUrl() + "/api/" + AppConstants.apiGetArticleStat + "?sid=" + sid + "&aid=" + aid
                + "&uid=" + uid + "&deviceID=" + deviceID + "&source=" + source + "&type=" + type + "&sign=" + sign;
    }

    /**
     * The signed getColumnsDy call, sent with the same headers as ColumnRequestCallback's.
     */
    public Call postColumnsRequest(String cacheKey, String urlParams, HashMap<String, String> params, String nonce, String token) {
        // Creates a fresh ApiService through ServiceFactory on each call rather than this class's
        // Retrofit; tenant, timeStamp, version and UserAgent are pulled from params, so a missing
        // key passes null for that argument and a null params throws NullPointerException. The
        // returned Call is not started here.
        return ServiceFactory.createService(ApiService.class).signedGet(cacheKey, urlParams, params.get("tenant"), token,
                params.get("timeStamp"), nonce, params.get("version"), params.get("UserAgent"));
    }

    public Call downloadTemplateFile(String url, String fileName) {
        // Also goes through ServiceFactory; the cache key is built from the URL alone and the user
        // agent comes from WebViewUtils.
        return ServiceFactory.createService(ApiService.class).downloadFile(StringUtils.buildCacheKey(url, null), url, WebViewUtils.buildUserAgent());
    }

    public ApiClient() {
        // catchErrorTag prefixes exception text in the request tasks, e.g. a timeout becomes
        // "catch_error java.net.SocketTimeoutException: timeout".
        catchErrorTag = "catch_error";
        faildErrorTag = "faild_error";
    }

    public final String catchErrorTag;
    public final String faildErrorTag;

    /**
     * Runs a call whose body wraps a list, lets the callback convert the list, and hands the list
     * to onSuccess on the main thread.
     */
    private <T> void requestList(final String name, final Call<NetResponseObjectArray<T>> call, final ResultCallback<List<T>> callback, String tag) {

        new NamedRequestTask<NetResponseObjectArray<T>, List<T>>(name, call, callback) {

            String errorMsg;
            Throwable throwable;
            // 32 stays as the status when an exception is thrown before any branch assigns one, so
            // onError then receives 32 with the catch_error message.
            int statusCode = 32;
            NetResponseObjectArray<T> data;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // execute() blocks this pool thread; any exception from it, from convert or
                    // from whenSucdoOthers ends in the catch below.
                    Response<NetResponseObjectArray<T>> response = call.execute();
                    if (response == null) {
                        errorMsg = "can't get response";
                        statusCode = 30;
                        return null;
                    }

                    if (!response.isSuccessful()) {//404找不到请求地址，500服务器内部错误，505不支持http版本

                        // HTTP failure: the status is the HTTP code and the message is the reason
                        // phrase, or the raw error body when the phrase is empty, as with HTTP/2
                        // responses.
                        errorMsg = response.message();
                        int code = response.code();
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = response.errorBody().string();
                        }
                        statusCode = code;

                    } else {
                        data = response.body();

                        // Runs before the null check, so a DataListener also sees null bodies and
                        // always gets the data before conversion.
                        dispatchData(callback, data);

                        if (data == null) {
                            errorMsg = "response is return null body";
                            // A null body on a successful HTTP call still ends in onError because
                            // errorMsg is now set; the status is the HTTP code, e.g. 204, for
                            // which Retrofit gives no body.
                            statusCode = response.code();
                            return null;
                        }

                        // Conversion runs only when the body reports success and the name still
                        // matches; otherwise the body's error text and rs are recorded for
                        // onError.
                        if (data.isNetOk()
                                && RequestNames.matches(name)
                                ) {
                            //转换数据
                            List<T> list = callback.convert(data.getData().getList());
                            //转换数据后将改变后的数据放回data中
                            if (list != null&&list!=data.getData()) {
                                // Writing the converted list back into data matters because
                                // onPostExecute reads the list from data, not from this local.
                                data.getData().setList(list);
                            }
                            data.whenSucdoOthers(data);
                            // onSuccess needs statusCode 200, and here the body's rs decides that,
                            // not the HTTP code: rs 200 succeeds, any other rs goes to onError
                            // with a null message.
                            statusCode = data.getRs();
                        } else {
                            errorMsg = data.getError();
                            statusCode = data.getRs();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    throwable = e;
                    // The throwable and tagged text reach onError; statusCode keeps whatever was
                    // set before the throw.
                    errorMsg = catchErrorTag + " " + e.toString();
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Void... values) {}

            @Override
            protected void onPostExecute(Void result) {
                // Checked again on the main thread: a name that no longer matches gets no callback
                // at all, not even onFinish.
                if (!RequestNames.matches(name)) {//如果不匹配直接忽略这次请求
                    return;
                }
                // All three must hold, e.g. errorMsg null, data present and status 200 gives
                // onSuccess with data's list; anything else gives onError with the recorded
                // throwable, message and status.
                if (TextUtils.isEmpty(errorMsg)&&data!=null&&statusCode==200) {
                    callback.onSuccess(data.getData().getList());
                } else {
                    callback.onError(throwable, errorMsg, statusCode);
                }
                // onFinish follows either outcome, but not the early return above.
                callback.onFinish();
            }
        }.execute();
    }


    /**
     * Same flow as requestList for a body holding one object: convert gets that object, and a new
     * non-null result replaces it through setData before onSuccess receives it. No DataListener
     * dispatch happens here.
     */
    private <T> void requestObject(final String name, final Call<NetResponseObject<T>> call, final ResultCallback<T> callback) {
        new NamedRequestTask<NetResponseObject<T>, T>(name, call, callback) {

            String errorMsg;
            Throwable throwable;
            int statusCode = 32;
            NetResponseObject<T> data;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Response<NetResponseObject<T>> response = call.execute();
                    if (response == null) {
                        errorMsg = "can't get response";
                        statusCode = 30;
                        return null;
                    }

                    if (!response.isSuccessful()) {//404找不到请求地址，500服务器内部错误，505不支持http版本

                        errorMsg = response.message();
                        int code = response.code();
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = response.errorBody().string();
                        }
                        statusCode = code;

                    } else {
                        data = response.body();

                        if (data == null) {
                            errorMsg = "response is return null body";
                            statusCode = response.code();
                            return null;
                        }

                        if (data.isNetOk()
                                && RequestNames.matches(name)
                                ) {
                            T modiData = callback.convert(data.getData());
                            if (modiData!=null&&modiData!=data.getData()) {
                                data.setData(modiData);
                            }

                            data.whenSucdoOthers(data);
                            statusCode = data.getRs();
                        } else {
                            errorMsg = data.getError();
                            statusCode = data.getRs();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    errorMsg = catchErrorTag + " " + e.toString();
                    throwable = e;
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Void... values) {}

            @Override
            protected void onPostExecute(Void result) {
                if (!RequestNames.matches(name)) {//如果不匹配直接忽略这次请求
                    return;
                }
                if (TextUtils.isEmpty(errorMsg) && data != null && statusCode == 200) {
                    callback.onSuccess(data.getData());
                } else {
                    callback.onError(throwable, errorMsg, statusCode);
                }
                callback.onFinish();
            }
        }.execute();

    }

    /**
     * json数据是一个object数组，但是放在了data的object中
     */
    private <T> void requestObjectArray(final String name, final Call<NetResponseObjectArray<T>> call, final ResultCallback<NetResponseObjectArray<T>> callback) {
        // Like requestObject, but convert gets the whole response object, and a different non-null
        // return replaces data itself, so whenSucdoOthers, the rs status and onSuccess all use the
        // replacement.
        new NamedRequestTask<NetResponseObjectArray<T>, NetResponseObjectArray<T>>(name, call, callback) {

            String errorMsg;
            Throwable throwable;
            int statusCode = 32;
            NetResponseObjectArray<T> data;

            @Override
            protected Void doInBackground(Void... params) {//doInBackground(Params... params)方法中有一个Void... values参数，它可以处理任意长度的参数值，相当于接收一个Params类型的数组。

                try {
                    Response<NetResponseObjectArray<T>> response = call.execute();
                    if (response == null) {
                        errorMsg = "can't get response";
                        statusCode = 30;
                        return null;
                    }

                    if (!response.isSuccessful()) {//404找不到请求地址，500服务器内部错误，505不支持http版本

                        errorMsg = response.message();
                        int code = response.code();
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = response.errorBody().string();
                        }
                        statusCode = code;

                    } else {
                        data = response.body();

                        if (data == null) {
                            errorMsg = "response is return null body";
                            statusCode = response.code();
                            return null;
                        }

                        if (data.isNetOk()
                                && RequestNames.matches(name)
                                ) {
                            NetResponseObjectArray<T> netResponseObjectArray = callback.convert(data);
                            if (netResponseObjectArray!=null&&data!=netResponseObjectArray) {
                               // Reassigning data rather than changing it is enough because
                               // onPostExecute passes data itself to onSuccess.
                               data = netResponseObjectArray;
                            }
                            data.whenSucdoOthers(data);
                            statusCode = data.getRs();
                        } else {
                            errorMsg = data.getError();
                            statusCode = data.getRs();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    errorMsg = catchErrorTag + " " + e.toString();
                    throwable = e;
                }

                return null;

            }

            @Override
            protected void onProgressUpdate(Void... values) {
            }

            @Override
            protected void onPostExecute(Void result) {
                if (!RequestNames.matches(name)) {//如果不匹配直接忽略这次请求
                    return;
                }
                if (TextUtils.isEmpty(errorMsg) && data != null && statusCode == 200) {
                    callback.onSuccess(data);
                } else {
                    callback.onError(throwable, errorMsg, statusCode);
                }
                callback.onFinish();
            }
        }.execute();
    }

    /**
     * Variant for plain-text bodies: the status comes from the HTTP code since there is no
     * envelope, the request URL is reported through onRequestUrl on both success and HTTP failure,
     * and convert may rewrite the text.
     */
    private void requestRaw(final String name, final Call<String> call, final ResultCallback<String> callback) {
        new NamedRequestTask<String, String>(name, call, callback) {

            String errorMsg;
            Throwable throwable;
            int statusCode = 32;
            String data;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Response<String> response = call.execute();
                    if (response == null) {
                        errorMsg = "can't get response";
                        statusCode = 30;
                        return null;
                    }

                    if (!response.isSuccessful()) {//404找不到请求地址，500服务器内部错误，505不支持http版本

                        // Reported before errorBody is read, so the URL arrives even if reading
                        // the error body then throws.
                        reportRequestUrl(callback, response);
                        errorMsg = response.message();
                        int code = response.code();
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = response.errorBody().string();
                        }
                        statusCode = code;

                    } else {
                        reportRequestUrl(callback, response);

                        data = response.body();
                        // Taken from the HTTP code, so a 200 with a non-null body reaches
                        // onSuccess without any rs check.
                        statusCode = response.code();

                        if (data == null) {
                            errorMsg = "response is return null body";
                            statusCode = response.code();
                            return null;
                        }

                        //进行name匹配
                        if (!RequestNames.matches(name)) {
                            // Leaving before convert skips the rewrite; onPostExecute drops the
                            // result for the same mismatched name.
                            return null;
                        }

                        //内容替换
                        String newData = callback.convert(data);
                        // The replacement is taken only when non-null and textually different, so
                        // returning null or the same text keeps the original body.
                        if (newData != null && !TextUtils.equals(newData, data)) {
                            data = newData;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    throwable = e;
                    errorMsg = catchErrorTag + " " + e.toString();
                }
                return null;

            }

            @Override
            protected void onProgressUpdate(Void... values) {
            }

            @Override
            protected void onPostExecute(Void result) {//在主线程执行
                if (!RequestNames.matches(name)) {//如果不匹配直接忽略这次请求
                    return;
                }
                if (TextUtils.isEmpty(errorMsg) && data != null && statusCode == 200) {
                    callback.onSuccess(data);
                } else {
                    callback.onError(throwable, errorMsg, statusCode);
                }
                callback.onFinish();
            }

        }.execute();
    }

    /**
     * Produces a list without any network call: after a random sleep, callback.convert(null)
     * builds the result, which goes straight to onSuccess; this path never calls onError.
     */
    private <T> void loadList(final ResultCallback<List<T>> callback) {
        new CallbackAsyncTask<Void, List<T>>(null, callback) {
            @Override
            protected List<T> doInBackground(Void... strings) {

                try {
                    // Math.random() lies in [0,1), so the sleep runs from 50 ms to just under
                    // 10000 ms; an interrupt only cuts it short and convert still runs.
                    Thread.sleep((long) (50 + Math.random() * 9950));//线程睡眠
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                return callback.convert(null);
            }

            @Override
            protected void onPostExecute(List<T> result) {
                callback.onSuccess(result);//执行成功回调
                callback.onFinish();
            }

        }.execute();
    }

    /**
     * Same simulated flow as loadList, for a single object.
     */
    private <T> void loadObject(final ResultCallback<T> callback) {
        new CallbackAsyncTask<Void, T>(null, callback) {
            @Override
            protected T doInBackground(Void... strings) {

                try {
                    Thread.sleep((long) (50 + Math.random() * 9950));//线程睡眠
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                return callback.convert(null);
            }

            @Override
            protected void onPostExecute(T t) {
                super.onPostExecute(t);
                callback.onSuccess(t);//执行成功回调
                callback.onFinish();
            }

        }.execute();
    }

    /**
     * Same simulated flow as loadList, for a whole response object.
     */
    private <T> void loadObjectArray(final ResultCallback<NetResponseObjectArray<T>> callback) {
        new CallbackAsyncTask<Void, NetResponseObjectArray<T>>(null, callback) {
            @Override
            protected NetResponseObjectArray<T> doInBackground(Void... nets) {
                try {
                    Thread.sleep((long) (50 + Math.random() * 9950));//线程睡眠
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return callback.convert(null);
            }

            @Override
            protected void onPostExecute(NetResponseObjectArray<T> result) {
                super.onPostExecute(result);
                callback.onSuccess(result);//执行成功回调
                callback.onFinish();
            }

        }.execute();
    }


    /**
     * Built once from getRetrofit on first use and reused by uploadBody.
     */
    private UploadApiService getApiService() {
        if (apiService == null) {
            apiService = createService(UploadApiService.class);
        }
        return apiService;
    }

    private Retrofit getRetrofit() {
        if (retrofit == null) {
            final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            // Full bodies are logged only when NetConfig.LOG_ENABLE is set; otherwise the
            // interceptor logs nothing.
            interceptor.setLevel(NetConfig.LOG_ENABLE ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
            // 30 s read and write timeouts; the connect timeout stays at OkHttp's default.
            OkHttpClient httpClient = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
            // Converter factories are tried in order: Scalars claims String and primitive bodies
            // first, so Gson only parses structured types and String results are not sent through
            // Gson. The RxJava2 adapter lets service methods return Rx types as well as Call.
            retrofit = new Retrofit.Builder()
                    .client(httpClient)
                    .baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    private <T> T createService(Class<T> clz) {
        return getRetrofit().create(clz);
    }

    //把原始响应数据交给实现了DataListener的回调
    private void dispatchData(ResultCallback callback, Object data) {
        // Listener exceptions are caught here so they do not reach the request's catch and turn a
        // good response into an error.
        try{
            if(callback instanceof DataListener)
            ((DataListener)callback).onData(data);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void reportRequestUrl(ResultCallback callback, Response response) {
        // Each hop may be null, and the walk stops quietly at the first null, so onRequestUrl only
        // receives a full URL; the raw response's request is the one that produced it, so after
        // redirects it can differ from the URL first asked for.
        if (callback == null)
            return;
        if (response == null)
            return;
        okhttp3.Response rawResponse = response.raw();
        if (rawResponse == null)
            return;
        Request request = rawResponse.request();
        if (request == null)
            return;
        HttpUrl url = request.url();
        if (url == null)
            return;
        String urlStr = url.toString();
        callback.onRequestUrl(urlStr);
    }

    @Override
    public <T> Call<NetResponseObjectArray<T>> fetchListPage(String name, boolean enabledCache, ResultCallback<List<T>> callback) {
        return null;
    }

    @Override
    public <T> Call<?> postWithParams(String name, Map<String, Object> extra, ResultCallback<NetResponseObjectArray<T>> callback) {
        return null;
    }

    @Override
    public <T> void sendPayload(String name, RequestParams params, ResultCallback<T> callback) {

    }

    @Override
    public <T> void fetchRaw(String name, ResultCallback<T> callback) {

    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public <T> Call<NetResponseObject<T>> queryObject(String name, Map<String, Object> params, ResultCallback<T> callback) {
        return null;
    }

    @Override
    public Call<NetResponseObject<ResponseData>> uploadBody(String name, RequestBody body, ResultCallback<ResponseData> callback) {
        // requestObject starts this Call on the pool and it is also returned, so callers can
        // cancel it but must not execute or enqueue it again, since a Retrofit Call runs only
        // once.
        Call<NetResponseObject<ResponseData>> upload = getApiService().upload(body);
        requestObject(name, upload, callback);
        return upload;
    }

    @Override
    public <T> Call<?> queryList(String name, Map<String, Object> params, ResultCallback<List<T>> callback) {
        return null;
    }

    @Override
    public <T> Call<NetResponseObject<T>> fetchObject(String name, boolean enabledCache, ResultCallback<T> callback) {
        return null;
    }

    @Override
    public void setContext(Context context) {
    }
}
