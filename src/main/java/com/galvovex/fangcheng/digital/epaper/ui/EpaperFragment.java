/*
 * Runs the digital newspaper screen: a header with two tabs switches between a layout page
 * (EPaperFragment) and a list page (EpaperListFragment), with history, share and drawer buttons
 * beside them. onCreateView reads the arguments, styles the header from app config and then calls
 * refreshView. refreshView either builds a two-page ViewPager (when epaperIndex is 0 and
 * isBottomEpaperVerticalLoad is "1") or shows a container that switchEpaperFragment fills through
 * child fragment transactions. The lazily created presenter answers loadPages through showData or
 * showError, and currentLayoutDate is the shared state handed to both children and replaced by the
 * history screen through onActivityResult. Sharing opens the poster dialog first, then downloads
 * the image and hands it to PosterDownloadCallback and PosterShowRunnable.
 */
package com.galvovex.fangcheng.digital.epaper.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.EpaperView;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.fangcheng.digital.epaper.presenter.EpaperLayoutPresenter;
import com.galvovex.fangcheng.digital.epaper.presenter.EpaperPresenterContract;
import com.galvovex.fangcheng.digital.epaperhistory.ui.HistoryEpaperActivity;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.widget.PosterAlertDialog;
import com.galvovex.fangcheng.widget.VerticalViewPager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also the view callback for the presenter (switchEpaperFragment, setLoading, showData, showError,
 * refreshView) and the swipe callback of VerticalViewPager; app, dialogColor, iconColor and
 * contentView come from the parent class.
 */
public class EpaperFragment extends com.galvovex.fangcheng.digital.EpaperListFragment implements EpaperView, View.OnClickListener, VerticalViewPager.TouchCallBack {
    private TextView tabRightText;
    private TextView tabLeftText;
    LinearLayout epaperLayout;
    Toolbar homeToolbar;
    View toolHeaderLine;
    LinearLayout logoSearchColumnLayout;
    LinearLayout toolbarContainerLayout;
    View toolbarTopV1;
    View toolbarTopV0;
    /**
     * Tab index of the hosting HomeActivity or HomeActivityNew, or -1 for any other host; only the
     * value 0 enables the tallest 86dp top padding.
     */
    int currentIndex;
    boolean isHomeScroll = false;
    public boolean isHome;
    private boolean isHomeLeft = false;
    private boolean isBackVisible = false;
    private boolean showDotStarted = false;
    /**
     * "1" hides the drawer button unless isBackVisible, and skips the status-bar spacer height and
     * red-dot setup in onCreateView.
     */
    private String leftOrTab = "0";
    private String columnId;
    private RelativeLayout slideLeftButton;
    /**
     * Height in pixels given to toolbarTopView when leftOrTab is not "1"; it stays 0 when the
     * argument is absent.
     */
    private int staBarHeight = 0;
    private RelativeLayout historyButtonLeft;
    /**
     * Only the value 1, together with epaper_title_bg_style 1, switches the title bar to
     * epaper_title_bg_color.
     */
    private int fromState = 0;
    private ImageView historyButton, shareButton;
    /**
     * Layout page; switchEpaperFragment(true) replaces it with a new instance each time, and
     * sharePoster and getEpaperId read its layoutIdAndDate and currentPage.
     */
    private EPaperFragment leftFragment;
    /**
     * List page; unlike leftFragment it is created once and reused, only its currentLayoutDate
     * being refreshed.
     */
    private EpaperListFragment rightFragment;
    private ImageView indicatorLeft;
    private ImageView indicatorRight;
    private RelativeLayout titleLayout;
    private LinearLayout containerLayout;
    /**
     * Created only when epaper_news_indicator_style is 1; in every other style it stays null and
     * no tab gets a background.
     */
    private GradientDrawable indicatorDrawable;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * True until the first time the fragment becomes visible, so setUserVisibleHint leaves the
     * padding set by onCreateView alone on that first call.
     */
    private boolean firstVisible = true;
    private View dividerLine;
    private TextView dateText;
    private ImageView backImage;
    private ImageView historyImageLeft;
    private ImageView redDot;
    private MaterialProgressBar progressBar;
    private EpaperPresenterContract presenter;
    private EPaperLayoutResponse layoutResponse;
    private LinearLayout leftTab;
    private LinearLayout rightTab;
    private ViewPager viewPager;
    private ArrayList<Fragment> pagerFragments;
    /**
     * Right edge glow of the ViewPager, read by reflection; null when reflection fails, and then
     * pulling past the last page never opens the history.
     */
    private EdgeEffect edgeEffect;
    /**
     * Selected paper in the form that sharePoster splits on ':' (paperId before, layoutId after);
     * null until the history screen returns a selection.
     */
    private String currentLayoutDate;
    /**
     * Read from the "epaper" argument, 0 when absent: 1 always commits children into the container
     * and hides the drawer button, 0 allows the pager mode.
     */
    private int epaperIndex;
    private int statusBarColor;
    private int pageOffset;
    private int pageSpan;
    /**
     * Last pager position reported by onPageSelected: 0 is the layout page, 1 the list page.
     */
    private int currentPage;

    /**
     * Flow: the host must be a BaseActivity; without privacy consent it shows the privacy dialog
     * and stops, and agreeing only starts the SDKs, so the user must tap share again.
     */
    private void sharePoster() {
        if (getActivity() == null) {
            return;
        }
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!(activity instanceof BaseActivity)) {
            return;
        }
        if (!ReaderApplication.getInstace().isAgreePrivacy) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.showPrivacyDialog();
            baseActivity.setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                @Override
                public void onPrivacyResult(boolean agree) {
                    ((BaseActivity) activity).materialPrivacyDialog = null;
                    if (agree) {
                        ((BaseActivity) activity).initSDKMethod();
                    }
                }
            });
            return;
        }

        // The dialog is shown before any download starts; PosterShowRunnable later fills it only
        // if it is still showing.
        BaseActivity baseActivity = (BaseActivity) activity;
        baseActivity.posterAlertDialog = new PosterAlertDialog(getContext(), getActivity(), 1, "-1", "3");
        if (!baseActivity.posterAlertDialog.isShowing()) {
            baseActivity.posterAlertDialog.show();
        }

        final HashMap<String, String> params = ApiUrls.buildCommonParams();
        // With no layout page the dialog is already open and no download starts.
        if (this.leftFragment == null) {
            return;
        }
        String posterUrl;
        String paperId = "";
        String layoutId = "";
        // For example "12:34" gives paperId "12" and layoutId "34"; extra parts after the second
        // are ignored, and a value without ':' leaves both empty.
        String layoutIdAndDate = this.leftFragment.layoutIdAndDate;
        if (!TextUtils.isEmpty(layoutIdAndDate)) {
            String[] split = layoutIdAndDate.split(":");
            if (split != null && split.length >= 2) {
                paperId = split[0];
                layoutId = split[1];
            }
        }
        // getEpaperId() + "" sends "0" when no layout page is open or its page is 0.
        posterUrl = ApiUrls.buildSharePosterUrl(params.get("sid"),
                "",
                this.columnId,
                "0", getEpaperId() + "", paperId, layoutId);

        StringBuilder stringBuilder = new StringBuilder();
        // The name is "posterPage" plus yyyyMMdd_HHmmss plus ".png", so two shares within the same
        // second use the same file name.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        Date nowDate = new Date();
        String timeStr = simpleDateFormat.format(nowDate);
        stringBuilder.append("posterPage")
                .append(timeStr)
                .append(".png");
        String fileName = stringBuilder.toString();

        // The callback keeps the file name and URL so the dialog can show the saved file once the
        // download succeeds.
        RequestManager.getInstance().downloadFile(posterUrl, fileName, new PosterDownloadCallback(this, activity, fileName, posterUrl));
    }

    /**
     * @param isLeft true-左，false-右
     */
    private void updateIndicatorStyle(boolean isLeft) {
        // Style 0 shows the image indicator under the selected tab, style 1 puts indicatorDrawable
        // behind the selected tab, and any other value shows neither. A colour that the config
        // marks as the theme colour becomes dialogColor, otherwise the string is parsed as a
        // colour. The gray-theme check runs last, so in gray mode both texts end up white whatever
        // was set above.
        if (isLeft) {
            indicatorLeft.setVisibility(app.configBean.EpaperSetting.epaper_news_indicator_style == 0 ? View.VISIBLE : View.INVISIBLE);
            indicatorRight.setVisibility(View.INVISIBLE);
            leftTab.setBackgroundDrawable(app.configBean.EpaperSetting.epaper_news_indicator_style == 1 ? indicatorDrawable : null);
            rightTab.setBackgroundDrawable(null);

            if (app.isThemeColor(app.configBean.EpaperSetting.digitalNaviSelectedFontColor)) {
                tabLeftText.setTextColor(dialogColor);
            } else {
                tabLeftText.setTextColor(Color.parseColor(app.configBean.EpaperSetting.digitalNaviSelectedFontColor));
            }
            if (app.isThemeColor(app.configBean.EpaperSetting.digitalNaviUnSelectedFontColor)) {
                tabRightText.setTextColor(dialogColor);
            } else {
                tabRightText.setTextColor(Color.parseColor(app.configBean.EpaperSetting.digitalNaviUnSelectedFontColor));
            }
            if (themeData.themeGray == 1) {
                tabLeftText.setTextColor(this.getResources().getColor(R.color.white));
                tabRightText.setTextColor(this.getResources().getColor(R.color.white));
            }

        } else {
            // Mirror of the left branch with the roles of the two tabs swapped.
            indicatorLeft.setVisibility(View.INVISIBLE);
            indicatorRight.setVisibility(app.configBean.EpaperSetting.epaper_news_indicator_style == 0 ? View.VISIBLE : View.INVISIBLE);
            leftTab.setBackgroundDrawable(null);
            rightTab.setBackgroundDrawable(app.configBean.EpaperSetting.epaper_news_indicator_style == 1 ? indicatorDrawable : null);

            if (app.isThemeColor(app.configBean.EpaperSetting.digitalNaviSelectedFontColor)) {
                tabRightText.setTextColor(dialogColor);
            } else {
                tabRightText.setTextColor(Color.parseColor(app.configBean.EpaperSetting.digitalNaviSelectedFontColor));
            }
            if (app.isThemeColor(app.configBean.EpaperSetting.digitalNaviUnSelectedFontColor)) {
                tabLeftText.setTextColor(dialogColor);
            } else {
                tabLeftText.setTextColor(Color.parseColor(app.configBean.EpaperSetting.digitalNaviUnSelectedFontColor));
            }
            if (themeData.themeGray == 1) {
                tabLeftText.setTextColor(this.getResources().getColor(R.color.white));
                tabRightText.setTextColor(this.getResources().getColor(R.color.white));
            }
        }
    }


    /**
     * flg 1 selects the layout tab; every other value selects the list tab.
     */
    @Override
    public void onTabSelected(Object object, int flg) {
        Logger3.e("EpaperFragment", "EpaperFragment-flg:" + flg);
        if (flg == 1) {
            updateIndicatorStyle(true);
            switchEpaperFragment(true);
        } else {
            updateIndicatorStyle(false);
            switchEpaperFragment(false);
        }
    }

    /**
     * Events are sent only after privacy consent and SDK start; before that they are dropped with
     * no queue.
     */
    public void trackEvent(String eventID, String key, String value) {
        if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(key, value);
            Logger3.e("eventID", "eventID=" + eventID + ",hashMap=" + hashMap.toString());
            MobclickAgent.onEvent(getContext(), eventID, hashMap);
        }
    }

    /**
     * The flag is inverted: true hides the dot, false shows it.
     */
    public void setRedDotVisible(boolean isClose) {
        redDot.setVisibility(isClose ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns the layout page's current page, or 0 when there is no layout page.
     */
    public int getEpaperId() {
        if (leftFragment != null && leftFragment.currentPage != 0) {
            return leftFragment.currentPage;
        }
        return 0;
    }

    /**
     * Sticky delivery hands over the last posted UserInfoEvent as soon as onCreateView registers,
     * after redDot has been found. Any one of the four reply flags shows the dot; a null
     * interaction leaves it as it is.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(EventMessages.UserInfoEvent jiFenMessageEvent) {
        if (jiFenMessageEvent.interaction != null) {
            if (jiFenMessageEvent.interaction.getTipoffReply() == 1 || jiFenMessageEvent.interaction.getUnRedMsgReply() >= 1 || jiFenMessageEvent.interaction.getPoliticsReply() == 1 || jiFenMessageEvent.interaction.getCommentReply() == 1) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The view is not used, so the pager listener can call this with null; request code 2001 comes
     * back through onActivityResult.
     */
    public void openHistory(View v) {
        Intent intent = new Intent(getActivity(), HistoryEpaperActivity.class);
        intent.putExtra("currentEpaper", currentLayoutDate);
        startActivityForResult(intent, 2001);
    }

    /**
     * In vertical-load mode ("1") the pager turns to page 0; otherwise a new layout fragment is
     * committed. Any exception from the pager is swallowed so the indicator is still updated.
     */
    public void selectLayoutPage(View v) {
        if ("1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
            try {
                this.viewPager.setCurrentItem(0);
            } catch (Exception ignored) {
            }
        } else {
            switchEpaperFragment(true);
        }
        updateIndicatorStyle(true);
    }

    /**
     * Same as selectLayoutPage for the list side: pager page 1 or a committed list fragment.
     */
    public void selectListPage(View v) {
        if ("1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
            try {
                this.viewPager.setCurrentItem(1);
            } catch (Exception ignored) {
            }
        } else {
            switchEpaperFragment(false);
        }
        updateIndicatorStyle(false);
    }

    /**
     * The keyboard is hidden only when a view supplies a window token; only HomeActivity and
     * HomeActivityNew have a drawer, and with any other host nothing toggles.
     */
    public void toggleDrawer(View v) {
        if (v != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

        if (getActivity() instanceof HomeActivity) {
            if (((HomeActivity) getActivity()).mNavigationDrawerFragment.isDrawerOpen()) {
                ((HomeActivity) getActivity()).mNavigationDrawerFragment.closeDrawer();
            } else {
                ((HomeActivity) getActivity()).mNavigationDrawerFragment.openDrawer();
            }
        } else if (getActivity() instanceof HomeActivityNew) {
            if (((HomeActivityNew) getActivity()).mNavigationDrawerFragment.isDrawerOpen()) {
                ((HomeActivityNew) getActivity()).mNavigationDrawerFragment.closeDrawer();
            } else {
                ((HomeActivityNew) getActivity()).mNavigationDrawerFragment.openDrawer();
            }
        }
    }

    /**
     * A swipe longer than 50dp turns to the list page; at density 3 that is 150px, so a distance
     * of 200 switches and 120 does not. With isOffset in vertical-load mode the layout page is
     * also scrolled with scrollToPage(-1). The result is always 0.
     */
    @Override
    public int onSwipe(float distance, boolean isOffset) {
        int minDistance = DensityUtils.dp2px(this.getContext(), 50);
        if (distance > minDistance) {
            try {
                this.viewPager.setCurrentItem(1);
                if (isOffset && leftFragment != null) {
                    if ("1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                        leftFragment.scrollToPage(-1);
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    /**
     * Reloads only when asked and when the layout page is both attached and visible.
     */
    public void refreshPoster(boolean b) {
        if (b && leftFragment != null && leftFragment.isAdded() && leftFragment.isVisible()) {
            leftFragment.reloadLayout();
        }
    }

    /**
     * Acts on result code 2001 with data; it posts a sticky StateEvent(true), keeps the chosen
     * "selectData" as the new currentLayoutDate and reloads with it, selecting the layout tab.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2001 && data != null) {
            try {
                EventBus.getDefault().postSticky(new EventMessages.StateEvent(true));
                currentLayoutDate = data.getStringExtra("selectData");
                Logger3.e("onActivityResult", "onActivityResult-curLayoutIdAndDate:" + currentLayoutDate);
                refreshView(currentLayoutDate);
                updateIndicatorStyle(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every path ends in trackViewOnClick; the fast-click branch returns early, so it makes that
     * call itself.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                refreshView("");
                break;
            // With isHomeLeft the button shows a back arrow and closes the activity; otherwise it
            // opens or closes the drawer.
            case R.id.home_slideleft:
                if (isHomeLeft) {
                    getActivity().finish();
                } else {
                    toggleDrawer(v);
                }
                break;
            case R.id.l2:
                selectLayoutPage(v);
                trackEvent("epaper_use", "epaper_use_click", getString(R.string.epaper_layout));
                break;
            case R.id.l3:
                selectListPage(v);
                trackEvent("epaper_use", "epaper_use_click", getString(R.string.epaper_list));
                break;
            case R.id.main_history_btn:
            case R.id.main_history_btn_left:
                openHistory(v);
                trackEvent("epaper_use", "epaper_use_click", getString(R.string.forward_epaper));
                break;

            // Taps that come too fast in a row are ignored so only one poster dialog and download
            // start.
            case R.id.main_share_btn_right:
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                sharePoster();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Spacer above the title bar in the status-bar colour; visible only when FenceSetting.isScroll
     * is set.
     */
    private View toolbarTopView;

    /**
     * Arguments are read before any view setup because they decide which buttons are shown.
     * refreshView("") runs only after the pager, container, tabs and indicators have been found,
     * since it uses all of them.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = (LinearLayout) inflater.inflate(R.layout.fragment_epaper, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            isHomeScroll = bundle.getBoolean("isHomeScroll", false);
            isHome = bundle.getBoolean("isHome", false);
            // Missing keys give false or 0, so without arguments the screen defaults to
            // epaperIndex 0.
            epaperIndex = bundle.getInt("epaper");
            isHomeLeft = bundle.getBoolean("isHomeLeft");
            isBackVisible = bundle.getBoolean("isBackVisible");
            showDotStarted = bundle.getBoolean("showDotStarted");
            leftOrTab = bundle.getString("leftOrTab", "0");
            columnId = bundle.getString("columnId");
            if (bundle.containsKey("staBarHeight")) {
                staBarHeight = bundle.getInt("staBarHeight");
            }
            if (bundle.containsKey("from_state")) {
                fromState = bundle.getInt("from_state");
            }
        }

        progressBar = (MaterialProgressBar) contentView.findViewById(R.id.news_detail_progress);
        progressBar.setVisibility(View.GONE);
        dividerLine = contentView.findViewById(R.id.divide_line);
        if (app.configBean.EpaperSetting.epaper_news_indicator_style == 1) {
            indicatorDrawable = new GradientDrawable();
            indicatorDrawable.setColor(Color.parseColor(app.configBean.EpaperSetting.epaper_news_indicator_bg));
            indicatorDrawable.setStroke(1, Color.parseColor(app.configBean.EpaperSetting.epaper_news_indicator_bg));
            indicatorDrawable.setCornerRadius(8.0f);
        }
        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));

        this.viewPager = (ViewPager) contentView.findViewById(R.id.viewpager_epaper_content);
        // keep the right edge effect to detect over-scrolling past the last page
        try {
            Field mLeftEdge = viewPager.getClass().getDeclaredField("mLeftEdge");
            Field mRightEdge = viewPager.getClass().getDeclaredField("mRightEdge");
            if (mLeftEdge != null && mRightEdge != null) {
                mLeftEdge.setAccessible(true);
                mRightEdge.setAccessible(true);
                edgeEffect = (EdgeEffect) mRightEdge.get(viewPager);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.containerLayout = (LinearLayout) contentView.findViewById(R.id.ll_container);
        leftTab = (LinearLayout) contentView.findViewById(R.id.l2);
        leftTab.setOnClickListener(this);
        rightTab = (LinearLayout) contentView.findViewById(R.id.l3);
        rightTab.setOnClickListener(this);
        epaperLayout = (LinearLayout) contentView.findViewById(R.id.epaper_layout);
        slideLeftButton = (RelativeLayout) contentView.findViewById(R.id.home_slideleft);
        toolbarTopView = contentView.findViewById(R.id.epaper_toolbar_top_v);
        titleLayout = (RelativeLayout) contentView.findViewById(R.id.epaper_title_lay);
        backImage = contentView.findViewById(R.id.img_epaper_back);
        redDot = contentView.findViewById(R.id.left_drawer_red_dot);
        slideLeftButton.setOnClickListener(this);
        historyButton = (ImageView) contentView.findViewById(R.id.main_history_btn);
        historyButton.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.epaper_header_right), ColorStateList.valueOf(iconColor)));
        historyButton.setOnClickListener(this);
        historyButtonLeft = (RelativeLayout) contentView.findViewById(R.id.main_history_btn_left);
        shareButton = (ImageView) contentView.findViewById(R.id.main_share_btn_right);
        historyImageLeft = (ImageView) contentView.findViewById(R.id.main_history_img_left);
        shareButton.setOnClickListener(this);
        historyButtonLeft.setOnClickListener(this);

        if (app.configBean.FenceSetting.isScroll) {
            toolbarTopView.setVisibility(View.VISIBLE);
        } else {
            toolbarTopView.setVisibility(View.GONE);
        }
        // leftOrTab "1" only decides the drawer button; the status-bar height and red dot are set
        // only in the other branch.
        if (leftOrTab != null && leftOrTab.equals("1")) {
            slideLeftButton.setVisibility(View.GONE);
            if (isBackVisible) {
                slideLeftButton.setVisibility(View.VISIBLE);
            }
        } else {
            DensityUtils.setHeight(toolbarTopView, staBarHeight);
            if (1 == epaperIndex) {
                slideLeftButton.setVisibility(View.GONE);
            } else {
                slideLeftButton.setVisibility(View.VISIBLE);
            }
            // The dot starts visible only when the caller asked for it and a user is logged in;
            // later UserInfoEvents can change it.
            if (showDotStarted && LoginState.isLogin) {
                redDot.setVisibility(View.VISIBLE);
            } else {
                redDot.setVisibility(View.GONE);
            }
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(redDot);
            }
        }
        if (app.configBean.EpaperSetting.epaper_left_history_right_share) {
            historyButtonLeft.setVisibility(View.VISIBLE);
            historyButton.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
            // The configured padding is treated as dp unless its absolute value is 10: 12 becomes
            // dp2px(12), which is 36px at density 3, while 10 or -10 keeps the layout's own
            // padding.
            int padding = app.configBean.EpaperSetting.epaper_left_history_right_share_padding;
            if (Math.abs(padding) != 10) {
                padding = DensityUtils.dp2px(getContext(), padding);
                historyButtonLeft.setPadding(padding, padding, padding, padding);
            }
        } else {
            historyButtonLeft.setVisibility(View.GONE);
            historyButton.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.GONE);
        }
        // isHomeLeft picks the back arrow; otherwise the menu icon, in its new form when
        // news_head_icon_style is 1. All header icons are tinted with iconColor.
        backImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(!isHomeLeft ? app.configBean.TopNewSetting.news_head_icon_style == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu : R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
        shareButton.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_share_btn_icon), ColorStateList.valueOf(iconColor)));
        historyImageLeft.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.epaper_header_right), ColorStateList.valueOf(iconColor)));

        indicatorLeft = (ImageView) contentView.findViewById(R.id.v2);
        // Tinted with the indicator colour here; it may be tinted again below if that colour
        // matches the title bar.
        Drawable indicator = BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.news_tab_indicator), ColorStateList.valueOf(Color.parseColor(app.configBean.EpaperSetting.epaper_news_indicator_bg)));
        indicatorRight = (ImageView) contentView.findViewById(R.id.v3);
        dateText = (TextView) contentView.findViewById(R.id.main_date);
        tabLeftText = (TextView) contentView.findViewById(R.id.tv2);
        tabRightText = (TextView) contentView.findViewById(R.id.tv3);
        // Starts with the left tab selected, the same colours updateIndicatorStyle(true) applies.
        if (app.isThemeColor(app.configBean.EpaperSetting.digitalNaviSelectedFontColor)) {
            tabLeftText.setTextColor(dialogColor);
        } else {
            tabLeftText.setTextColor(Color.parseColor(app.configBean.EpaperSetting.digitalNaviSelectedFontColor));
        }
        if (app.isThemeColor(app.configBean.EpaperSetting.digitalNaviUnSelectedFontColor)) {
            tabRightText.setTextColor(dialogColor);
        } else {
            tabRightText.setTextColor(Color.parseColor(app.configBean.EpaperSetting.digitalNaviUnSelectedFontColor));
        }

        if (themeData.themeGray == 1) {
            tabLeftText.setTextColor(this.getResources().getColor(R.color.white));
            tabRightText.setTextColor(this.getResources().getColor(R.color.white));
        }

        leftTab.setBackgroundDrawable(app.configBean.EpaperSetting.epaper_news_indicator_style == 1 ? indicatorDrawable : null);
        rightTab.setBackgroundDrawable(null);

        refreshView("");

        // The title bar colour, kept to compare with the indicator colour below.
        int bgColor;
        GradientDrawable titleBgDrawable = new GradientDrawable();
        GradientDrawable pressDrawable = new GradientDrawable();
        if (ReaderApplication.getInstace().isThemeColor(app.configBean.TopOldSetting.toolbar_bg)) {
            titleLayout.setBackgroundColor(dialogColor);
            titleBgDrawable.setColor(dialogColor);
            bgColor = dialogColor;
        } else {
            titleLayout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            titleBgDrawable.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            bgColor = Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
            if (themeData.themeGray == 1) {
                titleLayout.setBackgroundColor(dialogColor);
                titleBgDrawable.setColor(dialogColor);
                bgColor = dialogColor;
            }
        }
        // If the indicator colour equals the title bar colour the indicator would not stand out,
        // so it turns white, or #CFCFCF when the bar itself is white.
        if (bgColor == Color.parseColor(app.configBean.EpaperSetting.epaper_news_indicator_bg)) {
            if (bgColor != getResources().getColor(R.color.white)) {
                indicator = BitmapUtils.tintDrawable(indicator, ColorStateList.valueOf(getResources().getColor(R.color.white)));
            } else {
                indicator = BitmapUtils.tintDrawable(indicator, ColorStateList.valueOf(Color.parseColor("#CFCFCF")));
            }
        }
        indicatorLeft.setImageDrawable(indicator);
        indicatorRight.setImageDrawable(indicator);
        if (app.isThemeColor(app.configBean.TopNewSetting.toolbar_status_color)) {
            statusBarColor = dialogColor;
        } else {
            statusBarColor = Color.parseColor(app.configBean.TopNewSetting.toolbar_status_color);
        }
        toolbarTopView.setBackgroundColor(statusBarColor);
        // A white status bar gets dark icons through SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, a flag
        // available from Android 6.0 on; it is set only in HomeActivity and replaces the other
        // system UI flags.
        if (statusBarColor == getResources().getColor(R.color.white)) {
            if (this.getActivity() instanceof HomeActivity && DeviceUtils.isMarshmallowOrAbove()) {
                Objects.requireNonNull(this.getActivity()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        //底部线
        if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color)) {
            dividerLine.setBackgroundColor(dialogColor);
        } else {
            dividerLine.setBackgroundColor(Color.parseColor(app.configBean.TopNewSetting.toolbar_bottom_line_color));
            if (themeData.themeGray == 1) {
                dividerLine.setBackgroundColor(dialogColor);
            }
        }
        // Each header button uses the title colour at rest and pressDrawable for its other states.
        pressDrawable.setColor(getResources().getColor(R.color.icon_selector_press));
        slideLeftButton.setBackgroundDrawable(BitmapUtils.createSelector(getContext(), titleBgDrawable, pressDrawable, pressDrawable, pressDrawable));
        historyButton.setBackgroundDrawable(BitmapUtils.createSelector(getContext(), titleBgDrawable, pressDrawable, pressDrawable, pressDrawable));
        historyButtonLeft.setBackgroundDrawable(BitmapUtils.createSelector(getContext(), titleBgDrawable, pressDrawable, pressDrawable, pressDrawable));
        shareButton.setBackgroundDrawable(BitmapUtils.createSelector(getContext(), titleBgDrawable, pressDrawable, pressDrawable, pressDrawable));
        if (app.configBean.EpaperSetting.epaper_title_bg_style == 1) {
            if (fromState == 1) {
                titleLayout.setBackgroundColor(Color.parseColor(app.configBean.EpaperSetting.epaper_title_bg_color));
                if (themeData.themeGray == 1) {
                    titleLayout.setBackgroundColor(dialogColor);
                }
            }
        }

        // The host's current tab overrides any index passed to the constructor.
        if (getActivity() instanceof HomeActivity) {
            currentIndex = ((HomeActivity) getActivity()).currentIndex;
        } else if (getActivity() instanceof HomeActivityNew) {
            currentIndex = ((HomeActivityNew) getActivity()).currentIndex;
        } else {
            currentIndex = -1;
        }
        // Only in scroll mode: 86dp plus the status bar when the home toolbar header shows on tab
        // 0, 46dp plus the status bar on pages that are not home, and just the status bar on home.
        if (isHomeScroll && app.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && currentIndex == 0 && app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                epaperLayout.setPadding(0, (DensityUtils.dp2px(getActivity(), 86) + app.staBarHeight), 0, 0);
            } else {
                if (!isHome) {
                    epaperLayout.setPadding(0, (DensityUtils.dp2px(getActivity(), 46) + app.staBarHeight), 0, 0);
                } else {
                    epaperLayout.setPadding(0, app.staBarHeight, 0, 0);
                }
            }
        }
        // onCreateView runs again when the view is rebuilt, and registering twice makes EventBus
        // throw, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return contentView;
    }


    /**
     * Detaches the presenter from this view and removes the EventBus subscription made in
     * onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * The layout branch always makes a new EPaperFragment loaded with currentLayoutDate; the list
     * branch reuses rightFragment. epaperIndex 1 always commits; otherwise a commit happens only
     * when isBottomEpaperVerticalLoad is "0", and any other value commits nothing. Each replace
     * goes on the back stack, and commitAllowingStateLoss lets it run even after the state has
     * been saved.
     */
    @Override
    public void switchEpaperFragment(boolean isLayout) {
        // The presenter is created on first use, by whichever of this method and refreshView runs
        // first.
        if (presenter == null) {
            presenter = new EpaperLayoutPresenter();
            presenter.attachView(this);
        }
        if (isLayout) {
            leftFragment = new EPaperFragment();
            leftFragment.layoutIdAndDate = currentLayoutDate;
            if (rightFragment != null) {
                rightFragment.currentLayoutDate = leftFragment.layoutIdAndDate;
            }
            if (1 == epaperIndex) {
                Logger3.e("EpaperFragment", "-EpaperFragment-child");
                leftFragment.pageReady = isHomeLeft;
                leftFragment.sourceType = 1;
                getChildFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.ll_container, this.leftFragment)
                        .commitAllowingStateLoss();
            } else {
                Logger3.e("EpaperFragment", "-EpaperFragment-activity");
                leftFragment.pageReady = isHomeLeft;
                leftFragment.sourceType = 0;
                if ("0".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                    getChildFragmentManager()
                            .beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.ll_container, this.leftFragment)
                            .commitAllowingStateLoss();
                }
            }
        } else {
            if (rightFragment == null) {
                rightFragment = new EpaperListFragment();
            }
            rightFragment.currentLayoutDate = currentLayoutDate;
            if (1 == epaperIndex) {
                getChildFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.ll_container, this.rightFragment)
                        .commitAllowingStateLoss();
            } else {
                if ("0".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                    getChildFragmentManager()
                            .beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.ll_container, this.rightFragment)
                            .commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * The bar is found again from contentView if it is missing, and nothing happens before the
     * view exists.
     */
    @Override
    public void setLoading(boolean pullToRefresh) {
        if (progressBar == null && this.contentView != null) {
            progressBar = (MaterialProgressBar) this.contentView.findViewById(R.id.news_detail_progress);
        }
        if (progressBar != null) {
            progressBar.setVisibility(pullToRefresh ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Later visits reapply the padding on tab 0 of a scrolling home header outside home: 46dp plus
     * status bar when zoom is on, otherwise 86dp plus status bar.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!firstVisible && homeToolbar != null && currentIndex == 0 && app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") && !isHome && isHomeScroll) {
                if (ReaderApplication.getInstace().isZoom) {
                    epaperLayout.setPadding(0, (DensityUtils.dp2px(getActivity(), 46) + app.staBarHeight), 0, 0);
                } else {
                    epaperLayout.setPadding(0, (DensityUtils.dp2px(getActivity(), 86) + app.staBarHeight), 0, 0);
                }
            }
            firstVisible = false;
        }
    }

    /**
     * Any error, whatever its kind, ends in the empty view.
     */
    @Override
    public void showError(Throwable e) {
        super.showEmptyView();
    }

    /**
     * The papers arrived (loadPages(1, date) asks for the layout page): the chosen page is shown in
     * the container, where it loads its layouts; no papers shows the empty view.
     */
    @Override
    public void showData(Object papers, int page) {
        // In vertical-load mode "1" nothing is switched, since the pager already holds both pages;
        // otherwise page 1 means the layout page and any other page the list.
        if (papers == null) {
            showEmptyView();
        } else if (!"1".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
            switchEpaperFragment(page == 1);
        }
    }

    /**
     * The pager mode needs epaperIndex 0 and isBottomEpaperVerticalLoad "1"; each call then builds
     * a new adapter around the same two fragments, creating them only when missing. Every other
     * case shows the container and lets showData pick the child.
     */
    @Override
    public void refreshView(String date) {
        Logger3.e("EpaperFragment", "EpaperFragment-refreshView:" + date);
        if (epaperIndex == 0 && "1".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
            viewPager.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.GONE);
            pagerFragments = new ArrayList<>();
            if (leftFragment == null) {
                leftFragment = new EPaperFragment();
            }
            leftFragment.pageReady = isHomeLeft;
            leftFragment.sourceType = 0;
            leftFragment.layoutIdAndDate = currentLayoutDate;
            if (rightFragment == null) {
                rightFragment = new EpaperListFragment();
            }
            pagerFragments.add(leftFragment);
            pagerFragments.add(rightFragment);
            viewPager.setAdapter(new EpaperPagerAdapter(getChildFragmentManager(), pagerFragments));
            viewPager.setCurrentItem(0);
            // Replaces the previous listener, so repeated refreshes do not stack listeners.
            viewPager.setOnPageChangeListener(new PageChangeListener());
        } else {
            viewPager.setVisibility(View.GONE);
            containerLayout.setVisibility(View.VISIBLE);
        }
        // With flag "0" the layout page starts again from page 0 on every refresh.
        if (leftFragment != null && "0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
            leftFragment.currentPage = 0;
        }
        hideEmptyView();
        if (presenter == null) {
            presenter = new EpaperLayoutPresenter();
            presenter.attachView(this);
        }
        // The layout tab is always selected again, and page 1 is asked for; an empty date comes
        // from onCreateView and the refresh button.
        updateIndicatorStyle(true);
        presenter.loadPages(1, date);
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        private int totalOffset = pageSpan * 2 + pageOffset;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Going to the list page also passes the current paper to the list fragment.
            currentPage = position;
            if (position == 0) {
                updateIndicatorStyle(true);
            } else {
                updateIndicatorStyle(false);
                if (rightFragment != null) {
                    rightFragment.currentLayoutDate = currentLayoutDate;
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // an unfinished right edge effect means the user pulled past the last page
            if (edgeEffect != null && !edgeEffect.isFinished() && epaperIndex == 0 && "1".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                openHistory(null);
            }
        }
    }

    /**
     * Returns the given fragment instances as they are: position 0 the layout page, 1 the list
     * page.
     */
    public class EpaperPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> fragments;

        public EpaperPagerAdapter(FragmentManager fm, ArrayList<Fragment> f) {
            super(fm);
            fragments = f;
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

    /**
     * The toolbar views and index are stored only when homeToolbar is not null; otherwise they
     * stay null and currentIndex waits for onCreateView.
     */
    public EpaperFragment(Toolbar homeToolbar, LinearLayout toolbarContainerLayout, View toolbarTopV1, LinearLayout logoSearchColumnLayout, View toolHeaderLine, int currentIndex, View toolbarTopV0) {
        if (homeToolbar != null) {
            this.logoSearchColumnLayout = logoSearchColumnLayout;
            this.toolbarContainerLayout = toolbarContainerLayout;
            this.toolbarTopV1 = toolbarTopV1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.currentIndex = currentIndex;
            this.toolbarTopV0 = toolbarTopV0;
        }
    }

    /**
     * Android recreates fragments through the public no-argument constructor, which leaves
     * homeToolbar null, so the 86dp padding branches do not apply.
     */
    public EpaperFragment() {
    }

}
