/*
 * Wraps a list of beans in a ViewPager adapter whose positions map to bean indexes by modulo, and
 * listens to the same pager for page changes. instantiateItem and destroyItem add and remove pages
 * and keep holders keyed by adapter position, so bindPage and releasePage bracket each page's
 * life. onPageSelected records currentPosition, moves the indicator and forwards the real index
 * with its holder. setData keeps the indicator count and the first-selection report in step with
 * the list.
 */
package com.galvovex.fangcheng.flyCard.adapterniubility;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.fangcheng.widget.ViewPagerSlide;

import java.util.ArrayList;

/**
 * Pager adapter that inflates one page per bean from getLayoutId and binds it with bindPage. With
 * looping on (and more than one bean) the pages repeat, position modulo the bean count. Page
 * changes (and the first page shown) are passed on to onItemSelected/onScrolled/onPageScrollStateChanged and to the indicator.
 */
public abstract class LoopPagerAdapter<T> extends BeanPagerAdapter<T> implements ViewPager.OnPageChangeListener {

    /**
     * A looping list repeats its beans this many times: 3 beans give 300 adapter positions.
     */
    private static final int LOOP_FACTOR = 100;
    private final SimpleIndicatorView indicatorView;
    private boolean canLoop = true;
    private float lastOffset;

    public LoopPagerAdapter(ViewPagerSlide viewPager, SimpleIndicatorView indicatorView) {
        super(viewPager);
        this.indicatorView = indicatorView;
        viewPager.addOnPageChangeListener(this);
    }

    public abstract int getLayoutId(int position, T bean);

    public abstract void bindPage(ViewHolder viewHolder, int position, T bean);

    public abstract void releasePage(ViewHolder viewHolder, int position, T bean);

    public void onItemSelected(ViewHolder viewHolder, int position, @NonNull T bean) {
        onItemSelected(position, bean);
    }

    public void onScrolled(int position, float positionOffset, int positionOffsetPixels, boolean isScrollLeft) {
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setData(ArrayList<T> data) {
        if (indicatorView != null) {
            indicatorView.setCount(data == null ? 0 : data.size());
        }
        setBeans(data == null ? new ArrayList<T>() : data);
        // A ViewPager reports no selection for the page it shows first: the first data shown counts as selected.
        if (currentPosition < 0 && !beans.isEmpty()) {
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again when the post runs, since a real selection or an empty list
                    // may have arrived in between.
                    if (currentPosition < 0 && !beans.isEmpty()) {
                        onPageSelected(viewPager.getCurrentItem());
                    }
                }
            });
        }
    }

    private int realPosition(int position) {
        // Example: with 3 beans, adapter position 205 gives 205 % 3 = 1. An empty list maps to 0,
        // which destroyItem and onViewDetachedFromWindow check against the size before indexing.
        return beans.isEmpty() ? 0 : position % beans.size();
    }

    @Override
    public int getCount() {
        // Looping needs at least two beans; a single bean gives a one-page pager even with canLoop
        // on.
        return canLoop && beans.size() > 1 ? beans.size() * LOOP_FACTOR : beans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((ViewHolder) object).itemView == view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page reports itself as changed, so a data-set change makes the pager destroy and
        // rebuild all of its pages.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int real = realPosition(position);
        T bean = beans.get(real);
        View view = LayoutInflater.from(container.getContext()).inflate(getLayoutId(real, bean), container, false);
        ViewHolder holder = new ViewHolder(view);
        // Stored under the adapter position, so two pages showing the same bean keep separate
        // holders.
        holders.put(position, holder);
        container.addView(view);
        bindPage(holder, real, bean);
        return holder;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ViewHolder holder = (ViewHolder) object;
        container.removeView(holder.itemView);
        holders.remove(position);
        int real = realPosition(position);
        // The bean list may have shrunk since this page was made, and the release is then skipped.
        if (real < beans.size()) {
            releasePage(holder, real, beans.get(real));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Direction comes from comparing with the offset of the previous callback, which
        // lastOffset carries between calls.
        boolean isScrollLeft = positionOffset > lastOffset;
        lastOffset = positionOffset;
        onScrolled(realPosition(position), positionOffset, positionOffsetPixels, isScrollLeft);
    }

    @Override
    public void onPageSelected(int position) {
        if (beans.isEmpty()) {
            return;
        }
        currentPosition = position;
        int real = realPosition(position);
        if (indicatorView != null) {
            indicatorView.setSelectedIndex(real);
        }
        // The holder is looked up by adapter position, while the bean uses the real index.
        onItemSelected(holders.get(position), real, beans.get(real));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int offset, boolean isDragging) {
        onScrolled(position, positionOffset, offset, isDragging);
    }

    @Override
    public void onBindHolder(ViewHolder holder, int pos, T bean) {
        bindPage(holder, pos, bean);
    }

    @Override
    public int getItemViewType(int position, T bean) {
        return getLayoutId(position, bean);
    }

    @Override
    public void bindHolder(ViewHolder holder, int pos, @NonNull T bean) {
        bindPage(holder, pos, bean);
    }

    @Override
    public void updateHolder(ViewHolder holder, int pos, T bean) {
        bindPage(holder, pos, bean);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        for (int i = 0; i < holders.size(); i++) {
            int position = holders.keyAt(i);
            int real = realPosition(position);
            if (real < beans.size()) {
                releasePage(holders.valueAt(i), real, beans.get(real));
            }
        }
    }
}
