/*
 * A tip-off submission form: title, content, contact name and phone, an agreement checkbox, and
 * optional category tags, reporter and location, above a grid that holds up to nine pictures or
 * one video. The list mediaPaths is shared by the grid adapter, the picker results, the draft and
 * the submit path, and the entries "camera_default" and "video_default" in it stand for the add
 * buttons. Submitting checks the input, then branches on mediaType: pictures pass through a worker
 * thread and a handler message, a video goes through a confirmation dialog and possibly
 * BaoliaoService, whose broadcasts come back to BaoliaoProgressReceiver, and text alone goes
 * straight to submitPost. Steps are linked through the singleton ProgressDialogNotifier, whose
 * handler dispatches on Message.arg1 codes. onSubmitResult resets the form, and drafts are kept in
 * the app cache under "baoliao_data".
 */
package com.galvovex.fangcheng.home.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import android.os.Build;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.eltetor.AppLogger;
import cn.eltetor.BaoliaoView;
import cn.eltetor.BitmapCompressor;
import cn.eltetor.RequestCallback;
import cn.eltetor.ClickUtil;
import cn.eltetor.ConfigManager;
import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.DeviceUtils;
import cn.eltetor.ImageSaver;
import cn.eltetor.LoginState;
import cn.eltetor.TipOffPresenter;
import cn.eltetor.TipOffSubmitPresenter;
import cn.eltetor.TipOffUploader;
import cn.eltetor.VideoCompressState;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activity.VideoBraviZoViewActivity;
import com.galvovex.fangcheng.baoliao.adapter.TipOffClassAdapter;
import com.galvovex.fangcheng.baoliao.bean.MySourceReplyListResponse;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.PermissionUtils;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.UploadManager;
import com.galvovex.fangcheng.common.reminder.ProgressDialogNotifier;
import com.galvovex.fangcheng.home.model.BaoLiaoReporterBean;
import com.galvovex.fangcheng.home.model.BaoliaoBackBean;
import com.galvovex.fangcheng.home.model.BaoliaoPostBean;
import com.galvovex.fangcheng.home.model.BaoliaoResponse;
import com.galvovex.fangcheng.home.model.BaoliaoServiceBean;
import com.galvovex.fangcheng.home.model.TipOffClassBean;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.EditTextUtils;
import com.galvovex.fangcheng.util.FileTypeUtil;
import com.galvovex.fangcheng.util.LocationUtil;
import com.galvovex.fangcheng.util.SoftInputHelper;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.multiplechoicealbun.adpter.GridRecyclerAdapter;
import com.galvovex.fangcheng.widget.GlideImageLoader;
import com.galvovex.fangcheng.widget.MarQueeTextView;
import com.galvovex.fangcheng.widget.MyGridView;
import com.galvovex.fangcheng.widget.TypefaceButton;
import com.galvovex.fangcheng.widget.TypefaceEditText;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.toast.ToastUtils;
import com.hw.videoprocessor.VideoProcessor;
import com.iceteck.silicompressorr.SiliCompressor;
import com.iceteck.silicompressorr.videocompression.MediaController;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BaoliaoView so TipOffSubmitPresenter can report back. Of those callbacks, only
 * onSubmitResult does any work here; the loading and error callbacks near the end of the class are
 * left empty.
 */
public class HomeBaoliaoFragment extends HomeTabFragment implements BaoliaoView {

    /**
     * Media type tags stored in mediaType. submitBaoliao and submitPost compare them
     * case-insensitively, while the viewer result in case 200 of onActivityResult compares them
     * exactly.
     */
    private static final String MEDIA_TYPE_PICTURE = "picture";
    private static final String MEDIA_TYPE_VIDEO = "video";


    private static final String COMPRESS_WIDTH = "1280";
    private static final String COMPRESS_HEIGHT = "720";

    public static final String FILE_PROVIDER_AUTHORITY = "com.galvovex.fangcheng.compressvideo.provider";
    public static final Object LOCK = new Object();
    /**
     * Snapshots of the four text fields, taken in submitBaoliao, onPause, isDraftEmpty and
     * saveDraft. submitPost and startVideoCompressService read these strings, not the views, so
     * the text sent is whatever was captured at the last snapshot.
     */
    private String topic;
    private String content;
    private String userName;
    private String phone;

    @BindView(R.id.baoliao_layout)
    LinearLayout baoliao_layout;

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;

    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.et_baoliao_title)
    EditText etBaoliaoTitle;

    @BindView(R.id.et_baoliao_content)
    EditText etBaoliaoContent;

    @BindView(R.id.et_baoliao_name)
    TypefaceEditText etBaoliaoName;

    @BindView(R.id.et_baoliao_phone)
    TypefaceEditText etBaoliaoPhone;
    /**
     * Buttons and percentage label inside the video upload dialog, bound each time
     * handleVideoSelection inflates that dialog; they stay null until the first video submit.
     */
    TextView uploadButton, progressNumText;
    /**
     * Created in initView from the content field. Its hide() is called before validation and
     * before the image picker opens.
     */
    private SoftInputHelper textCounter;
    /**
     * Presenter that performs the network upload and submit. initView sets its modify flag,
     * tip-off id and classify id from editingResponse, and startVideoCompressService overwrites
     * classifyId before starting the service.
     */
    private TipOffSubmitPresenter baoliaoPresenter;

    @BindView(R.id.tv_agreement)
    TypefaceTextView tvAgreement;

    @BindView(R.id.cb_agreement)
    AppCompatCheckBox cbAgreement;
    @BindView(R.id.cb_agreement_layout)
    RelativeLayout cb_agreement_layout;

    @BindView(R.id.btn_commit_bl)
    TypefaceButton btnCommitBl;

    /**
     * 类型选择
     */

    @BindView(R.id.rg_top_type_bl)
    RadioGroup rgTopTypeBl;

    @BindView(R.id.radio_btn01_bl)
    RadioButton radioBtn01Bl;

    @BindView(R.id.radio_btn02_bl)
    RadioButton radioBtn02Bl;

    @BindView(R.id.radio_btn03_bl)
    RadioButton radioBtn03Bl;

    @BindView(R.id.tv_baoliao1)
    ImageView tvBaoliao1;
    @BindView(R.id.tv_baoliao2)
    TypefaceTextView tvBaoliao2;
    @BindView(R.id.tv_baoliao3)
    ImageView tvBaoliao3;
    @BindView(R.id.tv_baoliao4)
    ImageView tvBaoliao4;

    @BindView(R.id.tv_baoliao5)
    ImageView tvBaoliao5;

    @BindView(R.id.tv_baoliao6)
    ImageView tv_baoliao6;

    @BindView(R.id.grideview_images_bl)
    MyGridView grideviewImagesBl;

    /**
     * Label picked through rgTopTypeBl. The listener maps the three radio buttons to indexes 0 to
     * 2 of tipOffCategories, so index 3 has no button and is never selected from this screen.
     */
    private String tipOffCategory = "";
    private String[] tipOffCategories = {"线索","投诉","举报","求助"};

    /**
     * Non-null when the fragment opens an earlier tip-off for editing via the "data" argument. It
     * prefills text and attachments, puts the presenter in modify mode, and makes already uploaded
     * http(s) images count against the picker limit.
     */
    private MySourceReplyListResponse editingResponse;
    private NewColumn newColumn;
    /**
     * From the column when one was passed, with 0 mapped to 1, otherwise from the "tipOffType"
     * argument with default 1. A value of 3 makes initView load classify tags.
     */
    private int tipOffType;
    /**
     * Mirrors cbAgreement through its change listener. validateInput refuses to submit while it is
     * false, and the layout click handler reads it to decide which way to toggle.
     */
    private boolean agreementChecked;
    /**
     * Set by applyPageConfig. When true, startVideoCompressService adds the reporter id and name
     * to the service intent; submitPost sets them on postBean regardless.
     */
    private boolean reporterEnabled;
    /**
     * Category id sent with the tip-off. showClassTags sets it to the first tag's id and a tag
     * click replaces it; it stays 0 when no tags are shown.
     */
    private int classifyId;
    private ArrayList<TipOffClassBean> topClassTags;
    /**
     * Created lazily and reused across submissions. Its location fields are rewritten only while
     * locationEnabled is true, so values from an earlier submit stay when location is turned off.
     */
    BaoliaoPostBean postBean;

    /**
     * Output file of the compression service. On a success broadcast the receiver puts this path
     * into slot 0 of mediaPaths in place of the original video.
     */
    String compressedPath;
    /**
     * Intent used to start BaoliaoService; kept in a field once built in
     * startVideoCompressService.
     */
    Intent serviceIntent;

    /**
     * Indeterminate progress dialog shown while pictures are collected for upload. initView builds
     * it once, the picture branch rebuilds it only when it is null, and onSubmitResult and
     * onDetach close it.
     */
    public MaterialDialog waitingDialog;

    /**
     * Built over the same mediaPaths and videoThumbnails list objects, so changes to those lists
     * show up after notifyDataSetChanged. The first delete replaces this adapter with a new one,
     * and the field then points to that one.
     */
    GridRecyclerAdapter gridAdapter;
    @BindView(R.id.grid_recycler)
    RecyclerView gridRecycler;

    ValueAnimator valueAnimator;
    int pendingOffset;
    private String pendingTopic;
    /**
     * Video upload confirmation dialog and its progress bar. Both are built in
     * handleVideoSelection and also handed to ProgressDialogNotifier as its dialog.
     */
    AlertDialog uploadDialog;
    MaterialProgressBar dialogProgressBar;
    int scrollOffset;

    private TextView hintTextView;

    /**
     * Set by applyPageConfig. It controls whether location is checked in validateInput and whether
     * an address and coordinates are sent.
     */
    private boolean locationEnabled = false;

    @BindView(R.id.location_layout)
    LinearLayout location_layout;
    @BindView(R.id.location_top_line)
    View location_top_line;
    @BindView(R.id.et_location)
    EditText et_location;

    //记录报料图集路径

    private ArrayList<String> mediaPaths = new ArrayList<>();
    /**
     * Thumbnail path of the selected video, or remote thumbnails when editing.
     * handleVideoSelection requires at least one entry and appends these to mediaPaths before
     * upload.
     */
    private ArrayList<String> videoThumbnails = new ArrayList<>();
    /**
     * File names appended next to the paths as media are added. They are cleared on reset and are
     * not read when the tip-off is submitted.
     */
    private ArrayList<String> mediaNames = new ArrayList<>();
    /**
     * Resolved local paths of the picked images. They are passed to the image viewer and checked
     * by isDraftEmpty, and onDeleteClick removes the same grid position from this list.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Local path of the chosen video, as a one-element list. When no images are picked, tapping a
     * grid item plays videoPaths.get(0).
     */
    private ArrayList<String> videoPaths = new ArrayList<>();

    private HashMap<Integer, String> indexToPathMap = new HashMap<>();


    /**
     * Set when the user taps upload in the video dialog. onDetach then skips cancelling requests
     * if the fragment was opened from the home left entry.
     */
    boolean uploadRequested = false;
    /**
     * From the "isHomeLeft" argument. When true, the host activity is finished after a successful
     * submit and after each form reset.
     */
    private boolean isFromHomeLeft;
    /**
     * From the "isActivity" argument. When true, the top padding for the scrolling home toolbar is
     * not applied.
     */
    private boolean isFromActivity;
    private boolean draftLoaded = false;
    /**
     * Address returned by LocationUtil, stored after the replace in refreshLocation. Coordinates
     * are sent only while the location field still equals this string, so an edited address goes
     * out with 0,0.
     */
    private String currentLocation ;
    /**
     * Set true before the compression service is started, false when starting it throws or when
     * the user cancels.
     */
    boolean serviceStarted = true;

    /**
     * Shows or hides the overlay for a column restricted to certain user groups. The hint text is
     * column_restrict_hint2 when the user is logged in but the column is not visible, otherwise
     * column_restrict_hint. The click listener is attached only when the overlay turns from hidden
     * to visible, so repeated calls do not stack listeners.
     */
    private void updateRestrictError(boolean isShowError) {
        if (isShowError) {
            restrict_error_tv.setText(getResources().getString((!visibleFlag && LoginState.isLogin) ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // When the user is logged in but lacks access, a tap does nothing. A
                        // logged-in user with access hides the overlay, and a logged-out user gets
                        // the one-key login flow with "isdetail" set.
                        if (visibleFlag || !LoginState.isLogin) {
                            if (LoginState.isLogin) {
                                updateRestrictError(false);
                            } else if (LoginState.isLogin && loadAccount() != null) {
                                updateRestrictError(false);
                            } else {
                                Bundle data = new Bundle();
                                data.putBoolean("isdetail", true);
                                new OneKeyLoginHelper(activity, context, data);
                            }
                        }

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Public no-argument constructor, which the platform needs to recreate the fragment; toolbar
     * references stay null in that case.
     */
    public HomeBaoliaoFragment() {
    }

    /**
     * Takes the home screen toolbar views so the top padding of baoliao_layout can be matched to
     * them. All of them are stored only when main_toolbar is non-null; otherwise currentIndex
     * stays 0 and the views stay null.
     */
    public HomeBaoliaoFragment(Toolbar main_toolbar, LinearLayout layout_toolbar_container,
                               View toolbar_top_v1, LinearLayout logo_search_custom_column_layout,
                               View toolbarHeaderLine, int currentIndex, View toolbar_top_v0) {
        if (main_toolbar != null) {
            logoSearchLayout = logo_search_custom_column_layout;
            toolbarContainer = layout_toolbar_container;
            toolbarTopV1 = toolbar_top_v1;
            homeToolbar = main_toolbar;
            toolHeaderLine = toolbarHeaderLine;
            this.currentIndex = currentIndex;
            toolbarTopV0 = toolbar_top_v0;
        }
    }

    /**
     * From the "isHomeScroll" argument. It switches on the toolbar padding logic in initView and
     * onUserVisible.
     */
    boolean isHomeScroll;

    @BindView(R.id.ll_baoliao_marquee)
    LinearLayout llBaoLiaoMarquee;
    @BindView(R.id.tv_baoliao_marquee)
    MarQueeTextView tvBaoLiaoMarquee;
    @BindView(R.id.iv_baoliao_marquee)
    ImageView ivBaoLiaoMarquee;
    @BindView(R.id.tv_baoliaoTitle)
    ImageView tvBaoliaoTitle;

    @BindView(R.id.reporter_layout)
    RelativeLayout reporter_layout;

    @BindView(R.id.reporter_hint)
    TextView reporter_hint;

    @BindView(R.id.reporter_tv)
    TextView reporter_tv;

    @BindView(R.id.class_parent_layout)
    LinearLayout class_parent_layout;

    @BindView(R.id.class_red_dot)
    ImageView class_red_dot;

    @BindView(R.id.class_recyclerview)
    RecyclerView class_recyclerview;

    /**
     * Title text from the config. applyPageConfig puts it in front of the reporter hint.
     */
    private String activityTitle;
    /**
     * Reporter chosen for the tip-off. It comes from the arguments, from the draft, or from a
     * ReporterEvent, and submitPost turns it into reporterID and reporterName, or empty strings
     * when it is null.
     */
    private BaoLiaoReporterBean reporterBean;
    /**
     * Reset to false by onSubmitResult, the video cancel button and onDetach, and reported through
     * isSubmitting.
     */
    private boolean submitting = false;

    /**
     * Local path of the video to upload. startVideoCompressService checks that this file exists
     * and sends it to the service.
     */
    private String videoPath = "";
    /**
     * "picture", "video", an empty string or null. submitBaoliao and submitPost choose their
     * branch from it; anything that is not one of the two tags is treated as a text-only tip-off.
     */
    private String mediaType;
    Uri videoUri = null;
    /**
     * Copy of mediaPaths taken when the user confirms the video upload. The form reset that
     * follows clears mediaPaths, and the receiver restores this copy before submitting.
     */
    private ArrayList<String> pendingPaths = new ArrayList<>();
    /**
     * Number of grid entries right after an image is added, counted before a placeholder is
     * appended.
     */
    private int imageCount = 0;
    private String tempTextValue = "";

    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    @BindView(R.id.error_iv)
    ImageView errorIv;

    @BindView(R.id.progressBar)
    MaterialProgressBar progressBar;

    /**
     * Toolbar views handed in by the home screen. They decide whether the header offset is added
     * to the top padding.
     */
    LinearLayout logoSearchLayout;
    LinearLayout toolbarContainer;
    View toolbarTopV1;
    Toolbar homeToolbar;
    View toolHeaderLine;
    View toolbarTopV0;
    /**
     * Tab index in the home screen; 0 together with the header setting "1" selects the taller
     * padding.
     */
    int currentIndex = 0;
    ObjectAnimator fadeInAnimator = null;
    ObjectAnimator fadeOutAnimator = null;
    private float startAlpha = 0;
    private float endAlpha = 0;

    int maxItems = 0;
    /**
     * When true, a new image pick is added to selectedImages instead of replacing the selection.
     */
    private boolean appendMedia;
    /**
     * True between the upload tap and the first success broadcast. The receiver uses it to restore
     * pendingPaths only once.
     */
    private boolean pendingSubmit = false;
    /**
     * Starting limit of the image picker. openImagePicker lowers it by one for each remote image
     * when editing.
     */
    private int remainingPicSlots = 9;

    /**
     * Posts to the bar's own queue so it can be called from any thread. The bar is tinted grey
     * when themeGray is 1, otherwise with the parsed theme colour, and then shown or hidden.
     */
    public void setProgressVisible(boolean visible) {
        if (progressBar != null && !this.isDetached()) {
            progressBar.post(new Runnable() {
                @Override
                public void run() {
                    if (progressBar != null) {
                        if (themeData.themeGray == 1) {
                            progressBar.setProgressTintList(
                                    ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
                        } else {
                            progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
                        }
                        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
    }

    /**
     * Receives the reporter chosen on the reporter list screen. initView also calls it directly
     * with the reporter from the arguments or the draft; a null reporter clears the label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void BaoLiaoReporterMessage(EventMessages.ReporterEvent s) {
        reporterBean = s.reporter;
        if (reporterBean != null) {
            reporter_tv.setText(reporterBean.getReportName());
        } else {
            reporter_tv.setText("");
        }
    }


    /**
     * AsyncTask that compresses a video with SiliCompressor. It takes five strings: input path,
     * output path, width, height and bitrate. It publishes progress as a float percentage and
     * returns the output path.
     */
    class CompressVideoTask extends AsyncTask<String, Float, String> {


        String inputPath; //原视频路径
        long startTime;
        long endTime;
        Context context;
        public CompressVideoTask(Context context) {
            this.context = context;
        }
        @Override
        protected String doInBackground(String... strings) {
            String filePath = null;
            try {
                // The width, height and bitrate arguments go through Integer.parseInt. Only
                // URISyntaxException is caught, and in that case the method returns null.
                inputPath = strings[0];
                File file = new File(inputPath);
                String outputPath = strings[1];
                String resolutionWidth = strings[2];
                String resolutionHeight = strings[3];
                String bitrateOut = strings[4];

                startTime = System.currentTimeMillis();

                filePath = SiliCompressor.with(context).compressVideo(
                        inputPath,
                        outputPath,
                        Integer.parseInt(resolutionWidth),
                        Integer.parseInt(resolutionHeight),
                        Integer.parseInt(bitrateOut),
                        new MediaController.CompressProgressListener() {
                            @Override
                            public void onProgress(float percent) {
                                // Forwards the library's percentage so onProgressUpdate runs on
                                // the main thread.
                                publishProgress(percent);
                            }
                        });
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            endTime = System.currentTimeMillis();
            File file = new File(inputPath);
            File compressFile = new File(s);


            // Sizes are formatted in KB below 1024 KB, otherwise in MB. For example, 3,145,728
            // bytes is 3072.0 KB, which is at least 1024, so it becomes "3.0 MB".
            float originalFileSizeInKB = file.length() / 1024.0f;
            float compressFileSizeInKB = compressFile.length() / 1024.0f;

            String originalFileSize = originalFileSizeInKB >= 1024 ?
                    ( originalFileSizeInKB / 1024) + " MB" :
                    originalFileSizeInKB + " KB";

            String compressFileSize = compressFileSizeInKB >= 1024 ?
                    (compressFileSizeInKB / 1024) + " MB" :
                    compressFileSizeInKB + " KB";


            AppLogger.d("log", "onPostExecute=============Path: " + s);

            // Replaces the original video path in slot 0 with the compressed one, then sends arg1
            // 2, which the shared handler turns into submitPost.
            if (mediaPaths.size() > 0) {
                mediaPaths.remove(0);
                mediaPaths.add(0, s);
                Message message = new Message();
                message.arg1 = 2;
                ProgressDialogNotifier.getInstance().handler.sendMessage(message);
            }
        }

        @Override
        protected void onProgressUpdate(Float... values) {
            super.onProgressUpdate(values);
            if (waitingDialog != null && waitingDialog.isShowing()) {
                if (dialogProgressBar != null) {
                    dialogProgressBar.setProgress(Integer.parseInt("" + values[0]));
                }

            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            AppLogger.d("log", "onCancelled: ");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Message line inside the video upload dialog. Handler codes 4 and 5 write progress text into
     * it.
     */
    TextView videoContentText;

    /**
     * 提交报料
     */
    private void submitBaoliao() {
        // Ignores a second tap that comes right after the first, so one click does not start two
        // submissions.
        if (ClickUtil.isFastClick()) {
            return;
        }

        // Each submit replaces the shared handler. It is created with the no-argument Handler
        // constructor, so it uses the looper of the calling thread, which is the main thread for
        // the button click. Codes: 0 sets the button label, 1 takes the collected picture list and
        // submits it, 2 submits as is, 3 refreshes the grid and closes the thumbnail dialog, and 4
        // and 5 update the video dialog while it is showing.
        ProgressDialogNotifier.getInstance().handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Code 1 also clears both LocalMedia selections, so the next picker opening starts
                // with nothing preselected.
                if (msg.arg1 == 1) {
                    btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));
                    mediaPaths.clear();
                    if (selectedImages != null) {
                        selectedImages.clear();
                    }
                    if (selectedVideos != null) {
                        selectedVideos.clear();
                    }
                    if (msg.obj != null) {
                        mediaPaths.addAll((ArrayList<String>) msg.obj);
                    }
                    submitPost();

                } else if (msg.arg1 == 0) {
                    btnCommitBl.setText(getString(R.string.baoliao_already_tijiao));
                } else if (msg.arg1 == 2) {
                    submitPost();

                } else if ( msg.arg1 == 3){
                    gridAdapter.notifyDataSetChanged();
                    if (thumbnailDialog != null){
                        thumbnailDialog.dismiss();
                    }
                } else if (msg.arg1 == 4) {
                    // Unlike the handler in initUploadHandler, this one updates progress only
                    // while the dialog is visible, and it makes the bar and the percentage label
                    // visible.
                    if (uploadDialog != null && uploadDialog.isShowing()){
                        dialogProgressBar.setVisibility(View.VISIBLE);
                        progressNumText.setVisibility(View.VISIBLE);
                        videoContentText.setText(msg.obj+"");
                    }
                }else if (msg.arg1 == 5){
                    if (uploadDialog != null && uploadDialog.isShowing()){
                        dialogProgressBar.setProgress(msg.arg2);
                        progressNumText.setText(msg.arg2 +"%");
                        videoContentText.setText(msg.obj+"");
                    }
                }
            }
        };
        // Fresh snapshots taken here are what validateInput checks and what submitPost later
        // sends.
        topic = etBaoliaoTitle.getText().toString().trim();
        content = etBaoliaoContent.getText().toString().trim();
        userName = etBaoliaoName.getText().toString().trim();
        phone = etBaoliaoPhone.getText().toString().trim();
        textCounter.hide();
        // A failed check has already shown its toast; nothing is uploaded and mediaPaths keeps its
        // placeholders.
        if (!validateInput()) {
            return;
        }
        //先把默认资源删掉
        for (int i = 0; i < mediaPaths.size(); i++) {
            String s = mediaPaths.get(i);
            if (!StringUtils.isEmpty(s) && s.contains("camera_default")) {
                mediaPaths.remove(i);
            }
        }
        //如果有图片，调用图片上传接口
        if (MEDIA_TYPE_PICTURE.equalsIgnoreCase(mediaType)) {
            AppLogger.e(className, className + "-0");
            final List<String> picPath = new ArrayList<>();
            compressThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    AppLogger.e(className, className + "-0-1");
                    Message message = new Message();
                    message.arg1 = 0;
                    ProgressDialogNotifier.getInstance().handler.sendMessage(message);


                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (waitingDialog != null) {
                                waitingDialog.setCanceledOnTouchOutside(false);
                                waitingDialog.setCancelable(false);
                                waitingDialog.show();
                            } else {
                                waitingDialog = new MaterialDialog.Builder(getActivity())
                                        .progress(true, 0)
                                        .title(getString(R.string.uploadfile_waiting_title))
                                        .widgetColor(dialogThemeColor)
                                        .content(getString(R.string.uploadfile_waiting_content))
                                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                        .build();
                                waitingDialog.setCanceledOnTouchOutside(false);
                                waitingDialog.setCancelable(false);
                                waitingDialog.show();
                            }
                        }
                    });

                    // Local paths and http(s) URLs are both copied, in their original order, so
                    // already uploaded images are sent along with new ones.
                    for (String path : mediaPaths) {
                        if (!path.contains("http://") && !path.contains("https://")) {
                            picPath.add(path);
                        } else if (path.contains("http://") || path.contains("https://")) {
                            picPath.add(path);
                        }
                    }

                    Message mm = new Message();
                    mm.arg1 = 1;
                    mm.obj = picPath;
                    ProgressDialogNotifier.getInstance().handler.sendMessage(mm);
                }
            });

            // Kept in a field so onSubmitResult can interrupt it once a result arrives.
            compressThread.start();
        } else if (MEDIA_TYPE_VIDEO.equalsIgnoreCase(mediaType)) {
            AppLogger.e(className, className + "-1");
            // Video branch: confirmation dialog, then either compression or a direct submit.
            handleVideoSelection();
        } else {
            //没选择图片，只拿文字去提交。
            AppLogger.e(className, className + "-2");
            // Text-only branch. submitPost clears mediaPaths so the placeholders are not uploaded.
            submitPost();
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false. Title,
     * content, name and phone must not be blank, the agreement must be checked, and then the phone
     * must be at least 11 characters long and pass isMobileNumber. For example, "1380013800" has
     * ten characters and fails the length check.
     */
    private boolean validateInput() {
        if (StringUtils.isBlank(topic)) {
            ToastUtils.show(getString(R.string.baoliao_topic_tips));
            return false;
        }
        if (StringUtils.isBlank(content)) {
            ToastUtils.show(getString(R.string.baoliao_content_tips));
            return false;
        }
        if (StringUtils.isBlank(userName)) {
            ToastUtils.show(getString(R.string.baoliao_lianxiren_tips));
            return false;
        }
        if (StringUtils.isBlank(phone)) {
            ToastUtils.show(getString(R.string.baoliao_mobile_tijiao));
            return false;
        }
        if (!agreementChecked) {
            ToastUtils.show(getString(R.string.baoliao_fuwutiaokuan1) + "示例资讯" + getString(R.string.baoliao_fuwutiaokuan2));
            return false;
        }
        if (phone == null || phone.length() < 11 || !StringUtils.isMobileNumber(phone)) {
            ToastUtils.show(getString(R.string.baoliao_mobile_right_tijiao));
            return false;
        }
        // Location is required only when page config and global config both enable it, the
        // location row is visible, and the field is empty.
        if (locationEnabled && application.configBean.OverallSetting.open_location_permission && location_layout.getVisibility() == View.VISIBLE && StringUtils.isEmpty(et_location.getText().toString().trim())) {
            ToastUtils.show("请输入定位信息");
            return false;
        }
        return true;
    }

    /**
     * Creates the tip-off folder if needed, checks that videoPath exists, and then either hands
     * the video to BaoliaoService for compression or submits the original file directly by sending
     * code 2.
     */
    private void startVideoCompressService() {
        // 创建存放路径
        File baoliaoFile = new File(StoragePaths.baoliaoDir);

        if (!baoliaoFile.exists()) {
            baoliaoFile.mkdirs();
        }

        File file = new File(videoPath);

        if (file.exists()) {
            boolean isFlag;
            // Compression is used on devices where isAndroidQ is true, or for files over 10 × 1024
            // × 1024 = 10,485,760 bytes. For example, an 8 MB file on a device where isAndroidQ is
            // false skips the service and is uploaded unchanged.
            if (DeviceUtils.isAndroidQ() || file.length() > (10 * 1024 * 1024)) {
                isFlag = true;
            } else {
                isFlag = false;
            }

            if (isFlag) {
                // The output name is fixed, so each compression overwrites the previous
                // cut_video.mp4 in the same folder.
                compressedPath = new File(baoliaoFile, "cut_video" + ".mp4").getAbsolutePath();
                serviceStarted =true;

                try {
                    serviceIntent = new Intent(getActivity(), BaoliaoService.class);
                    serviceIntent.putExtra("videoPath", videoPath);
                    serviceIntent.putExtra("filePath", compressedPath);
                    serviceIntent.putExtra("contentStr", content);
                    serviceIntent.putExtra("topicStr", topic);
                    serviceIntent.putExtra("nameStr", userName);
                    serviceIntent.putExtra("phoneStr", phone);
                    // At this point mediaPaths holds the video path followed by the thumbnails
                    // appended in handleVideoSelection, and the service receives that list.
                    serviceIntent.putExtra("dataList", mediaPaths);
                    serviceIntent.putExtra("isOne", true);
                    // The edit extras carry the existing tip-off id and its category; a new
                    // tip-off sends "" and the classifyId chosen from the tags.
                    serviceIntent.putExtra("fromUpdate", editingResponse == null ? false : true);
                    serviceIntent.putExtra("updateTipoffID", editingResponse == null ? "" : editingResponse.getId() + "");
                    serviceIntent.putExtra("classifyID", editingResponse == null ? classifyId : editingResponse.getClassifyID().intValue());
                    serviceIntent.putExtra("location", et_location.getText().toString().trim());

                    if (locationEnabled ) {
                        if(postBean==null){
                            postBean =new BaoliaoPostBean();
                        }
                        postBean.locationAddress=et_location.getText().toString().trim();
                        // Coordinates are sent only if the field still holds the geocoded address;
                        // a typed or edited address is sent with 0 for longitude and latitude.
                        if(StringUtils.isEmpty(currentLocation) || !(currentLocation.equals(postBean.locationAddress))){
                            serviceIntent.putExtra("longitude", 0);
                            serviceIntent.putExtra("latitude", 0);
                        }else {
                            serviceIntent.putExtra("longitude", LocationUtil.getLongitude());
                            serviceIntent.putExtra("latitude", LocationUtil.getLatitude());
                        }

                    }
                    if (reporterEnabled) {
                        serviceIntent.putExtra("reporterID", reporterBean == null ? "" : (reporterBean.getReportId() + ""));
                        serviceIntent.putExtra("reporterName", reporterBean == null ? "" : reporterBean.getReportName() + "");
                    }
                    baoliaoPresenter.classifyId = editingResponse == null ? classifyId : editingResponse.getClassifyID().intValue();
                    getActivity().startService(serviceIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    serviceStarted = false;
                }
            } else {
                // Small file on a device where isAndroidQ is false: code 2 makes the handler
                // submit the original path.
                Message message = new Message();
                message.arg1 = 2;
                ProgressDialogNotifier.getInstance().handler.sendMessage(message);
            }
        } else {
            // Missing file: the toast and the dialog dismissal run on the UI thread because this
            // method is called from a worker thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("文件不存在,请重新选择.");
                    uploadDialog.dismiss();
                }
            });

        }
    }

    /**
     * Needs at least one thumbnail and shows a toast otherwise. If the first thumbnail is remote
     * (an http or https URL, as when editing an uploaded video), the thumbnails are appended and
     * the tip-off is submitted at once. For a local video, a worker thread posts the dialog to the
     * UI thread and then, without waiting for it, appends the thumbnails and starts compression.
     */
    private void handleVideoSelection() {
        AppLogger.e(className, className + "-getBaoliaoFialMap-" + mediaPaths.toString());

        if (videoThumbnails != null && videoThumbnails.size() > 0) {
            if (videoThumbnails.get(0).contains("http:") || videoThumbnails.get(0).contains("https:")) {
                for (int i = 0; i < videoThumbnails.size(); i++) {
                    String s = videoThumbnails.get(i);
                    mediaPaths.add(s);
                }
                submitPost();
            } else {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clears the static cancel flags left by an earlier cancelled run,
                                // so this compression is not stopped at once.
                                VideoCompressState.cancelled = false;
                                pendingSubmit = false;
                                VideoProcessor.running = true;
                                com.hw.videoprocessor.VideoProcessor.cancelled = false;
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                View dialogView = LayoutInflater.from(context).inflate(R.layout.video_dialog,null);

                                uploadButton = dialogView.findViewById(R.id.upload);
                                TextView cancleButton = dialogView.findViewById(R.id.upload_cancle);
                                //上传、取消 按钮颜色修改
                                uploadButton.setTextColor(dialogThemeColor);
                                uploadButton.setVisibility(View.VISIBLE);
                                videoContentText = dialogView.findViewById(R.id.video_content);
                                dialogProgressBar = dialogView.findViewById(R.id.progress);
                                dialogProgressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogThemeColor));
                                dialogProgressBar.setProgressTintList(ColorStateList.valueOf(dialogThemeColor));
                                progressNumText = dialogView.findViewById(R.id.progress_num);
                                progressNumText.setTextColor(dialogThemeColor);

                                cancleButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        // Cancel sets the static flags that stop compression,
                                        // cancels the presenter's requests and any upload held by
                                        // the application, and marks the notifier inactive. The
                                        // grid and the submit button check that inactive flag
                                        // before they respond to taps again.
                                        serviceStarted = false;
                                        VideoProcessor.running = false;
                                        VideoCompressState.cancelled = true;
                                        com.hw.videoprocessor.VideoProcessor.cancelled = true;
                                        btnCommitBl.setText(getString(R.string.submit));
                                        baoliaoPresenter.cancelRequests();

                                        if(ReaderApplication.getInstace().baoliaoPresenterIml!=null){
                                            ReaderApplication.getInstace().baoliaoPresenterIml.cancelUploads();
                                            ReaderApplication.getInstace().baoliaoPresenterIml=null;
                                        }
                                        ProgressDialogNotifier.getInstance().active =false;
                                        submitting = false;

                                        uploadDialog.dismiss();
                                        uploadDialog = null;
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                                uploadButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {


                                        // Saves the current paths for the receiver and marks a
                                        // submit as pending before the form is reset below.
                                        uploadRequested = true;
                                        pendingPaths = new ArrayList<>(mediaPaths);
                                        pendingSubmit = true;

                                        ProgressDialogNotifier.getInstance().showNotification(ProgressDialogNotifier.getInstance().newNotificationId(),"正在提交","压缩中");


                                        // A fake success reply with msg "submitVideoing".
                                        // onSubmitResult closes the dialogs and resets the form,
                                        // but posts no success event. After the reset, mediaPaths
                                        // holds the two placeholders, so the shared handler is
                                        // kept for the later code 2.
                                        onSubmitResult("{\"success\":true, \"msg\":\"submitVideoing\"}");

                                        uploadDialog.dismiss();
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                                builder.setView(dialogView);
                                uploadDialog = builder.create();
                                uploadDialog.setCanceledOnTouchOutside(false);
                                uploadDialog.setCancelable(false);
                                uploadDialog.show();
                                // Fixes the dialog width at 300 dp after show(); the height
                                // follows its content.
                                uploadDialog.getWindow().setLayout(DensityUtils.dp2px(context,300),ViewGroup.LayoutParams.WRAP_CONTENT);

                                // Registers the dialog with the notifier so that onSubmitResult
                                // and onDetach can cancel it.
                                ProgressDialogNotifier.getInstance().dialog = uploadDialog;
                                ProgressDialogNotifier.getInstance().dialog.setCanceledOnTouchOutside(false);
                                ProgressDialogNotifier.getInstance().dialog.setCancelable(false);
                                ProgressDialogNotifier.getInstance().dialog.show();

                                ProgressDialogNotifier.getInstance().updateDialogMessage("压缩中...");


                            }
                        });

                        // Thumbnails go after the video path, so mediaPaths reads [video,
                        // thumbnail] when the service is started.
                        for (String path : videoThumbnails) {
                            mediaPaths.add(path);
                        }

                        startVideoCompressService();
                    }
                });
                thread.start();
            }

        } else {
            ToastUtils.show("请选择视频");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_baoliao_fragment;
    }

    /**
     * Reads launch options from the arguments. When a column is present its tipOffType wins, with
     * 0 mapped to 1; for example, a column value of 0 gives 1 and a value of 3 gives 3. The shared
     * handler is installed at the end, so it exists before any view callback can send to it.
     */
    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            isFromHomeLeft = bundle.getBoolean("isHomeLeft");
            isFromActivity = bundle.getBoolean("isActivity");
            isHomeScroll = bundle.getBoolean("isHomeScroll");
            tipOffType = bundle.getInt("tipOffType", 1);
            if (bundle.getSerializable("column") instanceof NewColumn) {
                newColumn = (NewColumn) bundle.getSerializable("column");
            }
            if (newColumn != null) {
                this.tipOffType = newColumn.tipOffType ==0?1: newColumn.tipOffType;
            } else {
                this.tipOffType = bundle.getInt("tipOffType", 1);
            }
            if (bundle.containsKey("data")) {
                editingResponse = (MySourceReplyListResponse) bundle.getSerializable("data");
            }

            if (bundle.containsKey("topClassTagList")) {
                // Unchecked cast of the serialized tag list; initView later drops its first
                // element before showing it.
                topClassTags = (ArrayList<TipOffClassBean>) bundle.getSerializable("topClassTagList");
            }
            if (bundle.containsKey("currentReporterBean")) {
                reporterBean = (BaoLiaoReporterBean) bundle.getSerializable("currentReporterBean");
            }
        }
        initUploadHandler();
    }

    /**
     * Fires for MediaResultEvent3, which onSubmitResult itself posts, and resets the form by
     * delegating with a null event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoNotificationMessage(EventMessages.MediaResultEvent3 videoEvent) {
        VideoUploadMessageEvent(null);
    }

    /**
     * Resets the form after a submit. It clears every media list and both selections, restores the
     * two placeholders, and empties the title and content fields; name and phone are kept.
     * Exceptions while resetting are only printed, and the host activity is still finished when
     * the fragment came from the home left entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoUploadMessageEvent(EventMessages.MediaResultEvent2 videoEvent) {
        try {
            imagePaths.clear();
            videoPaths.clear();
            if (selectedVideos != null) {
                selectedVideos.clear();
            }
            if (selectedImages != null) {
                selectedImages.clear();
            }
            mediaPaths.clear();

            videoThumbnails.clear();
            mediaNames.clear();
            // Right after the clear the list is empty, so the two placeholders and one placeholder
            // name are added on each reset.
            if (mediaPaths != null && mediaPaths.size() == 0) {
                mediaPaths.add("camera_default");
                mediaPaths.add("video_default");
                mediaNames.add("camera_default");
            }
            gridAdapter.notifyDataSetChanged();
            etBaoliaoContent.setText("");
            etBaoliaoTitle.setText("");
            btnCommitBl.setText(getString(R.string.submit));
            mediaType = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!getActivity().isFinishing() && isFromHomeLeft) {
            getActivity().finish();
        }
    }
    /**
     * Registered in initView under the "BaoliaoReceiver" action and unregistered in onDetach.
     */
    BaoliaoProgressReceiver progressReceiver = new BaoliaoProgressReceiver();
    //获取进度
    class BaoliaoProgressReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            int servicePress = intent.getIntExtra("servicePress", 0);
            float serviceProgress = intent.getFloatExtra("serviceProgres", 0f);
            boolean isSuccess = intent.getBooleanExtra("serviceSuccess", false);

            Bundle bundle = intent.getExtras();
            BaoliaoServiceBean bean = null;
            TipOffUploader uploader=null;
            if (bundle != null) {
                 bean = (BaoliaoServiceBean) bundle.getSerializable("baoliaoPresenter");
                 if (bean!=null){
                        uploader = bean.getBaoliaoPresenterIml();
                        if(uploader !=null){
                            uploader.cancelUploads();
                        }
                 }
            }

            // UI updates are posted to the activity's UI thread; the percent label is updated
            // through a further post on the label itself.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressDialogNotifier.getInstance().updateDialogMessage("压缩中...");
                    if (uploadDialog != null && uploadDialog.isShowing()){
                        if (dialogProgressBar != null) {
                            dialogProgressBar.setProgress(servicePress);
                        }

                        if (progressNumText != null) {
                            progressNumText.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressNumText.setText(servicePress + "%");
                                }
                            });
                        }
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialogNotifier.getInstance().updateNotificationProgress("压缩中",serviceProgress);
                        }
                    });

                }
            });

            // 压缩成功后用压缩文件替换原视频路径再提交
            // After the upload button reset the form, the paths saved there and the video type
            // are put back before submitting.
            if (isSuccess && pendingSubmit && pendingPaths.size() > 0) {
                pendingSubmit = false;
                mediaPaths.clear();
                mediaPaths.addAll(pendingPaths);
                mediaType = MEDIA_TYPE_VIDEO;
                gridAdapter.notifyDataSetChanged();
            }
            // Example: with pendingPaths [orig.mp4, thumb.jpg], mediaPaths first becomes that
            // list, then [compressedPath, thumb.jpg], and code 2 submits it. If no upload was
            // confirmed, slot 0 of the current list is replaced instead.
            if (isSuccess && mediaPaths.size() > 0) {
                mediaPaths.remove(0);
                mediaPaths.add(0, compressedPath);

                Message message = new Message();
                message.arg1 = 2;
                ProgressDialogNotifier.getInstance().handler.sendMessage(message);
            }
        }
    }

    /**
     * Shows the category tags in a wrapping row and selects the first one by default. Null or
     * empty input leaves the section hidden and classifyId unchanged. A tap moves the adapter's
     * selectedId and classifyId to the tapped tag.
     */
    private void showClassTags(ArrayList<TipOffClassBean> result) {
        if (result != null && result.size() > 0) {
            if (class_parent_layout != null) {
                // In one-key grey mode the red dot is tinted with the theme colour.
                if (application.isOneKeyGray) {
                    class_red_dot.setColorFilter(dialogThemeColor);
                }
                class_parent_layout.setVisibility(View.VISIBLE);
                classifyId = result.get(0).id;

                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
                layoutManager.setFlexDirection(FlexDirection.ROW);
                layoutManager.setJustifyContent(JustifyContent.FLEX_START);
                class_recyclerview.setLayoutManager(layoutManager);

                TipOffClassAdapter adapter = new TipOffClassAdapter(false, 4,result, context);
                class_recyclerview.setAdapter(adapter);
                adapter.setOnItemClickListener(new TipOffClassAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position, TipOffClassBean bean) {
                        adapter.selectedId = bean.id;
                        adapter.notifyDataSetChanged();
                        classifyId = bean.id;
                    }
                });

            }
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void initView() {
        // Registers with EventBus only once, since initView can run again for the same instance,
        // and onDetach unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        IntentFilter filter = new IntentFilter("BaoliaoReceiver");
        // Registered as not exported, so only broadcasts from inside the app reach the receiver.
        DeviceUtils.registerNotExported(getActivity(), progressReceiver, filter);
        // Top padding clears the overlaid home toolbar. On the first tab with the header shown, it
        // is 40 dp plus the toolbar's top height plus the status bar; otherwise it is 46 dp plus
        // the status bar. For example, at density 3.0 with a 72 px status bar, the second case
        // gives 138 + 72 = 210 px.
        if (isHomeScroll) {
            if (application.configBean.FenceSetting.isScroll && !isFromActivity) {
                if (homeToolbar != null && currentIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    baoliao_layout.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                } else {
                    baoliao_layout.setPadding(0, DensityUtils.dp2px(context, (40+6)) + application.staBarHeight, 0, 0);
                }
            }
        }
        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogThemeColor));
        ivBaoLiaoMarquee.setColorFilter(dialogThemeColor);
        tvBaoliaoTitle.setColorFilter(dialogThemeColor);
        tvBaoliao1.setColorFilter(dialogThemeColor);
        tvBaoliao3.setColorFilter(dialogThemeColor);
        tvBaoliao4.setColorFilter(dialogThemeColor);
        tvBaoliao5.setColorFilter(dialogThemeColor);
        tv_baoliao6.setColorFilter(dialogThemeColor);
        tvAgreement.setTextColor(dialogThemeColor);

        /** 提交 设置为按钮颜色 */
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(dialogThemeColor);
        gradientDrawable.setCornerRadius(15);
        btnCommitBl.setBackgroundDrawable(gradientDrawable);
        tvBaoliao2.setText(UploadManager.getInstance().getUploadTip());

        EditTextUtils.setCursorColor(etBaoliaoTitle, dialogThemeColor);
        EditTextUtils.setCursorColor(etBaoliaoContent, dialogThemeColor);
        EditTextUtils.setCursorColor(etBaoliaoName, dialogThemeColor);
        EditTextUtils.setCursorColor(etBaoliaoPhone, dialogThemeColor);
        // The content length limit is applied only when the configured value is positive; 0 leaves
        // the field unlimited.
        if(application.configBean.DetailsSetting.baoliao_input_text_length>0){
            etBaoliaoContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(application.configBean.DetailsSetting.baoliao_input_text_length)});
        }
        etBaoliaoContent.setHint(application.configBean.DetailsSetting.baoliao_input_font_length);
        tvAgreement.setText("“示例资讯”");
        activityTitle = ReaderApplication.getInstace().configBean.DetailsSetting.baoliao_activity_title;

        // Created before the grid listener is set, because onDeleteClick calls size() on both
        // lists.
        selectedImages = new ArrayList<>();
        selectedVideos = new ArrayList<>();

        waitingDialog = new MaterialDialog.Builder(getActivity())
                .progress(true, 0)
                .title(getString(R.string.uploadfile_waiting_title))
                .widgetColor(dialogThemeColor)
                .cancelable(false)
                .content(getString(R.string.uploadfile_waiting_content))
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .build();

        // Modify mode and the tip-off id come from editingResponse; for a new tip-off the id is ""
        // and classifyId is 0.
        baoliaoPresenter = new TipOffSubmitPresenter(this);
        baoliaoPresenter.isModify = editingResponse != null;
        baoliaoPresenter.tipOffId = editingResponse != null ? editingResponse.getId() + "" : "";
        baoliaoPresenter.classifyId = editingResponse != null ? editingResponse.getClassifyID().intValue() : 0;

        rgTopTypeBl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_btn01_bl:
                        tipOffCategory = tipOffCategories[0];
                        break;
                    case R.id.radio_btn02_bl:
                        tipOffCategory = tipOffCategories[1];
                        break;
                    case R.id.radio_btn03_bl:
                        tipOffCategory = tipOffCategories[2];
                        break;
                    default:
                        break;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });


        // The agreement starts unchecked each time the view is built, and the flag is read back so
        // the two match.
        cbAgreement.setChecked(false);
        agreementChecked = cbAgreement.isChecked();


        // Tapping the row flips the checkbox based on agreementChecked; the change listener below
        // then updates the flag.
        cb_agreement_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!agreementChecked) {
                    cbAgreement.setChecked(true);
                } else {
                    cbAgreement.setChecked(false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cbAgreement.setButtonDrawable(getResources().getDrawable(R.drawable.cb_common));
        //设置选取颜色
        cbAgreement.setSupportButtonTintList(BitmapUtils.createColorStateList(dialogThemeColor,dialogThemeColor,dialogThemeColor,dialogThemeColor));
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreementChecked = isChecked;
                //设置选取颜色
                cbAgreement.setSupportButtonTintList(BitmapUtils.createColorStateList(dialogThemeColor,dialogThemeColor,dialogThemeColor,dialogThemeColor));
                // Stores the choice in the data cache. Agreeing also sets the app-wide privacy
                // flag and, in a BaseActivity, starts SDK initialisation and the phone-state
                // permission check.
                dataCache.putString("cache_private_where_or_not_approve", isChecked?"true":"false");
                dataCache.putString("cache_private_where_click", isChecked?"true":"false");

                if (agreementChecked) {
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

        // 读取草稿
        draftBean = (BaoliaoBackBean) ConfigManager.getInstance().appCache.getAsObject("baoliao_data");

        if (reporterBean != null) {
            BaoLiaoReporterMessage(new EventMessages.ReporterEvent(reporterBean));
        }



        // Prefill from the tip-off being edited. Pictures are loaded with a trailing
        // "camera_default" and mediaType "picture". Videos load their remote thumbnails and set
        // mediaType to "video"; if both exist, the videos are appended after the pictures and the
        // placeholder.
        if (editingResponse != null) {
            MySourceReplyListResponse.AttachmentsBean attachmentsBean = editingResponse.getAttachments();
            if (attachmentsBean != null) {
                if (attachmentsBean.getPics() != null && attachmentsBean.getPics().size() > 0) {
                    ArrayList<String> pics = attachmentsBean.getPics();
                    mediaPaths.addAll(pics);
                    if (pics.size() > 0) {
                        mediaPaths.add("camera_default");
                    }
                    mediaType = "picture";
                }

                if (attachmentsBean.getVideos() != null && attachmentsBean.getVideos().size() > 0) {
                    ArrayList<String> videos = attachmentsBean.getVideos();
                    ArrayList<String> pics = attachmentsBean.getVideoPics();

                    if (pics != null && pics.size() > 0) {
                        videoThumbnails.addAll(pics);
                    }
                    if (videos != null && videos.size() > 0) {
                        mediaPaths.addAll(videos);
                        mediaType = "video";
                    }
                }
            }
            String remoteContent = editingResponse.getContent();

            etBaoliaoContent.setText(remoteContent);
            etBaoliaoTitle.setText(editingResponse.getTopic());


            // A null type becomes an empty string, which the submit code treats as text only.
            if (StringUtils.isEmpty(mediaType)) {
                mediaType = "";
            }
        }

        // Draft values are added on top of any editing prefill. The draft's media type replaces
        // mediaType, and the first saved video entry becomes videoPath.
        if (draftBean!=null) {
            ArrayList<String> mImageList = draftBean.mImageList;
            if (mImageList != null && mImageList.size() > 0) {
                mediaPaths.addAll(mImageList);
            }

            ArrayList<String> mVideoList = draftBean.mVideoList;
            if (mVideoList != null && mVideoList.size() > 0) {
                videoThumbnails.addAll(mVideoList);
            }

            String textContent = draftBean.getBaoliaoContent();
            if (textContent != null && !textContent.equals("")) {
                etBaoliaoContent.setText(textContent);
            }

            String savedTopic = draftBean.getTopic();
            if (savedTopic != null && !savedTopic.equals("")) {
                etBaoliaoTitle.setText(savedTopic);
            }

            ArrayList<String> inselectImgDataList = draftBean.getInselectImgDataList();
            if (inselectImgDataList != null && inselectImgDataList.size() > 0) {
                imagePaths.addAll(inselectImgDataList);
            }

            ArrayList<String> inselectVideoDataList = draftBean.getInselectVideoDataList();
            if (inselectVideoDataList != null && inselectVideoDataList.size() > 0) {
                videoPaths.addAll(inselectVideoDataList);
                videoPath = videoPaths.get(0);
            }


            if (draftBean != null && draftBean.getName() != null) {
                etBaoliaoName.setText(draftBean.getName());
            }
            if (draftBean != null && draftBean.getPhone() != null) {
                etBaoliaoPhone.setText(draftBean.getPhone());
            }
            if (draftBean != null && draftBean.getMediaType() != null) {
                mediaType = draftBean.getMediaType();
            }

            // The reporter from the draft is shown only if the arguments did not already supply
            // one.
            if (reporterBean == null) {
                BaoLiaoReporterMessage(new EventMessages.ReporterEvent(draftBean.selectReporter));
            }
        }
        // An empty grid gets both add buttons: the image add button first, then the video one.
        if (mediaPaths.size() <= 0) {
            mediaPaths.add("camera_default");
            mediaPaths.add("video_default");
        }

        // The first tag is dropped before showing, and only when more than one exists. For
        // example, [T0, T1, T2] shows T1 and T2 and sets classifyId to T1's id.
        if (topClassTags != null && topClassTags.size() > 1) {
            topClassTags.remove(0);
            showClassTags(topClassTags);
        }

        EditTextUtils.setCursorColor(etBaoliaoTitle, dialogThemeColor);
        EditTextUtils.setCursorColor(etBaoliaoContent, dialogThemeColor);
        EditTextUtils.setCursorColor(etBaoliaoName, dialogThemeColor);
        EditTextUtils.setCursorColor(etBaoliaoPhone, dialogThemeColor);
        textCounter = SoftInputHelper.create(etBaoliaoContent);

        // Five columns, so nine images and a placeholder fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        gridRecycler.setLayoutManager(layoutManager);

        gridAdapter = new GridRecyclerAdapter(context, mediaPaths, videoThumbnails);
        gridRecycler.setAdapter(gridAdapter);

        gridAdapter.setOnItemClickListener(new GridRecyclerAdapter.OnItemClickListener() {


            // Removes the tapped position from mediaPaths and, when in range, from selectedImages,
            // selectedVideos and imagePaths at the same index. Then the placeholder is put back
            // when the count is between 2 and 8 and none is present, and the form is reset when
            // one or no entries remain.
            @Override
            public void onDeleteClick(int position) {

                if (mediaPaths.size() > 0) {
                    mediaPaths.remove(position);
                    if (selectedImages.size() > 0 && position < selectedImages.size()) {
                        selectedImages.remove(position);
                    }
                    if (selectedVideos.size() > 0 && position < selectedVideos.size()) {
                        selectedVideos.remove(position);
                    }
                    if (imagePaths.size() > 0 && position < imagePaths.size()) {
                        imagePaths.remove(position);
                    }
                    // Example: [a, b, camera_default] after deleting 0 is [b, camera_default],
                    // which still has a placeholder, so nothing is added.
                    if (mediaPaths.size() > 1 && mediaPaths.size() < 9) {
                        boolean x = true;
                        for (int i = 0; i < mediaPaths.size(); i++) {
                            if (mediaPaths.get(i).equals("camera_default")) {
                                x = false;
                            }
                        }
                        if (x) {
                            mediaPaths.add("camera_default");
                        }
                    }

                    // One remaining entry is only the placeholder, so every list is cleared and
                    // both add buttons come back.
                    if (mediaPaths.size() == 1 || mediaPaths.size() == 0) {
                        imagePaths.clear();
                        videoPaths.clear();
                        mediaPaths.clear();
                        videoThumbnails.clear();
                        mediaType = "";
                        mediaPaths.add("camera_default");
                        mediaPaths.add("video_default");
                    }
                    // The first delete replaces the adapter. The new listener applies the same
                    // delete rules but refreshes in place, and its item click has no video
                    // playback branch.
                    gridAdapter = new GridRecyclerAdapter(context, mediaPaths,videoThumbnails);
                    gridRecycler.setAdapter(gridAdapter);
                    gridAdapter.setOnItemClickListener(new GridRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onDeleteClick(int position) {
                            if (mediaPaths.size() > 0) {
                                mediaPaths.remove(position);
                                if (selectedImages.size() > 0 && position < selectedImages.size()) {
                                    selectedImages.remove(position);
                                }
                                if (selectedVideos.size() > 0 && position < selectedVideos.size()) {
                                    selectedVideos.remove(position);
                                }
                                if (imagePaths.size() > 0 && position < imagePaths.size()) {
                                    imagePaths.remove(position);
                                }
                                if (mediaPaths.size() > 1 && mediaPaths.size() < 9) {
                                    boolean x = true;
                                    for (int i = 0; i < mediaPaths.size(); i++) {
                                        if (mediaPaths.get(i).equals("camera_default")) {
                                            x = false;
                                        }
                                    }
                                    if (x) {
                                        mediaPaths.add("camera_default");
                                    }
                                }

                                if (mediaPaths.size() == 1 || mediaPaths.size() == 0) {
                                    imagePaths.clear();
                                    videoPaths.clear();
                                    mediaPaths.clear();
                                    videoThumbnails.clear();
                                    mediaType = "";
                                    mediaPaths.add("camera_default");
                                    mediaPaths.add("video_default");
                                }
                                if (gridAdapter != null){
                                    gridAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onItemClick(int position) {
                            // Grid taps are refused with a toast while the notifier reports an
                            // active upload.
                            if(!ProgressDialogNotifier.getInstance().isActive()) {
                                if (position <= mediaPaths.size() - 1) {
                                    String mediaPath = mediaPaths.get(position);
                                    if (mediaPath.contains("camera_default")) {
                                        textCounter.hide();
                                        openImagePicker();
                                    } else if (mediaPath.contains("video_default")) {
                                        openVideoPicker();
                                    } else {
                                        if (imagePaths != null && imagePaths.size() > 0) {
                                            Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                                            Bundle b = new Bundle();
                                            b.putStringArrayList("topic_discuss_images_list", imagePaths);
                                            b.putInt("current_image_positon", position);
                                            b.putBoolean("isDelete", true);
                                            intent.putExtras(b);
                                            startActivityForResult(intent, 200);
                                        }

                                    }
                                }
                            }else {
                                ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                            }
                        }
                    });
                }
            }

            @Override
            public void onItemClick(int position) {
                // Placeholders open the matching picker. Any other tap opens the image viewer with
                // request code 200 when images exist; otherwise it plays the first entry of
                // videoPaths.
                if(!ProgressDialogNotifier.getInstance().isActive()) {

                    if (position <= mediaPaths.size() - 1) {
                        String mediaPath = mediaPaths.get(position);
                        if (mediaPath.contains("camera_default")) {
                            textCounter.hide();
                            openImagePicker();
                        } else if (mediaPath.contains("video_default")) {
                            openVideoPicker();
                        } else {
                            if (imagePaths != null && imagePaths.size() > 0) {
                                Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                                Bundle b = new Bundle();
                                b.putStringArrayList("topic_discuss_images_list", imagePaths);
                                b.putInt("current_image_positon", position);
                                b.putBoolean("isDelete", true);
                                intent.putExtras(b);
                                startActivityForResult(intent, 200);
                            }else if (videoPaths != null && videoPaths.size() > 0) {
                                Intent intent = new Intent();
                                intent.setClass(context,  VideoBraviZoViewActivity.class);
                                intent.putExtra("url",videoPaths.get(0));
                                context.startActivity(intent);
                            }
                        }
                    }
                }else {
                    ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                }
            }
        });

        //提交
        btnCommitBl.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Submitting is blocked while an upload is active; otherwise the comment
                // permission check runs first, and submitBaoliao runs only when it allows.
                if(!ProgressDialogNotifier.getInstance().isActive()) {
                    CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                        @Override
                        public void onResult(boolean isAllow) {
                            if (isAllow) {
                                submitBaoliao();
                            }
                        }
                    });
                }else {
                    ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //点击报错时重新请求数据
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (baoliaoPresenter == null) {
                    baoliaoPresenter = new TipOffSubmitPresenter(HomeBaoliaoFragment.this);
                }
                baoliaoPresenter.onDestroy();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //打开用户须知
        tvAgreement.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // The rules page URL is the configured base URL with "/protocol.html" appended,
                // opened without a share button.
                bundle.putString("url", ReaderApplication.getInstace().configUrl + "/protocol.html");
                bundle.putString("columnName", getResources().getString(R.string.baoliao_user_rule));
                bundle.putBoolean("isShowShare", false);
                NavigationHelper.openServiceWebView(context, bundle);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The account's nickname and mobile fill the contact fields only where the draft had no
        // value of its own.
        if (getAccount() != null) {
            if (draftBean == null || draftBean.getName() == null) {
                etBaoliaoName.setText(getAccount().getNickName());
            }
            if (draftBean == null || draftBean.getPhone() == null) {
                etBaoliaoPhone.setText(getAccount().getMobile());
            }

        }

        // Column access is checked against the user's groups. Without access the restriction
        // overlay is shown; with access and a visible parent fragment the presenter's onDestroy is
        // called.
        if (newColumn != null) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(newColumn.accessType, newColumn.allowUserGroupID);
        }
        if (visibleFlag) {
            if (isParentVisible(getParentFragment())) {
                baoliaoPresenter.onDestroy();
            }
        } else {
            updateRestrictError(true);
        }
        // Type 3 loads classify tags with the argument "2" and shows them on success; failures
        // leave the section hidden.
        if (tipOffType == 3) {
            TipOffPresenter presenter = new TipOffPresenter(null,0);
            presenter.loadClassifies("2", new RequestCallback<ArrayList<TipOffClassBean>>() {
                @Override
                public void onSuccess(ArrayList<TipOffClassBean> tipOffClassBeans) {
                    showClassTags(tipOffClassBeans);
                }

                @Override
                public void onFail(ArrayList<TipOffClassBean> tipOffClassBeans) {

                }

                @Override
                public void onStart() {

                }
            });
        }

    }

    /**
     * Current picker selections. They are passed back through setSelectedData so the picker opens
     * with them already ticked.
     */
    private ArrayList<LocalMedia> selectedImages;
    private ArrayList<LocalMedia> selectedVideos;

    /**
     * 打开图片选择器
     */
    public void openImagePicker() {
        String message;
        if (application.configBean.OverallSetting.isAuthorityDenied) {
            message = context.getResources().getString(R.string.permission_picture_selected);
        } else {
            message = String.format(context.getResources().getString(R.string.permission_picture_selected_1), "示例资讯");
        }
        String finalMessage = message;
        ((BaseActivity) activity).showPermissionDialog(message, new RequestCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean isOpenPermissionSetting) {
                // When editing, each remote image uses up one slot. For example, three uploaded
                // URLs leave 9 - 3 = 6 new picks.
                int maxSelectNum = remainingPicSlots;
                // 已上传的网络图片占用可选数量
                if (editingResponse != null) {
                    for (int i = 0; i < mediaPaths.size(); i++) {
                        if (mediaPaths.get(i).contains("http:") || mediaPaths.get(i).contains("https:")) {
                            maxSelectNum--;
                        }
                    }
                }

                PictureSelector.create(HomeBaoliaoFragment.this).openGallery(SelectMimeType.ofImage())
                        .setFilterMaxFileSize(UploadManager.getInstance().getUploadImageMaxSize())
                        .setImageEngine(GlideImageLoader.getInstance())
                        .setMaxSelectNum(maxSelectNum)
                        .setMinSelectNum(1)
                        .setImageSpanCount(4)
                        .setSelectionMode(2)

                        .isPreviewImage(true).isPreviewVideo(true).isDisplayCamera(false).isPreviewZoomEffect(true).setSelectorUIStyle(DeviceUtils.getSelectorStyle(context)).setSandboxFileEngine(new FileTypeUtil.MediaPathResolver()).isOriginalControl(false)
                        .setSelectedData(selectedImages)
                        .forResult(188);
            }

            @Override
            public void onFail(Boolean isReject) {

                ((BaseActivity) activity).onPermissionsGoSetting(finalMessage);
            }


        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 打开视频选择器
     */
    public void openVideoPicker() {
        String message;
        if (application.configBean.OverallSetting.isAuthorityDenied) {
            message = context.getResources().getString(R.string.permission_video_selected);
        } else {
            message = String.format(context.getResources().getString(R.string.permission_video_selected_denied), "示例资讯");
        }
        String finalMessage = message;
        ((BaseActivity) activity).showPermissionDialog(message, new RequestCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean isOpenPermissionSetting) {

                if (9 - imageCount != 9) {
                    selectedImages.size();
                }

                PictureSelector.create(HomeBaoliaoFragment.this).openGallery(SelectMimeType.ofVideo())
                        .setFilterMaxFileSize(UploadManager.getInstance().getUploadVideoMaxSize())
                        .setFilterVideoMaxSecond(application.configBean.DetailsSetting.upload_video_max_minute * 60)
                        .setImageEngine(GlideImageLoader.getInstance())
                        .setMaxSelectNum(1)
                        .setMinSelectNum(1)
                        .setImageSpanCount(4)
                        .setSelectionMode(1)

                        .setQueryOnlyMimeType(com.luck.picture.lib.config.PictureMimeType.ofMP4())
                        .isPreviewVideo(true)
                        .isDisplayCamera(false)
                        .isPreviewZoomEffect(true)
                        .setSelectorUIStyle(DeviceUtils.getSelectorStyle(context))
                        .setCompressEngine(new FileTypeUtil.LubanCompressor())
                        .setSandboxFileEngine(new FileTypeUtil.MediaPathResolver())
                        .isOriginalControl(false)

                        .setSelectedData(selectedVideos)
                        .forResult(909);
            }

            @Override
            public void onFail(Boolean isReject) {
                ((BaseActivity) activity).onPermissionsGoSetting(finalMessage);
            }


        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Runs each time the tab becomes visible. For a restricted column, access is checked again and
     * the overlay is shown unless the user has access and is logged in. While the page config has
     * not loaded yet, the presenter's onDestroy is called. The toolbar padding is then recomputed,
     * with the shorter form used in zoom mode.
     */
    @Override
    protected void onUserVisible() {
        if (newColumn != null && newColumn.accessType != 0) {
            visibleFlag = ((BaseActivity) activity).checkColumnContainUserGroupID(newColumn.accessType, newColumn.allowUserGroupID);
            if (visibleFlag) {
                if(LoginState.isLogin){
                    updateRestrictError(false);
                }else {
                    updateRestrictError(true);
                }
                if (!isLoaded && isParentVisible(getParentFragment())) {
                    baoliaoPresenter.onDestroy();
                }
            } else {
                updateRestrictError(true);
            }
        }else {
            if(!isLoaded && isParentVisible(getParentFragment())){
                baoliaoPresenter.onDestroy();
            }
        }

        if (application.configBean.FenceSetting.isScroll && !isFromActivity && isHomeScroll && homeToolbar != null) {
            if (currentIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                if (ReaderApplication.getInstace().isZoom) {
                    baoliao_layout.setPadding(0, DensityUtils.dp2px(context, (40+6)) + application.staBarHeight, 0, 0);
                } else {
                    baoliao_layout.setPadding(0, DensityUtils.dp2px(context, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + application.staBarHeight, 0, 0);
                }
            }
        }

    }

    public Thread compressThread;
    private MaterialDialog thumbnailDialog;

    private String cameraFilePath;

    /**
     * Applies the page config and sets isLoaded, so onUserVisible stops calling the presenter
     * again. hideContent blanks the marquee text; a blank text hides the marquee row.
     */
    public void applyPageConfig(String content, boolean hideContent, boolean isOpenGetLocation, boolean isToUserReporter) {
        isLoaded =true;
        content = hideContent ? "" : content;
        this.locationEnabled = isOpenGetLocation;
        this.reporterEnabled = isToUserReporter;
        if (!StringUtils.isBlank(content)) {
            tvBaoLiaoMarquee.setText(content);
            tvBaoLiaoMarquee.setSelected(true);
            llBaoLiaoMarquee.setVisibility(View.VISIBLE);
        } else {
            llBaoLiaoMarquee.setVisibility(View.GONE);
        }

        // With the reporter option on, the row is shown and a tap opens the reporter list with the
        // current reporter; the result comes back as a ReporterEvent.
        if (isToUserReporter) {
            reporter_layout.setVisibility(View.VISIBLE);
            reporter_hint.setText(activityTitle + "记者");
            reporter_hint.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, BaoLiaoReporterSelectListActivity.class);
                    intent.putExtra("ReporterPageType", 0);
                    intent.putExtra("reporter", reporterBean);
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            reporter_layout.setVisibility(View.GONE);
        }
        // With location on and global location permission enabled: if either the fine or the
        // coarse permission is already granted, locating starts unless it is already running and
        // refreshLocation runs on success, and the method returns. Otherwise a permission dialog
        // asks for both.
        if (isOpenGetLocation) {

            if(application.configBean.OverallSetting.open_location_permission) {
                if (activity.getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, activity.getPackageName()) == PackageManager.PERMISSION_GRANTED ||
                        activity.getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, activity.getPackageName()) == PackageManager.PERMISSION_GRANTED
                ) {
                    if (application.configBean.OverallSetting.open_location_permission) {
                        LocationUtil locationUtil = new LocationUtil(application);
                        boolean isLocationRunning = locationUtil.updateStartedState();
                        if (!isLocationRunning) {
                            locationUtil.startLocating();
                        }
                        locationUtil.setOnLocationSuccessListener(new LocationUtil.OnLocationSuccessListener() {
                            @Override
                            public void onLocationSuccess() {
                                refreshLocation();
                            }
                        });
                    }
                    return;
                }

                String message = context.getResources().getString(R.string.home_location);
                ((BaseActivity) activity).showPermissionDialog(message, new RequestCallback<Boolean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Boolean param) {
                        // After the dialog, locating starts only if both permissions are held. If
                        // the dialog is refused, refreshLocation still runs and shows the manual
                        // entry hint.
                        if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                                && PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                            LocationUtil locationUtil = new LocationUtil(application);
                            boolean isLocationRunning = locationUtil.updateStartedState();
                            if (!isLocationRunning) {
                                locationUtil.startLocating();
                            }
                            locationUtil.setOnLocationSuccessListener(new LocationUtil.OnLocationSuccessListener() {
                                @Override
                                public void onLocationSuccess() {
                                    refreshLocation();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(Boolean param) {
                        refreshLocation();
                    }
                }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            }else{
                // When global location permission is off, refreshLocation runs directly and uses
                // whatever address LocationUtil already holds.
                refreshLocation();
            }
        }

    }

    /**
     * Returns early when the fragment is detached or the views are not bound. Otherwise it shows
     * the location row. An empty address gets a hint and tap-to-relocate; a found address is
     * stored after the replace and written into the field, so submitPost can compare the two
     * strings.
     */
    private void refreshLocation() {
        if( isDetached() || location_top_line ==null || location_layout == null){
            return;
        }
        currentLocation = LocationUtil.getAddress();
        location_top_line.setVisibility(View.VISIBLE);
        location_layout.setVisibility(View.VISIBLE);

        if (StringUtils.isEmpty(currentLocation)) {
            String businessName = ReaderApplication.getInstace().configBean.DetailsSetting.baoliao_activity_title;
            et_location.setHint("定位失败，请输入"+businessName+"地址信息");
            et_location.setText("");
            et_location.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    new LocationUtil(application).startLocating();
                    ToastUtils.show("重新定位中");

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            currentLocation = currentLocation.replace("中国", "");
            et_location.setText(currentLocation);
        }

    }

    /**
     * Posted to the view's queue so it can be called from any thread; in grey theme the error
     * image is shown in greyscale with saturation 0.
     */
    public void setLayoutErrorShow(boolean show) {

        if (layoutError != null) {

            layoutError.post(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(show ? View.VISIBLE : View.GONE);

                    if (errorIv != null && show) {
                        if (themeData.themeGray == 1) {
                            ColorMatrix cm = new ColorMatrix();
                            cm.setSaturation(0.0f);
                            ColorMatrixColorFilter csf1 = new ColorMatrixColorFilter(cm);
                            errorIv.setColorFilter(csf1);
                        }
                    }
                }
            });

        }

    }

    /**
     * Returns a "movie" folder under the app cache directory and creates it if needed.
     */
    private File getMovieCacheDir() {
        File movieCacheFile = new File(context.getCacheDir(), "movie");
        movieCacheFile.mkdirs();
        return movieCacheFile;
    }


    /**
     * Asks MediaStore for the small (MINI_KIND) thumbnail of a video by its row id. Case 909 uses
     * it on devices where isAndroidQ is true.
     */
    private Bitmap getVideoThumbnail(ContentResolver contentResolver, long video_id) throws Throwable {
        return MediaStore.Video.Thumbnails.getThumbnail(contentResolver, video_id, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }

    /**
     * Installs the shared main-looper handler. It differs from the one in submitBaoliao: code 1
     * does not clear the picker selections; codes 4 and 5 act only while the dialog is not
     * showing, and 4 hides the bar; code 6 refreshes the grid after a video thumbnail is made.
     */
    private void initUploadHandler() {
        ProgressDialogNotifier.getInstance().handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.arg1 == 1) {
                    btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));
                    mediaPaths.clear();
                    if (msg.obj != null) {
                        mediaPaths.addAll((ArrayList<String>) msg.obj);
                    }
                    submitPost();


                } else if (msg.arg1 == 0) {
                    btnCommitBl.setText(getString(R.string.baoliao_already_tijiao));
                } else if (msg.arg1 == 2) {
                    submitPost();

                } else if ( msg.arg1 == 3){
                    gridAdapter.notifyDataSetChanged();
                    if (thumbnailDialog != null){
                        thumbnailDialog.dismiss();
                    }
                }else if (msg.arg1 == 4) {
                    if (uploadDialog != null && !uploadDialog.isShowing()){
                        dialogProgressBar.setVisibility(View.INVISIBLE);
                        progressNumText.setVisibility(View.INVISIBLE);
                        videoContentText.setText(msg.obj+"");
                    }
                }else if (msg.arg1 == 5){
                    if (uploadDialog != null && !uploadDialog.isShowing()){
                        dialogProgressBar.setProgress(msg.arg2);
                        progressNumText.setText(msg.arg2+"");
                        videoContentText.setText(msg.obj+"");
                    }
                }
                else if (msg.arg1 == 6) {
                    try {
                        gridAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(thumbnailDialog!=null){
                        thumbnailDialog.dismiss();
                    }
                }
            }
        };
    }

    /**
     * Handles the presenter's reply and the fake reply from the upload button. A parse failure
     * leaves res null and is treated as a failure. On success an event is posted unless msg is
     * "submitVideoing", and a home left host is finished. The form is then reset and the picture
     * thread interrupted.
     */
    @Override
    public void onSubmitResult(String t) {
        AppLogger.e(className, className + "-submitBaoliaoResilt-" + t);
        submitting = false;
        BaoliaoResponse res = null;
        try {
            res = BaoliaoResponse.objectFromData(t);
        } catch (Exception ex) {
        }

        if (ProgressDialogNotifier.getInstance().dialog != null) {
            ProgressDialogNotifier.getInstance().dialog.cancel();
        }

        if (waitingDialog != null) {
            waitingDialog.dismiss();
        }

        if (res != null && res.success) {
            if (StringUtils.isBlank(res.msg) || !res.msg.equals("submitVideoing")) {
                EventMessages.MediaResultEvent3 event = new EventMessages.MediaResultEvent3(true, context.getResources().getString(R.string.ask_submint_success), true);

                EventBus.getDefault().post(event);
            }
            if (isFromHomeLeft) {
                getActivity().finish();
            }
        } else {
            EventMessages.MediaResultEvent3 event = new EventMessages.MediaResultEvent3(true, context.getResources().getString(R.string.base_upload_fail), false);
            EventBus.getDefault().post(event);
        }
        VideoUploadMessageEvent(null);
        try {
            if (compressThread != null){
                compressThread.interrupt();
                compressThread=null;
            }
            // The handler is dropped only when mediaPaths is empty. After the reset above the list
            // holds two placeholders, so this normally keeps it; case 909 recreates it if it is
            // null.
            if (ProgressDialogNotifier.getInstance() != null && ProgressDialogNotifier.getInstance().handler != null && mediaPaths.size() <= 0){
                ProgressDialogNotifier.getInstance().handler.removeCallbacks(null);
                ProgressDialogNotifier.getInstance().handler =null;
            }
        }catch (Exception e){

        }
    }

    /**
     * Copies the snapshots, category, reporter and, when enabled, location into postBean, then
     * dispatches on mediaType. Pictures go to uploadAndSubmit and videos to uploadAttachments with
     * mediaPaths. Any other type sends an empty list from a new thread.
     */
    public void submitPost() {
        if(postBean==null){
            postBean =new BaoliaoPostBean();
        }
        if (locationEnabled) {
            postBean.locationAddress = et_location.getText().toString().trim();
            if(StringUtils.isEmpty(currentLocation) || !(currentLocation.equals(postBean.locationAddress))){
                postBean.locationLongitude = 0.0;
                postBean.locationLatitude = 0.0;
            }else {
                postBean.locationLongitude = LocationUtil.getLongitude();
                postBean.locationLatitude = LocationUtil.getLatitude();
            }
        }

        postBean.userName = userName;
        postBean.phone = phone;
        postBean.content = content;
        postBean.topic = topic;
        postBean.classifyID = classifyId;
        postBean.reporterID = reporterBean == null ? "" : (reporterBean.getReportId() + "");
        postBean.reporterName = reporterBean == null ? "" : reporterBean.getReportName();


        if (MEDIA_TYPE_PICTURE.equalsIgnoreCase(mediaType)) {
            baoliaoPresenter.uploadAndSubmit(postBean, mediaPaths, mediaType);
        } else if (MEDIA_TYPE_VIDEO.equalsIgnoreCase(mediaType)) {
            baoliaoPresenter.uploadAttachments(postBean, mediaPaths, mediaType);
        } else {
            // The grid's placeholders are removed so a text-only tip-off carries no attachments.
            mediaPaths.clear();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    baoliaoPresenter.uploadAttachments(postBean, mediaPaths, mediaType);
                }
            }).start();
        }
    }


    //清除缓存草稿
    public void clearSavedDraft() {
        ConfigManager.getInstance().appCache.putObject("baoliao_data", null);
    }


    public String getRealPathFromUri(Uri uri, Context context) {
        String filePath = "";
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                    if (columnIndex > -1) {
                        filePath = cursor.getString(columnIndex);
                    }
                }
                cursor.close();
            }
        }
        return filePath;
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results skip every case but still reach the grid
        // refresh at the end.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // Camera result. Without mounted external storage the method returns here and
                // skips the final grid refresh.
                case 100: {

                    mediaType = MEDIA_TYPE_PICTURE;

                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        return;
                    }


                    // The photo is decoded scaled to about 400 × 400 and saved under a file name
                    // made from the current time in milliseconds.
                    Bitmap bitmap = BitmapCompressor.decodeScaledBitmap(context, cameraFilePath,
                            400, 400);

                    //把压缩后的数据bitmap保存到相应文件夹
                    String imagePath = ImageSaver.saveBitmap(bitmap, System.currentTimeMillis() + ".jpg");


                    // Each placeholder entry found removes the last element of the list, which
                    // drops a trailing "camera_default". For example, [a, camera_default] becomes
                    // [a], then [a, new], then gets the placeholder back because it has fewer than
                    // nine entries.
                    for (int i = 0; i < mediaPaths.size(); i++) {


                        if (mediaPaths.get(i).contains("camera_default")) {
                            mediaPaths.remove(mediaPaths.size() - 1);
                        }
                    }
                    mediaPaths.add(imagePath);
                    mediaNames.add("CameraName.jpg");
                    imageCount = mediaPaths.size();
                    if (mediaPaths.size() < 9) {
                        mediaPaths.add("camera_default");
                        mediaNames.add("camera_default");
                    }
                    gridAdapter.notifyDataSetChanged();
                }
                break;

                // Video pick. On devices where isAndroidQ is true, the real path is used and the
                // thumbnail comes from MediaStore with the id taken from the last part of
                // getPath(); otherwise a MICRO_KIND thumbnail is made from the file path. Any
                // error in this block resets all media state.
                case 909: {
                    if (data != null) {
                        selectedVideos = PictureSelector.obtainSelectorList(data);

                        LocalMedia item = selectedVideos.get(0);

                        if(DeviceUtils.isAndroidQ()){
                            videoPath = item.getRealPath();
                        }else{
                            videoPath = item.getPath();
                        }

                        mediaType = MEDIA_TYPE_VIDEO;

                        try {
                            String[] cutPath = item.getPath().split("/");
                            Bitmap bitmap;
                            if(DeviceUtils.isAndroidQ()) {
                                // Example: a path ending in ".../video/media/42" gives id 42. A
                                // last part that is not a number throws NumberFormatException,
                                // which the Throwable catch below handles.
                                long video_ID = Long.valueOf(cutPath[cutPath.length - 1]);
                                //获取视频的bitmap
                                bitmap = getVideoThumbnail(context.getContentResolver(), video_ID);
                            }else{
                                bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
                            }

                            //设定存放图片的文件名称
                            String imageName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());

                            Bitmap thumbV = bitmap;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (thumbV!=null) {
                                        BitmapUtils.saveBitmap(thumbV, "tempVideoThumbnail" + imageName + ".jpg", 80);
                                    }
                                    // The thumbnail path is recorded even if the bitmap was null
                                    // and no file was written. The lists are changed on the main
                                    // thread, and the grid is then refreshed through code 6 on the
                                    // handler.
                                    String path = BitmapUtils.saveDir + "/" + "tempVideoThumbnail" + imageName + ".jpg";

                                    AppLogger.d("log", "临时缩略图path : "+path);

                                    // onSubmitResult may have cleared the shared handler.
                                    // Recreating it here keeps post and sendMessage from hitting
                                    // null.
                                    if (ProgressDialogNotifier.getInstance().handler == null){
                                        initUploadHandler();
                                    }
                                    ProgressDialogNotifier.getInstance().handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // After this runs, the grid shows only the video: one
                                            // thumbnail, one video path, and mediaPaths holding
                                            // only that path.
                                            videoThumbnails.clear();
                                            videoThumbnails.add(path);

                                            videoPaths.clear();
                                            videoPaths.add(videoPath);

                                            if (videoPaths != null) {
                                                mediaPaths.clear();
                                                for (int i = 0; i < videoPaths.size(); i++) {
                                                    String s = videoPaths.get(i);
                                                    mediaPaths.add(s);
                                                    mediaNames.add(item.getFileName());
                                                    AppLogger.d("log", "mDataList :" + mediaPaths.get(0));
                                                    AppLogger.d("log", "mDataListName :" + mediaNames.get(0));
                                                }
                                            }

                                            if (ProgressDialogNotifier.getInstance().handler == null){
                                                initUploadHandler();
                                            }
                                            Message m4 = new Message();
                                            m4.arg1 = 6;
                                            ProgressDialogNotifier.getInstance().handler.sendMessage(m4);
                                        }
                                    });
                                }
                            }).start();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            selectedVideos.clear();
                            videoThumbnails.clear();
                            videoPaths.clear();

                            mediaPaths.clear();
                            mediaNames.clear();

                            videoPath = "";
                            mediaType = "";
                        }
                    }
                }
                break;

                // Image picks. Each item's path is the crop output when cropped and not
                // compressed, the real path (isAndroidQ) or the plain path when neither, and the
                // compressed output otherwise. Local entries and placeholders are removed from
                // mediaPaths, so only remote URLs stay before the new paths are appended.
                case 188: {
                    if (data != null) {
                        if (!appendMedia) {
                            selectedImages = PictureSelector.obtainSelectorList(data);
                        } else {
                            selectedImages.addAll(PictureSelector.obtainSelectorList(data));
                        }
                        mediaType = MEDIA_TYPE_PICTURE;

                        if (imagePaths != null) {
                            imagePaths.clear();
                            for (LocalMedia item6 : selectedImages) {
                                String path;
                                if (item6.isCut() && !item6.isCompressed()) {
                                    path = item6.getCutPath();
                                } else if (!item6.isCut() && !item6.isCompressed()) {
                                    if(DeviceUtils.isAndroidQ()) {
                                        path = item6.getRealPath();
                                    }else{
                                        path = item6.getPath();
                                    }
                                } else {
                                    path = item6.getCompressPath();
                                }
                                imagePaths.add(path);
                            }

                            // 去掉本地路径，只保留已上传的网络图片
                            for (int i = 0; i < mediaPaths.size(); i++) {
                                // i is stepped back after each removal so the entry that slides
                                // into index i is checked too.
                                if (!mediaPaths.get(i).contains("http:") && !mediaPaths.get(i).contains("https:")) {
                                    mediaPaths.remove(i);
                                    i--;
                                }

                            }

                            for (int i = 0; i < imagePaths.size(); i++) {
                                String imagePath = imagePaths.get(i);

                                mediaPaths.add(imagePath);
                                mediaNames.add(new File(imagePath).getName());
                            }
                            imageCount = mediaPaths.size();
                            // Example: editing with [http1, old.jpg, camera_default] and picking x
                            // and y gives [http1, x, y] and then a trailing placeholder. With
                            // exactly nine entries no placeholder is added.
                            if (mediaPaths.size() < 9) {
                                mediaPaths.add("camera_default");
                                mediaNames.add("camera_default");
                            }else if (mediaPaths.size() > 9) {
                                if (mediaPaths.contains("camera_default")){
                                    mediaPaths.remove("camera_default");
                                }
                            }

                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;

                // Result from the image viewer. Pictures rebuild mediaPaths from the returned list
                // and add a placeholder while there are fewer than nine. Video replaces the
                // thumbnails and sets videoPath to the last returned path.
                case 200: {
                    Bundle extras = data.getExtras();
                    mediaType = extras.getString("mediaType");
                    if (MEDIA_TYPE_PICTURE.equals(mediaType)) {
                        imagePaths = (ArrayList<String>) extras.getSerializable("dataList");
                        if (imagePaths != null) {
                            mediaPaths.clear();
                            for (int i = 0; i < imagePaths.size(); i++) {
                                String path1 = imagePaths.get(i);
                                mediaPaths.add(path1);
                                mediaNames.add(new File(path1).getName());
                            }
                            if (mediaPaths.size() < 9) {
                                mediaPaths.add("camera_default");
                                mediaNames.add("camera_default");
                            }
                            gridAdapter.notifyDataSetChanged();
                        }
                    } else if (MEDIA_TYPE_VIDEO.equals(mediaType)) {
                        videoThumbnails = (ArrayList<String>) extras.getSerializable("videoThumbnails");
                        imagePaths = (ArrayList<String>) extras.getSerializable("dataList");
                        if (imagePaths != null) {
                            mediaPaths.clear();
                            for (int i = 0; i < imagePaths.size(); i++) {
                                String path1 = imagePaths.get(i);
                                mediaPaths.add(path1);
                                mediaNames.add(new File(path1).getName());
                                videoPath = path1;
                            }
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;

                // A single item removed elsewhere. A picture is removed by position, and on
                // devices where isAndroidQ is true the matching LocalMedia is removed by path; the
                // placeholder is restored if missing. A video clears everything down to one
                // "camera_default". A missing type or the -1 default position throws, and the
                // catch only prints it.
                case 300: {
                    try {
                        int position = data.getIntExtra("position", -1);

                        String mediaType = data.getStringExtra("mediaType");
                        String oldPath = data.getStringExtra("path");


                        if (mediaType.equals(MEDIA_TYPE_PICTURE)) {
                            mediaPaths.remove(position);
                            if (DeviceUtils.isAndroidQ()) {
                                for (int i = 0; i < selectedImages.size(); i++) {
                                    LocalMedia item3 = selectedImages.get(i);
                                    String path_O = item3.getPath();
                                    if (path_O.equals(oldPath)) {
                                        selectedImages.remove(i);
                                        break;
                                    }
                                }
                            }


                            imageCount = mediaPaths.size();
                            if (mediaPaths.size() < 9) {
                                if (!mediaPaths.contains("camera_default")) {
                                    mediaPaths.add(mediaPaths.size(), "camera_default");
                                }
                            }
                        } else if (mediaType.equals(MEDIA_TYPE_VIDEO)) {
                            mediaPaths.clear();
                            selectedVideos.clear();
                            videoThumbnails.clear();
                            mediaPaths.add("camera_default");
                        }
                        gridAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                // Video given as a URI. A frame is grabbed for the thumbnail while a blocking
                // dialog is shown. A worker thread saves the thumbnail, puts the current videoPath
                // into the lists, and sends code 3, which refreshes the grid and closes the
                // dialog.
                case 500: {

                    mediaType = MEDIA_TYPE_VIDEO;
                    // 视频地址获取某一帧的缩略图
                    if (data.getData() != null) {
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        media.setDataSource(context, data.getData());


                        Bitmap bitmap =  media.getFrameAtTime();

                        String imageName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());


                        thumbnailDialog = new MaterialDialog.Builder(getActivity())
                                .progress(true, 0)
                                .title(getString(R.string.uploadfile_waiting_title))
                                .widgetColor(dialogThemeColor)
                                .cancelable(false)
                                .content("正在生成缩略图...")
                                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                .build();
                        thumbnailDialog.setCanceledOnTouchOutside(false);
                        thumbnailDialog.setCancelable(false);
                        thumbnailDialog.show();

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap tv = bitmap;
                                if (tv!=null) {
                                    BitmapUtils.saveBitmap(tv, "tempVideoThumbnail" + imageName + ".jpg", 80);
                                }
                                // The thumbnail path is recorded even when the frame was null and
                                // no file was written.
                                String path = BitmapUtils.saveDir + "/" + "tempVideoThumbnail" + imageName + ".jpg";

                                videoThumbnails.add(path);

                                imagePaths.clear();
                                imagePaths.add(videoPath);

                                if (imagePaths != null) {
                                    mediaPaths.clear();
                                    for (int i = 0; i < imagePaths.size(); i++) {
                                        String imagePath = imagePaths.get(i);
                                        mediaPaths.add(imagePath);
                                        mediaNames.add(new File(imagePath).getName());
                                    }
                                }
                                Message m3 = new Message();
                                m3.arg1 = 3;
                                ProgressDialogNotifier.getInstance().handler.sendMessage(m3);
                            }
                        }).start();
                    }
                }
                break;
            }
        }


        // Runs for every result code except the early return in case 100, so cancelled pickers
        // still redraw the grid.
        gridAdapter.notifyDataSetChanged();

    }


    /**
     * Unregisters the receiver and EventBus. Presenter requests are cancelled unless the fragment
     * came from the home left entry and an upload was requested; for example, isFromHomeLeft true
     * with uploadRequested false still cancels. Open dialogs are then cancelled.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (progressReceiver != null) {
            getActivity().unregisterReceiver(progressReceiver);
        }
        EventBus.getDefault().unregister(this);
        if (baoliaoPresenter != null) {
            if(!isFromHomeLeft){
                baoliaoPresenter.cancelRequests();
            }else if (!isFromHomeLeft || !uploadRequested) {
                baoliaoPresenter.cancelRequests();
            }

            if (waitingDialog != null) {
                waitingDialog.cancel();
            }
            if (ProgressDialogNotifier.getInstance().dialog != null) {
                ProgressDialogNotifier.getInstance().dialog.cancel();
            }
            submitting = false;
        }
    }

    /**
     * Showing a hidden fragment runs the same visibility logic as a tab switch.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onUserVisible();
        }
    }

    /**
     * Saves content, name and phone on pause; the title is read again when the draft is saved or
     * submitted.
     */
    @Override
    public void onPause() {
        super.onPause();
        content = etBaoliaoContent.getText().toString().trim();
        userName = etBaoliaoName.getText().toString().trim();
        phone = etBaoliaoPhone.getText().toString().trim();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * A draft counts as empty when title and content are blank and neither images nor a video
     * thumbnail are held. The grid placeholders do not count, because imagePaths is checked rather
     * than mediaPaths.
     */
    public boolean isDraftEmpty() {
        topic = etBaoliaoTitle.getText().toString().trim();
        content = etBaoliaoContent.getText().toString().trim();
        boolean textEmpty = (topic == null || StringUtils.isBlank(topic))
                && (content == null || StringUtils.isBlank(content));

        boolean imageEmpty = (imagePaths == null || imagePaths.size() < 1);
        boolean videoEmpty = (videoThumbnails == null || videoThumbnails.size() <= 0);


        return textEmpty && imageEmpty && videoEmpty;
    }


    /**
     * Saves the form to the app cache under "baoliao_data". The grid list is saved with its
     * placeholders, so initView restores it as is and does not add placeholders again.
     */
    public void saveDraft() {
        topic = etBaoliaoTitle.getText().toString().trim();
        content = etBaoliaoContent.getText().toString().trim();
        userName = etBaoliaoName.getText().toString().trim();
        phone = etBaoliaoPhone.getText().toString().trim();
        BaoliaoBackBean baoliaoBackBean = new BaoliaoBackBean();
        baoliaoBackBean.setmImageList(mediaPaths);
        baoliaoBackBean.setmVideoList(videoThumbnails);
        baoliaoBackBean.setBaoliaoContent(content); //爆料的文本
        baoliaoBackBean.setTopic(topic);
        baoliaoBackBean.setInselectImgDataList(imagePaths);
        baoliaoBackBean.setInselectVideoDataList(videoPaths);


        baoliaoBackBean.setName(userName);
        baoliaoBackBean.setPhone(phone);

        // A null mediaType is saved as null, which initView's null check skips, so the type the
        // draft already loaded stays in place.
        baoliaoBackBean.setMediaType(mediaType);

        baoliaoBackBean.selectReporter = reporterBean;


        ConfigManager.getInstance().appCache.putObject("baoliao_data", baoliaoBackBean);
    }

    public boolean isSubmitting() {
        return submitting;
    }

    /**
     * Draft loaded in initView. It also stops the account's name and phone from overwriting saved
     * contact fields.
     */
    BaoliaoBackBean draftBean;

    /**
     * 验证URI是否可以被访问读取，避免出现异常，导致APP崩溃。
     *
     * @param context 上下文对象
     * @param uri     要验证的URI
     * @return 如果URI可读返回true；不可读或异常时返回false
     */
    public boolean isUriReadable(Context context, Uri uri) {
        if (context == null) {
            return false;
        }

        ContentResolver contentResolver = context.getContentResolver();
        AssetFileDescriptor descriptor = null;
        try {
            // 尝试打开指定URI的资源作为只读文件
            descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            return false;
        }

        if (descriptor == null) {
            return false;
        }
        // The descriptor is only opened to test readability and is closed right away.
        try {
            descriptor.close();
        } catch (IOException ignored) {
            // 关闭资源时的异常可忽略
        }
        return true; // 资源可以被读取
    }

    /**
     * The base-class hooks and the BaoliaoView loading and error callbacks below are left empty;
     * results arrive only through onSubmitResult.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showNetError() {
    }


}
