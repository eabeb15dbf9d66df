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
import com.galvovex.fangcheng.digital.epaper.ui.EpaperFullscreenFragment;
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

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import cn.eltetor.DeviceUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import android.os.Build;
import androidx.fragment.app.FragmentTransaction;
import cn.eltetor.Logger3;
import com.dm.mdstream.ui.StreamFragment;
import com.dm.mdstream.utils.StreamPageUtils;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.common.StatisticsManager;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import androidx.core.content.FileProvider;
import com.galvovex.fangcheng.base.PermissionActivity;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.util.LocationUtil;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebSettings;
import java.io.File;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;
import androidx.core.app.NotificationManagerCompat;
import cn.eltetor.AdvPresenter;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.RxSchedulers;
import rx.functions.Func1;
import rx.Subscriber;
import java.util.concurrent.TimeUnit;
import rx.Observable;
import rx.Subscription;
import android.content.pm.ApplicationInfo;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.AppLogger;
import com.galvovex.fangcheng.common.GeneralWebViewCustomClient;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.AccountBaseInfo;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.youth.banner.util.LogUtils;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import android.content.pm.PackageManager;
import android.widget.HorizontalScrollView;
import cn.eltetor.WxAuthHelper;
import com.galvovex.fangcheng.common.PermissionUtils;
import com.galvovex.fangcheng.tvcast.ui.TvCastDetailsFragment;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import com.galvovex.fangcheng.adv.bean.FloatingAdvBean;
import com.galvovex.fangcheng.util.ScreenUtils;
import java.util.Iterator;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import cn.eltetor.ConfigManager;
import cn.eltetor.AudioPlayerController;
import com.galvovex.fangcheng.adv.bean.UpdateAdvBean;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.ApiUrls;
import java.util.Timer;
import java.util.TimerTask;
import com.google.gson.Gson;
import android.graphics.drawable.ColorDrawable;
import androidx.core.content.res.ResourcesCompat;
import cn.eltetor.ShareHelper;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.dm.mdstream.ActionBarConfig;
import com.dm.mdstream.MdStream;
import com.dm.mdstream.bridge.model.ShareChannel;
import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.internal.ShareCallBack;
import com.dm.mdstream.ui.ActivityContext;
import com.galvovex.fangcheng.common.reminder.AlarmScheduler;
import com.galvovex.fangcheng.common.reminder.ReminderBean;
import com.galvovex.fangcheng.common.reminder.ReminderDbHelper;
import com.galvovex.fangcheng.newsdetail.LinkAndAdvDetailService;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.materialdialogs.DialogAction;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.widget.tabSlideLayout.OnTabSelectListener;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import android.widget.Toast;
import cn.eltetor.ActivityHolder;
import com.galvovex.fangcheng.base.ActivityStackManager;
import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.KeyEvent;
import butterknife.OnClick;
import cn.eltetor.AppSettings;
import cn.eltetor.CastPlaybackService;
import cn.eltetor.ClickUtil;
import cn.eltetor.EventRegistry;
import cn.eltetor.MonitorTimer;
import cn.eltetor.ServerConfig;
import com.galvovex.fangcheng.digital.epaper.presenter.EpaperCommon;
import com.galvovex.fangcheng.home.downTemplate.DownTemplateService;
import com.galvovex.fangcheng.network.NetStateReceiver;
import com.galvovex.fangcheng.search.ui.SearchNewsActivity;
import com.galvovex.fangcheng.userCenter.UserCenterActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.mob.moblink.MobLink;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import cn.eltetor.AdvHelper;
import com.galvovex.fangcheng.activity.HelpActivity;
import com.galvovex.fangcheng.welcome.ui.SplashActivity;
import android.view.Gravity;
import android.webkit.JsResult;
import com.galvovex.fangcheng.common.BaseWebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;

/**
 * The activity is itself the click listener, the drawer callback, the drag-grid item listener, the
 * column list view and the scene-restorable target. Removing any of these interfaces breaks the
 * code that registers this instance as that listener.
 * <p>
 * Home screen that hosts one fragment per column inside R.id.container. Each column style keeps
 * its fragments in its own map, keyed by the column ID as text. A column's fragment is created on
 * the first visit and the cached one is shown after that.
 * <p>
 * Home screen that hosts the bottom-column fragments and a community web page, flipped in with a
 * 3D rotation. It also replaces one bottom column with the column that matches the device
 * location.
 * <p>
 * Home screen that hosts the bottom column navigation, the top toolbar background, the
 * location-based column and the embedded web page that receives the user's info.
 * <p>
 * 主页面 (顶部标题栏和底部导航标签)
 * <p>
 * Home screen that applies the cached theme config, routes column jumps from events onto the
 * bottom bar, shows advert and report-result notices, and handles back-key exit. Several of its
 * handlers are EventBus subscribers, and some are sticky.
 * <p>
 * 首页
 * <p>
 * Home screen that builds the column tabs and the personal-center drawer, and handles jumps from
 * push messages, splash ads, app links and MobLink scenes.
 * <p>
 * 描述 首页
 * <p>
 * Home screen with the navigation drawer, a bottom tab bar of at most five columns and a top
 * toolbar. It also takes sticky EventBus events and MobLink scene restores. Tab styling depends on
 * columnStyle text values such as 地方, 读报, 个人中心 and 外链.
 */
@Deprecated
public class HomeActivity extends BaseActivity implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.OnDragGridViewItemClickListener, HomeEventListener, ColumnListView, SceneRestorable {

    private final int MODE_NONE = 0;
    private final int MODE_SINGLE = 1;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;

    @BindView(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container; // 包含首页toolbar的容器

    @BindView(R.id.home_top_tb)
    Toolbar homeToolbar;

    @BindView(R.id.container)
    FrameLayout layoutContainer;

    @BindView(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;

    @BindView(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg; //首页提示图标

    @BindView(R.id.bottom_splite_line)
    View bottom_splite_line; // 底部分割线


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
     * <p>
     * 是否从魔窗跳转进入
     * <p>
     * Static, so it is shared across instances. onResume always clears it.
     */
    public static boolean isMagicWindowCome=false;
    /**
     * 判断顶部选择栏
     */
    String homeStyleFlag;

    SplashBean splashBean;

    /**
     * The Uri form carries a single chosen file and the Uri[] form carries several. A callback of
     * either type receives the result of one file selection.
     */
    private ValueCallback<Uri> uploadCallback;
    ValueCallback<Uri[]> filePathCallback;
    private boolean hasPendingLoad = false;

    /**
     * 滑动抽屉(个人中心)
     * <p>
     * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
     */
    public NavigationDrawerFragment mNavigationDrawerFragment;
    /**
     * 当前页面类型标识，为 0 时返回键退出应用
     */
    private int currentPageType = 0; //0，首页；1，社区页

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
    TextView shequTitle; // 社区栏目中WebView标题

    public View home_toorbar_customize_layout;

    RelativeLayout navTopLayout;

    View homeTopView; //首页顶部view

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

    /**
     * 底部当前打开的栏目
     * <p>
     * Tab 0 gets the home header colors and the wx message icon; tabs above 0 get the immersive
     * status bar handling.
     * <p>
     * Index into SportRouterManager's newColumns list, reused when the bottom navigation is
     * rebuilt.
     * <p>
     * Index into SportRouterManager's newColumns; 0 is the first column.
     * <p>
     * This index is the selected bottom-navigation position. It is passed back when the navigation
     * is rebuilt on configuration change.
     */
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

    /**
     * True when back was triggered by the toolbar back button, false when it came from the
     * hardware key.
     */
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

    /**
     * 应用配置
     */
    private ConfigResponse configResponse = new ConfigResponse();

    private boolean homeMsgVisible = false;

    private boolean isBottomBarStable = false;

    /**
     * Both drawables are created once per activity instance and reused, not rebuilt on each use.
     */
    GradientDrawable logoRightDrawable = new GradientDrawable();
    GradientDrawable pressDrawable = new GradientDrawable();

    int scrollPosition;

    /**
     * Status bar height in pixels, used as toolbar top padding.
     */
    int statusBarHeight = 0;

    boolean forceTransparentStatus=false;

    boolean isCurrentPageLoaded;

    private boolean firstFocusPending = true;

    private ColumnPresenter columnPresenter;

    private boolean hasTopBackground = false;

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
    /**
     * The three fragment maps are keyed by "" + columnID of the matching entry in newColumns.
     * <p>
     * All three maps are keyed by the column id as a decimal string, built as columnID + "".
     */
    private HashMap<String, TabSlideLayout> tabSlideLayouts = new HashMap<>();
    private HashMap<String, View> niceTabViewMap = new HashMap<>();
    private HashMap<String, View> secondaryViewMap = new HashMap<>(); // 按栏目缓存的标签栏View
    /**
     * 数字报中的fragment类型分两种
     * <p>
     * All fragment maps are keyed by the column id as a string ("" + columnID), and lookups must
     * build the key the same way.
     * <p>
     * Every fragment map below is keyed by the column ID converted to a string, matching the keys
     * hideFragments builds.
     */
    private HashMap<String, NewsViewPagerFragment> newsFragments = new HashMap<>();
    private HashMap<String, EpaperFragment> epaperFragments = new HashMap<>();
    private HashMap<String,EpaperFullscreenFragment> epaperListFragments = new HashMap<>();
    private HashMap<String,ActivitesViewPagerFragment> activitiesFragments = new HashMap<>();
    private HashMap<String,LocalFragment>  localFragments = new HashMap<>();
    private HashMap<String, HomeServiceFragment> homeServiceFragmentMap = new HashMap<>();
    private HashMap<String, HomeServiceBookCaseFragment> bookCaseFragments = new HashMap<>(); //阅读
    private HashMap<String, ServiceCategoryFragment> serviceCategoryFragments = new HashMap<>();
    private HashMap<String, HomeWebViewFragment> webViewFragments = new HashMap<>();
    private HashMap<String, TopicDiscussDetailFragment> topicDiscussFragments = new HashMap<>(); // 单独显示的话题讨论; topicPlus
    private HashMap<String,TopicPlusColumnDetailRvFragment> topicColumnDetailFragments=new HashMap<>(); //单独显示的话题详情
    private HashMap<String, AskBarPlusDetailFragment> askBarDetailFragments = new HashMap<>(); //问答+
    private HashMap<String,YouzanFragment> customPageFragmentMap = new HashMap<>(); //有赞商城
    /**
     * This map and recommendStreamFragments hold plain Fragment values, so callers must cast to the concrete
     * type themselves.
     */
    private HashMap<String, Fragment> fragmentMap = new HashMap<>();
    private HashMap<String,HomeBaoliaoFragment> baoliaoFragmentMap = new HashMap<>();
    private HashMap<String,BaoliaoListFragment> baoliaoListFragments = new HashMap<>(); //爆料
    /**
     * This map and extraNewsColumnListFragments hold the same fragment type but are separate. A
     * fragment stored in one will not be found by a lookup in the other.
     */
    private HashMap<String,NewsColumnListFragment> newsColumnListFragments = new HashMap<>();
    private HashMap<String,HomePoliticalTabFragment> politicalTabFragments = new HashMap<>();
    private HashMap<String,HomeScoreMallFragment> scoreMallFragments = new HashMap<>(); //积分商城
    /**
     * 問答+ tab列表fragment承載
     */
    private HashMap<String, AskBarPlusColumnListFragment> askBarColumnFragments = new HashMap<>(); //问吧s栏目
    /**
     * 話題+ tab列表fragment承載
     */
    private HashMap<String,TopicPlusColumnListFragment> topicColumnFragments = new HashMap<>(); //话题grid栏目
    private HashMap<String,UserCenterFragment> userCenterFragments = new HashMap<>();
    private HashMap<String,UserCenterNewFragment> userCenterNewFragments = new HashMap<>();
    private HashMap<String,SubscribeFragment> subscribeFragments = new HashMap<>(); //我的订阅
    private HashMap<String,NewSpecialColumnFragemnt> specialColumnFragments = new HashMap<>(); // 专栏页; 专题
    private HashMap<String,NewsColumnListFragment> extraNewsColumnListFragments = new HashMap<>(); //本地
    private HashMap<String,TopicPlusColumnDetailRvFragment> topicDetailRvFragments = new HashMap<>(); //话题详情
    /**
     * Holds either a StreamFragment or a BlankFragment, hence the plain Fragment type.
     */
    private HashMap<String, Fragment> recommendStreamFragments = new HashMap<>(); //人民日报推荐流
    private HashMap<String, NewsColumnRvListFragment> newsColumnRvFragments = new HashMap<>(); //视频栏目的RV列表
    private HashMap<String,SmallVideoFragment> smallVideoFragments = new HashMap<>(); //小视频栏目
    private HashMap<String,TvCastParentFragment> tvCastFragments = new HashMap<>(); //电视广播栏目
    /**
     * 问政，留言
     */
    private HashMap<String,AskPoliticalListFragment> askPoliticalListFragmentMap = new HashMap<>(); // 留言问政列表; 问政
    private HashMap<String,AskPoliticalParentFragment> askPoliticalParentFragmentMap = new HashMap<>(); // 留言问政父页; 问政
    private HashMap<String,AudioListFragment> audioFragments = new HashMap<>(); // 音频列表




    String lastLoginInfo="";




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

    /**
     * Each of these three refers to the last user-center fragment of its kind created by
     * openColumnFragment.
     */
    public UserCenterFragment userCenterFragmentK;
    public UserCenterNewFragment userCenterFragmentKNew; // 新UI个人中心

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
    public TextView my_category_text; //我的栏目
    @BindView(R.id.more_category_text)
    public TextView more_category_text;


    @BindView(R.id.my_category_tip_text)
    public TextView my_category_tip_text;
    @BindView(R.id.more_category_tip_text)
    public TextView more_category_tip_text;

    private Bundle bundleExtras;

    private FragmentManager fragmentManager;

    public NewColumn currentColumn; //当前栏目

    private ActionBar actionBar;

    private WebView webView;

    private WindowManager windowManager;
    private WindowManager.LayoutParams windowLayoutParams;

    private ArrayList<ColumnClassifyResponse.ColumnsBean> homeLocationColumns;
    /**
     * Used when neither district nor city is known.
     */
    private ColumnClassifyResponse.ColumnsBean defaultLocationColumn;

    private int locationColumnId;
    private boolean locationColumnIsNavi;


    @BindView(R.id.img_left_close)
    ImageView img_left_close;

    @BindView(R.id.toolbar_top_v0)
    View toolbar_top_v0; //沉浸式状态栏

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
    /**
     * Pending WebView file-chooser answers, in the Uri[] and the single-Uri form. Each must be
     * answered once, even with null, and then cleared.
     */
    private ValueCallback<Uri[]> fileChooserCallbackArray; // 多选框; H5文件选择回调(多个)
    Scene scene;
    private Uri cameraImageUri;

    @BindView(R.id.swiperefresh_webview)
    SwipeRefreshLayout swipeRefreshWebview;
    private ConfigResponse.AdvEntity advEntity;

    @BindView(R.id.rl_home_bottom_navigation_bottom)
    RelativeLayout rl_home_bottom_navigation_bottom; // 底部导航容器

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
    public View popViewSubScribe; //自定义栏目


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
    public DragGridView customGridviewAbove; //编辑时上边的GridView

    @BindView(R.id.custom_gridview_under)
    public CustomGridView customGridviewUnder; //编辑时下面的GridView

    private RelativeLayout customColumnBackLayout;
    private LinearLayout customColumnLayout;

    public View tabslide_parent_layout;

    /**
     * The -1 starting values here and in the position fields below lie outside any list index, so
     * they read as "not set yet" until a real position is assigned.
     */
    private int firstVisibleColumnPos = -1;

    /**
     * 定点栏目
     */
    private boolean hasLocationColumn = false;
    /**
     * When true, the location column's fragment is kept across column switches.
     */
    private boolean homeLocationColumnFixed = false;
    /**
     * Position of the location column; the fragment removal in openColumnFragment runs only when
     * this is 0.
     * <p>
     * Index in newColumns whose entry is replaced by the location column.
     * <p>
     * 固定热点栏目位置
     */
    public int LocationColumnPos = -1;

    public View includeHomeToorbarCustomizeHead; // 自定义栏目收起的头部; 自定义顶部

    private boolean isDragging = false;

    private boolean defaultSwitchPositionSet = false;

    private int defaultSwitchPosition = -1;

    private int pendingColumnLocation = -1;


    /**
     * Set only when interaction data arrives; left unchanged by events without it.
     */
    private boolean hasInteractionMsg = false;

    /**
     * Tag of the most recently created epaper fragment, of either kind.
     */
    private String currentEpaperKey = "0";



    /**
     * Compared with currentIndex in setBottomSelected to tell a repeated tap on the same tab from
     * a tab switch.
     */
    public int lastCurrIndex = -1;

    private boolean isBackFromSpecialPage = false;

    /**
     * When true, the next onResume skips one column refresh and then resets this flag.
     */
    private boolean isStatusBarLight = true;

    private boolean isTitleBarShown=false;
    private boolean downloadRetry =true;

    /**
     * Index of the 外链 tab that was showing when the bottom bar or toolbar was hidden.
     */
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
                Logger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-JifenBehaviorService-login");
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
            EventBus.getDefault().postSticky(new EventMessages.AccountEvent(account));
        }else{
            // Reached when no account is stored or the stored one is not marked successful. Cached
            // login data is cleared, and none of the LoginState flags are touched here.
            ReaderApplication.getInstace().LoginOutClearCacheData(this);
        }
    }

    // 根据是否为分栏所栏目，对顶部状态栏设置对应的颜色
    private void applyStatusBarColor() {
        int topColor;
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            // setStatusBarColor has effect only while the window draws the system bar backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Content lays out behind the status bar, so the toolbar needs statusBarHeight of top
            // padding.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            topColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color); //指定一个色值

            // With this config the first tab also takes dialogColor.
            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                if (currentIndex == 0
                        || (("1".equals(currentSortMode)
                        && defaultTabIndex.equals(currentIndex + "")) || topColor == Color
                        .parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))) {
                    topColor = dialogColor;
                }
            } else {
                if (("1".equals(currentSortMode)
                        && defaultTabIndex.equals(currentIndex + "")) || topColor == Color
                        .parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
                    topColor = dialogColor;
                }
            }

            if (themeData.themeGray == 1) { //设置护眼模式
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                topColor = dialogColor;
            }
            // A forced or theme background wins over every color chosen above, letting the
            // background show through.
            if (forceTransparentStatus || !StringUtils.isEmpty(themeData.themTopBg)) {
                topColor = getResources().getColor(R.color.transparent);
            }
            // A white bar needs dark status icons on API 23+; this call replaces the flags set
            // above, dropping LAYOUT_STABLE.
            if (topColor == getResources().getColor(R.color.white) && DeviceUtils.isMarshmallowOrAbove()) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            window.setStatusBarColor(topColor);//设置背景色
        }
    }

    // 设置toolbar 颜色
    private void applyToolbarColors() {
        // Only toolbar style "1" is styled; in gray mode the background colors are left unset in
        // this first block.
        if ("1".equalsIgnoreCase(homeStyleFlag)) {
            if (readApp.isThemeColor(topOldSetting.toolbar_news_bg) && themeData.themeGray != 1) {
                columnButton.setBackgroundColor(dialogColor);
                bottomNavImage.setBackgroundColor(dialogColor);
            } else {
                if (themeData.themeGray != 1) {
                    columnButton.setBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.parseColor(topOldSetting.toolbar_news_bg));
                    bottomNavImage.setBackgroundColor(Color.parseColor(topOldSetting.toolbar_news_bg));
                }
            }
            columnButton.setImageDrawable(BitmapUtils.tintDrawable(getResources()
                    .getDrawable(R.drawable.custom_column), ColorStateList.valueOf(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark):iconColor)
                    ));
            bottomNavImage.setImageDrawable(
                    BitmapUtils.tintDrawable(
                            getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf
                                    (iconColor)
                    ));

            if ("1".equalsIgnoreCase(homeStyleFlag)) {
                // 是否显示顶部栏
                if ("1".equals(topOldSetting.TopOldSettingList.isShowToolsBarHeader) && currentIndex == 0) {
                    if (readApp.isThemeColor(topOldSetting.toolbar_news_bg2) && themeData.themeGray != 1) {
                        columnButton.setBackgroundColor(dialogColor);
                        bottomNavImage.setBackgroundColor(dialogColor);
                    } else {
                        if (themeData.themeGray != 1) {
                            columnButton.setBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.parseColor(topOldSetting.toolbar_news_bg2));
                            bottomNavImage.setBackgroundColor(Color.parseColor(topOldSetting.toolbar_news_bg2));
                        }
                    }
                    if (readApp.isThemeColor(topOldSetting.toolbar_news_nomal_font_bg2) && themeData.themeGray != 1) {
                        columnButton.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),
                                ColorStateList.valueOf(dialogColor)));
                        bottomNavImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search),
                                ColorStateList.valueOf(dialogColor)));
                    } else {
                        if (themeData.themeGray != 1) {
                            columnButton.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),
                                    ColorStateList.valueOf(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) :Color.parseColor(topOldSetting.toolbar_news_nomal_font_bg2))));
                            bottomNavImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search),
                                    ColorStateList.valueOf(Color.parseColor(topOldSetting.toolbar_news_nomal_font_bg2))));
                        }
                    }

                    if (themeData.themeGray == 1) { //设置护眼模式
                        bottomNavImage.setBackgroundColor(getResources().getColor(R.color.white));
                        // The color filter stays on the view and sits over any later tinted
                        // drawable until cleared.
                        columnButton.setColorFilter(getResources().getColor(R.color.white));
                        bottomNavImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search),
                                ColorStateList.valueOf(dialogColor)));
                    }
                } else {
                    if (themeData.themeGray == 1) { //设置护眼模式
                        bottomNavImage.setBackgroundColor(dialogColor);
                    }
                }
            }

            // Gray mode runs last so it overrides the background chosen above.
            if (themeData.themeGray == 1) { //设置护眼模式
                if ("1".equalsIgnoreCase(homeStyleFlag)) {
                    columnButton.setBackgroundColor(Color.WHITE);
                    columnButton.setColorFilter(dialogColor);
                } else {
                    columnButton.setBackgroundColor(dialogColor);
                }
            }
        }
    }

    // 为顶部工具栏留出状态栏的高度
    private void updateToolbarPadding() {
        // Padding is only added here, never reset, so a later call with the condition false keeps
        // the old padding.
        if ((!hasTopBackground && StringUtils.isNotEmpty(themeData.themTopBg)) || currentIndex != 0) {
            mToolbar.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    private void loadTopLogo(final ImageView logoView) {
        // Returns quietly when the view is gone or the activity is destroyed, so no load starts
        // for a dead screen.
        if (logoView == null || isDestroyed() || context == null) {
            return;
        }
        if (themeData == null || StringUtils.isNotEmpty(themeData.themeTopLogo)) { //全局模式，读取读者配置
            logoView.setImageDrawable(getResources().getDrawable(readApp.configBean.TopNewSetting.news_head_icon_style == 1 ? R
                    .drawable.icon_header_middle_new : R.drawable.icon_header_middle));
        } else { //读取主题配置
            // Reuses the drawable and the size from the last layout instead of loading again.
            if (cachedLogoDrawable != null && lastBottomTabIndex > 0) {
                ViewGroup.LayoutParams layoutParams = logoView.getLayoutParams();
                layoutParams.height = lastBottomTabIndex;
                layoutParams.width = currentBottomTabIndex;
                logoView.setLayoutParams(layoutParams);
                logoView.setImageDrawable(cachedLogoDrawable);
                return;
            }
            logoView.setScaleType(ImageView.ScaleType.FIT_XY);
            RequestBuilder<Drawable> builder = Glide.with(context)
                    .load(themeData.themeTopLogo)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            builder.into(
                    new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Sizing waits for the next layout pass; the listener removes itself
                            // first so it runs once per load.
                            logoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    logoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                    // 1. 获取图片真实尺寸
                                    int imgWidth = 0;
                                    int imgHeight = 0;
                                    if (resource instanceof BitmapDrawable) {
                                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                        // A missing or recycled bitmap cannot be drawn, so the
                                        // view and the cache are left as they were.
                                        if (bitmap == null || bitmap.isRecycled()) return;
                                        imgWidth = bitmap.getWidth();
                                        imgHeight = bitmap.getHeight();
                                    } else if (resource instanceof GifDrawable) {
                                        GifDrawable gifDrawable = (GifDrawable) resource;
                                        imgWidth = gifDrawable.getIntrinsicWidth();
                                        imgHeight = gifDrawable.getIntrinsicHeight();
                                    } else {
                                        // 通用获取方式（如 VectorDrawable）
                                        Rect bounds = resource.getBounds();
                                        imgWidth = bounds.width();
                                        imgHeight = bounds.height();
                                    }

                                    // Images taller than 80 px are shrunk to exactly 80 px high
                                    // with proportional width; smaller ones keep their own size
                                    // apart from the width limits below.
                                    if (imgHeight > 80) {
                                        // 2. 实现逻辑：限制高度且宽度按比例
                                        // 计算缩放系数
                                        float scale = (float) imgWidth / (imgHeight / 80.0F);
                                        int maxWidth = readApp.screenWidth / 2;
                                        boolean isNewIcon = "1".equals(homeStyleFlag) && "2".equals(topOldSetting.TopOldSettingList.home_nomal_toolbar_search);
                                        if (isNewIcon) {
                                            if ("0".equals(currentSortMode)) {
                                                maxWidth = (readApp.screenWidth / 2) - (DensityUtils.dp2px(context, 46) + DensityUtils.dp2px(context, 10));
                                            } else {
                                                maxWidth = (readApp.screenWidth / 2);
                                            }
                                            boolean exceedsMaxWidth = scale > maxWidth;
                                        }
                                        ViewGroup.LayoutParams params = logoView.getLayoutParams();
                                        params.width = (int) scale;
                                        params.height = 80;
                                        logoView.setLayoutParams(params);
                                        // These two fields hold the logo's laid-out height and
                                        // width for reuse by the cache branch.
                                        lastBottomTabIndex = params.height;
                                        currentBottomTabIndex = params.width;
                                    } else {
                                        // 保持图片原始尺寸，但限制最大宽度
                                        int maxWidth = (readApp.screenWidth / 2);
                                        boolean isNewIcon = "1".equals(homeStyleFlag) && "2".equals(topOldSetting.TopOldSettingList.home_nomal_toolbar_search);
                                        if (isNewIcon) {
                                            if ("0".equals(currentSortMode)) {
                                                // With sort mode "0", 46dp + 10dp is kept free
                                                // beside the logo: screen 1080 px at density 3 gives
                                                // 540 - 168 = 372 px.
                                                maxWidth -= (DensityUtils.dp2px(context, 46) + DensityUtils.dp2px(context, 10));
                                            }
                                            // An over-wide image is clamped to a maxWidth square,
                                            // and FIT_XY from above stretches it to that box.
                                            if (imgWidth > maxWidth) {
                                                imgWidth = maxWidth;
                                                imgHeight = maxWidth;
                                            }
                                        } else if ("1".equals(homeStyleFlag)) {
                                            if (imgWidth > maxWidth) {
                                                imgWidth = maxWidth;
                                                imgHeight = maxWidth;
                                            }
                                        }

                                        ViewGroup.LayoutParams params = logoView.getLayoutParams();
                                        params.width = imgWidth;
                                        params.height = imgHeight;
                                        // olderVersion widens the logo by 12dp and keeps the
                                        // aspect ratio: 200x80 at density 2 becomes 224x89.
                                        if (readApp.olderVersion) {
                                            int originalWidth = params.width;
                                            float aspectRatio = (float) originalWidth / params.height;
                                            params.width = originalWidth + DensityUtils.dp2px(context, 12f);
                                            // Skips the height update when the ratio is zero or
                                            // not a number, as with a zero-sized image.
                                            if (aspectRatio > 0) {
                                                params.height = (int) (params.width / aspectRatio);
                                            }
                                        }
                                        logoView.setLayoutParams(params);
                                        lastBottomTabIndex = params.height;
                                        currentBottomTabIndex = params.width;
                                    }
                                    // GIFs are reloaded as GIFs so they animate; they are not
                                    // cached, so each call loads them again.
                                    if (resource instanceof GifDrawable) {
                                        Glide.with(context).asGif().load(themeData.themeTopLogo).into(logoView);
                                    } else {
                                        // Reused on the next call as long as a height above 0 was
                                        // recorded.
                                        cachedLogoDrawable = resource;
                                        logoView.setImageDrawable(resource);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // Always falls back to the new header icon, whatever
                            // news_head_icon_style is.
                            logoView.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.icon_header_middle_new));
                        }
                    });
        }
    }

    /**
     * Opens this app's notification settings; the extra pairs cover the keys read by different
     * Android releases.
     */
    private void openNotificationSettings() {
        try {
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            localIntent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
            localIntent.putExtra("app_package", getPackageName());
            localIntent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }

    View bottomBarView;

    RelativeLayout rlTabC;

    private boolean isLocationColumn;
    public UserCenterJrnshFragment userCenterFragmentK2;

    private HashMap<String, ActivitesViewPagerFragment> activitesFragments = new HashMap<>();

    private HashMap<String, UserCenterJrnshFragment> jrnshUserCenterFragments = new HashMap<>();
    private HashMap<String, UserCenterNewFragment> newUserCenterFragments = new HashMap<>();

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
        EventBus.getDefault().post(new EventMessages.PageChangeEvent(lastIndex, currentIndex));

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
                Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-ListViewToTopMessageEvent-" + currentColumnKey);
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
                    EpaperFullscreenFragment epaperFragment2 = new EpaperFullscreenFragment();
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
                Bundle bundle = new Bundle();
                // Unlike most styles, the service fragment gets isHomeScroll false and its column
                // converted to Column under the capital-C key "Column".
                bundle.putBoolean("isHomeScroll", false);
                bundle.putInt("thisAttID", currentColumnId);
                bundle.putSerializable("Column", Column.NewColumn2ColumnBean(columnsBean));
                HomeFragment2.setArguments(bundle);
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
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", currentColumnId);
                bundle.putSerializable("Column", Column.NewColumn2ColumnBean(columnsBean));
                serviceCategoryFragment.setArguments(bundle);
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
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", currentColumnId);
                // The bookcase reads the unconverted NewColumn under the key "NewColumn", not
                // "column".
                bundle.putSerializable("NewColumn", columnsBean);
                HomeFragment2.setArguments(bundle);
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
                        f = new YouzanFragment(homeToolbar, layout_toolbar_container, homeTopView, customColumnLayout, homeTopBarView, currentIndex, toolbar_top_v0);
                    } else {
                        f = new YouzanFragment();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", currentColumnId);
                    bundle.putString("theParentColumnName", currentColumnName);
                    bundle.putString("url", columnsBean.linkUrl);
                    bundle.putString("isYouZan", columnsBean.keyword);
                    f.setArguments(bundle);
                    transaction.add(R.id.container, f, currentColumnIdStr);
                    customPageFragmentMap.put(currentColumnKey, (YouzanFragment) f);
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

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isHome", true);
                        bundle.putBoolean("isHomeScroll", true);
                        // The ID parsed above must fit an int; anything else throws before the
                        // fragment is stored.
                        bundle.putInt("news_id", Integer.parseInt(newsID));
                        bundle.putSerializable("column",columnsBean);
                        bundle.putString("news_title", columnsBean.columnName);
                        f.setArguments(bundle);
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
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                        bundle.putBoolean("isHomeScroll", false);
                        bundle.putInt("thisAttID", currentColumnId);
                        bundle.putString("theParentColumnName", currentColumnName);
                        bundle.putString("description", columnsBean.description);
                        bundle.putString("url", columnsBean.linkUrl);
                        bundle.putString("isYouZan", columnsBean.keyword);
                        f.setArguments(bundle);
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
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putInt("thisAttID", currentColumnId);
                        bundle.putString("theParentColumnName", currentColumnName);
                        bundle.putString("description", columnsBean.description);
                        bundle.putString("url", columnsBean.linkUrl);
                        bundle.putString("isYouZan", columnsBean.keyword);
                        f.setArguments(bundle);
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
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", currentColumnId);
                    bundle.putString("theParentColumnName", currentColumnName);
                    bundle.putString("description", columnsBean.description);
                    bundle.putString("url", columnsBean.linkUrl);
                    bundle.putString("isYouZan", columnsBean.keyword);
                    f.setArguments(bundle);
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
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putInt("thisAttID", currentColumnId);
                    bundle.putInt("tipOffType", columnsBean.tipOffType);
                    bundle.putString("theParentColumnName", currentColumnName);
                    bundle.putSerializable("column", columnsBean);
                    f.setArguments(bundle);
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
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isHomeScroll", true);
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                    bundle.putInt("thisAttID", columnsBean.columnID);
                    bundle.putInt("tipOffType", columnsBean.tipOffType);
                    bundle.putString("theParentColumnName", columnsBean.columnName);
                    f.setArguments(bundle);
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
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                f.setArguments(bundle);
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
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", currentColumnId);
                bundle.putString("theParentColumnName", currentColumnName);
                bundle.putBoolean("isLv1Column", true);
                f.setArguments(bundle);
                transaction.add(R.id.container, f, currentColumnIdStr);
                politicalTabFragments.put(currentColumnKey, (HomePoliticalTabFragment) f);
            }
        } else if ("积分商城".equalsIgnoreCase(currentColumnStyle)) {
            if(scoreMallFragments.get(currentColumnKey) != null){
                transaction.show(scoreMallFragments.get(currentColumnKey));
                // The refresh event goes out only when returning to an existing mall fragment and
                // shouldRefreshScoreMall agrees.
                if (shouldRefreshScoreMall()) {
                    EventBus.getDefault().postSticky(new EventMessages.RefreshEvent(true));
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
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHome", true);
                bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", currentColumnId);
                bundle.putString("url", columnsBean.linkUrl);
                bundle.putString("columnName", columnsBean.columnName);
                f.setArguments(bundle);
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
            Logger3.d("img_score_rank", "VISIBLE");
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
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                f.setArguments(bundle);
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
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("topicDetailType", columnsBean.getTopicDetailType());
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                f.setArguments(bundle);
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
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                // A topicDetailType of -1 becomes 2, the same default the link parser uses.
                if (columnsBean.getTopicDetailType() == -1) {
                    bundle.putInt("topicDetailType", 2);
                } else {
                    bundle.putInt("topicDetailType", columnsBean.getTopicDetailType());
                }
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                f.setArguments(bundle);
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
                EventBus.getDefault().postSticky(new EventMessages.UpdateFlagEvent(true));
                transaction.show(userCenterFragments.get(currentColumnKey));
            } else if (newUserCenterFragments.get(currentColumnKey) != null) {
                EventBus.getDefault().postSticky(new EventMessages.UpdateFlagEvent(true));
                transaction.show(newUserCenterFragments.get(currentColumnKey));
            } else if (jrnshUserCenterFragments.get(currentColumnKey) != null) {
                EventBus.getDefault().postSticky(new EventMessages.UpdateFlagEvent(true));
                transaction.show(jrnshUserCenterFragments.get(currentColumnKey));
            } else {
                ConfigBean mConfigBean = readApp.configBean;
                // The jrnsh config takes precedence over bottom_user_center_style. Style 0 picks
                // UserCenterFragment, and any other value picks UserCenterNewFragment.
                if (mConfigBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                    userCenterFragmentK2 = new UserCenterJrnshFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                    userCenterFragmentK2.setArguments(bundle);
                    transaction.add(R.id.container, userCenterFragmentK2, currentColumnIdStr);
                    jrnshUserCenterFragments.put(currentColumnKey, userCenterFragmentK2);
                } else {
                    int userCenterFlag = mConfigBean.TopNewSetting.bottom_user_center_style;
                    if (userCenterFlag == 0) {
                        userCenterFragmentK = new UserCenterFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                        userCenterFragmentK.setArguments(bundle);
                        transaction.add(R.id.container, userCenterFragmentK, currentColumnIdStr);
                        userCenterFragments.put(currentColumnKey, userCenterFragmentK);
                    } else {
                        userCenterFragmentKNew = new UserCenterNewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                        userCenterFragmentKNew.setArguments(bundle);
                        transaction.add(R.id.container, userCenterFragmentKNew, currentColumnIdStr);
                        newUserCenterFragments.put(currentColumnKey, userCenterFragmentKNew);
                    }

                }

            }
        } else if ("专栏".equalsIgnoreCase(currentColumnStyle)) {      // 专栏

            if (specialColumnFragments.get(currentColumnKey) != null) {
                transaction.show(specialColumnFragments.get(currentColumnKey));
            } else {
                NewSpecialColumnFragemnt specialColumnFragment = new NewSpecialColumnFragemnt();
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

                specialColumnFragment.setArguments(b);
                transaction.add(R.id.container, specialColumnFragment, currentColumnIdStr);
                specialColumnFragments.put(currentColumnKey, specialColumnFragment);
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
            if(recommendStreamFragments.get(currentColumnKey) != null) {
                transaction.show(recommendStreamFragments.get(currentColumnKey));
            } else {
                ReaderApplication app = this.readApp;
                ConfigBean.ManaSDKBean manaBean = app.configBean.OverallSetting.ManaSDK;

                // The stream fragment needs both the SDK switch and privacy consent; otherwise a
                // BlankFragment fills the slot. Either one is cached under the key, so the choice
                // made on the first visit stands for all later visits.
                if (manaBean.mana_init_switch_flag && app.isAgreePrivacy) {
                    StreamFragment streamFragment = StreamPageUtils.createStreamListFragment(
                        manaBean.mana_recommend_key);
                    transaction.add(R.id.container, streamFragment, currentColumnIdStr);
                    recommendStreamFragments.put(currentColumnKey, streamFragment);
                } else {
                    BlankFragment f = new BlankFragment();
                    transaction.add(R.id.container, f, currentColumnIdStr);
                    recommendStreamFragments.put(currentColumnKey, f);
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
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                bundle.putBoolean("videoPlayer", true);
                bundle.putInt("TopCount", 0);
                // When currentColumn is unset, the parent name here is empty.
                bundle.putString("thisParentColumnName",currentColumn==null?"":currentColumn.getColumnName());
                f.setArguments(bundle);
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
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(columnsBean));
                bundle.putBoolean("videoPlayer", true);
                bundle.putInt("TopCount", 0);
                f.setArguments(bundle);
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
                Bundle bundle = new Bundle();
                bundle.putBoolean("isHomeScroll", true);
                bundle.putInt("thisAttID", currentColumnId);
                bundle.putString("theParentColumnName", currentColumnName);
                bundle.putString("isShowIcon", isShowIconFlagStr);
                bundle.putInt("currentIndex", currentIndex);
                bundle.putSerializable("column", columnsBean);
                f.setArguments(bundle);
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
        Logger3.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-isCommit:" + isCommit);
        // Switch stats run only when the commit executed something. lastIndex -1 means no previous
        // column. Any other value must be a valid index into newColumns, and a switch is recorded
        // only when the two column IDs differ.
        if (isCommit) {
            refreshVisibleColumns();
            if (lastIndex != -1) {
                NewColumn oldNewColumn = SportRouterManager.getInstance().newColumns.get(lastIndex);
                if (oldNewColumn != null) {
                    if (currentColumn != null && oldNewColumn.columnID != currentColumn.columnID) {
                        StatisticsManager.getInstance().trackShowStub(currentColumn.fullColumn,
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


    /**
     * Where the camera is told to write its photo. It is reset each time the chooser opens,
     * because the camera returns no URI of its own when EXTRA_OUTPUT is set, and scanMediaFile
     * reads it too.
     */
    private Uri cameraOutputUri;

    private ValueCallback<Uri> fileChooserCallbackSingle; // 单选框; H5文件选择回调(单个)

    private void openImageChooser() {

        checkPermissions(new PermissionActivity.PermissionCallback() {
            @Override
            public void onGranted() {
                // hh is the 12-hour field, so a shot at 14:30:15 is named with 023015.
                final File imageStorageDir = StoragePaths.createFile(DeviceUtils.getStorageDir(context), "IMG_" + DateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg");


                // 唤醒相机，我们在intent数组中传递 MediaStore.ACTION_IMAGE_CAPTURE
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    takePictureIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    cameraOutputUri = FileProvider.getUriForFile(HomeActivity.this, "com.galvovex.fangcheng.fileprovider", imageStorageDir);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
                } else {
                    cameraOutputUri = Uri.fromFile(imageStorageDir);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);
                }
                // 新建文件选择 Intent
                Intent contentSelectionIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // 初始化 Chooser Intent，同时定义 title
                Intent chooserIntent = Intent.createChooser(contentSelectionIntent, "Image Chooser");
                // Adds the camera as an extra entry next to the gallery picker in the same
                // chooser.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{takePictureIntent});
                // 调用系统应用来处理 Activity
                startActivityForResult(chooserIntent, 1234);
            }

            @Override
            public void onDenied() {
                // Both callbacks get null so the page's file input is released. Nulling them stops
                // a second answer to the same request.
                if (fileChooserCallbackArray != null) {
                    fileChooserCallbackArray.onReceiveValue(null);
                    fileChooserCallbackArray = null;
                }

                if (fileChooserCallbackSingle != null) {
                    fileChooserCallbackSingle.onReceiveValue(null);
                    fileChooserCallbackSingle = null;
                }
                // The rationale text depends on isAuthorityDenied, the same choice as the one
                // passed to checkPermissions below.
                onPermissionsGoSetting(readApp.configBean.OverallSetting.isAuthorityDenied ? context.getResources().getString(R.string.permission_camera_rationale) : String.format(context.getResources().getString(R.string.permission_camera_rationale_denied), "示例资讯"));
            }
        }, readApp.configBean.OverallSetting.isAuthorityDenied ? context.getResources().getString(R.string.permission_camera_rationale) : String.format(context.getResources().getString(R.string.permission_camera_rationale_denied), "示例资讯"), new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"});

    }

    /**
     * Refreshes the visible fragment of every bottom column. There is no break, so each visible
     * one is refreshed.
     */
    private void refreshVisibleColumns() {
        for (NewColumn column : SportRouterManager.getInstance().newColumns) {
            NewsViewPagerFragment newsViewPagerFragment = newsFragments.get("" + column.columnID);
            NewsColumnListFragment newsColumnListFragment = newsColumnListFragments.get("" + column.columnID);
            EpaperFragment epaperFragment = epaperFragments.get("" + column.columnID);
            if (newsViewPagerFragment != null && newsViewPagerFragment.isVisible()) {
                Fragment fragment = newsViewPagerFragment.getCurrentFragment();
                if (fragment instanceof NewsColumnListFragment && fragment.isAdded() && fragment.isVisible()) {
                    Logger3.i(activityName, activityName + "-onResume-0-" + column.columnName + ",isVisible:" + newsViewPagerFragment.isVisible());
                    ((NewsColumnListFragment) fragment).autoRefresh();
                } else if (readApp.configBean.EpaperSetting.epaper_style == 1) {
                    if (fragment instanceof EpaperFullscreenFragment && fragment.isAdded() && fragment.isVisible()) {
                        EpaperFullscreenFragment castEpaperFragment = (EpaperFullscreenFragment) fragment;
                        if (castEpaperFragment.getCurrentEditionIndex() == 0) {
                            castEpaperFragment.resetEditionPicker(true);
                        }
                    }
                } else {
                    if (fragment instanceof EpaperFragment && fragment.isAdded() && fragment.isVisible()) {
                        EpaperFragment castEpaperFragment = (EpaperFragment) fragment;
                        if (castEpaperFragment.getEpaperId() == 0) {
                            castEpaperFragment.refreshPoster(true);
                        }
                    }
                }
            } else if (newsColumnListFragment != null && newsColumnListFragment.isVisible()) {
                Logger3.i(activityName, activityName + "-onResume-1-" + column.columnName + ",isVisible:" + newsColumnListFragment.isVisible());
                newsColumnListFragment.autoRefresh();
            } else if (epaperFragment != null && epaperFragment.isAdded() && epaperFragment.isVisible() && "0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                if (epaperFragment.getEpaperId() == 0) {
                    Logger3.i(activityName, activityName + "-onResume-1-" + column.columnName + ",isVisible:" + epaperFragment.isVisible());
                    epaperFragment.refreshPoster(true);
                }
            }
        }

    }

    /**
     * Uses the URI set by openImageChooser, so it must run after a capture.
     */
    private void scanMediaFile() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

        mediaScanIntent.setData(cameraOutputUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Passes a ToTopEvent for the first column that has a visible fragment, then stops at the
     * break below. Columns with nothing visible fall through to continue.
     */
    private void postVisibleColumnEvents() {
        for (NewColumn column : SportRouterManager.getInstance().newColumns) {
            NewsViewPagerFragment newsViewPagerFragment = newsFragments.get("" + column.columnID);
            NewsColumnListFragment newsColumnListFragment = newsColumnListFragments.get("" + column.columnID);
            AskBarPlusColumnListFragment askBarColumnListFragment = askBarColumnFragments.get("" + column.columnID);
            TopicPlusColumnListFragment topicPlusColumnListFragment = topicColumnFragments.get("" + column.columnID);
            TopicPlusColumnDetailRvFragment topicDetailRvFragment = topicDetailRvFragments.get("" + column.columnID);
            SubscribeFragment subscribeFragment = subscribeFragments.get("" + column.columnID);

            NewsColumnListFragment extraNewsColumnListFragment = extraNewsColumnListFragments.get("" + column.columnID);

            if (newsViewPagerFragment != null && newsViewPagerFragment.isVisible()) {
                Fragment fragment = newsViewPagerFragment.getCurrentFragment();
                if (fragment instanceof NewsColumnListFragment && fragment.isAdded() && fragment.isVisible()) {
                    Logger3.i(activityName, activityName + "-onResume-0-" + column.columnName + ",isVisible:" + newsViewPagerFragment.isVisible());
                    NewsColumnListFragment currentNewsListFragment = (NewsColumnListFragment) fragment;
                    // "本地" columns also carry the sub-column id, so the event reaches the selected
                    // local sub-list.
                    if ("本地".equalsIgnoreCase(currentNewsListFragment.column.columnStyle)) {
                        EventBus.getDefault().postSticky(new EventMessages.ToTopEvent(true, "" + currentNewsListFragment.column.columnId, "" + currentNewsListFragment.subColumn.columnId));
                    } else {
                        EventBus.getDefault().postSticky(new EventMessages.ToTopEvent(true, "" + currentNewsListFragment.column.columnId));
                    }
                } else if (fragment instanceof AskBarPlusColumnListFragment && fragment.isAdded() && fragment.isVisible()) {
                    Logger3.i(activityName, activityName + "-onResume-1-" + column.columnName + ",isVisible:" + newsViewPagerFragment.isVisible());
                    AskBarPlusColumnListFragment askBarPlusColumnListFragment = (AskBarPlusColumnListFragment) fragment;
                    if (askBarPlusColumnListFragment.column != null) {
                        EventBus.getDefault().postSticky(new EventMessages.ToTopEvent(true, "" + askBarPlusColumnListFragment.column.columnId));
                    }
                } else if (fragment instanceof TopicPlusColumnListFragment && fragment.isAdded() && fragment.isVisible()) {
                    Logger3.i(activityName, activityName + "-onResume-2-" + column.columnName + ",isVisible:" + newsViewPagerFragment.isVisible());
                    TopicPlusColumnListFragment currentTopicListFragment = (TopicPlusColumnListFragment) fragment;
                    EventBus.getDefault().postSticky(new EventMessages.ToTopEvent(true, "" + currentTopicListFragment.column.columnId));
                } else if (fragment instanceof TopicPlusColumnDetailRvFragment && fragment.isAdded() && fragment.isVisible()) {
                    EventBus.getDefault().postSticky(new EventMessages.ToTopEvent(true, "" + ((TopicPlusColumnDetailRvFragment) fragment).currentColumn.columnId));
                } else if (fragment instanceof TopicPlusColumnDetailRvFragment && fragment.isAdded() && fragment.isVisible()) {
                    EventBus.getDefault().postSticky(new EventMessages.ToTopEvent(true, "" + ((TopicPlusColumnDetailRvFragment) fragment).currentColumn.columnId));
                } else if (fragment instanceof SubscribeFragment && fragment.isAdded() && fragment.isVisible()) {
                    EventBus.getDefault().postSticky(new EventMessages.ToTopEvent(true, "" + ((SubscribeFragment) fragment).getColumn().columnId));
                } else {
                    // The pager is visible but its current page is none of these types, so the
                    // next column is tried instead of breaking.
                    continue;
                }
            } else if (newsColumnListFragment != null && newsColumnListFragment.isVisible()) {
                Logger3.i(activityName, activityName + "-onResume-1-" + column.columnName + ",isVisible:" + newsColumnListFragment.isVisible());
                EventBus.getDefault().postSticky(new EventMessages.ToTopEvent(true, "" + newsColumnListFragment.column.columnId));
            } else if (askBarColumnListFragment != null && askBarColumnListFragment.isVisible()) {
                Logger3.i(activityName, activityName + "-onResume-2-" + column.columnName + ",isVisible:" + askBarColumnListFragment.isVisible());
                if (askBarColumnListFragment.column != null) {
                    EventBus.getDefault().postSticky(new EventMessages.ToTopEvent(true, "" + askBarColumnListFragment.column.columnId));
                }
            } else if (topicPlusColumnListFragment != null && topicPlusColumnListFragment.isVisible()) {
                Logger3.i(activityName, activityName + "-onResume-3-" + column.columnName + ",isVisible:" + topicPlusColumnListFragment.isVisible());
                EventBus.getDefault().postSticky(new EventMessages.ToTopEvent(true, "" + topicPlusColumnListFragment.column.columnId));
            } else if (topicDetailRvFragment != null && topicDetailRvFragment.isVisible()) {
                EventBus.getDefault().postSticky(new EventMessages.ToTopEvent(true, "" + topicDetailRvFragment.currentColumn.columnId));
            } else if (subscribeFragment != null && subscribeFragment.isVisible()) {
                EventBus.getDefault().postSticky(new EventMessages.ToTopEvent(true, "" + subscribeFragment.getColumn().columnId));
            } else if (extraNewsColumnListFragment != null && extraNewsColumnListFragment.isVisible() && extraNewsColumnListFragment.subColumn != null) {
                EventBus.getDefault().postSticky(new EventMessages.ToTopEvent(true, "" + extraNewsColumnListFragment.column.columnId, "" + extraNewsColumnListFragment.subColumn.columnId));
            } else {
                continue;
            }
            break;
        }

    }

    /**
     * currentPageType 0 means the home page is showing. This call shows the community layer and
     * rotates to the back, or hides it and rotates to the front. It then flips the type.
     */
    private void toggleShequMode(){
        if (currentPageType == 0) {
            shequWebLayout.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new EventMessages.SuccessEvent2(true));
            shequ.setVisibility(View.VISIBLE);
            rota3DSwithView.setStop(false);
            rota3DSwithView.rotateToBack();
            // Light status bar while the community layer is up, and the layout goes under the
            // status bar.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            currentPageType = 1;
        } else {
            EventBus.getDefault().post(new EventMessages.SuccessEvent2(false));
            shequWebLayout.setVisibility(View.GONE);
            shequ.setVisibility(View.GONE);
            if(home_webview!=null){
                // Cache is cleared and disabled so the community page is fetched fresh the next
                // time it is shown.
                home_webview.clearCache(true);
                home_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                WebView webView = home_webview;
                String url = configResponse.shequHomeUrl;
                WebView webview = webView;
                // The Referer is taken from the page currently loaded, before the new URL replaces
                // it.
                Map<String, String> headersUrl = WebViewUtils.buildRefererHeader(webView.getUrl());
                JSHookAop.loadUrl(webview, url, headersUrl);
                webview.loadUrl(url,headersUrl);

            }
            rota3DSwithView.setStop(false);
            rota3DSwithView.rotateToFront();
            //恢复
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            currentPageType = 0;
        }
    }

    /**
     * Replaces the entry at LocationColumnPos with the child of parent_column that matches the
     * device district, or the city when isCity is true. It falls back step by step and rebuilds
     * the bottom navigation afterwards.
     */
    private void locateColumn(final ColumnClassifyResponse.ColumnBean parent_column, List<ColumnClassifyResponse.ColumnsBean> lstColumns, boolean isCity) {
        if (lstColumns.size() > 0) {
            // Remembers the first non-hidden child as a fallback. It is skipped when the column is
            // fixed, and stays unchanged if every child is hidden.
            if (!homeLocationColumnFixed) {
                for (int i = 0; i < lstColumns.size(); i++) {
                    if (lstColumns.get(i).getIsHide() == 0) {
                        firstVisibleColumnPos = i;
                        break;
                    }
                }
            }
            String currentCity = null;
            if (isCity) {
                currentCity = LocationUtil.getCityName();
            } else {
                currentCity = LocationUtil.getDistrict();
            }

            String parentFields = parent_column.getKeyword();
            final List<String> lstIgnoreLocationColumns = new ArrayList();//忽略定位的区域
            // keyword is JSON whose "ignoreLocation" holds an array of names. A parse failure
            // leaves the list empty, so nothing is ignored.
            if (parentFields.contains("ignoreLocation")) {
                try {
                    JSONObject jsonObject = new JSONObject(parentFields);
                    String ignoreLocation = jsonObject.getString("ignoreLocation");
                    JSONArray jsonArray = new JSONArray(ignoreLocation);
                    for (int j = 0; j < jsonArray.length(); j++) {
                        lstIgnoreLocationColumns.add(jsonArray.getString(j));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            for (ColumnClassifyResponse.ColumnsBean columnsBean : lstColumns) {
                String columnName = "";
                // A name longer than 2 characters loses its last character, and the city loses its
                // last one too. So a 3-character column "ABX" matches as "AB" inside city "ABY"
                // cut to "AB".
                if (columnsBean.getColumnName().length() > 2) {
                    columnName = columnsBean.getColumnName().substring(0, columnsBean.getColumnName().length() - 1);
                } else {
                    columnName = columnsBean.getColumnName();
                }
                // When homeLocationColumnFixed is set, the first child is taken without matching.
                if ((!StringUtils.isEmpty(currentCity) && currentCity.substring(0, currentCity.length() - 1).contains(columnName)) || homeLocationColumnFixed) {
                    boolean ignore = false;
                    for (int j = 0; j < lstIgnoreLocationColumns.size(); j++) {
                        if (lstIgnoreLocationColumns.get(j).contains(columnName)) {
                            ignore = true;
                            break;
                        }
                    }
                    // A hidden match, or one on the ignore list, is swapped for the first visible
                    // child.
                    if ((!homeLocationColumnFixed && columnsBean.getIsHide() == 1) || ignore) {
                        if (firstVisibleColumnPos < 0) {
                            return;
                        }
                        columnsBean = lstColumns.get(firstVisibleColumnPos);
                    }
                    if (!homeLocationColumnFixed) {
                        // A fixed column never records a location id, so the fallbacks below still
                        // run for it.
                        ReaderApplication.homeCurrentLocationId = columnsBean.getColumnID();
                    }
                    Logger3.d("location", "定位到的栏目：" + columnsBean.getColumnName());
                    // Remove, then add at the same index, to replace the entry in place without
                    // shifting the later columns.
                    SportRouterManager.getInstance().newColumns.remove(LocationColumnPos);
                    NewColumn newColumn = null;
                    if (homeLocationColumnFixed) {
                        newColumn = ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(parent_column);
                    } else {
                        newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean);
                    }

                    // Every inserted location column gets style "新闻", whatever its source.
                    newColumn.columnStyle = "新闻";
                    SportRouterManager.getInstance().newColumns.add(LocationColumnPos, newColumn);

                    // Opens the new column only if it is fixed, the first tab, or the configured
                    // default tab.
                    if (homeLocationColumnFixed || LocationColumnPos == 0 || (defaultSwitchPositionSet && defaultSwitchPosition == LocationColumnPos)) {
                        currentColumn = SportRouterManager.getInstance().newColumns.get(LocationColumnPos);
                        performClickForScrollModel(newColumn, currentIndex);
                    }
                    buildBottomNavigation(SportRouterManager.getInstance().newColumns, currentIndex);
                    // Only the first match is used.
                    break;
                }
            }
            // No district match means the city pass runs next. That pass has isCity true, so it
            // cannot recurse again. Without a city, the server's default column is used.
            if (!isCity && ReaderApplication.homeCurrentLocationId <= 0) {
                if (!StringUtils.isEmpty(LocationUtil.getCityName())) {
                    locateColumn(parent_column, lstColumns, true);
                } else if (defaultLocationColumn != null) {//将接口返回的栏目设置到底部导航栏
                    Logger3.d("location", "locCity为空，定位失败，取接口返回的默认定位区的栏目：" + defaultLocationColumn.toString());
                    if (!homeLocationColumnFixed) {
                        ReaderApplication.homeCurrentLocationId = defaultLocationColumn.getColumnID();
                    }
                    SportRouterManager.getInstance().newColumns.remove(LocationColumnPos);
                    NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(defaultLocationColumn);
                    newColumn.columnStyle = "新闻";
                    SportRouterManager.getInstance().newColumns.add(LocationColumnPos, newColumn);

                    if (homeLocationColumnFixed || LocationColumnPos == 0 || (defaultSwitchPositionSet && defaultSwitchPosition == LocationColumnPos)) {
                        currentColumn = SportRouterManager.getInstance().newColumns.get(LocationColumnPos);
                        performClickForScrollModel(newColumn, currentIndex);
                    }
                    buildBottomNavigation(SportRouterManager.getInstance().newColumns, currentIndex);
                }
            } else if (isCity && ReaderApplication.homeCurrentLocationId <= 0) {
                // Last resort: the first child. lstColumns is not empty here because of the size
                // check above. Only the default-tab rule opens it.
                ColumnClassifyResponse.ColumnsBean columnsBean = lstColumns.get(0);
                ReaderApplication.homeCurrentLocationId = columnsBean.getColumnID();
                SportRouterManager.getInstance().newColumns.remove(LocationColumnPos);
                NewColumn newColumn = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnsBean);
                newColumn.columnStyle = "新闻";
                SportRouterManager.getInstance().newColumns.add(LocationColumnPos, newColumn);

                if (defaultSwitchPositionSet && defaultSwitchPosition == LocationColumnPos) {
                    currentColumn = SportRouterManager.getInstance().newColumns.get(LocationColumnPos);
                    performClickForScrollModel(newColumn, currentIndex);
                }
                buildBottomNavigation(SportRouterManager.getInstance().newColumns, currentIndex);
            }
        } else {
            // No children, so the parent column itself takes the slot.
            SportRouterManager.getInstance().newColumns.remove(LocationColumnPos);
            NewColumn newColumn = ColumnClassifyResponse.ColumnBean.ColumnBean2NewColumn(parent_column);
            newColumn.columnStyle = "新闻";
            SportRouterManager.getInstance().newColumns.add(LocationColumnPos, newColumn);
            if (homeLocationColumnFixed || LocationColumnPos == 0 || (defaultSwitchPositionSet && defaultSwitchPosition == LocationColumnPos)) {
                currentColumn = SportRouterManager.getInstance().newColumns.get(LocationColumnPos);
                performClickForScrollModel(newColumn, currentIndex);
            }

            buildBottomNavigation(SportRouterManager.getInstance().newColumns, currentIndex);
        }
    }

    /**
     * This is held in a field so the subscription stays reachable after the method that creates it
     * returns.
     */
    private Subscription splashSubscription;

    private boolean isNotificationEnabled() {

        NotificationManagerCompat notification = NotificationManagerCompat.from(this);
        if (notification.areNotificationsEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    //多选框结果
    private void handleMultiFileChooserResult(int resultCode, Intent intent) {
        if (RESULT_OK == resultCode) {
            scanMediaFile();

            // A null intent means no chooser result came back. The image at cameraOutputUri is
            // then reported, so that uri must be set before the chooser is launched.
            if (null != intent) {   // 这里默认只处理了单图的情况
                Uri result = intent.getData();
                if (null != result) {
                    Uri[] results;
                    results = new Uri[]{result};

                    for (int i = 0; i < results.length; i++) {
                        String logMsg = "系统返回URI：" + results[i].toString();
                    }
                    fileChooserCallbackArray.onReceiveValue(results);
                } else {
                    fileChooserCallbackArray.onReceiveValue(null);
                }
            } else {   // 这里默认只处理了单图的情况
                String logMsg = "自定义结果：" + cameraOutputUri.toString();

                Uri[] results = new Uri[]{cameraOutputUri};
                fileChooserCallbackArray.onReceiveValue(results);
            }
        } else {
            fileChooserCallbackArray.onReceiveValue(null);
        }

        // The callback is cleared once a value is delivered, because WebView expects exactly one
        // onReceiveValue per file request. Null tells it the choice was cancelled.
        fileChooserCallbackArray = null;
    }

//单选框结果
    private void handleSingleFileChooserResult(int resultCode, Intent intent) {
        if (RESULT_OK == resultCode) {
            scanMediaFile();

            if (null != intent) {
                Uri result = intent.getData();
                if (null != result) {
                    String logMsg = "系统返回URI：" + result.toString();
                    fileChooserCallbackSingle.onReceiveValue(result);
                } else {
                    fileChooserCallbackSingle.onReceiveValue(null);
                }
            } else {
                String logMsg = "自定义结果：" + cameraOutputUri.toString();
                fileChooserCallbackSingle.onReceiveValue(cameraOutputUri);
            }
        } else {
            fileChooserCallbackSingle.onReceiveValue(null);
        }

        // The callback is cleared once a value is delivered, because WebView expects exactly one
        // onReceiveValue per request. Null means cancelled.
        fileChooserCallbackSingle = null;
    }


    /**
     * 自定义栏目显示和隐藏
     */
    public void columnCustom() {

        if (getCurrentNewsViewPagerFragment() != null) {
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCurrentNewsViewPagerFragment().setupColumnViews();
                    getCurrentNewsViewPagerFragment().switchColumnCustom();
                }
            }, (aboveAdapter == null) ? 100 : 0);

            // This check runs before the posted switch, so it reads the visibility from before the
            // toggle. A visible panel means it is about to close, so the collapsed head is shown
            // and the custom column layout is hidden.
            if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                if (includeHomeToorbarCustomizeHead != null) {
                    includeHomeToorbarCustomizeHead.setVisibility(View.VISIBLE);
                }
                setCustomColumnLayoutHideShow(false);
            } else {
                if (includeHomeToorbarCustomizeHead != null) {
                    includeHomeToorbarCustomizeHead.setVisibility(View.GONE);
                }
                setCustomColumnLayoutHideShow(true);
            }
        }
    }


    //本地启动页，倒计时结束后隐藏
    private void startSplashCountdown(final int countdownSeconds) {
        ViewGroup.LayoutParams para = huashuSplashImgaeView.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // The splash is sized to 70% of the real screen size, which includes system bars. For
        // example, a 1080 x 2340 display gives 756 x 1638. The params come from the image view but
        // are applied to the frame.
        para.width = (int) (dm.widthPixels * 0.7f);
        para.height = (int) (dm.heightPixels * 0.7f);
        huashuSplashView.setLayoutParams(para);
        huashuSplashView.setVisibility(View.VISIBLE);
        huashuSplashImgaeView.setImageDrawable(getResources().getDrawable(R.drawable.huashu_splash_view));
        // Any earlier countdown is dropped first, so two timers never both write the skip label or
        // hide the splash.
        if (splashSubscription != null)
            splashSubscription.unsubscribe();
        splashSubscription = Observable
                .interval(0L, 1L, TimeUnit.SECONDS)
                .observeOn(RxSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        // The label counts down as ticks grow. With countdownSeconds = 3, ticks 0,
                        // 1, 2, 3 give 3, 2, 1, 0.
                        return countdownSeconds - increaseTime.intValue();
                    }
                })
                .take(countdownSeconds + 1)
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        huashuSplashView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        btnSplashSkip.setText(String.valueOf(integer));
                    }
                });
    }

    private void downloadToolbarImage(final String toolbarImage, final String filename) {

        if (!StringUtils.isEmpty(toolbarImage)) {
            RequestManager.getInstance().downloadFile(toolbarImage, filename, new RequestCallback<Object>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(final Object result) {

                    Logger3.d(activityName, activityName + "-downLoadBitmap-onSuccess:" + result);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The download can finish after the activity has ended. Views are not
                            // touched then.
                            if (HomeActivity.this.isFinishing() || HomeActivity.this.isDestroyed()) {
                                return;
                            }

                            // Only the toolbar_image.jpg download is handled here. It is reloaded
                            // from the app file directory, not taken from the result object.
                            if (filename.equals("toolbar_image.jpg") && result != null) {
                                Logger3.d(activityName, activityName + "-downLoadBitmap-onSuccess-toolbar_img.png-:" + result.toString());

                                Bitmap toolBit = BitmapUtils.decodeFile(StoragePaths.fileDir + "/toolbar_image.jpg");
                                // When the gray theme is on (themeGray == 1), the toolbar image is
                                // converted to grayscale before use.
                                if (themeData.themeGray == 1) {
                                    toolBit = BitmapUtils.toGrayscale(toolBit, getResources().getColor(R.color.one_key_grey));
                                }
                                // The toolbar image is only applied while the first tab is
                                // selected.
                                if (currentIndex == 0) {
                                    setToolbarBitmapBackground(toolBit);
                                }

                                // forceTransparentStatus is true only when the cached top
                                // background equals the current one. A new value is stored with
                                // the flag false, so it turns true from the next download on.
                                if (mCache != null && !StringUtils.isEmpty(themeData.themTopBg)) {
                                    String isTheme = mCache.getAsString("theme_top_bg");
                                    if (!StringUtils.isEmpty(isTheme) && mCache.getAsString("theme_top_bg").equals(themeData.themTopBg))
                                    {
                                        forceTransparentStatus = true;
                                    }
                                    else{
                                        forceTransparentStatus = false;
                                        mCache.put("theme_top_bg", themeData.themTopBg);
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFail(Object result) {
                    Logger3.d(activityName, activityName + "-downLoadBitmap-onFail:" + result);
                    // A retry is made only while downloadRetry is set, and the flag is cleared
                    // once the retry is issued.
                    if (downloadRetry) {
                        downloadToolbarImage(toolbarImage, filename);
                        downloadRetry = false;
                    }
                }
            });
        }
    }

    private void initPresenter(){
        homePresenter = new WxHomePresenter(this, this);
        homePresenter.loadActivityData();
    }

    /**
     * 读取并清除积分商城刷新标记
     */
    private boolean shouldRefreshScoreMall() {
        // The flag is consumed here. It is read and removed in one call, so only the first call
        // after it is set can return true, and only the exact value "1" counts.
        String isRefresh = mCache.getAsString("score_mall_url_refresh");
        Logger3.d(activityName, activityName + "-ifRefreshWebView-isRefresh-" + isRefresh);
        mCache.remove("score_mall_url_refresh");
        return !StringUtils.isEmpty(isRefresh) && isRefresh.equals("1");
    }


    /**
     * 顶部bar滑回显示
     */
    private void animateTopBarsIn() {

        ViewGroup toolbar = homeToolbar;
        if (null == toolbar) {
            return;
        }

        // The toolbar slides from wherever it currently sits back to 0.
        tabAnimatorIn = ObjectAnimator
                .ofFloat(toolbar, "translationY", new float[]{toolbar.getTranslationY(), 0.0F});
        tabAnimatorIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The bar is transparent only when a top background exists and the first tab is
                // selected. Otherwise it is white if the configured toolbar_bg parses to white,
                // and dialogColor if not. Color.parseColor throws on a string it cannot parse.
                if (customColumnLayout != null)
                    customColumnLayout.setBackgroundColor((hasTopBackground && currentIndex == 0) ? Color.TRANSPARENT :
                            (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)) ? Color.WHITE : dialogColor);
                if (homeTopBarView != null)
                    homeTopBarView.setBackgroundColor((!hasTopBackground || currentIndex != 0) ?
                            (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)) ? Color.WHITE : dialogColor
                            : Color.TRANSPARENT);
                if (toolbar_top_v0 != null)
                    toolbar_top_v0.setVisibility(View.GONE);
                // On a white toolbar the status bar icons are made dark. setSystemUiVisibility
                // replaces all earlier flags rather than adding to them.
                if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)) {

                    //状态栏字体设置为深色
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        });
        tabAnimatorIn.setDuration(100L);
        tabAnimatorIn.start();
        tabAnimatorIn.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.interpolator.linear));
        // The toolbar container is animated back to 0 alongside the toolbar, with the same 100 ms
        // duration.
        tabAnimatorOut = ObjectAnimator
                .ofFloat(layout_toolbar_container, "translationY",
                        new float[]{
                                layout_toolbar_container.getTranslationY(),
                                0.0F});
        tabAnimatorOut.setDuration(100L);
        tabAnimatorOut.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.interpolator.linear));
        tabAnimatorOut.start();
    }


    private void buildBottomNavigation(ArrayList<NewColumn> columns, final int currentItem) {

        int iconScale = readApp.configBean.TopNewSetting.bottom_scale_size;

        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) llHomeBottomNavigationBottom.getLayoutParams();
        int navigationHeight = ReaderApplication.getInstace().olderVersion ?
                (int) getResources().getDimension(R.dimen.bottom_columns_height_older) :
                (int) getResources().getDimension(R.dimen.bottom_columns_height_normal);
        // The bar height is the base height for the normal or older layout minus the screen-scaled
        // bottom_scale_size.
        bottomLayoutParams.height = navigationHeight - DensityUtils.dp2px(context, iconScale);
        llHomeBottomNavigationBottom.setLayoutParams(bottomLayoutParams);

        ArrayList<NewColumn> newColumns = initBottomUserTab(columns, currentSortMode, defaultTabIndex);

        // Old tab views and lists are cleared first, so child index, bottomTabView, bottomIcons
        // and bottomTitles all line up with position i below.
        if (null != llHomeBottomNavigationBottom && llHomeBottomNavigationBottom.getChildCount() > 0) {
            llHomeBottomNavigationBottom.removeAllViews();
        }

        if (bottomIcons != null && bottomIcons.size() > 0)
            bottomIcons.clear();

        if (bottomTitles != null && bottomTitles.size() > 0)
            bottomTitles.clear();


        // At most five tabs are built. Any further columns get no tab.
        int columnLength = (newColumns != null && newColumns.size() <= 5) ? newColumns.size() : 5;

        bottomTabView.clear();
        bottomHumpIndexs.clear();

        for (int i = 0; i < columnLength; i++) {
            RelativeLayout navigationBottomItemView = (RelativeLayout) LayoutInflater.from(context)
                    .inflate((readApp.olderVersion ? R.layout.home_navigation_bottom_item_older : R.layout.home_navigation_bottom_item),
                            llHomeBottomNavigationBottom, false);
            NewColumn newColumn = newColumns.get(i);
            RelativeLayout rlRelativeLayout = (RelativeLayout) navigationBottomItemView.findViewById(R.id.ll_navigation_bottom_item_news);
            ImageView imgBottomNews = (ImageView) navigationBottomItemView.findViewById(R.id.img_navigation_bottom_item_icon);
            TextView tvNavigationBottomItemTitle = (TextView) navigationBottomItemView.findViewById(R.id.tv_navigation_bottom_item_title);
            ImageView imgBottomNewsBg = (ImageView) navigationBottomItemView.findViewById(R.id.up_bg);
            setBottomIconSize(imgBottomNews);
            updateBottomTabIcon(newColumn, imgBottomNews, tvNavigationBottomItemTitle, currentItem == i);
            bindBottomItemClick(rlRelativeLayout, i, newColumn);

            bottomTabView.add(rlRelativeLayout);

            bottomIcons.add(imgBottomNews);
            bottomTitles.add(tvNavigationBottomItemTitle);

            float offSetY = 52f;
            // The personal center tab is raised only when the sort mode is "1" and third-party
            // login has been checked.
            if ("个人中心".equalsIgnoreCase(newColumn.columnStyle)) {
                boolean b = "1".equals(currentSortMode) && isThirdLoginChecked;
                layoutBottomTab(offSetY,imgBottomNewsBg, rlRelativeLayout, imgBottomNews, columnLength, b);
                if (b) {
                    bottomHumpIndexs.add(i);
                }
            } else {
                // Other tabs are raised when colNaviType is "2", or when the tab is the location
                // column and locationColumnIsNavi is set. bottomHumpIndexs keeps the positions of
                // raised tabs.
                boolean b = ((newColumn.colNaviType != null && "2".equals(newColumn.colNaviType)) || (i == LocationColumnPos && locationColumnIsNavi));
                if (b)
                    bottomHumpIndexs.add(i);
                layoutBottomTab(offSetY,imgBottomNewsBg, rlRelativeLayout, imgBottomNews, columnLength, b);
            }

            llHomeBottomNavigationBottom.addView(navigationBottomItemView);
            // getChildAt(i) refers to the view just added, because the bar was emptied before the
            // loop.
            llHomeBottomNavigationBottom.getChildAt(i).setSelected((currentItem == i));

            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }

        // A single column needs no switching, so the bar is hidden even though the loop made it
        // visible.
        if (newColumns.size() == 1) {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }


        //底部栏建好后加载广告栏目的广告
        AdvHelper advPresenter = AdvHelper.getChecker(context, this);
        // An ad is requested for the current column only under four conditions: nothing is cached,
        // the column is an ad column, no entry for its id exists yet in advMap, and the user group
        // is allowed.
        if (!advPresenter.isLoaded() && currentColumn != null) {
            Boolean advLoadFlag = ReaderApplication.getInstace().advMap.get(String.valueOf(currentColumn.getColumnID()));
            if (AdvPresenter.isAdvStyle(currentColumn.columnStyle) && advLoadFlag == null &&
                    checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID)) {
                advPresenter.markLoaded(String.valueOf(currentColumn.getColumnID()));
            }
        }

    }

    private void buildBottomNavigation(ArrayList<NewColumn> bottomColumns, int defaultColumnId, AccountBaseInfo.InteractionEntity interactionCount) {

        if (this.llHomeBottomNavigationBottom != null && this.llHomeBottomNavigationBottom.getChildCount() > 0)
            this.llHomeBottomNavigationBottom.removeAllViews();

        if (bottomIcons != null && bottomIcons.size() > 0)
            bottomIcons.clear();

        if (bottomTitles != null && bottomTitles.size() > 0)
            bottomTitles.clear();

        //构建底部tab，最多5个
        int count = bottomColumns != null && bottomColumns.size() <= 5 ? bottomColumns.size() : 5;

        for (int i = 0; i < count; ++i) {

            RelativeLayout item = (RelativeLayout) LayoutInflater.from(context).inflate(readApp.olderVersion ? R.layout.home_navigation_bottom_item_older : R.layout.home_navigation_bottom_item, llHomeBottomNavigationBottom, false);
            //取出底部栏各控件
            final NewColumn column = bottomColumns.get(i);
            RelativeLayout bottomTab = item.findViewById(R.id.ll_navigation_bottom_item_news);
            ImageView tabIcon = item.findViewById(R.id.img_navigation_bottom_item_icon);
            TextView tabTitle = item.findViewById(R.id.tv_navigation_bottom_item_title);
            ImageView dotIv = item.findViewById(R.id.bottom_red_dot);
            TextView dotCount = item.findViewById(R.id.bottom_red_dot_number);
            ImageView tabRedDotIv = (ImageView) item.findViewById(R.id.up_bg);
            //设置图标和标题
            updateBottomTabIcon(column, tabIcon, tabTitle, defaultColumnId == i);
            bindBottomItemClick(bottomTab, i, column);
            // 收集图标
            bottomIcons.add(tabIcon);
            bottomTitles.add(tabTitle);

            // 红点逻辑
            if (interactionCount != null && (interactionCount.getTipoffReply() == 1 || interactionCount.getUnRedMsgReply() >= 1 || interactionCount.getPoliticsReply() == 1 || interactionCount.getCommentReply() == 1)) {
                if (column.columnStyle.equalsIgnoreCase("个人中心")) {

                    dotIv.setVisibility(View.VISIBLE);
                    // 如果开启灰色主题
                    if (themeData.themeGray == 1)
                        GrayscaleUtils.setGray(dotIv);
                    if (isThirdLoginChecked) {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dotIv.getLayoutParams();
                        params.topMargin = DensityUtils.dp2px(context, 10);
                        params.rightMargin = DensityUtils.dp2px(context, 20);
                        dotIv.setLayoutParams(params);
                    }

                    readApp.unReadSystemCount = interactionCount.getUnRedMsgReply();
                    if (interactionCount.getUnRedMsgReply() >= 1) {
                        int countNum = interactionCount.getUnRedMsgReply();
                        if (countNum > 999)
                            countNum = 999;
                        dotCount.setText(countNum + (interactionCount.getUnRedMsgReply() > 999 ? "+" : ""));

                        if (countNum < 10) {
                            //单一数字时的样式
                            int sidePadding = DensityUtils.dp2px(context, 5.5f);
                            int verPadding = DensityUtils.dp2px(context, 2);
                            dotCount.setPadding(sidePadding, verPadding, sidePadding, verPadding);
                        } else {
                            //多位数字时的样式
                            int sidePadding = DensityUtils.dp2px(context, 3.5f);
                            int verPadding = DensityUtils.dp2px(context, countNum < 100 ? 2 : 1);
                            if (countNum >= 100) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) dotCount.getLayoutParams();
                                params.rightMargin = DensityUtils.dp2px(context, 10);
                                dotCount.setLayoutParams(params);
                            }
                            dotCount.setPadding(sidePadding, verPadding, sidePadding, verPadding);
                        }
                        dotCount.setVisibility(View.VISIBLE);
                        dotCount.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 10), (themeData.themeGray == 1) ? Color.GRAY : Color.parseColor("#D93621"), true, 0));

                        //显示数字时隐藏红点
                        dotIv.setVisibility(View.GONE);
                    }
                }
            } else {
                dotIv.setVisibility(View.GONE);
                dotCount.setVisibility(View.GONE);
            }

            if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                layoutBottomTab(52, tabRedDotIv, bottomTab, tabIcon, count, ("1".equals(currentSortMode) && isThirdLoginChecked));
            }
            else {
                String colNaviType = column.colNaviType;
                layoutBottomTab(52, tabRedDotIv, bottomTab, tabIcon, count, (colNaviType != null && "2".equals(colNaviType) || i == LocationColumnPos && locationColumnIsNavi));
            }

            this.llHomeBottomNavigationBottom.addView(item);
            this.llHomeBottomNavigationBottom.getChildAt(i).setSelected(defaultColumnId == i);
            this.llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }

        if (bottomColumns.size() == 1) {
            this.llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化WebView
     */
    private void initWebView() {
        if (StringUtils.isEmpty(configResponse.shequHomeUrl)) return;

        // 滚动条样式
        this.home_webview.setHorizontalScrollBarEnabled(false);

        this.home_webview.getSettings().setJavaScriptEnabled(true);
        this.home_webview.getSettings().setDatabaseEnabled(true);
        this.home_webview.getSettings().setPluginState(WebSettings.PluginState.ON);

        // 可调试的安装包关闭WebView内容调试
        if (DeviceUtils.isKitKatOrAbove() && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(false);
        }

        if (DeviceUtils.isAtLeastJellyBeanMr1()) {
            home_webview.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        // https和http混合内容
        if (DeviceUtils.isLollipopOrAbove()) {
            home_webview.getSettings().setMixedContentMode(2);
        }

        //防止密码明文暴露问题
        home_webview.getSettings().setSavePassword(false);
        home_webview.removeJavascriptInterface("searchBoxJavaBridge_");
        home_webview.removeJavascriptInterface("accessibilityTraversal");
        home_webview.removeJavascriptInterface("accessibility");

        // 是否支持放大缩小
        home_webview.getSettings().setSupportZoom(true);
        home_webview.getSettings().setDisplayZoomControls(false);
        home_webview.getSettings().setBuiltInZoomControls(true);
        home_webview.getSettings().setLoadWithOverviewMode(true);
        home_webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        home_webview.getSettings().setUseWideViewPort(true);

        if (home_webview.getX5WebViewExtension() != null) {
            home_webview.getX5WebViewExtension().setScrollBarFadingEnabled(false);
        }

        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        if (densityDpi == 120) {
            zoomDensity = WebSettings.ZoomDensity.CLOSE;
        } else if (densityDpi == 160) {
            zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        } else if (densityDpi == 240) {
            zoomDensity = WebSettings.ZoomDensity.FAR;
        }

        WebSettings webSetting = home_webview.getSettings();
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setAllowContentAccess(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        //明确优化顺序，优先加载它
        home_webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //开启数据库缓存
        home_webview.getSettings().setDatabaseEnabled(true);
        home_webview.getSettings().setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        //滚动条不自动淡出
        home_webview.setScrollbarFadingEnabled(false);
        //设置布局算法
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //页面铺满
        webSetting.setUseWideViewPort(true);
        //是否保存表单数据
        webSetting.setSaveFormData(true);
        webSetting.setUserAgentString(webSetting.getUserAgentString() + " xkyApp");
        webSetting.setUserAgentString(WebViewUtils.getUserAgent());

        //刷新、监听滚动事件
        swipeRefreshWebview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                hasPendingLoad = true;
                shequTitle.setText("");
                WebView webView = home_webview;
                String url = configResponse.shequHomeUrl;
                Map<String, String> additionalHttpHeaders = WebViewUtils.buildRefererHeader(home_webview.getUrl());
                JSHookAop.loadUrl(webView, url, additionalHttpHeaders);
                webView.loadUrl(url, additionalHttpHeaders);
            }
        });
        swipeRefreshWebview.setTag(true);// 作为判断是否在顶端的变量标识
        home_webview.setScrollViewListener(new ScrollWebViewX5.OnScrollListener() {

            @Override
            public void onScrolled(WebView scrollView, int x, int y, int oldx, int oldy) {
                AppLogger.error(activityName, activityName
                        + "-ScrollWebView-y-" + y);
                // 滚动到顶部时才允许下拉刷新
                if (y == 0) {
                    if (!Boolean.valueOf(swipeRefreshWebview.getTag()
                            .toString())) {
                        swipeRefreshWebview.setEnabled(true);
                        swipeRefreshWebview.setTag(true);
                    }
                } else if (Boolean.valueOf(swipeRefreshWebview.getTag()
                        .toString())) {
                    swipeRefreshWebview.setEnabled(false);
                    swipeRefreshWebview.setTag(false);
                }
            }
        });
        swipeRefreshWebview.setColorSchemeColors(
                Color.parseColor(themeData.themeColor),
                Color.parseColor(themeData.themeColor));

        // 设置WebChromeClient
        home_webview.setWebChromeClient(new ActivityWebChromeClient());
        // 设置默认的GeneralWebViewCustomClient子类
        home_webview.setWebViewClient(new GeneralWebViewCustomClient(ReaderApplication.getInstace()
                        .getApplicationContext(), this) {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        super.onReceivedError(view, errorCode, description, failingUrl);
                        AppLogger.i("onReceivedError1 ", errorCode + " : " + failingUrl);
                    }

                    @Override
                    public void onReceivedHttpError(WebView view,
                                                    WebResourceRequest request,
                                                    WebResourceResponse errorResponse) {
                        super.onReceivedHttpError(view, request, errorResponse);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        super.shouldOverrideUrlLoading(view, url);
                        AppLogger.i("shouldOverrideUrlLoading", "LinkAndAd : " + url);
                        currentTabTitle = url;
                        LogUtils.e("======================>" + currentTabTitle);
                        //处理积分商城跳转
                        if (isFirstLoadUrl) {
                            isFirstLoadUrl = false;
                            if (url.toLowerCase().contains("duiba")) {
                                Intent intent = new Intent(HomeActivity.this.context, CreditActivity.class);
                                intent.putExtra("fromLinkAdv", true);
                                intent.putExtra("url", url);
                                HomeActivity.this.context.startActivity(intent);
                                return true;
                            }
                        }

                        if (StringUtils.isEmpty(url)) {
                            return true;
                        } else {
                            if (!StringUtils.isEmpty(url) && AppUtils.isAllowedFileSuffix(AppUtils.getFileExtension(url))) {
                                //下载文件处理[开启下载]
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Logger3.d(BaseAppCompatActivity.activityName, "no app can open: " + url);
                                }
                            } else if (!StringUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
                                // 区分是否首次加载webview
                                if (isFirstLoadUrl) {
                                    Account account = getAccountInfo();
                                    if (account != null) {
                                        if (!url.contains("?")) {
                                            url += "?";
                                        }
                                        url = url + "&uid=" + account.getUid();
                                    }
                                    WebView webView = home_webview;
                                    Map<String, String> additionalHttpHeaders = WebViewUtils.buildRefererHeader(home_webview.getUrl());
                                    JSHookAop.loadUrl(webView, url, additionalHttpHeaders);
                                    webView.loadUrl(url, additionalHttpHeaders);
                                } else {
                                    isLoginReturn = false;
                                    if (url.contains("xky_newpage=0")) {
                                        WebView webView = home_webview;
                                        Map<String, String> additionalHttpHeaders = WebViewUtils.buildRefererHeader(home_webview.getUrl());
                                        JSHookAop.loadUrl(webView, url, additionalHttpHeaders);
                                        webView.loadUrl(url, additionalHttpHeaders);
                                        return true;
                                    }
                                    // 非首次加载，按点击类型处理
                                    WebView.HitTestResult hitTestResult = view.getHitTestResult();
                                    AppLogger.error(activityName, activityName + "-BaseFragment-hit-" + hitTestResult);
                                    if (hitTestResult != null) {
                                        int hitType = hitTestResult.getType();
                                        AppLogger.error(activityName, activityName + "-BaseFragment-hitType-" + hitType);
                                        if (hitType == WebView.HitTestResult.SRC_ANCHOR_TYPE
                                                || hitType == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                                            if (!StringUtils.isEmpty(url)) {
                                                Map<String, String> additionalHttpHeaders = WebViewUtils.buildRefererHeader(view.getUrl());
                                                JSHookAop.loadUrl(view, url, additionalHttpHeaders);
                                                view.loadUrl(url, additionalHttpHeaders);
                                            }
                                        } else if (hitType == 0) {
                                            // 未知类型，在当前webview中加载
                                            Map<String, String> additionalHttpHeaders = WebViewUtils.buildRefererHeader(view.getUrl());
                                            JSHookAop.loadUrl(view, url, additionalHttpHeaders);
                                            view.loadUrl(url, additionalHttpHeaders);
                                        } else {
                                            return false;
                                        }
                                    } else {
                                        Map<String, String> additionalHttpHeaders = WebViewUtils.buildRefererHeader(view.getUrl());
                                        JSHookAop.loadUrl(view, url, additionalHttpHeaders);
                                        view.loadUrl(url, additionalHttpHeaders);
                                    }
                                }
                            } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                                if (getAccountInfo() == null) {
                                    isLoginReturn = true;
                                    Bundle bundle = new Bundle();
                                    bundle.putBoolean("isdetail", true);
                                    new OneKeyLoginHelper(HomeActivity.this, HomeActivity.this.context, bundle);
                                } else {
                                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isEmpty(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
                                        Bundle   bundle = new Bundle();
                                        bundle.putBoolean("isBingPhone",true);
                                        bundle.putBoolean("isChangePhone",false);
                                        new OneKeyLoginHelper(HomeActivity.this, HomeActivity.this.context, bundle,true);
                                    }

                                    isFirstLoadUrl = true;
                                    //标记为登录后返回
                                    isLoginReturn = true;
                                    postUserInfoToHtml();
                                }
                                AppLogger.i("shouldOverrideUrlLoading", "LinkAndAd -1-: " + url);
                            }
                            return true;
                        }
                    }
                }
        );
        WebView webView = home_webview;
        String url = configResponse.shequHomeUrl;
        Map<String, String> additionalHttpHeaders = WebViewUtils.buildRefererHeader(home_webview.getUrl());
        JSHookAop.loadUrl(webView, url, additionalHttpHeaders);
        webView.loadUrl(url, additionalHttpHeaders);

        home_webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        shequWebLayout.setPadding(0,readApp.staBarHeight,0,0);
    }

    private void updateCurrentColumn() {
        int columnID = com.galvovex.fangcheng.common.SportRouterManager.getInstance().newColumns.get(LocationColumnPos).columnID;
        requestColumnData(columnID);
    }


    private Drawable loadDrawableFromUrl(String url) {
        Drawable drawable = null;
        try {
            URL u = new URL(url);
            InputStream input = u.openStream();
            drawable = Drawable.createFromStream(input, "toolbar_image.jpg");
        } catch (IOException exc) {
            AppLogger.d("HomeActivity", exc.getMessage());
        }
        if (drawable == null) {
            AppLogger.d("HomeActivity", "null drawable");
        } else {
            AppLogger.d("HomeActivity", "not null drawable");
        }
        return drawable;
    }

    View bottomLineView;
    private boolean hasPendingLoad2;
    String currentColumnName;

    /**
     * Does nothing once the activity is finishing or destroyed. hasTopBackground is recorded first
     * because the tab strip background below reads it.
     */
    private void showTopImageBackground(boolean show, ImageView normal_style_top_bg, Drawable resource, LinearLayout mColorToolbarBg) {
        if (!isDestroyed() && !isFinishing()) {
            hasTopBackground = show;
            if (show) {
                if (resource != null) {
                    normal_style_top_bg.setImageDrawable(resource);
                    if (readApp.isDarkMode) {
                        GrayscaleUtils.applyNightMode(normal_style_top_bg);
                    }
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(normal_style_top_bg);
                    }
                }
                normal_style_top_bg.setVisibility(View.VISIBLE);
                // Only the first tab hides the toolbar and draws edge to edge under the status
                // bar.
                if (currentIndex == 0) {
                    bottomLineView.setVisibility(View.GONE);
                    toolbar_top_v2.setVisibility(View.GONE);
                    // setStatusBarColor needs API 21.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // draw the page behind a transparent status bar
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        getWindow().setStatusBarColor(0);
                    }
                }
                bottomBarView.setVisibility(View.GONE);
                // Color.parseColor throws IllegalArgumentException, so the configured color must
                // be a valid #RRGGBB or #AARRGGBB string.
                mToolbar.setBackgroundColor(Color.parseColor(readApp.configBean.TopNewSetting.top_reg_img_bg_color));
                mColorToolbarBg.setBackgroundColor(0);
                if (imgNewsSubcribe != null) {
                    if (homeSearchIcon != null && bottomNavImage != null && homeIndicatorView != null && extraIconView != null && bottomShadowView != null) {
                        homeSearchIcon.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(context, getResources().getDrawable(R.color.transparent), pressDrawable, pressDrawable, null));
                        bottomNavImage.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(context, getResources().getDrawable(R.color.transparent), pressDrawable, pressDrawable, null));
                        extraIconView.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(context, getResources().getDrawable(R.color.transparent), pressDrawable, pressDrawable, null));
                        bottomShadowView.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(context, getResources().getDrawable(R.color.transparent), pressDrawable, pressDrawable, null));
                    }
                }
                // Here hasTopBackground equals show, which is true, so the strip is made
                // transparent and the image shows through.
                HorizontalScrollView view = tabSlideLayout;
                if (view != null) {
                    view.setBackgroundColor(!hasTopBackground ? dialogColor : 0);
                }
            } else {
                bottomLineView.setVisibility(View.VISIBLE);
                bottomBarView.setVisibility(View.VISIBLE);
                normal_style_top_bg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The presenter is created once and reused. The id is sent as a decimal string, so 42 becomes
     * "42".
     */
    private void requestColumnData(int columnID) {
        if (columnPresenter == null) {
            columnPresenter = new ColumnPresenter(this);
        }
        columnPresenter.loadSunColumns("" + columnID);
    }

    /**
     * Opens the tapped column, then updates the header, the message icon and the toolbar
     * background. Those later steps run even when the column style is empty or the literal "null"
     * and no column is opened.
     */
    private void performClickForScrollModel(NewColumn columnsBean, int index) {
        if (!"".equalsIgnoreCase(columnsBean.columnStyle) && !"null".equalsIgnoreCase(columnsBean.columnStyle)) {
            // Re-tapping the already open TV or radio tab refreshes only the toolbar instead of
            // reopening the fragment.
            if (index == lastCurrIndex && (columnsBean.columnStyle.equalsIgnoreCase("电视") || columnsBean.columnStyle.equalsIgnoreCase("广播"))) {
                setToolBarShowContent(columnsBean);
            } else if (index == lastCurrIndex && columnsBean.columnStyle.equalsIgnoreCase("新闻")) {
                NewsViewPagerFragment newsViewPagerFragment = getCurrentNewsViewPagerFragment();
                boolean tvOpen = false;
                if (newsViewPagerFragment != null) {
                    Fragment subFragment = newsViewPagerFragment.getCurrentFragment();

                    if (subFragment instanceof TvCastDetailsFragment || subFragment instanceof TvCastParentFragment) {
                        tvOpen = true;
                    }
                }


            if (tvOpen) {
                setToolBarShowContent(columnsBean);
            } else {
                openColumnFragment(columnsBean, index, lastCurrIndex);
            }
            } else {
                openColumnFragment(columnsBean, index, lastCurrIndex);
            }
            // This is updated only after the comparisons above, so they always compare against the
            // previous tap.
            lastCurrIndex = index;

            // The location prompt needs an accepted privacy agreement, a closed permission details
            // screen, auto-check enabled and no IP-based address yet.
            if (readApp.isAgreePrivacy && readApp.permissionDetailsIsDestory) {
                if (readApp.configBean.ListFunctionSetting.isAutoCheckLocationColumn && ReaderApplication.iplbsAddressBean == null) {
                    if (index == LocationColumnPos && hasLocationColumn && isSwipeEnabled) {
                        // Cleared before asking, so the prompt fires at most once until the flag
                        // is set again.
                        isSwipeEnabled = false;
                        if (getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION", getPackageName()) != PackageManager.PERMISSION_GRANTED && getPackageManager().checkPermission("android.permission.ACCESS_COARSE_LOCATION", getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                            checkPermissions(new PermissionActivity.PermissionCallback() {
                                @Override
                                public void onGranted() {
                                    // The grant arrives later, and the user may have left the
                                    // location tab by then, so the current tab is checked again.
                                    if (LocationColumnPos == currentIndex && PermissionUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION") && PermissionUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
                                        LocationUtil locationUtil = new LocationUtil(readApp);
                                        if (!locationUtil.isStarted()) {
                                            locationUtil.startLocating();
                                        }
                                        locationUtil.setOnLocationSuccessListener(new LocationUtil.OnLocationSuccessListener() {
                                            @Override
                                            public void onLocationSuccess() {
                                                matchLocationColumn();
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onDenied() {
                                }
                            }, getResources().getString(R.string.home_location), new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
                        } else if (readApp.configBean.OverallSetting.open_location_permission) {
                            LocationUtil locationUtil = new LocationUtil(readApp);
                            if (!locationUtil.isStarted()) {
                                locationUtil.startLocating();
                            }
                            locationUtil.setOnLocationSuccessListener(new LocationUtil.OnLocationSuccessListener() {
                                @Override
                                public void onLocationSuccess() {
                                    matchLocationColumn();
                                }
                            });
                        }
                    }
                }
            }
        } else {
            com.hjq.toast.ToastUtils.show(context.getResources().getString(R.string.loading_error));
        }
        // Header height is 46dp; at a density of 3.0 that is 138px. The index must be valid in the
        // shared column list.
        if (topOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") && index == 0 && "新闻icon".equalsIgnoreCase(SportRouterManager.getInstance().newColumns.get(index).columnStyle)) {
            DensityUtils.setHeight(includeHomeToorbarCustomizeHead, DensityUtils.dp2px(this, 46.0f));
        }
        String showToolBarHeader = topOldSetting.TopOldSettingList.isShowToolsBarHeader;
        if ("1".equals(currentSortMode)) {
            if (hasPendingLoad2 & bottomNavImage != null) {
                bottomNavImage.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
            }
        }
        this.imgWxHomeMsg.setVisibility(index == 0 && homeMsgVisible ? View.VISIBLE : View.GONE);
        if (index == 0) {
            // The first tab with a theme image and no custom header reuses the cached
            // toolbar_image.jpg when the status bar is forced transparent. Otherwise the image is
            // downloaded. All other cases use the plain color drawable.
            if (!StringUtils.isEmpty(themeData.themTopBg) && !"1".equalsIgnoreCase(showToolBarHeader)) {
                String path = StoragePaths.cacheDir + "/toolbar_image.jpg";
                File file = new File(path);
                if (forceTransparentStatus && file.exists()) {
                    Bitmap bitmap = BitmapUtils.decodeFile(path);
                    if (themeData.themeGray == 1) {
                        bitmap = BitmapUtils.tintBitmap(bitmap, this.getResources().getColor(R.color.one_key_grey));
                    }
                    setToolbarBitmapBackground(bitmap);
                } else {
                    downloadToolbarImage(themeData.themTopBg, "toolbar_image.jpg");
                }
            } else {
                updateToolbarColorDrawable();
            }
        } else {
            updateToolbarColorDrawable();
        }
    }

    /**
     * Does nothing when there is no account. A typed account without a phone number, when phone
     * binding is required, goes to one-key login in bind mode. Every other account pushes its info
     * to the web page. The uid is stored in both cases.
     */
    private void postUserInfoToHtml() {
        Account accountInfo = getAccountInfo();
        if (accountInfo != null) {
            if (accountInfo.getuType() > 0) {
                new Intent();
                if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone && StringUtils.isEmpty(accountInfo.getMobile())) {
                    isLoginReturn = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new OneKeyLoginHelper(this, context, bundle, true);
                } else {
                    isLoginReturn = false;
                    WxAuthHelper.getInstance().authorizeWeChatAndInject(this, null, home_webview, null, false);
                }
            } else {
                isLoginReturn = false;
                WxAuthHelper.getInstance().authorizeWeChatAndInject(this, null, home_webview, null, false);
            }
            UserInfoManager.getInstance().refreshUserInfo("" + accountInfo.getUid());
        }
    }

    /**
     * Matches the located district or city against the location columns. For each column the
     * district is checked before the city, and the first matching column in list order wins. When
     * no column matches, it falls back to the first location column.
     */
    private void matchLocationColumn() {
        String district = LocationUtil.getDistrict();
        String city = LocationUtil.getCityName();
        Logger3.d("homelocation", "获取定位后的城市：" + city);
        Logger3.d("homelocation", "获取定位后的城市-区：" + district);
        if (!StringUtils.isNull(city) || defaultLocationColumn == null) {
            for (int i = 0; i < getHomeLocationColumns().size(); i++) {
                ColumnClassifyResponse.ColumnsBean bean = homeLocationColumns.get(i);
                // drop the trailing administrative suffix of longer names before matching
                String shortName;
                // Names longer than two characters lose their last character, so 青秀区 becomes 青秀. A
                // two-character name is matched whole.
                if (bean.getColumnName().length() > 2) {
                    shortName = bean.getColumnName().substring(0, bean.getColumnName().length() - 1);
                } else {
                    shortName = bean.getColumnName();
                }
                if (district.contains(shortName)) {
                    // If the open column already matches the location, it returns without
                    // reloading.
                    if (district.contains(currentColumn.columnName)) {
                        return;
                    }
                    updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(bean));
                    return;
                }
                if (city.contains(shortName)) {
                    if (city.contains(currentColumn.columnName)) {
                        return;
                    }
                    updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(bean));
                    return;
                }
            }
            Logger3.d("homelocation", "获取定位后的城市没有该栏目");
            ArrayList<ColumnClassifyResponse.ColumnsBean> list = homeLocationColumns;
            if (list != null && list.size() > 0) {
                updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(homeLocationColumns.get(0)));
            }
        }
    }

    /**
     * Fills the location slot in the shared column list. The order of precedence is: a located
     * district, then a fixed location column, then the default column from the response, then the
     * first returned column. With none of these and an empty list, nothing changes.
     */
    private void applyLocationColumn(ColumnClassifyResponse.ColumnBean parent_column, List<ColumnClassifyResponse.ColumnsBean> columns) {
        if (!StringUtils.isEmpty(LocationUtil.getDistrict())) {
            isDragging = true;
            locateColumn(parent_column, columns, false);
        } else if (homeLocationColumnFixed) {
            locateColumn(parent_column, columns, false);
        } else if (defaultLocationColumn != null) {
            Logger3.d("location", "定位失败，取接口返回的默认定位区的栏目：" + defaultLocationColumn.toString());
            if (!homeLocationColumnFixed) {
                ReaderApplication.homeCurrentLocationId = defaultLocationColumn.getColumnID();
            }
            // Remove then add at the same index keeps the list size and every other column's
            // position unchanged.
            SportRouterManager.getInstance().newColumns.remove(LocationColumnPos);
            NewColumn column = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(defaultLocationColumn);
            // The style is forced to 新闻 so the replacement opens as a news column whatever its own
            // style was.
            column.columnStyle = "新闻";
            SportRouterManager.getInstance().newColumns.add(LocationColumnPos, column);
            // The column is opened right away only when it is fixed or sits first, and only if no
            // default switch position was set or the user is already on that slot. In every case
            // the bottom bar is rebuilt afterwards.
            if ((homeLocationColumnFixed || LocationColumnPos == 0) && (!defaultSwitchPositionSet || currentIndex == LocationColumnPos)) {
                currentColumn = SportRouterManager.getInstance().newColumns.get(LocationColumnPos);
                performClickForScrollModel(column, currentIndex);
            }
            buildBottomNavigation(SportRouterManager.getInstance().newColumns, currentIndex);
        } else if (columns.size() > 0) {
            ColumnClassifyResponse.ColumnsBean bean = columns.get(0);
            Logger3.d("location", "定位失败，默认定位的栏目：" + bean.toString());
            if (!homeLocationColumnFixed) {
                ReaderApplication.homeCurrentLocationId = bean.getColumnID();
            }
            SportRouterManager.getInstance().newColumns.remove(LocationColumnPos);
            NewColumn column = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(bean);
            column.columnStyle = "新闻";
            SportRouterManager.getInstance().newColumns.add(LocationColumnPos, column);
            if ((homeLocationColumnFixed || LocationColumnPos == 0) && (!defaultSwitchPositionSet || currentIndex == LocationColumnPos)) {
                currentColumn = SportRouterManager.getInstance().newColumns.get(LocationColumnPos);
                performClickForScrollModel(column, currentIndex);
            }
            buildBottomNavigation(SportRouterManager.getInstance().newColumns, currentIndex);
        }
    }

    /**
     * Keeps the icon square. The size comes from config in dp, chosen by olderVersion; for
     * example, 24dp at a density of 2.0 gives 48px.
     */
    private void setBottomIconSize(ImageView imgBottomNews) {
        ViewGroup.LayoutParams textNewsParams = imgBottomNews.getLayoutParams();
        textNewsParams.width = DensityUtils.dp2px(context, readApp.olderVersion ? readApp.configBean.TopNewSetting.bottom_icon_width_height2 : readApp.configBean.TopNewSetting.bottom_icon_width_height);
        textNewsParams.height = textNewsParams.width;
        imgBottomNews.setLayoutParams(textNewsParams);
    }

    /**
     * Each item captures its own index and column in final copies, so a click always refers to the
     * item it was bound to.
     */
    private void bindBottomItemClick(RelativeLayout llNavigationBottomItemNews, final int index, final NewColumn column) {
        llNavigationBottomItemNews.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // These are set first so tracking, selection and opening all see the tapped tab.
                currentIndex = index;
                currentColumn = column;
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (trackPresenter == null)
                        trackPresenter = new ReportPresenterImpl();

                    trackPresenter.reportEvent("click_event", "{\"bottom_tab_name\":\"" + currentColumn.getColumnName() + "\"" + ",}");
                }
                if (readApp.configBean.FenceSetting.isScroll) {
                    animateTopBarsIn();
                }
                // Statistics and the remembered column name change only on single taps. Selecting
                // and opening the tab happen on every tap.
                if (!isDoubleClick()) {
                    if (!isDoubleClick() && currentColumn != null && !currentColumn.columnName.equals(currentColumnName)) {
                        StatisticsTracker.getInstance().trackNavClick(currentColumn != null ? currentColumn.columnName : "");
                    }

                    // An empty name means no column has been recorded yet, so stay-time starts for
                    // the tapped column.
                    if (currentColumnName.equals("")) {
                        StatisticsTracker.getInstance().trackChannelRemain(currentColumn.columnName, currentColumn.columnName, true);
                        StatisticsTracker.getInstance().trackChannelRemain(currentColumnName, currentColumnName, false);
                    } else if (!currentColumnName.equals(currentColumn.columnName)) {
                        // The 我的 tab is left out of stay-time tracking.
                        if (!currentColumnName.equals("我的"))
                            StatisticsTracker.getInstance().trackChannelRemain(currentColumnName, currentColumnName, false);
                        if (!currentColumn.columnName.equals("我的"))
                            StatisticsTracker.getInstance().trackChannelRemain(currentColumn.columnName, currentColumn.columnName, true);
                    }

                    currentColumnName = currentColumn.columnName;
                    readApp.theParentColumnName = currentColumnName;
                }
                setBottomSelected(currentIndex);
                performClickForScrollModel(column, currentIndex);
                // Reports the click to Sensors Analytics after the tab switch has been handled.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    FrameLayout frameLayoutR;
    ImageView badgeImageSecond, badgeImageFirst;

    private HomeWxResponse.WxListEntity wxActivity;

    /**
     * 使用顶部背景图设置标题栏背景
     */
    private void updateToolbarBackground() {
        if (backgroundDrawable == null) return;

        // Only a visible frameLayoutR with a hidden linearTabContainer selects badgeImageSecond;
        // every other case uses badgeImageFirst.
        ImageView targetView = badgeImageFirst; // 默认使用第一个 ImageView 作为展示背景的 ImageView

        // 根据条件选择使用哪个 ImageView 或直接修改 Toolbar 背景
        if (linearTabContainer != null && linearTabContainer.getVisibility() == View.VISIBLE) {
            targetView = badgeImageFirst;
        } else if (frameLayoutR != null && frameLayoutR.getVisibility() == View.VISIBLE) {
            targetView = badgeImageSecond;
        }

        // 灰度处理
        if (themeData.themeGray == 1) {
            GrayscaleUtils.setGray(targetView);
        }

        if (targetView != null) {
            // 仅在视图不可见时创建并设置布局参数
            if (targetView.getVisibility() != View.VISIBLE) {
                targetView.setVisibility(View.VISIBLE);
                if (backgroundBitmap != null) {
                    ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                    int width = backgroundBitmap.getWidth();
                    int height = backgroundBitmap.getHeight();
                    // 按图片宽高比计算高度
                    int newHeight = readApp.screenWidth * height / width;
                    layoutParams.width = readApp.screenWidth;
                    layoutParams.height = newHeight;
                    targetView.setLayoutParams(layoutParams);
                    // Space below the status bar; e.g. 432 - 72 = 360 px.
                    readApp.homeToolbarTopHeight = newHeight - readApp.staBarHeight;

                    ViewGroup.LayoutParams vParams = toolbar_top_v0.getLayoutParams();
                    // The view takes the image height minus the 46dp toolbar; at density 3 that is
                    // 432 - 138 = 294 px.
                    vParams.height = newHeight - DensityUtils.dp2px(context, 46);
                    toolbar_top_v0.setLayoutParams(vParams);
                }
            }

            // 设置 ImageView 的图片和 Toolbar 的背景颜色
            targetView.setImageDrawable(backgroundDrawable);
            targetView.setScaleType(ImageView.ScaleType.CENTER_CROP); // 设置缩放样式
            // The toolbar goes transparent so the image behind it shows through.
            mToolbar.setBackgroundColor(Color.TRANSPARENT); // 设置透明背景色

        } else {
            // 如果没有 ImageView 可用，则将背景设置直接应用到 mToolbar
            mToolbar.setBackground(backgroundDrawable); // 设置 Toolbar 的背景
        }
    }


    /**
     * 设置默认背景
     */
    private void updateToolbarColorDrawable() {
        // The fill color is decided by successive overrides, and the last one wins: toolbar_bg,
        // then the header color on tab 0, then gray mode, then the status bar color on tabs above
        // 0.
        if (!hasTopBackground) {
            ShapeDrawable shape = new ShapeDrawable();
            shape.getPaint().setStyle(Paint.Style.FILL);

            // 判断使用主题颜色还是配置颜色
            if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                shape.getPaint().setColor(dialogColor);
            } else {
                String color = ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg;
                // Color.parseColor throws IllegalArgumentException for a malformed color string.
                shape.getPaint().setColor(Color.parseColor(color));
            }

            // 针对首页顶栏的其他设置
            if (currentIndex == 0 && topOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                if (topOldSetting.isShowLogoThemeColor) {
                    shape.getPaint().setColor(dialogColor);
                } else {
                    int titleBg = Color.parseColor(readApp.configBean.TopOldSetting.toolsbar_header_theme_color);
                    shape.getPaint().setColor(titleBg);
                }
            }

            // 灰度
            if (themeData.themeGray == 1) {
                shape.getPaint().setColor(dialogColor);
            }

            // 设置沉浸式状态栏背景颜色
            if ((forceTransparentStatus || !StringUtils.isEmpty(themeData.themTopBg)) && currentIndex > 0) {
                if ("1".equalsIgnoreCase(homeStyleFlag) && DeviceUtils.isLollipopOrAbove()) {
                    Window window = getWindow();
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                    // 判断沉浸式状态栏背景颜色是主题颜色还是配置的颜色
                    int statusBarColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                    // A configured color equal to the theme color is replaced with dialogColor, so
                    // it follows the theme in use at runtime.
                    if (statusBarColor == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
                        statusBarColor = dialogColor;
                    }

                    // 判断是否开启灰度
                    if (themeData.themeGray == 1) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                        statusBarColor = dialogColor;
                    }

                    // 白色状态栏时使用深色状态栏文字
                    if (statusBarColor == getResources().getColor(R.color.white)) {
                        if (DeviceUtils.isMarshmallowOrAbove()) {
                            // setSystemUiVisibility replaces the whole flag set, so LAYOUT_STABLE
                            // is dropped here while LIGHT_STATUS_BAR gives dark icons on white.
                            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                    shape.getPaint().setColor(statusBarColor);
                }
            }
            Drawable[] layers = {shape};
            LayerDrawable layerDrawable = new LayerDrawable(layers);
            // 沉浸式状态栏导航栏动态设置高度
            homeToolbar.setBackgroundDrawable(layerDrawable);
            // The height is 46dp plus the status bar, so the background reaches behind the status
            // bar while the toolbar content sits below it.
            DensityUtils.setHeight(homeToolbar, DensityUtils.dp2px(this, 46) + statusBarHeight);
        }
    }

    /**
     * 给沉浸式状态栏顶部设置背景
     */
    private void setToolbarBitmapBackground(Bitmap toolBit) {
        // Like the color version, this does nothing when a top background image is in use.
        if (!hasTopBackground) {
            ShapeDrawable shape = new ShapeDrawable();
            shape.getPaint().setStyle(Paint.Style.FILL);
            // The white layer sits under the bitmap, so its transparent pixels show white.
            shape.getPaint().setColor(Color.WHITE);
            // 在toolbar背景最底下加白色背景
            Drawable[] layers = {
                    shape,
                    new BitmapDrawable(toolBit),
            };

            LayerDrawable layerDrawable = new LayerDrawable(layers);
            // 顶部导航栏动态设置高度
            homeToolbar.setBackgroundDrawable(layerDrawable);
            DensityUtils.setHeight(homeToolbar, DensityUtils.dp2px(this, 46) + statusBarHeight);
        }
    }

    /**
     * 更新底部导航图标
     */
    private void updateBottomTabIcon(final NewColumn column, final ImageView icon, TextView title, boolean isUp) {
        // Network icons with separate checked and unchecked URLs apply only to tab style 1; the
        // personal-center tab always takes the other branch.
        if (readApp.configBean.TopNewSetting.news_tab_style == 1 && !"个人中心".equalsIgnoreCase(column.columnStyle)) {
            String normal = "";
            String select = "";
            // 显示网络图标
            if (isUp) {
                select = column.imgUrl;
            } else {
                if (readApp.configBean.TopNewSetting.news_tab_style == 1) {
                    normal = column.imgUrlUncheck;
                } else {
                    normal = column.imgUrl;
                }
            }
            if (isUp) {
                Glide.with(context)
                        .load(StringUtils.isEmpty(select) ? R.drawable.bottom_new_normal : select)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new SimpleTarget<Drawable>() {
                            // Loading is asynchronous, so gray mode has to be applied after the
                            // drawable arrives, or the new image would not be gray.
                            @Override
                            public void onResourceReady(@NonNull Drawable model, @Nullable Transition<? super Drawable> glideAnimation) {
                                icon.setImageDrawable(model);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(icon);
                                }
                            }
                        });
            } else {
                Glide.with(context)
                        .load(StringUtils.isEmpty(normal) ? R.drawable.bottom_new_normal : normal)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable model, @Nullable Transition<? super Drawable> glideAnimation) {
                                icon.setImageDrawable(model);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(icon);
                                }
                            }
                        });
            }
        } else {
            String normal;
            String select;
            if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                // The personal-center tab takes its URLs from pendingShareId and pendingPushId
                // rather than from the column.
                select = pendingShareId;
                normal = pendingPushId;
            } else {
                normal = column.imgUrl;
                select = column.imgUrl;
            }

            if (isUp) {
                // An empty selected URL falls back to a local drawable: the user icon chosen by
                // news_head_icon_style for the personal center, bottom_new_normal for other tabs.
                Glide.with(context)
                        .load(StringUtils.isEmpty(select)
                                ? (
                                "个人中心".equalsIgnoreCase(column.columnStyle)
                                        ? (readApp.configBean.TopNewSetting.news_head_icon_style == 1 ? R.drawable.icon_tab_user_select_new : R.drawable.icon_tab_user_selected)
                                        : R.drawable.bottom_new_normal)
                                : select)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable model, @Nullable Transition<? super Drawable> glideAnimation) {
                                icon.setImageDrawable(model);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(icon);
                                }
                            }
                        });
            } else {
                Glide.with(context)
                        .load(StringUtils.isEmpty(normal)
                                ? ("个人中心".equalsIgnoreCase(column.columnStyle) &&
                                readApp.configBean.TopNewSetting.news_head_icon_style != 1 ? R.drawable.icon_tab_user_nomal : R.drawable.icon_tab_user_nomal_new)
                                : normal)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable model, @Nullable Transition<? super Drawable> glideAnimation) {
                                icon.setImageDrawable(model);
                                if (themeData.themeGray == 1) {
                                    GrayscaleUtils.setGray(icon);
                                }
                            }
                        });
            }
        }
        title.setText(column.columnName);
        // The selected tab's title uses dialogColor; the others use gray.
        title.setTextColor(isUp ? dialogColor : getResources().getColor(R.color.gray));
    }

    /**
     * 设置底部导航标签属性
     */
    private void layoutBottomTab(final float imgWidth, ImageView imgBottomNewsUpBg, RelativeLayout newsbottom_tab, ImageView imgBottomNews, int width, boolean isUp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenW = displayMetrics.widthPixels;
        int diviWidth = 0;
        int bottomMargin = 0;
        // width is a divisor and is guarded against zero; with zero, diviWidth and the margins
        // stay 0.
        if (width != 0) {
            diviWidth = screenW / width;
            // Margins center the image in its share of the screen; e.g. 1080 / 5 = 216 px per tab,
            // and a 40dp image at density 3 is 120 px, so (216 - 120) * 0.5 = 48 px each side.
            bottomMargin = (int) ((diviWidth - DensityUtils.dp2px(this, imgWidth)) * 0.5);
        }
        // 判断是否选中标签
        if (isUp) {
            if (readApp.olderVersion) {
                // On the older layout the margin is halved; e.g. 48 becomes 24.
                bottomMargin /= 2;
            }
            RelativeLayout.LayoutParams upBgParams = (RelativeLayout.LayoutParams) imgBottomNewsUpBg.getLayoutParams();
            upBgParams.setMargins(bottomMargin, 0, bottomMargin, 0);
            imgBottomNewsUpBg.setVisibility(View.VISIBLE);
            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                // The selected tab has width 0 with weight 1, so it shares leftover space instead
                // of taking the fixed diviWidth of the other tabs.
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 0), DensityUtils.dp2px(this, 66), 1);
                // Turning off clipping lets the enlarged image draw outside the tab's bounds.
                newsbottom_tab.setClipChildren(false);
                newsbottom_tab.setLayoutParams(p);
                newsbottom_tab.setBackgroundColor(Color.TRANSPARENT);
                RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(DensityUtils.dp2px(this, 50), DensityUtils.dp2px(this, 50));
                ll.setMargins(0, 0, 0, 0);
                ll.addRule(RelativeLayout.CENTER_HORIZONTAL);
                imgBottomNews.setLayoutParams(ll);
                if (readApp.isDarkMode) {
                    imgBottomNewsUpBg.setBackground(getResources().getDrawable(R.drawable.selector_home_bottom_up_bg_jrnsh_dark));
                }
            } else {
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(DensityUtils.dp2px(this, 0), DensityUtils.dp2px(this, readApp.olderVersion ? 80 : 59), 1);
                newsbottom_tab.setClipChildren(false);
                newsbottom_tab.setLayoutParams(p);
                if (readApp.isDarkMode) {
                    imgBottomNewsUpBg.setBackground(getResources().getDrawable(readApp.olderVersion ? R.drawable.selector_home_bottom_up_bg_dark_older : R.drawable.selector_home_bottom_up_bg_dark));
                }
                newsbottom_tab.setBackgroundColor(Color.TRANSPARENT);
                RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(DensityUtils.dp2px(this, readApp.olderVersion ? 38
                        : 30), DensityUtils.dp2px(this, readApp.olderVersion ? 38
                        : 30));
                ll.setMargins(DensityUtils.dp2px(this, readApp.olderVersion ? 11
                                : 6),
                        DensityUtils.dp2px(this, readApp.olderVersion ? 15
                                : 8),
                        DensityUtils.dp2px(this, readApp.olderVersion ? 11
                                : 6),
                        DensityUtils.dp2px(this, readApp.olderVersion ? -2
                                : 2));
                ll.addRule(RelativeLayout.CENTER_HORIZONTAL);
                imgBottomNews.setLayoutParams(ll);
            }
        } else {
            imgBottomNewsUpBg.setVisibility(View.GONE);
            // Unselected tabs get a fixed width of screen width divided by width, and their
            // highlight background is hidden.
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(diviWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            newsbottom_tab.setLayoutParams(p);
        }

    }

    private void showWxMsg(HomeWxResponse.WxListEntity shareActivity) {
        wxActivity = shareActivity;
        // 有效的微信消息或者动态活动
        if (wxActivity.getWxMsgID() > 0 && currentIndex == 0) {
            imgWxHomeMsg.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(wxActivity.getWxMsgImg())) {
                Glide.with(context).load(wxActivity.getWxMsgImg()).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgWxHomeMsg);
            } else {
                homeMsgVisible = false;
            }
        }
        // The flag depends only on a positive id, not on the current tab.
        if (wxActivity.getWxMsgID() > 0) {
            homeMsgVisible = true;
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(imgWxHomeMsg);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void AccountFailed(EventMessages.ResultEvent resultEvent) {
        // Cached login data is cleared before any other step, for every non-null result.
        if (resultEvent != null) {
            AppLogger.d("accountfailed", resultEvent.msg);
            ReaderApplication.getInstace().LoginOutClearCacheData(this);

            EventBus.getDefault().postSticky(new EventMessages.OutEvent(resultEvent.msg));
            if (!StringUtils.isEmpty(resultEvent.msg)) {
                // 登录状态无效或未登录
                if (resultEvent.msg.contains("无效") || resultEvent.msg.contains("未登录")) {
                    if (resultEvent.msg.contains("未登录")) {
                        EventBus.getDefault().postSticky(new EventMessages.AccountEvent(null));
                    }
                } else {
                    com.hjq.toast.ToastUtils.show(resultEvent.msg);
                    EventBus.getDefault().postSticky(new EventMessages.AccountEvent(null));
                }
            }

        }
        EventBus.getDefault().removeStickyEvent(resultEvent);
    }

    @Override
    protected String getPageTitle2() {
        return getString(R.string.home_activity_title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FloatingAdv(FloatingAdvBean mFloatingAdvBean) {
        // Start slides the icon 36dp to the right over 500 ms; any other state slides it back from
        // 36dp to 0.
        if (mFloatingAdvBean.isStart()) {
            if (imgWxHomeMsg == null) return;
            // post defers the animation to the view's message queue, so it runs on the main thread
            // after pending layout.
            imgWxHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imgWxHomeMsg, "translationX", 0, DensityUtils.dp2px(HomeActivity.this, 36));
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                    objectAnimator.setInterpolator(AnimationUtils.loadInterpolator(HomeActivity.this, android.R.interpolator.linear));
                }
            });


        } else {
            imgWxHomeMsg.post(new Runnable() {
                @Override
                public void run() {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imgWxHomeMsg, "translationX", DensityUtils.dp2px(HomeActivity.this, 36), 0);
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                    objectAnimator.setInterpolator(AnimationUtils.loadInterpolator(HomeActivity.this, android.R.interpolator.linear));
                }
            });

        }
    }

    /**
     * 栏目管理GridView点击事件
     *
     * @param i 点击View的下标
     */
    @Override
    public void OnDragGridViewItemClick(int i) {
        // The column manager is hidden first; the column is then set and the tabs rebuilt before
        // the switch.
        setCustomColumnLayoutHideShow(false);
        if (getCurrentNewsViewPagerFragment() != null) {
            getCurrentNewsViewPagerFragment().setCurrentPosition2(i);
            getCurrentNewsViewPagerFragment().onColumnEditFinished();
            getCurrentNewsViewPagerFragment().setCurrentPosition(i);
            if (includeHomeToorbarCustomizeHead != null) {
                setTopHomeToorbarCustomizeHeadHideShow(true);
            }
        }
    }


    @Override
    protected void applyStatusBarStyle() {
        int statusColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
        // 开启jrnsh配置时，首页状态栏使用主题色
        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            // With jrnsh enabled, tab 0 always uses dialogColor, whatever color is configured.
            if (currentIndex == 0 || statusColor == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
                statusColor = dialogColor;
            }
        } else {
            if (statusColor == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
                statusColor = dialogColor;
            }
        }
        if (statusColor == getResources().getColor(R.color.white)) {
            if (DeviceUtils.isMarshmallowOrAbove()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        if (themeData.themeGray == 1) {
            if (DeviceUtils.isLollipopOrAbove()) {
                // This replaces any light-status-bar flag set just above, so gray mode keeps only
                // LAYOUT_STABLE.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            statusColor = dialogColor;
        }
        // 设置沉浸式状态栏颜色 顶部导航栏背景
        ScreenUtils.setStatusBarColor(this, (DrawerLayout) findViewById(R.id.drawer_layout), statusColor, 0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SplashBean(SplashBean splashBean) {
        if (splashBean != null) {
            // Any non-null event marks the splash as finished; nothing in this class clears the
            // flag again.
            isSplashFinished = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchDarkModeMessageEvent(EventMessages.DarkModeEvent darkModeEvent) {
        // The activity is rebuilt so the new dark-mode resources are loaded.
        this.recreate();
    }

    // 接收推送消息
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void TuiSongMessageEvent(EventMessages.GeTuiDataEvent geTuiDataEvent) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(geTuiDataEvent.getuiData);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Object value = jsonObject.opt(key);
                // Only Integer and String values are copied. org.json stores numbers too large for
                // an int as Long, so a value like 3000000000 is dropped, as are booleans, doubles
                // and nested objects.
                if (value instanceof Integer) {
                    bundle.putInt(key, jsonObject.optInt(key, 0));
                } else if (value instanceof String) {
                    bundle.putString(key, jsonObject.optString(key, ""));
                }
            }
            // No activity starts when the bundle maps to no link type.
            Intent intent = getActivityFromLinkType(bundle);
            if (intent != null) {
                startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 是否已按过一次返回键
    private boolean isExit;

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

        ConfigManager.getInstance().appCache.putString("baoliao_data",null);

    }

    @Override
    protected void parseArguments(Bundle bundle) {

        try {
            bundleExtras = bundle;
            //接收通知数据
            if (isFromGeTui = bundleExtras.getBoolean("isFromGeTui")) {
                getuiPushData = bundleExtras.getString("getuiData");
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
                    configResponse = themeData.configResponse;
                } else {
                    configResponse = ConfigResponse.objectFromData(cache_config);
                }
                //  获取当前系统模式
                boolean isDarkMode = AppUtils.isSystemDarkMode(this);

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

                if (configResponse != null && configResponse.theme != null) {
                    if (!StringUtils.isEmpty(configResponse.theme.themTopBg)) {
                        themeData.themTopBg = configResponse.theme.themTopBg;
                    }
                    themeData.isHideAllReadCount = configResponse.theme.isHideAllReadCount;
                    themeData.isHideAllPublishDate = configResponse.theme.isHideAllPublishDate;
                    themeData.placeholderImg = configResponse.theme.placeholderImg;
                    themeData.placeVoice = configResponse.theme.placeVoice;
                    themeData.placeVideo = configResponse.theme.placeVideo;
                    themeData.elderMode = configResponse.theme.elderMode;
                    themeData.interestLabelCheck = configResponse.theme.interestLabelCheck;
                    themeData.darkSwitch = configResponse.theme.darkSwitch;
                    themeData.closeDiscuss = configResponse.theme.closeDiscuss;

                    themeData.rememberAppShareLocation = configResponse.theme.rememberAppShareLocation;
                    // elderMode "0" turns the older version off both in the cache and in memory.
                    if ("0".equals(configResponse.theme.elderMode)) {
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
                StatisticsManager.getInstance().trackHomeEnd();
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

    private String getuiPushData;
    private boolean locationColumnEnabled;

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
                HashMap map = ApiUrls.buildCommonParams();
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
        EventBus.getDefault().removeStickyEvent(successEvent);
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
            ColumnClassifyResponse classifyResponse = ColumnClassifyResponse.objectFromData(columnsResult);
            if (classifyResponse == null || classifyResponse.getColumns() == null || classifyResponse.getColumn() == null) {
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
                String ignoreLocationString = classifyResponse.getColumn().getKeyword();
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
                for (int i = 0; i < classifyResponse.getColumns().size(); i++) {
                    if (classifyResponse.getColumns().get(i).getIsHide() == 0) {
                        homeLocationColumns.add(classifyResponse.getColumns().get(i));
                    }
                }


                // The first visible column whose name contains the district or city wins. Each
                // column is checked for the district before the city, so a city match on an
                // earlier column beats a district match on a later one.
                for (int i = 0; i < classifyResponse.getColumns().size(); i++) {
                    if (classifyResponse.getColumns().get(i).getIsHide() == 0) {
                        if (!StringUtils.isEmpty(district) && classifyResponse.getColumns().get(i).getColumnName().contains(district)) {
                            defaultLocationColumn = classifyResponse.getColumns().get(i);
                            hasLocationColumn = true;
                            break;
                        } else if (!StringUtils.isEmpty(city) && classifyResponse.getColumns().get(i).getColumnName().contains(city)) {
                            defaultLocationColumn = classifyResponse.getColumns().get(i);
                            hasLocationColumn = true;
                            break;
                        }
                    }
                }
                // Without a match the first column is used. It is taken before hidden columns are
                // removed below, so it may be one with isHide 1.
                if (!hasLocationColumn) {
                    if (classifyResponse.getColumns().size() > 0) {
                        defaultLocationColumn = classifyResponse.getColumns().get(0);// 取第一个
                    }
                }else {
                    for (int i = 0; i< ignoreLocationList.size(); i++){
                        String temp = ignoreLocationList.get(i);
                        // An ignore entry that contains the matched column's name cancels the
                        // location match and falls back to the first column.
                        if (temp.contains(defaultLocationColumn.getColumnName())){
                            hasLocationColumn = false;
                            if (classifyResponse.getColumns().size() > 0) {
                                defaultLocationColumn = classifyResponse.getColumns().get(0);
                            }
                            break;
                        }
                    }
                }
            }
            // Unless fixed, the application-wide home location column is replaced by every
            // complete response.
            if (!homeLocationColumnFixed){
                ReaderApplication.homeLocationColumn = classifyResponse.getColumn();
            }
            // After a removal the next element shifts into slot i, so i is stepped back to avoid
            // skipping it. Two adjacent hidden columns are both removed.
            for (int i = 0; i < classifyResponse.getColumns().size(); i++) {
                if (classifyResponse.getColumns().get(i).getIsHide() == 1) {
                    classifyResponse.getColumns().remove(i);
                    i--;
                }
            }
            // Only columns with isHide 0 are passed on.
            applyLocationColumn(classifyResponse.getColumn(), classifyResponse.getColumns());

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

    /**
     * This never returns null. An empty list is created on first call.
     */
    public ArrayList<ColumnClassifyResponse.ColumnsBean> getHomeLocationColumns() {
        if (homeLocationColumns == null){
            homeLocationColumns = new ArrayList<>();
        }
        return homeLocationColumns;
    }

    private ImageView homeTabBadge;

    private HashMap<String, UserCenterJrnshFragment> userCenterJrnshFragments = new HashMap<>();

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
            GradientDrawable drawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 8.0F), Color.parseColor("#999999"), true, 0);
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
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.sub_normal_icon11)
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

        EventBus.getDefault().removeStickyEvent(jiFenMessageEvent);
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
            if (recommendStreamFragments.get(columnId) != null) {
                ft.hide(recommendStreamFragments.get(columnId));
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

    private String myColumnIcon;
    private String myColumnUncheckIcon;
    private boolean isHideSearchButton;

    @Override
    protected void initViews() {
        StatisticsTracker.getInstance().trackAppStart();
        topOldSetting = readApp.configBean.TopOldSetting;
        if (readApp.configBean.FenceSetting.isScroll) {
            // With scrolling fences, the subscribe panel is pushed below a 46dp bar plus the
            // status bar.
            popViewSubScribe.setPadding(0, DensityUtils.dp2px(context, 46) + statusBarHeight, 0, 0);
        }
        currentFilterMode = String.valueOf(readApp.configBean.TopNewSetting.UserOrTab);
        // The 3D view is stopped in both branches. Only the web view setup depends on a community
        // home URL and the flip switch, and configResponse must be non-null here.
        if (!StringUtils.isNull(configResponse.shequHomeUrl) && readApp.configBean.FenceSetting.isOpen3DFanzhuan) {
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
            config.setActionbarBackIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.dangmei_back, null));
            config.setActionbarShareIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.dangmei_share, null));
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
        if (configResponse != null) {
            currentSortMode = configResponse.getUcTabisShow();
            // An empty value becomes "0"; null stays null.
            if (currentSortMode != null && "".equals(currentSortMode)) {
                currentSortMode = "0";
            }
            // A tab position is read only when the mode is "1"; otherwise defaultTabIndex is reset
            // to null.
            if ("1".equals(currentSortMode)) {//我的栏目位置
                defaultTabIndex = configResponse.getUcTabPosition();
            } else {
                defaultTabIndex = null;
            }
            myColumnLabel = configResponse.getUcTabString();
            myColumnIcon = configResponse.getUcTabIcon();//选中
            myColumnUncheckIcon = configResponse.ucTabUncheckIcon;//未选中
            // Only the exact value "1" turns this on; null or any other value turns it off.
            isThirdLoginChecked = configResponse.ucTabOut != null && configResponse.ucTabOut.equals("1");
        }
        // topOldSetting and its TopOldSettingList must be non-null; this does not depend on
        // configResponse.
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
                // getuiPushData must hold a JSON object. Only Integer and String values are
                // copied into the bundle; other value types are skipped.
                JSONObject jsonObject = new JSONObject(getuiPushData);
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
                        StringUtils.openUrl(advEntity.getContentUrl(), HomeActivity.this, true, new RequestCallback<String>() {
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


    View header;
    private ImageView dot_left_drawer;
    TextView columnEditorTitle;
    RelativeLayout rightDrawerLayout;
    private ImageView IbadgeIned;
    private ImageView IbadgeIned2;
    private ImageView dot_right_drawer;
    ImageView right_drawer_logo;
    FrameLayout container;
    FrameLayout columnSubscribe;
    FrameLayout toolbarLay;
    ImageView top_red_img;
    ImageView top_red_img_two;
    View toolbar_top_v3;
    View toolbar_top_v4;
    View linearLayout;
    TextView tv_home_title;
    RelativeLayout rl_left_user_navagation_rly;
    RelativeLayout drawerEntryLayout;
    ImageView left_drawer_logo;
    ImageView left_yz_drawer_logo;
    ImageView left_yz_drawer_logo_natural;
    ImageView left_search_drawer_logo;
    ImageView img_news_home_search;
    ImageView rl_left_navagation_search;
    ImageView img_scoremall;
    ImageView logo_right_search_ser_iv;
    ImageView left_home_about_view;
    ImageView right_logo;
    FrameLayout logo_center_lay;
    int toolbarIconColor;
    LinearLayout logo_left_lay;
    LinearLayout logo_left_search_lay;
    TypefaceTextView searchTv;
    RelativeLayout home_logo_right_btn_layout;
    ImageView left_blank_view;
    ImageView img_score_rank;
    private ImageView normal_style_top_bg;
    GradientDrawable d = new GradientDrawable();
    GradientDrawable press = new GradientDrawable();
    private boolean showDrawerRedDot;

    /**
     * Rebuilds the toolbar from scratch for the given tab index. It inflates the header or plain
     * layout, re-binds views and listeners, then applies colours, status bar flags and the
     * optional top background image.
     */
    public void initHeaderUI(String isShowToolsBarHeader, int index) {
        // header style "1" with a top background image, a forced transparent status bar or a loaded background
        boolean hasTopStyle = false;
        // Top style needs the header flag "1" plus a forced transparent status bar, a theme top
        // image, or an already loaded background.
        if ((forceTransparentStatus || !StringUtils.isNull(themeData.themTopBg) || hasTopBackground)
                && "1".equalsIgnoreCase(isShowToolsBarHeader)) {
            hasTopStyle = true;
        }
        // The toolbar background is transparent in top style so the image behind it shows.
        if (hasTopStyle) {
            d.setColor(Color.TRANSPARENT);
        } else {
            // Color.parseColor throws IllegalArgumentException on a malformed string. Config
            // colours used with parseColor in this method must therefore be valid, including those
            // whose result is then overridden by the gray theme.
            if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                d.setColor(dialogColor);
            } else {
                d.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                // The gray theme overrides the parsed toolbar colour with dialogColor.
                if (themeData.themeGray == 1) {
                    d.setColor(dialogColor);
                }
            }

        }
        press.setColor(getResources().getColor(R.color.icon_selector_press));

        if (readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_icon_bg)) {
            toolbarIconColor = dialogColor;
        } else {
            toolbarIconColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_icon_bg);

        }
        // The gray theme always uses white toolbar icons.
        if (themeData.themeGray == 1) {
            toolbarIconColor = getResources().getColor(R.color.white);
        }
        // iconColor follows toolbarIconColor only on the first tab (or a negative index). Other
        // tabs keep the colour from an earlier call.
        if (currentIndex < 1) {
            this.iconColor = toolbarIconColor;
        }
        // placeholder view height = status bar height
        DensityUtils.setHeight(toolbar_top_v2, statusBarHeight);
        toolbar_top_v2.setBackgroundColor(dialogColor);
        // Status bar height plus 0.5 dp. With a 72 px status bar at density 3.0, the 0.5 dp adds
        // about 1.5 px before dp2px rounding.
        DensityUtils.setHeight(toolbar_top_v0, statusBarHeight + DensityUtils.dp2px(context, 0.5f));

        if ("1".equalsIgnoreCase(isShowToolsBarHeader)) {

            // Every field below is re-bound from the freshly inflated toolbar. Views from an
            // earlier call are dropped here, so any reference not refreshed in the chosen branch
            // still points at the old, detached toolbar.
            layout_toolbar_container.removeAllViews();
            // Inflated with attachToRoot false and added explicitly later. findViewById on
            // mToolbar works before that because it searches only the toolbar's own subtree.
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(
                    R.layout.toorbar_header, layout_toolbar_container, false);

            // 顶部样式容器
            header = mToolbar.findViewById(R.id.toolbar_top_v1);
            fanzhuanLeft = (ImageView) mToolbar.findViewById(R.id.rl_left_home_fanzhuan);
            fanzhuanRight = (ImageView) mToolbar.findViewById(R.id.rl_left_home_fanzhuan2);
            // 左侧抽屉
            drawerEntryLayout = (RelativeLayout) mToolbar.findViewById(R.id.rl_left_search_navagation_rly);
            left_search_drawer_logo = (ImageView) mToolbar.findViewById(R.id.rl_left_search_navagation_menu);
            drawerEntryLayout.setOnClickListener(this);

            columnSubscribe = (FrameLayout) mToolbar
                    .findViewById(R.id.layout_right_column_manager);
            columnSubscribe.setVisibility(View.GONE);

            toolbarLay = (FrameLayout) mToolbar.findViewById(R.id.toolbar_lay);

            top_red_img = (ImageView) mToolbar.findViewById(R.id.top_red_img);
            top_red_img_two = (ImageView) mToolbar.findViewById(R.id.top_red_img2);

            linearLayout = mToolbar.findViewById(R.id.toolbar_top_v);
            // && binds tighter than ||, so "1" alone hides the status strip, while "0" hides it
            // only when topOldSetting's isShowToolsBarHeader is also "1". A null currentSortMode
            // leaves it visible. The same test recurs at the other sort-mode checks.
            boolean isNoOpenTip = "1".equals(currentSortMode) || currentSortMode != null &&
                    currentSortMode.equals("0") && topOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1");
            linearLayout.setVisibility(isNoOpenTip ? View.GONE : View.VISIBLE);

            // In header style the toolbar's own status strip takes the status bar height, so the
            // activity-level strip is hidden.
            toolbar_top_v2.setVisibility(View.GONE);
            DensityUtils.setHeight(linearLayout, statusBarHeight);

            // 线
            toolbar_top_v3 = mToolbar.findViewById(R.id.view_toolbar_inner_line);
            toolbar_top_v4 = mToolbar.findViewById(R.id.view_toolbar_bottom_line);

            logo_center_lay = (FrameLayout) mToolbar.findViewById(R.id.logo_center_lay);
            logo_center_lay.setVisibility(View.VISIBLE);
            layout_toolbar_container.addView(mToolbar);

            rl_left_navagation_search = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_search);
            rl_left_navagation_search.setOnClickListener(this);

            img_news_home_search = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
            img_news_home_search.setOnClickListener(this);


            // 定制栏目
            columnButton = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe_nice_tab);
            IbadgeIned = (ImageView) mToolbar.findViewById(R.id.tab_shadow);
            columnButton.setOnClickListener(this);

            includeHomeToorbarCustomizeHead = mToolbar.findViewById(R.id.include_home_toorbar_customize_head);

            // Tab滑动栏目父布局
            boolean originVisibility = false;
            // Read the old tab strip's visibility before the field is overwritten at the next
            // lookup, so a strip hidden before the rebuild stays hidden in the new toolbar.
            // Swapping these steps loses that state.
            if (tabslide_parent_layout != null && tabslide_parent_layout.getVisibility() == View.GONE)
                originVisibility = true;


            tabslide_parent_layout = mToolbar.findViewById(R.id.tabslide_parent_layout);
            if (originVisibility) {
                tabslide_parent_layout.setVisibility(View.GONE);
            }

            logo_left_lay = (LinearLayout) mToolbar.findViewById(R.id.logo_left_lay);
            logo_left_lay.setVisibility(View.GONE);

            left_home_about_view = (ImageView) mToolbar.findViewById(R.id.iv_toolbar_middle);
            home_logo_right_btn_layout = (RelativeLayout) mToolbar.findViewById(R.id.logo_right_btn_layout);
            home_logo_right_btn_layout.setOnClickListener(this);
            loadTopLogo(left_home_about_view);
            left_home_about_view.setOnClickListener(this);

            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(left_home_about_view);
            }
            includeHomeToorbarCustomizeHead.setBackgroundColor(Color.TRANSPARENT);
            // Style "2" swaps the centred logo for a left search box with the logo and drawer menu
            // beside it.
            if ("2".equalsIgnoreCase(topOldSetting.TopOldSettingList.home_nomal_toolbar_search)) {

                customColumnBackLayout = (RelativeLayout) mToolbar.findViewById(R.id.logo_search_custom_column_back_layout);
                customColumnLayout = (LinearLayout) mToolbar.findViewById(R.id.logo_search_custom_column_layout);
                ImageView backBtn = (ImageView) mToolbar.findViewById(R.id.logo_search_left_back);
                TextView title = (TextView) mToolbar.findViewById(R.id.custom_column_title);
                boolean isTitleLight = false;
                // The title and back button are recoloured only when the configured status colour
                // is white and the device supports a light status bar.
                if (getResources().getColor(R.color.white) == Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color) && DeviceUtils.isMarshmallowOrAbove()) {
                    isTitleLight = true;
                }
                if (isTitleLight) {
                    // With open_jrnsh_config set, the first tab keeps white icons and other tabs
                    // use iconColor.
                    if (this.readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                        backBtn.setColorFilter(currentIndex == 0 ? Color.WHITE : iconColor);
                        title.setTextColor(currentIndex == 0 ? Color.WHITE : iconColor);
                    } else {
                        backBtn.setColorFilter(iconColor);
                        title.setTextColor(iconColor);
                    }
                }

                if (customColumnBackLayout != null) {
                    if (this.readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                        if (currentIndex != 0 && isTitleLight) {
                            customColumnBackLayout.setBackgroundColor(Color.WHITE);
                        } else {
                            customColumnBackLayout.setBackgroundColor(dialogColor);
                        }
                    } else {
                        if (isTitleLight) {
                            customColumnBackLayout.setBackgroundColor(Color.WHITE);
                        } else {
                            customColumnBackLayout.setBackgroundColor(dialogColor);
                        }
                    }


                }


                backBtn.setOnClickListener(this);

                // When the sort mode is "0", currentFilterMode must be non-null because it is
                // dereferenced here.
                if ("0".equalsIgnoreCase(currentSortMode)) {

                    // With a filter mode other than "1", the right_drawer fields hold the
                    // left-hand menu views; the field names stay the same.
                    if (currentFilterMode.equalsIgnoreCase("1")) {
                        //设置最右侧的抽屉菜单
                        rightDrawerLayout = (RelativeLayout) mToolbar.findViewById(R.id.logo_right_navagation_menu_layout);
                        right_drawer_logo = (ImageView) mToolbar.findViewById(R.id.logo_right_navagation_menu);
                        dot_right_drawer = (ImageView) mToolbar.findViewById(R.id.logo_right_navagation_menu_red_dot);
                    } else {
                        //设置最左侧的抽屉菜单
                        rightDrawerLayout = (RelativeLayout) mToolbar.findViewById(R.id.logo_left_navagation_menu_layout);
                        right_drawer_logo = (ImageView) mToolbar.findViewById(R.id.logo_left_navagation_menu);
                        dot_right_drawer = (ImageView) mToolbar.findViewById(R.id.logo_left_navagation_menu_red_dot);
                    }

                    // The tint is set first. The colour filter below is then drawn over it, so the
                    // filter decides the final icon colour.
                    right_drawer_logo.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(readApp.configBean.TopNewSetting.news_head_icon_style == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu), ColorStateList.valueOf(iconColor)));

                    // A white toolbar gets a dialogColor icon. Otherwise dialogColor is used only
                    // when iconColor equals the header theme colour.
                    if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == Color.WHITE) {
                        right_drawer_logo.setColorFilter(dialogColor);
                    } else {
                        int currentColor = Color.parseColor(readApp.configBean.TopOldSetting.toolsbar_header_theme_color);
                        if (currentColor == iconColor) {
                            right_drawer_logo.setColorFilter(dialogColor);
                        } else {
                            right_drawer_logo.setColorFilter(iconColor);
                        }

                    }

                    rightDrawerLayout.setVisibility(View.VISIBLE);
                    right_drawer_logo.setOnClickListener(this);


                    if (showDrawerRedDot) {
                        dot_right_drawer.setVisibility(View.VISIBLE);
                        if (themeData.themeGray == 1)
                            GrayscaleUtils.setGray(dot_right_drawer);


                    } else {
                        dot_right_drawer.setVisibility(View.GONE);
                    }
                }

                logo_left_lay.setVisibility(View.VISIBLE);
                logo_center_lay.setVisibility(View.GONE);


                // 搜索框
                logo_left_search_lay = (LinearLayout) mToolbar.findViewById(R.id.logo_left_search_lay);
                logo_left_search_lay.setOnClickListener(this);
                // 背景颜色、圆角大小
                GradientDrawable d = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, readApp.configBean.TopNewSetting.TopNewSearchViewSetting.top_search_radius_size), Color.parseColor(readApp.configBean.TopNewSetting.TopNewSearchViewSetting.top_search_bg_color), true, 0);
                // This d is a local search-box shape that shadows the field d, so the toolbar
                // background drawable is not changed here.
                logo_left_search_lay.setBackground(d);
                //判断搜索按钮放在左侧还是右侧
                if (readApp.configBean.TopNewSetting.TopNewSearchViewSetting.search_lr == 1) {
                    // With search_lr 1 this field holds the right-side icon, otherwise the
                    // left-side one; the name does not change.
                    logo_right_search_ser_iv = (ImageView) mToolbar.findViewById(R.id.logo_right_search_ser_iv);
                } else {
                    logo_right_search_ser_iv = (ImageView) mToolbar.findViewById(R.id.logo_left_search_ser_iv);
                }

                logo_right_search_ser_iv.setColorFilter(Color.WHITE);
                logo_right_search_ser_iv.setVisibility(View.VISIBLE);
                logo_right_search_ser_iv.setOnClickListener(this);


                searchTv = (TypefaceTextView) mToolbar.findViewById(R.id.logo_left_search_tv);

                if (!StringUtils.isBlank(readApp.configBean.TopNewSetting.TopNewSearchViewSetting.top_search_hint)) {
                    searchTv.setVisibility(View.VISIBLE);

                    searchTv.setText(readApp.configBean.TopNewSetting.TopNewSearchViewSetting.top_search_hint);
                    searchTv.setTextColor(Color.parseColor(readApp.configBean.TopNewSetting.TopNewSearchViewSetting.top_search_hint_color));
                } else {
                    // INVISIBLE keeps the hint's space in the search box, which GONE would remove.
                    searchTv.setVisibility(View.INVISIBLE);
                }
                searchTv.setOnClickListener(this);

                // logo
                right_logo = (ImageView) mToolbar.findViewById(R.id.logo_left_iv);
                right_logo.setVisibility(View.VISIBLE);

                loadTopLogo(right_logo);
                right_logo.setOnClickListener(this);
                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(right_logo);
                }
            }
            // 线
            if (readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_home_news_bottom_line_color)) {
                toolbar_top_v3.setBackgroundColor(dialogColor);
                toolbar_top_v4.setBackgroundColor(dialogColor);
            } else {
                toolbar_top_v3.setBackgroundColor(Color.parseColor(readApp.configBean.TopNewSetting.toolbar_home_news_bottom_line_color));
                toolbar_top_v4.setBackgroundColor(Color.parseColor(readApp.configBean.TopNewSetting.toolbar_home_news_bottom_line_color));
            }

            // The gray theme overrides the configured line colours.
            if (themeData.themeGray == 1) {
                toolbar_top_v3.setBackgroundColor(dialogColor);
                toolbar_top_v4.setBackgroundColor(dialogColor);
            }

            linearLayout.setBackgroundColor(getResources().getColor(
                    R.color.transparent));

            logo_left_lay.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {

            layout_toolbar_container.removeAllViews();
            mToolbar = (Toolbar) LayoutInflater.from(this).inflate(
                    R.layout.toorbar, layout_toolbar_container, false);
            // 顶部容器
            LinearLayout toolbarBg = (LinearLayout) mToolbar.findViewById(R.id.color_toolbar_bg);
            columnSubscribe = (FrameLayout) mToolbar
                    .findViewById(R.id.layout_right_column_manager);
            columnSubscribe.setVisibility(View.VISIBLE);

            layout_toolbar_container.addView(mToolbar);

            rl_left_navagation_search = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_search);
            home_toorbar_customize_layout = mToolbar.findViewById(R.id.home_toorbar_customize_layout);
            rl_left_navagation_search.setOnClickListener(this);

            img_news_home_search = (ImageView) mToolbar.findViewById(R.id.img_news_home_search);
            left_blank_view = (ImageView) mToolbar.findViewById(R.id.left_blank_view);
            img_news_home_search.setOnClickListener(this);

            linearLayout = mToolbar.findViewById(R.id.toolbar_top_v);
            boolean isNoOpenTip = "1".equals(currentSortMode) || currentSortMode != null && currentSortMode.equals("0") &&
                    topOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1");

            linearLayout.setVisibility(isNoOpenTip ? View.GONE : View.VISIBLE);
            DensityUtils.setHeight(linearLayout, statusBarHeight);
            toolbar_top_v4 = mToolbar.findViewById(R.id.view_toolbar_bottom_line);
            // Local mode never shows the toolbar's status strip. It is hidden again near the end
            // of the method.
            if (this.readApp.configBean.OverallSetting.isLocal) {
                linearLayout.setVisibility(View.GONE);
            }
            // The field d is one drawable instance shared by mToolbar, toolbarBg, the drawer entry
            // and the button selectors. A setColor on d, as at the top of this method, recolours
            // all of them.
            mToolbar.setBackgroundDrawable(d);
            toolbarBg.setBackgroundDrawable(d);

            // column_editor_top_title is searched on the whole activity and may be absent.
            if (getResources().getColor(R.color.white) == Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color) && DeviceUtils.isMarshmallowOrAbove()) {
                columnEditorTitle = (TextView) findViewById(R.id.column_editor_top_title);
                if (columnEditorTitle != null) {
                    columnEditorTitle.setTextColor(iconColor);
                }
            }

            if (this.readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                if (currentIndex != 0 && !readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_status_color)) {
                    linearLayout.setBackgroundColor(Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color));
                } else {
                    linearLayout.setBackgroundColor(dialogColor);
                }
            } else {
                if (readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_status_color)) {
                    linearLayout.setBackgroundColor(dialogColor);
                } else {
                    linearLayout.setBackgroundColor(Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color));
                }
            }


            toolbar_top_v2.setVisibility(View.VISIBLE);


            // The default tab gets a full-screen layout with a dialogColor status bar. isNumeric
            // guards the parseInt. The status bar colour is set only when supportsStatusBarColor
            // allows it.
            if (StringUtils.isNumeric(defaultTabIndex) && currentIndex == Integer.parseInt(defaultTabIndex)) {
                if (DeviceUtils.isLollipopOrAbove()) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().setStatusBarColor(dialogColor);
                }
            } else {
                if ("1".equals(currentSortMode) || currentSortMode != null && currentSortMode.equals("0") && topOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    if (index == 0 && !topOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        applyStatusBarStyle();
                    } else if (index != 0 && !topOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        if (index != 0) {
                            linearLayout.setVisibility(View.VISIBLE);
                        }
                        applyStatusBarStyle();
                    } else {
                        // The isShowToolsBarHeader parameter and topOldSetting's
                        // isShowToolsBarHeader are separate values. This branch runs when the
                        // parameter is not "1" but the config value is "1". The two branches above
                        // can only be reached with currentSortMode "1", because the "0" case of
                        // the outer test already requires the config value "1".
                        if (index == 0 && linearLayout.getVisibility() != View.VISIBLE) {
                            linearLayout.setVisibility(View.VISIBLE);
                        }
                        applyStatusBarColor();
                    }
                } else {
                    applyStatusBarStyle();
                }
            }


            if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color)) {
                toolbar_top_v4.setBackgroundColor(dialogColor);
            } else {
                toolbar_top_v4.setBackgroundColor(Color.parseColor(readApp.configBean.TopNewSetting.toolbar_bottom_line_color));
            }
            if (themeData.themeGray == 1) {
                toolbar_top_v4.setBackgroundColor(dialogColor);
            }


            // The top background image is set up only when both the requested index and
            // currentIndex are 0.
            if (index == 0 && index == currentIndex) {

                normal_style_top_bg = (ImageView) findViewById(R.id.normal_style_top_bg);
                ViewGroup.LayoutParams params = normal_style_top_bg.getLayoutParams();
                // Status bar plus 46 dp. For example, 72 px + 46 × 3.0 = 210 px at density 3.0.
                // normal_style_top_bg is looked up on the whole activity and must exist.
                params.height = statusBarHeight + DensityUtils.dp2px(this, 46.0f);
                normal_style_top_bg.setLayoutParams(params);

                // isBottomBarHidden is set right after the first request, so only the first pass
                // starts a load. Later passes without hasTopBackground call applyTopBackground
                // with no drawable, because this branch's callbacks never set hasTopBackground.
                if (!hasTopBackground) {
                    if (!isBottomBarHidden) {
                        Glide.with(this)
                                .load(themeData.themTopBg)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .priority(Priority.HIGH)
                                .listener(new RequestListener<Drawable>() {

                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                                Target<Drawable> target, boolean isFirstResource) {

                                        Logger3.e("topbg", "顶部logo加载失败 ex:" + e.getMessage());
                                        toolbar_top_v2.setVisibility(View.GONE);
                                        // Returning false lets Glide still deliver the failure to
                                        // the target's onLoadFailed below.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                                   DataSource dataSource, boolean isFirstResource) {
                                        return false;
                                    }

                                }).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // Both the drawable and a bitmap copy are kept in fields for later
                                // calls.
                                backgroundDrawable = resource;
                                backgroundBitmap = BitmapUtils.drawableToBitmap(backgroundDrawable);
                                showTopImageBackground(true, normal_style_top_bg, backgroundDrawable, toolbarBg);

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                showTopImageBackground(false, normal_style_top_bg, errorDrawable, toolbarBg);
                            }
                        });
                    } else {
                        showTopImageBackground(false, normal_style_top_bg, null, toolbarBg);
                    }
                    // Marks the load as started, whichever path ran above.
                    isBottomBarHidden = true;
                } else {
                    showTopImageBackground(true, normal_style_top_bg, backgroundDrawable, toolbarBg);
                }

            }


        }

        // Fanzhuan
        if (right_logo != null && !StringUtils.isNull(configResponse.shequHomeUrl) && readApp.configBean.FenceSetting.isOpen3DFanzhuan) {
            // right_logo is assigned only by the search-style header. fanzhuanLeft and
            // fanzhuanRight are assigned only in the header branch, so a plain-toolbar call uses
            // whatever an earlier call left there. configResponse must be non-null whenever
            // right_logo is set.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) right_logo.getLayoutParams();
            params.leftMargin = 0;
            right_logo.setLayoutParams(params);
            fanzhuanLeft.setVisibility(View.VISIBLE);
            fanzhuanRight.setVisibility(View.VISIBLE);
        }

        if (fanzhuanLeft != null)
            fanzhuanLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // toggleShequMode runs only when isDoubleClick returns false.
                   if(!BaseActivity.isDoubleClick()) {
                       toggleShequMode();
                   }
                }
            });
        if (fanzhuanRight != null)
            fanzhuanRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(!BaseActivity.isDoubleClick()) {
                        toggleShequMode();
                    }
                }
            });

        img_left_close.setImageDrawable(BitmapUtils.setDrawableColor(context.getResources().getDrawable(R.drawable.icon_close), context.getResources().getColor(R.color.black)));
        img_left_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!BaseActivity.isDoubleClick()) {
                    toggleShequMode();
                }
            }
        });
        back_btn.setImageDrawable(BitmapUtils.setDrawableColor(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), context.getResources().getColor(R.color.black)));
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button first walks the web view's history. Only when there is none does
                // it leave via toggleShequMode.
                if (home_webview.canGoBack()) {
                    home_webview.goBack();
                } else {
                    if(!BaseActivity.isDoubleClick()) {
                        toggleShequMode();
                    }
                }
            }
        });
        // The transparent background set here is overridden by the local-mode and online-mode
        // branches below. Moving this step after them would wipe their colours.
        mToolbar.setBackgroundColor(Color.TRANSPARENT);

        /********  本地（离线）包模式 ******************/
        if (this.readApp.configBean.OverallSetting.isLocal) {
            // Local mode. The colour computed in this block only decides whether the light status
            // bar flag is set.
            if (DeviceUtils.isLollipopOrAbove()) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                int color = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                //设置状态栏颜色
                if (color == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                    color = dialogColor;
                if (themeData.themeGray == 1) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    color = dialogColor;
                }
                // A forced transparent status bar or a configured top image overrides every colour
                // chosen above.
                if (forceTransparentStatus || !StringUtils.isNull(themeData.themTopBg)) {
                    color = getResources().getColor(R.color.transparent);
                }
                // setSystemUiVisibility replaces the whole flag set, so this call drops
                // LAYOUT_STABLE and keeps only the light-status and full-screen flags.
                if (color == getResources().getColor(R.color.white) && DeviceUtils.isMarshmallowOrAbove()) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            }


            if (mToolbar != null) {

                applyStatusBarStyle();

                toolbar_top_v2.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                // Padding is recomputed after the status strips are hidden, and again at the end
                // once the background is settled.
                updateToolbarPadding();


                if (DeviceUtils.isLollipopOrAbove()) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // setStatusBarColor has no visible effect while FLAG_TRANSLUCENT_STATUS is
                    // set, and it needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, hence both flag changes
                    // first.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    if (!hasTopStyle && !hasTopBackground) {
                        getWindow().setStatusBarColor(dialogColor);
                    } else {
                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }


                }
                // Same one-time load guard as the plain-toolbar branch. This version paints
                // mToolbar directly instead of calling applyTopBackground.
                if (hasTopStyle) {
                    if (!hasTopBackground) {
                        if (!isBottomBarHidden) {
                            Glide.with(this)
                                    .load(themeData.themTopBg)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .priority(Priority.HIGH)
                                    .listener(new RequestListener<Drawable>() {

                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                                    Target<Drawable> target, boolean isFirstResource) {

                                            Logger3.e("topbg", "顶部logo加载失败 ex:" + e.getMessage());

                                            // In local mode a failed load falls back to the raw
                                            // toolbar_status_color. The online branch falls back
                                            // to dialogColor instead.
                                            int color = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                                            mToolbar.setBackgroundColor(color);

                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                                       DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }

                                    }).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    backgroundDrawable = resource;
                                    backgroundBitmap = BitmapUtils.drawableToBitmap(backgroundDrawable);
                                    updateToolbarBackground();

                                    hasTopBackground = true;
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    // Set to true even on failure, so later calls skip the load
                                    // and use the fallback colour path instead of retrying.
                                    hasTopBackground = true;

                                    int color = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                                    mToolbar.setBackgroundColor(color);

                                }

                                // Runs when the request starts. It paints the fallback colour
                                // until the image arrives, or reuses a drawable cached by an
                                // earlier load.
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    if (backgroundDrawable == null) {
                                        int color = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                                        //设置状态栏颜色
                                        if (color == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                                            color = dialogColor;
                                        mToolbar.setBackgroundColor(color);
                                    } else {
                                        updateToolbarBackground();
                                    }
                                }
                            });
                        } else {
                            if (backgroundDrawable == null) {
                                int color = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                                //设置状态栏颜色
                                if (color == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                                    color = dialogColor;
                                mToolbar.setBackgroundColor(color);
                            } else {
                                updateToolbarBackground();
                            }
                        }

                        // Marks the load as started so later calls take the cached or fallback
                        // path.
                        isBottomBarHidden = true;
                    } else {
                        // A set hasTopBackground does not guarantee a drawable here, since a
                        // failed load also sets it. Hence the null check.
                        if (backgroundDrawable == null) {
                            int color = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                            //设置状态栏颜色
                            if (color == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                                color = dialogColor;
                            mToolbar.setBackgroundColor(color);
                        } else {
                            updateToolbarBackground();
                        }
                    }
                    toolbar_top_v3.setVisibility(View.GONE);

                } else {
                    mToolbar.setBackgroundColor(dialogColor);
                }

                // Recomputed after the background and visibility changes above.
                updateToolbarPadding();

            }
        }
        /********  线上模式 ******************/
        else {
            if (topOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") && mToolbar != null) {

                // With the status colour switch off, only the first tab uses the style treatment
                // and other tabs use the colour. With the switch on, every tab uses the style.
                boolean currentConfig = this.readApp.configBean.TopNewSetting.toolbar_status_color_switch;
                if (!currentConfig) {
                    if (currentIndex == 0) {
                        applyStatusBarStyle();
                    } else {
                        applyStatusBarColor();
                    }
                } else {

                    applyStatusBarStyle();

                }


                if (hasTopStyle) {
                    if (!hasTopBackground) {
                        if (!isBottomBarHidden) {
                            Glide.with(this)
                                    .load(themeData.themTopBg)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .priority(Priority.HIGH)
                                    .listener(new RequestListener<Drawable>() {

                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                                    Target<Drawable> target, boolean isFirstResource) {

                                            Logger3.e("topbg", "顶部logo加载失败 ex:" + e.getMessage());

                                            int color = dialogColor;
                                            mToolbar.setBackgroundColor(color);
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                                       DataSource dataSource, boolean isFirstResource) {
                                            return false;
                                        }

                                    }).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    backgroundDrawable = resource;
                                    backgroundBitmap = BitmapUtils.drawableToBitmap(backgroundDrawable);
                                    updateToolbarBackground();

                                    hasTopBackground = true;

                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    int color = dialogColor;
                                    mToolbar.setBackgroundColor(color);
                                }

                                @Override
                                public void onStart() {
                                    super.onStart();
                                    if (backgroundDrawable == null) {
                                        int color = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                                        //设置状态栏颜色
                                        if (color == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                                            color = dialogColor;
                                        mToolbar.setBackgroundColor(color);
                                    } else {
                                        updateToolbarBackground();
                                    }

                                }
                            });
                        } else {
                            if (backgroundDrawable == null) {
                                int color = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
                                //设置状态栏颜色
                                if (color == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                                    color = dialogColor;
                                mToolbar.setBackgroundColor(color);
                            } else {
                                updateToolbarBackground();
                            }
                        }
                        isBottomBarHidden = true;
                    } else {
                        // In online mode hasTopBackground is only set after a successful load, so
                        // the cached drawable is used as is.
                        updateToolbarBackground();
                    }

                    toolbar_top_v3.setVisibility(View.GONE);
                } else {
                    // Without a top image, the toolbar takes the configured status colour when the
                    // switch is off. With open_jrnsh_config set, the first tab always uses
                    // dialogColor.
                    ConfigBean.TopNewSettingBean topNewSettingBean = this.readApp.configBean.TopNewSetting;
                    boolean isCusColor = topNewSettingBean.toolbar_status_color_switch;
                    if (this.readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                        if (!isCusColor && currentIndex != 0) {
                            mToolbar.setBackgroundColor(Color.parseColor(topNewSettingBean.toolbar_status_color));
                            // This replaces all system UI flags with the light-status flag alone,
                            // clearing any layout flags set earlier in this call.
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        } else {
                            mToolbar.setBackgroundColor(dialogColor);
                            // This also clears the light-status flag, so status bar icons return
                            // to their light form.
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    } else {
                        if (!isCusColor) {
                            mToolbar.setBackgroundColor(Color.parseColor(topNewSettingBean.toolbar_status_color));
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        } else {
                            mToolbar.setBackgroundColor(dialogColor);
                        }
                    }
                }

                updateToolbarPadding();
            } else {
                if ("1".equals(currentSortMode) || currentSortMode != null && currentSortMode.equals("0") && topOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    applyStatusBarColor();
                } else {
                    applyStatusBarStyle();
                }
            }
        }

        // Both toolbar layouts must contain every id looked up from here on. Most of these views
        // are used without a null check.
        container = (FrameLayout) mToolbar.findViewById(R.id.container);
        tv_home_title = (TextView) mToolbar.findViewById(R.id.tv_home_title);
        // The tab bar container and the title are used under these names too; a screen that has
        // its own tab bar (HomeActivityNew) keeps containerFrameA.
        tabContainer = container;
        homeTitleText = tv_home_title;
        if (containerFrameA == null) {
            containerFrameA = container;
        }
        // The toolbar's bottom line and status strip, unless the screen has its own (HomeActivityNew).
        if (bottomBarView == null || bottomBarView.getId() == R.id.toolbar_top_v) {
            bottomLineView = toolbar_top_v4;
            bottomBarView = linearLayout;
        }
        // This lookup is activity-wide and null-checked, unlike the toolbar-scoped one above.
        TextView tv_home_title2 = (TextView) findViewById(R.id.tv_home_title);
        if (tv_home_title2 != null && currentColumn != null) {
            tv_home_title2.setText(currentColumn.columnName);
        }
        if (readApp.isThemeColor(readApp.configBean.TopOldSetting.toolbar_font_bg)) {
            tv_home_title.setTextColor(dialogColor);
        } else {
            tv_home_title.setTextColor(Color.parseColor(readApp.configBean.TopOldSetting.toolbar_font_bg));
        }
        if (themeData.themeGray == 1) {
            tv_home_title.setTextColor(getResources().getColor(R.color.white));
        }

        left_drawer_logo = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_menu);
        dot_left_drawer = (ImageView) mToolbar.findViewById(R.id.left_drawer_red_dot);

        left_drawer_logo.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(readApp.configBean.TopNewSetting.news_head_icon_style == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu), ColorStateList.valueOf(iconColor)));

        left_yz_drawer_logo = (ImageView) mToolbar.findViewById(R.id.rl_left_youzan_back_menu);

        left_yz_drawer_logo_natural = (ImageView) mToolbar.findViewById(R.id.rl_left_navagation_menu_gone);


        // 左侧抽屉
        left_drawer_logo.setOnClickListener(this);

        left_yz_drawer_logo.setOnClickListener(this);


        imgNewsSubcribe = (ImageView) mToolbar.findViewById(R.id.img_news_subcribe);
        IbadgeIned2 = (ImageView) mToolbar.findViewById(R.id.tab_shadow2);
        // The badge, search and menu icons are used under these names too.
        imgFloatMsgBadge = IbadgeIned2;
        homeSearchIcon = img_news_home_search;
        backIconDefault = left_drawer_logo;
        backIconWebView = left_yz_drawer_logo;

        imgNewsSubcribe.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column), ColorStateList.valueOf(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : iconColor)));
        imgNewsSubcribe.setOnClickListener(this);
        if (this.readApp.isDarkMode) {
            imgNewsSubcribe.setBackgroundColor(Color.TRANSPARENT);
        }


        left_yz_drawer_logo.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));

        // When logo_right_icon_switch_to_function is 1, the epaper icon is used regardless of
        // search_to_scan_state.
        Drawable searchDrawable = topOldSetting.logo_right_icon_switch_to_function == 1 ? getResources().getDrawable(R.drawable.icon_logo_right_epaper) : getResources().getDrawable(topOldSetting.search_to_scan_state == 0 ? R.drawable.ic_news_home_search : R.drawable.icon_left_qrc_scan);
        img_news_home_search.setImageDrawable(
                BitmapUtils.tintDrawable(searchDrawable, ColorStateList.valueOf(iconColor)));


        img_scoremall = (ImageView) mToolbar.findViewById(R.id.img_scoremall);
        img_scoremall.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_scoremall_help), ColorStateList.valueOf(iconColor)));

        //积分商城图标
        img_scoremall.setOnClickListener(this);
        //积分排名
        img_score_rank = (ImageView) mToolbar.findViewById(R.id.img_score_rank);
        img_score_rank.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_jfscore_number), ColorStateList.valueOf(iconColor)));
        img_score_rank.setOnClickListener(this);
        // The same toolbar icons under the names the top image and column code use.
        bottomNavImage = rl_left_navagation_search;
        extraIconView = img_scoremall;
        bottomShadowView = img_score_rank;
        homeIndicatorView = (ImageView) mToolbar.findViewById(R.id.left_blank_view);

        // Sort mode "1" with the plain toolbar hides all right-side action icons.
        if ("1".equalsIgnoreCase(currentSortMode) && !"1".equalsIgnoreCase(isShowToolsBarHeader)) {
            imgNewsSubcribe.setVisibility(View.GONE);
            IbadgeIned2.setVisibility(View.GONE);
            img_news_home_search.setVisibility(View.GONE);
            img_score_rank.setVisibility(View.GONE);
            img_scoremall.setVisibility(View.GONE);
        }

        // currentSortMode must be non-null whenever showDrawerRedDot is true. The dot also needs
        // LoginState.isLogin.
        if (showDrawerRedDot && currentSortMode.equals("0") && LoginState.isLogin) {
            dot_left_drawer.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(dot_left_drawer);
            }
        } else {
            dot_left_drawer.setVisibility(View.GONE);
        }

        if (!"1".equalsIgnoreCase(isShowToolsBarHeader) && !hasTopBackground) {
            img_news_home_search.setBackgroundDrawable(BitmapUtils.newSelector(this, d, press, press, press));
            rl_left_navagation_search.setBackgroundDrawable(BitmapUtils.newSelector(this, d, press, press, press));
            img_scoremall.setBackgroundDrawable(BitmapUtils.newSelector(this, d, press, press, press));
            img_score_rank.setBackgroundDrawable(BitmapUtils.newSelector(this, d, press, press, press));
        }


        vCateGory.setBackgroundColor(dialogColor);
        vCateGoryMore.setBackgroundColor(dialogColor);
        // "1" shows search only on the first tab and hides the subscribe icon. "2" hides only the
        // subscribe icon. Any other value hides search and the column button.
        String isShowSearchIcon = topOldSetting.TopOldSettingList.isShowSearchIcon;

        if ("1".equalsIgnoreCase(isShowSearchIcon)) {

            if (img_news_home_search != null) {
                img_news_home_search.setVisibility(currentIndex == 0 ? View.VISIBLE : View.GONE);
            }

            imgNewsSubcribe.setVisibility(View.GONE);
            IbadgeIned2.setVisibility(View.GONE);

            if (!"1".equalsIgnoreCase(isShowToolsBarHeader)) {
                if (left_blank_view != null) {
                    // INVISIBLE keeps the blank view's width while the search icon shows; GONE
                    // removes it.
                    if ("1".equalsIgnoreCase(currentSortMode) && img_news_home_search.getVisibility() == View.VISIBLE) {
                        left_blank_view.setVisibility(View.INVISIBLE);
                    } else {
                        left_blank_view.setVisibility(View.GONE);
                    }
                }
            }


        } else if ("2".equals(isShowSearchIcon)) {
            imgNewsSubcribe.setVisibility(View.GONE);

            IbadgeIned2.setVisibility(View.GONE);

        } else {
            if (img_news_home_search != null)
                img_news_home_search.setVisibility(View.GONE);
            if (columnButton != null)
                columnButton.setVisibility(View.GONE);
            if (IbadgeIned != null)
                IbadgeIned.setVisibility(View.GONE);

        }

        rl_left_user_navagation_rly = (RelativeLayout) mToolbar.findViewById(R.id.rl_left_user_navagation_rly);
        // The left menu area (its icon turns into the column editor's back arrow) under its other name.
        rlTabC = rl_left_user_navagation_rly;
        if ("1".equals(currentSortMode)) {
            rl_left_user_navagation_rly.setVisibility(View.GONE);
        } else {
            rl_left_user_navagation_rly.setVisibility(View.VISIBLE);
        }

        if (drawerEntryLayout != null && left_search_drawer_logo != null) {

            // isCurrentPageLoaded ends true only when the drawer entry in the header is shown.
            if ("1".equals(isShowToolsBarHeader) && topOldSetting.logo_left_search) {

                if (hasTopBackground) {
                    drawerEntryLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else {
                    drawerEntryLayout.setBackgroundDrawable(d);
                }
                left_search_drawer_logo.setColorFilter(iconColor);
                drawerEntryLayout.setVisibility(View.VISIBLE);
                isCurrentPageLoaded = true;

            } else {
                drawerEntryLayout.setVisibility(View.GONE);
                isCurrentPageLoaded = false;
            }
        } else {
            isCurrentPageLoaded = false;
        }

        // 禁用手机左滑功能
        setSwipeBackEnable(false);



        // With a top image the selectors have no fallback background state, so the image shows
        // through.
        if (hasTopBackground) {

            if (!topOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                mToolbar.setBackgroundColor(Color.TRANSPARENT);
            }

            //默认设置透明色
            img_news_home_search.setBackgroundDrawable(BitmapUtils.newSelector(context, getResources().getDrawable(R.color.transparent), press, press, null));
            rl_left_navagation_search.setBackgroundDrawable(BitmapUtils.newSelector(context, getResources().getDrawable(R.color.transparent), press, press, null));
            img_scoremall.setBackgroundDrawable(BitmapUtils.newSelector(context, getResources().getDrawable(R.color.transparent), press, press, null));
            img_score_rank.setBackgroundDrawable(BitmapUtils.newSelector(context, getResources().getDrawable(R.color.transparent), press, press, null));

        } else {
            img_news_home_search.setBackgroundDrawable(BitmapUtils.newSelector(context, getResources().getDrawable(R.color.transparent), press, press, press));
            rl_left_navagation_search.setBackgroundDrawable(BitmapUtils.newSelector(context, getResources().getDrawable(R.color.transparent), press, press, press));
            img_scoremall.setBackgroundDrawable(BitmapUtils.newSelector(context, getResources().getDrawable(R.color.transparent), press, press, press));
            img_score_rank.setBackgroundDrawable(BitmapUtils.newSelector(context, getResources().getDrawable(R.color.transparent), press, press, press));
        }


        // Repeated after all branches, because earlier steps may have made these strips visible
        // again.
        if (this.readApp.configBean.OverallSetting.isLocal) {
            toolbar_top_v2.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);

        }


        // Only for the "个人中心" column style on API 21 and up is the status bar forced to
        // dialogColor.
        if (currentColumn != null && "个人中心".equalsIgnoreCase(currentColumn.columnStyle) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView();
            getWindow().setStatusBarColor(dialogColor);
        }

        if (this.readApp.olderVersion) {
            olderVersionSwitch(new EventMessages.OlderVersionEvent(this.readApp.olderVersion));
        }

    }

    /**
     * This field is not bound by BindView and must be assigned before initNewsTabSlideLayout runs.
     */
    FrameLayout containerFrameA;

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
                    getCurrentNewsViewPagerFragment().setCurrentPosition(position);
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
        Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-loadAllColumns-parentColumnId-" + lastBackPressTime);

        ConfigManager.getInstance().loadColumnsWithToken(this, true, "" + lastBackPressTime, new RequestCallback<String>() {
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

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
            buildBottomNavigation(SportRouterManager.getInstance().newColumns, currentIndex, null);
            if (columnEntryImage != null) columnEntryImage.setVisibility(View.GONE);
            if (homeTabBadge != null) homeTabBadge.setVisibility(View.GONE);

            loginOutMethod(event.out);
        }

        // The web view reset happens only when a community home URL is configured and the 3D flip
        // flag is on.
        if (home_webview != null && !StringUtils.isEmpty(configResponse.shequHomeUrl) && readApp.configBean.FenceSetting.isOpen3DFanzhuan) {
            CookieSyncManager.createInstance(this.getApplicationContext());
            CookieManager cookieManager = CookieManager.getInstance();
            // API 21+ persists the cookie removal with flush. Older versions use the
            // CookieSyncManager created above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.removeSessionCookies(null);
                cookieManager.removeAllCookie();
                cookieManager.flush();
            } else {
                cookieManager.removeSessionCookies(null);
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();

            }

            home_webview.clearCache(true);
            home_webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            WebView webView = home_webview;
            JSHookAop.loadUrl(webView, configResponse.shequHomeUrl);
            webView.loadUrl(configResponse.shequHomeUrl);
        }
    }

    ImageView imgNavW;
    ImageView imgNavQ;

    /**
     * Runs on the main thread. It acts only when return-home monitoring is enabled in FenceSetting
     * and the message is exactly "refresh"; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void monitorTimerRefreshList(final EventMessages.MessageFlagEvent messageFlagEvent) {
        //切换到首页
        if (readApp.configBean.FenceSetting.isOpeanMonitorReturnHome) {
            if (messageFlagEvent != null && "refresh".equals(messageFlagEvent.msg)) {
                // Skips all UI work once the activity is finishing or destroyed.
                if (!this.isFinishing() && !this.isDestroyed()) {
                    readApp.isMonitorTimerFinished = true;
                    // While a routing request is in flight, nothing is reset. The flag records
                    // that the return-home was deferred.
                    if (!SportRouterManager.getInstance().isRequesting) {
                        readApp.isMonitorTimerFronmBackground = false;
                        if (mNavigationDrawerFragment != null && mNavigationDrawerFragment.isDrawerOpen()) {
                            mNavigationDrawerFragment.closeDrawer();
                        }
                        // If another activity is on top, everything except this class is finished
                        // and HomeActivity is started again, which brings the user back to the
                        // home screen.
                        if (!getClass().getName().equalsIgnoreCase(ActivityHolder.getInstance().getCurrentActivityName())) {
                            ActivityStackManager.getInstance().finishAllExcept(getClass().getName());

                            Intent mIntent = new Intent();
                            mIntent.setClass(this, HomeActivity.class);
                            startActivity(mIntent);
                        }
                        if (currentIndex != 0) {
                            currentIndex = 0;
                            // newColumns must hold at least one column here, because index 0 is
                            // read directly.
                            currentColumn = SportRouterManager.getInstance().newColumns.get(currentIndex);
                            setBottomSelected(currentIndex);
                            performClickForScrollModel(currentColumn, currentIndex);
                        }
                        NewsViewPagerFragment currentNewsViewPagerFragment = getCurrentNewsViewPagerFragment();
                        if (currentNewsViewPagerFragment != null) {
                            // At this point currentIndex is always 0, so any non-zero pager
                            // position is moved back to the first tab.
                            int itemCount = currentNewsViewPagerFragment.getCurrentPosition();
                            if (itemCount != 0) {
                                currentNewsViewPagerFragment.setCurrentPosition(currentIndex);
                            }
                        }
                        refreshVisibleColumns();
                    } else {
                        readApp.isMonitorTimerFronmBackground = true;
                    }
                }
            }
        }
    }

    /**
     * Re-sizes the home chrome for the current readApp.olderVersion value. The event itself
     * carries nothing that is read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent event) {
        boolean olderVersion = readApp.olderVersion;

        //顶部图标大小
        float normalSize = getResources().getDimension(R.dimen.home_top_icon_size_normal);
        float olderSize = getResources().getDimension(R.dimen.home_top_icon_size_older);

        //顶部搜索框距离底部的距离
        if (leftSearchLayout != null && leftSearchLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftSearchLayout.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(olderVersion ? R.dimen.home_top_search_height_older : R.dimen.home_top_search_height_normal);
            layoutParams.bottomMargin = DensityUtils.dp2px(context, olderVersion ? 8.5f : 9.5f);
            leftSearchLayout.setLayoutParams(layoutParams);
        }

        //搜索图标边距
        if (imgSearchIcon != null) {
            int padding = (int) getResources().getDimension(olderVersion ? R.dimen.home_top_icon_padding_older : R.dimen.home_top_icon_padding_normal);
            imgSearchIcon.setPadding(padding, padding, padding, padding);

            if (imgSearchIcon.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgSearchIcon.getLayoutParams();
                layoutParams.rightMargin = DensityUtils.dp2px(context, olderVersion ? 3.5f : 0);
                imgSearchIcon.setLayoutParams(layoutParams);
            }

            //navMenuLayout大小
            if (navMenuLayout != null && navMenuLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) navMenuLayout.getLayoutParams();
                layoutParams.width = layoutParams.height = (int) (olderVersion ? olderSize : normalSize);
                layoutParams.topMargin = DensityUtils.dp2px(context, olderVersion ? 2 : 0);
                navMenuLayout.setLayoutParams(layoutParams);
            }
        }


        int right_icon_padding = readApp.configBean.TopNewSetting.right_icon_padding;
        // The right-icon padding comes from the config in dp and is 2 dp smaller in older mode.
        // For example, 10 gives 8 dp, converted to pixels.
        int padding = DensityUtils.dp2px(context, olderVersion ? right_icon_padding - 2 : right_icon_padding);

        // topOldSetting must be non-null here, since it is read without a check.
        if (topOldSetting.logo_right_btn && imgNavW != null) {//右上角设置更新
            imgNavW.setPadding(padding, padding, padding, padding);
        }
        if (backIconDefault != null) {//左上角图标-更新
            backIconDefault.setPadding(padding, padding, padding, padding);
        }

        //左上角图标-更新
        if (imgNavQ != null && imgNavQ.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            // textParams is captured here and changed later inside the listener.
            LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) imgNavQ.getLayoutParams();
            // The icon's real size is only known after layout, so the resize waits for the next
            // global layout pass. The listener removes itself first so it runs once.
            imgNavQ.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    imgNavQ.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    //如果已经销毁,直接返回
                    if (isFinishing() || isDestroyed() || context == null) return;

                    int width = imgNavQ.getWidth();
                    int height = imgNavQ.getHeight();
                    textParams.width = olderVersion ? width + DensityUtils.dp2px(context, 12) : width;
                    //按原宽高比计算高度
                    float ratio = (float) width / height;
                    textParams.height = olderVersion ? (int) (textParams.width / ratio) : height;
                    textParams.bottomMargin = DensityUtils.dp2px(context, olderVersion ? 8.5f : 9.5f);
                    imgNavQ.setLayoutParams(textParams);
                }
            });
        }

        //左上角MENU按钮
        if (columnButton != null) {
            int pd = DensityUtils.dp2px(context, olderVersion ? 4f : 8);
            columnButton.setPadding(pd, pd, pd, pd);
        }

        //底部菜单高度
        if (llHomeBottomNavigationBottom != null && llHomeBottomNavigationBottom.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            int bottom_scale_size = readApp.configBean.TopNewSetting.bottom_scale_size;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llHomeBottomNavigationBottom.getLayoutParams();
            // Bottom bar height is the mode's dimension minus bottom_scale_size dp. For example,
            // 56 dp minus 6 gives 50 dp in pixels.
            layoutParams.height = (int) (olderVersion ? getResources().getDimension(R.dimen.bottom_columns_height_older) : getResources().getDimension(R.dimen.bottom_columns_height_normal)) - DensityUtils.dp2px(context, bottom_scale_size);
            llHomeBottomNavigationBottom.setLayoutParams(layoutParams);

            //底部滚动菜单
            if (currentColumn != null) {
                // The bottom menu is rebuilt only once a current column has been chosen.
                buildBottomNavigation(SportRouterManager.getInstance().newColumns, currentIndex);
            }
        }

        //混合导航条更新
        if (tabSlideLayouts != null && tabSlideLayouts.size() > 0) {
            // Only the first tabSlideLayouts.size() columns are looked up, so newColumns must be
            // at least that long. Columns without a slide layout are skipped.
            for (int i = 0; i < tabSlideLayouts.size(); i++) {
                TabSlideLayout tabSlideLayout = tabSlideLayouts.get("" + SportRouterManager.getInstance().newColumns.get(i).columnID);
                if (tabSlideLayout != null) {
                    // Older mode uses 23 and 24; normal mode uses 16 and 20.
                    tabSlideLayout.setTextSizes(olderVersion ? 23 : 16, olderVersion ? 24 : 20);
                    tabSlideLayout.updateTabSelection(tabSlideLayout.getCurrentTab(), false);
                }
            }
        }

        //左上角按钮大小
        if (fanzhuanLeft != null && fanzhuanLeft.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fanzhuanLeft.getLayoutParams();
            layoutParams.width = layoutParams.height = (int) (olderVersion ? olderSize : normalSize);
            fanzhuanLeft.setLayoutParams(layoutParams);
        }

        //右上角按钮大小
        if (fanzhuanRight != null) {
            ViewGroup.LayoutParams layoutParams = fanzhuanRight.getLayoutParams();
            // Same size rule as the left button. The layout params are used without a type check.
            layoutParams.width = layoutParams.height = (int) (!olderVersion ? normalSize : olderSize);
            fanzhuanRight.setLayoutParams(layoutParams);
        }

        //栏目编辑文字大小及间距-更新
        if (tvColumnComplete != null && my_category_tip_text != null && my_category_text != null && more_category_text != null && more_category_tip_text != null) {
            tvColumnComplete.setTextSize(olderVersion ? 19 : 13);
            my_category_tip_text.setTextSize(olderVersion ? 16 : 12);
            my_category_text.setTextSize(olderVersion ? 22 : 16);
            more_category_text.setTextSize(!olderVersion ? 16 : 22);
            more_category_tip_text.setTextSize(!olderVersion ? 12 : 16);

            if (customGridviewAbove != null) {
                customGridviewAbove.setHorizontalSpacing(olderVersion ? DensityUtils.dp2px(context, 5f) : DensityUtils.dp2px(context, 15f));
                // Vertical spacing of the upper grid stays 5 dp in both modes.
                customGridviewAbove.setVerticalSpacing(DensityUtils.dp2px(context, 5f));
            }

            if (customGridviewUnder != null) {
                customGridviewUnder.setHorizontalSpacing(olderVersion ? DensityUtils.dp2px(context, 10f) : DensityUtils.dp2px(context, 15f));
                customGridviewUnder.setVerticalSpacing(olderVersion ? DensityUtils.dp2px(context, 10f) : DensityUtils.dp2px(context, 15f));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 10001 and 168 are handled whatever the resultCode. Only the other request codes
        // check RESULT_OK.
        if (requestCode == 10001) {
            // 已下载新版本则安装apk
            if (!StringUtils.isEmpty(mCache.getString("download_new_version_path")))
                installApk(mCache.getString("download_new_version_path"));
        } else if (requestCode == 168) {
            Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onActivityResult-1:");
            checkReadPhoneStatusPermissions();
        } else {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 1234://网页选择文件
                        // When both callbacks are set, the single-file callback takes precedence.
                        // When neither is set, only a toast is shown.
                        if (fileChooserCallbackSingle != null) {
                            handleSingleFileChooserResult(resultCode, data);
                        } else if (fileChooserCallbackArray != null) {
                            handleMultiFileChooserResult(resultCode, data);
                        } else {
                            Toast.makeText(HomeActivity.this, "发生错误", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 188: // a page's picture or video picker (WebBridge): its H5 tab takes the result
                    case 909:
                        EventBus.getDefault().post(new EventMessages.ResultIntentEvent(data));
                        break;
                    default:
                        Logger3.d(BaseAppCompatActivity.activityName, "Unexpected value: " + requestCode);
                        break;
                }
            } else if (resultCode != RESULT_OK) {
                // On any non-OK result, both file-chooser callbacks get null and are cleared. A
                // WebView file chooser expects an answer even on cancel, and clearing them avoids
                // answering twice.
                if (fileChooserCallbackArray != null) {
                    fileChooserCallbackArray.onReceiveValue(null);
                    fileChooserCallbackArray = null;
                }
                if (fileChooserCallbackSingle != null) {
                    fileChooserCallbackSingle.onReceiveValue(null);
                    fileChooserCallbackSingle = null;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Walks the columns in newColumns order, looking up each fragment by its columnID string
        // key. Only an added, visible fragment can take the press.
        if (webViewFragments != null && webViewFragments.size() > 0) {
            int m = 0;
            ArrayList<NewColumn> newColumns = SportRouterManager.getInstance().newColumns;
            for (NewColumn newColumnsBean:
                    newColumns) {
                HomeWebViewFragment homeWebViewFragment = webViewFragments.get("" + newColumnsBean.columnID);
                m++;
                if (homeWebViewFragment != null && homeWebViewFragment.isAdded() && homeWebViewFragment.isVisible()) {
                    // A false result from pageGoBack() is taken to mean the page has no history
                    // left (see the inline note). The key callback then runs only if isBackHandled
                    // is false, and the press is consumed either way.
                    if (homeWebViewFragment.getYouzanBrowser() != null && !homeWebViewFragment.getYouzanBrowser().pageGoBack()) {//网页无法再后退
                        Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-webView-youzan-onBackPressed-0-");
                        if (!isBackHandled) {
                            callBackOnKeyDown();
                            Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-webView-youzan-onBackPressed-1-");
                        }
                        return;
                    } else if (m == newColumns.size()) {
                        Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-webView-youzan-onBackPressed-2-");
                        callBackOnKeyDown();
                        return;
                    }
                    // A non-null browser here means pageGoBack() returned true, so the page
                    // stepped back and the press ends. With a null browser, the loop moves on to
                    // the next column.
                    if (homeWebViewFragment.getYouzanBrowser() != null) {
                        Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-webView-youzan-onBackPressed-6-");
                        return;
                    } else {
                        Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-webView-youzan-onBackPressed-7-");
                    }
                } else if (m == newColumns.size()) {
                    Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-webView-youzan-onBackPressed-3-");
                    callBackOnKeyDown();
                }
            }
            // Once webViewFragments holds any entry, the press always ends here.
            // customPageFragmentMap is only consulted when webViewFragments is null or empty.
            return;
        } else if (customPageFragmentMap != null && customPageFragmentMap.size() > 0) {
            int m = 0;
            ArrayList<NewColumn> newColumns = SportRouterManager.getInstance().newColumns;
            for (NewColumn newColumnsBean:
                    newColumns) {
                YouzanFragment homeWebViewFragment = customPageFragmentMap.get("" + newColumnsBean.columnID);
                m++;
                if (homeWebViewFragment != null && homeWebViewFragment.isAdded() && homeWebViewFragment.isVisible()) {
                    if (homeWebViewFragment.browser != null && !homeWebViewFragment.browser.pageGoBack()) {//网页无法再后退
                        Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-0-");
                        if (!isBackHandled) {
                            callBackOnKeyDown();
                            Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-1-");
                        }
                        return;
                    } else if (m == newColumns.size()) {
                        Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-2-");
                        callBackOnKeyDown();
                        return;
                    }
                    if (homeWebViewFragment.browser != null) {
                        Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-6-");
                        return;
                    } else {
                        Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-7-");
                    }
                } else if (m == newColumns.size()) {
                    Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-3-");
                    callBackOnKeyDown();
                }
            }
            return;
        } else {
            Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-5-");
            callBackOnKeyDown();
        }
    }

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
                                public void onGranted() {

                                    //拥有权限，执行操作
                                    if (NetworkUtils.isNetworkAvailable(context)) {
                                        startActivity(new Intent(HomeActivity.this.context, ScanActivity.class));
                                    } else {
                                        com.hjq.toast.ToastUtils.show(getResources().getString(R.string.network_error));
                                    }

                                }

                                @Override
                                public void onDenied() {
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
                        getCurrentNewsViewPagerFragment().onColumnEditFinished();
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
                                    ArrayList<NewColumn> pagerColumns = newsViewPagerFragment.getColumns2();
                                    if (pagerColumns != null) {
                                        for (i = 0; i < pagerColumns.size(); i++) {
                                            if (columnID == pagerColumns.get(i).columnID) {
                                                NavigationHelper.openNewColumn(this, context,pagerColumns.get(i));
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
                            public void onGranted() {
                                if (NetworkUtils.isNetworkAvailable(context)) {
                                    startActivity(new Intent(HomeActivity.this.context, ScanActivity.class));
                                } else {
                                    com.hjq.toast.ToastUtils.show(getResources().getString(R.string.network_error));
                                }

                            }

                            @Override
                            public void onDenied() {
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
                    StringUtils.openUrl("home", this, true, null);
                }
                break;
            case R.id.img_score_rank://积分排行榜
                if (ClickUtil.isFastClick()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                };
                Bundle scoreArgs = new Bundle();
                // The score page needs both the login flag and account info, because the URL
                // carries the user id. Without them, one-key login opens instead.
                if (LoginState.isLogin&&getAccountInfo()!=null) {
                    int uid = getAccountInfo().getUid();
                    scoreArgs.putString("url",  ServerConfig.getInstance().getBaseUrl() + "/myScore?uid="+uid+"&sid=fcgxw");
                    scoreArgs.putString("isInviteCode", "1");
                    scoreArgs.putBoolean("isMall", true);
                    scoreArgs.putString("columnName", "我的"+readApp.configBean.OverallSetting.scoreMallUnit);
                    intent.putExtras(scoreArgs);
                    intent.setClass(this, HomeInviteCodeWebViewActivity.class);
                    this.startActivity(intent);
                } else {
                    Bundle loginArgs = new Bundle();
                    loginArgs.putBoolean( "isdetail" , true);
                    new OneKeyLoginHelper(HomeActivity.this, context,loginArgs);

                }
                break;

            case R.id.img_scoremall://积分商城
                Bundle ruleArgs = new Bundle();
                ruleArgs.putString("url", ServerConfig.getInstance().getBaseUrl() + "/uc/ruleDefine?sc=fcgxw");
                ruleArgs.putString("columnName", getString(R.string.home_jifen_rule_tips));
                NavigationHelper.openServiceWebView(context, ruleArgs);
                break;

            case R.id.img_wx_home_msg:
                Intent wxActivityIntent = new Intent(this, HomeWxHuodongActivity.class);
                Bundle bundle = new Bundle();
                // wxActivity is passed as-is and may still be null here.
                bundle.putSerializable("wx_activity_key",wxActivity);
                wxActivityIntent.putExtras(bundle);
                startActivity(wxActivityIntent);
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
                            getCurrentNewsViewPagerFragment().onColumnEditFinished();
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
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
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
            ConfigManager.getInstance().cancelRequests();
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
        MonitorTimer.stop();
        readApp.isMonitorTimerFinished = false;
        readApp.isMonitorTimerFronmBackground = false;
        ConfigManager.getInstance().cancelRequests();
        EventBus.getDefault().unregister(this);
        EventRegistry.clear();
        CastPlaybackService.stop();
        AudioPlayerManager.releaseWithFloating(true, true);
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
                    mNavigationDrawerFragment.closeDrawer();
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
                        getCurrentNewsViewPagerFragment().onColumnEditFinished();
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
        AppLogger.d("appLinkScheme","=========HomeonNewIntent===========>");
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

    Boolean isNotFirstLaunch;

    private WebView currentWebView;

    @Override
    public void onReturnSceneData(Scene scene) {
        if (scene != null) {
            Logger3.d("appLinkScheme", "homewillRestoreScene --------> " + scene.getParams().toString());
            Logger3.d("appLinkScheme", "=========homeonReturnSceneDataonReturnSceneData===========>"+scene.getPath());
            // isNotFirstLaunch is a boxed Boolean and is unboxed here, so it has to be set before
            // a scene arrives. While it is false, incoming scenes are ignored entirely.
            if(isNotFirstLaunch){
                ReaderApplication.getInstace().isMoblink = true;
                HashMap<String, Object> params = scene.params;
                if(params != null && params.size() >0 &&ReaderApplication.getInstace().isMoblink){
                    Bundle bundle = new Bundle();
                    // Only String and Integer values are copied. An Integer is stored as its
                    // decimal text, so 42 becomes "42" and readers must use getString rather than
                    // getInt. Values of any other type are dropped without notice.
                    for (Iterator<Map.Entry<String, Object>> it = params.entrySet().iterator(); it.hasNext(); ) {
                        Map.Entry<String, Object> entry = it.next();
                        String keyName = entry.getKey();
                        if(entry.getValue() instanceof String){
                            String valueInfo = (String) entry.getValue();
                            bundle.putString(keyName,valueInfo);
                        }else if(entry.getValue() instanceof Integer){
                            Integer valueInfo = (Integer) entry.getValue();
                            bundle.putString(keyName,valueInfo+"");
                        }

                    }
                    initLinkTyIntent(bundle);
                }
            }
        }
    }

       @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The column is saved only when non-null, so restoring state must allow the
        // "currentColumn" key to be missing.
        if (currentColumn != null) {
            outState.putSerializable("currentColumn", currentColumn);
        }
    }

    @Override

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The flag is cleared before the work so that closing the splash and help screens and
        // starting the SDKs happens only once, even though the window can gain focus many times.
        if (hasFocus && firstFocusPending) {
            firstFocusPending = false;

            SplashActivity.finishSplashActivity();
            HelpActivity.finishHelpActivity();
            firstInitSDKMethod();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        statusBarHeight = readApp.staBarHeight;
        Logger3.d("ZhaoK", "状态栏-方法1:" + statusBarHeight + "==px2dp:==" + DensityUtils.px2dp(context, statusBarHeight));
    }


    /**
     * Because the subscription is sticky, an event posted before registration is still delivered
     * when the subscriber registers. It runs on the main thread because it updates views.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void refreshHomeTitle(EventMessages.ColumnTitleEvent event){
        if(event!=null){
            /**修改头部标题**/
            if(SportRouterManager.getInstance().newColumns!=null
                    && SportRouterManager.getInstance().newColumns.size()>0) {
                for(int i =0;i<SportRouterManager.getInstance().newColumns.size();i++){
                    // Every column with a matching ID is renamed, not just the first one. The
                    // title text is set even when no column matches.
                    if(event.columnId== SportRouterManager.getInstance().newColumns.get(i).columnID){
                        SportRouterManager.getInstance().newColumns.get(i).columnName=event.title;
                    }
                }
            }
            homeTitleText.setText(event.title);
        }
    }

    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(EventMessages.AccountEvent event) {

        // The drawer is bound to the account only while logged in. lastLoginInfo is reset to empty
        // either way.
        if(LoginState.isLogin){
            mNavigationDrawerFragment.bindAccount(event.account);
        }
        lastLoginInfo = "";

    }

    /**
     * 设置是否显示隐藏bottom
     * @param isShow
     */
    public void setBottomColumnShowOrHide(boolean isShow) {
            if (isShow){
                if (rl_home_bottom_navigation_bottom.getVisibility() == View.GONE) {
                    rl_home_bottom_navigation_bottom.setVisibility(View.VISIBLE);
                }
            }else {
                // Hiding needs a non-null currentColumn and happens only for 外链 columns, with the
                // tab index kept in storePageIndex. Showing acts only when the bar is GONE, so an
                // INVISIBLE bar stays as it is.
                if (currentColumn.columnStyle.equalsIgnoreCase("外链")) {
                    storePageIndex = currentIndex;
                    rl_home_bottom_navigation_bottom.setVisibility(View.GONE);
                }
            }
    }

    /**
     * 控制底栏隐藏与显示
     * @param isShow
     */
    public void setBottomHideShow(boolean isShow){
        // Cancel any slide still running so that a quick toggle between show and hide starts from
        // a clean state.
        llHomeBottomNavigationBottom.clearAnimation();
        // The show animation slides the bar from one full height of its own below (1f) back to its
        // place (0f) in 300 ms. The hide animation below runs the other way, from 0f to 1f.
        TranslateAnimation animation=new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(300);

        TranslateAnimation hideAnimation=new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Drop the finished hide animation from the bar, which is now GONE.
                llHomeBottomNavigationBottom.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hideAnimation.setDuration(300);

        if(isShow){
            llHomeBottomNavigationBottom.setAnimation(animation);
            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }else {
            llHomeBottomNavigationBottom.setAnimation(hideAnimation);
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 设置bottom当前显示内容
     * @param currentIndex
     */
    public void setBottomSelected(final int currentIndex) {
        final AdvHelper helper = AdvHelper.getChecker(context, this);
        // The ad step is skipped when currentColumn is null or when the helper is already loaded.
        if (!helper.isLoaded() && currentColumn != null) {
            // advMap is keyed by the column ID as a string. A null entry means nothing is recorded
            // for the column. Only then is the column marked, and only for ad columns whose access
            // type and user group pass the check.
            Boolean isAdLoaded = ReaderApplication.getInstace().advMap.get(String.valueOf(currentColumn.getColumnID()));
            if (AdvPresenter.isAdvStyle(currentColumn.columnStyle) && isAdLoaded == null) {
                if (
                        checkColumnContainUserGroupID(currentColumn.accessType,
                                currentColumn.allowUserGroupID)
                        ) {
                    helper.markLoaded(String.valueOf(currentColumn.getColumnID()));
                }
            }
        }
        // The header gets style "1" only for the first tab when homeStyleFlag is "1". Every other
        // case gets "0".
        initHeaderUI(currentIndex==0&&"1".equalsIgnoreCase(homeStyleFlag)?"1":"0",currentIndex);

        if (actionBar != null) {
            // Columns of style 地方, 读报 and 个人中心 hide the action bar and draw under a transparent
            // status bar. All other styles show the action bar with the regular status bar style.
            if (!"地方".equalsIgnoreCase(SportRouterManager.getInstance().newColumns
                    .get(currentIndex).columnStyle) && !"读报".equalsIgnoreCase(SportRouterManager.getInstance().newColumns
                    .get(currentIndex).columnStyle)
                && !"个人中心".equalsIgnoreCase(SportRouterManager.getInstance().newColumns
                            .get(currentIndex).columnStyle)
            ) {
                applyStatusBarStyle();
                actionBar.show();
            }else {
                actionBar.hide();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }

                toolbar_top_v2.setVisibility(View.GONE);
                bottomBarView.setVisibility(View.GONE);
            }
        }

            // The same three style test runs again outside the actionBar check, so toolbar
            // visibility is set even when actionBar is null.
            if (!"地方".equalsIgnoreCase(SportRouterManager.getInstance().newColumns
                    .get(currentIndex).columnStyle) && !"读报".equalsIgnoreCase(SportRouterManager.getInstance().newColumns
                    .get(currentIndex).columnStyle)
            && !"个人中心".equalsIgnoreCase(SportRouterManager.getInstance().newColumns
                        .get(currentIndex).columnStyle)
            ) {
                if (readApp.configBean.EpaperSetting.epaper_style == 1) {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, so toolbar_status_color must hold a valid colour. Fullscreen layout
                    // is applied only for a non-white colour on immersive-capable devices.
                    if (Color.parseColor(
                            readApp.configBean.TopNewSetting.toolbar_status_color) != Color.WHITE) {
                        if (DeviceUtils.isLollipopOrAbove()) {
                            getWindow().getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        }
                    }
                }
                layout_toolbar_container.setVisibility(View.VISIBLE);
                if ("1".equalsIgnoreCase(homeStyleFlag)) {
                    if(readApp.configBean.TopNewSetting.toolbar_status_color_switch &&
                            "读报".equalsIgnoreCase(SportRouterManager.getInstance().newColumns
                                    .get(currentIndex).columnStyle)
                    ){
                        toolbar_top_v2.setVisibility(View.VISIBLE);
                    }else {
                        toolbar_top_v2.setVisibility(View.GONE);
                    }
                } else {
                    toolbar_top_v2.setVisibility(View.GONE);
                }

            } else {
                layout_toolbar_container.setVisibility(View.GONE);
                if ("1".equalsIgnoreCase(homeStyleFlag)&&readApp.configBean.TopNewSetting.toolbar_status_color_switch) {
                    if(
                            "读报".equalsIgnoreCase(SportRouterManager.getInstance().newColumns
                                    .get(currentIndex).columnStyle)){
                        if(readApp.configBean.EpaperSetting.epaper_style == 1){
                            toolbar_top_v2.setVisibility(View.GONE);
                            // Passing only the light status bar flag replaces the whole system UI
                            // flag set, so the fullscreen and stable layout flags set earlier for
                            // this column no longer apply after this call.
                            if (DeviceUtils.isMarshmallowOrAbove()) {
                                getWindow().getDecorView().setSystemUiVisibility(
                                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                            }
                        }else {
                            toolbar_top_v2.setVisibility(View.VISIBLE);
                        }
                    }else {
                        toolbar_top_v2.setVisibility(View.VISIBLE);
                    }

                } else if ("0".equals(homeStyleFlag)) {
                    if ("读报".equalsIgnoreCase(
                            SportRouterManager.getInstance().newColumns.get(currentIndex).columnStyle)
                        && "1".equalsIgnoreCase(currentSortMode)) {
                        toolbar_top_v2.setVisibility(View.VISIBLE);
                    }else{
                        toolbar_top_v2.setVisibility(View.GONE);
                    }
                } else {
                    toolbar_top_v2.setVisibility(View.GONE);
                }

                // A 地方 column never shows toolbar_top_v2, whatever the branches above chose.
                if ("地方".equalsIgnoreCase(
                        SportRouterManager.getInstance().newColumns.get(currentIndex).columnStyle)) {
                    toolbar_top_v2.setVisibility(View.GONE);
                }
            }


        int maxCount = 5;
        // At most five tabs are drawn. With 3 columns maxCount is 3; with 8 columns it stays 5,
        // and columns from index 5 on get no tab.
        if (SportRouterManager.getInstance().newColumns != null && SportRouterManager.getInstance().newColumns.size() <= 5) {
            maxCount = SportRouterManager.getInstance().newColumns.size();
        }

        if (llHomeBottomNavigationBottom != null) {
            for (int index = 0; index < maxCount; index++) {
                if (readApp.configBean.TopNewSetting.news_tab_style == 1
                        && !"个人中心".equalsIgnoreCase(SportRouterManager.getInstance().newColumns.get(index).columnStyle)
                        ) {
                    String icon, iconFocus;  // icon: 默认;   iconFocus: 选中
                    // In tab style 1, unselected tabs use imgUrlUncheck and the selected tab uses
                    // imgUrl. An empty URL falls back to the bundled default tab icon.
                    if (currentIndex == index) {
                        icon = iconFocus = SportRouterManager.getInstance().newColumns.get(index).imgUrl; // 选中
                    } else {
                        icon = readApp.configBean.TopNewSetting.news_tab_style == 1 ? SportRouterManager.getInstance().newColumns.get(index).imgUrlUncheck : SportRouterManager.getInstance().newColumns.get(index).imgUrl; // 默认
                        iconFocus = "";
                    }

                    if (currentIndex == index) {
                        // The loop index is copied into a final local because the image loads
                        // asynchronously, and the callback has to update the tab it was started
                        // for.
                        final int position = index;
                        Glide.with(context).load(StringUtils.isEmpty(iconFocus) ? R.drawable.bottom_new_normal : iconFocus)
                                .placeholder(bottomIcons.get(index).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        bottomIcons.get(position).setImageDrawable(resource);
                                        // The gray theme is applied after each loaded drawable is
                                        // set, so every icon that arrives gets it.
                                        if (themeData.themeGray == 1)
                                            GrayscaleUtils.setGray(bottomIcons.get(position));
                                    }
                                });
                    } else {
                        final int position = index;
                        Glide.with(context).load(StringUtils.isEmpty(icon) ? R.drawable.bottom_new_normal : icon)
                                .placeholder(bottomIcons.get(index).getDrawable())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        bottomIcons.get(position).setImageDrawable(resource);
                                        if (themeData.themeGray == 1)
                                            GrayscaleUtils.setGray(bottomIcons.get(position));
                                    }
                                });
                    }

                    bottomTitles.get(index).setTextColor(currentIndex == index ? dialogColor : getResources().getColor(R.color.bottom_bar_text));

                    // If the same tab is chosen again while the current column is 电视, 广播 or 视频,
                    // the selected state is left as it was. Switching to another tab always
                    // updates every tab's selected state.
                    if (currentIndex == lastCurrIndex) {
                        if (!currentColumn.columnStyle.equalsIgnoreCase("电视") && !currentColumn.columnStyle.equalsIgnoreCase("广播") && !currentColumn.columnStyle.equalsIgnoreCase("视频")) {
                            (llHomeBottomNavigationBottom.getChildAt(index)).setSelected(currentIndex == index);
                        }

                    } else {
                        (llHomeBottomNavigationBottom.getChildAt(index)).setSelected(currentIndex == index);
                    }
                } else {
                    // In other tab styles, selected and unselected tabs both load imgUrl, so only
                    // the title colour and the selected state mark the current tab.
                    if (!"个人中心".equalsIgnoreCase(SportRouterManager.getInstance().newColumns.get(index).columnStyle)) {
                        String icon, iconFocus;  // icon: 默认;   iconFocus: 选中
                        if (currentIndex == index) {
                            icon = iconFocus = SportRouterManager.getInstance().newColumns.get(index).imgUrl;
                        } else {
                            icon = iconFocus = SportRouterManager.getInstance().newColumns.get(index).imgUrl;
                        }

                        if (currentIndex == index) {
                            final int position = index;

                            Glide.with(context).load(StringUtils.isEmpty(iconFocus) ? R.drawable.bottom_new_normal : iconFocus)
                                    .placeholder(bottomIcons.get(index).getDrawable())
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            bottomIcons.get(position).setImageDrawable(resource);
                                            if (themeData.themeGray == 1)
                                                GrayscaleUtils.setGray(bottomIcons.get(position));
                                        }
                                    });
                        } else {

                            final int position = index;
                            Glide.with(context).load(StringUtils.isEmpty(icon) ? R.drawable.bottom_new_normal : icon)
                                    .placeholder(bottomIcons.get(index).getDrawable())
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            bottomIcons.get(position).setImageDrawable(resource);
                                            if (themeData.themeGray == 1)
                                                GrayscaleUtils.setGray(bottomIcons.get(position));
                                        }
                                    });
                        }

                        bottomTitles.get(index).setTextColor(currentIndex == index ? dialogColor : getResources().getColor(R.color.bottom_bar_text));

                        if (currentIndex == lastCurrIndex) {
                            if (!currentColumn.columnStyle.equalsIgnoreCase("电视") && !currentColumn.columnStyle.equalsIgnoreCase("广播") && !currentColumn.columnStyle.equalsIgnoreCase("视频")) {
                                (llHomeBottomNavigationBottom.getChildAt(index)).setSelected(currentIndex == index);
                            }

                        } else {
                            (llHomeBottomNavigationBottom.getChildAt(index)).setSelected(currentIndex == index);
                        }
                    } else {
                        String icon, iconFocus;  // icon: 默认;   iconFocus: 选中
                        // The 个人中心 tab loads its image from pendingShareId when selected and from
                        // pendingPushId otherwise. When that value is empty, a bundled user icon
                        // is used instead, and news_head_icon_style picks which one.
                        if (currentIndex == index) {
                            icon = iconFocus = pendingShareId;
                        } else {
                            icon = iconFocus = pendingPushId;
                        }

                        if (currentIndex == index) {
                            final int position = index;

                            Glide.with(context).load(StringUtils.isEmpty(iconFocus) ? readApp.configBean.TopNewSetting.news_head_icon_style == 1 ? R.drawable.icon_tab_user_select_new : R.drawable.icon_tab_user_selected : iconFocus)
                                    .placeholder(bottomIcons.get(index).getDrawable())
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            bottomIcons.get(position).setImageDrawable(resource);
                                            if (themeData.themeGray == 1)
                                                GrayscaleUtils.setGray(bottomIcons.get(position));
                                        }
                                    });
                        } else {

                            final int position = index;
                            Glide.with(context).load(StringUtils.isEmpty(icon) ? readApp.configBean.TopNewSetting.news_head_icon_style == 1 ? R.drawable.icon_tab_user_nomal_new : R.drawable.icon_tab_user_nomal : icon)
                                    .placeholder(bottomIcons.get(index).getDrawable())
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            bottomIcons.get(position).setImageDrawable(resource);
                                            if (themeData.themeGray == 1)
                                                GrayscaleUtils.setGray(bottomIcons.get(position));
                                        }
                                    });
                        }

                        bottomTitles.get(index).setTextColor(currentIndex == index ? dialogColor : getResources().getColor(R.color.bottom_bar_text));

                        if (currentIndex == lastCurrIndex) {
                            if (!currentColumn.columnStyle.equalsIgnoreCase("电视") && !currentColumn.columnStyle.equalsIgnoreCase("广播") && !currentColumn.columnStyle.equalsIgnoreCase("视频")) {
                                (llHomeBottomNavigationBottom.getChildAt(index)).setSelected(currentIndex == index);
                            }

                        } else {
                            (llHomeBottomNavigationBottom.getChildAt(index)).setSelected(currentIndex == index);
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置顶部栏title显示内容
     * @param hasWeb
     * @param name
     */
    public void setCurrentColumnName(WebView webView, boolean hasWeb, String name) {
        // The web view is stored on every call, including when hasWeb is false. currentColumn must
        // be non-null on both paths below.
        this.currentWebView=webView;
        if (hasWeb) {
            if(layout_toolbar_container.getVisibility()==View.GONE){

                layout_toolbar_container.setVisibility(View.VISIBLE);
            }
            currentColumn.columnName = name;
            // Writing currentColumn back at currentIndex keeps the shared column list in step with
            // the new title, so other readers of newColumns see the same name.
            SportRouterManager.getInstance().newColumns.set(currentIndex, currentColumn);
            homeTitleText.setText(name);
        }else  if(currentColumn.columnStyle.equalsIgnoreCase("外链")){
            storePageIndex=currentIndex;
            layout_toolbar_container.setVisibility(View.GONE);
        }
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    public void setCustomColumnLayoutHideShow(boolean isShow) {
        // Any slide still attached is dropped, so the new one starts from its own start position.
        popViewSubScribe.clearAnimation();
        // The show slide starts one own-height below and moves into place. The hide slide below
        // does the reverse. Both last 300 ms.
        TranslateAnimation showImpl = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        showImpl.setDuration(300);
        showImpl.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (isCurrentPageLoaded && drawerEntryLayout != null && currentIndex == 0) {
                    drawerEntryLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view only becomes visible once the show slide has ended. The hide listener
                // sets it to GONE only after its slide, so the view stays on screen while sliding
                // out.
                popViewSubScribe.setVisibility(View.VISIBLE);
                popViewSubScribe.clearAnimation();
                // Padding depends on the zoom setting. When zoomed, it is the status bar height
                // alone. Otherwise it is 46dp plus the status bar. For example, at density 3 with
                // a 60px status bar, this is 138 + 60 = 198px.
                if (readApp.configBean.FenceSetting.isScroll) {
                    if (readApp.isZoom) {
                        popViewSubScribe.setPadding(0, statusBarHeight, 0, 0);
                    } else {
                        popViewSubScribe.setPadding(0, DensityUtils.dp2px(context, 46) + statusBarHeight, 0, 0);
                    }
                }

                // 修改完成按钮和颜色
                if (tvColumnComplete != null) {
                    tvColumnComplete.setText("编辑");
                    tvColumnComplete.setTextColor(context.getResources().getColor(R.color.gray_999_light));
                }
                // The page index is -1 when there is no current news pager fragment. The same rule
                // applies in the hide listener.
                int sortMode = getCurrentNewsViewPagerFragment() != null ? getCurrentNewsViewPagerFragment().getCurrentPosition() : -1;
                // The flag is true after showing and false after hiding. Listeners receive the
                // current tab index and the pager's page index with it.
                EventBus.getDefault().post(new EventMessages.ViewPagerStateEvent("广播电视", true, currentIndex, sortMode));
                // The column entry image is hidden while the editor is open and restored when it
                // closes. This happens only with an interaction message, sort mode "0" and a
                // logged-in user.
                if (hasInteractionMsg && currentSortMode.equals("0") && LoginState.isLogin && columnEntryImage != null) {
                    columnEntryImage.setVisibility(View.GONE);
                }
                if (hasPendingLoad2 && bottomNavImage != null && currentIndex == 0) {
                    bottomNavImage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        TranslateAnimation hideImpl = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1);
        hideImpl.setDuration(300);
        hideImpl.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                popViewSubScribe.setVisibility(View.GONE);
                popViewSubScribe.clearAnimation();
                int sortMode = getCurrentNewsViewPagerFragment() != null ? getCurrentNewsViewPagerFragment().getCurrentPosition() : -1;
                EventBus.getDefault().post(new EventMessages.ViewPagerStateEvent("广播电视", false, currentIndex, sortMode));
                if (hasInteractionMsg && currentSortMode.equals("0") && LoginState.isLogin && columnEntryImage != null) {
                    columnEntryImage.setVisibility(View.VISIBLE);
                }
                if (hasPendingLoad2 && bottomNavImage != null && currentIndex == 0) {
                    bottomNavImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (isShow) {
            // The toolbar takes dialogColor while the editor is open on a first tab that has a top
            // background. The hide branch restores it through updateToolbarBackground.
            if (currentIndex == 0 && hasTopBackground && "1".equalsIgnoreCase(homeStyleFlag)) {
                mToolbar.setBackgroundColor(dialogColor);
            }
            if (customColumnBackLayout != null) {
                if ("1".equalsIgnoreCase(homeStyleFlag)) {
                    if ("1".equalsIgnoreCase(topOldSetting.TopOldSettingList.isShowSearchIcon) && "2".equalsIgnoreCase(topOldSetting.TopOldSettingList.home_nomal_toolbar_search)) {
                        customColumnBackLayout.setVisibility(View.VISIBLE);
                        if (customColumnLayout != null) {
                            customColumnLayout.setVisibility(View.GONE);
                        }
                        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                            // The light status bar is used only when the configured status colour
                            // equals the white resource. With this config open, the first tab is
                            // left as it is.
                            if (currentIndex != 0 && getResources().getColor(R.color.white) == Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color)) {
                                if (DeviceUtils.isLollipopOrAbove()) {
                                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                                }
                            }
                            if (currentIndex != 0) {
                                if (getResources().getColor(R.color.white) == Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color)) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        getWindow().setStatusBarColor(Color.WHITE);
                                    }
                                }

                            }
                        } else {
                            if (getResources().getColor(R.color.white) == Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color)) {
                                if (DeviceUtils.isLollipopOrAbove()) {
                                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                                }
                            }
                            if (getResources().getColor(R.color.white) == Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color)) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    getWindow().setStatusBarColor(Color.WHITE);
                                }
                            }
                        }
                    }
                }
            }
            popViewSubScribe.setAnimation(showImpl);
            if ("1".equalsIgnoreCase(homeStyleFlag)) {
                Drawable backDraw = getResources().getDrawable(R.drawable.new_title_imagebtn_back);
                backIconDefault.setImageDrawable(BitmapUtils.tintDrawable(backDraw, ColorStateList.valueOf(topOldSetting.isShowLogoThemeColor ? getResources().getColor(R.color.white) : iconColor)));
            } else {
                Drawable backDraw = getResources().getDrawable(R.drawable.new_title_imagebtn_back);
                backIconDefault.setImageDrawable(BitmapUtils.tintDrawable(backDraw, ColorStateList.valueOf(iconColor)));
            }
            rlTabC.setVisibility(View.VISIBLE);
            imgNewsSubcribe.setVisibility(View.GONE);
            imgFloatMsgBadge.setVisibility(View.GONE);
            homeSearchIcon.setVisibility(View.GONE);
            homeTitleText.setVisibility(View.GONE);
            AnalysisColumnClickCount("function_nav", "home_custom_column_button_click", "主页自定义栏目按钮");

        } else {
            if (currentIndex == 0 && hasTopBackground && "1".equalsIgnoreCase(homeStyleFlag)) {
                updateToolbarBackground();
            }
            if (customColumnBackLayout != null) {
                if ("1".equalsIgnoreCase(homeStyleFlag)) {
                    if ("1".equalsIgnoreCase(topOldSetting.TopOldSettingList.isShowSearchIcon) && "2".equalsIgnoreCase(topOldSetting.TopOldSettingList.home_nomal_toolbar_search)) {
                        customColumnBackLayout.setVisibility(View.GONE);
                        customColumnLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Sort mode "1" keeps the tab container hidden once the editor closes.
            if ("1".equals(currentSortMode)) {
                rlTabC.setVisibility(View.GONE);
            } else {
                rlTabC.setVisibility(View.VISIBLE);
            }
            // The drawer entry comes back when the hide starts, not when its slide ends. The show
            // listener hides it at the start of the slide.
            if (isCurrentPageLoaded && drawerEntryLayout != null && currentIndex == 0) {
                drawerEntryLayout.setVisibility(View.VISIBLE);
            }
            popViewSubScribe.setAnimation(hideImpl);
            if ("1".equalsIgnoreCase(homeStyleFlag)) {

                // Closing the editor swaps the back arrow for the menu icon. Icon style 1 selects
                // the new variant.
                Drawable backDraw = getResources().getDrawable(
                        readApp.configBean.TopNewSetting.news_head_icon_style != 1 ? R.drawable.icon_lefthead_menu : R.drawable.icon_lefthead_menu_new);
                backIconDefault.setImageDrawable(BitmapUtils.tintDrawable(backDraw, ColorStateList.valueOf(topOldSetting.isShowLogoThemeColor ? getResources().getColor(R.color.white) : iconColor)));

            } else {
                Drawable backDraw = getResources().getDrawable(
                        readApp.configBean.TopNewSetting.news_head_icon_style != 1 ? R.drawable.icon_lefthead_menu : R.drawable.icon_lefthead_menu_new);
                backIconDefault.setImageDrawable(BitmapUtils.tintDrawable(backDraw, ColorStateList.valueOf(iconColor)));
            }
            String isShowToolsBarHeader = topOldSetting.TopOldSettingList.isShowToolsBarHeader;
            if ("1".equalsIgnoreCase(topOldSetting.TopOldSettingList.isShowSearchIcon) && "1".equals(isShowToolsBarHeader)) {
                imgNewsSubcribe.setVisibility(View.GONE);
                imgFloatMsgBadge.setVisibility(View.GONE);
            } else {
                // Search mode "1" shows the search icon in place of the subscribe icon and its
                // badge.
                imgNewsSubcribe.setVisibility(topOldSetting.TopOldSettingList.home_nomal_toolbar_search.equals("1") ? View.GONE : View.VISIBLE);
                imgFloatMsgBadge.setVisibility(topOldSetting.TopOldSettingList.home_nomal_toolbar_search.equals("1") ? View.GONE : View.VISIBLE);
                homeSearchIcon.setVisibility(topOldSetting.TopOldSettingList.home_nomal_toolbar_search.equals("1") ? View.VISIBLE : View.GONE);
            }
        }

        if (mToolbar != null) {
            // This overrides the colours set earlier in both branches. The toolbar is transparent
            // only when the editor is hidden on the first tab with a top background; in every
            // other case it is dialogColor.
            mToolbar.setBackgroundColor((isShow || !hasTopBackground || currentIndex != 0) ? dialogColor : Color.TRANSPARENT);
            // 隐藏时，首页使用顶部背景则不留状态栏高度
            int topPadding = (isShow ? "1".equals(homeStyleFlag) : "1".equals(homeStyleFlag) && !(hasTopBackground && currentIndex == 0)) ? statusBarHeight : 0;
            mToolbar.setPadding(0, topPadding, 0, 0);
        }

        // Only one badge is updated: the first visible one of the first two badges. The third
        // badge is the fallback whatever its current visibility. The chosen badge is hidden while
        // the editor shows, or whenever there is no top background.
        if (badgeImageFirst != null && badgeImageFirst.getVisibility() == View.VISIBLE) {
            badgeImageFirst.setVisibility(isShow || !hasTopBackground ? View.GONE : View.VISIBLE);
        } else if (badgeImageSecond != null && badgeImageSecond.getVisibility() == View.VISIBLE) {
            badgeImageSecond.setVisibility(isShow || !hasTopBackground ? View.GONE : View.VISIBLE);
        } else if (badgeImageThird != null) {
            badgeImageThird.setVisibility(isShow || !hasTopBackground ? View.GONE : View.VISIBLE);
        }
        setTopToolBarHideShow(!isShow);
        // The bottom navigation is toggled only when there is more than one column. Otherwise it
        // stays hidden.
        if (SportRouterManager.getInstance().newColumns != null && SportRouterManager.getInstance().newColumns.size() > 1) {
            setBottomHideShow(!isShow);
        } else {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }
        // The editor title is switched only for tabs other than the first.
        if (currentIndex != 0) {
            setShowColumnEditorTopTitle(isShow);
        }

    }

    public void setIsShowNiceTab(boolean isShowNiceTabTitle, boolean isShowNiceTab, String title) {
        // The tab is always shown on the first tab, or when a news pager fragment exists, whatever
        // the caller passed in.
        if (currentIndex == 0 || getCurrentNewsViewPagerFragment() != null) {
            isShowNiceTab = true;
        }
        containerFrameA.setVisibility(isShowNiceTab ? View.VISIBLE : View.GONE);
        if (isShowNiceTab || isShowNiceTabTitle) {
            if (includeHomeToorbarCustomizeHead != null) {
                includeHomeToorbarCustomizeHead.setVisibility(View.VISIBLE);
            }
            // The plain title is shown only when a title is wanted without the tab.
            homeTitleText.setVisibility(isShowNiceTab ? View.GONE : View.VISIBLE);
        } else {
            if (includeHomeToorbarCustomizeHead != null) {
                includeHomeToorbarCustomizeHead.setVisibility(View.GONE);
            }

        }
        // An empty title leaves the previous text in place.
        if (homeTitleText.getVisibility() == View.VISIBLE && !StringUtils.isEmpty(title)) {
            homeTitleText.setText(title);
        }
    }

    /**
     * 处理顶栏订阅等图标的显示
     */
    public void setIsShowSubScribe(boolean isSubScribe) {
        AppLogger.d(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-setIsShowSubScribe-0-" + isSubScribe);
        String isShowToolsBarHeader = topOldSetting.TopOldSettingList.isShowToolsBarHeader;
        String isShowSearchIcon = topOldSetting.TopOldSettingList.isShowSearchIcon;
        // The transparent state requires the toolbar header flag "1", plus either the forced flag
        // or a non-empty theme top background.
        boolean isTransStatus = (forceTransparentStatus || !StringUtils.isEmpty(themeData.themTopBg)) && "1".equalsIgnoreCase(isShowToolsBarHeader);
        String home_nomal_toolbar_search = topOldSetting.TopOldSettingList.home_nomal_toolbar_search;
        // On the first tab, the branches are tested in order. The first one catches search icon
        // "1" with header "1" before the search-mode branches are checked.
        if (currentIndex == 0) {
            if ("1".equalsIgnoreCase(isShowSearchIcon) && "1".equalsIgnoreCase(isShowToolsBarHeader)) {
                if (customColumnLayout != null) {
                    if (isTransStatus) {
                        customColumnLayout.setBackgroundColor(Color.TRANSPARENT);
                    } else {
                        // Color.parseColor throws IllegalArgumentException on a malformed string,
                        // so the configured colours must be valid colour strings.
                        if (Color.parseColor(readApp.configBean.TopOldSetting.toolsbar_header_theme_color) == context.getResources().getColor(R.color.white)) {
                            customColumnLayout.setBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE);
                            if (leftSearchLayout != null) {
                                // The cast requires this layout's background to be a
                                // GradientDrawable.
                                GradientDrawable leftSearchLayoutBg = (GradientDrawable) leftSearchLayout.getBackground();
                                leftSearchLayoutBg.setColor(Color.parseColor("#80F8F8F8"));
                            }
                            if (imgNavO != null) {
                                imgNavO.setColorFilter(dialogColor);
                            }
                        } else {
                            customColumnLayout.setBackgroundColor(dialogColor);
                        }
                    }
                }
                if (columnButton != null && imgFloatMsgIcon != null) {
                    columnButton.setVisibility(isSubScribe ? View.VISIBLE : View.GONE);
                    imgFloatMsgIcon.setVisibility(isSubScribe ? View.VISIBLE : View.GONE);
                    imgNewsSubcribe.setVisibility(View.GONE);
                    imgFloatMsgBadge.setVisibility(View.GONE);
                    if (Color.parseColor(readApp.configBean.TopOldSetting.toolbar_font_bg) == getResources().getColor(R.color.white)) {
                        if (includeHomeToorbarCustomizeHead != null && !isSubScribe) {
                            includeHomeToorbarCustomizeHead.setBackgroundColor(dialogColor);
                        }
                    }
                }
                homeSearchIcon.setVisibility(View.VISIBLE);
                if (topOldSetting.logo_right_btn) {
                    if (logoRightLayout != null) {
                        logoRightLayout.setVisibility(View.VISIBLE);
                        int logo_right_btn_type = topOldSetting.logo_right_btn_type;
                        imgNavW = (ImageView) mToolbar.findViewById(R.id.logo_right_btn_img);
                        if (imgNavW != null) {
                            // This mutates the cached drawable itself, and only for a white
                            // toolbar that is not transparent.
                            GradientDrawable logoRightDrawables = logoRightDrawable;
                            boolean isBright = Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white);
                            if (isBright && !isTransStatus) {
                                logoRightDrawables.setColor(dialogColor);
                            }

                            // Types 0, 1 and 2 select the icon. Any other value keeps the current
                            // image.
                            if (logo_right_btn_type == 0) {
                                Drawable backDraw = getResources().getDrawable(R.drawable.icon_logo_right_scan);
                                imgNavW.setImageDrawable(BitmapUtils.tintDrawable(backDraw, ColorStateList.valueOf(Color.parseColor(topOldSetting.logo_right_btn_color))));
                            } else if (1 == logo_right_btn_type) {
                                Drawable backDraw = getResources().getDrawable(R.drawable.icon_logo_right_epaper);
                                imgNavW.setImageDrawable(BitmapUtils.tintDrawable(backDraw, ColorStateList.valueOf(Color.parseColor(topOldSetting.logo_right_btn_color))));
                            } else if (2 == logo_right_btn_type) {
                                Drawable backDraw = getResources().getDrawable(R.drawable.icon_logo_right_link);
                                imgNavW.setImageDrawable(BitmapUtils.tintDrawable(backDraw, ColorStateList.valueOf(Color.parseColor(topOldSetting.logo_right_btn_color))));
                            }
                            // Older-version mode uses the fixed dimension. Otherwise the padding
                            // comes from the config in dp; for example, 8 at density 3 gives 24px.
                            if (readApp.olderVersion) {
                                int pad = (int) getResources().getDimension(R.dimen.home_top_icon_padding_older);
                                imgNavW.setPadding(pad, pad, pad, pad);
                            } else {
                                int right_icon_padding = readApp.configBean.TopNewSetting.right_icon_padding;
                                int pad = DensityUtils.dp2px(context, right_icon_padding);
                                if (topOldSetting.logo_right_btn && imgNavW != null) {
                                    imgNavW.setPadding(pad, pad, pad, pad);
                                }
                            }
                        }
                    }
                }
            } else if ("1".equalsIgnoreCase(isShowToolsBarHeader) && home_nomal_toolbar_search.equals("1")) {
                homeSearchIcon.setVisibility(View.GONE);
                imgNewsSubcribe.setVisibility(isSubScribe ? View.VISIBLE : View.GONE);
                imgFloatMsgBadge.setVisibility(isSubScribe ? View.VISIBLE : View.GONE);
            } else if ("1".equalsIgnoreCase(isShowToolsBarHeader) && home_nomal_toolbar_search.equals("2")) {
                frameLayoutR.setVisibility(View.GONE);
                linearTabContainer.setVisibility(View.VISIBLE);
                imgNewsSubcribe.setVisibility(isSubScribe ? View.VISIBLE : View.GONE);
                imgFloatMsgBadge.setVisibility(isSubScribe ? View.VISIBLE : View.GONE);
            } else if ("2".equals(isShowSearchIcon) && "0".equals(home_nomal_toolbar_search)) {
                if (columnButton != null && imgFloatMsgIcon != null) {
                    columnButton.setVisibility(isSubScribe ? View.VISIBLE : View.GONE);
                    imgFloatMsgIcon.setVisibility(isSubScribe ? View.VISIBLE : View.GONE);
                    imgNewsSubcribe.setVisibility(View.GONE);
                    imgFloatMsgBadge.setVisibility(View.GONE);
                }
            }

        } else {
            // Off the first tab, the subscribe icons follow the argument, while the column button
            // and floating icon are always hidden.
            imgNewsSubcribe.setVisibility(isSubScribe ? View.VISIBLE : View.GONE);
            imgFloatMsgBadge.setVisibility(isSubScribe ? View.VISIBLE : View.GONE);
            if (columnButton != null) {
                columnButton.setVisibility(View.GONE);
            }
            if (imgFloatMsgIcon != null) {
                imgFloatMsgIcon.setVisibility(View.GONE);
            }
        }

        // Toolbar colours are reapplied only when the subscribe icons are shown.
        if (isSubScribe) {
            applyToolbarColors();
        }
    }

    /**
     * 把栏目对应的NiceTab视图放入顶部容器
     *
     * @param columnId
     */
    public void setNewsNiceTabLayout(String columnId) {
        // A view can have only one parent, so the cached tab view is detached from its old
        // FrameLayout before it is added here. Without this, addView throws. The container is
        // emptied even when no view is cached for the id.
        if (niceTabLayoutMap.get(columnId) != null) {
            containerFrameA.removeAllViews();
            View view = niceTabViewMap.get(columnId);
            if (view != null) {
                FrameLayout relativeLayouts = (FrameLayout) view.getParent();
                if (relativeLayouts != null) {
                    relativeLayouts.removeView(view);
                }
                containerFrameA.addView(view);
            }
        }
    }

    ImageView imgNavO;

    FrameLayout tabContainer; // 栏目标签栏容器

    public void setNewsTabSlideLayout(String columnIds) {
        TabSlideLayout tabSlideLayout = tabSlideLayouts.get(columnIds);
        if (tabSlideLayout != null) {
            // The container is emptied only when a TabSlideLayout exists for the column. If no bar
            // view is cached, the container stays empty.
            tabContainer.removeAllViews();
            View secondaryView = secondaryViewMap.get(columnIds);
            if (secondaryView != null) {
                // A View that still has a parent cannot be added elsewhere, because addView
                // throws, so the cached bar is detached first. The cast assumes its old parent is
                // a FrameLayout.
                FrameLayout viewParent = (FrameLayout) secondaryView.getParent();
                if (viewParent != null) {
                    viewParent.removeView(secondaryView);
                }
                tabContainer.addView(secondaryView);
            }
        }
    }


    public void setShowColumnEditorTopTitle(boolean isShowColumnEditorTopTitle) {
        // The view is looked up on each call. Layouts without it are skipped.
        columnEditorTitle = this.findViewById(R.id.column_editor_top_title);
        if (null != columnEditorTitle) {
            columnEditorTitle.setVisibility(isShowColumnEditorTopTitle ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * TabLayout显示隐藏
     *
     * @param flag
     */
    public void setShowTabLayout(boolean flag) {
        if (null != tabContainer) {
            tabContainer.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    // 显示或隐藏底部导航和顶部工具栏
    public void setTabViewVisible(boolean isVisible) {
        rl_home_bottom_navigation_bottom.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        layout_toolbar_container.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        // 底部分隔线
        bottom_splite_line.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        // The message icon is touched only on the first tab and only when it is meant to be shown
        // there.
        if (currentIndex == 0 && homeMsgVisible == true){
            imgWxHomeMsg.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

        // Hiding the bars also hides the status bar, so the content can use the full screen.
        if (isVisible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 不隐藏状态栏
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);// 隐藏状态栏
        }

        // 隐藏时锁定侧边栏
        DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Only sort mode "0" locks the drawer closed while the bars are hidden; every other mode
        // leaves it unlocked.
        if ("0".equals(currentSortMode)) {
            if (!isVisible) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    public void setToolBarShowContent(NewColumn columnsBean) {
        // topOldSetting must already be loaded, or this line throws.
        String isShowSearchIcon = topOldSetting.TopOldSettingList.isShowSearchIcon;
        if ("新闻".equalsIgnoreCase(columnsBean.columnStyle)
                || "新闻icon".equalsIgnoreCase(columnsBean.columnStyle)) {// 新闻的处理
            imgNewsSubcribe.setVisibility(View.VISIBLE);
            imgFloatMsgBadge.setVisibility(View.VISIBLE);
            if ("1".equalsIgnoreCase(isShowSearchIcon) || "2".equalsIgnoreCase(isShowSearchIcon)) {
                imgNewsSubcribe.setVisibility(View.GONE);
                rlTabC.setVisibility("1".equals(currentSortMode) ? View.GONE : View.VISIBLE);
            }

            // These three calls run after the check above and set both icons again, so their final
            // state depends only on home_nomal_toolbar_search; from the block above, only rlTabC
            // keeps its effect.
            imgNewsSubcribe
                    .setVisibility(topOldSetting.TopOldSettingList.home_nomal_toolbar_search.equals("1") ? View.GONE : View.VISIBLE);
            imgFloatMsgBadge
                    .setVisibility(topOldSetting.TopOldSettingList.home_nomal_toolbar_search.equals("1") ? View.GONE : View.VISIBLE);
            homeSearchIcon.setVisibility(topOldSetting.TopOldSettingList.home_nomal_toolbar_search.equals("1") ? View.VISIBLE : View.GONE);

            // 1-横向左对齐时宽度自适应
            tabContainer.setVisibility(View.VISIBLE);
            // Only "1" switches the bar to wrap its content. Other values leave the width as it
            // already is.
            if ("1".equals(columnsBean.subColumnAlign)){
                ViewGroup.LayoutParams layoutParams = tabContainer.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;//宽度WRAP_CONTENT
                tabContainer.setLayoutParams(layoutParams);
            }
            homeTitleText.setVisibility(View.GONE);
            setNewsTabSlideLayout(columnsBean.columnID + "");

            if (getCurrentNewsViewPagerFragment() != null){
                getCurrentNewsViewPagerFragment().animateBars();
            }
        } else {// 非新闻的处理
            if ("1".equals(currentSortMode) || "2".equalsIgnoreCase(isShowSearchIcon)) {
                if ("1".equals(currentSortMode) && "1".equalsIgnoreCase(homeStyleFlag)
                        && "2".equalsIgnoreCase(isShowSearchIcon)) {
                    // INVISIBLE keeps the icons' space in the layout; GONE collapses it.
                    imgNewsSubcribe.setVisibility(View.INVISIBLE);
                    imgFloatMsgBadge.setVisibility(View.INVISIBLE);
                } else {
                    imgNewsSubcribe.setVisibility(View.GONE);
                    imgFloatMsgBadge.setVisibility(View.GONE);
                }
                // && binds tighter than ||, so this is GONE when isShowSearchIcon is "1" or "0",
                // or when it is "2" while sort mode is "1"; any other value gives INVISIBLE.
                rlTabC.setVisibility("1".equalsIgnoreCase(isShowSearchIcon) || "0".equalsIgnoreCase(isShowSearchIcon)
                        || "2".equalsIgnoreCase(isShowSearchIcon) && "1".equals(currentSortMode) ? View.GONE : View.INVISIBLE);
                // Overrides the line above: with "2", sort mode "1" and homeStyleFlag "1", rlTabC
                // stays INVISIBLE so it keeps its space in the toolbar.
                if ("2".equalsIgnoreCase(isShowSearchIcon) && "1".equals(currentSortMode) && "1".equals(homeStyleFlag)) {
                    rlTabC.setVisibility(View.INVISIBLE);
                }
            } else {
                imgNewsSubcribe.setVisibility(View.INVISIBLE);
                imgFloatMsgBadge.setVisibility(View.INVISIBLE);
            }
            tabContainer.setVisibility(View.GONE);

            homeTitleText.setVisibility(View.VISIBLE);
            // The title is taken from currentColumn, not from the argument, so currentColumn must
            // be set before this call.
            homeTitleText.setText(currentColumn.columnName);
        }

        // In sort mode "1" the indicator gives up its space; otherwise it keeps it while hidden.
        if ("1".equals(currentSortMode)) {
            homeIndicatorView.setVisibility(View.GONE);
        } else {
            homeIndicatorView.setVisibility(View.INVISIBLE);
        }
        extraIconView.setVisibility(View.GONE);
        bottomShadowView.setVisibility(View.GONE);
    }

    /**
     * 首页自定义顶部区域显示和隐藏
     *
     * @param flag
     */
    public void setTopHomeToorbarCustomizeHeadHideShow(boolean flag) {
        // Drops any slide that has not finished, so only the newly chosen animation applies.
        includeHomeToorbarCustomizeHead.clearAnimation();
        // 向上滑动
        final TranslateAnimation upSildeAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        upSildeAnimation.setDuration(300);

        // 向下滑动
        final TranslateAnimation downSildeAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f
        );
        downSildeAnimation.setDuration(300);
        upSildeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                includeHomeToorbarCustomizeHead.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        downSildeAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                includeHomeToorbarCustomizeHead.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        // setAnimation only attaches the animation without starting it; it runs on the view's next
        // draw.
        if (flag) {
            includeHomeToorbarCustomizeHead.setAnimation(upSildeAnimation);
        } else {
            includeHomeToorbarCustomizeHead.setAnimation(downSildeAnimation);
        }

    }

    /**
     * 首页顶部标题显示和隐藏
     *
     * @param isShow true-显示
     */
    public void setTopToolBarHideShow(boolean isShow) {

        tabContainer.clearAnimation();
        homeTitleText.clearAnimation();

        // Showing changes no visibility here; it only notifies the current news fragment.
        if (isShow) {

            if (getCurrentNewsViewPagerFragment() != null){
                getCurrentNewsViewPagerFragment().animateBars();
            }

        } else {
            // Slides from one full own height above down into place.
            TranslateAnimation hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            hideAnimation.setDuration(300);
            homeTitleText.setText("防城港新闻");// 启动动画前需要给默认值
            tabContainer.setVisibility(View.GONE);
            homeTitleText.setVisibility(View.GONE);
            homeTitleText.startAnimation(hideAnimation);
        }

    }

    /**
     * Exactly one of the two back icons is visible at a time.
     */
    public void setYouZanWebViewBack(boolean isShow) {
        if (isShow) {
            backIconDefault.setVisibility(View.GONE);
            backIconWebView.setVisibility(View.VISIBLE);
        } else {
            backIconDefault.setVisibility(View.VISIBLE);
            backIconWebView.setVisibility(View.GONE);
        }
    }

    public void updateHomeLocationData(NewColumn column) {
        homeLocationColumnFixed = true;
        currentColumn = column;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 防止添加多个相同Fragment
        NewsViewPagerFragment oldFragment = newsFragments.get(ReaderApplication.homeCurrentLocationId + "");
        if (oldFragment != null && oldFragment.isAdded()) {
            // 这里进行移除操作
            transaction.remove(oldFragment);
            oldFragment.onDestroy();
        }
        // The map entry is dropped even when the fragment was never added, so it is not reused.
        newsFragments.remove(ReaderApplication.homeCurrentLocationId + "");

        // commitAllowingStateLoss lets this run after the activity state is saved. The removal can
        // be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
        // The id is updated only after the old fragment is removed, so the next call removes this
        // column's fragment.
        ReaderApplication.homeCurrentLocationId = column.columnID;
        requestColumnData(column.columnID);
    }

    private void resetColumnState() {
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return false;
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }

    @Override
    public void showLoading() {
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

    @Override
    public void showException(String msg) {

    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    private class ActivityWebChromeClient extends BaseWebChromeClient {
        private ActivityWebChromeClient() {
            super(HomeActivity.this);
        }

        /**
         * Returning false leaves alert handling to the default behaviour.
         */
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return false;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress 100 stops the spinner. Lower values start it only while a load is pending
            // and it is not already spinning, so it is not set again on every progress update.
            if (newProgress == 100) {
                swipeRefreshWebview.setRefreshing(false);
            } else if (!swipeRefreshWebview.isRefreshing() && hasPendingLoad) {
                swipeRefreshWebview.setRefreshing(true);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Empty titles, and titles that contain "http" such as a bare URL, leave the previous
            // title in place.
            if (!StringUtils.isEmpty(title) && !title.contains("http")) {
                shequTitle.setText(title);
                Rect bounds = new Rect();
                shequTitle.getPaint().getTextBounds(title, 0, title.length(), bounds);
                ViewGroup.LayoutParams layoutParams = shequTitle.getLayoutParams();
                // Width is screen minus 138dp; on a 360dp screen the title gets 222dp.
                layoutParams.width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 92 + 46);
                shequTitle.setLayoutParams(layoutParams);
                // getWidth reflects the last completed layout, not the width just set, because
                // setLayoutParams only requests a new layout pass.
                if (shequTitle.getWidth() < bounds.width()) {
                    layoutParams = shequTitle.getLayoutParams();
                    // A title wider than the view gets screen minus 107dp and is left-aligned
                    // beside the close icon, for example 253dp on a 360dp screen, with a 15dp
                    // right margin.
                    layoutParams.width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 76 + 31);
                    shequTitle.setLayoutParams(layoutParams);
                    shequTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    RelativeLayout.LayoutParams pamse = (RelativeLayout.LayoutParams) shequTitle.getLayoutParams();
                    pamse.addRule(RelativeLayout.RIGHT_OF, R.id.img_left_close);
                    pamse.addRule(RelativeLayout.END_OF, R.id.img_left_close);
                    pamse.setMargins(0, 0, DensityUtils.dp2px(context, 15), 0);
                    setTitleParmLayout(pamse);
                } else {
                    layoutParams = shequTitle.getLayoutParams();
                    // A title that fits gets screen minus 92dp and is centred, for example 268dp
                    // on a 360dp screen.
                    layoutParams.width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 46 + 46);
                    shequTitle.setLayoutParams(layoutParams);
                    shequTitle.setGravity(Gravity.CENTER);
                    RelativeLayout.LayoutParams pamse = (RelativeLayout.LayoutParams) shequTitle.getLayoutParams();
                    pamse.addRule(RelativeLayout.RIGHT_OF, R.id.img_left_close);
                    pamse.addRule(RelativeLayout.END_OF, R.id.img_left_close);
                    pamse.setMargins(0, 0, 0, 0);
                    setTitleParmLayout(pamse);
                }

            }
        }

        /**
         * The older single-file callbacks all store the callback in the same field before opening
         * the chooser, so a later request replaces an earlier one.
         */
        @Override
        public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            super.openFileChooser(uploadMsg, acceptType, capture);
            fileChooserCallbackSingle = uploadMsg;
            openImageChooser();
        }

        @Override
        public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg, String acceptType) {
            super.openFileChooser(uploadMsg, acceptType);
            fileChooserCallbackSingle = uploadMsg;
            openImageChooser();
        }

        @Override
        public void openFileChooser(com.tencent.smtt.sdk.ValueCallback<Uri> uploadMsg) {
            super.openFileChooser(uploadMsg);
            fileChooserCallbackSingle = uploadMsg;
            openImageChooser();
        }

        /**
         * The same callback is kept in two fields. Returning true means this client must deliver a
         * result to it.
         */
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {

            HomeActivity.this.filePathCallback = filePathCallback;
            fileChooserCallbackArray = filePathCallback;
            openImageChooser();
            return true;
        }
    }

    public interface IntCallback {
        void call(int value);
    }

}
