/*
 * Renders hot search entries as ranked RecyclerView rows from one of two sources, chosen by the
 * constructor: a word list or a topic list. showWords records which list was given, and it routes
 * counting, binding and clicks to that list while the other stays null. Word mode honours
 * isDetails, with compact mode capped at five rows, and it reports clicks to
 * OnHotWordClickListener. Topic mode always uses the list layout, and a click starts
 * TopicDetailActivity directly with the topic's title and id. Gray mode overrides the rank colours
 * and tints the hot icon.
 */
package com.galvovex.fangcheng.search.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.search.bean.SearchHotBean;
import com.galvovex.fangcheng.topicPlus.ui.TopicDetailActivity;
import com.galvovex.fangcheng.util.DensityUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SearchHotAdapter extends RecyclerView.Adapter<SearchHotAdapter.SearchHotViewHolder> {
    public interface OnHotWordClickListener {
        void onWordClick(int position, SearchHotBean.WordListBean data, boolean isDetails);
    }

    private List<SearchHotBean.WordListBean> wordList;
    private Context context;
    private OnHotWordClickListener listener;
    private boolean isGray;//是否开启了一键灰色模式
    private boolean isDetails;//是否列表模式，true列表模式
    private boolean showWords = true;
    /**
     * Set only by the topic constructor, and null in word mode.
     */
    private List<SearchHotBean.TopicListBean> topicList;

    /**
     * Here isDetails comes before isGray, the reverse of AudioRankAdapter's constructor.
     */
    public SearchHotAdapter(List<SearchHotBean.WordListBean> list, Context ctx, boolean isDetails, boolean isGray) {
        this.wordList = list;
        this.context = ctx;
        this.isDetails = isDetails;
        this.isGray = isGray;
        this.showWords = true;
    }

    /**
     * Topic mode forces the list layout and leaves wordList null.
     */
    public SearchHotAdapter(List<SearchHotBean.TopicListBean> list, Context ctx, boolean isGray) {
        this.topicList = list;
        this.context = ctx;
        this.isGray = isGray;
        this.isDetails = true;
        this.showWords = false;
    }

    @Override
    public int getItemCount() {
        // In word mode, 7 words give 5 rows when compact and 7 in list mode. Topic mode counts
        // every topic. A null list gives 0.
        if (showWords) {
            if (wordList == null) {
                return 0;
            } else {
                if (isDetails) {
                    return wordList.size();
                } else {
                    if (wordList.size() > 5) {
                        return 5;
                    } else {
                        return wordList.size();
                    }
                }
            }
        } else {
            if (topicList == null) {
                return 0;
            } else {
                return topicList.size();
            }
        }

    }

    /**
     * Inserts into wordList and notifies RecyclerView of that one insertion.
     */
    public void addWord(int position, SearchHotBean.WordListBean data) {
        wordList.add(position, data);
        notifyItemInserted(position);
    }

    @Override
    public void onBindViewHolder(SearchHotViewHolder holder, int position) {
        //列表模式
        if (isDetails) {
            // In list mode, word rows get a 4dp left title inset and topic rows none; titles are
            // limited to two lines.
            holder.titleView.setPadding(showWords ? DensityUtils.dp2px(context, 4) : 0, DensityUtils.dp2px(context, 6), 0, DensityUtils.dp2px(context, 6));
            holder.parentLayout.setPadding(DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 15), 0);
            holder.titleView.setMaxLines(2);
        } else {
            holder.rankView.setPadding(DensityUtils.dp2px(context, 6), 0, 0, 0);
        }
        //前3除了设置颜色还要设置图标
        if (position < 3) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.search_reemen_icon);
            if (isGray) {
                drawable.setColorFilter(context.getResources().getColor(R.color.one_key_grey), PorterDuff.Mode.SRC_IN);
            }
            // setCompoundDrawables needs bounds set, so the icon is sized to its minimum
            // dimensions.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            if (position == 0) {
                holder.rankView.setTextColor(Color.parseColor("#FFE32416"));
            } else if (position == 1) {
                holder.rankView.setTextColor(Color.parseColor("#FFFF803C"));
            } else if (position == 2) {
                holder.rankView.setTextColor(Color.parseColor("#FFFEBD41"));
            }
            if (!isDetails) {
                //非列表模式时，设置热门图标
                holder.titleView.setCompoundDrawables(null, null, drawable, null);
            }

        } else {
            holder.rankView.setTextColor(Color.parseColor("#FFCDCDCD"));
            holder.titleView.setCompoundDrawables(null, null, null, null);
        }
        // Runs after the rank colours, so gray mode wins for every row.
        if (isGray) {
            holder.rankView.setTextColor(context.getResources().getColor(R.color.one_key_grey));
        }
        holder.rankView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC);

        // The rank is position plus one followed by a space: position 2 shows "3 ".
        holder.rankView.setText((position + 1) + " ");
        holder.splitLine.setVisibility(isDetails ? View.VISIBLE : View.GONE);

        if (showWords) {
            holder.titleView.setText(wordList.get(position).getTitle());
        } else {
            SearchHotBean.TopicListBean data = topicList.get(position);
            holder.titleView.setText(data.getTitle());

        }

        //设置点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Word clicks use the adapter position read at click time. The topic branch below
                // indexes topicList with the position captured at bind.
                if (showWords) {
                    // The size check guards against a current position that lies past the end of
                    // a shrunk list.
                    int pos = holder.getAdapterPosition();
                    if (listener != null && wordList != null && pos >= 0 && wordList.size() > pos) {
                        listener.onWordClick(pos, wordList.get(pos), isDetails);
                    }
                } else {
                    // The extras carry the topic title, the topic id parsed to an int under both
                    // news_id and discussID, isAskPlus set to 1, and article_type as the string
                    // "103".
                    Intent intent = new Intent(context, TopicDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("news_title", topicList.get(position).getTitle());
                    bundle.putInt("isAskPlus", 1);
                    bundle.putInt("news_id", Integer.valueOf(topicList.get(position).getTopicId()));
                    bundle.putInt("discussID", Integer.valueOf(topicList.get(position).getTopicId()));
                    bundle.putString("article_type", String.valueOf(103));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public SearchHotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resId;
        if (ReaderApplication.getInstace().olderVersion){
            // The olderVersion flag picks the layout, the same pair AudioRankAdapter uses.
            resId = R.layout.search_hot_list_item_layout_older;
        }else {
            resId = R.layout.search_hot_list_item_layout;
        }
        View v = LayoutInflater.from(context).inflate(resId, parent, false);
        SearchHotViewHolder vh = new SearchHotViewHolder(v);
        return vh;
    }


    /**
     * Looks up the same four ids as AudioRankAdapter's holder.
     */
    public class SearchHotViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView rankView;
        View splitLine;
        LinearLayout parentLayout;

        public SearchHotViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            rankView = itemView.findViewById(R.id.lv);
            splitLine = itemView.findViewById(R.id.splite_line);
            parentLayout = itemView.findViewById(R.id.parent_layout);
        }
    }

    /**
     * Removes from wordList and notifies RecyclerView of that one removal.
     */
    public void removeWord(int position) {
        wordList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Only word-mode clicks call this listener; topic clicks open the activity themselves.
     */
    public void setOnHotWordClickListener(OnHotWordClickListener listener) {
        this.listener = listener;

    }

}
