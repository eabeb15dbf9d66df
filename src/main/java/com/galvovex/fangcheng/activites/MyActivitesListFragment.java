/*
 * Shows a paged list of activity entries in an XRecyclerView, with pull-to-refresh, load-more and
 * an error or empty panel, driven by an ActivitiesListPresenter that calls back into the view
 * methods. initView builds the list and adapter, creates the presenter and requests the first
 * page. getNewData replaces the list and getNextData appends to it; each records the last entry's
 * file id and the entry count as the cursor for the next loadMore. A sticky EventBus event, a pull
 * gesture or a tap on the error panel resets the presenter's cursor and refreshes. onDestroy
 * cancels pending requests and unregisters from EventBus.
 */
package com.galvovex.fangcheng.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ActivitiesListPresenter;
import cn.eltetor.ActivitesListView;
import cn.eltetor.LogUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.activites.adapter.MyActivitesListAdapter;
import com.galvovex.fangcheng.activites.bean.ActivitesListBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.FooterView;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyActivitesListFragment extends HomeTabFragment implements ActivitesListView, XRecyclerView.LoadingListener {


    /**
     * Read from the "thisAttID" argument and handed to the presenter; 0 when that argument is
     * absent.
     */
    private int attId;

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private MyActivitesListAdapter adapter;
    /**
     * The same list object is given to the adapter's constructor, so loads clear and refill it in
     * place rather than assigning a new list.
     */
    private ArrayList<ActivitesListBean> dataList = new ArrayList<>();
    private ActivitiesListPresenter presenter;
    /**
     * Paging cursor together with listCount: 10 loaded entries ending at file id 57 make the next
     * request loadMore(57, 10).
     */
    private int lastFileId;
    private int listCount;
    private boolean isNoMore;
    private boolean isLoading;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    private int listType;//列表类型

    @Override
    protected int getLayoutId() {
        return R.layout.activites_list_layout;
    }

    @Override
    protected void initArguments(Bundle args) {
        attId = args.getInt("thisAttID");
        // Defaults to 1 when the argument is absent; the same value goes to the adapter and to the
        // first presenter load.
        listType = args.getInt("collectListOrMyActivitesList",1);
    }

    @Override
    protected void initView() {
        // EventBus throws if a subscriber registers twice, so registration is checked first in
        // case initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(MyActivitesListFragment.this);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        FooterView footerView = new FooterView(context);
        footerView.applyTheme(dialogThemeColor, application.isDarkMode);
        loadingView.setIndicatorColor(dialogThemeColor);
        recyclerView.setThemeColor(dialogThemeColor, application.isDarkMode);
        recyclerView.setFootView(footerView);
        loadingView.setVisibility(View.VISIBLE);
        adapter = new MyActivitesListAdapter(listType,dataList,dialogThemeColor,context);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyActivitesListAdapter.MyActivitesListItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos indexes dataList directly, and the file id is passed as a string in two
                // argument positions.
                ActivitesListBean data = dataList.get(pos);
                NavigationHelper.openActivityDetail(context,data.getFileID() + "" , data.getActiveListType(), data.getFileID() + "", "1" //
                        ,"我的活动", data.getSharePic(),null);
            }
        });
        // The presenter must exist before loadInitial; later refresh and load-more calls go
        // through this same instance.
        presenter = new ActivitiesListPresenter(context, this, attId, application);
        presenter.loadInitial(listType);//首次加载
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    public void showCloseApp() {
        if(activity instanceof BaseActivity){
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void getNewData(ArrayList<ActivitesListBean> dataLists) {
        // Results that arrive while the fragment is being removed or is detached, or before
        // loadingView is bound, are ignored.
        if (dataLists != null && !isRemoving() && !isDetached() && loadingView!=null) {
            if(loadingView!=null){
                loadingView.setVisibility(View.GONE);
            }
            if(dataLists.size() > 0) {
                isLoading =false;
                dataList.clear();
                dataList.addAll(dataLists);
                // The cursor is recomputed from the replaced list, so the next load-more continues
                // after this first page.
                lastFileId = dataList.get(dataList.size() -1).getFileID();
                listCount = dataList.size();

                if(layoutError !=null){
                    layoutError.setVisibility(View.GONE);
                }
                if(recyclerView.getVisibility()!= View.VISIBLE){
                    recyclerView.setVisibility(View.VISIBLE);
                }
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }else{
                    adapter = new MyActivitesListAdapter(listType,dataList,dialogThemeColor,context);
                }
            }else{
                // An empty first page shows the no-data message in the error panel and hides the
                // list.
                showError(getResources().getString(R.string.activites_no_data));
                if(recyclerView.getVisibility() != View.GONE){
                    recyclerView.setVisibility(View.GONE);
                }
                LogUtils.d("========","dataLists的长度：" + dataLists.size());
                dataList.clear();
            }

            // Ends the pull-to-refresh animation in both the filled and the empty case.
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getNextData(ArrayList<ActivitesListBean> dataLists) {
        // An empty page leaves the list and the cursor unchanged.
        if (dataLists != null && !isRemoving() && !isDetached()) {
            if(dataLists.size() > 0) {
                isLoading =false;
                dataList.addAll(dataLists);
                lastFileId = dataList.get(dataList.size() -1).getFileID();
                listCount = dataList.size();
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }else{
                    adapter = new MyActivitesListAdapter(listType,dataList,dialogThemeColor,context);
                }
            }
            recyclerView.loadMoreComplete();
            // A response of 0 entries calls setNoMore(true) so load-more stops; any non-empty page
            // passes false.
            recyclerView.setNoMore(dataLists.size() <= 0);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void listenerCancleActiviteRefresh(EventMessages.BoolEvent boolEvent){
        // The sticky event is removed before handling so a later registration does not receive it
        // again.
        EventBus.getDefault().removeStickyEvent(boolEvent);
        if(boolEvent !=null && boolEvent.success){
            // Only a true success flag triggers a refresh.
            onRefresh();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Stops outstanding requests so no result is delivered to a destroyed fragment.
            presenter.cancelRequests();
        }
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            LogUtils.e(className, className + "-onMyRefresh-");
            if (presenter != null) {
                presenter.loadMore(lastFileId,listCount);
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            // With no network no request is sent, so the load-more spinner is ended here.
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            LogUtils.e(className, className + "-onMyRefresh-");
            if (presenter != null) {
                // Resetting the presenter's cursor to 0 makes refresh fetch the first page, whose
                // result arrives in getNewData.
                presenter.lastFileId = 0;
                presenter.rowNumber = 0;
                presenter.refresh();
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            recyclerView.refreshComplete();
        }
    }

    @OnClick(R.id.layout_error)
    public void onViewClicked(View v) {
        // Retries like onRefresh but without the network check, hiding the error panel first.
        if(v.getId() == R.id.layout_error){
            layoutError.setVisibility(View.GONE);
            if (presenter != null) {
                presenter.lastFileId = 0;
                presenter.rowNumber = 0;
                presenter.refresh();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String msg){
        // Used both for load errors and for an empty first page.
        layoutError.setVisibility(View.VISIBLE);
        view_error_tv.setText(msg);
    }
    @Override
    public void showNetError() {

    }
    @Override
    public void showException(String message) {

    }
}
