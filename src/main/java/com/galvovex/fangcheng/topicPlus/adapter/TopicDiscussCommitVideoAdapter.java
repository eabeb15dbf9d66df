/*
 * Drives a RecyclerView of videos picked for a discussion post, with one cell for each string in
 * imagePaths. A cell whose string is the add-video marker shows the add-video drawable with no
 * close button or video icon. Every other cell passes its path through decodeImage, on every SDK
 * level, and shows the resulting bitmap with the video icon and a close button. The thumbnail
 * view, rather than the whole cell, sends taps to the item listener, and the close button sends
 * its position to the delete listener.
 */
package com.galvovex.fangcheng.topicPlus.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.AppLogger;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import cn.eltetor.GrayscaleUtils;
import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TopicDiscussCommitVideoAdapter extends RecyclerView.Adapter<TopicDiscussCommitVideoAdapter.ViewHolder> {
    public ArrayList<Bitmap> bitmaps=new ArrayList<>();

    /**
     * Stores the caller's list reference, not a copy, and sets both the item count and each cell's
     * content.
     */
    public ArrayList<String> imagePaths=new ArrayList<>();

    public OnVideoItemClickListener itemClickListener=null;

    public OnVideoDeleteClickListener deleteClickListener;

    private Drawable placeholderDrawable;

    /**
     * Requires the application object to be a ThemeData, or the cast throws when the adapter is
     * built.
     */
    private ThemeData theme=(ThemeData) ReaderApplication.applicationContext;

    private boolean showAddBtn=false;

    private Context context;

    /**
     * The item listener may be null, because it is checked when a tap happens.
     */
    public TopicDiscussCommitVideoAdapter(Context context,ArrayList<String> imageList,OnVideoItemClickListener onRecyclerViewItemClickListener,OnVideoDeleteClickListener topicDiscussDeleteOnClickListener){
        this.context=context;
        imagePaths=imageList;
        deleteClickListener=topicDiscussDeleteOnClickListener;
        itemClickListener=onRecyclerViewItemClickListener;
    }

    /**
     * All three ids must exist in the inflated layout for ButterKnife.bind to succeed.
     */
    public class ViewHolder extends  RecyclerView.ViewHolder{
        @BindView(R.id.img_topic_dicuss_image)
        ImageView imgTopicDicussImage;
        @BindView(R.id.img_topic_discuss_image_close)
        ImageView imgTopicDicussImageClose;
        @BindView(R.id.video_icon)
        ImageView videoIcon;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the image item layout, so that layout must also contain video_icon.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_discuss_commit_images_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder,  final int position) {

            String imgUrl = imagePaths.get(position);
            AppLogger.d("imgUrl","imgUrl--Q--"+imgUrl);
            // The theme placeholder file is used only when the theme names a placeholder image and
            // rootDir/bitmap_md11.png exists. Otherwise the bundled holder_big_11 is used.
            if (this.theme != null && !StringUtils.isEmpty(this.theme.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md11.png").exists()) {
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md11.png"));
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
            }
            // The add-video marker string must match exactly to turn this cell into the add
            // button.
            if (imgUrl.equals("show_add_new_video_btn")){
                // Both overlays are set on every bind, because a recycled holder may still carry
                // the visibility from a content cell.
                holder.videoIcon.setVisibility(View.GONE);
                holder.imgTopicDicussImageClose.setVisibility(View.GONE);
                //显示添加视频按钮
                Glide.with(context).load(R.drawable.ic_topic_discuss_cotent_add_video).centerCrop().placeholder(placeholderDrawable).into(holder.imgTopicDicussImage);
                if (theme.themeGray == 1) {
                    GrayscaleUtils.setGray(holder.imgTopicDicussImage);
                }
            }else {
                holder.videoIcon.setVisibility(View.VISIBLE);
                holder.imgTopicDicussImageClose.setVisibility(View.VISIBLE);
                // Wraps the path in a one-entry map, because decodeImage uses only the first
                // entry's value.
                HashMap hashMap=new HashMap();
                hashMap.put("JPG",imgUrl);
                Bitmap decodeImage = decodeImage(hashMap);
                // The target sets the resulting drawable directly, so no transition is applied.
                Glide.with(context).load(decodeImage).centerCrop().placeholder(placeholderDrawable).into(new DrawableImageViewTarget(holder.imgTopicDicussImage) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> glideAnimation) {
                        holder.imgTopicDicussImage.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });
                // The thumbnail is grayed only when themeGray is exactly 1.
                if (theme.themeGray == 1) {
                    GrayscaleUtils.setGray(holder.imgTopicDicussImage);
                }
            }


        // Sends the position captured at bind time; it stays accurate only until the list changes
        // and this cell is bound again.
        holder.imgTopicDicussImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                deleteClickListener.onDeleteClick(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Only the thumbnail view takes taps here, not the whole cell. The add-video cell also
        // reports its position.
        holder.imgTopicDicussImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Returns null for a null or empty map, or, after a toast, when BitmapFactory cannot decode
     * the file at the path. Otherwise it returns the sampled bitmap, rotated by its EXIF
     * orientation.
     */
    private Bitmap decodeImage(HashMap<String, Object> images) {
        if (images == null || images.size() <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at a quarter of the width and height at 2 bytes per pixel; for example, a
        // 1920x1080 source decodes to 480x270, about 259 KB.
        options.inSampleSize = 4;
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Set set = images.entrySet();
        if (null == set || !set.iterator().hasNext()) {
            return null;
        } else {
            Map.Entry entry = (Map.Entry) set.iterator().next();
            System.out.println((String) entry.getKey() + ":" + entry.getValue() + ":" + entry.hashCode());
            String picturePath = (String) entry.getValue();
            AppLogger.d("log","picturePath==="+picturePath);
            Bitmap bitmap = BitmapFactory.decodeFile(picturePath, options);
            if (bitmap==null){
                ToastUtils.show(context.getResources().getString(R.string.login_updateinfo_imgerror));
                return null;
            }
            //判断图片方向
            ExifInterface exif = null;
            // If EXIF cannot be read, orientation stays 0 and no rotation happens.
            try {
                exif = new ExifInterface(picturePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int orientation = 0;
            if (exif != null) {
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        orientation = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        orientation = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        orientation = 270;
                        break;
                    default:
                        orientation = 0;
                        break;
                }
            }

            if (orientation != 0) {
                Matrix m = new Matrix();
                m.postRotate(orientation);
                // A 90 or 270 degree rotation swaps the width and height of the new bitmap.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
            return bitmap;

        }
    }

    public void setBitmaps(ArrayList<Bitmap> bitmapList,boolean isShowBtn){
        bitmaps=bitmapList;
        showAddBtn=isShowBtn;
    }

    @Override
    public int getItemCount() {
        // The count includes the add-video marker entry whenever the caller has added one.
        return imagePaths.size();
    }

    /**
     * Does not notify the RecyclerView; the caller must trigger a refresh after replacing the
     * list.
     */
    public void setImagePaths(ArrayList<String> imageList){
        imagePaths=imageList;
    }

    public void setOnItemClickListener(OnVideoItemClickListener listener){
        this.itemClickListener = listener;
    }

    public interface OnVideoItemClickListener{
        void onItemClick(int position);
    }

    public interface OnVideoDeleteClickListener{
        void onDeleteClick(int position);
    }

}
