/*
 * Drives a RecyclerView of images picked for a discussion post, with one cell for each string in
 * imagePaths. A cell whose string is the add-button marker shows the add-picture drawable and
 * hides its close button. Every other cell shows the photo at that path, with a close button. On
 * Lollipop and above, decodeImage first decodes the photo at reduced size and rotates it by its
 * EXIF orientation, and Glide then displays the result; below Lollipop, Glide loads the path
 * string itself. Close taps and cell taps pass the position bound to the cell to the delete and
 * item listeners.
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
import cn.eltetor.DeviceUtils;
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

public class TopicDiscussCommitImagesAdapter extends RecyclerView.Adapter<TopicDiscussCommitImagesAdapter.ViewHolder> {
    public ArrayList<Bitmap> bitmaps=new ArrayList<>();

    /**
     * The list that sets both the item count and each cell's content. The constructor and
     * setImagePaths store the caller's list reference instead of a copy, so edits the caller makes
     * appear after the caller notifies the adapter.
     */
    public ArrayList<String> imagePaths=new ArrayList<>();

    public OnImageItemClickListener itemClickListener=null;

    public OnImageDeleteClickListener deleteClickListener;

    /**
     * Rebuilt at the start of every bind and used only within that bind.
     */
    private Drawable placeholderDrawable;

    /**
     * The application context is cast to ThemeData, so the application object must be a ThemeData
     * or construction throws ClassCastException. It supplies placeholderImg and themeGray.
     */
    private ThemeData theme=(ThemeData) ReaderApplication.applicationContext;

    private boolean showAddBtn=false;

    private Context context;

    /**
     * The item listener may be null, because it is checked at tap time.
     */
    public TopicDiscussCommitImagesAdapter(Context context,ArrayList<String> imageList,OnImageItemClickListener onRecyclerViewItemClickListener,OnImageDeleteClickListener topicDiscussDeleteOnClickListener){
        this.context=context;
        imagePaths=imageList;
        deleteClickListener=topicDiscussDeleteOnClickListener;
        itemClickListener=onRecyclerViewItemClickListener;
    }

    /**
     * ButterKnife.bind fills both fields from their ids, so the inflated layout must contain both
     * views.
     */
    public class ViewHolder extends  RecyclerView.ViewHolder{
        @BindView(R.id.img_topic_dicuss_image)
        ImageView imgTopicDicussImage;
        @BindView(R.id.img_topic_discuss_image_close)
        ImageView imgTopicDicussImageClose;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the layout's own layout params and
        // leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.topic_discuss_commit_images_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder,  final int position) {

        // The two branches differ only in how the photo reaches Glide: here as a Bitmap decoded
        // locally, below as the raw path string.
        if (DeviceUtils.isLollipopOrAbove()) {
            String imgUrl = imagePaths.get(position);
            AppLogger.d("imgUrl","imgUrl--Q--"+imgUrl);
            // The theme's own placeholder is used only when the theme names one and
            // rootDir/bitmap_md11.png exists. Otherwise the bundled holder_big_11 drawable is
            // used. The file is decoded again on every bind.
            if (this.theme != null && !StringUtils.isEmpty(this.theme.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md11.png").exists()) {
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md11.png"));
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
            }
            // equals needs an exact match, so only the marker string itself turns this cell into
            // the add button.
            if (imgUrl.equals("show_add_new_image_btn")){
                holder.imgTopicDicussImageClose.setVisibility(View.GONE);
                //显示添加图片按钮
                Glide.with(context).load(R.drawable.topic_discuss_cotent_add_pics).centerCrop().placeholder(placeholderDrawable).into(holder.imgTopicDicussImage);
                // The cell is grayed only when themeGray is exactly 1.
                if (theme.themeGray == 1) {
                    GrayscaleUtils.setGray(holder.imgTopicDicussImage);
                }
            }else {
                holder.imgTopicDicussImageClose.setVisibility(View.VISIBLE);
                // decodeImage reads the first entry of a map, so the path goes in as a one-entry
                // map. The key is only logged.
                HashMap hashMap=new HashMap();
                hashMap.put("JPG",imgUrl);
                Bitmap decodeImage = decodeImage(hashMap);
                // The custom target puts the finished drawable straight onto the view, so the
                // transition argument is not applied. Failures go to the base class handling.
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
                if (theme.themeGray == 1) {
                    GrayscaleUtils.setGray(holder.imgTopicDicussImage);
                }
            }
        }else {
            String imgUrl = imagePaths.get(position);
            AppLogger.d("imgUrl","imgUrl----"+imgUrl);
            if (this.theme != null && !StringUtils.isEmpty(this.theme.placeholderImg) && new File(StoragePaths.rootDir + "/bitmap_md11.png").exists()) {
                placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(StoragePaths.rootDir + "/bitmap_md11.png"));
            } else {
                placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_big_11);
            }
            if (imgUrl.equals("show_add_new_image_btn")){
                holder.imgTopicDicussImageClose.setVisibility(View.GONE);
                //显示添加图片按钮
                Glide.with(context).load(R.drawable.topic_discuss_cotent_add_pics).centerCrop().placeholder(placeholderDrawable).into(holder.imgTopicDicussImage);
                if (theme.themeGray == 1) {
                    GrayscaleUtils.setGray(holder.imgTopicDicussImage);
                }
            }else {
                holder.imgTopicDicussImageClose.setVisibility(View.VISIBLE);
                // In this branch no sampling or EXIF step from decodeImage runs; Glide decodes the
                // file from the path.
                Glide.with(context).load(imgUrl).centerCrop().placeholder(placeholderDrawable).into(new DrawableImageViewTarget(holder.imgTopicDicussImage) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> glideAnimation) {
                        holder.imgTopicDicussImage.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable  Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }
                });
                if (theme.themeGray == 1) {
                    GrayscaleUtils.setGray(holder.imgTopicDicussImage);
                }
            }
        }

        // Passes the position captured when the cell was bound, so the index stays current only
        // until the list changes and the cell is bound again.
        holder.imgTopicDicussImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                deleteClickListener.onDiscussDelete(position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The whole cell, including the add-button cell, responds to taps, so the listener must
        // tell the cells apart by position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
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
     * Returns null for a null or empty map, or when the file cannot be decoded; in the second case
     * a toast is shown first. Otherwise it returns the decoded bitmap, rotated if needed.
     */
    private Bitmap decodeImage(HashMap<String, Object> images) {
        if (images == null || images.size() <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 4 keeps every fourth pixel on each axis, so a 4000x3000 photo decodes
        // to 1000x750. At ARGB_4444, which uses 2 bytes per pixel, that is about 1.5 MB instead of
        // 48 MB at full size in ARGB_8888.
        options.inSampleSize = 4;
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Set set = images.entrySet();
        if (null == set || !set.iterator().hasNext()) {
            return null;
        } else {
            // Only the first entry the iterator returns is used. If the map held several entries,
            // the one chosen would depend on HashMap order.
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
            // A missing or unreadable EXIF block does not stop decoding. The exception is printed,
            // orientation stays 0, and the bitmap is returned unrotated.
            try {
                exif = new ExifInterface(picturePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int orientation = 0;
            if (exif != null) {
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
                // Converts the EXIF tag to degrees. Flipped, transposed and undefined orientations
                // all become 0 and get no rotation.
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
                // For 90 and 270 the new bitmap has its dimensions swapped, so 1000x750 becomes
                // 750x1000. Filtering smooths the resampling.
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
        // The count includes the add-button marker entry whenever the caller has put one in the
        // list.
        return imagePaths.size();
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller must call a
     * notify method afterwards.
     */
    public void setImagePaths(ArrayList<String> imageList){
        imagePaths=imageList;
    }

    public void setOnItemClickListener(OnImageItemClickListener listener){
        this.itemClickListener = listener;
    }

    /**
     * Receives the index of the tapped cell, which may be the add-button cell.
     */
    public interface OnImageItemClickListener{
        void onItemClick(int position);
    }

    /**
     * Receives the index whose close button was tapped. Removing the path and refreshing the list
     * is left to the implementer.
     */
    public interface OnImageDeleteClickListener{
        void onDiscussDelete(int position);
    }

}
