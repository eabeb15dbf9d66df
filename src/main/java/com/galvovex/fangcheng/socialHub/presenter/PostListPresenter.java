/*
 * Loads pages of posts for a user, circle or category and hands them to a PostListView, together
 * with the server's paging cursor, related column articles and member groups. The constructor
 * normalizes the target user and list type. refresh, loadMore and resetList pick a cursor and call
 * loadPosts, which sends a signed GET for 20 posts. A response counts as a first page and goes to
 * getNewData when this call's lastFileId is 0 or a follow-up for an empty first page is running.
 * Other pages go to getNextData.
 */
package com.galvovex.fangcheng.socialHub.presenter;

import android.content.Context;

import cn.eltetor.PostListView;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.audio.bean.MemberGroupBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.socialHub.bean.DynamicSocialListBean;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class PostListPresenter implements BasePresenter {
    private static final String TAG = "b";

    private Context context;
    private PostListView listView;
    private Call relCall;
    private Call listCall;
    private String articleId;
    public CacheManager cacheManager;

    private boolean refreshing;
    private boolean loadingMore;
    private boolean firstPage;
    private int pageIndex = 0;
    public int lastFileId;
    public int rowNumber = 0;

    public int retryCount = 0;
    private String uid;
    private int isMine;
    private int isMyFollow;
    private int listType;
    public int categoryId;

    public PostListPresenter(Context context, String uid, String aid, PostListView newsColumnListView,int isMine,int isMyFollow,int type,int categoryID) {
        this.context = context;
        listView = newsColumnListView;
        this.uid = uid;
        this.categoryId = categoryID;
        articleId = aid;
        this.isMine = isMine;
        this.isMyFollow = isMyFollow;

        // Own user id from the common request params, compared with the target user below.
        String myUid = ApiUrls.buildCommonParams().get("uid");
        // With no target user the target becomes "0", except that list type 1 switches to the own
        // uid and list type 0. For example, uid "" with type 1 gives this.uid = own uid and
        // listType 0.
        if (StringUtils.isEmpty(uid)) {
            this.uid = "0";

            if (type == 1) {
                this.uid = myUid;
                type = 0;
            }
        } else if (this.uid.equals(myUid)) {
            // Viewing one's own id forces isMine to 1, whatever the caller passed.
            this.isMine = 1;
        }
        // Maps types 2 and 4 to 0 and type 3 to 1, and other types pass through; for example, type
        // 3 gives listType 1.
        if(type == 2){
            type = 0;
        }else if(type == 3){
            type = 1;
        }else if(type == 4){
            type = 0;
        }
        this.listType = type;
        // Unlike the other presenters here, the cache manager is built from the passed context.
        cacheManager = CacheManager.getInstance(context);
    }

    public int resetCounter = 0;

    /**
     * Each call is cancelled and cleared, so a second cancelCalls does nothing more.
     */
    public void cancelCalls() {
        if (relCall != null) {
            relCall.cancel();
            relCall = null;
        }
        if (listCall != null) {
            listCall.cancel();
            listCall = null;
        }

    }

    public void refresh() {
        refreshing = true;
        loadingMore = false;
        firstPage = true;
        resetCounter = 0;
        // Reloads with the stored cursor, so after a next page it repeats that page and the result
        // goes to getNextData.
        loadPosts(lastFileId, rowNumber);
    }

    public void loadMore(int lastFileID, int thisRowNumber) {
        refreshing = false;
        loadingMore = true;
        firstPage = false;
        resetCounter = 0;
        retryCount = 0;
        loadPosts(lastFileID, thisRowNumber);
    }

    public void resetList() {
        firstPage = true;
        resetCounter = 0;
        // Cursor 0,0 makes the response count as a first page.
        loadPosts(0, 0);
    }

    public void loadPosts(final int lastFileId, final int thisRowNumber) {

        this.lastFileId = lastFileId;
        this.rowNumber = thisRowNumber;

        final HashMap<String, String> headers = ApiUrls.buildCommonParams();
        // Sets the retry count on the shared RequestManager singleton.
        RequestManager.getInstance().retryCount = 0;
        String uid = headers.get("uid");

        // The own-posts key leaves out the target user and follow flag. For example, uid "9",
        // article "5", listType 0, target "0", isMyFollow 0 and cursor 0,0 give "9500000".
        String cacheKey = isMine == 0 ? (uid + articleId + listType + this.uid + isMyFollow + thisRowNumber + lastFileId) : (uid + articleId + listType+ isMine + thisRowNumber + lastFileId);

        String url = ApiUrls.buildPostListUrl(headers.get("sid"), uid, this.uid, articleId, thisRowNumber, lastFileId, listType, 20, isMine, isMyFollow,categoryId);
        RequestManager.getInstance().signedGetRequest("socialCircle/getPostList", url, cacheKey, new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject response = new JSONObject(result);

                        String listData = response.optString("list");
                        String relArticleData = response.optString("relColumnArticle");
                        String memberGroupData = response.optString("memberGroup");
                        // Missing keys default to haveMore true and to -1 for rowNumber and
                        // lastFileID; a -1 blocks the empty-page follow-up below.
                        boolean haveMore = response.optBoolean("haveMore", true);
                        final int rowNumber = response.optInt("rowNumber", -1);
                        int lastId = response.optInt("lastFileID", -1);
                        // These are parsed before the list check, but a missing "list" still
                        // returns without any view call.
                        ArrayList<AudioArticleBean> newsList = AudioArticleBean.jsonDataArticleList(relArticleData);
                        ArrayList<MemberGroupBean> memberGroups = MemberGroupBean.jsonDataArticleList(memberGroupData);

                        if (StringUtils.isEmpty(listData))
                            return;
                        ArrayList<DynamicSocialListBean> socialList = DynamicSocialListBean.arrayListFromData(listData);

                        if (listView == null)
                            return;

                        // Page kind comes from this call's lastFileId, where 0 means a first page;
                        // an empty-first-page retry is still treated as a first page.
                        if (lastFileId == 0 || retryCount > 0) {
                            // An empty first page with more data behind it is skipped, up to three times
                            if (retryCount < 3 && haveMore && rowNumber > 0 && lastId > 0 && socialList != null && socialList.size() == 0) {
                                // Asks for the page after the empty one, using the server's
                                // cursor. Because retryCount is then above 0, its response still
                                // takes the first-page branch. For example, (0,0) returns no posts
                                // with haveMore true, rowNumber 20 and lastFileID 345, which gives
                                // loadPosts(345, 20) and retryCount 1.
                                loadPosts(lastId, rowNumber);
                                retryCount++;
                            } else {
                                // Reset so that later loadMore responses are not taken as first
                                // pages by the retryCount > 0 test.
                                retryCount = 0;
                                listView.getNewData(haveMore, rowNumber, lastId, socialList, newsList, memberGroups);
                            }
                        } else {
                            listView.getNextData(haveMore, rowNumber, lastId, socialList, newsList, memberGroups);
                        }

                    } catch (JSONException e) {
                        // A parse error is handled like a failed request.
                        e.printStackTrace();
                        onFailure(result);
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                if (listView != null) {
                    // Failures send empty lists, haveMore false and cursor 0,0. The page kind here
                    // comes only from this call's lastFileId, so a failed follow-up request is
                    // reported through getNextData.
                    if (lastFileId == 0) {
                        listView.getNewData(false, 0, 0, new ArrayList<DynamicSocialListBean>(), new ArrayList<AudioArticleBean>(), new ArrayList<MemberGroupBean>());
                    } else {
                        listView.getNextData(false, 0, 0, new ArrayList<DynamicSocialListBean>(), new ArrayList<AudioArticleBean>(), new ArrayList<MemberGroupBean>());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
