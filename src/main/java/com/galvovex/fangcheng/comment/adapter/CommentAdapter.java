/*
 * Supplies an AdapterView with rows of news comments, turning each ListEntity into one row with
 * author, content, time with IP location, an optional quoted parent comment, an avatar and a
 * praise count. getView inflates one of four row layouts, chosen by the global comment list style
 * and the older-version flag. It caches the row's views in a ViewHolder bound through ButterKnife
 * and decides per position whether to show a hot or new section header, based on hotCommentNum.
 * Row actions are handed outward: delete and whole-row clicks go to the CommentItemListener, and
 * reporting starts ReportActivity. The praise button is served by PraiseClickListener, whose
 * result callback records praised comments in commentHelper; getView reads that record to pick the
 * praised look.
 */
package com.galvovex.fangcheng.comment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;
import cn.eltetor.AppLogger;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.comment.bean.NewsComment;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.ui.ReportActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.provider.NewsCommentHelper;
import com.galvovex.fangcheng.socialHub.SocialHelper;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.AppUtils;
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

public class CommentAdapter extends BaseAdapter {
    /**
     * Set directly by callers. When it equals "1", or the theme's discussShowType in the app
     * config does, every visible section header shows the hot-comment label.
     */
    public String discussShowType;
    /**
     * Holds the list object passed to the constructor or to setComments rather than a copy, so the
     * caller's own changes appear after notifyDataSetChanged.
     */
    private ArrayList<NewsComment.ListEntity> comments = new ArrayList<NewsComment.ListEntity>();
    private boolean loadingMore = false;
    /**
     * Gates only the whole-row click to onCommentClick; the delete, report, avatar and praise
     * buttons do not check it.
     */
    private boolean clickable = true;
    private boolean isVideoDetails = false;
    /**
     * When true, getView never shows the hot or new section headers, whatever hotCommentNum and
     * the comments' hot flags are.
     */
    private boolean realTimeRefresh = false;
    /**
     * getView draws the new-comment header on exactly this position, so it acts as the index where
     * the section after the hot comments starts.
     */
    private int hotCommentNum;// 热评数量
    Context context;
    private int unusedCount;

    /**
     * Used here only to apply the configured title text size to the section header.
     */
    private AdapterCommon commonAdapter;
    public interface CommentItemListener {
        void onCommentItemDelete(HashMap hashMap);
        void onCommentClick(Object commentObj);
    }

    private CommentItemListener itemClickListener;

    /**
     * Local record of praised comments. A non-null getComment result makes getView show the cancel
     * icon, and PraiseResultCallback inserts into it after a successful praise.
     */
    NewsCommentHelper commentHelper;

    /**
     * Both constructors take over the caller's list by reference. This one also sets
     * isVideoDetails, which the other one leaves false. The null check on commonAdapter always
     * passes here because nothing assigns that field earlier.
     */
    public CommentAdapter(Context context, ArrayList<NewsComment.ListEntity> mCommentData, int hotCommentNum, CommentItemListener onCommentItemClickListener, boolean isVideoDetails, boolean realTimeRefresh) {
        this.comments = mCommentData;
        this.hotCommentNum = hotCommentNum;
        this.context = context;
        this.commentHelper = new NewsCommentHelper(context);
        this.itemClickListener = onCommentItemClickListener;
        this.isVideoDetails=isVideoDetails;
        this.realTimeRefresh=realTimeRefresh;
        if (commonAdapter == null) {
            commonAdapter = new AdapterCommon(this.context);
        }
    }
    public CommentAdapter(Context context, ArrayList<NewsComment.ListEntity> mCommentData, int hotCommentNum, CommentItemListener onCommentItemClickListener, boolean realTimeRefresh) {
        this.comments = mCommentData;
        this.hotCommentNum = hotCommentNum;
        this.context = context;
        this.realTimeRefresh =realTimeRefresh;
        this.commentHelper = new NewsCommentHelper(context);
        this.itemClickListener = onCommentItemClickListener;
        if (commonAdapter == null) {
            commonAdapter = new AdapterCommon(this.context);
        }
    }
    /**
     * Parses the creation time with the "yyyy-MM-dd HH:m:s" pattern and turns it into a relative
     * label via DateUtils.formatTimeDiff. Once that label counts more than seven days, it switches
     * to an absolute "MM-dd HH:mm" form. Example: a label of "10天前" yields day "10", and since 10
     * > 7 the month-day and hour-minute of the creation time are returned instead; "3天前" is kept
     * as is. A parse failure is printed and the empty string is returned, so the time view then
     * shows only the IP location.
     */
    private String formatCreateTime(String createTime) {
        String time = "";
        try {

            Date oldTime = new SimpleDateFormat("yyyy-MM-dd HH:m:s")
                    .parse(createTime);
            Date nowTime = new Date();
            time = DateUtils.formatTimeDiff(nowTime.getTime(), oldTime.getTime());
            if (time != null && time.contains("天前")){
                // The text before the day character must be a plain integer. If parseInt fails,
                // the catch still returns the relative label, because time was already assigned
                // above.
                String day = String.valueOf(time.substring(0, time.indexOf("天"))).trim();
                if (Integer.parseInt(day) > 7) {
                    time = new SimpleDateFormat("MM-dd HH:mm").format(oldTime);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Clears and refills the adapter's own list in place, so the list object handed to the
     * constructor or setComments is emptied and refilled too. Passing that same list as nlist
     * therefore leaves the adapter empty, since clear runs before addAll.
     */
    public void refreshComments(ArrayList<NewsComment.ListEntity> nlist, int numHot) {
        this.comments.clear();
        this.hotCommentNum = numHot;
        this.comments.addAll(nlist);
        notifyDataSetChanged();
    }

    /**
     * Swaps the list reference without touching hotCommentNum, so the new-comment header stays at
     * the previous hot count's position until refreshComments runs.
     */
    public void setComments(ArrayList<NewsComment.ListEntity> mCommentData) {
        this.comments = mCommentData;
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

    @Override
    public long getItemId(int position) {
        // Positions double as IDs, so an ID follows the row slot and not the comment when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        String userId = "-2";
        AppLogger.e("CommentAdapter","-CommentAdapter-hotCommentNum-"+hotCommentNum);
        // A recycled view is reused only when it carries a ViewHolder tag; otherwise a new row is
        // inflated. List style 0 picks the basic layout pair and any other value the style2 pair,
        // and olderVersion picks the older layout within each pair.
        if (convertView == null || convertView.getTag() == null) {
            if (ReaderApplication.getInstace().configBean.NewsListSetting.comment_list_style == 0) {
                convertView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ?
                        R.layout.xdkb_newcomment_list_item_older : R.layout.xdkb_newcomment_list_item, parent, false);
            }else {
                convertView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ?
                        R.layout.xdkb_newcomment_list_item_older_style2 : R.layout.xdkb_newcomment_list_item_style2, parent, false);
            }
            // Creating the holder runs the ButterKnife binding, which throws if the chosen layout
            // lacks any of the bound IDs.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final NewsComment.ListEntity comment = comments
                .get(position);

        // Dark-mode colours are set on every bind while the flag is on; with the flag off, the
        // colours are whatever the inflated layout or an earlier bind left.
        if(ReaderApplication.getInstace().isDarkMode){
            holder.flCommentHead.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
            holder.splite_line_big.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
            holder.commentBottomDivider.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
            holder.item_height.setBackground(context.getResources().getDrawable(R.drawable.selector_news_bg_dark));
            holder.commentHeadDivider.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
            holder.commentListHeader.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
            holder.video_details_tv.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
            holder.textNewcommentAuthor.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
            holder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.item_tag_color_dark));
            holder.textNewcommentTime.setTextColor(context.getResources().getColor(R.color.item_tag_color_dark));
            holder.textNewcommentContent.setTextColor(context.getResources().getColor(R.color.item_tag_color_dark));
            holder.delete.setTextColor(context.getResources().getColor(R.color.gray_999_dark));
        }

        commonAdapter.applyTitleTextSize(holder.commentListHeader);

        // Example with hotCommentNum 3 and realTimeRefresh false: position 0 holding a hot comment
        // gets the hot header, and position 3 gets the new header. Positions 1, 2 and 4 onward get
        // no header and show the head divider instead. With hotCommentNum 0 and a non-hot first
        // comment, position 0 takes the second branch and gets the new header.
        if (!realTimeRefresh && position == 0 && comment.getIsHotComment()) {// 第一条热评来时 先展示热评
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
            holder.splite_line_big.setVisibility(View.GONE);
            holder.video_details_tv.setVisibility(View.GONE);
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else if (!realTimeRefresh && position == hotCommentNum) { // 有热评 之后的时间排序
            holder.commentListHeader.setText(context.getString(R.string.comment_new_des));
            holder.splite_line_big.setVisibility(View.GONE);
            holder.video_details_tv.setVisibility(View.GONE);
            holder.flCommentHead.setVisibility(View.VISIBLE);
            holder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            holder.flCommentHead.setVisibility(View.GONE);
            holder.video_details_tv.setVisibility(View.GONE);
            holder.splite_line_big.setVisibility(View.GONE);
            holder.commentHeadDivider.setVisibility(View.VISIBLE);
        }

        // This only changes the header text; it never makes a hidden header visible, so rows
        // without a header are unaffected.
        if ("1".equals(ReaderApplication.getInstace().configresponse.theme.discussShowType)
                || "1".equals(discussShowType)) {
            holder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
        }

        // Only the last position shows the bottom divider. When the count grows, the former last
        // row loses its divider once it is rebound.
        holder.commentBottomDivider.setVisibility(position == (getCount() - 1) ? View.VISIBLE : View.GONE);
        holder.textNewcommentAuthor.setText(AppUtils.maskMobile(comment.getUserName()));
        StringUtils.setText(context, holder.textNewcommentContent, comment.getContent());

        //时间
        String ipLocation =  comment.getIpLocation();
        holder.textNewcommentTime.setText(formatCreateTime(comment.getCreateTime())+ipLocation);

        //删除自己的评论
        Account account = PayUtils.getLoginAccount();
        if (account != null) {
            userId = "" + account.getUid();
        }
        final String finalUserId = userId;
        // Without a login, userId stays "-2", so delete shows only on a comment whose user ID
        // equals -2. The user's own comments get delete, and all others get report.
        if (comment.getUserID() == Integer.parseInt(userId)) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.text_newcomment_report.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.GONE);
            holder.text_newcomment_report.setVisibility(View.VISIBLE);
            // The report screen receives the comment ID as targetID, together with fixed target,
            // targetType and columnID values and an empty reportTitle.
            holder.text_newcomment_report.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("target", "3");
                    bundle.putString("targetID", "" + comment.getCommentID());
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
        // Attached on every bind, even when the button is hidden. It only builds the request map
        // with sid, userID and commentID; the actual removal and any list refresh are left to
        // onCommentItemDelete.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                HashMap hashMap = new HashMap<>();
                hashMap.put("sid", "fcgxw");
                hashMap.put("userID", finalUserId);
                hashMap.put("commentID", "" + comment.getCommentID());
                if (itemClickListener != null) {
                    itemClickListener.onCommentItemDelete(hashMap);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        //回复
        if (comment.getParentID() <= 0) {
            // Any parent ID of zero or below hides the quoted parent block; a positive one shows
            // the parent's user name and content.
            holder.llParentComment.setVisibility(View.GONE);
        } else {
            holder.llParentComment.setVisibility(View.VISIBLE);

            if(ReaderApplication.getInstace().isDarkMode){
                holder.llParentComment.setBackground(context.getResources().getDrawable(R.drawable.item_parent_comment_bg_dark));
            }

            holder.textNewcommentParentUserName.setText(comment.getParentUserName());
            StringUtils.setText(context, holder.textNewcommentParentContent,comment.getParentContent());
        }

        // A user ID of 0 gets the cached officialicon URL as its avatar, or the default icon when
        // the cache holds none. Every other user ID uses its own face URL.
        if (comment.getUserID() == 0) {
            CacheManager acache = CacheManager.get(context);
            String official = acache.getString("officialicon");
            if (!StringUtils.isEmpty(official)) {
                Glide.with(context)
                        .load(acache.getString("officialicon"))
                        .placeholder(R.drawable.sub_normal_icon11).into(holder.commentHeadLeftIcon);
                // Grayscale is applied only while isOneKeyGray is set, and only in the branches
                // that start a Glide load, not where the default icon is set directly.
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    GrayscaleUtils.setGray(holder.commentHeadLeftIcon);
                }
            } else {
                holder.commentHeadLeftIcon
                        .setImageResource(R.drawable.sub_normal_icon11);
            }
        } else {
            if(!StringUtils.isEmpty(comment.getFaceUrl())){
                // Appends a resize query for a 160 by 160 fill. Non-GIF images also get a webp
                // format step, while URLs ending in .gif or .GIF keep their format.
                String faceUrl = comment.getFaceUrl() + ((null != comment.getFaceUrl())
                        && (comment.getFaceUrl().endsWith(".gif") || comment.getFaceUrl().endsWith(".GIF"))
                        ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1"
                        : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp");
                Glide.with(context).load(faceUrl).placeholder(R.drawable.sub_normal_icon11)
                        .into(holder.commentHeadLeftIcon);
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    GrayscaleUtils.setGray(holder.commentHeadLeftIcon);
                }
            }else{
                holder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
            }
        }

        holder.commentHeadLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only positive user IDs open a profile, so tapping the avatar of user 0 or a
                // negative ID records the click and nothing more.
                if (comment.getUserID() > 0) {
                    SocialHelper.openSocialUser(context, comment.getUserID() + "", 4, 0);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        int dialogColor = ReaderApplication.getInstace().dialogColor;
        float countPraise;
        // The praised state comes from the local commentHelper record, not from the comment
        // entity. Both branches read the same count and differ only in which icon is visible and
        // the count colour.
        if (null != commentHelper.getComment(comment.getCommentID())) {
            holder.newcommentGreatImage.setVisibility(View.GONE);
            holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            countPraise = comment.getCountPraise();
            holder.newcommentGreatCount.setTextColor(dialogColor);
        } else {
            holder.newcommentGreatImage.setVisibility(View.VISIBLE);
            holder.newcommentGreatCancleImage.setVisibility(View.GONE);
            countPraise = comment.getCountPraise();
            holder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
        }

        // Counts of zero or less use INVISIBLE rather than GONE, so the count keeps its space and
        // the praise row does not shift. Positive counts go through StringUtils.formatCount.
        if (countPraise > 0) {
            holder.newcommentGreatCount.setText(StringUtils.formatCount(countPraise));
            holder.newcommentGreatCount.setVisibility(View.VISIBLE);
        } else {
            holder.newcommentGreatCount.setVisibility(View.INVISIBLE);
        }

        //设置选中和未选中的颜色
        holder.img_bj.setBackgroundColor(dialogColor);
        holder.delete.setTextColor(dialogColor);
        holder.dianzanTv.setTextColor(dialogColor);
        holder.textNewcommentParentUserName.setTextColor(dialogColor);
        // mutate gives this row its own drawable state, so the colour filter does not tint other
        // users of the same drawable resource.
        Drawable cancelDrawable = context.getResources().getDrawable(R.drawable.great_cancel_button_new).mutate();
        cancelDrawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
        holder.newcommentGreatCancleImage.setImageDrawable(cancelDrawable);
        holder.dianzanTv.setVisibility(View.GONE);
        // A new listener is built on each bind, capturing this row's holder, comment and colour,
        // so a recycled row's praise button acts on the comment it currently shows.
        holder.commentPriseFl.setOnClickListener(new PraiseClickListener(this,holder,comment,dialogColor));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickable) {
                    itemClickListener.onCommentClick(comment);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views. ButterKnife.bind in the constructor finds the generated
     * CommentAdapter$ViewHolder_ViewBinding for this class, which fills every annotated field.
     */
    static class ViewHolder {
        @BindView(R.id.text_newcomment_author)
        TextView textNewcommentAuthor;
        @BindView(R.id.text_newcomment_content)
        TextView textNewcommentContent;
        @BindView(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @BindView(R.id.ll_comment_content)
        LinearLayout llCommentContent;
        @BindView(R.id.text_newcomment_time)
        TextView textNewcommentTime;
        @BindView(R.id.newcomment_great_count)
        TextView newcommentGreatCount;
        @BindView(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @BindView(R.id.comment_prise_ll)
        LinearLayout commentPriseFl;
        @BindView(R.id.comment_list_header)
        TextView commentListHeader;
        @BindView(R.id.video_details_tv)
        TypefaceTextView  video_details_tv;
        @BindView(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;
        @BindView(R.id.comment_head_divider)
        View commentHeadDivider;
        @BindView(R.id.comment_bottom_divider)
        View commentBottomDivider;
        @BindView(R.id.fl_comment_head)
        LinearLayout flCommentHead;
        @BindView(R.id.ll_parent_comment)
        LinearLayout llParentComment;
        @BindView(R.id.text_newcomment_parentUserName)
        TextView textNewcommentParentUserName;
        @BindView(R.id.text_newcomment_parentContent)
        TextView textNewcommentParentContent;
        @BindView(R.id.dianzan_tv)
        TextView dianzanTv;
        @BindView(R.id.item_height)
        LinearLayout item_height;
        @BindView(R.id.splite_line_big)
        View splite_line_big;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.img_bj)
        ImageView img_bj;
        @BindView(R.id.text_newcomment_report)
        TextView text_newcomment_report;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
