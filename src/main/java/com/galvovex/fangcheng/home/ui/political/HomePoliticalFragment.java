/*
 * Shows a home-tab list of political-question items for one column, identified by attId, with a
 * pull-to-refresh list, a loading spinner and an error or empty layout. loadColumnInfo fetches the
 * column metadata (topCount, columnId, keyword, areaColumnId) and then starts two independent
 * requests, loadArticleList and loadPoliticalColumns. Each request stores its JSON and sets its
 * loaded flag. Whichever callback finds both flags set calls applyData, which rebuilds articles
 * and listItems and passes them to the adapter through updateAdapter. A cycle starts from initView
 * when the host is not HomeActivityNew, from pull-to-refresh, from tapping the empty layout, or
 * from setUserVisibleHint when nothing has loaded yet.
 */
package com.galvovex.fangcheng.home.ui.political;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.eltetor.ClickUtil;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.ReaderHelper;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.adapter.PoliticalListAdapterNew;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.widget.FooterView;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 首页的问政栏目
 */
public class HomePoliticalFragment extends HomeTabFragment {
    private PoliticalListAdapterNew listAdapter;
    @BindView(R.id.tv_area_political)
    TextView tvAreaPolitical;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.list_layout)
    LinearLayout list_layout;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.view_error_iv)
    ImageView errorIv;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    /**
     * Column id read from the arguments and sent as a string to all three requests; it is 0 when
     * the key is absent.
     */
    private int attId;
    private String parentColumnName;
    private String importantNum;
    private String politicalListType;
    private int areaColumnId;//所在属地 ID
    /**
     * Holds the first topCount built articles and is passed to the adapter beside listItems.
     */
    private ArrayList<HashMap<String, String>> articles = new ArrayList<HashMap<String, String>>();
    /**
     * Rows shown by the adapter: an optional singleTopJson row at index 0, an optional "title"
     * marker, then the built column entries.
     */
    private ArrayList<HashMap<String, String>> listItems = new ArrayList<HashMap<String, String>>();
    /**
     * Taken from the column metadata. A value of 0 makes the first article become singleTopJson
     * and leaves articles empty.
     */
    private int topCount;
    private int columnId = 0;
    /**
     * The two flags gate applyData, so it runs only once both the article payload and the column
     * payload of the current cycle are present.
     */
    private boolean columnsLoaded = false;
    private boolean articlesLoaded = false;
    /**
     * Cached so that the second callback to finish can hand both payloads to applyData.
     */
    private String articlesJson = "", columnsJson = "";
    private String keyword = "";
    private Call pendingCalls[];
    private String showColRead = "";
    private String showColPubTime = "";
    private String politicalColumnType;
    /**
     * JSON of the first article, kept only when topCount is 0; applyData inserts it at row 0 of
     * listItems.
     */
    private String singleTopJson = "";
    private Drawable drawable;
    private Call articleCalls[];

    /**
     * The spinner is shown only while this is true, and the first onStart clears it, so later
     * pull-to-refreshes show only the list header; tapping the empty layout sets it again.
     */
    private boolean showProgress = true;

    private NewColumn column;

    private String firstPicUrl;


    @Override
    protected void initArguments(Bundle bundle) {
        // getInt gives 0 and getString gives null for a missing key, so the caller must use these
        // exact key names.
        attId = bundle.getInt("thisAttID");
        parentColumnName = bundle.getString("theParentColumnName");
        importantNum = bundle.getString("importantPeNum");
        politicalColumnType = bundle.getString("politicalColumnType");
        politicalListType = bundle.getString("politicalListType");
    }

    private void loadArticleList() {
        // Resets the shared RequestManager retry counter before each new article request.
        RequestManager.getInstance().retryCount = 0;

        // The returned Call array is kept so that onDestroy can cancel its first call.
        articleCalls = RequestManager.getInstance().requestArticles(activity, 0, 0, String.valueOf(attId), 0, 0, new RequestCallback<String>() {
            @Override
            public void onFail(String obj) {
                singleTopJson = "";

                // The binding's unbind sets the view fields to null, so a callback that arrives
                // late checks them before use.
                if (contentInitProgressbar != null) {
                    contentInitProgressbar.setVisibility(View.GONE);
                }
                if (layoutError != null) {
                    layoutError.setVisibility(View.VISIBLE);

                    // With themeGray set to 1, a saturation-0 colour matrix draws the error image
                    // in grayscale.
                    if (themeData.themeGray == 1) {
                        ColorMatrix cm = new ColorMatrix();
                        cm.setSaturation(0);

                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
                        errorIv.setColorFilter(filter);
                    }

                }
                // A failure still counts as loaded, so the pair gate can complete. applyData then
                // reads the failure text only if it contains "success" or "list".
                articlesLoaded = true;
                articlesJson = obj;
                if (columnsLoaded && articlesLoaded) {
                    applyData(articlesJson, columnsJson);
                }
            }

            @Override
            public void onSuccess(String articleJson) {
                try {
                    articlesLoaded = true;
                    articlesJson = articleJson;

                    // 判断返回的文章列表是正确的
                    if (!StringUtils.isEmpty(articleJson)) {
                        // 返回的文章列表存在
                        if (!StringUtils.isEmpty(articleJson) && articleJson.contains("list")) {

                            JSONArray listArray = new JSONObject(articleJson).getJSONArray("list");
                            // Example: topCount 0 and a list of 5 entries stores entry 0 as
                            // singleTopJson. Any topCount above 0, or an empty list, clears it, so
                            // no special first row is shown.
                            if (topCount == 0) {
                                if (listArray != null && listArray.length() != 0) {
                                    JSONObject jobj = (JSONObject) listArray.get(0);
                                    // optString gives an empty string when pic1 is missing.
                                    firstPicUrl = jobj.optString("pic1");
                                    if (!StringUtils.isEmpty(jobj.toString())) {
                                        singleTopJson = jobj.toString();
                                    } else {
                                        singleTopJson = "";
                                    }
                                } else {
                                    singleTopJson = "";
                                }
                            } else {
                                singleTopJson = "";
                            }

                        } else {
                            singleTopJson = "";
                        }
                    }
                    if (columnsLoaded && articlesLoaded) {
                        applyData(articlesJson, columnsJson);
                    }
                } catch (Exception e) {
                    // A parse error shows the error layout. articlesLoaded is already true, so a
                    // later column callback can still run applyData.
                    singleTopJson = "";
                    if (contentInitProgressbar != null) {
                        contentInitProgressbar.setVisibility(View.GONE);
                    }
                    if (layoutError != null) {
                        layoutError.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStart() {
                // Cleared at the start so that a result from an earlier cycle is not paired with
                // new column data.
                articlesLoaded = false;
                // The spinner is shown only while the fragment is attached and not being removed.
                if (showProgress && (!isDetached()) && isAdded() && (!isRemoving())) {
                    if ((contentInitProgressbar != null)) {
                        contentInitProgressbar.setVisibility(View.VISIBLE);
                        showProgress = false;
                    }
                }
            }
        });
    }

    private void loadColumnInfo() {
        // Both flags are reset so that applyData waits for fresh results from this refresh.
        columnsLoaded = false;
        articlesLoaded = false;

        RequestManager.getInstance().requestColumns(String.valueOf(attId), "", new RequestCallback<String>() {
            @Override
            public void onFail(String obj) {
                // On failure the area button is hidden, but both lists are still loaded using the
                // topCount and keyword kept from an earlier success.
                if (tvAreaPolitical != null) {
                    tvAreaPolitical.setVisibility(View.GONE);
                }
                loadArticleList();
                loadPoliticalColumns();

            }

            @Override
            public void onSuccess(String columnInfoJson) {
                try {
                    //栏目信息

                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(columnInfoJson);
                    NewColumn newColumn = columnsResponse.column;

                    if (newColumn != null) {
                        topCount = newColumn.topCount;
                        columnId = newColumn.columnID;
                        keyword = newColumn.keyword;
                        showColRead = newColumn.showColRead;
                        showColPubTime = newColumn.showColPubTime;
                        column = newColumn;
                        // keyword must be a JSON object string, e.g. {"areaColumnID":12} gives 12
                        // and shows the area button. A non-JSON keyword throws, and the catch
                        // below routes to onFail("").
                        JSONObject object = new JSONObject(keyword);
                        areaColumnId = object.optInt("areaColumnID", 0);
                        if (areaColumnId > 0) {
                            tvAreaPolitical.setVisibility(View.VISIBLE);
                        }
                    }
                    // These run even when the response has no column, in which case the previous
                    // metadata is kept.
                    loadArticleList();
                    loadPoliticalColumns();

                } catch (Exception e) {
                    Logger3.e("JSON", "JSON:" + e.getMessage());
                    // Reuses the failure path, so the area button is hidden and both loads still
                    // start.
                    onFail("");
                }
            }


            @Override
            public void onStart() {

            }
        });
    }

    private void loadPoliticalColumns() {
        // Requests the political column list for attId through PoliticalCommon.
        PoliticalCommon politicalCommon = new PoliticalCommon(context);
        politicalCommon.requestPoliticalColumns(attId, new RequestCallback<String>() {

            @Override
            public void onStart() {
                columnsLoaded = false;
            }

            @Override
            public void onSuccess(String dataJson) {
                // A null or empty payload leaves columnsLoaded false, so applyData does not run
                // this cycle, but the spinner and the refresh header are still closed.
                if ((dataJson != null) && (dataJson.length() > 0)) {
                    columnsLoaded = true;
                    columnsJson = dataJson;
                    if (columnsLoaded && articlesLoaded) {
                        applyData(articlesJson, columnsJson);
                    }
                }
                if (contentInitProgressbar != null) {
                    // Ends the pull-to-refresh header as well as hiding the first-load spinner.
                    recyclerView.refreshComplete();
                    contentInitProgressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String msg) {
                if (contentInitProgressbar != null) {
                    contentInitProgressbar.setVisibility(View.GONE);
                }
                if (recyclerView != null) {
                    recyclerView.refreshComplete();
                }
            }

        });
    }

    /**
     * Rebuilds articles and listItems from the two cached payloads and then refreshes the adapter;
     * both payloads are expected to be JSON objects.
     */
    private void applyData(String articleJson, String columnsJson) {
        try {
            if (!StringUtils.isEmpty(articleJson)) {
                // A payload whose "success" is false empties both lists before the sections below
                // run.
                if (!StringUtils.isEmpty(articleJson) && (articleJson.contains("success"))) {
                    boolean b = new JSONObject(articleJson).getBoolean("success");
                    if (!b) {
                        if (articles != null) articles.clear();
                        if (listItems != null) listItems.clear();
                    }

                }
            }

            //处理文章列表
            if (!StringUtils.isEmpty(articleJson) && (articleJson.contains("list"))) {
                // The "list" string is wrapped in a map with version, hasMore and articles keys,
                // which ReaderHelper.buildArticleList takes together with topCount.
                ArrayList<HashMap<String, String>> articleTempList = new ArrayList<HashMap<String, String>>();
                HashMap<String, Object> mapTemp = new HashMap<String, Object>();
                JSONObject jobj = new JSONObject(articleJson);
                String arrayListStr = jobj.getString("list");
                //放入文章列表
                if (!StringUtils.isEmpty(arrayListStr)) {
                    mapTemp.put("version", "0");
                    mapTemp.put("hasMore", true);
                    mapTemp.put("articles", arrayListStr);
                }

                articleTempList = ReaderHelper.buildArticleList(mapTemp, topCount);
                //用于计算TOP文章的个数
                if (articles != null) {
                    articles.clear();
                }
                // Example: topCount 3 with 5 built articles keeps the first 3; topCount 3 with 2
                // keeps both; topCount 0 leaves articles empty.
                if (topCount > 0 && topCount >= articleTempList.size()) {
                    articles.addAll(articleTempList);
                } else if (topCount > 0 && topCount < articleTempList.size()) {
                    for (int i = 0; i < topCount; i++) {
                        articles.add(articleTempList.get(i));
                    }
                } else {
                    articles.clear();
                }

                if (listItems != null) {
                    listItems.clear();
                }

                // A "title" marker row is added only when at least one article was built.
                if (articleTempList.size() > 0) {
                    //放入标题
                    HashMap<String, String> titleMap = new HashMap<String, String>();
                    titleMap.put("type", "title");
                    listItems.add(titleMap);
                }
            }

            //处理栏目列表
            if (!StringUtils.isEmpty(columnsJson)) {
                ArrayList<HashMap<String, String>> articleTempList = new ArrayList<HashMap<String, String>>();
                HashMap<String, Object> mapTemp = new HashMap<String, Object>();
                if (!StringUtils.isEmpty(columnsJson) && columnsJson.contains("list")) {
                    String arrayListStr = new JSONObject(columnsJson).getString("list");
                    if (!StringUtils.isEmpty(arrayListStr)) {
                        mapTemp.put("version", "0");
                        mapTemp.put("hasMore", true);
                        mapTemp.put("articles", arrayListStr);
                    }
                    // The column entries are built by the same helper and with the same topCount
                    // as the articles.
                    articleTempList = ReaderHelper.buildArticleList(mapTemp, topCount);

                    //处理属性文章与第一条文章的关系
                    if (topCount == 0) {
                        listItems.clear();
                    }

                    //将文章列表加入
                    listItems.addAll(articleTempList);

                    // Example with topCount 0: [singleTopJson, col1, col2, ...]. With topCount
                    // above 0: [title, col1, col2, ...].
                    if (!StringUtils.isBlank(singleTopJson)) {
                        //放入特殊的第一篇文章
                        HashMap<String, String> titleMap = new HashMap<String, String>();
                        titleMap.put("singleTopJson", singleTopJson);
                        listItems.add(0, titleMap);
                    }
                }
            }
            updateAdapter();

        } catch (Exception e) {
            // Parse errors are only printed, and the adapter is then left showing its previous
            // data.
            e.printStackTrace();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_political_fragment;
    }

    @Override
    protected void initView() {
        contentInitProgressbar.setIndicatorColor(dialogThemeColor);
        //下拉刷新
        initRecyclerView();
        tvAreaPolitical.setAlpha(0.8f);
        // 创建GradientDrawable对象并设置颜色属性
        GradientDrawable drawable = new GradientDrawable();
        // 设置背景颜色
        drawable.setColor(ReaderApplication.getInstace().getThemeColor(true));
        // The radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the left corners are rounded with 80 px.
        float[] f = new float[]{80f, 80f, 0f, 0f, 0f, 0f, 80f, 80f};
        drawable.setCornerRadii(f);
        tvAreaPolitical.setBackgroundDrawable(drawable);
        tvAreaPolitical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    Intent intent = new Intent(context, LocalPoliticalActivity.class);

                    Bundle bundle = new Bundle();
                    // Opens LocalPoliticalActivity with the areaColumnId found in the column
                    // keyword.
                    bundle.putInt("localPoliticalID", areaColumnId);
                    bundle.putInt("localPoliticalName", areaColumnId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });

        // Inside HomeActivityNew loading is deferred to setUserVisibleHint; any other host loads
        // at once.
        if (!(activity instanceof HomeActivityNew)) {
            loadColumnInfo();
        }
    }

    @Override
    protected void loadData() {

    }

    private void initRecyclerView() {
        // The adapter is created once and reused, so updateAdapter always has a target.
        if (listAdapter == null) {
            listAdapter = new PoliticalListAdapterNew(context);
            recyclerView.setAdapter(listAdapter);
        }

        // Paging is off; onLoadMore below only closes the footer.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts the whole cycle from the column metadata. When offline it
                // shows a toast and closes the header at once.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Logger3.e(className, className + "-onMyRefresh-");

                    /*
                     * 下拉更新时调用的方法
                     */

                    loadColumnInfo();
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    recyclerView.refreshComplete();
                }


            }

            @Override
            public void onLoadMore() {
                recyclerView.loadMoreComplete();
            }
        });

        recyclerView.setItemViewCacheSize(20);

        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        FooterView defaultFootView = new FooterView(context);
        defaultFootView.applyTheme(ReaderApplication.getInstace().getThemeColor(true), application.isDarkMode);
        recyclerView.setThemeColor(ReaderApplication.getInstace().getThemeColor(true), application.isDarkMode);
        recyclerView.setFootView(defaultFootView);
    }

    public void updateAdapter() {
        // Marks the fragment as loaded so that setUserVisibleHint does not start another load.
        isLoaded = true;
        listAdapter.setData(false, listItems, articles, keyword, columnId, ExchangeColumnBean.exchangeNewColumn(column), importantNum, politicalListType);
        // An empty list shows the error layout with a no-data message, and tapping it restores the
        // spinner and reloads.
        if ((listItems == null) || (listItems.size() == 0)) {
            if (layoutError != null) {
                layoutError.setVisibility(View.VISIBLE);
                view_error_tv.setText("暂无数据");
                layoutError.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        showProgress = true;
                        layoutError.setVisibility(View.GONE);
                        loadColumnInfo();
                    }
                });
            }

        } else {
            layoutError.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onUserInvisible() {
        if (listAdapter != null) {
            // Delegates to the adapter, whose header handling is not part of this class.
            listAdapter.refreshHeaderData();
        }
    }

    @Override
    protected void onUserVisible() {
        if (listAdapter != null) {
            listAdapter.refreshHeader();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only the first call of each array is cancelled.
        if (articleCalls != null && articleCalls.length > 0) {
            if (articleCalls[0] != null) articleCalls[0].cancel();
        }
        if (pendingCalls != null && pendingCalls.length > 0) {
            if (pendingCalls[0] != null) pendingCalls[0].cancel();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads once when the tab first becomes visible. The 150 ms delay runs on the looper of
        // the calling thread.
        if (isVisibleToUser && !isLoaded) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadColumnInfo();
                }
            }, 150);
        }
    }
}
