/*
 * Loads the article list of one column page by page and turns the server JSON into the row maps
 * that ColumnDataView shows. loadFirstPage and loadNextPage set the refresh and load-more flags
 * and call loadNewsList. For the first page of some column styles, loadNewsList fetches
 * sub-columns first; it then calls requestNewsList, which asks NewsListModel for data and parses
 * either the recommend layout or the plain list. expandRecArticles then expands nested recommend
 * items, the paging cursors are updated, and the data goes to the view. The cursor fields persist
 * between calls, and the view passes back the values that setHasMoretData reported to get the next
 * page.
 */
package cn.eltetor;

import android.app.Activity;
import android.content.Context;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ConfigCallBackBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.NoticeColumn;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.ReaderHelper;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.model.NewsListModel;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.provider.RecommendColumnHelper;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class NewsListPresenter implements BasePresenter {

    private static final String TAG = "ry";

    private ColumnDataView view;

    private Column column;//栏目

    private ReaderApplication app;

    private Context appContext;
    private Activity activity;
    private String deviceId;
    /**
     * Public because ArticleStatResponseCallback reads the cached config through it; getAccount
     * reads the login JSON from it as well.
     */
    public CacheManager cacheHelper;
    private Call call;

    private int recLastId = 0;// 声明查下次的ID
    private int rowNumber = 0;// 声明查下次特殊稿件的编号
    private int adLastId = 0;// 声明下次广告的ID
    boolean topNextState = true;// 置顶稿件是否还继续显示

    private int labelId;
    private boolean isLoadMore;//是否加载更多
    private boolean isRefresh;//是否刷新
    private boolean isRecommend;
    /**
     * Starts true. loadFirstPage sets it and loadNextPage clears it, and the request's onStart
     * passes it to view.startLoadNetData together with isLoadMore.
     */
    private boolean isNetLoad = true;
    private String uid = "";//用户id
    /**
     * Paging cursor, set to the caller's lastFileID at the start of each load. It is then replaced
     * by the server's lastFileID or, when that field is missing (-1), by the fileID of the last
     * row that has one.
     */
    public int lastDocId;
    /**
     * Copy of the requested row number, written into the result map as "rownum", and as "lastID"
     * when a notice or top notice is present.
     */
    int rowNum = 0;

    public boolean showCache = false;// 是否支持查询缓存，默认为不支持

    /**
     * Stays empty unless the first constructor finds a non-blank reporterID on the column; it is
     * sent with every list request.
     */
    private String reporterId = "";
    /**
     * requestNewsList switches this to "1" when app.olderVersion is set and does not switch it
     * back.
     */
    public String oldVersionFlag = "0";

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     * reporterId is copied only when the column is present and its reporterID is not blank.
     */
    public NewsListPresenter(Context context, ColumnDataView newsColumnListView, Column column, int labelID) {
        this.appContext = context;
        this.activity = (Activity) context;
        view = newsColumnListView;
        this.column = column;
        app = ReaderApplication.getInstace();
        this.labelId = labelID;
        cacheHelper = CacheManager.get(ReaderApplication.applicationContext);

        if (this.column != null && !StringUtils.isBlank(column.reporterID))
            reporterId = column.reporterID;
    }

    /**
     * Constructor for the recommend variant. Unlike the other constructor, it records the device
     * id and uid and leaves reporterId empty.
     */
    public NewsListPresenter(Context context, ColumnDataView newsColumnListView, Column column,
                             boolean isRecommend, String deviceid, String uid, int labelID) {
        this.appContext = context;
        this.activity = (Activity) context;
        view = newsColumnListView;
        this.column = column;
        this.isRecommend = isRecommend;//推荐位参数
        this.deviceId = deviceid;
        this.uid = uid;
        app = ReaderApplication.getInstace();
        this.labelId = labelID;
        cacheHelper = CacheManager.get(ReaderApplication.applicationContext);
    }

    /**
     * Starts from the first page with all cursors at 0. isRefresh true is passed to the model, and
     * isLoadMore false makes the reply go to getNewData.
     */
    public void loadFirstPage(boolean isLocalRefresh) {
        this.isNetLoad = true;
        this.isLoadMore = false;
        this.isRefresh = true;
        loadNewsList(isLocalRefresh, 0, 0, 0, 0);
    }

    /**
     * The four cursors are the values the view received from setHasMoretData after the previous
     * page; isLoadMore makes the reply go to getNextData.
     */
    public void loadNextPage(boolean isLocalRefresh, int thisLastdocID, int thisRowNumber, int adLastID, int recLastID) {
        this.isNetLoad = false;
        this.isLoadMore = true;
        this.isRefresh = false;
        loadNewsList(isLocalRefresh, thisLastdocID, thisRowNumber, adLastID, recLastID);
    }

    /**
     * Common path for both page kinds: records lastFileID and the row number in lastDocId and
     * rowNum, then either fetches sub-columns first or requests the list directly. column must be
     * non-null, since its id is read first.
     */
    public void loadNewsList(final boolean isLocalRefresh, final int lastFileID, final int thisRowNumber,
                             final int adLastID, int recLastID) {

        final int columnId = column.getColumnId();

        Logger3.e(TAG, TAG + "loadNewsListData--time");

        // Both cursors are overwritten before the request, so a reply that leaves them untouched
        // reports the values the caller passed in.
        lastDocId = lastFileID;
        rowNum = thisRowNumber;
        // getAccount reads and parses the cached login JSON on every call, so this check does that
        // twice.
        if (getAccount() != null) {
            Logger3.d("====getAccountInfo().getUid()=", getAccount().getUid() + "");
        }

        // The sub-column request happens only when thisRowNumber is 0, so later pages skip it.
        // Example: a "推荐" column asked for row number 0 gets its sub-columns first, while the same
        // column at row number 20 goes straight to requestNewsList.
        final int finalRecLastID = recLastID;
        Logger3.d("=====urlParams===uid==" + uid, "");
        //生活、新闻、html和推荐样式的栏目首页先请求子栏目
        if (thisRowNumber == 0 && ("生活".equalsIgnoreCase(column.columnStyle) || "新闻".equalsIgnoreCase(column.columnStyle)
                || String.valueOf(201).equalsIgnoreCase(column.columnStyle) || "推荐".equalsIgnoreCase(column.columnStyle))) {
            // The news list is requested from inside onSuccess, so sub-columns reach the view
            // before any list data. On failure the news list is still requested without them.
            ConfigManager.getInstance().loadColumnsWithToken(activity, isLocalRefresh, column.columnId + "", new RequestCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);
                    ArrayList<NewColumn> mArrSubList;
                    // Sub-columns are shown only for the "生活" and "推荐" styles, and only when their
                    // list is non-empty. A "新闻" or "201" column, or an empty list, only updates
                    // the current column, and only if one came back.
                    if (("生活".equalsIgnoreCase(column.columnStyle) || "推荐".equalsIgnoreCase(column.columnStyle)) &&
                            columnsResponse != null && columnsResponse.columns != null && (mArrSubList = columnsResponse.columns).size() > 0) {

                        view.setSubColumn(columnsResponse.column, mArrSubList);
                    } else {
                        if (columnsResponse != null && columnsResponse.column != null)
                            view.getCurrentColumn(columnsResponse.column);
                    }

                    requestNewsList(columnId, lastFileID, thisRowNumber, adLastID, isRecommend, finalRecLastID, labelId);

                    Logger3.d("====onSuccess.urlParams====", "");

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onError(String result) {
                    requestNewsList(columnId, lastFileID, thisRowNumber, adLastID, isRecommend, finalRecLastID, labelId);
                }
            });
        } else {
            requestNewsList(columnId, lastFileID, thisRowNumber, adLastID, isRecommend, finalRecLastID, labelId);
            Logger3.d("====else.urlParams====", "");
        }
    }


    /**
     * Sends the list request through NewsListModel and parses the reply in the callback.
     * isRecommend chooses between the recommend parser, which reads colList and bigList, and the
     * plain parser, which reads list, adv, notice, topNotice and the paging fields. Both parsers
     * end with buildArticleList, mark the rows with videoState "1", run expandRecArticles, and
     * call setHasMoretData before getNewData or getNextData.
     */
    private void requestNewsList(final int columnId, final int lastFileID, final int thisRowNumber,
                                 final int adLastID, final boolean isRecommend, final int recLastID, final int labelID) {
        // Zeroed here so that a count left over from an earlier request is not carried into this
        // one.
        NewsListModel.getInstance().retryCount = 0;
        if (app.olderVersion) {
            this.oldVersionFlag = "1";
        }
        /**
         * 获取数据
         */
        NewsListModel.getInstance().loadNewsList(reporterId, oldVersionFlag,
                this.showCache, activity, columnId, lastFileID, thisRowNumber,
                adLastID, isRecommend, isRefresh, recLastID, labelID, new RequestCallback<String>() {

                    @Override
                    public void onSuccess(String result) {

                        // This is the parameter, which loadNewsList fills from the field set by
                        // the second constructor.
                        if (isRecommend) {
                            // 将网络数据变为视图数据

                            HashMap<String, Object> reslutMap = new HashMap<String, Object>();
                            //recommendHelper中缓存推荐位数据
                            recommendHelper = new RecommendColumnHelper(appContext);

                            // colJson stays empty unless result contains colList, and in that case
                            // every colList section below is skipped.
                            String colJson = "";
                            String tempList = null;
                            String adv = "";
                            String notice = "";
                            String topNotice = "";
                            String version = "";
                            boolean haveMore = false;
                            NoticeColumn noticeColumn;
                            //有通知栏
                            boolean haveNotice = false;
                            //通知栏跳转外链
                            boolean noticeToLink = false;
                            boolean haveTopNotice = false;
                            //推荐位缓存的条数
                            int recCount = 0;
                            //合并后的列表
                            String mergedList = null;
                            try {
                                // contains is a text test on the whole string, so getString can
                                // still throw when the key is not a top-level field. The catch at
                                // the end then keeps whatever reslutMap already holds.
                                if (StringUtils.isEmpty(result) == false && result.contains("colList")) {
                                    JSONObject js = new JSONObject(result);
                                    colJson = js.getString("colList");
                                    Logger3.d("====colJson===", colJson);
                                }
                                //内容
                                if (StringUtils.isEmpty(colJson) == false && colJson.contains("list")) {
                                    JSONObject jo = new JSONObject(colJson);
                                    tempList = jo.getString("list");

                                    if (StringUtils.isEmpty(tempList) == false) {
                                        version = "0";
                                        haveMore = true;

                                        reslutMap.put("version", version);
                                        reslutMap.put("hasMore", haveMore);
                                        reslutMap.put("articles", tempList);
                                        reslutMap.put("rownum", rowNum);
                                    }
                                }
                                //列表顶部广告
                                if (StringUtils.isEmpty(colJson) == false && colJson.contains("adv")) {
                                    JSONObject jo = new JSONObject(colJson);
                                    adv = jo.getString("adv");

                                    if (StringUtils.isEmpty(adv) == false) {
                                        version = "0";
                                        haveMore = true;

                                        reslutMap.put("version", version);
                                        reslutMap.put("hasMore", haveMore);
                                        reslutMap.put("adv", adv);
                                    }

                                }
                                //通知栏
                                if (StringUtils.isEmpty(colJson) == false && colJson.contains("notice")) {
                                    JSONObject jo = new JSONObject(colJson);
                                    // optString with a default, unlike getString for list and adv,
                                    // turns a missing notice field into an empty string instead of
                                    // an exception.
                                    notice = jo.optString("notice", "");
                                    // noticeColumn is parsed before the emptiness check but read
                                    // only when notice is non-empty; noticeToLink is true only for
                                    // notice type 3.
                                    noticeColumn = NoticeColumn.objectFromData(notice);

                                    if (StringUtils.isEmpty(notice) == false) {
                                        version = "0";
                                        haveMore = true;
                                        reslutMap.put("version", version);
                                        reslutMap.put("hasMore", haveMore);
                                        reslutMap.put("notice", notice);
                                        reslutMap.put("lastID", rowNum);
                                        haveNotice = true;
                                        noticeToLink = noticeColumn.getColumn().getNoticeType() == 3;
                                    } else {
                                        haveNotice = false;
                                        noticeToLink = false;
                                    }
                                } else {
                                    haveNotice = false;
                                    noticeToLink = false;
                                }
                                //顶部通知栏
                                if (StringUtils.isEmpty(colJson) == false && colJson.contains("topNotice")) {
                                    JSONObject jo = new JSONObject(colJson);
                                    topNotice = jo.getString("topNotice");
                                    if (StringUtils.isEmpty(topNotice) == false) {
                                        version = "0";
                                        haveMore = true;
                                        haveTopNotice = true;
                                        reslutMap.put("version", version);
                                        reslutMap.put("hasMore", haveMore);
                                        reslutMap.put("topNotice", topNotice);
                                        reslutMap.put("lastID", rowNum);
                                    } else {
                                        haveTopNotice = false;
                                    }


                                } else {
                                    haveTopNotice = false;
                                }

                                // A colList whose success field is false clears tempList, so no
                                // merge with bigList happens, though any articles already put in
                                // the map stay there.
                                if (!StringUtils.isEmpty(colJson) && colJson.contains("success")) {
                                    JSONObject js = new JSONObject(colJson);
                                    boolean value = js.getBoolean("success");
                                    if (!value) {
                                        tempList = null;
                                    }
                                }
                                String mTopNewsNumber;
                                String bigList = null;

                                if (StringUtils.isEmpty(result) == false && result.contains("bigList")) {
                                    JSONObject js = new JSONObject(result);
                                    mTopNewsNumber = js.getString("bigList");

                                    Logger3.d("====bigList===", mTopNewsNumber);

                                    // bigList is read from the top level of result, not from
                                    // inside colList.
                                    if (StringUtils.isEmpty(mTopNewsNumber) == false && mTopNewsNumber.contains("list")) {
                                        JSONObject jo = new JSONObject(mTopNewsNumber);
                                        bigList = jo.getString("list");//推荐位列表
                                        if (StringUtils.isEmpty(bigList) == false) {
                                            version = "0";
                                            haveMore = true;

                                            reslutMap.put("version", version);
                                            reslutMap.put("hasMore", haveMore);
                                            // Requiring a length over 2 keeps an empty array "[]"
                                            // from replacing the articles.
                                            if (bigList != null && bigList.length() > 2) {
                                                reslutMap.put("articles", bigList);
                                            }

                                            // Each received bigList is stored in the recommend
                                            // cache with the current time under the column id; the
                                            // cache size after trimming goes into recCount for the
                                            // fill-up step.
                                            Long time = System.currentTimeMillis();
                                            recommendHelper.insertRecommend(column.columnId, time, bigList);
                                            //只保存10条
                                            if (recommendHelper.getCount() > 10) {
                                                // deleteOldest runs once per insert, and only when
                                                // the count has gone over 10.
                                                recommendHelper.deleteOldest();
                                            }
                                            recCount = recommendHelper.getCount();
                                        }
                                    }
                                }

                                //因为会有两个list,colList和bigList的列表一起显示
                                if (tempList != null && bigList != null && bigList.length() > 2 && tempList.length() > 2) {
                                    // Joins two JSON array strings by dropping tempList's closing
                                    // bracket and bigList's opening one. Example: "[a,b]" and
                                    // "[c]" give "[a,b" + "," + "c]" = "[a,b,c]". Both must be
                                    // longer than 2, so neither is "[]".
                                    mergedList = tempList.substring(0, tempList.length() - 1)
                                            + "," + bigList.substring(1, bigList.length());
                                }
                                //最终数据 json串的一个map 要解析
                                if (mergedList != null && mergedList.length() > 2) {
                                    // The merged array replaces whichever single list was stored
                                    // under articles.
                                    reslutMap.put("articles", mergedList);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //数据解析结果
                            ArrayList<HashMap<String, String>> dataLists = ReaderHelper.buildArticleList(reslutMap, column.getColumnTopNum());

                            // Rows are marked before expandRecArticles, so rows it inserts from
                            // recArticles do not get this key.
                            for (int i = 0; i < dataLists.size(); i++) {
                                dataLists.get(i).put("videoState", "1");
                            }

                            //合并正常和推荐位的状态isflag和数据顺序
                            expandRecArticles(dataLists);
                            //返回的数据不足10条时，用缓存的推荐位数据补足
                            if (dataLists.size() < 10 && recCount >= 1) {
                                // Fill-up step, taken when fewer than 10 rows came back and the
                                // cache holds at least one entry. recCount - 1 is the index given
                                // to getRecData, for example 4 when the cache holds 5 entries.
                                int newlastid = recCount - 1;
                                String tempdata = recommendHelper.getRecData(newlastid);

                                // The cached data is appended only when a merged list exists;
                                // otherwise the map is rebuilt below unchanged.
                                if (mergedList != null && mergedList.length() > 2 &&
                                        tempdata != null && tempdata.length() > 1) {
                                    String mergedData = mergedList.substring(0, mergedList.length() - 1)
                                            + "," + tempdata.substring(1, tempdata.length());
                                    version = "0";
                                    haveMore = true;

                                    reslutMap.put("version", version);
                                    reslutMap.put("hasMore", haveMore);
                                    reslutMap.put("articles", mergedData);
                                    reslutMap.put("rownum", rowNum);
                                }
                                //重新处理一遍合并处理过的数据即dataLists
                                dataLists = ReaderHelper.buildArticleList(reslutMap, column.getColumnTopNum());
                                for (int i = 0; i < dataLists.size(); i++) {
                                    dataLists.get(i).put("videoState", "1");
                                }

                                expandRecArticles(dataLists);

                                int recount = dataLists.size();
                                if (recount > 0) {
                                    // Scans backward for the last row that carries a fileID.
                                    // Integer.parseInt throws if that value is not a number, and
                                    // nothing here catches it.
                                    for (int i = recount - 1; i >= 0; i--) {
                                        HashMap<String, String> tempData = dataLists.get(i);
                                        if (tempData != null && tempData.containsKey("fileID")) {
                                            lastDocId = Integer.parseInt(tempData.get("fileID"));
                                            break;
                                        }
                                    }

                                    Logger3.d("========thisLastdocID==", lastDocId + "");
                                    // In this branch hasMore follows isLoadMore alone (true on a
                                    // next page, false on a refresh), and the other three cursors
                                    // are reported as 0.
                                    view.setHasMoretData(isLoadMore, lastDocId, 0, 0, 0);
                                } else {
                                    view.setHasMoretData(false, lastDocId, 0, 0, 0);
                                }

                                // Next pages are appended through getNextData; a refresh hides the
                                // loading view and replaces the rows, passing the notice flags.
                                if (isLoadMore) {
                                    view.getNextData(columnId, dataLists);
                                } else {
                                    view.hideLoading();
                                    view.getNewData(columnId, dataLists, haveTopNotice, haveNotice, noticeToLink);
                                }
                            }

                            else {
                                int recount = dataLists.size();
                                if (recount > 0) {
                                    // Unlike the fill-up branch, only the very last row is checked
                                    // for a fileID; if it has none, lastDocId keeps the caller's
                                    // value.
                                    HashMap<String, String> tempData = dataLists.get(recount - 1);

                                    if (tempData != null && tempData.containsKey("fileID")) {
                                        lastDocId = Integer.parseInt(tempData.get("fileID"));
                                    }
                                    if (isLoadMore == false) {
                                        view.setHasMoretData(false, lastDocId, 0, 0, 0);
                                    } else {
                                        view.setHasMoretData(true, lastDocId, 0, 0, 0);
                                    }
                                } else
                                    view.setHasMoretData(false, lastDocId, 0, 0, 0);

                                if (isLoadMore) {
                                    view.getNextData(columnId, dataLists);
                                } else {
                                    view.hideLoading();
                                    view.getNewData(columnId, dataLists, haveTopNotice, haveNotice, noticeToLink);
                                }
                            }
                        } else {
                            //普通列表
                            HashMap<String, Object> reslutMap = new HashMap<String, Object>();
                            // Plain list: each section reads one top-level field from result and
                            // adds it to reslutMap only when it is present and non-empty.
                            boolean haveNotice = false;
                            boolean noticeToLink = false;
                            boolean haveTopNotice = false;
                            boolean haveMore = true;
                            try {
                                //列表内容
                                if (!StringUtils.isEmpty(result) && result.contains("list")) {
                                    String tempList = new JSONObject(result).optString("list", "");
                                    // An empty array "[]" counts as no articles, so the map gets
                                    // no articles key.
                                    if (StringUtils.isEmpty(tempList) == false && !"[]".equalsIgnoreCase(tempList)) {
                                        String version = "0";
                                        haveMore = true;

                                        reslutMap.put("version", version);
                                        reslutMap.put("hasMore", haveMore);
                                        reslutMap.put("articles", tempList);
                                        reslutMap.put("rownum", rowNum);
                                    }
                                }
                                //列表顶部广告
                                if (!StringUtils.isEmpty(result) && result.contains("adv")) {
                                    // Any non-empty adv string is kept, unlike list, so even "[]"
                                    // adds an adv key.
                                    String adv = new JSONObject(result).optString("adv", "");

                                    if (StringUtils.isEmpty(adv) == false) {
                                        String version = "0";
                                        haveMore = true;

                                        reslutMap.put("version", version);
                                        reslutMap.put("hasMore", haveMore);
                                        reslutMap.put("adv", adv);
                                    }

                                }

                                //通知栏
                                if (!StringUtils.isEmpty(result) && result.contains("notice")) {
                                    String noticeJson = new JSONObject(result).optString("notice", "");
                                    NoticeColumn noticeColumn = NoticeColumn.objectFromData(noticeJson);
                                    // A notice is kept only when it parses and has at least one
                                    // article.
                                    if (noticeColumn != null && noticeColumn.getColumn().getArticleSize() > 0) {
                                        String version = "0";
                                        haveMore = true;
                                        reslutMap.put("version", version);
                                        reslutMap.put("hasMore", haveMore);
                                        reslutMap.put("notice", noticeJson);
                                        reslutMap.put("lastID", rowNum);
                                        haveNotice = true;
                                        noticeToLink = noticeColumn.getColumn().getNoticeType() == 3;
                                    }
                                }
                                //顶部通知
                                if (!StringUtils.isEmpty(result) && result.contains("topNotice")) {
                                    // Follows the same rule as notice but also sets haveTopNotice;
                                    // both write rowNum under lastID.
                                    String topNotice = new JSONObject(result).optString("topNotice", "");
                                    NoticeColumn noticeColumn = NoticeColumn.objectFromData(topNotice);
                                    if (noticeColumn != null && noticeColumn.getColumn().getArticleSize() > 0) {
                                        String version = "0";
                                        haveMore = true;
                                        haveTopNotice = true;
                                        reslutMap.put("version", version);
                                        reslutMap.put("hasMore", haveMore);
                                        reslutMap.put("topNotice", topNotice);
                                        reslutMap.put("lastID", rowNum);
                                    }
                                }

                                // result is parsed again here. If it is not JSON, the exception
                                // skips the cursor updates and the closeApp check, while the map
                                // built so far is still shown.
                                JSONObject js = new JSONObject(result);
                                // rowNumber prefers the rowNumber field and falls back to
                                // currentFollowRowNumber, and becomes -1 when neither is present.
                                // Example: {"currentFollowRowNumber":20} gives 20, and {} gives
                                // -1.
                                if (!js.isNull("rowNumber") || !js.isNull("currentFollowRowNumber")) {
                                    if (js.isNull("rowNumber")) {
                                        rowNumber = js.optInt("currentFollowRowNumber", 0);
                                    } else {
                                        rowNumber = js.optInt("rowNumber", 0);
                                    }
                                } else {
                                    rowNumber = -1;
                                }

                                // 推荐位返回
                                if (js.isNull("recLastID"))
                                    recLastId = 0;
                                else
                                    recLastId = js.optInt("recLastID", 0);

                                // 服务器返回广告的ID
                                adLastId = js.optInt("adLastID", 0);

                                // haveMore defaults to true when the field is missing, replacing
                                // whatever the sections above set. lastDocId becomes -1 without
                                // lastFileID, which triggers the scan over the rows further down.
                                haveMore = js.optBoolean("haveMore", true);
                                // 服务器返回的文件ID
                                lastDocId = js.optInt("lastFileID", -1);

                                //服务器返回结果中没有广告数据
                                if (adLastId == 0) {
                                    //服务器返回list为空
                                    if (!StringUtils.isEmpty(result) && result.contains("list")) {
                                        String tempList = new JSONObject(result).optString("list", "");
                                        if (StringUtils.isEmpty(tempList) || "[]".equalsIgnoreCase(tempList)) {
                                            // When the server returns no ad id and an empty list,
                                            // the caller's adLastID is kept. Example: adLastID 12
                                            // in, adLastID 0 and list [] back, so adLastId stays
                                            // 12 and setHasMoretData reports 12 rather than 0.
                                            adLastId = adLastID;
                                        }
                                    }
                                }

                                Logger3.e(TAG, TAG + "-loadNewsListData-rowNumber:" + rowNumber);
                                Logger3.e(TAG, TAG + "-loadNewsListData-adLastID:" + adLastId);
                                String closeApp = js.optString("closeApp", "0");
                                // closeApp "1" stops here: the view is told to close, and neither
                                // setHasMoretData nor any data delivery runs.
                                if (!StringUtils.isEmpty(closeApp) && closeApp.equalsIgnoreCase("1")) {
                                    view.showCloseApp();
                                    return;
                                }
                            } catch (Exception e) {
                                Logger3.e(TAG, TAG + "-loadNewsListData-e-" + e.toString());
                            }
                            Logger3.e(TAG, TAG + "-loadNewsListData-map-" + reslutMap.toString());
                            // 将网络数据变为视图数据
                            ArrayList<HashMap<String, String>> dataLists = ReaderHelper.buildArticleList(reslutMap, column.getColumnTopNum());

                            for (int i = 0; i < dataLists.size(); i++) {
                                dataLists.get(i).put("videoState", "1");
                            }

                            expandRecArticles(dataLists);
                            // The count is taken after expansion, so inserted recommend items
                            // count toward the non-empty check.
                            int reccount = dataLists.size();

                            Logger3.e(TAG, TAG + "-loadNewsListData-dataLists-" + dataLists.size());
                            if (reccount > 0) {
                                // The cursor comes from the rows only when the server gave no
                                // lastFileID; the scan goes back to the last row that has a
                                // fileID.
                                if (lastDocId == -1) {
                                    for (int i = reccount - 1; i >= 0; i--) {
                                        HashMap<String, String> tempData = dataLists.get(i);
                                        if (tempData != null && tempData.containsKey("fileID")) {
                                            lastDocId = Integer.parseInt(tempData.get("fileID"));
                                            break;
                                        }
                                    }
                                }

                                // A refresh always reports no more data, and only a next page
                                // passes on the server's haveMore. With no rows at all, it is
                                // false in both cases.
                                if (isLoadMore == false)
                                    view.setHasMoretData(false, lastDocId, rowNumber, adLastId, recLastId);
                                else
                                    view.setHasMoretData(haveMore, lastDocId, rowNumber, adLastId, recLastId);
                            } else
                                view.setHasMoretData(false, lastDocId, rowNumber, adLastId, recLastId);

                            Logger3.e(TAG, TAG + "-loadNewsListData-thisLastdocID:" + lastDocId);
                            Logger3.e(TAG, TAG + "-loadNewsListData-isLoadMore:" + isLoadMore);

                            if (isLoadMore) {
                                view.getNextData(columnId, dataLists);
                            } else {
                                view.hideLoading();
                                view.getNewData(columnId, dataLists, haveTopNotice, haveNotice, noticeToLink);
                                // checkTenantExpire skips its first call, so the first refresh
                                // after construction or after onDestroy sends no config request.
                                checkTenantExpire();//只加载刷新时检查租户是否合法
                            }
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        // Both calls run; a null result shows as the text "null" because it is
                        // concatenated.
                        view.hideLoading();
                        view.showError("" + result);
                    }

                    @Override
                    public void onStart() {
                        // The view gets isNetLoad and isLoadMore as loadFirstPage or loadNextPage
                        // last left them.
                        view.startLoadNetData(isNetLoad, isLoadMore);
                    }
                });
    }

    /**
     * Starts true, so the first checkTenantExpire call only clears it; onDestroy sets it back to
     * true.
     */
    public boolean skipConfigCheck = true;

    //拉取租户配置，返回404或405时提示租户过期
    private void checkTenantExpire() {
        if (skipConfigCheck) {//忽略首次加载
            skipConfigCheck = false;
            return;
        }

        ConfigManager.getInstance().configRetryCount = 0;
        ConfigManager.getInstance().loadConfig(new RequestCallback<ConfigCallBackBean>() {
            @Override
            public void onSuccess(ConfigCallBackBean result) {
                //405和404时提示过期
                if (result != null && (result.code.equals("404") || result.code.equals("405"))) {
                    if (view != null) {
                        view.showTenantExpireDialog(result.code);
                    }
                }

            }

            @Override
            public void onFailure(ConfigCallBackBean result) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * Expands each row of articleType "10" by inserting the items of its recArticles JSON right
     * after it, and gives every other row an isflag from its own type and the next row's type.
     * Non-10 rows are map objects shared with logogramlist, so an isflag set through dataLists
     * shows there too. After each insert, dataLists is refilled from logogramlist so the indexes
     * of both lists match. Every row needs a non-null articleType, and non-10 types must parse as
     * integers.
     */
    private void expandRecArticles(ArrayList<HashMap<String, String>> dataLists) {
        //生成一个新的链表 logogramlist
        LinkedList<HashMap<String, String>> logogramlist = new LinkedList<HashMap<String, String>>(dataLists);

        //dataLists是接口返回的正常稿件和推荐位数据
        for (int i = 0; i < dataLists.size(); i++) {
            //下一条稿件的articleType
            int type = -1;
            //articleType为10表示推荐位，recArticles字段下有多个稿件
            if (dataLists.get(i).get("articleType").equals("10")) {
                //recArticles里面json值生成json字符串解析后的一个链表
                List<RecSubColumn.RecArticlesBean> arrRecSubList = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(dataLists.get(i).get("recArticles"));
                //logogramlist2每次都是个新链表 因为recArticles会有多个稿件
                LinkedList<HashMap<String, String>> recArticleList = new LinkedList<HashMap<String, String>>();
                // A null parse result inserts nothing, but the row before this one is still marked
                // below.
                if (arrRecSubList != null) {
                    for (int j = 0; j < arrRecSubList.size(); j++) {
                        HashMap<String, String> logogrammap = new HashMap<String, String>();
                        // Numeric values are turned into text by concatenation with "", so every
                        // entry in the map is a string.
                        logogrammap.put("fileID", "" + arrRecSubList.get(j).getFileID());
                        logogrammap.put("title", arrRecSubList.get(j).getTitle());
                        logogrammap.put("version", "" + arrRecSubList.get(j).getVersion());
                        logogrammap.put("abstract", arrRecSubList.get(j).getAbstractX());
                        logogrammap.put("publishTime", arrRecSubList.get(j).getPublishTime());
                        logogrammap.put("realPublishTime", arrRecSubList.get(j).getRealPublishTime());
                        logogrammap.put("articleType", "" + arrRecSubList.get(j).getArticleType());
                        logogrammap.put("linkID", "" + arrRecSubList.get(j).getLinkID());
                        logogrammap.put("discussClosed", "" + arrRecSubList.get(j).getDiscussClosed());
                        logogrammap.put("countClickInit", "" + arrRecSubList.get(j).getCountClick());
                        logogrammap.put("countClick", "" + arrRecSubList.get(j).getCountClick());
                        logogrammap.put("countWxLiteClick", "" + arrRecSubList.get(j).getCountWxLiteClick());
                        logogrammap.put("countRatio", "" + arrRecSubList.get(j).getCountRatio());
                        logogrammap.put("countDiscuss", "" + arrRecSubList.get(j).getCountDiscuss());
                        logogrammap.put("countPraise", "" + arrRecSubList.get(j).getCountPraise());
                        logogrammap.put("countShare", "" + arrRecSubList.get(j).getCountShare());
                        logogrammap.put("countShareClick", "" + arrRecSubList.get(j).getCountShareClick());
                        logogrammap.put("pic1", arrRecSubList.get(j).getPic1());
                        logogrammap.put("pic2", arrRecSubList.get(j).getPic2());
                        logogrammap.put("pic3", arrRecSubList.get(j).getPic3());
                        logogrammap.put("bigPic", "" + arrRecSubList.get(j).getBigPic());
                        logogrammap.put("tag", arrRecSubList.get(j).getTag());
                        logogrammap.put("contentUrl", arrRecSubList.get(j).getContentUrl());
                        logogrammap.put("position", "" + arrRecSubList.get(j).getPosition());
                        logogrammap.put("extGroupID", "" + arrRecSubList.get(j).getExtGroupID());
                        logogrammap.put("columnID", "" + arrRecSubList.get(j).getColumnID());
                        logogrammap.put("isTop", "" + arrRecSubList.get(j).getIsTop());
                        logogrammap.put("isCopyright", arrRecSubList.get(j).isCopyright);

                        logogrammap.put("直播开始时间", arrRecSubList.get(j).getStartTime());
                        logogrammap.put("直播结束时间", arrRecSubList.get(j).getEndTime());
                        logogrammap.put("活动开始时间", arrRecSubList.get(j).活动开始时间);
                        logogrammap.put("活动结束时间", arrRecSubList.get(j).活动结束时间);
                        logogrammap.put("投票开始时间", arrRecSubList.get(j).投票开始时间);
                        logogrammap.put("投票结束时间", arrRecSubList.get(j).投票结束时间);
                        logogrammap.put("提问开始时间", arrRecSubList.get(j).提问开始时间);
                        logogrammap.put("提问结束时间", arrRecSubList.get(j).提问结束时间);
                        logogrammap.put("音频文件", arrRecSubList.get(j).音频文件);

                        // The last inserted item gets isflag "2" and the others "0"; for example,
                        // three items give 0, 0, 2.
                        if (j != arrRecSubList.size() - 1) {
                            logogrammap.put("isflag", "0");
                        } else if (j == arrRecSubList.size() - 1) {
                            logogrammap.put("isflag", "2");
                        }

                        recArticleList.add(logogrammap);
                    }
                }

                // Inserting at i + 1 and then refilling dataLists keeps both lists in the same
                // order, so the next iteration reads the first inserted item.
                logogramlist.addAll(i + 1, recArticleList);
                dataLists.clear();
                dataLists.addAll(logogramlist);

                // The row before a type-10 row is marked "2", overriding the flag the else branch
                // gave it one step earlier; a type-10 row at index 0 has no row before it.
                if ((i - 1) > -1) {
                    dataLists.get(i - 1).put("isflag", "2");
                }
            } else {
                // nowtype服务器返回的数据type
                int nowtype = Integer.valueOf((dataLists.get(i).get("articleType")));
                // The last row has no next row, so type stays -1, and a blank next articleType
                // counts as 0. Examples of the rules below: current 1 and next 12 give "2";
                // current 1 and next 3 give "1"; a next type of 110 gives "0" whatever the current
                // type; current 12 gives "2"; a last row of type 1 gives "1", since -1 < 9.
                if ((i + 1) < dataLists.size()) {
                    String tempType = dataLists.get(i + 1).get("articleType");
                    if (StringUtils.isBlank(tempType))
                        type = 0;
                    else
                        type = Integer.valueOf(tempType);
                }
                //根据当前和下一条稿件的类型设置isflag
                if (type == 110)
                    dataLists.get(i).put("isflag", "0");
                else if (nowtype < 9 && type >= 9)
                    dataLists.get(i).put("isflag", "2");
                else if (nowtype < 9 && type < 9)
                    dataLists.get(i).put("isflag", "1");
                else if (nowtype >= 9)
                    dataLists.get(i).put("isflag", "2");
                else
                    dataLists.get(i).put("isflag", "1");
            }
        }
    }

    /**
     * Created anew for each recommend reply, and the fill-up step in that reply reads from the
     * same instance.
     */
    private RecommendColumnHelper recommendHelper;

    //置顶稿件数量
    int topCount;

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    /** Clears the paging cursors, so the next load starts again from the first page. */
    public void resetPage() {
        recLastId = 0;
        rowNumber = 0;
        adLastId = 0;
        lastDocId = 0;
        rowNum = 0;
        topNextState = true;
    }

    public void setTopNextState(boolean isNext) {
        this.topNextState = isNext;
    }

    /**
     * Sets skipConfigCheck so the coming refresh does no tenant check, shows the loading view, and
     * reloads the first page with local refresh and all cursors at 0. Unlike loadFirstPage, it
     * leaves isNetLoad, isLoadMore and isRefresh as they were.
     */
    @Override
    public void onDestroy() {
        //刷新的时候 不检查租户
        skipConfigCheck = true;
        view.showLoading();
        loadNewsList(true, 0, 0, 0, 0);
    }

    /**
     * Cancels the stored call if there is one and clears the field, so calling this again does
     * nothing.
     */
    public void cancelRequest() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    /**
     * Returns null for a missing or whitespace-only "login" cache entry; otherwise it parses the
     * entry on every call.
     */
    public Account getAccount() {
        String loginJson = cacheHelper.getAsString("login");
        if (loginJson == null || loginJson.trim().equals("")) {
            return null;
        } else {
            return Account.objectFromData(loginJson);
        }
    }

    /**
     * Each call makes a fresh firstLoad array set to true and hands it to a new
     * ArticleStatCallback, which receives the result of requestAppToken.
     */
    public void fetchArticleStat(String aid, final RequestCallback callBackListener) {
        final boolean[] firstLoad = {true};  //第一次进行请求，如果请求失败，再请求一次。
        RequestManager.getInstance().requestAppToken(new ArticleStatCallback(this, callBackListener, aid, firstLoad));
    }
}
