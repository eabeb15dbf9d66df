/*
 * Runs a screen for writing a new plain or video article, or editing an existing one: a title, an
 * HTML body, a title-image layout, a topic and interest labels. The body is edited in a separate
 * editor activity and returns through a sticky PublishContentEvent, which getArticalContent cleans
 * and loads into two web views. Title images go through a shared slot index (imageSlot 0–4): a
 * menu, then the gallery or camera, then CropperActivity, then setPicture, with onActivityResult
 * routing each step. Publishing or saving a draft fills submitBean, uploads local title images,
 * then the video if needed, and then calls submitArticle. A new article is cached under saveKey
 * when the user leaves and restored in initViews; an edited article skips the cache and posts
 * ArticlePicsEvent instead.
 */
package com.galvovex.fangcheng.creation.views;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;
import cn.eltetor.ColumnTagManager;
import cn.eltetor.ImageUploadCallback;
import cn.eltetor.LivingDataView;
import cn.eltetor.Logger3;
import cn.eltetor.PhotoUploadManager;
import cn.eltetor.RequestCallback;
import cn.eltetor.VideoUploader;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.classTag.bean.ClassTagBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.creation.adapter.LabelColumnAdapter;
import com.galvovex.fangcheng.creation.beans.CreationConfigBean;
import com.galvovex.fangcheng.creation.beans.CreationSubmitBean;
import com.galvovex.fangcheng.creation.presenter.CreationConfigPresenterIml;
import com.galvovex.fangcheng.floatingAction.FloatingActionButton;
import com.galvovex.fangcheng.floatingAction.FloatingActionMenu;
import com.galvovex.fangcheng.socialHub.ArticalPublishContentActivity2;
import com.galvovex.fangcheng.util.CropperActivity;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.FileTypeUtil;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.view.CustomGridView;
import com.galvovex.fangcheng.widget.GlideImageLoader;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import richeditor.RichEditor3;

/**
 *  普通文章、视频文章发布页面
 */
public class PublishCreationPage2Activity extends BaseActivity implements IBridgePictureBehavior {

    @BindView(R.id.edt_article_title)
    EditText edt_article_title;
    @BindView(R.id.editor)
    RichEditor3 editor;
    /**
     * A second web view loaded with the same HTML as editor; in this class it is used only to read
     * the body's scroll height, which then sets editor's height.
     */
    @BindView(R.id.editor_height)
    WebView editor_height;
    @BindView(R.id.add_icon)
    ImageView add_icon;
    @BindView(R.id.button_save)
    FloatingActionButton button_save;
    @BindView(R.id.button_publish)
    FloatingActionButton button_publish;
    @BindView(R.id.red_dot)
    TextView red_dot;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.dash)
    ImageView dash;
    /**
     * The tappable frame around single_image; its size is set from the configured single-image
     * ratio in initViews, and single_image_parent_layout is the panel that is shown or hidden by
     * the spinner.
     */
    @BindView(R.id.single_image_layout)
    RelativeLayout single_image_layout;
    @BindView(R.id.single_image_title_layout)
    RelativeLayout single_image_parent_layout;
    @BindView(R.id.three_dash1)
    ImageView three_dash1;
    @BindView(R.id.three_dash2)
    ImageView three_dash2;
    @BindView(R.id.three_dash3)
    ImageView three_dash3;
    @BindView(R.id.three_image1)
    ImageView three_image1;
    @BindView(R.id.three_image2)
    ImageView three_image2;
    @BindView(R.id.three_image3)
    ImageView three_image3;
    @BindView(R.id.three_framelayout1)
    FrameLayout three_framelayout1;
    @BindView(R.id.three_framelayout2)
    FrameLayout three_framelayout2;
    @BindView(R.id.three_framelayout3)
    FrameLayout three_framelayout3;
    @BindView(R.id.single_image)
    ImageView single_image;
    @BindView(R.id.topic_tv)
    TextView topic_tv;
    @BindView(R.id.topic_delete)
    ImageView topic_delete;
    @BindView(R.id.topic_layout)
    LinearLayout topic_layout;
    @BindView(R.id.spinner_title_image)
    Spinner spinnerTitleImage;
    @BindView(R.id.three_images_title_layout)
    LinearLayout three_images_title_layout;
    @BindView(R.id.label_gridview)
    CustomGridView label_gridview;
    @BindView(R.id.top_parent_layout)
    RelativeLayout top_parent_layout;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fa_artical_operation)
    FloatingActionMenu fa_artical_operation;
    @BindView(R.id.label_layout)
    RelativeLayout label_layout;


    @BindView(R.id.article_content_hint)
    TextView article_content_hint;

    /**
     * selectedImage shows one of these three arrays and matches the tapped item by its text, not
     * its position, so editing a string or adding an entry means updating the matching branch in
     * selectedImage too.
     */
    protected String[] imageMenuWithCrop = {"重新剪裁", "本地选择", "拍照", "删除"};
    protected String[] imageMenuNoCrop = {"本地选择", "拍照", "删除"};
    protected String[] imageMenuNew = {"本地选择", "拍照"};

    /**
     * Non-null only when the page was opened with a "changeData" extra to edit an existing
     * article; that disables the draft cache, keeps the article's label list in sync with the
     * grid, and makes the back key post ArticlePicsEvent.
     */
    private AudioArticleBean article;
    /**
     * Either the cached draft or a new bean, set in initViews; the publish handler fills it, and
     * the upload callbacks and submitArticle read it, so it must not be replaced while an upload
     * is running.
     */
    CreationSubmitBean submitBean;
    private MaterialDialog publishDialog;
    private ProgressDialog progressDialog;
    LabelColumnAdapter labelAdapter;

    /**
     * Request code for CropperActivity; onActivityResult accepts it only with RESULT_OK and data
     * present.
     */
    protected int cropRequestCode = 1002;

    /**
     * Body HTML after width stripping and replaceStr; null or empty means no content, which hides
     * the editor and blocks publishing.
     */
    private String articleContent;
    /**
     * Ratio strings taken from the app config; initViews divides the frame width by them and the
     * cropper gets them through getImgTypeRatio, so they must parse with Float.valueOf.
     */
    private String singleImageRatio;
    private String threeImageRatio;
    /**
     * Displayed title-image paths: a cropped local file or an http URL from the server or a draft,
     * with "" meaning no image. setPicture deletes the local file behind the old value before
     * replacing it.
     */
    private String singleImagePath = "";
    private String bigImagePath = "";

    /**
     * Uncropped source files picked from the gallery or camera, kept so that "re-crop" can start
     * again from the full image; cropImage uses them only if the file still exists.
     */
    private String singleImageOriginPath = "";
    private String bigImageOriginPath = "";

    private String threeImagePath1 = "";
    private String threeImagePath2 = "";
    private String threeImagePath3 = "";

    private String threeImageOriginPath1 = "";
    private String threeImageOriginPath2 = "";
    private String threeImageOriginPath3 = "";

    private boolean isSubList;
    private boolean isBigPicTitle;
    /**
     * 0 means one small image, 1 one big image, 2 three images; the value equals the spinner
     * position and decides which path fields are published, saved and checked.
     */
    private int titleImageType = 0;

    /**
     * Slot being edited: 0 small, 1 big, 2–4 the three images. It is set when a menu item is
     * chosen and read when the picker or cropper result arrives, so it links the two steps.
     */
    private int imageSlot;
    /**
     * Which menu selectedImage showed: 0 for a remote image (no crop), 1 for a local image (with
     * crop), 2 for an empty slot.
     */
    private int pickerType;
    /**
     * Upload queue filled in the publish handler, with keys pic1, pic2, pic3 and thumbTail mapped
     * to local paths; onEndUploadedImages reads results back by the same keys.
     */
    private LinkedHashMap<String, String> pendingPhotos = new LinkedHashMap<>();

    /**
     * Linked topic id; 0 means no topic, and any other value counts as user input in checkUseSave.
     */
    private long topicId = 0L;
    boolean isVideoArticle = false;
    private boolean heightMeasured;
    private String pendingTitle;
    /**
     * Together with tapMaxMillis this tells a tap from a drag on the editor: a press released
     * within 200 ms opens the article editor.
     */
    private long lastTouchTime;
    private int tapMaxMillis = 200;
    private PhotoUploadManager photoUploader;
    private VideoUploader videoUploader;
    /**
     * Set before an image or video upload starts and cleared on failure or when submitArticle
     * returns; while true, both the dialog opener and its confirm button refuse to continue.
     */
    private boolean uploading = false;
    /**
     * Comma-joined label ids built by joinLabelIds and sent with submitArticle.
     */
    String labelIds = "";
    /**
     * Checked label ids keyed by tag id; it is shared with LabelColumnAdapter to mark checked tags
     * and is stored in the draft as currentLabelID.
     */
    public HashMap<Integer, String> labelIDMap = new HashMap<Integer, String>();


    /**
     * mCache key under which saveData writes the draft and initViews reads it back.
     */
    private String saveKey = "save_creation_data";


    //删除当前图片
    private void deleteImage() {
        // An empty path with needDeleteOrigin true deletes the current cropped file for imageSlot,
        // forgets its source file and loads "" into the matching view.
        setPicture("", true);
    }

    /**
     * Appends each map value and a comma to labelIds, then trims the last comma; starting from an
     * empty labelIds, a map {3:"3", 7:"7"} gives "3,7," and then "3,7". The order follows HashMap
     * iteration, not the order the user checked the tags.
     */
    private String joinLabelIds() {
        if (labelIDMap != null) {
            Iterator<Map.Entry<Integer, String>> iterator = labelIDMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, String> next = iterator.next();
                labelIds = labelIds + next.getValue() + ",";
            }
            if (labelIds.endsWith(",")) {
                labelIds = labelIds.substring(0, labelIds.length() - 1);
            }
        }
        return labelIds;
    }


    /**
     * Builds the title-layout spinner; video articles get the basic names array and other articles
     * get the full one, so isVideoArticle must be set before this runs.
     */
    private void setupTitleImageSpinner() {

        String[] stringArray = AppConstants.articleTypeNames2;
        String[] stringVideoArray = AppConstants.articleTypeNamesBasic;

        ArrayAdapter aa = new ArrayAdapter<String>(context, R.layout.title_image_spinner_item, isVideoArticle ? stringVideoArray : stringArray);
        int spinnerPosition = aa.getCount();
        // A stored type larger than the adapter count is pulled back to the last index before it
        // is used as the selection.
        if (titleImageType > spinnerPosition) {
            titleImageType = spinnerPosition - 1;
        }
        aa.setDropDownViewResource(R.layout.title_image_spinner_dropdown_item);
        spinnerTitleImage.setAdapter(aa);

        //spinner添加事件监听
        spinnerTitleImage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @SensorsDataInstrumented
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Small and big images share single_image, so each case reloads the path that
                // belongs to its own type, or clears the view when that path is empty, instead of
                // leaving the other type's picture visible.
                switch (position) {
                    case 0:
                        titleImageType = 0;
                        three_images_title_layout.setVisibility(View.GONE);
                        single_image_parent_layout.setVisibility(View.VISIBLE);
                        isBigPicTitle = false;
                        if (!StringUtils.isEmpty(singleImagePath)) {
                            Glide.with(context).load(singleImagePath).into(single_image);
                        } else {
                            single_image.setImageBitmap(null);
                        }
                        break;
                    case 1:
                        titleImageType = 1;
                        three_images_title_layout.setVisibility(View.GONE);
                        single_image_parent_layout.setVisibility(View.VISIBLE);
                        isBigPicTitle = true;
                        if (!StringUtils.isEmpty(bigImagePath)) {
                            Glide.with(context).load(bigImagePath).into(single_image);
                        } else {
                            single_image.setImageBitmap(null);
                        }
                        break;
                    case 2:
                        titleImageType = 2;
                        three_images_title_layout.setVisibility(View.VISIBLE);
                        single_image_parent_layout.setVisibility(View.GONE);
                        isBigPicTitle = false;
                        if (!StringUtils.isEmpty(threeImagePath1)) {
                            Glide.with(context).load(threeImagePath1).into(three_image1);
                        } else {
                            three_image1.setImageBitmap(null);
                        }
                        if (!StringUtils.isEmpty(threeImagePath2)) {
                            Glide.with(context).load(threeImagePath2).into(three_image2);
                        } else {
                            three_image2.setImageBitmap(null);
                        }
                        if (!StringUtils.isEmpty(threeImagePath3)) {
                            Glide.with(context).load(threeImagePath3).into(three_image3);
                        } else {
                            three_image3.setImageBitmap(null);
                        }
                        break;
                }
                // When an existing article is being edited, the chosen layout is written back to
                // it, because the publish handler takes bigPic from the article and
                // sendPublishData reports the type to the caller.
                if (article != null) {
                    article.setBigPic(isBigPicTitle ? 1 : 0);
                    article.titleImageType = titleImageType;
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The listener is registered first, so the stored type shows its panel and images when the
        // spinner reports this selection.
        spinnerTitleImage.setSelection(titleImageType);

    }


    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView webView) {
        webView.getSettings().setBlockNetworkLoads(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
    }


    @Override
    protected void parseArguments(Bundle bundle) {
        if (bundle != null) {
            article = (AudioArticleBean) bundle.getSerializable("changeData");
            isSubList = bundle.getBoolean("isSubList", false);
        }
    }


    /**
     * 判断是否启用本地缓存
     */
    public boolean checkUseSave() {
        // Editing an existing article never uses the draft cache. Otherwise any of body, title, an
        // image for the current layout, or a topic is enough: with type 2 and only the third image
        // set the result is true, but the same image with type 0 and nothing else set gives false.
        if (article != null)
            return false;

        String saveTitle = edt_article_title.getText().toString().trim();
        boolean hasImage = false;
        switch (titleImageType) {
            case 0:
                hasImage = !StringUtils.isBlank(singleImagePath);
                break;
            case 1:
                hasImage = !StringUtils.isBlank(bigImagePath);
                break;
            case 2:
                hasImage = !StringUtils.isBlank(threeImagePath1) || !StringUtils.isBlank(threeImagePath2) || !StringUtils.isBlank(threeImagePath3);
                break;
        }

        return !StringUtils.isBlank(articleContent) || !StringUtils.isBlank(saveTitle) || hasImage || topicId != 0L;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArticalContent(EventMessages.PublishContentEvent articalMessageEvent) {
        articleContent = articalMessageEvent.contentAfter;

        // Removes every width="..." attribute; case is ignored, and the lazy
        // match stops at the next quote. Example: <img width="640" src="a.jpg"> becomes <img
        // src="a.jpg">. This way a fixed width does not fight the max-width style added in
        // replaceStr.
        String widthRegex = "(width=\"[\\s\\S]*?\")";
        Pattern widthPattern = Pattern.compile(widthRegex, Pattern.CASE_INSENSITIVE);
        Matcher widthMatcher = widthPattern.matcher(articleContent);
        articleContent = widthMatcher.replaceAll("");

        // replaceStr reads articleContent, so the width stripping above must run first.
        articleContent = replaceStr();
        // The JSHookAop call receives the same arguments as the load on the next line, and the
        // pair is repeated for editor_height so that both views hold identical HTML.
        JSHookAop.loadDataWithBaseURL(editor, "", articleContent, "text/html", "UTF-8", null);
        editor.loadDataWithBaseURL("", articleContent, "text/html", "UTF-8", null);
        JSHookAop.loadDataWithBaseURL(editor_height, "", articleContent, "text/html", "UTF-8", null);
        editor_height.loadDataWithBaseURL("", articleContent, "text/html", "UTF-8", null);

        // Empty content shows the tap-to-write hint and hides the editor, and content does the
        // reverse.
        article_content_hint.setVisibility(StringUtils.isEmpty(articleContent) ? View.VISIBLE : View.GONE);
        editor.setVisibility(StringUtils.isEmpty(articleContent) ? View.GONE : View.VISIBLE);

        // Removing the sticky event stops it from being delivered again the next time this class
        // registers with EventBus.
        EventBus.getDefault().removeStickyEvent(articalMessageEvent);
    }


    /**
     * Slots 0 and 1 use the single-image ratio and slots 2–4 the three-image ratio when config
     * provides one; otherwise slot 1 gets "169" and every other slot gets "43".
     */
    public String getImgTypeRatio() {
        switch (imageSlot) {
            case 0:
            case 1:
                if (!StringUtils.isBlank(singleImageRatio))
                    return singleImageRatio;// 优先使用后端返回的比例
                break;
            default:
                if (!StringUtils.isBlank(threeImageRatio))
                    return threeImageRatio;// 优先使用后端返回的比例
                break;
        }

        if (imageSlot == 1)
            return "169";
        return "43";
    }

    /**
     * Same slot selection as getImgTypeRatio but parsed as a float; 0.0f is returned when config
     * has no ratio for the slot.
     */
    public float getImgTypeRatioFloag() {
        switch (imageSlot) {
            case 0:
            case 1:
                if (!StringUtils.isBlank(singleImageRatio))
                    return Float.valueOf(singleImageRatio);// 优先使用后端返回的比例
                break;
            default:
                if (!StringUtils.isBlank(threeImageRatio))
                    return Float.valueOf(threeImageRatio);// 优先使用后端返回的比例
                break;
        }
        return 0.0f;
    }

    @Override
    protected void initViews() {

        // EventBus throws if a subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // In dark mode the dashed placeholder backgrounds lose their fill; the casts need those
        // backgrounds to be GradientDrawable.
        if (readApp.isDarkMode) {
            GradientDrawable drawable = (GradientDrawable) dash.getBackground();
            drawable.setColor(Color.TRANSPARENT);
            GradientDrawable drawable1 = (GradientDrawable) three_dash1.getBackground();
            drawable1.setColor(Color.TRANSPARENT);
            GradientDrawable drawable2 = (GradientDrawable) three_dash2.getBackground();
            drawable2.setColor(Color.TRANSPARENT);
            GradientDrawable drawable3 = (GradientDrawable) three_dash3.getBackground();
            drawable3.setColor(Color.TRANSPARENT);
        }

        // Only showMessage reacts to the uploader; the other callbacks are empty, so progress and
        // errors are shown through showUploadProgress alone.
        videoUploader = new VideoUploader(context, new LivingDataView() {
            @Override
            public void showLoading() {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showError(String error) {

            }

            // This is where the video upload result lands. A non-empty msg is taken as the
            // uploaded video URL and triggers the final submit. An empty msg is a failure: the
            // uploader is cancelled and made ready again, and publishing is allowed again.
            @Override
            public void showMessage(String msg) {
                if (!StringUtils.isEmpty(msg)) {

                    try {
                        JSONObject object = new JSONObject();

                        object.put("url", msg);
                        submitBean.videoHttpPath = msg;

                        // Type 1 with true dismisses the video upload spinner before the final
                        // submit.
                        showUploadProgress(1, true);
                        submitArticle();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // After a failed upload the uploader is cancelled and prepared again so that a
                    // later publish can start a fresh upload.
                    videoUploader.cancel();
                    videoUploader.prepare();
                    uploading = false;
                    showUploadProgress(1, true);
                }
            }

            @Override
            public void showException(String msg) {

            }

            @Override
            public void showCountdown(long progress, int type) {

            }

            @Override
            public void showNetError() {

            }

            @Override
            public void setRefreshing(boolean isSuccess) {

            }

            @Override
            public void showVideoUrl(String url) {

            }
        });
        // prepare runs once here and again after each failed upload.
        videoUploader.prepare();

        // mutate gives this view its own copy of the drawable state, so later changes don't reach
        // other users of the same resource.
        add_icon.setImageDrawable(getResources().getDrawable(R.drawable.custom_column).mutate());
        fa_artical_operation.setClosedOnTouchOutside(true);

        // The ratio is stored in the field inside the condition. Height is width divided by ratio:
        // a 300 px frame with ratio "1.5" becomes 200 px tall, and the width is 120 dp in the
        // older-version layout or 100 dp otherwise.
        if (!StringUtils.isBlank(singleImageRatio = readApp.configBean.NewsListSetting.leftImageShowNormalRatio)) {
            ViewGroup.LayoutParams p = single_image_layout.getLayoutParams();
            p.width = DensityUtils.dp2px(context, readApp.olderVersion ? 120.0F : 100.0F);
            p.height = (int) (p.width / Float.valueOf(singleImageRatio));
            single_image_layout.setLayoutParams(p);
        }

        // Frame 1 is sized from the three-image ratio in the same way, and frames 2 and 3 copy its
        // size so that the three slots line up.
        if (!StringUtils.isBlank(threeImageRatio = readApp.configBean.NewsListSetting.listThreeArticalImageShowNormalRatio)) {
            ViewGroup.LayoutParams p1 = three_framelayout1.getLayoutParams();
            p1.width = DensityUtils.dp2px(context, readApp.olderVersion ? 120.0F : 100.0F);
            p1.height = (int) (p1.width / Float.valueOf(threeImageRatio));
            three_framelayout1.setLayoutParams(p1);
            ViewGroup.LayoutParams p2 = three_framelayout2.getLayoutParams();
            p2.width = p1.width;
            p2.height = p1.height;
            three_framelayout2.setLayoutParams(p2);
            ViewGroup.LayoutParams p3 = three_framelayout3.getLayoutParams();
            p3.width = p1.width;
            p3.height = p1.height;
            three_framelayout3.setLayoutParams(p3);
        }

        // onResume repeats this call on each resume after the first.
        initOSS();//oss服务初始化

        if (readApp.isOneKeyGray) {
            red_dot.setTextColor(dialogColor);
            button_publish.setImageDrawable(getResources().getDrawable(R.drawable.ic_artical_publish_gray));
            button_save.setImageDrawable(getResources().getDrawable(R.drawable.ic_artical_save_gray));
        }
        // With a theme-coloured toolbar the status bar is made transparent and view1 is sized to
        // the status bar height so the toolbar colour fills that area.
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            view1.setBackgroundColor(dialogColor);
            top_parent_layout.setBackgroundColor(dialogColor);
            ScreenUtils.setTransparentStatusBar(this);
            ViewGroup.LayoutParams pre = view1.getLayoutParams();
            pre.height = readApp.staBarHeight;
            view1.setLayoutParams(pre);
        } else {
            top_parent_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            title.setTextColor(dialogColor);
            left_back.setColorFilter(dialogColor);
        }
        if (Color.WHITE == Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            applyStatusBarStyle();
        }

        // saveData sets saveFlag true, so a cached bean without it is treated as having no draft.
        submitBean = (CreationSubmitBean) mCache.getAsObject(saveKey);

        if (submitBean != null && submitBean.saveFlag) {
            edt_article_title.setText("" + submitBean.title);
            titleImageType = submitBean.titleImageType;

            labelIDMap = submitBean.currentLabelID;
            if (labelIDMap == null) {
                labelIDMap = new HashMap<>();
            }
            topicId = submitBean.topicID;
            String topicName = submitBean.topicName;
            // The topic row is shown only when both the name and a non-zero id were saved.
            if (!StringUtils.isBlank(topicName) && topicId != 0L) {
                topic_tv.setText(topicName);
                topic_tv.setVisibility(View.VISIBLE);
                topic_delete.setVisibility(View.VISIBLE);
            }
            articleContent = submitBean.content;
            if (!StringUtils.isEmpty(articleContent)) {
                // Restored HTML goes through getArticalContent so it is cleaned and loaded into
                // both web views like fresh editor output.
                getArticalContent(new EventMessages.PublishContentEvent(articleContent, articleContent));
            }
            // bigPic takes precedence over the saved type, so a draft with bigPic 1 always reopens
            // as the big-image layout.
            if (submitBean.bigPic == 1) {
                bigImagePath = submitBean.pic1;
                titleImageType = 1;
                isBigPicTitle = true;
                Glide.with(context).load(bigImagePath).into(single_image);
            } else {
                // Type 2 restores all three paths; any other value loads pic1 as the small image.
                if (submitBean.titleImageType == 2) {
                    threeImagePath1 = submitBean.pic1;
                    threeImagePath2 = submitBean.pic2;
                    threeImagePath3 = submitBean.pic3;
                    titleImageType = 2;

                    Glide.with(context).load(threeImagePath1).into(three_image1);
                    Glide.with(context).load(threeImagePath2).into(three_image2);
                    Glide.with(context).load(threeImagePath3).into(three_image3);
                } else {
                    singleImagePath = submitBean.pic1;
                    Glide.with(context).load(singleImagePath).into(single_image);
                }

            }

        } else {
            //获取配置数据：话题，显示标题
            submitBean = new CreationSubmitBean();
            new CreationConfigPresenterIml(context).fetchConfig(ApiUrls.buildCommonParams().get("uid"), new RequestCallback<CreationConfigBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(CreationConfigBean result) {
                    if (result != null) {
                        topic_tv.setText(result.topicTitle);

                        // The topic text is set even when blank, but the row is shown only for a
                        // non-blank title, and the id is copied in both cases.
                        if (!StringUtils.isBlank(result.topicTitle)) {
                            topic_tv.setVisibility(View.VISIBLE);
                            topic_delete.setVisibility(View.VISIBLE);
                        }
                        topicId = result.topicID;

                    }
                }

                @Override
                public void onFail(CreationConfigBean result) {
                }
            });
        }

        // An edited article decides the video flag from type 2 and uses its own stored layout; a
        // new article takes the flag from submitBean. This has to run before the spinner is built
        // because the spinner's names depend on it.
        if (article != null) {
            isVideoArticle = article.getArticleType() == 2;
            titleImageType = article.titleImageType;
        } else {
            isVideoArticle = submitBean.isVideoArticle;
        }
        setupTitleImageSpinner();

        article_content_hint.setVisibility(StringUtils.isBlank(articleContent) ? View.VISIBLE : View.GONE);
        if (StringUtils.isBlank(articleContent)) {
            editor.setVisibility(View.GONE);
        }
        // Returning true consumes every touch, so the web view never scrolls or selects; a press
        // shorter than tapMaxMillis opens the full editor instead.
        editor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long time = System.currentTimeMillis() - lastTouchTime;
                        if (time < tapMaxMillis) {
                            openArticleEditor();
                        }
                        break;
                }
                return true;
            }
        });


        // When editor_height finishes loading, the body's scrollHeight is read in CSS pixels and
        // multiplied by screen density to size editor. For example, 800 at density 2.75 gives 2200
        // px. Non-numeric replies such as "null" are ignored.
        editor_height.setWebChromeClient(new WebChromeClient());
        editor_height.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (!heightMeasured) {
                    editor_height.evaluateJavascript("javascript: document.querySelector(\"body\").scrollHeight", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            if (!StringUtils.isBlank(s) && StringUtils.isNumeric(s)) {
                                int result = Integer.valueOf(s);
                                ViewGroup.LayoutParams layoutParams = editor.getLayoutParams();
                                layoutParams.height = (int) (result * getResources().getDisplayMetrics().density);
                                editor.setLayoutParams(layoutParams);

                            }
                        }
                    });
                }

            }
        });
        configureWebView(editor_height);

        // This runs after the spinner is set up because it calls setSelection on it.
        fillFromArticle();

        // Labels load last so that labelIDMap already holds the draft's ids when the adapter marks
        // checked tags.
        loadLabels();

    }

    /**
     * Only the current HTML is passed; the edited text comes back through the sticky
     * PublishContentEvent handled by getArticalContent.
     */
    private void openArticleEditor() {
        ToastUtils.show("打开编辑器页面");

        Intent intent = new Intent(context, ArticalPublishContentActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putString("articalPublishContent", articleContent);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    private void loadLabels() {

        // When editing, the article's existing labels are added to the map first so the grid opens
        // with them checked.
        if (article != null) {
            if (article.getLabels().size() > 0) {
                for (int i = 0; i < article.getLabels().size(); i++) {
                    AudioArticleBean.labelsBean labelsBean = article.getLabels().get(i);
                    labelIDMap.put(labelsBean.labelID, "" + labelsBean.labelID);
                }
            }
        }
        ColumnTagManager.getInstance().requestAllColumnTags(0, new RequestCallback<ArrayList<ClassTagBean>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ArrayList<ClassTagBean> result) {
                Logger3.d(activityName, "获取全部兴趣标签");
                if (result != null) {
                    // The adapter and its listener are created once and later responses only
                    // refresh its data. Each check or uncheck updates labelIDMap and, when
                    // editing, the article's own label list, removing only the first entry with
                    // that id.
                    if (labelAdapter == null) {
                        labelAdapter = new LabelColumnAdapter(context);
                        labelAdapter.setOnItemClickListener(new LabelColumnAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(ClassTagBean bean, boolean isCheck) {
                                int tagId = bean.id;
                                if (article != null) {
                                    List<AudioArticleBean.labelsBean> oldLabels = article.getLabels();
                                    if (!isCheck) {
                                        for (int i = 0; i < oldLabels.size(); i++) {
                                            if (oldLabels.get(i).labelID == tagId) {
                                                oldLabels.remove(i);
                                                article.setLabels(oldLabels);
                                                break;
                                            }

                                        }
                                    } else {
                                        AudioArticleBean.labelsBean labels = new AudioArticleBean.labelsBean();
                                        labels.labelID = tagId;
                                        labels.labelName = bean.tagName;
                                        oldLabels.add(labels);
                                        article.setLabels(oldLabels);
                                    }
                                }

                                if (isCheck) {
                                    labelIDMap.put(tagId, "" + tagId);
                                } else {
                                    labelIDMap.remove(Integer.valueOf(tagId));
                                }
                            }
                        });
                    }
                    // The map is passed so the adapter can mark checked tags; the label section is
                    // made visible only after tags have loaded.
                    labelAdapter.setColumns(result, labelIDMap);
                    label_gridview.setAdapter(labelAdapter);
                    if (label_layout.getVisibility() != View.VISIBLE) {
                        label_layout.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFail(ArrayList<ClassTagBean> object) {
                // On failure only a log line is written and this callback does not show the label
                // section.
                Logger3.d(activityName, "获取全部兴趣标签失败 468");
            }
        }, false);
    }


    /**
     * Asks for camera permission and then opens the camera with request code 188; the result comes
     * back through onActivityResult or onSelectFinish, and both reach the same branch.
     */
    private void takePhotos() {
        showPermissionDialog(this.context.getResources().getString(R.string.activits_open_file_camera_permission_toast), new RequestCallback<Boolean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Boolean result) {
                PictureSelector.create(PublishCreationPage2Activity.this)
                        .openCamera(SelectMimeType.ofImage())
                        .setSandboxFileEngine(new FileTypeUtil.MediaPathResolver())
                        .forResultActivity(188);
            }

            @Override
            public void onFail(Boolean aBoolean) {
            }

        }, Manifest.permission.CAMERA);


    }


    /*从相册选择*/
    private void pickFromGallery() {
        // Asks for storage permission and then opens a single-image gallery (min and max 1, no
        // camera tile) with request code 188, handled in onActivityResult like the camera result.
        showPermissionDialog(context.getResources().getString(R.string.storage), new RequestCallback<Boolean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Boolean result) {
                PictureSelector.create(PublishCreationPage2Activity.this)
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
            public void onFail(Boolean aBoolean) {
            }

        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);


    }


    //重新剪裁原图
    private void cropImage() {

        String cropFilePath = "";
        switch (imageSlot) {
            case 0:
                if (!StringUtils.isEmpty(singleImageOriginPath) && new File(singleImageOriginPath).exists())
                    cropFilePath = singleImageOriginPath;
                break;
            case 1:
                if (!StringUtils.isEmpty(bigImageOriginPath) && new File(bigImageOriginPath).exists())
                    cropFilePath = bigImageOriginPath;
                break;
            case 2:
                if (!StringUtils.isEmpty(threeImageOriginPath1) && new File(threeImageOriginPath1).exists())
                    cropFilePath = threeImageOriginPath1;
                break;
            case 3:
                if (!StringUtils.isEmpty(threeImageOriginPath2) && new File(threeImageOriginPath2).exists())
                    cropFilePath = threeImageOriginPath2;
                break;
            case 4:
                if (!StringUtils.isEmpty(threeImageOriginPath3) && new File(threeImageOriginPath3).exists())
                    cropFilePath = threeImageOriginPath3;
                break;
        }
        if (!StringUtils.isEmpty(cropFilePath)) {
            Intent intent = new Intent(context, CropperActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cropper_filePath", cropFilePath);
            bundle.putString("imgRatio", getImgTypeRatio());
            bundle.putFloat("imgRatioFloat", getImgTypeRatioFloag());
            intent.putExtras(bundle);
            startActivityForResult(intent, cropRequestCode);
        }

    }


    /**
     * Only used when editing: posts the current layout's image paths, labels, big-image flag, type
     * and topic, so that any receiver of ArticlePicsEvent gets the choices made here when the user
     * leaves without saving.
     */
    private void sendPublishData() {
        if (article == null)
            return;
        String titlePic1 = "";
        String titlePic2 = "";
        String titlePic3 = "";
        switch (titleImageType) {
            case 0:
                titlePic1 = singleImagePath;
                break;
            case 1:
                titlePic1 = bigImagePath;
                break;
            case 2:
                titlePic1 = threeImagePath1;
                titlePic2 = threeImagePath2;
                titlePic3 = threeImagePath3;
                break;
        }
        EventBus.getDefault().post(new EventMessages.ArticlePicsEvent(titlePic1, titlePic2, titlePic3, article.getLabels(), titleImageType == 1 ? 1 : 0, titleImageType, topicId));
    }

    /**
     * Slots 0 and 1 both display in single_image, and isBigPicTitle, not the slot, decides whether
     * the big or the small path field is replaced.
     */
    private void setPicture(String path, boolean needDeleteOrigin) {
        ImageView imgView = null;
        switch (imageSlot) {
            case 0:
            case 1:
                imgView = single_image;
                if (isBigPicTitle) {
                    // The file behind the previous cropped path is deleted from disk before the
                    // new path replaces it. The original picked file is only forgotten, never
                    // deleted, when needDeleteOrigin is true (the delete menu entry). A crop result
                    // passes false so the original stays available for re-cropping.
                    if (!StringUtils.isEmpty(bigImagePath) && new File(bigImagePath).exists())
                        new File(bigImagePath).delete();
                    if (needDeleteOrigin) {
                        bigImageOriginPath = "";
                    }
                    bigImagePath = path;
                } else {
                    if (!StringUtils.isEmpty(singleImagePath) && new File(singleImagePath).exists())
                        new File(singleImagePath).delete();
                    if (needDeleteOrigin) {
                        singleImageOriginPath = "";
                    }
                    singleImagePath = path;

                }
                break;
            case 2:
                imgView = three_image1;
                if (!StringUtils.isEmpty(threeImagePath1) && new File(threeImagePath1).exists())
                    new File(threeImagePath1).delete();
                if (needDeleteOrigin) {
                    threeImageOriginPath1 = "";
                }
                threeImagePath1 = path;
                break;
            case 3:
                imgView = three_image2;
                if (!StringUtils.isEmpty(threeImagePath2) && new File(threeImagePath2).exists())
                    new File(threeImagePath2).delete();
                if (needDeleteOrigin) {
                    threeImageOriginPath2 = "";
                }
                threeImagePath2 = path;
                break;
            case 4:
                imgView = three_image3;
                if (!StringUtils.isEmpty(threeImagePath3) && new File(threeImagePath3).exists())
                    new File(threeImagePath3).delete();
                if (needDeleteOrigin) {
                    threeImageOriginPath3 = "";
                }
                threeImagePath3 = path;
                break;
        }

        // The view is null only for a slot outside 0–4, and then no image is loaded.
        if (imgView != null) {
            Glide.with(context).load(path).into(imgView);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A topic result needs both id and name; the id is stored only when it is numeric, while
        // the name is shown either way.
        if (requestCode == 18811 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String id = bundle.getString("id", "");
                String name = bundle.getString("name", "");
                if (StringUtils.isBlank(id) || StringUtils.isBlank(name))
                    return;
                topic_tv.setText(name);
                topic_tv.setVisibility(View.VISIBLE);
                topic_delete.setVisibility(View.VISIBLE);
                if (StringUtils.isNumeric(id))
                    topicId = Long.valueOf(id);

            }
        } else if (requestCode == cropRequestCode && resultCode == RESULT_OK && data != null) {
            String cropImage = data.getExtras().getString("cropper_image");
            String imgRatio = data.getExtras().getString("imgRatio");
            Logger3.e(activityName, activityName + "cropper image:" + cropImage);
            Logger3.e(activityName, activityName + "cropper imgRatio:" + imgRatio);
            // false keeps the source file path so the same image can be re-cropped later.
            setPicture(cropImage, false);
        } else if (requestCode == 188 && data != null) {

            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // Only a single-item selection is handled; the real path is preferred, with the
            // available path used when it is blank.
            if (selectList != null && selectList.size() == 1) {
                LocalMedia localMedia = selectList.get(0);
                String image_realtyPath = localMedia.getRealPath();
                if (StringUtils.isBlank(image_realtyPath)) {
                    image_realtyPath = localMedia.getAvailablePath();
                }
                // The source path is stored for the slot before cropping, which is what lets
                // cropImage and re-crop use it later.
                switch (imageSlot) {
                    case 0:
                        singleImageOriginPath = image_realtyPath;
                        break;
                    case 1:
                        bigImageOriginPath = image_realtyPath;
                        break;
                    case 2:
                        threeImageOriginPath1 = image_realtyPath;
                        break;
                    case 3:
                        threeImageOriginPath2 = image_realtyPath;
                        break;
                    case 4:
                        threeImageOriginPath3 = image_realtyPath;
                        break;
                }
                if (!StringUtils.isEmpty(image_realtyPath)) {
                    Intent intent = new Intent(context, CropperActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("cropper_filePath", image_realtyPath);
                    bundle.putString("imgRatio", getImgTypeRatio());
                    bundle.putFloat("imgRatioFloat", getImgTypeRatioFloag());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, cropRequestCode);
                }
            }
        }

    }


    @Override
    protected String getPageTitle2() {
        return "发布文章";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_publish_creation_page2;
    }


    @Override
    protected int getOlderLayoutId() {
        return R.layout.activity_publish_creation_older_page2;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected boolean isToolbarEnabled() {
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
    public void onNetConnected(NetworkUtils.NetType networkType) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    protected void onDestroy() {
        // EventBus keeps a strong reference to registered subscribers, so unregistering here lets
        // the destroyed activity be released.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (checkUseSave()) {
                saveData();
                finish();
                return true;
            }
            sendPublishData();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * initViews already calls initOSS, so only the first onResume skips it.
     */
    private boolean firstResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            initOSS();//oss服务初始化
        } else {
            firstResume = false;
        }
    }

    @OnClick({R.id.left_back, R.id.single_image_layout, R.id.topic_tv, R.id.topic_delete, R.id.topic_layout, R.id.three_image1, R.id.three_image2, R.id.three_image3, R.id.button_publish, R.id.button_save, R.id.article_content_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                if (checkUseSave()) {
                    saveData();
                    finish();
                } else {
                    sendPublishData();
                    onBackPressed();
                }
                break;
            case R.id.article_content_hint:
                openArticleEditor();
                break;
            case R.id.topic_layout:
            case R.id.topic_tv:
                // 18811 is the request code that onActivityResult matches for the topic result,
                // and the current topicId is passed along.
                NavigationHelper.openTopicSelectList(this, topicId, true, "选择话题", 18811);
                break;
            case R.id.topic_delete:
                topic_tv.setVisibility(View.GONE);
                topic_delete.setVisibility(View.GONE);
                topic_tv.setText("");
                // Clearing only the view and id is enough because saveData and the publish handler
                // read them from here.
                topicId = 0L;
                break;
            case R.id.button_save:
                showPublishDialog(1);
                break;
            case R.id.button_publish:
                showPublishDialog(0);
                break;
            case R.id.single_image_layout:
                if (ClickUtil.isFastClick()) return;
                // The single frame serves two slots, and the spinner's big-image flag picks slot 1
                // and its path instead of slot 0.
                int slot = isBigPicTitle ? 1 : 0;
                selectedImage(slot == 0 ? singleImagePath : bigImagePath, slot);
                break;
            case R.id.three_image1:
                if (ClickUtil.isFastClick()) return;
                selectedImage(threeImagePath1, 2);
                break;
            case R.id.three_image2:
                if (ClickUtil.isFastClick()) return;
                selectedImage(threeImagePath2, 3);
                break;
            case R.id.three_image3:
                if (ClickUtil.isFastClick()) return;
                selectedImage(threeImagePath3, 4);
                break;
        }
    }

    /**
     * Opens a confirm dialog listing whether body, title image and title are set. These flags are
     * read once when the dialog opens, so changes made while it is showing are not reflected.
     */
    private void showPublishDialog(final int operate) {
        if (uploading) {
            ToastUtils.show("正在上传，请稍后");
            return;
        }
        publishDialog = new MaterialDialog.Builder(context)
                .cancelable(true)
                .customView(R.layout.publish_artical_ok_dialog, false)
                .show();
        // The window gets a 16 dp rounded background in a colour that follows dark mode.
        if (publishDialog.getWindow() != null) {
            GradientDrawable drawable;
            drawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 16.0F), getResources().getColor(readApp.isDarkMode ? R.color.card_bg_color_dark : R.color.white_light), true, 0);
            publishDialog.getWindow().setBackgroundDrawable(drawable);
        }
        View view = publishDialog.getCustomView();
        if (view != null) {
            final TextView topTitle = view.findViewById(R.id.tv_publish_top_title);
            final View line1 = view.findViewById(R.id.line1);
            final View line2 = view.findViewById(R.id.line2);
            final View line3 = view.findViewById(R.id.line3);
            TextView tv_artical_title = view.findViewById(R.id.tv_artical_title);
            CheckBox cb_artical_title = view.findViewById(R.id.cb_artical_title);
            CheckBox cb_artical_pic = view.findViewById(R.id.cb_artical_pic);
            TextView tv_artical_pic = view.findViewById(R.id.tv_artical_pic);
            CheckBox cb_artical_content = view.findViewById(R.id.cb_artical_content);
            TextView tv_artical_content = view.findViewById(R.id.tv_artical_content);
            TextView tv_artical_publish_ok = view.findViewById(R.id.tv_artical_publish_ok);
            final TextView tv_artical_publish_cancel = view.findViewById(R.id.tv_artical_publish_cancel);

            if (readApp.isOneKeyGray) {
                cb_artical_title.setBackground(getResources().getDrawable(R.drawable.selector_artical_publish_status_gray));
                cb_artical_pic.setBackground(getResources().getDrawable(R.drawable.selector_artical_publish_status_gray));
                cb_artical_content.setBackground(getResources().getDrawable(R.drawable.selector_artical_publish_status_gray));
            }

            if (readApp.isDarkMode) {
                line1.setBackgroundColor(getResources().getColor(R.color.item_divider_color_dark));
                line2.setBackgroundColor(getResources().getColor(R.color.item_divider_color_dark));
                line3.setBackgroundColor(getResources().getColor(R.color.item_divider_color_dark));
                tv_artical_publish_cancel.setTextColor(getResources().getColor(R.color.gray_999_dark));
                topTitle.setTextColor(getResources().getColor(R.color.title_text_color_dark));
                tv_artical_title.setTextColor(getResources().getColor(R.color.title_text_color_dark));
                tv_artical_pic.setTextColor(getResources().getColor(R.color.title_text_color_dark));
                tv_artical_content.setTextColor(getResources().getColor(R.color.title_text_color_dark));
            }

            final boolean hasContent = !StringUtils.isEmpty(articleContent);
            cb_artical_content.setChecked(hasContent);
            tv_artical_content.setText("稿件内容:" + (hasContent ? "已设置" : "未设置"));

            boolean hasImage = false;
            switch (titleImageType) {
                case 0:
                    hasImage = !StringUtils.isEmpty(singleImagePath);
                    break;
                case 1:
                    hasImage = !StringUtils.isEmpty(bigImagePath);
                    break;
                case 2:
                    hasImage = !StringUtils.isEmpty(threeImagePath1) || !StringUtils.isEmpty(threeImagePath2) || !StringUtils.isEmpty(threeImagePath3);
                    break;
            }
            cb_artical_pic.setChecked(hasImage);
            tv_artical_pic.setText("稿件标题图:" + (hasImage ? "已设置" : "未设置"));

            final String titleText = edt_article_title.getText().toString().trim();
            final boolean hasTitle = !StringUtils.isEmpty(titleText);
            cb_artical_title.setChecked(hasTitle);
            tv_artical_title.setText("稿件标题:" + (hasTitle ? "已设置" : "未设置"));

            switch (operate) {
                case 0:
                    topTitle.setText("发布");
                    break;
                case 1:
                    topTitle.setText("保存到草稿");
                    break;
            }

            tv_artical_publish_ok.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {

                    // Checks run in this order: body, then upload in progress, then title. A
                    // missing title image does not block publishing.
                    if (!hasContent) {
                        ToastUtils.show("请输入正文内容");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    if (uploading) {
                        ToastUtils.show("正在上传，请稍后");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    if (!hasTitle) {
                        ToastUtils.show("请输入标题");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // For an edited article the existing video and cover URLs are reused, and a
                    // local path is queued only when the matching remote URL is blank.
                    if (article != null) {
                        submitBean.videoPicHttpPath = article.getVideoImgUrl();
                        submitBean.videoHttpPath = article.getVideoUrl();
                        submitBean.isVideoArticle = article.getArticleType() == 2;

                        if (StringUtils.isBlank(article.getVideoImgUrl()) && !StringUtils.isBlank(article.getVideoImgUrlLocalPath())) {
                            submitBean.videoPicPath = article.getVideoImgUrlLocalPath();
                        }

                        if (StringUtils.isBlank(article.getVideoUrl()) && !StringUtils.isBlank(article.getVideoUrlLocalPath())) {
                            submitBean.videoFilePath = article.getVideoUrlLocalPath();

                        }
                    }

                    // For an existing article the big-picture flag comes from the article object;
                    // content and title come from the fields on this page.
                    submitBean.content = articleContent;
                    submitBean.title = edt_article_title.getText().toString().trim();
                    // For a new article the flag follows the spinner's big-image choice.
                    submitBean.bigPic = article != null ? article.getBigPic() : isBigPicTitle ? 1 : 0;
                    submitBean.isThreeArticleImg = titleImageType == 2 ? 1 : 0;
                    String titlePic1 = "";
                    String titlePic2 = "";
                    String titlePic3 = "";
                    switch (titleImageType) {
                        case 0:
                            titlePic1 = singleImagePath;
                            break;
                        case 1:
                            titlePic1 = bigImagePath;
                            break;
                        case 2:
                            titlePic1 = threeImagePath1;
                            titlePic2 = threeImagePath2;
                            titlePic3 = threeImagePath3;
                            break;
                    }
                    // Blank values become "" so the contains and isEmpty checks below only ever
                    // see strings.
                    if (StringUtils.isBlank(titlePic1))
                        titlePic1 = "";
                    if (StringUtils.isBlank(titlePic2))
                        titlePic2 = "";
                    if (StringUtils.isBlank(titlePic3))
                        titlePic3 = "";

                    pendingPhotos.clear();
                    if (titlePic1.contains("http")) {
                        submitBean.pic1 = titlePic1;
                    } else if (!StringUtils.isEmpty(titlePic1)) {
                        pendingPhotos.put("pic1", titlePic1);
                    }
                    if (titlePic2.contains("http")) {
                        submitBean.pic2 = titlePic2;
                    } else if (!StringUtils.isEmpty(titlePic2)) {
                        pendingPhotos.put("pic2", titlePic2);
                    }
                    if (titlePic3.contains("http")) {
                        submitBean.pic3 = titlePic3;
                    } else if (!StringUtils.isEmpty(titlePic3)) {
                        pendingPhotos.put("pic3", titlePic3);
                    }
                    // A local video cover is queued under thumbTail, and its uploaded URL is used
                    // only if no remote cover already exists.
                    if (!StringUtils.isEmpty(submitBean.videoPicPath)) {
                        if (!submitBean.videoPicPath.contains("http")) {
                            pendingPhotos.put("thumbTail", submitBean.videoPicPath);
                        }
                    }

                    submitBean.linkID = topicId;//话题ID

                    if (article != null) {
                        submitBean.aid = article.getFileID();
                    }
                    // The field isDarft carries the dialog mode: 0 for publish and 1 for draft.
                    if (operate == 0) {
                        submitBean.isDarft = 0;
                    } else if (operate == 1) {
                        submitBean.isDarft = 1;
                    }


                    // With images queued, uploading is raised and the image spinner shown; when
                    // the upload ends, the returned URLs replace the bean fields only where they
                    // are non-blank, and then either the video upload or the final submit follows.
                    if (pendingPhotos.size() > 0) {
                        uploading = true;
                        showUploadProgress(0, false);
                        photoUploader = new PhotoUploadManager(context, new ImageUploadCallback() {
                            @Override
                            public void onStartCompressImages() {

                            }

                            @Override
                            public void onCompressImagesProgress(int percentDone) {

                            }

                            @Override
                            public void onEndCompressImages(LinkedHashMap<String, String> hashMap) {

                            }

                            @Override
                            public void onStartUploadedImages() {

                            }

                            @Override
                            public void onUploadImagesProgress(int percentDone) {

                            }

                            @Override
                            public void onEndUploadedImages(HashMap<String, String> endHashMap) {
                                if (!StringUtils.isBlank(endHashMap.get("pic1"))) {
                                    submitBean.pic1 = endHashMap.get("pic1");
                                }
                                if (!StringUtils.isBlank(endHashMap.get("pic2"))) {
                                    submitBean.pic2 = endHashMap.get("pic2");
                                }
                                if (!StringUtils.isBlank(endHashMap.get("pic3"))) {
                                    submitBean.pic3 = endHashMap.get("pic3");
                                }
                                if (StringUtils.isBlank(submitBean.videoPicHttpPath)) {
                                    submitBean.videoPicHttpPath = endHashMap.get("thumbTail");
                                }

                                showUploadProgress(0, true);

                                if (submitBean.isVideoArticle && !StringUtils.isBlank(submitBean.videoFilePath)) {
                                    uploadVideoThenSubmit();

                                } else {
                                    submitArticle();
                                }
                            }
                        }, new RequestCallback<Boolean>() {

                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(Boolean result) {

                            }

                            @Override
                            public void onFail(Boolean aBoolean) {
                                // A failed image upload clears the busy flag and hides the
                                // spinner, so the user can try again from the still-open dialog.
                                uploading = false;
                                showUploadProgress(0, true);
                            }
                        });
                        // Starts uploading every queued entry; results arrive in
                        // onEndUploadedImages above under the same keys.
                        photoUploader.commitPhotos("creation", "pic", pendingPhotos);
                    } else {
                        // With nothing to upload, it goes straight to the video upload or the
                        // submit, using the same rule as the upload callback.
                        if (submitBean.isVideoArticle && !StringUtils.isBlank(submitBean.videoFilePath)) {
                            uploadVideoThenSubmit();
                        } else {
                            submitArticle();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

                // Dismisses the dialog; a video with no remote URL is uploaded on a new thread and
                // its result arrives in the uploader's showMessage, which submits. A video already
                // on the server is submitted at once.
                private void uploadVideoThenSubmit() {
                    if (publishDialog != null) {
                        publishDialog.dismiss();
                    }
                    if (StringUtils.isBlank(submitBean.videoHttpPath)) {
                        uploading = true;
                        showUploadProgress(1, false);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                videoUploader.uploadVideo(submitBean.videoFilePath, 1);
                            }
                        }).start();
                    } else {
                        submitArticle();
                    }
                }
            });

            tv_artical_publish_cancel.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    publishDialog.dismiss();

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Posts to the UI thread because callers include upload callbacks that may not run on it. One
     * dialog is reused: type 0 shows the image message, type 1 the video message, and isComplete
     * dismisses it. Nothing happens once the activity is finishing.
     */
    private void showUploadProgress(final int type, final boolean isComplete) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(context);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                }
                if (!isComplete) {
                    progressDialog.setMessage(type == 0 ? "正在上传图片，请稍后" : "正在上传视频，请稍后");
                    progressDialog.setCancelable(true);
                    if (!progressDialog.isShowing() && !isFinishing() && context != null) {
                        progressDialog.show();
                    }
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * For an edited article the image layout is chosen in this order: bigPic 1 first, then either
     * three-image flag, else a single small image. setSelection makes the spinner listener reload
     * the panel for that layout.
     */
    private void fillFromArticle() {
        if (article != null) {
            String picPath1 = article.getPic1();
            String picPath2 = article.getPic2();
            String picPath3 = article.getPic3();
            int bigPic = article.getBigPic();//1:大图
            int isTripleGraph = article.getIsTripleGraph();//1：三图
            int isThreeArticleImg = article.getIsThreeArticleImg();//1：三图
            edt_article_title.setText("" + article.getTitle());

            //显示图片
            if (bigPic == 1) {
                bigImagePath = picPath1;
                titleImageType = 1;
                isBigPicTitle = true;
                spinnerTitleImage.setSelection(1);
                Glide.with(context).load(bigImagePath).into(single_image);
            } else if (isTripleGraph == 1 || isThreeArticleImg == 1) {
                threeImagePath1 = picPath1;
                threeImagePath2 = picPath2;
                threeImagePath3 = picPath3;
                titleImageType = 2;
                spinnerTitleImage.setSelection(2);
                Glide.with(context).load(threeImagePath1).into(three_image1);
                Glide.with(context).load(threeImagePath2).into(three_image2);
                Glide.with(context).load(threeImagePath3).into(three_image3);
            } else {
                singleImagePath = picPath1;
                Glide.with(context).load(singleImagePath).into(single_image);
            }


            // The stored body is replayed through getArticalContent, and the topic name and id are
            // then fetched separately from the server by the article's file id.
            articleContent = article.getContent();
            if (!StringUtils.isEmpty(articleContent)) {
                getArticalContent(new EventMessages.PublishContentEvent(articleContent, articleContent));
            }
            new CreationConfigPresenterIml(context).fetchArticleInfo(ApiUrls.buildCommonParams().get("uid"), "" + article.getFileID(), new RequestCallback<AudioArticleBean>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(AudioArticleBean result) {
                    // Any exception while reading the reply, for example from a null result, is
                    // caught, and the topic row is left as it was.
                    try {
                        if (!StringUtils.isEmpty(result.getTopicName())) {
                            topic_tv.setText(result.getTopicName());
                            topic_tv.setVisibility(View.VISIBLE);
                            topic_delete.setVisibility(View.VISIBLE);
                        }
                        topicId = result.getLinkID();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onFail(AudioArticleBean object) {
                }
            });

        }
    }

    /**
     * Both outcomes reset the upload flag and dismiss the confirm dialog. On success the
     * close-page event is posted and this page finishes; on failure a message is shown and the
     * page stays open.
     */
    private void submitArticle() {

        // The label ids are joined at submit time, so checks made up to this moment are included.
        new CreationConfigPresenterIml(context).submitArticle(isSubList, submitBean, joinLabelIds(), new RequestCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean result) {
                uploading = false;
                publishDialog.dismiss();
                // The close-page MsgEvent goes to any subscriber before this page finishes.
                EventBus.getDefault().post(new EventMessages.MsgEvent("关闭页面"));
                finish();
            }

            @Override
            public void onFail(Boolean aBoolean) {
                uploading = false;
                publishDialog.dismiss();
                ToastUtils.show("提交失败，请稍后重试");
            }
        });
    }


    /**
     * Saves only new articles. An existing cached draft bean is reused and its fields overwritten;
     * only the paths of the current layout are stored, so with type 0 just the small image is kept
     * and the others are dropped. Local paths are stored as they are, and on restore they are
     * loaded from disk.
     */
    private void saveData() {
        if (article != null) {
            return;
        }
        CreationSubmitBean saveBean = (CreationSubmitBean) mCache.getAsObject(saveKey);
        if (saveBean == null || !saveBean.saveFlag) {
            saveBean = new CreationSubmitBean();
        }
        saveBean.isThreeArticleImg = titleImageType == 2 ? 1 : 0;
        saveBean.bigPic = titleImageType == 1 ? 1 : 0;
        saveBean.title = edt_article_title.getText().toString().trim();
        saveBean.content = articleContent;
        // The topic name is read back from the label text, so it matches what the user last saw.
        saveBean.topicName = topic_tv.getText().toString();
        saveBean.topicID = topicId;
        saveBean.titleImageType = titleImageType;
        saveBean.currentLabelID = labelIDMap;
        saveBean.saveFlag = true;
        String titlePic1 = "";
        String titlePic2 = "";
        String titlePic3 = "";
        switch (titleImageType) {
            case 0:
                titlePic1 = singleImagePath;
                break;
            case 1:
                titlePic1 = bigImagePath;
                break;
            case 2:
                titlePic1 = threeImagePath1;
                titlePic2 = threeImagePath2;
                titlePic3 = threeImagePath3;
                break;
        }
        saveBean.pic1 = titlePic1;
        saveBean.pic2 = titlePic2;
        saveBean.pic3 = titlePic3;
        mCache.put(saveKey, saveBean);
    }

    /**
     * Trims, unescapes Java-style escapes, adds width-limiting styles to img tags and mediaTarget
     * video tags, then removes one wrapping quote at each end. Example: "<img src=\"a.jpg\">" in
     * quotes becomes <img style="max-width:100%;height:auto" src="a.jpg">. Empty content comes
     * back as "".
     */
    public String replaceStr() {
        String tm = articleContent.trim();
        if (tm.length() > 0) {
            tm = StringEscapeUtils.unescapeJava(tm);
            tm = tm.replace("<img", "<img style=\"max-width:100%;height:auto\"").replace("<video class=\"mediaTarget\"", "<video class=\"mediaTarget\" style=\"width:100%;height:auto\"");
            if (tm.length() > 0) {
                if (tm.startsWith("\"")) {
                    tm = tm.substring(1, tm.length());
                }
                if (tm.endsWith("\"")) {
                    tm = tm.substring(0, tm.length() - 1);
                }
            }
        }
        return tm;
    }


    /**
     * Chooses the menu from the slot's current value: a URL has no local source to crop, a local
     * file gets re-crop, and an empty slot offers only gallery and camera. imageSlot is assigned
     * only when an item is chosen, so closing the menu leaves the previous slot in place.
     */
    public void selectedImage(final String filePath, final int slot) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (!StringUtils.isEmpty(filePath)) {
            if (filePath.startsWith("https") || filePath.startsWith("http")) {
                pickerType = 0;
                builder.items(imageMenuNoCrop);
            } else {
                pickerType = 1;
                builder.items(imageMenuWithCrop);
            }
        } else {
            pickerType = 2;
            builder.items(imageMenuNew);
        }
        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {

                imageSlot = slot;
                switch (pickerType) {
                    case 0:
                        if (imageMenuNoCrop[0].equals(text)) {
                            pickFromGallery();
                        } else if (imageMenuNoCrop[1].equals(text)) {
                            takePhotos();
                        } else if (imageMenuNoCrop[2].equals(text)) {
                            deleteImage();
                        }
                        break;
                    case 1:
                        if (imageMenuWithCrop[0].equals(text)) {
                            cropImage();
                        } else if (imageMenuWithCrop[1].equals(text)) {
                            pickFromGallery();
                        } else if (imageMenuWithCrop[2].equals(text)) {
                            takePhotos();
                        } else if (imageMenuWithCrop[3].equals(text)) {
                            deleteImage();
                        }
                        break;
                    case 2:
                        if (imageMenuNew[0].equals(text)) {
                            pickFromGallery();
                        } else if (imageMenuNew[1].equals(text)) {
                            takePhotos();
                        }
                        break;
                }

            }
        });
        builder.show();
    }


    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        onActivityResult(188, RESULT_OK, result.mResultData);
    }
}
