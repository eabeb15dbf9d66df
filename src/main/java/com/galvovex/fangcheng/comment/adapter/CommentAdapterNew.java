/*
 * Shows news comments in a RecyclerView, one row per comment entity, and routes each row's actions
 * outward. onCreateViewHolder picks one of four row layouts from app-wide settings.
 * onBindViewHolder then fills the row: author, content, relative time with IP location, an
 * optional quoted parent comment, the avatar, praise state, and either delete or report. Delete
 * requests and row taps go to the CommentItemListener given at construction, and report opens
 * ReportActivity directly. Praise taps go to NewCommentPraiseClickListener, whose PraiseCallback
 * reads this adapter's context, themeColor and commentHelper. Whether a comment counts as praised
 * is decided by the local NewsCommentHelper store, not by the comment data.
 */
package com.galvovex.fangcheng.comment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.comment.bean.NewsComment;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.ui.ReportActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.provider.NewsCommentHelper;
import com.galvovex.fangcheng.socialHub.SocialHelper;
import com.galvovex.fangcheng.util.AppUtils;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.AdapterCommon;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.wxapi.PayUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CommentAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list itself, since the constructor and setComments assign it rather than
     * copy it. Changes the caller makes show up on the next bind, and a null list gives zero rows.
     */
    private ArrayList<NewsComment.ListEntity> commentList = new ArrayList<NewsComment.ListEntity>();

    private boolean isWaterroot = false;
    /**
     * Read inside the row click listener when the click happens, so changing it also affects rows
     * that are already bound.
     */
    private boolean isItemClick = true;//是否响应item点击

    /**
     * Used to inflate rows, load images, read resources and start activities. It is
     * package-visible because PraiseCallback reads it for toast text.
     */
    Context context;
    private CommentItemListener listener;

    /**
     * Creates the local praise store and the text-size helper here, so both exist before the first
     * bind.
     */
    public CommentAdapterNew(Context mContext, ArrayList<NewsComment.ListEntity> mCommentData,  CommentItemListener onCommentItemClickListener) {
        this.commentList=mCommentData;
        this.context = mContext;
        this.commentHelper=new NewsCommentHelper(mContext);
        this.listener = onCommentItemClickListener;
        adapterCommon = new AdapterCommon(mContext);
    }
    /**
     * Turns the server time text into a relative label via DateUtils.formatTimeAgo. Labels of more
     * than seven days are replaced by month-day and hour:minute. For example, "3天前" keeps the
     * relative text, but "10天前" gives 10 > 7, so the date pattern is used instead. If parsing
     * fails (including on null input), the exception is caught and "" is returned. If only the
     * day-number parse fails, the relative text already assigned is returned.
     */
    private String formatTime(String time){
        String createTimeShow = "";
        try {
            // A new formatter is made per call, using the device's default time zone and locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
            Date date = dateFormat.parse(time);
            createTimeShow = DateUtils.formatTimeAgo(new Date().getTime(), date.getTime());
            if(createTimeShow!=null&&createTimeShow.contains("天前")){
                // Assumes everything before the day character is a number; anything else throws,
                // and the catch below handles it.
                int numIndex = createTimeShow.indexOf("天");
                String time_day = createTimeShow.substring(0, numIndex);
                // Exactly seven days keeps the relative label; only eight or more switch to the
                // date format.
                if(Integer.parseInt(String.valueOf(time_day).trim())>7){
                    SimpleDateFormat dateFormat1 = new SimpleDateFormat("MM-dd HH:mm");
                    createTimeShow = dateFormat1.format(date);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return createTimeShow;
    }

    @Override
    public int getItemCount() {
        return commentList == null ? 0 : commentList.size();
    }

    //设值
    public void setComments(ArrayList<NewsComment.ListEntity> mCommentData) {
        this.commentList = mCommentData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Rows are recycled, so each view whose visibility depends on data is set again here. The
        // head block, video label and big divider are hidden every time. The bottom divider shows
        // on the last row only; with 5 comments that is position 4.
        NewsComment.ListEntity data = commentList.get(i);
        ((ViewHolder) viewHolder).flCommentHead.setVisibility(View.GONE);
        ((ViewHolder) viewHolder).video_details_tv.setVisibility(View.GONE);
        ((ViewHolder) viewHolder).splite_line_big.setVisibility(View.GONE);
        ((ViewHolder) viewHolder).commentHeadDivider.setVisibility(View.VISIBLE);
        ((ViewHolder) viewHolder).commentBottomDivider.setVisibility(i == getItemCount()-1 ? View.VISIBLE : View.GONE);
        ((ViewHolder) viewHolder).textNewcommentAuthor.setText(AppUtils.maskMobile(data.getUserName()));

        ((ViewHolder) viewHolder).textNewcommentContent.setText(data.getContent());

        // The location is appended straight after the time text, with no separator added here.
        String IPlocation = data.getIpLocation();
        ((ViewHolder) viewHolder).textNewcommentTime.setText(formatTime(data.getCreateTime())+ IPlocation);

        //删除自己的评论

        Account mAccount = PayUtils.getLoginAccount();
        // Logged-out users get the sentinel "-2". The check below compares the comment's user ID
        // with this number; for example, uid 1234 against a comment by user 1234 shows delete and
        // hides report.
        String uid;
        if(mAccount!=null){
            uid = mAccount.getUid()+"";
        }else{
            uid = "-2";
        }
        // Both branches set delete and report visibility, so a recycled row never keeps the
        // previous comment's choice.
        if(data.getUserID()==Integer.parseInt(uid)) {
            ((ViewHolder) viewHolder).delete.setVisibility(View.VISIBLE);
            ((ViewHolder) viewHolder).text_newcomment_report.setVisibility(View.GONE);

        }else{
            ((ViewHolder) viewHolder).delete.setVisibility(View.GONE);
            //如果不是自己的评论提供举报入口
            ((ViewHolder) viewHolder).text_newcomment_report.setVisibility(View.VISIBLE);
            ((ViewHolder) viewHolder).text_newcomment_report.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // Every extra is fixed except targetID, which carries this comment's ID so the
                    // report screen knows which comment is meant.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();

                    bundle.putString("target", "3");//举报目标类型
                    bundle.putString("targetID", "" + data.getCommentID());
                    bundle.putString("targetType", "0");
                    bundle.putString("columnID", "0");
                    bundle.putString("reportTitle", "");
                    intent.putExtras(bundle);
                    intent.setClass(context, ReportActivity.class);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
        ((ViewHolder) viewHolder).delete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // uid is captured when the row is bound, so the map carries the account seen at
                // that moment. The listener is attached on every row, but it can only be clicked
                // where delete is visible.
                HashMap hashMap = new HashMap();
                hashMap.put("sid","YOUR_SITE_ID");//将sid套入数据进行传输
                hashMap.put("userID",uid);
                hashMap.put("commentID",data.getCommentID()+"");
                if (listener != null){
                    listener.onCommentItemDelete(hashMap);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //评论回复
        if (data.getParentID()<=0){
            ((ViewHolder) viewHolder).llParentComment.setVisibility(View.GONE);
        }else {
            ((ViewHolder) viewHolder).llParentComment.setVisibility(View.VISIBLE);
            ((ViewHolder) viewHolder).textNewcommentParentUserName.setText(data.getParentUserName());
            ((ViewHolder) viewHolder).textNewcommentParentContent.setText(data.getParentContent());
        }

        // User ID 0 is shown with the cached official icon URL, and falls back to the placeholder
        // when none is cached. The grayscale filter follows the app-wide one-key-gray flag.
        if (data.getUserID() == 0) {
            CacheManager cacheManager = CacheManager.getInstance(context);
            String officialIconUrl = cacheManager.getAsString("officialicon");
            if (!StringUtils.isNull(officialIconUrl)) {
                Glide.with(context)
                        .load(officialIconUrl)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(((ViewHolder) viewHolder).commentHeadLeftIcon);
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    GrayscaleUtils.setGray(((ViewHolder) viewHolder).commentHeadLeftIcon);
                }
            } else {
                ((ViewHolder) viewHolder).commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
            }
        } else if (!StringUtils.isNull(data.getFaceUrl())) {
            // Appends a resize query that crops the avatar to 160x160. GIF URLs keep their format,
            // and all others also ask for WebP.
            Glide.with(context)
                    .load((data.getFaceUrl() + (data.getFaceUrl() != null && (data.getFaceUrl().endsWith(".gif") || data.getFaceUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp" )))
                    .placeholder(R.drawable.sub_normal_icon11)
                    .into(((ViewHolder) viewHolder).commentHeadLeftIcon);
            if (ReaderApplication.getInstace().isOneKeyGray) {
                GrayscaleUtils.setGray(((ViewHolder) viewHolder).commentHeadLeftIcon);
            }
        } else {
            ((ViewHolder) viewHolder).commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
        }
        ((ViewHolder) viewHolder).commentHeadLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Only positive user IDs open a profile, so taps on the official avatar (ID 0) do
                // nothing besides tracking.
                if(data.getUserID()>0) {
                    SocialHelper.openSocialUser(context, data.getUserID()+"", 4, 0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // 是否点赞
        float praiseCount = 0;
        // A local record for this comment ID means the comment has already been praised here. The
        // count comes from the comment data in both branches; only the icons and the count color
        // differ.
        if (commentHelper.getComment(data.getCommentID()) != null) {
            ((ViewHolder) viewHolder).newcommentGreatImage.setVisibility(View.GONE);
            ((ViewHolder) viewHolder).newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            praiseCount = data.getCountPraise();
            ((ViewHolder) viewHolder).newcommentGreatCount.setTextColor(themeColor);
        } else {
            ((ViewHolder) viewHolder).newcommentGreatImage.setVisibility(View.VISIBLE);
            ((ViewHolder) viewHolder).newcommentGreatCancleImage.setVisibility(View.GONE);
            praiseCount = data.getCountPraise();
            ((ViewHolder) viewHolder).newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
        }

        // A zero count is made INVISIBLE rather than GONE, so it still takes up its space in the
        // row.
        if (praiseCount > 0) {
            ((ViewHolder) viewHolder).newcommentGreatCount.setText(StringUtils.formatCount(praiseCount));
            ((ViewHolder) viewHolder).newcommentGreatCount.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) viewHolder).newcommentGreatCount.setVisibility(View.INVISIBLE);
        }


        ((ViewHolder) viewHolder).img_bj.setBackgroundColor(themeColor);
        ((ViewHolder) viewHolder).delete.setTextColor(themeColor);
        ((ViewHolder) viewHolder).commentListHeader.setTextColor(themeColor);
        adapterCommon.applyTitleTextSize(((ViewHolder) viewHolder).commentListHeader);

        ((ViewHolder) viewHolder).textNewcommentAuthor.setTextColor(Color.parseColor("#333333"));
        ((ViewHolder) viewHolder).dianzanTv.setTextColor(themeColor);
        ((ViewHolder) viewHolder).textNewcommentParentUserName.setTextColor(themeColor);
        // The cancel icon is rebuilt and tinted with themeColor on every bind: drawable to bitmap,
        // tint, then back to a drawable.
        Bitmap bitmapImg = BitmapUtils.drawableToBitmap(context.getResources().getDrawable(R.drawable.great_cancel_button_new));
        bitmapImg = BitmapUtils.tintBitmap(bitmapImg, themeColor);
        BitmapDrawable drawableImg = new BitmapDrawable(bitmapImg);
        ((ViewHolder) viewHolder).newcommentGreatCancleImage.setImageDrawable(drawableImg);
        ((ViewHolder) viewHolder).dianzanTv.setVisibility(View.GONE);
        ((ViewHolder) viewHolder).commentPriseFl.setOnClickListener(new NewCommentPraiseClickListener(this,viewHolder,data));
        //评论Item点击
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The entity is handed out as Object, so the receiver must cast it back to
                // NewsComment.ListEntity.
                if (isItemClick) {
                    listener.onCommentItemClick(data);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * onCommentItemClick receives the bound comment entity. onCommentItemDelete receives the map
     * built in the delete click, with sid, userID and commentID as strings.
     */
    public interface CommentItemListener {
        void onCommentItemClick(Object o);
        void onCommentItemDelete(HashMap hashMap);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // comment_list_style 0 selects the first layout pair and any other value selects style2.
        // olderVersion then chooses the _older variant within the pair.
        if (ReaderApplication.getInstace().configBean.NewsListSetting.comment_list_style == 0) {
            view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.xdkb_newcomment_list_item_older : R.layout.xdkb_newcomment_list_item, viewGroup, false);
        } else {
            view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.xdkb_newcomment_list_item_older_style2 : R.layout.xdkb_newcomment_list_item_style2, viewGroup, false);
        }

        CommentAdapterNew.ViewHolder holder = new CommentAdapterNew.ViewHolder(view);
        return holder;
    }

    /*点赞*/
    NewsCommentHelper commentHelper;

    /**
     * Fields are package-visible so the binding class and PraiseCallback can set and read them.
     * PraiseCallback casts its stored holder to this type.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;
        @BindView(R.id.comment_list_header)

        TextView commentListHeader;
        @BindView(R.id.comment_head_divider)
        View commentHeadDivider;
        @BindView(R.id.fl_comment_head)
        LinearLayout flCommentHead;
        @BindView(R.id.text_newcomment_author)
        TextView textNewcommentAuthor;
        @BindView(R.id.text_newcomment_content)
        TextView textNewcommentContent;
        @BindView(R.id.ll_parent_comment)
        LinearLayout llParentComment;
        @BindView(R.id.text_newcomment_parentUserName)
        TextView textNewcommentParentUserName;
        @BindView(R.id.text_newcomment_parentContent)
        TextView textNewcommentParentContent;
        @BindView(R.id.ll_comment_content)
        LinearLayout llCommentContent;
        @BindView(R.id.text_newcomment_time)
        TextView textNewcommentTime;
        @BindView(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @BindView(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @BindView(R.id.comment_prise_ll)
        LinearLayout commentPriseFl;
        @BindView(R.id.newcomment_great_count)
        TextView newcommentGreatCount;
        @BindView(R.id.dianzan_tv)
        TextView dianzanTv;
        @BindView(R.id.comment_bottom_divider)
        View commentBottomDivider;
        @BindView(R.id.item_height)
        LinearLayout item_height;
        @BindView(R.id.video_details_tv)
        TypefaceTextView video_details_tv;
        @BindView(R.id.splite_line_big)
        View splite_line_big;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.img_bj)
        ImageView img_bj;
        @BindView(R.id.text_newcomment_report)
        TextView text_newcomment_report;


        public ViewHolder(View view) {
            super(view);
            // Binding happens in the constructor, so every field is filled before the first
            // onBindViewHolder.
            ButterKnife.bind(this, view);
        }
    }


    private AdapterCommon adapterCommon;
    /**
     * Package-visible so PraiseCallback can use the same color for the praised count that
     * onBindViewHolder uses.
     */
    int themeColor;

}
