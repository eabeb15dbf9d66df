/*
 * Binds a vertical RecyclerView of short-video items, where each row is a string map read by key
 * ("fileID", "title", "pic1", "related" and so on). The constructor fixes the screen size and one
 * theme color from app configuration. onBindViewHolder fills a row from its map plus adapter-wide
 * lookups keyed by fileID (statCounts, deleteFlags, relatedVideoMap), which the setters must fill
 * before rows are bound. Row clicks open a related-videos popup, the share dialog (driven by
 * dataMap, not by the row), the comment dialog, or pass a like request to playerView.
 */
package com.galvovex.fangcheng.smallVideo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eltetor.AnalyticsTracker;
import cn.eltetor.ClickUtil;
import com.bumptech.glide.request.target.SimpleTarget;
import cn.eltetor.GrayscaleUtils;
import com.bumptech.glide.request.transition.Transition;
import cn.eltetor.LoginState;
import cn.eltetor.ServerConfig;
import cn.eltetor.ShareHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.smallVideo.bean.SmallRelatedVideoBean;
import com.galvovex.fangcheng.smallVideo.view.AliyunListPlayerView;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.VideoCommentDialogFragment;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows live in itemData. Every other field is shared across all rows, so a value set through a
 * setter affects every row bound after it.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    Drawable placeholderDrawable;
    private Context context;
    AliyunListPlayerView playerView;
    /**
     * Holds the display size in pixels, read once in the constructor. The cover loader scales
     * images against it.
     */
    private Point screenSize = new Point();
    public ArrayList<HashMap<String, String>> itemData = new ArrayList<>();

    /**
     * Used only by setRelatedVideos. Rows get their related list from the row's own "related"
     * JSON, or from relatedVideoMap when that parse fails.
     */
    public List<SmallRelatedVideoBean> relatedVideos = new ArrayList<>();//相关文章
    /**
     * Maps a fileID to its related videos. Rows fall back to it when their "related" field is
     * missing or cannot be parsed.
     */
    HashMap<String, List<SmallRelatedVideoBean>> relatedVideoMap = new HashMap<>();
    /**
     * A single item map used by showShareDialog. The share button on every row shares whatever map
     * was last passed to setDataMap, not the clicked row's map.
     */
    public HashMap<String, String> dataMap = new HashMap<>();
    /**
     * Maps a fileID to whether the row's delete overlay is shown. A missing key counts as false.
     */
    public HashMap<String, Boolean> deleteFlags = new HashMap<String, Boolean>();

    public Column column;
    String editorData = "";
    /**
     * Maps a fileID to server counts (comments, likes, and the logged-in user's like flag). When
     * it is null, or a fileID has no entry, rows fall back to the local like store.
     */
    HashMap<String, ArticalStatCountBean> statCounts;
    String columnId = "";
    /**
     * One flag for the whole adapter. It holds whatever the last bind or updatePraiseState call
     * wrote.
     */
    boolean praised = false;
    int discussCount = 0;
    ShareHelper playerController;
    private AnalyticsTracker analyticsHelper;
    String netSpeed;
    CacheManager cache;
    private boolean abstractExpanded = false;

    /**
     * Casts the application context to ThemeData. The application object must be a ThemeData, or
     * the cast throws when the adapter is created.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    public boolean showAuthor = false;//是否显示编辑和记者
    public VideoViewHolder lastHolder;
    /**
     * A resolved ARGB color used to tint the liked icon and the popup header.
     */
    int themeColor;

    public VideoListAdapter(Context context, Column currentTabId) {
        super();
        this.context = context;
        this.column = currentTabId;
        DisplayMetrics dt = context.getResources().getDisplayMetrics();

        // These are real pixel sizes from DisplayMetrics, not dp values.
        screenSize.x = dt.widthPixels;
        screenSize.y = dt.heightPixels;
        cache = CacheManager.get(ReaderApplication.applicationContext);

        // Copies the server theme color into the shared ThemeData when one is present. The try
        // keeps a missing config chain from stopping construction.
        try {
            if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
                theme.themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // themeGray selects the color source. 1 uses the grey resource, 0 parses theme.themeColor,
        // and any other value parses the overall-setting color. Color.parseColor throws on a
        // string it cannot parse, and that call is outside the try.
        if (theme.themeGray == 1) {
            themeColor = context.getResources().getColor(R.color.one_key_grey);
        } else {
            if (theme.themeGray == 0) {
                themeColor = Color.parseColor(theme.themeColor);
            } else {
                themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            }
        }

        // Read once, so every row of this adapter takes the same author/editor branch during
        // binding.
        showAuthor = ReaderApplication.getInstace().configBean.NewsListSetting.small_video_list_show_author_compile;


    }

    public void setPlayerView(AliyunListPlayerView playerView) {
        this.playerView = playerView;
    }

    public void setRelatedVideos(List<SmallRelatedVideoBean> relatedVideos) {
        this.relatedVideos = relatedVideos;
    }

    public void setRelatedVideoMap(HashMap<String, List<SmallRelatedVideoBean>> relatedArray) {
        this.relatedVideoMap = relatedArray;
    }

    /**
     * Inflates one row and re-decides the placeholder each time. The placeholder is a custom
     * bitmap from the image directory when ThemeData names a placeholder and the file exists
     * there; otherwise it is the bundled resource. lastHolder ends up as the most recently created
     * holder, which is not necessarily the one most recently bound or visible.
     */
    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_list_player_recyclerview_item, parent, false);
        //设置占位图
        if (theme != null && !StringUtils.isNull(theme.placeholderImg) && new File(StoragePaths.imagePath + "/bitmap_md169.png").exists()) {
            String imgPath = StoragePaths.imagePath;
            Bitmap bm = BitmapUtils.decodeFile(imgPath + "/bitmap_md169.png");
            BitmapDrawable bd = new BitmapDrawable(bm);
            placeholderDrawable = bd;
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_169);
        }
        lastHolder = new VideoViewHolder(view);
        return lastHolder;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than throwing.
        return itemData == null ? 0 : itemData.size();
    }

    /**
     * Appends rows and notifies only the new range. For example, 10 existing rows plus 5 new ones
     * notify an insert at index 10 with count 5. No check for duplicates is made.
     */
    public void appendItems(ArrayList<HashMap<String, String>> dataArrList) {
        itemData.addAll(dataArrList);
        notifyItemRangeInserted(itemData.size() - dataArrList.size(), dataArrList.size());
    }

    /**
     * Caches every child view of the row layout once, so binding does no view lookups. Fields are
     * public or package-private because the adapter and outside callers write to them directly.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder {

        private ViewGroup rootView;
        private FrameLayout playerRoot;
        public ProgressBar loadingBar; //缓冲进度条
        public ImageView thumbImage;
        public ImageView playIcon;
        public TextView sourceText;
        public TextView netSpeedText;
        public TextView readCountText;
        public TextView commentCountText;
        public TextView abstractText, relatedText;
        public TextView abstractShowText;
        public TextView shareText;
        public TextView editorText;

        public LinearLayout operatingLayout, abstractLayout;
        public LinearLayout praiseLayout;
        public ImageView praiseImage;
        public TextView praiseCountText;
        RelativeLayout relatedLayout;
        public LinearLayout shareLayout;
        public LinearLayout commentLayout;
        public TextView timeText;
        public LinearLayout readCountLayout;
        private FrameLayout videoAbstractLayout;
        public LinearLayout deleteLayout;
        TextView authorText, compileText;
        LinearLayout customLayout;

        public View itemView;

        /**
         * Each lookup depends on the ID existing in layout_list_player_recyclerview_item. An ID
         * missing from that layout leaves its field null, and the first bind that touches it
         * throws.
         */
        public VideoViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            authorText = itemView.findViewById(R.id.author);
            compileText = itemView.findViewById(R.id.compile);
            customLayout = itemView.findViewById(R.id.custom_layout);
            timeText = itemView.findViewById(R.id.time);
            readCountText = itemView.findViewById(R.id.readCount);
            readCountLayout = itemView.findViewById(R.id.readCountLayout);
            thumbImage = itemView.findViewById(R.id.img_thumb);
            playIcon = itemView.findViewById(R.id.iv_play_icon);
            playerRoot = itemView.findViewById(R.id.list_player_root);
            rootView = itemView.findViewById(R.id.root_view);
            abstractText = itemView.findViewById(R.id.tv_video_abstract);
            abstractShowText = itemView.findViewById(R.id.tv_video_abstract_show);
            operatingLayout = itemView.findViewById(R.id.operating_layout);
            abstractLayout = itemView.findViewById(R.id.abstract_layout);
            relatedLayout = itemView.findViewById(R.id.related_layout);
            shareLayout = itemView.findViewById(R.id.video_share);
            commentLayout = itemView.findViewById(R.id.comment_layout);
            relatedText = itemView.findViewById(R.id.related_context);
            editorText = itemView.findViewById(R.id.editor);
            videoAbstractLayout = itemView.findViewById(R.id.video_abstract_layout);
            commentCountText = itemView.findViewById(R.id.comment_num);
            praiseImage = itemView.findViewById(R.id.praise_img);
            praiseLayout = itemView.findViewById(R.id.prise_layout);
            praiseCountText = itemView.findViewById(R.id.praise_count);
            sourceText = itemView.findViewById(R.id.tv_source);
            loadingBar = itemView.findViewById(R.id.loading_pbar);
            netSpeedText = itemView.findViewById(R.id.net_speed);
            shareText = itemView.findViewById(R.id.share_tv);
            deleteLayout = itemView.findViewById(R.id.aritle_delete);

        }

        public LinearLayout getDeleteLayout() {
            return deleteLayout;
        }


        public ViewGroup getRootView() {
            return rootView;
        }

        public ImageView getThumbImage() {
            return thumbImage;
        }

        public ImageView getPlayIcon() {
            return playIcon;
        }


    }

    /**
     * The map is stored as given, not copied, so later changes by the caller show up at the next
     * bind.
     */
    public void setDeleteFlags(HashMap<String, Boolean> deleteFlags) {
        this.deleteFlags = deleteFlags;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    /**
     * Stored only. No code in this file reads discussCount back.
     */
    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }

    /**
     * Replaces the list reference without notifying, so the RecyclerView does not redraw until a
     * notify call follows. getItemCount and binding use the new list straight away.
     */
    public void setItems(ArrayList<HashMap<String, String>> dataList) {
        this.itemData = dataList;
    }

    /**
     * Sets the item that the share button on every row will share.
     */
    public void setDataMap(HashMap<String, String> dataMap) {
        this.dataMap = dataMap;
    }

    public void setEditorData(String editorData) {
        this.editorData = editorData;
    }

    /**
     * The map is looked up by fileID on every bind and every like click. Replacing it changes
     * which counts those later reads see.
     */
    public void setStatCounts(HashMap<String, ArticalStatCountBean> statCounts) {
        this.statCounts = statCounts;
    }

    //显示相关文章弹窗
    private void E(final List<SmallRelatedVideoBean> items) {
        // Shows a popup listing the given related videos. The list is inflated with no parent, so
        // its root layout params are ignored and the PopupWindow's size applies instead.
        View view = LayoutInflater.from(context).inflate(R.layout.small_video_relate_video, null);
        ImageView imgBj = view.findViewById(R.id.img_bj);
        imgBj.setBackgroundColor(themeColor);
        RecyclerView relateNewsList = view.findViewById(R.id.relate_news_list);
        LinearLayout parentLayout = view.findViewById(R.id.parent_layout);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        relateNewsList.setLayoutManager(linearLayoutManager);

        // Only the dark case sets a color. Otherwise the layout's own background stays.
        if (ReaderApplication.getInstace().isDarkMode) {
            parentLayout.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }
        // dataMap and columnId go to the inner adapter along with the list, so the popup uses the
        // same shared item context as the share dialog.
        RelateNewsAdapter relateNewsAdapter = new RelateNewsAdapter(context, items, dataMap, columnId);
        relateNewsList.setAdapter(relateNewsAdapter);
        // Full width, and 82% of the app's recorded screen height. For example, a height of 2000
        // gives (int) 1640.0 = 1640 pixels.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, (int) (ReaderApplication.getInstace().screenHeight * 0.82));
        // Being focusable and having a background drawable lets a touch outside or the back key
        // close the popup, as well as the close button.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        //设置窗口动画
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Anchored at the bottom of the window, so the popup slides up from the bottom edge using
        // the animation style above.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        ImageView closeImg = view.findViewById(R.id.btn_close);
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    //显示分享弹窗
    public void showShareDialog() {
        // String.valueOf turns a missing key into the text "null", so the URL below then contains
        // "null" rather than throwing.
        String fileId = String.valueOf(dataMap.get("fileID"));
        String columnName = dataMap.get("columnName");
        String shareTitle = dataMap.get("title");
        String shareContent = dataMap.get("abstract");
        // A non-empty "sharePic" is preferred; otherwise "pic1" is used, which may itself be null.
        String sharePic = !StringUtils.isNull(dataMap.get("sharePic")) ? dataMap.get("sharePic") : dataMap.get("pic1");
        String columnID = String.valueOf(dataMap.get("columnID"));

        // Builds the share link from fileID and columnID. For example, fileID 123 and columnID 45
        // give base + "/detailsvd/123_45_fcgxw.html".
        String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/detailsvd/" + fileId + "_" + columnID + "_fcgxw.html";

        // The column ID passed is -1 when the adapter has no column. fileId fills both ID slots.
        NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(context, shareTitle, column != null ? column.columnId : -1, columnName, shareContent
                , "0", "0", sharePic, shareUrl, "" + fileId, "" + fileId, null, null
        );

        // context must be an AppCompatActivity here, or this cast throws.
        dialog.initShareDialog((AppCompatActivity) context, false, 0);
        dialog.setReportTargetType("21");
        // Removes the poster share option when configuration turns news posters off.
        if (!ReaderApplication.getInstace().configBean.DetailsSetting.isShowNewsPoster)
            dialog.removePosterRoute();
        dialog.showDialog();

        //推荐内容上报
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            // reportAnalytics must run first because it is what assigns analyticsHelper. Calling
            // onShare before it would reach a null field.
            reportAnalytics(fileId, shareUrl);
            analyticsHelper.onShare();
        }

    }


    public void setNetSpeed(String netSpeed) {
        this.netSpeed = netSpeed;
    }

    /**
     * Decides the like state a click should toggle from. The server flag counts only when a stat
     * entry exists and a login is stored; otherwise the local PriseModel record decides. For
     * example, a logged-out user with isPraise 1 from the server is still judged by the local
     * record.
     */
    private boolean isItemPraised(String fileId) {
        ArticalStatCountBean countBean = statCounts != null ? statCounts.get(fileId) : null;
        if (countBean != null && getLoginAccount() != null) {
            return countBean.getIsPraise() == 1;
        }
        return PriseModel.getInstance().isPrised(fileId);
    }

    public void onPraiseChanged(boolean praised) {
    }


    /**
     * Rebuilds the account from the cached "login" JSON on every call. A missing, empty or
     * whitespace-only entry yields null, which the rest of this file treats as logged out.
     */
    public Account getLoginAccount() {
        Account account = null;
        String accountJson = cache.getAsString("login");
        if (accountJson != null && !accountJson.trim().equals("")) {
            account = Account.objectFromData(accountJson);
        }
        return account;
    }

    //统计分析上报内容
    private void reportAnalytics(String docId, String shareUrl) {
        // The UID is filled only when both the global login flag is set and a stored account
        // exists; otherwise an empty string is sent.
        Account account = getLoginAccount();
        String ssoUid = "";
        //用户登录后，曝光计算用户uid
        if (LoginState.isLogin && account != null)
            ssoUid = String.valueOf(account.getUid());

        // Assigns the shared analyticsHelper field that callers use right after this returns.
        analyticsHelper = AnalyticsTracker.getInstance(context);
        analyticsHelper.setNewsInfo(ssoUid, "",
                "", "", docId, shareUrl,
                ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
    }

    /**
     * 更新当前页面用户的点赞和点赞状态
     */
    public void updatePraiseState(VideoViewHolder holder, String fileID) {

        // Redraws a row's comment count, like count and like icon from statCounts, like the counts
        // block in onBindViewHolder. Only here, and only when a stat entry exists, is a like click
        // reported to StatisticsTracker, with column details or "小视频" as fallbacks. The method
        // writes the adapter-wide praised flag on some paths.
        if (statCounts != null) {
            ArticalStatCountBean countBean = statCounts.get(fileID);
            if (countBean != null) {
                StatisticsTracker.getInstance().trackLikeClick("" + fileID, (column != null) ? column.getColumnId() + "" : columnId + "", column != null ? column.getColumnName() : "小视频", "小视频", "", 0);

                int comments = countBean.getCountDiscuss();
                // Zero shows the 评论 label in place of a number.
                if (comments == 0)
                    holder.commentCountText.setText("评论");
                else
                    holder.commentCountText.setText(StringUtils.formatCount(comments));

                Account account = getLoginAccount();
                // The like label starts from the server count, with zero shown as 点赞. The local
                // branch below may then overwrite it.
                if (countBean.getCountPraise() == 0) {
                    holder.praiseCountText.setText("点赞");
                } else {
                    holder.praiseCountText.setText(StringUtils.formatCount(countBean.getCountPraise()));
                }

                // Logged in: the server isPraise flag alone picks the icon, tinted themeColor when
                // liked.
                if (account != null) {
                    int isPraise = countBean.getIsPraise(); //0未点赞 1赞过
                    praised = isPraise == 1;
                    if (isPraise == 1) {
                        Drawable drawable = context.getResources().getDrawable(R.drawable.prise);
                        holder.praiseImage.setImageDrawable(BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(themeColor)));
                    } else {
                        holder.praiseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));
                    }
                } else {
                    // Logged out: the local like record picks the icon. A local like on a server
                    // count of 0 shows "1", so the user's own like appears before the server
                    // counts it. A nonzero count is shown as the server gives it.
                    if (PriseModel.getInstance().isPrised(fileID)) {
                        Drawable drawable = context.getResources().getDrawable(R.drawable.prise);
                        holder.praiseImage.setImageDrawable(BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(themeColor)));
                        praised = true;
                        if (countBean.getCountPraise() == 0) {
                            holder.praiseCountText.setText("1");
                        } else {
                            holder.praiseCountText.setText(StringUtils.formatCount(countBean.getCountPraise()));
                        }
                    } else {
                        holder.praiseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));
                        praised = false;
                        if (countBean.getCountPraise() == 0) {
                            holder.praiseCountText.setText("点赞");
                        } else {
                            holder.praiseCountText.setText(StringUtils.formatCount(countBean.getCountPraise()));
                        }
                    }
                }
            } else {
                holder.commentCountText.setText("评论");
                // No stat entry: the local record decides, and a liked item shows a fixed "1". In
                // the unliked case only the icon is reset, and the praised flag is not written on
                // this path.
                if (PriseModel.getInstance().isPrised(fileID)) {

                    Drawable drawable = context.getResources().getDrawable(R.drawable.prise);
                    holder.praiseImage.setImageDrawable(BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(themeColor)));
                    holder.praiseCountText.setText("1");
                } else {
                    holder.praiseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));

                }

            }
        } else {
            // Same fallback with no stat map at all. Here the unliked case also resets the label
            // to 点赞.
            holder.commentCountText.setText("评论");

            if (PriseModel.getInstance().isPrised(fileID)) {

                Drawable drawable = context.getResources().getDrawable(R.drawable.prise);
                holder.praiseImage.setImageDrawable(BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(themeColor)));
                holder.praiseCountText.setText("1");

            } else {
                holder.praiseCountText.setText("点赞");

                holder.praiseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));
            }
        }
    }


    /**
     * Loads the cover at url through Glide and sizes draweeView to fit the screen. The snapshot
     * URL built on the first line is not passed to Glide.
     */
    private void o(final VideoViewHolder holder, String url, final ImageView draweeView) {
        String imgUrl = url + "?x-oss-process=video/snapshot,t_500";
        ((RequestBuilder) Glide.with(context)
                .load(url).centerCrop().dontAnimate())
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> glideAnimation) {
                        // The decoded drawable is turned into a bitmap so its pixel size can set
                        // the view's layout params.
                        Bitmap bitmap = BitmapUtils.drawableToBitmap(resource);
                        int bitmapWidth = bitmap.getWidth();
                        int bitmapHeight = bitmap.getHeight();

                        int maxWidth = screenSize.x;
                        int maxHeight = screenSize.y;

                        // A wider-than-tall image is fitted to screen width. A square or tall
                        // image takes the else branch.
                        if (bitmap.getWidth() > bitmap.getHeight()) {

                            //横图按屏幕宽度铺满
                            float width = screenSize.x;
                            ViewGroup.LayoutParams params = draweeView.getLayoutParams();
                            // Keeps the aspect ratio. For example, 1280x720 on a 1080-wide screen
                            // gives height 720*1080/1280 = 607.5, which becomes 607.
                            float height = bitmap.getHeight() * width / bitmap.getWidth();
                            params.width = (int) width;
                            params.height = (int) height;
                            draweeView.setLayoutParams(params);
                            draweeView.setImageBitmap(bitmap);
                        } else {
                            //竖图按屏幕高度铺满，超出屏幕宽度时按宽度铺满
                            float height = screenSize.y;
                            ViewGroup.LayoutParams params = draweeView.getLayoutParams();
                            // Fits to screen height first. For example, 720x1280 on a 1080x1920
                            // screen gives width 720*1920/1280 = 1080, which does not exceed 1080,
                            // so the view is 1080x1920.
                            float width = bitmap.getWidth() * height / bitmap.getHeight();
                            // If the height fit would be wider than the screen, the width fit is
                            // used instead. For example, 1000x1200 on 1080x2340 first gives width
                            // 1950, then width 1080 and height 1080*1200/1000 = 1296.
                            if (width >  maxWidth) {
                                width = maxWidth;
                                height = width * bitmap.getHeight() / bitmap.getWidth();
                                params.width = (int) width;
                                params.height = (int) height;
                                draweeView.setLayoutParams(params);
                                draweeView.setImageBitmap(bitmap);
                            } else {
                                params.width = (int) width;
                                params.height = (int) height;
                                draweeView.setLayoutParams(params);
                                draweeView.setImageBitmap(bitmap);
                            }
                        }


                    }
                });
    }

    /**
     * Fills one row from its map and the adapter-wide lookups, then attaches the row's click
     * handlers. Every view state is set on every bind because holders are reused. The exceptions
     * are the time, read-count and author areas, which depend only on fixed per-adapter settings.
     */
    @Override
    public void onBindViewHolder(final VideoViewHolder holder, final int position) {
        final HashMap<String, String> map = itemData.get(position);

        //pic1 封面图； videoImgUrl阿里云视频检测图； videoUrl 阿里云
        String imgUrl;
        // Cover priority is "pic1", then "videoImgUrl", then a frame snapshot URL built from
        // "videoUrl". If "videoUrl" is also missing, that URL starts with "null".
        if (!TextUtils.isEmpty(map.get("pic1"))) {
            imgUrl = map.get("pic1");
        } else if (!TextUtils.isEmpty(map.get("videoImgUrl"))) {
            imgUrl = map.get("videoImgUrl");
        } else {
            //获取阿里云视频的第一帧
            imgUrl = map.get("videoUrl") + "?x-oss-process=video/snapshot,t_0";
        }
        final String coverUrlPath = imgUrl;
        String coverLog = position + "=================coverUrlPath>" + coverUrlPath;

        final ImageView draweeView = holder.getThumbImage();
        // Glide.with rejects a destroyed Activity, so the cover loads only while the Activity is
        // alive. isDestroyed needs API 17, so older devices check isFinishing alone. A
        // non-Activity context loads no cover.
        if (context != null && context instanceof Activity)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    o(holder, coverUrlPath, draweeView);
                }
            } else {
                if (!((Activity) context).isFinishing()) {
                    o(holder, coverUrlPath, draweeView);
                }
            }


        boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
        String date = map.get("publishTime");
        String pattern = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
        String content = date;
        // Times show when there is no column or the column's showColPubTime is "0". Both
        // unified-format branches call formatDate with the configured pattern; otherwise the time
        // is shown relative to now.
        if (column == null || (column != null && "0".equals(column.showColPubTime))) {
            if (date == null || date.equals("")) {
                content = "";
            } else {
                if (isUnifyPublishTimeFormat) {
                    if (date.contains("T") && date.endsWith("Z"))
                        content = DateUtils.formatDate(date, pattern);
                    else
                        content = DateUtils.formatDate(date, pattern);
                } else
                    content = DateUtils.formatRelativeDate(date);
            }
            holder.timeText.setText(content);
        } else {
            holder.timeText.setVisibility(View.GONE);

        }
        // Read counts follow the same column rule. countClick must parse as a float, so a
        // non-numeric value throws NumberFormatException. A blank or missing value leaves the
        // label as it was.
        if (column == null || (column != null && "0".equals(column.showColRead))) {
            Object object = map.get("countClick");
            if (object != null) {
                if (!StringUtils.isBlank(object.toString())) {
                    String readStr = StringUtils.formatCount(Float.valueOf(object.toString()));
                    holder.readCountText.setText(readStr);
                }
            }
        } else {
            holder.readCountLayout.setVisibility(View.GONE);
        }
        String editText = map.get("source");
        // The editor text shows the "source" field and is hidden when that field is blank.
        if (!StringUtils.isBlank(editText)) {
            holder.editorText.setText(editText);
            holder.editorText.setVisibility(View.VISIBLE);
        } else {
            holder.editorText.setVisibility(View.GONE);
        }
        String abstractText = map.get("title");
        // The abstract container is visible in both branches. An empty or missing title is bound
        // as "".
        if (abstractText != null && !abstractText.equals("")) {
            holder.videoAbstractLayout.setVisibility(View.VISIBLE);
        } else {
            holder.videoAbstractLayout.setVisibility(View.VISIBLE);
            abstractText = "";
        }
        holder.abstractText.setVisibility(View.VISIBLE);
        final String abstractContent = abstractText;
        // The truncation needs real line breaks, which exist only after layout. So the text is set
        // and measured inside a one-shot global layout callback.
        holder.abstractText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.abstractText.setText(abstractContent);

//添加过监听之后，要删除，否则会重复添加监听
                holder.abstractText.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // For titles over three lines, the text is cut 4 characters before the end of the
                // third line and "..." is added. For example, if line three ends at offset 60, the
                // first 56 characters plus "..." are shown, with the show-all link.
                if (holder.abstractText.getLineCount() > 3) {
                    int indexOf = holder.abstractText.getLayout().getLineEnd(2);
                    if (abstractContent.length() >= 4) {
                        // This cut assumes line three ends at offset 4 or later. An earlier end
                        // gives a negative index and subSequence throws.
                        String subStr = (String) abstractContent.subSequence(0, (indexOf - 4)) + "...";
                        holder.abstractText.setText(subStr);
                        holder.abstractText.setVisibility(View.VISIBLE);
                        //显示展开全部
                        holder.abstractShowText.setText(context.getResources().getString(R.string.special_abstract_show));
                        holder.abstractShowText.setVisibility(View.VISIBLE);
                    } else {
                        holder.abstractText.setText(abstractContent);
                        holder.abstractText.setVisibility(View.VISIBLE);
                        holder.abstractShowText.setVisibility(View.GONE);
                    }


                } else {
                    holder.abstractText.setText(abstractContent);
                    holder.abstractText.setVisibility(View.VISIBLE);
                    holder.abstractShowText.setVisibility(View.GONE);
                }
            }
        });

        holder.abstractShowText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A fast repeat tap is still reported to the click tracker before it is ignored.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The expanded state of this item is read from its own expand link label.
                if (!context.getResources().getString(R.string.special_abstract_hide).equals(holder.abstractShowText.getText().toString())) {
                    //展开全部
                    String content = map.get("title");
                    // Measures whether two extra characters would add a line. If the plain title
                    // has fewer lines than title plus "你好", the title is set with a trailing
                    // newline, so the expanded text keeps that extra line.
                    String contentTemp = content + "你好";
                    holder.abstractText.setText(contentTemp);
                    int lineCountSrc = holder.abstractText.getLineCount();
                    holder.abstractText.setText(content);
                    int lineCountAfter = holder.abstractText.getLineCount();
                    if (lineCountAfter < lineCountSrc) {
                        holder.abstractText.setText(content + "\n");
                    } else {
                        holder.abstractText.setText(content);
                    }
                    holder.abstractShowText.setText(context.getResources().getString(R.string.special_abstract_hide));

                } else {
                    //收起
                    int indexOf = holder.abstractText.getLayout().getLineEnd(2);
                    String subStr = (String) abstractContent.subSequence(0, (indexOf - 4)) + "...";
                    holder.abstractText.setText(subStr);
                    holder.abstractShowText.setText(context.getResources().getString(R.string.special_abstract_show));
                }
                // This flag is shared by all rows. The per-row state is the link label checked
                // above.
                abstractExpanded = !abstractExpanded;
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        List<SmallRelatedVideoBean> items = new ArrayList<>();
        final String fileId = String.valueOf(map.get("fileID"));
        try {
            // A missing "related" key makes toString throw. That error, like a parse error, falls
            // to the catch, which uses relatedVideoMap for this fileID if it has an entry.
            // Otherwise the list stays empty.
            items = SmallRelatedVideoBean.arraySmallRelatedBeanFromData(String.valueOf(map.get("related").toString()));
        } catch (Exception e) {
            e.printStackTrace();
            if (relatedVideoMap != null && relatedVideoMap.get(fileId) != null)
                items = relatedVideoMap.get(fileId);
        }
        // The null check comes first because unboxing a missing Boolean would throw.
        if (deleteFlags.get(fileId) != null && deleteFlags.get(fileId)) {
            holder.deleteLayout.setVisibility(View.VISIBLE);
        } else {
            holder.deleteLayout.setVisibility(View.GONE);
        }

        // With related videos, the first title is shown, and the abstract and button bars are
        // raised by 43dp, converted to pixels, to clear the related row. Without them both margins
        // go back to 0, so reused holders do not keep the raised margin.
        if (items.size() > 0) {
            holder.relatedLayout.setVisibility(View.VISIBLE);
            holder.relatedText.setText("相关新闻：" + items.get(0).getTitle());
//设置底部内容距离
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.abstractLayout.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(context, 43);
            holder.abstractLayout.setLayoutParams(layoutParams);
            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) holder.operatingLayout.getLayoutParams();
            layoutParams1.bottomMargin = DensityUtils.dp2px(context, 43);
            holder.operatingLayout.setLayoutParams(layoutParams1);
        } else {
            holder.relatedLayout.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.abstractLayout.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dp2px(context, 0);
            holder.abstractLayout.setLayoutParams(layoutParams);
            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) holder.operatingLayout.getLayoutParams();
            layoutParams1.bottomMargin = DensityUtils.dp2px(context, 0);
            holder.operatingLayout.setLayoutParams(layoutParams1);

        }

        // When showAuthor is false the author/editor container is left as the layout set it. Each
        // label is hidden on its own when its field is blank.
        if (showAuthor) {//显示编辑和记者
            holder.customLayout.setVisibility(View.VISIBLE);
            String authorStr = map.get("author");
            if (!StringUtils.isBlank(authorStr)) {
                holder.authorText.setText("记者：" + map.get("author"));
                holder.authorText.setVisibility(View.VISIBLE);
            } else {
                holder.authorText.setVisibility(View.GONE);
            }
            String compileStr = map.get("editor");
            if (!StringUtils.isBlank(compileStr)) {
                holder.compileText.setText("编辑：" + map.get("editor"));
                holder.compileText.setVisibility(View.VISIBLE);
            } else {
                holder.compileText.setVisibility(View.GONE);
            }
        }
        // Only the dark case recolors text. Light mode keeps the layout colors.
        if (ReaderApplication.getInstace().isDarkMode) {
            holder.sourceText.setTextColor(context.getResources().getColor(R.color.white_dark));
            holder.editorText.setTextColor(context.getResources().getColor(R.color.white_dark));
            holder.timeText.setTextColor(context.getResources().getColor(R.color.white_dark));
            holder.abstractText.setTextColor(context.getResources().getColor(R.color.white_dark));
            holder.abstractShowText.setTextColor(context.getResources().getColor(R.color.white_dark));
            holder.relatedText.setTextColor(context.getResources().getColor(R.color.white_dark));
            holder.netSpeedText.setTextColor(context.getResources().getColor(R.color.white_dark));
            holder.praiseCountText.setTextColor(context.getResources().getColor(R.color.white_dark));
            holder.commentCountText.setTextColor(context.getResources().getColor(R.color.white_dark));
            holder.shareText.setTextColor(context.getResources().getColor(R.color.white_dark));

        }

        //来源
        String sourceText = map.get("source");
        holder.sourceText.setText(sourceText);

        // Each button shows only when its closed flag is exactly "0". A missing key becomes "null"
        // and hides the button. One variable is reused for all three flags.
        String shareClose = String.valueOf(map.get("shareClosed"));
        if (shareClose.equals("0"))
            holder.shareLayout.setVisibility(View.VISIBLE);
        else
            holder.shareLayout.setVisibility(View.GONE);
        shareClose = String.valueOf(map.get("thumbsClosed"));
        // The global config can force the like button hidden whatever the row says.
        if (ReaderApplication.getInstace().configBean.DetailsSetting.news_details_hide_all_like_button)
            shareClose = "1";
        if (shareClose.equals("0"))
            holder.praiseLayout.setVisibility(View.VISIBLE);
        else
            holder.praiseLayout.setVisibility(View.GONE);
        shareClose = String.valueOf(map.get("discussClosed"));
        if (shareClose.equals("0"))
            holder.commentLayout.setVisibility(View.VISIBLE);
        else
            holder.commentLayout.setVisibility(View.GONE);

        //点赞评论
        if (statCounts != null) {
            ArticalStatCountBean countBean = statCounts.get(fileId);
            if (countBean != null) {
                int comments = countBean.getCountDiscuss();
                if (comments == 0)
                    holder.commentCountText.setText("评论");
                else
                    holder.commentCountText.setText(StringUtils.formatCount(comments));

                Account account = getLoginAccount();
                if (countBean.getCountPraise() == 0) {
                    holder.praiseCountText.setText("点赞");
                } else {
                    holder.praiseCountText.setText(StringUtils.formatCount(countBean.getCountPraise()));
                }

                if (account != null) {
                    int isPraise = countBean.getIsPraise(); //0未点赞 1赞过
                    praised = isPraise == 1;
                    if (isPraise == 1) {
                        Drawable drawable = context.getResources().getDrawable(R.drawable.prise);
                        holder.praiseImage.setImageDrawable(BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(themeColor)));
                    } else {
                        holder.praiseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));
                    }
                } else {
                    if (PriseModel.getInstance().isPrised(fileId)) {
                        Drawable drawable = context.getResources().getDrawable(R.drawable.prise);
                        holder.praiseImage.setImageDrawable(BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(themeColor)));
                        praised = true;

                        if (countBean.getCountPraise() == 0) {
                            holder.praiseCountText.setText("1");
                        } else {
                            holder.praiseCountText.setText(StringUtils.formatCount(countBean.getCountPraise()));
                        }
                    } else {
                        holder.praiseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));
                        praised = false;
                        if (countBean.getCountPraise() == 0) {
                            holder.praiseCountText.setText("点赞");
                        } else {
                            holder.praiseCountText.setText(StringUtils.formatCount(countBean.getCountPraise()));
                        }
                    }
                }


            } else {
                holder.commentCountText.setText("评论");

                if (PriseModel.getInstance().isPrised(fileId)) {

                    Drawable drawable = context.getResources().getDrawable(R.drawable.prise);
                    holder.praiseImage.setImageDrawable(BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(themeColor)));
                    holder.praiseCountText.setText("1");

                } else {
                    holder.praiseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));

                }

            }
        } else {
            holder.commentCountText.setText("评论");

            if (PriseModel.getInstance().isPrised(fileId)) {

                Drawable drawable = context.getResources().getDrawable(R.drawable.prise);
                holder.praiseImage.setImageDrawable(BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(themeColor)));
                holder.praiseCountText.setText("1");

            } else {
                holder.praiseCountText.setText("点赞");

                holder.praiseImage.setImageDrawable(context.getResources().getDrawable(R.drawable.un_praise));
            }
        }


        holder.praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A fast repeat tap is reported to the tracker and then ignored, so no like
                // request is sent.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // playerView must have been set through setPraiseView before any like click. The
                // call asks for the opposite of the current praise state of this fileId.
                final boolean itemPraised = isItemPraised(fileId);
                // The like request itself is sent by playerView, which is set through
                // setPlayerView. If none has been set, this call throws.
                playerView.praiseArticle(!itemPraised, fileId);
                // Analytics fire only when a like is being added. The URL here uses the adapter's
                // columnId field, while showShareDialog uses the columnID in dataMap.
                if (!itemPraised) {
                    String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/detailsvd/" + fileId + "_" + columnId + "_fcgxw.html";
                    //推荐内容上报
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                        reportAnalytics(fileId, shareUrl);
                        analyticsHelper.onPraise();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //相关新闻
        holder.relatedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The related list is parsed again at click time with the same fallback used in
                // binding. This reads the current relatedVideoMap, which may have changed since
                // the bind.
                List<SmallRelatedVideoBean> items = new ArrayList<>();

                try {
                    items = SmallRelatedVideoBean.arraySmallRelatedBeanFromData(String.valueOf(map.get("related").toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (relatedVideoMap != null && relatedVideoMap.get(fileId) != null)
                        items = relatedVideoMap.get(fileId);
                }
                E(items);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //分享
        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Shares dataMap, not this row's map, so every row's share button shares the same
                // item.
                showShareDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        holder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // context must be an AppCompatActivity for the fragment manager cast.
                FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                VideoCommentDialogFragment videoCommentDialogFragment = VideoCommentDialogFragment.getInstance();
                // fileID must be an integer string. A missing key gives "null", and parseInt
                // throws.
                videoCommentDialogFragment.setNewsId(Integer.parseInt(String.valueOf(map.get("fileID"))));
                videoCommentDialogFragment.setTopic(map.get("title"));
                videoCommentDialogFragment.setColumn(column);
                boolean flag = videoCommentDialogFragment.isAdded();
                boolean fflag = videoCommentDialogFragment.isDetached();

                // The dialog is shown only when the fragment is neither added nor detached, so a
                // tap while it is already showing does not add it twice.
                if (!flag && !fflag) {
                    videoCommentDialogFragment.show(fm, "commentdialog");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // In grey theme mode, the cover and the like icon are drawn in greyscale.
        if (theme.themeGray == 1) {
            GrayscaleUtils.setGray(holder.getThumbImage());
            GrayscaleUtils.setGray(holder.praiseImage);
        }
    }
}
