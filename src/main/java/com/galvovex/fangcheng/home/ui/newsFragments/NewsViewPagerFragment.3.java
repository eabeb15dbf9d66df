package com.galvovex.fangcheng.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import cn.eltetor.CallBackListener;
import cn.eltetor.AppLogger;
import cn.eltetor.ColumnListView;
import cn.eltetor.ColumnRepository;
import cn.eltetor.ColumnTagManager;
import cn.eltetor.LoginState;
import cn.eltetor.NetworkListener;
import cn.eltetor.PageChangeListener;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.activites.ActivitesViewPagerFragment;
import com.galvovex.fangcheng.adv.bean.ColumenAdvBean;
import com.galvovex.fangcheng.adv.bean.NoOneFloatingAdvBean;
import com.galvovex.fangcheng.audio.ui.AudioListFragment;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.flyCard.FlyCardPlayerHelper;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.adapter.CustomUnderColumnAdapter2;
import com.galvovex.fangcheng.home.ui.adapter.ColumnAboveAdapter;
import com.galvovex.fangcheng.home.ui.adapter.ColumnAdapter;
import com.galvovex.fangcheng.home.ui.adapter.TitledFragmentPagerAdapter;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.CustomGridView;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.widget.TwoLineColumnRecyclerView;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.galvovex.fangcheng.widget.tabSlideLayout.TabSlideLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;
import java.util.List;

public class NewsViewPagerFragment extends HomeTabFragment implements PageChangeListener, ViewPager.OnPageChangeListener,
        ColumnAboveAdapter.ColumnClickListener, ColumnListView, NetworkListener {
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    ColumenAdvBean.ListBean advBean;
    public boolean isHomeLocationMode;
    private TitledFragmentPagerAdapter pagerAdapter;
    private String currentColumnIdText;
    private int currentPosition = 0;
    public NewColumn currentColumn;
    private ArrayList<String> columnNames = new ArrayList<>();
    public ArrayList<Integer> columnIds = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();
    private ArrayList<String> imgUrls = new ArrayList<>();

    public ArrayList<NewColumn> columns = new ArrayList<>();
    private ArrayList<NewColumn> moreColumns = new ArrayList<>();

    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private boolean customIconEnabled = false;
    public boolean columnsChanged = false;
    private Column childColumn = new Column();
    private ThemeData themeData4 = (ThemeData) ReaderApplication.applicationContext;
    public boolean hasSingleColumn = false;
    public int defaultChannelId;
    public String customColumnName = "";
    public static boolean isDemoMode;
    int floatingAdStatus = 0;
    public int previousPosition;
    public int columnId = 0;

    LinearLayout bottomLayout, bottomLayout2;
    View bottomView, emptyView;
    Toolbar toolbar;
    int currentIndex8;


    /**
     * Slides the toolbar and bottomLayout2 back to translationY 0 over 100 ms. Nothing runs when
     * there is no toolbar or the new home layout is in use.
     */
    private void animateBars() {
        final ViewGroup viewGroup = this.toolbar;
        if (viewGroup != null && !application.userNewHome) {
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(viewGroup, "translationY", viewGroup.getTranslationY(), 0.0f);
            // 显示动画
            ofFloat.addListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    if (bottomLayout != null) {
                        // With a top theme background set, the bar is white if the configured
                        // toolbar colour parses to white and dialogThemeColor otherwise; without
                        // one it is 0, fully transparent. Color.parseColor throws on a string it
                        // cannot parse, so toolbar_bg must be a valid colour whenever themTopBg is
                        // non-empty.
                        bottomLayout.setBackgroundColor(StringUtils.isNotEmpty(themeData4.themTopBg) ? Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white) ? Color.WHITE : dialogThemeColor : 0);
                    }
                    if (bottomView != null) {
                        bottomView.setBackgroundColor(StringUtils.isNotEmpty(themeData4.themTopBg) ? Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white) ? Color.WHITE : dialogThemeColor : 0);
                    }
                    if (emptyView != null) {
                        emptyView.setVisibility(View.GONE);
                    }
                    if (StringUtils.isNotEmpty(NewsViewPagerFragment.this.themeData4.themTopBg)) {
                        if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)) {
                            // 8192 is View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, for dark status bar
                            // icons over a white toolbar; 256 is
                            // View.SYSTEM_UI_FLAG_LAYOUT_STABLE, which leaves the icons light.
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(8192);
                        } else {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(256);
                        }
                    }
                }
            });
            ofFloat.setDuration(100);
            ofFloat.start();
            // 设置动画间隔类型
            ofFloat.setInterpolator(
                    AnimationUtils.loadInterpolator(ReaderApplication.applicationContext,
                            android.R.interpolator.linear));
            ObjectAnimator oa = ObjectAnimator.ofFloat(this.bottomLayout2, "translationY", new float[]{this.bottomLayout2.getTranslationY(), 0.0f});
            oa.setDuration(100);
            oa.setInterpolator(
                    AnimationUtils.loadInterpolator(ReaderApplication.applicationContext,
                            android.R.interpolator.linear));
            oa.start();
        }
    }

    private void setupColumnGrid(CustomGridView customGridview, ColumnAdapter adapter, ArrayList<NewColumn> gridColumns, TextView emptyText) {
        setEmptyVisibility(emptyText, gridColumns.size());
        adapter.setData(gridColumns);
        customGridview.setAdapter(adapter);
        customGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                int defaultShow = gridColumns.get(0).defaultShow;
                columnsChanged = true;
                int index;
                // When the grid holds more than one entry and the first has columnID -1, that
                // first entry is not counted in the click position, so position 0 maps to index 1.
                // A single-entry grid is always read at the clicked position.
                if (gridColumns.size() <= 1 || gridColumns.get(0).columnID != -1) {
                    index = position;
                } else {
                    index = position + 1;
                }

                NewColumn newColumn = gridColumns.get(index);
                //判断是否存在
                boolean isExist = false;
                for (NewColumn column : columns) {
                    if (column.columnName.equals(newColumn)) {
                        isExist = true;
                    }
                    if (column.columnName.equals("测试")) {
                        columns.remove(column);
                    }
                }
                if (!isExist) {
                    // If the list ends with the edit entry, the new column goes just before it so
                    // the edit entry stays last; with columns [A, B, edit], adding C gives [A, B,
                    // C, edit].
                    if (TwoLineColumnRecyclerView.columnEditName.equals(columns.get(columns.size() - 1).columnName)) {
                        columns.add(columns.size() - 1, newColumn);
                    } else {
                        columns.add(newColumn);
                    }
                    // A newly added column resets defaultShow to 0; it is read again from the
                    // first remaining grid entry below if any are left.
                    defaultShow = 0;
                }
                gridColumns.remove(index);

                if (activity instanceof HomeActivityNew)
                    ((HomeActivityNew) activity).aboveAdapter.addColumn(newColumn);
                adapter.notifyDataSetChanged();

                // The column list is written to the disk cache only after the new column has been
                // inserted, so the cache holds the list with the new column.
                ColumnRepository.getInstance().diskCache.put(getMyColumnsCacheKey(), columns);

                if (gridColumns.size() > 0) {
                    defaultShow = gridColumns.get(0).defaultShow;
                }

                // The grid is saved under the my-columns key when its defaultShow equals
                // defaultChannelId, and otherwise under the more-columns key for that defaultShow.
                ColumnRepository.getInstance().diskCache.put(defaultShow == defaultChannelId ? getMyColumnsCacheKey() : getMoreColumnsCacheKey(defaultShow), gridColumns);

                setEmptyVisibility(emptyText, gridColumns.size());
                application.followBannerScrollIndex = -1;
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            }
        });
    }

    /**
     * Shows the empty text only when there is no data; a size of 0 makes it visible.
     */
    private void setEmptyVisibility(TextView tv, int dataSize) {
        tv.setVisibility(dataSize > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The four lists are index-aligned with the given columns and cleared first, so repeated calls
     * do not append to old entries. tabTitles holds each column's unchecked image URL, not its
     * name.
     */
    private void fillColumnLists(ArrayList<NewColumn> columns) {
        columnNames.clear();
        columnIds.clear();
        tabTitles.clear();
        imgUrls.clear();
        for (NewColumn column : columns) {
            tabTitles.add(column.imgUrlUncheck);
            imgUrls.add(column.imgUrl);
            columnNames.add(column.columnName);
            columnIds.add(column.columnID);
        }
    }

    private void handleFloatingAdv(ColumenAdvBean bean) {
        if (bean.getSuccess()) {
            List<ColumenAdvBean.ListBean> beanList = bean.getList();
            for (int n = 0; n < beanList.size(); n++) {
                ColumenAdvBean.ListBean advBean = beanList.get(n);

                //广告
                if (advBean.getType() == 11) {
                    // Ads of this link type are skipped while the config response reports
                    // userContribute as 0.
                    if (application.configresponse != null
                            && advBean.getAdLinkType() == 4 && application.configresponse.userContribute == 0) {
                        continue;
                    }
                    // Every matching ad replaces the previous one and loads its image again, so
                    // the last match in the list is the one kept.
                    this.advBean = advBean;
                    loadOssImage(advBean.getImgUrl(), imgFloatingHomeMsg, new CallBackListener<Integer>() {
                        @Override
                        public void onSuccess(Integer response) {
                            floatingAdStatus = response;
                        }

                        @Override
                        public void onError(Integer response) {
                        }

                        @Override
                        public void onStart() {
                        }
                    });
                    // Each page fragment of a known type is told that a floating ad is present.
                    for (int i = 0; i < fragmentList.size(); i++) {
                        Fragment fragment = fragmentList.get(i);
                        if (fragment instanceof NewsColumnListFragment) {
                            ((NewsColumnListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof AudioListFragment) {
                            ((AudioListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof NewsColumnRvListFragment) {
                            ((NewsColumnRvListFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        } else if (fragment instanceof ActivitesViewPagerFragment) {
                            ((ActivitesViewPagerFragment) fragment).NoOneFloatingAdv(new NoOneFloatingAdvBean(true));
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the column whose id, as a string, equals defaultID in the cached two-level
     * classification; a later match overwrites an earlier one. Nothing is looked up when no
     * "localBean" is cached.
     */
    private void updateLocalColumn(String cityName, String defaultID, String localImgUrl) {
        if (dataCache.get("localBean") != null) {
            ColumnClassifyResponse columnClassifyResponse = (ColumnClassifyResponse) dataCache.get("localBean");
            for (int i = 0; i < columnClassifyResponse.getColumns().size(); i++) {
                if (columnClassifyResponse.getColumns().get(i).getColumns() != null) {
                    for (int j = 0; j < columnClassifyResponse.getColumns().get(i).getColumns().size(); j++) {
                        if (("" + columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID()).equals(defaultID)) {
                            childColumn.columnStyle = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnStyle();
                            childColumn.columnId = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnID();
                            childColumn.setColumnName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getColumnName());
                            childColumn.setColumnImgUrl(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getImgUrl());
                            childColumn.setFullNodeName(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getFullColumn());
                            childColumn.hasSubColumn = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getHasSubColumn();
                            childColumn.topCount = columnClassifyResponse.getColumns().get(i).getColumns().get(j).getTopCount();
                            childColumn.setDescription(columnClassifyResponse.getColumns().get(i).getColumns().get(j).getDescription());
                        }
                    }
                }
            }
        }
        // Every "本地" style column in both lists takes the city name and local image before the
        // fragments are rebuilt.
        for (int i = 0; i < columns.size(); i++) {
            if ("本地".equalsIgnoreCase(columns.get(i).columnStyle)) {//title 不固定
                columns.get(i).columnName = cityName;
                columns.get(i).imgUrl = localImgUrl;
            }
        }
        for (int i = 0; i < moreColumns.size(); i++) {
            if ("本地".equalsIgnoreCase(moreColumns.get(i).columnStyle)) {//title 不固定
                moreColumns.get(i).columnName = cityName;
                moreColumns.get(i).imgUrl = localImgUrl;
            }
        }

        refreshFragmentList(false, false);
    }

    private void setupPager(ArrayList<Fragment> arr_ad) {
        pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(),
                arr_ad, columnNames);
        vpNews.setFragment(this);
        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(this);

        if (currentPosition > arr_ad.size()) {
            currentPosition = arr_ad.size() - 1;
        }

        // A fly-card style column at the selected position is passed over and the next page is
        // selected instead.
        if (FlyCardPlayerHelper.isFlyCardStyle(columns.get(currentPosition).columnStyle)) {
            currentPosition = currentPosition + 1;
        }

        // previousPosition is set before selecting, so the first page change compares against the
        // starting page.
        previousPosition = currentPosition;
        setCurrentPosition(currentPosition);


        AppLogger.e(className, className + "--titles--" + columnNames.toString());
        // The tab views are only touched while the fragment is attached and the activity is alive;
        // the pager itself is already set up at this point.
        if (isDetached() || isRemoving() || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }

        int channelId = 0;
        // A non-numeric current column id leaves the channel id at 0.
        if (StringUtils.isNumeric(currentColumnIdText)) {
            channelId = Integer.parseInt(currentColumnIdText);
        }

        String grayMode = "0";
        // themeGray 1 is passed to the tabs as gray mode "2"; any other value gives "0".
        if (themeData4.themeGray == 1) {
            grayMode = "2";
        }

        if (activity instanceof HomeActivityNew) {
            View systemLayout = ((HomeActivityNew) activity).getTabSlideLayout(columnId+"", currentIndex8, arr_ad.size());
            if (systemLayout == null) {
                return;
            }
            if (systemLayout instanceof TabSlideLayout || systemLayout instanceof RelativeLayout) {
                TabSlideLayout tabLayout = systemLayout.findViewById(R.id.main_tab_layout);
                tabLayout.setViewPagerWithSelectIcons(vpNews, channelId, tabTitles, imgUrls, grayMode);
                tabLayout.updateSelectedTextSize(getCurrentPosition());

                //固定栏目监听
                if (currentColumn != null) {
                    tabLayout.fixedColumnThreshold = 0;
                    tabLayout.columnIds = columnIds;
                    tabLayout.fixedColumn = currentColumn;
                    ((HomeActivityNew) activity).setFixedColumnListener(tabLayout);
                }

                // With exactly one page, the custom name falls back to the first column name when
                // empty, and the column tab row is hidden.
                if (arr_ad.size() == 1) { //单栏目效果
                    if ("".equals(customColumnName) && columnNames.size() > 0)
                        customColumnName = columnNames.get(0);
                    SportRouterManager.getInstance().newColumns.get(currentIndex8).customColumnName = customColumnName;
                    hasSingleColumn = true;
                }
                int currentIndex = ((HomeActivityNew) activity).currentIndex;
                ((HomeActivityNew) activity).setShowColumns(!hasSingleColumn && arr_ad.size() > 0, currentIndex8);

                // The activity title and icon follow this fragment only when its tab index is in
                // range and is the tab currently shown.
                if (currentIndex8 < SportRouterManager.getInstance().newColumns.size() && currentIndex == currentIndex8) {
                    ((HomeActivityNew) activity).column_title.setText(SportRouterManager.getInstance().newColumns.get(currentIndex8).customColumnName);
                    ((HomeActivityNew) activity).setCustomColumnIcon(arr_ad.size() > 3 || customIconEnabled);
                }
                // The second argument is true for every tab index except 0.
                tabLayout.updateTabSelection(currentPosition, currentIndex8 != 0);//   重选中

            } else if (systemLayout instanceof TwoLineColumnRecyclerView) {
                TwoLineColumnRecyclerView twoLineColumnRecyclerView = (TwoLineColumnRecyclerView) systemLayout;
                twoLineColumnRecyclerView.bindData(columns, twoLineColumnRecyclerView, this);
            }
        }
    }

    /**
     * The activity is cast without a type check, so this must only be called while it is a
     * HomeActivityNew.
     */
    private void setupFollowColumns(ArrayList<NewColumn.myTagsBean> onlySelectList) {
        ((HomeActivityNew) activity).custom_follow_column_layout.setVisibility(View.VISIBLE);
        ((HomeActivityNew) activity).custom_follow_column_tv.setText(ColumnTagManager.getInstance().column.columnName);
        ((HomeActivityNew) activity).customFollowColumnAdapter = new CustomUnderColumnAdapter2(context);
        ((HomeActivityNew) activity).customFollowColumnAdapter.setColumnList(onlySelectList);
        ((HomeActivityNew) activity).custom_follow_gridview.setAdapter(((HomeActivityNew) activity).customFollowColumnAdapter);

        ((HomeActivityNew) activity).custom_follow_column_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Opens tag selection for the current tag column and passes the login state along.
                ColumnTagManager.getInstance().openTagSelect(activity, ColumnTagManager.getInstance().column.columnID, 1, LoginState.isLogin);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void showRestrictError(boolean isShowError) {
        // In home location mode the home button is hidden while the error shows and visible
        // otherwise.
        if (this.isHomeLocationMode) {
            setHomeButtonVisible(!isShowError);
        }
        if (isShowError) {
            int resid = R.string.column_restrict_hint;
            // The second hint is used only when visibleFlag is false and the user is logged in.
            if (!(this.visibleFlag || !LoginState.isLogin)) {
                resid = R.string.column_restrict_hint2;
            }
            this.restrict_error_tv.setText(getResources().getString(resid));
            // The click listener is attached only when the layout changes to visible, not on every
            // call.
            if (this.layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                this.layout_column_restrict_error.setVisibility(View.VISIBLE);
                this.layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // A logged-in user with a loaded account retries column access; otherwise
                        // one-key login opens. A click does nothing while visibleFlag is false and
                        // the user is logged in.
                        if (visibleFlag || !LoginState.isLogin) {
                            if (LoginState.isLogin && loadAccount() != null) {
                                visibleFlag = true;
                                refreshColumnAccess();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, bundle);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else if (this.layout_column_restrict_error.getVisibility() != View.GONE) {
            this.layout_column_restrict_error.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDeleteChanged(boolean isDelete) {
        // Records whether columns were deleted and redraws the above-column grid on the home
        // activity.
        this.columnsChanged = isDelete;
        if (activity instanceof HomeActivityNew)
            ((HomeActivityNew) activity).customGridviewAbove.refresh();
    }
}
