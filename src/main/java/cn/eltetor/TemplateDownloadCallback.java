/*
 * Receives the template zip download that ConfigManager.downloadTemplate starts. A missing reply,
 * body or stream is reported to the listener as onError. Otherwise saving and unzipping move to a
 * new thread through TemplateSaveTask, which reads the listener and the file name held here.
 */
package cn.eltetor;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TemplateDownloadCallback implements Callback<ResponseBody>
{
    final ConfigManager configManager;
    final RequestCallback callBackListener;
    /**
     * Stored as the installed template name once the file has been saved.
     */
    final String finalNewName;

    TemplateDownloadCallback(final ConfigManager configManager, final RequestCallback callBackListener,final String finalNewName) {
        this.configManager = configManager;
        this.callBackListener = callBackListener;
        this.finalNewName = finalNewName;
    }

    @Override
    public void onFailure( Call<ResponseBody> call, Throwable t) {
        if (callBackListener != null)
            callBackListener.onError("");
    }

    @Override
    public void onResponse( final Call<ResponseBody> call, final Response<ResponseBody> response) {
        // Without a reply body there is nothing to save, so onError is sent right away on the
        // callback's thread.
        if (response == null || response.body() == null || response.body().byteStream() == null) {
            if (callBackListener != null)
                callBackListener.onError("");
            return;
        }
        AppLogger.e("downloadTemplateFile", "downloadTemplateFile-onResponse-" + response.body().byteStream());
        // Saving and unzipping run on a new thread; TemplateSaveTask posts its result back to the
        // main thread.
        new Thread( new TemplateSaveTask(this,response)).start();
    }
}
