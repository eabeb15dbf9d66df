package com.galvovex.fangcheng.home.ui;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import cn.eltetor.ColumnListView;
import cn.eltetor.ColumnPresenter;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.HomeEventListener;
import cn.eltetor.Logger3;
import cn.eltetor.WxAuthHelper;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.PermissionActivity;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.PermissionUtils;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.tvcast.ui.TvCastDetailsFragment;
import com.galvovex.fangcheng.tvcast.ui.TvCastParentFragment;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.LocationUtil;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.DragGridView;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.ScrollWebViewX5;
import com.galvovex.fangcheng.widget.tabSlideLayout.TabSlideLayout;
import com.mob.moblink.SceneRestorable;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Home screen that hosts the bottom column navigation, the top toolbar background, the
 * location-based column and the embedded web page that receives the user's info.
 */
@Deprecated
public class HomeActivity extends BaseActivity implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.OnDragGridViewItemClickListener, HomeEventListener, ColumnListView, SceneRestorable {
    @BindView(R.id.home_webview)
    ScrollWebViewX5 home_webview;
    @BindView(R.id.img_wx_home_msg)
    ImageView imgWxHomeMsg;
    public ImageView imgNewsSubcribe;
    public View includeHomeToorbarCustomizeHead;
    @BindView(R.id.toolbar_top_v2)
    View toolbar_top_v2;
    TabSlideLayout tabSlideLayout;
    View bottomBarView;
    View bottomLineView;
    ImageView homeIndicatorView;
    ImageView bottomNavImage;
    ImageView homeSearchIcon;
    ImageView extraIconView;
    ImageView bottomShadowView;
    public boolean isLoginReturn;
    ReportPresenterImpl trackPresenter;
    /**
     * 底部当前打开的栏目
     */
    public int currentIndex;
    public int LocationColumnPos;
    GradientDrawable pressDrawable;
    private ArrayList<ColumnClassifyResponse.ColumnsBean> homeLocationColumns;
    private ColumnClassifyResponse.ColumnsBean defaultLocationColumn;
    private ColumnPresenter columnPresenter;
    private ConfigBean.TopOldSettingBean topOldSetting;
    boolean forceTransparentStatus;
    public int lastCurrIndex;
    private NewColumn currentColumn;
    private boolean homeMsgVisible;
    private String currentSortMode;
    private boolean hasPendingLoad2;
    String currentColumnName;
    private boolean hasTopBackground;
    private boolean hasLocationColumn;
    private boolean homeLocationColumnFixed;
    private boolean isSwipeEnabled;
    private boolean isDragging;
    private boolean defaultSwitchPositionSet;

    /**
     * Does nothing once the activity is finishing or destroyed. hasTopBackground is recorded first
     * because the tab strip background below reads it.
     */
    private void showTopImageBackground(boolean show, ImageView normal_style_top_bg, Drawable resource, LinearLayout mColorToolbarBg) {
        if (!isDestroyed() && !isFinishing()) {
            hasTopBackground = show;
            if (show) {
                if (resource != null) {
                    normal_style_top_bg.setImageDrawable(resource);
                    if (readApp.isDarkMode) {
                        GrayscaleUtils.applyNightMode(normal_style_top_bg);
                    }
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(normal_style_top_bg);
                    }
                }
                normal_style_top_bg.setVisibility(View.VISIBLE);
                // Only the first tab hides the toolbar and draws edge to edge under the status
                // bar.
                if (currentIndex == 0) {
                    bottomLineView.setVisibility(View.GONE);
                    toolbar_top_v2.setVisibility(View.GONE);
                    // setStatusBarColor needs API 21.
                    if (Build.VERSION.SDK_INT >= 21) {
                        // draw the page behind a transparent status bar
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        getWindow().setStatusBarColor(0);
                    }
                }
                bottomBarView.setVisibility(View.GONE);
                // Color.parseColor throws IllegalArgumentException, so the configured color must
                // be a valid #RRGGBB or #AARRGGBB string.
                mToolbar.setBackgroundColor(Color.parseColor(readApp.configBean.TopNewSetting.top_reg_img_bg_color));
                mColorToolbarBg.setBackgroundColor(0);
                if (imgNewsSubcribe != null) {
                    if (homeSearchIcon != null && bottomNavImage != null && homeIndicatorView != null && extraIconView != null && bottomShadowView != null) {
                        homeSearchIcon.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(context, getResources().getDrawable(R.color.transparent), pressDrawable, pressDrawable, null));
                        bottomNavImage.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(context, getResources().getDrawable(R.color.transparent), pressDrawable, pressDrawable, null));
                        extraIconView.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(context, getResources().getDrawable(R.color.transparent), pressDrawable, pressDrawable, null));
                        bottomShadowView.setBackgroundDrawable(BitmapUtils.createSelectorDrawable(context, getResources().getDrawable(R.color.transparent), pressDrawable, pressDrawable, null));
                    }
                }
                // Here hasTopBackground equals show, which is true, so the strip is made
                // transparent and the image shows through.
                HorizontalScrollView view = tabSlideLayout;
                if (view != null) {
                    view.setBackgroundColor(!hasTopBackground ? dialogColor : 0);
                }
            } else {
                bottomLineView.setVisibility(View.VISIBLE);
                bottomBarView.setVisibility(View.VISIBLE);
                normal_style_top_bg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The presenter is created once and reused. The id is sent as a decimal string, so 42 becomes
     * "42".
     */
    private void requestColumnData(int columnID) {
        if (columnPresenter == null) {
            columnPresenter = new ColumnPresenter(this);
        }
        columnPresenter.loadColumns("" + columnID);
    }

    /**
     * Opens the tapped column, then updates the header, the message icon and the toolbar
     * background. Those later steps run even when the column style is empty or the literal "null"
     * and no column is opened.
     */
    private void performClickForScrollModel(NewColumn columnsBean, int index) {
        if (!"".equalsIgnoreCase(columnsBean.columnStyle) && !"null".equalsIgnoreCase(columnsBean.columnStyle)) {
            // Re-tapping the already open TV or radio tab refreshes only the toolbar instead of
            // reopening the fragment.
            if (index == lastCurrIndex && (columnsBean.columnStyle.equalsIgnoreCase("电视") || columnsBean.columnStyle.equalsIgnoreCase("广播"))) {
                setToolBarShowContent(columnsBean);
            } else if (index == lastCurrIndex && columnsBean.columnStyle.equalsIgnoreCase("新闻")) {
                NewsViewPagerFragment newsViewPagerFragment = getCurrentNewsViewPagerFragment();
                boolean tvOpen = false;
                if (newsViewPagerFragment != null) {
                    Fragment subFragment = newsViewPagerFragment.getCurrentFragment();

                    if (subFragment instanceof TvCastDetailsFragment || subFragment instanceof TvCastParentFragment) {
                        tvOpen = true;
                    }
                }


            if (tvOpen) {
                setToolBarShowContent(columnsBean);
            } else {
                openColumnFragment(columnsBean, index, lastCurrIndex);
            }
            } else {
                openColumnFragment(columnsBean, index, lastCurrIndex);
            }
            // This is updated only after the comparisons above, so they always compare against the
            // previous tap.
            lastCurrIndex = index;

            // The location prompt needs an accepted privacy agreement, a closed permission details
            // screen, auto-check enabled and no IP-based address yet.
            if (readApp.isAgreePrivacy && readApp.permissionDetailsIsDestory) {
                if (readApp.configBean.ListFunctionSetting.isAutoCheckLocationColumn && ReaderApplication.iplbsAddressBean == null) {
                    if (index == LocationColumnPos && hasLocationColumn && isSwipeEnabled) {
                        // Cleared before asking, so the prompt fires at most once until the flag
                        // is set again.
                        isSwipeEnabled = false;
                        if (getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION", getPackageName()) != PackageManager.PERMISSION_GRANTED && getPackageManager().checkPermission("android.permission.ACCESS_COARSE_LOCATION", getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                            checkPermissions(new PermissionActivity.PermissionCallback() {
                                @Override
                                public void onPermissionsGranted() {
                                    // The grant arrives later, and the user may have left the
                                    // location tab by then, so the current tab is checked again.
                                    if (LocationColumnPos == currentIndex && PermissionUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION") && PermissionUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
                                        LocationUtil locationUtil = new LocationUtil(readApp);
                                        if (!locationUtil.isStarted()) {
                                            locationUtil.startLocation();
                                        }
                                        locationUtil.setOnLocationSuccessListener(new LocationUtil.OnLocationSuccessListener() {
                                            @Override
                                            public void onLocationSuccess() {
                                                matchLocationColumn();
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onPermissionsDenied() {
                                }
                            }, getResources().getString(R.string.home_location), new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"});
                        } else if (readApp.configBean.OverallSetting.open_location_permission) {
                            LocationUtil locationUtil = new LocationUtil(readApp);
                            if (!locationUtil.isStarted()) {
                                locationUtil.startLocation();
                            }
                            locationUtil.setOnLocationSuccessListener(new LocationUtil.OnLocationSuccessListener() {
                                @Override
                                public void onLocationSuccess() {
                                    matchLocationColumn();
                                }
                            });
                        }
                    }
                }
            }
        } else {
            com.hjq.toast.ToastUtils.show(context.getResources().getString(R.string.loading_error));
        }
        // Header height is 46dp; at a density of 3.0 that is 138px. The index must be valid in the
        // shared column list.
        if (topOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") && index == 0 && "新闻icon".equalsIgnoreCase(SportRouterManager.getInstance().newColumns.get(index).columnStyle)) {
            DensityUtils.setViewHeight(includeHomeToorbarCustomizeHead, DensityUtils.dip2px(this, 46.0f));
        }
        String showToolBarHeader = topOldSetting.TopOldSettingList.isShowToolsBarHeader;
        if ("1".equals(currentSortMode)) {
            if (hasPendingLoad2 & bottomNavImage != null) {
                bottomNavImage.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
            }
        }
        this.imgWxHomeMsg.setVisibility(index == 0 && homeMsgVisible ? View.VISIBLE : View.GONE);
        if (index == 0) {
            // The first tab with a theme image and no custom header reuses the cached
            // toolbar_image.jpg when the status bar is forced transparent. Otherwise the image is
            // downloaded. All other cases use the plain color drawable.
            if (!StringUtils.isEmpty(themeData.themTopBg) && !"1".equalsIgnoreCase(showToolBarHeader)) {
                String path = StoragePaths.cacheDir + "/toolbar_image.jpg";
                File file = new File(path);
                if (forceTransparentStatus && file.exists()) {
                    Bitmap bitmap = BitmapUtils.decodeFile(path);
                    if (themeData.themeGray == 1) {
                        bitmap = BitmapUtils.tintBitmap(bitmap, this.getResources().getColor(R.color.one_key_grey));
                    }
                    setToolbarBitmapBackground(bitmap);
                } else {
                    downloadToolbarImage(themeData.themTopBg, "toolbar_image.jpg");
                }
            } else {
                updateToolbarColorDrawable();
            }
        } else {
            updateToolbarColorDrawable();
        }
    }

    /**
     * Does nothing when there is no account. A typed account without a phone number, when phone
     * binding is required, goes to one-key login in bind mode. Every other account pushes its info
     * to the web page. The uid is stored in both cases.
     */
    private void postUserInfoToHtml() {
        Account accountInfo = getAccountInfo();
        if (accountInfo != null) {
            if (accountInfo.getuType() > 0) {
                new Intent();
                if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone && StringUtils.isEmpty(accountInfo.getMobile())) {
                    isLoginReturn = true;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new OneKeyLoginHelper(this, context, bundle, true);
                } else {
                    isLoginReturn = false;
                    WxAuthHelper.getInstance().postUserInfo(this, null, home_webview, null, false);
                }
            } else {
                isLoginReturn = false;
                WxAuthHelper.getInstance().postUserInfo(this, null, home_webview, null, false);
            }
            UserInfoManager.getInstance().setUid("" + accountInfo.getUid());
        }
    }

    /**
     * Matches the located district or city against the location columns. For each column the
     * district is checked before the city, and the first matching column in list order wins. When
     * no column matches, it falls back to the first location column.
     */
    private void matchLocationColumn() {
        String district = LocationUtil.getDistrict();
        String city = LocationUtil.getCity();
        Logger3.debug("homelocation", "获取定位后的城市：" + city);
        Logger3.debug("homelocation", "获取定位后的城市-区：" + district);
        if (!StringUtils.isEmptyOrNull(city) || defaultLocationColumn == null) {
            for (int i = 0; i < getHomeLocationColumns().size(); i++) {
                ColumnClassifyResponse.ColumnsBean bean = homeLocationColumns.get(i);
                // drop the trailing administrative suffix of longer names before matching
                String shortName;
                // Names longer than two characters lose their last character, so 青秀区 becomes 青秀. A
                // two-character name is matched whole.
                if (bean.getColumnName().length() > 2) {
                    shortName = bean.getColumnName().substring(0, bean.getColumnName().length() - 1);
                } else {
                    shortName = bean.getColumnName();
                }
                if (district.contains(shortName)) {
                    // If the open column already matches the location, it returns without
                    // reloading.
                    if (district.contains(currentColumn.columnName)) {
                        return;
                    }
                    updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(bean));
                    return;
                }
                if (city.contains(shortName)) {
                    if (city.contains(currentColumn.columnName)) {
                        return;
                    }
                    updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(bean));
                    return;
                }
            }
            Logger3.debug("homelocation", "获取定位后的城市没有该栏目");
            ArrayList<ColumnClassifyResponse.ColumnsBean> list = homeLocationColumns;
            if (list != null && list.size() > 0) {
                updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(homeLocationColumns.get(0)));
            }
        }
    }

    /**
     * Fills the location slot in the shared column list. The order of precedence is: a located
     * district, then a fixed location column, then the default column from the response, then the
     * first returned column. With none of these and an empty list, nothing changes.
     */
    private void applyLocationColumn(ColumnClassifyResponse.ColumnBean parent_column, List<ColumnClassifyResponse.ColumnsBean> columns) {
        if (!StringUtils.isEmpty(LocationUtil.getDistrict())) {
            isDragging = true;
            locateColumn(parent_column, columns, false);
        } else if (homeLocationColumnFixed) {
            locateColumn(parent_column, columns, false);
        } else if (defaultLocationColumn != null) {
            Logger3.debug("location", "定位失败，取接口返回的默认定位区的栏目：" + defaultLocationColumn.toString());
            if (!homeLocationColumnFixed) {
                ReaderApplication.homeCurrentLocationId = defaultLocationColumn.getColumnID();
            }
            // Remove then add at the same index keeps the list size and every other column's
            // position unchanged.
            SportRouterManager.getInstance().newColumns.remove(LocationColumnPos);
            NewColumn column = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(defaultLocationColumn);
            // The style is forced to 新闻 so the replacement opens as a news column whatever its own
            // style was.
            column.columnStyle = "新闻";
            SportRouterManager.getInstance().newColumns.add(LocationColumnPos, column);
            // The column is opened right away only when it is fixed or sits first, and only if no
            // default switch position was set or the user is already on that slot. In every case
            // the bottom bar is rebuilt afterwards.
            if ((homeLocationColumnFixed || LocationColumnPos == 0) && (!defaultSwitchPositionSet || currentIndex == LocationColumnPos)) {
                currentColumn = SportRouterManager.getInstance().newColumns.get(LocationColumnPos);
                performClickForScrollModel(column, currentIndex);
            }
            buildBottomNavigation(SportRouterManager.getInstance().newColumns, currentIndex);
        } else if (columns.size() > 0) {
            ColumnClassifyResponse.ColumnsBean bean = columns.get(0);
            Logger3.debug("location", "定位失败，默认定位的栏目：" + bean.toString());
            if (!homeLocationColumnFixed) {
                ReaderApplication.homeCurrentLocationId = bean.getColumnID();
            }
            SportRouterManager.getInstance().newColumns.remove(LocationColumnPos);
            NewColumn column = ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(bean);
            column.columnStyle = "新闻";
            SportRouterManager.getInstance().newColumns.add(LocationColumnPos, column);
            if ((homeLocationColumnFixed || LocationColumnPos == 0) && (!defaultSwitchPositionSet || currentIndex == LocationColumnPos)) {
                currentColumn = SportRouterManager.getInstance().newColumns.get(LocationColumnPos);
                performClickForScrollModel(column, currentIndex);
            }
            buildBottomNavigation(SportRouterManager.getInstance().newColumns, currentIndex);
        }
    }

    /**
     * Keeps the icon square. The size comes from config in dp, chosen by olderVersion; for
     * example, 24dp at a density of 2.0 gives 48px.
     */
    private void setBottomIconSize(ImageView imgBottomNews) {
        ViewGroup.LayoutParams textNewsParams = imgBottomNews.getLayoutParams();
        textNewsParams.width = DensityUtils.dip2px(context, readApp.olderVersion ? readApp.configBean.TopNewSetting.bottom_icon_width_height2 : readApp.configBean.TopNewSetting.bottom_icon_width_height);
        textNewsParams.height = textNewsParams.width;
        imgBottomNews.setLayoutParams(textNewsParams);
    }

    /**
     * Each item captures its own index and column in final copies, so a click always refers to the
     * item it was bound to.
     */
    private void bindBottomItemClick(RelativeLayout llNavigationBottomItemNews, final int index, final NewColumn column) {
        llNavigationBottomItemNews.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // These are set first so tracking, selection and opening all see the tapped tab.
                currentIndex = index;
                currentColumn = column;
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (trackPresenter == null)
                        trackPresenter = new ReportPresenterImpl();

                    trackPresenter.reportEvent("click_event", "{\"bottom_tab_name\":\"" + currentColumn.getColumnName() + "\"" + ",}");
                }
                if (readApp.configBean.FenceSetting.isScroll) {
                    animateTopBarsIn();
                }
                // Statistics and the remembered column name change only on single taps. Selecting
                // and opening the tab happen on every tap.
                if (!isDoubleClick()) {
                    if (!isDoubleClick() && currentColumn != null && !currentColumn.columnName.equals(currentColumnName)) {
                        StatisticsTracker.getInstance().trackNavClick(currentColumn != null ? currentColumn.columnName : "");
                    }

                    // An empty name means no column has been recorded yet, so stay-time starts for
                    // the tapped column.
                    if (currentColumnName.equals("")) {
                        StatisticsTracker.getInstance().trackChannelRemain(currentColumn.columnName, currentColumn.columnName, true);
                        StatisticsTracker.getInstance().trackChannelRemain(currentColumnName, currentColumnName, false);
                    } else if (!currentColumnName.equals(currentColumn.columnName)) {
                        // The 我的 tab is left out of stay-time tracking.
                        if (!currentColumnName.equals("我的"))
                            StatisticsTracker.getInstance().trackChannelRemain(currentColumnName, currentColumnName, false);
                        if (!currentColumn.columnName.equals("我的"))
                            StatisticsTracker.getInstance().trackChannelRemain(currentColumn.columnName, currentColumn.columnName, true);
                    }

                    currentColumnName = currentColumn.columnName;
                    readApp.theParentColumnName = currentColumnName;
                }
                setBottomSelected(currentIndex);
                performClickForScrollModel(column, currentIndex);
                // Reports the click to Sensors Analytics after the tab switch has been handled.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

}
