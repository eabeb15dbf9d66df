/*
 * Shows an introduction as HTML in a RichEditor3 web view. loadArticleHtml rewrites the incoming
 * markup (adds a word-wrap style, doubles listed text-indent values, strips some max-width and
 * viewport snippets) and then sizes and configures the web view. It wraps the markup with
 * buildHtmlDocument and loads it against the app's asset folder. Its WebViewClient takes over
 * every link, sending it to a native ask or topic screen or to the service web view.
 * loadRichContent instead renders markup into a TextView through RichText, while createImageGetter
 * and tagHandler serve the platform Html parser. IntroductionFragment_ViewBinding assigns the view
 * fields and its unbind sets them back to null.
 */
package com.galvovex.fangcheng.newsdetail.fragments;

import android.content.Context;
import com.zzhoujay.richtext.callback.OnUrlClickListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.eltetor.AppLogger;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import java.util.Locale;

import org.xml.sax.XMLReader;

import richeditor.RichEditor3;

/**
 介绍
 */
public class IntroductionFragment extends HomeTabFragment {
    /**
     * Assigned by IntroductionFragment_ViewBinding from the same ids and nulled by its unbind, so
     * these fields hold views only between binding and unbinding.
     */
    @BindView(R.id.text_introduction)
    TextView textIntroduction;
    /**
     * loadArticleHtml configures and loads this view and overwrites its layout width.
     */
    @BindView(R.id.webViewHtml)
    RichEditor3 webViewHtml;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    /**
     * Made visible with the no-data string by the empty-markup branch of loadArticleHtml.
     */
    @BindView(R.id.layout_error)
    LinearLayout layout_error;

      @Override  protected void initArguments(Bundle arg) {

      }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_introduction;
    }

    Spanned spannedText = null;
    @Override
    protected void initView() {}

    @Override public void showNetError() {
        showError("");
          }

    @Override protected void onUserInvisible() {

      }
    /**
     * When called for an img tag, takes the ImageSpan covering the last character of the output
     * built so far and lays an ImageLinkSpan over that same one-character range, so the image
     * becomes clickable. The tag name is compared case-insensitively, and both the opening and the
     * closing call act.
     */
    Html.TagHandler tagHandler = new Html.TagHandler() {
        // opening true表示开始标签 false表示结束的标签
        @Override public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if (tag.toLowerCase(Locale.getDefault()).equals("img")) {
                // 获取长度
                int len = output.length();
                // 获取图片地址
                ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
                String imgURL = images[0].getSource();
                if (len - 1 >= 0) {
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later at either edge out of the
                    // clickable range.
                    output.setSpan(new ImageLinkSpan(context, imgURL), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // 图片对应的可点击span，点击时只做埋点统计
        class ImageLinkSpan extends ClickableSpan {
            public ImageLinkSpan(Context context, String url) {
                this.context = context;
                this.url = url;
            }
            private String url;
            private Context context;
            @Override @SensorsDataInstrumented public void onClick(View widget) {
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }
    };

    public static String buildHtmlDocument(String html, String fontFamily, String fontFileName) {
        StringBuilder builder = new StringBuilder();
        builder.append("<!DOCTYPE html>\n");
        builder.append("<html>\n");
        builder.append("<head>\n");
        builder.append("<style>@font-face {font-family: ");
        builder.append(fontFamily);
        builder.append(";src: url('");
        builder.append(fontFileName);
        builder.append("');}* {font-family: '");
        builder.append(fontFamily);
        builder.append("' !important;}table{max-width: 100%; width:auto; height:auto;}body{padding-left: 26px;padding-right: 17px;}</style></head>\n");
        builder.append("<body>\n");
        builder.append(html);
        builder.append("\n</body>\n");
        builder.append("</html>");
        return builder.toString();
    }

    /**
     * Renders markup into tvAbstract with RichText. First, font and span tags are renamed to
     * myfont and myspan in both opening and closing forms. Images are scaled center_inside,
     * grayscale follows the theme's one-key gray flag, and link taps open the service web view. A
     * pre-draw listener then trims the visible line count once.
     */
    private void loadRichContent(String richContent, TextView tvAbstract) {
        // replaceAll on "<font" also rewrites any tag name that starts with font, and "/font>"
        // catches the closing tag. The contains check only skips the regex passes when there is
        // nothing to rewrite.
        if (richContent.contains("<font")) {
            richContent = richContent.replaceAll("<font", "<myfont").replaceAll("/font>", "/myfont>");
        }
        if (richContent.contains("<span")) {
            richContent = richContent.replaceAll("<span", "<myspan").replaceAll("/span>", "/myspan>");
        }
        context.getResources().getDrawable(R.drawable.ic_launcher);
        RichText.from(richContent).autoFix(true).gray(themeData.isOneKeyGray).clickable(true).scaleType(ImageHolder.ScaleType.center_inside)
          .size(Integer.MAX_VALUE, Integer.MIN_VALUE).urlClick(new OnUrlClickListener() {
            // Returning true marks the click as handled; the page opens with an empty column name
            // and sharing hidden.
            @Override public boolean urlClicked(String url) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("columnName", "");
                bundle.putBoolean("isShowShare", false);
                NavigationHelper.openServiceWebView(context, bundle);
                return true;
            }
        }).into(tvAbstract, context);
        // Runs once, before the first draw, and removes itself. When the text has two or more
        // lines it caps them at two fewer than the laid-out count, for example 5 lines become 3
        // and 2 lines become 0. Returning true lets the draw go ahead.
        tvAbstract.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override public boolean onPreDraw() {
                tvAbstract.getViewTreeObserver().removeOnPreDrawListener(this);
                int lineCount = tvAbstract.getLineCount();//行数
                int lineHeight = tvAbstract.getLineHeight();//行高
                int height = tvAbstract.getHeight();
                if (lineCount > 1) {
                    tvAbstract.setMaxLines(lineCount - 2);
                }
                return true;
            }
        });
    }

    /**
     * Returns an empty LevelListDrawable at once while Glide fetches the bitmap asynchronously, so
     * the parser first places the image with the drawable's bounds at that moment. When the bitmap
     * arrives it becomes level 1, and the bounds take its pixel size, for example 0,0 to 640,480.
     */
    public Html.ImageGetter createImageGetter(final TextView textView) {
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override public Drawable getDrawable(String source) {
                final LevelListDrawable levelDrawable = new LevelListDrawable();
                Glide.with(context).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
                    @Override public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            final BitmapDrawable mBitmapDrawable = new BitmapDrawable(resource);
                            levelDrawable.addLevel(1, 1, mBitmapDrawable);
                            levelDrawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                            levelDrawable.setLevel(1);
                            // Setting the same text back makes the TextView lay out again, so the
                            // image is redrawn at the size set above rather than its earlier
                            // bounds.
                            CharSequence t = textView.getText();
                            textView.setText(t);
                            textView.refreshDrawableState();
                        }
                    }
                });
                return levelDrawable;
            }
        };
        return imgGetter;
    }

    /**
     * Prepares article markup and loads it into webViewHtml in a fixed order: rewrite the markup,
     * set background and width, configure settings and both clients, then load. The outer try
     * prints and swallows an exception from any step, leaving the view as it stood at that point.
     */
    public void loadArticleHtml(String html) {
        // The prepended style lets long words break instead of widening the page.
        String replace = "<style>\n    *{\n        word-wrap: break-word;\n    }\n</style>" + html;
        // Each listed text-indent value is doubled, largest first: 32em becomes 64em before 16em
        // becomes 32em, so every value is doubled once. In ascending order, 2em would become 4em,
        // then 8em, and keep growing. Only these exact strings, including the space and semicolon,
        // match; values such as 1em or 9em stay unchanged.
        if (replace.contains("text-indent: 32em;")) {
            replace = replace.replaceAll("text-indent: 32em;", "text-indent: 64em;");
        }
        if (replace.contains("text-indent: 16em;")) {
            replace = replace.replaceAll("text-indent: 16em;", "text-indent: 32em;");
        }
        if (replace.contains("text-indent: 8em;")) {
            replace = replace.replaceAll("text-indent: 8em;", "text-indent: 16em;");
        }
        if (replace.contains("text-indent: 7em;")) {
            replace = replace.replaceAll("text-indent: 7em;", "text-indent: 14em;");
        }
        if (replace.contains("text-indent: 6em;")) {
            replace = replace.replaceAll("text-indent: 6em;", "text-indent: 12em;");
        }
        if (replace.contains("text-indent: 5em;")) {
            replace = replace.replaceAll("text-indent: 5em;", "text-indent: 10em;");
        }
        if (replace.contains("text-indent: 4em;")) {
            replace = replace.replaceAll("text-indent: 4em;", "text-indent: 8em;");
        }
        if (replace.contains("text-indent: 3em;")) {
            replace = replace.replaceAll("text-indent: 3em;", "text-indent: 6em;");
        }
        if (replace.contains("text-indent: 2em;")) {
            replace = replace.replaceAll("text-indent: 2em;", "text-indent: 4em;");
        }

        // Removes the max-width style and the device-width viewport meta wherever each appears,
        // leaving page fitting to the WebSettings below.
        if (replace.contains("<style>* {max-width:100%;}</style>")) {
            replace = replace.replace("<style>* {max-width:100%;}</style>", "");
        }
        if (replace.contains("<meta name=\"viewport\" content=\"width=device-width\"/>")) {
            replace = replace.replace("<meta name=\"viewport\" content=\"width=device-width\"/>", "");
        }
        if (replace.contains("<style>* {max-width:100%;}</style><meta name=\"viewport\" content=\"width=device-width\"/>")) {
            replace = replace.replace("<style>* {max-width:100%;}</style>" + "<meta name=\"viewport\" content=\"width=device-width\"/>", "");
        }
        try {
            // In dark mode the editor background switches to the dark card color; otherwise it
            // keeps its existing background.
            if (application.isDarkMode) {
                webViewHtml.setEditorBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
            }
            ViewGroup.LayoutParams lp = webViewHtml.getLayoutParams();
            // Screen width less DensityUtils.dp2px for 30dp; the document's own body padding adds
            // further inner margins.
            lp.width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 30.0F);
            webViewHtml.setLayoutParams(lp);

            if (!TextUtils.isEmpty(replace)) {

                WebSettings webSettings = webViewHtml.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);                    // 缩放至屏幕的大小
                webSettings.setSupportZoom(false);                          // 不支持缩放
                webSettings.setBuiltInZoomControls(false);                 // 关闭内置的缩放控件
                webSettings.setJavaScriptEnabled(true);
                webSettings.setBlockNetworkImage(false);
                // 禁止访问文件
                webSettings.setAllowFileAccess(false);
                // 不保存表单数据
                webSettings.setSaveFormData(false);
                // 开启DOM storage作用
                webSettings.setDomStorageEnabled(true);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);             // 设置布局算法
                // A configured title font becomes the sans-serif family from fonts/ in the assets;
                // the document below points its @font-face at the same file.
                if (!StringUtils.isBlank(application.configBean.OverallSetting.font_name_title)) {
                    webSettings.setSansSerifFontFamily("fonts/" + application.configBean.OverallSetting.font_name_title);
                }
                // Text renders at 230 percent, so the default font size of 20 set further down
                // shows as 46.
                webSettings.setTextZoom(230);
                webViewHtml.setWebViewClient(new WebViewClient() {
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                    }

                    // Every link comes through here and true is always returned, so the web view
                    // never navigates by itself. With isOpenIntentActivity off, each link opens
                    // the service web view. With it on, askPlusColumn links open the ask detail
                    // screen and topicColumn links open a topic screen. Any other link, or one
                    // whose parsing throws, falls back to the service web view with the original
                    // URL.
                    public boolean shouldOverrideUrlLoading(WebView view, String requestUrl) {
                        if (application.configBean.ListFunctionSetting.isOpenIntentActivity) {
                            if (requestUrl.contains("askPlusColumn")) {
                                try {
                                    String askUrl = requestUrl;
                                    // Example: .../askPlusColumn?newsid=123_4?version=2 loses
                                    // ?version=2, leaving newsid=123_4 after askPlusColumn?.
                                    // Dropping newsid= gives 123_4, and 123, before the first
                                    // underscore, is parsed as the news id. A missing query or a
                                    // non-numeric id throws into the catch.
                                    if (askUrl.contains("?version")){
                                        askUrl=askUrl.split("\\?version")[0];
                                    }
                                    String id = askUrl.split("askPlusColumn\\?")[1].replace("newsid=", "").split("_")[0];
                                    Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("news_id", Integer.parseInt(id));
                                    bundle.putString("news_title", "问答");
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AppLogger.e(className, className + "-3333333-");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", requestUrl);
                                    bundle.putString("columnName", "");
                                    bundle.putBoolean("isShowShare", false);
                                    NavigationHelper.openServiceWebView(context, bundle);
                                }
                            } else if (requestUrl.contains("topicColumn")) {
                                // All question marks are removed; this form serves only as the
                                // column link when fewer than three segments follow topicColumn/.
                                String url = requestUrl.replace("?", "");

                                // Stays 1 unless the URL carries ?topicDetailType= with a number
                                // directly followed by &version.
                                int topicDetailType = 1;
                                NewColumn column = null;
                                String discussID = "";
                                String topicDetailID = "";
                                try {
                                    String path = requestUrl;
                                    if (path.contains("?version")){
                                        path=path.split("\\?version")[0];
                                    }

                                    // Example: .../topicColumn/a/55?topicDetailType=2&version=3
                                    // leaves path .../topicColumn/a/55 and type 2. With
                                    // ?topicDetailType=2 and no &version, the path is still cut
                                    // but the type stays 1.
                                    if (path.contains("?topicDetailType")) {
                                        String[] urlSplit = path.split("\\?topicDetailType=");
                                        path = urlSplit[0];
                                        String topicType = urlSplit[1];
                                        if (topicType.contains("&version")) {
                                            String[] topicTypes = topicType.split("&version");
                                            topicDetailType = Integer.parseInt(topicTypes[0]);
                                        }
                                    }

                                    String keyword = "{";
                                    // Segments after topicColumn/ are split on slashes: segment 0
                                    // is ignored, segment 1 is the topic detail id and segment 2
                                    // the discussion id. So a/55 gives {topicDetailID:55} and
                                    // a/55/9 gives {topicDetailID:55,discussID:9}. Each id goes
                                    // through Integer.parseInt, so a non-numeric one throws into
                                    // the catch. No text after topicColumn/ also throws.
                                    String[] urlPataStrings = path.split("topicColumn/")[1].replace("topicColumn/", "").split("/");
                                    if (urlPataStrings.length >= 3) {
                                        for (int i = 0; i < urlPataStrings.length; i++) {
                                            String s = urlPataStrings[i];
                                            if (i == 1) {
                                                Integer topicDetailIDInt = Integer.parseInt(urlPataStrings[1]);
                                                topicDetailID = urlPataStrings[1];
                                                keyword = keyword + "topicDetailID" + ":" + urlPataStrings[1];
                                            } else if (i == 2) {
                                                Integer discussIDInt = Integer.parseInt(urlPataStrings[2]);
                                                discussID = urlPataStrings[2];
                                                keyword = keyword + "," + "discussID" + ":" + urlPataStrings[2] + "}";
                                            }
                                        }
                                    } else {
                                        for (int i = 0; i < urlPataStrings.length; i++) {
                                            String s = urlPataStrings[i];
                                            if (i == 1) {
                                                Integer topicDetailIDInt = Integer.parseInt(urlPataStrings[1]);
                                                topicDetailID = urlPataStrings[1];
                                                keyword = keyword + "topicDetailID" + ":" + urlPataStrings[1] + "}";
                                            }
                                        }
                                    }
                                    column = new NewColumn();
                                    column.keyword = keyword;
                                    // Three or more segments open the discussion detail with both
                                    // ids. Fewer open the topic column screen with a NewColumn
                                    // carrying the keyword, the question-mark-free URL, column id
                                    // 0 and the detail type.
                                    if (urlPataStrings.length >= 3) {
                                        Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("topicTitle", "话题");
                                        bundle.putString("topicID", topicDetailID);
                                        bundle.putInt("discussID", Integer.parseInt(discussID));
                                        bundle.putString("newsTitle", "话题");
                                        bundle.putString("columnFullName", "话题");
                                        bundle.putBoolean("isFromTopicDetail", true);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else {
                                        column.linkUrl = url;
                                        column.columnID = 0;
                                        Intent intent = new Intent(context, TopicPlusColumnDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", column);
                                        bundle.putString("topicTitle", "话题");
                                        bundle.putInt("topicDetailType", topicDetailType);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AppLogger.e(className, className + "-3333333-");
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", requestUrl);
                                    bundle.putString("columnName", "");
                                    bundle.putBoolean("isShowShare", false);
                                    NavigationHelper.openServiceWebView(context, bundle);
                                }
                            } else {
                                AppLogger.e(className, className + "-3333333-");
                                Bundle bundle = new Bundle();
                                bundle.putString("url", requestUrl);
                                bundle.putString("columnName", "");
                                bundle.putBoolean("isShowShare", false);
                                NavigationHelper.openServiceWebView(context, bundle);
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", requestUrl);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            NavigationHelper.openServiceWebView(context, bundle);
                        }
                        return true;
                    }
                });
                webViewHtml.getSettings().setDefaultFontSize(20);
                // At 100 percent progress, with the theme's one-key gray flag set, a script
                // applies a grayscale filter to the root html element so the whole page renders
                // gray.
                webViewHtml.setWebChromeClient(new WebChromeClient() {
                    @Override public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);

                        if (newProgress == 100) {
                            if (themeData.isOneKeyGray) {//一键灰白
                                webViewHtml.evaluateJavascript(
                                  "function oneKeyGray(){"
                                    +
                                    "var curHtml = document.getElementsByTagName('html')[0];" +
                                    "curHtml.style['-webkit-filter'] = 'grayscale(100%)';" +
                                    "curHtml.style['-moz-filter'] = 'grayscale(100%)';" +
                                    "curHtml.style['-ms-filter'] = 'grayscale(100%)';" +
                                    "curHtml.style['-o-filter'] = 'grayscale(100%)';" +
                                    "curHtml.style['filter'] = 'grayscale(100%)';" +
                                    "curHtml.style['filter'] = 'progid:DXImageTransform.Microsoft.BasicImage(grayscale=1)';"
                                    +
                                    "}" + "\n" +
                                    "oneKeyGray();",
                                  null);
                            }

                        }
                    }
                });
                try {
                    // The family name is always Montserrat, while the file is fonts/ plus the
                    // configured title font name, even when that name is blank.
                    String content = buildHtmlDocument(replace, "Montserrat", "fonts/" + application.configBean.OverallSetting.font_name_title);
                    WebView webView = webViewHtml;
                    JSHookAop.loadDataWithBaseURL(webView,"file:///android_asset/", content, "text/html", "UTF-8", null);
                    webView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "UTF-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Shows the error layout with the no-data text when the prepared markup is empty.
                layout_error.setVisibility(View.VISIBLE);
                view_error_tv.setText(getResources().getString(R.string.str_not_data));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Body is empty, so showNetError and showException, which delegate here, leave the screen
     * unchanged.
     */
    @Override public void showError(String msg) {

      }

    @Override public void showException(String msg) {
        //异常
        showError(msg);
          }

    @Override public void showLoading() {

      }

    @Override public void hideLoading() {

      }

    @Override protected void onUserVisible() {


      }

    /**
     * Only stores the hosting activity; nothing is fetched here, and content appears only when
     * loadArticleHtml is called.
     */
    @Override protected void loadData() {
                activity = getActivity();
              }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }
}
