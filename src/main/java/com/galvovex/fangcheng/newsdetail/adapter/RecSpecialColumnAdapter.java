/*
 * Shows recommended sub-columns in a RecyclerView whose items are sized so that about four and a
 * half fit across the screen. Each item loads its image with Glide only on Wi-Fi, turns it grey
 * when the theme's grey flag is 1, and opens the column through NavigationHelper when tapped,
 * after converting the bean into a Column. Wi-Fi state and grey mode are read from the application
 * object at each bind, and the dialog colour at each tap.
 */
package com.galvovex.fangcheng.newsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.ExchangeColumnBean;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.newsdetail.bean.RecSubColumnsTypeBean;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class RecSpecialColumnAdapter extends RecyclerView.Adapter<RecSpecialColumnAdapter.MyViewHolder> {

    /**
     * The application context cast to ThemeData. isWiFi and themeGray are read from it on every
     * load, so changes apply to the next bind.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * AUTOMATIC leaves Glide to choose what to cache on disk for each image.
     */
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.AUTOMATIC;

    Context context;
    int selectedColor;
    List<RecSubColumnsTypeBean.RecSubListBean.RecSubsBean> recSubs;


    public RecSpecialColumnAdapter(Context mContext, List<RecSubColumnsTypeBean.RecSubListBean.RecSubsBean> data) {
        this.recSubs = data;
        this.context = mContext;
    }


    private void loadImage(ImageView img, String sourceUrl) {
        // 仅在WI-FI网络下且地址不为空时加载图片
        if (!themeData.isWiFi || StringUtils.isEmpty(sourceUrl)) {
            // Clearing the view also cancels and removes whatever a recycled view was loading or
            // showing, so a skipped image does not leave another item's picture behind.
            Glide.with(context).clear(img);
            return;
        }


        Glide.with(context).load(sourceUrl).diskCacheStrategy(diskCacheStrategy).into(img);
        // Only themeGray equal to 1 greys the image; any other value leaves it in colour.
        if (themeData.themeGray == 1) {
            // 读取后就显示黑白或者灰色
            GrayscaleUtils.setGray(img);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        //计算每一个item的宽度（一屏大约显示4.5个）
        int screenWidth = DensityUtils.getScreenWidth(context);
        ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
        // The width is the screen width minus 10 dp, divided by 4.5 and truncated. A 1080 px
        // screen at density 3 gives (1080 − 30) / 4.5 = 233 px.
        layoutParams.width = (int) ((screenWidth - DensityUtils.dp2px(context, 10)) / 4.5);
        holder.rootView.setLayoutParams(layoutParams);
        RecSubColumnsTypeBean.RecSubListBean.RecSubsBean bean = recSubs.get(position);

        String columnImgUrl = bean.getImgUrl();
        loadImage(holder.columnImg, columnImgUrl);
        holder.columnName.setText(bean.getColumnName());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                // The column is built and dialogColor is read when the item is tapped, so both
                // reflect the state at that moment; selectedColor keeps the last colour used.
                Column exchangeColumn = ExchangeColumnBean.exchangeNewColumn(bean);
                selectedColor = ReaderApplication.getInstace().dialogColor;
                NavigationHelper.openColumn(context, exchangeColumn, selectedColor);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.rec_layout_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list means zero items.
        if (recSubs == null) return 0;
        return recSubs.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.column_name)
        TextView columnName;
        @BindView(R.id.column_img)
        ImageView columnImg;

        /**
         * The item's root view; it receives the computed width and the click listener.
         */
        View rootView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
