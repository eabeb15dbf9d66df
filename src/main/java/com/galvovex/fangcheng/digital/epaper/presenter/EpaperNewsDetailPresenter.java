/*
 * Loads an e-paper article for a news detail view, making sure a local article template exists
 * first. start reads the cached config, derives the template name and decides whether to download
 * the template or go straight to loadArticle. A successful download marks the template as
 * downloaded and then calls loadArticle. loadArticle writes the response into a fixed article.js
 * file under the app files folder, reads it back, strips the JavaScript assignment prefix and
 * hands the parsed response to the view. Separately, loadArticleStat fetches read and like counts.
 * Callbacks touch the view only when it is not null, so attachView must come first for any result
 * to show.
 */
package com.galvovex.fangcheng.digital.epaper.presenter;

import cn.eltetor.AppLogger;
import cn.eltetor.BasePresenter;
import cn.eltetor.ServerConfig;
import cn.eltetor.ConfigManager;
import cn.eltetor.NewsDetailView;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.FileUtils;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.bean.NewsDetailResponse;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailModel;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;

import java.io.File;

import retrofit2.Call;

public class EpaperNewsDetailPresenter implements BasePresenter {

    private NewsDetailView view;
    private int columnId;
    private int newsId;
    private String contentUrl;
    private String articleVersion;
    private String templateDownState;
    private Call articleStatCall;
    private Call templateCall;


    /**
     * Hidden so that a presenter is always built with its column, news id, content URL and article
     * version.
     */
    private EpaperNewsDetailPresenter() {
    }

    public EpaperNewsDetailPresenter(int columnID, int newsID, String contentUrl, String articleVersion) {
        this.columnId = columnID;
        this.newsId = newsID;
        this.contentUrl = contentUrl;
        this.articleVersion = articleVersion;
    }

    private String buildArticleStatUrl(String aid, String uid) {
        // aid and uid are appended to the query exactly as given, without URL encoding.
        String urlStr = ServerConfig.getInstance().getBaseUrl() + "/api/getPaperArticleStat?sid=YOUR_SITE_ID&aid=" + aid + "&uid=" + uid;
        return urlStr;
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
        // Only calls that have started are cancelled; this runs after the view is cleared, so any
        // late callback finds a null view.
        if (articleStatCall != null && articleStatCall.isExecuted()) {
            articleStatCall.cancel();
        }
        if (templateCall != null && templateCall.isExecuted()) {
            templateCall.cancel();
        }
    }

    @Override
    public void attachView(NewsDetailView view) {
        this.view = view;
    }

    @Override
    public void start() {
        String template = "";
        // The config is read from the cache entry "cache_config"; if it is absent, config stays
        // null and the error path below is taken.
        String good = ConfigManager.getInstance().appCache.getAsString("cache_config");
        ConfigResponse config = null;
        if (good != null) {
            config = ConfigResponse.objectFromData(good);
        }

        String templateUrl = "";
        if (config != null) {
            //url分割，获取模板名
            templateUrl = config.templateUrl;
        }
        // The template name is the text after the last slash, so ".../tpl/news.zip" gives
        // "news.zip". A URL with no slash is used whole, and one of length 0 or 1 leaves the name
        // empty.
        if (templateUrl != null && templateUrl.length() > 1) {
            template = (String) templateUrl.subSequence(templateUrl.lastIndexOf("/") + 1, templateUrl.length());
        }
        boolean isTemplateUpgrade = !ConfigManager.getInstance().isTemplateLatest(template);

        templateDownState = ConfigManager.getInstance().appCache.getAsString("newsTemplateDown");
        // The article is loaded directly only when the downloaded flag is "true" (in any case) and
        // ConfigManager reports the template as latest; otherwise the template is fetched again.
        if (("true").equalsIgnoreCase(templateDownState) && !isTemplateUpgrade) {
            loadArticle();
        } else {
            if (config != null) {
                downloadTemplate(config.templateUrl);
            } else {
                if (null != view) {
                    view.setLoading(false);
                    view.showError(true, null);
                    view.showContentLayout(false);
                }
            }
        }
    }


    /**
     * 获取阅读和点赞数据
     */
    public void loadArticleStat(String aid, String uid) {
        RequestManager.getInstance().simpleGet(buildArticleStatUrl(aid, uid), new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String response) {
                // An empty response leaves the view untouched, while a failure passes null to
                // getArticleStatCount.
                if (!StringUtils.isEmpty(response) && view != null) {
                    ArticalStatCountBean bean = ArticalStatCountBean.objectFromData(response);
                    view.getArticleStatCount(bean);
                }
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.getArticleStatCount(null);
                }
            }
        });
    }

    /**
     * 拼接缓存key值
     */
    public String buildCacheKey(int columnId, int newsId) {
        // For columnId 3 and newsId 42 the key is "3_newsId_42".
        StringBuffer sb = new StringBuffer();
        sb.append(columnId + "").append("_newsId_" + newsId + "");
        return sb.toString();
    }

    /**
     * 下载模板
     */
    public void downloadTemplate(String templateUrl) {
        AppLogger.d("EpaperNewsDetailPresenter", "开始下载模板");
        templateCall = ConfigManager.getInstance().downloadTemplate(templateUrl, new RequestCallback() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                    view.showError(false, null);
                }
            }

            @Override
            public void onSuccess(Object response) {
                AppLogger.d("EpaperNewsDetailPresenter", "下载模板成功");
                // The flag is stored before loadArticle so a later start can skip the download
                // unless the template is outdated.
                ConfigManager.getInstance().appCache.put("newsTemplateDown", "true");
                loadArticle();
            }

            @Override
            public void onFail(Object error) {
                if (view != null) {
                    view.showToast(ReaderApplication.getInstace().getString(R.string.template_down_fail));
                    view.setLoading(false);
                    view.showError(true, null);
                    view.showContentLayout(false);
                }
            }
        });
    }

    /**
     * 获取报纸具体文章
     */
    public void loadArticle() {
        NewsDetailModel.getInstance().loadNewsJson(contentUrl, columnId, newsId, articleVersion, new RequestCallback<String>() {

            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                    view.showError(false, null);
                }
            }

            @Override
            public void onSuccess(final String response) {
                //模板文件路径（该路径绝对路径且固定）
                String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator + "EpaperApp" + File.separator + "localClientTemplate";
                //模板中js文件（目前js文件名固定，叫做article.js）
                AppLogger.d("folderName: ", folderName + "/article.js");
                try {
                    // The previous article.js is deleted first; a failed delete or an exception is
                    // ignored and writing still proceeds.
                    File jsFile = new File(folderName + "/article.js");
                    //删除文件
                    boolean flag = jsFile.delete();
                    AppLogger.d("onSuccess: ", flag + "");
                } catch (Exception e) {

                }
                //将新闻详情写入文件中（response 是下载好的新闻详情文件路径）
                boolean isSuccess = StoragePaths.writeFile(response, folderName + "/article.js", true);
                if (isSuccess) {
                    AppLogger.error("AAA-article.json", "AAAA-article.json:" + response);
                    //获取js文件中新闻详情json
                    //1、获取写入的js文件（article.js）
                    File articalContent = new File(folderName + "/article.js");
                    //2、读取js文件中内容
                    String articalString = FileUtils.readFileToString(articalContent);
                    NewsDetailResponse cardData = null;
                    if (!StringUtils.isEmpty(articalString)) {
                        // The file holds a JavaScript assignment; removing the "var gArticleJson =
                        // " prefix leaves the JSON text that NewsDetailResponse parses.
                        articalString = articalString.replace("var gArticleJson = ", "");
                        AppLogger.error("AAA-article.json", "AAAA-article-articalString:" + articalString);
                        cardData = NewsDetailResponse.objectFromData(articalString);
                        AppLogger.error("AAA-article.json", "AAAA-article-real-content:" + cardData.content);
                    }
                    // refreshView receives null when the file read back empty.
                    if (view != null) {
                        view.refreshView(cardData);
                    }
                    //文件生成失败加载失败页面
                } else {
                    onFail("");
                }
            }

            @Override
            public void onFail(String error) {
                // Failure hides the loading state, shows the error and hides the content layout,
                // the same steps start uses when no config is cached.
                if (view != null) {
                    view.setLoading(false);
                    view.showError(true, null);
                    view.showContentLayout(false);
                }
            }
        });
    }

}
