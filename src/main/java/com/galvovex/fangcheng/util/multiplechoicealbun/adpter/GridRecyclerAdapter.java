/*
 * RecyclerView adapter for a grid of attachment thumbnails, each with a close button and an
 * optional video badge. It runs in one of two modes: a non-empty videoThumbnails list is counted
 * and shown, otherwise imagePaths is. Entries marked with "default" show an add-picture or
 * add-video drawable with close and badge hidden, and the other entries load through Glide. Taps
 * go to the registered OnItemClickListener, as onItemClick for the image and as onDeleteClick for
 * the close button, with the position of the bind.
 */
package com.galvovex.fangcheng.util.multiplechoicealbun.adpter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 使用RecyclerView的九宫格布局的Adapter
 */
public class GridRecyclerAdapter extends RecyclerView.Adapter<GridRecyclerAdapter.MyViewHolder> {
    /**
     * The constructor stores the caller's list itself, so changes the caller makes show up after a
     * notify call.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Stays empty with the two-argument constructor, which puts the adapter in image mode. It must
     * not be null, because getItemCount calls size() on it.
     */
    private ArrayList<String> videoThumbnails = new ArrayList<>();
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);

    /**
     * Wraps the drawable with DrawableCompat so the tint list applies on every API level. The tint
     * is on the returned wrapper, so callers must use that and not the argument.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
        androidx.core.graphics.drawable.DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Both placeholders switch to their dark variants while the app is in dark mode.
        int defaultVideo;
        int defaultPic;
        //视频默认图
        if (ReaderApplication.getInstace().isDarkMode) {
            defaultVideo = R.drawable.ic_topic_discuss_cotent_add_video_dark;
        } else {
            defaultVideo = R.drawable.ic_topic_discuss_cotent_add_video;
        }
        //图片默认图
        if (ReaderApplication.getInstace().isDarkMode) {
            defaultPic = R.drawable.ic_topic_discuss_cotent_add_pics_dark;
        } else {
            defaultPic = R.drawable.ic_topic_discuss_cotent_add_pics;
        }
        // In video mode a thumbnail containing "default" is the add-video slot; other thumbnails
        // get the close button, the play badge and a Glide load. A null thumbnail or a position
        // past the list changes nothing, so the recycled view keeps its earlier content.
        if (videoThumbnails != null && videoThumbnails.size() > 0) {
            //匹配是否是视频的默认图
            if (videoThumbnails.size() > position && videoThumbnails.get(position) != null && videoThumbnails.get(position).contains("default")) {
                // Clearing the Glide request first stops a load still pending for a recycled row
                // from overwriting the fixed drawable.
                Glide.with(context).clear(holder.imageview);
                holder.imageview.setImageResource(defaultVideo);
                holder.imageClose.setVisibility(View.GONE);
                holder.row_video.setVisibility(View.GONE);
            } else if (videoThumbnails.size() > position && videoThumbnails.get(position) != null) {
                holder.imageClose.setVisibility(View.VISIBLE);

                //设置图片
                Glide.with(context).load(videoThumbnails.get(position)).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(defaultVideo).priority(Priority.HIGH).into(holder.imageview);
                holder.row_video.setVisibility(View.VISIBLE);
            }
        } else {
            // In image mode, "camera_default" and "video_default" entries are the add slots and
            // are shown without a close button or badge.
            if (imagePaths.get(position).contains("camera_default")) {
                holder.imageClose.setVisibility(View.GONE);
                holder.row_video.setVisibility(View.GONE);
                if (holder.imageview != null) {
                    Glide.with(context).clear(holder.imageview);
                    holder.imageview.setImageResource(defaultPic);
                }
            } else if (imagePaths.get(position).contains("video_default")) {
                holder.imageClose.setVisibility(View.GONE);
                holder.row_video.setVisibility(View.GONE);
                if (holder.imageview != null) {
                    Glide.with(context).clear(holder.imageview);
                    holder.imageview.setImageResource(defaultVideo);
                }
            } else if (position < imagePaths.size()) {
                holder.imageClose.setVisibility(View.VISIBLE);
                holder.row_video.setVisibility(View.GONE);
                if (TextUtils.isEmpty(Uri.parse(imagePaths.get(position)).getScheme())) {
                    Glide.with(context)
                            .load(imagePaths.get(position))
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(defaultPic)
                            .into(holder.imageview);
                } else {
                    if (imagePaths.get(position).contains("http") || imagePaths.get(position).contains("https")) {
                        Glide.with(context)
                                .load(imagePaths.get(position))
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(defaultPic)
                                .into(holder.imageview);
                    } else {
                        holder.imageview.setImageResource(defaultPic);
                    }
                }
            }
        }
        // The close icon is reset on every bind, gray and grayscaled in one-key gray mode and red
        // otherwise, so recycled rows follow the current mode.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            GrayscaleUtils.setGray(holder.imageClose);
            holder.imageClose.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_del_gray));
        } else {
            holder.imageClose.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_del_red));
        }
        // Both listeners capture the position of this bind. The adapter must be rebound after the
        // list changes, or clicks report old indices.
        holder.imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onDeleteClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The grayscale filter goes on the image view itself, so it also covers a Glide load that
        // finishes later.
        if (ReaderApplication.getInstace().isOneKeyGray) {
            GrayscaleUtils.setGray(holder.imageview);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 绑定item布局
        int imgLayoutId = ReaderApplication.getInstace().olderVersion
                ? R.layout.topic_discuss_recycler_images_item_older : R.layout.topic_discuss_recycler_images_item;
        // With a null parent, the item root gets the layout manager's default layout params
        // instead of those from the XML.
        View imagesView = LayoutInflater.from(context).inflate(imgLayoutId, null);
        return new MyViewHolder(imagesView);
    }

    /*ViewHolder*/
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //注解是ButterKnife用来绑定控件的
        //绑定图片
        @BindView(R.id.img_topic_dicuss_image)
        ImageView imageview;
        //视频图标
        @BindView(R.id.video_icon)
        ImageView row_video;
        //绑定关闭按钮
        @BindView(R.id.img_topic_discuss_image_close)
        ImageView imageClose;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three @BindView fields through the generated binding class; without it
            // they stay null and onBindViewHolder fails.
            ButterKnife.bind(this, itemView);
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            ButterKnife.bind(this, v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private Context context;
    OnItemClickListener itemClickListener;

    /**
     * Only one listener is kept. A later call replaces it, and null turns click forwarding off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }

    /**
     * A non-empty thumbnailPath selects video mode. Both lists are kept by reference.
     */
    public GridRecyclerAdapter(Context context, ArrayList<String> dataList, ArrayList<String> thumbnailPath) {
        this.context = context;
        this.imagePaths = dataList;
        this.videoThumbnails = thumbnailPath;
    }

    public GridRecyclerAdapter(Context context, ArrayList<String> dataList) {
        this.context = context;
        this.imagePaths = dataList;
    }

    @Override
    public int getItemCount() {
        // Video mode counts thumbnails only; e.g. 3 thumbnails and 5 image paths give 3 items.
        ArrayList<String> imagePath = videoThumbnails.size() > 0 ? videoThumbnails : imagePaths;

        return imagePath.size();
    }

}
