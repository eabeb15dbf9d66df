/*
 * Drives a keyword search of political items and the hot-search lists for whichever view the
 * presenter was built with. A keyword search first requests an app token, then signs a
 * concatenation of common request parameters, sends the signed query and decrypts the reply with
 * the nonce and device id of that same request. An empty page that still reports more data
 * triggers a follow-up search from the returned cursor, at most three in a row, counted in the
 * shared retryCount. Failures in signing, transport or parsing all show an empty, final page on
 * the data view. Detaching clears the views and cancels the stored call.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.political.model.PoliticalBean;
import com.galvovex.fangcheng.search.bean.SearchHotBean;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchPresenter implements BasePresenter {

    private Context context;
    /**
     * Receives search results; set only by the SearchDataView constructor and cleared by detach.
     */
    SearchDataView view;
    /**
     * The latest search call, replaced on every signed search and cancelled by detach.
     */
    Call call = null;
    /**
     * Counts automatic follow-up searches after empty pages; it is compared against 3 and reset to
     * 0 once a page reaches the view.
     */
    public int retryCount = 0;
    /**
     * Receives hot-search data; set only by the SearchView constructor, so a presenter built for
     * one view type leaves the other view null.
     */
    SearchView searchView;
    /**
     * Page number copied into each hot-search request; nothing in this class changes it.
     */
    public int pageIndex = 0;

    public SearchPresenter(Context context, SearchDataView v) {
        this.context = context;
        view = v;

    }

    public SearchPresenter(Context context, SearchView v) {
        this.context = context;
        searchView = v;
    }

    /**
     * Loads page pageIndex of the hot-search lists, of one column or (null) of the whole site. A
     * failure hands null to the view, which then shows only the local history.
     */
    public void loadHotSearch(String columnId) {
        SearchHotRequest request = new SearchHotRequest(context, columnId);
        request.page = pageIndex;
        request.load(new RequestCallback<SearchHotBean>() {
            @Override
            public void onSuccess(SearchHotBean result) {
                // Checked in each callback because detachView may have cleared the view while the
                // request was running.
                if (searchView != null) {
                    searchView.loadHotSearchData(result);
                }
            }

            @Override
            public void onError(SearchHotBean msg) {
                // The error payload is ignored; null tells the view there is no hot-search data.
                if (searchView != null) {
                    searchView.loadHotSearchData(null);
                }
            }
        });
    }

    /**
     * Clears the hot-search view, then the data view and the pending search call through detach.
     */
    public void detachView() {
        searchView = null;
        detach();
    }

    public void detach() {

        if (view != null) {
            view = null;
        }
        // Only the call stored last is cancelled; hot-search requests are not held here.
        if (call != null)
            call.cancel();

    }

    /**
     * 搜索列表
     *
     * @param keyWords
     */
    public void search(String keyWords, int rowNumber, int lastFileID, boolean isClear) {

        // Whitespace-only keywords count as empty, so no token is requested and the data view gets
        // the input_key message instead.
        if (!keyWords.trim().equals("")) {
            // SearchRequest receives the token in onSuccess and builds the signed search from it.
            RequestManager.getInstance().requestAppToken(new SearchRequest(this, rowNumber, lastFileID, keyWords, isClear));
        } else {


            if (null != view) {
                view.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key));
            }
        }
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Carries one search's arguments through the token request and turns the token into the signed
     * search call.
     */
    class SearchRequest implements RequestCallback<String> {
        final SearchPresenter presenter;
        final int rowNumber;
        final int lastFileID;
        final String keyWords;
        final boolean isClear;

        SearchRequest(final SearchPresenter presenter, final int rowNumber, final int lastFileID,
                final String keyWords, final boolean isClear) {
            this.presenter = presenter;
            this.rowNumber = rowNumber;
            this.lastFileID = lastFileID;
            this.keyWords = keyWords;
            this.isClear = isClear;
        }

        @Override
        public void onSuccess(String response) {
            String token = response;
            // The common parameters are read once, so the nonce, device id and timestamp that are
            // signed match those sent and those later used to decrypt.
            HashMap params = ApiUrls.buildCommonParams();
            String nonce = (String) params.get("nonce");
            String deviceId = (String) params.get("deviceID");
            String resVersion = (String) params.get("resVersion");
            
            // Set only when signing succeeds; if signing throws, no request is sent.
            String sign = null;

            try {
                // First argument to SignUtil.sign, built from the token and the search path.
                String url = StringUtils.buildSignKey(token, "/politics/search");

                // Concatenated in a fixed order with no separators, and the keyword is not part of
                // it. With rowNumber 20 and lastFileID 0 the digits run together as 200. A null
                // map value would appear as the text null.
                String query = (String) params.get("tenant")
                        + nonce
                        + (String) params.get("timeStamp")
                        + (String) params.get("version")
                        + (String) params.get("appVersion")
                        + resVersion
                        + (String) params.get("uid")
                        + rowNumber
                        + lastFileID
                        + (String) params.get("deviceID")
                        + (String) params.get("source");

                sign = SignUtil.sign(url, query);

            } catch (GeneralSecurityException e) {
                // A signing failure ends loading and shows an empty page with haveMore false and
                // the clear flag set.
                e.printStackTrace();
                if (null != presenter.view) {
                    presenter.view.hideLoading();
                    presenter.view.loadSearchDataView(false, 0, 0, new ArrayList<>(), true);
                }
                return;
            }


            // Form fields of the request. The version here is the literal 1, not the common
            // version parameter.
            HashMap<String, String> queryParams = new HashMap<>();
            queryParams.put("sid", (String) params.get("sid"));
            queryParams.put("keyword", keyWords);
            queryParams.put("version", "1");
            queryParams.put("rowNumber", rowNumber + "");
            queryParams.put("lastFileID", lastFileID + "");
            queryParams.put("deviceID", (String) params.get("deviceID"));
            queryParams.put("source", (String) params.get("source"));
            queryParams.put("uid", (String) params.get("uid"));
            queryParams.put("sign", sign);

            ApiService api = ServiceFactory.createService(ApiService.class);
            // Query string built from the same fields and passed as the first argument of
            // searchPolitics.
            String checkQuery = StringUtils.buildQueryString(null, queryParams);
            
            // Stored on the presenter so that detach can cancel it.
            presenter.call = api.searchPolitics(
                    checkQuery,
                    ApiUrls.buildPoliticsSearchUrl(),
                    queryParams,
                    (String) params.get("tenant"),
                    token,
                    (String) params.get("timeStamp"),
                    nonce,
                    (String) params.get("version"),
                    WebViewUtils.getSignSecret()
            );
            // This request's nonce and device id travel with the callback because the reply is
            // decrypted with them.
            presenter.call.enqueue(new SearchResponseCallback(this, nonce, deviceId));

        }

        @Override
        public void onStart() {
            if (null != presenter.view) {
                presenter.view.showLoading();
            }
        }

        public void onComplete(String data) {
        }

        /**
         * Handles the search reply: it decrypts and parses the reply, then either retries from the
         * returned cursor or hands the page to the view.
         */
        class SearchResponseCallback implements Callback {
            final SearchRequest request;
            final String nonce;
            final String deviceId;

            SearchResponseCallback(final SearchRequest request, final String nonce, final String deviceId) {
                this.request = request;
                this.nonce = nonce;
                this.deviceId = deviceId;
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // This is the same empty, final page used when signing fails.
                if (null != request.presenter.view) {
                    request.presenter.view.hideLoading();
                    request.presenter.view.loadSearchDataView(false, 0, 0, new ArrayList<>(), true);
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                // Null or unsuccessful responses take the failure path; onFailure ignores its
                // arguments, so nulls are passed.
                if (response == null || !response.isSuccessful()) {
                    onFailure(null, null);
                    return;
                }

                String resultContent = response.body().toString();
                // An empty body is handled like a network failure.
                if (!StringUtils.isNull(resultContent)) {	
                    try {
                        String data = StringUtils.decrypt(nonce, deviceId, resultContent);
                        PoliticalBean politicalBean = PoliticalBean.objectFromData(data);
                        ArrayList<PoliticalBean.PoliticalListchildBean> list = (ArrayList) politicalBean.getList();
                        JSONObject jsonObject = new JSONObject(data);
                        // Missing fields default to haveMore true and cursors of -1. Since both
                        // cursors must be positive to retry, such a reply is shown as it is.
                        boolean haveMore = jsonObject.optBoolean("haveMore", true);
                        int rowNumber = jsonObject.optInt("rowNumber", -1);
                        int lastObjectID = jsonObject.optInt("lastFileID", -1);
                        // With no data view attached the result is dropped and retryCount stays
                        // unchanged.
                        if (null != request.presenter.view) {
                            // An empty page that still has more data and a valid cursor is skipped
                            // in favour of a follow-up search. For example, with retryCount 2,
                            // haveMore true, rowNumber 40, lastFileID 17 and an empty list,
                            // search(keyWords, 40, 17, isClear) is issued and retryCount becomes
                            // 3, so the next empty page is shown.
                            if (request.presenter.retryCount < 3 && haveMore && rowNumber > 0 && lastObjectID > 0 && list != null && list.size() == 0) {
                                request.presenter.search(request.keyWords, rowNumber, lastObjectID, request.isClear);
                                request.presenter.retryCount++;
                            } else {
                                // Any page that reaches the view resets the counter, so the next
                                // search gets its own three retries.
                                request.presenter.retryCount = 0;
                                request.presenter.view.hideLoading();
                                request.presenter.view.loadSearchDataView(haveMore, rowNumber, lastObjectID, list, request.isClear);
                            }

                        }
                    } catch (Exception e) {
                        // Decryption, bean and JSON errors are logged and shown as the empty
                        // failure page.
                        LogUtils.e("JSON", "JSON:" + e.getMessage());
                        onFailure(null, null);
                    }
                } else {
                    onFailure(null, null);
                }
            }
        }
    }

}
