package com.galvovex.fangcheng.subscribe.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.galvovex.fangcheng.subscribe.holder.ViewHolderNomalClass;

class TagOverflowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SubAdapter adapter;
    final ViewHolderNomalClass.ViewHolderNomal holder;
    final int position;
    final String tag;
    final String isCopyright;

    TagOverflowLayoutListener(final SubAdapter adapter1, final ViewHolderNomalClass.ViewHolderNomal viewHolderNomal,
                              final int position1, final String tag1, final String isCr) {
        this.adapter = adapter1;
        this.holder = viewHolderNomal;
        this.position = position1;
        this.tag = tag1;
        this.isCopyright = isCr;
    }

    @Override
    public void onGlobalLayout() {//在这里获取到控件的宽高
        holder.sub_title.getViewTreeObserver().removeOnGlobalLayoutListener(this);//确保只被调用一次
        if (position < adapter.dataList.size()) {
            // All edges are read before any visibility change, so each check uses the positions
            // from this one layout pass.
            int sub_titleRight = holder.sub_title.getRight();
            int readCountW = holder.tvReadCount.getRight();
            int tvNewsItemTagRight = holder.tvNewsItemTag.getRight();
            int tvNewsItemCopyrightRight = holder.tvNewsItemCopyright.getRight();
            int tvNewsItemLivingTimeLeft = holder.tvNewsItemLivingTime.getLeft();
            if (!adapter.showReadCount) {//是否显示阅读计数
                //是否显示tag
                if (adapter.isShowTag) {
                    // Example: a tag ending at 300 with the living time starting at 280 overlaps,
                    // so the tag is hidden; ending at 250, it is shown again if hidden and its
                    // text is not empty.
                    if (tvNewsItemTagRight >= tvNewsItemLivingTimeLeft) {
                        holder.tvNewsItemTag.setVisibility(View.GONE);
                        adapter.dataList.get(position).put("overflow_tag_tag_count", "true");
                    } else {
                        if (holder.tvNewsItemTag.getVisibility() != View.VISIBLE && tag.length() > 0) {
                            holder.tvNewsItemTag.setVisibility(View.VISIBLE);
                            adapter.dataList.get(position).put("overflow_tag_tag_count", "false");
                        }
                    }
                } else {
                    //是否显示版权
                    if (isCopyright != null && "1".equals(isCopyright)) {
                        if (tvNewsItemCopyrightRight >= tvNewsItemLivingTimeLeft) {
                            holder.tvNewsItemCopyright.setVisibility(View.GONE);
                            adapter.dataList.get(position).put("overflow_tag_copyright_count", "true");
                        } else {
                            if (holder.tvNewsItemCopyright.getVisibility() != View.VISIBLE) {
                                holder.tvNewsItemCopyright.setVisibility(View.VISIBLE);
                                adapter.dataList.get(position).put("overflow_tag_copyright_count", "false");
                            }
                        }
                    } else {
                        adapter.dataList.get(position).put("overflow_tag_copyright_count", "false");
                    }
                }
            } else {
                //(title、阅读计）如果重叠，隐藏阅读计数
                if (readCountW >= tvNewsItemLivingTimeLeft) {
                    holder.tvReadCount.setVisibility(View.GONE);
                    adapter.dataList.get(position).put("overflow_tag_read_count", "true");
                    //是否显示标签
                    if (tvNewsItemTagRight >= tvNewsItemLivingTimeLeft) {
                        holder.tvNewsItemTag.setVisibility(View.GONE);
                        adapter.dataList.get(position).put("overflow_tag_tag_count", "true");
                    } else {
                        // The tag is shown only with non-empty text; tag has to be non-null here
                        // because length() is called on it.
                        if (tag.length() > 0) {
                            holder.tvNewsItemTag.setVisibility(View.VISIBLE);
                            adapter.dataList.get(position).put("overflow_tag_tag_count", "false");
                        }
                    }
                } else {
                    //如果布局完成，阅读计数为隐藏的状态时，做显示处理
                    if (adapter.showReadCount && holder.tvReadCount.getVisibility() != View.VISIBLE) {
                        holder.tvReadCount.setVisibility(View.VISIBLE);
                        adapter.dataList.get(position).put("overflow_tag_read_count", "false");
                    }
                }
            }
        }
    }

}
