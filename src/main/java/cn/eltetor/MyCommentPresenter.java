/*
 * Loads a user's comments page by page and passes them to a MyCommentView. loadComments first asks
 * RequestManager for an app token. With that token it signs the request parameters, builds the URL
 * and sends an asynchronous Retrofit call. The response body is decrypted, cached when pageType is
 * 0, and parsed into MyComment entries. The refreshing and loadingMore flags decide whether the
 * entries replace the list or are appended to it. detach clears the view, and every later callback
 * checks view before it calls it.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.memberCenter.beans.MyComment;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyCommentPresenter implements BasePresenter,RequestCallback<String>{
    private Context context;
    private ReaderApplication app;
    private MyCommentView view;
    private ApiService api;
    private String userId;
    private Call call;
    private int pageType;


    /**
     * These flags are read when the response arrives, not when the request is sent, so they must
     * keep their values until the request finishes. If both are false, no list is delivered to the
     * view, but hideLoading still runs.
     */
    boolean refreshing = false;
    boolean loadingMore = false;
    private Call pendingCall = null;

    /**
     * Only pageType 0 responses are written here, under the key "my_comment" plus the row number.
     */
    CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);


    public MyCommentPresenter(Context context, ReaderApplication app, MyCommentView view,String userId,int type) {
        this.context = context;
        this.app = app;
        this.view = view;
        this.userId = userId;
        this.pageType = type;
    }

    @Override
    public void onDestroy() {
        refreshing = true;
        loadingMore = false;
        loadComments(0,0);
    }

    /**
     * After this call, callbacks that are still pending skip every view call because view is null.
     * Only the call held in the field is cancelled, and that is the most recent request.
     */
    public void detach(){
        if(view != null){
            view = null;
        }

        if(call != null){
            call.cancel();
        }
    }


    /**
     * The view is told about both flags so it can show a refresh indicator or a load-more
     * indicator.
     */
    @Override
    public void onStart() {
        if(view != null){
            view.showLoading();
            view.setLoadingState(refreshing, loadingMore);
        }

    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onFail(String s) {

    }

    /**
     * 加载更多
     * @param fileID
     */
    public void loadMore(int rowNumber,int fileID){
        // The flags are set before the request so the response appends entries with loadNextData
        // instead of replacing the list.
        refreshing = false;
        loadingMore = true;
        loadComments(rowNumber,fileID);
    }

    /**
     * This does nothing until the token request succeeds. The token becomes part of the signing
     * key, so the signature is made inside the token callback and not ahead of it.
     */
    public void loadComments(int rowNumber,int lastFileID) {

        RequestManager.getInstance().requestAppToken(new RequestCallback<String>() {
            @Override
            public void onFail(String s) {
                if(view != null){
                    view.showError(s);
                    view.hideLoading();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // The shared parameters come from userId. nonce and deviceId are kept because the
                // response is decrypted with them later.
                HashMap<String,String> params = ApiUrls.buildCommonParamsWithLinkId(userId);
                try {
                    String nonce = params.get("nonce");
                    String deviceId = params.get("deviceID");
                    // The signature below is taken over the values joined with no separators, in
                    // this order: tenant, nonce, timeStamp, version, appVersion, resVersion,
                    // userId, lastFileID, rowNumber, deviceID, source. For example, userId "7",
                    // lastFileID 15 and rowNumber 20 add "71520" in the middle. Reordering the
                    // values changes the signature. The key path is getMyCommentDy when pageType
                    // is 0 and getMyCommentReply otherwise.
                    String resVersion = params.get("resVersion");
                    //根据条件生成签名
                    String signature = SignUtil.sign(
                            StringUtils.getSignKey(result, "/api/" + (pageType == 0 ? "getMyCommentDy" : "getMyCommentReply")),
                            params.get("tenant")
                                    + nonce
                                    + params.get("timeStamp")
                                    + params.get("version")
                                    + params.get("appVersion")
                                    + resVersion
                                    + userId
                                    + lastFileID
                                    + rowNumber
                                    + params.get("deviceID")
                                    + params.get("source"));


                    api = ServiceFactory.createService(ApiService.class);
                    // The same pageType, ids and signature are passed into the URL, so the URL
                    // matches the signed values.
                    final String url = UserApi.getInstance().getMyCommentUrl(pageType,
                            userId,
                            rowNumber,
                            "" + lastFileID,
                            params.get("deviceID"), params.get("source"), signature);

                    // The key built from the URL goes to the API method next to the URL itself.
                    final String key = StringUtils.buildRequestUrl(url, null);
                    call = api.getMyCommentList(
                            key,
                            url,
                            params.get("tenant"),
                            result,
                            params.get("timeStamp"),
                            nonce,
                            params.get("uid"),
                            params.get("version"),
                            params.get("UserAgent")
                    );
                    //发送异步请求
                    call.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            // A null or non-2xx response goes to the same error path as a network
                            // failure. Calling onFailure with a null throwable makes the error
                            // text empty.
                            if(response == null || !response.isSuccessful()){
                                 onFailure(null,null);
                                 return;
                            }

                            // The body is used through toString, and both an empty string and a
                            // null-like string are sent to the failure path.
                            String keyJson = response.body().toString();

                            if(StringUtils.isEmpty(keyJson)){
                                onFailure(null,null);
                                return;
                            }

                            try {
                                if (response.isSuccessful()) {
                                    if(StringUtils.isNull(keyJson)){
                                        onFailure(null,null);
                                        return;
                                    }else{
                                        // 解密
                                        final String jsonStr = StringUtils.decrypt(
                                                nonce, deviceId, keyJson);

                                        // Only pageType 0 results are cached. They are cached
                                        // before parsing, so even a result that fails to parse
                                        // stays in the cache.
                                        if (pageType == 0) {
                                            cache.put("my_comment" + rowNumber, jsonStr);
                                        }

                                        MyComment myComment = MyComment.objectFromData(jsonStr);
                                        ArrayList<MyComment.ListEntity> comments = (ArrayList)myComment.getList();

                                        if (comments != null && comments.size() > 0) {

                                            if(view != null){
                                                // A full page is taken to be exactly 20 entries. For
                                                // example, 20 entries set hasMore to true and 19 set
                                                // it to false.
                                                if(comments.size() == 20){
                                                    view.setHasMore(true);
                                                }
                                                else{
                                                    view.setHasMore(false);
                                                }
                                            }
                                            // These are two independent checks, not an if/else. If
                                            // both flags were true, the entries would be shown and
                                            // also appended.
                                            if (refreshing) {
                                                if(view != null){
                                                    view.showCommentList(comments);
                                                }
                                            }
                                            if (loadingMore) {
                                                if(view != null){
                                                    view.loadNextData(comments);
                                                }
                                            }
                                        }
                                        else {
                                            // For an empty or missing list, a refresh shows a null
                                            // list and leaves hasMore as it was, while a load-more
                                            // appends null and sets hasMore to false.
                                            if(view != null){
                                                if (refreshing) {
                                                    view.showCommentList(null);
                                                } else if (loadingMore) {
                                                    view.loadNextData(null);
                                                    view.setHasMore(false);
                                                }
                                            }
                                        }

                                        // The indicator is hidden after both the filled and the
                                        // empty list cases.
                                        if(view != null){
                                            view.hideLoading();
                                        }

                                    }

                                } else {
                                    onFail("");
                                }
                            } catch (Exception e) {
                                // Any parse or decrypt exception is shown as an error with empty
                                // text.
                                onFailure(null, null);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {

                            // The throwable's message is used when it is present, and otherwise
                            // the error text is empty.
                            if(view != null){
                                view.showError(t != null ? t.getMessage() : "");
                                view.hideLoading();
                            }

                        }

                    });
                }
                catch (GeneralSecurityException e) {
                    // Only the stack trace is printed here. No view method is called, so the
                    // loading indicator stays as it was.
                    e.printStackTrace();
                }
            }
        });
    }

}
