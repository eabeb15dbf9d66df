/*
 * Shows a list of image URLs as equal square tiles, three across the display width, each loaded
 * through Glide over a placeholder. The constructor fixes the tile size and picks the placeholder
 * once. onCreateViewHolder applies that size to every new holder's image view, and
 * onBindViewHolder only loads the URL, optionally grays the tile and wires taps to the listener
 * registered through setOnItemClickListener. The URL list is kept by reference, so the caller owns
 * it and getItemCount follows its current size.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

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

import cn.eltetor.AppLogger;
import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;

public class DetailTopicImagesDiscussRVAdapter extends RecyclerView.Adapter<DetailTopicImagesDiscussRVAdapter.ViewHolder> {


    private static final String TAG = "NewsAdapter";
    private Context context;
    private ArrayList<String> imageUrls;
    public OnItemClickListener itemClickListener = null;
    private int imageWidth;
    private int imageHeight;
    /**
     * The default spacing is 126 in dp and is used unless the constructor gets a positive value;
     * it is converted to pixels before it is subtracted.
     */
    private int imagePadding = 42 * 3;// 图片之间的间距
    private Drawable placeholderDrawable;// 默认图
    /**
     * Cast from the application context, so the application object must be a ThemeData; it
     * supplies the placeholder name check and the gray-theme switch.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public DetailTopicImagesDiscussRVAdapter(Context context,ArrayList<String> discussImageArraylist, int phoneDisplayWith, int listThreeArticalImagePadding) {
        super();
        this.context = context;
        this.imageUrls = discussImageArraylist;
        AppLogger.e(TAG,"NewsAdapter-displayWith-"+phoneDisplayWith);
        // Zero or a negative padding keeps the default.
        if (listThreeArticalImagePadding > 0) {
            imagePadding = listThreeArticalImagePadding;
        }
        // A width of 0 falls back to the measured screen width.
        int screenWidth = phoneDisplayWith == 0 ? ScreenUtils.getScreenWidth(context) : phoneDisplayWith;
        // The spacing is converted from dp and subtracted once, then divided by three. For
        // example, 1080 px with a padding that converts to 60 px gives (1080 - 60) / 3 = 340 px.
        // Integer division drops any remainder.
        imageWidth = (screenWidth  - DensityUtils.dp2px(context, imagePadding)) / 3;
        // Tiles are square, so the height reuses the width.
        imageHeight = imageWidth;
        // The placeholder file on disk is used only when the theme names a placeholder image and
        // that file exists; otherwise the bundled drawable is loaded.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg) && new File(StoragePaths.rootPath + "/bitmap_md11.png").exists()) {
            placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootPath + "/bitmap_md11.png"));
        } else {
            placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
        }

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tile size was fixed when the holder was created, so binding only loads the URL with
        // the placeholder.
        Glide.with(context).load(imageUrls.get(position)).centerCrop().placeholder(placeholderDrawable).error(placeholderDrawable).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.imgTopicDiscussThree1Pic);
        // Graying is applied on each bind when the theme's gray flag equals 1.
        if (themeData.themeGray == 1) {
            GrayscaleUtils.setGray(holder.imgTopicDiscussThree1Pic);
        }

        // The click reports the position captured at bind time, and analytics tracking runs
        // whether or not a listener is set.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_topic_detail_images_discuss_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        // Every holder gets the same width and height computed in the constructor, for example 340
        // by 340 px in the traced case.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
        viewHolder.imgTopicDiscussThree1Pic.setLayoutParams(layoutParams);
        return viewHolder;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        // The list is not null-checked, so it must be non-null before the adapter is attached.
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
