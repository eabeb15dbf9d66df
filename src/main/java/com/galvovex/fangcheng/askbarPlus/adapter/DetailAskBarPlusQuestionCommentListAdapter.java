/*
 * Fills a list of question comments row by row. The first row gets a "hot" header when it is a hot
 * comment, and the row at the index where hot comments end gets a "new" header. Each bind restyles
 * the recycled row with the theme color, badges official and question-author comments, quotes the
 * replied-to comment, and shows delete or report by comparing the comment's user with the
 * logged-in account. Liked state comes from comments stored in NewsCommentHelper; like taps go to
 * CommentPriseClickListener, which with PriseResponseCallback updates the same holder and stores
 * the liked comment.
 */
package com.galvovex.fangcheng.askbarPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseThemeAdapter;
import com.galvovex.fangcheng.comment.bean.NewsComment;
import com.galvovex.fangcheng.home.ui.ReportActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.provider.NewsCommentHelper;
import com.galvovex.fangcheng.socialHub.SocialHelper;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.AdapterCommon;
import com.galvovex.fangcheng.widget.TypefaceTextViewInCircle;
import com.galvovex.fangcheng.wxapi.PayUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 圈子问答 帖子评论列表adapter
 */
public class DetailAskBarPlusQuestionCommentListAdapter extends BaseThemeAdapter {

    /**
     * Package-private so CommentPriseClickListener and PriseResponseCallback can load strings and
     * animations through it.
     */
    Context context;
    /**
     * The constructor replaces this with the caller's list itself, so clearComments,
     * replaceComments and addComments change that list too.
     */
    private ArrayList<NewsComment.ListEntity> commentList = new ArrayList<NewsComment.ListEntity>();
    /**
     * Local store of liked comments; getView reads it for the liked state and
     * PriseResponseCallback inserts into it after a like succeeds.
     */
    NewsCommentHelper commentHelper;
    private ItemClickListener itemClickListener = null;
    /**
     * Row index where the "new" header is drawn; the rows before it are treated as hot comments.
     */
    private int hotCommentNum;
    private int questionId;
    /**
     * User ID whose comments and quoted parents get the author badge and color.
     */
    private int askbarAuthorId;
    private CommentDeleteListener commentDeleteListener;

    /*--导入统一好的item样式--*/
    private AdapterCommon adapterCommon;

    /**
     * mOnItemClickListener must be set before any row is tapped, since every row tap calls it.
     */
    public DetailAskBarPlusQuestionCommentListAdapter(Context mContext, ArrayList<NewsComment.ListEntity> mCommentData, int hotCommentNum, int questionId, int askbarAuthorId,
                                                      ItemClickListener mOnItemClickListener, CommentDeleteListener onCommentItemClickListener) {
        this.context = mContext;
        this.commentList = mCommentData;
        this.hotCommentNum = hotCommentNum;
        this.questionId = questionId;
        this.askbarAuthorId = askbarAuthorId;
        this.itemClickListener = mOnItemClickListener;
        commentHelper = new NewsCommentHelper(mContext);
        //删除评论点击
        this.commentDeleteListener = onCommentItemClickListener;
        adapterCommon = new AdapterCommon(mContext);
    }

    public void clearComments() {
        commentList.clear();
        notifyDataSetChanged();
    }

    /**
     * hotCommentNum changes together with the data, so the "new" header moves to the new boundary
     * on the next layout.
     */
    public void replaceComments(ArrayList<NewsComment.ListEntity> data, int hotCommentNum) {
        commentList.clear();
        this.hotCommentNum = hotCommentNum;
        commentList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Leaves hotCommentNum as is; an appended row gets a header only if it lands exactly on that
     * index.
     */
    public void addComments(List<NewsComment.ListEntity> data) {
        commentList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        return commentList.get(position);
    }

    /**
     * Positions serve as IDs, so an item's ID changes whenever rows are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view without a holder tag is not reused; a fresh row is inflated instead.
        if (convertView != null && (convertView.getTag() != null)) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.detail_askbar_quest_comment_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        final NewsComment.ListEntity comment = commentList.get(position);
        // With hotCommentNum 3 and a hot first comment, row 0 gets the hot header, rows 1 and 2
        // none, and row 3 the new header. If hotCommentNum is 0 and row 0 is not hot, the second
        // branch gives row 0 the new header. The divider above the row is hidden wherever a header
        // shows.
        if (position == 0 && comment.getIsHotComment()) {
            viewHolder.flCommentHead.setVisibility(View.VISIBLE);
            viewHolder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
            viewHolder.commentHeadDivider.setVisibility(View.GONE);
        } else if (position == hotCommentNum) {
            viewHolder.flCommentHead.setVisibility(View.VISIBLE);
            viewHolder.commentListHeader.setText(context.getString(R.string.comment_new_des));
            viewHolder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            viewHolder.commentHeadDivider.setVisibility(View.VISIBLE);
            viewHolder.flCommentHead.setVisibility(View.GONE);
        }
        //applyTextSize
        adapterCommon.applyTitleTextSize(viewHolder.commentListHeader);
        //leadingSpace
        adapterCommon.applySmallTitleLines(viewHolder.commentListHeader);
        //最后一条Item加下划线
        viewHolder.commentBottomDivider.setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
        // dialogColor is read from the application on every bind, so a theme color change reaches
        // rows as they are rebound.
        dialogColor = ReaderApplication.getInstace().dialogColor;
        /*---设置主题色-----*/
        viewHolder.textNewcommentAuthor.setTextColor(dialogColor);
        viewHolder.dianzanTv.setTextColor(dialogColor);
        viewHolder.textNewcommentParentUserName.setTextColor(dialogColor);
        // The liked icon is decoded and tinted with the theme color on every bind, even when the
        // row is not liked.
        Bitmap great_cancle_image_bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.great_cancel_button_new)), dialogColor);
        Drawable great_cancle_image_drawable = new BitmapDrawable(great_cancle_image_bitmap);
        viewHolder.newcommentGreatCancleImage.setImageDrawable(great_cancle_image_drawable);
        //是否为官方评论，如果是，设置官方标志
        if (comment.getUserID() == 0) {
            // With isOneKeyGray set, the badge is drawn as a bitmap tinted with dialogColor
            // instead of the plain resource.
            if (isOneKeyGray) {
                Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_askbar_question_reply_icon)), dialogColor);
                Drawable drawable = new BitmapDrawable(bitmap);
                viewHolder.imgAuthorFlag.setImageDrawable(drawable);
            } else {
                viewHolder.imgAuthorFlag.setImageResource(R.drawable.ic_askbar_question_reply_icon);
            }
            viewHolder.imgAuthorFlag.setVisibility(View.VISIBLE);
            viewHolder.textNewcommentAuthor.setTextColor(context.getResources().getColor(R.color.askbar_comment_guanfang));
            viewHolder.commentHeadLeftIcon.setBorderColor(context.getResources().getColor(R.color.askbar_comment_guanfang));
        } else if (comment.getUserID() == askbarAuthorId) {//圈子作者评论
            //是作者的评论就显示作者的标签
            if (isOneKeyGray) {
                Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_askbar_question_icon)), dialogColor);
                Drawable drawable = new BitmapDrawable(bitmap);
                viewHolder.imgAuthorFlag.setImageDrawable(drawable);
            } else {
                viewHolder.imgAuthorFlag.setImageResource(R.drawable.ic_askbar_question_icon);
            }
            viewHolder.imgAuthorFlag.setVisibility(View.VISIBLE);
            viewHolder.textNewcommentAuthor.setTextColor(context.getResources().getColor(R.color.askbar_comment_author));
            viewHolder.commentHeadLeftIcon.setBorderColor(context.getResources().getColor(R.color.askbar_comment_author));
        } else {
            viewHolder.imgAuthorFlag.setVisibility(View.GONE);
            viewHolder.textNewcommentAuthor.setTextColor(dialogColor);
            viewHolder.commentHeadLeftIcon.setBorderColor(dialogColor);
        }


        // Only positive user IDs open a profile; IDs of 0 or below leave the avatar inert.
        if (comment.getUserID() > 0) {
            viewHolder.commentHeadLeftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SocialHelper.openSocialUser(context, comment.getUserID() + "", 4, 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            // In Android, setOnClickListener(null) does not reset clickability, so clickable is
            // cleared explicitly for a recycled avatar.
            viewHolder.commentHeadLeftIcon.setOnClickListener(null);
            viewHolder.commentHeadLeftIcon.setClickable(false);
        }

        viewHolder.textNewcommentAuthor.setText(AppUtils.maskMobile(comment.getUserName()));
        viewHolder.textNewcommentContent.setText(comment.getContent());
        String ipLocation = comment.getIpLocation();
        // The location is appended with no separator; a null ipLocation would show as the word
        // null.
        viewHolder.textNewcommentTime.setText(DateUtils.formatTime(comment.getCreateTime()) + ipLocation);
        // The quote needs both a positive parent ID and parent content; otherwise the whole quote
        // block is hidden.
        if (comment.getParentID() > 0 && !StringUtils.isNull(comment.getParentContent())) {
            viewHolder.llParentComment.setVisibility(View.VISIBLE);
            viewHolder.textNewcommentParentUserName.setText(comment.getParentUserName());
            viewHolder.textNewcommentParentContent.setText(comment.getParentContent());
            // Same badge rules as for the comment's own author, applied to the quoted user; there
            // is no avatar border to recolor here.
            if (comment.getParentUserID() == 0) {
                if (isOneKeyGray) {
                    Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_askbar_question_reply_icon)), dialogColor);
                    Drawable drawable = new BitmapDrawable(bitmap);
                    viewHolder.imgAuthorParentFlag.setImageDrawable(drawable);
                } else {
                    viewHolder.imgAuthorParentFlag.setImageResource(R.drawable.ic_askbar_question_reply_icon);
                }
                viewHolder.imgAuthorParentFlag.setVisibility(View.VISIBLE);
                viewHolder.textNewcommentParentUserName.setTextColor(context.getResources().getColor(R.color.askbar_comment_guanfang));
            } else if (comment.getParentUserID() == askbarAuthorId) {//圈子作者评论
                //是作者的评论就显示作者的标签
                if (isOneKeyGray) {
                    Bitmap bitmap = BitmapUtils.tintBitmap(BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.ic_askbar_question_icon)), dialogColor);
                    Drawable drawable = new BitmapDrawable(bitmap);
                    viewHolder.imgAuthorParentFlag.setImageDrawable(drawable);
                } else {
                    viewHolder.imgAuthorParentFlag.setImageResource(R.drawable.ic_askbar_question_icon);
                }
                viewHolder.imgAuthorParentFlag.setVisibility(View.VISIBLE);
                viewHolder.textNewcommentParentUserName.setTextColor(context.getResources().getColor(R.color.askbar_comment_author));
            } else {
                viewHolder.imgAuthorParentFlag.setVisibility(View.GONE);
                viewHolder.textNewcommentParentUserName.setTextColor(dialogColor);
            }
        } else {
            viewHolder.llParentComment.setVisibility(View.GONE);
        }

        //-----------------------------背景及删除-----------------------------------------
        viewHolder.img_bj.setBackgroundColor(dialogColor);
        viewHolder.delete.setTextColor(dialogColor);
        // Final because the delete click handler below captures it.
        final String userId;
        Account account = PayUtils.getLoginAccount();
        if (account != null) {
            userId = account.getUid() + "";
        } else {
            //未登录时使用-2
            userId = "-2";
        }
        // With no account, -2 matches no comment whose user ID is 0 or above, so the report link
        // shows. A logged-in user sees delete only on their own comments.
        if (comment.getUserID() == Integer.parseInt(userId)) {
            viewHolder.delete.setVisibility(View.VISIBLE);
            viewHolder.text_newcomment_report.setVisibility(View.GONE);
        } else {
            viewHolder.delete.setVisibility(View.GONE);
            viewHolder.text_newcomment_report.setVisibility(View.VISIBLE);
            // Opens ReportActivity with this comment's ID as targetID; the other extras are fixed
            // values.
            viewHolder.text_newcomment_report.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle mbundle = new Bundle();
                    mbundle.putString("target", "3");
                    mbundle.putString("targetID", comment.getCommentID() + "");
                    mbundle.putString("targetType", "0");
                    mbundle.putString("columnID", "0");
                    mbundle.putString("reportTitle", "");
                    intent.putExtras(mbundle);
                    intent.setClass(context, ReportActivity.class);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
        //删除
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // This handler is attached to every row, but the button is visible only on the
                // user's own comments. The listener gets the map, and nothing is removed from
                // commentList here.
                HashMap<String, String> config = new HashMap<>();
                config.put("sid", "fcgxw");
                config.put("userID", userId);
                config.put("commentID", comment.getCommentID() + "");
                if (commentDeleteListener != null)
                    commentDeleteListener.onCommentItemDelete(config);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Avatar URLs get resize query parameters appended; names ending in .gif or .GIF skip the
        // trailing webp format part. Without a URL the placeholder is set directly, which also
        // replaces an avatar left by a recycled row.
        if (!StringUtils.isNull(comment.getFaceUrl())) {
            Glide.with(context)
                    .load(comment.getFaceUrl() +
                            ((comment.getFaceUrl() != null && (comment.getFaceUrl().endsWith(".gif") || comment.getFaceUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp"))
                    .placeholder(R.drawable.sub_normal_icon11)
                    .into(viewHolder.commentHeadLeftIcon);
            // Grayscale is applied to the image view itself right after the load is queued.
            if (isOneKeyGray) {
                GrayscaleUtils.setGray(viewHolder.commentHeadLeftIcon);
            }
        } else {
            viewHolder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
        }
        // A stored copy means the user liked this comment. The filled icon shows, and the count
        // comes from that copy, which was saved with the count returned at like time; otherwise
        // the entity's count shows in gray. For example, a list count of 10 with a stored copy of
        // 11 shows 11.
        NewsComment.ListEntity newsComment = commentHelper.getComment(comment.getCommentID());
        float countPraise = 0.0f;
        if (newsComment != null) {
            viewHolder.newcommentGreatImage.setVisibility(View.GONE);
            viewHolder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            countPraise = newsComment.getCountPraise();
            viewHolder.newcommentGreatCount.setTextColor(dialogColor);
        } else {
            viewHolder.newcommentGreatImage.setVisibility(View.VISIBLE);
            viewHolder.newcommentGreatCancleImage.setVisibility(View.GONE);
            countPraise = comment.getCountPraise();
            viewHolder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
        }
        viewHolder.newcommentGreatCount.setText(StringUtils.formatCount(countPraise));
        // The like label stays hidden except while DianzanAnimationListener shows it during the
        // like animation.
        viewHolder.dianzanTv.setVisibility(View.GONE);
        // A new listener on each bind ties the tap to this holder and this comment.
        viewHolder.commentPriseLl.setOnClickListener(new CommentPriseClickListener(this, viewHolder, comment));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The row tap passes the comment entity itself to the item listener.
                itemClickListener.onItemClick(comment);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }


    /**
     * Fields are package-private so the binding class can set them and the like classes can read
     * them.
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
        @BindView(R.id.img_author_flag)
        ImageView imgAuthorFlag;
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
        @BindView(R.id.img_author_parent_flag)
        ImageView imgAuthorParentFlag;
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
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.img_bj)
        ImageView img_bj;
        @BindView(R.id.text_newcomment_report)
        TextView text_newcomment_report;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener {
        void onItemClick(Object object);
    }

    public interface CommentDeleteListener {
        /**
         * Receives the map built in getView with keys sid, userID and commentID, all as strings.
         */
        void onCommentItemDelete(HashMap config);
    }

    /**
     * Replaces the listener given to the constructor; rows call whichever listener is set at tap
     * time.
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
