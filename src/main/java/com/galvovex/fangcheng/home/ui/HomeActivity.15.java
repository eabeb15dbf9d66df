package com.galvovex.fangcheng.home.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import cn.eltetor.AppLogger;
import cn.eltetor.AppSettings;
import cn.eltetor.CastPlaybackService;
import cn.eltetor.ClickUtil;
import cn.eltetor.ColumnListView;
import cn.eltetor.ColumnRepository;
import cn.eltetor.DeviceUtils;
import cn.eltetor.EventRegistry;
import cn.eltetor.HomeEventListener;
import cn.eltetor.LoginState;
import cn.eltetor.MonitorTimer;
import cn.eltetor.ServerConfig;
import cn.eltetor.TaskCleaner;
import cn.eltetor.WxHomePresenter;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.base.PermissionActivity;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.digital.epaper.presenter.EpaperCommon;
import com.galvovex.fangcheng.home.downTemplate.DownTemplateService;
import com.galvovex.fangcheng.home.model.HomeWxResponse;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.network.NetStateReceiver;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.search.ui.SearchNewsActivity;
import com.galvovex.fangcheng.userCenter.UserCenterActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.DragGridView;
import com.galvovex.fangcheng.widget.ScrollWebViewX5;
import com.mob.moblink.MobLink;
import com.mob.moblink.SceneRestorable;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 *
 */
@Deprecated
public class HomeActivity extends BaseActivity implements View.OnClickListener,
        NavigationDrawerFragment.NavigationDrawerCallbacks,  DragGridView.OnDragGridViewItemClickListener, HomeEventListener, ColumnListView,SceneRestorable {

    /** Fragment managing the behaviors, interactions and presentation of the navigation drawer. */
    public NavigationDrawerFragment mNavigationDrawerFragment;

    /**
     * This index is the selected bottom-navigation position. It is passed back when the navigation
     * is rebuilt on configuration change.
     */
    public int currentIndex;

    private boolean isDragging;

    /**
     * When true, the next onResume skips one column refresh and then resets this flag.
     */
    private boolean isStatusBarLight = false;

    private NewColumn currentColumn;

    private ConfigBean.TopOldSettingBean topOldSetting;

    /**
     * Static, so it is shared across instances. onResume always clears it.
     */
    public static boolean isMagicWindowCome;

    public boolean isLoginReturn = false;

    private WxHomePresenter homePresenter;

    private HomeWxResponse.WxListEntity wxActivity;

    @BindView(R.id.custom_gridview_above)
    public DragGridView customGridviewAbove;
    @BindView(R.id.ll_column_custmer)
    public View popViewSubScribe;
    public View includeHomeToorbarCustomizeHead;
    /**
     * True when back was triggered by the toolbar back button, false when it came from the
     * hardware key.
     */
    private boolean isBackHandled;

    @BindView(R.id.home_webview)
    ScrollWebViewX5 home_webview;

    /**
     * Handles every toolbar, search, column and score-center click. Every exit path must reach
     * trackViewOnClick exactly once, so each early return inside the switch calls it before
     * returning.
     */
    @Override
    @OnClick({2131297804, 2131297534, 2131297588, 2131297612})
    @SensorsDataInstrumented
    public void onClick(View view) {
        Intent intent = new Intent();
        int i;
        switch (view.getId()) {
            case R.id.img_news_home_search:
                // 右侧搜索按钮
                if(topOldSetting.logo_right_icon_switch_to_function==1){
                    new EpaperCommon(context).openEpaperWithScore("0",null);
                    AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_pager);
                }else {
                    if(topOldSetting.search_to_scan_state==0){
                        // A rapid second tap is dropped. The return skips the trackViewOnClick
                        // call at the end of the method, so it is made here.
                        if (ClickUtil.isFastClick()){
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        };
                        intent.putExtra("columnId", "0");
                        intent.setClass(context, SearchNewsActivity.class);
                        startActivity(intent);
                    }else {

                        // The camera grant is read directly from the package manager. Only when it
                        // is missing does the user get the permission prompt. Denial does nothing,
                        // and a grant still needs a network connection before the scanner opens.
                        PackageManager pm = getPackageManager();
                        boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.CAMERA", getPackageName()));
                        if (!permission) {
                            checkPermissions(new PermissionActivity.PermissionCallback() {
                                @Override
                                public void onPermissionGranted() {

                                    //拥有权限，执行操作
                                    if (NetworkUtils.isNetworkAvailable(context)) {
                                        startActivity(new Intent(HomeActivity.this.context, ScanActivity.class));
                                    } else {
                                        com.hjq.toast.ToastUtils.show(getResources().getString(R.string.network_error));
                                    }

                                }

                                @Override
                                public void onPermissionDenied() {
                                    // 权限授权失败

                                }

                            }, getResources().getString(R.string.camera_can), new String[]{Manifest.permission.CAMERA});
                        } else {
                            //拥有权限，执行操作
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                startActivity(new Intent(HomeActivity.this.context, ScanActivity.class));
                            } else {
                                com.hjq.toast.ToastUtils.show(getResources().getString(R.string.network_error));
                            }



                        }
                    }
                }


                break;
            case R.id.img_news_subcribe:
                // 订阅按钮
            case R.id.img_news_subcribe_nice_tab:
                columnCustom();
                break;
            case R.id.img_news_subcribe_nice_search:
            case R.id.rl_left_navagation_search:
            case R.id.logo_left_search_lay:
            case R.id.logo_left_search_tv:
            case R.id.logo_left_search_ser_iv:
            case R.id.rl_left_search_navagation_rly:
                intent.putExtra("columnId", "0");
                intent.setClass(context, SearchNewsActivity.class);
                startActivity(intent);
                break;
            // This raw id is also listed in @OnClick and reloads every column.
            case 2131297804:
                loadAllColumns();
                break;
            case R.id.logo_right_navagation_menu:
            case R.id.logo_left_navagation_menu:
            case R.id.rl_left_navagation_menu:
                // When this config flag is on, the menu buttons go straight to the user center.
                // The subscription panel and the drawer are then never touched.
                if(readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                    AnalysisColumnClickCount("function_nav", "home_left_nav_buttion_click", "主页左侧滑呼出按钮");
                    intent.setClass(context, UserCenterActivity.class);
                    startActivity(intent);
                    AnalysisColumnClickCount("function_nav", "home_left_nav_buttion_click", "主页左侧滑呼出按钮");
                    break;
                }
                //订阅列表打开
                if(popViewSubScribe.getVisibility() == View.VISIBLE){
                    if(customGridviewAbove != null) {

                        customGridviewAbove.isDragging = false;
                        customGridviewAbove.removeDragView();
                    }
                    setCustomColumnLayoutHideShow(false);
                    if(getCurrentNewsViewPagerFragment() != null){
                        getCurrentNewsViewPagerFragment().restoreColumnState();
                    }
                    if(includeHomeToorbarCustomizeHead != null){
                        includeHomeToorbarCustomizeHead.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                if (!mNavigationDrawerFragment.isDrawerOpen()) {
                    mNavigationDrawerFragment.openDrawer();
                    AnalysisColumnClickCount("function_nav", "home_left_nav_buttion_click", "主页左侧滑呼出按钮");
                }
                break;
            case R.id.iv_toolbar_middle:
            case R.id.logo_left_iv:
                // The current column's keyword is parsed as JSON. When it has a non-zero
                // Logo2ColumnID, tapping the logo jumps to that column. Invalid JSON is printed
                // and the click does nothing.
                if(currentColumn!=null){
                    String key=currentColumn.keyword;
                    try {
                        JSONObject jsonObject=new JSONObject(key);
                        int columnID=jsonObject.optInt("Logo2ColumnID",0);
                        if(columnID!=0){
                            ArrayList<NewColumn> list= SportRouterManager.getInstance().newColumns;
                            boolean isFind=false;
                            // Only the first five router columns are scanned. For example, with 8
                            // columns, indices 0 to 4 are checked.
                            int end = (list.size() > 5) ? 5 : list.size();
                            for (int n = 0; n < end; n++) {
                                if (columnID==list.get(n).columnID) {
                                    if (columnID==currentColumn.columnID){
                                        break;
                                    }else {
                                        NavigationHelper.openNewColumn(this, context,list.get(n));
                                        isFind=true;
                                    }
                                    break;
                                }
                            }
                            //能够找不到栏目,查找更多栏目
                            if (!isFind){
                                NewsViewPagerFragment newsViewPagerFragment = getCurrentNewsViewPagerFragment();
                                if (newsViewPagerFragment != null) {
                                    ArrayList<NewColumn> list2 = newsViewPagerFragment.getColumns2();
                                    if (list2 != null) {
                                        for (i = 0; i < list2.size(); i++) {
                                            if (columnID == list2.get(i).columnID) {
                                                NavigationHelper.openNewColumn(this, context,list2.get(i));
                                                break;
                                            }
                                        }
                                    }
                                }

                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                break;
            case R.id.logo_right_btn_layout:
                // Right-button types are 0 for scan, 1 for e-paper, 2 for a web page, and 3 for
                // the score center. Any other value leaves the click with no action.
                int type=topOldSetting.logo_right_btn_type;
                if(type == 0) {//扫码
                    PackageManager pm = getPackageManager();
                    boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.CAMERA", getPackageName()));
                    if (!permission) {
                        checkPermissions(new PermissionActivity.PermissionCallback() {
                            @Override
                            public void onPermissionGranted() {
                                if (NetworkUtils.isNetworkAvailable(context)) {
                                    startActivity(new Intent(HomeActivity.this.context, ScanActivity.class));
                                } else {
                                    com.hjq.toast.ToastUtils.show(getResources().getString(R.string.network_error));
                                }

                            }

                            @Override
                            public void onPermissionDenied() {
                            }

                        }, getResources().getString(R.string.camera_can), new String[]{Manifest.permission.CAMERA});
                    } else {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            startActivity(new Intent(HomeActivity.this.context, ScanActivity.class));
                        } else {
                            com.hjq.toast.ToastUtils.show(getResources().getString(R.string.network_error));
                        }

                    }
                } else if(1 == type){//电子报
                    new EpaperCommon(context).openEpaperWithScore("0",null);
                    AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_pager);
                }else if(2 == type){//webview
                    // Type 2 needs a configured URL. A blank one shows a toast and returns early,
                    // so trackViewOnClick is called here.
                    if(StringUtils.isBlank(readApp.configBean.TopNewSetting.logo_right_btn_type2_url)){
                        com.hjq.toast.ToastUtils.show("请检查配置项中的链接地址");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("columnName", "示例资讯");
                    bundle.putString("url",readApp.configBean.TopNewSetting.logo_right_btn_type2_url);
                    NavigationHelper.openServiceWebView(context, bundle);
                }else if(3 == type){//积分中心
                    if (ClickUtil.isFastClick()){
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    };
                    AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen);
                    StringUtils.openScoreCenter("home", this, true, null);
                }
                break;
            case R.id.img_score_rank://积分排行榜
                if (ClickUtil.isFastClick()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                };
                Bundle bd2 = new Bundle();
                // The score page needs both the login flag and account info, because the URL
                // carries the user id. Without them, one-key login opens instead.
                if (LoginState.isLogin&&getAccountInfo()!=null) {
                    int uid = getAccountInfo().getUid();
                    bd2.putString("url",  ServerConfig.getInstance().getBaseUrl() + "/myScore?uid="+uid+"&sid=fcgxw");
                    bd2.putString("isInviteCode", "1");
                    bd2.putBoolean("isMall", true);
                    bd2.putString("columnName", "我的"+readApp.configBean.OverallSetting.scoreMallUnit);
                    intent.putExtras(bd2);
                    intent.setClass(this, HomeInviteCodeWebViewActivity.class);
                    this.startActivity(intent);
                } else {
                    Bundle bundle42 = new Bundle();
                    bundle42.putBoolean( "isdetail" , true);
                    new OneKeyLoginHelper(HomeActivity.this, context,bundle42);

                }
                break;

            case R.id.img_scoremall://积分商城
                Bundle bd3 = new Bundle();
                bd3.putString("url", ServerConfig.getInstance().getBaseUrl() + "/uc/ruleDefine?sc=fcgxw");
                bd3.putString("columnName", getString(R.string.home_jifen_rule_tips));
                NavigationHelper.openServiceWebView(context, bd3);
                break;

            case R.id.img_wx_home_msg:
                Intent intent1 = new Intent(this, HomeWxHuodongActivity.class);
                Bundle bundle = new Bundle();
                // wxActivity is passed as-is and may still be null here.
                bundle.putSerializable("wx_activity_key",wxActivity);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;

            case R.id.imgbtn_webview_back:
                if (home_webview.canGoBack()) {
                    home_webview.goBack();//返回WebView的上一页面
                }
                break;
            case R.id.logo_search_left_back:
                // Closes the subscription panel. The toolbar head and column state are restored
                // only when a pager fragment exists. When the panel is not showing, the button
                // does nothing.
                if(popViewSubScribe != null && popViewSubScribe.getVisibility() == View.VISIBLE) {
                    setCustomColumnLayoutHideShow(false);
                        if (getCurrentNewsViewPagerFragment() != null) {
                            if( includeHomeToorbarCustomizeHead != null) {
                                includeHomeToorbarCustomizeHead.setVisibility(View.VISIBLE);
                            }
                            getCurrentNewsViewPagerFragment().restoreColumnState();
                        }
                    }  else {
                    break;
                }
                break;
            case R.id.rl_left_youzan_back_menu:
                // The flag is set before onBackPressed so the back that follows is marked as
                // coming from this button. The hardware back key sets it to false instead.
                isBackHandled=true;
                onBackPressed();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The bottom navigation is rebuilt for the new configuration and keeps the selected index.
        buildBottomNavigation( SportRouterManager.getInstance().newColumns, currentIndex);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the column that was current before recreation, so the channel-stay tracking in
        // onPause and onResume keeps working.
        if(savedInstanceState!=null){
            currentColumn= (NewColumn) savedInstanceState.getSerializable("currentColumn");
        }
        if (!org.greenrobot.eventbus.c.f().o(this)) {
            org.greenrobot.eventbus.c.f().v(this);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Outstanding requests are cancelled so their callbacks do not reach a destroyed activity.
        if(homePresenter != null){
            homePresenter.cancelRequests();
        }
        if(!isDestroyed()){
            ColumnRepository.getInstance().cancelRequests();
        }
        isDragging = false;

        // Home-wide static and application state is reset here. A later home instance then starts
        // clean instead of inheriting location, download, monitor timer or playback state.
        ReaderApplication.homeCurrentLocationId = 0;
        ReaderApplication.homeLocationColumn = null;
        readApp.is_downloading_newversion = false;
        readApp.isExistsHome=false;
        AppSettings.reset();
        AppSettings.clear();
        MonitorTimer.cancel();
        readApp.isMonitorTimerFinished = false;
        readApp.isMonitorTimerFronmBackground = false;
        ColumnRepository.getInstance().cancelRequests();
        TaskCleaner.clear(this, 1);
        TaskCleaner.clear(this, 2);
        org.greenrobot.eventbus.c.f().A(this);
        EventRegistry.clear();
        CastPlaybackService.stop();
        AudioPlayerManager.getInstance().release(true, true);
        // The receiver is unregistered only when its registration flag is set. Any exception is
        // printed and ignored, so the rest of teardown is unaffected.
        try {
            if(ReaderApplication.getInstace().isRegisterNetworkFlag) NetStateReceiver.unregister(ReaderApplication.getInstace());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here, because a held key has a repeat count above
        // 0.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            AppLogger.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onKeyDown-" + forceUpdate);
            // go to portrait
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                return true;
            } else {
                // An open drawer is closed and the event is reported as not handled.
                if (mNavigationDrawerFragment.isDrawerOpen()) {
                    mNavigationDrawerFragment.closeDrawerIfOpen();
                    return false;
                }
                // An open subscription panel is closed the same way as from the menu button.
                // Dragging is reset before the drag view is removed.
                if(popViewSubScribe.getVisibility() == View.VISIBLE) {
                    if(customGridviewAbove != null){

                        customGridviewAbove.isDragging = false;
                        customGridviewAbove.removeDragView();
                    }
                    setCustomColumnLayoutHideShow(false);
                    if(getCurrentNewsViewPagerFragment() != null){
                        if(includeHomeToorbarCustomizeHead != null){
                            includeHomeToorbarCustomizeHead.setVisibility(View.VISIBLE);
                        }
                        getCurrentNewsViewPagerFragment().restoreColumnState();
                    }
                    return false;
                } else {
                    // The flag is cleared so this back is marked as coming from the hardware key,
                    // not the toolbar button.
                    isBackHandled=false;
                    onBackPressed();
                    return true;
                }
            }

        }

        return super.onKeyDown(keyCode, event);

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLogger.debug("appLinkScheme","=========HomeonNewIntent===========>");
        // The stored intent is replaced, so later getIntent calls see the new one.
        setIntent(intent);
        // MobLink receives the intent only after privacy consent and SDK initialization. Before
        // that, the intent is kept but not forwarded.
        if(readApp.isAgreePrivacy && readApp.isInitedSDK){ //是否隐私同意和sdk是否初始化完成
            MobLink.updateNewIntent(getIntent(),this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //新闻栏目的埋点
        if (currentColumn!=null&&!currentColumn.columnStyle.equals("新闻") && !currentColumn.columnStyle.equals("新闻icon")) {
            StatisticsTracker.getInstance().trackChannelRemain(currentColumn !=null? currentColumn.getColumnName():"",currentColumn !=null? currentColumn.getColumnName():"",false);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        // 没有下载自定义模版时进行下载
        if (!readApp.downloadedTemplate) {
            try {
                Intent intent = new Intent(context, DownTemplateService.class);
                if(DeviceUtils.isOreoOrAbove()){
                    startForegroundService(intent);
                }else {
                    startService(intent);
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        if (currentColumn!=null&&!currentColumn.columnStyle.equals("新闻") && !currentColumn.columnStyle.equals("新闻icon")) {
            StatisticsTracker.getInstance().trackChannelRemain(currentColumn !=null? currentColumn.getColumnName() :"",currentColumn !=null? currentColumn.getColumnName() :"",true);
        }
        //填充数据
        if(!SportRouterManager.getInstance().isRequesting){
            // When isStatusBarLight is set, one column refresh is skipped and the flag is reset.
            // The next resume refreshes again.
            if (!isStatusBarLight) {
                // Posting to the decor view runs the refresh after the current frame, not inside
                // onResume.
                getWindow().getDecorView().post(new Runnable() {
                    @Override
                    public void run() {
                        refreshVisibleColumns();
                    }
                });

            }else{
                isStatusBarLight=false;
            }

            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    initPresenter();
                }
            });
            // User info is refreshed only when the login flag and the account both exist, because
            // the uid comes from the account.
            if(LoginState.isLogin&&readApp.getAccountInfo()!=null){
                UserInfoManager.getInstance().refreshUserInfo(""+readApp.getAccountInfo().getUid());

            }

        }
        // After returning from login, the user info is pushed to the loaded page.
        if(isLoginReturn){
            postUserInfoToHtml();
        }
        // Resumes the embedded web view together with the activity.
        home_webview.onResume();
        if (isMagicWindowCome) {
            isMagicWindowCome = false;
        }

        boolean istest =  readApp.configBean.OverallSetting.istest;

    }


}
