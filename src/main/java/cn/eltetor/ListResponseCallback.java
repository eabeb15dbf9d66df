/*
 * Handles the Retrofit reply to a signed tip-off list request, reporting it to the presenter's
 * fragment through onTipOffListLoaded or starting a reload. A successful body is decrypted with
 * the request's nonce and deviceID and parsed as JSON. It then follows one of three paths: list
 * data, a token error that drops the cached app_token and resends, or another error message. It
 * reads and writes the presenter's listRetryCount and tokenRetryCount, so those counters carry
 * across the chain of requests it starts.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.home.model.TipOffListBean;
import com.galvovex.fangcheng.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ListResponseCallback implements Callback {
        /**
         * Supplies the presenter, classifyID and original cursor used when a token error resends
         * the same page.
         */
        final SignedListRequest request;
        /**
         * nonce and deviceID are the same values that went into the request signature; they are
         * needed again to decrypt the body.
         */
        final String nonce;
        final String deviceID;
        /**
         * The string SignedListRequest received from requestAppToken, not the response body. It is
         * parsed only when the HTTP call itself did not succeed.
         */
        final String result;

        ListResponseCallback(final SignedListRequest request,
                           final String nonce, final String deviceID,
                           final String result) {
            this.request = request;
            this.nonce = nonce;
            this.deviceID = deviceID;
            this.result = result;
        }

        @Override
        public void onFailure(Call call, Throwable t) {
            // Network or conversion failures are reported with rowNumber and lastFileID of -1, no
            // more data and an empty message.
            if (request.presenter.fragment != null) {
                request.presenter.fragment.onTipOffListLoaded(-1,-1,false,null,"");

                AppLogger.e("MemberCenterMsg:", "result is failure!");
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            if (response != null
                    && response.isSuccessful()) {
                String body = response.body().toString();

                String r = body;

                // An empty body ends handling here as a failure report with -1 cursors.
                if (StringUtils.isEmpty(body)) {
                    if (request.presenter.fragment != null) {
                        try {
                            JSONObject resultJson = new JSONObject(body);
                            if (resultJson.has("msg")) {
                                request.presenter.fragment.onTipOffListLoaded(-1,-1,false,null, resultJson.get("msg").toString());
                            } else {
                                request.presenter.fragment.onTipOffListLoaded(-1,-1,false,null, "");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            request.presenter.fragment.onTipOffListLoaded(-1,-1,false,null,"");
                        }

                        AppLogger.e("MemberCenterMsg:", "result is failure!");
                    }
                    return;
                }

                try {

                    // Until decrypt returns, r still holds the raw body, so the catch block below
                    // parses the raw text if decryption throws.
                    r = StringUtils
                            .decrypt(nonce, deviceID, body);

                    JSONObject rResultJSON = new JSONObject(r);
                    // Missing fields default to haveMore false and cursors of -1, and those -1
                    // values also fail the reload test below.
                    boolean haveMore = rResultJSON.optBoolean("haveMore");

                    int rowNumber = rResultJSON.optInt("rowNumber", -1);

                    int lastFileID = rResultJSON.optInt("lastFileID", -1);

                    boolean success = false;


                    // Only a reply with both success and msg is read as a status reply; any other
                    // JSON is taken as list data and handled in the else branch.
                    if (rResultJSON.has("success") && rResultJSON.has("msg")){
                        success = rResultJSON.optBoolean("success");

                    }else {

                        if (request.presenter.fragment != null) {
                            TipOffListBean tListBean = TipOffListBean.objectFromData(r);

                            // Reloads from the returned lastFileID when the server reports more
                            // rows and a valid cursor but sends an empty page. Three such reloads
                            // can happen in a row. At counts 0, 1 and 2 a reload is made and the
                            // count raised; at 3 the empty page goes to the fragment and the count
                            // is reset to 0.
                            if (request.presenter.listRetryCount < 3
                                    && haveMore && rowNumber>0
                                    && lastFileID>0
                                    && tListBean.getList()!=null
                                    &&tListBean.getList().size() == 0){
                                //再加载一次
                                request.presenter.loadTipOffList(request.classifyID, lastFileID+"", rowNumber+"");
                                request.presenter.listRetryCount ++;
                            }else{
                                request.presenter.listRetryCount = 0;
                                request.presenter.fragment.onTipOffListLoaded(rowNumber,lastFileID,haveMore,tListBean,"");
                            }

                            AppLogger.e("MemberCenterMsg:", "result is successful!");
                        }
                        return;
                    }

                    // A failed status always clears listRetryCount, so a later empty-page sequence
                    // starts fresh.
                    if (!success) {
                        request.presenter.listRetryCount = 0;
                        String msg = rResultJSON.optString("msg");
                        // For a token message the request is resent with the original cursor while
                        // tokenRetryCount is below 3. After that, this branch neither resends nor
                        // calls the fragment.
                        if (ApiUrls.containsToken(msg)) {
                            // 清空缓存中的token，再次重试
                            request.presenter.cache.remove(
                                    "app_token");

                            if (request.presenter.tokenRetryCount < 3){
                                request.presenter.loadTipOffList(request.classifyID, request.lastFileID, request.rowNumber);
                                request.presenter.tokenRetryCount++;
                            }
                        } else {
                            try {
                                if (request.presenter.fragment != null) {
                                    if (rResultJSON.has("msg")) {
                                        request.presenter.fragment.onTipOffListLoaded(rowNumber,lastFileID,haveMore,null, rResultJSON.get("msg").toString());
                                    } else {
                                        request.presenter.fragment.onTipOffListLoaded(rowNumber,lastFileID,haveMore,null, "");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (request.presenter.fragment != null) {
                        TipOffListBean tListBean = TipOffListBean.objectFromData(r);

                        if (request.presenter.listRetryCount < 3
                                && haveMore && rowNumber>0
                                && lastFileID>0
                                && tListBean.getList()!=null
                                &&tListBean.getList().size() == 0){
                            //再加载一次
                            request.presenter.loadTipOffList(request.classifyID, lastFileID+"", rowNumber+"");
                            request.presenter.listRetryCount ++;
                        }else{
                            request.presenter.listRetryCount = 0;
                            request.presenter.fragment.onTipOffListLoaded(rowNumber,lastFileID,haveMore,tListBean,"");
                        }

                        AppLogger.e("MemberCenterMsg:", "result is successful!");
                    }
                } catch (Exception e) {

                    if (request.presenter.fragment != null) {
                        try {
                            request.presenter.listRetryCount = 0;
                            JSONObject resultJson = new JSONObject(r);
                            if (resultJson.has("msg")) {
                                request.presenter.fragment.onTipOffListLoaded(-1,-1,false,null, resultJson.get("msg").toString());
                            } else {
                                request.presenter.fragment.onTipOffListLoaded(-1,-1,false,null,  "");
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            request.presenter.fragment.onTipOffListLoaded(-1,-1,false,null,"");
                        }

                        AppLogger.e("MemberCenterMsg:", "result is failure!");
                    }

                    e.printStackTrace();
                }

            } else {
                if (request.presenter.fragment != null) {
                    try {
                        JSONObject result = new JSONObject(this.result);
                        if (result.has("msg")) {
                            request.presenter.fragment.onTipOffListLoaded(-1,-1,false,null, result.get("msg").toString());
                        } else {
                            request.presenter.fragment.onTipOffListLoaded(-1,-1,false,null,"");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    AppLogger.e("MemberCenterMsg:", "result is failure!");
                }
            }
        }
    }
