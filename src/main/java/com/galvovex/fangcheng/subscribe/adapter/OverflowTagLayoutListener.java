/*
 * Runs once, after layout, for a normal news row, when measured widths are known. It compares the
 * row's publish-time and read-count views against their blank counterparts. When a blank is wider,
 * it hides the text view. Each outcome is stored as a "true" or "false" string in the row's data
 * map, under an overflow tag key.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.galvovex.fangcheng.subscribe.holder.ViewHolderNomalClass;

import java.util.HashMap;

class OverflowTagLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ViewHolderNomalClass.ViewHolderNomal holder;
    final int position;
    final int finalPosition3;
    final SubAdapter subAdapter;

    OverflowTagLayoutListener(final SubAdapter adapter, final ViewHolderNomalClass.ViewHolderNomal viewHolderNomal, final int finalPosition, final int itemPosition) {
        subAdapter = adapter;
        holder = viewHolderNomal;
        position = finalPosition;
        finalPosition3 = itemPosition;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so later layout passes do not repeat the measurement
        // or toggle visibility again.
        holder.sub_title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Skips all work when position is no longer inside dataList. The flags themselves are
        // written to the entry at finalPosition3.
        if (position < subAdapter.dataList.size()) {
            int measuredWidth;
            if (subAdapter.showPublishTime) {
                measuredWidth = holder.tvNewsItemPublishTime.getMeasuredWidth();
                // For example, with a blank measured at 120 and a publish time at 80, 120 > 80
                // hides the time and stores "true"; equal widths store "false".
                if (holder.news_item_publish_time_blank.getMeasuredWidth() > measuredWidth) {
                    holder.tvNewsItemPublishTime.setVisibility(View.GONE);
                    ((HashMap) subAdapter.dataList.get(finalPosition3)).put("overflow_tag_publish_time", "true");
                } else {
                    ((HashMap) subAdapter.dataList.get(finalPosition3)).put("overflow_tag_publish_time", "false");
                }
            } else {
                ((HashMap) subAdapter.dataList.get(finalPosition3)).put("overflow_tag_publish_time", "false");
            }

            // Read count follows the same rule independently. When the count is turned off, the
            // flag is always "false".
            if (subAdapter.showReadCount) {
                measuredWidth = holder.tvReadCount.getMeasuredWidth();
                if (holder.read_count_blank.getMeasuredWidth() > measuredWidth) {
                    holder.tvReadCount.setVisibility(View.GONE);
                    ((HashMap) subAdapter.dataList.get(finalPosition3)).put("overflow_tag_read_count", "true");
                } else {
                    ((HashMap) subAdapter.dataList.get(finalPosition3)).put("overflow_tag_read_count", "false");
                }
            } else {
                ((HashMap) subAdapter.dataList.get(finalPosition3)).put("overflow_tag_read_count", "false");
            }
        }

    }
}
