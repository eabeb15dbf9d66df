/*
 * A singleton that starts the app's config, columns and template loads and owns the state they
 * share. Config and column loads first request an app token through RequestManager. The loader
 * that receives the token builds the signed request and stores the call in configCall or
 * columnsCall, which cancelRequests cancels and clears. Columns are cached in the disk cache under
 * a key made from the parent column id and the app version name, either as a JSON string or as an
 * object. The template path installs the bundled zip before it downloads a newer one.
 */
package cn.eltetor;

import android.app.Activity;
import android.content.res.AssetManager;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.ConfigCallBackBean;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.core.cache.DiskCache;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit2.Call;

public class ConfigManager {

    /**
     * volatile stops the double-checked creation in getInstance from publishing a partly built
     * object.
     */
    private static volatile ConfigManager instance; // 标记为 volatile

    /**
     * Created with the singleton; ConfigLoader replaces it before each config request.
     */
    ApiService apiService = ServiceFactory.createService(ApiService.class);
    // 用于取消请求
    Call configCall;
    /**
     * Each field holds only the latest call. Starting another load overwrites it, so an earlier
     * call can no longer be cancelled from here.
     */
    Call columnsCall;
    public static final int MODE_ONLINE=0;
    public static final int MODE_LOCAL=1;
    // config接口 失败重试次数
    public int configRetryCount = 0;
    /**
     * Both caches are bound to the application context when the singleton is created.
     */
    public CacheManager appCache = CacheManager.getInstance(ReaderApplication.applicationContext);
    public DiskCache diskCache = DiskCache.getInstance(ReaderApplication.applicationContext);

    private ConfigManager() {
    }

    /**
     * 获取单例实例
     */
    public static ConfigManager getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }
    /**
     * Each call is cancelled and then cleared; with nothing pending, the method does nothing.
     */
    public void cancelRequests() {
        if (configCall != null) {
            configCall.cancel();
            configCall = null;
        }
        if (columnsCall != null) {
            columnsCall.cancel();
            columnsCall = null;
        }
    }
    /**
     * 加载应用配置
     */
    public void loadConfig(final RequestCallback<ConfigCallBackBean> callBackListener) {

        // The token arrives in ConfigLoader.onSuccess, which sends the config request.
        RequestManager.getInstance().requestAppToken(new ConfigLoader(this, callBackListener));
    }

    /**
     * 检查模板zip是否最新；若不是，先从assets安装本地模板，再请求网络下载最新模板zip，下载后解压并缓存zip文件名称.
     */
    public Call downloadTemplate(String newTemplateUrl, final RequestCallback callBackListener) {

        if (callBackListener != null) {
            callBackListener.onStart();
        }
        // Example: "a/b/t.zip" gives newName "t.zip". A URL with no slash gives the whole URL,
        // because lastIndexOf returns -1.
        String newName = null;
        Call call = null;
        if (newTemplateUrl != null)
            newName =(String)newTemplateUrl.subSequence(newTemplateUrl.lastIndexOf("/") + 1, newTemplateUrl.length());
        else
            newName = "";
        // 检查下载的模板zip是否最新，若为最新模板zip，则立即返回成功
        if (isTemplateLatest(newName)){
            // No download is started, so null is returned.
            if (callBackListener != null)
                callBackListener.onSuccess(null);
        } else {
            // 从asset内覆盖一份zip进行解压安装，保证首安模板和当前app版本一致.
            AssetManager assetManager = ReaderApplication.getInstace().getAssets();
            InputStream in = null;
            FileOutputStream fos = null;
            try {
                in = assetManager.open("template/localClientTemplate.zip");
                File file = new File(StoragePaths.templateDir, "localTemplate.zip");
                fos = new FileOutputStream(file);

                byte[] buffer = new byte[1024];
                int byteCount = 0;
                // The asset is copied in 1 KB chunks; the last read may return fewer bytes, so
                // only byteCount bytes are written.
                while ((byteCount = in.read(buffer)) != -1) {    //循环从输入流读取 buffer字节
                    fos.write(buffer, 0, byteCount);    //将读取的输入流写入到输出流
                }
                fos.flush();    //刷新缓冲区
                //下面解压压缩包
                StoragePaths.unzip(ReaderApplication.getInstace(), StoragePaths.getTemplateDir(), 0,null);
            } catch (IOException e) {
                // Copy or unzip errors are only logged, and the download still starts.
                e.printStackTrace();

            } finally {
                // The streams are closed here whether copying succeeded or failed.
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The returned call lets the caller cancel the download; it is not stored in a field,
            // so cancelRequests does not reach it.
            call = ApiClient.getInstance().downloadTemplateFile(newTemplateUrl, newName);
            call.enqueue(new TemplateDownloadCallback(this, callBackListener,newName));
        }
        return call;
    }

    /**
     * True only when the cached name equals newName and the unpacked template path exists.
     * Example: cached "t.zip", new "t.zip" and the folder present give true; a null cached name or
     * a different name gives false.
     */
    public boolean isTemplateLatest(String newName) {
        boolean bisLatest=false;
        String configName= appCache.getString("cache_Template_Name_");
        File templateFile=StoragePaths.buildTemplatePath(null,"FounderReader","localClientTemplate",StoragePaths.templateDirName);
        if(configName!=null&& configName.equals(newName)&&templateFile.exists()){
            bisLatest=true;
        }
        return bisLatest;
    }

    /**
     * 获取token后加载栏目，回调栏目json字符串
     */
    public void loadColumnsWithToken(Activity activity,boolean isCache,final String parentColumnId, final RequestCallback callBackListener) {

        // The token goes to ColumnsLoader, which may deliver cached JSON before the network reply
        // arrives.
        RequestManager.getInstance().requestAppToken(new ColumnsLoader(this, parentColumnId,callBackListener,isCache,activity));
    }

    /**
     * 获取token后加载栏目，回调ColumnsResponse对象
     */
    public void loadColumnsResponse(Activity activity, boolean isCache, final String parentColumnId, final RequestCallback<ColumnsResponse> callBackListener) {

        // ColumnsFetcher takes the cache flag last, after the activity, while ColumnsLoader takes
        // it before the activity.
        RequestManager.getInstance().requestAppToken(new ColumnsFetcher(this, parentColumnId, callBackListener,activity,isCache));
    }



    /**
     * 读取缓存的栏目对象
     */
    public ColumnsResponse getCachedColumns(String parentColumnId) {

        // The key includes the app version name, so after an app update the entries from the old
        // version are no longer found.
        ColumnsResponse response= (ColumnsResponse) diskCache.getObject("cache_allColumns_" + parentColumnId+"_" + ReaderApplication.getInstace().appVersionName);
        return response;
    }
    public String getCachedColumnsJson(String parentColumnId) {

        // This reads the same key as getCachedColumns, but as a string.
        String columnsJson=diskCache.getString("cache_allColumns_" + parentColumnId+"_" + ReaderApplication.getInstace().appVersionName);
        return columnsJson;
    }
    /**
     * Static, so callbacks can cache columns without holding a reference; it writes through the
     * singleton.
     */
    public static void cacheColumns(String parentColumnId,ColumnsResponse response) {
        getInstance().diskCache.putObject("cache_allColumns_"+parentColumnId+"_"+ ReaderApplication.getInstace().appVersionName, response);
    }
    public void cacheColumnsJson(String parentColumnId,String jsonString) {
        diskCache.putString("cache_allColumns_" + parentColumnId+"_" + ReaderApplication.getInstace().appVersionName, jsonString);
    }


}
