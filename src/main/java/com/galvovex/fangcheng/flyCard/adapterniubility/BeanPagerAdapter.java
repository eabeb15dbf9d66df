/*
 * Backs a ViewPager with an ordered item list, a position-keyed sparse array of holders and a
 * selected-position marker starting at -1. Plain editing methods change only the list, while each
 * notifying twin delegates to its plain method and then calls notifyDataSetChanged, so several
 * plain edits can share one refresh. clearAll is the only method that empties the holders and
 * resets the marker; replaceBeans, replaceWith and clear go through it.
 */
package com.galvovex.fangcheng.flyCard.adapterniubility;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class BeanPagerAdapter<T> extends PagerAdapter implements
        BeanAdapter<T, ViewHolder> {

    protected ViewPager viewPager;
    protected List<T> beans;
    /**
     * Nothing in this class puts entries here; getHolder reads it and clearAll empties it.
     */
    protected SparseArray<ViewHolder> holders;
    /**
     * -1 means no position is selected, and clearAll restores it.
     */
    protected int currentPosition = -1;

    public BeanPagerAdapter(final ViewPager viewPager) {
        beans = new ArrayList<T>();
        this.viewPager = viewPager;
        holders = new SparseArray<ViewHolder>();

        // Only the detach event is routed to the adapter; attach is ignored.
        viewPager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewDetachedFromWindow(View v) {
                BeanPagerAdapter.this.onViewDetachedFromWindow(v);
            }

            @Override
            public void onViewAttachedToWindow(View v) {
            }
        });

    }

    @Override
    public <W extends BeanAdapter> W addBeans(List<T> beans) {
        this.beans.addAll(beans);
        return (W) this;
    }

    @Override
    public <W extends BeanAdapter> W replaceBeans(List<T> beans) {
        // The copy is taken before clearAll because the caller may pass the list returned by
        // getBeans, which clearing would empty. For example, replaceBeans(getBeans()) with three
        // items keeps all three.
        List<T> copy = new ArrayList<T>(beans);
        this.clearAll();
        this.beans.addAll(copy);
        return (W) this;
    }

    public SparseArray<ViewHolder> getHolders() {
        return this.holders;
    }

    @Override
    public ViewHolder getHolder(int pos) {
        return holders.get(pos);
    }

    @Override
    public <W extends BeanAdapter> W add(int pos, T bean) {
        insert(pos, bean);
        this.notifyDataSetChanged();
        return (W) this;
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public <W extends BeanAdapter> W clear() {
        clearAll();
        this.notifyDataSetChanged();
        return (W) this;
    }

    @Override
    public <W extends BeanAdapter> W replaceWith(T bean) {
        this.clearAll();
        beans.add(bean);
        return (W) this;
    }

    @Override
    public List<T> getBeans() {
        return beans;
    }

    @Override
    public <W extends BeanAdapter> W replaceWithAndNotify(T bean) {
        replaceWith(bean);
        this.notifyDataSetChanged();
        return (W) this;
    }

    @Override
    public <W extends BeanAdapter> W addFirst(T bean) {
        beans.add(0, bean);
        return (W) this;
    }

    @Override
    public <W extends BeanAdapter> W insert(int pos, T bean) {
        beans.add(pos, bean);
        return (W) this;
    }

    @Override
    public <W extends BeanAdapter> W addFirstAndNotify(T bean) {
        addFirst(bean);
        this.notifyDataSetChanged();
        return (W) this;
    }

    @Override
    public <W extends BeanAdapter> W clearAll() {
        beans.clear();
        holders.clear();
        currentPosition = -1;
        return (W) this;
    }

    @Override
    public <W extends BeanAdapter> W append(T bean) {
        beans.add(bean);
        return (W) this;
    }

    @Override
    public <W extends BeanAdapter> W addBeansAndNotify(List<T> beans) {
        addBeans(beans);
        this.notifyDataSetChanged();
        return (W) this;
    }

    @Override
    public <W extends BeanAdapter> W replaceBeansAndNotify(List<T> beans) {
        this.replaceBeans(beans);
        this.notifyDataSetChanged();
        return (W) this;
    }

    @Override
    public <W extends BeanAdapter> W addBeansFirst(List<T> beans) {
        this.beans.addAll(0, beans);
        return (W) this;
    }

    @Override
    public <W extends BeanAdapter> W removeAt(int pos) {
        beans.remove(pos);
        return (W) this;
    }

    @Override
    public <W extends BeanAdapter> W remove(int pos) {
        removeAt(pos);
        // Re-setting the adapter makes the pager rebuild its pages for the shorter list; the
        // current item then moves to the removed index, which now shows the item that followed it.
        viewPager.setAdapter(this);
        viewPager.setCurrentItem(pos);
        return (W) this;
    }

    @Override
    public <W extends BeanAdapter> W set(int pos, T bean) {
        setBean(pos, bean);
        this.notifyDataSetChanged();
        return (W) this;
    }

    @Override
    public <W extends BeanAdapter> W setBean(int pos, T bean) {
        beans.set(pos, bean);
        return (W) this;
    }

    @Override
    public void onItemSelected(int pos, @NonNull T bean) {

    }

    @Override
    public <W extends BeanAdapter> W setBeans(List<T> list_bean) {
        // The caller's list becomes the backing list itself, so later edits through either
        // reference change the adapter's data; holders and currentPosition are left as they were.
        beans = list_bean;
        this.notifyDataSetChanged();
        return (W) this;
    }

    @Override
    public <W extends BeanAdapter> W insertBeansAndNotify(List<T> beans) {
        // Prepends the whole list in order, so [c] with input [a, b] becomes [a, b, c].
        addBeansFirst(beans);
        this.notifyDataSetChanged();
        return (W) this;
    }

    @Override
    public <W extends BeanAdapter> W add(T bean) {
        append(bean);
        this.notifyDataSetChanged();
        return (W) this;
    }

    @Override
    public <W extends BeanAdapter> W commit() {
        // Only returns this adapter; it neither changes data nor refreshes.
        return (W) this;
    }

}
