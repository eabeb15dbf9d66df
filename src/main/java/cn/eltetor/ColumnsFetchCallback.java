/*
 * Handles the reply to the signed columns request that ColumnsFetcher starts, and hands the
 * listener a ColumnsResponse object. The encrypted body is decrypted with the request's nonce and
 * device ID and then parsed as JSON. A reply that carries both success and msg is never treated as
 * column data. Any other reply is compared column by column with the cached object captured before
 * the request. Either that cached object or the freshly parsed one is then recached and reported.
 * A token message clears the stored token and restarts the whole load through
 * ConfigManager.loadColumnsResponse.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ColumnsFetchCallback implements Callback {
    
    /**
     * Supplies the listener, activity, parent column id, cache flag and ConfigManager that are
     * used for reporting and for restarting the load.
     */
    final ColumnsFetcher loader;
    /**
     * nonce and deviceID are the values this request was built with, and both are passed to
     * StringUtils.decrypt for this reply.
     */
    final String nonce;
    final String deviceID;
    /**
     * When true, the chosen columns are still cached but onSuccess is not called; ColumnsFetcher
     * passes false.
     */
    final boolean finalIsLoadLocal;
    /**
     * The cached object read just before the request was sent; it is null when nothing was cached
     * for this parent column.
     */
    final ColumnsResponse localColumnsResponse;

    ColumnsFetchCallback(final ColumnsFetcher loader, final String nonce,
                         final String deviceID,final ColumnsResponse localColumnsResponse,
                         final boolean finalIsLoadLocal) {
        this.loader = loader;
        this.nonce = nonce;
        this.deviceID = deviceID;
        this.localColumnsResponse=localColumnsResponse;
        this.finalIsLoadLocal = finalIsLoadLocal;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        if (loader.callBackListener != null)
            loader.callBackListener.onFail(null);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }
        // A missing body ends the callback without any report to the listener.
        if (response.body() == null || response.body().toString() == null) {
            return;
        }
        /*接口返回结果需要解密*/
        String dataValue = response.body().toString();
        if (StringUtils.isEmpty(dataValue)) {
            onFailure(null, null);
            return;
        }
        try {
            // Errors from decryption or from JSON parsing are caught at the bottom and reported as
            // onFail.
            String jsonObject = StringUtils.decrypt(nonce, deviceID, dataValue);
            JSONObject object = new JSONObject(jsonObject);
            // Column data has no success/msg pair, so their joint presence marks a server error
            // reply, even when success is true.
            if (object.has("success") && object.has("msg")) {
                if (!object.optBoolean("success")) {
                    String msg = object.optString("msg");

                    // The dialog is shown only when the activity is a BaseActivity; otherwise the
                    // message falls through to the token check and then to onFail.
                    if ("租户已到期".equals(msg)) {
                        if (loader.activity != null && loader.activity instanceof BaseActivity) {
                            ((BaseActivity) loader.activity).showTenantExpireDialog("404");
                            return;
                        }
                    }

                    if(ApiUrls.containsToken(msg)){
                        // After the stale token is removed, the load restarts with the same
                        // activity, cache flag, parent id and listener, and a new token is
                        // requested; this callback reports nothing itself.
                        CacheManager.getInstance( ReaderApplication.applicationContext).remove("app_token"); //先清除缓存中失效的token
                        loader.configManager.loadColumnsResponse(loader.activity, loader.needColmnCache, loader.parentColumnId, loader.callBackListener);
                    }else{
                        // 不是token 失败，按请求失败处理
                        onFailure(null, null);
                    }
                }else {
                    // 不是token 失败，按请求失败处理
                    onFailure(null, null);
                }
            } else {
                ColumnsResponse serverColumnsStatus  = ColumnsResponse.objectFromData(jsonObject);
               // Server data is the default; only the equality check below can switch to the
               // cached columns.
               boolean isLoadColumns=true;
                // The comparison runs only when both lists exist, have the same size, and the
                // loader asked for column caching; in every other case the server columns are
                // used.
                if(localColumnsResponse==null){
                    // 本地无栏目缓存.
                    AppLogger.e("loadColumns","没有本地栏目缓存 "+loader.parentColumnId);
                }else if(localColumnsResponse!=null && serverColumnsStatus !=null
                        && localColumnsResponse.columns !=null && serverColumnsStatus.columns !=null
                        && localColumnsResponse.columns.size()==serverColumnsStatus.columns.size()
                        &&loader.needColmnCache){
                    isLoadColumns=false;
                    // Example: cached versions [a, b] against server versions [a, c] set the flag
                    // back to true at index 1. Equal versions and equal tag counts at every index
                    // keep the cache.
                    for(int i=0;i< localColumnsResponse.columns.size();i++){
                        NewColumn cColumn= localColumnsResponse.columns.get(i);
                        NewColumn sColumn= serverColumnsStatus.columns.get(i);
                        // Null entries are skipped. A null cached version counts as changed, so the
                        // server columns are used. Only the number of tags is compared, not their content.
                        if (cColumn != null &&  sColumn != null){
                            // 根据栏目版本号及标签数是否相同判断栏目数据是否更新.
                            if(cColumn.version == null || !cColumn.version.equals(sColumn.version)
                                    ||cColumn.getMyTags().size() != sColumn.getMyTags().size()){
                                isLoadColumns=true;
                                break;
                            }
                        }
                    }
                }

                ColumnsResponse columnsResponse = null;
                // 栏目未改变时沿用本地缓存，否则使用接口返回的栏目.
                if(isLoadColumns==false&&localColumnsResponse!=null){
                    // The marker tells the consumer whether the reported object came from the
                    // cache or from the server.
                    localColumnsResponse.serviceOrLocalData="localData";
                    ConfigManager.cacheColumns(loader.parentColumnId,localColumnsResponse);
                    columnsResponse=localColumnsResponse;
                }else {
                    // The server JSON is parsed again here. If parsing yields null, nothing is
                    // cached and onSuccess receives null.
                    columnsResponse = ColumnsResponse.objectFromData(jsonObject);
                    // 缓存最新得到的栏目接口.
                    if (columnsResponse != null) {
                        columnsResponse.serviceOrLocalData="serviceData";
                        ConfigManager.cacheColumns(loader.parentColumnId, columnsResponse);
                    }
                }

                // The listener gets the chosen object only after it has been cached.
                if (!finalIsLoadLocal) {
                    if (loader.callBackListener != null) {

                        loader.callBackListener.onSuccess(columnsResponse);
                    }
                }
            }

        } catch (Exception e) {
            // Any exception, including one from decryption, is logged and reported as a failed
            // request.
            AppLogger.e("JSON", "JSON:" + e.getMessage());
            onFailure(null, null);
        }

    }
}
