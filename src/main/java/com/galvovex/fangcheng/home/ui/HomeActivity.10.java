package com.galvovex.fangcheng.home.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.HomeEventListener;
import cn.eltetor.ColumnListView;
import cn.eltetor.LoginState;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.Local.LocalFragment;
import com.galvovex.fangcheng.activites.ActivitesViewPagerFragment;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusDetailFragment;
import com.galvovex.fangcheng.audio.ui.AudioListFragment;
import com.galvovex.fangcheng.baoliao.ui.BaoliaoListFragment;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bookcase.ui.HomeServiceBookCaseFragment;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperFragment;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperFragment2;
import com.galvovex.fangcheng.home.model.HomeWxResponse;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.home.ui.political.HomePoliticalTabFragment;
import com.galvovex.fangcheng.home.ui.service.HomeServiceFragment;
import com.galvovex.fangcheng.home.ui.service.ServiceCategoryFragment;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.fragments.NewSpecialColumnFragemnt;
import com.galvovex.fangcheng.political.ui.AskPoliticalListFragment;
import com.galvovex.fangcheng.political.ui.AskPoliticalParentFragment;
import com.galvovex.fangcheng.smallVideo.fragment.SmallVideoFragment;
import com.galvovex.fangcheng.subscribe.ui.SubscribeFragment;
import com.galvovex.fangcheng.topicPlus.fragment.TopicDiscussDetailFragment;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.fangcheng.tvcast.ui.TvCastParentFragment;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.view.DragGridView;
import com.google.gson.Gson;
import com.mob.moblink.SceneRestorable;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

@Deprecated
public class HomeActivity extends BaseActivity implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks,
        DragGridView.OnDragGridViewItemClickListener, HomeEventListener, ColumnListView, SceneRestorable {
    /**
     * Index into SportRouterManager's newColumns list, reused when the bottom navigation is
     * rebuilt.
     */
    public int currentIndex;
    private ImageView homeTabBadge;
    ImageView backIconDefault;
    private ImageView columnEntryImage;

    @BindView(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;

    public NavigationDrawerFragment mNavigationDrawerFragment;

    private boolean homeMsgVisible;

    private NewColumn currentColumn;

    /**
     * Every fragment map below is keyed by the column ID converted to a string, matching the keys
     * hideFragments builds.
     */
    private HashMap<String, NewsViewPagerFragment> newsFragments;

    private HashMap<String, EpaperFragment> epaperFragments;
    private HashMap<String, EpaperFragment2> epaperListFragments;
    private HashMap<String, ActivitesViewPagerFragment> activitiesFragments;
    private HashMap<String, LocalFragment> localFragments;

    private HashMap<String, HomeServiceFragment> homeServiceFragmentMap;
    private HashMap<String, HomeServiceBookCaseFragment> bookCaseFragments;//阅读
    private HashMap<String, ServiceCategoryFragment> serviceCategoryFragments;
    private HashMap<String, HomeWebViewFragment> webViewFragments;

    private HashMap<String, TopicDiscussDetailFragment> topicDiscussFragments;//topicPlus
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicColumnDetailFragments;
    private HashMap<String, AskBarPlusDetailFragment> askBarDetailFragments;

    private HashMap<String, YouZanFragment> customPageFragmentMap;
    private HashMap<String, Fragment> fragmentMap;
    private HashMap<String, HomeBaoliaoFragment> baoliaoFragmentMap;
    private HashMap<String, BaoliaoListFragment> baoliaoListFragments;//爆料
    private HashMap<String, NewsColumnListFragment> newsColumnListFragments;

    private HashMap<String, HomePoliticalTabFragment> politicalTabFragments;

    private HashMap<String, HomeScoreMallFragment> scoreMallFragments;//积分商城
    private HashMap<String, AskBarPlusColumnListFragment> askBarColumnFragments;//问吧s栏目
    private HashMap<String, TopicPlusColumnListFragment> topicColumnFragments;//话题grid栏目

    private HashMap<String, UserCenterFragment> userCenterFragments;
    private HashMap<String, UserCenterJrnshFragment> userCenterJrnshFragments;
    private HashMap<String, UserCenterNewFragment> userCenterNewFragments;

    private HashMap<String, SubscribeFragment> subscribeFragments;//我的订阅

    private HashMap<String, NewSpecialColumnFragemnt> specialColumnFragments;//专题

    private HashMap<String, NewsColumnListFragment> extraNewsColumnListFragments;
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicDetailRvFragments;

    private HashMap<String, Fragment> fragmentMap2;
    private HashMap<String, NewsColumnRvListFragment> newsColumnRvFragments;
    private HashMap<String, SmallVideoFragment> smallVideoFragments;

    private HashMap<String, TvCastParentFragment> tvCastFragments;

    private HashMap<String, AskPoliticalListFragment> askPoliticalListFragmentMap;//问政
    private HashMap<String, AskPoliticalParentFragment> askPoliticalParentFragmentMap;//问政

    private HashMap<String, AudioListFragment> audioFragments;

    /**
     * Set only when interaction data arrives; left unchanged by events without it.
     */
    private boolean hasInteractionMsg;


    /**
     * This is a sticky subscription, so the last posted UserInfoEvent is delivered again when this
     * subscriber registers. It runs on the main thread because it writes drawer views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(EventMessages.UserInfoEvent jiFenMessageEvent) {
        if (jiFenMessageEvent.interaction != null) {
            // The unread system count is only updated when interaction data is present; otherwise
            // the previous count stays.
            readApp.unReadSystemCount = jiFenMessageEvent.interaction.getUnRedMsgReply();
        }
        Account accountInfo = getAccountInfo();

        // The order matters. addScore is added to the stored score first, then a positive sumScore
        // overwrites it, so sumScore wins when both are set. From 100 with addScore 5 the score
        // becomes 105; if sumScore is 200 as well, it becomes 200. Zero or negative values leave
        // the score alone.
        if (jiFenMessageEvent.addScore > 0)
            accountInfo.setScores(accountInfo.getScores() + jiFenMessageEvent.addScore);
        if (jiFenMessageEvent.sumScore > 0)
            accountInfo.setScores(jiFenMessageEvent.sumScore);
        // The invite count only changes on a positive value, so zero never clears a stored count.
        if (jiFenMessageEvent.inviteNum > 0)
            accountInfo.setInviteNum(jiFenMessageEvent.inviteNum);
        // Face URL, address and nickname are copied even when the event carries null or empty
        // values, replacing what the account held.
        accountInfo.setFaceUrl(jiFenMessageEvent.faceUrl);
        accountInfo.setAddress(jiFenMessageEvent.address);
        accountInfo.setNickName(jiFenMessageEvent.nickName);

        // The uid is stored as its decimal string form.
        mCache.put("user_id",accountInfo.getUid() + "");
        updateAccountInfo(new Gson().toJson(accountInfo));

        mNavigationDrawerFragment.accountInfoShown = false;
        int score = accountInfo.getScores();
        // The score is shown with the configured unit appended directly, e.g. 120 followed by the
        // unit text.
        mNavigationDrawerFragment.tvUserScore.setText(score + readApp.configBean.OverallSetting.scoreMallUnit);
        if (StringUtils.isEmpty(accountInfo.getNickName())) {

            // The nickname fallback takes the last six characters of the mobile number, so the
            // mobile must be non-null and at least six characters long, or substring throws. For
            // example, "12345678901" is shown as "防城港新闻678901".
            mNavigationDrawerFragment.titleNicknameLeft.setText("防城港新闻" + accountInfo.getMobile().substring(accountInfo.getMobile().length() - 6, accountInfo.getMobile().length()));
        } else {
            mNavigationDrawerFragment.titleNicknameLeft.setText(accountInfo.getNickName());

        }

        if (LoginState.getInstance().isNickNameAuditing) {
            mNavigationDrawerFragment.name_audit_tv.setVisibility(View.VISIBLE);
            GradientDrawable drawable = ViewStyleUtil.createRoundedDrawable(DensityUtils.dip2px(context, 8.0F), Color.parseColor("#999999"), true, 0);
            mNavigationDrawerFragment.name_audit_tv.setBackground(drawable);
        } else {
            mNavigationDrawerFragment.name_audit_tv.setVisibility(View.GONE);
        }

        // When isWiFi is false, the default head drawable is set, the avatar URL is not loaded and
        // the review shadow views keep their previous visibility.
        if (!themeData.isWiFi) {
            mNavigationDrawerFragment.loginHeadLeft.setImageDrawable(context.getResources().getDrawable(R.drawable.sub_normal_icon11));
        } else {
            if (LoginState.getInstance().isFaceAuditing) {
                mNavigationDrawerFragment.header_shadow_img.setVisibility(View.VISIBLE);
                mNavigationDrawerFragment.header_shadow_tv.setVisibility(View.VISIBLE);
            } else {
                mNavigationDrawerFragment.header_shadow_img.setVisibility(View.GONE);
                mNavigationDrawerFragment.header_shadow_tv.setVisibility(View.GONE);
            }

            Glide.with(context).load(accountInfo.getFaceUrl())
                    .q(com.bumptech.glide.load.engine.h.b)
                    .w0(R.drawable.sub_normal_icon11)
                    .into(mNavigationDrawerFragment.loginHeadLeft);
        }
        if (jiFenMessageEvent.interaction != null) {
            mNavigationDrawerFragment.updateInteractionReplies(jiFenMessageEvent.interaction);

            // The three reply flags count only when exactly 1, while the unread count counts at
            // any value of 1 or more. Any one of them is enough to show the red dots.
            if (jiFenMessageEvent.interaction.getTipoffReply() == 1
                    || jiFenMessageEvent.interaction.getUnRedMsgReply() >= 1
                    || jiFenMessageEvent.interaction.getPoliticsReply() == 1
                    || jiFenMessageEvent.interaction.getCommentReply() == 1) {
                hasInteractionMsg = true;
                //更新底部导航栏的红点显示
                buildBottomNavigation(SportRouterManager.getInstance().newColumns, currentIndex, jiFenMessageEvent.interaction);
                // The column entry badge is shown only while backIconDefault is visible, but the
                // else branch hides it unconditionally.
                if (backIconDefault != null && backIconDefault.getVisibility() == View.VISIBLE) {
                    if (columnEntryImage != null) {
                        columnEntryImage.setVisibility(View.VISIBLE);
                        // Grayscale is reapplied every time the badge is shown while themeGray is
                        // 1.
                        if (themeData.themeGray == 1) {
                            GrayscaleUtils.setGray(columnEntryImage);
                        }
                    }
                }
                if (homeTabBadge != null) {
                    homeTabBadge.setVisibility(View.VISIBLE);
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(homeTabBadge);
                    }
                }
            } else {
                hasInteractionMsg = false;
                //更新底部导航栏的红点显示
                buildBottomNavigation(SportRouterManager.getInstance().newColumns, currentIndex, null);
                if (columnEntryImage != null) {
                    columnEntryImage.setVisibility(View.GONE);
                }
                if (homeTabBadge != null) {
                    homeTabBadge.setVisibility(View.GONE);
                }
            }
        } else {
            // With no interaction data, hasInteractionMsg, the bottom navigation dots and both
            // badges keep their previous state; only the drawer reply display is reset.
            mNavigationDrawerFragment.updateInteractionReplies(null);
        }

        EventBus.getDefault().y(jiFenMessageEvent);
    }


    //微信消息
    @Override
    public void getWxActivityData(HomeWxResponse homeWxResponse) {
        // A null response or a finishing/destroyed activity is ignored, so no view is touched
        // after the activity is torn down.
        if (homeWxResponse == null)
            return;
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (homeWxResponse.isSuccess()) {
            ArrayList<HomeWxResponse.WxListEntity> wxList = homeWxResponse.getWxList();
            // Only the first entry whose position is 0 is shown. If none matches, the home message
            // image keeps whatever visibility it had.
            if (wxList.size() > 0) {
                for (int i = 0; i < wxList.size(); i++) {
                    HomeWxResponse.WxListEntity wxListEntity = wxList.get(i);
                    if (wxListEntity.getWxMsgPos() == 0) {
                        showWxMsg(wxListEntity);
                        break;
                    }
                }
            }
        } else {
            //不显示
            homeMsgVisible = false;
            imgWxHomeMsg.setVisibility(View.GONE);
            return;
        }
    }


    /**
     * 底部栏栏目的跳转
     *
     * @param currentIndex 第几个
     */
    public void goToHome(int currentIndex) {
        // currentIndex must be a valid index into newColumns, or get throws. The bottom selection
        // is updated before the column is looked up and clicked.
        this.currentIndex = currentIndex;
        setBottomSelected(currentIndex);
        currentColumn = SportRouterManager.getInstance().newColumns.get(currentIndex);
        performClickForScrollModel(currentColumn, this.currentIndex);
    }

    /**
     * All maps must be initialized before this runs. Only columns in the current newColumns list
     * are visited, keyed by columnID as a decimal string, so fragments stored under IDs no longer
     * in the list are left as they are.
     */
    public void hideFragments(FragmentTransaction ft) {
        for (int i = 0; i < SportRouterManager.getInstance().newColumns.size(); i++) {
            String columnId = SportRouterManager.getInstance().newColumns.get(i).columnID + "";
            if (newsFragments.get(columnId) != null) {
                ft.hide(newsFragments.get(columnId));
            }
            // fragmentMap entries are removed rather than hidden, so showing that column again
            // requires adding a fragment anew.
            if (fragmentMap.get(columnId) != null) {
                ft.remove(fragmentMap.get(columnId));
            }
            if (epaperFragments.get(columnId) != null) {
                ft.hide(epaperFragments.get(columnId));
            }
            if (epaperListFragments.get(columnId) != null) {
                ft.hide(epaperListFragments.get(columnId));
            }
            if (localFragments.get(columnId) != null) {
                ft.hide(localFragments.get(columnId));
            }
            if (activitiesFragments.get(columnId) != null) {
                ft.hide(activitiesFragments.get(columnId));
            }
            if (homeServiceFragmentMap.get(columnId) != null) {
                ft.hide(homeServiceFragmentMap.get(columnId));
            }
            if (webViewFragments.get(columnId) != null) {
                ft.hide(webViewFragments.get(columnId));
            }
            if (topicDiscussFragments.get(columnId) != null) {
                ft.hide(topicDiscussFragments.get(columnId));
            }
            if (topicColumnDetailFragments.get(columnId) != null) {
                ft.hide(topicColumnDetailFragments.get(columnId));
            }
            if (askBarDetailFragments.get(columnId) != null) {
                ft.hide(askBarDetailFragments.get(columnId));
            }
            if (customPageFragmentMap.get(columnId) != null) {
                ft.hide(customPageFragmentMap.get(columnId));
            }
            if (baoliaoFragmentMap.get(columnId) != null) {
                ft.hide(baoliaoFragmentMap.get(columnId));
            }
            if (baoliaoListFragments.get(columnId) != null) {
                ft.hide(baoliaoListFragments.get(columnId));
            }
            if (audioFragments.get(columnId) != null) {
                ft.hide(audioFragments.get(columnId));
            }
            if (newsColumnListFragments.get(columnId) != null) {
                ft.hide(newsColumnListFragments.get(columnId));
            }
            if (politicalTabFragments.get(columnId) != null) {
                ft.hide(politicalTabFragments.get(columnId));
            }
            if (scoreMallFragments.get(columnId) != null) {
                ft.hide(scoreMallFragments.get(columnId));
            }
            if (askBarColumnFragments.get(columnId) != null) {
                ft.hide(askBarColumnFragments.get(columnId));
            }
            if (topicColumnFragments.get(columnId) != null) {
                ft.hide(topicColumnFragments.get(columnId));
            }

            if (userCenterFragments.get(columnId) != null) {
                ft.hide(userCenterFragments.get(columnId));
            }
            if (userCenterJrnshFragments.get(columnId) != null) {
                ft.hide(userCenterJrnshFragments.get(columnId));
            }
            if (userCenterNewFragments.get(columnId) != null) {
                ft.hide(userCenterNewFragments.get(columnId));
            }

            if (serviceCategoryFragments.get(columnId) != null) {
                ft.hide(serviceCategoryFragments.get(columnId));
            }
            if (topicDetailRvFragments.get(columnId) != null) {
                ft.hide(topicDetailRvFragments.get(columnId));
            }
            if (subscribeFragments.get(columnId) != null) {
                ft.hide(subscribeFragments.get(columnId));
            }
            if (specialColumnFragments.get(columnId) != null) {
                ft.hide(specialColumnFragments.get(columnId));
            }
            if (extraNewsColumnListFragments.get(columnId) != null) {
                ft.hide(extraNewsColumnListFragments.get(columnId));
            }
            if (fragmentMap2.get(columnId) != null) {
                ft.hide(fragmentMap2.get(columnId));
            }

            if (smallVideoFragments.get(columnId) != null) {
                ft.hide(smallVideoFragments.get(columnId));
            }
            if (newsColumnRvFragments.get(columnId) != null) {
                ft.hide(newsColumnRvFragments.get(columnId));
            }
            if (tvCastFragments.get(columnId) != null) {
                ft.hide(tvCastFragments.get(columnId));
            }
            if (askPoliticalListFragmentMap.get(columnId) != null) {
                ft.hide(askPoliticalListFragmentMap.get(columnId));
            }
            if (askPoliticalParentFragmentMap.get(columnId) != null) {
                ft.hide(askPoliticalParentFragmentMap.get(columnId));
            }

            if (bookCaseFragments.get(columnId) != null) {
                ft.hide(bookCaseFragments.get(columnId));
            }

        }
    }

}
