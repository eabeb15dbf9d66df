/*
 * Builds a tabbed pager of child pages for one parent column. Each chosen subcolumn becomes one
 * page fragment, picked first by trade flags in its keyword JSON and then by its columnStyle, and
 * the tab titles come from the subcolumn names. initView registers with EventBus, styles the tab
 * bar and creates a PagerColumnsPresenter that is handed this fragment as its callback target. A
 * PageChangeEvent that lands on this fragment's home tab sets a switching flag and re-creates that
 * presenter after 150 ms, and the next column load may then keep the existing pages.
 * currentPosition holds the selected page and is clamped whenever the pager is rebuilt.
 */
package com.galvovex.fangcheng.home.ui.trade;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AppLogger;
import cn.eltetor.PagerColumnsPresenter;
import cn.eltetor.PagerChangeListener;
import cn.eltetor.NewsListPresenter;
import cn.eltetor.ColumnDataView;

import com.dm.mdstream.utils.StreamPageUtils;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bookcase.ui.HomeServiceBookCaseFragment;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperFragment;
import com.galvovex.fangcheng.home.ui.BlankFragment;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeBaoliaoFragment;
import com.galvovex.fangcheng.home.ui.UserCenterFragment;
import com.galvovex.fangcheng.home.ui.HomeScoreMallFragment;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsWebViewFragment;
import com.galvovex.fangcheng.home.ui.political.HomePoliticalTabFragment;
import com.galvovex.fangcheng.home.ui.service.HomeServiceFragment;
import com.galvovex.fangcheng.home.ui.service.ServiceCategoryFragment;
import com.galvovex.fangcheng.political.ui.AskPoliticalFragment;
import com.galvovex.fangcheng.subscribe.ui.SubscribeFragment;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.fangcheng.tvcast.ui.TvCastParentFragment;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;
import com.galvovex.fangcheng.widget.NewHeaderView;
import com.galvovex.fangcheng.widget.OnItemClickListener;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.galvovex.fangcheng.widget.tabSlideLayout.TabSlideLayout;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Top-tab page that shows a column's chosen subcolumns as pages under a tab bar. An optional
 * header above the pages holds the first topCount articles. The column list arrives through
 * onColumnsDataLoaded and the header articles through getNewData.
 */
public class TradeViewPagerFragment extends HomeTabFragment implements PagerChangeListener, ViewPager.OnPageChangeListener, ColumnDataView {

    /**
     * Holds at most one NewHeaderView; updateHeader replaces its children and shows or hides it
     * depending on how many articles arrived.
     */
    @BindView(R.id.header_layout)
    RelativeLayout header_layout;
    /**
     * Swiping is turned off in initView through setScrollEnabled(false), so pages change only
     * through the tab bar or setCurrentPosition.
     */
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    @BindView(R.id.main_tab_layout)
    TabSlideLayout viewSlideBar;

    private String titleText = "";
    private String subtitleText = "";
    /**
     * Index of the selected page. setCurrentPosition writes it even before the pager exists, and
     * setupViewPager clamps it to the last page on rebuild.
     */
    private int currentPosition = 0;

    /**
     * Tab titles, kept in the same order as fragmentList so that title i belongs to page i; both
     * are built from the same column array.
     */
    private ArrayList<String> columnNames = new ArrayList<>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private TradePagerAdapter pagerAdapter;
    /**
     * Page count from the last onColumnsDataLoaded, compared with the new chosen-column count when
     * a tab switch reloads the columns.
     */
    private int lastColumnCount = 0;
    private BasePresenter newsPresenter = null;
    /**
     * Passed unchanged to every page built through the NewsColumnListFragment branch that stores a
     * childColumn, and its columnId is cached as selectTabID.
     */
    private Column childColumn = new Column();
    /**
     * Taken from the parent column's topCount. It sets how many articles the header needs and,
     * when above zero, marks child list pages with isTrade.
     */
    private int topCount = 0;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Set by listenerColumSwitch and cleared only by onColumnsDataLoaded when it keeps the current
     * pages.
     */
    private boolean isColumnSwitching = false;
    private NewsListPresenter columnPresenter;
    private NewColumn column;
    private String isShowIcon;
    private int currentIndex;
    private boolean hideReadCount;
    private int parentColumnId;
    /**
     * The HomeActivity tab index this fragment sits on, read in initView; it stays 0 if the
     * activity is not a HomeActivity.
     */
    private int homeTabIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.trade_view_pager;
    }

    /**
     * Returns one fragment per entry of columnArray, in the same order, so page indexes match
     * columnNames. It returns an empty list when the fragment is detached, when context is null,
     * or when the array is null or empty.
     */
    private ArrayList<Fragment> createFragmentList(ArrayList<NewColumn> columnArray) {
        ArrayList<Fragment> fragments = new ArrayList<>();

        if (isDetached() || context == null) return new ArrayList<>();

        if (columnArray != null && columnArray.size() > 0) {

            for (int index = 0; index < columnArray.size(); index++) {

                NewColumn column = columnArray.get(index);
                // Both flags default to 0. A blank keyword, a key that is missing or JSON that
                // fails to parse leaves them at 0, and the columnStyle checks below then decide
                // the page.
                int tradeDeposit = 0;
                int tradeOnline = 0;
                try {
                    if (!StringUtils.isNull(column.keyword)) {
                        JSONObject  jsonObject = new JSONObject(column.keyword);
                        if(jsonObject.has("tradeDeposit"))
                            tradeDeposit=jsonObject.optInt("tradeDeposit");
                        if(jsonObject.has("tradeOnline"))
                            tradeOnline=jsonObject.optInt("tradeOnline");
                    }
                }catch (Exception e){e.printStackTrace();}
                Fragment tempFragment;

               // columns flagged for trade deposit or online trade get the trade list page
               if(tradeDeposit==1||tradeOnline==1){
                   tempFragment = new TradeListFragment();
                   Bundle bundle = new Bundle();
                   bundle.putInt("fragmentIndex", index);
                   // Unlike the list branches below, the trade page gets the subcolumn's own
                   // topCount, not the parent's.
                   bundle.putInt("TopCount", column.topCount);
                   // Uses this.column, the parent column, because the loop variable named column
                   // hides the field inside the loop.
                   bundle.putInt("thisParentColumnId", this.column.columnID);
                   bundle.putInt("tradeDeposit", tradeDeposit);
                   bundle.putInt("tradeOnline", tradeOnline);
                   bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                   tempFragment.setArguments(bundle);
               }else if ("电视".equalsIgnoreCase(column.columnStyle) ||
                        "广播".equalsIgnoreCase(column.columnStyle)) {
                    tempFragment = new TvCastParentFragment();
                    Bundle tvArgs = new Bundle();
                    tvArgs.putInt("thisAttID", column.columnID);
                    tvArgs.putString("theParentColumnName", column.columnName);
                    tvArgs.putString("isShowIcon", isShowIcon);
                    // currentIndex is put in only when the host is a HomeActivity; otherwise the
                    // key is simply left out of the arguments.
                    if (getActivity() instanceof HomeActivity) {
                        tvArgs.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
                    }
                    tvArgs.putInt("currentViewpagerIndex", index);
                    tvArgs.putBoolean("isNewsViewPager", true);
                    tempFragment.setArguments(tvArgs);

                } else if ("新闻".equalsIgnoreCase(column.columnStyle) || "新闻icon".equalsIgnoreCase(column.columnStyle) || "推荐".equalsIgnoreCase(column.columnStyle)) {
                    tempFragment = new NewsColumnRvListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("videoPlayer", false);
                    // The parent's topCount is passed here, and isTrade is true whenever this
                    // pager shows a header, for example topCount 3 gives TopCount 3 and isTrade
                    // true.
                    bundle.putInt("TopCount", topCount);
                    bundle.putBoolean("isTrade",topCount>0);
                    bundle.putInt("fragmentIndex", index);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    tempFragment.setArguments(bundle);
                } else if ("读报".equalsIgnoreCase(column.columnStyle)) {
                    tempFragment = new EpaperFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("epaper", 1);
                    bundle.putInt("from_state", 1);
                    bundle.putString("columnId", column.columnID + "");
                    tempFragment.setArguments(bundle);
                } else if ("书架".equalsIgnoreCase(column.columnStyle)) {
                    tempFragment = new HomeServiceBookCaseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", column.columnID);
                    // This page receives the raw NewColumn under the key NewColumn, not the
                    // ExchangeColumnBean conversion used by the other branches.
                    bundle.putSerializable("NewColumn", column);
                    tempFragment.setArguments(bundle);
                } else if ("服务".equalsIgnoreCase(column.columnStyle)) {
                    tempFragment = new HomeServiceFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", column.columnID);
                    tempFragment.setArguments(bundle);
                } else if ("服务分类".equalsIgnoreCase(column.columnStyle)) {
                    tempFragment = new ServiceCategoryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", column.columnID);
                    tempFragment.setArguments(bundle);
                } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
                    tempFragment = new NewsWebViewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("theParentColumnID", column.columnID);
                    bundle.putString("theParentColumnName", column.columnName);
                    bundle.putString("URL", column.linkUrl);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    tempFragment.setArguments(bundle);
                } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                    tempFragment = new HomeBaoliaoFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putString("theParentColumnName", column.columnName);
                    tempFragment.setArguments(bundle);
                } else if ("政情".equalsIgnoreCase(column.columnStyle)) {
                    tempFragment = new HomePoliticalTabFragment();
                    Bundle newsArgs = new Bundle();
                    newsArgs.putInt("thisAttID", column.columnID);
                    newsArgs.putString("theParentColumnName", column.columnName);
                    tempFragment.setArguments(newsArgs);
                } else if ("问答+".equalsIgnoreCase(column.columnStyle)) {
                    tempFragment = new AskBarPlusColumnListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    tempFragment.setArguments(bundle);
                } else if ("话题+".equalsIgnoreCase(column.columnStyle)) {
                    tempFragment = new TopicPlusColumnListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    tempFragment.setArguments(bundle);
                } else if ("话题详情".equalsIgnoreCase(column.columnStyle)) {
                    tempFragment = new TopicPlusColumnDetailRvFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    tempFragment.setArguments(bundle);
                } else if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                    tempFragment = new UserCenterFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    tempFragment.setArguments(bundle);
                } else if ("订阅".equalsIgnoreCase(column.columnStyle)) {
                    tempFragment = new SubscribeFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("fragmentIndex", index);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    tempFragment.setArguments(bundle);
                } else if ("积分商城".equalsIgnoreCase(column.columnStyle)) {
                    tempFragment = new HomeScoreMallFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", column.columnID);
                    tempFragment.setArguments(bundle);
                } else if ("本地".equalsIgnoreCase(column.columnStyle)) {
                    tempFragment = new NewsColumnListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("searchbar", false);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    bundle.putSerializable("childColumn", childColumn);
                    bundle.putString("clickFrom", "top_tab");
                    bundle.putInt("fragmentIndex", index);
                    bundle.putBoolean("isTrade",topCount>0);
                    // Building the page also writes selectTabID into dataCache. Several columns of
                    // this style all write the same value, taken from the shared childColumn.
                    dataCache.put("selectTabID", childColumn.columnId + "");
                    tempFragment.setArguments(bundle);

                } else if ("人民日报推荐".equalsIgnoreCase(column.columnStyle)) {
                    // The stream fragment is made only when the SDK switch is on and the user has
                    // agreed to the privacy terms. Otherwise a BlankFragment still takes the slot,
                    // so page indexes stay aligned with the tab titles.
                    ConfigBean.ManaSDKBean manaSdk = application.configBean.OverallSetting.ManaSDK;
                    if (manaSdk.mana_init_switch_flag && application.isAgreePrivacy) {
                        tempFragment = StreamPageUtils.createStreamListFragment(manaSdk.mana_recommend_key);
                    } else {
                        tempFragment = new BlankFragment();
                    }

                } else if ("视频".equalsIgnoreCase(column.columnStyle)) {
                    tempFragment = new NewsColumnRvListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("videoPlayer", true);
                    // Video pages always get TopCount 0, whatever this pager's topCount is, but
                    // they still carry the isTrade flag.
                    bundle.putInt("TopCount", 0);
                    bundle.putInt("fragmentIndex", index);
                    bundle.putBoolean("isTrade",topCount>0);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    tempFragment.setArguments(bundle);
                } else if ("问政".equalsIgnoreCase(column.columnStyle)) {
                    tempFragment = new AskPoliticalFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("thisAttID", column.columnID);
                    bundle.putString("columnName", column.columnName);
                    bundle.putString("isShowIcon", isShowIcon);
                    // Here currentIndex comes from this fragment's arguments, not from the
                    // HomeActivity as in the TV/radio branch, and the raw NewColumn is passed as
                    // column.
                    bundle.putInt("currentIndex", currentIndex);
                    bundle.putBoolean("isMyPolitical", false);
                    bundle.putSerializable("column", column);
                    tempFragment.setArguments(bundle);
                } else {
                    // Any columnStyle not matched above, including null, since
                    // equalsIgnoreCase(null) returns false, falls back to a plain
                    // NewsColumnListFragment.
                    tempFragment = new NewsColumnListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("fragmentIndex", index);
                    bundle.putBoolean("isTrade",topCount>0);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    tempFragment.setArguments(bundle);
                }
                // Exactly one fragment is added per input column, and this keeps index i of the
                // result matched to title i in columnNames.
                fragments.add(tempFragment);
            }
        }

        return fragments;
    }

    /**
     * Called once from initView and again from the delayed runnable in listenerColumSwitch;
     * homeTabIndex must already be set because the constructor receives it.
     */
    private void initPresenter() {
        // Needs column to be set already, either by initArguments or by onColumnsDataLoaded, because
        // its id is read here.
        newsPresenter = new PagerColumnsPresenter(activity, homeTabIndex, false, context, this, column.columnID, application);
        newsPresenter.onDestroy();
    }

    private void updateColumnNames(ArrayList<NewColumn> columnArray) {
        // Cleared first so that a rebuild replaces the previous titles instead of appending to
        // them.
        columnNames.clear();
        for (NewColumn column : columnArray) {
            columnNames.add(column.columnName);
        }
    }

    /**
     * The tab bar is set to 40 dp high, converted to pixels by DensityUtils. In the gray theme it
     * gets a theme-colored background with white text; otherwise it gets a white background with
     * theme-colored selection and #999999 unselected text.
     */
    private void styleTabBar() {
        ViewGroup.LayoutParams params = viewSlideBar.getLayoutParams();
        params.height = DensityUtils.dp2px(context, 40);
        viewSlideBar.setLayoutParams(params);

        viewSlideBar.setNewsIconMode(false, themeData.themeGray == 1);

        if (themeData.themeGray != 1) {

            viewSlideBar.setTextSelectColor(dialogThemeColor);
            viewSlideBar.setTextUnselectColor(Color.parseColor("#999999"));
            viewSlideBar.setIndicatorColor(dialogThemeColor);
            viewSlideBar.setBackgroundColor(Color.WHITE);

        } else if (themeData.themeGray == 1) {

            viewSlideBar.setBackgroundColor(dialogThemeColor);

            int textColor = getResources().getColor(R.color.white);
            viewSlideBar.setTextUnselectColor(textColor);
            // With indicator style 2 the selected text uses the theme color; with any other style
            // the selected text stays white, like the unselected text.
            viewSlideBar.setTextSelectColor(viewSlideBar.getmIndicatorStyle() == 2 ? dialogThemeColor : textColor);

            viewSlideBar.setIndicatorColor(textColor);
        }

        // Indicator size depends on the style the bar already has: style 0 sets width only, style
        // 1 sets height 6 and width 10, style 2 sets height 42, and any other style keeps its
        // defaults.
        if (viewSlideBar.getIndicatorStyle() == 0) {

            viewSlideBar.setIndicatorWidth(20);

        } else if (viewSlideBar.getIndicatorStyle() == 1) {

            viewSlideBar.setIndicatorHeight(6);
            viewSlideBar.setIndicatorWidth(10);

        } else if (viewSlideBar.getIndicatorStyle() == 2) {

            viewSlideBar.setIndicatorHeight(42);

        }
    }

    /**
     * Each call builds a new adapter over the given fragments and the current columnNames, so
     * updateColumnNames must run first or the titles will not match the pages.
     */
    private void setupViewPager(ArrayList<Fragment> fragments) {

        pagerAdapter = new TradePagerAdapter(getChildFragmentManager(), fragments, columnNames);
        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(this);
        String iconModeString = themeData.themeGray == 1 ? "2" : "0";
        viewSlideBar.setIsTradeView(true);
        // Icon mode "2" is used for the gray theme and "0" otherwise. Both icon lists are empty,
        // so tabs show titles only.
        viewSlideBar.setViewPagerWithSelectIcons(vpNews, 0, new ArrayList<>(), new ArrayList<>(), iconModeString);
        // Clamp example: currentPosition 5 with 3 pages becomes 2. With zero pages the value is
        // left as it is.
        if(currentPosition >= fragments.size() && fragments.size() > 0){
            currentPosition = fragments.size() - 1;
        }
        setCurrentPosition(currentPosition);
        // The pager item is set first and the tab highlight second, so the bar shows the same page
        // the pager is on.
        viewSlideBar.updateTabSelection(currentPosition, false);
    }

    /**
     * true allows swiping between pages and lets child views scroll; false blocks both.
     */
    public void setScrollEnabled(boolean flag) {
        vpNews.setSlide(flag);
        vpNews.setStopChildScroll(!flag);
    }

    /**
     * Reads from getArguments() rather than the args parameter. hideReadCount becomes true only
     * for a keyword such as {"hideReadCount":1}; a missing key makes getInt throw, the exception
     * is caught, and the flag stays false.
     */
    @Override
    protected void initArguments(Bundle args) {
        column = (NewColumn) getArguments().getSerializable("column");
        isShowIcon = getArguments().getString("isShowIcon");
        currentIndex = getArguments().getInt("currentIndex");
        parentColumnId  = getArguments().getInt("thisParentColumnId");
        if (column != null) {
            topCount = column.topCount;
        }
        try {
            if(!StringUtils.isNull(column.keyword)){
                JSONObject jsonObject = new JSONObject(column.keyword);
                int hideReadCount = jsonObject.getInt("hideReadCount");
                if(1 == hideReadCount){
                    this.hideReadCount = true;
                }
            }
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    protected void initView() {
        AppLogger.e(className, className + "-initViewsAndEvents-");

        EventBus.getDefault().register(this);

        if (activity instanceof HomeActivity) {
            homeTabIndex = ((HomeActivity) getActivity()).currentIndex;
        }
        styleTabBar();
        // Keeps up to two pages on each side of the current page alive instead of destroying them
        // as the user moves between tabs.
        vpNews.setOffscreenPageLimit(2);
        setScrollEnabled(false);
        initPresenter();
    }

    @Override
    public void getCurrentColumn(NewColumn column) {

    }

    @Override
    public void startLoadNetData(boolean isFirstStart, boolean showLoading) {

    }

    /**
     * Only logs. The column data comes through the presenter created in initView, not from this
     * hook.
     */
    @Override
    protected void loadData() {
        AppLogger.e(className, className + "-onFirstUserVisible-");
    }

    @Override
    protected void onUserInvisible() {
        AppLogger.e(className, className + "-onUserInvisible-" + column.columnName);
    }

    @Override
    protected void onUserVisible() {
        AppLogger.e(className, className + "-onUserVisible-" + column.columnName);
    }

    @Override
    public void getNewData(int count, ArrayList<HashMap<String, String>> newslist, boolean hasTopNews, boolean hasFocusNews, boolean hasNews) {
        // Results that arrive after the fragment has been detached, is being removed or has lost
        // its context are dropped before any views are touched.
        if (isDetached() || isRemoving() || !isAdded() || context == null) return;
        updateHeader(newslist);
    }

    @Override
    public void getNextData(int count, ArrayList<HashMap<String, String>> newslist) {

    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> newslist) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void setHasMoretData(boolean hasMore, int thisLastdocID, int rowNumber, int adLastID, int recLastID) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setSubColumn(NewColumn CurrentColumn, ArrayList<NewColumn> subColumnList) {

    }

    @Override
    public void onColumnsDataLoaded(NewColumn CurrentColumn, ArrayList<NewColumn> oldChosenColumnArray, ArrayList<NewColumn> oldUnChosenColumnArray, ArrayList<ColumnsResponse.ChannelBean> channel, HashMap<Integer, ArrayList<NewColumn>> channelMap, int channnelId, boolean dataFromRemote) {
        this.column = CurrentColumn;
        this.topCount = CurrentColumn.topCount;

        // after a tab switch the existing pages are kept when the column count is unchanged
        if (isColumnSwitching && lastColumnCount == oldChosenColumnArray.size()) {
            isColumnSwitching = false;
        } else {
            updateColumnNames(oldChosenColumnArray);
            fragmentList = createFragmentList(oldChosenColumnArray);
            setupViewPager(fragmentList);
        }
        // This is normally the chosen-column count, but it is 0 if createFragmentList returned an
        // empty list because the fragment was detached.
        lastColumnCount = fragmentList.size();
        // Built from the converted current column with 0 as its last argument; the presenter is
        // passed this fragment, whose getNewData feeds the header.
        columnPresenter = new NewsListPresenter(context, this, Column.NewColumn2ColumnBean(column), 0);
        columnPresenter.onDestroy();
    }

    @Override
    public void onMoreColumnsLoaded(ArrayList<NewColumn> columnArray) {

    }

    @Override
    public void onColumnsLoaded(NewColumn CurrentColumn, ArrayList<NewColumn> webColumnLists, ArrayList<NewColumn> subList) {

    }

    @SensorsDataInstrumented
    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(EventMessages.PageChangeEvent event) {
        if (event.lastIndex == event.newIndex)
            return;

        if (homeTabIndex == event.newIndex) {
            isColumnSwitching = true;
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initPresenter();
                    // Each event makes its own Handler, so this clears only whatever is still
                    // queued on that one Handler after the runnable has run.
                    handler.removeCallbacksAndMessages(null);
                }
            }, 150);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the fragment stops getting PageChangeEvents
        // once destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        AppLogger.e(className, className + "-onPageScrollStateChanged-");
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        AppLogger.e(className, className + "-onPageScrolled-");
    }

    @Override
    public void onPageSelected(int pos) {
        AppLogger.e(className, className + "-onPageSelected-news-columns-position-" + pos);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public Fragment getCurrentFragment() {
        // Returns null when currentPosition is past the end of the list, for example before any
        // columns have loaded or after a rebuild with fewer pages.
        return fragmentList.size() > currentPosition ? fragmentList.get(currentPosition) : null;
    }

    @Override
    public void showError(String errormsg) {
        ToastUtils.show(errormsg);
    }

    @Override
    public void showCloseApp() { }

    @Override
    public void showTenantExpireDialog(String message) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTenantExpireDialog(message);
        }
    }

    /**
     * 更新头条
     */
    public void updateHeader(ArrayList<HashMap<String, String>> newslist) {
        if (topCount > 0 && newslist.size() >= topCount) {
            ArrayList<HashMap<String, String>> alllist = new ArrayList<>();
            for (int i = 0; i < topCount; i++) {
                alllist.add(newslist.get(i));
            }

            NewHeaderView headerView = new NewHeaderView(context, false, topCount,parentColumnId,hideReadCount,1, Column.NewColumn2ColumnBean(column), new OnItemClickListener() {
                @Override
                public void onItemClick(HashMap<String, String> content) {

                }
            }, false, alllist,false, activity);
            headerView.setData(alllist);
            headerView.setTopArticleNum(topCount);

            if (topCount > 0) {
                // Clears the previous header first so that repeated loads replace it instead of
                // stacking several headers.
                header_layout.removeAllViews();
                header_layout.addView(headerView);
            }

            header_layout.setVisibility(View.VISIBLE);
        } else {
            header_layout.setVisibility(View.GONE);
        }
    }

    public void openArticle(HashMap<String, String> contentMap) {
        // Returns when detached or when the map is empty. A null map gets past this check and is
        // handed to MapUtils as it is.
        if (isDetached() || (contentMap != null && contentMap.isEmpty())) {
            return;
        }
        //文章type
        String type = MapUtils.getString(contentMap, "articleType");
        int columnId = column.columnID;

        // Types "0" and "7" open the news detail with the parent column id, "4" and "8" open a
        // link with the type passed along, "1", "2", "3" and "6" have their own openers, and any
        // other type does nothing.
        if ("0".equalsIgnoreCase(type)) {
            NavigationHelper.openNewsDetailFromMap(context, contentMap, columnId);
        } else if ("2".equalsIgnoreCase(type)) {
            NavigationHelper.openVideoOrNewsDetail(context, contentMap, null);
        } else if ("1".equalsIgnoreCase(type)) {
            NavigationHelper.openImageDetail(context, contentMap, columnId);
        } else if ("3".equalsIgnoreCase(type)) {
            NavigationHelper.openSpecialDetail(context, contentMap);
        } else if ("4".equalsIgnoreCase(type)) {
            NavigationHelper.openLink(context, contentMap, type, null);
        } else if ("6".equalsIgnoreCase(type)) {
            NavigationHelper.openLiveDetail(context, contentMap, null);
        } else if ("7".equals(type)) {
            NavigationHelper.openNewsDetailFromMap(context, contentMap,columnId);
        } else if ("8".equals(type)) {
            NavigationHelper.openLink(context, contentMap, type, null);
        }
    }

    /**
     * currentPosition is stored even when vpNews is still null, so the next setupViewPager applies
     * this position once the pager exists.
     */
    public void setCurrentPosition(int position) {
        AppLogger.e(className, className + "-setCurrentPosition-" + position);
        if (vpNews != null) {
            vpNews.setCurrentItem(position, false);
        }
        currentPosition = position;
    }
}
