/*
 * Central HTTP client: a lazily created singleton holding the Retrofit ApiService, the cache store
 * used for the app token and for images, a map of in-flight calls keyed by URL, and a retry
 * counter shared by the token-retry flows. Plain methods enqueue a call at once and translate the
 * response into the RequestCallback's onStart, onSuccess and onFail. Signed methods first go
 * through requestAppToken, which answers from the cached token or fetches a new one. The
 * per-request callback classes then sign and send the real request.
 */
package cn.eltetor;

import android.app.Activity;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestManager {
    /**
     * volatile is what makes the double-checked locking in getInstance correct: another thread can
     * never see a partly constructed manager.
     */
    private static volatile RequestManager instance;
    private WeakReference<HashMap<String, Call>> pendingCallsRef;
    /**
     * Created in the constructor. Many methods recreate it if it is null, but downloadFromUrl,
     * downloadFile, downloadFileWithCallback and downloadImage use it directly.
     */
    ApiService apiService;
    public CacheManager cacheStore;
    /**
     * Maps a URL or URL prefix to the latest call for it, so a second request with the same key
     * replaces the first entry. Only the simpleGet variants and signedGetWithHeaders remove their
     * entries when they finish; the other methods that store calls leave them in place.
     */
    HashMap<String, Call> pendingCalls = new HashMap<>();
    /**
     * Shared by the article, signed-GET and post-retry flows to cap token-error retries at three;
     * requestWithRetry is the place here that sets it back to 0.
     */
    public int retryCount = 0;
    /**
     * Screen that started the current request; ColumnTagManager sets 0 before each of its requests.
     */
    public int launcherType = 0;

    private RequestManager() {
        pendingCallsRef = new WeakReference<>(pendingCalls);
        this.cacheStore = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.apiService = ServiceFactory.createService(ApiService.class);
    }

    /**
     * The unsynchronized first test keeps later calls lock-free. The second test, inside the lock,
     * stops two threads that both saw null from each creating a manager.
     */
    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * Cancels the latest call registered under this exact key, unless it is already cancelled; any
     * exception from cancel is ignored and the entry stays in the map. Keys are whatever the
     * request method stored, such as the full URL with its parameters for simpleGet.
     */
    public void cancelCall(String url) {
        Call call = pendingCalls.get(url);
        if (call != null) {
            try {
                if (!call.isCanceled()) {
                    call.cancel();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Removes the entry only if it still points to this call. Example: two simpleGet calls for URL
     * u register A and then B. When A finishes late, pendingCalls.get(u) is B, so B's entry
     * survives and can still be cancelled.
     */
    private void removePendingCall(String key, Call call) {
        if (pendingCalls.get(key) == call) {
            pendingCalls.remove(key);
        }
    }

    /**
     * Uploads one file as multipart data. The quoted map key is a Retrofit part-map idiom that
     * makes the part header read name="file"; filename="<name>". A missing file reports a failure
     * without sending any request.
     */
    public void uploadFile(String url, String fileAbsolutePath, final RequestCallback callBackListener) {
        if (callBackListener != null) {
            // onStart fires before the file is checked, so a missing file produces onStart and
            // then onFail.
            callBackListener.onStart();
        }
        if (apiService == null) {
            apiService = ServiceFactory.createService(ApiService.class);
        }
        HashMap<String, RequestBody> fileParams = new HashMap<>();
        File file = new File(fileAbsolutePath);
        if (file.exists()) {
            String fileName = file.getName();
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            fileParams.put("file\"; filename=\"" + fileName, body);
            // Uses WebViewUtils.buildUserAgent for the User-Agent, not the UserAgent common param
            // that the signed requests send.
            Call call = apiService.uploadFiles(url, fileParams, WebViewUtils.buildUserAgent());
            call.enqueue(new Callback<String>() {
                public void onFailure(Call call, Throwable t) {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }

                public void onResponse(Call<String> call, final Response<String> response) {
                    if (response != null && response.isSuccessful()) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body());
                        }
                    } else if (callBackListener != null) {
                        callBackListener.onFail("no return value : ");
                    }
                }
            });
            pendingCalls.put(url, call);
            return;
        }
        if (callBackListener != null) {
            callBackListener.onFail("File is not find");
        }
    }


    /**
     * Returns a one-slot array that ArticleRequestCallback fills once it builds the call. That
     * happens immediately if a cached token lets requestAppToken answer synchronously, and
     * otherwise later, or never if the token fetch fails.
     */
    public Call[] requestArticles(Activity activity, int articleCountSort, int recLastID, final String cid, final int lastFileID, final int rowNumber, final RequestCallback callBackListener) {

        final Call[] calls = new Call[1];
        // getInstance() and this are the same singleton, so the callback's manager and the token
        // source are one object.
        getInstance().requestAppToken(new ArticleRequestCallback(this, cid, lastFileID, rowNumber, articleCountSort, recLastID, callBackListener, activity, calls));
        return calls;
    }

    /**
     * Same pattern as requestArticles, for the column list; ColumnRequestCallback fills calls[0].
     */
    public Call[] requestColumns(final String cid, final String version, final RequestCallback callBackListener) {
        final Call[] calls = new Call[1];
        getInstance().requestAppToken(new ColumnRequestCallback(this, cid, version, callBackListener, calls));
        return calls;
    }

    /**
     * Saving happens in DownloadCallback and DownloadSaveTask. The call is not stored in
     * pendingCalls, so cancelCall cannot reach it.
     */
    public void downloadFromUrl(boolean isFromSplash, String url, final String fileName, boolean isCoverd, final RequestCallback callBackListener) {
        String cachKey = StringUtils.buildCacheKey(url, null);
        apiService.downloadFile(cachKey, url, WebViewUtils.buildUserAgent()).enqueue(new DownloadCallback(this, isFromSplash, fileName, isCoverd, callBackListener));
    }

    /**
     * With no usable storage, this shows a toast with the down_fail string and calls no listener
     * method. Otherwise the stream is saved by StoragePaths.saveStream on a new thread.
     */
    public void downloadFile(String url, final String fileName, final RequestCallback callBackListener) {
        if (StoragePaths.isStorageAvailable()) {
            String cachKey = StringUtils.buildCacheKey(url, null);
            apiService.downloadFile(cachKey, url, WebViewUtils.buildUserAgent()).enqueue(new Callback<ResponseBody>() {
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }

                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    // The HTTP status is not checked; only a missing body counts as a failure,
                    // reported through this callback's own onFailure with nulls.
                    if (response == null || response.body() == null) {
                        onFailure(null, (Throwable) null);
                    } else {
                        Logger3.i("downloadFile", "downloadFile-onResponse-" + response.body().byteStream());
                        new Thread(new Runnable() {
                            public void run() {
                                File saveFile = StoragePaths.saveStream(fileName, response.body().byteStream());
                                // With a null listener the file is still saved, but nothing is
                                // reported.
                                if (callBackListener != null) {
                                    if (saveFile == null || !saveFile.exists()) {
                                        Logger3.i("downloadFile", "-downloadFile-1");
                                        if (callBackListener != null) {
                                            callBackListener.onFail("");
                                            return;
                                        }
                                        return;
                                    }
                                    Logger3.i("downloadFile", "-downloadFile-0" + saveFile.getAbsolutePath());
                                    callBackListener.onSuccess(saveFile.getPath());
                                }
                            }
                        }).start();
                    }
                }
            });
            return;
        }
        com.hjq.toast.ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.down_fail));
    }

    /**
     * Unlike downloadFile, the listener is used without a null check, so it must be non-null.
     */
    public void downloadFileWithCallback(String url, final String path, final boolean covered, final RequestCallback callBackListener) {
        // Called on the caller's thread, before the request is even created.
        callBackListener.onStart();
        String cachKey = StringUtils.buildCacheKey(url, null);
        apiService.downloadFile(cachKey, url, WebViewUtils.buildUserAgent()).enqueue(new Callback<ResponseBody>() {
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callBackListener.onFail("");
            }

            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // A non-successful status that still has a body reaches the save step; only a
                // missing body fails here.
                if (response == null || response.body() == null) {
                    callBackListener.onFail("");
                    return;
                }
                Logger3.i("downloadFile", "downloadFile-onResponse-" + response.body().byteStream());
                new Thread(new Runnable() {
                    public void run() {
                        // The file is written on a new thread, and the listener is then called
                        // from that same thread.
                        File saveFile = StoragePaths.saveFile(path, response.body().byteStream(), covered);
                        if (saveFile == null || !saveFile.exists()) {
                            Logger3.i("downloadFile", "-downloadFile-1");
                            callBackListener.onFail("");
                            return;
                        }
                        Logger3.i("downloadFile", "-downloadFile-0" + saveFile.getAbsolutePath());
                        callBackListener.onSuccess(saveFile.getPath());
                    }
                }).start();
            }
        });
    }

    public void downloadImage(String url, final String fileName, final RequestCallback callBackListener) {
        String cachKey = StringUtils.buildCacheKey(url, null);
        apiService.downloadFile(cachKey, url, WebViewUtils.buildUserAgent()).enqueue(new BitmapCallback(this, fileName, callBackListener));

    }

    /**
     * Provides the app token to the callback. A non-blank cached app_token is passed to onSuccess
     * synchronously, before this method returns. Otherwise a signed request fetches a token, and
     * onSuccess or onFail runs later from the network callback. A non-null callback always gets
     * onStart first.
     */
    public void requestAppToken(final RequestCallback callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        String appToken = cacheStore.getAsString("app_token");
        if (!StringUtils.isBlank(appToken)) {
            if (callBackListener != null) {
                callBackListener.onSuccess(appToken);
                Logger3.i("AppTokenMsg:", "result cache!");
            }
        } else {
            // Fresh common params are read for each fetch, so the nonce and timeStamp sent in the
            // headers are the same ones inside the signed text.
            HashMap<String, String> headers = ApiUrls.buildCommonParams();
            try {
                String nonce = headers.get("nonce");
                String deviceID = headers.get("deviceID");
                // The token request is signed with deviceID itself as the key, since no token
                // exists yet. The signed text runs tenant, nonce, timeStamp, version, appVersion,
                // resVersion, deviceID and source.
                String sign = SignUtil.sign(deviceID, headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + headers.get("resVersion") + deviceID + headers.get("source"));
                HashMap<String, String> params = new HashMap<>();
                params.put("sid", headers.get("sid"));
                params.put("deviceID", deviceID);
                params.put("source", headers.get("source"));
                params.put("sign", sign);
                if (apiService == null) {
                    apiService = ServiceFactory.createService(ApiService.class);
                }
                // For this form request the cache key is built from the parameters alone, with a
                // null URL.
                String cacheKey = StringUtils.buildCacheKey(null, params);
                // The endpoint is ServerConfig's base URL plus /api/ and the AppConstants endpoint
                // name; the form fields carry sid, deviceID, source and sign.
                apiService.getAppToken(cacheKey, ServerConfig.getInstance().getBaseUrl() + "/api/" + AppConstants.apiGetAppToken, params, headers.get("tenant"), headers.get("timeStamp"), nonce, headers.get("version"), headers.get("UserAgent")).enqueue(new Callback() {
                    public void onFailure(Call call, Throwable t) {
                        Logger3.e("AppTokenMsg:", "result is failure!");
                        Logger3.e("AppTokenMsg:", "result is failure! msg：" + t.getMessage());
                        if (callBackListener != null) {
                            callBackListener.onFail("" + t.getMessage());
                        }
                    }

                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String result = response.body().toString();
                            if (!StringUtils.isBlank(result)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // A missing success key reads as false, so such a reply is
                                    // treated as a failure.
                                    if (jsonObject.optBoolean("success")) {
                                        String token = jsonObject.optString("authtoken");
                                        // Example: expires_in 7200 gives a cache lifetime of (int)
                                        // 7056.0 = 7056 seconds; a missing expires_in reads as 0.
                                        int expiresIn = jsonObject.optInt("expires_in");
                                        // cached slightly shorter than the server lifetime
                                        cacheStore.putString("app_token", token, (int) (expiresIn * 0.98));
                                        Logger3.i("AppTokenMsg:", "result is successful!");
                                        if (callBackListener != null) {
                                            callBackListener.onSuccess(token);
                                        }
                                    } else {
                                        Logger3.e("AppTokenMsg:", jsonObject.optString("msg"));
                                        if (callBackListener != null) {
                                            callBackListener.onFail("");
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger3.e("AppTokenMsg:", e.getMessage());
                                    if (callBackListener != null) {
                                        callBackListener.onFail("");
                                    }
                                }
                            } else {
                                Logger3.e("AppTokenMsg:", "result is blank!");
                                if (callBackListener != null) {
                                    callBackListener.onFail("");
                                }
                            }
                        } else {
                            Logger3.e("AppTokenMsg:", "result is failure! onFail");
                            // response.message() is the HTTP reason phrase, and it is what the
                            // caller receives as the failure code.
                            Logger3.e("AppTokenMsg:", "result is failure! onFail的msg:" + response.message());
                            if (callBackListener != null) {
                                callBackListener.onFail(response.message());
                            }
                        }
                    }
                });
            } catch (GeneralSecurityException e) {
                // A signing error is reported synchronously, before this method returns.
                e.printStackTrace();
                if (callBackListener != null) {
                    Logger3.e("AppTokenMsg:", "GeneralSecurityException result is failure! msg：" + e.getMessage());
                    callBackListener.onFail("");
                }
            }
        }
    }


    /**
     * Starts the download, saves through FileDownloadCallback and FileSaveTask, and registers the
     * call under url so cancelCall can stop it; the entry is not removed afterwards.
     */
    public void downloadToFolder(final String url, final String fileName, final String fileFolder, final int storePlace, final RequestCallback callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (apiService == null) {
            apiService = ServiceFactory.createService(ApiService.class);
        }
        String cachKey = StringUtils.buildCacheKey(url, null);
        Call call = apiService.downloadFile(cachKey, url, WebViewUtils.buildUserAgent());
        call.enqueue(new FileDownloadCallback(this, fileFolder, fileName, storePlace, callBackListener));
        pendingCalls.put(url, call);

    }


    /**
     * Sends a GET with the signing headers and a token supplied by the caller, but adds no query
     * parameters of its own. The reply body is passed on unchanged, with no decryption.
     */
    public Call simpleGetWithToken(final String urlParams, String token, final RequestCallback callBackListener) {
        String userTag = urlParams;
        Logger3.i("simpleGetRequest urlParams ", urlParams);
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        // The reply is not decrypted, so the nonce from these fresh params is only sent as a
        // header and not kept afterwards.
        final HashMap<String, String> headers = ApiUrls.buildCommonParams();
        if (apiService == null) {
            apiService = ServiceFactory.createService(ApiService.class);
        }
        String cacheKey = StringUtils.buildCacheKey(urlParams, null);
        Call call = apiService.signedGet(cacheKey, urlParams, headers.get("tenant"), token, headers.get("timeStamp"), headers.get("nonce"), headers.get("version"), headers.get("UserAgent"));
        call.enqueue(new Callback() {
            public void onFailure(Call call, Throwable t) {
                // Each simpleGet variant clears its own pendingCalls entry on both outcomes,
                // protected by removePendingCall's identity check.
                removePendingCall(urlParams, call);
                if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }

            public void onResponse(Call call, Response response) {
                removePendingCall(urlParams, call);
                if (response == null || !response.isSuccessful()) {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                } else if (response.body() == null || response.body().toString() == null) {
                    if (callBackListener != null) {
                        callBackListener.onFail("no return value : ");
                    }
                } else if (callBackListener != null) {
                    callBackListener.onSuccess(response.body().toString());
                }
            }
        });
        // Replaces any earlier pending call stored under the same urlParams.
        pendingCalls.put(userTag, call);
        return call;
    }

    /**
     * Plain GET with only a User-Agent header; the body is passed to onSuccess unchanged.
     */
    public Call simpleGet(final String urlParams, final RequestCallback callBackListener) {
        String userTag = urlParams;
        Logger3.i("simpleGetRequest urlParams ", urlParams);
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (apiService == null) {
            apiService = ServiceFactory.createService(ApiService.class);
        }
        String cacheKey = StringUtils.buildCacheKey(urlParams, null);
        Call call = apiService.get(cacheKey, urlParams, WebViewUtils.buildUserAgent());
        call.enqueue(new Callback() {
            public void onFailure(Call call, Throwable t) {
                removePendingCall(urlParams, call);
                if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }

            public void onResponse(Call call, Response response) {
                removePendingCall(urlParams, call);
                if (response == null || !response.isSuccessful()) {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                } else if (response.body() == null || response.body().toString() == null) {
                    if (callBackListener != null) {
                        callBackListener.onFail("no return value : ");
                    }
                } else if (callBackListener != null) {
                    callBackListener.onSuccess(response.body().toString());
                }
            }
        });
        pendingCalls.put(userTag, call);
        return call;
    }

    /**
     * Same as simpleGet, but reports through FlaggedResultCallback with a leading flag: true on success,
     * false on every failure.
     */
    public Call simpleGetWithListener(final String urlParams, final FlaggedResultCallback callBackListener) {
        String userTag = urlParams;
        Logger3.i("simpleGetRequest urlParams ", urlParams);
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (apiService == null) {
            apiService = ServiceFactory.createService(ApiService.class);
        }
        String cacheKey = StringUtils.buildCacheKey(urlParams, null);
        Call call = apiService.get(cacheKey, urlParams, WebViewUtils.buildUserAgent());
        call.enqueue(new Callback() {
            public void onFailure(Call call, Throwable t) {
                removePendingCall(urlParams, call);
                if (callBackListener != null) {
                    callBackListener.onFail(false, "");
                }
            }

            public void onResponse(Call call, Response response) {
                removePendingCall(urlParams, call);
                if (response == null || !response.isSuccessful()) {
                    if (callBackListener != null) {
                        callBackListener.onFail(false, "");
                    }
                } else if (response.body() == null || response.body().toString() == null) {
                    if (callBackListener != null) {
                        callBackListener.onFail(false, "no return value : ");
                    }
                } else if (callBackListener != null) {
                    callBackListener.onSuccess(true, response.body().toString());
                }
            }
        });
        pendingCalls.put(userTag, call);
        return call;
    }

    /**
     * Same flow as simpleGet, but through apiService.getRaw.
     */
    public Call simpleGetRaw(final String urlParams, final RequestCallback callBackListener) {
        String userTag = urlParams;
        Logger3.i("simpleGetRequest urlParams ", urlParams);
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (apiService == null) {
            apiService = ServiceFactory.createService(ApiService.class);
        }
        String cacheKey = StringUtils.buildCacheKey(urlParams, null);
        Call call = apiService.getRaw(cacheKey, urlParams, WebViewUtils.buildUserAgent());
        call.enqueue(new Callback() {
            public void onFailure(Call call, Throwable t) {
                removePendingCall(urlParams, call);
                if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }

            public void onResponse(Call call, Response response) {
                removePendingCall(urlParams, call);
                if (response == null || !response.isSuccessful()) {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                } else if (response.body() == null || response.body().toString() == null) {
                    if (callBackListener != null) {
                        callBackListener.onFail("no return value : ");
                    }
                } else if (callBackListener != null) {
                    callBackListener.onSuccess(response.body().toString());
                }
            }
        });
        pendingCalls.put(userTag, call);
        return call;
    }

    /**
     * Hands signing to SignedRequestCallback after requestAppToken. The put below stores calls[0]
     * as it stands when requestAppToken returns: the call when a cached token made the callback
     * run synchronously, or null while the token is still being fetched.
     */
    public Call[] signedGetRequest(String append, String urlParamsPrefix, final String signParamsMid, final RequestCallback callBackListener) {
        final Call[] calls = new Call[1];
        getInstance().requestAppToken(new SignedRequestCallback(this, append, urlParamsPrefix, signParamsMid, callBackListener, calls));
        pendingCalls.put(urlParamsPrefix, calls[0]);
        return calls;
    }

    /**
     * The caller supplies the nonce, headers and token; wToken goes in the position the other
     * methods use for the cache key. Unlike the token-based variants, the call is placed in
     * calls[0] right away.
     */
    public Call[] signedGetWithHeaders(String wToken, String nonce, final String urlParams, final HashMap<String, String> headers, String token, final RequestCallback callBackListener) {
        final Call[] calls = new Call[1];
        Logger3.e("simpleGetRequest urlParams ", urlParams);
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (apiService == null) {
            apiService = ServiceFactory.createService(ApiService.class);
        }
        Call call = apiService.signedGet(wToken, urlParams, headers.get("tenant"), token, headers.get("timeStamp"), nonce, headers.get("version"), headers.get("UserAgent"));
        calls[0] = call;
        call.enqueue(new Callback() {
            public void onFailure(Call call, Throwable t) {
                removePendingCall(urlParams, call);
                if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }

            public void onResponse(Call call, Response response) {
                removePendingCall(urlParams, call);
                if (response == null || !response.isSuccessful()) {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                } else if (response.body() == null || response.body().toString() == null) {
                    if (callBackListener != null) {
                        callBackListener.onFail("no return value : ");
                    }
                } else if (callBackListener != null) {
                    callBackListener.onSuccess(response.body().toString());
                }
            }
        });
        pendingCalls.put(urlParams, call);
        return calls;
    }

    /**
     * Posts jsonStr as an application/json body; the call is not tracked in pendingCalls.
     */
    public Call postJson(String url, String jsonStr, final RequestCallback callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (apiService == null) {
            apiService = ServiceFactory.createService(ApiService.class);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        Call call = apiService.postBody(url, body, WebViewUtils.buildUserAgent());
        call.enqueue(new Callback() {
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }

            public void onResponse(Call call, Response response) {
                // An HTTP error and an empty body both report the same fixed no-return-value code
                // here.
                if (response == null || !response.isSuccessful()) {
                    if (callBackListener != null) {
                        callBackListener.onFail("no return value : ");
                    }
                } else if (response.body() == null || response.body().toString() == null) {
                    if (callBackListener != null) {
                        callBackListener.onFail("no return value : ");
                    }
                } else if (callBackListener != null) {
                    callBackListener.onSuccess(response.body().toString());
                }
            }
        });
        return call;
    }

    /**
     * Form post whose cache key is built from the parameters alone.
     */
    public Call postForm(String url, HashMap params, final RequestCallback callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (apiService == null) {
            apiService = ServiceFactory.createService(ApiService.class);
        }
        String cachKey = StringUtils.buildCacheKey(null, params);
        Call call = apiService.postForm(cachKey, url, params, WebViewUtils.buildUserAgent());
        call.enqueue(new Callback() {
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }

            public void onResponse(Call call, Response response) {
                if (response == null || !response.isSuccessful()) {
                    if (callBackListener != null) {
                        callBackListener.onFail("no return value : ");
                    }
                } else if (response.body() == null || response.body().toString() == null) {
                    if (callBackListener != null) {
                        callBackListener.onFail("no return value : ");
                    }
                } else if (callBackListener != null) {
                    callBackListener.onSuccess(response.body().toString());
                }
            }
        });
        return call;
    }

    /**
     * Post with the signing headers. Failures report the HTTP status code as a string, or -100
     * when there is no response object. Example: a 401 gives onFail("401"), and a 200 with a null
     * body gives onFail("200").
     */
    public Call postWithHeaders(String url, HashMap params, final HashMap<String, String> headers, String nonce, String token, final RequestCallback callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (apiService == null) {
            apiService = ServiceFactory.createService(ApiService.class);
        }
        String cachKey = StringUtils.buildCacheKey(null, params);
        Call call = apiService.signedPost(cachKey, url, params, headers.get("tenant"), token, headers.get("timeStamp"), nonce, headers.get("version"), headers.get("UserAgent"));
        call.enqueue(new Callback() {
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }

            public void onResponse(Call call, Response response) {
                if (response == null || !response.isSuccessful()) {
                    if (callBackListener != null) {
                        callBackListener.onFail("" + (response != null ? response.code() : -100));
                    }
                } else if (response.body() == null || response.body().toString() == null) {
                    if (callBackListener != null) {
                        callBackListener.onFail("" + response.code());
                    }
                } else if (callBackListener != null) {
                    callBackListener.onSuccess(response.body().toString());
                }
            }
        });
        return call;
    }


    /**
     * Same shape as postForm, but through apiService.postParams.
     */
    public Call postParams(String url, HashMap params, final RequestCallback callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (apiService == null) {
            apiService = ServiceFactory.createService(ApiService.class);
        }
        String cachKey = StringUtils.buildCacheKey(null, params);
        Call call = apiService.postParams(cachKey, url, params, WebViewUtils.buildUserAgent());
        call.enqueue(new Callback() {
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }

            public void onResponse(Call call, Response response) {
                if (response == null || !response.isSuccessful()) {
                    if (callBackListener != null) {
                        callBackListener.onFail("no return value : ");
                    }
                } else if (response.body() == null || response.body().toString() == null) {
                    if (callBackListener != null) {
                        callBackListener.onFail("no return value : ");
                    }
                } else if (callBackListener != null) {
                    callBackListener.onSuccess(response.body().toString());
                }
            }
        });
        return call;
    }

    /**
     * Same shape again, through apiService.postFields.
     */
    public Call postParamsNoLogin(String url, HashMap params, final RequestCallback callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (apiService == null) {
            apiService = ServiceFactory.createService(ApiService.class);
        }
        String cachKey = StringUtils.buildCacheKey(null, params);
        Call call = apiService.postFields(cachKey, url, params, WebViewUtils.buildUserAgent());
        call.enqueue(new Callback() {
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }

            public void onResponse(Call call, Response response) {
                if (response == null || !response.isSuccessful()) {
                    if (callBackListener != null) {
                        callBackListener.onFail("no return value : ");
                    }
                } else if (response.body() == null || response.body().toString() == null) {
                    if (callBackListener != null) {
                        callBackListener.onFail("no return value : ");
                    }
                } else if (callBackListener != null) {
                    callBackListener.onSuccess(response.body().toString());
                }
            }
        });
        return call;
    }

    /**
     * Resets the shared retryCount for each new request; TokenRetryResultCallback re-issues
     * through requestAppToken and keeps the count. The work is done in TokenRetryCallback once a
     * token is available.
     */
    public Call[] requestWithRetry(final String url, final String appendWithwToken, final HashMap<String, String> parameterMap, final String signParamsMid, final RequestCallback<String> callBackListener) {
        final Call[] calls = new Call[1];
        retryCount = 0;
        getInstance().requestAppToken(new TokenRetryCallback(this, appendWithwToken, signParamsMid, parameterMap, url, callBackListener));
        return calls;
    }

    /**
     * Uploads every listed path that exists and silently skips the missing ones; if none exists,
     * the listener gets a failure and null is returned. Two files with the same name produce the
     * same map key, so only the later one is sent.
     */
    public Call uploadFiles(String url, ArrayList<String> fileAbsolutePathList, final RequestCallback callBackListener) {
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        if (apiService == null) {
            apiService = ServiceFactory.createService(ApiService.class);
        }
        HashMap<String, RequestBody> fileParams = new HashMap<>();
        Iterator it = fileAbsolutePathList.iterator();
        while (it.hasNext()) {
            File file = new File((String) it.next());
            if (file.exists()) {
                String fileName = file.getName();
                MediaType imgType = MediaType.parse("multipart/form-data");
                fileParams.put("file\"; filename=\"" + fileName, RequestBody.create(imgType, file));
            }
        }
        if (fileParams.size() > 0) {
            // The whole batch goes out in one call, which is stored under url in pendingCalls and
            // also returned.
            Call call = apiService.uploadFiles(url, fileParams, WebViewUtils.buildUserAgent());
            call.enqueue(new Callback<String>() {
                public void onFailure(Call call, Throwable t) {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }

                public void onResponse(Call<String> call, final Response<String> response) {
                    if (response != null && response.isSuccessful()) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body());
                        }
                    } else if (callBackListener != null) {
                        callBackListener.onFail("no return value : ");
                    }
                }
            });
            pendingCalls.put(url, call);
            return call;
        }
        if (callBackListener != null) {
            callBackListener.onFail("list files not exists");
        }
        return null;
    }
}
