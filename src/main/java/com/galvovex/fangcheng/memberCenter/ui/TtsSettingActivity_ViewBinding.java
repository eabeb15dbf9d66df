/*
 * Butter Knife binding for TtsSettingActivity: it fills the activity's annotated view fields from
 * the layout, routes clicks on the voice row to onClick, and unbind clears all of it again.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.discreteSeekbar.DiscreteSeekBar;

public class TtsSettingActivity_ViewBinding implements Unbinder {
    private TtsSettingActivity target;

    private View voiceNameView;

    @UiThread
    public TtsSettingActivity_ViewBinding(TtsSettingActivity target) {
        // Looks views up from the window's decor view, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TtsSettingActivity_ViewBinding(final TtsSettingActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if the id is missing or the view has the wrong type,
        // rather than leaving a null field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.rl_tts_setting_voice_name, "field 'rlTtsSettingVoiceName' and method 'onClick'");
        target.rlTtsSettingVoiceName = Utils.castView(view, R.id.rl_tts_setting_voice_name, "field 'rlTtsSettingVoiceName'", RelativeLayout.class);
        // The clicked view is kept so unbind can remove its listener.
        voiceNameView = view;
        // The debouncing listener drops clicks that arrive together, so a fast double tap opens
        // the voice dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvSettingVoiceName = Utils.findRequiredViewAsType(source, R.id.tv_setting_voice_name, "field 'tvSettingVoiceName'", TypefaceTextView.class);
        target.seekBarTtsSpeed = Utils.findRequiredViewAsType(source, R.id.seekBar_tts_speed, "field 'seekBarTtsSpeed'", DiscreteSeekBar.class);
        target.seekBarTtsPitch = Utils.findRequiredViewAsType(source, R.id.seekBar_tts_pitch, "field 'seekBarTtsPitch'", DiscreteSeekBar.class);
        target.seekBarTtsVolume = Utils.findRequiredViewAsType(source, R.id.seekBar_tts_volume, "field 'seekBarTtsVolume'", DiscreteSeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TtsSettingActivity target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.rlTtsSettingVoiceName = null;
        target.tvSettingVoiceName = null;
        target.seekBarTtsSpeed = null;
        target.seekBarTtsPitch = null;
        target.seekBarTtsVolume = null;

        // Removing the listener drops its reference to target.
        voiceNameView.setOnClickListener(null);
        voiceNameView = null;
    }
}
