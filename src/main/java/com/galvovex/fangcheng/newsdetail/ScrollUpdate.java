/*
 * Decides, after the special list scrolls, whether to show the pinned topTabLayout. run reads the
 * first child's top and the first visible position from the activity held by the listener. It
 * compares them with the in-list tabLayout's bottom minus 40dp, then hides or shows topTabLayout
 * with its parent and sets its background for dark or light mode. Last it requests redraws and
 * records the child top on the activity and the visible item on the listener.
 */
package com.galvovex.fangcheng.newsdetail;

import android.view.View;

import com.galvovex.fangcheng.R;

class ScrollUpdate implements Runnable {

        final SpecialScrollListener listener;
        final int firstVisibleItem;

        ScrollUpdate(final SpecialScrollListener listener, final int firstVisibleItem) {
            this.listener = listener;
            this.firstVisibleItem = firstVisibleItem;
        }

        @Override
        public void run() {
            View c = listener.activity.lvSpecial.getChildAt(0);
            // An empty list has no first child; nothing is updated then, not even
            // lastFirstVisibleItem.
            if (c == null) {
                return;
            }

            int remainderOrigin = listener.activity.tabLayout.getBottom();

            int offset = 1;

            int firstVisiblePosition = listener.activity.lvSpecial.getFirstVisiblePosition();

            int top = c.getTop();
            c.getHeight();

            // tab栏底部减去40dp
            remainderOrigin = remainderOrigin - (int) (40 * listener.activity.getApplication().getResources().getDisplayMetrics().density + 0.5f);
            // With density 3 the 40dp step is (int)(120.5) = 120, so a tab bottom of 600 gives a
            // threshold of 480. A null list, or one holding exactly one visible tab, skips both
            // branches and leaves the bar as it was. Position 0 with a top of -500 matches neither
            // inner case, so nothing changes, while position 1 with a top of -500 shows the bar.
            if (listener.activity.visibleTabList != null && listener.activity.visibleTabList.size() != 1) {
                if (Math.abs(top) < remainderOrigin && firstVisiblePosition <= offset) {
                    listener.activity.topTabLayout.setVisibility(View.GONE);
                    listener.activity.top_tabLayoutParent.setVisibility(View.GONE);
                    listener.activity.lvSpecial.scrollBy(0, 0);
                    // Resets the activity's isFirst flag each time the bar is hidden.
                    listener.activity.isFirst = 0;
                    listener.activity.topTabLayout.setBackgroundColor(listener.activity.getResources().getColor(listener.activity.readApp.isDarkMode?R.color.item_bg_color_dark:R.color.transparent));
                } else {
                    if (firstVisiblePosition >= offset) {
                        listener.activity.topTabLayout.setBackgroundColor(listener.activity.getResources().getColor(listener.activity.readApp.isDarkMode?R.color.card_bg_color_dark:R.color.white));
                        listener.activity.topTabLayout.setVisibility(View.VISIBLE);
                        listener.activity.top_tabLayoutParent.setVisibility(View.VISIBLE);
                    }
                }
            }

            listener.activity.topTabLayout.postInvalidate();
            listener.activity.lvSpecial.postInvalidate();


            listener.activity.unusedIndexAlt = top;
            // Stores the item index the update was created with, not the position read from the
            // list above.
            listener.lastFirstVisibleItem = firstVisibleItem;
        }


    }
