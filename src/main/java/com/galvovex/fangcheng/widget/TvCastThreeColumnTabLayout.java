/*
 * Shows a scrollable row of tabs, each a custom view whose text gets a rounded outline: light gray
 * when not selected and the caller's colour when selected. setupWithTitles must run before use; it
 * stores the titles and colour, registers this layout as the ViewPager's page listener and adds
 * one tab per title. Two paths restyle the tabs: tapping a tab runs the selected and unselected
 * callbacks on just those two tabs, while a page change runs onPageSelected, which restyles every
 * tab from selectedPosition. The tabs are not tied to the pager here, so a tap restyles tabs
 * without changing the page.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class TvCastThreeColumnTabLayout extends TabLayout implements ViewPager.OnPageChangeListener{

    private ViewPager viewPager;
    private List<String> titles;
    private int currentPosition;
    private float positionOffset;
    private int selectedColor = 0;
    /**
     * Index last reported by onPageSelected; updateTabBackgrounds outlines this tab in
     * selectedColor and all others in gray.
     */
    private int selectedPosition = 0;
    public TvCastThreeColumnTabLayout(Context context) {
        super(context);
        initTabs();
    }

    public TvCastThreeColumnTabLayout( Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabs();
    }

    public TvCastThreeColumnTabLayout( Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabs();
    }
    /**
     * GradientDrawable takes an x and a y radius for each of four corners, hence eight equal
     * values. With isFill true the inside is filled with color and no stroke is drawn; with isFill
     * false the inside is transparent and only a strokeWidth outline in color shows. Each call in
     * this class passes radius 8, isFill false and stroke 2.
     */
    public static GradientDrawable createRoundedDrawable(int radius, int color, boolean isFill,int strokeWidth){
        // 应用到 Tab 的背景样式（可替换为其他形状资源）
        float cornerRadius = radius;
        float[] radii = new float[]{cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius};
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadii(radii);
        shape.setColor(isFill ? color : 0x00000000); // 内部背景颜色
        shape.setStroke(isFill ? 0 : strokeWidth, color); // 描边颜色和宽度
        return shape;
    }
    private void initTabs() {
        titles = new ArrayList<>();
        setTabMode(TabLayout.MODE_SCROLLABLE);

        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected( TabLayout.Tab tab) {
                if(tab !=null){
                    View tabView = tab.getCustomView();
                    if(tabView != null){
                        TypefaceTextView threeItemTv = tabView.findViewById(R.id.three_item_tv);
                        GradientDrawable drawable = createRoundedDrawable(8,selectedColor, false,2);
                        // setBackground exists only from API 16, so the older
                        // setBackgroundDrawable is used when the device check fails.
                        if (DeviceUtils.isJellyBeanOrLater()) {
                            threeItemTv.setBackground(drawable);
                        } else {
                            threeItemTv.setBackgroundDrawable(drawable);
                        }
                        invalidate();
                    }
                }
                // Reports the selection to the analytics auto-track helper after the tab has been
                // restyled.
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected( TabLayout.Tab tab) {
                if(tab !=null){
                    View tabView = tab.getCustomView();
                    if(tabView != null){
                        TypefaceTextView threeItemTv = tabView.findViewById(R.id.three_item_tv);
                        GradientDrawable drawable = createRoundedDrawable(8,Color.parseColor("#EDEDED"), false,2);
                        if (DeviceUtils.isJellyBeanOrLater()) {
                            threeItemTv.setBackground(drawable);
                        } else {
                            threeItemTv.setBackgroundDrawable(drawable);
                        }
                        invalidate();
                    }
                }
            }

            @Override
            public void onTabReselected( TabLayout.Tab tab) {

            }
        });
    }

    private void updateTabBackgrounds() {
    
        
            // Expects one tab with a custom view for each title, as setupWithTitles creates; a
            // missing tab or custom view throws NullPointerException here. With the empty list set
            // in initTabs the loop does nothing.
            for (int i = 0; i < titles.size(); i++) {
                View tabView = getTabAt(i).getCustomView();
                TypefaceTextView tabTextView = tabView.findViewById(R.id.three_item_tv);

                if (i == selectedPosition) {
                    // 当前选中的 Tab 设置背景
                    GradientDrawable drawable = createRoundedDrawable(8,selectedColor, false,2);
                    if (DeviceUtils.isJellyBeanOrLater()) {
                        tabTextView.setBackground(drawable);
                    } else {
                        tabTextView.setBackgroundDrawable(drawable);
                    }
                } else {
                    // 未选中的 Tab 设置灰色描边背景
                    GradientDrawable drawable = createRoundedDrawable(8,Color.parseColor("#EDEDED"), false,2);
                    if (DeviceUtils.isJellyBeanOrLater()) {
                        tabTextView.setBackground(drawable);
                    } else {
                        tabTextView.setBackgroundDrawable(drawable);
                    }
                }
            }
        
    }


    public void setupWithTitles(List<String> titles,int selectedColor, ViewPager viewPager) {
        this.titles = titles;
        this.selectedColor = selectedColor;
        this.viewPager = viewPager;


        // The fields are assigned before this check, so a throw leaves titles, selectedColor and
        // viewPager already replaced.
        if (this.viewPager == null || this.viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        // Removing first keeps this listener from being registered twice when setup runs again on
        // the same pager.
        this.viewPager.removeOnPageChangeListener(this);
        this.viewPager.addOnPageChangeListener(this);
        for (String title : titles) {
            Tab tab = newTab();
            tab.setCustomView(R.layout.tv_cast_three_item_layout);
            View tabView = tab.getCustomView();
            if(tabView != null){
                TypefaceTextView three_item_tv =  tabView.findViewById(R.id.three_item_tv);
                three_item_tv.setText(title);
                // Every new tab starts with the gray outline; the selected outline is applied
                // later by the tab callbacks or onPageSelected.
                GradientDrawable drawable = createRoundedDrawable(8,Color.parseColor("#EDEDED"), false,2);
                if (DeviceUtils.isJellyBeanOrLater()) {
                    three_item_tv.setBackground(drawable);
                } else {
                    three_item_tv.setBackgroundDrawable(drawable);
                }
            }
            addTab(tab);  // 添加 Tab 到 TabLayout
        }
    }

    @Override
    public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels) {
        // Position and offset are only recorded; backgrounds change in onPageSelected, not while
        // the page is being dragged.
        currentPosition = position;
        this.positionOffset = positionOffset;
    }

    @Override
    public void onPageSelected( int position) {
        selectedPosition = position;
        updateTabBackgrounds();  // 更新背景
        invalidate();  // 重绘
    }

    @Override
    public void onPageScrollStateChanged( int state) {

    }
}
