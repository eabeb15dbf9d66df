/*
 * Connects a PersonalInfoActivity to the views of its layout. The constructor looks up each view
 * by resource ID and stores it in the matching activity field. For eleven of those views it also
 * installs a debounced click listener that forwards the tapped view to target.onClick. Those
 * eleven views are kept in this object's own fields so that unbind can detach their listeners
 * later. Every lookup is required, so the layout must already be in place when binding runs, and
 * unbind may be called only once because it clears every activity field and listener.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.TypefaceEditText;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private PersonalInfoActivity target;

  /**
   * This field and the View fields below hold only the views that got a click listener, kept
   * untyped so unbind can remove each listener.
   */
  private View rightSubmitView;

  private View changeHeadView;

  private View addressView;

  private View confirmView;

  private View bindPhoneView;

  private View pwdShowView;

  private View sexView;

  private View introductionClearView;

  private View address2ClearView;

  private View coverView;

  private View coverDeleteView;

  /**
   * Uses the window's decor view as the search root, so IDs are found anywhere in the window
   * rather than in one subtree.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Reverses the constructor: after the guard it nulls every activity field and then removes each
   * stored listener. CallSuper means an overriding subclass must still run this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // A second call finds target already null and throws, so unbind cannot be repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so even if a later step throws, a repeat call is still
    // rejected by the guard above.
    this.target = null;

    target.toolbar = null;
    target.imgRightSubmit = null;
    target.personalInfoHead = null;
    target.personalInfoChangeHead = null;
    target.personalInfoEtNickname = null;
    target.personalInfoEtEmail = null;
    target.personalInfoEtAdress = null;
    target.ed_address2 = null;
    target.personalInfoOldpassword = null;
    target.personalInfoEtNewpassword = null;
    target.personalInfoEtRepeatPassword = null;
    target.personalInfoConfirm = null;
    target.layout_password_old = null;
    target.layout_password_new = null;
    target.layout_password_new_repeat = null;
    target.layout_phone = null;
    target.tvOthersPhone = null;
    target.tvOthersPhoneBtn = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.v4 = null;
    target.layPwdShow = null;
    target.ivPwdShow = null;
    target.pwd_hint_parent_layout = null;
    target.pwd_hint_1 = null;
    target.pwd_hint_2 = null;
    target.header_shadow_img = null;
    target.header_shadow_tv = null;
    target.auditing_nickname = null;
    target.name_audit_tv = null;
    target.nickname_parent_layout = null;
    target.personal_info_sex = null;
    target.personal_info_et_introduction = null;
    target.introduction_clear = null;
    target.introduction_count = null;
    target.address2_clear = null;
    target.address2_count = null;
    target.personal_info_cover = null;
    target.cover_delete = null;
    target.dash = null;

    // The stored views still belong to the layout; removing the listener drops the anonymous
    // listener, which captures the activity, from each view.
    rightSubmitView.setOnClickListener(null);
    rightSubmitView = null;
    changeHeadView.setOnClickListener(null);
    changeHeadView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    pwdShowView.setOnClickListener(null);
    pwdShowView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    introductionClearView.setOnClickListener(null);
    introductionClearView = null;
    address2ClearView.setOnClickListener(null);
    address2ClearView = null;
    coverView.setOnClickListener(null);
    coverView = null;
    coverDeleteView.setOnClickListener(null);
    coverDeleteView = null;
  }

  /**
   * Binds in layout order. A missing ID, or a view of an unexpected class, stops binding with an
   * exception whose message uses the quoted field description, and every field after that point
   * stays unset.
   */
  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Scratch reference, reused for each view that needs both a typed field and a click listener.
    View view;
    // The description names both the field and onClick, so an error for this ID covers both
    // bindings.
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    // Saved separately from the typed activity field so unbind still has the view after that field
    // is nulled.
    rightSubmitView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread resets its
    // shared flag after an earlier click, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, so one handler serves all eleven listeners.
        target.onClick(p0);
      }
    });
    target.personalInfoHead = Utils.findRequiredViewAsType(source, R.id.personal_info_head, "field 'personalInfoHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_info_change_head, "field 'personalInfoChangeHead' and method 'onClick'");
    target.personalInfoChangeHead = Utils.castView(view, R.id.personal_info_change_head, "field 'personalInfoChangeHead'", RelativeLayout.class);
    changeHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personalInfoEtNickname = Utils.findRequiredViewAsType(source, R.id.personal_info_et_nickname, "field 'personalInfoEtNickname'", TypefaceEditText.class);
    target.personalInfoEtEmail = Utils.findRequiredViewAsType(source, R.id.personal_info_et_email, "field 'personalInfoEtEmail'", TypefaceEditText.class);
    // The address entry is bound as a TextView that takes a click listener, unlike the
    // neighbouring text fields, which get no listener.
    view = Utils.findRequiredView(source, R.id.personal_info_et_adress, "field 'personalInfoEtAdress' and method 'onClick'");
    target.personalInfoEtAdress = Utils.castView(view, R.id.personal_info_et_adress, "field 'personalInfoEtAdress'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ed_address2 = Utils.findRequiredViewAsType(source, R.id.ed_address2, "field 'ed_address2'", EditText.class);
    target.personalInfoOldpassword = Utils.findRequiredViewAsType(source, R.id.personal_info_oldpassword, "field 'personalInfoOldpassword'", TypefaceEditText.class);
    target.personalInfoEtNewpassword = Utils.findRequiredViewAsType(source, R.id.personal_info_et_newpassword, "field 'personalInfoEtNewpassword'", TypefaceEditText.class);
    target.personalInfoEtRepeatPassword = Utils.findRequiredViewAsType(source, R.id.personal_info_et_repeat_password, "field 'personalInfoEtRepeatPassword'", TypefaceEditText.class);
    view = Utils.findRequiredView(source, R.id.personal_info_confirm, "field 'personalInfoConfirm' and method 'onClick'");
    target.personalInfoConfirm = Utils.castView(view, R.id.personal_info_confirm, "field 'personalInfoConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_password_old = Utils.findRequiredViewAsType(source, R.id.layout_password_old, "field 'layout_password_old'", LinearLayout.class);
    target.layout_password_new = Utils.findRequiredViewAsType(source, R.id.layout_password_new, "field 'layout_password_new'", LinearLayout.class);
    target.layout_password_new_repeat = Utils.findRequiredViewAsType(source, R.id.layout_password_new_repeat, "field 'layout_password_new_repeat'", LinearLayout.class);
    target.layout_phone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layout_phone'", LinearLayout.class);
    target.tvOthersPhone = Utils.findRequiredViewAsType(source, R.id.tv_others_phone, "field 'tvOthersPhone'", TypefaceTextViewInCircle.class);
    // The resource ID and the field name differ here: the lookup uses the ID, and error messages
    // name the field.
    view = Utils.findRequiredView(source, R.id.tv_bing_phone_btn, "field 'tvOthersPhoneBtn' and method 'onClick'");
    target.tvOthersPhoneBtn = Utils.castView(view, R.id.tv_bing_phone_btn, "field 'tvOthersPhoneBtn'", TypefaceTextViewInCircle.class);
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.v4 = Utils.findRequiredView(source, R.id.v4, "field 'v4'");
    // The container gets the listener; ivPwdShow, bound next, gets none, so taps are handled here.
    view = Utils.findRequiredView(source, R.id.lay_person_pwd_show, "field 'layPwdShow' and method 'onClick'");
    target.layPwdShow = Utils.castView(view, R.id.lay_person_pwd_show, "field 'layPwdShow'", LinearLayout.class);
    pwdShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPwdShow = Utils.findRequiredViewAsType(source, R.id.iv_person_pwd_show, "field 'ivPwdShow'", ImageView.class);
    target.pwd_hint_parent_layout = Utils.findRequiredViewAsType(source, R.id.pwd_hint_parent_layout, "field 'pwd_hint_parent_layout'", LinearLayout.class);
    target.pwd_hint_1 = Utils.findRequiredViewAsType(source, R.id.pwd_hint_1, "field 'pwd_hint_1'", TextView.class);
    target.pwd_hint_2 = Utils.findRequiredViewAsType(source, R.id.pwd_hint_2, "field 'pwd_hint_2'", TextView.class);
    target.header_shadow_img = Utils.findRequiredViewAsType(source, R.id.header_shadow_img, "field 'header_shadow_img'", ImageView.class);
    target.header_shadow_tv = Utils.findRequiredViewAsType(source, R.id.header_shadow_tv, "field 'header_shadow_tv'", TextView.class);
    target.auditing_nickname = Utils.findRequiredViewAsType(source, R.id.auditing_nickname, "field 'auditing_nickname'", TextView.class);
    target.name_audit_tv = Utils.findRequiredViewAsType(source, R.id.name_audit_tv, "field 'name_audit_tv'", TextView.class);
    target.nickname_parent_layout = Utils.findRequiredViewAsType(source, R.id.nickname_parent_layout, "field 'nickname_parent_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.personal_info_sex, "field 'personal_info_sex' and method 'onClick'");
    target.personal_info_sex = Utils.castView(view, R.id.personal_info_sex, "field 'personal_info_sex'", TextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personal_info_et_introduction = Utils.findRequiredViewAsType(source, R.id.personal_info_et_introduction, "field 'personal_info_et_introduction'", EditText.class);
    view = Utils.findRequiredView(source, R.id.introduction_clear, "field 'introduction_clear' and method 'onClick'");
    target.introduction_clear = Utils.castView(view, R.id.introduction_clear, "field 'introduction_clear'", TextView.class);
    introductionClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.introduction_count = Utils.findRequiredViewAsType(source, R.id.introduction_count, "field 'introduction_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.address2_clear, "field 'address2_clear' and method 'onClick'");
    target.address2_clear = Utils.castView(view, R.id.address2_clear, "field 'address2_clear'", TextView.class);
    address2ClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.address2_count = Utils.findRequiredViewAsType(source, R.id.address2_count, "field 'address2_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_info_cover, "field 'personal_info_cover' and method 'onClick'");
    target.personal_info_cover = Utils.castView(view, R.id.personal_info_cover, "field 'personal_info_cover'", ImageView.class);
    coverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_delete, "field 'cover_delete' and method 'onClick'");
    target.cover_delete = Utils.castView(view, R.id.cover_delete, "field 'cover_delete'", ImageView.class);
    coverDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a listener, so unbind only clears this field.
    target.dash = Utils.findRequiredViewAsType(source, R.id.dash, "field 'dash'", ImageView.class);
  }
}
