/*
 * Loads news article data for the detail screen and keeps copies for offline use. JSON detail
 * requests go through NewsDetailApi and are cached under "news_detail_<column>_<news>". Article
 * script downloads are saved as files under the app's private "files" directory, in one folder per
 * column. A per-version cache flag records that a version was fetched. Each load method calls
 * onStart first, delivers cached data when available, and falls back to the cache or the stored
 * file when the network fails. The class also builds request URLs, writes article scripts to a
 * template folder, and posts view events.
 */
package com.galvovex.fangcheng.newsdetail.model;

import android.content.Context;

import cn.eltetor.ApiService;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.core.cache.CacheManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A lazily created singleton. The call, service and retried fields are package-visible so that
 * ArticleStatCallback can drive them.
 */
public class NewsDetailModel {


    /**
     * Holds the most recent statistics request and the service that created it.
     * ArticleStatCallback overwrites both on each token success.
     */
    Call call;
    ApiService service;
    /**
     * Permits one repeat of fetchArticleStat after a token failure. ArticleStatCallback clears it
     * once that repeat has been started.
     */
    boolean retried = true;

    private static volatile NewsDetailModel instance;
    public CacheManager cache = CacheManager.get(ReaderApplication.applicationContext);

    private NewsDetailModel() {
    }

    /**
     * For example, newsId 42 gives "<API base>/api/getOSSArticle?sid=<site>&aid=42".
     */
    public static String buildOssArticleUrl(int newsId) {
        StringBuffer sb = new StringBuffer();
        sb.append(ApiUrls.getBaseUrl()).append("/api/getOSSArticle?sid=").append(ApiUrls.buildCommonParams().get("sid")).append("&aid=")
                .append(newsId);
        return sb.toString();
    }

    /**
     * Double-checked locking on the class object. The volatile field makes the published instance
     * visible to other threads.
     */
    public static NewsDetailModel getInstance() {
        if (instance == null) {
            synchronized (NewsDetailModel.class) {
                if (instance == null) {
                    instance = new NewsDetailModel();
                }
            }
        }
        return instance;
    }

    public static String buildContentUrl(String baseUrl, int parentColumnId, int newsId) {
        String url = baseUrl + "getArticleContent";
        StringBuffer sb = new StringBuffer();
        sb.append(url).append("?articleId=").append(newsId);
        return sb.toString();
    }

    /**
     * Same form as buildOssArticleUrl but on the /api/getArticle path. The sid is read from the
     * common parameters on each call.
     */
    public static String buildArticleUrl(int newsId) {
        StringBuffer sb = new StringBuffer();
        sb.append(ApiUrls.getBaseUrl()).append("/api/getArticle?sid=").append(ApiUrls.buildCommonParams().get("sid")).append("&aid=")
                .append(newsId);
        return sb.toString();
    }

    /**
     * Writes the article JSON, followed by the extra variables of the map, as a JS file
     * into the given folder and into the local client template folder.
     *
     * @return whether the template copy was written
     */
    public boolean saveArticleScript(String data, Context context, String jsonFileName, Map<String, String> mapAddToContent, String versionDirName) {

        // If data is not valid JSON, content stays null and the script becomes "var gArticleJson
        // =null;".
        String content = null;
        try {
            JSONObject jsonObject = new JSONObject(data);
            // isAttention is forced to false on every saved article, whatever the server sent.
            jsonObject.put("isAttention", false);
            content = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String js = "var gArticleJson =" + content + ";";

        if (mapAddToContent != null) {
            for (String key : mapAddToContent.keySet()) {
                String value = mapAddToContent.get(key);
                // Each map entry becomes a global string variable. For example, key "a" with value
                // "b" appends "var a='b';". The order follows the map's key iteration.
                String keyValueJS = "var " + key + "='" + value + "';";
                js += keyValueJS;
            }
        }

        // A failure of this first write is not reported to the caller.
        StoragePaths.writeFile(context, versionDirName, jsonFileName, js.getBytes(), StoragePaths.defaultWriteMode());
        return StoragePaths.writeFile(context, "FounderReader" + File.separator + "localClientTemplate", "article.js", js.getBytes(), StoragePaths.defaultWriteMode());
    }

    /**
     * Serves the article script as a file path: a local copy first, then a download into the same
     * file name.
     */
    public void loadArticleFile(String articleUrl, final int columnId, final int newsId, final String versionName, final RequestCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        // For example, column 3 and news 42 give .../files/3/42_article.js under the app's private
        // directory.
        final String path = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath()
                + "/" + columnId + "/" + newsId + "_article.js";
        final File file = new File(path);
        boolean isLoadLocal = false;
        // An existing file is delivered at once as its absolute path, so the caller can render
        // before any network check.
        if (file.exists() && callback != null) {
            callback.onSuccess(file.getAbsolutePath());

            isLoadLocal = true;
        }

        // This key is the per-version download flag. loadNewsJson reads and writes the same key.
        String getDoloadJsAvailable = cache.getString("news_detail_" + columnId + "_" + newsId + "_" + versionName);
        // A download is skipped only when a local file was just delivered and this version's flag
        // reads "true". Every other case fetches the file again.
        if (!isLoadLocal || !"true".equalsIgnoreCase(getDoloadJsAvailable)) {
            final boolean finalIsLoadLocal = isLoadLocal;
            NewsDetailApi.getInstance().getNewsDetailAlt(articleUrl).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                    if (response != null && response.isSuccessful()) {

                        final String folder = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + columnId + "/";
                        // The response stream is written under the same name that was checked
                        // above.
                        File down = StoragePaths.saveStream(folder, newsId + "_article.js", response.body().byteStream());
                        // The file is read back here only to be logged.
                        String articalString = StoragePaths.readFile(new File(folder + newsId + "_article.js"));

                        Logger3.e("AAA-article.json", "AAAA-AAAA-0:" + folder + newsId + "_article.js");
                        Logger3.e("AAA-article.json", "AAAA-AAAA-articalString:" + articalString);

                        // Success is judged only by whether the file exists after saveStream.
                        boolean success = down.exists();
                        // a locally cached file was already delivered, so only a fresh download is reported
                        if (success && callback != null && !finalIsLoadLocal) {
                            // The flag is written only on this branch. A refresh behind an already
                            // delivered local file therefore leaves it unset, and the next call
                            // downloads again.
                            cache.putWithExpiry("news_detail_" + columnId + "_" + newsId + "_" + versionName, "true", 7 * 24 * 60 * 60);
                            callback.onSuccess(down.getAbsolutePath());
                        } else {
                            // When a local file was already delivered, this reaches a silent
                            // onFailure, so the caller hears only the first result.
                            onFailure(call, null);
                        }
                    } else {
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    if (callback != null && !finalIsLoadLocal)
                        callback.onFail("");
                }

            });
        }
    }

    /**
     * Requests an app token first and then the article statistics.
     */
    public void fetchArticleStat(String notifyUrl, String newsId, final RequestCallback callBackListener) {
        // newsId becomes the article id and notifyUrl becomes the contribute value of the signed
        // request. The listener later receives the decrypted result or the cached fallback.
        RequestManager.getInstance().requestAppToken(new ArticleStatCallback(this, callBackListener, newsId, notifyUrl));
    }

    /**
     * Delivers the cached detail first if there is one, then refreshes it from the server.
     */
    public Call loadNewsDetail(final int parentColumnId, final int newsId, final RequestCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        // For example, column 3 and news 42 read the key "news_detail_3_42".
        String cacheData = cache.getString("news_detail_" + parentColumnId + "_" + newsId);
        boolean sendBackCache = false;
        // An empty or literal "null" entry does not count as cached data.
        if (cacheData != null && !"".equals(cacheData) && !"null".equalsIgnoreCase(cacheData) && callback != null) {
            callback.onSuccess(cacheData);
            sendBackCache = true;
        }
        Call call = NewsDetailApi.getInstance().getNewsDetail(buildArticleUrl(newsId));
        final boolean finalSendBackCache = sendBackCache;
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        String data = response.body().toString();
                        // The cache is refreshed even after cached data was delivered, so the next
                        // call shows the newer copy.
                        cache.putWithExpiry("news_detail_" + parentColumnId + "_" + newsId, data, 7 * 24 * 60 * 60);
                        // finalSendBackCache limits the callback to one result. Once cached data
                        // has gone out, every network outcome is silent.
                        if (callback != null && !finalSendBackCache) {
                            callback.onSuccess(data);
                        }
                    } else if (callback != null && !finalSendBackCache) {
                        callback.onFail("");
                    }
                } else if (callback != null && !finalSendBackCache) {
                    callback.onFail("");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // On a network failure, whatever is cached now is used, but only if nothing was
                // delivered at the start.
                String cacheData = cache.getString("news_detail_" + parentColumnId + "_" + newsId);
                if (callback != null && cacheData != null && cacheData.length() > 0 && !finalSendBackCache) {
                    callback.onSuccess(cacheData);
                } else if (callback != null && !finalSendBackCache)
                    callback.onFail("");
            }
        });
        // The returned Call lets the caller cancel the refresh.
        return call;
    }

    /**
     * Unlike loadNewsDetail, this asks the network first and uses the cache only after a transport
     * failure. An HTTP error or empty body reports onFail even when a cached copy exists.
     */
    public Call loadNewsContent(String baseUrl, final int parentColumnId, final int newsId, final RequestCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        String cacheData = cache.getString("news_detail_" + parentColumnId + "_" + newsId);
        Call call = NewsDetailApi.getInstance().getNewsDetail(buildContentUrl(baseUrl, parentColumnId, newsId));
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {

                        // Writes under the same key as loadNewsDetail, so either method's result
                        // serves the other.
                        cache.putWithExpiry("news_detail_" + parentColumnId + "_" + newsId, response.body().toString(), 7 * 24 * 60 * 60);
                        if (callback != null) {
                            callback.onSuccess(response.body().toString());
                        }
                    } else if (callback != null) {
                        callback.onFail("");
                    }
                } else if (callback != null) {
                    callback.onFail("");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                String cacheData = cache.getString("news_detail_" + parentColumnId + "_" + newsId);
                if (callback != null && cacheData != null && cacheData.length() > 0) {
                    callback.onSuccess(cacheData);
                } else if (callback != null)
                    callback.onFail("");
            }
        });
        return call;
    }

    /**
     * Works like loadArticleFile, but it skips the network while a flagged file exists, and it
     * falls back to the OSS copy when the download fails.
     */
    public void loadNewsJson(String articleUrl, final int columnId, final int newsId, final String versionName, final RequestCallback callback) {
        if (callback != null) {
            callback.onStart();
        }

        String getDownThisVersion = cache.getString("news_detail_" + columnId + "_" + newsId + "_" + versionName);
        // A null versionName discards the flag, which forces a download.
        getDownThisVersion = null == versionName ? null : getDownThisVersion;

        Logger3.d("=======getNewsJsonFromServer=hasDownThisVersion=", "" + getDownThisVersion);

        // The file name pattern differs from loadArticleFile's. For example, column 3 and news 42
        // give .../3/article_42.js rather than 42_article.js.
        final String fileDir = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath()
                + "/" + columnId + "/article_" + newsId + ".js";

        Logger3.d("=======getNewsJsonFromServer=fileDir=", fileDir);

        final File file = new File(fileDir);
        boolean isFileExists = file.exists();

        // The stored file is used only when the flag is "true" and the file exists. Otherwise the
        // file is downloaded.
        if (!"true".equalsIgnoreCase(getDownThisVersion) || !isFileExists) {
            NewsDetailApi.getInstance().getNewsDetailAlt(articleUrl).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                    if (response != null && response.isSuccessful()) {
                        final String filePath = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath()
                                + "/" + columnId + "/";

                        Logger3.d("=======getNewsJsonFromServer=fileFouder=", "" + filePath);
                        File file = StoragePaths.saveStream(filePath, "article_" + newsId + ".js", response.body().byteStream());
                        boolean success = file.exists();
                        // If the file was saved but there is no callback, control falls to
                        // onFailure, which does nothing without a callback, so the flag stays
                        // unset.
                        if (success && callback != null) {

                            cache.putWithExpiry("news_detail_" + columnId + "_" + newsId + "_" + versionName, "true", 7 * 24 * 60 * 60);

                            Logger3.d("=======getNewsJsonFromServer=file.getAbsolutePath()=", file.getAbsolutePath());
                            callback.onSuccess(file.getAbsolutePath());
                        } else {
                            onFailure(call, null);
                        }
                    } else {
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    if (callback != null) {
                        Logger3.d("=======getNewsJsonFromServer=onFailure=", "onFailure");
                        // Falls back to loadArticleFile with the OSS URL. That method calls
                        // onStart on the callback a second time and may deliver its own stored
                        // file.
                        String url = buildOssArticleUrl(newsId);
                        // fall back to the stored article file
                        loadArticleFile(url, columnId, newsId, versionName, callback);
                    }
                }

            });
        } else if (callback != null) {
            Logger3.d("=======getNewsJsonFromServer=fileCache=", file.getAbsolutePath());
            // The stored file is delivered without any network request.
            callback.onSuccess(file.getAbsolutePath());
        }
    }

    /**
     * Same flow as loadNewsDetail: the same URL, the same cache key and the same one-result rule.
     */
    public Call loadNewsDetailFromApi(final int parentColumnId, final int newsId, final RequestCallback callback) {
        if (callback != null) {
            callback.onStart();
        }
        String cacheData = cache.getString("news_detail_" + parentColumnId + "_" + newsId);
        boolean sendBackCache = false;
        if (cacheData != null && !"".equals(cacheData) && !"null".equalsIgnoreCase(cacheData) && callback != null) {
            callback.onSuccess(cacheData);
            sendBackCache = true;
        }
        Call call = NewsDetailApi.getInstance().getNewsDetail(buildArticleUrl(newsId));
        final boolean finalSendBackCache = sendBackCache;
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        String data = response.body().toString();
                        cache.putWithExpiry("news_detail_" + parentColumnId + "_" + newsId, data, 7 * 24 * 60 * 60);
                        if (callback != null && !finalSendBackCache) {
                            callback.onSuccess(data);
                        }
                    } else if (callback != null && !finalSendBackCache) {
                        callback.onFail("");
                    }
                } else if (callback != null && !finalSendBackCache) {
                    callback.onFail("");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                String cacheData = cache.getString("news_detail_" + parentColumnId + "_" + newsId);
                if (callback != null && cacheData != null && cacheData.length() > 0 && !finalSendBackCache) {
                    callback.onSuccess(cacheData);
                } else if (callback != null && !finalSendBackCache)
                    callback.onFail("");
            }
        });
        return call;
    }


    /**
     * All values are strings. The device id and siteID come from application-wide settings.
     */
    public HashMap buildEventParams(String uid, String newsId) {
        HashMap params = new HashMap();

        // The concatenation turns a null newsId into the string "null" instead of a null value.
        params.put("id", "" + newsId);
        params.put("type", "0");
        params.put("eventType", "1");
        params.put("userID", uid);
        params.put("userOtherID", ApiUrls.getDeviceId());
        params.put("siteID", String.valueOf(ReaderApplication.siteid));

        return params;
    }

    public Call sendEvent(String uid, String newsId, final RequestCallback callback) {
        // Posts the parameters to the event URL. Unlike the load methods, it calls no onStart and
        // neither reads nor writes the cache.
        Call call = NewsDetailApi.getInstance().postNewsDetail(eventUrl(), buildEventParams(uid, newsId));
        call.enqueue(new retrofit2.Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        if (callback != null)
                            callback.onSuccess(response.body().toString());
                    } else if (callback != null) {
                        callback.onFail("");
                    }
                } else if (callback != null) {
                    callback.onFail("");
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null)
                    callback.onFail("");
            }
        });
        return call;
    }

    public String eventUrl() {
        return ApiUrls.getBaseUrl() + "/api/event";
    }


}
