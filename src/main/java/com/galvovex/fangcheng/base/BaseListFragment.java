/*
 * Base for list tabs that show a ListViewOfNews with pull-to-refresh, load-more and a status
 * footer. setupListView stores the list and a ListOperationListener, builds the three footer views
 * and registers this class for refresh and bottom events only when the subclass enables them.
 * Those events set isRefreshing and isLoadingMore and are then passed on to the listener. The
 * footer methods add a footer only while the list's footer count is not 1, so a second footer is
 * not stacked on one already shown, and they tint the footers from the theme's gray flag. It also
 * wraps statistics, read-state and reading-score calls keyed by news id.
 */
package com.galvovex.fangcheng.base;

import android.view.Gravity;

import cn.eltetor.AppLogger;
import cn.eltetor.LoginState;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.common.ReadStatusHelper;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.FooterErrorDataView;
import com.galvovex.fangcheng.widget.FooterNoDataView;
import com.galvovex.fangcheng.widget.FooterView;
import com.galvovex.fangcheng.widget.ListViewOfNews;

public abstract class BaseListFragment extends HomeTabFragment implements ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener
//下拉刷新监听、上拉加载监听
{
    /**
     * Set by setupListView; the footer methods that check it do nothing while it is null.
     */
    public ListViewOfNews listView;
    public FooterView footerView = null;//点击更多或者加载中footer
    public FooterNoDataView footerNoDataView = null;
    /**
     * onRefresh and onGetBottom always set this and isLoadingMore to opposite values.
     */
    public boolean isRefreshing = false;
    /**
     * Set true by initView and cleared by the first refresh or bottom event, so it tells whether
     * the list is still on its initial load.
     */
    public boolean isInitialized = false;
    public boolean isLoadingMore = false;
    public boolean isFooterAdded = false;
    public FooterErrorDataView footerErrorView = null;//加载出错footer
    /**
     * Receives the forwarded refresh and bottom events; it must be non-null once those listeners
     * are registered.
     */
    public ListOperationListener listener;
    /**
     * onMyGetBootom is called when the list reaches its bottom, and onMyRefresh on pull-down.
     */
    public interface ListOperationListener {
        void onMyGetBootom();

        void onMyRefresh();
    }

    /**
     * Read only in setupListView; returning false means onGetBottom is never registered.
     */
    protected abstract boolean isGetBottomEnabled();

    protected abstract boolean isRefreshEnabled();

    public void setupListView(ListViewOfNews newsListview, ListOperationListener listener) {
        this.listView = newsListview;
        this.listener = listener;

        // initFooterViews builds views from context, so setupListView needs an attached fragment,
        // and the footer methods need this call to have run first.
        initFooterViews();
        if (isRefreshEnabled()) {
            listView.setOnRefreshListener(this);
        }
        if (isGetBottomEnabled()) {
            listView.setOnGetBottomListener(this);
        }
    }

    @Override
    protected void initView() {
        isInitialized = true;
    }

    @Override
    public void onGetBottom() {
        // The flags are set before the listener runs, so its code already sees the load-more
        // state.
        this.isRefreshing = false;
        this.isLoadingMore = true;
        listener.onMyGetBootom();
        if (isInitialized)
            isInitialized = false;
    }

    @Override
    public void onRefresh() {
        this.isRefreshing = true;
        this.isLoadingMore = false;
        listener.onMyRefresh();
        if (isInitialized)
            isInitialized = false;
    }

    /**
     * @提示语, hasMore 是否有更多，1 没有更多数据了，2 出错点击重试，3 有更多数据,点击更多
     */
    public void updateListFooter(int hasMore, String errorHint, int paddingTop) {

        // Any code other than 1, 2 or 3 removes all three footers; for example updateListFooter(0,
        // null, 0) clears the bottom of the list.
        if (listView != null) {
            if (hasMore == 1) {
                // Added with isSelectable false, so the no-data footer is not a clickable list
                // item.
                if (listView.getFooterViewsCount() != 1) {
                    if (themeData.themeGray == 1) {
                        footerNoDataView.setGrayView(true);
                    } else {
                        footerNoDataView.setGrayView(false);
                    }
                    listView.addFooterView(footerNoDataView, null, false);
                }
            } else if (hasMore == 2) {
                AppLogger.d("zzz", "addErrorDataFootViewForListView:" + errorHint);
                if (listView.getFooterViewsCount() != 1) {
                    footerErrorView.setTextView(errorHint);
                    // paddingTop moves the error text down; for example 40 shifts it 40 px from
                    // the footer's top.
                    footerErrorView.setPadding(0, paddingTop, 0, 0);
                    if (themeData.themeGray == 1) {
                        footerErrorView.setImageGray(true);
                    } else {
                        footerErrorView.setImageGray(false);
                    }
                    listView.addFooterView(footerErrorView, null, false);
                }
            } else if (hasMore == 3) {
                if (listView.getFooterViewsCount() != 1) {
                    footerView.applyTheme(dialogThemeColor, application.isDarkMode);
                    // Unlike the no-data and error footers, this footer is added selectable, so a
                    // tap on it reaches the list's item click handling.
                    listView.addFooterView(footerView);
                }
            } else {
                if (footerView != null)
                    listView.removeFooterView(footerView);
                if (footerNoDataView != null)
                    listView.removeFooterView(footerNoDataView);
                if (footerErrorView != null)
                    listView.removeFooterView(footerErrorView);
            }
        }


    }

    //设置列表“点击加载更多”footer
    public void setLoadMoreFooter(ListViewOfNews myListViewortexMoth, boolean isShow) {
        if (isShow) {
            // The text is set on every call, even when the footer is already attached, so an
            // attached loading footer switches to the "more" text.
            footerView.setTextView(context.getString(R.string.newslist_more_text));
            // Works on the list passed in rather than listView, but still uses the footerView
            // built by initFooterViews.
            if (myListViewortexMoth.getFooterViewsCount() != 1) {
                footerView.applyTheme(dialogThemeColor, application.isDarkMode);
                myListViewortexMoth.addFooterView(footerView);
            }

        } else {
            myListViewortexMoth.removeFooterView(footerView);
        }
    }

    //如果是加载更多，isshown为true
    public void setLoadingFooter(boolean isShown) {
        // Does nothing unless the fragment is added and is neither detached nor being removed.
        if (listView != null && !isDetached() && isAdded() && !isRemoving()) {
            if (isShown) {
                footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
                if (listView.getFooterViewsCount() != 1) {
                    footerView.applyTheme(dialogThemeColor, application.isDarkMode);
                    listView.addFooterView(footerView);
                }
            } else {
                listView.removeFooterView(footerView);
            }
        }
    }


    /**
     * 设置无更多数据的footer
     */
    public void setNoDataFooter(boolean haveNoData, int themeColor) {
        if (listView != null) {
            if (haveNoData) {
                if (listView.getFooterViewsCount() != 1) {
                    // themeColor becomes the footer's background only when the footer is newly
                    // added.
                    footerNoDataView.setBackgroundColor(themeColor);
                    if (themeData.themeGray == 1) {
                        footerNoDataView.setGrayView(true);
                    } else {
                        footerNoDataView.setGrayView(false);
                    }
                    listView.addFooterView(footerNoDataView, null, false);
                }
            } else {
                listView.removeFooterView(footerNoDataView);
            }
        }
    }

    public void saveColumnInfo(String columnFullName, String columnID) {
        //获取当前进入的栏目信息
        StatisticsManager.getInstance().trackCollectStub(columnFullName, columnID);
    }

    public void saveArticleInfo(String columnFullName, String columnID, String fileID, boolean end, String title, int sourceType) {
        //添加文章访问
        StatisticsManager.getInstance().trackArticleView(columnID, columnFullName, fileID, end, title, sourceType);
    }

    /**
     * 文章类新闻阅读统计
     * 用户登录且未读过时，提交一次积分事件。
     */
    public void reportFileRead(int fileNewsId) {
        // Score event "5" is committed with the news id as a string, and only for a logged-in user
        // with an account who has not read the item yet.
        if (LoginState.isLogin && !ReadStatusHelper.isNewsRead(context, fileNewsId) && loadAccount() != null) {
            UserInfoManager.getInstance().commitScoreEvent("5", fileNewsId + "");
        }
    }

    public void initFooterViews() {
        //————————————————更多加载中状态的footer———————————
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
        //"已经没有更多了" 都先创建一个对象
        //————————————————无更多数据状态的手动按钮———————————
        footerNoDataView = new FooterNoDataView(context);
        footerNoDataView.setGravity(Gravity.CENTER);
        //出错时的状态
        footerErrorView = new FooterErrorDataView(context);
        footerErrorView.setGravity(Gravity.CENTER);
        // 显示无更多数据和加载失败点击重试的样式
        if (themeData.themeGray == 1) {
            footerNoDataView.setGrayView(true);
            footerErrorView.setImageGray(true);
        } else if (themeData.themeGray == 0 && !StringUtils.isEmpty(themeData.themeColor)){
            footerNoDataView.setGrayView(false);
            footerErrorView.setImageGray(false);
        } else {
            footerNoDataView.setGrayView(false);
            footerErrorView.setImageGray(false);
        }
        footerView.applyTheme(dialogThemeColor, application.isDarkMode);
    }

    public void markRead(int newsID) {
        // The read check takes the id as a string, while marking and the follow-up check take the
        // int; the follow-up result is only logged.
        if (!ReadStatusHelper.isNewsReadById(context, newsID+"")) {
            ReadStatusHelper.markNewsRead(context, newsID);
            boolean isRead = ReadStatusHelper.isNewsRead(context, newsID);
            AppLogger.e(className, className + "--isRead--" + isRead);
        }
    }
}
