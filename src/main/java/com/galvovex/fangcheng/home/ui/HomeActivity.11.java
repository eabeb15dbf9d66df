package com.galvovex.fangcheng.home.ui;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import cn.eltetor.LoginState;
import cn.eltetor.HomeEventListener;
import cn.eltetor.ColumnListView;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.ResourceHelper;
import cn.eltetor.ShareHelper;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.burning.foethedog.Rota3DSwithView;
import com.dm.mdstream.ActionBarConfig;
import com.dm.mdstream.MdStream;
import com.dm.mdstream.bridge.model.ShareChannel;
import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.internal.ShareCallBack;
import com.dm.mdstream.ui.ActivityContext;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.common.reminder.AlarmScheduler;
import com.galvovex.fangcheng.common.reminder.ReminderBean;
import com.galvovex.fangcheng.common.reminder.ReminderDbHelper;
import com.galvovex.fangcheng.home.model.SplashBean;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.LinkAndAdvDetailService;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.DragGridView;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.materialdialogs.DialogAction;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.wang.avi.AVLoadingIndicatorView;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home screen that builds the column tabs and the personal-center drawer, and handles jumps from
 * push messages, splash ads, app links and MobLink scenes.
 */
@Deprecated
public class HomeActivity extends BaseActivity implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.OnDragGridViewItemClickListener, HomeEventListener, ColumnListView, SceneRestorable {

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;

    @BindView(R.id.ll_column_custmer)
    public View popViewSubScribe;//自定义栏目

    @BindView(R.id.custom_gridview_above)
    public DragGridView customGridviewAbove;

    @BindView(R.id.roat_main)
    Rota3DSwithView rota3DSwithView;

    /**
     * 滑动抽屉(个人中心)
     */
    public NavigationDrawerFragment mNavigationDrawerFragment;
    private FragmentManager fragmentManager;
    private boolean isFromGeTui = false;

    private ConfigBean.TopOldSettingBean topOldSetting;
    @BindView(R.id.contentInitProgressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    private boolean hasAdArticalContent = false;
    private String currentColumnId2;
    private ConfigResponse.AdvEntity advEntity;

    Scene scene;
    SplashBean splashBean;
    String homeStyleFlag;
    TextView homeTitleText;
    private String currentSortMode;
    private String currentFilterMode;
    private String defaultTabIndex;
    private String myColumnLabel;
    private boolean isThirdLoginChecked;
    private String myColumnIcon;
    private String myColumnUncheckIcon;
    private ConfigResponse configResponse2;
    private boolean isHideSearchButton;
    int statusBarHeight;

    @Override
    protected void initViews() {
        StatisticsTracker.getInstance().trackAppStart();
        topOldSetting = readApp.configBean.TopOldSetting;
        if (readApp.configBean.FenceSetting.isScroll) {
            // With scrolling fences, the subscribe panel is pushed below a 46dp bar plus the
            // status bar.
            popViewSubScribe.setPadding(0, DensityUtils.dip2px(context, 46) + statusBarHeight, 0, 0);
        }
        currentFilterMode = String.valueOf(readApp.configBean.TopNewSetting.UserOrTab);
        // The 3D view is stopped in both branches. Only the web view setup depends on a community
        // home URL and the flip switch, and configResponse2 must be non-null here.
        if (!StringUtils.isNull(configResponse2.shequHomeUrl) && readApp.configBean.FenceSetting.isOpen3DFanzhuan) {
            initWebView();
            rota3DSwithView.setStop(true);
        } else {
            rota3DSwithView.setStop(true);
        }
        //集成mob Actionbar
        if (readApp.configBean.OverallSetting.ManaSDK.mana_init_switch_flag && readApp.isAgreePrivacy) {
            ActionBarConfig config = new ActionBarConfig();
            config.setShowActionbarTitle(true); // 是否显示标题
            config.setUseActionbarShareIcon(true); // 是否显示右侧分享按钮
            config.setActionbarBackground(new ColorDrawable(dialogColor)); // 设置标题背景
            config.setActionbarTitleColor(iconColor); // 设置标题颜色
            config.setActionbarBackIcon(ResourceHelper.getDrawable(getResources(), R.drawable.dangmei_back, null));
            config.setActionbarShareIcon(ResourceHelper.getDrawable(getResources(), R.drawable.dangmei_share, null));
            MdStream.newBuilder()
                    .context(this)
                    .loggable(true)
                    .actionBarConfig(config)
                    .userId("")
                    .appKey(readApp.configBean.OverallSetting.ManaSDK.mana_appkey)
                    .streamDetailsActivityClass(MediumDetailsActivity.class) // 使用自定义的文章详情页
                    .supportShareChannels(new ShareChannel[]{ShareChannel.QQ, ShareChannel.SINA_WEIBO, ShareChannel.WECHAT_FRIEND})
                    .shareCallBack(new ShareCallBack() {
                        @Override
                        public void onShare(ActivityContext activityContext, ShareInfo shareInfo) {
                            // A null channel opens the app's own share dialog. Otherwise the
                            // channel name picks the platform, and unknown names share nothing.
                            if (shareInfo.sChannel == null) {
                                NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(context,
                                        shareInfo.shareTitle, //String model,
                                        -1, //int resId,
                                        "", //String shareResUrl,
                                        "", ///String shareOpenAll,
                                        "0", //String fromPage,
                                        "-1", //String shareArticlePraise,
                                        shareInfo.shareImageUrl, //String shareArticlePic,
                                        shareInfo.shareWebUrl, //final String shareWebUrl,
                                        "0", //final String splitFlag,
                                        "0", //final String shareWhere,
                                        null, //Article article,
                                        null //NewColumn detailPraiseColumn
                                );
                                newShareAlertDialogRecyclerview.initShareDialog(HomeActivity.this, false, 4);
                                newShareAlertDialogRecyclerview.setReportTargetType("0");
                                newShareAlertDialogRecyclerview.removePosterRoute();
                                newShareAlertDialogRecyclerview.showDialog();

                            } else {
                                //sinaWeibo
                                if (shareInfo.sChannel.equals("sinaWeibo")) {
                                    ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext())
                                            .shareNews("", shareInfo.shareTitle, null
                                                    , shareInfo.shareImageUrl, shareInfo.shareWebUrl
                                                    , ShareSDK.getPlatform(SinaWeibo.NAME), "", null);
                                    //moments
                                } else if (shareInfo.sChannel.equals("wechatFriend")) {
                                    ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext())
                                            .shareNews("", shareInfo.shareTitle, null
                                                    , shareInfo.shareImageUrl, shareInfo.shareWebUrl
                                                    , ShareSDK.getPlatform(WechatMoments.NAME), "", null);
                                    //QQ
                                } else if (shareInfo.sChannel.equals("QQ")) {
                                    ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext())
                                            .shareNews("", shareInfo.shareTitle, null
                                                    , shareInfo.shareImageUrl, shareInfo.shareWebUrl
                                                    , ShareSDK.getPlatform(QQ.NAME), "", null);
                                }
                            }
                        }
                    }).build();
        }
        readApp.isFirstOpen = true;
        readApp.isMoblink = true;

        //重新启动所有提醒
        List<ReminderBean> reminders = ReminderDbHelper.getInstance().getAllReminders();
        // Every stored reminder is scheduled again each time this screen initialises.
        for (ReminderBean reminder : reminders) {
            AlarmScheduler.scheduleReminder(getApplicationContext(), reminder);
        }

        /**
         *  开启通知开关
         */
        if (!isNotificationEnabled()) {
            // The dialog cannot be dismissed by tapping outside, so the user must pick a button.
            new MaterialDialog.Builder(context)
                    .content(getResources().getString(R.string.discuss_getui_cancel_commit)) // 内容
                    .cancelable(false) // 不可点击外部取消
                    .positiveText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_ok)) // 确认按钮
                    .positiveColor(dialogColor) // 确认按钮颜色
                    .negativeText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_cancel)) // 取消按钮
                    .negativeColor(dialogColor) // 取消按钮颜色
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // On versions below Android 8.0 the confirm button does nothing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                openNotificationSettings();
                            }
                        }
                    }).onNegative(new MaterialDialog.SingleButtonCallback() {//取消
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    dialog.dismiss();
                }
            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
        }
        readApp.isExistsHome = true;

        //防止configResponse 为空
        if (configResponse2 != null) {
            currentSortMode = configResponse2.getUcTabisShow();
            // An empty value becomes "0"; null stays null.
            if (currentSortMode != null && "".equals(currentSortMode)) {
                currentSortMode = "0";
            }
            // A tab position is read only when the mode is "1"; otherwise defaultTabIndex is reset
            // to null.
            if ("1".equals(currentSortMode)) {//我的栏目位置
                defaultTabIndex = configResponse2.getUcTabPosition();
            } else {
                defaultTabIndex = null;
            }
            myColumnLabel = configResponse2.getUcTabString();
            myColumnIcon = configResponse2.getUcTabIcon();//选中
            myColumnUncheckIcon = configResponse2.ucTabUncheckIcon;//未选中
            // Only the exact value "1" turns this on; null or any other value turns it off.
            isThirdLoginChecked = configResponse2.ucTabOut != null && configResponse2.ucTabOut.equals("1");
        }
        // topOldSetting and its TopOldSettingList must be non-null; this does not depend on
        // configResponse2.
        homeStyleFlag = topOldSetting.TopOldSettingList.isShowToolsBarHeader;
        isHideSearchButton = topOldSetting.tab_search_left;
        initHeaderUI(homeStyleFlag, 0);
        customGridviewAbove.setDragGridViewItemClickListener(this);

        homeTitleText.setVisibility(View.VISIBLE);
        popViewSubScribe.setVisibility(View.GONE);

        fragmentManager = getSupportFragmentManager();
        // The drawer fragment must already be declared in the layout, or setUp below fails on
        // null.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        mNavigationDrawerFragment.setUp(
                this,
                mToolbar,
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout),
                !readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config ? currentSortMode : "1"); //我的栏目位置
        // A themeGray of 1 greys the drawer header and the audio player theme alike.
        if (themeData.themeGray == 1) {
            GrayscaleUtils.setGray(mNavigationDrawerFragment.loginHeadLeftBg);
        }

        AudioPlayerManager.getInstance().init(this); //初始化音频组件
        AudioPlayerManager.getInstance().setThemeStyle(dialogColor, themeData.themeGray == 1); //设置音频主题色
    }

    /**
     * 动态增加底部 个人中心tab
     */
    public ArrayList<NewColumn> initBottomUserTab(ArrayList<NewColumn> resultColumns, String btnShow, String location) {
        // Lists with fewer than two columns always go on to the insertion below. The early return
        // also skips storing the list in SportRouterManager.
        if (resultColumns != null && resultColumns.size() >= 2) {
            NewColumn column = resultColumns.get(resultColumns.size() - 1);
            if (column.columnStyle == "个人中心") {
                return resultColumns;
            }
        }
        ArrayList<NewColumn> newResultColumns = new ArrayList<>();
        if (btnShow != null && btnShow.equals("1")) {
            NewColumn column = new NewColumn();
            // The generated user tab always gets the fixed id 10000, no subcolumns and empty
            // links; it shows myColumnLabel, so initViews must run first.
            column.columnID = 10000;
            column.columnName = myColumnLabel;
            column.description = "";
            column.hasSubColumn = 0;
            column.linkUrl = "";
            column.columnStyle = "个人中心";
            column.channelType = "";
            column.topCount = 0;
            column.imgUrl = "";
            column.keyword = "";
            column.isHide = 0;
            column.fullColumn = column.columnName;
            int a = Integer.parseInt(location);
            // location is 1-based. A value from 1 to size puts the user tab after that many
            // columns: with five columns and "2" the order becomes col0, col1, user tab, col2,
            // col3, col4. -1 appends at the end, and 0 or other negatives leave the list
            // unchanged. location must parse as an int or parseInt throws.
            if (a > 0 && a <= resultColumns.size()) {
                for (int i = 0; i < a; i++) {
                    newResultColumns.add(resultColumns.get(i));
                }
                newResultColumns.add(column);
                for (int i = a; i < resultColumns.size(); i++) {
                    newResultColumns.add(resultColumns.get(i));
                }
                // The insert path builds a new list, while the append path below adds to the
                // caller's list in place.
                resultColumns = newResultColumns;
            } else if (a == -1 || a > resultColumns.size()) {//没有值 或者大于 显示到最后
                resultColumns.add(column);
            }
        }
        // The returned list and the router's newColumns are the same object, so later changes to
        // one show in the other.
        SportRouterManager.getInstance().newColumns = resultColumns;
        return SportRouterManager.getInstance().newColumns;
    }

    @Override
    protected void initData() {
        //显示进度条
        contentInitProgressbar.setIndicatorColor(dialogColor);
        contentInitProgressbar.setVisibility(View.VISIBLE);
        // Order on the UI thread: account sync runs on the next loop pass, the update check
        // follows after 100 ms, and the column load after 150 ms.
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                syncAccountLogin();
            }
        });

        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                //栏目初始化
                loadAllColumns(); //拉取所有栏目
            }
        }, 150);

        if (isFromGeTui) {
            Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-isFromGeTui-" + isFromGeTui);
            Bundle bundle = new Bundle();
            try {
                // currentColumnId2 must hold a JSON object. Only Integer and String values are
                // copied into the bundle; other value types are skipped.
                JSONObject jsonObject = new JSONObject(currentColumnId2);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    Object value = jsonObject.opt(key);
                    if (value instanceof Integer) {
                        bundle.putInt(key, jsonObject.optInt(key, 0));
                    } else if (value instanceof String) {
                        bundle.putString(key, jsonObject.optString(key, ""));
                    }
                }
                Intent intent = getActivityFromLinkType(bundle);
                if (intent != null) {
                    // The flag is cleared only when a target activity is found. A JSON error or a
                    // null intent leaves it set.
                    isFromGeTui = false;
                    startActivity(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (hasAdArticalContent) {
            Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-isHasAdArticalContent-" + hasAdArticalContent);
            if (advEntity != null) {
                Intent intent = null;
                Bundle bundle = new Bundle();
                // Link type 1 opens the ad's content URL. Any other type opens an article, and
                // only when both the article id and the link id are non-zero.
                if (advEntity.getAdLinkType() == 1) {
                    bundle.putString("news_title", advEntity.getTitle()); //标题
                    bundle.putString("article_type", String.valueOf(8));//列表页
                    bundle.putInt("news_id", advEntity.getAdvID());
                    bundle.putString("leftImageUrl", advEntity.getImgUrl());
                    bundle.putString("share_pic", advEntity.getSharePic());
                    bundle.putInt("discussClosed", 0);
                    // 美吧积分商城 特殊处理
                    if (StringUtils.isMaileJifenUrl(advEntity.getContentUrl())) {
                        // This branch leaves intent null, so nothing is started here and
                        // hasAdArticalContent stays true. The page is loaded through
                        // loadMaileJifenUrl instead.
                        StringUtils.loadMaileJifenUrl(advEntity.getContentUrl(), HomeActivity.this, true, new RequestCallback<String>() {
                            @Override
                            public void onStart() {
                                // When logged out, the application is flagged so the pending URL
                                // can be loaded after login.
                                if (!LoginState.isLogin) {
                                    ReaderApplication.getInstace().fromMaileJiFenLoginLoad = true;
                                }
                                ReaderApplication.getInstace().preparLoadMaileJifenUrl = advEntity.getContentUrl();
                            }

                            @Override
                            public void onSuccess(String readyUrl) {
                            }

                            @Override
                            public void onFail(String readyUrl) {
                            }
                        });
                    } else if (!StringUtils.isNull(advEntity.getContentUrl()) && advEntity.getContentUrl().toLowerCase().contains("duiba")) {//积分商城
                        Account account = getAccountInfo();
                        String link = advEntity.getContentUrl();
                        if (account != null) {
                            // The uid is joined with "&", so the content URL must already carry a
                            // query string. Without an account the URL is left as is.
                            link = link + "&uid=" + account.getUid();
                            advEntity.setContentUrl(link);
                        }

                        intent = new Intent(this, CreditActivity.class);
                    } else {
                        intent = new Intent(this, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    }
                    if (intent != null) {
                        bundle.putString("url", advEntity.getContentUrl());//载入地址
                        intent.putExtras(bundle);
                    }
                } else if (!(advEntity.getArticleID() == 0 || advEntity.getArticleLinkID() == 0)) {
                    // Types 6 and 3 use the link id as "id"; type 20 uses the link id as "aid".
                    // Every other type uses the article id for both.
                    bundle.putInt("id", (advEntity.getArticleType() == 6 || advEntity.getArticleType() == 3) ?
                            advEntity.getArticleLinkID() : advEntity.getArticleID());
                    bundle.putInt("aid", advEntity.getArticleType() == 20 ?
                            advEntity.getArticleLinkID() : advEntity.getArticleID());
                    bundle.putString("ti", advEntity.getTitle());
                    bundle.putInt("ty", advEntity.getArticleType());
                    bundle.putString("link", advEntity.getContentUrl());
                    intent = getActivityFromLinkType(bundle);
                }
                if (intent != null) {
                    // The flag is cleared only when an activity is actually started.
                    hasAdArticalContent = false;
                    startActivity(intent);
                }
            }

        }
        if (splashBean != null) {
            initappLinkIntent(new Bundle(), splashBean);
        }

        if (scene != null) {
            mobLinkJumpArticle(scene, null);
        }

        // Exceptions from the update check are logged and swallowed, so they cannot end the
        // activity.
        getWindow().getDecorView().postDelayed(new Runnable() {//检查更新
            @Override
            public void run() {
                try {
                    checkUpdate(false);
                } catch (Exception e) {
                    Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-checkUpdate-" + e.getMessage());
                    e.printStackTrace();
                }
            }
        }, 100); //延时100毫秒
    }

}
