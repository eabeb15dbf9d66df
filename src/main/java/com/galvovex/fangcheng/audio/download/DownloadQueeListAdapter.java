/*
 * Shows audio items in a list with a checkbox on each row, so the user can pick items to add to
 * the download queue. Selection is kept in two parallel structures: checkedMap holds a flag for
 * each list index, and checkedItems holds the picked beans. clearChecked resets both, and
 * setItemChecked keeps them in step and tells the owning activity whether every selectable item is
 * picked. Binding asks the download manager whether each item is downloading and writes the answer
 * into bean.state. refreshCheckState and setItemChecked later read that state to leave downloading
 * items out of selection.
 */
package com.galvovex.fangcheng.audio.download;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.audio.downloadManager.DownloadManager;
import com.galvovex.fangcheng.common.CacheManager;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadQueeListAdapter extends RecyclerView.Adapter<DownloadQueeListAdapter.MyViewHolder> {
    private List<MyDownloadBean> dataList;
    private Context context;
    private DownloadQueeActivity activity;
    /**
     * Marker written into bean.state for items the download manager reports as downloading. It is
     * compared with equals to exclude those items from selection counts.
     */
    private String queuedState = "existQuee" ;
    /**
     * Marker written into bean.state for items that are not downloading.
     */
    private String noneState = "null" ;
    /**
     * Tint applied to the checked checkbox drawable.
     */
    private int themeColor;
    private OnItemClickListener itemListener= null;

    ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    //添加控制
    public boolean checkable = true ;
    /**
     * Keys are list positions 0 to size-1, filled by clearChecked, so they only line up with
     * dataList while its order is unchanged.
     */
    public HashMap<Integer,Boolean> checkedMap = new HashMap<Integer,Boolean>() ;//item是否选中
    public ArrayList<MyDownloadBean> checkedItems = new ArrayList<>() ;//被选中的

    /**
     * clearChecked runs here and reads dataList.size() and calls the activity, so neither may be
     * null at construction.
     */
    public DownloadQueeListAdapter(List<MyDownloadBean> dataList, int themeColor, Context context, DownloadQueeActivity activity) {
        this.dataList = dataList;
        this.themeColor = themeColor;
        this.context = context;
        this.activity = activity;
        clearChecked();
    }

    /**
     * Selects every item whose state is not the queued marker. For example, with 5 items of which
     * 2 are downloading, 3 positions become true and 3 beans go into checkedItems. It depends on
     * bean.state having been set by an earlier bind.
     */
    public void refreshCheckState() {
        checkedItems.clear();
        for (int i = 0; i < dataList.size(); i++) {
            String state = dataList.get(i).state;
            boolean exist = queuedState.equals(state);
            //是否可以添加
            checkedMap.put(i, !exist);
            if (exist == false) {
                checkedItems.add(dataList.get(i));
            }
        }
        // When nothing is selectable, the bottom checkbox is unchecked and the add-result toast is
        // shown with false instead of redrawing.
        if (checkedItems.size() == 0) {
            activity.bottom_checkbox.setChecked(false);
            DownloadManager.getInstance().showAddResultToast(false);
        } else {
            notifyDataSetChanged();
            activity.setBottomNumberHint(true);
        }
    }
    /**
     * downloadFinished is true only when the manager's status for the item is 2.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position,boolean downloadFinished);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Keeps this holder out of the recycled pool, so the listeners that capture this position
        // and bean are not handed to another row.
        holder.setIsRecyclable(false);

        final MyDownloadBean bean = dataList.get(position);
        if (bean!=null) {
            //文字颜色
            int colorId = ReaderApplication.getInstace().isDarkMode?R.color.gray:R.color.gray_999999;
            final int color = context.getResources().getColor(colorId);
            //文字颜色
            int colorId2 = ReaderApplication.getInstace().isDarkMode?R.color.title_text_color_dark:R.color.black;
            final int color2 = context.getResources().getColor(colorId2);

            // This one answer drives both the row's look and bean.state, which the selection
            // counts rely on.
            boolean isDownloading = ReaderApplication.getInstace().downloadManager.isDownloading(bean.id);
            if (isDownloading) {
                holder.right_selected_flag.setVisibility(View.VISIBLE);
                holder.title.setTextColor(color);
                holder.left_checkbox.setClickable(false);
                bean.state = queuedState ;
            }else{
                holder.right_selected_flag.setVisibility(View.INVISIBLE);
                holder.title.setTextColor(color2);
                holder.left_checkbox.setClickable(true);
                bean.state = noneState ;
            }

            // mutate gives this drawable its own state, so the colour filter does not tint other
            // drawables loaded from the same resource.
            final Drawable checkedDrawable =
                    context.getResources().getDrawable(R.drawable.checkbox_select_icon).mutate();
            checkedDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
            final Drawable normalDrawable = context.getResources().getDrawable(R.drawable.checkbox_normal_icon).mutate();
            int grayColor = Color.parseColor("#C3C3C3");
            normalDrawable.setColorFilter(grayColor, PorterDuff.Mode.SRC_IN);
            // Downloading rows always show unchecked, with the select icon tinted grey.
            if (isDownloading){
                holder.left_checkbox.setChecked(false);
                final Drawable checkedDrawable2 =
                        context.getResources().getDrawable(R.drawable.checkbox_select_icon).mutate();
                checkedDrawable2.setColorFilter(grayColor, PorterDuff.Mode.SRC_IN);
                holder.left_checkbox.setBackground(checkedDrawable2);
            }else{
                holder.left_checkbox.setChecked(checkedMap.get(position));
                holder.left_checkbox.setBackground(Boolean.valueOf(checkedMap.get(position))?checkedDrawable:normalDrawable);
            }
            // The listener is attached after setChecked above, so restoring the checked state from
            // the map does not call setItemChecked.
            holder.left_checkbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                @SensorsDataInstrumented
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    holder.left_checkbox.setBackground(isChecked?checkedDrawable:normalDrawable);
                    setItemChecked(position,isChecked);
                    SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                }
            });

            //标题

            String title = bean.getTitle();
            holder.title.setText(title);
            String artTime = bean.getPublishTime();
            holder.publish_time.setText(artTime);
            String timeLength = bean.getAudioTime();
            holder.audio_time.setText(timeLength);
            long audioSizeLong = bean.getAudioSizeLong();
            // A size of zero is shown as a fixed "0K" instead of going through formatFileSize.
            if(audioSizeLong == 0L){
                holder.audio_size.setText("0K");
            }else{
                String currentSize = CacheManager.formatFileSize(audioSizeLong);
                holder.audio_size.setText(currentSize);
            }
            //item监听
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    //选中
                    if (checkable == true ){
                        //如果是下载过程中的，不可选
                        if (isDownloading){
                            ;
                        }else{
                            //可选中的才添加
                            Boolean check = checkedMap.get(position);
                            setItemChecked(position,!check);
                            notifyDataSetChanged();
                        }
                    }

                    //已经下载完成
                    long currentStatus = ReaderApplication.getInstace().downloadManager.getFinishedLength(bean.id);
                    // Only status 2 counts as finished. Statuses 0, 1, 4 and 5 show the
                    // already-queued toast, and any other value shows no toast.
                    if(currentStatus == 2L){
                        ToastUtils.show("该音频已经下载完毕");
                    }else if (currentStatus == 0L || currentStatus == 1L
                            || currentStatus == 5L || currentStatus == 4L) {
                        ToastUtils.show("该音频已经在下载队列中");
                    }

                    // The listener is called whether or not the row was toggled above, including
                    // when checkable is false.
                    if (itemListener != null) {
                        boolean downloadFinished = false ;
                        if (currentStatus == 2L){
                            downloadFinished = true ;
                        }
                        itemListener.onItemClick(v, position,downloadFinished);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.download_quee_item_layout, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor through the generated binding
     * class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.left_checkbox)
        CheckBox left_checkbox;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.publish_time)
        TextView publish_time;
        @BindView(R.id.audio_time)
        TextView audio_time;
        @BindView(R.id.audio_size)
        TextView audio_size;
        @BindView(R.id.right_selected_flag)
        ImageView right_selected_flag;

        public  MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Sets every position to false, tells the activity that not all items are selected, and
     * redraws.
     */
    public void clearChecked() {
        checkedMap.clear();
        checkedItems.clear();
        for (int i = 0 ; i < dataList.size() ; i++) {
            checkedMap.put(i,false);
        }
        activity.setBottomNumberHint(false);
        notifyDataSetChanged();
    }

    /**
     * When false, row clicks stop toggling selection but still show toasts and reach the item
     * listener.
     */
    public void setCheckable(boolean check) {
        checkable = check ;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and redraws.
     */
    public void setDataList(List<MyDownloadBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * When checking, the bean is appended and the count is compared with the number of non-queued
     * items. For example, with 5 items and 2 queued, the target is 3, so the third check reports
     * true. Unchecking removes the first equal bean and always reports false.
     */
    public void setItemChecked (int position, boolean check) {
        // Positions at or beyond the map size are ignored, which also covers an empty map.
        if (checkedMap == null || !(checkedMap.size() > position)) {
            return;
        }
        checkedMap.put(position,check) ;
        if (check) {
            checkedItems.add(dataList.get(position));
            //全选
            int len = 0 ;
            for (int i = 0 ; i < dataList.size() ; i++) {
                String state = dataList.get(i).state;
                boolean exist = queuedState.equals(state);
                if (exist){
                    len = len+1 ;
                }
            }
            int size = dataList.size()-len ;
            boolean res = (size == checkedItems.size());
            activity.setBottomNumberHint(res);
        } else {
            checkedItems.remove(dataList.get(position));
            activity.setBottomNumberHint(false);
        }
    }

    /**
     * Passing null removes the listener, since clicks only call it when it is set.
     */
    public void setItemListener(OnItemClickListener clickListener) {
        itemListener = clickListener;
    }




}
