package com.galvovex.fangcheng.home.ui;

import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import cn.eltetor.ColumnListView;
import cn.eltetor.ColumnPresenter;
import cn.eltetor.HomeEventListener;
import cn.eltetor.LoginState;
import cn.eltetor.Logger;
import cn.eltetor.WxHomePresenter;
import com.burning.foethedog.Rota3DSwithView;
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
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bookcase.ui.HomeServiceBookCaseFragment;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperFragment;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperFragment2;
import com.galvovex.fangcheng.home.model.HomeWxResponse;
import com.galvovex.fangcheng.home.model.SplashBean;
import com.galvovex.fangcheng.home.ui.adapter.ColumnAboveAdapter;
import com.galvovex.fangcheng.home.ui.adapter.ColumnAdapter;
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
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.CustomGridView;
import com.galvovex.fangcheng.view.DragGridView;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.ScrollWebViewX5;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.niceTabLayoutVp.NiceTabLayout;
import com.galvovex.fangcheng.widget.tabSlideLayout.TabSlideLayout;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import java.util.ArrayList;
import java.util.HashMap;

import rx.j;

/**
 * The activity is itself the click listener, the drawer callback, the drag-grid item listener, the
 * column list view and the scene-restorable target. Removing any of these interfaces breaks the
 * code that registers this instance as that listener.
 */
@Deprecated
public class HomeActivity extends BaseActivity implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks,DragGridView.OnDragGridViewItemClickListener,HomeEventListener, ColumnListView, SceneRestorable {

    private final int MODE_NONE = 0;
    private final int MODE_SINGLE = 1;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;

    @BindView(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;

    @BindView(R.id.home_top_tb)
    Toolbar homeToolbar;

    @BindView(R.id.container)
    FrameLayout layoutContainer;

    @BindView(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;

    @BindView(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;

    @BindView(R.id.bottom_splite_line)
    View bottom_splite_line;


    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    ReportPresenterImpl trackPresenter;



    @BindView(R.id.roat_main)
    Rota3DSwithView rota3DSwithView;
    LinearLayout linearTabContainer;
    ImageView bottomNavImage;
    TextView homeTitleText;

    public static final int REQUEST_CODE = 1234;


    /**
     * This is static and mutable, so one value is shared by every HomeActivity instance in the
     * process. It also outlives recreation of the activity, so it must be reset explicitly.
     */
    public static boolean isMagicWindowCome=false;
    String homeStyleFlag;

    SplashBean splashBean;

    /**
     * The Uri form carries a single chosen file and the Uri[] form carries several. A callback of
     * either type receives the result of one file selection.
     */
    private ValueCallback<Uri> uploadCallback;
    ValueCallback<Uri[]> filePathCallback;
    private boolean hasPendingLoad = false;

    public NavigationDrawerFragment mNavigationDrawerFragment;
    private int currentPageType = 0;
    /**
     * This is held in a field so the subscription stays reachable after the method that creates it
     * returns.
     */
    private j splashSubscription;


    TabSlideLayout tabSlideLayout;


    ImageView backIconDefault;
    ImageView backIconWebView;
    ImageView homeIndicatorView;

    View navMenuLayout;
    ImageView columnButton;
    ImageView imgSearchIcon;

    TypefaceTextView searchHintText;
    LinearLayout leftSearchLayout;

    View homeTopBarView;
    ImageView bottomShadowView;

    RelativeLayout logoRightLayout;

    ImageView fanzhuanRight;
    ImageView fanzhuanLeft;

    private final int ANIMATION_DURATION_LONG = 500;
    private final int ANIMATION_DURATION_SHORT = 300;



    RelativeLayout tabCenterLayout;

    @BindView(R.id.shequ_title)
    TextView shequTitle;

    public View home_toorbar_customize_layout;

    RelativeLayout navTopLayout;

    View homeTopView;

    View dividerView;


    boolean isSplashFinished = false;

    private boolean isAutoRefreshEnabled = true;


    private ImageView badgeImageThird = null;

    private String currentUrl;


    public boolean isFirstLoadUrl = true;

    public boolean isLoginReturn = false;


    private boolean exitPending = false;


    public boolean firstAutoSelectBottomColumn=false;


    String specialColumnName="";

    public int currentIndex = 0;


    /**
     * Starts at -1 so that no real column id matches before a column has been chosen.
     */
    private int currentColumnId = -1;
    private boolean isFromGeTui = false;

     private boolean hasAdArticalContent=false;


    /**
     * This is a boxed Boolean. If it is ever set to null, any place that unboxes it into a boolean
     * throws a NullPointerException.
     */
    Boolean hasTabbar = Boolean.TRUE;

    private View specifyView;


    ObjectAnimator tabAnimatorIn = null;
    ObjectAnimator tabAnimatorOut = null;


    private long lastBackPressTime = 0;
    private long lastSwitchTime = 0;

    private WxHomePresenter homePresenter;

    private HomeWxResponse.WxListEntity wxListEntity;

    private ArrayList<ImageView> bottomIcons = new ArrayList<>();
    private ArrayList<TextView> bottomTitles = new ArrayList<>();

    public Account account = null;

    private  boolean isBackHandled=false;


    private String currentLoginUid = "";
    private String currentUserName = "";

    private String currentSortMode = "0";

    private String currentFilterMode = "0";


    private String defaultTabIndex      = "1";


    private String myColumnLabel        = "我的";

    private boolean isThirdLoginChecked = false;



    private String pendingShareId       = null;

    private String pendingPushId       = null;

    private ConfigBean.TopOldSettingBean topOldSetting;

    private ConfigResponse configResponse2 = new ConfigResponse();

    private boolean homeMsgVisible = false;

    private boolean isBottomBarStable = false;

    /**
     * Both drawables are created once per activity instance and reused, not rebuilt on each use.
     */
    GradientDrawable logoRightDrawable = new GradientDrawable();
    GradientDrawable pressDrawable = new GradientDrawable();

    int scrollPosition;

    int statusBarHeight = 0;

    boolean forceTransparentStatus=false;

    boolean isCurrentPageLoaded;

    private boolean firstFocusPending = true;

    private ColumnPresenter columnPresenter;

    private boolean hasTopBackground = false;


    TextView homeTabBadge;




    private boolean isBottomBarHidden = false;
    private Drawable backgroundDrawable = null;
    private Bitmap backgroundBitmap =null;

    private Drawable cachedLogoDrawable = null;

    private boolean isBottomBarVisible=true;


    public ArrayList<RelativeLayout> bottomTabView=new ArrayList<>();
    public ArrayList<Integer> bottomHumpIndexs=new ArrayList<>();



    private int lastBottomTabIndex = 0;
    private int currentBottomTabIndex = 0;

    /**
     * Each map below holds the fragments of one type under a string key. HashMap keeps a single
     * value per key, so putting a second fragment under an existing key replaces the first.
     * Lookups in one map never see entries in another.
     */
    private HashMap<String, NiceTabLayout> niceTabLayoutMap = new HashMap<>();
    private HashMap<String, TabSlideLayout> tabSlideLayouts = new HashMap<>();
    private HashMap<String, View> niceTabViewMap = new HashMap<>();
    private HashMap<String, View> secondaryViewMap = new HashMap<>();
    private HashMap<String, NewsViewPagerFragment> newsFragments = new HashMap<>();
    private HashMap<String, EpaperFragment> epaperFragments = new HashMap<>();
    private HashMap<String,EpaperFragment2> epaperListFragments = new HashMap<>();
    private HashMap<String,ActivitesViewPagerFragment> activitiesFragments = new HashMap<>();
    private HashMap<String,LocalFragment>  localFragments = new HashMap<>();
    private HashMap<String, HomeServiceFragment> homeServiceFragmentMap = new HashMap<>();
    private HashMap<String, HomeServiceBookCaseFragment> bookCaseFragments = new HashMap<>();
    private HashMap<String, ServiceCategoryFragment> serviceCategoryFragments = new HashMap<>();
    private HashMap<String, HomeWebViewFragment> webViewFragments = new HashMap<>();
    private HashMap<String, TopicDiscussDetailFragment> topicDiscussFragments = new HashMap<>();
    private HashMap<String,TopicPlusColumnDetailRvFragment> topicColumnDetailFragments=new HashMap<>();
    private HashMap<String, AskBarPlusDetailFragment> askBarDetailFragments = new HashMap<>();
    private HashMap<String,YouzanFragment> customPageFragmentMap = new HashMap<>();
    /**
     * This map and fragmentMap2 hold plain Fragment values, so callers must cast to the concrete
     * type themselves.
     */
    private HashMap<String, Fragment> fragmentMap = new HashMap<>();
    private HashMap<String,HomeBaoliaoFragment> baoliaoFragmentMap = new HashMap<>();
    private HashMap<String,BaoliaoListFragment> baoliaoListFragments = new HashMap<>();
    /**
     * This map and extraNewsColumnListFragments hold the same fragment type but are separate. A
     * fragment stored in one will not be found by a lookup in the other.
     */
    private HashMap<String,NewsColumnListFragment> newsColumnListFragments = new HashMap<>();
    private HashMap<String,HomePoliticalTabFragment> politicalTabFragments = new HashMap<>();
    private HashMap<String,HomeScoreMallFragment> scoreMallFragments = new HashMap<>();
    private HashMap<String, AskBarPlusColumnListFragment> askBarColumnFragments = new HashMap<>();
    private HashMap<String,TopicPlusColumnListFragment> topicColumnFragments = new HashMap<>();
    private HashMap<String,UserCenterFragment> userCenterFragments = new HashMap<>();
    private HashMap<String,UserCenterFragment2> userCenterFragments2 = new HashMap<>();
    private HashMap<String,UserCenterNewFragment> userCenterNewFragments = new HashMap<>();
    private HashMap<String,SubscribeFragment> subscribeFragments = new HashMap<>();
    private HashMap<String,NewSpecialColumnFragemnt> specialColumnFragments = new HashMap<>();
    private HashMap<String,NewsColumnListFragment> extraNewsColumnListFragments = new HashMap<>();
    private HashMap<String,TopicPlusColumnDetailRvFragment> topicDetailRvFragments = new HashMap<>();
    private HashMap<String, Fragment> fragmentMap2 = new HashMap<>();
    private HashMap<String, NewsColumnRvListFragment> newsColumnRvFragments = new HashMap<>();
    private HashMap<String,SmallVideoFragment> smallVideoFragments = new HashMap<>();
    private HashMap<String,TvCastParentFragment> tvCastFragments = new HashMap<>();
    private HashMap<String,AskPoliticalListFragment> askPoliticalListFragmentMap = new HashMap<>();
    private HashMap<String,AskPoliticalParentFragment> askPoliticalParentFragmentMap = new HashMap<>();
    private HashMap<String,AudioListFragment> audioFragments = new HashMap<>();




    private String lastLoginInfo="";




    private int pendingTabPosition = 0;

    private boolean isFirstTabSelected = false;

    FrameLayout homeRecordFrameLayout;
    FrameLayout contentFrameLayout;
    FrameLayout webFrameLayout;
    FrameLayout bottomFrameLayout;

    public ColumnAdapter customColumnAdapter1;
    public ColumnAdapter customColumnAdapter2;
    public ColumnAdapter customColumnAdapter3;

    public ColumnAboveAdapter aboveAdapter;
    public ColumnAdapter underColumnAdapter;

    public UserCenterFragment userCenterFragmentK;
    public UserCenterFragment2 userCenterFragmentK2;
    public UserCenterNewFragment userCenterFragmentKNew;

    @BindView(R.id.custom_layout1)
    public LinearLayout custom_layout1;
    @BindView(R.id.custom_layout2)
    public LinearLayout custom_layout2;
    @BindView(R.id.custom_layout3)
    public LinearLayout custom_layout3;


    @BindView(R.id.custom_channel_text1)
    public TextView custom_channel_text1;
    @BindView(R.id.custom_channel_text2)
    public TextView custom_channel_text2;
    @BindView(R.id.custom_channel_text3)
    public TextView custom_channel_text3;

    @BindView(R.id.custom_tip_text1)
    public TextView custom_tip_text1;
    @BindView(R.id.custom_tip_text2)
    public TextView custom_tip_text2;
    @BindView(R.id.custom_tip_text3)
    public TextView custom_tip_text3;

    @BindView(R.id.moreNodata1)
    public TextView moreNodata1;
    @BindView(R.id.moreNodata2)
    public TextView moreNodata2;
    @BindView(R.id.moreNodata3)
    public TextView moreNodata3;

    @BindView(R.id.my_category_text)
    public TextView my_category_text;
    @BindView(R.id.more_category_text)
    public TextView more_category_text;


    @BindView(R.id.my_category_tip_text)
    public TextView my_category_tip_text;
    @BindView(R.id.more_category_tip_text)
    public TextView more_category_tip_text;

    private Bundle bundleExtras;

    private FragmentManager fragmentManager;

    private NewColumn currentColumn;

    private ActionBar actionBar;

    private WebView webView;

    private WindowManager windowManager;
    private WindowManager.LayoutParams windowLayoutParams;

    private ArrayList<ColumnClassifyResponse.ColumnsBean> homeLocationColumns;
    private ColumnClassifyResponse.ColumnsBean defaultLocationColumn;

    private int locationColumnId;
    private boolean locationColumnIsNavi;


    @BindView(R.id.img_left_close)
    ImageView img_left_close;

    @BindView(R.id.toolbar_top_v0)
    View toolbar_top_v0;

    @BindView(R.id.toolbar_top_v2)
    View toolbar_top_v2;

    @BindView(R.id.btnSplashSkip)
    TextView btnSplashSkip;

    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.back_btn)
    ImageView back_btn;

    @BindView(R.id.home_layout)
    RelativeLayout home_layout;

    @BindView(R.id.home_webview)
    ScrollWebViewX5 home_webview;

    @BindView(R.id.huashu_splash_view)
    FrameLayout huashuSplashView;

    @BindView(R.id.huashu_splash_imageview)
    ImageView huashuSplashImgaeView;

    @BindView(R.id.contentInitProgressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    @BindView(R.id.shequWebLayout)
    LinearLayout shequWebLayout;

    @BindView(R.id.shequ)
    RelativeLayout shequ;

    /**
     * This is a second pair of file-chooser callbacks, separate from uploadCallback and
     * filePathCallback. A value stored in one pair is not visible through the other.
     */
    ValueCallback<Uri> fileChooserCallback;
    private ValueCallback<Uri[]> fileChooserCallbackArray;
    Scene scene;
    private Uri cameraImageUri;

    @BindView(R.id.swiperefresh_webview)
    SwipeRefreshLayout swipeRefreshWebview;
    private ConfigResponse.AdvEntity advEntity;

    @BindView(R.id.rl_home_bottom_navigation_bottom)
    RelativeLayout rl_home_bottom_navigation_bottom;

    @BindView(R.id.baoliao_notification)
    LinearLayout baoliaoNotification;

    @BindView(R.id.textView)
    TextView textView;

    ImageView headerLeftIcon;
    ImageView headerRightIcon;
    ImageView headerLogoIcon;
    ImageView headerMessageIcon;
    ImageView headerScanIcon;
    ImageView bottomLeftIcon;
    ImageView bottomCenterIcon;
    ImageView bottomRightIcon;

    RelativeLayout bottomCenterLayout;

    ImageView extraIconView;

    ImageView homeSearchIcon;


    private ImageView imgFloatMsgIcon;
    private ImageView imgFloatMsgBadge;
    private ImageView floatCloseImage;

    public ImageView imgNewsSubcribe;

    String currentTabTitle;


    private ImageView columnEntryImage;


    @BindView(R.id.ll_column_custmer)
    public View popViewSubScribe;


    private boolean isSwipeEnabled = true;
    @BindView(R.id.my_category_v)
    public View vCateGory;

    @BindView(R.id.more_category_v)
    public View vCateGoryMore;

    @BindView(R.id.tv_column_complete)
    public TextView tvColumnComplete;

    @BindView(R.id.custom_gridview1)
    public CustomGridView custom_gridview1;

    @BindView(R.id.custom_gridview2)
    public CustomGridView custom_gridview2;


    @BindView(R.id.custom_gridview3)
    public CustomGridView custom_gridview3;

    @BindView(R.id.moreNodata)
    public TextView moreNodata;


    @BindView(R.id.custom_gridview_above)
    public DragGridView customGridviewAbove;

    @BindView(R.id.custom_gridview_under)
    public CustomGridView customGridviewUnder;

    private RelativeLayout customColumnBackLayout;
    private LinearLayout customColumnLayout;

    public View tabslide_parent_layout;

    /**
     * The -1 starting values here and in the position fields below lie outside any list index, so
     * they read as "not set yet" until a real position is assigned.
     */
    private int firstVisibleColumnPos = -1;

    private boolean hasLocationColumn = false;
    private boolean homeLocationColumnFixed = false;
    public int LocationColumnPos = -1;

    public View includeHomeToorbarCustomizeHead;

    private boolean isDragging = false;

    private boolean defaultSwitchPositionSet = false;

    private int defaultSwitchPosition = -1;

    private int pendingColumnLocation = -1;


    private boolean hasInteractionMsg = false;

    private String currentEpaperKey = "0";



    public int lastCurrIndex = -1;

    private boolean isBackFromSpecialPage = false;

    private boolean isStatusBarLight = true;

    private boolean isTitleBarShown=false;
    private boolean downloadRetry =true;

    public int storePageIndex = -1;

    // Reloads the stored account; a logged-in user without a nickname gets one built from the last six digits of the mobile number.
    private void syncAccountLogin() {
        // The account is reloaded on every call, so changes saved since the last sync are picked
        // up. The field is overwritten even when the new value is null.
        account = getAccountInfo();
        // A null account and an unsuccessful one are treated the same way: both fall through to
        // the logout cleanup in the else branch.
        if (account != null && account.isSuccess()) {
            // Only a nickname that is empty gets filled, and only when a mobile number is present.
            // The substring takes the last six characters, so the mobile "13812345678" gives the
            // fixed prefix followed by "345678". The change is made on the in-memory account
            // object.
            if(StringUtils.isEmpty(account.getNickName())&&!StringUtils.isEmpty(account.getMobile())){
                account.setNickName( "示例资讯"+account.getMobile().substring(account.getMobile().length()-6,account.getMobile().length()));
            }
            // LoginState holds static flags. They are set before the score and user-info calls
            // below, so those calls run with the logged-in state already visible.
            LoginState.isLogin = true;
            // The third-party flag is only ever set to true here. This method never resets it, so
            // a true value left by an earlier sync stays in place when the current account is not
            // a third-party login.
            if (account.isIsThirdPartyLogin()) {
                LoginState.isLoginOthers = true;
            }
            if (LoginState.isLogin && account != null) {
                Logger.log(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-JifenBehaviorService-login");
                // This runs on every successful sync, not just the first login. Calling
                // syncAccountLogin twice commits the score event twice.
                UserInfoManager.getInstance().commitScoreEvent("2", "0");
                // User info is refreshed only while currentIndex is 0. The uid comes from
                // readApp's stored account rather than the local account field. Adding "" turns it
                // into a String, and a null uid would become the text "null".
                if(currentIndex == 0)
                    UserInfoManager.getInstance().refreshUserInfo(readApp.getAccountInfo().getUid()+"");
            }
            // This event is built from the same account object as above, so anything that receives
            // it sees the filled-in nickname rather than the empty one.
            org.greenrobot.eventbus.c.f().t(new EventMessages.AccountEvent(account));
        }else{
            // Reached when no account is stored or the stored one is not marked successful. Cached
            // login data is cleared, and none of the LoginState flags are touched here.
            ReaderApplication.getInstace().LoginOutClearCacheData(this);
        }
    }
}
