/*
 * Feeds a list-style widget with one square image-and-name cell per NewColumn, reusing recycled
 * row views through a ViewHolder kept in the view tag. Tapping a cell opens NewsColumnListActivity
 * for that column. The column is passed under the "column" key as a serializable bundle extra,
 * after conversion by ExchangeColumnBean. The columns list is held by reference and read both when
 * the cell is drawn and again when it is tapped, so the list must still hold an entry at that
 * position at click time.
 */
package com.galvovex.fangcheng.Local.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.ClickUtil;
import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.fangcheng.view.SelfadaptionImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class LocalGridAdapter extends BaseAdapter {
    ArrayList<NewColumn> columns;
    Context context;
    String columnName;

    public LocalGridAdapter(Context mContext, ArrayList<NewColumn> columns, String columnName) {
        this.columns = columns;
        this.context = mContext;
        this.columnName = columnName;
    }

    @Override
    public int getCount() {
        // The cell count is the list size, null entries included.
        return columns.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // On first use the row is inflated and its holder stored as the tag. Recycled rows fetch
        // the holder from the tag instead, which skips the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.local_detail_street_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewColumn column = columns.get(position);
        // A null entry skips all binding, so a recycled row keeps the image, name and click
        // listener of its previous item.
        if(column != null){
            // Ratio 1 keeps the image square. holder_big_11 shows until Glide finishes loading,
            // and centerCrop fills the square.
            holder.localImg.setRatio(1);
            Glide.with(context).load(column.imgUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_11).centerCrop().into(holder.localImg);
            // The app-wide gray switch is read on every bind; when it is on, the image view is set
            // gray.
            if(ReaderApplication.getInstace().isOneKeyGray)
                GrayscaleUtils.setGray(holder.localImg);
            holder.localName.setText(column.columnName);
            // Each bind sets a new listener over the old one, so a reused row opens the column at
            // its current position.
            holder.streetLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // isFastClick filters out rapid repeat taps, but the analytics call below
                    // still runs on every tap.
                    if (!ClickUtil.isFastClick()) {
                        //跳转详情
                        NewColumn currentClumn = columns.get(position);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(currentClumn));
                        intent.putExtras(bundle);
                        intent.setClass(context, NewsColumnListActivity.class);
                        context.startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.street_img)
        SelfadaptionImageView localImg;
        @BindView(R.id.street_name)
        TextView localName;
        @BindView(R.id.street_layout)
        LinearLayout streetLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
