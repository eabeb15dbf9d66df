/*
 * Keeps a RecyclerView adapter's items in an in-memory list and supplies the item count and ids,
 * while subclasses create and bind the view holders. Each mutating method changes the list and
 * then calls notifyDataSetChanged, so the whole list is redrawn, not just the changed rows.
 * Subclasses read rows through getItem, which throws for an index outside the list.
 */
package com.galvovex.fangcheng.memberCenter.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public abstract class ArrayRecyclerAdapter<T ,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        private ArrayList<T> items = new ArrayList<>();

        public ArrayRecyclerAdapter() {
            // Stable ids are switched on, so getItemId must return the same id for the same item
            // across updates.
            setHasStableIds(true);
        }

        public void addAt(int position, T item) {
            items.add(position, item);
            notifyDataSetChanged();
        }

        public void add(T item) {
            items.add(item);
            notifyDataSetChanged();
        }

        /**
         * A null collection is ignored: the old items stay and no redraw happens.
         */
        public void replaceAll(Collection<T> newItems) {
            if (newItems != null) {
                items.clear();
                items.addAll(newItems);
                notifyDataSetChanged();
            }
        }

        public void setAll(T... items) {
            replaceAll(Arrays.asList(items));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            // The id is the item's hashCode widened to long, so equal items, or items whose hashes
            // collide, share one id, and a null item throws here.
            return getItem(position).hashCode();
        }

        public void clear() {
            items.clear();
            notifyDataSetChanged();
        }

        public T getItem(int index) {
            return items.get(index);
        }

        /**
         * Only the first equal element is removed, and an absent item leaves the list unchanged
         * but still triggers a redraw.
         */
        public void remove(T item) {
            items.remove(item);
            notifyDataSetChanged();
        }

}
