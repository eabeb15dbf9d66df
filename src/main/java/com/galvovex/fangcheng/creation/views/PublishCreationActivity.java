/*
 * Runs the compose screen for a creation article: title, optional topic, title images in one of
 * three layouts, an optional video, and an HTML body that is edited on another screen. The body
 * comes back through an EventBus PublishContentEvent, which cleans it and loads it into two web
 * views; the hidden one is only used to measure the body height. Each title image goes from the
 * picker to the cropper and then into updateImage, which writes the per-slot path fields chosen by
 * the shared selectedImageSlot. That slot must be set before a picker or cropper result returns.
 * Drafts live in mCache under one key. Publishing uploads any title images first and then submits,
 * while a non-null articleBean switches the screen into edit mode.
 */
package com.galvovex.fangcheng.creation.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.ImageUploadCallback;
import cn.eltetor.Logger3;
import cn.eltetor.PhotoUploadManager;
import cn.eltetor.RequestCallback;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.UploadManager;
import com.galvovex.fangcheng.creation.beans.CreationConfigBean;
import com.galvovex.fangcheng.creation.beans.CreationSubmitBean;
import com.galvovex.fangcheng.creation.presenter.CreationConfigPresenterIml;
import com.galvovex.fangcheng.floatingAction.FloatingActionButton;
import com.galvovex.fangcheng.floatingAction.FloatingActionMenu;
import com.galvovex.fangcheng.socialHub.ArticalPublishContentActivity2;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.CropperActivity;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.FileTypeUtil;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.widget.GlideImageLoader;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import richeditor.RichEditor3;

/**
 * Implements the picture selector's bridge callback, so selections delivered through
 * onSelectFinish reach the same onActivityResult handling that gallery and camera results use.
 */
public class PublishCreationActivity extends BaseActivity implements IBridgePictureBehavior {

    @BindView(R.id.editor)
    RichEditor3 editor;
    @BindView(R.id.editor_height)
    WebView editor_height;
    @BindView(R.id.article_content_hint)
    TextView article_content_hint;

    @OnClick({R.id.left_back, R.id.next_button, R.id.video_layout, R.id.single_image_layout, R.id.three_image1, R.id.three_image2, R.id.three_image3, R.id.topic_tv, R.id.topic_layout, R.id.topic_delete,
            R.id.article_content_hint, R.id.button_publish, R.id.button_save})
    public void onViewClicked(View view) {
        // Routes every bound click by view id; the image slots passed to selectedImage are 0 for
        // single, 1 for big and 2 to 4 for the three small images.
        switch (view.getId()) {
            case R.id.article_content_hint:
                openEditor();
                break;
            case R.id.left_back:
                // With unsaved input (see checkUseSave), leaving shows the save or discard dialog
                // instead of closing at once; in edit mode checkUseSave is false, so back just
                // closes.
                if (checkUseSave()) {
                    cancelAction();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.button_publish:
                // The int passed on is the dialog type: 0 publishes and 1 saves to drafts, and it
                // later decides the isDarft flag sent with the submit.
                showPublishDialog(0);
                break;
            case R.id.button_save:
                showPublishDialog(1);
                break;
            case R.id.next_button:
                boolean nextFlag = true;
                // An empty title only blocks navigation; the title, type and content are still
                // copied into articleBean below, so an edit-mode bean is updated even when the
                // user is stopped here.
                if (StringUtils.isEmpty(edt_article_title.getText().toString().trim())) {
                    nextFlag = false;
                    ToastUtils.show("请输入标题");
                }

                if (articleBean != null) {
                    articleBean.setTitle(edt_article_title.getText().toString().trim());
                    // Article type 2 marks a video article and 0 a plain one; switching away from
                    // video also blanks the bean's video cover and local video path so page two
                    // does not see stale video data.
                    articleBean.setArticleType(isVideoArticle ? 2 : 0);
                    articleBean.setContent(content);
                    if (!isVideoArticle) {
                        articleBean.setVideoImgUrl("");
                        articleBean.setVideoUrlLocalPath("");
                    }
                }

                if (nextFlag) {
                    Intent intent = new Intent();
                    intent.setClass(context, PublishCreationPage2Activity.class);
                    intent.putExtra("isSubList", isSubList);
                    // A video article with no newly picked local file may continue only when the
                    // bean already holds a remote video URL; for a new article (null bean) this
                    // always shows the choose-video toast.
                    if (isVideoArticle && StringUtils.isBlank(videoFilePath)) {
                        if (articleBean != null && !StringUtils.isBlank(articleBean.getVideoUrl())) {
                            intent.putExtra("changeData", articleBean);
                            startActivity(intent);
                        } else {
                            ToastUtils.show("请选择视频文件");
                        }
                    } else {
                        // For a new article, articleBean is null here, so the current form is
                        // written to the draft cache through saveData before page two opens.
                        if (articleBean == null)
                            saveData();

                        intent.putExtra("changeData", articleBean);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.topic_layout:
            case R.id.topic_tv:
                // Request code 18811 is matched in onActivityResult, which reads the chosen
                // topic's id and name from the returned extras.
                NavigationHelper.openTopicSelectList(this, topicId, true, "选择话题", 18811);
                break;
            case R.id.topic_delete:
                topic_tv.setVisibility(View.GONE);
                topic_delete.setVisibility(View.GONE);
                topic_tv.setText("");
                // Zero is the no-topic value: checkUseSave treats it as empty and the submit sends
                // it as linkID.
                topicId = 0;
                break;
            case R.id.single_image_layout:
                // Fast-click guard so a double tap cannot open two option dialogs for the same
                // slot.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // The spinner's big-picture choice decides whether the shared single-image view
                // edits slot 1 (big) or slot 0 (single), and which stored path decides the offered
                // options.
                int titleImageType = isBigPic ? 1 : 0;
                selectedImage(titleImageType == 0 ? singlePicPath : bigPicPath, titleImageType);
                break;
            case R.id.three_image1:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                selectedImage(threePic1Path, 2);
                break;
            case R.id.three_image2:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                selectedImage(threePic2Path, 3);
                break;
            case R.id.three_image3:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                selectedImage(threePic3Path, 4);
                break;
            case R.id.video_layout:
                PictureSelectorVideo();
                break;
            default:
                break;

        }
    }

    /**
     * Last video selection from the picker; it is handed back to the picker as preselected data
     * and is emptied when the video is deleted.
     */
    private ArrayList<LocalMedia> selectedMedia;

    /**
     * Shows a permission explanation first and opens the video gallery only after
     * WRITE_EXTERNAL_STORAGE is granted. The picker allows one MP4, capped by the upload manager's
     * size limit and by the configured maximum in minutes times 60; for example a setting of 5
     * gives a 300 second limit. The result returns with request code 909.
     */
    public void PictureSelectorVideo() {
        String text;
        // The explanation text depends on the global config flag; the other branch formats a
        // resource string with an app name argument.
        if (readApp.configBean.OverallSetting.isAuthorityDenied) {
            text = context.getResources().getString(R.string.permission_video_selected);
        } else {
            text = String.format(context.getResources().getString(R.string.permission_video_selected_denied), "示例资讯");
        }
        String finalText = text;
        showPermissionDialog(text, new RequestCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean data) {
                PictureSelector.create(PublishCreationActivity.this)
                        .openGallery(SelectMimeType.ofVideo())
                        .setSelectMaxFileSize(UploadManager.getInstance().getUploadVideoMaxSize())
                        .setSelectMaxDurationSecond(readApp.configBean.DetailsSetting.upload_video_max_minute * 60)
                        .setImageEngine(GlideImageLoader.getInstance())
                        .setMaxSelectNum(1)
                        .setMinSelectNum(1)
                        .setImageSpanCount(4)
                        .setSelectionMode(1)
                        .setQueryOnlyMimeType(PictureMimeType.ofMP4())
                        .isPreviewVideo(true)
                        .isDisplayCamera(false)
                        .isPreviewZoomEffect(true)
                        .setSelectorUIStyle(DeviceUtils.getSelectorStyle(PublishCreationActivity.this.context))
                        .setCompressEngine(new FileTypeUtil.LubanCompressor())
                        .setSandboxFileEngine(new FileTypeUtil.MediaPathResolver())
                        .isOriginalControl(false)
                        .setSelectedData(selectedMedia)
                        .forResult(909);
            }

            @Override
            public void onError(Boolean data) {
                // On refusal the same explanation text is reused for the prompt that sends the
                // user to system settings.
                onPermissionsGoSetting(finalText);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }


    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        // Bridge selections are treated as image picks by reusing request code 188, so they go
        // through the crop flow in onActivityResult.
        onActivityResult(188, RESULT_OK, result.mResultData);
    }

    /**
     * Zero means no topic; a positive id comes from the draft, the config fetch, the article info
     * or the topic picker.
     */
    private long topicId = 0;
    /**
     * The picPath fields hold what is shown and uploaded: a cropped local file or, in edit mode, a
     * remote URL. The matching cameraPath fields keep the uncropped source so the image can be
     * cropped again.
     */
    private String singlePicPath = "";
    private String bigPicPath = "";
    private String singleCameraPath = "";//单图-原图本地路径
    private String bigCameraPath = "";//长图-原图本地路径
    private String threePic1Path = "";
    private String threePic2Path = "";
    private String threePic3Path = "";
    private String threeCamera1Path = "";//三图1-原图本地路径
    private String threeCamera2Path = "";//三图2-原图本地路径
    private String threeCamera3Path = "";//三图3-原图本地路径
    private int titleImageType = 0;//标题图类型 0 单图 1 大图 2 小图
    /**
     * Mirrors titleImageType == 1; updateImage uses it to pick between the single and big fields
     * when the slot is 0 or 1.
     */
    private boolean isBigPic;
    /**
     * Current article body as HTML after cleaning in the PublishContentEvent handler; null until a
     * draft, the article info or the editor supplies it.
     */
    private String content;
    private String videoFilePath;//视频文件本地路径
    private String videoPicPath;//视频封面图本地路径
    private boolean isVideoArticle = false;

    @BindView(R.id.view1)
    View view1;
    @BindView(2131297842)
    ImageView left_back;
    @BindView(R.id.single_image)
    ImageView single_image;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_parent_layout)
    RelativeLayout top_parent_layout;
    @BindView(R.id.delete_iv)
    ImageView delete_iv;
    @BindView(R.id.edt_article_title)
    EditText edt_article_title;
    @BindView(R.id.topic_layout)
    LinearLayout topic_layout;
    @BindView(R.id.topic_tv)
    TextView topic_tv;
    @BindView(R.id.topic_delete)
    ImageView topic_delete;
    @BindView(R.id.next_button)
    TextView next_button;
    @BindView(R.id.spinner_title_image)
    Spinner spinnerTitleImage;
    @BindView(R.id.three_image1)
    ImageView three_image1;
    @BindView(R.id.three_image2)
    ImageView three_image2;
    @BindView(R.id.three_image3)
    ImageView three_image3;
    @BindView(R.id.three_images_title_layout)
    LinearLayout three_images_title_layout;
    @BindView(R.id.single_image_title_layout)
    RelativeLayout single_image_parent_layout;
    @BindView(2131300012)
    RelativeLayout video_layout;
    @BindView(R.id.single_image_layout)
    RelativeLayout single_image_layout;
    @BindView(R.id.fa_artical_operation)
    FloatingActionMenu fa_artical_operation;
    @BindView(R.id.button_save)
    FloatingActionButton button_save;
    @BindView(R.id.button_publish)
    FloatingActionButton button_publish;
    @BindView(R.id.video_cb)
    ImageView video_cb;//拍摄视频
    @BindView(R.id.video_hint)
    TextView video_hint;//拍摄视频提示
    @BindView(R.id.three_dash1)
    ImageView three_dash1;
    @BindView(R.id.three_dash2)
    ImageView three_dash2;
    @BindView(R.id.three_dash3)
    ImageView three_dash3;
    @BindView(R.id.three_framelayout1)
    FrameLayout three_framelayout1;
    @BindView(R.id.three_framelayout2)
    FrameLayout three_framelayout2;
    @BindView(R.id.three_framelayout3)
    FrameLayout three_framelayout3;
    @BindView(R.id.dash)
    ImageView dash;
    @BindView(R.id.add_icon)
    ImageView add_icon;
    @BindView(R.id.video_img)
    ImageView video_img;//视频组件图标
    @BindView(R.id.red_dot)
    TextView red_dot;
    @BindView(R.id.video_icon)
    ImageView video_icon;//视频文件图标
    @BindView(R.id.file_delete)
    LinearLayout file_delete;//删除文件

    /**
     * Request code for CropperActivity; both the first crop after a pick and a re-crop come back
     * through it into updateImage.
     */
    protected int cropRequestCode = 1002;
    /**
     * Configured aspect ratio strings; initViews parses them as floats to size the previews, and
     * the cropper receives both the string and the float.
     */
    private String singleImageRatio;
    private String threeImageRatio;
    private MaterialDialog loadingDialog;
    /**
     * Which title image is being edited: 0 single, 1 big, 2 to 4 the three small images. It is set
     * when an option is chosen and read when picker and cropper results arrive.
     */
    private int selectedImageSlot;
    private boolean isSubList;
    /**
     * Which option array the current dialog shows: 0 for a remote image (no crop), 1 for a local
     * image (with crop), 2 for an empty slot.
     */
    private int dialogType;
    /**
     * Non-null means an existing article is being edited; it is passed in as "changeData" and also
     * passed on to page two.
     */
    private AudioArticleBean articleBean;
    /**
     * Keys pic1 to pic3 in insertion order, rebuilt on every confirm so entries from an earlier
     * attempt cannot be submitted again.
     */
    private LinkedHashMap<String, String> uploadImagePaths = new LinkedHashMap<>();
    /**
     * Set when an upload or submit starts and cleared by the submit callbacks or an upload error;
     * while true, the publish dialog refuses to open or confirm.
     */
    private boolean isUploading = false;

    private PhotoUploadManager imageUploader;
    /**
     * Tinted checked icon, decoded and tinted once and then reused on every toggle.
     */
    Bitmap checkedIconBitmap;

    @Override
    protected void parseArguments(Bundle extras) {
        if (extras != null) {
            // Both extras are optional; without them articleBean stays null and the screen works
            // in new-article mode.
            articleBean = (AudioArticleBean) extras.getSerializable("changeData");
            isSubList = extras.getBoolean("isSubList");
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    protected void initViews() {
        // Registration is guarded so a second call cannot register twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (readApp.isDarkMode) {
            ((GradientDrawable) dash.getBackground()).setColor(Color.TRANSPARENT);
            ((GradientDrawable) three_dash1.getBackground()).setColor(Color.TRANSPARENT);
            ((GradientDrawable) three_dash2.getBackground()).setColor(Color.TRANSPARENT);
            ((GradientDrawable) three_dash3.getBackground()).setColor(Color.TRANSPARENT);
        }
        // mutate gives this view its own drawable state, so later changes to it do not affect
        // other users of the same resource.
        add_icon.setImageDrawable(getResources().getDrawable(R.drawable.custom_column).mutate());
        int	video_bg = ReaderApplication.getInstace().isDarkMode ? R.drawable.ic_topic_discuss_cotent_add_video_dark : R.drawable.ic_topic_discuss_cotent_add_video;
        video_img.setImageResource(video_bg);

        // The preview width is 100dp (120dp in the older layout) and the height is width divided
        // by the ratio. For example, a ratio of "1.5" with a width of 300px gives a height of
        // 200px.
        if (!StringUtils.isBlank(readApp.configBean.NewsListSetting.leftImageShowNormalRatio)) {
            singleImageRatio = readApp.configBean.NewsListSetting.leftImageShowNormalRatio;
            ViewGroup.LayoutParams layoutParams = single_image_layout.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(context, readApp.olderVersion ? 120 : 100);
            layoutParams.height = (int) (layoutParams.width / Float.valueOf(singleImageRatio));
            single_image_layout.setLayoutParams(layoutParams);
        }
        // The three small previews share one size computed from the three-image ratio, so the
        // second and third copy the first one's width and height.
        if (!StringUtils.isBlank(readApp.configBean.NewsListSetting.listThreeArticalImageShowNormalRatio)) {
            threeImageRatio = readApp.configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
            ViewGroup.LayoutParams layoutParams = three_framelayout1.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(context, readApp.olderVersion ? 120 : 100);
            layoutParams.height = (int) (layoutParams.width / Float.valueOf(threeImageRatio));
            three_framelayout1.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = three_framelayout2.getLayoutParams();
            layoutParams2.width = layoutParams.width;
            layoutParams2.height = layoutParams.height;
            three_framelayout2.setLayoutParams(layoutParams2);
            ViewGroup.LayoutParams layoutParam3 = three_framelayout3.getLayoutParams();
            layoutParam3.width = layoutParams.width;
            layoutParam3.height = layoutParams.height;
            three_framelayout3.setLayoutParams(layoutParam3);
        }
        initOSS();

        if (readApp.isOneKeyGray) {
            red_dot.setTextColor(dialogColor);
            button_publish.setImageDrawable(getResources().getDrawable(R.drawable.ic_artical_publish_gray));
            button_save.setImageDrawable(getResources().getDrawable(R.drawable.ic_artical_save_gray));
            delete_iv.setColorFilter(dialogColor);
        }

        GradientDrawable gd = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 4), dialogColor, true, 1);
        next_button.setBackground(gd);

        // Toggling video only flips the flag and the visibility of the video area; a picked file
        // stays in videoFilePath until it is deleted.
        video_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isVideoArticle = !isVideoArticle;
                video_layout.setVisibility(isVideoArticle ? View.VISIBLE : View.GONE);
                video_hint.setVisibility(isVideoArticle ? View.VISIBLE : View.GONE);
                setLeftCheckImage(isVideoArticle);
            }
        });

        //根据一级模块的设置来设置主题色
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            view1.setBackgroundColor(dialogColor);
            top_parent_layout.setBackgroundColor(dialogColor);
            ScreenUtils.setTransparentStatusBar(this);
            ViewGroup.LayoutParams layoutParm = view1.getLayoutParams();
            layoutParm.height = readApp.staBarHeight;
            view1.setLayoutParams(layoutParm);
        } else {
            top_parent_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            title.setTextColor(dialogColor);
            left_back.setColorFilter(dialogColor);
        }
        //根据一级模块的设置来设置主题色

        if (-1 == Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            //状态栏
            applyStatusBarStyle();
            //状态栏
        }

        // A draft is restored only when saveFlag is set; clearData stores a bean with saveFlag
        // false, so a discarded draft is ignored here.
        CreationSubmitBean dataBean = (CreationSubmitBean) mCache.getAsObject(draftKey);
        int spinnerSelection;
        if (dataBean != null && dataBean.saveFlag) {
            edt_article_title.setText("" + dataBean.title);
            spinnerSelection = dataBean.titleImageType;
            isVideoArticle = dataBean.isVideoArticle;
            video_layout.setVisibility(isVideoArticle ? View.VISIBLE : View.GONE);
            video_hint.setVisibility(isVideoArticle ? View.VISIBLE : View.GONE);
            setLeftCheckImage(isVideoArticle);
            // The video is restored only when both the cover and the file path survive; otherwise
            // the video flag may be on but no thumbnail is shown.
            if (!StringUtils.isBlank(dataBean.videoPicPath) && !StringUtils.isBlank(dataBean.videoFilePath)) {
                videoPicPath = dataBean.videoPicPath;
                videoFilePath = dataBean.videoFilePath;
                showVideoThumbnail(videoPicPath);
            }
            topicId = dataBean.topicID;
            String topic = dataBean.topicName;
            // The topic chip appears only with both a name and a non-zero id.
            if (!StringUtils.isBlank(topic) && topicId != 0) {
                topic_tv.setText(topic);
                topic_tv.setVisibility(View.VISIBLE);
                topic_delete.setVisibility(View.VISIBLE);
            }

            content = dataBean.content;
            // The stored body is pushed through the same handler the editor uses, so it is cleaned
            // and rendered the same way.
            if (!StringUtils.isEmpty(content)) getArticalContent(new EventMessages.PublishContentEvent(content, content));
            // bigPic == 1 takes priority over the stored type; next comes type 2 with three paths,
            // and anything else is treated as the single image.
            if (dataBean.bigPic == 1) {
                titleImageType = 1;
                isBigPic = true;
                bigPicPath = dataBean.pic1;
                Glide.with(context).load(bigPicPath).into(single_image);
            } else if (dataBean.titleImageType == 2) {
                titleImageType = 2;
                threePic1Path = dataBean.pic1;
                threePic2Path = dataBean.pic2;
                threePic3Path = dataBean.pic3;
                Glide.with(context).load(threePic1Path).into(three_image1);
                Glide.with(context).load(threePic2Path).into(three_image2);
                Glide.with(context).load(threePic3Path).into(three_image3);
            } else {
                singlePicPath = dataBean.pic1;
                Glide.with(context).load(singlePicPath).into(single_image);
            }
        } else {
            // Without a draft, a default topic is fetched for this user and shown if the server
            // returns a title.
            CreationConfigPresenterIml configPresenterIml = new CreationConfigPresenterIml(context);
            configPresenterIml.fetchConfig(ApiUrls.buildCommonParams().get("uid"), new RequestCallback<CreationConfigBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(CreationConfigBean data) {
                    if (data != null) {
                        topic_tv.setText(data.topicTitle);
                        if (!StringUtils.isBlank(data.topicTitle)) {
                            topic_tv.setVisibility(View.VISIBLE);
                            topic_delete.setVisibility(View.VISIBLE);
                        }
                        topicId = data.topicID;
                    }
                }

                @Override
                public void onError(CreationConfigBean data) {

                }
            });
            // A new article starts on the first spinner entry, the single image.
            spinnerSelection = 0;
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, R.layout.title_image_spinner_item, AppConstants.articleTypeNames2);
        adapter.setDropDownViewResource(R.layout.title_image_spinner_dropdown_item);
        spinnerTitleImage.setAdapter(adapter);
        AdapterView.OnItemSelectedListener spinnerTitleImageItmeSelectedListener = new AdapterView.OnItemSelectedListener() {
            // Positions 0, 1 and 2 map directly to titleImageType and reload the matching preview
            // from the stored paths, so a stored path reappears when the user switches back.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:// 单图
                        titleImageType = 0;
                        isBigPic = false;
                        if (!StringUtils.isEmpty(singlePicPath)) {
                            Glide.with(context).load(singlePicPath).into(single_image);
                        } else {
                            single_image.setImageBitmap(null);
                        }
                        break;
                    case 1:// 大图
                        titleImageType = 1;
                        isBigPic = true;
                        if (!StringUtils.isEmpty(bigPicPath)) {
                            Glide.with(context).load(bigPicPath).into(single_image);
                        } else {
                            single_image.setImageBitmap(null);
                        }
                        break;
                    case 2:// 小图
                        titleImageType = 2;
                        isBigPic = false;
                        if (!StringUtils.isEmpty(threePic1Path)) {
                            Glide.with(context).load(threePic1Path).into(three_image1);
                        } else {
                            three_image1.setImageBitmap(null);
                        }
                        if (!StringUtils.isEmpty(threePic2Path)) {
                            Glide.with(context).load(threePic2Path).into(three_image2);
                        } else {
                            three_image2.setImageBitmap(null);
                        }
                        if (!StringUtils.isEmpty(threePic3Path)) {
                            Glide.with(context).load(threePic3Path).into(three_image3);
                        } else {
                            three_image3.setImageBitmap(null);
                        }
                        break;
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        };

        spinnerTitleImage.setOnItemSelectedListener(spinnerTitleImageItmeSelectedListener);
        // The listener is attached before the selection is applied, so the restored type also
        // reloads its preview through the listener.
        spinnerTitleImage.setSelection(spinnerSelection);

        article_content_hint.setVisibility(View.VISIBLE);
        if (readApp.isDarkMode) {
            editor.setEditorBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
        }

        if (StringUtils.isBlank(content)) {
            editor.setVisibility(View.GONE);
        }
        // A press released within clickTimeout (200 ms) counts as a tap and opens the editor.
        // Returning true consumes every event, so the web view cannot be scrolled or edited in
        // place.
        editor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        // 记录点击时间
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - lastTouchTime < clickTimeout) {
                            // 在时间内点击了，触发点击事件
                            openEditor();
                        }
                        break;
                }
                // 返回 true 表示事件已消费，不再传递
                return true;
            }
        });
        editor_height.setWebChromeClient(new WebChromeClient());
        // editor_height is a measuring copy of the body. After a page loads it reads the body
        // scrollHeight in CSS pixels and multiplies it by the display density to set the visible
        // editor's height. For example, "400" at density 2.75 gives 1100px.
        editor_height.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!editorHeightMeasured) {
                    editor_height.evaluateJavascript("javascript: document.querySelector(\"body\").scrollHeight", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String scrollHeightParam) {
                            if (!StringUtils.isBlank(scrollHeightParam)) {
                                // Values that fail StringUtils.isNumeric are ignored, so the
                                // editor keeps its previous height.
                                if (StringUtils.isNumeric(scrollHeightParam)) {
                                    int contentHeightFinal = Integer.valueOf(scrollHeightParam);
                                    ViewGroup.LayoutParams params = editor.getLayoutParams();
                                    int height = (int) (contentHeightFinal * getResources().getDisplayMetrics().density);
                                    params.height = height;
                                    editor.setLayoutParams(params);
                                }
                            }
                        }
                    });
                }
            }
        });
        configureWebView(editor_height);
        loadArticleData();
    }

    private boolean editorHeightMeasured;

    /**
     * JavaScript must be on for the height query to return a value; cache is disabled and file
     * access is allowed so local media in the body can load.
     */
    private void configureWebView(WebView webviewContent) {
        webviewContent.getSettings().setBlockNetworkLoads(false);
        webviewContent.getSettings().setDomStorageEnabled(true);
        webviewContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webviewContent.getSettings().setJavaScriptEnabled(true);
        webviewContent.getSettings().setAllowFileAccess(true);
        webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webviewContent.getSettings().setLoadWithOverviewMode(true);
    }

    private long lastTouchTime;
    private int clickTimeout = 200;

    /**
     * The current body is sent to the editor screen; the edited result comes back as a
     * PublishContentEvent on EventBus, not as an activity result.
     */
    private void openEditor() {
        ToastUtils.show("打开编辑器页面");
        Intent intent = new Intent(context, ArticalPublishContentActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putString("articalPublishContent", content);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

    /**
     * Shows a checklist of title, title image and body before publishing (type 0) or saving a
     * draft (type 1).
     */
    private void showPublishDialog(int type) {
        if (isUploading) {
            ToastUtils.show("正在上传，请稍后");
            return;
        }
        MaterialDialog dialog = new MaterialDialog.Builder(context).cancelable(true).customView(R.layout.publish_artical_ok_dialog, false).show();
        if (dialog.getWindow() != null) {
            GradientDrawable gd = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 16), getResources().getColor(readApp.isDarkMode ? R.color.card_bg_color_dark : R.color.white_light), true, 0);
            dialog.getWindow().setBackgroundDrawable(gd);
        }
        View customView = dialog.getCustomView();
        if (customView == null) {
            return;
        }
        TextView tv_publish_top_title = customView.findViewById(R.id.tv_publish_top_title);
        TextView tv_artical_title = customView.findViewById(R.id.tv_artical_title);
        CheckBox cb_artical_title = customView.findViewById(R.id.cb_artical_title);
        CheckBox cb_artical_pic = customView.findViewById(R.id.cb_artical_pic);
        TextView tv_artical_pic = customView.findViewById(R.id.tv_artical_pic);
        CheckBox cb_artical_content = customView.findViewById(R.id.cb_artical_content);
        TextView tv_artical_content = customView.findViewById(R.id.tv_artical_content);
        TextView tv_artical_publish_ok = customView.findViewById(R.id.tv_artical_publish_ok);
        TextView tv_artical_publish_cancel = customView.findViewById(R.id.tv_artical_publish_cancel);
        if (readApp.isOneKeyGray) {
            cb_artical_title.setBackground(getResources().getDrawable(R.drawable.selector_artical_publish_status_gray));
            cb_artical_pic.setBackground(getResources().getDrawable(R.drawable.selector_artical_publish_status_gray));
            cb_artical_content.setBackground(getResources().getDrawable(R.drawable.selector_artical_publish_status_gray));
        }
        // These flags are captured when the dialog opens; the confirm button checks these copies,
        // not the live fields.
        boolean hasContent = !StringUtils.isEmpty(content);
        cb_artical_content.setChecked(hasContent);
        tv_artical_content.setText("稿件内容:" + (hasContent ? "已设置" : "未设置"));

        boolean hasImage = false;
        if (titleImageType == 0) {
            hasImage = !StringUtils.isEmpty(singlePicPath);
        } else if (titleImageType == 1) {
            hasImage = !StringUtils.isEmpty(bigPicPath);
        } else if (titleImageType == 2) {
            // In the three-image layout any one of the three paths counts as having a title image.
            hasImage = !StringUtils.isEmpty(threePic1Path) || !StringUtils.isEmpty(threePic2Path) || !StringUtils.isEmpty(threePic3Path);
        }
        cb_artical_pic.setChecked(hasImage);
        tv_artical_pic.setText("稿件标题图:" + (hasImage ? "已设置" : "未设置"));

        boolean hasTitle = !StringUtils.isEmpty(edt_article_title.getText().toString().trim());
        cb_artical_title.setChecked(hasTitle);
        tv_artical_title.setText("稿件标题:" + (hasTitle ? "已设置" : "未设置"));

        if (type == 0) {
            tv_publish_top_title.setText("发布");
        } else if (type == 1) {
            tv_publish_top_title.setText("保存到草稿");
        }

        tv_artical_publish_ok.setOnClickListener(new View.OnClickListener() {
            // Both success and error clear isUploading, dismiss the dialog and close the screen,
            // so a failed submit also leaves the page.
            private void submit(CreationSubmitBean submitBean) {
                new CreationConfigPresenterIml(context).submitArticle(isSubList, submitBean, "", new RequestCallback<Boolean>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        isUploading = false;
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onError(Boolean data) {
                        isUploading = false;
                        dialog.dismiss();
                        finish();
                    }
                });
            }

            @Override
            public void onClick(View v) {
                // Checks run in order: body, then an upload in progress, then title. A missing
                // title image does not block submitting.
                if (!hasContent) {
                    ToastUtils.show("请输入正文内容");
                    return;
                }
                if (isUploading) {
                    ToastUtils.show("正在上传，请稍后");
                    return;
                }
                if (!hasTitle) {
                    ToastUtils.show("请输入标题");
                    return;
                }
                CreationSubmitBean submitBean = new CreationSubmitBean();
                submitBean.content = content;
                submitBean.title = edt_article_title.getText().toString().trim();
                // bigPic and isThreeArticleImg are sent as 0/1 flags derived from the current
                // type; the single layout sends both as 0.
                submitBean.bigPic = isBigPic ? 1 : 0;
                submitBean.isThreeArticleImg = titleImageType == 2 ? 1 : 0;
                String pic1 = "";
                String pic2 = "";
                String pic3 = "";
                // Only the paths of the active layout are sent. For example, with type 1 and a big
                // picture, pic1 is bigPicPath and pic2 and pic3 stay empty and are not added for
                // upload.
                if (titleImageType == 0) {
                    pic1 = singlePicPath;
                } else if (titleImageType == 1) {
                    pic1 = bigPicPath;
                } else if (titleImageType == 2) {
                    pic1 = threePic1Path;
                    pic2 = threePic2Path;
                    pic3 = threePic3Path;
                }
                uploadImagePaths.clear();
                if (!StringUtils.isEmpty(pic1)) {
                    uploadImagePaths.put("pic1", pic1);
                }
                if (!StringUtils.isEmpty(pic2)) {
                    uploadImagePaths.put("pic2", pic2);
                }
                if (!StringUtils.isEmpty(pic3)) {
                    uploadImagePaths.put("pic3", pic3);
                }
                submitBean.linkID = topicId;
                if (articleBean != null) {
                    // In edit mode the existing file id is sent so the server can tell which
                    // article this submit belongs to.
                    submitBean.aid = articleBean.getFileID();
                }
                if (type == 0) {
                    submitBean.isDarft = 0;
                } else if (type == 1) {
                    submitBean.isDarft = 1;
                }
                // With images present, the submit waits for the uploader. Its end callback reads
                // the returned map by the same keys used to fill it, and absent keys give null
                // fields.
                if (uploadImagePaths.size() > 0) {
                    isUploading = true;
                    ToastUtils.show("正在上传标题图，请稍后");
                    imageUploader = new PhotoUploadManager(context, new ImageUploadCallback() {
                        @Override
                        public void onEndUploadedImages(HashMap<String, String> photosHashMap) {
                            submitBean.pic1 = photosHashMap.get("pic1");
                            submitBean.pic2 = photosHashMap.get("pic2");
                            submitBean.pic3 = photosHashMap.get("pic3");
                            submit(submitBean);
                        }

                        @Override
                        public void onCompressImagesProgress(int progress) {
                        }

                        @Override
                        public void onEndCompressImages(LinkedHashMap<String, String> photosHashMap) {
                        }

                        @Override
                        public void onStartCompressImages() {
                        }

                        @Override
                        public void onStartUploadedImages() {
                        }

                        @Override
                        public void onUploadImagesProgress(int progress) {
                        }
                    }, new RequestCallback<Boolean>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(Boolean data) {
                        }

                        // An upload error only clears the flag; the dialog stays open, so the user
                        // can confirm again.
                        @Override
                        public void onError(Boolean data) {
                            isUploading = false;
                        }
                    });
                    imageUploader.commitPhotos("creation", "pic", uploadImagePaths);
                } else {
                    // Without title images the submit starts at once, still guarded by the same
                    // flag.
                    isUploading = true;
                    submit(submitBean);
                }
            }
        });
        tv_artical_publish_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills the form from the article being edited and disables the video toggle, so the type
     * cannot change. The body and topic come later from fetchArticleInfo.
     */
    private void loadArticleData() {
        if (articleBean == null) {
            return;
        }

        String singleImageUrl = articleBean.getPic1();
        String smallImageUrl2 = articleBean.getPic2();
        String smallImageUrl3 = articleBean.getPic3();
        int isBigIntImg = articleBean.getBigPic();
        int isTripleGraph = articleBean.getIsTripleGraph();
        int isThreeArticleImg = articleBean.getIsThreeArticleImg();

        edt_article_title.setText("" + articleBean.getTitle());
        // The big-picture flag wins; either three-image flag selects the three-image layout, and
        // otherwise pic1 is the single image. Setting the spinner selection also reloads the
        // preview through its listener.
        if (isBigIntImg == 1) {
            bigPicPath = singleImageUrl;
            titleImageType = 1;
            isBigPic = true;
            spinnerTitleImage.setSelection(1);
            Glide.with(context).load(bigPicPath).into(single_image);
        } else {
            if (isTripleGraph == 1 || isThreeArticleImg == 1) {
                threePic1Path = singleImageUrl;
                threePic2Path = smallImageUrl2;
                threePic3Path = smallImageUrl3;
                titleImageType = 2;
                spinnerTitleImage.setSelection(2);
                Glide.with(context).load(threePic1Path).into(three_image1);
                Glide.with(context).load(threePic2Path).into(three_image2);
                Glide.with(context).load(threePic3Path).into(three_image3);
            } else {
                singlePicPath = singleImageUrl;
                Glide.with(context).load(singlePicPath).into(single_image);
            }
        }

        if (articleBean.getArticleType() == 2) {
            isVideoArticle = true;
            String videoPicPathCloud = articleBean.getVideoImgUrl();
            if (!StringUtils.isBlank(videoPicPathCloud)) {
                showVideoThumbnail(videoPicPathCloud);
            }

        }
        video_layout.setVisibility(isVideoArticle ? View.VISIBLE : View.GONE);
        video_hint.setVisibility(isVideoArticle ? View.VISIBLE : View.GONE);
        setLeftCheckImage(isVideoArticle);
        // The video toggle is disabled in edit mode, after the visibility matches the article
        // type.
        video_cb.setEnabled(false);


        CreationConfigPresenterIml configPresenterIml = new CreationConfigPresenterIml(context);
        configPresenterIml.fetchArticleInfo(ApiUrls.buildCommonParams().get("uid"), articleBean.getFileID() + "", new RequestCallback<AudioArticleBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AudioArticleBean data) {
                // Errors inside the success handler, for example a null response, are caught and
                // printed, so the form keeps whatever was already shown.
                try {
                    content = data.getContent();
                    if (articleBean != null) {
                        articleBean.setContent(content);
                        articleBean.setLabels(data.getLabels());
                    }
                    if (!StringUtils.isEmpty(data.getTopicName())) {
                        topic_tv.setText(data.getTopicName());
                        topic_tv.setVisibility(View.VISIBLE);
                        topic_delete.setVisibility(View.VISIBLE);
                    }
                    topicId = data.getLinkID();
                    // The fetched body is rendered through the same cleaning path as editor
                    // results.
                    if (!StringUtils.isEmpty(content)) getArticalContent(new EventMessages.PublishContentEvent(content, content));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(AudioArticleBean data) {

            }
        });
    }

    /**
     * Shows a video cover and installs the delete handler. Deleting clears the local paths, the
     * article's remote and local video fields and the picker preselection, and restores the
     * add-video placeholder.
     */
    private void showVideoThumbnail(String picUrl) {
        video_icon.setVisibility(View.VISIBLE);
        Glide.with(context).load(picUrl).into(video_img);
        file_delete.setVisibility(View.VISIBLE);
        file_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPicPath = "";
                videoFilePath = "";
                if (articleBean != null) {
                    articleBean.setVideoUrl("");
                    articleBean.setVideoImgUrl("");
                    articleBean.setVideoUrlLocalPath("");
                }
                file_delete.setVisibility(View.GONE);
                video_icon.setVisibility(View.GONE);
                int	video_bg =  ReaderApplication.getInstace().isDarkMode ? R.drawable.ic_topic_discuss_cotent_add_video_dark : R.drawable.ic_topic_discuss_cotent_add_video;
                video_img.setImageResource(video_bg);
                if (selectedMedia != null) {
                    selectedMedia.clear();
                }

            }
        });
    }

    /**
     * Takes image and topic settings made on page two. The topic id is cast to int for the bean,
     * and the three-image flag is set only for type 2 and never reset to 0 here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPage2Parameter(EventMessages.ArticlePicsEvent pageEvent) {
        if (articleBean != null && pageEvent != null) {
            articleBean.setPic1(pageEvent.pic1);
            articleBean.setPic2(pageEvent.pic2);
            articleBean.setPic3(pageEvent.pic3);
            articleBean.setLinkID((int) pageEvent.topicId);
            articleBean.setLabels(pageEvent.tags);
            articleBean.titleImageType = pageEvent.titleImageType;
            if (articleBean.titleImageType == 2)
                articleBean.setIsThreeArticleImg(1);
            articleBean.setBigPic(pageEvent.bigPic);
        }

    }

    /**
     * Ratio string for the cropper: the configured ratio for the slot group if set, otherwise
     * "169" for slot 1 and "43" for every other slot. For example, slot 3 with no three-image
     * ratio gets "43".
     */
    public String getImgTypeRatio() {
        if (selectedImageSlot == 0 || selectedImageSlot == 1) {
            if (!StringUtils.isBlank(singleImageRatio)) {
                return singleImageRatio;
            }
        } else {
            if (!StringUtils.isBlank(threeImageRatio)) {
                return threeImageRatio;
            }
        }
        if (selectedImageSlot == 1) {
            return "169";
        }
        return "43";
    }

    /**
     * Float form of the same configured ratio, or 0 when none is configured for the slot group;
     * the hard-coded fallback strings are not converted.
     */
    public float getImgTypeRatioFloag() {
        if (selectedImageSlot == 0 || selectedImageSlot == 1) {
            if (!StringUtils.isBlank(singleImageRatio)) {
                return Float.valueOf(singleImageRatio);
            }
        } else {
            if (!StringUtils.isBlank(threeImageRatio)) {
                return Float.valueOf(threeImageRatio);
            }
        }
        return 0;
    }

    AlertDialog alertDialog = null;

    /**
     * One fixed cache key, so only one draft exists at a time and each save replaces it.
     */
    private String draftKey = "save_creation_data";

    /**
     * Offers saving the draft or discarding it; both choices close the screen, and discarding
     * overwrites the draft with an empty one.
     */
    @Override
    public void cancelAction() {
        View customView = LayoutInflater.from(context).inflate(R.layout.video_edit_dialog, null);
        TextView edit_content = customView.findViewById(R.id.edit_content);
        edit_content.setTextColor(dialogColor);
        TextView edit_save = customView.findViewById(R.id.edit_save);
        edit_save.setTextColor(dialogColor);
        TextView edit_cancle = customView.findViewById(R.id.edit_cancle);
        View view1 = customView.findViewById(R.id.view1);
        View view2 = customView.findViewById(R.id.view2);
        if (readApp.isDarkMode) {
            view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }

        edit_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                finish();
            }
        });
        edit_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearData();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                finish();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(customView);
        alertDialog = builder.create();
        alertDialog.show();
        // The window size is set after show, when the dialog window exists; the width is fixed at
        // 300dp.
        alertDialog.getWindow().setLayout(DensityUtils.dp2px(context,300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Reuses the cached object only while it is a live draft, so fields not set here keep their
     * earlier values. The pictures of the current title image type, that type and the topic are
     * written as well. The title is stored untrimmed.
     */
    public void saveData() {
        String title = edt_article_title.getText().toString();
        CreationSubmitBean data = (CreationSubmitBean) mCache.getAsObject(draftKey);
        if (data == null || !data.saveFlag) {
            data = new CreationSubmitBean();
        }
        data.title = title;
        data.isVideoArticle = isVideoArticle;
        data.videoFilePath = videoFilePath;
        data.videoPicPath = videoPicPath;
        data.content = content;
        data.titleImageType = titleImageType;
        data.bigPic = isBigPic ? 1 : 0;
        // pic1 follows the same choice as submit; for example, type 0 stores singlePicPath with
        // pic2 and pic3 blank.
        data.pic1 = titleImageType == 2 ? threePic1Path : (isBigPic ? bigPicPath : singlePicPath);
        data.pic2 = titleImageType == 2 ? threePic2Path : "";
        data.pic3 = titleImageType == 2 ? threePic3Path : "";
        data.topicID = topicId;
        data.topicName = topic_tv.getText().toString();
        data.saveFlag = true;
        mCache.put(draftKey, data);
    }

    /**
     * Stores an empty bean with saveFlag false instead of removing the key; initViews and saveData
     * both treat that as having no draft.
     */
    private void clearData() {
        CreationSubmitBean data = new CreationSubmitBean();
        data.saveFlag = false;
        mCache.put(draftKey, data);
    }

    /**
     * Clearing is an update to the empty path that also removes the uncropped source.
     */
    private void clearImage() {
        updateImage("", true);
    }

    /**
     * Replaces the image of the current slot. Slots 0 and 1 follow isBigPic, not the slot number.
     * The old displayed file is deleted if it exists locally, and the uncropped source goes only
     * when clearing. A new crop keeps the source so the image can be cropped again.
     */
    private void updateImage(String picturePath, boolean clearImage) {
        if (selectedImageSlot == 0 || selectedImageSlot == 1) {
            if (isBigPic) {
                if (!StringUtils.isEmpty(bigPicPath)) {
                    if (new File(bigPicPath).exists())
                        new File(bigPicPath).delete();
                }
                // The source path is reset only when its file existed and was deleted; a path to a
                // missing file stays in the field.
                if (clearImage) {
                    if (!StringUtils.isEmpty(bigCameraPath)) {
                        if (new File(bigCameraPath).exists()) {
                            new File(bigCameraPath).delete();
                            bigCameraPath = "";
                        }
                    }
                }
                bigPicPath = picturePath;
            } else {
                if (!StringUtils.isEmpty(singlePicPath)) {
                    if (new File(singlePicPath).exists())
                        new File(singlePicPath).delete();
                }
                if (clearImage) {
                    if (!StringUtils.isEmpty(singleCameraPath)) {
                        if (new File(singleCameraPath).exists()) {
                            new File(singleCameraPath).delete();
                            singleCameraPath = "";
                        }
                    }
                }
                singlePicPath = picturePath;
            }
            Glide.with(context).load(picturePath).into(single_image);
        } else {
            if (selectedImageSlot == 2) {
                if (!StringUtils.isEmpty(threePic1Path)) {
                    if (new File(threePic1Path).exists())
                        new File(threePic1Path).delete();
                }
                if (clearImage) {
                    if (!StringUtils.isEmpty(threeCamera1Path)) {
                        if (new File(threeCamera1Path).exists()) {
                            new File(threeCamera1Path).delete();
                            threeCamera1Path = "";
                        }
                    }
                }
                threePic1Path = picturePath;
                Glide.with(context).load(picturePath).into(three_image1);
            } else if (selectedImageSlot == 3) {
                if (!StringUtils.isEmpty(threePic2Path)) {
                    if (new File(threePic2Path).exists())
                        new File(threePic2Path).delete();
                }
                if (clearImage) {
                    if (!StringUtils.isEmpty(threeCamera2Path)) {
                        if (new File(threeCamera2Path).exists()) {
                            new File(threeCamera2Path).delete();
                            threeCamera2Path = "";
                        }
                    }
                }
                threePic2Path = picturePath;
                Glide.with(context).load(picturePath).into(three_image2);
            } else if (selectedImageSlot == 4) {
                if (!StringUtils.isEmpty(threePic3Path)) {
                    if (new File(threePic3Path).exists())
                        new File(threePic3Path).delete();
                }
                if (clearImage) {
                    if (!StringUtils.isEmpty(threeCamera3Path)) {
                        if (new File(threeCamera3Path).exists()) {
                            new File(threeCamera3Path).delete();
                            threeCamera3Path = "";
                        }
                    }
                }
                threePic3Path = picturePath;
                Glide.with(context).load(picturePath).into(three_image3);
            }
        }
    }

    /**
     * Picks the options by the current path: a remote http or https URL gets no crop option
     * because no local source exists, a local path gets re-crop, and an empty slot gets only pick
     * and shoot.
     */
    public void selectedImage(String picturePath, int imgType) {// 点击选择图片

        boolean isRemoteUrlFinal = false;
        if (!StringUtils.isEmpty(picturePath)) {
            // The "http" test alone already covers "https", so any string with that prefix counts
            // as remote.
            if (picturePath.startsWith("https") || picturePath.startsWith("http")) {
                isRemoteUrlFinal = true;
            }
        }

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context);

        if (!StringUtils.isEmpty(picturePath)) {
            if (isRemoteUrlFinal) {
                dialogType = 0;
                dialogBuilder.items(deleteOptions);
            } else {
                dialogType = 1;
                dialogBuilder.items(cropOptions);
            }
        } else {
            dialogType = 2;
            dialogBuilder.items(pickOptions);
        }
        dialogBuilder.itemsCallback(new MaterialDialog.ListCallback() {

            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                // The slot is set only when an option is chosen, so closing the dialog leaves the
                // previous slot for results still pending.
                selectedImageSlot = imgType;
                switch (dialogType) {
                    case 0: {
                        // Options are matched by their shown text against the arrays, so array
                        // order and labels must stay in step with these branches.
                        if (deleteOptions[0].equals(text)) {
                            pickImageFromGallery();
                        } else if (deleteOptions[1].equals(text)) {
                            takePhotos();
                        } else if (deleteOptions[2].equals(text)) {
                            clearImage();
                        }
                        break;
                    }
                    case 1: {
                        if (cropOptions[0].equals(text)) {
                            cropCurrentImage();
                        } else if (cropOptions[1].equals(text)) {
                            pickImageFromGallery();
                        } else if (cropOptions[2].equals(text)) {
                            takePhotos();
                        } else if (cropOptions[3].equals(text)) {
                            clearImage();
                        }
                        break;
                    }
                    case 2: {
                        if (pickOptions[0].equals(text)) {
                            pickImageFromGallery();
                        } else if (pickOptions[1].equals(text)) {
                            takePhotos();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        dialogBuilder.show();

    }

    /**
     * Opens the single-image gallery after the storage permission is granted; the result returns
     * with code 188 and goes on to the cropper.
     */
    private void pickImageFromGallery() {
        showPermissionDialog(context.getResources().getString(R.string.storage), new RequestCallback<Boolean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Boolean data) {
                PictureSelector.create(PublishCreationActivity.this)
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
                        .setSandboxFileEngine(new FileTypeUtil.MediaPathResolver())
                        .isOriginalControl(false)
                        .forResult(188);

            }

            @Override
            public void onError(Boolean data) {
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Camera capture uses forResultActivity with code 188, so the photo follows the same crop path
     * as a gallery pick.
     */
    private void takePhotos() {
        showPermissionDialog(context.getResources().getString(R.string.activits_open_file_camera_permission_toast), new RequestCallback<Boolean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Boolean data) {
                PictureSelector.create(PublishCreationActivity.this)
                        .openCamera(SelectMimeType.ofImage())
                        .setSandboxFileEngine(new FileTypeUtil.MediaPathResolver())
                        .forResultActivity(188);
            }

            @Override
            public void onError(Boolean data) {
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * Re-crops from the uncropped source kept for the slot, not from the cropped file; if that
     * source is missing or gone, nothing happens.
     */
    private void cropCurrentImage() {//重新裁剪图片
        String cropPathOld = "";
        if (selectedImageSlot == 0) {
            if (!StringUtils.isEmpty(singleCameraPath) && new File(singleCameraPath).exists())
                cropPathOld = singleCameraPath;
        } else if (selectedImageSlot == 1) {
            if (!StringUtils.isEmpty(bigCameraPath) && new File(bigCameraPath).exists())
                cropPathOld = bigCameraPath;
        } else if (selectedImageSlot == 2) {
            if (!StringUtils.isEmpty(threeCamera1Path) && new File(threeCamera1Path).exists())
                cropPathOld = threeCamera1Path;
        } else if (selectedImageSlot == 3) {
            if (!StringUtils.isEmpty(threeCamera2Path) && new File(threeCamera2Path).exists())
                cropPathOld = threeCamera2Path;
        } else if (selectedImageSlot == 4) {
            if (!StringUtils.isEmpty(threeCamera3Path) && new File(threeCamera3Path).exists())
                cropPathOld = threeCamera3Path;
        }

        if (!StringUtils.isEmpty(cropPathOld)) {
            Intent intent = new Intent(context, CropperActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cropper_filePath", cropPathOld);
            bundle.putString("imgRatio", getImgTypeRatio());
            bundle.putFloat("imgRatioFloat", getImgTypeRatioFloag());
            intent.putExtras(bundle);
            startActivityForResult(intent, cropRequestCode);
        }
    }

    protected String[] cropOptions = {"重新剪裁", "本地选择", "拍照", "删除"};
    protected String[] deleteOptions = {"本地选择", "拍照", "删除"};
    protected String[] pickOptions = {"本地选择", "拍照",};

    /**
     * Asks MediaStore for a mini thumbnail of the video with this media id.
     */
    private Bitmap getThumbnail(ContentResolver cr, long id) throws Throwable {
        return MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Video.Thumbnails.MINI_KIND, null);//这个id是视频的id
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key asks to save only when checkUseSave finds input, and then consumes the
        // event; otherwise normal back handling runs.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && checkUseSave()) {
            cancelAction();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_publish_creation;
    }

    /**
     * Prepares the body for display: it undoes Java string escapes, makes images and videos scale
     * to the width, then strips one wrapping double quote from each end. For example, "<p>x</p>"
     * wrapped in quotes becomes <p>x</p>. It reads the content field, which must be non-null when
     * called.
     */
    public String replaceStr() {
        String temp = content.trim();
        if (temp.length() > 0) {
            temp = StringEscapeUtils.unescapeJava(temp);
            temp = temp.replace("<img", "<img style=\"max-width:100%;height:auto\"");
            temp = temp.replace("<video class=\"mediaTarget\"", "<video class=\"mediaTarget\" style=\"width:100%;height:auto\"");
            if (temp.length() > 0) {
                if (temp.startsWith("\"")) {
                    temp = temp.substring(1, temp.length());
                }
                if (temp.endsWith("\"")) {
                    temp = temp.substring(0, temp.length() - 1);
                }

            }
        }
        return temp;

    }

    /**
     * True when a new article has any input: body, title, an image of the active layout or a
     * topic. Edit mode always returns false, so no draft prompt appears.
     */
    public boolean checkUseSave() {
        if (articleBean != null) {
            return false;
        }
        String article_content = content;
        String title = edt_article_title.getText().toString().trim();
        boolean hasImage = false;
        if (titleImageType == 0) {
            if (!StringUtils.isBlank(singlePicPath)) {
                hasImage = true;
            }
        } else if (titleImageType == 1) {
            if (!StringUtils.isBlank(bigPicPath)) {
                hasImage = true;
            }
        } else if (titleImageType == 2) {
            if (!StringUtils.isBlank(threePic1Path) || !StringUtils.isBlank(threePic2Path) || !StringUtils.isBlank(threePic3Path)) {
                hasImage = true;
            }
        }

        // For example, a blank form with topicId 0 returns false, while a form with only a topic
        // returns true.
        if (StringUtils.isBlank(article_content) && StringUtils.isBlank(title)
                && !hasImage
                && topicId == 0) {
            return false;
        }
        return true;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected String getPageTitle2() {
        return "发布文章";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getOlderLayoutId() {
        return R.layout.activity_publish_creation_older;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArticalContent(EventMessages.MsgEvent event) {
        if (event != null) {
            clearData();
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArticalContent(EventMessages.PublishContentEvent articalMessageEvent) {

        //拖过广播，获取正文
        content = articalMessageEvent.contentAfter;
        // The non-greedy pattern removes each width="..." attribute on its own, ignoring case. For
        // example, <img width="300" src="a"> keeps only src, so the style added in replaceStr
        // controls the size.
        String oldstr = "(width=\"[\\s\\S]*?\")";

        // 定义正则表达式
        Pattern pattern = Pattern.compile(oldstr, Pattern.CASE_INSENSITIVE);
        // 查找模式匹配
        java.util.regex.Matcher matcher = pattern.matcher(content);
        // 使用新字符串替换所有匹配的部分
        content = matcher.replaceAll("");
        content = replaceStr();
        // Both the visible editor and the measuring view get the same cleaned HTML; loading the
        // measuring view triggers its height query.
        JSHookAop.loadDataWithBaseURL(editor, "", content, "text/html", "UTF-8", null);
        editor.loadDataWithBaseURL("", content, "text/html", "UTF-8", null);
        JSHookAop.loadDataWithBaseURL(editor_height, "", content, "text/html", "UTF-8", null);
        editor_height.loadDataWithBaseURL("", content, "text/html", "UTF-8", null);
        // An empty body shows the hint and hides the editor, and any other body does the reverse.
        article_content_hint.setVisibility(StringUtils.isEmpty(content) ? View.VISIBLE : View.GONE);
        editor.setVisibility(StringUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        // Removing the event from the sticky cache keeps a later registration from receiving the
        // same body again.
        EventBus.getDefault().removeStickyEvent(articalMessageEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 18811 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String topicIDStr = bundle.getString("id", "");
                String topicName = bundle.getString("name", "");

                // The topic is shown only when both id and name are non-blank, but topicId changes
                // only when the id is numeric; otherwise the previous id stays.
                if (!StringUtils.isBlank(topicIDStr) && !StringUtils.isBlank(topicName)) {
                    topic_tv.setText(topicName);
                    topic_tv.setVisibility(View.VISIBLE);
                    topic_delete.setVisibility(View.VISIBLE);
                    if (StringUtils.isNumeric(topicIDStr)) {
                        topicId = Long.valueOf(topicIDStr);
                    }
                }
            }
        } else if (requestCode == cropRequestCode && resultCode == RESULT_OK && data != null) {
            String filePath = data.getExtras().getString("cropper_image");//得到图片文件的路径。裁剪后的新文件，用户下次可重新裁剪。
            String imgRatio = data.getExtras().getString("imgRatio");
            Logger3.i(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "cropper image:" + filePath);
            Logger3.i(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "cropper imgRatio:" + imgRatio);
            // A crop result replaces the displayed image for the current slot but keeps the
            // uncropped source so it can be cropped again.
            updateImage(filePath, false);
        } else if (requestCode == 188) {
            if (data != null) {
                ArrayList<LocalMedia> selected = PictureSelector.obtainSelectorList(data);
                // Only a single selection is handled; the real path is preferred and the available
                // path is the fallback.
                if (selected != null && selected.size() == 1) {
                    LocalMedia media = selected.get(0);
                    String cachePath = media.getRealPath();
                    if (StringUtils.isBlank(cachePath)) {
                        cachePath = media.getAvailablePath();
                    }
                    // The picked file becomes the uncropped source of the slot chosen in
                    // selectedImage, then goes to the cropper with that slot's ratio.
                    if (selectedImageSlot == 0) {
                        singleCameraPath = cachePath;
                    } else if (selectedImageSlot == 1) {
                        bigCameraPath = cachePath;
                    } else if (selectedImageSlot == 2) {
                        threeCamera1Path = cachePath;
                    } else if (selectedImageSlot == 3) {
                        threeCamera2Path = cachePath;
                    } else if (selectedImageSlot == 4) {
                        threeCamera3Path = cachePath;
                    }
                    String filePath = cachePath;
                    if (!StringUtils.isEmpty(filePath)) {
                        Intent intent = new Intent(context, CropperActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("cropper_filePath", filePath);
                        bundle.putString("imgRatio", getImgTypeRatio());
                        bundle.putFloat("imgRatioFloat", getImgTypeRatioFloag());
                        intent.putExtras(bundle);
                        startActivityForResult(intent, cropRequestCode);
                    }
                }
            }
        } else if (requestCode == 909) {
            handleVideoResult(data, null);
        }
    }

    /**
     * Accepts a picker result intent or a ready list, and stops on an empty selection. It stores
     * the video path and builds a cover thumbnail. The cover is saved on a worker thread and then
     * shown on the main thread.
     */
    private void handleVideoResult(Intent data, ArrayList<LocalMedia> selected) {
        if (data != null) {
            selectedMedia = PictureSelector.obtainSelectorList(data);
        } else if (selected != null) {
            selectedMedia = selected;
        }
        if (selectedMedia == null) {
            selectedMedia = new ArrayList<>();
        }
        if (selectedMedia.size() == 0) {
            return;
        }

        // On Android Q and later the real path is kept as the video file, while the content path
        // is used only to find the media id.
        if (DeviceUtils.isAndroidQ()) {
            videoFilePath = selectedMedia.get(0).getRealPath();
        } else {
            videoFilePath = selectedMedia.get(0).getPath();
        }


        Bitmap thumbnail = null;
        try {
            if (DeviceUtils.isAndroidQ()) {
                String filePath = selectedMedia.get(0).getPath();
                // The media id is the last path segment. For example, ".../video/media/123" gives
                // 123. A non-numeric segment throws, and the catch below swallows it, so no
                // loading dialog or thumbnail appears.
                String[] str = filePath.split("/");
                long videoId = Long.valueOf(str[str.length - 1]);
                thumbnail = getThumbnail(context.getContentResolver(), videoId);
            } else {
                thumbnail = ThumbnailUtils.createVideoThumbnail(videoFilePath, MediaStore.Video.Thumbnails.MICRO_KIND);
            }
            final Bitmap thumb = thumbnail;
            // The timestamp makes each saved cover name unique, so a new pick does not overwrite
            // an earlier cover.
            final String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            loadingDialog = new MaterialDialog.Builder(this).progress(true, 0).title(getString(R.string.uploadfile_waiting_title))
                    .widgetColor(dialogColor).cancelable(false)
                    .content("正在生成缩略图...")
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .build()
            ;
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (null != thumb) {
                        // The cover is saved as JPEG at quality 80. The cache path is built even
                        // when no thumbnail was produced, so it may point to a file that was never
                        // written.
                        BitmapUtils.saveBitmap(thumb, "tempVideoThumbnail" + timestamp + ".jpg", 80);
                    }
                    String cachePicPath = BitmapUtils.cacheDir + "/tempVideoThumbnail" + timestamp + ".jpg";
                    Logger3.d("log", "临时缩略图path : " + cachePicPath);
                    videoPicPath = cachePicPath;
                    loadingDialog.dismiss();
                    // A new local video replaces the edited article's remote video: the remote
                    // URLs are blanked and the local paths recorded.
                    if (articleBean != null) {
                        articleBean.setVideoUrl("");
                        articleBean.setVideoImgUrlLocalPath(videoPicPath);
                        articleBean.setVideoImgUrl("");
                        articleBean.setVideoUrlLocalPath(videoFilePath);
                    }
                    // The preview must be updated on the main thread, so it is posted to the main
                    // looper.
                    Handler handler = new Handler(Looper.getMainLooper()); // 创建一个 Handler 对象并指定运行在主线程的 Looper 上
                    handler.post(new Runnable() {
                        public void run() {
                            showVideoThumbnail(videoPicPath);
                        }
                    });

                }
            }).start();

        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    /**
     * The checked state uses a tinted bitmap decoded once, gray or normal by the gray-mode flag at
     * first use. The unchecked state uses the plain checkbox drawable.
     */
    public void setLeftCheckImage(boolean checkFlag) {//设置选中图标
        if (checkFlag) {
            if (checkedIconBitmap == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), readApp.isOneKeyGray ? R.drawable.checkbox_sel_new_icon_gray : R.drawable.checkbox_sel_new_icon);
                Bitmap tinted = AudioPlayerManager.tintBitmap(bitmap, dialogColor);
                checkedIconBitmap = tinted;
            }
            video_cb.setImageBitmap(checkedIconBitmap);
        } else {
            video_cb.setImageDrawable(context.getResources().getDrawable(R.drawable.checkbox_normal));
        }
    }

}
