package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.galvovex.fangcheng.subscribe.holder.ViewHolderNomalClass;

class ItemOverflowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SubAdapter adapter;
    final ViewHolderNomalClass.ViewHolderNomal holder;
    final int position;
    final String articleType;
    final int dataIndex;

    ItemOverflowLayoutListener(final SubAdapter adapter1, final ViewHolderNomalClass.ViewHolderNomal viewHolderNomal,
                               final int position1, final String itemType, final int index) {
        this.adapter = adapter1;
        this.holder = viewHolderNomal;
        this.position = position1;
        this.articleType = itemType;
        this.dataIndex = index;
    }

    @Override
    public void onGlobalLayout() {
        // The listener removes itself first, so it reacts to a single layout pass; it is removed
        // from read_count_blank's observer, so that is the observer it has to be registered on.
        this.holder.read_count_blank.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The bound position is what gets checked against the list size, but the map written below
        // is the one at dataIndex.
        if (position < adapter.dataList.size()) {
            if ("20".equals(articleType)) {
                int activites_locat = holder.activites_right_tag.getLeft();
                int read_count_locat = holder.tvReadCount.getLeft();
                int read_count_width = holder.tvReadCount.getMeasuredWidth();
                int time_locat = holder.tvNewsItemPublishTime.getLeft();
                int time_width = holder.tvNewsItemPublishTime.getMeasuredWidth();
                // Example: a read count at left 100 with width 60 ends at 160; an activity tag
                // starting at 150 means overlap, so both read count and publish time are hidden.
                // If only the publish time reaches the tag, just the read count goes.
                if ((read_count_locat + read_count_width) >= activites_locat) {
                    holder.tvReadCount.setVisibility(View.GONE);
                    adapter.dataList.get(dataIndex).put("overflow_tag_read_count", "true");
                    holder.tvNewsItemPublishTime.setVisibility(View.GONE);
                    adapter.dataList.get(dataIndex).put("overflow_tag_publish_time", "true");
                } else {
                    if ((time_locat + time_width) >= activites_locat) {
                        holder.tvReadCount.setVisibility(View.GONE);
                        adapter.dataList.get(dataIndex).put("overflow_tag_read_count", "true");
                    }
                }
            } else if ("6".equals(articleType)) {
                // Edge positions are read once here, before any visibility change; hiding a view
                // does not move the others until the next layout, so every later check reuses
                // these numbers.
                int tvNewsItemLivingTimeLocatValue_S = holder.tvNewsItemLivingTime.getLeft();
                int tv_new_type_locat = holder.tvNewsItemType.getLeft();
                int tvNewsItemTagRight = holder.tvNewsItemTag.getRight();
                int tvReadCountLeft = holder.tvReadCount.getLeft() ;
                int tvNewsItemPublishTimeLeft = holder.tvNewsItemPublishTime.getLeft();
                int tvNewsItemCopyrightRight = holder.tvNewsItemCopyright.getRight();
                int sub_titleRight = holder.sub_title.getRight();
                // The limit is the living time's left edge when it is positive, else the type
                // label's left edge. Example: living time at 0 and type at 500 give a limit of
                // 500, so a publish time starting at 520 hides the read count. A publish time left
                // edge of 0 skips this check and only sets the publish-time flag.
                if (tvNewsItemPublishTimeLeft > 0) {
                    // 是否显示，阅读计数
                    if (tvNewsItemPublishTimeLeft < (tvNewsItemLivingTimeLocatValue_S > 0 ? tvNewsItemLivingTimeLocatValue_S : tv_new_type_locat)) {
                        adapter.dataList.get(dataIndex).put("overflow_tag_read_count", "false");
                    } else {
                        holder.tvReadCount.setVisibility(View.GONE);
                        adapter.dataList.get(dataIndex).put("overflow_tag_read_count", "true");
                    }
                } else {
                    adapter.dataList.get(dataIndex).put("overflow_tag_publish_time", "true");
                }
                if (tvReadCountLeft < (tvNewsItemLivingTimeLocatValue_S > 0 ? tvNewsItemLivingTimeLocatValue_S : tv_new_type_locat)) {
                    adapter.dataList.get(dataIndex).put("overflow_tag_publish_time", "false");
                } else {
                    // Only the read count's visibility is re-read, so an overlap hides the read
                    // count first and, when it is already gone, hides the next view instead.
                    if (holder.tvReadCount.getVisibility() == View.GONE) {
                        holder.tvNewsItemPublishTime.setVisibility(View.GONE);
                        adapter.dataList.get(dataIndex).put("overflow_tag_publish_time", "true");
                    } else {
                        holder.tvReadCount.setVisibility(View.GONE);
                        adapter.dataList.get(dataIndex).put("overflow_tag_read_count", "true");
                    }
                }
                //标签是否显示
                if (tvNewsItemTagRight < (tvNewsItemLivingTimeLocatValue_S > 0 ? tvNewsItemLivingTimeLocatValue_S : tv_new_type_locat)) {
                    adapter.dataList.get(dataIndex).put("overflow_tag_tag", "false");
                } else {
                    if (holder.tvReadCount.getVisibility() == View.GONE) {
                        holder.tvNewsItemTag.setVisibility(View.GONE);
                        adapter.dataList.get(dataIndex).put("overflow_tag_tag", "true");
                    } else {
                        holder.tvReadCount.setVisibility(View.GONE);
                        adapter.dataList.get(dataIndex).put("overflow_tag_read_count", "true");
                    }
                }
                if (tvNewsItemCopyrightRight < (tvNewsItemLivingTimeLocatValue_S > 0 ? tvNewsItemLivingTimeLocatValue_S : tv_new_type_locat)) {
                    adapter.dataList.get(dataIndex).put("overflow_tag_copy_right", "false");
                } else {
                    holder.tvNewsItemCopyright.setVisibility(View.GONE);
                    adapter.dataList.get(dataIndex).put("overflow_tag_copy_right", "true");
                }
                // The living-time check runs only when that view has a positive left edge, and
                // compares that edge with the sub-title's right edge.
                if (tvNewsItemLivingTimeLocatValue_S > 0) {
                    if (sub_titleRight >= tvNewsItemLivingTimeLocatValue_S) {
                        holder.tvNewsItemLivingTime.setVisibility(View.GONE);
                        adapter.dataList.get(dataIndex).put("overflow_tag_living_time", "true");
                    } else {
                        adapter.dataList.get(dataIndex).put("overflow_tag_living_time", "false");
                    }
                }
            }
        }
    }
}
