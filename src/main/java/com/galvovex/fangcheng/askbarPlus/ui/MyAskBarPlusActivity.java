/*
 * Shows the signed-in user's questions and followed items, or a recommendation list when both are
 * empty. initData asks the presenter for both lists. Each result arrives in its own callback and
 * is added to a shared list. Whichever callback arrives second calls showMyAskbarData, which picks
 * the view. For a non-empty result, two fragments go into a ViewPager. The top-bar columns, the
 * tab TextViews and page swipes all route to updateTabSelection to keep the highlight in step with
 * the current page.
 */
package com.galvovex.fangcheng.askbarPlus.ui;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.DeviceUtils;
import cn.eltetor.Logger3;
import cn.eltetor.MyAskBarFollowsView;
import cn.eltetor.MyAskBarPresenter;
import cn.eltetor.MyAskBarView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.askbarPlus.bean.MyAskBarFollowsBean;
import com.galvovex.fangcheng.askbarPlus.bean.MyAskBarQuestionBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MyAskBarPlusActivity extends BaseActivity implements ViewPager.OnPageChangeListener, MyAskBarFollowsView, MyAskBarView {
    /**
     * Sent as "0" for both initial loads; nothing in this class changes it.
     */
    private int pageIndex = 0;
    /**
     * Remains "-1" when getAccountInfo() returns null; otherwise initData and onResume replace it
     * with the account uid as a string.
     */
    private String userId = "-1";
    /**
     * Built in initViews; updateTabSelection gives the selected tab the question background and
     * the other tab the follow background.
     */
    private LayerDrawable followBackground;
    private LayerDrawable questionBackground;
    private MyAskBarPresenter presenter;
    @BindView(R.id.my_askbar_plus_recommend_list)
    FrameLayout myAskbarPlusRecommendList;
    @BindView(R.id.my_askbar_data_list)
    LinearLayout myAskbarDataList;
    @BindView(R.id.ll_my_askbar_plus_loading)
    View llMyAskbarPlusLoading;
    @BindView(R.id.tv_my_askbar_plus_question)
    TextView tvMyAskbarPlusQuestion;
    @BindView(R.id.tv_my_askbar_plus_follow)
    TextView tvMyAskbarPlusFollow;
    @BindView(R.id.my_askbar_plus_question_follow)
    LinearLayout myAskbarPlusQuestionFollow;
    @BindView(R.id.vp_my_askbar_plus)
    ViewPager vpMyAskbarPlus;
    /**
     * Each flag is set true by its own callback; showMyAskbarData resets both to false once it has
     * run.
     */
    private boolean questionLoaded=false;
    private boolean followsLoaded=false;
    private PageFragmentAdapter pagerAdapter;
    private MyAskBarFollowsListFragment followsFragment;
    private MyAskBarQuestionListFragment questionFragment;
    private String columnName;
    /**
     * Filled by the two callbacks with addAll and passed to the page fragments by initFragments,
     * so it must be filled before the pages are built.
     */
    private List<MyAskBarFollowsBean.ListEntity> followsList=new ArrayList<>();
    private List<MyAskBarQuestionBean.ListEntity> questionList=new ArrayList<>();
    /**
     * Backs PageFragmentAdapter; index 0 is the question page and index 1 the follows page,
     * matching the tab indexes 0 and 1 used throughout.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ThemeData themeData= (ThemeData) ReaderApplication.applicationContext;
    /**
     * The casts hold because both lists are created as ArrayList in their field initialisers. It
     * adds the question fragment first so that pager position 0 matches the left, "question" tab.
     * Each call appends two more entries to fragments.
     */
    private void initFragments(){
        questionFragment = new MyAskBarQuestionListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("my_askbar_question_list_data", (ArrayList<MyAskBarQuestionBean.ListEntity>) questionList);
        questionFragment.setArguments(bundle);

        followsFragment = new MyAskBarFollowsListFragment();
        bundle = new Bundle();
        bundle.putSerializable("my_askbar_follows_list_data", (ArrayList<MyAskBarFollowsBean.ListEntity>) followsList);
        followsFragment.setArguments(bundle);

        fragments.add(questionFragment);
        fragments.add(followsFragment);
    }
    /**
     * Hides the data pages and the loading view, then puts a column-list fragment into the
     * recommend container with flags that mark it as opened from this screen.
     */
    private void showRecommendList(){
        myAskbarDataList.setVisibility(View.GONE);
        myAskbarPlusRecommendList.setVisibility(View.VISIBLE);
        llMyAskbarPlusLoading.setVisibility(View.GONE);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        AskBarPlusColumnListFragment askBarPlusColumnListFragment=new AskBarPlusColumnListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAddTopImage",true);
        bundle.putBoolean("isFromMyAskbar",true);
        bundle.putBoolean("isFromMyAsk",true);
        askBarPlusColumnListFragment.setArguments(bundle);
        // The data callbacks can arrive after the activity has been closed; starting a transaction
        // then would fail, so it returns without adding the fragment.
        if(isDestroyed()||isFinishing()){
            return;
        }
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the replace go through even when the activity state has
        // already been saved, at the cost of losing the fragment on restore.
        fragmentTransaction.replace(R.id.my_askbar_plus_recommend_list,askBarPlusColumnListFragment).commitAllowingStateLoss();
    }
    /**
     * Hides the in-layout tab strip and switches to the toolbar's two-column titles instead.
     * Either set of controls changes the pager page, and onPageSelected then refreshes both.
     */
    private void showMyAskBarPages(){
        myAskbarDataList.setVisibility(View.VISIBLE);
        myAskbarPlusQuestionFollow.setVisibility(View.GONE);
        // The right title copies the left title's colour list so that both columns start out
        // styled alike.
        ColorStateList textColors = tv_title.getTextColors();
        tv_title_right.setTextColor(textColors);
        tv_title_right.setVisibility(View.VISIBLE);
        tv_title.setText("我的提问");
        tv_title_right.setText("我的关注");
        openTopBarTwoColumnSwitch();
        switchTopBarTwoColumnUnderLine(0);
        // leftOrRight is used directly as the pager position, so left gives 0 (questions) and
        // right gives 1 (follows).
        setTopBarTwoColumnClickListener(new TopBarTwoColumnListener() {
            @Override
            public void onTabClick(int leftOrRight) {
                vpMyAskbarPlus.setCurrentItem(leftOrRight);
            }
        });
        myAskbarPlusRecommendList.setVisibility(View.GONE);
        llMyAskbarPlusLoading.setVisibility(View.GONE);
        // The listener is registered before the adapter is set, so page changes after setup reach
        // onPageSelected.
        vpMyAskbarPlus.addOnPageChangeListener(this);
        initFragments();
        updateTabSelection(0);
        pagerAdapter = new PageFragmentAdapter(getSupportFragmentManager());
        vpMyAskbarPlus.setAdapter(pagerAdapter);
    }
    /**
     * Worked example: with index 1, the follow tab gets questionBackground, is selected and takes
     * dialogColor, and the question tab gets the grey-layer background and the resource colour.
     * With index 0 the roles swap.
     */
    private void updateTabSelection(int index) {
        switchTopBarTwoColumnUnderLine(index);
        tvMyAskbarPlusQuestion.setBackgroundDrawable(index == 0 ? questionBackground : followBackground);
        tvMyAskbarPlusFollow.setBackgroundDrawable(index == 0 ? followBackground : questionBackground);
        tvMyAskbarPlusQuestion.setSelected(index == 0);
        tvMyAskbarPlusFollow.setSelected(index != 0);
        if (index == 0) {
            tvMyAskbarPlusQuestion.setTextColor(dialogColor);
            tvMyAskbarPlusFollow.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        } else {
            tvMyAskbarPlusFollow.setTextColor(dialogColor);
            tvMyAskbarPlusQuestion.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        }
    }

    /**
     * Runs only once both loads have reported. It clears both flags first, so a later pair of
     * results would run it again.
     */
    private synchronized void showMyAskbarData(){
        questionLoaded=false;
        followsLoaded=false;
        // The recommend list is chosen only when both lists are null or empty. If either list has
        // at least one entry, the tabbed pages are shown.
        if((questionList==null||questionList.size()<=0)&&(followsList==null||followsList.size()<=0)){
            showRecommendList();
            Logger3.e(BaseAppCompatActivity.activityName,BaseAppCompatActivity.activityName+"-setMyAskbarDataList-1");
        }else{
            showMyAskBarPages();
            Logger3.e(BaseAppCompatActivity.activityName,BaseAppCompatActivity.activityName+"-setMyAskbarDataList-0");
        }
    }

    /**
     * Reads a one-shot cache flag, where "1" means reload, and stores 0 back so that the next call
     * sees false. followsFragment is only set by initFragments, so this needs showMyAskBarPages to
     * have run first.
     */
    private void updateMyFollows() {
        String updateFollows = mCache.getAsString("is_update_my_askbar_follows_list");
        boolean isUpdateFollows;
        if (!StringUtils.isEmpty(updateFollows) && updateFollows.equals("1")) {
            isUpdateFollows = true;
        } else {
            isUpdateFollows = false;
        }
        mCache.put("is_update_my_askbar_follows_list", 0);
        Logger3.e(BaseAppCompatActivity.activityName,BaseAppCompatActivity.activityName+"-updateMyFollows-isUpdate:"+isUpdateFollows);
        followsFragment.reloadFollows(isUpdateFollows);
    }

    @Override
    protected String getPageTitle2() {
        return columnName;
    }

    @Override
    protected void parseArguments(Bundle extras) {
        // extras must not be null here; the column name read from it becomes the page title
        // through getPageTitle2.
        columnName = extras.getString("columnName");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean isTitleBarHidden() {
        return false;
    }

    protected int getHeaderType() {
        return 0;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected void initViews() {
        // On devices that DeviceUtils reports, the three window calls leave the translucent status
        // flag cleared and the system bar background drawing flag set.
        if(DeviceUtils.isMiuiOrFlyme()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();
        myAskbarDataList.setVisibility(View.GONE);
        myAskbarPlusRecommendList.setVisibility(View.GONE);
        // The loading view stays up until both callbacks have arrived and showMyAskbarData swaps
        // it out.
        llMyAskbarPlusLoading.setVisibility(View.VISIBLE);
        //设置Shape
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        // Three solid fills are built: one in the dialog colour for the selected tab, one light
        // grey for the other tab, and a top layer that is white or the dark item colour depending
        // on dark mode.
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setColor(dialogColor);
        ShapeDrawable shapeDrawable1 = new ShapeDrawable();
        shapeDrawable1.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable1.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));
        ShapeDrawable shapeDrawable2 = new ShapeDrawable();
        shapeDrawable2.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable2.getPaint().setColor(readApp.isDarkMode?getResources().getColor(R.color.item_bg_color_dark):getResources().getColor(R.color.white));
        //设置边框
        Drawable[] questionLayers=new Drawable[]{shapeDrawable,shapeDrawable2};
        Drawable[] followLayers=new Drawable[]{shapeDrawable1,shapeDrawable2};
        questionBackground=new LayerDrawable(questionLayers);
        questionBackground.setLayerInset(0,0,0,0,0);
        // The top layer is inset 2 px from the bottom, so only a 2 px strip of the lower colour
        // shows. That strip acts as the tab underline, coloured for the selected tab and grey for
        // the other.
        questionBackground.setLayerInset(1,0,0,0,2);
        //反选
        followBackground=new LayerDrawable(followLayers);
        questionBackground.setLayerInset(0,0,0,0,0);
        followBackground.setLayerInset(1,0,0,0,2);
        tvMyAskbarPlusQuestion.setBackgroundDrawable(questionBackground);
        tvMyAskbarPlusFollow.setBackgroundDrawable(followBackground);
    }

    @Override
    protected void initData() {
        // Both requests use page "0" and the same userId. Their results come back through
        // getMyAskBarFollowsList and getMyAskBarQuestionList in either order.
        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
        }
        // The activity is passed twice because it serves as both the follows view and the question
        // view that the presenter reports to.
        presenter = new MyAskBarPresenter(context, this,this);
        //我的关注
        presenter.loadFollows("" + pageIndex, "" + userId);
        //我的提问
        presenter.loadQuestions("" + pageIndex, "" + userId);
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_askbar_plus;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @OnClick({R.id.tv_my_askbar_plus_question, R.id.tv_my_askbar_plus_follow})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Sets the highlight directly and then moves the pager; moving the pager also raises
        // onPageSelected for the same index.
        switch (view.getId()) {
            case R.id.tv_my_askbar_plus_question:
                //我的提问
                updateTabSelection(0);
                vpMyAskbarPlus.setCurrentItem(0);
                break;
            case R.id.tv_my_askbar_plus_follow:
                //我的关注
                updateTabSelection(1);
                vpMyAskbarPlus.setCurrentItem(1);
                break;
        }
        // Reports the click to the analytics library after the tab has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight in line with swipes as well as taps.
        updateTabSelection(position);
    }

    @Override
    public void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanList) {
        // Marks the follows load as done even when the result is null or empty, so that an empty
        // answer still lets the screen leave the loading state.
        followsLoaded=true;
        if(myAskBarFollowsBeanList!=null&&myAskBarFollowsBeanList.size()>0){
            followsList.addAll(myAskBarFollowsBeanList);
        }
        // Example: follows arrives first while questionLoaded is false, so it waits; the question
        // callback then finds both flags true and builds the screen.
        if(followsLoaded&&questionLoaded){
            showMyAskbarData();
        }
    }

    @Override
    public void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> myAskBarQuestionBeanList) {
        questionLoaded=true;
        if(myAskBarQuestionBeanList!=null&&myAskBarQuestionBeanList.size()>0){
            questionList.addAll(myAskBarQuestionBeanList);
        }
        if(questionLoaded&&followsLoaded){
            showMyAskbarData();
        }
    }

    /**
     * Hands out the fragments built by initFragments; with one call to initFragments the count is
     * 2.
     */
    private class PageFragmentAdapter extends FragmentStatePagerAdapter {

        private PageFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes userId on return to the screen; the lists already loaded are not requested
        // again here.
        if (getAccountInfo() != null) {
            userId = "" + getAccountInfo().getUid();
        }
    }
}
