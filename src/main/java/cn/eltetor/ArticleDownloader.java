package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailApi;

import java.io.File;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Fetches an article's content ahead of time into files/&lt;columnId&gt;/article_&lt;fileId&gt;.js,
 * where the detail page looks first, and marks that version as downloaded for seven days
 * (news_detail_&lt;columnId&gt;_&lt;fileId&gt;_&lt;version&gt;). download() works on the calling thread;
 * start() runs it on a new one.
 */
public class ArticleDownloader extends Thread {

    private final int columnId;
    private final int fileId;
    private final String contentUrl;
    private final String version;
    /** 1 for an activity article (it has a start time); kept with the download log. */
    private final int isActivity;
    private final int articleType;

    public ArticleDownloader(int columnId, int fileId, String contentUrl, String version, int isActivity, int articleType) {
        this.columnId = columnId;
        this.fileId = fileId;
        this.contentUrl = contentUrl;
        this.version = version;
        this.isActivity = isActivity;
        this.articleType = articleType;
    }

    @Override
    public void run() {
        download();
    }

    public void download() {
        try {
            Response<ResponseBody> response = NewsDetailApi.getInstance().getNewsDetailAlt(contentUrl).execute();
            if (!response.isSuccessful() || response.body() == null) {
                Logger3.e("ArticleDownloader", "article " + fileId + " not fetched: " + response.code());
                return;
            }
            String folder = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + columnId + "/";
            File file = StoragePaths.saveStream(folder, "article_" + fileId + ".js", response.body().byteStream());
            if (file != null && file.exists()) {
                CacheManager.get(ReaderApplication.applicationContext)
                        .putWithExpiry("news_detail_" + columnId + "_" + fileId + "_" + version, "true", 7 * 24 * 60 * 60);
                Logger3.d("ArticleDownloader", "article " + fileId + " (type " + articleType + ", activity " + isActivity + ") saved");
            }
        } catch (Exception e) {
            Logger3.e("ArticleDownloader", "article " + fileId + ": " + e.getMessage());
        }
    }
}
