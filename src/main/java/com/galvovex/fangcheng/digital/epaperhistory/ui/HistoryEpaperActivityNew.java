/*
 * Shows a list of e-paper titles fetched by a presenter and returns the user's pick to the calling
 * screen. initUI binds the views and colours the toolbar. initData then reads the intent extras,
 * attaches the pager adapter and starts the presenter. The presenter reports back through
 * setLoading, showError and setView. setView filters and reorders the papers and fills a
 * three-column grid, a vertical tab strip inside a ScrollView, and a ViewPager of
 * PerEpaperFragment pages, which all share the response field. A grid tap or a date chosen in a
 * fragment ends the activity with result code 2001 and a "selectData" extra.
 */
package com.galvovex.fangcheng.digital.epaperhistory.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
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
import cn.eltetor.EpaperPresenter;
import cn.eltetor.EpaperPresenterImpl;
import cn.eltetor.EpaperView;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bean.NewColumn.showPaperBean;
import com.galvovex.fangcheng.digital.BaseFragmentActivity;
import com.galvovex.fangcheng.digital.epaperhistory.bean.EPaperResponse;
import com.galvovex.fangcheng.digital.epaperhistory.bean.EPaperResponse.Paper;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HistoryEpaperActivityNew extends BaseFragmentActivity implements EpaperView<EPaperResponse>,
        PerEpaperFragment.SelectDateCallBackListener {


    /**
     * Created in initData, or lazily in refreshView if that never happened, and detached in
     * onDestroy.
     */
    private EpaperPresenter presenter;
    private MaterialProgressBar progressBar;


    /**
     * These three arrays run in parallel, indexed by paper position in response.papers, and are
     * rebuilt by setView; selectTab and scrollToPosition index into them.
     */
    private ImageView[] selectedIcons;
    private TextView[] titleViews;
    private ScrollView scrollView;
    private LinearLayout topLayout;
    private View[] itemViews;


    /**
     * Last page index handled by onPageSelected; it starts at 0 to match the first tab that
     * setView highlights.
     */
    private int currentPosition = 0;

    /**
     * Latest presenter result, read by the pager adapter, the grid click handler and onItemClick;
     * setView may replace its papers list with a filtered one.
     */
    private EPaperResponse response;

    private ViewPager viewPager;

    private PaperPagerAdapter pagerAdapter;

    private GridView gridView;

    /**
     * Optional filter and display order read from the "showPaper" intent extra; null or empty
     * means every paper is shown in server order.
     */
    public ArrayList<NewColumn.showPaperBean> showPaper;
    /**
     * Paper id parsed from the "currentEpaper" extra; 0 means no preselection, so setView leaves
     * the pager on page 0 and no grid cell gets the selected background.
     */
    private int selectedPaperId;

    private LinearLayout errorLayout;

    private LinearLayout oldLayout;

    /**
     * Cached pixel sizes of the ScrollView; 0 means not measured yet, so the getters retry until
     * layout gives a non-zero height.
     */
    private int scrollContentHeight = 0;
    private int scrollHalfHeight = 0;
    private ImageView errorImage;


    /**
     * Set in initUI when the toolbar background follows the theme, so the status bar keeps
     * dialogColor instead of the configured status colour.
     */
    private boolean useDialogColor = false;

    @Override
    protected String getPageTitle2() {
        return getString(R.string.forward_epaper);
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
    protected void applyStatusBarStyle() {
        // Starts from the theme's dialogColor and only switches to the configured colour when that
        // setting is not a theme colour and the toolbar itself is not theme-coloured.
        int dialog = dialogColor;

        if (!readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_status_color) && !useDialogColor)
            dialog = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);

        // A white status bar gets dark icons on Android M and later. The check runs before the
        // grey-mode reset below, and setSystemUiVisibility replaces all flags, so in grey mode on
        // Lollipop and later LAYOUT_STABLE clears this flag.
        if(dialog == getResources().getColor(R.color.white)&& DeviceUtils.isMarshmallowOrAbove()){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (themeData.themeGray == 1){
            if (DeviceUtils.isLollipopOrAbove()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            dialog = dialogColor;     //status bar gray
        }

        if (DeviceUtils.isLollipopOrAbove()) {
            getWindow().setStatusBarColor(dialog);

        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_historypaper;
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
    protected void parseArguments(Bundle extras) {

    }

    @Override
    protected void initViews() {
        // Sets the slide-in enter animation before the UI is built.
        overridePendingTransition(R.anim.slide_right_in, 0);
        initUI();
    }


    @Override
    public void initData() {
        // Needs initUI to have run, because viewPager is used below; any exception in this block
        // is printed and the screen stays without data.
        try {
            Intent intent = getIntent();
            showPaper = (ArrayList<NewColumn.showPaperBean>) intent.getSerializableExtra("showPaper");
            String currentEpaper = intent.getStringExtra("currentEpaper");
            // The extra is expected as "id:..." with at least two parts. For example, "12:x" sets
            // selectedPaperId to 12, while "12" alone, a literal "null" or a non-numeric id leaves
            // it at 0.
            if (currentEpaper != null && !"null".equalsIgnoreCase(currentEpaper) && currentEpaper.length() > 0) {

                String[] info_epaper = currentEpaper.split(":");

                if (info_epaper != null && info_epaper.length >= 2) {
                    try {

                        selectedPaperId = Integer.parseInt(info_epaper[0]);
                    } catch (Exception e) {

                    }
                }
            }

            // The listener and adapter are attached before the presenter starts, so setView can
            // call notifyDataSetChanged and setCurrentItem on a ready pager.
            viewPager.addOnPageChangeListener(pageChangeListener);
            pagerAdapter = new PaperPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);

            presenter = new EpaperPresenterImpl();
            presenter.attachView(this);
            presenter.start();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void initUI() {
        // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it off, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor in
        // applyStatusBarStyle to take effect.
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // A themeGray of 0 with no theme colour is rewritten to 2 on themeData; the grey-mode
        // branches in this class test only for 1.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)) {
            themeData.themeGray = 2;
        }
        errorLayout = (LinearLayout) findViewById(R.id.error_ll);
        errorImage = (ImageView) findViewById(R.id.error_image);
        RelativeLayout linearLayout = (RelativeLayout) findViewById(R.id.title_bar_view_rl);
        View fgx = findViewById(R.id.title_bar_view_line);

        TextView viewById = (TypefaceTextView) findViewById(R.id.title_view_title);
        viewById.setText("数字报");
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.title_btn_back);
        ImageView left_back = (ImageView) findViewById(R.id.image_left_back);
        gridView = (GridView) findViewById(R.id.gridView);
        oldLayout = (LinearLayout) findViewById(R.id.old_layout);
        // The grid is the visible list; the old layout is hidden.
        oldLayout.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        Drawable right = BitmapUtils.tintDrawable(this.getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor));
        left_back.setImageDrawable(right);
        // Back arrow: finish first, then the exit slide animation, which overridePendingTransition
        // applies to the finishing activity.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.slide_right_out);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        progressBar = (MaterialProgressBar) findViewById(R.id.material_progress_bar);
        scrollView = (ScrollView) findViewById(R.id.scrlllview);
        viewPager = (ViewPager) findViewById(R.id.pager_layout);
        topLayout = (LinearLayout) findViewById(R.id.layout_top);

        //背景颜色和分割线
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)) {
            linearLayout.setBackgroundColor(dialogColor);
            useDialogColor = true;
        } else {
            linearLayout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));

            if (themeData.themeGray == 1) {            //灰色模式
                linearLayout.setBackgroundColor(dialogColor);
            }
        }
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color)) {
            fgx.setBackgroundColor(dialogColor);
        } else {
            fgx.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color));
            if (themeData.themeGray == 1) {            //灰色模式
                fgx.setBackgroundColor(dialogColor);
            }
        }
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_font_bg)) {
            viewById.setTextColor(dialogColor);
        } else {
            viewById.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_font_bg));
        }
        if (themeData.themeGray == 1) {            //灰色模式
            viewById.setTextColor(getResources().getColor(R.color.white));
        }
        progressBar.setProgressTintList(ColorStateList.valueOf(dialogColor));
        // Called last because it reads useDialogColor, which the background branch above sets.
        applyStatusBarStyle();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Applies the same slide-out exit as the toolbar back button.
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    /**
     * Builds one PerEpaperFragment per paper, passing its id and code as arguments.
     * FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so
     * getItem runs only once getCount is positive, which needs a non-null response.
     */
    private class PaperPagerAdapter extends FragmentPagerAdapter {

        public PaperPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new PerEpaperFragment();
            Bundle bundle = new Bundle();

            bundle.putLong("PER_EPAPER_ID", response.papers.get(position).id);
            bundle.putString("PER_EPAPER_CODE", response.papers.get(position).code);

            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Returns 0 until setView stores a response, so the pager stays empty before data
            // arrives.
            return response != null && response.papers != null ? response.papers.size() : 0;
        }

    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {


        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the pager in step if the event arrives for a page other than the current one.
            if (viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position);
            }

            // Re-highlighting and scrolling are skipped when the same page is reported again.
            if (currentPosition != position) {
                selectTab(position);
                scrollToPosition(position);
            }
            currentPosition = position;
        }

    };


    /**
     * Greys out every tab except id, then marks id with a white background and a visible icon; id
     * must be below titleViews.length.
     */
    private void selectTab(int id) {
        for (int i = 0; i < titleViews.length; i++) {
            if (i != id) {
                selectedIcons[i].setVisibility(View.GONE);
                titleViews[i].setBackgroundResource(R.color.color_histroy_gray);
                titleViews[i].setTextColor(getResources().getColor(R.color.color_histroy_text));
            }
        }
        selectedIcons[id].setVisibility(View.VISIBLE);
        selectedIcons[id].setBackgroundResource(R.color.white);
        titleViews[id].setBackgroundResource(R.color.white);
    }

    private void scrollToPosition(int clickPosition) {
        // Centres the tab in the ScrollView. For example, with a 600px viewport (half 300) and a
        // tab at top 900 with height 80, scrollY is 900 - 300 + 40 = 640, placing the tab centre
        // 940 at 640 + 300. ScrollView clamps out-of-range targets, such as negatives for the
        // first tabs.
        int scrollY = itemViews[clickPosition].getTop() - getScrollHalfHeight() + getViewHeight(itemViews[clickPosition]) / 2;
        scrollView.smoothScrollTo(0, scrollY);
    }


    private int getScrollHalfHeight() {
        // Derived from the cached content height; stays 0 and is recomputed on the next call while
        // the ScrollView has not been laid out.
        if (scrollHalfHeight == 0) {
            scrollHalfHeight = getScrollContentHeight() / 2;
        }
        return scrollHalfHeight;
    }


    private int getScrollContentHeight() {
        if (scrollContentHeight == 0) {
            // Uses the view's own laid-out height, not the height of its scrolled content.
            scrollContentHeight = scrollView.getBottom() - scrollView.getTop();
        }
        return scrollContentHeight;
    }

    private int getViewHeight(View view) {
        return view.getBottom() - view.getTop();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Called from the tab click handlers built in setView.
        Paper currentPaper = response.papers.get(position);
        // Tab views get their index as id in setView, so the id is the page position; the page
        // listener then highlights the tab and scrolls to it.
        viewPager.setCurrentItem(view.getId());
    }

    @Override
    protected boolean shouldAnimateEnter() {
        return true;
    }

    @Override
    protected boolean shouldAnimateFinish() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the view so the presenter no longer calls back into a destroyed activity.
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
            // Analytics session tracking; onResume and onPause here are called as a pair.
            MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
            MobclickAgent.onPause(this);
    }

    /**
     * Grid adapter over the filtered papers; each cell shows the name and poster and, on tap,
     * returns that paper to the caller.
     */
    public class PaperListAdapter extends BaseAdapter {

        private List<Paper> papers;

        public PaperListAdapter(List<Paper> papers) {
            this.papers = papers;
        }

        @Override
        public int getCount() {
            return papers == null ? 0 : papers.size();
        }

        @Override
        public Object getItem(int position) {
            return papers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Uses the view-holder pattern: a new cell inflates once and stores its child views in
            // the tag, and recycled cells reuse them.
            PaperItemHolder holder = null;
            Paper paper = papers.get(position);
            if (convertView == null) {
                holder = new PaperItemHolder();
                convertView = LayoutInflater.from(appContext).inflate(R.layout.epaper_list_item_layout, null);
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                holder.icon = (ImageView) convertView.findViewById(R.id.img);
                holder.blankView = convertView.findViewById(R.id.blank_view);
                holder.childLayout = (LinearLayout) convertView.findViewById(R.id.child_layout);

                convertView.setTag(holder);
            } else {
                holder = (PaperItemHolder) convertView.getTag();
            }

            holder.titleView.setText(paper.name);

            // The dark text colour is set only in dark mode.
            if (ReaderApplication.getInstace().isDarkMode) {
                holder.titleView.setTextColor(getResources().getColor(R.color.title_text_color_dark));
            }
            int colorimgbg = Color.parseColor("#E5E1E2");

            // Posters load only when a URL exists and themeData.isWiFi is set; in grey mode the
            // image view is also turned grey.
            if (!StringUtils.isEmpty(paper.poster) && themeData.isWiFi) {
                Glide.with(appContext).load(paper.poster).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(holder.icon);
                if (themeData.themeGray == 1) {          //灰色模式
                    GrayscaleUtils.setGray(holder.icon);
                }
            }

            // The paper passed in through currentEpaper gets the "select" shadow background, in a
            // dark or light variant.
            if (paper.id == selectedPaperId) {
                holder.childLayout.setBackground(appContext.getResources().getDrawable(
                        ReaderApplication.getInstace().isDarkMode ? R.drawable.epaper_item_shadow_select_dark : R.drawable.epaper_item_shadow_select));

            } else {
                holder.childLayout.setBackground(appContext.getResources().getDrawable(
                        ReaderApplication.getInstace().isDarkMode ? R.drawable.epaper_item_shadow_dark : R.drawable.epaper_item_shadow));
            }


            holder.childLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A rapid second tap is still tracked for analytics but does nothing else.
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (response != null) {
                        // The result is built as "id:lastDate" for the tapped position and sent
                        // back with code 2001, the same key and code used by onSelectDateListener.
                        String selectData = response.papers.get(position).id + ":" + response.papers.get(position).lastDate;

                        Intent intent = new Intent();
                        intent.putExtra("selectData", selectData);
                        setResult(2001, intent);// 返回选择的版面id及日期，
                        finish();
                        overridePendingTransition(0, R.anim.slide_right_out);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });



            return convertView;
        }

        class PaperItemHolder {
            TextView titleView;
            ImageView icon;
            View blankView;
            LinearLayout childLayout;
        }

    }

    @Override
    public void refreshView() {
        // Ignored on rapid repeat taps; otherwise it reloads through the presenter, creating and
        // attaching one if initData never did.
        if (ClickUtil.isFastClick()) {
            return;
        }
        if (presenter == null) {
            presenter = new EpaperPresenterImpl();
            presenter.attachView(this);
        }
        presenter.start();
    }

    @Override
    public void setLoading(boolean pullToRefresh) {

        // True shows the progress bar and false hides it.
        progressBar.setVisibility(pullToRefresh ? View.VISIBLE : View.GONE);

    }

    @Override
    public void showError(Throwable error) {
        // Shows the error panel, which turns grey in grey mode; tapping it retries through
        // refreshView, and a later successful setView hides it again.
        errorLayout.setVisibility(View.VISIBLE);
        if (themeData.themeGray == 1) {                //灰色模式
            GrayscaleUtils.setGray(errorImage);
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
        errorLayout.setVisibility(View.GONE);

        this.response = data;
        // Nothing is built for a null or empty result, so the tabs, grid and pager stay empty.
        if (response != null && response.papers != null && response.papers.size() > 0) {

            // Keeps only the papers listed in showPaper, then orders them as showPaper does. For
            // example, server ids [5,7,9] with showPaper [9,5] collect [5,9], stopping at 9 once
            // two matches equal showPaper's size, and then reorder to [9,5]. An id listed twice in
            // showPaper adds its paper twice.
            if (showPaper != null && showPaper.size() > 0) {
                List<Paper> payerList = new ArrayList<>();
                for (int i = 0; i < response.papers.size(); i++) {
                    Paper p = response.papers.get(i);
                    for (int j = 0; j < showPaper.size(); j++) {
                        showPaperBean showPaperBean = showPaper.get(j);
                        if (p.id == showPaperBean.id) {
                            payerList.add(p);
                            break;
                        }
                    }
                    if (payerList.size() == showPaper.size()) {
                        break;
                    }
                }

                // keep only the papers to show, in the order given by showPaper
                List<Paper> paperList = new ArrayList<>();
                for (int i = 0; i < showPaper.size(); i++) {
                    showPaperBean showPaperBean = showPaper.get(i);
                    for (int j = 0; j < payerList.size(); j++) {
                        if (showPaperBean.id == payerList.get(j).id) {
                            paperList.add(payerList.get(j));
                        }
                    }
                }

                // If no ids match, the unfiltered server list is kept rather than showing nothing.
                if (paperList.size() > 0) {
                    response.papers = paperList;
                }
            }
            titleViews = new TextView[response.papers.size()];
            selectedIcons = new ImageView[response.papers.size()];
            itemViews = new View[response.papers.size()];

            PaperListAdapter adapter = new PaperListAdapter(response.papers);
            gridView.setNumColumns(3);
            // A transparent selector removes the grid's default press highlight.
            gridView.setSelector(new ColorDrawable(0));
            gridView.setAdapter(adapter);

            for (int i = 0; i < response.papers.size(); i++) {

                final Paper p = response.papers.get(i);
                View newsTab = LayoutInflater.from(this).inflate(R.layout.item_history_epaper, null);
                // The id is set to the tab's index because onItemClick passes view.getId() to the
                // pager as the page number.
                newsTab.setId(i);
                TextView titleView = (TextView) newsTab.findViewById(R.id.text);
                ImageView selectedIcon = (ImageView) newsTab.findViewById(R.id.iv_itemhistory_lefticon);
                if (themeData.themeGray == 1) {          //灰色模式
                    // The left marker icon is grey in grey mode; otherwise it takes the theme
                    // colour, or dialogColor when no theme colour is set.
                    selectedIcon.setImageDrawable(BitmapUtils.tintDrawable(this.getResources().getDrawable(R.drawable.icon_vertical_read), ColorStateList.valueOf(this.getResources().getColor(R.color.one_key_grey))));
                } else {          //非灰色模式
                    selectedIcon.setImageDrawable(BitmapUtils.tintDrawable(this.getResources().getDrawable(R.drawable.icon_vertical_read), ColorStateList.valueOf(StringUtils.isEmpty(themeData.themeColor) ? dialogColor : Color.parseColor(themeData.themeColor))));
                }
                titleView.setText(p.name);
                titleViews[i] = titleView;
                final int index = i;
                newsTab.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        onItemClick(view, index);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                selectedIcons[i] = selectedIcon;
                itemViews[i] = newsTab;


                // Tabs are added to topLayout inside the ScrollView that scrollToPosition moves.
                topLayout.addView(newsTab);
            }

            // Index 0 is safe because the list is known to be non-empty here; this matches
            // currentPosition's starting value of 0.
            selectedIcons[0].setVisibility(View.VISIBLE);
            selectedIcons[0].setBackgroundResource(R.color.white);
            titleViews[0].setBackgroundResource(R.color.white);

            // Lets the pager pick up the new count now that response holds papers.
            pagerAdapter.notifyDataSetChanged();

            // Jumps to the preselected paper's page; setCurrentItem fires onPageSelected, which
            // highlights and scrolls to its tab. If the id is not in the filtered list, page 0
            // stays selected.
            if (selectedPaperId != 0) {
                for (int i = 0; i < response.papers.size(); i++) {
                    Paper defaultPaper = response.papers.get(i);
                    if (defaultPaper.id == selectedPaperId) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        }

    }

    @Override
    public void onSelectDateListener(String selectData) {
        Logger3.d("onSelectDateListener : ",selectData);
        Intent intent = new Intent();
        intent.putExtra("selectData", selectData);
        setResult(2001, intent);// 返回选择的版面id及日期，
        finish();
        overridePendingTransition(0, R.anim.slide_right_out);
    }

    @Override
    public void rightMoveEvent() {
        // Ends the activity without the slide-out animation used by the back paths.
        finish();
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
