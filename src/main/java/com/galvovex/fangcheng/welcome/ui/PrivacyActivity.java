/*
 * Shows the privacy consent screen. The user must tick the agreement checkbox and tap OK; that
 * stores "check_user_privacy" as "yes" in mCache and opens SplashActivity. Cancel finishes the
 * screen and exits the app. Two text buttons swap the button container for a scrollable
 * description panel holding either the privacy text or the usage text, and the close button swaps
 * back. initViews, run by BaseActivity, sets the status bar flags, tints controls with the
 * inherited dialogColor and grays the logo when themeGray is 1.
 */
package com.galvovex.fangcheng.welcome.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.btn_privacy_cancel)
    public TextView btn_privacy_cancel;
    @BindView(R.id.imageView1)
    ImageView logoIv;
    @BindView(R.id.btn_privacy_ok)
    public TextView btn_privacy_ok;
    @BindView(R.id.btn_privacy_privacy)
    public TextView btn_privacy_privacy;
    @BindView(R.id.btn_privacy_use)
    public TextView btn_privacy_use;
    @BindView(R.id.layout_des)
    public RelativeLayout layout_des;
    @BindView(R.id.layout_privacy_container)
    public LinearLayout layout_privacy_container;
    @BindView(R.id.btn_close)
    public TextView btn_close;
    @BindView(R.id.tv_content)
    public TextView tv_content;
    @BindView(R.id.cb_agreement)
    public AppCompatCheckBox cb_agreement;

    /**
     * Mirrors the checkbox state through its change listener. The OK button reads this value
     * rather than the checkbox itself.
     */
    private boolean agreeChecked;

    /**
     * Passing true hides the container and shows the panel. Type 1 loads the privacy text and type
     * 2 the usage text; any other type keeps the panel's previous text. Passing false restores the
     * container and ignores the type.
     */
    private void showDescription(boolean isShow, int type) {
        if (isShow) {
            layout_privacy_container.setVisibility(View.GONE);
            layout_des.setVisibility(View.VISIBLE);
            if (type == 1) {
                tv_content.setText(getString(R.string.privacy_des));
            } else if (type == 2) {
                tv_content.setText(getString(R.string.privacy_use));
            }
        } else {
            layout_privacy_container.setVisibility(View.VISIBLE);
            layout_des.setVisibility(View.GONE);
        }
    }

    /**
     * Read when the activity is constructed, so ReaderApplication.applicationContext must already
     * be set and must be a ThemeData.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @SuppressLint("RestrictedApi")
    @Override
    protected void initViews() {
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            // Adding and then clearing the translucent flag leaves it off. Only the
            // draws-system-bar flag stays set, so the window paints the status bar background
            // itself.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();
        setSwipeBackEnable(false);
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance()); //这句话必须，否则无法滚动
        // The screen opens on the button container, with the description panel hidden.
        showDescription(false, 0);
        // Starts from the checkbox's layout state, since the listener fires only on later changes.
        agreeChecked = cb_agreement.isChecked();
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                agreeChecked = b;
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        // Only themeGray 1 grays the logo; 0 and 2 leave it in color.
        if (theme.themeGray == 1) {
            GrayscaleUtils.setGray(logoIv);
        }
        btn_privacy_privacy.setTextColor(dialogColor);
        btn_privacy_use.setTextColor(dialogColor);
        btn_close.setTextColor(dialogColor);
        cb_agreement.setSupportButtonTintList(BitmapUtils.createColorStateList(dialogColor, dialogColor, dialogColor, dialogColor));
        // This listener is the one in effect, because a CompoundButton keeps only the last
        // listener set. Besides recording the choice, it re-tints the box: the first color becomes
        // gray when unchecked and dialogColor when checked.
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                agreeChecked = b;
                cb_agreement.setSupportButtonTintList(BitmapUtils.createColorStateList(b ? dialogColor : Color.GRAY, dialogColor, dialogColor, dialogColor));
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });
        // The cancel button gets a white, rounded background with a grey stroke. It is passed to
        // createSelector together with the pressed drawable.
        GradientDrawable gd1 = new GradientDrawable();   // 创建drawable
        gd1.setColor(getResources().getColor(R.color.white));
        gd1.setCornerRadius(15);
        gd1.setStroke(1, getResources().getColor(R.color.one_key_grey));
        btn_privacy_cancel.setTextColor(getResources().getColor(R.color.one_key_grey));
        btn_privacy_cancel.setBackgroundDrawable(BitmapUtils.createSelector(this, gd1, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));
        // The OK button uses the same shape as cancel, filled with dialogColor.
        GradientDrawable gd2 = new GradientDrawable();   // 创建drawable
        gd2.setColor(dialogColor);
        gd2.setCornerRadius(15);
        gd2.setStroke(1, getResources().getColor(R.color.one_key_grey));
        btn_privacy_ok.setBackgroundDrawable(BitmapUtils.createSelector(this, gd2, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));
    }

    @OnClick({R.id.btn_privacy_cancel, R.id.btn_privacy_ok, R.id.btn_privacy_privacy, R.id.btn_privacy_use, R.id.btn_close})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                showDescription(false, 0);
                break;
            case R.id.btn_privacy_cancel:
                // Finishing comes before exitApp, so this screen is closed as the app shuts down.
                finish();
                getBaseApplication().exitApp();
                break;
            case R.id.btn_privacy_ok:
                // With the box unchecked, a toast is shown and the user stays on this screen.
                if (agreeChecked) {
                    // The consent flag is persisted before moving on to the splash screen.
                    mCache.put("check_user_privacy", "yes");
                    Intent intent = new Intent(this, SplashActivity.class);
                    startActivity(intent);
                    finish();
                } else
                    ToastUtils.show(getString(R.string.privacy_agree_toast));
                break;
            case R.id.btn_privacy_privacy:
                showDescription(true, 1);
                break;
            case R.id.btn_privacy_use:
                showDescription(true, 2);
                break;
        }
        // Every handled click is reported to Sensors Data tracking after the switch runs.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    protected int getMenuId() {
        return 0;
    }

    @Override
    protected void parseArguments(Bundle extras) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    protected boolean isStatusBarTransparent() {
        return true;
    }

    protected boolean isToolbarEnabled2() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        // The consent screen has no toolbar.
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        // The layout must contain every id bound in PrivacyActivity_ViewBinding, or binding fails.
        return R.layout.activity_privacy;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }
}
