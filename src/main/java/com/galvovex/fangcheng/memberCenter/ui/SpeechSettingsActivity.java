/*
 * A screen that chooses the speech-playback language, Chinese or English, and shows a check mark
 * next to the current choice. initViews reads the saved choice from mCache and shows the matching
 * mark. It falls back to the Chinese mark when nothing valid is stored. Tapping a language row in
 * onClick saves the new code under the same cache key, swaps the marks and posts a LanguageEvent
 * on the default EventBus. The back button, the back key and a right swipe all finish the screen.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

// 语音播报语言设置页面
public class SpeechSettingsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mTitleTb;
    @BindView(R.id.ch_layout)
    LinearLayout ch_layout;
    @BindView(R.id.en_layout)
    LinearLayout en_layout;
    @BindView(R.id.img_left_navagation_back)    // 返回
    ImageView imgLeftNavagationBack;
    @BindView(R.id.right_ok_img1)
    ImageView right_ok_img1;
    @BindView(R.id.right_ok_img2)
    ImageView right_ok_img2;
    public Account account = null;

    @Override
    protected String getPageTitle2() {
        return getString(R.string.speech_setting_title);
    }

    @Override
    protected void initViews() {
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Clear it again so the bar background can be drawn
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // This flag lets the window draw the system bar backgrounds itself. It was added in
            // Lollipop, which is why this block runs only from that version up.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        setSwipeBackEnable(false);   //设置是否可滑动关闭
        applyStatusBarStyle();

        // Both check marks are tinted with the inherited dialogColor, so whichever one is visible
        // matches that colour.
        right_ok_img1.setColorFilter(dialogColor);
        right_ok_img2.setColorFilter(dialogColor);

        // The key string must match the one written in onClick character for character, or the
        // saved choice is never read back.
        String speech_language = mCache.getString("cache_speech_lanauage");
        // The comparison ignores case, so a stored "ZH_CN" or "EN_US" still matches. A null or
        // empty value, or any other code such as "fr", falls through to the else branch and shows
        // the Chinese mark.
        if (!StringUtils.isEmpty(speech_language) && speech_language.equalsIgnoreCase("zh_cn")) {
            right_ok_img1.setVisibility(View.VISIBLE);
            right_ok_img2.setVisibility(View.GONE);
        }else if (!StringUtils.isEmpty(speech_language) && speech_language.equalsIgnoreCase("en_us")) {
            right_ok_img1.setVisibility(View.GONE);
            right_ok_img2.setVisibility(View.VISIBLE);
        }else{
            right_ok_img1.setVisibility(View.VISIBLE);
            right_ok_img2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super.onBackPressed().
        finish();
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.speech_activity;
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        // A right swipe closes the screen like the back button, while a left swipe does nothing.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }


    @Override
    public void onNetDisConnect() {

    }

    @OnClick({R.id.img_left_navagation_back,R.id.ch_layout,R.id.en_layout})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The ids listed in @OnClick must match these cases. The binding class attaches listeners
        // only to those three views.
        switch (v.getId()) {
            case R.id.img_left_navagation_back :
               onBackPressed();
                break;
            case R.id.ch_layout :

                // The new code is stored before the marks change and before the event is posted.
                // Reopening the screen then shows this choice through the read in initViews.
                mCache.putString("cache_speech_lanauage", "zh_cn");

                right_ok_img1.setVisibility(View.VISIBLE);
                right_ok_img2.setVisibility(View.GONE);
                // Listeners on the default EventBus receive the same code string that was saved to
                // the cache.
                EventBus.getDefault().post(new EventMessages.LanguageEvent("zh_cn"));
                break;
            case R.id.en_layout :
                mCache.putString("cache_speech_lanauage", "en_us");

                right_ok_img1.setVisibility(View.GONE);
                right_ok_img2.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new EventMessages.LanguageEvent("en_us"));
                break;
        }
        // This runs after the switch for every click, including the back button, which has already
        // called finish() by this point.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
