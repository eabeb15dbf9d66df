/*
 * Shows a column's sub-columns as pages of HomePoliticalFragment, optionally headed by a scrolling
 * row of radio-button tabs. initView starts a request for the children of the column ID taken from
 * the arguments. On success, applyColumns drops hidden sub-columns. When the parent's
 * politicalColumnType is "1", it builds one page and one tab for each visible sub-column;
 * otherwise it builds a single page for the parent column and hides the tab row. Tabs and pager
 * follow each other both ways: a tab click scrolls the row and calls selectPage, and a page change
 * clicks the matching tab.
 */
package com.galvovex.fangcheng.home.ui.political;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.eltetor.Logger;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.FragmentTitlePagerAdapter;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import retrofit2.Call;

public class HomePoliticalTabFragment extends BaseListFragment implements ViewPager.OnPageChangeListener {

    /**
     * Handles returned by the column request; onDestroy cancels the first entry and then drops the
     * array.
     */
    private Call[] requestCalls;

    @BindView(R.id.vp_news)
    ViewPager viewPager;

    @BindView(R.id.political_line_view)
    View politicalLineView;

    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view;

    @BindView(R.id.political_group_layout)
    RadioGroup political_group_layout;

    /**
     * Read from the argument key thisAttID and sent as a string in the column request.
     */
    private int columnId;// 栏目id
    private String parentColumnName;

    /**
     * Index of the tab the user last picked, -1 until the first click. At creation no tab matches
     * it, so every tab gets the gray background, and a first click on any tab, tab 0 included, is
     * handled rather than ignored.
     */
    private int selectedIndex = -1;
    private int defaultTextSize = 100;
    /**
     * Page last passed to selectPage. It starts at 0, so setupViewPager opens the first page
     * unless something selected another earlier.
     */
    private int currentPosition;

    private ColumnsResponse columnsResponse;

    /**
     * Right margin after each tab, in dp, converted to pixels for each tab.
     */
    private int tabMarginDp = 14;

    /**
     * Pages and titles that applyColumns appends, kept index-aligned with each other and with the
     * tab buttons, whose view IDs are those same indices.
     */
    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    /**
     * Pull-to-refresh and load-more from the base list fragment are off; content comes from the
     * single column request started in initView.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return false;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initArguments(Bundle bundle) {
        columnId = bundle.getInt("thisAttID");
        parentColumnName = bundle.getString("theParentColumnName");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.political_tab_fragment;
    }

    @Override
    protected void initView() {
        // Keeps up to two pages on each side of the current one alive. The lists must exist before
        // requestColumns, because applyColumns appends to them when the response arrives.
        viewPager.setOffscreenPageLimit(2);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        requestColumns();
    }

    @Override
    public void showLoading() {

    }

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
    public void showError(String msg) {

    }

    @Override
    public void onDestroy() {
        // Cancels the first pending request call, if there is one, and clears the reference.
        super.onDestroy();
        if (requestCalls != null && requestCalls.length > 0) {
            requestCalls[0].cancel();
            requestCalls = null;
        }
    }

    /**
     * Builds one tab whose view ID equals its index, so onPageSelected can find it by child
     * position and the click handler can compare it with selectedIndex. The text uses a two-state
     * color list: the theme color when checked, otherwise a gray chosen by dark mode. The button
     * goes at the end of the group, and the first one added to an empty group starts checked.
     */
    private RadioButton createTabButton(final int index, String name, String cid, int ListLength) {
        final RadioButton button = new RadioButton(context);
        button.setId(index);
        button.setTextSize(13);

        int[] colors;

        if (application.isDarkMode)
            colors = new int[]{Color.parseColor(themeData.themeColor), getResources().getColor(R.color.title_text_color_dark)};
        else
            colors = new int[]{Color.parseColor(themeData.themeColor), getResources().getColor(R.color.gray_999_light)};

        // The order matters: ColorStateList takes the first matching state set, so the checked set
        // must come before the empty set, which matches any state.
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{};
        ColorStateList colorList = new ColorStateList(states, colors);
        button.setTextColor(colorList);
        // Removes the radio circle, so the tab shows only its text over its background.
        button.setButtonDrawable(null);

        button.setGravity(Gravity.CENTER);
        button.setText(name);

        int paddingH = DensityUtils.dp2px(context, 6);
        int paddingV = DensityUtils.dp2px(context, 2);
        button.setPadding(paddingH, paddingV, paddingH, paddingV);

        RadioGroup.LayoutParams layoutParams = createTabLayoutParams(index, ListLength);
        button.setLayoutParams(layoutParams);
        button.setMinWidth(DensityUtils.dp2px(context, 65));

        // The background is chosen once, at creation. It uses the theme color only when this index
        // already equals selectedIndex, and the fixed color literal otherwise.
        button.setBackgroundDrawable(ViewStyleUtil.getThemeStateBackground(selectedIndex == index ? ReaderApplication.getInstace().getThemeColor(true) : Color.parseColor("#FFDDDDDD"), 0, context, 20));
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clicking the tab that is already selected only records the analytics event.
                if (selectedIndex == button.getId()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Scrolls the row so the tab sits near the middle, offset by 15dp: target = left -
                // (screenWidth/2 - width/2 - 15dp). For a 1080px screen, a 200px tab at left 900
                // and 45px for 15dp, that is 900 - (540 - 100 - 45) = 505.
                int tabLayoutWidth = application.screenWidth;
                View v1 = political_group_layout.getChildAt(index);
                // If there is no child at this index, the selection and the page stay unchanged.
                if (v1 != null) {
                    int buttonWidth = v1.getWidth();
                    int dis = v1.getLeft();
                    top_scroll_view.smoothScrollTo(dis - (tabLayoutWidth / 2 - buttonWidth / 2 - DensityUtils.dp2px(context, 15)), 0);
                    selectedIndex = button.getId();
                    // Both branches pass the tab's own index, because its ID is that index.
                    if (button.getId() == 0) {
                        selectPage(0, false);
                    } else {
                        selectPage(index, false);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 第一个按钮默认选中
        if (political_group_layout.getChildCount() == 0) {
            button.setChecked(true);
        }

        political_group_layout.addView(button, layoutParams);

        return button;
    }

    /**
     * Each tab is 25dp high and as wide as its content; whatever subColumnAlign or position is,
     * each branch sets the same 14dp right margin.
     */
    private RadioGroup.LayoutParams createTabLayoutParams(int position, int listLength) {
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(context, 25));
        // 是否居中拉伸
        if (responseData != null) {
            if ("1".equals(responseData.column.subColumnAlign)) {
                // 居中拉伸
                if (listLength - 1 == position) {
                    layoutParams.rightMargin = DensityUtils.dp2px(context, tabMarginDp);
                } else {
                    layoutParams.rightMargin = DensityUtils.dp2px(context, tabMarginDp);
                }
            } else {
                // 靠左
                layoutParams.rightMargin = DensityUtils.dp2px(context, tabMarginDp);
            }
        } else {
            // 靠左
            layoutParams.rightMargin = DensityUtils.dp2px(context, tabMarginDp);
        }
        return layoutParams;
    }

    /**
     * Requests the children of columnId, with the second argument left empty. Only success is
     * handled: the raw string is parsed and applied. onStart and onFail do nothing, so a failed
     * request leaves the pager without pages.
     */
    private void requestColumns() {
        requestCalls = RequestManager.getInstance().requestColumns(String.valueOf(columnId), "", new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                columnsResponse = ColumnsResponse.objectFromData(result);
                applyColumns(columnsResponse);
            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    private void setupViewPager(final ArrayList<Fragment> fragments) {
        // Uses the child fragment manager, because the pages live inside this fragment. The
        // fragment itself listens for page changes so it can mirror them onto the tabs.
        FragmentTitlePagerAdapter adapter = new FragmentTitlePagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);

        // 新增页面切换监听
        viewPager.addOnPageChangeListener(this);
        if (currentPosition > fragments.size()) {
            currentPosition = fragments.size() - 1;
        }

        // Opens the stored position without animation.
        selectPage(currentPosition, false);
    }

    /**
     * Each page gets its own column ID and name plus three settings copied from the parent column.
     * responseData must already be set, and applyColumns sets it before it builds any page.
     */
    private Bundle createArguments(int id, String parentColumnName){
        Bundle bundle = new Bundle();
        bundle.putInt("thisAttID",id);
        bundle.putString("theParentColumnName",parentColumnName);
        bundle.putString("politicalColumnType", responseData.column.politicalColumnType);
        bundle.putString("politicalListType", responseData.column.politicalListType);
        bundle.putString("importantPeNum", responseData.column.importantPeNum);
        return bundle;
    }

    /**
     * Last applied response and its non-hidden sub-columns; applyColumns replaces both on each
     * call.
     */
    public ColumnsResponse responseData;
    public ArrayList<NewColumn> visibleColumns;
    private void applyColumns(ColumnsResponse newResponse) {
        // A null parse result becomes an empty response with no sub-columns, so the steps below
        // still run.
        if (newResponse == null) {
            newResponse = new ColumnsResponse();
            newResponse.column = new NewColumn();
            newResponse.columns = new ArrayList<>();
        }

        responseData = newResponse;
        // Keeps the response order, so visibleColumns index i is also page i and tab i.
        visibleColumns = new ArrayList<>();
        for (int i = 0; i < newResponse.columns.size(); i++) {
            // 只保留未隐藏的栏目（0表示展示）
            if (newResponse.columns.get(i).isHide == 0) {
                visibleColumns.add(newResponse.columns.get(i));
            }
        }

        // Tabbed mode adds a page, a title and a tab in the same loop pass. Example: sub-columns A
        // (isHide 0), B (isHide 1) and C (isHide 0) give two pages and two tabs, with A at 0 and C
        // at 1.
        if ("1".equals(newResponse.column.politicalColumnType)) {
            for (int i = 0; i < visibleColumns.size(); i++) {
                Fragment fragment = new HomePoliticalFragment();
                fragment.setArguments(createArguments(visibleColumns.get(i).columnID, visibleColumns.get(i).columnName));
                fragments.add(fragment);
                titles.add(visibleColumns.get(i).columnName);
                createTabButton(i, visibleColumns.get(i).getColumnName(), visibleColumns.get(i).getColumnID() + "", visibleColumns.size());
            }
            top_scroll_view.setVisibility(View.VISIBLE);
            setupViewPager(fragments);
            politicalLineView.setVisibility(View.VISIBLE);
        } else {
            // Single-page mode: one page for the column itself, titled with the parent name from
            // the arguments, with the tab row and divider hidden.
            top_scroll_view.setVisibility(View.GONE);
            Fragment fragment = new HomePoliticalFragment();
            fragment.setArguments(createArguments(columnId, parentColumnName));
            fragments.add(fragment);
            titles.add(parentColumnName);
            setupViewPager(fragments);
            politicalLineView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Mirrors a page change onto the tabs by clicking the tab at the same index. The click
        // checks that radio button and runs its handler, which updates selectedIndex and scrolls
        // the row. In single-page mode the group has no children, so nothing happens.
        if (political_group_layout != null) {
            View v = political_group_layout.getChildAt(position);
            if (v != null) {
                v.performClick();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 切换到指定页面
     *
     * @param index
     */
    public void selectPage(int index, boolean smooth) {
        // Moves the pager only when it is bound but always records the index, so setupViewPager
        // can open a page chosen before the pager existed.
        Logger.e(className, className + "-setCurrentPosition-" + index);
        if (viewPager != null)
            viewPager.setCurrentItem(index, smooth);
        currentPosition = index;
    }

    /**
     * Pager adapter over index-aligned lists of pages and titles. The count comes from the title
     * list, so both lists must have the same length.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments;
        private ArrayList<String> titles;

        private Context context;

        public TabPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> list_Fragment, ArrayList<String> list_Title) {
            super(fm);
            this.context = context;
            this.fragments = list_Fragment;
            this.titles = list_Title;
        }

        public View createTabView(int position) {
            // Inflates a text tab for a position. Position 0 gets the selected font color from the
            // app config and every other position gets the normal one; both are parsed as color
            // strings.
            View tabView = LayoutInflater.from(context).inflate(R.layout.custom_tab_layout_text, null);
            TextView title = (TextView) tabView.findViewById(R.id.custom_tab_text);
            title.setText(getPageTitle(position));
            if (position == 0) {
                title.setTextColor(Color.parseColor(application.configBean.TopOldSetting.toolbar_news_selected_font_bg1));
            } else {
                title.setTextColor(Color.parseColor(application.configBean.TopOldSetting.toolbar_news_nomal_font_bg1));
            }
            return tabView;
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
