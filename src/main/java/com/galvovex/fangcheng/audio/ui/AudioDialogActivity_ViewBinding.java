/*
 * Binds the views of the audio player screen to fields of AudioDialogActivity, wires their clicks,
 * and later undoes both. The constructor looks up each view by resource id under a root view,
 * casts it to the field's declared type and assigns it straight into the activity's fields. For
 * the sixteen clickable views it also keeps its own reference and installs a debouncing listener
 * that forwards every click to the single target.onClick(View). unbind() must run at most once
 * after construction: it nulls the activity's fields, detaches each stored listener and drops its
 * own references.
 */
package com.galvovex.fangcheng.audio.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.RoundImageView;

/**
 * Each instance serves one activity for one bind/unbind cycle. After unbind() it cannot be reused,
 * because target is cleared and a second call throws.
 */
public class AudioDialogActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which reads a null value here as proof that it was
   * already called.
   */
  private AudioDialogActivity target;

  /**
   * Kept only so unbind() can remove the click listener, since the activity's own speed_dialog_tv
   * field is cleared separately. Each view* field below follows the same pattern for one clickable
   * view.
   */
  private View viewSpeedDialogTv;

  private View viewPlayerOrderDialogTv;

  private View viewTimingCloseBtn;

  private View viewLeftAudioPlayListBtn;

  private View viewLastCheckBtn;

  private View viewNextCheckBtn;

  private View viewCenterPlayBtn;

  private View viewLeftBack;

  private View viewLeftDestailsBtn;

  private View viewPlayerOrderDialogImg;

  private View viewSpeedDialogImg;

  private View viewAudioLikeBtn;

  private View viewAudioCollectBtn;

  private View viewCommentLayout;

  private View viewShareParentLayout;

  private View viewAudioDownloadBtn;

  /**
   * Binds the whole window by searching the activity's decor view. setContentView must already
   * have attached the layout, or the first required lookup throws.
   */
  @UiThread
  public AudioDialogActivity_ViewBinding(AudioDialogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup eagerly and in source order. If any id is absent or has an unexpected
   * type, Butter Knife throws at that point and the fields after it stay unassigned. It must run
   * on the main thread, as the annotation states, because it touches views and installs listeners.
   */
  @UiThread
  public AudioDialogActivity_ViewBinding(final AudioDialogActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view between lookup, cast and listener installation.
    View view;
    // findRequiredView throws if the id is not found under source. The description string names
    // both the field and the onClick method, so the error points to what expected the view.
    view = Utils.findRequiredView(source, R.id.speed_dialog_tv, "field 'speed_dialog_tv' and method 'onClick'");
    // castView checks the type separately from the lookup, so a view with this id but of another
    // class fails here with a message naming the field.
    target.speed_dialog_tv = Utils.castView(view, R.id.speed_dialog_tv, "field 'speed_dialog_tv'", TextView.class);
    viewSpeedDialogTv = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // the main thread has handled the pending one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same onClick(View), so the activity must tell them
        // apart by the view passed in, typically by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_order_dialog_tv, "field 'player_order_dialog_tv' and method 'onClick'");
    target.player_order_dialog_tv = Utils.castView(view, R.id.player_order_dialog_tv, "field 'player_order_dialog_tv'", TextView.class);
    viewPlayerOrderDialogTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timing_close_btn, "field 'timing_close_btn' and method 'onClick'");
    target.timing_close_btn = Utils.castView(view, R.id.timing_close_btn, "field 'timing_close_btn'", ImageView.class);
    viewTimingCloseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_audio_play_list_btn, "field 'left_audio_play_list_btn' and method 'onClick'");
    target.left_audio_play_list_btn = Utils.castView(view, R.id.left_audio_play_list_btn, "field 'left_audio_play_list_btn'", ImageView.class);
    viewLeftAudioPlayListBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.last_check_btn, "field 'last_check_btn' and method 'onClick'");
    target.last_check_btn = Utils.castView(view, R.id.last_check_btn, "field 'last_check_btn'", ImageView.class);
    viewLastCheckBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_check_btn, "field 'next_check_btn' and method 'onClick'");
    target.next_check_btn = Utils.castView(view, R.id.next_check_btn, "field 'next_check_btn'", ImageView.class);
    viewNextCheckBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.center_play_btn, "field 'center_play_btn' and method 'onClick'");
    target.center_play_btn = Utils.castView(view, R.id.center_play_btn, "field 'center_play_btn'", ImageView.class);
    viewCenterPlayBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field audio_seek_bak is bound to the layout id bottom_progress_bar, and that view must
    // be a SeekBar, so renaming either side means changing this line. Views without click handling
    // use findRequiredViewAsType, which combines lookup and cast and keeps no extra reference for
    // unbind.
    target.audio_seek_bak = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar, "field 'audio_seek_bak'", SeekBar.class);
    target.loading_progress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loading_progress'", ProgressBar.class);
    target.current_time = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'current_time'", TextView.class);
    target.total_time = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'total_time'", TextView.class);
    target.center_title = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'center_title'", TextView.class);
    target.center_author = Utils.findRequiredViewAsType(source, R.id.center_author, "field 'center_author'", TextView.class);
    target.center_editor = Utils.findRequiredViewAsType(source, R.id.center_editor, "field 'center_editor'", TextView.class);
    target.center_report = Utils.findRequiredViewAsType(source, R.id.center_report, "field 'center_report'", TextView.class);
    target.bg_img = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bg_img'", ImageView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    target.control_layout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'control_layout'", FrameLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    // center_img must be the project's RoundImageView, not a plain ImageView, or the cast fails.
    target.center_img = Utils.findRequiredViewAsType(source, R.id.center_img, "field 'center_img'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    viewLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.left_destails_btn, "field 'left_destails_btn' and method 'onClick'");
    target.left_destails_btn = Utils.castView(view, R.id.left_destails_btn, "field 'left_destails_btn'", ImageView.class);
    viewLeftDestailsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_order_dialog_img, "field 'player_order_dialog_img' and method 'onClick'");
    target.player_order_dialog_img = Utils.castView(view, R.id.player_order_dialog_img, "field 'player_order_dialog_img'", ImageView.class);
    viewPlayerOrderDialogImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.speed_dialog_img, "field 'speed_dialog_img' and method 'onClick'");
    target.speed_dialog_img = Utils.castView(view, R.id.speed_dialog_img, "field 'speed_dialog_img'", ImageView.class);
    viewSpeedDialogImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.comment_count = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'comment_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.audio_like_btn, "field 'audio_like_btn' and method 'onClick'");
    target.audio_like_btn = Utils.castView(view, R.id.audio_like_btn, "field 'audio_like_btn'", ImageView.class);
    viewAudioLikeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_collect_btn, "field 'audio_collect_btn' and method 'onClick'");
    target.audio_collect_btn = Utils.castView(view, R.id.audio_collect_btn, "field 'audio_collect_btn'", ImageView.class);
    viewAudioCollectBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_layout, "field 'comment_layout' and method 'onClick'");
    // The comment area takes clicks as a whole FrameLayout, and comment_count bound above has no
    // listener of its own.
    target.comment_layout = Utils.castView(view, R.id.comment_layout, "field 'comment_layout'", FrameLayout.class);
    viewCommentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.like_parent_layout = Utils.findRequiredViewAsType(source, R.id.like_parent_layout, "field 'like_parent_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.share_parent_layout, "field 'share_parent_layout' and method 'onClick'");
    target.share_parent_layout = Utils.castView(view, R.id.share_parent_layout, "field 'share_parent_layout'", RelativeLayout.class);
    viewShareParentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_download_btn, "field 'audio_download_btn' and method 'onClick'");
    // The click target for downloading is this RelativeLayout. The download_img ImageView bound
    // further down gets no listener.
    target.audio_download_btn = Utils.castView(view, R.id.audio_download_btn, "field 'audio_download_btn'", RelativeLayout.class);
    viewAudioDownloadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.comment_parent_layout = Utils.findRequiredViewAsType(source, R.id.comment_parent_layout, "field 'comment_parent_layout'", RelativeLayout.class);
    target.blank_view1 = Utils.findRequiredViewAsType(source, R.id.blank_view1, "field 'blank_view1'", RelativeLayout.class);
    target.blank_view2 = Utils.findRequiredViewAsType(source, R.id.blank_view2, "field 'blank_view2'", RelativeLayout.class);
    target.blank_view3 = Utils.findRequiredViewAsType(source, R.id.blank_view3, "field 'blank_view3'", RelativeLayout.class);
    target.center_layout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'center_layout'", LinearLayout.class);
    target.download_img = Utils.findRequiredViewAsType(source, R.id.download_img, "field 'download_img'", ImageView.class);
    target.audio_speed_parent_layout = Utils.findRequiredViewAsType(source, R.id.audio_speed_parent_layout, "field 'audio_speed_parent_layout'", LinearLayout.class);
    target.audio_order_parent_layout = Utils.findRequiredViewAsType(source, R.id.audio_order_parent_layout, "field 'audio_order_parent_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the null check and clearing happen
    // once while the rest of the method still reaches the activity.
    AudioDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, the activity sees null in every bound field, so activity code that runs
    // after unbind, such as late callbacks, must check them before use.
    target.speed_dialog_tv = null;
    target.player_order_dialog_tv = null;
    target.timing_close_btn = null;
    target.left_audio_play_list_btn = null;
    target.last_check_btn = null;
    target.next_check_btn = null;
    target.center_play_btn = null;
    target.audio_seek_bak = null;
    target.loading_progress = null;
    target.current_time = null;
    target.total_time = null;
    target.center_title = null;
    target.center_author = null;
    target.center_editor = null;
    target.center_report = null;
    target.bg_img = null;
    target.top_layout = null;
    target.control_layout = null;
    target.bottom_layout = null;
    target.center_img = null;
    target.left_back = null;
    target.parent_layout = null;
    target.left_destails_btn = null;
    target.player_order_dialog_img = null;
    target.speed_dialog_img = null;
    target.comment_count = null;
    target.audio_like_btn = null;
    target.audio_collect_btn = null;
    target.comment_layout = null;
    target.like_parent_layout = null;
    target.share_parent_layout = null;
    target.audio_download_btn = null;
    target.comment_parent_layout = null;
    target.blank_view1 = null;
    target.blank_view2 = null;
    target.blank_view3 = null;
    target.center_layout = null;
    target.download_img = null;
    target.audio_speed_parent_layout = null;
    target.audio_order_parent_layout = null;

    // Each anonymous listener captures the final target parameter, so removing it from the view
    // breaks the view-to-activity reference. These fields are non-null here because a constructor
    // that returned normally has assigned all sixteen.
    viewSpeedDialogTv.setOnClickListener(null);
    viewSpeedDialogTv = null;
    viewPlayerOrderDialogTv.setOnClickListener(null);
    viewPlayerOrderDialogTv = null;
    viewTimingCloseBtn.setOnClickListener(null);
    viewTimingCloseBtn = null;
    viewLeftAudioPlayListBtn.setOnClickListener(null);
    viewLeftAudioPlayListBtn = null;
    viewLastCheckBtn.setOnClickListener(null);
    viewLastCheckBtn = null;
    viewNextCheckBtn.setOnClickListener(null);
    viewNextCheckBtn = null;
    viewCenterPlayBtn.setOnClickListener(null);
    viewCenterPlayBtn = null;
    viewLeftBack.setOnClickListener(null);
    viewLeftBack = null;
    viewLeftDestailsBtn.setOnClickListener(null);
    viewLeftDestailsBtn = null;
    viewPlayerOrderDialogImg.setOnClickListener(null);
    viewPlayerOrderDialogImg = null;
    viewSpeedDialogImg.setOnClickListener(null);
    viewSpeedDialogImg = null;
    viewAudioLikeBtn.setOnClickListener(null);
    viewAudioLikeBtn = null;
    viewAudioCollectBtn.setOnClickListener(null);
    viewAudioCollectBtn = null;
    viewCommentLayout.setOnClickListener(null);
    viewCommentLayout = null;
    viewShareParentLayout.setOnClickListener(null);
    viewShareParentLayout = null;
    viewAudioDownloadBtn.setOnClickListener(null);
    viewAudioDownloadBtn = null;
  }
}
