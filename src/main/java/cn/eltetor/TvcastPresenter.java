/*
 * Fetches a programme list for one column and a per-link item list, and hands the results to a
 * TvcastView. Each load first asks RequestManager for an app token and builds common parameters.
 * It then concatenates selected parameter values in a fixed order, signs them with a key built
 * from the token and the API path, and sends a signed GET. The returned Call array is kept in
 * programmeCalls or listCalls so that cancelRequests can cancel it. Replies are decrypted, then
 * parsed either as an array of items or as a JSON object with success and msg. A token error in
 * msg removes the cached app_token and repeats the load, bounded by retryCount or listRetryCount.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.core.cache.DiskCache;
import com.galvovex.fangcheng.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class TvcastPresenter implements BasePresenter {
    /**
     * Receives the results. cancelRequests sets it to null, so most callbacks test it before use.
     */
    TvcastView tvcastView;
    /**
     * Used only to read the no_program_data_content string when building the programme request
     * fails.
     */
    private Context context;
    /**
     * Column id that is both signed and sent as the column parameter by loadProgrammes.
     */
    private int columnId;
    private ReaderApplication app = null;
    /**
     * Counts token-error retries of loadProgrammes; it is reset by onDestroy.
     */
    public int retryCount = 0;
    /**
     * Counts token-error retries of loadListData; it is reset to 0 when an array reply arrives or
     * when the retries run out.
     */
    private int listRetryCount = 0;
    /**
     * Holds the cached app_token entry, which is removed before a retry when the server reports a
     * token error.
     */
    CacheManager dataCache;
    private DiskCache fileCache;
    /**
     * Call array returned by signedGetWithHeaders for the list request; only index 0 is cancelled.
     */
    Call[] listCalls;
    private Call[] programmeCalls;

    public TvcastPresenter(Context context, TvcastView tvcastView, int theParentColumnId, ReaderApplication mReadApp) {
        this.context = context;
        this.tvcastView = tvcastView;
        columnId = theParentColumnId;
        this.app = mReadApp;
        // Both caches are singletons obtained with the application context, not the context passed
        // in.
        dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);
        fileCache = DiskCache.getInstance(ReaderApplication.applicationContext);
    }


    @Override
    public void onDestroy() {
        retryCount = 0;
        loadProgrammes();
    }

    /**
     * Each call array is cancelled at index 0 and then set to null, so a second call finds nothing
     * to cancel. Dropping the view afterwards stops pending callbacks from updating it.
     */
    public void cancelRequests(){
        if (programmeCalls != null && programmeCalls.length > 0 && programmeCalls[0] != null){
            programmeCalls[0].cancel();
            programmeCalls = null;
        }
        if (listCalls != null && listCalls.length > 0 && listCalls[0] != null){
            listCalls[0].cancel();
            listCalls = null;
        }
        if(tvcastView != null)
            tvcastView = null;
    }

    /**
     * Loads the items for one link. The signature covers linkId but not columnID or datetime,
     * which are only passed to the URL builder.
     */
    public void loadListData(final int linkId, final int columnID, final String datetime) {
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final String token) {
                HashMap<String, String> map = ApiUrls.buildCommonParams();// 公共参数
                try {
                    String nonce = map.get("nonce");
                    String deviceId = map.get("deviceID");
                    String resVersion = map.get("resVersion");

                    String linkIdStr = "";
                    if (!StringUtils.isNull(datetime)) {
                        linkIdStr += new StringBuilder().append(linkId).toString();
                    } else {
                        linkIdStr += new StringBuilder().append(linkId).toString();
                    }

                    // 签名数据为各参数值按固定顺序直接拼接
                    final StringBuilder buffer = new StringBuilder();
                    // Changing the append order changes the signed string; a missing map key
                    // appends the text "null", because StringBuilder writes null strings that way.
                    buffer.append(map.get("tenant")).append(nonce)
                            .append(map.get("timeStamp"))
                            .append(map.get("version")).append(map.get("appVersion"))
                            .append(resVersion).append(linkIdStr)
                            .append(map.get("deviceID")).append(map.get("source"));

                    // The signing key input combines the token with this API path, so it must
                    // match the endpoint built below.
                    String path = StringUtils.buildSignKey(token, "/api/getSvaListDy");
                    String signData = SignUtil.sign(path, buffer.toString());
                    String url = ApiUrls.buildSvaListUrl(map.get("sid"), ""+linkId, columnID,
                            datetime, map.get("deviceID"),
                            map.get("uid"), map.get("source"), signData);

                    String requestUrl = StringUtils.buildRequestUrl(url, null);

                    // The nonce and device id are the decryption inputs used inside the reply
                    // callback.
                    final String finalNonce = nonce;
                    final String finalDeviceId = deviceId;
                    // The returned calls are stored so that cancelRequests can cancel this
                    // request.
                    listCalls = RequestManager.getInstance().signedGetWithHeaders(requestUrl, finalNonce, url, map, token, new RequestCallback<String>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onError(String data) {
                            if (tvcastView != null) {
                                tvcastView.emptyData();
                            }
                        }

                        @Override
                        public void onSuccess(String result) {
                            // A null or blank body is reported through onError, which shows empty
                            // data.
                            if (result == null) {
                                onError("");
                                return;
                            }
                            if (StringUtils.isBlank(result)) {
                                onError("");
                                return;
                            }
                            // 非明文JSON时先解密
                            if (!result.contains("{") && !result.contains("}")) {
                                result = StringUtils.decrypt(finalNonce, finalDeviceId, result);
                            }
                            // After decryption the first character decides the format: '[' means
                            // an item list, and anything else is parsed as a JSON status object.
                            if (result.substring(0, 1).equalsIgnoreCase("[")) {
                                // A list reply resets the token retry budget.
                                listRetryCount = 0;
                                try {
                                    boolean isTokenError = false;
                                    if (!isTokenError) {
                                        ArrayList<TvcastProgrammeBean.SvaListBean> mlist = TvcastProgrammeBean.SvaListBean.arrayTvcastListBeanFromData(result);
                                        if (tvcastView != null) {
                                            // An empty parsed list goes to emptyData instead of
                                            // initTvcastListData.
                                            if (mlist.size() > 0) {
                                                tvcastView.initTvcastListData(mlist, columnID);
                                            } else {
                                                tvcastView.emptyData();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // A parse failure is shown as empty data.
                                    onError("");
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    JSONObject obj = new JSONObject(result);
                                    // Replies that lack either success or msg are ignored, and the
                                    // view is left unchanged.
                                    if (obj.has("success") && obj.has("msg")) {
                                        if (!obj.optBoolean("success")) {
                                            String msg = obj.optString("msg");
                                            // token失效时清除缓存的token并重新请求
                                            if (ApiUrls.containsToken(msg)) {
                                                dataCache.remove("app_token");
                                                // Three retries are allowed: with counts 0, 1 and 2
                                                // each token error increments and reloads, and a
                                                // fourth token error resets the count to 0 and shows
                                                // empty data.
                                                if (listRetryCount < 3) {
                                                    listRetryCount++;
                                                    loadListData(linkId, columnID, datetime);
                                                } else {
                                                    listRetryCount = 0;
                                                    onError(msg);
                                                }
                                            } else {
                                                onError(msg);
                                            }
                                        } else {
                                            // An object reply with success true still has no list,
                                            // so it is shown as empty data.
                                            onError("");
                                        }
                                    }
                                } catch (Exception e) {
                                    onError("");
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String data) {
                // A failed token request is shown as empty data.
                if (tvcastView != null) {
                    tvcastView.emptyData();
                }
            }
        });
    }

    /**
     * Loads the programme list for columnId. Unlike loadListData it shows a loading indicator and
     * reports failures through showError.
     */
    public void loadProgrammes() {
        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String token) {
                HashMap<String, String> map = ApiUrls.buildCommonParams();// 公共参数
                try {
                    String nonce = map.get("nonce");
                    String deviceId = map.get("deviceID");
                    String resVersion = map.get("resVersion");
                    // 签名数据为各参数值按固定顺序直接拼接
                    final StringBuilder buffer = new StringBuilder();
                    // Uses the same fixed-order concatenation as loadListData, with columnId in
                    // place of the link id.
                    buffer.append(map.get("tenant")).append(nonce)
                            .append(map.get("timeStamp"))
                            .append(map.get("version")).append(map.get("appVersion"))
                            .append(resVersion).append(columnId)
                            .append(map.get("deviceID")).append(map.get("source"));

                    String path = StringUtils.buildSignKey(token, "/api/getSvaProListDy");
                    String signData = SignUtil.sign(path, buffer.toString());
                    String url = ApiUrls.buildSvaProListUrl(map.get("sid"), "" + columnId,
                            map.get("deviceID"),
                            map.get("uid"), map.get("source"), signData);

                    String requestUrl = StringUtils.buildRequestUrl(url, null);
                    final String finalNonce = nonce;
                    final String finalDeviceId = deviceId;
                    programmeCalls = RequestManager.getInstance().signedGetWithHeaders(requestUrl, finalNonce, url, map, token, new RequestCallback<String>() {
                        @Override
                        public void onStart() {
                            if (tvcastView != null)
                                tvcastView.showLoading();
                        }

                        @Override
                        public void onError(String data) {
                            if (tvcastView != null)
                                tvcastView.showError(data);
                        }

                        @Override
                        public void onSuccess(String result) {
                            // The loading indicator is hidden before any check, so blank and
                            // failed replies also end it.
                            if (tvcastView != null)
                                tvcastView.hideLoading();
                            if (StringUtils.isBlank(result)) {
                                if (tvcastView != null) {
                                    onError("");
                                }
                            } else {
                                try {
                                    // Unlike loadListData, the reply is always passed to decrypt,
                                    // even when it already contains braces.
                                    String ret = StringUtils.decrypt(finalNonce, finalDeviceId, result);
                                    // A leading '{' means a status object; anything else is parsed
                                    // as the programme list.
                                    if (ret.substring(0, 1).equalsIgnoreCase("{")) {
                                        JSONObject obj = new JSONObject(ret);
                                        if (obj.has("success") && obj.has("msg")) {
                                            if (!obj.optBoolean("success")) {
                                                String msg = obj.optString("msg");
                                                // token失效时清除缓存的token并重试，最多3次
                                                if (ApiUrls.containsToken(msg)) {
                                                    dataCache.remove("app_token");
                                                    // The count is incremented after the reload is
                                                    // started. With counts 0, 1 and 2 a token error
                                                    // reloads; once the count reaches 3, a further token
                                                    // error makes no view update.
                                                    if (retryCount < 3) {
                                                        loadProgrammes();
                                                        retryCount++;
                                                    }
                                                } else {
                                                    onError(msg);
                                                }
                                            } else {
                                                // A status object with success true carries no
                                                // programmes and is reported as an error with an
                                                // empty message.
                                                onError("");
                                            }
                                        }
                                    } else {
                                        boolean isTokenError = false;
                                        if (!isTokenError) {
                                            try {
                                                // objectFromData2 parses the decrypted text into
                                                // programme beans.
                                                ArrayList<TvcastProgrammeBean> mlist = TvcastProgrammeBean.objectFromData2(ret);
                                                tvcastView.initTvcastProData(mlist);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                if (tvcastView != null) {
                                                    onError("");
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // Decryption or JSON failures are reported through showError
                                    // with an empty message.
                                    if (tvcastView != null) {
                                        onError("");
                                    }
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    if (tvcastView != null)
                        tvcastView.showError(context.getResources().getString(R.string.no_program_data_content));
                    e.printStackTrace();
                }
            }

            // A failed token request leaves the view unchanged.
            @Override
            public void onError(String data) {
            }
        });
    }
}
