/*
 * Lets a signed-in user edit their profile (nickname, avatar, cover image, sex, region plus street
 * address and introduction) and reach phone binding and logout. initData loads the cached account
 * into string fields and views. On save, readInputs copies the views back into those fields,
 * validateInput checks them, buildModifyInfoParams packs them into a request map and
 * PersonalInfoPresenter sends it. The reply arrives at modifyInfo, which writes the values into
 * the cached account, posts sticky EventBus events and closes the screen. A picked image is shown
 * at once, then uploaded after getting an upload token (up to three tries); an avatar upload is
 * followed by its own modify request. headerType, set when a picker opens, tells every later
 * display and upload callback whether the image is the avatar or the cover.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AddressSelectListener;
import cn.eltetor.BaseView;
import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LinkageSelectedListener;
import cn.eltetor.LoginState;
import cn.eltetor.LoginView;
import cn.eltetor.Logger3;
import cn.eltetor.OnSexItemSelectListener;
import cn.eltetor.OptionSelectListener;
import cn.eltetor.PersonalInfoPresenter;
import cn.eltetor.PersonalInfoView;
import cn.eltetor.RequestCallback;
import cn.eltetor.SignUtil;
import cn.eltetor.ThirdPartyLoginPresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.addresspicker.AddressPicker;
import com.example.addresspicker.SexPicker;
import com.example.addresspicker.dialog.DialogColor;
import com.example.addresspicker.dialog.DialogConfig;
import com.example.addresspicker.entity.CityEntity;
import com.example.addresspicker.entity.CountyEntity;
import com.example.addresspicker.entity.ProvinceEntity;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activity.UserInfoPhotoPopup;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.AuditBean;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.UploadManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.EditTextUtils;
import com.galvovex.fangcheng.util.FileTypeUtil;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.GlideImageLoader;
import com.galvovex.fangcheng.widget.TypefaceEditText;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.galvovex.fangcheng.widget.materialdialogs.DialogAction;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.galvovex.fangcheng.widget.materialdialogs.Theme;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.youzan.androidsdk.YouzanSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料修改
 */
public class PersonalInfoActivity extends BaseActivity implements BaseView, LoginView, PersonalInfoView, IBridgePictureBehavior {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Its label switches between "bind" and "bind again" in fillViews, depending on whether the
     * account has a mobile. A click opens NewRegisterActivity2 with the canBindPhone and
     * canChangePhone flags.
     */
    @BindView(R.id.tv_bing_phone_btn)
    TypefaceTextViewInCircle tvOthersPhoneBtn;
    //修改头像
    @BindView(R.id.personal_info_change_head)
    RelativeLayout personalInfoChangeHead;
    /**
     * readInputs reads it into newPassword. The eye control at lay_person_pwd_show switches its
     * text between masked and plain.
     */
    @BindView(R.id.personal_info_et_newpassword)
    TypefaceEditText personalInfoEtNewpassword;
    @BindView(R.id.iv_person_pwd_show)
    ImageView ivPwdShow;
    @BindView(R.id.lay_person_pwd_show)
    LinearLayout layPwdShow;
    @BindView(R.id.pwd_hint_parent_layout)
    LinearLayout pwd_hint_parent_layout;
    @BindView(R.id.nickname_parent_layout)
    LinearLayout nickname_parent_layout;
    @BindView(R.id.layout_password_new)
    LinearLayout layout_password_new;
    @BindView(R.id.personal_info_et_repeat_password)
    TypefaceEditText personalInfoEtRepeatPassword;
    @BindView(R.id.layout_password_new_repeat)
    LinearLayout layout_password_new_repeat;
    @BindView(R.id.personal_info_head)
    CircleImageView personalInfoHead;
    /**
     * Shown together with auditing_nickname while a nickname change is under review, in place of
     * the editable nickname field.
     */
    @BindView(R.id.name_audit_tv)
    TextView name_audit_tv;
    @BindView(R.id.auditing_nickname)
    TextView auditing_nickname;
    /**
     * Tapping it opens the picker in cover mode (headerType 1), which crops at 2:1.
     */
    @BindView(R.id.personal_info_cover)
    ImageView personal_info_cover;
    /**
     * Visible only while a cover is shown. Tapping it clears userCover locally; the server gets
     * the empty cover only on the next submit.
     */
    @BindView(R.id.cover_delete)
    ImageView cover_delete;
    @BindView(R.id.personal_info_et_nickname)
    TypefaceEditText personalInfoEtNickname;
    @BindView(R.id.personal_info_et_email)
    TypefaceEditText personalInfoEtEmail;
    @BindView(R.id.personal_info_oldpassword)
    TypefaceEditText personalInfoOldpassword;
    /**
     * Shows province, city and county joined with no separator. readInputs copies this text into
     * address, so address then has no "~" in it.
     */
    @BindView(R.id.personal_info_et_adress)
    TextView personalInfoEtAdress;
    /**
     * Holds "男", "女" or empty text. readInputs reads it back into sex, and buildModifyInfoParams
     * maps it to 1, 2 or 0.
     */
    @BindView(R.id.personal_info_sex)
    TextView personal_info_sex;
    @BindView(R.id.personal_info_et_introduction)
    EditText personal_info_et_introduction;
    //提交修改
    @BindView(R.id.personal_info_confirm)
    TextView personalInfoConfirm;
    @BindView(R.id.layout_phone)
    LinearLayout layout_phone;
    @BindView(R.id.tv_others_phone)
    TypefaceTextViewInCircle tvOthersPhone;

    @BindView(R.id.layout_password_old)
    LinearLayout layout_password_old;
    @BindView(R.id.address2_clear)
    TextView address2_clear;
    @BindView(R.id.address2_count)
    TextView address2_count;
    /**
     * Street part of the address, limited to 50 characters by its watcher. It is sent as the
     * fourth "~" segment of the address.
     */
    @BindView(R.id.ed_address2)
    EditText ed_address2;
    @BindView(R.id.introduction_count)
    TextView introduction_count;
    @BindView(R.id.introduction_clear)
    TextView introduction_clear;
    /**
     * Shown with header_shadow_tv over the avatar while a new avatar is under review.
     */
    @BindView(R.id.header_shadow_img)
    ImageView header_shadow_img;
    @BindView(R.id.header_shadow_tv)
    TextView header_shadow_tv;
    @BindView(R.id.dash)
    ImageView dash;

    @BindView(R.id.pwd_hint_1)
    TextView pwd_hint_1;
    @BindView(R.id.pwd_hint_2)
    TextView pwd_hint_2;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.v3)
    View v3;
    @BindView(R.id.v4)
    View v4;

    private ArrayList<String> selectedPaths = new ArrayList<>();
    private ArrayList<String> uploadedPaths = new ArrayList<>();
    /**
     * Created in initData. Both submitInfo and the avatar upload path call modifyInfo on it, and
     * its reply comes back through modifyInfo(String).
     */
    private PersonalInfoPresenter accountPresenter = null;
    private ThirdPartyLoginPresenter loginPresenter = null;

    /**
     * The "user_info" preferences. The stored "password" value is compared against the encrypted
     * old-password input and sent as the password parameter.
     */
    private SharedPreferences userPrefs = null;

    private String mobile;
    private String oldPassword = null;
    private String newPassword;
    /**
     * Cover image URL; empty means no cover. fillViews fills it from the account, a cover upload
     * replaces it and the delete button clears it. It is always sent as "userCover".
     */
    private String userCover = "";
    private String email;
    /**
     * Holds the Chinese label, not a number. buildModifyInfoParams calls equals on it, so it must
     * not be null by then; setSex turns a null label into "".
     */
    private String sex;
    private String introduction;
    /**
     * Holds the stored "~"-joined address after loadAccount, but only the display text after
     * readInputs. Code that reads it checks for the separator before splitting.
     */
    private String address;
    /**
     * Joins the address parts for storage, for example "A省~B市~C区~12号" for province, city, county
     * and street.
     */
    private String addressSeparator = "~";
    private String faceUrl;
    private String nickName;
    /**
     * The account uid as a string, sent as "uid". modifyInfo also writes it into account.userID.
     */
    private String userId;

    private boolean passwordChanged = false;
    protected int requestCodePhoto = 1000;
    protected int requestCodeCamera = 1001;
    protected int requestCodeCrop = 1002;
    protected int requestCodeFile = 9973;

    private String tempPhotoPath;
    protected String mediaPath;
    protected String lastPhotoPath;
    protected Uri imageUri;
    /**
     * Only one progress dialog exists at a time; showMdDialog dismisses the old one before
     * creating the next.
     */
    private MaterialDialog loadingDialog;
    private MaterialDialog headerDialog;//头像弹窗
    /**
     * Snapshot of the cached account. It is reloaded in initData, modifyInfo and updateOtherPhone,
     * and buildModifyInfoParams needs it non-null.
     */
    public Account account = null;
    /**
     * Result of the last picker run; handleMediaResult uses only its first item.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private boolean isRegisterLogin = false;
    /**
     * "1" when the cached account came from third-party login, otherwise empty. It decides whether
     * the phone row shows and whether the third-party code is sent where the password would go.
     */
    private String loginType = "";
    /**
     * Reset to 0 before each upload. uploadHeadWithRetry raises it on every token request, so it
     * limits the requests to three.
     */
    private int uploadRetryCount = 0;
    /**
     * Selects the success toast in modifyInfo: header success for an avatar upload, info success
     * for a submit.
     */
    private boolean isHeaderUpload = false;
    /**
     * fillViews sets exactly one of this and canChangePhone to true, depending on whether the
     * account has a mobile.
     */
    private boolean canBindPhone = false;
    private boolean canChangePhone = false;
    private BitmapFactory.Options decodeOptions;
    private boolean isPwdShow = false;//密码是否显示

    /**
     * Last introduction text that was within the limit. The watcher puts it back when a change
     * goes past 500 characters.
     */
    private String lastText = "";
    /**
     * Same role as lastText for the street field, with a 50-character limit.
     */
    private String lastAddressText = "";

    private static final int MAX_INTRO_LENGTH = 300;

    /**
     * Crop ratio handed to the crop engine. showPhotoPicker sets it before any picker opens: 1:1
     * for the avatar, 2:1 for the cover.
     */
    int aspectX = 1;
    int aspectY = 1;
    private UserInfoPhotoPopup pickerPopup;
    /**
     * Written only by showPhotoPicker but read later by asynchronous upload callbacks. It must
     * stay unchanged until an upload reports back, or the result goes to the wrong image.
     */
    private int headerType = 0;//0：头像 1:封面

    @Override
    protected int getContentLayoutId() {
        return R.layout.setting_personal_info;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getPageTitle2() {
        return "修改资料";
    }

    /**
     * Runs before initData. loginType comes from the cached account's third-party flag, not from
     * the bundle.
     */
    @Override
    protected void parseArguments(Bundle bundle) {
        // The extra key is spelled "isRegistLogin"; a caller must use that exact spelling.
        isRegisterLogin = bundle.getBoolean("isRegistLogin", false);
        Account account = getAccountInfo();
        if (account != null) {
            if (account.isIsThirdPartyLogin()) {
                loginType = "1";//第三方登陆
            }
        }

    }

    /**
     * Reads the stream to its end in 1024-byte chunks and returns every byte read. For example, a
     * 2500-byte stream is read as 1024, 1024 and 452 bytes before read returns -1. The input
     * stream is left open for the caller to close.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        byteBuffer.close();
        return byteBuffer.toByteArray();
    }

    @Override
    protected void initViews() {
        // The status bar background drawing flag is set only from Lollipop on.
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();
        EventBus eventBus = EventBus.getDefault();
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first. Registering here is what lets updateOtherPhone receive sticky events.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // Every input's cursor takes the theme's dialog color.
        EditTextUtils.setCursorColor(personalInfoEtNickname, dialogColor);
        EditTextUtils.setCursorColor(personal_info_et_introduction, dialogColor);
        EditTextUtils.setCursorColor(personalInfoEtEmail, dialogColor);
        EditTextUtils.setCursorColor(personalInfoOldpassword, dialogColor);
        EditTextUtils.setCursorColor(personalInfoEtNewpassword, dialogColor);
        EditTextUtils.setCursorColor(personalInfoEtRepeatPassword, dialogColor);
        EditTextUtils.setCursorColor(ed_address2, dialogColor);

        // 修改右上角的提交按钮
        imgRightSubmit.setVisibility(View.INVISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ok), ColorStateList.valueOf(iconColor)));
        // In dark mode the dash's background must be a GradientDrawable for the cast to work. The
        // phone button gets a 16dp-radius dark rounded background.
        if (readApp.isDarkMode) {

            GradientDrawable shape = (GradientDrawable) dash.getBackground();
            shape.setColor(Color.TRANSPARENT);

            GradientDrawable drawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 16f),
                    getResources().getColor(R.color.item_bg_color_dark), false, DensityUtils.dp2px(context, 1f));
            tvOthersPhoneBtn.setBackground(drawable);

            tvOthersPhoneBtn.setTextColor(getResources().getColor(R.color.title_text_color_dark));
        }
        // 隐藏掉多余的view
        {
            //第三方登陆时，显示手机号码
            if ("1".equalsIgnoreCase(loginType) && !ReaderApplication.getInstace().configBean.FenceSetting.open_single_phone) {
                layout_phone.setVisibility(View.VISIBLE);
                v4.setVisibility(View.VISIBLE);
            } else {
                layout_phone.setVisibility(View.GONE);
            }
            // The old, new and repeat password rows, the password hint and the three dividers are
            // always hidden on this screen.
            layout_password_old.setVisibility(View.GONE);
            pwd_hint_parent_layout.setVisibility(View.GONE);
            layout_password_new.setVisibility(View.GONE);
            layout_password_new_repeat.setVisibility(View.GONE);
            // 分割线
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
        }

        // The confirm button is a rounded rectangle filled and stroked in the theme color; its
        // pressed state uses the press drawable.
        GradientDrawable gdOk = new GradientDrawable();
        gdOk.setColor(dialogColor);
        gdOk.setCornerRadius(15);
        gdOk.setStroke(1, dialogColor);
        personalInfoConfirm.setBackgroundDrawable(
                BitmapUtils.createPressedSelector(PersonalInfoActivity.this, gdOk, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));

        GradientDrawable circle_round = new GradientDrawable();
        circle_round.setColor(dialogColor);
        circle_round.setCornerRadius(32);
        circle_round.setStroke(1, dialogColor);
        // The phone button's normal background follows the dark or light theme, and circle_round
        // supplies one of its other states.
        Drawable background;
        if (readApp.isDarkMode) {
            background = getResources().getDrawable(R.drawable.forgetpwd_nomal_dark);
        } else {
            background = getResources().getDrawable(R.drawable.forgetpwd_nomal);
        }
        tvOthersPhoneBtn.setBackgroundDrawable(BitmapUtils.createStateSelector(PersonalInfoActivity.this, background, circle_round, background, background));

        // The clear links take the theme color and start hidden. The text watchers show them once
        // their field has text.
        introduction_clear.setTextColor(dialogColor);
        introduction_clear.setVisibility(View.GONE);
        address2_clear.setTextColor(dialogColor);
        address2_clear.setVisibility(View.GONE);

        // While a finger is down, the parent is told not to intercept touches, so a drag scrolls
        // the multi-line introduction instead of the page. ACTION_UP gives control back. Returning
        // false keeps the EditText's own touch handling.
        personal_info_et_introduction.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return false;
        });
        personal_info_et_introduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Past 500 characters the old text is put back. That setText fires this watcher
                // again with the shorter text, which passes and updates the counter. For example,
                // a paste that makes 520 characters reverts to the previous 480 and shows
                // "480/500".
                int length = charSequence.length();
                if (length > 500) {
                    ToastUtils.show("已达到可输入上限");
                    personal_info_et_introduction.setText(lastText);
                } else {
                    introduction_count.setText(length + "/500");
                    lastText = charSequence.toString();
                }
                introduction_clear.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        ed_address2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same guard as the introduction field, with a limit of 50. lastAddressText
                // supplies the text to put back.
                int length = charSequence.length();
                if (length > 50) {
                    ToastUtils.show("已达到可输入上限");
                    ed_address2.setText(lastAddressText);
                } else {
                    address2_count.setText(length + "/50");
                    lastAddressText = charSequence.toString();
                }
                address2_clear.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Runs after initViews. It loads the account into fields, then fills the views from them.
     */
    @Override
    protected void initData() {
        if (isRegisterLogin == true) {
            ToastUtils.show(getResources().getString(R.string.login_persion_username));
        }
        userPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
        account = getAccountInfo();
        loadAccount(account);
        // While an avatar is under review, the pending image is shown instead of the current one.
        // Caching is off so a replaced image at the same URL is not served stale.
        if (LoginState.getInstance().isFaceAuditing) {
            Glide.with(context).load(LoginState.getInstance().auditFaceUrl)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.sub_normal_icon11)
                    .into(personalInfoHead);
        } else {
            if (faceUrl != null && !faceUrl.equals("")) {
                Glide.with(context).load(faceUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(personalInfoHead);
            } else {
                //显示默认图片
                personalInfoHead.setBackgroundResource(R.drawable.sub_normal_icon11);
            }
        }
        if (themeData.themeGray == 1) {
            GrayscaleUtils.setGray(personalInfoHead);
        }
        if (LoginState.getInstance().isFaceAuditing) {
            header_shadow_img.setVisibility(View.VISIBLE);
            header_shadow_tv.setVisibility(View.VISIBLE);
        }

        // With a nickname under review, the editable field is hidden and the pending name is
        // shown. readInputs then takes nickName from auditing_nickname.
        if (LoginState.getInstance().isNickNameAuditing) {
            name_audit_tv.setVisibility(View.VISIBLE);
            personalInfoEtNickname.setVisibility(View.GONE);
            auditing_nickname.setVisibility(View.VISIBLE);
        }

        // fillViews reads the address field that loadAccount set, so loadAccount must run before
        // it.
        fillViews();
        accountPresenter = new PersonalInfoPresenter(this);
        accountPresenter.onDestroy();
    }

    @Override
    public void toBindPhone(Account account) {

    }

    /**
     * Either branch closes the screen. On success the account is saved as JSON, user_id is cached,
     * and sticky account and avatar-bitmap events are posted for other screens.
     */
    @Override
    public void loginComplete(Account account, boolean isLoginOthers) {
        if (account != null) {
            Gson gson = new Gson();
            String info = gson.toJson(account);
            updateAccountInfo(info);
            dismissLoading();

            mCache.put("user_id", "" + account.getUid());
            LoginState.isAccountChanged = true;
            EventBus.getDefault().postSticky(new EventMessages.AccountEvent(account));
            EventBus.getDefault().postSticky(new EventMessages.BitmapEvent(headBitmap));
            finish();
        } else {
            ToastUtils.show(getResources().getString(R.string.login_fail));
            finish();
        }
    }


    /**
     * Last bitmap shown as the avatar, or null if none was picked. It is sent with BitmapEvent
     * when the screen closes.
     */
    private Bitmap headBitmap = null;


    /**
     * Parses the server reply. A non-empty auditStatusList means the changes went to review: type
     * 1 stores the pending avatar and type 2 the pending nickname in LoginState. The message is
     * then empty and isSuccess stays false. Otherwise "success" and "msg" are read from the reply;
     * for example {"success":true} after a submit shows login_update_info_success. If parsing
     * fails, the raw reply is shown as the message. Either way the screen's values are written
     * into the cached account and the screen closes.
     */
    @Override
    public void modifyInfo(String modifyAccountInfo) {
        // Used only when the reply is blank.
        String errorMsg = getResources().getString(R.string.login_update_fail);
        ArrayList<AuditBean> auditBeans = new ArrayList<>();
        boolean isSuccess = false;
        if (!StringUtils.isBlank(modifyAccountInfo)) {
            errorMsg = modifyAccountInfo;
            try {
                JSONObject object = new JSONObject(modifyAccountInfo);
                JSONArray auditStatusList = object.optJSONArray("auditStatusList");
                if (auditStatusList != null) {
                    auditBeans = (ArrayList<AuditBean>) AuditBean.arrayAuditBeanFromData(auditStatusList.toString());
                }

                if (auditBeans != null && auditBeans.size() > 0) {
                    for (int i = 0; i < auditBeans.size(); i++) {
                        if (auditBeans.get(i).type == 1) {//头像
                            LoginState.getInstance().auditFaceUrl = auditBeans.get(i).auditFaceUrl;
                            LoginState.getInstance().isFaceAuditing = true;
                        }
                        if (auditBeans.get(i).type == 2) {//昵称
                            LoginState.getInstance().auditNickName = auditBeans.get(i).auditNickName;
                            LoginState.getInstance().isNickNameAuditing = true;
                        }
                    }
                    // For a reply under review the toast text is empty, and isSuccess stays false.
                    errorMsg = "";
                } else {
                    isSuccess = object.optBoolean("success");
                    errorMsg = object.optString("msg");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (isSuccess) {
            if (!isHeaderUpload) {
                errorMsg = getResources().getString(R.string.login_update_info_success);
            } else {
                errorMsg = getResources().getString(R.string.login_update_header_success);
            }
        }

        ToastUtils.show(errorMsg);
        dismissLoading();
        // The cached account is reloaded and overwritten with this screen's fields whatever the
        // reply said. detailAddress here is the "~"-joined value built by buildModifyInfoParams,
        // street part included.
        account = getAccountInfo();
        if (account != null) {
            account.setFaceUrl(faceUrl);
            account.setNickName(nickName);
            account.setAddress(detailAddress);
            account.setUserCover(userCover);
            account.setUserDes(introduction);
            // Maps the label back to a code: 1 for "男", 2 for "女", 0 for anything else, including
            // empty.
            if ("男".equals(sex)) {
                account.setSex(1);
            } else if ("女".equals(sex)) {
                account.setSex(2);
            } else {
                account.setSex(0);
            }
            account.userID = userId;
            mCache.put("user_id", "" + account.getUid());
            Gson gson = new Gson();
            String info = gson.toJson(account);

            updateAccountInfo(info);
        }
        // The events are posted and the screen closes even when no cached account exists; the
        // posted account is then null.
        LoginState.isAccountChanged = true;
        EventBus.getDefault().postSticky(new EventMessages.AccountEvent(account));
        EventBus.getDefault().postSticky(new EventMessages.BitmapEvent(headBitmap));
        finish();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {
    }

    /**
     * Caps the nickname at 13 characters. When the text before the edit is already longer than
     * that, it deletes the character before the cursor, puts the trimmed text back and restores
     * the cursor. For example, with the cursor at 14 it deletes the range 13 to 14.
     */
    private class NicknameLengthWatcher implements TextWatcher {
        private int selectionStart;
        private CharSequence beforeText;
        private int selectionEnd;
        private final int maxLength = 13;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = personalInfoEtNickname.getSelectionStart();
            selectionEnd = personalInfoEtNickname.getSelectionEnd();
            if (beforeText.length() > maxLength) {
                ToastUtils.show(getResources().getString(R.string.login_updateinfo_input_error));
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionStart;
                personalInfoEtNickname.setText(s);
                personalInfoEtNickname.setSelection(tempSelection);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only gallery results come back here, under request code 188 from forResult(188). Camera
        // results come through the OnResultCallbackListener instead.
        if (requestCode == 188 && data != null) {
            handleMediaResult(data, null);
        }
    }

    /**
     * 显示选中的图片
     *
     * @param homep
     */
    private void showSelectedImage(final HashMap<String, Object> homep) {
        if (homep == null || homep.size() == 0) {
            return;
        }
        Bitmap bitmap = null;
        //创建一个option
        decodeOptions = new BitmapFactory.Options();
        // Decoding at a quarter of the width and height keeps memory low: a 4000x3000 photo
        // becomes 1000x750, one sixteenth of the pixels. ARGB_4444 halves the bytes per pixel
        // again.
        decodeOptions.inSampleSize = 4;
        decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
        decodeOptions.inPurgeable = true;
        decodeOptions.inInputShareable = true;

        String picturePath = null;
        Set<Map.Entry<String, Object>> entrySet = homep.entrySet();
        if (entrySet != null) {
            for (Map.Entry<String, Object> entry : entrySet) {
                System.out.println(entry.getKey() + ":" + entry.getValue() + ":" + entry.hashCode());
                String key = entry.getKey();
                Object val = entry.getValue();
                if (key.equals("JPG")) {
                    picturePath = (String) val;
                    Logger3.e("log", "picturePath===" + picturePath);
                    bitmap = BitmapFactory.decodeFile(picturePath, decodeOptions);
                } else if (key.equals("Camera")) {
                    bitmap = (Bitmap) val;
                } else if (key.equals("Video")) {
                    //视频只显示本地默认图片
                    bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.video_icon2);
                }
                // When decoding fails, a toast is shown and the method returns before anything is
                // displayed or uploaded.
                if (null == bitmap) {
                    ToastUtils.show(getResources().getString(R.string.login_updateinfo_imgerror));
                    return;
                }

                // When picturePath is null (the "Camera" key), the constructor throws. The
                // exception is caught and the rotation stays 0.
                ExifInterface exif = null;
                try {
                    exif = new ExifInterface(picturePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                int degree = 0;

                if (exif != null) {
                    int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                    // Only the three pure rotations are handled; mirrored or transposed tags leave
                    // the degree at 0.
                    switch (ori) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            degree = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            degree = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            degree = 270;
                            break;
                    }
                }
                if (degree != 0) {
                    Matrix m = new Matrix();
                    m.postRotate(degree);
                    // Rotating swaps the dimensions: 1000x750 turned 90 degrees becomes 750x1000.
                    // Filtering is on so the rotation is smoothed.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                }
                // Nothing is shown or uploaded unless both image views are bound.
                if (personalInfoHead != null && personal_info_cover != null) {
                    if (headerType == 0) {
                        personalInfoHead.setImageBitmap(bitmap);
                        personalInfoHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // Kept so it can be posted with BitmapEvent when the screen closes.
                        headBitmap = bitmap;
                    } else {
                        personal_info_cover.setImageBitmap(bitmap);
                        personal_info_cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        cover_delete.setVisibility(View.VISIBLE);
                    }

                    // Each new image starts with a fresh allowance of three token requests.
                    uploadRetryCount = 0;
                    uploadHeadWithRetry(picturePath);
                }
            }
        }
    }


    /**
     * Deletes the file, then tries to delete its folder as well. File.delete fails without
     * throwing on a folder that still has files in it, so the folder goes only when it is empty.
     */
    private void deleteLocalFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
            File parentFile = file.getParentFile();
            if (parentFile.exists()) {
                parentFile.delete();
            }
        }
    }

    @OnClick({R.id.personal_info_change_head, R.id.personal_info_confirm,
            R.id.personal_info_et_adress, R.id.personal_info_sex, R.id.lay_person_pwd_show, R.id.cover_delete, R.id.personal_info_cover,
            R.id.tv_bing_phone_btn, R.id.address2_clear, R.id.introduction_clear, R.id.img_right_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right_submit:
                showChangeDialog();
                break;
            // 点击更改头像
            case R.id.personal_info_change_head:
                // While an avatar is under review, a tap on it does nothing.
                if (LoginState.getInstance().isFaceAuditing) {
                    return;
                }
                showPhotoPicker(0);
                break;
            case R.id.personal_info_cover:
                showPhotoPicker(1);
                break;
            case R.id.cover_delete:
                // Only the screen state changes here; the empty cover reaches the server on the
                // next submit, through the "userCover" parameter.
                userCover = "";
                cover_delete.setVisibility(View.GONE);
                personal_info_cover.setImageDrawable(null);
                break;

            // 点击保存，提交信息
            case R.id.personal_info_confirm: {
                // The keyboard is closed before submitting so it does not cover the progress
                // dialog or toasts.
                InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                submitInfo();
            }
            break;
            // 点击地址选择行
            case R.id.personal_info_et_adress:
                onProvinceCityCounty(view);
                break;

            // 点击性别选择行
            case R.id.personal_info_sex:
                onSex(view);
                break;
            case R.id.lay_person_pwd_show:
                // ClickUtil.isFastClick filters out repeated taps so one tap cannot toggle twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                isPwdShow = !isPwdShow;
                if (isPwdShow) {
                    // HideReturnsTransformationMethod shows the password as plain text;
                    // PasswordTransformationMethod masks it again.
                    Glide.with(context).load(R.drawable.icon_eye_open).placeholder(R.drawable.icon_eye_close).into(ivPwdShow);
                    personalInfoEtNewpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    Glide.with(context).load(R.drawable.icon_eye_close).placeholder(R.drawable.icon_eye_close).into(ivPwdShow);
                    personalInfoEtNewpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_bing_phone_btn:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(context, NewRegisterActivity2.class);
                Bundle bundle = new Bundle();
                // Tells the phone screen whether it should bind a first number or change the
                // current one.
                bundle.putBoolean("isBingPhone", canBindPhone);
                bundle.putBoolean("isChangePhone", canChangePhone);

                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.address2_clear:
                ed_address2.setText("");
                // lastAddressText is reset as well, so a later overflow cannot bring back the
                // cleared street.
                lastAddressText = "";
                address2_clear.setVisibility(View.GONE);
                break;
            case R.id.introduction_clear:
                // The introduction watcher then updates the counter to "0/500" and hides this
                // link.
                personal_info_et_introduction.setText("");
                break;
        }

    }

    /**
     * Asks the user to confirm logout. When the app requires login to be used, a second
     * confirmation logs out and exits the whole app; otherwise only this screen closes. Both paths
     * clear cached login data, post sticky refresh and "LoginOut" events, and log out of YouzanSDK
     * when privacy was agreed and its switch is on.
     */
    private void showChangeDialog() {
        new MaterialDialog.Builder(context).content(getResources().getString(R.string.login_exit))
                .positiveText(getString(R.string.base_sure))
                .positiveColor(dialogColor)
                .negativeText(getString(R.string.base_cancle))
                .negativeColor(dialogColor)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        //强制登陆时再次确认后退出应用
                        if (readApp.configBean.UserCenterSetting.is_need_login_into_app) {
                            new MaterialDialog.Builder(context).content(getResources().getString(R.string.logout_tips))
                                    .positiveText(getString(R.string.base_sure))
                                    .positiveColor(dialogColor)
                                    .negativeText(getString(R.string.base_cancle))
                                    .negativeColor(dialogColor)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            StatisticsManager.getInstance().trackHomeEnd();
                                            ReaderApplication.getInstace().LoginOutClearCacheData(PersonalInfoActivity.this);
                                            EventBus.getDefault().postSticky(new EventMessages.RefreshEvent(true));
                                            EventBus.getDefault().postSticky(new EventMessages.OutEvent("LoginOut"));
                                            if (readApp.isAgreePrivacy
                                                    && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                                                YouzanSDK.userLogout(PersonalInfoActivity.this.context); // 退出登录
                                            }
                                            finish();
                                            getBaseApplication().exitApp();
                                        }
                                    }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                    .show();
                        } else {
                            ReaderApplication.getInstace().LoginOutClearCacheData(PersonalInfoActivity.this);
                            EventBus.getDefault().postSticky(new EventMessages.RefreshEvent(true));
                            EventBus.getDefault().postSticky(new EventMessages.OutEvent("LoginOut"));
                            if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                                YouzanSDK.userLogout(PersonalInfoActivity.this.context); // 退出登录
                            }
                            finish();
                        }

                    }
                })
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }

    /**
     * 输入框校验
     *
     * @return
     */
    private boolean validateInput() {
        //获取更新信息
        String oldPwd = personalInfoOldpassword.getText().toString().trim();
        String newPwd = personalInfoEtNewpassword.getText().toString().trim();
        String repeatPwd = personalInfoEtRepeatPassword.getText().toString().trim();
        if (StringUtils.isBlank(nickName)) {// 判断用户昵称是否为null、空字符串、空白字符串
            new MaterialDialog.Builder(context).content(getResources().getString(R.string.login_username_error))
                    .positiveText(getString(R.string.base_sure))
                    .positiveColor(dialogColor)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        }
                    })
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();

            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
            return false;
        } else if (!StringUtils.isBlank(nickName) && nickName.length() > 12) {
            ToastUtils.show(getResources().getString(R.string.login_username_error1));
            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
            return false;
        }

        if (!StringUtils.isBlank(email)) {
            if (!AppUtils.isEmail(email)) {// 判断邮箱地址是否合乎规则
                ToastUtils.show(getResources().getString(R.string.login_email_error));
                personalInfoEtEmail.requestFocus();
                personalInfoEtEmail.selectAll();
                return false;
            }
        }

        if (StringUtils.isBlank(newPwd))// 判断输入的新密码是否为null 或者空字符串 或者空白字符串
        {

        } else {
            if (StringUtils.isBlank(oldPwd)) {
                ToastUtils.show(getResources().getString(R.string.login_notoldpwd_error));
                personalInfoOldpassword.requestFocus();
                personalInfoOldpassword.selectAll();
                return false;
            } else {
                // The input is encrypted with the same fixed key used for newPassword and compared
                // with the stored value. If encryption throws, the plain input is compared
                // instead. An empty stored password skips the comparison.
                oldPassword = userPrefs.getString("password", "");
                String oldPassword2 = "";
                try {
                    oldPassword2 = SignUtil.encrypt("YOUR_ENCRYPTION_KEY", oldPwd);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                    oldPassword2 = oldPwd;
                }
                if (!StringUtils.isBlank(oldPwd)) {
                    if (!StringUtils.isBlank(oldPassword)) {
                        if (!oldPassword.equals(oldPassword2)) {
                            ToastUtils.show(getResources().getString(R.string.login_oldpwd_error));
                            personalInfoOldpassword.requestFocus();
                            personalInfoOldpassword.selectAll();
                            return false;
                        }
                    }
                }
            }

            if (!StringUtils.isValidPassword(newPwd)) {
                customEasyDalog(this, dialogColor, "", "", getResources().getString(R.string.login_pwd_error), "确定", true, null, null);
                // Focus goes to the repeat field, not the new-password field.
                personalInfoEtRepeatPassword.requestFocus();
                personalInfoEtRepeatPassword.selectAll();
                return false;
            }

        }
        return true;
    }

    //获取上传凭证后上传图片，失败时重试
    private void uploadHeadWithRetry(final String filePath) {
        showMdDialog(getResources().getString(headerType == 0 ? R.string.login_update_header_wait : R.string.login_update_cover_wait));
        if (uploadRetryCount < 3) {
            uploadRetryCount++;
            UploadManager.getInstance().requestUploadToken(new RequestCallback<Boolean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Boolean objectResult) {
                    if (objectResult) {
                        uploadHead(filePath);
                    }
                }

                @Override
                public void onError(Boolean objectResult) {
                    uploadHeadWithRetry(filePath);
                }
            });
        } else {
            dismissLoading();
            ToastUtils.show(getResources().getString(headerType == 0 ? R.string.login_update_header_fail : R.string.login_update_cover_fail));
        }
    }

    /**
     * Shared scratch values filled by parseAddress or by splitting address. They keep their old
     * values when a parse does not match, and setDefaultValue reads them.
     */
    String province = "";
    String city = "";
    String county = "";

    /**
     * 将地址拆分为省、市、区
     *
     * @param address
     */
    private void parseAddress(String address) {
        if (address.contains("自治区")) {
            // indexOf finds the first 区, which is the end of 自治区 unless the name has an earlier 区.
            int index = address.indexOf("区");
            if (index > 0) {
                province = address.substring(0, index + 1);
                address = address.substring(index + 1, address.length());

                String[] cityCounty = address.split("市");
                if (cityCounty.length > 1) {
                    city = cityCounty[0] + "市";
                    county = cityCounty[1];
                }
            }
        } else if (address.contains("别行政区")) {
            // Splitting on 区 removes it from every piece: "P特别行政区Q区R区" gives "P特别行政", "Q" and "R".
            // At least three pieces are needed.
            String[] cityCounty = address.split("区");
            if (cityCounty.length >= 3) {
                province = cityCounty[0];
                city = cityCounty[1];
                county = cityCounty[2];
            }
        } else if (address.contains("省")) {
            int index = address.indexOf("省");
            if (index > 0) {
                province = address.substring(0, index + 1);
                address = address.substring(index + 1, address.length());

                String[] cityCounty = address.split("市");
                if (cityCounty.length > 1) {
                    city = cityCounty[0] + "市";
                    county = cityCounty[1];
                }
            }
        } else if (address.contains("市")) {
            // For "A市A市B区" the province is "A市", and the remainder "A市B区" gives the city "A市" and
            // the county "B区". With no second 市, the city and county keep their old values.
            int index = address.indexOf("市");
            if (index > 0) {
                province = address.substring(0, index + 1);
                address = address.substring(index + 1, address.length());

                String[] cityCounty = address.split("市");
                if (cityCounty.length > 1) {
                    city = cityCounty[0] + "市";
                    county = cityCounty[1];
                }
            }
        }
    }

    /**
     * The "~"-joined address that gets sent. setAddress sets it and buildModifyInfoParams
     * completes it; when empty, buildModifyInfoParams starts from address.
     */
    private String detailAddress = "";

    /**
     * Shows the parts joined directly, and stores them joined with the separator in both address
     * and detailAddress, without the street. ("A省","B市","C区") shows "A省B市C区" and stores
     * "A省~B市~C区". An empty province clears only the display and detailAddress.
     */
    private void setAddress(String province, String city, String county) {
        if (StringUtils.isEmpty(province)) {
            personalInfoEtAdress.setText("");
            detailAddress = "";
        } else {
            personalInfoEtAdress.setText(province + city + county);
            address = detailAddress = province + addressSeparator + city + addressSeparator + county;
        }
    }

    /**
     * A blank nickname becomes a fixed prefix plus the last six characters of the mobile number;
     * for "13800001234" that is "001234". substring throws if the mobile is shorter than six. A
     * non-blank nickname is taken from LoginState.userName, not from the account.
     */
    private void loadAccount(Account acc) {
        if (acc != null) {
            userId = acc.getUid() + "";
            faceUrl = acc.getFaceUrl();
            if (StringUtils.isBlank(acc.getNickName())) {
                nickName = "晨光资讯" + acc.getMobile().substring(acc.getMobile().length() - 6, acc.getMobile().length());
            } else {
                nickName = LoginState.getInstance().userName;
            }

            mobile = acc.getMobile();
            address = acc.getAddress();
        }
    }

    /**
     * Fills every editable view from the account. A stored address "A省~B市~C区~12号" splits into four
     * parts: "12号" goes into the street field, and the display shows "A省B市C区" after separators,
     * spaces and the street are removed. It also sets the phone button and the bind or change
     * flags, loads the cover, fills the introduction and maps the sex code to its label.
     */
    private void fillViews() {
        if (account != null) {
            if (LoginState.getInstance().isNickNameAuditing) {
                auditing_nickname.setText(LoginState.getInstance().auditNickName);
            } else if (StringUtils.isBlank(account.getNickName())) {
                personalInfoEtNickname.setText("晨光资讯" + account.getMobile().substring(account.getMobile().length() - 6, account.getMobile().length()));
            } else {
                personalInfoEtNickname.setText(account.getNickName());
            }

            //详细地址
            String address2 = "";
            if (address.contains(addressSeparator)) {
                String[] split = address.split(addressSeparator);
                // String.split drops trailing empty strings, so "A省~B市~C区~" gives three parts and
                // leaves the street field empty.
                if (split.length >= 4) {
                    address2 = split[3];
                    ed_address2.setText(address2);
                }
            }
            String address1 = address.replaceAll("~", "").replaceAll(" ", "").replace(address2, "");
            personalInfoEtAdress.setText(address1);
            //设置已绑定的手机号
            tvOthersPhone.setText(account.getMobile());
            // With no mobile the button offers binding; with one it offers changing.
            // updateOtherPhone calls this method again after a change.
            if (StringUtils.isBlank(account.getMobile())) {
                tvOthersPhoneBtn.setText(context.getResources().getString(R.string.other_bing_phone_text));
                canBindPhone = true;
                canChangePhone = false;
            } else {
                tvOthersPhoneBtn.setText(context.getResources().getString(R.string.other_bing_phone_again_text));
                canBindPhone = false;
                canChangePhone = true;
            }

            userCover = account.getUserCover();
            // The delete button shows only when a cover URL exists, so it is hidden when there is
            // no cover.
            if (!StringUtils.isEmpty(userCover)) {
                cover_delete.setVisibility(View.VISIBLE);
                Glide.with(context).
                        load(userCover)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(personal_info_cover);
            }
            introduction = account.getUserDes();
            personal_info_et_introduction.setText(introduction);
            // 赋值性别
            int sex1 = account.getSex();
            if (sex1 == 1) {
                sex = "男";
            } else if (sex1 == 2) {
                sex = "女";
            } else {
                sex = "";
            }
            setSex(sex);

        }
    }

    /**
     * 上传头像或封面图片
     */
    private void uploadHead(final String filePath) {
        UploadManager.getInstance().uploadUserAvatar(1, filePath, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final String facePath) {
                Logger3.e(activityName, activityName + "upLoadUseHead:" + facePath);
                Logger3.e(activityName, activityName + "-uploadImage-" + facePath);
                // 上传图片成功
                if (headerType == 0) {
                    if (!StringUtils.isBlank(facePath)) {
                        faceUrl = facePath;
                    }
                } else {
                    userCover = facePath;
                }
                if (headerType == 0) {
                    if (!StringUtils.isBlank(facePath)) {
                        // Views and the account are read inside, so the work is moved onto the
                        // main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Account acc = getAccountInfo();
                                String nickName = "";
                                if (acc != null) {
                                    // 赋值用户昵称
                                    if (StringUtils.isBlank(personalInfoEtNickname.getText().toString().trim())) {//头像更换带出用户昵称
                                        // Here a mobile shorter than six characters leaves the
                                        // nickname blank, and buildModifyInfoParams then leaves
                                        // "nickName" out.
                                        if (!StringUtils.isBlank(acc.getMobile()) && acc.getMobile().length() >= 6) {
                                            nickName = "晨光资讯" + acc.getMobile().substring(acc.getMobile().length() - 6, acc.getMobile().length());
                                        }
                                    } else {
                                        nickName = personalInfoEtNickname.getText().toString().trim();

                                    }
                                }
                                // For third-party login the cached "thirdCode", or else
                                // account.userID, is sent where the password would go.
                                if ("1".equals(loginType)) {//第三方登陆
                                    String userId = mCache.getAsString("thirdCode");
                                    if (StringUtils.isBlank(userId)) {
                                        if (acc != null) {
                                            userId = acc.userID;
                                        }
                                    }

                                    // Reading the inputs first sends the other edited fields along
                                    // with the new avatar.
                                    readInputs();
                                    HashMap<String, String> homep = buildModifyInfoParams(acc, nickName, address, facePath, userId + "", null);

                                    isHeaderUpload = true;
                                    accountPresenter.modifyInfo(homep);
                                } else {
                                    readInputs();
                                    String password = userPrefs.getString("password", "");
                                    HashMap<String, String> homep = buildModifyInfoParams(acc, nickName, address, facePath, password, null);

                                    isHeaderUpload = true;
                                    accountPresenter.modifyInfo(homep);
                                }
                            }
                        });
                    } else {
                        if (faceUrl != null && !faceUrl.equals("")) {
                            // 联网加载
                            Glide.with(context).
                                    load(faceUrl)
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.drawable.sub_normal_icon11).into(personalInfoHead);
                        } else {
                            // 显示默认图片
                            personalInfoHead.setBackgroundResource(R.drawable.sub_normal_icon11);
                        }

                        ToastUtils.show(getResources().getString(R.string.login_update_header_fail));
                        // mediaPath is the cropped, compressed or sandbox file chosen in
                        // handleMediaResult.
                        deleteLocalFile(mediaPath);
                        dismissLoading();
                    }
                } else {
                    dismissLoading();
                }


            }

            @Override
            public void onError(String err) {
                if (headerType != 0) {
                    cover_delete.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(userCover)) {
                        Glide.with(context).load(userCover)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(personal_info_cover);
                    } else {
                        personal_info_cover.setImageDrawable(null);
                    }
                } else {
                    if (faceUrl != null && !faceUrl.equals("")) {
                        Glide.with(context).
                                load(faceUrl)
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.drawable.sub_normal_icon11).into(personalInfoHead);
                    } else {
                        // 显示默认图片
                        personalInfoHead.setBackgroundResource(R.drawable.sub_normal_icon11);
                    }
                }
                // 上传图片失败
                ToastUtils.show(getResources().getString(headerType == 0 ? R.string.login_update_header_fail : R.string.login_update_cover_fail));
                // 删除保存在本地的图片
                deleteLocalFile(mediaPath);
                dismissLoading();

            }


        });
    }

    /**
     * Builds the modify request from the screen's fields and its arguments. It reads this.address,
     * not its address argument. sex must be non-null, and account must be non-null because it is
     * logged first. detailAddress is rewritten in place: when empty it starts from address, it is
     * split if it has no separator, and the street is added. "A省~B市~C区" with street "12号" becomes
     * "A省~B市~C区~12号"; with no street it becomes "A省~B市~C区~". Each call adds another street
     * segment, so setAddress must reset detailAddress before building again.
     */
    private HashMap<String, String> buildModifyInfoParams(Account account, String nickName, String address, String faceUrl, String password, String newPassword) {
        Logger3.i("getModifyInfo ", account.toString());
        HashMap<String, String> homeParams = new HashMap<>();
        homeParams.put("sid", "YOUR_SID");
        homeParams.put("uid", userId);
        homeParams.put("userDes", StringUtils.formatParam(introduction));
        homeParams.put("userCover", userCover);
        // "男" maps to 1, "女" to 2 and anything else to 0, the same mapping modifyInfo uses.
        homeParams.put("sex", "" + (sex.equals("男") ? 1 : (sex.equals("女") ? 2 : 0)));
        homeParams.put("password", password);

        homeParams.put("encryptMode", "1");

        if (!StringUtils.isBlank(nickName)) {
            homeParams.put("nickName", nickName);
        }

        if (StringUtils.isEmpty(detailAddress)) {
            detailAddress = this.address;
        }
        // Display text such as "A省B市C区" has no separator, so it is parsed into parts and joined as
        // "A省~B市~C区".
        if (!detailAddress.contains(addressSeparator)) {
            parseAddress(detailAddress);
            detailAddress = province + addressSeparator + city + addressSeparator + county;
        }

        String address2 = ed_address2.getText().toString().trim();

        detailAddress = detailAddress + (StringUtils.isEmpty(address2) ? addressSeparator : (addressSeparator + address2));
        homeParams.put("address", StringUtils.formatParam(detailAddress));

        if (!StringUtils.isBlank(faceUrl)) {
            //新头像
            if (!faceUrl.equals(account.getFaceUrl())) {
                homeParams.put("faceUrl", faceUrl);
            }
        }
        // A new password is encrypted with the fixed key, and any spaces in the result become "+".
        // With no new password, the current password (or third-party code) is sent as newPassword.
        if (!StringUtils.isBlank(newPassword)) {
            passwordChanged = true;
            try {
                homeParams.put("newPassword", SignUtil.encrypt("YOUR_ENCRYPTION_KEY", newPassword).replaceAll(" ", "+"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            if (!StringUtils.isBlank(password)) {
                homeParams.put("newPassword", password);//沿用之前的密码
            }
        }


        return homeParams;
    }

    /**
     * Reads and checks the inputs and rejects a display address longer than 60 characters. It then
     * builds the request for the login type. While a nickname is under review, LoginState.userName
     * is sent as the nickname. Third-party login passes an empty new password, so its code is
     * reused.
     */
    private void submitInfo() {
        readInputs();

        // 判断输入是否合规则
        if (!validateInput()) {
            return;
        }

        if (address != null && address.length() > 60) {
            ToastUtils.show(getResources().getString(R.string.login_address_error));
            return;
        }

        HashMap<String, String> homep = null;

        if ("1".equals(loginType)) {//第三方登陆
            String userId = mCache.getAsString("thirdCode");
            if (StringUtils.isBlank(userId)) {
                if (account != null) {
                    userId = account.userID;
                }
            }
            if (LoginState.getInstance().isNickNameAuditing) {
                homep = buildModifyInfoParams(account, LoginState.getInstance().userName, address, null, userId, "");
            } else {
                homep = buildModifyInfoParams(account, nickName, address, null, userId, "");
            }
        } else {
            String password = userPrefs.getString("password", "");
            if (LoginState.getInstance().isNickNameAuditing) {
                homep = buildModifyInfoParams(account, LoginState.getInstance().userName, address, null, password, newPassword);
            } else {
                homep = buildModifyInfoParams(account, nickName, address, null, password, newPassword);
            }
        }
        if (homep != null) {
            isHeaderUpload = false;
            showMdDialog(getResources().getString(R.string.login_updateinfo_waiting));
            accountPresenter.modifyInfo(homep);
        } else {
            ToastUtils.show(getResources().getString(R.string.login_updateinfo_not));
            return;
        }
    }

    /**
     * After this, address holds the display text without separators, which is why
     * buildModifyInfoParams parses it when detailAddress is empty.
     */
    private void readInputs() {
        //读取值
        address = personalInfoEtAdress.getText().toString().trim();
        if (LoginState.getInstance().isNickNameAuditing) {
            nickName = auditing_nickname.getText().toString().trim();
        } else {
            nickName = personalInfoEtNickname.getText().toString().trim();
        }

        email = personalInfoEtEmail.getText().toString().trim();

        sex = personal_info_sex.getText().toString().trim();

        newPassword = personalInfoEtNewpassword.getText().toString().trim();

        introduction = personal_info_et_introduction.getText().toString().trim();
    }

    /**
     * The dialog cannot be cancelled and shows an indeterminate spinner; only dismissLoading
     * closes it.
     */
    private void showMdDialog(String message) {
        dismissLoading();
        loadingDialog = new MaterialDialog.Builder(this).content(message)
                .cancelable(false)
                .widgetColor(dialogColor)
                .progress(true, 0)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 通过Uri获取文件路径
     *
     * @param contentUri
     * @return
     */
    protected String getRealPathFromUri(Uri contentUri) {
        String path = "";
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                path = cursor.getString(column_index);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return path;
    }


    @Override
    public void showError(String error) {
    }

    @Override
    public void setLayoutErrorShow(boolean issShow) {
    }

    /**
     * Builds phone-login parameters from the account and the stored password, and sets oldPassword
     * as a side effect. account must be non-null.
     */
    private HashMap<String, String> buildLoginParams() {
        oldPassword = userPrefs.getString("password", "");
        HashMap<String, String> loginParams = new HashMap<String, String>();
        String countryCode = account.getCountryCode();
        loginParams.put("countryCode", countryCode);
        loginParams.put("mobile", account.getMobile());
        loginParams.put("password", oldPassword);
        loginParams.put("sid", "YOUR_SID");
        return loginParams;
    }

    /**
     * Besides building the map, it caches the id under "thirdCode". submitInfo and uploadHead
     * later read that value in place of a password.
     */
    private HashMap buildThirdPartyParams(String userType, String nickname, String userId) {
        HashMap result = new HashMap();
        result.put("sid", "YOUR_SID");
        result.put("code", userId);
        mCache.put("thirdCode", userId);
        result.put("uType", userType);
        result.put("nickName", nickname);
        return result;

    }

    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {

    }

    /**
     * 选择图片过程中的处理
     *
     * @param data
     * @param media
     */
    private void handleMediaResult(Intent data, List<LocalMedia> media) {
        if (data != null) {
            selectedMedia = PictureSelector.obtainSelectorList(data);
        } else if (media != null) {
            selectedMedia = media;
        }
        if (selectedMedia == null) {
            selectedMedia = new ArrayList<>();
        }
        HashMap<String, Object> result = new HashMap<>();
        int size = selectedMedia.size();
        if (size > 0) {
            LocalMedia localMedia = selectedMedia.get(0);
            if (localMedia != null) {
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    mediaPath = localMedia.getCutPath();
                } else if (!localMedia.isCut() && !localMedia.isCompressed()) {
                    if (DeviceUtils.isAndroidQ()) {
                        mediaPath = localMedia.getSandboxPath();
                    } else {
                        mediaPath = localMedia.getRealPath();
                    }
                } else {
                    mediaPath = localMedia.getCompressPath();
                }
                result.put("JPG", mediaPath);
                showSelectedImage(result);
            }

        }

    }

    public void onProvinceCityCounty(View v) {
        // DialogConfig is static, so this style and color stay set for pickers opened later, which
        // is why onSex sets them again.
        DialogConfig.setDialogStyle(4);
        DialogConfig.setDialogColor(new DialogColor()
                .cancelTextColor(Color.parseColor("#999999"))
                .topLineColor(Color.TRANSPARENT)
                .titleTextColor(Color.TRANSPARENT)
                .isDark(readApp.isDarkMode)
                .contentBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark):getResources().getColor(R.color.white))
                .okTextColor(dialogColor));

        AddressPicker picker = new AddressPicker(this);
        picker.setAddressMode(0);

        // The picker starts from the current address: split on "~" when there are at least three
        // parts, otherwise parsed by suffix. With no address, the last province, city and county
        // values are used.
        if (!StringUtils.isEmpty(address)) {
            if (address.contains(addressSeparator)) {
                String[] split = address.split(addressSeparator);
                if (split.length >= 3) {
                    province = split[0];
                    city = split[1];
                    county = split[2];
                }
            } else {
                parseAddress(address);
            }

        }
        picker.setDefaultValue(province, city, county);

        picker.setOnAddressPickedListener(new AddressSelectListener() {
            @Override
            public void onAddressSelected(ProvinceEntity province, CityEntity city, CountyEntity county) {
                String province_name = province.getName();
                String city_name = city.getName();
                String county_name = county.getName();
                // The picked names go through setAddress, which updates the display and
                // detailAddress but not the street.
                setAddress(province_name, city_name, county_name);
            }
        });

        // Keeps each wheel's default in step with the linked selection while the user scrolls.
        picker.getWheelLayout().setOnLinkageSelectedListener(new LinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object first, Object second, Object third) {
                picker.getFirstWheelView().setDefaultValue(first);
                picker.getSecondWheelView().setDefaultValue(second);
                picker.getThirdWheelView().setDefaultValue(third);
            }
        });

        picker.show();

    }

    /**
     * Both listeners pass the wheel's formatted label to setSex, so the row and the sex field
     * always change together.
     */
    public void onSex(View v) {
        DialogConfig.setDialogStyle(4);
        DialogConfig.setDialogColor(new DialogColor()
                .cancelTextColor(Color.parseColor("#999999"))
                .topLineColor(Color.TRANSPARENT)
                .titleTextColor(Color.TRANSPARENT)
                .isDark(readApp.isDarkMode)
                .contentBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark):getResources().getColor(R.color.white))
                .okTextColor(dialogColor));

        SexPicker picker = new SexPicker(this);
        picker.setBodyWidth(320);
        picker.setCycleDisabled(true);
        picker.setDefaultValue(sex);
        picker.setOnOptionPickedListener(new OnSexItemSelectListener() {
            @Override
            public void onItemSelected(int index, Object item) {
                String sex1 = picker.getWheelView().formatItem(index);
                setSex(sex1);
            }
        });
        picker.getWheelLayout().setOnOptionSelectedListener(new OptionSelectListener() {
            @Override
            public void onItemSelected(int index, Object item) {
                String sex1 = picker.getWheelView().formatItem(index);
                setSex(sex1);
            }
        });

        picker.show();

    }

    /**
     * A null or empty value is stored as "", so buildModifyInfoParams can call equals on sex
     * safely.
     */
    private void setSex(String value) {
        if (StringUtils.isEmpty(value)) {
            value = "";
        }
        personal_info_sex.setText(value);
        sex = value;
    }

    /**
     * headerType and the crop ratio are set before the dialog opens, so the picker callbacks and
     * upload callbacks know which image they are handling.
     */
    private void showPhotoPicker(int type) {
        headerType = type;
        aspectX = headerType == 0 ? 1 : 2;
        aspectY = 1;

        headerDialog = new MaterialDialog.Builder(context)
                .customView(R.layout.view_personal_header, true)
                .theme(readApp.isDarkMode ? Theme.DARK : Theme.LIGHT)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();

        View view = headerDialog.getCustomView();
        TextView title = (TextView) view.findViewById(R.id.title);
        LinearLayout takePhoto = (LinearLayout) view.findViewById(R.id.view_personal_lay1);
        ImageView img1 = (ImageView) view.findViewById(R.id.view_personal_iv1);
        LinearLayout pickPhoto = (LinearLayout) view.findViewById(R.id.view_personal_lay2);
        ImageView img2 = (ImageView) view.findViewById(R.id.view_personal_iv2);

        if (type == 0) {
            title.setText(getResources().getString(R.string.setting_user_header));
        } else {
            title.setText("设置您的个人封面");
        }
        // Gray-theme icons are loaded and greyed only when themeGray is 1.
        if (themeData.themeGray == 1) {
            Glide.with(context).load(R.drawable.icon_person_photo).into(img1);
            Glide.with(context).load(R.drawable.icon_person_gallery).into(img2);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(img2);
                GrayscaleUtils.setGray(img1);
            }
        }
        takePhoto.setOnClickListener(pickerClickListener);
        pickPhoto.setOnClickListener(pickerClickListener);
    }

    /**
     * Closes the chooser dialog, then asks for camera or storage permission with a message that
     * depends on isAuthorityDenied. The camera route returns through a callback to
     * handleMediaResult; the gallery route returns through onActivityResult with code 188. A
     * denied permission leads to onPermissionsGoSetting.
     */
    private View.OnClickListener pickerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (pickerPopup != null) {
                pickerPopup.dismiss();
            }
            if (headerDialog != null) {
                headerDialog.dismiss();
            }
            switch (v.getId()) {
                case R.id.modify_userinfo_take_photo://相机
                case R.id.view_personal_lay1: {//相机拍照
                    final String message;
                    if (readApp.configBean.OverallSetting.isAuthorityDenied) {
                        message = context.getResources().getString(R.string.permission_camera_rationale);
                    } else {
                        message = String.format(context.getResources().getString(R.string.permission_camera_rationale_denied),
                                "晨光资讯");
                    }
                    showPermissionDialog(message , new RequestCallback<Boolean>() {
                        @Override
                        public void onStart() {


                        }

                        @Override
                        public void onSuccess(Boolean objectResult) {
                            // The camera image is cropped at aspectX:aspectY and compressed, and
                            // the sandbox engine supplies an app-private path.
                            PictureSelector.create(PersonalInfoActivity.this)
                                    .openCamera(SelectMimeType.ofImage())
                                    .setCropEngine(new FileTypeUtil.UCropStarter(aspectX, aspectY))
                                    .setCompressEngine(new FileTypeUtil.LubanCompressor())
                                    .setSandboxFileEngine(new FileTypeUtil.MediaPathResolver())
                                    .isCameraRotateImage(true)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            if (result != null) {
                                                handleMediaResult(null, result);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }

                        @Override
                        public void onError(Boolean objectResult) {

                            onPermissionsGoSetting(message);

                        }
                    }, Manifest.permission.CAMERA);
                }
                break;
                case R.id.modify_userinfo_pick_photo://相册
                case R.id.view_personal_lay2: {
                    final String message;
                    if (readApp.configBean.OverallSetting.isAuthorityDenied) {
                        message = context.getResources().getString(R.string.permission_picture_selected);
                    } else {
                        message = String.format(context.getResources().getString(R.string.permission_picture_selected_1),
                                "晨光资讯");
                    }
                    showPermissionDialog(message, new RequestCallback<Boolean>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(Boolean objectResult) {
                            // Exactly one image is picked, then cropped at the chosen ratio and
                            // compressed; the camera tile is left out of the grid.
                            PictureSelector.create(PersonalInfoActivity.this)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(GlideImageLoader.getInstance())
                                    .setMaxSelectNum(1)
                                    .setMinSelectNum(1)
                                    .setImageSpanCount(4)
                                    .setSelectionMode(2)
                                    .isPreviewImage(true)
                                    .isDisplayCamera(false)
                                    .isFastSlidingSelect(true)
                                    .setSelectorUIStyle(DeviceUtils.getSelectorStyle(PersonalInfoActivity.this.context))
                                    .setCompressEngine(new FileTypeUtil.LubanCompressor())
                                    .setCropEngine(new FileTypeUtil.UCropStarter(aspectX, aspectY))
                                    .isOriginalControl(false)
                                    .forResult(188);


                        }

                        @Override
                        public void onError(Boolean objectResult) {
                            onPermissionsGoSetting(message);

                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }

    //绑定或更换手机号后刷新
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateOtherPhone(EventMessages.CountryPhoneEvent refreshUserInfoMessageEvent) {
        account = getAccountInfo();
        account.setCountryCode(refreshUserInfoMessageEvent.countryCode);
        account.setMobile(refreshUserInfoMessageEvent.otherPhone);
        fillViews();
        mCache.remove("login");
        mCache.put("user_id", "" + account.getUid());
        mCache.put("login", new Gson().toJson(account));
        EventBus.getDefault().removeStickyEvent(refreshUserInfoMessageEvent);
    }

}
