/*
 * Decides, after a scroll, whether the pinned copy of the tab bar should cover the top of the
 * list. It uses the list's first visible row and the bottom edge of the in-list tab bar to decide.
 * It reads and writes NewsColumnActivity fields and stores the scroll position back into the
 * ScrollListener that created it.
 */
package com.galvovex.fangcheng.newsdetail;

import android.view.View;

import com.galvovex.fangcheng.R;

/**
 * Shows or hides the pinned top tab bar depending on how far the list has scrolled.
 */
class TabSyncRunnable  implements Runnable{

    final ScrollListener scrollListener;
    final int firstVisibleItem;
    TabSyncRunnable(final ScrollListener scrollListener, final int firstVisibleItem){
        this.scrollListener= scrollListener;
        this.firstVisibleItem=firstVisibleItem;
    }

    @Override
    public void run() {
        int top = 0;
        View firstVisibleView = scrollListener.newsColumnActivity.lvSpecial.getChildAt(0);

        if (firstVisibleView == null) {
            return;
        }
        int tabTop = scrollListener.newsColumnActivity.tabLayout.getBottom();
        // View子类的API。ListView.getFirstVisiblePosition() ：获取第一个可见ListItem的位置
        int position = scrollListener.newsColumnActivity.lvSpecial.getFirstVisiblePosition();
        top = firstVisibleView.getTop();
        int height = firstVisibleView.getHeight();
        float d = scrollListener.newsColumnActivity.getApplication().getResources().getDisplayMetrics().density;
        // Converts 40dp to pixels with rounding. At density 3, (int)(120 + 0.5) = 120, so a tab
        // bar ending at y 600 gives a threshold of 480.
        int dp40 = (int) (40 * d + 0.5f);
        tabTop = tabTop - dp40;


        // Neither branch runs when only one tab is visible. Position 1 meets both conditions, and
        // the hide branch wins while the first row's top offset is still under the threshold.
        if (scrollListener.newsColumnActivity.visibleTabs != null && scrollListener.newsColumnActivity.visibleTabs.size() != 1 && Math.abs(top) < tabTop && position <= 1) {

            scrollListener.newsColumnActivity.topTabLayout.setVisibility(View.GONE);
            scrollListener.newsColumnActivity.top_tabLayoutParent.setVisibility(View.GONE);

            scrollListener.newsColumnActivity.lvSpecial.scrollBy(0, 0);
            scrollListener.newsColumnActivity.isFirst = 0;
            scrollListener.newsColumnActivity.topTabLayout.setBackgroundColor(scrollListener.newsColumnActivity.getResources().getColor(scrollListener.newsColumnActivity.readApp.isDarkMode ? R.color.item_bg_color_dark : R.color.transparent));
        } else if (scrollListener.newsColumnActivity.visibleTabs != null && scrollListener.newsColumnActivity.visibleTabs.size() != 1 && position >= 1) {
            // When shown, the background switches from transparent to opaque white, so list rows
            // do not show through the pinned bar.
            scrollListener.newsColumnActivity.topTabLayout.setBackgroundColor(scrollListener.newsColumnActivity.getResources().getColor(scrollListener.newsColumnActivity.readApp.isDarkMode ? R.color.item_bg_color_dark : R.color.white));

            scrollListener.newsColumnActivity.topTabLayout.setVisibility(View.VISIBLE);
            scrollListener.newsColumnActivity.top_tabLayoutParent.setVisibility(View.VISIBLE);

        }
        scrollListener.newsColumnActivity.topTabLayout.postInvalidate();
        scrollListener.newsColumnActivity.lvSpecial.postInvalidate();

        scrollListener.newsColumnActivity.unusedCounter = top;
        scrollListener.firstVisibleItem = firstVisibleItem;

    }
}
