/*
 * Hosts a two-page social feed pager, a square list and a follow list, either on a home tab or
 * inside SocialDetailsActivity, where the pages become "latest" and "hottest". initArguments reads
 * the flags, and initView checks column access and then calls loadFragments. loadFragments builds
 * the child list fragments once, wires the ViewPager, requests a floating ad and adjusts the
 * action icons. The fragment itself handles page changes, which restyle the tab labels and toggle
 * the host's swipe refresh. onUserVisible and onHiddenChanged re-run the access check, so a column
 * can appear after login. EventBus delivers text-size changes to olderVersionSwitch between
 * registration in initView and removal in onDestroy.
 */
package com.galvovex.fangcheng.socialHub;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AdvPresenter;
import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LogUtils;
import cn.eltetor.LoginState;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.activites.FragmentTitlePagerAdapter;
import com.galvovex.fangcheng.adv.bean.ColumenAdvBean;
import com.galvovex.fangcheng.adv.bean.NoOneFloatingAdvBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.digital.ResponseCallback;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.socialHub.bean.SocialDetailBean;
import com.galvovex.fangcheng.socialHub.presenter.SocialConfigPresenterIml;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 社交案列
 * 广场、关注
 */
public class SocialHubPagerFragment extends HomeTabFragment implements ViewPager.OnPageChangeListener {
    /**
     * Column from the arguments. When it is non-null its access type and allowed groups decide
     * whether the lists load, and its columnID keys the floating ad request. When it is null,
     * initView skips the access check.
     */
    private NewColumn column;
    @BindView(R.id.layout_error_button_home)
    LinearLayout layoutError;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;

    private String showIcon;
    /**
     * Value reported by the floating ad image load callback, which an inline comment describes as
     * the actual width of the floating icon.
     */
    int floatAdvValue = 0;

    @BindView(R.id.top_layout)
    LinearLayout top_layout;
    @BindView(R.id.square_tv)
    TextView square_tv;
    @BindView(R.id.follow_tv)
    TextView follow_tv;
    @BindView(R.id.share_social)
    ImageView share_social;
    @BindView(R.id.publish_social)
    ImageView publish_social;
    @BindView(R.id.create_social)
    ImageView create_social;
    @BindView(R.id.create_social_name)
    TextView create_social_name;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;

    /**
     * Decides which pages loadFragments builds: "1" builds only the square page, "2" builds only
     * the follow page, and "-1" (the default) or "0" builds both.
     */
    private String showType;
    /**
     * Category forwarded to both list fragments as "categoryID". updateCategory can later change
     * it on waterfall lists.
     */
    private int categoryId;
    private String aid;
    /**
     * When true, the pages are titled latest and hottest, the tab row and the action icons are
     * hidden, and list types 2 and 3 are used instead of 0 and 1.
     */
    private boolean isSocialDetailPage;
    private boolean isLvOneColumn;

    private int initialIndex;
    private int homeCurrentIndex;

    /**
     * Built in setupViewPager from fragments and titles. The two lists must stay in the same
     * order, since page i shows fragments.get(i) under titles.get(i).
     */
    private FragmentTitlePagerAdapter pagerAdapter;
    private ArrayList<String> titles = new ArrayList<>();//存储title数据
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();//存储Fragment元素
    /**
     * Index of the page shown. setupViewPager clamps it to the list size, and getCurrentFragment
     * checks it before indexing.
     */
    private int currentPosition = 0;
    /**
     * Created lazily on the first share click and reused afterwards.
     */
    private SocialHelper shareHelper;
    private boolean hasLoaded;
    @BindView(2131297797)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    /**
     * Label for the create button. It is fetched once from the social config and also passed as
     * the "title" extra to CreateSocialActivity.
     */
    private String createModuleName;
    public Fragment squareFragment;//广场 ，最新
    public Fragment followFragment;//关注栏目，热门

    /**沉浸滑动标识*/
    boolean homeScroll = false;
    /**是否是浮标广告来的*/
    boolean floatAdv = false;
    /**
     * Set by NoOneFloatingAdv to record whether the floating ad was last asked to hide.
     */
    boolean advHidden = false;

    boolean slideEnabled = true;
    LinearLayout logoSearchLayout,toolbarContainer;
    View toolbarTopFirst, toolHeaderLine,toolbarTopSecond;
    Toolbar homeToolbar;
    int toolbarIndex = 0;
    /**
     * Floating ad chosen from the column ad response. It stays null until a qualifying entry
     * arrives, so clicks and the show request do nothing before then.
     */
    ColumenAdvBean.ListBean floatingAdv;

    /**
     * No-argument constructor, which the framework needs to recreate the fragment; with it, the
     * toolbar fields stay unset.
     */
    public SocialHubPagerFragment() {
    }

    /**
     * Stores the host toolbar views only when homeToolbar is non-null. Otherwise every one of
     * those fields stays null and toolbarIndex stays 0.
     */
    public SocialHubPagerFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
        if (homeToolbar != null) {
            this.logoSearchLayout = logo_search_custom_column_layout;
            this.toolbarContainer = layout_toolbar_container;
            this.toolbarTopFirst = toolbar_top_v1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.toolbarIndex = currentIndex;
            this.toolbarTopSecond = toolbar_top_v0;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.social_hub_view_pager;
    }

    @Override
    protected void initArguments(Bundle extras) {
        // The float ad and home scroll flags come from the extras passed in. Every other value
        // comes from getArguments(), with defaults of "-1" for showType, 0 for categoryID and "0"
        // for aid.
        floatAdv = extras.getBoolean("isFloatAdv",false);
        homeScroll = extras.getBoolean("isHomeScroll", false);
        column = (NewColumn) getArguments().getSerializable("column");
        showIcon = getArguments().getString("isShowIcon");
        showType = getArguments().getString("showType", "-1");
        initialIndex = getArguments().getInt("currentIndex");
        categoryId = getArguments().getInt("categoryID", 0);
        isLvOneColumn = getArguments().getBoolean("isLvOneColumn", false);
        isSocialDetailPage = getArguments().getBoolean("isSocialDetailPage", false);
        aid = getArguments().getString("aid", "0");
    }

    @Override
    protected void initView() {
        // The guard matters because EventBus throws if an already registered subscriber is
        // registered again, for example when the view is rebuilt.
        EventBus eventBus = EventBus.getDefault();
        if(!eventBus.isRegistered(this)){
            eventBus.register(this);
        }
        // Called directly with a null event so the tab labels get their size before any event
        // arrives.
        olderVersionSwitch(null);
        if (application.isDarkMode) {
            parent_layout.setBackgroundColor(context.getResources().getColor(R.color.item_bg_color_dark));
        }

        if (activity instanceof HomeActivity) {
            homeCurrentIndex = ((HomeActivity) getActivity()).currentIndex;
        } else if (activity instanceof HomeActivityNew){
            homeCurrentIndex = ((HomeActivityNew) getActivity()).currentIndex;
        }

        // The social config is requested only when no module name is known yet. A failed request
        // hides the label.
        if(com.galvovex.fangcheng.util.StringUtils.isEmpty(createModuleName)){//获取不到社交案例名称的情况下再进行请求
            new SocialConfigPresenterIml(context).getSocialInfo("0", new RequestCallback<SocialDetailBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFail(SocialDetailBean result) {
                    create_social_name.setVisibility(View.GONE);

                }


                @Override
                public void onSuccess(SocialDetailBean result) {
                    if(result!=null&&result.info!=null&&!StringUtils.isEmpty(result.info.createModuleName)){
                        // A name set while the request was in flight is kept; the response fills
                        // the name only if it is still empty.
                        if(StringUtils.isEmpty(createModuleName)){
                            createModuleName = result.info.createModuleName;
                        }
                        if(!isSocialDetailPage){
                            create_social_name.setText(createModuleName);
                        }else{
                            create_social_name.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }else if(!isSocialDetailPage){
            create_social_name.setText(createModuleName);
        }else {
            create_social_name.setVisibility(View.GONE);
        }

        // With a limit of 2, both pages (there are at most two) stay attached, so swiping back
        // does not rebuild a list.
        vpNews.setOffscreenPageLimit(2);
        setSlideEnabled(true);
        // visibleFlag belongs to the base class. When column is null it keeps whatever value it
        // already had.
        if (column != null) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }

        // Pages load only if the parent fragment is visible. A hidden parent leaves loading to
        // onUserVisible.
        if (visibleFlag) {
            if (isParentVisible(getParentFragment())) {
                loadFragments();
            }
        } else {
            showRestrictError(true);
        }
    }

    /**
     * Styles the two tab labels for the page at selectIndex and makes the tab row visible.
     */
    private void updateTabStyle(int selectIndex) {
        if (top_layout.getVisibility() != View.VISIBLE) {
            top_layout.setVisibility(View.VISIBLE);
        }

        // Text colour for the unselected tab: a dark-mode title colour, otherwise black.
        int textNormalColorInt = application.isDarkMode ?
                this.getResources().getColor(R.color.title_text_color_dark) :
                Color.BLACK;//默认字体色
        // In this method the selected tab gets the theme text colour and the tinted background
        // held in textNormalDrawable. The other tab gets black or dark text on a white or dark
        // rounded background.
        int textSelectColorInt = dialogThemeColor;//选中字体色
        GradientDrawable textSelectDrawable = ViewStyleUtil.getRoundDrawable(
                DensityUtils.dp2px(context, 4),
                application.isDarkMode ? this.getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE,
                true,
                0);
        // Inserts "10" as the alpha byte of the theme colour, so "#FF0000" becomes "#10FF0000", a
        // faint red for the selected tab background. In one-key gray mode a fixed gray is used
        // instead.
        String themeColor = application.isOneKeyGray ? "#DCDCDC" : themeData.themeColor.replace("#", "#" + "10");
        int newThemeColor = Color.parseColor(themeColor);
        GradientDrawable textNormalDrawable =
                ViewStyleUtil.getRoundDrawable(
                        DensityUtils.dp2px(context, 4),
                        newThemeColor,
                        true, 0);

        // Each label is null-checked, so the tabs are styled only if both views are bound.
        if (square_tv != null) {
            square_tv.setBackground(selectIndex == 0 ? textNormalDrawable : textSelectDrawable);
            square_tv.setTextColor(selectIndex == 0 ? textSelectColorInt : textNormalColorInt);
        }
        if (follow_tv != null) {
            follow_tv.setBackground(selectIndex == 1 ? textNormalDrawable : textSelectDrawable);
            follow_tv.setTextColor(selectIndex == 1 ? textSelectColorInt : textNormalColorInt);
        }
    }

    /**
     * Shows or hides the access-restriction panel.
     */
    private void showRestrictError(boolean isShowError) {
        if(isShowError) {
            // 设置哪些组布用户可见
            restrict_error_tv.setText(getResources().getString((!visibleFlag && LoginState.isLogin) ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is attached only when the panel switches from not visible to
            // visible, so repeated calls do not replace it.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // If the user is logged in but not allowed, tapping does nothing. If the
                        // pages already exist, the panel is simply hidden. If an account is
                        // loaded, the pages are built. Otherwise one-key login opens with
                        // "isdetail" set.
                        if (visibleFlag || !LoginState.isLogin) {
                            if (LoginState.isLogin && fragments.size() > 0) {
                                showRestrictError(false);
                            } else if (LoginState.isLogin && loadAccount() != null) {
                                if (isParentVisible(getParentFragment())) {
                                    loadFragments();
                                }
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, bundle);
                            }
                        }
                    }
                });
            }
        }else {
            // 设置哪些组布用户可见
            if(layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载频道内容
     */
    private void loadFragments() {
        // Pages are built only while the list is empty, so repeated calls from visibility changes,
        // error retries or access checks reuse the existing pages. The ad and icon steps below
        // still run on every call.
        if (fragments.size() == 0) {
//        创建frgment准备数据
            updateTabStyle(0);
            if (isSocialDetailPage) {
                titles.add("最新");
                titles.add("最热");
            } else {
                titles.add(getResources().getString(R.string.social_square_tv));
                titles.add(getResources().getString(R.string.social_follow_tv));
            }
            // The waterfall layout is chosen only when the host is SocialDetailsActivity and that
            // activity asks for it. Everywhere else the plain list fragment is used.
            boolean isWaterFallsList = false;
            if(activity instanceof SocialDetailsActivity){
                isWaterFallsList = ((SocialDetailsActivity) activity).isWaterFallsList();
            }

            // If showType is any value other than "-1", "0", "1" or "2", both blocks are skipped
            // and the pager gets an empty adapter.
            if ("1".equals(showType) || "-1".equals(showType) || "0".equals(showType)) {
                if(isWaterFallsList) {
                    squareFragment = new SocialWaterfallsListFragment();
                }else{
                    squareFragment = new SocialHubListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", -1);
                bundle.putInt("listType", 0);
                // listType is first set to 0 and then replaced by 2 on the detail page. The follow
                // page does the same with 1 and 3.
                if (isSocialDetailPage) {
                    bundle.putInt("listType", 2);
                }
                bundle.putString("aid", aid);
                bundle.putInt("categoryID",categoryId);
                bundle.putBoolean("isSocialDetailPage", isSocialDetailPage);
                squareFragment.setArguments(bundle);
                fragments.add(squareFragment);
            }

            if ("2".equals(showType) || "-1".equals(showType) || "0".equals(showType)) {
                if(isWaterFallsList) {
                    followFragment = new SocialWaterfallsListFragment();
                }else{
                    followFragment = new SocialHubListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", -1);
                bundle.putInt("listType", 1);
                if (isSocialDetailPage) {
                    bundle.putInt("listType", 3);
                }
                bundle.putString("aid", aid);
                bundle.putInt("categoryID",categoryId);
                bundle.putBoolean("isSocialDetailPage", isSocialDetailPage);
                followFragment.setArguments(bundle);
                fragments.add(followFragment);
            }

            // The pager is set up only after titles and fragments are both filled, because the
            // adapter pairs them by index.
            setupViewPager(fragments);

            if (isSocialDetailPage) {
                top_layout.setVisibility(View.GONE);
            }
        }
        // The ad request runs only for float-ad entries whose icon is not already shown, which
        // prevents a duplicate request once the icon is visible.
        if(floatAdv&&imgFloatingHomeMsg.getVisibility()!=View.VISIBLE){
            new AdvPresenter().loadColumnAdv(column.columnID + "", new ResponseCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result, String cid) {
                    if (result != null) {
                        ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(result);
                        if (columenAdvBean.getSuccess()) {
                            List<ColumenAdvBean.ListBean> list = columenAdvBean.getList();
                            // Only type 11 entries are considered. If several qualify, floatingAdv
                            // ends up holding the last one.
                            for (int i = 0; i < list.size(); i++) {
                                ColumenAdvBean.ListBean listBean = list.get(i);
                                if (listBean.getType() == 11) {// 浮标
                                    // An entry is skipped only when config is loaded, its link
                                    // type is 4 and userContribute is 0. When config is missing,
                                    // the entry is used.
                                    if(application.configresponse == null || listBean.getAdLinkType() != 4
                                            ||application.configresponse.userContribute != 0){
                                        floatingAdv = listBean;
                                        String url = listBean.getImgUrl();
                                        loadOssImage(url, imgFloatingHomeMsg, new RequestCallback<Integer>() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess(Integer result) {
                                                //判定浮标实际宽度
                                                floatAdvValue = result;
                                            }

                                            @Override
                                            public void onFail(Integer result) {

                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onError(String result, String cid) {

                }
            });
            // The click handler reads floatingAdv when the click happens, so it also works if the
            // ad response arrives after the listener is attached.
            imgFloatingHomeMsg.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(floatingAdv != null) {
                        NavigationHelper.openAdvLink(activity, floatingAdv);
                    }
                }
            });
        }

        // On the detail page publish and create are removed. Share is made INVISIBLE instead of
        // GONE, so it still takes up its space in the layout.
        if(isSocialDetailPage){
            publish_social.setVisibility(View.GONE);
            create_social.setVisibility(View.GONE);
            share_social.setVisibility(View.INVISIBLE);
        }else{
            if (application.isOneKeyGray){
                GrayscaleUtils.setGray(publish_social);
                GrayscaleUtils.setGray(create_social);
                GrayscaleUtils.setGray(share_social);
            }
        }
    }

    /**
     * Creates the adapter and registers this fragment as page listener. If a saved position is
     * past the end, it is clamped: position 1 with only one page becomes 0.
     */
    private void setupViewPager(ArrayList<Fragment> fragments) {
        pagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), fragments, titles);
        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(this);

        if (currentPosition >= fragments.size() && fragments.size() > 0) {
            currentPosition = fragments.size() - 1;
        }
        selectPage(currentPosition,false);
    }

    /**
     * Records position even when the pager is null, so a later setupViewPager restores it.
     */
    public void selectPage(int position,boolean smoothScroll){
        LogUtils.e(className, className + "-setCurrentPosition-" + position);
        if(vpNews!=null) {
            vpNews.setCurrentItem(position, smoothScroll);
        }
        currentPosition = position;
    }

    /**
     * Turns swiping on or off and stops child scrolling when swiping is off.
     */
    public void setSlideEnabled(boolean slideEnabled){
        vpNews.setSlide(slideEnabled);
        vpNews.setStopChildScroll(!slideEnabled);
    }

    /**
     * Only logs the first time the user sees the fragment. Loading happens in initView and
     * onUserVisible instead.
     */
    @Override
    protected void loadData() {
        LogUtils.e(className, className + "-onFirstUserVisible-");
    }

    /**
     * Re-runs the access check each time the fragment becomes visible, so logging in or joining a
     * group takes effect without rebuilding the fragment.
     */
    @Override
    protected void onUserVisible() {
        // Only columns with a nonzero access type are rechecked. Open columns, or a null column,
        // go straight to loading.
        if (column != null && column.accessType != 0) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if(visibleFlag ) {
                if(LoginState.isLogin) {
                    showRestrictError(false);
                    if (fragments.size() > 0) {
                        return;
                    }
                    // When pages already exist it returns early, and it loads only while the
                    // parent fragment is visible.
                    if (!isParentVisible(getParentFragment())) return;
                    loadFragments();
                }else{
                    showRestrictError(true);
                }
            }else{
                showRestrictError(true);
            }
        } else {
            // Open columns skip the restriction panel. loadFragments still builds the pages only
            // once.
            if (isParentVisible(getParentFragment())) {
                loadFragments();
            }
        }
    }

    /**
     * Runs on the main thread for each older-version event: 18 sp labels in older-version mode, 14
     * sp otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent event) {
        if (!application.olderVersion) {
            square_tv.setTextSize(14);
            follow_tv.setTextSize(14);
        } else {
            square_tv.setTextSize(18);
            follow_tv.setTextSize(18);
        }
    }

    /**
     * Unregisters to match the registration in initView, so EventBus keeps no reference to the
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus eventBus = EventBus.getDefault();
        if(eventBus.isRegistered(this)){
            eventBus.unregister(this);
        }
    }

    @Override
    public void showError(String msg) {
        com.hjq.toast.ToastUtils.show(msg);
    }

    /**
     * Showing the fragment again goes through the same access check and lazy load as becoming
     * user-visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onUserVisible();
        }
    }

    /**
     * When the pager settles, pull-to-refresh is turned back on, but only in SocialDetailsActivity
     * and only if that activity allows refresh.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        LogUtils.e(className, className + "-onPageScrollStateChanged-");
        // ViewPager滚动结束
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if(activity instanceof SocialDetailsActivity) {
                if (((SocialDetailsActivity) activity).isEnableRefresh) {
                    ((SocialDetailsActivity) activity).swiperefresh.setEnabled(true);
                }
            }
        }
    }

    /**
     * While paging, refresh is turned off so a horizontal swipe cannot start a refresh.
     * onPageScrollStateChanged turns it back on when idle.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LogUtils.e(className, className + "-onPageScrolled-");
        if(activity instanceof SocialDetailsActivity) {
            if (((SocialDetailsActivity) activity).isEnableRefresh) {
                ((SocialDetailsActivity) activity).swiperefresh.setEnabled(false);
            }
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Returns null when no pages exist or the stored position is past the end.
     */
    public Fragment getCurrentFragment() {
        return fragments.size() > currentPosition ? fragments.get(currentPosition) : null;
    }

    /**
     * ViewPager选中页面后调用的方法
     * @param position
     */
    @Override
    public void onPageSelected(int position) {
        // In SocialDetailsActivity the activity updates its own tab views. Elsewhere this fragment
        // restyles its labels. Outside the detail page, share is hidden on page 1, the follow
        // list.
        LogUtils.e(className, className + "-onPageSelected-" + position);
        if(activity instanceof SocialDetailsActivity) {
            ((SocialDetailsActivity) activity).updateTabLayoutViews(position);
        }else {
            updateTabStyle(position);
        }
        if(!isSocialDetailPage) {
            share_social.setVisibility(position==1?View.INVISIBLE:View.VISIBLE);
        }
    }

    /**
     * Routes every bound button through one handler, switching on the view ID.
     */
    @OnClick({R.id.layout_error_button_home, R.id.follow_tv, R.id.square_tv, R.id.create_social, R.id.publish_social, R.id.share_social})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error_button_home:
                loadFragments();
                break;
            case R.id.square_tv:
                // The style is set at once. setCurrentItem then fires onPageSelected when the page
                // actually changes, which styles the tabs again.
                updateTabStyle(0);
                if (vpNews != null) {
                    vpNews.setCurrentItem(0);
                }
                break;
            case R.id.follow_tv:
                updateTabStyle(1);
                if (vpNews != null) {
                    vpNews.setCurrentItem(1);
                }
                break;
            case R.id.share_social:
                // Share uses the column name as both title and name, with its description. When
                // there is no column, empty strings are passed.
                if(shareHelper == null){
                    shareHelper = new SocialHelper();
                }
                String colname = "";
                String description = "";
                if(column != null) {
                    colname = column.columnName;
                    description = column.description;
                }
                shareHelper.shareSquare(context, colname, "", aid, colname, description);
                break;
            case R.id.publish_social:
                // Publishing needs login first. After login, CommentPermissionChecker must allow
                // it before PublishDynamicSocialActivity opens. A denied check does nothing.
                if (!LoginState.isLogin) {
                    new OneKeyLoginHelper(activity, context, null);
                } else {
                    CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                        @Override
                        public void onResult(boolean allowPublish) {
                            if (allowPublish) {
                                Intent intent = new Intent(context, PublishDynamicSocialActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                }
                break;
            // Same login and permission gate as publish, but it opens CreateSocialActivity.
            case R.id.create_social:
                if (!LoginState.isLogin) {
                    new OneKeyLoginHelper(activity, context, null);
                } else {
                    CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                        @Override
                        public void onResult(boolean allowPublish) {
                            if (allowPublish) {
                                Intent intent = new Intent(context, CreateSocialActivity.class);
                                intent.putExtra("title",createModuleName);
                                startActivity(intent);
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Nothing is paused when the fragment leaves view.
     */
    @Override
    protected void onUserInvisible() {
    }

    /**
     * The loading and exception callbacks are empty. Only showError shows a toast.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    /**外暴用于浮标的隐藏与显示*/
    public void NoOneFloatingAdv(NoOneFloatingAdvBean data) {
        // A null request is ignored. isVs() true hides the icon. The float-ad flag changes only
        // when the parent is a NewsViewPagerFragment, so later loadFragments calls request the ad
        // only there.
        if (data != null) {
            if (data.isVs()) {//需要隐藏浮标
                if(getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment){
                    floatAdv = false;
                }
                advHidden = true;
                if(imgFloatingHomeMsg != null){
                    imgFloatingHomeMsg.setVisibility(View.GONE);
                }
            }else{//需要显示浮标
                if(getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment){
                    floatAdv = true;
                }
                advHidden = false;
                // The icon is shown only if an ad was already chosen, so the request does nothing
                // before the ad response arrives.
                if(floatingAdv != null && imgFloatingHomeMsg != null){
                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Pushes a new category to the pages. Only waterfall lists accept it; plain list fragments
     * keep the category they were created with.
     */
    public void updateCategory(int categoryId) {
        if(squareFragment instanceof SocialWaterfallsListFragment){
            ((SocialWaterfallsListFragment)squareFragment).categoryId = categoryId;
            ((SocialWaterfallsListFragment)squareFragment).setCategoryId(categoryId);
        }
        if(followFragment instanceof SocialWaterfallsListFragment){
            ((SocialWaterfallsListFragment)followFragment).categoryId = categoryId;
            ((SocialWaterfallsListFragment)followFragment).setCategoryId(categoryId);
        }
    }
}
