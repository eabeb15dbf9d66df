/*
 * Binds the settings screen's views to fields of a SettingActivity and routes their clicks to it,
 * using ButterKnife's runtime helpers. The constructor looks up each view by id in a source view,
 * casts it to the field's declared type and stores it on the activity. Nineteen of those views
 * also get a click listener that forwards to the single target.onClick(View), so the activity
 * tells them apart by view id. The same nineteen views are kept in this object's own fields so
 * that unbind() can later remove their listeners. unbind() clears the activity's fields and those
 * listeners, and may run only once per binding.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind() has run, and unbind() checks it to reject a
   * second call.
   */
  private SettingActivity activity;

  /**
   * This and the eighteen fields below hold only the views that were given a click listener. The
   * activity's own fields are nulled during unbind(), so these copies are what let unbind() reach
   * each view and detach its listener.
   */
  private View leftBackView;
  private View fontsizeButton;
  private View pushButton;
  private View cleanButton;
  private View feedbackButton;
  private View mineButton;
  private View updateButton;
  private View ttsButton;
  private View scanButton;
  private View logoutButton;
  private View logoutCancellationView;
  private View speechButton;
  private View protocolButton;
  private View privacyButton;
  private View darkButton;
  private View userLayoutButton;
  private View permissionButton;
  private View personInfoGatherButton;
  private View sdkInfoGatherButton;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, so the content layout must already be inflated into
    // the window. If any required id is missing there, the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.activity = target;
    View view;
    // Throws instead of returning null when the id is not under source, and the quoted description
    // goes into the exception message to name the field and method involved.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
    // castView checks the found view against the field's type. It fails here, during binding, if
    // the layout uses a different view class for this id.
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    leftBackView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick. Every listener
    // in this constructor forwards to the same target.onClick, so the handler has to switch on
    // p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Left as a plain View because no cast is requested for this field.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    // findRequiredViewAsType does the lookup and the type check in one call, for fields that need
    // no listener.
    target.top_parent_layout = Utils.findRequiredViewAsType(source, R.id.top_parent_layout, "field 'top_parent_layout'", RelativeLayout.class);
    target.mysettingClearTv = Utils.findRequiredViewAsType(source, R.id.mysetting_clear_tv, "field 'mysettingClearTv'", TypefaceTextView.class);
    // The switches are bound only as fields. No listener is attached to them in this class.
    target.pushWiperswitch = Utils.findRequiredViewAsType(source, R.id.push_wiperswitch, "field 'pushWiperswitch'", SwitchCompat.class);
    target.quiet_push_wiperswitch = Utils.findRequiredViewAsType(source, R.id.quiet_push_wiperswitch, "field 'quiet_push_wiperswitch'", SwitchCompat.class);
    target.fonstsize = Utils.findRequiredViewAsType(source, R.id.fonstsize, "field 'fonstsize'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_fontsize, "field 'btnSettingFontsize' and method 'onClick'");
    target.btnSettingFontsize = Utils.castView(view, R.id.btn_setting_fontsize, "field 'btnSettingFontsize'", RelativeLayout.class);
    fontsizeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The quiet push row is not clickable from here, although the neighbouring push row is.
    target.btn_setting_quiet_push = Utils.findRequiredViewAsType(source, R.id.btn_setting_quiet_push, "field 'btn_setting_quiet_push'", RelativeLayout.class);
    target.fontsizeset = Utils.findRequiredViewAsType(source, R.id.fontsizeset, "field 'fontsizeset'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_push, "field 'btnSettingPush' and method 'onClick'");
    target.btnSettingPush = Utils.castView(view, R.id.btn_setting_push, "field 'btnSettingPush'", RelativeLayout.class);
    pushButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_clean, "field 'btnSettingClean' and method 'onClick'");
    target.btnSettingClean = Utils.castView(view, R.id.btn_setting_clean, "field 'btnSettingClean'", RelativeLayout.class);
    cleanButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_feedback, "field 'btnSettingFeedback' and method 'onClick'");
    target.btnSettingFeedback = Utils.castView(view, R.id.btn_setting_feedback, "field 'btnSettingFeedback'", RelativeLayout.class);
    feedbackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // settingVersion and, further down, settingVersionUpdate and viewIsNewVersion are
    // display-only. The update row gets a listener, but these views do not.
    target.settingVersion = Utils.findRequiredViewAsType(source, R.id.setting_version, "field 'settingVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_mine, "field 'btnSettingMine' and method 'onClick'");
    target.btnSettingMine = Utils.castView(view, R.id.btn_setting_mine, "field 'btnSettingMine'", RelativeLayout.class);
    mineButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_update, "field 'btnSettingUpdate' and method 'onClick'");
    target.btnSettingUpdate = Utils.castView(view, R.id.btn_setting_update, "field 'btnSettingUpdate'", RelativeLayout.class);
    updateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.settingVersionUpdate = Utils.findRequiredViewAsType(source, R.id.setting_version_update, "field 'settingVersionUpdate'", TextView.class);
    target.viewIsNewVersion = Utils.findRequiredView(source, R.id.view_is_new_version, "field 'viewIsNewVersion'");
    view = Utils.findRequiredView(source, R.id.rl_setting_tts, "field 'rlSettingTTS' and method 'onClick'");
    target.rlSettingTTS = Utils.castView(view, R.id.rl_setting_tts, "field 'rlSettingTTS'", RelativeLayout.class);
    ttsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name rlScan differs from the id btn_setting_scan. The description string uses the
    // field name, so any error message names rlScan.
    view = Utils.findRequiredView(source, R.id.btn_setting_scan, "field 'rlScan' and method 'onClick'");
    target.rlScan = Utils.castView(view, R.id.btn_setting_scan, "field 'rlScan'", RelativeLayout.class);
    scanButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here the clickable view is a TextView rather than a row layout. The same onClick still
    // receives it.
    view = Utils.findRequiredView(source, R.id.setting_logout_tv, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.setting_logout_tv, "field 'tvLogout'", TextView.class);
    logoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout_cancellation, "field 'setting_logout_cancellation' and method 'onClick'");
    // castView requires the custom TypefaceTextViewInCircle type. A plain TextView at this id
    // would fail the cast.
    target.setting_logout_cancellation = Utils.castView(view, R.id.setting_logout_cancellation, "field 'setting_logout_cancellation'", TypefaceTextViewInCircle.class);
    logoutCancellationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The network row and the autoplay row and their switches are bound as fields only. Their ids
    // (setting_net_ray, setting_net_sc) do not follow the field names.
    target.rlSettingNet = Utils.findRequiredViewAsType(source, R.id.setting_net_ray, "field 'rlSettingNet'", RelativeLayout.class);
    target.setting_isautoplay_ray = Utils.findRequiredViewAsType(source, R.id.setting_isautoplay_ray, "field 'setting_isautoplay_ray'", RelativeLayout.class);
    target.scSettingNet = Utils.findRequiredViewAsType(source, R.id.setting_net_sc, "field 'scSettingNet'", SwitchCompat.class);
    target.setting_isautoplay_sc = Utils.findRequiredViewAsType(source, R.id.setting_isautoplay_sc, "field 'setting_isautoplay_sc'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_speech, "field 'rl_setting_speech' and method 'onClick'");
    target.rl_setting_speech = Utils.castView(view, R.id.rl_setting_speech, "field 'rl_setting_speech'", RelativeLayout.class);
    speechButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.speech_language = Utils.findRequiredViewAsType(source, R.id.speech_language, "field 'speech_language'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_protocol, "field 'btn_setting_protocol' and method 'onClick'");
    target.btn_setting_protocol = Utils.castView(view, R.id.btn_setting_protocol, "field 'btn_setting_protocol'", RelativeLayout.class);
    protocolButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_privacy, "field 'btn_setting_privacy' and method 'onClick'");
    target.btn_setting_privacy = Utils.castView(view, R.id.btn_setting_privacy, "field 'btn_setting_privacy'", RelativeLayout.class);
    privacyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switches and rows from here to setting_download_sc get no listener either. Any reaction
    // to them has to be set up outside this class.
    target.btn_older_layout = Utils.findRequiredViewAsType(source, R.id.btn_older_layout, "field 'btn_older_layout'", RelativeLayout.class);
    target.older_wiperswitch = Utils.findRequiredViewAsType(source, R.id.older_wiperswitch, "field 'older_wiperswitch'", SwitchCompat.class);
    target.setting_isautoplay_smallvideo_sc = Utils.findRequiredViewAsType(source, R.id.setting_isautoplay_smallvideo_sc, "field 'setting_isautoplay_smallvideo_sc'", SwitchCompat.class);
    target.setting_download_ray = Utils.findRequiredViewAsType(source, R.id.setting_download_ray, "field 'setting_download_ray'", RelativeLayout.class);
    target.setting_download_sc = Utils.findRequiredViewAsType(source, R.id.setting_download_sc, "field 'setting_download_sc'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.rl_setting_dark, "field 'rl_setting_dark' and method 'onClick'");
    target.rl_setting_dark = Utils.castView(view, R.id.rl_setting_dark, "field 'rl_setting_dark'", RelativeLayout.class);
    darkButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dark_tv = Utils.findRequiredViewAsType(source, R.id.dark_tv, "field 'dark_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_user_layout, "field 'btn_user_layout' and method 'onClick'");
    target.btn_user_layout = Utils.castView(view, R.id.btn_user_layout, "field 'btn_user_layout'", RelativeLayout.class);
    userLayoutButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and clientid text views are bound for display and have no listener.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting_permission, "field 'btn_setting_permission' and method 'onClick'");
    target.btn_setting_permission = Utils.castView(view, R.id.btn_setting_permission, "field 'btn_setting_permission'", RelativeLayout.class);
    permissionButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.clientid = Utils.findRequiredViewAsType(source, R.id.clientid, "field 'clientid'", TextView.class);
    // The last two rows go through the same shared onClick path as every other clickable row.
    view = Utils.findRequiredView(source, R.id.btn_setting_person_info_gather, "field 'btn_setting_person_info_gather' and method 'onClick'");
    target.btn_setting_person_info_gather = Utils.castView(view, R.id.btn_setting_person_info_gather, "field 'btn_setting_person_info_gather'", RelativeLayout.class);
    personInfoGatherButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting_sdk_info_gather, "field 'btn_setting_sdk_info_gather' and method 'onClick'");
    target.btn_setting_sdk_info_gather = Utils.castView(view, R.id.btn_setting_sdk_info_gather, "field 'btn_setting_sdk_info_gather'", RelativeLayout.class);
    sdkInfoGatherButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is read into a local first so the field can be cleared before any other work
    // happens.
    SettingActivity target = this.activity;
    // A second unbind() finds activity already null and throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clearing all of the activity's bound fields drops its references to the view tree. Code that
    // reads these fields after unbind() gets null.
    target.left_back = null;
    target.view1 = null;
    target.top_parent_layout = null;
    target.mysettingClearTv = null;
    target.pushWiperswitch = null;
    target.quiet_push_wiperswitch = null;
    target.fonstsize = null;
    target.btnSettingFontsize = null;
    target.btn_setting_quiet_push = null;
    target.fontsizeset = null;
    target.btnSettingPush = null;
    target.btnSettingClean = null;
    target.btnSettingFeedback = null;
    target.settingVersion = null;
    target.btnSettingMine = null;
    target.btnSettingUpdate = null;
    target.settingVersionUpdate = null;
    target.viewIsNewVersion = null;
    target.rlSettingTTS = null;
    target.rlScan = null;
    target.tvLogout = null;
    target.setting_logout_cancellation = null;
    target.rlSettingNet = null;
    target.setting_isautoplay_ray = null;
    target.scSettingNet = null;
    target.setting_isautoplay_sc = null;
    target.rl_setting_speech = null;
    target.speech_language = null;
    target.btn_setting_protocol = null;
    target.btn_setting_privacy = null;
    target.btn_older_layout = null;
    target.older_wiperswitch = null;
    target.setting_isautoplay_smallvideo_sc = null;
    target.setting_download_ray = null;
    target.setting_download_sc = null;
    target.rl_setting_dark = null;
    target.dark_tv = null;
    target.btn_user_layout = null;
    target.title = null;
    target.btn_setting_permission = null;
    target.clientid = null;
    target.btn_setting_person_info_gather = null;
    target.btn_setting_sdk_info_gather = null;

    // Each listener is an anonymous class that captures target. Removing it means the view no
    // longer keeps the activity reachable. No null check is needed, because the constructor
    // assigned all nineteen of these fields or threw.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    fontsizeButton.setOnClickListener(null);
    fontsizeButton = null;
    pushButton.setOnClickListener(null);
    pushButton = null;
    cleanButton.setOnClickListener(null);
    cleanButton = null;
    feedbackButton.setOnClickListener(null);
    feedbackButton = null;
    mineButton.setOnClickListener(null);
    mineButton = null;
    updateButton.setOnClickListener(null);
    updateButton = null;
    ttsButton.setOnClickListener(null);
    ttsButton = null;
    scanButton.setOnClickListener(null);
    scanButton = null;
    logoutButton.setOnClickListener(null);
    logoutButton = null;
    logoutCancellationView.setOnClickListener(null);
    logoutCancellationView = null;
    speechButton.setOnClickListener(null);
    speechButton = null;
    protocolButton.setOnClickListener(null);
    protocolButton = null;
    privacyButton.setOnClickListener(null);
    privacyButton = null;
    darkButton.setOnClickListener(null);
    darkButton = null;
    userLayoutButton.setOnClickListener(null);
    userLayoutButton = null;
    permissionButton.setOnClickListener(null);
    permissionButton = null;
    personInfoGatherButton.setOnClickListener(null);
    personInfoGatherButton = null;
    sdkInfoGatherButton.setOnClickListener(null);
    sdkInfoGatherButton = null;
  }
}
