/*
 * Binds a list of string-keyed maps to a two-column grid of small-video tiles, each half the
 * display width wide with a 9:16 height. onCreateViewHolder inflates the item layout, and the
 * holder binds its views. onBindViewHolder then sets dividers or rounded corners, the title and a
 * Glide-loaded cover, and forwards taps to the listener given to setItemClickListener. The corner
 * radius, read once in the constructor, decides whether divider views or card corners separate
 * tiles. A position tag on the image view lets late Glide results for a recycled holder be
 * dropped.
 */
package com.galvovex.fangcheng.smallVideo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import cn.eltetor.GrayscaleUtils;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.view.SelfadaptionImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class SmallVideoAdapter extends RecyclerView.Adapter<SmallVideoAdapter.SmallViewHolder>{
    Context context;
    OnItemClickListener itemClickListener;
    /**
     * Each map is one video. onBindViewHolder reads the keys title, publishTime, pic1, videoImgUrl
     * and videoUrl.
     */
    public ArrayList<HashMap<String, String>> dataList;
    Drawable placeholderDrawable;
    Drawable defaultDrawable;
    /**
     * Display size in pixels, captured in the constructor. Only its width is used, to size the
     * half-width column when a cover arrives.
     */
    private Point screenSize = new Point();
    /**
     * Cover image view for each bound position, keyed by the position as a string. A rebind of the
     * same position replaces the entry, so each key holds whichever holder showed that position
     * last.
     */
    public HashMap<String, ImageView> imageViewsByPosition = new HashMap<>();
    /**
     * Card corner radius in pixels. Zero selects the divider-line style instead of rounded cards.
     */
    private int cornerRadius=0;

    public SmallVideoAdapter(Context mContext, ArrayList<HashMap<String, String>> dataLists) {
        context = mContext;
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        screenSize.x = dm.widthPixels;
        screenSize.y = dm.heightPixels;
        this.dataList = dataLists;

        placeholderDrawable = mContext.getResources().getDrawable(R.drawable.holder_big_916);
        defaultDrawable = mContext.getResources().getDrawable(R.drawable.list_image_default_header_viewpage_image);
        // The radius comes from app config in dp and is converted once. A configured value of zero
        // or below leaves the radius at 0.
        if (ReaderApplication.getInstace().configBean.FenceSetting.small_video_list_radius > 0)
            cornerRadius = DensityUtils.dp2px(mContext, ReaderApplication.getInstace().configBean.FenceSetting.small_video_list_radius);

    }
    private String buildImageInfoUrl(String imgUrl) {
        return imgUrl + "?x-oss-process=image/info";
    }

    /**
     * Only ever given a list size, which cannot be negative, so a remainder of 1 is enough to
     * detect odd.
     */
    public boolean isOdd(int num) {
        return num % 2 == 1;
    }

    @Override
    public void onBindViewHolder(@NonNull SmallViewHolder holder, int position) {

        //初始化选择显示的背景，裁剪，写圆角
        final int mItemW;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        float windowWidth  = wm.getDefaultDisplay().getWidth();
        // Half the display width, which is the tile width for a two-column grid.
        mItemW = (int)(windowWidth/2);
        imageViewsByPosition.put(position + "", holder.smallVideoImg);
        if(cornerRadius==0)
        {
            // Even positions form the left column and show the right-hand divider. Odd positions
            // form the right column and show the left one.
            if(position%2==0)
            {
                holder.rootLeftView.setVisibility(View.GONE);
                holder.rootRightView.setVisibility(View.VISIBLE);
            }else{
                holder.rootLeftView.setVisibility(View.VISIBLE);
                holder.rootRightView.setVisibility(View.GONE);
            }
            // The bottom divider is hidden on the last row. With 5 items only position 4 sits
            // there; with 6 items, positions 4 and 5 share it.
            if(isOdd(dataList.size())){
                if(position ==(dataList.size()-1)){
                    holder.rootBackView.setVisibility(View.GONE);
                }else {
                    holder.rootBackView.setVisibility(View.VISIBLE);
                }
            }else{
                if(position ==(dataList.size()-1) || position ==(dataList.size()-2)){
                    holder.rootBackView.setVisibility(View.GONE);
                }else {
                    holder.rootBackView.setVisibility(View.VISIBLE);
                }
            }
        }else
        {
            // Rounded cards are separated by their corners, so no side dividers are shown.
            holder.rootLeftView.setVisibility(View.GONE);
            holder.rootRightView.setVisibility(View.GONE);
        }
        holder.cardView.setRadius(cornerRadius);


        ViewGroup.MarginLayoutParams itemLP = (ViewGroup.MarginLayoutParams) holder.mRootView.getLayoutParams();
        // Worked numbers: on a 1080-pixel-wide display, with dp2px returning 2 for 0.5 dp, the
        // tile is 538 wide and (540 - 2) / 9 * 16 ≈ 956 high.
        itemLP.width = mItemW-DensityUtils.dp2px(context, 0.5f);
        itemLP.height = (int)((windowWidth/2-DensityUtils.dp2px(context, 0.5f))/9*16);

        holder.getRootView().setLayoutParams(itemLP);

        HashMap<String, String> map = dataList.get(position);

        String title = map.get("title");
        holder.videoContent.setText(title);
        // Text is larger when the app-wide olderVersion flag is on.
        holder.videoContent.setTextSize(ReaderApplication.getInstace().olderVersion ? 23 : 15);

        //时间
        String videoTime = map.get("publishTime");
        holder.videoTime.setText(videoTime);
        // The publish time is filled in but kept hidden.
        holder.videoTime.setVisibility(View.GONE);


        final String imageUrl;
        // The cover source falls back in order: pic1, then videoImgUrl, then a snapshot query
        // appended to videoUrl.
        if (!TextUtils.isEmpty(map.get("pic1"))) {
            imageUrl = map.get("pic1");
        } else if (!TextUtils.isEmpty(map.get("videoImgUrl"))) {
            imageUrl = map.get("videoImgUrl");
        } else {
            imageUrl = map.get("videoUrl") + "?x-oss-process=video/snapshot,t_0";
        }

        // The tag records which position this image view currently shows. It is checked when Glide
        // delivers, because the holder may have been rebound in the meantime.
        holder.smallVideoImg.setTag(R.id.imageloader_uri, position);
        final String finalImageUrl = imageUrl;
        Glide.with(context)
                .load(imageUrl)
                .centerCrop()
                .dontAnimate()
                .placeholder(placeholderDrawable)
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        holder.smallVideoImg.setBackgroundColor(Color.BLACK);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable
                            Transition<? super Drawable> transition) {

                        // The holder was reused for another position before this load finished, so
                        // the result is dropped rather than drawn over the newer item.
                        if (position != (int) holder.smallVideoImg.getTag(R.id.imageloader_uri)) {
                            holder.smallVideoImg.setBackgroundColor(Color.BLACK);
                            return;
                        }

                        // Converted only to read the picture's width and height for the shape test
                        // below.
                        Bitmap bmp = BitmapUtils.drawableToBitmap(resource);

                        holder.smallVideoImg.setImageDrawable(resource);
                        //区分横竖图，高度小于宽度
                        ImageView bgView = imageViewsByPosition.get(position + "");
                        float windowWidth  = screenSize.x / 2;

                        ViewGroup.LayoutParams ligp = holder.smallVideoImg.getLayoutParams();
                        // This is the height the picture would have when scaled to half the
                        // display width. On a 1080-pixel display (half is 540), a 1920x1080 cover
                        // gives 303.75, which is under 540, so it is fitted inside a black
                        // background. A 720x1280 cover gives 960, so it is center-cropped with a
                        // transparent background.
                        float comfortCropHeight = ((float) bmp.getHeight()) * windowWidth / ((float) bmp.getWidth());
                        if (comfortCropHeight < windowWidth) {
                            holder.smallVideoImg.setVisibility(View.VISIBLE);
                            holder.smallVideo_img169.setVisibility(View.GONE);
                            // The same URL is loaded again, this time with the scaling chosen for
                            // the picture's shape.
                            Glide.with(context)
                                    .load(finalImageUrl)
                                    .fitCenter()
                                    .dontAnimate()
                                    .into(holder.smallVideoImg);

                            holder.smallVideoImg.setBackgroundColor(Color.BLACK);

                        } else {
                            holder.smallVideoImg.setVisibility(View.VISIBLE);
                            holder.smallVideo_img169.setVisibility(View.GONE);
                            Glide.with(context)
                                    .load(finalImageUrl)
                                    .centerCrop()
                                    .dontAnimate()
                                    .into(holder.smallVideoImg);

                            holder.smallVideoImg.setBackgroundColor(Color.TRANSPARENT);


                        }


                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        super.onLoadCleared(placeholder);
                        // When Glide clears the request, the placeholder is shown again.
                        holder.smallVideoImg.setImageDrawable(placeholderDrawable);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A failed load leaves the tile with a black background.
                        holder.smallVideoImg.setBackgroundColor(Color.BLACK);
                    }
                });
        // App-wide gray mode turns the cover to grayscale.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            GrayscaleUtils.setGray(holder.smallVideoImg);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the position captured at bind time, not the adapter position at tap
                    // time.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @NonNull
    @Override
    public SmallViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false so RecyclerView can attach the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.small_video_item, parent, false);
        return new SmallViewHolder(view);
    }

    /**
     * Holds the item's views. ButterKnife.bind in the constructor fills these fields through the
     * generated binding, so their names and types must match what that binding assigns.
     */
    class SmallViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.smallVideo_img)
        ImageView smallVideoImg;
        @BindView(R.id.smallVideo_img169)
        SelfadaptionImageView smallVideo_img169;
        @BindView(R.id.rootView)
        RelativeLayout mRootView;
        @BindView(R.id.root_back_view)
        View rootBackView;
        @BindView(R.id.video_content)
        TextView videoContent;
        @BindView(R.id.root_left_view)
        View rootLeftView;
        @BindView(R.id.root_right_view)
        View rootRightView;
        @BindView(R.id.video_time)
        TextView videoTime;
        @BindView(R.id.cardView)
        CardView cardView;

        public SmallViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * onBindViewHolder applies the tile's width and height to this view.
         */
        public ViewGroup getRootView() {
            return mRootView;
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}
