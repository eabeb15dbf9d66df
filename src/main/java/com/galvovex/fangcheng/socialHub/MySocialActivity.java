/*
 * Hosts three swipeable tabs in a ViewPagerSlide: the list in created mode (isMine 1), the list in
 * joined mode (isMyFollow 1), and a SocialHubListFragment of the current user's posts. The tab
 * labels switch pages when clicked, and every page change, from a click or a swipe, goes through
 * onPageSelected to updateTabIndicator. The tabs list holds the fragments in page order, and that
 * order must match the indexes used in onViewClicked and updateTabIndicator.
 */
package com.galvovex.fangcheng.socialHub;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

public class MySocialActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.my_create)
    TextView my_create;
    @BindView(R.id.my_create_view)
    View my_create_view;
    @BindView(R.id.my_into)
    TextView my_into;
    @BindView(R.id.my_into_view)
    View my_into_view;
    @BindView(R.id.my_dynamic)
    TextView my_dynamic;
    @BindView(R.id.my_dynamic_view)
    View my_dynamic_view;
    @BindView(R.id.vp_news)
    ViewPagerSlide viewPager;
    @BindView(R.id.left_back)
    ImageView left_back;

    private SocialHelper socialUser;
    /**
     * Tab order is page order: index 0 is created, 1 is joined and 2 is posts.
     */
    private List<TabItem> tabs = new ArrayList<>();

    /**
     * Gives all three labels and underlines the same theme color, hides every underline, then
     * shows only the one for the selected index. An index outside 0 to 2 leaves all three hidden.
     */
    private void updateTabIndicator(int tag) {
        int color = getResources().getColor(readApp.isDarkMode ? R.color.white_dark : R.color.white_light);
        my_create.setTextColor(color);
        my_into.setTextColor(color);
        my_dynamic.setTextColor(color);

        my_create_view.setBackgroundColor(color);
        my_into_view.setBackgroundColor(color);
        my_dynamic_view.setBackgroundColor(color);

        my_create_view.setVisibility(View.INVISIBLE);
        my_into_view.setVisibility(View.INVISIBLE);
        my_dynamic_view.setVisibility(View.INVISIBLE);
        if (tag == 0) {
            my_create_view.setVisibility(View.VISIBLE);
        } else if (tag == 1) {
            my_into_view.setVisibility(View.VISIBLE);
        } else if (tag == 2) {
            my_dynamic_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.my_social_list_activity_layout;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected String getPageTitle2() {
        return "";
    }

    @Override
    protected void initViews() {
        applyStatusBarStyle();
        top_layout.setBackgroundColor(dialogColor);
        // Marks the first tab before any page change, matching the ViewPager's starting item 0.
        updateTabIndicator(0);
        if (readApp.isDarkMode) {
            parent_layout.setBackgroundColor(context.getResources().getColor(R.color.item_bg_color_dark));
        }
        socialUser = new SocialHelper();
        // The current user's id is passed as originUid so the third tab lists that user's posts.
        String uid = socialUser.getCurrentUid();

        Fragment morSocialListFragment = new MoreSocialListFragment();
        Bundle arguments = new Bundle();
        // Each list fragment gets only one flag; the others fall back to their defaults in
        // MoreSocialListFragment.initArguments.
        arguments.putInt("isMine", 1);//我创建的
        morSocialListFragment.setArguments(arguments);

        Fragment morSocialListFragment2 = new MoreSocialListFragment();
        Bundle arguments2 = new Bundle();
        arguments2.putInt("isMyFollow", 1);//我加入的
        morSocialListFragment2.setArguments(arguments2);

        Fragment socialHubListFragment = new SocialHubListFragment();
        Bundle arguments3 = new Bundle();
        arguments3.putString("originUid", uid);//圈子动态。传originUid
        arguments3.putInt("listType", 4);
        arguments3.putBoolean("isMyDynamicList", true);
        socialHubListFragment.setArguments(arguments3);
        // Clearing first keeps a repeated initViews from adding the three tabs twice.
        tabs.clear();
        tabs.add(new TabItem("我创建的", morSocialListFragment));
        tabs.add(new TabItem("我加入的", morSocialListFragment2));
        tabs.add(new TabItem("我的动态", socialHubListFragment));
        // The adapter returns the fragments built above rather than creating new ones, and
        // getPageTitle reads the same TabItem.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return tabs.get(i).fragment;
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int i) {
                return tabs.get(i).title;
            }
        });
        // Without this listener, a swipe would change the page but leave the underline on the old
        // tab.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * The label clicks only set the current item; the underline is then updated through
     * onPageSelected.
     */
    @OnClick({R.id.my_create, R.id.my_dynamic, R.id.my_into,R.id.left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_create:
                viewPager.setCurrentItem(0);
                break;
            case R.id.my_into:
                viewPager.setCurrentItem(1);
                break;
            case R.id.my_dynamic:
                viewPager.setCurrentItem(2);
                break;
            case R.id.left_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Called for both swipes and label clicks, so this is the single place where the tab
        // indicator is updated.
        updateTabIndicator(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Pairs a tab's title with its fragment so that getItem and getPageTitle read the same entry
     * for a given index.
     */
    private class TabItem {
        Fragment fragment;
        String title;

        private TabItem(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }
}
