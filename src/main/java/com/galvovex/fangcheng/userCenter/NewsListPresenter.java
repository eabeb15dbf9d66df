/*
 * Loads one column's article feed page by page for an ArticleView and turns the server's JSON
 * reply into flat string maps the view can render. refresh and loadMore set three mode flags,
 * record the paging cursor and start one repository request; the callback reads the flags back to
 * decide whether the rows replace or extend the list. Each reply yields rows from its list, adv
 * and notice sections, new cursors (rowNumber, adLastID and the last fileID), and then the view is
 * told whether another page may exist. Recommended sub-column entries are expanded in place so
 * their child articles follow them as ordinary rows.
 */
package com.galvovex.fangcheng.userCenter;

import android.content.Context;

import cn.eltetor.AppLogger;
import cn.eltetor.RequestCallback;
import cn.eltetor.ArticleView;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.NoticeColumn;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.ReaderHelper;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.provider.RecommendColumnHelper;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public class NewsListPresenter implements BasePresenter {
    /**
     * Used as both the log tag and a prefix of every log message below.
     */
    private static final String TAG = "b";
    private Context context;
    private ArticleView view;
    public CacheManager cacheManager;
    /**
     * Set together by refresh or loadMore and read later inside the async callback, so a second
     * call before the reply arrives changes how the first reply is delivered.
     */
    private boolean isRefreshing, isLoadMore, isRefreshRequest;

    /**
     * Paging cursor parsed from the latest reply; -1 when the reply has no rowNumber, which makes
     * the has-more check false.
     */
    private int rowNumber = 0;
    private int adLastID = 0;
    /**
     * Starts as the requested cursor and is replaced by the fileID of the last row in each reply
     * that has one.
     */
    public int lastDocID;
    /**
     * Echoed into the article and notice entries of the built data so the helper knows where this
     * page began.
     */
    int lastRowNumber = 0;
    int columnID = 0;

    private String historyType;
    private String reqType;
    private RecommendColumnHelper recommendColumnHelper;

    public NewsListPresenter(Context context, int columnID, String historyType, String reqType, ArticleView view) {
        this.context = context;
        this.view = view;

        this.columnID = columnID;
        this.reqType = reqType;
        this.historyType = historyType;

        cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    }

    public void clearCallbacks() {
    }

    @Override
    public void onDestroy() {
        clearCallbacks();
    }

    /**
     * Reads the cached "login" string; a missing or whitespace-only value yields null instead of
     * an attempt to parse it.
     */
    public Account getAccount() {
        String accountInfo = cacheManager.getAsString("login");
        if (accountInfo == null || accountInfo.trim().equals("")) {
            return null;
        }
        Account account = Account.objectFromData(accountInfo);
        return account;
    }

    public void refresh() {
        isRefreshing = true;
        isLoadMore = false;
        isRefreshRequest = true;
        // All-zero cursors ask for the first page, and the refresh flag is forwarded to the
        // repository.
        loadNewsListData(0, 0, 0);
    }

    /**
     * Callers pass back the cursors they last received through updateLoadMoreState so the next
     * page continues from there.
     */
    public void loadMore(int thisLastdocID, int thisRowNumber, int adLastID) {
        isRefreshing = false;
        isLoadMore = true;
        isRefreshRequest = false;
        loadNewsListData(thisLastdocID, thisRowNumber, adLastID);
    }

    public void loadNewsListData(final int lastdocID, final int thisRowNumber, final int adLastID) {
        AppLogger.e(TAG, TAG + "loadNewsListData--time");
        this.lastDocID = lastdocID;
        lastRowNumber = thisRowNumber;
        // The cursors are stored before the request so the callback can fall back to them when the
        // reply lacks its own.
        requestNewsList(lastdocID, thisRowNumber, adLastID);
    }

    private void requestNewsList(final int lastFileID, final int thisRowNumber, final int adlastID) {

        // The shared repository's retry counter is reset so each new request starts its retries
        // from zero.
        NewsListRepository.getInstance().retryCount = 0;

        NewsListRepository.getInstance().loadNewsList(columnID, lastFileID, thisRowNumber, adlastID,
                historyType, reqType, isRefreshRequest,
                new RequestCallback<String>() {
                    @Override
                    public void onFail(String errorMsg) {
                        // An empty message is shown; the mode flags and cursors stay as they were.
                        view.hideLoading();
                        view.showError("");
                    }

                    @Override
                    public void onSuccess(String response) {
                        boolean hasMore = false;
                        String version = "0";
                        // Collects the reply's sections under fixed keys for
                        // ReaderHelper.buildArticleList; sections the reply lacks stay absent.
                        HashMap<String, Object> data = new HashMap<String, Object>();
                        try {
                            // The cheap substring test runs before any JSON parsing; a "[]" list
                            // adds nothing, so the page ends up with no article rows.
                            if (!StringUtils.isBlank(response) && response.contains("list")) {
                                JSONObject resultObj = new JSONObject(response);
                                String list = resultObj.optString("list", "");
                                if (!StringUtils.isBlank(list) && !"[]".equalsIgnoreCase(list)) {
                                    data.put("version", version);
                                    hasMore = true;
                                    data.put("hasMore", hasMore);
                                    data.put("articles", list);
                                    data.put("rownum", lastRowNumber);
                                }
                            }

                            if (!StringUtils.isBlank(response) && response.contains("adv")) {
                                JSONObject resultObj = new JSONObject(response);
                                String adv = resultObj.optString("adv", "");
                                if (!StringUtils.isBlank(adv)) {
                                    data.put("version", version);
                                    hasMore = true;
                                    data.put("hasMore", hasMore);
                                    data.put("adv", adv);
                                }
                            }

                            if (!StringUtils.isBlank(response) && response.contains("notice")) {
                                JSONObject resultObj = new JSONObject(response);
                                String notice = resultObj.optString("notice", "");
                                NoticeColumn noticeColumn = NoticeColumn.objectFromData(notice);
                                // A notice counts only when it parses and its column holds at
                                // least one article.
                                if (noticeColumn != null && noticeColumn.getColumn().getArticleSize() > 0) {
                                    data.put("version", version);
                                    hasMore = true;
                                    data.put("hasMore", hasMore);
                                    data.put("notice", notice);
                                    data.put("lastID", lastRowNumber);
                                }
                            }

                            JSONObject itemJB = new JSONObject(response);
                            // Both a missing key and an explicit JSON null give -1.
                            if (!itemJB.isNull("rowNumber")) {
                                rowNumber = itemJB.optInt("rowNumber", 0);
                            } else {
                                rowNumber = -1;
                            }
                            adLastID = itemJB.optInt("adLastID", 0);
                            // The server sends 0 when it has no new ad position; if the list is
                            // also empty, the requested adlastID is kept so the next page asks
                            // from the same ad position.
                            if (adLastID == 0) {
                                if (!StringUtils.isBlank(response) && response.contains("list")) {
                                    JSONObject resultObj = new JSONObject(response);
                                    String list = resultObj.optString("list", "");
                                    if (StringUtils.isBlank(list) || "[]".equalsIgnoreCase(list)) {
                                        //列表为空时沿用请求时的adLastID
                                        adLastID = adlastID;
                                    }
                                }
                            }

                            AppLogger.e(TAG, TAG + "-loadNewsListData-rowNumber:" + rowNumber);
                            AppLogger.e(TAG, TAG + "-loadNewsListData-adLastID:" + adLastID);

                            String closeApp = itemJB.optString("closeApp", "0");//"closeApp": "0",判断关闭app 0：正常  1：关闭
                            if (!StringUtils.isBlank(closeApp) && closeApp.equalsIgnoreCase("1")) {
                                //关闭app
                                view.showCloseApp();
                                // Returning here skips building rows and every later view call for
                                // this reply.
                                return;
                            }
                        } catch (Exception e) {
                            AppLogger.e(TAG, TAG + "-loadNewsListData-e-" + e.toString());
                        }

                        AppLogger.e(TAG, TAG + "-loadNewsListData-map-" + data.toString());
                        ArrayList<HashMap<String, String>> dataLists = ReaderHelper.buildArticleList(data,
                                0);

                        // Only rows built from the reply are marked; sub-articles inserted by the
                        // next step are added later and do not get this key.
                        for (int i = 0; i < dataLists.size(); i++) {
                            HashMap<String, String> dataitem = dataLists.get(i);
                            dataitem.put("videoState", "1");
                        }

                        expandRecSubColumns(dataLists);


                        int fooListSize = dataLists.size();

                        AppLogger.e(TAG, TAG + "-loadNewsListData-dataLists-" + dataLists.size());
                        if (fooListSize > 0) {
                            // Scans from the end so the cursor is the fileID of the last row that
                            // has one; if none has one, lastDocID keeps the requested value.
                            for (int m = fooListSize - 1; m >= 0; m--) {
                                HashMap<String, String> not_add = dataLists.get(m);
                                if (not_add != null && not_add.containsKey("fileID")) {
                                    lastDocID = Integer.parseInt(not_add.get("fileID"));
                                    break;
                                }
                            }
                            AppLogger.d("====2222====thisLastdocID==", "" + lastDocID);
                            // Another page is assumed only when rowNumber is a positive multiple
                            // of 20: 40 gives true, while 35, 0 and -1 give false.
                            boolean thisHasMore = rowNumber != 0 && rowNumber % 20 == 0;
                            view.updateLoadMoreState(thisHasMore, lastDocID,
                                    rowNumber, adLastID);
                        } else {
                            // An empty page always ends paging, whatever rowNumber says.
                            view.updateLoadMoreState(false, lastDocID, rowNumber, adLastID);
                        }

                        AppLogger.e(TAG, TAG + "-loadNewsListData-thisLastdocID:" + lastDocID);
                        AppLogger.e(TAG, TAG + "-loadNewsListData-isLoadMore:" + isLoadMore);
                        // A load-more page is appended via getNextData; a refresh or direct load
                        // replaces the list and closes the loading indicator.
                        if (isLoadMore) {//isLoadMore=true
                            view.getNextData(dataLists);
                        } else {
                            view.getNewData(dataLists);
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onStart() {
                        // The current flags let the view choose which loading indicator to show.
                        view.startLoadNetData(isRefreshing, isLoadMore);
                    }
                });
    }

    //将推荐子栏目(articleType为10)中的文章展开，插入到该条目之后
    private void expandRecSubColumns(ArrayList<HashMap<String, String>> dataLists) {
        // Working copy into which child rows are inserted; after each expansion dataLists is
        // refilled from it, so both always hold the same order and the index i stays valid in
        // both.
        LinkedList<HashMap<String, String>> foolist = new LinkedList<HashMap<String, String>>(dataLists);

        for (int i = 0; i < dataLists.size(); i++) {
            // Every row is expected to carry an articleType string; the list grows while being
            // scanned, so inserted child rows are visited too.
            if (dataLists.get(i).get("articleType").equals("10")) {
                // Child articles come from the row's "recArticles" JSON; if that yields null,
                // nothing is inserted but the flag on the preceding row is still set.
                List<RecSubColumn.RecArticlesBean> recArticlesBeans = RecSubColumn.RecArticlesBean.arrayRecSubsBeanFromData(dataLists.get(i).get("recArticles"));
                LinkedList<HashMap<String, String>> recSubList = new LinkedList<HashMap<String, String>>();
                if (recArticlesBeans != null) {
                    for (int j = 0; j < recArticlesBeans.size(); j++) {
                        HashMap<String, String> tempmap = new HashMap<String, String>();
                        tempmap.put("fileID", recArticlesBeans.get(j).getFileID() + "");
                        tempmap.put("title", recArticlesBeans.get(j).getTitle());
                        tempmap.put("version", recArticlesBeans.get(j).getVersion() + "");
                        tempmap.put("abstract", recArticlesBeans.get(j).getAbstractX());
                        tempmap.put("publishTime", recArticlesBeans.get(j).getPublishTime());
                        tempmap.put("realPublishTime", recArticlesBeans.get(j).getRealPublishTime());
                        tempmap.put("articleType", recArticlesBeans.get(j).getArticleType() + "");
                        tempmap.put("linkID", recArticlesBeans.get(j).getLinkID() + "");
                        tempmap.put("discussClosed", recArticlesBeans.get(j).getDiscussClosed() + "");
                        tempmap.put("countClickInit", recArticlesBeans.get(j).getCountClick() + "");
                        tempmap.put("countClick", recArticlesBeans.get(j).getCountClick() + "");
                        tempmap.put("countWxLiteClick", recArticlesBeans.get(j).getCountWxLiteClick() + "");
                        tempmap.put("countRatio", recArticlesBeans.get(j).getCountRatio() + "");
                        tempmap.put("countDiscuss", recArticlesBeans.get(j).getCountDiscuss() + "");
                        tempmap.put("countPraise", recArticlesBeans.get(j).getCountPraise() + "");
                        tempmap.put("countShare", recArticlesBeans.get(j).getCountShare() + "");
                        tempmap.put("countShareClick", recArticlesBeans.get(j).getCountShareClick() + "");
                        tempmap.put("pic1", recArticlesBeans.get(j).getPic1());
                        tempmap.put("pic2", recArticlesBeans.get(j).getPic2());
                        tempmap.put("pic3", recArticlesBeans.get(j).getPic3());
                        tempmap.put("bigPic", recArticlesBeans.get(j).getBigPic() + "");
                        tempmap.put("tag", recArticlesBeans.get(j).getTag());
                        tempmap.put("contentUrl", recArticlesBeans.get(j).getContentUrl());
                        tempmap.put("position", recArticlesBeans.get(j).getPosition() + "");
                        tempmap.put("extGroupID", recArticlesBeans.get(j).getExtGroupID() + "");
                        tempmap.put("columnID", recArticlesBeans.get(j).getColumnID() + "");
                        tempmap.put("isTop", recArticlesBeans.get(j).getIsTop() + "");
                        tempmap.put("直播开始时间", recArticlesBeans.get(j).getStartTime());
                        tempmap.put("直播结束时间", recArticlesBeans.get(j).getEndTime());
                        tempmap.put("活动开始时间", recArticlesBeans.get(j).活动开始时间);
                        tempmap.put("活动结束时间", recArticlesBeans.get(j).活动结束时间);
                        tempmap.put("投票开始时间", recArticlesBeans.get(j).投票开始时间);
                        tempmap.put("投票结束时间", recArticlesBeans.get(j).投票结束时间);
                        tempmap.put("提问开始时间", recArticlesBeans.get(j).提问开始时间);
                        tempmap.put("提问结束时间", recArticlesBeans.get(j).提问结束时间);
                        // Every child gets isflag "0" except the last, which gets "2"; with three
                        // children the flags are 0, 0, 2.
                        if (j != recArticlesBeans.size() - 1) {
                            tempmap.put("isflag", "0");
                        } else {
                            if (j == recArticlesBeans.size() - 1) {
                                tempmap.put("isflag", "2");
                            }
                        }
                        recSubList.add(tempmap);
                    }
                }
                // For example, with [A, R, B] where R has two children c1 and c2, the lists become
                // [A, R, c1, c2, B], and the loop then goes on to check c1 at index 2.
                foolist.addAll(i + 1, recSubList);
                dataLists.clear();
                dataLists.addAll(foolist);
                // The row just before an expanded entry is flagged "2"; an entry at index 0 has no
                // such row.
                if (i - 1 > -1) {
                    dataLists.get(i - 1).put("isflag", "2");
                }
            } else {
                String articleType = dataLists.get(i).get("articleType");
                // Non-numeric types are skipped so parseInt cannot throw here.
                if (StringUtils.isNumeric(articleType)) {
                    int index = Integer.parseInt(articleType);
                    // Types 9 through 14 also flag the row before them with "2", in the same way
                    // as an expanded entry.
                    if (index >= 9 && index <= 14 && i - 1 > -1) {
                        dataLists.get(i - 1).put("isflag", "2");
                    }
                }
            }
        }
    }


}
