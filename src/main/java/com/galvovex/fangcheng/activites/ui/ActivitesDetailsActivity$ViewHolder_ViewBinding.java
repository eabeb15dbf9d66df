/*
 * Binds the comment bottom sheet's ViewHolder to an inflated layout. The constructor looks up each
 * required view by id and stores it in the holder. For the eight clickable views it also attaches
 * a debouncing listener that forwards to the holder's onClick, and keeps the view in this object's
 * own fields. unbind later clears the holder fields and removes those listeners; it may run once
 * per binding, and a second call throws IllegalStateException.
 */
package com.galvovex.fangcheng.activites.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceEditText;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class ActivitesDetailsActivity$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, so a null value marks the binding as already
   * cleared.
   */
  private ActivitesDetailsActivity.ViewHolder target;

  /**
   * Each view* field keeps the exact clicked view so that unbind can still remove its listener
   * after the holder's matching field has been set to null.
   */
  private View viewCommentBtnLeft;

  private View viewCommentTitleText;

  private View viewCommentBtnRight;

  private View viewCommentInitEdit;

  private View viewBtnSpeech;

  private View viewBtnKey;

  private View viewRightBottomSubmit;

  private View viewBtnStartSpeech;

  /**
   * Every lookup is a required one and fails with an exception when its id is missing from source,
   * so the layout must contain all thirteen ids bound here.
   */
  @UiThread
  public ActivitesDetailsActivity$ViewHolder_ViewBinding(final ActivitesDetailsActivity.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.bottom_sheet_dialog_layout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_dialog_layout, "field 'bottom_sheet_dialog_layout'", LinearLayout.class);
    // A view that is both a field and a click target is fetched untyped first and then cast, so
    // the same instance gets the listener. The description string names both the field and the
    // method, so a failure message says which binding broke.
    view = Utils.findRequiredView(source, R.id.comment_btn_left, "field 'commentBtnLeft' and method 'onClick'");
    target.commentBtnLeft = Utils.castView(view, R.id.comment_btn_left, "field 'commentBtnLeft'", TypefaceTextView.class);
    viewCommentBtnLeft = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable, posted to the
    // main thread, has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_text, "field 'commentTitleText' and method 'onClick'");
    target.commentTitleText = Utils.castView(view, R.id.comment_title_text, "field 'commentTitleText'", TypefaceTextView.class);
    viewCommentTitleText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_btn_right, "field 'commentBtnRight' and method 'onClick'");
    target.commentBtnRight = Utils.castView(view, R.id.comment_btn_right, "field 'commentBtnRight'", TypefaceTextView.class);
    viewCommentBtnRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_init_edit, "field 'commentInitEdit' and method 'onClick'");
    target.commentInitEdit = Utils.castView(view, R.id.comment_init_edit, "field 'commentInitEdit'", TypefaceEditText.class);
    viewCommentInitEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only shown, hidden or recolored, and never clicked, use the typed lookup and
    // get no listener.
    target.bottom_new_style_layout = Utils.findRequiredViewAsType(source, R.id.bottom_new_style_layout, "field 'bottom_new_style_layout'", RelativeLayout.class);
    target.bottom_speech_layout = Utils.findRequiredViewAsType(source, R.id.bottom_speech_layout, "field 'bottom_speech_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_speech, "field 'btn_speech' and method 'onClick'");
    target.btn_speech = Utils.castView(view, R.id.btn_speech, "field 'btn_speech'", ImageView.class);
    viewBtnSpeech = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_key, "field 'btn_key' and method 'onClick'");
    target.btn_key = Utils.castView(view, R.id.btn_key, "field 'btn_key'", ImageView.class);
    viewBtnKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_bottom_submit, "field 'right_bottom_submit' and method 'onClick'");
    target.right_bottom_submit = Utils.castView(view, R.id.right_bottom_submit, "field 'right_bottom_submit'", TypefaceTextView.class);
    viewRightBottomSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_speech, "field 'btn_start_speech' and method 'onClick'");
    target.btn_start_speech = Utils.castView(view, R.id.btn_start_speech, "field 'btn_start_speech'", ImageView.class);
    viewBtnStartSpeech = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_start_speech = Utils.findRequiredViewAsType(source, R.id.tv_start_speech, "field 'tv_start_speech'", TypefaceTextView.class);
    target.speech_bo = Utils.findRequiredViewAsType(source, R.id.speech_bo, "field 'speech_bo'", ImageView.class);
  }

  /**
   * Copies target into a local and sets the field to null first, so any later call sees null and
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivitesDetailsActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the sheet's views.
    target.bottom_sheet_dialog_layout = null;
    target.commentBtnLeft = null;
    target.commentTitleText = null;
    target.commentBtnRight = null;
    target.commentInitEdit = null;
    target.bottom_new_style_layout = null;
    target.bottom_speech_layout = null;
    target.btn_speech = null;
    target.btn_key = null;
    target.right_bottom_submit = null;
    target.btn_start_speech = null;
    target.tv_start_speech = null;
    target.speech_bo = null;

    // The listeners capture target, so they are removed from the views as well; a view that is
    // still alive then no longer keeps the holder reachable.
    viewCommentBtnLeft.setOnClickListener(null);
    viewCommentBtnLeft = null;
    viewCommentTitleText.setOnClickListener(null);
    viewCommentTitleText = null;
    viewCommentBtnRight.setOnClickListener(null);
    viewCommentBtnRight = null;
    viewCommentInitEdit.setOnClickListener(null);
    viewCommentInitEdit = null;
    viewBtnSpeech.setOnClickListener(null);
    viewBtnSpeech = null;
    viewBtnKey.setOnClickListener(null);
    viewBtnKey = null;
    viewRightBottomSubmit.setOnClickListener(null);
    viewRightBottomSubmit = null;
    viewBtnStartSpeech.setOnClickListener(null);
    viewBtnStartSpeech = null;
  }
}
