/*
 * Base adapter that keeps three lists of items of type B: the live items, a one-time backup of the
 * first non-hint data set, and a history of removed items. Incoming lists are reversed before use.
 * When the adapter was empty, the last element of the new list is reported as selected through
 * Callback2. checkLoadMore requests more data once the live list shrinks to
 * FlyCardPlayerHelper.retryLimit, then stays locked until unlockLoad is called or the list
 * empties.
 */
package com.galvovex.fangcheng.flyCard.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.flyCard.FlyCardPlayerHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DataListAdapter<T extends RecyclerView.ViewHolder, B> extends RecyclerView.Adapter<T> {

    private List<B> items = new ArrayList<>();
    private List<B> backupItems = new ArrayList<>();
    /**
     * Removed entries are kept in removal order; the last one is the most recent, as returned by
     * getLastRemoved.
     */
    private List<B> removedItems = new ArrayList<>();

    /**
     * Reverses dataList in place, so the caller's list changes too. With items [C] and input
     * [A,B], the input is reversed to [B,A], giving [B,A,C] normally or [C,B,A] when isRecoverData
     * is set.
     */
    public void appendData(List<B> dataList, boolean isRecoverData) {
        if (dataList != null && dataList.size() != 0) {
            //添加新数据条目之前先反转顺序
            Collections.reverse(dataList);
            // Must run before the add, because it only fires while the adapter is still empty.
            notifyLastItem(dataList);
            if (isRecoverData) {
                items.addAll(dataList);
            } else {
                items.addAll(0, dataList);
            }
            notifyDataSetChanged();
        }
    }

    public List<B> getItems() {
        // An empty list comes back as a new ArrayList, so changes made to it are not kept by the
        // adapter.
        return items == null || items.size() == 0 ? new ArrayList<B>() : items;
    }

    public List<B> getBackupItems() {
        return backupItems == null || backupItems.size() == 0 ? new ArrayList<B>() : backupItems;
    }

    public B getLastRemoved() {
        if (removedItems == null || removedItems.size() == 0) {
            return null;
        }
        return removedItems.get(removedItems.size() - 1);
    }

    public List<B> getRemovedItems() {
        return removedItems == null || removedItems.size() == 0 ? new ArrayList<B>() : removedItems;
    }

    public void checkLoadMore(int position) {
        // Once set, the lock blocks further load requests until unlockLoad or the empty case below
        // clears it.
        if (loadLocked) {
            return;
        }
        if (getItems().size() <= FlyCardPlayerHelper.retryLimit) {
            loadLocked = true;
            // The lock is set even when no listener is set or the position is out of range, so no
            // request is sent, yet later calls still return early.
            if (listener != null && position < items.size()) {
                listener.onLoadMore(items.get(position));
            }
        }
        // Reaching zero items clears the lock, so the next call can run again, and reports
        // onEmpty.
        if (getItems().size() == 0) {//数据已为空
            loadLocked = false;
            if (listener != null) {
                listener.onEmpty();
            }
        }
    }

    /**
     * Reports the item just before position as selected and changed; position 0 has no predecessor
     * and is skipped.
     */
    public void notifyPreviousSelected(int position) {
        if (position == 0) {//第一条无需触发
            return;
        }
        if (listener == null) {
            return;
        }
        // A negative position clamps to index 0.
        int targetPosition = Math.max(0, position - 1);
        B lastItem = getItems().get(targetPosition);
        listener.onItemSelected(targetPosition, lastItem);
        listener.onItemChanged(lastItem);
    }


    /**
     * Reports the last element with its index only when the adapter holds no items yet and a
     * listener is set; data already in the list suppresses it.
     */
    public void notifyLastItem(List<B> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        if (getItems() != null && getItems().size() != 0) {
            return;
        }
        if (listener == null) {
            return;
        }
        B lastItem = dataList.get(dataList.size() - 1);
        listener.onItemSelected(dataList.size() - 1, lastItem);
        listener.onItemChanged(lastItem);
    }

    /**
     * 移除指定位置的条目，并记入已移除列表
     */
    public void removeItem(int position) {
        // Out-of-range positions are ignored. The item moves to the removed history before it
        // leaves the live list, and no RecyclerView notify call is made here.
        if (position < getItems().size()) {
            B removed = getItems().get(position);
            removedItems.add(removed);
            getItems().remove(position);
            if (listener != null) {
                listener.onDataRemoved();
            }
            String message = "移除某一条数据：" + position;
        }

    }

    /**
     * 从已移除列表中移除
     */
    public void removeItemFromList(int position) {
        // The index refers to the removed history, not to the live items.
        getRemovedItems().remove(position);
        if (listener != null) {
            listener.onDataRemoved();
        }
        String message = "移除某一条数据：" + position;
    }

    /**
     * 替换全部数据
     */
    public void setItems(List<B> dataList, boolean isHintData) {
        // Clearing with empty input leaves the removed history and the backup as they were.
        if (dataList == null || dataList.size() == 0) {
            items = new ArrayList<>();
        } else {
            //清空已移除列表
            getRemovedItems().clear();
            //添加新数据条目之前先反转顺序
            Collections.reverse(dataList);
            notifyLastItem(dataList);
            // The adapter keeps dataList itself after reversing it, so later removals change the
            // caller's list.
            items = dataList;
            // The backup is filled once, from the first non-hint set, and later calls never
            // replace it.
            if (backupItems.size() == 0 && !isHintData) {
                backupItems.addAll(items);
            }
        }
        notifyDataSetChanged();
    }

    private boolean loadLocked = false;

    public void unlockLoad() {
        loadLocked = false;
    }

    private Callback2<B> listener;

    public void setListener(Callback2<B> listener) {
        this.listener = listener;
    }

    /**
     * In this class onItemSelected and onItemChanged are always called together, selected first.
     */
    public interface Callback2<B> {
        /**
         * 选中某一项
         */
        void onItemSelected(int position, B model);

        void onItemChanged(B model);

        /**
         * 触发加载更多逻辑
         */
        void onLoadMore(B model);

        /**
         * 数据列表为空了
         */
        void onEmpty();

        /**
         * 数据被移除
         */
        void onDataRemoved();

    }
}
