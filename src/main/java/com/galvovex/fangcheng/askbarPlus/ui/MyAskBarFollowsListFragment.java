/*
 * Shows the signed-in user's followed ask bars in a paged list with pull-to-refresh and load-more.
 * initView builds the presenter and an adapter over followsList; onMyRefresh, onMyGetBootom and
 * sticky EventBus events request a page, and the presenter answers through getMyAskBarFollowsList.
 * The isRefreshing3 and isLoadingMore3 flags, set just before each request, tell that callback
 * whether to replace or extend followsList.
 */
package com.galvovex.fangcheng.askbarPlus.ui;

import android.os.Bundle;

import butterknife.BindView;

import cn.eltetor.AppLogger;
import cn.eltetor.MyAskBarFollowsView;
import cn.eltetor.MyAskBarPresenter;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.askbarPlus.adapter.MyAskBarFollowsListAdatper;
import com.galvovex.fangcheng.askbarPlus.bean.MyAskBarFollowsBean;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyAskBarFollowsListFragment extends BaseListFragment implements MyAskBarFollowsView, BaseListFragment.ListOperationListener {

    @BindView(R.id.lv_my_askbar_follows)
    ListViewOfNews lvMyAskbarFollows;

    private MyAskBarFollowsListAdatper adapter;

    private String uid;

    private MyAskBarPresenter presenter;

    /**
     * Shared by reference with the adapter, so changes here followed by notifyDataSetChanged are
     * what update the rows.
     */
    private List<MyAskBarFollowsBean.ListEntity> followsList = new ArrayList<>();

    private boolean isRefreshing3 = false;
    private boolean isLoadingMore3 = false;
    /**
     * Next page number to request. A refresh resets it to 0 and each non-empty reply adds one: a
     * refresh sends "0", a 10-item reply makes it 1, and load-more then sends "1".
     */
    private int page = 1;


    /**
     * Unlike onMyRefresh, this does not check the network, and it does nothing when isRefresh is
     * false.
     */
    public void reloadFollows(boolean isRefresh) {
        if (isRefresh) {
            isRefreshing3 = true;
            isLoadingMore3 = false;
            page = 0;
            presenter.loadFollows("" + page, uid);
        }
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // A null bundle or a value of another type throws here; the exception is caught and the
        // earlier list kept.
        try {
            followsList = (ArrayList) bundle.getSerializable("my_askbar_follows_list_data");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_askbar_followslist;
    }

    @Override
    protected void loadData() {

    }


    /**
     * 收到我的关注更新通知
     */
    @Subscribe(sticky = true)
    public void UpdateMyFollows(EventMessages.ArticleEvent myAskBarFollowsDataMessageEvent) {
        // Sticky subscription: registering in onResume delivers the latest ArticleEvent at once,
        // so a reload with isUpdate true repeats on each resume while that sticky event stays
        // posted.
        reloadFollows(myAskBarFollowsDataMessageEvent.isUpdate);
    }


    @Override
    protected void initView() {
        super.initView();
        setupListView(lvMyAskbarFollows, this);
        lvMyAskbarFollows.setLoadingColor(dialogThemeColor);
        // Without account info, the uid sent to the presenter is "-1".
        uid = (getAccountInfo() != null) ? ("" + getAccountInfo().getUid()) : "-1";
        presenter = new MyAskBarPresenter(context, this);
        adapter = new MyAskBarFollowsListAdatper(context, followsList);
        lvMyAskbarFollows.setAdapter(adapter);

    }

    @Override
    public void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanList) {
        // The reply reaches followsList only if a flag is set; with neither set, page still
        // advances but the list stays as it is.
        if (myAskBarFollowsBeanList != null && myAskBarFollowsBeanList.size() > 0) {
            page = page + 1;
            if (isRefreshing3) {
                followsList.clear();
                followsList.addAll(myAskBarFollowsBeanList);
            }

            if (isLoadingMore3) {
                followsList.addAll(myAskBarFollowsBeanList);
            }
            // The footer stays on only for a full page of 10 or more items; for example, a 4-item
            // reply hides it and ends load-more.
            setLoadingFooter(myAskBarFollowsBeanList.size() < 10 ? false : true);
            isRefreshing3 = false;
            isLoadingMore3 = false;
            adapter.notifyDataSetChanged();

        } else {
            // An empty refresh reply empties the list, while an empty load-more reply only turns
            // the footer off.
            if (isRefreshing3) {
                followsList.clear();
                adapter.notifyDataSetChanged();
            }
            isRefreshing3 = false;
            isLoadingMore3 = false;
            setLoadingFooter(false);
        }
        // Reached on every reply, so the pull-to-refresh indicator stops even when nothing came
        // back.
        lvMyAskbarFollows.finishRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancelRequests();
    }

    @Override
    public void showException(String msg) {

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
    public void showError(String msg) {

    }


    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    @Override
    public void onMyGetBootom() {
        // When offline, no request is made, so page and both flags keep their values.
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefreshing3 = false;
            isLoadingMore3 = true;
            presenter.loadFollows("" + page, uid);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
    }


    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            AppLogger.e(className, className + "-onMyRefresh-");
            isRefreshing3 = true;
            isLoadingMore3 = false;
            page = 0;
            presenter.loadFollows("" + page, uid);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            lvMyAskbarFollows.finishRefresh();
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    @Override
    public void onPause() {
        // Paired with the registration in onResume: events posted while the fragment is paused are
        // not delivered, except a sticky event that is replayed on resume.
        super.onPause();
        //在fragment执行onPause时移除EventBus注册
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //在fragment执行onResume时注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
