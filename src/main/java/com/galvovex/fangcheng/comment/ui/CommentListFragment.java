/*
 * Shows the comments for one article, and in video mode also a header with the video's details,
 * share buttons, praise state and ads. After readArguments has set the article id and mode flags,
 * initView sets up pull-to-refresh and load-more and asks CommentListPresenter for the hot
 * comments and the first page of normal comments. These two answers come back separately through
 * getHotCommentsData and getNomalCommentsData, and each one sets its own loaded flag. Only when
 * both flags are set does mergeComments build the merged list and showComments render it.
 * Load-more pages skip that step and go straight onto the adapter's list. Video details reach the
 * fragment by event or setter before the first non-empty render builds the header.
 */
package com.galvovex.fangcheng.comment.ui;

import android.content.Intent;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.eltetor.ClickUtil;
import cn.eltetor.CommentListPresenter;
import cn.eltetor.CommentPresenter;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LoginState;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.ShareHelper;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.askbarPlus.ui.AskBarPlusDetailActivity;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.CommentBaseFragment;
import com.galvovex.fangcheng.bean.AdvBean;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.comment.adapter.CommentAdapter;
import com.galvovex.fangcheng.comment.bean.CommentDeleteMsg;
import com.galvovex.fangcheng.comment.bean.CommentMsg;
import com.galvovex.fangcheng.comment.bean.NewsComment;
import com.galvovex.fangcheng.comment.view.CommentListView;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.LinkAndAdvDetailService;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.newsdetail.bean.NewsDetailResponse;
import com.galvovex.fangcheng.newsdetail.fragments.DetailLivingFragment;
import com.galvovex.fangcheng.newsdetail.model.LivingResponseEvent;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.pay.PayCommentBean;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.ByteUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.TextDecodeUtils;
import com.galvovex.fangcheng.videoPlayer.adapter.RelatedAdapter;
import com.galvovex.fangcheng.videoPlayer.adapter.VideoAttachmentAdapter;
import com.galvovex.fangcheng.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.fangcheng.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.fangcheng.view.NonScrollListView;
import com.galvovex.fangcheng.widget.FooterView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zzhoujay.richtext.ImageHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

/**
 * Plays three roles: the view CommentListPresenter reports results to, the item listener
 * CommentAdapter calls for replies and deletions, and the click listener for the header's share
 * and praise buttons.
 */
public class CommentListFragment extends CommentBaseFragment implements CommentListView, CommentAdapter.CommentItemListener, View.OnClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    /**
     * Bar that the list's touch listener slides vertically, keeping its translation between zero
     * and minus its own height.
     */
    @BindView(R.id.listview_top)
    TextView listview_top;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;
    @BindView(R.id.iv_no_data)
    ImageView ivNoData;
    @BindView(R.id.tv_no_data)
    TypefaceTextView tvNoData;
    /**
     * Visible only during the first load; mergeComments hides it and reveals the list once both
     * halves of the first response have arrived.
     */
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;

    @BindView(R.id.comment_list)
    ListView lvCommentList;

    //绑定数据
    private String lastFileId = "0";
    /**
     * Created in initView and set to null in onDetach, so request helpers must not run after the
     * fragment detaches.
     */
    private CommentListPresenter commentListPresenter = null;
    /**
     * Merged list of hot comments followed by normal ones that showComments hands to the adapter;
     * load-more and deletion change it in place and then notify the adapter.
     */
    private ArrayList<NewsComment.ListEntity> allComments = new ArrayList<NewsComment.ListEntity>();
    /**
     * Hot comments gathered from getHotCommentsData; cleared on refresh or first load before new
     * data is added.
     */
    private ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<NewsComment.ListEntity>();                  // 热门评论
    /**
     * Every normal comment loaded so far, across pages; its size is the fallback paging offset in
     * setHasMoretData.
     */
    private ArrayList<NewsComment.ListEntity> normalComments = new ArrayList<NewsComment.ListEntity>();             // 非热门评论
    /**
     * Each flag is set when its response arrives and cleared by showComments and mergeComments;
     * the merge only runs when both are true.
     */
    private boolean hotLoaded = false;                                                                          //热门评论 加载状态
    private boolean normalLoaded = false;                                                                       //非热门评论 加载状态
    /**
     * Updated from the presenter in setHasMoretData; load-more only sends a request while it is
     * true.
     */
    private boolean hasMoreData = false;                                                                        //是否有更多数据 默认没有
    /**
     * isRefreshing and isFirstLoad make the next responses replace the lists instead of appending;
     * isLoadingMore makes a normal page append without a full merge.
     */
    private boolean isRefreshing = false;                                                                     //是否刷新
    private boolean isLoadingMore = false;                                                                   //是否加载更多
    private boolean isFirstLoad = false;                                                                    //是否第一次加载
    private FooterView footerView = null;
    private CommentAdapter commentAdapter;

    /**
     * Upper limit on how many leading hot comments are kept and flagged. mergeComments lowers it
     * to the number actually received, or sets it to zero when none arrive, and the adapter is
     * given this value.
     */
    private int hotCount = 5; // 热门评论条数
    /**
     * Offset sent with each normal-comment request; reset to zero on refresh and updated from the
     * presenter's answer.
     */
    private int commentOffset = 0;


    /**
     * Stays "-1" unless initView finds a logged-in account, in which case it holds that account's
     * uid.
     */
    private String currentUserId = "-1";
    private Account currentAccount;
    /**
     * Set by scrollToTop; the scroll listener consumes it by triggering a refresh once the list
     * settles at position zero.
     */
    private boolean scrollToTopPending = false;
    private float downY = 0, lastY = 0;
    /**
     * Only written through setDetailMode.
     */
    public boolean isDetail;              // 是否在新闻详细界面评论
    public boolean fromPush;              // 是否从推送消息进来的
    /**
     * Lets onResume tell the first resume apart from later ones, so a push-opened page scrolls to
     * top only when the user comes back.
     */
    private boolean isFirstResume = true;

    public void setDetailMode(boolean detailMode) {
        isDetail = detailMode;
    }

    private String placeholderText = "";
    private String newsTitle;
    private boolean canReply;
    private int sourceType;
    private String sourceId;
    /**
     * Article id read from the "newsid" argument; turned into a string for comment requests,
     * praise lookups and sharing.
     */
    private int newsId3;

    private int pendingCount = 0;

    private ArrayList<PayCommentBean.ListBean> payComments = new ArrayList<>();

    /**
     * The last ACTION_MOVE delta; a negative value at ACTION_UP means the finger was moving up
     * when it lifted.
     */
    private float lastTouchDelta = 0; //触摸移动距离
    private String livingAid = "";
    /**
     * Makes sure the video header is added to the list only once, on the first non-empty render in
     * video mode.
     */
    private boolean headerAdded = false; // 头部是否已添加

    private boolean isLivingPage = false;

    private ShareHelper shareHelper;
    /**
     * Set only in createVideoHeader; showAdAt writes to them, so ads can only be shown after the
     * header is built.
     */
    private ImageView adImageView;
    private TypefaceTextViewInCircle adTitleView;
    private TypefaceTextView adSubscriptView;
    /**
     * The not-praised and praised icons; updatePraiseIcons keeps exactly one of them visible.
     */
    private ImageView greatNorImage, cancelGreatImage;
    private String videoFlag;
    private String editorName;
    private String countClick;
    private String countPraise;
    private boolean isPraised = false;

    private String abstractText;
    private String shareUrl;
    private String sharePic;
    private String publishTime;

    private TypefaceTextView likeCountView;
    private TextView seeProgressView;
    /**
     * Tracked by the scroll listener installed in ScrollListToLineY; the jump to the first comment
     * is only posted while the list is idle.
     */
    private boolean isScrollIdle = true;    //列表是否停止滚动

    private boolean forbidDownload;
    ArrayList<NewsDetailResponse.WidgetsBean.ArrayBean> attachments;

    /**
     * Ads delivered with the video details event; a single ad is shown as is, several rotate.
     */
    private List<AdvBean> adList;
    private int adMessageWhat = 1 ;
    /**
     * Index of the ad currently shown; -1 means rotation has not shown one yet, so onAdClick falls
     * back to the first ad.
     */
    private int adIndex = -1;
    /**
     * Cancelled and cleared in onDestroy so rotation ticks stop with the fragment.
     */
    private Timer adTimer = null;
    private Handler adHandler;

    /**
     * Makes sure the grey-theme re-render in loadRichText happens once; after that, finished
     * renders no longer reload.
     */
    private boolean themeGrayApplied;

    /**
     * The handler is created on the calling thread and bound to its looper, so index changes and
     * view updates run there, while the Timer thread only posts messages. With three ads the shown
     * index goes -1, 0, 1, 2, 0, and so on.
     */
    private void startAdRotation() {
        adHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == adMessageWhat) {
                    adIndex += 1;
                    // Wraps to the first ad after the last one, so the index always stays a valid
                    // position in adList.
                    if (adIndex > adList.size() - 1) {
                        adIndex = 0;
                    }
                    showAdAt(adIndex);
                }
                // Returning false also passes the message on to Handler.handleMessage, which this
                // plain Handler does not override.
                return false;
            }
        });
        adTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = adMessageWhat;
                adHandler.sendMessage(message); // 发送消息
            }
        };
        // The first tick fires with no delay, so the first ad appears at once; after that it
        // advances every 3000 ms until onDestroy cancels the timer.
        adTimer.schedule(task, 0, 3000);

    }

    /**
     * Reads the locally saved praise record for this article id and syncs the icons. It needs
     * greatNorImage and cancelGreatImage, so it only works once createVideoHeader has bound them.
     */
    private void refreshPraiseState() {
        isPraised = PriseModel.getInstance().isPrised("" + newsId3);
        updatePraiseIcons(isPraised);
    }

    /**
     * Opens the ad currently shown, or the first ad when none has been shown yet. Link type 1
     * opens a web page and type 2 an in-app article; any other type does nothing.
     */
    private void onAdClick() {
        int i = 0;
        if (adList.size() != 0 && adIndex != -1) {
            i = adIndex;
        }
        int clickType = adList.get(i).adLinkType;
        if (clickType == 1) {// H5链接
            // The check is case-insensitive because the URL is lowercased first. When logged in,
            // "&uid=" and the account uid are appended, so "...?a=1" becomes "...?a=1&uid=42" for
            // uid 42.
            if (adList.get(i).contentUrl.toLowerCase().contains("duiba")) {//内嵌兑吧卡券广告
                Account account = loadAccount();
                String jifenUrl = adList.get(i).contentUrl;
                if (account != null) {
                    jifenUrl = adList.get(i).contentUrl + "&uid=" + account.getUid();
                }
                Intent intent = new Intent(context, CreditActivity.class);
                intent.putExtra("url", jifenUrl);
                context.startActivity(intent);
            } else {
                // Any other web ad opens the link detail screen as article type 8, with comments
                // marked open and the ad's id, image and share picture.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("news_title", adList.get(i).title);
                bundle.putString("article_type", String.valueOf(8));
                bundle.putInt("news_id", adList.get(i).advID);
                bundle.putString("newsLink", adList.get(i).contentUrl);
                bundle.putString("leftImageUrl", adList.get(i).imgUrl);
                bundle.putString("share_pic", adList.get(i).sharePic);
                bundle.putInt("discussClosed", 0);
                intent.putExtras(bundle);
                intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                context.startActivity(intent);
            }
        } else if (clickType == 2) {
            // The id depends on the ad's article type. For types 6 and 3, "id" takes
            // articleLinkID; for type 20, "aid" takes it; all other cases use articleID. So type 6
            // sends id=articleLinkID and aid=articleID.
            int adArticleType = adList.get(i).adArticleType;
            String title = adList.get(i).title;
            String link = adList.get(i).contentUrl;
            Bundle bundle = new Bundle();
            bundle.putInt("id", (adArticleType == 6 || adArticleType == 3) ? adList.get(i).articleLinkID : adList.get(i).articleID);
            bundle.putInt("aid", adArticleType == 20 ? adList.get(i).articleLinkID : adList.get(i).articleID);
            bundle.putString("ti", title);
            bundle.putInt("ty", adArticleType);
            bundle.putString("link", link);
            // The host activity must be a BaseActivity, since it maps the bundle to an Intent. A
            // null result means nothing is opened.
            Intent activityIntent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
            if (activityIntent != null) {
                context.startActivity(activityIntent);
            }
        }
    }

    /**
     * index must be a valid position in adList; the title and subscript views come from the video
     * header.
     */
    private void showAdAt(int index) {
        AdvBean advBean = adList.get(index);
        adTitleView.setText(advBean.title);
        adSubscriptView.setText(advBean.adSubscript);

        // The image load is skipped when there is no context, but the title and subscript text set
        // above are kept.
        if (context != null) {
            com.bumptech.glide.RequestManager with = Glide.with(context);
            String thumbUrl = advBean.imgUrl;
            // The only difference from the else branch is the final webp format step, which is
            // left off for URLs ending in ".gif" or ".GIF". A mixed-case ending such as ".Gif"
            // takes the else branch.
            if (advBean.imgUrl != null && (advBean.imgUrl.endsWith(".gif") || advBean.imgUrl.endsWith(".GIF"))) {
                thumbUrl += "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1";
            } else {
                //广告位压缩为720x240
                thumbUrl += "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp";
            }
            // Glide caches the transformed result on disk and shows holder_31 while the image
            // loads.
            with.load(thumbUrl).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).placeholder(R.drawable.holder_31).into(adImageView);
        }
        // With the grey theme on, the ad image is desaturated after each load.
        if (themeData.themeGray == 1) {//设置黑白灰
            GrayscaleUtils.setGray(adImageView);
        }
    }


    /**
     * A value of 1 in video mode means comments are closed. The header is still shown, the adapter
     * gets an empty list, and refreshComments skips the network entirely.
     */
    private int discussClosed;
    /**
     * A value of 1 hides both the share divider row and the share buttons in the video header.
     */
    private int shareClosed;
    /**
     * 显示评论
     *
     * @param mCommentData 评论数据
     */
    private void showComments(ArrayList<NewsComment.ListEntity> mCommentData, String discussShowType) {
        // Clearing both loaded flags means the next full render again waits for both a hot and a
        // normal response.
        normalLoaded = false;
        hotLoaded = false;
        isRefreshing = false;
        Logger3.d(className, className + ":mCommentData:" + mCommentData.size());
        // With data, the list is shown and the empty-state views are hidden. Each call builds a
        // new adapter around mCommentData.
        if (mCommentData.size() > 0) {
            // On the first non-empty render in video mode, the header is built and added before
            // setAdapter. With comments closed, the adapter gets an empty list, so only the header
            // appears, on a white background.
            if (!headerAdded && isSubComment) {//视频详情默认图片顶部
                View headView = createVideoHeader();
                lvCommentList.addHeaderView(headView);//添加头部
                headerAdded = true;
                if (discussClosed == 1) {
                    commentAdapter = new CommentAdapter(context, new ArrayList<NewsComment.ListEntity>(), hotCount, this, false);
                } else {
                    commentAdapter = new CommentAdapter(context, mCommentData, hotCount, this, false);
                }
                if (discussClosed == 1) lvCommentList.setBackgroundColor(Color.WHITE);
            } else {
                // Later renders, and any render outside video mode, just rebuild the adapter with
                // the merged data.
                if (isSubComment) {
                    commentAdapter = new CommentAdapter(context, mCommentData, hotCount, this, false);
                } else {
                    commentAdapter = new CommentAdapter(context, mCommentData, hotCount, this, false);
                }
            }
            // Passes the show type on to the adapter; getNomalCommentsData may have replaced it
            // with "1" from the global theme config.
            commentAdapter.discussShowType = discussShowType;
            lvCommentList.setAdapter(commentAdapter);//加载数据
            lvCommentList.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);

        } else {
            //无评论时显示暂无评论
            ViewGroup.LayoutParams layoutParams = ivNoData.getLayoutParams();
            // The empty-state icon starts at 80dp. Live mode enlarges it to 240dp, plain article
            // mode shrinks it to 40dp, and video mode keeps 80dp.
            layoutParams.width = DensityUtils.dp2px(context, 80f);
            layoutParams.height = DensityUtils.dp2px(context, 80f);
            ivNoData.setLayoutParams(layoutParams);
            // Live comments get a larger icon and their own no-discussion text and image.
            if (isCommentOnComment){//直播评论无数据时放大显示
                ViewGroup.LayoutParams params = ivNoData.getLayoutParams();
                params.width = DensityUtils.dp2px(context, 240f);
                params.height = DensityUtils.dp2px(context, 240f);
                ivNoData.setLayoutParams(params);
                tvNoData.setText(getResources().getString(R.string.str_not_diss));
                ivNoData.setImageResource(R.drawable.ic_no_data_top_img);

            }else if (isSubComment) {
                // Video mode keeps the 80dp icon and uses the video empty text and image.
                tvNoData.setText(getResources().getString(R.string.no_comment_data_video_list));
                ivNoData.setImageResource(R.drawable.no_data_img_video);
            } else {
                // Plain article comments use the same text and image as video, but with a 40dp
                // icon.
                ivNoData.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams smallIconParams = ivNoData.getLayoutParams();
                smallIconParams.width = DensityUtils.dp2px(context, 40f);
                smallIconParams.height = DensityUtils.dp2px(context, 40f);
                ivNoData.setLayoutParams(smallIconParams);
                tvNoData.setText(getResources().getString(R.string.no_comment_data_video_list));
                ivNoData.setImageResource(R.drawable.no_data_img_video);
            }
            // Shown in every empty case, so earlier per-branch visibility calls are always
            // overridden to visible.
            tvNoData.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.VISIBLE);
            // The adapter is replaced only if one already exists. An empty first load sets none,
            // while a refresh that comes back empty swaps in an adapter with the empty list so old
            // rows disappear.
            if (commentAdapter != null) {
                commentAdapter = new CommentAdapter(context, mCommentData, hotCount, this, false);
                commentAdapter.discussShowType = discussShowType;
                lvCommentList.setAdapter(commentAdapter);
            }
            // A ColorMatrix with saturation 0 turns the empty-state icon grey for the grey theme.
            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
                ivNoData.setColorFilter(grayColorFilter);
            }
        }
    }

    private void loadRichText(String str, TextView textView) {
        String content = str;
        // Removes the width-limiting style block only on an exact match, including its newline and
        // four-space indent.
        if (content.contains("<style>\n" +
                "    * {max-width:100%;}\n" +
                "</style>")) {
            content = content.replace("<style>\n" +
                    "    * {max-width:100%;}\n" +
                    "</style>", "");
        }
        //如果带有font标签，转换为自己的标签，达到去掉font标签中color属性的效果
        if (content.contains("<font")) {
            content = content.replaceAll("<font", "<myfont");
            content = content.replaceAll("/font>", "/myfont>");
        }
        // span tags are renamed the same way as font tags, so their inline styling is also not
        // applied as standard tags.
        if (content.contains("<span")) {
            content = content.replaceAll("<span", "<myspan");
            content = content.replaceAll("/span>", "/myspan>");
        }

        // The final copy is captured by the callbacks below: the done callback re-renders it, and
        // the pre-draw listener inspects it.
        final String html = content;

        // The grey flag comes from the theme, images are scaled center_inside, and every link
        // click goes through urlClicked below, which always navigates somewhere.
        RichText.from(content)
                .gray(themeData.isOneKeyGray)
                .autoFix(true)
                .clickable(true)
                .scaleType(ImageHolder.ScaleType.center_inside)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .urlClick(new OnUrlClickListener() {
                    @Override
                    public boolean urlClicked(String url) {
                        // When the config switch is off, every link opens in the service web view,
                        // without the special handling for ask and topic links.
                        if (application.configBean.ListFunctionSetting.isOpenIntentActivity) {
                            //问答链接，去掉版本号后解析出id
                            if (url.contains("askPlusColumn")) {
                                try {
                                    String newUrl = "";
                                    if (url.contains("?version")) {
                                        String[] mStrings = url.split("\\?version");
                                        newUrl = mStrings[0];
                                    } else {
                                        newUrl = url;
                                    }
                                    newUrl = newUrl.split("askPlusColumn\\?")[1].replace("newsid=", "").split("_")[0];
                                    Intent intent = new Intent(context, AskBarPlusDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("news_id", Integer.parseInt(newUrl));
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
                                // 话题详情
                            } else if (url.contains("topicColumn")) {//对于话题详情区分二级话题的情况
                                String temp = "=====>" + url;
                                // All question marks are removed from the URL; the query part is
                                // parsed from the original URL.
                                final String rawUrl = url;
                                url = url.replace("?", "");
                                try {
                                    String newUrl = "";
                                    int topicDetailType = 1;
                                    // Parsing works on rawUrl, which still has its question marks,
                                    // because the markers "?version" and "?topicDetailType" depend
                                    // on them.
                                    if (rawUrl.contains("?version")) {
                                        newUrl = rawUrl.split("\\?version")[0];
                                    } else {
                                        newUrl = rawUrl;
                                    }
                                    // Example: "...topicColumn/x/7?topicDetailType=2&version=3"
                                    // splits into the path and "2&version=3", which gives type 2.
                                    // Type 1 is used when the parameter is missing or empty.
                                    if (newUrl.contains("?topicDetailType")) {
                                        String[] mStrings = newUrl.split("\\?topicDetailType=");
                                        newUrl = mStrings[0];
                                        String typeStr = mStrings[1];
                                        if (typeStr.contains("&version")) {
                                            String[] typeStrings = typeStr.split("&version");
                                            String temp2 = "====>" + typeStrings[0];
                                            topicDetailType = Integer.parseInt(typeStrings[0]);
                                        } else if (StringUtils.isEmpty(typeStr)) {
                                            topicDetailType = 1;
                                        } else {
                                            topicDetailType = Integer.parseInt(typeStr);
                                        }
                                    }
                                    // The text after "topicColumn/" is split on "/". The segment
                                    // at index 0 is skipped, index 1 is the topic id and index 2
                                    // the discussion id. "x/7/9" gives the keyword
                                    // "{topicDetailID:7,discussID:9}", and "x/7" gives
                                    // "{topicDetailID:7}".
                                    newUrl = newUrl.split("topicColumn/")[1].replace("topicColumn/", "");
                                    String[] params = newUrl.split("/");
                                    String topicID = "";
                                    String discussID = "";
                                    // 拼接后端返回参数
                                    String extsting = "" + "{";
                                    if (params.length >= 3) {//二级话题
                                        for (int i = 0; i < params.length; i++) {
                                            String param = params[i];
                                            if (i == 1) {
                                                // The parse result is thrown away; it only makes a
                                                // non-numeric segment throw, so the catch opens the
                                                // link in the web view instead.
                                                Integer.parseInt(params[1]);
                                                topicID = params[1];
                                                extsting = extsting + "topicDetailID:" + params[1];
                                            } else if (i == 2) {
                                                Integer.parseInt(params[2]);
                                                discussID = params[2];
                                                extsting = extsting + ",discussID:" + params[2] + "}";
                                            }
                                        }
                                    } else {//一级话题
                                        for (int i = 0; i < params.length; i++) {
                                            String param = params[i];
                                            if (i == 1) {
                                                Integer.parseInt(params[1]);
                                                topicID = params[1];
                                                extsting = extsting + "topicDetailID:" + params[1] + "}";
                                            }
                                        }
                                    }
                                    // For a second-level topic the column and its keyword are
                                    // built but not passed on; only the first-level branch sends
                                    // the column.
                                    NewColumn column = new NewColumn();
                                    column.keyword = extsting;

                                    if (params.length >= 3) {//当为二级话题时，直接打开讨论帖子详情
                                        Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("topicTitle", "话题");
                                        bundle.putString("topicID", topicID);
                                        bundle.putInt("discussID", Integer.parseInt(discussID));
                                        bundle.putString("newsTitle", "话题");
                                        bundle.putString("columnFullName", "话题");
                                        bundle.putBoolean("isFromTopicDetail", true);
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    } else {
                                        // url already had every "?" removed before the try block.
                                        // Column id 0 together with this link tells the topic
                                        // column screen what to load.
                                        column.linkUrl = (url + "").replace("?", "");
                                        column.columnID = 0;
                                        Intent intent = new Intent(context, TopicPlusColumnDetailActivity.class);
                                        Bundle mBundle = new Bundle();
                                        mBundle.putSerializable("column", column);
                                        mBundle.putString("topicTitle", "话题");
                                        mBundle.putInt("topicDetailType", topicDetailType);
                                        intent.putExtras(mBundle);
                                        context.startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Bundle bundle = new Bundle();
                                    // rawUrl is used here because url had its question marks
                                    // removed and would no longer be the link that was clicked.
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
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            NavigationHelper.openServiceWebView(context, bundle);
                        }

                        return true;
                    }
                })
                .done(new Callback() {
                    @Override
                    public void done(boolean success) {
                        // After a successful render in the grey theme, the same HTML is rendered
                        // once more, and themeGrayApplied blocks any further repeats for later
                        // calls too.
                        if (success) {
                            if (themeData.themeGray == 1 && !themeGrayApplied) {
                                themeGrayApplied = true;
                                loadRichText(html, textView);
                            }
                        }
                    }
                })
                .into(textView, context);

        // The pre-draw listener removes itself on its first run, so the line cap is computed
        // once. It only applies to HTML with a paragraph tag and no "rgb" colour, e.g. 5 laid-out
        // lines gives a maximum of 3. Returning true lets each draw go ahead.
        final ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                if (!html.contains("rgb")) {
                    if (html.contains("<p")) {
                        int lineCount = textView.getLineCount();
                        int LineHeight = textView.getLineHeight();
                        int contentHeight = textView.getHeight();
                        if (lineCount > 1) {
                            textView.setMaxLines(lineCount - 2);
                        }
                    }
                }
                return true;
            }
        });
    }


    /**
     * 创建视频详情头部
     *
     * @return 头部View
     */
    private View createVideoHeader() {
        // Inflated with no parent, so the ListView supplies the layout params when the view is
        // added as a header.
        LayoutInflater inflater = LayoutInflater.from(context);
        View topLayout = inflater.inflate(R.layout.video_top_layout, null);
        TextView videoplayerTitle = (TextView) topLayout.findViewById(R.id.videoplayer_title);
        seeProgressView = (TextView) topLayout.findViewById(R.id.see_progress);
        TypefaceTextView videoplayerEditor = (TypefaceTextView) topLayout.findViewById(R.id.videoplayer_editor);
        TypefaceTextView videoplayerFlag = (TypefaceTextView) topLayout.findViewById(R.id.video_item_flag);
        TypefaceTextView videoplayerCount = (TypefaceTextView) topLayout.findViewById(R.id.see_count);
        ImageView eye = (ImageView) topLayout.findViewById(R.id.videoplayer_eye);
        ImageView imgBj = (ImageView) topLayout.findViewById(R.id.img_bj);
        TypefaceTextView videoCreateTime = (TypefaceTextView) topLayout.findViewById(R.id.video_create_time);
        cancelGreatImage = (ImageView) topLayout.findViewById(R.id.img_cancel_great);
        greatNorImage = (ImageView) topLayout.findViewById(R.id.img_great_nor);
        likeCountView = (TypefaceTextView) topLayout.findViewById(R.id.like_count);
        TextView detailsContent = (TextView) topLayout.findViewById(R.id.details_content);

        LinearLayout shareMomentsBtn = (LinearLayout) topLayout.findViewById(R.id.btn_share_wechatmoments);
        ImageView wechatmomentsPic = (ImageView) topLayout.findViewById(R.id.wechatmoments_img);

        LinearLayout shareWeChatBtn = (LinearLayout) topLayout.findViewById(R.id.btn_share_wechat);
        ImageView wechatPic = (ImageView) topLayout.findViewById(R.id.wechat_img);

        LinearLayout shareQQBtn = (LinearLayout) topLayout.findViewById(R.id.btn_share_qq);
        ImageView qqPic = (ImageView) topLayout.findViewById(R.id.qq_img);

        LinearLayout shareSinaBtn = (LinearLayout) topLayout.findViewById(R.id.btn_share_sina);
        ImageView sinaPic = (ImageView) topLayout.findViewById(R.id.sina_img);
        adTitleView = (TypefaceTextViewInCircle) topLayout.findViewById(R.id.tv_news_item_title);
        adSubscriptView = (TypefaceTextView) topLayout.findViewById(R.id.tv_news_item_title_ad);
        adImageView = (ImageView) topLayout.findViewById(R.id.img_news_item_image);
        LinearLayout adMainLayout = (LinearLayout) topLayout.findViewById(R.id.news_list_ad_par_lay);

        FrameLayout relatedFrameLayout = (FrameLayout) topLayout.findViewById(R.id.related_framelayout);
        TypefaceTextView tvRelated = (TypefaceTextView) topLayout.findViewById(R.id.related_tv);
        LinearLayout relatedParent = (LinearLayout) topLayout.findViewById(R.id.related_parent_layout);
        NonScrollListView listviewRelated = (NonScrollListView) topLayout.findViewById(R.id.listview_related);

        View spliteViewBig = topLayout.findViewById(R.id.splite_line_big);//分隔线

        LinearLayout shareLineLayout = (LinearLayout) topLayout.findViewById(R.id.share_line_layout);//分隔线
        LinearLayout shareBtnLayout = (LinearLayout) topLayout.findViewById(R.id.share_btn_layout);

        //附件列表
        LinearLayout attachementParent = (LinearLayout) topLayout.findViewById(R.id.attachement_parent_layout);
        View attachementSpliteView = topLayout.findViewById(R.id.attachement_splite_view);
        ListView attchmentsListView = (NonScrollListView) topLayout.findViewById(R.id.attchments_list);
        // The attachment section is shown only when attachments exist; otherwise it keeps the
        // visibility set in the layout.
        if (attachments != null && attachments.size() > 0) {
            attachementParent.setVisibility(View.VISIBLE);
            attachementSpliteView.setBackgroundColor(dialogThemeColor);
            VideoAttachmentAdapter attachmentAdapter = new VideoAttachmentAdapter(context, attachments, forbidDownload);
            attchmentsListView.setAdapter(attachmentAdapter);
        }

        // progressText may have been set through setProgressText before this header existed, so it
        // is applied here.
        if (!StringUtils.isNull(progressText)) {
            seeProgressView.setText(progressText);
            seeProgressView.setVisibility(View.VISIBLE);
        } else {
            seeProgressView.setVisibility(View.GONE);
        }


        videoplayerTitle.setText(newsTitle);
        if (shareClosed == 1) {
            shareLineLayout.setVisibility(View.GONE);
            shareBtnLayout.setVisibility(View.GONE);
        }
        imgBj.setBackgroundColor(dialogThemeColor);
        if (themeData.themeGray == 1) {//设置黑白灰
            GrayscaleUtils.setGray(wechatmomentsPic);
            GrayscaleUtils.setGray(wechatPic);
            GrayscaleUtils.setGray(qqPic);
            GrayscaleUtils.setGray(sinaPic);
        }
        // Counts the visible share buttons, starting from four, and subtracts one for each button
        // the config disables. Only when all four are off is the divider row hidden; with only QQ
        // enabled the count is 1 and the row stays.
        int showFlagNum = 4;
        if (!StringUtils.isEmpty(editorName)) {
            videoplayerEditor.setText(editorName);
            videoplayerEditor.setVisibility(View.VISIBLE);
        } else {
            videoplayerEditor.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(videoFlag)) {
            videoplayerFlag.setText(videoFlag);
            videoplayerFlag.setVisibility(View.VISIBLE);
        } else {
            videoplayerFlag.setVisibility(View.GONE);
        }

        // countClick must be a decimal integer string here. "0" hides the count and eye icon,
        // "1500" shows "999+", and "120" shows "120".
        if (Integer.valueOf(countClick) == 0) {
            videoplayerCount.setVisibility(View.GONE);
            eye.setVisibility(View.GONE);
        } else {
            videoplayerCount.setText(Integer.valueOf(countClick) > 999 ? "999+" : countClick);
            videoplayerCount.setVisibility(View.VISIBLE);
            eye.setVisibility(View.VISIBLE);
        }

        //发布时间
        videoCreateTime.setText(publishTime);
        likeCountView.setText(countPraise);

        // Must run after the praise icons above are bound, because it sets their visibility.
        refreshPraiseState();

        // shareUrl holds the decoded abstract and is passed as the first argument of every
        // shareNews call in onClick.
        shareUrl = TextDecodeUtils.decode(abstractText);

        if (StringUtils.isNull(abstractText)) {
            detailsContent.setVisibility(View.GONE);
        } else {
            detailsContent.setVisibility(View.VISIBLE);
            // Escaped angle brackets are turned back into tags so the abstract renders as HTML
            // rather than as literal text.
            String temp = abstractText.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
            loadRichText(temp, detailsContent);

        }
        // The related section is hidden only for a non-null empty list; a null list takes the else
        // branch and is passed to setupRelatedList.
        if (relatedList != null && relatedList.size() <= 0) {
            relatedFrameLayout.setVisibility(View.GONE);
            relatedParent.setVisibility(View.GONE);
            spliteViewBig.setVisibility(View.GONE);
        } else {
            relatedFrameLayout.setVisibility(View.VISIBLE);
            relatedParent.setVisibility(View.VISIBLE);
            spliteViewBig.setVisibility(View.VISIBLE);
            //绑定相关列表
            setupRelatedList(listviewRelated);
        }
        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailWechatmoments) {
            shareMomentsBtn.setVisibility(View.GONE);
            showFlagNum--;
        }
        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailWechat) {
            shareWeChatBtn.setVisibility(View.GONE);
            showFlagNum--;
        }
        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailQQ) {
            shareQQBtn.setVisibility(View.GONE);
            showFlagNum--;
        }
        if (!ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoDetailSina) {
            shareSinaBtn.setVisibility(View.GONE);
            showFlagNum--;
        }
        if (showFlagNum == 0) {
            shareLineLayout.setVisibility(View.GONE);
        }

        // A config value of "0" turns ads off. Otherwise no ads hide the block, one ad is shown
        // fixed, and two or more rotate every three seconds.
        if ("0".equals(ReaderApplication.getInstace().configBean.NewsListSetting.isShowVideoAdv)) {
            //不显示广告
            adMainLayout.setVisibility(View.GONE);
        } else if (adList == null||adList.size() == 0) {
            adMainLayout.setVisibility(View.GONE);
        } else if (adList.size() == 1) {
            showAdAt(0);
            adMainLayout.setVisibility(View.VISIBLE);
            adSubscriptView.setTextColor(dialogThemeColor);
        } else if (adList.size() > 1) {
            startAdRotation();
            adMainLayout.setVisibility(View.VISIBLE);
            adSubscriptView.setTextColor(dialogThemeColor);
        }

        adMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped before onAdClick runs.
                if (ClickUtil.isFastClick())
                    return;
                onAdClick();
            }
        });

        // The share buttons and both praise icons route to this fragment's onClick, which tells
        // them apart by view id.
        shareMomentsBtn.setOnClickListener(this);
        shareWeChatBtn.setOnClickListener(this);
        shareQQBtn.setOnClickListener(this);
        shareSinaBtn.setOnClickListener(this);

        cancelGreatImage.setOnClickListener(this);
        greatNorImage.setOnClickListener(this);

        return topLayout;
    }

    private RelatedAdapter relatedAdapter;
    private List<VideoDetailResponse.RelatedEntity> relatedList;

    /**
     * Related items of article type 2 open VideoDetailsActivity with article_type "2" when the
     * config switch is on; every other item opens the news detail screen.
     */
    private void setupRelatedList(NonScrollListView listviewRelated) {
        relatedAdapter = new RelatedAdapter(context, relatedList);
        listviewRelated.setAdapter(relatedAdapter);

        relatedAdapter.setOnItemClickListener(new RelatedAdapter.RelatedItemClickListener() {
            @Override
            public void onItemClick(int position, VideoDetailResponse.RelatedEntity ItemBean) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("news_title", ItemBean.getTitle());
                bundle.putInt("news_id", ItemBean.getRelId());
                bundle.putInt("column_id", ItemBean.getColumnID());
                if (ItemBean.getArticleType() == 2 && application.configBean.DetailsSetting.isUseNewOriginalVideDetails) {
                    bundle.putString("article_type", String.valueOf(2));
                    intent.setClass(context, VideoDetailsActivity.class);
                } else {
                    intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 是否有更多数据
     *
     * @param isMore
     */
    private void updateFooter(boolean isMore) {
        if (isMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            // The footer is added only when the list does not already report exactly one footer,
            // which avoids a duplicate in the normal case. When there is no more data it is
            // removed.
            if ((lvCommentList.getFooterViewsCount() != 1)) {
                lvCommentList.addFooterView(footerView);
            }
        } else {
            lvCommentList.removeFooterView(footerView);
        }
    }

    private String progressText = "";

    /**
     * 合并数据
     *
     * @param mHotCommentsData 热门评论
     * @param mCommentsData    非热门评论
     * @return 合并后的评论
     */
    private ArrayList<NewsComment.ListEntity> mergeComments(ArrayList<NewsComment.ListEntity> mHotCommentsData, ArrayList<NewsComment.ListEntity> mCommentsData) {
        Logger3.d(className, className + "AAA-getCommentData-0-" + allComments.size());
        // Clearing both flags here means a later single response cannot trigger another merge on
        // its own.
        normalLoaded = false;
        hotLoaded = false;
        // 2. 隐藏初始加载进度条
        if (isFirstLoad) {
            lvCommentList.setVisibility(View.VISIBLE);
            contentInitProgressbar.setVisibility(View.GONE);
            isFirstLoad = false;
        }
        // Ends the pull-to-refresh animation started by the user or by autoRefresh.
        if (isRefreshing) refreshLayout.finishRefresh();//结束刷新

        // 1. 解析热门评论
        ArrayList<NewsComment.ListEntity> hotComments = new ArrayList<NewsComment.ListEntity>();

        // Example: with hotCount 5 and eight hot items, the first five are flagged hot and kept.
        // With three items, hotCount drops to 3 and all three are kept. The flag is set on the
        // caller's entities themselves.
        if (mHotCommentsData != null && mHotCommentsData.size() > 0) {
            hotCount = (hotCount > mHotCommentsData.size() ? mHotCommentsData.size() : hotCount);
            for (int i = 0; i < hotCount; i++) {
                NewsComment.ListEntity item = mHotCommentsData.get(i);
                mHotCommentsData.get(i).setIsHotComment(true);
                hotComments.add(item);
            }
        } else {
            hotCount = 0;
        }
        // 3. 合并最终评论数据
        if (mCommentsData != null && mCommentsData.size() > 0) {
            // Normal comments follow the hot ones in a new list, so hot rows always come first and
            // the adapter's hotCount lines up with them.
            hotComments.addAll(mCommentsData);
        }
        return hotComments;
    }

    private void requestFirstPage() {
        // Fetches only the hot comments; the result comes back through getHotCommentsData.
        this.commentListPresenter.loadHotComments("" + newsId3, sourceType);
    }

    private void requestComments() {
        // Fetches a page of normal comments using the lastFileId and commentOffset cursor; the
        // result comes back through getNomalCommentsData and setHasMoretData.
        this.commentListPresenter.loadComments("" + newsId3, sourceType, lastFileId, commentOffset, 0, false, null);
    }

    //根据内容设置ListView的高度
    public static int setListViewHeight(ListView lv) {
        // Measures each row with unspecified constraints and sets the list's height to the sum
        // plus dividers between rows. For three 100px rows and 2px dividers the height becomes
        // 304, while the return value, 300, leaves the dividers out.
        ListAdapter la = lv.getAdapter();
        if (la == null) return 0;
        int totalHeight = 0;
        for (int i = 0; i < la.getCount(); i++) {
            View listItem = la.getView(i, null, lv);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lv.getLayoutParams();
        params.height = totalHeight + lv.getDividerHeight() * (la.getCount() - 1);
        lv.setLayoutParams(params);
        lv.requestLayout();
        return totalHeight;
    }


    /**
     * 刷新评论数据 重置参数 ，请求第一页数据
     */
    public void refreshComments() {
            // Resets the paging cursor so the next normal-comment request starts from the first
            // page.
            isRefreshing = true;
            isLoadingMore = false;
            lastFileId = "0";
            commentOffset = 0;
        // Closed comments in video mode skip both requests and just stop the refresh animation.
        if (isSubComment && discussClosed == 1) {//视频详情 评论关闭状态不采用请求
            refreshLayout.finishRefresh();
        } else {
            requestFirstPage();
            requestComments();
            if (isSubComment) {
                // Video mode also posts an EventMessages with code 2001 so other subscribers hear
                // of the refresh.
                EventBus.getDefault().post(new EventMessages(2001, "刷新"));
            }
        }
    }

    /**
     * 收到评论消息后刷新列表
     *
     * @param event
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg event) {
        // Resetting the shared flag lets the next upward swipe send its living event again before
        // the list reloads.
        DetailLivingFragment.refreshEventSent = false;
        refreshComments();
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_list;
    }

    public void scrollToTop() {
        try {
            // Starts scrolling to the top and marks the refresh as pending. If the list is already
            // at the top, it refreshes at once; otherwise the scroll listener refreshes when
            // scrolling stops at position zero.
            this.lvCommentList.smoothScrollToPosition(0);
            this.scrollToTopPending = true;
            if (lvCommentList.getFirstVisiblePosition() == 0) {
                refreshLayout.autoRefresh();
            } else {
                this.lvCommentList.smoothScrollToPosition(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setHasMoretData(boolean isHave, String fileId, int offset) {
        // A fileId of "0" or null keeps the previous cursor. A positive offset is used as given;
        // otherwise the offset becomes the count of normal comments loaded, for example 20 after
        // one page of 20.
        hasMoreData = isHave;
        if (!"0".equals(fileId) && !StringUtils.isNull(fileId)) {
            lastFileId = fileId;
        }
        if (offset > 0) {
            commentOffset = offset;
        } else {
            commentOffset = normalComments.size();
        }
        // Load-more is turned off when the server reports no more data, so the layout stops asking
        // for pages.
        refreshLayout.setEnableLoadMore(isHave);
    }

    @Override
    public void showLoading() {
        // The initial spinner shows only during the first load. The footer shows its progress,
        // plus the loading text when more data is expected.
        if (isFirstLoad && contentInitProgressbar != null) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
        if (footerView != null) {
            if (hasMoreData) {
                footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
            }
            footerView.setProgressVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showException(String error) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void onCommentSubmitted(boolean typeSending) {

    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> commentsData) {

        // On refresh or first load, a non-empty answer replaces the hot list; otherwise it is
        // appended to it.
        if (commentsData != null && commentsData.size() > 0) {
            if (isRefreshing || isFirstLoad) {
                hotComments.clear();
                allComments.clear();
            }
            hotComments.addAll(commentsData);
        } else {
            // An empty answer during a refresh still clears the old hot and merged lists, so stale
            // hot comments do not survive.
            if (isRefreshing) {
                hotComments.clear();
                allComments.clear();
            }
        }
        hotLoaded = true;
        // If the normal page already arrived, this answer completes the pair and renders.
        // Otherwise getNomalCommentsData will render when it arrives.
        if (normalLoaded && hotLoaded) {
            Logger3.d(className, className + "AAA-getHotCommentsData-0-" + allComments.size());

            this.allComments = mergeComments(this.hotComments, this.normalComments);
            Logger3.d(className, className + "AAA-getHotCommentsData-1-" + allComments.size());
            showComments(allComments, "");
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();//取消下拉刷新状态
                refreshLayout.finishLoadMore();//取消加载更多
            }
        }
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> commentsData, String discussShowType) {
        // Set first; load-more branches below clear it again so an appended page never triggers a
        // full merge.
        normalLoaded = true;

        if (commentsData != null && commentsData.size() > 0) {
            // A non-empty page replaces the lists on refresh or first load and is appended
            // otherwise.
            if (isRefreshing || isFirstLoad) {
                normalComments.clear();
                allComments.clear();
            }
            normalComments.addAll(commentsData);
            // A load-more page goes straight onto the adapter's merged list and is shown through
            // notifyDataSetChanged, without rebuilding the adapter.
            if (isLoadingMore) {
                Logger3.d(className, className + "AAA-getNomalCommentsData-isGetBottom-" + isLoadingMore);
                isLoadingMore = false;
                allComments.addAll(commentsData);
                if (commentAdapter != null) {
                    commentAdapter.notifyDataSetChanged();
                }
                normalLoaded = false;
            }
        } else {
            if (isRefreshing) {
                normalComments.clear();
                allComments.clear();
            }
            // An empty load-more page also clears the flag, so the existing list is left as it is.
            if (isLoadingMore) {
                normalLoaded = false;
            }
        }
        if (normalLoaded && hotLoaded) {
            Logger3.d(className, className + "AAA|-getNomalCommentsData-0-" + allComments.size());

            // A global theme value of "1" overrides the server's value. Show type "1" empties the
            // hot list before merging, so only normal comments appear.
            discussShowType = "1".equals(ReaderApplication.getInstace().configresponse.theme.discussShowType) ? "1" : discussShowType;
            if ("1".equals(discussShowType)) {//不需要热评
                hotComments.clear();
            }
            this.allComments = mergeComments(this.hotComments, this.normalComments);
            Logger3.d(className, className + "AAA-getNomalCommentsData-1-" + allComments.size());
            showComments(allComments, discussShowType);
        }
        // Both animations are stopped on every normal response, whether or not a merge happened.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();//取消下拉刷新状态
            refreshLayout.finishLoadMore();//取消加载更多
        }
    }

    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> commentsData) {

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void getVideoDetailsData(EventMessages.ArticleDetailEvent event) {
        if (event != null) {
            sourceId = event.columnFullName;
            videoFlag = event.keyWords;
            sharePic = event.pic1;
            relatedList = event.relatedList;
            adList = event.advList;
            countClick = event.countClick;
            abstractText = event.content;
        }
    }

    /**
     * Same copy as the event subscriber, for callers that hold the event object directly; unlike
     * the subscriber it does not check for null.
     */
    public void setVideoDetailsData(EventMessages.ArticleDetailEvent event) {
        sourceId = event.columnFullName;
        videoFlag = event.keyWords;
        sharePic = event.pic1;
        relatedList = event.relatedList;
        adList = event.advList;
        countClick = event.countClick;
        abstractText = event.content;
    }

    @Override
    protected void initView() {
        // The registration check keeps a second initView from registering twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        header_view.setAccentColor(dialogThemeColor);//刷新箭头颜色
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more clears isRefreshing so the page is appended, and sends a request only
                // while the server reports more data.
                isRefreshing = false;
                isLoadingMore = true;
                if (hasMoreData) {
                    requestComments();
                } else {
                    refreshlayout.finishLoadMore();//不需要请求评论数据
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // A refresh clears the shared living flag. Rapid repeated pulls just end the
                // animation without reloading.
                DetailLivingFragment.refreshEventSent = false;
                if(!isFastClick()) {
                    refreshComments();
                } else {
                    refreshlayout.finishRefresh();
                }
            }
        });

        // The share helper is given the source id and article id up front; sourceId may still be
        // unset at this point.
        shareHelper = ShareHelper.getInstance(ReaderApplication.getInstace().getApplicationContext());
        shareHelper.setShareContext(sourceId, "" + newsId3, "0", "3");
        commentListPresenter = new CommentListPresenter(this);
        commentListPresenter.start();
        // isFirstLoad is set before the two requests so their responses replace the lists and
        // mergeComments reveals the list.
        isFirstLoad = true;
        lvCommentList.setVisibility(View.GONE);
        contentInitProgressbar.setVisibility(View.VISIBLE);
        requestFirstPage();
        commentOffset = 0;
        requestComments();
        // Dark mode swaps the root and empty-state backgrounds for their dark colours.
        if (application.isDarkMode) {
            parent_layout.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            noDataLayout.setBackgroundColor(getResources().getColor(R.color.no_data_bg_color_dark));
        }
        // Reads the account once; currentUserId keeps "-1" when nobody is logged in.
        currentAccount = getAccount();

        if (currentAccount != null) {
            currentUserId = "" + currentAccount.getUid();
        }
        // The footer is built here but only added to the list by updateFooter.
        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        //滑动加载图标颜色跟随主题色变换
        footerView.applyTheme(dialogThemeColor, application.isDarkMode);
        //第一次加载时进度条
        contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogThemeColor));
        // Handles comment deletion; its result comes back as a CommentDeleteMsg event.
        commentPresenter = new CommentPresenter(getContext(), this);
        // Triggers the pending scroll-to-top refresh. ScrollListToLineY replaces this listener
        // with one that also tracks isScrollIdle.
        lvCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int i) {
                if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lvCommentList.getFirstVisiblePosition() == 0 && scrollToTopPending) {
                    refreshLayout.autoRefresh();//回到顶部过程走刷新逻辑
                    scrollToTopPending = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        //listview 滑动事件
        lvCommentList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Consumes touches while detached or before the bar is bound, so no translation or
                // event happens then.
                if (isDetached() || !isAdded() || listview_top == null) {
                    return true;
                }
                float eventMoveEvent = event.getY();
                float rawYDivan = listview_top.getTranslationY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = eventMoveEvent;
                        lastY = downY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: with a 100px bar at -30 and a finger moving up 20px, y is -50
                        // and is applied. If y would be -110 it falls outside the range and the
                        // bar stays where it was, without clamping.
                        float dy = eventMoveEvent - lastY;
                        float y = rawYDivan + dy;
                        if (y <= 0 && y >= -listview_top.getHeight()) {
                            listview_top.setTranslationY(y);
                        }
                        lastY = eventMoveEvent;
                        lastTouchDelta = dy;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Releasing after an upward move posts a sticky LivingResponseEvent with
                        // flag 1. The shared static flag lets this happen only once until a
                        // refresh or comment event resets it.
                        if (lastTouchDelta < 0) {//上滑
                            if (!DetailLivingFragment.refreshEventSent) {
                                DetailLivingFragment.refreshEventSent = true;
                                LivingResponseEvent lEvent = new LivingResponseEvent();
                                lEvent.flag = 1;
                                EventBus.getDefault().postSticky(lEvent);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the ListView still handle the gesture and scroll.
                return false;
            }
        });
    }


    public void setProgressText(String str) {
        // Stored so a header built later can show it; applied at once if the header's progress
        // view already exists.
        progressText = str;
        if (seeProgressView != null) seeProgressView.setText(str);
    }

    @Override
    public void onCommentClick(Object object) {
        Intent intent = new Intent();
        // Acts only when ByteUtils.isIntervalElapsed returns true; otherwise the tap is ignored.
        if (ByteUtils.isIntervalElapsed()) {
            if (LoginState.isLogin) {
                // A logged-in account with uType above zero and no mobile number is sent to phone
                // binding when the config requires it, instead of replying.
                if (loadAccount() != null
                        && loadAccount().getuType() > 0
                        && StringUtils.isEmpty(loadAccount().getMobile())
                        && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("isBingPhone", true);
                    mBundle.putBoolean("isChangePhone", false);
                    new OneKeyLoginHelper(activity, context, mBundle, true);
                } else {
                    // canCloseAllComments returning true stops the reply before any dialog opens.
                    if (canCloseAllComments()) {
                        return;
                    }
                    NewsComment.ListEntity entity = (NewsComment.ListEntity) object;
                    // The reply hint is the base reply string followed by the commenter's masked
                    // user name, and the comment id becomes the reply target.
                    String reviewText = getResources().getString(R.string.base_replay) + AppUtils.maskMobile(entity.getUserName());
                    setCommentTarget(entity.getCommentID(), newsId3, newsTitle, reviewText, column3);
                    showCommentDialog(true);
                    if (bottomSheetDialog != null) {
                        bottomSheetDialog.showDialog();
                    }
                }
            } else {
                // Logged-out users are sent to the one-key login flow.
                new OneKeyLoginHelper(activity, context, null);
            }
        }

    }

    Column column3;

    @Override
    protected void readArguments(Bundle arguments) {
        // The column is optional and used only for sharing and reply targets; it stays null when
        // the key is absent.
        if (arguments.containsKey("Column")) {
            column3 = (Column) arguments.get("Column");
        }
        fromPush = arguments.getBoolean("fromPush", false);
        newsId3 = arguments.getInt("newsid");
        newsTitle = arguments.getString("topic");
        editorName = arguments.getString("editor");
        abstractText = arguments.getString("abstractX");
        // Replying defaults to allowed when the key is missing.
        canReply = arguments.getBoolean("canReply", true);
        sourceType = arguments.getInt("sourceType");
        isInput = arguments.getBoolean("isInput", false);
        if (arguments.containsKey("livingaid")) {
            livingAid = arguments.getString("livingaid");//livingid
        }
        if (arguments.containsKey("isLivingPage")) {
            isLivingPage = arguments.getBoolean("isLivingPage");
        }
        // "isLive" selects live mode, which affects the empty state and deletion; "isVideoDeatils"
        // selects video mode, the only mode that reads the video-specific arguments below.
        isCommentOnComment=arguments.getBoolean("isLive");
        isSubComment = arguments.getBoolean("isVideoDeatils");//是否视频详情
        if (isSubComment) {//视频相关传参
            countClick = arguments.getString("countClick");
            publishTime = arguments.getString("publishTime");
            countPraise = arguments.getString("countPraise");
            discussClosed = arguments.getInt("discussClosed");
            shareClosed = arguments.getInt("shareClosed");
            forbidDownload = arguments.getBoolean("forbidDownload", false);
            // A failed cast is logged, and attachments then stays as it was before.
            try {
                attachments = (ArrayList<NewsDetailResponse.WidgetsBean.ArrayBean>) arguments.getSerializable("attachment");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ad rotation so the Timer thread posts no more ticks after destroy.
        if (adTimer != null) {
            adTimer.cancel();
            adTimer = null;
        }
        // Balances the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    public void praise(final boolean state) {
        // Only a true state sends the praise event; false just shows the already-praised toast.
        if (state) {
            NewsEventSender.getInstance().sendNewsEvent("" + newsId3, "0", "2", "0", new RequestCallback<EventResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse result) {
                    // On success the praise is saved locally and the count comes from the
                    // response. If reading or formatting it throws, the onFailure path runs
                    // instead.
                    if (result != null && result.isSuccess()) {
                        isPraised = PriseModel.getInstance().savePrise(context, "" + newsId3);
                        updatePraiseIcons(isPraised);

                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        //先用接口返回的赞数量，取不到时在本地数量上加一
                        try {
                            float couterPraised = result.getCountPraise();
                            likeCountView.setText(StringUtils.formatCount(couterPraised));
                            StatisticsManager.getInstance().trackLike(newsTitle, sourceId, newsId3 + "");
                        } catch (Exception e) {
                            onFailure(null);
                        }
                    } else {
                        onFailure(null);
                    }
                }

                @Override
                public void onFailure(EventResponse result) {
                    // This path also saves the praise locally and shows the success toast, then
                    // shows countPraise plus one. For example "41" shows formatCount(42), and a
                    // non-numeric value is shown unchanged.
                    isPraised = PriseModel.getInstance().savePrise(context, "" + newsId3);
                    updatePraiseIcons(isPraised);
                    ToastUtils.show(getResources().getString(R.string.prise_sucess));
                    try {
                        likeCountView.setText(StringUtils.formatCount(Integer.parseInt(countPraise) + 1));
                    } catch (NumberFormatException e) {
                        likeCountView.setText(countPraise);
                    }
                }
            });
        } else {
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }
    }

    public void updatePraiseIcons(boolean isPraised) {
        // Keeps exactly one praise icon visible: the plain one while not praised, the cancel one
        // once praised.
        greatNorImage.setVisibility(isPraised ? View.GONE : View.VISIBLE);
        cancelGreatImage.setVisibility(isPraised ? View.VISIBLE : View.GONE);
    }

    /**
     * 视频详情自动滚动到评论位置
     *
     * @param event
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void ScrollListToLineY(EventMessages event) {
        if (event != null) {
            // Only a message with this text jumps to the comments; other EventMessages delivered
            // here are ignored.
            if (event.eventMessage.equals("滑动")) {
                /*
                跳过头部，滚动到评论开始的位置
                 */
                lvCommentList.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int i) {
                        if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                            isScrollIdle = true;
                            if (lvCommentList.getFirstVisiblePosition() == 0 && scrollToTopPending) {
                                refreshLayout.autoRefresh();//回到顶部过程走刷新逻辑
                                scrollToTopPending = false;
                            }
                        } else {
                            isScrollIdle = false;
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    }
                });
                if (isScrollIdle) {
                    // Posting waits until the list has laid out. Selecting the position equal to
                    // the header count puts the first comment row at the top, past the video
                    // header.
                    lvCommentList.post(new Runnable() {
                        @Override
                        public void run() {
                            lvCommentList.setSelection(lvCommentList.getHeaderViewsCount());
                        }
                    });
                }
            }
        }
    }


    @Override
    public void onCommentItemDelete(HashMap map) {
        // Statistics and the video-mode event are wrapped so a failure there does not stop the
        // deletion itself.
        try {
            StatisticsTracker.getInstance().trackCommentDelete();
            if (isSubComment) {
                EventBus.getDefault().post(new EventMessages(2003, "删除评论"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logged-in users delete through the presenter; the result comes back as a
        // CommentDeleteMsg, and logged-out users are sent to login.
        if (LoginState.isLogin) {
            commentPresenter.deleteComment(map);
        } else {
            new OneKeyLoginHelper(activity, context, null);
        }
    }

    private Boolean isInput;

    /**
     * 处理删除评论
     *
     * @param event
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg event) {
        // A failed deletion only shows the server message and leaves the list untouched.
        if (event.isSuccess()) {
            ToastUtils.show("删除成功");
        } else {
            ToastUtils.show(event.msg);
            return;
        }
        // Removes the first comment with a matching id and then breaks at once. Continuing a
        // for-each loop after removing from the list would throw ConcurrentModificationException.
        for (NewsComment.ListEntity listEntity : allComments) {

            if (listEntity.getCommentID() == event.getCommentID()) {
                allComments.remove(listEntity);
                commentAdapter.notifyDataSetChanged();
                break;
            }
        }
        // In live mode, deleting the last comment switches to the live empty state; other modes
        // keep the now-empty list.
        if (isCommentOnComment && allComments.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.VISIBLE);
            ivNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getResources().getString(R.string.str_not_diss));
            ivNoData.setImageResource(R.drawable.ic_no_data_top_img);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaches the presenter from this view before dropping the reference.
        commentListPresenter.detachView();
        commentListPresenter = null;

    }

    @Override
    public void onResume() {
        super.onResume();
        // A page opened from a push scrolls to top and refreshes on later resumes, never on the
        // first one.
        if (fromPush && !isFirstResume) {
            scrollToTop();
        }

        isFirstResume = false;
    }

    @Override
    public void onClick(View v) {
        // While the privacy agreement is unaccepted and the SDK is not initialised, any share tap
        // only opens the privacy dialog.
        if (v.getId() == R.id.btn_share_wechatmoments || v.getId() == R.id.btn_share_wechat || v.getId() == R.id.btn_share_qq
                || v.getId() == R.id.btn_share_sina) {
            if (activity != null && activity instanceof BaseActivity) {//未同意隐私协议时点击分享，弹出协议
                if (!application.isAgreePrivacy && !application.isInitedSDK) {
                    ((BaseActivity) activity).showPrivacyDialog();
                    return;
                }
            }
        }
        switch (v.getId()) {
            case R.id.btn_share_wechatmoments://微信朋友圈
                // Every share passes the decoded abstract, the title, the picture from the details
                // event, the news share URL for this article id and the chosen ShareSDK platform.
                shareHelper.shareNews(shareUrl, newsTitle, "", sharePic, shareHelper.getNewsShareUrl(newsId3, context), ShareSDK.getPlatform(WechatMoments.NAME), "" + newsId3, column3);
                break;
            case R.id.btn_share_wechat://微信好友
                shareHelper.shareNews(shareUrl, newsTitle, "", sharePic, shareHelper.getNewsShareUrl(newsId3, context), ShareSDK.getPlatform(Wechat.NAME), "" + newsId3, column3);
                break;
            case R.id.btn_share_qq://qq
                shareHelper.shareNews(shareUrl, newsTitle, "", sharePic, shareHelper.getNewsShareUrl(newsId3, context), ShareSDK.getPlatform(QQ.NAME), "" + newsId3, column3);
                break;
            case R.id.btn_share_sina://新浪微博
                shareHelper.shareNews(shareUrl, newsTitle, "", sharePic, shareHelper.getNewsShareUrl(newsId3, context), ShareSDK.getPlatform(SinaWeibo.NAME), "" + newsId3, column3);
                break;
            case R.id.img_cancel_great://取消点赞
                // The cancel icon does not remove the praise; praise(false) only shows the
                // already-praised toast.
                praise(false);
                break;
            case R.id.img_great_nor://点赞
                // Only sends a praise when not already praised, so repeated taps do not send
                // duplicate events.
                if(!isPraised) {
                    praise(true);
                }
                break;
            case R.id.like_count://赞
                ToastUtils.show("like_count");
                break;
            default:
        }
    }

}
