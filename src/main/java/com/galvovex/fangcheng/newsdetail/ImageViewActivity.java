/*
 * Shows one news item's image gallery in a swipeable pager, with a page counter, a title and
 * summary panel, and a bottom bar for comments, praise, collect, share and image download.
 * Arguments come from parseArguments and from a sticky NewsDetailInfo event; initData then either
 * asks ImageViewPresenter for the gallery or builds the page list from the image array handed in,
 * depending on sourceFlag. The presenter calls back into getImageViewData, which can append one
 * randomly chosen active ad page, and into getArticleStatCount, which sets the praise, collect,
 * comment and share controls. The images list is shared by PageAdapter, the page listeners and
 * setButtonBarInvisible, and currentImageUrl, which each page selection updates, feeds download,
 * collect and share.
 */
package com.galvovex.fangcheng.newsdetail;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AnalyticsTracker;
import cn.eltetor.AppLogger;
import cn.eltetor.RequestCallback;
import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.ImageViewDetailView;
import cn.eltetor.ImageViewPresenter;
import cn.eltetor.LoginState;
import cn.eltetor.RequestManager;
import cn.eltetor.ServerConfig;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.bean.AdvBean;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.comment.ui.CommentActivity;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.ReadStatusHelper;
import com.galvovex.fangcheng.common.ReaderHelper;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.jifenMall.CreditActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.bean.ArticalStatCountBean;
import com.galvovex.fangcheng.newsdetail.bean.ImageViewDetailResponse;
import com.galvovex.fangcheng.newsdetail.bean.NewsDetailResponse;
import com.galvovex.fangcheng.newsdetail.fragments.ImageViewerFragment;
import com.galvovex.fangcheng.newsdetail.model.CollectManager;
import com.galvovex.fangcheng.newsdetail.model.NewsDetailInfo;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.newsdetail.model.PriseModel;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.FileShareUtil;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.widget.ImageViewPager;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 图片浏览Activity
 */
public class ImageViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ImageViewDetailView {
    private String TAG = "ImageViewActivity";
    @BindView(R.id.tv_page_header)
    TypefaceTextView tvPageHeade;
    @BindView(R.id.tv_page_header_single)
    TypefaceTextView tvPageHeaderSingle;
    @BindView(R.id.tv_page_header_sum)
    TypefaceTextView tvPageHeaderSum;
    @BindView(R.id.tv_img_detail_title)
    TypefaceTextView tvImgDetailTitle;
    @BindView(R.id.tv_img_detail_title_ad)
    TextView tvImgDetailTitleAd;//广告标题
    @BindView(R.id.tv_img_detail_content)
    TypefaceTextView tvImgDetailContent;
    @BindView(R.id.layout_detail_download_image)
    RelativeLayout layoutDetailDownloadImage;
    @BindView(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownload; // 图片下载按钮
    @BindView(R.id.ll_detail_bottom)
    LinearLayout llDetailBottom;
    @BindView(R.id.img_btn_commont_viewer)
    ImageButton imgBtnCommontViewer;  //评论查看
    @BindView(R.id.img_btn_comment_publish)
    ImageButton imgBtnCommentPublish;//发布评论
    @BindView(R.id.img_btn_detail_collect_cancle)
    ImageButton imgBtnDetailCollectCancle;//详情收藏取消
    @BindView(R.id.img_btn_detail_collect)
    ImageButton imgBtnDetailCollect;//详情收藏
    @BindView(R.id.img_btn_detail_share)
    ImageButton imgBtnDetailShare;//详情分享
    @BindView(R.id.img_detail_praise_cancle)
    ImageButton imgDetailPraiseCancle;
    @BindView(R.id.img_detail_praise)
    ImageButton imgDetailPraise;
    @BindView(R.id.tv_detail_praise_num)
    TypefaceTextView tvDetailPraiseNum;
    @BindView(R.id.image_viewpager)
    ImageViewPager imageViewpager;
    @BindView(R.id.text_image_scrollview)
    ScrollView textImageScrollview;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.lldetail_back)
    LinearLayout llDetailBack;
    @BindView(R.id.content_botom)
    LinearLayout contentBotom;
    @BindView(R.id.layout_error)
    View layoutError;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.blank_view1)
    View blank_view1;
    @BindView(R.id.blank_view2)
    View blank_view2;
    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.comment_parent_layout)
    LinearLayout comment_parent_layout;
    @BindView(R.id.layout_praise)
    LinearLayout layout_praise;
    @BindView(R.id.tv_detail_share_count_num)
    public TextView tv_detail_share_count_num;
    @BindView(R.id.share_parent_layout)// 分享区域
            LinearLayout share_parent_layout;
    @BindView(R.id.collect_parent_layout)// 收藏区域
            FrameLayout collect_parent_layout;
    /**
     * Created lazily in onDestroy, only when the forced analytics setting is on, to report the
     * page view event.
     */
    ReportPresenterImpl analyticsPresenter;

    /**
     * The four slide animations are rebuilt by initAnimations on every bar toggle; each moves its
     * view by one of its own heights over 300 ms.
     */
    private Animation enterFromBottomAnim;
    private Animation exitToBottomAnim;
    private Animation enterFromTopAnim;
    private Animation exitToTopAnim;
    /**
     * Images handed in by the caller. initData copies them into images when the gallery is not
     * fetched, and handleCollect reads this list by the pager's current index when no server title
     * exists.
     */
    private ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> imageArray;
    /**
     * Title used whenever imageDetailResponse is null; only the sticky NewsDetailInfo event sets
     * it.
     */
    private String defaultTitle;
    /**
     * Cancelled and cleared in onDestroy when it is not null.
     */
    private Call imageCall;
    private AnalyticsTracker analyticsHelper;
    /**
     * Window screenshot for the share dialog; distroyWxBitmap recycles it and releases rootView's
     * drawing cache.
     */
    private Bitmap shareBitmap;
    private View rootView;
    /*图片总数据模型*/
    private ImageViewDetailResponse imageDetailResponse;
    /**
     * Read from the bundle, then possibly replaced by a numeric magic_window_id extra or by the
     * sticky event.
     */
    private int newsId;
    private String newsTitle;
    private String newsAbstract;
    Column column;//单列的数据模型
    private int columnId;//栏目id
    private int parentColumnId;//父栏目id
    private int praiseCount; //点赞数
    /**
     * A value of 1 hides the comment button and count and stops the swipe-to-comments jump in
     * onPageScrolled.
     */
    private int discussClosed; //评论是否关闭
    private String fullNodeName;
    private String contentUrl;
    /**
     * Backs PageAdapter. getImageViewData replaces it with the server list, and ad pages are
     * appended at its end, so ads always come last.
     */
    private ArrayList<ImageViewDetailResponse.ImagesEntity> images = new ArrayList<>();
    /**
     * Replaced by a new instance each time a pager setup method runs.
     */
    private PageAdapter pagerAdapter;
    private ImageViewPresenter detailPresenter;
    /**
     * Line count of the non-ad title, measured once on the first pre-draw of page 0;
     * onPageSelected restores it after ad pages limit the title to one line. It stays 20 until
     * measured.
     */
    private int titleMaxLines = 20;
    /**
     * true while the header, text panel and bottom bar are shown; setButtonBarInvisible flips it.
     */
    private boolean isBarsVisible = true;
    /**
     * Page to open first. Only the sticky event sets it, and getImageViewData uses it only when it
     * is non-zero and inside the list.
     */
    private int startPosition = 0;
    public String columnFullName = "";
    private String collectIcon = "";
    /**
     * Left-hand visible page from onPageScrolled; setButtonBarInvisible uses it to decide whether
     * a tap landed on an ad page.
     */
    private int currentPosition = 0;
    /**
     * Set from the pager setup methods, onPageSelected and getImageViewData; downloadImage saves
     * it, and shareShow uses it when sharePic is blank.
     */
    private String currentImageUrl; //当前的图片的地址
    private int commentCount = 0; //评论数
    private boolean isFromGeTui;
    private int scrollCount; // 记录滑动的次数
    /**
     * The application object cast to ThemeData; it holds the theme color and the gray flag read by
     * setProgressVisible and showError.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Compared against "from_activity", "from_epaper" and "from_event"; initData, initViews and
     * the bar toggles branch on it.
     */
    private String sourceFlag = "from_activity";
    /**
     * Seconds since the epoch, set in initViews; onDestroy subtracts it from the end time to get
     * the view duration.
     */
    long startTime;
    /**
     * A value of 1 hides the matching area in the bottom bar, as set in getImageViewData.
     */
    private int shareClosed;
    private int thumbsClosed;
    /**
     * When passed in through the bundle, this bean takes priority over the server result in
     * getArticleStatCount.
     */
    private ArticalStatCountBean articleStatCount;
    /**
     * Share image that takes priority over currentImageUrl when it is not blank.
     */
    private String sharePic;
    private int shareCount = 0;
    /**
     * Guards handlePraise so a second praise only shows a toast; set from the server stat bean,
     * the local PriseModel record or a praise request.
     */
    private boolean isPraised = false; //是否已点赞
    /**
     * Offsets are fractions of each view's own size: -1 places the view one height above its spot
     * and 1 one height below. Enter animations run from that offset to 0 and exit animations run
     * from 0 to it.
     */
    private void initAnimations() {
        enterFromTopAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        enterFromTopAnim.setDuration(300);

        exitToTopAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        exitToTopAnim.setDuration(300);

        enterFromBottomAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        enterFromBottomAnim.setDuration(300);

        exitToBottomAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        exitToBottomAnim.setDuration(300);
    }

    /**
     * Theme, layout and title hooks that BaseActivity reads; no toolbar is used and no older
     * layout exists, so getOlderLayoutId returns 0.
     */
    @Override
    protected int getDarkThemeId() {
        return R.style.ImageViewThemeDark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.ImageViewTheme;
    }

    @Override
    protected String getPageTitle2() {
        return getResources().getString(R.string.tuji);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.image_view_activity;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    /**
     * The network and left or right move callbacks from the base class need no handling here.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    /**
     * Keys missing from the bundle give 0, null or the stated defaults, so for example a missing
     * countPraise leaves praiseCount at 0. A null bundle leaves every field at its initial value.
     */
    @Override
    protected void parseArguments(Bundle b) {

//图片的基本信息详情
        if (null != b) {
            column = (Column) b.getSerializable("Column");
            columnId = b.getInt("column_id");
            newsId = b.getInt("news_id");
            newsTitle = b.getString("news_title");
            newsAbstract = b.getString("news_abstract");
            fullNodeName = b.getString("fullNodeName");
            parentColumnId = b.getInt("theParentColumnId");
            praiseCount = b.getInt("countPraise");
            contentUrl = b.getString("contentUrl");
            discussClosed = b.getInt("discussClosed");
            commentCount = b.getInt("countComment");
            columnFullName = b.getString("columnFullName");
            collectIcon = b.getString("COLLECT_ICON", "");
            isFromGeTui = b.getBoolean("isFromGeTui", false);
            sharePic = b.getString("share_pic", "");
            sourceFlag = b.getString("isNewDetailStr", "from_activity");
            articleStatCount = (ArticalStatCountBean) b.getSerializable("articalStatCountBean");
            imageArray = (ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean>) b.getSerializable("detailImgBeanArray");
        }
        // Starts the swipe counter fresh, so the first swipes on the last page cannot open the
        // comments.
        scrollCount = 0;
        Intent intent = getIntent();
        String magicWindowId = "";
        // A usable magic_window_id extra overrides the bundle's news id: "1234" gives newsId 1234,
        // while null, "null" or "" are skipped. A non-numeric value such as "abc" makes parseInt
        // throw; the exception is printed and the bundle value stays.
        try {
            magicWindowId = intent.getStringExtra("magic_window_id");
            if (magicWindowId != null && !magicWindowId.equalsIgnoreCase("null")
                    && magicWindowId.length() > 0) {
                newsId = Integer.parseInt(magicWindowId);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted through EventBus and also called directly by shareShow before each new capture. It
     * works only when both a captured root view and a bitmap exist, so a call with nothing
     * captured does nothing, and the toast appears only for a non-blank message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(EventMessages.ResultEvent2 msg) {
        if (msg != null) {
            if (rootView != null && shareBitmap != null) {
                rootView.destroyDrawingCache();
                rootView.setDrawingCacheEnabled(false);
                // The bitmap is recycled before the reference is dropped, and an already recycled
                // bitmap is skipped, so repeated events do no harm.
                if (shareBitmap != null && !shareBitmap.isRecycled()) {
                    shareBitmap.recycle();
                    shareBitmap = null;
                }
                if (!StringUtils.isBlank(msg.msg)) {
                    ToastUtils.show(msg.msg);
                }
            }
        }
    }

    /**
     * Registration is guarded because EventBus throws if the same subscriber registers twice.
     * Registering here also delivers any pending sticky NewsDetailInfo, which overwrites the
     * argument fields that initData reads.
     */
    @Override
    protected void initViews() {
        if (!EventBus.getDefault().isRegistered(ImageViewActivity.this)) {
            EventBus.getDefault().register(ImageViewActivity.this);
        }

        // The download strip is shown only while the bars are hidden by setButtonBarInvisible.
        layoutDetailDownloadImage.setVisibility(View.GONE);

        startTime = (System.currentTimeMillis() / 1000);
        detailPresenter = new ImageViewPresenter(this);

        // Any null in the configuration chain lands in the catch; the theme color is copied only
        // when it is present.
        try {
            String themeColor = readApp.configresponse.theme.themeColor;
            if (themeColor != null) {
                themeData.themeColor = themeColor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With the toolbar-topping setting on, the top back arrow replaces a back control:
        // from_activity hides llDetailBack, and every other source hides the bottom bar. With it
        // off, the arrow is hidden and llDetailBack is shown.
        if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            img_left_navagation_back.setVisibility(View.VISIBLE);
            if ("from_activity".equals(sourceFlag)) {
                llDetailBack.setVisibility(View.GONE);
            } else {
                llDetailBottom.setVisibility(View.GONE);
            }
        } else {
            img_left_navagation_back.setVisibility(View.GONE);
            llDetailBack.setVisibility(View.VISIBLE);
        }

        // Each icon is rebuilt as a state drawable: the untinted resource goes first, and a copy
        // tinted with dialogColor fills the three remaining slots.
        Bitmap bm_m = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        Bitmap cNBitmap = BitmapUtils.tintBitmap(bm_m, dialogColor);
        BitmapDrawable cNDrawable = new BitmapDrawable(cNBitmap);
        imgBtnCommentPublish.setBackgroundDrawable(BitmapUtils.createStateDrawable(context,
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal),
                cNDrawable, cNDrawable, cNDrawable));

        Bitmap srBm = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        Bitmap srNBitmap = BitmapUtils.tintBitmap(srBm, dialogColor);
        BitmapDrawable srNDrawable = new BitmapDrawable(srNBitmap);
        imgBtnDetailShare.setBackgroundDrawable(BitmapUtils.createStateDrawable(context,
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                srNDrawable, srNDrawable, srNDrawable));
        tvImgDetailTitleAd.setTextColor(dialogColor);
    }

    /**
     * The two source checks are independent. from_activity fetches the gallery and stat counts and
     * also builds local pages from imageArray at once. from_epaper hides the bottom buttons and
     * builds local pages. from_event only fetches and hides the buttons. Any other value only
     * builds local pages. The error layout's click calls this method again.
     */
    @Override
    protected void initData() {
        /** 请求网络数据,加载得到单个对象图片的holder*/
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        if ("from_activity".equals(sourceFlag)) {
            detailPresenter.loadImageDetail(newsId, columnId, params.get("sid"));
            detailPresenter.loadArticleStatCount(String.valueOf(newsId));
        } else if ("from_epaper".equals(sourceFlag)) {
            hideBottomButtons();
        }

        if ("from_event".equals(sourceFlag)) {
            detailPresenter.loadImageDetail(newsId, columnId, params.get("sid"));
            hideBottomButtons();
        } else {
            setProgressVisible(View.GONE);
            // Cleared first so a retry from the error layout does not duplicate pages.
            images.clear();
            if (imageArray != null && imageArray.size() > 0) {
                for (int imgNum = 0; imgNum < imageArray.size(); imgNum++) {
                    NewsDetailResponse.ImagesBean.ImagearrayBean imagearrayBean = imageArray.get(imgNum);
                    ImageViewDetailResponse.ImagesEntity imagesEntity = new ImageViewDetailResponse.ImagesEntity();
                    String url = imageArray.get(imgNum).imageUrl;
                    String summary = imageArray.get(imgNum).summary;
                    // An entry with a blank URL is still added, without a URL or summary, so page
                    // indexes stay aligned with imageArray.
                    if (url != null && !url.equals("")) {
                        imagesEntity.setImageUrl(url);
                        if (summary != null && !summary.equals("")) {
                            imagesEntity.setSummary(summary);
                        }
                    }
                    images.add(imagesEntity);
                }
            }
            setupArticlePager(startPosition);
        }

        // The read event is sent only the first time this news id is opened, as recorded by
        // ReadStatusHelper.
        if (!ReadStatusHelper.isNewsRead(context, newsId)) {
            NewsEventSender.getInstance().sendNewsEvent(newsId + "", "0", "0", "0", null);
        }

        commitJifenUserBehavior(newsId);

        // The uid comes from the common request parameters built above; the analytics page is
        // ended in onDestroy.
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            String uid = params.get("uid");
            analyticsHelper = AnalyticsTracker.getInstance(context);
            analyticsHelper.setNewsInfo(uid, "", "", "", newsId + "", getShareUrl(), readApp.configBean.OverallSetting.MaidianSDK.news_analytics_organization_id);
            analyticsHelper.onPageStart();
        }
        markReadStatus(newsId);
        // Only the text is set here; showLoading and getArticleStatCount decide whether the count
        // is visible.
        if (commentCount > 0) {
            commentNumTV.setText("" + commentCount);
        }


    }

    /**
     * 隐藏底部的评论、点赞、分享和收藏区域
     */
    private void hideBottomButtons() {
        // INVISIBLE instead of GONE keeps each area's space, so the bar layout does not shift.
        comment_parent_layout.setVisibility(View.INVISIBLE);
        layout_praise.setVisibility(View.INVISIBLE);
        share_parent_layout.setVisibility(View.INVISIBLE);
        collect_parent_layout.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds pages from images and shows the page at position. Example: with five images and
     * position 2, the header reads "3/5", the single label "3/" and the sum label "5". A position
     * outside the list leaves the pager on its default page.
     */
    private void setupImagePager(int position) {
        pagerAdapter = new PageAdapter();
        imageViewpager.setAdapter(pagerAdapter);
        if (images.size() > 0) {
            // An offscreen limit equal to the page count keeps every fragment alive, so swiping
            // back does not reload images.
            imageViewpager.setOffscreenPageLimit(images.size());
        }
        // Removing before adding keeps the listener registered only once after repeated setups.
        imageViewpager.removeOnPageChangeListener(this);
        imageViewpager.addOnPageChangeListener(this);
        if (position < images.size()) {
            imageViewpager.setCurrentItem(position);
        }
        if (images != null && images.size() > 0) {
            ImageViewDetailResponse.ImagesEntity imagesEntity = images.get(0);
            tvImgDetailContent.setText(imagesEntity.getSummary());
        }
        String pageHeader = "";
        if (position == 0) {
            pageHeader = "1/";
            if (images != null && images.size() > 0) {
                ImageViewDetailResponse.ImagesEntity entity = images.get(0);
                tvImgDetailContent.setText(entity.getSummary());
                if (entity.imageType == 1 && StringUtils.isNotBlank(entity.advTitle)) {
                    tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                    tvImgDetailTitleAd.setText(entity.adSubscript);
                    tvImgDetailTitle.setText(entity.advTitle);
                } else {
                    tvImgDetailTitle.setText(imageDetailResponse != null ? imageDetailResponse.getTitle() : defaultTitle);
                    tvImgDetailTitleAd.setVisibility(View.GONE);
                    // The listener removes itself after one call, so the line count is captured
                    // once. Returning false cancels that frame's drawing pass.
                    tvImgDetailTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            titleMaxLines = tvImgDetailTitle.getLineCount();//获取行数
                            tvImgDetailTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            return false;
                        }
                    });
                }
            }
        } else {
            pageHeader = (position + 1) + "/";
            if (images != null && position < images.size()) {
                ImageViewDetailResponse.ImagesEntity entity = images.get(position);
                if (entity != null) {
                    tvImgDetailContent.setText(entity.getSummary());
                    if (entity.imageType == 1 && StringUtils.isNotBlank(entity.advTitle)) {
                        tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                        tvImgDetailTitleAd.setText(entity.adSubscript);
                        tvImgDetailTitle.setText(entity.advTitle);
                    } else {
                        tvImgDetailTitle.setText(imageDetailResponse != null ? imageDetailResponse.getTitle() : defaultTitle);
                        tvImgDetailTitleAd.setVisibility(View.GONE);
                    }
                }
            }
        }

        tvPageHeade.setText(pageHeader + images.size());  //显示图片数目
        tvPageHeaderSingle.setText("" + pageHeader);
        tvPageHeaderSum.setText("" + images.size());
        scrollCount = 0;
    }

    /**
     * Used for pages built from imageArray. The offscreen limit follows imageArray's size, the
     * text panel is filled from the first entry, and the header counters use startPosition.
     */
    private void setupArticlePager(int position) {
        pagerAdapter = new PageAdapter();
        imageViewpager.setAdapter(pagerAdapter);

        if (imageArray != null && imageArray.size() > 0) {
            imageViewpager.setOffscreenPageLimit(imageArray.size());
        }
        imageViewpager.removeOnPageChangeListener(this);
        imageViewpager.addOnPageChangeListener(this);

        imageViewpager.setCurrentItem(position);
        // Scrolls the text panel back to its top for the new gallery.
        textImageScrollview.scrollTo(1, 1);

        if (images != null && images.size() > 0) {
            ImageViewDetailResponse.ImagesEntity entity = images.get(0);
            // Takes the URL of the page the pager actually shows, which may differ from entry 0
            // used for the text.
            currentImageUrl = images.get(imageViewpager.getCurrentItem()).getImageUrl();
            tvImgDetailContent.setText(entity.getSummary());
            if (entity.imageType == 1 && StringUtils.isNotBlank(entity.advTitle)) {
                tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                tvImgDetailTitleAd.setText(entity.adSubscript);
                tvImgDetailTitle.setText(entity.advTitle);
            } else {
                tvImgDetailTitle.setText(imageDetailResponse != null ? imageDetailResponse.getTitle() : defaultTitle);
                tvImgDetailTitleAd.setVisibility(View.GONE);
            }
            tvPageHeade.setText((startPosition + 1) + "/" + images.size());
        }
        String pageHeader = (startPosition + 1) + "/";
        tvPageHeaderSingle.setText(pageHeader);
        scrollCount = 0;
    }

    /**
     * Each case breaks out to the tracking call at the end, so every handled click, including the
     * login redirects, is reported once. Fast repeat clicks are reported but not handled.
     */
    @OnClick({R.id.layout_error, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_btn_detail_collect,
            R.id.img_btn_detail_collect_cancle, R.id.img_btn_detail_share, R.id.img_left_navagation_back, R.id.lldetail_back,
            R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.img_btn_detail_photo_download_news})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        Intent intent;
        switch (view.getId()) {
            // Retries the whole load after an error.
            case R.id.layout_error:
                initData();
                break;
            case R.id.img_left_navagation_back:
            case R.id.lldetail_back:
                if (isFromGeTui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.img_btn_detail_photo_download_news: //下载

                // The permission message depends on the authority-denied setting; the same text is
                // reused if the user must be sent to the settings screen.
                String storageDenied = "";
                if (readApp.configBean.OverallSetting.isAuthorityDenied) {
                    storageDenied = context.getResources().getString(R.string.storage);
                } else {
                    storageDenied = String.format(context.getResources().getString(R.string.storage_denied), "示例应用");
                }
                final String storageDeniedFinal = storageDenied;

                // Storage permission is requested before downloading; downloadImage runs only on
                // grant.
                showPermissionDialog(storageDenied, new RequestCallback<Boolean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        downloadImage();
                    }

                    @Override
                    public void onFail(Boolean data) {
                        onPermissionsGoSetting(storageDeniedFinal);
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.img_btn_detail_share:    //分享
                shareShow();
                break;

            case R.id.img_btn_commont_viewer:    //查看评论、内容

                //如果未登录，则需要跳转到登录页面
                if (getAccountInfo() == null && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    Bundle bun = new Bundle();
                    bun.putBoolean("isdetail", true);
                    bun.putBoolean("isRedirectLogin", true);
                    OneKeyLoginHelper oneKeyLoginHelper1 = new OneKeyLoginHelper(this, context, bun);
                    break;
                }

                intent = new Intent(context, CommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isInput", false);
                bundle.putInt("newsid", newsId);
                bundle.putString("topic", newsTitle);
                bundle.putSerializable("Column", column);
                bundle.putInt("sourceType", 0);
                bundle.putInt("articleType", 1);
                bundle.putString("columnFullName", columnFullName);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.img_btn_comment_publish: //回复评论
                //如果未登录，则需要跳转到登录页面
                intent = new Intent();
                // This branch checks LoginState.isLogin rather than the account object used for
                // viewing comments.
                if (!LoginState.isLogin && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    Bundle bun = new Bundle();
                    bun.putBoolean("isdetail", true);
                    bun.putBoolean("isRedirectLogin", true);
                    OneKeyLoginHelper oneKeyLoginHelper1 = new OneKeyLoginHelper(this, context, bun);
                    break;
                }
                // A logged-in user whose uType is above 0, who has no mobile number, under a
                // configuration that requires one, is sent to phone binding instead of the comment
                // input.
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                        && StringUtils.isBlank(getAccountInfo().getMobile())
                        && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bnd = new Bundle();
                    bnd.putBoolean("isBingPhone", true);
                    bnd.putBoolean("isChangePhone", false);
                    OneKeyLoginHelper oneKeyLoginHelper1 = new OneKeyLoginHelper(this, context, bnd, true);
                    break;
                } else {
                    intent.setClass(context, CommentActivity.class);
                    Bundle bundl = new Bundle();
                    bundl.putBoolean("isInput", true);
                    bundl.putInt("newsid", newsId);
                    bundl.putString("topic", newsTitle);
                    bundl.putSerializable("Column", column);
                    bundl.putInt("sourceType", 0);
                    bundl.putInt("articleType", 1);
                    bundl.putString("columnFullName", columnFullName);
                    intent.putExtras(bundl);
                }
                startActivity(intent);
                break;

            // Both praise buttons lead to the same handler; a repeat praise only shows a toast.
            case R.id.img_detail_praise:  //点赞
            case R.id.img_detail_praise_cancle:  //点赞取消
                handlePraise();
                break;

            case R.id.img_btn_detail_collect_cancle:   //收藏取消
            case R.id.img_btn_detail_collect:  //收藏
                // true for the collect button and false for the cancel button.
                handleCollect(view.getId() == R.id.img_btn_detail_collect);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 收藏
     *
     * @param isClickCollect true收藏 false 取消收藏
     */
    private void handleCollect(boolean isClickCollect) {
        // isDestroyed exists only from API 17, hence the version check; on a destroyed activity
        // the click is ignored.
        if (DeviceUtils.isAtLeastJellyBeanMr1()) {
            if (isDestroyed()) {
                return;
            }
        }
        if (LoginState.isLogin) {
            if (isClickCollect) {
                // When no page has set a URL yet, the first server image is used as the fallback.
                if (currentImageUrl == null || currentImageUrl.length() <= 0) {
                    if (imageDetailResponse != null && imageDetailResponse.getImages() != null && imageDetailResponse.getImages().size() > 0) {
                        if (imageDetailResponse != null && imageDetailResponse.getImages() != null
                                && imageDetailResponse.getImages().size() > 0) {
                            ImageViewDetailResponse.ImagesEntity iE = imageDetailResponse.getImages().get(0);
                            currentImageUrl = iE.getImageUrl();
                        }
                    }
                }

                // Collecting needs a known title: the server title, or else a non-blank
                // defaultTitle together with a positive newsId. Otherwise nothing is sent.
                if (imageDetailResponse != null && imageDetailResponse.getTitle() != null) {
                    requestCollect("6");
                } else {
                    if (!StringUtils.isBlank(defaultTitle) && newsId > 0) {
                        String imgUrl = imageArray.get(imageViewpager.getCurrentItem()).imageUrl;
                        requestCollect("6");
                    }
                }
            } else {
                // The local collect record is removed at once, without waiting for the server
                // reply.
                requestCollect("7");
                CollectManager.getInstance().removeCollect(newsId + "");
            }
        } else {
            OneKeyLoginHelper oneKeyLoginHelper1 = new OneKeyLoginHelper(this, context, null);
        }
    }

    /**
     * 收藏
     */
    private void requestCollect(final String actionType) {
        // Action "6" is sent when collecting and "7" when cancelling; the reply chooses the button
        // state and the toast. onFail is empty, so a failed request leaves the buttons as they
        // were.
        NewsEventSender.getInstance().sendNewsEvent(newsId + "", "0", actionType, "0", new RequestCallback<EventResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(EventResponse eventResponse) {
                boolean isSuccess = eventResponse.isSuccess();
                if ("6".equalsIgnoreCase(actionType)) {
                    StatisticsTracker.getInstance().trackCollect(true, columnId + "",
                            column != null ? column.getColumnId() + "" : "",
                            column != null ? column.getColumnName() : "", newsTitle, getShareUrl(),
                            4);
                    // The button state follows the server result.
                    showCollectBtn(isSuccess);
                    StatisticsManager.getInstance().trackFavor(newsTitle, columnFullName, getShareUrl(),newsId+"");
                    ToastUtils.show(isSuccess ? getResources().getString(R.string.collect_success) : getResources().getString(R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(actionType)) {
                    StatisticsTracker.getInstance().trackCollect(false, columnId + "",
                            column != null ? column.getColumnId() + "" : "",
                            column != null ? column.getColumnName() : "", newsTitle, getShareUrl(),
                            4);
                    // After a successful cancel the collect button comes back; after a failed one
                    // the cancel button stays.
                    showCollectBtn(!isSuccess);
                    ToastUtils.show(isSuccess ? getResources().getString(R.string.collect_cancle) : getResources().getString(R.string.collect_fail));
                }
            }

            @Override
            public void onFail(EventResponse eventResponse) {

            }
        });
    }

    /**
     * 点赞 处理
     */
    private void handlePraise() {
        // Sends action "2" for this news id only when the item is not yet praised.
        if (!isPraised) {
            NewsEventSender.getInstance().sendNewsEvent(String.valueOf(this.newsId), "0", "2", "0", new RequestCallback<EventResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse data) {
                    // On a successful reply, the count shown is the server's. A non-success reply
                    // or any exception while updating the views falls through to onFail(null).
                    if (data != null && data.isSuccess()) {
                        try {
                            isPraised = PriseModel.getInstance().savePrise(context, newsId + "");
                            ToastUtils.show(getResources().getString(R.string.prise_sucess));
                            StatisticsTracker.getInstance().trackLikeClick(columnId + "",
                                    column != null ? column.getColumnId() + "" : "",
                                    column != null ? column.getColumnName() : "", newsTitle,
                                    getShareUrl(), 4);

                            int countPraise = data.getCountPraise();
                            tvDetailPraiseNum.setText(countPraise + "");
                            if (tvDetailPraiseNum.getVisibility() != View.VISIBLE) {
                                tvDetailPraiseNum.setVisibility(View.VISIBLE);
                            }
                            showPriseBtn(true);
                            StatisticsManager.getInstance().trackLike(newsTitle, columnFullName, newsId + "");
                        } catch (Exception e) {
                            onFail(null);
                        }
                    } else {
                        onFail(null);
                    }
                }

                @Override
                public void onFail(EventResponse data) {
                    // The fallback still records the praise locally and adds one to the local
                    // count. Example: praiseCount 4 becomes 5 and shows "5". The count label is
                    // revealed only when thumbs are not closed.
                    isPraised = PriseModel.getInstance().savePrise(context, newsId + "");
                    showPriseBtn(isPraised);
                    ToastUtils.show(getResources().getString(R.string.prise_sucess));
                    ++praiseCount; //点赞数加
                    tvDetailPraiseNum.setText("" + (praiseCount));

                    if (tvDetailPraiseNum.getVisibility() != View.VISIBLE && thumbsClosed != 1) {
                        tvDetailPraiseNum.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }
    }


    /**
     * Saves the current page's image to the gallery; nothing happens when currentImageUrl is
     * empty. The result toasts are posted with runOnUiThread.
     */
    private void downloadImage() {
        //下载图片
        AppLogger.error(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-downloadImage-imageUrl:" + currentImageUrl);
        if (currentImageUrl != null && !currentImageUrl.equals("")) {
            ToastUtils.show(getResources().getString(R.string.setting_down));
            // The file name is the last path segment. Example: ".../img/2/photo.png" gives
            // "photo.png", and a query string after the name stays part of it.
            String[] strings = currentImageUrl.split("/");
            String filename = strings[strings.length - 1];
            RequestManager.getInstance().downloadFile(currentImageUrl, filename, new RequestCallback<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String imgPath) {
                    AppLogger.error(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-downloadImage-result:" + imgPath);
                    // An empty result path shows no toast. Only FileNotFoundException is caught
                    // around the gallery steps.
                    if (imgPath != null && !imgPath.equals("")) {
                        try {
                            File file = new File(imgPath);

                            // With scoped storage the file is copied into shared media and the
                            // gallery refreshed. Otherwise it is inserted through MediaStore and
                            // scanned. A FileNotFoundException from either path shows the failure
                            // message instead of the success message.
                            if (DeviceUtils.isAndroidQ()) {
                                StoragePaths.saveImageToGallery(file.getName(), file.getAbsolutePath(), ImageViewActivity.this.context);
                                FileShareUtil.notifyGalleryScoped(ImageViewActivity.this.context, file.getAbsolutePath());
                            } else {
                                MediaStore.Images.Media.insertImage(ImageViewActivity.this.context.getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
                                FileShareUtil.notifyGallery(ImageViewActivity.this.context, file.getAbsolutePath());
                            }

                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {

                                    ToastUtils.show(getResources().getString(R.string.setting_down_success));
                                }
                            });
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    ToastUtils.show(getResources().getString(R.string.down_fail_2));
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFail(String errorMsg) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ToastUtils.show(getResources().getString(R.string.down_fail_2));
                        }
                    });
                }
            });
        }
    }

    /**
     * Example: newsId 42 gives the base URL followed by "/news_detail?newsid=42_fcgxw"; analytics
     * and the share dialog both use this URL.
     */
    private String getShareUrl() {
        return ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsId + "_fcgxw";
    }

    /**
     * The sticky event overwrites the id, source, title, start page, image array and column id. It
     * is removed after it is read so later subscribers do not receive it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getNewDetailImgData(NewsDetailInfo msg) {
        newsId = msg.getNewsId();
        sourceFlag = msg.getIsNewDetailStr();
        defaultTitle = msg.getNewDetailTitle();
        startPosition = msg.getCurrentPosition();
        imageArray = msg.getDetailImgBeanArray();
        columnId = msg.columnId;
        EventBus.getDefault().removeStickyEvent(msg);
    }

    /**
     * Sharing works only after the server gallery has loaded. With the mini-program setting on,
     * the window is captured from the root view's drawing cache after the previous capture is
     * released.
     */
    public void shareShow() {
        if (imageDetailResponse != null) {
            if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
                distroyWxBitmap(new EventMessages.ResultEvent2(false, ""));
                int width = getWindow().getDecorView().getRootView().getWidth();
                int height = getWindow().getDecorView().getRootView().getHeight();
                shareBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                rootView = getWindow().getDecorView().getRootView();
                rootView.setDrawingCacheEnabled(true);
                rootView.buildDrawingCache();
                shareBitmap = rootView.getDrawingCache();
            }
            String url = getShareUrl();
            // The dialog is built once with the first title, image and screenshot, then reused for
            // later shares. The screenshot is cropped to its height minus the status bar, with 0
            // passed when there is no bitmap.
            if (shareAlertDialog == null) {
                shareAlertDialog = new NewShareAlertDialogRecyclerview(context, imageDetailResponse.getTitle(),
                        column != null ? column.columnId : -1,
                        "", newsAbstract, "0", "0",
                        !StringUtils.isBlank(sharePic) ? sharePic : currentImageUrl, url, newsId + "", newsId + "",
                        BitmapUtils.compress(BitmapUtils.crop(shareBitmap, shareBitmap == null ? 0 : (shareBitmap.getHeight() - getStatusBarHeight()), true)
                        ), null);
                shareAlertDialog.initShareDialog(ImageViewActivity.this, false, 4);
                shareAlertDialog.setReportTargetType("0");
                if(!readApp.configBean.DetailsSetting.isShowNewsPoster){
                    shareAlertDialog.removePosterRoute();
                }
                shareAlertDialog.showDialog();
            } else {

                shareAlertDialog.showDialog();
            }

            // analyticsHelper exists only when initData created it under the same setting.
            if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                analyticsHelper.onShare();
            }
        }

    }

    /**
     * Unregisters from EventBus, closes analytics and reports the view time. Example: startTime
     * 1000 and end 1045 give a news_view_duration of 45 seconds in the hand-built JSON. Pending
     * requests are cancelled at the end.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(ImageViewActivity.this);
        if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            analyticsHelper.onPageEnd();
        }

        /** 显示上一级数据的上传分析  */
        commitDataShowAnalysis(columnFullName, columnId + "", newsId + "", true, newsTitle, 4);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (analyticsPresenter == null) {
                analyticsPresenter = new ReportPresenterImpl();
            }
            long newsViewEnd = System.currentTimeMillis() / 1000;
            String newsViewValue = "{\"news_id\":\"" + newsId + "\",\"" + "news_view_start\":\"" + startTime +
                    "\",\"news_view_duration_end\":\"" + newsViewEnd + "\",\"" + "news_view_duration\":\"" + (newsViewEnd - startTime) + "\"" + "}";
            analyticsPresenter.reportEvent("news_page_view", newsViewValue);

        }
        if (imageCall != null) {
            imageCall.cancel();
            imageCall = null;
        }
        commitDataBackAnalysis(columnFullName, newsId + "");
        if (detailPresenter != null) {
            detailPresenter.cancel();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // For this entry route the back key is consumed and the activity closes through
        // fromGetuiFinish, like the back buttons.
        if (isFromGeTui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 界面的滑动事件
     *
     * @param state
     */
    @Override
    public void onPageScrollStateChanged(int state) {

        // Only logs the scroll state.
        AppLogger.d("onPageScrollStateChanged", state + " :  : ");
    }

    /**
     * ViewPager的滑动事件
     *
     * @param position
     * @param positionOffset
     * @param positionOffsetPixels
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Example: on the last page with comments open, the callbacks see 0, 1, 2 and then 3, and
        // the fourth opens the comment list and sets the counter back to 0 before it is
        // incremented.
        AppLogger.d("onPageScrolled", position + " : " + positionOffset + " : " + positionOffsetPixels);
        // The position reported here is the left-hand visible page. It equals the last index only
        // while the user is on, or dragging past, the last page. scrollCount counts these
        // callbacks, not whole swipes; it is reset by the pager setup methods, by
        // getImageViewData and when the comment list is opened.
        if (images != null && position == images.size() - 1) {
            if (scrollCount >= 3) {
                // With comments closed the counter keeps growing and the jump never happens.
                if (discussClosed != 1 && !checkCloseAllComment()) {
                    Intent intent = new Intent(context, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", false);
                    bundle.putInt("newsid", newsId);
                    bundle.putString("topic", newsTitle);
                    bundle.putSerializable("Column", column);
                    bundle.putInt("sourceType", 0);
                    bundle.putInt("articleType", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    scrollCount = 0;
                }
            }
            scrollCount++;
        }
        currentPosition = position;
    }

    /**
     * Updates the counters, the text panel, the title and currentImageUrl for the newly selected
     * page. Example: position 4 in a six-page gallery shows "5/6".
     */
    @Override
    public void onPageSelected(int position) {
        int num = position + 1;
        tvPageHeade.setText((num) + "/" + images.size());
        tvPageHeaderSingle.setText((num) + "/");
        ImageViewDetailResponse.ImagesEntity imagesEntity = images.get(position);
        tvImgDetailContent.setText(imagesEntity.getSummary());
        // Ad pages show the ad title on one line with its subscript label; other pages restore the
        // measured line count and the gallery title.
        if (imagesEntity.imageType == 1 && StringUtils.isNotBlank(imagesEntity.advTitle)) {
            tvImgDetailTitleAd.setVisibility(View.VISIBLE);
            tvImgDetailTitleAd.setText(imagesEntity.adSubscript);
            tvImgDetailTitle.setText(imagesEntity.advTitle);
            tvImgDetailTitle.setMaxLines(1);
        } else {
            this.tvImgDetailTitle.setText(imageDetailResponse != null ? imageDetailResponse.getTitle() : defaultTitle);
            tvImgDetailTitleAd.setVisibility(View.GONE);
            tvImgDetailTitle.setMaxLines(titleMaxLines);
        }
        this.currentImageUrl = images.get(position).getImageUrl();
        textImageScrollview.scrollTo(1, 1);
        if (currentImageUrl != null && !currentImageUrl.equals("")) {
            // The SVG check matches only ".svg" and ".SVG". An empty URL leaves the download
            // button as it was.
            if (currentImageUrl.contains(".svg") || currentImageUrl.contains(".SVG")) {
                imgBtnDetailPhotoDownload.setVisibility(View.INVISIBLE);
            } else {
                imgBtnDetailPhotoDownload.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the time spent on the page with a fixed factor of 1.0 each time the activity
        // pauses.
        StatisticsTracker.getInstance().trackPageRemainTime(columnId + "",
                column != null ? column.getColumnId() + "" : "",
                column != null ? column.getColumnName() + "" : "",
                newsTitle, "", 1.0f);
    }

    /**
     * A tap on an ad page, checked by currentPosition, opens the ad if it is not a fast repeat
     * click. Any other tap toggles the header, text panel, bottom bar and download strip with
     * slide animations.
     */
    public void setButtonBarInvisible() {
        AppLogger.i("imageType:", currentPosition + "");
        if (images.size() > currentPosition && images.get(currentPosition).imageType == 1 && StringUtils.isNotBlank(images.get(currentPosition).advTitle)) {
            ImageViewDetailResponse.ImagesEntity imagesEntity = images.get(currentPosition);
            AppLogger.i("imageType:", imagesEntity.advTitle);
            if (!ClickUtil.isFastClick()) {
                String link = imagesEntity.contentUrl;
                if (imagesEntity.adLinkType == 1) {   //站外跳转
                    Intent intentAd = new Intent();
                    Bundle bundleAd = new Bundle();
                    bundleAd.putString("news_title", imagesEntity.advTitle);
                    bundleAd.putString("article_type", "8");
                    bundleAd.putInt("news_id", imagesEntity.advID);
                    String leftImageUrl = imagesEntity.getImageUrl();
                    String advImageUrl = imagesEntity.getSharePic();
                    bundleAd.putString("leftImageUrl", leftImageUrl);
                    bundleAd.putString("share_pic", advImageUrl);
                    intentAd.putExtras(bundleAd);
                    // Links containing this marker go to CreditActivity; the uid is added with
                    // "&", so such links are expected to already carry a query string. Example:
                    // "...?a=1" with uid 7 becomes "...?a=1&uid=7".
                    if (link != null && link.toLowerCase() != null && link.contains("duiba")) {
                        Account account = ReaderApplication.getInstace().getAccountInfo();
                        if (account != null) {
                            link += "&uid=" + account.getUid();
                        }
                        intentAd.putExtra("url", link);
                        AppLogger.d("duiba url", link);
                        intentAd.setClass(context, CreditActivity.class);
                        context.startActivity(intentAd);
                    } else {
                        // Other external ads open only when they have a non-blank link.
                        if (!StringUtils.isBlank(link)) {
                            intentAd.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                            context.startActivity(intentAd);
                        }
                    }
                } else if (imagesEntity.adLinkType == 2) { //站内跳转
                    int articleType = imagesEntity.adArticleType;
                    int linkNewsID = imagesEntity.articleLinkID;
                    int articleId = imagesEntity.articleID;
                    String title = imagesEntity.advTitle;
                    Bundle bundle = new Bundle();
                    // id takes the linked news id for article types 6 and 3, and aid takes it for
                    // type 20; otherwise both use articleID. Example: type 3 with articleLinkID 9
                    // and articleID 5 gives id 9 and aid 5.
                    bundle.putInt("id", (articleType == 6 || articleType == 3) ? linkNewsID : articleId);
                    bundle.putInt("aid", articleType == 20 ? linkNewsID : articleId);
                    bundle.putString("ti", title);
                    bundle.putInt("ty", articleType);
                    bundle.putString("link", link);
                    Intent activityIntent = getActivityFromLinkType(bundle);
                    if (activityIntent != null) {
                        context.startActivity(activityIntent);
                    }
                }
            }
        } else {
            // Animations are rebuilt and old ones cleared so a fast second tap starts from a clean
            // state.
            initAnimations();
            tvPageHeade.clearAnimation();
            contentBotom.clearAnimation();
            layoutDetailDownloadImage.clearAnimation();
            textImageScrollview.clearAnimation();
            if (isBarsVisible) {
                tvPageHeade.setVisibility(View.GONE);
                textImageScrollview.setVisibility(View.INVISIBLE);
                contentBotom.setVisibility(View.GONE);
                llDetailBottom.setVisibility(View.GONE); //此处不需要判断
                layoutDetailDownloadImage.setVisibility(View.VISIBLE);
                // The download button again hides for SVG images, as in onPageSelected.
                if (currentImageUrl != null && !currentImageUrl.equals("")) {
                    if (currentImageUrl.contains(".svg") || currentImageUrl.contains(".SVG")) {
                        imgBtnDetailPhotoDownload.setVisibility(View.INVISIBLE);
                    } else {
                        imgBtnDetailPhotoDownload.setVisibility(View.VISIBLE);
                    }
                }
                isBarsVisible = false;
                contentBotom.setAnimation(exitToBottomAnim);
                layoutDetailDownloadImage.setAnimation(enterFromBottomAnim);
                textImageScrollview.setAnimation(exitToBottomAnim);
                tvPageHeade.setAnimation(exitToTopAnim);
            } else {
                tvPageHeade.setVisibility(View.VISIBLE);
                textImageScrollview.setVisibility(View.VISIBLE);
                contentBotom.setVisibility(View.VISIBLE);

                // The bottom bar returns under the same source and toolbar rules as in
                // getImageViewData.
                if ("from_activity".equals(sourceFlag)) {
                    llDetailBottom.setVisibility(View.VISIBLE);
                } else {
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                        llDetailBottom.setVisibility(View.GONE);

                    } else {
                        llDetailBottom.setVisibility(View.VISIBLE);
                    }
                }
                layoutDetailDownloadImage.setVisibility(View.GONE);
                isBarsVisible = true;
                contentBotom.setAnimation(enterFromBottomAnim);
                layoutDetailDownloadImage.setAnimation(exitToBottomAnim);
                textImageScrollview.setAnimation(enterFromBottomAnim);
                tvPageHeade.setAnimation(enterFromTopAnim);
            }
        }
    }

    /**
     * Hides the content areas while loading. The comment button shows unless comments are closed,
     * and its count appears only when isShowDiscussCount is "1" and commentCount is above 0.
     */
    @Override
    public void showLoading() {
        setProgressVisible(View.VISIBLE);
        contentBotom.setVisibility(View.GONE);
        llDetailBottom.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        layoutDetailDownloadImage.setVisibility(View.GONE);
        if (discussClosed != 1 && !checkCloseAllComment()) {
            imgBtnCommentPublish.setVisibility(View.VISIBLE);
            String isShowDiscussCount = readApp.configBean.DetailsSetting.isShowDiscussCount;
            if ("1".equals(isShowDiscussCount) && commentCount > 0) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        } else {
            imgBtnCommentPublish.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showError(String msg) {
        setProgressVisible(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        // In the gray theme the error image is fully desaturated.
        if (themeData.themeGray == 1) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            errorIv.setColorFilter(filter);
        }
    }

    /**
     * Network errors and exceptions from the presenter need no handling here.
     */
    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String exception) {

    }

    /**
     * 1、获取图集数据成功
     */
    @Override
    public void getImageViewData(ImageViewDetailResponse detailResponse) {
        // When the server returns images, they replace the page list, one random active ad may be
        // appended, and the pager opens at startPosition. Otherwise at most the first active ad is
        // appended to the existing pages. The error layout ends hidden in every case.
        scrollCount = 0;

        if (detailResponse != null && detailResponse.getImages() != null && detailResponse.getImages().size() > 0) {
            imageDetailResponse = detailResponse;
            this.images = (ArrayList<ImageViewDetailResponse.ImagesEntity>) imageDetailResponse.getImages();
            //设置显示和隐藏的状态
            discussClosed = imageDetailResponse.getDiscussClosed();
            shareClosed = imageDetailResponse.getShareClosed();
            thumbsClosed = imageDetailResponse.getThumbsClosed();

            // The configuration can hide the like button on all news, overriding the server flag.
            if (readApp.configBean.DetailsSetting.news_details_hide_all_like_button) {
                thumbsClosed = 1;
            }

            int hideButNum = 0;
            if (shareClosed == 1) {
                share_parent_layout.setVisibility(View.GONE);
                hideButNum++;
            }
            if (thumbsClosed == 1) {
                layout_praise.setVisibility(View.GONE);
                hideButNum++;
            }
            // Spacer views fill the gaps: one hidden area shows blank_view1, and two show both
            // spacers.
            if (hideButNum == 1) {
                blank_view1.setVisibility(View.VISIBLE);
            } else if (hideButNum == 2) {
                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.VISIBLE);
            }

            //广告添加
            List<AdvBean> advBean = detailResponse.adv;
            if (advBean != null && advBean.size() > 0) {
                ArrayList<ImageViewDetailResponse.ImagesEntity> imagesAd = new ArrayList<>();
                for (AdvBean b : advBean) {

                    // Ads whose end time has passed are skipped.
                    if (!ReaderHelper.isAdActive(b.endTime)) {
                        continue;
                    }
                    ImageViewDetailResponse.ImagesEntity entity = new ImageViewDetailResponse.ImagesEntity();
                    entity.setImageUrl(b.imgUrl);
                    entity.advTitle = b.title;
                    entity.advID = b.advID;
                    entity.contentUrl = b.contentUrl;
                    entity.type = "" + b.type;
                    entity.imageType = 1;
                    entity.adSubscript = b.adSubscript;
                    entity.adArticleType = b.adArticleType;
                    entity.adLinkType = b.adLinkType;
                    entity.articleID = b.articleID;
                    entity.articleLinkID = b.articleLinkID;
                    imagesAd.add(entity);
                }
                // One active ad is picked at random and added as the last page. Example: eight
                // images and three active ads give nine pages, the ninth being one of the three
                // ads.
                if (imagesAd.size() > 0) {
                    Random random = new Random();
                    int curAdPos = random.nextInt(imagesAd.size());
                    if (curAdPos > imagesAd.size() - 1) {
                        curAdPos = imagesAd.size() - 1;
                    }
                    AppLogger.error(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "cur-pos:" + curAdPos);
                    ImageViewDetailResponse.ImagesEntity imageEntity = imagesAd.get(curAdPos);
                    images.add(imageEntity);

                }
            }
            // startPosition is used only when it is non-zero and inside the new list; otherwise
            // the gallery opens on page 0.
            if (startPosition != 0 && images.size() > startPosition) {
                currentImageUrl = images.get(startPosition).getImageUrl();
                setupImagePager(startPosition);
            } else {
                currentImageUrl = images.get(0).getImageUrl();
                setupImagePager(0);
            }

            setProgressVisible(View.GONE);
            layoutError.setVisibility(View.GONE);
            contentBotom.setVisibility(View.VISIBLE);
            if ("from_activity".equals(sourceFlag)) {
                llDetailBottom.setVisibility(View.VISIBLE);
            } else {
                if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                    llDetailBottom.setVisibility(View.GONE);

                } else {
                    llDetailBottom.setVisibility(View.VISIBLE);
                }
            }
            layoutDetailDownloadImage.setVisibility(View.GONE);

        } else {
            if (detailResponse != null) {
                //广告添加
                List<AdvBean> advBean = detailResponse.adv;
                if (advBean != null && advBean.size() > 0) {
                    // Only the first active ad is taken, because of the break at the end of the
                    // loop body.
                    for (AdvBean br : advBean) {
                        if (!ReaderHelper.isAdActive(br.endTime)) {
                            continue;
                        }
                        ImageViewDetailResponse.ImagesEntity entityAd = new ImageViewDetailResponse.ImagesEntity();
                        entityAd.setImageUrl(br.imgUrl);
                        entityAd.advTitle = br.title;
                        entityAd.advID = br.advID;
                        entityAd.contentUrl = br.contentUrl;
                        entityAd.type = "" + br.type;
                        entityAd.imageType = 1;
                        entityAd.adArticleType = br.adArticleType;
                        entityAd.adLinkType = br.adLinkType;
                        entityAd.articleID = br.articleID;
                        entityAd.articleLinkID = br.articleLinkID;
                        images.add(entityAd);
                        break;
                    }
                    if (startPosition != 0 && images.size() > startPosition) {
                        currentImageUrl = images.get(startPosition).getImageUrl();
                        setupImagePager(startPosition);
                    } else if (images.size() > 0) {
                        currentImageUrl = images.get(0).getImageUrl();
                        setupImagePager(0);
                    }
                    setProgressVisible(View.GONE);
                    layoutError.setVisibility(View.GONE);
                    contentBotom.setVisibility(View.VISIBLE);
                    llDetailBottom.setVisibility(View.VISIBLE);
                    layoutDetailDownloadImage.setVisibility(View.GONE);
                } else {
                    layoutError.setVisibility(View.GONE);
                }
            } else {
                layoutError.setVisibility(View.GONE);
            }
        }

        // Reports the show analytics with the last argument set to false, while onDestroy passes
        // true.
        commitDataShowAnalysis(columnFullName, columnId + "", newsId + "", false, newsTitle, 4);
    }

    @Override
    public void hideLoading() {
        // Ends loading by hiding the progress bar.
        setProgressVisible(View.GONE);
    }

    /**
     * 设置加载进度条的可见性
     *
     * @param visible_gone View的可见性
     */
    public void setProgressVisible(int visible_gone) {


        // Visibility changes only when a theme color is set; otherwise the progress bar is left as
        // it is. themeColor must be a string that Color.parseColor accepts, such as #RRGGBB,
        // unless the gray theme replaces it with a fixed gray.
        if (themeData != null && themeData.themeColor != null) {
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));

            }
            contentInitProgressbar.setVisibility(visible_gone);
        }
    }

    /*图片的数据适配器*/
    private class PageAdapter extends FragmentStatePagerAdapter {

        /**
         * Uses the activity's support fragment manager, so page fragments follow this activity's
         * lifecycle.
         */
        public PageAdapter() {
            super(getSupportFragmentManager());
        }

        /**
         * Each page gets a new ImageViewerFragment carrying its entity; the cast requires
         * ImagesEntity to be Serializable.
         */
        @Override
        public Fragment getItem(int position) {
            ImageViewerFragment imageViewerFragment = new ImageViewerFragment();
            Bundle b = new Bundle();
            b.putSerializable("imgEntity", (Serializable) images.get(position));

            imageViewerFragment.setArguments(b);
            return imageViewerFragment;
        }

        @Override
        public int getCount() {
            // Reads images at call time, so replacing or appending to the list changes the page
            // count.
            return images.size();
        }

        @Override
        public int getItemPosition(Object object) {

            // Fragments already added report POSITION_NONE, so a data-set change rebuilds them
            // rather than keeping stale pages.
            Fragment f = (Fragment) object;
            if (f.isAdded()) {
                return PagerAdapter.POSITION_NONE;
            }
            return super.getItemPosition(object);
        }
    }

    /**
     * 根据本地收藏记录刷新收藏按钮
     */
    private void refreshCollectState2() {
        // Used when not logged in, so the local record overrides the server's collect flag.
        boolean isCollect = CollectManager.getInstance().isCollected(newsId + "");
        showCollectBtn(isCollect);

    }

    /**
     * 显示收藏
     *
     * @param isCollect
     */
    public void showCollectBtn(boolean isCollect) {
        // Exactly one of the two buttons is visible; the cancel button is re-tinted with
        // dialogColor on every call.
        imgBtnDetailCollect.setVisibility(isCollect ? View.GONE : View.VISIBLE); //收藏
        imgBtnDetailCollectCancle.setVisibility(isCollect ? View.VISIBLE : View.GONE); //取消收藏

        Bitmap bm_s = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
        Bitmap sCChangeBitmap = BitmapUtils.tintBitmap(bm_s, dialogColor);
        BitmapDrawable drawableS_C = new BitmapDrawable(sCChangeBitmap);
        imgBtnDetailCollectCancle.setBackgroundDrawable(drawableS_C);
    }

    /**
     * The parameter holds the praised state: true shows the cancel-praise button with its tinted
     * icon.
     */
    public void showPriseBtn(boolean isCollect) {
        imgDetailPraise.setVisibility(isCollect ? View.GONE : View.VISIBLE); //点赞
        imgDetailPraiseCancle.setVisibility(isCollect ? View.VISIBLE : View.GONE); //取消点赞
        Bitmap bm_p = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
        Bitmap pDChangeBitmap = BitmapUtils.tintBitmap(bm_p, dialogColor);
        BitmapDrawable pDDrawable = new BitmapDrawable(pDChangeBitmap);
        imgDetailPraiseCancle.setBackgroundDrawable(pDDrawable);
    }

    @Override
    public void getArticleStatCount(ArticalStatCountBean o) {   //设置点赞 评论 收藏状态

        // A bean from the arguments always wins; otherwise the first server bean is cached for
        // later calls.
        if (articleStatCount != null) {
            o = articleStatCount;
        } else {
            articleStatCount = o;
        }
        if (o != null) {
            isPraised = o.getIsPraise() == 1;
            showCollectBtn(o.getIsCollect() == 1);
            shareCount = o.getCountShare();
            praiseCount = o.getCountPraise();
            // A local praise record marks the item praised even if the server disagrees, and a
            // zero count is raised to 1. The count label below still reads the bean's count.
            if (PriseModel.getInstance().isPrised(newsId + "")) {
                isPraised = true;
                if (praiseCount == 0) {
                    praiseCount = 1;
                }
            }
            showPriseBtn(isPraised);

            // Comments closed for this item, or for all items, hide both the comment button and
            // its count.
            if (discussClosed == 1 || checkCloseAllComment()) {
                imgBtnCommentPublish.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                imgBtnCommentPublish.setVisibility(View.VISIBLE);
                String isShowDiscussCount = readApp.configBean.DetailsSetting.isShowDiscussCount;
                if ("1".equals(isShowDiscussCount) && o.getCountDiscuss() > 0) {
                    commentNumTV.setText(StringUtils.formatCount(Float.valueOf(o.getCountDiscuss()).floatValue()));
                    commentNumTV.setVisibility(View.VISIBLE);
                    ViewStyleUtil.setDataCountStyle(commentNumTV);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
            }

            // The share count is shown only when the setting is on and the count is above 0;
            // nothing here hides it again.
            if (readApp.configBean.DetailsSetting.news_details_show_share_count && shareCount > 0) {
                tv_detail_share_count_num.setVisibility(View.VISIBLE);
                tv_detail_share_count_num.setText(StringUtils.formatCount(Float.valueOf(this.shareCount).floatValue()));
                ViewStyleUtil.setDataCountStyle(tv_detail_share_count_num);
            }
            tvDetailPraiseNum.setVisibility(o.getCountPraise() > 0 ? View.VISIBLE : View.GONE);
            tvDetailPraiseNum.setText(String.valueOf(o.getCountPraise()));
            ViewStyleUtil.setDataCountStyle(tvDetailPraiseNum);
            // An unpraised item with praises gets its normal praise icon rebuilt as a tinted state
            // drawable.
            if (!isPraised && o.getCountPraise() > 0) {
                Bitmap bm_p = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
                Bitmap pNBitmap = BitmapUtils.tintBitmap(bm_p, dialogColor);
                BitmapDrawable pNDrawable = new BitmapDrawable(pNBitmap);
                imgDetailPraise.setImageDrawable(null);
                imgDetailPraise.setBackgroundDrawable(BitmapUtils.createStateDrawable(context, getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal), pNDrawable, pNDrawable, pNDrawable));
            }

            if (!LoginState.isLogin) {
                refreshCollectState2();
            }
        }

    }


}
