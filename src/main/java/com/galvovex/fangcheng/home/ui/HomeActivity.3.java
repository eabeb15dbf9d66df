package com.galvovex.fangcheng.home.ui;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import cn.eltetor.HomeEventListener;
import cn.eltetor.ColumnListView;
import cn.eltetor.Logger3;
import com.dm.mdstream.ui.StreamFragment;
import com.dm.mdstream.utils.StreamPageUtils;
import com.galvovex.fangcheng.Local.LocalFragment;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.ActivitesViewPagerFragment;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusDetailFragment;
import com.galvovex.fangcheng.audio.ui.AudioListFragment;
import com.galvovex.fangcheng.baoliao.ui.BaoliaoListFragment;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bookcase.ui.HomeServiceBookCaseFragment;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperFragment;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperFragment2;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.home.ui.political.HomePoliticalTabFragment;
import com.galvovex.fangcheng.home.ui.service.HomeServiceFragment;
import com.galvovex.fangcheng.home.ui.service.ServiceCategoryFragment;
import com.galvovex.fangcheng.newsdetail.fragments.NewSpecialColumnFragemnt;
import com.galvovex.fangcheng.political.ui.AskPoliticalListFragment;
import com.galvovex.fangcheng.political.ui.AskPoliticalParentFragment;
import com.galvovex.fangcheng.smallVideo.fragment.SmallVideoFragment;
import com.galvovex.fangcheng.subscribe.ui.SubscribeFragment;
import com.galvovex.fangcheng.topicPlus.fragment.TopicDiscussDetailFragment;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.fangcheng.tvcast.ui.TvCastParentFragment;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.DragGridView;
import com.mob.moblink.SceneRestorable;
import java.util.HashMap;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Home screen that hosts one fragment per column inside R.id.container. Each column style keeps
 * its fragments in its own map, keyed by the column ID as text. A column's fragment is created on
 * the first visit and the cached one is shown after that.
 */
@Deprecated
public class HomeActivity extends BaseActivity implements View.OnClickListener,
    NavigationDrawerFragment.NavigationDrawerCallbacks,
    DragGridView.OnDragGridViewItemClickListener, HomeEventListener, ColumnListView, SceneRestorable {
    private ActionBar actionBar;
    private FragmentManager fragmentManager;
    @BindView(R.id.home_top_tb)
    Toolbar homeToolbar;
    @BindView(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;
    @BindView(R.id.container)
    FrameLayout layoutContainer;

    TextView homeTitleText;
    View homeTopView;                   //首页顶部view

    View homeTopBarView;
    View bottomBarView;
    ImageView backIconDefault;
    ImageView homeSearchIcon;
    ImageView homeIndicatorView;

    ImageView extraIconView;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;          //首页提示图标

    RelativeLayout rlTabC;
    ImageView bottomShadowView;
    @BindView(R.id.toolbar_top_v0)
    View toolbar_top_v0;
    @BindView(R.id.toolbar_top_v2)
    View toolbar_top_v2;

    String homeStyleFlag;
    int statusBarHeight;
    private LinearLayout customColumnLayout;
    private NewColumn currentColumn;
    private String currentSortMode;
    private int currentColumnId;
    private boolean isLocationColumn;
    /**
     * Position of the location column; the fragment removal in openColumnFragment runs only when
     * this is 0.
     */
    public int LocationColumnPos;
    private boolean hasTopBackground;
    private boolean isBottomBarHidden;
    /**
     * Each of these three refers to the last user-center fragment of its kind created by
     * openColumnFragment.
     */
    public UserCenterFragment userCenterFragmentK;
    public UserCenterJrnshFragment userCenterFragmentK2;
    public UserCenterNewFragment userCenterFragmentKNew;// 新UI个人中心

    // 数字报中的fragment类型分两种
    private HashMap<String, NewsViewPagerFragment> newsFragments;
    private HashMap<String, EpaperFragment> epaperFragments;
    private HashMap<String, EpaperFragment2> epaperListFragments;
    private HashMap<String, ActivitesViewPagerFragment> activitesFragments;
    private HashMap<String, LocalFragment> localFragments;
    private HashMap<String, HomeServiceFragment> homeServiceFragmentMap;
    private HashMap<String, HomeServiceBookCaseFragment> bookCaseFragments;
    private HashMap<String, ServiceCategoryFragment> serviceCategoryFragments;
    private HashMap<String, HomeWebViewFragment> webViewFragments;

    private HashMap<String, TopicDiscussDetailFragment> topicDiscussFragments;//单独显示的话题讨论
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicColumnDetailFragments;//单独显示的话题详情
    private HashMap<String, AskBarPlusDetailFragment> askBarDetailFragments;//问答+

    private HashMap<String, YouZanFragment> customPageFragmentMap;//有赞商城

    private HashMap<String, HomeBaoliaoFragment> baoliaoFragmentMap;
    private HashMap<String, BaoliaoListFragment> baoliaoListFragments;
    private HashMap<String, NewsColumnListFragment> newsColumnListFragments;
    private HashMap<String, HomePoliticalTabFragment> politicalTabFragments;

    private HashMap<String, HomeScoreMallFragment> scoreMallFragments;
    //問答+ tab列表fragment承載
    private HashMap<String, AskBarPlusColumnListFragment> askBarColumnFragments;
    //話題+ tab列表fragment承載
    private HashMap<String, TopicPlusColumnListFragment> topicColumnFragments;

    private HashMap<String, UserCenterFragment> userCenterFragments;
    private HashMap<String, UserCenterJrnshFragment> jrnshUserCenterFragments;
    private HashMap<String, UserCenterNewFragment> newUserCenterFragments;

    private HashMap<String, SubscribeFragment> subscribeFragments;
    private HashMap<String, NewSpecialColumnFragemnt> specialColumnFragments;//专栏页
    private HashMap<String, NewsColumnListFragment> extraNewsColumnListFragments;//本地
    private HashMap<String, TopicPlusColumnDetailRvFragment> topicDetailRvFragments;//话题详情

    /**
     * Holds either a StreamFragment or a BlankFragment, hence the plain Fragment type.
     */
    private HashMap<String, Fragment> fragmentMap2;//人民日报推荐流
    private HashMap<String, NewsColumnRvListFragment> newsColumnRvFragments; //视频栏目的RV列表
    private HashMap<String, SmallVideoFragment> smallVideoFragments;       //小视频栏目
    private HashMap<String, TvCastParentFragment> tvCastFragments;    //电视广播栏目

    // 问政，留言
    private HashMap<String, AskPoliticalListFragment> askPoliticalListFragmentMap;  //留言问政列表
    private HashMap<String, AskPoliticalParentFragment> askPoliticalParentFragmentMap;  //留言问政父页

    private HashMap<String, AudioListFragment> audioFragments; // 音频列表
    /**
     * When true, the location column's fragment is kept across column switches.
     */
    private boolean homeLocationColumnFixed;

    private boolean hasInteractionMsg;
    /**
     * Tag of the most recently created epaper fragment, of either kind.
     */
    private String currentEpaperKey;

    /**
     * Switches the container to columnsBean. currentIndex and lastIndex are positions in the
     * column list, and lastIndex -1 means nothing was open before. The steps run in a fixed order:
     * toolbar content, hideFragments, page event, optional location-column removal, show or
     * create, one commit, then stats and bar visibility.
     */
    private void openColumnFragment(NewColumn columnsBean, int currentIndex, int lastIndex) {
        currentColumnId = columnsBean.columnID;
        // currentColumnIdStr is the FragmentManager tag and currentColumnKey is the map key; both
        // hold the same text, e.g. ID 57 gives "57". The location-column removal depends on tag
        // and key matching.
        String currentColumnIdStr = "" + currentColumnId ;
        String currentColumnName = columnsBean.columnName;
        String currentColumnStyle = columnsBean.columnStyle;
        String currentColumnKey = "" + columnsBean.columnID;

        // 1.控制标题头以及是否默认选中状态
        setToolBarShowContent(columnsBean);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // hideFragments gets the same transaction and runs before any show or add, so its hides
        // and the show below take effect together in one commit.
        hideFragments(transaction);

        // The page-change event carries (lastIndex, currentIndex) and goes out before the new
        // fragment is added or shown.
        EventBus.getDefault().q(new EventMessages.PageChangeEvent(lastIndex, currentIndex));

        // Only the "新闻icon" style shows icons. With homeStyleFlag "1" at index 0 it gives "2". The
        // same style at index 3, or with any other flag, gives "1", and every other style gives
        // "0". homeStyleFlag must be non-null whenever the style is "新闻icon".
        String isShowIconFlagStr =
            "新闻icon".equalsIgnoreCase(currentColumnStyle) ? (   //icon类型的标识
                (homeStyleFlag.equals("1") && currentIndex == 0) ? "2" : "1"
            ) : "0";     //是否显示栏目图标。  0：不显示 1：正常大小 2：大尺寸

        // The location column's news fragment is dropped whenever another column is opened while
        // the location column sits at position 0 and isn't fixed. Both the fragment, found by its
        // tag, and its newsFragments entry go, so going back to it builds a fresh one. The map
        // entry is removed even when no fragment carries the tag.
        if (currentIndex != 0 && (LocationColumnPos == 0) && !homeLocationColumnFixed
            && newsFragments.size() > 0 && (ReaderApplication.homeLocationColumn != null)) {
            // 2.定位栏目不在当前位置时，移除其fragment
            List<Fragment> fragList = fragmentManager.getFragments();
            for(int i=0; i<fragList.size(); i++ ) {
                Fragment frg = fragList.get(i);
                if ( (ReaderApplication.homeLocationColumn != null) && frg.getTag() != null
                    && frg.getTag().equalsIgnoreCase("" + ReaderApplication.homeLocationColumn.getColumnID())) {
                    transaction.remove(frg);
                    break;
                }
            }
            newsFragments.remove("" + ReaderApplication.homeLocationColumn.getColumnID());
        }
        // "新闻" and "新闻icon" share newsFragments; only the isShowIcon argument differs.
        if ("新闻".equalsIgnoreCase(currentColumnStyle)
            || "新闻icon".equalsIgnoreCase(currentColumnStyle)) {
            // a.管理新闻样式的fragment
            if (newsFragments.get(currentColumnKey) != null) {
                // 1)新闻栏目Fragment不为空;
                transaction.show(newsFragments.get(currentColumnKey));
                // The column advert is reloaded on every return visit but not on the first one.
                newsFragments.get(currentColumnKey).loadColumnAdvert();
            } else {
                // 2)首次进入
                Toolbar toolbar = homeToolbar;
                LinearLayout toolbarContainer = layout_toolbar_container;
                View topView = homeTopView;
                LinearLayout toolbarLyout = customColumnLayout;
                View homeView = homeTopBarView;
                View lastHomeView = toolbar_top_v0;
                FrameLayout frameContainer = layoutContainer;
                ImageView floatingHomeMsg = imgFloatingHomeMsg;
                // The news fragment always receives the shared views, whatever the scroll setting
                // the other styles check.
                NewsViewPagerFragment frag = new NewsViewPagerFragment(toolbar, toolbarContainer, topView, toolbarLyout, homeView,
                    currentIndex, lastHomeView, frameContainer, floatingHomeMsg);
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", currentColumnId);
                bundle.putString("theParentColumnName", currentColumnName);     // 当前栏目名字
                bundle.putString("isShowIcon", isShowIconFlagStr);              // 是否显示栏目图标。  0：不显示 1：正常大小 2：大尺寸
                bundle.putInt("currentIndex", currentIndex);
                // isHomeLocation is true only when this column's position equals
                // LocationColumnPos, e.g. both 0.
                bundle.putBoolean("isHomeLocation", currentIndex == LocationColumnPos);
                bundle.putSerializable("column", columnsBean);
                frag.setArguments(bundle);
                transaction.add(R.id.container, frag, currentColumnIdStr);
                newsFragments.put(currentColumnKey, frag);
            }
            // isHidden is read before the transaction commits, so it reports the state from before
            // this call. A fragment created just now reports false. A cached one reports whatever
            // earlier switches left it at.
            if (!newsFragments.get(currentColumnKey).isHidden()) {
                Logger3.error(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-ListViewToTopMessageEvent-" + currentColumnKey);
                postVisibleColumnEvents();
            }
        } else if ("活动".equalsIgnoreCase(columnsBean.columnStyle)) {
            // b.管理活动样式的fragment
            if (activitesFragments.get(currentColumnKey) != null) {
                // 1)活动栏目Fragment不为空;
                transaction.show(activitesFragments.get(currentColumnKey));
            } else {
                // 2)首次进入;
                Fragment activitesFragment;
                ConfigBean mConfigBean = readApp.configBean;
                // The fragment gets the shared toolbar and header views only when fence scrolling
                // is on, this is the first column and the header flag is "1"; otherwise it is
                // built bare. isShowToolsBarHeader must be non-null whenever isScroll is true and
                // currentIndex is 0. The same rule picks the constructor in every branch below
                // that offers both.
                if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                    activitesFragment = new ActivitesViewPagerFragment(homeToolbar, layout_toolbar_container, homeTopView, customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                } else {
                    activitesFragment = new ActivitesViewPagerFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", columnsBean.columnID);
                bundle.putSerializable("column", columnsBean);
                bundle.putString("theParentColumnName", columnsBean.columnName);
                bundle.putString("activites_ismine", "0");
                bundle.putString("isShowIcon", isShowIconFlagStr);     // 是否显示栏目图标。  0：不显示 1：正常大小 2：大尺寸
                bundle.putInt("currentIndex", currentIndex);
                bundle.putBoolean("isLvOneColumn", true);
                activitesFragment.setArguments(bundle);
                // The cast holds because both constructors above build an
                // ActivitesViewPagerFragment. Every branch stores its fragment under the same text
                // it tags the fragment with.
                activitesFragments.put(currentColumnKey, (ActivitesViewPagerFragment) activitesFragment);
                transaction.add(R.id.container, activitesFragment, currentColumnIdStr);
            }
        } else if ("地方".equalsIgnoreCase(columnsBean.columnStyle)) {
            // c.管理地方样式的fragment
            if (localFragments.get(currentColumnKey) != null) {
                // 1)地方栏目Fragment不为空;
                transaction.show(localFragments.get(currentColumnKey));
            } else {
                // 2)首次进入;
                LocalFragment localFragment = new LocalFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", columnsBean.columnID);
                bundle.putSerializable("column", columnsBean);
                bundle.putString("theParentColumnName", columnsBean.columnName);
                bundle.putInt("spanCount", columnsBean.lifeColumnRowNum);
                bundle.putString("activites_ismine", "0");
                bundle.putString("isShowIcon", isShowIconFlagStr);            // 是否显示栏目图标。  0：不显示 1：正常大小 2：大尺寸
                bundle.putInt("currentIndex", currentIndex);
                localFragment.setArguments(bundle);
                localFragments.put(currentColumnKey, localFragment);
                transaction.add(R.id.container, localFragment, currentColumnIdStr);
            }
        } else if ("读报".equalsIgnoreCase(currentColumnStyle)) {      // 读报
            // d.管理读报样式的fragment
            if(readApp.configBean.EpaperSetting.epaper_style == 1){  // 1:列表数字报
                if (epaperListFragments.get(currentColumnKey) != null) {
                    transaction.show(epaperListFragments.get(currentColumnKey));
                } else {
                    // 首次进入;
                    EpaperFragment2 epaperFragment2 = new EpaperFragment2();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putBoolean("isHome", true);
                    bundle.putString("leftOrTab", currentSortMode);
                    bundle.putString("ColumnLvPosition", "1");
                    bundle.putBoolean("showDotStarted",hasInteractionMsg);
                    bundle.putInt("staBarHeight",statusBarHeight);
                    bundle.putString("columnId", currentColumnKey);
                    bundle.putSerializable("column", columnsBean);
                    epaperFragment2.setArguments(bundle);
                    epaperListFragments.put(currentColumnKey, epaperFragment2);
                    transaction.add(R.id.container, epaperFragment2, currentColumnIdStr);
                    // currentEpaperKey is set only when an epaper fragment is created, in either
                    // style, so it holds the tag of the most recently created one.
                    currentEpaperKey = currentColumnIdStr;
                }
            } else {
                if (epaperFragments.get(currentColumnKey) != null) {
                    // 1)读报栏目Fragment不为空;
                    transaction.show(epaperFragments.get(currentColumnKey));
                } else {
                    // 2)首次进入;
                    Fragment epaperFragment;
                    ConfigBean mConfigBean = readApp.configBean;
                    if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                        epaperFragment = new EpaperFragment(homeToolbar, layout_toolbar_container, homeTopView, customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                    } else {
                        epaperFragment = new EpaperFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putString("leftOrTab", currentSortMode);
                    bundle.putBoolean("showDotStarted",hasInteractionMsg);
                    bundle.putInt("staBarHeight",statusBarHeight);
                    bundle.putString("columnId", currentColumnKey);
                    epaperFragment.setArguments(bundle);
                    epaperFragments.put(currentColumnKey, (EpaperFragment) epaperFragment);
                    transaction.add(R.id.container, epaperFragment, currentColumnIdStr);
                    currentEpaperKey = currentColumnIdStr;
                }
            }
        }else if ("服务".equalsIgnoreCase(currentColumnStyle)) {        // 服务
            // e.管理服务样式的fragment
            if (homeServiceFragmentMap.get(currentColumnKey) != null) {
                // 1)服务栏目Fragment不为空;
                transaction.show(homeServiceFragmentMap.get(currentColumnKey));
            } else {
                // 2)首次进入;
                Fragment HomeFragment2;
                ConfigBean mConfigBean = readApp.configBean;
                if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                    HomeFragment2 = new HomeServiceFragment(homeToolbar, layout_toolbar_container, homeTopView, customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                } else {
                    HomeFragment2 = new HomeServiceFragment();
                }
                Bundle bundle2 = new Bundle();
                // Unlike most styles, the service fragment gets isHomeScroll false and its column
                // converted to Column under the capital-C key "Column".
                bundle2.putBoolean("isHomeScroll", false);
                bundle2.putInt("thisAttID", currentColumnId);
                bundle2.putSerializable("Column", Column.NewColumn2ColumnBean(columnsBean));
                HomeFragment2.setArguments(bundle2);
                transaction.add(R.id.container, HomeFragment2, currentColumnIdStr);
                homeServiceFragmentMap.put(currentColumnKey, (HomeServiceFragment) HomeFragment2);
            }
        }else if ("服务分类".equalsIgnoreCase(currentColumnStyle)) {        // 服务分类
            // e.管理服务分类样式的fragment
            if (serviceCategoryFragments.get(currentColumnKey) != null) {
                // 1)服务分类栏目Fragment不为空;
                transaction.show(serviceCategoryFragments.get(currentColumnKey));
            } else {
                // 2)首次进入;
                Fragment serviceCategoryFragment;
                ConfigBean mConfigBean = readApp.configBean;
                if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                    serviceCategoryFragment = new ServiceCategoryFragment(homeToolbar, layout_toolbar_container, homeTopView, customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                } else {
                    serviceCategoryFragment = new ServiceCategoryFragment();
                }
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isHomeScroll", true);
                bundle2.putInt("thisAttID", currentColumnId);
                bundle2.putSerializable("Column", Column.NewColumn2ColumnBean(columnsBean));
                serviceCategoryFragment.setArguments(bundle2);
                transaction.add(R.id.container, serviceCategoryFragment, currentColumnIdStr);
                serviceCategoryFragments.put(currentColumnKey, (ServiceCategoryFragment) serviceCategoryFragment);
            }
        }else if ("书架".equalsIgnoreCase(currentColumnStyle)) {      // 书架
            // e.管理书架样式的栏目
            if (bookCaseFragments.get(currentColumnKey) != null) {
                // 1)书架栏目Fragment不为空;
                transaction.show(bookCaseFragments.get(currentColumnKey));
            } else {
                // 2)首次进入;
                Fragment HomeFragment2;
                ConfigBean mConfigBean = readApp.configBean;
                if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                    HomeFragment2 = new HomeServiceBookCaseFragment(homeToolbar, layout_toolbar_container, homeTopView, customColumnLayout,homeTopBarView, currentIndex, toolbar_top_v0);
                } else {
                    HomeFragment2 = new HomeServiceBookCaseFragment();
                }
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isHomeScroll", true);
                bundle2.putInt("thisAttID", currentColumnId);
                // The bookcase reads the unconverted NewColumn under the key "NewColumn", not
                // "column".
                bundle2.putSerializable("NewColumn", columnsBean);
                HomeFragment2.setArguments(bundle2);
                transaction.add(R.id.container, HomeFragment2, currentColumnIdStr);
                bookCaseFragments.put(currentColumnKey, (HomeServiceBookCaseFragment) HomeFragment2);
            }
        } else if ("外链".equalsIgnoreCase(currentColumnStyle)) {
            String currentKeyword = columnsBean.keyword;
            boolean isYouzan;
            // Any exception, including a keyword that isn't JSON, leaves isYouzan false. The
            // isYouZan field counts only when it equals 1.
            try {
                JSONObject jsonObject = new JSONObject(currentKeyword);
                int youzan = jsonObject.optInt("isYouZan", 0);
                isYouzan = youzan == 1 ? true : false;

                // 该字段存在但不是数字时，按非有赞处理
                if (jsonObject.has("fcgxw"+"hstv")) {
                    // A numeric value passes and keeps isYouzan as read above.
                    jsonObject.getInt("fcgxw"+"hstv");
                }
            } catch (Exception ex) {
                isYouzan = false;
            }

            // The YouZan flag is checked before the cached web, ask-bar and topic fragments, so a
            // column flagged 1 never reaches them.
            if (isYouzan) {
                if (customPageFragmentMap.get(currentColumnKey) != null) {
                    transaction.show(customPageFragmentMap.get(currentColumnKey));
                } else {
                    Fragment f;
                    ConfigBean mConfigBean = readApp.configBean;
                    if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                        f = new YouZanFragment(homeToolbar, layout_toolbar_container, homeTopView, customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                    } else {
                        f = new YouZanFragment();
                    }
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("isHomeScroll", true);
                    bundle2.putInt("thisAttID", currentColumnId);
                    bundle2.putString("theParentColumnName", currentColumnName);
                    bundle2.putString("url", columnsBean.linkUrl);
                    bundle2.putString("isYouZan", columnsBean.keyword);
                    f.setArguments(bundle2);
                    transaction.add(R.id.container, f, currentColumnIdStr);
                    customPageFragmentMap.put(currentColumnKey, (YouZanFragment) f);
                }
            } else if(webViewFragments.get(currentColumnKey) != null) {
                transaction.show(webViewFragments.get(currentColumnKey));
            } else if(askBarDetailFragments.get(currentColumnKey) != null) {
                transaction.show(askBarDetailFragments.get(currentColumnKey));
            } else if (this.topicDiscussFragments.get(currentColumnKey) != null) {
                transaction.show(this.topicDiscussFragments.get(currentColumnKey));
            } else if (this.topicColumnDetailFragments.get(currentColumnKey) != null) {
                transaction.show(this.topicColumnDetailFragments.get(currentColumnKey));
            } else {
                //外链地址
                if (columnsBean.linkUrl.contains("askPlusColumn")) {
                    try {
                        String linkUrl = columnsBean.linkUrl;
                        if (linkUrl.contains("?version")) {
                            // Everything from "?version" on is dropped before the ID is read.
                            // Example: "…askPlusColumn?newsid=123?version=5" becomes "newsid=123",
                            // then "123", which parses to 123. A link with nothing after
                            // "askPlusColumn?", or with a non-numeric ID, throws and falls to the
                            // web page below.
                            linkUrl = linkUrl.split("\\?version")[0];
                        }
                        String newsID = linkUrl.split("askPlusColumn\\?")[1].replace("newsid=", "").replace("_fcgxw", "");

                        Fragment f;
                        ConfigBean mConfigBean = readApp.configBean;
                        if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                            f = new AskBarPlusDetailFragment(homeToolbar, layout_toolbar_container, homeTopView, customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                        } else {
                            f = new AskBarPlusDetailFragment();
                        }

                        Bundle bundle2 = new Bundle();
                        bundle2.putBoolean("isHome", true);
                        bundle2.putBoolean("isHomeScroll", true);
                        // The ID parsed above must fit an int; anything else throws before the
                        // fragment is stored.
                        bundle2.putInt("news_id", Integer.parseInt(newsID));
                        bundle2.putSerializable("column",columnsBean);
                        bundle2.putString("news_title", columnsBean.columnName);
                        f.setArguments(bundle2);
                        transaction.add(R.id.container, f, currentColumnIdStr);
                        askBarDetailFragments.put(currentColumnKey, (AskBarPlusDetailFragment) f);
                    } catch (Exception ex) {
                        ex.printStackTrace();

                        Fragment f;
                        ConfigBean mConfigBean = readApp.configBean;
                        if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                            f = new HomeWebViewFragment(homeToolbar, layout_toolbar_container, homeTopView, customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                        } else {
                            f = new HomeWebViewFragment();
                        }
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                        bundle2.putBoolean("isHomeScroll", false);
                        bundle2.putInt("thisAttID", currentColumnId);
                        bundle2.putString("theParentColumnName", currentColumnName);
                        bundle2.putString("description", columnsBean.description);
                        bundle2.putString("url", columnsBean.linkUrl);
                        bundle2.putString("isYouZan", columnsBean.keyword);
                        f.setArguments(bundle2);
                        transaction.add(R.id.container, f, currentColumnIdStr);
                        webViewFragments.put(currentColumnKey, (HomeWebViewFragment) f);
                    }
                } else if (columnsBean.linkUrl.contains("topicColumn")) {
                    // topicDetailType stays 2 when the link has no "?topicDetailType=" part or
                    // that part is empty.
                    int topicDetailType = 2;
                    String tempLinkUrl = "=====>" + columnsBean.linkUrl;
                    try {
                        String linkUrl = columnsBean.linkUrl;
                        if (linkUrl.contains("?version")) {
                            linkUrl = linkUrl.split("\\?version")[0];
                        }
                        if (linkUrl.contains("?topicDetailType")) {
                            // Example: "…/topicColumn/fcgxw/12/34?topicDetailType=1&version=3"
                            // leaves the path "…/topicColumn/fcgxw/12/34" and type 1. With no
                            // "&version" the whole tail is parsed, so "?topicDetailType=abc"
                            // throws to the web fallback.
                            String[] tempArray = linkUrl.split("\\?topicDetailType=");
                            linkUrl = tempArray[0];
                            String type = tempArray[1];
                            if (type.contains("&version")) {
                                tempArray = type.split("&version");
                                String temp2 = "====>" + tempArray[0];
                                topicDetailType = Integer.parseInt(tempArray[0]);
                            } else {
                                if (!StringUtils.isEmpty(type))
                                {
                                    topicDetailType = Integer.parseInt(type);
                                }
                            }
                        }

                        // The segments after "topicColumn/fcgxw/" are IDs: "12/34" gives ["12",
                        // "34"] and "12" gives ["12"]. A link without that marker throws
                        // ArrayIndexOutOfBoundsException, which the catch below turns into a web
                        // page.
                        String[] array = linkUrl.split("topicColumn/fcgxw/")[1].replace("topicColumn/fcgxw/", "").split("/");
                        // 解析只为校验ID是否为数字，失败时转为网页展示
                        if (array.length >= 2) {
                            String keyword = "{";
                            for (int i = 0; i < array.length; i++) {
                                if (i == 0) {
                                    Integer.parseInt(array[0]);
                                    keyword += "topicDetailID:" + array[0];
                                } else {
                                    Integer.parseInt(array[1]);
                                    keyword += ",discussID:" + array[1]+ "}";
                                }
                            }
                            // Two segments give keyword "{topicDetailID:12,discussID:34}"; one
                            // gives "{topicDetailID:12}". This changes the column object that was
                            // passed in. keyword is assigned only after every segment parses, so a
                            // failed parse leaves it as it was for the web fallback, which
                            // forwards it as isYouZan.
                            columnsBean.keyword = keyword;
                        } else {
                            String keyword = "{";
                            for (int i = 0; i < array.length; i++) {
                                if (i == 0) {
                                    Integer.parseInt(array[0]);
                                    keyword += "topicDetailID:" + array[0] + "}";
                                }
                            }
                            columnsBean.keyword = keyword;
                        }

                        // Two or more segments open the discussion detail; a single segment opens
                        // the topic detail with isWebLink true. Both are cached in maps that are
                        // checked before the link is parsed.
                        if (array.length >= 2) {
                            Fragment f;
                            ConfigBean mConfigBean = readApp.configBean;
                            if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                                f = new TopicDiscussDetailFragment(homeToolbar
                                    , layout_toolbar_container, homeTopView
                                    , customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                            } else {
                                f = new TopicDiscussDetailFragment();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putInt("topicDetailType", topicDetailType);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                            bundle.putBoolean("isHome", true);
                            bundle.putString("topicTitle", columnsBean.fullColumn);
                            f.setArguments(bundle);
                            transaction.add(R.id.container, f, currentColumnIdStr);
                            this.topicDiscussFragments.put(currentColumnKey, (TopicDiscussDetailFragment) f);
                        } else {
                            Fragment f;
                            ConfigBean mConfigBean = readApp.configBean;
                            if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                                f = new TopicPlusColumnDetailRvFragment(
                                    homeToolbar, layout_toolbar_container
                                    , homeTopView, customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                            } else {
                                f = new TopicPlusColumnDetailRvFragment();
                            }
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isHomeScroll", true);
                            bundle.putInt("topicDetailType", topicDetailType);
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                            bundle.putBoolean("isHome", true);
                            bundle.putBoolean("isWebLink", true);
                            bundle.putString("topicTitle", columnsBean.fullColumn);
                            f.setArguments(bundle);
                            transaction.add(R.id.container, f, currentColumnIdStr);
                            this.topicColumnDetailFragments.put(currentColumnKey, (TopicPlusColumnDetailRvFragment) f);
                        }
                    } catch (Exception el) {
                        el.printStackTrace();
                        Fragment f;
                        ConfigBean mConfigBean = readApp.configBean;
                        if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                            f = new HomeWebViewFragment(homeToolbar
                                , layout_toolbar_container, homeTopView
                                , customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                        } else {
                            f = new HomeWebViewFragment();
                        }
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                        bundle2.putBoolean("isHomeScroll", true);
                        bundle2.putInt("thisAttID", currentColumnId);
                        bundle2.putString("theParentColumnName", currentColumnName);
                        bundle2.putString("description", columnsBean.description);
                        bundle2.putString("url", columnsBean.linkUrl);
                        bundle2.putString("isYouZan", columnsBean.keyword);
                        f.setArguments(bundle2);
                        transaction.add(R.id.container, f, currentColumnIdStr);
                        webViewFragments.put(currentColumnKey, (HomeWebViewFragment) f);
                    }

                } else {
                    Fragment f;
                    ConfigBean mConfigBean = readApp.configBean;
                    if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                        f = new HomeWebViewFragment(homeToolbar, layout_toolbar_container, homeTopView, customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                    } else {
                        f = new HomeWebViewFragment();
                    }
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                    bundle2.putBoolean("isHomeScroll", true);
                    bundle2.putInt("thisAttID", currentColumnId);
                    bundle2.putString("theParentColumnName", currentColumnName);
                    bundle2.putString("description", columnsBean.description);
                    bundle2.putString("url", columnsBean.linkUrl);
                    bundle2.putString("isYouZan", columnsBean.keyword);
                    f.setArguments(bundle2);
                    transaction.add(R.id.container, f, currentColumnIdStr);
                    webViewFragments.put(currentColumnKey, (HomeWebViewFragment) f);
                    // Only a plain link page is recorded as readApp.linkColumnFragment; the
                    // ask-bar and topic fallbacks are not.
                    readApp.linkColumnFragment = f;
                }
            }
            // This runs on every visit to a link column, whether its fragment was shown or
            // created.
            setYouZanWebViewBack(false);
        } else if ("报料".equalsIgnoreCase(currentColumnStyle)) {
            // The list map is checked first, and either cached fragment is reused whatever the
            // column's current tipOffType.
            if (baoliaoListFragments.get(currentColumnKey) != null) {
                transaction.show(baoliaoListFragments.get(currentColumnKey));
            } else if (baoliaoFragmentMap.get(currentColumnKey) != null) {
                transaction.show(baoliaoFragmentMap.get(currentColumnKey));
            } else {
                // tipOffType 1 or 3 opens HomeBaoliaoFragment; any other value, including 0, opens
                // BaoliaoListFragment.
                if (columnsBean.tipOffType == 1 || columnsBean.tipOffType == 3) {
                    Fragment f;
                    ConfigBean mConfigBean = readApp.configBean;
                    if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                        f = new HomeBaoliaoFragment(homeToolbar
                            , layout_toolbar_container, homeTopView
                            , customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                    } else {
                        f = new HomeBaoliaoFragment();
                    }
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("isHomeScroll", true);
                    bundle2.putInt("thisAttID", currentColumnId);
                    bundle2.putInt("tipOffType", columnsBean.tipOffType);
                    bundle2.putString("theParentColumnName", currentColumnName);
                    bundle2.putSerializable("column", columnsBean);
                    f.setArguments(bundle2);
                    transaction.add(R.id.container, f, currentColumnIdStr);
                    baoliaoFragmentMap.put(currentColumnKey, (HomeBaoliaoFragment) f);
                } else {
                    Fragment f;
                    ConfigBean mConfigBean = readApp.configBean;
                    if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                        f = new BaoliaoListFragment(homeToolbar
                            , layout_toolbar_container, homeTopView
                            , customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                    } else {
                        f = new BaoliaoListFragment();
                    }
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("isHomeScroll", true);
                    bundle2.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                    bundle2.putInt("thisAttID", columnsBean.columnID);
                    bundle2.putInt("tipOffType", columnsBean.tipOffType);
                    bundle2.putString("theParentColumnName", columnsBean.columnName);
                    f.setArguments(bundle2);
                    transaction.add(R.id.container, f, currentColumnIdStr);
                    baoliaoListFragments.put(currentColumnKey, (BaoliaoListFragment) f);
                }
            }
        } else if ("音频".equalsIgnoreCase(currentColumnStyle)) {
            if (audioFragments.get(currentColumnKey) != null) {
                transaction.show(audioFragments.get(currentColumnKey));
            } else {
                Fragment audioListFragment;
                ConfigBean mConfigBean = readApp.configBean;
                if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                    audioListFragment = new AudioListFragment(homeToolbar, layout_toolbar_container, homeTopView, customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                } else {
                    audioListFragment = new AudioListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putString("columnID", currentColumnKey);
                bundle.putSerializable("column", columnsBean);
                audioListFragment.setArguments(bundle);
                transaction.add(R.id.container, audioListFragment, currentColumnIdStr);
                audioFragments.put(currentColumnKey, (AudioListFragment) audioListFragment);
            }
        } else if ("直播".equalsIgnoreCase(currentColumnStyle)
            || "推荐".equalsIgnoreCase(currentColumnStyle)
            || "生活".equalsIgnoreCase(currentColumnStyle)) {
            // "直播", "推荐" and "生活" share newsColumnListFragments and one fragment type, keyed by
            // column ID.
            if(newsColumnListFragments.get(currentColumnKey) != null){
                transaction.show(newsColumnListFragments.get(currentColumnKey));
            } else {
                ConfigBean mConfigBean = readApp.configBean;
                Fragment f;
                if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                    f = new NewsColumnListFragment(homeToolbar
                        , layout_toolbar_container, homeTopView
                        , customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                } else {
                    f = new NewsColumnListFragment();
                }
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isHomeScroll", true);
                bundle2.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                f.setArguments(bundle2);
                transaction.add(R.id.container, f, currentColumnIdStr);
                newsColumnListFragments.put(currentColumnKey, (NewsColumnListFragment) f);
            }
            if (!newsColumnListFragments.get(currentColumnKey).isHidden()) {
                this.postVisibleColumnEvents();
            }
        } else if ("政情".equalsIgnoreCase(currentColumnStyle)) {
            if(politicalTabFragments.get(currentColumnKey) != null){
                transaction.show(politicalTabFragments.get(currentColumnKey));
            } else {
                // The political tab fragment is always built bare, whatever the scroll setting.
                Fragment f = new HomePoliticalTabFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isHomeScroll", true);
                bundle2.putInt("thisAttID", currentColumnId);
                bundle2.putString("theParentColumnName", currentColumnName);
                bundle2.putBoolean("isLv1Column", true);
                f.setArguments(bundle2);
                transaction.add(R.id.container, f, currentColumnIdStr);
                politicalTabFragments.put(currentColumnKey, (HomePoliticalTabFragment) f);
            }
        } else if ("积分商城".equalsIgnoreCase(currentColumnStyle)) {
            if(scoreMallFragments.get(currentColumnKey) != null){
                transaction.show(scoreMallFragments.get(currentColumnKey));
                // The refresh event goes out only when returning to an existing mall fragment and
                // shouldRefreshScoreMall agrees.
                if (shouldRefreshScoreMall()) {
                    EventBus.getDefault().t(new EventMessages.RefreshEvent(true));
                }
            } else {
                Fragment f;
                ConfigBean mConfigBean = readApp.configBean;
                if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                    f = new HomeScoreMallFragment(homeToolbar
                        , layout_toolbar_container, homeTopView
                        , customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                } else {
                    f = new HomeScoreMallFragment();
                }
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isHome", true);
                bundle2.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                bundle2.putBoolean("isHomeScroll", true);
                bundle2.putInt("thisAttID", currentColumnId);
                bundle2.putString("url", columnsBean.linkUrl);
                bundle2.putString("columnName", columnsBean.columnName);
                f.setArguments(bundle2);
                transaction.add(R.id.container, f, currentColumnIdStr);
                scoreMallFragments.put(currentColumnKey, (HomeScoreMallFragment) f);
            }
            // 积分商城切换处理
            homeIndicatorView.setVisibility(View.VISIBLE);
            extraIconView.setVisibility(View.VISIBLE);
            // In sort mode "1" the back icon and the tab row are hidden as well.
            if("1".equals(currentSortMode)) {
                backIconDefault.setVisibility(View.INVISIBLE);
                rlTabC.setVisibility(View.INVISIBLE);
            }
            bottomShadowView.setVisibility(View.INVISIBLE);
            Logger3.debug("img_score_rank", "VISIBLE");
        } else if ("问答+".equalsIgnoreCase(currentColumnStyle)) {
            if(askBarColumnFragments.get(currentColumnKey) != null){
                transaction.show(askBarColumnFragments.get(currentColumnKey));
            } else {
                Fragment f;
                ConfigBean mConfigBean = readApp.configBean;
                if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                    f = new AskBarPlusColumnListFragment(homeToolbar
                        , layout_toolbar_container, homeTopView
                        , customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                }else {
                    f = new AskBarPlusColumnListFragment();
                }
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isHomeScroll", true);
                bundle2.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                f.setArguments(bundle2);
                transaction.add(R.id.container, f, currentColumnIdStr);
                askBarColumnFragments.put(currentColumnKey, (AskBarPlusColumnListFragment) f);
            }
            if (!askBarColumnFragments.get(currentColumnKey).isHidden()) {
                this.postVisibleColumnEvents();
            }
        } else if ("话题+".equalsIgnoreCase(currentColumnStyle)) {
            if(topicColumnFragments.get(currentColumnKey) != null){
                transaction.show(topicColumnFragments.get(currentColumnKey));
            } else {
                Fragment f;
                ConfigBean mConfigBean = readApp.configBean;
                if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                    f = new TopicPlusColumnListFragment(homeToolbar
                        , layout_toolbar_container, homeTopView
                        , customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                }else {
                    f = new TopicPlusColumnListFragment();
                }
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isHomeScroll", true);
                bundle2.putInt("topicDetailType", columnsBean.getTopicDetailType());
                bundle2.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                f.setArguments(bundle2);
                transaction.add(R.id.container, f, currentColumnIdStr);
                topicColumnFragments.put(currentColumnKey, (TopicPlusColumnListFragment) f);
            }
            if (!topicColumnFragments.get(currentColumnKey).isHidden()) {
                this.postVisibleColumnEvents();
            }
        }else if ("话题详情".equals(currentColumnStyle)) {
            if(topicDetailRvFragments.get(currentColumnKey) != null){
                transaction.show(topicDetailRvFragments.get(currentColumnKey));
            } else {
                Fragment f;
                ConfigBean mConfigBean = readApp.configBean;
                if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                    f = new TopicPlusColumnDetailRvFragment(homeToolbar
                        , layout_toolbar_container, homeTopView
                        , customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                }else {
                    f = new TopicPlusColumnDetailRvFragment();
                }
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isHomeScroll", true);
                // A topicDetailType of -1 becomes 2, the same default the link parser uses.
                if (columnsBean.getTopicDetailType() == -1) {
                    bundle2.putInt("topicDetailType", 2);
                } else {
                    bundle2.putInt("topicDetailType", columnsBean.getTopicDetailType());
                }
                bundle2.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                f.setArguments(bundle2);
                transaction.add(R.id.container, f, currentColumnIdStr);
                topicDetailRvFragments.put(currentColumnKey, (TopicPlusColumnDetailRvFragment) f);
            }
            if (!topicDetailRvFragments.get(currentColumnKey).isHidden()) {
                this.postVisibleColumnEvents();
            }
        } else if ("个人中心".equalsIgnoreCase(currentColumnStyle)) {      // 个人中心
            // Each cached user-center kind posts UpdateFlagEvent before it is shown; a newly
            // created one does not.
            if (userCenterFragments.get(currentColumnKey) != null) {
                EventBus.getDefault().t(new EventMessages.UpdateFlagEvent(true));
                transaction.show(userCenterFragments.get(currentColumnKey));
            } else if (newUserCenterFragments.get(currentColumnKey) != null) {
                EventBus.getDefault().t(new EventMessages.UpdateFlagEvent(true));
                transaction.show(newUserCenterFragments.get(currentColumnKey));
            } else if (jrnshUserCenterFragments.get(currentColumnKey) != null) {
                EventBus.getDefault().t(new EventMessages.UpdateFlagEvent(true));
                transaction.show(jrnshUserCenterFragments.get(currentColumnKey));
            } else {
                ConfigBean mConfigBean = readApp.configBean;
                // The jrnsh config takes precedence over bottom_user_center_style. Style 0 picks
                // UserCenterFragment, and any other value picks UserCenterNewFragment.
                if (mConfigBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                    userCenterFragmentK2 = new UserCenterJrnshFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                    userCenterFragmentK2.setArguments(bundle2);
                    transaction.add(R.id.container, userCenterFragmentK2, currentColumnIdStr);
                    jrnshUserCenterFragments.put(currentColumnKey, userCenterFragmentK2);
                } else {
                    int userCenterFlag = mConfigBean.TopNewSetting.bottom_user_center_style;
                    if (userCenterFlag == 0) {
                        userCenterFragmentK = new UserCenterFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                        userCenterFragmentK.setArguments(bundle2);
                        transaction.add(R.id.container, userCenterFragmentK, currentColumnIdStr);
                        userCenterFragments.put(currentColumnKey, userCenterFragmentK);
                    } else {
                        userCenterFragmentKNew = new UserCenterNewFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                        userCenterFragmentKNew.setArguments(bundle2);
                        transaction.add(R.id.container, userCenterFragmentKNew, currentColumnIdStr);
                        newUserCenterFragments.put(currentColumnKey, userCenterFragmentKNew);
                    }

                }

            }
        } else if ("专栏".equalsIgnoreCase(currentColumnStyle)) {      // 专栏

            if (specialColumnFragments.get(currentColumnKey) != null) {
                transaction.show(specialColumnFragments.get(currentColumnKey));
            } else {
                NewSpecialColumnFragemnt f2 = new NewSpecialColumnFragemnt();
                String columnID = columnsBean.getColumnID() + "";
                // The live address is passed as the file ID, and the title and abstract go in
                // empty.
                String fileID = columnsBean.getLiveAddress();
                String imgUrl = columnsBean.getImgUrl();
                Bundle b = new Bundle();
                b.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                b.putString("specialTitle", "");
                b.putString("abstract", "");
                b.putString("linkID", columnID);
                b.putString("fileID", fileID);
                b.putString("switchStyle",columnsBean.switchStyle);
                b.putInt("columnID",columnsBean.getColumnID());

                b.putString("titleImageUrl", imgUrl);
                b.putString("columnFullName", columnsBean.getColumnName());
                b.putString("share_pic", columnsBean.getImgUrl());

                f2.setArguments(b);
                transaction.add(R.id.container, f2, currentColumnIdStr);
                specialColumnFragments.put(currentColumnKey, f2);
            }
        } else if ("订阅".equalsIgnoreCase(currentColumnStyle)) {
            if (subscribeFragments.get(currentColumnKey) != null) {
                transaction.show(subscribeFragments.get(currentColumnKey));
            } else {
                Fragment subscribeFragment;
                ConfigBean mConfigBean = readApp.configBean;
                if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                    subscribeFragment = new SubscribeFragment(homeToolbar, layout_toolbar_container, homeTopView,customColumnLayout,homeTopBarView,currentIndex,toolbar_top_v0);
                } else {
                    subscribeFragment = new SubscribeFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                subscribeFragment.setArguments(bundle);
                transaction.add(R.id.container, subscribeFragment, currentColumnIdStr);
                subscribeFragments.put(currentColumnKey, (SubscribeFragment) subscribeFragment);
            }
            if (!subscribeFragments.get(currentColumnKey).isHidden()) {
                this.postVisibleColumnEvents();
            }
        } else if ("问政".equalsIgnoreCase(currentColumnStyle)){
            // 问政
            int politicsType = columnsBean.politicsType;
            // Type 0 opens the parent page; every other value opens the list directly.
            if(politicsType == 0){
                if(askPoliticalParentFragmentMap.get(currentColumnKey) != null) {
                    transaction.show(askPoliticalParentFragmentMap.get(currentColumnKey));
                }else{
                    Fragment f;
                    ConfigBean mConfigBean = readApp.configBean;
                    if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                        f = new AskPoliticalParentFragment(
                            homeToolbar
                            , layout_toolbar_container,
                            homeTopView, customColumnLayout, homeTopBarView, currentIndex
                            , toolbar_top_v0);
                    }else {
                        f = new AskPoliticalParentFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", columnsBean.columnID);
                    bundle.putString("columnName", columnsBean.columnName);
                    bundle.putString("isShowIcon", isShowIconFlagStr);
                    bundle.putInt("currentIndex", currentIndex);
                    bundle.putBoolean("isMyPolitical",false);
                    bundle.putSerializable("column", columnsBean);
                    f.setArguments(bundle);
                    transaction.add(R.id.container, f, currentColumnIdStr);
                    askPoliticalParentFragmentMap.put(currentColumnKey, (AskPoliticalParentFragment) f);
                }
            } else {
                if (askPoliticalListFragmentMap.get(currentColumnKey) != null) {
                    // 1)问政列表Fragment不为空;
                    transaction.show(askPoliticalListFragmentMap.get(currentColumnKey));
                } else {
                    // 2)首次进入;
                    String currentPoliticsType = politicsType+"";
                    // Only type 1 shows the ask button. The type goes in as its decimal text, e.g.
                    // 2 becomes "2".
                    boolean isShowAskPoliticalButton = false;
                    if(politicsType == 0){
                        currentPoliticsType = "";
                    }else if(politicsType == 1){
                        isShowAskPoliticalButton = true;
                    }
                    Fragment f;
                    ConfigBean mConfigBean = readApp.configBean;
                    if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                        f = new AskPoliticalListFragment(
                            homeToolbar
                            , layout_toolbar_container,
                            homeTopView, customColumnLayout, homeTopBarView, currentIndex
                            , toolbar_top_v0);
                    }else {
                        f = new AskPoliticalListFragment();
                    }

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", columnsBean);
                    bundle.putString("columnId", "");
                    bundle.putString("politicsType", currentPoliticsType);
                    bundle.putBoolean("isMyPolitical",false);
                    bundle.putBoolean("isShowAskPoliticalButton", isShowAskPoliticalButton);// 底部是否展示 我也要问政
                    f.setArguments(bundle);
                    transaction.add(R.id.container, f, currentColumnIdStr);
                    askPoliticalListFragmentMap.put(currentColumnKey, (AskPoliticalListFragment) f);
                }
            }
        } else if ("本地".equalsIgnoreCase(currentColumnStyle)) {
            if (extraNewsColumnListFragments.get(currentColumnKey) != null) {
                transaction.show(extraNewsColumnListFragments.get(currentColumnKey));
            } else {
                // The title text is cleared only when this fragment is first created.
                homeTitleText.setText("");
                Fragment f;
                ConfigBean mConfigBean = readApp.configBean;
                if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                    f = new NewsColumnListFragment(homeToolbar
                        , layout_toolbar_container, homeTopView,
                        customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                } else {
                    f = new NewsColumnListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putBoolean("searchbar", false);//是否显示搜索框
                // These arguments come from the field currentColumn, not from columnsBean, so
                // currentColumn must be set before a "本地" column is opened.
                bundle.putString("localColumnParentColumnID", currentColumn.columnID + "");
                bundle.putSerializable("column",ExchangeColumnBean.exchangeNewColumn(currentColumn));
                bundle.putString("clickFrom", "bottom_tab");//点击来源
                f.setArguments(bundle);
                transaction.add(R.id.container, f, currentColumnIdStr);
                extraNewsColumnListFragments.put(currentColumnKey, (NewsColumnListFragment) f);
            }
            if (!extraNewsColumnListFragments.get(currentColumnKey).isHidden()) {
                this.postVisibleColumnEvents();
            }
        }else if ("人民日报推荐".equalsIgnoreCase(currentColumnStyle)) {
            if(fragmentMap2.get(currentColumnKey) != null) {
                transaction.show(fragmentMap2.get(currentColumnKey));
            } else {
                ReaderApplication app = this.readApp;
                ConfigBean.ManaSDKBean manaBean = app.configBean.OverallSetting.ManaSDK;

                // The stream fragment needs both the SDK switch and privacy consent; otherwise a
                // BlankFragment fills the slot. Either one is cached under the key, so the choice
                // made on the first visit stands for all later visits.
                if (manaBean.mana_init_switch_flag && app.isAgreePrivacy) {
                    StreamFragment streamFragment = StreamPageUtils.createStreamListFragment(
                        manaBean.mana_recommend_key);
                    // The stream fragment is added without arguments.
                    transaction.add(R.id.container, streamFragment, currentColumnIdStr);
                    fragmentMap2.put(currentColumnKey, streamFragment);
                } else {
                    BlankFragment f = new BlankFragment();
                    transaction.add(R.id.container, f, currentColumnIdStr);
                    fragmentMap2.put(currentColumnKey, f);
                }
            }
        } else if ("视频".equalsIgnoreCase(currentColumnStyle)){
            if(newsColumnRvFragments.get(currentColumnKey) != null){
                transaction.show(newsColumnRvFragments.get(currentColumnKey));
            } else {
                Fragment f;
                ConfigBean mConfigBean = readApp.configBean;
                if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                    f = new NewsColumnRvListFragment(homeToolbar
                        , layout_toolbar_container, homeTopView
                        , customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                } else {
                    f = new NewsColumnRvListFragment();
                }
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isHomeScroll", true);
                bundle2.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                bundle2.putBoolean("videoPlayer", true);
                bundle2.putInt("TopCount", 0);
                // When currentColumn is unset, the parent name here is empty.
                bundle2.putString("thisParentColumnName",currentColumn==null?"":currentColumn.getColumnName());
                f.setArguments(bundle2);
                transaction.add(R.id.container, f, currentColumnIdStr);
                newsColumnRvFragments.put(currentColumnKey, (NewsColumnRvListFragment) f);
            }
        } else if ("小视频".equalsIgnoreCase(currentColumnStyle)) {
            if(smallVideoFragments.get(currentColumnKey) != null){
                transaction.show(smallVideoFragments.get(currentColumnKey));
            } else {
                Fragment f;
                ConfigBean mConfigBean = readApp.configBean;
                if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                    f = new SmallVideoFragment(homeToolbar
                        , layout_toolbar_container, homeTopView
                        , customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                } else {
                    f = new SmallVideoFragment();
                }
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isHomeScroll", true);
                bundle2.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                bundle2.putBoolean("videoPlayer", true);
                bundle2.putInt("TopCount", 0);
                f.setArguments(bundle2);
                transaction.add(R.id.container, f, currentColumnIdStr);
                smallVideoFragments.put(currentColumnKey, (SmallVideoFragment) f);
            }
        } else if ("电视".equalsIgnoreCase(currentColumnStyle) || "广播".equalsIgnoreCase(currentColumnStyle)){
            if(tvCastFragments.get(currentColumnKey) != null){
                transaction.show(tvCastFragments.get(currentColumnKey));
            } else {
                Fragment f;
                ConfigBean mConfigBean = readApp.configBean;
                if (mConfigBean.FenceSetting.isScroll && (currentIndex == 0 && mConfigBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1"))) {
                    f = new TvCastParentFragment(homeToolbar
                        , layout_toolbar_container, homeTopView
                        , customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                } else {
                    f = new TvCastParentFragment();
                }
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("isHomeScroll", true);
                bundle2.putInt("thisAttID", currentColumnId);
                bundle2.putString("theParentColumnName", currentColumnName);
                bundle2.putString("isShowIcon", isShowIconFlagStr);
                bundle2.putInt("currentIndex", currentIndex);
                bundle2.putSerializable("column", columnsBean);
                f.setArguments(bundle2);
                transaction.add(R.id.container, f, currentColumnIdStr);
                tvCastFragments.put(currentColumnKey, (TvCastParentFragment) f);
            }
        }

        // The commit allows state loss, so switching columns after onSaveInstanceState doesn't
        // throw, but this change may be missing from restored state. executePendingTransactions
        // runs the transaction at once, so every show, hide and add is in place before
        // refreshVisibleColumns reads it. It returns false when nothing was pending.
        transaction.commitAllowingStateLoss();
        boolean isCommit = fragmentManager.executePendingTransactions();
        Logger3.debug(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-isCommit:" + isCommit);
        // Switch stats run only when the commit executed something. lastIndex -1 means no previous
        // column. Any other value must be a valid index into newColumns, and a switch is recorded
        // only when the two column IDs differ.
        if (isCommit) {
            refreshVisibleColumns();
            if (lastIndex != -1) {
                NewColumn oldNewColumn = SportRouterManager.getInstance().newColumns.get(lastIndex);
                if (oldNewColumn != null) {
                    if (currentColumn != null && oldNewColumn.columnID != currentColumn.columnID) {
                        StatisticsManager.getInstance().recordColumnSwitch(currentColumn.fullColumn,
                            oldNewColumn.fullColumn);
                    }
                }
            }
        }

        // currentColumn is dereferenced without a check, so it must be set before every call. The
        // stats use the field, not columnsBean. fullColumn is preferred, and columnName is used
        // when it is empty.
        if (!StringUtils.isEmpty(currentColumn.fullColumn)) {
            AnalysisColumnClickCount("function_nav",
                "home_column_click",
                currentColumn.fullColumn);
        } else {
            AnalysisColumnClickCount("function_nav",
                "home_column_click",
                currentColumn.columnName);
        }
        actionBar = getSupportActionBar();
        if (actionBar != null) {

            // The action bar is hidden for "地方", "读报" and "个人中心" and shown for every other style.
            if ("地方".equalsIgnoreCase(currentColumnStyle) || "读报".equalsIgnoreCase(
                currentColumnStyle) || "个人中心".equalsIgnoreCase(currentColumnStyle)) {
                actionBar.hide();
            } else {
                actionBar.show();
            }
        }
        String tempStyle = "=========>" + currentColumnStyle;
        // currentColumnStyle must be non-null here: the style chain above puts the literal first
        // and tolerates null, but this call throws on it. A style that no branch matches adds and
        // shows nothing.
        if (currentColumnStyle.equalsIgnoreCase("地方")) {
            if (actionBar != null) {
                actionBar.hide();
            }
            // On Lollipop and later the "地方" column draws under a transparent status bar;
            // setStatusBarColor exists only from that level. Nothing in this method clears these
            // flags for other styles.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            hasTopBackground = false;
            isBottomBarHidden = false;
            // The top strip and bottom bar are hidden for "地方", and hasTopBackground and
            // isBottomBarHidden are both left false.
            toolbar_top_v2.setVisibility(View.GONE);
            bottomBarView.setVisibility(View.GONE);
        }
    }
}
