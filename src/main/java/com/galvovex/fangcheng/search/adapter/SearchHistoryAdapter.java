/*
 * Shows search history strings as RecyclerView rows. Each row has a title cut to ten characters
 * plus an ellipsis and a close button. A row tap reports the layout position and the full stored
 * string to OnHistoryItemClickListener. A close tap reports the current adapter position to
 * OnHistoryRemoveListener. In dark mode each row background is recoloured when it is bound.
 */
package com.galvovex.fangcheng.search.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder> {
    private List<String> historyList;
    private Context context;
    private OnHistoryRemoveListener removeListener;
    /**
     * Public, so callers can assign it directly as well as through setItemClickListener; the
     * holder's click handler reads it at click time.
     */
    public OnHistoryItemClickListener itemClickListener;

    public interface OnHistoryItemClickListener {
        /**
         * keyWord is the full stored entry, not the shortened text shown in the row.
         */
        void onItemClick(View view, int position, String keyWord);
    }

    /**
     * Gets the clicked view and the row's current position. The adapter removes nothing itself; the
     * listener has to call removeItem.
     */
    public interface OnHistoryRemoveListener {
        void onRemove(View view, int position);
    }

    /**
     * The list is stored by reference; addItem and removeItem change it in place.
     */
    public SearchHistoryAdapter(List<String> list, Context ctx) {
        this.historyList = list;
        this.context = ctx;
    }

    public void addItem(int position, String data) {
        historyList.add(position, data);
        notifyItemInserted(position);
    }

    @Override
    public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resId;
        // The olderVersion flag picks the layout, and the holder looks up the same three ids in
        // both.
        if (ReaderApplication.getInstace().olderVersion){
            resId = R.layout.search_history_item_layout_older;
        }else {
            resId = R.layout.search_history_item_layout;
        }
        View v = LayoutInflater.from(context).inflate(resId, parent, false);
        SearchHistoryViewHolder vh = new SearchHistoryViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final SearchHistoryViewHolder holder, final int position) {
        //搜索历史背景兼容黑夜模式
        if (ReaderApplication.getInstace().isDarkMode) {
            // The cast needs parent_layout to have a GradientDrawable background in both layouts;
            // only its fill colour is changed, in place.
            GradientDrawable myGrad = (GradientDrawable) holder.parentLayout.getBackground();
            myGrad.setColor(context.getResources().getColor(R.color.card_bg_color_dark));
        }

        String historyTitle = historyList.get(position);
        // For example, "abcdefghijklm" (13 characters) shows as "abcdefghij...". A title of
        // exactly 10 characters, an empty title or a null title is set unchanged.
        if (StringUtils.isEmpty(historyTitle) || historyTitle.length() <= 10) {//搜索名称不超过10个字符时不折叠显示
            holder.titleView.setText(historyTitle);
        } else {
            String substring = historyTitle.substring(0, 10);
            String append = substring + "...";
            holder.titleView.setText(append);
        }
        holder.closeButton.setColorFilter(Color.parseColor("#FFCCCCCC"));
        //右侧关闭按钮点击事件
        holder.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The position is read at click time, not taken from bind, so it stays correct
                // after earlier rows shift. NO_POSITION, which means the row is no longer placed
                // in the adapter, is skipped.
                int currentPosition = holder.getAdapterPosition();
                if (removeListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    // Passes the row's current adapter position.
                    removeListener.onRemove(v, currentPosition);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Removes from the backing list and notifies RecyclerView of that one removal; the remove
     * listener can call this with the position it received.
     */
    public void removeItem(int position) {
        historyList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * item总数
     *
     * @return item总数
     */
    @Override
    public int getItemCount() {
        return historyList == null ? 0 : historyList.size();
    }

    public void setItemClickListener(OnHistoryItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setRemoveListener(OnHistoryRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView closeButton;
        LinearLayout parentLayout;

        public SearchHistoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            closeButton = itemView.findViewById(R.id.right_close);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            //列表的Item点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(view, getLayoutPosition(), historyList.get(getLayoutPosition()));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }
}
