/*
 * Screen where the user creates a social circle by entering a name and a description, picking a
 * header image and a background image, and accepting an agreement checkbox. Picking an image opens
 * a gallery picker that crops and compresses the image, and the result comes back through
 * onActivityResult under request code 188 or 189. Submitting validates the form, then
 * PhotoUploadManager compresses and uploads both local paths, reporting back through the
 * ImageUploadCallback methods here. Once both URLs are known, createSocial sends the request and
 * finishes the screen. Progress dialog changes go through UiHandler messages, and unsaved input
 * can be kept as a draft in mCache under draftCacheKey.
 */
package com.galvovex.fangcheng.socialHub;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AppConfigProvider;
import cn.eltetor.RequestCallback;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.ImageUploadCallback;
import cn.eltetor.PhotoUploadManager;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.socialHub.bean.SocialBean;
import com.galvovex.fangcheng.socialHub.bean.SocialNoticeBean;
import com.galvovex.fangcheng.socialHub.presenter.SocialConfigPresenterIml;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.FileTypeUtil;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.GlideImageLoader;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 创建圈子
 */
public class CreateSocialActivity extends BaseActivity implements ImageUploadCallback, AppConfigProvider {

    /**
     * Title from the launching bundle's "title" entry; getPageTitle2 falls back to a fixed title
     * when it is empty.
     */
    private String titleText;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_des)
    EditText edit_des;
    @BindView(R.id.hint_name_count)
    TextView hint_name_count;
    @BindView(R.id.hint_des_count)
    TextView hint_des_count;

    @BindView(R.id.upload_11)
    ImageView upload_11;
    @BindView(R.id.upload11_delete_icon)
    ImageView upload11_delete_icon;
    @BindView(R.id.upload_21)
    ImageView upload_21;
    @BindView(R.id.upload21_delete_icon)
    ImageView upload21_delete_icon;

    @BindView(R.id.baoliao_save)
    TextView baoliao_save;

    @BindView(R.id.social_name_hint)
    TextView social_name_hint;
    @BindView(R.id.social_abs_hint)
    TextView social_abs_hint;
    @BindView(R.id.social_header_hint)
    TextView social_header_hint;
    @BindView(R.id.social_bg_hint)
    TextView social_bg_hint;

    @BindView(R.id.privacy_tv)
    TextView privacy_tv;
    /**
     * Latest picker result list, overwritten on each return from the gallery.
     */
    private ArrayList<LocalMedia> selectedMedia;
    private PhotoUploadManager uploadPresenter;
    private SocialConfigPresenterIml socialPresenter;
    private MaterialDialog progressDialog;
    /**
     * Local file paths of the picked images and the URLs returned for them after upload;
     * updateImageView clears each path together with its URL so a removed image never keeps an old
     * URL.
     */
    private String headerImgPath = "";
    private String headerUploadedUrl = "";
    private String bgImgPath = "";
    private String bgUploadedUrl = "";
    private int retryCount = 0; // 上传oss的重试次数
    private boolean uploadingImages; // 是否正在上传文件
    /**
     * Created in initViews; showUploadingDialog and dimissMdDialog post to it, so neither may be
     * called before initViews has run.
     */
    private CreateSocialActivity.UiHandler uiHandler;
    /**
     * One cache slot shared by saving the draft, clearing the draft and restoring it in initViews.
     */
    private String draftCacheKey = "save_social_data";

    @BindView(R.id.icon1)
    ImageView icon1;

    @BindView(R.id.icon2)
    ImageView icon2;

    @BindView(R.id.icon3)
    ImageView icon3;
    @BindView(R.id.icon4)
    ImageView icon4;

    @BindView(R.id.checkbox)
    AppCompatCheckBox cb_agreement;
    private boolean agreementChecked;

    /**
     * Index 0 is the header slot and any other index is the background slot; the same mapping
     * selects the crop argument and the request code.
     */
    private void pickImage(int index) {
        // 当我们点击添加图片时，先尝试预览图片，如果没有，再重新拉去
        if (index == 0 && !StringUtils.isEmpty(headerImgPath)) {
            // A slot that already holds an image opens the single image in the preview screen
            // instead of the picker, so replacing an image first needs the delete icon.
            ArrayList<String> images = new ArrayList<>();
            images.add(headerImgPath);
            Intent media = new Intent(context, TopicDiscussImageShowActivity.class);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("topic_discuss_images_list", images);
            bundle.putInt("current_image_positon", 0);
            media.putExtras(bundle);
            startActivity(media);
            return;
        } else if(index != 0 && !StringUtils.isEmpty(bgImgPath)){
            ArrayList<String> images = new ArrayList<>();
            images.add(bgImgPath);
            Intent media = new Intent(context, TopicDiscussImageShowActivity.class);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("topic_discuss_images_list", images);
            bundle.putInt("current_image_positon", 0);
            media.putExtras(bundle);
            startActivity(media);
            return;
        }

        String message ;
        // The permission prompt text depends on the global authority flag; otherwise a format
        // string is filled with the app display name.
        if (readApp.configBean.OverallSetting.isAuthorityDenied) {
            message = context.getResources().getString(R.string.permission_picture_selected);
        } else {
            message = String.format(context.getResources().getString(R.string.permission_picture_selected_1), "晨光资讯");
        }

        // Copied into a local so the anonymous callback can read it.
        String permissionMessage = message;
        showPermissionDialog(message, new RequestCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                // One image exactly (min and max 1), no camera tile, original toggle off; cropping
                // passes 1 as the first argument for the header and 2 for the background, and
                // request code 188 or 189 tells onActivityResult which slot to fill.
                PictureSelector.create(CreateSocialActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideImageLoader.getInstance())
                        .setMaxSelectNum(1)
                        .setMinSelectNum(1)
                        .setImageSpanCount(4)
                        .setSelectionMode(1)
                        .isPreviewImage(true)
                        .isPreviewVideo(true)
                        .isDisplayCamera(false)
                        .isPreviewZoomEffect(true)
                        .setSelectorUIStyle(DeviceUtils.getSelectorStyle(context))
                        .setCompressEngine(new FileTypeUtil.LubanCompressor())
                        .setCropEngine(new FileTypeUtil.UCropStarter(index == 0 ? 1 : 2, 1))
                        .setSandboxFileEngine(new FileTypeUtil.MediaPathResolver())
                        .isOriginalControl(false)
                        .forResult(index == 0 ? 188 : 189);
            }

            @Override
            public void onFailure(Boolean aBoolean) {
                // Permission refused: route the user to the settings prompt with the same message.
                onPermissionsGoSetting(permissionMessage);

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 更新显示的图片和删除按钮
     */
    private void updateImageView(int index, boolean show) {
        // With show true the chosen path is loaded and its delete icon shown; with false the
        // slot's default drawable is loaded and its path and uploaded URL are reset to empty.
        if (index == 0) {
            Glide.with(context).load(show ? headerImgPath : getResources().getDrawable(R.drawable.upload11_icon)).into(upload_11);
            upload11_delete_icon.setVisibility(show ? View.VISIBLE : View.GONE);

            if (!show) {
                headerImgPath = "";
                headerUploadedUrl = "";
            }
        } else {
            Glide.with(context).load(show ? bgImgPath : getResources().getDrawable(R.drawable.upload21_icon)).into(upload_21);
            upload21_delete_icon.setVisibility(show ? View.VISIBLE : View.GONE);

            if (!show) {
                bgImgPath = "";
                bgUploadedUrl = "";
            }
        }
    }

    private void setupSaveButton(int index) {
        baoliao_save.setVisibility(View.VISIBLE);
        // Text turns black when the configured toolbar colour parses to pure white, and white for
        // any other colour; Color.parseColor throws if the configured string is not a valid
        // colour.
        baoliao_save.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == Color.WHITE ? Color.BLACK : Color.WHITE);
        baoliao_save.setText("创建");
        int horizontalPadding = DensityUtils.dp2px(context, 8); // 左右边距8dp
        int verticalPadding = DensityUtils.dp2px(context, 4);    // 上下边距4dp
        baoliao_save.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        // 清除可能影响样式的背景
        baoliao_save.setBackground(null);

        //设置右边距
        ViewGroup.LayoutParams lp = baoliao_save.getLayoutParams();

        // 适配不同布局类型
        if (lp instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) lp).rightMargin = DensityUtils.dp2px(context, 6);
            // The right margin of 6dp is applied only for RelativeLayout or LinearLayout parents;
            // other parent types keep their layout params unchanged.
            baoliao_save.setLayoutParams(lp);
        } else if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).rightMargin = DensityUtils.dp2px(context, 6);
            baoliao_save.setLayoutParams(lp);
        }
    }

    /**
     * Checks run in a fixed order (name, description, header, background, agreement), and the
     * first one that fails shows a toast and stops the submit.
     */
    private void submitForm() {
        if (StringUtils.isEmpty(edit_name.getText().toString())) {
            com.hjq.toast.ToastUtils.show("请输入圈子名称");
            return;
        }

        if (StringUtils.isEmpty(edit_des.getText().toString())) {
            com.hjq.toast.ToastUtils.show("请输入圈子简介");
            return;
        }

        if (StringUtils.isEmpty(headerImgPath)) {
            com.hjq.toast.ToastUtils.show("请上传圈子头像");
            return;
        }

        if (StringUtils.isEmpty(bgImgPath)) {
            com.hjq.toast.ToastUtils.show("请上传圈子背景图");
            return;
        }

        // Reads the checkbox state directly rather than the agreementChecked field.
        if(!cb_agreement.isChecked()){
            com.hjq.toast.ToastUtils.show("请勾选同意服务条款");
            return;
        }

        if (!StringUtils.isEmpty(headerImgPath) || !StringUtils.isEmpty(bgImgPath)) {
            uploadingImages = true;
            // This activity is passed as the ImageUploadCallback, so compression and upload
            // progress arrive in the on...Images methods below.
            uploadPresenter = new PhotoUploadManager(context, this, new RequestCallback<Boolean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onFailure(Boolean aBoolean) {

                }
            });
            // Each entry uses the local path as both key and value, so onEndUploadedImages can
            // look the uploaded URLs up by the same paths; if both slots hold the same path the
            // map keeps a single entry and both lookups return the same URL.
            HashMap<String, String> listImg = new HashMap<>();
            if (!StringUtils.isEmpty(headerImgPath)) {
                listImg.put(headerImgPath, headerImgPath);
            }
            if (!StringUtils.isEmpty(bgImgPath)) {
                listImg.put(bgImgPath, bgImgPath);
            }
            uploadPresenter.compressImages(listImg);
        } else {
            createSocial();
        }
    }

    /**
     * Sends the current text and the uploaded URLs, not the local paths, so it is meant to run
     * after onEndUploadedImages has filled both URL fields.
     */
    private void createSocial() {
        String circleName = edit_name.getText().toString();
        String circleDes = edit_des.getText().toString();
        String headerUrl = headerUploadedUrl;
        String bgUrl = bgUploadedUrl;

        socialPresenter.createSocialCircle(new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String effectVersion) {
                // A successful create closes the screen.
                finish();
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        },circleName,circleDes,headerUrl,bgUrl);

    }

    @Override
    protected String getPageTitle2() {
        return !StringUtils.isEmpty(titleText) ? titleText : "创建圈子";
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        if (bundle != null) {
            titleText = bundle.getString("title");
        }
    }

    /**
     * Kept as a field so the dialog's button listeners, which are built before the dialog exists,
     * can dismiss it when clicked.
     */
    AlertDialog alertDialog = null;
    /**
     * Asks whether to keep unsaved input: one button stores a draft and the other clears it, and
     * both then finish the activity.
     */
    @Override
    public void cancelAction() {
        View view = LayoutInflater.from(context).inflate(R.layout.video_edit_dialog, null);
        TextView edit_content = view.findViewById(R.id.edit_content);
        edit_content.setTextColor(dialogColor);

        TextView edit_save = view.findViewById(R.id.edit_save);
        edit_save.setTextColor(dialogColor);

        TextView edit_cancle = view.findViewById(R.id.edit_cancle);
        View view1 = view.findViewById(R.id.view1);
        View view2 = view.findViewById(R.id.view2);
        if(readApp.isDarkMode){
            view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
        edit_save.setOnClickListener(new View.OnClickListener() {
            // Stores only local image paths, not uploaded URLs; saveFlag true is what initViews
            // checks before restoring.
            private void saveDraft(){
                SocialBean socialBean = new SocialBean();
                socialBean.title = edit_name.getText().toString();
                socialBean.content = edit_des.getText().toString();

                socialBean.headerImgPath = headerImgPath;
                socialBean.bgImgPath = bgImgPath;
                socialBean.saveFlag = true;

                mCache.put(draftCacheKey, socialBean);
            }
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                saveDraft();
                if (alertDialog!= null){
                    alertDialog.dismiss();
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        edit_cancle.setOnClickListener(new View.OnClickListener() {
            // Overwrites the draft slot with a bean whose saveFlag is false, so initViews does not
            // restore anything from it.
            private void clearDraft(){
                SocialNoticeBean socialBean = new SocialNoticeBean();
                socialBean.saveFlag = false;
                mCache.put(draftCacheKey, socialBean);
            }
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                clearDraft();
                if (alertDialog!= null){
                    alertDialog.dismiss();
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);  //this is layout
        alertDialog = builder.create();
        alertDialog.show();
        // The 300dp width is set after show(), once the dialog window has been created.
        alertDialog.getWindow().setLayout(DensityUtils.dp2px(context,300),    LinearLayout.LayoutParams.WRAP_CONTENT );
    }

    /**
     * True when the trimmed name or description is not empty, or when either image path is set;
     * the toolbar back button and the hardware back key use it to decide between prompting and
     * finishing right away.
     */
    public boolean checkUseSave() {
        String title = edit_name.getText().toString().trim();
        String content = edit_des.getText().toString().trim();

        return !StringUtils.isEmpty(content) || !StringUtils.isEmpty(title) ||
                !StringUtils.isEmpty(headerImgPath)|| !StringUtils.isEmpty(bgImgPath);
    }

    /**
     * Goes through uiHandler with what 2, so it can be called from any thread; the dialog is
     * dismissed only when the flag is true.
     */
    public void dimissMdDialog(boolean dimiss) {
        Message msg = uiHandler.obtainMessage();
        msg.what = 2;
        msg.obj = dimiss;
        uiHandler.sendMessage(msg);
    }

    /**
     * Null until the first what 1 message has built the progress dialog.
     */
    public MaterialDialog getDialog() {
        return progressDialog;
    }

    @Override
    protected void initViews() {
        // Steps in order: toolbar and status styling, image placeholders, grayscale mode, back
        // handling, OSS setup, handler creation, input counters, draft restore, checkbox handling.
        applyStatusBarStyle();

        // 设置保存按钮样式
        setupSaveButton(0);

        if(readApp.isDarkMode){
            upload_11.setImageDrawable(getResources().getDrawable(R.drawable.upload11_icon_dark));

            upload_21.setImageDrawable(getResources().getDrawable(R.drawable.upload21_icon_dark));
        }

        // Gray mode desaturates the four icons and recolours the privacy link with dialogColor.
        if (readApp.isOneKeyGray) {
            GrayscaleUtils.setGray(icon1);
            GrayscaleUtils.setGray(icon2);
            GrayscaleUtils.setGray(icon3);
            GrayscaleUtils.setGray(icon4);
            privacy_tv.setTextColor(dialogColor);
        }

        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (checkUseSave()) {
                    cancelAction();
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // 初始化oss
        initOSS();

        // Created on the thread running initViews, so its messages are handled on that thread's
        // looper.
        uiHandler = new CreateSocialActivity.UiHandler(this);

        // 输入+提示
        edit_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                // Shows the current length against 10, for example "4/10" for a four-character
                // name; the watcher only displays the count.
                hint_name_count.setText(length+"/10");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edit_des.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                // Same counter for the description, shown against 200.
                hint_des_count.setText(length+"/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The draft is restored only when a SocialBean with saveFlag true is cached; restored
        // images bring back local paths only, so the URLs stay empty and a later submit uploads
        // them again.
        final SocialBean cacheInfo = (SocialBean) mCache.getAsObject(draftCacheKey);
        if (cacheInfo != null && cacheInfo.saveFlag) {
            if (!StringUtils.isEmpty(cacheInfo.title)) {
                edit_name.setText(cacheInfo.title);

                // Counters are refreshed here too, because text set before this point is read back
                // to compute the length.
                int length = edit_name.getText().toString().length();
                hint_name_count.setText(length+"/10");
            }

            if (!StringUtils.isEmpty(cacheInfo.content)) {
                edit_des.setText(cacheInfo.content);
                int length = edit_des.getText().toString().length();
                hint_des_count.setText(length+"/200");
            }

            if (!StringUtils.isEmpty(cacheInfo.headerImgPath)) {
                headerImgPath = cacheInfo.headerImgPath;
                updateImageView(0, true);
            }

            if (!StringUtils.isEmpty(cacheInfo.bgImgPath)) {
                bgImgPath = cacheInfo.bgImgPath;
                updateImageView(1, true);
            }
        }

        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checking the box also marks privacy as agreed app-wide, then runs SDK
                // initialisation and the phone-state permission check; unchecking only clears the
                // flag and restores the normal icon.
                agreementChecked = isChecked;
                if (agreementChecked) {
                    Drawable drawable = getResources().getDrawable(R.drawable.checkbox_circle_sel_icon);
                    if (readApp.isOneKeyGray) {
                        // In gray mode the selected icon is tinted with dialogColor.
                        drawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
                    }
                    cb_agreement.setBackgroundDrawable(drawable);

                    readApp.isAgreePrivacy = true;
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();

                } else {
                    cb_agreement.setBackgroundDrawable(getResources().getDrawable(R.drawable.checkbox_circle_normal_icon));
                    readApp.isAgreePrivacy = false;

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });

        // Underlines the privacy link text and smooths its edges.
        privacy_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        privacy_tv.getPaint().setAntiAlias(true);//抗锯齿
    }

    @Override
    protected int getOlderLayoutId() {
        return R.layout.create_social_activity_layout_older;
    }

    /**
     * 初始化加载数据
     */
    @Override
    protected void initData() {
        // The presenter is created here and also used later by createSocial.
        socialPresenter = new SocialConfigPresenterIml(context);

        // Circle settings are requested only when a social module name is configured; on success
        // the four field labels are replaced with plain text.
        if (!StringUtils.isEmpty(readApp.socialModuleName)) {
            socialPresenter.getCircleSetting(new RequestCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String msg) {
                    social_name_hint.setText("名称：");
                    social_abs_hint.setText("简介：");
                    social_header_hint.setText("头像");
                    social_bg_hint.setText("背景图");
                }

                @Override
                public void onFailure(String errorMsg) {

                }
            });
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.create_social_activity_layout;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }


    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked; a non-null data Intent with code 188 or 189 is enough.
        if ((requestCode == 188 ||
                requestCode == 189) && data != null) {
            selectedMedia = PictureSelector.obtainSelectorList(data);
            // The picker allows one image, so the loop runs once in practice; with several items
            // the last one would win.
            for (LocalMedia media2 : selectedMedia) {
                String cmsID;
                // On Android Q and later the real file path is used, otherwise the media path.
                if (DeviceUtils.isAndroidQ()) {
                    cmsID = media2.getRealPath();
                } else {
                    cmsID = media2.getPath();
                }
                // Code 188 fills the header slot and code 189 the background slot, matching
                // pickImage's forResult.
                if(requestCode == 188){
                    headerImgPath = cmsID;
                    updateImageView(0, true);
                }else{
                    bgImgPath = cmsID;
                    updateImageView(1, true);
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStartCompressImages() {
        showUploadingDialog(getResources().getString(R.string.upload_compress_start_hint, "图片"));
    }

    @Override
    public void onCompressImagesProgress(int progress) {
        // Posted with runOnUiThread so the resource lookup and dialog update run on the main
        // thread whichever thread reports progress; for example 45 appends "45%" to the hint.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "图片") + progress + "%");
            }
        });
    }

    // 开始进入上传流程
    @Override
    public void onStartUploadedImages() {
        showUploadingDialog(getResources().getString(R.string.upload_start_hint, "图片"));
    }

    @Override
    public void onUploadImagesProgress(int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + progress + "%");
                // At 100 percent the dialog is also dismissed through the handler.
                if (progress == 100) {
                    dimissMdDialog(true);
                }
            }
        });
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> submitResults) {
        // The circle is created only when both the avatar and background URLs are available.
        if(submitResults!=null){
            // Results are keyed by the local paths put into the map in submitForm; a missing or
            // empty value leaves the earlier URL in place.
            String headerUrl = submitResults.get(headerImgPath);
            if (!StringUtils.isEmpty(headerUrl)) {
                headerUploadedUrl = headerUrl;
            }

            String bgurl = submitResults.get(bgImgPath);
            if (!StringUtils.isEmpty(bgurl)) {
                bgUploadedUrl = bgurl;
            }
        }

        // Both URLs must be present; for example, results holding only the header path give an
        // empty background URL, so the user sees a failure toast and the dialog closes without
        // creating the circle.
        if (StringUtils.isEmpty(headerUploadedUrl) || StringUtils.isEmpty(bgUploadedUrl)) {
            com.hjq.toast.ToastUtils.show("上传失败，请重试");
            dimissMdDialog(true);
            return;
        }

        createSocial();
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> submitResults) {
        // With OSS ready, the compressed images are committed for upload under the "report" and
        // "pic" arguments.
        if (initSuccessOss) {
            uploadPresenter.commitPhotos("report", "pic", submitResults);
        } else {
            // Without OSS, the call re-initialises it and calls itself again in the same call
            // stack; retryCount goes 0 to 4, so at most four extra initOSS calls are made before
            // the failure toast, which also resets the count.
            if (retryCount <= 3) {
                retryCount++;
                initOSS();
                onEndCompressImages(submitResults);
            } else {
                com.hjq.toast.ToastUtils.show("上传失败，请重试");
                retryCount = 0;
                dimissMdDialog(true);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with any entered data opens the save prompt and consumes the event; with no data
        // the key is handled normally.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            if (checkUseSave()) {
                cancelAction();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles what 1 (show or update the progress dialog with a String) and what 2 (dismiss when
     * the Boolean is true); it holds the activity weakly and skips work once it is gone.
     */
    private class UiHandler extends Handler {
        WeakReference<Activity> activityRef = null;

        UiHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // Messages arriving after the activity has been collected, or while the context is
            // null, are dropped.
            if (activity == null || context == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    String message = (String) msg.obj;
                    if (progressDialog == null) {
                        // The first message builds an indeterminate progress dialog that the user
                        // cannot cancel.
                        progressDialog = new MaterialDialog.Builder(context).content(message).cancelable(false)
                                .widgetColor(dialogColor).progress(true, 0).typeface(ReaderApplication.getInstace()
                                .getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                        progressDialog.setCancelable(false);
                    } else {
                        progressDialog.setContent(message);
                        // Later messages only replace the text, and the dialog is shown again only
                        // if it is hidden and the activity is not destroyed.
                        if (progressDialog.isShowing() || isDestroyed()) {
                            break;
                        }
                        progressDialog.showOn(activityRef.get());

                    }
                    break;
                case 2:
                    boolean dismiss = (boolean) msg.obj;
                    if (progressDialog != null && dismiss) {
                        progressDialog.dismiss();
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.baoliao_save, R.id.upload_11, R.id.upload_21,
            R.id.upload11_delete_icon, R.id.upload21_delete_icon, R.id.privacy_tv})
    public void onViewClicked(View view) {
        // Tapping an image slot previews or picks an image, the delete icons clear a slot, the
        // save button submits, and the privacy link opens the configured page.
        switch (view.getId()) {
            case R.id.upload_11:
                pickImage(0);
                break;
            case R.id.upload_21:
                pickImage(1);
                break;
            case R.id.upload11_delete_icon:
                updateImageView(0, false);
                break;
            case R.id.upload21_delete_icon:
                updateImageView(1, false);
                break;
            case R.id.baoliao_save:
                submitForm();
                break;
            case R.id.privacy_tv:
                // 打开隐私政策
                if (!StringUtils.isEmpty(readApp.createDeclare)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", readApp.createDeclare);
                    bundle.putString("columnName", this.getResources().getString(R.string.user_rule));
                    bundle.putBoolean("isShowShare", false);
                    NavigationHelper.openServiceWebView(context, bundle);
                }
                break;
            default:
                break;
        }
    }


    public void showUploadingDialog(String message) {
        // Messages are not posted once the activity is finishing or destroyed, so no dialog is
        // built for a closing screen.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Message msg = uiHandler.obtainMessage();
        msg.obj = message;
        msg.what = 1;
        uiHandler.sendMessage(msg);
    }

}
