/*
 * BaseAdapter for a picker grid where each cell shows an image or video thumbnail with a checkbox.
 * The adapter is also the click listener of every checkbox and finds the row from the position
 * stored in the checkbox tag. A tap goes to OnCheckListener when isPic is true and one is set.
 * Otherwise it goes to OnItemCheckListener, and only in that case does the adapter itself add the
 * path to selectedList or remove it. getView restores every checkbox from selectedList, and
 * entries containing "default" show as an add-photo cell.
 */
package com.galvovex.fangcheng.util.multiplechoicealbun.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class SelectImageAdapter extends BaseAdapter implements View.OnClickListener {

    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * With the first constructor this is the caller's list. Only the preview branch of onClick
     * changes it.
     */
    private ArrayList<String> selectedList = new ArrayList<>();
    private ArrayList<String> videoThumbnailPaths = new ArrayList<>();
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * Selects which listener a checkbox tap goes to.
     */
    private boolean isPic = true;

    /**
     * Read once when the adapter is built; later changes to the app's dialogColor are not picked
     * up.
     */
    int dialogColor = ReaderApplication.getInstace().dialogColor;


    private Context context;

    public SelectImageAdapter(Context context, ArrayList<String> imagePathList,
                              ArrayList<String> selectedPathList) {
        super();
        this.context = context;
        this.dataList = imagePathList;
        this.selectedList = selectedPathList;
        isPic = true;
    }

    /**
     * Preview mode: selectedList starts empty and records the rows checked in this adapter, so
     * checkbox states are restored from it on bind.
     */
    public SelectImageAdapter(Context context, ArrayList<String> imagePathList,
                              ArrayList<String> videoPathList, boolean isPic) {
        super();
        this.context = context;
        this.dataList = imagePathList;
        this.videoThumbnailPaths = videoPathList;
        this.isPic = isPic;
    }

    /**
     * Compares with equals in a linear scan; a null selectedList counts as nothing selected.
     */
    private boolean isSelected(String image) {
        if (selectedList != null) {
            for (int i = 0; i < selectedList.size(); i++) {
                if (selectedList.get(i).equals(image)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Replaces both lists without notifying, so the caller must call notifyDataSetChanged. Both
     * lists are read at the same position and must line up index by index.
     */
    public void setData(ArrayList<String> imageList, ArrayList<String> videoPathList) {
        this.dataList = imageList;
        this.videoThumbnailPaths = videoPathList;
    }

    private SelectImageAdapter.OnCheckListener checkListener;

    public void setCheckListener(SelectImageAdapter.OnCheckListener listener) {
        this.checkListener = listener;
    }

    private SelectImageAdapter.OnItemCheckListener previewCheckListener;

    public void setPreviewCheckListener(SelectImageAdapter.OnItemCheckListener previewCheckListener) {
        this.previewCheckListener = previewCheckListener;
    }

    @Override
    public int getCount() {
        // A null dataList shows an empty grid.
        if (dataList == null) {
            return 0;
        } else {
            return dataList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public View getView(int position, View convertView, ViewGroup parent) {

        SelectImageAdapter.SelectViewHolder holder;
        if (convertView == null) {

            holder = new SelectImageAdapter.SelectViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.select_imageview, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            holder.checkBox = (AppCompatCheckBox) convertView.findViewById(R.id.select_pic_check);
            // Gray as the first colour gives the unchecked look; selected rows get dialogColor in
            // that slot.
            holder.checkBox.setSupportButtonTintList(BitmapUtils.createColorStateList(Color.GRAY, dialogColor, dialogColor, dialogColor));

            convertView.setTag(holder);
        } else {
            holder = (SelectImageAdapter.SelectViewHolder) convertView.getTag();
        }

        // A position past dataList becomes "camera_default", which the check below shows as the
        // add-photo cell.
        String path = "";
        if (dataList != null && dataList.size() > position) {
            path = dataList.get(position);
        } else {
            path = "camera_default";
        }

        // Any path containing "default" is an add cell. The Glide clear keeps a load still pending
        // for a recycled row from replacing the drawable.
        if (path.contains("default")) {
            Glide.with(context).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.addphoto_button_pressed);
        } else {

            if (videoThumbnailPaths != null && videoThumbnailPaths.size() > 0) {
                Glide.with(context).load("file://" + videoThumbnailPaths.get(position)).into(holder.imageView);
            } else {
                Glide.with(context).load("file://" + path).into(holder.imageView);
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    GrayscaleUtils.setGray(holder.imageView);
                }
            }
        }
        // The position in the tag tells the one shared listener which row was tapped.
        holder.checkBox.setTag(position);
        holder.checkBox.setOnClickListener(this);

        // Check state and tint are rewritten on every bind.
        if (selectedList != null) {

            // Matching is by path string, so the same path at two positions shows as checked in
            // both.
            if (isSelected(path)) {
                holder.checkBox.setSupportButtonTintList(BitmapUtils.createColorStateList(dialogColor, dialogColor, dialogColor, dialogColor));
                holder.checkBox.setChecked(true);

            } else {
                holder.checkBox.setSupportButtonTintList(BitmapUtils.createColorStateList(Color.GRAY, dialogColor, dialogColor, dialogColor));
                holder.checkBox.setChecked(false);

            }
        }

        return convertView;
    }

    @SuppressLint("RestrictedApi")
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A CheckBox has already toggled itself when onClick runs, so isChecked is the new state,
        // and the tint follows it at once.
        if (v instanceof CheckBox) {
            AppCompatCheckBox checkBox = (AppCompatCheckBox) v;
            int pos = (Integer) checkBox.getTag();

            int bgColor = checkBox.isChecked() ? dialogColor : Color.GRAY;
            checkBox.setSupportButtonTintList(BitmapUtils.createColorStateList(bgColor, dialogColor, dialogColor, dialogColor));

            // Both branches check pos against dataList; the preview branch also needs a thumbnail
            // at pos to pass along.
            if (isPic && dataList != null && checkListener != null && pos < dataList.size()) {
                checkListener.onChecked(checkBox, pos, dataList.get(pos), checkBox.isChecked());
            } else if (dataList != null && previewCheckListener != null && pos < dataList.size() && videoThumbnailPaths != null && pos < videoThumbnailPaths.size()) {

                // The listener is called before selectedList changes, so it still sees the old
                // selection. isSelected keeps duplicates out, and remove deletes only the first
                // equal entry.
                previewCheckListener.onItemChecked(checkBox, pos, dataList.get(pos), checkBox.isChecked(), videoThumbnailPaths.get(pos));
                String image = dataList.get(pos);
                if (checkBox.isChecked()) {
                    if (!isSelected(image)) {
                        selectedList.add(image);
                    }
                } else {
                    selectedList.remove(image);
                }
            }


        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The selection-mode callback; this branch leaves selectedList unchanged, so the listener must
     * keep its own record of checked items.
     */
    public interface OnCheckListener {
        void onChecked(AppCompatCheckBox checkBox, int position, String image, boolean isChecked);
    }

    public interface OnItemCheckListener {
        void onItemChecked(AppCompatCheckBox checkBox, int position, String image, boolean isChecked, String videoPath);
    }

    private class SelectViewHolder {
        public ImageView imageView;
        public AppCompatCheckBox checkBox;
    }
}
