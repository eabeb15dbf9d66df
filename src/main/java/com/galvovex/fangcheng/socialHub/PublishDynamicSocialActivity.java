/*
 * Lets a signed-in user compose a post for a social circle: text, up to nine images or one video,
 * plus optional category, area, location, take-photo month and take-photo position. The grid list
 * mediaPathList holds real paths mixed with the placeholder tiles "camera_default" and
 * "video_default". Picker and preview results arrive through onActivityResult and rebuild that
 * list together with its parallel lists. For images, publishing runs compress, then commitPhotos,
 * then onEndUploadedImages, then createSocialPost. For video, TopicService compresses the file and
 * reports through the "TopicReceiver" broadcast; on success it sends handler message 2, which
 * uploads through insertTopicVideoDiscuss, and that handler must first be installed by
 * initBaoliaoHandler. Unsent work is saved as a single draft under a fixed cache key and restored
 * in initViews.
 */
package com.galvovex.fangcheng.socialHub;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;
import cn.eltetor.SocialHubView;
import cn.eltetor.PhotoUploadManager;
import cn.eltetor.LoginState;
import cn.eltetor.VideoCompressState;
import cn.eltetor.TopicFollowPresenter;
import cn.eltetor.ImageSaver;
import cn.eltetor.ImageUploadCallback;
import cn.eltetor.BitmapCompressor;
import cn.eltetor.TipOffUploader;
import cn.eltetor.ConfigManager;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.AppLogger;
import cn.eltetor.RequestCallback;
import cn.eltetor.TopicFollowView;
import cn.eltetor.ImageCompressListener;
import cn.eltetor.UploadSuccessView;
import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activity.VideoBraviZoViewActivity;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.PermissionUtils;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.UploadManager;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.reminder.ProgressDialogNotifier;
import com.galvovex.fangcheng.home.model.BaoliaoBackBean;
import com.galvovex.fangcheng.home.model.BaoliaoServiceBean;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.socialHub.adapter.CategoryTagAdapter;
import com.galvovex.fangcheng.socialHub.bean.CategoryBean;
import com.galvovex.fangcheng.socialHub.bean.CreatSocialPostBean;
import com.galvovex.fangcheng.socialHub.bean.RecSocialListBean;
import com.galvovex.fangcheng.socialHub.bean.SocialDetailBean;
import com.galvovex.fangcheng.socialHub.presenter.SocialCirclePresenter;
import com.galvovex.fangcheng.socialHub.presenter.SocialConfigPresenterIml;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicService;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.FileTypeUtil;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.multiplechoicealbun.adpter.GridRecyclerAdapter;
import com.galvovex.fangcheng.util.SoftInputHelper;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.LocationUtil;
import com.galvovex.fangcheng.wheel.WheelPicker;
import com.galvovex.fangcheng.widget.GlideImageLoader;
import com.galvovex.fangcheng.widget.materialdialogs.DialogAction;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.ThreadMode;

public class PublishDynamicSocialActivity extends BaseActivity implements ImageUploadCallback, ImageCompressListener, UploadSuccessView, TopicFollowView, SocialHubView {

    /**
     * Created in initViews with this screen as its view; the matching followResult callback does
     * nothing here.
     */
    TopicFollowPresenter publishPresenter;
    private SocialCirclePresenter categoryPresenter;
    private ArrayList<RecSocialListBean> recSocialList;
    /**
     * Circle settings from the launch bundle or from getSocialInfo after a circle is picked. Its
     * three show flags, where 1 means shown, drive updateFieldVisibility, and the delete-circle
     * button zeroes them.
     */
    private RecSocialListBean currentSocialBean;
    /**
     * Built by the first non-empty showCategories call and reused afterwards; saveData stores
     * categories only while it exists.
     */
    private CategoryTagAdapter categoryAdapter;
    /**
     * Created in initViews and recreated after each circle pick. loadCategoriesAndCities and
     * insertTopicDiscussContent dereference it, so both need initViews to have run first.
     */
    private SocialConfigPresenterIml socialConfigPresenter;
    private BaoliaoBackBean cachedDraft;
    /**
     * Mirrors the agreement checkbox. The publish click stops with a toast while this is false.
     */
    private boolean isAgreementChecked;

    /**
     * Listens for the "TopicReceiver" broadcast that carries video compression progress. It is
     * registered in initViews and unregistered in onDestroy, so updates reach this screen only
     * while the activity is alive.
     */
    class UploadProgressReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // servicePress is an integer percent for the dialog bar and label; serviceProgres is a
            // float for the notification. Both default to 0 when the extra is absent.
            int servicePress = intent.getIntExtra("servicePress", 0);
            float serviceProgres = intent.getFloatExtra("serviceProgres", 0);
            boolean serviceSuccess = intent.getBooleanExtra("serviceSuccess", false);
            boolean serviceYSWC = intent.getBooleanExtra("serviceYSWC", false);

            // When the broadcast carries a BaoliaoServiceBean that holds an uploader, that
            // uploader's uploads are cancelled on every such broadcast, before the UI is updated.
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                BaoliaoServiceBean ss = (BaoliaoServiceBean) bundle.getSerializable("baoliaoPresenter");
                if (ss != null) {
                    TipOffUploader presenter = ss.getBaoliaoPresenterIml();
                    if (presenter != null) {
                        presenter.cancelUploads();
                    }
                }
            }

            // Dialog widgets are touched only while the progress dialog is showing. A cancelled
            // dialog, or one dismissed by the background-upload button, gets no bar updates, but
            // the notification still advances.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ProgressDialogNotifier.getInstance().updateDialogMessage("压缩中...");
                    if (progressAlertDialog != null && progressAlertDialog.isShowing()) {
                        if (uploadProgressBar != null) {
                            uploadProgressBar.setProgress(servicePress);
                        }
                        if (progressNumView != null) {
                            progressNumView.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressNumView.setText(servicePress + "%");
                                }
                            });
                        }
                    }
                    // This call already runs on the main thread, so runOnUiThread executes the
                    // notification update at once instead of queueing it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ProgressDialogNotifier.getInstance().updateNotificationProgress("压缩中", serviceProgres);
                        }
                    });
                }
            });
            // On success, the first grid entry, which is the original video path, is replaced by
            // the compressed file. For example, [video.mp4, thumb.jpg] becomes [tempVideoPath,
            // thumb.jpg]. Handler message 2 then starts insertTopicVideoDiscuss. It reaches this
            // screen only if initBaoliaoHandler installed the notifier's handler, which the
            // video-pick path does.
            if (serviceSuccess && mediaPathList.size() > 0) {
                mediaPathList.remove(0);
                mediaPathList.add(0, tempVideoPath);
                Message message = new Message();
                message.arg1 = 2;
                ProgressDialogNotifier.getInstance().handler.sendMessage(message);
            }
        }
    }

    /**
     * Built together with the activity and not reassigned in the code shown, so the null check in
     * onDestroy is true whenever it is reached.
     */
    UploadProgressReceiver progressReceiver = new UploadProgressReceiver();
    @BindView(R.id.upload_hint)
    TextView upload_hint;
    @BindView(R.id.current_social_name)
    TextView current_social_name;
    @BindView(R.id.delete_social)
    ImageView delete_social;
    @BindView(R.id.select_social_line)
    View select_social_line;
    @BindView(R.id.select_social_layout)
    LinearLayout select_social_layout;

    @BindView(R.id.location_parent_layout)
    View location_parent_layout;
    @BindView(R.id.location_bottom_line)
    View location_bottom_line;
    @BindView(R.id.location_tv)
    TextView location_tv;
    @BindView(R.id.location_icon)
    ImageView location_icon;
    @BindView(R.id.icon1)
    ImageView icon1;

    @BindView(R.id.take_time_parent_layout)
    View take_time_parent_layout;
    @BindView(R.id.take_titme_bottom_line)
    View take_titme_bottom_line;
    @BindView(R.id.take_photo_time_tv)
    TextView take_photo_time_tv;

    @BindView(R.id.take_position_parent_layout)
    View take_position_parent_layout;
    @BindView(R.id.take_position_bottom_line)
    View take_position_bottom_line;
    @BindView(R.id.edit_take_position)
    EditText edit_take_position;


    @BindView(R.id.social_name_hint)
    TextView social_name_hint;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    /**
     * Back arrow; its click runs the same keep-or-discard check as the hardware back key.
     */
    @BindView(2131297501)
    ImageView img_left_navagation_back;// 返回
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    /**
     * A five-column GridLayoutManager over mediaPathList and videoThumbList, set up in initData.
     */
    @BindView(R.id.discuss_change_url_rv)
    RecyclerView discuss_change_url_rv;// 图片列表
    @BindView(R.id.discuss_change_content_et)
    EditText discuss_change_content_et;// 输入内容
    @BindView(R.id.baoliao_save)
    TextView baoliao_save;
    /**
     * Shows the text length as "n/2000"; the text watcher updates it, and so does the draft
     * restore.
     */
    @BindView(R.id.hint_des_count)
    TextView hint_des_count;
    @BindView(R.id.checkbox)
    AppCompatCheckBox cb_agreement;
    @BindView(R.id.privacy_tv)
    TextView privacy_tv;


    @BindView(R.id.category_recyclerview)
    RecyclerView category_recyclerview;
    @BindView(R.id.category_bottom_line)
    View category_bottom_line;


    /**
     * Set when a draft is restored. loadCategoriesAndCities is then skipped in initViews, so the
     * draft's own category and area lists stay in place instead of being reloaded.
     */
    private boolean hasDraft = false;

    /**
     * 0 means no category. A tag tap sets it, every list refresh or failure resets it to 0, and it
     * is sent as the categoryID string.
     */
    public long selectCatID = 0;

    /**
     * Cleared whenever the area row is hidden. The area actually sent comes from pickedCityIndex,
     * not from these fields.
     */
    public long selectCityID = 0;
    public String selectCityName = "";
    @BindView(R.id.city_parent_layout)
    View city_parent_layout;
    @BindView(R.id.city_bottom_line)
    View city_bottom_line;
    @BindView(R.id.city_tv)
    TextView city_tv;
    /**
     * Area list from getAreaList with a blank entry (id 0, empty name) inserted at index 0. It
     * fills the single wheel of the area picker and resolves areaID when a post is built.
     */
    private ArrayList<CategoryBean> cityList = new ArrayList<>();

    /**
     * Text length, updated on every edit. Above 200 it makes the touch listener keep scrolling
     * inside the input field.
     */
    private int contentLength = 0;

    /**
     * "0" by default. It comes from the "aid" argument or a circle-pick result, and the
     * delete-circle button sets it to "". It is sent as aid and as the service's topicID.
     */
    String socialId = "0";
    String socialName = "";

    ArrayList<String> pathList = new ArrayList<String>();
    SoftInputHelper inputHelper = null;
    GridRecyclerAdapter imageGridAdapter = null;
    /**
     * Compresses and uploads images and uploads video files. Progress comes back through the
     * ImageCompressListener, ImageUploadCallback and UploadSuccessView methods further down.
     */
    PhotoUploadManager uploadPresenter = null;
    MaterialDialog mdDialog = null;
    String uid = null;
    // 将path 存入集合中
    ArrayList<String> mediaPathList = new ArrayList<String>();
    /**
     * Thumbnail paths for the picked video. A new pick clears the list and adds one path.
     */
    ArrayList<String> videoThumbList = new ArrayList<String>();

    public ArrayList<String> mDataListName = new ArrayList<>(); // 图片名字集合
    public ArrayList<String> inComingDataList = new ArrayList<>();// 接收图片集合
    /**
     * One "width#height" string per picked image, in the same order as inComingDataList.
     * buildImagesJson pairs it with the uploaded URLs.
     */
    public ArrayList<String> picSizeList = new ArrayList<>();


    // 视频
    public ArrayList<String> inComingVideoDataList = new ArrayList<>();// 接收视频集合
    /**
     * When true, image-picker results are appended to pickedImageMedia instead of replacing it.
     */
    public boolean isTakePhoto = false;
    /**
     * Passed back to the pickers as their preselected data, so reopening a picker edits the
     * current selection.
     */
    ArrayList<LocalMedia> pickedImageMedia = new ArrayList<>();
    ArrayList<LocalMedia> pickedVideoMedia = new ArrayList<>();
    public String TYPE_PICTURE = "picture";
    public String TYPE_VIDEO = "video";
    /**
     * null, "", "picture" or "video". Publishing branches on it; any other value publishes as text
     * through insertTopicDiscuss.
     */
    public String mediaType = null;
    /**
     * Set from the picked video's byte size divided by 100, as a string. For example, 5,000,000
     * bytes gives "50000".
     */
    public String videoSize = "0";
    public String videoLength = "0";
    /**
     * Width divided by height as a float string; 1920x1080 gives "1.7777778". It is left unchanged
     * when the reported height is 0.
     */
    public String videoRatio = "0";
    /**
     * Number of grid entries right after a camera or gallery pick, counted before the add-image
     * tile is appended, so it equals the image count.
     */
    public int currentPicSizeQ = 0;
    public String videoPath = "";
    public String cameraFilePath = null;// 拍照存放图片的路径
    MaterialDialog pendingDialog = null;
    /**
     * Widgets of the video progress dialog. They stay null until publish builds that dialog, and
     * handler cases 4 and 5 and the receiver use them.
     */
    TextView uploadTextView = null;
    TextView progressNumView = null;
    TextView progressContentView = null;
    /**
     * Reused for both the video progress dialog and the leave-or-save prompt in cancelAction, so
     * whichever was built last is what the other code dismisses.
     */
    AlertDialog progressAlertDialog = null;
    MaterialProgressBar uploadProgressBar = null;

    /**
     * Output path of the compressed video. The file name is fixed to VID_Topic.mp4 in
     * StoragePaths.videoDir, so each compression writes over the previous file.
     */
    String tempVideoPath = null;


    Intent serviceIntent = null;

    String socialIdCache = "0";

    @Override
    protected int getContentLayoutId() {
        return R.layout.publish_dynamic_social_activity_layout;
    }

    @Override
    protected int getOlderLayoutId() {
        return R.layout.publish_dynamic_social_activity_layout_older;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    /**
     * A null bundle keeps the defaults: socialId "0", empty socialName, and no circle settings.
     */
    @Override
    protected void parseArguments(Bundle arguments) {
        if (arguments != null) {
            socialId = arguments.getString("aid", "0");
            socialName = arguments.getString("name");
            currentSocialBean = (RecSocialListBean) arguments.getSerializable("RecSocialListBean");
        }
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getPageTitle2() {
        return null;
    }


    /**
     * Opens a single-video gallery limited to MP4 after the storage permission request succeeds;
     * the result returns as request 909. The permission text depends on the isAuthorityDenied
     * config flag.
     */
    public void PictureSelectorVideo() {
        String permissionNotice = readApp.configBean.OverallSetting.isAuthorityDenied ? context.getResources().getString(R.string.permission_video_selected) : String.format(context.getResources().getString(R.string.permission_video_selected_denied), "示例资讯");

        showPermissionDialog(permissionNotice, new RequestCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean permissionGranted) {
                if (9 - currentPicSizeQ != 9) {
                    pickedImageMedia.size();
                }
                // The chain below limits the pick to one MP4. It caps file size at UploadManager's
                // video maximum and caps duration at upload_video_max_minute times 60; 5 minutes
                // gives a 300 second limit. It preselects the previous pick.
                PictureSelector.create(PublishDynamicSocialActivity.this)
                        .openGallery(SelectMimeType.ofVideo())
                        .setImageEngine(GlideImageLoader.getInstance())//图片加载引擎
                        .setMaxSelectNum(1)//最大选择数量
                        .setMinSelectNum(1)//最小选择数量
                        .setImageSpanCount(4)//每行显示个数
                        .setSelectionMode(1)//多选or单选
                        .setQueryOnlyMimeType(PictureMimeType.ofMP4())//设置录制视频最长时长
                        .isPreviewVideo(true)//是否可预览视频
                        .isDisplayCamera(false)//是否可播放音频
                        .isPreviewZoomEffect(true)//是否可预览图片
                        .setSelectorUIStyle(DeviceUtils.getSelectorStyle(context))//自定义相机保存文件
                        .setSandboxFileEngine(new FileTypeUtil.MediaPathResolver())
                        .isOriginalControl(false)//是否开启原图
                        .setSelectedData(pickedVideoMedia)
                        .setSelectMaxFileSize(UploadManager.getInstance().getUploadVideoMaxSize())
                        .setSelectMaxDurationSecond(readApp.configBean.DetailsSetting.upload_video_max_minute * 60)
                        .forResult(909);
            }

            // A refused permission leads to the go-to-settings prompt with the same notice text.
            @Override
            public void onError(Boolean permissionDenied) {
                // 展示开启应用权限弹框
                onPermissionsGoSetting(permissionNotice);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The city row and the take-time row share showDatePicker: type 1 is the area wheel and type 0
     * is the year and month wheels. A tap on the location row may show the permission dialog.
     */
    @OnClick({R.id.city_parent_layout, R.id.take_time_parent_layout, R.id.location_parent_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.city_parent_layout:
                showDatePicker(1);
                break;
            case R.id.location_parent_layout:
                checkLocationPermission(true);
                break;
            case R.id.take_time_parent_layout:
                showDatePicker(0);
                break;
        }
    }

    /**
     * 当前圈子信息
     */
    @Override
    public void getRecSocialListData(ArrayList<RecSocialListBean> list) {

    }

    /**
     * Does nothing unless the open_location_permission config is on. If both fine and coarse
     * location are denied, it asks only when isShowDialog is true, so merely showing the row never
     * prompts. If either permission is held, it starts locating and writes the city into
     * location_tv on success.
     */
    private void checkLocationPermission(boolean isShowDialog) {
        if (readApp.configBean.OverallSetting.open_location_permission) {
            if ((getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED) && (getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()) != PackageManager.PERMISSION_GRANTED)) {
                if (isShowDialog) {
                    String desMsg = context.getResources().getString(R.string.home_location);
                    showPermissionDialog(desMsg, new RequestCallback<Boolean>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(Boolean permissionGranted) {
                            // After the dialog, locating starts only if both fine and coarse
                            // permissions are granted; holding just one does nothing here.
                            if (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) && PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                LocationUtil locationUtil = new LocationUtil(readApp);
                                // startLocating runs only when updateStartedState returns false;
                                // the success listener is attached in either case.
                                if (!locationUtil.updateStartedState()) {
                                    locationUtil.startLocating();
                                }
                                // 设置定位成功回调
                                locationUtil.setOnLocationSuccessListener(new LocationUtil.OnLocationSuccessListener() {
                                    @Override
                                    public void onLocationSuccess() {
                                        refreshLocationText();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(Boolean permissionDenied) {
                        }
                    }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            } else {
                LocationUtil locationUtil = new LocationUtil(readApp);
                if (!locationUtil.updateStartedState()) {
                    locationUtil.startLocating();
                }
                // 设置定位成功回调
                locationUtil.setOnLocationSuccessListener(new LocationUtil.OnLocationSuccessListener() {
                    @Override
                    public void onLocationSuccess() {
                        refreshLocationText();
                    }
                });
            }
        }
    }

    /**
     * With a non-empty socialId it sends two independent requests: categories through SocialHelper
     * with type 2, and areas through socialConfigPresenter. Each hides its own row on empty data
     * or error. An empty socialId hides both rows and resets their selections at once.
     */
    private void loadCategoriesAndCities() {
        if (!StringUtils.isEmpty(socialId)) {
            new SocialHelper().loadCategories(socialId, 2, new RequestCallback<ArrayList<CategoryBean>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ArrayList<CategoryBean> categoryList) {
                    showCategories(categoryList);
                }

                @Override
                public void onError(ArrayList<CategoryBean> categoryList) {
                    selectCatID = 0;
                    category_recyclerview.setVisibility(View.GONE);
                    category_bottom_line.setVisibility(View.GONE);
                }
            });

            socialConfigPresenter.getAreaList(socialId, new RequestCallback<ArrayList<CategoryBean>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ArrayList<CategoryBean> cityBeanArrayList) {
                    // The returned list is adopted, then a blank first entry is inserted so index
                    // 0 means "no area". Server data [A, B] becomes ["", A, B], and picking index
                    // 2 sends B's id.
                    cityList = cityBeanArrayList;
                    if (cityBeanArrayList != null && cityBeanArrayList.size() > 0) {
                        CategoryBean categoryBean = new CategoryBean();
                        categoryBean.name = "";
                        categoryBean.id = 0;

                        cityList.add(0, categoryBean);

                        if (city_parent_layout.getVisibility() != View.VISIBLE) {
                            city_parent_layout.setVisibility(View.VISIBLE);
                        }
                        city_bottom_line.setVisibility(View.VISIBLE);
                    } else {
                        selectCityID = 0;
                        selectCityName = "";
                        city_parent_layout.setVisibility(View.GONE);
                        city_bottom_line.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(ArrayList<CategoryBean> cityBeanArrayList) {
                    selectCityID = 0;
                    selectCityName = "";
                    city_parent_layout.setVisibility(View.GONE);
                    city_bottom_line.setVisibility(View.GONE);
                    cityList.clear();
                }
            });
        } else {
            selectCatID = 0;
            category_recyclerview.setVisibility(View.GONE);
            category_bottom_line.setVisibility(View.GONE);
            cityList.clear();
            selectCityID = 0;
            selectCityName = "";
            city_parent_layout.setVisibility(View.GONE);
            city_bottom_line.setVisibility(View.GONE);
        }

    }

    /**
     * Creates cache/movie on demand and returns it whether or not mkdirs succeeded.
     */
    private File getMovieCacheDir() {
        File dir = new File(getCacheDir(), "movie");
        dir.mkdirs();
        return dir;
    }

    /**
     * Each show flag equal to 1 shows its row and divider; any other value hides them. Showing the
     * location row also starts silent locating. When currentSocialBean is null, nothing changes
     * and the layout's own visibility stands.
     */
    private void updateFieldVisibility() {
        if (currentSocialBean != null) {
            int showPosition = currentSocialBean.showPosition;
            int showTakephotoTime = currentSocialBean.showTakephotoTime;
            int showTakephotoPosition = currentSocialBean.showTakephotoPosition;

            if (showPosition == 1) {
                location_parent_layout.setVisibility(View.VISIBLE);
                location_bottom_line.setVisibility(View.VISIBLE);
                checkLocationPermission(false);
            } else {
                location_parent_layout.setVisibility(View.GONE);
                location_bottom_line.setVisibility(View.GONE);
            }

            if (showTakephotoTime == 1) {
                take_time_parent_layout.setVisibility(View.VISIBLE);
                take_titme_bottom_line.setVisibility(View.VISIBLE);
            } else {
                take_time_parent_layout.setVisibility(View.GONE);
                take_titme_bottom_line.setVisibility(View.GONE);
            }

            if (showTakephotoPosition == 1) {
                take_position_parent_layout.setVisibility(View.VISIBLE);
                take_position_bottom_line.setVisibility(View.VISIBLE);
            } else {
                take_position_parent_layout.setVisibility(View.GONE);
                take_position_bottom_line.setVisibility(View.GONE);
            }

            // The divider under the circle selector is 0dp when any optional row is shown and 1dp
            // when none is. For example, only the take-time row shown gives 0dp.
            ViewGroup.LayoutParams layoutParams = select_social_line.getLayoutParams();
                if (showPosition == 1 || showTakephotoTime == 1 || showTakephotoPosition == 1) {
                    layoutParams.height = DensityUtils.dp2px(context, 0);
                } else {
                    layoutParams.height = DensityUtils.dp2px(context, 1);
                }
            select_social_line.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only the city name is displayed. That text later becomes the post's gpsPosition unless it is
     * empty or contains 失败.
     */
    private void refreshLocationText() {
        String city = LocationUtil.getCityName();
        String area = LocationUtil.getDistrict();
        location_tv.setText(city + "");
    }

    /**
     * The first non-empty list builds the adapter on a Flexbox row layout whose tags wrap and
     * align to the start. Later lists replace the adapter data and reset selectCatID to 0. A null
     * or empty list hides the row.
     */
    private void showCategories(ArrayList<CategoryBean> categoryList) {
        if (categoryList != null && categoryList.size() > 0) {
            if (category_recyclerview.getVisibility() != View.VISIBLE) {
                category_recyclerview.setVisibility(View.VISIBLE);
            }
            if (categoryAdapter == null) {
                categoryAdapter = new CategoryTagAdapter(false, categoryList, context, true);
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
                // flex_direction属性决定主轴的方向（即项目的排列方向）
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                // justifyContent属性定义了项目在主轴上的对齐方式
                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

                category_recyclerview.setLayoutManager(flexboxLayoutManager);

                category_recyclerview.setAdapter(categoryAdapter);

                categoryAdapter.setOnItemClickListener(new CategoryTagAdapter.OnItemClickListener() {
                    @Override
                    public void onItemSelected(View v, int pos, CategoryBean entries) {
                        // A tag tap stores only the id. The adapter keeps the selected index in
                        // selectedPosition, which saveData reads.
                        selectCatID = entries.id;
                    }
                });
            } else {
                categoryAdapter.replaceCategories(categoryList);
                selectCatID = 0;
            }
            category_bottom_line.setVisibility(View.VISIBLE);
        } else {
            selectCatID = 0;
            category_recyclerview.setVisibility(View.GONE);
            category_bottom_line.setVisibility(View.GONE);
        }
    }

    /**
     * Wheels do not wrap around and show five rows at once.
     */
    private void configWheelPicker(WheelPicker wheelPicker) {
        wheelPicker.setCyclic(false);// 是否可循环滑动
        wheelPicker.setIndicator(false);// 是否显示指示器
        wheelPicker.setAtmospheric(true);// 是否有三维重叠效果
        wheelPicker.setCurtain(true);// 是否显示幕帘效果
        wheelPicker.setVisibleItemCount(5);// 可见项数
    }

    /**
     * Wheel positions of the date picker kept between openings; -1 means the dialog has not been
     * opened yet.
     */
    private int dateYearIndex = -1;
    private int dateMonthIndex = -1;

    /**
     * Index into cityList of the chosen area. -1 means none, which sends an empty areaID. A new
     * circle pick resets it to -1.
     */
    private int pickedCityIndex = -1;
    private String pickedYear = "";
    private String pickedMonth = "";

    /**
     * Bottom dialog 265dp high. Type 0 shows year and month wheels; type 1 reuses the year wheel
     * for area names and hides the labels and spacer. OK writes the choice into the row text;
     * cancel only dismisses.
     */
    private void showDatePicker(int type) {
        // 底部选择器dialog
        final Dialog dialog = new Dialog(context, R.style.DialogThemeMax);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = getLayoutInflater().inflate(R.layout.view_date_picker_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 265));
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        final WheelPicker wheel_year_picker = view.findViewById(R.id.wheel_year_picker);
        final WheelPicker wheel_month_picker = view.findViewById(R.id.wheel_month_picker);
        TextView ok_tv = view.findViewById(R.id.ok_tv);
        LinearLayout parent_layout = view.findViewById(R.id.parent_layout);
        TextView cancle = view.findViewById(R.id.cancle);
        final View left_blank_view = view.findViewById(R.id.left_blank_view);
        final View year_tv = view.findViewById(R.id.year_tv);
        final View month_tv = view.findViewById(R.id.month_tv);

        ok_tv.setTextColor(dialogColor);

        if (readApp.isDarkMode) {
            GradientDrawable myGrad = (GradientDrawable) parent_layout.getBackground();
            myGrad.setColor(getResources().getColor(R.color.card_bg_color_dark));
        }

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        List<String> yearList = new ArrayList<>();
        List<String> monthList = new ArrayList<>();

        // Area names fill the year wheel. The blank first entry appears as an empty row, and the
        // month wheel gets no data.
        if (type == 1) {
            for (int i = 0; i < cityList.size(); i++) {
                yearList.add(cityList.get(i).name);
            }
            left_blank_view.setVisibility(View.GONE);
            year_tv.setVisibility(View.GONE);
            month_tv.setVisibility(View.GONE);
        } else {
            // 选择日期
            Calendar dateTime = Calendar.getInstance();
            int currentYear = dateTime.get(Calendar.YEAR);
            //遍历2000年到今年
            for (int i = 2000; i <= currentYear; i++) {
                yearList.add(i + "");
            }
            //遍历1到12月
            for (int i = 1; i <= 12; i++) {
                if (i <= 9) {
                    monthList.add("0" + i);
                } else {
                    monthList.add(i + "");
                }
            }
        }

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Reads both wheels and shows "YYYY年MM月". getCreatSocialPostBean later turns that
                // into "YYYY-MM", so month 03 is sent as YYYY-03.
                if (type == 0) {
                    int year_tlp = wheel_year_picker.getCurrentItemPosition();
                    pickedYear = yearList.get(year_tlp);
                    int month_tlp = wheel_month_picker.getCurrentItemPosition();
                    pickedMonth = monthList.get(month_tlp);
                    take_photo_time_tv.setText(pickedYear + "年" + pickedMonth + "月");
                } else {
                    // The OK position is stored so that the next opening and
                    // getCreatSocialPostBean both use it.
                    pickedCityIndex = wheel_year_picker.getCurrentItemPosition();
                    city_tv.setText(cityList.get(pickedCityIndex).name + "");
                }
            }
        });
        configWheelPicker(wheel_year_picker);
        configWheelPicker(wheel_month_picker);
        int yearWheelIndex = 0;
        int monthWheelIndex = -1;
        // On the first opening the date wheels start at the last year entry (the current year) and
        // January; later openings restore the last scrolled positions. The area wheel starts at
        // the last pick, or at 0, the blank entry.
        if (type == 0) {
            if (dateYearIndex == -1) {
                dateYearIndex = yearList.size() - 1;
            }
            if (dateMonthIndex == -1)
                dateMonthIndex = 0;
            yearWheelIndex = dateYearIndex;
            monthWheelIndex = dateMonthIndex;

        } else {
            if (pickedCityIndex == -1) {
                pickedCityIndex = 0;
            }
            yearWheelIndex = pickedCityIndex;
        }

        wheel_year_picker.setData(yearList);
        wheel_month_picker.setData(monthList);

        wheel_year_picker.setCurrentItemPosition(yearWheelIndex, false);
        wheel_month_picker.setCurrentItemPosition(monthWheelIndex, false);

        // dateYearIndex and pickedCityIndex follow the wheels as they scroll, not only on OK. A
        // year change also moves the month wheel back to its first item.
        wheel_year_picker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (type == 0) {
                    dateYearIndex = position;
                    wheel_month_picker.setSelectedItemPosition(0);
                } else {
                    pickedCityIndex = position;
                }
            }
        });
        wheel_month_picker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (type == 0) {
                    dateMonthIndex = position;
                }
            }
        });
    }

    /**
     * One non-cancelable indeterminate dialog is built on first use; later calls swap its text and
     * show it again, so every progress step shares one dialog.
     */
    public void showMdDialog(String string) {
        if (mdDialog == null) {
            mdDialog = new MaterialDialog.Builder(context).content(string)
                    // 点击返回按钮，不会消失
                    .cancelable(false)
                    .widgetColor(dialogColor)
                    .progress(true, 0)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
        } else {
            mdDialog.setContent(string);
            mdDialog.show();
        }
    }

    /**
     * Wires the upload manager, the media grid, publishing, circle select and delete, the back
     * arrow, the privacy link, the agreement box and the text counter. The RequestCallback given
     * to PhotoUploadManager ignores every event.
     */
    @Override
    protected void initData() {
        initOSS();
        uploadPresenter = new PhotoUploadManager(context, this, new RequestCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean isFinish) {
            }

            @Override
            public void onError(Boolean isFinish) {
            }
        });
        inputHelper = SoftInputHelper.create(discuss_change_content_et);

        GridLayoutManager gridLayout = new GridLayoutManager(context, 5);
        discuss_change_url_rv.setLayoutManager(gridLayout);

        imageGridAdapter = new GridRecyclerAdapter(context, mediaPathList, videoThumbList);
        discuss_change_url_rv.setAdapter(imageGridAdapter);

        imageGridAdapter.setOnItemClickListener(new GridRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onDeleteClick(int postion) {
                // Removes the same index from mediaPathList and from each non-empty parallel list
                // so positions stay aligned. With nine images and no add tile, deleting one leaves
                // eight and appends the tile again. When at most one entry remains, the grid
                // resets to both add tiles and mediaType becomes "".
                if (mediaPathList.size() > 0) {
                    mediaPathList.remove(postion);
                    if (pickedImageMedia.size() > 0) {
                        pickedImageMedia.remove(postion);
                    }
                    if (inComingDataList.size() > 0) {
                        inComingDataList.remove(postion);
                    }
                    if (pickedVideoMedia.size() > 0) {
                        pickedVideoMedia.remove(postion);
                    }
                    // picSizeList is trimmed only when the index exists in it.
                    if (picSizeList.size() > postion) {
                        picSizeList.remove(postion);
                    }
                    if (mediaPathList.size() > 1 && mediaPathList.size() < 9) {
                        boolean isHaveText = true;
                        for (int i = 0; i < mediaPathList.size(); i++) {
                            if ("camera_default".equals(mediaPathList.get(i))) {
                                isHaveText = false;
                            }
                        }
                        if (isHaveText) {
                            mediaPathList.add("camera_default");
                        }
                    }

                    // Example: [b, camera_default] minus b leaves [camera_default], size 1, which
                    // becomes [camera_default, video_default] with all media lists cleared.
                    if (mediaPathList.size() == 1 || mediaPathList.size() == 0) {
                        inComingDataList.clear();
                        inComingVideoDataList.clear();
                        mediaPathList.clear();
                        videoThumbList.clear();
                        mediaType = "";
                        mediaPathList.add("camera_default");
                        mediaPathList.add("video_default");
                    }

                    if (imageGridAdapter != null) {
                        imageGridAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onItemClick(int postion) {
                // While ProgressDialogNotifier reports an active upload, taps only show a wait
                // toast.
                if (!ProgressDialogNotifier.getInstance().isActive()) {

                    // The tile type comes from the entry text. The add-image tile hides the
                    // keyboard and opens the image picker (188). The add-video tile opens the
                    // video picker (909). A real image opens the deletable preview (200), and a
                    // video plays the first incoming video path.
                    if (postion <= (mediaPathList.size() - 1)) {
                        String temp = mediaPathList.get(postion);
                        if (temp.contains("camera_default")) {
                            // 先关闭键盘 选择手机 视频 或 拍照
                            inputHelper.hide();
                            PictureSelectorImg();
                        } else if (temp.contains("video_default")) {
                            PictureSelectorVideo();
                        } else {
                            if (inComingDataList != null && inComingDataList.size() > 0) {
                                Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("topic_discuss_images_list", inComingDataList);
                                bundle.putInt("current_image_positon", postion);
                                bundle.putBoolean("isDelete", true);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 200);
                            } else if (inComingVideoDataList != null && inComingVideoDataList.size() > 0) {
                                //点击视频的播放的代码
                                Intent intent = new Intent();
                                intent.setClass(context, VideoBraviZoViewActivity.class);
                                String videoUrl = inComingVideoDataList.get(0);
                                intent.putExtra("url", videoUrl);
                                context.startActivity(intent);
                            }
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                }
            }
        });
        discuss_change_url_rv.setVisibility(View.VISIBLE);

        // 发布
        baoliao_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isAgreementChecked) {
                    ToastUtils.show("请勾选同意服务条款");
                    return;
                }

                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!StringUtils.isBlank(discuss_change_content_et.getText().toString())) {

                    if (!LoginState.isLogin) {
                        new OneKeyLoginHelper(PublishDynamicSocialActivity.this, context, null);
                    } else {
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            inputHelper.hide();

                            if (TYPE_PICTURE.equals(mediaType)) {
                                insertTopicDiscuss(inComingDataList);
                            } else if (TYPE_VIDEO.equals(mediaType)) {
                                // The global cancel flags are reset before the dialog is built, so
                                // a cancel from an earlier run does not stop this one.
                                if (videoThumbList != null && videoThumbList.size() > 0) {
                                    VideoCompressState.cancelled = false;
                                    com.hw.videoprocessor.VideoProcessor.running = true;
                                    com.hw.videoprocessor.VideoProcessor.cancelled = false;

                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    View view = LayoutInflater.from(context).inflate(R.layout.video_dialog, null);
                                    uploadTextView = (TextView) view.findViewById(R.id.upload);
                                    View view1 = view.findViewById(R.id.view1);
                                    View view2 = view.findViewById(R.id.view2);
                                    TextView upload_cancle = (TextView) view.findViewById(R.id.upload_cancle);
                                    if (readApp.isDarkMode) {
                                        view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
                                        view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
                                    }
                                    uploadTextView.setTextColor(dialogColor);
                                    uploadTextView.setVisibility(View.VISIBLE);
                                    progressContentView = (TextView) view.findViewById(R.id.video_content);
                                    uploadProgressBar = (MaterialProgressBar) view.findViewById(R.id.progress);
                                    uploadProgressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                                    uploadProgressBar.setProgressTintList(ColorStateList.valueOf(dialogColor));
                                    progressNumView = (TextView) view.findViewById(R.id.progress_num);
                                    progressNumView.setTextColor(dialogColor);
                                    // Cancel raises the cancel flags, cancels this screen's
                                    // uploader and any app-wide compress uploader (then clears
                                    // that reference), and marks the notifier inactive. It drops
                                    // the dialog but leaves the screen open.
                                    upload_cancle.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            com.hw.videoprocessor.VideoProcessor.running = false;
                                            VideoCompressState.cancelled = true;
                                            com.hw.videoprocessor.VideoProcessor.cancelled = true;
                                            uploadPresenter.cancelUploads();
                                            if (ReaderApplication.getInstace().compressUploadImagesPresenterIml != null) {
                                                ReaderApplication.getInstace().compressUploadImagesPresenterIml.cancelUploads();
                                                ReaderApplication.getInstace().compressUploadImagesPresenterIml = null;
                                            }
                                            ProgressDialogNotifier.getInstance().active = false;
                                            progressAlertDialog.dismiss();
                                            progressAlertDialog = null;
                                        }
                                    });
                                    // Moves progress into a notification with a fresh id and
                                    // closes the screen; the draft is neither saved nor cleared on
                                    // this path.
                                    uploadTextView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ProgressDialogNotifier.getInstance().showNotification(ProgressDialogNotifier.getInstance().newNotificationId(), "正在提交", "压缩中");

                                            progressAlertDialog.dismiss();
                                            finish();
                                        }
                                    });

                                    builder.setView(view);
                                    progressAlertDialog = builder.create();
                                    progressAlertDialog.setCanceledOnTouchOutside(false);
                                    progressAlertDialog.setCancelable(false);
                                    progressAlertDialog.show();
                                    progressAlertDialog.getWindow().setLayout(DensityUtils.dp2px(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);

                                    // The same dialog is also registered as the notifier's dialog,
                                    // which the receiver updates through updateDialogMessage.
                                    ProgressDialogNotifier.getInstance().dialog = progressAlertDialog;
                                    ProgressDialogNotifier.getInstance().dialog.setCanceledOnTouchOutside(false);
                                    ProgressDialogNotifier.getInstance().dialog.setCancelable(false);
                                    ProgressDialogNotifier.getInstance().dialog.show();
                                    ProgressDialogNotifier.getInstance().updateDialogMessage("压缩中...");

                                    // Thumbnails are appended before compression, so the service's
                                    // "dataList" holds the video and then its thumbnail, for
                                    // example [video.mp4, thumb.jpg].
                                    for (int i = 0; i < videoThumbList.size(); i++) {
                                        String path = videoThumbList.get(i);
                                        mediaPathList.add(path);
                                    }
                                    compressVideo();
                                }
                            } else {
                                // With no media type, the text is posted through the image path
                                // using whatever inComingDataList holds.
                                insertTopicDiscuss(inComingDataList);
                            }

                        }
                    }

                } else {
                    ToastUtils.show(context.getResources().getString(R.string.please_input_discuss_content));
                }
            }

        });

        // Clears the circle, setting socialId to "" rather than "0". It zeroes the show flags and
        // reapplies them so the optional rows hide, and resets the category and area selections.
        // With cityList cleared, getCreatSocialPostBean sends an empty areaID even if
        // pickedCityIndex is still set.
        delete_social.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_social_name.setText("");
                socialId = "";
                category_recyclerview.setVisibility(View.GONE);
                category_bottom_line.setVisibility(View.GONE);
                if (delete_social.getVisibility() != View.INVISIBLE) {
                    delete_social.setVisibility(View.INVISIBLE);
                }
                if (currentSocialBean != null) {
                    currentSocialBean.showPosition = 0;
                    currentSocialBean.showTakephotoTime = 0;
                    currentSocialBean.showTakephotoPosition = 0;
                }
                updateFieldVisibility();
                selectCatID = 0;
                selectCityID = 0;
                selectCityName = "";
                city_parent_layout.setVisibility(View.GONE);
                city_bottom_line.setVisibility(View.GONE);
                cityList.clear();
            }
        });

        // Opens the circle list. A result with code 12335 carrying "aid" and "name" is handled in
        // onActivityResult.
        select_social_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MoreSocialActivity.class);
                String socialModuleName = readApp.socialModuleName;
                intent.putExtra("title", !StringUtils.isEmpty(socialModuleName) ? "选择" + socialModuleName : "选择圈子");
                intent.putExtra("fromSelectSocial", true);
                startActivityForResult(intent, 12334);
            }
        });

        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isBack()) {
                    cancelAction();
                } else {
                    finish();
                }
            }
        });

        baoliao_save.setVisibility(View.VISIBLE);
        // A white toolbar gets black text, and any other colour gets white text.
        baoliao_save.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == Color.WHITE ? Color.BLACK : Color.WHITE);
        baoliao_save.setText("发布");
        int paddingHor = DensityUtils.dp2px(context, 8);
        int paddingVer = DensityUtils.dp2px(context, 4);
        baoliao_save.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
        baoliao_save.setBackground(null);
        // Gray mode desaturates the two icons and colours the privacy text with dialogColor.
        if (readApp.isOneKeyGray) {
            GrayscaleUtils.setGray(icon1);
            GrayscaleUtils.setGray(location_icon);
            privacy_tv.setTextColor(dialogColor);
        }


        // The 6dp right margin is applied for RelativeLayout or LinearLayout parents; any other
        // parameter type keeps its margin.
        ViewGroup.LayoutParams layoutParams = baoliao_save.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {

            RelativeLayout.LayoutParams layoutParams_baoliao_save = (RelativeLayout.LayoutParams) baoliao_save.getLayoutParams();
            layoutParams_baoliao_save.rightMargin = DensityUtils.dp2px(context, 6);
            baoliao_save.setLayoutParams(layoutParams_baoliao_save);
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams_baoliao_save = (LinearLayout.LayoutParams) baoliao_save.getLayoutParams();
            layoutParams_baoliao_save.rightMargin = DensityUtils.dp2px(context, 6);
            baoliao_save.setLayoutParams(layoutParams_baoliao_save);
        }

        // Opens the publishing rules page only when a publishDeclare URL is configured; otherwise
        // the tap does nothing.
        privacy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtils.isEmpty(readApp.publishDeclare)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", readApp.publishDeclare);
                    bundle.putString("columnName", getResources().getString(R.string.user_rule));
                    bundle.putBoolean("isShowShare", false);
                    NavigationHelper.openServiceWebView(context, bundle);
                }
            }
        });

        privacy_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacy_tv.getPaint().setAntiAlias(true);

        // Each time the box becomes checked it sets the app-wide isAgreePrivacy flag and runs
        // initSDKMethod and the phone-state permission check. Unchecking only swaps the icon and
        // clears the flag.
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                isAgreementChecked = isChecked;
                if (isAgreementChecked) {
                    Drawable circle_sel_icon = getResources().getDrawable(R.drawable.checkbox_circle_sel_icon);
                    if (readApp.isOneKeyGray) {
                        circle_sel_icon.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
                    }
                    cb_agreement.setBackgroundDrawable(circle_sel_icon);
                    readApp.isAgreePrivacy = true;

                    initSDKMethod();

                    checkReadPhoneStatusPermissions();
                } else {
                    cb_agreement.setBackgroundDrawable(getResources().getDrawable(R.drawable.checkbox_circle_normal_icon));
                    readApp.isAgreePrivacy = false;
                }
            }
        });

        // 输入的内容
        discuss_change_content_et.setOnTouchListener(new View.OnTouchListener() {

            // While the text is over 200 characters, the parent is told not to intercept from the
            // first event until ACTION_UP, so the field scrolls itself. Returning false still lets
            // the EditText handle the event.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (contentLength > 200) {
                    // 内容较长时由输入框自己处理滑动
                    v.getParent().requestDisallowInterceptTouchEvent(true);

                    int action = event.getAction();
                    switch (action & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }

                return false;
            }
        });

        discuss_change_content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the full character length; 150 characters shows "150/2000".
                contentLength = s.toString().length();
                hint_des_count.setText(contentLength + "/2000");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });

    }

    /**
     * Loading and error callbacks do nothing; progress appears through showMdDialog and the video
     * dialog instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }



    /**
     * Leave prompt. Save stores the draft and finishes; discard stores a null draft and finishes.
     * The dialog keeps AlertDialog's default cancelable setting, so back closes it and keeps the
     * screen.
     */
    @Override
    public void cancelAction() {


        View view = LayoutInflater.from(context).inflate(R.layout.video_edit_dialog, null);
        TextView edit_content = (TextView) view.findViewById(R.id.edit_content);
        edit_content.setTextColor(dialogColor);
        TextView videoEdit = (TextView) view.findViewById(R.id.edit_save);
        videoEdit.setTextColor(dialogColor);
        TextView videoCancel = (TextView) view.findViewById(R.id.edit_cancle);
        View view1 = view.findViewById(R.id.view1);
        View view2 = view.findViewById(R.id.view2);
        if (readApp.isDarkMode) {
            view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
        videoEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveData();

                if (progressAlertDialog != null) {
                    progressAlertDialog.dismiss();
                }
                finish();
            }
        });
        videoCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearData();
                if (progressAlertDialog != null) {
                    progressAlertDialog.dismiss();
                }
                finish();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        progressAlertDialog = builder.create();// 创建
        progressAlertDialog.show();
        progressAlertDialog.getWindow().setLayout(DensityUtils.dp2px(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    //关闭
    public boolean isBack() {
        // Returns true only when nothing would be lost: blank trimmed text, no incoming images and
        // no video thumbnails. Placeholder tiles, category, area and take-time choices do not
        // count.
        String str = discuss_change_content_et.getText().toString().trim();//获得内容
        if (str != null) {
            if (!StringUtils.isBlank(str)) {
                return false;
            }
        }

        if (inComingDataList != null && inComingDataList.size() >= 1) {
            return false;
        }

        if (videoThumbList != null && videoThumbList.size() > 0) {
            return false;
        }

        return true;

    }

    /**
     * Back key runs the same draft check as the back arrow.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed so the draft prompt can run instead of
        // the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBack()) {
                finish();
            } else {
                cancelAction();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Saves the current screen as the draft. Categories are saved only when a category adapter
     * exists. City, take time and take position are saved only while their rows
     * are visible, so a null field on restore means the row stays hidden.
     */
    public void saveData() {
        String content = discuss_change_content_et.getText().toString();
        BaoliaoBackBean data = new BaoliaoBackBean();
        // Media lists are stored with their placeholder entries, so the restored grid shows the
        // same tiles.
        data.setmImageList(mediaPathList);
        data.setmVideoList(videoThumbList);
        data.setBaoliaoContent(content);
        data.setName(current_social_name.getText().toString().trim());
        data.setInselectImgDataList(inComingDataList);
        data.setInselectVideoDataList(inComingVideoDataList);
        data.setMediaType(mediaType);
        if (categoryAdapter != null) {
            ArrayList<CategoryBean> categories = categoryAdapter.getCategories();
            if (categories != null) {
                data.categoryBeans = categories;
                data.selectCatID = selectCatID;
                data.selectIndex = categoryAdapter.selectedPosition;
            }
        }
        // The area list is stored whenever it is non-empty, blank first entry included.
        if (cityList != null && cityList.size() > 0) {
            data.cityListData = cityList;
        }
        if (city_parent_layout.getVisibility() == View.VISIBLE) {
            data.city = city_tv.getText().toString();
        }
        if (take_time_parent_layout.getVisibility() == View.VISIBLE) {
            data.takeTime = take_photo_time_tv.getText().toString();
        }
        if (take_position_parent_layout.getVisibility() == View.VISIBLE) {
            data.takePosition = edit_take_position.getText().toString();
        }

        // The key is fixed, so all circles share one draft slot and each save overwrites the
        // previous draft.
        ConfigManager.getInstance().appCache.put(getCacheKey(), data);
    }


    /**
     * Stores null under the draft key; initViews treats a null read as "no draft".
     */
    public void clearData() {
        ConfigManager.getInstance().appCache.put(getCacheKey(), (Serializable) null);
    }


    /**
     * Same permission flow as the video picker. Up to nine images, multi-select, with
     * pickedImageMedia preselected so the result is the full new selection; it returns as request
     * 188.
     */
    public void PictureSelectorImg() {

        String permissionNotice = readApp.configBean.OverallSetting.isAuthorityDenied ? context.getResources().getString(R.string.permission_video_selected) : String.format(context.getResources().getString(R.string.permission_video_selected_denied), "示例资讯");

        showPermissionDialog(permissionNotice, new RequestCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean permissionGranted) {
                PictureSelector.create(PublishDynamicSocialActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setSelectMaxFileSize(UploadManager.getInstance().getUploadImageMaxSize())
                        .setImageEngine(GlideImageLoader.getInstance())//图片加载引擎
                        .setMaxSelectNum(9)//最大图片选择数量
                        .setMinSelectNum(1)//最小选择数量
                        .setImageSpanCount(4)//每行显示个数
                        .setSelectionMode(2)//多选or单选
                        .isPreviewImage(true)
                        .isDisplayCamera(false)//是否可播放音频
                        .isPreviewZoomEffect(true)//是否可预览图片
                        .setSelectorUIStyle(DeviceUtils.getSelectorStyle(context))//自定义相机保存文件
                        .setSandboxFileEngine(new FileTypeUtil.MediaPathResolver())
                        .isOriginalControl(false)//是否开启原图
                        .setSelectedData(pickedImageMedia)
                        .forResult(188);
            }

            @Override
            public void onError(Boolean permissionDenied) {
                // 展示开启应用权限弹框
                onPermissionsGoSetting(permissionNotice);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The circle pick is handled before the RESULT_OK check because it uses its own result
        // code, 12335.
        if (data != null && requestCode == 12334 && resultCode == 12335) {
            socialId = data.getStringExtra("aid");
            String name = data.getStringExtra("name");
            current_social_name.setText(name + "");
            if (delete_social.getVisibility() != View.VISIBLE) {
                delete_social.setVisibility(View.VISIBLE);
            }
            // The area index is reset because the area list is about to be reloaded.
            // loadCategoriesAndCities still uses the existing presenter, and a new one is created
            // just after for getSocialInfo.
            pickedCityIndex = -1;
            loadCategoriesAndCities();

            socialConfigPresenter = new SocialConfigPresenterIml(context);
            socialConfigPresenter.getSocialInfo(socialId, new RequestCallback<SocialDetailBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(SocialDetailBean socialDetailBean) {
                    if (socialDetailBean != null) {
                        RecSocialListBean info = socialDetailBean.info;
                        if (info != null) {
                            currentSocialBean = info;
                            updateFieldVisibility();
                        }
                    }
                }

                @Override
                public void onError(SocialDetailBean socialDetailBean) {

                }
            });
            // Returning here skips the grid refresh at the end.
            return;
        }

        // A cancelled picker or preview leaves every list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // 拍照返回
                    mediaType = TYPE_PICTURE;
                    // Without mounted external storage the camera result is dropped, and the final
                    // grid refresh is skipped too.
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        return;
                    }
                    // The photo is decoded scaled to 400x400 bounds and saved under the current
                    // millisecond timestamp with a .jpg extension.
                    Bitmap bitmap = BitmapCompressor.decodeScaledBitmap(context, cameraFilePath, 400, 400);
                    long fileName = System.currentTimeMillis();
                    String cameraPath = ImageSaver.saveBitmap(bitmap, fileName + ".jpg");
                // Each entry containing "camera_default" removes the last element. With a single
                // tile at the end this drops that tile: [a, camera_default] becomes [a], then [a,
                // new], then [a, new, camera_default].
                for (int i = 0; i < mediaPathList.size(); i++) {
                    if (mediaPathList.get(i).contains("camera_default")) {
                        mediaPathList.remove(mediaPathList.size() - 1);
                    }
                }
                    mediaPathList.add(cameraPath);
                    mDataListName.add("CameraName.jpg");
                    currentPicSizeQ = mediaPathList.size();
                    if (mediaPathList.size() < 9) {
                        mediaPathList.add("camera_default");
                        mDataListName.add("camera_default");
                    }

                    imageGridAdapter.notifyDataSetChanged();
                    break;
                // Only the first selected item is used. Android Q and later take its real path and
                // earlier versions its plain path.
                case 909:
                    if (data != null) {
                        pickedVideoMedia = PictureSelector.obtainSelectorList(data);
                        LocalMedia localMedia = pickedVideoMedia.get(0);
                        if (DeviceUtils.isAndroidQ()) {
                            videoPath = localMedia.getRealPath();
                        } else {
                            videoPath = localMedia.getPath();
                        }
                        long duration = localMedia.getDuration();
                        long size = localMedia.getSize();

                        mediaType = TYPE_VIDEO;
                        videoSize = size / 100 + "";
                        videoLength = duration + "";
                        // The ratio is computed only for a positive height, which avoids an
                        // Infinity or NaN string.
                        if (localMedia.getHeight() > 0) {
                            videoRatio = (float) localMedia.getWidth() / localMedia.getHeight() + "";
                        }

                        // On Android Q and later the last segment of the path is parsed as the
                        // MediaStore id, so a path ending in /1234 gives id 1234. A non-numeric
                        // segment throws and is caught below. Earlier versions build a micro
                        // thumbnail straight from the file.
                        try {
                            String pathVer = localMedia.getPath();
                            String[] path = pathVer.split("/");
                            Bitmap b = null;
                            if (DeviceUtils.isAndroidQ()) {
                                Long named = Long.valueOf(path[path.length - 1]);

                                b = getThumbnail(context.getContentResolver(), named);
                            } else {
                                b = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
                            }

                            // A name made from the current date and time keeps thumbnails from
                            // different seconds apart.
                            String temp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                            final Bitmap thumbnailBitmap = b;
                            // The thumbnail is written off the main thread. Its path is used even
                            // when no bitmap was produced, in which case no file is written.
                            Thread getThumbnailThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (thumbnailBitmap != null) {
                                        BitmapUtils.saveBitmap(thumbnailBitmap, "tempVideoThumbnail" + temp + ".jpg", 80);
                                    }
                                    String thumbPath = BitmapUtils.cacheDir + "/tempVideoThumbnail" + temp + ".jpg";
                                    AppLogger.d("log", "临时缩略图path : " + thumbPath);

                                    // List updates go to the main thread. mediaPathList ends up
                                    // holding just the video path, with no add tiles.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                    videoThumbList.clear();
                                    videoThumbList.add(thumbPath);

                                    //发布
                                    inComingVideoDataList.clear();
                                    inComingVideoDataList.add(videoPath);
                                    if (inComingVideoDataList != null) {
                                        mediaPathList.clear();
                                        for (int i = 0; i < inComingVideoDataList.size(); i++) {
                                            String path = inComingVideoDataList.get(i);
                                            mediaPathList.add(path);
                                            File file = new File(path);
                                            mDataListName.add(file.getName());
                                            AppLogger.d("log", "mDataList :" + mediaPathList.get(0));
                                            AppLogger.d("log", "mDataListName :" + mDataListName.get(0));
                                        }
                                    }
                                        }
                                    });

                                    // Installs the main-looper handler that later video messages
                                    // need. Message 6 is queued after the list update, so the grid
                                    // refresh sees the new lists.
                                    initBaoliaoHandler();
                                    Message message = new Message();
                                    message.arg1 = 6;
                                    ProgressDialogNotifier.getInstance().handler.sendMessage(message);


                                }
                            });
                            getThumbnailThread.start();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            pickedVideoMedia.clear();
                            videoThumbList.clear();
                            inComingVideoDataList.clear();
                            mediaPathList.clear();
                            mDataListName.clear();
                            videoPath = "";
                            mediaType = "";
                        }
                    }
                    break;
                // The preview returns "mediaType" plus its lists. Pictures rebuild the grid from
                // "dataList" and add a tile when there are fewer than nine. Video takes the
                // thumbnails and sets videoPath to the last entry, without adding a tile.
                case 200:
                    // 点击预览关 闭 返回的数据
                    Bundle bundle = data.getExtras();
                    mediaType = bundle.getString("mediaType");
                    if (TYPE_PICTURE.equals(mediaType)) {
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (inComingDataList != null) {
                            mediaPathList.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String path = inComingDataList.get(i);
                                mediaPathList.add(path);
                                File file = new File(path);
                                mDataListName.add(file.getName());
                            }
                            if (mediaPathList.size() < 9) {
                                mediaPathList.add("camera_default");
                                mDataListName.add("camera_default");
                            }
                            imageGridAdapter.notifyDataSetChanged();
                        }
                    } else if (TYPE_VIDEO.equals(mediaType)) {
                        videoThumbList = (ArrayList<String>) bundle.getSerializable("videoThumbnails");
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (inComingDataList != null) {
                            mediaPathList.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String path = inComingDataList.get(i);
                                mediaPathList.add(path);
                                File file = new File(path);
                                mDataListName.add(file.getName());
                                videoPath = path;
                            }
                            imageGridAdapter.notifyDataSetChanged();
                        }
                    }
                    break;

                // Because pickedImageMedia was preselected, the picker result replaces the old
                // selection unless isTakePhoto asks for appending.
                case 188:
                    // 图片选择结果回调
                    if (data != null) {
                        if (!isTakePhoto) {
                            pickedImageMedia = PictureSelector.obtainSelectorList(data);
                        } else {
                            //拍照
                            pickedImageMedia.addAll(PictureSelector.obtainSelectorList(data));

                        }
                        mediaType = TYPE_PICTURE;

                        if (inComingDataList != null) {
                            inComingDataList.clear();
                            picSizeList.clear();
                            for (LocalMedia localMedia : pickedImageMedia) {
                                String path;
                                if (DeviceUtils.isAndroidQ()) {
                                    path = localMedia.getRealPath();
                                } else {
                                    path = localMedia.getPath();
                                }
                                // A zero width or height falls back to the crop size; a 0x0 item
                                // cropped to 800x600 records "800#600".
                                int width = localMedia.getWidth() == 0 ? localMedia.getCropImageWidth() : localMedia.getWidth();
                                int height = localMedia.getHeight() == 0 ? localMedia.getCropImageHeight() : localMedia.getHeight();
                                String sizeVer = width + "#" + height;
                                picSizeList.add(sizeVer);
                                inComingDataList.add(path);
                            }
                            mediaPathList.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String path = inComingDataList.get(i);
                                mediaPathList.add(path);
                                LocalMedia localMedia = pickedImageMedia.get(i);
                                mDataListName.add(localMedia.getFileName());
                            }
                            // Counted before the tile is appended, so seven picks give 7, and the
                            // grid then shows eight entries.
                            currentPicSizeQ = mediaPathList.size();
                            if (mediaPathList.size() < 9) {
                                mediaPathList.add("camera_default");
                                mDataListName.add("camera_default");
                            } else if (mediaPathList.size() > 9) {
                                if (mediaPathList.contains("camera_default")) {
                                    mediaPathList.remove("camera_default");
                                }
                            }
                            imageGridAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
            }
        }

        imageGridAdapter.notifyDataSetChanged();
    }

    /**
     * Finishes straight away when the text is blank and mediaPathList is empty; otherwise it asks
     * first. Neither button touches the draft.
     */
    public void checkBack() {
        String content = discuss_change_content_et.getText().toString();
        if (StringUtils.isBlank(content) && mediaPathList.size() <= 0) {
            finish();
        } else {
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
                        public void onClick(@NonNull MaterialDialog dialog,
                                      @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();

        }

    }

    /**
     * 初始化handler
     */
    public void initBaoliaoHandler() {
        // Replaces the notifier's shared handler with one bound to the main looper. Dispatch is on
        // arg1: 1 replaces mediaPathList with obj, 2 starts the video upload, 3 and 6 refresh the
        // grid, 4 shows text, and 5 sets the arg2 percent with text. A later call replaces this
        // handler.
        ProgressDialogNotifier.getInstance().handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.arg1) {
                    case 1://mediaPathList赋值
                        mediaPathList.clear();
                        if (msg.obj != null) {
                            // obj must be an ArrayList of String; a null obj leaves the list
                            // empty.
                            ArrayList<String> result = (ArrayList<String>) msg.obj;
                            mediaPathList.addAll(result);
                        }
                        break;
                    case 0://不做处理
                        break;
                    case 2://插入视频,上传压缩完成后的视频
                        insertTopicVideoDiscuss();
                        break;
                    case 3://notifyData
                        imageGridAdapter.notifyDataSetChanged();
                        break;
                    case 4://进度条提示
                        // Cases 4 and 5 touch the dialog widgets only while the progress dialog is
                        // showing.
                        if (progressAlertDialog != null && progressAlertDialog.isShowing()) {
                            uploadProgressBar.setVisibility(View.VISIBLE);
                            progressNumView.setVisibility(View.VISIBLE);
                            progressContentView.setText("" + msg.obj);
                        }
                        break;
                    case 5://上传进度提示
                        if (progressAlertDialog != null && progressAlertDialog.isShowing()) {
                            uploadProgressBar.setProgress(msg.arg2);
                            progressNumView.setText(msg.arg2 + "%");
                            progressContentView.setText("" + msg.obj);
                        }
                        break;
                    case 6://初始化视频
                        imageGridAdapter.notifyDataSetChanged();
                        break;
                }
            }
        };

    }

    public String getCacheKey() {
        return "dynamic_data";
    }

    /**
     * List and network callbacks of the hub view do nothing on this screen.
     */
    @Override
    public void getNewData(ArrayList<RecSocialListBean> newRecommendList, String msg, boolean isNetWork, int requestPostRecommendType, int currentRequestPage) {

    }

    @Override
    public void getNextData(ArrayList<RecSocialListBean> getNextData, String msg, boolean isNetWork, int requestPostRecommendType, int currentRequestPage) {

    }


    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }


    @Override
    public void showException(String msgStr) {
        // 网络请求异常
    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void showNetError() {

    }

    /**
     * 压缩上传视频
     */
    public void compressVideo() {
        // Makes sure the video directory exists. If the picked file is present, it starts
        // TopicService with the video metadata, the grid list and a post built without image
        // attachments, and progress comes back through "TopicReceiver". A missing file shows a
        // toast and closes the dialog.
        File imageDir = new File(StoragePaths.videoDir);
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        File v = new File(videoPath);
        if (v.exists()) {
            tempVideoPath = new File(imageDir, "VID_" + "Topic" + ".mp4")
                    .getAbsolutePath();

            try {
                // An absent account sends an empty uid; otherwise the uid is sent as a string.
                if (getAccountInfo() == null) {
                    uid = "";
                } else {
                    uid = getAccountInfo().getUid() + "";
                }

                serviceIntent = new Intent(this, TopicService.class);
                serviceIntent.putExtra("videoPath", videoPath);
                serviceIntent.putExtra("videoSize", videoSize);
                serviceIntent.putExtra("videoLength", videoLength);
                serviceIntent.putExtra("videoRatio", videoRatio);
                serviceIntent.putExtra("filePath", tempVideoPath);
                serviceIntent.putExtra("dataList", mediaPathList);
                serviceIntent.putExtra("topicID", socialId);
                serviceIntent.putExtra("uid", uid);
                serviceIntent.putExtra("isOne", true);
                serviceIntent.putExtra("isSocical", true);
                serviceIntent.putExtra("hint", "发布成功");

                // Passing null gives an empty attach field, because the uploaded video files
                // travel in the file list instead.
                CreatSocialPostBean creatSocialPostBean = getCreatSocialPostBean(null);
                serviceIntent.putExtra("creatSocialPostBean", creatSocialPostBean);
                startService(serviceIntent);

            } catch (Exception e) {
                // A failure while starting the service is only printed, and the progress dialog
                // stays open.
                e.printStackTrace();
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("文件不存在,请重新选择.");
                    progressAlertDialog.dismiss();
                }
            });

        }
    }

    /**
     * Dismisses only when the argument is true and the dialog is showing.
     */
    public void dimissMdDialog(Boolean isDismiss) {
        if (mdDialog != null && mdDialog.isShowing() && isDismiss) {
            mdDialog.dismiss();
        }
    }

    @Override
    public void insertDiscuss() {
        dimissMdDialog(true);
    }

    /**
     * Image publishing path. Placeholders are dropped and a LinkedHashMap keyed by path keeps the
     * order and merges duplicate paths: [a, camera_default] becomes {a=a}. A non-empty map starts
     * compression; otherwise the text is posted with no attachments.
     */
    public void insertTopicDiscuss(ArrayList<String> inComingDataList) {
        if (getAccountInfo() == null) {
            uid = "";
        } else {
            uid = getAccountInfo().getUid() + "";
        }

        if (inComingDataList.size() > 0) {
            LinkedHashMap<String, String> photos = new LinkedHashMap<String, String>();
            for (String photo : inComingDataList) {
                if (!photo.equals("camera_default")) {
                    photos.put(photo, photo);
                }
            }
            if (photos.size() > 0) {
                uploadPresenter.compressImageMap(photos);
            } else {
                // The list passed in is the field inComingDataList, so clearing it here also
                // empties the screen's image list.
                inComingDataList.clear();
                insertTopicDiscussContent(inComingDataList);
            }
        } else {
            insertTopicDiscussContent(inComingDataList);
        }
    }


    /**
     * 图片是上传成功以后
     */
    public void insertTopicDiscussContent(final ArrayList<String> discussImagesList) {

        // attachType is forced to "1" after the bean is built, whatever list was passed in.
        CreatSocialPostBean creatSocialPostBean = getCreatSocialPostBean(discussImagesList);

        creatSocialPostBean.attachType = "1";

        // A logged-out user, or one without account info, gets a login prompt and no request is
        // sent.
        if (!LoginState.isLogin || getAccountInfo() == null) {
            ToastUtils.show(context.getResources().getString(R.string.please_login));
            new OneKeyLoginHelper(PublishDynamicSocialActivity.this, context, null);
        } else {
            socialConfigPresenter.createSocialPost(new RequestCallback<String>() {
                @Override
                public void onStart() {

                }

                // Success clears the draft and closes the screen. An error only hides the dialog,
                // so the content stays for another try.
                @Override
                public void onSuccess(String msg) {
                    dimissMdDialog(true);
                    clearData();
                    finish();
                }

                @Override
                public void onError(String msg) {
                    dimissMdDialog(true);
                }

            }, creatSocialPostBean);
        }
    }


    /**
     * Step two of the video post, started by handler code 2 once compression succeeds. Thumbnail
     * paths not already in mediaPathList are appended, and the whole list is handed to the uploader.
     */
    public void insertTopicVideoDiscuss() {
        if (getAccountInfo() == null) {
            uid = "";
        } else {
            uid = getAccountInfo().getUid() + "";
        }

        // The contains check stops a thumbnail from being added twice, since publishing already
        // appended it; [tempVideoPath, thumb.jpg] stays unchanged.
        for (int i = 0; i < videoThumbList.size(); i++) {
            String path = videoThumbList.get(i);
            if (!mediaPathList.contains(path)) {
                mediaPathList.add(path);
            }
        }

        CreatSocialPostBean creatSocialPostBean = getCreatSocialPostBean(null);

        uploadPresenter.uploadSocialFiles("发布成功", videoSize, videoLength, videoRatio, creatSocialPostBean, mediaPathList);

    }

    /**
     * Unregisters the EventBus subscription and the progress receiver set up in initViews; no
     * draft is saved here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

        if (progressReceiver != null) {
            unregisterReceiver(progressReceiver);
        }
    }

    @Override
    public void onStartCompressImages() {
        // Compress and upload start callbacks call the dialog directly, while the progress
        // callbacks below go through runOnUiThread.
        showMdDialog("准备压缩图片");
        AppLogger.i("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onCompressImagesProgress(final int progress) {
        AppLogger.i("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在压缩图片,压缩进度:" + progress + "%");
            }
        });

    }

    @Override
    public void onStartUploadedImages() {
        showMdDialog("开始上传图片");
    }

    @Override
    public void onUploadImagesProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在上传图片,上传进度:" + progress + "%");
            }
        });
    }

    /**
     * Map values are the uploaded URLs and become the attachment list; a null or empty map posts
     * text only. The dialog text change is queued for the main thread, while the post request is
     * made on the calling thread.
     */
    @Override
    public void onEndUploadedImages(HashMap<String, String> imgUrlsMap) {
        dimissMdDialog(true);
        // 先判断是否有图片
        ArrayList<String> inComingDataLists = new ArrayList<String>();
        if (imgUrlsMap != null && imgUrlsMap.size() > 0) {
            for (Map.Entry<String, String> entry : imgUrlsMap.entrySet()) {
                String key = entry.getKey();
                String imageUrl = entry.getValue();
                inComingDataLists.add(imageUrl);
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
        insertTopicDiscussContent(inComingDataLists);
    }

    /**
     * Clears the draft and closes the screen when the uploader reports success.
     */
    @Override
    public void onUploadSuccess() {
        clearData();
        finish();
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> resultPhotos) {
        AppLogger.i("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + resultPhotos);
        uploadPresenter.commitPhotos("topic", "pic", resultPhotos);
    }

    @Override
    public void followResult(String result, int type) {

    }

    /**
     * Any MediaResultEvent, delivered on the main thread, closes this screen.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoUploadMessageEvent(EventMessages.MediaResultEvent event) {
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 从媒体库id获得视频缩略图
     *
     * @param cr
     * @param uri
     * @return
     * @throws Throwable
     */
    public Bitmap getThumbnail(ContentResolver cr, long uri) throws Throwable {
        Bitmap bitmap = null;
        bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, uri,
                MediaStore.Video.Thumbnails.MINI_KIND, null);
        return bitmap;
    }

    /* 判断 URI 是否真实存在 */
    public boolean isContentUriExists(Context context, Uri uri) {
        if (context == null) {
            return false;
        }
        boolean result = false;
        ContentResolver content = context.getContentResolver();
        AssetFileDescriptor afd = null;
        try {
            afd = content.openAssetFileDescriptor(uri, "r");
        } catch (FileNotFoundException exception) {
            return false;
        }
        if (afd == null) {
            result = false;
        } else {
            try {
                afd.close();
            } catch (IOException e) {
            }
            result = true;
        }
        return result;

    }

    /**
     * Builds the post. Attachments become JSON only when the list is non-empty, paired with
     * picSizeList. gpsPosition is left out for empty location text or text containing 失败. With no
     * category selected, categoryID is "0".
     */
    public CreatSocialPostBean getCreatSocialPostBean(ArrayList<String> discussImagesList) {
        CreatSocialPostBean creatSocialPostBean = new CreatSocialPostBean();
        creatSocialPostBean.aid = socialId;
        creatSocialPostBean.content = discuss_change_content_et.getText().toString();
        creatSocialPostBean.attach = (discussImagesList != null && discussImagesList.size() > 0) ?
                new SocialHelper().buildImagesJson(discussImagesList, picSizeList) : "";

        String locationTemp = location_tv.getText().toString();
        if (!StringUtils.isEmpty(locationTemp) && !locationTemp.contains("失败")) {
            creatSocialPostBean.gpsPosition = locationTemp;
        }
        creatSocialPostBean.categoryID = selectCatID + "";

        // areaID needs a chosen index and a non-empty list. Index 0 is the blank entry, whose id 0
        // sends "0"; an unset index sends "".
        if (cityList != null && pickedCityIndex != -1) {
            if (cityList.size() > 0) {
                creatSocialPostBean.areaID = cityList.get(pickedCityIndex).id + "";
            } else {
                creatSocialPostBean.areaID = "";
            }
        } else {
            creatSocialPostBean.areaID = "";
        }


        String takePhotoTimeTemp = take_photo_time_tv.getText().toString();
        if (!StringUtils.isEmpty(takePhotoTimeTemp)) {
            // "YYYY年MM月" becomes "YYYY-MM" by turning 年 into a dash and dropping 月.
            creatSocialPostBean.takePhotoTime = takePhotoTimeTemp.replaceAll("年", "-").replaceAll("月", "");
        }

        String takePhotoPosition = edit_take_position.getText().toString();
        if (!StringUtils.isEmpty(takePhotoPosition)) {
            creatSocialPostBean.takePhotoPosition = takePhotoPosition;
        }
        return creatSocialPostBean;
    }

    /**
     * Order matters here. The presenter is created before the draft is restored and before
     * loadCategoriesAndCities runs. The receiver is registered before any video can be published.
     * Placeholder tiles are added only if the restored list is empty.
     */
    @Override
    protected void initViews() {
        setSwipeBackEnable(false);

        upload_hint.setText(UploadManager.getInstance().getUploadTip());

        socialConfigPresenter = new SocialConfigPresenterIml(context);
        // Without a cached createDeclare, the circle setting is fetched and the hint reads "选择"
        // plus the returned text; otherwise the hint uses socialModuleName.
        if (StringUtils.isEmpty(readApp.createDeclare)) {
            socialConfigPresenter.getCircleSetting(new RequestCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String createDeclare) {
                    if (!StringUtils.isEmpty(createDeclare)) {
                        social_name_hint.setText("选择" + createDeclare);
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
        } else {
            if (!StringUtils.isEmpty(readApp.socialModuleName) && !StringUtils.isEmpty(readApp.socialModuleName)) {
                social_name_hint.setText("选择" + readApp.socialModuleName);
            }
        }
        updateFieldVisibility();

        // The draft comes from the shared cache key. The text, counter, media lists and media type
        // are restored, and videoPath is taken from the first incoming video.
        cachedDraft = (BaoliaoBackBean) ConfigManager.getInstance().appCache.get(getCacheKey());
        if (cachedDraft != null) {
            hasDraft = true;

            String baoliaoContent = cachedDraft.getBaoliaoContent();
            discuss_change_content_et.setText(baoliaoContent);
            if (!StringUtils.isEmpty(baoliaoContent)) {
                contentLength = baoliaoContent.toString().length();
                hint_des_count.setText(contentLength + "/2000");
            }

            ArrayList<String> mImageList = cachedDraft.getmImageList();
            ArrayList<String> mVideoList = cachedDraft.getmVideoList();

            ArrayList<String> inselectImgDataList = cachedDraft.getInselectImgDataList();
            ArrayList<String> inselectVideoDataList = cachedDraft.getInselectVideoDataList();

            socialName = cachedDraft.getName();
            mediaType = cachedDraft.getMediaType();

            mediaPathList = mImageList;
            if (mVideoList != null) {
                videoThumbList = mVideoList;
            }
            if (inselectImgDataList != null) {
                inComingDataList = inselectImgDataList;
            }
            if (inselectVideoDataList != null) {
                inComingVideoDataList = inselectVideoDataList;
                if (inComingVideoDataList.size() > 0) {
                    videoPath = inComingVideoDataList.get(0);
                }
            }

            // A row is shown again only when its saved field is non-null, which matches saveData
            // storing those fields only for visible rows.
            if (cachedDraft.city != null) {
                city_parent_layout.setVisibility(View.VISIBLE);
                city_tv.setText(cachedDraft.city);
                if (cachedDraft.cityListData != null) {
                    cityList = cachedDraft.cityListData;
                }
            }

            // The saved id and selected position are reapplied after showCategories, which resets
            // selectCatID to 0 when it updates an existing adapter.
            if (cachedDraft.categoryBeans != null) {
                ArrayList<CategoryBean> categoryBeans = cachedDraft.categoryBeans;
                showCategories(categoryBeans);
                selectCatID = cachedDraft.selectCatID;
                categoryAdapter.selectedPosition = cachedDraft.selectIndex;
                categoryAdapter.notifyDataSetChanged();
            }

            if (cachedDraft.takeTime != null) {
                take_time_parent_layout.setVisibility(View.VISIBLE);
                take_photo_time_tv.setText(cachedDraft.takeTime);
            }

            if (cachedDraft.takePosition != null) {
                take_position_parent_layout.setVisibility(View.VISIBLE);
                edit_take_position.setText(cachedDraft.takePosition);
            }

        }
        // A circle name from the arguments or the draft shows the delete button. Categories and
        // areas are fetched only when no draft was restored.
        if (!StringUtils.isEmpty(socialName)) {
            current_social_name.setText(socialName);
            if (delete_social.getVisibility() != View.VISIBLE) {
                delete_social.setVisibility(View.VISIBLE);
            }
            if (!hasDraft) {
                loadCategoriesAndCities();
            }
        }

        publishPresenter = new TopicFollowPresenter(this);

        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
        if (readApp.isDarkMode) {
            parent_layout.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }

        IntentFilter intentFilter = new IntentFilter("TopicReceiver");
        DeviceUtils.registerNotExported(this, progressReceiver, intentFilter);

        // Translucent status is added and then cleared, leaving it off, and the window draws the
        // system bar backgrounds itself.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        applyStatusBarStyle();

        // 默认添加拍照和视频入口
        if (mediaPathList.size() <= 0) {
            mediaPathList.add("camera_default");
            mediaPathList.add("video_default");
        }

        GradientDrawable solidDrawable = new GradientDrawable();
        GradientDrawable pressedDrawable = new GradientDrawable();
        // A theme-coloured toolbar uses dialogColor. Otherwise the configured toolbar colour is
        // used, unless themeGray is 1, in which case dialogColor wins.
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            solidDrawable.setColor(dialogColor);
        } else {
            solidDrawable.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            if (themeData.themeGray == 1) {
                solidDrawable.setColor(dialogColor);
            }
        }
        pressedDrawable.setColor(getResources().getColor(R.color.selector_press));

        tv_home_title.setText("");
        // The back arrow is tinted with the theme's iconColor.
        img_left_navagation_back.setImageDrawable(
                BitmapUtils.tintDrawable(
                        getResources().
                                getDrawable(R.drawable.new_title_imagebtn_back),
                        ColorStateList.valueOf(
                                iconColor)));
    }

}
