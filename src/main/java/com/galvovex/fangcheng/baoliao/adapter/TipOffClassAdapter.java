/*
 * RecyclerView adapter that shows TipOffClassBean categories as rounded label chips and highlights
 * the chip whose id equals selectedId. Rows are drawn in onBindViewHolder, where long names are
 * truncated and the background and text colour are picked from the selection and the app's
 * dark-mode flag. Clicks go to the OnItemClickListener with the position and bean. The adapter
 * never changes selectedId after construction, so a caller that moves the highlight must set
 * selectedId and then notify the adapter. The list is held by reference, so addItem, removeItem
 * and the optional synthetic "all" entry (id 0) change the caller's list too.
 */
package com.galvovex.fangcheng.baoliao.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.eltetor.AppLogger;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.home.model.TipOffClassBean;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.List;

public class TipOffClassAdapter extends RecyclerView.Adapter<TipOffClassAdapter.ViewHolder> {

    private Context context;
    private int singleCount = 4;

    public List<TipOffClassBean> data;
    /**
     * Id of the highlighted entry, compared against each bean's id rather than its position; the
     * default 0 matches the id given to the synthetic entry from addAllItem.
     */
    public int selectedId = 0;
    public TipOffClassAdapter.OnItemClickListener listener;

    // measured item widths by position
    private HashMap<Integer, Integer> widthMap = new HashMap<>();

    /**
     * With addAllFlag the synthetic entry is inserted at index 0 and selectedId stays 0, so that
     * entry starts highlighted; otherwise the first real item is selected. A null list returns
     * early, and getItemCount then reports 0.
     */
    public TipOffClassAdapter(boolean addAllFlag, int singleCount, List<TipOffClassBean> data, Context context) {
        this.data = data;
        this.context = context;
        this.singleCount = singleCount;

        if (data == null) return;
        if (addAllFlag) {
            addAllItem();
        } else {
            if (data.size() > 0) {
                selectedId = this.data.get(0).id;
            }
        }
    }

    /**
     * Inserts into the current list without notifying, so the list must be non-null and mutable;
     * each call adds one more entry.
     */
    public void addAllItem() {
        TipOffClassBean bean = new TipOffClassBean();
        bean.name = "全部";
        bean.id = 0;
        bean.createTime = "";
        bean.description = "全部";
        data.add(0,bean);
    }

    /**
     * i must be in 0..size; notifyItemInserted lets RecyclerView animate just this row instead of
     * rebinding all of them.
     */
    public void addItem(int i, TipOffClassBean info) {
        data.add(i, info);
        notifyItemInserted(i);
    }

    @Override
    public void onBindViewHolder(final TipOffClassAdapter.ViewHolder holder, final int i) {

        String maxLeng = "";
        String value = data.get(i).name;
        // Names over 6 characters keep their first 6 and gain an ellipsis, e.g. "ABCDEFGH" (8)
        // becomes "ABCDEF..."; a name of exactly 6 is shown whole.
        if (!StringUtils.isEmpty(value) && value.length() > 6) {
            maxLeng = value.substring(0, 6) + "...";
            holder.titleView.setText(maxLeng);
        } else {
            maxLeng = value;
            holder.titleView.setText(maxLeng);
        }

        GradientDrawable drawable = null;
        // Both states use a 20dp radius; the selected chip passes the theme's dialogColor with
        // true and width 0, while the unselected one passes a grey (or the dark title colour in
        // dark mode) with false and a 1dp width.
        if (selectedId == data.get(i).id) {
            drawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 20),
                    ReaderApplication.getInstace().dialogColor, true, 0);
            holder.titleView.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.white_dark : R.color.white_light));
        } else {

            holder.titleView.setTextColor(context.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.title_text_color_dark : R.color.title_text_color_light));
            drawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 20),
                    ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#dddddd"),
                    false, DensityUtils.dp2px(context, 1.0F));
        }
        holder.parentLayout.setBackground(drawable);
        // Posting defers the read until after the layout pass; read directly in bind, getWidth
        // would still be 0 for a freshly inflated row. Entries are keyed by the position at bind
        // time and overwritten on rebind.
        holder.itemView.getRootView().post(new Runnable() {
            @Override
            public void run() {
                int realWidth = holder.parentLayout.getWidth();
                AppLogger.d("test55", "position：" + i + "     width:" + realWidth);
                widthMap.put(i, realWidth);
                AppLogger.d("test55", "mapCount:" + widthMap.size());
            }
        });

        // This replaces the listener set in the ViewHolder constructor, so a click reports the
        // item's current adapter position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // getAdapterPosition returns NO_POSITION while an update is pending or after
                // removal, and the guard keeps data.get from being called with -1.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, pos, data.get(pos));
                }
                // The analytics call runs whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public TipOffClassAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        boolean olderVersion = ReaderApplication.getInstace().olderVersion;
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the layout params from the XML are resolved.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.baoliao_class_item_layout, parent, false));
    }

    public void removeItem(int index) {
        data.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Swaps in the new list and optionally prepends the synthetic entry (mutating newData), then
     * redraws everything. selectedId is kept, so if no new item has that id nothing is
     * highlighted.
     */
    public void resetData(List<TipOffClassBean> newData, boolean addAllFlag) {
        data = newData;
        if (addAllFlag) {
            addAllItem();
        }
        notifyDataSetChanged();
    }

    /**
     * Same steps as resetData: replace the reference, optionally prepend, full refresh.
     */
    public void reloadData(List<TipOffClassBean> newData, boolean addAllFlag) {
        data = newData;
        if (addAllFlag) {
            addAllItem();
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * i is the adapter position of the tapped row and info the bean at that position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int i, TipOffClassBean info);
    }

    /**
     * Non-static inner class so its click handler can read the adapter's listener and data.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        LinearLayout parentLayout;

        public ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.title);
            parentLayout = view.findViewById(R.id.parent_layout);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, getLayoutPosition(), data.get(getLayoutPosition()));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
