/*
 * Shows a column's subscription page: a header with three entry taps (my subscriptions, more
 * subscriptions, search) above a list that merges a recommended-columns row, hot-subscription rows
 * and article rows from the user's subscribed columns. initView sets up the list, header and
 * adapter, then checkAccessAndLoad checks the column's user-group access and, when allowed and the
 * parent is visible, requestSubData asks SubscribePresenter for data. The presenter answers
 * through onRecRankLoaded, getMySubscribe and getRecSubColumns; each sets its loaded flag, and the
 * last of the three triggers showSubData, or an append through reloadSubList during load-more.
 * Pull-to-refresh clears the flags and the paging cursor, and reaching the bottom asks for the
 * next page keyed on loadedCount, lastFileId and pageIndex. EventBus events scroll the list to
 * top, switch the larger-text header sizing and refresh the login-dependent uid and access flag.
 */
package com.galvovex.fangcheng.subscribe.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.eltetor.GrayscaleUtils;
import cn.eltetor.ListRefreshCallback;
import cn.eltetor.LoginState;
import cn.eltetor.StatusView;
import cn.eltetor.SubscribePresenter;
import cn.eltetor.SubscribeView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.ReaderHelper;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.subscribe.adapter.SubAdapter;
import com.galvovex.fangcheng.subscribe.bean.HomeSubscribeBean;
import com.galvovex.fangcheng.subscribe.bean.RecSubscribeBean;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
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
 * 订阅
 */
public class SubListFragmentNew
        extends BaseListFragment
        implements BaseListFragment.ListOperationListener,
        SubscribeView,
        StatusView,
        ListRefreshCallback {


    /**
     * Passed to SubAdapter as its display style when the adapter is built; nothing else in this
     * class changes it.
     */
    private int displayStyle = 1;

    /**
     * Rows the adapter shows, rebuilt by showSubData in this order: recommended-columns row,
     * hot-subscription rows, then my-subscription article rows. It is cleared and refilled in
     * place, and this same list object is the one handed to SubAdapter in initAdapter.
     */
    private ArrayList<HashMap<String, String>> subList = new ArrayList<>();
    /**
     * One map per recommended column (columnID, columnName, imgUrl, isSubscribed, columnStyle);
     * also handed to SubAdapter and refilled in place by showSubData.
     */
    private ArrayList<HashMap<String, String>> recSubColList = new ArrayList<>();
    /**
     * Replaced wholesale by onRecRankLoaded with the list the presenter passes; its rows enter
     * subList only when hasRecRank is true.
     */
    private ArrayList<HashMap<String, String>> recRankList = new ArrayList<>();
    /**
     * Holds "0" until initView, then the account uid, or an empty string when no account is
     * stored; sent with the my-subscription request.
     */
    String uid = "0";
    private RecSubscribeBean recSubscribeBean;
    private HomeSubscribeBean homeSubscribeBean;
    private SubAdapter adapter;
    private Column column;

    private boolean loginPending;
    /**
     * loadedCount, lastFileId and pageIndex form the paging cursor sent with requestSubList;
     * loadSubList advances them, and a refresh or an empty result zeroes them.
     */
    private int loadedCount = 0; // 已加载数量
    private int lastFileId = 0;  // 最后一篇的文章ID
    private int pageSize = 10;
    private int pageIndex = 0; // 索引
    private String sortType = "1";   //排序方式

    private TextView mySubText, moreSubText, searchText; //我的订阅、更多订阅、热门搜索的文字控件
    private ImageView mySubIcon, moreSubIcon, searchIcon; //我的订阅、更多订阅、热门搜索的图标控件
    private LinearLayout headerParentLayout; //头布局的父布局
    private LinearLayout headerContainer; //列表头布局
    private LinearLayout mySubLayout, moreSubLayout, searchLayout; //我的订阅、更多订阅、热门搜索的布局

    /**
     * Created in checkAccessAndLoad at the end of initView; requestSubData calls it.
     */
    private SubscribePresenter presenter;
    private boolean isHomeScroll;
    /**
     * Whether the user's groups may open this column; checked when the list loads.
     */
    private boolean hasColumnAccess;

    @BindView(R.id.sub_main_lv)
    ListViewOfNews sub_main_lv;//listView控件
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;//加载控件
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;//无权限提示布局
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;//无权限提示文字

    /**
     * Starts true so the first requestSubData from initView also fetches my subscriptions and
     * recommended columns and zeroes the cursor. onMyRefresh and onMyGetBootom set this pair;
     * showSubData clears both.
     */
    boolean isRefreshing = true; // 是否为刷新
    boolean isLoadingMore = false;

    private boolean adapterReady;

    /**
     * The loaded flags record which of the three presenter answers has arrived since the last
     * refresh, and the has flags whether that answer carried rows; showSubData runs only after all
     * three loaded flags are true.
     */
    private boolean recRankLoaded, hasRecRank, recColumnsLoaded, hasRecColumns, mySubLoaded, hasMySubData;


    /**
     * Inflates the header, adds it as a non-selectable list header, applies larger-text sizing and
     * the gray theme when set, copies the home activity's tab index, and wires the three entry
     * taps, each passing the column id as the "cid" extra.
     */
    private void initHeaderView() {
        View headView = LayoutInflater.from(context).inflate(R.layout.view_sub_header_new, null);
        sub_main_lv.addHeaderView(headView, null, false);

        //找到头布局中的控件
        mySubLayout = headView.findViewById(R.id.sub_main_title_lay1);
        moreSubLayout = headView.findViewById(R.id.sub_main_title_lay2);
        searchLayout = headView.findViewById(R.id.sub_main_title_lay3);
        mySubIcon = headView.findViewById(R.id.sub_main_title_iv1);
        moreSubIcon = headView.findViewById(R.id.sub_main_title_iv2);
        searchIcon = headView.findViewById(R.id.sub_main_title_iv3);
        mySubText = headView.findViewById(R.id.my_sub_tv);
        moreSubText = headView.findViewById(R.id.sub_more_tv);
        searchText = headView.findViewById(R.id.sub_search_tv);
        headerParentLayout = headView.findViewById(R.id.header_parent_layout);
        headerContainer = headView.findViewById(R.id.layout_header_container);

        //老版本适配
        if (application.olderVersion) {
            adjustHeaderSize(application.olderVersion);//老版本化
        }

        // For the gray theme two icons are first swapped to fixed drawables, then all three header
        // icons are desaturated; the context and detach checks guard getDrawable.
        if (themeData != null && themeData.themeGray == 1 && context != null && !isDetached()) {//判断是不是灰色主题
            mySubIcon.setImageDrawable(context.getDrawable(R.drawable.icon_sub_my));
            moreSubIcon.setImageDrawable(context.getDrawable(R.drawable.icon_sub_more));
            GrayscaleUtils.setGray(mySubIcon);
            GrayscaleUtils.setGray(moreSubIcon);
            GrayscaleUtils.setGray(searchIcon);
        }
        if (activity instanceof HomeActivityNew) {
            HomeActivityNew homeNew = (HomeActivityNew) activity;
            // currentIndex is a base-class field; it follows the home activity's tab index only
            // when hosted by HomeActivityNew.
            currentIndex = homeNew.currentIndex;
        }
        //控件点击事件
        mySubLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {

                // Logged-out users get the one-key login flow instead of the page, and
                // loginPending is set.
                if (LoginState.isLogin) {
                    Intent intent = new Intent();
                    intent.putExtra("cid", "" + column.columnId);
                    intent.setClass(context, MySubActivityK.class);
                    startActivity(intent);
                } else {
                    loginPending = true;
                    new OneKeyLoginHelper(getActivity(), context, null);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        moreSubLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("cid", "" + column.columnId);
                intent.setClass(context, SubMoreActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("cid", "" + column.columnId);
                intent.setClass(context, SubSearchNewsActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 加载我的订阅内容
     */
    private void loadSubList() {
        // Appends one page of my-subscription articles to subList and advances the cursor.
        // Example: a page of 3 subscriptions with loadedCount 10 and pageIndex 1 leaves
        // loadedCount 13 and pageIndex 2.
        try {
            if (homeSubscribeBean.getSublist().size() > 0) {
                // The next page is keyed on the first article of the last subscription in this
                // page that has articles. Any exception below lands in the catch, which resets the
                // counters only during a refresh.
                loadedCount += homeSubscribeBean.getSublist().size();
                pageIndex++;


                for (int i = 0; i < homeSubscribeBean.getSublist().size(); i++) {
                    final HomeSubscribeBean.SublistBean itemData = homeSubscribeBean.getSublist().get(i);
                    if (itemData.getSubArticallist() != null && itemData.getSubArticallist().size() > 0) {
                        lastFileId = itemData.getSubArticallist().get(0).getFileID();
                    }

                    Gson gson = new Gson();
                    // Each subscription is serialized back to JSON so its article array can be
                    // pulled out as a raw JSON string for ReaderHelper.buildArticleList.
                    String newsString = gson.toJson(itemData);

                    final ArrayList<HashMap<String, String>> news = new ArrayList<>();
                    // Raw map so the boolean hasMore can sit beside the string values; when the
                    // article text is blank the map stays empty and is still passed to
                    // buildArticleList.
                    HashMap subData = new HashMap<>();


                    // The contains check skips the JSON parse when Gson left the field out, as it
                    // does for a null list.
                    if (!StringUtils.isNull(newsString) && newsString.contains("subArticallist")) {
                        JSONObject homeSublist = new JSONObject(newsString);
                        String subArticallist = homeSublist.optString("subArticallist", "");
                        if (!StringUtils.isBlank(subArticallist)) {
                            subData.put("version", "0");
                            subData.put("hasMore", true);

                            subData.put("sub", subArticallist);
                            subData.put("cid", "" + column.columnId);
                            subData.put("subColumnID", "" + itemData.getSubcolumn().getColumnID());
                            subData.put("subname", "" + itemData.getSubcolumn().getColumnName());
                            subData.put("suburl", "" + itemData.getSubcolumn().getImgUrl());
                        }
                        // A null or empty result from buildArticleList adds no rows.
                        ArrayList<HashMap<String, String>> subMoreListData = ReaderHelper.buildArticleList(subData, 0);
                        if (subMoreListData != null && subMoreListData.size() > 0) {
                            subList.addAll(subMoreListData);
                        }

                    }
                }

                // Footer state: 0 after each page, switched to 3 once subList holds 20 or more
                // rows, and to 2 with the no-data text when recommended columns exist but subList
                // has at most one row, that is only the recommendation row.
                updateListFooter(0, "", 70);
                if (subList.size() >= 20)
                    updateListFooter(3, "", 70);

                if (recSubColList.size() > 0 && subList.size() <= 1) {
                    updateListFooter(2, getResources().getString(R.string.sub_detail_no_data), 70);
                }

            } else {
                // An empty page during a refresh zeroes loadedCount and lastFileId; during
                // load-more the cursor is kept.
                if (isRefreshing) {
                    loadedCount = 0;
                    lastFileId = 0;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (isRefreshing) {
                loadedCount = 0;
                lastFileId = 0;
            }
        }

        // Ends the pull-to-refresh animation only for refreshes; load-more leaves it alone.
        if (isRefreshing) {
            sub_main_lv.finishRefresh();
        }

        // Runs even after an exception, so rows added before the failure are shown.
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载更多我的订阅内容
     */
    private void reloadSubList() {
        // Drops answers that arrive after the fragment has left its activity, since loadSubList
        // reads resources and views.
        if (!isAdded() || isDetached()) return;
        loadSubList();
    }

    /**
     * 显示订阅内容
     */
    private void showSubData() {
        // Rebuilds subList from the three answers: clears it, puts the recommended-columns row
        // first, hot-subscription rows next, then my-subscription articles through loadSubList,
        // and finally clears the loading flags and hides the progress bar.
        if (!isAdded() || isDetached()) return;
        if (subList != null) subList.clear();
        if (recSubColList != null && recSubscribeBean != null) {
            recSubColList.clear();
            // recSubscribeBean is set only by getRecSubColumns. If parsing failed there, the
            // previous bean is used here, and this block is skipped when there is none.
            for (int j = 0; j < recSubscribeBean.getRecSubCols().size(); j++) {
                HashMap<String, String> subData = new HashMap<>();
                subData.put("columnID", "" + recSubscribeBean.getRecSubCols().get(j).getColumnID());
                subData.put("columnName", recSubscribeBean.getRecSubCols().get(j).getColumnName());
                subData.put("imgUrl", "" + recSubscribeBean.getRecSubCols().get(j).getImgUrl());
                subData.put("isSubscribed", "" + recSubscribeBean.getRecSubCols().get(j).isSubscribed());
                subData.put("columnStyle", "" + recSubscribeBean.getRecSubCols().get(j).getColumnStyle());
                recSubColList.add(subData);
            }
            //把推荐订阅栏目内容放进去
            HashMap<String, String> map = new HashMap<>();
            // This single row stands for the whole recommendation block in subList; the per-column
            // details stay in recSubColList.
            map.put("version", "0");
            map.put("subRecSize", "" + recSubscribeBean.getRecSubCols().size());
            map.put("articleType", "109");
            map.put("cid", "" + column.columnId);
            map.put("recName", recSubscribeBean.getRecName());
            map.put("recTag", recSubscribeBean.getRecTag());

            // Recomputed from the rebuilt list, so a recommendation answer with no columns still
            // adds the row at index 0 but reports none.
            hasRecColumns = recSubColList.size() == 0 ? false : true;

            subList.add(0, map);
            adapter.setSubShowStyle(recSubscribeBean.getSubShowStyle());

        }
        if (recRankList != null && hasRecRank) {//添加热门订阅
            // Example: with columns present and three rank rows, the rank rows land at indices 1
            // to 3 after the recommendation row; with no columns idx is 0 and they go before it.
            int idx = hasRecColumns ? 1 : 0;
            subList.addAll(idx, recRankList);
        }
        // Without my-subscription data the cursor is zeroed so a later load-more starts from the
        // beginning, and the footer is set to 0 then 1.
        if (hasMySubData) {
            loadSubList();//加载我的订阅
        } else {
            loadedCount = 0;
            lastFileId = 0;

            if (isRefreshing) {
                sub_main_lv.finishRefresh();
            }

            updateListFooter(0, "", 70);
            updateListFooter(1, "", 70);

            // Same no-data footer rule as in loadSubList: recommendations exist but subList has at
            // most one row.
            if (recSubColList != null && recSubColList.size() > 0 && subList.size() <= 1) {
                updateListFooter(2, getResources().getString(R.string.sub_detail_no_data), 70);
            }
        }

        if (sub_main_lv.getVisibility() != View.VISIBLE)
            sub_main_lv.setVisibility(View.VISIBLE);

        // Clearing these ends both refresh and load-more cycles; onMyRefresh and onMyGetBootom set
        // them again.
        isRefreshing = false;
        isLoadingMore = false;
        adapter.onDataLoaded();
        avloadingprogressbar.setVisibility(View.GONE);

    }


    private void initAdapter() {
        // Builds the adapter only once; olderVersionSwitch nulls it to force a rebuild, and the
        // new adapter gets the same subList and recSubColList objects.
        if (adapter == null) {
            adapter = new SubAdapter(true, context, this, subList, 0, "订阅", recSubColList, displayStyle, column);
            sub_main_lv.setAdapter(adapter);
            sub_main_lv.setDividerHeight(0);
            adapterReady = true;
        }
    }

    /**
     * Sets all three header icons to 45dp in larger-text mode and 40dp otherwise, converted with
     * DensityUtils; the other two icons copy the first icon's size. Label text becomes 12sp in
     * both modes.
     */
    private void adjustHeaderSize(boolean olderVersion) {
        // 调整图标大小
        ViewGroup.LayoutParams iconParams = mySubIcon.getLayoutParams();
        int normalSize = DensityUtils.dp2px(context, 40.0F);
        int largeSize = DensityUtils.dp2px(context, 45.0F);

        iconParams.width = olderVersion ? largeSize : normalSize;
        iconParams.height = olderVersion ? largeSize : normalSize;
        mySubIcon.setLayoutParams(iconParams);

        ViewGroup.LayoutParams moreParams = moreSubIcon.getLayoutParams();
        moreParams.width = iconParams.width;
        moreParams.height = iconParams.height;
        moreSubIcon.setLayoutParams(moreParams);

        ViewGroup.LayoutParams searchParams = searchIcon.getLayoutParams();
        searchParams.width = iconParams.width;
        searchParams.height = iconParams.height;
        searchIcon.setLayoutParams(searchParams);

        mySubText.setTextSize(12);
        moreSubText.setTextSize(12);
        searchText.setTextSize(12);
    }


    @Override
    protected void initArguments(Bundle args) {
        // column may be null; checkAccessAndLoad treats a null column as unrestricted.
        column = (Column) args.getSerializable("column");
        fragmentIndex = args.getInt("fragmentIndex");
        isHomeScroll = args.getBoolean("isHomeScroll", false);
    }

    @Override
    protected void initView() {
        super.initView();
        // Guarded so a repeat call does not register twice, which EventBus rejects with an
        // exception; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupListView(sub_main_lv, this);//调用父类的setupListView()
        sub_main_lv.setHeaderDividersEnabled(false);
        avloadingprogressbar.setIndicatorColor(dialogThemeColor);
        sub_main_lv.setLoadingColor(dialogThemeColor);
        // An empty uid is sent when no account is stored.
        uid = loadAccount() == null ? "" : "" + loadAccount().getUid();

        /**显示加载动画*/
        showLoading();
        /**初始化控件*/
        initHeaderView();
        // The header and adapter are set up before checkAccessAndLoad, because the presenter
        // answers fill subList and call adapter methods.
        initAdapter();
        /**检查权限*/
        checkAccessAndLoad();
    }

    /**
     * 检查权限
     */
    private void checkAccessAndLoad() {
        // Creates the presenter with this fragment as all three views, then loads only if the
        // column is open (null or accessType 0) or checkColumnContainUserGroupID passes; otherwise
        // the restriction message shows. A hidden parent fragment stops the load without showing
        // anything.
        presenter = new SubscribePresenter(this, this, this);
        //是否有阅读权限
        if (column == null || column.accessType == 0) {
            if (!isParentVisible(getParentFragment())) return;
            requestSubData();//加载订阅数据
            return;
        }
        hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        if (hasColumnAccess) {
            if (!isParentVisible(getParentFragment())) return;
            requestSubData();
        } else {
            showRestrictError(true);//显示没有权限
        }
    }

    /**
     * 请求订阅数据
     */
    private void requestSubData() {
        // Runs while any of the three answers is pending or a load-more is under way; once all
        // three are in with no load-more, repeat calls do nothing until onMyRefresh clears the
        // loaded flags. On refresh the cursor is zeroed and all three requests go out; load-more
        // sends only requestSubList with the current cursor.
        if (!(mySubLoaded && recRankLoaded && recColumnsLoaded) || isLoadingMore) {
            hasMySubData = false;
            hasRecRank = false;
            hasRecColumns = false;
            if (isRefreshing) {
                showRestrictError(false);
                pageIndex = 0;
                loadedCount = 0;
                lastFileId = 0;
                presenter.loadMySubscribe("" + column.columnId, uid);//获取我的订阅
                presenter.loadRecSubColumns(column.columnId, "" + 12 + "," + 13);
            }
            presenter.requestSubList(loadedCount, lastFileId, pageSize, "" + pageIndex, sortType, "" + column.columnId);
        }
    }

    /**
     * 显示没有权限错误
     */
    private void showRestrictError(boolean show) {
        // The tap listener is attached only when the layout turns visible, so repeat calls while
        // it shows just update the text.
        if (show) {
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Taps act only when the user has access or is logged out: a logged-in
                        // user with rows just hides the message, a logged-in user with an account
                        // retries the load, and anyone else gets the login flow with isdetail set.
                        if (hasColumnAccess || !LoginState.isLogin) {
                            if (LoginState.isLogin && subList.size() > 0) {
                                showRestrictError(false);
                            } else if (LoginState.isLogin && loadAccount() != null) {
                                requestSubData();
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
            // Logged-in users without access get the second hint; everyone else, logged-out users
            // included, gets the first.
            restrict_error_tv.setText(getResources().getString((!hasColumnAccess && LoginState.isLogin) ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
        } else {
            layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    /**
     * 获取热门订阅数据
     */
    @Override
    public void onRecRankLoaded(boolean success, ArrayList<HashMap<String, String>> addRecSubrankData) {
        // recRankList takes the given list even on failure; hasRecRank decides whether showSubData
        // uses it, and the size check is skipped when success is false.
        recRankLoaded = true;
        recRankList = addRecSubrankData;
        if (success && addRecSubrankData.size() > 0) {
            hasRecRank = true;
        } else {
            hasRecRank = false;
        }
        // Whichever of the three answers arrives last triggers showSubData; earlier ones only
        // record their result.
        if (recRankLoaded && mySubLoaded && recColumnsLoaded)
            showSubData();
    }

    /**
     * 获取我的订阅数据
     */
    @Override
    public void getMySubscribe(@NonNull String mySubscribe) {
        // Also re-enables activity scrolling that onMyRefresh disabled.
        mySubLoaded = true;
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).ForbidScrollFlag = false;
        }
        if (mySubscribe == null || mySubscribe.equals("")) {
            hasMySubData = false;
        } else {
            homeSubscribeBean = HomeSubscribeBean.objectFromData(mySubscribe);
            // hasMySubData is only ever set to true here; requestSubData reset it to false before
            // the request.
            if (homeSubscribeBean.getSublist() != null && homeSubscribeBean.getSublist().size() > 0)
                hasMySubData = true;
        }
        if (recRankLoaded && mySubLoaded && recColumnsLoaded) {
            // During load-more the new page is appended through reloadSubList instead of
            // rebuilding the whole list.
            if (isLoadingMore) {
                reloadSubList();
            } else {
                showSubData();
            }
        }
    }

    /**
     * 获取推荐订阅数据
     */
    @Override
    public void getRecSubColumns(@NonNull String recSubColumns) {
        recColumnsLoaded = true;
        // An empty answer keeps the earlier recSubscribeBean, so showSubData still builds the
        // recommendation row from it and recomputes hasRecColumns.
        if (recSubColumns == null || recSubColumns.equals("")) {
            hasRecColumns = false;
        } else {
            try {
                recSubscribeBean = RecSubscribeBean.objectFromData(recSubColumns);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (recRankLoaded && mySubLoaded && recColumnsLoaded)
            showSubData();
    }

    /**
     * Error and loading callbacks from the presenter change nothing on screen.
     */
    @Override
    public void showException(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Receives TypeStateEvent, including the last sticky one on registration, and does nothing
     * with it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subListRecState(EventMessages.TypeStateEvent refreshEvent) {

    }

    /**
     * 列表置顶
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subListTopState(EventMessages.ToTopEvent topEvent) {
        // Sticky, so the last ToTopEvent is delivered again on registration; the visibility and
        // column-id checks keep it from scrolling a hidden fragment or another column's list.
        if (isVisible() && sub_main_lv != null && topEvent.columnId.equals("" + column.columnId)) {
            sub_main_lv.scrollToTop();//置顶
        }
    }

    /**
     * 老版本切换
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent event) {
        // Resizes the header in either direction, rebuilds the adapter and reloads the list
        // through onMyRefresh.
        adjustHeaderSize(application.olderVersion);
        adapter = null;
        initAdapter();
        onMyRefresh();
    }

    /**
     * 登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subRecLogin(EventMessages.AccountEvent event) {
        // Updates uid and, for restricted columns, the access flag; the list is not reloaded, but
        // the restriction tap handler reads the new flag.
        uid = loadAccount() == null ? "" : "" + loadAccount().getUid();
        if (column != null && column.accessType != 0) {
            hasColumnAccess = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
    }

    /**
     * 账号退出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subRecLoginout(EventMessages.OutEvent event) {
        // After logout loadAccount can return nothing, leaving uid empty.
        uid = loadAccount() == null ? "" : "" + loadAccount().getUid();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so no events reach a destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onMyGetBootom() {// 接口方法
        // Offline, reaching the bottom shows a toast and resets the footer without a request.
        if (NetworkUtils.isNetworkAvailable(context)) {
            // Load-more mode lets requestSubData pass its guard and send only requestSubList with
            // the current cursor.
            isRefreshing = false;
            isLoadingMore = true;
            requestSubData();//获取我的订阅
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            updateListFooter(0, "", 70);
        }
    }

    @Override
    public void onMyRefresh() {// 接口方法
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefreshing = true;
            isLoadingMore = false;
            // Blocks activity scrolling until getMySubscribe answers.
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).ForbidScrollFlag = true;
            }
            // Clearing the three loaded flags lets requestSubData pass its guard and makes
            // showSubData wait for all three new answers.
            mySubLoaded = false;
            recRankLoaded = false;
            recColumnsLoaded = false;
            requestSubData();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            sub_main_lv.finishRefresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sub_list;
    }

    /**
     * Loading is driven by initView and the list callbacks instead.
     */
    @Override
    protected void loadData() {

    }


    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void showLoading() {
        // isInitialized comes from the base class; before it is set the progress bar is left as it
        // is.
        if (isInitialized) {
            if (avloadingprogressbar != null) {
                avloadingprogressbar.setVisibility(View.VISIBLE);
            }
        }
    }

}
