/*
 * Fills a list of topic-discussion comments. getView reuses or inflates a row and then sets its
 * section header, author name and avatar, one or more attached pictures, an optional quoted parent
 * comment, the praise count and icon, and either a delete or a report action. Whether a comment is
 * praised comes from the local NewsCommentHelper store, which PraiseRequestCallback writes after a
 * successful praise, so a re-bound row still shows it as praised. Owners supply data through
 * setData, appendData and clearComments, supply branding through setConfigEntity, and receive row
 * clicks and delete requests through the two listener interfaces.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import cn.eltetor.GrayscaleUtils;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseThemeAdapter;
import com.galvovex.fangcheng.comment.bean.NewsComment;
import com.galvovex.fangcheng.home.ui.ReportActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.provider.NewsCommentHelper;
import com.galvovex.fangcheng.socialHub.SocialHelper;
import com.galvovex.fangcheng.topicPlus.bean.TopicDiscussContentResponse;
import com.galvovex.fangcheng.topicPlus.bean.TopicImageBean;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussImageShowActivity;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.wxapi.PayUtils;
import com.galvovex.fangcheng.widget.AdapterCommon;
import com.galvovex.fangcheng.widget.DividerGridItemDecoration;
import com.galvovex.fangcheng.widget.MyRecycelView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 详情-评论列表adapter
 */
public class DetailTopicDiscussCommentListAdapter extends BaseThemeAdapter {

    /**
     * When this is "1", or the theme config's discussShowType is "1", getView sets every header's
     * text to the hot label. It does not change which rows show a header.
     */
    public String commentShowType;
    /**
     * Used to inflate rows, load strings and start activities. CommentPraiseClickListener and
     * PraiseRequestCallback also read it for their toasts.
     */
    Context context;
    /**
     * Local record of the comments the user has praised. getView reads it for each row, and
     * PraiseRequestCallback inserts into it.
     */
    NewsCommentHelper commentHelper;
    CommentDeleteListener commentItemListener;
    /**
     * The constructor replaces this with the caller's own list. clearComments, setData and
     * appendData therefore change that list as well.
     */
    private ArrayList<NewsComment.ListEntity> comments = new ArrayList<>();
    private OnItemClickListener itemClickListener = null;
    /**
     * Position of the first non-hot comment. The row at this position gets the new-comments
     * header.
     */
    private int hotCommentNum;
    /**
     * When themeGray is 1, avatars, the official badge and single pictures are turned gray.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    //多张图片的宽度
    private int multiPicsWidth = 0;
    /**
     * May be null. When it is, official authors get the default avatar and name strings.
     */
    private TopicDiscussContentResponse.ConfigEntity configEntity;
    private AdapterCommon adapterCommon;

    /**
     * configEntity is not a parameter here, so it stays null until setConfigEntity is called. The
     * praise store and AdapterCommon are built from the given context.
     */
    public DetailTopicDiscussCommentListAdapter(Context context,
                                                ArrayList<NewsComment.ListEntity> comments,
                                                int hotCommentNum,
                                                OnItemClickListener itemClickListener,
                                                CommentDeleteListener commentItemListener) {
        this.context = context;
        this.comments = comments;
        this.hotCommentNum = hotCommentNum;
        this.configEntity = configEntity;
        this.itemClickListener = itemClickListener;
        this.commentHelper = new NewsCommentHelper(context);
        this.commentItemListener = commentItemListener;
        adapterCommon = new AdapterCommon(context);
    }

    /**
     * @param newImgHeight 考虑背景图宽高比在1：3到3：1之间,根据背景图的比例适当的调整大小
     */
    private TopicImageBean calculateImageBean(Context context, float newImgHeight, float newImgWidth) {
        // The layout reserves 77dp on each side, 12px more is taken off, and the maximum height is
        // 72% of what remains. For example, at 1080px width and density 3, 154dp is 462px, so
        // imageMaxWidth is 618, imageActualMaxWidth is 606 and imageMaxHeight is 436.32.
        int left_right_distance = DensityUtils.dp2px(context, 77 * 2);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        //图片的最大宽度
        int imageMaxWidth = screenWidth - left_right_distance;
        //布局内容的实际最大宽度
        int imageActualMaxWidth = imageMaxWidth - 12;
        //图片的最大高度
        float imageMaxHeight = (float) (imageActualMaxWidth * 0.72);

        TopicImageBean imageBean = new TopicImageBean();
        // Ratio is width over height. With the numbers above, 300x600 (0.5) becomes 218.16x436.32,
        // 800x400 (2) becomes 436.32x218.16, and 1200x300 (4) becomes 618x202, where 606/3 uses
        // integer division. A ratio of exactly 1 takes the second branch, which gives a square. A
        // zero height makes the ratio infinite, so the last branch applies. 0x0 gives NaN, which
        // matches no branch, so no size is set.
        float ratio = newImgWidth / newImgHeight;
        if (ratio < 0) {
            //按照宽：高=1：3显示
            imageBean.setImageWidth(imageMaxHeight / 3);
            imageBean.setImageHeight(imageMaxHeight);
        } else if (0 <= ratio && ratio <= 1) {
            //在1：1以内，按最大高度等比显示
            imageBean.setImageWidth(ratio * imageMaxHeight);
            imageBean.setImageHeight(imageMaxHeight);
        } else if (1 <= ratio && ratio <= 3) {
            //在1：1到3：1的之间，按照原图显示
            imageBean.setImageWidth(imageMaxHeight);
            imageBean.setImageHeight(imageMaxHeight / ratio);
        } else if (3 < ratio) {
            //超出3：1,按比例缩小,暂定宽度自适应布局，高度的3分之一
            imageBean.setImageWidth((float) (imageMaxWidth));
            imageBean.setImageHeight((imageActualMaxWidth / 3));
        }
        return imageBean;
    }

    /**
     * Shows the pictures in a three-column grid, using a new image adapter sized from the shared
     * multiPicsWidth. Tapping a cell opens the image viewer with the full list and the tapped
     * index.
     */
    private void bindMultiPics(RecyclerView multiPics, ArrayList<String> pics) {
        DetailTopicImagesDiscussRVAdapter imagesAdapter = new DetailTopicImagesDiscussRVAdapter(context, pics, multiPicsWidth, 15);
        multiPics.setLayoutManager(new GridLayoutManager(context, 3));
        // A recycled grid already has an adapter and its divider. RecyclerView stacks each
        // decoration it is given, so the divider is added only on the grid's first bind.
        if (multiPics.getAdapter() == null) {
            multiPics.addItemDecoration(new DividerGridItemDecoration(context,
                    context.getResources().getDrawable(isDarkMode ? R.drawable.topic_discuss_image_show_divider_dark
                            : R.drawable.topic_discuss_image_show_divider)));
        }
        multiPics.setAdapter(imagesAdapter);
        imagesAdapter.setOnItemClickListener(new DetailTopicImagesDiscussRVAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("topic_discuss_images_list", pics);
                bundle.putInt("current_image_positon", position);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Also empties the caller's list that was passed to the constructor.
     */
    public void clearComments() {
        this.comments.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    /**
     * IDs are just positions, so they shift whenever rows are added or cleared.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every visible setting below is set for each bind, in both branches, because a reused row
     * still carries the state of an earlier comment.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only a view that carries a ViewHolder tag is reused. Any other view is replaced by a
        // fresh inflate.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.detail_topic_discuss_comment_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewsComment.ListEntity comment = comments.get(position);

        // For example, with hotCommentNum 3 and a hot first comment, row 0 shows the hot header,
        // row 3 shows the new header, and rows 1, 2 and 4 onward show only the divider. If
        // hotCommentNum is 0, row 0 gets the hot header when it is hot and the new header
        // otherwise.
        if (position == 0 && comment.getIsHotComment()) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else if (position == hotCommentNum) {
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentListHeader.setText(context.getString(R.string.comment_new_des));
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            holder.commentHeadDivider.setVisibility(View.VISIBLE);
            holder.flCommentHead.setVisibility(View.GONE);
        }
        adapterCommon.applyTitleTextSize(holder.commentListHeader);

        // Only the header text changes here. The visibility chosen above stays as it was.
        if ("1".equals(ReaderApplication.getInstace().configresponse.theme.discussShowType) || "1".equals(commentShowType)) {
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
        }

        // The bottom divider appears only under the last row.
        holder.commentBottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);

        // Official authors, handled further down, overwrite this masked user name.
        holder.textNewcommentAuthor.setText(AppUtils.maskMobile(comment.getUserName()));
        // A missing attachment or picture list counts as zero pictures.
        int pictureCount = (comment.getAttachment() != null && comment.getAttachment().getPics() != null) ? comment.getAttachment().getPics().size() : 0;
        if (pictureCount > 0) {
            if (pictureCount == 1){
                holder.one_pic.setVisibility(View.VISIBLE);
                holder.multi_pics.setVisibility(View.GONE);
                final String url = comment.getAttachment().getPics().get(0);
                // Tags the view with the URL it is now loading, so a load that finishes after the
                // row has been reused can be recognised.
                holder.one_pic.setTag(R.id.one_pic, url);
                Glide.with(context)
                        .load(url)
                        .centerCrop()
                        .dontAnimate()
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                // Drops the result if this view has since been bound to a
                                // different picture.
                                if (!url.equals(holder.one_pic.getTag(R.id.one_pic))) {
                                    return;
                                }
                                resource.getIntrinsicWidth();
                                // The decoded size decides the view size. If no bitmap can be
                                // obtained, the drawable's intrinsic size is used instead.
                                Bitmap bitmap = drawableToBitmap(resource);
                                int imgHeight = bitmap != null ? bitmap.getHeight() : resource.getIntrinsicHeight();
                                int imgWidth = bitmap != null ? bitmap.getWidth() : resource.getIntrinsicWidth();
                                TopicImageBean imageBean = calculateImageBean(context, imgHeight, imgWidth);
                                ViewGroup.LayoutParams par = holder.one_pic.getLayoutParams();
                                par.width = (int) imageBean.getImageWidth();
                                par.height = (int) imageBean.getImageHeight();
                                holder.one_pic.setLayoutParams(par);
                                // The first load only supplies a still frame and its size. GIF
                                // URLs are loaded again as GIF so the picture animates.
                                if (url.contains(".gif")) {
                                    Glide.with(context)
                                            .asGif()
                                            .load(url)
                                            .into(holder.one_pic);
                                } else {
                                    holder.one_pic.setImageDrawable(resource);
                                }
                            }
                        });
                // The gray filter is applied to the view right after the load starts, not inside
                // the callback.
                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(holder.one_pic);
                }
                // A single picture always opens in the viewer at index 0.
                holder.one_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        ArrayList<String> imagesUrl = new ArrayList<>();
                        bundle.putStringArrayList("topic_discuss_images_list", comment.getAttachment().getPics());
                        bundle.putInt("current_image_positon", 0);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                holder.one_pic.setVisibility(View.GONE);
                holder.multi_pics.setVisibility(View.VISIBLE);
                ArrayList<String> pics = comment.getAttachment().getPics();
                // The first multi-picture row waits for layout so the grid's measured width can be
                // stored in the shared field. Every later row binds at once using that width.
                if (multiPicsWidth <= 0){
                    holder.multi_pics.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removing the listener first makes it run for one layout pass only.
                            holder.multi_pics.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            int multiPicsWidth = holder.multi_pics.getMeasuredWidth();
                            DetailTopicDiscussCommentListAdapter.this.multiPicsWidth = multiPicsWidth;
                            bindMultiPics(holder.multi_pics, pics);
                        }
                    });
                } else {
                    bindMultiPics(holder.multi_pics, pics);
                }
            }
        } else {
            holder.one_pic.setVisibility(View.GONE);
            holder.multi_pics.setVisibility(View.GONE);
        }

        // User IDs -1, 0 and -3 are shown as official authors, with the badge, the configured or
        // default avatar, and a name string. -3 uses the second name string and ignores the
        // configured name.
        if (comment.getUserID() == -1 || comment.getUserID() == 0 ||  comment.getUserID() == -3){
            holder.imgDiscussCommentGuanFang.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(holder.imgDiscussCommentGuanFang);
            }
            if (configEntity != null) {
                if (!StringUtils.isEmpty(configEntity.getGovImage())) {
                    Glide.with(context).load(configEntity.getGovImage()).into(holder.commentHeadLeftIcon);
                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(holder.commentHeadLeftIcon);
                    }
                } else {
                    holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
                }
                if (comment.getUserID() == -3) {
                    holder.textNewcommentAuthor.setText(context.getResources().getString(R.string.topic_gov_name2));
                } else {
                    holder.textNewcommentAuthor.setText(!StringUtils.isEmpty(configEntity.getGovName()) ? configEntity.getGovName() :
                            context.getResources().getString(R.string.topic_gov_name));
                }
            } else {
                holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
                if (comment.getUserID() == -3) {
                    holder.textNewcommentAuthor.setText(context.getResources().getString(R.string.topic_gov_name2));
                } else {
                    holder.textNewcommentAuthor.setText(context.getResources().getString(R.string.topic_gov_name));
                }
            }
        } else {
            holder.imgDiscussCommentGuanFang.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(comment.getFaceUrl())) {
                // Appends an image-processing query that crops to 160x160. Non-GIF avatars also
                // request webp format, while GIFs keep their format.
                String faceUrl = comment.getFaceUrl() + ((comment.getFaceUrl() != null &&
                        (comment.getFaceUrl().endsWith(".gif") || comment.getFaceUrl().endsWith(".GIF"))) ?
                        "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1" :
                        "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp");
                Glide.with(context)
                        .load(faceUrl)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(holder.commentHeadLeftIcon);
                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(holder.commentHeadLeftIcon);
                }
            } else {
                holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
            }
        }

        // Content goes through StringUtils.setText instead of a plain setText.
        StringUtils.setText(context, holder.textNewcommentContent, comment.getContent());

        String ipLocation = comment.getIpLocation();
        holder.textNewcommentTime.setText(DateUtils.formatTime(comment.getCreateTime()) + ipLocation);

        // The quoted parent appears only when parentID is at least 0 and the parent content is not
        // empty.
        if (comment.getParentID() >= 0 && !StringUtils.isEmpty(comment.getParentContent())) {
            // This cast requires llParentComment's background in the row layout to be a
            // GradientDrawable.
            if (isDarkMode) {
                ((GradientDrawable) holder.llParentComment.getBackground()).setColor(context.getResources().getColor(R.color.item_bg_color_dark));
            }
            holder.llParentComment.setVisibility(View.VISIBLE);
            StringUtils.setText(context, holder.textNewcommentParentContent, comment.getParentContent());
            // Only parent user IDs -1 and 0 get the official name here. Any other ID, including
            // -3, shows the stored parent user name.
            if (comment.getParentUserID() == -1 || comment.getParentUserID() == 0) {
                holder.textNewcommentParentUserName.setText(configEntity != null && !StringUtils.isEmpty(configEntity.getGovName()) ? configEntity.getGovName() :
                        context.getResources().getString(R.string.topic_gov_name));
            } else {
                holder.textNewcommentParentUserName.setText(comment.getParentUserName());
            }
        } else {
            holder.llParentComment.setVisibility(View.GONE);
        }
        //点赞数量
        float countPraise = 0;
        //根据本地数据修改点赞图标
        NewsComment.ListEntity localComment = commentHelper.getComment(comment.getCommentID());
        // A local record means this user has praised the comment. The filled, tinted icon is shown
        // and the locally stored count is used in place of the server count.
        // CommentPraiseClickListener relies on that icon's visibility.
        if (localComment != null) {
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setColorFilter(dialogColor);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            countPraise = localComment.getCountPraise();
            holder.newcommentGreatCount.setTextColor(dialogColor);
        } else {
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            countPraise = comment.getCountPraise();
            holder.newcommentGreatCount.setTextColor(isDarkMode ? context.getResources().getColor(R.color.gray_999_dark) : context.getResources().getColor(R.color.text_color_999));
        }
        // A count of zero or less hides the number with INVISIBLE, which keeps its space in the
        // layout.
        if (countPraise <= 0) {
            holder.newcommentGreatCount.setVisibility(View.INVISIBLE);
        } else {
            holder.newcommentGreatCount.setText(StringUtils.formatCount(countPraise));
            holder.newcommentGreatCount.setVisibility(View.VISIBLE);
        }

        holder.img_bj.setBackgroundColor(dialogColor);
        holder.delete.setTextColor(dialogColor);

        Account account = PayUtils.getLoginAccount();
        // When no one is logged in, uid is "-2". It stays numeric so the parseInt below cannot
        // fail on it.
        String uid = account != null ? (account.getUid() + "") : "-2";
        // Only positive user IDs open a profile. Other rows clear their listener, so a reused row
        // does not keep an earlier author's handler.
        if (comment.getUserID() > 0) {
            holder.commentHeadLeftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SocialHelper.openSocialUser(context, comment.getUserID() + "", 4, 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            holder.commentHeadLeftIcon.setOnClickListener(null);
            holder.commentHeadLeftIcon.setClickable(false);
        }
        // Your own comments show delete, and all other comments show report.
        if (comment.getUserID() == Integer.parseInt(uid)) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.text_newcomment_report.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.GONE);
            holder.text_newcomment_report.setVisibility(View.VISIBLE);
            // Opens ReportActivity for this comment's ID, with fixed target fields and an empty
            // title.
            holder.text_newcomment_report.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("target", "3");
                    bundle.putString("targetID", comment.getCommentID() + "");
                    bundle.putString("targetType", "0");
                    bundle.putString("columnID", "0");
                    bundle.putString("reportTitle", "");
                    intent.putExtras(bundle);
                    intent.setClass(context, ReportActivity.class);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Reads the account again at click time. The map carries sid, userID and commentID.
        // Removing the row is left to commentItemListener, since the adapter does not change its
        // list here.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Account account = PayUtils.getLoginAccount();
                String uid = account != null ? (account.getUid() + "") : "-2";
                HashMap<String, Object> pram = new HashMap<>();
                pram.put("sid", "example_sid");
                pram.put("userID", uid);
                pram.put("commentID", comment.getCommentID() + "");

                if (commentItemListener != null) {
                    commentItemListener.onCommentItemDelete(pram);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // This label is hidden on every bind.
        holder.dianzanTv.setVisibility(View.GONE);

        // A new listener is made for each bind, so the praise always targets the comment that is
        // bound now and that comment's holder.
        holder.commentPriseLl.setOnClickListener(new CommentPraiseClickListener(DetailTopicDiscussCommentListAdapter.this, holder, comment));

        // itemClickListener receives the comment object itself.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                itemClickListener.onItemClick(comment);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }


    /**
     * Returns a BitmapDrawable's own bitmap directly. A NinePatchDrawable is drawn at its
     * intrinsic size into a new bitmap, which is ARGB_8888 unless opaque and RGB_565 if opaque.
     * Any other drawable type, or an exception, gives null, and the caller then falls back to
     * intrinsic sizes.
     */
    Bitmap drawableToBitmap(Drawable drawable) {
        try {
            Bitmap bitmap = null;
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                if (bitmapDrawable.getBitmap() != null) {
                    return bitmapDrawable.getBitmap();
                }
            }

            if (drawable instanceof NinePatchDrawable) {
                bitmap = Bitmap
                        .createBitmap(
                                drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight(),
                                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                        : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
                drawable.draw(canvas);
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Does not refresh rows. Visible rows only pick up the new config when they are bound again.
     */
    public void setConfigEntity(TopicDiscussContentResponse.ConfigEntity configBean) {
        configEntity = configBean;
    }

    /**
     * Clears before copying, so passing in the list the adapter already holds would leave it
     * empty.
     */
    public void setData(ArrayList<NewsComment.ListEntity> comments, int hotNum) {
        this.comments.clear();
        this.hotCommentNum = hotNum;
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    /**
     * hotCommentNum stays as it was, so appended rows never get the hot or new header unless their
     * position equals it.
     */
    public void appendData(List<NewsComment.ListEntity> comments) {
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(DetailTopicDiscussCommentListAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the clicked row's NewsComment.ListEntity, typed as Object.
     */
    public interface OnItemClickListener {
        void onItemClick(Object data);
    }

    /**
     * Receives the map built by the delete button, with string values for sid, userID and
     * commentID.
     */
    public interface CommentDeleteListener {
        void onCommentItemDelete(HashMap pram);
    }

    /**
     * ButterKnife fills each field from the row view with the matching ID. The praise classes also
     * read and change these fields after a network reply.
     */
    public class ViewHolder {
        @BindView(R.id.comment_list_header)
        TextView commentListHeader;
        @BindView(R.id.fl_comment_head)
        LinearLayout flCommentHead;
        @BindView(R.id.comment_head_divider)
        View commentHeadDivider;
        @BindView(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;
        @BindView(R.id.text_newcomment_author)
        TypefaceTextViewInCircle textNewcommentAuthor;
        @BindView(R.id.text_newcomment_time)
        TypefaceTextViewInCircle textNewcommentTime;
        @BindView(R.id.newcomment_great_count)
        TypefaceTextViewInCircle newcommentGreatCount;
        @BindView(R.id.dianzan_tv)
        TypefaceTextViewInCircle dianzanTv;
        @BindView(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @BindView(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @BindView(R.id.comment_prise_ll)
        LinearLayout commentPriseLl;
        @BindView(R.id.text_newcomment_content)
        TypefaceTextViewInCircle textNewcommentContent;
        @BindView(R.id.text_newcomment_parentUserName)
        TypefaceTextViewInCircle textNewcommentParentUserName;
        @BindView(R.id.text_newcomment_parentContent)
        TypefaceTextViewInCircle textNewcommentParentContent;
        @BindView(R.id.ll_parent_comment)
        LinearLayout llParentComment;
        @BindView(R.id.ll_comment_content)
        LinearLayout llCommentContent;
        @BindView(R.id.comment_bottom_divider)
        View commentBottomDivider;
        @BindView(R.id.img_discuss_comment_guanfang)
        ImageView imgDiscussCommentGuanFang;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.img_bj)
        ImageView img_bj;
        @BindView(R.id.one_pic)
        ImageView one_pic;
        @BindView(R.id.multi_pics)
        MyRecycelView multi_pics;
        @BindView(R.id.text_newcomment_report)
        TextView text_newcomment_report;

        /**
         * Fails at construction if the inflated view lacks any of the bound IDs.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
