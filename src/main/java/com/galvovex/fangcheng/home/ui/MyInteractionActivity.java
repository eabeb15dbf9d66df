package com.galvovex.fangcheng.home.ui;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.AppLogger;
import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LoginState;
import cn.eltetor.MessageListView;
import cn.eltetor.MessagePresenter;
import cn.eltetor.ServerConfig;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.bean.MsgListBean;
import com.galvovex.fangcheng.askbarPlus.ui.MyAskBarPlusActivity;
import com.galvovex.fangcheng.audio.download.DownloadActivity;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.memberCenter.beans.AccountBaseInfo;
import com.galvovex.fangcheng.memberCenter.ui.MyMemberCenterActivity;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.pay.ui.MyPayCommentActivityK;
import com.galvovex.fangcheng.political.ui.MyPoliticalListActivity;
import com.galvovex.fangcheng.socialHub.MySocialActivity;
import com.galvovex.fangcheng.systemMsg.SystemMsgActivity;
import com.galvovex.fangcheng.topicPlus.bean.TopicDiscussContentResponse;
import com.galvovex.fangcheng.topicPlus.ui.MyTopicPlusHomeActivity;
import com.galvovex.fangcheng.util.GsonUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.DividerGridItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyInteractionActivity extends BaseActivity implements MessageListView {

    private MyRecylerViewAdapter adapter;
    private MessagePresenter mMsgPresenter;
    private ArrayList<LeftMenuItem> leftMenuItemsList = new ArrayList();
    private ArrayList<LeftMenuItem> finalItemsList = new ArrayList();
    private boolean isLoginAsk = false;
    private boolean isLoginAskPlus = false;
    private boolean isLoginActivity = false;
    private boolean isLoginComment = false;
    private boolean isLoginCollect = false;
    private boolean isLoginDownload = false;
    private boolean isLoginExchange = false;
    private boolean isLoginTopicPlus = false;
    private boolean isLoginMyTipOff = false;
    private boolean isMyPolitical = false;
    private boolean isSystemMsg = false;

    private boolean askReply = false;
    private boolean askPlusReply = false;
    private boolean activityReply = false;
    private boolean collectReply = false;
    private boolean commentReply = false;
    private boolean downloadReply = false;
    private boolean exchangeReply = false;
    private boolean topicReply = false;
    private boolean topicPlusReply = false;
    private boolean tipOffReply = false;
    private boolean politicsReply = false;
    private boolean systemMsgReply = false;
    private boolean hasTopicDetail = false;
    private String myTopicTitle = "我的话题";

    private AccountBaseInfo.InteractionEntity interactionEntity;
    private boolean hasProfileEventInited = false;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rc_view_my_interaction)
    RecyclerView rcViewMyInteraction;

    private void loadData() {
        int union = 0;
        Comparator comp = new Comparator<LeftMenuItem>() {
            @Override
            public int compare(LeftMenuItem homeLeftBean1, LeftMenuItem homeLeftBean2) {
                if (homeLeftBean1.getSort() != homeLeftBean2.getSort()) {
                    return homeLeftBean1.getSort() - homeLeftBean2.getSort();
                } else {
                    return 0;
                }

            }
        };
        ConfigBean.UserCenterSettingBean.MyInteractionNamesBean myInteractionNames = readApp.configBean.UserCenterSetting.my_interaction_names;
        List<String> all_my_interaction_item_list = new ArrayList<>();
        all_my_interaction_item_list.add(myInteractionNames.my_activity);
        all_my_interaction_item_list.add(myInteractionNames.my_collect);
        all_my_interaction_item_list.add(myInteractionNames.my_comment);
        all_my_interaction_item_list.add(myInteractionNames.my_ask);
        all_my_interaction_item_list.add(myInteractionNames.my_duihuanquan);
        all_my_interaction_item_list.add(myInteractionNames.my_ask_plus);
        all_my_interaction_item_list.add(myInteractionNames.my_topic_plus);
        all_my_interaction_item_list.add(myInteractionNames.my_pay);
        all_my_interaction_item_list.add(myInteractionNames.icon_my_political);
        all_my_interaction_item_list.add(myInteractionNames.icon_my_tipoff);
        all_my_interaction_item_list.add(myInteractionNames.icon_my_msg);
        all_my_interaction_item_list.add(myInteractionNames.icon_my_download);
        all_my_interaction_item_list.add(myInteractionNames.icon_my_social);

        // Each entry is "title,key,visible,sort"
        String name;
        String[] itemMenuStrings;
        for (int i = 0; i < all_my_interaction_item_list.size(); i++) {
            itemMenuStrings = all_my_interaction_item_list.get(i).split(",");
            name = itemMenuStrings[1];
            int imgMyActivityRes = 0;
            if (itemMenuStrings[2].equals("1")) {
                if (name.contains("my_activity")) {
                    name = "icon_my_activity";
                    imgMyActivityRes = R.drawable.icon_my_activity;
                } else if (name.contains("collect")) {
                    name = "icon_my_collect";
                    imgMyActivityRes = R.drawable.icon_my_collect;
                } else if (name.contains("comment")) {
                    name = "icon_my_comment";
                    imgMyActivityRes = R.drawable.icon_my_comment;
                } else if (name.contains("my_ask")) {
                    name = "icon_my_ask";
                    imgMyActivityRes = R.drawable.icon_my_ask;
                } else if (name.contains("ask_plus")) {
                    name = "icon_my_ask_plus";
                    imgMyActivityRes = R.drawable.icon_my_ask_plus;
                } else if (name.contains("duihuanquan")) {
                    name = "icon_my_duihuanquan";
                    imgMyActivityRes = R.drawable.icon_my_duihuanquan;
                } else if (name.contains("my_pay")) {
                    name = "icon_my_pay";
                    imgMyActivityRes = R.drawable.icon_my_pay;
                } else if (name.contains("my_political")) {
                    name = "icon_my_political";
                    imgMyActivityRes = R.drawable.icon_my_political;
                } else if (name.contains("topic_plus")) {
                    name = "icon_my_topic_plus";
                    imgMyActivityRes = R.drawable.icon_my_topic_plus;
                } else if (name.contains("my_tipoff")) {
                    name = "icon_my_tipoff";
                    imgMyActivityRes = R.drawable.icon_my_tipoff;
                } else if (name.contains("my_msg")) {
                    name = "icon_my_msg";
                    imgMyActivityRes = R.drawable.icon_my_msg;
                } else if (name.contains("my_download")) {
                    name = "icon_my_download";
                    imgMyActivityRes = R.drawable.icon_my_download;
                } else if (name.contains("social")) {
                    name = "icon_tab_social";
                    imgMyActivityRes = R.drawable.icon_tab_social;
                } else {
                    name = "";
                }
                String my_Title = itemMenuStrings[0];
                if (my_Title.contains(readApp.configBean.UserCenterSetting.UserLeftSetting.interaction_my_soical)) {
                    if (!StringUtils.isBlank(readApp.socialModuleName)) {
                        my_Title = my_Title.replace("圈子", readApp.socialModuleName);
                    }
                }
                LeftMenuItem leftMenuItem = new LeftMenuItem(my_Title, imgMyActivityRes, name, true, Integer.valueOf(itemMenuStrings[3]), false);
                leftMenuItemsList.add(leftMenuItem);
            }

        }

        Collections.sort(leftMenuItemsList, comp);

        for (; union < leftMenuItemsList.size(); union++) {
            if (leftMenuItemsList.get(union).isShow()) {
                finalItemsList.add(leftMenuItemsList.get(union));
            }

        }

        setNewDataFlag();

        loadTopicConfig();
    }

    private void loadTopicConfig() {
        ArrayList<Integer> mTopicColumnIds = new ArrayList();
        for (int i = 0; i < SportRouterManager.getInstance().newColumns.size(); i++) {
            NewColumn sc = SportRouterManager.getInstance().newColumns.get(i);
            if ((sc.columnStyle.equals("新闻") || sc.columnStyle.equals("新闻icon") || sc.columnStyle.equals("生活")) && sc.hasSubColumn > 0) {
                mTopicColumnIds.add(sc.columnID);
            }

            if (sc.columnStyle.equals("话题详情")) {
                if (sc.isHide == 0) {
                    hasTopicDetail = true;
                    break;
                }
            }
        }

        if (hasTopicDetail) {
            String result = mCache.getAsString("topicDetailConfig");
            if (!StringUtils.isEmpty(result)) {
                TopicDiscussContentResponse.ConfigEntity configEntity = GsonUtils.fromJsonClass(result, TopicDiscussContentResponse.ConfigEntity.class);
                if (configEntity != null) {
                    myTopicTitle = configEntity.getMyTopic();
                }
            }
        }else {
            mCache.remove("topicDetailConfig");
        }

    }

    private void setNewDataFlag() {
        for (LeftMenuItem model : finalItemsList) {
            if (model.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_activity)) {
                AppLogger.e(activityName, activityName + "-has-activity");
                model.setShowNewData(activityReply);
            } else if (model.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_collect)) {
                AppLogger.e(activityName, activityName + "-has-collect");
                model.setShowNewData(collectReply);
            } else if (model.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interactionmy_my_comment)) {
                AppLogger.e(activityName, activityName + "-has-comment");
                model.setShowNewData(commentReply);
            } else if (model.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_ask)) {
                AppLogger.e(activityName, activityName + "-has-ask");
                model.setShowNewData(askReply);
            } else if (model.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_duihuanquan)) {
                AppLogger.e(activityName, activityName + "-has-exchange");
                model.setShowNewData(exchangeReply);
            } else if (model.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_ask_plus)) {
                AppLogger.e(activityName, activityName + "-has-askbar plus");
                model.setShowNewData(askPlusReply);
            } else if (model.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus)) {
                AppLogger.e(activityName, activityName + "-has-topic plus");
                model.setShowNewData(topicPlusReply);
            } else if (model.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_tipoffs_detail)) {
                AppLogger.e(activityName, activityName + "-has-mytipoffs");
                boolean has = tipOffReply && !isLoginMyTipOff;
                model.setShowNewData(has);
                Account account = readApp.getAccountInfo();
                if (account != null && interactionEntity != null) {
                    hasProfileEventInited = true;
                    EventBus.getDefault().post(new EventMessages.UserInfoEvent(account.getScores(),
                            0, account.getInviteNum(), interactionEntity, account.getNickName(), account.getAddress(), account.getFaceUrl(),
                            account.getUserDes(), account.getUserCover(), account.getSex(), account.getUserReward(), account.getUserSubscribe()));
                }
            } else if (model.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus_detail)) {
                AppLogger.e(activityName, activityName + "-has-mytipoffs");
                boolean hasMyPolitical = politicsReply && !isMyPolitical;
                model.setShowNewData(hasMyPolitical);
                Account account = readApp.getAccountInfo();
                if (account != null && interactionEntity != null) {
                    EventBus.getDefault().post(new EventMessages.UserInfoEvent(account.getScores(),
                            0, account.getInviteNum(), interactionEntity, account.getNickName(), account.getAddress(), account.getFaceUrl(),
                            account.getUserDes(), account.getUserCover(), account.getSex(), account.getUserReward(), account.getUserSubscribe()));
                }
            } else if (model.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_msg)) {
                AppLogger.e(activityName, activityName + "-has-system msg");
                model.setShowNewData(systemMsgReply);
            }
        }
    }

    @Override
    protected String getPageTitle2() {
        return getString(R.string.my_interaction);
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_interaction;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        try {
            interactionEntity = (AccountBaseInfo.InteractionEntity) bundle.getSerializable("interaction");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getUnReadIdList(ArrayList<String> ids) {
        if (ids != null && ids.size() > 0) {
            systemMsgReply = true;
            setNewDataFlag();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        if (DeviceUtils.isLollipopOrAbove()) {
            // Let the window draw the status bar background itself
            final Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();
        setSwipeBackEnable(false);
        if (interactionEntity != null) {
            askReply = interactionEntity.getAskPlusReply() > 0 && !isLoginAsk;
            askPlusReply = interactionEntity.getAskPlusReply() > 0 && !isLoginAsk;
            activityReply = interactionEntity.getActivityReply() > 0 && !isLoginActivity;
            exchangeReply = interactionEntity.getCouponReply() > 0 && !isLoginExchange;
            commentReply = interactionEntity.getCommentReply() > 0 && !isLoginComment;
            topicPlusReply = interactionEntity.getTopicPlusReply() > 0 && !isLoginTopicPlus;
            tipOffReply = interactionEntity.getTipoffReply() > 0 && !isLoginMyTipOff;
            politicsReply = interactionEntity.getPoliticsReply() > 0 && !isMyPolitical;
            systemMsgReply = interactionEntity.getUnRedMsgReply() > 0 && !isSystemMsg;
        } else {
            askReply = false;
            askPlusReply = false;
            activityReply = false;
            commentReply = false;
            exchangeReply = false;
            topicPlusReply = false;
            tipOffReply = false;
            politicsReply = false;
            systemMsgReply = false;
        }
        mMsgPresenter = new MessagePresenter(context, this);
    }

    @Override
    protected void initData() {
        loadData();
        adapter = new MyRecylerViewAdapter();
        rcViewMyInteraction.setLayoutManager(new GridLayoutManager(context, 2));
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.border_my_interaction_item_bg_cornner);
        if (readApp.isDarkMode) {
            drawable.setColor(getResources().getColor(R.color.item_divider_color_dark));
        }
        rcViewMyInteraction.addItemDecoration(new DividerGridItemDecoration(context, drawable));
        rcViewMyInteraction.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                LeftMenuItem bean = finalItemsList.get(position);
                if (!ClickUtil.isFastClick()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (bean.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_activity)) {
                        if (!LoginState.isLogin || getAccountInfo() == null) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(MyInteractionActivity.this, context, bundle1);
                        } else {
                            isLoginActivity = true;
                            activityReply = false;
                            clearNewData("activityReply");
                            Intent activityIntent = new Intent();
                            bundle.putInt("pageType", 1);
                            activityIntent.putExtras(bundle);
                            activityIntent.setClass(context, ViewPagerListActivity.class);
                            startActivity(activityIntent);
                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_activity));
                        }
                    } else if ((!StringUtils.isBlank(readApp.socialModuleName) && bean.getLeftName().contains(readApp.socialModuleName)) ||
                            bean.getLeftName().equals(readApp.configBean.UserCenterSetting.UserLeftSetting.interaction_my_soical)) {
                        if (!LoginState.isLogin || getAccountInfo() == null) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putBoolean("isRedirectLogin", true);
                            new OneKeyLoginHelper(MyInteractionActivity.this, context, bundle1);
                        } else {
                            isLoginCollect = true;
                            collectReply = false;
                            intent.setClass(context, MySocialActivity.class);
                            startActivity(intent);
                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_soical);
                        }
                    } else if (bean.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_msg)) {
                        if (!LoginState.isLogin || getAccountInfo() == null) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putBoolean("isRedirectLogin", true);
                            new OneKeyLoginHelper(MyInteractionActivity.this, context, bundle1);
                        } else {
                            isSystemMsg = true;
                            systemMsgReply = false;
                            intent.setClass(context, SystemMsgActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_msg);
                        }
                    } else if (bean.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_collect)) {

                        if (!LoginState.isLogin || getAccountInfo() == null) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putBoolean("isRedirectLogin", true);
                            new OneKeyLoginHelper(MyInteractionActivity.this, context, bundle1);
                        } else {
                            isLoginCollect = true;
                            collectReply = false;
                            intent.setClass(context, MyMemberCenterActivity.class);
                            bundle.putInt("mctype", 4);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_collect);
                        }
                    } else if (bean.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interactionmy_my_comment)) {
                        if (!LoginState.isLogin || getAccountInfo() == null) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putBoolean("isRedirectLogin", true);
                            new OneKeyLoginHelper(MyInteractionActivity.this, context, bundle1);
                        } else {
                            isLoginComment = true;
                            commentReply = false;
                            intent.setClass(context, ViewPagerListActivity.class);
                            bundle.putInt("pageType", 2);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interactionmy_my_comment);
                        }
                    } else if (bean.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_ask)) {
                        isLoginAsk = true;
                        askReply = false;
                        askPlusReply = false;
                        clearNewData("askPlusReply");
                        if (!LoginState.isLogin || getAccountInfo() == null) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(MyInteractionActivity.this, context, bundle1);
                        } else {
                            int uid = getAccountInfo().getUid();
                            try {
                                bundle.putString("url", ServerConfig.getInstance().getBaseUrl() + "/" + "my_ask?sid=demo_site&sc=demo_site&uid="
                                        + uid + "&sign=" + SignUtil.sign("YOUR_SIGN_KEY", "demo_site" + uid));
                                AppLogger.print("AAAAAAA:", ServerConfig.getInstance().getBaseUrl() + "/my_ask?sid=demo_site&sc=demo_site&uid=" + uid);
                            } catch (GeneralSecurityException e) {
                                e.printStackTrace();
                            }
                            bundle.putString("columnName", getString(R.string.my_ask));
                            intent.putExtras(bundle);
                            NavigationHelper.openServiceWebView(context, bundle);
                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_ask);
                        }

                    } else if (bean.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_duihuanquan)) {
                        isLoginExchange = true;
                        exchangeReply = false;
                        clearNewData("couponReply");
                        if (!LoginState.isLogin || getAccountInfo() == null) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(MyInteractionActivity.this, context, bundle1);
                        } else {
                            Intent intent1 = new Intent();
                            int uid = getAccountInfo().getUid();
                            try {
                                bundle.putString("url", ServerConfig.getInstance().getBaseUrl() + "/" + "wenjuan/myCoupon?sid=demo_site&uid=" + uid + "&sign=" + SignUtil.sign("YOUR_SIGN_KEY", "demo_site" + uid));
                            } catch (GeneralSecurityException e) {
                                e.printStackTrace();
                            }
                            bundle.putString("columnName", getString(R.string.my_duanhuanquan));
                            NavigationHelper.openServiceWebView(context, bundle);
                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_duihuanquan);
                        }
                    } else if (bean.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_ask_plus)) {
                        isLoginAsk = true;
                        askReply = false;
                        askPlusReply = false;
                        clearNewData("askPlusReply");
                        if (!LoginState.isLogin || getAccountInfo() == null) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putBoolean("isRedirectLogin", true);
                            bundle1.putBoolean("isdetail", true);
                            new OneKeyLoginHelper(MyInteractionActivity.this, context, bundle1);
                        } else {
                            Intent intent1 = new Intent();
                            int uid = getAccountInfo().getUid();
                            try {
                                bundle.putString("url", ServerConfig.getInstance().getBaseUrl() + "/" + "myAskPlus?sid=demo_site&uid="
                                        + uid + "&sign=" + SignUtil.sign("YOUR_SIGN_KEY", "demo_site" + uid));
                            } catch (GeneralSecurityException e) {
                                e.printStackTrace();
                            }
                            bundle.putString("columnName", getString(R.string.my_ask_plus));
                            bundle.putBoolean("isFromMyAsk", true);
                            intent1.putExtras(bundle);
                            intent1.setClass(context, MyAskBarPlusActivity.class);
                            startActivity(intent1);
                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_ask_plus);
                        }

                    } else if (bean.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus)) {
                        if (!LoginState.isLogin || getAccountInfo() == null) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putBoolean("isRedirectLogin", true);
                            new OneKeyLoginHelper(MyInteractionActivity.this, context, bundle1);
                        } else {
                            isLoginComment = true;
                            isLoginTopicPlus = true;
                            commentReply = false;
                            topicReply = false;
                            topicPlusReply = false;
                            Intent intent1 = new Intent();
                            bundle.putString("columnName", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus);
                            bundle.putString("myTopicTitle", myTopicTitle);
                            intent1.putExtras(bundle);
                            intent1.setClass(context, MyTopicPlusHomeActivity.class);
                            startActivity(intent1);
                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus);
                        }
                    } else if (bean.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus_detail)) {
                        if (!LoginState.isLogin || getAccountInfo() == null) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putBoolean("isRedirectLogin", true);
                            new OneKeyLoginHelper(MyInteractionActivity.this, context, bundle1);
                        } else {
                            isMyPolitical = true;
                            isLoginComment = false;
                            isLoginTopicPlus = false;
                            commentReply = false;
                            topicReply = false;
                            topicPlusReply = false;
                            clearNewData("politicsReply");
                            Intent intent1 = new Intent();
                            NewColumn column = new NewColumn();
                            column.columnName = getString(R.string.my_political);
                            column.columnID = -1;
                            bundle.putString("columnName", getString(R.string.my_political));
                            bundle.putBoolean("isMyPolitical", true);
                            bundle.putSerializable("column", column);
                            intent1.putExtras(bundle);
                            intent1.setClass(context, MyPoliticalListActivity.class);
                            startActivity(intent1);
                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_political));
                        }
                    } else if (bean.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_pay)) {
                        if (!LoginState.isLogin || getAccountInfo() == null) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putBoolean("isRedirectLogin", true);
                            new OneKeyLoginHelper(MyInteractionActivity.this, context, bundle1);
                        } else {
                            Intent intent1 = new Intent();
                            intent1.setClass(context, MyPayCommentActivityK.class);
                            startActivity(intent1);
                            AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_pay);
                        }
                    } else if (bean.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_tipoffs_detail)) {
                        if (!LoginState.isLogin || getAccountInfo() == null) {
                            Bundle bundle1 = new Bundle();
                            bundle1.putBoolean("isRedirectLogin", true);
                            new OneKeyLoginHelper(MyInteractionActivity.this, context, bundle1);
                        } else {
                            isLoginMyTipOff = true;
                            commentReply = false;
                            isLoginTopicPlus = false;
                            isLoginComment = false;
                            topicReply = false;
                            topicPlusReply = false;
                            clearNewData("tipOffReply");
                            Intent intent1 = new Intent();
                            bundle.putString("columnName", getString(R.string.my_tipoffs));
                            bundle.putInt("pageType", 0);
                            intent1.putExtras(bundle);
                            intent1.setClass(context, ViewPagerListActivity.class);
                            startActivity(intent1);
                            if (bean.getLeftName().equals(getResources().getString(R.string.my_tipoffs))) {
                                AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_tipoffs));
                            }
                        }
                    } else if (bean.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_download)) {
                        isLoginDownload = true;
                        downloadReply = false;
                        intent.setClass(context, DownloadActivity.class);
                        bundle.putBoolean("fromInteractionActivity", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_download);
                    }

                }
            }

        });
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void getMsgDetails(MsgListBean msgListBean) {

    }

    @Override
    public void showCloseApp() {
        showCloseAppDialog();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMsgPresenter != null) {
            mMsgPresenter.cancelRequests();
        }
        EventBus.getDefault().post(new EventMessages.ClearEvent(isLoginAsk));
    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    private boolean firstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume && LoginState.isLogin && readApp.getAccountInfo() != null) {
            UserInfoManager.getInstance().refreshUserInfo(readApp.getAccountInfo().getUid() + "");
            if (mMsgPresenter != null) {
                mMsgPresenter.loadUnReadIds();
            }
        }
        firstResume = false;
        setNewDataFlag();
        adapter.notifyDataSetChanged();
    }

    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {
        private OnItemClickListener listener = null;

        @Override
        public MyRecylerViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.activity_my_interaction_item, parent, false);
            MyRecylerViewAdapter.MyViewHolder viewHolder = new MyRecylerViewAdapter.MyViewHolder(convertView);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyRecylerViewAdapter.MyViewHolder holder, int position) {
            LeftMenuItem bean = finalItemsList.get(position);
            if (bean != null) {
                int leftIconId = bean.getLeftIconId();
                if (leftIconId > 0) {
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(holder.viewNewData);
                        GrayscaleUtils.setGray(holder.imgMyInteractionIcon);
                    }
                    holder.imgMyInteractionIcon.setImageResource(leftIconId);
                }

                AppLogger.e(activityName, activityName +
                        "-onCreateViewHolder-is-show-new-data-" + bean.getLeftName() + "," + bean.isShowNewData());
                holder.viewNewData.setVisibility(bean.isShowNewData() ? View.VISIBLE : View.INVISIBLE);
                if (bean.getLeftName().equals(ReaderApplication.getInstace().
                        configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus) && hasTopicDetail && !StringUtils.isEmpty(myTopicTitle)) {
                    holder.tvMyInteractionName.setText(myTopicTitle);
                } else if (bean.getLeftName().contains("圈子")) {
                    if (!StringUtils.isBlank(readApp.socialModuleName)) {
                        String userName = bean.getLeftName().replace("圈子", readApp.socialModuleName);
                        holder.tvMyInteractionName.setText(userName);
                    } else {
                        holder.tvMyInteractionName.setText(bean.getLeftName());
                    }
                } else {
                    holder.tvMyInteractionName.setText(bean.getLeftName());
                }
            }

            if (readApp.isDarkMode) {
                holder.imgMyInteractionIcon.setColorFilter(dialogColor);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return finalItemsList == null ? 0 : finalItemsList.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_my_interaction_icon)
            ImageView imgMyInteractionIcon;
            @BindView(R.id.view_new_data)
            ImageView viewNewData;
            @BindView(R.id.tv_my_interaction_name)
            TextView tvMyInteractionName;
            @BindView(R.id.item_layout)
            LinearLayout item_layout;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

}
