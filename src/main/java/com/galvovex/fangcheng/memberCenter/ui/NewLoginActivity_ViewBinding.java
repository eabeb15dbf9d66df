/*
 * Connects the login screen's layout to the activity's view fields and sends its clickable views
 * to the activity. One of the two constructors looks up each required view by id under a root
 * view, casts it to the field's type and stores it on the activity. Twelve of those views also get
 * a debounced click listener that calls the activity's single onClick method. The binding keeps
 * its own references to those twelve views so that unbind can later clear the activity's fields
 * and then remove the listeners. unbind works once; a second call throws.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.widget.TypefaceEditText;
import com.galvovex.fangcheng.widget.TypefaceTextView;

public class NewLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the two-argument constructor and set back to null by unbind, so a null value means the
   * bindings are already cleared and a repeat unbind throws IllegalStateException.
   */
  private NewLoginActivity activity;

  /**
   * This field and the eleven below it keep the views that received click listeners. unbind needs
   * them because it nulls the activity's own fields first and could not reach those views through
   * the activity afterwards.
   */
  private View forgetPasswordView;

  private View forgetPasswordTvView;

  private View checkboxView;

  private View registView;

  private View loginView;

  private View qqView;

  private View wxView;

  private View wbView;

  private View facebookView;

  private View countryCodeView;

  private View protocolHtmlView;

  private View privacyHtmlView;

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity;
    // any required id not found under that root makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied into a local and the field is cleared before anything else, so a
    // second call is rejected even if this one fails partway through.
    NewLoginActivity target = activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    // Nulling the activity's fields drops its references to views of a layout that no longer
    // applies.
    target.toolbar = null;
    target.edtLoginPhone = null;
    target.edtLoginPassword = null;
    target.newloginForgetPassword = null;
    target.newLoginForgetPasswordTv = null;
    target.tvThridLoginTopMsg = null;
    target.imgCheckbox = null;
    target.tvLoginUserprotocolText = null;
    target.btnRegist = null;
    target.btnLogin = null;
    target.ivNewLoginQq = null;
    target.ivNewloginWx = null;
    target.ivNewloginWb = null;
    target.ivNewloginFacebook = null;
    target.tvLoginCountryCode = null;
    target.tvProtocolHtml = null;
    target.tv_privcay_html = null;
    target.keyboardview = null;
    target.country_back_iv = null;
    target.splite_line2 = null;
    target.splite_line3 = null;
    target.splite_line4 = null;
    target.splite_line5 = null;
    target.bg1 = null;
    target.bg2 = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity; each saved field is then cleared too.
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    forgetPasswordTvView.setOnClickListener(null);
    forgetPasswordTvView = null;
    checkboxView.setOnClickListener(null);
    checkboxView = null;
    registView.setOnClickListener(null);
    registView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    wbView.setOnClickListener(null);
    wbView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
    protocolHtmlView.setOnClickListener(null);
    protocolHtmlView = null;
    privacyHtmlView.setOnClickListener(null);
    privacyHtmlView = null;
  }

  @UiThread
  public NewLoginActivity_ViewBinding(final NewLoginActivity activity, View source) {
    View view;
    // Stored before any lookup, so unbind can find the activity once the constructor has finished.
    this.activity = activity;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // of the given class; the quoted text names the field in that error message.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.edtLoginPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'edtLoginPhone'", TypefaceEditText.class);
    activity.edtLoginPassword = Utils.findRequiredViewAsType(source, R.id.edt_login_password, "field 'edtLoginPassword'", TypefaceEditText.class);
    // Clickable views follow the same pattern: find by id, cast to the field type, keep the view
    // for unbind, then attach a listener. All twelve call the same activity.onClick, so that
    // method must tell them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.newlogin_forget_password, "field 'newloginForgetPassword' and method 'onClick'");
    activity.newloginForgetPassword = Utils.castView(view, R.id.newlogin_forget_password, "field 'newloginForgetPassword'", ImageView.class);
    forgetPasswordView = view;
    // DebouncingOnClickListener ignores a click if another debounced click was already handled
    // earlier in the same main-thread pass. Rapid taps on two of these views therefore reach
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newlogin_forget_password_tv, "field 'newLoginForgetPasswordTv' and method 'onClick'");
    activity.newLoginForgetPasswordTv = Utils.castView(view, R.id.newlogin_forget_password_tv, "field 'newLoginForgetPasswordTv'", TextView.class);
    forgetPasswordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.tvThridLoginTopMsg = Utils.findRequiredViewAsType(source, R.id.tv_thrid_login_top_msg, "field 'tvThridLoginTopMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_checkbox, "field 'imgCheckbox' and method 'onClick'");
    // The checkbox is an AppCompatCheckBox, which toggles its checked state before calling its
    // click listener. onClick therefore sees the state after the tap.
    activity.imgCheckbox = Utils.castView(view, R.id.img_checkbox, "field 'imgCheckbox'", AppCompatCheckBox.class);
    checkboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // Bound with no listener, so taps on this text go nowhere unless the activity adds a listener
    // itself.
    activity.tvLoginUserprotocolText = Utils.findRequiredViewAsType(source, R.id.tv_login_userprotocol_text, "field 'tvLoginUserprotocolText'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    activity.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", TextView.class);
    registView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    activity.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // The four image views from here through ivNewloginFacebook each get their own listener. All
    // four still call the same onClick.
    view = Utils.findRequiredView(source, R.id.iv_newlogin_qq, "field 'ivNewLoginQq' and method 'onClick'");
    activity.ivNewLoginQq = Utils.castView(view, R.id.iv_newlogin_qq, "field 'ivNewLoginQq'", ImageView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_newlogin_wx, "field 'ivNewloginWx' and method 'onClick'");
    activity.ivNewloginWx = Utils.castView(view, R.id.iv_newlogin_wx, "field 'ivNewloginWx'", ImageView.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_newlogin_wb, "field 'ivNewloginWb' and method 'onClick'");
    activity.ivNewloginWb = Utils.castView(view, R.id.iv_newlogin_wb, "field 'ivNewloginWb'", ImageView.class);
    wbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_newlogin_facebook, "field 'ivNewloginFacebook' and method 'onClick'");
    activity.ivNewloginFacebook = Utils.castView(view, R.id.iv_newlogin_facebook, "field 'ivNewloginFacebook'", ImageView.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // The country code text is clickable, while country_back_iv, bound further down, gets no
    // listener here.
    view = Utils.findRequiredView(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode' and method 'onClick'");
    activity.tvLoginCountryCode = Utils.castView(view, R.id.tv_login_country_code, "field 'tvLoginCountryCode'", TextView.class);
    countryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol_html, "field 'tvProtocolHtml' and method 'onClick'");
    activity.tvProtocolHtml = Utils.castView(view, R.id.tv_protocol_html, "field 'tvProtocolHtml'", TypefaceTextView.class);
    protocolHtmlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // The field is named tv_privcay_html, matching the id name exactly; the quoted text must match
    // the field name as written.
    view = Utils.findRequiredView(source, R.id.tv_privcay_html, "field 'tv_privcay_html' and method 'onClick'");
    activity.tv_privcay_html = Utils.castView(view, R.id.tv_privcay_html, "field 'tv_privcay_html'", TypefaceTextView.class);
    privacyHtmlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // Cast to the framework KeyboardView class; a layout with another view type at this id throws
    // here.
    activity.keyboardview = Utils.findRequiredViewAsType(source, R.id.keyboardview, "field 'keyboardview'", KeyboardView.class);
    activity.country_back_iv = Utils.findRequiredViewAsType(source, R.id.country_back_iv, "field 'country_back_iv'", ImageView.class);
    // These six views are bound as plain View with no cast, so any view type at these ids is
    // accepted. None of them gets a listener.
    activity.splite_line2 = Utils.findRequiredView(source, R.id.splite_line2, "field 'splite_line2'");
    activity.splite_line3 = Utils.findRequiredView(source, R.id.splite_line3, "field 'splite_line3'");
    activity.splite_line4 = Utils.findRequiredView(source, R.id.splite_line4, "field 'splite_line4'");
    activity.splite_line5 = Utils.findRequiredView(source, R.id.splite_line5, "field 'splite_line5'");
    activity.bg1 = Utils.findRequiredView(source, R.id.bg1, "field 'bg1'");
    activity.bg2 = Utils.findRequiredView(source, R.id.bg2, "field 'bg2'");
  }
}
