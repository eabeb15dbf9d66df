/*
 * Runs a full-screen rich-text article editor. The editor view reports events through a JavaScript
 * interface and reports style changes as JSON, and the activity mirrors them onto a toolbar of
 * style buttons and colour swatches, resizes the bottom panel as the soft keyboard opens and
 * closes, and enforces a maximum content length. Starting text comes from the intent or, when the
 * isFrom extra is 1, from the "art" preferences. Picked images are compressed and uploaded through
 * PhotoUploadManager, which calls this activity back; a picked video first has a thumbnail made
 * and sent through that same image upload, and the videoUploadPending flag routes that result into
 * the video upload. Saving fetches the HTML, posts it as a sticky event and finishes, while
 * progress dialogs are driven through a handler so upload threads can update them.
 */
package com.galvovex.fangcheng.socialHub;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import cn.eltetor.ImageUploadCallback;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.DeviceUtils;
import cn.eltetor.PhotoUploadManager;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import cn.eltetor.VideoUploader;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.UploadManager;
import com.galvovex.fangcheng.socialHub.bean.ImageItem;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.FileTypeUtil.LubanCompressor;
import com.galvovex.fangcheng.util.FileTypeUtil.MediaPathResolver;
import com.galvovex.fangcheng.util.InputMethodUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.SoftKeyBoardListener;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.GlideImageLoader;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

import richeditor.RichEditor3;

/**
 * Implements ImageUploadCallback so the PhotoUploadManager built in onCreate can report
 * compression and upload stages back to this activity.
 */
public class ArticalPublishContentActivity2 extends AppCompatActivity implements View.OnClickListener, ImageUploadCallback {
    public static final String EXTRA_INPUT_URI = "com.galvovex.fangcheng.mobilelive.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.galvovex.fangcheng.mobilelive.OutputUri";
    com.tbruyelle.rxpermissions.RxPermissions permissionRequester;
    private TextView saveButton;
    private ImageButton showKeyboardButton;
    private ImageButton typefaceButton;

    private ImageView undoButton;
    private ImageView redoButton;
    private ImageView imageButton;
    private ImageView videoButton;
    private ImageButton boldButton;
    private ImageButton h1Button;
    private ImageButton h2Button;
    private ImageButton h3Button;
    private ImageButton h4Button;
    private ImageButton h5Button;
    private ImageButton italicButton;
    private ImageButton underlineButton;
    private ImageButton deleteLineButton;
    private ImageButton insertLinkButton;
    private ImageButton alignLeftButton;
    private ImageButton alignRightButton;
    private ImageButton alignCenterButton;
    private ImageButton alignJustifyButton;
    AlertDialog cancelDialog;
    private ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * Value of the isFrom intent extra; 1 makes onCreate load the draft stored under the "content"
     * key of the "art" preferences instead of the intent text.
     */
    private int fromSource = 0;
    /**
     * Set by the editor's image click listener to the value the editor passes for the tapped
     * image.
     */
    private String clickedImageUrl = "";
    private ScrollView fontStyleLayout;
    private LinearLayout editParentLayout;
    private RelativeLayout fullscreenLayout;
    private View parentLayout;
    private RichEditor3 editor;
    private View rootView;
    /**
     * Width of the last picked image, taken from the crop size when it is non-zero and otherwise
     * from the original size; onEndUploadedImages passes it, with imageHeight, to insertImage.
     */
    private int imageWidth = 0;
    private RadioGroup fontColorGroup;
    private RadioGroup backgroundColorGroup;
    private int imageHeight = 0;

    private VideoUploader videoUploader;

    /**
     * URL of the uploaded video thumbnail. It is set when the thumbnail upload returns and is read
     * later, when the video upload succeeds, as the poster for insertVideo.
     */
    private String thumbnailUrl = "";
    /**
     * Starts at 50000 but is replaced by the server-side article limit each time the editor
     * callbacks are attached.
     */
    private int maxContentLength = 50000;
    /**
     * Last HTML that passed the length check, kept as the editor returned it (still quoted). When
     * new content is too long, the editor is reset to this value.
     */
    private String currentHtml = "";
    /**
     * Text from the articalPublishContent extra; it may be null when the extra is absent.
     */
    private String initialContent;
    /**
     * Stays true until the first selection-change event applies initialContent, so that content is
     * applied at most once from that path.
     */
    private boolean awaitingInitialHtml = true;
    /**
     * True only while a full-screen video view from the editor is attached to fullscreenLayout;
     * onKeyDown checks it to let back leave full screen instead of opening the save prompt.
     */
    private boolean customViewShown;
    /**
     * Upper-case hex colour of the swatch last highlighted by applyCurrentStyle; comparing against
     * it skips re-highlighting when the cursor stays in text of the same colour.
     */
    private String currentFontColor = "";
    private String currentBgColor = "";
    /**
     * Height last applied by setEditorHeight. The show-keyboard button compares it with
     * keyboardLayoutHeight to tell whether the bottom panel is open at keyboard size.
     */
    private int editorHeight = 0;
    private int lastHeight;

    //状态栏的高度
    private int statusBarHeight;
    //屏幕高度
    private int screenHeight;
    //导航栏得高度
    private int navBarHeight;
    //键盘高度
    private int keyboardHeightDefault = 500;
    //键盘展开的时候控件的高度
    private int keyboardLayoutHeight;
    //键盘收起的时候控件的高度
    private int defaultEditorHeight;
    //由字体样式按钮收起的软键盘
    private boolean fromFontStyleClick = false;
    //键盘已经立起，键盘打开
    private boolean keyboardShown = false;
    private RelativeLayout topLayout;
    /**
     * Holds whatever Boolean the upload-token request reports, on success or on failure.
     */
    public boolean initSuccessOss;
    /**
     * Guards initEditorCallbacks against a second attach and is cleared by removeRichListeners.
     */
    private boolean listenersAttached;
    /**
     * True from the moment a video thumbnail is being prepared until its upload result arrives.
     * While set, the next onEndUploadedImages result is taken as the thumbnail URL and starts the
     * video upload instead of inserting an image.
     */
    private boolean videoUploadPending = false;
    /**
     * Local path of the picked video, waiting for its thumbnail upload to finish before
     * uploadVideo receives it.
     */
    private String pendingVideoPath = "";
    /**
     * From the hideMediaButton extra; when true, the image and video buttons are hidden, so no
     * media can be picked.
     */
    private boolean hideMediaButton;
    /**
     * Built lazily by the handler on the first show message and reused afterwards, only its text
     * changing.
     */
    private MaterialDialog loadingDialog;
    private UploadDialogHandler dialogHandler;
    /**
     * Maps the hex string from editor.toHexColor to its swatch. applyCurrentStyle looks colours up
     * here with the upper-cased value from the style JSON, so a lookup finds a swatch only when
     * both strings have the same form; otherwise the selection is left unchanged.
     */
    private HashMap<String, RadioButton> bgColorButtons = new HashMap<>();
    /**
     * Swatch edge in dp; the selected swatch is drawn at this size plus 4, so 28 dp normally and
     * 32 dp when selected.
     */
    private int colorButtonSize = 28;
    private HashMap<String, RadioButton> fontColorButtons = new HashMap<>();
    private PhotoUploadManager imageUploader;
    private int unusedCounter = 0;
    private View customView;

    /**
     * Attaches every editor listener once. listenersAttached guards against a second attach.
     * onStop clears the style callback and the JS bridge and resets the flag, and onResume calls
     * this again to restore them.
     */
    private void initEditorCallbacks() {
        if (editor == null || listenersAttached) {
            return;
        }
        // The limit is re-read on every attach, so after onStop and onResume it reflects the
        // current UploadManager value.
        maxContentLength = UploadManager.getInstance().getMaxArticleWordLen();
        editor.setGetHtmlCallBack2(new RichEditor3.GetHtmlCallBack2() {
            @Override
            public void onGetHtml(String s) {
                // The editor hands the HTML back quoted and escaped. A bare pair of quote
                // characters means empty, unescaping turns sequences such as a backslash-quote
                // into a plain quote, and the outer quotes are then stripped, so a value like
                // "<p>hi</p>" including its quotes becomes <p>hi</p>.
                s = "\"\"".equals(s) ? "" : s;
                s = StringEscapeUtils.unescapeJava(s);
                //去除两端的双引号
                String newS = StringUtils.trim(s);
                if (newS.startsWith("\"")) {
                    newS = newS.replaceFirst("\"", "");
                }

                if (!StringUtils.isEmpty(newS)) {
                    if (newS.endsWith("\"")) {
                        newS = newS.substring(0, newS.length() - 1);
                    }
                }
                // The limit counts characters of the stripped HTML, markup included. With a limit
                // of 50000, a 50001-character result shows the toast and puts the last accepted
                // content back into the editor.
                if (newS != null && newS.length() > maxContentLength) {
                    ToastUtils.show("内容最大限制为" + maxContentLength + "个字");
                    //超出长度时恢复为上一次的内容
                    newS = currentHtml;
                    // currentHtml holds the value before quote stripping, so the same stripping is
                    // repeated here before it is passed to setHtml.
                    if (newS.startsWith("\"")) {
                        newS = newS.replaceFirst("\"", "");
                    }
                    if (!StringUtils.isEmpty(newS)) {
                        if (newS.endsWith("\"")) {
                            newS = newS.substring(0, newS.length() - 1);
                        }
                    }
                    editor.setHtml(newS);
                } else {
                    // The unstripped value is stored; the rollback branch above depends on
                    // stripping it again.
                    currentHtml = s;
                }
            }
        });
        editor.setStyleCallBack(new RichEditor3.StyleCallBack() {
            @Override
            public void onUndoStateChanged(boolean canUndo) {
                setUndoIconState(canUndo);
            }

            @Override
            public void onRedoStateChanged(boolean canDo) {
                setRedoIconState(canDo);
            }

            @Override
            public void onStyleChanged(String currentStyle) {
                //文字样式的回调
                applyCurrentStyle(currentStyle);
                // After the toolbar is synced to the new style, the current HTML is requested
                // again from the editor.
                editor.getHtml3();
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
                //点击视频弹起全屏
                InputMethodUtils.hideSoftInput(editor, ArticalPublishContentActivity2.this);
                // Landscape is requested and the editing layout hidden before the duplicate check
                // below, so these two steps also happen when a second view is refused.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                parentLayout.setVisibility(View.GONE);
                //如果一个视图已经存在，那么立刻终止
                if (customView != null) {
                    // Only one full-screen view is kept at a time; the new one is told it was
                    // hidden and is not added.
                    customViewCallback.onCustomViewHidden();
                    return;
                }

                if (fullscreenLayout.getVisibility() == View.GONE) {
                    fullscreenLayout.setVisibility(View.VISIBLE);
                }
                fullscreenLayout.addView(view);
                customView = view;

                fullscreenLayout.setVisibility(View.VISIBLE);
                customViewShown = true;
            }

            @Override
            public void onHideCustomView() {
                // Both checks must pass: nothing is undone unless a view was actually attached by
                // onShowCustomView.
                if (!customViewShown) {
                    return;
                }
                if (customView == null) {
                    return;
                }
                // Reverses onShowCustomView in the opposite order: back to portrait, the video
                // view detached and dropped, the editing layout shown again and the full-screen
                // container hidden.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                customView.setVisibility(View.GONE);
                fullscreenLayout.removeView(customView);
                customView = null;
                customViewShown = false;
                parentLayout.setVisibility(View.VISIBLE);
                fullscreenLayout.setVisibility(View.GONE);
            }
        });
        editor.addJavascriptInterface(new EditorJsCallback() {
            @JavascriptInterface
            public void executeCallback(String callbackScheme, String callbackPath) {
                // The page calls in on the web engine's own thread; the editor and the views are
                // touched on the UI thread only.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Event names arrive in two spellings and both are accepted. On the first
                        // selection change, initialContent is set into the editor if it is
                        // non-empty; onCreate does not clear awaitingInitialHtml, so when the
                        // extra was present the content is set once more here. Every selection
                        // change then asks for the current style, which comes back through
                        // onStyleChanged.
                        if (callbackPath.equals("selection-change") || callbackPath.equals("SELECTION_CHANGED")) {
                            if (awaitingInitialHtml && !StringUtils.isEmpty(initialContent)) {
                                //如果第一次进来，没有设置content则点击时候再设置
                                awaitingInitialHtml = false;
                                editor.setHtml(initialContent);
                                currentHtml = initialContent;
                            }
                            editor.getStyle();

                        }
                        if (callbackPath.equals("STYLE_CHANGE") || callbackPath.equals("style-change")) {
                            editor.getStyle();
                        }
                        // A freshly created editor has no history, so both icons start greyed.
                        if (callbackPath.equals("EDITOR_CREATED")) {
                            setUndoIconState(false);
                            setRedoIconState(false);
                        }
                        // After each text change, the editor is asked for its current undo and
                        // redo availability so the icons can be re-tinted.
                        if (callbackPath.equals("TEXT_CHANGED")) {
                            editor.queryUndoState();
                            editor.queryRedoState();
                        }
                    }
                });
            }
        }, "nativeCallbackHandler");
        editor.setImageClickListener(new RichEditor3.ImageClickListener() {
            @Override
            public void onImageClick(String s) {
                clickedImageUrl = s;
            }
        });
        // Returning false leaves every key event to the editor's own handling.
        editor.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                return false;
            }
        });
        // Pressing enter in the input under an inserted image is handed back to the editor.
        editor.setOnImageInputEnterListener(new RichEditor3.OnImageInputEnterListener() {
            @Override
            public void onImageInputEnter() {
                Logger3.d("test55", "监听图片底部的输入框 按下了回车键");
                editor.handleImageInputEnter();
            }
        });
        listenersAttached = true;
    }

    /**
     * Focus is given before the keyboard is requested so that the input method attaches to the
     * editor.
     */
    private void prepareEditor() {

        editor.focusEditor();
        InputMethodUtils.showSoftInput(editor, this);

    }

    /**
     * Reads the MediaStore thumbnail for a video id at MINI_KIND size; the result can be null when
     * none is available.
     */
    private Bitmap getThumbnail(ContentResolver cr, long videoId) throws Throwable {
        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, videoId, MediaStore.Video.Thumbnails.MINI_KIND, null);
        return bitmap;
    }

    /**
     * Step one of a video upload. The thumbnail is uploaded as a picture so that its URL exists
     * before the video itself is sent; onEndUploadedImages then starts the video upload.
     */
    private void uploadVideoThumbnail(String videoUrl) {
        if (StringUtils.isEmpty(videoUrl)) {
            return;
        }
        // Set before any work, so that whatever upload result comes back next is treated as the
        // thumbnail; the catch block below clears it again.
        videoUploadPending = true;
        try {
            Bitmap bitmap = null;
            // On Android Q and later, the last path segment is parsed as the MediaStore id, so a
            // path ending in /media/42 gives id 42; a non-numeric segment throws
            // NumberFormatException and lands in the catch block. On older versions, the thumbnail
            // is built directly from the file path at MICRO_KIND size.
            if (DeviceUtils.isAndroidQ()) {
                String[] videoId = videoUrl.split("/");
                long vid = Long.valueOf(videoId[videoId.length - 1]);
                bitmap = getThumbnail(getContentResolver(), vid);
            } else {
                bitmap = ThumbnailUtils.createVideoThumbnail(videoUrl, MediaStore.Images.Thumbnails.MICRO_KIND);
            }
            showUploadingDialog("正在生成视频缩略图");
            // A second-resolution timestamp keeps each temporary thumbnail name distinct, in the
            // pattern tempVideoThumbnail plus yyyyMMdd_HHmmss plus .jpg.
            final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            final Bitmap thumbnailCopy = bitmap;

            // Saving and upload run on a new thread; showUploadingDialog only posts a message, so
            // it can be called from here.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (thumbnailCopy != null) {
                        BitmapUtils.saveBitmap(thumbnailCopy, "tempVideoThumbnail" + timeStamp + ".jpg", 80);
                    }
                    // The path is built from the same file name that saveBitmap was given above,
                    // under BitmapUtils.tempDir.
                    String path = BitmapUtils.tempDir + "/tempVideoThumbnail" + timeStamp + ".jpg";
                    Logger3.d("log", "临时缩略图path : " + path);
                    showUploadingDialog("正在上传视频缩略图");
                    LinkedHashMap<String, String> photosHashMap = new LinkedHashMap<>();
                    photosHashMap.put(path, path);
                    // The upload reports its result through onEndUploadedImages, where
                    // videoUploadPending routes it to the video step.
                    imageUploader.commitPhotos("activity", "pic", photosHashMap);
                }
            }).start();
        } catch (Throwable throwable) {

            throwable.printStackTrace();
            videoUploadPending = false;
            thumbnailUrl = "";
        }
    }

    /**
     * Looks up the toolbar, the colour groups, the layouts and the editor in the inflated root; it
     * must run before anything else touches these fields.
     */
    private void bindViews(View rootView) {
        topLayout = (RelativeLayout) rootView.findViewById(R.id.top_layout);
        h1Button = (ImageButton) rootView.findViewById(R.id.imgbtn_h1);
        h2Button = (ImageButton) rootView.findViewById(R.id.imgbtn_h2);
        h3Button = (ImageButton) rootView.findViewById(R.id.imgbtn_h3);
        h4Button = (ImageButton) rootView.findViewById(R.id.imgbtn_h4);
        h5Button = (ImageButton) rootView.findViewById(R.id.imgbtn_h5);
        insertLinkButton = (ImageButton) rootView.findViewById(R.id.imgbtn_artical_insert_link);
        //键盘图标
        showKeyboardButton = (ImageButton) rootView.findViewById(R.id.imgbtn_artical_show_keyboard);
        deleteLineButton = (ImageButton) rootView.findViewById(R.id.button_delete_line);
        fontColorGroup = (RadioGroup) rootView.findViewById(R.id.font_color_group);
        backgroundColorGroup = (RadioGroup) rootView.findViewById(R.id.color_bg_group);
        parentLayout = rootView.findViewById(R.id.parent_layout);
        saveButton = (TextView) rootView.findViewById(R.id.right_save);
        fullscreenLayout = (RelativeLayout) rootView.findViewById(R.id.fullVieoLayout);
        editParentLayout = (LinearLayout) rootView.findViewById(R.id.edit_parent_layout);
        fontStyleLayout = (ScrollView) rootView.findViewById(R.id.font_style_parent_layout);
        //文字样式-斜体
        italicButton = (ImageButton) rootView.findViewById(R.id.imgbtn_artical_typeface_style_italic);
        editor = (RichEditor3) rootView.findViewById(R.id.rich_Editor);
        boldButton = (ImageButton) rootView.findViewById(R.id.button_bold);
        undoButton = (ImageView) rootView.findViewById(R.id.button_rich_undo);
        redoButton = (ImageView) rootView.findViewById(R.id.button_rich_do);

        imageButton = (ImageView) rootView.findViewById(R.id.button_image);
        videoButton = (ImageView) rootView.findViewById(R.id.button_video);
        //文字样式-下划线
        underlineButton = (ImageButton) rootView.findViewById(R.id.button_underline);
        alignJustifyButton = (ImageButton) rootView.findViewById(R.id.btn_aligin_liangduan);
        alignCenterButton = (ImageButton) rootView.findViewById(R.id.btn_aligin_center);
        alignLeftButton = (ImageButton) rootView.findViewById(R.id.btn_aligin_left);
        alignRightButton = (ImageButton) rootView.findViewById(R.id.btn_aligin_right);
        typefaceButton = (ImageButton) rootView.findViewById(R.id.imgbtn_artical_typeface_style);

    }

    /**
     * Replaces the editor's HTML callback on each call, so whichever request was made last decides
     * what happens when getHtml2 answers. With isSubmit true, the keyboard is hidden, the content
     * is posted as a sticky PublishContentEvent (used for both of its fields) and the activity
     * finishes. With false, the save-or-discard dialog opens.
     */
    private void submitContent(boolean isSubmit) {
        editor.setGetHtmlCallBack(new RichEditor3.GetHtmlCallBack() {
            @Override
            public void onGetHtml(String content) {
                InputMethodUtils.hideSoftInput(editor, ArticalPublishContentActivity2.this);
                if (isSubmit) {
                    // A sticky post stays available, so a subscriber that registers after this
                    // activity finishes still receives the content.
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new EventMessages.PublishContentEvent(content, content));
                    finish();
                } else {
                    cancelAction();
                }
            }
        });
        editor.getHtml2();
    }

    /**
     * Builds ten background swatches. Each one's id equals its index, and since the group holds
     * only these buttons, the id is also the child position; the checked listener relies on this.
     */
    private void setupBgColorPicker() {
        //背景颜色填充
        for (int index = 0; index < 10; index++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setGravity(Gravity.CENTER);
            // Removing the radio circle leaves only the background selector drawable as the
            // visible swatch.
            radioButton.setButtonDrawable(null);
            radioButton.setId(index);
            int realSize = DensityUtils.dp2px(this, colorButtonSize);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(realSize, realSize);
            layoutParams.rightMargin = DensityUtils.dp2px(this, 10);

            String color;
            if (index == 0) {
                radioButton.setBackground(getResources().getDrawable(R.drawable.selector_font_color_white));
                color = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color1));
            } else if (index == 1) {
                radioButton.setBackground(getResources().getDrawable(R.drawable.selector_font_color_pink2));
                color = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color2));
            } else if (index == 2) {
                radioButton.setBackground(getResources().getDrawable(R.drawable.selector_font_color_green2));
                color = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color3));

            } else if (index == 3) {
                radioButton.setBackground(getResources().getDrawable(R.drawable.selector_font_color_yellow));
                color = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color4));
            } else if (index == 4) {
                radioButton.setBackground(getResources().getDrawable(R.drawable.selector_font_color_blue2));
                color = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color5));
            } else if (index == 5) {
                radioButton.setBackground(getResources().getDrawable(R.drawable.selector_font_color_green3));
                color = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color6));
            } else if (index == 6) {
                radioButton.setBackground(getResources().getDrawable(R.drawable.selector_font_color_orange2));
                color = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color7));
            } else if (index == 7) {
                radioButton.setBackground(getResources().getDrawable(R.drawable.selector_font_color_pink3));
                color = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color8));
            } else if (index == 8) {
                radioButton.setBackground(getResources().getDrawable(R.drawable.selector_font_color_purple2));
                color = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color9));
            } else {
                radioButton.setBackground(getResources().getDrawable(R.drawable.selector_font_color_aqua2));
                color = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color10));
            }
            // The hex colour is kept both as the tag, which the checked listener reads, and as the
            // map key, which applyCurrentStyle reads.
            radioButton.setTag(color);
            bgColorButtons.put(color, radioButton);
            backgroundColorGroup.addView(radioButton, layoutParams);
            //默认选中第一个背景颜色
            if (index == 0) {
                radioButton.setSelected(true);
                enlargeSelectedColor(radioButton);
            }
        }
        backgroundColorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            //颜色选中
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is used as a child index, which works only because ids were set to
                // positions. A clearCheck passes -1, for which getChildAt returns null, so that
                // case is skipped.
                RadioButton radioButton = ((RadioButton) group.getChildAt(checkedId));
                if (radioButton != null) {
                    //还原所有按钮的大小
                    for (int i = 0; i < group.getChildCount(); i++) {
                        View childAt = group.getChildAt(i);
                        if (childAt == null) continue;
                        ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                        layoutParams.height = layoutParams.width = DensityUtils.dp2px(ArticalPublishContentActivity2.this, colorButtonSize);
                        childAt.setLayoutParams(layoutParams);
                    }

                    enlargeSelectedColor(radioButton);

                    //设置当前选中的字样背景颜色
                    String color = (String) radioButton.getTag();
                    editor.setTextBackgroundColor(color);
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
    }

    /**
     * Order matters here: the editor is focused and the keyboard requested first, left alignment
     * is highlighted as the default, the callbacks are attached, and only then are the screen
     * sizes measured and the keyboard listener attached.
     */
    private void initLayoutAndKeyboard() {
        prepareEditor();
        setStyleButtonState(alignLeftButton, "left", true);

        initEditorCallbacks();

        statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        navBarHeight = ScreenUtils.getNavigationBarHeight(this);
        //View的实际高度 + 状态栏高度 + 虚拟导航条的高度
        screenHeight = ScreenUtils.getScreenHeight(this) + statusBarHeight + navBarHeight;

        ScreenUtils.enterFullScreen(this);

        // The 45 dp height of the toolbar row, used both as the collapsed panel height and as the
        // extra height on top of the keyboard.
        int height45 = DensityUtils.dp2px(this, 45);
        SoftKeyBoardListener.attach(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide() {
                //隐藏软键盘,如果先弹起编辑器，然后又切换成软键盘就不会更改标志位
                Logger3.d("test55", "隐藏软键盘，fromFontAClick：" + fromFontStyleClick);
                keyboardShown = false;
                showKeyboardButton.setImageDrawable(getResources().getDrawable(R.drawable.up_icon));
                // When the keyboard closes on its own, the panel collapses to the toolbar row.
                // When the style button closed it, the panel keeps its keyboard-sized height so
                // the style options fill that space, and the flag is reset for the next hide.
                if (!fromFontStyleClick) {
                    //不是从右侧字体样式按钮收起的软键盘
                    defaultEditorHeight = height45;
                    setEditorHeight(defaultEditorHeight);
                } else {
                    fromFontStyleClick = false;
                }

            }

            @Override
            public void keyBoardShow(int height) {
                Logger3.d("test55", "显示了软键盘,keyBoardShow返回的高度" + height);

                //软件盘弹起后所占高度
                keyboardShown = true;
                boolean isNotchFlag = ScreenUtils.isNotchScreen();
                int paddingTopHeight = 0;
                // Tall screens (2260 to 2500 px, or 3000 px and up) and notched screens get an
                // extra status-bar height. For example, a 2280 px screen, an 800 px keyboard, a 45
                // dp row of 135 px and an 80 px status bar give 800 + 135 + 80 = 1015 px.
                if ((screenHeight >= 2260 && screenHeight <= 2500) || isNotchFlag || screenHeight >= 3000) {
                    paddingTopHeight = statusBarHeight;
                }
                keyboardLayoutHeight = height + height45 + paddingTopHeight;
                setEditorHeight(keyboardLayoutHeight);

                // An open keyboard replaces the style panel, so the style button loses its
                // selected look.
                typefaceButton.setSelected(false);
                //键盘状态
                showKeyboardButton.setImageDrawable(getResources().getDrawable(R.drawable.down_icon2));

            }
        });

        // Measured again after the listener is attached, this time without the navigation bar; the
        // keyboard callback reads screenHeight when it fires, so it sees these values.
        statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        screenHeight = ScreenUtils.getScreenHeight(this) + statusBarHeight;

    }

    /**
     * Builds the ten text-colour swatches in the same way as the background picker, with the same
     * rule that each id equals its child position. The colour picked is applied through
     * editor.setFontColor.
     */
    private void setupFontColorPicker() {
        //设置字体颜色
        for (int index = 0; index < 10; index++) {
            RadioButton radioButton = new RadioButton(this);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setButtonDrawable(null);
            radioButton.setId(index);
            int realSize = DensityUtils.dp2px(this, colorButtonSize);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(realSize, realSize);
            layoutParams.rightMargin = DensityUtils.dp2px(this, 10);

            String color;
            if (index == 0) {
                radioButton.setBackground(getResources().getDrawable(R.drawable.selector_font_color_black));
                color = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color1));
            } else if (index == 1) {
                radioButton.setBackground(getResources().getDrawable(R.drawable.selector_font_color_gray6));
                color = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color2));
            } else if (index == 2) {
                radioButton.setBackground(getResources().getDrawable(R.drawable.selector_font_color_gray9));
                color = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color3));
            } else if (index == 3) {
                radioButton.setBackground(getResources().getDrawable(R.drawable.selector_font_color_red));
                color = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color4));
            } else if (index == 4) {
                radioButton.setBackground(getResources().getDrawable(R.drawable.selector_font_color_blue));
                color = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color5));
            } else if (index == 5) {
                radioButton.setBackground(getResources().getDrawable(R.drawable.selector_font_color_green));
                color = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color6));
            } else if (index == 6) {
                radioButton.setBackground(getResources().getDrawable(R.drawable.selector_font_color_orange));
                color = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color7));
            } else if (index == 7) {
                radioButton.setBackground(getResources().getDrawable(R.drawable.selector_font_color_pink));
                color = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color8));
            } else if (index == 8) {
                radioButton.setBackground(getResources().getDrawable(R.drawable.selector_font_color_purple));
                color = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color9));
            } else {
                radioButton.setBackground(getResources().getDrawable(R.drawable.selector_font_color_aqua));
                color = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color10));
            }
            radioButton.setTag(color);
            fontColorButtons.put(color, radioButton);
            fontColorGroup.addView(radioButton, layoutParams);
            //默认选中第一个字体颜色
            if (index == 0) {
                radioButton.setSelected(true);
                enlargeSelectedColor(radioButton);
            }
        }
        fontColorGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            //颜色选中
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = ((RadioButton) group.getChildAt(checkedId));
                if (radioButton != null) {
                    //还原所有按钮的大小
                    for (int i = 0; i < group.getChildCount(); i++) {
                        View childAt = group.getChildAt(i);
                        if (childAt == null) continue;
                        ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                        layoutParams.height = layoutParams.width = DensityUtils.dp2px(ArticalPublishContentActivity2.this, colorButtonSize);
                        childAt.setLayoutParams(layoutParams);
                    }

                    enlargeSelectedColor(radioButton);

                    //设置当前选中的字样颜色
                    String color = (String) radioButton.getTag();
                    editor.setFontColor(color);
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
    }

    /**
     * Black marks redo as available, and a light grey tint marks it as unavailable.
     */
    private void setRedoIconState(boolean isCanUse) {
        if (isCanUse) {
            redoButton.setColorFilter(Color.BLACK);
        } else {
            redoButton.setColorFilter(Color.parseColor("#DDDDDD"));
        }
    }

    /**
     * Same tinting as the redo icon, applied to undo.
     */
    private void setUndoIconState(boolean isCanUse) {
        if (isCanUse) {
            undoButton.setColorFilter(Color.BLACK);
        } else {
            undoButton.setColorFilter(Color.parseColor("#DDDDDD"));
        }
    }

    /**
     * Re-lays out the bottom panel only when the height actually changes, and records the new
     * height in editorHeight at that point.
     */
    private void setEditorHeight(int height) {
        int defaultHeight = DensityUtils.dp2px(ArticalPublishContentActivity2.this, 45);
        ViewGroup.LayoutParams layoutParams = editParentLayout.getLayoutParams();
        Logger3.d("test55", "当前的控件高度:" + layoutParams.height);
        Logger3.d("test55", "需要设置的控件高度:" + height);
        if (layoutParams.height != height) {
            Logger3.d("test55", "高度不一致，修改高度");
            layoutParams.height = height;
            editorHeight = height;
            editParentLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Grows a swatch by 4 dp over the base size. The button needs layout params, which it has only
     * after being added to its group, so this is called after addView.
     */
    private void enlargeSelectedColor(RadioButton radioButton) {
        if (radioButton != null) {
            ViewGroup.LayoutParams layoutParams = radioButton.getLayoutParams();
            layoutParams.height = layoutParams.width = DensityUtils.dp2px(ArticalPublishContentActivity2.this, colorButtonSize + 4);
            radioButton.setLayoutParams(layoutParams);
        }
    }

    /**
     * 编辑器按钮选中与非选中状态切换
     *
     * @param view
     * @param styleName
     * @param isSelect
     */
    private void setStyleButtonState(ImageButton view, String styleName, boolean isSelect) {
        if (isSelect) {
            view.setBackground(getResources().getDrawable(R.drawable.round_select_bg));
        } else {
            view.setBackground(null);
        }
        view.setSelected(isSelect);
    }

    //应用当前的样式
    private void applyCurrentStyle(String currentStyle) {
        //BOLD：加粗 ;
        boolean isBlod = false;

        // ITALIC：斜体 ;
        boolean isItalic = false;

        //strike：删除线 ;

        boolean isStrike = false;

        //UNDERLINE：下划线 ;
        boolean isUnderline = false;

        //文字位置
        String isLeft = "";

        //文字标题
        String isH = "";

        // The style arrives as JSON with the keys textAlign, bold, italic, strike, underline,
        // header.level, fontColor and backgroundColor. For example, a bold, level-2 header in red
        // lights up bold and H2, and looks the upper-cased colour up among the font swatches.
        try {
            if (!StringUtils.isEmpty(currentStyle) && !"{}".equals(currentStyle)) {
                // Only the constructor here can throw; the opt calls fall back to defaults. So
                // malformed JSON leaves every flag at its default, and the code after the catch
                // clears all style buttons and highlights left alignment.
                JSONObject jsonObject = new JSONObject(currentStyle);
                //文字对齐方式
                String textAlign = jsonObject.optString("textAlign");

                //BOLD：加粗 ;
                isBlod = jsonObject.optBoolean("bold", false);

                // ITALIC：斜体 ;
                isItalic = jsonObject.optBoolean("italic", false);

                //STRIKETHROUGH：删除线 ;
                isStrike = jsonObject.optBoolean("strike", false);

                //UNDERLINE：下划线 ;
                isUnderline = jsonObject.optBoolean("underline", false);

                //标题级别
                String headerLevel = "";
                JSONObject jsonObject2 = jsonObject.optJSONObject("header");
                if (jsonObject2 != null) {
                    headerLevel = jsonObject2.optString("level");
                }

                //当前选中的文字颜色
                String fontColor = jsonObject.optString("fontColor").toUpperCase();

                RadioButton radioButton = null;
                // No colour in the style means the default, so the first font swatch is looked up
                // by the same hex conversion used when the swatches were built.
                if (StringUtils.isEmpty(fontColor)) {

                    //字体颜色未设置，默认用第一个颜色

                    radioButton = fontColorButtons.get(editor.toHexColor(getResources().getColor(R.color.artical_typeface_color1)));
                } else {
                    radioButton = fontColorButtons.get(fontColor);

                }

                // The swatches are reset only when a matching swatch exists and the colour differs
                // from the one last applied, which avoids redrawing while the cursor stays in text
                // of the same colour.
                if (radioButton != null && !fontColor.equals(currentFontColor)) {
                    // Each child is cast to RadioButton; the pickers add nothing else to these
                    // groups.
                    for (int i = 0; i < fontColorGroup.getChildCount(); i++) {
                        RadioButton radioButton1 = ((RadioButton) fontColorGroup.getChildAt(i));
                        radioButton1.setSelected(false);
                    }
                    radioButton.setSelected(true);
                    enlargeSelectedColor(radioButton);
                    currentFontColor = fontColor;
                }

                //当前选中的文字背景颜色
                String bgColor = jsonObject.optString("backgroundColor").toUpperCase();
                RadioButton bgRadioButton = null;
                if (StringUtils.isEmpty(bgColor)) {

                    //背景颜色未设置，默认用第一个颜色
                    bgRadioButton = bgColorButtons.get(editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color1)));
                } else {
                    bgRadioButton = bgColorButtons.get(bgColor);
                }

                if (bgRadioButton != null && !bgColor.equals(currentBgColor)) {
                    for (int i = 0; i < backgroundColorGroup.getChildCount(); i++) {
                        RadioButton selectRadioButton = ((RadioButton) backgroundColorGroup.getChildAt(i));
                        selectRadioButton.setSelected(false);
                    }
                    bgRadioButton.setSelected(true);
                    enlargeSelectedColor(bgRadioButton);
                    currentBgColor = bgColor;
                }

                isLeft = textAlign;
                isH = headerLevel;

            } else {
                // An empty style or an empty object resets both pickers to their first swatch and
                // records the default colours as current.
                RadioButton radioButton = fontColorButtons.get(currentFontColor);
                if (radioButton != null) {
                    radioButton.setSelected(false);
                }
                currentFontColor = editor.toHexColor(getResources().getColor(R.color.artical_typeface_color1));
                RadioButton radioButton2 = ((RadioButton) fontColorGroup.getChildAt(0));
                radioButton2.setSelected(true);

                RadioButton bgRadioButton = bgColorButtons.get(currentBgColor);
                if (bgRadioButton != null) {
                    bgRadioButton.setSelected(false);
                }

                currentBgColor = editor.toHexColor(getResources().getColor(R.color.artical_typeface_bg_color1));
                RadioButton radioButton3 = ((RadioButton) backgroundColorGroup.getChildAt(0));
                radioButton3.setSelected(true);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        setStyleButtonState(boldButton, "BOLD", isBlod);
        setStyleButtonState(deleteLineButton, "strike", isStrike);
        setStyleButtonState(italicButton, "ITALIC", isItalic);
        setStyleButtonState(underlineButton, "UNDERLINE", isUnderline);
        // Only an empty alignment highlights left. Any other value highlights right, center or
        // justify by substring, so "center" lights up only center and left is switched off.
        if (StringUtils.isEmpty(isLeft)) {
            //默认左对齐
            setStyleButtonState(alignLeftButton, "left", true);
            setStyleButtonState(alignRightButton, "right", false);
            setStyleButtonState(alignCenterButton, "center", false);
            setStyleButtonState(alignJustifyButton, "justify", false);
        } else {
            setStyleButtonState(alignRightButton, "right", isLeft.contains("right"));
            setStyleButtonState(alignCenterButton, "center", isLeft.contains("center"));
            setStyleButtonState(alignJustifyButton, "justify", isLeft.contains("justify"));
            setStyleButtonState(alignLeftButton, "left", false);

        }
        // Header buttons match by substring of the level, so level "2" highlights only H2 and an
        // empty level clears all five.
        setStyleButtonState(h1Button, "1", isH.contains("1"));
        setStyleButtonState(h2Button, "2", isH.contains("2"));
        setStyleButtonState(h3Button, "3", isH.contains("3"));
        setStyleButtonState(h4Button, "4", isH.contains("4"));
        setStyleButtonState(h5Button, "5", isH.contains("5"));
    }


    /**
     * Message 1 shows the loading dialog or updates its text from a String; message 2 dismisses it
     * when its Boolean is true. The handler is created in onCreate on the main thread, so the
     * dialog is always handled there, whatever thread sent the message.
     */
    private class UploadDialogHandler extends Handler {
        WeakReference<Activity> activityRef = null;

        UploadDialogHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = activityRef.get();
            // Messages that arrive after the activity has been collected are dropped.
            if (activity == null) return;
            switch (msg.what) {
                case 1:
                    String dialogMessage = (String) msg.obj;
                    // The first message builds a non-cancelable indeterminate dialog; later ones
                    // only change its text and show it again if it was dismissed and the activity
                    // is still alive.
                    if (loadingDialog == null) {
                        loadingDialog = new MaterialDialog.Builder(ArticalPublishContentActivity2.this)
                                .content(dialogMessage)
                                .cancelable(false)
                                .widgetColor(ReaderApplication.getInstace().dialogColor)
                                .progress(true, 0)
                                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                                .show();
                        loadingDialog.setCancelable(false);

                    } else {
                        loadingDialog.setContent(dialogMessage);
                        if (!loadingDialog.isShowing() && !isDestroyed()) {
                            loadingDialog.show();
                        }
                    }
                    break;
                case 2:
                    // A false value leaves the dialog open.
                    boolean isDimiss = (Boolean) msg.obj;
                    if (loadingDialog != null && isDimiss) loadingDialog.dismiss();
                    break;
            }
        }
    }

    /**
     * 打开图片视频选择
     */
    private void openMediaPicker(boolean isVideo) {
        InputMethodUtils.hideSoftInput(editor, this);
        PictureSelector.create(this)
                .openGallery(isVideo ? SelectMimeType.ofVideo() : SelectMimeType.ofImage())
                .setSelectMaxFileSize(isVideo ? UploadManager.getInstance().getUploadVideoMaxSize() : UploadManager.getInstance().getUploadImageMaxSize())
                .setImageEngine(GlideImageLoader.getInstance())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(2)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isDisplayCamera(true)
                .isPreviewZoomEffect(true)
                .setSelectorUIStyle(DeviceUtils.getSelectorStyle(this))
                .setCompressEngine(new LubanCompressor())
                .setSandboxFileEngine(new MediaPathResolver())
                .isOriginalControl(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            LinkedHashMap<String, String> photosHashMap = new LinkedHashMap<>();
                            for (int i = 0; i < result.size(); i++) {
                                LocalMedia localMedia = result.get(0);
                                String realPath = localMedia.getPath();
                                String androidQPath = localMedia.getRealPath();
                                String availablePath = localMedia.getAvailablePath();
                                String compressPath = localMedia.getCompressPath();
                                // For a video, the path to upload is the real path on Android Q
                                // and later when one exists, and getPath otherwise, while the
                                // thumbnail is always built from getPath. The loop stops at the
                                // first video.
                                if (isVideo) {
                                    //上传视频，先生成并上传缩略图
                                    if (DeviceUtils.isAndroidQ() && !StringUtils.isEmpty(androidQPath)) {
                                        pendingVideoPath = androidQPath;
                                    } else {
                                        pendingVideoPath = realPath;
                                    }
                                    uploadVideoThumbnail(realPath);
                                    break;
                                } else {
                                    //上传图片
                                    if (!StringUtils.isEmpty(compressPath)) {
                                        imageWidth = localMedia.getCropImageWidth();
                                        if (imageWidth == 0) {
                                            imageWidth = localMedia.getWidth();
                                        }
                                        imageHeight = localMedia.getCropImageHeight();
                                        if (imageHeight == 0) {
                                            imageHeight = localMedia.getHeight();
                                        }


                                        photosHashMap.put(compressPath, compressPath);
                                    } else if (!StringUtils.isEmpty(availablePath)) {
                                        photosHashMap.put(availablePath, availablePath);
                                        imageWidth = localMedia.getWidth();
                                        imageHeight = localMedia.getHeight();
                                    }
                                }
                            }

                            // Compression continues in onEndCompressImages, which starts the
                            // upload; videos took the thumbnail path above instead.
                            if (!isVideo && photosHashMap.size() > 0) {
                                imageUploader.compressImages(photosHashMap);
                                showUploadingDialog("正在压缩图片");
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Builds the leave prompt from a custom layout. Save submits the content (which finishes after
     * the HTML arrives), and discard finishes at once; the edit_content view is only tinted.
     */
    public void cancelAction() {
        View view = LayoutInflater.from(this).inflate(R.layout.video_edit_dialog, null);
        final TextView mCancel = (TextView) view.findViewById(R.id.edit_content);
        mCancel.setTextColor(ReaderApplication.getInstace().dialogColor);
        final TextView mSave = (TextView) view.findViewById(R.id.edit_save);
        mSave.setTextColor(ReaderApplication.getInstace().dialogColor);
        final TextView mEdit = (TextView) view.findViewById(R.id.edit_cancle);
        mSave.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                if (cancelDialog != null) {
                    cancelDialog.dismiss();
                }
                submitContent(true);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                if (cancelDialog != null) {
                    cancelDialog.dismiss();
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        cancelDialog = builder.create();
        cancelDialog.show();
        // The width is set after show, so the dialog's own sizing on show does not replace it; the
        // dialog is 300 dp wide and as tall as its content.
        cancelDialog.getWindow().setLayout(DensityUtils.dp2px(this, 300), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Goes through the handler, so upload callbacks can call it from any thread. An upload that
     * ends after onDestroy finds no handler and does nothing.
     */
    public void dimissMdDialog(boolean isDimiss) {
        if (dialogHandler == null) {
            return;
        }
        Message message = dialogHandler.obtainMessage();
        message.what = 2;
        message.obj = isDimiss;
        dialogHandler.sendMessage(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Returning from another activity re-attaches the editor listeners; the guard makes this a
        // no-op when they are still attached.
        super.onActivityResult(requestCode, resultCode, data);
        initEditorCallbacks();
    }
    /**
     * Requests an upload token and stores the reported Boolean in initSuccessOss, on success or on
     * failure. Called from onCreate and on every key press other than a first back press.
     */
    public void initOSS() {
        UploadManager.getInstance().requestUploadToken(new RequestCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean result) {
                initSuccessOss = result;
            }

            @Override
            public void onFailure(Boolean result) {
                initSuccessOss = result;
            }

        });

    }
    @Override
    public void onBackPressed() {
        // Back does not finish directly: it fetches the HTML first and then shows the
        // save-or-discard prompt.
        submitContent(false);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Every tap clears the style-button flag, so only the style button itself can leave it set
        // for the next keyboard hide.
        fromFontStyleClick = false;
        switch (v.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.right_save:
                submitContent(true);
                break;
            case R.id.imgbtn_h1:
                // Tapping the heading level that is already highlighted sends level 0, which
                // clears it; any other level replaces the current one.
                if (h1Button.isSelected()) {
                    editor.setHeading(0);
                } else {
                    editor.setHeading(1);
                }
                break;
            case R.id.imgbtn_h2:
                if (h2Button.isSelected()) {
                    editor.setHeading(0);
                } else {
                    editor.setHeading(2);
                }
                break;
            case R.id.imgbtn_h3:
                if (h3Button.isSelected()) {
                    editor.setHeading(0);
                } else {
                    editor.setHeading(3);
                }
                break;
            case R.id.imgbtn_h4:
                if (h4Button.isSelected()) {
                    editor.setHeading(0);
                } else {
                    editor.setHeading(4);
                }
                break;
            case R.id.imgbtn_h5:
                if (h5Button.isSelected()) {
                    editor.setHeading(0);
                } else {
                    editor.setHeading(5);
                }
                break;
            case R.id.imgbtn_artical_insert_link:
                editor.insertLink();
                break;
            case R.id.imgbtn_artical_show_keyboard:
                //判断键盘是打开还是收起, true打开，false 收起
                fromFontStyleClick = false;
                // isshow is true when the panel has keyboard height, which is the case with the
                // keyboard open or with the style panel showing in its place. Closing from the
                // style panel also shrinks the panel, to defaultEditorHeight, which stays 0 until
                // the first keyboard hide sets it to 45 dp.
                boolean isshow = editorHeight == keyboardLayoutHeight;
                if (keyboardShown || isshow) {
                    //关闭键盘
                    typefaceButton.setSelected(false);
                    InputMethodUtils.hideSoftInput(editor, this);
                    if (isshow) {
                        setEditorHeight(defaultEditorHeight);
                    }

                } else {
                    InputMethodUtils.showSoftInput(editor, this);
                }
                break;
            // With the keyboard open, the flag is set before hiding it, so keyBoardHide keeps the
            // keyboard-sized panel and the style options take its place. With the keyboard closed,
            // the tap opens it instead.
            case R.id.imgbtn_artical_typeface_style:
                //文字样式按钮

                if (keyboardShown) {
                    //表示软键盘弹开，点击文字效果按钮需要显示文字编辑框
                    fromFontStyleClick = true;
                    typefaceButton.setSelected(true);
                    InputMethodUtils.hideSoftInput(editor, this);
                } else {
                    //键盘本来就是关的，打开键盘
                    typefaceButton.setSelected(false);
                    InputMethodUtils.showSoftInput(editor, this);
                    fromFontStyleClick = false;
                }

                break;
            case R.id.button_underline:
                editor.setUnderline();
                break;
            case R.id.button_delete_line:
                editor.setStrikeThrough();
                break;
            case R.id.imgbtn_artical_typeface_style_italic:
                editor.setItalic();
                break;
            case R.id.btn_aligin_liangduan:
                editor.setAlignJustify();
                break;
            case R.id.btn_aligin_center:
                editor.setAlignCenter();
                break;
            case R.id.btn_aligin_left:
                editor.setAlignLeft();
                break;
            case R.id.btn_aligin_right:
                editor.setAlignRight();
                break;
            case R.id.button_bold:
                editor.setBold();
                break;
            case R.id.button_rich_undo:
                editor.undo();
                break;
            case R.id.button_rich_do:
                editor.redo();
                break;
            case R.id.button_image:
                openMediaPicker(false);
                break;
            case R.id.button_video:
                openMediaPicker(true);
                break;
        }
        // Every tap is reported to analytics after it is handled, including ids not matched above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Setup order matters. The views are bound before anything uses them. The editor is prepared
     * before the colour pickers, which call editor.toHexColor. The dialog handler and the image
     * uploader exist only after this method, so nothing may show a dialog or start an upload
     * earlier.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (DeviceUtils.isLollipopOrAbove()) {
            getWindow().setStatusBarColor(ReaderApplication.getInstace().dialogColor);
        }
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_artical_publish_content2, null);
        setContentView(rootView);
        bindViews(rootView);
        saveButton.setOnClickListener(this);
        // Reads the three intent extras: isFrom (default 0), hideMediaButton (default false) and
        // the starting article text.
        fromSource = getIntent().getIntExtra("isFrom", 0);
        hideMediaButton = getIntent().getBooleanExtra("hideMediaButton", false);
        initialContent = getIntent().getStringExtra("articalPublishContent");
        permissionRequester = new com.tbruyelle.rxpermissions.RxPermissions(this);

        initOSS();
        initLayoutAndKeyboard();
        setupFontColorPicker();
        setupBgColorPicker();
        dialogHandler = new UploadDialogHandler(this);
        // A draft from the "art" preferences takes priority over the intent text; an empty stored
        // draft sets an empty document.
        if (fromSource == 1) {
            SharedPreferences ps = getSharedPreferences("art",
                    MODE_PRIVATE);
            ps.getString("title", "title");
            String content = ps.getString("content", "");
            editor.setHtml(content);
            currentHtml = content;

        } else if (!StringUtils.isEmpty(initialContent)) {
            //编辑器初始化加载后设置内容
            editor.setHtml(initialContent);
            currentHtml = initialContent;
            prepareEditor();
        }

        //暗黑模式下指定编辑器的背景色
        if (ReaderApplication.getInstace().isDarkMode) {
            editor.setEditorBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
        }

        topLayout.setBackgroundColor(ReaderApplication.getInstace().dialogColor);
        imageButton.setVisibility(hideMediaButton ? View.GONE : View.VISIBLE);
        videoButton.setVisibility(hideMediaButton ? View.GONE : View.VISIBLE);
        // This activity is passed as the ImageUploadCallback; the RequestCallback methods here do
        // nothing, so all progress and results arrive through the activity's own callback methods.
        imageUploader = new PhotoUploadManager(this, this, new RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onFailure(Object result) {

            }
        });
    }

    /**
     * Pending dialog messages are dropped, showUploadingDialog returns early from now on because
     * isDestroyed is true, and dimissMdDialog because the handler is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialogHandler != null) {
            dialogHandler.removeCallbacksAndMessages(null);
            dialogHandler = null;
        }
    }

    @Override
    public void onCompressImagesProgress(int sucessCount) {
    }

    /**
     * Compressed files go straight to upload; the dialog text changes to the uploading message.
     */
    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> photosHashMap) {
        imageUploader.commitPhotos("activity", "pic", photosHashMap);
        showUploadingDialog("正在上传图片");
    }

    /**
     * Receives a map of local path to uploaded URL. With videoUploadPending set, the first
     * non-empty URL becomes the thumbnail and starts the video upload. Otherwise each URL is
     * inserted as an image with the stored dimensions, and the loading dialog is closed.
     */
    @Override
    public void onEndUploadedImages(HashMap<String, String> photosHashMap) {

        if (photosHashMap != null && photosHashMap.size() > 0) {
            for (final String key : photosHashMap.keySet()) {
                final String url = photosHashMap.get(key);
                // Entries with an empty URL, or any entry once the activity is finishing, are
                // skipped.
                if (editor != null && !StringUtils.isEmpty(url) && !isFinishing()) {
                    if (videoUploadPending) {
                        //缩略图上传完成，开始上传视频
                        videoUploadPending = false;
                        thumbnailUrl = url;
                        uploadVideo(pendingVideoPath);
                        // uploadVideo has already received the path as its argument, so clearing
                        // the field here does not affect that upload.
                        pendingVideoPath = "";
                        return;
                    }
                    // Insertion is posted on the editor's handler with a 50 ms delay, so it runs
                    // on the UI thread even when this callback comes from an upload thread.
                    editor.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger3.d("test55", "上传图片的网络地址：" + url);
                            editor.insertImage(url, "", imageWidth, imageHeight);
                            dimissMdDialog(true);
                        }

                    }, 50);
                }
            }
        } else {
            // A null or empty result (the upload failed) closes the loading dialog and clears any
            // pending video state, so the next image upload is treated as a plain image.
            thumbnailUrl = "";
            videoUploadPending = false;
            dimissMdDialog(true);
        }
    }

    @Override
    public void onStartCompressImages() {

    }

    //改写物理按键——返回的逻辑
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Only the first back press is handled here. With a full-screen video showing, default
        // handling runs; otherwise the HTML is fetched and the save prompt shown, and the event is
        // consumed. Any other key, including repeated back events, renews the upload token and
        // then goes to default handling.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                keyEvent.getRepeatCount() == 0) {
            if (customViewShown) {
                return super.onKeyDown(keyCode, keyEvent);
            }
            submitContent(false);
            return true;
        } else {
            initOSS();
            return super.onKeyDown(keyCode, keyEvent);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Re-attaches the listeners removed in onStop; on the first resume after onCreate, the
        // guard makes this a no-op.
        initEditorCallbacks();
    }

    @Override
    public void onStartUploadedImages() {

    }

    /**
     * Listeners are removed while the activity is not visible. onResume reattaches them.
     */
    @Override
    protected void onStop() {
        removeRichListeners();
        super.onStop();
    }

    /**
     * Clears the style callback and replaces the nativeCallbackHandler bridge with null. The other
     * listeners are not cleared here, and resetting the flag makes the next initEditorCallbacks
     * attach every listener again.
     */
    public void removeRichListeners() {
        if (editor != null) {
            editor.setStyleCallBack(null);
            editor.addJavascriptInterface(null, "nativeCallbackHandler");
            listenersAttached = false;
        }
    }

    /**
     * Only posts a message, so upload threads may call it. It returns early once the activity is
     * finishing or destroyed, before the handler is touched.
     */
    public void showUploadingDialog(String dialogMessage) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Message message = dialogHandler.obtainMessage();
        message.obj = dialogMessage;
        message.what = 1;
        dialogHandler.sendMessage(message);
    }

    @Override
    public void onUploadImagesProgress(int sucessCount) {
    }

    private void noOp() {
    }

    /**
     * Step two of a video upload, reached only after the thumbnail URL is known. The video is
     * compressed into a fixed output file, and its progress is shown as a percentage; on success
     * the returned URL is inserted with thumbnailUrl as its poster.
     */
    private void uploadVideo(final String videoUrl) {
        if (StringUtils.isEmpty(videoUrl)) {
            return;
        }
        File zipFilePath = new File(StoragePaths.videoDir);
        if (!zipFilePath.exists()) {
            zipFilePath.mkdirs();
        }
        // The output file name is fixed, so each video upload writes to the same file in the video
        // directory.
        final String vidoPath = new File(zipFilePath, "VID_Activites" + ".mp4").getAbsolutePath();
        showUploadingDialog("正在初始化");
        // A new uploader and its listeners are made for each video, so each one is read from its
        // own source path.
        videoUploader = null;
        if (videoUploader == null) {
            videoUploader = new VideoUploader(ArticalPublishContentActivity2.this, videoUrl, vidoPath, "activites_cache_") {
                @Override
                public boolean needCompress() {
                    // Every video is compressed before upload.
                    return true;
                }
            };
            videoUploader.setProgressListener(new VideoUploader.ProgressListener() {

                @Override
                public void onProgress(int progress) {
                    // Upload percentages from the uploader are appended to the hint text and shown
                    // in the loading dialog.
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "视频") + progress + "%");
                }
            });
            videoUploader.setByteProgressListener(new VideoUploader.ByteProgressListener() {
                @Override
                public void onByteProgress(long progress) {
                    showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "视频") + progress + "%");
                }
            });
            videoUploader.setResultListener(new VideoUploader.ResultListener() {
                @Override
                public void onResult(boolean isUploadSuccess, String result) {
                    // Any result ends the video flow: the dialog is closed and the pending state
                    // cleared before the outcome is checked.
                    dimissMdDialog(true);
                    pendingVideoPath = "";
                    videoUploadPending = false;
                    if (isUploadSuccess) {
                        // A success with a null result cancels the uploader and inserts nothing.
                        if (StringUtils.isNull(result)) {
                            videoUploader.cancel();
                            return;
                        }


                        if (editor != null && !StringUtils.isEmpty(result) && !isFinishing()) {

                            // Posted with the same 50 ms delay as image insertion, so the editor
                            // is touched on the UI thread.
                            editor.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    editor.insertVideo(result, "", thumbnailUrl);
                                }

                            }, 50);


                        }
                    } else {
                        videoUploader.cancel();
                    }
                }
            });
        }
        // prepare must run before start.
        videoUploader.prepare();
        videoUploader.start();
    }
    /**
     * The bridge object registered as nativeCallbackHandler implements this type; the page calls
     * the executeCallback method annotated on the anonymous class in initEditorCallbacks.
     */
    public interface EditorJsCallback {
    }

}
