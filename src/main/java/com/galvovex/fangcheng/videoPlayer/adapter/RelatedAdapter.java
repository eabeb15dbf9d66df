/*
 * Feeds a list of related entries into an AdapterView, one row per entry showing its title and
 * publish time. getView reuses recycled rows through a ViewHolder kept in the row's tag. Each row
 * tap goes to the optional RelatedItemClickListener with the position and entry, and is then
 * reported to Sensors Data tracking.
 */
package com.galvovex.fangcheng.videoPlayer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.videoPlayer.bean.VideoDetailResponse;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class RelatedAdapter extends BaseAdapter {
    private Context context;
    private List<VideoDetailResponse.RelatedEntity> relatedData;
    private RelatedItemClickListener onItemClickListener;

    @Override
    public int getCount() {
        // A null list counts as empty, so an adapter built with null shows no rows instead of
        // failing.
        return relatedData == null ? 0 : relatedData.size();
    }

    @Override
    public Object getItem(int position) {
        return relatedData.get(position);
    }

    public RelatedAdapter(Context context, List<VideoDetailResponse.RelatedEntity> relatedData) {
        this.context = context;
        this.relatedData = relatedData;
    }

    /**
     * Only swaps the reference; rows change after the caller runs notifyDataSetChanged.
     */
    public void setRelatedData(ArrayList<VideoDetailResponse.RelatedEntity> relatedData) {
        this.relatedData = relatedData;
    }

    public void setOnItemClickListener(RelatedItemClickListener onItemClick) {
        this.onItemClickListener = onItemClick;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated and its new holder stored as the tag; a recycled row gets that
        // holder back from the tag, so the cast relies on every convertView having come through
        // this branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_related_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        VideoDetailResponse.RelatedEntity item = relatedData.get(position);
        viewHolder.related_title.setText(item.getTitle());
        viewHolder.related_time.setText(item.getpublishTime());

        // The listener is set again on every bind, so a recycled row reports its current position
        // and entry rather than those of the row it showed before; with no listener set, only the
        // tracking call runs.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.related_title)
        TypefaceTextView related_title;

        @BindView(R.id.related_time)
        TypefaceTextView related_time;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped row's position and the entry read from the list when that row was bound.
     */
    public interface RelatedItemClickListener {
        void onItemClick(int position, VideoDetailResponse.RelatedEntity item);
    }
}
