/*
 * Shows a special-topic column page. It reads the topic's ids and texts from the fragment
 * arguments, requests the column tree and the recommended sub-columns, and builds tabs and pages
 * from the per-child article data delivered to getSpecialData. initView runs the view setup before
 * initData, whose two requests fill a horizontal recommendation strip and, when the parent column
 * has at least two visible children, ask the SpecialPresenter for sub-column data. getSpecialData
 * turns each non-empty child into an article list plus a tab entry holding its start position,
 * styles the tab bar by columnStyle, and either gives every child its own SpecialColumnFragment
 * page or puts all articles into one page that EventBus scroll events keep in step with the tabs.
 * A share button opens a share dialog, optionally with a screenshot that distroyWxBitmap later
 * releases.
 */
package com.galvovex.fangcheng.newsdetail.fragments;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ApiService;
import cn.eltetor.ArticleDataView;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.ServerConfig;
import cn.eltetor.SpecialPresenter;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.ReaderHelper;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.newsdetail.adapter.RecSpecialColumnAdapter;
import com.galvovex.fangcheng.newsdetail.adapter.SpecialColumnPagerAdapter;
import com.galvovex.fangcheng.newsdetail.bean.NewsSpecialDataResponse;
import com.galvovex.fangcheng.newsdetail.bean.RecSubColumnsTypeBean;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

public class NewLandSpecialColumnFragment extends BaseListFragment implements ArticleDataView {

    /**
     * Casts the application context to ThemeData, so the application object must be a ThemeData;
     * its themeGray, isWiFi, themeColor and placeholderImg values are read and written here as
     * shared theme state.
     */
    private ThemeData themeData10 = (ThemeData) ReaderApplication.applicationContext;

    @BindView(R.id.rec_recyclerview)
    RecyclerView recRecyclerview;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;

    Column column;
    private ArrayList<HashMap<String, String>> rawColumnData = new ArrayList<>();
    /**
     * One article list per non-empty child column, appended in the same order as tabInfoList, so
     * index i here must match tab i when setupViewPagerTabs builds its pages.
     */
    private ArrayList<ArrayList<HashMap<String, String>>> columnArticleGroups = new ArrayList<>();
    /**
     * With specialType "1" this is replaced by a fresh list for each child group; otherwise it
     * collects the articles of every child into one list for the single page built by
     * setupSimpleTabs.
     */
    private ArrayList<HashMap<String, String>> currentArticles = new ArrayList<>();
    /**
     * Staging list filled while getSpecialData walks the child data, then copied into tabInfos in
     * one step.
     */
    private ArrayList<HashMap<String, Object>> tabInfoList = new ArrayList<>();
    ArrayList<HashMap<String, String>> currentArticleList;
    /**
     * Stays 0 unless the arguments hold "columnID"; it is turned into a string for the
     * saveArticleInfo calls.
     */
    private int columnId;
    /**
     * colLifeBg is set only by loadTopImage, so the share image can fall back to it only after the
     * top image has been handled.
     */
    private String columnLinkId, fileId, specialTitle, abstractText, titleImageUrl, colLifeBg, sharePicUrl;
    public String columnFullName;
    /**
     * Built lazily on the first showShareDialog call and reused afterwards.
     */
    public NewShareAlertDialogRecyclerview shareDialog;
    /**
     * The screenshot taken for sharing; rootDecorView is the view whose drawing cache backs it,
     * and distroyWxBitmap releases both.
     */
    private Bitmap shareBitmap;
    private View rootDecorView;
    /**
     * Set in initView2 and used as the Glide placeholder in loadTopImage, so initView2 must run
     * before the top image loads.
     */
    private Drawable placeholderDrawable;
    /**
     * Set to true only when the parent column's keyword JSON has hideReadCount equal to 1.
     */
    private boolean hideReadCount = false;
    public boolean shouldRefresh = true;
    @BindView(R.id.img_special_top)
    ImageView imgSpecialTop;
    @BindView(R.id.img_layout)
    RatioFrameLayout imgLayout;
    @BindView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    private SpecialPresenter presenter;
    /**
     * Each entry holds "title" (a String) and "pos" (an Integer index of the tab's first article).
     * With specialType "1" it also holds "chid" (the child column id as a String).
     * tabInfoList is filled first and then copied into this list.
     */
    private ArrayList<HashMap<String, Object>> tabInfos = new ArrayList<>();

    @BindView(R.id.special_columns_fragment)
    FrameLayout specialColumnsFragment;
    /**
     * Replaced by a newly parsed list on each getSpecialData call.
     */
    private ArrayList<NewsSpecialDataResponse> specialDataList = new ArrayList<>();
    private boolean isFromGeTui = false;
    private boolean hasLoaded = false;
    Bundle extras;
    /**
     * "1" selects one pager page per child column in getSpecialData; any other value puts all
     * articles into a single page with scroll-linked tabs.
     */
    String specialType = "1";
    private ApiService helper;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    RecSpecialColumnAdapter specialAdapter;
    /**
     * The same list object is handed to RecSpecialColumnAdapter in initView2, so appending here
     * and calling notifyDataSetChanged updates the strip without a new adapter.
     */
    List<RecSubColumnsTypeBean.RecSubListBean.RecSubsBean> recSubs = new ArrayList<>();
    /**
     * Holds the calls returned by RequestManager for the columns request.
     */
    private Call[] columnsCalls;
    private Call[] specialCalls;
    /**
     * Read from DetailsSetting.selectStyle in initData; setupIconTabs builds tabs only for the
     * values 0, 1 and 2.
     */
    int columnStyle;

    /**
     * Requests the recommended sub-columns for columnLinkId and shows them in the horizontal
     * strip; a failure leaves the strip as the layout defined it.
     */
    private void loadRecSubColumns() {
        presenter.loadSubscribedColumns(columnLinkId, new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A null bean, an unsuccessful result, an empty outer list or an empty first group
                // each end with the strip hidden.
                RecSubColumnsTypeBean bean = RecSubColumnsTypeBean.objectFromData(result);
                if (bean != null) {
                    if (bean.getSuccess() && !bean.getRecSubList().isEmpty()) {
                        // Only the first group of getRecSubList is shown; any further groups are
                        // ignored.
                        List<RecSubColumnsTypeBean.RecSubListBean.RecSubsBean> recSubs1 = bean.getRecSubList().get(0).getRecSubs();
                        if (recSubs1.size() > 0) {
                            recRecyclerview.setVisibility(View.VISIBLE);
                            // When recommendations are shown the top image frame is hidden, so the
                            // strip takes its place in the header.
                            imgLayout.setVisibility(View.GONE);
                            // Appends rather than replaces, so a second successful response would
                            // add its items after the first ones.
                            recSubs.addAll(recSubs1);
                            specialAdapter.notifyDataSetChanged();
                            // The item count also drives SpaceItemDecoration, which adds edge
                            // spacing only above four items.
                            if (recSubs1.size() <= 4) {
                                recRecyclerview.setPadding(0, 0, 0, 0);
                            } else {
                                recRecyclerview.setPadding(0, 0, DensityUtils.dp2px(context, 0), 0);
                            }
                        } else {
                            recRecyclerview.setVisibility(View.GONE);
                        }
                    } else {
                        recRecyclerview.setVisibility(View.GONE);
                    }
                } else {
                    recRecyclerview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    /**
     * Requests the column tree for columnLinkId; on success it filters out hidden children, reads
     * the hideReadCount setting and decides whether to request the special-topic data.
     */
    private void loadColumns() {
        columnsCalls = RequestManager.getInstance().requestColumns(columnLinkId, "", new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // An empty or null body returns early, so no sub-column request is made and no
                // tabs are built.
                if (result == null || result.length() <= 0) {
                    return;
                }
                ColumnsResponse response = ColumnsResponse.objectFromData(result);
                if (response != null) {
                    NewColumn parentColumn = response.column;
                    ArrayList<NewColumn> columnEntities = response.columns;
                    ArrayList<NewColumn> validChildColumns = new ArrayList<>();
                    // Keeps children whose isHide is 0; for example children with isHide 0, 1, 0
                    // leave two visible children.
                    for (int i = 0; i < columnEntities.size(); i++) {
                        NewColumn child = columnEntities.get(i);
                        if (child.isHide == 0) {
                            validChildColumns.add(child);
                        }
                    }
                    // 解析隐藏阅读量配置
                    String keyword = parentColumn.keyword;
                    if (!StringUtils.isEmpty(keyword)) {
                        try {
                            JSONObject jsonObject = new JSONObject(keyword);
                            // getInt throws when the key is missing or not numeric; the catch
                            // below prints it and hideReadCount keeps its value.
                            if (1 == jsonObject.getInt("hideReadCount")) {
                                hideReadCount = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The parent must be visible and have at least two visible children; otherwise
                    // this path makes no loadSubColumns request and getSpecialData gets nothing
                    // from it.
                    if (parentColumn.isHide == 0 && validChildColumns.size() > 0 && validChildColumns.size() != 1 && validChildColumns.size() > 1) {
                        // The `this` passed here is the anonymous RequestCallback, not the
                        // fragment; the request is made with page 0 and the configured top-count
                        // type.
                        presenter.loadSubColumns(0, columnLinkId, application.configBean.ListFunctionSetting.zhuantiTopCountType, this);
                    }
                }
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    /**
     * Builds one SpecialColumnFragment page per tab, each with its own article group and child
     * column id, and links the tabs to the pager in both directions. The tabs must already exist
     * from setupIconTabs, because titles are written into existing tabs by index and getTabAt
     * returns null past the last tab.
     */
    private void setupViewPagerTabs(List<SpecialColumnFragment> fragments, List<String> titles) {
        int specSize = tabInfos.size();
        if (specSize > 0) {
            for (int i = 0; i < tabInfos.size(); i++) {
                String chid = (String) tabInfos.get(i).get("chid");
                // Pairs tab i with columnArticleGroups.get(i) and the "chid" of tab i, relying on
                // both lists having been appended together in getSpecialData.
                fragments.add(new SpecialColumnFragment(columnArticleGroups.get(i), column, specialType, chid, column.getColumnId()));
                titles.add((String) tabInfos.get(i).get("title"));
            }
        }

        for (int i = 0; i < titles.size(); i++) {
            tabLayout.getTabAt(i).setText(titles.get(i));
        }
        tabLayout.setTabTextColors(getResources().getColor(R.color.black), dialogThemeColor);
        //实例化adapter并设置数据
        SpecialColumnPagerAdapter pagerAdapter = new SpecialColumnPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewpager.setAdapter(pagerAdapter);
        // Setting the offscreen limit to the tab count keeps every page alive, so switching tabs
        // does not recreate pages.
        viewpager.setOffscreenPageLimit(tabInfos.size());
        // TabLayout的选择监听
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab p0) {
                // Assumes each tab's custom view is a LinearLayout whose first child is the title
                // TextView, as inflated in setupIconTabs; another layout would throw
                // ClassCastException.
                String text = ((TextView) ((LinearLayout) (p0.getCustomView())).getChildAt(0)).getText().toString();
                // The loop does not stop at the first match, so with two equal titles the pager
                // ends on the later page.
                for (int i = 0; i < titles.size(); i++) {
                    String title = titles.get(i);
                    if (text.equals(title)) {
                        viewpager.setCurrentItem(i);
                    }
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab p0) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab p0) {

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int p0, float p1, int p2) {

            }

            @Override
            public void onPageSelected(int p0) {
                // Selects the tab matching the swiped page so the tab bar follows swipes as well
                // as taps.
                tabLayout.getTabAt(p0).select();

            }

            @Override
            public void onPageScrollStateChanged(int p0) {

            }
        });
    }

    /**
     * Rebuilds the tab bar from tabInfos, giving each tab a custom view whose colours and
     * background depend on columnStyle: 0 uses coloured text only, 1 a filled pill, 2 an outlined
     * pill. For any other columnStyle value no tabs are added, but the bar settings after the loop
     * still apply.
     */
    private void setupIconTabs() {
        if (tabLayout != null) {
            // Clears old tabs first, so a repeated getSpecialData call does not append a second
            // set.
            tabLayout.removeAllTabs();
        }

        for (int i = 0; i < tabInfos.size(); i++) {
            //创建一个用于显示的Tab
            XTabLayout.Tab tab = tabLayout.newTab();
            String name = tabInfos.get(i).get("title").toString();
            if (columnStyle == 0) {
                View tabView = LayoutInflater.from(context).inflate(application.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                TextView tvView = tabView.findViewById(R.id.choose_icon_tab_tv);
                tvView.setText(name);
                tab.setCustomView(tabView);
                // ColorStateList uses the first matching state set, so a tab that is checked or
                // selected gets the theme colour and any other tab gets gray 999999.
                int[] colors = new int[]{dialogThemeColor, dialogThemeColor,
                        getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                int[][] states = new int[4][];
                states[0] = new int[]{android.R.attr.state_checked};
                states[1] = new int[]{android.R.attr.state_selected};
                states[2] = new int[]{-android.R.attr.state_checked};
                states[3] = new int[]{-android.R.attr.state_selected};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                tvView.setTextColor(colorStateList);
                tabLayout.addTab(tab);
            } else if (columnStyle == 1) {

                GradientDrawable checkedBackgroundDrawable = new GradientDrawable();
                checkedBackgroundDrawable.setColor(dialogThemeColor);
                checkedBackgroundDrawable.setStroke(DensityUtils.dp2px(context, 1), dialogThemeColor);

                //圆角尺寸
                float[] radiusSize = new float[]{DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20)};
                //添加四个角
                checkedBackgroundDrawable.setCornerRadii(radiusSize);
                GradientDrawable black = new GradientDrawable();
                black.setCornerRadii(radiusSize);
                black.setColor(context.getResources().getColor(R.color.special));
                black.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.special));
                //创建状态选择器
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedBackgroundDrawable);
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, checkedBackgroundDrawable);
                stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, black);
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, black);


                // White text on the theme-coloured pill for the selected tab, gray text on the
                // special-coloured pill otherwise.
                int[] toIntArray = new int[]{getResources().getColor(R.color.white), getResources().getColor(R.color.white),
                        getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                int[][] states = new int[4][];
                states[0] = new int[]{android.R.attr.state_checked};
                states[1] = new int[]{android.R.attr.state_selected};
                states[2] = new int[]{-android.R.attr.state_checked};
                states[3] = new int[]{-android.R.attr.state_selected};
                ColorStateList colorStateList = new ColorStateList(states, toIntArray);
                View tabView = LayoutInflater.from(context).inflate(application.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                TextView tvView = tabView.findViewById(R.id.choose_icon_tab_tv);
                tvView.setText(name);
                tvView.setTextColor(colorStateList);
                tvView.setBackground(stateListDrawable);
                tab.setCustomView(tabView);
                tabLayout.addTab(tab);
            } else if (columnStyle == 2) {
                int mainColor = dialogThemeColor;
                int mainColor2;
                // In gray theme mode the selected outline and text use special4d instead of the
                // theme colour; the unselected look is the same either way.
                if (themeData10.themeGray == 1) {
                    mainColor = getResources().getColor(R.color.special4d);
                }
                mainColor2 = mainColor;
                int[] colors = new int[]{mainColor, mainColor2,
                        getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
                int[][] states = new int[4][];
                states[0] = new int[]{android.R.attr.state_checked};
                states[1] = new int[]{android.R.attr.state_selected};
                states[2] = new int[]{-android.R.attr.state_checked};
                states[3] = new int[]{-android.R.attr.state_selected};
                ColorStateList colorList = new ColorStateList(states, colors);


                GradientDrawable checkedBackgroundDrawable = new GradientDrawable();
                checkedBackgroundDrawable.setColor(context.getResources().getColor(R.color.white));
                checkedBackgroundDrawable.setStroke(DensityUtils.dp2px(context, 1), mainColor);

                //圆角尺寸
                float[] radiusSize = new float[]{DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 20)};
                //添加四个角
                checkedBackgroundDrawable.setCornerRadii(radiusSize);
                GradientDrawable black = new GradientDrawable();
                black.setCornerRadii(radiusSize);
                black.setColor(context.getResources().getColor(R.color.white));
                black.setStroke(DensityUtils.dp2px(context, 1), context.getResources().getColor(R.color.gray_999999));
                //创建状态选择器
                StateListDrawable stateListDrawable = new StateListDrawable();
                stateListDrawable.addState(new int[]{android.R.attr.state_checked}, checkedBackgroundDrawable);
                stateListDrawable.addState(new int[]{android.R.attr.state_selected}, checkedBackgroundDrawable);
                stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, black);
                stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, black);

                View tabView = LayoutInflater.from(context).inflate(application.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg, tabLayout, false);
                TextView tvView = tabView.findViewById(R.id.choose_icon_tab_tv);
                tvView.setText(name);
                tvView.setTextColor(colorList);
                tvView.setBackground(stateListDrawable);
                tab.setCustomView(tabView);
                tabLayout.addTab(tab);

            }
        }

        tabLayout.setSelectedTabIndicatorColor(dialogThemeColor);
        // Pill styles draw no indicator line (height 0) and use taller dividers and side padding;
        // style 0 keeps the indicator in the theme colour with bottom padding under it.
        if (columnStyle != 0) {
            tabLayout.setDividerSize(DensityUtils.dp2px(context, 13), DensityUtils.dp2px(context, 30));
            tabLayout.setSelectedTabIndicatorHeight(0);
            tabLayout.setPadding(DensityUtils.dp2px(context, 10), 0, DensityUtils.dp2px(context, 10), 0);
        } else {
            tabLayout.setDividerSize(DensityUtils.dp2px(context, 13), 0);
            tabLayout.setPadding(DensityUtils.dp2px(context, 0), 0, DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 2));
        }
        tabLayout.setTabMode(0);
        tabLayout.setTabTextColors(getResources().getColor(R.color.gray_999999), dialogThemeColor);
    }

    /**
     * Builds a single page holding every child's articles; a tab tap posts the tab's start
     * position instead of changing pages. getSpecialData passes an empty titles list, so the
     * text-setting loop does nothing and the pager gets one page.
     */
    private void setupSimpleTabs(List<SpecialColumnFragment> fragments, List<String> titles) {
        if (tabInfos.size() > 0) {
            // Uses currentArticles, which in this mode holds the articles of all children, passing
            // an empty child column id.
            fragments.add(new SpecialColumnFragment(currentArticles, column, specialType, "", column.columnId));
        }

        for (int i = 0; i < titles.size(); i++) {
            tabLayout.getTabAt(i).setText(titles.get(i));
        }
        tabLayout.setTabTextColors(getResources().getColor(R.color.black), dialogThemeColor);
        //实例化adapter并设置数据
        SpecialColumnPagerAdapter pagerAdapter = new SpecialColumnPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewpager.setAdapter(pagerAdapter);
        // TabLayout 选择监听
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab p0) {
                String text = ((TextView) ((LinearLayout) (p0.getCustomView())).getChildAt(0)).getText().toString();
                for (int i = 0; i < tabInfos.size(); i++) {
                    String title = (String) tabInfos.get(i).get("title");
                    if (text.equals(title)) {
                        // postSticky keeps the last event in EventBus, so a subscriber that
                        // registers later still receives the latest position to scroll to.
                        EventBus.getDefault().postSticky(new EventMessages.SwitchNumEvent((Integer) tabInfos.get(i).get("pos")));
                        // Tapping the first tab expands the app bar to show the header again; any
                        // other tab collapses it to leave room for the list.
                        if (i == 0) {
                            appbar.setExpanded(true);
                        } else {
                            appbar.setExpanded(false);
                        }
                    }
                }

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab p0) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab p0) {

            }
        });
    }

    /**
     * Shows the parent column's colLifeBg image in the header frame, or hides the frame when there
     * is none.
     */
    private void loadTopImage(NewColumn parentCol) {
        colLifeBg = parentCol.colLifeBg;
        if (StringUtils.isEmpty(colLifeBg)) {
            imgSpecialTop.setVisibility(View.GONE);
            imgLayout.setVisibility(View.GONE);
        } else {
            // The frame ratio comes from a configuration string; Float.valueOf throws
            // NumberFormatException if it is not a number, and nothing here catches it.
            imgLayout.setRatioCusCode(Float.valueOf(application.configBean.DetailsSetting.special_top_img));
            // Without Wi-Fi the local holder_31 drawable is loaded instead of the remote image;
            // the grayscale filter is applied only in the Wi-Fi branch.
            if (!themeData10.isWiFi) {
                Glide.with(ReaderApplication.getInstace()).load(R.drawable.holder_31).centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable).into(imgSpecialTop);
            } else {
                Glide.with(ReaderApplication.getInstace()).load(parentCol.colLifeBg).centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(placeholderDrawable).into(imgSpecialTop);
                if (themeData10.themeGray == 1) {
                    GrayscaleUtils.setGray(imgSpecialTop);
                }
            }
        }
    }

    /**
     * columnStyle must be read here before getSpecialData builds tabs, and the presenter must
     * exist before loadColumns' callback calls loadSubColumns.
     */
    protected void initData() {
        columnStyle = application.configBean.DetailsSetting.selectStyle;
        presenter = new SpecialPresenter(this);
        loadRecSubColumns();
        loadColumns();
        // Paired with the call in onDestroy: false is passed here when the view is set up, true
        // when the fragment is destroyed.
        saveArticleInfo(columnFullName, columnId + "", fileId, false, specialTitle, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_columns_fragment;
    }

    /**
     * Registers for EventBus once, sets window and theme values, picks the image placeholder and
     * prepares the horizontal recommendation strip; it must run before initData because the
     * request callbacks use the adapter and views set up here.
     */
    protected void initView2() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Inside HomeActivity or HomeActivityNew the window flags are left alone; elsewhere, when
        // DeviceUtils.isLollipopOrAbove() holds, content is laid out behind the status bar.
        if (!(activity instanceof HomeActivity) && !(activity instanceof HomeActivityNew) && DeviceUtils.isLollipopOrAbove()) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        //初始化主题色
        try {
            // Any exception along this configuration chain, such as a null link, is printed and
            // the previous theme colour kept.
            String themeColor = application.configresponse.theme.themeColor;
            if (themeColor != null) themeData10.themeColor = themeColor;
        } catch (Exception e) {
            e.printStackTrace();
        }
        //默认图片
        if (themeData10 != null && !StringUtils.isEmpty(themeData10.placeholderImg)) {
            // A cached placeholder file is used only when the theme defines a placeholder image
            // and the file exists; every other case falls back to the holder_31 resource.
            File placeholderImgFile = new File(StoragePaths.imageCacheDir + "/bitmap_md31.png");
            if (placeholderImgFile.exists()) {
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.imageCacheDir + "/bitmap_md31.png"));
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
            }
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        }
        specialColumnsFragment.setVisibility(View.GONE);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recRecyclerview.setLayoutManager(mLayoutManager);
        specialAdapter = new RecSpecialColumnAdapter(context, recSubs);
        recRecyclerview.setAdapter(specialAdapter);
        // The 10dp space is converted to pixels once and used by getItemOffsets for the first and
        // last items.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(DensityUtils.dp2px(context, 10));
        recRecyclerview.addItemDecoration(spaceItemDecoration);
    }

    /**
     * Chooses the share image, builds the topic link and opens the share dialog, taking a
     * screenshot first when the mini-program share option is on.
     */
    public void showShareDialog() {
        String shareImgUrl = "";
        // Priority is sharePicUrl, then titleImageUrl, then colLifeBg: with all three set the
        // share picture wins; with only colLifeBg set it is used; with none the image string stays
        // empty.
        if (!StringUtils.isEmpty(titleImageUrl)) {
            shareImgUrl = titleImageUrl;
        } else {
            if (!StringUtils.isEmpty(colLifeBg)) {
                shareImgUrl = colLifeBg;
            }
        }
        if (!StringUtils.isEmpty(sharePicUrl)) {
            shareImgUrl = sharePicUrl;
        }
        // For example fileId "123" and columnStyle 1 give the base URL followed by
        // "/special_detail?newsid=123_fcgxw&columnStyle=1".
        String newsUrl = ServerConfig.getInstance().getBaseUrl() + "/special_detail?newsid=" + fileId + "_fcgxw&columnStyle=" + columnStyle;
        //只有开启小程序，才截图
        if (application.configBean.ShareSetting.isShowWxMinProgram) {
            // Releases any previous screenshot before taking a new one; the empty message means no
            // toast is shown.
            distroyWxBitmap(new EventMessages.ResultEvent2(false, ""));
            //截图
            shareBitmap = Bitmap.createBitmap(getActivity().getWindow().getDecorView().getRootView().getWidth(), getActivity().getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888); // 创建一个与该View相同大小的缓存区
            rootDecorView = getActivity().getWindow().getDecorView().getRootView();
            rootDecorView.setDrawingCacheEnabled(true);
            rootDecorView.buildDrawingCache();
            // shareBitmap ends up as the root view's drawing cache, which stays valid until
            // distroyWxBitmap destroys the cache.
            shareBitmap = rootDecorView.getDrawingCache(); // 获取截图
        }
        // The dialog is built only once, so later calls show it with the texts, link and
        // screenshot from its first build.
        if (shareDialog == null) {
            shareDialog = new NewShareAlertDialogRecyclerview(context, specialTitle, column != null ? column.columnId : -1, columnFullName, abstractText, "0",
                    "3", shareImgUrl, newsUrl, fileId + "", fileId + "",
                    BitmapUtils.compress(
                            BitmapUtils.crop(shareBitmap, shareBitmap != null ? shareBitmap.getHeight() - getStatusBarPadding() : 0, true)
                    ),
                    null);
            shareDialog.initShareDialog(getActivity(), false, 1);
            if (!application.configBean.DetailsSetting.isShowNewsPoster) {
                shareDialog.setReportTargetType("3");
            }
            shareDialog.removePosterRoute();
        }
        shareDialog.showDialog();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Reads the topic identity, texts and image links from the arguments; a "magic_window_id"
        // extra on the activity intent overrides both ids.
        extras = bundle;
        column = (Column) bundle.getSerializable("Column");
        columnLinkId = bundle.getString("linkID");
        fileId = bundle.getString("fileID");
        specialTitle = bundle.getString("specialTitle");
        abstractText = bundle.getString("abstract");
        isFromGeTui = bundle.getBoolean("isFromGeTui");
        titleImageUrl = bundle.getString("titleImageUrl");
        sharePicUrl = bundle.getString("share_pic");
        columnFullName = bundle.getString("columnFullName");
        try {
            if (bundle.containsKey("columnID")) {
                columnId = bundle.getInt("columnID");
            }
            // getActivity() or the extra lookup can throw here; the catch prints it and the bundle
            // values are kept.
            String magic_window_id = getActivity().getIntent().getStringExtra("magic_window_id");
            // The literal "null" and an empty string are ignored; a value such as "abc" sets both
            // columnLinkId and fileId to "abc".
            if (magic_window_id != null && !magic_window_id.equalsIgnoreCase("null") && magic_window_id.length() > 0) {
                columnLinkId = magic_window_id;
                fileId = magic_window_id;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only an empty string becomes "0"; a missing key leaves the id null.
        if ("".equals(columnLinkId))
            columnLinkId = "0";
        if ("".equals(fileId))
            fileId = "0";
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return false;
    }

    /**
     * Moves the tab indicator to the tab whose article range contains event.scrollY. With start
     * positions 0, 3, 8 and scrollY 5, tab 1 matches since 3 < 5 < 8; the last tab matches any
     * value above 8.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SpecialColumnMessageEvent(EventMessages.ScrollEvent event) {
        for (int i = 0; i < tabInfos.size(); i++) {
            // The cast unboxes the Integer stored under "pos"; every tab entry from getSpecialData
            // has one.
            int now = (int) tabInfos.get(i).get("pos");
            int next = -1;
            if (i + 1 < tabInfos.size()) {
                next = (int) tabInfos.get(i + 1).get("pos");
                // Comparisons are strict, so a scrollY equal to a start position, such as 0 or 3
                // here, moves no tab.
                if (now < event.scrollY && next > event.scrollY) {
                    tabLayout.setScrollPosition(i, 0, true);

                }
            } else {
                if (now < event.scrollY) {
                    tabLayout.setScrollPosition(tabInfos.size() - 1, 0, true);
                }
            }
        }

    }

    @Override
    protected void initView() {
        // The base setup runs first, then initView2 prepares views before initData starts requests
        // whose callbacks use them.
        super.initView();
        initView2();
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.ResultEvent2 event) {
        if (event != null && rootDecorView != null && shareBitmap != null) {
            rootDecorView.destroyDrawingCache();
            rootDecorView.setDrawingCacheEnabled(false);
            if (!shareBitmap.isRecycled()) {
                // The bitmap is recycled after its drawing cache is destroyed, and the field is
                // cleared so the next share starts without one.
                shareBitmap.recycle();
                shareBitmap = null;
            }
            if (!StringUtils.isEmpty(event.msg))
                ToastUtils.show(event.msg);
        }
    }

    /**
     * Receives the parent column and per-child article data, rebuilds the article lists and tab
     * entries, then sets up tabs, pages and the top image. An empty map returns before anything is
     * cleared, so the previous tabs stay.
     */
    @Override
    public void getSpecialData(HashMap<String, String> data) {
        Logger3.e(className, columnFullName + "-getSpecialData-" + data);
        if (data == null || data.size() <= 0) {
            return;
        }
        String parentCol = data.get("parentColumn");
        String childCol = data.get("columnDataList");
        NewColumn parentColumn = NewColumn.objectFromData(parentCol);
        // The converted parent replaces the column from the arguments and is what the new
        // SpecialColumnFragment pages receive.
        this.column = ExchangeColumnBean.exchangeNewColumn(parentColumn);

        specialDataList.clear();
        specialDataList = NewsSpecialDataResponse.arrayNewsSpecialDataResponseFromData(childCol);

        if (currentArticles != null) {
            currentArticles.clear();
        }
        if (tabInfoList != null) {
            tabInfoList.clear();
        }
        if (tabInfos != null) {
            tabInfos.clear();
        }


        HashMap<String, Object> tabInfo = new HashMap<>();
        if (specialType.equals("1")) {

            int isFirst = 0;
            int pos = 0;
            // Example with child groups of 3, 0, 5 and 2 articles: the empty group is skipped,
            // tabs start at positions 0, 3 and 8, and specialsub runs 1, 2, 3.
            for (int i = 0; i < specialDataList.size(); i++) {
                Gson gson = new Gson();
                String special1 = gson.toJson(specialDataList.get(i).getColumn());

                String articles = gson.toJson(specialDataList.get(i).getList());
                String columnName = specialDataList.get(i).getColumn().getColumnName();
                HashMap article = new HashMap<>();
                if (!StringUtils.isEmpty(articles)) {
                    article.put("version", "0");
                    article.put("hasMore", Boolean.TRUE);
                    article.put("articles", articles);
                    article.put("title", specialDataList.get(i).getColumn().getColumnName());
                }
                // The first build only tests whether the group has articles; it is rebuilt after
                // "specialsub" is added so the numbered value reaches the articles.
                currentArticleList = ReaderHelper.buildArticleList(article, 0);
                if (currentArticleList != null && currentArticleList.size() > 0) {
                    // A new list per group, so each pager page gets its own articles and
                    // columnArticleGroups keeps one entry per tab.
                    currentArticles = new ArrayList<>();
                    isFirst++;
                    article.put("specialsub", isFirst + "");
                    currentArticleList = ReaderHelper.buildArticleList(article, 0);
                    currentArticles.addAll(currentArticleList);
                    tabInfo = new HashMap<>();
                    tabInfo.put("title", columnName);
                    tabInfo.put("pos", pos);
                    tabInfo.put("chid", specialDataList.get(i).getColumn().getColumnID() + "");
                    tabInfoList.add(tabInfo);

                    // pos advances by the group's size, so each tab's "pos" is the index of its
                    // first article in the combined order.
                    pos = pos + currentArticleList.size();
                    columnArticleGroups.add(currentArticles);
                }
            }
        } else {

            int isFirst = 0;
            int pos = 0;
            for (int i = 0; i < specialDataList.size(); i++) {
                Gson gson = new Gson();
                String special = gson.toJson(specialDataList.get(i).getColumn());
                String articles = gson.toJson(specialDataList.get(i).getList());
                String columnName = specialDataList.get(i).getColumn().getColumnName();
                HashMap article = new HashMap<>();
                if (!StringUtils.isEmpty(articles)) {
                    article.put("version", "0");
                    article.put("hasMore", Boolean.TRUE);
                    article.put("articles", articles);
                    article.put("title", specialDataList.get(i).getColumn().getColumnName());
                    article.put("special", special);
                }
                currentArticleList = ReaderHelper.buildArticleList(article, 0);
                if (currentArticleList != null && currentArticleList.size() > 0) {
                    isFirst++;
                    article.put("specialsub", isFirst + "");
                    currentArticleList = ReaderHelper.buildArticleList(article, 0);
                    // When a group has more than one article, the last one gets isflag "3"; a
                    // single-article group is left unmarked.
                    if (currentArticleList.size() > 1) {
                        NewsSpecialDataResponse.ColumnEntity column1 = NewsSpecialDataResponse.ColumnEntity.objectFromData(special);
                        for (int j = 0; j < currentArticleList.size(); j++) {
                            if (j == currentArticleList.size() - 1) {
                                // 添加专题结束标识
                                currentArticleList.get(j).put("isflag", "3");
                            }
                        }
                    }
                    // In this mode all groups go into one list, matching the combined positions
                    // stored in each tab's "pos".
                    currentArticles.addAll(currentArticleList);
                    tabInfo = new HashMap<>();
                    tabInfo.put("title", columnName);
                    tabInfo.put("pos", pos);
                    tabInfoList.add(tabInfo);

                    pos = pos + currentArticleList.size();
                }
            }
        }
        if (tabInfoList != null) {
            tabInfos.addAll(tabInfoList);
        }

        // With exactly one tab no tab bar or pages are built; zero tabs still runs the setup,
        // which then has nothing to add.
        if (tabInfos == null || tabInfos.size() != 1) {
            setupIconTabs();
            List<SpecialColumnFragment> fragments = new ArrayList<>();
            List<String> titles = new ArrayList<>();
            if (specialType.equals("1")) {
                setupViewPagerTabs(fragments, titles);
            } else {
                setupSimpleTabs(fragments, titles);
            }
        }

        // The top image is loaded from the parent column only when more than one child entry was
        // received.
        if (specialDataList != null && specialDataList.size() > 1) {
            Gson gson = new Gson();
            String special = gson.toJson(specialDataList.get(0).getColumn());

            NewsSpecialDataResponse.ColumnEntity column = NewsSpecialDataResponse.ColumnEntity.objectFromData(special);
            loadTopImage(parentColumn);
        }
    }

    @Override
    public void getArticle(HashMap<String, String> data) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }

    /**
     * 切换版本
     *
     * @param switchEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent switchEvent) {
        boolean olderVersion = application.olderVersion;
    }

    @OnClick(R.id.img_right_share)
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The only bound click is the share button; the analytics helper then records the click.
        if (v.getId() == R.id.img_right_share) {
            showShareDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Adds edge spacing to the recommendation strip by reading recSubs of the enclosing fragment.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            // getChildAdapterPosition returns -1 for a view no longer bound to the adapter, which
            // matches neither check and gets no offset.
            int position = parent.getChildAdapterPosition(view);
            // 超过4个时，首项左侧和末项右侧留出间距
            if (recSubs.size() > 4) {
                if (position == 0) {
                    // With 6 items and a 10dp space, item 0 gets 10dp on its left and item 5 gets
                    // 10dp on its right; middle items get nothing.
                    outRect.left = space;
                }
                if (position == recSubs.size() - 1) {
                    outRect.right = space;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters what initView2 registered, so destroyed instances receive no scroll, share
        // or version events.
        EventBus.getDefault().unregister(this);
        saveArticleInfo(columnFullName, columnId + "", fileId, true, specialTitle, 1);
    }
}
