/*
 * Binds the views of a news view-pager fragment, including its pager, its restricted-column error
 * views and a voice playback bar, and routes their input to the fragment. Five views send clicks
 * to the fragment's single onClick, which must tell them apart by view id. One view sends touches
 * to onTouchEvent. Each view with a listener is also kept in a private field, so unbind can detach
 * that listener after nulling the fragment's view fields.
 */
package com.galvovex.fangcheng.home.ui.newsFragments;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.ViewPagerSlide;

public class NewsViewPagerFragment_ViewBinding implements Unbinder {
  private NewsViewPagerFragment target;

  /**
   * These view fields carry a listener and are held only so unbind can remove it.
   */
  private View viewVoiceImage;

  private View viewBtnCheckHomeLocation;

  private View viewTvTitle;

  private View viewVoiceLayoutController;

  private View viewVoiceLayoutControllerPlayPause;

  private View viewVoiceLayoutItem;

  @UiThread
  @SuppressLint("ClickableViewAccessibility")
  public NewsViewPagerFragment_ViewBinding(final NewsViewPagerFragment target, View source) {
    this.target = target;

    View view;
    // The view at vp_news must be a ViewPagerSlide, otherwise the type check throws.
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_iv_voice, "field 'voiceImage' and method 'onClick'");
    target.voiceImage = Utils.castView(view, R.id.icon_iv_voice, "field 'voiceImage'", ImageView.class);
    viewVoiceImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a field only; no listener is set on this image.
    target.voiceBtnPlayPause = Utils.findRequiredViewAsType(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.voice_tv_acticletitle, "field 'tvTitle'", TypefaceTextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.audioProgressBar = Utils.findRequiredViewAsType(source, R.id.audioProgressBar, "field 'audioProgressBar'", ProgressBar.class);
    target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_check_home_location, "field 'btn_check_home_location' and method 'onClick'");
    target.btn_check_home_location = Utils.castView(view, R.id.btn_check_home_location, "field 'btn_check_home_location'", Button.class);
    viewBtnCheckHomeLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two controller layouts have no field in the fragment; they appear here only as click
    // sources for onClick.
    view = Utils.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
    viewVoiceLayoutController = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
    viewVoiceLayoutControllerPlayPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The listener returns whatever onTouchEvent returns. True consumes the touch, so the view's
    // own handling, including its clicks, does not run; false lets the event pass on to the view.
    view = Utils.findRequiredView(source, R.id.voice_layout_item, "method 'onTouchEvent'");
    viewVoiceLayoutItem = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouchEvent(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsViewPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw before any field is touched.
    this.target = null;

    target.vpNews = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.layoutVoice = null;
    target.voiceImage = null;
    target.voiceBtnPlayPause = null;
    target.tvTitle = null;
    target.audioProgressBar = null;
    target.imgFloatingHomeMsg = null;
    target.btn_check_home_location = null;

    // Listeners are removed in binding order after the fragment's fields are cleared, and the last
    // view loses its touch listener rather than a click listener.
    viewVoiceImage.setOnClickListener(null);
    viewVoiceImage = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewBtnCheckHomeLocation.setOnClickListener(null);
    viewBtnCheckHomeLocation = null;
    viewVoiceLayoutController.setOnClickListener(null);
    viewVoiceLayoutController = null;
    viewVoiceLayoutControllerPlayPause.setOnClickListener(null);
    viewVoiceLayoutControllerPlayPause = null;
    viewVoiceLayoutItem.setOnTouchListener(null);
    viewVoiceLayoutItem = null;
  }
}
