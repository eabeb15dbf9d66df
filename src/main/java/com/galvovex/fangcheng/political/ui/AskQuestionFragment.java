/*
 * Builds a question-submission form: the user picks a category, a department and a region from
 * catalog lists loaded by the presenter, types a title, content, name and phone, sets privacy
 * options, and may attach up to nine images, one video and one audio file. submit() runs
 * validateInput, which calls doSubmit only when every check passes. doSubmit fills submitParams
 * and starts an upload chain in which each completion callback adds entries to attachmentJson and
 * then starts the next kind or posts the form through submitPolitical. Each attachment grid pairs
 * a path list with a LocalMedia list, and while not full the path list ends with a
 * "camera_default" placeholder whose tap opens AttachmentPopupWindow. Progress text reaches one
 * shared dialog through showProgress, either from callbacks posted with runOnUiThread or from the
 * Handler installed on the ProgressNotifier singleton. setRefreshing clears all attachment state
 * after each submission attempt.
 */
package com.galvovex.fangcheng.political.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.ImageUploadCallback;
import cn.eltetor.LivingDataView;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.PhotoUploadManager;
import cn.eltetor.PoliticalPresenter;
import cn.eltetor.PoliticalSubmitPresenter;
import cn.eltetor.PoliticalView;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.reminder.ProgressNotifier;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.political.adapter.PoliticalCityCheckAdapter;
import com.galvovex.fangcheng.political.adapter.PoliticalImageAdapter;
import com.galvovex.fangcheng.political.model.PoliticalBean;
import com.galvovex.fangcheng.political.model.PoliticalCatalogResponse;
import com.galvovex.fangcheng.political.model.PoliticalColumnsResponse;
import com.galvovex.fangcheng.political.model.PoliticalDetailsResponse;
import com.galvovex.fangcheng.political.model.PoliticalStatResponse;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.EditTextUtils;
import com.galvovex.fangcheng.util.FileTypeUtil;
import com.galvovex.fangcheng.util.SoftInputHelper;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.GlideImageLoader;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.galvovex.fangcheng.widget.MyGridView;
import com.galvovex.fangcheng.widget.TypefaceEditText;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.WheelView;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the three callback interfaces so the presenters and the image uploader can report
 * back to this fragment. Many of the list, detail and stat callbacks of PoliticalView are left
 * empty because the form does not use them.
 */
public class AskQuestionFragment extends HomeTabFragment implements PoliticalView, LivingDataView, ImageUploadCallback {

    /**
     * ButterKnife binds these fields from the layout returned by getLayoutId, so none of them may
     * be touched before the view is bound.
     */
    @BindView(R.id.political_class_dialog)
    TypefaceTextView political_class_dialog;
    @BindView(R.id.political_city_dialog)
    TypefaceTextView political_city_dialog;
    @BindView(R.id.political_group_dialog)
    TypefaceTextView political_group_dialog;
    @BindView(R.id.political_title_edit)
    TypefaceEditText political_title_edit;
    @BindView(R.id.political_content_edit)
    TypefaceEditText political_content_edit;
    @BindView(R.id.user_name_layout)
    RelativeLayout user_name_layout;
    @BindView(R.id.user_phone_layout)
    RelativeLayout user_phone_layout;
    @BindView(R.id.political_user_name_edit)
    TypefaceEditText political_user_name_edit;
    @BindView(R.id.user_name_bottom_splite)
    View user_name_bottom_splite;
    @BindView(R.id.political_user_phone_edit)
    TypefaceEditText political_user_phone_edit;
    @BindView(R.id.user_phone_bottom_splite)
    View user_phone_bottom_splite;
    @BindView(R.id.political_attachments_img_size)
    TypefaceTextView political_attachments_img_size;
    @BindView(R.id.political_attachments_video_size)
    TypefaceTextView political_attachments_video_size;
    @BindView(R.id.political_attachments_audio_size)
    TypefaceTextView political_attachments_audio_size;
    @BindView(R.id.grideview_images_bl)
    MyGridView grideview_images_bl;
    @BindView(R.id.grideview_video_bl)
    MyGridView grideview_video_bl;
    @BindView(R.id.grideview_audio_bl)
    MyGridView grideview_audio_bl;
    @BindView(R.id.user_privacy_pub)
    RadioButton user_privacy_pub;
    @BindView(R.id.user_privacy_pri)
    RadioButton user_privacy_pri;
    @BindView(R.id.user_privacy_splite1)
    View user_privacy_splite1;
    @BindView(R.id.user_privacy_splite2)
    View user_privacy_splite2;
    @BindView(R.id.user_privacy_hint_tv)
    TypefaceTextView user_privacy_hint_tv;
    @BindView(R.id.user_privacy_hint_layout)
    RelativeLayout user_privacy_hint_layout;
    @BindView(R.id.user_privacy_parent_layout)
    RelativeLayout user_privacy_parent_layout;
    @BindView(R.id.political_privacy_pub)
    RadioButton political_privacy_pub;
    @BindView(R.id.political_privacy_pri)
    RadioButton political_privacy_pri;
    @BindView(R.id.political_privacy_hint_tv)
    TypefaceTextView political_privacy_hint_tv;
    @BindView(R.id.privacy_parent_layout)
    RelativeLayout privacy_parent_layout;
    @BindView(R.id.privacy_parent_layout_tv)
    RelativeLayout privacy_parent_layout_tv;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.privacy_url)
    TypefaceTextView privacy_url;
    @BindView(R.id.political_privacy_bottom_splite1)
    View political_privacy_bottom_splite1;
    @BindView(R.id.political_privacy_bottom_splite2)
    View political_privacy_bottom_splite2;
    @BindView(R.id.political_privacy_check)
    CheckBox political_privacy_check;

    /**
     * These are the arrow icons beside the three pickers. onViewClicked handles each one the same
     * way as the text field next to it.
     */
    @BindView(R.id.city_more)
    ImageView city_more;
    @BindView(R.id.class_more)
    ImageView class_more;
    @BindView(R.id.group_more)
    ImageView group_more;

    /**
     * Request code for the audio gallery. onActivityResult matches it next to the literal 188 for
     * the image gallery and 909 for the video gallery, so the three values must stay distinct.
     */
    private static final int REQUEST_CODE_AUDIO = 1115;
    private MaterialDialog thumbnailDialog;
    private MaterialDialog progressDialog;
    /**
     * Paths shown by the image grid, index-aligned with imageMedia for real entries. While fewer
     * than nine paths exist, the list ends with the "camera_default" placeholder, and only that
     * last entry opens the picker. removeImage deletes the same index from both lists, so the two
     * lists must stay in step.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ArrayList<LocalMedia> imageMedia = new ArrayList<>();
    /**
     * Video grid content: either the placeholder alone, or one display path after a pick. On
     * Android Q and later that path is a saved thumbnail file, otherwise it is the media path.
     * videoMedia holds the matching LocalMedia.
     */
    private ArrayList<String> videoPaths = new ArrayList<>();
    private ArrayList<LocalMedia> videoMedia = new ArrayList<>();
    /**
     * Audio grid content, kept the same way as videoPaths. On Android Q and later it holds a
     * thumbnail file, otherwise the picked path. audioMedia holds the matching LocalMedia.
     */
    private ArrayList<String> audioPaths = new ArrayList<>();
    private ArrayList<LocalMedia> audioMedia = new ArrayList<>();
    private String columnName;
    private int anonymousMode;

    private SoftInputHelper inputHelper;

    /**
     * Upload source for the picked video. It comes from getRealPath on Android Q and later and
     * from getPath otherwise. It is kept apart from videoPaths because on Q the grid shows a
     * thumbnail instead of the video. removeVideo and setRefreshing clear it.
     */
    private String videoPath = "";
    /**
     * Audio counterpart of videoPath. It is filled only on Android Q and later, from getRealPath,
     * or from getAvailablePath when that is empty. uploadAudioAttachment sends it on those
     * versions.
     */
    private String mediaPath = "";
    /**
     * These in-progress markers are reset together in setRefreshing. Of the three, only
     * isUploadingAudio is read, by showVideoUrl, to decide whether to start the audio upload.
     */
    private boolean isUploadingImages = false;
    private boolean isUploadingVideo = false;
    private boolean isUploadingAudio = false;
    /**
     * Decides how handleImageResult merges a result that arrives in an Intent: false replaces
     * imageMedia, true appends to it. The album button sets it false and the video-gallery button
     * sets it true.
     */
    private boolean isCameraCapture;
    /**
     * initPrivacy recomputes this from agreementMode; it is true only when agreementMode is 1.
     */
    private boolean isPrivacyVisible = true;
    /**
     * initUserPrivacy recomputes this from anonymousMode; it is true only when anonymousMode is 1.
     * validateInput branches on it to decide whether the name and phone are required.
     */
    private boolean isUserInfoVisible = true;
    /**
     * The user-privacy radio listeners set isAnonymous and the question-privacy listeners set
     * isSecret. doSubmit sends them as isAnonymous and isSecrecy, with the value "1" or "0".
     */
    private boolean isAnonymous;
    private boolean isSecret;

    /**
     * Each adapter is built over its live path list, so changes to a list appear only after
     * notifyDataSetChanged. The trailing int passed to each adapter is the same 1/2/3 type code
     * that updateGridLayout and AttachmentPopupWindow use.
     */
    private PoliticalImageAdapter imageAdapter, videoAdapter, audioAdapter;
    /**
     * uploadPresenter loads the columns and the catalog, and onDestroy cancels its requests.
     * submitPresenter uploads the video and audio files and posts the final form; onDestroy
     * detaches it and sets it to null.
     */
    private PoliticalPresenter uploadPresenter;
    private PoliticalSubmitPresenter submitPresenter;
    /**
     * This is built as a JSON array by onEndUploadedImages and then extended in place by
     * showVideoUrl and showMessage, which assume it ends with ']'.
     */
    private String attachmentJson;// 上传附件成功后的 数据 (图片、视频、音频)
    private String unusedString;
    /**
     * Sent as userName. It starts as the same fixed string that validateInput assigns for private
     * or anonymous posting. When the user-info section is hidden, initUserPrivacy overwrites it
     * from the login state.
     */
    private String userName = "匿名";
    private String userPhone = "";
    private String questionTitle = "";
    private String questionContent = "";
    /**
     * Ids chosen in the pickers, or by applyDefaultSelections when a list has exactly one entry,
     * stored as strings. A blank value means nothing has been chosen, and validateInput stops on
     * it.
     */
    private String classId = "";
    private String groupId = "";
    private String regionId = "";
    /**
     * Compresses and uploads images. It is built with this fragment, which implements
     * ImageUploadCallback, so its stages arrive in the onStartCompressImages through
     * onEndUploadedImages overrides.
     */
    private PhotoUploadManager ossUploader;
    /**
     * Public singleton handle built from the application context. Nothing in this class reads it.
     */
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private int agreementMode;
    private String pendingString;
    /**
     * Catalog lists filled by getPoliticalCatalogList. They stay null until that response arrives,
     * and showWheelDialog then opens nothing.
     */
    private ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> typeList, regionList, groupList;
    private int unusedCounter = 0;
    private ArrayList<String> unusedList = new ArrayList<>();
    /**
     * Form fields for submitPolitical. The same map is reused across attempts, so doSubmit
     * overwrites each key and removes any earlier attachment entry first.
     */
    HashMap<String, String> submitParams = new HashMap<>();
    String uploadPath = "";
    /**
     * Index of the last class chosen by scrolling the wheel, or -1 if none has been chosen yet.
     * showWheelDialog reopens the wheel at this index. isFirstClassPick sends the first wheel
     * callback to selectedIndex instead. The two group fields follow the same rules for
     * departments.
     */
    int classSelectedIndex = -1;
    boolean isFirstClassPick = true;
    int groupSelectedIndex = -1;
    boolean isFirstGroupPick = true;
    /**
     * Shared by both wheels. It holds the position the current wheel opened at, and the first
     * callback of each picker uses it.
     */
    int selectedIndex = 0;
    /**
     * The path through the three region levels chosen in showCityDialog, stored as one list index
     * per level.
     */
    int provinceIndex = 0;
    int cityIndex = 0;
    int countryIndex = 0;

    //判断传递的内容不能为空
    private void validateInput() {
        // The checks run in a fixed order, and each failure shows one toast and returns. Only the
        // first problem is reported, and doSubmit runs only when every check passes. The order is
        // class, region, department, title, content, name, phone presence, phone length, then the
        // agreement box.
        String title = political_title_edit.getText().toString().trim();
        String content = political_content_edit.getText().toString().trim();
        String name = political_user_name_edit.getText().toString().trim();
        String phone = political_user_phone_edit.getText().toString().trim();
        if (StringUtils.isBlank(classId)) {
            ToastUtils.show(context.getResources().getString(R.string.political_ask_class) + "不能为空");
            return;
        }

        if (StringUtils.isBlank(regionId)) {
            ToastUtils.show(context.getResources().getString(R.string.political_ask_city) + "不能为空");
            return;
        }

        if (StringUtils.isBlank(groupId)) {
            ToastUtils.show(context.getResources().getString(R.string.political_ask_group) + "不能为空");
            return;
        }

        if (StringUtils.isBlank(title)) {
            ToastUtils.show(context.getResources().getString(R.string.political_ask_title_1) + "不能为空");
            return;
        } else {
            // The trimmed title and content are kept in fields for doSubmit. They are written only
            // when they are non-blank.
            questionTitle = title;
        }

        if (StringUtils.isBlank(content)) {
            ToastUtils.show(context.getResources().getString(R.string.political_ask_content) + "不能为空");
            return;
        } else {
            questionContent = content;
        }

        // A name is required when the user-info section is hidden, or when it is shown with the
        // private radio unchecked. For example, with the section shown, private checked and the
        // name blank, this check passes and userName later gets the fixed anonymous string.
        if ((isUserInfoVisible == false && StringUtils.isBlank(name)) ||
                isUserInfoVisible == true && StringUtils.isBlank(name) && user_privacy_pri.isChecked() == false) {
            ToastUtils.show(context.getResources().getString(R.string.political_ask_user_name) + "不能为空");
            return;
        }

        // The fixed name is used when the section is shown and either the private radio is checked
        // or isAnonymous is true. Otherwise the typed name is sent, including when the section is
        // hidden.
        if (isUserInfoVisible == true && (user_privacy_pri.isChecked() == true || isAnonymous == true)) {
            userName = "匿名";
        } else {
            userName = name;
        }

        // With the section shown and private unchecked, a blank phone stops here. Otherwise the
        // typed phone is copied, except when the section is shown and private is checked; in that
        // case userPhone keeps its earlier value, and a blank value becomes the empty string.
        if (isUserInfoVisible == true && StringUtils.isBlank(phone) && user_privacy_pri.isChecked() == false) {
            ToastUtils.show(context.getResources().getString(R.string.political_ask_user_phone) + "不能为空");
            return;
        } else if (isUserInfoVisible == true && user_privacy_pri.isChecked() == false) {
            userPhone = phone;
        } else if (isUserInfoVisible == false) {
            userPhone = phone;
        } else if (isUserInfoVisible == true && user_privacy_pri.isChecked() == true) {
            if (StringUtils.isBlank(userPhone)) {
                userPhone = "";
            }
        }

        // Format check: a hidden section with a blank phone fails, and any non-blank phone that is
        // not 11 characters long fails unless private is checked. For example, a 10-digit entry
        // with private unchecked shows login_phone_error, while the same entry with private
        // checked passes.
        if (isUserInfoVisible == false && StringUtils.isBlank(phone) ||
                (StringUtils.isBlank(phone) == false && phone.length() != 11 && user_privacy_pri.isChecked() == false)) {
            ToastUtils.show(getResources().getString(R.string.login_phone_error));
            return;
        }

        // The agreement box is also required. initView clears it every time the view is set up, so
        // the user must tick it on each visit.
        if (!political_privacy_check.isChecked()) {
            ToastUtils.show("需要同意" + context.getResources().getString(R.string.political_ask_privacy_agreed_tv));
            return;
        }

        doSubmit();
    }

    /**
     * 显示进度对话框
     */
    public void showProgress(String msg) {
        // Does nothing once the fragment is detached or the activity is finishing. The first call
        // builds a non-cancelable indeterminate dialog. Later calls reuse that dialog, change only
        // its text and show it again if it is hidden, so one dialog carries every upload stage.
        if (this.isDetached() || activity.isFinishing())//fragment是否已经托管的activity依赖或者activity是否finishing
            return;
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(context)
                    .content(msg)
                    .cancelable(false)
                    .widgetColor(dialogThemeColor)
                    .progress(true, 0)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
            progressDialog.setCancelable(false);
        } else {
            progressDialog.setContent(msg);
            if (!progressDialog.isShowing() && !isDetached()) {
                progressDialog.showOn(activity);
            }
        }
    }

    /**
     * 加载视频首帧
     *
     * @param cr      ContentResolver
     * @param videoId 媒体id
     * @return 缩略图bitmap
     */
    private Bitmap loadVideoThumbnail(ContentResolver cr, long videoId) throws Throwable {
        // Asks MediaStore for the MINI_KIND thumbnail of the given row id. Both the video path and
        // the audio path call it. The result may be null, and the callers check for that before
        // saving. It is declared to throw Throwable, so callers wrap the whole thumbnail step in
        // one catch.
        return MediaStore.Video.Thumbnails.getThumbnail(cr, videoId, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }

    //初始化音频上传grideview
    private void initAudioGrid() {
        // Adds the placeholder once, binds the adapter and sizes the grid for one tile. A tap
        // opens the audio popup only on the last item, only when that item is a placeholder, and
        // only while the list has not reached ten entries. After a pick the list holds one real
        // entry and no placeholder, so taps open nothing.
        if (audioPaths.size() < 9) {
            audioPaths.add("camera_default");
        }
        audioAdapter = new PoliticalImageAdapter(context, audioPaths, this, 3);
        grideview_audio_bl.setAdapter(audioAdapter);
        updateGridLayout(1, 3);
        grideview_audio_bl.setOnItemClickListener((parent, view, position, id) -> {
            if (audioPaths.get(position).contains("default") && position == audioPaths.size() - 1
                    && audioPaths.size() - 1 != 9) {
                // Closes the soft keyboard before the full-window popup appears.
                inputHelper.hide();
                // The popup shows itself inside its constructor, so the new object is not stored.
                new AttachmentPopupWindow(context, 3).setOutsideTouchable(true);
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
    }

    /**
     * Fills in a picker when the catalog offers exactly one choice, setting both the id and the
     * visible text. The region is filled only when its single entry has no children; otherwise the
     * user still has to drill down in showCityDialog.
     */
    private void applyDefaultSelections() {
        if(typeList != null && typeList.size() == 1){
            classId = typeList.get(0).getId() + "";
            political_class_dialog.setText(typeList.get(0).getName());
        }

        if(groupList != null && groupList.size() == 1){
            groupId = groupList.get(0).getId() + "";
            political_group_dialog.setText(groupList.get(0).getName());
        }
        if(regionList != null && regionList.size() == 1 && regionList.get(0).getChildren().size() == 0){
            regionId = regionList.get(0).getId() + "";
            political_city_dialog.setText(regionList.get(0).getName());
        }
    }

    // 初始化上传消息进度的handler
    @SuppressLint("HandlerLeak")
    private void initMessageHandler() {
        // Installs a Handler on the shared ProgressNotifier singleton. new Handler() binds to the
        // calling thread's Looper, so this must run on the main thread, as it does from initView.
        // Other threads post Messages here with arg1 as a command code.
        ProgressNotifier.getInstance().handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // arg1 0 and 1 refresh the video and audio grids after a thumbnail file is
                // written, and 2 is ignored. 5 switches the notifier's dialog to a determinate 0
                // to 100 bar, with arg2 as the percent and obj as the text. 10 shows obj through
                // showProgress, and 11 removes any queued 10 messages so a stale progress text is
                // not shown.
                if (msg.arg1 == 0) {
                    videoAdapter.notifyDataSetChanged();
                } else if (msg.arg1 == 1) {
                    audioAdapter.notifyDataSetChanged();
                } else if (msg.arg1 != 2) {
                    if (msg.arg1 == 5) {
                        // 设置正确的百分比
                        ProgressNotifier.getInstance().dialog.getProgressBar().setIndeterminate(false);
                        ProgressNotifier.getInstance().dialog.getProgressBar().setMax(100);
                        ProgressNotifier.getInstance().dialog.getProgressBar().setSecondaryProgress(100);
                        ProgressNotifier.getInstance().dialog.getProgressLabel().setVisibility(View.VISIBLE);
                        ProgressNotifier.getInstance().dialog.setProgress(msg.arg2);
                        ProgressNotifier.getInstance().dialog.setContent("" + msg.obj);
                    } else if (msg.arg1 == 10) {
                        // 显示加载动画
                        showProgress("" + msg.obj);
                    } else if (msg.arg1 == 11) {
                        removeMessages(10);
                    }
                }
            }
        };
    }

    //初始化图片上传grideview
    private void initImageGrid() {
        // This RequestCallback does nothing in any of its methods. Image compression and upload
        // are handled by this fragment's ImageUploadCallback overrides.
        ossUploader = new PhotoUploadManager(context, this, new RequestCallback<Boolean>() {
            @Override
            public void onFail(Boolean result) {

            }

            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onStart() {

            }
        });
        // Calls initOSS on the host before any image upload. Hosts that are not a BaseActivity are
        // skipped.
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).initOSS();
        }
        if (imagePaths.size() < 9) {
            imagePaths.add("camera_default");
        }
        imageAdapter = new PoliticalImageAdapter(context, imagePaths, this, 1);
        grideview_images_bl.setAdapter(imageAdapter);
        updateGridLayout(1, 1);
        // Only the trailing placeholder opens the picker. For example, with three images plus the
        // placeholder (size 4), tapping position 3 opens the image popup, while tapping positions
        // 0 to 2 opens nothing.
        grideview_images_bl.setOnItemClickListener((parent, view, position, id) -> {
            if (imagePaths.get(position).contains("default") && position == imagePaths.size() - 1
                    && imagePaths.size() - 1 != 9) {
                inputHelper.hide();
                new AttachmentPopupWindow(context, 1).setOutsideTouchable(true);
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
    }

    private void initPrivacy() {
        // setButtonTintList exists from API 21, hence the version guard. Older devices keep the
        // default control colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            political_privacy_pub.setButtonTintList(ColorStateList.valueOf(dialogThemeColor));
            political_privacy_pri.setButtonTintList(ColorStateList.valueOf(dialogThemeColor));
            user_privacy_pub.setButtonTintList(ColorStateList.valueOf(dialogThemeColor));
            user_privacy_pri.setButtonTintList(ColorStateList.valueOf(dialogThemeColor));
            political_privacy_check.setButtonTintList(ColorStateList.valueOf(dialogThemeColor));
        }

        // agreementMode 1 shows the public/private choice for the question. Any other value hides
        // it, isSecret stays false, and isSecrecy is then sent as "0".
        isPrivacyVisible = agreementMode == 1 ? true : false;
        if (isPrivacyVisible) {
            privacy_parent_layout.setVisibility(View.VISIBLE);
            privacy_parent_layout_tv.setVisibility(View.VISIBLE);
            political_privacy_bottom_splite1.setVisibility(View.VISIBLE);
            political_privacy_bottom_splite2.setVisibility(View.VISIBLE);
            //公开
            political_privacy_pub.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @SensorsDataInstrumented
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isSecret changes only when a radio becomes checked. The unchecked branch
                    // only updates the hint text.
                    if (isChecked) {
                        political_privacy_hint_tv.setText(context.getResources().getString(R.string.political_privacy_pub));
                        isSecret = false;
                    } else {
                        political_privacy_hint_tv.setText(context.getResources().getString(R.string.political_privacy_pri));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });
            //私密
            political_privacy_pri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @SensorsDataInstrumented
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        political_privacy_hint_tv.setText(context.getResources().getString(R.string.political_privacy_pri));
                        isSecret = true;
                    } else {
                        political_privacy_hint_tv.setText(context.getResources().getString(R.string.political_privacy_pub));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });

        } else {
            privacy_parent_layout.setVisibility(View.GONE);
            privacy_parent_layout_tv.setVisibility(View.GONE);
            political_privacy_bottom_splite1.setVisibility(View.GONE);
            political_privacy_bottom_splite2.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化用户隐私模式(匿名或者公开)等默认隐藏状态
     */
    private void initUserPrivacy() {
        // anonymousMode 1 shows the public/private choice for the user along with the name and
        // phone rows. Any other value hides the choice and takes the name and phone from the login
        // state instead.
        isUserInfoVisible = anonymousMode == 1 ? true : false;
        if (isUserInfoVisible) {
            user_privacy_parent_layout.setVisibility(View.VISIBLE);
            user_privacy_hint_layout.setVisibility(View.VISIBLE);
            user_name_layout.setVisibility(View.VISIBLE);
            user_phone_layout.setVisibility(View.VISIBLE);
            user_phone_bottom_splite.setVisibility(View.VISIBLE);
            user_name_bottom_splite.setVisibility(View.VISIBLE);
            user_privacy_splite1.setVisibility(View.VISIBLE);
            user_privacy_splite2.setVisibility(View.VISIBLE);
            //公开
            user_privacy_pub.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @SensorsDataInstrumented
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking public shows the name and phone rows again and clears isAnonymous,
                    // so validateInput requires both fields.
                    if (isChecked) {
                        user_privacy_hint_tv.setText(context.getResources().getString(R.string.user_political_privacy_pub));
                        //显示姓名和手机号
                        user_name_layout.setVisibility(View.VISIBLE);
                        user_phone_layout.setVisibility(View.VISIBLE);
                        user_phone_bottom_splite.setVisibility(View.VISIBLE);
                        user_name_bottom_splite.setVisibility(View.VISIBLE);
                        isAnonymous = false;
                    } else {
                        user_privacy_hint_tv.setText(context.getResources().getString(R.string.user_political_privacy_pri));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });
            //私密（手机号不发）
            user_privacy_pri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @SensorsDataInstrumented
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking private hides the name and phone rows and sets isAnonymous.
                    // validateInput then skips the name and phone checks, and doSubmit sends an
                    // empty phone.
                    if (isChecked) {
                        user_privacy_hint_tv.setText(context.getResources().getString(R.string.user_political_privacy_pri));
                        //隐藏姓名和手机号
                        user_name_layout.setVisibility(View.GONE);
                        user_phone_layout.setVisibility(View.GONE);
                        user_phone_bottom_splite.setVisibility(View.GONE);
                        user_name_bottom_splite.setVisibility(View.GONE);
                        isAnonymous = true;
                    } else {
                        user_privacy_hint_tv.setText(context.getResources().getString(R.string.user_political_privacy_pub));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });
        } else {
            user_privacy_parent_layout.setVisibility(View.GONE);
            user_privacy_hint_layout.setVisibility(View.GONE);
            user_privacy_splite1.setVisibility(View.GONE);
            user_privacy_splite2.setVisibility(View.GONE);
            //没有匿名问政功能，取账号的昵称和手机号
            Account account = application.getAccountInfo();
            // This runs only when an account exists. Without one, userName keeps its field default
            // and userPhone stays blank, so validateInput requires a typed name and an
            // 11-character phone.
            if (account != null) {
                userName = LoginState.getInstance().userName;
                userPhone = account.getMobile();
            }
        }
    }

    //初始化视频上传grideview
    private void initVideoGrid() {
        // Follows the same setup as the other two grids, using type code 2 for the adapter, the
        // layout and the popup.
        if (videoPaths.size() < 9) {
            videoPaths.add("camera_default");
        }
        videoAdapter = new PoliticalImageAdapter(context, videoPaths, this, 2);
        grideview_video_bl.setAdapter(videoAdapter);
        updateGridLayout(1, 2);
        grideview_video_bl.setOnItemClickListener((parent, view, position, id) -> {
            if (videoPaths.get(position).contains("default") && position == videoPaths.size() - 1
                    && videoPaths.size() - 1 != 9) {
                inputHelper.hide();
                new AttachmentPopupWindow(context, 2).setOutsideTouchable(true);
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        });
    }

    //弹窗选择附件类型弹窗
    public class AttachmentPopupWindow extends PopupWindow {
        //type为图片、视频还是音频
        public AttachmentPopupWindow(final Context context, int type) {
            // Inflates one shared layout, fills the whole window, and shows itself at the bottom
            // of the fragment's root view during construction. Type 1 shows the image album and
            // image camera buttons, type 2 the video gallery and the video recorder, and any other
            // value the audio picker and its help link.
            View popView = View.inflate(context, R.layout.political_select_images_popupwindow, null);
            LinearLayout see_select_images_popupwindow_ll = popView.findViewById(R.id.see_select_images_popupwindow_ll);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(popView);
            showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            update();
            Button tackAlbum = popView.findViewById(R.id.see_select_images_popupwindow_btn_1);
            Button takePic = popView.findViewById(R.id.see_select_images_popupwindow_btn_2);
            Button cancle = popView.findViewById(R.id.see_select_images_popupwindow_btn_3);
            Button cancle2 = popView.findViewById(R.id.see_select_images_popupwindow_btn_4);
            Button tackRadio = popView.findViewById(R.id.see_select_images_popupwindow_btn_5);
            Button radioTitlw = popView.findViewById(R.id.see_select_images_popupwindow_btn_6);
            Button select_audio_hint = popView.findViewById(R.id.see_select_images_popupwindow_btn_7);

            // Every optional button starts hidden, and the type switch below then reveals exactly
            // two of them.
            tackAlbum.setVisibility(View.GONE);
            takePic.setVisibility(View.GONE);
            cancle.setVisibility(View.GONE);
            cancle2.setVisibility(View.GONE);
            radioTitlw.setVisibility(View.GONE);
            select_audio_hint.setVisibility(View.GONE);
            //照片
            if (type == 1) {
                tackAlbum.setVisibility(View.VISIBLE);
                cancle.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                takePic.setVisibility(View.VISIBLE);
                cancle2.setVisibility(View.VISIBLE);
            } else {//音频
                radioTitlw.setVisibility(View.VISIBLE);
                select_audio_hint.setVisibility(View.VISIBLE);
            }
            // Album: after the storage permission, opens a multi-select image gallery of one to
            // nine items, preloaded with imageMedia so the returned list is the whole new
            // selection. The result returns to onActivityResult with code 188, and isCameraCapture
            // false makes handleImageResult replace the old selection.
            tackAlbum.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {//选择相册就取消拍照
                    isCameraCapture = false;
                    String message = "";
                    // Which message is shown depends on the isAuthorityDenied config flag. The
                    // other variant is formatted with a fixed argument into the storage_denied
                    // string.
                    if (application.configBean.OverallSetting.isAuthorityDenied) {
                        message = context.getResources().getString(R.string.storage);
                    } else {
                        message = String.format(context.getResources().getString(R.string.storage_denied),
                                "示例客户端");
                    }
                    String permissionMessage = message;
                    ((BaseActivity) activity).showPermissionDialog(message, new RequestCallback<Boolean>() {
                        // If permission is refused, the popup closes and the host shows its
                        // settings route with the same message.
                        @Override
                        public void onFail(Boolean result) {
                            dismiss();
                            ((BaseActivity) activity).onPermissionsGoSetting(permissionMessage);
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            PictureSelector.create(AskQuestionFragment.this)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(GlideImageLoader.getInstance())
                                    .setMaxSelectNum(9)
                                    .setMinSelectNum(1)
                                    .setImageSpanCount(4)
                                    .setSelectionMode(2)
                                    .isPreviewImage(true)
                                    .isPreviewVideo(true)
                                    .isDisplayCamera(false)
                                    .isPreviewZoomEffect(true)
                                    .setSelectorUIStyle(DeviceUtils.getSelectorStyle(context))
                                    .setCompressEngine(new FileTypeUtil.LubanCompressor())
                                    .setSandboxFileEngine(new FileTypeUtil.MediaPathResolver())
                                    .isOriginalControl(false)
                                    .setSelectedData(imageMedia)
                                    .forResult(188);
                            dismiss();
                        }

                        @Override
                        public void onStart() {

                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The cancle button opens the image camera after the storage and camera permissions
            // are granted. The capture comes back through the listener, not through
            // onActivityResult, and handleImageResult appends it to imageMedia.
            cancle.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    String message = "";
                    if (application.configBean.OverallSetting.isAuthorityDenied) {
                        message = context.getResources().getString(R.string.storage);
                    } else {
                        message = String.format(context.getResources().getString(R.string.storage_denied),
                                "示例客户端");
                    }
                    String permissionMessage = message;
                    ((BaseActivity) activity).showPermissionDialog(message, new RequestCallback<Boolean>() {
                        @Override
                        public void onFail(Boolean result) {
                            dismiss();
                            ((BaseActivity) activity).onPermissionsGoSetting(permissionMessage);
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            PictureSelector.create(AskQuestionFragment.this)
                                    .openCamera(SelectMimeType.ofImage())
                                    .setCompressEngine(new FileTypeUtil.LubanCompressor())
                                    .setSandboxFileEngine(new FileTypeUtil.MediaPathResolver())
                                    .isCameraRotateImage(true)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            if (result != null) {
                                                handleImageResult(null, result);
                                            }

                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });

                            dismiss();
                        }

                        @Override
                        public void onStart() {

                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // Opens a single-select, MP4-only video gallery. Its duration filter is
            // upload_video_max_minute times 60 seconds; for example, 5 minutes gives 300. The
            // result returns with code 909.
            takePic.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    isCameraCapture = true;
                    String message = "";
                    if (application.configBean.OverallSetting.isAuthorityDenied) {
                        message = context.getResources().getString(R.string.storage);
                    } else {
                        message = String.format(context.getResources().getString(R.string.storage_denied),
                                "示例客户端");
                    }
                    String permissionMessage = message;
                    ((BaseActivity) activity).showPermissionDialog(message, new RequestCallback<Boolean>() {
                        @Override
                        public void onFail(Boolean result) {
                            dismiss();
                            ((BaseActivity) activity).onPermissionsGoSetting(permissionMessage);
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            PictureSelector.create(AskQuestionFragment.this)
                                    .openGallery(SelectMimeType.ofVideo())
                                    .setFilterVideoMaxSecond(application.configBean.DetailsSetting.upload_video_max_minute * 60)
                                    .setImageEngine(GlideImageLoader.getInstance())
                                    .setMaxSelectNum(1)
                                    .setMinSelectNum(1)
                                    .setImageSpanCount(4)
                                    .setSelectionMode(1)
                                    .setQueryOnlyMimeType(PictureMimeType.ofMP4())
                                    .isPreviewVideo(true)
                                    .isDisplayCamera(false)
                                    .isPreviewZoomEffect(true)
                                    .setSelectorUIStyle(DeviceUtils.getSelectorStyle(context))
                                    .setCompressEngine(new FileTypeUtil.LubanCompressor())
                                    .setSandboxFileEngine(new FileTypeUtil.MediaPathResolver())
                                    .isOriginalControl(false)
                                    .forResult(909);
                            dismiss();
                        }

                        @Override
                        public void onStart() {

                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The cancle2 button records a video of at most 300 seconds without a permission
            // dialog. The capture goes straight to handleVideoResult through the listener.
            cancle2.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    PictureSelector.create(AskQuestionFragment.this)
                            .openCamera(SelectMimeType.ofVideo())
                            .setVideoQuality(0)
                            .setRecordVideoMaxSecond(300)
                            .setSandboxFileEngine(new FileTypeUtil.MediaPathResolver())
                            .isCameraRotateImage(true)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    if (result != null) {
                                        handleVideoResult(null, result);
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            //选择音频
            radioTitlw.setOnClickListener(new View.OnClickListener() {
                // Opens a single-select gallery of audio/mpeg files no larger than 52428800 bytes
                // (50 MiB). The result returns to onActivityResult under REQUEST_CODE_AUDIO. No
                // permission dialog is shown on this path.
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    PictureSelector.create(AskQuestionFragment.this)
                            .openGallery(SelectMimeType.ofAudio())
                            .setImageEngine(GlideImageLoader.getInstance())
                            .setMaxSelectNum(1)
                            .setMinSelectNum(1)
                            .setImageSpanCount(4)
                            .setSelectMaxFileSize(52428800L)
                            .setQueryOnlyMimeType("audio/mpeg")
                            .setSelectionMode(1)
                            .isPreviewAudio(true)
                            .isDisplayCamera(false)
                            .forResult(REQUEST_CODE_AUDIO);
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // tackRadio only closes the popup. Its visibility is left as the layout sets it.
            tackRadio.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The content view fills the window, so a tap anywhere outside the buttons lands here
            // and closes the popup.
            popView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {//隐藏popupwindow
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            //查看录音介绍
            select_audio_hint.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // A fast repeat tap still reaches the tracking call before returning, so every
                    // exit from the instrumented handler is tracked.
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    Bundle bundle = new Bundle();
                    String aboutUrl = "https://h5.newsapp.example/api/";
                    String url = aboutUrl.replace("api/", "") + "politics/radioMethod/app.html";
                    bundle.putString("url", url);
                    bundle.putString("columnName", context.getString(R.string.select_audio_hint).replace("？", ""));
                    bundle.putBoolean("isShowShare", false);
                    NavigationHelper.openServiceWebView(context, bundle);
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    //附件上传返回
    private void handleImageResult(Intent data, ArrayList<LocalMedia> mediss) {
        // Merges new picks into imageMedia and then rebuilds imagePaths from it. Intent results
        // from the gallery replace the selection unless isCameraCapture is set. Listener results
        // from the camera replace an empty selection and otherwise append.
        if (data != null) {
            if (!isCameraCapture) {
                imageMedia = PictureSelector.obtainSelectorList(data);
            } else {
                imageMedia.addAll(PictureSelector.obtainSelectorList(data));
            }
        } else if (mediss != null) {
            if (imageMedia == null || imageMedia.size() == 0) {
                imageMedia = mediss;
            } else {
                imageMedia.addAll(mediss);
            }
        }
        if (imageMedia == null) {
            imageMedia = new ArrayList<>();
        }
        imagePaths.clear();
        // Android Q and later read getRealPath to get a file path; older versions read getPath.
        for (int i = 0; i < imageMedia.size(); i++) {
            LocalMedia localMedia = imageMedia.get(i);
            String imageResult;
            if (DeviceUtils.isAndroidQ()) {
                imageResult = localMedia.getRealPath();
            } else {
                imageResult = localMedia.getPath();
            }
            imagePaths.add(imageResult);
        }
        // Any placeholder is removed before the count check below adds it back at the end.
        if (imagePaths.contains("camera_default")) {
            imagePaths.remove("camera_default");
        }
        // For example, 4 picks give 5 entries and the label "4/9", and 9 picks give no placeholder
        // and the label "9/9". Above nine entries the label is left unchanged.
        if (imagePaths.size() < 9) {
            imagePaths.add("camera_default");
            political_attachments_img_size.setText((imagePaths.size() - 1) + "/9");
        } else if (imagePaths.size() > 9) {
            if (imagePaths.contains("camera_default")) {
                imagePaths.remove("camera_default");
            }
        } else {
            political_attachments_img_size.setText(imagePaths.size() + "/9");
        }
        // The grid width and column count follow the entry count including the placeholder. For
        // example, 5 entries give 3 columns at 180 dp.
        imageAdapter.notifyDataSetChanged();
        // 更新高度
        updateGridLayout(imagePaths.size(), 1);
    }

    private void handleVideoResult(Intent data, ArrayList<LocalMedia> mediss) {
        // Always replaces videoMedia with the new single pick and reads the upload source from its
        // first item. The grid then shows either a saved thumbnail (Android Q and later) or the
        // raw path, with no placeholder, and the label reads 1/1.
        if (data != null) {
                videoMedia = PictureSelector.obtainSelectorList(data);
        } else if (mediss != null) {
            videoMedia = mediss;
        }
        if (videoMedia == null) {
            videoMedia = new ArrayList<>();
        }
        if (DeviceUtils.isAndroidQ() && videoMedia.size() > 0) {
            videoPath = videoMedia.get(0).getRealPath();
        } else {
            videoPath = videoMedia.get(0).getPath();
        }

        if (DeviceUtils.isAndroidQ()) {
            try {
                //提取视频关键帧作为视频的缩略图
                String videoPath = videoMedia.get(0).getPath();
                // The media id is the last path segment of getPath, so a path ending in /37 gives
                // id 37. A non-numeric segment makes Long.valueOf throw, and the catch then shows
                // the raw path instead.
                String[] parts = videoPath.split("/");
                long videoId = Long.valueOf(parts[parts.length - 1]);
                Bitmap bitmap = loadVideoThumbnail(context.getContentResolver(), videoId);

                // A per-second timestamp keeps each thumbnail file name distinct.
                String tempBitmapName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                thumbnailDialog = new MaterialDialog.Builder(getActivity()).progress(true, 0)
                        .title(getString(R.string.uploadfile_waiting_title))
                        .widgetColor(dialogThemeColor)
                        .cancelable(false)
                        .content("正在生成缩略图...")
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .build();
                thumbnailDialog.setCanceledOnTouchOutside(false);
                thumbnailDialog.setCancelable(false);
                thumbnailDialog.show();
                // The JPEG is written at quality 80 on a worker thread. The grid update is posted
                // back with runOnUiThread, and the arg1 0 message makes the handler refresh the
                // video adapter as well.
                new Thread(new Runnable() {//新建一个线程写入文件
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            //将bitmap输出到文件夹
                            BitmapUtils.saveBitmap(bitmap, "tempVideoThumbnail" + tempBitmapName + ".jpg", 80);

                        }
                        String WyImagePath = BitmapUtils.savePath + "/" + "tempVideoThumbnail" + tempBitmapName + ".jpg";
                        Logger3.d("log", "临时缩略图path : " + WyImagePath);
                        activity.runOnUiThread(() -> {
                            videoPaths.clear();
                            videoPaths.add(WyImagePath);
                            videoAdapter.notifyDataSetChanged();
                        });
                        Message msg = new Message();
                        msg.arg1 = 0;
                        ProgressNotifier.getInstance().handler.sendMessage(msg);
                        thumbnailDialog.dismiss();
                    }
                }).start();
            } catch (Throwable e) {
                e.printStackTrace();
                videoPaths.clear();
                videoPaths.add(videoMedia.get(0).getPath());
                videoAdapter.notifyDataSetChanged();
            }
        } else {
            videoPaths.clear();
            videoPaths.add(videoMedia.get(0).getPath());
            videoAdapter.notifyDataSetChanged();
        }
        political_attachments_video_size.setText("1/1");
    }

    //提交提问，如果已经有附件就要先上传附件
    private void doSubmit() {
        // Builds the request and starts the upload chain. Attachments always go in the order
        // images, then video, then audio. The callback that finishes each kind
        // (onEndUploadedImages, showVideoUrl, showMessage) starts the next kind or submits. Only the
        // first non-empty kind is started here.
        submitParams.remove("attachment");
        // attachmentJson is cleared so the upload callbacks start a fresh array. The attachment
        // key removed just before keeps a post without attachments from carrying an old value.
        attachmentJson = "";
        submitParams.put("title", questionTitle);
        submitParams.put("content", questionContent);
        submitParams.put("isAnonymous", isAnonymous ? "1" : "0");
        // An anonymous post still sends userName, which is the fixed string set in validateInput,
        // but the phone is always empty.
        if (isAnonymous == false) {
            submitParams.put("userName", userName);
            submitParams.put("phone", userPhone);
        } else {//匿名不需要手机号
            submitParams.put("userName", userName);
            submitParams.put("phone", "");
        }
        submitParams.put("isSecrecy", isSecret ? "1" : "0");
        // classId is sent under groupID, and groupId is sent under acceptDep.
        submitParams.put("groupID", classId);
        submitParams.put("acceptDep", groupId);
        submitParams.put("regionID", regionId);
        // The placeholders are removed so the list sizes count only real attachments, which the
        // branches below and onEndUploadedImages rely on. The grids stay without a placeholder
        // until setRefreshing restores it.
        if (imagePaths.contains("camera_default")) {
            imagePaths.remove("camera_default");
        }
        if (videoPaths.contains("camera_default")) {
            videoPaths.remove("camera_default");
        }

        if (audioPaths.contains("camera_default")) {
            audioPaths.remove("camera_default");
        }
        String msg = "正在提交";
        ToastUtils.show(msg);
        Logger3.d("log", "uploadImages前:" + submitParams.toString());
        if (imagePaths.size() > 0) {
            uploadImages();
        } else if (videoPaths.size() > 0) {
            uploadVideo();
        } else if (audioPaths.size() > 0) {
            uploadAudioAttachment();
        } else {
            Logger3.d("log", "无附件上传:" + submitParams.toString());
            if (submitPresenter != null) {
                submitPresenter.submitPolitical(submitParams);
            }
        }
    }

    //提交语音
    private void uploadAudioAttachment() {
        // On Android Q and later the grid shows a thumbnail, so mediaPath is sent; on older
        // versions the first real entry of audioPaths is sent. The upload uses type code 2.
        // uploadPath is a field so the worker's Runnable can read it.
        if (DeviceUtils.isAndroidQ()) {
            uploadPath = mediaPath;
        } else {
            if (audioPaths.contains("camera_default")) {
                audioPaths.remove("camera_default");
            }
            if (audioPaths.size() > 0) {
                uploadPath = audioPaths.get(0);
            }
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                //不能在主线程中请求HTTP请求
                submitPresenter.uploadFile(uploadPath, 2);
            }
        }).start();
    }

    //上传图片附件
    private void uploadImages() {
        // Builds a LinkedHashMap that maps each path to itself, which keeps the pick order and
        // collapses duplicate paths, and hands it to compressImageMap. onEndCompressImages passes
        // the map it receives on to commitPhotos.
        isUploadingImages = true;
        LinkedHashMap<String, String> photosMap = new LinkedHashMap<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            photosMap.put(imagePaths.get(i), imagePaths.get(i));
        }
        ossUploader.compressImageMap(photosMap);
    }

    //提交视频附件
    private void uploadVideo() {
        // Type 1 is used here, and the mp4 entry is added in showVideoUrl. On Android Q and later,
        // videoPath is sent because the grid holds a thumbnail.
        isUploadingVideo = true;
        if (DeviceUtils.isAndroidQ()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //不能在主线程中请求HTTP请求
                    submitPresenter.uploadFile(videoPath, 1);
                }
            }).start();
        } else {
            // Below Android Q the grid entry is the video path itself, so the first
            // non-placeholder entry is uploaded with type code 1. Nothing is sent when the list is
            // empty.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    //不能在主线程中请求HTTP请求
                    if (videoPaths.contains("camera_default")) {
                        videoPaths.remove("camera_default");
                    }
                    if (videoPaths.size() > 0) {
                        submitPresenter.uploadFile(videoPaths.get(0), 1);
                    }
                }
            }).start();
        }

    }

    //弹出城市选择器
    private void showCityDialog(ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> list, String title) {
        // Shows a bottom-sheet dialog that walks regionList through three levels. The adapter's
        // selected index (0 for province, 1 for city, 2 for country) tells which level the list
        // currently shows. The entries come from the regionList field.
        Dialog dialog = new Dialog(context, R.style.DialogThemeMax);
        dialog.setCancelable(false);
        //去title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //加载自己的样式
        View categoryView = getLayoutInflater().inflate(R.layout.view_political_city_layout, null);
        //将自己的样式设置上去
        dialog.setContentView(categoryView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //显示在底部
        window.setGravity(Gravity.BOTTOM);
        //设置宽度为全屏
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置透明背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        TextView dialogTitle = categoryView.findViewById(R.id.dialog_title);
        LinearLayout provincesLayout = categoryView.findViewById(R.id.provinces_layout);
        TypefaceTextView provincesTv = categoryView.findViewById(R.id.provinces_tv);
        ImageView provincesLine = categoryView.findViewById(R.id.provinces_line);

        LinearLayout cityLayout = categoryView.findViewById(R.id.city_layout);
        TypefaceTextView cityTv = categoryView.findViewById(R.id.city_tv);
        ImageView cityLine = categoryView.findViewById(R.id.city_line);

        LinearLayout countryLayout = categoryView.findViewById(R.id.country_layout);
        TypefaceTextView countryTv = categoryView.findViewById(R.id.country_tv);
        ImageView countryLine = categoryView.findViewById(R.id.country_line);

        ListViewOfNews listView = categoryView.findViewById(R.id.listview);

        // When themeGray is 1, the level indicator lines are drawn in grey; otherwise they take
        // the dialog theme colour.
        if (themeData.themeGray == 1) {
            GrayscaleUtils.setGray(provincesLine);
            GrayscaleUtils.setGray(cityLine);
            GrayscaleUtils.setGray(countryLine);
        } else {
            provincesLine.setColorFilter(dialogThemeColor);
            cityLine.setColorFilter(dialogThemeColor);
            countryLine.setColorFilter(dialogThemeColor);
        }

        dialogTitle.setText(title);
        dialogTitle.setTextColor(dialogThemeColor);

        PoliticalCityCheckAdapter cityAdapter = new PoliticalCityCheckAdapter(context, regionList);
        listView.setAdapter(cityAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions are one ahead of the list indices, so tapping position 3 reads
                // entry 2 at the current level.
                int index = position - 1;
                // At level 0, picking a province fills the province tab and switches the adapter
                // to that province's cities. A province without cities ends the pick: its name and
                // id become the region, and the dialog closes.
                if (cityAdapter.getSelectedIndex() == 0) {
                    provincesTv.setText(regionList.get(index).getName());
                    provincesLine.setVisibility(View.INVISIBLE);
                    provinceIndex = index;
                    ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> childrenBeans = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean>) regionList.get(provinceIndex).getChildren();
                    cityAdapter.setSelectedIndex(1);
                    cityAdapter.setCityChildren(childrenBeans);
                    cityLayout.setVisibility(View.VISIBLE);
                    cityLine.setVisibility(View.VISIBLE);
                    if (regionList.get(provinceIndex).getChildren().size() <= 0) {
                        political_city_dialog.setText(regionList.get(provinceIndex).getName());
                        regionId = regionList.get(provinceIndex).getId() + "";
                        dialog.dismiss();
                    }
                } else if (cityAdapter.getSelectedIndex() == 1) {
                    // At level 1, picking a city under provinceIndex moves on to its children. A
                    // city without children ends the pick, and the shown text joins the two names;
                    // for example, province P plus city C shows "PC", with C's id as regionId.
                    cityTv.setText(regionList.get(provinceIndex).getChildren().get(index).getName());
                    cityLine.setVisibility(View.INVISIBLE);
                    cityIndex = index;
                    ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> countryChildren = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean>) regionList.get(provinceIndex).getChildren().get(cityIndex).getChildren();
                    cityAdapter.setSelectedIndex(2);
                    cityAdapter.setCountryChildren(countryChildren);
                    countryLayout.setVisibility(View.VISIBLE);
                    countryLine.setVisibility(View.VISIBLE);
                    if (regionList.get(provinceIndex).getChildren().get(cityIndex).getChildren().size() <= 0) {
                        political_city_dialog.setText(regionList.get(provinceIndex).getName() + regionList.get(provinceIndex).getChildren().get(cityIndex).getName());
                        regionId = regionList.get(provinceIndex).getChildren().get(cityIndex).getId() + "";
                        dialog.dismiss();
                    }
                } else if (cityAdapter.getSelectedIndex() == 2) {
                    // Level 2 always ends the pick. The text joins all three names, and regionId
                    // takes the id of the last level.
                    countryTv.setText(regionList.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(index).getName());
                    countryIndex = index;
                    political_city_dialog.setText(regionList.get(provinceIndex).getName() + regionList.get(provinceIndex).getChildren().get(cityIndex).getName()
                            + regionList.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(countryIndex).getName());
                    regionId = regionList.get(provinceIndex).getChildren().get(cityIndex).getChildren().get(countryIndex).getId() + "";
                    dialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        // Tapping one of the tabs is only tracked. It does not move the dialog back to an earlier
        // level.
        provincesLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        cityLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        countryLayout.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    //弹出分类和部门选择器
    private void showWheelDialog(ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> dataList, String title, final int type) {
        // Nothing opens for a null or empty list, for example before the catalog response arrives.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.DialogThemeMax);
        dialog.setCancelable(false);
        //去title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //加载自己的样式
        View sendPraiseView = getLayoutInflater().inflate(R.layout.view_political_class_layout, null);
        //将自己的样式设置上去
        dialog.setContentView(sendPraiseView);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //显示在底部
        window.setGravity(Gravity.BOTTOM);
        //设置宽度为全屏
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //设置透明背景
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WheelView categoryWv = (WheelView) sendPraiseView.findViewById(R.id.wheelListview);
        LinearLayout layout = sendPraiseView.findViewById(R.id.parent_layout);

        if (application.isDarkMode) {
            ((GradientDrawable) layout.getBackground()).setColor(getResources().getColor(R.color.card_bg_color_dark));
        }
        TypefaceTextView dialogTitle = (TypefaceTextView) sendPraiseView.findViewById(R.id.dialog_title);
        dialogTitle.setText(title);
        dialogTitle.setTextColor(dialogThemeColor);

        //设置样式
        categoryWv.setOffset(2);
        categoryWv.setItems(dataList);
        //判断，哪一个类别已经被选择了。
        selectedIndex = type == 1 ? classSelectedIndex == -1 ? selectedIndex : classSelectedIndex : groupSelectedIndex == -1 ? selectedIndex : groupSelectedIndex;
        // The wheel starts at the last scrolled choice for this picker, or at the shared
        // selectedIndex when there is none. For example, on the first class open
        // classSelectedIndex is -1 and selectedIndex is 0, so the wheel starts at 0. An index past
        // the end of the list falls back to 0.
        if (dataList.size() > selectedIndex) {
            categoryWv.setSeletion(selectedIndex);
        } else {
            categoryWv.setSeletion(0);
        }
        categoryWv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndexPick, String item) {
                // index removes the offset of 2 set above, so a reported position of 4 means list
                // entry 2.
                int index = 0;
                index = selectedIndexPick - 2;
                if (type == 1) {
                    // The first callback for this picker selects the entry at selectedIndex (or 0
                    // if that is out of range) instead of the reported one, then clears the flag.
                    // Later callbacks first restore the last stored choice, then replace and
                    // remember it when the reported index is inside the list. An index past the
                    // end leaves the restored choice in place.
                    if (isFirstClassPick == true) {
                        classId = typeList.get(selectedIndex >= typeList.size() ? 0 : selectedIndex).getId() + "";
                        political_class_dialog.setText(typeList.get(selectedIndex >= typeList.size() ? 0 : selectedIndex).getName());
                        isFirstClassPick = false;
                    } else {
                        if (classSelectedIndex != -1) {
                            classId = typeList.get(classSelectedIndex).getId() + "";
                            political_class_dialog.setText(typeList.get(classSelectedIndex).getName());
                        }
                        if (index >= typeList.size()) {
                            return;
                        }
                        classId = typeList.get(index).getId() + "";
                        political_class_dialog.setText(item);
                        classSelectedIndex = index;
                    }
                } else if (type == 2) {
                    // The department picker follows the same rules, using groupList, groupId and
                    // groupSelectedIndex.
                    if (isFirstGroupPick == true) {
                        groupId = groupList.get(selectedIndex >= groupList.size() ? 0 : selectedIndex).getId() + "";
                        political_group_dialog.setText(groupList.get(selectedIndex >= groupList.size() ? 0 : selectedIndex).getName());
                        isFirstGroupPick = false;
                    } else {
                        if (groupSelectedIndex != -1) {
                            groupId = groupList.get(groupSelectedIndex).getId() + "";
                            political_group_dialog.setText(groupList.get(groupSelectedIndex).getName());
                        }
                        if (index >= groupList.size()) {
                            return;
                        }
                        groupId = groupList.get(index).getId() + "";
                        political_group_dialog.setText(item);
                        groupSelectedIndex = index;
                    }
                }
            }

        });

    }

    /**
     * Sets one grid's width to 60 dp per column, with at most 3 columns, and its column count to
     * the same number. arrType picks the grid: 1 for images, 2 for video, any other value for
     * audio. For example, 2 entries give 2 columns at 120 dp, and 7 entries give 3 columns at 180
     * dp.
     */
    public void updateGridLayout(int arrSize, int arrType) {
        LinearLayout.LayoutParams paraImages = (LinearLayout.LayoutParams) grideview_images_bl.getLayoutParams();
        LinearLayout.LayoutParams paraVideo = (LinearLayout.LayoutParams) grideview_video_bl.getLayoutParams();
        LinearLayout.LayoutParams paraAudio = (LinearLayout.LayoutParams) grideview_audio_bl.getLayoutParams();
        paraImages.width = DensityUtils.dp2px(context, 60 * (arrSize <= 3 ? arrSize : 3));
        if (arrType == 1) {//图片
            grideview_images_bl.setLayoutParams(paraImages);
        } else if (arrType == 2) {
            paraVideo.width = DensityUtils.dp2px(context, 60 * (arrSize <= 3 ? arrSize : 3));
            grideview_video_bl.setLayoutParams(paraVideo);
        } else {//音频
            paraAudio.width = DensityUtils.dp2px(context, 60 * (arrSize <= 3 ? arrSize : 3));
            grideview_audio_bl.setLayoutParams(paraAudio);
        }
        // 列数
        if (arrSize <= 3) {
            if (arrType == 1) {
                grideview_images_bl.setNumColumns(arrSize);
            } else if (arrType == 2) {//视频
                grideview_video_bl.setNumColumns(arrSize);
            } else {//音频
                grideview_audio_bl.setNumColumns(arrSize);
            }
        } else {
            if (arrType == 1) {
                grideview_images_bl.setNumColumns(3);//图片
            } else if (arrType == 2) {//视频
                grideview_video_bl.setNumColumns(3);
            } else {//音频
                grideview_audio_bl.setNumColumns(3);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask_political_layout;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Reads the column name and the two mode switches, which initPrivacy and initUserPrivacy read
     * later. Bundle.getInt returns 0 for a missing key, and 0 hides both optional sections.
     */
    @Override
    protected void initArguments(Bundle args) {
        columnName = args.getString("columnName");
        anonymousMode = args.getInt("anonymous");
        agreementMode = args.getInt("agreement");
    }

    @Override
    protected void initView() {
        // The agreement box starts unchecked every time the view is set up. Checking it records
        // consent on the application and calls initSDKMethod and checkReadPhoneStatusPermissions
        // on a BaseActivity host; unchecking it only clears the flag.
        political_privacy_check.setChecked(false);
        political_privacy_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SensorsDataInstrumented
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    application.isAgreePrivacy = true;
                    if (activity != null && activity instanceof BaseActivity) {
                        ((BaseActivity) activity).initSDKMethod();
                        ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                    }
                } else {
                    application.isAgreePrivacy = false;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // Prefills the name and phone from the signed-in account. The phone is filled only when
        // the account's mobile is non-blank.
        if (application.getAccountInfo() != null) {
            political_user_name_edit.setText(application.getAccountInfo().getNickName());
            if (!StringUtils.isBlank(application.getAccountInfo().getMobile())) {
                political_user_phone_edit.setText(application.getAccountInfo().getMobile());
            }
        }

        if (application.isDarkMode) {
            bottom_layout.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            political_title_edit.setHintTextColor(Color.parseColor("#666666"));
            political_class_dialog.setHintTextColor(Color.parseColor("#666666"));
            political_group_dialog.setHintTextColor(Color.parseColor("#666666"));
            political_city_dialog.setHintTextColor(Color.parseColor("#666666"));
            political_content_edit.setHintTextColor(Color.parseColor("#666666"));
            political_user_name_edit.setHintTextColor(Color.parseColor("#666666"));
            political_user_phone_edit.setHintTextColor(Color.parseColor("#666666"));
        }

        privacy_url.setTextColor(dialogThemeColor);

        EditTextUtils.setCursorColor(political_content_edit, dialogThemeColor);
        // The grid click handlers use inputHelper to hide the keyboard, so it must exist before
        // any grid is set up.
        inputHelper = SoftInputHelper.create(political_title_edit);

        // The presenters are created before the init calls below, which need submitPresenter and
        // ossUploader. The catalog result is handled in getPoliticalCatalogList. initUserPrivacy
        // must follow initArguments, because it reads anonymousMode.
        uploadPresenter = new PoliticalPresenter(context, this);
        submitPresenter = new PoliticalSubmitPresenter(context, this);
        submitPresenter.init();
        uploadPresenter.loadColumns();
        uploadPresenter.loadCatalogList();
        initPrivacy();
        initUserPrivacy();
        initImageGrid();
        initVideoGrid();
        initAudioGrid();
        initMessageHandler();
    }

    /**
     * This form does not use the list, detail, column, stat or evaluation callbacks of
     * PoliticalView, so they do nothing.
     */
    @Override
    public void getPoliticalList(boolean hasNext, int lastFileId, int listSize, ArrayList<PoliticalBean.PoliticalListchildBean> list) {

    }

    @Override
    public void getMyPoliticalList(boolean hasNext, int lastFileId, int listSize,
                                   ArrayList<PoliticalBean.PoliticalListchildBean> list) {
    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse politicalDetailsResponse) {

    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse politicalColumnsResponse) {

    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean list) {
        // Each getter's list is cast to ArrayList, which throws if it is another List type.
        // applyDefaultSelections then auto-picks any list that has a single option.
        typeList = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean>) list.getType();
        groupList = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean>) list.getAcceptDep();
        regionList = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean>) list.getRegion();
        applyDefaultSelections();
    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse politicalStatResponse) {

    }

    @Override
    public void evaluatePolitical(boolean isAdd) {

    }

    //删除音频
    public void removeAudio(int pos) {
        // Removes the same index from the path list and the media list, clears mediaPath, and
        // shows the media count; for example, going from 1 to 0 gives "0/1". The placeholder is
        // added back so a new audio file can be picked.
        if (pos <= audioPaths.size()) {
            audioPaths.remove(pos);
            audioMedia.remove(pos);
            mediaPath = "";
            political_attachments_audio_size.setText(audioMedia.size() + "/1");
            if (audioPaths.size() < 9 && !audioPaths.contains("camera_default")) {
                audioPaths.add("camera_default");
            }
            audioAdapter.notifyDataSetChanged();
            updateGridLayout(audioPaths.size(), 3);
        }
    }

    //删除图片
    public void removeImage(int pos) {
        // Images follow the same pattern: remove the same index from both lists and take the label
        // from the imageMedia size. For example, removing one of five picks shows "4/9". The grid
        // is resized before the placeholder is added back.
        if (pos <= imagePaths.size()) {
            imagePaths.remove(pos);
            imageMedia.remove(pos);
            political_attachments_img_size.setText(imageMedia.size() + "/9");
            updateGridLayout(imagePaths.size(), 1);
            if (imagePaths.size() < 9 && !imagePaths.contains("camera_default")) {
                imagePaths.add("camera_default");
            }
            imageAdapter.notifyDataSetChanged();
        }
    }

    //删除视频
    public void removeVideo(int pos) {
        // Also clears videoPath, so a later submit sees no video and onEndUploadedImages does not
        // start a video upload.
        if (pos <= videoPaths.size()) {
            videoPaths.remove(pos);
            videoMedia.remove(pos);
            videoPath = "";
            political_attachments_video_size.setText(videoMedia.size() + "/1");
            if (videoPaths.size() < 9 && !videoPaths.contains("camera_default")) {
                videoPaths.add("camera_default");
            }
            videoAdapter.notifyDataSetChanged();
            updateGridLayout(videoPaths.size(), 2);
        }
    }

    public void dismissProgress(boolean isSuccess) {
        // Closes the shared progress dialog only on success. A false argument leaves the dialog as
        // it is.
        if (progressDialog != null && progressDialog.isShowing() && isSuccess) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> photosHashMap) {
        Logger3.d("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234-" + "-onEndCompressImages:" + photosHashMap);
        // Passes the map it received on to commitPhotos with the fixed "politics" and "pic"
        // arguments.
        ossUploader.commitPhotos("politics", "pic", photosHashMap);
    }

    @Override
    public void onStartCompressImages() {
        showProgress(getResources().getString(R.string.upload_compress_start_hint, "图片"));
        Logger3.d("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onCompressImagesProgress(int percent) {
        Logger3.d("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + percent);
        // Posted with runOnUiThread because showProgress touches the dialog. The percent is
        // appended after the formatted text; for example, 40 adds "40%".
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(getResources().getString(R.string.upload_ing_hint, "图片") + percent + "%");

            }
        });
    }

    @Override
    public void onStartUploadedImages() {
        showProgress(getResources().getString(R.string.upload_start_hint, "图片"));
    }

    @Override
    public void onUploadImagesProgress(int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(getResources().getString(R.string.upload_ing_hint2, "图片") + progress + "%");
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        // A non-blank value becomes an mp3 entry with order "1" and the form is submitted. A blank
        // value is reported to the presenter as a failed upload. Splicing example: "[{a}]" becomes
        // "[{a}" + "," + "{b}" + "]", which is "[{a},{b}]".
        if (!StringUtils.isBlank(msg)) {
            JSONObject json = new JSONObject();
            try {
                json.put("url", msg);
                json.put("order", "1");
                json.put("type", "mp3");
                if (!StringUtils.isBlank(attachmentJson)) {
                    //在已有的json数组末尾追加
                    attachmentJson = attachmentJson.substring(0, attachmentJson.length() - 1) + "," + json.toString() + "]";
                } else {//第一个中括号
                    JSONArray array = new JSONArray();
                    array.put(json);
                    attachmentJson = array.toString();
                }
                submitParams.put("attachment", attachmentJson);
                submitPresenter.submitPolitical(submitParams);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            submitPresenter.onUploadFailed();
        }

    }

    @Override
    public void setRefreshing(boolean isSuccess) {
        //重置附件列表,并加上添加按钮
        imagePaths.clear();
        // Each list is emptied and given only the placeholder. The null checks cover a call that
        // arrives before the grids are set up.
        imageMedia.clear();
        if (imagePaths.size() < 9) {
            imagePaths.add("camera_default");
        }
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }

        videoPath = "";
        videoPaths.clear();
        videoMedia.clear();
        if (videoPaths.size() < 9) {
            videoPaths.add("camera_default");
        }
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }

        mediaPath = "";
        audioPaths.clear();
        audioMedia.clear();
        if (audioPaths.size() < 9) {
            audioPaths.add("camera_default");
        }
        if (audioAdapter != null) {
            audioAdapter.notifyDataSetChanged();
        }

        // The markers are reset and the grids cleared before the result is handled, so both
        // outcomes leave an empty attachment area. On success the host activity is closed unless
        // it is HomeActivity; on failure the presenter's onUploadFailed runs.
        isUploadingImages = false;
        isUploadingVideo = false;
        isUploadingAudio = false;
        if (isSuccess) {
            ToastUtils.show("提交成功");
            if (!(activity instanceof HomeActivity)) {
                activity.finish();
            }
        } else {
            submitPresenter.onUploadFailed();
        }
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showVideoUrl(String filePath) {

        // A non-blank URL becomes an mp4 entry with order "1", added to attachmentJson or starting
        // it. Audio is uploaded next if audioPaths is non-empty or mediaPath is set and
        // isUploadingAudio is false; otherwise the form is posted with the attachment. A blank URL
        // is reported as a failed upload.
        if (!StringUtils.isBlank(filePath)) {
            JSONObject json = new JSONObject();
            try {
                json.put("url", filePath);
                json.put("order", "1");
                json.put("type", "mp4");
                if (!StringUtils.isBlank(attachmentJson)) {
                    //在已有的json数组末尾追加
                    attachmentJson = attachmentJson.substring(0, attachmentJson.length() - 1) + "," + json.toString() + "]";
                } else {//第一个中括号
                    JSONArray array = new JSONArray();
                    array.put(json);
                    attachmentJson = array.toString();
                }

                if (isUploadingAudio == false && (audioPaths.size() > 0 || !StringUtils.isBlank(mediaPath))) {
                    uploadAudioAttachment();
                } else {
                    submitParams.put("attachment", attachmentJson);
                    submitPresenter.submitPolitical(submitParams);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            submitPresenter.onUploadFailed();
        }
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> photoHashMap) {
        // Turns the uploaded URLs into jpg entries numbered from 1 in the map's iteration order;
        // for example, three URLs get orders "1", "2" and "3". Since doSubmit removed the
        // placeholders, empty video and audio lists plus a blank videoPath and mediaPath mean
        // images were the only attachments, and the form is posted now. Otherwise video goes next,
        // or audio when there is no video.
        dismissProgress(true);
        Logger3.d("onEndUploadedImages", "onEndUploadedImages-onEndUploadedImages-" + photoHashMap);
        ArrayList<String> aliPhotoPaths = new ArrayList<>();
        // After onDestroy submitPresenter is null, so a late upload result does nothing here.
        if (submitPresenter != null) {
            for (Map.Entry<String, String> entry : photoHashMap.entrySet()) {
                aliPhotoPaths.add(entry.getValue());
            }
            try {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < aliPhotoPaths.size(); i++) {
                    JSONObject json = new JSONObject();
                    json.put("url", aliPhotoPaths.get(i));
                    json.put("order", "" + (i + 1));
                    json.put("type", "jpg");

                    jsonArray.put(json);
                }
                attachmentJson = jsonArray.toString();
                if (videoPaths.size() == 0 && StringUtils.isBlank(videoPath) && audioPaths.size() == 0 && StringUtils.isBlank(mediaPath)) {
                    //说明音频和视频都没有，直接上传
                    submitParams.put("attachment", attachmentJson);
                    submitPresenter.submitPolitical(submitParams);
                } else {
                    if (videoPaths.size() > 0 || !StringUtils.isBlank(videoPath)) {//如果有视频
                        uploadVideo();
                    } else if (audioPaths.size() > 0 || !StringUtils.isBlank(mediaPath)) {//如果有音频
                        uploadAudioAttachment();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Entry point for sending the form. Every submission starts here and first passes through
     * validateInput.
     */
    public void submit() {
        //判断内容是否全填
        validateInput();
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and the request code picks the handler: 188 for the
        // image gallery, 909 for the video gallery, REQUEST_CODE_AUDIO for the audio gallery.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                // 图片选择结果回调
                if (data != null) {
                    handleImageResult(data, null);
                }
            } else if (requestCode == 909) {
                // 选择视频结果回调
                if (data != null) {
                    handleVideoResult(data, null);
                }
            } else if (requestCode == REQUEST_CODE_AUDIO) {
                if (data != null) {
                    // A new audio pick replaces any earlier one. On Android Q and later mediaPath
                    // becomes the upload source, the grid shows a thumbnail built the same way as
                    // for video, and the arg1 1 message refreshes the audio grid.
                    audioMedia = PictureSelector.obtainSelectorList(data);

                    if (DeviceUtils.isAndroidQ()) {
                        mediaPath = audioMedia.get(0).getRealPath();
                        if (StringUtils.isEmpty(mediaPath)) {
                            mediaPath = audioMedia.get(0).getAvailablePath();
                        }
                        Logger3.d("log", "AndroidQVideoPath:" + mediaPath);
                        try {
                            //提取缩略图
                            String videoPath = audioMedia.get(0).getPath();
                            String[] parts = videoPath.split("/");
                            long videoId = Long.valueOf(parts[parts.length - 1]);
                            Bitmap bitmap = loadVideoThumbnail(context.getContentResolver(), videoId);

                            String tempBitmapName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                            thumbnailDialog = new MaterialDialog.Builder(getActivity()).progress(true, 0)
                                    .title(getString(R.string.uploadfile_waiting_title))
                                    .widgetColor(dialogThemeColor)
                                    .cancelable(false)
                                    .content("正在生成缩略图...")
                                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                    .build();
                            thumbnailDialog.setCanceledOnTouchOutside(false);
                            thumbnailDialog.setCancelable(false);
                            thumbnailDialog.show();
                            new Thread(new Runnable() {//新建一个线程写入文件
                                @Override
                                public void run() {
                                    if (bitmap != null) {
                                        //将bitmap输出到文件夹
                                        BitmapUtils.saveBitmap(bitmap, "tempAudioThumbnail" + tempBitmapName + ".jpg", 80);
                                    }
                                    String WyImagePath = BitmapUtils.savePath + "/" + "tempAudioThumbnail" + tempBitmapName + ".jpg";
                                    Logger3.d("log", "临时缩略图path : " + WyImagePath);
                                    activity.runOnUiThread(() -> {
                                        audioPaths.clear();
                                        audioPaths.add(WyImagePath);
                                        audioAdapter.notifyDataSetChanged();
                                    });
                                    Message msg = new Message();
                                    msg.arg1 = 1;
                                    ProgressNotifier.getInstance().handler.sendMessage(msg);
                                    thumbnailDialog.dismiss();
                                }
                            }).start();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Below Android Q the grid entry is the audio path itself, which
                        // uploadAudioAttachment later reads.
                        audioPaths.clear();
                        audioPaths.add(audioMedia.get(0).getPath());
                        audioAdapter.notifyDataSetChanged();
                    }
                    political_attachments_audio_size.setText("1/1");
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Cancels the catalog requests, detaches the submit presenter and closes the progress
        // dialog. Setting the presenters to null makes the null checks in doSubmit and
        // onEndUploadedImages skip further work.
        super.onDestroy();
        if (uploadPresenter != null) {
            uploadPresenter.cancelRequests();
            uploadPresenter = null;
        }

        if (submitPresenter != null) {
            submitPresenter.detachView();
            submitPresenter = null;
        }

        if (getProgressDialog() != null) {
            getProgressDialog().dismiss();
            progressDialog = null;
        }
    }

    public MaterialDialog getProgressDialog() {
        return progressDialog;
    }

    @Override
    public void showCountdown(long total, int where) {
        // where 1 labels the progress as video and any other value as audio. The text is built
        // here and shown through runOnUiThread, so this may be called from any thread.
        String message = "正在上传" + (where == 1 ? "视频" : "音频") + ",上传进度:" + total + "%";
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showProgress(message);
            }
        });
    }

    @OnClick({R.id.city_more, R.id.political_city_dialog, R.id.class_more, R.id.political_class_dialog,
            R.id.group_more, R.id.political_group_dialog, R.id.privacy_url})
    public void onViewClicked(View view) {
        // A fast repeat click is ignored. The class and department entries open the wheel with
        // types 1 and 2, the region entry opens showCityDialog, and the agreement link opens a web
        // view with sharing turned off.
        if (ClickUtil.isFastClick()) return;
        switch (view.getId()) {
            case R.id.group_more:
            case R.id.political_group_dialog:
                showWheelDialog(groupList, context.getResources().getString(R.string.political_select_hint_1), 2);
                break;
            case R.id.class_more:
            case R.id.political_class_dialog:
                showWheelDialog(typeList, context.getResources().getString(R.string.political_select_hint_2), 1);
                break;
            case R.id.city_more:
            case R.id.political_city_dialog:
                showCityDialog(typeList, context.getResources().getString(R.string.political_select_hint_3));
                break;
            case R.id.privacy_url:
                if (ClickUtil.isFastClick()) {
                    return;
                }

                Bundle bundle = new Bundle();
                String aboutUrl = "https://h5.newsapp.example/api/";
                String url = aboutUrl.replace("api/", "") + "politics/privacy/app.html";
                bundle.putString("url", url);
                bundle.putString("columnName", "用户协议");
                bundle.putBoolean("isShowShare", false);
                NavigationHelper.openServiceWebView(context, bundle);
                break;

            default:
                break;
        }
    }

}
