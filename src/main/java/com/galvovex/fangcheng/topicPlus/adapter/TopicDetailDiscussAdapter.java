/*
 * Shows a topic discussion's image URLs as equal square cells in a RecyclerView and reports taps
 * by position to an optional listener. The constructor fixes the cell size from the screen width
 * and chooses the placeholder once. onCreateViewHolder applies that size to each new cell's image.
 * onBindViewHolder loads the URL at the position through Glide, using the same placeholder while
 * loading and on error.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;

/**
 * 话题 -> 讨论 -> 图片列表展示 Adapter
 */
public class TopicDetailDiscussAdapter extends RecyclerView.Adapter<TopicDetailDiscussAdapter.ViewHolder> {
    private static final String TAG = "NewsAdapter";

    public OnItemClickListener onItemClickListener = null;

    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private Context context;
    private Activity activity;
    private ArrayList<String> imageUrls;
    private Drawable placeholderDrawable;
    private int screenWidth;
    private int itemWidth;
    private int itemHeight;
    private int spacingDp = 76;

    public TopicDetailDiscussAdapter(Context context, ArrayList<String> discussImageArraylist) {
        // The context is cast to Activity, so a non-Activity context such as the application
        // throws ClassCastException here.
        this.activity = (Activity) context;
        this.context = context;
        this.imageUrls = discussImageArraylist;

        screenWidth = ScreenUtils.getScreenWidth(context);
        Logger3.e(TAG, "NewsAdapter-displayWith-" + screenWidth);
        // Three cells share the width left after 76dp of spacing, and the height equals the width.
        // Example: if 76dp is 228px on a 1080px screen, 852 / 3 gives 284px square cells, using
        // integer division.
        itemWidth = (screenWidth - DensityUtils.dp2px(context, spacingDp)) / 3;
        itemHeight = itemWidth;
        Logger3.e(TAG, "NewsAdapter-listThreeImageHeightPx-" + itemHeight);

        // The cached bitmap_md11.png replaces the bundled holder_big_11 only when the theme names
        // a placeholder image and the file exists. The choice is made once per adapter.
        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg) && new File(StoragePaths.cachePath + "/bitmap_md11.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile((StoragePaths.cachePath + "/bitmap_md11.png")));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Each URL gets a query asking for a 480x480 fill crop. Only URLs not ending in .gif or
        // .GIF also request webp conversion.
        Glide.with(context).load(imageUrls.get(position) + (imageUrls.get(position) != null && (imageUrls.get(position).endsWith(".gif") || imageUrls.get(position).endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp")).centerCrop().placeholder(placeholderDrawable).error(placeholderDrawable).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(holder.imgTopicDiscussThree1Pic);

        if (theme.themeGray == 1) {
            GrayscaleUtils.setGray(holder.imgTopicDiscussThree1Pic);
        }

        // position is captured at bind time, so a tap reports the index the cell had when it was
        // last bound. With no listener set, the tap is only passed to tracking.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                OnItemClickListener listener = TopicDetailDiscussAdapter.this.onItemClickListener;
                if (listener != null) {
                    listener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_topic_detail_images_discuss_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);

        //设置照片显示view的宽高
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        viewHolder.imgTopicDiscussThree1Pic.setLayoutParams(lp);

        return viewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor is kept by reference, so its current size is the item
        // count; a null list throws here.
        return imageUrls.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_topic_discuss_three_1_pic)
        ImageView imgTopicDiscussThree1Pic;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
