/*
 * Shows a subscription column as a list with a fixed header: three shortcut buttons, plus a
 * two-tab strip kept in step with a view pager of child fragments. After an access check, the
 * presenter starts three independent requests: the rank list, the recommended subscription columns
 * and the user's subscribed articles. Each callback sets its own loaded flag, and only the
 * callback that completes the set rebuilds subList. The rebuilt list holds the recommendation
 * header item, then the rank entries, then the article items appended by loadSubscribeList.
 * Pull-to-refresh clears the flags and paging cursor, and load-more requests only the next page of
 * subscribed articles and appends it. Bus events resize icons for the larger-text mode, scroll to
 * the top and refresh the user id after login or logout.
 */
package com.galvovex.fangcheng.subscribe.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LoginState;
import cn.eltetor.MySubscribeView;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import cn.eltetor.RecSubColumnsView;
import cn.eltetor.RecSubRankView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import cn.eltetor.SubListPresenter;

import com.androidkun.xtablayout.XTabLayout;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.activites.FragmentTitlePagerAdapter;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.ReaderHelper;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.subscribe.adapter.SubAdapter;
import com.galvovex.fangcheng.subscribe.bean.HomeSubscribeBean;
import com.galvovex.fangcheng.subscribe.bean.RecSubscribeBean;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * One presenter serves all three view roles, because checkAccessAndLoad passes this fragment to it
 * three times and its callbacks land on the methods below.
 */
public class SubListTabBarFragment extends HomeTabFragment implements MySubscribeView, RecSubColumnsView, RecSubRankView {
    /**
     * The header inflated in initHeaderView is attached to this list, and the rows come from
     * subAdapter over subList.
     */
    @BindView(2131299306)
    ListView sub_main_lv;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    /**
     * These header views are not bound by annotation: initHeaderView looks them up, so
     * updateIconSize and the click handlers need it to have run first.
     */
    LinearLayout titleLay1;
    LinearLayout titleLay2;
    LinearLayout titleLay3;
    ImageView titleIv1;
    ImageView titleIv2;
    ImageView titleIv3;
    TextView mySubTv;
    TextView subMoreTv;
    TextView subSearchTv;
    @BindView(R.id.scrollview)
    public NestedScrollView scrollview;
    @BindView(2131298699)
    TextView restrict_error_tv;
    @BindView(2131297797)
    LinearLayout layout_column_restrict_error;
    @BindView(2131296514)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.viewpager)
    ViewPagerSlide viewpager;
    /**
     * The tab strip lives inside the list header, so it is looked up with the other header views
     * rather than bound.
     */
    XTabLayout tabLayout;
    private NewSubListFragment latestFragment;
    private SubListSubFragment subscribedFragment;
    /**
     * Set to true once initAdapter has created the adapter.
     */
    private boolean adapterReady;//适配器准备好了
    private Column column;
    /**
     * Only the first adapter gets this value; after that, updateRecList passes the style from the
     * recommendation response through setSubShowStyle.
     */
    private int showStyle = 1;//订阅展示样式
    /**
     * The order matches the tab titles, so index i of this list, of the pager and of the tab strip
     * always refer to the same page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * This list goes to SubAdapter's constructor, and after each change notifyDataSetChanged or
     * onDataLoaded is called. updateRecList clears it and refills it in place.
     */
    private ArrayList<HashMap<String, String>> subList = new ArrayList<>();//展示的订阅列表
    /**
     * The adapter also receives this list, and updateRecList clears and refills it rather than
     * assigning a new one.
     */
    private ArrayList<HashMap<String, String>> recList = new ArrayList<>();//推荐订阅列表，最前面的那条订阅
    /**
     * Each rank callback replaces this reference, and updateRecList inserts the entries into
     * subList only when hasRankData is true.
     */
    private ArrayList<HashMap<String, String>> recRankData = new ArrayList<>();//排行榜
    /**
     * initView and the login and logout events overwrite the initial value with the account uid,
     * or with an empty string when there is no account.
     */
    String userId = "0";//用户id
    /**
     * These three fields form the paging cursor sent with every loadMySubscribe call. A refresh
     * sets them back to 0, and each non-empty page advances them in loadSubscribeList.
     */
    private int loadedCount = 0;//已加载的条数
    private int lastFileId = 0;//最后一条订阅文章的id
    private int pageSize = 10;//每页加载的条数
    private int pageIndex8 = 0;//页码
    private String requestType = "1";
    /**
     * It starts out true, so the first requestData also fetches the rank and recommendation data.
     * updateRecList clears both mode flags when it finishes.
     */
    boolean isRefresh = true;//是否是刷新
    boolean isLoadMore = false;//是否是加载更多
    /**
     * The spinner therefore appears only on the first showLoading call, and updateRecList hides
     * it.
     */
    boolean firstLoading = true;//是否是第一次加载
    /**
     * getMySubscribe sets subscribeLoaded, onRecSubrankResult sets subLoaded and getRecSubColumns
     * sets recLoaded. requestData does nothing while all three are true, unless a load-more is
     * under way.
     */
    private boolean subscribeLoaded;
    private boolean subLoaded;
    private boolean recLoaded;
    /**
     * requestData resets these three flags, and the callbacks set them again to decide what
     * updateRecList inserts.
     */
    private boolean hasSubList;
    private boolean hasRankData;
    private boolean hasRecHeader;
    private SubListPresenter presenter;
    private SubAdapter subAdapter;
    /**
     * Both child fragments receive this same bundle as their arguments.
     */
    private Bundle arguments3;
    private HomeSubscribeBean homeSubscribeBean;
    private RecSubscribeBean recSubscribeBean;
    /**
     * Set to true when the first shortcut is tapped while logged out.
     */
    private boolean needsLogin;
    private boolean isHomeScroll;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_list_tablayout;
    }

    /**
     * This must run after the views are bound and initArguments has stored arguments3, because the
     * child fragments take that bundle.
     */
    private void initHeaderView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_sub_header, null);
        // Passing false for isSelectable keeps the header from being selected or clicked like a
        // data row.
        sub_main_lv.addHeaderView(view, null, false);
        titleLay1 = view.findViewById(R.id.sub_main_title_lay1);
        titleLay2 = view.findViewById(R.id.sub_main_title_lay2);
        titleLay3 = view.findViewById(R.id.sub_main_title_lay3);
        titleIv1 = view.findViewById(R.id.sub_main_title_iv1);
        titleIv2 = view.findViewById(R.id.sub_main_title_iv2);
        titleIv3 = view.findViewById(R.id.sub_main_title_iv3);
        mySubTv = view.findViewById(R.id.my_sub_tv);
        subMoreTv = view.findViewById(R.id.sub_more_tv);
        subSearchTv = view.findViewById(R.id.sub_search_tv);
        tabLayout = view.findViewById(R.id.tabLayout);
        ArrayList<String> list = new ArrayList<>();
        list.add("最新");
        list.add("订阅");
        for (int i = 0; i < list.size(); i++) {
            XTabLayout.Tab tab = tabLayout.newTab();
            // The layout for each tab depends on application.olderVersion at the time the header
            // is built.
            int layoutId = application.olderVersion ? R.layout.widget_choose_icon_tab_bg_older : R.layout.widget_choose_icon_tab_bg;
            View v = LayoutInflater.from(context).inflate(layoutId, tabLayout, false);
            TextView tvTab = v.findViewById(R.id.choose_icon_tab_tv);
            tvTab.setText(list.get(i));
            tab.setCustomView(v);
            // ColorStateList uses the first state set that matches. A checked or selected tab
            // therefore gets the theme color before the negative rows are tried, and a tab that is
            // neither checked nor selected matches the third row and turns gray.
            int[] colors = {dialogThemeColor, dialogThemeColor, getResources().getColor(R.color.gray_999999), getResources().getColor(R.color.gray_999999)};
            int[][] states = {
                    {android.R.attr.state_checked},
                    {android.R.attr.state_selected},
                    {-android.R.attr.state_checked},
                    {-android.R.attr.state_selected}
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);
            tvTab.setTextColor(colorStateList);
            tabLayout.addTab(tab);
        }

        // Both child fragments are added in the same order as the titles "最新" and "订阅", so tab 0
        // shows latestFragment.
        latestFragment = new NewSubListFragment();
        latestFragment.setArguments(arguments3);
        fragments.add(latestFragment);
        subscribedFragment = new SubListSubFragment();
        subscribedFragment.setArguments(arguments3);
        fragments.add(subscribedFragment);
        FragmentTitlePagerAdapter viewPagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), fragments, list);
        viewpager.setAdapter(viewPagerAdapter);
        // The tab listener and the page listener drive each other. The check on getCurrentItem
        // stops the loop: when a page swipe selects a tab, the pager already shows that index, so
        // setCurrentItem is not called again.
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                for (int i = 0; i < fragments.size(); i++) {
                    if (tabLayout.getTabAt(i) == tab && viewpager.getCurrentItem() != i) {
                        viewpager.setCurrentItem(i);
                    }
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                XTabLayout.Tab selectedTab = tabLayout.getTabAt(position);
                if (selectedTab != null) {
                    selectedTab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Without older mode, the icons keep the sizes from the layout XML.
        if (application.olderVersion) {
            updateIconSize(application.olderVersion);
        }

        // In the gray theme, all three icons are grayed, but only the first two get their
        // drawables reset first.
        if (themeData != null && themeData.themeGray == 1 && context != null && !isDetached()) {
            titleIv1.setImageDrawable(context.getDrawable(R.drawable.icon_sub_my));
            titleIv2.setImageDrawable(context.getDrawable(R.drawable.icon_sub_more));
            GrayscaleUtils.setGray(titleIv1);
            GrayscaleUtils.setGray(titleIv2);
            GrayscaleUtils.setGray(titleIv3);
        }

        // When the host is HomeActivityNew, currentIndex is copied from it.
        if (activity instanceof HomeActivityNew) {
            HomeActivityNew _HomeActivity = (HomeActivityNew) activity;
            currentIndex = _HomeActivity.currentIndex;
        }

        titleLay1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // When logged in, the column id is sent as a string extra "cid". Otherwise the
                // one-key login helper is started and needsLogin records that the tap asked for
                // it.
                if (LoginState.isLogin)//已登录
                {
                    Intent intent = new Intent();
                    intent.putExtra("cid", "" + column.columnId);
                    intent.setClass(context, MySubActivityK.class);
                    startActivity(intent);
                } else//未登录
                {
                    needsLogin = true;
                    new OneKeyLoginHelper(getActivity(), context, null);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Unlike the first shortcut, the "more" and search shortcuts open without a login check
        // and pass the same "cid" extra.
        titleLay2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("cid", "" + column.columnId);
                intent.setClass(context, SubMoreActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        titleLay3.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("cid", "" + column.columnId);
                intent.setClass(context, SubSearchNewsActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initArguments(Bundle _Bundle) {
        // column comes from the serialized "column" entry and may be null if the caller left it
        // out. The whole bundle is kept for the child fragments.
        column = (Column) _Bundle.getSerializable("column");
        fragmentIndex = _Bundle.getInt("fragmentIndex");
        isHomeScroll = _Bundle.getBoolean("isHomeScroll", false);
        arguments3 = _Bundle;
    }

    @Override
    protected void initView() {
        // The check prevents a second registration if initView runs again; onDestroy removes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        header_view.setAccentColor(dialogThemeColor);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // Load-more starts out disabled on the refresh layout.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The three loaded flags are cleared so that requestData goes past its guard. The
                // host's ForbidScrollFlag stays set until getMySubscribe clears it.
                if (NetworkUtils.isNetworkAvailable(context))//是否有网络
                {
                    isRefresh = true;
                    isLoadMore = false;
                    if (activity instanceof BaseActivity) {
                        BaseActivity _BaseActivity = (BaseActivity) activity;
                        _BaseActivity.ForbidScrollFlag = true;
                    }

                    subscribeLoaded = false;
                    subLoaded = false;
                    recLoaded = false;

                    requestData();

                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    // With no network, no request is made, so the refresh indicator is stopped
                    // here at once.
                    refreshlayout.finishRefresh();
                }
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The loaded flags are left as they are; requestData still goes ahead because
                // isLoadMore is true. Since isRefresh is false, only the next page of
                // subscriptions is requested.
                if (NetworkUtils.isNetworkAvailable(context))//是否有网络
                {
                    isRefresh = false;
                    isLoadMore = true;

                    requestData();
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    refreshlayout.finishLoadMore();
                }
            }

        });

        avloadingprogressbar.setIndicatorColor(dialogThemeColor);

        userId = loadAccount() != null ? loadAccount().getUid() + "" : "";

        // The order matters. The header is added before initAdapter sets the adapter, and
        // checkAccessAndLoad runs last because it creates the presenter that requestData uses.
        showLoading();

        initHeaderView();

        initAdapter();

        checkAccessAndLoad();
    }

    private void initAdapter() {
        // The null check makes this run only once, unless olderVersionSwitch first sets subAdapter
        // to null so the adapter is built again.
        if (subAdapter == null) {
            subAdapter = new SubAdapter(true, context, this, subList, 0, "订阅", recList, showStyle, column);
            sub_main_lv.setAdapter(subAdapter);
            sub_main_lv.setDividerHeight(0);
            adapterReady = true;
        }
    }

    /**
     * The first icon gets 40 or 45 dp depending on olderVersion, and the second and third icons
     * copy its width and height. The three labels are set to 12 whatever the flag is.
     */
    private void updateIconSize(boolean olderVersion) {
        ViewGroup.LayoutParams iconParams = titleIv1.getLayoutParams();
        int iconSize = DensityUtils.dp2px(context, 40.0F);
        int olderIconSize = DensityUtils.dp2px(context, 45.0F);
        iconParams.width = olderVersion ? olderIconSize : iconSize;
        iconParams.height = olderVersion ? olderIconSize : iconSize;
        titleIv1.setLayoutParams(iconParams);

        ViewGroup.LayoutParams iconParams2 = titleIv2.getLayoutParams();
        iconParams2.width = iconParams.width;
        iconParams2.height = iconParams.height;
        titleIv2.setLayoutParams(iconParams2);

        ViewGroup.LayoutParams iconParams3 = titleIv3.getLayoutParams();
        iconParams3.width = iconParams.width;
        iconParams3.height = iconParams.height;
        titleIv3.setLayoutParams(iconParams3);

        mySubTv.setTextSize(12f);
        subMoreTv.setTextSize(12f);
        subSearchTv.setTextSize(12f);
    }

    private void checkAccessAndLoad() {
        // The presenter is created only here, so requestData must not be called before this method
        // has run.
        presenter = new SubListPresenter(this, this, this);//初始化presenter

        // An accessType of 0 means the column is open to everyone. Any other value asks the host
        // BaseActivity whether the user's group is allowed, and if not the restriction panel is
        // shown and nothing is requested.
        if (column != null && column.accessType != 0) {
            String users = column.allowUserGroupID;
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, users);

            if (!visibleFlag) {
                showRestrictError(true);
            } else {
                // Data is requested only when isParentVisible returns true for the parent
                // fragment.
                if (isParentVisible(getParentFragment())) {
                    requestData();
                }
            }
        } else {
            if (isParentVisible(getParentFragment())) {
                requestData();
            }
        }


    }

    private void requestData() {
        // After a full load, all three flags are true and isLoadMore is false, so repeated calls
        // do nothing. Pull-to-refresh clears the flags, and load-more sets isLoadMore.
        if (!subscribeLoaded || !subLoaded || !recLoaded || isLoadMore) {
            hasSubList = false;
            hasRankData = false;
            hasRecHeader = false;//有推荐订阅重置
            // Only a refresh hides the restriction panel, resets the cursor to 0 and asks again
            // for the rank and recommended columns.
            if (isRefresh) {
                showRestrictError(false);
                //初始化
                loadedCount = 0;//已加载的条数=0
                lastFileId = 0;//最后一条订阅文章的id
                pageIndex8 = 0;

                presenter.loadRecSubRank(column.columnId + "", userId);
                presenter.loadRecSubColumns(column.columnId, "12,13");

            }
            // Every call that passes the guard asks for one page of subscriptions from the current
            // cursor. For example, the second page sends loadedCount equal to the size of the
            // first page and pageIndex8 equal to "1".
            presenter.loadMySubscribe(loadedCount, lastFileId, pageSize, pageIndex8 + "", requestType, column.columnId + "");
        }

    }

    /**
     * 显示受限栏目错误界面
     */
    private void showRestrictError(boolean isShowError) {
        if (isShowError) {
            // The click listener is attached only when the panel goes from hidden to visible, so
            // it is not stacked on repeated calls.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Tapping checks access again. When access is granted, or the user is
                        // logged out, one of three things happens: a logged-in user with loaded
                        // rows just hides the panel, a logged-in user with an account triggers
                        // requestData, and anyone else gets the login helper with "isdetail" set.
                        // A logged-in user still without access gets no action.
                        if (column != null && column.accessType != 0) {
                            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
                        }
                        if (visibleFlag || !LoginState.isLogin) {
                            if (LoginState.isLogin && subList.size() > 0) {
                                showRestrictError(false);
                            } else if (LoginState.isLogin && loadAccount() != null) {
                                requestData();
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

            // column_restrict_hint2 is shown only to a logged-in user who is not in an allowed
            // group. A logged-out user sees column_restrict_hint.
            restrict_error_tv.setText(getResources().getString(visibleFlag == false && LoginState.isLogin == true ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));

        } else {
            layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {
        // Only the first call has any effect, because firstLoading is cleared at once.
        if (firstLoading) {
            firstLoading = false;//第一次加载
            if (avloadingprogressbar != null) {
                avloadingprogressbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {

    }

    /**
     * 显示错误结果
     */
    @Override
    public void showError(String msg) {

    }

    /**
     * 显示数据请求异常
     */
    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * 推荐订阅的排行榜
     */
    @Override
    public void onRecSubrankResult(boolean success, ArrayList<HashMap<String, String>> addRecSubrankData) {
        // The reference is stored even when success is false, but hasRankData becomes true only on
        // success with at least one entry.
        subLoaded = true;
        recRankData = addRecSubrankData;
        if (success && recRankData.size() > 0) {
            hasRankData = true;//有排行榜数据
        } else {
            hasRankData = false;//没有排行榜数据

        }
        // Whichever of the three callbacks arrives last triggers the rebuild. The others only
        // record their result.
        if (subLoaded && subscribeLoaded && recLoaded) {
            updateRecList();//展示数据
        }
    }

    /**
     * 获取我的订阅
     */
    @Override
    public void getMySubscribe(@NonNull String s) {
        // The host's scroll lock, which onRefresh set, is cleared once the subscription response
        // arrives.
        subscribeLoaded = true;
        if (activity instanceof BaseActivity) {
            BaseActivity _BaseActivity = (BaseActivity) activity;
            _BaseActivity.ForbidScrollFlag = false;
        }
        // hasSubList becomes true only for a parsed response with a non-empty sublist. Otherwise
        // it keeps the false value that requestData set.
        if (s != null && !s.equals("")) {
            homeSubscribeBean = HomeSubscribeBean.objectFromData(s);
            if (homeSubscribeBean.getSublist() != null && homeSubscribeBean.getSublist().size() > 0)//订阅的列表
            {
                hasSubList = true;
            }
        } else {
            hasSubList = false;//默认没有订阅数据
        }

        if (subLoaded && subscribeLoaded && recLoaded) {
            // On load-more the rank and recommendation rows are already in subList, so the new
            // page is appended instead of rebuilding the whole list.
            if (isLoadMore) {
                loadSubscribeListIfAdded();
            } else {
                updateRecList();//展示数据
            }
        }
    }

    /**
     * 加载订阅
     */
    private void loadSubscribeListIfAdded() {
        // The response can arrive after the fragment has been removed, and then the list is not
        // touched.
        if (isAdded() && !isDetached()) {
            loadSubscribeList();
        }
    }

    /**
     * This appends one page of subscriptions to subList. It serves both the full rebuild in
     * updateRecList and load-more appends from getMySubscribe.
     */
    private void loadSubscribeList() {
        try {
            if (homeSubscribeBean.getSublist().size() > 0)//有订阅
            {
                loadedCount = loadedCount + homeSubscribeBean.getSublist().size();//已加载的条数
                // The next page's cursor is the first article of the last subscription in this
                // page that has articles. Any exception while reading the page lands in the catch
                // below. There a refresh resets the cursor, and the adapter is still notified.
                pageIndex8++;//页码+1

                for (int i = 0; i < homeSubscribeBean.getSublist().size(); i++) {
                    //一个订阅
                    HomeSubscribeBean.SublistBean sublistBean = homeSubscribeBean.getSublist().get(i);
                    if (sublistBean.getSubArticallist() != null && sublistBean.getSubArticallist().size() > 0) {
                        lastFileId = sublistBean.getSubArticallist().get(0).getFileID();//最后一条订阅文章的id
                    }

                    // Each subscription is written back to JSON with Gson so that its
                    // "subArticallist" field can be read as a raw string. That string becomes the
                    // "sub" entry that ReaderHelper.buildArticleList expands into rows.
                    Gson gson = new Gson();
                    String json = gson.toJson(sublistBean);
                    ArrayList<HashMap<String, String>> subArticleList = new ArrayList<>();
                    HashMap subItem = new HashMap<>();
                    if (!StringUtils.isNull(json) && json.contains("subArticallist")) {
                        JSONObject newsJSONObject = new JSONObject(json);
                        String subListStr = newsJSONObject.optString("subArticallist", "");
                        // If the article string is empty, subItem stays empty but is still passed
                        // to buildArticleList, and only a non-empty result is appended.
                        if (!StringUtils.isEmpty(subListStr)) {
                            subItem.put("version", "0");
                            subItem.put("hasMore", Boolean.TRUE);
                            subItem.put("sub", subListStr);
                            subItem.put("cid", column.columnId + "");
                            subItem.put("subname", sublistBean.getSubcolumn().getColumnName() + "");
                            subItem.put("suburl", sublistBean.getSubcolumn().getImgUrl() + "");
                        }
                        subArticleList = ReaderHelper.buildArticleList(subItem, 0);
                        if (subArticleList != null && subArticleList.size() > 0) {
                            subList.addAll(subArticleList);//不同订阅的文章加在一起
                        }
                    }
                }
                refreshLayout.finishLoadMore();
                // No more data is signalled when recommendations exist but subList holds at most
                // one entry. For example, with five recommended columns and no articles or rank
                // rows, subList contains only the header item, its size is 1, and load-more is
                // closed.
                if (recList.size() > 0 && subList.size() <= 1) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                // An empty page resets the cursor only during a refresh, so a load-more keeps the
                // position it had.
                if (isRefresh) {
                    //初始化
                    loadedCount = 0;//已加载的条数=0
                    lastFileId = 0;//最后一条订阅文章的id
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isRefresh) {
                //初始化
                loadedCount = 0;//已加载的条数=0
                lastFileId = 0;//最后一条订阅文章的id
            }
        }
        // Same call the refresh handler makes when offline. Load more instead takes the finishLoadMore() call
        // above, made only when the page had subscriptions.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        }
        // The adapter is notified whether the page was parsed, empty or failed.
        subAdapter.notifyDataSetChanged();
    }

    /**
     * 获取推荐的订阅
     */
    @Override
    public void getRecSubColumns(@NonNull String s) {
        // recSubscribeBean is replaced only when the parse succeeds, and updateRecList uses
        // whatever value it holds at that point.
        recLoaded = true;
        if (s != null && !s.equals("")) {
            try {
                recSubscribeBean = RecSubscribeBean.objectFromData(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            hasRecHeader = false;//默认没有推荐订阅
        }
        if (subLoaded && subscribeLoaded && recLoaded) {
            updateRecList();
        }
    }

    /**
     * 更新推荐列表
     */
    private void updateRecList() {
        // This runs only while the fragment is attached, because the callbacks can arrive after it
        // has been removed.
        if (isAdded() && !isDetached()) {
            if (subList != null) {
                subList.clear();
            }
            // recList is rebuilt from the response, one map per recommended column, and a single
            // header item of articleType "109" describing that group is placed at index 0 of
            // subList.
            if (recList != null && recSubscribeBean != null) {
                recList.clear();
                for (int i = 0; i < recSubscribeBean.getRecSubCols().size(); i++) {
                    HashMap<String, String> newItem = new HashMap<>();

                    newItem.put("columnID", "" + recSubscribeBean.getRecSubCols().get(i).getColumnID());
                    newItem.put("columnName", recSubscribeBean.getRecSubCols().get(i).getColumnName());//标题
                    newItem.put("imgUrl", "" + recSubscribeBean.getRecSubCols().get(i).getImgUrl());//图片
                    newItem.put("isSubscribed", "" + recSubscribeBean.getRecSubCols().get(i).isSubscribed());//是否已订阅
                    newItem.put("columnStyle", "" + recSubscribeBean.getRecSubCols().get(i).getColumnStyle());
                    recList.add(newItem);
                }
                HashMap<String, String> recItem = new HashMap<>();
                recItem.put("version", "0");
                recItem.put("subRecSize", recSubscribeBean.getRecSubCols().size() + "");//展示的订阅数量
                recItem.put("articleType", "109");//展示的样式  109

                recItem.put("cid", column.columnId + "");
                recItem.put("recName", recSubscribeBean.getRecName());//订阅标题
                recItem.put("recTag", recSubscribeBean.getRecTag());

                // hasRecHeader is true only when at least one column came back, even though the
                // header item is inserted either way.
                hasRecHeader = !(recList.size() == 0);
                subList.add(0, recItem);//把推荐的订阅（recList） 放在第一个位置去展示
                subAdapter.setSubShowStyle(recSubscribeBean.getSubShowStyle());
            }

            if (recRankData != null && hasRankData)//有排行榜数据
            {
                // The rank rows go after the recommendation header only when hasRecHeader is true.
                // With three columns and two rank rows, subList becomes [rec, rank1, rank2]. With
                // no columns, it becomes [rank1, rank2, rec].
                int recIndex = hasRecHeader ? 1 : 0;//没有推荐排在第一个ta做榜单排第一
                subList.addAll(recIndex, recRankData);
            }

            //订阅数据存在
            if (hasSubList) {
                // loadSubscribeList appends the articles after the rank rows and finishes the
                // refresh itself.
                loadSubscribeList();
            } else {
                //初始化
                loadedCount = 0;//已加载的条数=0
                lastFileId = 0;//最后一条订阅文章的id
                refreshLayout.finishRefresh();
                if (recList != null && recList.size() > 0 && subList.size() <= 1) {
                    refreshLayout.finishRefreshWithNoMoreData();
                }
            }
            // The mode flags are cleared so that the next pull-to-refresh or load-more sets them
            // again from scratch.
            isRefresh = false;
            isLoadMore = false;
            subAdapter.onDataLoaded();
            avloadingprogressbar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    /**
     * Switching to or from older mode resizes the header icons and builds a new adapter over the
     * same lists. autoRefresh then starts onRefresh, which reloads all three data sets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent osv) {
        updateIconSize(application.olderVersion);
        subAdapter = null;
        initAdapter();
        refreshLayout.autoRefresh();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration props) {
        super.onConfigurationChanged(props);
    }

    @Override
    public void onDestroy() {
        // This undoes the registration made in initView.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
    }

    /**
     * Because the subscription is sticky, the most recent event is also delivered when this
     * fragment registers. The list scrolls back to its first row only when the fragment is visible
     * and the event's column id matches this column.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subListTopState(EventMessages.ToTopEvent tte) {
        if (isVisible()) {
            if (sub_main_lv == null) {
                return;
            }
            if (tte.columnId.equals("" + column.columnId)) {
                sub_main_lv.setSelection(0);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subListRecState(EventMessages.TypeStateEvent tst) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subRecLogin(EventMessages.AccountEvent aae) {
        // Only userId is updated here. The new value is used the next time a refresh asks for the
        // rank list.
        userId = loadAccount() != null ? loadAccount().getUid() + "" : "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subRecLoginout(EventMessages.OutEvent oe) {
        userId = loadAccount() != null ? loadAccount().getUid() + "" : "";
    }
}
