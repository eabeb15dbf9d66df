/*
 * Shows a list of social users for one list type, read from the fragment arguments, and gets its
 * pages from a presenter that calls back into this view. initView registers for EventBus, sets up
 * the refresh layout, builds the presenter and an adapter over dataList, and requests the first
 * load. The presenter replies through getNewData, which replaces the list, or getNextData, which
 * appends to it. Both callbacks record the last item's id and the item count, and the next
 * load-more request sends these back. For the reporter type, a header link opens reporter
 * selection and a SingleIdEvent forces a refresh.
 */
package com.galvovex.fangcheng.socialHub;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.eltetor.GrayscaleUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import cn.eltetor.NewsColumnListView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.home.ui.BaoLiaoReporterSelectListActivity;
import com.galvovex.fangcheng.socialHub.adapter.SocialUserListAdapter;
import com.galvovex.fangcheng.socialHub.bean.SocialUserListBean;
import com.galvovex.fangcheng.socialHub.presenter.SocialUserListPresenter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocialUserListFragment extends HomeTabFragment implements NewsColumnListView<SocialUserListBean.listBean> {
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.comment_list)
    XRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.my_list_error_layout)
    LinearLayout my_list_error_layout;
    @BindView(R.id.my_list_error_icon)
    ImageView my_list_error_icon;
    @BindView(R.id.my_list_error_tv)
    TextView my_list_error_tv;
    @BindView(R.id.top_more_layout)
    RelativeLayout top_more_layout;
    @BindView(R.id.top_more_tv)
    TextView top_more_tv;

    private SocialUserListPresenter presenter;
    private SocialUserListAdapter listAdapter;
    /**
     * The adapter is constructed over this list; the result callbacks change it in place and then
     * call notifyDataSetChanged.
     */
    private ArrayList<SocialUserListBean.listBean> dataList = new ArrayList<>();
    private String listDataType; // list type, e.g. "fans" or "reporter"
    /**
     * Paging cursor: the numeric id of the last item of the most recently loaded page, passed with
     * dataCount to loadMore.
     */
    private int lastId;
    private int dataCount;
    private boolean isFirstLoad;
    private boolean isLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.more_social_list_fragment_layout;
    }

    @Override
    protected void initArguments(Bundle args) {
        if (args != null) {
            // Stays null when no arguments are given; the comparisons below put the literal first,
            // so a null type just takes the non-fans and non-reporter branches.
            listDataType = args.getString("listDataType");
        }
    }

    @Override
    protected void initView() {
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initView from failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        header_view.setAccentColor(dialogThemeColor);
        loadingView.setIndicatorColor(dialogThemeColor);
        loadingView.setVisibility(View.VISIBLE);
        // The list's own pull-to-refresh and load-more are switched off, so only the
        // SmartRefreshLayout around it drives refreshing and paging.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The listener is set before the presenter is created below, so a gesture that
                // arrives before then is ignored.
                if (presenter != null)
                    presenter.loadMore(lastId, dataCount);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (presenter != null)
                    presenter.reload();
            }
        });

        // The presenter must exist before the adapter, which receives it, and before reload starts
        // the first fetch.
        presenter = new SocialUserListPresenter(context, listDataType, this);
        listAdapter = new SocialUserListAdapter(dataList, listDataType, dialogThemeColor, context, presenter);
        recyclerView.setAdapter(listAdapter);
        presenter.reload();

        if ("reporter".equals(listDataType)) {//记者列表页
            top_more_tv.setTextColor(dialogThemeColor);
            top_more_layout.setVisibility(View.VISIBLE);
            top_more_layout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, BaoLiaoReporterSelectListActivity.class);
                    intent.putExtra("ReporterPageType", 1);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void getNewData(ArrayList<SocialUserListBean.listBean> dataLists) {
        // Results that arrive while the fragment is being removed or after it has detached are
        // dropped, so no views are touched.
        if (dataLists == null || isRemoving() || isDetached()) {
            return;
        }

        refreshLayout.finishRefresh();
        if (loadingView!=null) loadingView.setVisibility(View.GONE);
        if (dataLists.size() > 0) {
            isLoading = false;
            dataList.clear();
            dataList.addAll(dataLists);

            // The id is a string parsed as an integer, and a non-numeric id throws
            // NumberFormatException. Example: a page of 20 items whose last id is "481" leaves
            // lastId 481 and dataCount 20.
            lastId = Integer.valueOf(dataLists.get(dataLists.size() - 1).id);
            dataCount = dataList.size();

            if (my_list_error_layout!=null)my_list_error_layout.setVisibility(View.GONE);
            if (refreshLayout.getVisibility()!=View.VISIBLE) refreshLayout.setVisibility(View.VISIBLE);

            if (listAdapter != null)
                listAdapter.notifyDataSetChanged();
            else
                listAdapter = new SocialUserListAdapter(dataList, listDataType, dialogThemeColor, context, presenter);

        } else {
            // An empty first result shows the placeholder and hides the whole refresh layout,
            // including its pull gesture.
            showError(getResources().getString(R.string.social_no_data));
            if (refreshLayout.getVisibility()!=View.GONE) refreshLayout.setVisibility(View.GONE);
            dataList.clear();
        }
    }

    @Override
    public void getNextData(ArrayList<SocialUserListBean.listBean> dataLists) {
        if (dataLists == null || isRemoving() || isDetached()) {
            return;
        }
        refreshLayout.finishLoadMore();
        // An empty page leaves lastId and dataCount unchanged, so the next load-more asks from the
        // same position. Example: after 20 items, a page of 20 more ending at id "312" sets
        // dataCount to 40 and lastId to 312.
        if (dataLists.size() > 0) {
            isLoading = false;
            dataList.addAll(dataLists);

            lastId = Integer.valueOf(dataLists.get(dataLists.size() - 1).id);
            dataCount = dataList.size();

            if (listAdapter != null)
                listAdapter.notifyDataSetChanged();
            else {
                listAdapter = new SocialUserListAdapter(dataList, listDataType, dialogThemeColor, context, presenter);
                recyclerView.setAdapter(listAdapter);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerRefresh(EventMessages.SingleIdEvent eventIds) {
        // Any non-null SingleIdEvent triggers this, but only reporter lists react; autoRefresh
        // fires onRefresh above, which calls presenter.reload.
        if (eventIds != null) {
            if ("reporter".equals(listDataType)) {//记者列表页
                if (refreshLayout != null) refreshLayout.autoRefresh();//下拉刷新
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void showError(String pMessage) {
        // The message argument is not displayed. The text and icon depend on listDataType: fans
        // gets the no-followers wording, and every other type gets the not-following-anyone
        // wording.
        if (my_list_error_layout!=null){
            my_list_error_layout.setVisibility(View.VISIBLE);
            if ("fans".equals(listDataType)) {
                my_list_error_tv.setText("还没有人关注你\n快去发动态吧");
                my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.my_list_data_error_icon));
            } else {
                my_list_error_tv.setText("你还没有关注任何人");
                my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.my_list_data_error_follow_icon));
            }
            // Gray mode is applied after the drawable is set, so the icon that gets grayed is the
            // new one.
            if (application.isOneKeyGray) {
                GrayscaleUtils.setGray(my_list_error_icon);
            }
        }
    }

    @Override
    public void showException(String pMessage) {

    }
}
