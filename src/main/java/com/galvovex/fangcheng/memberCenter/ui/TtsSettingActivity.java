/*
 * Shows the text-to-speech settings screen and keeps its choices in the private "tts_setting"
 * preferences. initViews loads the voice lists, picks the starting voice and fills the three seek
 * bars from stored strings. initData then tints the bars and attaches listeners that write each
 * value when a drag ends. The voice row opens a single-choice dialog that stores both the chosen
 * voice value and its index. prefs is set in initViews and prefsEditor in initData, so initViews
 * must run first, and every listener and the dialog share that one editor.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.DeviceUtils;
import cn.eltetor.Logger3;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.discreteSeekbar.DiscreteSeekBar;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;

public class TtsSettingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_tts_setting_voice_name)
    RelativeLayout rlTtsSettingVoiceName;
    @BindView(R.id.tv_setting_voice_name)
    TypefaceTextView tvSettingVoiceName;
    @BindView(R.id.seekBar_tts_speed)
    DiscreteSeekBar seekBarTtsSpeed;
    @BindView(R.id.seekBar_tts_pitch)
    DiscreteSeekBar seekBarTtsPitch;
    @BindView(R.id.seekBar_tts_volume)
    DiscreteSeekBar seekBarTtsVolume;
    /**
     * Opened in initViews; initData calls edit() on it, so this must already be set when initData
     * runs.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Position in both voice arrays; it is read from the stored index and updated by the dialog,
     * which also uses it as the preselected item.
     */
    private int voiceIndex = 0;
    /**
     * Parallel arrays: the value at index i is shown by the entry at the same index, so both
     * resources must keep the same order and length.
     */
    private TypedArray voiceValues, voiceEntries;
    /**
     * Latest seek bar positions as decimal strings, the same form in which they are stored in the
     * preferences.
     */
    private String speedValue, pitchValue, volumeValue;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tts_setting;
    }

    @Override
    protected String getPageTitle2() {

        return getString(R.string.tts_text_setting_title);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    protected boolean isSwipeBackEnabled() {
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
    protected void initViews() {
        // On Lollipop and above the window is set to draw the system bar backgrounds before
        // applyStatusBarStyle styles them.
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 添加FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS的window flag
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();

        voiceValues = getResources().obtainTypedArray(R.array.voicer_cloud_values);
        voiceEntries = getResources().obtainTypedArray(R.array.voicer_cloud_entries);
        String defaultVoiceName = getResources().getString(R.string.tts_voice_name);
        // Finds where the default voice name sits among the values; for example a match at index 2
        // gives 2, and no match leaves 0.
        int nIndexParent = 0;
        for (int i = 0; i < (voiceValues.length()); i++) {
            String ttsVoiceName = voiceValues.getString(i);
            Logger3.e(activityName, activityName + "-AAAA-ttsVoiceName-" + ttsVoiceName);
            Logger3.e(activityName, activityName + "-AAAA-defaultVoiceName-" + defaultVoiceName);
            if (defaultVoiceName.equals(ttsVoiceName)) {
                nIndexParent = i;
                break;
            }
        }
        Logger3.e(activityName, activityName + "-AAAA-nIndexParent-" + nIndexParent);
        voiceIndex = nIndexParent;

        prefs = this.getSharedPreferences("tts_setting", MODE_PRIVATE);
        // A stored index wins over the default one; the default only applies when the preference
        // has never been written.
        voiceIndex = prefs.getInt("voice_name_index_preference", nIndexParent);
        tvSettingVoiceName.setText(voiceEntries.getString(voiceIndex));

        //初始化值
        speedValue = prefs.getString("speed_preference", "50");
        pitchValue = prefs.getString("pitch_preference", "50");
        volumeValue = prefs.getString("volume_preference", "50");
        seekBarTtsSpeed.setProgress(Integer.valueOf(speedValue));
        seekBarTtsPitch.setProgress(Integer.valueOf(pitchValue));
        seekBarTtsVolume.setProgress(Integer.valueOf(volumeValue));
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected void initData() {
        // One editor is created here and shared by all three listeners and the voice dialog;
        // apply() writes to disk in the background.
        prefsEditor = prefs.edit();
        seekBarTtsSpeed.setRippleColor(dialogColor);
        seekBarTtsSpeed.setScrubberColor(dialogColor);
        seekBarTtsSpeed.setThumbColor(dialogColor, dialogColor);

        seekBarTtsPitch.setRippleColor(dialogColor);
        seekBarTtsPitch.setScrubberColor(dialogColor);
        seekBarTtsPitch.setThumbColor(dialogColor, dialogColor);

        seekBarTtsVolume.setRippleColor(dialogColor);
        seekBarTtsVolume.setScrubberColor(dialogColor);
        seekBarTtsVolume.setThumbColor(dialogColor, dialogColor);

        // Each listener records every progress change into its string field but writes the
        // preference only in onStopTrackingTouch, so one drag produces a single write of its final
        // value.
        seekBarTtsSpeed.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                prefsEditor.putString("speed_preference", speedValue);
                prefsEditor.apply();
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {
                speedValue = "" + value;
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }
        });
        seekBarTtsPitch.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                prefsEditor.putString("pitch_preference", pitchValue);
                prefsEditor.apply();
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {
                pitchValue = "" + value;
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }
        });
        seekBarTtsVolume.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
                prefsEditor.putString("volume_preference", volumeValue);
                prefsEditor.apply();
            }

            @Override
            public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {
                volumeValue = "" + value;
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

            }
        });

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }
    /**
     * Shows the voice entries with the current voiceIndex preselected; picking one updates the
     * label and stores both voice_name_preference (the value string) and
     * voice_name_index_preference (the position) before closing.
     */
    @OnClick(R.id.rl_tts_setting_voice_name)
    public void onClick() {
        new MaterialDialog.Builder(TtsSettingActivity.this)
                .title(getString(R.string.tts_text_setting_voice_name))
                .items(R.array.voicer_cloud_entries)
                .widgetColor(dialogColor)
                .itemsCallbackSingleChoice(voiceIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        voiceIndex = which;
                        // The label takes the dialog's text, which comes from
                        // voicer_cloud_entries, matching what initViews shows for the same index.
                        tvSettingVoiceName.setText(text);
                        Logger3.e(activityName, activityName + "-tts_voice_name_value-0-" + voiceValues);
                        Logger3.e(activityName, activityName + "-tts_voice_name_value-1-" + voiceValues.getString(which));
                        prefsEditor.putString("voice_name_preference", voiceValues.getString(which));
                        prefsEditor.putInt("voice_name_index_preference", which);
                        prefsEditor.apply();
                        dialog.dismiss();
                        return true;
                    }
                }) .typeface(ReaderApplication.getInstace().getTypeface(),ReaderApplication.getInstace().getTypeface())
                .show();
    }
}
