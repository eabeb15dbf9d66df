/*
 * Hosts a tab bar of radio buttons over a ViewPager and fills both from one of two server paths
 * chosen by the parentColumnIsNews argument. In the news path a ColumnDataPresenter loads
 * sub-columns, and showColumns turns each visible one into a fragment picked by its columnStyle.
 * In the political path a PoliticalPresenter loads column settings. A catalog request may follow,
 * and its response is turned into an "All" tab plus one AskPoliticalListFragment per catalog type.
 * Both paths fill the shared columnTitles and fragments lists and then call setupViewPager. Button
 * clicks and page selection are kept in step through selectedIndex, setCurrentPosition and
 * onPageSelected. The ask button goes through login and a permission check, and after a login it
 * reopens through sticky EventBus events.
 */
package com.galvovex.fangcheng.political.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.ColumnsListener;
import cn.eltetor.LoginState;
import cn.eltetor.PoliticalPresenter;
import cn.eltetor.ColumnDataPresenter;
import cn.eltetor.PoliticalView;
import cn.eltetor.Logger3;

import com.dm.mdstream.utils.StreamPageUtils;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.activites.FragmentTitlePagerAdapter;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusColumnListFragment;
import com.galvovex.fangcheng.audio.ui.AudioListFragment;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.SunColumnsBean;
import com.galvovex.fangcheng.bookcase.ui.HomeServiceBookCaseFragment;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.home.ui.BlankFragment;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.HomeBaoliaoFragment;
import com.galvovex.fangcheng.home.ui.HomeScoreMallFragment;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsWebViewFragment;
import com.galvovex.fangcheng.home.ui.political.HomePoliticalTabFragment;
import com.galvovex.fangcheng.home.ui.UserCenterFragment;
import com.galvovex.fangcheng.home.ui.service.HomeServiceFragment;
import com.galvovex.fangcheng.home.ui.service.ServiceCategoryFragment;
import com.galvovex.fangcheng.home.ui.UserCenterNewFragment;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperFragment;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperFullscreenFragment;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.political.model.PoliticalBean;
import com.galvovex.fangcheng.political.model.PoliticalCatalogResponse;
import com.galvovex.fangcheng.political.model.PoliticalColumnsResponse;
import com.galvovex.fangcheng.political.model.PoliticalDetailsResponse;
import com.galvovex.fangcheng.political.model.PoliticalStatResponse;
import com.galvovex.fangcheng.smallVideo.fragment.SmallVideoFragment;
import com.galvovex.fangcheng.subscribe.ui.SubscribeFragment;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnDetailRvFragment;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnListFragment;
import com.galvovex.fangcheng.tvcast.ui.TvCastDetailsFragment;
import com.galvovex.fangcheng.tvcast.ui.TvCastParentFragment;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the retry layout, as the PoliticalView and ColumnsListener
 * callback target of its two presenters, and as the page listener of vpNews.
 */
public class AskPoliticalParentFragment extends HomeTabFragment implements View.OnClickListener, PoliticalView,
    ViewPager.OnPageChangeListener, ColumnsListener {
    /**
     * View fields are injected by ButterKnife from ids in fragment_political_parent_layout; code
     * below uses them from initView onward.
     */
    @BindView(R.id.political_layout)
    RelativeLayout political_layout;
    @BindView(R.id.btn_search)
    ImageView btn_search;
    @BindView(R.id.group_parent_layout)
    LinearLayout group_parent_layout;
    /**
     * Holds one RadioButton per tab, added in tab order, so child index, button id and pager
     * position all match; the click handler and onPageSelected rely on this through getChildAt.
     */
    @BindView(R.id.political_group_layout)
    RadioGroup political_group_layout;
    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view;
    /**
     * Custom pager; initView turns off swiping, so pages change mainly through tab button clicks.
     */
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.splie_line)
    View splie_line;
    /**
     * Ask-question button; updateAskButton makes it visible only in the political path when
     * isMyPolitical is false.
     */
    @BindView(R.id.tv_political_detail_i_take)
    TypefaceTextView tv_political_detail_i_take;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    private String columnName, userId;
    /**
     * isMyPolitical hides the ask button and replaces the catalog tabs with one "All" tab;
     * isHomeScroll, together with the scroll fence setting, adds top padding for an overlaid home
     * header.
     */
    private boolean isMyPolitical, isHomeScroll;
    /**
     * Stays null until getPoliticalColumnsData runs; the search button, the ask extras,
     * getPoliticalCatalogList and onPageSelected all read it, and it is never set in the news
     * path.
     */
    private PoliticalColumnsResponse politicalColumnsResponse;
    private PoliticalPresenter politicalPresenter;
    /**
     * Parallel to fragments: entry i of both lists is the title and page of tab i, and both are
     * handed to FragmentTitlePagerAdapter.
     */
    private ArrayList<String> columnTitles = new ArrayList<>();
    /**
     * Pages in tab order, rebuilt by each load path; onUserInvisible walks it to pause media
     * pages.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Last position passed to setCurrentPosition; getCurrentFragment and the TV state event read
     * it, and setupViewPager clamps it to the new list size.
     */
    private int currentPosition;

    //新闻和问政部分
    private boolean parentColumnIsNews;//true: 新闻问政，false: 原问政问政
    private NewColumn column;
    /**
     * Created in updateAskButton, or lazily on a retry click, only in the news path.
     */
    private ColumnDataPresenter columnDataPresenter;
    /**
     * Theme settings held on the application object; themeColor and themeGray drive the ask button
     * and tab backgrounds.
     */
    private ThemeData themeData15 = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Set only by tab clicks in the political path: empty for the "All" button (id 0), otherwise
     * the catalog id string passed to createColumnButton.
     */
    private String currentSubColumnId = "";
    /**
     * Starts at -1 so the first click on any button, id 0 included, is handled; a click on the
     * button already recorded here returns early.
     */
    private int selectedIndex = -1; // 存储被选中的RadioButton的ID
    /**
     * Set when the ask button is tapped while logged out; openAskPage consumes it once after a
     * login or redirect event.
     */
    private boolean pendingAskRedirect = false;

    /**
     * A nonzero value replaces currentPosition in setupViewPager after the size clamp.
     */
    private int initialPosition=0;

    //是否有广播电视fragment
    private boolean hasTvCastFragment = false;
    // 分类的宽度,左右间距
    private int subColumnWidth = 100;
    private int subColumnMargin = 14;

    /**
     * Records that a landscape change hid the tab bar, so portrait restores the bar only in that
     * case.
     */
    private boolean groupLayoutHidden = false;
    /**
     * These host toolbar views come only from the second constructor and are passed on to child
     * fragments built for the scrolling home header.
     */
    LinearLayout logoSearchLayout;
    LinearLayout toolbarContainer;
    View toolbarTopV1;
    Toolbar homeToolbar;
    View toolHeaderLine;
    int homeCurrentIndex;
    View toolbarTopV0;
    /**
     * Public no-argument constructor for the framework; all host toolbar fields stay null and
     * homeCurrentIndex stays 0.
     */
    public AskPoliticalParentFragment() {

    }
    /**
     * Keeps the host views only when homeToolbar is non-null, else all stay null and
     * homeCurrentIndex stays 0; a fragment recreated by the framework uses the no-argument
     * constructor, so these views are not restored.
     */
    @SuppressLint("ValidFragment")
    public AskPoliticalParentFragment(Toolbar homeToolbar,LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout
        logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
        if(homeToolbar!= null) {
            this.logoSearchLayout = logo_search_custom_column_layout;
            this.toolbarContainer = layout_toolbar_container;
            this.toolbarTopV1 = toolbar_top_v1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.homeCurrentIndex = currentIndex;
            this.toolbarTopV0 = toolbar_top_v0;
        }
    }


    @Override
    protected int getLayoutId() {
        // Layout that supplies every @BindView id above.
        return R.layout.fragment_political_parent_layout;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Boolean keys default to false when absent; column is null if the bundle has no "column"
        // entry, and several later steps dereference it without a check.
        columnName = bundle.getString("columnName");
        isMyPolitical = bundle.getBoolean("isMyPolitical", false);
        parentColumnIsNews = bundle.getBoolean("parentColumnIsNews", false);
        column = (NewColumn) bundle.getSerializable("column");
        isHomeScroll = bundle.getBoolean("isHomeScroll", false);
    }

    @Override
    protected void initView() {
        // EventBus throws when an already registered subscriber registers again, so the check
        // allows initView to run again after onDestroyView unregistered it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Tints the search icon with a fixed color resource instead of the theme color.
        btn_search.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.icon_left_search),
            ColorStateList.valueOf(getResources().getColor(R.color.topic_commit_line_color))));

        // Keeps up to two pages on each side of the current one alive, so nearby tabs keep their
        // state when the current tab changes.
        vpNews.setOffscreenPageLimit(2);

        // Disables user swiping and, through the inverse flag, sets the stop-child-scroll option.
        setSlideEnabled(false);
        vpNews.setSlide2(true);
        avloadingprogressbar.setIndicatorColor(dialogThemeColor);

        // The account is read twice; userId becomes the uid as text, or "-1" without an account.
        if (loadAccount() != null) {
            userId = loadAccount().getUid() + "";
        } else {
            userId = "-1";//uid -1 代表未登陆
        }

        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Does nothing until politicalColumnsResponse has arrived.
                if (politicalColumnsResponse == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Passes allowDiscuss from the columns response and the current column id; column
                // must be non-null here or the click throws.
                startActivity(new Intent(context, SearchPoliticalActivity.class)
                    .putExtra("isPolitical", true).putExtra("allowDiscuss", politicalColumnsResponse.getAllowDiscuss())
                    .putExtra("column_id", column.columnID));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Logged-in users go through an asynchronous permission check that opens
        // MyPoliticalListActivity in ask mode; others start one-key login and set
        // pendingAskRedirect so the ask page opens after login.
        tv_political_detail_i_take.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //问政-我要提问
                Intent intents = new Intent();
                // Created before the asynchronous check and captured by the callback, which fills
                // it only when permission is granted.
                Bundle bundle = new Bundle();
                if (LoginState.isLogin
                    && loadAccount() != null) {
                    CommentPermissionChecker.getInstance().checkPermission(context,
                        new CommentPermissionChecker.CommentPermissionCallback() {
                            @Override
                            public void onResult(boolean allow) {
                                if (allow) {
                                    bundle.putString("columnName", AskPoliticalParentFragment.this.context.getString(R.string.political_ask_title));
                                    bundle.putBoolean("isAskQuesPolitical", true);
                                    //匿名、协议字段
                                    if (politicalColumnsResponse != null) {
                                        bundle.putInt("anonymous", politicalColumnsResponse.getAnonymous());
                                        bundle.putInt("agreement", politicalColumnsResponse.getAgreement());
                                    }
                                    intents.putExtras(bundle);
                                    intents.setClass(context, MyPoliticalListActivity.class);
                                    startActivity(intents);
                                }
                            }
                        });
                } else {
                    // Unlike the login started from the restriction banner, this one sets
                    // isRedirectLogin, which goes with pendingAskRedirect.
                    Bundle bb = new Bundle();
                    bb.putBoolean("isdetail", true);
                    bb.putBoolean("isRedirectLogin", true);
                    new OneKeyLoginHelper(activity, context, bb);
                    pendingAskRedirect = true;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // With the scroll fence on, content sits under an overlaid header: 88dp when the home tab
        // 0 shows its toolbar header, else 46dp, plus the status bar. At density 3 with a 72px
        // status bar, 46dp gives 138 + 72 = 210px.
        if (application.configBean.FenceSetting.isScroll && isHomeScroll) {
            if (homeToolbar != null && homeCurrentIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                political_layout.setPadding(0, DensityUtils.dp2px(context, 88) + application.staBarHeight, 0, 0);
            } else {
                political_layout.setPadding(0, DensityUtils.dp2px(context, 46) + application.staBarHeight, 0, 0);
            }
        }
        // Created on every initView; onDestroy cancels its requests.
        politicalPresenter = new PoliticalPresenter(context, this);
        // Checks the user-group access rules of the column; when column is null the inherited
        // visibleFlag value is kept.
        if (column != null) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        // Access granted loads tabs only while the parent fragment is visible; otherwise the
        // restriction banner is shown and nothing loads.
        if (visibleFlag) {
            if (isParentVisible(getParentFragment())) updateAskButton();
        } else {
            showColumnRestrictError(true);
        }
        layout_error.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onUserVisible() {
        // Repeats the 88dp header padding on each visibility, since the home header state can
        // change while this tab is away; both zoom branches use the same value.
        if (homeToolbar != null && homeCurrentIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (ReaderApplication.getInstace().isZoom) {
                political_layout.setPadding(0, DensityUtils.dp2px(context, 88) + application.staBarHeight, 0, 0);
            } else {
                political_layout.setPadding(0, DensityUtils.dp2px(context, 88) + application.staBarHeight, 0, 0);
            }
        }

        // A nonzero accessType goes through the login and user-group checks; zero loads straight
        // away.
        if (column != null && column.accessType != 0) {
            // Access is checked again only after a login, so logging in elsewhere can unlock the
            // column when the user returns.
            if (!visibleFlag && LoginState.isLogin) {
                visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            }
            if (visibleFlag) {
                if (LoginState.isLogin) {
                    showColumnRestrictError(false);
                    // Loads only while no tab pages exist; updateAskButton also returns early once
                    // a response has set isLoaded.
                    if (fragments == null || fragments.size() <= 0) {
                        if (isParentVisible(getParentFragment())) updateAskButton();
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else {
            if (isParentVisible(getParentFragment())) updateAskButton();//问政
        }
    }

    @Override
    protected void onUserInvisible() {
        // Media keeps playing unless stopped here: video list pages pause their player and TV
        // pages get onPause called directly when this tab leaves the user's view.
        if (null != fragments && fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof NewsColumnRvListFragment) {
                    ((NewsColumnRvListFragment) fragment).pauseVideo();
                } else if (fragment instanceof TvCastParentFragment) {
                    ((TvCastParentFragment) fragment).onPause();
                }
            }
        }
    }

    /**
     * Starts the single tab load for the current mode and, in the political path when
     * isMyPolitical is false, shows and styles the ask button. isLoaded is set only by the
     * response callbacks, so this guard blocks reloads only after a successful response.
     */
    private void updateAskButton() {
        if (isLoaded) return;
        if (parentColumnIsNews) {
            columnDataPresenter = new ColumnDataPresenter(AskPoliticalParentFragment.this);
            // Resets paging so sub-columns load from the first page; column must be non-null in
            // the news path.
            columnDataPresenter.page = 0;
            columnDataPresenter.loadColumns(column.columnID);
        } else {
            if (isMyPolitical) {// 我的问政，不显示提问按钮
                politicalPresenter.loadColumns();
                tv_political_detail_i_take.setVisibility(View.GONE);
            } else {// 问政首页，显示提问按钮
                politicalPresenter.loadColumns();
                tv_political_detail_i_take.setVisibility(View.VISIBLE);
                // The gray theme uses a fixed drawable; otherwise a solid shape in the theme color
                // is built. Color.parseColor throws IllegalArgumentException for a malformed
                // themeColor.
                if (themeData15.themeGray == 1) {
                    tv_political_detail_i_take.setBackgroundDrawable(getResources()
                        .getDrawable(R.drawable.shape_left_half_local_political_normal_gray));
                } else {
                    GradientDrawable gradientRight = new GradientDrawable();
                    gradientRight.setColor(Color.parseColor(themeData15.themeColor));
                    int sz = DensityUtils.dp2px(context,20);
                    // Radii come as x,y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so only the two left corners are rounded by 20dp and the right
                    // edge stays square.
                    gradientRight.setCornerRadii(new float[]{sz, sz, 0, 0, 0, 0, sz, sz});
                    tv_political_detail_i_take.setBackgroundDrawable(gradientRight);
                }
            }
        }

    }

    /**
     * Clears the flag before the permission check, so RedirectEvent and AccountEvent arriving
     * together open the ask page at most once.
     */
    private void openAskPage() {
        if (pendingAskRedirect) {
            pendingAskRedirect = false;
            CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                @Override
                public void onResult(boolean allow) {
                    if (allow) {
                        Intent intents = new Intent();
                        Bundle bundles = new Bundle();
                        bundles.putString("columnName",
                            AskPoliticalParentFragment.this.context.getString(R.string.political_ask_title));
                        bundles.putBoolean("isAskQuesPolitical", true);
                        //匿名、协议字段
                        if (politicalColumnsResponse != null) {
                            bundles.putInt("anonymous",
                                politicalColumnsResponse.getAnonymous());
                            bundles.putInt("agreement",
                                politicalColumnsResponse.getAgreement());
                        }
                        intents.putExtras(bundles);
                        intents.setClass(context, MyPoliticalListActivity.class);
                        startActivity(intents);
                    }
                }
            });
        }
    }

    /**
     * 根据子栏目数量调整分类按钮组的位置
     * @param size
     */
    private void setGroupLayoutGravity(int size) {
        // Applies only when subColumnAlign is "1". Up to three buttons are centered as a block
        // counted as three, and four or more keep vertical centering so the row can scroll. With a
        // 1080px screen at density 3, width 300px and margin 42px, the left margin is (1080 - 900
        // - 126) / 2 = 27px.
        if (column != null && ("1".equals(column.subColumnAlign)) && political_group_layout!=null) {
            if (size<=3){
                if (size!=3) {
                    size = 3;
                }
                // The cast assumes the group's layout params support margins and throws
                // ClassCastException if they do not.
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) political_group_layout.getLayoutParams();
                params.leftMargin = (application.screenWidth - (
                    DensityUtils.dp2px(context, subColumnWidth)*size)
                    -DensityUtils.dp2px(context, subColumnMargin)*size)/2;
                political_group_layout.setLayoutParams(params);

                ViewGroup.LayoutParams layoutParams = political_group_layout.getLayoutParams();
                if (layoutParams instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
                    political_group_layout.setLayoutParams(layoutParams);
                }
                political_group_layout.setGravity(Gravity.CENTER);
            }else if (size>=4){
                ViewGroup.LayoutParams layoutParams = political_group_layout.getLayoutParams();
                if (layoutParams instanceof FrameLayout.LayoutParams) {
                    ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_VERTICAL;
                    political_group_layout.setLayoutParams(layoutParams);
                }
                political_group_layout.setGravity(Gravity.CENTER_VERTICAL);
            }

        } else {

            if (political_group_layout!=null){
                political_group_layout.setGravity(Gravity.CENTER_VERTICAL);
            }
        }
    }
    /**
     * Records the position even when vpNews is null, so getCurrentFragment follows the request
     * before the view exists.
     */
    public void setCurrentPosition(int position, boolean smoothScroll) {
        Logger3.e(className, className + "-setCurrentPosition-" + position);

        if (null != vpNews) {
            vpNews.setCurrentItem(position, smoothScroll);
        }
        currentPosition = position;
    }

    /**
     * vpNews must already be bound; child scrolling is stopped exactly when swiping is disabled.
     */
    public void setSlideEnabled(boolean enable) {
        vpNews.setSlide(enable);
        vpNews.setStopChildScroll(!enable);
    }

    /**
     * Sticky delivery hands over an event posted before this fragment registered; removing it
     * afterwards stops the same event from reaching later registrations again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(EventMessages.RedirectEvent redirectLoginMessageEvent) {
        openAskPage();
        EventBus.getDefault().removeStickyEvent(redirectLoginMessageEvent);
    }

    /**
     * Runs at most once through catalogLoaded. It builds the "All" tab at position 0 with the full
     * column and columnId "0", then one tab per catalog type at positions 1 to n, each with a
     * temporary NewColumn carrying only id and name.
     */
    private void addCatalogFragments(PoliticalCatalogResponse.ListBean politicalCatalogResponse) {
        if (catalogLoaded) return;
        catalogLoaded = true;

        columnTitles.clear();
        fragments.clear();

        Fragment fragment;
        Fragment fragment1;
        int tabSize = politicalCatalogResponse.getType().size();
        //添加全部栏目
        createColumnButton(0, "全部", "", -1);
        columnTitles.add("全部");
        // Passes the catalog count, which leaves out the extra "All" button; two catalogs mean
        // three buttons and are centered as three.
        setGroupLayoutGravity(politicalCatalogResponse.getType().size());
        // The host toolbar constructor is used only with the scroll fence on, home tab 0 and the
        // toolbar header shown; the same rule recurs wherever list pages are built below.
        if (application.configBean.FenceSetting.isScroll && homeCurrentIndex == 0 && application.configBean
            .TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            fragment1 = new AskPoliticalListFragment(homeToolbar, toolbarContainer, toolbarTopV1,
                logoSearchLayout, toolHeaderLine, homeCurrentIndex, toolbarTopV0);
        } else {
            fragment1 = new AskPoliticalListFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAskPolitical", true);
        bundle.putSerializable("column", column);
        bundle.putBoolean("isMyPolitical", isMyPolitical);
        bundle.putInt("fragmentIndex", fragmentIndex);
        bundle.putString("columnId", "0");
        fragment1.setArguments(bundle);
        fragments.add(fragment1);
        tabSize = politicalCatalogResponse.getType().size();
        // Counts from 1 so each catalog entry's button id and fragments index sit one after the
        // "All" tab at 0.
        for (int position = 1; position <= tabSize; position++) {
            {
                PoliticalCatalogResponse.ListBean.RegionBean catalogBean = politicalCatalogResponse.getType().get(position - 1);
                createColumnButton(position, catalogBean.getName(), catalogBean.getId() + "", tabSize);
                columnTitles.add(catalogBean.getName());

                Bundle bundles = new Bundle();
                bundles.putInt("fragmentIndex", fragmentIndex);
                if (application.configBean.FenceSetting.isScroll && homeCurrentIndex == 0 &&
                    application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    fragment = new AskPoliticalListFragment(homeToolbar, toolbarContainer, toolbarTopV1,
                        logoSearchLayout, toolHeaderLine, homeCurrentIndex, toolbarTopV0);
                } else {
                    fragment = new AskPoliticalListFragment();
                }


                bundles.putBoolean("isAskPolitical", true);
                NewColumn columnTemp = new NewColumn();
                columnTemp.columnID = catalogBean.getId();
                columnTemp.columnName = catalogBean.getName();
                bundles.putSerializable("column", columnTemp);
                bundles.putString("columnId", catalogBean.getId() + "");
                bundles.putBoolean("isMyPolitical", isMyPolitical);
                fragment.setArguments(bundles);
                fragments.add(fragment);

            }

        }

        setupViewPager(fragments);
    }

    /**
     * Guards addCatalogFragments against a second catalog response, which would otherwise add a
     * second set of buttons, since that method does not clear the group.
     */
    private boolean catalogLoaded = false;

    /**
     * Installs a fresh adapter over the shared lists on every call. A stale position is clamped
     * first, so 4 with three pages becomes 2 and an empty list gives -1, which getCurrentFragment
     * treats as no page.
     */
    private void setupViewPager(ArrayList<Fragment> fragments) {
        FragmentTitlePagerAdapter fragmentAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), fragments, columnTitles);
        vpNews.setAdapter(fragmentAdapter);
        vpNews.addOnPageChangeListener(this);
        if (currentPosition >= fragments.size()) {
            currentPosition = fragments.size() - 1;
        }
        if (0 != initialPosition) {
            currentPosition = initialPosition;
        }
        setCurrentPosition(currentPosition, false);
    }

    /**
     * Buttons are 25dp tall and wrap their text unless subColumnAlign is "1", which fixes the
     * width to subColumnWidth; every branch sets the same right margin, which matches the size
     * times margin term in setGroupLayoutGravity.
     */
    private RadioGroup.LayoutParams createButtonLayoutParams(int index, int length) {

        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 25));
        if (column!=null && "1".equals(column.subColumnAlign)){
            layoutParams.width = DensityUtils.dp2px(context, subColumnWidth);
            if (index<length-1){
                layoutParams.rightMargin = DensityUtils.dp2px(context, subColumnMargin); // 为了在RadioButton之间添加一些间隔
            }else {
                layoutParams.rightMargin = DensityUtils.dp2px(context, subColumnMargin); // 所有的按钮都必须要距离右边有边距
            }
        }else {
            layoutParams.rightMargin = DensityUtils.dp2px(context, subColumnMargin); // 为了在RadioButton之间添加一些间隔
        }
        return layoutParams;
    }

    /**
     * 创建分类RadioButton
     */
    private RadioButton createColumnButton(final int i, String title, final String stringbooleanObjectHashMap, int size) {
        RadioButton tmpColumnView = new RadioButton(context);
        tmpColumnView.setId(i);
        tmpColumnView.setTextSize(13);
        final int themeColor = dialogThemeColor;
        int textColor = application.isDarkMode?getResources().getColor(R.color.title_text_color_dark):
            getResources().getColor(R.color.gray_999_light);
        // The state list shows the theme color while checked and gray (or the dark mode title
        // color) otherwise; the empty state array matches every other state.
        int[] colors = new int[]{themeColor, textColor};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, colors);
        tmpColumnView.setTextColor(colorList);
        tmpColumnView.setButtonDrawable(null);
        tmpColumnView.setGravity(Gravity.CENTER);

        // 判断是否要限制栏目名称的长度，超过5个字符则截取并加上省略号
        if (column!=null && "1".equals(column.subColumnAlign) && title.length() >= 6) {
            title = title.substring(0, 5) + "...";
        }
        tmpColumnView.setText(title);
        int px10 = DensityUtils.dp2px(context, 10);
        int px2 = DensityUtils.dp2px(context, 2);
        tmpColumnView.setPadding(px10, px2, px10, px2);
        RadioGroup.LayoutParams mLayoutParams = createButtonLayoutParams(i , size);
        tmpColumnView.setLayoutParams(mLayoutParams);
        tmpColumnView.setMinWidth(DensityUtils.dp2px(this.context, 65));
        Drawable drawable = ViewStyleUtil.getStateBackground(themeData15.themeGray, Color.parseColor("#FFDDDDDD"), 0,
            context, 4);
        tmpColumnView.setBackgroundDrawable(drawable);
        tmpColumnView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The early return also breaks the loop with onPageSelected: selectedIndex is set
                // before setCurrentPosition, so the performClick coming back from the pager finds
                // the same id and stops.
                if (selectedIndex == tmpColumnView.getId()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                int screenWidth = application.screenWidth;
                View radioButtonView = political_group_layout.getChildAt(i);
                if (radioButtonView != null) {
                    int length = radioButtonView.getWidth();
                    // Centers the clicked button in the scroll view: with left 600px, width 200px
                    // and a 1080px screen, x = 600 - (540 - 100) = 160px; smoothScrollTo keeps the
                    // value within the scroll range.
                    int x = radioButtonView.getLeft() - (screenWidth / 2 - length / 2);
                    top_scroll_view.smoothScrollTo(x, 0);
                    if (!parentColumnIsNews) {
                        if (tmpColumnView.getId() == 0) {
                            currentSubColumnId = "";
                        } else {
                            currentSubColumnId = stringbooleanObjectHashMap;//子分类的栏目id,全部的处理,置为空
                        }
                    }
                    selectedIndex = tmpColumnView.getId(); // 当前选中的i
                    if (tmpColumnView.getId() == 0) {
                        setCurrentPosition(0, false);
                    } else {
                        setCurrentPosition(i, false);
                    }

                    //如果是新闻问政，则触发刷新
                    if (parentColumnIsNews) {
                        // Runs after setCurrentPosition, so getCurrentFragment returns the page
                        // just selected, which is then scrolled to the top or reset to its first
                        // page and refreshed.
                        Fragment fragment =getCurrentFragment();
                        if (fragment != null) {
                            if (fragment instanceof AskPoliticalListFragment) {
                                ((AskPoliticalListFragment) fragment).scrollToTopAndRefresh();
                            } else if (fragment instanceof NewsColumnListFragment) {
                                ((NewsColumnListFragment) fragment).newsPresenter.resetPage();
                                ((NewsColumnListFragment) fragment).onMyRefresh();
                            }
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The first button (the "All" tab in the catalog path) starts checked; clicks and
        // performClick move the check within the RadioGroup afterwards.
        if (tmpColumnView.getId() == 0) {
            tmpColumnView.setChecked(true);
        }
        political_group_layout.addView(tmpColumnView, mLayoutParams);
        return tmpColumnView;
    }

    /**
     * Returns null for a negative position or one past the end of fragments, such as before any
     * tabs exist.
     */
    public Fragment getCurrentFragment() {
        if (currentPosition < 0) return null;
        return fragments.size() > currentPosition ? fragments.get(currentPosition) : null;
    }
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void LoginSuccess(EventMessages.AccountEvent loginMessageEvent) {
        // Any login delivered through this sticky event also opens a pending ask page; openAskPage
        // does nothing unless pendingAskRedirect is set.
        if (loginMessageEvent != null) {
            openAskPage();
        }
        EventBus.getDefault().removeStickyEvent(loginMessageEvent);
    }

    //问政接口callback方法-begin
    @Override
    public void hideLoading() {
        // Presenter callbacks can arrive after the fragment is detached or is being removed, so
        // view changes are skipped then.
        if (!isDetached() && isAdded() && !isRemoving()) {
            avloadingprogressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        // Showing the spinner also hides any earlier retry layout.
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse politicalColumns) {
        isLoaded = true;
        if (politicalColumns.getSearch() == 1) {
            politicalPresenter.loadCatalogList();
        } else {
            hideLoading();
            columnTitles.clear();
            columnTitles.add("全部");//没有子栏目的情况下，补上全部即可
            Fragment fragment;
            if (application.configBean.FenceSetting.isScroll && homeCurrentIndex == 0 && application.configBean
                .TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                fragment = new AskPoliticalListFragment(homeToolbar, toolbarContainer, toolbarTopV1,
                    logoSearchLayout, toolHeaderLine, homeCurrentIndex, toolbarTopV0);
            } else {
                fragment = new AskPoliticalListFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("isAskPolitical", true);
            bundle.putInt("fragmentIndex", fragmentIndex);
            bundle.putSerializable("column", column);
            bundle.putBoolean("isMyPolitical", isMyPolitical);
            bundle.putString("columnId", "0");
            fragment.setArguments(bundle);
            fragments.add(fragment);
            setupViewPager(fragments);
        }
        this.politicalColumnsResponse = politicalColumns;
    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse politicalDetailsResponse) {

    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean politicalCatalogResponse) {
        if (politicalColumnsResponse.getSearch() == 1 && !isMyPolitical) {
            group_parent_layout.setVisibility(View.VISIBLE);
            splie_line.setVisibility(View.VISIBLE);
            addCatalogFragments(politicalCatalogResponse);
        } else {
            group_parent_layout.setVisibility(View.GONE);
            splie_line.setVisibility(View.GONE);
            if (isMyPolitical) {
                Fragment fragment;
                if (application.configBean.FenceSetting.isScroll && homeCurrentIndex == 0 && application.configBean
                    .TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    fragment = new AskPoliticalListFragment(homeToolbar, toolbarContainer, toolbarTopV1,
                        logoSearchLayout, toolHeaderLine, homeCurrentIndex, toolbarTopV0);
                } else {
                    fragment = new AskPoliticalListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAskPolitical", true);
                bundle.putSerializable("column", column);
                bundle.putBoolean("isMyPolitical", isMyPolitical);
                bundle.putString("columnId", "0");
                fragment.setArguments(bundle);
                fragments.add(fragment);
                setupViewPager(fragments);
            }
        }

    }

    @Override
    public void getPoliticalList(boolean isRefresh, int visitCount, int lastId, ArrayList<PoliticalBean.PoliticalListchildBean>
        politicalBean) {

    }

    @Override
    public void getMyPoliticalList(boolean isRefresh, int visitCount, int lastId, ArrayList<PoliticalBean
        .PoliticalListchildBean> politicalBean) {

    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse politicalStatResponse) {

    }

    @Override
    public void evaluatePolitical(boolean isSuccess) {

    }

    @Override
    public void showError(String errorMsg) {
        if (!isDetached() && isAdded() && !isRemoving()) {
            avloadingprogressbar.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void showException(String runtimeExceptionMessage) {

    }
    //问政接口callback方法-end

    @Override
    public void showColumns(NewColumn parentColumn, List<SunColumnsBean.ColumnsBeanX> columns) {
        hideLoading();
        if (columns != null) {
            isLoaded = true;
            if (columns.size() > 0) {
                group_parent_layout.setVisibility(View.VISIBLE);
                splie_line.setVisibility(View.VISIBLE);
                btn_search.setVisibility(View.GONE);
                columnTitles.clear();
                fragments.clear();
                political_group_layout.removeAllViews();
                int j = 0;
                for (int i = 0; i < columns.size(); i++) {
                    Fragment fragment = null;
                    Bundle bundle = new Bundle();
                    SunColumnsBean.ColumnsBeanX column = columns.get(i);
                    if (column.isHide == 1) continue;
                    columnTitles.add(column.columnName);
                    // The length passed is the full list size, hidden columns included, which only
                    // affects createButtonLayoutParams.
                    createColumnButton(j, column.columnName, column.columnID + "", columns.size());
                    j++;
                    bundle.putInt("fragmentIndex", i);
                    // columnStyle strings are compared ignoring case, and any style not matched
                    // below falls through to a NewsColumnListFragment.
                    if ("新闻".equalsIgnoreCase(column.columnStyle)) {
                        fragment = new NewsColumnListFragment();
                        bundle.putBoolean("searchbar", false);
                        bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(column));
                    } else if ("问政".equalsIgnoreCase(column.columnStyle)) {
                        boolean parentColumnIsAskBoltonButton = false;
                        String newsYKPoliticsType = column.politicsType + "";
                        // politicsType 0 becomes an empty string so the child runs no type query,
                        // 1 turns on the child's ask button, and any other value is passed as text
                        // with the button off.
                        if (column.politicsType == 0) {
                            newsYKPoliticsType = "";
                        } else if (column.politicsType == 1) {
                            parentColumnIsAskBoltonButton = true;
                        } else {
                            parentColumnIsAskBoltonButton = false;
                        }

                        Fragment fragment1;
                        if (application.configBean.FenceSetting.isScroll && homeCurrentIndex == 0 && application.configBean
                            .TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment1 = new AskPoliticalListFragment(homeToolbar, toolbarContainer, toolbarTopV1,
                                logoSearchLayout, toolHeaderLine, homeCurrentIndex, toolbarTopV0);
                        } else {
                            fragment1 = new AskPoliticalListFragment();
                        }
                        NewColumn columnTemp = new NewColumn();
                        columnTemp.columnID = column.columnID;
                        columnTemp.columnName = column.columnName;
                        bundle.putBoolean("isAskPolitical", true);
                        // Overrides the list index put in the bundle above with this fragment's
                        // own fragmentIndex.
                        bundle.putInt("fragmentIndex", fragmentIndex);
                        bundle.putSerializable("column", columnTemp);
                        bundle.putString("columnId", "");
                        bundle.putString("politicsType", newsYKPoliticsType);//为空的时候，不查询
                        bundle.putBoolean("isMyPolitical", isMyPolitical);
                        bundle.putBoolean("isShowAskPoliticalButton", parentColumnIsAskBoltonButton);
                        fragment=fragment1;
                    } else if ("电视".equalsIgnoreCase((column.columnStyle))||
                        "广播".equalsIgnoreCase((column.columnStyle))) {
                        fragment = new TvCastParentFragment();
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putString("theParentColumnName", column.columnName);
                        if (getActivity() instanceof HomeActivity) {
                            bundle.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
                        } else if (getActivity() instanceof HomeActivityNew) {
                            bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                        }
                        bundle.putInt("currentViewpagerIndex", i);
                        bundle.putBoolean("isNewsViewPager", true);
                        // Enables the TV visibility event posted from onHiddenChanged.
                        hasTvCastFragment = true;
                    } else if ("读报".equalsIgnoreCase(column.columnStyle)) { // 读报
                        // The fullscreen epaper style takes the parent column id; the other style
                        // takes the sub-column id.
                        if (application.configBean.EpaperSetting.epaper_style == 1) {
                            fragment = new EpaperFullscreenFragment();
                            bundle.putInt("epaper", 1);
                            bundle.putInt("from_state", 1);
                            bundle.putString("columnId",parentColumn.columnID+ "");
                            fragment.setArguments(bundle);
                        } else {
                            fragment = new EpaperFragment();
                            bundle.putInt("epaper", 1);
                            bundle.putInt("from_state", 1);
                            bundle.putString("columnId", column.columnID + "");
                        }
                    } else if ("书架".equalsIgnoreCase(column.columnStyle)) { //书架
                        fragment = new HomeServiceBookCaseFragment();
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putSerializable("NewColumn", parentColumn);
                    } else if ("音频".equalsIgnoreCase(column.columnStyle)) {
                        fragment = new AudioListFragment();
                        bundle.putString("columnID", column.columnID + "");
                        fragment.setArguments(bundle);
                    } else if ("服务".equalsIgnoreCase(column.columnStyle)) { //城市服务
                        fragment = new HomeServiceFragment();
                        bundle.putInt("thisAttID", column.columnID);
                    } else if ("服务分类".equalsIgnoreCase(column.columnStyle)) { //城市服务
                        fragment = new ServiceCategoryFragment();
                        bundle.putInt("thisAttID", column.columnID);
                    } else if ("外链".equalsIgnoreCase(column.columnStyle)) {
                        // 获取用户信息-实时获取
                        Account dataBean = ReaderApplication.getInstace().getAccountInfo();
                        String uid = "0";
                        if (dataBean != null) {
                            uid = dataBean.getUid() + "";
                        }

                        String url = "https://h5.newspaper.example/api/".replace("api/", "");
                        // Theme color goes without its '#', so "#D32F2F" becomes "D32F2F", and uid
                        // is "0" when no account is loaded; the account is read at build time, not
                        // when the page opens.
                        url += "columnLink_detail?newsid=" + column.getColumnID() + "_fcgxw&xky_deviceid=" + ApiUrls.buildCommonParams().get("deviceID") + "&themeColor=" + String
                            .valueOf(themeData15.themeColor).replace("#", "") + "&themeGray=" + themeData15.themeGray + "&uid=" + uid;
                        fragment = new NewsWebViewFragment();
                        bundle.putInt("theParentColumnID", column.columnID);
                        bundle.putString("theParentColumnName", column.columnName);
                        bundle.putString("URL", url);
                        bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(column));
                    } else if ("报料".equalsIgnoreCase(column.columnStyle)) {
                        fragment = new HomeBaoliaoFragment();
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putString("theParentColumnName", column.columnName);
                        fragment.setArguments(bundle);
                    } else if ("政情".equalsIgnoreCase(column.columnStyle)) {
                        fragment = new HomePoliticalTabFragment();
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putString("theParentColumnName", column.columnName);
                    } else if ("问答+".equalsIgnoreCase(column.columnStyle)) { //问答+
                        fragment = new AskBarPlusColumnListFragment();
                        bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(column));
                    } else if ("话题+".equalsIgnoreCase(column.columnStyle)) { // 话题+
                        fragment = new TopicPlusColumnListFragment();
                        bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(column));
                    } else if ("话题详情".equalsIgnoreCase(column.columnStyle)) { // 话题详情
                        fragment = new TopicPlusColumnDetailRvFragment();
                        bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(column));
                    } else if ("个人中心".equalsIgnoreCase(column.columnStyle)) {
                        bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(column));
                        if (application.configBean.TopNewSetting.bottom_user_center_style== 0) { //老版个人中心
                            fragment = new UserCenterFragment();
                        } else  { //新版个人中心
                            fragment = new UserCenterNewFragment();
                        }
                    } else if ("订阅".equalsIgnoreCase(column.columnStyle)) {
                        fragment = new SubscribeFragment();
                        bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(column));

                    } else if ("积分商城".equalsIgnoreCase(column.columnStyle)) {
                        fragment = new HomeScoreMallFragment();
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putString("url", column.linkUrl);

                    } else if ("本地".equalsIgnoreCase(column.columnStyle)) {
                        // Passes every sibling column, hidden ones included, so the local page can
                        // show its own sub-tabs.
                        ArrayList<NewColumn> childColumn= new ArrayList<>();
                        for (int k = 0; k < columns.size(); k++) {
                            childColumn.add(SunColumnsBean.ColumnsBeanX2ColumnBean(columns.get(k)));
                        }
                        fragment = new NewsColumnListFragment();
                        bundle.putBoolean("searchbar", false);
                        bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(column));//当前父栏目数据
                        bundle.putSerializable("childColumn", childColumn);//当前父栏目下所有的子栏目
                        bundle.putString("clickFrom","top_tab");//ClickFrom  子栏目顶部显示的样式

                    } else if ("人民日报推荐".equalsIgnoreCase(column.columnStyle)) {
                        // The stream page is built only when the SDK switch is on and privacy
                        // terms were accepted; otherwise a BlankFragment fills the slot so button
                        // and page indexes stay aligned.
                        ConfigBean.ManaSDKBean manaSDKBean = application.configBean.OverallSetting.ManaSDK;
                        if (manaSDKBean.mana_init_switch_flag && application.isAgreePrivacy) {
                            fragment = StreamPageUtils.createStreamListFragment(manaSDKBean.mana_recommend_key);
                        } else {
                            fragment = new BlankFragment();
                        }

                    } else if ("视频".equalsIgnoreCase(column.columnStyle)) { // 视频
                        fragment = new NewsColumnRvListFragment();
                        bundle.putBoolean("videoPlayer", true);
                        bundle.putInt("TopCount", 0);
                        bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(column));
                    } else if ("小视频".equalsIgnoreCase(column.columnStyle)) { //小视频栏目
                        if (application.configBean.FenceSetting.isScroll && homeCurrentIndex == 0 &&
                            application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            fragment = new SmallVideoFragment(homeToolbar, toolbarContainer, toolbarTopV1, logoSearchLayout,
                                toolHeaderLine, homeCurrentIndex, toolbarTopV0);
                        } else {
                            fragment = new SmallVideoFragment();
                        }

                        // Always marks the small-video page as home scrolling, whichever
                        // constructor was used.
                        bundle.putBoolean("isHomeScroll", true);
                        bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(column));
                        bundle.putBoolean("videoPlayer", true);
                        bundle.putInt("TopCount", 0);
                        fragment.setArguments(bundle);
                    } else {
                        fragment = new NewsColumnListFragment();
                        bundle.putBoolean("searchbar", false);
                        bundle.putSerializable("column", SunColumnsBean.ColumnsBeanX2ColumnBean(column));
                    }
                    // The shared bundle is set here for every branch; branches that already set it
                    // pass the same bundle.
                    if (fragment != null) {
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                    }
                }
                //重置viewpager
                if (fragments.size() > 0) {
                    // Centers with the page count, which here equals the number of buttons.
                    setGroupLayoutGravity(fragments.size());
                    setupViewPager(fragments);
                }
            }

        } else {
            // Null sub-columns count as a failure: the bar is hidden and the retry layout shown.
            this.group_parent_layout.setVisibility(View.GONE);
            splie_line.setVisibility(View.GONE);
            Logger3.i(className, "暂无子栏目数据");
            showError("");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the retry layout is handled; a retry reloads sub-columns with paging reset in the
        // news path and does nothing in the political path.
        switch (v.getId()) {
            case R.id.layout_error://网络错误,点击重新加载子栏目
                if (parentColumnIsNews) {
                    if (columnDataPresenter == null) {
                        columnDataPresenter = new ColumnDataPresenter(AskPoliticalParentFragment.this);
                    }
                    columnDataPresenter.page =0;
                    columnDataPresenter.loadColumns(column.columnID);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Logged-out users, or users already allowed, see the general hint; logged-in users without
     * access see the second hint.
     */
    private void showColumnRestrictError(boolean isShow) {
        if (isShow) {
            restrict_error_tv.setText(getResources().getString((visibleFlag || !LoginState.isLogin)
                ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            // The listener is attached only when the banner changes to visible, so repeated calls
            // while it is showing do not replace it.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (visibleFlag || !LoginState.isLogin) {
                            // A logged-in user with pages just hides the banner, one without pages
                            // also starts the tab load, and a logged-out user is sent to one-key
                            // login without setting pendingAskRedirect.
                            if (LoginState.isLogin && fragments != null && fragments.size() > 0) {// 隐藏提示
                                showColumnRestrictError(false);
                            } else if (LoginState.isLogin && loadAccount() != null) {
                                showColumnRestrictError(false);
                                updateAskButton();//问政
                            } else {//没登陆，登陆
                                Bundle bb = new Bundle();
                                bb.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, bb);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE)
                layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Fires only for configuration changes the host activity handles itself. Landscape hides
        // the tab bar and line and remembers it, and portrait restores them only if landscape hid
        // them.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            if (group_parent_layout.getVisibility() == View.VISIBLE) {
                group_parent_layout.setVisibility(View.GONE);
                groupLayoutHidden = true;
                if (splie_line.getVisibility() == View.VISIBLE) {
                    splie_line.setVisibility(View.GONE);
                }
            }
        } else if (groupLayoutHidden) {
            group_parent_layout.setVisibility(View.VISIBLE);
            groupLayoutHidden = false;
            splie_line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding political requests so their callbacks do not run against a destroyed
        // fragment.
        if (politicalPresenter != null) {
            politicalPresenter.cancelRequests();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView; a recreated view registers again there.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Informs TV pages when this tab is shown or hidden. The event carries the hidden flag,
        // the host's current tab index (-1 if the host is neither home activity) and
        // currentPosition.
        super.onHiddenChanged(hidden);
        //如果是广播和电视的话，通知其显示状态
        if (hasTvCastFragment &&
            (getCurrentFragment() instanceof TvCastParentFragment ||
                getCurrentFragment() instanceof TvCastDetailsFragment)
        ) {
            int currentIndex = -1;
                if (getActivity() instanceof HomeActivity) {
                    currentIndex = ((HomeActivity) getActivity()).currentIndex;
                } else if (getActivity() instanceof HomeActivityNew) {
                    currentIndex = ((HomeActivityNew) getActivity()).currentIndex;
            }
            EventBus.getDefault().post(new EventMessages.ViewPagerStateEvent("广播电视",hidden,currentIndex,currentPosition));
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Only in the catalog case (search equal to 1) does a page change click the matching
        // button, so the check mark, scroll offset and currentSubColumnId follow it. In the news
        // path the columns response stays null, so this does nothing.
        if (politicalColumnsResponse != null && politicalColumnsResponse.getSearch() == 1) {
            if (political_group_layout != null) {
                View radioButtonView = political_group_layout.getChildAt(arg0);
                if (radioButtonView != null) radioButtonView.performClick();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
