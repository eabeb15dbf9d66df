/*
 * Declares an adapter that keeps an ordered list of items of type T and binds each to a holder of
 * type V. List-editing methods return the adapter as a caller-chosen subtype W, so calls chain
 * without casts. In BeanPagerAdapter, pairs such as replaceWith/replaceWithAndNotify differ only
 * in whether notifyDataSetChanged follows the list change. Paging callbacks and binding hooks are
 * left to implementers.
 */
package com.galvovex.fangcheng.flyCard.adapterniubility;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.List;

public interface BeanAdapter<T, V extends Holder> {
    /**
     * BeanPagerAdapter leaves this body empty, so only subclasses that override it react to
     * selection.
     */
    void onItemSelected(int pos, @NonNull T bean);

    void onPageScrolled(int position, float positionOffset,
                        int offset, boolean isDragging);

    void onPageScrollStateChanged(int state);

    <W extends BeanAdapter> W addBeans(List<T> beans);

    <W extends BeanAdapter> W replaceBeans(List<T> beans);

    /**
     * In BeanPagerAdapter this reads a position-keyed sparse array and yields null where nothing
     * is stored, including after clearAll.
     */
    V getHolder(int pos);

    <W extends BeanAdapter> W add(int pos, T bean);

    int getItemCount();

    <W extends BeanAdapter> W clear();

    <W extends BeanAdapter> W replaceWith(T bean);

    List<T> getBeans();

    <W extends BeanAdapter> W replaceWithAndNotify(T bean);

    <W extends BeanAdapter> W addFirst(T bean);

    <W extends BeanAdapter> W insert(int pos, T bean);

    <W extends BeanAdapter> W addFirstAndNotify(T bean);

    <W extends BeanAdapter> W clearAll();

    <W extends BeanAdapter> W append(T bean);

    <W extends BeanAdapter> W addBeansAndNotify(List<T> beans);

    <W extends BeanAdapter> W replaceBeansAndNotify(List<T> beans);

    <W extends BeanAdapter> W addBeansFirst(List<T> beans);

    <W extends BeanAdapter> W removeAt(int pos);

    <W extends BeanAdapter> W remove(int pos);

    <W extends BeanAdapter> W set(int pos, T thiz);

    <W extends BeanAdapter> W setBean(int pos, T thiz);

    void onBindHolder(V holder, final int pos, T bean);

    // 返回该位置的视图类型, 用于多布局
    int getItemViewType(int position, T bean);

    void bindHolder(V holder, final int pos, @NonNull T bean);

    void updateHolder(V holder, int pos, T bean);

    void onViewDetachedFromWindow(View v);

    <W extends BeanAdapter> W setBeans(List<T> beans);

    <W extends BeanAdapter> W commit();

    <W extends BeanAdapter> W insertBeansAndNotify(List<T> beans);

    <W extends BeanAdapter> W add(T bean);
}
