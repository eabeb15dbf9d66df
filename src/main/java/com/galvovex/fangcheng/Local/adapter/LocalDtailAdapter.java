/*
 * Feeds a RecyclerView from a flat list of NewColumn items, showing columns whose columnProperty
 * is 2 as a card with image, name, description and an outlined detail label, and every other
 * column as a grid of the separately supplied streetColumns. getItemViewType makes that split, and
 * onCreateViewHolder and onBindViewHolder use the same numbers to inflate and cast holders.
 * Whatever the row type, tapping the row opens NewsColumnListActivity for the column at that
 * position. setStreetColumns has to run before street rows are bound for them to show that data.
 */
package com.galvovex.fangcheng.Local.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsColumnListActivity;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.widget.MyGridView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class LocalDtailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    ArrayList<NewColumn> columns;
    /**
     * Starts as an empty list, so street rows bound before setStreetColumns get no entries.
     */
    ArrayList<NewColumn> streetColumns = new ArrayList<>();
    Context context;
    String columnName;
    LocalStreetAdapter streetAdapter;
    /**
     * Replaces the list reference only; rows already bound keep the grid adapter they were given,
     * so they must be bound again to show the new list.
     */
    public void setStreetColumns(ArrayList<NewColumn> streetColumns) {
        this.streetColumns = streetColumns;
    }
    public LocalDtailAdapter(Context mContext, ArrayList<NewColumn> columns, String columnName) {
        this.columns = columns;
        this.context = mContext;
        this.columnName = columnName;
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Example: columnProperty 2 gives type 0, the card layout; 0, 1 or any other value gives
        // type 1, the street grid.
        if (columns.get(position).columnProperty == 2){
            return 0;
        }else {
            return 1;
        }
    }
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        NewColumn column = columns.get(position);
        if (getItemViewType(position)==0){
            LocalViewHolder localHolder= (LocalViewHolder) holder;

            Glide.with(context).load(column.imgUrl).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.drawable.holder_big_169).centerCrop().into(localHolder.PImg);
            localHolder.PName.setText(column.columnName);
            localHolder.Postion.setText(column.description);
            // The two drawables share the same 4dp corner radius and 1dp stroke in the app's
            // dialogColor, and BitmapUtils.newSelector combines them into one state list
            // background for the detail label, whose text takes the same color.
            GradientDrawable drawable = new GradientDrawable();
            //定义4个角的弧度
            drawable.setCornerRadius(DensityUtils.dp2px(context, 4f));
            //定义颜色
            drawable.setStroke(DensityUtils.dp2px(context, 1f), ReaderApplication.getInstace().dialogColor);
            GradientDrawable drawable2 = new GradientDrawable();
            //定义4个角的弧度
            drawable2.setCornerRadius(DensityUtils.dp2px(context, 4f));
            //定义颜色
            drawable2.setStroke(DensityUtils.dp2px(context, 1f), ReaderApplication.getInstace().dialogColor);
            StateListDrawable stateListDrawable = BitmapUtils.newSelector(context, drawable, drawable2, drawable2,drawable2);
            localHolder.Detail.setBackgroundDrawable(stateListDrawable);
            localHolder.Detail.setTextColor(ReaderApplication.getInstace().dialogColor);

        }else {
            LocalStreetVH streetHolder = (LocalStreetVH) holder;
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = windowManager.getDefaultDisplay().getWidth();
            int screenHeigh = windowManager.getDefaultDisplay().getHeight();

            // The grid is made non-focusable and gets a fresh LocalGridAdapter on every bind; it
            // always shows streetColumns, not the row's own column, with an empty string as the
            // adapter's third argument.
            streetHolder.scrollGrid.setFocusable(false);
            LocalGridAdapter adapter = new LocalGridAdapter(context, streetColumns, "");

            streetHolder.scrollGrid.setAdapter(adapter);
        }
        // Set after either branch, this listener replaces the one LocalStreetVH installed on its
        // item view in the constructor, since a view keeps only one click listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The tap uses the position captured at bind time and passes the column converted
                // by ExchangeColumnBean under the key column.
                NewColumn column1 = columns.get(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column1));
                intent.putExtras(bundle);
                intent.setClass(context, NewsColumnListActivity.class);
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0 inflates the card layout and any other type the street layout, matching the casts in
        // onBindViewHolder.
        if (viewType==0){
            LocalViewHolder viewHolder = new LocalViewHolder(LayoutInflater.from(context).inflate(
                    R.layout.local_detail_p_item, null));
            return viewHolder;
        }else {
            LocalStreetVH holder = new LocalStreetVH(LayoutInflater.from(context).inflate(
                    R.layout.local_detail_street, null));
            return holder;
        }

    }

    class LocalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.P_img)
        ImageView PImg;
        @BindView(R.id.p_name)
        TextView PName;
        @BindView(R.id.p_postion)
        TextView Postion;
        @BindView(R.id.detail)
        TextView Detail;
        public LocalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Street row holder; it sets itself as the item view's click listener, and its onClick only
     * records the click with the analytics helper.
     */
    class LocalStreetVH extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.scroll_grid)
        MyGridView scrollGrid;
        @BindView(R.id.grid_recycler)
        RecyclerView gridRecycler;
        public LocalStreetVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView.setOnClickListener(this);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

    }
    /**
     * Gives each item half of space on its left and right, so two neighbours end up a full space
     * apart, and topSpace above; with space 20 each side gets 10. The bottom offset is not set
     * here.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        int topSpace;

        public SpaceItemDecoration(int space,int top) {
            this.space = space;
            this.topSpace =top;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space / 2;
            outRect.top = topSpace;
            outRect.right = space / 2;
        }
    }
}
