/*
 * Saves the downloaded template zip and installs it off the main thread, then reports back on the
 * main thread. It writes the response stream to localTemplate.zip and records the new template
 * name in appCache. It then opens the font asset named in the app's config and unzips the template
 * with that stream. The result is posted to the listener held by TemplateDownloadCallback through
 * a main-looper Handler. When there is no listener, a saved file is neither recorded nor unzipped.
 */
package cn.eltetor;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

//子线程中保存模板zip文件再解压安装，成功则回调onSuccess.
class TemplateSaveTask implements Runnable {
    final TemplateDownloadCallback	downloadCallback;
    /**
     * The Retrofit response whose body stream is read once, by saveFile.
     */
    final Response										 response;

    TemplateSaveTask(final TemplateDownloadCallback downloadCallback, final Response response) {
        this.downloadCallback = downloadCallback;
        this.response = response;
    }

    @Override
    public void run() {
        File templateFile = StoragePaths.saveFile("localTemplate.zip", ((ResponseBody) response.body()).byteStream(),true);
        // A null or missing file means the save failed; the listener gets onError on the main
        // thread.
        if (templateFile == null || !templateFile.exists()) {
            if (downloadCallback.callBackListener != null)
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        downloadCallback.callBackListener.onError("");
                    }
                });
        } else {
            if (downloadCallback.callBackListener != null) {
                ConfigManager.getInstance().appCache.getString("newsTemplateDown");
                // Recording the name lets a later downloadTemplate call with the same file name
                // skip the download while the template folder exists.
                downloadCallback.configManager.appCache.putString("cache_Template_Name_", downloadCallback.finalNewName);

                InputStream in = null;
                final AssetManager assetManager = ReaderApplication.getInstace().getAssets();
                try {
                    in = assetManager.open("fonts/" + ReaderApplication.getInstace().configBean.OverallSetting.font_name);
                } catch (IOException e) {
                    // A missing font asset is only logged, and unzip then receives a null stream.
                    e.printStackTrace();
                }

                // An unzip result of -1 means failure. The result is handed to the listener on the
                // UI thread, as listeners go on to update their views.
                final boolean unzipped = StoragePaths.unzip(ReaderApplication.getInstace(), StoragePaths.getTemplateDir(),0,in)!=-1;
                // The font stream is closed after unzip returns, whether the unzip succeeded or
                // not.
                if(in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // The listener is called on the main thread, because listeners go on to update
                // their views.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (unzipped)
                            downloadCallback.callBackListener.onSuccess(null);
                        else
                            downloadCallback.callBackListener.onError("");
                    }
                });
            }
        }
    }
}
