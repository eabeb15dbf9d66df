/*
 * Hosts a web page fragment inside a frame and gives it the launch bundle unchanged. The toolbar,
 * status bar and icons are coloured from the detail-page config. Activity results, key events, the
 * back button and share are passed to the fragment's web object, and every one of these passes
 * first checks pageIsDestroy. It also switches between the web frame and an error layout, and
 * answers a pending location-permission callback.
 */
package com.galvovex.fangcheng.home.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.base.WebViewBaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

public class XiaoETongWebViewActivity extends WebViewBaseActivity {

    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.img_right_share)
    ImageView img_right_share;
    @BindView(R.id.img_right_finish)
    ImageView img_right_finish;
    @BindView(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @BindView(R.id.pb)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    /**
     * Taken from the bundle under "Column", or under "column" if the first key is absent.
     */
    Column column;

    /**
     * The whole launch bundle, kept so initViews can pass it to the web fragment as its arguments.
     */
    private Bundle arguments;
    private String columnName;
    private String url;//地址
    private String columnId;
    private XiaoETongWebViewFragment webFragment;
    private boolean showShare = true;
    /**
     * The application context viewed as ThemeData; themeGray equal to 1 turns on gray mode for the
     * status bar and the error image.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private void applyToolbarColor() {
        // parseColor throws on a malformed config string.
        int  colorItem = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
        // In one-key gray mode, or when the configured colour equals iconColor, the toolbar falls
        // back to dialogColor, so it never takes iconColor.
        if (readApp.isOneKeyGray || colorItem == iconColor) {
            colorItem = dialogColor;
        }
        // A colour of 0 (for example "#00000000") or a disabled toolbar-colour switch takes the
        // else branch, which paints the status bar and toolbar dialogColor.
        if (colorItem != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
            mToolbar.setBackgroundColor(colorItem);
            mLineV.setBackgroundColor(colorItem);
            // With the jrnsh config on, the toolbar takes colorItem but the status bar stays
            // dialogColor.
            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                ScreenUtils.setStatusBarColor(this, dialogColor);
            } else {
                ScreenUtils.setStatusBarColor(this, colorItem);
            }
        } else {
            ScreenUtils.setStatusBarColor(this, dialogColor);
            mToolbar.setBackgroundColor(dialogColor);
        }
        // Gray theme is applied last, so it overrides whatever status bar colour was chosen above.
        if (themeData.themeGray == 1) {
            ScreenUtils.setStatusBarColor(this, dialogColor);
        }
        // On a white toolbar the icons and title are tinted dialogColor with colour filters;
        // otherwise the icon drawables are replaced by copies tinted with imgColor, and the title
        // colour is left as it is.
        if (colorItem == Color.WHITE) {
            img_left_navagation_back.setColorFilter(dialogColor);
            img_right_share.setColorFilter(dialogColor);
            img_left_close.setColorFilter(dialogColor);
            imgRightSubmit.setColorFilter(dialogColor);
            tv_title.setTextColor(dialogColor);
        } else {
            img_right_share.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_share_btn_icon), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
            img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.new_title_imagebtn_back), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
            img_left_close.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.icon_close), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
            imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.icon_close), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
        }
        img_left_navagation_back.setBackground(null);
        // The back icon is hidden here and shown again below, so it ends visible; the final state
        // is back, share and close shown, submit hidden.
        img_left_navagation_back.setVisibility(View.GONE);
        img_right_share.setBackground(null);
        img_left_close.setBackground(null);
        imgRightSubmit.setBackground(null);
        img_right_share.setVisibility(View.VISIBLE);
        img_left_close.setVisibility(View.VISIBLE);
        img_left_navagation_back.setVisibility(View.VISIBLE);
        imgRightSubmit.setVisibility(View.GONE);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected String getPageTitle2() {
        return columnName;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // A null bundle or a bad cast throws inside the try and is caught; fields set before the
        // failure keep their values and arguments stays null, so the fragment would get null
        // arguments.
        try {
            if (bundle.containsKey("Column")) {
                column = (Column) bundle.getSerializable("Column");
            } else
            if (bundle.containsKey("column")) {
                column = (Column) bundle.getSerializable("column");
            }
            columnName = bundle.getString("columnName");
            // url defaults to an empty string when absent; columnId is changed only when the key
            // is present.
            url = bundle.getString("url", "");
            showShare = bundle.getBoolean("isShowShare", true);
            if (bundle.containsKey("columnID"))
                columnId = bundle.getString("columnID");
            Logger3.i(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-m_url-" + url);
            arguments = bundle;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void initViews() {
        // Base view setup runs first; swipe-to-go-back is then switched off for this page.
        super.initViews();
        setSwipeBackEnable(false);
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        contentInitProgressbar.setIndicatorColor(dialogColor);
        applyStatusBarStyle();
        applyToolbarColor();
        // Each call creates a new fragment, and replace removes whatever was in the container
        // before.
        webFragment = new XiaoETongWebViewFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        webFragment.setArguments(arguments);
        transaction.replace(R.id.fl_home_webview_activity, webFragment);
        transaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_xiaoetong_webview_activity;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // pageIsDestroy must come first: it is true when webFragment is null, so the getXiaoEWeb
        // call that follows never runs on a null fragment.
        if (!pageIsDestroy()&&webFragment.getXiaoEWeb() != null) {
            webFragment.getXiaoEWeb().onActivityResult(requestCode, resultCode, intent);
        }
    }

    @OnClick({R.id.img_right_finish, R.id.img_right_submit, R.id.img_right_share, R.id.img_left_navagation_back, R.id.layout_error,R.id.img_left_close})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            // Finish, close and submit all just end the activity.
            case R.id.img_right_finish:
            case R.id.img_left_close:
            case R.id.img_right_submit:
                finish();
                break;
            case R.id.img_left_navagation_back:
                // Back is left to the fragment while its web object exists, otherwise the activity
                // finishes; nothing happens once the page counts as destroyed.
                if (!pageIsDestroy()) {
                    if (webFragment.getXiaoEWeb() != null) {
                        webFragment.handleBackPress();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.img_right_share:
                if (!pageIsDestroy() && webFragment.getXiaoEWeb() != null) {
                    webFragment.getXiaoEWeb().share();
                }
                break;
            case R.id.layout_error:
                // A fast repeat click returns early but is still tracked first, so every click is
                // reported exactly once.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Retry calls initData, which is empty in this class, then hides the error layout
                // and shows the web frame again.
                initData();
                showError(false);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 键盘事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when the web object says it handled it; otherwise the default
        // key handling runs.
        if (!pageIsDestroy() && webFragment.getXiaoEWeb() != null && webFragment.getXiaoEWeb().handlerKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 reruns initData; request code 2 is the location request.
        if (requestCode == 1) {
            initData();
        }
        boolean flag;
        // The pending location callback gets true if the first result was granted, then it and its
        // url are cleared so each request is answered once; an empty result array leaves the
        // callback pending.
        if (mGeolocationCallback != null && requestCode == 2 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                flag = true;
            } else {
                flag = false;
            }
            mGeolocationCallback.invoke(locationPermissionUrl, flag, false);
            mGeolocationCallback = null;
            locationPermissionUrl = "";
        }

    }

    public boolean pageIsDestroy() {
        // True when there is no context, the activity is destroyed or finishing, or the web
        // fragment is missing or detached.
        if ( context == null
                ||  isDestroyed() || isFinishing()
                || (webFragment == null || (webFragment != null && webFragment.isDetached()))) {
            return true;
        }
        return false;
    }


    public void showError(boolean isShowError) {
        // true shows the error layout (grayed in gray theme) and hides the web frame; false does
        // the reverse.
        if (isShowError) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(errorIv);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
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
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

}
