/*
 * Shows one news column's articles in an XRecyclerView, with an optional search or location
 * header, a floating column ad, a no-permission panel and a no-data panel. initArguments reads the
 * bundle into fields, then initView wires the click handlers, builds the header bars and checks
 * column access before calling loadColumnData. loadColumnData either asks a ColumnPresenter for
 * sub-columns when opened from the bottom tab, or builds a NewsListPresenter through
 * setupPresenter. The ColumnDataView and ColumnListView callbacks update the shared column,
 * subColumns and newsData state. getNewData refills newsData, refreshList creates the adapter on
 * first use, and cacheArticles starts downloads for articles not yet stored locally.
 */
package com.galvovex.fangcheng.home.ui.newsFragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.eltetor.ArticleDownloader;
import cn.eltetor.AdvPresenter;
import cn.eltetor.ColumnDataView;
import cn.eltetor.ColumnListView;
import cn.eltetor.ColumnPresenter;
import cn.eltetor.LoginState;
import cn.eltetor.NewsListPresenter;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.adv.bean.ColumenAdvBean;
import com.galvovex.fangcheng.adv.bean.NoOneFloatingAdvBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.ReaderHelper;
import com.galvovex.fangcheng.digital.ResponseCallback;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.LocationActivityK;
import com.galvovex.fangcheng.home.ui.LocationSwitchActivity;
import com.galvovex.fangcheng.home.ui.adapter.NewsListAdapter;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.provider.RecommendColumnHelper;
import com.galvovex.fangcheng.search.ui.SearchNewsActivity;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.FooterView;
import com.galvovex.fangcheng.widget.LocationBar;
import com.galvovex.fangcheng.widget.SearchBar;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * des:新闻列表
 */
public class NewsListFragment extends HomeTabFragment implements ColumnDataView, ColumnListView, XRecyclerView.LoadingListener {

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;
    @BindView(R.id.parent_layot)
    RelativeLayout parent_layot;

    private NewsListPresenter newsListPresenter;
    private ColumnPresenter bottomTabHelper;
    private RecommendColumnHelper recommendColumnHelper;
    private NewsListAdapter newsAdapter;
    private String parentColumnId;//父列ID;
    private String localParentColumnId;

    int scrollState = 0;
    /**
     * Shared with NewsListAdapter. getNewData clears and refills this same list instead of
     * assigning a new one, and refreshList then only notifies the adapter.
     */
    public ArrayList<HashMap<String, String>> newsData = new ArrayList<>();
    /**
     * Set from the "column" argument and replaced in getCurrentColumn. setSubColumn overwrites its
     * topCount, and loadFloatingAd, loadColumnData and getNewData read its id without a null
     * check.
     */
    private Column column;
    /**
     * Used in place of column for the presenter only when its style is 新闻, 新闻icon or 生活. Its id
     * also becomes the location screen's selectID.
     */
    private Column childColumn;//子栏目
    private boolean subColumnsChanged;
    private boolean showSearchBar;//默认不显示搜索框
    private SearchBar searchBar;
    private LocationBar locationBar;

    /**
     * Gates loadFloatingAd. NoOneFloatingAdv changes it only when the parent fragment is a
     * NewsViewPagerFragment.
     */
    private boolean isFloatAdv;// 是否需要显示浮动广告View(是否支持浮动广告)
    /**
     * The last type-11 ad matched in loadFloatingAd. Its presence decides whether the floating
     * image may be shown again and whether a click opens anything.
     */
    ColumenAdvBean.ListBean floatingAdBean;
    private boolean floatAdvHidden;//浮动广告是否隐藏
    /**
     * Receives the Integer passed to the image-load success callback in loadFloatingAd.
     */
    private int floatingAdType;

    /**
     * Set in getCurrentColumn and setSubColumn when the column's top count changes.
     */
    private boolean topCountChanged;//头部滚动条数变化

    private String clickFrom;//从哪个入口进来的
    /**
     * Falls back to 1 when the "topStyle" argument is absent.
     */
    private int topStyle;//Banner 导航样式，默认1
    private int topCountArg;

    private boolean isHomeScroll;
    private boolean isAudioList;
    private boolean isRecommendStyle;//是否是推荐
    private boolean isAskPolitical;//是否问政
    private boolean isLocalStyle;
    private int showCityPlace;//是否地方版  1是
    private boolean hasTopNotice;
    private boolean hasNotice;
    private boolean noticeIsTop;
    private boolean newsTopBannerBg;//top banner 栏目的

    private int pageIndex4 = 0;
    private int pageSize = 0;

    private int initialCount = -1;
    /**
     * Refreshed from RecommendColumnHelper on each initRecommendHelper call, and keeps its old
     * value if that call throws.
     */
    private int recommendCount;

    private int lastLoadCount = 0;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.errorTv)
    TextView errorTv;

    //限制访问错误
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * Cleared after a non-empty load in getNewData.
     */
    private boolean hasLoadError;

    @BindView(R.id.loadingIndicatorView)
    AVLoadingIndicatorView loadingIndicatorView;

    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;

    private float touchDownX = 0.0f;
    private float touchDownY = 0.0f;
    //X，Y方向上的偏移量
    int scrollOffsetX = 0;
    int scrollOffsetY = 0;

    /**
     * Passed to the adapter by reference. setSubColumn clears it and refills it with the visible
     * sub-columns of supported styles.
     */
    private ArrayList<NewColumn> subColumns = new ArrayList<>();//子栏目
    private NewColumn currentSubColumn = null;

    /**
     * Pre-downloads detail content for items whose articleType is "0". For each item it builds a
     * cache key and a JS file path; if either is missing, an ArticleDownloader is started. For
     * example, column 12, fileID 345 and version "2" give the key news_detail_12_345_2 and the
     * file <files dir>/12/article_345.js.
     */
    private void cacheArticles(ArrayList<HashMap<String, String>> newsData) {
        for (int i = 0; i < newsData.size(); i++) {
            HashMap<String, String> newsItemInfo = newsData.get(i);
            int articleId = MapUtils.getInt(newsItemInfo, "fileID");
            // Without a column, the column id used for keys and paths is 0.
            int localColumnId = column != null ? column.columnId : 0;
            String version = MapUtils.getString(newsItemInfo, "version");
            String contentUrl = MapUtils.getString(newsItemInfo, "contentUrl");

            String articleType = MapUtils.getString(newsItemInfo, "articleType");
            if (articleType.equalsIgnoreCase("0")) {
                // Items with a non-empty activity start time, other than the literal text "null",
                // are downloaded with isHaveTime 1; all others use 0.
                String activityName = MapUtils.getString(newsItemInfo, "活动开始时间");
                int isHaveTime = 0;
                if (activityName != null && !"null".equalsIgnoreCase(activityName) && activityName.length() > 0) {
                    isHaveTime = 1;
                }

                int articleTypeInt = MapUtils.getInt(newsItemInfo, "articleType");
                String configKey = "news_detail_" + localColumnId + "_" + articleId + "_" + version;
                String isCached = dataCache.getAsString(configKey);

                boolean isJsCached = false;
                String jsFilePath = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + localColumnId + "/article_" + articleId + ".js";
                File jsFile = new File(jsFilePath);
                if (jsFile.exists()) isJsCached = true;

                // A download is needed when the cache marker is not "true" or the JS file is
                // absent. A stored marker alone is not enough.
                if (!"true".equalsIgnoreCase(isCached) || !isJsCached) {
                    ArticleDownloader articleDownloader = new ArticleDownloader(localColumnId, articleId, contentUrl, version, isHaveTime, articleTypeInt);
                    articleDownloader.download();
                }

            }

        }
    }

    /**
     * Computes how many leading items the adapter treats as top items. When
     * ReaderHelper.articleCount is non-zero, it takes priority over the column's own count. For
     * example, with articleCount 0, getColumnTopNum 5 and 3 loaded items, topCount becomes 5 and
     * is then clamped to 3.
     */
    private void refreshList() {
        int topCount = ReaderHelper.articleCount;
        if (isLocalStyle) {
            if (childColumn != null) {
                // In local style, the child column's topCount is used only when it is non-zero and
                // articleCount is zero; otherwise articleCount is used.
                topCount = childColumn.topCount != 0 ? ReaderHelper.articleCount != 0 ? ReaderHelper.articleCount : childColumn.topCount : ReaderHelper.articleCount;
            }
        } else {
            if (column != null && column.getColumnTopNum() != 0) {
                topCount = column.getColumnTopNum();
                topCount = ReaderHelper.articleCount != 0 ? ReaderHelper.articleCount : topCount;
            } else {
                topCount = ReaderHelper.articleCount;
            }
        }
        // Keeps the top count no larger than the number of loaded items.
        topCount = newsData.size() < topCount ? newsData.size() : topCount;
        int newsListSize = 0;
        // Recommend-style columns get no top items at all.
        if (!isRecommendStyle) newsListSize = topCount;
        // The adapter is built once, so newsListSize and the notice flags reach it only on this
        // first call. Later calls only notify it of data changes.
        if (newsAdapter == null) {
            recyclerview.setLayoutManager(new LinearLayoutManager(context));
            recyclerview.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
            recyclerview.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
            recyclerview.setNestedScrollingEnabled(true);
            recyclerview.setLoadingListener(this);

            final FooterView footerView = new FooterView(context);
            recyclerview.setThemeColor(dialogThemeColor, application.isDarkMode);//设置头部主题色
            footerView.applyTheme(dialogThemeColor, application.isDarkMode);//设置 玩轮子 主题色

            recyclerview.setFootView(footerView);
            newsAdapter = new NewsListAdapter(context, column, newsData, newsListSize, hasTopNotice, hasNotice, noticeIsTop, subColumns);

            recyclerview.setAdapter(newsAdapter);
            newsAdapter.notifyDataSetChanged();
        } else {
            newsAdapter.notifyDataSetChanged();
        }

        if (recyclerview.getVisibility() != View.VISIBLE) {
            recyclerview.setVisibility(View.VISIBLE);
        }
        // Stops before touching resources if the fragment is no longer attached.
        if (!isAdded()) return;

        // The empty-state panel appears only when there are neither sub-columns nor articles.
        if (!(subColumns.size() == 0 && newsData.size() == 0)) {
            return;
        }
        showError("");
    }


    //加载栏目数据
    private void loadColumnData() {

        // Hides any leftover no-permission panel before loading, so a reload after login shows the
        // list again.
        showRestrictState(false);
        loadFloatingAd();

        // An entry from the bottom tab loads the column's sub-columns through ColumnPresenter
        // instead of building the news presenter.
        if (clickFrom != null && !clickFrom.equals("") && clickFrom.equals("bottom_tab")) {

            if (bottomTabHelper == null) {
                bottomTabHelper = new ColumnPresenter(this);
            }
            bottomTabHelper.loadSunColumns(column.columnId + "");

        } else {
            setupPresenter();

        }

    }


    /**
     * Creates the helper on first use and re-reads its count. Any exception is printed and
     * otherwise ignored.
     */
    private void initRecommendHelper() {
        try {
            if (recommendColumnHelper == null) recommendColumnHelper = new RecommendColumnHelper(context);
            recommendCount = recommendColumnHelper.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示或隐藏栏目无权限提示
    private void showRestrictState(boolean isTrue) {
        // When true, shows the no-permission panel and hides the list. When false, it does the
        // reverse.
        if (isTrue) {

            // The second hint is shown when the user is logged in but the column check failed;
            // otherwise the general hint is shown.
            String value = !visibleFlag && LoginState.isLogin
                    ? getResources().getString(R.string.column_restrict_hint2)
                    : getResources().getString(R.string.column_restrict_hint);
            restrict_error_tv.setText(value);

            // The click listener is attached only when the panel turns visible, so repeated calls
            // do not re-register it.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);

                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user whose column check failed gets no response to the
                        // click.
                        if (visibleFlag || !LoginState.isLogin) {
                            // With data present, the panel is simply hidden; a logged-in account
                            // reloads the column; anyone else is sent to one-key login with
                            // isdetail set.
                            if (LoginState.isLogin && newsData.size() > 0) {
                                //隐藏错误页面
                                showRestrictState(false);
                            } else if (LoginState.isLogin && loadAccount() != null) {
                                //输入密钥登录 且显示无权限列，刷新数据
                                loadColumnData();
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, bundle);
                            }
                        }
                    }

                });

            }
            if (recyclerview.getVisibility() != View.GONE) {
                recyclerview.setVisibility(View.GONE);
            }
        } else {

            //隐藏错误页面
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
            if (recyclerview.getVisibility() != View.VISIBLE) {
                recyclerview.setVisibility(View.VISIBLE);
            }
        }
    }

    //浮动广告
    private void loadFloatingAd() {
        // Does nothing when floating ads are unsupported, or when the ad image is already showing,
        // which avoids a second request.
        if (!isFloatAdv) {
            return;
        }
        if (imgFloatingHomeMsg.getVisibility() == View.VISIBLE) {
            return;
        }

        AdvPresenter advPresenter = new AdvPresenter();
        String advColumnId = column.getColumnId() + "";

        advPresenter.loadColumnAdv("" + advColumnId, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data, String tag) {
                if (data == null) {
                    return;
                }
                ColumenAdvBean itemBean = ColumenAdvBean.objectFromData(data);
                // Failed responses and empty lists leave the floating ad untouched, and request
                // errors are ignored.
                if (itemBean.getSuccess()) {
                    List<ColumenAdvBean.ListBean> columnAdv = itemBean.getList();

                    for (int k = 0; k < columnAdv.size(); k++) {
                        ColumenAdvBean.ListBean listBean = columnAdv.get(k);

                        Integer advType = listBean.getType();//广告类型

                        Integer sizeScale = listBean.getSizeScale();
                        // Type 11 is the floating ad. Link type 4 ads are skipped only when a
                        // config response exists and its userContribute is 0.
                        if (advType == 11 && (application.configresponse == null
                                || listBean.getAdLinkType() != 4
                                || application.configresponse.userContribute != 0)) {
                            // Each match overwrites the bean and loads its image, so the last
                            // matching ad in the list wins.
                            floatingAdBean = listBean;
                            String imgUrl = listBean.getImgUrl();
                            loadOssImage(imgUrl, imgFloatingHomeMsg, new RequestCallback<Integer>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(Integer data) {
                                    int version = data;
                                    floatingAdType = version;
                                }

                                @Override
                                public void onError(Integer data) {

                                }
                            });

                        }
                    }
                }
            }

            @Override
            public void onError(String data, String tag) {

            }

            @Override
            public void onStart() {
            }
        });

    }

    /**
     * Derives the column style flags, creates the news presenter when needed, and adds the
     * location or search header bar.
     */
    public void setupPresenter() {

        if (column != null && column.columnStyle != null && "本地".equalsIgnoreCase(column.columnStyle)) {
            isLocalStyle = true;
        } else {
            isLocalStyle = false;
        }

        if (column != null && column.columnStyle != null && column.columnStyle.equals("推荐")) {
            isRecommendStyle = true;
        } else {
            isRecommendStyle = false;
        }

        // The presenter is rebuilt while no data has arrived yet, because getNewData sets
        // isLoaded.
        if (newsListPresenter == null || !isLoaded) {
            if (isRecommendStyle) {
                Column column = null;
                if (this.childColumn != null && (this.childColumn.columnStyle.equals("新闻") || this.childColumn.columnStyle.equals("新闻icon") || this.childColumn.columnStyle.equals("生活"))) {
                    column = this.childColumn;
                } else {
                    column = this.column;
                }
                // The recommend presenter also gets the device id and the account uid, or an empty
                // string when no account is loaded.
                newsListPresenter = new NewsListPresenter(context, this, column, isRecommendStyle, ApiUrls.getDeviceId(), loadAccount() != null ? loadAccount().getUid() + "" : "", 0);
            } else {
                Column column = null;
                if (this.childColumn != null && (this.childColumn.columnStyle.equals("新闻") || this.childColumn.columnStyle.equals("新闻icon") || this.childColumn.columnStyle.equals("生活"))) {
                    column = this.childColumn;
                } else {
                    column = this.column;
                }

                newsListPresenter = new NewsListPresenter(context, this, column, 0);
            }


            // The top count always comes from the outer column, even when the presenter was given
            // the child column.
            if (this.column != null) {
                newsListPresenter.setTopCount(this.column.topCount);
            }

            newsListPresenter.onDestroy();
        }


        initRecommendHelper();
        if (newsTopBannerBg) {
            parent_layot.setBackgroundColor(Color.TRANSPARENT);
        }

        if (isLocalStyle) {
            // Removing the bar before adding it keeps it from appearing twice when setupPresenter
            // runs again.
            recyclerview.removeHeaderView(locationBar);
            recyclerview.addHeaderView(locationBar);
            // Stores the bar under its tag id on the RecyclerView.
            recyclerview.setTag(R.id.location_bar_id, locationBar);
        }
        if (showSearchBar) {
            // Same remove-then-add order as the location bar, and the bar's home control is
            // hidden.
            if (searchBar != null) recyclerview.removeHeaderView(searchBar);
            recyclerview.addHeaderView(this.searchBar);
            recyclerview.setTag(R.id.search_bar_id, this.searchBar);
            this.searchBar.setHomeVisible(false);
        }

    }


    int firstVisibleItem;
    int lastVisibleItem;
    int visibleItemCount;
    int totalItemCount;

    //是否隐藏浮动广告
    public void NoOneFloatingAdv(NoOneFloatingAdvBean updateBean) {
        // A NoOneFloatingAdvBean whose isVs is true hides the floating ad; otherwise the ad is
        // shown again, but only if one was found.
        if (updateBean == null) return;

        if (updateBean.isVs()) {
            if (getParentFragment() != null &&
                    getParentFragment() instanceof NewsViewPagerFragment) {
                isFloatAdv = false;
            }
            floatAdvHidden = true;
            if (imgFloatingHomeMsg != null)
                imgFloatingHomeMsg.setVisibility(View.GONE);
        } else {
            if (getParentFragment() != null &&
                    getParentFragment() instanceof NewsViewPagerFragment) {
                isFloatAdv = true;
            }

            floatAdvHidden = false;
            if (imgFloatingHomeMsg != null && floatingAdBean != null)
                imgFloatingHomeMsg.setVisibility(View.VISIBLE);
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview_list_fragment;
    }


    @Override
    protected void initArguments(Bundle arguments) {

        // Any exception, including a null bundle, is printed, and the remaining fields keep their
        // defaults.
        try {

            parentColumnId = arguments.getString("paentcolumnID");
            localParentColumnId = arguments.getString("localColumnParentColumnID");
            isFloatAdv = arguments.getBoolean("isFloatAdv", false);
            isHomeScroll = arguments.getBoolean("isHomeScroll", false);


            // showCityPlace is copied from the column, because the location bar's click reads it
            // later.
            column = (Column) arguments.getSerializable("column");
            if (column != null) {
                showCityPlace = column.showCityPlace;
            }

            isAudioList = arguments.getBoolean("audioList");
            isAskPolitical = arguments.getBoolean("isAskPolitical", false);
            if (arguments.containsKey("childColumn")) {
                childColumn = (Column) arguments.getSerializable("childColumn");
            }

            showSearchBar = arguments.getBoolean("searchbar");
            newsTopBannerBg = arguments.getBoolean("news_top_banner_bg");
            if (arguments.containsKey("clickFrom")) {
                clickFrom = arguments.getString("clickFrom");
            }

            if (arguments.containsKey("topStyle")) {
                topStyle = arguments.getInt("topStyle");
            } else {
                topStyle = 1;
            }
            if (arguments.containsKey("TopCount")) {
                topCountArg = arguments.getInt("TopCount");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Intentionally empty: loading starts from initView through loadColumnData.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {

        // A detached fragment skips all view setup.
        if (isDetached()) {
            return;
        }
        if (loadingIndicatorView != null) {
            loadingIndicatorView.setIndicatorColor(dialogThemeColor);
        }

        if (imgFloatingHomeMsg != null) {
            imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (floatingAdBean != null)
                        NavigationHelper.openAdvLink(activity, floatingAdBean);
                }
            });
        }

        //失败点击
        layout_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_error.setVisibility(View.GONE);
                // Retrying relies on newsListPresenter already existing, which setupPresenter
                // provides.
                newsListPresenter.loadFirstPage(true);
            }
        });

        if (searchBar == null) {
            //头部搜索
            searchBar = new SearchBar(context, newsTopBannerBg);
            searchBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent();
                    // Search from the list is always opened with column id "0".
                    intent.putExtra("columnId", "0");

                    intent.setClass(getContext(), SearchNewsActivity.class);
                    getContext().startActivity(intent);

                }
            });
        }

        if (locationBar == null) {
            locationBar = new LocationBar(context);
            locationBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent locationIntent = new Intent();
                    // A city-place column (value 1) opens LocationActivityK with its own id;
                    // otherwise LocationSwitchActivity opens with the local parent column id.
                    if (showCityPlace == 1) {
                        locationIntent.setClass(context, LocationActivityK.class);
                        locationIntent.putExtra("cid", column.columnId + "");
                    } else {
                        locationIntent.setClass(context, LocationSwitchActivity.class);
                        locationIntent.putExtra("fromNewsList", true);
                        locationIntent.putExtra("cid", localParentColumnId);
                    }
                    // An empty clickFrom is passed on as the text "null".
                    locationIntent.putExtra("clickFrom", StringUtils.isEmpty(clickFrom) ? "null" : clickFrom);

                    int columnId = childColumn == null ? 0 : childColumn.columnId;
                    locationIntent.putExtra("selectID", columnId);
                    // The selected child column id, or "0", is stored in dataCache as well as
                    // passed in the intent.
                    dataCache.put("selectBottomID", childColumn == null ? "0" : childColumn.columnId + "");
                    context.startActivity(locationIntent);
                }
            });
        }

        // Access is decided from the column's access type and allowed user groups. Without a
        // column, the inherited visibleFlag is used unchanged.
        if (column != null) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }

        if (!visibleFlag) {
            //没有权限
            showRestrictState(true);
        } else if (isParentVisible(getParentFragment())) {
            loadColumnData();
        }

    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    @Override
    public void startLoadNetData(boolean showLoadingIndicator, boolean isRefreshFragmentAfterBackOperate) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getCurrentColumn(NewColumn newColumn) {

        // Replaces column with the converted NewColumn and flags topCountChanged when its top
        // count differs from the previous one, which counts as 0 when there was none.
        if (newColumn != null) {
            int currentTopCount = 0;
            if (column != null) {
                currentTopCount = column.topCount;
            }
            column = Column.NewColumn2ColumnBean(newColumn);
            topCountChanged = currentTopCount != column.topCount;

            // A negative top count turns off the transparent top-banner background.
            if (newsTopBannerBg && column.topCount < 0) {
                newsTopBannerBg = false;
            }

            Fragment parentFragment = getParentFragment();
            // Only the first page inside a NewsViewPagerFragment with a banner background controls
            // autoplay. Autoplay runs when the top count is positive, and the top image alpha is
            // reset to 1 when it does not.
            if (fragmentIndex == 0 && newsTopBannerBg &&
                    parentFragment != null && parentFragment instanceof NewsViewPagerFragment) {
                NewsViewPagerFragment viewPagerFragment = (NewsViewPagerFragment) parentFragment;
                viewPagerFragment.isAutoPlay = column.topCount > 0;

                if (!viewPagerFragment.isAutoPlay && activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).setTopRedImgAlpha(1, false);
                }
            }

        }
    }

    @Override
    public void getNextData(int columnId, ArrayList<HashMap<String, String>> list) {
    }

    @Override
    public void getNewData(int columnId, ArrayList<HashMap<String, String>> list, boolean hasTopNotice, boolean hasNotice, boolean noticeIsTop) {
        // Results arriving after the fragment is detached, or without a context, are dropped.
        if (isDetached() || context == null) {
            return;
        }
        // Marking the data as loaded stops setupPresenter from rebuilding the presenter on later
        // calls.
        isLoaded = true;
        //ColumnNoticeData
        this.hasTopNotice = hasTopNotice;
        this.hasNotice = hasNotice;
        this.noticeIsTop = noticeIsTop;

        if (newsTopBannerBg && activity instanceof HomeActivityNew) {
            // The home activity flag is true when there is a top notice or the notice is placed on
            // top.
            if (hasTopNotice || noticeIsTop) {
                ((HomeActivityNew) activity).inIndex0PageNotQuick = true;
            } else {
                ((HomeActivityNew) activity).inIndex0PageNotQuick = false;
            }
        }

        if (recyclerview != null) recyclerview.refreshComplete();
        initRecommendHelper();

        // A non-empty result replaces the data. An empty result clears it and shows the error
        // panel, except in local style, where refreshList shows the panel only if there are no
        // sub-columns either.
        if (list.size() > 0) {
            newsData.clear();
            newsData.addAll(list);
            if (this.initialCount == 0) {
                this.initialCount = newsData.size();
            }
            refreshList();
            hasLoadError = false;
            if (layout_error != null) layout_error.setVisibility(View.GONE);

        } else if (!isLocalStyle) {
            if (list.size() == 0) {
                if (layout_error != null) {
                    newsData.clear();
                    showError("");

                }
            }
        } else {
            newsData.clear();
            newsData.addAll(list);
            refreshList();
        }

        // Records the load time per column id, which requires column to be non-null.
        dataCache.put("key_news_column_update_time_" + column.columnId, System.currentTimeMillis() + "");

        cacheArticles(list);

    }

    /**
     * The list is this fragment's loading listener, so pulling up to load more does nothing here.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public void setHasMoretData(boolean hasMore, int thisLastdocID, int rowNumber, int adLastID, int recLastID) {

    }


    @Override
    public void showLoading() {
        //加载中
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {
        // The msg argument is ignored, and the fixed no-data text is shown. The list is hidden
        // only when there is no data at all.
        layout_error.setVisibility(View.VISIBLE);
        errorTv.setText(context.getResources().getString(R.string.sub_detail_no_data));
        if (newsData.size() == 0) recyclerview.setVisibility(View.GONE);
    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> list) {

    }

    @Override
    public void showException(String msg) {
    }


    //刷新 第一页数据
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the first page with false, while the error panel's retry passes
        // true.
        newsListPresenter.loadFirstPage(false);
    }

    @Override
    public void setSubColumn(NewColumn cur, ArrayList<NewColumn> subColumns) {
        // The top count saved here is the column's value before cur overwrites it. cur and column
        // must both be non-null.
        if (isDetached() || context == null) return;

        int oldTopCount = this.subColumns.size();
        int topCount = column.topCount;

        currentSubColumn = cur;
        column.topCount = cur.topCount;

        this.subColumns.clear();
        for (NewColumn c : subColumns) {
            //过滤 隐藏的 和样式不是支持的 样式的
            if (c.isHide != 0) continue;
            if (c.columnStyle.endsWith("新闻") || c.columnStyle.endsWith("新闻icon") || c.columnStyle.endsWith("外链")
                    || c.columnStyle.endsWith("生活") || c.columnStyle.endsWith("专栏") || c.columnStyle.endsWith("报料")
                    || c.columnStyle.endsWith("关联订阅") || c.columnStyle.endsWith("话题+") || c.columnStyle.endsWith("问答+")
                    || c.columnStyle.endsWith("视频") || c.columnStyle.endsWith("电视") || c.columnStyle.endsWith("广播")
                    || c.columnStyle.endsWith("本地") || c.columnStyle.endsWith("跳转App") || c.columnStyle.endsWith("问政")
                    || c.columnStyle.endsWith("读报") || c.columnStyle.endsWith("订阅分类") || c.columnStyle.endsWith("话题详情") || c.columnStyle.endsWith("书架")
                    || c.columnStyle.endsWith("音频")
                    ) {
                this.subColumns.add(c);
            }
        }

        // Change is detected when the sub-column list goes from empty to non-empty or back. Only
        // if that did not happen does a top count crossing between positive and non-positive count
        // as a change. For example, old topCount 3, new 0 and two sub-columns both before and
        // after set both flags true.
        if (oldTopCount > 0 && this.subColumns.size() <= 0) {
            subColumnsChanged = true;
        } else if (oldTopCount <= 0 && this.subColumns.size() > 0) {
            subColumnsChanged = true;
        } else {
            subColumnsChanged = false;
        }

        if (!subColumnsChanged) {
            if (topCount > 0 && column.topCount <= 0) {
                subColumnsChanged = true;
            } else if (topCount <= 0 && column.topCount > 0) {
                subColumnsChanged = true;
            } else {
                subColumnsChanged = false;
            }
            if (topCount > 0 && column.topCount <= 0) {
                topCountChanged = true;
            } else if (topCount <= 0 && column.topCount > 0) {
                topCountChanged = true;
            } else {
                topCountChanged = false;
            }
        }
    }

    @Override
    public void getSunColumnsX(@NonNull String json) {

    }


    @Override
    public void showCloseApp() {
        // The dialog is shown only when the host is a BaseActivity; otherwise the call is ignored.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    @Override
    public void showTenantExpireDialog(String msg) {
        // Same rule as showCloseApp: hosts that are not a BaseActivity ignore the message.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showTenantExpireDialog(msg);
        }

    }


}
