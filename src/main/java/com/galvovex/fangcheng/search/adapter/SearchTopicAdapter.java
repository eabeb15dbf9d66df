/*
 * Shows at most the first five hot topics as ranked rows with a title, a cover image and a rank
 * number, and opens the topic detail screen on tap. Ranks 1 to 3 each get their own text color and
 * later ranks share one. Gray mode, fixed at construction, instead turns every rank grey and every
 * cover to grayscale. The list is held by reference and changed in place by addItem and
 * removeItem, each followed by the matching insert or remove notification. An optional
 * SoftInputHelper, set through setSoftInputManager, is hidden after a tap opens the detail screen.
 */
package com.galvovex.fangcheng.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.search.bean.SearchHotBean;
import com.galvovex.fangcheng.topicPlus.ui.TopicDetailActivity;
import com.galvovex.fangcheng.util.SoftInputHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SearchTopicAdapter extends RecyclerView.Adapter<SearchTopicAdapter.TopicViewHolder> {
    private List<SearchHotBean.TopicListBean> topicList;
    private Context context;
    private int displayCount;
    private int rankOffset = 0;
    private boolean isGray = false;

    public SearchTopicAdapter(List<SearchHotBean.TopicListBean> data, Context context, boolean isGray) {
        this.topicList = data;
        this.context = context;
        this.isGray = isGray;
    }

    public void addItem(int i, SearchHotBean.TopicListBean data) {
        topicList.add(i, data);
        notifyItemInserted(i);
    }

    public void removeItem(int i) {
        topicList.remove(i);
        notifyItemRemoved(i);
    }

    @Override
    public int getItemCount() {
        // Caps the row count at five: 8 topics give rows for the first 5 (ranks 1 to 5), 3 topics
        // give 3 rows, and a null list gives 0.
        if (topicList == null) { // 防止crash
            return 0;
        } else {
            return topicList.size() > 5 ? 5 : topicList.size();
        }
    }

    @Override
    public void onBindViewHolder(final TopicViewHolder holder, int position) {
        // TextView 赋值
        holder.titleView.setText(topicList.get(position).getTitle());

        // Glide 加载网络图片
        Glide.with(context)
                .load(topicList.get(position).getPic())
                .centerCrop()
                .placeholder(context.getResources().getDrawable(R.drawable.holder_11))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.imageView);

        if (isGray) {
            GrayscaleUtils.setGray(holder.imageView);
            holder.rankView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        } else {
            // Non-gray color: positions 0, 1 and 2 each get their own fixed color, and every later
            // position gets one shared color.
            if (position < 3) {
                if (position == 0) {
                    holder.rankView.setTextColor(Color.parseColor("#FFE32416"));
                } else if (position == 1) {
                    holder.rankView.setTextColor(Color.parseColor("#FFFF803C"));
                } else if (position == 2) {
                    holder.rankView.setTextColor(Color.parseColor("#FFFEBD41"));
                }

            } else {
                holder.rankView.setTextColor(Color.parseColor("#FFCDCDCD"));
            }
        }

        // 设置Lv等级
        holder.rankView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);//设置字体粗斜体
        // The displayed rank is one-based, so position 0 shows "1".
        holder.rankView.setText(position + 1 + "");
        // 跳转专题
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Reads the holder's current position at tap time rather than the bound one, so
                // rows shifted by addItem or removeItem open the right topic. NO_POSITION means
                // the row is being removed, and the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                Intent intent = new Intent(context, TopicDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("news_title", topicList.get(pos).getTitle());
                bundle.putInt("isAskPlus", 1);
                // topicId must be a decimal integer string, or Integer.valueOf throws
                // NumberFormatException; the same id is sent as both news_id and discussID.
                bundle.putInt("news_id", Integer.valueOf(topicList.get(pos).getTopicId()));
                bundle.putInt("discussID", Integer.valueOf(topicList.get(pos).getTopicId()));
                bundle.putString("article_type", String.valueOf(103));
                intent.putExtras(bundle);
                context.startActivity(intent);
                // Hides the keyboard only when a helper was set and it reports that it is shown.
                if (softInputManager != null && softInputManager.isShown()) {
                    softInputManager.hide();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout is chosen when each holder is created, so a change to olderVersion affects
        // only holders created afterwards; both layouts need the title, img and lv ids.
        View view = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.search_topic_list_item_layout_older : R.layout.search_topic_list_item_layout, parent, false);
        return new TopicViewHolder(view);
    }

    interface OnTopicClickListener {
        void onTopicClick(View view, int position, SearchHotBean.TopicListBean data);
    }

    private SoftInputHelper softInputManager;

    public void setSoftInputManager(SoftInputHelper softInputManager) {
        this.softInputManager = softInputManager;
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView imageView;
        TextView rankView;

        public TopicViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.title);
            imageView = (ImageView) itemView.findViewById(R.id.img);
            rankView = (TextView) itemView.findViewById(R.id.lv);
        }

    }

}
