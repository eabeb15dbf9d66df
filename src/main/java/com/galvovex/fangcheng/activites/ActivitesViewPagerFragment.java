/*
 * Shows an activity column as a row of tabs over a paging view. Once access is allowed and the
 * parent is visible, loadFloatingAdv may first fetch a floating ad for the column, and it then
 * asks ActivityPresenter for the activity groups. Its callback, getActivitesGroup, builds one
 * radio tab and one ActivitesChildListFragment per group and installs them in the pager. Tab
 * clicks move the pager and centre the tab, and page changes click the matching tab, so
 * currentPosition, selectedTabId and the checked radio stay in step. When activites_ismine is not
 * "0", two fixed MyActivitesListFragment pages are shown with no network load.
 */
package com.galvovex.fangcheng.activites;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ActivitesView;
import cn.eltetor.ActivityPresenter;
import cn.eltetor.AdvPresenter;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.activites.bean.ActivitesDetailsBean;
import com.galvovex.fangcheng.activites.bean.ActivitesGroupBean;
import com.galvovex.fangcheng.activites.bean.ActivitesListBean;
import com.galvovex.fangcheng.activites.bean.ActivitesSataBean;
import com.galvovex.fangcheng.activites.ui.MyActivitesContainerActivity;
import com.galvovex.fangcheng.adv.bean.ColumenAdvBean;
import com.galvovex.fangcheng.adv.bean.NoOneFloatingAdvBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.digital.ResponseCallback;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.ScrollFloatinigButton;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/*************
 *  活动viewpager
 *
 **/
public class ActivitesViewPagerFragment extends HomeTabFragment implements ViewPager.OnPageChangeListener ,ActivitesView {
    /**
     * The type-11 ad accepted from the column ad response. It stays null until that response
     * arrives, and it is read by the ad click handler and by NoOneFloatingAdv.
     */
    ColumenAdvBean.ListBean floatingAdBean;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view;
    @BindView(R.id.splite_line)
    View splite_line;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    @BindView(R.id.adv_layout)
    ScrollFloatinigButton adv_layout;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.layoutError)
    LinearLayout layoutError;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    private boolean floatAdvTop = false; //广告位置，在顶部还是在底部 true:顶部  false:底部
    int floatAdvResult = 0;
    private boolean hideReadCount;
    private int parentColumnId; //上级栏目id
    private String mineFlag;
    private String showIcon;
    private boolean lvOneColumn;
    private NewColumn column;
    /**
     * Titles and fragments are index-aligned with pager pages and with tab ids. An empty fragments
     * list is what onUserVisible and the restrict-error click treat as "pager not built yet".
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentTitlePagerAdapter pagerAdapter;
    private int currentPosition = 0;
    /**
     * Read from the "currentIndex" argument and passed to the scroll padding helpers together with
     * isHomeScroll.
     */
    private int currentIndex2 = 0; //首页下标

    private int topCount = 0; //置顶数量

    private int homeCurrentIndex = 0;
    boolean isFloatAdv = false; // 悬浮广告
    boolean isPetsOneFloatAdv = false;
    boolean canSlide = true;

    int toolbarIndex = 0;
    LinearLayout logoSearchLayout;
    LinearLayout toolbarContainer;
    View toolbarTopV0;
    View toolbarTopV1;
    Toolbar homeToolbar;
    View toolHeaderLine;
    private ActivityPresenter presenter;
    /**
     * With this constructor every toolbar reference stays null and toolbarIndex stays 0.
     */
    public ActivitesViewPagerFragment(){

    }
    //构造方法
    public ActivitesViewPagerFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbarTopV1, LinearLayout logo_search_custom_column_layout,
                                 View view, int toolbarIndex, View toolbar_top_v0) {
        // Toolbar references are kept only when a toolbar is given. With a null toolbar,
        // toolbarIndex also keeps its default of 0, even if another value was passed.
        if(homeToolbar!=null) {
            this.logoSearchLayout = logo_search_custom_column_layout;
            this.toolbarContainer = layout_toolbar_container;
            this.toolbarTopV1 = toolbarTopV1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = view;
            this.toolbarIndex = toolbarIndex;
            this.toolbarTopV0 = toolbar_top_v0;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.actives_view_pager;
    }

    @Override
    protected void initArguments(Bundle intent) {
        isFloatAdv = intent.getBoolean("isFloatAdv", false);
        mineFlag = intent.getString("activites_ismine", "0");
        isHomeScroll = intent.getBoolean("isHomeScroll", false);
        if ("0".equalsIgnoreCase(mineFlag)) {
                column = (NewColumn) this.getArguments().getSerializable("column");
                showIcon = this.getArguments().getString("isShowIcon");
                currentIndex2 = this.getArguments().getInt("currentIndex");
                parentColumnId = this.getArguments().getInt("thisParentColumnId");
                lvOneColumn = this.getArguments().getBoolean("isLvOneColumn", false);
                if (column != null) {
                    topCount = column.topCount;
                }

                // keyword is parsed as JSON, and hideReadCount becomes true only when its
                // "hideReadCount" is exactly 1, as in {"hideReadCount":1}. A missing key or
                // malformed text throws, is caught here, and leaves the flag false.
                try {
                    if (!StringUtils.isEmpty(column.keyword)) {
                        JSONObject object = new JSONObject(column.keyword);
                        if (1 == (object.getInt("hideReadCount"))) {
                            hideReadCount = true;
                        }
                    }
                } catch (Exception pE) {
                    pE.printStackTrace();
                }

        }
    }

    @Override
    protected void initView() {
        Logger3.d(className, className + "-initViewsAndEvents-");
        // homeCurrentIndex is copied from whichever home activity hosts this fragment; any other
        // host leaves it at 0.
        if (activity instanceof HomeActivity) {
            homeCurrentIndex = ((HomeActivity) getActivity()).currentIndex;
        } else if (activity instanceof HomeActivityNew) {
            homeCurrentIndex = ((HomeActivityNew) getActivity()).currentIndex;
        }

        adjustScrollPadding(isHomeScroll, homeToolbar, currentIndex2, top_scroll_view);

        // Keeps two pages on each side of the current one alive, so neighbouring list fragments
        // are not recreated while switching tabs.
        vpNews.setOffscreenPageLimit(2);
        if (lvOneColumn) {
            // setPagerSlidable(false) turns swiping off and stops child scrolling, so pages change
            // through tab clicks and setCurrentItem; both branches configure the pager the same
            // way.
            setPagerSlidable(false);
            vpNews.setSlide2(true);
        } else {
            setPagerSlidable(false);
            vpNews.setSlide2(true);
        }

        if ("0".equalsIgnoreCase(mineFlag)) {
            splite_line.setVisibility(View.VISIBLE); //分割线
            if (column != null) {
                // The cast requires the host to be a BaseActivity. The result lands in the
                // inherited visibleFlag, which showColumnRestrictError also reads for its text and
                // click behaviour.
                visibleFlag = ((BaseActivity)activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            }
            if (visibleFlag) {
                // When the parent is not visible yet, loading is deferred: onUserVisible retries
                // while isLoaded is still false.
                if (isParentVisible(getParentFragment())) {
                    loadFloatingAdv();
                }
            } else {
                showColumnRestrictError(true);
            }
        } else { //我的
            splite_line.setVisibility(View.GONE); //分割线
            // Mine mode: two fixed titles and two list pages, built immediately, with no ad or
            // group request.
            titles.add("我报名的活动");
            titles.add("我收藏的活动");

            Fragment collectListFragment = new MyActivitesListFragment();
            Bundle b = new Bundle();
            b.putInt("thisAttID", -1);
            b.putString("activites_columnName", titles.get(0));
            b.putInt("currentViewpagerIndex", 0);
            b.putInt("collectListOrMyActivitesList", 1);
            collectListFragment.setArguments(b);
            fragments.add(collectListFragment);

            Fragment myActivitesListFragment = new MyActivitesListFragment();
            Bundle c = new Bundle();
            c.putInt("thisAttID", -1);
            c.putString("theParentColumnName", titles.get(1));
            c.putInt("currentViewpagerIndex", 1);
            c.putInt("collectListOrMyActivitesList", 0);
            myActivitesListFragment.setArguments(c);
            fragments.add(myActivitesListFragment);
            setupPager(fragments);
            isLoaded = true;
        }

    }
    /**
     * Two steps. The ad request runs only when isFloatAdv is set and the floating image is not
     * already showing; group loading via the presenter then always starts. The presenter is
     * created once, lazily, with column.columnID, so column must be non-null here, and its
     * retryCount is reset to 0 before every load.
     */
    private void loadFloatingAdv() {
        if (isFloatAdv) {
            if (imgFloatingHomeMsg.getVisibility() != View.VISIBLE) {

                new AdvPresenter().loadColumnAdv(column.columnID + "", new ResponseCallback<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String response, String msg) {

                        if (response != null) {
                            ColumenAdvBean bean = ColumenAdvBean.objectFromData(response);
                            if (bean.getSuccess()) {
                                List<ColumenAdvBean.ListBean> advList = bean.getList();
                                // Each type-11 entry is taken in turn, so the last eligible one
                                // ends up in floatingAdBean. Each one also starts an image load
                                // into the same ImageView.
                                for (int i = 0; i < advList.size(); i++) {
                                    ColumenAdvBean.ListBean item = advList.get(i);
                                    if (item.getType() == 11) {

                                        // An ad with link type 4 is skipped when the config says
                                        // userContribute is 0. When configresponse is null, no
                                        // item is skipped by this test.
                                        if (application.configresponse != null && (item.getAdLinkType() == 4 && application.configresponse.userContribute == 0)) {
                                            continue;
                                        }

                                        floatingAdBean = item;
                                        // displayLocation 1 puts the ad at the top and any other
                                        // value at the bottom. Child fragments receive floatAdvTop
                                        // as it stands when createFragments runs.
                                        floatAdvTop = floatingAdBean.displayLocation == 1 ? true : false;

                                        loadOssImage(floatingAdBean.getImgUrl(), imgFloatingHomeMsg, new RequestCallback<Integer>() {

                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess(Integer event) {
                                                floatAdvResult = event;
                                            }

                                            @Override
                                            public void onFailure(Integer event) {

                                            }

                                        });
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String msg, String stateType) {

                    }
                });
                // Dragging is turned off, and the click listener is installed before the response
                // arrives. Until floatingAdBean is set, a click only records the tracking event.
                adv_layout.dragEnabled = false;
                adv_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (floatingAdBean != null) {
                            NavigationHelper.openAdvLink(activity, floatingAdBean);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }
        if(presenter==null){
            presenter =new ActivityPresenter(this.context,  this,  column.columnID,application);
        }
        presenter.retryCount=0;
        presenter.loadActivitesGroup();
    }
    /**
     * titles is rebuilt from the group names in order, so titles[i] names the fragment
     * createFragments makes for datas[i]. Radio tabs are created only for two or more groups. With
     * one group or none, the strip and the divider are hidden, and clickTab then finds no child to
     * click.
     */
    private void buildTabs(ArrayList<ActivitesGroupBean> datas) {
        titles.clear();

        for (ActivitesGroupBean columnBean : datas) {
            titles.add(columnBean.getName());
        }
        if (datas.size() > 1) {
            top_scroll_view.setVisibility(View.VISIBLE);

            for (int i = 0; i < datas.size(); i++) {
                ActivitesGroupBean groupBean = datas.get(i);
                addTab(i, groupBean.getName(),groupBean);
            }

        } else { //如果只有一个分类,则上面的tab不显示
            splite_line.setVisibility(View.GONE); //分割线
            top_scroll_view.setVisibility(View.GONE);
        }
    }
    /**
     * Each tab is 25dp high with a 14dp right margin. Only the first tab also gets a 14dp left
     * margin, so the strip starts with the same 14dp gap used between tabs.
     */
    private RadioGroup.LayoutParams createTabParams(boolean leftMargin){
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                DensityUtils.dp2px(context,25));
         params.rightMargin = DensityUtils.dp2px(context, 14);
        if(leftMargin) {
            params.leftMargin = DensityUtils.dp2px(context, 14);
        }
        return params;
    }

    /**
     * 构建fragments
     */
    private ArrayList<Fragment> createFragments(ArrayList<ActivitesGroupBean> datas) {

        ArrayList<Fragment> pagerfragments = new ArrayList<>();

        // An empty list leaves fragments empty, which the size checks elsewhere treat as not yet
        // loaded.
        if (isDetached())
            return new ArrayList<>();

        if (context == null)
            return new ArrayList<>();

        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {

                ActivitesGroupBean cloumn = datas.get(i);

                Fragment newsListFragment;

                Fragment tabFragment;
                // The full toolbar constructor is used only when three conditions hold: the config
                // enables fence scrolling, this is toolbar 0, and isShowToolsBarHeader is "1".
                // Otherwise children get only the floating ad views. configBean and its nested
                // settings must be non-null.
                if (application.configBean.FenceSetting.isScroll &&toolbarIndex==0&&application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    tabFragment = new ActivitesChildListFragment( homeToolbar,  toolbarContainer, toolbarTopV1,  logoSearchLayout,
                             toolHeaderLine,  toolbarIndex, toolbarTopV0, imgFloatingHomeMsg, floatAdvTop, adv_layout);
                } else {
                    tabFragment = new ActivitesChildListFragment(imgFloatingHomeMsg, floatAdvTop, adv_layout);
                }

                newsListFragment = tabFragment;


                // Each child gets the group id as thisAttID, the column id as cid, and its page
                // index i. It also gets the ad flags as they stand at this moment, so later
                // NoOneFloatingAdv changes do not reach already created pages.
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", cloumn.getId());
                bundle.putBoolean("isFloatAdv", isFloatAdv);
                bundle.putInt("cid", column.columnID);
                bundle.putBoolean("isPetsOneFloatAdv", isPetsOneFloatAdv);
                bundle.putString("activites_columnName", cloumn.getName());
                if (getActivity() instanceof HomeActivity) {
                    bundle.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
                } else if (getActivity() instanceof HomeActivityNew) {
                    bundle.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
                }
                bundle.putInt("currentViewpagerIndex", i);
                newsListFragment.setArguments(bundle);
                pagerfragments.add(newsListFragment);
            }
        }
        return pagerfragments;
    }

    /**
     * A new adapter is built over the current fragments and titles lists, and this fragment
     * listens for page changes. A stored position past the end is clamped to the last page: for
     * example, 5 with 3 fragments becomes 2. An empty list leaves it unchanged, and the page is
     * then set without animation.
     */
    private void setupPager(ArrayList<Fragment> fragments) {

        pagerAdapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), fragments, titles);
        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(this);
        int themeGray = themeData.themeGray;
        // 当传递进来的位置大于总标题的长度时，将其置为标题集合的最后一项
        if (fragments.size() > 0 && this.currentPosition >= fragments.size()) {
            this.currentPosition = fragments.size() - 1;
        }
        setCurrentPosition(currentPosition, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Logger3.d(className,className+"-onPageScrollStateChanged-");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger3.d(className,className+"-onPageScrolled-");
    }

    /**
     * Inside MyActivitesContainerActivity the host is told the new index. Elsewhere clickTab
     * checks the matching tab and centres it; the tab's listener then calls setCurrentItem for the
     * page that is already current.
     */
    @Override
    public void onPageSelected(int position) {

        Logger3.d(className, className+ "-onPageSelected-news-columns-position-" + position);
        this.currentPosition = position;
        if (activity instanceof MyActivitesContainerActivity) {
            ((MyActivitesContainerActivity) activity).checkViewPager(position);
        } else {
            clickTab(position);
        }
    }


       /**
        * Tab ids equal page indices and tabs were added in order, so the child at position is that
        * page's tab. performClick checks it in the RadioGroup and runs its listener. Nothing
        * happens when no tabs were built.
        */
       private void clickTab(int position) {
        View secondView = political_group_layout.getChildAt(position);
        if (secondView != null && secondView instanceof TextView) {
            secondView.performClick();
        }
    }

    @Override
    protected void loadData() {
        Logger3.d(className,className+"-onFirstUserVisible-");
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * For a restricted column (accessType not 0), access is rechecked on every show. If it is
     * allowed and the user is logged in, the error is hidden and loading starts when no pages
     * exist yet. Otherwise the restriction message is shown. An unrestricted normal column loads
     * until isLoaded becomes true.
     */
    @Override
    protected void onUserVisible() {
        adjustScrollPaddingForZoom(isHomeScroll, homeToolbar, currentIndex2, top_scroll_view);
        if (column != null && column.accessType != 0) {
            visibleFlag = ((BaseActivity)activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (visibleFlag) {
                if (LoginState.isLogin) {

                    showColumnRestrictError(false);

                    if (fragments.size() <= 0 && isParentVisible(getParentFragment())) { //防止重复加载
                        loadFloatingAdv();
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else if ("0".equalsIgnoreCase(mineFlag)) {
            if (!isLoaded) {
                if (isParentVisible(getParentFragment())) {
                    loadFloatingAdv();
                }
            }
        }
    }


    //显示活动分类
    @Override
    public void getActivitesGroup(ArrayList<ActivitesGroupBean> datas) {
        // Presenter callback for the group list. Non-null data marks the fragment loaded and hides
        // the error layout. Tabs, fragments and the pager are built only the first time; later
        // results are ignored while fragments is non-empty. A non-empty list is not required, so
        // an empty one gives an empty pager. Null data shows the no-data message, and tapping that
        // layout retries through onViewClicked.
        showColumnRestrictError(false);
        if(datas != null){
            isLoaded  =true;
            if (layoutError.getVisibility() == View.VISIBLE) {
                layoutError.setVisibility(View.GONE);
            }

            if (fragments == null || fragments.size() == 0) {
                buildTabs(datas);
                this.fragments = createFragments(datas);
                setupPager(fragments);
            }
        }else {

            layoutError.setVisibility(View.VISIBLE);
            viewErrorTv.setText(getResources().getString(R.string.activites_no_data));
            Logger3.e("activites", "getActivitesGroup 没有活动分类数据");

        }
    }

    @Override
    public void getNextData(ArrayList<ActivitesListBean> datas) {

    }

    @Override
    public void getNewData(ArrayList<ActivitesListBean> datas) {

    }

    @Override
    public void getActivitesSataData(ActivitesSataBean datas) {

    }

    @Override
    public void getActivitesDetailsData(ActivitesDetailsBean data) {

    }

    @Override
    public void showError(String errMsg) {
        // Errors reported by the presenter are shown as a toast; the other view callbacks here do
        // nothing.
        com.hjq.toast.ToastUtils.show(errMsg);
    }

    @Override
    public void showException(String errMsg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    @Override
    public void showCloseApp() {
        if(activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Being re-shown through show/hide counts as becoming visible, so the access checks and lazy
     * loading in onUserVisible run again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            onUserVisible();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Returns null while currentPosition is not a valid index, for example before the pager has
     * been built.
     */
    public Fragment getCurrentFragment() {
        return fragments.size() > currentPosition ? fragments.get(currentPosition) : null;
    }

    /**
     * The field is updated even when vpNews is null. setupPager later reads it and applies it,
     * after clamping it to the page count.
     */
    public void setCurrentPosition(int currentPosition, boolean isSlider) {
        Logger3.d(className,className+"-setCurrentPosition-"+currentPosition);
        if (vpNews != null) {
            vpNews.setCurrentItem(currentPosition, isSlider);
        }
        this.currentPosition = currentPosition;
    }

    public void setPagerSlidable(boolean isSlide) {
        vpNews.setSlide(isSlide);
        vpNews.setStopChildScroll(!isSlide);
    }
    /**
     * When bean.isVs() is true, the floating image is hidden and isPetsOneFloatAdv is set; under a
     * NewsViewPagerFragment parent, the floating ad is also turned off. When false, these are
     * reversed, and the image is shown again only if an ad was already loaded. Fragments created
     * afterwards see the new flags.
     */
    public void NoOneFloatingAdv(NoOneFloatingAdvBean bean) {
        if (bean != null) {
            if (bean.isVs()) {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = false;
                }
                isPetsOneFloatAdv = true;
                if (imgFloatingHomeMsg != null) {
                    imgFloatingHomeMsg.setVisibility(View.GONE);
                }
            } else {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = true;
                }
                isPetsOneFloatAdv = false;
                if (floatingAdBean != null) {
                    if (imgFloatingHomeMsg != null) {
                        imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }
    private void showColumnRestrictError(boolean show) {
        if (show) {
             /*布局处理*/
                restrict_error_tv.setText(getResources().getString((!visibleFlag && LoginState.isLogin) ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                // The listener is attached only when the layout goes from hidden to visible. It
                // reads visibleFlag, the login state and fragments at click time, not at attach
                // time.
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The click acts only when access is allowed or the user is logged out, so
                        // a logged-in user without access gets nothing but the tracking event. If
                        // pages exist, the error is just hidden. A logged-in user with an account
                        // reloads. Anyone else starts the one-key login flow with "isdetail" set.
                        if (visibleFlag || !LoginState.isLogin) {// 如果有权限查看或者不是已登录状态

                            if (LoginState.isLogin && fragments.size() > 0) {//防止重复加载
                                showColumnRestrictError(false);
                            } else if (LoginState.isLogin && loadAccount() != null) {
                                if (isParentVisible(getParentFragment())) {
                                    loadFloatingAdv();
                                }
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity,context,bundle);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Retry after the no-data error shown by getActivitesGroup; this reruns the optional ad fetch
     * and the group load.
     */
    @OnClick({R.id.layoutError})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutError:
                loadFloatingAdv();
                break;
        }
    }

    ValueAnimator scrollAnimator;
    int scrollDistance;
    int pendingScrollOffset;
    /**
     * Set from the "isHomeScroll" argument and passed to the scroll padding helpers in initView
     * and onUserVisible.
     */
    boolean isHomeScroll = false;
    ObjectAnimator showAnimator = null;
    ObjectAnimator hideAnimator = null;
    int scrollX = 0;
    private float touchStartX = 0;
    private float touchStartY = 0;
    @BindView(R.id.political_group_layout)
    RadioGroup political_group_layout;
    /**
     * Id of the last selected tab. It starts at 0, matching the first tab that addTab checks, and
     * a click on the already selected tab returns early.
     */
    private int selectedTabId;

    /**
     * 添加标签
     */
    private RadioButton addTab(int id, String name,ActivitesGroupBean newsColumnBean) {

        // The id doubles as the page index and the RadioGroup child index, which clickTab and the
        // click listener both rely on.
        RadioButton radioButton = new RadioButton(context);
        radioButton.setId(id);
        radioButton.setTextSize(13);

        int[] colors2 = {};

        if (application.isDarkMode){
            colors2 = new int[]{dialogThemeColor ,getResources().getColor(R.color.title_text_color_dark)};
        }else {
            colors2 = new int[]{dialogThemeColor ,getResources().getColor(R.color.gray_999_light)};
        }
        // The checked state comes first because a ColorStateList uses the first matching state.
        // The empty state set is the default, so a checked tab uses dialogThemeColor and any other
        // tab uses the gray or dark-mode color.
        int[][] states2 = new int[2][];
        states2[0] = new int[]{android.R.attr.state_checked};
        states2[1] = new int[]{};
        ColorStateList colorStateList = new ColorStateList(states2, colors2);
        radioButton.setTextColor(colorStateList);
        radioButton.setButtonDrawable(null);
        radioButton.setGravity(Gravity.CENTER);
        radioButton.setText(name);
        int padding = DensityUtils.dp2px(context,10);
        int paddingTopBottom = DensityUtils.dp2px(context,2);

        radioButton.setPadding(padding, paddingTopBottom, padding, paddingTopBottom);
        RadioGroup.LayoutParams params =createTabParams(id == 0);
        radioButton.setLayoutParams(params);
        radioButton.setMinWidth(DensityUtils.dp2px(context, 50));

        int normalColor = Color.parseColor("#FFDDDDDD");
        int checkedColor = Color.TRANSPARENT;
        // The background comes from ViewStyleUtil, built from the theme gray, a #FFDDDDDD normal
        // color, a transparent checked color and a final argument of 4.
        radioButton.setBackground(ViewStyleUtil.getStateBackground(themeData.themeGray, normalColor, checkedColor, context,4));
        radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (selectedTabId == radioButton.getId()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                int widthPixels = application.screenWidth;

                View child = political_group_layout.getChildAt(id);

                // Worked example: on a 1080px screen, a tab at left 600 with width 120 gives 600 -
                // (540 - 60) = 120. Tabs near the start give negative values, which the scroll
                // view keeps within its range.
                int childWidth = child.getWidth();
                // 将选中的标签滚动到屏幕中间
                int scrollX = child.getLeft() - (widthPixels / 2 - childWidth / 2);
                top_scroll_view.smoothScrollTo(scrollX, 0);

                selectedTabId = radioButton.getId();
                vpNews.setCurrentItem(id);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // The first tab starts checked, matching page 0 and the initial selectedTabId of 0.
        if (radioButton.getId() == 0) {

            radioButton.setChecked(true);
        }

        political_group_layout.addView(radioButton, params);

        return radioButton;
    }
}
