/*
 * Connects the registration screen's layout to the activity's view fields and sends six clickable
 * views to the activity. One of the two constructors finds each required view by id under a root
 * view, checks its type and stores it on the activity. Clickable views also get a debounced
 * listener that calls the activity's single onClick method. The binding keeps its own references
 * to those views so that unbind can clear the activity's fields and then detach the listeners.
 * unbind may run only once.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceEditText;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

public class NewRegisterActivity2_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind uses this to reject a second call.
   */
  private NewRegisterActivity2 activity;

  /**
   * This field and the five below it keep the views that received listeners. unbind clears the
   * activity's fields before removing listeners, so it must reach those views through these
   * fields.
   */
  private View backView;

  private View registView;

  private View getCodeLayoutView;

  private View countryCodeView;

  private View voiceCodeView;

  private View pwdShowView;

  @UiThread
  public NewRegisterActivity2_ViewBinding(NewRegisterActivity2 target) {
    // Uses the decor view as the search root, so the content view must already be set; otherwise
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared right after the null check, so a repeat call throws even if a later
    // step fails.
    NewRegisterActivity2 target = activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    // Every view field on the activity, clickable or not, is set back to null here.
    target.toolbar = null;
    target.imgLeftNavagationBack = null;
    target.layRegistPwdOne = null;
    target.layRegistPwdTwo = null;
    target.layRegistSharetoCode = null;
    target.edtRegistPwdOne = null;
    target.edtRegistPwdTwo = null;
    target.edtRegistShareTToCode = null;
    target.ivRegistShareToCode = null;
    target.btnRegist = null;
    target.layoutGetCode = null;
    target.editPhoneNum = null;
    target.edtRegistCode = null;
    target.tvGetGode = null;
    target.Vercode = null;
    target.tvLoginCountryCode = null;
    target.tvVercodeNull = null;
    target.tvVoiceCode = null;
    target.layPwdShow = null;
    target.ivPwdShow = null;
    target.tvRole = null;
    target.pwd_hint_parent_layout = null;
    target.pwd_hint_1 = null;
    target.pwd_hint_2 = null;
    target.country_right_back = null;
    target.ll_new_login_country_code = null;
    target.phone_layout = null;

    // Each listener holds the activity through the captured constructor parameter. Removing it
    // breaks the reference from the view back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    registView.setOnClickListener(null);
    registView = null;
    getCodeLayoutView.setOnClickListener(null);
    getCodeLayoutView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    voiceCodeView.setOnClickListener(null);
    voiceCodeView = null;
    pwdShowView.setOnClickListener(null);
    pwdShowView = null;
  }

  @UiThread
  public NewRegisterActivity2_ViewBinding(final NewRegisterActivity2 activity, View source) {
    View view;
    // Must be set before any lookup can throw, since unbind relies on it.
    this.activity = activity;

    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The back arrow is an ImageView with a click handler, not the toolbar's own navigation
    // button. Its clicks reach onClick like the others.
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    activity.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.layRegistPwdOne = Utils.findRequiredViewAsType(source, R.id.lay_regist_pwd_one, "field 'layRegistPwdOne'", LinearLayout.class);
    activity.layRegistPwdTwo = Utils.findRequiredViewAsType(source, R.id.lay_regist_pwd_two, "field 'layRegistPwdTwo'", LinearLayout.class);
    activity.layRegistSharetoCode = Utils.findRequiredViewAsType(source, R.id.lay_regist_shareto_code, "field 'layRegistSharetoCode'", LinearLayout.class);
    activity.edtRegistPwdOne = Utils.findRequiredViewAsType(source, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'", TypefaceEditText.class);
    activity.edtRegistPwdTwo = Utils.findRequiredViewAsType(source, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'", TypefaceEditText.class);
    activity.edtRegistShareTToCode = Utils.findRequiredViewAsType(source, R.id.edt_regist_shareto_code, "field 'edtRegistShareTToCode'", TypefaceEditText.class);
    activity.ivRegistShareToCode = Utils.findRequiredViewAsType(source, R.id.iv_regist_shareto_code, "field 'ivRegistShareToCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    // btn_regist is cast to Button here. Any other view type at that id throws
    // IllegalStateException.
    activity.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", Button.class);
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // The clickable target is the layout_get_code container. tvGetGode, found below, gets no
    // listener, so taps inside the layout reach onClick as a click on the container.
    view = Utils.findRequiredView(source, R.id.layout_get_code, "field 'layoutGetCode' and method 'onClick'");
    activity.layoutGetCode = Utils.castView(view, R.id.layout_get_code, "field 'layoutGetCode'", LinearLayout.class);
    getCodeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.editPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'editPhoneNum'", TypefaceEditText.class);
    activity.edtRegistCode = Utils.findRequiredViewAsType(source, R.id.edt_regist_code, "field 'edtRegistCode'", TypefaceEditText.class);
    // The field tvGetGode is filled from the id tv_get_code. Lookup goes by id only; the field's
    // spelling does not matter.
    activity.tvGetGode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetGode'", TypefaceTextViewInCircle.class);
    activity.Vercode = Utils.findRequiredViewAsType(source, R.id.vercode, "field 'Vercode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode' and method 'onClick'");
    activity.tvLoginCountryCode = Utils.castView(view, R.id.tv_login_country_code, "field 'tvLoginCountryCode'", TextView.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // Field tvVercodeNull reads the id tv_vercode_get_null and is bound without a listener.
    activity.tvVercodeNull = Utils.findRequiredViewAsType(source, R.id.tv_vercode_get_null, "field 'tvVercodeNull'", TextView.class);
    // Field tvVoiceCode comes from the id tv_voice_regist. This is the last clickable text view
    // the constructor registers.
    view = Utils.findRequiredView(source, R.id.tv_voice_regist, "field 'tvVoiceCode' and method 'onClick'");
    activity.tvVoiceCode = Utils.castView(view, R.id.tv_voice_regist, "field 'tvVoiceCode'", TextView.class);
    voiceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // The show-password container lay_regist_pwd_show takes the clicks. The icon ivPwdShow inside
    // it is bound next without a listener, so onClick must switch on the container's id.
    view = Utils.findRequiredView(source, R.id.lay_regist_pwd_show, "field 'layPwdShow' and method 'onClick'");
    activity.layPwdShow = Utils.castView(view, R.id.lay_regist_pwd_show, "field 'layPwdShow'", LinearLayout.class);
    pwdShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.ivPwdShow = Utils.findRequiredViewAsType(source, R.id.iv_regist_pwd_show, "field 'ivPwdShow'", ImageView.class);
    // The remaining lookups up to phone_layout are plain typed bindings. Each throws if its id is
    // missing or the view's class differs.
    activity.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role_regist, "field 'tvRole'", TextView.class);
    activity.pwd_hint_parent_layout = Utils.findRequiredViewAsType(source, R.id.pwd_hint_parent_layout, "field 'pwd_hint_parent_layout'", LinearLayout.class);
    activity.pwd_hint_1 = Utils.findRequiredViewAsType(source, R.id.pwd_hint_1, "field 'pwd_hint_1'", TextView.class);
    activity.pwd_hint_2 = Utils.findRequiredViewAsType(source, R.id.pwd_hint_2, "field 'pwd_hint_2'", TextView.class);
    activity.country_right_back = Utils.findRequiredViewAsType(source, R.id.country_right_back, "field 'country_right_back'", ImageView.class);
    activity.ll_new_login_country_code = Utils.findRequiredViewAsType(source, R.id.ll_new_login_country_code, "field 'll_new_login_country_code'", LinearLayout.class);
    activity.phone_layout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phone_layout'", LinearLayout.class);
  }
}
