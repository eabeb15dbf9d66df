/*
 * Binds the views of a create-social screen to fields of a CreateSocialActivity and routes clicks
 * on six of them to its onViewClicked method. The constructor looks up each view by resource id
 * under a root view, casts it, and stores it on the activity. For clickable views it also keeps
 * its own reference, so that unbind can later detach the listeners after it has cleared the
 * activity's fields. Call unbind at most once; the target field doubles as the already-unbound
 * flag.
 */
package com.galvovex.fangcheng.socialHub;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;

public class CreateSocialActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; unbind sets it to null, and a second unbind call sees the null
   * and throws.
   */
  private CreateSocialActivity target;

  /**
   * This and the other five View fields keep the clickable views so unbind can remove their
   * listeners even after the activity's matching fields are nulled.
   */
  private View baoliaoSaveView;

  private View upload11View;

  private View upload11DeleteIconView;

  private View upload21View;

  private View upload21DeleteIconView;

  private View privacyTvView;

  @UiThread
  public CreateSocialActivity_ViewBinding(CreateSocialActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // window; the activity's layout must already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSocialActivity_ViewBinding(final CreateSocialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException when the id is absent, and the description
    // string names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.baoliao_save, "field 'baoliao_save' and method 'onViewClicked'");
    target.baoliao_save = Utils.castView(view, R.id.baoliao_save, "field 'baoliao_save'", TextView.class);
    baoliaoSaveView = view;
    // ButterKnife's debouncing listener guards against rapid repeated clicks; all six click
    // handlers call the same onViewClicked, so that method must tell the views apart by the View
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step; a view of another type
    // fails with an exception instead of a later ClassCastException.
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.hint_name_count = Utils.findRequiredViewAsType(source, R.id.hint_name_count, "field 'hint_name_count'", TextView.class);
    target.edit_des = Utils.findRequiredViewAsType(source, R.id.edit_des, "field 'edit_des'", EditText.class);
    target.hint_des_count = Utils.findRequiredViewAsType(source, R.id.hint_des_count, "field 'hint_des_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload_11, "field 'upload_11' and method 'onViewClicked'");
    target.upload_11 = Utils.castView(view, R.id.upload_11, "field 'upload_11'", ImageView.class);
    upload11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload11_delete_icon, "field 'upload11_delete_icon' and method 'onViewClicked'");
    target.upload11_delete_icon = Utils.castView(view, R.id.upload11_delete_icon, "field 'upload11_delete_icon'", ImageView.class);
    upload11DeleteIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_21, "field 'upload_21' and method 'onViewClicked'");
    target.upload_21 = Utils.castView(view, R.id.upload_21, "field 'upload_21'", ImageView.class);
    upload21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload21_delete_icon, "field 'upload21_delete_icon' and method 'onViewClicked'");
    target.upload21_delete_icon = Utils.castView(view, R.id.upload21_delete_icon, "field 'upload21_delete_icon'", ImageView.class);
    upload21DeleteIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name cb_agreement differs from its id checkbox, so renaming the layout id means
    // changing R.id.checkbox here.
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'cb_agreement'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.privacy_tv, "field 'privacy_tv' and method 'onViewClicked'");
    target.privacy_tv = Utils.castView(view, R.id.privacy_tv, "field 'privacy_tv'", TextView.class);
    privacyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", ImageView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'icon2'", ImageView.class);
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.icon3, "field 'icon3'", ImageView.class);
    target.icon4 = Utils.findRequiredViewAsType(source, R.id.icon4, "field 'icon4'", ImageView.class);
    target.social_name_hint = Utils.findRequiredViewAsType(source, R.id.social_name_hint, "field 'social_name_hint'", TextView.class);
    target.social_abs_hint = Utils.findRequiredViewAsType(source, R.id.social_abs_hint, "field 'social_abs_hint'", TextView.class);
    target.social_header_hint = Utils.findRequiredViewAsType(source, R.id.social_header_hint, "field 'social_header_hint'", TextView.class);
    target.social_bg_hint = Utils.findRequiredViewAsType(source, R.id.social_bg_hint, "field 'social_bg_hint'", TextView.class);
    target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSocialActivity target = this.target;
    // Reads the target into a local before clearing the field, so the nulling below still reaches
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from keeping references to views of a torn-down
    // layout; code using these fields after unbind gets null.
    target.baoliao_save = null;
    target.edit_name = null;
    target.hint_name_count = null;
    target.edit_des = null;
    target.hint_des_count = null;
    target.upload_11 = null;
    target.upload11_delete_icon = null;
    target.upload_21 = null;
    target.upload21_delete_icon = null;
    target.cb_agreement = null;
    target.privacy_tv = null;
    target.icon1 = null;
    target.icon2 = null;
    target.icon3 = null;
    target.icon4 = null;
    target.social_name_hint = null;
    target.social_abs_hint = null;
    target.social_header_hint = null;
    target.social_bg_hint = null;
    target.img_left_navagation_back = null;

    // Removing each listener drops the anonymous classes, which capture the activity, so the views
    // no longer reference it; each field is then nulled to release the view itself.
    baoliaoSaveView.setOnClickListener(null);
    baoliaoSaveView = null;
    upload11View.setOnClickListener(null);
    upload11View = null;
    upload11DeleteIconView.setOnClickListener(null);
    upload11DeleteIconView = null;
    upload21View.setOnClickListener(null);
    upload21View = null;
    upload21DeleteIconView.setOnClickListener(null);
    upload21DeleteIconView = null;
    privacyTvView.setOnClickListener(null);
    privacyTvView = null;
  }
}
