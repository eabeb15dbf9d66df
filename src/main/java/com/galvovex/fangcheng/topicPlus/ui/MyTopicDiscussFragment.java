/*
 * Lists the discussions a user has posted, with pull-to-refresh and bottom paging provided by
 * `BaseListFragment` and its `ListOperationListener` callbacks. The first data comes from the
 * fragment arguments. Later pages are fetched by `MyTopicPresenter` and delivered to
 * `getTopicDiscussList`, which merges them according to the `isRefreshing` and `isLoadingMore`
 * flags. Each request method sets those flags and `pageIndex` before calling the presenter, so the
 * flags must be set first. A sticky EventBus event, received only between `onResume` and
 * `onPause`, can force a reload from page 0.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.eltetor.AppLogger;
import cn.eltetor.MyTopicPresenter;
import cn.eltetor.TopicDiscussListCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.topicPlus.adapter.MyTopicDiscussListAdatper;
import com.galvovex.fangcheng.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class  MyTopicDiscussFragment extends BaseListFragment implements TopicDiscussListCallback, BaseListFragment.ListOperationListener {
    @BindView(R.id.lv_my_topic_discuss)
    ListViewOfNews lvMyTopicDiscuss;

    @BindView(R.id.ll_my_topic_discuss_no_data)
    View llMyTopicDiscussNoData;

    @BindView(R.id.iv_my_topic_discuss_no_data)
    ImageView errorIv;

    /**
     * Shared with the adapter by reference, so it is changed in place and followed by
     * `notifyDataSetChanged` rather than being replaced.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();

    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;
    /**
     * Page number to request next; it is reset to 0 on refresh and incremented after each
     * non-empty response.
     */
    private int pageIndex = 1;
    private String uid;

    private MyTopicPresenter presenter;

    private MyTopicDiscussListAdatper adapter;

    public Account account;

    private boolean hasTopicDetail = false;
    /**
     * Application-wide theme settings, read in `initView` to choose greyscale or theme-coloured
     * styling.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Sticky, so the last posted `TopicEvent` is delivered again each time `onResume` re-registers
     * this fragment.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(EventMessages.TopicEvent myTopicFollowsDataMessageEvent) {
        refreshDiscussList(myTopicFollowsDataMessageEvent.isUpdate);
    }

    /**
     * Does nothing when `forceRefresh` is false; otherwise it requests page "0". After a non-empty
     * reply `pageIndex` becomes 1, ready for the next page.
     */
    public void refreshDiscussList(boolean forceRefresh) {
        if (forceRefresh) {
            isRefreshing = true;
            isLoadingMore = false;
            pageIndex = 0;
            presenter.loadDiscussList("" + uid, "" + pageIndex, null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_topic_discuss_list;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // A null bundle throws before the assignment and is caught, which leaves the initial empty
        // list in place.
        try {
            discussList = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) bundle.getSerializable("my_topic_discuss_list_data");
            hasTopicDetail = bundle.getBoolean("isHasTopicDetail", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setupListView(lvMyTopicDiscuss, this);
        // A missing account sends uid "-1" in every request.
        account = loadAccount();
        if (loadAccount() != null) {
            uid = "" + loadAccount().getUid();
        } else {
            uid = "-1";
        }
        presenter = new MyTopicPresenter(context, this);
        adapter = new MyTopicDiscussListAdatper(context, discussList, account, hasTopicDetail);
        lvMyTopicDiscuss.setAdapter(adapter);
        // The empty panel and the list are toggled as opposites, and the null check covers a list
        // taken from arguments without that key.
        llMyTopicDiscussNoData.setVisibility((discussList != null && discussList.size() > 0) ? View.GONE : View.VISIBLE);
        lvMyTopicDiscuss.setVisibility((discussList != null && discussList.size() > 0) ? View.VISIBLE : View.GONE);
        // Saturation 0 turns the no-data image grey. Otherwise `themeColor` must be a colour
        // string that `Color.parseColor` accepts, or it throws.
        if (themeData.themeGray == 1) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter cma = new ColorMatrixColorFilter(cm);
            errorIv.setColorFilter(cma);
            lvMyTopicDiscuss.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvMyTopicDiscuss.setLoadingColor(Color.parseColor(themeData.themeColor));
        }
    }

    @Override
    public void getTopicDiscussList(TopicDetailDiscussListResponse results) {
        // Worked case: a refresh that returns 10 items replaces the list with them and shows the
        // footer, since 10 is at least 10. A following load-more that returns 5 more gives 15
        // items, and the footer stays.
        if (results != null) {
            adapter.setConfigBean(results.getConfig());
            if (results.getList() != null && results.getList().size() > 0) {
                pageIndex++;
                if (isRefreshing) {
                    discussList.clear();
                    discussList.addAll(results.getList());
                } else {
                    setLoadingFooter(false);
                }
                if (isLoadingMore) {
                    discussList.addAll(results.getList());
                }
                setLoadingFooter(discussList.size() >= 10);
                isRefreshing = false;
                isLoadingMore = false;
                adapter.notifyDataSetChanged();
            } else {
                if (isRefreshing) {
                    discussList.clear();
                    adapter.notifyDataSetChanged();
                }
                setLoadingFooter(false);
            }
            llMyTopicDiscussNoData.setVisibility((discussList != null && discussList.size() > 0) ? View.GONE : View.VISIBLE);
            lvMyTopicDiscuss.setVisibility((discussList != null && discussList.size() > 0) ? View.VISIBLE : View.GONE);
        }
        // Runs even when `results` is null, so a failed reply still ends the pull-to-refresh
        // animation.
        lvMyTopicDiscuss.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter from this fragment so that a late response does not call back
        // into a destroyed fragment.
        presenter.detachView();
    }

    @Override
    public void onMyGetBootom() {
        // Load-more reuses the current `pageIndex`, which `getTopicDiscussList` advances only when
        // a page has items.
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefreshing = false;
            isLoadingMore = true;
            presenter.loadDiscussList("" + uid, "" + pageIndex, null);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            AppLogger.e(className, className + "-onMyRefresh-");
            isRefreshing = true;
            isLoadingMore = false;
            pageIndex = 0;
            presenter.loadDiscussList("" + uid, "" + pageIndex, null);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            lvMyTopicDiscuss.finishRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in `onResume`, so events posted while paused wait as sticky
        // events until the next resume.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showError(String s) {

    }

    @Override
    public void showException(String s) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

}
