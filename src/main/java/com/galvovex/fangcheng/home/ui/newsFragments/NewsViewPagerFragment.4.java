package com.galvovex.fangcheng.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import cn.eltetor.ColumnListView;
import cn.eltetor.PageListener;
import cn.eltetor.AdvPresenter;
import cn.eltetor.AdvHelper;
import cn.eltetor.AdvChecker;
import cn.eltetor.ColumnPresenter2;
import cn.eltetor.Logger3;
import cn.eltetor.NetworkListener;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.adv.bean.ColumenAdvBean;
import com.galvovex.fangcheng.adv.bean.FloatingAdvBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.ArticleRouter;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.adapter.ColumnAboveAdapter;
import com.galvovex.fangcheng.util.AnalyticsUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;
import com.galvovex.fangcheng.widget.TwoLineColumnRecyclerView;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.galvovex.fangcheng.widget.ColumnAdapter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsViewPagerFragment extends HomeTabFragment implements PageListener,ViewPager.i, ColumnAboveAdapter.ColumnClickListener ,ColumnListView,NetworkListener {

    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;

    public int columnId = 0;
    public int defaultChannelId;
    private String parentColumnName = "";
    private int currentPosition = 0;
    public int previousPosition;
    String lastColumnName = "";
    @BindView(R.id.btn_check_home_location)
    Button btn_check_home_location;
    /***
     * 存储所有栏目
     */
    public ArrayList<NewColumn> columns = new ArrayList<>();

    private ArrayList<Fragment> fragmentList = new ArrayList<>();


    public boolean firstVisit = true;
    private boolean hasDefaultPosition = false;
    boolean isLogoToolbarShow;
    public boolean isHomeLocationMode;


    private BasePresenter columnPresenter = null;
    private Column childColumn = new Column();
    public boolean hasSingleColumn = false;

    FragmentHandler pageHandler;

    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    int floatingAdStatus = 0;
    private String currentColumnIdText;
    private NewColumn currentColumn3;
    private NewColumn currentColumn4;
    int currentIndex8;
    ColumenAdvBean.ListBean advBean;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FloatingAdv(FloatingAdvBean event) {
        if (event.isStart()) {
            if (imgFloatingHomeMsg == null) return;

            // Posting defers the animation until the view has been laid out.
            imgFloatingHomeMsg.post(new Runnable() {
                @Override
                public void run() {

                    // Slides the floating ad right by half of floatingAdStatus plus the
                    // right-margin dimension; the halving is integer division, so 101 gives 50
                    // before the margin is added.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX", 0,
                            floatingAdStatus / 2 + getResources().getDimension(
                                    R.dimen.float_adv_margin_right_size));
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    animator.setDuration(500);
                    animator.start();
                    animator.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.interpolator.linear));
                }
            });

        } else {
            // Reverses the start animation, sliding the image back to its resting offset of 0.
            imgFloatingHomeMsg.post(new Runnable() {
                @Override
                public void run() {


                    ObjectAnimator animator = ObjectAnimator.ofFloat(imgFloatingHomeMsg, "translationX",
                            floatingAdStatus / 2 + getResources().getDimension(R.dimen.float_adv_margin_right_size), 0);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    animator.setDuration(500);
                    animator.start();
                    animator.setInterpolator(AnimationUtils.loadInterpolator(context, android.R.interpolator.linear));
                }
            });

        }

    }


    public void detachChildFragments() {
        try {
            if (getChildFragmentManager() == null) return;
            // Looks for every NewsViewPagerFragment in the parent manager with this columnId, this
            // fragment included, and clears its child fragments.
            List<Fragment> list = getFragmentManager().getFragments();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof NewsViewPagerFragment) {
                    int chilid = ((NewsViewPagerFragment) list.get(i)).columnId;
                    if (columnId == chilid) {
                        FragmentManager childFragment = list.get(i).getChildFragmentManager();
                        List<Fragment> fragments = childFragment.getFragments();
                        FragmentTransaction ft = childFragment.beginTransaction();
                        //将子Fragment逐一的remove
                        for (int i2 = 0; i2 < fragments.size(); i2++) {
                            // Any child that is added, or not detached, is detached and removed in
                            // one transaction.
                            if (fragments.get(i2).isAdded() || !fragments.get(i2).isDetached()) {
                                ft.detach(fragments.get(i2));
                                ft.remove(fragments.get(i2));
                            }
                        }
                        //提交事务
                        ft.commitAllowingStateLoss();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }




    public ArrayList<NewColumn> getColumns2() {
        return columns;
    }

    public int getFragmentCount() {
        // A single-column layout reports no pager fragments, whatever fragmentList holds.
        if (hasSingleColumn) {
            return 0;
        }
        return fragmentList.size();
    }


    public int getCurrentPosition3() {
        return currentPosition;
    }

    public Fragment getCurrentFragment() {
        // Returns null for a negative position or one past the end of the list.
        if (currentPosition<0){
            return null;
        }
        if (fragmentList.size()>currentPosition){
            return fragmentList.get(currentPosition);
        }
        return null;
    }


    @Override
    protected void initArguments(Bundle arguments) {
        // Any failure here, including missing arguments, is logged and leaves the fields at their
        // defaults.
        try {

            columnId = this.getArguments().getInt("thisAttID");
            parentColumnName = this.getArguments().getString("theParentColumnName");
            currentColumnIdText = this.getArguments().getString("isShowIcon");
            currentIndex8 = this.getArguments().getInt("currentIndex");
            isHomeLocationMode = this.getArguments().getBoolean("isHomeLocation");
            currentColumn4 = (NewColumn)this.getArguments().getSerializable("column");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 更多栏目的缓存key
     */
    public String getMoreColumnsCacheKey(int theDrawItem) {
        // The app version name ends the key so columns cached by another version are not reused;
        // drawer item 2, column 12 and version name V give "cache_moreColumns_2_12_V".
        return "cache_moreColumns_" + theDrawItem + "_" + this.columnId + "_" + ReaderApplication.getInstace().appVersionName;
    }

    /***
     * 我的栏目的缓存key
     */
    public String getMyColumnsCacheKey() {
        // With defaultChannelId 0, column 12 and version name V this is "cache_myColumns_0_12_V".
        return "cache_myColumns_" + defaultChannelId + "_" + this.columnId + "_" + ReaderApplication.getInstace().appVersionName;
    }


    /**
     * Key in the article map holding the question start time; openArticle uses it to tell
     * questions from links.
     */
    private String askStartTimeKey="提问开始时间";

    public Fragment getFirstFragment() {
        if (currentPosition<0){
            return null;
        }
        // Returns the first fragment only when the list is non-empty and longer than the current
        // position.
        if (fragmentList.size() > 0 && fragmentList.size()>currentPosition) {
            return fragmentList.get(0);
        } else {
            return null;
        }
    }

    @Override
    protected void initView() {
        Logger3.debug(className,className+"-initViewsAndEvents-");
        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (advBean != null) {
                    ArticleRouter.openAdv(activity,advBean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The home-location button is shown only in home-location mode while the fragment is
        // visible; scrolling fence layouts push it 80dp down.
        if (isHomeLocationMode && visibleFlag) {
            btn_check_home_location.setVisibility(View.VISIBLE);
            btn_check_home_location.setText(application.configBean.ListFunctionSetting.HomeLocationButtonName);
            if (application.configBean.FenceSetting.isScroll) {
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) btn_check_home_location.getLayoutParams();
                params1.topMargin = DensityUtils.dpToPx(context, 80);
                btn_check_home_location.setLayoutParams(params1);
            }
        } else {
            btn_check_home_location.setVisibility(View.GONE);
        }



        // The logo toolbar flag is true only when the config value is exactly "1".
        isLogoToolbarShow = application.configBean.TopNewSetting.logo_toolbar_home_news_one_column_ishow.equals("1");


        // Keeps two pages on each side of the current one alive.
        vpNews.setOffscreenPageLimit(2);
        setSlideEnabled(true);

        if (pageHandler == null) {
            pageHandler = new FragmentHandler(this);
        }
    }

    public ViewPagerSlide getViewPager(){
        return vpNews;
    }

    private boolean isHomeButtonShown = true;

    public void setHomeButtonVisible(boolean is_show) {
        // Repeated calls with the same value do nothing.
        if (is_show == isHomeButtonShown) {
            return;
        }
        if (btn_check_home_location != null) {
            // When auto location check is off, the button and the stored flag are left unchanged.
            if (application.configBean.ListFunctionSetting.isAutoCheckLocationColumn){
                if (is_show) {
                    isHomeButtonShown = true;
                    btn_check_home_location.setVisibility(View.VISIBLE);
                } else {
                    isHomeButtonShown = false;
                    btn_check_home_location.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    protected void loadData() {
        Logger3.debug(className,className + "-onFirstUserVisible-");
        // Each load creates and starts a new presenter for this column.
        columnPresenter = new ColumnPresenter2(activity, currentIndex, true,
                context, NewsViewPagerFragment.this, columnId, application);
        columnPresenter.start();
    }

    @Override
    protected void onUserVisible(){
        refreshColumnAccess();
        AdvChecker advChecker = AdvHelper.getChecker(context, activity);
        // Skipped when no current column is set or an ad dialog is already open.
        if (currentColumn3 != null && !advChecker.isShowing()) {
            Boolean lastShown = ReaderApplication.getInstace().advMap.get(String.valueOf(currentColumn3.getColumnID()));
            if (AdvPresenter.isAdvStyle(currentColumn3.columnStyle) && lastShown == null
                    && ((BaseActivity) this.getActivity()).checkAdvDialogHasPermission(currentColumn3, currentColumn4)) {
                advChecker.markShown(String.valueOf(currentColumn3.getColumnID()));
            }
        }
    }


    /**
     * 列表点击
     */
    public void openArticle(HashMap<String, String> hashMap) {
        if (isDetached() || hashMap == null || (hashMap != null && hashMap.isEmpty())) {
            return;
        }

        String articleType = MapUtils.getString(hashMap, "articleType");
        /*** 所点击栏目的本地id */

        int theAttID = currentColumn3.columnID;

        String recommendSendTime = hashMap.get(askStartTimeKey);
        // Order matters: type "4" with a non-empty start time that is not the text "null" opens a
        // question; any other type "4" falls through to the link branch below.
        if ("4".equalsIgnoreCase(articleType) && recommendSendTime != null && !"null".equalsIgnoreCase(recommendSendTime) &&
                recommendSendTime.length() > 0) {
            ArticleRouter.openQuestion(context, hashMap);
        } else if ("0".equalsIgnoreCase(articleType)) {
            ArticleRouter.openNews(context, hashMap, theAttID);
        } else if ("2".equalsIgnoreCase(articleType)) {
           NewColumn exchangeNewColumn= currentColumn3;

            ArticleRouter.openVideo(context, hashMap, ExchangeColumnBean.exchangeNewColumn(exchangeNewColumn));

        }  else if ("1".equalsIgnoreCase(articleType)) {
            ArticleRouter.openImages(context, hashMap, theAttID);
        } else if ("3".equalsIgnoreCase(articleType)) {
            ArticleRouter.openSpecial(context, hashMap);
        } else if ("4".equalsIgnoreCase(articleType)) {
            ArticleRouter.openLink(context, hashMap, articleType, childColumn);
        } else if ("6".equalsIgnoreCase(articleType)) {
            ArticleRouter.openLive(context, hashMap, childColumn);
        } else if ("7".equals(articleType)) {
            ArticleRouter.openNews(context, hashMap, theAttID);
        } else if ("8".equals(articleType)) {
            ArticleRouter.openLink(context, hashMap, articleType, childColumn);
        }

    }


    /***
     * 切换栏目时刷新栏目
     */
    public void refreshFragmentList(boolean isLastColumnShow, boolean fromClassTag) {
        try {
            // A refresh from a class tag resets the banner scroll index to -1 and drops the saved
            // default position.
            if (fromClassTag) {
                application.followBannerScrollIndex = -1;
                    hasDefaultPosition = false;
            }
            // Posting to the decor view runs the rebuild on the UI thread after the current pass;
            // exceptions thrown inside the runnable are not caught by the surrounding try.
            activity.getWindow().peekDecorView().post(new Runnable() {
                @Override
                public void run() {
                    // Fragments are rebuilt first because fillColumnLists and setupPager both work
                    // from the new list.
                    fragmentList = createFragments(columns);
                    fillColumnLists(columns);
                    setupPager(fragmentList);

                    if(isLastColumnShow){
                        //刷新栏目弹窗的列表
                        if (activity instanceof HomeActivityNew) {
                            HomeActivityNew han = (HomeActivityNew) activity;
                            // -1 is passed as the count when there is no fragment list.
                            View v = han.getTabSlideLayout(columnId + "", currentIndex8,fragmentList != null ?fragmentList.size() : -1);

                            if (v != null && (v instanceof TwoLineColumnRecyclerView)) {
                                ColumnAdapter h1 = ((TwoLineColumnRecyclerView) v).adapter;
                                if (h1 != null) {
                                    h1.setColumns(columns);
                                }
                            }
                        }
                    }

                    if (application.isFoldScreen) {
                        ((HomeActivityNew) activity).setToolBarShowContent(((HomeActivityNew) activity).currentColumn);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.error(className,"refreshFragmentList函数catch");
        }
    }


    public void setCurrentPosition(int theCurrentPosition) {
        // Clamps an index past the end to the last column; previousPosition is clamped the same
        // way so the switchChannel lookup below stays in range.
        if (theCurrentPosition >= columns.size()) {
            theCurrentPosition = columns.size() - 1;
        }
        if (previousPosition >= columns.size()) {
            previousPosition = columns.size() - 1;
        }
        currentPosition = theCurrentPosition;
        Logger3.debug(className,className+"-setCurrentPosition-"+theCurrentPosition);
        if (vpNews != null) {
            // A channel switch is reported only when the page actually changes, with the new
            // column first and the previous one second.
            if (theCurrentPosition!=previousPosition) {
                NewColumn newColumn=columns.get(previousPosition);
                StatisticsManager.getInstance().switchChannel(columns.get(theCurrentPosition).fullColumn,newColumn.fullColumn);
            }
            // false jumps straight to the page without a smooth scroll.
            vpNews.setCurrentItem(theCurrentPosition, false);
        }

        NewColumn column = columns.get(theCurrentPosition);
        if (column != null) {
            // The first column shown is reported once through onFirstColumnShow; every later call,
            // including this one, reports through onColumnShow.
            if (firstVisit) {
                AnalyticsUtils.getInstance().onFirstColumnShow(column.columnName, parentColumnName, true);
                lastColumnName = column.columnName;
                firstVisit = false;
            }
            AnalyticsUtils.getInstance().onColumnShow(column.columnName, column.columnStyle, "" + column.columnID, false);
        }

        AdvChecker advChecker = AdvHelper.getChecker(context, activity);
        if (!advChecker.isShowing()) {
            // advMap is keyed by the column ID as a string; a null entry means no ad has been
            // recorded for that column yet.
            Boolean lastShown = ReaderApplication.getInstace().advMap.get(String.valueOf(column.getColumnID()));
            // The column is marked as shown only when no ad dialog is open, its style is an ad
            // style, it has no advMap entry and the activity grants permission.
            if (AdvPresenter.isAdvStyle(column.columnStyle) && lastShown == null
                    && ((BaseActivity) this.getActivity()).checkAdvDialogHasPermission(column, currentColumn4)) {
                advChecker.markShown(String.valueOf(column.getColumnID()));
            }
        }

    }

}
