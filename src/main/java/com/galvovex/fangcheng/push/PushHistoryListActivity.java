/*
 * Shows past push messages in an XRecyclerView backed by one list of string maps. initData creates
 * the adapter and PushHistoryPresenter and requests the first page. The presenter answers through
 * getNewData, which replaces the list, or getNextData, which appends to it. Refresh and load-more
 * go to the presenter only while the network is available. Every result path ends both
 * XRecyclerView spinners, and onDestroy detaches and drops the presenter.
 */
package com.galvovex.fangcheng.push;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.eltetor.DeviceUtils;
import cn.eltetor.HistoryView;
import cn.eltetor.PushHistoryPresenter;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.activites.adapter.PushHistoryListAdapter;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.FooterView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

public class PushHistoryListActivity extends BaseActivity implements XRecyclerView.LoadingListener, HistoryView {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.viewErrorIv)
    ImageView viewErrorIv;
    @BindView(R.id.viewErrorTv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.layoutError)
    LinearLayout layoutError;

    /**
     * The list is filled in place after being given to the adapter, never reassigned, and each
     * change is followed by notifyDataSetChanged.
     */
    private ArrayList<HashMap<String, String>> items = new ArrayList<>();
    private PushHistoryListAdapter adapter;
    private int pageIndex = 0;
    private int pageCount = 0;

    private Bundle extras;
    String userId;

    private PushHistoryPresenter presenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_push_history_layout;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected void initViews() {
        // On Lollipop and later the translucent-status flag is added and then cleared, which
        // leaves it off. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar,
        // and applyStatusBarStyle then styles it.
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();

        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(22);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        xRecyclerView.setNestedScrollingEnabled(true);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setItemViewCacheSize(20);
        xRecyclerView.setDrawingCacheEnabled(true);
        xRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The footer, the loading indicator and the list take the theme's dialogColor and the
        // app's dark-mode flag so they match the current theme.
        FooterView footerView = new FooterView(context);
        footerView.applyTheme(dialogColor, readApp.isDarkMode);
        loadingView.setIndicatorColor(dialogColor);
        xRecyclerView.setThemeColor(dialogColor, readApp.isDarkMode);
        xRecyclerView.setFootView(footerView);
        // The full-screen indicator stays visible until getNewData runs; getNextData does not hide
        // it.
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // userId stays null when nobody is signed in.
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        }

        // The adapter is set before loadNewData because the presenter's callbacks call
        // adapter.notifyDataSetChanged.
        adapter = new PushHistoryListAdapter(items, context);
        xRecyclerView.setAdapter(adapter);
        presenter = new PushHistoryPresenter(this);
        presenter.loadNewData();
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        extras = bundle;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getPageTitle2() {
        return "推送";
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> data) {
        // Presenter callbacks can arrive after the screen has closed; they are ignored then,
        // before any view is touched.
        if (isDestroyed() || isFinishing() || context == null)
            return;

        // A null or empty first page shows the error layout in place of the list and leaves the
        // old items in memory.
        if (data != null) {
            if (data.size() > 0) {
                items.clear();
                items.addAll(data);
                adapter.notifyDataSetChanged();
                layoutError.setVisibility(View.GONE);
                xRecyclerView.setVisibility(View.VISIBLE);
            } else {
                layoutError.setVisibility(View.VISIBLE);
                xRecyclerView.setVisibility(View.GONE);
            }
        } else {
            layoutError.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }

        // The loading indicator is hidden once a result has arrived.
        loadingView.setVisibility(View.GONE);

        // Both completion calls run whether the request came from the first load, a refresh or a
        // load-more, so neither spinner is left running.
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> pushHistoryArray) {
        if (isDestroyed() || isFinishing() || context == null)
            return;

        // A null page appends nothing but still ends both spinners.
        if (pushHistoryArray != null)
            items.addAll(pushHistoryArray);
        adapter.notifyDataSetChanged();

        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorEvent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the presenter makes any later onRefresh or onLoadMore skip the request.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }


    @Override
    public void onRefresh() {
        // Without a network no request is sent, so the refresh spinner is stopped here.
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (presenter != null) {
                presenter.loadNewData();
            }
        } else {
            xRecyclerView.refreshComplete();
        }

    }

    @Override
    public void onLoadMore() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (presenter != null) {
                presenter.loadNextData();
            }
        } else {
            // Same rule for load-more: with no network, the footer spinner is ended straight away.
            xRecyclerView.loadMoreComplete();
        }
    }

    @Override
    public void showCloseApp() {
        showCloseAppDialog();
    }
}
