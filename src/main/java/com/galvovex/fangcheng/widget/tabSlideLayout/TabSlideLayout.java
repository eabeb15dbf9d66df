/*
 * Builds a horizontally scrolling tab strip tied to a ViewPager. It inflates one tab view per page
 * into an inner LinearLayout, as text titles in mode 0 or as images loaded with Glide in the other
 * modes. As pages change it keeps the selected tab's color, size, bold and icon tint in step.
 * ViewPager callbacks store currentTab and positionOffset; scrollToCurrentTab and onDraw read them
 * through updateIndicatorRect to scroll the strip and to paint dividers, an underline and a bar,
 * triangle or block indicator. setViewPager or setViewPagerWithSelectIcons must run first: they
 * store icons and colorState, register the page listener and call rebuildTabs. An optional Handler
 * lets touch events poll scrollX to report touch, fling and idle states, and scroll changes report
 * whether a fixed column's tab has been scrolled past.
 */
package com.galvovex.fangcheng.widget.tabSlideLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.eltetor.Logger3;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TwoLineColumnRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class TabSlideLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener{
    /**
     * Image loaded in place of any icon whose URL is blank, or whose last dot-separated segment is
     * "gif" in any letter case; every icon loader below falls back to it.
     */
    private String placeholderUrl = "https://cdn.example/pic/202005/01/ee029312-4453-4d47-ae25-17a09f580b08.png?x-oss-process=style/md";
    private Context context;
    /**
     * When non-null, supplies the tab titles and the text-mode tab count in place of the adapter;
     * addTab appends to it. Nothing shown assigns it, so by default the adapter's titles and count
     * are used.
     */
    private ArrayList<String> titles;
    /**
     * Per-tab image URLs by position; selectIcons is optional and, when present and non-blank for
     * a tab, is preferred while that tab is selected.
     */
    private ArrayList<String> icons, selectIcons;
    public LinearLayout tabContainer;
    /**
     * Number of tabs rebuildTabs or addTab built; every per-tab loop runs up to this count and
     * null-checks getChildAt, since tabContainer may hold fewer children.
     */
    private int tabCount;
    /**
     * Pixel height taken from an explicit layout_height in the constructor. It stays 0 for
     * match_parent, wrap_content or no attributes, and setMsgTipMargins only centers tips
     * vertically when it is above 0.
     */
    private int layoutHeight;
    public float textsize,textsizeSelect;
    /**
     * When true, the selected tab keeps textsize instead of switching to the larger selected size.
     */
    private boolean textSizeSame = false;
    public int textSelectColor, textUnselectColor;
    /**
     * Bold mode: 1 bolds only the selected tab in updateTabTextColors, 2 bolds every tab and 0
     * clears bold in updateTextStyles.
     */
    private int textBold;
    private boolean textAllCaps;
    private boolean isTradeView;
    public float tabPadding;
    private boolean tabSpaceEqual;
    private float tabWidth;
    private String showToolsBarHeader;

    public int indicatorColor;
    public float indicatorHeight;
    public float indicatorWidth;
    public float indicatorCornerRadius;
    public float indicatorMarginLeft;
    public float indicatorMarginTop;
    public float indicatorMarginRight;
    public float indicatorMarginBottom;
    public int indicatorGravity;
    /**
     * Indicator shape read by onDraw: STYLE_NONE draws a bar, STYLE_TRIANGLE a triangle and
     * STYLE_BLOCK a rounded block. It is still 0 when initAttributes runs, so those defaults
     * resolve through the STYLE_NONE branches.
     */
    private int indicatorStyle = 0;
    private static final int INDICATOR_NONE = 0;
    private static final int INDICATOR_TRIANGLE = 1;
    /**
     * The STYLE_ values also serve as tab modes through tabMode, where STYLE_NONE (0) selects text
     * tabs in onPageSelected, onRestoreInstanceState and updateTabSelection.
     */
    public static final int STYLE_NONE = 0;
    public static final int STYLE_TRIANGLE = 1;
    public static final int STYLE_BLOCK = 2;
    private static final int INDICATOR_BLOCK = 2;
    public boolean indicatorWidthEqualTitle;

    public int underlineColor;
    public float underlineHeight;
    private int underlineGravity;

    public int dividerColor;
    public float dividerWidth;
    public float dividerPadding;
    private float indicatorTextOffset;

    /**
     * Left page index of the current swipe, from onPageScrolled; positionOffset is the 0 to 1
     * fraction moved toward currentTab + 1, used to interpolate both indicator and scroll.
     */
    private int currentTab;
    private float positionOffset;

    private int tabMode;

    /**
     * indicatorRect holds the indicator's horizontal bounds and tabRect the interpolated tab's
     * bounds, both relative to tabContainer; onDraw reads the first, scrollToCurrentTab the
     * second.
     */
    private Rect indicatorRect = new Rect();
    private Rect tabRect = new Rect();
    private GradientDrawable indicatorDrawable = new GradientDrawable();

    /**
     * The flag value 1 is Paint.ANTI_ALIAS_FLAG.
     */
    private Paint underlinePaint = new Paint(1);
    private Paint dividerPaint = new Paint(1);
    private Paint trianglePaint = new Paint(1);
    private Path trianglePath = new Path();

    /**
     * Mode last passed to rebuildTabs.
     */
    public int lastFlag = 0;
    /**
     * Tab treated as selected when rebuildTabs calls loadTabIcons in icon mode; onPageSelected and
     * onRestoreInstanceState update it so a rebuild keeps the current selection.
     */
    private int selectPosition = 0;
    /**
     * When isNewsIcon is true and isGray false, loaded icons are shown untouched; in every other
     * case they are converted to a bitmap and may be tinted.
     */
    boolean isNewsIcon = false;
    boolean isGray = false;
    /**
     * Column id of the page under the current swipe, copied from columnIds in onPageScrolled when
     * the position is in range.
     */
    public int pageColumnId = 0;
    /**
     * Column whose tab position sets fixedColumnThreshold; while it is null onScrollChanged sends
     * no visibility callbacks.
     */
    public NewColumn fixedColumnFlag = null;
    /**
     * Indexed by tab position; read by onPageScrolled for pageColumnId and by onScrollChanged to
     * find the fixed column's tab.
     */
    public ArrayList<Integer> columnIds = new ArrayList<>();//栏目列表中位置列低栏目位置对应的列表

    /**
     * States sent to scrollStateListener: TOUCH_SCROLL on each move event, FLING while scrollX
     * keeps changing after release, IDLE once two polls see the same scrollX.
     */
    public enum ScrollType{
        IDLE, TOUCH_SCROLL, FLING
    }

    public interface OnScrollStateChangedListener{
        void onScrollStateChanged(ScrollType scrollType);
    }

    /**
     * Called on every scroll change while fixedColumnFlag and the listener are set, with visible
     * true when scrollX is past fixedColumnThreshold.
     */
    public interface OnFixedColumnVisibleListener{
        void onFixedColumnVisible(NewColumn fixedColumnFlag, boolean visible);
    }

    private Handler handler;
    private OnScrollStateChangedListener scrollStateListener;
    private OnFixedColumnVisibleListener fixedColumnListener;
    /**
     * Zero means not yet computed; onScrollChanged then derives it from the fixed column's tab
     * left edge minus tabPadding.
     */
    public int fixedColumnThreshold;//X轴开始滑楼栏目
    /**
     * Starts at a large negative value so the first poll after the first release records a
     * position instead of reporting idle; it is not reset after idle.
     */
    private int lastFlingX = -9999999;
    public ScrollType scrollType = ScrollType.IDLE;
    /**
     * Milliseconds between scroll position polls after a touch is released.
     */
    private int flingInterval = 50;
    /**
     * Polls scrollX after ACTION_UP. If it matches the previous poll it reports IDLE and stops,
     * otherwise it reports FLING, stores the value and reposts itself. Example: after release
     * scrollX reads 300, 420, 480, 480, giving FLING three times and then IDLE.
     */
    private Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            if (getScrollX() == lastFlingX){
                Logger3.d("test55","停止滚动");
                scrollType = ScrollType.IDLE;
                if (scrollStateListener != null)
                    scrollStateListener.onScrollStateChanged(scrollType);
                // Drops any other pending post of this runnable, such as one queued by a second
                // ACTION_UP, so polling ends fully.
                handler.removeCallbacks(this);
            } else {
                Logger3.d("test55","Fling...");
                scrollType = ScrollType.FLING;
                if (scrollStateListener != null)
                    scrollStateListener.onScrollStateChanged(scrollType);
                lastFlingX = getScrollX();
                handler.postDelayed(this, flingInterval);
            }
        }
    };

    private ViewPager viewPager;
    private OnTabSelectListener tabSelectListener;

    /**
     * When true, a tab click moves the pager without the page animation.
     */
    private boolean snapOnTabClick;
    /**
     * Tab index whose selection turns on the configured unselected text color in
     * updateTabTextColors; -1 matches no page position.
     */
    public int customColorTab = -1;
    /**
     * Lets the first updateTabTextColors call apply the custom colors even when the banner flag is
     * off; that call clears it at its end.
     */
    private boolean initialColorPending = true;

    /**
     * Loads an icon into iv_tab_title for each tab up to the smaller of tabCount and icons.size().
     * The tab at position prefers its selectIcons entry, then its icons entry, then the
     * placeholder; other tabs use their icons entry or the placeholder. A URL counts as gif from
     * its last dot-separated segment, so "a/b.PNG" is loaded, "x.GIF" falls to the placeholder,
     * and a URL with no dot is loaded as is.
     */
    private void loadTabIcons(int position){
        // icons.size() is called here, so icons must be non-null; bounding by it keeps
        // icons.get(i) in range when there are fewer icons than tabs.
        int count = tabCount <= icons.size() ? tabCount : icons.size();
        for (int i = 0; i < count; i++) {
            final int index = i;
            View tabView = tabContainer.getChildAt(i);
            if (tabView != null) {
                final boolean isSelected;
                isSelected = i == position ? true : false;
                final LinearLayout tab_title_title = (LinearLayout) tabView.findViewById(R.id.lay_tab_title);
                final ImageView icon_title = (ImageView) tabView.findViewById(R.id.iv_tab_title);
                String[] nameId = new String[0];
                if (isSelected){
                    String[] select_nameId = null;
                    if (selectIcons != null && selectIcons.size() > index && !StringUtils.isBlank(selectIcons.get(index))){
                        select_nameId = selectIcons.get(index).split("\\.");
                    }else {
                        if (icons != null && icons.get(index) != null && !StringUtils.isBlank(icons.get(index))) {
                            nameId = icons.get(index).split("\\.");
                        } else nameId = null;
                    }
                    String imgUrl = "";
                    // If a selected icon exists but is a gif, nameId is still the empty array it
                    // was declared as, so the length check sends this tab to the placeholder
                    // rather than to its normal icon.
                    if (select_nameId != null && !select_nameId[select_nameId.length - 1].toString().toLowerCase().equals("gif"))
                        imgUrl = selectIcons.get(index);
                    else if (nameId != null && nameId.length > 0 && !nameId[nameId.length - 1].toString().toLowerCase().equals("gif"))
                        imgUrl = icons.get(index);
                    else imgUrl = placeholderUrl;
                        // Glide calls back later on the loaded image, and the closure keeps
                        // isSelected from loop time. With colorState null or anything but "0", the
                        // icon is tinted with the selected or unselected text color; with "0" only
                        // unselected icons are tinted and the selected one keeps its own colors.
                        Glide.with(context).load(imgUrl).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (isNewsIcon && !isGray) {
                                    icon_title.setImageDrawable(resource);
                                }else {
                                    Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                    if (colorState == null || !colorState.equals("0"))
                                        bitmap = BitmapUtils.tintBitmap(bitmap, isSelected ? textSelectColor : textUnselectColor);
                                    else {
                                        if (!isSelected)
                                            bitmap = BitmapUtils.tintBitmap(bitmap, textUnselectColor);
                                    }
                                    icon_title.setImageBitmap(bitmap);
                                }
                            }
                        });
                } else {
                    // Unselected tabs ignore selectIcons and use only their icons entry.
                    String imgUrl = "";
                    if (icons != null && icons.get(index) != null && !StringUtils.isBlank(icons.get(index))) {
                        nameId = icons.get(index).split("\\.");
                        // split never returns null, so this only checks the extension of a
                        // non-blank URL.
                        if (nameId != null && !nameId[nameId.length - 1].toString().toLowerCase().equals("gif"))
                            imgUrl = icons.get(index);
                        else imgUrl = placeholderUrl;
                    } else imgUrl = placeholderUrl;
                        Glide.with(context).load(imgUrl).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (isNewsIcon && !isGray) {
                                    icon_title.setImageDrawable(resource);
                                }else {
                                    Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                    if (colorState == null || !colorState.equals("0"))
                                        bitmap = BitmapUtils.tintBitmap(bitmap, isSelected ? textSelectColor : textUnselectColor);
                                    else {
                                        if (!isSelected)
                                            bitmap = BitmapUtils.tintBitmap(bitmap, textUnselectColor);
                                    }
                                    icon_title.setImageBitmap(bitmap);
                                }
                            }
                        });
                }
            }
        }
    }

    /**
     * Works like loadTabIcons and is the variant run on page selection, restore and
     * updateTabSelection. In the selected branch it reads selectIcons and icons at position, which
     * is the same entry as index because that branch runs only when i equals position.
     */
    private void loadTabIconsForSelection(int position){
        int count = tabCount <= icons.size() ? tabCount : icons.size();
        for (int i = 0; i < count; i++) {
            final int index = i;
            View tabView = tabContainer.getChildAt(i);
            if (tabView != null) {
                final boolean isSelected;
                isSelected = i == position ? true : false;
                final LinearLayout tab_title_title = (LinearLayout) tabView.findViewById(R.id.lay_tab_title);
                final ImageView icon_title = (ImageView) tabView.findViewById(R.id.iv_tab_title);
                String[] nameId = new String[0];
                if (isSelected){
                    final String imgUrl;
                    String[] select_nameId = null;
                    if (selectIcons != null && selectIcons.size() > index && !StringUtils.isBlank(selectIcons.get(position))){
                        select_nameId = selectIcons.get(position).split("\\.");
                    }else {
                        if (icons != null && icons.get(position) != null && !StringUtils.isBlank(icons.get(position))) {
                            nameId = icons.get(position).split("\\.");
                        } else nameId = null;
                    }
                    if (select_nameId != null && !select_nameId[select_nameId.length - 1].toString().toLowerCase().equals("gif"))
                        imgUrl = selectIcons.get(position);
                    else if (nameId != null && nameId.length > 0 && !nameId[nameId.length - 1].toString().toLowerCase().equals("gif"))
                        imgUrl = icons.get(position);
                    else imgUrl = placeholderUrl;
                        Glide.with(context).load(imgUrl).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (isNewsIcon && !isGray) {
                                    icon_title.setImageDrawable(resource);
                                }else {
                                    Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                    if (colorState == null || !colorState.equals("0"))
                                        bitmap = BitmapUtils.tintBitmap(bitmap, isSelected ? textSelectColor : textUnselectColor);
                                    else {
                                        if (!isSelected)
                                            bitmap = BitmapUtils.tintBitmap(bitmap, textUnselectColor);
                                    }
                                    icon_title.setImageBitmap(bitmap);
                                }
                            }
                        });
                } else {
                    String imgUrl = "";
                    if (icons != null && icons.get(index) != null && !StringUtils.isBlank(icons.get(index))) {
                        nameId = icons.get(index).split("\\.");
                        if (nameId != null && !nameId[nameId.length - 1].toString().toLowerCase().equals("gif"))
                            imgUrl = icons.get(index);
                        else imgUrl = placeholderUrl;
                    } else imgUrl = placeholderUrl;
                        Glide.with(context).load(imgUrl).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (isNewsIcon && !isGray) {
                                    icon_title.setImageDrawable(resource);
                                }else {
                                    Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                    if (colorState == null || !colorState.equals("0"))
                                        bitmap = BitmapUtils.tintBitmap(bitmap, isSelected ? textSelectColor : textUnselectColor);
                                    else {
                                        if (!isSelected)
                                            bitmap = BitmapUtils.tintBitmap(bitmap, textUnselectColor);
                                    }
                                    icon_title.setImageBitmap(bitmap);
                                }
                            }
                        });
                }
            }
        }
    }

    /**
     * Loads icons for every tab up to tabCount, treating currentTab as selected, then sets each
     * icon's padding. The tint callbacks read currentTab when the image arrives rather than when
     * the request starts, so a page change in between changes which tab gets the selected color.
     */
    private void refreshTabIcons(){
        for (int i = 0; i < tabCount; i++) {
            final int index = i;
            View tabView = tabContainer.getChildAt(i);
            if (tabView != null) {
                final LinearLayout tab_title_title = (LinearLayout) tabView.findViewById(R.id.lay_tab_title);
                final ImageView icon_title = (ImageView) tabView.findViewById(R.id.iv_tab_title);
                String[] nameId = new String[0];
                if (index == currentTab){
                    final String imgUrl;
                    String[] select_nameId = null;
                    if (selectIcons != null && selectIcons.size() > index && !StringUtils.isBlank(selectIcons.get(index))) {
                        select_nameId = selectIcons.get(index).split("\\.");
                    } else {
                        if (icons != null && icons.get(index) != null && !StringUtils.isBlank(icons.get(index))) {
                            nameId = icons.get(index).split("\\.");
                        } else nameId = null;
                    }
                    if (select_nameId != null && !select_nameId[select_nameId.length - 1].toString().toLowerCase().equals("gif"))
                        imgUrl = selectIcons.get(index);
                    else if (nameId != null && nameId.length > 0 && !nameId[nameId.length - 1].toString().toLowerCase().equals("gif"))
                        imgUrl = icons.get(index);
                    else imgUrl = placeholderUrl;
                        Glide.with(context).load(imgUrl).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (isNewsIcon && !isGray) {
                                    icon_title.setImageDrawable(resource);
                                }else {
                                    Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                    if (colorState == null || !colorState.equals("0"))
                                        bitmap = BitmapUtils.tintBitmap(bitmap, index == currentTab ? textSelectColor : textUnselectColor);
                                    else {
                                        if (index != 0)
                                            bitmap = BitmapUtils.tintBitmap(bitmap, textUnselectColor);
                                    }
                                    icon_title.setImageBitmap(bitmap);
                                }
                            }
                        });
                } else {
                    String imgUrl = "";
                    if (icons != null && icons.get(index) != null && !StringUtils.isBlank(icons.get(index))) {
                        nameId = icons.get(index).split("\\.");
                        if (nameId != null && !nameId[nameId.length - 1].toString().toLowerCase().equals("gif"))
                            imgUrl = icons.get(index);
                        else imgUrl = placeholderUrl;
                    } else imgUrl = placeholderUrl;
                        Glide.with(context).load(imgUrl).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                if (isNewsIcon && !isGray) {
                                    icon_title.setImageDrawable(resource);
                                }else {
                                    Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                    if (colorState == null || !colorState.equals("0"))
                                        bitmap = BitmapUtils.tintBitmap(bitmap, index == currentTab ? textSelectColor : textUnselectColor);
                                    else {
                                        if (index != 0)
                                            bitmap = BitmapUtils.tintBitmap(bitmap, textUnselectColor);
                                    }
                                    icon_title.setImageBitmap(bitmap);
                                }
                            }
                        });
                }

                // Pads the icon by tabPadding on all sides, with the indicator height added at the
                // bottom unless the block style is in use. Example: tabPadding 8 px and
                // indicatorHeight 4 px in bar style give a bottom padding of 12.
                if (icon_title !=null)icon_title.setPadding((int) tabPadding,(int) tabPadding,(int) tabPadding,(int) tabPadding + (indicatorStyle==2?0:(int) indicatorHeight));
            }
        }
    }

    /**
     * Icon tint mode from setViewPager: "0" keeps the selected icon's own colors, while null or
     * any other value tints every icon.
     */
    private String colorState;

    /**
     * Recolors and restyles every text tab for the page at position. When that page is
     * customColorTab, skipCustomColor is false and the banner flag or the first-call flag is set,
     * unselected tabs take the configured custom color instead of textUnselectColor. Size and bold
     * follow the toolbar_item_style config, and backgrounds apply only when both drawables are
     * set.
     */
    private void updateTabTextColors(final int position, boolean skipCustomColor) {
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            if (tabView != null) {
                boolean isSelected = i == position;
                TextView tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
                if (tab_title != null) {
                    if (position == customColorTab && !skipCustomColor && (ReaderApplication.getInstace().bannerInWindowsVisiable || initialColorPending)) {
                        String custom_column_unselect_color = ReaderApplication.getInstace().configBean.FenceSetting.custom_column_unselect_color;
                        // In dark mode a configured black unselected color is replaced by #CDCDCD.
                        if (ReaderApplication.getInstace().isDarkMode
                                && "#000000".equals(custom_column_unselect_color)) {
                            custom_column_unselect_color = "#CDCDCD";
                        }
                        if (isSelected) {
                            tab_title.setTextColor(textSelectColor);
                        } else if (!StringUtils.isNull(custom_column_unselect_color)) {
                            tab_title.setTextColor(Color.parseColor(custom_column_unselect_color));
                        } else {
                            tab_title.setTextColor(isSelected ? textSelectColor : textUnselectColor);
                        }
                    } else {
                        tab_title.setTextColor(isSelected ? textSelectColor : textUnselectColor);
                    }
                    // setTextSize(float) is in sp. Trade view uses fixed sizes of 16 and 15;
                    // otherwise the selected tab takes the configured selected size and the rest
                    // take textsize.
                    if (ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_item_style == 1) {
                        if (textSizeSame) tab_title.setTextSize(textsize);
                        else {
                            if (isTradeView) tab_title.setTextSize(isSelected ? 16 : 15);
                            else tab_title.setTextSize(isSelected ? ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_colomn_selected_text_size : textsize);
                        }
                        if (ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_colomn_selected_text_bold == 1) {
                            tab_title.getPaint().setFakeBoldText(isSelected);
                        }
                    }
                    if (textSelectDrawable != null && textUnSelectDrawable != null)
                        tab_title.setBackgroundDrawable(isSelected ? textSelectDrawable : textUnSelectDrawable);
                    if (textBold == 1)
                        tab_title.getPaint().setFakeBoldText(isSelected);
                }
            }
        }
        // Cleared after the first full pass, so later calls use the custom color only while the
        // banner flag is set.
        initialColorPending = false;
    }

    /**
     * Resets every text tab to base styling: color by currentTab, textsize in sp (15 in trade
     * view), background drawables, horizontal tabPadding, optional upper case and bold.
     * rebuildTabs, addTab and the text size setters call it; with textBold 1 bold is left as it
     * was.
     */
    private void updateTextStyles() {
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            if (tabView != null) {
                TextView tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
                if (tab_title != null) {
                    int Color = i == currentTab ? textSelectColor : textUnselectColor;
                    tab_title.setTextColor(Color);
                    if (isTradeView){
                        tab_title.setTextSize(15);
                    }else {
                        float size = textsize;
                        tab_title.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
                    }
                    if (textSelectDrawable != null && textUnSelectDrawable != null)
                        tab_title.setBackgroundDrawable(i == currentTab ? textSelectDrawable : textUnSelectDrawable);
                    tab_title.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
                    if (textAllCaps) {
                        // Upper-casing rewrites the stored text, so later reads of the title, such
                        // as the width measurement in updateIndicatorRect, see the upper-case
                        // form.
                        tab_title.setText(tab_title.getText().toString().toUpperCase());
                    }
                    if (textBold == 2) tab_title.getPaint().setFakeBoldText(true);
                    else if (textBold == 0) tab_title.getPaint().setFakeBoldText(false);
                }
            }
        }
    }
    /**
     * Builds one image tab; despite its name, title here is the icon URL that rebuildTabs passes
     * from icons. A URL equal to columnEditName returns before anything is added, so the container
     * ends up with one child fewer than tabCount. The first image is tinted as if tab 0 were
     * selected; loadTabIcons then reloads images with the real selection.
     */
    private void addIconTab(final int position, String title, final View tabView) {
        if (TwoLineColumnRecyclerView.columnEditName.equals(title)) return;
        final TextView tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
        tab_title.setVisibility(GONE);
        final LinearLayout tab_title_icon = (LinearLayout) tabView.findViewById(R.id.lay_tab_title);
        final ImageView icon_title = (ImageView) tabView.findViewById(R.id.iv_tab_title);
        if (icon_title != null) {
            tab_title_icon.setVisibility(VISIBLE);
            icon_title.setVisibility(VISIBLE);
            String[] select_nameId = new String[0];
            if (StringUtils.isNull(title)) {
            } else select_nameId = title.split("\\.");
            // A null, blank or gif URL loads the placeholder instead.
            if (select_nameId.length <= 0 || title == null || StringUtils.isBlank(title) || select_nameId[select_nameId.length - 1].toString().toLowerCase().equals("gif")) {
                    Glide.with(context).load(placeholderUrl).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (isNewsIcon && !isGray) {
                                icon_title.setImageDrawable(resource);
                            }else {
                                Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                                if (colorState == null || !colorState.equals("0"))
                                    bitmap = BitmapUtils.tintBitmap(bitmap, position == 0 ? textSelectColor : textUnselectColor);

                                else {
                                    if (position != 0)
                                        bitmap = BitmapUtils.tintBitmap(bitmap, textUnselectColor);
                                }
                                icon_title.setImageBitmap(bitmap);
                            }
                        }
                    });
            }else {
                Glide.with(context).load(title).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (isNewsIcon && !isGray) {
                            icon_title.setImageDrawable(resource);
                        }else {
                            Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                            if (colorState == null || !colorState.equals("0"))
                                bitmap = BitmapUtils.tintBitmap(bitmap, position == 0 ? textSelectColor : textUnselectColor);
                            else {
                                if (position != 0)
                                    bitmap = BitmapUtils.tintBitmap(bitmap, textUnselectColor);
                            }
                            icon_title.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        }
        // The tab index is found at click time with indexOfChild, so the listener follows the view
        // if children move. A click on another page notifies onTabSelect and then moves the pager;
        // a click on the current page only notifies onTabReselect. The analytics helper then
        // records the click.
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                int position = tabContainer.indexOfChild(v);
                if (position != -1) {
                    if (viewPager.getCurrentItem() != position) {
                        if (tabSelectListener != null) {
                            tabSelectListener.onTabSelect(position);
                        }
                        if (snapOnTabClick) viewPager.setCurrentItem(position, false);
                        else viewPager.setCurrentItem(position);
                    } else {
                        if (tabSelectListener != null) {
                            tabSelectListener.onTabReselect(position);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Equal spacing gives each tab weight 1 and zero width; otherwise icon tabs are 52 by 55
        // dp. A positive tabWidth overrides both with a fixed width, full height and centered
        // gravity.
        LinearLayout.LayoutParams lp_tab = tabSpaceEqual ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f) : new LinearLayout.LayoutParams(DensityUtils.dp2px(context,52), DensityUtils.dp2px(context,55));
        if (tabWidth > 0) {
            lp_tab = new LinearLayout.LayoutParams((int) tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            lp_tab.gravity = Gravity.CENTER;
        }
        tabContainer.addView(tabView, position, lp_tab);
    }
    /**
     * Builds one text tab, setting its title only when it is non-null, and adds it at position
     * with the same click handling as icon tabs.
     */
    private void addTextTab(final int position, String title, final View tabView) {
        final TextView tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
        if (tab_title != null) {
            if (title != null) tab_title.setText(title);
        }
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                int pos = tabContainer.indexOfChild(v);
                if (pos != -1) {
                    if (viewPager.getCurrentItem() != pos) {
                        if (tabSelectListener != null) {
                            tabSelectListener.onTabSelect(pos);
                        }
                        if (snapOnTabClick) viewPager.setCurrentItem(pos, false);
                        else viewPager.setCurrentItem(pos);
                    } else {
                        if (tabSelectListener != null) {
                            tabSelectListener.onTabReselect(pos);
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Equal spacing gives each tab weight 1; otherwise tabs wrap their content. A positive
        // tabWidth overrides both, and every case fills the height.
        LinearLayout.LayoutParams lp_tab = tabSpaceEqual ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f) : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (tabWidth > 0) {
            lp_tab = new LinearLayout.LayoutParams((int) tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        tabContainer.addView(tabView, position, lp_tab);
        invalidate();
    }
    /**
     * Works out indicatorRect and tabRect by moving each edge from the current tab toward the next
     * by positionOffset. Example: current tab 0 to 100, next tab 100 to 260, offset 0.5 give left
     * 0 + 0.5 × 100 = 50 and right 100 + 0.5 × 160 = 180.
     */
    private void updateIndicatorRect() {
        // A negative currentTab is read as tab 0.
        View currentTabView = tabContainer.getChildAt(currentTab < 0 ? 0 : currentTab);
        if (currentTabView != null) {
            float left = currentTabView.getLeft();
            float right = currentTabView.getRight();
            if (indicatorStyle == TabSlideLayout.STYLE_NONE) {
                if (indicatorWidthEqualTitle) {
                    TextView tab_title = (TextView) currentTabView.findViewById(R.id.tv_tab_title);
                    // The inset is half the free space beside the title, measured with textsize; a
                    // 100 px tab with 60 px of text gives 20.
                    textMeasurePaint.setTextSize(textsize);
                    indicatorTextOffset = (right - left - textMeasurePaint.measureText(tab_title.getText().toString())) / 2;
                }
            }
            if (currentTab < tabCount - 1) {
                View nextTabView = tabContainer.getChildAt(currentTab + 1);
                if (nextTabView != null) {
                    float nextTabLeft = nextTabView.getLeft();
                    float nextTabRight = nextTabView.getRight();
                    left = left + positionOffset * (nextTabLeft - left);
                    right = right + positionOffset * (nextTabRight - right);
                    if (indicatorStyle == TabSlideLayout.STYLE_NONE) {
                        if (indicatorWidthEqualTitle) {
                            TextView next_tab_title = (TextView) nextTabView.findViewById(R.id.tv_tab_title);
                            textMeasurePaint.setTextSize(textsize);
                            float offset = (nextTabRight - nextTabLeft - textMeasurePaint.measureText(next_tab_title.getText().toString())) / 2;
                            indicatorTextOffset = indicatorTextOffset + positionOffset * (offset - indicatorTextOffset);
                        }
                    }
                }
            }
            // With title-width mode, the 20 px inset example on a 0 to 100 tab gives an indicator
            // from 19 to 79, as both edges shift left by one.
            indicatorRect.left = (int) left;
            indicatorRect.right = (int) right;
            if (indicatorStyle == TabSlideLayout.STYLE_NONE) {
                if (indicatorWidthEqualTitle) {
                    indicatorRect.left = (int) (left + indicatorTextOffset - 1);
                    indicatorRect.right = (int) (right - indicatorTextOffset - 1);
                }
            }
            tabRect.left = (int) left;
            tabRect.right = (int) right;
            // A negative indicatorWidth, such as the -1 dp default, keeps the tab-based bounds
            // computed above.
            if (indicatorWidth < 0) {
            } else {//指定了指示器宽度时，指示器在标签中居中
                float indicatorLeft = currentTabView.getLeft() + (currentTabView.getWidth() - indicatorWidth) / 2;
                if (currentTab < tabCount - 1) {
                    View nextTab = tabContainer.getChildAt(currentTab + 1);
                    if (nextTab != null) {
                        // Moves the fixed-width indicator by the distance between the two tab
                        // centers, halving each width with integer division. Example: tab at 0
                        // with width 100, indicator 20, next tab width 160, offset 0.5: left = 40
                        // + 0.5 × (50 + 80) = 105, right = 125.
                        float offset = positionOffset * (currentTabView.getWidth() / 2 + nextTab.getWidth() / 2);
                        indicatorLeft = indicatorLeft + offset;
                    }
                }
                indicatorRect.left = (int) indicatorLeft;
                indicatorRect.right = (int) (indicatorRect.left + indicatorWidth);
            }
        }
    }
    /**
     * Scratch paint for measuring titles; every caller sets its text size before measuring.
     */
    private Paint textMeasurePaint = new Paint(1);
    /**
     * Reads the SlidingTabLayout attributes by literal slot index, so the numbers must match the
     * positions in that styleable array. Text sizes come from app config, with 23 and 24 for
     * olderVersion and 16 and 20 if reading the config throws.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        // indicatorStyle is still 0 here, so these defaults resolve to white, a 2 dp height, a -1
        // dp width and zero margins.
        indicatorColor = ta.getColor(4, Color.parseColor(indicatorStyle == STYLE_BLOCK ? "#4B6A87" : "#ffffff"));
        indicatorHeight = ta.getDimension(7, DensityUtils.dp2px(context,indicatorStyle == STYLE_TRIANGLE ? 6 : (indicatorStyle == STYLE_BLOCK ? -1 : 2)));
        indicatorWidth = ta.getDimension(12, DensityUtils.dp2px(context,indicatorStyle == STYLE_TRIANGLE ? 10 : -1));
        // The corner radius comes from app config only, not from the attributes.
        indicatorCornerRadius = DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.TopNewSetting.indicator_corner_radius);
        indicatorMarginLeft = ta.getDimension(9, DensityUtils.dp2px(context,0));
        indicatorMarginTop = ta.getDimension(11, DensityUtils.dp2px(context,indicatorStyle == STYLE_BLOCK ? 7 : 0));
        indicatorMarginRight = ta.getDimension(10, DensityUtils.dp2px(context,0));
        indicatorMarginBottom = ta.getDimension(8, DensityUtils.dp2px(context,indicatorStyle == STYLE_BLOCK ? 7 : (indicatorStyle == STYLE_TRIANGLE ? 2 : 0)));
        indicatorGravity = ta.getInt(6, Gravity.BOTTOM);
        indicatorWidthEqualTitle = ta.getBoolean(13, false);
        underlineColor = ta.getColor(22, Color.parseColor("#ffffff"));
        underlineHeight = ta.getDimension(24, DensityUtils.dp2px(context,0));
        underlineGravity = ta.getInt(23, Gravity.BOTTOM);
        dividerColor = ta.getColor(0, Color.parseColor("#ffffff"));
        dividerWidth = ta.getDimension(2, DensityUtils.dp2px(context,0));
        dividerPadding = ta.getDimension(1, DensityUtils.dp2px(context,12));
        try {
            if (ReaderApplication.getInstace().olderVersion)
                textsize = (float) 23;
            else
                textsize = ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_colomn_text_size;

            if (ReaderApplication.getInstace().olderVersion)
                textsizeSelect = (float) 24;
            else
                textsizeSelect = ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_colomn_selected_text_size;
        }catch (Exception e){
            textsize = (float) 16;
            textsizeSelect = (float) 20;
            e.printStackTrace();
        }
        textSelectColor = ta.getColor(19, Color.parseColor("#ffffff"));
        textUnselectColor = ta.getColor(20, Color.parseColor("#AAffffff"));
        // When the XML does not set bold, "0" in the config gives mode 2 (all tabs bold) and any
        // other value gives mode 0.
        String isAllTextBold = ReaderApplication.getInstace().configBean.OverallSetting.isAllTextBold;
        if (isAllTextBold.equals("0")) {
            textBold = ta.getInt(18, 2);
        }else textBold = ta.getInt(18, 0);
        textAllCaps = ta.getBoolean(17, false);
        tabSpaceEqual = ta.getBoolean(15, false);
        // The -1 dp default width means no fixed width. tabPadding then defaults to 8 dp, or 0
        // when tabs are equally spaced or have a fixed width.
        tabWidth = ta.getDimension(16, DensityUtils.dp2px(context,-1));
        tabPadding = ta.getDimension(14, (tabSpaceEqual || tabWidth > 0) ? DensityUtils.dp2px(context,0) : DensityUtils.dp2px(context,8));
        ta.recycle();
    }

    public TabSlideLayout(Context context) {
        this(context, null, 0);
    }

    public TabSlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * setFillViewport stretches tabContainer to at least the view width so weighted tabs can share
     * it, setWillNotDraw(false) makes a ViewGroup run onDraw for the indicator, and turning off
     * clipping lets drawing extend past child and padding bounds.
     */
    public TabSlideLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);
        this.context = context;
        tabContainer = new LinearLayout(context);
        tabContainer.setGravity(Gravity.CENTER);
        addView(tabContainer);
        initAttributes(context, attrs);
        // Reads layout_height as raw text and resolves only explicit dimensions; match_parent and
        // wrap_content are compared as their integer values "-1" and "-2".
        String height = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height");
        if (height != null && !height.equals(ViewGroup.LayoutParams.MATCH_PARENT + "") && !height.equals(ViewGroup.LayoutParams.WRAP_CONTENT + "")) {
            int[] systemAttrs = {android.R.attr.layout_height};
            TypedArray ta = context.obtainStyledAttributes(attrs, systemAttrs);
            layoutHeight = ta.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            ta.recycle();
        }
    }
    /**
     * Takes dp values and stores pixels.
     */
    public void setIndicatorMargins(float left, float top, float right, float bottom) {
        indicatorMarginLeft = DensityUtils.dp2px(context,left);
        indicatorMarginTop = DensityUtils.dp2px(context,top);
        indicatorMarginRight = DensityUtils.dp2px(context,right);
        indicatorMarginBottom = DensityUtils.dp2px(context,bottom);
        invalidate();
    }
    /**
     * Only stores the flags; they apply to icon images that load afterwards.
     */
    public void setNewsIconMode(boolean isNews, boolean isGray) {
        isNewsIcon = isNews;
        this.isGray = isGray;
    }

    /**
     * Places a tab's message tip beside its title, clamping position to the last tab. The left
     * margin is tabPadding + text width, or half the tab width + half the text width when tabWidth
     * is 0 or more, plus leftPadding in dp. Example at density 2: padding 8, text 40, leftPadding
     * 4 dp give 56 px. The top margin is (layoutHeight − text height) / 2 minus bottomPadding in
     * dp; for 88 and 28 that is 30 − 4 = 26.
     */
    public void setMsgTipMargins(int position, float leftPadding, float bottomPadding) {
        if (position >= tabCount) position = tabCount - 1;
        View tabView = tabContainer.getChildAt(position);
        if (tabView != null){
            MsgView tipView = (MsgView) tabView.findViewById(R.id.rtv_msg_tip);
            if (tipView != null) {
                TextView tv_tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
                textMeasurePaint.setTextSize(textsize);
                float textWidth = textMeasurePaint.measureText(tv_tab_title.getText().toString());
                float textHeight = textMeasurePaint.descent() - textMeasurePaint.ascent();
                MarginLayoutParams lp = (MarginLayoutParams) tipView.getLayoutParams();
                float margin = textWidth;
                float horizontalMargin = tabPadding;
                if (tabWidth >= 0) {
                    horizontalMargin = tabWidth / 2;
                    margin = textWidth / 2;
                }
                horizontalMargin = horizontalMargin + margin + DensityUtils.dp2px(context,leftPadding);
                lp.leftMargin = (int) horizontalMargin;
                lp.topMargin = layoutHeight > 0 ? (int) (layoutHeight - textHeight) / 2 - DensityUtils.dp2px(context,bottomPadding) : 0;
                tipView.setLayoutParams(lp);
            }
        }
    }
    /**
     * Stores the values as given, without the unit conversion setTextsize applies, then restyles
     * text tabs.
     */
    public void setTextSizes(float size, float sizeSelect){
        textsize = size;
        textsizeSelect = sizeSelect;
        updateTextStyles();
    }

    /**
     * Binds the pager and rebuilds the tabs; it throws if the pager or its adapter is null.
     * Removing this listener before adding it means repeated calls register it only once.
     * selectIcons is left as it was.
     */
    public void setViewPager(ViewPager vp , int mode , ArrayList<String> mIcons , String mColorState){
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        showToolsBarHeader = ReaderApplication.getInstace().configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader;
        colorState = mColorState;
        viewPager = vp;
        tabMode = mode;
        icons = mIcons;
        vp.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        rebuildTabs(mode);
    }

    /**
     * Same as setViewPager, but also stores the icons shown while a tab is selected.
     */
    public void setViewPagerWithSelectIcons(ViewPager vp , int mode , ArrayList<String> mIcons, ArrayList<String> mSelectIcons, String mColorState){
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        showToolsBarHeader = ReaderApplication.getInstace().configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader;
        colorState = mColorState;
        viewPager = vp;
        tabMode = mode;
        icons = mIcons;
        selectIcons = mSelectIcons;
        vp.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        rebuildTabs(mode);
    }

    /**
     * Only updates tabPadding; nothing is restyled or redrawn until a later styling pass reads it.
     */
    public void applyNewsPadding(){
        tabPadding = DensityUtils.dp2px(context,ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_padding);
    }

    /**
     * Shows the tip with a count of 0 through showMsgTipCount.
     */
    public void showMsgTip(int position) {
        if (position >= tabCount) position = tabCount - 1;
        showMsgTipCount(position, 0);
    }
    /**
     * Positions whose tip margins are already placed, so showMsgTipCount computes them only once
     * per position; nothing shown clears it.
     */
    private SparseArray<Boolean> msgShown = new SparseArray<>();
    /**
     * position is clamped to the last tab; with no tabs it becomes -1, getChildAt returns null and
     * the method returns.
     */
    public void showMsgTipCount(int position, int count) {
        if (position >= tabCount) position = tabCount - 1;
        View tabView = tabContainer.getChildAt(position);
        if (tabView == null) {
            return;
        }
        MsgView tipView = (MsgView) tabView.findViewById(R.id.rtv_msg_tip);
        if (tipView != null) {
            MsgViewHelper.setNumber(tipView, count);
            if (msgShown.get(position) != null && msgShown.get(position).booleanValue()) {
            } else {
                setMsgTipMargins(position, 4, 2);
                msgShown.put(position, true);
            }
        }
    }
    /**
     * Applies the selected text size, and bold if configured, to one tab without resetting the
     * others; it does nothing unless toolbar_item_style is 1 and position is in range.
     */
    public void updateSelectedTextSize(int position) {
        if (ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_item_style == 1) {
            if (tabCount < 1 || position >= tabCount) return;
            View tabView = tabContainer.getChildAt(position);
            if (tabView != null) {
                TextView tab_title = (TextView) tabView.findViewById(R.id.tv_tab_title);
                if (tab_title != null) {
                    if (textSizeSame) {
                        tab_title.setTextSize(textsize);
                    } else {
                        float size = textsizeSelect;
                        tab_title.setTextSize(size);
                    }
                    if (ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_colomn_selected_text_bold == 1) {
                        tab_title.getPaint().setFakeBoldText(true);
                    }
                }
            }
        }
    }
    public int getCurrentTab() {
        return currentTab;
    }
    public int getDividerColor() {
        return dividerColor;
    }
    public float getDividerPadding() {
        return dividerPadding;
    }
    public float getDividerWidth() {
        return dividerWidth;
    }
    public int getIndicatorColor() {
        return indicatorColor;
    }
    public float getIndicatorCornerRadius() {
        return indicatorCornerRadius;
    }
    public float getIndicatorHeight() {
        return indicatorHeight;
    }
    public float getIndicatorMarginBottom() {
        return indicatorMarginBottom;
    }
    public float getIndicatorMarginLeft() {
        return indicatorMarginLeft;
    }
    public float getIndicatorMarginRight() {
        return indicatorMarginRight;
    }
    public float getIndicatorMarginTop() {
        return indicatorMarginTop;
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public float getIndicatorWidth() {
        return indicatorWidth;
    }
    public int getTabCount() {
        return tabCount;
    }
    public float getTabPadding() {
        return tabPadding;
    }
    public float getTabWidth() {
        return tabWidth;
    }
    public int getTextBold() {
        return textBold;
    }
    public int getTextSelectColor() {
        return textSelectColor;
    }
    public int getTextUnselectColor() {
        return textUnselectColor;
    }
    public float getTextsize() {
        return textsize;
    }
    public int getUnderlineColor() {
        return underlineColor;
    }
    public float getUnderlineHeight() {
        return underlineHeight;
    }
    public int getmIndicatorStyle() {
        return indicatorStyle;
    }
    /**
     * Appends one text tab at index tabCount using the layout chosen by showToolsBarHeader.
     * Without titles, the adapter must already report a title at that index. tabCount is refreshed
     * only after the view is added, so the old value serves as the new index.
     */
    public void addTab(String title) {
        View tabView ;
        if (showToolsBarHeader!=null&&"1".equalsIgnoreCase(showToolsBarHeader))
            tabView = View.inflate(context, R.layout.layout_tab, null);
        else tabView = View.inflate(context, R.layout.layout_tab_pic, null);
        if (titles != null) titles.add(title);
        CharSequence pageTitle = titles == null ? viewPager.getAdapter().getPageTitle(tabCount) : titles.get(tabCount);
        addTextTab(tabCount, pageTitle.toString(), tabView);
        tabCount = titles == null ? viewPager.getAdapter().getCount() : titles.size();
        updateTextStyles();
    }

    /**
     * Switches a tab to image display by hiding its title, and returns its ImageView. For a
     * missing position it returns a new detached ImageView, so changes to it never show on screen.
     */
    public ImageView getIconView(int tabPosition) {
        View tabView = tabContainer.getChildAt(tabPosition);
        if (tabView != null) {
            View tab_title = tabView.findViewById(R.id.tv_tab_title);
            TextView tv_tab_title = (TextView) tab_title;
            tv_tab_title.setVisibility(GONE);
            View tab_title_icon = tabView.findViewById(R.id.lay_tab_title);
            LinearLayout ll_tab_title = (LinearLayout) tab_title_icon;
            ll_tab_title.setVisibility(VISIBLE);
            View icon_title = tabView.findViewById(R.id.iv_tab_title);
            ImageView iv_tab_title = (ImageView) icon_title;
            iv_tab_title.setVisibility(VISIBLE);
            return iv_tab_title;
        }
        return new ImageView(this.getContext());
    }
    /**
     * Draws dividers, then the underline, then the indicator. Each x is shifted by paddingLeft
     * because tab positions are relative to tabContainer, which sits inside the padding. It does
     * nothing in edit mode or with no tabs.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount <= 0) {
            return;
        }
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        if (dividerWidth > 0) {
            String String = "==============>" + dividerWidth;
            dividerPaint.setStrokeWidth(dividerWidth);
            dividerPaint.setColor(dividerColor);
            // Draws one divider at the right edge of each tab except the last, inset by
            // dividerPadding at top and bottom.
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabContainer.getChildAt(i);
                if (tab != null) {
                    canvas.drawLine(paddingLeft + tab.getRight(), dividerPadding, paddingLeft + tab.getRight(), height - dividerPadding, dividerPaint);
                }
            }
        }
        if (underlineHeight > 0) {
            underlinePaint.setColor(underlineColor);
            if (underlineGravity == Gravity.BOTTOM) {
                canvas.drawRect(paddingLeft, height - underlineHeight, tabContainer.getWidth() + paddingLeft, height, underlinePaint);
            } else {
                canvas.drawRect(paddingLeft, 0, tabContainer.getWidth() + paddingLeft, underlineHeight, underlinePaint);
            }
        }
        // The indicator is recomputed on every draw from currentTab and positionOffset, which is
        // what makes it follow a swipe.
        updateIndicatorRect();
        if (indicatorStyle == STYLE_TRIANGLE) {
            if (indicatorHeight > 0) {
                trianglePaint.setColor(indicatorColor);
                trianglePath.reset();
                // The triangle's base spans indicatorRect at the bottom margin and its apex sits
                // above the center. Example: rect 40 to 60, height 6, view 48 tall, margin 2 give
                // base y 46 and apex at (50, 40); the center halves each edge with integer
                // division.
                trianglePath.moveTo(paddingLeft + indicatorRect.left, height - indicatorMarginBottom);
                trianglePath.lineTo(paddingLeft + indicatorRect.left / 2 + indicatorRect.right / 2, height - indicatorMarginBottom - indicatorHeight);
                trianglePath.lineTo(paddingLeft + indicatorRect.right, height - indicatorMarginBottom);
                trianglePath.close();
                canvas.drawPath(trianglePath, trianglePaint);
            }
        } else if (indicatorStyle == STYLE_BLOCK) {
            // A negative height in block style is replaced, permanently, by the view height minus
            // the top and bottom margins, for example 48 − 7 − 7 = 34.
            if (indicatorHeight < 0) {
                indicatorHeight = height - indicatorMarginTop - indicatorMarginBottom;
            }

            if (indicatorHeight > 0) {
                // A negative radius, or one over half the height, is clamped to half the height,
                // so a 34 px block gets 17 px corners.
                if (indicatorCornerRadius < 0 || indicatorCornerRadius > indicatorHeight / 2) {
                    indicatorCornerRadius = indicatorHeight / 2;
                }

                indicatorDrawable.setColor(indicatorColor);
                indicatorDrawable.setBounds((int) indicatorMarginLeft + paddingLeft + indicatorRect.left,
                        (int) indicatorMarginTop,
                        (int) (paddingLeft + indicatorRect.right - indicatorMarginRight),
                        (int) (indicatorMarginTop + indicatorHeight));
                indicatorDrawable.setCornerRadius(indicatorCornerRadius);
                indicatorDrawable.draw(canvas);
            }
        } else {
            // The bar sits at the bottom above indicatorMarginBottom, or otherwise at the top
            // below indicatorMarginTop.
            if (indicatorHeight > 0) {
                indicatorDrawable.setColor(indicatorColor);
                if (indicatorGravity == Gravity.BOTTOM) {
                    indicatorDrawable.setBounds((int) indicatorMarginLeft + paddingLeft + indicatorRect.left,
                            height - (int) indicatorHeight - (int) indicatorMarginBottom,
                            paddingLeft + indicatorRect.right - (int) indicatorMarginRight,
                            height - (int) indicatorMarginBottom);
                } else {
                    indicatorDrawable.setBounds((int) indicatorMarginLeft + paddingLeft + indicatorRect.left,
                            (int) indicatorMarginTop,
                            paddingLeft + indicatorRect.right - (int) indicatorMarginRight,
                            (int) indicatorHeight + (int) indicatorMarginTop);
                }
                indicatorDrawable.setCornerRadius(indicatorCornerRadius);
                indicatorDrawable.draw(canvas);
            }
        }
    }
    /**
     * Stores the swipe position and fraction, copies the page's column id when columnIds covers
     * it, scrolls the strip to follow and redraws the indicator.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        this.positionOffset = positionOffset;
        if (position < columnIds.size()) {
            pageColumnId = columnIds.get(position);
        }
        scrollToCurrentTab(0);
        invalidate();
    }
    @Override
    public void onPageScrollStateChanged(int state) {
    }
    /**
     * Text tabs are recolored; image tabs reload their icons, and selectPosition records the page
     * so a later rebuild keeps it selected.
     */
    @Override
    public void onPageSelected(int position) {
        if (tabMode == TabSlideLayout.STYLE_NONE) updateTabTextColors(position, false);
        else {
            loadTabIconsForSelection(position);
            selectPosition = position;
        }
    }
    /**
     * Restores currentTab from the Bundle written by onSaveInstanceState and re-applies the
     * selection only when it is not 0 and tabs already exist. The inner state is unwrapped before
     * super so HorizontalScrollView receives its own Parcelable; any non-Bundle state passes
     * through unchanged.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            currentTab = bundle.getInt("mCurrentTab");
            state = bundle.getParcelable("instanceState");
            if (currentTab != 0 && tabContainer.getChildCount() > 0) {
                if (tabMode == TabSlideLayout.STYLE_NONE) updateTabTextColors(currentTab, false);
                else {
                    loadTabIconsForSelection(currentTab);
                    selectPosition = currentTab;
                }
                scrollToCurrentTab(0);
            }
        }
        super.onRestoreInstanceState(state);
    }
    /**
     * Wraps the parent's state together with currentTab.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mCurrentTab", currentTab);
        return bundle;
    }
    /**
     * Works only when columnIds, fixedColumnFlag and the listener are all set. It computes the
     * threshold once, then reports the fixed column visible while scrollX is past it. Example: the
     * column's tab at 600 with tabPadding 16 gives 584, so scrollX 590 reports visible. If the
     * column id is not in columnIds the threshold stays 0, so any scroll right of 0 reports
     * visible.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (columnIds != null && columnIds.size() > 0 && fixedColumnFlag != null && fixedColumnListener != null) {
            Logger3.i("TabSlideLayout", "onScrollChange滑动事件：scrollX:" + l + "   oldScrollX" + oldl);
            if (fixedColumnThreshold == 0) {
                for (int index = 0; index < columnIds.size(); index++) {
                    if (columnIds.get(index).intValue() == fixedColumnFlag.columnID)
                        fixedColumnThreshold = (int) (getTabLeft(index) - tabPadding);
                }

            }
            if (l > fixedColumnThreshold) {
                Logger3.d("TabSlideLayout", "显示固定栏目");
                fixedColumnListener.onFixedColumnVisible(fixedColumnFlag, true);
            } else {
                Logger3.d("TabSlideLayout", "隐藏固定栏目");
                fixedColumnListener.onFixedColumnVisible(fixedColumnFlag, false);
            }
        }
    }



    /**
     * Tracks scroll state only when a Handler is set. Each move reports TOUCH_SCROLL and cancels a
     * pending poll, and release starts the polling runnable; other actions are ignored. Every
     * event still reaches HorizontalScrollView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (handler != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    scrollType = ScrollType.TOUCH_SCROLL;
                    if (scrollStateListener != null)
                        scrollStateListener.onScrollStateChanged(scrollType);
                    handler.removeCallbacks(flingRunnable);
                    break;
                case MotionEvent.ACTION_UP:
                    handler.post(flingRunnable);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Clamps position to the last tab, as the other tip methods do, and returns that tab's tip
     * view.
     */
    public MsgView getMsgView(int position) {
        if (position >= tabCount) position = tabCount - 1;
        View tabView = tabContainer.getChildAt(position);
        MsgView tipView = (MsgView) tabView.findViewById(R.id.rtv_msg_tip);
        return tipView;
    }

    /**
     * Returns the tab's left edge within tabContainer, or -1 when there is no tab at that index.
     */
    public int getTabLeft(int tabIndex) {
        if (tabContainer == null || tabContainer.getChildAt(tabIndex) == null) return -1;
        View tab = tabContainer.getChildAt(tabIndex);
        if (tab != null) {
            return tab.getLeft();
        }
        return -1;
    }


    /**
     * Mirror of getIconView: shows the title, hides the image views and returns a new detached
     * TextView for a missing position.
     */
    public TextView getTextView(int tabPosition) {
        View tabView = tabContainer.getChildAt(tabPosition);
        if (tabView != null) {
            View tab_title = tabView.findViewById(R.id.tv_tab_title);
            TextView tv_tab_title = (TextView) tab_title;
            tv_tab_title.setVisibility(VISIBLE);
            View tab_title_icon = tabView.findViewById(R.id.lay_tab_title);
            LinearLayout ll_tab_title = (LinearLayout) tab_title_icon;
            ll_tab_title.setVisibility(GONE);
            View icon_title = tabView.findViewById(R.id.iv_tab_title);
            ImageView iv_tab_title = (ImageView) icon_title;
            iv_tab_title.setVisibility(GONE);
            return tv_tab_title;
        }
        return new TextView(this.getContext());
    }
    /**
     * Clamps position to the last tab and hides its tip if present.
     */
    public void hideMsgTip(int position) {
        if (position >= tabCount) position = tabCount - 1;
        View tabView = tabContainer.getChildAt(position);
        if (tabView != null) {
            MsgView tipView = (MsgView) tabView.findViewById(R.id.rtv_msg_tip);
            if (tipView != null) {
                tipView.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Sets currentTab ahead of the pager; any resulting page callbacks then overwrite currentTab
     * and positionOffset.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        viewPager.setCurrentItem(currentTab);
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }
    /**
     * Takes dp; the divider size and indicator setters below convert dp to pixels in the same way.
     */
    public void setDividerPadding(float dividerPadding) {
        this.dividerPadding = DensityUtils.dp2px(context,dividerPadding);
        invalidate();
    }
    public void setDividerWidth(float dividerWidth) {
        this.dividerWidth = DensityUtils.dp2px(context,dividerWidth);
        invalidate();
    }

    /**
     * Writes the same field as setOnFixedColumnVisibleListener.
     */
    public void setFixedColumnVisibleListener(OnFixedColumnVisibleListener fixedColumnListener) {
        this.fixedColumnListener = fixedColumnListener;
    }

    /**
     * Without a handler onTouchEvent reports no scroll states; the fling poll is posted to this
     * handler.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }
    public void setIndicatorCornerRadius(float indicatorCornerRadius) {
        this.indicatorCornerRadius = DensityUtils.dp2px(context,indicatorCornerRadius);
        invalidate();
    }
    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        invalidate();
    }
    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = DensityUtils.dp2px(context,indicatorHeight);
        invalidate();
    }
    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
        invalidate();
    }
    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = DensityUtils.dp2px(context,indicatorWidth);
        invalidate();
    }

    public void setIndicatorWidthEqualTitle(boolean indicatorWidthEqualTitle) {
        this.indicatorWidthEqualTitle = indicatorWidthEqualTitle;
        invalidate();
    }

    public void setIsTradeView(boolean isTradeView){
        this.isTradeView =isTradeView;
    }

    public void setOnScrollStateChangedListener(OnScrollStateChangedListener scrollStateListener) {
        this.scrollStateListener = scrollStateListener;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public void setOnFixedColumnVisibleListener(OnFixedColumnVisibleListener listener) {
        this.fixedColumnListener = listener;
    }

    /**
     * Sets which tab the next rebuildTabs shows as selected in icon mode.
     */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
    }

    public void setSnapOnTabClick(boolean snapOnTabClick) {
        this.snapOnTabClick = snapOnTabClick;
    }

    /**
     * Takes dp. Neither this nor the layout and text setters below restyle existing tabs; the
     * values apply on the next rebuild or styling pass, and spacing and width apply only to tabs
     * added afterwards.
     */
    public void setTabPadding(float tabPadding) {
        this.tabPadding = DensityUtils.dp2px(context,tabPadding);
    }
    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
    }
    public void setTabWidth(float tabWidth) {
        this.tabWidth = DensityUtils.dp2px(context,tabWidth);
    }
    public void setTextAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
    }
    public void setTextBold(int textBold) {
        this.textBold = textBold;
    }
    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
    }
    /**
     * Backgrounds apply only when both this and textUnSelectDrawable are set.
     */
    private Drawable textSelectDrawable;
    public void setTextSelectDrawable(Drawable mTextSelectDrawable) {
        this.textSelectDrawable = mTextSelectDrawable;
    }
    public void setTextSizeSame(boolean textSizeSame) {
        this.textSizeSame = textSizeSame;
    }
    private Drawable textUnSelectDrawable;
    public void setTextUnSelectDrawable(Drawable mTextUnSelectDrawable) {
        this.textUnSelectDrawable = mTextUnSelectDrawable;
    }
    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
    }
    /**
     * Converts the value through DensityUtils and restyles text tabs at once, unlike setTextSizes.
     */
    public void setTextsize(float textsize) {
        this.textsize = DensityUtils.convertTextSize(context,textsize);
        updateTextStyles();
    }
    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }
    public void setUnderlineGravity(int underlineGravity) {
        this.underlineGravity = underlineGravity;
        invalidate();
    }
    public void setUnderlineHeight(float underlineHeight) {
        this.underlineHeight = DensityUtils.dp2px(context,underlineHeight);
        invalidate();
    }
    /**
     * Takes pixels as given, with no dp conversion.
     */
    public void setmIndicatorMarginBottom(float mIndicatorMarginBottom) {
        this.indicatorMarginBottom = mIndicatorMarginBottom;
        invalidate();
    }
    public boolean isTabSpaceEqual() {
        return tabSpaceEqual;
    }
    public boolean isTextAllCaps() {
        return textAllCaps;
    }
    /**
     * Pager adapter backed by a fragment list and a title array; getPageTitle indexes the array
     * directly, so it needs at least getCount() entries.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments = new ArrayList<>();
        private String[] titles;

        public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
        /**
         * Overriding without calling super means pages leaving the window are neither removed nor
         * have their state saved by FragmentStatePagerAdapter.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged treat every page as changed and request all
            // items again.
            return POSITION_NONE;
        }
    }
    /**
     * Clears tabContainer and inflates one tab per page, using the layout chosen by
     * showToolsBarHeader. It does nothing before a pager is bound. Modes 1 and 2 take the news
     * padding from config. Text mode counts titles or adapter pages; icon modes count icons or
     * adapter pages, so 5 icons with 7 adapter pages give 5 tabs. The tabs are then styled, or
     * their icons loaded with selectPosition as selected.
     */
    public void rebuildTabs(int mode) {
        if (viewPager == null) {
            return;
        }
        lastFlag = mode;
        tabContainer.removeAllViews();
        if (mode == 2 || mode == 1) tabPadding = DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_home_news_padding);
        if (mode == 0) {
            tabCount = titles == null ? viewPager.getAdapter().getCount() : titles.size();
        } else {
            tabCount = icons == null ? viewPager.getAdapter().getCount() : icons.size();
        }
        for (int i = 0; i < tabCount; i++) {
            View tabView ;
            if (showToolsBarHeader!=null&&"1".equalsIgnoreCase(showToolsBarHeader))
                tabView = View.inflate(context, R.layout.layout_tab, null);
            else tabView = View.inflate(context, R.layout.layout_tab_pic, null);
            CharSequence pageTitle = titles == null ? viewPager.getAdapter().getPageTitle(i) : titles.get(i);
            // The page title is fetched in every mode, and toString needs it to be non-null.
            if (mode == 0) addTextTab(i, pageTitle.toString(), tabView);
            else addIconTab(i, icons.get(i), tabView);

        }
        if (mode == 0) updateTextStyles();
        else {
            refreshTabIcons();
            loadTabIcons(selectPosition);
        }
    }
    /**
     * Applies a selection without a page change: text tabs are recolored, with skipCustomColor
     * able to turn off the custom color, and image tabs reload their icons.
     */
    public void updateTabSelection(int position, boolean skipCustomColor) {
        if (viewPager == null) return;
        if (tabMode == TabSlideLayout.STYLE_NONE) updateTabTextColors(position, skipCustomColor);
        else loadTabIconsForSelection(position);
    }
    /**
     * Scrolls so the interpolated tab's center sits at the view's center. The target is the tab's
     * left edge plus positionOffset × its width plus addOffiset, minus half the view width less
     * the left padding, plus half the tabRect width. Example: left 400, width 100, offset 0, view
     * 360, padding 0 give 400 − 180 + 50 = 270. The first tab at rest scrolls to its left edge
     * instead. HorizontalScrollView clamps the final value.
     */
    public void scrollToCurrentTab(int addOffiset) {
        if (tabCount <= 0 || tabContainer == null || tabContainer.getChildAt(currentTab) == null) {
            return;
        }
        int offset = tabContainer.getChildAt(currentTab) == null ? 0 : tabContainer.getChildAt(currentTab).getWidth();
        offset = (int) (positionOffset * offset);
        int newScrollX = offset + tabContainer.getChildAt(currentTab).getLeft()+addOffiset;
        if (currentTab > 0 || offset > 0) {
            newScrollX -= getWidth() / 2 - getPaddingLeft();
            updateIndicatorRect();
            newScrollX += (tabRect.right - tabRect.left) / 2;
        }
        // Scrolls only when the target changes, so repeated scroll callbacks at the same position
        // do no work.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }
    /**
     * Like setCurrentTab, with a choice of whether the pager animates.
     */
    public void setCurrentTabSmooth(int currentTab, boolean smoothScroll) {
        this.currentTab = currentTab;
        viewPager.setCurrentItem(currentTab, smoothScroll);
    }
    /**
     * Last target passed to scrollTo; it starts at 0, so a first target of 0 issues no scroll.
     */
    public int lastScrollX;
}
