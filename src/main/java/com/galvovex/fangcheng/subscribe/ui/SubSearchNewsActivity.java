/*
 * Drives a search screen for subscription accounts and articles: the activity owns the search box,
 * a saved keyword history and two tabbed fragments, and it hands each query to those fragments. A
 * query can start from the keyboard search action, a search button, a tapped history entry, or a
 * keyword returned from another screen, and each path resets the paging offset before it calls the
 * subscription fragment. History lives in the base class's cache under one key and is read in
 * initHistory. initData must run initHistory before it asks the presenter for hot-search data,
 * because loadHotSearchData reads searchHistory.
 */
package com.galvovex.fangcheng.subscribe.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.DeviceUtils;
import cn.eltetor.Logger;
import cn.eltetor.SearchPresenter;
import cn.eltetor.SearchView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.audio.ui.AudioDialogActivity;
import com.galvovex.fangcheng.base.NewsListBaseActivity;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.home.ui.adapter.TitledFragmentPagerAdapter;
import com.galvovex.fangcheng.search.adapter.SearchHistoryAdapter;
import com.galvovex.fangcheng.search.adapter.SearchTopicAdapter;
import com.galvovex.fangcheng.search.bean.SearchHotBean;
import com.galvovex.fangcheng.subscribe.fragment.SearchArticleFragment;
import com.galvovex.fangcheng.subscribe.fragment.SearchSubMoreFragment;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.SoftInputHelper;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.galvovex.fangcheng.widget.tabSlideLayout.TabSlideLayout;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 订阅号搜索
 */
public class SubSearchNewsActivity extends NewsListBaseActivity implements SearchView, NewsListBaseActivity.ListOperation, TextView.OnEditorActionListener, ViewPager.OnPageChangeListener {
    /**
     * Arguments bundle kept from parseArguments; initData reads the isPolitical flag from it
     * later, and a null bundle counts as false.
     */
    private Bundle extras = null;
    /**
     * Created in initData and detached and cleared in onDestroy, so it is null outside that
     * window.
     */
    private SearchPresenter presenter = null;
    /**
     * Last submitted query, trimmed on the keyboard and button paths; onPageSelected and
     * onMyGetBootom reuse it, so it must be set before the article tab is shown.
     */
    private String keyword = "";
    /**
     * Result rows for the list click handler; each new search clears it, and its size becomes the
     * paging offset in onMyGetBootom.
     */
    public ArrayList<HashMap<String, String>> mData = new ArrayList<HashMap<String, String>>();
    /**
     * Paging offset shared with the article fragment through onPageSelected; each new query resets
     * it to 0.
     */
    protected int pageOffset = 0;
    @BindView(R.id.right_del_btn)
    ImageView right_del_btn;
    @BindView(R.id.bt_search_clearbt)
    ImageView btSearchClearbt;
    @BindView(R.id.bt_search_searchbt)
    ImageView btSearchSearchbt;
    @BindView(R.id.sub_slide_layout)
    TabSlideLayout viewSlideBar;
    @BindView(R.id.sub_vp)
    ViewPagerSlide viewPagerSlide;
    @BindView(R.id.search_child_layout)
    LinearLayout search_child_layout;
    @BindView(R.id.search_history_layout)
    RelativeLayout search_history_layout;
    @BindView(R.id.search_history_title)
    TextView search_history_title;
    @BindView(R.id.search_history_icon)
    ImageView search_history_icon;
    @BindView(R.id.recyclerview_history)
    RecyclerView recyclerview_history;
    @BindView(R.id.sub_list)
    FrameLayout sub_list;
    SearchArticleFragment articleFragment;
    SearchSubMoreFragment subMoreFragment;
    private SoftInputHelper inputHelper;
    /*搜索历史*/
    private List<String> historyList = new ArrayList<>();
    private SearchHistoryAdapter historyAdapter;
    /**
     * Toggled on each tap of the history title or icon; starts false, so the first tap hides the
     * history list.
     */
    private boolean historyExpanded = false;
    /**
     * Cache key under which the keyword history list is read and written.
     */
    private String historyKey = "search_all_history";
    String columnId;
    /**
     * History list read from the cache in initHistory and given to the history adapter; saving,
     * single removal and clearing all edit this same list object, then write it back under
     * historyKey.
     */
    private List<String> searchHistory;
    private final int maxHistory = 10;// 最大保存搜索历史
    /*热搜*/
    private ArrayList<SearchHotBean.TopicListBean> topicList = new ArrayList<>();
    private ArrayList<SearchHotBean.WordListBean> wordList = new ArrayList<>();
    private SearchTopicAdapter hotTopicAdapter;
    private boolean isPolitical;

    /**
     * 加载订阅搜索数据
     */
    @Override
    public void loadSearchData(ArrayList<HashMap<String, String>> list, boolean hasMore) {

    }

    /**
     * 加载初始化数据
     */
    @Override
    public void loadHotSearchData(SearchHotBean initSearchResult) {
        // A null result is replaced by an empty bean, so the list getters below return empty lists
        // and the size checks cannot hit null.
        if (initSearchResult == null) {
            initSearchResult = new SearchHotBean();
            initSearchResult.setWordList(new ArrayList<SearchHotBean.WordListBean>());
            initSearchResult.setTopicList(new ArrayList<SearchHotBean.TopicListBean>());
        }
        if (initSearchResult != null) {
            // Hot words and topics are appended only when the server sent some or the user already
            // has history; for example, empty lists with three saved keywords still take the
            // branch and append nothing.
            if ((initSearchResult.getTopicList().size() > 0 || initSearchResult.getWordList().size() > 0) ||
                    (searchHistory.size() > 0)) {
                // addAll appends, so a second call would add the same items again after the first
                // batch.
                wordList.addAll(initSearchResult.getWordList());
                topicList.addAll(initSearchResult.getTopicList());
                initHotSearchLayout();
                initHotTopicAdapter();// 热门
            }
        }
    }

    /**
     * 保存搜索历史
     */
    private void saveSearchHistory() {
        // An empty keyword saves nothing, so a search-button press on a blank box leaves history
        // unchanged.
        if (!StringUtils.isEmpty(keyword)) {
            // historyList becomes the same object as searchHistory, so the steps below edit the
            // list the adapter was built on.
            historyList = searchHistory;
            historyList.add(0, keyword);
            // Dedupe that keeps first occurrence: with ["b","a"] and keyword "a", the list becomes
            // ["a","b","a"], then the set yields ["a","b"], so a repeated keyword moves to the
            // front instead of appearing twice.
            LinkedHashSet<String> set = new LinkedHashSet<>();
            set.addAll(searchHistory);
            historyList.clear();
            historyList.addAll(set);
            // The oldest entry is dropped after duplicates are removed, so at most maxHistory (10)
            // keywords are stored.
            if (historyList.size() > maxHistory) {
                historyList.remove(historyList.size() - 1);
            }
            // Persists the whole list under historyKey so initHistory can restore it on the next
            // visit.
            mCache.putStringList(historyKey, historyList);
            if (historyAdapter != null) {
                historyAdapter.notifyDataSetChanged();
            }
        }
    }

    /*更新搜索历史的显示状态*/
    private void updateHistoryVisibility() {
        // Both the header row and the list are shown only while at least one keyword is saved.
        if (null != searchHistory && searchHistory.size() > 0) {
            search_history_layout.setVisibility(View.VISIBLE);
            recyclerview_history.setVisibility(View.VISIBLE);
        } else {
            search_history_layout.setVisibility(View.GONE);
            recyclerview_history.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化搜索历史
     */
    private void initHistory() {
        // Flexbox lays history keywords out left to right and wraps them into new rows as tags.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        // 设置主轴排列方式  item 从左向右
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //设置多行内容 在主轴的水平方向如何对齐（左对齐）
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        recyclerview_history.setLayoutManager(flexboxLayoutManager);

        /**
         * 搜索历史适配
         * **/
        searchHistory = mCache.getStringList(historyKey);//从缓存中取得之前保存的历史记录
        // A missing cache entry becomes an empty list so later size checks and edits need no null
        // guard.
        if (null == searchHistory) {
            searchHistory = new ArrayList<String>();
        }
        updateHistoryVisibility();
        historyAdapter = new SearchHistoryAdapter(searchHistory, this);
        recyclerview_history.setAdapter(historyAdapter);
        // Tapping a saved keyword fills the box with the cursor at the end and searches
        // subscriptions again. This path does not call saveSearchHistory, so the entry keeps its
        // place in the list.
        historyAdapter.setItemClickListener(new SearchHistoryAdapter.OnHistoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String keyword) {
                Logger.d("search", "搜索历史点击事件：" + keyword);
                SubSearchNewsActivity.this.keyword = keyword;
                etSearchKeyword.setText(SubSearchNewsActivity.this.keyword);
                etSearchKeyword.setSelection(SubSearchNewsActivity.this.keyword.length());
                pageOffset = 0;
                sub_list.setVisibility(View.VISIBLE);
                // needClear asks each fragment to drop old results; the article fragment is only
                // flagged here and searches when its tab is selected.
                subMoreFragment.setNeedClear(true);
                subMoreFragment.searchSubColumns(SubSearchNewsActivity.this.keyword, columnId);
                viewSlideBar.setCurrentTab(0);
                if (null != articleFragment) {
                    articleFragment.setNeedClear(true);
                }
            }
        });
        historyAdapter.setRemoveListener(new SearchHistoryAdapter.OnHistoryRemoveListener() {
            @Override
            public void onRemove(View view, int position) {
                Logger.d("search", "删除搜索历史：" + position);
                // The position comes from the adapter and indexes the shared list directly; the
                // change is written to the cache before the adapter is refreshed.
                searchHistory.remove(position);
                mCache.putStringList(historyKey, searchHistory);
                historyAdapter.notifyDataSetChanged();
                if (searchHistory.size() == 0) {
                    // When the last entry goes, the left padding is set to 15 dp and the history
                    // views are hidden.
                    recyclerview_history.setPadding(DensityUtils.dp2px(context, 15.0F), 0, 0, 0);
                    updateHistoryVisibility();
                }
            }
        });
    }

    // 热门搜索
    private void initHotSearchLayout() {
        LinearLayoutManager managerTopic = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    // 热门话题
    private void initHotTopicAdapter() {
        // The flag is true only when the theme's gray value is exactly 1.
        hotTopicAdapter = new SearchTopicAdapter(topicList, this, themeData.themeGray == 1);
    }

    public SubSearchNewsActivity() {
    }

    protected boolean isSlideFinish() {
        return true;
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getPageTitle2() {
        return getResources().getString(R.string.base_search);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.LivingThemeDark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.LivingTheme;
    }

    //布局资源ID
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sub_search;
    }

    @Override
    protected int getOlderLayoutId() {
        return R.layout.activity_sub_search_older;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        extras = bundle;
        if (extras != null) {
            // columnId stays null without arguments; it is copied into both fragments' arguments
            // and passed with every subscription search.
            columnId = extras.getString("cid");
        }
    }

    @Override
    protected void initViews() {
        if (DeviceUtils.isLollipopOrAbove()) {
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        tv_title.setVisibility(View.GONE);
        mRightTv.setText("取消");
        homeSearch.setVisibility(View.VISIBLE);

        // The helper wraps the search box; the hide call after the watcher is set keeps the
        // keyboard closed on open.
        inputHelper = SoftInputHelper.create(etSearchKeyword);
        etSearchKeyword.setOnEditorActionListener(this);
        etSearchKeyword.setHint("");
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
            }

            // The clear button is INVISIBLE, not GONE, for empty text, so it keeps its space and
            // the box width does not shift.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int k = etSearchKeyword.getText().toString().length();
                btSearchClearbt.setVisibility(k == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });
        inputHelper.hide();
        // Style 2 also makes the tab bar taller: 55 dp in the older-user layout, 45 dp otherwise.
        int indicatorStyle = readApp.configBean.TopNewSetting.tl_indicator_style;
        viewSlideBar.setIndicatorStyle(indicatorStyle);
        if (indicatorStyle == 2) {
            ViewGroup.LayoutParams params = viewSlideBar.getLayoutParams();
            params.height = DensityUtils.dp2px(context, readApp.olderVersion ? 55.0F : 45.0F);
            viewSlideBar.setLayoutParams(params);
        }
        // Unselected tab text is black in light mode and uses the dark-title color resource in
        // dark mode.
        int textUnselectColor = this.readApp.isDarkMode ? this.getResources().getColor(R.color.title_text_color_dark) : Color.BLACK;
        viewSlideBar.setTextUnselectColor(textUnselectColor);
        // The configured indicator color is parsed first; if the config marks it as the theme
        // color, dialogColor replaces it. Selected text is then white on style 2 and the indicator
        // color otherwise, while a non-theme config gives the selected text dialogColor.
        int indicatoBgColor = Color.parseColor(this.readApp.configBean.TopNewSetting.toolbar_news_indicator_bg);
        if (this.readApp.isThemeColor(this.readApp.configBean.TopNewSetting.toolbar_news_indicator_bg)) {
            indicatoBgColor = dialogColor;
            if (indicatorStyle == 2) {
                viewSlideBar.setTextSelectColor(Color.WHITE);
            } else {
                viewSlideBar.setTextSelectColor(indicatoBgColor);
            }
        } else {
            viewSlideBar.setTextSelectColor(dialogColor);
        }
        viewSlideBar.setIndicatorColor(indicatoBgColor);
        // Indicator size depends on style: 0 sets width 20, 1 sets height 6 and width 10, and 2
        // sets height 42; other styles keep the widget's defaults.
        if (viewSlideBar.getIndicatorStyle() == 0) {
            viewSlideBar.setIndicatorWidth(20.0F);
        } else if (viewSlideBar.getIndicatorStyle() == 1) {
            viewSlideBar.setIndicatorHeight(6.0F);
            viewSlideBar.setIndicatorWidth(10.0F);
        } else if (viewSlideBar.getIndicatorStyle() == 2) {
            viewSlideBar.setIndicatorHeight(42.0F);
        }

        // Titles and fragments are added in matching order, so tab 0 is subscriptions and tab 1 is
        // articles, the index onPageSelected tests.
        ArrayList<String> titles = new ArrayList<String>();
        titles.add("订阅号");
        titles.add("搜稿件");

        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();

        // The subscription fragment gets a reference to this activity and the column id, and it
        // runs every search started here.
        subMoreFragment = new SearchSubMoreFragment();
        subMoreFragment.setSubSearchNewsActivity(this);
        Bundle args1 = new Bundle();
        args1.putString("cid", columnId);
        subMoreFragment.setArguments(args1);

        // The article fragment also receives a column-style argument and is searched lazily from
        // onPageSelected.
        articleFragment = new SearchArticleFragment();
        Bundle args = new Bundle();
        args.putString("cid", columnId);
        args.putString("colStyle", "订阅");
        articleFragment.setArguments(args);
        articleFragment.setSubSearchNewsActivity(this);

        fragmentArrayList.add(subMoreFragment);
        fragmentArrayList.add(articleFragment);


        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragmentArrayList, titles);
        viewPagerSlide.setAdapter(adapter);
        viewPagerSlide.addOnPageChangeListener(this);
        // Attaches the tab bar to the pager and starts on tab 0 with the selected and unselected
        // labels at the same size.
        viewSlideBar.setViewPager(viewPagerSlide, 0, titles, "0");
        viewSlideBar.setCurrentTab(0);
        viewSlideBar.setTextSizeSame(true);
        viewSlideBar.updateSelectedTextSize(0);

        // The older-user layout makes the search row 45 dp tall and sets the search and history
        // title text to 18.
        if (readApp.olderVersion) {
            ViewGroup.LayoutParams viewGroupParams = search_child_layout.getLayoutParams();
            viewGroupParams.height = DensityUtils.dp2px(context, 45.0F);
            search_child_layout.setLayoutParams(viewGroupParams);
            etSearchKeyword.setTextSize(18.0f);
            search_history_title.setTextSize(18.0f);
        }

        // On a white toolbar, the search box background is tinted light gray so it stays visible;
        // this requires that background to be a GradientDrawable, or the cast fails.
        if (Color.WHITE == Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            GradientDrawable drawable = (GradientDrawable) search_child_layout.getBackground();
            drawable.setColor(Color.parseColor("#ededed"));
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // isPolitical is read here from the saved extras, which parseArguments must already have
        // set.
        isPolitical = extras != null && extras.getBoolean("isPolitical");
        // History must be loaded first, since the hot-search callback checks searchHistory.size().
        initHistory();
        presenter = new SearchPresenter(this.context, this);
        presenter.pageIndex = 0;
        // Paging starts at index 0; results come back through loadHotSearchData on this view.
        presenter.loadHotSearch(null);
    }

    @Override
    public void showError(String message) {
        com.hjq.toast.ToastUtils.show(message);
    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onPageScrollStateChanged(int stats) {

    }

    @Override
    public void onMyGetBootom() {
        // isHashMore comes from the base list activity; without more pages, reaching the bottom
        // does nothing. The offset is the number of rows already held, so 20 held rows ask for
        // rows from 20 on.
        if (isHashMore) {
            pageOffset = mData.size();
            subMoreFragment.searchSubColumns(keyword, columnId);
        }

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK is handled; a null intent or empty keyword is
        // ignored.
        if (requestCode == 0x44d && resultCode == RESULT_OK) {
            if (data != null) {
                String keyWord = data.getStringExtra("keyword");
                if (!StringUtils.isEmpty(keyWord)) {
                    pageOffset = 0;
                    mData.clear();
                    keyword = keyWord;
                    sub_list.setVisibility(View.VISIBLE);
                    etSearchKeyword.setText(keyword);
                    etSearchKeyword.setSelection(keyword.length());
                    subMoreFragment.searchSubColumns(keyword, columnId);
                    // Unlike the button path, this path searches before saving the keyword to
                    // history and does not set needClear or switch tabs.
                    saveSearchHistory();
                }
            }
        }
    }

    @OnClick({R.id.sub_bt_search_searchbt, R.id.bt_search_searchbt, R.id.bt_search_clearbt, R.id.search_history_icon, R.id.search_history_title, R.id.img_right_galley, R.id.right_del_btn})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Every handled click still reaches the analytics call after the switch, because each case
        // uses break, not return.
        switch (view.getId()) {
            case R.id.img_right_galley:
                SubSearchNewsActivity.this.finish();
                break;
            case R.id.bt_search_searchbt:
            case R.id.sub_bt_search_searchbt:
                // 搜索按钮事件
                pageOffset = 0;
                mData.clear();
                // The trimmed text is used as given; a blank query still shows the list and
                // searches, while saveSearchHistory skips it.
                keyword = etSearchKeyword.getText().toString().trim();
                sub_list.setVisibility(View.VISIBLE);
                // History is saved before the fragments are told to clear and search again.
                saveSearchHistory();
                if (null != subMoreFragment) {
                    subMoreFragment.setNeedClear(true);
                    subMoreFragment.searchSubColumns(keyword, columnId);
                    viewSlideBar.setCurrentTab(0);
                }
                if (null != articleFragment) {
                    articleFragment.setNeedClear(true);
                }
                StatisticsTracker.getInstance().trackSearchClick(keyword);
                break;
            case R.id.bt_search_clearbt:
                // 清空按钮事件
                sub_list.setVisibility(View.GONE);
                // Clearing hides results and shows the history block again when entries exist.
                etSearchKeyword.setText(null);
                btSearchClearbt.setVisibility(View.INVISIBLE);
                historyAdapter.notifyDataSetChanged();
                updateHistoryVisibility();
                break;
            case R.id.right_del_btn:
                // 删除历史记录
                searchHistory.clear();
                sub_list.setVisibility(View.GONE);
                mCache.putStringList(historyKey, searchHistory);
                if (null != historyAdapter) {
                    historyAdapter.notifyDataSetChanged();
                }
                // Same 15 dp left padding as after removing the last single entry.
                recyclerview_history.setPadding(DensityUtils.dp2px(context, 15.0F), 0, 0, 0);
                updateHistoryVisibility();
                break;
            case R.id.search_history_title:
            case R.id.search_history_icon:
                // 搜索历史展开和收起
                if (historyExpanded) {
                    recyclerview_history.setVisibility(View.VISIBLE);
                    search_history_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_more_black));
                } else {
                    recyclerview_history.setVisibility(View.GONE);
                    search_history_icon.setImageDrawable(getResources().getDrawable(R.drawable.ic_expand_less_black));
                }
                historyExpanded = !historyExpanded;
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy so late callbacks do not reach this
        // activity; nulling it keeps a repeat call from detaching twice.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the key, and any
        // other action is passed on.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Only the search action is consumed; other editor actions return false and keep their
            // default handling.
            isFirst = true;
            pageOffset = 0;
            mData.clear();
            keyword = etSearchKeyword.getText().toString().trim();
            inputHelper.hide();
            isHashMore = false;
            // Removing spaces means a query of only spaces shows a prompt and starts no search,
            // though paging state was already reset above.
            if (keyword.replaceAll(" ", "").equals("")) {
                com.hjq.toast.ToastUtils.show("请输入关键字...");
            } else {
                sub_list.setVisibility(View.VISIBLE);
                saveSearchHistory();
                if (null != subMoreFragment) {
                    subMoreFragment.setNeedClear(true);
                    subMoreFragment.searchSubColumns(keyword, columnId);
                    viewSlideBar.setCurrentTab(0);
                }
                if (null != articleFragment) {
                    articleFragment.setNeedClear(true);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void onMyRefresh() {
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
        // A right slide closes the screen.
        SubSearchNewsActivity.this.finish();
    }

    protected void initListener() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Opening the article tab resets its paging and searches the current keyword, then copies
        // this activity's pageOffset into it; tab 0 needs no call since searches already go to it.
        if (position == 1) {
            articleFragment.isLoadingMore = false;
            articleFragment.offset = 0;
            articleFragment.search(keyword, false);
            articleFragment.setOffset(pageOffset);
        }
    }

    /**
     * Routes a tapped result row to the detail screen that matches its articleType code.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions are off by one from mData: tapping position 3 reads mData index 2, so
            // position 0 must not be a data row.
            HashMap<String, String> item = mData.get(position - 1);
            Logger.e(activityName, activityName + "-onClick: " + item.toString());
            String articleType = MapUtils.getString(item, "articleType");
            int cid = MapUtils.getInt(item, "columnID");
            // Codes are compared as strings, and any code not listed opens nothing, though the
            // click is still tracked.
            if (articleType.equalsIgnoreCase("0")) {
                NavigationHelper.openNewsDetailFromMap(context, item, cid);
            } else if (articleType.equalsIgnoreCase("2"))
                NavigationHelper.openVideoOrNewsDetail(context, item,
                        null);
            else if (articleType.equalsIgnoreCase("1"))
                NavigationHelper.openImageDetail(context, item, cid);
            else if (articleType.equalsIgnoreCase("3"))
                NavigationHelper.openSpecialDetail(context, item);
            else if (articleType.equalsIgnoreCase("4"))
                NavigationHelper.openLink(context, item, articleType, null);
            else if (articleType.equalsIgnoreCase("6")) {
                NavigationHelper.openLiveDetail(context, item, null);
            } else if (articleType.equals("7")) {
                NavigationHelper.openNewsDetailFromMap(context, item, cid);
            } else if (articleType.equals("8")) {
                NavigationHelper.openLink(context, item, articleType, null);
            } else if (articleType.equals("99")) {
                NavigationHelper.openEpaperNewsDetail(context, item);
            } else if (articleType.equals("21")) {
                NavigationHelper.openSmallVideoPlayer(context, item, null);
            } else if (articleType.equals("22")) {
                //广播
                Intent intent = new Intent(SubSearchNewsActivity.this, AudioDialogActivity.class);
                Bundle b = new Bundle();
                b.putBoolean("isLinkInto", true);
                b.putString("columnID", "" + item.get("columnID"));
                // fileID is parsed as an int for the audio player, so a missing or non-numeric
                // value throws here.
                b.putInt("playingID", Integer.parseInt(item.get("fileID")));
                b.putBoolean("showLoading", true);
                intent.putExtras(b);
                startActivity(intent);
            } else if (articleType.equals("20")) {
                String activeListType = item.get("activeListType");
                String fileID = item.get("fileID");
                int activeListTpe_cfl = -1;
                // A missing or empty list type is sent as -1; otherwise the string is parsed as an
                // integer, for example "3" gives 3.
                if (activeListType != null && !StringUtils.isEmpty(activeListType)) {
                    activeListTpe_cfl = Integer.valueOf(activeListType);
                }
                NavigationHelper.openActivityDetail(context, fileID, activeListTpe_cfl, item.get("linkID"), "2", item.get("columnName"), item.get("sharePic"), null);
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    }
}
