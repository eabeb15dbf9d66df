/*
 * Shows the user's topic comment or like list as a paged XRecyclerView, with `pageType` (read from
 * the fragment arguments) choosing what is listed and how paging keys are taken. `initView` builds
 * the list and adapter, shows the spinner and asks `MyTopicCommentPresenter` for the first page.
 * The presenter answers through the `TopicLikeListView` callbacks: `showRefreshedList` replaces
 * the data, `showMoreList` appends to it, and `showError` shows the empty-state panel.
 * `commentList` is the shared state; `onLoadMore` reads its last item to build the next request,
 * so it must mirror what the adapter shows.
 */
package com.galvovex.fangcheng.topicPlus.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.eltetor.MyTopicCommentPresenter;
import cn.eltetor.TopicLikeListView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.topicPlus.adapter.MyTopicCommentAndLikeListAdapter;
import com.galvovex.fangcheng.topicPlus.bean.MyTopicCommentBean;
import com.galvovex.fangcheng.widget.FooterView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * 评论
 */
public class MyTopicLikeListFragment extends HomeTabFragment implements
        XRecyclerView.LoadingListener, TopicLikeListView {

    /**
     * Defaults to 0 when no argument is given; 0 also shows the top header, and 1 switches paging
     * to praise ids.
     */
    private int pageType;
    /**
     * Latest data returned by the presenter; it is replaced on refresh and appended on load-more,
     * and its last element is the paging cursor.
     */
    private ArrayList<MyTopicCommentBean> commentList = new ArrayList<>();

    private MyTopicCommentAndLikeListAdapter adapter;
    private MyTopicCommentPresenter presenter;


    @BindView(R.id.img_bj)
    ImageView img_bj;

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;


    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView loadingView;

    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;


    @BindView(R.id.top_layout)
    LinearLayout top_layout;

    @Override
    protected void loadData() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.my_topic_like_list_layout;
    }

    /**
     * `getInt` yields 0 for a missing key, and a null bundle leaves the field at 0, so either case
     * falls back to page type 0.
     */
    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            pageType = bundle.getInt("page_type");
        }
    }

    /**
     * Order matters: the footer, theme and adapter are set before the first request, and
     * `showLoading` runs before `loadFirstPage` so the spinner is visible until a result callback
     * hides it.
     */
    @Override
    protected void initView() {
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(22);
        recyclerview.setLayoutManager(new LinearLayoutManager(context));
        recyclerview.setNestedScrollingEnabled(true);
        recyclerview.setLoadingListener(this);

        recyclerview.setItemViewCacheSize(20);
        recyclerview.setDrawingCacheEnabled(true);
        recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        FooterView loadMoreFooter = new FooterView(context);
        loadMoreFooter.applyTheme(dialogThemeColor, application.isDarkMode);
        loadingView.setIndicatorColor(dialogThemeColor);
        recyclerview.setThemeColor(dialogThemeColor, application.isDarkMode);
        recyclerview.setFootView(loadMoreFooter);

        if (pageType == 0) {
            top_layout.setVisibility(View.VISIBLE);
            img_bj.setBackgroundColor(dialogThemeColor);
        }

        adapter = new MyTopicCommentAndLikeListAdapter(pageType, commentList, dialogThemeColor, context);
        recyclerview.setAdapter(adapter);
        showLoading();
        presenter = new MyTopicCommentPresenter(context, pageType, this);
        presenter.loadFirstPage();


    }

    /**
     * Result of the first page, from both the initial load and pull-to-refresh; the string
     * argument is not used.
     */
    @Override
    public void showRefreshedList(ArrayList<MyTopicCommentBean> list, String s) {
        // Assigned before the view check, so the paging cursor follows the newest data even after
        // the views are unbound; a null list makes `commentList` null, which `onLoadMore` guards
        // against.
        commentList = list;
        // Views are null after unbinding, so a late presenter callback would otherwise crash here.
        if (loadingView == null || recyclerview == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        // An empty or null page does not clear the adapter; it shows the empty-state panel
        // instead.
        if (list != null && list.size() > 0) {
            if (adapter != null) {
                adapter.setData(commentList);
            }
        } else {
            showError("");
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showMoreList(ArrayList<MyTopicCommentBean> list, String s) {
        // Completed before the size check, so the footer stops spinning even when no further rows
        // arrive.
        recyclerview.loadMoreComplete();
        if (list != null && list.size() > 0) {
            commentList.addAll(list);
            if (adapter != null) {
                adapter.addData(list);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // page type 1 pages by praise id, otherwise by comment id
        if (commentList == null || commentList.isEmpty()) {
            recyclerview.loadMoreComplete();
            return;
        }
        // Cursor example: if the last item has commentID 57, page type 0 calls `loadMore(57, 20)`;
        // with page type 1 its praiseID is sent instead.
        int lastId = commentList.get(commentList.size() - 1).commentID;
        if (pageType == 1) {
            lastId = commentList.get(commentList.size() - 1).praiseID;
        }
        presenter.loadMore(lastId, 20);
    }

    /**
     * The response arrives in `showRefreshedList`, which ends the pull-to-refresh animation.
     */
    @Override
    public void onRefresh() {
        presenter.loadFirstPage();
    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void showException(String s) {

    }

    /**
     * The message argument is ignored; the panel always reads "暂无话题内容" (no topic content yet). It
     * also ends both refresh and load-more animations so neither keeps spinning.
     */
    @Override
    public void showError(String s) {
        // Skips UI work when the fragment is not attached, because a callback can arrive after it
        // leaves the screen.
        if (isDetached() || isRemoving() || !isAdded()) {
            return;
        }
        if (loadingView == null || layout_error == null || view_error_tv == null) {
            return;
        }
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        loadingView.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        view_error_tv.setText("暂无" + "话题内容");
    }

    /**
     * Unlike `showError`, this does not null-check the views, so it must only run while the views
     * are bound.
     */
    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    protected void onUserInvisible() {
        
    }

    @Override
    protected void onUserVisible() {

    }
}
