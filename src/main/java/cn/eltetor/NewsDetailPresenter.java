/*
 * Drives the news detail screen. start() checks whether a downloaded article template exists and
 * is current; if not, it downloads the template, first loading the app config when none is
 * available, and only then calls loadArticleContent(). That method obtains the article's content
 * URL when it is missing, downloads the article JSON script, writes it into the local template
 * folder and asks the view to refresh. Callbacks check the view for null before touching it,
 * because detachView() clears it and cancels started requests. Separate methods fetch the raw
 * article map and the article's statistics.
 */
package cn.eltetor;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.OSS;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.ConfigCallBackBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.home.model.UploadParamsResponse;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.bean.NewsSimpleDetail;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailModel;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;

import java.io.File;
import java.util.HashMap;

import retrofit2.Call;

/**
 * 新闻详情数据处理类
 */
public class NewsDetailPresenter implements BasePresenter {
    private Call loadCall;
    private Call articleCall;
    private Call templateCall;
    boolean loadPending = false;
    private String templateDownState;//模板下载状态
    private NewsDetailView view;
    private int columnId;
    public int newsId;
    /**
     * May start null, empty or the text "null"; loadArticleContent() then fills it from the detail
     * response before downloading the article script.
     */
    public String contentUrl;
    /**
     * Passed with the content URL to loadNewsJson when the article script is downloaded.
     */
    private String articleVersion;
    private OSS ossClient;
    UploadParamsResponse uploadParamsResponse;
    private static String shareTitle = "";
    private static String shareUrl = "";
    private static String shareImageUrl = "";
    private static String shareContent = "";
    private static String columnName = "";
    private static final String EMPTY = "";
    private static String articleTitle = "";
    private static String readCount = "";
    private static String commentCount = "";
    private static String zens = "";
    private static String FAVORITE_CNT = "";

    public NewsDetailPresenter() {
    }

    public NewsDetailPresenter(int columnId, int newsId, String contentUrl, String articleVersion) {
        this.columnId = columnId;
        this.newsId = newsId;
        this.contentUrl = contentUrl;
        this.articleVersion = articleVersion;
    }

    @Override
    public void detachView() {
        // Only calls that have been executed are cancelled; clearing view afterwards makes any
        // late callback skip its UI updates.
        if (loadCall != null && loadCall.isExecuted()) {
            loadCall.cancel();
        }
        if (templateCall != null && templateCall.isExecuted()) {
            templateCall.cancel();
        }
        if (articleCall != null && articleCall.isExecuted()) {
            articleCall.cancel();
        }
        if (view != null) {
            view = null;
        }
    }

    @Override
    public void attachView(NewsDetailView view) {
        this.view = view;
    }

    @Override
    public void start() {
        // The "true" flag is written by downloadTemplate() after a successful download.
        templateDownState = ConfigManager.getInstance().appCache.getString("newsTemplateDown");
        // The config held by the application object is preferred, and the JSON cached under
        // "cache_config" is only a fallback; the cast requires the application context to be a
        // ThemeData.
        ConfigResponse configResponse = ((ThemeData) ReaderApplication.applicationContext).configResponse;

        if (configResponse == null) {
            String configStr = ConfigManager.getInstance().appCache.getString("cache_config");
            if (configStr != null) {
                configResponse = ConfigResponse.objectFromData(configStr);
            }
        }
        String template = "";
        if (configResponse != null) {
            String templateUrl = configResponse.templateUrl;
            if (templateUrl != null && templateUrl.length() > 1) {
                // Keeps the text after the last slash, e.g. "a/b/tpl.zip" gives "tpl.zip"; a URL
                // without a slash is kept whole, and one of length 0 or 1 leaves template empty.
                template = (String) templateUrl.subSequence(templateUrl.lastIndexOf("/") + 1, templateUrl.length());
            }
        }
        boolean isReplace = !ConfigManager.getInstance().isTemplateLatest(template);//前台模版是否需要更新
        // The article loads at once only when a template was downloaded before and is still
        // current; otherwise the template is downloaded first, preceded by a config fetch when no
        // config could be found.
        if ("true".equalsIgnoreCase(templateDownState) && !isReplace) {
            loadArticleContent();
        } else {
            if (configResponse == null) {
                ConfigManager.getInstance().configRetryCount = 0;
                ConfigManager.getInstance().loadConfig(new RequestCallback<ConfigCallBackBean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ConfigCallBackBean result) {
                        // A null result or config does nothing, so the view keeps its current
                        // state and no error is shown.
                        if (result != null) {
                            ConfigResponse configResponse = result.configResponse;
                            if (configResponse != null) {
                                downloadTemplate(configResponse.templateUrl);
                            }
                        }
                    }

                    @Override
                    public void onError(ConfigCallBackBean result) {
                        // Shows the same error state as every other failure path here: loading
                        // off, error on, content hidden.
                        if (view != null) {
                            view.setLoading(false);
                            view.showError(true, null);
                            view.showContentLayout(false);
                        }
                    }
                });
            } else {
                downloadTemplate(configResponse.templateUrl);
            }
        }
    }

    /**
     * Builds the article URL from the id, column and the "sid" of the common parameters; the call
     * is kept in articleCall so detachView() can cancel it.
     */
    public void loadArticle(int newsID, int cid) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String requestUrl = ApiUrls.buildArticleUrl(newsID, cid, params.get("sid"));
        articleCall = RequestManager.getInstance().simpleGet(requestUrl, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // The response is parsed into a plain map and handed to the view; nothing happens
                // if parsing gives null or the view is detached, and request errors are ignored.
                HashMap<String, Object> multipleBean = JSON.parseObject(result, HashMap.class);
                if (multipleBean != null && view != null) {
                    view.getArticle(multipleBean);
                }
            }

            @Override
            public void onError(String result) {
            }
        });
    }

    public void loadArticleStatCount(String aid, String contribute) {
        // The model receives contribute before aid, the reverse of this method's parameter order.
        NewsDetailModel.getInstance().fetchArticleStat(contribute, aid, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object requestResult) {
                String result = (String) requestResult;
                ArticalStatCountBean articalStatCountBean = ArticalStatCountBean.objectFromData(result);
                // The view is updated only when the raw response is non-empty.
                if (!StringUtils.isEmpty(result) && view != null) {
                    view.getArticleStatCount(articalStatCountBean);
                }
            }

            @Override
            public void onError(Object result) {

            }
        });
    }

    /**
     * For example attId 5 and newsId 12 give "attId_5_newsId_12".
     */
    public String buildAttachmentKey(int attId, int newsId) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("attId_");
        buffer.append(attId);
        buffer.append("_newsId_");
        buffer.append(newsId);
        return buffer.toString();
    }

    /**
     * 下载最新模板
     *
     * @param templateUrl 模板地址
     */
    public void downloadTemplate(String templateUrl) {
        Logger3.i("NewsDetailPresenter", "准备下载模板");
        // Kept in templateCall so detachView() can cancel the download.
        templateCall = ConfigManager.getInstance().downloadTemplate(templateUrl, new RequestCallback() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                    view.showError(false, null);
                }
            }

            @Override
            public void onSuccess(Object result) {
                Logger3.i("NewsDetailPresenter", "下载模板成功");
                // Records the download so a later start() can skip it while ConfigManager still
                // reports this template as current.
                ConfigManager.getInstance().appCache.putString("newsTemplateDown", "true");
                // Called even if the view is detached; the callbacks inside check the view
                // themselves.
                loadArticleContent();
            }

            @Override
            public void onError(Object result) {
                if (view != null) {
                    String msg = ReaderApplication.getInstace().getResources().
                            getString(R.string.template_down_fail);
                    view.showToast(msg);
                    view.setLoading(false);
                    view.showError(true, null);
                    view.showContentLayout(false);
                }
            }
        });
    }

    /**
     * 加载文章内容
     */
    public void loadArticleContent() {

        // Without a usable content URL (null, empty or "null" in any case) the news detail is
        // fetched first, and this method then calls itself again, which takes the else branch.
        if (contentUrl == null || "".equals(contentUrl) || "null".equalsIgnoreCase(contentUrl)) {
            NewsDetailModel.getInstance().loadNewsDetail(columnId, newsId, new RequestCallback<String>() {
                @Override
                public void onStart() {
                    if (view != null) {
                        view.setLoading(true);
                        view.showError(false, null);
                    }
                    Logger3.e("loadNewsDetail", "-loadNewsDetail-onStart");
                }

                @Override
                public void onSuccess(String responseResult) {
                    //加载文章详情
                    NewsSimpleDetail result = NewsSimpleDetail.objectFromData(responseResult);
                    // A response without a usable content URL goes through onError, so it ends in
                    // the error state instead of looping.
                    if (result == null || result.contentUrl == null || "".equals(result.contentUrl) || "null".equalsIgnoreCase(result.contentUrl)) {
                        onError("");
                    } else {
                        // Stored before the second call so that call downloads the script; if the
                        // view is gone, the URL is kept but nothing more is loaded. The cast
                        // requires the view to be a NewsDetailActivity.
                        contentUrl = result.contentUrl;
                        if (view != null) {
                            ((NewsDetailService.NewsDetailActivity) view).setNewsSimpleDetail(result);
                            loadArticleContent();
                        }
                    }
                }

                @Override
                public void onError(String errorResult) {
                    if (view != null) {
                        view.setLoading(false);
                        view.showError(true, null);
                        view.showContentLayout(false);
                    }
                }
            });
        } else {
            // Downloads the article's JSON script for this content URL, column, id and version;
            // the response is a script that assigns the object to gArticleJson.
            NewsDetailModel.getInstance().loadNewsJson(contentUrl, columnId, newsId, articleVersion, new RequestCallback<String>() {
                @Override
                public void onStart() {
                    if (view != null) {
                        view.setLoading(true);
                        view.showError(false, null);
                    }
                }

                @Override
                public void onSuccess(String responseResult) {

                    // Files go into FounderReader/localClientTemplate under the app's files
                    // directory, e.g. news 42 is saved as article_42.js.
                    String folderPath = ReaderApplication.getInstace().getFilesDir() + File.separator + "FounderReader" + File.separator + "localClientTemplate";
                    Logger3.i("folderName: ", folderPath + "/article_" + newsId + ".js");
                    File f = new File(folderPath + "/article_" + newsId + ".js");
                    boolean isExists = f.exists();

                    // Only a successful write to the per-article file leads on to the refresh; a
                    // failed write goes to onError.
                    boolean saveResult = StoragePaths.writeFile(responseResult, folderPath + "/article_" + newsId + ".js", true);

                    if (saveResult) {
                        File jsFile = new File(folderPath + "/article_" + newsId + ".js");
                        String gJsonStr = StoragePaths.readFile(jsFile);
                        boolean replace = StringUtils.isEmpty(gJsonStr);
                        if (!replace) {
                            gJsonStr = gJsonStr.replace("var gArticleJson = ", "");
                            if (!"{}".equalsIgnoreCase(gJsonStr) && !"{ }".equalsIgnoreCase(gJsonStr)) {
                                replace = StringUtils.isEmpty(gJsonStr);
                            }
                        }
                        File jsArticle = new File(folderPath + "/article.js");
                        boolean isArticle = jsArticle.exists();
                        // The same content is also written under the fixed name article.js, shared
                        // by every article.
                        boolean saveArticleResult = StoragePaths.writeFile(responseResult, folderPath + "/article.js", true);
                        // If the view is gone by now, onError runs, and it then does nothing
                        // because it too needs the view.
                        if (view != null) {
                            view.refreshView(null);
                        } else {
                            onError("");
                        }
                    } else {
                        onError("");
                    }
                }

                @Override
                public void onError(String errorResult) {
                    // Resets loading and shows the error state; a detached view receives nothing.
                    if (view != null) {
                        view.setLoading(false);
                        view.showError(true, null);
                        view.showContentLayout(false);
                    }
                }
            });
        }
    }
}
