/*
 * Adds pull-to-refresh, load-more and footer handling to a news list screen. setListView must be
 * called first: it stores the list and the subclass's ListOperation, creates both footer views,
 * and registers this activity as the refresh and bottom listener when the subclass enables each
 * one. The list callbacks set the isRefresh and isGetBootom flags before forwarding to
 * ListOperation, so the subclass can tell which kind of load was asked for. The footer methods
 * then show the loading indicator, the no-data view or the pay-list bottom view.
 */
package com.galvovex.fangcheng.base;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.FooterNoDataView;
import com.galvovex.fangcheng.widget.FooterView;
import com.galvovex.fangcheng.widget.ListViewOfNews;

abstract public class NewsListBaseActivity extends BaseActivity implements ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener {
    public ListViewOfNews listViewOfNews;
    /**
     * 加载更多指示器视图
     */
    public FooterView footerView = null; // foot更多
    public FooterNoDataView footerNoDataView = null; // foot没有数据
    /**
     * onRefresh and onGetBottom set isRefresh and isGetBootom as a pair, one true and the other
     * false. isFirst is set by initData and cleared by the first of these calls.
     */
    public boolean isRefresh = false;
    public boolean isFirst = false;
    public boolean isGetBootom = false;
    public boolean isHashMore = false;
    /**
     * This is set in setListView, and onRefresh and onGetBottom call it without a null check.
     */
    private ListOperation listOperation;
    private View payBottomView;

    /**
     * 添加或更新ListView的加载更多指示器
     *
     * @param flag true:添加 false：移除
     */
    public void addFootViewForListView(boolean flag) {

        // --加载更多的指示器
        if (flag) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));

            if (listViewOfNews.getFooterViewsCount() == 1)
                return;
            listViewOfNews.addFooterView(footerView);

        } else {
            listViewOfNews.removeFooterView(footerView);
        }
    }

    /**
     * 在ListView添加或更新底部指示器
     */
    public void addFootViewForPayListView(boolean flag) {
        // The bottom view is inflated once and reused, with a rounded background in dialogColor
        // (radius 30 px, 1 px stroke).
        if (payBottomView == null) payBottomView = LayoutInflater.from(this).inflate(R.layout.item_my_pay_comment_bottom, null);
        View bottonView = payBottomView;
        View bool_view = bottonView.findViewById(R.id.pay_comment_bottom_bool);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(dialogColor);
        gd.setCornerRadius(30);
        gd.setStroke(1, dialogColor);
        bool_view.setBackgroundDrawable(gd);
        if (flag) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));

            listViewOfNews.removeFooterView(bottonView);
            if (listViewOfNews.getFooterViewsCount() == 1) {
            } else {
                listViewOfNews.addFooterView(footerView);
            }
        } else {
            listViewOfNews.removeFooterView(footerView);
            if (listViewOfNews.getFooterViewsCount() == 1) {
            } else {
                listViewOfNews.addFooterView(bottonView);
            }
        }
    }

    /**
     * 在ListView添加或移除无数据的底部视图
     */

    public void addFootViewForSubListView(boolean flag, int color) {
        // Does nothing before setListView has set the list. The no-data footer is added as not
        // selectable, with the given background color, and only when the list does not already
        // hold exactly one footer.
        if (listViewOfNews != null) {
            if (flag) {
                if (listViewOfNews.getFooterViewsCount() == 1) {
                } else {
                    footerNoDataView.setBackgroundColor(color);

                    listViewOfNews.addFooterView(footerNoDataView, null, false);
                }
            } else {
                listViewOfNews.removeFooterView(footerNoDataView);
            }
        }
    }

    public FooterView getFooterView() {
        return footerView;
    }

    @Override
    protected void initData() {

        isFirst = true;

    }

    /**
     * Each call creates new footer objects, and the add and remove methods then work only on these
     * newest ones.
     */
    public void initFooterView() {
        footerView = new FooterView(context);
        footerView
                .setTextView(context.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);

        footerNoDataView = new FooterNoDataView(context);
        footerNoDataView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);

        // Only themeGray 1 gives the gray no-data view. Both other branches turn it off.
        if (themeData.themeGray == 1) {
            footerNoDataView.setGrayView(true);
        } else if (themeData.themeGray == 0
                && !StringUtils.isEmpty(themeData.themeColor)) {
            footerNoDataView.setGrayView(false);
        } else {
            footerNoDataView.setGrayView(false);
        }
        footerView.applyTheme(dialogColor,readApp.isDarkMode);
    }

    @Override
    public void onGetBottom() {
        if (isFirst) {
            isFirst = false;
        }
        isRefresh = false;
        isGetBootom = true;
        listOperation.onMyGetBootom();
    }

    @Override
    public void onRefresh() {
        if (isFirst) {
            isFirst = false;
        }
        isRefresh = true;
        isGetBootom = false;

        listOperation.onMyRefresh();

    }

    public void setListView(ListViewOfNews listViewOfNews,
                            ListOperation listViewOperationInterface) {
        this.listViewOfNews = listViewOfNews;
        listViewOfNews.setCacheColorHint(context.getResources().getColor(
                R.color.transparent));
        listViewOfNews.setFadingEdgeLength(0);
        listOperation = listViewOperationInterface;
        initFooterView();
        // Listeners are registered only when the subclass enables them, so a disabled gesture
        // never reaches onRefresh or onGetBottom.
        if (this.isRefreshEnabled()) {
            this.listViewOfNews.setOnRefreshListener(this);
        }
        if (this.isGetBottomEnabled()) {
            this.listViewOfNews.setOnGetBottomListener(this);
        }
    }

    protected abstract boolean isGetBottomEnabled();

    protected abstract boolean isRefreshEnabled();

    public interface ListOperation {
        void onMyRefresh();

        void onMyGetBootom();
    }
}
