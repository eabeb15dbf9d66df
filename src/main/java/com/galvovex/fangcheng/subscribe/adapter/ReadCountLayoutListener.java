/*
 * Runs once after a normal news row has been laid out and hides views that would overlap the time
 * label. If the read count reaches the time label, the read count is hidden, and the tag is hidden
 * too when it also reaches the label. Otherwise, the read count is shown when the adapter enables
 * it.
 */
package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.galvovex.fangcheng.subscribe.holder.ViewHolderNomalClass;
import com.galvovex.fangcheng.util.StringUtils;

/**
 * 布局完成后判断阅读数、标签与时间是否重叠，重叠时隐藏阅读数或标签。
 * 触发一次后即移除自身监听。
 */
class ReadCountLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SubAdapter adapter;
    private final ViewHolderNomalClass.ViewHolderNomal viewHolder;
    private final int position;                           // 文章索引
    private final String tag;                   // 标签名
    private final String readCount;                     // 阅读数字符串

    ReadCountLayoutListener(SubAdapter adapter,
            ViewHolderNomalClass.ViewHolderNomal viewHolder,
                            int position, String tag, String readCount) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
        this.tag = tag;
        this.readCount = readCount;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so the check runs only once; the listener must be registered on
        // tvNewsItemType's observer for this to remove it.
        viewHolder.tvNewsItemType.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // Skips the check if the list has shrunk below this row's index since binding.
        if (position < adapter.dataList.size()) {
            int readCountRight = viewHolder.tvReadCount.getRight();
            int tagRight = viewHolder.tvNewsItemTag.getRight();
            int livingLeft = viewHolder.tvNewsItemLivingTime.getLeft();
            // Example: read count right edge 300 and time left edge 280 give 300 >= 280, so the
            // count is hidden; a tag right edge of 250 is less than 280, so a non-empty tag stays
            // visible.
            if (readCountRight >= livingLeft) {
                viewHolder.tvReadCount.setVisibility(View.GONE);
                if (tagRight >= livingLeft) {
                    viewHolder.tvNewsItemTag.setVisibility(View.GONE);
                } else if (!StringUtils.isEmpty(tag)) {
                    viewHolder.tvNewsItemTag.setVisibility(View.VISIBLE);
                }
            } else if(adapter.showReadCount){
                if(readCount!=null) {
                    viewHolder.tvReadCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
