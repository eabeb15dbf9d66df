/*
 * Handles the reply to the columns request that ColumnsLoader starts, and delivers the decrypted
 * JSON string. After decryption, a reply with both success and msg is treated as an error. The
 * tenant-expired message opens a dialog, and a token message clears the stored token and restarts
 * the load through loadColumnsWithToken. Any other reply is compared position by position with the
 * cached JSON, a serverColumnChange_ flag for the parent column is written to the disk cache, and
 * the reply replaces the cached JSON. Success and failure are reported only when no cached data
 * was delivered up front.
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

class ColumnsResponseCallback implements Callback {
    final ColumnsLoader loader;
    final String nonce;
    final String deviceID;
    /**
     * True when ColumnsLoader has already delivered cached JSON; in that case neither onSuccess
     * nor onError is sent from here.
     */
    final boolean finalIsLoadLocal;

    ColumnsResponseCallback(final ColumnsLoader loader, final String nonce,
                            final String deviceID,
                            final boolean finalIsLoadLocal) {
        this.loader = loader;
        this.nonce = nonce;
        this.deviceID = deviceID;
        this.finalIsLoadLocal = finalIsLoadLocal;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Failures are reported through onError with an empty string, whereas ColumnsFetchCallback
        // uses onFail.
        if (!finalIsLoadLocal && loader.callBackListener != null)
            loader.callBackListener.onError("");
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response == null || !response.isSuccessful()) {
            onFailure(null, null);
            return;
        }
        // Here a missing body counts as a failed request.
        if (response.body() == null || response.body().toString() == null) {
            onFailure(null, null);
            return;
        }
        /*接口返回结果需要解密*/
        String dataValue = response.body().toString();
        if (StringUtils.isEmpty(dataValue)) {
            onFailure(null, null);
            return;
        }
        try {
            // Errors from decryption or JSON parsing fall through to the catch block.
            String jsonObject = StringUtils.decrypt(nonce, deviceID, dataValue);
            JSONObject object = new JSONObject(jsonObject);
            if (object.has("success") && object.has("msg")) {
                if (!object.optBoolean("success")) {
                    String msg = object.optString("msg");

                    if ("租户已到期".equals(msg)) {
                        // The dialog needs a BaseActivity; any other activity lets the message go
                        // on to the token check and then to onFailure.
                        if (loader.activity != null && loader.activity instanceof BaseActivity) {
                            ((BaseActivity) loader.activity).showTenantExpireDialog("404");
                            return;
                        }
                    }

                    if(ApiUrls.containsToken(msg)){
                        CacheManager.getInstance( ReaderApplication.applicationContext).remove("app_token"); //先清除缓存中失效的token
                        // A new token is requested and the full load repeats with the same
                        // activity, cache flag, parent id and listener.
                        loader.configManager.loadColumnsWithToken(loader.activity, loader.needColmnCache, loader.parentColumnId, loader.callBackListener);
                    }else{
                        // 不是token 失败，按请求失败处理
                        onFailure(null, null);
                    }
                }else {
                    // 不是token 失败，按请求失败处理
                    onFailure(null, null);
                }
            } else {
                // 按位置比较缓存与接口返回的栏目（版本号、名称、columnID、位置状态、关键字等），检查栏目是否改变.
                // 若改变则在缓存中将serverColumnChange_标记为1，否则为0.
                String cacheresponseData = loader.configManager.getCachedColumnsJson(loader.parentColumnId);
                if (!StringUtils.isEmpty(cacheresponseData)) {
                    ColumnsResponse cColumnsResponse = ColumnsResponse.objectFromData(cacheresponseData);
                    ColumnsResponse columnsResponseStatus = ColumnsResponse.objectFromData(jsonObject);
                    if (cColumnsResponse != null && columnsResponseStatus != null && cColumnsResponse.columns != null && columnsResponseStatus.columns != null) {
                        // A different column count marks a change at once, without any per-column
                        // checks.
                        if (cColumnsResponse.columns.size() == columnsResponseStatus.columns.size()) {
                            // i is declared outside the loop so the log can show where the loop
                            // stopped; lastIndex holds the last index that passed every check.
                            int i = 0;
                            int lastIndex = 0;

                            for (i = 0; i < cColumnsResponse.columns.size(); i++) {
                                NewColumn cColumn = cColumnsResponse.columns.get(i);
                                // The version check below counts a difference only when both
                                // versions are non-empty. Every failing check writes 1 and stops
                                // the loop at that index.
                                NewColumn sColumn = columnsResponseStatus.columns.get(i);
                                // 根据栏目版本号是否相同判断栏目数据是否更新.
                                if (!StringUtils.isEmpty(cColumn.version)
                                        && !StringUtils.isEmpty(sColumn.version)
                                        && !cColumn.version.equals(sColumn.version)) {
                                    loader.configManager.diskCache.putString(
                                            "serverColumnChange_" + loader.parentColumnId,
                                            "1");
                                    break;
                                }

                                // Column names are compared without regard to case.
                                if (!cColumn.columnName.equalsIgnoreCase(sColumn.columnName)) {
                                    loader.configManager.diskCache.putString("serverColumnChange_" + loader.parentColumnId, "1");
                                    break;
                                }

                                if (cColumn.columnID != sColumn.columnID) {
                                    loader.configManager.diskCache.putString("serverColumnChange_" + loader.parentColumnId, "1");
                                    break;
                                }

                                if (cColumn.defaultSwitchPostion != sColumn.defaultSwitchPostion) {
                                    loader.configManager.diskCache.putString("serverColumnChange_" + loader.parentColumnId, "1");
                                    break;
                                }

                                if (cColumn.fixedPosition != sColumn.fixedPosition) {
                                    loader.configManager.diskCache.putString("serverColumnChange_" + loader.parentColumnId, "1");
                                    break;
                                }

                                // Keywords differ when exactly one side is empty, or when both are
                                // non-empty and unequal; two empty keywords match.
                                if((!StringUtils.isEmpty(cColumn.keyword)&&StringUtils.isEmpty(sColumn.keyword))
                                        ||(StringUtils.isEmpty(cColumn.keyword)&&!StringUtils.isEmpty(sColumn.keyword))
                                        ||(!StringUtils.isEmpty(cColumn.keyword)&&!StringUtils.isEmpty(sColumn.keyword)
                                        &&!cColumn.keyword.equals(sColumn.keyword))) {
                                    loader.configManager.diskCache.putString("serverColumnChange_" + loader.parentColumnId, "1");
                                    break;
                                }

                                lastIndex = i;
                            }
                            // 全部一致时记录最后比较的位置
                            if (i >= cColumnsResponse.columns.size()) {
                                // Example: three matching columns leave i at 3, and the log shows
                                // lastIndex 2 instead.
                                i = lastIndex;
                            }

                            AppLogger.i("onResponse", i + " : " + cColumnsResponse.columns.size());
                            // Any stored 1 is left unchanged, whether it was written by this loop
                            // or by an earlier reply; only a missing or different value is
                            // replaced by 0.
                            if (!"1".equals(ConfigManager.getInstance().diskCache.getString("serverColumnChange_" + loader.parentColumnId))) {
                                loader.configManager.diskCache.putString("serverColumnChange_" + loader.parentColumnId, "0");
                            }
                        } else {
                            loader.configManager.diskCache.putString("serverColumnChange_" + loader.parentColumnId, "1");
                        }
                    }
                } else {
                    // Without a cached string, no change flag is written.
                    AppLogger.e("loadColumns", "没有本地栏目缓存 " + loader.parentColumnId);
                }
                // 缓存最新得到的栏目接口.
                loader.configManager.cacheColumnsJson(loader.parentColumnId, jsonObject);
                if (!finalIsLoadLocal) {
                    if (loader.callBackListener != null) {
                        loader.callBackListener.onSuccess(jsonObject);
                    }
                }
            }

        } catch (Exception e) {
            // Any exception is logged and treated as a failed request.
            AppLogger.e("JSON", "JSON:" + e.getMessage());
            onFailure(null, null);
        }

    }
}
