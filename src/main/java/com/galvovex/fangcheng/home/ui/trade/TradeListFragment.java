/*
 * Shows one trade column as a list with pull-to-refresh and load-more. initArguments reads the
 * column and display options from the bundle. initView binds the views and creates a
 * NewsListPresenter, which reports results back through the ColumnDataView callbacks. getNewData
 * replaces the contents of dataLists with a first page and shows either the list or the empty
 * layout. setHasMoretData stores the paging cursors that loadNextData sends back, and getNextData
 * appends the next page to dataLists. Refresh and load-more events from the XRecyclerView arrive
 * at onRefresh and onLoadMore, which check the network before asking the presenter.
 */
package com.galvovex.fangcheng.home.ui.trade;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.eltetor.AppLogger;
import cn.eltetor.NewsListPresenter;
import cn.eltetor.ColumnDataView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;
import com.galvovex.fangcheng.widget.DividerGridItemDecoration;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Serves both as the presenter's view callback and as the list's loading listener. initColumnData
 * and setupAdapter read column, tradeDeposit and parentColumnId, so initArguments must have filled
 * them before initView runs.
 */
public class TradeListFragment extends BaseListFragment implements ColumnDataView, XRecyclerView.LoadingListener {
    private static final String TAG = "TradeListFragment";

    XRecyclerView recyclerView;
    AVLoadingIndicatorView loadingView;
    LinearLayout emptyLayout;
    TextView emptyText;
    ImageView emptyImage;
    private BasePresenter presenter;
    /**
     * Read from the bundle key "thisParentColumnId" and passed unchanged to the TradeAdapter
     * constructor.
     */
    private int parentColumnId;
    /**
     * Only the value 1 changes anything: it selects trade type 1 and the rating/price header
     * labels in setupAdapter.
     */
    private int tradeDeposit;
    private int tradeOnline;

    public TradeAdapter adapter = null;
    public Column column = null;
    public Column childColumn = null;
    /**
     * These are paging cursors. Each call to setHasMoretData overwrites them, and loadNextData
     * sends them back to loadNextPage; until the first report they stay at 0, -1, 0 and 0.
     */
    private int lastDocId = 0;
    private int rowNumber = -1;
    private int adLastId = 0;
    private int recLastId = 0;
    /**
     * The fragment only clears and refills this list in place. It is given to the adapter once,
     * and later changes are announced with notifyDataSetChanged.
     */
    public ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();

    /**
     * 主题数据
     */
    private ThemeData themeData6 = (ThemeData) ReaderApplication.applicationContext;

    private boolean hideReadCount;
    /**
     * Stays at -1 when the bundle has no "TopCount" key.
     */
    private int topCount = -1;
    private int fragmentIndex5;

    @Override
    protected int getLayoutId() {
        return R.layout.trade_list_fragment;
    }


    @Override
    protected void initArguments(Bundle bundle) {
        AppLogger.trace("TradeListFragment", "getBundleExtras");
        column = (Column) bundle.getSerializable("column");
        if (bundle.containsKey("childColumn"))
            childColumn = (Column) bundle.getSerializable("childColumn");
        if (bundle.containsKey("TopCount"))
            topCount = bundle.getInt("TopCount");
        if (bundle.containsKey("fragmentIndex"))
            fragmentIndex5 = bundle.getInt("fragmentIndex");
        if (bundle.containsKey("tradeDeposit"))
            tradeDeposit = bundle.getInt("tradeDeposit");
        if (bundle.containsKey("tradeOnline"))
            tradeOnline = bundle.getInt("tradeOnline");
        if (bundle.containsKey("thisParentColumnId"))
            parentColumnId = bundle.getInt("thisParentColumnId");
        // When column.keyword is non-empty it is parsed as JSON, and hideReadCount becomes true
        // only when the JSON has a hideReadCount field equal to 1. Bad JSON, a missing field or a
        // null column all end in the catch, which only prints the error and leaves hideReadCount
        // false.
        try {
            if (!StringUtils.isEmpty(column.keyword)) {
                JSONObject objJson = new JSONObject(column.keyword);
                int hideReadCount1 = objJson.getInt("hideReadCount");
                if (1 == hideReadCount1) {
                    hideReadCount = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getCurrentColumn(NewColumn currentColumn) {

    }

    @Override
    public void setSubColumn(NewColumn newColumn, ArrayList<NewColumn> subColumnList) {

    }

    @Override
    protected void initView() {
        super.initView();
        // If the base class has not produced a root view, the same layout is inflated here with no
        // parent.
        if (rootView == null) {
            /** 初始化视图 **/
            rootView = LayoutInflater.from(context).inflate(R.layout.trade_list_fragment, null);
        }
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.recyclerView);
        loadingView = (AVLoadingIndicatorView) rootView.findViewById(R.id.loadingView);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.emptyLayout);
        emptyText = (TextView) rootView.findViewById(R.id.emptyText);
        emptyImage = (ImageView) rootView.findViewById(R.id.emptyImage);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        // Pull-to-refresh and load-more gestures are delivered to this fragment's onRefresh and
        // onLoadMore.
        recyclerView.setLoadingListener(this);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Both the loading indicator and the list's refresh header take the dialog theme colour,
        // and the list also takes the dark-mode flag.
        loadingView.setIndicatorColor(dialogThemeColor);
        recyclerView.setThemeColor(dialogThemeColor, application.isDarkMode);
        initColumnData();
        AppLogger.trace("TradeListFragment", "initViewsAndEvents");
    }

    public void initColumnData() {
        presenter = new NewsListPresenter(context, this, column, 0);
        presenter.onDestroy();
        // Tapping the empty layout hides it and requests the first page again. The result comes
        // back through getNewData, which shows either the list or the empty layout again.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                emptyLayout.setVisibility(View.GONE);
                ((NewsListPresenter) presenter).loadFirstPage(false);
            }
        });
        AppLogger.trace("TradeListFragment", "initColumnData====");
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void loadData() {
        AppLogger.i(TAG, TAG + "-onFirstUserVisible-");
        AppLogger.trace("TradeListFragment", "onFirstUserVisible");
    }

    @Override
    protected void onUserVisible() {
        AppLogger.i(TAG, TAG + "-onUserVisible-" + column.getColumnName());
        AppLogger.trace("TradeListFragment", "onUserVisible");
    }

    @Override
    protected void onUserInvisible() {
        AppLogger.i(TAG, TAG + "-onUserInvisible-");
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Sends the cursors from the most recent setHasMoretData call, so the presenter can continue
     * from where the last page ended.
     */
    private void loadNextData() {
        AppLogger.i(TAG, TAG + "-getNextData-" + "thisLastdocID:" + lastDocId);
        ((NewsListPresenter) presenter).loadNextPage(false, lastDocId, rowNumber, adLastId, recLastId);
    }

    @Override
    public void startLoadNetData(boolean isRefresh, boolean hasHeaderOrFooter) {
        this.isRefreshing = isRefresh;
        if (isRefresh) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                ToastUtils.show(getResources().getString(R.string.network_error));
            }
        }
        this.isFooterAdded = hasHeaderOrFooter;
        AppLogger.trace("TradeListFragment", "startLoadNetData====");
    }

    @Override
    public void showLoading() {
        // Ignored until the fragment is initialized, because the presenter may call this before
        // initView has bound loadingView.
        if (isInitialized && loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        AppLogger.trace("TradeListFragment", "showLoading");
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    @Override
    public void showTenantExpireDialog(String exceptionString) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTenantExpireDialog(exceptionString);
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> loadLocalData) {
        AppLogger.trace("TradeListFragment", "loadLocalData====");
        this.dataLists.clear();
        this.dataLists.addAll(loadLocalData);
    }

    private void setupAdapter() {
        // The first call builds the column header, the adapter and the divider; later calls only
        // refresh the adapter, so the header is never added twice. For example, tradeDeposit 1
        // gives trade type 1 with the labels 评级/价格/发布时间, and any other value, including the
        // default 0, gives type 2 with 方向/金额/时间.
        if (adapter == null) {
            int tradeType = 2;
            if (1 == tradeDeposit) {
                tradeType = 1;
            }
            View view1 = LayoutInflater.from(context).inflate(R.layout.trade_child_header2_layout, null);
            TextView type = (TextView) view1.findViewById(R.id.type);
            TextView money = (TextView) view1.findViewById(R.id.money);
            TextView ping1 = (TextView) view1.findViewById(R.id.publish_time);
            if (1 == tradeDeposit) {
                type.setText("评级");
                money.setText("价格");
                ping1.setText("发布时间");
            } else {
                type.setText("方向");
                money.setText("金额");
                ping1.setText("时间");
            }
            recyclerView.addHeaderView(view1);
            adapter = new TradeAdapter(parentColumnId, context, tradeType, dataLists);
            recyclerView.setCurrentColumnID(String.valueOf(column.getColumnId()));
            recyclerView.addItemDecoration(new DividerGridItemDecoration(context));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新适配器
     */
    private void notifyAdapterChanged() {
        // The adapter may still be null if a next page arrives before any first page has created
        // it.
        AppLogger.i(TAG, TAG + "-updateAdapterView-" + "dataLists.size-" + dataLists.size());
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void getNewData(int i, ArrayList<HashMap<String, String>> dataLists,
                           boolean isHaveTop, boolean hasPushNew, boolean isPushNewTop) {
        if (dataLists.size() > 0) {
            isRefreshing = false;
            this.dataLists.clear();
            this.dataLists.addAll(dataLists);
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            setupAdapter();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            emptyText.setText(R.string.sub_detail_no_data);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            AppLogger.d("========", "dataLists的长度：" + dataLists.size());
            this.dataLists.clear();
            this.dataLists.addAll(dataLists);
            setupAdapter();
        }
        // Stores the current time in milliseconds as a string under a key that includes this
        // column's id, then ends the pull-to-refresh animation.
        dataCache.put("key_news_column_update_time_" + column.columnId, "" + System.currentTimeMillis());
        if (recyclerView != null) {
            AppLogger.d("zzz", "key_news_column_update_time_");
            recyclerView.refreshComplete();
        }
        AppLogger.trace("TradeListFragment", "getNewData====");
    }

    @Override
    public void getNextData(int columnID, ArrayList<HashMap<String, String>> moreList) {
        if (recyclerView != null)
            recyclerView.loadMoreComplete();
        if (moreList.size() > 0) {
            AppLogger.i(TAG, TAG + "-getNextData-" + moreList.size());
            dataLists.addAll(moreList);
            notifyAdapterChanged();
        } else {
            AppLogger.d("getNextData", "没有更多数据");
        }
        // setNoMore is only touched while the fragment is attached and not being removed. An empty
        // batch marks the end: for example, 0 rows gives true and 5 rows gives false.
        if (recyclerView != null && !isDetached() && isAdded() && !isRemoving()) {
            recyclerView.setNoMore(moreList.size() > 0 ? false : true);
        }
        AppLogger.trace("TradeListFragment", "getNextData====");
    }

    @Override
    public void onLoadMore() {
        isRefreshing = false;
        isRefreshing = false;
        isLoadingMore = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            AppLogger.i(TAG, TAG + "-onLoadMore-");
            loadNextData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
        AppLogger.trace("TradeListFragment", "onLoadMore====");
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show(getResources().getString(R.string.network_error));
        } else {
            AppLogger.i(TAG, TAG + "-onMyRefresh-");
            ((NewsListPresenter) presenter).loadFirstPage(false);
        }
        AppLogger.trace("TradeListFragment", "onRefresh====");
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void setHasMoretData(boolean isHasMoretData, int lastDocId, int rowNumber, int adLastID, int recLastID) {
        AppLogger.i(TAG, TAG + "-setHasMoretData-" + isHasMoretData + "," + lastDocId);
        this.isFooterAdded = isHasMoretData;
        this.lastDocId = lastDocId;
        this.rowNumber = rowNumber;
        this.adLastId = adLastID;
        this.recLastId = recLastID;
        AppLogger.trace("TradeListFragment", "setHasMoretData====");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.d("TradeListFragment", "onDestroy");
    }
}
