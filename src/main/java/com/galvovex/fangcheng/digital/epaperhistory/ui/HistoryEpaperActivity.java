/*
 * Shows a list of past newspaper titles as a vertical tab strip inside a ScrollView, next to a
 * ViewPager that holds one PerEpaperFragment per title. initUI finds and themes the views, and
 * initData then reads an optional preselected paper id, wires the pager and its adapter, and
 * starts the presenter. The presenter reports back through setLoading, showError and setView.
 * setView stores the response that the adapter reads and builds one tab row per paper. Tab clicks
 * and page changes are kept in step through onItemClick and pageChangeListener. When a fragment
 * picks a date, the activity finishes with result code 2001 and a "selectData" extra.
 */
package com.galvovex.fangcheng.digital.epaperhistory.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.EpaperView;
import cn.eltetor.Logger3;
import cn.eltetor.EpaperPresenter;
import cn.eltetor.EpaperPresenterImpl;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.digital.BaseFragmentActivity;
import com.galvovex.fangcheng.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 历史报纸界面
 */
public class HistoryEpaperActivity extends BaseFragmentActivity
        implements EpaperView<EPaperResponse>, PerEpaperFragment.SelectDateCallBackListener {

    /**
     * Id of the paper to open first, parsed from the text before the first colon of the
     * "currentEpaper" extra. It stays 0 when the extra is missing or unparsable, and 0 means no
     * preselection.
     */
    private int currentEpaperId;

    private LinearLayout errorLayout;
    private ImageView errorIcon;
    private MaterialProgressBar progressBar;

    /**
     * Latest data from the presenter; HistoryPagerAdapter reads its papers for both the page count
     * and each fragment's arguments, so it must be set before notifyDataSetChanged is called.
     */
    private EPaperResponse response;

    private EpaperPresenter presenter;

    private ScrollView scrollView;

    private LinearLayout topLayout;

    private ViewPager viewPager;

    private HistoryPagerAdapter pagerAdapter;

    /**
     * tabTitles, tabIcons and tabItems are parallel arrays indexed by paper position and built in
     * setView; they are null until data arrives, so highlightTab and scrollToItem depend on
     * setView having run.
     */
    private TextView[] tabTitles;

    private ImageView[] tabIcons;

    private View[] tabItems;

    /**
     * Last page handled by the page listener; it starts at 0 to match the first tab, which setView
     * highlights directly.
     */
    private int selectedPosition = 0;

    /**
     * Cached layout heights, where 0 means not measured yet, so a height read before layout is
     * measured again on the next call.
     */
    private int cachedScrollHeight = 0;

    private int cachedHalfHeight = 0;

    /**
     * Resets every other tab to the gray or dark background and text colour and hides its icon,
     * then shows the chosen tab's icon and gives the icon and title the white or dark card
     * background.
     */
    private void highlightTab(int index) {
        for (int i = 0; i < tabTitles.length; i++) {
            if (i != index) {
                tabIcons[i].setVisibility(View.GONE);
                tabTitles[i].setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.color.item_bg_color_dark : R.color.color_histroy_gray);

                tabTitles[i].setTextColor(getResources().getColor(ReaderApplication.getInstace().isDarkMode
                        ? R.color.title_text_color_dark : R.color.color_histroy_text));
            }
        }
        tabIcons[index].setVisibility(View.VISIBLE);
        tabIcons[index].setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.color.card_bg_color_dark : R.color.white);
        tabTitles[index].setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.color.card_bg_color_dark : R.color.white);
    }

    /**
     * Scrolls so the tab's middle sits at the middle of the scroll view. For example, a top of
     * 400, a viewport of 600 (half 300) and a tab height of 80 give 400 - 300 + 40 = 140. For the
     * first tabs the result can be negative.
     */
    private void scrollToItem(int index) {
        int scrollY = tabItems[index].getTop() - this.getHalfHeight() +
                this.getViewHeight(tabItems[index]) / 2;
        scrollView.smoothScrollTo(0, scrollY);
    }

    /**
     * Half of the scroll view's visible height, stored only once it is nonzero.
     */
    private int getHalfHeight() {
        if (this.cachedHalfHeight == 0)
            this.cachedHalfHeight = this.getScrollHeight() / 2;

        return this.cachedHalfHeight;
    }

    @Override
    protected String getPageTitle2() {
        return getString(R.string.forward_epaper);
    }

    /**
     * Starts from the configured status colour and swaps it for dialogColor when it equals the
     * theme colour. A white bar on Marshmallow or later gets dark icons via the light-status-bar
     * flag. The gray theme replaces the flags with LAYOUT_STABLE, which drops that light flag, and
     * forces dialogColor. The colour is applied only on Lollipop or later.
     */
    @Override
    protected void applyStatusBarStyle() {
        //修改沉浸模式下状态栏颜色
        int color = Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color);
        if (color == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
            color = dialogColor;
        }
        //单独处理白色
        if (color == getResources().getColor(R.color.white) && DeviceUtils.isMarshmallowOrAbove()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        //灰度处理
        if (themeData.themeGray == 1) {
            if (DeviceUtils.isLollipopOrAbove()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            color = dialogColor;
        }
        if (DeviceUtils.isLollipopOrAbove()) {
            getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Measured from the view's layout bounds, which are 0 before layout, in which case nothing is
     * cached.
     */
    private int getScrollHeight() {

        if (this.cachedScrollHeight == 0)
            this.cachedScrollHeight = this.scrollView.getBottom() - this.scrollView.getTop();

        return this.cachedScrollHeight;
    }

    private int getViewHeight(View v) {
        return v.getBottom() - v.getTop();
    }

    @Override
    protected void initViews() {
        overridePendingTransition(R.anim.slide_right_in, 0);
        initUI();
    }

    /**
     * An extra such as "123:xyz" splits into ["123", "xyz"], giving currentEpaperId 123. A value
     * without a colon gives a single part and is ignored. Any exception in this block is printed
     * and skips the remaining setup steps.
     */
    @Override
    public void initData() {
        try {
            String currentEpaper = getIntent().getStringExtra("currentEpaper");
            if (currentEpaper != null && !"null".equalsIgnoreCase(currentEpaper) &&
                    currentEpaper.length() > 0) {
                String[] arrays = currentEpaper.split(":");
                if (arrays != null && arrays.length >= 2) {
                    try {
                        currentEpaperId = Integer.parseInt(arrays[0]);
                    } catch (Exception e) {
                    }
                }
            }
            // Uses viewPager, so initUI must already have found it.
            viewPager.addOnPageChangeListener(pageChangeListener);
            // The adapter reports zero pages until setView stores a response.
            pagerAdapter = new HistoryPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // Starting the presenter triggers loading; the results return through setLoading,
            // showError and setView.
            presenter = new EpaperPresenterImpl();
            presenter.attachView(this);
            presenter.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dark background is applied even if the setup above threw.
        if(ReaderApplication.getInstace().isDarkMode) {
            scrollView.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
    }

    /**
     * Finds the views, tints the back icon with iconColor, colours the title bar from the
     * configuration, and finally applies the status bar style.
     */
    public void initUI() {
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            // The translucent-status flag is added and then cleared, and the system bar background
            // flag is set, so that setStatusBarColor in applyStatusBarStyle is drawn.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        errorLayout = (LinearLayout) findViewById(R.id.fail_notice_container);
        errorIcon = (ImageView) findViewById(R.id.iv_network_error);
        final RelativeLayout ll_top_title = (RelativeLayout) findViewById(R.id.title_bar_view_rl);
        View title_bar_view_line = findViewById(R.id.title_bar_view_line);
        TypefaceTextView tv_top_title = (TypefaceTextView) findViewById(R.id.title_view_title);// 栏目的标题
        tv_top_title.setText(getString(R.string.forward_epaper));
        FrameLayout backLayout = (FrameLayout) findViewById(R.id.title_btn_back);
        ImageView icon = (ImageView) findViewById(R.id.image_left_back);
        Drawable tintDrawable = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor));
        icon.setImageDrawable(tintDrawable);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.slide_right_out);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        progressBar = (MaterialProgressBar) findViewById(R.id.progressbar);
        scrollView = (ScrollView) findViewById(R.id.scrlllview);

        viewPager = (ViewPager) findViewById(R.id.pager_layout);

        topLayout = (LinearLayout) findViewById(R.id.layout_top);

        // For the bar, its bottom line and the title, a configured value naming the theme colour
        // means dialogColor; otherwise the configured colour is parsed. The gray theme forces
        // dialogColor on the bar and line and white on the title text.
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)) {
            ll_top_title.setBackgroundColor(dialogColor);
        } else {
            ll_top_title.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            if(themeData.themeGray == 1){
                ll_top_title.setBackgroundColor(dialogColor);
            }
        }
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color)) {
            title_bar_view_line.setBackgroundColor(dialogColor);
        } else {
            title_bar_view_line.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color));
            if(themeData.themeGray == 1){
                title_bar_view_line.setBackgroundColor(dialogColor);
            }
        }
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_font_bg)) {
            tv_top_title.setTextColor(dialogColor);
        } else {
            tv_top_title.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_font_bg));
        }
        if(themeData.themeGray == 1){
            tv_top_title.setTextColor(getResources().getColor(R.color.white));
        }
        progressBar.setProgressTintList(ColorStateList.valueOf(dialogColor));
        applyStatusBarStyle();
    }

    @Override
    public void onBackPressed() {
        // Pairs the exit with the same slide-out animation that the back button uses.
        super.onBackPressed();
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call made in initData or refreshView.
        presenter.detachView();
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * Ignores rapid repeat taps. The page index comes from the view id, which setView set to the
     * tab's position, so tab i opens page i.
     */
    @Override
    public void onItemClick(View view, int position) {
        if(ClickUtil.isFastClick()) return;
        EPaperResponse.Paper paper = response.papers.get(position);
        viewPager.setCurrentItem(view.getId());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session calls happen only after the privacy agreement is accepted and the SDK
        // is initialised; onResume below uses the same guard.
        if (!ReaderApplication.getInstace().isAgreePrivacy ||
              !ReaderApplication.getInstace().isInitedSDK)return;
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!ReaderApplication.getInstace().isAgreePrivacy ||
                !ReaderApplication.getInstace().isInitedSDK)return;
        MobclickAgent.onResume(this);
    }

    /**
     * Returns the chosen date to the caller under "selectData" with result code 2001, then slides
     * out.
     */
    @Override
    public void onSelectDateListener(String date) {
        Logger3.d("onSelectDateListener : ",date);
        Intent intent = new Intent();
        intent.putExtra("selectData",date);
        setResult(2001,intent);
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    /**
     * Retries loading, ignoring fast repeat taps, and recreates and attaches the presenter if it
     * is null; the error layout calls this on tap.
     */
    @Override
    public void refreshView() {
        if(ClickUtil.isFastClick()) return;
        if (presenter == null) {
            presenter = new EpaperPresenterImpl();
            presenter.attachView(this);
        }
        presenter.start();
    }

    /**
     * Finishes without setting a result or an exit animation.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the error layout, desaturates its icon to zero saturation in the gray theme, and makes
     * a tap on the layout retry through refreshView; each call sets a new listener.
     */
    @Override
    public void showError(Throwable e) {
        errorLayout.setVisibility(View.VISIBLE);
        if(themeData.themeGray == 1){
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            // ColorMatrixColorFilter设置灰度模式
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            errorIcon.setColorFilter(colorFilter);
        }
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                refreshView();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void setView(EPaperResponse data) {
        // The response is stored even when it is null or empty; in that case no tabs are built and
        // the adapter is not notified.
        errorLayout.setVisibility(View.GONE);
        this.response = data;
        if (this.response != null && this.response.papers != null && this.response.papers.size() > 0) {
            tabTitles = new TextView[data.papers.size()];

            tabIcons = new ImageView[data.papers.size()];

            tabItems = new View[data.papers.size()];

            for (int i = 0; i < data.papers.size(); i++) {
                EPaperResponse.Paper paper = data.papers.get(i);
                View viewItem = LayoutInflater.from(this).inflate(R.layout.item_history_epaper, null);
                // The id equals the position so that onItemClick can map the tab back to its page.
                viewItem.setId(i);
                TextView textView = (TextView) viewItem.findViewById(R.id.text);
                ImageView icon = (ImageView) viewItem.findViewById(R.id.iv_itemhistory_lefticon);
                // The icon is tinted grey in the gray theme; otherwise it uses themeColor, falling
                // back to dialogColor when themeColor is empty.
                if(themeData.themeGray ==1){
                    icon.setImageDrawable(BitmapUtils.
                            tintDrawable(getResources().getDrawable(R.drawable.icon_vertical_read),ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey))));
                }else {
                    icon.setImageDrawable(BitmapUtils.
                            tintDrawable(getResources().getDrawable(R.drawable.icon_vertical_read),ColorStateList.valueOf(StringUtils.isEmpty(themeData.themeColor) ? dialogColor : Color.parseColor(themeData.themeColor))));
                }
                // An effectively final copy of the index, captured by the click listener.
                int finalI = i;
                textView.setText(paper.name);
                viewItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        onItemClick(v, finalI);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                tabTitles[i] = textView;

                tabIcons[i] = icon;

                tabItems[i] = viewItem;

                topLayout.addView(viewItem);
            }

            // The first tab is highlighted directly to match the initial selectedPosition of 0,
            // which the page listener would not change.
            tabIcons[0].setVisibility(View.VISIBLE);
            tabIcons[0].setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.color.card_bg_color_dark : R.color.white);
            tabTitles[0].setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.color.card_bg_color_dark : R.color.white);
            // Makes the pager read the new page count from the stored response.
            pagerAdapter.notifyDataSetChanged();

            // Opens the paper whose id matches. For example, ids [5, 9, 12] with currentEpaperId 9
            // select page 1, and the page listener then highlights and scrolls to that tab. With
            // no match the pager stays on page 0.
            if (currentEpaperId != 0) {
                for (int i = 0; i < response.papers.size(); i++) {
                    EPaperResponse.Paper paper = response.papers.get(i);
                    if (paper.id == currentEpaperId) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void parseArguments(Bundle savedInstanceState) {

    }

    /**
     * The layout must provide every id that initUI looks up.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_historypaper;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return true;
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Keeps the pager and tabs in step: onPageSelected re-sets the pager if its current item
     * differs, highlights and scrolls only when the position changes from selectedPosition, and
     * then records it.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if(HistoryEpaperActivity.this.viewPager.getCurrentItem() != position) {
                HistoryEpaperActivity.this.viewPager.setCurrentItem(position);
            }

            if (HistoryEpaperActivity.this.selectedPosition != position) {
                highlightTab(position);

                scrollToItem(position);
            }

            HistoryEpaperActivity.this.selectedPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Makes one PerEpaperFragment per paper, passing the paper's id and code as arguments.
     */
    private class HistoryPagerAdapter extends FragmentPagerAdapter {

        public HistoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {

            // Returns 0 while no response or paper list has been stored.
            return HistoryEpaperActivity.this.response == null || HistoryEpaperActivity.this.response.papers == null ? 0
                    : HistoryEpaperActivity.this.response.papers.size();
        }

        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter calls this only when no fragment exists yet for the position;
            // the id is widened to long under "PER_EPAPER_ID".
            Fragment f = new PerEpaperFragment();
            Bundle args = new Bundle();
            args.putLong("PER_EPAPER_ID", HistoryEpaperActivity.this.response.papers.get(position).id);
            args.putString("PER_EPAPER_CODE", HistoryEpaperActivity.this.response.papers.get(position).code);
            f.setArguments(args);
            return f;
        }
    }


}
