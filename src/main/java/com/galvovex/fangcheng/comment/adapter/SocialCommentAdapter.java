/*
 * Supplies rows for a list of news comments through a BaseAdapter and fills each row in getView. A
 * row view is inflated from one of four layouts chosen by app-wide settings, then reused through a
 * ViewHolder kept in the view's tag. Each bind draws on the ReaderApplication singleton's flags
 * (dark mode, grayscale, theme color, layout style) and the logged-in account. It shows hot/new
 * section headers, author, text, relative time, quoted parent, avatar and like state read from
 * NewsCommentHelper. Row clicks and delete requests go back to the host through
 * CommentItemListener, while report and avatar taps start screens directly.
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
import cn.eltetor.LogUtils;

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
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.CircleImageView;
import com.galvovex.fangcheng.widget.AdapterCommon;
import com.galvovex.fangcheng.wxapi.PayUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SocialCommentAdapter extends BaseAdapter {
    Context context;
    /**
     * The constructor keeps the caller's list object itself, so replaceData clears and refills
     * that same list the caller passed in.
     */
    private ArrayList<NewsComment.ListEntity> commentList = new ArrayList<>();

    /**
     * Callbacks to the hosting screen; the adapter never removes a row itself, it only reports the
     * request.
     */
    public interface CommentItemListener {
        void onCommentItemClick(Object object);

        void onCommentItemDelete(HashMap hashMap);//删除评论
    }

    private CommentItemListener commentListener;

    private boolean isHeaderVisible = false;
    /**
     * Gates the whole-row click; it starts true.
     */
    private boolean isItemClickable = true;
    NewsCommentHelper commentHelper;
    /**
     * When true, no hot/new section headers are drawn at all.
     */
    private boolean realTimeRefresh;
    private boolean isTopHeaderEnabled = false;
    /**
     * Index of the first non-hot comment, where the "new" header goes; with 3 hot comments,
     * positions 0 to 2 are hot and position 3 gets the header.
     */
    private int hotCommentNum;

    /**
     * The layout helper is created here, and getView needs it on every bind.
     */
    public SocialCommentAdapter(Context context, ArrayList<NewsComment.ListEntity> mCommentData, int hotCommentNum, CommentItemListener onCommentItemClickListener, boolean realTimeRefresh) {
        this.commentList = mCommentData;
        this.hotCommentNum = hotCommentNum;
        this.context = context;
        this.realTimeRefresh = realTimeRefresh;
        commentHelper = new NewsCommentHelper(context);
        this.commentListener = onCommentItemClickListener;
        commonAdapter = new AdapterCommon(context);
    }

    /**
     * Parses the server timestamp, then asks DateUtils.formatTimeAgo for a relative label measured
     * from now. A label counting days ("N天前") is turned back into a day count. Above 7 days it is
     * replaced by an absolute "MM-dd HH:mm" string. So "5天前" stays as it is, while "10天前" becomes
     * a month-day-time form. A parse failure returns "". A failure after the relative label was
     * produced returns that label, because res is assigned before the day check.
     */
    private String formatTime(String createdTime) {
        Date date;
        String res = "";
        try {
            // When SimpleDateFormat parses, it ignores the number of pattern letters for numeric
            // fields, so "m" and "s" still read two-digit minutes and seconds.
            date = new SimpleDateFormat("yyyy-MM-dd HH:m:s").parse(createdTime);
            long l = new Date().getTime();
            long halfMinTime = date.getTime();
            String timeString = DateUtils.formatTimeAgo(l, halfMinTime);
            res = timeString;

            if (res != null && timeString.contains("天前")) {
                String tempTime = timeString.substring(0, timeString.indexOf("天"));
                // Takes the text before "天" as the day count; a non-numeric prefix throws and
                // falls to the catch with res already holding the relative label.
                long days = Integer.parseInt(String.valueOf(tempTime).trim());
                if (days > 7) {
                    SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                    timeString = format.format(date);
                }
                res = timeString;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Clears and refills in place, so passing the adapter's own list in as data leaves it empty,
     * because clear runs before addAll.
     */
    public void replaceData(ArrayList<NewsComment.ListEntity> data, int hcn) {
        commentList.clear();
        hotCommentNum = hcn;
        commentList.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Swaps the list reference but leaves hotCommentNum as it was, so the "new" header position
     * comes from the previous data.
     */
    public void setCommentList(ArrayList<NewsComment.ListEntity> mCommentData) {
        this.commentList = mCommentData;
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

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids are not stable across data changes.
        return position;
    }

    /**
     * Helper that applies the app's title text size and line limits to the section header.
     */
    AdapterCommon commonAdapter;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LogUtils.e("CommentAdapter", "-CommentAdapter-hotCommentNum-" + hotCommentNum);
        ViewHolder viewHolder;
        // A recycled view without a holder tag is treated as new and re-inflated.
        if (convertView == null || convertView.getTag() == null) {
            // comment_list_style 0 selects the first style and any other value the second;
            // olderVersion then picks that style's "older" variant. Every one of the four layouts
            // must carry all ids the binding requires.
            if (ReaderApplication.getInstace().configBean.NewsListSetting.comment_list_style == 0) {
                convertView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.socialcomment_list_item_older : R.layout.socialcomment_list_item, parent, false);
            } else {
                convertView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.socialcomment_list_item_older_style2 : R.layout.socialcomment_list_item_style2, parent, false);
            }
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final NewsComment.ListEntity comment = commentList.get(position);
        // A single entry flagged as custom is an empty-list placeholder: only the no-data block is
        // shown, and the return skips every other binding.
        if (commentList.size() == 1 && comment.getCustomFlag()) {//自定义的数据
            viewHolder.top_layout.setVisibility(View.GONE);
            viewHolder.nodata_layout.setVisibility(View.VISIBLE);
            if (ReaderApplication.getInstace().isOneKeyGray) {
                GrayscaleUtils.setGray(viewHolder.error_icon);
            }
            return convertView;
        }

        // Restored on every normal bind because a recycled view may last have shown the
        // placeholder.
        viewHolder.top_layout.setVisibility(View.VISIBLE);
        viewHolder.nodata_layout.setVisibility(View.GONE);
        commonAdapter.applyTitleTextSize(viewHolder.commentListHeader);
        commonAdapter.applySmallTitleLines(viewHolder.commentListHeader);
        boolean isDarkMode = ReaderApplication.getInstace().isDarkMode;
        // Example with hotCommentNum 2 and a hot first comment: position 0 gets the hot header,
        // position 2 the new header, and every other row shows the divider instead. With no hot
        // comments and hotCommentNum 0, position 0 gets the new header.
        if (!realTimeRefresh && position == 0 && comment.getIsHotComment()) {
            viewHolder.commentListHeader.setText(context.getString(R.string.comment_hot_des));
            viewHolder.flCommentHead.setVisibility(View.VISIBLE);
            viewHolder.commentHeadDivider.setVisibility(View.GONE);
        } else if (!realTimeRefresh && position == hotCommentNum) {
            viewHolder.commentListHeader.setText(context.getString(R.string.comment_new_des));
            viewHolder.flCommentHead.setVisibility(View.VISIBLE);
            viewHolder.commentHeadDivider.setVisibility(View.GONE);
        } else {
            viewHolder.flCommentHead.setVisibility(View.GONE);
            viewHolder.commentHeadDivider.setVisibility(View.VISIBLE);
        }
        // maskMobile is applied to the author name before display.
        viewHolder.textNewcommentAuthor.setText(AppUtils.maskMobile(comment.getUserName()));
        StringUtils.setText(context, viewHolder.textNewcommentContent, comment.getContent());
        String ipLocation = comment.getIpLocation();
        // The IP location is appended directly after the relative time, with no separator added
        // here.
        viewHolder.textNewcommentTime.setText(formatTime(comment.getCreateTime()) + ipLocation);

        //举报
        Account account = PayUtils.getLoginAccount();
        //未登录时用 -2，不会匹配任何评论者
        String userId = (account != null) ? ("" + account.getUid()) : "-2";
        // Only the author of a comment sees delete; everyone else, including logged-out users,
        // sees report.
        if (comment.getUserID() == Integer.parseInt(userId)) {
            viewHolder.delete.setVisibility(View.VISIBLE);
            viewHolder.text_newcomment_report.setVisibility(View.GONE);
        } else {
            viewHolder.delete.setVisibility(View.GONE);
            viewHolder.text_newcomment_report.setVisibility(View.VISIBLE);
            // The report screen receives the comment id plus fixed target, type, column and empty
            // title values in a Bundle.
            viewHolder.text_newcomment_report.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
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
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

        }
        // Attached to every row, even when delete is hidden. The map carries the fixed sid, the
        // viewer's id string and the comment id. Removing the comment is left to the host's
        // onCommentItemDelete.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                HashMap map = new HashMap<>();
                map.put("sid", "fcgxw");
                map.put("userID", userId);
                map.put("commentID", "" + comment.getCommentID());
                if (commentListener != null) {
                    commentListener.onCommentItemDelete(map);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A parentID of zero or less means the comment is not a reply, so no quoted parent block
        // is shown.
        if (comment.getParentID() <= 0) {
            viewHolder.llParentComment.setVisibility(View.GONE);

        } else {
            viewHolder.llParentComment.setVisibility(View.VISIBLE);
            //夜间模式
            if (ReaderApplication.getInstace().isDarkMode) {
                // The dark background is set only in dark mode.
                viewHolder.llParentComment.setBackground(context.getResources().getDrawable(R.drawable.item_parent_comment_bg_dark));
            }

            viewHolder.textNewcommentParentUserName.setText(comment.getParentUserName());
            StringUtils.setText(context, viewHolder.textNewcommentParentContent, comment.getParentContent());
        }

        // User id 0 marks an official account: it uses the cached official icon and gets no
        // profile link.
        if (comment.getUserID() == 0) { //官方管理员
            // The official icon URL is read from the cache key "officialicon". Without it, the
            // default icon is used. Any avatar click from a recycled row is cleared here.
            viewHolder.commentHeadLeftIcon.setOnClickListener(null);
            CacheManager manager = CacheManager.get(context);
            if (!StringUtils.isNull(manager.getAsString("officialicon"))) {
                Glide.with(context).load(manager.getAsString("officialicon")).placeholder(R.drawable.sub_normal_icon11).into(viewHolder.commentHeadLeftIcon);

            } else {
                viewHolder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
            }
        } else {
            // Requests a 160x160 filled crop through the image URL's processing query. GIF
            // addresses keep their format and every other address is asked to convert to webp. The
            // placeholder shows while loading.
            if (!StringUtils.isNull(comment.getFaceUrl())) {
                Glide.with(context)
                        .load(comment.getFaceUrl() + (comment.getFaceUrl() != null && (comment.getFaceUrl().endsWith(".gif") || comment.getFaceUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp"))
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(viewHolder.commentHeadLeftIcon);
            } else {
                viewHolder.commentHeadLeftIcon.setImageResource(R.drawable.sub_normal_icon11);
            }
            // A new listener on each bind, so a recycled row opens the profile of the comment it
            // now shows.
            viewHolder.commentHeadLeftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    SocialHelper.openSocialUser(context, "" + comment.getUserID(), 4, 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
        // Grayscale is applied after the avatar load is requested, so it covers both the
        // placeholder and the official-icon paths.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            GrayscaleUtils.setGray(viewHolder.commentHeadLeftIcon);
        }

        float countPraise;
        int dialogColor = ReaderApplication.getInstace().dialogColor;
        // Liked state comes from the local record in NewsCommentHelper, not from the server.
        // SocialPraiseResultCallback writes that record.
        if (commentHelper.getComment(comment.getCommentID()) != null) {
            // A liked comment shows the cancel image and a theme-colored count; otherwise the
            // plain image and grey count. Both branches read the same count from the comment.
            viewHolder.newcommentGreatImage.setVisibility(View.GONE);
            viewHolder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            countPraise = comment.getCountPraise();
            viewHolder.newcommentGreatCount.setTextColor(dialogColor);
        } else {
            viewHolder.newcommentGreatImage.setVisibility(View.VISIBLE);
            viewHolder.newcommentGreatCancleImage.setVisibility(View.GONE);
            countPraise = comment.getCountPraise();
            viewHolder.newcommentGreatCount.setTextColor(context.getResources().getColor(R.color.text_color_999));
        }
        // A zero count hides the number with INVISIBLE, so it still takes its space and the row
        // layout does not shift.
        if (countPraise > 0) {
            viewHolder.newcommentGreatCount.setText(StringUtils.formatCount(countPraise));
            viewHolder.newcommentGreatCount.setVisibility(View.VISIBLE);
        } else {
            viewHolder.newcommentGreatCount.setVisibility(View.INVISIBLE);
        }

        viewHolder.img_bj.setBackgroundColor(dialogColor);
        viewHolder.delete.setTextColor(dialogColor);
        viewHolder.dianzanTv.setTextColor(dialogColor);
        viewHolder.textNewcommentParentUserName.setTextColor(dialogColor);

        // mutate gives this row its own drawable state, so the color filter does not tint other
        // users of the same resource.
        Drawable drawable = context.getResources().getDrawable(R.drawable.great_cancel_button_new).mutate();
        drawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
        viewHolder.newcommentGreatCancleImage.setImageDrawable(drawable);
        // The like label is given the theme color and then always hidden.
        viewHolder.dianzanTv.setVisibility(View.GONE);

        // A fresh listener per bind holds this row's holder, comment and color, so likes act on
        // the comment currently shown.
        viewHolder.commentPriseFl.setOnClickListener(new SocialPraiseClickListener(this,viewHolder, comment, dialogColor));

        // Whole-row taps pass the comment entity to the host only while isItemClickable is true;
        // the tap is tracked either way.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (isItemClickable) {
                    commentListener.onCommentItemClick(comment);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.item_height)
        LinearLayout item_height;
        @BindView(R.id.comment_head_left_icon)
        CircleImageView commentHeadLeftIcon;
        @BindView(R.id.comment_list_header)
        TextView commentListHeader;
        @BindView(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;

        @BindView(R.id.comment_head_divider)
        View commentHeadDivider;
        @BindView(R.id.fl_comment_head)
        LinearLayout flCommentHead;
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
        @BindView(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @BindView(R.id.newcomment_great_count)
        TextView newcommentGreatCount;
        @BindView(R.id.text_newcomment_time)
        TextView textNewcommentTime;
        @BindView(R.id.text_newcomment_author)
        TextView textNewcommentAuthor;
        @BindView(R.id.comment_prise_ll)
        LinearLayout commentPriseFl;

        @BindView(R.id.comment_bottom_divider)
        View commentBottomDivider;
        @BindView(R.id.delete)
        TextView delete;
        @BindView(R.id.dianzan_tv)
        TextView dianzanTv;
        @BindView(R.id.img_bj)
        ImageView img_bj;
        @BindView(R.id.top_layout)
        LinearLayout top_layout;
        @BindView(R.id.nodata_layout)
        LinearLayout nodata_layout;
        @BindView(R.id.error_icon)
        ImageView error_icon;
        @BindView(R.id.text_newcomment_report)
        TextView text_newcomment_report;

        /**
         * Fills every field from the inflated row at once; a missing id throws here.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }


}
