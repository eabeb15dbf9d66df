/*
 * Feeds a RecyclerView whose rows each come from one inner list of NewColumn items, drawn either
 * as a grid of all the row's columns or as a single banner built from its first column.
 * getItemViewType picks the kind from the first column's isShowRaw, and onCreateViewHolder and
 * onBindViewHolder rely on that same number to inflate and cast the matching holder. Taps on grid
 * cells or on a banner's layout open a column list or a detail screen depending on hasSubColumn,
 * while a tap on the banner row itself goes to the optional ItemClickListener.
 */
package com.galvovex.fangcheng.Local.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.ClickUtil;
import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.Local.LocalDetailActivity;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.SelfadaptionImageView;
import com.galvovex.fangcheng.widget.MyGridView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class LocalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The outer list gives one RecyclerView row per entry; each inner list must hold at least one
     * column because its first one is read to choose and draw the row.
     */
    List<ArrayList<NewColumn>> columns;
    List<ArrayList<NewColumn>> rawColumns;
    Context context;
    String columnName;
    ItemClickListener itemClickListener;
    int spanCount;

    public void setRawColumns(List<ArrayList<NewColumn>> rawColumns) {
        this.rawColumns = rawColumns;
    }
    public LocalAdapter(Context mContext, List<ArrayList<NewColumn>> columns, String columnName, int spanCount) {
        this.columns = columns;
        this.context = mContext;
        this.columnName = columnName;
        this.spanCount = spanCount;
    }

    /**
     * Receives taps on the banner row's item view; it may stay null, in which case those taps are
     * only tracked.
     */
    public void setOnItemClickListener(ItemClickListener l){
        this.itemClickListener=l;
    }


    @Override
    public int getItemCount() {
        return columns.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Example: a row whose first column has isShowRaw 0 becomes type 0 and is drawn as a grid
        // of its whole inner list; isShowRaw 1 or any other value gives type 1, a banner of just
        // that first column.
        if (columns.get(position).get(0).isShowRaw == 0){
            return 0;
        }else {
            return 1;
        }
    }
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position)==0){
            // This local list shadows the field, so the click handler below indexes the row's own
            // columns, not the outer list.
            final ArrayList<NewColumn> columns = this.columns.get(position);
            LocalViewHolder gridHolder= (LocalViewHolder) holder;
            // A new grid adapter is built on every bind, so a recycled holder always shows the
            // current row's columns.
            LocalHomeGridAdapter adapter = new LocalHomeGridAdapter(context, columns);
            gridHolder.scrollGrid.setNumColumns(spanCount);
            gridHolder.scrollGrid.setAdapter(adapter);
            gridHolder.scrollGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NewColumn clickedColumn = columns.get(position);
                    // Here position is the tapped cell inside the grid. A column without
                    // sub-columns opens NewsColumnListActivity with the column converted by
                    // ExchangeColumnBean; otherwise LocalDetailActivity gets the raw column plus
                    // the parent columnName, its own name and colLifeBg, and only that branch is
                    // skipped when ClickUtil reports a fast repeat click.
                    if (clickedColumn.hasSubColumn == 0) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(clickedColumn));
                        intent.putExtras(bundle);
                        intent.setClass(context, NewsColumnListActivity.class);
                        context.startActivity(intent);
                    } else {
                        if (!ClickUtil.isFastClick()) {
                            Intent intent = new Intent(context, LocalDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("column", clickedColumn);
                            bundle.putString("columnName", columnName);
                            bundle.putString("columnDetailName", clickedColumn.columnName);
                            bundle.putString("colLifeBg", clickedColumn.colLifeBg);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                    // The analytics call runs after either branch, including when a fast click was
                    // ignored.
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });
        }else {
            LocalRawViewHolder rawHolder= (LocalRawViewHolder) holder;
            // Tapping anywhere on the banner row reports the position it was bound at to
            // itemClickListener when one is set.
            rawHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (itemClickListener!=null) {
                        itemClickListener.onItemClick(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            NewColumn column = columns.get(position).get(0);
            if (column!=null){
                rawHolder.localImg.setRatio(3.0f);
                // With no image URL, clearing Glide first cancels any load still pending for a
                // recycled view, so it cannot later replace the placeholder drawable set next.
                if (StringUtils.isEmpty(column.imgUrl)){
                    Glide.with(context).clear(rawHolder.localImg);
                    rawHolder.localImg.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_169));
                }else {
                    Glide.with(context).load(column.imgUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_169).centerCrop().into(rawHolder.localImg);
                }
                // Grayscale is applied only while the application instance's isOneKeyGray flag is
                // set.
                if(ReaderApplication.getInstace().isOneKeyGray){
                    GrayscaleUtils.setGray(rawHolder.localImg);
                }
                rawHolder.localName.setText(column.columnName);
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // The background height is a ninth of the screen width left after 40dp: with a
                // 1080px screen and dp2px giving 120px, (1080 - 120) / 3 = 320, then 320 * 1 / 3 =
                // 106 in integer division.
                int width = (windowManager.getDefaultDisplay().getWidth() - DensityUtils.dp2px(context, 40f)) / 3*1/3;
                // The background and the image both get 10dp side margins, and the image also a
                // 10dp top margin; the params are set back so each view lays out again.
                ViewGroup.MarginLayoutParams bgParams = (ViewGroup.MarginLayoutParams) rawHolder.viewBg.getLayoutParams();
                bgParams.leftMargin = DensityUtils.dp2px(context,10f);
                bgParams.rightMargin = DensityUtils.dp2px(context,10f);
                bgParams.height = width;
                rawHolder.viewBg.setLayoutParams(bgParams);
                ViewGroup.MarginLayoutParams imgParams = (ViewGroup.MarginLayoutParams) rawHolder.localImg.getLayoutParams();
                imgParams.leftMargin = DensityUtils.dp2px(context,10f);
                imgParams.rightMargin =DensityUtils.dp2px(context,10f);
                imgParams.topMargin = DensityUtils.dp2px(context,10f);
                rawHolder.localImg.setLayoutParams(imgParams);
                rawHolder.localLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Reads the row's first column again at tap time and follows the same two
                        // routes as a grid cell tap, with the fast-click guard only on the detail
                        // screen route.
                        NewColumn clickedColumn = columns.get(position).get(0);
                        if (clickedColumn.hasSubColumn == 0) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(clickedColumn));
                            intent.putExtras(bundle);
                            intent.setClass(context, NewsColumnListActivity.class);
                            context.startActivity(intent);
                        } else {
                            if (!ClickUtil.isFastClick()) {
                                Intent intent = new Intent(context, LocalDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("column", clickedColumn);
                                bundle.putString("columnName", columnName);
                                bundle.putString("columnDetailName", clickedColumn.columnName);
                                bundle.putString("colLifeBg", clickedColumn.colLifeBg);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType==0){
            LocalViewHolder viewHolder = new LocalViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.local_grid, null));
            return viewHolder;
        }else {
            LocalRawViewHolder holder = new LocalRawViewHolder(LayoutInflater.from(context).inflate(R.layout.local_home_img_item, null));
            return holder;
        }

    }

    /**
     * Holder for grid rows; its scrollGrid field is filled by ButterKnife.bind in the constructor.
     */
    class LocalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.scroll_grid)
        MyGridView scrollGrid;
        public LocalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for banner rows, with the image, title, background view and clickable layout filled
     * by ButterKnife.bind.
     */
    class LocalRawViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.local_img)
        SelfadaptionImageView localImg;
        @BindView(R.id.view_bg)
        View viewBg;
        @BindView(R.id.local_name)
        TextView localName;
        @BindView(R.id.local_layout)
        FrameLayout localLayout;
        public LocalRawViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for banner row taps, given the adapter position the row was bound at.
     */
    public interface ItemClickListener{
        void onItemClick(int position);
    }
}
