/*
 * Shows the notices of one article in a pull-to-refresh list, driven by a NoticeListPresenter that
 * calls back into this fragment. The fragment and its adapter share one dataList instance, so the
 * callbacks change that list in place and then notify the adapter. Each successful page records
 * the last item's noticeID and the total item count, and these two values form the cursor for the
 * next load-more request. A null or empty first page hides the list and shows the error layout
 * with the presenter's tips text.
 */
package com.galvovex.fangcheng.socialHub;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.eltetor.ListDataView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.socialHub.adapter.SocialNoticeListAdapter;
import com.galvovex.fangcheng.socialHub.bean.SocialDetailBean;
import com.galvovex.fangcheng.socialHub.presenter.NoticeListPresenter;
import com.galvovex.fangcheng.widget.FooterView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * Notice list for one article. The first page comes from presenter.resetList on start and on
 * pull-to-refresh. Later pages come from loadMore, keyed by the last notice id and the current
 * item count. The presenter reports back through getNewData and getNextData.
 */
public class SocialNoticeListFragment extends HomeTabFragment implements ListDataView, XRecyclerView.LoadingListener {

    /**
     * The Butterknife binding class fills in these view fields and sets them back to null on
     * unbind, which is why later code checks some of them for null.
     */
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.view_error_iv)
    ImageView errorIv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    private SocialNoticeListAdapter adapter;
    /**
     * This list instance is handed to the adapter, so it is cleared and filled in place and never
     * reassigned.
     */
    private ArrayList<SocialDetailBean.infoBean> dataList = new ArrayList<>();
    private boolean isLoadingMore;
    private String articleId;
    private String type;
    private String originUid;
    private String pageType;
    /**
     * Holds the noticeID of the last loaded item and, together with dataCount, is the paging
     * cursor for onLoadMore; both stay 0 until the first non-empty page arrives.
     */
    private int lastNoticeId;
    private int dataCount;
    private NoticeListPresenter presenter;


    @Override
    protected void initArguments(Bundle bundle) {
        // With no bundle, or with a missing key, the fields stay null, except pageType, which
        // falls back to an empty string.
        if (bundle != null) {
            articleId = bundle.getString("aid");
            type = bundle.getString("type");
            originUid = bundle.getString("originUid");
            pageType=bundle.getString("page_type","");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.more_social_list_fragment_layout;
    }

    @Override
    protected void initView() {
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The footer, the loading indicator and the list all take the same theme colour and
        // dark-mode flag.
        FooterView footerViewCommon = new FooterView(context);
        footerViewCommon.applyTheme(dialogThemeColor, application.isDarkMode);
        loadingView.setIndicatorColor(dialogThemeColor);
        recyclerView.setThemeColor(dialogThemeColor, application.isDarkMode);
        recyclerView.setFootView(footerViewCommon);
        loadingView.setVisibility(View.VISIBLE);
        // The presenter must exist before the adapter, which receives it; resetList comes last so
        // its callback finds the adapter already attached.
        presenter = new NoticeListPresenter(context, articleId, type,this);
        adapter = new SocialNoticeListAdapter(this,pageType,articleId,type, dataList, dialogThemeColor, context,presenter);
        recyclerView.setAdapter(adapter);
        presenter.resetList();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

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
    public void getNewData(ArrayList<SocialDetailBean.infoBean> beanArrayList, String tips) {
        // A null result, or a fragment that is being removed or is detached, only shows the error
        // text and returns before the refresh indicator or the list is touched.
        if (beanArrayList == null||isRemoving()||isDetached()) {
            showError(tips);
            return;
        }
        recyclerView.refreshComplete();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // For example, 10 notices whose last noticeID is "57" replace the list and give
        // lastNoticeId 57 and dataCount 10.
        if (beanArrayList.size() > 0) {
            isLoadingMore = false;
            dataList.clear();
            dataList.addAll(beanArrayList);
            lastNoticeId = Integer.valueOf(beanArrayList.get(beanArrayList.size() - 1).noticeID);
            dataCount = dataList.size();
            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }
            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new SocialNoticeListAdapter(this,pageType,articleId,type,dataList, dialogThemeColor, context,presenter);
            }
        } else {
            // An empty first page switches to the error view and empties the shared list.
            showError(tips);
            if (recyclerView.getVisibility() != View.GONE) {
                recyclerView.setVisibility(View.GONE);
            }
            dataList.clear();
        }
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showException(String message) {
    }

    @Override
    public void showCloseApp() {
    }

    @Override
    public void getNextData(ArrayList<SocialDetailBean.infoBean> beanArrayList, String tips) {
        // Unlike getNewData, a null or late result is dropped here without showing any error.
        if (beanArrayList == null||isRemoving()||isDetached()) {
            return;
        }
        recyclerView.loadMoreComplete();
        if (beanArrayList.size() > 0) {
            isLoadingMore = false;
            // New items are appended, so with 10 items already shown a page of 10 gives dataCount
            // 20, and lastNoticeId comes from the new last item.
            dataList.addAll(beanArrayList);
            lastNoticeId = Integer.valueOf(beanArrayList.get(beanArrayList.size() - 1).noticeID);
            dataCount = dataList.size();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new SocialNoticeListAdapter(this,pageType,articleId,type,dataList, dialogThemeColor, context,presenter);
                recyclerView.setAdapter(adapter);
            }
        }
        recyclerView.loadMoreComplete();
        // Reached after every load-more result; only an empty page marks the end of the list.
        recyclerView.setNoMore(beanArrayList.size() == 0);
    }

    @Override
    public void onLoadMore() {
        // Sends the cursor recorded by the last successful page; a refresh resets it through
        // getNewData.
        if (presenter != null) {
            presenter.loadMore(lastNoticeId,dataCount);
        }
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            presenter.resetList();
        }
    }

    @Override
    public void showError(String message) {
        // layoutError is null after unbind, so this check skips the update when the views are
        // gone.
        if (layoutError != null) {
            layoutError.setVisibility(View.VISIBLE);
            view_error_tv.setText(message);
        }
    }

}
