/*
 * Turns a list of local media paths into grid cells, each with a Glide-loaded thumbnail and a
 * check box, or a capture tile for the "show_camera" entry. Each check box's state comes from
 * selectedList. Its clicks come back to this adapter's onClick, which passes them to either
 * ItemCheckListener or MediaCheckListener, depending on single-image mode and whether video
 * thumbnails were given. Tapping a cell either calls the camera listener or opens
 * AlbumSingleShowActivity with the path. The three constructors fill different fields, and
 * updateData swaps the lists and redraws the grid.
 */
package cn.eltetor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.common.multiplechoicealbun.AlbumSingleShowActivity;

import java.util.ArrayList;

/**
 * 相册界面Adapter
 */
public class AlbumGridViewAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Used to inflate cells, to give Glide its context and, when activity is null, to start the
     * preview screen.
     */
    private Context context;

    // 是否是单图模式
    private boolean singleImageMode;

    /**
     * Set only by the seven-argument constructor; when it is null, the cell click starts the
     * preview through context instead.
     */
    private Activity activity;

    // 显示数据
    private ArrayList<String> dataList;

    // 已选中的文件
    private ArrayList<String> selectedList;

    /**
     * The capture tile itself is driven by the "show_camera" entry in dataList, not by this flag.
     */
    private boolean showCamera;

    private int modifyPosition = 0;

    /**
     * Receives check box clicks only when videoThumbnails is null; in single-image mode it is
     * called with no null check, so it must be set first.
     */
    private ItemCheckListener itemClickListener;
    private CameraClickListener cameraClickListener;
    /**
     * Receives check box clicks only outside single-image mode, when videoThumbnails is set and
     * the position is inside both lists.
     */
    private MediaCheckListener mediaCheckListener;
    /**
     * Set only by the video constructor and read by index next to dataList, so the thumbnail for
     * dataList item i is at index i.
     */
    private ArrayList<String> videoThumbnails;

    /**
     * Plain constructor with no capture tile; activity and videoThumbnails stay null.
     */
    public AlbumGridViewAdapter(Context context, ArrayList<String> dataList,
                                ArrayList<String> selectedDataList, boolean isAddChangeSingleImage,
                                int modifyPosition) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it appear after
        // notifyDataSetChanged.
        this.dataList = dataList;
        this.selectedList = selectedDataList;
        this.singleImageMode = isAddChangeSingleImage;
        this.modifyPosition = modifyPosition;
    }

    @Override
    public int getCount() {
        // Includes the prepended "show_camera" entry when one was added, so the count is one more
        // than the caller's item count.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when updateData adds or drops the camera entry.
        return position;
    }

    /**
     * 列表重用，防止item出现布局错乱
     */
    private class ViewHolder {
        public ImageView imageView;
        public CheckBox checkBox;
        FrameLayout cameraFrame;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        ViewHolder holder = null;
        View view = null;
        // Inflates a cell and looks up its children once, then caches the holder in the view's
        // tag; recycled views get the holder back from that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.select_imageview, parent, false);
            holder.imageView = (ImageView) view.findViewById(R.id.image_view);
            holder.cameraFrame = (FrameLayout) view.findViewById(R.id.fl_album_take_photo);
            holder.checkBox = (CheckBox) view.findViewById(R.id.select_pic_check);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Fallback for a position past the list's end. It contains "default", so it gets the
        // placeholder. It lacks "show_camera", so the else branch below still hands it to Glide.
        String path = "camera_default";
        if (dataList != null && dataList.size() > position)
            path = dataList.get(position);

        // This is a substring match, so any real path containing "default" also gets the
        // placeholder before Glide replaces it.
        if (path.contains("default")) {
            holder.imageView.setImageResource(R.drawable.addphoto_button_pressed);
        }

        // 相册第一个位置显示相机拍摄入口
        if (path.contains("show_camera")) {
            // The capture tile hides both the check box and the thumbnail, so it can't be
            // selected.
            holder.cameraFrame.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.cameraFrame.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.VISIBLE);
            // Every non-camera branch resets all three visibilities, because a recycled view may
            // last have shown the capture tile.
            holder.imageView.setVisibility(View.VISIBLE);
            // With thumbnails present, the image comes from videoThumbnails at the same position
            // rather than from the media path. This needs videoThumbnails to be at least as long
            // as dataList.
            if (videoThumbnails != null && videoThumbnails.size() > 0) {
                ((com.bumptech.glide.RequestBuilder) Glide.with(context).load("file://" + videoThumbnails.get(position)).centerCrop()).into(holder.imageView);
            } else {
                ((com.bumptech.glide.RequestBuilder) Glide.with(context).load("file://" + path).centerCrop()).into(holder.imageView);
            }
        }

        // 设置checkbox的标记为position，以便于在onClick中获取
        holder.checkBox.setTag(position);
        // The tag set just above carries the position, so one shared listener can tell which cell
        // was clicked.
        holder.checkBox.setOnClickListener(this);

        // Every branch sets both enabled and checked, because a recycled view keeps the previous
        // cell's check box state.
        if (selectedList != null && selectedList.size() > 0) {

            boolean isModify = isSelected(path);
            if (isModify) {
                // In single-image mode an already selected item's box is disabled, so it stays
                // checked and can't be cleared from the grid.
                if (singleImageMode) {
                    holder.checkBox.setEnabled(false);
                } else {
                    holder.checkBox.setEnabled(true);
                }
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setEnabled(true);
                holder.checkBox.setChecked(false);
            }
        } else {
            holder.checkBox.setEnabled(true);
            holder.checkBox.setChecked(false);
        }

        // Copied into a final local so the anonymous click listener can capture it.
        final String finalPath = path;
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (finalPath.contains("show_camera")) {
                    // Called with no null check, so setCameraClickListener must be used whenever a
                    // "show_camera" entry can appear.
                    cameraClickListener.onCameraClick();
                } else {
                    Intent intent = new Intent(context, AlbumSingleShowActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("mediaPath", finalPath);
                    // Both extras carry the same path string.
                    bundle.putString("mediaType", finalPath);
                    intent.putExtras(bundle);
                    // Uses the activity from the seven-argument constructor; the other
                    // constructors leave it null, so the context is used instead.
                    if (activity != null) {
                        activity.startActivity(intent);
                    } else {
                        // Starting an activity from a non-Activity context requires
                        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                }

            }
        });

        return view;
    }

    /**
     * Linear equals scan over selectedList, so binding each cell costs time in proportion to the
     * number of selected items.
     */
    private boolean isSelected(String path) {
        if (selectedList != null) {
            for (int i = 0; i < selectedList.size(); i++) {
                if (selectedList.get(i).equals(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With isShowCamera, builds a new list with "show_camera" at index 0, then the caller's items,
     * so the caller's list is untouched and every item shifts by one. For example, three photos
     * give a count of 4, with photo 0 at position 1.
     */
    public AlbumGridViewAdapter(Activity activity, Context context, ArrayList<String> dataList,
                                ArrayList<String> selectedDataList, boolean isAddChangeSingleImage,
                                int modifyPosition, boolean isShowCamera) {
        this.activity = activity;
        this.context = context;
        this.selectedList = selectedDataList;
        this.singleImageMode = isAddChangeSingleImage;
        this.modifyPosition = modifyPosition;

        AppLogger.e("AlbumGridViewAdapter", "AlbumGridViewAdapter-dataList-0-" + dataList);

        this.showCamera = isShowCamera;

        if (isShowCamera) {
            ArrayList<String> fourDataList = new ArrayList<>();
            fourDataList.add("show_camera");
            fourDataList.addAll(dataList);
            this.dataList = fourDataList;
        } else {
            this.dataList = dataList;
        }
    }

    /**
     * Applies the same prepend rule as the seven-argument constructor, replaces the selection,
     * then redraws. The new flag is not stored in showCamera.
     */
    public void updateData(ArrayList<String> dataList, ArrayList<String> selectedDataList,
                           boolean isShowCamera) {
        if (isShowCamera) {
            ArrayList<String> fourDataList = new ArrayList<>();
            fourDataList.add("show_camera");
            fourDataList.addAll(dataList);
            this.dataList = fourDataList;
        } else {
            this.dataList = dataList;
        }

        this.selectedList = selectedDataList;
        notifyDataSetChanged();
    }

    /**
     * Video constructor; the isVideo argument only selects this overload and is not stored.
     * selectedList stays null, so every box starts unchecked and enabled.
     */
    public AlbumGridViewAdapter(Context context, ArrayList<String> dataList, ArrayList<String> videoThumbnailPath,
                                String isVideo) {
        this.context = context;
        this.dataList = dataList;
        this.videoThumbnails = videoThumbnailPath;
    }

    public void setItemCheckListener(ItemCheckListener listener) {
        itemClickListener = listener;
    }

    public void setMediaCheckListener(MediaCheckListener listener) {
        mediaCheckListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only check boxes are dispatched; the whole-cell click has its own listener in getView.
        if (v instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) v;
            // The tag already includes any camera offset, so dataList.get(position) is the item
            // that was drawn in this cell.
            int position = (Integer) checkBox.getTag();
            // CheckBox toggles before it calls its click listener, so isChecked() reports the new
            // state.
            if (singleImageMode) {
                itemClickListener.onSingleChecked(checkBox, position, dataList.get(position),
                        checkBox.isChecked());
            } else {

                // This multi-select callback applies only to the image grid, where videoThumbnails
                // is null.
                if (dataList != null && itemClickListener != null && position < dataList.size()
                        && videoThumbnails == null) {
                    itemClickListener.onMultiChecked(checkBox, position, dataList.get(position),
                            checkBox.isChecked());
                }
                // The media callback also checks that the position is within videoThumbnails
                // before reading the thumbnail path.
                if (dataList != null && mediaCheckListener != null && position < dataList.size()
                        && videoThumbnails != null && position < videoThumbnails.size()) {
                    mediaCheckListener.onMediaChecked(checkBox, position, dataList.get(position),
                            checkBox.isChecked(), videoThumbnails.get(position));
                }
            }
        }
    }

    public void setCameraClickListener(CameraClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    public interface ItemCheckListener {
        /**
         * 非单图模式下点击CheckBox时回调
         */
        void onMultiChecked(CheckBox checkBox, int position, String path, boolean isChecked);

        /**
         * 单图模式下点击CheckBox时回调
         */
        void onSingleChecked(CheckBox checkBox, int position, String path, boolean isChecked);
    }

    public interface MediaCheckListener {
        /**
         * 非单图模式下点击CheckBox时回调，附带视频缩略图路径
         *
         */
        void onMediaChecked(CheckBox checkBox, int position, String path, boolean isChecked,
                            String videoThuPath);

    }

    public interface CameraClickListener {
        /**
         * 点击首位的拍摄入口时回调
         */
        void onCameraClick();
    }

}
