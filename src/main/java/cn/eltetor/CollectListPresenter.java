/*
 * Each request sends the stored document, row and ad cursors to NewsListRepository. The success
 * callback merges the response's list, adv and notice parts into one map and builds rows from it
 * with ReaderHelper. It then expands recommendation groups inline, works out the next cursors and
 * whether more pages exist, and hands the rows to the view. refreshNewsList and loadMoreNewsList
 * set the mode flags first. loadNewsList then records the cursors in fields that the callback
 * later reads and overwrites.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.NoticeColumn;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.ReaderHelper;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.provider.RecommendColumnHelper;
import com.galvovex.fangcheng.userCenter.NewsListRepository;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Presenter for one column's news list. It fetches pages through NewsListRepository and hands the
 * rows and next-page cursors to ArticleView. The callback reads isRefresh, loadingMore and
 * isFirstPage when the response arrives, not when the request was sent.
 */
public class CollectListPresenter implements BasePresenter {
    private Context context;
    private ArticleView view;
    public CacheManager cache;

    private boolean isRefresh;
    private boolean isFirstPage;
    private boolean loadingMore;

    private String reqType;
    private String historyType;

    private Call request;
    private RecommendColumnHelper recommendColumnHelper;

    /**
     * Set from the response's rowNumber, or -1 when that key is missing or JSON null. It drives
     * the hasMore test.
     */
    private int responseRowNumber = 0;
    /**
     * The ad cursor handed back through updateLoadMoreState for the next loadMoreNewsList call.
     */
    private int adLastId = 0;

    private static final String TAG = "zz";

    public CollectListPresenter(Context context, int columnID, String historyType, String reqType, ArticleView view) {
        this.context = context;
        this.view = view;
        this.columnId = columnID;

        this.reqType = reqType;
        this.historyType = historyType;

        this.cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    @Override
    public void onDestroy() {
        view.showLoading();
        loadNewsList(0, 0, 0);
    }

    public void cancelRequest() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }

    /**
     * Returns null when no login string is cached or it is only whitespace; otherwise the cached
     * JSON is parsed into an Account.
     */
    public Account getLoginAccount() {
        String loginStr = cache.getAsString("login");
        if (loginStr == null || loginStr.trim().equals(""))
            return null;
        else {
            return Account.objectFromData(loginStr);
        }
    }

    /**
     * 刷新数据
     */
    public void refreshNewsList() {
        // The flags are set before the request because the callback reads them only when the
        // response arrives; the zero cursors ask for the first page.
        isRefresh = true;
        loadingMore = false;
        isFirstPage = true;
        loadNewsList(0, 0, 0);
    }

    /**
     * The cursors are the values the view last received through updateLoadMoreState.
     */
    public void loadMoreNewsList(int lastDocID, int lastRowID, int lastAdRowID) {
        isRefresh = false;
        loadingMore = true;
        isFirstPage = false;
        loadNewsList(lastDocID, lastRowID, lastAdRowID);
    }

    int lastRowNumber = 0;
    public int lastDocId;

    public void loadNewsList(int lastDocId, final int lastRowNumber, final int adLastId) {
        Logger3.e(TAG, TAG + "loadNewsListData--time");
        // Stored in fields so the callback can put lastRowNumber into the map and start from this
        // lastDocId if the response has no row with a fileID.
        this.lastDocId = lastDocId;
        this.lastRowNumber = lastRowNumber;
        requestNewsList(lastDocId, lastRowNumber, adLastId);
    }

    private void requestNewsList(int lastDocId, final int lastRowNumber, final int adLastId) {
        RequestCallback<String> callback = new RequestCallback<String>() {
            @Override
            public void onStart() {
                view.startLoadNetData(isRefresh, loadingMore);
            }

            @Override
            public void onFail(String errorCode) {
                view.hideLoading();
                view.showError("");
            }

            @Override
            public void onSuccess(String data) {
                HashMap<String, Object> responseMap = new HashMap<>();
                try {

                    // The substring test only skips parsing when the raw text cannot hold the key.
                    // An empty list string or "[]" leaves the map without articles, and rownum
                    // comes from the request's row cursor.
                    if (!StringUtils.isNull(data) && data.contains("list")) {
                        JSONObject jsonObject = new JSONObject(data);
                        String jsonArray = jsonObject.optString("list", "");
                        if (StringUtils.isNull(jsonArray) || "[]".equalsIgnoreCase(jsonArray)) {

                        } else {
                            responseMap.put("version", "0");
                            responseMap.put("hasMore", true);
                            responseMap.put("articles", jsonArray);
                            responseMap.put("rownum", CollectListPresenter.this.lastRowNumber);
                        }
                    }

                    if (!StringUtils.isNull(data) && data.contains("adv")) {
                        JSONObject jsonObject = new JSONObject(data);
                        String adv = jsonObject.optString("adv", "");
                        if (StringUtils.isNull(adv)) {

                        } else {
                            responseMap.put("version", "0");
                            responseMap.put("hasMore", true);
                            responseMap.put("adv", adv);
                        }
                    }

                    // A notice is kept only when it parses and its column holds at least one
                    // article.
                    if (!StringUtils.isNull(data) && data.contains("notice")) {
                        JSONObject jsonObject = new JSONObject(data);
                        String notice = jsonObject.optString("notice", "");
                        NoticeColumn noticeColumn = NoticeColumn.objectFromData(notice);
                        if (noticeColumn != null && noticeColumn.getColumn().getArticleSize() > 0) {
                            responseMap.put("version", "0");
                            responseMap.put("hasMore", true);
                            responseMap.put("notice", notice);
                            responseMap.put("lastID", CollectListPresenter.this.lastRowNumber);
                        }
                    }

                    JSONObject jnode = new JSONObject(data);
                    // isNull is true for both an absent key and an explicit null, so either case
                    // yields -1.
                    if (!jnode.isNull("rowNumber")) {
                        responseRowNumber = jnode.optInt("rowNumber", 0);
                    } else {
                        responseRowNumber = -1;
                    }

                    CollectListPresenter.this.adLastId = jnode.optInt("adLastID", 0);

                    if (CollectListPresenter.this.adLastId == 0 && !StringUtils.isNull(data) && data.contains("list")) {
                        JSONObject jsonObject = new JSONObject(data);
                        String jsonArray = jsonObject.optString("list", "");
                        if (StringUtils.isNull(jsonArray) || "[]".equalsIgnoreCase(jsonArray)) {
                            // 列表为空时沿用请求时的adLastID
                            CollectListPresenter.this.adLastId = adLastId;
                        }
                    }
                    Logger3.e(TAG, TAG + "-loadNewsListData-rowNumber:" + responseRowNumber);
                    Logger3.e(TAG, TAG + "-loadNewsListData-adLastID:" + CollectListPresenter.this.adLastId);

                    //判断是否关闭客户端
                    String closeApp = "";
                    // A "1" makes the view close the app and returns early, so no rows are built
                    // and hideLoading is not called.
                    closeApp = jnode.optString("closeApp", "0");
                    if (!StringUtils.isNull(closeApp) && closeApp.equalsIgnoreCase("1")) {

                        view.showCloseApp();

                        return;
                    }

                } catch (Exception e) {
                    // A parse failure is only logged, and the rows are built from whatever parts
                    // were already put in the map.
                    Logger3.e(TAG, TAG + "-loadNewsListData-e-" + e.toString());
                }
                Logger3.e(TAG, TAG + "-loadNewsListData-map-" + responseMap.toString());
                final ArrayList<HashMap<String, String>> dataLists = ReaderHelper.buildArticleList(responseMap, 0);

                // Every built row is marked with videoState "1" before the recommendation groups
                // are expanded, so the inserted sub-rows do not get this key.
                for (int i = 0; i < dataLists.size(); i++) {
                    dataLists.get(i).put("videoState", "1");
                }

                expandRecArticles(dataLists);

                int resultNum = dataLists.size();
                Logger3.e(TAG, TAG + "-loadNewsListData-dataLists-" + dataLists.size());
                if (resultNum > 0) {
                    // Scans from the end for the last row that has a fileID, which becomes the
                    // next document cursor. Rows without one, such as ads, are skipped; if none
                    // has a fileID, the cursor from the request stays.
                    for (int j = resultNum - 1; j >= 0; j--) {
                        HashMap<String, String> map = dataLists.get(j);
                        if (map == null || !map.containsKey("fileID")) {

                            continue;
                        }
                        CollectListPresenter.this.lastDocId = Integer.parseInt(map.get("fileID"));
                        break;
                    }
                    Logger3.d("====2222====thisLastdocID==", "" + CollectListPresenter.this.lastDocId);
                    boolean hasMore = false;

                    // Works on the premise that a full page holds a multiple of 20 rows. For
                    // example, rowNumber 40 gives true, 35 gives false, and -1 or 0 give false.
                    if (responseRowNumber != 0 && responseRowNumber % 20 == 0) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }

                    view.updateLoadMoreState(hasMore, CollectListPresenter.this.lastDocId, responseRowNumber, CollectListPresenter.this.adLastId);

                } else {
                    // An empty result always ends paging and resends the cursors unchanged from
                    // the request.
                    view.updateLoadMoreState(false, CollectListPresenter.this.lastDocId, responseRowNumber, CollectListPresenter.this.adLastId);
                }

                Logger3.e(TAG, TAG + "-loadNewsListData-thisLastdocID:" + CollectListPresenter.this.lastDocId);
                Logger3.e(TAG, TAG + "-loadNewsListData-isLoadMore:" + loadingMore);

                // Load-more appends through getNextData without hiding the loading view; refresh
                // and first load replace the rows through getNewData and then hide it.
                if (loadingMore) {

                    view.getNextData(dataLists);

                } else {

                    view.getNewData(dataLists);
                    view.hideLoading();

                }
            }
        };
        // isFirstPage is read here, at send time, unlike the flags the callback reads later.
        NewsListRepository.getInstance().loadNewsList(columnId, lastDocId, lastRowNumber, adLastId, historyType, reqType, isFirstPage, callback);
    }

    /**
     * Expands every row with articleType "10" by inserting its recArticles as rows right after it.
     * Each inserted row copies the bean's fields as strings. Every inserted row gets isflag "0"
     * except the last, which gets "2". The row before a group, or before any row of numeric type 9
     * to 14, also gets "2". For example, [A(type 1), B(type 10 with two recs)] becomes [A(isflag
     * 2), B, r1(isflag 0), r2(isflag 2)].
     */
    private void expandRecArticles(ArrayList<HashMap<String, String>> dataLists) {
        LinkedList<HashMap<String, String>> list;
        // list starts as a copy, and dataLists is refilled from it after each insertion. The two
        // therefore hold the same rows at the top of every iteration, and index j+1 in list lines
        // up with dataLists.
        list = new LinkedList<HashMap<String, String>>(dataLists);
        for (int j = 0; j < dataLists.size(); j++) {
            if (dataLists.get(j).get("articleType").equals("10")) {

                List<RecSubColumn.RecArticlesBean> listRecSub = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(dataLists.get(j).get("recArticles"));
                LinkedList<HashMap<String, String>> pp = new LinkedList<>();

                for (int q = 0; listRecSub != null && q < listRecSub.size(); q++) {
                    HashMap<String, String> object = new HashMap<>();
                    object.put("fileID", "" + listRecSub.get(q).getFileID());
                    object.put("title", listRecSub.get(q).getTitle());
                    object.put("version", "" + listRecSub.get(q).getVersion());
                    object.put("abstract", listRecSub.get(q).getAbstractX());
                    object.put("publishTime", listRecSub.get(q).getPublishTime());
                    object.put("realPublishTime", listRecSub.get(q).getRealPublishTime());
                    object.put("articleType", "" + listRecSub.get(q).getArticleType());
                    object.put("linkID", "" + listRecSub.get(q).getLinkID());
                    object.put("discussClosed", "" + listRecSub.get(q).getDiscussClosed());
                    object.put("countClickInit", "" + listRecSub.get(q).getCountClick());
                    object.put("countClick", "" + listRecSub.get(q).getCountClick());
                    object.put("countWxLiteClick", "" + listRecSub.get(q).getCountWxLiteClick());
                    object.put("countRatio", "" + listRecSub.get(q).getCountRatio());
                    object.put("countDiscuss", "" + listRecSub.get(q).getCountDiscuss());
                    object.put("countPraise", "" + listRecSub.get(q).getCountPraise());
                    object.put("countShare", "" + listRecSub.get(q).getCountShare());
                    object.put("countShareClick", "" + listRecSub.get(q).getCountShareClick());
                    object.put("pic1", listRecSub.get(q).getPic1());
                    object.put("pic2", listRecSub.get(q).getPic2());
                    object.put("pic3", listRecSub.get(q).getPic3());
                    object.put("bigPic", "" + listRecSub.get(q).getBigPic());
                    object.put("tag", listRecSub.get(q).getTag());
                    object.put("contentUrl", listRecSub.get(q).getContentUrl());
                    object.put("position", "" + listRecSub.get(q).getPosition());
                    object.put("extGroupID", "" + listRecSub.get(q).getExtGroupID());
                    object.put("columnID", "" + listRecSub.get(q).getColumnID());
                    object.put("isTop", "" + listRecSub.get(q).getIsTop());
                    object.put("直播开始时间", listRecSub.get(q).getStartTime());
                    object.put("直播结束时间", listRecSub.get(q).getEndTime());
                    object.put("活动开始时间", listRecSub.get(q).活动开始时间);
                    object.put("活动结束时间", listRecSub.get(q).活动结束时间);
                    object.put("投票开始时间", listRecSub.get(q).投票开始时间);
                    object.put("投票结束时间", listRecSub.get(q).投票结束时间);
                    object.put("提问开始时间", listRecSub.get(q).提问开始时间);
                    object.put("提问结束时间", listRecSub.get(q).提问结束时间);
                    if (q != (listRecSub.size() - 1)) {
                        object.put("isflag", "0");
                    } else if (q == (listRecSub.size() - 1)) {
                        object.put("isflag", "2");
                    }
                    pp.add(object);
                }
                // The loop keeps running over the grown dataLists, so the inserted rows are
                // visited in later iterations.
                list.addAll(j + 1, pp);

                dataLists.clear();


                dataLists.addAll(list);
                if ((j - 1) > -1) {
                    dataLists.get(j - 1).put("isflag", "2");
                }
            } else {
                String articleType = dataLists.get(j).get("articleType");
                if (StringUtils.isNumeric(articleType)) {
                    int myType = Integer.parseInt(articleType);
                    if (myType >= 9 && myType <= 14) {
                        if ((j - 1) > -1) {
                            dataLists.get(j - 1).put("isflag", "2");
                        }
                    }
                }
            }
        }
    }

    int columnId = 0;
}
