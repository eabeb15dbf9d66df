/*
 * Shows a location-based news column. It first checks column access and privacy consent, then
 * finds the user's city, either from device location when the config enables the location
 * permission or from an IP lookup otherwise. It then asks ColumnPresenter for the column's
 * sub-columns. The getSunColumnsX callback picks the sub-column whose name matches the city, or
 * the first available one, and mounts a NewsColumnListFragment for it. Failures show an error
 * panel whose links lead to permission settings or to a city switch page, which returns its choice
 * through onActivityResult. The returnedFromSettings and openedFromErrorView flags let onResume
 * retry loading or re-check access when the user comes back.
 */
package com.galvovex.fangcheng.home.ui;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.LoginState;
import cn.eltetor.ColumnListView;
import cn.eltetor.ColumnPresenter;
import cn.eltetor.RequestCallback;
import androidx.annotation.NonNull;
import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.PermissionUtils;
import com.galvovex.fangcheng.common.IpLocationManager;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnListFragment;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.LocationUtil;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.welcome.beans.IPLBSAddressBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.List;

/**
 * Implements ColumnListView so ColumnPresenter can report back to it. Only getSunColumnsX and the
 * three error callbacks do any work; showLoading and hideLoading are empty.
 */
public class LocalLocationNewsListActivity extends BaseActivity implements ColumnListView {

    /**
     * Made visible in initViews. It is hidden once the news list is shown or when any presenter
     * error callback arrives.
     */
    @BindView(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;
    /**
     * Besides showing errors, its visibility is the state onResume reads to decide whether to
     * retry locating or to show the location error.
     */
    @BindView(R.id.layout_error)
    public LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;
    @BindView(R.id.layout_newslist_content)
    FrameLayout layout_newslist_content;
    /**
     * Toolbar button that opens the city switch page. showColumnRestrictError hides it while the
     * access restriction panel is showing.
     */
    @BindView(R.id.img_right_submit)
    ImageView img_right_submit;

    /**
     * Shown when the column is restricted for the current user; tapping it either re-runs the
     * checks or starts login.
     */
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * Set only in parseArguments, so it keeps the parent column id after a sub-column is chosen.
     * loadNewsForColumn and the city pages' "cid" extra both use this parent id.
     */
    private int columnId;
    NewsColumnListFragment newsListFragment;
    /**
     * Column from the launch arguments. Its columnId and columnName are overwritten with the
     * chosen sub-column before each fragment is built, so after a choice it no longer holds the
     * parent's id.
     */
    private Column column;
    private String columnName = "";
    private ThemeData themeData;
    private ColumnPresenter presenter;
    /**
     * Set when the error text sends the user to a settings screen; onResume reads it and then
     * clears it on every resume.
     */
    private boolean returnedFromSettings;

    /**
     * Set when the restriction panel starts login, so onResume re-checks access after the user
     * returns.
     */
    private boolean openedFromErrorView;

    /**
     * Becomes true once the presenter returns a non-empty sub-column result. The restriction panel
     * and onResume use it to avoid reloading.
     */
    private boolean hasColumnData = false;

    public LocalLocationNewsListActivity() {
        // The application context is cast to ThemeData, so construction fails with a
        // ClassCastException if the application object does not implement it.
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }


    /**
     * 跳转到当前应用的设置界面
     */
    private Intent getAppSettingsIntent() {
        // Intent for the system app details screen of this package, used as the fallback whenever
        // a device-maker permission screen cannot be opened.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        return intent;
    }

    /**
     * Decision order: privacy consent first, then the config flag, then the runtime permission
     * state, and finally the chosen locating path.
     */
    private void checkLocationPermission() {
        // Nothing is located without consent. On agreement the dialog callback re-runs initData,
        // which repeats the access check before coming back here.
        if (readApp.isAgreePrivacy) {
            // The config flag chooses between device location, which needs a runtime permission,
            // and the IP lookup in requestLocationAddressAndLoad.
            if (readApp.configBean.OverallSetting.open_location_permission) {
                PackageManager pkgManager = getPackageManager();
                boolean fineLocationPermission = pkgManager.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED;
                boolean coarseLocationPermission = pkgManager.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED;

                // Either fine or coarse location is enough; only when both are missing is the
                // permission dialog shown.
                if (fineLocationPermission || coarseLocationPermission) {
                    requestLocationUpdateAndLoad();
                } else {
                    String permissionHint = context.getResources().getString(R.string.home_location);
                    RequestCallback<Boolean> callback = new RequestCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean t) {
                            // Either permission is enough to start loading.
                            if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                                    || PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                requestLocationUpdateAndLoad();
                            }
                        }

                        @Override
                        public void onFail(Boolean t) {
                            // A denied request shows the error text with the settings and city
                            // links, not the plain reload text.
                            showLocationError(false);
                        }

                        @Override
                        public void onStart() {

                        }
                    };
                    // Requests both permissions in one dialog, with the home_location string as
                    // the explanation shown to the user.
                    showPermissionDialog(permissionHint, callback, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            } else {
                // With device location disabled in config, the city comes from the IP lookup
                // instead.
                requestLocationAddressAndLoad();
            }
        } else {
            setmOnPrivacyClickListener(new PrivacyClickListener() {
                @Override
                public void onPrivacyResult(boolean isAgree) {
                    if (isAgree){
                        initData();
                    }
                }
            });
            showPrivacyDialog();
        }
    }

    /**
     * 打开华为的应用权限管理
     */
    private void openHuaweiPermissionManager() {
        // Opens a device-maker permission screen by explicit component. If that activity is
        // missing, startActivity throws and the catch falls back to the app details screen.
        try {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(getAppSettingsIntent());
        }
    }

    /**
     * 打开魅族的应用权限管理
     */
    private void openMeizuPermissionManager() {
        // Same pattern as the other maker screens: a custom action carrying the package extra,
        // with the app details screen as the fallback on any exception.
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.putExtra("packageName", "com.galvovex.fangcheng");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            startActivity(getAppSettingsIntent());
        }
    }

    /**
     * 打开小米的应用权限管理
     */
    private void openMiuiPermissionEditor() {
        // Tries two editor activity names in turn, because either may exist on a given system
        // build, before falling back to the app details screen.
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", getPackageName());
            startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", getPackageName());
                startActivity(intent);
            } catch (Exception e2) {
                startActivity(getAppSettingsIntent());
            }
        }
    }



    /**
     * The presenter is created once and reused. The id is sent as a decimal string, for example 25
     * becomes "25", and getSunColumnsX is the callback that handles the returned sub-columns.
     */
    private void loadNewsForColumn(int columnId) {
        if (presenter == null) {
            presenter = new ColumnPresenter(this);
        }
        String columnID = columnId + "";
        presenter.loadSunColumns(columnID);
    }

    /**
     * needLogin true shows the plain reload text, which getSunColumnsX uses when no sub-column
     * could be chosen. false builds the location failure message with two tappable ranges.
     */
    private void showLocationError(boolean needLogin) {
        if (layout_error != null) {
            layout_error.setVisibility(View.VISIBLE);
        }
        view_error_tv.setGravity(Gravity.CENTER);
        if (needLogin) {
            view_error_tv.setText("点击屏幕重新加载");
        } else {
            // The spans use fixed character offsets into this message. Characters 6 to 12 are the
            // "check location settings" words and characters 13 to 17 are the "switch city" words,
            // so editing the text means recomputing both ranges.
            SpannableStringBuilder spennable = new SpannableStringBuilder();
            spennable.append("定位失败，请检查定位设置或切换城市后进行相关内容查看");
            spennable.setSpan(new ClickableSpan() {
                @SensorsDataInstrumented
                @Override
                public void onClick(@NonNull View widget) {
                    // With consent, the lowercased brand chooses the matching maker's permission
                    // screen; any other brand gets the app details screen.
                    if (readApp.isAgreePrivacy) {
                        String brand = Build.BRAND;
                        if (TextUtils.equals(brand.toLowerCase(), "redmi") ||
                                TextUtils.equals(brand.toLowerCase(), "xiaomi")) {
                            openMiuiPermissionEditor();
                        } else if (TextUtils.equals(brand.toLowerCase(), "meizu")) {
                            openMeizuPermissionManager();
                        } else if (TextUtils.equals(brand.toLowerCase(), "huawei") ||
                                TextUtils.equals(brand.toLowerCase(), "honor")) {
                            openHuaweiPermissionManager();
                        } else {
                            startActivity(getAppSettingsIntent());
                        }

                    } else {
                        // Without consent, it first checks that some activity resolves the app
                        // details intent. If none does, it only records the click and returns
                        // without setting returnedFromSettings.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        List<ResolveInfo> resolves = getApplicationContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (resolves.size() <= 0) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                            return;
                        }
                        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    // Set after launching settings so the next onResume can retry locating if
                    // permission was granted in the meantime.
                    returnedFromSettings = true;
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Links take dialogColor with no underline or shadow, so they read as themed
                    // text instead of default blue links.
                    ds.setColor(dialogColor);
                    ds.setUnderlineText(false); // 设置TextPaint未下划线
                    ds.clearShadowLayer();
                }
            }, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Second link: opens the city switch page so the user can pick a city by hand when
            // locating fails.
            spennable.setSpan(new ClickableSpan() {
                @SensorsDataInstrumented
                @Override
                public void onClick(@NonNull View widget) {
                    openCitySwitchPage();
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(dialogColor);
                    ds.setUnderlineText(false); // 设置TextPaint未下划线
                    ds.clearShadowLayer();
                }
            }, 13, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (view_error_tv != null) {
                view_error_tv.setText(spennable);
                view_error_tv.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
                view_error_tv.setHighlightColor(0);//去掉点击后的背景颜色;
            }
        }
    }

    /**
     * Hides the error and progress views and replaces the content fragment on every call, so each
     * new city choice rebuilds the list.
     */
    private void showColumnNewsList() {
        if (layout_error != null) {
            layout_error.setVisibility(View.GONE);
        }
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }

        // commitAllowingStateLoss lets this run from callbacks that may arrive after
        // onSaveInstanceState, where commit() would throw.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        newsListFragment = new NewsColumnListFragment();

        Bundle args = new Bundle();
        // The style "本地" (local) is rewritten to "新闻" (news) before the column is handed to the
        // fragment. The change stays on the shared column object for later calls.
        if ("本地".equals(column.columnStyle)) {
            column.columnStyle = "新闻";
        }
        args.putSerializable("column", column);
        newsListFragment.setArguments(args);
        transaction.replace(R.id.layout_newslist_content, newsListFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * show true hides the city button and shows the panel; false reverses both. The click listener
     * is attached only when the panel changes from hidden to visible.
     */
    private void showColumnRestrictError(boolean show) {
        img_right_submit.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            // column_restrict_hint2 is chosen for a logged-in user who lacks access.
            // column_restrict_hint covers users who are not logged in and users who are allowed.
            restrict_error_tv.setText(getResources().getString(columnRestrict == false && LoginState.isLogin ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        // Taps do something only when access is allowed or the user is not logged
                        // in. Logged-in users who are refused stay on the panel.
                        if (columnRestrict || !LoginState.isLogin) {
                            // A logged-in user with loaded data or an available account is
                            // re-checked here. Anyone else is sent to one-key login, with
                            // openedFromErrorView set so onResume re-checks access afterwards.
                            if (LoginState.isLogin && hasColumnData) {
                                showColumnRestrictError(false);
                                checkLocationPermission();
                            } else if (LoginState.isLogin && getAccountInfo()!=null){
                                showColumnRestrictError(false);
                                checkLocationPermission();
                            }else {
                                //进入登录
                                openedFromErrorView = true;
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(LocalLocationNewsListActivity.this, context, bundle);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * IP-based path. A cached address in ReaderApplication skips the network request and loads at
     * once.
     */
    private void requestLocationAddressAndLoad() {
        if (readApp.isAgreePrivacy) {
            IPLBSAddressBean iplbsAddressBean = ReaderApplication.iplbsAddressBean;
            if (iplbsAddressBean != null) {
                layout_error.setVisibility(View.GONE);
                loadNewsForColumn(columnId);
            } else {
                // Resets the retry count and replaces the shared listener before each request.
                // Only a non-null address triggers reset() and loading; a null result leaves the
                // error panel as it is.
                IpLocationManager.getInstance().retryCount = 0;
                IpLocationManager.getInstance().setIpDataListener(new IpLocationManager.IpDataListener() {
                    @Override
                    public void onIpDataReceived(IPLBSAddressBean iplbsAddressBean) {
                        if (iplbsAddressBean != null) {
                            IpLocationManager.getInstance().reset();
                            layout_error.setVisibility(View.GONE);
                            loadNewsForColumn(columnId);
                        }
                    }
                });
                IpLocationManager.getInstance().requestIpLocation();
            }
        } else {
            // Without consent, it asks for agreement and re-enters this method on acceptance, so
            // the whole check runs again.
            setmOnPrivacyClickListener(new PrivacyClickListener() {
                @Override
                public void onPrivacyResult(boolean isAgree) {
                    if (isAgree){
                        requestLocationAddressAndLoad();
                    }
                }
            });
            showPrivacyDialog();
        }
    }

    /**
     * Creates a new LocationUtil on each call and starts locating only if it is not already
     * running. Each success reported to the listener hides the error panel and reloads the parent
     * column.
     */
    private void requestLocationUpdateAndLoad() {
        LocationUtil locationUtil = new LocationUtil(readApp);
        if (!locationUtil.isStarted()) {
            locationUtil.startLocating();
        }
        locationUtil.setOnLocationSuccessListener(new LocationUtil.OnLocationSuccessListener() {
            @Override
            public void onLocationSuccess() {
                layout_error.setVisibility(View.GONE);
                loadNewsForColumn(columnId);
            }
        });
    }

    /**
     * Does nothing while column is null. For showCityPlace 1 it opens LocationActivityK with "cid"
     * as a String plus fromNewLocationPage. Otherwise it opens LocationSwitchActivity with "cid"
     * as an int; for example, parent id 25 is sent as "25" or as 25. In both cases "selectID"
     * carries the currently shown sub-column id.
     */
    private void openCitySwitchPage() {
        if (column != null) {
            int showCityPlace = column.showCityPlace;

            Intent intent = new Intent();
            Bundle b = new Bundle();
            if (1 == showCityPlace) {
                b.putString("cid", "" + columnId);
                b.putInt("selectID", this.column.columnId);
                b.putBoolean("fromNewLocationPage",true);
                intent.putExtras(b);

                intent.setClass(context, LocationActivityK.class);
            } else {
                b.putInt("cid", columnId);
                b.putInt("selectID", this.column.columnId);
                intent.putExtras(b);

                intent.setClass(context, LocationSwitchActivity.class);
            }

            // Request code 11051 must match the check in onActivityResult, which also expects
            // result code 11052.
            startActivityForResult(intent, 11051);
        }
    }

    @Override
    protected void parseArguments(Bundle b) {
        if (b != null) {
            try {
                column = (Column) b.getSerializable("column");
                if (column != null) {
                    columnId = column.columnId;
                    columnName = column.getColumnName();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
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
        // A single space keeps the title blank until a sub-column is chosen and its name is
        // written into tv_title.
        return " ";
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_newslist;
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
    protected void initViews() {
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // The progress indicator is tinted with dialogColor and stays visible until the list
        // appears or an error callback hides it.
        proNewslist.setIndicatorColor(dialogColor);
        proNewslist.setVisibility(View.VISIBLE);
        applyStatusBarStyle();

        img_right_submit.setVisibility(View.VISIBLE);
        img_right_submit.setImageDrawable(getResources().getDrawable(R.drawable.location_switch_icon));
        // The switch icon is tinted opaque white when the toolbar background is the theme color,
        // so it stays visible, and dialogColor otherwise.
        img_right_submit.setColorFilter(ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg) ? 0xFFFFFFFF : dialogColor);
    }

    /**
     * Empty, because progress is driven directly through proNewslist instead of through these
     * presenter hooks.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The three error callbacks only stop the progress indicator; none of them shows layout_error.
     */
    @Override
    public void showNetError() {
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    @Override
    public void showException(String error) {
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String error) {
        if (proNewslist != null) {
            proNewslist.setVisibility(View.GONE);
        }
    }

    @Override
    public void getSunColumnsX(@NonNull String result) {
        if (result != null && !"".equals(result)) {
            hasColumnData = true;
            ColumnClassifyResponse response = ColumnClassifyResponse.objectFromData(result);
            if (response != null) {
                String currCityName = LocationUtil.getCityName();
                // With device location disabled in config, the city name comes from readApp.city,
                // the value the IP path supplies, instead of LocationUtil.
                if (!readApp.configBean.OverallSetting.open_location_permission) {
                    currCityName = readApp.city;
                }

                // Stays true only when nothing could be chosen. That happens when the response has
                // no groups or every group is empty, and the plain reload error is then shown.
                boolean needLogin = true;
                ColumnClassifyResponse.ColumnBean firstColumn = null;
                for (int i = 0; i < response.columns.size(); i++) {
                    List<ColumnClassifyResponse.ColumnBean> columns = response.columns.get(i).columns;
                    for (int k = 0; k < columns.size(); k++) {
                        ColumnClassifyResponse.ColumnBean column = columns.get(k);
                        if (column.columnName.contains(currCityName) ||
                                currCityName.contains(column.columnName)) {
                            needLogin = false;
                            int columnId = column.columnID;
                            String columnName = column.columnName;
                            // this.column is needed because the loop variable named column shadows
                            // the field inside the inner loop.
                            this.column.columnId = columnId;
                            this.column.columnName = columnName;
                            showColumnNewsList();
                            if (tv_title != null) {
                                tv_title.setText(columnName);
                            }
                            break;
                        }
                    }

                    if (!needLogin) {
                        break;
                    }

                    // Remembers the first column of the first non-empty group; the fallback uses
                    // it only on the last group, after matching has failed everywhere. For groups
                    // [[], [A, B]] with no match, i=0 records nothing and i=1 records A, which is
                    // then shown.
                    if (firstColumn == null && columns.size() > 0) {
                        firstColumn = columns.get(0);
                    }
                    // 没有匹配到当前城市时，使用第一个非空分组的第一个栏目
                    if (i == response.columns.size() - 1 && firstColumn != null) {
                        needLogin = false;
                        int columnId = firstColumn.columnID;
                        // Here column is the field again, since the inner loop's variable is out
                        // of scope.
                        column.columnId = columnId;
                        column.columnName = firstColumn.columnName;
                        showColumnNewsList();
                        if (tv_title != null) {
                            tv_title.setText(firstColumn.columnName);
                        }
                        break;
                    }
                }

                if (needLogin) {
                    showLocationError(true);
                }
            }
        }
    }

    @Override
    protected void initData() {
        if (column != null) {
            columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (columnRestrict) {
            checkLocationPermission();
        } else {
            showColumnRestrictError(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            if (requestCode == 11051) {
                if (resultCode == 11052) {
                    int selectColumnId = StringUtils.isNumeric(data.getStringExtra("selectColumnID")) ? Integer.valueOf(data.getStringExtra("selectColumnID")) : 0;
                    String selectColumnName = data.getStringExtra("columnName");
                    this.column.columnId = selectColumnId;
                    this.column.columnName = selectColumnName;
                    showColumnNewsList();

                    if (tv_title != null) {
                        tv_title.setText(selectColumnName);
                    }
                }
            }
        }
    }

    /**
     * ButterKnife routes both views here. The error image only reopens the privacy dialog when
     * consent is missing and does not start a reload.
     */
    @OnClick({R.id.view_error_iv, R.id.img_right_submit})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right_submit:
                openCitySwitchPage();
                break;
            case R.id.view_error_iv:
                if (!readApp.isAgreePrivacy) {
                    showPrivacyDialog();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onResume() {
        // The retry branch needs the settings flag, a visible error panel, and both fine and
        // coarse permission granted.
        super.onResume();
        if (returnedFromSettings &&
                layout_error.getVisibility() == View.VISIBLE &&
                getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED &&
                getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
            requestLocationUpdateAndLoad();
        } else if (readApp.configBean.OverallSetting.open_location_permission &&
                (getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED &&
                getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED) &&
                (layout_error != null && layout_error.getVisibility() != View.VISIBLE)) {
            showLocationError(false);
        }
        // Cleared on every resume, so only the first resume after visiting settings can trigger
        // the retry.
        returnedFromSettings = false;

        // Runs after returning from login started by the restriction panel; columns with
        // accessType 0 skip this step. A user who now has access loads only if no sub-column data
        // has been received yet.
        if (openedFromErrorView && LoginState.isLogin && column!=null && column.accessType != 0) {
            columnRestrict = checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (columnRestrict) {
                if (LoginState.isLogin) {
                    showColumnRestrictError(false);
                    if (!hasColumnData){
                        checkLocationPermission();
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        }
    }

    /**
     * Both overrides only call super and add no field state. After recreation, column must come
     * again from the arguments through parseArguments.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, @NonNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
