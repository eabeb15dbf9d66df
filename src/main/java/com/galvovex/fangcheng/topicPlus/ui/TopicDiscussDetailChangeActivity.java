/*
 * Lets the user edit an existing topic discussion: it fills the form from the ListEntity passed in
 * the arguments bundle, keeps a list of up to nine images with an add-button placeholder entry,
 * and submits the changes. Images are picked in AlbumActivity or previewed in
 * TopicDiscussImageShowActivity; both are started with request code 200 and their results are read
 * back in onActivityResult. On submit, real image paths go to PhotoUploadManager, which reports
 * compression and upload through the ImageUploadCallback methods, after which onEndUploadedImages
 * sends the text, ids and returned image values through TopicDiscussModifyPresenter. Without
 * images the presenter is called directly. The fields topicContent, uid, discussID and topicID
 * carry the submission across the asynchronous upload, and one progress dialog is reused for every
 * stage.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AppLogger;
import cn.eltetor.RequestCallback;
import cn.eltetor.DeviceUtils;
import cn.eltetor.ImageUploadCallback;
import cn.eltetor.PhotoUploadManager;
import cn.eltetor.TopicDiscussModifyPresenter;
import cn.eltetor.TopicDiscussView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.multiplechoicealbun.AlbumActivity;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.topicPlus.adapter.TopicDiscussCommitImagesAdapter;
import com.galvovex.fangcheng.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.EditTextUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.SoftInputHelper;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.DividerGridItemDecoration;
import com.galvovex.fangcheng.widget.materialdialogs.DialogAction;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改话题讨论内容
 */
public class TopicDiscussDetailChangeActivity extends BaseActivity implements TopicDiscussCommitImagesAdapter.OnImageDeleteClickListener, TopicDiscussCommitImagesAdapter.OnImageItemClickListener, ImageUploadCallback, TopicDiscussView {
    @BindView(R.id.tv_home_title)
    TextView detailHomeTitleTv;
    /**
     * Bound to the header's right-hand view, which initViews turns into the "完成" submit button;
     * its click runs the img_right_galley branch of onClick.
     */
    @BindView(R.id.img_right_galley)
    TextView detailSureTv;

    @BindView(R.id.discuss_change_lines_v)
    View detailLineV;

    /**
     * Despite the Tv suffix this is the editable content box; its trimmed text is what gets
     * submitted.
     */
    @BindView(R.id.discuss_change_content_et)
    EditText detailContentTv;

    @BindView(R.id.discuss_change_title_tv)
    TextView detailTitleTv;

    @BindView(R.id.discuss_change_url_rv)
    RecyclerView detailUrlRv;

    @BindView(R.id.discuss_change_url_iv)
    ImageView detailUrlIv;
    /**
     * 返回的图片集合
     */
    private ArrayList<String> discussImages=new ArrayList<>();

    @BindView(R.id.back_img)
    ImageView detailBackIv;

    @BindView(R.id.discuss_change_name_rb)
    RadioButton detailNameRb;

    /**
     * 图片展示的RecyclerView适配器
     */
    private TopicDiscussCommitImagesAdapter commitImagesAdapter;

    /**
     * Mirrors the radio button by hand, because a RadioButton cannot be unchecked by clicking it;
     * onClick flips this flag and pushes it back into the button.
     */
    private boolean nameChecked = false;
    /**
     * 封装了图片压缩,上传等操作
     */
    private PhotoUploadManager photoUploadManager;
    private TopicDiscussModifyPresenter discussChangePresenter;
    private String topicContent;
    private String uid;
    private String topicID;
    private String discussID;
    /**
     * Reusable buffer holding the images without the placeholder, refilled each time an image is
     * opened for preview.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    //arguments param
    private TopicDetailDiscussListResponse.ListEntity discussBean;

    @Override
    protected void parseArguments(Bundle bundle) {
        // If the extra is missing or of another type, the exception is only logged and discussBean
        // stays null, so initData skips filling the form.
        try {
            discussBean = (TopicDetailDiscussListResponse.ListEntity) bundle.getSerializable("discussBean");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 软键盘辅助类
     */
    private SoftInputHelper contentLimiter;
    /**
     * 进度条对话框
     */
    private MaterialDialog progressDialog;
    public CacheManager mCache;
    private ThemeData appTheme;

    {
        // Runs before any constructor body, so the cache and theme data exist before the base
        // class calls the lifecycle hooks; the application context is cast directly to ThemeData.
        mCache = CacheManager.get(ReaderApplication.applicationContext);
        appTheme = (ThemeData) ReaderApplication.applicationContext;
    }

    /**
     * 是否关闭进度条对话框
     *
     * @param b
     */
    public void dimissMdDialog(boolean b) {
        // Does nothing when the dialog was never created or is already hidden, and also when the
        // argument is false.
        if (progressDialog != null && progressDialog.isShowing()) {
            if (b) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_topic_discuss_change;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected void initViews() {
        // Adding and then clearing the translucent-status flag leaves it off, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar itself.
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            //先设置再取消Window半透明的Flag
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //允许Window绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        applyStatusBarStyle();
        //初始化光标指示器颜色为主题色
        EditTextUtils.setCursorColor(detailContentTv, dialogColor);

        // Swipe-to-go-back is turned off so the back button's confirmation dialog is the way out
        // of the editor.
        setSwipeBackEnable(false);

        detailHomeTitleTv.setVisibility(View.GONE);
        detailSureTv.setVisibility(View.VISIBLE);
        detailSureTv.setText("完成");
        detailSureTv.setBackgroundColor(dialogColor);

        //实现多状态背景图片
        GradientDrawable normalShapeDrawable = new GradientDrawable();
        GradientDrawable pressedShapeDrawable = new GradientDrawable();
        int backgroundColor = dialogColor;
        int pressedColor = getResources().getColor(R.color.icon_selector_press);
        normalShapeDrawable.setColor(backgroundColor);
        pressedShapeDrawable.setColor(pressedColor);
        if (detailBackIv != null) {
            // The first drawable carries the theme's dialogColor and the remaining three share the
            // pressed color from R.color.icon_selector_press.
            detailBackIv.setBackgroundDrawable(BitmapUtils.createStateDrawable(TopicDiscussDetailChangeActivity.this, normalShapeDrawable, pressedShapeDrawable, pressedShapeDrawable, pressedShapeDrawable));
        }

        // The RequestCallback bodies are empty; all compression and upload progress reaches this
        // screen through the ImageUploadCallback methods, since this activity is passed as the
        // second argument.
        photoUploadManager = new PhotoUploadManager(context, this, new RequestCallback<Boolean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Boolean result) {
            }

            @Override
            public void onFail(Boolean result) {
            }
        });
        discussChangePresenter = new TopicDiscussModifyPresenter(this);

        // The adapter receives the same list object as discussImages, so in-place edits need only
        // notifyDataSetChanged, while code that replaces the list must call setImagePaths first.
        commitImagesAdapter = new TopicDiscussCommitImagesAdapter(context, discussImages, this, this);

        detailUrlRv.addItemDecoration(new DividerGridItemDecoration(context, context.getResources().getDrawable(R.drawable.topic_discuss_comment_image_show_divider)));
        detailUrlRv.setAdapter(commitImagesAdapter);
        commitImagesAdapter.notifyDataSetChanged();


    }


    /**
     * 提交讨论内容进行审核通过进行显示
     *
     * @param content
     * @param uid
     * @param imagePath
     */
    private void submitDiscuss(String content, String uid, String discussID, String topicID, ArrayList<String> imagePath) {
        // Saved into fields because, when images exist, the actual commit happens later in
        // onEndUploadedImages, which reads these values back.
        this.topicContent = content;
        this.uid = uid;
        this.discussID = discussID;
        this.topicID = topicID;
        //对图片进行压缩操作，然后上传图片,最后提交
        if (imagePath != null && imagePath.size() > 0) {
            /**
             * 去掉集合中的添加按钮占位符
             */
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            // The LinkedHashMap drops the placeholder, keeps selection order and collapses
            // duplicate paths; for example [a.jpg, b.jpg, show_add_new_image_btn] becomes
            // {a.jpg=a.jpg, b.jpg=b.jpg} and is handed to compression.
            for (String path : imagePath) {
                if (!path.equals("show_add_new_image_btn")) {
                    map.put(path, path);
                }
            }
            // If the list held only the placeholder, nothing is left to upload and the discussion
            // is committed with a null image list.
            if (map.size() > 0) {
                photoUploadManager.compressImageMap(map);
            } else {
                commitDiscuss(content, uid, discussID, topicID, null);
            }
        } else {
            // Reached for a null or empty list, which is passed to the presenter unchanged.
            commitDiscuss(content, uid, discussID, topicID, imagePath);
        }
    }

    /**
     * 初始化数据

     */
    @Override
    protected void initData() {
        initOSS();
        // Without the argument bean no field is filled, the image list stays empty and
        // contentLimiter stays unassigned.
        if (discussBean != null) {
            topicContent = discussBean.getContent();
            // Appending an empty string turns the ids into the strings the presenter expects,
            // whatever their numeric type.
            topicID = discussBean.getTopicID() + "";
            discussID = discussBean.getDiscussID() + "";
            detailTitleTv.setText(discussBean.getTitle());

            detailContentTv.setText(topicContent);

            detailContentTv.requestFocus();
            // Places the cursor after the existing text so editing continues at its end.
            detailContentTv.setSelection(topicContent.length());

            // Kept so the submit branch of onClick can hide the soft keyboard before sending.
            contentLimiter = SoftInputHelper.create(detailContentTv);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            detailUrlRv.setLayoutManager(linearLayoutManager);
            // The image strip scrolls sideways, one row of thumbnails.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            if (discussBean.getAttUrls() != null && discussBean.getAttUrls().getPics() != null && discussBean.getAttUrls().getPics().size() > 0) {
                detailLineV.setVisibility(View.VISIBLE);
                // Clearing first keeps a repeated call from duplicating the server images already
                // in the list.
                if (discussImages != null && discussImages.size() > 0) {
                    discussImages.clear();
                }
                for (int i = 0; i < discussBean.getAttUrls().getPics().size(); i++) {
                    discussImages.add(discussBean.getAttUrls().getPics().get(i).getUrl());
                }
                detailLineV.setVisibility(discussImages.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                detailUrlRv.setVisibility(discussImages.size() > 0 ? View.VISIBLE : View.GONE);

                // Adds the add tile only below the nine-image limit; for example three existing
                // pictures give four entries, while nine give nine and no tile.
                if (discussImages.size() > 0 && discussImages.size() < 9 && !discussImages.contains("show_add_new_image_btn")) {
                    discussImages.add("show_add_new_image_btn");
                }
                commitImagesAdapter.notifyDataSetChanged();
            } else {
                detailLineV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 修改话题讨论的回调---关闭进度条对话框
     */
    @Override
    public void modifyTopicDiscuss() {
        // Presenter view callback; it only closes the progress dialog, while navigation is handled
        // by the RequestCallback in commitDiscuss.
        dimissMdDialog(true);
    }

    /**
     * 调用网络提交话题讨论内容
     */
    private void commitDiscuss(final String content, final String uid, final String discussID, final String topicID, final ArrayList<String> imagePath) {
        // The response is a JSON string; only a true "success" field counts as accepted.
        discussChangePresenter.modifyDiscuss(content, uid, discussID, topicID, imagePath, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s) {
                if (!StringUtils.isNull(s)) {
                    try {
                        JSONObject j = new JSONObject(s);
                        if (j.optBoolean("success")) {
                            ToastUtils.show("您的话题修改内容已经提交，请等待审核");
                            Intent intent = new Intent();
                            intent.setClass(context, MyTopicPlusHomeActivity.class);
                            // FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing
                            // MyTopicPlusHomeActivity, and finish closes this editor as well.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    } catch (Exception e) {
                        // A response that is not valid JSON is only logged; the user stays on the
                        // editor.
                        e.printStackTrace();
                    }

                }
                // Runs whether or not the submission was accepted, so the dialog never stays open
                // after a reply.
                dimissMdDialog(true);
            }

            @Override
            public void onFail(String s) {
                dimissMdDialog(true);
                ToastUtils.show("您的话题修改内容提交失败，请稍后等待");
            }
        });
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
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 对选中的图片---进行展示在对应的RecyclerView中
         */
        if (requestCode == 200) {
            if (data != null) {
                // The returned list replaces the field's reference, which is why the adapter is
                // given the new list below before refreshing.
                discussImages = (ArrayList<String>) data.getExtras().getSerializable("dataList");
                if (discussImages == null) {
                    discussImages = new ArrayList<>();
                }
                if (discussImages != null && discussImages.size() > 0) {
                    detailLineV.setVisibility(View.VISIBLE);
                    if (discussImages.size() < 9) {
                        // Appends the add tile only if the picker did not already return it last;
                        // nine or more images get no tile.
                        if (!discussImages.get(discussImages.size() - 1).equals("show_add_new_image_btn")) {
                            discussImages.add("show_add_new_image_btn");
                        }
                    }
                } else {
                    detailLineV.setVisibility(View.GONE);
                }
                // This overrides the visibility set just above, using INVISIBLE instead of GONE
                // for an empty list while the image strip itself is hidden.
                detailLineV.setVisibility(discussImages.size() > 0 ? View.VISIBLE : View.INVISIBLE);
                detailUrlRv.setVisibility(discussImages.size() > 0 ? View.VISIBLE : View.GONE);
                commitImagesAdapter.setImagePaths(discussImages);
                commitImagesAdapter.notifyDataSetChanged();
            } else {
                // A cancelled picker or preview returns no data; the separator is hidden and the
                // list is left as it was.
                detailLineV.setVisibility(View.GONE);
            }

        }
    }

    @OnClick({R.id.discuss_change_name_rb, R.id.discuss_change_url_iv, R.id.img_right_galley, R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discuss_change_name_rb:
                // The flag is toggled first and the checked state then set from it, so each click
                // alternates the button.
                nameChecked = !nameChecked;
                detailNameRb.setChecked(nameChecked);
                break;
            case R.id.discuss_change_url_iv:
                /**
                 * 请求相机和存储权限，通过后去选择图片
                 */
                if (discussImages.size() == 0) {
                    // The icon only opens the picker while the list is empty; once images exist,
                    // the add tile inside the list does this through onItemClick.
                    final String rationale = context.getResources().getString(R.string.home_location);

                    showPermissionDialog(rationale, new RequestCallback<Boolean>() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(Boolean success) {
                            /**
                             * 去选择图片集合
                             */
                            Intent intent = new Intent(context, AlbumActivity.class);
                            Bundle b = new Bundle();
                            // Passing the current list lets the album start from the existing
                            // selection, with at most nine images allowed by selectedImgNum.
                            b.putStringArrayList("dataList", discussImages);
                            b.putString("activityType", "LivingAddContentActivity");
                            b.putString("whoCalled", "picture");
                            b.putInt("modifyPosition", -1);
                            b.putInt("selectedImgNum", 9);
                            b.putBoolean("isAddChangeSingleImage", false);
                            intent.putExtras(b);
                            startActivityForResult(intent, 200);
                        }

                        @Override
                        public void onFail(Boolean error) {
                            // When the camera or storage permission is refused, the user is sent
                            // toward the settings screen with the same rationale text.
                            onPermissionsGoSetting(rationale);
                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                }
                break;
            case R.id.img_right_galley:
                // Blocks only when the text is blank and the list is empty; a list holding just
                // the placeholder counts as non-empty here and is filtered to nothing later in
                // submitDiscuss.
                if (detailContentTv.getText().toString().trim().equals("") && (discussImages == null || discussImages.size() <= 0)) {
                    ToastUtils.show(context.getResources().getString(R.string.please_input_discuss_content));
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(context.getResources().getString(R.string.network_error));
                    return;
                }
                // Hides the soft keyboard before any dialog or upload starts.
                contentLimiter.hide();
                /**
                 * 判断移动网络状态---
                 * 如果移动网络----进行判断图片是否存在----存在则提示警告，不存在直接上传
                 */
                if (discussImages != null && discussImages.size() > 0 && !NetworkUtils.isWifi(context)) {
                    // On a mobile connection with images selected, the user must confirm before
                    // upload begins; cancelling only dismisses the dialog.
                    new MaterialDialog.Builder(context)
                            .title(getString(R.string.topic_discuss_commit_content))
                            .cancelable(false)
                            .positiveText(getString(R.string.topic_discuss_commit_ok))
                            .positiveColor(dialogColor)
                            .negativeText(getString(R.string.topic_discuss_commit_cancel))
                            .negativeColor(dialogColor)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    submitDiscuss(detailContentTv.getText().toString().trim(), String.valueOf(getAccountInfo().getUid()), discussID, topicID, discussImages);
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
                    // On Wi-Fi or with no images the submission starts at once; the uid comes from
                    // the base class's account info.
                    submitDiscuss(detailContentTv.getText().toString().trim(), String.valueOf(getAccountInfo().getUid()), discussID, topicID, discussImages);
                }
                break;
            case R.id.back_img:
                // Leaving asks for confirmation, and only the positive button finishes the
                // activity, discarding the edits.
                new MaterialDialog.Builder(context)
                        .title(getString(R.string.topic_discuss_commit_cancel_commit))
                        .cancelable(false)
                        .positiveText(getString(R.string.topic_discuss_commit_cancel_commit_ok))
                        .positiveColor(dialogColor)
                        .negativeText(getString(R.string.topic_discuss_commit_cancel_commit_cancel))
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
                break;
        }
    }

    @Override
    public void onDiscussDelete(int position) {
        // The index is the adapter position, which matches this list because the adapter was given
        // the same list object.
        discussImages.remove(position);
        // After a deletion the list is below nine, so the tile is appended unless it is already
        // last; for example nine images without a tile become eight images plus the tile.
        if (discussImages.size() < 9) {
            if (!discussImages.get(discussImages.size() - 1).equals("show_add_new_image_btn")) {
                discussImages.add("show_add_new_image_btn");
            }
        }
        // Re-sets the list before refreshing so the adapter and this activity stay on the same
        // object.
        commitImagesAdapter.setImagePaths(discussImages);
        commitImagesAdapter.notifyDataSetChanged();
    }

    /**
     * 点击RecyclerView中的item实现的回调
     *
     * @param position
     */
    @Override
    public void onItemClick(final int position) {
        // Both real images and the placeholder tile arrive here; the placeholder is told apart
        // inside the permission callback.
        final String imagePath = discussImages.get(position);
        if (!StringUtils.isNull(imagePath)) {
            String rationale = null;
            // Picks between two rationale strings from app configuration; the second one is
            // formatted with the app name.
            if (readApp.configBean.OverallSetting.isAuthorityDenied) {
                rationale = context.getResources().getString(R.string.permission_camera_rationale);
            } else {
                rationale = String.format(context.getResources().getString(R.string.permission_camera_rationale_denied), "示例应用");
            }
            final String finalRationale = rationale;
            showPermissionDialog(rationale, new RequestCallback<Boolean>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(Boolean success) {
                    // Tapping the add tile removes it, which is always the last entry, so only
                    // real images are passed to the album to extend the selection.
                    if (imagePath.contains("show_add_new_image_btn") && discussImages.contains("show_add_new_image_btn")) {
                        /**
                         * 去掉discussImages的添加按钮
                         */
                        discussImages.remove(discussImages.size() - 1);

                        /**
                         * 去选择图片集合
                         */
                        Intent intent = new Intent(context, AlbumActivity.class);
                        Bundle b = new Bundle();
                        b.putStringArrayList("dataList", discussImages);
                        b.putString("activityType", "LivingAddContentActivity");
                        b.putString("whoCalled", "picture");
                        b.putInt("modifyPosition", -1);
                        b.putInt("selectedImgNum", 9);
                        b.putBoolean("isAddChangeSingleImage", false);
                        intent.putExtras(b);
                        startActivityForResult(intent, 200);
                    } else {
                        if (selectedImages != null) {
                            selectedImages.clear();
                        }
                        if (discussImages != null && discussImages.size() > 0) {
                            /**
                             * 去掉添加按钮后的图片集合-------传递到下一个图片展示界面
                             */
                            if (!discussImages.get(discussImages.size() - 1).equals("show_add_new_image_btn")) {
                                // With no trailing tile every entry is a real image and is copied.
                                for (int i = 0; i < discussImages.size(); i++) {
                                    selectedImages.add(discussImages.get(i));
                                }
                            } else {
                                // The last entry is the tile, so it is left out of the copy.
                                for (int i = 0; i < discussImages.size() - 1; i++) {
                                    selectedImages.add(discussImages.get(i));
                                }
                            }

                        }
                        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                        Bundle b = new Bundle();
                        b.putStringArrayList("topic_discuss_images_list", selectedImages);
                        // Because the tile is always last, the tapped position indexes the same
                        // image in the copied list.
                        b.putInt("current_image_positon", position);
                        b.putBoolean("isDelete", true);
                        intent.putExtras(b);
                        // Uses the same request code as the album, so the preview's result is
                        // handled by the same branch of onActivityResult.
                        startActivityForResult(intent, 200);
                    }
                }

                @Override
                public void onFail(Boolean error) {
                    onPermissionsGoSetting(finalRationale);
                }
            }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public void onStartCompressImages() {
        // Opens or reuses the single progress dialog for the compression stage.
        showMdDialog("准备压缩图片");
        AppLogger.e("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onCompressImagesProgress(final int compressProgress) {
        AppLogger.e("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + compressProgress);
        // Progress updates go through runOnUiThread so the dialog text can be changed even when
        // the manager calls back from a worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在压缩图片,压缩进度:" + compressProgress + "%");
            }
        });

    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> images) {
        AppLogger.e("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + images);
        LinkedHashMap<String, String> map = images;
        // The compressed map is handed straight to the upload step, so compression and upload
        // always run in this order.
        photoUploadManager.commitPhotos("topic", "pic", map);
    }

    @Override
    public void onStartUploadedImages() {
        showMdDialog("开始上传图片");
    }

    @Override
    public void onUploadImagesProgress(final int uploadProgress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在上传图片,上传进度:" + uploadProgress + "%");
            }
        });
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> images) {
        // Hides the dialog before showing it again with the submit message, reusing the same
        // dialog instance.
        dimissMdDialog(true);
        AppLogger.e("onEndUploadedImages", "onEndUploadedImages-onEndUploadedImages-" + images);
        HashMap<String, String> map = images;
        /**
         * 对map中的value进行遍历，存入list数组
         */
        String mValue = null;
        // Only the map's values are kept; their order follows the map's own iteration, which for a
        // plain HashMap need not match the selection order.
        ArrayList<String> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            mValue = entry.getValue();
            list.add(mValue);
        }
        /**
         * 上传完所有图片后--便开始提交话题讨论内容 显示进度条对话框
         */
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // After this message is shown, commitDiscuss runs with the values saved earlier by
                // submitDiscuss and the collected list.
                showMdDialog("正在提交话题内容");
            }
        });

        /**
         * 最终提交--收集后台图片地址集合数组进行请求网络提交话题+讨论内容
         */
        commitDiscuss(topicContent, uid, discussID, topicID, list);
    }

    /**
     * Lazily builds one non-cancelable, indeterminate dialog; later calls only swap its text and
     * show it again, so every stage shares the same window.
     */
    public void showMdDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new MaterialDialog.Builder(context)
                    .content(message)
                    .cancelable(false)
                    .widgetColor(dialogColor)
                    .progress(true, 0)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
        } else {
            // Also brings back a dialog that dimissMdDialog had hidden, which is how the upload
            // stage turns into the submit stage.
            progressDialog.setContent(message);
            progressDialog.show();
        }
    }

}
