/*
 * Shows live-commentary entries with one TextView per row. onBindViewHolder strips HTML from each
 * entry's content, puts the user name and an optional role label in front of it in grey, and
 * paints a rounded background using static settings from LivingPortDetailActivity. The constructor
 * stores the caller's list itself, and addData grows that list in place and redraws every row.
 * Taps on the text go to the listener set by setOnItemClickListener with the bound position, and
 * every tap is also reported to the analytics tracker.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.newsdetail.LivingPortDetailActivity;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.widget.HtmlStripper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class LivePortListRecyclerAdapter extends RecyclerView.Adapter<LivePortListRecyclerAdapter.MyViewHolder> {
    Context context;
    OnItemClickListener onItemClickListener;
    /**
     * Indices in this list are the adapter positions; getItemCount counts a null list as zero
     * rows.
     */
    ArrayList<LivingResponse.MainEntity> dataList;

    public LivePortListRecyclerAdapter(Context context, ArrayList<LivingResponse.MainEntity> data) {
        this.context = context;
        this.dataList = data;
    }

    /**
     * This adds to the list object the constructor received, so the caller's list grows too; it
     * needs dataList to be non-null.
     */
    public void addData(ArrayList<LivingResponse.MainEntity> addData) {
        dataList.addAll(addData);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        if (holder == null) return;
        LivingResponse.MainEntity data = dataList.get(position);

        String userName = data.getUserName();
        String content = HtmlStripper.stripHtml(data.getContent());

        //显示用户类型
        if (data.getUserType() != -2) {
            // Any user type other than -2 adds a label in full-width parentheses; an unknown type
            // gives an empty label, e.g. "Ann（）".
            userName += "（" + getUserTypeLabel(data) + "）";

        }
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(userName + "：" + content);
        ForegroundColorSpan nameForeGroundSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        // The grey span runs from 0 to userName.length()+1, so it covers the name, the label and
        // the following colon. For "Ann（X）" (6 chars) it covers indices 0 to 6, and the content
        // keeps the default colour.
        spannableBuilder.setSpan(nameForeGroundSpan, 0, userName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.content.setText(spannableBuilder);

        // Corner radius in dp and fill colour are read from LivingPortDetailActivity each time a
        // row binds, so all rows use whatever those fields hold at that moment.
        GradientDrawable gradientDrawable = ViewStyleUtil.getRoundDrawable(
                DensityUtils.dp2px(context, LivingPortDetailActivity.borderRadius),
                Color.parseColor(LivingPortDetailActivity.iconBgColor), true, 0);
        holder.content.setBackground(gradientDrawable);


        // The position is captured at bind time and passed to the listener. The tracker call runs
        // whether or not a listener is set.
        holder.content.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Maps types 0, 1 and 2 to string resources and type 3 to the entry's custom live source; any
     * other type returns an empty string.
     */
    private String getUserTypeLabel(LivingResponse.MainEntity data) {
        int type = data.getUserType();
        String label = "";
        switch (type) {
            case 0:
                label = context.getString(R.string.detail_jiabing);
                break;
            case 1:
                label = context.getString(R.string.detail_zhuchiren);
                break;
            case 2:
                label = context.getString(R.string.detail_wang);
                break;
            case 3:
                label = data.getCustomizeLiveSource() + "：";
                break;
            default:
                break;
        }

        // Removes full-width and ASCII colons from every label, so the colon added in case 3 never
        // shows. For example, source "Studio:" becomes "Studio:：" and then "Studio".
        return label.replace("：", "").replace(":", "");
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ReaderApplication mApplication = ReaderApplication.getInstace();
        View view = null;

        // Both branches inflate without a parent, so the RecyclerView does not apply the item
        // layout's root layout parameters.
        if (mApplication.olderVersion) {
            view = layoutInflater.inflate(R.layout.live_port_list_item_layout, null);
        } else {
            view = layoutInflater.inflate(R.layout.live_port_list_item_layout, null);
        }

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list means zero rows rather than an exception.
        if (dataList == null) return 0;
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.content)
        TextView content;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row handles its own clicks but only reports them to the tracker; the item
            // listener is attached to the content TextView in onBindViewHolder.
            itemView.setOnClickListener(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Rows that are already bound read this field when tapped, so a listener set later still
     * reaches them.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener1) {
        this.onItemClickListener = onItemClickListener1;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
