/*
 * Shows one parent column's subcolumns as swipeable tab pages. parseArguments reads the parent id,
 * name and column bean. initViews styles the toolbar and tab strip from the app's config and
 * theme, then checks access: it either asks ServiceColumnsPresenter to load the subcolumns or
 * shows a restriction panel. The presenter calls back getServiceViewPagerColumns, which filters
 * the list and passes it to initColumnFragments. That method builds one fragment per subcolumn,
 * chosen by columnStyle, and binds them with their tab icons to the pager. onResume rechecks
 * access while the panel is showing, and landscape orientation hides the toolbar and tabs for
 * fullscreen.
 */
package com.galvovex.fangcheng.home.ui.service;

import cn.eltetor.ServerConfig;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.eltetor.DeviceUtils;
import cn.eltetor.LoginState;
import cn.eltetor.ServiceColumnsPresenter;
import cn.eltetor.ServiceColumnsView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.ActivitesViewPagerFragment;
import com.galvovex.fangcheng.audio.ui.AudioListFragment;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.bookcase.ui.HomeServiceBookCaseFragment;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperFullscreenFragment;
import com.galvovex.fangcheng.home.ui.adapter.TitledFragmentPagerAdapter;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnRvListFragment;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsWebViewFragment;
import com.galvovex.fangcheng.home.ui.political.HomePoliticalTabFragment;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.smallVideo.fragment.SmallVideoFragment;
import com.galvovex.fangcheng.subscribe.ui.SubscribeFragment;
import com.galvovex.fangcheng.tvcast.ui.TvCastParentFragment;
import com.galvovex.fangcheng.tvcast.ui.TvCastVideoDetailsFragment;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.videoPlayer.ui.VideoTypeChecker;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.galvovex.fangcheng.widget.tabSlideLayout.TabSlideLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Implements ServiceColumnsView so the presenter can drive loading and deliver columns, and
 * ViewPager.OnPageChangeListener so the selected page index is kept in currentIndex.
 */
public class HomeServiceViewPagerNewsListActivity extends BaseActivity implements ServiceColumnsView ,ViewPager.OnPageChangeListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;
    @BindView(R.id.view_toolbar_bottom_line)
    View viewToolbarBottomLine;
    @BindView(R.id.vp_service_news)
    ViewPagerSlide vpServiceNews;
    @BindView(R.id.img_leftNavagationBack)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.main_tab_layout)
    TabSlideLayout mainSlideLayout;
    @BindView(R.id.fl_news_nice_tab_contaner)
    FrameLayout flNewsNiceTabContaner;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;

    /**
     * Restriction panel shown in place of the tab container when the access check fails;
     * restrict_error_tv below holds its hint text.
     */
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * Created in initColumnFragments from the fragments and columnNames lists as they stand at
     * that moment.
     */
    private TitledFragmentPagerAdapter adapter;
    private int parentColumnId = 0;//栏目父ID
    private String columnName;//栏目名
    /**
     * fragments, columnNames, imgUrlsUncheck and imgUrls are parallel lists: index i of each
     * belongs to the same subcolumn. initColumnFragments only appends, so entries from an earlier
     * load stay in place.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> columnNames = new ArrayList<>();

    /**
     * Legacy Column converted from newColumn in parseArguments; its columnId keys the presenter
     * and its columnStyle selects the icon tab mode.
     */
    private Column column;
    NewColumn newColumn;//支持账号管理功能新版类
    private ServiceColumnsPresenter presenter;
    private ArrayList<String> imgUrlsUncheck = new ArrayList<>();
    private ArrayList<String> imgUrls = new ArrayList<>();
    /**
     * Updated only by onPageSelected, so it holds the index of the last page the pager reported as
     * selected.
     */
    public int currentIndex = 0;


    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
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
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_service_viewpager_newlist_activity;
    }

    /**
     * The tab title comes from the columnName extra, which is null if that extra was missing or
     * parsing stopped early.
     */
    @Override
    protected String getPageTitle2() {
        return this.columnName;
    }

    @Override
    protected void parseArguments(Bundle extras) {
        // Everything runs in one try block, so a non-numeric thisAttID (NumberFormatException)
        // skips the later reads, leaving columnName, newColumn and column null. A "column" extra
        // that is not a NewColumn throws ClassCastException with the same effect.
        try {
            //父栏目
            if (extras.containsKey("thisAttID")) {
                String s1 = extras.getString("thisAttID");
                // For example, "123" gives parentColumnId 123. Without the key the field stays at
                // 0, which is later passed to video and audio fragments as "paentcolumnID".
                parentColumnId = Integer.parseInt(s1);
            }

            columnName = extras.getString("columnName");

            //支持新版账号管理功能
            NewColumn column = (NewColumn) extras.getSerializable("column");
            newColumn = column;
            // Keeps both shapes of the same column: newColumn carries the access fields
            // (accessType, allowUserGroupID), and column is the converted bean used elsewhere.
            this.column = ExchangeColumnBean.exchangeNewColumn(column);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initViews() {
        //初始化沉浸式状态栏
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();
        // 50一栏的 状态栏 字体和图标颜色为 白色
        if (Color.parseColor(readApp.configBean.TopOldSetting.toolsbar_header_theme_color) == getResources().getColor(R.color.white)) {
            // 字体颜色
            if (readApp.isThemeColor(readApp.configBean.TopOldSetting.toolbar_font_bg)) {
                tvHomeTitle.setTextColor(readApp.configBean.TopOldSetting.isShowLogoThemeColor ? getResources().getColor(R.color.white) : dialogColor);
            } else {
                tvHomeTitle.setTextColor(readApp.configBean.TopOldSetting.isShowLogoThemeColor ? getResources().getColor(R.color.white) : Color.parseColor(readApp.configBean.TopOldSetting.toolbar_font_bg));
            }
            // 黑白灰色
            if (themeData.themeGray == 1) {
                tvHomeTitle.setTextColor(getResources().getColor(R.color.white));
            }
            // 图标颜色
            imgLeftNavagationBack.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(readApp.configBean.TopOldSetting.isShowLogoThemeColor ? getResources().getColor(R.color.white) :  iconColor)));
            tvHomeTitle.setText(columnName);//展示给二级栏目拼接的名字
        }
        // Icon tab mode is on only when the parent column's style is "新闻icon". A null column is
        // treated as an empty style, so the mode is off.
        mainSlideLayout.setNewsIconMode("新闻icon".equalsIgnoreCase(this.column == null? "" : column.columnStyle), themeData.themeGray == 1);//是否为 新闻icon（只会来自栏目样式）
        mainSlideLayout.setIndicatorStyle(readApp.configBean.TopNewSetting.tl_indicator_style);
        // The background is replaced only when it is a plain ColorDrawable equal to the global
        // theme color; any other drawable or color is left alone.
        if (mainSlideLayout.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) mainSlideLayout.getBackground()).getColor() == Color.parseColor(readApp.configBean.OverallSetting.theme_color)) {
            mainSlideLayout.setBackgroundColor(dialogColor);
        }
        //指示器样式
        if (mainSlideLayout.getIndicatorStyle() == 0) {
            mainSlideLayout.setIndicatorWidth(20);
        } else if (mainSlideLayout.getIndicatorStyle() == 1) {
            mainSlideLayout.setIndicatorHeight(6);
            mainSlideLayout.setIndicatorWidth(10);
        } else if (mainSlideLayout.getIndicatorStyle() == 2) {
            mainSlideLayout.setIndicatorHeight(42);
        }
        // 黑白灰色
        if (themeData.themeGray == 1) {
            mainSlideLayout.setTextUnselectColor(getResources().getColor(R.color.white));
            //块状样式且二级栏目背景非主题色
            mainSlideLayout.setTextSelectColor(mainSlideLayout.getmIndicatorStyle() == 2 && !readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column2_bg_color) ? dialogColor : getResources().getColor(R.color.white));
            mainSlideLayout.setIndicatorColor(getResources().getColor(R.color.white));
            flNewsNiceTabContaner.setBackgroundColor(dialogColor);
        } else {
            mainSlideLayout.setIndicatorColor(Color.parseColor(readApp.configBean.TopNewSetting.toolbar_news_indicator_bg));
            int colorSelect = Color.parseColor(readApp.configBean.TopNewSetting.top_column_select_color);
            int colorUnSelect = Color.parseColor(readApp.configBean.TopNewSetting.top_column_un_select_color);
            // On a theme-colored tab background, any select or unselect color that is itself the
            // theme color becomes white. For example, select set to the theme color and unselect
            // set to "#000000" gives white for both, through the extra rule below. The unselect
            // check is an exact string match, so "#000" does not trigger it.
            if (readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column2_bg_color)) {
                colorSelect = readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column_select_color) ? Color.WHITE : colorSelect;
                colorUnSelect = readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column_un_select_color) ? Color.WHITE : colorUnSelect;
                if (readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column2_bg_color) && readApp.configBean.TopNewSetting.top_column_un_select_color.equals("#000000") && colorSelect == Color.WHITE) {
                    //未选中色为黑色且选中色为白色时，未选中的栏目文字也为白色
                    colorUnSelect = Color.WHITE;
                }
            }
            mainSlideLayout.setTextSelectColor(colorSelect);
            mainSlideLayout.setTextUnselectColor(colorUnSelect);
            // A blank background setting leaves the container's existing background untouched.
            if (!StringUtils.isBlank(readApp.configBean.TopNewSetting.top_column2_bg_color)) {
                flNewsNiceTabContaner.setBackgroundColor(readApp.isThemeColor(readApp.configBean.TopNewSetting.top_column2_bg_color) ? dialogColor : Color.parseColor(readApp.configBean.TopNewSetting.top_column2_bg_color));
            }
        }
        // Swiping between pages is enabled here; onConfigurationChanged toggles it again on
        // rotation.
        vpServiceNews.setSlide(true);
        // The presenter is created before the access check so the click handler and onResume can
        // call loadColumns later without recreating it.
        presenter = new ServiceColumnsPresenter(context, this.column.columnId + "", this);

        //判断账号权限类型
        if(newColumn != null){
            columnRestrict = checkColumnContainUserGroupID(newColumn.accessType, newColumn.allowUserGroupID);
        }
        // A true result from the check means access is allowed and subcolumns load; false shows
        // the restriction panel instead.
        if (columnRestrict) {
            presenter.loadColumns();
        }else {
            //未登录账号限制栏目显示
            showRestrictError(true);
        }
    }

    /**
     * Switches between the restriction panel and the tab container. true shows the panel and hides
     * the tabs; false does the reverse.
     */
    private void showRestrictError(boolean isRestrict){
        if (isRestrict) {
            // The second hint appears only for a logged-in user without access. Logged-out users
            // see the first hint.
            restrict_error_tv.setText(getResources().getString(!columnRestrict && LoginState.isLogin ? R.string.column_restrict_hint2:R.string.column_restrict_hint));
            // The click listener is attached only when the panel goes from hidden to visible, so
            // repeated calls while it is showing do not rebind it.
            if(layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        // 有权限或未登录时才响应点击
                        if (columnRestrict || !LoginState.isLogin) {
                            // 获取过服务器子栏目不再获取直接展示
                            if (LoginState.isLogin && fragments != null && fragments.size() > 0) {
                                showRestrictError(false);
                            } else if (LoginState.isLogin && getAccountInfo() != null){
                                showRestrictError(false);
                                presenter.loadColumns();
                            } else {
                                // The remaining case is a logged-out user. The one-key login flow
                                // starts with "isdetail" set to true, and onResume later rechecks
                                // access on return.
                                Bundle args = new Bundle();
                                args.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(HomeServiceViewPagerNewsListActivity.this, context, args);
                            }
                        }
                        // The analytics click is recorded for every tap, including the ones
                        // ignored by the access check above.
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
            if(flNewsNiceTabContaner.getVisibility()!=View.GONE){
                flNewsNiceTabContaner.setVisibility(View.GONE);
            }
        }else {
            if(layout_column_restrict_error.getVisibility()!=View.GONE){
                layout_column_restrict_error.setVisibility(View.GONE);
            }
            if(flNewsNiceTabContaner.getVisibility()!=View.VISIBLE){
                flNewsNiceTabContaner.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void getServiceViewPagerColumns(NewColumn column,ArrayList<NewColumn> columns) {
        // Hidden subcolumns (isHide not 0) are removed in place, so the presenter's own list is
        // changed too.
        for (Iterator iterator = columns.iterator(); iterator.hasNext(); ) {
            NewColumn subColumn = (NewColumn) iterator.next();
            if (subColumn.isHide != 0) {
                iterator.remove();
            }
        }
        // If any visible subcolumn has the style "快讯公告" or "置顶快讯", the subcolumns are dropped. The
        // parent column is then shown alone as a single page.
        boolean isNewsKuaiXun = false;//是否快讯
        for (int i = 0; i < columns.size(); i++) {
            if ( columns.get(i).columnStyle.equals("快讯公告")||
                    columns.get(i).columnStyle.equals("置顶快讯")){
                isNewsKuaiXun = true;
                break;
            }
        }
        // For example, three visible subcolumns where one is "置顶快讯" give a one-element list
        // holding the parent. That yields one page, a hidden tab strip, and possibly the
        // subcolumn-name title fallback. An empty filtered list takes the else branch and builds
        // no pages.
        if(columns!=null&&columns.size()>=1&&isNewsKuaiXun){
            ArrayList<NewColumn> kuaiXuncolumns = new ArrayList<>();
            kuaiXuncolumns.add(column);
            initColumnFragments(kuaiXuncolumns);
        }else {
            initColumnFragments(columns);
        }

    }



    /**
     * Each column gets its icons and name recorded, then a fragment chosen by case-insensitive
     * columnStyle. Styles with specific handling get their own fragment class and argument keys,
     * and any other style gets NewsColumnListFragment. The filled lists are then bound to the
     * pager and tab strip.
     */
    private void initColumnFragments(ArrayList<NewColumn> columns) {
        if (columns != null && columns.size() > 0) {
            for (int i = 0; i < columns.size(); i++) {
                NewColumn column = columns.get(i);
                imgUrlsUncheck.add(column.imgUrlUncheck);//未选中图标
                imgUrls.add(column.imgUrl);//选中图标
                columnNames.add(column.columnName);//栏目名称
                Fragment fragment = null;
                if ("政情".equalsIgnoreCase(columns.get(i).columnStyle)) {
                    fragment = new HomePoliticalTabFragment();
                    Bundle args = new Bundle();
                    args.putInt("thisAttID", columns.get(i).columnID);
                    args.putString("theParentColumnName", columns.get(i).columnName);
                    fragment.setArguments(args);
                } else if ("外链".equalsIgnoreCase(columns.get(i).columnStyle)) {

                    // The web page receives the user's uid, or "0" when no account is signed in.
                    Account user = ReaderApplication.getInstace().getAccountInfo();
                    String uid = "";
                    if (user != null) {
                        uid = user.getUid() + "";
                    } else {
                        uid = "0";
                    }
                    // The link page URL is the server base URL plus "/columnLink_detail". Its
                    // query carries the column id with the literal "_SITE_ID" appended, the common
                    // device id, the theme color with any "#" removed, the gray flag and the uid.
                    String urlPath = (ServerConfig.getInstance().getBaseUrl() + "/") + "columnLink_detail?newsid=" + columns.get(i).getColumnID() + "_SITE_ID" + "&xky_deviceid=" + ApiUrls.buildCommonParams().get("deviceID") + "&themeColor=" + String.valueOf(themeData.themeColor).replace("#", "") + "&themeGray=" + themeData.themeGray + "&uid=" + uid;

                    fragment = new NewsWebViewFragment();
                    Bundle args = new Bundle();
                    args.putInt("theParentColumnID", columns.get(i).columnID);
                    args.putString("theParentColumnName", columns.get(i).columnName);
                    args.putString("URL", urlPath);
                    // The web view also receives the converted Column bean, alongside the id, name
                    // and URL.
                    args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    fragment.setArguments(args);
                } else if ("视频".equalsIgnoreCase(columns.get(i).columnStyle)) {
                    //视频
                    Bundle args = new Bundle();
                    args.putString("paentcolumnID", parentColumnId + "");
                    args.putBoolean("isFloatAdv", false);
                    args.putBoolean("videoPlayer", true);
                    args.putInt("TopCount", 0);
                    args.putInt("fragmentIndex", i);
                    // TV-cast video types get the details fragment with a ColumnBean conversion;
                    // other video types get the recycler list fragment with an ExchangeColumnBean
                    // conversion.
                    if (VideoTypeChecker.getInstance().isTvCastType(column.videoType)) {
                        fragment = new TvCastVideoDetailsFragment();
                        args.putSerializable("column", ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column));
                    } else {
                        fragment = new NewsColumnRvListFragment();
                        args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                    }

                    fragment.setArguments(args);
                } else if ("读报".equalsIgnoreCase(columns.get(i).columnStyle)) {
                    // epaper_style 1 selects the fullscreen reader, which also receives
                    // ColumnLvPosition: "2" when it is the first tab and "1" otherwise. Any other
                    // style value uses the standard EpaperFragment.
                    if (readApp.configBean.EpaperSetting.epaper_style == 1) {
                        fragment = new EpaperFullscreenFragment();
                        Bundle args = new Bundle();
                        args.putInt("epaper", 1);
                        args.putInt("from_state", 1);
                        args.putString("columnId", "" + columns.get(i).columnID);
                        args.putString("ColumnLvPosition", i == 0 ? "2" : "1");
                        fragment.setArguments(args);
                    } else {
                        fragment = new com.galvovex.fangcheng.digital.epaper.ui.EpaperFragment();
                        Bundle args = new Bundle();
                        args.putInt("epaper", 1);
                        args.putInt("from_state", 1);
                        args.putString("columnId", "" + columns.get(i).columnID);
                        fragment.setArguments(args);
                    }
                } else if (!"电视".equalsIgnoreCase(columns.get(i).columnStyle)
                        && !"广播".equalsIgnoreCase(columns.get(i).columnStyle)) {
                    if ("订阅".equalsIgnoreCase(columns.get(i).columnStyle)) {
                        fragment = new SubscribeFragment();
                        Bundle args = new Bundle();
                        args.putInt("fragmentIndex", i);
                        args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        fragment.setArguments(args);
                    } else if ("小视频".equalsIgnoreCase(columns.get(i).columnStyle)) {
                        fragment = new SmallVideoFragment();
                        Bundle args = new Bundle();
                        args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        args.putBoolean("videoPlayer", true);
                        args.putInt("TopCount", 0);
                        fragment.setArguments(args);
                    } else if ("活动".equalsIgnoreCase(columns.get(i).columnStyle)) {
                        fragment = new ActivitesViewPagerFragment();
                        Bundle args = new Bundle();
                        args.putBoolean("isFloatAdv", false);
                        args.putInt("thisAttID", columns.get(i).columnID);
                        // Unlike most branches, the activity fragment receives the raw NewColumn
                        // rather than a converted bean; so does the bookcase branch below.
                        args.putSerializable("column", columns.get(i));
                        args.putString("theParentColumnName", columns.get(i).columnName);
                        args.putString("activites_ismine", "0");
                        args.putInt("currentViewpagerIndex", i);
                        args.putBoolean("isNewsViewPager", true);
                        fragment.setArguments(args);
                    } else if ("音频".equalsIgnoreCase(columns.get(i).columnStyle)) {
                        fragment = new AudioListFragment();
                        Bundle args = new Bundle();
                        args.putBoolean("isFloatAdv", false);
                        args.putString("columnID", columns.get(i).columnID + "");
                        args.putString("paentcolumnID", parentColumnId + "");
                        fragment.setArguments(args);
                    } else if ("书架".equalsIgnoreCase(columns.get(i).columnStyle)){
                        fragment = new HomeServiceBookCaseFragment();

                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", columns.get(i).columnID);
                        bundle.putSerializable("NewColumn", columns.get(i));
                        fragment.setArguments(bundle);
                    } else if ("服务".equalsIgnoreCase(columns.get(i).columnStyle)){
                        fragment = new HomeServiceFragment();

                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", columns.get(i).columnID);
                        fragment.setArguments(bundle);
                    }else if ("服务分类".equalsIgnoreCase(columns.get(i).columnStyle)){
                        fragment = new ServiceCategoryFragment();

                        Bundle bundle = new Bundle();
                        bundle.putInt("thisAttID", columns.get(i).columnID);
                        fragment.setArguments(bundle);
                    }

                    else {
                        fragment = new NewsColumnListFragment();

                        Bundle args = new Bundle();
                        args.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        fragment.setArguments(args);
                    }
                } else {
                    fragment = new TvCastParentFragment();
                    Bundle args = new Bundle();

                    args.putInt("thisAttID", columns.get(i).columnID);
                    args.putString("theParentColumnName", columns.get(i).columnName);
                    args.putInt("currentViewpagerIndex", i);
                    args.putBoolean("isNewsViewPager", true);
                    fragment.setArguments(args);
                }
                // Appending here keeps the fragments index equal to the matching entries in
                // columnNames and both icon lists.
                fragments.add(fragment);
            }
        }

        // The adapter is built even when no fragments were added, which leaves the pager empty.
        adapter = new TitledFragmentPagerAdapter(getSupportFragmentManager(), fragments, columnNames);
        vpServiceNews.setAdapter(adapter);
        vpServiceNews.addOnPageChangeListener(this);
        // Up to two pages on each side of the current one stay alive instead of being torn down
        // while swiping.
        vpServiceNews.setOffscreenPageLimit(2);
        // The tab strip receives the gray flag as the string "2" in gray mode and "0" otherwise.
        String themeColorGray = themeData.themeGray == 1 ? "2" : "0";
        int isUnderline = 0;
        // Underline mode is 0 unless the parent column uses the "新闻icon" style. In that case it is
        // 2 when isShowToolsBarHeader is "1" and 1 otherwise.
        if ("新闻icon".equalsIgnoreCase(this.column == null? "" : column.columnStyle)) {
            isUnderline = "1".equals(readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader) ? 2 : 1;
        }
        mainSlideLayout.setViewPagerWithSelectIcons(vpServiceNews,isUnderline,imgUrlsUncheck,imgUrls,themeColorGray);
        mainSlideLayout.setCurrentTab(0);
        // With exactly one page the tab strip is hidden. If no columnName came in, the title falls
        // back to that subcolumn's name.
        if (fragments.size() == 1) {
            flNewsNiceTabContaner.setVisibility(View.GONE);
            if (StringUtils.isEmpty(columnName)) {
                tvHomeTitle.setText(columnNames.get(0));//只有一个子栏目时用子栏目的名字作标题
            }
        }
    }



    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape hides the system UI, sets the fullscreen flag and hides the toolbar and tabs.
        // It also flips the pager's two slide flags, and portrait restores all of these and
        // recolors the status bar with dialogColor.
        if (newConfig.orientation ==  Configuration.ORIENTATION_LANDSCAPE){
            //设置全屏
            ScreenUtils.hideSystemUI(getWindow().getDecorView());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.GONE);
            flNewsNiceTabContaner.setVisibility(View.GONE);
            vpServiceNews.setSlide(false);
            vpServiceNews.setSlide2(true);
        } else{
            ScreenUtils.showSystemUI(getWindow().getDecorView());
            ScreenUtils.setStatusBarColor(this,dialogColor,0);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            toolbar.setVisibility(View.VISIBLE);
            flNewsNiceTabContaner.setVisibility(View.VISIBLE);
            vpServiceNews.setSlide(true);
            vpServiceNews.setSlide2(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, any key returns the screen to portrait and is consumed. In portrait, keys
        // go to the default handling.
        if (getResources().getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //如果在栏目限制的情况下回到栏目 检测是否有权限 有权限直接显示
        if(newColumn != null && newColumn.accessType != 0 && layout_column_restrict_error.getVisibility() == View.VISIBLE){
            if (LoginState.isLogin) {
                if(newColumn != null){
                    columnRestrict = checkColumnContainUserGroupID(newColumn.accessType, newColumn.allowUserGroupID);
                }
                // On success the columns are fetched and the panel is hidden; otherwise the panel
                // text is refreshed, which now shows the no-permission hint.
                if (columnRestrict) {
                    presenter.loadColumns();
                    showRestrictError(false);
                } else {
                    showRestrictError(true);
                }
            }
        }
    }

    @Override
    public void showLoading() {
        // The tab container stays hidden while the spinner, tinted with dialogColor, is shown.
        flNewsNiceTabContaner.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);
        contentInitProgressbar.setIndicatorColor(dialogColor);
    }

    @Override
    public void hideLoading() {
        // The tabs return only when more than one page exists at the moment of the call, which
        // keeps a single page's tab strip hidden.
        if (fragments.size() > 1) {
            flNewsNiceTabContaner.setVisibility(View.VISIBLE);
        }
        contentInitProgressbar.setVisibility(View.GONE);
    }

    /**
     * Presenter error callbacks make no UI change here.
     */
    @Override
    public void showError(String message) {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Keeps currentIndex in step with the pager; the other page-change callbacks do nothing.
     */
    @Override
    public void onPageSelected(int i) {
        currentIndex = i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
