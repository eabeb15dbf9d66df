/*
 * Loads data for the online tip-off list screen and pushes results to a BaoliaoListFragment: the
 * marquee message, the tip-off classifications and pages of the list. Classifications use
 * RequestManager's signed GET, with token-error retries counted in classifyTokenRetryCount. List
 * pages begin with an app token request and continue in SignedListRequest and
 * ListResponseCallback, which share this object's fragment, cache and retry counters. Every call
 * on fragment is guarded by a null check, so fragment may be null.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.baoliao.ui.BaoliaoListFragment;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.model.TipOffClassBean;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线报料数据获取
 */
public class TipOffPresenter implements BasePresenter {
    BaoliaoListFragment fragment;

    int reporterID;

    /**
     * Shared with ListResponseCallback, which removes app_token from it on a token error.
     */
    CacheManager cache;

    public TipOffPresenter(BaoliaoListFragment fragment, int reporterID) {
        this.fragment = fragment;
        this.reporterID = reporterID;
        cache = CacheManager.get(ReaderApplication.applicationContext);
    }

    /**
     * Created on first use and reused by later calls.
     */
    TipOffSubmitPresenter api;
    public void loadRollMessage(){
        if (api == null){
            api = new TipOffSubmitPresenter(null);
        }

        api.loadTipOffMessages(new RequestCallback<JSONObject>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Defaults to 0, so a missing field reads as false below.
                    int isToUserReporter = jsonObject.optInt("isToUserReporter", 0);
                    // getBoolean throws JSONException when success is absent, and getString does
                    // the same when success is true but rollMsg is absent. On that path only the
                    // stack trace is printed and the marquee is not updated.
                    if (!jsonObject.getBoolean("success") || StringUtils.isEmpty(jsonObject.getString("rollMsg"))){
                        if (fragment != null){
                            fragment.updateMarquee("",true, isToUserReporter == 1);
                        }
                    }else {
                        if (fragment != null){
                            // A switchRoll of 0, or no switchRoll at all, passes true as the
                            // second argument.
                            fragment.updateMarquee(jsonObject.getString("rollMsg"),jsonObject.optInt("switchRoll") == 0, isToUserReporter == 1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(JSONObject result) {
                if (fragment != null){
                    fragment.updateMarquee("",true, false);
                }
            }
        });
    }


    /**
     * sid and type are appended as they are, without URL encoding.
     */
    private String buildClassifyUrl(String sid, String type){
        final String url = ServerConfig.getInstance().getBaseUrl() + "/api/getTipOffClassify?" +
                "sid=" +  sid+
                "&type="+type;
        return url;
    }
    /**
     * Kept across calls and reset to 0 on a final success or failure, so the next loadClassifies
     * starts with the full three retries.
     */
    private int classifyTokenRetryCount = 0;
    public void loadClassifies(final String type,final RequestCallback<ArrayList<TipOffClassBean>> cb) {

        HashMap<String, String> params = ApiUrls.buildCommonParams();
        // Resets RequestManager's own retry counter on every call, including the recursive token
        // retries below.
        RequestManager.getInstance().retryCount = 0;
        final String sid = params.get("sid");
        final String urlApi = "/api/getTipOffClassify";

        RequestManager.getInstance().signedGetRequest(urlApi, buildClassifyUrl(sid,type), type,
                new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFailure(String result) {
                        // cb always receives null here, whatever message is passed in.
                        classifyTokenRetryCount = 0;
                        if (cb != null){
                            cb.onFailure(null);
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            if (StringUtils.isEmpty(data)) {
                                // An empty body is reported to cb as a failure.
                                onFailure(data);
                                return;
                            }


                            JSONObject result = new JSONObject(data);

                            String msg = result.optString("msg", "");
                            boolean success = false;

                            // A reply without success counts as a failure even if it contains a
                            // list.
                            if (result.has("success")){
                                success = result.optBoolean("success");
                            }else {
                                onFailure(msg);
                                return;
                            }

                            if (!success) {

                                if (ApiUrls.containsToken(msg) && classifyTokenRetryCount < 3) {
                                    classifyTokenRetryCount++;
                                    // 清空缓存中的token，再次重试
                                    CacheManager.get(ReaderApplication
                                            .applicationContext)
                                            .remove(
                                                    "app_token");

                                    // Each token message drops the cached token and sends the
                                    // whole request again, at most 3 times before reporting a
                                    // failure.
                                    loadClassifies(type, cb);
                                } else {

                                    onFailure(msg);
                                }

                            } else {
                                // A missing or malformed list throws, and the catch below turns
                                // that into onFailure.
                                ArrayList<TipOffClassBean> gatheredList = TipOffClassBean.arrayListFromData(result.getString("list"));
                                classifyTokenRetryCount = 0;
                                if (cb != null)
                                    cb.onSuccess(gatheredList);
                            }

                        } catch (Exception e) {
                            AppLogger.e("JSON","JSON:" + e.getMessage());
                            onFailure(e.getMessage());
                        }
                    }
                });

    }


    /**
     * tokenRetryCount limits resends after token errors, and listRetryCount limits reloads of
     * empty pages; ListResponseCallback reads and updates both.
     */
    public int tokenRetryCount = 0;
    public int listRetryCount = 0;
    /**
     * Only requests an app token; signing and sending happen in SignedListRequest.onSuccess.
     */
    public void loadTipOffList(int classifyID,final String lastFileID,
                          final String rowNumber) {
        RequestManager.getInstance().requestAppToken(
                new SignedListRequest(this, lastFileID, rowNumber, classifyID));
    }

    /**
     * reporterID is added only when positive, and sign always comes last. With reporterID 0, sid
     * s1, classifyID 2, lastFileID 10, rowNumber 20, deviceID d, source a, uid u and sign x, the
     * base URL is followed by
     * /api/getTipOffList?sid=s1&lastFileID=10&rowNumber=20&deviceID=d&source=a&classifyID=2&uid=u&sign=x.
     */
    public String buildListUrl(String sid, int classifyID, String lastFileID,
                               String rowNumber,String deviceID, String source,
                               String uid, String sign){
        final String url = ServerConfig.getInstance().getBaseUrl() + "/api/getTipOffList?" +
                "sid=" + sid +
                "&lastFileID=" + lastFileID +
                "&rowNumber=" + rowNumber +
                "&deviceID="+deviceID+
                "&source="+source +
                "&classifyID="+classifyID +
                "&uid=" + uid+
                (reporterID>0?"&reporterID="+reporterID:"")+
                "&sign=" + sign;
        return url;
    }

    @Override
    public void onDestroy() {
    }
}
