/*
 * Hosts the user's joined and followed topic lists. initData asks the presenter for the first page
 * of both lists. Each callback marks its side as loaded and appends its rows, and only after both
 * have answered does onDataLoaded choose a layout. It shows a single discuss fragment when
 * isHasTopicDetail is set, a tabbed ViewPager when topicPageType limits the view or either list
 * has rows, and a recommended column list when both lists are empty under -1. updateTabStyle keeps
 * the tab buttons and the pager in step and is called both from clicks and from page changes.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.DeviceUtils;
import cn.eltetor.MyTopicPresenter;
import cn.eltetor.TopicDiscussListCallback;
import cn.eltetor.TopicFollowView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.fangcheng.topicPlus.bean.TopicListBean;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MyTopicPlusActivity extends BaseActivity implements ViewPager.OnPageChangeListener, TopicDiscussListCallback, TopicFollowView {
    @BindView(R.id.my_topic_plus_recommend_list)
    FrameLayout myTopicPlusRecommendList;
    @BindView(R.id.my_topic_data_list)
    LinearLayout myTopicDataList;
    @BindView(R.id.ll_my_topic_plus_loading)
    View llMyTopicPlusLoading;
    @BindView(R.id.tv_my_topic_plus_discuss)
    TextView tvMyTopicPlusDiscuss;
    @BindView(R.id.tv_my_topic_plus_follow)
    TextView tvMyTopicPlusFollow;
    @BindView(R.id.my_topic_plus_question_follow)
    LinearLayout myTopicPlusQuestionFollow;
    @BindView(R.id.vp_my_topic_plus)
    ViewPagerSlide vpMyTopicPlus;
    private MyTopicPlusActivity.TopicPagerAdapter pagerAdapter;
    /**
     * Built in initViews only when the tab bar is shown; it stays null when topicPageType is 0 or
     * 1.
     */
    private  LayerDrawable selectedBackground;
    private  LayerDrawable unselectedBackground;
    /**
     * This class never changes it, so both first requests ask for page 0.
     */
    private int pageIndex = 0;
    /**
     * Stays "-1" when no account is available.
     */
    private String userId="-1";
    private MyTopicFollowFragment followFragment;
    private MyTopicDiscussFragment discussFragment;
    private MyTopicPresenter presenter;
    /**
     * Each presenter callback sets its flag and onDataLoaded clears both, so a layout is chosen
     * once per pair of replies.
     */
    private boolean discussLoaded = false;
    private boolean followLoaded = false;
    private List<TopicListBean.ListBean> followList = new ArrayList<>();
    private List<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();
    /**
     * Pages backing the pager adapter, filled by addTopicFragment with the discuss page first and
     * the follow page second.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private String columnName;
    private String topicTitle;
    private boolean isHasTopicDetail = false;
    private ThemeData themeData20 = ((ThemeData)ReaderApplication.applicationContext);
    private int topicPageType;//0参与的话题，1关注的话题，-1都显示

    /**
     * Handles the topic-detail case by hiding the tab area and loading view and putting one
     * discuss fragment with the collected rows into the recommend container. The cast to ArrayList
     * holds because discussList is created as an ArrayList.
     */
    private void showDiscussFragment() {
        myTopicDataList.setVisibility(View.GONE);
        myTopicPlusRecommendList.setVisibility(View.VISIBLE);
        llMyTopicPlusLoading.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        discussFragment = new MyTopicDiscussFragment();
        Bundle arguments10 = new Bundle();
        arguments10.putSerializable("my_topic_discuss_list_data", (ArrayList)discussList);
        arguments10.putBoolean("isHasTopicDetail", isHasTopicDetail);
        discussFragment.setArguments(arguments10);
        fragmentManager.beginTransaction().replace(R.id.my_topic_plus_recommend_list, discussFragment).commit();
    }
    /**
     * Adds the joined page for type 0, the follow page for type 1, and both for the default -1.
     * Any other value adds no page.
     */
    private void addTopicFragment() {
        if (topicPageType ==0 || topicPageType == -1) {
            discussFragment = new MyTopicDiscussFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("my_topic_discuss_list_data", (ArrayList)discussList);
            discussFragment.setArguments(arguments);
            fragments.add(discussFragment);
        }
        if(topicPageType ==1 || topicPageType == -1) {
            followFragment = new MyTopicFollowFragment();
            Bundle arguments = new Bundle();
            arguments.putSerializable("my_topic_follow_list_data", (ArrayList) followList);
            arguments.putSerializable("column_name", columnName);
            followFragment.setArguments(arguments);
            fragments.add(followFragment);
        }
    }
    /**
     * Used when no list has rows: shows TopicPlusColumnListFragment with isAddTopImage set, in
     * place of the tabs.
     */
    private void showColumnListFragment() {
        myTopicDataList.setVisibility(View.GONE);
        myTopicPlusRecommendList.setVisibility(View.VISIBLE);
        llMyTopicPlusLoading.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment followTop = new TopicPlusColumnListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAddTopImage", true);
        followTop.setArguments(bundle);
        fragmentManager.beginTransaction().replace(R.id.my_topic_plus_recommend_list, followTop).commit();
    }

    /**
     * addTopicFragment runs before the adapter is created, so the adapter's first count already
     * includes every page; tab 0 is highlighted to match the pager's starting item.
     */
    private void setupViewPager() {
        myTopicDataList.setVisibility(View.VISIBLE);
        myTopicPlusRecommendList.setVisibility(View.GONE);
        llMyTopicPlusLoading.setVisibility(View.GONE);
        vpMyTopicPlus.addOnPageChangeListener(this);
        addTopicFragment();
        updateTabStyle(0);
        pagerAdapter = new TopicPagerAdapter(getSupportFragmentManager());
        vpMyTopicPlus.setAdapter(pagerAdapter);
    }
    /**
     * Clears both flags before choosing a layout, so only a new pair of replies could run this
     * again.
     */
    private synchronized void onDataLoaded() {
        discussLoaded = false;
        followLoaded = false;
        if (isHasTopicDetail) {
            showDiscussFragment();
        } else if (topicPageType != -1 || (discussList != null && discussList.size() > 0) || (followList != null && followList.size() > 0)) {
            setupViewPager();
        } else {
            showColumnListFragment();
        }
    }
    /**
     * Index 0 highlights the discuss tab and any other index highlights the follow tab; for both
     * tabs it sets the background, the selected state and the text colour.
     */
    private void updateTabStyle(int selectedIndex) {
        tvMyTopicPlusDiscuss.setBackgroundDrawable(selectedIndex == 0 ? selectedBackground: unselectedBackground);
        tvMyTopicPlusFollow.setBackgroundDrawable(selectedIndex == 0 ? unselectedBackground : selectedBackground);
        tvMyTopicPlusDiscuss.setSelected(selectedIndex == 0 ? true : false);
        tvMyTopicPlusFollow.setSelected(selectedIndex == 0 ? false : true);
        if (selectedIndex == 0) {
            tvMyTopicPlusDiscuss.setTextColor(dialogColor);
            tvMyTopicPlusFollow.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        } else {
            tvMyTopicPlusFollow.setTextColor(dialogColor);
            tvMyTopicPlusDiscuss.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        }
    }
    /**
     * Serves pages straight from the fragments list, which must not change after the adapter is
     * set.
     */
    private class TopicPagerAdapter extends FragmentStatePagerAdapter {
        private TopicPagerAdapter(FragmentManager fsm) {
            super(fsm);
        }
        @Override
        public int getCount() {
            return fragments.size();
        }
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_topic_plus;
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
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }
    @Override
    protected String getPageTitle2() {
        // Uses topicTitle when it is non-empty and falls back to columnName otherwise.
        return !StringUtils.isEmpty(topicTitle) ?  topicTitle: columnName;
    }

    @Override
    protected void parseArguments(Bundle params) {
        columnName = params.getString("columnName");
        isHasTopicDetail = params.getBoolean("isHasTopicDetail");
        topicTitle = params.getString("myTopicTitle");
        // Defaults to -1, meaning both tabs, when the key is absent.
        topicPageType = params.getInt("topicPageType",-1);
    }

    @Override
    public void getTopicDiscussList(TopicDetailDiscussListResponse topicDetailDiscussListResponse) {
        // Marks this side as answered even when the response is null.
        discussLoaded = true;
        if (topicDetailDiscussListResponse != null) {
            if (topicDetailDiscussListResponse.getList() != null && topicDetailDiscussListResponse.getList().size() > 0) {
                // Rows are appended to any already held rather than replacing them.
                discussList.addAll(topicDetailDiscussListResponse.getList());
            }
            if (topicDetailDiscussListResponse.getConfig() != null) {
                // Each tab label comes from the reply's config when that value is non-empty and
                // falls back to a fixed default otherwise; only the discuss reply sets the labels.
                tvMyTopicPlusDiscuss.setText((topicDetailDiscussListResponse.getConfig().getMyParticipate() != null && !StringUtils.isEmpty((topicDetailDiscussListResponse.getConfig().getMyParticipate())))? topicDetailDiscussListResponse.getConfig().getMyParticipate() : "参与的话题");
                tvMyTopicPlusFollow.setText( (topicDetailDiscussListResponse.getConfig().getMyAttention() != null && !StringUtils.isEmpty((topicDetailDiscussListResponse.getConfig().getMyAttention()))) ? topicDetailDiscussListResponse.getConfig().getMyAttention(): "关注的话题");
            } else {
                tvMyTopicPlusDiscuss.setText("参与的话题");
                tvMyTopicPlusFollow.setText("关注的话题");
            }
        }
        // Whichever callback arrives second triggers onDataLoaded, while the first one only stores
        // its data.
        if (discussLoaded && followLoaded) {
            onDataLoaded();
        }
    }

    @Override
    public void getTopicFollow(TopicListBean topicFollowResponse) {
        followLoaded = true;
        if (topicFollowResponse != null) {
            if (topicFollowResponse.getList() != null && topicFollowResponse.getList().size() > 0) {
                // A null response or an empty list still counts as answered but adds nothing.
                followList.addAll(topicFollowResponse.getList());
            }
        }
        if (followLoaded && discussLoaded) {
            onDataLoaded();
        }
    }

    @Override
    protected void initViews() {
        // On Lollipop and above, the window is set to draw system bar backgrounds before
        // applyStatusBarStyle runs.
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();

        // Only the loading view is visible until both lists have answered.
        myTopicDataList.setVisibility(View.GONE);
        myTopicPlusRecommendList.setVisibility(View.GONE);
        llMyTopicPlusLoading.setVisibility(View.VISIBLE);

        // A single-list type hides the tab bar, so the tab backgrounds are built only for the
        // other values.
        if (topicPageType ==0 || topicPageType ==1) {
            myTopicPlusQuestionFollow.setVisibility(View.GONE);
        } else {
            ShapeDrawable firstDrawable = new ShapeDrawable();
            firstDrawable.getPaint().setStyle(Paint.Style.FILL);
            firstDrawable.getPaint().setColor(dialogColor);

            ShapeDrawable secondDrawable = new ShapeDrawable();
            secondDrawable.getPaint().setStyle(Paint.Style.FILL);
            secondDrawable.getPaint().setColor(getResources().getColor(readApp.isDarkMode ? R.color.item_bg_color_dark: R.color.text_color_ddd));

            ShapeDrawable thirdDrawable = new ShapeDrawable();
            thirdDrawable.getPaint().setStyle(Paint.Style.FILL);
            thirdDrawable.getPaint().setColor(getResources().getColor(!readApp.isDarkMode ? R.color.white : R.color.item_bg_color_dark));

            // Each background is a base colour with a page-coloured layer on top, inset 2 px from
            // the bottom, which leaves a 2 px strip showing below it. That strip is dialogColor
            // when selected and a grey or dark tone when unselected.
            Drawable[] selectedDrawables = {firstDrawable, thirdDrawable};
            Drawable[] unselectedDrawables = {secondDrawable, thirdDrawable};
            selectedBackground = new LayerDrawable(selectedDrawables);
            selectedBackground.setLayerInset(0, 0, 0, 0, 0);
            selectedBackground.setLayerInset(1, 0, 0, 0, 2);

            unselectedBackground = new LayerDrawable(unselectedDrawables);
            selectedBackground.setLayerInset(0, 0, 0, 0, 0);
            unselectedBackground.setLayerInset(1, 0, 0, 0, 2);

            tvMyTopicPlusDiscuss.setBackgroundDrawable(selectedBackground);
            tvMyTopicPlusFollow.setBackgroundDrawable(unselectedBackground);
        }
    }

    @Override
    protected void initData() {
        // Keeps "-1" when no account is available.
        if (getAccountInfo() != null) {
            userId = ""+getAccountInfo().getUid();
        }
        // Registers the activity as both the discuss callback and the follow callback for the
        // presenter.
        presenter = new MyTopicPresenter(context, this, this);
        presenter.loadDiscussList("" + userId, "" + pageIndex, null);
        presenter.loadFollowList("" + userId, "" + pageIndex);
    }
    @SensorsDataInstrumented
    @OnClick({R.id.tv_my_topic_plus_discuss, R.id.tv_my_topic_plus_follow})
    public void onClick(View view) {
        // A click moves the pager, and onPageSelected then calls updateTabStyle again for the same
        // index.
        switch (view.getId()) {
            case R.id.tv_my_topic_plus_discuss://参与的
                updateTabStyle(0);
                vpMyTopicPlus.setCurrentItem(0);
                break;
            case R.id.tv_my_topic_plus_follow://关注的
                updateTabStyle(1);
                vpMyTopicPlus.setCurrentItem(1);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter from this activity.
        presenter.detach();
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight in step when the user swipes instead of tapping a tab.
        updateTabStyle(position);
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the account uid every time the activity resumes.
        if (getAccountInfo() != null) {
            userId = ""+getAccountInfo().getUid();
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

}
