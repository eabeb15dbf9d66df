/*
 * Lets a user write a topic discussion with text plus either up to nine images or one video, then
 * submit it or edit an existing one. The grid shows imagePaths, which mixes real paths with
 * "camera_default" and "video_default" entries that open the pickers. onActivityResult rebuilds
 * imagePaths, inComingDataList, videoThumbnails and mediaType from each picker result. Images go
 * through videoUploader's compress and upload callbacks into insertTopicDiscussContent. A video
 * goes to TopicService, whose broadcasts reach CompressProgressReceiver and, through the handler
 * from initBaoliaoHandler, call insertTopicVideoDiscuss. Unsent work can be saved under
 * "topic_data" in the app cache, and initViews restores it when no discussBean is passed.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.eltetor.ActionCallback;
import cn.eltetor.BitmapCompressor;
import cn.eltetor.ConfigManager;
import cn.eltetor.CompressUploadListener;
import cn.eltetor.DeviceUtils;
import cn.eltetor.ImageCompressListener;
import cn.eltetor.ImageSaver;
import cn.eltetor.ImageUploadCallback;
import cn.eltetor.UploadSuccessView;
import cn.eltetor.Logger3;
import cn.eltetor.LoginState;
import cn.eltetor.PhotoUploadManager;
import cn.eltetor.RequestCallback;
import cn.eltetor.TipOffUploader;
import cn.eltetor.TopicDiscussPresenter;
import cn.eltetor.TopicFollowPresenter;
import cn.eltetor.TopicPublishPresenter;
import cn.eltetor.VideoCompressState;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activity.VideoBraviZoViewActivity;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.UploadManager;
import com.galvovex.fangcheng.common.reminder.ProgressDialogNotifier;
import com.galvovex.fangcheng.creation.views.TopicMarqueeDetailActivity;
import com.galvovex.fangcheng.home.model.BaoliaoBackBean;
import com.galvovex.fangcheng.home.model.BaoliaoServiceBean;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.FileTypeUtil.MediaPathResolver;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.SoftInputHelper;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.multiplechoicealbun.adpter.GridRecyclerAdapter;
import com.galvovex.fangcheng.view.TopicDiscussAddPicsLines;
import com.galvovex.fangcheng.widget.GlideImageLoader;
import com.galvovex.fangcheng.widget.MarQueeTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.galvovex.fangcheng.widget.materialdialogs.DialogAction;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Many of the overridden view callbacks have empty bodies. The ones that act are the image
 * compress and upload callbacks, which chain compression into upload into content submission and
 * show each stage through showMdDialog, plus insertDiscuss and onUploadSuccess, which close the
 * progress dialog or the screen.
 */
public class TopicPublishActivity extends BaseActivity implements ImageUploadCallback, ImageCompressListener, UploadSuccessView, CompressUploadListener {
    @BindView(R.id.discuss_change_title_tv)
    TextView discuss_change_title_tv;
    @BindView(R.id.img_right_galley)
    TypefaceTextViewInCircle img_right_galley;
    /**
     * Back arrow. initViews tints its icon with iconColor, and initData routes its clicks through
     * isBack, so a screen holding text or media prompts through cancelAction instead of closing at
     * once.
     */
    @BindView(2131297501)
    ImageView img_left_navagation_back;

    /**
     * Optional title from the launch bundle. initViews shows it in tv_home_title when it is not
     * blank and falls back to a default string otherwise.
     */
    private String hintWord;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    @BindView(R.id.discuss_change_content_et)
    EditText discuss_change_content_et;
    @BindView(R.id.discuss_change_lines_v)
    TopicDiscussAddPicsLines discuss_change_lines_v;
    @BindView(R.id.discuss_change_url_rv)
    RecyclerView discuss_change_url_rv;
    /**
     * Set only when an existing discussion is being edited. When it is non-null, initViews fills
     * the text and media from it instead of from the cached draft. Every submit path sends its
     * DiscussID when that id is non-zero and an empty string otherwise.
     */
    private TopicDetailDiscussListResponse.ListEntity discussBean;


    @BindView(R.id.tv_baoliao2)
    TextView tv_baoliao2;
    @BindView(R.id.bottom_marquee)
    MarQueeTextView bottom_marquee;
    @BindView(R.id.bottom_marquee_layout)
    LinearLayout bottom_marquee_layout;
    /**
     * Registered in initViews for the "TopicReceiver" action and unregistered in onDestroy. It
     * receives the compression progress and success broadcasts for the video path.
     */
    TopicPublishActivity.CompressProgressReceiver progressReceiver = new TopicPublishActivity.CompressProgressReceiver();
    /**
     * Starts empty and is filled from the bundle's "topicid" key or, when editing, from
     * discussBean's topic id. Every submission and the follow request after a successful post send
     * it.
     */
    String topicId = "";
    @BindView(R.id.red_dot)
    TextView red_dot;
    /**
     * Participation notes from the bundle. When they are non-empty, initViews shows them in the
     * bottom marquee, and tapping it opens TopicMarqueeDetailActivity with the full text.
     */
    private String description;

    /**
     * Created in initData and detached in onDestroy, so onDestroy depends on initData having run
     * first.
     */
    TopicPublishPresenter compressPresenter = null;
    ArrayList<String> imageUrls = new ArrayList<String>();
    private String talkAbout;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    /**
     * Wraps the content EditText so the keyboard can be hidden before the image picker opens and
     * before a submission starts.
     */
    SoftInputHelper inputHelper = null;
    GridRecyclerAdapter gridAdapter = null;
    /**
     * Handles both media paths: compressImageMap and commitPhotos for images, uploadTopicFiles for
     * the video post, and cancelUploads from the video dialog's cancel button.
     */
    PhotoUploadManager videoUploader = null;
    /**
     * Created on first use by showMdDialog and reused for every later progress message.
     * dimissMdDialog only hides it, so the same instance survives across stages.
     */
    MaterialDialog progressDialog = null;
    /**
     * Recomputed from getAccountInfo before each submission, and set to an empty string when no
     * account is present. Because it is always assigned before insertTopicDiscussContent is
     * called, that method's null check passes on these paths.
     */
    String uid = null;

    //图片集合
    ArrayList<String> imagePaths = new ArrayList<String>();
    ArrayList<LocalMedia> localMediaList = new ArrayList<LocalMedia>();

    /**
     * Thumbnail path or URL for the chosen video, also handed to the grid adapter. A non-empty
     * list marks a video draft in isBack and is required before the submit button starts the video
     * route.
     */
    ArrayList<String> videoThumbnails = new ArrayList<String>();
    /**
     * Display names appended alongside imagePaths entries in onActivityResult. They are cleared
     * only when building the video thumbnail throws.
     */
    public ArrayList<String> mDataListName = new ArrayList<>();
    //从详情页返回的数据
    public ArrayList<String> inComingDataList = new ArrayList<>();
    /**
     * Video paths from the edited discussion, the draft or the picker. Tapping a real tile plays
     * its first entry when no images are listed, and a restored draft takes its first entry as
     * videoPath.
     */
    public ArrayList<String> inComingVideoDataList = new ArrayList<>();
    //拍照的标识
    public boolean isTakePhoto = false;
    /**
     * Passed back to the picker through setSelectedData so earlier choices appear preselected. A
     * normal picker result replaces it entirely.
     */
    ArrayList<LocalMedia> selectedPictures = new ArrayList<LocalMedia>();
    ArrayList<LocalMedia> selectedVideos = new ArrayList<LocalMedia>();

    //保存选择的是视频或者图片
    public String mediaType = null;
    public String TYPE_PICTURE = "picture";
    public String TYPE_VIDEO = "video";

    /**
     * Returns the "movie" folder inside the app cache, creating it first. The result of mkdirs is
     * ignored, so an existing folder is returned unchanged.
     */
    private File getMovieCacheDir() {
        File file = new File(this.getCacheDir(), "movie");
        file.mkdirs();
        return file;
    }

    /**
     * Shows a permission rationale and, once storage access is granted, opens the image picker.
     * The picker allows up to nine images in selection mode 2, shows no camera tile, caps file
     * size at UploadManager's image limit and preselects earlier choices. Its result returns as
     * request 188. If permission is refused, the same rationale goes to onPermissionsGoSetting.
     */
    public void PictureSelectorImg() {
        String result = "";
        // The rationale text depends on the remote configuration flag. The second branch formats a
        // fixed client name into its string.
        if (readApp.configBean.OverallSetting.isAuthorityDenied) {
            result = context.getResources().getString(R.string.permission_picture_selected);
        } else {
            result = String.format(context.getResources().getString(R.string.permission_picture_selected_1),"示例客户端");
        }
        // An effectively final copy, so the anonymous callback can reuse the rationale text in
        // onFail.
        String finalResult = result;
        showPermissionDialog(result, new RequestCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean data) {
                PictureSelector
                        .create(TopicPublishActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setFilterMaxFileSize(
                                UploadManager.getInstance().getUploadImageMaxSize())
                        .setImageEngine(
                                GlideImageLoader.getInstance())
                        .setMaxSelectNum(9)
                        .setMinSelectNum(1)
                        .setImageSpanCount(
                                4)
                        .setSelectionMode(2)
                        .isPreviewImage(true)
                        .isDisplayCamera(false)
                        .isPreviewZoomEffect(true)
                        .setSelectorUIStyle(
                                DeviceUtils.getSelectorStyle(context))
                        .setSandboxFileEngine(
                                new MediaPathResolver())
                        .isOriginalControl(false)
                        .setSelectedData(selectedPictures)
                        .forResult(188);
            }

            @Override
            public void onFail(Boolean data) {
                onPermissionsGoSetting(finalResult);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Number of real images after the last image pick or camera shot. It is stored before
     * "camera_default" is appended, so the placeholder is never counted. PictureSelectorVideo
     * reads it.
     */
    public int currentPicSizeQ = 0;

    /**
     * Uses the same permission flow as PictureSelectorImg, then opens a single-choice picker
     * limited to MP4 files. The picker applies UploadManager's video size limit and the configured
     * duration limit, and its result returns as request 909.
     */
    public void PictureSelectorVideo() {
        String result = "";
        if (readApp.configBean.OverallSetting.isAuthorityDenied) {
            result = context.getResources().getString(R.string.permission_video_selected);
        } else {
            result = String.format(context.getResources().getString(R.string.permission_video_selected_denied),"示例客户端");
        }
        String finalResult = result;
        showPermissionDialog(result, new RequestCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean data) {

                int currentSize = 0;
                currentSize = 9 - currentPicSizeQ;
                if (currentSize != 9) {
                    currentSize = 9 - selectedPictures.size();
                }
                // The duration limit converts the configured minutes to seconds, so a setting of 5
                // caps videos at 300 seconds.
                PictureSelector.create(TopicPublishActivity.this)
                        .openGallery(SelectMimeType.ofVideo())
                        .setFilterMaxFileSize(UploadManager.getInstance().getUploadVideoMaxSize())
                        .setFilterVideoMaxSecond(readApp.configBean.DetailsSetting.upload_video_max_minute * 60)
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
                        .setSandboxFileEngine(new MediaPathResolver())
                        .isOriginalControl(false)
                        .setSelectedData(selectedVideos)
                        .forResult(909);
            }

            @Override
            public void onFail(Boolean data) {
                onPermissionsGoSetting(finalResult);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    /**
     * Any MediaResultEvent posted on EventBus closes this screen, on the main thread. Registration
     * happens in initViews and ends in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoUploadMessageEvent(EventMessages.MediaResultEvent event) {
        finish();


    }

    @Override
    protected void parseArguments(Bundle bundle) {
        if (bundle.containsKey("topicid")) {
            topicId = bundle.getString("topicid");
        }
        if (bundle.containsKey("hintWord")) {
            hintWord = bundle.getString("hintWord", "");
        }
        if (bundle.containsKey("talkAbout")) {
            talkAbout = bundle.getString("talkAbout", "");
        }

        if (bundle.containsKey("description")) {
            description = bundle.getString("description", "");
        }

        discussBean = (TopicDetailDiscussListResponse.ListEntity) bundle.getSerializable("discussBean");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String result) {

    }

    @Override
    public void followResult(String result, int type) {

    }

    AlertDialog compressDialog = null;
    MaterialProgressBar progressBar = null;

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
        if (readApp.isDarkMode){
            view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }

        edit_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
                if (compressDialog != null) {
                    compressDialog.dismiss();
                }
                finish();
            }
        });
        edit_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearData();
                if (compressDialog != null) {
                    compressDialog.dismiss();
                }
                finish();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        compressDialog = builder.create();
        compressDialog.show();
        // The width is set after show so it replaces the default dialog window size. The result is
        // 300 dp converted to pixels, with height following the content.
        compressDialog.getWindow().setLayout(DensityUtils.dp2px(context, 300), WindowManager.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Asks for confirmation before leaving when there is text or any imagePaths entry. Because the
     * placeholder strings are entries too, a grid that shows only the add tiles still raises the
     * dialog.
     */
    public void checkBack() {
        if (!StringUtils.isBlank(discuss_change_content_et.getText().toString()) || imagePaths.size() > 0) {
            new MaterialDialog.Builder(context)
                    .title(getResources().getString(R.string.topic_discuss_commit_cancel_commit))
                    .cancelable(false)
                    .positiveText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_ok))
                    .positiveColor(dialogColor)
                    .negativeText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_cancel))
                    .negativeColor(dialogColor)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
        } else {
            finish();
        }
    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_topic_discuss_change;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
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
        return false;
    }

    TopicFollowPresenter topicPresenter;

    @Override
    protected void initViews() {
        setSwipeBackEnable(false);
        tv_baoliao2.setText(UploadManager.getInstance().getUploadTip());
        topicPresenter = new TopicFollowPresenter(this);
        // Checked first because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (readApp.isDarkMode) {
            parent_layout.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
        if (readApp.isOneKeyGray) {
            red_dot.setTextColor(dialogColor);
        }

        if (!StringUtils.isEmpty(description)) {
            bottom_marquee_layout.setVisibility(View.VISIBLE);
            String marqueeText = description;
            bottom_marquee.setText(marqueeText);
            bottom_marquee.setFocusable(true);
            bottom_marquee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("title", "参与说明");
                    intent.putExtra("content", marqueeText);
                    intent.setClass(context, TopicMarqueeDetailActivity.class);
                    startActivity(intent);
                }


            });
        }
        IntentFilter intentFilter = new IntentFilter("TopicReceiver");
        // The flag overload exists from TIRAMISU onward. RECEIVER_NOT_EXPORTED keeps broadcasts
        // from other apps away from this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(progressReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(progressReceiver, intentFilter);
        }
        Window window = getWindow();
        // The translucent status flag is added and then cleared, so it ends up off.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS makes the window draw the system bar backgrounds
        // itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        applyStatusBarStyle();

        // When editing, images take priority: if the discussion has pictures, its videos are
        // ignored. mediaType is not set here, so submitting an unchanged edit takes the fallback
        // branch, which sends inComingDataList by the picture route.
        if (discussBean != null) {

            discuss_change_content_et.setText(discussBean.getContent());

            topicId = discussBean.getTopicID() + "";
            TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity discussBeanAttUrls = discussBean.getAttUrls();
            if (discussBeanAttUrls.getPics() != null && discussBeanAttUrls.getPics().size() > 0) {
                ArrayList<String> picsLists = new ArrayList<>();
                for (int i = 0; i < discussBeanAttUrls.getPics().size(); i++) {
                    picsLists.add(discussBeanAttUrls.getPics().get(i).getUrl());
                }
                inComingDataList.addAll(picsLists);
                imagePaths.addAll(picsLists);
            } else if (discussBeanAttUrls.getVideos() != null && discussBeanAttUrls.getVideos().size() > 0) {
                ArrayList<String> videoLists = new ArrayList<>();
                for (int i = 0; i < discussBeanAttUrls.getVideos().size(); i++) {
                    videoLists.add(discussBeanAttUrls.getVideos().get(i).getUrl());
                }
                if (discussBeanAttUrls.getVideoPics() != null && discussBeanAttUrls.getVideoPics().size() > 0) {
                    ArrayList<String> videoPicLists = new ArrayList<>();
                    for (int i = 0; i < discussBeanAttUrls.getVideoPics().size(); i++) {
                        videoPicLists.add(discussBeanAttUrls.getVideoPics().get(i).getUrl());
                    }
                    videoThumbnails.addAll(videoPicLists);
                }

                inComingVideoDataList.addAll(videoLists);
                imagePaths.addAll(videoLists);
            }
        } else {
            // Restores the draft that saveData wrote. imagePaths comes back with whatever
            // placeholders it held when saved, and videoPath takes the first saved video entry so
            // compressVideo can find the source file.
            BaoliaoBackBean baoliaoBackBean = (BaoliaoBackBean) ConfigManager.getInstance().appCache.getAsObject("topic_data");
            if (baoliaoBackBean != null) {
                if (baoliaoBackBean.getmImageList() != null && baoliaoBackBean.getmImageList().size() > 0) {
                    imagePaths.addAll(baoliaoBackBean.getmImageList());
                }
                if (baoliaoBackBean.getmVideoList() != null && baoliaoBackBean.getmVideoList().size() > 0) {
                    videoThumbnails.addAll(baoliaoBackBean.getmVideoList());
                }
                if (baoliaoBackBean.getBaoliaoContent() != null && !baoliaoBackBean.getBaoliaoContent().equals("")) {
                    discuss_change_content_et.setText(baoliaoBackBean.getBaoliaoContent());
                }
                if (baoliaoBackBean.getInselectImgDataList() != null && baoliaoBackBean.getInselectImgDataList().size() > 0) {
                    inComingDataList.addAll(baoliaoBackBean.getInselectImgDataList());
                }
                if (baoliaoBackBean.getInselectVideoDataList() != null && baoliaoBackBean.getInselectVideoDataList().size() > 0) {
                    inComingVideoDataList.addAll(baoliaoBackBean.getInselectVideoDataList());
                    videoPath = inComingVideoDataList.get(0);
                }
                if (baoliaoBackBean.getMediaType() != null) {
                    mediaType = baoliaoBackBean.getMediaType();
                }
            }
        }
        // Reached when both sources left no media. onItemClick and onDeleteClick look for these
        // exact strings to open the pickers and to rebuild the add tiles.
        if (imagePaths.size() <= 0) {
            imagePaths.add("camera_default");
            imagePaths.add("video_default");
        }

        GradientDrawable bg = new GradientDrawable();

        GradientDrawable pressedBg = new GradientDrawable();

        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            bg.setColor(dialogColor);
        } else {
            bg.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            if (themeData.themeGray == 1) {
                bg.setColor(dialogColor);
            }
        }
        pressedBg.setColor(getResources().getColor(R.color.selector_press));

        img_right_galley.setVisibility(View.VISIBLE);
        // A non-blank hintWord replaces the default title; a blank or missing one shows the
        // default string.
        tv_home_title.setText(!StringUtils.isBlank(hintWord) ? hintWord : getResources().getString(R.string.topic_detail_i_take));
        img_right_galley.setText(getResources().getString(R.string.ssdk_oks_finish));
        img_right_galley.setTextColor(iconColor);
        tv_home_title.setTextColor(iconColor);

        img_left_navagation_back.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
        discuss_change_title_tv.setText(getResources().getString(R.string.topic_publish_title));

    }

    @Override
    protected void initData() {
        initOSS();
        compressPresenter = new TopicPublishPresenter(this);
        // Its RequestCallback does nothing. Progress and completion reach this activity through
        // the listener interfaces it implements, passed in as this.
        videoUploader = new PhotoUploadManager(context, this, new RequestCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean data) {

            }

            @Override
            public void onFail(Boolean data) {

            }
        });
        inputHelper = SoftInputHelper.create(discuss_change_content_et);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        discuss_change_url_rv.setLayoutManager(gridLayoutManager);
        gridAdapter = new GridRecyclerAdapter(context, imagePaths, videoThumbnails);
        discuss_change_url_rv.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener(new GridRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onDeleteClick(int postion) {
                String s = "=============>" + postion;
                if (imagePaths.size() > 0) {
                    imagePaths.remove(postion);
                    if (selectedPictures.size() > 0) {
                        selectedPictures.remove(postion);
                    }
                    if (inComingDataList.size() > 0) {
                        inComingDataList.remove(postion);
                    }
                    if (selectedVideos.size() > 0) {
                        selectedVideos.remove(postion);
                    }
                    if (imagePaths.size() > 1 && imagePaths.size() < 9) {
                        boolean isCameraOk = true;
                        for (int i = 0; i < imagePaths.size(); i++) {
                            if ("camera_default".equals(imagePaths.get(i))) {
                                isCameraOk = false;
                            }
                        }
                        if (isCameraOk) {
                            imagePaths.add("camera_default");
                        }
                    }
                    if (imagePaths.size() == 1 || imagePaths.size() == 0) {
                        inComingDataList.clear();
                        inComingVideoDataList.clear();
                        imagePaths.clear();
                        videoThumbnails.clear();
                        mediaType = "";

                        imagePaths.add("camera_default");
                        imagePaths.add("video_default");
                    }
                    if (gridAdapter != null) {
                        gridAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onItemClick(int postion) {
                if (!ProgressDialogNotifier.getInstance().isActive()) {
                    // Skips positions past the end of the list, such as a stale position after the
                    // list has shrunk.
                    if (postion <= imagePaths.size() - 1) {
                        String path = imagePaths.get(postion);
                        if (path.contains("camera_default")) {

                            inputHelper.hide();
                            PictureSelectorImg();
                        } else if (path.contains("video_default")) {
                            PictureSelectorVideo();
                        } else {
                            if (inComingDataList != null && inComingDataList.size() > 0) {
                                Intent intent = new Intent(TopicPublishActivity.this.context, TopicDiscussImageShowActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("topic_discuss_images_list", inComingDataList);
                                bundle.putInt("current_image_positon", postion);
                                bundle.putBoolean("isDelete", true);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 200);
                            } else {
                                if (inComingVideoDataList != null && inComingVideoDataList.size() > 0) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, VideoBraviZoViewActivity.class);
                                    intent.putExtra("url", inComingVideoDataList.get(0));
                                    context.startActivity(intent);
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                }
            }
        });

        discuss_change_url_rv.setVisibility(View.VISIBLE);
        discuss_change_lines_v.setVisibility(View.GONE);
        img_right_galley.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击发送到服务器
                if (!StringUtils.isBlank(discuss_change_content_et.getText().toString())) {
                    if (!LoginState.isLogin) {
                        OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(TopicPublishActivity.this, context, null);

                    } else {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            inputHelper.hide();
                            // Pictures go straight to image compression. A video builds the
                            // progress dialog and starts TopicService. Any other mediaType, such
                            // as null for an unchanged edit, uses the picture route with
                            // inComingDataList.
                            if (TYPE_PICTURE.equals(mediaType)) {
                                insertTopicDiscuss(inComingDataList);
                            } else if (TYPE_VIDEO.equals(mediaType)) {
                                // The video route runs only when a thumbnail exists; without one,
                                // the tap does nothing.
                                if (videoThumbnails != null && videoThumbnails.size() > 0) {
                                    // Resets the shared running and cancelled flags so that an
                                    // earlier cancel does not stop this new compression.
                                    VideoCompressState.cancelled = false;
                                    com.hw.videoprocessor.VideoProcessor.running = true;
                                    com.hw.videoprocessor.VideoProcessor.cancelled = false;

                                    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    final View dialog = LayoutInflater.from(context).inflate(R.layout.video_dialog, null);
                                    uploadButton = dialog.findViewById(R.id.upload);
                                    View view1 = dialog.findViewById(R.id.view1);
                                    View view2 = dialog.findViewById(R.id.view2);
                                    TextView cancelButton = dialog.findViewById(R.id.upload_cancle);
                                    if (readApp.isDarkMode) {
                                        view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
                                        view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
                                    }
                                    uploadButton.setTextColor(dialogColor);
                                    uploadButton.setVisibility(View.VISIBLE);
                                    videoContentText = dialog.findViewById(R.id.video_content);
                                    progressBar = dialog.findViewById(R.id.progress);
                                    progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                                    progressBar.setProgressTintList(ColorStateList.valueOf(dialogColor));
                                    progressNumText = dialog.findViewById(R.id.progress_num);
                                    progressNumText.setTextColor(dialogColor);


                                    // Marks the shared flags as cancelled and not running, and
                                    // stops uploads both in videoUploader and in the presenter
                                    // held by the application, then clears that presenter. It also
                                    // sets the notifier inactive, so grid taps work again, and
                                    // closes the dialog.
                                    cancelButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            com.hw.videoprocessor.VideoProcessor.running = false;
                                            VideoCompressState.cancelled = true;
                                            com.hw.videoprocessor.VideoProcessor.cancelled = true;
                                            videoUploader.cancelUploads();
                                            if (ReaderApplication.getInstace().compressUploadImagesPresenterIml != null) {
                                                ReaderApplication.getInstace().compressUploadImagesPresenterIml.cancelUploads();

                                                ReaderApplication.getInstace().compressUploadImagesPresenterIml = null;
                                            }
                                            ProgressDialogNotifier.getInstance().active = false;
                                            compressDialog.dismiss();
                                            compressDialog = null;
                                        }
                                    });

                                    // Shows a progress notification with a new id, closes the
                                    // dialog, and finishes the screen. Nothing here stops the
                                    // service that compressVideo started.
                                    uploadButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ProgressDialogNotifier.getInstance().showNotification(ProgressDialogNotifier.getInstance().newNotificationId(), "正在提交", "压缩中");
                                            compressDialog.dismiss();
                                            finish();
                                        }
                                    });

                                    builder.setView(dialog);
                                    compressDialog = builder.create();
                                    compressDialog.setCanceledOnTouchOutside(false);
                                    compressDialog.setCancelable(false);
                                    compressDialog.show();
                                    compressDialog.getWindow().setLayout(DensityUtils.dp2px(context, 300), WindowManager.LayoutParams.WRAP_CONTENT);


                                    // The same dialog is published through ProgressDialogNotifier,
                                    // so code holding the notifier can change its message.
                                    ProgressDialogNotifier.getInstance().dialog = compressDialog;
                                    ProgressDialogNotifier.getInstance().dialog.setCanceledOnTouchOutside(false);
                                    ProgressDialogNotifier.getInstance().dialog.setCancelable(false);
                                    ProgressDialogNotifier.getInstance().dialog.show();
                                    ProgressDialogNotifier.getInstance().updateDialogMessage("压缩中...");


                                    // Appends the thumbnails after the video path, so the intent's
                                    // dataList carries both. insertTopicVideoDiscuss later checks
                                    // contains before adding thumbnails, so they are not added
                                    // twice.
                                    for (int i = 0; i < videoThumbnails.size(); i++) {
                                        imagePaths.add(videoThumbnails.get(i));
                                    }
                                    //自动压缩的视频
                                    initBaoliaoHandler();
                                    compressVideo();
                                }
                            } else {
                                insertTopicDiscuss(inComingDataList);
                            }
                        }

                    }
                } else {
                    ToastUtils.show(context.getResources().getString(R.string.please_input_discuss_content));
                }
            }
        });

        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same rule as the back key: a screen with content asks through
                // cancelAction, and an empty one closes at once.
                if (!isBack()) {
                    cancelAction();
                } else finish();
            }
        });
    }

    @Override
    public void insertDiscuss() {
        dimissMdDialog(true);
    }


    /**
     * Hides the progress dialog only when isDismiss is true and the dialog is showing. The
     * instance is kept so showMdDialog can reuse it.
     */
    public void dimissMdDialog(Boolean isDismiss) {
        if (progressDialog != null && progressDialog.isShowing() && isDismiss) {
            progressDialog.dismiss();
        }
    }

    /**
     * 选择图片之后,进行拼接在话题讨论提交到服务器
     *
     * @param dataList
     */
    public void insertTopicDiscuss(ArrayList<String> dataList) {
        // Builds a map from each real path to itself. A non-empty map starts compression in
        // videoUploader, whose callbacks lead through onEndCompressImages and onEndUploadedImages
        // to insertTopicDiscussContent. Only "camera_default" is filtered out. An empty list, or
        // one holding only that placeholder, submits the text with an empty attachment list.
        if (getAccountInfo() == null) {
            uid = "";
        } else {
            uid = getAccountInfo().getUid() + "";
        }
        for (int i = 0; i < dataList.size(); i++) {
            String s = "===================camera_default>" + dataList.get(i);

        }

        if (dataList.size() > 0) {
            // The LinkedHashMap keeps selection order and collapses duplicate paths, so a file
            // chosen twice is compressed once.
            LinkedHashMap<String, String> photosHashMap = new LinkedHashMap<String, String>();
            for (String path : dataList) {
                if (!path.equals("camera_default")) {
                    String ss = "===================>" + path;
                    photosHashMap.put(path, path);
                }
            }
            String s = "===================>" + photosHashMap.toString();
            if (photosHashMap.size() > 0) {
                videoUploader.compressImageMap(photosHashMap);
            } else {
                dataList.clear();
                insertTopicDiscussContent(topicId, uid, discuss_change_content_et.getText().toString(), "0", dataList);
            }
        } else {
            insertTopicDiscussContent(topicId, uid, discuss_change_content_et.getText().toString(), "0", dataList);
        }
    }

    /**
     * 内容的提交
     * <p>
     * 话题：提交话题讨论
     */
    public void insertTopicDiscussContent(String topicId, String uid, String content, String publishstatus, ArrayList<String> injectedAttUrls) {
        // A null uid shows a login toast instead of submitting. When the response has success set
        // to true, it posts MediaResultEvent3, follows the topic and finishes. The progress dialog
        // is closed and a sticky TopicUpdateEvent is posted for every response that reaches
        // onSuccess, even when success is false or the body cannot be parsed as JSON.
        if (uid != null) {
            TopicDiscussPresenter discussPresenter = new TopicDiscussPresenter(new ActionCallback() {
                @Override
                public void execute() {
                }
            });
            // A non-zero DiscussID sends this as an edit of that discussion; otherwise the id is
            // empty and a new discussion is created.
            discussPresenter.discussID = discussBean != null && discussBean.getDiscussID() != 0 ? discussBean.getDiscussID() + "" : "";
            discussPresenter.submitDiscuss(null, content, uid, publishstatus, topicId, injectedAttUrls, new RequestCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String data) {
                    if (!StringUtils.isBlank(data.toString())) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            //提交成功的时候
                            boolean ok = jsonObject.optBoolean("success");
                            String msg = jsonObject.optString("msg");
                            if (ok) {
                                EventBus.getDefault().post(new EventMessages.MediaResultEvent3(true, StringUtils.isEmpty(msg) ? context.getResources().getString(R.string.topic_submint_success) : msg, true));
                                // Recomputes uid as a local variable, hiding the field, and uses
                                // it for the follow request with type 1.
                                String uid = getAccountInfo().getUid() + "";
                                if (topicPresenter != null) {
                                    topicPresenter.followTopic(uid, topicId + "", 1);
                                }
                                finish();

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //关闭进度框
                    dimissMdDialog(true);
                    //发送更新事件,刷新界面
                    EventBus.getDefault().postSticky(new EventMessages.TopicUpdateEvent(true, topicId));
                }

                @Override
                public void onFail(String data) {
                    // The dialog and toast go through runOnUiThread, so they run on the main
                    // thread whichever thread delivers the failure. A blank or null message falls
                    // back to a generic failure string.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dimissMdDialog(true);
                            ToastUtils.show(data != null && !StringUtils.isBlank(data) ? data : context.getString(R.string.base_operator_fail));
                        }
                    });
                }
            });
        } else {
            ToastUtils.show(context.getResources().getString(R.string.please_login));
        }
    }

    /**
     * Replaces the shared ProgressDialogNotifier handler with one on the main looper that acts on
     * msg.arg1. Value 1 replaces imagePaths with msg.obj, 2 submits the video post, 3 and 6
     * refresh the grid, 4 reveals the progress views, and 5 sets progress to msg.arg2. The handler
     * captures this activity, so each call binds the notifier to the current screen.
     */
    public void initBaoliaoHandler() {

        ProgressDialogNotifier.getInstance().handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.arg1) {
                    case 0:
                        break;
                    case 1:
                        imagePaths.clear();
                        if (msg.obj != null) {
                            imagePaths.addAll((ArrayList) msg.obj);
                        }
                        break;

                    case 2:
                        insertTopicVideoDiscuss();
                        break;
                    case 3:
                        gridAdapter.notifyDataSetChanged();

                        break;
                    case 4:
                        // Cases 4 and 5 touch dialog views only while the dialog is showing,
                        // because progressBar and the text views are assigned only when the video
                        // dialog is built.
                        if (compressDialog != null && compressDialog.isShowing()) {
                            progressBar.setVisibility(View.VISIBLE);
                            progressNumText.setVisibility(View.VISIBLE);
                            videoContentText.setText(msg.obj + "");
                        }
                        break;
                    case 5:
                        if (compressDialog != null && compressDialog.isShowing()) {
                            progressBar.setProgress(msg.arg2);
                            // A message with arg2 45 moves the bar to 45 and shows "45%", with
                            // msg.obj as the status text.
                            progressNumText.setText(msg.arg2 + "%");
                            videoContentText.setText(msg.obj + "");
                        }
                        break;
                    case 6:
                        gridAdapter.notifyDataSetChanged();
                        break;
                }

            }
        };
    }

    /**
     * Appends any video thumbnails not yet in imagePaths after its paths and hands everything to
     * videoUploader with text, topic and discuss id.
     */
    public void insertTopicVideoDiscuss() {
        if (getAccountInfo() == null) {
            uid = "";
        } else {
            uid = getAccountInfo().getUid() + "";
        }
        for (int i = 0; i < videoThumbnails.size(); i++) {
            String path = videoThumbnails.get(i);
            if (!imagePaths.contains(path)) {
                imagePaths.add(path);
            }
        }
        // Uses the same edit rule as the text route: a non-zero DiscussID is sent, and otherwise
        // the id is empty.
        videoUploader.discussId = discussBean != null && discussBean.getDiscussID() != 0 ? discussBean.getDiscussID() + "" : "";
        // Sends the same publish status "0" as the text route, and passes the success string to
        // the uploader.
        videoUploader.uploadTopicFiles(getResources().getString(R.string.topic_submint_success), topicId, uid, discuss_change_content_et.getText().toString(), "0", imagePaths);

    }

    //点击返回的时候,先判断,当内容为空,没有图片的时候,不返回实现
    public boolean isBack() {
        // Returns false when there is unsent content: non-blank trimmed text, any listed image, or
        // a video thumbnail. imagePaths is not checked, so placeholder tiles alone count as
        // nothing to keep.
        String content = discuss_change_content_et.getText().toString().trim();
        if (content != null && !StringUtils.isBlank(content)) {
            return false;
        } else if (inComingDataList != null && inComingDataList.size() >= 1) {
            return false;
        } else if (videoThumbnails != null && videoThumbnails.size() > 0) {
            return false;
        }
        return true;
    }

    /**
     * 判断内容Uri对应的文件是否存在
     *
     * @param uri
     * @param context
     * @return
     */
    public boolean isContentUriExists(Context context, Uri uri) {
        // A read descriptor that opens shows the URI resolves; FileNotFoundException or a null
        // descriptor count as missing. The descriptor is closed at once and a failure to close is
        // ignored, so only whether it opens is tested.
        if (context == null) {
            return false;
        }
        final ContentResolver resolver = context.getContentResolver();
        AssetFileDescriptor afd = null;
        try {
            afd = resolver.openAssetFileDescriptor(uri, "r");
            if (afd == null) {
                return false;
            } else {
                try {
                    afd.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        } catch (FileNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Views of the video progress dialog, assigned when that dialog is built on submit. The
     * receiver checks progressBar and progressNumText for null before updating them.
     */
    TextView uploadButton = null;
    TextView progressNumText = null;
    TextView videoContentText = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageIntent) {
        super.onActivityResult(requestCode, resultCode, imageIntent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    if (imageIntent != null) {
                        // A normal picker result replaces the selection, because the picker was
                        // opened with the earlier selection already checked.
                        if (!isTakePhoto) {
                            selectedPictures = PictureSelector.obtainSelectorList(imageIntent);
                        } else {
                            selectedPictures.addAll(PictureSelector.obtainSelectorList(imageIntent));
                        }

                        mediaType = TYPE_PICTURE;
                        if (inComingDataList != null) {
                            inComingDataList.clear();
                            for (LocalMedia media : selectedPictures) {
                                String path = "";
                                if (DeviceUtils.isAndroidQ()) {
                                    path = media.getRealPath();
                                } else {
                                    path = media.getPath();
                                }
                                inComingDataList.add(path);
                            }
                            imagePaths.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String path = inComingDataList.get(i);
                                imagePaths.add(path);
                                mDataListName.add(selectedPictures.get(i).getFileName());
                            }

                            // Picking 3 images gives currentPicSizeQ 3 and imagePaths [a, b, c,
                            // camera_default]. Picking 9 leaves no add tile.
                            currentPicSizeQ = imagePaths.size();
                            if (imagePaths.size() < 9) {
                                imagePaths.add("camera_default");
                                mDataListName.add("camera_default");
                            }else if (imagePaths.size() > 9&&imagePaths.contains("camera_default")){
                                imagePaths.remove("camera_default");
                            }
                            gridAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 909:
                    if (imageIntent != null) {
                        // Only the first returned video is used, which matches the picker's limit
                        // of one.
                        selectedVideos = PictureSelector.obtainSelectorList(imageIntent);
                        LocalMedia media = selectedVideos.get(0);
                        if (DeviceUtils.isAndroidQ()) {
                            videoPath = media.getRealPath();
                        } else {
                            videoPath = media.getPath();
                        }
                        mediaType = TYPE_VIDEO;
                        try {
                            Bitmap bitmap = null;
                            //获取视频路径
                            String[] videoPathSplit = media.getPath().split("/");

                            if (DeviceUtils.isAndroidQ()) {
                                // On Q and later, the last segment of the media path is parsed as
                                // the MediaStore id. A non-numeric segment throws, and the catch
                                // below then resets the whole video selection and sets mediaType
                                // to "".
                                Long id = Long.valueOf(videoPathSplit[videoPathSplit.length - 1]);
                                bitmap = getThumbnail(context.getContentResolver(), id);
                            } else {
                                bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
                                        MediaStore.Images.Thumbnails.MICRO_KIND);
                            }
                            // The file name includes a timestamp to the second, so each selection
                            // writes a new thumbnail file instead of overwriting the last one.
                            final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                            String formatDay = sDateFormat.format(new Date());
                            final Bitmap thumbnailBitmap = bitmap;
                            //创建线程进行本地缩略图保存,获取缩略图路径
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // When no bitmap was produced, nothing is saved, but
                                    // thumbnailPath is still recorded in videoThumbnails.
                                    if (thumbnailBitmap != null) {
                                        BitmapUtils.saveBitmap(thumbnailBitmap, "tempVideoThumbnail" + formatDay + ".jpg", 80);
                                    }
                                    String thumbnailPath = BitmapUtils.imageSavePath + "/tempVideoThumbnail" + formatDay + ".jpg";
                                    Logger3.d("log", "临时缩略图path : " + thumbnailPath);

                                    runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    videoThumbnails.clear();
                                    videoThumbnails.add(thumbnailPath);
                                    inComingVideoDataList.clear();
                                    inComingVideoDataList.add(videoPath);
                                    if (inComingVideoDataList != null) {
                                        imagePaths.clear();
                                        for (int i = 0; i < inComingVideoDataList.size(); i++) {
                                            String path = inComingVideoDataList.get(i);
                                            imagePaths.add(path);
                                            mDataListName.add(new File(path).getName());
                                            Logger3.d("log", "mDataList :" + imagePaths.get(0));
                                            Logger3.d("log", "mDataListName :" + mDataListName.get(0));
                                        }
                                    }
                                    // The list updates run on the main thread, and the grid refresh
                                    // (arg1 6) goes through the main-looper handler. Installing the
                                    // handler here also prepares it for the receiver's arg1 2.
                                    initBaoliaoHandler();
                                    Message message = new Message();
                                    message.arg1 = 6;
                                    ProgressDialogNotifier.getInstance().handler.sendMessage(message);
                                    }
                                    });

                                }
                            }).start();

                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            selectedVideos.clear();
                            videoThumbnails.clear();
                            inComingVideoDataList.clear();
                            imagePaths.clear();
                            mDataListName.clear();
                            videoPath = "";
                            mediaType = "";
                        }
                    }
                    break;
                case 100:
                    // Decodes cameraFilePath scaled for 400 by 400 and saves it under a
                    // millisecond-timestamp name. It then drops the add tile, appends the photo,
                    // and adds the tile back while there are fewer than nine entries.
                    mediaType = TYPE_PICTURE;
                    String st = Environment.getExternalStorageState();
                    // Nothing is done unless external storage is mounted. The early return also
                    // skips the final grid refresh.
                    if (st.equals(Environment.MEDIA_MOUNTED)) {
                        //保存镜头当前的图片
                        Bitmap bitmap = BitmapCompressor.decodeScaledBitmap(
                                context, cameraFilePath, 400, 400);
                        String savePath = ImageSaver.saveBitmap(bitmap, System.currentTimeMillis() + ".jpg");

                        // Removes the last entry once for each entry that contains
                        // "camera_default". With a single trailing placeholder, this removes
                        // exactly that placeholder.
                        for (int i = 0; i < imagePaths.size(); i++) {
                            if (imagePaths.get(i).contains("camera_default")) {
                                imagePaths.remove(imagePaths.size() - 1);
                            }
                        }
                        imagePaths.add(savePath);
                        mDataListName.add("CameraName.jpg");
                        currentPicSizeQ = imagePaths.size();
                        if (imagePaths.size() < 9) {
                            imagePaths.add("camera_default");
                            mDataListName.add("camera_default");
                        }
                        gridAdapter.notifyDataSetChanged();
                    } else {
                        return;
                    }
                    break;
                // The viewer returns the updated list and mediaType. For pictures, imagePaths is
                // rebuilt and the add tile is appended when there are fewer than nine. For a
                // video, the thumbnails and the list come back, and videoPath ends as the list's
                // last entry.
                case 200:
                    Bundle extras = imageIntent.getExtras();
                    mediaType = extras.getString("mediaType");
                    if (TYPE_PICTURE.equals(mediaType)) {
                        inComingDataList = (ArrayList<String>) extras.getSerializable("dataList");
                        if (inComingDataList != null) {
                            imagePaths.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String path = inComingDataList.get(i);
                                imagePaths.add(path);
                                mDataListName.add(new File(path).getName());
                            }
                            if (imagePaths.size() < 9) {
                                imagePaths.add("camera_default");
                                mDataListName.add("camera_default");
                            }
                            //返回选中的图片
                            gridAdapter.notifyDataSetChanged();
                        }
                    } else if (TYPE_VIDEO.equals(mediaType)) {
                        // videoThumbnails is replaced with a new list object here, while every
                        // other branch changes the existing list in place.
                        videoThumbnails = (ArrayList<String>) extras.getSerializable("videoThumbnails");
                        inComingDataList = (ArrayList<String>) extras.getSerializable("dataList");
                        if (inComingDataList != null) {
                            imagePaths.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String path = inComingDataList.get(i);
                                imagePaths.add(path);

                                mDataListName.add(new File(path).getName());
                                videoPath = path;
                            }
                            //返回选中的图片
                            gridAdapter.notifyDataSetChanged();
                        }
                    }

                    break;
            }
        }
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * Asks MediaStore for the MINI_KIND thumbnail of the video with that id. It is declared to
     * throw Throwable, so callers must catch broadly, as onActivityResult does.
     */
    public Bitmap getThumbnail(ContentResolver cr, long origId) throws Throwable {
        return MediaStore.Video.Thumbnails.getThumbnail(cr, origId, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }

    MaterialDialog videoDialog = null;

    @Override
    public void onCompressImagesProgress(int progress) {
        Logger3.e("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在压缩图片,压缩进度:" + progress + "%");
            }
        });
    }

    @Override
    public void onStartCompressImages() {
        showMdDialog("准备压缩图片");
        Logger3.e("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onStartUploadedImages() {
        showMdDialog("开始上传图片");
    }

    @Override
    public void onUploadImagesProgress(int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在上传图片,上传进度:" + progress + "%");
            }
        });

    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> photosHashMap) {
        //图片的处理
        dimissMdDialog(true);
        ArrayList<String> list = new ArrayList<String>();
        if (photosHashMap != null && photosHashMap.size() > 0) {
            Set<Map.Entry<String, String>> entrySet = photosHashMap.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();


            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                String key = next.getKey();

                list.add(next.getValue());
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在提交内容");
            }


        });

        if (getAccountInfo() == null) {
            uid = "";
        } else {
            uid = getAccountInfo().getUid() + "";
        }

        insertTopicDiscussContent(topicId, uid, discuss_change_content_et.getText().toString(), "0", list);
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> photosHashMap) {
        Logger3.e("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + photosHashMap);
        videoUploader.commitPhotos("topic", "pic", photosHashMap);
    }

    @Override
    public void onUploadSuccess() {
        finish();
    }

    /**
     * Stores the text, the lists and mediaType as a BaoliaoBackBean under "topic_data", which
     * initViews reads back when the screen opens without discussBean. imagePaths is stored with
     * any placeholders it holds, so a restore shows the same tiles.
     */
    public void saveData() {
        //首先获取文本内容
        String text = discuss_change_content_et.getText().toString();
        //保存文本内容和已选的图片视频
        BaoliaoBackBean baoliaoBackBean = new BaoliaoBackBean();
        baoliaoBackBean.setmImageList(imagePaths);
        baoliaoBackBean.setmVideoList(videoThumbnails);
        baoliaoBackBean.setBaoliaoContent(text);
        baoliaoBackBean.setInselectImgDataList(inComingDataList);
        baoliaoBackBean.setInselectVideoDataList(inComingVideoDataList);
        baoliaoBackBean.setMediaType(mediaType);
        ConfigManager.getInstance().appCache.put("topic_data", baoliaoBackBean);
    }

    public void clearData() {
        // Removing the draft means the next open finds none.
        ConfigManager.getInstance().appCache.remove("topic_data");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //拦截事件
            if (!isBack()) {
                cancelAction();
            } else finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Creates an indeterminate, non-cancelable progress dialog on first use. Later calls only
     * change its text and show it again, so every stage shares one dialog.
     */
    public void showMdDialog(String tips) {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(context)
                    .content(tips)
                    .cancelable(false)
                    .widgetColor(dialogColor)
                    .progress(true, 0)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
        } else {
            progressDialog.setContent(tips);
            progressDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (progressReceiver != null) {
            unregisterReceiver(progressReceiver);
        }
        compressPresenter.detachView();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    Intent compressIntent = null;
    String compressedVideoPath = null;
    /**
     * Local path of the chosen video, set by the picker, the viewer result or the restored draft.
     * compressVideo proceeds only if it names an existing file.
     */
    public String videoPath = "";
    public String cameraFilePath = null;

    /**
     * Creates the output folder if needed, then starts TopicService with the source path, the
     * output path, imagePaths, topic id, discuss id, uid and text. If the source file is missing,
     * it shows a toast and closes the progress dialog instead.
     */
    public void compressVideo() {
        //1, 规划目录
        String save_path = StoragePaths.videoSaveDir;
        File videoFileDir = new File(save_path);
        if (!videoFileDir.exists()) {
            videoFileDir.mkdirs();
        }
        if (new File(videoPath).exists()) {
            // The output name is fixed, so every run writes to VID_Topic.mp4 inside videoSaveDir.
            compressedVideoPath = new File(videoFileDir, "VID_Topic" + ".mp4").getAbsolutePath();//压缩后的地址

            
                try {
                    if (getAccountInfo() == null) {
                        uid = "";
                    } else {
                        uid = getAccountInfo().getUid() + "";
                    }
                    compressIntent = new Intent(this, TopicService.class);

                    compressIntent.putExtra("videoPath", videoPath);

                    compressIntent.putExtra("filePath", compressedVideoPath);
                    compressIntent.putExtra("dataList", imagePaths);
                    compressIntent.putExtra("topicID", topicId);

                    compressIntent.putExtra("discussID", discussBean != null && discussBean.getDiscussID() != 0 ? discussBean.getDiscussID() + "" : "");
                    compressIntent.putExtra("uid", uid);
                    compressIntent.putExtra("isOne", true);
                    compressIntent.putExtra("content", discuss_change_content_et.getText().toString());
                    startService(compressIntent);
        
                } catch (Exception e) {
                    e.printStackTrace();
                }
           
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("文件不存在,请重新选择.");
                    compressDialog.dismiss();
                }
            });
        }
    }

    /**
     * For each broadcast, reads an integer percent for the dialog, a float progress for the
     * notification and a success flag. It cancels the uploads of any presenter carried in the
     * extras, then updates the dialog and the notification on the UI thread.
     */
    class CompressProgressReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int press = intent.getIntExtra("servicePress", 0);
            float progress = intent.getFloatExtra("serviceProgres", 0);
            boolean baoliaoSuccess = intent.getBooleanExtra("serviceSuccess", false);
            boolean servicePressYSWC = intent.getBooleanExtra("serviceYSWC", false);
            Bundle bundle = intent.getExtras();
            // When the broadcast carries a BaoliaoServiceBean whose presenter is set, that
            // presenter's uploads are cancelled each time such a broadcast arrives.
            if (bundle != null) {
                BaoliaoServiceBean baoliaoServiceBean = (BaoliaoServiceBean) bundle.getSerializable("baoliaoPresenter");
                if (baoliaoServiceBean != null) {
                    TipOffUploader baoliaoPresenter = baoliaoServiceBean.getBaoliaoPresenterIml();
                    if (baoliaoPresenter != null) {
                        baoliaoPresenter.cancelUploads();
                    }
                }
            }

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressDialogNotifier.getInstance().updateDialogMessage("压缩中...");
                    // The bar and the percent text change only while the video dialog is showing,
                    // and each view is checked for null because it exists only after that dialog
                    // has been built.
                    if (compressDialog != null && compressDialog.isShowing()) {
                        if (progressBar != null) {
                            progressBar.setProgress(press);
                        }
                        if (progressNumText != null) {
                            progressNumText.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressNumText.setText(press + "%");
                                }
                            });
                        }

                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialogNotifier.getInstance().updateNotificationProgress("压缩中", progress);
                        }
                    });

                }
            });
            // On success, entry 0 of imagePaths, which holds the source video path, is replaced
            // with the compressed file. arg1 2 then makes the main-looper handler call
            // insertTopicVideoDiscuss. That handler is the one initBaoliaoHandler installs during
            // video selection or submission. The size check keeps remove(0) from throwing on an
            // empty list.
            if (baoliaoSuccess && imagePaths.size() > 0) {
                imagePaths.remove(0);
                imagePaths.add(0, compressedVideoPath);
                Message message = new Message();
                message.arg1 = 2;
                ProgressDialogNotifier.getInstance().handler.sendMessage(message);
            }
        }
    }

}
