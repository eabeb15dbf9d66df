/*
 * Lets the user compose a creation article (title, a title-image layout of single, big or three
 * images, an optional topic and an HTML body) and either save it to the server as a draft or
 * publish it. The body is edited in a separate activity and comes back through the EventBus
 * subscriber getArticalContent. That method cleans the HTML and renders it into the editor view
 * and into a hidden WebView used only to measure the content height. Title images flow through
 * selectedImage, the picture selector (request 188), CropperActivity (cropRequestCode) and
 * setImagePath, with imageSlot recording which of the five slots is being changed. Leaving with
 * unsaved input offers to cache a local draft in mCache, which initViews restores unless an
 * existing article was passed in for editing. Publishing first uploads any title images with
 * PhotoUploadManager and submits only after the upload callback returns their paths.
 */
package com.galvovex.fangcheng.creation.views;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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
import cn.eltetor.ImageUploadCallback;
import cn.eltetor.Logger3;
import cn.eltetor.PhotoUploadManager;
import cn.eltetor.RequestCallback;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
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
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import richeditor.RichEditor3;

/**
 * Also implements IBridgePictureBehavior so that picture-selector results can arrive through
 * onSelectFinish. All form state lives in plain fields: paths per image slot, the image type, the
 * topic and the content. The draft cache, the publish dialog and the image flow all read and write
 * these same fields.
 */
public class PublishCreationActivityOld extends BaseActivity implements IBridgePictureBehavior {
    @BindView(R.id.top_parent_layout)
    RelativeLayout top_parent_layout;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.topic_tv)
    TextView topic_tv;
    @BindView(R.id.topic_delete)
    ImageView topic_delete;
    @BindView(R.id.topic_layout)
    LinearLayout topic_layout;
    @BindView(R.id.single_image)
    ImageView single_image;
    @BindView(R.id.dash)
    ImageView dash;
    @BindView(R.id.single_image_layout)
    RelativeLayout single_image_layout;
    @BindView(R.id.edt_article_title)
    EditText edt_article_title;
    @BindView(R.id.spinner_title_image)
    Spinner spinnerTitleImage;
    @BindView(R.id.single_image_title_layout)
    RelativeLayout single_image_parent_layout;
    @BindView(R.id.three_image1)
    ImageView three_image1;
    @BindView(R.id.three_dash1)
    ImageView three_dash1;
    @BindView(R.id.three_framelayout1)
    FrameLayout three_framelayout1;
    @BindView(R.id.three_image2)
    ImageView three_image2;
    @BindView(R.id.three_dash2)
    ImageView three_dash2;
    @BindView(R.id.three_framelayout2)
    FrameLayout three_framelayout2;
    @BindView(R.id.three_image3)
    ImageView three_image3;
    @BindView(R.id.three_dash3)
    ImageView three_dash3;
    @BindView(R.id.three_framelayout3)
    FrameLayout three_framelayout3;
    @BindView(R.id.three_images_title_layout)
    LinearLayout three_images_title_layout;
    @BindView(R.id.article_content_hint)
    TextView article_content_hint;
    @BindView(R.id.editor)
    RichEditor3 editor;
    @BindView(R.id.editor_height)
    WebView editor_height;
    @BindView(R.id.fa_artical_operation)
    FloatingActionMenu fa_artical_operation;
    @BindView(R.id.button_save)
    FloatingActionButton button_save;
    @BindView(R.id.red_dot)
    TextView red_dot;
    @BindView(R.id.button_publish)
    FloatingActionButton button_publish;
    @BindView(R.id.add_icon)
    ImageView add_icon;
    /**
     * Request code for CropperActivity; onActivityResult routes its result to setImagePath. The
     * picker uses 188 and the topic list 18811, so the three codes must stay distinct.
     */
    protected int cropRequestCode = 1002;
    private String articleContent;
    /**
     * Current cropped local path, or a path or URL restored from a draft or an edited article, for
     * the single and big title images. Both render into the same single_image view, and the
     * spinner type decides which one is shown, cached and submitted. An empty string, not null,
     * means no image.
     */
    private String singleImagePath = "", bigPicImagePath = "";
    /**
     * Source files picked before cropping, kept per slot so the re-crop menu entry can crop again
     * from the original rather than from the already-cropped file.
     */
    private String singleOriginPath = "", bigPicOriginPath = "";
    /**
     * Left, middle and right images of the three-image layout, matching imageSlot values 2, 3 and
     * 4.
     */
    private String threeImagePath1 = "", threeImagePath2 = "", threeImagePath3 = "";
    private String threeOriginPath1 = "", threeOriginPath2 = "", threeOriginPath3 = "";
    /**
     * True only while the big-image type (titleImageType 1) is selected. setImagePath and the
     * single-image click use it to choose between the single and big field pairs.
     */
    private boolean isBigPic;
    private int titleImageType = 0;// 0 单图 1大图 2三图
    /**
     * Aspect-ratio strings from the app config, parsed with Float.valueOf. They size the preview
     * frames and are passed to CropperActivity as the crop ratio; a blank value means the ratio is
     * not configured.
     */
    private String singleImageRatio;
    private String threeImageRatio;
    /**
     * Read from the launch bundle and passed unchanged to submitArticle.
     */
    private boolean isSubList;
    private PhotoUploadManager uploadManager;
    /**
     * Values are 0 for single, 1 for big, and 2 to 4 for the three-image slots from left to right.
     * It is set in the selectedImage menu callback just before a pick, camera, crop or delete
     * action, and read when the picker and cropper results return.
     */
    private int imageSlot;//记录点击的是哪个单图 单图或三图的左、中、右
    /**
     * Upload queue keyed pic1 to pic3 that holds only non-empty paths. The upload callback reads
     * results back by the same keys, so a key that was never added yields null in the submitted
     * bean.
     */
    private LinkedHashMap<String, String> uploadPicMap = new LinkedHashMap<>();
    /**
     * 0 means no topic; checkUseSave treats any other value as unsaved input.
     */
    private long topicId = 0;//话题ID
    /**
     * A non-null value puts the page in edit mode. In that mode the cached draft is not restored,
     * loadEditData fills the form, checkUseSave reports nothing to save, and the submitted bean
     * carries the article's file ID as aid.
     */
    private AudioArticleBean editArticle;
    /**
     * Maximum press duration in milliseconds for a touch on the editor to count as a tap;
     * touchDownTime holds the ACTION_DOWN time. Example: down at 1000 and up at 1150 gives 150 <
     * 200, so the editor page opens; up at 1250 gives 250 and does not.
     */
    private int clickThreshold = 200;
    private long touchDownTime;
    /**
     * Records which menu selectedImage showed: 0 without crop (remote image), 1 with crop (local
     * image), 2 pick-only (no image). The item callback reads it to map the tapped text to an
     * action.
     */
    private int selectMenuType;
    /**
     * Set before an upload or submit starts and cleared in their failure and success callbacks.
     * While it is true, the publish dialog refuses to open and its OK button refuses to send
     * again.
     */
    private boolean isUploading = false;
    /**
     * Guards the height measurement in onPageFinished; while it is false, each page load in
     * editor_height resizes the editor.
     */
    private boolean editorHeightFixed;

    /**
     * Delete menu action. setImagePath with an empty path and del true removes the slot's cropped
     * file, clears its original-pick path and leaves the slot empty.
     */
    private void deleteSelectedImage() {
        setImagePath("", true);
    }

    @Override
    protected String getPageTitle2() {
        return "发布文章";
    }

    /**
     * Settings for the hidden measuring WebView. JavaScript must stay enabled because
     * onPageFinished reads the body height with evaluateJavascript.
     */
    private void configureWebView(WebView webviewContent) {
        webviewContent.getSettings().setBlockNetworkLoads(false);
        webviewContent.getSettings().setDomStorageEnabled(true);
        webviewContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webviewContent.getSettings().setJavaScriptEnabled(true);
        webviewContent.getSettings().setAllowFileAccess(true);
        //设置webview自适应屏幕大小
        webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webviewContent.getSettings().setLoadWithOverviewMode(true);//调整图片至适合webview的大小
    }

    /**
     * Opens the separate body editor with the current HTML under the key articalPublishContent;
     * the value is null when nothing has been written yet. No result is requested, and updated
     * content comes back through the getArticalContent subscriber.
     */
    private void openEditorPage() {
        ToastUtils.show("打开编辑器页面");
        Intent intent = new Intent(context, ArticalPublishContentActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putString("articalPublishContent", articleContent);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Edit mode starts when the bundle carries a serialized AudioArticleBean under changeData. A
     * missing bundle leaves editArticle null and isSubList false.
     */
    @Override
    protected void parseArguments(Bundle bundle) {
        if (null != bundle) {
            editArticle = (AudioArticleBean) bundle.getSerializable("changeData");
            isSubList = bundle.getBoolean("isSubList");
        }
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
    protected int getContentLayoutId() {
        return R.layout.activity_publish_creation_old;
    }

    @Override
    protected int getOlderLayoutId() {
        return R.layout.activity_publish_creation_old_older;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /**
     * Builds the page in a fixed order. It registers for EventBus, themes the views and sizes the
     * preview frames from the configured ratios. Next it either restores the cached draft or
     * fetches the default topic, then sets up the type spinner and both WebViews. It finishes with
     * loadEditData, whose values override the defaults set earlier.
     */
    @Override
    protected void initViews() {

        // Registration comes before any content loading so a sticky PublishContentEvent can reach
        // getArticalContent. The isRegistered check keeps EventBus from throwing on a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Dark mode clears the fill of the four dashed placeholder backgrounds. The casts require
        // these views to have GradientDrawable backgrounds; any other drawable throws
        // ClassCastException.
        if (readApp.isDarkMode) {
            GradientDrawable dashDrawable = (GradientDrawable) dash.getBackground();
            dashDrawable.setColor(Color.TRANSPARENT);
            GradientDrawable dashDrawable1 = (GradientDrawable) three_dash1.getBackground();
            dashDrawable1.setColor(Color.TRANSPARENT);
            GradientDrawable dashDrawable2 = (GradientDrawable) three_dash2.getBackground();
            dashDrawable2.setColor(Color.TRANSPARENT);
            GradientDrawable dashDrawable3 = (GradientDrawable) three_dash3.getBackground();
            dashDrawable3.setColor(Color.TRANSPARENT);
        }

        // mutate() gives add_icon its own copy of the drawable state, so later changes to it do
        // not reach other views that use the same resource.
        add_icon.setImageDrawable(getResources().getDrawable(R.drawable.custom_column).mutate());

        fa_artical_operation.setClosedOnTouchOutside(true);

        // 加载单图和三图的初始布局
        singleImageRatio = readApp.configBean.NewsListSetting.leftImageShowNormalRatio;
        // Each frame keeps a fixed width (120 dp in the older layout, 100 dp otherwise) and takes
        // height = width / ratio. Example: ratio 1.5 at density 2 gives 200 px wide and (int)(200
        // / 1.5) = 133 px high. A non-numeric ratio makes Float.valueOf throw
        // NumberFormatException.
        if (!StringUtils.isBlank(singleImageRatio)) {
            ViewGroup.LayoutParams linearParams = single_image_layout.getLayoutParams();
            float singleRatio = Float.valueOf(singleImageRatio);
            linearParams.width = DensityUtils.dp2px(context, readApp.olderVersion ? 120 : 100);
            linearParams.height = (int) (linearParams.width / singleRatio);
            single_image_layout.setLayoutParams(linearParams);
        }
        // The three-image frames share one size, computed the same way from threeImageRatio;
        // frames 2 and 3 copy the width and height of frame 1.
        threeImageRatio = readApp.configBean.NewsListSetting.listThreeArticalImageShowNormalRatio;
        if (!StringUtils.isBlank(threeImageRatio)) {
            float threeRatio = Float.valueOf(threeImageRatio);

            ViewGroup.LayoutParams linearParams = three_framelayout1.getLayoutParams();
            linearParams.width = DensityUtils.dp2px(context, readApp.olderVersion ? 120 : 100);
            linearParams.height = (int) (linearParams.width / threeRatio);
            three_framelayout1.setLayoutParams(linearParams);

            ViewGroup.LayoutParams linearParams2 = three_framelayout2.getLayoutParams();
            linearParams2.width = linearParams.width;
            linearParams2.height = linearParams.height;
            three_framelayout2.setLayoutParams(linearParams2);

            ViewGroup.LayoutParams linearParams3 = three_framelayout3.getLayoutParams();
            linearParams3.width = linearParams.width;
            linearParams3.height = linearParams.height;
            three_framelayout3.setLayoutParams(linearParams3);
        }
        initOSS();

        // One-key gray mode swaps the publish and save buttons to their gray icons and recolors
        // the draft dot.
        if (readApp.isOneKeyGray) {
            red_dot.setTextColor(dialogColor);
            button_publish.setImageDrawable(getResources().getDrawable(R.drawable.ic_artical_publish_gray));
            button_save.setImageDrawable(getResources().getDrawable(R.drawable.ic_artical_save_gray));
        }

        // 标题背景颜色
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            // With a theme-colored toolbar, the status bar is made transparent and view1 becomes a
            // spacer exactly staBarHeight tall, so the colored area extends under the status bar.
            view1.setBackgroundColor(dialogColor);
            top_parent_layout.setBackgroundColor(dialogColor);
            ScreenUtils.setTransparentStatusBar(this);
            ViewGroup.LayoutParams linearParams = view1.getLayoutParams();
            linearParams.height = readApp.staBarHeight;
            view1.setLayoutParams(linearParams);
        } else {
            // Otherwise the toolbar takes the configured color, and the title and back arrow
            // switch to dialogColor. Color.parseColor throws IllegalArgumentException when
            // toolbar_bg is not a parsable color string.
            top_parent_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            title.setTextColor(dialogColor);
            left_back.setColorFilter(dialogColor);
        }
        // The comparison is against Color.WHITE exactly, so near-white colors do not trigger
        // applyStatusBarStyle.
        if (Color.WHITE == Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            applyStatusBarStyle();
        }
        // Spinner position to start with. It stays 0 (single image) unless a restored draft
        // supplies its saved titleImageType.
        int slection = 0;
        // 加载缓存
        CreationSubmitBean submitBean = (CreationSubmitBean) mCache.getAsObject(cacheKey);

        // 判断缓存的数据是否是在编辑状态
        if (submitBean != null && submitBean.saveFlag && editArticle == null) {
            // A draft is restored only when it was saved with saveFlag true and no article is
            // being edited. discardDraft overwrites the cache with saveFlag false, so a discarded
            // draft is not offered again.
            edt_article_title.setText("" + submitBean.title);
            slection = submitBean.titleImageType;
            topicId = submitBean.topicID;
            String topicText = submitBean.topicName;
            // The label appears only when both a name and a nonzero ID were cached. topicId has
            // already taken the cached value either way, so it can be set while the label stays
            // hidden.
            if (!StringUtils.isBlank(topicText) && topicId != 0) {
                topic_tv.setText(topicText);
                topic_tv.setVisibility(View.VISIBLE);
                topic_delete.setVisibility(View.VISIBLE);
            }
            // Restored content goes through getArticalContent exactly like a fresh editor result,
            // so it is cleaned and rendered the same way.
            articleContent = submitBean.content;
            if (!StringUtils.isEmpty(articleContent)) {
                EventMessages.PublishContentEvent event = new EventMessages.PublishContentEvent(articleContent, articleContent);
                getArticalContent(event);
            }

            // bigPic is checked before titleImageType, so a draft flagged as big restores into the
            // big-image fields. The single case leaves titleImageType untouched because it is
            // still 0 at this point.
            if (submitBean.bigPic == 1) {
                bigPicImagePath = submitBean.pic1;
                titleImageType = 1;
                isBigPic = true;
                Glide.with(context).load(bigPicImagePath).into(single_image);
            } else {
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
            // 没有编辑中的缓存数据，重新获取话题
            new CreationConfigPresenterIml(context).fetchConfig(ApiUrls.buildCommonParams().get("uid"), new RequestCallback<CreationConfigBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(CreationConfigBean object) {
                    // Runs whenever no draft was restored, edit mode included, and presets the
                    // topic from the server config. topic_tv receives the title even when it is
                    // blank, but the label and delete icon are shown only for a non-blank title.
                    if (null != object) {
                        topic_tv.setText(object.topicTitle);
                        if (!StringUtils.isBlank(object.topicTitle)) {
                            topic_tv.setVisibility(View.VISIBLE);
                            topic_delete.setVisibility(View.VISIBLE);
                        }
                        // In edit mode, fetchArticleInfo in loadEditData also writes topicId and
                        // topic_tv, so whichever of the two responses arrives later decides the
                        // topic.
                        topicId = object.topicID;
                    }
                }

                @Override
                public void onFail(CreationConfigBean object) {

                }
            });
        }

        // 标题图片下拉列表
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.title_image_spinner_item, AppConstants.articleTypeNames2);
        // 设置下拉列表的风格
        adapter.setDropDownViewResource(R.layout.title_image_spinner_dropdown_item);
        // 将adapter 添加到spinner中
        spinnerSetting(adapter);
        // The listener installed by spinnerSetting applies this position, setting titleImageType,
        // isBigPic, the visible layout and the preview images.
        spinnerTitleImage.setSelection(slection);

        article_content_hint.setVisibility(View.VISIBLE);

        if (readApp.isDarkMode) {
            editor.setEditorBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
        }

        // With no content the editor view is hidden; getArticalContent makes it visible once
        // content arrives.
        if (StringUtils.isBlank(articleContent)) {
            editor.setVisibility(View.GONE);
        }
        // A short tap anywhere on the rendered content opens the body editor; the content is not
        // edited in place.
        editor.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only DOWN and UP are handled, so movement between them does not cancel a tap;
                // only the elapsed time counts.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (System.currentTimeMillis() - touchDownTime < clickThreshold) {
                            openEditorPage();
                        }
                        break;
                }
                // Returning true consumes every touch event, so the editor WebView does not scroll
                // or take focus from touches.
                return true;
            }
        });
        // editor_height renders the same HTML as editor only so it can be measured. Its body
        // height becomes the editor's layout height, so the editor is laid out at the full content
        // height.
        editor_height.setWebChromeClient(new WebChromeClient());
        editor_height.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (!editorHeightFixed) {
                    editor_height.evaluateJavascript("javascript: document.querySelector(\"body\").scrollHeight", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String height) {
                            // 空值或非数字的高度不作处理
                            if (StringUtils.isBlank(height) || !StringUtils.isNumeric(height)) {
                                return;
                            }
                            // scrollHeight is in CSS pixels and is scaled by the display density
                            // to get layout pixels. Example: "800" on a density 2.75 screen gives
                            // (int)(800 × 2.75) = 2200 px.
                            int heightValue = Integer.valueOf(height);

                            ViewGroup.LayoutParams linearParams = editor.getLayoutParams();
                            linearParams.height = (int) (heightValue * getResources().getDisplayMetrics().density);
                            editor.setLayoutParams(linearParams);
                        }
                    });
                }
            }
        });
        configureWebView(editor_height);

        // 加载编辑参数
        loadEditData();
    }

    /**
     * Fills the form from the article passed for editing. Title and title images come from the
     * bean already in hand, while body, topic name and topic ID (linkID) come from a separate
     * fetchArticleInfo request by file ID. Outside edit mode it does nothing.
     */
    private void loadEditData() {
        if (editArticle != null) {
            String img1 = editArticle.getPic1();
            String img2 = editArticle.getPic2();
            String img3 = editArticle.getPic3();
            int bigPic = editArticle.getBigPic();
            int tripImg = editArticle.getIsTripleGraph();
            int isInfoImg = editArticle.getIsThreeArticleImg();

            edt_article_title.setText("" + editArticle.getTitle());
            // Type precedence matches the draft restore: bigPic first, then either three-image
            // flag, otherwise single. The explicit setSelection overrides the position set in
            // initViews; the single case keeps that position, which is 0 in edit mode.
            if (bigPic == 1) { // 大图
                bigPicImagePath = img1;
                titleImageType = 1;
                isBigPic = true;
                spinnerTitleImage.setSelection(1);
                Glide.with(context).load(bigPicImagePath).into(single_image);
            } else {

                if (tripImg == 1 || isInfoImg == 1) { // 三图
                    threeImagePath1 = img1;
                    threeImagePath2 = img2;
                    threeImagePath3 = img3;
                    titleImageType = 2;
                    spinnerTitleImage.setSelection(2);

                    Glide.with(context).load(threeImagePath1).into(three_image1);
                    Glide.with(context).load(threeImagePath2).into(three_image2);
                    Glide.with(context).load(threeImagePath3).into(three_image3);
                } else {  // 单图
                    singleImagePath = img1;
                    Glide.with(context).load(singleImagePath).into(single_image);
                }
            }

            // 获取文章内容
            String uid = ApiUrls.buildCommonParams().get("uid");
            new CreationConfigPresenterIml(context).fetchArticleInfo(uid, editArticle.getFileID() + "", new RequestCallback<AudioArticleBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(AudioArticleBean object) {
                    // Any exception in the success path, such as a null response object, is
                    // printed and ignored. The form then keeps its title and images but has no
                    // body.
                    try {
                        String content = object.getContent();
                        // The content is stored into editArticle and then read back from it, so
                        // articleContent and editArticle hold the same string.
                        editArticle.setContent(content);
                        articleContent = editArticle.getContent();
                        if (!StringUtils.isEmpty(object.getTopicName())) {
                            topic_tv.setText(object.getTopicName());
                            topic_tv.setVisibility(View.VISIBLE);
                            topic_delete.setVisibility(View.VISIBLE);
                        }
                        // topicId is replaced even when the response has no topic name, in which
                        // case the label stays hidden.
                        topicId = object.getLinkID();

                        if (!StringUtils.isEmpty(articleContent)) {
                            EventMessages.PublishContentEvent event = new EventMessages.PublishContentEvent(articleContent, articleContent);
                            getArticalContent(event);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(AudioArticleBean object) {

                }
            });
        }
    }

    /**
     * Exit prompt shown when checkUseSave finds input. Save caches the form as a draft and
     * finishes; cancel overwrites the cache with an empty bean whose saveFlag is false, then
     * finishes. Both buttons dismiss the dialog first, and closing the dialog without choosing
     * keeps the page open.
     */
    @Override
    public void cancelAction() {
        View dialog_view = LayoutInflater.from(context).inflate(R.layout.video_edit_dialog, null);
        TextView edit_content = (TextView) dialog_view.findViewById(R.id.edit_content);
        edit_content.setTextColor(dialogColor);
        TextView edit_save = (TextView) dialog_view.findViewById(R.id.edit_save);
        edit_save.setTextColor(dialogColor);
        TextView edit_cancle = (TextView) dialog_view.findViewById(R.id.edit_cancle);

        View view1 = dialog_view.findViewById(R.id.view1);
        View view2 = dialog_view.findViewById(R.id.view2);
        if (readApp.isDarkMode) {
            view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }

        edit_save.setOnClickListener(new View.OnClickListener() {
            /**
             * 缓存当前编辑的草稿
             */
            private void saveDraft() {
                // Draft snapshot. The image fields written depend on titleImageType, so only the
                // current type's images are kept. Paths are cached as they are, local cropped
                // files or URLs, and nothing is uploaded.
                CreationSubmitBean submitBean = new CreationSubmitBean();
                submitBean.content = articleContent;
                submitBean.title = edt_article_title.getText().toString().trim();
                submitBean.bigPic = isBigPic ? 1 : 0;
                submitBean.isThreeArticleImg = titleImageType == 2 ? 1 : 0;
                submitBean.topicName = topic_tv.getText().toString();
                submitBean.topicID = topicId;
                submitBean.titleImageType = titleImageType;
                String pic1 = "";
                String pic2 = "";
                String pic3 = "";
                if (titleImageType == 0) {
                    pic1 = singleImagePath;
                } else if (titleImageType == 1) {
                    pic1 = bigPicImagePath;
                } else if (titleImageType == 2) {
                    pic1 = threeImagePath1;
                    pic2 = threeImagePath2;
                    pic3 = threeImagePath3;
                }
                submitBean.pic1 = pic1;
                submitBean.pic2 = pic2;
                submitBean.pic3 = pic3;
                // saveFlag true marks the cache entry as restorable by initViews.
                submitBean.saveFlag = true;
                mCache.put(cacheKey, submitBean);
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                saveDraft();
                if (cancelDialog != null) {
                    cancelDialog.dismiss();
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        edit_cancle.setOnClickListener(new View.OnClickListener() {
            private void discardDraft() {
                // An empty bean with saveFlag false replaces any earlier draft, so the next visit
                // starts blank and fetches the default topic instead.
                CreationSubmitBean submitBean = new CreationSubmitBean();
                submitBean.saveFlag = false;
                mCache.put(cacheKey, submitBean);
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                discardDraft();
                if (cancelDialog != null) {
                    cancelDialog.dismiss();
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        cancelDialog = builder.setView(dialog_view).create();
        cancelDialog.show();
        cancelDialog.getWindow().setLayout(DensityUtils.dp2px(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shared by both dialog buttons so each can dismiss it before finishing.
     */
    AlertDialog cancelDialog = null;

    /**
     * A single cache key for the local draft; every save or discard writes to it, replacing the
     * earlier entry.
     */
    private String cacheKey = "save_creation_data";

    /**
     * Decides whether leaving should prompt. It returns false in edit mode. Otherwise it returns
     * true for body content, a non-blank title, a topic, or an image of the currently selected
     * type. Example: an image picked in a three-image slot no longer counts after switching back
     * to single with no single image.
     */
    public boolean checkUseSave() {
        if (null != editArticle) {
            return false;
        }
        String content = articleContent;
        String articleTitle = edt_article_title.getText().toString().trim();
        boolean existImage = false;
        if (titleImageType == 0) {
            existImage = !StringUtils.isBlank(singleImagePath);
        } else if (titleImageType == 1) {
            existImage = !StringUtils.isBlank(bigPicImagePath);
        } else if (titleImageType == 2) {
            existImage = !StringUtils.isBlank(threeImagePath1) || !StringUtils.isBlank(threeImagePath2) || !StringUtils.isBlank(threeImagePath3);
        }
        boolean existSpace = !StringUtils.isBlank(content) || !StringUtils.isBlank(articleTitle) || existImage || 0 != topicId;
        return existSpace;
    }

    /**
     * Main-thread subscriber, also called directly during draft restore and edit loading. It takes
     * contentAfter as the new body, strips width attributes, applies replaceStr, renders the
     * result into both WebViews and updates the hint and editor visibility. The sticky event is
     * removed at the end so a later registration does not receive it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArticalContent(EventMessages.PublishContentEvent publishContentEvent) {
        articleContent = publishContentEvent.contentAfter;
        // The pattern is non-greedy, case-insensitive and spans newlines through [\s\S]: <img
        // WIDTH="640" src="a.jpg"> becomes <img  src="a.jpg">. It also matches any attribute
        // ending in width=, such as data-width="2".
        Pattern imgTagWidthAttri = Pattern.compile("(width=\"[\\s\\S]*?\")", Pattern.CASE_INSENSITIVE);
        Matcher imgMatcher = imgTagWidthAttri.matcher(articleContent);
        // 先去掉width属性
        articleContent = imgMatcher.replaceAll("");
        // img,video标签加自适应样式
        articleContent = replaceStr();
        String baseUrl = "";
        // Each load is preceded by the matching JSHookAop call for analytics tracking. The editor
        // shows the HTML, while editor_height loads it only for measurement in onPageFinished.
        JSHookAop.loadDataWithBaseURL(editor, baseUrl, articleContent, "text/html", "UTF-8", null);
        editor.loadDataWithBaseURL(baseUrl, articleContent, "text/html", "UTF-8", null);

        JSHookAop.loadDataWithBaseURL(editor_height, baseUrl, articleContent, "text/html", "UTF-8", null);
        editor_height.loadDataWithBaseURL(baseUrl, articleContent, "text/html", "UTF-8", null);
        // 处理完毕后再判断是否有文章内容来调整"点击编辑文章内容"提示
        article_content_hint.setVisibility(StringUtils.isEmpty(articleContent) ? View.VISIBLE : View.GONE);
        editor.setVisibility(StringUtils.isEmpty(articleContent) ? View.GONE : View.VISIBLE);
        EventBus.getDefault().removeStickyEvent(publishContentEvent);
    }

    /**
     * Ratio string passed to CropperActivity. Slots 0 and 1 use the single-image ratio and slots 2
     * to 4 the three-image ratio. Without a configured ratio it falls back to the string 169 for
     * the big slot and 43 for every other slot.
     */
    public String getImgTypeRatio() {
        String imgRatio = "";
        if (imageSlot == 0 || imageSlot == 1) {
            if (!StringUtils.isBlank(singleImageRatio)) {
                imgRatio = singleImageRatio;
            }
        } else {
            if (!StringUtils.isBlank(threeImageRatio)) {
                imgRatio = threeImageRatio;
            }
        }
        if (StringUtils.isBlank(imgRatio)) {
            if (imageSlot == 1) {
                imgRatio = "169";
            } else {
                imgRatio = "43";
            }
        }
        return imgRatio;
    }


    /**
     * Float form of the same configured ratio for the cropper. Unlike getImgTypeRatio it has no
     * fallback and returns 0 when the ratio is blank. Example: threeImageRatio "1.5" with
     * imageSlot 3 gives 1.5f.
     */
    public float getImgTypeRatioFloag() {
        float imgRatio = 0;
        if (imageSlot == 0 || imageSlot == 1) {
            if (!StringUtils.isBlank(singleImageRatio)) {
                imgRatio = Float.valueOf(singleImageRatio);
            }
        } else {
            if (!StringUtils.isBlank(threeImageRatio)) {
                imgRatio = Float.valueOf(threeImageRatio);
            }
        }
        return imgRatio;
    }

    /**
     * Confirmation dialog for saveMode 0 (publish, isDarft 0) or 1 (save to server drafts, isDarft
     * 1). It shows whether title, title image and body are set, and on OK it validates, uploads
     * any title images and submits.
     */
    private void showPublishDialog(final int saveMode) {

        if (isUploading) {
            ToastUtils.show("正在上传，请稍后");
            return;
        }
        // The dialog is cancelable, so back or an outside tap closes it without submitting.
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .cancelable(true)
                .customView(R.layout.publish_artical_ok_dialog, false)
                .show();
        // The window background is replaced by a rounded 16 dp drawable in the theme's card color.
        if (dialog.getWindow() != null) {
            int bgColor = readApp.isDarkMode ? getResources().getColor(R.color.card_bg_color_dark) : getResources().getColor(R.color.white_light);
            GradientDrawable gradientDrawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 16), bgColor, true, 0);
            dialog.getWindow().setBackgroundDrawable(gradientDrawable);
        }
        View contentView = dialog.getCustomView();

        if (contentView != null) {
            TextView tv_publish_top_title = contentView.findViewById(R.id.tv_publish_top_title);
            TextView tv_artical_title = contentView.findViewById(R.id.tv_artical_title);
            CheckBox cb_artical_title = contentView.findViewById(R.id.cb_artical_title);
            View view1 = contentView.findViewById(R.id.line1);
            View view2 = contentView.findViewById(R.id.line2);
            View view3 = contentView.findViewById(R.id.line3);
            CheckBox cb_artical_pic = contentView.findViewById(R.id.cb_artical_pic);
            TextView tv_artical_pic = contentView.findViewById(R.id.tv_artical_pic);
            CheckBox cb_artical_content = contentView.findViewById(R.id.cb_artical_content);
            TextView tv_artical_content = contentView.findViewById(R.id.tv_artical_content);
            TextView tv_artical_publish_ok = contentView.findViewById(R.id.tv_artical_publish_ok);
            TextView tv_artical_publish_cancel = contentView.findViewById(R.id.tv_artical_publish_cancel);

            if (readApp.isOneKeyGray) {
                cb_artical_title.setBackground(getResources().getDrawable(R.drawable.selector_artical_publish_status_gray));
                cb_artical_pic.setBackground(getResources().getDrawable(R.drawable.selector_artical_publish_status_gray));
                cb_artical_content.setBackground(getResources().getDrawable(R.drawable.selector_artical_publish_status_gray));
            }

            if (readApp.isDarkMode) {
                view1.setBackgroundColor(getResources().getColor(R.color.item_divider_color_dark));
                view2.setBackgroundColor(getResources().getColor(R.color.item_divider_color_dark));
                view3.setBackgroundColor(getResources().getColor(R.color.item_divider_color_dark));
                tv_artical_publish_cancel.setTextColor(getResources().getColor(R.color.gray_999_dark));

                tv_publish_top_title.setTextColor(getResources().getColor(R.color.title_text_color_dark));
                tv_artical_title.setTextColor(getResources().getColor(R.color.title_text_color_dark));
                tv_artical_pic.setTextColor(getResources().getColor(R.color.title_text_color_dark));
                tv_artical_content.setTextColor(getResources().getColor(R.color.title_text_color_dark));
            }
            // existContent and existTitle are captured once when the dialog opens and reused by
            // the OK handler.
            final boolean existContent = !StringUtils.isEmpty(articleContent);
            cb_artical_content.setChecked(existContent);
            String contentStatusShow = "";
            if (existContent) {
                contentStatusShow = "已设置";
            } else {
                contentStatusShow = "未设置";
            }
            tv_artical_content.setText("稿件内容:" + contentStatusShow);

            // Same per-type image check as checkUseSave, but with isEmpty instead of isBlank.
            // Images are shown only as a status and are not required to submit.
            boolean existImage = false;
            if (titleImageType == 0) {
                existImage = !StringUtils.isEmpty(singleImagePath);
            } else if (titleImageType == 1) {
                existImage = !StringUtils.isEmpty(bigPicImagePath);
            } else if (titleImageType == 2) {
                existImage = !StringUtils.isEmpty(threeImagePath1) || !StringUtils.isEmpty(threeImagePath2) || !StringUtils.isEmpty(threeImagePath3);
            }
            cb_artical_pic.setChecked(existImage);
            String imgStatusShow = "";
            if (existImage) {
                imgStatusShow = "已设置";
            } else {
                imgStatusShow = "未设置";
            }
            tv_artical_pic.setText("稿件标题图:" + imgStatusShow);

            final boolean existTitle = !StringUtils.isEmpty(edt_article_title.getText().toString().trim());
            cb_artical_title.setChecked(existTitle);
            String typeStatusShow = "";
            if (existTitle) {
                typeStatusShow = "已设置";
            } else {
                typeStatusShow = "未设置";
            }
            tv_artical_title.setText("稿件标题:" + typeStatusShow);
            if (saveMode == 0) {
                tv_publish_top_title.setText("发布");
            } else if (saveMode == 1) {
                tv_publish_top_title.setText("保存到草稿");
            }
            tv_artical_publish_ok.setOnClickListener(new View.OnClickListener() {

                // Submits the finished bean and clears isUploading on either outcome; success
                // closes the dialog and the page.
                private void submitBean(CreationSubmitBean submitBean) {
                    new CreationConfigPresenterIml(context).submitArticle(isSubList, submitBean, "", new RequestCallback<Boolean>() {
                        @Override
                        public void onStart() {

                        }

                        // On failure the flag is cleared and the dialog closes, but the page
                        // stays open so the written article is kept.
                        @Override
                        public void onFail(Boolean object) {
                            isUploading = false;
                            dialog.dismiss();
                            ToastUtils.show("提交失败，请重试");
                        }

                        @Override
                        public void onSuccess(Boolean object) {
                            isUploading = false;
                            dialog.dismiss();
                            finish();
                        }
                    });
                }

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Checks run in the order body, upload in progress, title; the first one that
                    // fails shows a toast and nothing is sent. trackViewOnClick also runs on the
                    // early return, so the click is still recorded.
                    if (!existContent) {
                        ToastUtils.show("请输入正文内容");
                    } else {
                        if (isUploading) {
                            ToastUtils.show("正在上传，请稍后");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        if (!existTitle) {
                            ToastUtils.show("请输入标题");
                        } else {
                            // Image paths go into uploadPicMap, not into the bean. The bean's pic
                            // fields are filled from the upload result, or left at the bean's
                            // defaults when there are no images.
                            final CreationSubmitBean submitBean = new CreationSubmitBean();
                            submitBean.content = articleContent;
                            submitBean.title = edt_article_title.getText().toString().trim();
                            submitBean.bigPic = isBigPic ? 1 : 0;
                            submitBean.isThreeArticleImg = titleImageType == 2 ? 1 : 0;
                            String pic1 = "";
                            String pic2 = "";
                            String pic3 = "";

                            if (titleImageType == 0) {
                                pic1 = singleImagePath;
                            } else if (titleImageType == 1) {
                                pic1 = bigPicImagePath;
                            } else if (titleImageType == 2) {
                                pic1 = threeImagePath1;
                                pic2 = threeImagePath2;
                                pic3 = threeImagePath3;
                            }
                            uploadPicMap.clear();
                            if (!StringUtils.isEmpty(pic1)) {
                                uploadPicMap.put("pic1", pic1);
                            }
                            if (!StringUtils.isEmpty(pic2)) {
                                uploadPicMap.put("pic2", pic2);
                            }
                            if (!StringUtils.isEmpty(pic3)) {
                                uploadPicMap.put("pic3", pic3);
                            }

                            // topicId is sent as linkID, the same field loadEditData reads back
                            // when editing.
                            submitBean.linkID = topicId;

                            // Only in edit mode does the bean get an aid, the edited article's
                            // file ID.
                            if (null != editArticle) {
                                submitBean.aid = editArticle.getFileID();
                            }
                            if (saveMode == 0) {
                                submitBean.isDarft = 0;
                            } else if (saveMode == 1) {
                                submitBean.isDarft = 1;
                            }


                            // With at least one image, submission waits for the upload.
                            // isUploading is set first so repeated taps are rejected, and
                            // onEndUploadedImages copies the results back by key before calling
                            // submitBean. Example: with only pic1 and pic3 set, the map holds
                            // those two keys, and pic2 ends up null in the bean.
                            if (uploadPicMap.size() > 0) {
                                isUploading = true;
                                ToastUtils.show("正在上传标题图，请稍后");
                                uploadManager = new PhotoUploadManager(context,
                                        new ImageUploadCallback() {
                                            @Override
                                            public void onStartCompressImages() {

                                            }

                                            @Override
                                            public void onEndCompressImages(
                                                    LinkedHashMap<String, String> compressPhotosHashMap) {

                                            }

                                            @Override
                                            public void onCompressImagesProgress(
                                                    int progress) {

                                            }

                                            @Override
                                            public void onStartUploadedImages() {

                                            }

                                            @Override
                                            public void onEndUploadedImages(
                                                    HashMap<String, String> uploadedPhotosHashMap) {
                                                submitBean.pic1 = uploadedPhotosHashMap.get("pic1");
                                                submitBean.pic2 = uploadedPhotosHashMap.get("pic2");
                                                submitBean.pic3 = uploadedPhotosHashMap.get("pic3");
                                                submitBean(submitBean);
                                            }

                                            @Override
                                            public void onUploadImagesProgress(
                                                    int progress) {

                                            }
                                        },
                                        new RequestCallback<Boolean>() {
                                            @Override
                                            public void onStart() {
                                            }

                                            @Override
                                            public void onSuccess(Boolean object) {
                                            }

                                            @Override
                                            public void onFail(Boolean object) {
                                                // An upload failure clears isUploading and leaves
                                                // the dialog open so OK can be tapped again;
                                                // submitBean is not called.
                                                isUploading = false;
                                                ToastUtils.show("标题图上传失败，请重试");
                                            }
                                        });
                                uploadManager.commitPhotos("creation", "pic", uploadPicMap);
                            } else {
                                // Without images the flag is still set, so a second tap during the
                                // request is rejected.
                                isUploading = true;
                                submitBean(submitBean);
                            }
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tv_artical_publish_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    /**
     * 标题图类型下拉列表
     */
    private void spinnerSetting(ArrayAdapter<String> adapter) {
        // 将adapter 添加到spinner中
        spinnerTitleImage.setAdapter(adapter);
        // 添加事件Spinner事件监听
        spinnerTitleImage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Applies a title-image type: position 0 single, 1 big, 2 three. Single and big share
            // single_image but keep separate paths, so switching reloads that type's own image.
            // Switching never discards the paths of the other types.
            @Override
            @SensorsDataInstrumented
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long arg3) {
                switch (position) {
                    case 0:
                        titleImageType = 0;
                        three_images_title_layout.setVisibility(View.GONE);
                        single_image_parent_layout.setVisibility(View.VISIBLE);
                        isBigPic = false;
                        // An empty path clears the view with setImageBitmap(null), so the previous
                        // type's picture does not stay visible.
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
                        isBigPic = true;
                        if (!StringUtils.isEmpty(bigPicImagePath)) {
                            Glide.with(context).load(bigPicImagePath).into(single_image);
                        } else {
                            single_image.setImageBitmap(null);
                        }
                        break;
                    case 2:
                        titleImageType = 2;
                        three_images_title_layout.setVisibility(View.VISIBLE);
                        single_image_parent_layout.setVisibility(View.GONE);
                        isBigPic = false;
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
                    default:
                        break;
                }
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });
    }

    /**
     * 启动拍照界面
     */
    private void takePhotos() {
        // Camera capture after the camera permission is granted. The result uses request code 188,
        // the same as a gallery pick, so it is cropped the same way.
        showPermissionDialog(context.getResources().getString(R.string.activits_open_file_camera_permission_toast), new RequestCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean object) {
                PictureSelector.create(PublishCreationActivityOld.this).openCamera(SelectMimeType.ofImage())
                        .setSandboxFileEngine(new FileTypeUtil.MediaPathResolver())
                        .forResultActivity(188);
            }

            @Override
            public void onFail(Boolean object) {

            }
        }, "android.permission.CAMERA");
    }

    /**
     * One click handler for every bound view. The image slots guard against double taps with
     * ClickUtil.isFastClick before opening their menu.
     */
    @OnClick({R.id.left_back, R.id.topic_tv, R.id.single_image_layout, R.id.topic_delete,
            R.id.topic_layout, R.id.three_image1, R.id.three_image2, R.id.three_image3,
            R.id.button_save, R.id.button_publish, R.id.article_content_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.article_content_hint:
                openEditorPage();
                break;
            case R.id.button_publish:
                showPublishDialog(0);
                break;
            case R.id.button_save:
                showPublishDialog(1);
                break;
            case R.id.topic_layout:
            case R.id.topic_tv:
                // Opens the topic list and passes the current topicId; the choice returns in
                // onActivityResult under 18811.
                NavigationHelper.openTopicSelectList(this, topicId, true, "选择话题", 18811);
                break;
            case R.id.left_back:
                // The back arrow asks about a local draft only when checkUseSave finds input;
                // otherwise it leaves directly.
                if (checkUseSave()) {
                    cancelAction();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.single_image_layout:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // The local copy shadows the field. Slot 1 is the big image and 0 the single
                // image, which matches how setImagePath uses isBigPic.
                boolean isBigPic = this.isBigPic;
                String imagePath = isBigPic ? bigPicImagePath : singleImagePath;
                selectedImage(imagePath, isBigPic ? 1 : 0);
                break;
            case R.id.three_image1:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // The three-image slots pass 2, 3 and 4 for left, middle and right.
                selectedImage(threeImagePath1, 2);
                break;
            case R.id.three_image2:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                selectedImage(threeImagePath2, 3);
                break;
            case R.id.three_image3:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                selectedImage(threeImagePath3, 4);
                break;
            // Clearing the topic hides its label and resets topicId to 0, which checkUseSave and
            // the submit treat as no topic.
            case R.id.topic_delete:
                topic_tv.setVisibility(View.GONE);
                topic_delete.setVisibility(View.GONE);
                topic_tv.setText("");
                topicId = 0;
                break;
            default:
        }
    }


    @Override
    protected void initData() {

    }

    /**
     * Handles three results: the topic list (18811), the cropper (cropRequestCode) and the picture
     * selector (188, also reached from onSelectFinish). Picker results go through the cropper
     * first, and only the cropper result writes a slot's image path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 18811 && data != null) {
            Bundle resultBundle = data.getExtras();
            if (resultBundle != null) {
                String topicID = resultBundle.getString("id", "");
                String topicTitle = resultBundle.getString("name", "");
                // Both id and name must be non-blank. A non-numeric id still updates the label but
                // keeps the previous topicId.
                if (!StringUtils.isBlank(topicID) && !StringUtils.isBlank(topicTitle)) {
                    topic_tv.setText(topicTitle);
                    topic_tv.setVisibility(View.VISIBLE);
                    topic_delete.setVisibility(View.VISIBLE);
                    if (StringUtils.isNumeric(topicID)) {
                        topicId = Long.valueOf(topicID);
                    }
                }
            }
        } else if (requestCode == cropRequestCode && resultCode == RESULT_OK && null != data) {
            // The cropped file replaces the current slot's image with del false, so the original
            // pick is kept for a later re-crop.
            String cropper_image = data.getExtras().getString("cropper_image");
            String imgRatio = data.getExtras().getString("imgRatio");
            Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "cropper image:" + cropper_image);
            Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "cropper imgRatio:" + imgRatio);
            setImagePath(cropper_image, false);
        } else if (requestCode == 188 && data != null) {
            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            // Exactly one selected item is required; zero or several are ignored.
            if (selectList != null && selectList.size() == 1) {
                LocalMedia localMedia = selectList.get(0);
                // getRealPath is preferred, and getAvailablePath is the fallback when it is blank.
                String imagePath = localMedia.getRealPath();
                if (StringUtils.isBlank(imagePath)) {
                    imagePath = localMedia.getAvailablePath();
                }
                // The original pick is recorded per slot before cropping; cropSelectedImage uses
                // it later.
                if (imageSlot == 0) {
                    singleOriginPath = imagePath;
                } else if (imageSlot == 1) {
                    bigPicOriginPath = imagePath;
                } else if (imageSlot == 2) {
                    threeOriginPath1 = imagePath;
                } else if (imageSlot == 3) {
                    threeOriginPath2 = imagePath;
                } else if (imageSlot == 4) {
                    threeOriginPath3 = imagePath;
                }

                // An empty path launches no cropper, so the slot stays unchanged.
                if (!StringUtils.isEmpty(imagePath)) {
                    Intent intent = new Intent(context, CropperActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("cropper_filePath", imagePath);
                    bundle.putString("imgRatio", getImgTypeRatio());
                    bundle.putFloat("imgRatioFloat", getImgTypeRatioFloag());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, cropRequestCode);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the registration in initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Prepares the stored body HTML for display. It trims, undoes Java escapes, adds full-width
     * styles to img and video tags, and removes one wrapping double quote at each end. Empty input
     * after trimming returns an empty string. Example: "<p><img src=a.jpg></p>" with its quotes
     * becomes <p><img style="max-width:100%;height:auto" src=a.jpg></p>.
     */
    public String replaceStr() {
        String result = articleContent.trim();
        if (result.length() > 0) {
            // unescapeJava turns sequences such as \" and \n into a quote and a newline, so HTML
            // stored as an escaped string renders as markup.
            result = StringEscapeUtils.unescapeJava(result);
            // Plain text replacement: each occurrence of <img gets the style, and a video is
            // matched only by the exact opening text with class mediaTarget placed first.
            result = result.replace("<img", "<img style=\"max-width:100%;height:auto\"");
            result = result.replace("<video class=\"mediaTarget\"", "<video class=\"mediaTarget\" style=\"width:100%;height:auto\"");
            if (result.length() > 0) {
                // Only one quote character is stripped from each end.
                if (result.startsWith("\"")) {
                    result = result.substring(1, result.length());
                }
                if (result.endsWith("\"")) {
                    result = result.substring(0, result.length() - 1);
                }
            }
        }


        return result;
    }

    /**
     * Menu labels for selectedImage: re-crop, local pick, camera, delete. The callback compares
     * the tapped text against these arrays, so the labels and the branches must change together.
     */
    protected String[] menuWithCrop = {"重新剪裁", "本地选择", "拍照", "删除"};
    protected String[] menuNoCrop = {"本地选择", "拍照", "删除"};
    protected String[] menuPickOnly = {"本地选择", "拍照"};

    /**
     * Shows the image action menu for a slot (0 single, 1 big, 2 to 4 three-image), chosen by
     * imagePath. A path starting with http, which also covers https, gets no crop entry, a local
     * path gets one, and an empty path offers only pick and camera.
     */
    public void selectedImage(String imagePath, int slot) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        if (!StringUtils.isEmpty(imagePath)) {
            if (imagePath.startsWith("https") || imagePath.startsWith("http")) {
                // 网络图片无法剪裁
                selectMenuType = 0;
                builder.items(menuNoCrop);
            } else {
                selectMenuType = 1;
                builder.items(menuWithCrop);
            }
        } else {
            // 无图片时，隐藏剪裁、删除
            selectMenuType = 2;
            builder.items(menuPickOnly);
        }
        builder.itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                // imageSlot is set only when an item is chosen, right before the action runs.
                // Dismissing the menu leaves the previous slot in place, and the picker and
                // cropper results later read this value.
                imageSlot = slot;
                switch (selectMenuType) {
                    case 0:
                        if (menuNoCrop[0].equals(text)) {
                            pickLocalImage();
                        } else if (menuNoCrop[1].equals(text)) {
                            takePhotos();
                        } else if (menuNoCrop[2].equals(text)) {
                            deleteSelectedImage();
                        }
                        break;
                    case 1:
                        if (menuWithCrop[0].equals(text)) {
                            cropSelectedImage();
                        } else if (menuWithCrop[1].equals(text)) {
                            pickLocalImage();
                        } else if (menuWithCrop[2].equals(text)) {
                            takePhotos();
                        } else if (menuWithCrop[3].equals(text)) {
                            deleteSelectedImage();
                        }
                        break;
                    case 2:
                        if (menuPickOnly[0].equals(text)) {
                            pickLocalImage();
                        } else if (menuPickOnly[1].equals(text)) {
                            takePhotos();
                        }
                        break;

                }


            }
        });
        builder.show();
    }

    /**
     * 从本地图库选择图片
     */
    private void pickLocalImage() {
        // Gallery pick of exactly one image, without the in-grid camera, after the storage
        // permission is granted. Request code 188 routes the result to onActivityResult for
        // cropping.
        showPermissionDialog(context.getResources().getString(R.string.storage), new RequestCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean object) {
                PictureSelector.create(PublishCreationActivityOld.this)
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
            public void onFail(Boolean object) {

            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }


    /**
     * Re-crops the current slot from its original pick. If that path is empty or its file no
     * longer exists, nothing happens. Images restored from a draft or an edited article have no
     * original path, so for them nothing happens either.
     */
    private void cropSelectedImage() {
        String imagePath = "";
        if (imageSlot == 0) {
            if (!StringUtils.isEmpty(singleOriginPath) && new File(singleOriginPath).exists()) {
                imagePath = singleOriginPath;
            }
        } else if (imageSlot == 1) {
            if (!StringUtils.isEmpty(bigPicOriginPath) && new File(bigPicOriginPath).exists()) {
                imagePath = bigPicOriginPath;
            }
        } else if (imageSlot == 2) {
            if (!StringUtils.isEmpty(threeOriginPath1) && new File(threeOriginPath1).exists()) {
                imagePath = threeOriginPath1;
            }
        } else if (imageSlot == 3) {
            if (!StringUtils.isEmpty(threeOriginPath2) && new File(threeOriginPath2).exists()) {
                imagePath = threeOriginPath2;
            }
        } else if (imageSlot == 4) {
            if (!StringUtils.isEmpty(threeOriginPath3) && new File(threeOriginPath3).exists()) {
                imagePath = threeOriginPath3;
            }
        }
        if (!StringUtils.isEmpty(imagePath)) {
            Intent intent = new Intent(context, CropperActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("cropper_filePath", imagePath);
            bundle.putString("imgRatio", getImgTypeRatio());
            bundle.putFloat("imgRatioFloat", getImgTypeRatioFloag());
            intent.putExtras(bundle);
            startActivityForResult(intent, cropRequestCode);
        }
    }

    /**
     * Replaces the image for the current slot. The previous cropped file is deleted from disk
     * before the path is overwritten. The original pick is cleared, not deleted, only when del is true, which
     * the delete menu entry passes together with an empty path to clear the slot. For slots 0 and
     * 1, isBigPic picks the field pair. This matches imageSlot because the single-image click
     * passes 1 exactly when isBigPic is set.
     */
    private void setImagePath(String imagePath, boolean del) {
        if (imageSlot == 0 || imageSlot == 1) {
            if (isBigPic) {
                // Only files that exist are deleted, so a remote URL held in the field is simply
                // replaced.
                if (!StringUtils.isEmpty(bigPicImagePath) && new File(bigPicImagePath).exists()) {
                    new File(bigPicImagePath).delete();
                }
                // The original path is cleared only when its file still exists, and the original
                // file itself stays on disk.
                if (del && !StringUtils.isEmpty(bigPicOriginPath) && new File(bigPicOriginPath).exists()) {
                    bigPicOriginPath = "";
                }
                bigPicImagePath = imagePath;
            } else {
                if (!StringUtils.isEmpty(singleImagePath) && new File(singleImagePath).exists()) {
                    new File(singleImagePath).delete();
                }
                if (del && !StringUtils.isEmpty(singleOriginPath) && new File(singleOriginPath).exists()) {
                    singleOriginPath = "";
                }
                singleImagePath = imagePath;
            }
            Glide.with(context).load(imagePath).into(single_image);
        } else if (imageSlot == 2) {
            if (!StringUtils.isEmpty(threeImagePath1) && new File(threeImagePath1).exists()) {
                new File(threeImagePath1).delete();
            }
            if (del && !StringUtils.isEmpty(threeOriginPath1) && new File(threeOriginPath1).exists()) {
                threeOriginPath1 = "";
            }
            threeImagePath1 = imagePath;
            Glide.with(context).load(imagePath).into(three_image1);
        } else if (imageSlot == 3) {
            if (!StringUtils.isEmpty(threeImagePath2) && new File(threeImagePath2).exists()) {
                new File(threeImagePath2).delete();
            }
            if (del && !StringUtils.isEmpty(threeOriginPath2) && new File(threeOriginPath2).exists()) {
                threeOriginPath2 = "";
            }
            threeImagePath2 = imagePath;
            Glide.with(context).load(imagePath).into(three_image2);
        } else if (imageSlot == 4) {
            if (!StringUtils.isEmpty(threeImagePath3) && new File(threeImagePath3).exists()) {
                new File(threeImagePath3).delete();
            }
            if (del && !StringUtils.isEmpty(threeOriginPath3) && new File(threeOriginPath3).exists()) {
                threeOriginPath3 = "";
            }
            threeImagePath3 = imagePath;
            Glide.with(context).load(imagePath).into(three_image3);
        }
    }

    /**
     * Selector results delivered through IBridgePictureBehavior are forwarded as a 188 result with
     * RESULT_OK, so they take the same crop path as activity results.
     */
    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        onActivityResult(188, RESULT_OK, result.mResultData);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * The hardware back key behaves like the back arrow: with unsaved input it shows the exit
     * prompt and consumes the key, otherwise the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && checkUseSave()) {
            cancelAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
