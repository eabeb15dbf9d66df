/*
 * Shows a paged, pull-to-refresh list of reporter cards in one of three modes, read from the
 * fragment arguments. The mode sets the title, and mode 1 also sets the presenter's list type.
 * initView builds the adapter over the shared reporters list and asks the presenter for the first
 * page. The presenter answers through getNewData, which replaces the list, and getNextData, which
 * extends it. Both record the last item's report id and the running count, which the next
 * load-more request sends. Tapping a row updates selectedReporter, and returnSelectedReporter
 * posts that choice on the EventBus and goes back.
 */
package com.galvovex.fangcheng.socialHub;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.eltetor.NewsListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import cn.eltetor.ReporterListPresenter;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.home.model.BaoLiaoReporterBean;
import com.galvovex.fangcheng.home.ui.adapter.ReporterListAdapter;
import com.galvovex.fangcheng.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/*
* 记者名片选择页面
* */
public class ReporterListFragment extends HomeTabFragment implements NewsListView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    private ReporterListPresenter presenter;
    private ReporterListAdapter adapter;
    private BaoLiaoReporterBean selectedReporter;
    private int pageType = 0;
    private int myFollow;
    private int lastReportId;
    private int itemCount;
    private String title;

    private ArrayList<BaoLiaoReporterBean> reporters = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reporter_layout;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        if (arguments != null) {
            // May stay null when no "reporter" entry was passed; initView hands this value to the
            // adapter as the starting selection.
            selectedReporter = (BaoLiaoReporterBean) arguments.getSerializable("reporter");
            //0 选择记者   1 全部记者   2 记者名片(默认)
            pageType = arguments.getInt("ReporterPageType", 2);
            myFollow = arguments.getInt("isMyFollow", 0);
            // Any mode other than 0 or 2, for example 1 or 5, gets the "all reporters" title.
            if (pageType == 0) {
                title = "选择记者";
            } else if (pageType == 2) {
                title = "记者名片";
            } else {
                title = "全部记者";
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets this same reporters list, so later updates change the list in place and
        // then call notifyDataSetChanged instead of passing a new list.
        adapter = new ReporterListAdapter(reporters, context, selectedReporter, pageType);
        adapter.setOnReporterSelectListener(new ReporterListAdapter.OnReporterSelectListener() {
            @Override
            public void onReporterSelected(int position, BaoLiaoReporterBean selectBean) {
                // The selection is kept in the fragment so returnSelectedReporter posts the latest
                // tap; notifyDataSetChanged redraws every row.
                selectedReporter = selectBean;
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        presenter = new ReporterListPresenter(context, this);
        header_view.setAccentColor(dialogThemeColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                presenter.loadFirstPage();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载
                presenter.loadMore(lastReportId, itemCount);
            }
        });

        // Only mode 1 changes listType, and it is set before the loadFirstPage call below so the
        // first request already uses it.
        if (pageType == 1) {
            presenter.listType = "0";
        }
        presenter.loadFirstPage();
    }

    @Override
    public void getNewData(ArrayList<BaoLiaoReporterBean> dataLists) {
        // Drops null results and results that arrive after the fragment is detached or its
        // activity is gone; in that case finishRefresh is not reached.
        if (dataLists == null || this.isDetached() || this.activity == null || this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }

        if (dataLists.size() > 0) {
            if (layout_error.getVisibility() == View.VISIBLE) {
                layout_error.setVisibility(View.GONE);
            }
            // A refresh replaces earlier pages instead of appending to them.
            reporters.clear();
            reporters.addAll(dataLists);

            // The cursor comes from the last item: a page of 10 whose last report id is "57" sets
            // lastReportId to 57 and itemCount to 10.
            lastReportId = Integer.valueOf(dataLists.get(dataLists.size() - 1).getReportId());
            itemCount = reporters.size();

            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            reporters.clear();
            // An empty first page clears the list and shows the error layout with its default
            // text, because the message is empty.
            showError("");
        }

        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
    }

    @Override
    public void getNextData(ArrayList<BaoLiaoReporterBean> dataLists) {
        if (dataLists == null || this.isDetached() || this.activity == null || this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        if (dataLists.size() > 0) {
            // Appends to the current list, so itemCount grows as a running total, for example 10 +
            // 10 = 20.
            reporters.addAll(dataLists);
            lastReportId = dataLists.get(dataLists.size() - 1).getReportId();
            itemCount = reporters.size();
            adapter.notifyDataSetChanged();
        }
        // Runs for empty pages too, so the load-more footer stops even when nothing was added.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showError(String message) {
        // The list view is left as it is; the next non-empty getNewData hides this layout again.
        layout_error.setVisibility(View.VISIBLE);
        view_error_tv.setText(StringUtils.isEmpty(message) ? "暂无数据" : message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    public void returnSelectedReporter() {
        // Posts even when selectedReporter is null, which happens when none was passed in and no
        // row was tapped.
        EventBus.getDefault().post(new EventMessages.ReporterEvent(selectedReporter));
        activity.onBackPressed();
    }
}
