/*
 * Fills a list of comments shown with a video, building one row per comment in getView through a
 * recycled ViewHolder. Each row shows an optional "hot" or "new" section label, the author, time
 * and location, an optional quoted parent comment, an avatar and a praise count. Whether a comment
 * counts as already praised comes from a local NewsCommentHelper lookup. Tapping the praise area
 * sends an event through NewsEventSender, and PraiseResponseCallback then updates the row, plays
 * the praise animation via DianzanAnimationListener and stores the comment locally so later binds
 * show it as praised. resetComments and appendComments change the held list and then call
 * notifyDataSetChanged.
 */
package com.galvovex.fangcheng.videoPlayer.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;
import cn.eltetor.RequestCallback;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.comment.bean.NewsComment;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.provider.NewsCommentHelper;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailsCommentListAdapter extends BaseAdapter {

    Context context;
    /**
     * The constructor replaces this initial list with the caller's list itself, so resetComments
     * and appendComments also change the caller's list.
     */
    private ArrayList<NewsComment.ListEntity> commentList = new ArrayList<NewsComment.ListEntity>();
    private OnCommentClickListener itemClickListener = null;
    /**
     * The application context is used as ThemeData only to read themeGray, which turns avatars
     * grey when it equals 1.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    NewsCommentHelper commentHelper;

    /**
     * Position of the first non-hot comment; the row at this index gets the "new" label. For
     * example, with 3 hot comments, positions 0 to 2 are hot and position 3 shows the "new" label.
     */
    private int hotCommentNum;

    public VideoDetailsCommentListAdapter(Context mContext, ArrayList<NewsComment.ListEntity> mCommentData, int mHotCommentNum, OnCommentClickListener mOnItemClickListener) {
        context = mContext;
        commentList = mCommentData;
        this.hotCommentNum = mHotCommentNum;
        this.itemClickListener = mOnItemClickListener;
        this.commentHelper = new NewsCommentHelper(mContext);
    }

    /**
     * Refreshed on every getView from the application's dialogColor; PraiseResponseCallback also
     * reads it to colour the count after a praise succeeds.
     */
    int themeColor;

    /**
     * The list is cleared before the new data is added, so passing the list this adapter already
     * holds would leave it empty.
     */
    public void resetComments(ArrayList<NewsComment.ListEntity> data, int hotCommentNum) {
        this.commentList.clear();
        this.hotCommentNum = hotCommentNum;
        this.commentList.addAll(data);
        notifyDataSetChanged();
    }

    public void appendComments(List<NewsComment.ListEntity> data) {
        this.commentList.addAll(data);
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnCommentClickListener mOnItemClickListener) {
        this.itemClickListener = mOnItemClickListener;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across resetComments or
        // appendComments.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder hvHolder;
        // A recycled view without a holder tag is treated like a missing one and inflated again.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.detail_video_comment_list_item, parent, false);
            hvHolder = new ViewHolder(convertView);
            convertView.setTag(hvHolder);
        } else {
            hvHolder = (ViewHolder) convertView.getTag();
        }
        //评论数据
        final NewsComment.ListEntity comment = commentList.get(position);

        // Only position 0 can get the "hot" label, and only if that comment is hot; otherwise the
        // row at hotCommentNum gets the "new" label. With hotCommentNum 0 and a first comment that
        // is not hot, position 0 shows "new".
        if (position == 0 && comment.getIsHotComment()) {
            hvHolder.comment_type_tv.setVisibility(View.VISIBLE);
            hvHolder.comment_type_tv.setText(context.getString(R.string.comment_hot_des));
        } else if (position == hotCommentNum) {
            hvHolder.comment_type_tv.setVisibility(View.VISIBLE);
            hvHolder.comment_type_tv.setText(context.getString(R.string.comment_new_des));
        } else
            hvHolder.comment_type_tv.setVisibility(View.GONE);

        // The bottom divider appears only under the last row, e.g. position 9 when there are 10
        // comments.
        hvHolder.commentBottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
        themeColor = ReaderApplication.getInstace().dialogColor;
        hvHolder.textNewcommentAuthor.setTextColor(themeColor);
        hvHolder.dianzanTv.setTextColor(themeColor);
        hvHolder.textNewcommentParentUserName.setTextColor(themeColor);
        // The praised icon is rebuilt on every bind: the drawable is turned into a bitmap and
        // tinted with the current themeColor, so a theme change shows on the next bind.
        Bitmap newbitmap = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.great_cancel_button_new));
        newbitmap = BitmapUtils.tintBitmap(newbitmap, themeColor);
        BitmapDrawable drawable = new BitmapDrawable(newbitmap);
        hvHolder.newcommentGreatCancleImage.setImageDrawable(drawable);
        hvHolder.textNewcommentAuthor.setTextColor(themeColor);
        hvHolder.commentHeadLeftIcon.setBorderColor(themeColor);
        hvHolder.textNewcommentAuthor.setText(AppUtils.maskMobile(comment.getUserName()));
        hvHolder.textNewcommentContent.setText(comment.getContent());
        String ipLocation = comment.getIpLocation();
        // The formatted creation time and ipLocation are joined with no separator in between.
        hvHolder.textNewcommentTime.setText(DateUtils.formatTime(comment.getCreateTime()) + ipLocation);

        boolean isShowCommentParnet;
        // The quoted parent block is shown only when the parent id is positive and the parent text
        // is non-empty; it is hidden otherwise so a recycled row does not keep a stale quote.
        if (comment.getParentID() > 0 && !StringUtils.isEmpty(comment.getParentContent())) {
            isShowCommentParnet = true;
            hvHolder.llParentComment.setVisibility(View.VISIBLE);
        } else {
            isShowCommentParnet = false;
            hvHolder.llParentComment.setVisibility(View.GONE);
        }
        if (isShowCommentParnet) {
            hvHolder.textNewcommentParentUserName.setText(comment.getParentUserName());
            hvHolder.textNewcommentParentContent.setText(comment.getParentContent());
            hvHolder.textNewcommentParentUserName.setTextColor(themeColor);
        }
        // Loads the avatar at 160x160 through an image-processing query. URLs ending in .gif or
        // .GIF get the query without format conversion, while all others also ask for webp.
        if (!StringUtils.isEmpty(comment.getFaceUrl())) {
            Glide.with(context).load(comment.getFaceUrl()
                    + ((comment.getFaceUrl() != null && (comment.getFaceUrl().endsWith(".gif") || comment.getFaceUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp")
            ).placeholder(R.drawable.sub_normal_icon11).into(hvHolder.commentHeadLeftIcon);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(hvHolder.commentHeadLeftIcon);
            }
        } else {
            // Clears any pending load on this recycled view, so an earlier row's avatar cannot
            // land after the placeholder is set.
            Glide.with(context).clear(hvHolder.commentHeadLeftIcon);
            hvHolder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
        }

        float praiseCount;
        // A comment found in the local store was praised on this device, so its count comes from
        // the stored copy saved at praise time. The visible praised icon set here is what
        // PraiseClickListener later checks.
        NewsComment.ListEntity dbComment = commentHelper.getComment(comment.getCommentID());
        if (dbComment != null) {
            hvHolder.newcommentGreatImage.setVisibility(View.GONE);
            hvHolder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            praiseCount = dbComment.getCountPraise();
            hvHolder.newcommentGreatCount.setTextColor(themeColor);
        } else {
            hvHolder.newcommentGreatImage.setVisibility(View.VISIBLE);
            hvHolder.newcommentGreatCancleImage.setVisibility(View.GONE);
            praiseCount = comment.getCountPraise();
            hvHolder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
        }
        hvHolder.newcommentGreatCount.setText(StringUtils.formatCount(praiseCount));
        // The praise animation text stays hidden except while its animation runs.
        hvHolder.dianzanTv.setVisibility(View.GONE);

        // Records which comment this holder now shows; PraiseResponseCallback compares against it,
        // because the holder may be reused for another row while a request is still in flight.
        hvHolder.boundComment = comment;
        hvHolder.commentPriseLl.setOnClickListener(new PraiseClickListener(hvHolder, comment));

        // Row clicks go straight to itemClickListener, so it must be non-null by the time a row is
        // tapped.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                itemClickListener.onCommentClick(comment, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    public interface OnCommentClickListener {
        void onCommentClick(NewsComment.ListEntity comment, int position);
    }

    /**
     * Stored as the tag of its row view and reused when the list recycles that view;
     * ButterKnife.bind fills the annotated fields in the constructor.
     */
    public class ViewHolder {
        @BindView(R.id.comment_type_tv)
        TypefaceTextView comment_type_tv;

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

        NewsComment.ListEntity boundComment;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Captures the holder and comment at bind time. A comment whose praised icon is visible only
     * gets a toast, while any other comment sends one praise event keyed by its comment id.
     */
    class PraiseClickListener implements View.OnClickListener {

        ViewHolder holder;
        NewsComment.ListEntity comment;

        public PraiseClickListener(ViewHolder holder, NewsComment.ListEntity comment) {
            this.holder = holder;
            this.comment = comment;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                ToastUtils.show(context.getString(R.string.comment_dianzan_des));
            } else {
                NewsEventSender.getInstance().sendNewsEvent(comment.getCommentID() + "",
                        "1", "2", "0",
                        new PraiseResponseCallback(holder, comment));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Handles the praise request's reply. A null or unsuccessful result is reported through
     * onFailure, which shows a toast.
     */
    class PraiseResponseCallback implements RequestCallback<EventResponse> {


        ViewHolder holder;
        NewsComment.ListEntity comment;

        public PraiseResponseCallback(ViewHolder holder, NewsComment.ListEntity comment) {
            this.holder = holder;
            this.comment = comment;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(EventResponse result) {
            if (result == null || !result.isSuccess()) {
                onFailure(null);
                return;
            }
            try {
                // The server's count is written to the comment before any view changes, so if a
                // later step throws, the failure toast appears even though the count is already
                // updated.
                int num = result.getCountPraise();
                comment.setCountPraise(num);
                // Views change only if the holder still shows this same comment instance;
                // otherwise only the local record is written.
                if (holder.newcommentGreatCount != null && holder.boundComment == comment) {
                    holder.newcommentGreatImage.setVisibility(View.GONE);
                    holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                    Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
                    hyperspaceJumpAnimation.setAnimationListener(new DianzanAnimationListener(this));

                    holder.dianzanTv.startAnimation(hyperspaceJumpAnimation);

                    holder.newcommentGreatCount.setText(num + "");
                    holder.newcommentGreatCount.setTextColor(themeColor);
                }
                // Runs whether or not the views were updated, so the next bind of this comment
                // reads it from the store and shows it as praised.
                commentHelper.insertComment(comment);//记录已经点过赞

            } catch (Exception e) {
                onFailure(null);
                return;
            }
        }

        @Override
        public void onFailure(EventResponse errorResponse) {
            ToastUtils.show(context.getString(R.string.base_operator_fail));
        }
    }

    /**
     * Shows the praise text while its animation runs and hides it when the animation ends,
     * reaching the views through the callback's holder.
     */
    class DianzanAnimationListener implements Animation.AnimationListener {

        PraiseResponseCallback responseCallback;

        DianzanAnimationListener(PraiseResponseCallback responseCallback) {
            this.responseCallback = responseCallback;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            responseCallback.holder.dianzanTv.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            responseCallback.holder.dianzanTv.setVisibility(View.GONE);
            // Removes the finished animation so the hidden view does not keep it attached.
            responseCallback.holder.dianzanTv.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

}
