/*
 * Backs a RecyclerView with one square image-and-name cell per NewColumn, using the same item
 * layout as LocalGridAdapter. Holders are created once per cell view and rebound as cells scroll,
 * so all per-item work sits in onBindViewHolder. A tap on a cell is passed to the analytics
 * helper, and nothing else is done with it in this class.
 */
package com.galvovex.fangcheng.Local.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.view.SelfadaptionImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class LocalStreetAdapter extends RecyclerView.Adapter<LocalStreetAdapter.LocalViewHolder> {
    ArrayList<NewColumn> columns;
    Context context;
    String columnName;

    public LocalStreetAdapter(Context mContext, ArrayList<NewColumn> columns, String columnName) {
        this.columns = columns;
        this.context = mContext;
        this.columnName = columnName;
    }

    @Override
    @NonNull
    public LocalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params. Attaching the row is left to the RecyclerView.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.local_detail_street_item, parent, false);
        LocalViewHolder vh = new LocalViewHolder(layout);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull LocalViewHolder holder, int position) {
        NewColumn column = columns.get(position);
        // A null entry skips binding, so a reused holder keeps the image and name of its last
        // item.
        if (column != null) {
            holder.localImg.setRatio(1);
            // Glide is tied to the adapter's context rather than the parent's. The holder_big_11
            // placeholder matches the square ratio set above.
            Glide.with(context).load(column.imgUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_11).centerCrop().into(holder.localImg);
            // The app-wide gray switch is read on every bind.
            if (ReaderApplication.getInstace().isOneKeyGray)
                GrayscaleUtils.setGray(holder.localImg);
            holder.localName.setText(column.columnName);
        }
    }


    @Override
    public int getItemCount() {
        // The item count is the list size, null entries included.
        return columns.size();
    }

    class LocalViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.street_img)
        SelfadaptionImageView localImg;
        @BindView(R.id.street_name)
        TextView localName;


        public LocalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once per holder, in the constructor rather than per bind, so it
            // stays attached through recycling.
            itemView.setOnClickListener(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
