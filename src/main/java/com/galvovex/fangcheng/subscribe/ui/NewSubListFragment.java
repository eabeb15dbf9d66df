/*
 * Shows a column's subscription feed as a paged list: a header row of recommended columns,
 * optional ranking rows, then article rows built from each subscription. Loading goes through
 * SubListPresenter, and the callbacks getMySubscribe, getRecSubColumns and onRecSubrankLoaded each
 * mark their part loaded. Only when all three flags are set is the list rebuilt by
 * refreshSubscribeList or extended by loadMoreSubscribes. Paging state (loadedCount, lastFileID,
 * pageIndex6) is carried between calls and reset on refresh. Restricted columns are checked
 * against the user's groups first and show an error panel instead of loading.
 */
package com.galvovex.fangcheng.subscribe.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.eltetor.LoginState;
import cn.eltetor.RecSubrankCallback;
import cn.eltetor.SubListPresenter;
import cn.eltetor.SubListView;
import cn.eltetor.SubscribeDataCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.ReaderHelper;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.subscribe.adapter.SubAdapter;
import com.galvovex.fangcheng.subscribe.bean.HomeSubscribeBean;
import com.galvovex.fangcheng.subscribe.bean.RecSubscribeBean;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.MyListView2;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewSubListFragment extends BaseListFragment implements BaseListFragment.ListOperationListener, RecSubrankCallback, SubscribeDataCallback, SubListView {
    /**
     * Passed unchanged to SubAdapter; the constructor sets it to 1.
     */
    private int adapterMode;
    private boolean adapterInitialized;
    /**
     * Whether the user's groups may open this column; checked when the list loads.
     */
    private boolean hasColumnAccess;
    private Column column;
    @BindView(R.id.sub_main_lv)
    MyListView2 sub_main_lv;

    private SubAdapter adapter;
    /**
     * Rows shown by the list, handed to SubAdapter when it is created; changes here are followed
     * by notifyDataSetChanged or onDataLoaded.
     */
    private ArrayList<HashMap<String, String>> subItems;
    /**
     * Recommended columns, one string map per column, rebuilt on each full refresh.
     */
    private ArrayList<HashMap<String, String>> recSubCols;
    /**
     * Ranking rows from the last onRecSubrankLoaded call, inserted near the top on refresh.
     */
    private ArrayList<HashMap<String, String>> addRecSubrankData;
    private boolean pendingFlag;
    private boolean homeScroll;
    /**
     * Cleared at the start of each requestSubscribeData and set again by the callbacks; they
     * decide which parts refreshSubscribeList inserts.
     */
    private boolean hasSubscribes;
    private boolean hasAddRecSubrank;
    private boolean hasRecSubCols;
    /**
     * Loaded flags for the three parts; a refresh clears all three, and the list is rebuilt only
     * once every flag is true again.
     */
    private boolean recSubrankLoaded;
    private boolean mySubscribeLoaded;
    private boolean recSubColsLoaded;
    private SubListPresenter presenter;
    /**
     * Replaced in initView by the account uid, or by an empty string when no account is loaded;
     * sent with the my-subscribe request.
     */
    String userId = "0";
    /**
     * 已加载的订阅数量
     */
    private int loadedCount = 0;
    private int lastFileID = 0;
    /**
     * 请求页总数量
     */
    private int pageSize = 10;
    /**
     * 请求数据的页码
     */
    private int pageIndex6 = 0;
    /**
     * 列表类型
     */
    private String listType = "1";
    private HomeSubscribeBean homeSubscribeBean;
    private RecSubscribeBean recSubscribeBean;
    /**
     * True on first load and on refresh, which makes requestSubscribeData also fetch subscriptions
     * and recommended columns; a bottom load clears it.
     */
    boolean refreshing = true;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    /**
     * True while a bottom load is pending; it lets requestSubscribeData run even when all three
     * loaded flags are set and routes getMySubscribe to appending.
     */
    boolean loadingMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.new_sublist_fragment;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    private void initData() {

    }

    public NewSubListFragment() {
        this.adapterMode = 1;
        this.subItems = new ArrayList();
        this.recSubCols = new ArrayList();
        this.addRecSubrankData = new ArrayList();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    /**
     * Appends article rows for each subscription in homeSubscribeBean and advances the paging
     * cursor. Example: a page of 10 subscriptions with loadedCount 0 and pageIndex6 0 leaves
     * loadedCount 10 and pageIndex6 1. An empty page or a parse error during a refresh resets
     * count and cursor, and the adapter is notified in every case.
     */
    private void parseSubscribeList() {
        try {
            if (this.homeSubscribeBean.getSublist().size() > 0) {
                this.loadedCount += this.homeSubscribeBean.getSublist().size();
                // The cursor is the first article of the last subscription on the page that has
                // articles.
                this.pageIndex6++;
                for (int i = 0; i < this.homeSubscribeBean.getSublist().size(); i++) {
                    HomeSubscribeBean.SublistBean subs = this.homeSubscribeBean.getSublist().get(i);
                    if (subs.getSubArticallist() != null && subs.getSubArticallist().size() > 0) {
                        this.lastFileID = subs.getSubArticallist().get(0).getFileID();
                    }
                    // Each subscription is serialized back to JSON so its subArticallist can be
                    // passed to ReaderHelper.buildArticleList as a raw JSON string inside the map.
                    String json = new Gson().toJson(subs);
                    ArrayList<HashMap<String, String>> newsList = new ArrayList();
                    HashMap map = new HashMap();
                    if (!StringUtils.isEmpty(json) && json.contains("subArticallist")) {
                        String dataString = new JSONObject(json).optString("subArticallist", "");
                        if (!StringUtils.isBlank(dataString)) {
                            map.put("version", "0");
                            map.put("hasMore", Boolean.valueOf(true));
                            map.put("sub", dataString);
                            // cid is the feed's column, while subname and suburl come from the
                            // subscription that owns these articles.
                            map.put("cid", "" + this.column.columnId);
                            map.put("subname", "" + subs.getSubcolumn().getColumnName());
                            map.put("suburl", subs.getSubcolumn().getImgUrl() + "");
                        }
                        newsList = ReaderHelper.buildArticleList(map, 0);
                        if (newsList != null && newsList.size() > 0) {
                            this.subItems.addAll(newsList);
                        }
                    }
                }
                updateListFooter(0, "", 70);
                if (subItems.size() >= 20) {
                    updateListFooter(3, "", 70);
                }
                // With recommended columns present but at most one row, which is the header, the
                // footer shows the no-data text instead.
                if (this.recSubCols.size() > 0 && this.subItems.size() <= 1) {
                    updateListFooter(2, this.getResources().getString(R.string.sub_detail_no_data), 70);
                }
            } else if (this.refreshing) {
                this.loadedCount = 0;
                this.lastFileID = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.refreshing) {
                this.loadedCount = 0;
                this.lastFileID = 0;
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Skips appending once the fragment is no longer added, since parsing reads resources and
     * notifies the adapter.
     */
    private void loadMoreSubscribes() {
        if (this.isAdded() && !this.isDetached()) {
            parseSubscribeList();
        }
    }

    /**
     * Rebuilds the whole list from the three loaded parts: the recommended-column header at index
     * 0, ranking rows next, then subscription articles. It finishes by showing the list, clearing
     * refreshing and loadingMore and hiding the spinner.
     */
    private void refreshSubscribeList() {
        if (this.isAdded() && !this.isDetached()) {
            if (subItems != null) {
                subItems.clear();
            }
            if (recSubCols != null) {
                recSubCols.clear();
                for (int i = 0; i < recSubscribeBean.getRecSubCols().size(); i++) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("columnID", "" + recSubscribeBean.getRecSubCols().get(i).getColumnID());
                    map.put("columnName", recSubscribeBean.getRecSubCols().get(i).getColumnName());
                    map.put("imgUrl", "" + recSubscribeBean.getRecSubCols().get(i).getImgUrl());
                    map.put("isSubscribed", "" + recSubscribeBean.getRecSubCols().get(i).isSubscribed());
                    map.put("columnStyle", "" + recSubscribeBean.getRecSubCols().get(i).getColumnStyle());
                    recSubCols.add(map);
                }
                // The header row describes the recommended block (articleType 109, its size, name
                // and tag) and is inserted even when the column list is empty.
                HashMap<String, String> map = new HashMap<>();
                map.put("version", "0");
                map.put("subRecSize", "" + recSubscribeBean.getRecSubCols().size());
                map.put("articleType", "109");
                map.put("cid", "" + column.columnId);
                map.put("recName", recSubscribeBean.getRecName());
                map.put("recTag", recSubscribeBean.getRecTag());
                hasRecSubCols = (this.recSubCols.size() == 0 ? false : true);
                this.subItems.add(0, map);
                this.adapter.setSubShowStyle(recSubscribeBean.getSubShowStyle());
            }
            if (addRecSubrankData != null && hasAddRecSubrank) {
                // Ranking rows go after the header when there are recommended columns; with none
                // they land at index 0, ahead of the header. Example: 3 columns and 2 ranking rows
                // give header, rank, rank, then articles.
                int rankingIndex = (this.hasRecSubCols ? 1 : 0);
                this.subItems.addAll(rankingIndex, this.addRecSubrankData);
            }
            if (hasSubscribes) {
                parseSubscribeList();
            } else {
                // Without subscriptions the cursor is reset, the footer is set to states 0 then 1,
                // and the no-data text appears when only the header row exists.
                this.loadedCount = 0;
                this.lastFileID = 0;
                updateListFooter(0, "", 70);
                updateListFooter(1, "", 70);
                if (recSubCols != null && recSubCols.size() > 0 && subItems.size() <= 1) {
                    updateListFooter(2, this.getResources().getString(R.string.sub_detail_no_data), 70);
                }
            }

            if (sub_main_lv.getVisibility() != View.VISIBLE) {
                sub_main_lv.setVisibility(View.VISIBLE);
            }
            refreshing = false;
            loadingMore = false;
            adapter.onDataLoaded();
            avloadingprogressbar.setVisibility(View.GONE);
        }
    }


    /**
     * Creates the adapter only once; olderVersionSwitch nulls it first to force a new one. It
     * receives the same subItems and recSubCols lists that the loaders fill.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new SubAdapter(true, context, this, subItems, 0, "订阅", recSubCols, adapterMode, column);
            sub_main_lv.setAdapter(adapter);
            sub_main_lv.setDividerHeight(0);
            adapterInitialized = true;
        }
    }

    /**
     * Creates the presenter, which every request needs, so it must run before any
     * requestSubscribeData. A column with a nonzero accessType loads only if the activity finds
     * the user's group in allowUserGroupID; otherwise the restriction panel is shown. Requests go
     * out only while isParentVisible reports the parent fragment visible.
     */
    private void checkColumnAccess() {
        presenter = new SubListPresenter(this, this, this);
        if (column != null && column.accessType != 0) {
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (hasColumnAccess) {
                if (isParentVisible(getParentFragment())) {
                    requestSubscribeData();
                }
            } else {
                showRestrictError(true);
            }
        } else {
            if (isParentVisible(getParentFragment())) {
                requestSubscribeData();
            }
        }
    }

    private void requestSubscribeData() {
        // Runs when any part is still missing or a bottom load is pending; with all three parts
        // loaded and no bottom load pending, repeated calls do nothing.
        if (!(recSubrankLoaded && mySubscribeLoaded && recSubColsLoaded) || loadingMore) {
            hasSubscribes = false;
            hasAddRecSubrank = false;
            hasRecSubCols = false;

            // Only a refresh hides the restriction panel, restarts paging from zero and re-fetches
            // subscriptions and recommended columns.
            if (refreshing) {
                showRestrictError(false);
                loadedCount = 0;
                lastFileID = 0;
                pageIndex6 = 0;

                presenter.requestMySubscribe("" + this.column.columnId, userId);
                presenter.requestRecSubColumns(this.column.columnId, "12,13");
            }

            // Every call, refresh or bottom load, requests a page using the current cursor values.
            presenter.requestSubscribeList(loadedCount, lastFileID, pageSize, "" + pageIndex6, listType, "" + this.column.columnId);
        }
    }

    private void showRestrictError(boolean isShowError) {
        if (isShowError) {
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                // A tap does nothing for a logged-in user without access. A logged-in user who
                // already has rows just hides the panel, one with a loaded account retries the
                // load, and anyone else is sent to one-key login.
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (hasColumnAccess || !LoginState.isLogin) {
                            if (LoginState.isLogin && subItems.size() > 0) {
                                showRestrictError(false);
                            } else {
                                if (LoginState.isLogin && loadAccount() != null) {
                                    requestSubscribeData();
                                } else {
                                    Bundle b2 = new Bundle();
                                    b2.putBoolean("isdetail", true);
                                    new OneKeyLoginHelper(activity, context, b2);
                                }
                            }
                        }
                    }
                });
            }

            // The second hint is used only for a logged-in user lacking access; logged-out users
            // see the first.
            restrict_error_tv.setText(getResources().getString(!hasColumnAccess && LoginState.isLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));

        } else {
            layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void getMySubscribe(@NonNull String data) {
        mySubscribeLoaded = true;
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).ForbidScrollFlag = false;
        }
        if (data != null && !data.equals("")) {
            homeSubscribeBean = HomeSubscribeBean.objectFromData(data);
            if (homeSubscribeBean.getSublist() != null && homeSubscribeBean.getSublist().size() > 0) {
                hasSubscribes = true;
            }
        } else {
            hasSubscribes = false;
        }
        if (recSubrankLoaded && mySubscribeLoaded && recSubColsLoaded) {
            if (this.loadingMore) {
                this.loadMoreSubscribes();
            } else {
                this.refreshSubscribeList();
            }
        }
    }

    @Override
    public void getRecSubColumns(@NonNull String data) {
        recSubColsLoaded = true;
        // A parse failure is only logged; the loaded flag is already set, so the rebuild still
        // proceeds.
        try {
            if (data != null && data != "") {
                recSubscribeBean = RecSubscribeBean.objectFromData(data);
            } else {
                hasRecSubCols = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.recSubrankLoaded && this.mySubscribeLoaded && this.recSubColsLoaded) {
            this.refreshSubscribeList();
        }
    }

    @Override
    protected void initArguments(Bundle args) {
        this.column = (Column) args.getSerializable("column");
        fragmentIndex = args.getInt("fragmentIndex");
        homeScroll = args.getBoolean("isHomeScroll", false);
    }

    @Override
    protected void initView() {
        super.initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        sub_main_lv.setHeaderDividersEnabled(false);

        // Inside SubListTabBarFragment the list is linked to the parent's scroll view.
        if (getParentFragment() != null && getParentFragment() instanceof SubListTabBarFragment)
            sub_main_lv.setScrollView(((SubListTabBarFragment) getParentFragment()).scrollview);

        avloadingprogressbar.setIndicatorColor(dialogThemeColor);

        this.userId = loadAccount() != null ? loadAccount().getUid() + "" : "";

        showLoading();

        initData();
        // The adapter must exist before checkColumnAccess, because the load callbacks update rows
        // through it.
        initAdapter();
        checkColumnAccess();

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subListRecState(EventMessages.TypeStateEvent event) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subListTopState(EventMessages.ToTopEvent event) {
        if (isVisible()) {
            if (sub_main_lv != null) {
                if (event.columnId.equals("" + column.columnId)) {
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subRecLogin(EventMessages.AccountEvent event) {
        // Login only refreshes userId; the list is not reloaded here.
        userId = loadAccount() != null ? loadAccount().getUid() + "" : "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subRecLoginout(EventMessages.OutEvent event) {
        userId = loadAccount() != null ? loadAccount().getUid() + "" : "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent event) {
        boolean olderVersion = application.olderVersion;
        // Dropping the adapter makes initAdapter build a new one, after which the whole feed is
        // refreshed.
        adapter = null;
        initAdapter();
        onMyRefresh();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean flag) {
        super.onHiddenChanged(flag);
    }

    @Override
    public void onMyGetBootom() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshing = false;
            loadingMore = true;

            requestSubscribeData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            updateListFooter(0, "", 70);
        }
    }

    @Override
    public void onMyRefresh() {
        // Clearing the three loaded flags lets requestSubscribeData run and makes the rebuild wait
        // for all three parts again; ForbidScrollFlag stays set until getMySubscribe clears it.
        if (NetworkUtils.isNetworkAvailable(context)) {
            refreshing = true;
            loadingMore = false;
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).ForbidScrollFlag = true;
            }
            mySubscribeLoaded = false;
            recSubrankLoaded = false;
            recSubColsLoaded = false;

            requestSubscribeData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
        }
    }

    @Override
    public void showLoading() {
        // Skipped until the base class marks the fragment initialized.
        if (isInitialized) {
            if (avloadingprogressbar != null) {
                avloadingprogressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onRecSubrankLoaded(boolean recSubrankSucc, ArrayList<HashMap<String, String>> recSubrank) {
        this.recSubrankLoaded = true;
        this.addRecSubrankData = recSubrank;

        if (recSubrankSucc && recSubrank.size() > 0) {
            hasAddRecSubrank = true;
        } else {
            hasAddRecSubrank = false;
        }

        if (this.recSubrankLoaded && this.mySubscribeLoaded && this.recSubColsLoaded) {
            this.refreshSubscribeList();
        }
    }
}
