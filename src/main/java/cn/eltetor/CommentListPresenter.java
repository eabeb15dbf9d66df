/*
 * Requests an article's comment pages and hot comments as signed GETs and routes each parsed
 * NewsComment either to a caller's callback or to the CommentListView. Each request captures a
 * counter value, and a reply reaches the view only if no newer request of its kind has started
 * since. Page loads for the view raise the counter; live polls and callback loads reuse its
 * current value. A reply that fails to parse or has no list counts as a failure, and after
 * detachView replies bound for the view are dropped.
 */
package cn.eltetor;

import com.galvovex.fangcheng.comment.bean.NewsComment;
import com.galvovex.fangcheng.comment.view.CommentListView;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Loads the comments of an article (getCommentsDy) and its hot comments (getHotCommentsDy), both
 * signed, for a CommentListView. A page is asked for after lastFileID, rowNumber comments long.
 */
public class CommentListPresenter {

    private CommentListView view;
    /** Counts the asks of each list; an answer to an older ask than the last is dropped, as the last one's answer follows. */
    private int hotAsks, pageAsks;

    public CommentListPresenter(CommentListView view) {
        this.view = view;
    }

    /** First load: the view shows its loading state. */
    public void start() {
        if (view != null) {
            view.showLoading();
        }
    }

    public void detachView() {
        view = null;
    }

    /**
     * The query must begin with "&", because it is appended straight after the uid parameter. sid
     * and uid are read again from the common parameters on every call.
     */
    private static String url(String api, String query) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        return ServerConfig.getInstance().getBaseUrl() + "/api/" + api + "?sid=" + params.get("sid") + "&uid=" + params.get("uid") + query;
    }

    public void loadHotComments(String id, int sourceType) {
        String api = AppConstants.apiGetHotComments;
        // The pre-increment gives this request the new count, so the third call captures 3. If a
        // fourth call starts before this reply arrives, 3 != 4 and the reply is dropped.
        final int ask = ++hotAsks;
        RequestManager.getInstance().signedGetRequest("/api/" + api, url(api, "&id=" + id + "&sourceType=" + sourceType),
                id + sourceType, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        NewsComment comments = parse(result);
                        if (view != null && ask == hotAsks && comments != null && comments.getList() != null) {
                            view.getHotCommentsData(comments.getList());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // A failed hot-comment load is only logged; the view is not told.
                        Logger3.e("CommentListPresenter", "getHotCommentsDy failed: " + msg);
                    }
                });
    }

    /**
     * realTime 1 asks for comments newer than lastFileID (live refresh). With a callback the page
     * goes to it, otherwise to the view: a live list's poll (fromFooter) as new comments, a page load as its page.
     */
    public void loadComments(String id, int sourceType, String lastFileID, int rowNumber, final int realTime,
                             boolean fromFooter, final RequestCallback<NewsComment> callback) {
        String api = AppConstants.apiGetComments;
        String query = "&id=" + id + "&sourceType=" + sourceType + "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber
                + "&realTime=" + realTime;
        // Only view page loads (no callback, realTime 0) start a new count. A poll or callback
        // load shares the current count, so a page load started after it makes its reply stale.
        // For example, a page load gets 5, a poll then captures 5, and a new page load makes the
        // count 6: the view ignores both earlier replies.
        final int ask = callback == null && realTime == 0 ? ++pageAsks : pageAsks;
        RequestManager.getInstance().signedGetRequest("/api/" + api, url(api, query), id + sourceType + lastFileID + rowNumber,
                new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        NewsComment comments = parse(result);
                        if (comments == null || comments.getList() == null) {
                            // This goes through this callback's own onFail. A callback then
                            // receives onFail(null), and a current view shows an error with empty
                            // text.
                            onFail("");
                            return;
                        }
                        // Callback replies bypass both the view and the staleness check.
                        if (callback != null) {
                            callback.onSuccess(comments);
                            return;
                        }
                        if (view == null || ask != pageAsks) {
                            return;
                        }
                        view.hideLoading();
                        if (realTime == 1 && fromFooter) {
                            view.getNomalCommentsDataFromRealTime(comments.getList());
                        } else {
                            String showType = "";
                            try {
                                // discussShowType is read from the raw reply text. If parsing
                                // fails it stays empty and the page is still shown.
                                showType = new JSONObject(result).optString("discussShowType");
                            } catch (Exception e) {
                                Logger3.e("CommentListPresenter", e.getMessage());
                            }
                            view.getNomalCommentsData(comments.getList(), showType);
                        }
                        // More pages are assumed while a page is non-empty, so an empty page ends
                        // paging. The last file id is turned into text for the next request's
                        // lastFileID.
                        view.setHasMoretData(comments.getList().size() > 0, "" + comments.getLastFileID(), comments.getRowNumber());
                    }

                    @Override
                    public void onFail(String msg) {
                        if (callback != null) {
                            callback.onFail(null);
                        } else if (view != null && ask == pageAsks) {
                            view.hideLoading();
                            view.showError(msg);
                        }
                    }
                });
    }

    private static NewsComment parse(String json) {
        try {
            return new Gson().fromJson(json, NewsComment.class);
        } catch (Exception e) {
            Logger3.e("CommentListPresenter", "bad comments reply: " + e.getMessage());
            return null;
        }
    }
}
