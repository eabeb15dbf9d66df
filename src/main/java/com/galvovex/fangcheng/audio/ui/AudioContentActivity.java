/*
 * Shows an audio column's detail screen. The header holds a blurred background, a cover, a click
 * count and a title. Below it, a two-page pager shows the intro at index 0 and the audio list at
 * index 1. Fields filled by parseArguments drive initViews, which picks the theme color, sizes and
 * fills the header, and builds the pager. showTab keeps the tab underline and text colors matched
 * to both tab taps and swipes. The click handler covers back, sharing, downloads and tab
 * switching. onDestroy can report a page-view event with the visit's duration in seconds.
 */
package com.galvovex.fangcheng.audio.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.activites.FragmentTitlePagerAdapter;
import com.galvovex.fangcheng.audio.download.DownloadQueeActivity;
import com.galvovex.fangcheng.audio.download.EpisodeSelectionListener;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.SharedPrefUtils;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class AudioContentActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.bg_img_details)
    ImageView bg_img_details;//背景图片
    @BindView(R.id.left_img)
    ImageView left_img;
    @BindView(R.id.click_count)
    TextView click_count;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.share_btn)
    ImageView share_btn;
    @BindView(R.id.download_btn)
    ImageView download_btn;
    @BindView(R.id.intro_layout)
    LinearLayout intro_layout;
    @BindView(R.id.audio_layout)
    LinearLayout audio_layout;
    @BindView(R.id.intro_tv)
    TextView intro_tv;
    @BindView(R.id.audio_tv)
    TextView audio_tv;
    @BindView(R.id.intro_line)
    View intro_line;
    @BindView(R.id.audio_line)
    View audio_line;
    @BindView(R.id.top_layout)
    FrameLayout top_layout;
    @BindView(R.id.top_center_layout)
    LinearLayout top_center_layout;
    @BindView(R.id.viewpager)
    ViewPagerSlide vpNews;
    @BindView(R.id.tab_parent_layout)
    RelativeLayout tab_parent_layout;

    /**
     * The initializer is overwritten in parseArguments, where a missing extra gives 0.
     */
    private int ratio = 1;// 0 是16:9 ；1：4:3
    /**
     * 1 shows the share button; any other value hides it.
     */
    private int allowShare = 1;
    /**
     * Sets both the first tab highlight in showTab and the first pager page in initPager.
     */
    private int introOrAudioPage = 1;// 0 是简介 ；1：音频
    private String topTitle;
    private String topImgUrl;
    /**
     * Kept as text, default "0", and passed to the details fragment without parsing.
     */
    private String total;
    /**
     * Must hold a number: applyLayoutParams parses it with Float.valueOf, which throws on null or
     * non-numeric text.
     */
    private String clickCount;
    private String description;//简介文字
    private ThemeData themeData;
    /**
     * Kept after initPager so the download button can read the list this fragment has loaded.
     */
    private AudioDetailsListFragment detailsFragment;

    /**
     * Color shared by both tab underlines, chosen in initViews.
     */
    private int themeColorValue;
    String columnId;
    String parentColumnId;
    String columnName;
    ReportPresenterImpl reportPresenter;
    /**
     * Seconds since the epoch, captured in initViews; onDestroy subtracts it from the end time.
     */
    long startTime;
    /**
     * This and showColPubTime default to 0 when absent and are only passed on to the details
     * fragment.
     */
    private int showColRead;
    private int showColPubTime;

    public AudioContentActivity(){
        // Runs before any lifecycle callback and reads the theme flags and colors from the
        // application object, which is cast to ThemeData.
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    protected void parseArguments(Bundle extras) {
        ratio = extras.getInt("ratio", 0);
        allowShare = extras.getInt("allowShare", 1);
        introOrAudioPage = extras.getInt("introOrAudioPage", 1);
        topTitle = extras.getString("topTitle");
        total = extras.getString("total", "0");
        clickCount = extras.getString("clickCount");
        topImgUrl = extras.getString("topImgUrl");
        description = extras.getString("description");
        columnId = extras.getString("columnID");
        // When absent it copies columnId, so the share URL and the report id then carry the same
        // id twice.
        parentColumnId = extras.getString("parentColumnID", columnId);
        columnName = extras.getString("columnName");
        // An empty or missing topImgUrl falls back to the colLifeBg extra.
        if (StringUtils.isEmpty(topImgUrl)) {
            topImgUrl = extras.getString("colLifeBg");
        }

        showColRead = extras.getInt("ShowColRead");
        showColPubTime = extras.getInt("ShowColPubTime");
    }


    @Override
    protected void initData() {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.audio_content_details_layout;
    }

    @Override
    protected void initViews() {
        ScreenUtils.setTransparentStatusBar(this);
        // Integer division by 1000 turns milliseconds into whole seconds.
        startTime = System.currentTimeMillis() / 1000L;
        // themeGray 1 uses the grey resource, and 0 uses ThemeData's color string. Any other value
        // uses the configured overall theme color. Color.parseColor throws on a malformed string.
        if (themeData.themeGray == 1) {
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            themeColorValue = Color.parseColor(themeData.themeColor);
        } else {
            themeColorValue = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        // applyLayoutParams ends with showTab, so the tab highlight is set before the pager is
        // built.
        applyLayoutParams();
        initPager();
    }

    private void applyLayoutParams() {
        ViewGroup.LayoutParams layoutParams = top_layout.getLayoutParams();
        // Header height is half the screen width plus the status bar height; for example, a width
        // of 1080 and a bar of 72 give 540 + 72 = 612 px.
        layoutParams.height = ScreenUtils.getScreenWidth(context) / 2 + readApp.staBarHeight;
        top_layout.setLayoutParams(layoutParams);

        FrameLayout.LayoutParams centerParams = (FrameLayout.LayoutParams) top_center_layout.getLayoutParams();
        // The center block and the back button are moved down by the status bar height because the
        // status bar is made transparent and overlaps the header.
        centerParams.topMargin = readApp.staBarHeight;
        top_center_layout.setLayoutParams(centerParams);

        share_btn.setVisibility( allowShare == 1 ? View.VISIBLE : View.GONE);

        ViewGroup.LayoutParams coverParams = left_img.getLayoutParams();
        // The cover is 120 dp wide. It is 90 dp tall for ratio 1 (120:90 is 4:3) and 68 dp tall
        // otherwise (120:68 is about 16:9).
        coverParams.width = DensityUtils.dp2px(context, 120.0F);
        if (ratio == 1) {
            coverParams.height = DensityUtils.dp2px(context, 90.0F);
        } else {
            coverParams.height = DensityUtils.dp2px(context, 68.0F);
        }
        left_img.setLayoutParams(coverParams);

        FrameLayout.LayoutParams backParams = (FrameLayout.LayoutParams) left_back.getLayoutParams();
        backParams.topMargin = readApp.staBarHeight;
        left_back.setLayoutParams(backParams);


        // Network images load only when isWiFi is set and a URL exists; otherwise the placeholder
        // is drawn at once. The background appends the player manager's blur suffix to the URL.
        if (themeData.isWiFi && !StringUtils.isEmpty(topImgUrl)) {
            Glide.with(context).load(topImgUrl + AudioPlayerManager.blurImageSuffix).priority(Priority.HIGH)
                    .placeholder(R.drawable.holder_audio_column_top_bg)
                    .transition(DrawableTransitionOptions.withCrossFade(AudioPlayerManager.cacheVersion))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(bg_img_details);
        } else {
            bg_img_details.setImageDrawable(getResources().getDrawable(R.drawable.holder_audio_column_top_bg));
        }

        // The same condition controls the cover, and its placeholder follows ratio.
        if (themeData.isWiFi && !StringUtils.isEmpty(topImgUrl)) {
            Glide.with(context).load(topImgUrl + "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp").priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transition(DrawableTransitionOptions.withCrossFade(AudioPlayerManager.cacheVersion))
                    .placeholder(ratio == 1 ? R.drawable.holder_big_43 : R.drawable.holder_big_169)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(left_img);
        } else {
            left_img.setImageDrawable(getResources().getDrawable(ratio == 1 ? R.drawable.holder_big_43 : R.drawable.holder_big_169));
        }

        // Grey is applied only when the grey theme is on and isWiFi is set, whether or not a URL
        // was loaded.
        if (themeData.themeGray == 1 && themeData.isWiFi) {
            GrayscaleUtils.setGray(bg_img_details);
            GrayscaleUtils.setGray(left_img);
        }

        // mutate gives this drawable its own state, so the white filter does not tint other users
        // of the same resource.
        Drawable icon_Count = getResources().getDrawable(R.drawable.audio_small_icon2).mutate();
        icon_Count.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // setCompoundDrawables uses the drawable's bounds as given, so the bounds are set to its
        // minimum size first.
        icon_Count.setBounds(0, 0, icon_Count.getMinimumWidth(), icon_Count.getMinimumHeight());
        click_count.setCompoundDrawables(icon_Count, null, null, null);
        String str = StringUtils.formatCount(Float.valueOf(clickCount));
        click_count.setText(str);
        title.setText(topTitle);

        //颜色
        intro_line.setBackgroundColor(themeColorValue);
        audio_line.setBackgroundColor(themeColorValue);
        showTab(introOrAudioPage);
    }

    /**
     * 0 highlights the intro tab; any other value highlights the audio tab. The active text uses
     * the dark-mode title color or a fixed dark grey.
     */
    private void showTab(int introOrAudioPage) {
        if (introOrAudioPage == 0) {
            intro_line.setVisibility(View.VISIBLE);
            audio_line.setVisibility(View.INVISIBLE);
            intro_tv.setTextColor(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#333333"));
            audio_tv.setTextColor(Color.parseColor("#888888"));
        } else {
            intro_line.setVisibility(View.INVISIBLE);
            audio_line.setVisibility(View.VISIBLE);
            audio_tv.setTextColor(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#333333"));
            intro_tv.setTextColor(Color.parseColor("#888888"));
        }
    }

    /**
     * Fragment order must match the indices used by showTab and by the tab clicks: intro at 0,
     * audio at 1.
     */
    private void initPager() {
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        ArrayList<String> mTitles = new ArrayList<>();
        mTitles.add("简介");
        mTitles.add("音频");
        AudioIntroFragment audioIntroFragment = new AudioIntroFragment();
        Bundle bundle = new Bundle();
        // Each fragment gets its own Bundle of the values parsed from the extras.
        bundle.putString("columnID", columnId);
        bundle.putString("description", description);
        audioIntroFragment.setArguments(bundle);
        fragmentList.add(audioIntroFragment);

        detailsFragment = new AudioDetailsListFragment();
        Bundle detailsBundle = new Bundle();
        detailsBundle.putString("columnID", columnId);
        detailsBundle.putString("clickCount", clickCount);
        detailsBundle.putString("total", total);
        detailsBundle.putInt("ratio", ratio);
        detailsBundle.putInt("ShowColPubTime", showColPubTime);
        detailsBundle.putInt("ShowColRead", showColRead);
        detailsFragment.setArguments(detailsBundle);
        fragmentList.add(detailsFragment);

        FragmentTitlePagerAdapter mAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), fragmentList, mTitles);
        vpNews.setAdapter(mAdapter);
        // Swipes then reach onPageSelected, which updates the tab highlight.
        vpNews.addOnPageChangeListener(this);
        // Opens on the requested page (0 intro, 1 audio); ViewPager clamps out-of-range values.
        vpNews.setCurrentItem(introOrAudioPage);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    /**
     * Every break, including the early exits in share and download, ends at the tracking call at
     * the bottom.
     */
    @SensorsDataInstrumented
    @OnClick({R.id.left_back, R.id.share_btn, R.id.download_btn, R.id.intro_layout, R.id.audio_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.share_btn:
                // The share ratio is 1 when the configured list image ratio text contains "1.3",
                // and 2 otherwise.
                int shareRatio = ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio.contains("1.3") ? 1 : 2;
                // The path is audioList/{columnId}_{parentColumnId}_{shareRatio}_fcgxw.html, e.g.
                // "12", "12" and 1 give audioList/12_12_1_fcgxw.html.
                String shareUrl ="https://h5.newaircloud.com/api/".replace("api/", "") + "audioList/" + columnId + "_" + parentColumnId + "_" + shareRatio + "_fcgxw.html";
                // Because shareUrl is built by concatenation, in practice this stops the dialog
                // only when topTitle is empty.
                if (StringUtils.isEmpty(topTitle) || StringUtils.isEmpty(shareUrl))
                    break;
                // A missing image URL is replaced with an empty string before it goes to the
                // dialog.
                if (StringUtils.isEmpty(topImgUrl))
                    topImgUrl = "";
                NewShareAlertDialogRecyclerview shareAlertDialog
                        = new NewShareAlertDialogRecyclerview(context, topTitle, StringUtils.isNumeric(columnId) ? Integer.valueOf(columnId).intValue() : -1, columnName, description, "0", "-1", topImgUrl, shareUrl, "0", "0", null, null);
                shareAlertDialog.initShareDialog(this, false, 4);
                shareAlertDialog.setReportTargetType("220");
                // The report id joins both ids with a dash, for example "12-12".
                shareAlertDialog.setReportColumnId(columnId + "-" + parentColumnId);
                shareAlertDialog.removePosterRoute();
                shareAlertDialog.showDialog();
                break;
            case R.id.download_btn:
                // Nothing happens until the details fragment has loaded at least one item.
                if (detailsFragment != null && detailsFragment.dataList != null && detailsFragment.dataList.size() > 0) {
                    final ArrayList dataList = detailsFragment.dataList;
                    Intent intent;
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        ToastUtils.show(getResources().getString(R.string.audio_intro_network_hint));
                        break;
                    }
                    // Boolean.valueOf is true only for the text "true" in any case, so a missing
                    // preference means false. Being on Wi-Fi then overrides it to true.
                    boolean isWifiAllowDownload = Boolean.valueOf(SharedPrefUtils.getString(context, "not_wifi_status_download_cache_"));
                    if (NetworkUtils.isWifi(context)) {
                        isWifiAllowDownload = true;
                    }

                    // The cache is created lazily on the application object and reused by later
                    // visits.
                    if (readApp.mAcacheAudioDownloadArgs == null) {
                        readApp.mAcacheAudioDownloadArgs = CacheManager.get(this);
                    }
                    // When allowed, the list is stored under the cache key and the queue screen is
                    // opened. Otherwise a confirmation dialog repeats the same steps, but only if
                    // the user agrees.
                    if (isWifiAllowDownload) {
                        readApp.mAcacheAudioDownloadArgs.put("downloadingListCacheKey", dataList);
                        intent = new Intent(context, DownloadQueeActivity.class);
                        intent.putExtra("fromAudioColumnPage", true);
                        startActivity(intent);
                    } else {
                        ReaderApplication.getInstace().downloadManager.showDeleteConfirmDialog(context, "2", new EpisodeSelectionListener() {
                            @Override
                            public void onSelectionChanged(boolean isAgree) {
                                if (isAgree) {
                                    readApp.mAcacheAudioDownloadArgs.put("downloadingListCacheKey", dataList);
                                    Intent intent = new Intent(context, DownloadQueeActivity.class);
                                    intent.putExtra("fromAudioColumnPage", true);
                                    startActivity(intent);
                                }
                            }

                        });
                    }
                }
                break;
            // The tab highlight changes at once, then the pager moves, and onPageSelected applies
            // the same highlight again.
            case R.id.intro_layout:
                showTab(0);
                selectPage(0);
                break;
            case R.id.audio_layout:
                showTab(1);
                selectPage(1);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        // The report is built after super.onDestroy and only when the configured flag is on.
        super.onDestroy();
        if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            // Created lazily because nothing else in this class assigns it.
            if (reportPresenter == null) {
                reportPresenter = new ReportPresenterImpl();
            }
            long endTime = System.currentTimeMillis() / 1000L;
            // Hand-built JSON with columnId inserted as is. For example, a start of 1000 and an
            // end of 1060 give a duration of 60.
            reportPresenter.reportEvent("news_page_view", "{\"news_id\":\"" + columnId + "\",\"news_view_start\":\"" + startTime + "\"," + "\"news_view_duration_end\":\"" + endTime +
                    "\"," + "\"news_view_duration\":\"" + (endTime - startTime) + "\"}");
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }


    /**
     * Moving the pager also fires onPageSelected, which calls showTab.
     */
    private void selectPage(int currentTab) {
        this.vpNews.setCurrentItem(currentTab);
    }

    /**
     * Records the last selected page index.
     */
    private int currentPage;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        this.currentPage = position;
        showTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
