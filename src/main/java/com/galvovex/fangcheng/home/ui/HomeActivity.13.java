package com.galvovex.fangcheng.home.ui;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.app.ActionBar;

import butterknife.BindView;
import cn.eltetor.ColumnListView;
import cn.eltetor.ColumnRepository;
import cn.eltetor.HomeEventListener;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperFragment;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.view.DragGridView;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.galvovex.fangcheng.widget.ScrollWebViewX5;
import com.galvovex.fangcheng.widget.tabSlideLayout.TabSlideLayout;
import com.galvovex.fangcheng.widget.tabSlideLayout.OnTabSelectListener;
import com.mob.moblink.SceneRestorable;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class HomeActivity extends BaseActivity implements View.OnClickListener,
        NavigationDrawerFragment.NavigationDrawerCallbacks,
        DragGridView.OnDragGridViewItemClickListener,
        ColumnListView,
        HomeEventListener,
        SceneRestorable {

    @BindView(R.id.toolbar_top_v2)
    View toolbar_top_v2;

    @BindView(R.id.container)
    FrameLayout layoutContainer;
    /**
     * This field is not bound by BindView and must be assigned before initNewsTabSlideLayout runs.
     */
    FrameLayout containerFrameA;
    @BindView(R.id.wf_layout_error)
    LinearLayout layoutError;
    public int currentIndex;
    public NavigationDrawerFragment mNavigationDrawerFragment;
    @BindView(R.id.home_webview)
    ScrollWebViewX5 home_webview;
    private ActionBar actionBar;
    View bottomBarView;
    @BindView(R.id.wf_content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    private NewColumn currentColumn;
    TabSlideLayout tabSlideLayout;
    private ImageView columnEntryImage;
    public int LocationColumnPos;
    private long lastBackPressTime;
    private boolean hasLocationColumn;
    private boolean locationColumnIsNavi;
    private int locationColumnId;
    private boolean isBottomBarHidden;
    private boolean hasTopBackground;
    private HashMap<String, TabSlideLayout> tabSlideLayouts;
    private HashMap<String, View> secondaryViewMap;
    private boolean defaultSwitchPositionSet;
    private int defaultSwitchPosition;
    private int pendingColumnLocation;
    private String currentEpaperKey;
    private HashMap<String, EpaperFragment> epaperFragments;
    private boolean hasInteractionMsg;
    private ImageView homeTabBadge;
    String homeStyleFlag;
    private String currentSortMode;
    private String lastLoginInfo;
    private ConfigResponse configResponse2;
    private ConfigBean.TopOldSettingBean topOldSetting;
    String currentColumnName;

    /**
     * Builds the tab strip for one column, colours it from config and theme, puts it into
     * containerFrameA, and caches it by columnId. When the activity is finishing, a detached
     * layout is returned so callers never get null.
     */
    public TabSlideLayout initNewsTabSlideLayout(String columnId, int currentIndex) {
        if (isDestroyed() || isFinishing()) return new TabSlideLayout(context);
        containerFrameA.removeAllViews();

        // topOldSetting must already be set, because it is dereferenced here without a check.
        homeStyleFlag = topOldSetting.TopOldSettingList.isShowToolsBarHeader;
        View view = LayoutInflater.from(context).inflate(R.layout.news_slide_tab_layout, null, false);
        tabSlideLayout = view.findViewById(R.id.main_tab_layout);
        tabSlideLayout.setIndicatorStyle(readApp.configBean.TopNewSetting.tl_indicator_style);
        // News icon mode is on only for a current column styled "新闻icon". A null currentColumn
        // compares against an empty string and gives false.
        tabSlideLayout.setNewsIconMode("新闻icon".equalsIgnoreCase(currentColumn != null ? currentColumn.columnStyle : ""),
                themeData.themeGray == 1);

        if (themeData.themeGray != 1) {
            if (readApp.isThemeColor(readApp.configBean.TopOldSetting.toolbar_news_nomal_font_bg1)) {
                tabSlideLayout.setTextUnselectColor(dialogColor);
            } else {
                tabSlideLayout.setTextUnselectColor(Color.parseColor(readApp.configBean.TopOldSetting.toolbar_news_nomal_font_bg1));
            }
            if (readApp.isThemeColor(topOldSetting.toolbar_news_selected_font_bg1)) {
                tabSlideLayout.setTextSelectColor(dialogColor);
                // With indicator style 2 the configured indicator colour is used as is. Otherwise
                // a transparent configured colour stays transparent, a theme-coloured
                // toolbar_news_bg2 gives white, and anything else gives dialogColor.
                // Color.parseColor throws IllegalArgumentException on a malformed colour string.
                tabSlideLayout.setIndicatorColor(tabSlideLayout.getIndicatorStyle() != 2 ? Color.parseColor(readApp.configBean.TopNewSetting.toolbar_news_indicator_bg) == getResources().getColor(R.color.transparent) ?
                        getResources().getColor(R.color.transparent) : readApp.isThemeColor(topOldSetting.toolbar_news_bg2) ? getResources().getColor(R.color.white) : dialogColor : Color.parseColor(readApp.configBean.TopNewSetting.toolbar_news_indicator_bg));
            } else {
                tabSlideLayout.setTextSelectColor(Color.parseColor(topOldSetting.toolbar_news_selected_font_bg1));
            }
        }

        // This is the base background. It can be overridden below for the first column in the new
        // style and again by the gray theme.
        if (hasTopBackground)
            tabSlideLayout.setBackgroundColor(Color.TRANSPARENT);
        else if (readApp.isThemeColor(topOldSetting.toolbar_news_bg))
            tabSlideLayout.setBackgroundColor(dialogColor);
        else
            tabSlideLayout.setBackgroundColor(Color.parseColor(topOldSetting.toolbar_news_bg));

        // 如果是新样式，那么新样式页面的，栏目切换条，单独处理
        if ("1".equalsIgnoreCase(homeStyleFlag) && "1".equals(topOldSetting.TopOldSettingList.isShowToolsBarHeader)) {
            // The new style overrides apply only to the first column.
            if (currentIndex == 0) {
                if (!hasTopBackground) {
                    // 背景色
                    if (readApp.isThemeColor(topOldSetting.toolbar_news_bg2)) {
                        tabSlideLayout.setBackgroundColor(dialogColor);
                    } else {
                        tabSlideLayout.setBackgroundColor(readApp.isDarkMode ?
                                getResources().getColor(R.color.item_bg_color_dark) :
                                Color.parseColor(topOldSetting.toolbar_news_bg2));
                    }
                }

                if (themeData.themeGray != 1) {
                    if (readApp.isThemeColor(topOldSetting.toolbar_news_nomal_font_bg2)) {
                        tabSlideLayout.setTextUnselectColor(dialogColor);
                    } else {
                        tabSlideLayout.setTextUnselectColor(readApp.isDarkMode ?
                                getResources().getColor(R.color.title_text_color_dark) :
                                Color.parseColor(topOldSetting.toolbar_news_nomal_font_bg2));
                    }

                    if (readApp.isThemeColor(topOldSetting.toolbar_news_selected_font_bg2)) {
                        tabSlideLayout.setTextSelectColor(dialogColor);
                        tabSlideLayout.setIndicatorColor(tabSlideLayout.getIndicatorStyle() != 2 ?
                                Color.parseColor(readApp.configBean.TopNewSetting.toolbar_news_indicator_bg) ==
                                        getResources().getColor(R.color.transparent) ?
                                        getResources().getColor(R.color.transparent) : dialogColor : Color.parseColor(readApp.configBean.TopNewSetting.toolbar_news_indicator_bg));
                    } else {
                        tabSlideLayout.setTextSelectColor(Color.parseColor(topOldSetting.toolbar_news_selected_font_bg2));
                    }
                }
            }
        }

        // The gray theme block runs after the other colour blocks, so its background and text
        // colours override anything set above. The earlier text colour blocks are skipped entirely
        // under the gray theme.
        if (themeData.themeGray == 1) {
            if (hasTopBackground || currentIndex != 0 || !"1".equalsIgnoreCase(homeStyleFlag))
                tabSlideLayout.setBackgroundColor(currentIndex == 0 ? readApp.isThemeColor(topOldSetting.toolbar_news_bg) ? Color.WHITE : dialogColor : ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg) ?
                        dialogColor : "0".equals(homeStyleFlag) ? dialogColor : Color.WHITE);
            else
                tabSlideLayout.setBackgroundColor(getResources().getColor(R.color.white));

            if (currentIndex == 0) {
                if ("新闻icon".equals(
                        currentColumn.columnStyle)) {
                    tabSlideLayout.setTextUnselectColor(
                            "1".equals(homeStyleFlag) ? dialogColor :
                                    getResources().getColor(R.color.white));
                    tabSlideLayout.setTextSelectColor("1".equals(homeStyleFlag) && tabSlideLayout.getmIndicatorStyle() != 2 ? dialogColor :
                            getResources().getColor(R.color.white));
                    tabSlideLayout.setIndicatorColor("1".equals(homeStyleFlag) ? dialogColor :
                            getResources().getColor(R.color.white));
                } else {
                    tabSlideLayout.setTextUnselectColor("1".equals(homeStyleFlag) ? dialogColor :
                            getResources().getColor(R.color.white));
                    int color = "1".equals(homeStyleFlag) && tabSlideLayout.getmIndicatorStyle() == 2 ? getResources().getColor(R.color.white) : Color.BLACK;
                    tabSlideLayout.setTextSelectColor(color);

                    tabSlideLayout.setIndicatorColor("1".equals(homeStyleFlag) ? dialogColor :
                            getResources().getColor(R.color.white));
                }
            } else {
                // Here currentIndex is never 0, so the condition is always false and the colour
                // always resolves to white.
                int color = getResources().getColor(currentIndex == 0 && "1".equalsIgnoreCase(homeStyleFlag) ? R.color.one_key_grey : R.color.white);
                tabSlideLayout.setTextUnselectColor(color);
                tabSlideLayout.setTextSelectColor(tabSlideLayout.getmIndicatorStyle() == 2 ?
                        dialogColor : color);
                tabSlideLayout.setIndicatorColor(color);
            }
        }
        applyToolbarColors();

        // Indicator sizes are set for styles 0, 1 and 2 only; any other style keeps the layout
        // defaults.
        if (tabSlideLayout.getIndicatorStyle() == 0) {
            tabSlideLayout.setIndicatorWidth(20);
        } else if (tabSlideLayout.getIndicatorStyle() == 1) {
            tabSlideLayout.setIndicatorHeight(6);
            tabSlideLayout.setIndicatorWidth(10);
        } else if (tabSlideLayout.getIndicatorStyle() == 2) {
            tabSlideLayout.setIndicatorHeight(42);
        }
        containerFrameA.removeAllViews();
        containerFrameA.addView(view);

        // A repeated columnId replaces the earlier layout and view in both maps.
        tabSlideLayouts.put(columnId, tabSlideLayout);
        secondaryViewMap.put(columnId, view);

        tabSlideLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab selection is forwarded to the current pager fragment and is dropped when
                // there is none. Reselecting a tab does nothing.
                if (getCurrentNewsViewPagerFragment() != null)
                    getCurrentNewsViewPagerFragment().selectPage(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        return tabSlideLayout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerWxOpenSdkJumpArticle(EventMessages.MapEvent messageEvent) {
        if (messageEvent != null) {
            mobLinkJumpArticle(null, messageEvent.map);
        }
    }

    public void loadAllColumns() {
        // lastBackPressTime is what gets sent as the column argument, and it is logged under the
        // parentColumnId label.
        Logger3.error(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-loadAllColumns-parentColumnId-" + lastBackPressTime);

        ColumnRepository.getInstance().loadColumnsWithToken(this, true, "" + lastBackPressTime, new RequestCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The response can arrive after the activity is finishing, so views are left
                // untouched in that case.
                if (isFinishing() || isDestroyed()) return;

                if (s != null && s.length() > 0) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(s);
                    if (columnsResponse != null) {
                        if (columnsResponse.columns != null && columnsResponse.columns.size() > 0) {
                            // 关闭App
                            if ("1".equalsIgnoreCase(columnsResponse.closeApp)) {
                                showCloseAppDialog();
                                return;
                            } else {
                                // The shared column list is cleared and rebuilt from visible
                                // columns only (isHide == 0), keeping the server order.
                                SportRouterManager.getInstance().newColumns.clear();
                                for (int i = 0; i < columnsResponse.columns.size(); i++) {
                                    NewColumn newColumn = columnsResponse.columns.get(i);
                                    if (newColumn.isHide == 0) {
                                        // This counts visible columns and is incremented before
                                        // use. With the counter starting at 0, the first visible
                                        // column gives 1, so the check below lets only counts 1 to
                                        // 4 set a default.
                                        pendingColumnLocation++;
                                        SportRouterManager.getInstance().newColumns.add(newColumn);

                                        // 栏目定位
                                        if (!hasLocationColumn && readApp.configBean.ListFunctionSetting.isAutoCheckLocationColumn) {
                                            if (newColumn.columnStyle.equals("定位栏目")) {
                                                locationColumnId = newColumn.columnID;
                                                locationColumnIsNavi = "2".equals(newColumn.colNaviType);
                                                LocationColumnPos = SportRouterManager.getInstance().newColumns.size() - 1;
                                                hasLocationColumn = true;
                                            }
                                        }
                                        // 设置默认显示．仅允许最多5个位置
                                        if (!defaultSwitchPositionSet && pendingColumnLocation < 5) {
                                            // Until a column with defaultSwitchPostion == 1 is
                                            // seen, every visible column resets currentIndex to 0.
                                            // The first flagged column within the limit fixes the
                                            // index and stops further changes.
                                            currentIndex = newColumn.defaultSwitchPostion == 1 ? pendingColumnLocation : 0;
                                            defaultSwitchPosition = newColumn.defaultSwitchPostion == 1 ? pendingColumnLocation : 0;
                                            defaultSwitchPositionSet = newColumn.defaultSwitchPostion == 1;
                                        }
                                    }
                                }
                                if (SportRouterManager.getInstance().newColumns != null && SportRouterManager.getInstance().newColumns.size() > 0) {
                                    // In sort mode "1", a default index of 4 or more falls back to
                                    // the first column.
                                    if ("1".equalsIgnoreCase(currentSortMode) && currentIndex >= 4)
                                        currentIndex = 0;
                                    currentColumn = SportRouterManager.getInstance().newColumns.get(currentIndex);

                                    buildBottomNavigation(SportRouterManager.getInstance().newColumns, currentIndex);
                                    performClickForScrollModel(currentColumn, currentIndex);
                                    if (currentIndex == 0) {
                                        if (!BaseActivity.isDoubleClick()) {
                                            StatisticsTracker.getInstance().trackNavClick(currentColumn.columnName);
                                            StatisticsTracker.getInstance().trackChannelRemain(currentColumn.columnName, currentColumn.columnName, true);
                                        }
                                        currentColumnName = currentColumn.columnName;
                                        readApp.theParentColumnName = currentColumnName;

                                        if (currentColumn.columnStyle.equalsIgnoreCase("地方")) {
                                            setBottomSelected(currentIndex);
                                        }
                                    } else {
                                        setBottomSelected(currentIndex);

                                        // Columns other than "地方", "读报" and "个人中心" hide the bottom
                                        // bar. The top toolbar is shown only when homeStyleFlag is
                                        // not "1".
                                        if (!currentColumn.columnStyle.equalsIgnoreCase("地方") &&
                                                !currentColumn.columnStyle.equalsIgnoreCase("读报") &&
                                                !currentColumn.columnStyle.equalsIgnoreCase("个人中心")) {
                                            if (!"1".equals(homeStyleFlag)) {
                                                toolbar_top_v2.setVisibility(View.VISIBLE);
                                            }
                                            if (currentColumn.columnStyle.equalsIgnoreCase("地方")) {
                                                toolbar_top_v2.setVisibility(View.GONE);
                                            }
                                            bottomBarView.setVisibility(View.GONE);
                                        }
                                    }
                                    // A "地方" column runs full screen. The action bar is hidden,
                                    // and on API 21+ content is laid out under a transparent
                                    // status bar. The toolbar and bottom bar are hidden as well.
                                    if (currentColumn.columnStyle.equalsIgnoreCase("地方")) {
                                        actionBar = getSupportActionBar();
                                        if (actionBar != null) actionBar.hide();

                                        if (Build.VERSION.SDK_INT >= 21) {
                                            View decorView = getWindow().getDecorView();
                                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                                            getWindow().setStatusBarColor(Color.TRANSPARENT);
                                        }
                                        hasTopBackground = false;
                                        isBottomBarHidden = false;
                                        toolbar_top_v2.setVisibility(View.GONE);
                                        bottomBarView.setVisibility(View.GONE);
                                    }
                                }
                                // This runs whenever LocationColumnPos is non-negative, which
                                // includes its default of 0.
                                if (LocationColumnPos >= 0) {
                                    updateCurrentColumn();
                                }
                            }
                        } else {
                            // An empty column list, an unparsable response and an empty body all
                            // end in the same error view.
                            layoutContainer.setVisibility(View.GONE);
                            layoutError.setVisibility(View.VISIBLE);
                        }
                    } else {
                        layoutContainer.setVisibility(View.GONE);
                        layoutError.setVisibility(View.VISIBLE);
                    }
                } else {
                    layoutContainer.setVisibility(View.GONE);
                    layoutError.setVisibility(View.VISIBLE);
                }
                // The progress bar is hidden on every path that does not return early.
                contentInitProgressbar.setVisibility(View.GONE);
            }

            @Override
            public void onError(String s) {
                layoutContainer.setVisibility(View.GONE);
                layoutError.setVisibility(View.VISIBLE);
                contentInitProgressbar.setVisibility(View.GONE);
            }

            // The container is shown and the error view hidden before any result arrives, so a
            // retry clears an earlier error.
            @Override
            public void onStart() {
                layoutContainer.setVisibility(View.VISIBLE);
                layoutError.setVisibility(View.GONE);

            }
        });
    }

    public void loginOutMethod(String method) {

        // A repeated call with the same method is ignored. The value is recorded before the
        // request, so calls made while it is pending are dropped too. method must not be null.
        if (method.equals(lastLoginInfo)) return;

        lastLoginInfo = method;
        RequestManager.getInstance().requestAppToken(new LogoutSuccessCallback(this, method));
    }

    /**
     * Because the subscription is sticky, an OutEvent posted before registration is still
     * delivered, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(EventMessages.OutEvent event) {
        mNavigationDrawerFragment.showLoggedOutState();
        // When cleanup is skipped, the local account state stays as it is, but the web view cookie
        // and cache reset below still runs.
        if (!LoginState.isLogin) {
            ReaderApplication.getInstace().LoginOutClearCacheData(this);
            mNavigationDrawerFragment.bindAccount(null);
            hasInteractionMsg = false;

            // currentSortMode must not be null here. The interaction replies and the red dot of
            // the current epaper fragment are reset only in mode "0".
            if (currentSortMode.equals("0")) {
                mNavigationDrawerFragment.updateInteractionReplies(null);

                if (epaperFragments.size() > 0 && epaperFragments.get(currentEpaperKey) != null)
                    epaperFragments.get(currentEpaperKey).setRedDotVisible(true);
            }
            refreshBottomNavigation(SportRouterManager.getInstance().newColumns, currentIndex, null);
            if (columnEntryImage != null) columnEntryImage.setVisibility(View.GONE);
            if (homeTabBadge != null) homeTabBadge.setVisibility(View.GONE);

            loginOutMethod(event.out);
        }

        // The web view reset happens only when a community home URL is configured and the 3D flip
        // flag is on.
        if (home_webview != null && !StringUtils.isEmpty(configResponse2.shequHomeUrl) && readApp.configBean.FenceSetting.isOpen3DFanzhuan) {
            CookieSyncManager.createInstance(this.getApplicationContext());
            CookieManager cookieManager = CookieManager.getInstance();
            // API 21+ persists the cookie removal with flush. Older versions use the
            // CookieSyncManager created above.
            if (Build.VERSION.SDK_INT >= 21) {
                cookieManager.removeSessionCookies(null);
                cookieManager.removeAllCookie();
                cookieManager.flush();
            } else {
                cookieManager.removeSessionCookies(null);
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();

            }

            home_webview.clearCache(true);
            // 2: load without cache
            home_webview.getSettings().setCacheMode(2);
            WebView webView = home_webview;
            JSHookAop.loadUrl(webView, configResponse2.shequHomeUrl);
            webView.loadUrl(configResponse2.shequHomeUrl);
        }
    }
}
