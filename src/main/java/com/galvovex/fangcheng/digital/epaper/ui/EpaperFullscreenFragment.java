/*
 * Runs the fullscreen e-paper reader: a two-page pager shows the page view (EpaperPageFragment) at
 * position 0 and the list view (EpaperListFragment) at position 1, and a radio group switches
 * between them, opens an edition grid or opens the history screen. loadEpaper is the central entry
 * point. It re-enables the controls, builds the pager and presenter on its first call after a view
 * is created, and then asks the presenter for pages. The presenter reports back through
 * setDateRange, updateBottomHint and updateBaoZhiVisibility. The date picker, the history result
 * and the list page share one "layoutId:yyyy-MM-dd" key kept in curLayoutIdAndDate. Columns with
 * an access type are gated by user group and login, and sticky EventBus events for user info and
 * logout re-check that gate.
 */
package com.galvovex.fangcheng.digital.epaper.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import cn.eltetor.EditionGridAdapter;
import cn.eltetor.EpaperSizeCallback;
import cn.eltetor.EpaperView;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.RangeListener;
import cn.eltetor.RequestManager;
import cn.eltetor.SingleChooseListener;
import cn.eltetor.TwoIntCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.digital.EpaperBaseFragment;
import com.galvovex.fangcheng.digital.epaper.bean.CalendarDay;
import com.galvovex.fangcheng.digital.epaper.presenter.EpaperLayoutPresenter;
import com.galvovex.fangcheng.digital.epaper.presenter.EpaperPresenterContract;
import com.galvovex.fangcheng.digital.epaperhistory.ui.HistoryEpaperActivityNew;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.memberCenter.beans.AccountBaseInfo;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.search.ui.SearchNewsActivity;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.PosterAlertDialog;
import com.galvovex.fangcheng.widget.TriangleView;
import com.galvovex.fangcheng.widget.VerticalViewPager;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the view for EpaperLayoutPresenter, as the click listener for the toolbar icons,
 * and as the swipe callback for a vertical pager.
 */
public class EpaperFullscreenFragment extends com.galvovex.fangcheng.digital.EpaperListFragment implements EpaperView, View.OnClickListener, VerticalViewPager.TouchCallBack {
    /**
     * Rebuilt as an empty list on every loadEpaper call. It is filled with the page and list
     * fragments only on the call that builds the pager adapter, and that adapter keeps the list it
     * was given.
     */
    private ArrayList<Fragment> fragments;
    private RadioButton baozhiButton;
    private RadioButton banmianButton;
    private RadioButton banciButton;
    private RadioButton emunButton;
    public TextView dateText;
    private ImageView shareImage;
    private ImageView searchImage;
    public TextView bottomHintText;
    private ViewPagerSlide viewPager;
    private LinearLayout epaperLayout;
    private RelativeLayout topLayout;
    public LinearLayout contentLayout;
    private ImageView downIcon;
    private RadioGroup radioGroup;

    private EpaperPageFragment pageFragment;
    private EpaperListFragment listFragment;
    private int pageOffsetBase;
    private int pageSpanBase;
    private int currentPageIndex;
    private EpaperPresenterContract presenter;
    private MaterialProgressBar progressBar;

    /**
     * Read from the arguments. Together with the fence scroll setting, it decides whether
     * epaperLayout gets top padding for the status bar and the home toolbar.
     */
    boolean isHomeScroll = false;
    private int epaperIndex;

    private boolean isHomeLeft = false;
    private boolean isBackVisible = false;
    private boolean showDotStarted = false;
    private String leftOrTab = "0";
    private int fromState = 0;
    /**
     * Both picker dialogs are this fraction of the screen width. With 0.8 on a 1080 px screen a
     * dialog is 864 px wide, and 108 px is left on each side; showEditionPicker uses that side gap
     * to place its arrow.
     */
    private float screenWidthRatio = 0.8f;
    /**
     * The first visible hint skips the padding change, because onCreateView has already set the
     * padding; later visible hints set it again with the zoom-dependent height.
     */
    private boolean firstVisibleHint = true;
    private String columnId;
    /**
     * Defaults to true, so a fragment without a column in its arguments loads straight away. It is
     * recomputed from the column's access type and allowed user groups in onCreateView and
     * refreshColumnAccess.
     */
    private boolean accessAllowed = true;
    private NewColumn newColumn;
    private ArrayList<NewColumn.showPaperBean> showPaperList;
    public String columnLvPosition;
    /**
     * Set by disableControls and cleared at the start of loadEpaper. While it is set, sharePoster
     * returns without doing anything.
     */
    private boolean controlsDisabled = false;
    /**
     * True once loadEpaper has built the pager for the current view. onCreateView clears it, so a
     * new view gets a new adapter, and refreshColumnAccess uses it to load a restricted column
     * only once.
     */
    private boolean contentInitialized = false;
    /**
     * Date data from setDateRange, passed to the calendar when the date picker is first built.
     * Note that endDate receives the older date and startDate the newer one.
     */
    private HashMap<String, String> dateMap = new HashMap<>();
    private HashMap<String, String> epaperIds = new HashMap<>();
    private String endDate;
    private String startDate;
    /**
     * Set when the user picks a different date in the calendar. It is public so other classes can
     * read it; nothing in this class resets it.
     */
    public boolean dateChanged = false;
    MaterialDialog datePickerDialog;
    MaterialDialog editionPickerDialog;
    LinearLayout logoSearchLayout;
    LinearLayout toolbarContainer;
    View toolbarTopV1;
    Toolbar homeToolbar;
    View toolHeaderLine;
    View toolbarTopV0;
    private int statusBarColor;
    /**
     * Keeps the home toolbar views only when a toolbar is passed in. pendingIndex set here is
     * replaced in onCreateView by the host activity's current index.
     */
    public EpaperFullscreenFragment(Toolbar toolBar, LinearLayout toolBarContainer, View toolbarTopV1, LinearLayout logo_search_container1, View toolHeaderLine, int currentIndex, View toolbarTopV0) {
        if (toolBar != null) {
            this.logoSearchLayout = logo_search_container1;
            this.toolbarContainer = toolBarContainer;
            this.toolbarTopV1 = toolbarTopV1;
            this.homeToolbar = toolBar;
            this.toolHeaderLine = toolHeaderLine;
            this.pendingIndex = currentIndex;
            this.toolbarTopV0 = toolbarTopV0;
        }
    }

    /**
     * Used when the fragment is created without toolbar views. Then homeToolbar stays null, and
     * the padding branches that need it are skipped.
     */
    public EpaperFullscreenFragment() {
    }

    /**
     * Shows or hides the restriction overlay. When shown, the text is hint2 for a logged-in user
     * without permission and the general hint otherwise. The click listener is attached only when
     * the overlay goes from hidden to visible, so repeated calls while it is visible do not
     * re-register it.
     */
    private void updateRestrictHint(boolean showMsg) {
        if (showMsg) {
            restrictHintText.setText(getResources().getString(accessAllowed == false && LoginState.isLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (restrictLayout.getVisibility() != View.VISIBLE) {
                restrictLayout.setVisibility(View.VISIBLE);
                restrictLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Not logged in: open login; logged in without permission: only the hint stays
                        if (accessAllowed || !LoginState.isLogin) {
                            // A logged-in user whose pager is already built just has the overlay
                            // hidden. A logged-in user with account info has it hidden and a
                            // default load started. Anyone else is sent to one-key login, with the
                            // "isdetail" flag in the bundle.
                            if (LoginState.isLogin && fragments != null && fragments.size() > 0) {
                                updateRestrictHint(false);
                            } else if (LoginState.isLogin && app.getAccountInfo() != null) {
                                updateRestrictHint(false);
                                loadEpaper("");
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(getActivity(), getContext(), bundle);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else if (restrictLayout.getVisibility() != View.GONE) {
            restrictLayout.setVisibility(View.GONE);
        }
    }

    LinearLayout restrictLayout;
    TextView restrictHintText;

    /**
     * Builds a two-state icon from one drawable resource. The checked and pressed copy is mutated
     * before it is tinted white, so the tint does not spread to the normal copy that shares its
     * constant state. The pressed and checked states are added first because a StateListDrawable
     * uses the first state that matches.
     */
    private void setRadioButtonIcon(int id, RadioButton radioButton) {
        StateListDrawable drawable = new StateListDrawable();
        Drawable drawableNormal = getResources().getDrawable(id);
        Drawable drawableSelected = getResources().getDrawable(id).mutate();
        drawableSelected.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);  //白色，100%不透明
        drawable.addState(new int[]{android.R.attr.state_pressed}, drawableSelected);  // 设置状态
        drawable.addState(new int[]{android.R.attr.state_checked}, drawableSelected);  // 设置状态
        drawable.addState(new int[]{-android.R.attr.state_checked}, drawableNormal);
        drawable.addState(new int[]{-android.R.attr.state_pressed}, drawableNormal);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the drawable's minimum size here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        radioButton.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Re-checks access after a login or user-info event. An open column (no column, or accessType
     * 0) loads only if no load has run yet and shouldLoadContent agrees. A restricted column shows
     * the overlay when the user's group is not allowed or nobody is logged in. Otherwise it hides
     * the overlay and loads once, if the pager is not built yet.
     */
    private void refreshColumnAccess() {
        if (newColumn == null || newColumn.accessType == 0) {
            if (!refreshRequired && shouldLoadContent(getParentFragment())) {
                loadEpaper("");
            }
        } else {
            accessAllowed = ((BaseActivity) getActivity()).checkColumnContainUserGroupID(newColumn.accessType, newColumn.allowUserGroupID);
            if (!accessAllowed) {
                updateRestrictHint(true);
            } else {
                if (LoginState.isLogin) {
                    updateRestrictHint(false);
                    if (!contentInitialized && shouldLoadContent(getParentFragment())) {
                        loadEpaper("");
                    }
                } else {
                    updateRestrictHint(true);
                }
            }
        }
    }

    /**
     * Makes a poster image for the current page. If privacy consent is missing, it shows the
     * privacy dialog and starts the SDKs only on agreement; it does not continue to the poster.
     * With consent, it shows the poster dialog first, builds the poster URL from the column, the
     * edition index and the current layout key, and downloads the image.
     */
    private void sharePoster() {
        if (getActivity() == null) {
            return;
        }
        if (controlsDisabled) {
            return;
        }
        final FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null && fragmentActivity instanceof BaseActivity) {
            if (!ReaderApplication.getInstace().isAgreePrivacy) {
                ((BaseActivity) fragmentActivity).showPrivacyDialog();
                ((BaseActivity) fragmentActivity).setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                    @Override
                    public void onPrivacyResult(boolean isAgree) {
                        ((BaseActivity) fragmentActivity).materialPrivacyDialog = null;
                        if (isAgree) {
                            ((BaseActivity) fragmentActivity).initSDKMethod();
                        }
                    }
                });
            } else {
                BaseActivity baseActivity = ((BaseActivity) fragmentActivity);
                // The dialog is shown before the download starts. FullscreenPosterDownloadCallback fills it
                // in only if it is still showing when the file arrives.
                baseActivity.posterAlertDialog = new PosterAlertDialog(getContext(), getActivity(), 1, "-1", "3");
                if (baseActivity.posterAlertDialog != null && !baseActivity.posterAlertDialog.isShowing()) {
                    baseActivity.posterAlertDialog.show();
                }
                HashMap<String, String> hashMap = ApiUrls.buildCommonParams();
                if (pageFragment != null) {
                    String tempKey = pageFragment.layoutKey;
                    String tableID = "";
                    String date = "";
                    if (!TextUtils.isEmpty(tempKey)) {
                        // The layout key has the form "id:date". For a key "7:yyyy-MM-dd", tableID
                        // is "7" and date is the second part. An empty key, or one without a
                        // colon, leaves both as empty strings in the URL.
                        String[] values = tempKey.split(":");
                        if (values != null && values.length >= 2) {
                            tableID = values[0];
                            date = values[1];
                        }
                    }
                    String posterAddr = ApiUrls.getPosterUrl(hashMap.get("sid"), "", columnId, "0", "" + getCurrentEditionIndex(), tableID, date);
                    // A second-precision timestamp gives each download a separate file name, such
                    // as posterPage followed by the timestamp and ".png". The fixed locale keeps
                    // the digits the same on every device.
                    final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
                    final String fileName = "posterPage" + formatter.format(new Date()) + ".png";
                    RequestManager.getInstance().downloadFile(posterAddr, fileName, new FullscreenPosterDownloadCallback(this, fragmentActivity, fileName, posterAddr));
                }
            }
        }
    }

    /**
     * Passing true hides the share icon and false shows it. A null or empty date falls back to
     * today's date in "yyyy.MM.dd", the format that showDatePicker later splits on dots.
     */
    public void updateDateText(String date, boolean shareBtnVisibilty) {
        shareImage.setVisibility(shareBtnVisibilty ? View.GONE : View.VISIBLE);
        date = !StringUtils.isNull(date) ? date : new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        dateText.setText(date);
    }

    /**
     * The calendar's first line-count callback only clears this flag. Layout changes are applied
     * from the second callback on.
     */
    private boolean firstCalendarLayout = true;

    /**
     * Does nothing until setDateRange has supplied both range ends. The dialog is built and wired
     * once and then cached; setDateRange clears the cache so new date data rebuilds it. Every call
     * sets the window size and places the dialog at the date text's height on screen.
     */
    public void showDatePicker() {
        if (StringUtils.isBlank(endDate) || StringUtils.isBlank(startDate)) {
            return;
        }
        if (datePickerDialog == null) {
            datePickerDialog = new MaterialDialog.Builder(getContext()).
                    customView(R.layout.epaper_date_picker_layout, false).cancelable(true)
                    .typeface(ReaderApplication.getInstace().getTypeface(),
                            ReaderApplication.getInstace().getTypeface())
                    .show();
            View dialogView = datePickerDialog.getCustomView();
            if (dialogView != null) {
                final TriangleView triangleView = dialogView.findViewById(R.id.view1);
                RelativeLayout topLayout = dialogView.findViewById(R.id.top_layout);
                final TextView title = (TextView) dialogView.findViewById(R.id.title);
                final ImageView lastMonth = dialogView.findViewById(R.id.last_month);
                final ImageView nextMonth = dialogView.findViewById(R.id.next_month);
                final CalendarView calendarView = (CalendarView) dialogView.findViewById(R.id.calendar);
                //夜间模式
                if (app.isDarkMode) {
                    triangleView.setColor(getResources().getColor(R.color.card_bg_color_dark));
                    GradientDrawable dialogDrawble = (GradientDrawable) topLayout.getBackground();
                    dialogDrawble.setColor(getResources().getColor(R.color.card_bg_color_dark));
                    GradientDrawable calendarDrawble = (GradientDrawable) calendarView.getBackground();
                    calendarDrawble.setColor(getResources().getColor(R.color.card_bg_color_dark));
                }
                EpaperDateHelper.init();

                lastMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        calendarView.lastMonth();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

                nextMonth.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        calendarView.nextMonth();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });

                // Background for the chosen day: the theme dialog color with 20 dp rounded
                // corners.
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(dialogColor);
                drawable.setCornerRadius(DensityUtils.dp2px(getContext(), 20));
                drawable.setStroke(10, 10);
                // The date text holds "yyyy.MM.dd", and it sets both the month the calendar opens
                // on and the day marked as chosen.
                String currentPaperDate = dateText.getText().toString().trim();
                calendarView
                        .setSpecifyMap(dateMap)
                        .setEpaperIds(epaperIds)
                        .setStartEndDate(endDate, startDate)
                        .setInitDate(currentPaperDate)
                        .setSingleDate(currentPaperDate)
                        .setChooseDrawable(drawable)
                        .setOnLineCountListener(new TwoIntCallback() {
                            @Override
                            public void onResult(int count, int line) {
                                String text = "count:" + count + "   line:" + line;
                                ViewGroup.LayoutParams layoutParams = calendarView.getLayoutParams();
                                if (line == 5) {
                                    if (!firstCalendarLayout) {
                                        layoutParams.height = DensityUtils.dp2px(getContext(), 240);
                                    }
                                } else {
                                    layoutParams.height = DensityUtils.dp2px(getContext(), 270);
                                }
                                if (firstCalendarLayout) {
                                    firstCalendarLayout = false;
                                } else {
                                    calendarView.setLayoutParams(layoutParams);
                                }
                            }
                        })
                        .init();

                // Asks the calendar for the data of the shown month 500 ms after init, instead of
                // during the build.
                calendarView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        calendarView.getCurrentMonthViewsData();
                    }
                }, 500);

                // Drops the leading zero of the month for the title, so "03" becomes "3". Months
                // "10" to "12" do not start with "0" and are left as they are. The date text must
                // contain at least two dot-separated parts.
                String[] cPaperDateArr = currentPaperDate.split("\\.");
                if (cPaperDateArr[1].substring(0, 1).equals("0")) {
                    cPaperDateArr[1] = cPaperDateArr[1].replace("0", "");
                }
                title.setText(cPaperDateArr[0] + "年" + cPaperDateArr[1] + "月");
                // Dim color for an arrow that cannot move further, and strong color for one that
                // can. The two values swap in dark mode so the contrast stays the same.
                final int normalColor = Color.parseColor(app.isDarkMode ? "#333333" : "#CCCCCC");
                final int blackColor = Color.parseColor(app.isDarkMode ? "#CCCCCC" : "#333333");

                // Colors the arrows from the month position within the allowed range. With size 1
                // both are dim. At position 0 only the previous-month arrow is dim. At the last
                // position only the next-month arrow is dim, so for size 3 and position 2 the next
                // arrow is dim and the previous one strong.
                calendarView.setOnRangeListener(new RangeListener() {
                    @Override
                    public void onRange(int position, int size) {
                        if (size == 1) {
                            lastMonth.setColorFilter(normalColor);
                            nextMonth.setColorFilter(normalColor);
                        } else if (position == 0) {
                            lastMonth.setColorFilter(normalColor);
                            nextMonth.setColorFilter(blackColor);
                        } else if (position == size - 1) {
                            nextMonth.setColorFilter(normalColor);
                            lastMonth.setColorFilter(blackColor);
                        } else {
                            lastMonth.setColorFilter(blackColor);
                            nextMonth.setColorFilter(blackColor);
                        }
                    }

                    @Override
                    public void onArray(int[] date, int position, int size) {

                    }
                });

                calendarView.setOnPagerChangeListener(new RangeListener() {
                    @Override
                    public void onArray(int[] date, int position, int size) {
                        int doubleI = 0;
                        title.setText(date[0] + "年" + date[1] + "月");
                        boolean right = false;
                        if (position == 0) {
                            lastMonth.setColorFilter(normalColor);
                            doubleI++;
                        }

                        if (position == size - 1) {
                            right = true;
                            nextMonth.setColorFilter(normalColor);
                            if (size == 1) {
                                doubleI++;
                                lastMonth.setColorFilter(normalColor);
                            }
                        }

                        if (doubleI == 0) {
                            lastMonth.setColorFilter(blackColor);
                        }
                        if (!right) {
                            nextMonth.setColorFilter(blackColor);
                        }
                    }

                    @Override
                    public void onRange(int position, int size) {
                    }
                });

                calendarView.setOnSingleChooseListener(new SingleChooseListener() {
                    @Override
                    public void onSingleChoose(View view, CalendarDay calendarDay) {
                        String data0 = "" + calendarDay.getDate()[1];
                        if (calendarDay.getDate()[1] <= 9) {
                            data0 = "0" + data0;
                        }
                        String data1 = "" + calendarDay.getDate()[2];
                        if (calendarDay.getDate()[2] <= 9) {
                            data1 = "0" + data1;
                        }
                        title.setText(calendarDay.getDate()[0] + "年" + calendarDay.getDate()[1] + "月");
                        if (calendarDay.getType() == 1) {
                            calendarDay.getDayInfo();
                            try {
                                String[] layoutKeyArr = pageFragment.layoutKey.split(":");
                                String dateTime = calendarDay.getDate()[0] + "-" + data0 + "-" + data1;
                                // If the key's date equals the chosen day, nothing is reloaded.
                                if (layoutKeyArr.length >= 2 && (layoutKeyArr[1].equals
                                        (dateTime))) {
                                    // the chosen date is already shown
                                } else {
                                    // For a new day: the page viewer goes back to its first page,
                                    // the date text is updated, other listeners get a StateEvent,
                                    // and a new key is built from the current layout id and the
                                    // chosen date. That key is then loaded and pushed into the
                                    // page fragment.
                                    if (pageFragment != null) {
                                        pageFragment.viewPager.setCurrentItem(0);
                                    }
                                    int month = calendarDay.getDate()[1];
                                    int day = calendarDay.getDate()[2];
                                    String monthStr = "" + month;
                                    String dayStr = "" + day;
                                    if (month < 10) {
                                        monthStr = "0" + monthStr;
                                    }
                                    if (day < 10) {
                                        dayStr = "0" + dayStr;
                                    }
                                    dateText.setText(calendarDay.getDate()[0] + "." + monthStr + "." + dayStr);

                                    dateChanged = true;
                                    EventBus.getDefault().post(new EventMessages.StateEvent(true));

                                    curLayoutIdAndDate = layoutKeyArr[0] + ":" + dateTime;

                                    Logger3.e("onActivityResult", "onActivityResult-curLayoutIdAndDate:" + curLayoutIdAndDate);
                                    loadEpaper(curLayoutIdAndDate);
                                    if (pageFragment != null) {
                                        pageFragment.layoutKey = curLayoutIdAndDate;
                                        pageFragment.refreshLayout();
                                    }
                                }
                                if (datePickerDialog != null && datePickerDialog.isShowing()) {
                                    datePickerDialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (datePickerDialog != null && datePickerDialog.isShowing()) {
                                    datePickerDialog.dismiss();
                                }
                            }
                        }
                    }
                });
            }

        } else {
            datePickerDialog.show();
        }
        // The window is 80% of the screen width with a transparent background, centred
        // horizontally at the top. Its y is the date text's screen y, so the dialog opens at the
        // height of the date text.
        Window window = datePickerDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.AnimTools);
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            int screenWidth = app.screenWidth;
            int percent = (int) (screenWidth * screenWidthRatio);
            window.setLayout(percent, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = 0;
            int[] dateText1Loc = new int[2];
            dateText.getLocationOnScreen(dateText1Loc);
            layoutParams.y = dateText1Loc[1];
            datePickerDialog.onWindowAttributesChanged(layoutParams);
        }
    }

    /**
     * Half of the edition button's measured width, cached after the first measurement. It stays 0
     * until then, and that 0 triggers the posted measurement below.
     */
    int arrowOffset = 0;
    /**
     * True from a tap in the edition grid until that dialog is dismissed. While it is true,
     * updateBottomHint does not make the hint visible again.
     */
    private boolean editionPickerSelecting = false;

    /**
     * Builds a new edition dialog on each call: a 5-column grid of 1-based page labels, placed
     * just above the edition button, with an arrow pointing at that button. Choosing a label
     * selects that page in the page view and scrolls the list view to match.
     */
    public void showEditionPicker() {
        if (pageFragment == null) {
            return;
        }
        editionPickerDialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout
                                .epaper_edition_picker_layout, false)
                .cancelable(true).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();

        final View dialogView = editionPickerDialog.getCustomView();
        if (dialogView != null) {
            GridView gridview = (GridView) dialogView.findViewById(R.id.gridview);
            if (app.isDarkMode) {
                GradientDrawable dialogDrawble = (GradientDrawable) gridview.getBackground();
                dialogDrawble.setColor(getResources().getColor(R.color.card_bg_color_dark));
            }
            gridview.setNumColumns(5);
            //去除默认点击效果
            gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));

            //设置GridView的数据
            final ArrayList<String> editionArray = new ArrayList<>();

            // Labels run from 1 to the page count, so 4 pages give "1" to "4". A tapped label
            // minus one is the page index passed to selectPage.
            for (int i = 1; i <= pageFragment.getPageCount(); i++) {
                editionArray.add("" + i);
            }
            final EditionGridAdapter adapter = new EditionGridAdapter(getContext(), editionArray, getCurrentEditionIndex());
            gridview.setAdapter(adapter);
            if (pageFragment != null) {
                // Replaces any page-select listener registered earlier. From now on, swiping in
                // the page view moves this dialog's highlight and scrolls the list view to the
                // same edition.
                pageFragment.setOnPageSelectListener(new EpaperPageFragment.OnPageSelectListener() {
                    @Override
                    public void onPageSelected2(int i) {
                        if (adapter != null) {
                            adapter.setSelectedPosition(i);
                        }
                        if (listFragment != null && pageFragment != null) {
                            listFragment.scrollToEdition(i, true);
                        }
                    }
                });
            }
            //设置点击事件
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The highlight is set before the dialog is dismissed, and the flag stops the
                    // bottom hint from flashing while the page change is handled.
                    adapter.setSelectedPosition(position); //使选择效果保留
                    editionPickerSelecting = true;
                    if (pageFragment != null) {
                        pageFragment.selectPage(Integer.valueOf(editionArray.get(position)) - 1, false);
                    }
                    if (editionPickerDialog != null && editionPickerDialog.isShowing()) {
                        editionPickerDialog.dismiss();
                    }

                    if (listFragment != null && pageFragment != null) {
                        listFragment.scrollToEdition(position, true);
                    }
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });

            // Checking the edition button to open this dialog unchecked the others, so dismissing
            // it re-checks the button for the current pager page. That check fires the group
            // listener again, which calls showBanmianPage or showEmunPage and logs an event.
            editionPickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (pageFragment != null) {
                        if (viewPager.getCurrentItem() == 0) {
                            banmianButton.setChecked(true);
                        } else {
                            emunButton.setChecked(true);
                        }
                        editionPickerSelecting = false;
                    }
                }
            });
        }

        Window window = editionPickerDialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.AnimTools);
            window.setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            int screenWidth = app.screenWidth;
            int percent = (int) (screenWidth * screenWidthRatio);
            window.setLayout(percent, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = 0;
            final int[] baoMianLoc = new int[2];
            banciButton.getLocationOnScreen(baoMianLoc);
            Drawable arrowDrawable = getContext().getDrawable(R.drawable.epaper_banci_icon);
            int margin = DensityUtils.dp2px(getContext(), 10);
            int arrowHeight = arrowDrawable.getIntrinsicHeight();
            // With bottom gravity, y is the distance from the screen bottom. It puts the dialog
            // one arrow height plus 10 dp above the button's top edge. For example, with a screen
            // height of 2000, a button top of 1800, an arrow height of 60 and a margin of 30, y is
            // 110.
            layoutParams.y = app.screenHeight - baoMianLoc[1] - arrowHeight - margin;
            editionPickerDialog.onWindowAttributesChanged(layoutParams);

            final TriangleView bottomView = editionPickerDialog.getCustomView().findViewById(R.id.bottom_view);
            if (app.isDarkMode) {
                bottomView.setColor(getResources().getColor(R.color.card_bg_color_dark));
            }
            final LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) bottomView.getLayoutParams();
            // On the first opening the button's width may not be measured yet, so the arrow is
            // placed after a post to the button. Later openings reuse the cached half width
            // directly.
            if (arrowOffset == 0) {
                banciButton.post(new Runnable() {
                    @Override
                    public void run() {
                        arrowOffset = banciButton.getMeasuredWidth();
                        if (arrowOffset > 0) {
                            arrowOffset = arrowOffset / 2;
                        }
                        // Turns the button's screen x into a margin inside the dialog. It
                        // subtracts the dialog's left gap, adds half the button width and
                        // subtracts half the arrow width. For example, on a 1080 px screen with
                        // the button at x 600 and 200 px wide: 600 - 108 + 100 - width/2.
                        layoutParams1.leftMargin = (int) (baoMianLoc[0] - app.screenWidth * (1 - screenWidthRatio) / 2) + arrowOffset - layoutParams1.width / 2;
                        bottomView.setLayoutParams(layoutParams1);
                        bottomView.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                layoutParams1.leftMargin = (int) (baoMianLoc[0] - app.screenWidth * (1 - screenWidthRatio) / 2) + arrowOffset - layoutParams1.width / 2;
                bottomView.setLayoutParams(layoutParams1);
                bottomView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the date and the bottom hint and disables the page, edition and list buttons. The
     * share action also stays blocked until the next loadEpaper call re-enables everything.
     */
    public void disableControls() {
        controlsDisabled = true;
        bottomHintText.setVisibility(View.GONE);
        banmianButton.setEnabled(false);
        banciButton.setEnabled(false);
        emunButton.setEnabled(false);
        dateText.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides the soft keyboard for the given view, then opens or closes the navigation drawer of
     * either home activity. In any other host activity only the keyboard is hidden.
     */
    public void toggleNavigationDrawer(View view) {
        if (view != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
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
     * The presenter reports the total count through the callback set in loadEpaper; a count of
     * exactly 1 hides the history button.
     */
    public void updateBaoZhiVisibility(int sizeCount) {
        baozhiButton.setVisibility(sizeCount == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Drops the cached edition dialog only when a refresh is requested and the page view is
     * attached and visible.
     */
    public void resetEditionPicker(boolean refresh) {
        if (refresh && pageFragment != null && pageFragment.isAdded() && pageFragment.isVisible() && editionPickerDialog != null) {
            editionPickerDialog = null;
        }
    }

    @Override
    public void onColumnEvent(Object event, int index) {
        Logger3.e("EpaperFragment", "EpaperFragment-flg:" + index);
        if (isAdded() && !isDetached() && !isRemoving() && getActivity() != null && !getActivity().isFinishing()) {
            if (index == 1) {
                initPresenter(true);
            } else {
                initPresenter(false);
            }
            if (newColumn != null) {
                app.commitColumnJiFenBehavior("" + newColumn.columnID, newColumn.columnName);
            }
        }
    }


    /**
     * Key of the shown layout, in the form "layoutId:yyyy-MM-dd". The date picker and the history
     * result set it. loadEpaper passes it to the page view on first build, and the page-change
     * listener gives it to the list view.
     */
    private String curLayoutIdAndDate;

    /**
     * Sends one analytics event with a single key/value pair and logs it.
     */
    public void trackEpaperEvent(String eventID, String key, String value) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(key, value);
        Logger3.e("eventID", "eventID=" + eventID + ",hashMap=" + hashMap.toString());
        MobclickAgent.onEvent(getContext(), eventID, hashMap);
    }

    /**
     * Compares the index saved in onCreateView with the home activity's current tab. Any other
     * host, or no activity, counts as the current tab.
     */
    public boolean isCurrentTab() {
        boolean currentTab = true;
        if (getActivity() != null) {
            if (getActivity() instanceof HomeActivityNew) {
                if (pendingIndex != ((HomeActivityNew) getActivity()).currentIndex) {
                    currentTab = false;
                }
            } else if (getActivity() instanceof HomeActivity) {
                if (pendingIndex != ((HomeActivity) getActivity()).currentIndex) {
                    currentTab = false;
                }
            }
        }
        return currentTab;
    }

    /**
     * Decides whether a load may start now. Inside a NewsViewPagerFragment the answer is false
     * once a load has run, or when the parent is showing another position; for example, lastIndex
     * 2 with the parent at 3 gives false. Otherwise only the tab check decides.
     */
    public boolean shouldLoadContent(Fragment fragment) {
        if (fragment != null) {
            if (fragment instanceof NewsViewPagerFragment) {
                int parentIndex = ((NewsViewPagerFragment) fragment).getCurrentPosition();
                return refreshRequired || lastIndex != parentIndex ? false : isCurrentTab();
            } else {
                return isCurrentTab();
            }
        }
        return isCurrentTab();
    }

    /**
     * Swipes from the vertical pager are not handled here.
     */
    @Override
    public int onSwipe(float duration, boolean isScrollNext) {
        return 0;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_img:
                if (ClickUtil.isFastClick()) {
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("columnId", "0");
                intent.putExtra("fromEaperSearch", true);
                intent.setClass(getContext(), SearchNewsActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.share_img:
                if (ClickUtil.isFastClick()) {
                    break;
                }
                sharePoster();
                break;
            case R.id.bottom_hint_tv:
                if (pageFragment != null) {
                    // The bottom hint moves the page view one page forward.
                    pageFragment.selectPage(pageFragment.currentPage + 1, true);
                }
                break;
            case R.id.down_icon:
                getActivity().finish();
                break;
            case R.id.date_picker_tv:
                showDatePicker();
                break;
            case R.id.btn_refresh:
                loadEpaper("");
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated on every view creation. The flag reset below makes the next
        // loadEpaper rebuild the pager for this new view.
        contentView = (RelativeLayout) inflater.inflate(R.layout.fragment_epaper_new, container, false);
        // A recreated view has a fresh pager, so the content must be built again.
        if (contentInitialized) {
            contentInitialized = false;
            refreshRequired = false;
        }
        // The guard avoids registering twice when the view is created again for the same instance;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle arguments = getArguments();
        if (arguments != null) {

            isHomeScroll = arguments.getBoolean("isHomeScroll", false);

            epaperIndex = arguments.getInt("epaper");
            isHomeLeft = arguments.getBoolean("isHomeLeft");
            isBackVisible = arguments.getBoolean("isBackVisible");
            showDotStarted = arguments.getBoolean("showDotStarted");
            leftOrTab = arguments.getString("leftOrTab");
            columnId = arguments.getString("columnId");
            columnLvPosition = arguments.getString("ColumnLvPosition", "");
            // from_state is read only when present, so it otherwise keeps 0.
            if (arguments.containsKey("from_state")) {
                fromState = arguments.getInt("from_state");
            }
            // Casts of serializable arguments are guarded, so bad or missing data leaves newColumn
            // or showPaperList null instead of failing the view.
            try {
                if (arguments.containsKey("column")) {
                    newColumn = (NewColumn) arguments.getSerializable("column");
                }
                if (arguments.containsKey("showPaper")) {
                    showPaperList = (ArrayList<NewColumn.showPaperBean>) arguments.getSerializable("showPaper");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (arguments.containsKey("fragmentIndex")) {
                // The parent pager position this fragment sits at; shouldLoadContent compares it
                // with the parent's current position.
                lastIndex = arguments.getInt("fragmentIndex");
            }

        }

        restrictLayout = contentView.findViewById(R.id.restrict_view);
        restrictHintText = contentView.findViewById(R.id.restrict_txt);
        epaperLayout = contentView.findViewById(R.id.epaper_layout);
        contentLayout = contentView.findViewById(R.id.content_layout);
        topLayout = contentView.findViewById(R.id.top_layout);
        radioGroup = contentView.findViewById(R.id.radio_group_layout);
        baozhiButton = contentView.findViewById(R.id.baozhi_btn);
        banmianButton = contentView.findViewById(R.id.banmian_btn);
        banciButton = contentView.findViewById(R.id.banci_btn);
        emunButton = contentView.findViewById(R.id.emun_btn);
        dateText = contentView.findViewById(R.id.date_picker_tv);
        shareImage = contentView.findViewById(R.id.share_img);
        searchImage = contentView.findViewById(R.id.search_img);
        bottomHintText = contentView.findViewById(R.id.bottom_hint_tv);
        downIcon = contentView.findViewById(R.id.down_icon);
        viewPager = contentView.findViewById(R.id.viewpager_epaper_content);
        shareImage.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        dateText.setOnClickListener(this);
        bottomHintText.setOnClickListener(this);
        downIcon.setOnClickListener(this);
        // The close icon appears only in EpapaerActivity, where tapping it finishes the activity.
        if (getActivity() instanceof EpapaerActivity) {
            downIcon.setVisibility(View.VISIBLE);
        }
        // Routes radio changes: the page and list buttons switch the pager and log an event, the
        // edition button opens the grid dialog, and the history button opens the history screen,
        // throttled by the fast-click guard.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.banmian_btn:
                        showBanmianPage(group);
                        trackEpaperEvent("epaper_use", "epaper_use_click", getString(R.string.epaper_layout));
                        break;
                    case R.id.banci_btn:
                        showEditionPicker();
                        break;
                    case R.id.emun_btn:
                        showEmunPage(group);
                        trackEpaperEvent("epaper_use", "epaper_use_click", getString(R.string.epaper_list));
                        break;
                    case R.id.baozhi_btn:
                        if (ClickUtil.isFastClick()) {
                            break;
                        }
                        openHistory(group);
                        trackEpaperEvent("epaper_use", "epaper_use_click", getString(R.string.forward_epaper));
                        break;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });

        // Inside the news pager the top area gets a 15 dp top margin. Standalone, it gets the
        // status bar height plus 10 dp, so the controls clear the status bar. The bottom margin is
        // 20 dp in both cases.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            layoutParams.topMargin = DensityUtils.dp2px(getContext(), 15);
            layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 20);
        } else {
            int navigationBarHeight = ((BaseActivity) getActivity()).readApp.staBarHeight;
            layoutParams.topMargin = navigationBarHeight + DensityUtils.dp2px(getContext(), 10);
            layoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 20);
        }
        topLayout.setLayoutParams(layoutParams);

        setRadioButtonIcon(R.drawable.epaper_baozhi_icon, baozhiButton);
        setRadioButtonIcon(R.drawable.epaper_banmian_icon, banmianButton);
        setRadioButtonIcon(R.drawable.epaper_banci_icon, banciButton);
        setRadioButtonIcon(R.drawable.epaper_emun_icon, emunButton);
        progressBar = contentView.findViewById(R.id.refresh_progress_bar);
        progressBar.setVisibility(View.GONE);

        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));

        if ((leftOrTab == null || !leftOrTab.equals("1")) && showDotStarted) {
            boolean loggedIn = LoginState.isLogin;
        }

        // Records which home tab is current while the view is created; isCurrentTab later compares
        // against it. Any other host gets -1.
        if (getActivity() instanceof HomeActivity) {
            pendingIndex = ((HomeActivity) getActivity()).currentIndex;
        } else if (getActivity() instanceof HomeActivityNew) {
            pendingIndex = ((HomeActivityNew) getActivity()).currentIndex;
        } else {
            pendingIndex = -1;
        }

        // Access is checked before the first load. A restricted result shows the overlay instead
        // of loading.
        if (newColumn != null) {
            accessAllowed = ((BaseActivity) getActivity()).checkColumnContainUserGroupID(newColumn.accessType, newColumn.allowUserGroupID);
        }
        if (accessAllowed) {
            if (shouldLoadContent(getParentFragment())) {
                loadEpaper("");
            }
        } else {
            updateRestrictHint(true);
        }

        // Uses the theme dialog color when the configured status color is the theme color, and
        // parses the configured value otherwise. A white status bar in HomeActivity on API 23 or
        // later switches to dark status icons so they stay visible.
        if (app.isThemeColor(app.configBean.TopNewSetting.toolbar_status_color)) {
            statusBarColor = dialogColor;
        } else {
            statusBarColor = Color.parseColor(app.configBean.TopNewSetting.toolbar_status_color);
        }

        if (statusBarColor == getResources().getColor(R.color.white) && getActivity() instanceof HomeActivity && DeviceUtils.isMarshmallowOrAbove()) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // When the home screen scrolls under the toolbar, the content is padded below the status
        // bar, plus 86 dp on tab 0 when the toolbar header is shown.
        if (app.configBean.FenceSetting.isScroll && isHomeScroll) {
            if (homeToolbar != null && pendingIndex == 0 && app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                epaperLayout.setPadding(0, DensityUtils.dp2px(getActivity(), 86) + app.staBarHeight, 0, 0);
            } else {
                epaperLayout.setPadding(0, app.staBarHeight, 0, 0);
            }
        }

        return contentView;
    }


    @Override
    public void onDestroy() {
        // Detaching stops the presenter from calling back into this fragment after destruction;
        // unregistering ends the EventBus subscriptions started in onCreateView.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageFragment != null) {
            if (viewPager.getCurrentItem() == 0) {
                banmianButton.setChecked(true);
            } else {
                emunButton.setChecked(true);
            }
        }
    }

    @Override
    public void initPresenter(boolean isReq) {
        if (presenter == null) {
            presenter = new EpaperLayoutPresenter();
            presenter.attachView(this);
        }
    }

    @Override
    public void setLoading(boolean pullToRefresh) {
        if (isAdded() && !isDetached() && !isRemoving() && getActivity() != null && !getActivity().isFinishing()) {
            if (progressBar == null && contentView != null) {
                progressBar = (MaterialProgressBar) contentView.findViewById(R.id.refresh_progress_bar);
            }
            if (progressBar != null) {
                progressBar.setVisibility(pullToRefresh ? View.VISIBLE : View.GONE);
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!firstVisibleHint && homeToolbar != null && pendingIndex == 0 && app.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                int zoom;
                if (ReaderApplication.getInstace().isZoom) {
                    zoom = 46;
                } else {
                    zoom = 86;
                }
                epaperLayout.setPadding(0, DensityUtils.dp2px(getActivity(), zoom) + app.staBarHeight, 0, 0);
            }
            firstVisibleHint = false;
            if (shouldLoadContent(getParentFragment())) {
                loadEpaper("");
            }
        }
    }

    @Override
    public void showError(Throwable e) {
        super.showEmptyView();
    }

    /**
     * Returns the page view's current page, or 0 when there is no page view.
     */
    public int getCurrentEditionIndex() {
        return pageFragment != null ? (pageFragment.currentPage != 0) ? pageFragment.currentPage : 0 : 0;
    }

    /**
     * Passes the shown key, from the page view or else from curLayoutIdAndDate, and the column's
     * papers to the history screen. The fallback paper list is used only when the column has none.
     * onActivityResult expects the result code 2001 back.
     */
    public void openHistory(View view) {
        Intent intent = new Intent(getActivity(), HistoryEpaperActivityNew.class);
        Bundle bundle = new Bundle();
        bundle.putString("currentEpaper", pageFragment != null ? pageFragment.layoutKey : curLayoutIdAndDate);
        if (newColumn != null && newColumn.showPaper != null && newColumn.showPaper.size() > 0) {
            bundle.putSerializable("showPaper", (Serializable) newColumn.showPaper);
        } else if (showPaperList != null && showPaperList.size() > 0) {
            bundle.putSerializable("showPaper", showPaperList);
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 2001);
    }

    @Override
    public void loadEpaper(String refreshView) {
        if (!isAdded() || isDetached() || isRemoving() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        refreshRequired = true;
        controlsDisabled = false;
        dateText.setVisibility(View.VISIBLE);

        Logger3.e("EpaperFragment", "EpaperFragment-refreshView:" + refreshView);
        banmianButton.setEnabled(true);
        banciButton.setEnabled(true);
        emunButton.setEnabled(true);

        if (viewPager.getVisibility() != View.VISIBLE) {
            viewPager.setVisibility(View.VISIBLE);
        }

        // A reload always returns to the page view, and the page view restarts at its first page.
        if (!banmianButton.isChecked()) {
            banmianButton.setChecked(true);
        }
        if (pageFragment != null) {
            pageFragment.currentPage = 0;
        }
        fragments = new ArrayList<Fragment>();
        if (pageFragment != null) {
            pageFragment.onDestroy();
        }
        if (pageFragment == null) {
            pageFragment = new EpaperPageFragment();
        }
        // First build for this view: the page view gets its settings and the current key, the list
        // view is created or updated to refresh, and both go into a new pager adapter on the child
        // fragment manager.
        if (!contentInitialized) {
            contentInitialized = true;
            pageFragment.isHomeLeft = isHomeLeft;
            pageFragment.leftOrTab = columnLvPosition;
            pageFragment.layoutKey = curLayoutIdAndDate;
            if (newColumn != null) {
                // A column in the arguments supplies the paper selection even when its list is
                // null; the separate paper list is used only when there is no column.
                pageFragment.selectedPapers = newColumn.showPaper;
            } else if (showPaperList != null && showPaperList.size() > 0) {
                pageFragment.selectedPapers = showPaperList;
            }
            if (listFragment == null) {
                listFragment = new EpaperListFragment();
                listFragment.setNeedRefresh(true);
            } else {
                listFragment.layoutKey = pageFragment.layoutKey;
                listFragment.setNeedRefresh(true);
            }
            fragments.add(pageFragment);
            fragments.add(listFragment);
            viewPager.setAdapter(new EpaperPagerAdapter(getChildFragmentManager(), fragments));
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(new EpaperPageChangeListener());

            hideEmptyView(); //重新加载页面时候,清除遮盖项

            // The page-count callback is attached only when the presenter is created here, not
            // when initPresenter created it earlier.
            if (presenter == null) {
                presenter = new EpaperLayoutPresenter();
                ((EpaperLayoutPresenter) presenter).setGetPagesCallBack(new EpaperSizeCallback() {
                    @Override
                    public void onTotalSize(int i) {
                        updateBaoZhiVisibility(i);
                    }
                });
                presenter.attachView(this);
            }
        }

        // Every call asks for pages with this key. An empty string asks for the default paper, and
        // a key selects one layout and date.
        presenter.loadPages(1, refreshView);
    }

    /**
     * The hint is shown again only when no edition pick is in progress and the list page is not
     * checked. On the last page, for example current 1 of total 2, it reads "reached the bottom,
     * past issues available" with no icon. Otherwise it reads "swipe for the next edition" with a
     * down arrow.
     */
    public void updateBottomHint(int current, int total) {
        if (!editionPickerSelecting && !emunButton.isChecked() && bottomHintText.getVisibility() != View.VISIBLE) {
            bottomHintText.setVisibility(View.VISIBLE);
        }
        if (current == total - 1) {
            bottomHintText.setText("已到底部，可选择往期");
            bottomHintText.setCompoundDrawables(null, null, null, null);
        } else {
            bottomHintText.setText("滑动查看下一版");
            Drawable drawableNormal = getResources().getDrawable(R.drawable.down_icon);
            drawableNormal.setBounds(0, 0, drawableNormal.getMinimumWidth(), drawableNormal.getMinimumHeight());
            bottomHintText.setCompoundDrawables(null, null, drawableNormal, null);
        }
    }


    public void showBanmianPage(View view) {
        try {
            viewPager.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showEmunPage(View view) {
        try {
            viewPager.setCurrentItem(1);
        } catch (Exception e) {

        }
    }

    /**
     * Stores the presenter's date data and drops both cached dialogs, so they are rebuilt with the
     * new data. A single page sets the last-page hint; more pages set the next-page hint.
     */
    public void setDateRange(HashMap<String, String> dateMap, HashMap<String, String> epaperIds, String oldDate, String newDate) {
        this.epaperIds = epaperIds;
        this.dateMap = dateMap;
        this.endDate = oldDate;
        this.startDate = newDate;
        if (datePickerDialog != null) {
            datePickerDialog = null;
        }

        if (editionPickerDialog != null) {
            editionPickerDialog = null;
        }
        if (pageFragment != null) {
            if (pageFragment.getPageCount() <= 1) {
                //总共 1/1
                updateBottomHint(0, 1);
            } else {
                //当前、总数
                updateBottomHint(0, 2);
            }
        }
    }

    /**
     * Sticky and delivered on the main thread, so it also arrives right after registration if the
     * event was posted earlier. It re-checks access, then removes the sticky event so the next
     * registration does not deliver it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(final EventMessages.UserInfoEvent jiFenMessageEvent) {
        AccountBaseInfo.InteractionEntity interaction = jiFenMessageEvent.interaction;
        if (interaction != null && interaction.getTipoffReply() != 1
                && jiFenMessageEvent.interaction.getUnRedMsgReply() < 1
                && jiFenMessageEvent.interaction.getPoliticsReply() != 1) {
            jiFenMessageEvent.interaction.getCommentReply();
        }
        refreshColumnAccess();
        EventBus.getDefault().removeStickyEvent(jiFenMessageEvent);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(EventMessages.OutEvent mainFragment) {
        refreshColumnAccess();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2001) {
            if (data != null) {
                try {
                    curLayoutIdAndDate = data.getStringExtra("selectData");
                    if (pageFragment != null) {
                        pageFragment.viewPager.setCurrentItem(0);
                        pageFragment.layoutKey = curLayoutIdAndDate;
                    }
                    EventBus.getDefault().post(new EventMessages.StateEvent(true));
                    Logger3.e("onActivityResult", "onActivityResult-curLayoutIdAndDate:" + curLayoutIdAndDate);
                    loadEpaper(curLayoutIdAndDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Tracks the pager page. The page view shows the bottom hint, and switching to the list view
     * hides it and loads the list for the current key.
     */
    public class EpaperPageChangeListener implements ViewPager.OnPageChangeListener {
        private int pageBase = pageOffsetBase * 2 + pageSpanBase;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            currentPageIndex = position;
            if (position == 0) {
                bottomHintText.setVisibility(View.VISIBLE);
            } else {
                bottomHintText.setVisibility(View.GONE);

                if (listFragment != null) {
                    listFragment.layoutKey = curLayoutIdAndDate;
                    listFragment.loadLayout(curLayoutIdAndDate);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Serves the fixed list of fragments given to it. FragmentPagerAdapter asks getItem only for
     * positions it has not yet added to the child fragment manager.
     */
    public class EpaperPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> fragments;

        public EpaperPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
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

}
