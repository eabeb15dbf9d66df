// Stand-in for the GraceViewPager library (com.lancewu.graceviewpager, not served): only the members this app calls.
package com.lancewu.graceviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** A pager adapter over a list: one view made and bound per item; notifyDataSetChanged binds all again. */
public abstract class GracePagerAdapter<T> extends PagerAdapter {
    private final List<T> items;
    private final List<View> itemViews = new ArrayList<>();
    GraceViewPager pager;

    public GracePagerAdapter(@NonNull List<T> items) { this.items = items; }

    @NonNull
    protected abstract View instantiateItemView(@NonNull ViewGroup container, T item, int position);

    protected abstract void bindItemView(@NonNull View itemView, T item, int position, boolean isCurrentItem);

    boolean isItemView(View view) { return itemViews.contains(view); }

    @Override
    public int getCount() { return items.size(); }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        T item = items.get(position);
        View view = instantiateItemView(container, item, position);
        view.setTag(position);
        bindItemView(view, item, position, pager != null && pager.getCurrentItem() == position);
        container.addView(view);
        itemViews.add(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        itemViews.remove(object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) { return view == object; }

    /** Items live in the list, so a changed list makes every page be made again. */
    @Override
    public int getItemPosition(@NonNull Object object) { return POSITION_NONE; }
}
