/*
 * Lists a user's activities in a RecyclerView, one text-only row per entry. Each bind fills the
 * formatted title, a time-range line, a joined or not-joined label and a status badge computed
 * from the activity's start and end times. listType and themeColor come from the constructor and
 * decide, respectively, whether every row counts as joined and which color marks active states;
 * gray marks joined rows and ended activities. Row clicks go to the listener set through
 * setOnItemClickListener.
 */
package com.galvovex.fangcheng.activites.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.ActivityStatusUtil;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.activites.bean.ActivitesListBean;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.AdapterCommon;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class MyActivitesListAdapter extends RecyclerView.Adapter<MyActivitesListAdapter.MyViewHolder> {

    private ArrayList<ActivitesListBean> dataList;
    private Context context;
    /**
     * When this is 1, every row is labelled as joined, whatever the entry's own take-part status.
     */
    private int listType;
    private AdapterCommon adapterCommon;
    private MyActivitesListItemClickListener itemClickListener = null;
    /**
     * A color int used for not-joined labels and for the badges of activities that have not ended.
     */
    private int themeColor;

    public MyActivitesListAdapter(int collectListOrMyActivitesList, ArrayList<ActivitesListBean> dataList, int themeColor, Context mContext) {
        this.listType = collectListOrMyActivitesList;
        this.dataList = dataList;
        this.themeColor = themeColor;
        this.context = mContext;
        adapterCommon = new AdapterCommon(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.activites_my_item_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // A null entry leaves the recycled row untouched, including its previous click listener.
        final ActivitesListBean bean = dataList.get(position);
        if (bean != null) {
            String activeListType = "" + bean.getActiveListType();
            String activeType = "" + bean.getActiveType();
            String activeStartTime = bean.getActiveStartTime();
            String activeEndTime = bean.getActiveEndTime();
            int takepartStatus = bean.getTakepartStatus();
            String title = bean.getTitle();

            holder.title.setText(StringUtils.formatText(title, context));
            adapterCommon.applyTitleTextSize(holder.title);
            adapterCommon.setTitleTypeface(holder.title);
            // Both times are joined as text, so A and B give 活动时间：A - B; a null time shows as
            // null.
            holder.start_time.setText("活动时间：" + activeStartTime + " - " + activeEndTime);
            // Example: listType 0 with takepartStatus 2 counts as joined and is shown in gray;
            // listType 0 with takepartStatus 0 gets the not-joined label in the theme color.
            if (listType == 1||takepartStatus==1||takepartStatus==2) {
                holder.join_type.setText("已参加");
                holder.join_type.setTextColor(context.getResources().getColor(R.color.activites_gray));
            }else{
                holder.join_type.setText("未参加");
                holder.join_type.setTextColor(themeColor);
            }

            // Status 0 and 1 share the theme-colored badge with different text; any other value
            // falls to the gray ended badge.
            int statusNum = ActivityStatusUtil.getRangeStatus(activeStartTime, activeEndTime);
            if (statusNum == 0) {
                holder.left_type.setTextColor(themeColor);
                holder.left_type.setText("活动未开始");
                holder.left_type.setBackground(ViewStyleUtil.getBorderRoundDrawable(30, 0, themeColor, 1));
            } else if (statusNum == 1) {
                holder.left_type.setTextColor(themeColor);
                holder.left_type.setText("活动进行中");
                holder.left_type.setBackground(ViewStyleUtil.getBorderRoundDrawable(30, 0, themeColor, 1));
            } else {
                holder.left_type.setTextColor(context.getResources().getColor(R.color.activites_gray));
                holder.left_type.setText("活动已结束");
                // Same border arguments as the other branches, with gray for both the text and the
                // border.
                holder.left_type.setBackground(ViewStyleUtil.getBorderRoundDrawable(30, 0, context.getResources().getColor(R.color.activites_gray), 1));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // Receives the position captured when the row was bound.
                        itemClickListener.onItemClick(v, position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return null == dataList ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.start_time)
        TextView start_time;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.join_type)
        TextView join_type;
        @BindView(R.id.left_type)
        TextView left_type;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface MyActivitesListItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(MyActivitesListItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
