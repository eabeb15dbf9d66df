package com.galvovex.fangcheng.util.multiplechoicealbun.adpter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.core.cache.CacheManager;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

    private ArrayList<String> dataList = new ArrayList<>();

    /**
     * Empty unless the three-argument constructor sets it. It must not be null, because getCount
     * calls size() on it.
     */
    private ArrayList<String> videoThumbnails = new ArrayList<>();
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private Context context;

    public ImageGridAdapter(Context context, ArrayList<String> imagePathList) {
        super();
        this.context = context;
        this.dataList = imagePathList;
    }

    @Override
    public int getCount() {
        // Video mode counts thumbnails only; e.g. 2 thumbnails and 6 image paths give 2 cells.
        ArrayList<String> imagePath = videoThumbnails.size() > 0 ? videoThumbnails : dataList;

        return imagePath.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the same list getCount counted, so a position below getCount is always in range.
        ArrayList<String> imagePath = videoThumbnails.size() > 0 ? videoThumbnails : dataList;

        return imagePath.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Views are inflated and looked up only for new rows; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {

            convertView = View.inflate(context, R.layout.baoliao_item_grid_img,
                    null);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.row_gridview_imageview);
            holder.videoIcon = (ImageView) convertView.findViewById(R.id.row_video);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (videoThumbnails != null && videoThumbnails.size() > 0) {
            //匹配是否是视频的默认图
            if (videoThumbnails.size() > position && videoThumbnails.get(position) != null && videoThumbnails.get(position).contains("default")) {
                Glide.with(context).clear(holder.imageView);
                holder.imageView.setImageResource(R.drawable.ic_topic_discuss_cotent_add_video);
                holder.videoIcon.setVisibility(View.GONE);
            } else if (videoThumbnails.size() > position && videoThumbnails.get(position) != null) {
                if (DeviceUtils.isLollipopOrAbove()) {
                    //设置图片
                    Glide.with(context).load(videoThumbnails.get(position)).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.ic_topic_discuss_cotent_add_video).priority(Priority.HIGH).into(holder.imageView);
                } else {
                    if (TextUtils.isEmpty(Uri.parse(videoThumbnails.get(position)).getScheme())) {
                        Glide.with(context)
                                .load("file://" + videoThumbnails.get(position))
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(R.drawable.ic_topic_discuss_cotent_add_video)
                                .into(holder.imageView);
                    } else {
                        holder.imageView.setImageResource(R.drawable.ic_topic_discuss_cotent_add_video);
                    }
                }
                holder.videoIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // "camera_default" and "video_default" entries are the add slots; the Glide clear
            // keeps a pending load from covering the drawable.
            if (dataList.get(position).contains("camera_default")) {
                if (holder != null && holder.imageView != null) {
                    Glide.with(context).clear(holder.imageView);
                    holder.imageView.setImageResource(R.drawable.ic_topic_discuss_cotent_add_pics);
                }
            } else if (dataList.get(position).contains("video_default")) {
                if (holder != null && holder.imageView != null) {
                    Glide.with(context).clear(holder.imageView);
                    holder.imageView.setImageResource(R.drawable.ic_topic_discuss_cotent_add_video);
                }
            } else if (position < dataList.size()) {
                if (TextUtils.isEmpty(Uri.parse(dataList.get(position)).getScheme())) {
                    Glide.with(context)
                            .load("file://" + dataList.get(position))
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.ic_topic_discuss_cotent_add_pics)
                            .into(holder.imageView);
                } else {
                    holder.imageView.setImageResource(R.drawable.ic_topic_discuss_cotent_add_pics);
                }
            }
        }
        if (themeData.themeGray == 1) {
            GrayscaleUtils.setGray(holder.imageView);
        }

        return convertView;
    }

    /**
     * A non-empty videoThumbnailPath switches the adapter to video mode. Both lists are kept by
     * reference.
     */
    public ImageGridAdapter(Context context, ArrayList<String> imagePathList, ArrayList<String> videoThumbnailPath) {
        this.context = context;
        this.dataList = imagePathList;
        this.videoThumbnails = videoThumbnailPath;
    }


    /**
     * Cached view lookups for one row, stored as that row's tag.
     */
    static class ViewHolder {
        ImageView imageView;
        ImageView videoIcon;

    }
}
