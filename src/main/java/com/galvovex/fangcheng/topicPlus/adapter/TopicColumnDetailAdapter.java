/*
 * Feeds a list of topic discussion entries into rows of a list view. The constructor stores the
 * data and collaborators, measures the usable screen width, and picks placeholder images from the
 * theme folder or from bundled resources. getView inflates or reuses a row, then binds the
 * nickname, collapsible text, avatar, date, one to three attached pictures, praise state, comment
 * count and click handlers. A praise tap raises the count at once and sends a request through
 * TopicFollowPresenter; success records the praise locally through TopicDetailDiscussListHelper,
 * so later binds show it as praised. Picture taps go through openImagePreview, and a row tap opens
 * the discussion detail using whatever topicInfo holds at that moment.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import cn.eltetor.GrayscaleUtils;
import com.bumptech.glide.request.transition.Transition;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.TopicFollowPresenter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseThemeAdapter;
import com.galvovex.fangcheng.common.CacheStore;
import com.galvovex.fangcheng.common.StoragePaths;
import uk.co.senab.photoview.PhotoView;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.provider.TopicDetailDiscussListHelper;
import com.galvovex.fangcheng.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.fangcheng.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.MoreTextView2;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * @desc: 话题详情->评论列表
 */
public class TopicColumnDetailAdapter extends BaseThemeAdapter {
    /**
     * Colour taken once from the application's dialogColor in the constructor. It tints the "more"
     * indicator, the praised count and the cancel icon.
     */
    private int textColor;

    /**
     * Placeholder for the large first picture of the three-picture layout; this and the three
     * below are set once in the constructor and reused for every row.
     */
    private Drawable holder54Drawable;

    /**
     * Placeholder for the two smaller pictures of the three-picture layout.
     */
    private Drawable holder32Drawable;

    /**
     * Placeholder for the single-picture layout, whose request is 480 by 240.
     */
    private Drawable holder21Drawable;

    /**
     * Placeholder for both square pictures of the two-picture layout.
     */
    private Drawable holderBig11Drawable;
    private CacheManager cache = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * The application context is cast to ThemeData, so the application object must extend it.
     * themeGray, themeColor and placeholderImg are read from it on every bind.
     */
    private ThemeData themeData = ((ThemeData) ReaderApplication.applicationContext);

    private Activity activity;
    private Context context;
    /**
     * Receives the raw server response after a praise request succeeds.
     */
    private CacheStore praiseView;
    /**
     * Read only when a row is tapped, so a value set through setTopicInfo applies to rows already
     * on screen.
     */
    private TopicDetailMainInfoResponse topicInfo;
    private String columnFullName;

    //屏幕宽度减去左右边距--单位：px
    private int displayWidth;

    /**
     * Local store of praise counts per discussion ID. A stored count above zero means the row was
     * already praised on this device.
     */
    private TopicDetailDiscussListHelper discussListHelper;

    /**
     * Held by reference, not copied, so getCount and getView always read the caller's current
     * list.
     */
    public ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList;

    public TopicColumnDetailAdapter(Activity activitys, Context mContext, CacheStore praise,
                                    TopicDetailMainInfoResponse topicInfos,
                                    ArrayList<TopicDetailDiscussListResponse.ListEntity> discussLists,
                                    String columnFullNames) {
        // context is used for inflation, resources, Glide and starting activities; activity is
        // only stored.
        activity = activitys;
        context = mContext;
        praiseView = praise;
        topicInfo = topicInfos;
        columnFullName = columnFullNames;
        discussList = discussLists;
        discussListHelper = new TopicDetailDiscussListHelper(context);
        // Read once here; the comment-count colour in getView reads dialogColor again on each
        // bind.
        textColor = ReaderApplication.getInstace().dialogColor;

        /**
         * 获取屏幕的宽度
         */
        WindowManager wm = ((Activity) context).getWindowManager();
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Screen width minus 42dp of side margins. For example, on a 1080 px wide screen at
        // density 3, 42dp is 126 px, giving 954.
        displayWidth = size.x - DensityUtils.dp2px(context, 42.0F);
        Logger3.e("displayWithPx", "displayWithPx:" + displayWidth);

        // A theme placeholder file is used only when the theme names a placeholder image and the
        // file exists in the theme folder; otherwise the bundled drawable is loaded. The same rule
        // repeats for each of the four sizes.
        if (themeData != null && !StringUtils.isNull(themeData.placeholderImg)
                && new File(StoragePaths.themeDir + "/bitmap_md54.png").exists()) {
            holder54Drawable = new BitmapDrawable(
                    BitmapUtils.decodeFile(StoragePaths.themeDir + "/bitmap_md54.png"));
        } else {
            holder54Drawable = context.getResources().getDrawable(R.drawable.holder_54);
        }

        if (themeData != null && !StringUtils.isNull(themeData.placeholderImg)
                && new File(StoragePaths.themeDir + "/bitmap_md21.png").exists()) {
            holder21Drawable = new BitmapDrawable(
                    BitmapUtils.decodeFile(StoragePaths.themeDir + "/bitmap_md21.png"));
        } else {
            holder21Drawable = context.getResources().getDrawable(R.drawable.holder_21);
        }

        if (themeData != null && !StringUtils.isNull(themeData.placeholderImg)
                && new File(StoragePaths.themeDir + "/bitmap_md11.png").exists()) {
            holderBig11Drawable = new BitmapDrawable(
                    BitmapUtils.decodeFile(StoragePaths.themeDir + "/bitmap_md11.png"));
        } else {
            holderBig11Drawable = context.getResources().getDrawable(R.drawable.holder_big_11);
        }

        if (themeData != null && !StringUtils.isNull(themeData.placeholderImg)
                && new File(StoragePaths.themeDir + "/bitmap_md32.png").exists()) {
            holder32Drawable = new BitmapDrawable(
                    BitmapUtils.decodeFile(StoragePaths.themeDir + "/bitmap_md32.png"));
        } else {
            holder32Drawable = context.getResources().getDrawable(R.drawable.holder_32);
        }

    }

    @Override
    public int getCount() {
        // Row count follows the shared list directly, so the list must not be null.
        return discussList.size();
    }

    @Override
    public Object getItem(int position) {
        return discussList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as IDs, so IDs are not stable when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder;
        // A recycled view without a ViewHolder tag cannot be reused, so it is treated like no view
        // and a fresh row is inflated.
        if (convertView == null || convertView.getTag() == null) {
            view = LayoutInflater.from(context).inflate(R.layout.activity_topic_detail_discuss_item,
                    parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null entry leaves the row unbound, so a recycled view keeps whatever the previous row
        // showed.
        final TopicDetailDiscussListResponse.ListEntity item = discussList.get(position);
        if (item != null) {
            new SparseBooleanArray();
            String nickName = item.getNickName();
            // A blank nickname shows the fixed fallback label instead of an empty name.
            viewHolder.tvTopicDicussName.setText(StringUtils.isBlank(nickName) ? "注销用户" : nickName);
            // themeGray == 1 is the grey mode checked throughout this method: grey colours and
            // desaturated images replace the theme colour.
            if (themeData.themeGray == 1) {
                viewHolder.tvTopicDicussName.setTextColor(context.getResources().getColor(R.color.one_key_grey));
            } else {
                viewHolder.tvTopicDicussName.setTextColor(Color.parseColor(themeData.themeColor));
            }
            // Number of attached pictures, with a null container or list counted as 0. It sets how
            // many text lines show before folding.
            final int picCount;
            if (item.getAttUrls() != null && item.getAttUrls().getPics() != null
                    && item.getAttUrls().getPics().size() > 0) {
                picCount = item.getAttUrls().getPics().size();
            } else {
                picCount = 0;
            }
            // Text folds to 1 line when the entry has pictures and to 4 lines without. The
            // callback shows the "more" indicator only when the text needs more lines than that
            // limit.
            viewHolder.moreTv.setCollapsibleText(true, picCount > 0 ? 1 : 4, item.getContent(),
                    new MoreTextView2.LineCallback() {
                        @Override
                        public void onLinesCalculated(int maxShowLine, int actualShowLine) {
                            viewHolder.tvTopicContentMore
                                    .setVisibility(actualShowLine > maxShowLine ? View.VISIBLE : View.GONE);
                        }
                    });
            // Sets the indicator from the picture count, for example visible with 5 pictures and
            // hidden with 2. The line callback above writes the same view's visibility.
            viewHolder.tvTopicContentMore.setVisibility(picCount > 3 ? View.VISIBLE : View.GONE);
            viewHolder.tvTopicContentMore.setTextColor(textColor);
            //加载用户头像
            if (!StringUtils.isNull(item.getFaceUrl())) {
                // The avatar URL gets a 160 by 160 fill-resize query. Only for names ending in
                // ".gif" or ".GIF" is the trailing webp format step left out; the picture loads
                // below follow the same rule.
                Glide.with(context)
                        .load(item.getFaceUrl() + ((item.getFaceUrl() != null
                                && (item.getFaceUrl().endsWith(".gif") || item.getFaceUrl().endsWith(".GIF")))
                                ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1"
                                : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp"))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(viewHolder.imgTopicDiscussFace);
                // The grey filter is applied right after the load is queued, so the avatar is
                // desaturated whether the placeholder or the loaded image is showing.
                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(viewHolder.imgTopicDiscussFace);
                }
            } else {
                viewHolder.imgTopicDiscussFace.setImageResource(R.drawable.sub_normal_icon11);
            }
            viewHolder.imgTopicDiscussFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            //显示评论时间
            String createDate = "";
            // The date is cleared first so a recycled row never shows the previous entry's date
            // when this entry has no creation time.
            viewHolder.tvTopicDiscussDate.setText(createDate);
            if (!StringUtils.isNull(item.getCreateTime())) {
                String localeStr = item.getIpLocation();
                // Formatted creation time followed directly by the IP location, with a null
                // location left out instead of printing "null".
                createDate = DateUtils.formatCreateTime(item.getCreateTime()) + (localeStr == null ? "" : localeStr);
                viewHolder.tvTopicDiscussDate.setText(createDate);
            }
            //设置评论框里面的图片
            if (item.getAttUrls() != null && item.getAttUrls().getPics() != null
                    && item.getAttUrls().getPics().size() > 0) {
                int size = item.getAttUrls().getPics().size();
                // One picture uses the wide single slot with a 480 by 240 request and the 2:1
                // placeholder.
                if (size == 1) {
                    //评论图片为一张
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
                    Glide.with(context)
                            .load(item.getAttUrls().getPics().get(0).getUrl()
                                    + ((item.getAttUrls().getPics().get(0).getUrl() != null
                                    && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif")
                                    || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")))
                                    ? "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,1/format,webp"))
                            .centerCrop()
                            .placeholder(holder21Drawable)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(new DrawableImageViewTarget(viewHolder.imgTopicDiscussOnePic) {
                                // Only logs, then hands the drawable to the parent target;
                                // skipping the super call would leave the placeholder showing.
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable
                                        Transition<? super Drawable> transition) {
                                    Logger3.e("imgTopicDiscussOnePic",
                                            "imgTopicDiscussOnePic-Heigh:");
                                    super.onResourceReady(resource, transition);
                                }
                            });
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(viewHolder.imgTopicDiscussOnePic);
                    }
                    // Each tap handler passes its slot's index, so the preview opens on the tapped
                    // picture.
                    viewHolder.imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImagePreview(item.getAttUrls(), 0);
                        }
                    });
                } else if (size == 2) {
                    //评论图片为两张
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.VISIBLE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
                    Glide.with(context)
                            .load(item.getAttUrls().getPics().get(0).getUrl()
                                    + ((item.getAttUrls().getPics().get(0).getUrl() != null
                                    && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif")
                                    || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")))
                                    ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"))
                            .centerCrop()
                            .placeholder(holderBig11Drawable)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.imgTopicDiscussTow1Pic);
                    Glide.with(context)
                            .load(item.getAttUrls().getPics().get(1).getUrl()
                                    + ((item.getAttUrls().getPics().get(1).getUrl() != null
                                    && (item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif")
                                    || item.getAttUrls().getPics().get(1).getUrl()
                                    .endsWith(".GIF")))
                                    ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"))
                            .centerCrop()
                            .placeholder(holderBig11Drawable)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.imgTopicDiscussTow2Pic);
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(viewHolder.imgTopicDiscussTow2Pic);
                        GrayscaleUtils.setGray(viewHolder.imgTopicDiscussTow1Pic);
                    }
                    viewHolder.imgTopicDiscussTow1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImagePreview(item.getAttUrls(), 0);
                        }
                    });
                    viewHolder.imgTopicDiscussTow2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImagePreview(item.getAttUrls(), 1);
                        }
                    });
                } else if (size >= 3) {
                    //评论图片为三张及以上(第一张大图，第二三张小图)
                    viewHolder.llTopicDiscussImages.setVisibility(View.VISIBLE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.VISIBLE);

                    // The container size is reset on every bind from displayWidth: full width and
                    // half as tall. For 954 px this is 954 by 477.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(displayWidth,
                            displayWidth / 2);
                    viewHolder.llTopicDiscussThree.setLayoutParams(layoutParams);

                    // The usable width minus a 16 px gap is split into eighths with integer
                    // division. For 954 px: (954 - 16) / 8 = 117, so the large picture is 585 wide
                    // and 117 * 4 + 16 = 484 tall.
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                            (displayWidth - 16) / 8 * 5, (displayWidth - 16) / 8 * 4 + 16);
                    viewHolder.imgTopicDiscussThree1Pic.setLayoutParams(layoutParams1);

                    // The small pictures take three eighths wide and two eighths tall, 351 by 234
                    // for 954 px. Two stacked make 468, which plus the 16 px gap equals the large
                    // picture's 484.
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                            (displayWidth - 16) / 8 * 3, (displayWidth - 16) / 8 * 2);
                    viewHolder.imgTopicDiscussThree2Pic.setLayoutParams(layoutParams2);
                    LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
                            (displayWidth - 16) / 8 * 3, (displayWidth - 16) / 8 * 2);
                    viewHolder.imgTopicDiscussThree3Pic.setLayoutParams(layoutParams3);

                    // The large picture requests 400 by 320 at quality 90; the two small ones
                    // request 480 by 320 without a quality step.
                    Glide.with(context)
                            .load(item.getAttUrls().getPics().get(0).getUrl()
                                    + ((item.getAttUrls().getPics().get(0).getUrl() != null
                                    && (item.getAttUrls().getPics().get(0).getUrl().endsWith(".gif")
                                    || item.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")))
                                    ? "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,1/quality,q_90"
                                    : "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,1/quality,q_90/format,webp"))
                            .centerCrop()
                            .placeholder(holder54Drawable)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.imgTopicDiscussThree1Pic);
                    Glide.with(context)
                            .load(item.getAttUrls().getPics().get(1).getUrl()
                                    + ((item.getAttUrls().getPics().get(1).getUrl() != null
                                    && (item.getAttUrls().getPics().get(1).getUrl().endsWith(".gif")
                                    || item.getAttUrls().getPics().get(1).getUrl()
                                    .endsWith(".GIF")))
                                    ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1/format,webp"))
                            .centerCrop()
                            .placeholder(holder32Drawable)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.imgTopicDiscussThree2Pic);
                    Glide.with(context)
                            .load(item.getAttUrls().getPics().get(2).getUrl()
                                    + ((item.getAttUrls().getPics().get(2).getUrl() != null
                                    && (item.getAttUrls().getPics().get(2).getUrl().endsWith(".gif")
                                    || item.getAttUrls().getPics().get(2).getUrl()
                                    .endsWith(".GIF")))
                                    ? "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1"
                                    : "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1/format,webp"))
                            .centerCrop()
                            .placeholder(holder32Drawable)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .into(viewHolder.imgTopicDiscussThree3Pic);
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(viewHolder.imgTopicDiscussThree2Pic);
                        GrayscaleUtils.setGray(viewHolder.imgTopicDiscussThree1Pic);
                        GrayscaleUtils.setGray(viewHolder.imgTopicDiscussThree3Pic);
                    }
                    viewHolder.imgTopicDiscussThree1Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImagePreview(item.getAttUrls(), 0);
                        }
                    });

                    viewHolder.imgTopicDiscussThree2Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImagePreview(item.getAttUrls(), 1);
                        }
                    });

                    viewHolder.imgTopicDiscussThree3Pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openImagePreview(item.getAttUrls(), 2);
                        }
                    });
                } else {
                    viewHolder.llTopicDiscussImages.setVisibility(View.GONE);
                    viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                    viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
                }

            } else {
                viewHolder.llTopicDiscussImages.setVisibility(View.GONE);
                viewHolder.imgTopicDiscussOnePic.setVisibility(View.GONE);
                viewHolder.llTopicDiscussTwo.setVisibility(View.GONE);
                viewHolder.llTopicDiscussThree.setVisibility(View.GONE);
            }

            //初始化是否显示赞同图标
            if (discussListHelper.getPraiseCount(item.getDiscussID()) > 0) {
                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                viewHolder.tvTopicDiscussGreatCount.setTextColor(textColor);
                viewHolder.imgTopicDiscussCancelImage.setColorFilter(textColor);
                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);

            } else {
                viewHolder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                viewHolder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                // The unpraised count is shown in the neutral grey used for zero comments.
                viewHolder.tvTopicDiscussGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
            }
            // The displayed number is the server's praise count held in the entry. The click
            // handler raises it locally, so the raised number survives rebinds until the list is
            // reloaded.
            viewHolder.tvTopicDiscussGreatCount.setText(String.valueOf(item.getPraiseCount()));
            // A non-zero comment count is tinted: grey in grey mode, otherwise the theme colour
            // with the icon tinted by textColor. Zero stays neutral grey.
            if (item.getCommentCount() > 0) {
                viewHolder.tvTopicDiscussCommentCount.setTextColor(
                        ReaderApplication.getInstace().dialogColor);
                viewHolder.imgTopicDiscussCommentImage.setImageDrawable(
                        context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
                if (themeData.themeGray == 1) {
                    viewHolder.tvTopicDiscussCommentCount.setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    GrayscaleUtils.setGray(viewHolder.imgTopicDiscussCommentImage);

                } else {
                    viewHolder.tvTopicDiscussCommentCount.setTextColor(Color.parseColor(themeData.themeColor));
                    viewHolder.imgTopicDiscussCommentImage.setColorFilter(textColor);
                }

            } else {
                viewHolder.tvTopicDiscussCommentCount.setTextColor(
                        context.getResources().getColor(R.color.text_color_999));
                viewHolder.imgTopicDiscussCommentImage.setImageDrawable(
                        context.getResources().getDrawable(R.drawable.ic_topic_discuss_comment_nomal));
            }
            viewHolder.tvTopicDiscussCommentCount.setText(String.valueOf(item.getCommentCount()));

            /**初始化点赞动画*/
            viewHolder.tvTopicDiscussDianzan1.setVisibility(View.GONE);

            /**点赞按钮事件*/
            viewHolder.llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores clicks not caused by an actual press, such as a performClick() call
                    // made without touching the view.
                    if (!v.isPressed()) {
                        return;
                    }
                    // A visible cancel icon means this row is already praised, locally stored or
                    // just tapped, so a second praise only shows a notice.
                    if (viewHolder.imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
                        ToastUtils.show(context.getString((R.string.comment_dianzan_des)));
                        return;
                    }
                    if (viewHolder.tvTopicDiscussGreatCount != null) {
                        viewHolder.imgTopicDiscussGreatImage.setVisibility(View.GONE);
                        viewHolder.imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);

                        // The "+1" animation runs on the overlay view; the praise and cancel icons
                        // are swapped before it starts.
                        Animation ainmation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                        ainmation.setAnimationListener(new Animation.AnimationListener() {
                            //动画的结束
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Hiding and clearing at the end leaves the overlay ready for the
                                // next tap and off-screen for rebinds.
                                viewHolder.tvTopicDiscussDianzan1.setVisibility(View.GONE);
                                viewHolder.tvTopicDiscussDianzan1.clearAnimation();
                            }

                            //动画的重复
                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            //动画的开始
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // This callback fires when the animation begins drawing, after the
                                // click handler has returned and the count has been raised below,
                                // so it shows the new number.
                                viewHolder.tvTopicDiscussGreatCount
                                        .setText("" + item.getPraiseCount());
                                viewHolder.tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                            }
                        });
                        viewHolder.tvTopicDiscussDianzan1.startAnimation(ainmation);
                    }
                    viewHolder.tvTopicDiscussGreatCount
                            .setTextColor(context.getResources().getColor(R.color.jhd_theme_blue));
                    if (themeData.themeGray == 1) {
                        viewHolder.tvTopicDiscussGreatCount
                                .setTextColor(context.getResources().getColor(R.color.one_key_grey));
                    } else {
                        viewHolder.tvTopicDiscussGreatCount
                                .setTextColor(Color.parseColor(themeData.themeColor));
                    }
                    // The count is raised before the request is sent and stored locally on
                    // success. onFailure lowers it again and restores the un-praised icon.
                    item.setPraiseCount(item.getPraiseCount() + 1);
                    //点赞事件
                    new TopicFollowPresenter(null).praiseDiscuss(item.getDiscussID(), new RequestCallback<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            // Storing the ID with its new count makes later binds of this entry
                            // start in the praised state.
                            discussListHelper.insertDiscuss(item.getDiscussID(), item.getPraiseCount());
                            if (!StringUtils.isNull(response)) {
                                // Empty or null responses are not passed on.
                                praiseView.priaseResult(response);
                            }

                        }

                        @Override
                        public void onFailure(String error) {
                            ToastUtils.show(context.getString(R.string.base_operator_fail));
                            // Undoes the early increment and restores the praise icon so the row
                            // can be tapped again.
                            item.setPraiseCount(item.getPraiseCount() - 1);
                            viewHolder.tvTopicDiscussGreatCount.setText("" + item.getPraiseCount());
                            viewHolder.imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
                            viewHolder.imgTopicDiscussCancelImage.setVisibility(View.GONE);
                        }
                    });

                }
            });

            // The entry is read from the list again at click time by the captured position, not
            // from the bound item.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicDetailDiscussListResponse.ListEntity discuss = discussList.get(position);
                    Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                    Bundle mBundle = new Bundle();
                    // topicInfo is read at click time, so it must be set by then; the title is
                    // sent under both topicTitle and newsTitle.
                    mBundle.putString("topicTitle", topicInfo.getTitle());
                    mBundle.putString("topicID", topicInfo.getTopicID() + "");
                    mBundle.putInt("discussID", discuss.getDiscussID());
                    mBundle.putString("newsTitle", topicInfo.getTitle());
                    mBundle.putString("columnFullName", columnFullName);
                    mBundle.putBoolean("isFromTopicDetail", true);
                    intent.putExtras(mBundle);
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }

    /**
     * Replaces the topic used when opening a discussion, without a rebind, because rows read this
     * field only when tapped.
     */
    public void setTopicInfo(TopicDetailMainInfoResponse topicInfo) {
        this.topicInfo = topicInfo;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * Inner class, so each holder is tied to its adapter. ButterKnife.bind fills the annotated
     * fields through the matching _ViewBinding class, and every id must exist in the row layout or
     * binding throws.
     */
    public class ViewHolder {

        @BindView(R.id.img_topic_discuss_face)
        CircleImageView imgTopicDiscussFace;
        @BindView(R.id.tv_topic_discuss_name)
        TextView tvTopicDicussName;
        @BindView(R.id.tv_topic_discuss_date)
        TextView tvTopicDiscussDate;

        @BindView(R.id.view_topic_discuss_bottom_line)
        View viewAskbarPlusLine;

        @BindView(R.id.ll_topic_discuss_great)
        LinearLayout llTopicDiscussGreat;
        @BindView(R.id.tv_topic_discuss_great_count)
        TextView tvTopicDiscussGreatCount;
        @BindView(R.id.tv_topic_discuss_dianzan_1)
        TextView tvTopicDiscussDianzan1;             //点赞--加1动画
        @BindView(R.id.img_topic_discuss_great_image)
        ImageView imgTopicDiscussGreatImage;        //赞同图标
        @BindView(R.id.img_topic_discuss_cancel_image)
        ImageView imgTopicDiscussCancelImage;       //取消赞同图标

        @BindView(R.id.tv_topic_discuss_comment_count)
        TextView tvTopicDiscussCommentCount;
        @BindView(R.id.img_topic_discuss_comment_image)
        ImageView imgTopicDiscussCommentImage;

        @BindView(R.id.ll_topic_discuss_images)
        LinearLayout llTopicDiscussImages;
        @BindView(R.id.img_topic_discuss_one_pic)
        ImageView imgTopicDiscussOnePic;            //一张图片

        @BindView(R.id.ll_topic_discuss_two)
        LinearLayout llTopicDiscussTwo;              //两张图片
        @BindView(R.id.img_topic_discuss_tow_1_pic)
        ImageView imgTopicDiscussTow1Pic;
        @BindView(R.id.img_topic_discuss_tow_2_pic)
        ImageView imgTopicDiscussTow2Pic;

        @BindView(R.id.ll_topic_discuss_three)
        LinearLayout llTopicDiscussThree;          //三张图片
        @BindView(R.id.img_topic_discuss_three_1_pic)
        PhotoView imgTopicDiscussThree1Pic;
        @BindView(R.id.img_topic_discuss_three_2_pic)
        PhotoView imgTopicDiscussThree2Pic;
        @BindView(R.id.img_topic_discuss_three_3_pic)
        PhotoView imgTopicDiscussThree3Pic;

        @BindView(R.id.tv_topic_content_more)
        TypefaceTextViewInCircle tvTopicContentMore;        //更多图标

        @BindView(R.id.moreTv)
        MoreTextView2 moreTv;                       //新的文本内容控件


        public ViewHolder(View view) {
            // Runs once per inflated row; the holder is then stored as the view's tag for reuse.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Collects every picture URL in attachment order and opens the image viewer at currentPostion.
     * attUrls and its picture list must be non-null, which the bind code checks before installing
     * the tap handlers.
     */
    private void openImagePreview(TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrls, int currentPostion) {
        ArrayList<String> imagesList = new ArrayList<>();
        // All pictures are listed, even past the third, so index 2 from the three-picture layout
        // is valid and the viewer can reach the rest.
        for (TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity.PicsEntity picsEntity : attUrls
                .getPics()) {
            String url = picsEntity.getUrl();
            imagesList.add(url);
        }
        //The intent and the bundle
        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
        Bundle bundle = new Bundle();
        // These extra keys must match the ones TopicDiscussImageShowActivity reads, including the
        // spelling of current_image_positon.
        bundle.putStringArrayList("topic_discuss_images_list", imagesList);
        bundle.putInt("current_image_positon", currentPostion);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
