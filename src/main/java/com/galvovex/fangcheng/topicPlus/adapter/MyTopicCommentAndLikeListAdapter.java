/*
 * Lists the user's topic comment or topic like notifications, and pageType picks which bean fields
 * fill each row: 0 for comments, 1 for likes. Rows are inflated from one of two layouts, chosen by
 * the application's older-version flag. Each bind formats the creation time, fills the names and
 * texts, loads the avatar with Glide and attaches two click handlers. Tapping the topic box opens
 * the topic detail screen for the topic ID, and tapping anywhere else on the row opens the
 * discussion detail screen for that comment. addData appends to the held list and setData replaces
 * it; both redraw everything.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.socialHub.SocialHelper;
import com.galvovex.fangcheng.topicPlus.bean.MyTopicCommentBean;
import com.galvovex.fangcheng.topicPlus.ui.TopicDetailActivity;
import com.galvovex.fangcheng.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class MyTopicCommentAndLikeListAdapter extends
        RecyclerView.Adapter<MyTopicCommentAndLikeListAdapter.MyViewHolder> {
    /**
     * Held by reference, so addData appends into the list the caller passed in.
     */
    private ArrayList<MyTopicCommentBean> dataList;
    private Context context;
    private int pageType;//0为我的话题评论  1为我的话题点赞

    private OnItemClickListener itemClickListener = null;
    private int themeColor;
    SocialHelper socialHubDelegate;

    public MyTopicCommentAndLikeListAdapter(int page_type,ArrayList<MyTopicCommentBean> dataList, int themeColor,Context mContext){
        this.pageType = page_type;
        this.dataList = dataList;
        this.themeColor = themeColor;
        this.context = mContext;
    }

    public void addData(ArrayList<MyTopicCommentBean> dataList){
        this.dataList.addAll(dataList);
        // notifyDataSetChanged rebinds every row, not only the appended range.
        notifyDataSetChanged();
    }

    public void setData(ArrayList<MyTopicCommentBean> dataList){
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen at each inflation by the global older-version flag; both layouts
        // must contain every id the binder looks up.
        View view = LayoutInflater
                .from(context)
                .inflate(ReaderApplication.getInstace().olderVersion ?  R.layout.my_topic_comment_like_list_item_layout_older : R.layout.my_topic_comment_like_list_item_layout, parent,
                        false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }




    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_user_name)
        TextView comment_user_name;
        @BindView(R.id.comment_user_header)
        ImageView comment_user_header;
        @BindView(R.id.topic_icon)
        ImageView topic_icon;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.comment_content)
        TextView comment_content;
        @BindView(R.id.me_comment_content)
        TextView me_comment_content;
        @BindView(R.id.topic_content)
        TextView topic_content;
        @BindView(R.id.replace_title)
        TextView replace_title;
        @BindView(R.id.topic_layout)
        LinearLayout topic_layout;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MyTopicCommentBean item = dataList.get(position);
        // A null entry skips all binding for that position.
        if (null != item) {
            // The topic box gets a 4 dp rounded background whose fill follows the dark-mode flag,
            // and it is rebuilt on each bind.
            GradientDrawable gradientDrawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 4f),
                    context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.white_dark : R.color.white_light), true, 0);
            holder.topic_layout.setBackground(gradientDrawable);

            // Both settings are read from the global config, whose NewsListSetting must be loaded
            // before binding.
            boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
            String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;

            //兼容使用T Z的时间
            String createTime = item.createTime;
            //时间处理动作
            if (createTime != null && !createTime.equals("")) {
                // With unified formatting, a value that contains T and ends in Z goes through
                // formatDate, and anything else goes through formatTime, both with the configured
                // pattern; without it, formatListTime decides the display.
                if (isUnifyPublishTimeFormat) {
                    boolean isTypeTime = createTime.contains("T");
                    boolean isTypeUTC = createTime.endsWith("Z");
                    if (isTypeTime && isTypeUTC) {
                        createTime = DateUtils.formatDate(createTime, unifyPatternFormat);
                    } else {
                        createTime = DateUtils.formatTime(createTime, unifyPatternFormat);
                    }
                } else {
                    createTime = DateUtils.formatListTime(createTime);
                }
            }

            // An empty or null time is shown as it is, without formatting.
            holder.time.setText(createTime);

            // Only the like page overrides the title text; the comment page keeps the text from
            // the layout.
            if(pageType==1){
                holder.replace_title.setText("赞了你的评论:");

            }

            // Prefixing with an empty string shows a null name as the text null instead of
            // failing.
            holder.comment_user_name.setText("" + (pageType==0?item.commentUserName:item.praiseUserName));
            // On the comment page the upper text shows selfContent and the lower one shows
            // commentContent; on the like page the upper text is hidden and the lower one shows
            // selfContent.
            if(pageType==0){
                holder.comment_content.setVisibility(View.VISIBLE);
                holder.comment_content.setText(""+item.selfContent);
            }else{
                holder.comment_content.setVisibility(View.GONE);
            }
            holder.me_comment_content.setText("" + (pageType==0?item.commentContent:item.selfContent));
            holder.topic_content.setText("" + item.topicTitle);

            Glide.with(context)
                    .load(item.avatar).placeholder(R.drawable.sub_normal_icon11).centerCrop().into(holder.comment_user_header);
            // When isOneKeyGray is set, both the avatar and the topic icon are grayed.
            if(ReaderApplication.getInstace().isOneKeyGray){
                GrayscaleUtils.setGray(holder.comment_user_header);
                GrayscaleUtils.setGray(holder.topic_icon);

            }
            // This handler takes taps on the topic box, so those taps open the topic detail screen
            // instead of reaching the row handler below.
            holder.topic_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    //传话题ID
                    intent.setClass(context, TopicDetailActivity.class);
                    // The topic ID travels under the key news_id, and topicDetailType 2 is sent
                    // with it.
                    bundle.putInt("news_id", item.topicID);
                    // A blank column ID is left out of the bundle rather than sent empty.
                    if(!StringUtils.isBlank(item.columnID)){
                        //专栏id
                        bundle.putString("cid", item.columnID);
                    }

                    bundle.putInt("topicDetailType",2);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);


                }
            });


            // The row handler passes the topic ID as a string but the discussion ID as an int, and
            // marks the launch as coming from topic detail.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view ) {



                    Intent intent = new Intent(context, TopicDiscussDetailFragmentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topicTitle", item.topicTitle);
                    bundle.putString("topicID", ""+item.topicID);
                    bundle.putInt("discussID", item.discussID);
                    bundle.putString("newsTitle","话题");
                    bundle.putString("columnFullName","话题");
                    bundle.putBoolean("isFromTopicDetail", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);

                }

            });




        }
    }


}
