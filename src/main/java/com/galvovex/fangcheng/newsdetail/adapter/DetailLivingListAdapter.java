/*
 * Feeds a RecyclerView with a vertical timeline of live-update entries, picking one of four row
 * layouts from how many pictures an entry has: none, one, two, or three and more. getItemViewType
 * picks the layout, onCreateViewHolder inflates it, and onBindViewHolder fills in the speaker
 * label, times, HTML body, avatar, pictures and video thumbnail. After that, onBindViewHolder
 * compares the row's formatted date with the previous entry's to decide whether the row shows a
 * date header. Bodies that contain justified alignment are rendered in a fresh WebView, and all
 * other bodies go through RichText into a TextView. Taps on links, pictures and videos leave the
 * list for the in-app web view, topic or detail activities, an image gallery or a video player.
 * Placeholder drawables, the theme colour and the last computed layout type live in fields that
 * every bind overwrites.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.annotation.SuppressLint;
import com.zzhoujay.richtext.callback.OnUrlClickListener;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.ClickUtil;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import com.bumptech.glide.request.target.Target;
import cn.eltetor.DeviceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.activity.VideoBraviZoViewActivity;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.newsdetail.ImageGalleryActivityNew;
import com.galvovex.fangcheng.newsdetail.bean.LivingPicDetailsBean;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.multiplechoicealbun.ui.NoScrollGridView;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.DashViews;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.xml.sax.XMLReader;

/**
 * Holds two contexts with separate jobs. context inflates layouts, resolves resources, drives
 * Glide and starts every activity. activity is only tested with isDestroyed before image loads, so
 * no Glide request is started for a finished screen.
 */
public class DetailLivingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The 16:9 and 4:3 placeholders are rebuilt at the start of every onBindViewHolder call. The
     * theme's decoded file is used when it exists, otherwise the bundled drawable.
     */
    private Drawable placeholder169;
    private Drawable placeholder43;
    /**
     * Square placeholder for grid cells, rebuilt the same way on every
     * LivingGridImageAdapter.getView call.
     */
    private Drawable gridPlaceholder;
    /**
     * Backing list, held by the reference passed to the constructor or setData. A null list reads
     * as zero rows. Binding needs each entry's content to be non-null, because replaceAll is
     * called on it directly.
     */
    private ArrayList<LivingResponse.MainEntity> livingList;
    Context context;
    /**
     * Written as a side effect of getItemViewType and returned from it. It holds the type of
     * whichever position was asked about last, so it is only meaningful right after that call.
     */
    private int picLayoutType;
    /**
     * Colour for the timeline dots and dashed lines. It is reread from the application's
     * dialogColor on each bind, so a colour change shows up on the next rebind.
     */
    private int themeColor;
    /**
     * Application-wide theme settings taken from the application context when the adapter is
     * created. A non-empty placeholderImg makes binds look for themed placeholders on disk.
     * themeGray == 1 greys loaded images, and isOneKeyGray greys RichText output.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);

    private Activity activity;
    final int typeFour = 4;
    //无图
    final int typeNoPic = 0;
    //一图
    final int typeOnePic = 1;
    //二图
    final int typeTwoPics = 2;
    //多图
    final int typeGrid = 3;
    /**
     * Keyed by adapter position. setData empties it because positions refer to different entries
     * once the list is replaced.
     */
    private HashMap<Integer, Integer> cachedLineCounts = new HashMap<>();

    /**
     * HTML strings keyed by adapter position, looked up by loadWebContent.
     */
    private HashMap<Integer, String> webContentCache = new HashMap<>();

    /**
     * Keeps the list reference exactly as given, so later changes made by the caller to that list
     * are seen here after a notify call.
     */
    public DetailLivingListAdapter(Context context, Activity activity, ArrayList<LivingResponse.MainEntity> livingList) {
        this.context = context;
        this.activity = activity;
        this.livingList = livingList;
    }


    /**
     * Renders one entry's HTML in a new WebView placed inside the row's frame. The WebView client
     * keeps link taps from navigating inside the row and routes them to the system or to the
     * in-app web view.
     */
    private void loadWebContent(FrameLayout webviewFrameLayout, String content, int position) {
        // Without this step, each rebind of a recycled row would add another WebView next to the
        // one left over from the previous entry.
        webviewFrameLayout.removeAllViews(); // 移除旧的 WebView
        // A new WebView per bind means no page state carries over between the entries that share a
        // recycled frame.
        WebView webView = new WebView(context);

        WebSettings webSettings = webView.getSettings();
        // setForceDark exists from Android 10 onward, hence the version check. On older devices,
        // dark mode leaves the page colours as written in the HTML.
        if (ReaderApplication.getInstace().isDarkMode && DeviceUtils.isAndroidQ()) {
            webSettings.setForceDark(WebSettings.FORCE_DARK_ON);
        }
        // With wide viewport and overview mode off, the page lays out at the WebView's own width
        // instead of a zoomed-out desktop width. Text therefore wraps to the width of the row.
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局展示


        // Null when no string is stored for this position.
        String webContent = webContentCache.get(position);
        //根据需求调整 WebView 的大小
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        //滚动条去掉
        webView.setVerticalScrollBarEnabled(false);
        // Scrollbars are off because the height is WRAP_CONTENT and follows the content, so the
        // surrounding list does the scrolling.
        webView.setHorizontalScrollBarEnabled(false);

        // Passes the same view and arguments to the analytics SDK's JavaScript-bridge hook. The
        // direct WebView load with the same HTML follows on the next line.
        JSHookAop.loadDataWithBaseURL(webView, "", content, "text/html",
                "utf-8", null);

        webView.loadDataWithBaseURL("", content, "text/html", "utf-8", null);


        // 将 WebView 添加到容器中
        webviewFrameLayout.addView(webView);

        // Set after the WebView is added to the frame. It decides what happens when the page
        // finishes loading and when the user taps a link inside it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Measuring with UNSPECIFIED width and height asks the WebView for the natural
                // size of its loaded content. The WRAP_CONTENT layout can then take the rendered
                // height.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // The framework's default for this request-based overload forwards to the String
                // overload below. On API 24 and later, taps therefore reach the same routing and
                // get the true returned there.
                boolean isSystemScheme = super.shouldOverrideUrlLoading(view, request);
                return isSystemScheme;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                super.shouldOverrideUrlLoading(view, url);
                // There are two destinations. A URL whose scheme AppUtils reports as external goes
                // to the system with ACTION_VIEW. Any other URL, including an empty one, opens in
                // the in-app web view with a blank title and sharing off.
                if (!StringUtils.isEmpty(url) && AppUtils.isExternalScheme(AppUtils.getScheme(url))) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                    // 处理scheme链接
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", "");
                    bundle.putBoolean("isShowShare", false);
                    NavigationHelper.openServiceWebView(context, bundle);
                }

                // Returning true keeps the WebView on the entry's own HTML, so a tapped link never
                // replaces the row's content.
                return true;
            }
        });
    }


    /**
     * Maps userType 0 to 2 to fixed string resources. Type 3 uses the item's custom source
     * followed by a full-width colon. Any other value returns an empty string.
     */
    private String getUserTypeLabel(LivingResponse.MainEntity item) {
        int userType = item.getUserType();
        switch (userType) {
            case 0:
                return context.getString(R.string.detail_jiabing);
            case 1:
                return context.getString(R.string.detail_zhuchiren);
            case 2:
                return context.getString(R.string.detail_wang);
            case 3:
                // String concatenation turns a null custom source into the text "null" followed by
                // the full-width colon.
                return item.getCustomizeLiveSource() + "：";
            default:
                return "";
        }
    }

    /**
     * Prepares the HTML for RichText, renders it into tv with custom link routing, then trims the
     * number of visible lines once tv has been laid out. Only the local copy of content is
     * rewritten; the caller's string does not change.
     */
    private void setRichContent(String content, final TextView tv) {
        // Matches only this exact block: the opening tag, a newline, four spaces, the rule,
        // another newline and the closing tag. The same rule written with other whitespace stays
        // in the content.
        if (content.contains("<style>\n" +
                "    * {max-width:100%;}\n" +
                "</style>")) {
            content = content.replace("<style>\n" +
                    "    * {max-width:100%;}\n" +
                    "</style>", "");
        }

        // Renames font and span elements so the renderer no longer receives them under those tag
        // names. For example, <font color=red>a</font> becomes <myfont color=red>a</myfont>.
        // replaceAll takes regexes, but these patterns contain no special characters, so they
        // match literally.
        if (content.contains("<font")) {
            content = content.replaceAll("<font", "<myfont").replaceAll("/font>", "/myfont>");
        }
        if (content.contains("<span")) {
            content = content.replaceAll("<span", "<myspan").replaceAll("/span>", "/myspan>");
        }

        Drawable d = context.getResources().getDrawable(R.drawable.ic_launcher);
        // RichText renders into tv with autoFix and clickable on. Output turns grey when the
        // one-key-grey flag is set, images are scaled center_inside, and every link tap is passed
        // to the listener below.
        RichText.from(content).autoFix(true).clickable(true).gray(themeData.isOneKeyGray).scaleType(ImageHolder.ScaleType.center_inside).size(Integer.MAX_VALUE, Integer.MIN_VALUE).urlClick(new OnUrlClickListener() {
            @Override
            public boolean urlClicked(String url) {
                String clickUrl = url;

                // When the jump-to-activity switch in the list settings is off, every link opens
                // the in-app web view with the URL unchanged, and no parsing takes place.
                if (!ReaderApplication.getInstace().configBean.ListFunctionSetting.isOpenIntentActivity) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("columnName", "");
                    bundle.putBoolean("isShowShare", false);
                    NavigationHelper.openServiceWebView(context, bundle);
                } else {
                    // Example: …/askPlusColumn?newsid=123_4?version=0 is cut at ?version and split
                    // after askPlusColumn? to give newsid=123_4. That is stripped to 123_4, cut at
                    // the underscore to 123, and opened with news_id 123. A URL without
                    // askPlusColumn?, or with a non-numeric id, throws inside the try and opens
                    // the web view instead.
                    if (url.contains("askPlusColumn")) {
                        try {
                            String url_pre = url;
                            if (url.contains("?version")) {
                                url_pre = url.split("\\?version")[0];
                            }
                            String newsidName = url_pre.split("askPlusColumn\\?")[1];
                            String ids = newsidName.replace("newsid=", "");
                            String id = ids.split("_")[0];
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                            bundle.putInt("news_id", Integer.parseInt(id));
                            bundle.putString("news_title", "问答");
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            NavigationHelper.openServiceWebView(context, bundle);
                        }
                    } else if (url.contains("topicColumn")) {//形如 /topicColumn/17/18?topicDetailType=1&version=0
                        // rawUrl stays intact for parsing and for the fallback. url loses every
                        // question mark and is used only as the column's linkUrl.
                        String logText = "=====>" + url;
                        String rawUrl = url;
                        url = url.replace("?", "");
                        try {
                            String url_pre = rawUrl;
                            // Stays 1 when the URL has no topicDetailType parameter or when the
                            // value after it is empty.
                            int topicDetailType = 1;
                            if (rawUrl.contains("?version")) {
                                url_pre = rawUrl.split("\\?version")[0];
                            }
                            // Example: x/topicColumn/5/17/18?topicDetailType=2&version=0 contains
                            // no ?version. url_pre is split at ?topicDetailType= into
                            // x/topicColumn/5/17/18 and 2&version=0, and the part before &version
                            // parses to 2. A non-numeric type throws and takes the fallback.
                            if (url_pre.contains("?topicDetailType")) {
                                String[] topics = url_pre.split("\\?topicDetailType=");
                                url_pre = topics[0];
                                String topicType = topics[1];
                                if (topicType.contains("&version")) {
                                    String[] types = topicType.split("&version");
                                    String typeText = "====>" + types[0];
                                    topicDetailType = Integer.parseInt(types[0]);
                                } else {
                                    if (StringUtils.isEmpty(topicType)) {
                                        topicDetailType = 1;
                                    } else {
                                        topicDetailType = Integer.parseInt(topicType);
                                    }
                                }
                            }
                            // Continuing the example, the text after topicColumn/ is 5/17/18,
                            // which gives idArray [5, 17, 18]. Index 0 is never read; index 1 is
                            // the topic id and index 2 the discussion id.
                            String ids = url_pre.split("topicColumn/")[1];
                            String idPath = ids.replace("topicColumn/", "");
                            String[] idArray = idPath.split("/");
                            String topicId = "";
                            String discussId = "";
                            // Builds a keyword wrapped in braces: {topicDetailID:17,discussID:18}
                            // for three segments, or {topicDetailID:17} for two.
                            String ColumnName = "{";
                            if (idArray.length >= 3) {   // topicColumn/topicId/discussId
                                for (int i = 0; i < idArray.length; i++) {
                                    String id = idArray[i];
                                    if (i == 1) {//话题id
                                        // The parsed value is thrown away. The call exists so that
                                        // a non-numeric id throws, which sends the tap to the web
                                        // view fallback.
                                        Integer.parseInt(idArray[1]);
                                        topicId = idArray[1];
                                        ColumnName += "topicDetailID:" + idArray[1];
                                    } else if (i == 2) {//讨论id
                                        Integer.parseInt(idArray[2]);
                                        discussId = idArray[2];
                                        ColumnName += ",discussID:" + idArray[2] + "}";
                                    }
                                }
                            } else {  //topicColumn/topicId
                                // With fewer than three segments only index 1 is read. A path with
                                // a single segment leaves topicId empty and ColumnName as a lone
                                // opening brace.
                                for (int i = 0; i < idArray.length; i++) {
                                    String id = idArray[i];
                                    if (i == 1) {
                                        Integer.parseInt(idArray[1]);
                                        topicId = idArray[1];
                                        ColumnName += "topicDetailID:" + idArray[1] + "}";
                                    }
                                }
                            }
                            NewColumn column = new NewColumn();
                            column.keyword = ColumnName;
                            // Three or more segments open the discussion screen, where discussId
                            // is parsed again for the int extra. Otherwise the topic column screen
                            // receives the NewColumn, with columnID 0, the question-mark-free url,
                            // and the parsed topicDetailType.
                            if (idArray.length >= 3) {
                                Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("topicTitle", "话题");
                                bundle.putString("topicID", topicId);
                                bundle.putInt("discussID", Integer.parseInt(discussId));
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
                            Bundle bundle = new Bundle();
                            bundle.putString("url", rawUrl);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            NavigationHelper.openServiceWebView(context, bundle);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("columnName", "");
                        bundle.putBoolean("isShowShare", false);
                        NavigationHelper.openServiceWebView(context, bundle);
                    }
                }

                // Every branch, including each fallback, reports the tap as handled.
                return true;
            }
        }).into(tv, context);

        // A final copy, so the pre-draw listener can read the rewritten HTML that was handed to
        // RichText.
        final String rewrittenContent = content;
        // A pre-draw listener is added on every call to setRichContent and removes itself on its
        // first run, so the lines are trimmed once. Returning true lets the current frame draw.
        tv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tv.getViewTreeObserver().removeOnPreDrawListener(this);
                // Only HTML that has a <p element and no rgb text is trimmed. The limit is two
                // below the laid-out line count, so 6 lines become at most 4. A single line is
                // left alone.
                if (!rewrittenContent.contains("rgb") && rewrittenContent.contains("<p")) {
                    int lineCount = tv.getLineCount();
                    int lineHeight = tv.getLineHeight();
                    int height = tv.getHeight();

                    if (lineCount > 1) {
                        tv.setMaxLines(lineCount - 2);
                    }
                }

                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so RecyclerView never calls the other methods against it.
        return livingList == null ? 0 : livingList.size();
    }

    @Override
    public int getItemViewType(int position) {
        //分四种布局：无图、一图、二图、多图
        LivingResponse.MainEntity.AttachmentsEntity picslist = livingList.get(position).getAttachments();
        // Null attachments, null pics or an empty pics list give typeNoPic. One picture gives
        // typeOnePic, two give typeTwoPics, and three or more give typeGrid. onBindViewHolder
        // relies on these counts when it reads pics by index without checking size.
        if (picslist != null) {
            if (picslist.getPics() != null) {
                int size = picslist.getPics().size();
                if (size == 1) {
                    picLayoutType = typeOnePic;
                } else if (size == 2) {
                    picLayoutType = typeTwoPics;
                } else if (size > 2) {
                    picLayoutType = typeGrid;
                } else {
                    picLayoutType = typeNoPic;
                }
            } else {
                picLayoutType = typeNoPic;
            }
        } else {
            picLayoutType = typeNoPic;
        }

        return picLayoutType;
    }

    /**
     * Width used to size the single picture. While it is 0, the one-picture bind defers the load
     * to a runnable posted on the ImageView.
     */
    int itemWidth;

    /**
     * Holder for entries without pictures. ButterKnife fills every annotated field from itemView
     * by id, so the no-picture layout must contain each bound id. The header row, avatar, label,
     * times, dots, dashed lines, WebView frame, text and video views recur in all four holders.
     */
    class ViewNoPicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.webviewFrameLayout)
        FrameLayout webviewFrameLayout;

        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @BindView(R.id.living_list_user_type)
        TextView living_list_user_type;

        @BindView(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_pushtime)
        TypefaceTextViewInCircle livingListItemPushtime;
        /**
         * noPicIvPush is shown and hidden together with livingListItemPushtime. noPicIv is tinted
         * on every bind but its visibility is never changed.
         */
        @BindView(R.id.living_list_item_no_pic_iv0)
        ImageView noPicIvPush;

        @BindView(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_no_pic_iv)
        ImageView noPicIv;

        @BindView(R.id.living_list_item_content)
        TextView livingListItemContent;

        @BindView(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @BindView(R.id.living_list_item_video)
        ImageView livingListItemVideo;

        /**
         * dashView0 and dashView1 are hidden or collapsed depending on the date comparison in
         * onBindViewHolder, while dashView2 only ever has its colour set.
         */
        @BindView(R.id.v0)
        DashViews dashView0;
        @BindView(R.id.v1)
        DashViews dashView1;
        @BindView(R.id.v2)
        DashViews dashView2;


        /**
         * bind must run before any field is read, because every view reference starts out null.
         */
        public ViewNoPicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Adds the single picture and bottom_link_layout. The link layout becomes visible only when
     * the picture's link is not blank, either in the Glide callback or in the deferred runnable
     * path.
     */
    class ViewOnePicHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.webviewFrameLayout)
        FrameLayout webviewFrameLayout;

        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @BindView(R.id.living_list_user_type)
        TextView living_list_user_type;

        @BindView(R.id.bottom_link_layout)
        LinearLayout bottom_link_layout;
        @BindView(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_pushtime)
        TypefaceTextViewInCircle livingListItemPushtime;
        @BindView(R.id.living_list_item_no_pic_iv0)
        ImageView onePicIvPush;


        @BindView(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;


        @BindView(R.id.rf_top_living)
        RatioFrameLayout rfTopLiving;

        @BindView(R.id.living_list_item_no_pic_iv)
        ImageView onePicIv;

        @BindView(R.id.living_list_item_content)
        TextView livingListItemContent;


        @BindView(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @BindView(R.id.living_list_item_video)
        ImageView livingListItemVideo;

        @BindView(R.id.v0)
        DashViews dashView0;

        @BindView(R.id.v1)
        DashViews dashView1;

        @BindView(R.id.v2)
        DashViews dashView2;


        ViewOnePicHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Each picture has its own link bar: bottom_link_layout1 matches picLinks index 0, and
     * bottom_link_layout2 matches index 1.
     */
    class ViewTwoPicsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.webviewFrameLayout)
        FrameLayout webviewFrameLayout;

        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @BindView(R.id.living_list_user_type)
        TextView living_list_user_type;

        @BindView(R.id.bottom_link_layout1)
        LinearLayout bottom_link_layout1;
        @BindView(R.id.bottom_link_layout2)
        LinearLayout bottom_link_layout2;
        @BindView(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_pushtime)
        TypefaceTextViewInCircle livingListItemPushtime;
        @BindView(R.id.living_list_item_no_pic_iv0)
        ImageView twoPicIvPush;


        @BindView(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_pic1)
        ImageView livingListItemPic1;
        @BindView(R.id.living_list_item_pic2)
        ImageView livingListItemPic2;


        @BindView(R.id.living_list_item_no_pic_iv)
        ImageView twoPicIv;

        @BindView(R.id.living_list_item_content)
        TextView livingListItemContent;


        @BindView(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;
        @BindView(R.id.living_list_item_video)
        ImageView livingListItemVideo;

        @BindView(R.id.v0)
        DashViews dashView0;

        @BindView(R.id.v1)
        DashViews dashView1;

        @BindView(R.id.v2)
        DashViews dashView2;

        ViewTwoPicsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Pictures appear in a NoScrollGridView fed by LivingGridImageAdapter instead of fixed
     * ImageViews. The video view is bound the same way as in the other holders.
     */
    class ViewGridHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.living_list_item_comment_gridview)
        NoScrollGridView livingListItemCommentGridview;
        @BindView(R.id.living_list_item_video)
        ImageView livingListItemVideo;

        @BindView(R.id.webviewFrameLayout)
        FrameLayout webviewFrameLayout;

        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.living_list_item_head)
        CircleImageView livingListItemHead;
        @BindView(R.id.living_list_user_type)
        TextView living_list_user_type;

        @BindView(R.id.living_list_item_name)
        TypefaceTextViewInCircle livingListItemName;
        @BindView(R.id.living_list_item_pushtime)
        TypefaceTextViewInCircle livingListItemPushtime;
        @BindView(R.id.living_list_item_no_pic_iv0)
        ImageView gridIvPush;


        @BindView(R.id.living_list_item_time)
        TypefaceTextViewInCircle livingListItemTime;
        @BindView(R.id.living_list_item_no_pic_iv)
        ImageView gridIv;

        @BindView(R.id.living_list_item_content)
        TextView livingListItemContent;

        @BindView(R.id.fl_living_list_item_video)
        FrameLayout flLivingListItemVideo;

        @BindView(R.id.v0)
        DashViews dashView0;
        @BindView(R.id.v1)
        DashViews dashView1;
        @BindView(R.id.v2)
        DashViews dashView2;

        ViewGridHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Pairs each picture URL with the link at the same index, producing the list the gallery and
     * the grid both use.
     */
    public ArrayList<LivingPicDetailsBean> getPicDetails(final int posoition) {

        ArrayList<LivingPicDetailsBean> urls = new ArrayList<>(); // 图片地址集合
        LivingResponse.MainEntity.AttachmentsEntity picslist = livingList.get(posoition).getAttachments();
        // A null attachments, pics or picLinks value returns an empty list. An entry whose links
        // list is missing therefore has nothing to show in the gallery or grid.
        if (picslist == null || picslist.getPics() == null || picslist.getPicLinks() == null) {
            return urls;
        }
        for (int j = 0; j < picslist.getPics().size(); j++) {
            String realImgUrl = picslist.getPics().get(j);
            // Only indices that also have a link are added. Links run out at one index and stay
            // out for every later index, so add(j, …) always inserts at the current end. For
            // example, 3 pics with 2 links yield 2 entries.
            if ((picslist.getPicLinks().size()) > j) {
                String detailLink = picslist.getPicLinks().get(j);
                urls.add(j, new LivingPicDetailsBean(realImgUrl, detailLink));
            }
        }
        return urls;
    }


    /**
     * Image getter for Html.fromHtml that hands back an empty drawable immediately and fills it in
     * once Glide has loaded the bitmap.
     */
    public Html.ImageGetter createImageGetter(final TextView textView) {
        return new Html.ImageGetter() {

            @Override
            public Drawable getDrawable(String source) {
                // Returned empty at once so Html can place it in the text. Level 0 holds nothing
                // until the bitmap arrives.
                final LevelListDrawable levelDrawable = new LevelListDrawable();

                Glide.with(context).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            // Level 1 holds the bitmap. Setting the bounds to the bitmap's pixel
                            // size and switching to level 1 makes the drawable show the image at
                            // that size.
                            levelDrawable.addLevel(1, 1, drawable);
                            levelDrawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                            levelDrawable.setLevel(1);
                            // Setting the same text again makes the TextView lay out again and
                            // pick up the drawable's new bounds.
                            CharSequence t = textView.getText();
                            textView.setText(t);  //重新设置文本以刷新图片
                            textView.refreshDrawableState();
                        }
                    }
                });

                return levelDrawable;
            }
        };
    }

    /**
     * BaseAdapter for the grid cells. It reuses convertView with a tagged ViewHolder, loads each
     * picture resized to 480x480, and shows a link bar for cells whose link is not blank.
     */
    public class LivingGridImageAdapter extends BaseAdapter {
        public ArrayList<LivingPicDetailsBean> dataList;
        /**
         * Shadows the outer adapter's context. activity, themeData and gridPlaceholder still come
         * from the outer adapter.
         */
        private Context context;

        public LivingGridImageAdapter(Context mContext, ArrayList<LivingPicDetailsBean> list) {
            this.context = mContext;
            dataList = list;
        }

        @Override
        public int getCount() {
            // onBindViewHolder builds dataList from getPicDetails, which returns an empty list
            // rather than null.
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Stored as convertView's tag so a recycled cell skips the ButterKnife lookup.
         */
        class ViewHolder {
            @BindView(R.id.row_gridview_imageview)
            ImageView rowGridviewImageview;
            @BindView(R.id.row_video)
            ImageView rowVideo;
            @BindView(R.id.bottom_link_layout)
            LinearLayout bottom_link_layout;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new cell is inflated without attaching it to parent, because the GridView attaches
            // the returned view itself.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_img, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            String realImgUrl = dataList.get(position).pic;
            // Themed square placeholder when placeholderImg is set and the file exists in the
            // theme folder, otherwise the bundled one. It is chosen again on each call.
            if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
                String placeholderPath = StoragePaths.themePath + "/" + "bitmap_md11.png";
                File placeholderFile = new File(placeholderPath);
                if (placeholderFile.exists()) {
                    gridPlaceholder = new BitmapDrawable(BitmapUtils.decodeFile(placeholderPath));
                } else {
                    gridPlaceholder = context.getResources().getDrawable(R.drawable.holder_big_11);
                }
            } else {
                gridPlaceholder = context.getResources().getDrawable(R.drawable.holder_big_11);
            }


            // Loads only for a non-empty URL while the outer activity is still alive. Otherwise
            // the placeholder is shown directly.
            if (!StringUtils.isEmpty(realImgUrl) && context != null && activity != null && !activity.isDestroyed()) {
                // a.jpg gets the 480x480 fill resize plus webp conversion. a.gif or a.GIF gets
                // only the resize, so the gif format is kept. Other spellings, such as .Gif, take
                // the webp branch.
                Glide.with(context).load(realImgUrl+ (realImgUrl != null && (realImgUrl.endsWith(".gif") || realImgUrl.endsWith((".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(gridPlaceholder)
                        .into(viewHolder.rowGridviewImageview);
                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(viewHolder.rowGridviewImageview);
                }

                if (!StringUtils.isBlank(dataList.get(position).picLinkUrl)) {
                    viewHolder.bottom_link_layout.setVisibility(View.VISIBLE);
                    // The listener captures this call's position, so a recycled cell's new
                    // listener opens the link of its new entry.
                    viewHolder.bottom_link_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", dataList.get(position).picLinkUrl);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            NavigationHelper.openServiceWebView(context, bundle);

                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    viewHolder.bottom_link_layout.setVisibility(View.GONE);
                }
            } else {
                viewHolder.rowGridviewImageview.setImageDrawable(gridPlaceholder);
            }
            return convertView;
        }
    }

    /**
     * Swaps the whole list, empties the position cache that belonged to the old list, and asks
     * RecyclerView to rebind every row.
     */
    public void setData(ArrayList<LivingResponse.MainEntity> livingList) {
        this.livingList = livingList;
        cachedLineCounts.clear();
        notifyDataSetChanged();
    }

    /**
     * Binds a row in two passes. The first switch fills in content for the holder type from
     * getItemViewType. The second switch sets the date header, dots, dashed lines and top margin.
     * The casts rely on onCreateViewHolder having built the holder for that same type.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LivingResponse.MainEntity livingInfo = livingList.get(position);

        // Computed once per bind and captured by the gallery click listeners, so taps use the
        // pictures known when the row was bound.
        final ArrayList<LivingPicDetailsBean> picDetails = getPicDetails(position);
        LivingResponse.MainEntity.AttachmentsEntity attachments = livingInfo.getAttachments();

        // Themed placeholders need both a non-empty placeholderImg and the file in the theme
        // folder. Otherwise the bundled 16:9 and 4:3 drawables are used. The file check and decode
        // run on every bind.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            String placeholderPath = StoragePaths.themePath + "/" + "bitmap_md169.png";
            File placeholderFile = new File(placeholderPath);
            if (placeholderFile.exists()) {
                placeholder169 = new BitmapDrawable(BitmapUtils.decodeFile(placeholderPath));
            } else {
                placeholder169 = context.getResources().getDrawable(R.drawable.holder_big_169);
            }
        } else {
            placeholder169 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            String placeholderPath = StoragePaths.themePath + "/" + "bitmap_md43.png";
            File placeholderFile = new File(placeholderPath);
            if (placeholderFile.exists()) {
                placeholder43 = new BitmapDrawable(BitmapUtils.decodeFile(placeholderPath));
            } else {
                placeholder43 = context.getResources().getDrawable(R.drawable.holder_big_43);
            }
        } else {
            placeholder43 = context.getResources().getDrawable(R.drawable.holder_big_43);
        }
        // Refreshed on every bind so the dots and dashed lines use the current dialog colour.
        themeColor = ReaderApplication.getInstace().dialogColor;

        // getItemViewType is evaluated again here, which also rewrites picLayoutType.
        switch (getItemViewType(position)) {
            case typeNoPic:
                ViewNoPicHolder viewNoPicHolder = (ViewNoPicHolder) holder;

                // The label is the role text from getUserTypeLabel followed directly by the user
                // name, with no separator for roles 0 to 2.
                viewNoPicHolder.living_list_user_type.setText(getUserTypeLabel(livingInfo) + livingInfo.getUserName());

                viewNoPicHolder.livingListItemTime.setText(DateUtils.formatTime(livingInfo.getPublishTime()));
                viewNoPicHolder.livingListItemPushtime.setText(DateUtils.formatDate(livingInfo.getPublishTime()));

                // Only &lt; and &gt; are unescaped, which turns escaped tags into real markup. All
                // other entities pass through to the renderer unchanged.
                String richContent = livingInfo.getContent();
                richContent = richContent.replaceAll("&lt;", "<");
                richContent = richContent.replaceAll("&gt;", ">");

                //两端对齐的内容交给 WebView 渲染
                if (richContent.contains("text-align: justify")) {
                    // Both views get an explicit visibility in both branches, so a recycled row
                    // never shows the renderer used by its previous entry.
                    viewNoPicHolder.webviewFrameLayout.setVisibility(View.VISIBLE);
                    viewNoPicHolder.livingListItemContent.setVisibility(View.GONE);
                    loadWebContent(viewNoPicHolder.webviewFrameLayout, richContent, position);
                } else {
                    // right is tested before center, so content containing both aligns right.
                    // Anything else falls back to LEFT.
                    int gravity = Gravity.LEFT;
                    if (richContent.contains("text-align: right")) {
                        gravity = Gravity.RIGHT;
                    } else if (richContent.contains("text-align: center")) {
                        gravity = Gravity.CENTER;
                    } else {
                        gravity = Gravity.LEFT;
                    }
                    viewNoPicHolder.webviewFrameLayout.setVisibility(View.GONE);
                    viewNoPicHolder.livingListItemContent.setVisibility(View.VISIBLE);
                    viewNoPicHolder.livingListItemContent.setGravity(gravity);
                    setRichContent(richContent, viewNoPicHolder.livingListItemContent);
                }
                // The copy listener receives the original content, taken before the &lt; and &gt;
                // unescaping above.
                viewNoPicHolder.livingListItemContent.setOnLongClickListener(new LongPressCopyListener(livingInfo.getContent()));

                // The default head is shown when there is no face URL or the screen is gone.
                // Otherwise Glide loads the face URL center-cropped with the same default head as
                // placeholder.
                if (StringUtils.isEmpty(livingInfo.faceUrl) || activity == null || activity.isDestroyed()) {
                    viewNoPicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                } else {
                    Glide.with(context).load(livingInfo.faceUrl).centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewNoPicHolder.livingListItemHead);
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(viewNoPicHolder.livingListItemHead);
                    }
                }
                //视频资源
                if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0 &&
                        attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
                    // The video frame is shown only when both videos and videoPics are non-empty.
                    // The thumbnail is the first videoPic with a 480x270 fill resize and webp
                    // conversion.
                    viewNoPicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    // Logs the whole videoPics list before the thumbnail is chosen.
                    Logger3.e("videopic", "videopic:" + attachments.getVideoPics());
                    if (StringUtils.isEmpty(attachments.getVideoPics().get(0)) || context == null || activity == null || activity.isDestroyed()) {
                        viewNoPicHolder.livingListItemVideo.setImageDrawable(placeholder169);
                    } else {
                        Glide.with(context).load(attachments.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp").centerCrop()
                                .placeholder(placeholder169)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewNoPicHolder.livingListItemVideo);
                        if (themeData.themeGray == 1) {
                            GrayscaleUtils.setGray(viewNoPicHolder.livingListItemVideo);
                        }
                    }
                } else {
                    viewNoPicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }

                // The listener is set on every bind and reads the first video URL from the entry
                // at tap time.
                viewNoPicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        String videoUrl = livingInfo.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        context.startActivity(intent);

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                break;
            case typeOnePic:
                // typeOnePic guarantees exactly one picture, so reading pics index 0 below cannot
                // go out of range.
                ViewOnePicHolder viewOnePicHolder = (ViewOnePicHolder) holder;

                viewOnePicHolder.living_list_user_type.setText(getUserTypeLabel(livingInfo) + livingInfo.getUserName());

                viewOnePicHolder.livingListItemTime.setText(DateUtils.formatTime(livingInfo.getPublishTime()));
                viewOnePicHolder.livingListItemPushtime.setText(DateUtils.formatDate(livingInfo.getPublishTime()));

                String onePicContent = livingInfo.getContent();
                onePicContent = onePicContent.replaceAll("&lt;", "<");
                onePicContent = onePicContent.replaceAll("&gt;", ">");

                //两端对齐的内容交给 WebView 渲染
                if (onePicContent.contains("text-align: justify")) {
                    viewOnePicHolder.webviewFrameLayout.setVisibility(View.VISIBLE);
                    viewOnePicHolder.livingListItemContent.setVisibility(View.GONE);
                    loadWebContent(viewOnePicHolder.webviewFrameLayout, onePicContent, position);
                } else {
                    int gravity2 = Gravity.LEFT;
                    if (onePicContent.contains("text-align: right")) {
                        gravity2 = Gravity.RIGHT;
                    } else if (onePicContent.contains("text-align: center")) {
                        gravity2 = Gravity.CENTER;
                    } else {
                        gravity2 = Gravity.LEFT;
                    }
                    viewOnePicHolder.webviewFrameLayout.setVisibility(View.GONE);
                    viewOnePicHolder.livingListItemContent.setVisibility(View.VISIBLE);
                    viewOnePicHolder.livingListItemContent.setGravity(gravity2);
                    setRichContent(onePicContent, viewOnePicHolder.livingListItemContent);
                }
                viewOnePicHolder.livingListItemContent.setOnLongClickListener(new LongPressCopyListener(livingInfo.getContent()));

                if (StringUtils.isEmpty(livingInfo.faceUrl) || context == null || activity == null || activity.isDestroyed()) {
                    viewOnePicHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                } else {
                    Glide.with(context).load(livingInfo.faceUrl).centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewOnePicHolder.livingListItemHead);
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(viewOnePicHolder.livingListItemHead);
                    }
                }
                //图片资源
                String picPath1 = livingInfo.getAttachments().getPics().get(0);
                // A missing first link is read as an empty string. That empty value hides the link
                // bar and is what the link click would open.
                if (livingInfo.getAttachments().getPicLinks().size() >= 0) {
                    String picLink = livingInfo.getAttachments().getPicLinks().size() > 0 ? livingInfo.getAttachments().getPicLinks().get(0) : "";
                    if (!StringUtils.isEmpty(picPath1)) {
                        if (viewOnePicHolder != null && viewOnePicHolder.livingListItemPic1 != null && context != null && activity != null && !activity.isDestroyed()) {
                            // Without a measured item width, the load is deferred: the runnable
                            // receives the adapter, holder, path, entry and link, and is posted to
                            // the ImageView to run later on the UI thread.
                            if (itemWidth == 0) {
                                viewOnePicHolder.livingListItemPic1.post(new DetailLivingListAdapter$PicLoadRunnable(this, holder, picPath1, livingInfo, picLink));
                            } else {
                                // With a known width, the listener resizes the view when the image
                                // arrives. Returning false from both callbacks lets Glide still
                                // place the result, or its error handling, into the view.
                                Glide.with(context).load(picPath1).listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // Height keeps the aspect ratio from the attachment's
                                        // stored dimensions. For example, itemWidth 1000 with a
                                        // 1600x900 picture gives 1000 / (1600 / 900) = 562.5,
                                        // truncated to 562. Float division keeps the ratio from
                                        // being cut to a whole number.
                                        float widthValue = livingInfo.getAttachments().getPic1width();
                                        float heightValue = livingInfo.getAttachments().getPic1height();
                                        float itemHeight = (float) itemWidth / (widthValue / heightValue);
                                        int finalHeightValue = (int) itemHeight;
                                        ViewGroup.LayoutParams layoutParams = ((ViewOnePicHolder) holder).livingListItemPic1.getLayoutParams();
                                        layoutParams.width = itemWidth;
                                        layoutParams.height = finalHeightValue;
                                        ((ViewOnePicHolder) holder).livingListItemPic1.setLayoutParams(layoutParams);
                                        ((ViewOnePicHolder) holder).bottom_link_layout.setVisibility(StringUtils.isBlank(picLink) ? View.GONE : View.VISIBLE);
                                        return false;
                                    }
                                }).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(viewOnePicHolder.livingListItemPic1);
                            }
                            // Grey is applied right after the load starts, whenever the theme's
                            // grey flag is 1.
                            if (themeData.themeGray == 1) {
                                GrayscaleUtils.setGray(viewOnePicHolder.livingListItemPic1);
                            }

                            // Opens the first picture's link, or an empty URL when there is none,
                            // in the in-app web view without sharing.
                            viewOnePicHolder.bottom_link_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(View v) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", picLink);
                                    bundle.putString("columnName", "");
                                    bundle.putBoolean("isShowShare", false);
                                    NavigationHelper.openServiceWebView(context, bundle);

                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                        }
                    } else {
                        // An empty first path shows the 16:9 placeholder, and no listener is
                        // attached to the link bar.
                        viewOnePicHolder.livingListItemPic1.setImageDrawable(placeholder169);
                    }
                }
                // Opens the gallery at index 0 with every picture that has a link. When picDetails
                // is empty, the tap is only tracked.
                viewOnePicHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (picDetails != null && picDetails.size() > 0) {
                            Intent intent = new Intent(context, ImageGalleryActivityNew.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 0);
                            bundle.putSerializable("urls", picDetails); // 图片地址集合
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                //视频资源
                if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0 &&
                        attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
                    // Same video rule as the no-picture row: both lists must be non-empty, and the
                    // thumbnail is resized to 480x270.
                    viewOnePicHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(attachments.getVideoPics().get(0)) || context == null || activity == null || activity.isDestroyed()) {
                        viewOnePicHolder.livingListItemVideo.setImageDrawable(placeholder169);
                    } else {
                        Glide.with(context).load(attachments.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp").centerCrop()
                                .placeholder(placeholder169)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewOnePicHolder.livingListItemVideo);
                        if (themeData.themeGray == 1) {
                            GrayscaleUtils.setGray(viewOnePicHolder.livingListItemVideo);
                        }
                    }
                } else {
                    viewOnePicHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                // Reads the first video URL at tap time, like the other row types.
                viewOnePicHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        String videoUrl = livingInfo.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        context.startActivity(intent);

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                break;
            case typeTwoPics:
                // typeTwoPics guarantees exactly two entries in pics, as the comment below relies
                // on.
                ViewTwoPicsHolder viewTwoPicsHolder = (ViewTwoPicsHolder) holder;

                viewTwoPicsHolder.living_list_user_type.setText(getUserTypeLabel(livingInfo) + livingInfo.getUserName());

                viewTwoPicsHolder.livingListItemTime.setText(DateUtils.formatTime(livingInfo.getPublishTime()));
                viewTwoPicsHolder.livingListItemPushtime.setText(DateUtils.formatDate(livingInfo.getPublishTime()));

                String twoPicsContent = livingInfo.getContent();
                twoPicsContent = twoPicsContent.replaceAll("&lt;", "<");
                twoPicsContent = twoPicsContent.replaceAll("&gt;", ">");

                //两端对齐的内容交给 WebView 渲染
                if (twoPicsContent.contains("text-align: justify")) {
                    viewTwoPicsHolder.webviewFrameLayout.setVisibility(View.VISIBLE);
                    viewTwoPicsHolder.livingListItemContent.setVisibility(View.GONE);
                    loadWebContent(viewTwoPicsHolder.webviewFrameLayout, twoPicsContent, position);
                } else {
                    int gravity3 = Gravity.LEFT;
                    if (twoPicsContent.contains("text-align: right")) {
                        gravity3 = Gravity.RIGHT;
                    } else if (twoPicsContent.contains("text-align: center")) {
                        gravity3 = Gravity.CENTER;
                    } else {
                        gravity3 = Gravity.LEFT;
                    }
                    viewTwoPicsHolder.webviewFrameLayout.setVisibility(View.GONE);
                    viewTwoPicsHolder.livingListItemContent.setVisibility(View.VISIBLE);
                    viewTwoPicsHolder.livingListItemContent.setGravity(gravity3);
                    setRichContent(twoPicsContent, viewTwoPicsHolder.livingListItemContent);
                }

                viewTwoPicsHolder.livingListItemContent.setOnLongClickListener(new LongPressCopyListener(livingInfo.getContent()));

                // This fixed icon is overwritten immediately by either the default head or the
                // Glide load below.
                viewTwoPicsHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);

                if (StringUtils.isEmpty(livingInfo.faceUrl) || context == null || activity == null || activity.isDestroyed()) {
                    viewTwoPicsHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                } else {
                    Glide.with(context).load(livingInfo.faceUrl).centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewTwoPicsHolder.livingListItemHead);
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(viewTwoPicsHolder.livingListItemHead);
                    }
                }
                // typeTwoPics guarantees exactly two pictures, so get(0) and get(1) on pics
                // succeed. A missing first link is read as an empty string.
                String picPath1_f = livingInfo.getAttachments().getPics().get(0);
                // picLink1_f decides the visibility of link bar 1 and is captured by that bar's
                // click listener.
                String picLink1_f = livingInfo.getAttachments().getPicLinks().size() > 0 ? livingInfo.getAttachments().getPicLinks().get(0) : "";
                if (StringUtils.isEmpty(picPath1_f) || context == null || activity == null || activity.isDestroyed()) {
                    viewTwoPicsHolder.livingListItemPic1.setImageDrawable(placeholder43);
                } else {
                    Glide.with(context).load(picPath1_f+ (picPath1_f != null && (picPath1_f.endsWith(".gif") || picPath1_f.endsWith((".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp")).centerCrop()
                            .placeholder(placeholder43)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewTwoPicsHolder.livingListItemPic1);
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(viewTwoPicsHolder.livingListItemPic1);
                    }
                    // Link bar 1 visibility is updated only on the branch that loads the first
                    // picture.
                    viewTwoPicsHolder.bottom_link_layout1.setVisibility(StringUtils.isBlank(picLink1_f) ? View.GONE : View.VISIBLE);
                }

                // The second picture loads only when picLinks has at least two entries, its path
                // is non-empty and the activity is alive. With fewer than two links it shows the
                // 4:3 placeholder.
                String picPath2_f = livingInfo.getAttachments().getPics().get(1);
                if (livingInfo.getAttachments().getPicLinks().size() > 1) {
                    String picLink2_f = livingInfo.getAttachments().getPicLinks().get(1);

                    if (!StringUtils.isEmpty(picPath2_f) && context != null && activity != null && !activity.isDestroyed()) {
                        // The 240x180 fill resize matches the 4:3 tile. A gif keeps its format,
                        // and other files are converted to webp.
                        Glide.with(context).load(picPath2_f + (picPath2_f != null && (picPath2_f.endsWith(".gif") || picPath2_f.endsWith((".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp")).centerCrop()
                                .placeholder(placeholder43)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewTwoPicsHolder.livingListItemPic2);
                        if (themeData.themeGray == 1) {
                            GrayscaleUtils.setGray(viewTwoPicsHolder.livingListItemPic2);
                        }

                        viewTwoPicsHolder.bottom_link_layout2.setVisibility(StringUtils.isBlank(picLink2_f) ? View.GONE : View.VISIBLE);
                    }
                } else {
                    viewTwoPicsHolder.livingListItemPic2.setImageDrawable(placeholder43);
                }

                // Gallery opens at index 0 for the first tile.
                viewTwoPicsHolder.livingListItemPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {

                        if (picDetails != null && picDetails.size() > 0) {
                            Intent intent = new Intent(context, ImageGalleryActivityNew.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 0);
                            bundle.putSerializable("urls", picDetails); // 图片地址集合
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // Gallery opens at index 1 for the second tile, after checking only that
                // picDetails is non-empty.
                viewTwoPicsHolder.livingListItemPic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if (picDetails != null && picDetails.size() > 0) {
                            Intent intent = new Intent(context, ImageGalleryActivityNew.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", 1);
                            bundle.putSerializable("urls", picDetails); // 图片地址集合
                            intent.putExtras(bundle);
                            context.startActivity(intent);


                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                viewTwoPicsHolder.bottom_link_layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", picLink1_f);
                        bundle.putString("columnName", "");
                        bundle.putBoolean("isShowShare", false);
                        NavigationHelper.openServiceWebView(context, bundle);

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                // The second link is reread from the entry at tap time. With fewer than two links,
                // an empty URL is opened.
                viewTwoPicsHolder.bottom_link_layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", livingInfo.getAttachments().getPicLinks().size() > 1 ? livingInfo.getAttachments().getPicLinks().get(1) : "");
                        bundle.putString("columnName", "");
                        bundle.putBoolean("isShowShare", false);
                        NavigationHelper.openServiceWebView(context, bundle);


                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                //视频资源
                if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0 &&
                        attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
                    viewTwoPicsHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(attachments.getVideoPics().get(0)) || context == null || activity == null || activity.isDestroyed()) {
                        viewTwoPicsHolder.livingListItemVideo.setImageDrawable(placeholder169);
                    } else {
                        Glide.with(context).load(attachments.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp").centerCrop()
                                .placeholder(placeholder169)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewTwoPicsHolder.livingListItemVideo);
                        if (themeData.themeGray == 1) {
                            GrayscaleUtils.setGray(viewTwoPicsHolder.livingListItemVideo);
                        }
                    }
                } else {
                    viewTwoPicsHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }

                viewTwoPicsHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        String videoUrl = livingInfo.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        context.startActivity(intent);

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

                break;
            case typeGrid:
                // Grid rows carry three or more pictures, and all of them go through the grid
                // adapter.
                ViewGridHolder viewGridHolder = (ViewGridHolder) holder;

                viewGridHolder.living_list_user_type.setText(getUserTypeLabel(livingInfo) + livingInfo.getUserName());

                viewGridHolder.livingListItemTime.setText(DateUtils.formatTime(livingInfo.getPublishTime()));
                viewGridHolder.livingListItemPushtime.setText(DateUtils.formatDate(livingInfo.getPublishTime()));

                String gridContent = livingInfo.getContent();
                gridContent = gridContent.replaceAll("&lt;", "<");
                gridContent = gridContent.replaceAll("&gt;", ">");

                //两端对齐的内容交给 WebView 渲染
                if (gridContent.contains("text-align: justify")) {
                    viewGridHolder.webviewFrameLayout.setVisibility(View.VISIBLE);
                    viewGridHolder.livingListItemContent.setVisibility(View.GONE);
                    loadWebContent(viewGridHolder.webviewFrameLayout, gridContent, position);
                } else {
                    int gravity4 = Gravity.LEFT;
                    if (gridContent.contains("text-align: right")) {
                        gravity4 = Gravity.RIGHT;
                    } else if (gridContent.contains("text-align: center")) {
                        gravity4 = Gravity.CENTER;
                    } else {
                        gravity4 = Gravity.LEFT;
                    }
                    viewGridHolder.webviewFrameLayout.setVisibility(View.GONE);
                    viewGridHolder.livingListItemContent.setVisibility(View.VISIBLE);
                    viewGridHolder.livingListItemContent.setGravity(gravity4);
                    setRichContent(gridContent, viewGridHolder.livingListItemContent);
                }
                viewGridHolder.livingListItemContent.setOnLongClickListener(new LongPressCopyListener(livingInfo.getContent()));

                // This fixed icon is overwritten below by the default head or the loaded face
                // image.
                viewGridHolder.livingListItemHead.setImageResource(R.drawable.live_item_head_icon);
                // A new grid adapter is created per bind from a fresh getPicDetails list. Only
                // pictures with a matching link get a cell.
                viewGridHolder.livingListItemCommentGridview.setAdapter(new LivingGridImageAdapter(context, getPicDetails(position)));

                if (StringUtils.isEmpty(livingInfo.faceUrl) || context == null || activity == null || activity.isDestroyed()) {
                    viewGridHolder.livingListItemHead.setImageResource(R.drawable.live_default_user_head);
                } else {
                    Glide.with(context).load(livingInfo.faceUrl).centerCrop()
                            .placeholder(R.drawable.live_default_user_head)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewGridHolder.livingListItemHead);
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(viewGridHolder.livingListItemHead);
                    }
                }
                // The grid's own position parameter shadows the row position, so the gallery opens
                // at the cell that was tapped.
                viewGridHolder.livingListItemCommentGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        if (picDetails != null && picDetails.size() > 0) {
                            Intent intent = new Intent(context, ImageGalleryActivityNew.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("position", position);
                            bundle.putSerializable("urls", picDetails); // 图片地址集合
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    }
                });
                //视频资源
                if (attachments != null && attachments.getVideos() != null && attachments.getVideos().size() > 0 &&
                        attachments.getVideoPics() != null && attachments.getVideoPics().size() > 0) {
                    // Same video rule as the other rows: both lists must be non-empty before the
                    // frame is shown.
                    viewGridHolder.flLivingListItemVideo.setVisibility(View.VISIBLE);
                    if (StringUtils.isEmpty(attachments.getVideoPics().get(0)) || context == null || activity == null || activity.isDestroyed()) {
                        // This fallback sets the bundled 16:9 drawable as the background instead
                        // of as the image, unlike the other row types.
                        viewGridHolder.livingListItemVideo.setBackgroundResource(R.drawable.holder_big_169);
                    } else {
                        Glide.with(context).load(attachments.getVideoPics().get(0).toString() + "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp").centerCrop()
                                .placeholder(placeholder169)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .into(viewGridHolder.livingListItemVideo);
                        if (themeData.themeGray == 1) {
                            GrayscaleUtils.setGray(viewGridHolder.livingListItemVideo);
                        }
                    }
                } else {
                    viewGridHolder.flLivingListItemVideo.setVisibility(View.GONE);
                }
                viewGridHolder.livingListItemVideo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        String videoUrl = livingInfo.getAttachments().getVideos().get(0).toString();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        context.startActivity(intent);

                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                break;
        }

        // Second pass: the timeline decoration depends on the previous entry's date, and the first
        // row has no previous entry to compare with.
        if (position == 0) {
            //第一条始终显示推送日期
            switch (getItemViewType(position)) {
                case typeNoPic:
                    ViewNoPicHolder viewNoPicHolder = (ViewNoPicHolder) holder;
                    viewNoPicHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                    viewNoPicHolder.noPicIvPush.setVisibility(View.VISIBLE);
                    // tintDrawable tints shape_circle_live with themeColor for both the header dot
                    // and the entry dot.
                    viewNoPicHolder.noPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));
                    viewNoPicHolder.noPicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));


                    // INVISIBLE hides dashView0 and dashView1 but keeps the space they take up.
                    viewNoPicHolder.dashView1.setVisibility(View.INVISIBLE);
                    viewNoPicHolder.dashView0.setVisibility(View.INVISIBLE);
                    viewNoPicHolder.dashView1.setLineColor(themeColor);
                    viewNoPicHolder.dashView0.setLineColor(themeColor);
                    viewNoPicHolder.dashView2.setLineColor(themeColor);

                    // dp2px(0) is zero, which resets any 3dp margin that a recycled holder kept
                    // from a same-day row.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewNoPicHolder.llTop.getLayoutParams();
                    layoutParams.topMargin = DensityUtils.dp2px(context, 0f);
                    viewNoPicHolder.llTop.setLayoutParams(layoutParams);

                    break;
                case typeOnePic:
                    ViewOnePicHolder viewOnePicHolder = (ViewOnePicHolder) holder;
                    viewOnePicHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                    viewOnePicHolder.onePicIvPush.setVisibility(View.VISIBLE);
                    viewOnePicHolder.onePicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));
                    viewOnePicHolder.onePicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));

                    viewOnePicHolder.dashView1.setVisibility(View.INVISIBLE);
                    viewOnePicHolder.dashView0.setVisibility(View.INVISIBLE);

                    viewOnePicHolder.dashView1.setLineColor(themeColor);
                    viewOnePicHolder.dashView0.setLineColor(themeColor);
                    viewOnePicHolder.dashView2.setLineColor(themeColor);

                    ViewGroup.MarginLayoutParams onePicTopParams = (ViewGroup.MarginLayoutParams) viewOnePicHolder.llTop.getLayoutParams();
                    onePicTopParams.topMargin = DensityUtils.dp2px(context, 0f);
                    viewOnePicHolder.llTop.setLayoutParams(onePicTopParams);


                    break;
                case typeTwoPics:
                    ViewTwoPicsHolder viewTwoPicsHolder = (ViewTwoPicsHolder) holder;
                    viewTwoPicsHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                    viewTwoPicsHolder.twoPicIvPush.setVisibility(View.VISIBLE);
                    viewTwoPicsHolder.twoPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));
                    viewTwoPicsHolder.twoPicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));

                    viewTwoPicsHolder.dashView1.setVisibility(View.INVISIBLE);
                    viewTwoPicsHolder.dashView0.setVisibility(View.INVISIBLE);
                    viewTwoPicsHolder.dashView1.setLineColor(themeColor);
                    viewTwoPicsHolder.dashView0.setLineColor(themeColor);
                    viewTwoPicsHolder.dashView2.setLineColor(themeColor);

                    ViewGroup.MarginLayoutParams twoPicsTopParams = (ViewGroup.MarginLayoutParams) viewTwoPicsHolder.llTop.getLayoutParams();
                    twoPicsTopParams.topMargin = DensityUtils.dp2px(context, 0f);
                    viewTwoPicsHolder.llTop.setLayoutParams(twoPicsTopParams);
                    break;
                case typeGrid:
                    ViewGridHolder viewGridHolder = (ViewGridHolder) holder;
                    viewGridHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                    viewGridHolder.gridIvPush.setVisibility(View.VISIBLE);
                    viewGridHolder.gridIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));
                    viewGridHolder.gridIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));

                    viewGridHolder.dashView1.setVisibility(View.INVISIBLE);
                    viewGridHolder.dashView0.setVisibility(View.INVISIBLE);
                    viewGridHolder.dashView1.setLineColor(themeColor);
                    viewGridHolder.dashView0.setLineColor(themeColor);
                    viewGridHolder.dashView2.setLineColor(themeColor);

                    ViewGroup.MarginLayoutParams gridTopParams = (ViewGroup.MarginLayoutParams) viewGridHolder.llTop.getLayoutParams();
                    gridTopParams.topMargin = DensityUtils.dp2px(context, 0f);
                    viewGridHolder.llTop.setLayoutParams(gridTopParams);
                    break;
            }
        } else {
            // Other rows compare the formatted publish date with the previous entry's. Equal dates
            // mean the row continues the same day.
            String publishTimeFromServer = livingList.get(position - 1).getPublishTime();
            String topTime = DateUtils.formatDate(publishTimeFromServer);
            String itemTime = DateUtils.formatDate(livingInfo.getPublishTime());
            if (itemTime.equals(topTime)) {
                switch (getItemViewType(position)) {
                    case typeNoPic:
                        ViewNoPicHolder viewNoPicHolder = (ViewNoPicHolder) holder;
                        // A same-day row hides the date text and header dot, and collapses
                        // dashView0 and dashView1 with GONE so they take no space.
                        viewNoPicHolder.livingListItemPushtime.setVisibility(View.GONE);
                        viewNoPicHolder.noPicIvPush.setVisibility(View.GONE);
                        viewNoPicHolder.noPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));
                        viewNoPicHolder.noPicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));

                        viewNoPicHolder.dashView1.setVisibility(View.GONE);
                        viewNoPicHolder.dashView0.setVisibility(View.GONE);
                        viewNoPicHolder.dashView1.setLineColor(themeColor);
                        viewNoPicHolder.dashView0.setLineColor(themeColor);
                        viewNoPicHolder.dashView2.setLineColor(themeColor);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewNoPicHolder.llTop.getLayoutParams();
                        // A 3dp top margin separates consecutive entries of the same day once
                        // their header is gone.
                        layoutParams.topMargin = DensityUtils.dp2px(context, 3f);
                        viewNoPicHolder.llTop.setLayoutParams(layoutParams);
                        break;
                    case typeOnePic:
                        ViewOnePicHolder viewOnePicHolder = (ViewOnePicHolder) holder;
                        viewOnePicHolder.livingListItemPushtime.setVisibility(View.GONE);
                        viewOnePicHolder.onePicIvPush.setVisibility(View.GONE);
                        viewOnePicHolder.onePicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));
                        viewOnePicHolder.onePicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));

                        viewOnePicHolder.dashView1.setVisibility(View.GONE);
                        viewOnePicHolder.dashView0.setVisibility(View.GONE);
                        viewOnePicHolder.dashView1.setLineColor(themeColor);
                        viewOnePicHolder.dashView0.setLineColor(themeColor);
                        viewOnePicHolder.dashView2.setLineColor(themeColor);

                        ViewGroup.MarginLayoutParams onePicTopParams = (ViewGroup.MarginLayoutParams) viewOnePicHolder.llTop.getLayoutParams();
                        onePicTopParams.topMargin = DensityUtils.dp2px(context, 3f);
                        viewOnePicHolder.llTop.setLayoutParams(onePicTopParams);

                        break;
                    case typeTwoPics:
                        ViewTwoPicsHolder viewTwoPicsHolder = (ViewTwoPicsHolder) holder;
                        viewTwoPicsHolder.livingListItemPushtime.setVisibility(View.GONE);
                        viewTwoPicsHolder.twoPicIvPush.setVisibility(View.GONE);
                        viewTwoPicsHolder.twoPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));
                        viewTwoPicsHolder.twoPicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));

                        viewTwoPicsHolder.dashView1.setVisibility(View.GONE);
                        viewTwoPicsHolder.dashView0.setVisibility(View.GONE);
                        viewTwoPicsHolder.dashView1.setLineColor(themeColor);
                        viewTwoPicsHolder.dashView0.setLineColor(themeColor);
                        viewTwoPicsHolder.dashView2.setLineColor(themeColor);

                        ViewGroup.MarginLayoutParams twoPicsTopParams = (ViewGroup.MarginLayoutParams) viewTwoPicsHolder.llTop.getLayoutParams();
                        twoPicsTopParams.topMargin = DensityUtils.dp2px(context, 3f);
                        viewTwoPicsHolder.llTop.setLayoutParams(twoPicsTopParams);
                        break;
                    case typeGrid:
                        ViewGridHolder viewGridHolder = (ViewGridHolder) holder;
                        viewGridHolder.livingListItemPushtime.setVisibility(View.GONE);
                        viewGridHolder.gridIvPush.setVisibility(View.GONE);
                        viewGridHolder.gridIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));
                        viewGridHolder.gridIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));

                        viewGridHolder.dashView1.setVisibility(View.GONE);
                        viewGridHolder.dashView0.setVisibility(View.GONE);
                        viewGridHolder.dashView1.setLineColor(themeColor);
                        viewGridHolder.dashView0.setLineColor(themeColor);
                        viewGridHolder.dashView2.setLineColor(themeColor);

                        ViewGroup.MarginLayoutParams gridTopParams = (ViewGroup.MarginLayoutParams) viewGridHolder.llTop.getLayoutParams();
                        gridTopParams.topMargin = DensityUtils.dp2px(context, 3f);
                        viewGridHolder.llTop.setLayoutParams(gridTopParams);
                        break;
                }
            } else {
                // A new day shows the header and dot as the first row does, with dashView0 and
                // dashView1 INVISIBLE and a top margin of 0. Every branch sets each of these
                // properties, so a recycled holder never keeps the previous row's header state.
                switch (getItemViewType(position)) {
                    case typeNoPic:
                        ViewNoPicHolder viewNoPicHolder = (ViewNoPicHolder) holder;
                        viewNoPicHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                        viewNoPicHolder.noPicIvPush.setVisibility(View.VISIBLE);
                        viewNoPicHolder.noPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));
                        viewNoPicHolder.noPicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));

                        viewNoPicHolder.dashView1.setVisibility(View.INVISIBLE);
                        viewNoPicHolder.dashView0.setVisibility(View.INVISIBLE);
                        viewNoPicHolder.dashView1.setLineColor(themeColor);
                        viewNoPicHolder.dashView0.setLineColor(themeColor);
                        viewNoPicHolder.dashView2.setLineColor(themeColor);

                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) viewNoPicHolder.llTop.getLayoutParams();
                        layoutParams.topMargin = DensityUtils.dp2px(context, 0f);
                        viewNoPicHolder.llTop.setLayoutParams(layoutParams);

                        break;
                    case typeOnePic:
                        ViewOnePicHolder viewOnePicHolder = (ViewOnePicHolder) holder;
                        viewOnePicHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                        viewOnePicHolder.onePicIvPush.setVisibility(View.VISIBLE);
                        viewOnePicHolder.onePicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));
                        viewOnePicHolder.onePicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));

                        viewOnePicHolder.dashView1.setVisibility(View.INVISIBLE);
                        viewOnePicHolder.dashView0.setVisibility(View.INVISIBLE);
                        viewOnePicHolder.dashView1.setLineColor(themeColor);
                        viewOnePicHolder.dashView0.setLineColor(themeColor);
                        viewOnePicHolder.dashView2.setLineColor(themeColor);


                        ViewGroup.MarginLayoutParams onePicTopParams = (ViewGroup.MarginLayoutParams) viewOnePicHolder.llTop.getLayoutParams();
                        onePicTopParams.topMargin = DensityUtils.dp2px(context, 0f);
                        viewOnePicHolder.llTop.setLayoutParams(onePicTopParams);

                        break;
                    case typeTwoPics:
                        ViewTwoPicsHolder viewTwoPicsHolder = (ViewTwoPicsHolder) holder;
                        viewTwoPicsHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                        viewTwoPicsHolder.twoPicIvPush.setVisibility(View.VISIBLE);
                        viewTwoPicsHolder.twoPicIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));
                        viewTwoPicsHolder.twoPicIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));

                        viewTwoPicsHolder.dashView1.setVisibility(View.INVISIBLE);
                        viewTwoPicsHolder.dashView0.setVisibility(View.INVISIBLE);
                        viewTwoPicsHolder.dashView1.setLineColor(themeColor);
                        viewTwoPicsHolder.dashView0.setLineColor(themeColor);
                        viewTwoPicsHolder.dashView2.setLineColor(themeColor);


                        ViewGroup.MarginLayoutParams twoPicsTopParams = (ViewGroup.MarginLayoutParams) viewTwoPicsHolder.llTop.getLayoutParams();
                        twoPicsTopParams.topMargin = DensityUtils.dp2px(context, 0f);
                        viewTwoPicsHolder.llTop.setLayoutParams(twoPicsTopParams);
                        break;
                    case typeGrid:
                        ViewGridHolder viewGridHolder = (ViewGridHolder) holder;
                        viewGridHolder.livingListItemPushtime.setVisibility(View.VISIBLE);
                        viewGridHolder.gridIvPush.setVisibility(View.VISIBLE);
                        viewGridHolder.gridIvPush.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));
                        viewGridHolder.gridIv.setImageDrawable(BitmapUtils.tintDrawable(context.getResources().getDrawable(R.drawable.shape_circle_live), ColorStateList.valueOf(themeColor)));


                        viewGridHolder.dashView1.setVisibility(View.INVISIBLE);
                        viewGridHolder.dashView0.setVisibility(View.INVISIBLE);
                        viewGridHolder.dashView1.setLineColor(themeColor);
                        viewGridHolder.dashView0.setLineColor(themeColor);
                        viewGridHolder.dashView2.setLineColor(themeColor);

                        ViewGroup.MarginLayoutParams gridTopParams = (ViewGroup.MarginLayoutParams) viewGridHolder.llTop.getLayoutParams();
                        gridTopParams.topMargin = DensityUtils.dp2px(context, 0f);
                        viewGridHolder.llTop.setLayoutParams(gridTopParams);
                        break;
                }
            }
        }
    }

    /**
     * Inflates the layout for the requested type without attaching it, because RecyclerView
     * attaches it itself. getItemViewType returns only 0 to 3, so every call matches a case; any
     * other value would return null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type outside the four cases.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case typeNoPic:
                View no_pic_view = LayoutInflater.from(context).inflate(R.layout.living_list_item_no_pic, parent, false);
                holder = new ViewNoPicHolder(no_pic_view);
                break;
            case typeOnePic:
                View one_pic_view = LayoutInflater.from(context).inflate(R.layout.living_list_item_1pic, parent, false);
                holder = new ViewOnePicHolder(one_pic_view);
                break;
            case typeTwoPics:
                View two_pics_view = LayoutInflater.from(context).inflate(R.layout.living_list_item_2pics, parent, false);
                holder = new ViewTwoPicsHolder(two_pics_view);
                break;
            case typeGrid:
                View typeGrid_view = LayoutInflater.from(context).inflate(R.layout.living_list_item_grid, parent, false);
                holder = new ViewGridHolder(typeGrid_view);
                break;
        }
        return holder;
    }

    /**
     * Static nested span that keeps only the context and URL it is given. A tap opens the URL in
     * the in-app web view unless ClickUtil reports a fast repeat click, and analytics tracking
     * runs either way.
     */
    private static class ClickableUrlSpan extends ClickableSpan {
        private Context context;
        private String url;

        ClickableUrlSpan(String url, Context context) {
            this.context = context;
            this.url = url;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            if (!ClickUtil.isFastClick()) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("columnName", "");
                bundle.putBoolean("isShowShare", false);
                NavigationHelper.openServiceWebView(context, bundle);
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }
    }


    /**
     * Places a new ClickableSpan over the exact range of urlSpan, using the same flags. Its click
     * only logs the URL and records the tap, and its updateDrawState does not call super, so it
     * adds no link colour or underline.
     */
    private void wrapUrlSpan(final SpannableStringBuilder builder, final URLSpan urlSpan) {
        final int start = builder.getSpanStart(urlSpan);
        final int end = builder.getSpanEnd(urlSpan);
        final int flags = builder.getSpanFlags(urlSpan);
        ClickableSpan localSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                String url = urlSpan.getURL();
                Logger3.i("privacy", "url ：" + url);
                String text = builder.toString();
                String clickText = "";
                if (!StringUtils.isEmpty(text) && text.length() >= end) {
                    clickText = text.substring(start, end);
                }


                // ClickUtil.isFastClick filters repeat taps so a double tap does not open two web
                // views.
                if (!ClickUtil.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("columnName", "");
                    bundle.putBoolean("isShowShare", false);
                    NavigationHelper.openServiceWebView(context, bundle);
                }


                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

        };

        builder.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                Logger3.i("privacy", "url ：" + urlSpan.getURL());
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                String url = urlSpan.getURL();
                Logger3.i("privacy", "url ：" + ds);
            }
        }, start, end, flags);
    }

    /**
     * Copies the Spanned into an editable builder and wraps every URLSpan found between 0 and the
     * text length. Text without links is returned as an unchanged copy.
     */
    private CharSequence replaceUrlSpans(Spanned htmlText) {
        SpannableStringBuilder builder = new SpannableStringBuilder(htmlText);
        URLSpan[] spans = builder.getSpans(0, htmlText.length(), URLSpan.class);
        for (URLSpan span : spans) {
            wrapUrlSpan(builder, span);
        }
        return builder;
    }

    Spanned spannedCache = null;

    /**
     * Html calls handleTag for opening and closing tags it does not handle itself. For a tag named
     * http, matched in lower case using the default locale, it takes the ImageSpan on the last
     * output character and adds a TagLinkSpan with that image's source over the same character.
     */
    Html.TagHandler tagHandler = new Html.TagHandler() {
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            if (tag.toLowerCase(Locale.getDefault()).equals("http")) {
                int len = output.length();
                ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
                String imgURL = images[0].getSource();
                if (len - 1 >= 0) {
                    output.setSpan(new TagLinkSpan(context, imgURL), len - 1, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
        }

        // Stores the image source as its url, but its click only reports the tap to analytics.
        class TagLinkSpan extends ClickableSpan {
            private String url;
            private Context context;

            public TagLinkSpan(Context context, String url) {
                this.context = context;
                this.url = url;
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {

                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }
        }
    };

    /**
     * LinkMovementMethod lets ClickableSpans in tv receive taps; without it, links render but do
     * nothing. mContext is not read.
     */
    public static void enableLinkMovement(Context mContext, TextView tv) {
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Long-press listener that copies one entry's raw content to the clipboard, using the
     * application context so the copy is not tied to the row's view.
     */
    private class LongPressCopyListener implements View.OnLongClickListener {
        private String livingContent;

        private LongPressCopyListener(String livingContent) {
            this.livingContent = livingContent;
        }


        @Override
        public boolean onLongClick(View v) {

            // Copies only while the view is still pressed. Returning false leaves the long click
            // unconsumed, so the TextView's own long-press handling can still run.
            if (v.isPressed()) {
                //长按复制直播内容
                StringUtils.copyToClipboard(context.getApplicationContext(), livingContent);
            }

            return false;
        }

    }

    /**
     * A BitmapDrawable with no bitmap of its own. draw paints the delegate when one is set and
     * nothing otherwise. setDelegate swaps what is drawn, while bounds and invalidation stay with
     * the caller.
     */
    private static final class DelegateDrawable extends BitmapDrawable {
        private Drawable delegate;

        public DelegateDrawable() {
        }

        public void setDelegate(Drawable drawable) {
            this.delegate = drawable;
        }

        @Override
        public void draw(Canvas canvas) {
            if (null != this.delegate) {
                this.delegate.draw(canvas);
            }

        }
    }
}
