/*
 * Screen with one switch that turns personalized recommendation on or off, stored in mCache under
 * recSettingState. initViews reads the cached value to set the switch, tints the switch with
 * dialogColor, and then installs a listener. On each change, that listener writes "0" for on and
 * "1" for off. The checked state is set before the listener is attached, so the initial setChecked
 * does not write to the cache.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RecSettingListActivity extends BaseActivity {

    @BindView(R.id.rec_switch)
    SwitchCompat rec_switch;

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.rec_setting_activity_layout;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        applyStatusBarStyle();

        String recSettingState = mCache.getAsString("recSettingState");

        boolean is_open = false;

        // A missing value counts as on: null or "0" checks the switch, while "1" or any other
        // string leaves it off.
        if("0".equals(recSettingState) || recSettingState==null) {
            is_open = true;
        }
        setSwitchColor(rec_switch,dialogColor);
        rec_switch.setChecked(is_open);

        rec_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only "0" and "1" are ever written, and these are the values initViews and
                // PrivacyListActivity read back.
                String recSettingState = isChecked ? "0" : "1";
                mCache.put("recSettingState",recSettingState);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Builds two ColorStateLists with the same state order: checked first, the empty set last. A
     * ColorStateList uses the first entry that matches, and an empty set matches any state.
     * Reversing the order would therefore show the unchecked colours all the time.
     */
    public void setSwitchColor(SwitchCompat s, int color) {
        //thumb未选中颜色
        int thumbUnchecked = 0xFFF1F1F1;
        int thumbChecked = color;
        // track未选中颜色
        int trackUnchecked = readApp.isDarkMode ? getResources().getColor(R.color.gray_999999) : 0x4D2F2F2F;
        // The unchecked track colour above comes from a colour resource in dark mode and from a
        // fixed ARGB value otherwise; the checked thumb and the checked track share the passed
        // colour.
        int trackChecked = color;
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{};

        int[] thumbColors = new int[]{thumbChecked,thumbUnchecked};
        int[] trackColors = new int[]{trackChecked,trackUnchecked};

        DrawableCompat.setTintList(s.getThumbDrawable(), new ColorStateList(states, thumbColors));
        DrawableCompat.setTintList(s.getTrackDrawable(), new ColorStateList(states, trackColors));
    }

    @Override
    protected String getPageTitle2() {
        return "个性化推荐管理";
    }
}
