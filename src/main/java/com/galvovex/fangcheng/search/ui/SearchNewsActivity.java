/*
 * The screen shows one of two panes: scrollview with search history, hot words, topics and hot
 * articles, or sub_list with a one-tab pager holding SearchArticleFragment. initViews builds that
 * pager and the search box listeners, then initData loads the saved history from mCache and asks
 * SearchPresenter for hot data, which comes back through loadHotSearchData. Each way of searching,
 * whether the search button, the keyboard's search action, a history or hot word, or a word
 * returned from the full hot list, goes through startSearch, which swaps the panes, saves the
 * history and passes the keyword to the fragment. columnID, read in parseArguments, goes to both
 * the hot-data request and the fragment.
 */
package com.galvovex.fangcheng.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.eltetor.Logger;
import cn.eltetor.SearchPresenter;
import cn.eltetor.SearchView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.base.NewsListBaseActivity;
import com.galvovex.fangcheng.home.ui.adapter.TitledFragmentPagerAdapter;
import com.galvovex.fangcheng.search.adapter.AudioRankAdapter;
import com.galvovex.fangcheng.search.adapter.SearchHistoryAdapter;
import com.galvovex.fangcheng.search.adapter.SearchHotAdapter;
import com.galvovex.fangcheng.search.adapter.SearchTopicAdapter;
import com.galvovex.fangcheng.search.bean.SearchHotBean;
import com.galvovex.fangcheng.subscribe.fragment.SearchArticleFragment;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 新闻搜索：搜索历史、热搜词、热门话题和热门稿件，输入关键字后在下方的分页里列出搜到的稿件。
 */
public class SearchNewsActivity extends NewsListBaseActivity implements SearchView, NewsListBaseActivity.ListOperation, TextView.OnEditorActionListener, ViewPager.OnPageChangeListener {
    /**
     * Request code for the full hot-list screen; onActivityResult only acts on results that carry
     * it.
     */
    private static final int REQUEST_HOT_LIST = 0x44d;
    private Bundle extras = null;
    private SearchPresenter presenter = null;
    /**
     * Last trimmed keyword; startSearch sets it even when it turns out blank, and
     * saveSearchHistory stores it.
     */
    private String keyword = "";
    /**
     * Column the search is narrowed to; "0" searches the whole site. SearchArticleFragment reads
     * it.
     */
    public String columnID = "0";
    /**
     * Read from the "fromEaperSearch" extra and passed to the fragment under the same key.
     */
    private boolean fromEpaperSearch;

    /**
     * Result pane; it and scrollview are shown alternately by startSearch and the clear button.
     */
    FrameLayout sub_list;
    TabSlideLayout viewSlideBar;
    ViewPagerSlide viewPagerSlide;
    ImageView btSearchSearchbt;
    ImageView btSearchClearbt;
    TextView baoliaoSave;
    ImageView imgRightSubmit;
    ImageView imgRightShare;
    ScrollView scrollview;
    RelativeLayout search_history_layout;
    ImageView search_history_icon;
    TextView search_history_title;
    ImageView right_del_btn;
    RecyclerView recyclerview_history;
    View history_splite_line;
    View hot_blank_line;
    TextView hot_more_tv;
    LinearLayout hot_title_layout;
    LinearLayout top_title_layout;
    RecyclerView hot_recyclerview;
    View hot_splite_line;
    View topic_blank_line;
    TextView topic_more_tv;
    RecyclerView topic_recyclerview;
    RecyclerView article_recyclerview;
    TextView article_more_tv;
    LinearLayout article_title_layout;
    View article_splite_line;
    View article_blank_line;
    LinearLayout search_child_layout;

    SearchArticleFragment articleFragment;
    private SoftInputHelper inputHelper;
    private SearchHistoryAdapter historyAdapter;
    /**
     * The history list starts shown with this flag false; a tap on the title or icon hides the
     * list and sets the flag, and the next tap shows it again and clears the flag.
     */
    private boolean historyExpanded = false;
    /**
     * Cache key for the saved history list, read in initHistory and written after every change.
     */
    private String historyKey = "search_all_history";
    private List<String> searchHistory;
    private final int maxHistory = 10;// 最大保存搜索历史
    /**
     * Kept as fields because the "more" links pass these same lists to the full hot-list screen.
     */
    private ArrayList<SearchHotBean.WordListBean> wordList = new ArrayList<>();
    private ArrayList<SearchHotBean.TopicListBean> topicList = new ArrayList<>();
    private ArrayList<AudioArticleBean> articleList = new ArrayList<>();

    @Override
    public void loadSearchData(java.util.ArrayList<java.util.HashMap<String, String>> list, boolean hasMore) {
        // Results are listed by SearchArticleFragment, which runs its own presenter.
    }

    /**
     * Fills the hot words, topics and articles; a section with nothing to show stays hidden.
     */
    @Override
    public void loadHotSearchData(SearchHotBean hotSearch) {
        // Cleared first so a repeated load replaces the old items instead of appending to them.
        wordList.clear();
        topicList.clear();
        articleList.clear();
        if (hotSearch != null) {
            if (hotSearch.getWordList() != null) {
                wordList.addAll(hotSearch.getWordList());
            }
            if (hotSearch.getTopicList() != null) {
                topicList.addAll(hotSearch.getTopicList());
            }
            if (hotSearch.getArticleList() != null) {
                articleList.addAll(hotSearch.getArticleList());
            }
        }
        // Gray theme flag from the inherited theme data, passed to all three adapters.
        boolean gray = themeData.themeGray == 1;
        SearchHotAdapter hotAdapter = new SearchHotAdapter(wordList, this, false, gray);
        hotAdapter.setOnHotWordClickListener(new SearchHotAdapter.OnHotWordClickListener() {
            @Override
            public void onWordClick(int position, SearchHotBean.WordListBean data, boolean isDetails) {
                // Tapping a hot word searches it as if it had been typed.
                startSearch(data.getTitle());
            }
        });
        hot_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        hot_recyclerview.setAdapter(hotAdapter);
        showSection(wordList.size() > 0, hot_title_layout, hot_recyclerview, hot_splite_line, hot_blank_line);

        SearchTopicAdapter topicAdapter = new SearchTopicAdapter(topicList, this, gray);
        topicAdapter.setSoftInputManager(inputHelper);
        topic_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        topic_recyclerview.setAdapter(topicAdapter);
        // The topic section has only one separator view, so null fills the last slot and
        // showSection skips it.
        showSection(topicList.size() > 0, top_title_layout, topic_recyclerview, topic_blank_line, null);

        AudioRankAdapter articleAdapter = new AudioRankAdapter(articleList, this, gray, false);
        articleAdapter.setItemClickListener(new AudioRankAdapter.OnAudioItemClickListener() {
            @Override
            public void onItemClick(int position, AudioArticleBean data, boolean isDetails) {
                openHotArticle(data);
            }
        });
        article_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        article_recyclerview.setAdapter(articleAdapter);
        showSection(articleList.size() > 0, article_title_layout, article_recyclerview, article_splite_line, article_blank_line);
    }

    /**
     * Opens a hot article the way the hot-list screen does: types 3 and 6 go by LinkID with
     * FileID as aid, type 20 by LinkID alone, every other type by FileID.
     */
    private void openHotArticle(AudioArticleBean bean) {
        // For FileID 10 and LinkID 20: type 3 or 6 gives id "20" and aid "10", type 20 gives id
        // and aid "20", and any other type gives both "10". Types are compared as strings built
        // from getArticleType().
        String articleType = bean.getArticleType() + "";
        String id = bean.getFileID() + "";
        String aid = id;
        if ("3".equals(articleType) || "6".equals(articleType)) {
            id = bean.getLinkID() + "";
        } else if ("20".equals(articleType)) {
            id = bean.getLinkID() + "";
            aid = id;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("aid", aid);
        bundle.putString("ty", articleType);
        bundle.putString("ti", bean.getTitle());
        bundle.putString("link", "");
        bundle.putString("inviteCode", "");
        bundle.putString("topicDetailType", "1");
        initLinkTyIntent(bundle);
    }

    /**
     * Applies one visibility to all the given views; null entries are skipped so a section with
     * fewer views can pass null.
     */
    private void showSection(boolean show, View... views) {
        for (View v : views) {
            if (v != null) {
                v.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Puts the keyword in the box, records it and lists its articles; a blank keyword only shows
     * a hint.
     */
    private void startSearch(String word) {
        // A null word is treated as empty, and surrounding spaces are trimmed before the check and
        // before saving.
        keyword = word == null ? "" : word.trim();
        // A blank keyword stops here with a hint, before the box, the history or the panes change.
        if (keyword.replaceAll(" ", "").equals("")) {
            com.hjq.toast.ToastUtils.show("请输入关键字...");
            return;
        }
        // Writes the word into the box, which matters when it came from history or a hot word, and
        // puts the cursor at its end.
        etSearchKeyword.setText(keyword);
        etSearchKeyword.setSelection(keyword.length());
        inputHelper.hide();
        StatisticsTracker.getInstance().trackSearchClick(keyword);
        saveSearchHistory();
        scrollview.setVisibility(View.GONE);
        sub_list.setVisibility(View.VISIBLE);
        // Flags the fragment to drop its old results and resets isLoadingMore before the new
        // search.
        articleFragment.setNeedClear(true);
        articleFragment.isLoadingMore = false;
        // The result page's view is made once sub_list shows; until then it takes the keyword and
        // searches when its view is created.
        if (articleFragment.adapter == null) {
            articleFragment.setKeyWords(keyword);
        } else {
            articleFragment.search(keyword, true);
        }
    }

    /**
     * 保存搜索历史：最新的在前，重复的只留一条，最多 maxHistory 条。
     */
    private void saveSearchHistory() {
        // Worked example: history [a, b, c] and keyword b give [b, a, b, c], and the LinkedHashSet
        // keeps first occurrences in order, leaving [b, a, c]. With 10 distinct words saved, a new
        // one makes 11 and the last, oldest entry is dropped.
        searchHistory.add(0, keyword);
        LinkedHashSet<String> set = new LinkedHashSet<>(searchHistory);
        searchHistory.clear();
        // The list is refilled in place rather than replaced, so searchHistory stays the same
        // object that initHistory gave the adapter.
        searchHistory.addAll(set);
        if (searchHistory.size() > maxHistory) {
            searchHistory.remove(searchHistory.size() - 1);
        }
        mCache.putStringList(historyKey, searchHistory);
        historyAdapter.notifyDataSetChanged();
        updateHistoryVisibility();
    }

    private void updateHistoryVisibility() {
        // The history header, list and line show only when at least one word is saved; this also
        // makes the list visible again after it was folded.
        boolean show = searchHistory != null && searchHistory.size() > 0;
        showSection(show, search_history_layout, recyclerview_history, history_splite_line);
    }

    private void initHistory() {
        // Words are laid out in rows from the start edge, each row holding as many as fit.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerview_history.setLayoutManager(flexboxLayoutManager);
        // A missing cache entry gives null, which is replaced by an empty list so later adds and
        // removes have a list to work on.
        searchHistory = mCache.getStringList(historyKey);
        if (null == searchHistory) {
            searchHistory = new ArrayList<String>();
        }
        historyAdapter = new SearchHistoryAdapter(searchHistory, this);
        recyclerview_history.setAdapter(historyAdapter);
        historyAdapter.setItemClickListener(new SearchHistoryAdapter.OnHistoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String word) {
                Logger.d("search", "搜索历史点击事件：" + word);
                startSearch(word);
            }
        });
        historyAdapter.setRemoveListener(new SearchHistoryAdapter.OnHistoryRemoveListener() {
            @Override
            public void onRemove(View view, int position) {
                // Removes by the adapter position, then saves and refreshes the same way a new
                // search does.
                searchHistory.remove(position);
                mCache.putStringList(historyKey, searchHistory);
                historyAdapter.notifyDataSetChanged();
                updateHistoryVisibility();
            }
        });
        updateHistoryVisibility();
    }


    @Override
    protected boolean isGetBottomEnabled() {
        return false;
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


    @Override
    protected int getDarkThemeId() {
        return R.style.LivingThemeDark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.LivingTheme;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_news;
    }

    @Override
    protected int getOlderLayoutId() {
        return R.layout.activity_search_news;
    }

    /**
     * The callers name the column "columnId" (home, side menu, e-paper) or "columnID" (specials).
     */
    @Override
    protected void parseArguments(Bundle bundle) {
        extras = bundle;
        if (extras != null) {
            // "columnID" wins when both keys are present; with only "columnId" = "12" the result
            // is "12", and an empty or missing value becomes "0".
            String cid = extras.getString("columnID", extras.getString("columnId", "0"));
            columnID = StringUtils.isEmpty(cid) ? "0" : cid;
            // The key is spelled "fromEaperSearch", matching what initViews passes on to the
            // fragment.
            fromEpaperSearch = extras.getBoolean("fromEaperSearch", false);
        }
    }

    @Override
    protected void initViews() {
        // The inherited toolbar title is hidden and its search box shown instead.
        tv_title.setVisibility(View.GONE);
        homeSearch.setVisibility(View.VISIBLE);
        baoliaoSave.setVisibility(View.GONE);
        imgRightSubmit.setVisibility(View.GONE);
        imgRightShare.setVisibility(View.GONE);
        // Results stay hidden until startSearch shows them.
        sub_list.setVisibility(View.GONE);

        inputHelper = SoftInputHelper.create(etSearchKeyword);
        etSearchKeyword.setOnEditorActionListener(this);
        etSearchKeyword.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the clear button's space, so the box keeps its
                // width whether or not there is text.
                btSearchClearbt.setVisibility(s.length() == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        });

        ArrayList<String> titles = new ArrayList<String>();
        titles.add("稿件");
        ArrayList<Fragment> fragments = new ArrayList<>();
        articleFragment = new SearchArticleFragment();
        Bundle args = new Bundle();
        // columnID is copied here, so parseArguments must have run before initViews for a
        // column-narrowed search.
        args.putString("cid", columnID);
        args.putBoolean("fromEaperSearch", fromEpaperSearch);
        articleFragment.setArguments(args);
        articleFragment.setSearchNewsActivity(this);
        fragments.add(articleFragment);
        viewPagerSlide.setAdapter(new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles));
        viewPagerSlide.addOnPageChangeListener(this);
        viewSlideBar.setViewPager(viewPagerSlide, 0, titles, "0");
        viewSlideBar.setCurrentTab(0);
    }

    @Override
    protected void initData() {
        super.initData();
        // History is set up before the presenter so historyAdapter exists before any hot word tap
        // can reach saveSearchHistory.
        initHistory();
        presenter = new SearchPresenter(this.context, this);
        presenter.pageIndex = 0;
        // "0" stands for the whole site and is sent as null; any other column ID is passed as it
        // is.
        presenter.loadHotSearch("0".equals(columnID) ? null : columnID);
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
    public void onMyGetBootom() {
    }

    @Override
    public void onMyRefresh() {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    /**
     * A hot word picked on the full list comes back as "keyword" and is searched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only hot-list results that end with RESULT_OK and carry data are used, and an empty
        // "keyword" is ignored.
        if (requestCode == REQUEST_HOT_LIST && resultCode == RESULT_OK && data != null) {
            String word = data.getStringExtra("keyword");
            if (!StringUtils.isEmpty(word)) {
                startSearch(word);
            }
        }
    }

    /**
     * The type tells the list screen what it holds (0 for hot words, 1 for topics, 3 for articles,
     * as onClick passes them); the current list travels as a Serializable extra and the pick
     * returns to onActivityResult.
     */
    private void openHotList(int type, String title, ArrayList<? extends Serializable> list) {
        Intent intent = new Intent(this, SearhHotListDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("hotOrTopicDetails", type);
        bundle.putString("title", title);
        bundle.putSerializable("list", list);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_HOT_LIST);
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            // This button closes the screen.
            case R.id.img_right_galley:
                finish();
                break;
            case R.id.bt_search_searchbt:
                startSearch(etSearchKeyword.getText().toString());
                break;
            case R.id.bt_search_clearbt:
                // 清空：回到历史和热搜
                etSearchKeyword.setText(null);
                btSearchClearbt.setVisibility(View.INVISIBLE);
                // The keyword field and the fragment's results are left as they are; only the
                // panes switch back.
                sub_list.setVisibility(View.GONE);
                scrollview.setVisibility(View.VISIBLE);
                break;
            case R.id.right_del_btn:
                // 删除历史记录
                searchHistory.clear();
                // The cleared list is saved to the cache at once, so the history stays empty the
                // next time the screen opens.
                mCache.putStringList(historyKey, searchHistory);
                historyAdapter.notifyDataSetChanged();
                updateHistoryVisibility();
                break;
            case R.id.search_history_title:
            case R.id.search_history_icon:
                // 搜索历史展开和收起
                recyclerview_history.setVisibility(historyExpanded ? View.VISIBLE : View.GONE);
                search_history_icon.setImageDrawable(getResources().getDrawable(historyExpanded ? R.drawable.ic_expand_more_black : R.drawable.ic_expand_less_black));
                historyExpanded = !historyExpanded;
                break;
            case R.id.hot_more_tv:
                openHotList(0, "热搜榜", wordList);
                break;
            case R.id.topic_more_tv:
                openHotList(1, "热门话题", topicList);
                break;
            case R.id.article_more_tv:
                openHotList(3, "热门稿件", articleList);
                break;
            default:
                break;
        }
        // Runs after the switch, so every click, whatever its view, is reported to the analytics
        // helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and its reference dropped before the base class tears down.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is consumed; other editor actions return false and keep their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            startSearch(etSearchKeyword.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    public void leftMoveEvent() {
    }

    /**
     * A right swipe closes the screen; a left swipe does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
