package com.galvovex.fangcheng.home.ui;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import cn.eltetor.ColumnListView;
import cn.eltetor.ColumnRepository;
import cn.eltetor.HomeEventListener;
import cn.eltetor.NonNull;
import cn.eltetor.RequestManager;
import cn.eltetor.RequestCallback;
import cn.eltetor.AudioPlayerController;
import com.burning.foethedog.Rota3DSwithView;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.adv.bean.UpdateAdvBean;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.home.model.SplashBean;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.AppUtils2;
import com.galvovex.fangcheng.view.DragGridView;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.ScrollWebViewX5;
import com.galvovex.fangcheng.widget.tabSlideLayout.TabSlideLayout;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen that applies the cached theme config, routes column jumps from events onto the
 * bottom bar, shows advert and report-result notices, and handles back-key exit. Several of its
 * handlers are EventBus subscribers, and some are sticky.
 */
@Deprecated
public class HomeActivity extends BaseActivity implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.OnDragGridViewItemClickListener, HomeEventListener, ColumnListView, SceneRestorable {
    //是否从魔窗跳转进入
    public static boolean isMagicWindowCome = false;
    private Bundle bundleExtras;
    public int currentIndex;
    // 是否已按过一次返回键
    private boolean isExit;

    /**
     * 当前页面类型标识，为 0 时返回键退出应用
     */
    private int currentPageType = 0;
    private ColumnClassifyResponse.ColumnsBean defaultLocationColumn;
    boolean forceTransparentStatus = false;
    private HashMap<String, TabSlideLayout> tabSlideLayouts;
    private HashMap<String, NewsViewPagerFragment> newsFragments;

    private String currentLoginUid;
    private NewColumn currentColumn;
    private String currentUserName;
    private String currentSortMode;

    /** 应用配置 */
    private ConfigResponse configResponse2;

    @BindView(R.id.roat_main)
    Rota3DSwithView rota3DSwithView;

    @BindView(R.id.baoliao_notification)
    LinearLayout baoliaoNotification;

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.textView)
    TextView textView;

    @BindView(R.id.home_webview)
    ScrollWebViewX5 home_webview;

    Scene scene;

    SplashBean splashBean;
    private boolean hasAdArticalContent;
    private ConfigResponse.AdvEntity advEntity;

    /**
     * 带广告后台弹窗
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN    )
    public void UpdateAdvBean(UpdateAdvBean event) {

        String advLog = ReaderApplication.getInstace().AdvalertDialog.size() + "==========>" + event.isVs();

        // isVs true only marks an update as pending and shows no advert.
        if (event.isVs()) {
            ReaderApplication.getInstace().isUpdate = true;
        } else {
            if (ReaderApplication.getInstace().AdvalertDialog != null) {
                if (ReaderApplication.getInstace().AdvalertDialog.size() > 0) {

                    // The first queued dialog's cid is recorded as shown, keyed as a string.
                    ReaderApplication.getInstace().advMap.put(ReaderApplication.getInstace().AdvalertDialogCid.get(0) + "", true);
                    ReaderApplication.getInstace().AdvalertDialog.get(0).show();
                    // Only the first queued dialog is shown. The rest of both queues is discarded.
                    ReaderApplication.getInstace().AdvalertDialog.clear();
                    ReaderApplication.getInstace().AdvalertDialogCid.clear();
                }
            }
            ReaderApplication.getInstace().isUpdate = false;

        }
    }

    /**
     * 接收消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN    )
    public void VideoNotificationMessage(EventMessages.MediaResultEvent3 event) {

        baoliaoNotification.setVisibility(View.VISIBLE);
        textView.setText(event.message);
        textView.setBackgroundColor(dialogColor);
        baoliaoNotification.setBackgroundColor(dialogColor);
        textTitle.setText(getResources().getText(R.string.baoliao_fail));
        //成功时隐藏标题
        if (event.isSuccess) {
            textTitle.setVisibility(View.GONE);
        } else {
            textTitle.setVisibility(View.VISIBLE);
        }
        // The cached report data is cleared once its result has been shown.
        clearData();

        //定时器，3秒后隐藏通知栏
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                if (baoliaoNotification != null) {
                    baoliaoNotification.post(new Runnable() {
                        @Override
                        public void run() {
                            baoliaoNotification.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }, 3000);
    }

    /**
     * 接收消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN    )
    public void VideoPlayMessageEvent(EventMessages.MessageEvent event) {

        rota3DSwithView.setStop(event.success);
    }

    public void clearData() {

        ColumnRepository.getInstance().appCache.putString("baoliao_data",null);

    }

    @Override
    protected void parseArguments(Bundle bundle) {

        try {
            bundleExtras = bundle;
            //接收通知数据
            if (isFromGeTui = bundleExtras.getBoolean("isFromGeTui")) {
                currentColumnId2 = bundleExtras.getString("getuiData");
            }

            scene = (Scene) bundleExtras.getSerializable("scene");
            splashBean = (SplashBean) bundleExtras.getSerializable("splashBean");

            if (hasAdArticalContent = bundleExtras.getBoolean("isHasAdArticalContent")) {

                advEntity = (ConfigResponse.AdvEntity) bundleExtras.getSerializable("AdArticalContent");

            }

            // A cached config that is missing, empty or the literal "null" falls through to the
            // theme color from configBean.
            String cache_config = mCache.getAsString("cache_config");
            if (cache_config != null && !"null".equalsIgnoreCase(cache_config) && cache_config.length() > 0) {

                String dark_mode_cache = mCache.getAsString("dark_mode_cache_custom_");
                String cache_config_theme_color = mCache.getAsString("cache_config_theme_color");
                if (themeData.configResponse != null) {
                    configResponse2 = themeData.configResponse;
                } else {
                    configResponse2 = ConfigResponse.objectFromData(cache_config);
                }
                //  获取当前系统模式
                boolean isDarkMode = AppUtils2.isDarkMode(this);

                //获取深色模式状态
                boolean nightMode = true;
                // nightMode is false only when no dark-mode choice is cached and the system is
                // dark. In every other case the cached theme color is applied.
                if ("".equals(dark_mode_cache) && isDarkMode) {
                    nightMode = false;
                }
                if (nightMode) {
                    if ("false".equals(dark_mode_cache) || "".equals(dark_mode_cache)) {
                        if (!StringUtils.isBlank(cache_config_theme_color)) {
                            themeData.themeColor = cache_config_theme_color;
                            if (readApp.configresponse != null && readApp.configresponse.theme != null) {
                                readApp.configresponse.theme.themeColor = cache_config_theme_color;
                            }
                        }
                    }
                }
                // With no cached choice, the theme follows the system. Dark uses darkThemeColor,
                // else theme_color_dark. Light uses the cached theme color, but only when
                // themeColor is already non-null.
                if (StringUtils.isBlank(dark_mode_cache)) {
                    if (readApp.configresponse != null && readApp.configresponse.theme != null) {
                        if (isDarkMode) {
                            if (!StringUtils.isBlank(readApp.configresponse.theme.darkThemeColor)) {
                                readApp.configresponse.theme.themeColor = readApp.configresponse.theme.darkThemeColor;
                            } else {
                                readApp.configresponse.theme.themeColor = readApp.configBean.OverallSetting.theme_color_dark;
                            }
                        } else if (!isDarkMode) {
                            if (readApp.configresponse.theme.themeColor != null) {
                                if (!StringUtils.isBlank(cache_config_theme_color)) {
                                    readApp.configresponse.theme.themeColor = cache_config_theme_color;
                                }
                            }
                        }
                        themeData.themeColor = readApp.configresponse.theme.themeColor;
                    }
                }

                if (configResponse2 != null && configResponse2.theme != null) {
                    if (!StringUtils.isEmpty(configResponse2.theme.themTopBg)) {
                        themeData.themTopBg = configResponse2.theme.themTopBg;
                    }
                    themeData.isHideAllReadCount = configResponse2.theme.isHideAllReadCount;
                    themeData.isHideAllPublishDate = configResponse2.theme.isHideAllPublishDate;
                    themeData.placeholderImg = configResponse2.theme.placeholderImg;
                    themeData.placeVoice = configResponse2.theme.placeVoice;
                    themeData.placeVideo = configResponse2.theme.placeVideo;
                    themeData.elderMode = configResponse2.theme.elderMode;
                    themeData.interestLabelCheck = configResponse2.theme.interestLabelCheck;
                    themeData.darkSwitch = configResponse2.theme.darkSwitch;
                    themeData.closeDiscuss = configResponse2.theme.closeDiscuss;

                    themeData.rememberAppShareLocation = configResponse2.theme.rememberAppShareLocation;
                    // elderMode "0" turns the older version off both in the cache and in memory.
                    if ("0".equals(configResponse2.theme.elderMode)) {
                        mCache.put("olderVersion", "false");
                        ReaderApplication.getInstace().olderVersion = false;
                    }
                    // The status bar is forced transparent only when the top background equals the
                    // cached one. A new or changed value is stored and leaves it false.
                    if (mCache != null && !StringUtils.isEmpty(themeData.themTopBg)) {
                        if (StringUtils.isEmpty(mCache.getAsString("theme_top_bg")) || !mCache.getAsString("theme_top_bg").equals(themeData.themTopBg)) {
                            forceTransparentStatus = false;
                            mCache.put("theme_top_bg", themeData.themTopBg);
                        } else {
                            forceTransparentStatus = true;
                        }
                    }
                } else {
                    // Color.parseColor throws on an invalid color. The outer catch then skips
                    // everything after it, including the magic-window block.
                    dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
                    themeData.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
                    themeData.themeGray = 2;
                }
            } else {
                dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
                themeData.themeColor = ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
            }
            //接收魔窗跳转数据
            if (isMagicWindowCome = bundleExtras.getBoolean("magic_window_flag")) {
                currentLoginUid = bundleExtras.getString("magic_window_type");
                currentUserName = bundleExtras.getString("magic_window_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentLayoutId() {
        int layoutId;
        // isScroll decides between the scrolling layout and the normal layout.
        if (readApp.configBean.FenceSetting.isScroll) {
            layoutId = R.layout.activity_home;
        } else {
            layoutId = R.layout.activity_nor_home;
        }

        return layoutId;
    }

    public void callBackOnKeyDown() {
        //监听返回键，外链栏目在内部浏览器中后退
        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config){
            if (currentColumn != null && "外链".equals(currentColumn.columnStyle)) {
                Fragment linkColumnFragment = readApp.linkColumnFragment;
                if (linkColumnFragment!=null && linkColumnFragment instanceof HomeWebViewFragment){
                    if (((HomeWebViewFragment)linkColumnFragment).webView != null){
                        if (((HomeWebViewFragment)linkColumnFragment).webView.canGoBack()) {
                            ((HomeWebViewFragment)readApp.linkColumnFragment).webView.goBack();
                            return;
                        } else {
                            goToHome(0);
                            setBottomColumnShowOrHide(true);
                            return;
                        }
                    }
                }
            }
        }
        // A second back press within 2000 ms exits. The Timer clears isExit on its own thread.
        if (currentPageType == 0) {

            if (!isExit) {
                isExit = true;
                com.hjq.toast.ToastUtils.show(getString(R.string.home_exit_app));
                Timer mTimer = new Timer();
                mTimer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        isExit = false;
                    }
                }, 2000);

            } else {

                /**
                 * 统计 关闭app
                 */
                StatisticsManager.getInstance().onAppExit();
                //上报终止事件
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    // The terminate event is reported before audio is released and the app exits.
                    new ReportPresenterImpl().reportEvent("app_terminate","");
                }

                AudioPlayerManager.releaseAll(true);
                AudioPlayerController.closeAudioPlayer(true);
                finish();
                getBaseApplication().exitApp();
            }
        } else {//非一级栏目的返回
            if (home_webview != null) {
                if (home_webview.canGoBack()) {
                    home_webview.goBack();
                } else {
                    // Repeated taps are filtered so the mode is toggled only once.
                    if (!isDoubleClick()) {
                        toggleShequMode();
                    }
                }
            }
        }
    }

    private boolean isFromGeTui;
    private String currentColumnId2;
    //固定热点栏目位置
    public int LocationColumnPos;
    private int locationColumnId;
    private ArrayList<ColumnClassifyResponse.ColumnsBean> homeLocationColumns;
    private boolean locationColumnEnabled;
    private int pendingTabPosition;

    @Subscribe
    public void checkLevelOneColumn(EventMessages.ColumnEvent event) {
        if (event != null) {
            boolean notFound = true;
            int columnId = event.columnId;
            int currentColumnSize = SportRouterManager.getInstance().newColumns.size();
            // The bottom bar holds at most five entries, or four when the sort mode is "1". With
            // seven columns and sort mode "1", only indices 0 to 3 are searched, and a match
            // beyond that goes to the detail request below.
            if (currentColumnSize > 5) {
                if ("1".equals(currentSortMode)) {
                    currentColumnSize = 4;
                } else {
                    currentColumnSize = 5;
                }
            }

            for (int i = 0; i < currentColumnSize; i++) {
                boolean flag = true;
                NewColumn newColumn = SportRouterManager.getInstance().newColumns.get(i);

                //当前栏目Sort_mode == 1 且定点栏目位置为5时，不按定点栏目处理
                if ("1".equalsIgnoreCase(currentSortMode) && LocationColumnPos == 5) {
                    flag = false;
                }
                //判断条件加入，columnId == locationColumnId
                if (locationColumnEnabled && columnId == this.locationColumnId && flag) {
                    currentIndex = LocationColumnPos;
                    setBottomSelected(currentIndex);
                    currentColumn = SportRouterManager.getInstance().newColumns.get(currentIndex);
                    performClickForScrollModel(currentColumn, currentIndex);
                    notFound = false;
                    break;
                } else {
                    if (columnId == newColumn.columnID ){
                        currentIndex = i;
                        setBottomSelected(i);
                        currentColumn = newColumn;
                        performClickForScrollModel(currentColumn, currentIndex);
                        notFound = false;
                        break;
                    }
                }
            }
            // 底部栏目中没有该栏目时，请求栏目详情后跳转
            if (notFound) {
                HashMap map = ApiUrls.getSignParams();
                RequestManager.getInstance().retryCount = 0;
                String newSign = ApiUrls.buildColumnDetailUrl((String) map.get("sid"), columnId, (String) map.get("uid"));
                RequestManager.getInstance().signedGetRequest("/api/getColumnDy", newSign, columnId + "",
                        new RequestCallback<String>() {
                            @Override
                            public void onFail(String result) {
                                com.hjq.toast.ToastUtils.show("跳转失败，请稍后重试");
                            }

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String result) {
                                try {
                                    NewColumn column = NewColumn.objectFromData(result);
                                    if (column != null){
                                        NavigationHelper.openNewColumn(HomeActivity.this, context,
                                                column);
                                    }else {
                                        // An unparsable reply shows the same failure toast as a
                                        // network failure.
                                        onFail("");
                                    }
                                } catch (Exception e){
                                    onFail("");
                                    e.printStackTrace();
                                }

                            }
                        });
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void checkOneColumn(final EventMessages.SuccessEvent successEvent) {
        EventBus.getDefault().y(successEvent);
        if (successEvent != null) {
            if (successEvent.success) {
                // Navigation happens only when the current tab is not the first one.
                if (currentIndex != 0) {
                    goToHome(0);
                }
            }
        }
    }

    @Override
    public void getSunColumnsX(@NonNull String columnsResult) {
        if ((columnsResult != null) && (!columnsResult.equals(""))) {
            ColumnClassifyResponse columnsResult1 = ColumnClassifyResponse.objectFromData(columnsResult);
            if (columnsResult1 == null || columnsResult1.getColumns() == null || columnsResult1.getColumn() == null) {
                // An incomplete response is retried at most three times. pendingTabPosition counts
                // the attempts from 0 to 3, and retries happen only while LocationColumnPos is
                // non-negative.
                if (pendingTabPosition < 3) {
                    pendingTabPosition = ++pendingTabPosition;
                    if (LocationColumnPos >= 0) {
                        updateCurrentColumn();
                    }
                }
                return;
            }
            // The visible list and the default location column are built only from the first
            // complete response. Later responses skip this block.
            if (homeLocationColumns == null){
                homeLocationColumns = new ArrayList<>();
                String district = null;
                String city = null;
                if (ReaderApplication.iplbsAddressBean != null) {
                    district = ReaderApplication.iplbsAddressBean.getDistrict();
                    city = ReaderApplication.iplbsAddressBean.getCity();
                }
                String ignoreLocationString = columnsResult1.getColumn().getKeyword();
                ArrayList<String> ignoreLocationList = new ArrayList<>();
                // The keyword is expected as JSON such as {"ignoreLocation":["A","B"]}. A parse
                // failure leaves the ignore list empty.
                if (ignoreLocationString.contains("ignoreLocation")) {
                    try {
                        JSONObject keywordJson = new JSONObject(ignoreLocationString);
                        String ignoreLocation = keywordJson.getString("ignoreLocation");
                        JSONArray ignoreLocationJson = new JSONArray(ignoreLocation);
                        for (int i = 0; i < ignoreLocationJson.length(); i++) {
                            ignoreLocationList.add(ignoreLocationJson.getString(i));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                for (int i = 0; i < columnsResult1.getColumns().size(); i++) {
                    if (columnsResult1.getColumns().get(i).getIsHide() == 0) {
                        homeLocationColumns.add(columnsResult1.getColumns().get(i));
                    }
                }


                // The first visible column whose name contains the district or city wins. Each
                // column is checked for the district before the city, so a city match on an
                // earlier column beats a district match on a later one.
                for (int i = 0; i < columnsResult1.getColumns().size(); i++) {
                    if (columnsResult1.getColumns().get(i).getIsHide() == 0) {
                        if (!StringUtils.isEmpty(district) && columnsResult1.getColumns().get(i).getColumnName().contains(district)) {
                            defaultLocationColumn = columnsResult1.getColumns().get(i);
                            hasLocationColumn = true;
                            break;
                        } else if (!StringUtils.isEmpty(city) && columnsResult1.getColumns().get(i).getColumnName().contains(city)) {
                            defaultLocationColumn = columnsResult1.getColumns().get(i);
                            hasLocationColumn = true;
                            break;
                        }
                    }
                }
                // Without a match the first column is used. It is taken before hidden columns are
                // removed below, so it may be one with isHide 1.
                if (!hasLocationColumn) {
                    if (columnsResult1.getColumns().size() > 0) {
                        defaultLocationColumn = columnsResult1.getColumns().get(0);// 取第一个
                    }
                }else {
                    for (int i = 0; i< ignoreLocationList.size(); i++){
                        String temp = ignoreLocationList.get(i);
                        // An ignore entry that contains the matched column's name cancels the
                        // location match and falls back to the first column.
                        if (temp.contains(defaultLocationColumn.getColumnName())){
                            hasLocationColumn = false;
                            if (columnsResult1.getColumns().size() > 0) {
                                defaultLocationColumn = columnsResult1.getColumns().get(0);
                            }
                            break;
                        }
                    }
                }
            }
            // Unless fixed, the application-wide home location column is replaced by every
            // complete response.
            if (!homeLocationColumnFixed){
                ReaderApplication.homeLocationColumn = columnsResult1.getColumn();
            }
            // After a removal the next element shifts into slot i, so i is stepped back to avoid
            // skipping it. Two adjacent hidden columns are both removed.
            for (int i = 0; i < columnsResult1.getColumns().size(); i++) {
                if (columnsResult1.getColumns().get(i).getIsHide() == 1) {
                    columnsResult1.getColumns().remove(i);
                    i--;
                }
            }
            // Only columns with isHide 0 are passed on.
            applyLocationColumns(columnsResult1.getColumn(), columnsResult1.getColumns());

        }
    }

    public NewsViewPagerFragment getCurrentNewsViewPagerFragment() {
        // Fragments are keyed by column id as a string.
        if (currentColumn != null) {
            return newsFragments.get(currentColumn.columnID + "");
        } else if (newsFragments.size() > 0) {
            return newsFragments.get(0);
        } else {
            return null;
        }
    }
    /**
     * A tab layout is created on first request for a column id.
     */
    public TabSlideLayout getTabSlideLayout(String columnId, int currentIndex) {
        if (tabSlideLayouts.get(columnId) != null) {
            return tabSlideLayouts.get(columnId);
        } else {
            return initNewsTabSlideLayout(columnId, currentIndex);
        }
    }
    // 定点栏目
    private boolean hasLocationColumn;
    private boolean homeLocationColumnFixed;

    /**
     * This never returns null. An empty list is created on first call.
     */
    public ArrayList<ColumnClassifyResponse.ColumnsBean> getHomeLocationColumns() {
        if (homeLocationColumns == null){
            homeLocationColumns = new ArrayList<>();
        }
        return homeLocationColumns;
    }
}
