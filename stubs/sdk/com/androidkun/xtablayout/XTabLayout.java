// Stand-in for the XTabLayout library (com.androidkun.xtablayout, not served): only the members this app calls.
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** A row of tabs (text or custom views) with an underline under the selected one; can follow a ViewPager. */
public class XTabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0, MODE_FIXED = 1;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    public static final class Tab {
        private XTabLayout parent;
        private final FrameLayout view;
        private final TextView textView;
        private View customView;
        private int position = -1;

        Tab(XTabLayout parent) {
            this.parent = parent;
            Context context = parent.getContext();
            view = new FrameLayout(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(pad, 0, pad, 0);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            view.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            view.setOnClickListener(v -> select());
        }

        public Tab setText(CharSequence text) {
            textView.setText(text);
            return this;
        }

        public Tab setCustomView(View custom) {
            if (customView != null) view.removeView(customView);
            customView = custom;
            textView.setVisibility(custom == null ? View.VISIBLE : View.GONE);
            if (custom != null) {
                if (custom.getParent() instanceof ViewGroup) ((ViewGroup) custom.getParent()).removeView(custom);
                view.addView(custom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            return this;
        }

        public View getCustomView() { return customView; }

        public void select() {
            if (parent != null) parent.selectTab(this);
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private final LinearLayout strip;
    private Tab selected;
    private OnTabSelectedListener listener;
    private int indicatorHeight, mode = MODE_FIXED, dividerColor, dividerWidth, dividerHeight;
    private int scrollPosition;
    private float scrollOffset;
    private ColorStateList textColors;
    private ViewPager viewPager;

    public XTabLayout(Context context) { this(context, null); }

    /**
     * The attribute set goes only to the scroll view, so mode, colours and indicator height come
     * only from the setters and defaults here, whereas the library reads its own tab attributes
     * from XML.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(0xFFFF4081);
        strip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                View tab = getChildAt(scrollPosition);
                if (tab == null || indicatorHeight <= 0) return;
                float left = tab.getLeft(), right = tab.getRight();
                View next = getChildAt(scrollPosition + 1);
                if (next != null && scrollOffset > 0) {
                    left += (next.getLeft() - left) * scrollOffset;
                    right += (next.getRight() - right) * scrollOffset;
                }
                canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
            }
        };
        strip.setWillNotDraw(false);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() { return new Tab(this); }

    public void addTab(Tab tab) {
        tab.parent = this;
        tab.position = tabs.size();
        tabs.add(tab);
        if (textColors != null) tab.textView.setTextColor(textColors);
        strip.addView(tab.view, tabParams());
        // The first tab is only marked selected, and the listener is not called; the library
        // selects it through its normal selection path, which does notify.
        if (selected == null) {
            selected = tab;
            tab.view.setSelected(true);
        }
    }

    private LinearLayout.LayoutParams tabParams() {
        return mode == MODE_FIXED ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1) : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void removeAllTabs() {
        for (Tab tab : tabs) tab.parent = null;
        tabs.clear();
        strip.removeAllViews();
        selected = null;
        scrollPosition = 0;
    }

    public Tab getTabAt(int index) { return index >= 0 && index < tabs.size() ? tabs.get(index) : null; }

    void selectTab(Tab tab) {
        Tab old = selected;
        if (old == tab) {
            if (listener != null && tab != null) listener.onTabReselected(tab);
            return;
        }
        selected = tab;
        for (Tab t : tabs) t.view.setSelected(t == tab);
        if (tab != null) {
            setScrollPosition(tab.position, 0, true);
            if (viewPager != null && viewPager.getCurrentItem() != tab.position) viewPager.setCurrentItem(tab.position);
        }
        if (listener != null) {
            if (old != null) listener.onTabUnselected(old);
            if (tab != null) listener.onTabSelected(tab);
        }
    }

    /** Moves the underline to position + positionOffset and scrolls that tab into view. */
    public void setScrollPosition(int position, float positionOffset, boolean updateSelectedText) {
        if (position < 0 || position >= tabs.size()) return;
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (updateSelectedText) for (Tab t : tabs) t.view.setSelected(t.position == position);
        View tab = tabs.get(position).view;
        smoothScrollTo(Math.max(0, tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2), 0);
        strip.invalidate();
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        textColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, normalColor});
        for (Tab t : tabs) t.textView.setTextColor(textColors);
    }

    public void setSelectedTabIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        strip.invalidate();
    }

    public void setSelectedTabIndicatorHeight(int height) {
        indicatorHeight = height;
        strip.invalidate();
    }

    public void setTabMode(int tabMode) {
        mode = tabMode;
        setFillViewport(tabMode == MODE_FIXED);
        for (Tab t : tabs) t.view.setLayoutParams(tabParams());
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) { listener = onTabSelectedListener; }

    public void setDividerColor(int color) {
        dividerColor = color;
        updateDivider();
    }

    /** Gaps of this size, in the divider colour, between the tabs; 0 takes them away. */
    public void setDividerSize(int width, int height) {
        dividerWidth = width;
        dividerHeight = height;
        updateDivider();
    }

    private void updateDivider() {
        if (dividerWidth <= 0 || dividerHeight <= 0) {
            strip.setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
            return;
        }
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(dividerColor);
        divider.setSize(dividerWidth, dividerHeight);
        strip.setDividerDrawable(divider);
        strip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    /** One tab per page, titled by the adapter; the pager and the tabs follow each other. */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        PagerAdapter adapter = pager.getAdapter();
        if (adapter != null) {
            populate(adapter);
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() { populate(adapter); }
            });
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setScrollPosition(position, positionOffset, false);
            }

            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null && tab != selected) selectTab(tab);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    private void populate(PagerAdapter adapter) {
        removeAllTabs();
        for (int i = 0; i < adapter.getCount(); i++) addTab(newTab().setText(adapter.getPageTitle(i)));
        Tab current = getTabAt(viewPager.getCurrentItem());
        if (current != null) selectTab(current);
    }
}
