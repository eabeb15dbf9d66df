/*
 * Binds a list of topic discussion entries to RecyclerView rows and handles the rows' clicks.
 * onBindViewHolder reads one entry and picks a text mode, then one media layout (a single sized
 * picture, a three-column grid of at most three, a video cover, or none), then sets praise and
 * comment counts from the entry and the local praise record. The more button toggles an inline
 * panel where liking bumps the count before posting to the server. Tapping a row opens the
 * discussion detail, or the article screen for creation articles. State shared across rows lives
 * in fields: the open panel, the measured grid width, the image parameters from setConfigBean, and
 * the player with its host row.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.AudioContentManager;
import cn.eltetor.DeviceUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import cn.eltetor.GrayscaleUtils;
import com.bumptech.glide.request.transition.Transition;
import cn.eltetor.Logger3;
import cn.eltetor.MonitorTimer;
import cn.eltetor.Mp3PlayerNotifier;
import cn.eltetor.RequestCallback;
import cn.eltetor.TopicFollowPresenter;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.ViewUtils;
import com.galvovex.fangcheng.activity.VideoBraviZoViewActivity;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.common.CacheStore;
import com.galvovex.fangcheng.common.ImageUrlHelper;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.provider.TopicDetailDiscussListHelper;
import com.galvovex.fangcheng.socialHub.SocialHelper;
import com.galvovex.fangcheng.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.fangcheng.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.fangcheng.topicPlus.bean.TopicImageBean;
import com.galvovex.fangcheng.topicPlus.ui.TopicDetailActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.DividerGridItemDecoration;
import com.galvovex.fangcheng.widget.MoreTextView2;
import com.galvovex.fangcheng.widget.MyRecycelView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every row is created from one layout whatever its type, and rows are recycled. Each bind must
 * therefore set the visibility of every container an earlier entry might have changed, which is
 * why each media branch hides the other branches' views.
 */
public class TopicColumnDetailRvAdapter extends RecyclerView.Adapter<TopicColumnDetailRvAdapter.ViewHolder> {
    /**
     * Receives the raw server reply after a discussion praise succeeds (priaseResult), so the host
     * screen can react to it.
     */
    CacheStore praiseView;
    Context context;
    private CacheManager cacheManager;
    /**
     * Topic shown on the screen. Its title and id go into every discussion-detail intent, so the
     * constructor or setTopicInfo must supply it before a row is tapped.
     */
    private TopicDetailMainInfoResponse topicInfo;
    /**
     * The application object cast to ThemeData. themeGray == 1 turns images grayscale and gives
     * the player a gray seek bar; themeColor colors the comment count.
     */
    private ThemeData themeData;
    String columnFullName;
    /**
     * Backing list, shared by reference with the caller. getItemCount and onBindViewHolder read it
     * directly, so the caller must notify the adapter after changing it.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntities;
    /**
     * Local praise store keyed by discussion id. A getPraiseCount result above zero is treated as
     * already praised on this device.
     */
    TopicDetailDiscussListHelper discussListHelper;
    private Activity activity;
    int topPosition = 1;

    /**
     * Shared with the caller. Index 1 is the vertical offset subtracted when the floating more
     * dialog is placed. showMoreDialog may write a default into it, and the caller then sees that
     * value.
     */
    public int[] screenLocation; //更多按钮点击事件需要的参数
    /**
     * toggleMoreDialog hides this panel before showing another, which keeps one panel open at a
     * time. A row tap also closes it.
     */
    public LinearLayout moreDialogLayout = null;//当前dialog
    /**
     * Row that hosts playerView. initVideoPlayer sets it and releasePlayer clears it; attachPlayer
     * needs it to be non-null.
     */
    private ViewHolder currentViewHolder;
    private AliyunVodPlayerView playerView;
    /**
     * Image URL parameters from the server. While this is null, picture URLs are used unchanged,
     * and buildImageUrl must not be called.
     */
    private TopicDetailDiscussListResponse.ConfigBean configBean;
    /**
     * Accent color copied from the application at construction. It drives the pinned badge, the
     * praised state, the progress tint and the player's color.
     */
    private int dialogColor;
    private int contentWidth;
    /**
     * Stays zero until the first multi-image row has been laid out. After that it holds that
     * grid's measured width, which every later grid reuses.
     */
    private int imageGridWidth = 0;//图片网格宽度


    /**
     * Only the second constructor sets this, so it stays false otherwise. It decides whether
     * openDiscussDetail passes the whole entry or only a from-topic-detail flag.
     */
    boolean isTopicAdd;
    /**
     * Placeholder drawables by aspect. Each comes from a cached PNG when the theme names a
     * placeholder image and the file exists, and otherwise from a bundled resource.
     */
    private Drawable holderBigDrawable11;
    private Drawable holderDrawable32;
    private Drawable holderDrawable21;
    private Drawable holderDrawable54;

    /**
     * The context must be an Activity because its window manager is read for the screen width; any
     * other Context throws ClassCastException here. This constructor leaves isTopicAdd false.
     */
    public TopicColumnDetailRvAdapter(int[] location, Activity activity, Context context, CacheStore priaseView, TopicDetailMainInfoResponse topicDetailMainInfoResponse, ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntities, String column, int top) {
        this.cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.themeData = ((ThemeData) ReaderApplication.applicationContext);
        this.screenLocation = location;
        this.topPosition = top;

        this.activity = activity;
        this.context = context;
        this.praiseView = priaseView;
        this.topicInfo = topicDetailMainInfoResponse;
        this.columnFullName = column;
        this.listEntities = listEntities;

        discussListHelper = new TopicDetailDiscussListHelper(this.context);


        // Example: a 1080 px wide screen at density 3 gives contentWidth = 1080 - 42 × 3 = 954.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        contentWidth = width;
        contentWidth = contentWidth - DensityUtils.dp2px(context, 42);
        Logger3.d("displayWithPx", "displayWithPx:" + contentWidth);
        // All four placeholders follow the same rule: a theme placeholder plus an existing cached
        // file selects the decoded file, and any other case falls back to the bundled drawable.
        // Every field ends up assigned in either branch.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            String path = StoragePaths.imageCacheDir;
            File bitmapFiles = new File(path + "/bitmap_md54.png");
            if (bitmapFiles.exists()) {
                Bitmap bitmap = BitmapUtils.decodeFile(path + "/bitmap_md54.png");
                holderDrawable54 = new BitmapDrawable(bitmap);
            } else {
                holderDrawable54 = this.context.getResources().getDrawable(R.drawable.holder_54);
            }
        } else {
            holderDrawable54 = this.context.getResources().getDrawable(R.drawable.holder_54);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            String path = StoragePaths.imageCacheDir;
            File bitmapFiles = new File(path + "/bitmap_md21.png");
            if (bitmapFiles.exists()) {
                Bitmap bitmap = BitmapUtils.decodeFile(path + "/bitmap_md21.png");
                holderDrawable21 = new BitmapDrawable(bitmap);
            } else {
                holderDrawable21 = this.context.getResources().getDrawable(R.drawable.holder_21);
            }
        } else {
            holderDrawable21 = this.context.getResources().getDrawable(R.drawable.holder_21);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            String path = StoragePaths.imageCacheDir;
            File bitmapFiles = new File(path + "/bitmap_md11.png");
            if (bitmapFiles.exists()) {
                Bitmap bitmap = BitmapUtils.decodeFile(path + "/bitmap_md11.png");
                holderBigDrawable11 = new BitmapDrawable(bitmap);
            } else {
                holderBigDrawable11 = this.context.getResources().getDrawable(R.drawable.holder_big_11);
            }
        } else {
            holderBigDrawable11 = this.context.getResources().getDrawable(R.drawable.holder_big_11);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            String path = StoragePaths.imageCacheDir;
            File bitmapFiles = new File(path + "/bitmap_md32.png");
            if (bitmapFiles.exists()) {
                Bitmap bitmap = BitmapUtils.decodeFile(path + "/bitmap_md32.png");
                holderDrawable32 = new BitmapDrawable(bitmap);
            } else {
                holderDrawable32 = this.context.getResources().getDrawable(R.drawable.holder_32);
            }
        } else {
            holderDrawable32 = this.context.getResources().getDrawable(R.drawable.holder_32);
        }


        // The like handlers read the color from the application again when tapped, so they can use
        // a newer value than this copy.
        dialogColor = ReaderApplication.getInstace().dialogColor;

    }
    /**
     * 设置图片网格布局
     */
    private void setupImageGrid(RecyclerView rvTopicDiscussImage, ArrayList<String> news_image) {
        // A new grid adapter is built on every bind, using the cached grid width.
        DetailTopicImagesDiscussRVAdapter detailTopicImagesDiscussRVAdapter = new DetailTopicImagesDiscussRVAdapter(this.context, news_image, imageGridWidth, 15);
        // Three columns, matching the cap of three URLs that onBindViewHolder puts in the list.
        rvTopicDiscussImage.setLayoutManager(new GridLayoutManager(this.context, 3));
        // A grid with no adapter has never been set up, so the divider is added only on the first
        // setup. Without this check, each rebind of a recycled row would stack another decoration.
        if (rvTopicDiscussImage.getAdapter() == null) {
            rvTopicDiscussImage.addItemDecoration(new DividerGridItemDecoration(this.context, context.getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
        }
        rvTopicDiscussImage.setAdapter(detailTopicImagesDiscussRVAdapter);
        // Tapping a cell opens the full-screen viewer at that cell's index. The viewer receives
        // the same list as the grid, so it shows at most three images.
        detailTopicImagesDiscussRVAdapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent toTopicDiscussImageShowActivityIntent = new Intent(TopicColumnDetailRvAdapter.this.context, TopicDiscussImageShowActivity.class);
                Bundle bundle = new Bundle();
                ArrayList<String> images = new ArrayList<>();
                // With image parameters present, the multi-image size part is removed from each
                // URL. Example: with parts G, F, S and W, the URL "a.jpg?GFSW" becomes
                // "a.jpg?GFW".
                if (TopicColumnDetailRvAdapter.this.configBean != null) {
                    for (int i = 0; i < news_image.size(); i++) {
                        String originalUrl = news_image.get(i);
                        String processedUrl = originalUrl.replace(TopicColumnDetailRvAdapter.this.configBean.getImg_param_size_more(), "");
                        images.add(processedUrl);
                    }
                } else {
                    images.addAll(news_image);
                }
                bundle.putStringArrayList("topic_discuss_images_list", images);
                bundle.putInt("current_image_positon", position);
                toTopicDiscussImageShowActivityIntent.putExtras(bundle);
                TopicColumnDetailRvAdapter.this.context.startActivity(toTopicDiscussImageShowActivityIntent);
            }
        });
    }
    // 右上角更多按钮弹窗
    private void showMoreDialog(final int position, final ViewHolder viewHolder, final TopicDetailDiscussListResponse.ListEntity listEntity) {


        // Shows a floating Dialog next to the row's more button, offering like and comment.
        // Nothing happens if the holder has no more button.
        if (viewHolder.more_img != null) {
            // Screen position of the more button. Its x sets the dialog's right-edge inset, and
            // its y drives the vertical offset computed below.
            final int[] location = ViewUtils.getLocationOnScreen(viewHolder.more_img);
            // The praise state is read once when the dialog opens, so the like button's behavior
            // is fixed for the life of this dialog.
            final int praiseFlag = discussListHelper.getPraiseCount(listEntity.getDiscussID());
            final Dialog dialog = new Dialog(context, R.style.DialogStyle);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_more_layout, null, false);
            dialog.setContentView(dialogView);

            Window dialogWindow = dialog.getWindow();
            // The attributes are edited in place and applied with setAttributes only after x and y
            // have both been set.
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // With RIGHT|TOP gravity, lp.x is measured from the right edge. Example: a 1080 px
            // screen, the button at x 1000 and 5dp = 15 px give x = 1080 - 1000 + 15 = 95.
            dialogWindow.setGravity(Gravity.RIGHT | Gravity.TOP);

            int screenWidth = ReaderApplication.getInstace().screenWidth;
            int leftPadding = screenWidth - location[0] + DensityUtils.dp2px(context, 5);
            lp.x = leftPadding;
            // Only when the host is a TopicDetailActivity does an unset offset of 0 become 118dp.
            // The shared array keeps that value for later calls.
            if (screenLocation[1] == 0 && activity != null && activity instanceof TopicDetailActivity) {
                //列表位置未赋值时使用默认顶部偏移
                screenLocation[1] = DensityUtils.dp2px(context, 118);
            }

            //根据屏幕高度和机型修正弹窗顶部偏移
            int windowHeight = ScreenUtils.getScreenHeight(context);

            // padding is subtracted from lp.y. It stays 0 unless the reported screen height is
            // between 2260 and 2500 inclusive, or the device check returns true.
            boolean isSpecialDevice = DeviceUtils.isLollipopOrAbove();
            int padding = 0;
            if ((windowHeight >= 2260 && windowHeight <= 2500) || isSpecialDevice) {
                float density = context.getResources().getDisplayMetrics().density;
                // The navigation bar height is divided by the density truncated to an int, so 2.75
                // becomes 2. Example: 132 px at density 3 gives 44, and minus 5dp (15 px) gives
                // 29.
                padding = ScreenUtils.getNavigationBarHeight(context) / (int) density;
                padding = padding - DensityUtils.dp2px(context, 5);
                if (isSpecialDevice) {
                    String romVersion = ScreenUtils.getRomVersion();
                    // The further adjustments below apply only when the ROM version string
                    // contains "2.1" or "2.0".
                    if ((!StringUtils.isBlank(romVersion) && romVersion.contains("2.1")) || romVersion.contains("2.0")) {
                        int navBarHeight = ScreenUtils.getNavigationBarHeight(context);
                        // Adds the bar height read before the refresh, plus the height read after
                        // it divided by the truncated density, plus 7dp.
                        ScreenUtils.refreshScreenInfo(context);
                        // 获取导航栏高度
                        int newNavBarHeight = ScreenUtils.getNavigationBarHeight(context);
                        padding = padding + navBarHeight + (newNavBarHeight / (int) density) + DensityUtils.dp2px(context, 7);
                        //判断是否同意协议
                        boolean isAgreePrivacy = ReaderApplication.getInstace().isAgreePrivacy;
                        // With privacy agreed and a model string containing the given code,
                        // padding is replaced outright rather than adjusted.
                        if (isAgreePrivacy) {//同意了协议
                            if (Build.MODEL.contains("SEA-AL10")) {
                                int newNavBarHeight1 = ScreenUtils.getNavigationBarHeight(context);
                                padding = newNavBarHeight1 / (int) density - DensityUtils.dp2px(context, 3);
                            }
                        }
                    }
                }

            }
            // Example: the button at y 900, a list offset of 354, padding 0 and 38dp = 114 px give
            // y = 900 - 354 - 0 + 114 = 660.
            lp.y = (location[1] - screenLocation[1] - padding) + DensityUtils.dp2px(context, 38);
            lp.alpha = 1f;
            dialogWindow.setAttributes(lp);
            TextView like_tv = (TextView) dialogView.findViewById(R.id.like_tv);
            LinearLayout dialog_bg = (LinearLayout) dialogView.findViewById(R.id.dialog_bg);
            TextView comment_tv = (TextView) dialogView.findViewById(R.id.comment_tv);

            GradientDrawable dialogBg = ViewStyleUtil.getRoundDrawable(
                    DensityUtils.dp2px(context, 5),
                    Color.parseColor("#f6f6f6"),
                    true,
                    0
            );
            dialog_bg.setBackground(dialogBg);

            // Going through openDiscussDetail also releases any playing video before the detail
            // screen opens.
            comment_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDiscussDetail(position, true);
                    dialog.dismiss();
                }
            });

            // An entry already praised shows the like text in the accent color, and tapping it
            // only shows a toast.
            if (praiseFlag > 0) {
                like_tv.setTextColor(dialogColor);
            } else {
                like_tv.setTextColor(Color.BLACK);
            }
            like_tv.setText(listEntity.getPraiseCount() + "赞");
            like_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (praiseFlag > 0) {
                        com.hjq.toast.ToastUtils.show(context.getString(R.string.comment_dianzan_des));

                    } else {

                        // The count is updated before the request returns, so the row shows the
                        // praise at once. The local record is stored on success.
                        like_tv.setTextColor(ReaderApplication.getInstace().dialogColor);
                        listEntity.setPraiseCount(listEntity.getPraiseCount() + 1);
                        like_tv.setText(listEntity.getPraiseCount() + "赞");
                        TopicFollowPresenter topicFollowPresenter = new TopicFollowPresenter(null);
                        topicFollowPresenter.praiseDiscuss(listEntity.getDiscussID(), new RequestCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // Records the incremented count locally, so later binds draw this
                                // entry as praised.
                                discussListHelper.insertDiscuss(listEntity.getDiscussID(), listEntity.getPraiseCount());
                                if (!StringUtils.isEmpty(result)) {
                                    // A non-empty reply is passed to the host through CacheStore.
                                    praiseView.priaseResult(result);
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void onFailure(String result) {
                                com.hjq.toast.ToastUtils.show(context.getString(R.string.base_operator_fail));
                                // Undoes the optimistic increment on the entry, then closes the
                                // dialog.
                                listEntity.setPraiseCount(listEntity.getPraiseCount() - 1);
                                dialog.dismiss();

                            }

                            @Override
                            public void onStart() {

                            }
                        });
                    }

                }
            });

            // Shown only after position and both click handlers have been set.
            dialog.show();
        }


    }

    /**
     * Holds one row's views. ButterKnife.bind fills every annotated field during construction, so
     * the fields are usable once the constructor returns, and binding fails at once if the layout
     * lacks an id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The fields must stay non-private because the binding class assigns them directly.
         */
        @BindView(R.id.topic_item_tv_top)
        TextView topic_item_tv_top;
        @BindView(R.id.img_news_item_big_riv_image)
        ImageView img_news_item_big_riv_image;//大图
        @BindView(R.id.rfl_news_item_big_image)
        RatioFrameLayout rflNewsItemBigImage;
        @BindView(R.id.ll_videoplayer)
        LinearLayout llVideoplayer;
        @BindView(R.id.small_player_layout)
        RelativeLayout small_player_layout;

        @BindView(R.id.player_layout)
        RelativeLayout player_layout;
        @BindView(R.id.video_top_layout)
        RelativeLayout video_top_layout;
        @BindView(R.id.controller_stop_play2)
        ImageButton controller_stop_play2;
        @BindView(R.id.videoplayer_title)
        TextView videoplayer_title;
        @BindView(R.id.bottom_progress_bar2)
        SeekBar bottom_progress_bar2;
        @BindView(R.id.img_topic_discuss_face)
        CircleImageView imgTopicDiscussFace;
        @BindView(R.id.tv_topic_discuss_name)
        TextView tvTopicDicussName;
        @BindView(R.id.tv_topic_discuss_date)
        TextView tvTopicDiscussDate;
        /**
         * The row's bottom divider, bound under a field name that differs from its id.
         */
        @BindView(R.id.view_topic_discuss_bottom_line)
        View viewAskbarPlusLine;
        @BindView(R.id.ll_topic_discuss_great)
        LinearLayout llTopicDiscussGreat;
        /**
         * More button. Its click toggles the inline panel, and both more handlers do nothing when
         * it is null.
         */
        @BindView(R.id.more_img)
        ImageView more_img;
        @BindView(R.id.tv_topic_discuss_great_count)
        TextView tvTopicDiscussGreatCount;//点赞数量
        /**
         * Hidden on every bind.
         */
        @BindView(R.id.tv_topic_discuss_dianzan_1)
        TextView tvTopicDiscussDianzan1;
        @BindView(R.id.img_topic_discuss_great_image)
        ImageView imgTopicDiscussGreatImage;
        @BindView(R.id.img_topic_discuss_cancel_image)
        ImageView imgTopicDiscussCancelImage;
        @BindView(R.id.tv_topic_discuss_comment_count)
        TextView tvTopicDiscussCommentCount;//评论数量
        @BindView(R.id.img_topic_discuss_comment_image)
        ImageView imgTopicDiscussCommentImage;
        /**
         * Grid used whenever an entry has two or more pictures.
         */
        @BindView(R.id.rv_topic_discuss_image)
        MyRecycelView rvTopicDiscussImage;//图片列表
        /**
         * Container for a single picture, shown together with imgTopicDiscussOnePic only when the
         * entry has one picture.
         */
        @BindView(R.id.ll_topic_discuss_images)
        LinearLayout llTopicDiscussImages;//一图
        @BindView(R.id.img_topic_discuss_one_pic)
        ImageView imgTopicDiscussOnePic;//主要显示图片的
        /**
         * Hidden in every bind branch; entries with two pictures go to the grid.
         */
        @BindView(R.id.ll_topic_discuss_two)
        LinearLayout llTopicDiscussTwo;//2图
        @BindView(R.id.img_topic_discuss_tow_1_pic)
        ImageView imgTopicDiscussTow1Pic;
        @BindView(R.id.img_topic_discuss_tow_2_pic)
        ImageView imgTopicDiscussTow2Pic;
        @BindView(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;
        /**
         * Collapsible view used with a four-line limit for rows without images.
         */
        @BindView(R.id.moreTv)
        MoreTextView2 moreTv;
        @BindView(R.id.moreTv2)
        TextView moreTv2;
        @BindView(R.id.creation_bottom_layout)
        LinearLayout creation_bottom_layout;
        @BindView(R.id.creation_left_icon)
        ImageView creation_left_icon;
        @BindView(R.id.creation_title)
        TextView creation_title;
        /**
         * Inline more panel toggled by toggleMoreDialog. The like and comment labels below sit
         * inside it.
         */
        @BindView(R.id.more_dialog_layout)
        LinearLayout more_dialog_layout;
        @BindView(R.id.dialog_bg)
        LinearLayout dialog_bg;
        @BindView(R.id.like_tv)
        TextView like_tv;
        @BindView(R.id.comment_tv)
        TextView comment_tv;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    //设置图片参数配置
    public void setConfigBean(TopicDetailDiscussListResponse.ConfigBean configBean) {
        // Only URLs built after this call use the new parameters; rows already bound keep their
        // URLs until they are bound again.
        this.configBean = configBean;
    }

    //图片信息查询地址
    private String getImageInfoUrl(String imgUrl) {
        return imgUrl + "?x-oss-process=image/info";
    }

    //构建图片url
    private String buildImageUrl(String url, boolean isOneImageTopic) {
        // The caller must check configBean for null. Parameters are appended only when the URL
        // contains neither the global part nor any "?", so a URL that already has parameters comes
        // back unchanged. Example: "a.jpg" with parts G, F, S1 and no watermark becomes
        // "a.jpg?GFS1".
        String img_param_global = configBean.getImg_param_global();
        String img_param_format = configBean.getImg_param_format();
        String img_param_size_one = configBean.getImg_param_size_one();
        String img_param_size_more = configBean.getImg_param_size_more();
        String img_param_waterMark = configBean.getImg_param_waterMark();
        // A null or blank watermark becomes empty, so the text "null" is never concatenated into
        // the URL.
        if (StringUtils.isBlank(img_param_waterMark)) {
            img_param_waterMark = "";
        }
        // The two branches differ only in the size part: the single-image size for one picture and
        // the multi-image size for grids.
        if (isOneImageTopic) {
            if (!url.contains(img_param_global) && !url.contains("?")) {
                url = url + "?" + img_param_global + img_param_format + img_param_size_one + img_param_waterMark;
            }
        } else {
            if (!url.contains(img_param_global) && !url.contains("?")) {
                url = url + "?" + img_param_global + img_param_format + img_param_size_more + img_param_waterMark;
            }
        }
        return url;
    }

    Bitmap drawableToBitmap(Drawable drawable) {
        // Returns the drawable's own bitmap for a BitmapDrawable, or draws a nine-patch at its
        // intrinsic size into a new bitmap. For any other type, or on failure, it returns null,
        // and callers then fall back to the drawable's intrinsic size.
        try {
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                return bitmapDrawable.getBitmap();
            } else if (drawable instanceof NinePatchDrawable) {
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                drawable.draw(canvas);
                return bitmap;
            } else {
                return null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // 打开图片浏览页
    private void openImageViewer(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrls, int position) {
        // Unlike the grid path, this passes every picture of the entry. Each URL first gets the
        // single-image parameters and then loses the single-image size part. Example: "a.jpg"
        // becomes "a.jpg?GFS1W" and then "a.jpg?GFW".
        ArrayList<String> images = new ArrayList<>();

        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picEntity : attUrls.getPics()) {
            String url = picEntity.getUrl();
            if (configBean != null) {

                url = buildImageUrl(url, true);
                url = url.replace(configBean.getImg_param_size_one(), "");
            }
            images.add(url);
        }
        Intent toTopicDiscussImageShowActivityIntent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("topic_discuss_images_list", images);
        bundle.putInt("current_image_positon", position);
        toTopicDiscussImageShowActivityIntent.putExtras(bundle);
        context.startActivity(toTopicDiscussImageShowActivityIntent);
    }

    private void initVideoPlayer(final ViewHolder holder, String news_title) {
        // Records the row, so releasePlayer and attachPlayer know which container holds the
        // player.
        this.currentViewHolder = holder;

        holder.video_top_layout.setVisibility(View.GONE);
        holder.player_layout.setVisibility(View.VISIBLE);

        // Creates a new player view on each call. Its gray flag follows the theme, and the accent
        // color is passed in.
        playerView = new AliyunVodPlayerView(context, activity, dialogColor, themeData.themeGray == 1, "");

        // Any earlier child of the container is removed first, so the new player is its only
        // child.
        if (holder.player_layout.getChildCount() > 0) {
            holder.player_layout.removeAllViews();
        }
        holder.player_layout.addView(playerView);
        if (holder.player_layout.getVisibility() != View.VISIBLE) {
            holder.player_layout.setVisibility(View.VISIBLE);
        }

        holder.video_top_layout.setVisibility(View.GONE);
        if (holder.player_layout.getChildCount() <= 0 && holder.player_layout.getChildAt(0) == null) {
            return;
        }

        playerView.setCastMode(false);//是否投射

        playerView.setKeepScreenOn(true);
        // The player's cache goes into a video_save_cache folder under the app cache directory.
        String cacheConfigPath = DeviceUtils.getCacheDir(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";
        playerView.setCacheConfig(true, cacheConfigPath, 3600, 300);
        playerView.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        // With autoplay off, the player stays idle until a source is played through playVideo.
        playerView.setAutoPlay(false);
        playerView.setOpenGesture(false);

        if (playerView.getmControlView() != null) {
            playerView.getmControlView().setSmallBackVisible(false);
            playerView.getmControlView().setCenterBtnShown(true);
            playerView.getmControlView().setTitleTxt(news_title);
        }

        // The gray theme swaps the seek bar's drawable. Otherwise the accent tint is applied only
        // on Lollipop and later, where setProgressTintList exists.
        if (themeData.themeGray == 1) {
            holder.bottom_progress_bar2.setProgressDrawable(context.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(dialogColor));
            }
        }

        // Starting video stops the app's audio players, so audio and video never play at the same
        // time.
        playerView.setOnPlayListener(new AliyunVodPlayerView.PlayControl() {
            @Override
            public void start() {
                Mp3PlayerNotifier.destroy(false, false);
                AudioContentManager.releaseAudio(false, false);
                AudioPlayerManager.releaseAll(false);
            }

            @Override
            public void pause() {
            }
        });

        playerView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                Logger3.i("小窗视频", "===onPrepared==");
                // If the activity has been destroyed (checked on API 17 and later), the prepared
                // player is hidden, released and cleared instead of shown. A null player just
                // returns.
                if (DeviceUtils.isAtLeastJellyBeanMr1() && activity.isDestroyed() || playerView == null) {
                    if (playerView != null) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && playerView.getPlayerView() != null) {
                            playerView.getPlayerView().setVisibility(View.GONE);
                        }
                        playerView.release();
                        playerView = null;
                    }
                    return;
                }
                holder.small_player_layout.setVisibility(View.VISIBLE);
                holder.video_top_layout.setVisibility(View.GONE);

                if (playerView.getPlayerView() != null && playerView.getVisibility() != View.VISIBLE) {
                    playerView.setVisibility(View.VISIBLE);
                }
            }
        });
        //首帧渲染时设置进度条最大值
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The seek bar's max becomes the media duration, so the positions reported later
                // use the same scale.
                if (playerView.getCurrentMediaInfo() != null) {
                    int duration = playerView.getCurrentMediaInfo().getDuration();
                    holder.bottom_progress_bar2.setMax(duration);
                }
            }
        });
        //完成跳转到指定播放位置的回调
        playerView.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
            }
        });
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // The end of playback starts the return-home timer when that fence setting is on.
                // The start button in onBindViewHolder cancels the same timer.
                if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                    MonitorTimer.isRunning = true;
                    MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).start();
                }

                Logger3.w("小窗视频", "onCompletion=====播放结束");
                // Puts the cover and its start button back, and hides the player and the progress
                // bar.
                holder.small_player_layout.setVisibility(View.VISIBLE);
                // 播放结束之后，需要显示起播控件
                holder.player_layout.setVisibility(View.GONE);
                holder.video_top_layout.setVisibility(View.VISIBLE);
                holder.bottom_progress_bar2.setVisibility(View.GONE);

            }
        });
        //播放出错的处理
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger3.i("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
            }
        });

        playerView.setOnScreenBrightness(new AliyunVodPlayerView.BrightnessListener() {
            @Override
            public void onBrightnessChanged(int brightness) {
                // Brightness changes go to the window when the host is a BaseActivity, and to the
                // player in either case while it exists.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).setWindowBrightness(brightness);
                }

                if (playerView != null) {
                    playerView.setScreenBrightness(brightness);
                }
            }
        });

        playerView.setOnVolumeListener(new AliyunVodPlayerView.VolumeListener() {
            @Override
            public void onVolumeChanged(final float volume) {
                // The reported volume is divided by 100 before it is passed to the player; for
                // example, 40 becomes 0.4.
                float max = (float) 100.0;
                playerView.setCurrentVolume(volume / max);
            }
        });
        playerView.setShowOrHideNetAlertListener(new AliyunVodPlayerView.NetAlertListener() {
            @Override
            public void onNetAlertShow() {
            }

            @Override
            public void onNetAlertHide() {
                holder.video_top_layout.setVisibility(View.GONE);
            }
        });

        playerView.setOnPlayerInfoListener(new AliyunVodPlayerView.PositionListener() {
            @Override
            public void onPositionChanged(long nowPosition) {
                int nPosition = (int) nowPosition;
                int duration = playerView.getMediaInfo().getDuration();
                // Positions beyond the duration are ignored, so the bar never goes past its max.
                if (nPosition > duration) {
                    return;
                }
                holder.bottom_progress_bar2.setProgress(nPosition);
            }
        });
        if (playerView != null && playerView.getmControlView() != null) {
            playerView.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void onControlVisibilityChanged(boolean visibility) {
                    // While the cover is showing, control visibility changes leave the bar alone.
                    // Otherwise the thin bar shows exactly while the full controls are hidden.
                    if (holder.video_top_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    holder.bottom_progress_bar2.setVisibility(visibility ? View.GONE : View.VISIBLE);
                }
            });
            playerView.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onBackClick() {
                    // Back in full screen switches to small mode; in small mode, back does nothing
                    // else.
                    if (playerView.getScreenMode() == AliyunScreenMode.Full) {
                        playerView.switchScreenMode(AliyunScreenMode.Small, false);
                    } else {
                        playerView.getScreenMode();
                    }
                }
            });
        }
    }

    public void playVideo(AliyunVodPlayerView bravizo, String video_url, String news_title) {
        // Works on the player passed in, not the adapter's own field. A null player is ignored.
        if (bravizo == null) {
            return;
        }
        // The render view and the controls are hidden before the new source is set.
        if (bravizo.getPlayerView() != null && bravizo.getmControlView() != null) {
            bravizo.getPlayerView().setVisibility(View.GONE);
            bravizo.getmControlView().hide(ViewAction.HideType.Normal);
        }
        UrlSource source = new UrlSource();
        source.setUri(video_url);
        PlayerConfig playerConfig = bravizo.getPlayerConfig();
        // Network settings are applied only when the player exposes a config: timeout 30000, 5
        // retries and the app's WebView user agent.
        if (playerConfig != null) {
            playerConfig.mNetworkTimeout = 30000;
            playerConfig.mNetworkRetryCount = 5;
            playerConfig.mUserAgent = WebViewUtils.getUserAgent();
            bravizo.setPlayerConfig(playerConfig);
        }
        source.setTitle(news_title);
        bravizo.playSource(source, false);

        bravizo.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                String errorMessage = "===============>" + errorInfo.getMsg();
            }
        });
    }

    private void toggleMoreDialog(final boolean showCreationBottom, final int position, final ViewHolder viewHolder, final TopicDetailDiscussListResponse.ListEntity listEntity) {

        // Toggles this row's inline panel and wires its like and comment actions.
        // showCreationBottom marks a creation article, which changes how a like is sent.
        if (viewHolder.more_img != null) {
            // Tapping the button of the panel that is already open closes it, and the field then
            // records no open panel.
            if (viewHolder.more_dialog_layout == moreDialogLayout) {
                viewHolder.more_dialog_layout.setVisibility(View.GONE);
                viewHolder.more_dialog_layout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_right_out));

                moreDialogLayout = null;
            } else {
                // Another row's panel is open, so it is hidden before this one is shown.
                if (moreDialogLayout != null) {
                    moreDialogLayout.setVisibility(View.GONE);
                    viewHolder.more_dialog_layout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_right_out));
                    moreDialogLayout = null;
                }

                viewHolder.more_dialog_layout.setVisibility(View.VISIBLE);
                viewHolder.more_dialog_layout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_right_in));

                moreDialogLayout = viewHolder.more_dialog_layout;

                GradientDrawable dialogBg = ViewStyleUtil.getRoundDrawable(
                        DensityUtils.dp2px(context, 5),
                        Color.parseColor("#f6f6f6"),
                        true,
                        0
                );
                viewHolder.dialog_bg.setBackground(dialogBg);
                viewHolder.comment_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openDiscussDetail(position, true);
                        viewHolder.more_dialog_layout.setVisibility(View.GONE);
                    }
                });

                // The praise state is read when the panel opens, and the like handler below uses
                // that captured value.
                final int praiseFlag = discussListHelper.getPraiseCount(listEntity.getDiscussID());
                if (praiseFlag > 0) {
                    viewHolder.like_tv.setTextColor(dialogColor);
                } else {
                    viewHolder.like_tv.setTextColor(Color.BLACK);
                }
                viewHolder.like_tv.setText(listEntity.getPraiseCount() + "赞");
                viewHolder.like_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Already praised: shows a toast and closes the panel without sending a
                        // request.
                        if (praiseFlag > 0) {
                            com.hjq.toast.ToastUtils.show(context.getString(R.string.comment_dianzan_des));
                            viewHolder.more_dialog_layout.setVisibility(View.GONE);
                        } else {
                            viewHolder.like_tv.setTextColor(ReaderApplication.getInstace().dialogColor);
                            // Same optimistic update as in showMoreDialog: the count and label
                            // change before any request returns.
                            listEntity.setPraiseCount(listEntity.getPraiseCount() + 1);
                            viewHolder.like_tv.setText(listEntity.getPraiseCount() + "赞");

                            // Creation articles record the praise locally before the request and
                            // report it as a news event for the article id. Plain discussions go
                            // through praiseDiscuss and record the praise only on success.
                            if (showCreationBottom) {//创作文章
                                discussListHelper.insertDiscuss(listEntity.getDiscussID(), listEntity.getPraiseCount());
                                NewsEventSender.getInstance().sendNewsEvent("" + listEntity.getAid(), "0", "2", "0", new RequestCallback<EventResponse>() {
                                    @Override
                                    public void onSuccess(EventResponse result) {
                                        // Only a non-null, successful response is applied.
                                        // Anything else, including an exception while applying it,
                                        // goes to onFailure, which just closes the panel.
                                        if (result != null && result.isSuccess()) {
                                            PriseModel.getInstance().savePrise(context, "" + listEntity.getAid());
                                            com.hjq.toast.ToastUtils.show(context.getResources().getString(R.string.prise_sucess));// 点赞提示

                                            try {
                                                // The server's count replaces the locally
                                                // incremented one for the entry at the position
                                                // captured at bind time.
                                                int count = result.getCountPraise();
                                                listEntities.get(position).setPraiseCount(count);


                                                viewHolder.more_dialog_layout.setVisibility(View.GONE);

                                                StatisticsManager.getInstance().trackLike(listEntity.getTitle(), columnFullName, "" + listEntity.getAid());
                                            } catch (Exception e) {
                                                onFailure(null);
                                            }
                                        } else {
                                            onFailure(null);
                                        }
                                    }

                                    @Override
                                    public void onFailure(EventResponse result) {
                                        viewHolder.more_dialog_layout.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onStart() {

                                    }
                                });
                            } else {//普通点赞
                                TopicFollowPresenter topicFollowPresenter = new TopicFollowPresenter(null);
                                topicFollowPresenter.praiseDiscuss(listEntity.getDiscussID(), new RequestCallback<String>() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // Stores the already incremented count as this entry's
                                        // local praise record.
                                        discussListHelper.insertDiscuss(listEntity.getDiscussID(), listEntity.getPraiseCount());
                                        if (!StringUtils.isEmpty(result)) {
                                            praiseView.priaseResult(result);
                                        }
                                        viewHolder.more_dialog_layout.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onFailure(String result) {
                                        com.hjq.toast.ToastUtils.show(context.getString(R.string.base_operator_fail));
                                        // Undoes the optimistic increment; the panel closes on
                                        // both paths.
                                        listEntity.setPraiseCount(listEntity.getPraiseCount() - 1);
                                        viewHolder.more_dialog_layout.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onStart() {

                                    }
                                });
                            }

                        }
                    }
                });
            }
        }
    }

    /**
     * 释放当前播放器并恢复封面
     */
    public void releasePlayer() {
        // With a host row, restores its cover state (cover and start button shown, player and
        // progress bar hidden), releases the player, and forgets both. Without a host row it does
        // nothing.
        if (currentViewHolder != null) {
            currentViewHolder.small_player_layout.setVisibility(View.VISIBLE);
            currentViewHolder.player_layout.setVisibility(View.GONE);
            currentViewHolder.bottom_progress_bar2.setVisibility(View.GONE);
            currentViewHolder.video_top_layout.setVisibility(View.VISIBLE);
            if (playerView != null) {
                // Above API 25, the render view is hidden before release, as in onPrepared.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && playerView.getPlayerView() != null) {
                    playerView.getPlayerView().setVisibility(View.GONE);
                }
                playerView.release();
                playerView = null;
            }
            currentViewHolder = null;
        }
    }

    public void setTopicInfo(TopicDetailMainInfoResponse response) {
        // No refresh is triggered, so only binds and taps that happen afterwards use the new
        // topic.
        this.topicInfo = response;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {

        // A null entry skips the whole body, so the row keeps whatever its previous binding drew.
        final TopicDetailDiscussListResponse.ListEntity listEntity = listEntities.get(position);

        if (listEntity != null) {

            SparseBooleanArray discussPraiseInfo = new SparseBooleanArray();

            String userName = listEntity.getNickName();
            // A blank nickname is replaced by a fixed fallback label.
            holder.tvTopicDicussName.setText(StringUtils.isBlank(userName) ? "注销用户" : userName);

            // imageCount stays 0 when the entry has no attachments, no picture list, or an empty
            // one.
            int imageCount = 0;
            if (listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null) {
                if (listEntity.getAttUrls().getPics().size() > 0) {
                    imageCount = listEntity.getAttUrls().getPics().size();
                }
            }
            // A non-zero top flag shows an outlined badge. All eight radius values (two per
            // corner) are 10dp, the fill is transparent, and both the 1dp border and the text use
            // the accent color.
            if (listEntity.getIsTop() != 0) {
                //创建带圆角和边框的GradientDrawable
                float cornerRadius = DensityUtils.dp2px(ReaderApplication.getInstace(), 10);
                float[] radii = new float[8];
                for (int i = 0; i < radii.length; i++) {
                    radii[i] = cornerRadius;
                }

                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadii(radii);
                //填充颜色
                gradientDrawable.setColor(Color.TRANSPARENT);
                //边框
                gradientDrawable.setStroke(DensityUtils.dp2px(ReaderApplication.getInstace(), 1), dialogColor);
                // 应用到TextView
                holder.topic_item_tv_top.setBackground(gradientDrawable);
                holder.topic_item_tv_top.setTextColor(dialogColor);//置顶字颜色
                holder.topic_item_tv_top.setVisibility(View.VISIBLE);
            } else {
                holder.topic_item_tv_top.setVisibility(View.GONE);
            }
            // Line limit: 4 with no images, 2 for a creation article with images, and 1 for any
            // other entry with images. Only the limit of 4 uses the collapsible view; the others
            // use the plain view with an end ellipsis.
            int maxLine = 4;
            String news_content = listEntity.getContent();
            // A creation article has an article id above zero and a source of exactly "1". This
            // flag drives the line limit, the bottom card, the like path and the tap target.
            boolean isCreation = listEntity.getAid() > 0 && ("1".equals(listEntity.getSource()));
            //图片特殊处理
            if (imageCount > 0) {
                if (isCreation) {
                    maxLine = 2;
                } else {
                    maxLine = 1;
                }
            }
            if (maxLine == 4) {
                holder.moreTv.setVisibility(View.VISIBLE);
                holder.moreTv2.setVisibility(View.GONE);

                boolean finalIsCreation = isCreation;
                // The callback reports the real line count after layout. The expand hint shows
                // only when the text needs more than four lines, and never for creation articles.
                // Example: six real lines against a limit of four shows the hint.
                holder.moreTv.setCollapsibleText(false, maxLine, news_content, new MoreTextView2.LineCallback() {
                    @Override
                    public void onLinesCalculated(int maxLine, int realityLineNum) {
                        boolean isMore = realityLineNum > maxLine;
                        if (finalIsCreation) {
                            isMore = false;
                        }
                        holder.tvTopicContentMore.setVisibility(isMore ? View.VISIBLE : View.GONE);
                        if (isMore) {
                            GradientDrawable dialogBg = ViewStyleUtil.getRoundDrawable(
                                    DensityUtils.dp2px(context, 20),
                                    Color.parseColor("#f6f6f6"),
                                    true,
                                    0
                            );
                            holder.tvTopicContentMore.setBackground(dialogBg);
                        }
                    }
                });
            } else {
                holder.moreTv2.setMaxLines(maxLine);
                holder.moreTv2.setEllipsize(TextUtils.TruncateAt.END);
                holder.moreTv2.setVisibility(View.VISIBLE);
                holder.moreTv.setVisibility(View.GONE);
                holder.moreTv2.setText(news_content);
            }

            // A creation article gets a card under the text with its first picture, if it has one,
            // and its title. The card's background color follows dark mode.
            if(isCreation){
                holder.creation_bottom_layout.setVisibility(View.VISIBLE);
                GradientDrawable dialogBg = ViewStyleUtil.getRoundDrawable(
                        DensityUtils.dp2px(context, 4),
                        context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.gray_f6f6f6_dark : R.color.gray_f6f6f6_light),
                        true,
                        0
                );
                holder.creation_bottom_layout.setBackground(dialogBg);
                boolean hasPics = listEntity.getAttUrls() != null && listEntity.getAttUrls().getPics() != null && listEntity.getAttUrls().getPics().size() > 0;
                if(hasPics){
                    TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity = listEntity.getAttUrls().getPics().get(0);
                    String url = picsEntity.getUrl();
                    ((RequestBuilder)
                            Glide.with(context).load(url).centerCrop()).into(holder.creation_left_icon);
                }

                holder.creation_title.setText(listEntity.getTitle()+"");
            } else {
                holder.creation_bottom_layout.setVisibility(View.GONE);
            }

            //显示头像图片
            if (!StringUtils.isEmpty(listEntity.getFaceUrl())) {
                // GIF avatars get the same 160 by 160 fill resize but without the format part the
                // other URL adds.
                boolean isGif = listEntity.getFaceUrl() != null && (listEntity.getFaceUrl().endsWith(".gif") || listEntity.getFaceUrl().endsWith(".GIF"));
                //OSS图片裁剪参数
                String glideLoadUrl = listEntity.getFaceUrl() + (isGif
                        ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1"
                        : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp");
                ((RequestBuilder)
                        Glide.with(context)
                                .load(glideLoadUrl) //加载地址
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.sub_normal_icon11))
                        .into(holder.imgTopicDiscussFace);
            } else {
                holder.imgTopicDiscussFace.setImageResource(R.drawable.sub_normal_icon11);
            }
            //置灰处理
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(holder.imgTopicDiscussFace);
            }
            // A tap on the avatar opens the poster's social profile by user id.
            holder.imgTopicDiscussFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SocialHelper.openSocialUser(context, listEntity.getUid() + "", 4, 0);
                }
            });

            //显示发布时间和IP属地
            holder.tvTopicDiscussDate.setText("");
            if (!StringUtils.isEmpty(listEntity.getCreateTime())) {
                String ipLocation = listEntity.getIpLocation();
                // Time and IP location are joined with no separator. The date line stays empty
                // when the create time is empty.
                holder.tvTopicDiscussDate.setText(DateUtils.formatDate(listEntity.getCreateTime())+ (ipLocation == null ? "" : ipLocation));

            }
            //显示图片
            //仅显示图片,不显示视频
            if (
                    listEntity.getAttUrls() != null &&
                            listEntity.getAttUrls().getPics() != null &&
                            listEntity.getAttUrls().getPics().size() > 0
            ) {
                // Pictures take priority: with at least one picture, the video block is hidden
                // even if the entry also has videos.
                holder.llVideoplayer.setVisibility(View.GONE);

                int picSize = listEntity.getAttUrls().getPics().size();
                List<TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity> news_images = listEntity.getAttUrls().getPics();
                ArrayList<String> imageUrlList = new ArrayList<>();
                // At most three URLs go to the grid; for example, five pictures give three URLs
                // and two give two. Each URL gets the multi-image parameters when configBean is
                // set.
                int displayImageCount = news_images.size();
                if (news_images.size() <= 3) {
                    displayImageCount = news_images.size();
                } else {
                    displayImageCount = 3;
                }
                for (int i = 0; i < displayImageCount; i++) {
                    TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picEntity = news_images.get(i);

                    String url = picEntity.getUrl();
                    if (configBean != null) {
                        url = buildImageUrl(url, false);
                    }
                    imageUrlList.add(url);
                }
                // Exactly one picture uses the single view sized to the image; two or more use the
                // grid.
                if (picSize == 1) {
                    holder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.rvTopicDiscussImage.setVisibility(View.GONE);
                    //一图
                    String url = listEntity.getAttUrls().getPics().get(0).getUrl();
                    if (configBean != null) {
                        url = buildImageUrl(url, true);
                    }
                    String finalUrl = url;
                    // The URL is stored as a tag before loading, so a late result from an earlier
                    // binding of this recycled row can be recognized and dropped.
                    holder.imgTopicDiscussOnePic.setTag(R.id.img_topic_discuss_one_pic, finalUrl);
                    ((RequestBuilder)
                            Glide.with(context).load(url).centerCrop().dontAnimate()).into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The comparison is by object identity. A rebind that stores a
                            // different String object makes this result stop here.
                            if (holder.imgTopicDiscussOnePic.getTag(R.id.img_topic_discuss_one_pic) != finalUrl) {
                                return;
                            }
                            int intrinsicWidth = resource.getIntrinsicWidth();
                            Bitmap bitmap = drawableToBitmap(resource);
                            // The size comes from the bitmap when one can be extracted, and
                            // otherwise from the drawable's intrinsic size.
                            // ViewStyleUtil.getTopicImageSize turns it into the view's width and
                            // height.
                            int imageHeight = bitmap != null ? bitmap.getHeight() : resource.getIntrinsicHeight();
                            int imageWidth = bitmap != null ? bitmap.getWidth() : resource.getIntrinsicWidth();
                            TopicImageBean topicImageBean = ViewStyleUtil.getTopicImageSize(context, imageHeight, imageWidth);
                            ViewGroup.LayoutParams layoutParams = holder.imgTopicDiscussOnePic.getLayoutParams();
                            layoutParams.width = (int) (topicImageBean.getImageWidth());
                            layoutParams.height = (int) (topicImageBean.getImageHeight());
                            // After resizing, the same URL is loaded again directly into the view
                            // with centerCrop.
                            holder.imgTopicDiscussOnePic.setLayoutParams(layoutParams);
                            ((RequestBuilder)
                                    Glide.with(context).load(finalUrl).centerCrop().dontAnimate()).into(holder.imgTopicDiscussOnePic);
                        }
                    });
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(holder.imgTopicDiscussOnePic);
                    }
                    holder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the viewer at index 0, the only picture.
                            openImageViewer(listEntity.getAttUrls(),0);
                        }
                    });
                } else {
                    holder.llTopicDiscussImages.setVisibility(View.GONE);
                    holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    holder.llTopicDiscussTwo.setVisibility(View.GONE);
                    holder.rvTopicDiscussImage.setVisibility(View.VISIBLE);
                    //使用网格布局
                    if (imageGridWidth <= 0) {
                        // The first grid row waits for layout to learn its width. The listener
                        // removes itself on its first call and caches the width, so later grid
                        // rows call setupImageGrid at once.
                        ViewTreeObserver viewTreeObserver = holder.rvTopicDiscussImage.getViewTreeObserver();
                        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                holder.rvTopicDiscussImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                int measuredWidth = holder.rvTopicDiscussImage.getMeasuredWidth();

                                // A measured width of 0 leaves the field at 0, so the next grid
                                // row waits for layout again.
                                imageGridWidth = measuredWidth;
                                setupImageGrid(holder.rvTopicDiscussImage, imageUrlList);
                            }
                        });
                    } else {
                        setupImageGrid(holder.rvTopicDiscussImage, imageUrlList);
                    }

                }
            } else if (
                    (listEntity.getAttUrls() != null &&
                            listEntity.getAttUrls().getVideos() != null &&
                            listEntity.getAttUrls().getVideos().size() > 0) &&
                            !listEntity.getAttUrls().getVideos().get(0).getUrl().contains(".jpg")
            ) {
                // Reached only when there are no pictures and the first video's URL does not
                // contain ".jpg".
                holder.llVideoplayer.setVisibility(View.VISIBLE);

                holder.rflNewsItemBigImage.setRatioCusCode(ImageUrlHelper.getInstance().getRatioValue(5));

                holder.small_player_layout.setVisibility(View.VISIBLE);

                if (listEntity.getAttUrls().getVideoPics() != null && listEntity.getAttUrls().getVideoPics().size() > 0) {
                    // Cover sizing: width is half of (screen width minus a 10dp gap). Example: a
                    // 1080 px screen and a 30 px gap give width = 525. A portrait cover becomes
                    // 525 / 16 × 9 = 288 by 525, because integer division drops the remainder
                    // first; a landscape cover becomes 1050 by 525.
                    int screenWidth = ScreenUtils.getScreenWidth(context);
                    int gap = DensityUtils.dp2px(context, 10);
                    int width = (screenWidth - gap) / 2;

                    String due_image_url = "";
                    TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity pic = listEntity.getAttUrls().getVideoPics().get(0);
                    due_image_url = pic.getUrl();
                    String finalDue_image_url = due_image_url;
                    ((RequestBuilder)
                            ((RequestBuilder)
                                    Glide.with(ReaderApplication.getInstace()).load(due_image_url).centerCrop().skipMemoryCache(false)).dontAnimate()).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            //根据封面图宽高调整显示尺寸
                            Bitmap bitmap = drawableToBitmap(resource);
                            // Portrait means taller than wide, using the bitmap size when there is
                            // one and the intrinsic size otherwise. A square cover takes the
                            // landscape branch.
                            if ((bitmap != null ? bitmap.getHeight() : resource.getIntrinsicHeight()) > (bitmap != null ? bitmap.getWidth() : resource.getIntrinsicWidth())) {
                                //竖图按9:16显示
                                ViewGroup.LayoutParams layoutParams = holder.img_news_item_big_riv_image.getLayoutParams();
                                layoutParams.width = width / 16 * 9;
                                layoutParams.height = width;
                                holder.img_news_item_big_riv_image.setLayoutParams(layoutParams);
                                ((RequestBuilder)
                                        ((RequestBuilder)
                                                ((RequestBuilder)
                                                        Glide.with(ReaderApplication.getInstace()).load(finalDue_image_url).centerCrop()).skipMemoryCache(false)).dontAnimate()).into(holder.img_news_item_big_riv_image);
                            } else {
                                //横图铺满宽度
                                ViewGroup.LayoutParams layoutParams = holder.img_news_item_big_riv_image.getLayoutParams();
                                layoutParams.width = screenWidth - gap;
                                layoutParams.height = width;
                                holder.img_news_item_big_riv_image.setLayoutParams(layoutParams);
                                ((RequestBuilder)
                                        ((RequestBuilder)
                                                ((RequestBuilder)
                                                        Glide.with(ReaderApplication.getInstace()).load(finalDue_image_url).centerCrop()).skipMemoryCache(false)).dontAnimate()).into(holder.img_news_item_big_riv_image);
                            }
                        }
                    });
                }

                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(holder.img_news_item_big_riv_image);
                }

                // The start button cancels the return-home timer when that setting is on, then
                // opens the full video screen with the first video's URL instead of playing
                // inline.
                holder.controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                            MonitorTimer.isRunning = false;
                            MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000L).cancel();
                        }

                        // The URL is read from the entry at click time, not captured at bind time.
                        String video_url = listEntity.getAttUrls().getVideos().get(0).getUrl();
                        Intent intent = new Intent();
                        intent.setClass(context, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", video_url);

                        context.startActivity(intent);
                    }
                });


                // The picture containers are hidden because this recycled row may have shown
                // pictures in an earlier binding.
                holder.llTopicDiscussImages.setVisibility(View.GONE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.llVideoplayer.setVisibility(View.VISIBLE);
                holder.rvTopicDiscussImage.setVisibility(View.GONE);
            } else {
                // No pictures and no playable video, so every media container is hidden.
                holder.llVideoplayer.setVisibility(View.GONE);
                holder.llTopicDiscussImages.setVisibility(View.GONE);
                holder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                holder.llTopicDiscussTwo.setVisibility(View.GONE);
                holder.rvTopicDiscussImage.setVisibility(View.GONE);
            }

            // A local praise record gives the praised look: the plain icon hides, the cancel icon
            // shows with the accent tint, and the count ends up in the accent color because the
            // second setTextColor wins.
            if (discussListHelper.getPraiseCount(listEntity.getDiscussID()) > 0) {
                holder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                holder.tvTopicDiscussGreatCount.setTextColor(dialogColor);

                holder.imgTopicDiscussCancelImage.setColorFilter(dialogColor);
                holder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
            } else {
                holder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                holder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                holder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
            // A zero or negative count hides the number instead of showing 0.
            if (listEntity.getPraiseCount() <= 0) {
                holder.tvTopicDiscussGreatCount.setVisibility(View.GONE);
            } else {
                holder.tvTopicDiscussGreatCount.setVisibility(View.VISIBLE);
                holder.tvTopicDiscussGreatCount.setText(String.valueOf(listEntity.getPraiseCount()));
            }

            // With comments, the gray theme uses a grey count and a grayscale icon; otherwise the
            // count takes the parsed theme color and the icon the accent tint. Both outer branches
            // set the same icon drawable and differ only in colors.
            if (listEntity.getCommentCount() > 0) {
                holder.tvTopicDiscussCommentCount.setTextColor(ReaderApplication.getInstace().dialogColor);
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
                if (themeData.themeGray == 1) {
                    holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    GrayscaleUtils.setGray(holder.imgTopicDiscussCommentImage);
                } else {
                    holder.tvTopicDiscussCommentCount.setTextColor(Color.parseColor(themeData.themeColor));
                    holder.imgTopicDiscussCommentImage.setColorFilter(dialogColor);
                }
            } else {
                holder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
                holder.imgTopicDiscussCommentImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));

            }
            // As with praise, no comments hides the number.
            if (listEntity.getCommentCount() <= 0) {
                holder.tvTopicDiscussCommentCount.setVisibility(View.GONE);
            } else {
                holder.tvTopicDiscussCommentCount.setVisibility(View.VISIBLE);
                holder.tvTopicDiscussCommentCount.setText(String.valueOf(listEntity.getCommentCount()));
            }

            holder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
            // The position is captured at bind time, so the panel and its like request use that
            // index even if the list shifts later.
            holder.more_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleMoreDialog(isCreation, position, holder, listEntity);
                }
            });
            //点击跳转
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any open panel is closed before navigating, whichever row owns it.
                    if (moreDialogLayout != null) {
                        moreDialogLayout.setVisibility(View.GONE);
                        moreDialogLayout = null;
                    }
                    // A creation article opens the article screen with its article id as news_id
                    // and type "13". Any other entry opens the discussion detail.
                    if (isCreation) {//创作中心文章
                        Intent intent = new Intent();
                        Bundle mBundle = new Bundle();
                        mBundle.putString("news_title", listEntity.getTitle());
                        mBundle.putInt("news_id", listEntity.getAid());
                        mBundle.putString("column_url", "");
                        mBundle.putString("type", "13");

                        intent.putExtras(mBundle);
                        intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                        context.startActivity(intent);
                    } else {
                        openDiscussDetail(position, false);
                    }
                }
            });
        }
    }

    //跳转评论详情页
    private void openDiscussDetail(int position, boolean isCreationArticle) {
        // Out-of-range positions do nothing. The player is released first, so no video keeps
        // playing behind the detail screen.
        if (position >= 0 && position < listEntities.size()) {
            releasePlayer();
            TopicDetailDiscussListResponse.ListEntity listEntity = listEntities.get(position);
            Intent discussDetailIntent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("topicTitle", topicInfo.getTitle());
            bundle.putString("topicID", topicInfo.getTopicID() + "");
            bundle.putBoolean("isCreationArticle", isCreationArticle);
            // An article id above zero also sends articleID and the fromUserArticle flag.
            if (listEntity.getAid() > 0) {
                bundle.putInt("articleID", listEntity.getAid());
                bundle.putBoolean("fromUserArticle", true);
            }
            bundle.putInt("discussID", listEntity.getDiscussID());
            // newsTitle also carries the topic's title, not the entry's title.
            bundle.putString("newsTitle", topicInfo.getTitle());
            bundle.putString("columnFullName", columnFullName);
            // With isTopicAdd, the whole entry is sent as a Serializable, so ListEntity must stay
            // serializable. Otherwise only the from-topic-detail flag is set.
            if (isTopicAdd) {
                bundle.putSerializable("topicEntity", listEntity);
            } else {
                //标记来自话题详情
                bundle.putBoolean("isFromTopicDetail", true);
            }
            discussDetailIntent.putExtras(bundle);
            context.startActivity(discussDetailIntent);
        }
    }

    public AliyunVodPlayerView getVideoPlayer() {
        return playerView;
    }

    public void attachPlayer(AliyunVodPlayerView player) {
        // Moves an outside player into the host row's container and replaces its children. A host
        // row must already be recorded by initVideoPlayer, because currentViewHolder is used
        // without a null check.
        if (player != null) {
            this.playerView = player;
            currentViewHolder.player_layout.removeAllViews();
            currentViewHolder.player_layout.addView(playerView);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the shared list on each call, so the list must never be null.
        return listEntities.size();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row inflates the same layout, whatever the viewType.
        return new ViewHolder(
                LayoutInflater
                        .from(this.context)
                        .inflate(R.layout.activity_topic_detail_discuss_item, parent, false));
    }

    /**
     * Same setup as the other constructor, plus isTopicAdd. The two bodies repeat each other, so a
     * change to one must be copied to the other.
     */
    public TopicColumnDetailRvAdapter(int[] location, Activity activity, Context context, CacheStore priaseView, TopicDetailMainInfoResponse topicDetailMainInfoResponse, ArrayList<TopicDetailDiscussListResponse.ListEntity> listEntities, String column, boolean isTopicAdd, int top) {
        this.cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
        this.themeData = ((ThemeData) ReaderApplication.applicationContext);
        this.screenLocation = location;
        this.topPosition = top;
        this.isTopicAdd = isTopicAdd;

        this.activity = activity;
        this.context = context;
        this.praiseView = priaseView;
        this.topicInfo = topicDetailMainInfoResponse;
        this.columnFullName = column;
        this.listEntities = listEntities;

        discussListHelper = new TopicDetailDiscussListHelper(this.context);


        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        contentWidth = width;
        contentWidth = contentWidth - DensityUtils.dp2px(context, 42);
        Logger3.d("displayWithPx", "displayWithPx:" + contentWidth);
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            String path = StoragePaths.imageCacheDir;
            File bitmapFiles = new File(path + "/bitmap_md54.png");
            if (bitmapFiles.exists()) {
                Bitmap bitmap = BitmapUtils.decodeFile(path + "/bitmap_md54.png");
                holderDrawable54 = new BitmapDrawable(bitmap);
            } else {
                holderDrawable54 = this.context.getResources().getDrawable(R.drawable.holder_54);
            }
        } else {
            holderDrawable54 = this.context.getResources().getDrawable(R.drawable.holder_54);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            String path = StoragePaths.imageCacheDir;
            File bitmapFiles = new File(path + "/bitmap_md21.png");
            if (bitmapFiles.exists()) {
                Bitmap bitmap = BitmapUtils.decodeFile(path + "/bitmap_md21.png");
                holderDrawable21 = new BitmapDrawable(bitmap);
            } else {
                holderDrawable21 = this.context.getResources().getDrawable(R.drawable.holder_21);
            }
        } else {
            holderDrawable21 = this.context.getResources().getDrawable(R.drawable.holder_21);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            String path = StoragePaths.imageCacheDir;
            File bitmapFiles = new File(path + "/bitmap_md11.png");
            if (bitmapFiles.exists()) {
                Bitmap bitmap = BitmapUtils.decodeFile(path + "/bitmap_md11.png");
                holderBigDrawable11 = new BitmapDrawable(bitmap);
            } else {
                holderBigDrawable11 = this.context.getResources().getDrawable(R.drawable.holder_big_11);
            }
        } else {
            holderBigDrawable11 = this.context.getResources().getDrawable(R.drawable.holder_big_11);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            String path = StoragePaths.imageCacheDir;
            File bitmapFiles = new File(path + "/bitmap_md32.png");
            if (bitmapFiles.exists()) {
                Bitmap bitmap = BitmapUtils.decodeFile(path + "/bitmap_md32.png");
                holderDrawable32 = new BitmapDrawable(bitmap);
            } else {
                holderDrawable32 = this.context.getResources().getDrawable(R.drawable.holder_32);
            }
        } else {
            holderDrawable32 = this.context.getResources().getDrawable(R.drawable.holder_32);
        }


        dialogColor = ReaderApplication.getInstace().dialogColor;

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }
}
