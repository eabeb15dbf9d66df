/*
 * Shows a grid of political column cards in a RecyclerView, one card per map in the supplied list.
 * onCreateViewHolder inflates a card and MyViewHolder binds its views through ButterKnife.
 * onBindViewHolder parses the item's column, lets a shared PoliticalCommon fill in the name, job
 * and head image, and makes the card open that column when tapped. The list is held by reference,
 * so callers that change it must notify the adapter themselves.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.home.ui.political.PoliticalCommon;
import com.galvovex.fangcheng.widget.shadowLayout.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

public class PoliticalGridListAdapter extends RecyclerView.Adapter<PoliticalGridListAdapter.MyViewHolder> {
    private PoliticalCommon politicalCommon;
    private Context context;
    private ArrayList<HashMap<String, String>> dataList;
    private Drawable drawableNormal, drawableDark;
    private OnItemClickListener itemClickListener = null;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(PoliticalGridListAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public PoliticalGridListAdapter(ArrayList<HashMap<String, String>> dataList,Context mContext) {
        this.dataList = dataList;
        this.context = mContext;
        // One PoliticalCommon is created per adapter and reused for every bind and every click.
        politicalCommon = new PoliticalCommon(context);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        final HashMap<String, String> item = dataList.get(i);
        // The "column" entry holds the column in serialized form, and it is parsed again on every
        // bind rather than cached.
        NewColumn column = NewColumn.objectFromData(item.get("column"));
        politicalCommon.bindColumnItem(context, null, column, item, viewHolder.tvHomePoliName, viewHolder.tvHomePoliJob, viewHolder.imgHomePoliticalItemHead, viewHolder.itemView);
        // The card background is changed only in dark mode; in light mode the layout keeps its
        // inflated background.
        if (ReaderApplication.getInstace().isDarkMode) {
            viewHolder.shadow_layout.setLayoutBackground(context.getResources().getColor(R.color.card_bg_color_dark));
        }
        // A new listener is attached on each bind, so a recycled card opens the item it currently
        // shows; item and column are captured from this bind.
        viewHolder.shadow_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                politicalCommon.openPoliticalColumn(context, item, null, column);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the card correct layout params while
        // leaving attachment to RecyclerView.
        View itemView = LayoutInflater.from(context).inflate(R.layout.political_grid_item_layout, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return dataList == null ? 0 : dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_home_political_item_head)
        ImageView imgHomePoliticalItemHead;
        @BindView(R.id.tv_home_poli_name)
        TextView tvHomePoliName;
        @BindView(R.id.tv_home_poli_job)
        TextView tvHomePoliJob;
        @BindView(R.id.shadow_layout)
        ShadowLayout shadow_layout;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
