/*
 * Shows the finished downloads in a list and lets the user play one, delete one, or pick several
 * and delete them together. initView fills downloads from the download manager with only finished
 * items and registers a JobListener that puts each newly finished download at the top. It also
 * hooks the host DownloadActivity's manager toggle so that it enters or leaves select mode. Select
 * state is split between selectMode and the adapter's selectedStates, a list that matches
 * downloads index by index and exists only in select mode; selectedCount tracks its true entries
 * and drives the bottom hint and delete button. Each change to downloads is followed by an adapter
 * notify and updateListVisibility, which swaps between the list and the empty hint.
 */
package com.galvovex.fangcheng.audio.download;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.audio.downloadManager.DownloadInfo;
import com.galvovex.fangcheng.audio.downloadManager.JobListener;
import com.galvovex.fangcheng.audio.downloadManager.Stoppable;
import com.galvovex.fangcheng.audio.ui.AudioDialogActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.common.CacheManager;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DownloadedFragment extends HomeTabFragment implements View.OnClickListener, Stoppable {

    @BindView(R.id.download_hint)
    LinearLayout nodata_hint;
    @BindView(R.id.download_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.bottom_checkbox)
    CheckBox bottom_checkbox;
    @BindView(R.id.select_hint)
    TextView select_hint;
    @BindView(R.id.bottom_delete_button)
    TextView bottom_delete_button;//底部区域的删除按钮

    /**
     * Finished downloads in display order. In select mode each index lines up with
     * adapter.selectedStates, so any insert or remove here must be done there too.
     */
    public List<DownloadInfo> downloads;
    private DownloadAdapter adapter;
    private androidx.appcompat.app.AlertDialog deleteDialog;

    private boolean selectMode;// 是否处于多选模式
    private int selectedCount;// 多选的时候，选择的条数

    /**
     * Only successful completions are shown. Callbacks that arrive once the fragment is no longer
     * added, or is detached or being removed, are dropped so no views are touched.
     */
    private JobListener downloadListener = new JobListener() {

        @Override
        public void onJobFinished(final boolean result, final DownloadInfo info) {

            if (!result||!isAdded()||isRemoving()||isDetached()){
                return;
            }

            // Inserting at index 0 puts the newest download first. In select mode a false flag
            // goes in at the same index so selectedStates stays aligned with downloads; without
            // it, rows would show or return the wrong selection.
            downloads.add(0, info);
            if (selectMode){
                adapter.selectedStates.add(0, false);
            }
            adapter.notifyItemInserted(0);
            updateListVisibility();
        }

        @Override
        public void onJobAdded(final DownloadInfo job) {

        }

        @Override
        public void onJobRemoved(final DownloadInfo job) {

        }
    };

    /**
     * Builds the custom confirm dialog on first use and then reuses it. An empty selection shows a
     * toast and opens no dialog; outside select mode getSelectedItems is always empty, so the same
     * happens.
     */
    private void showDeleteConfirmDialog() {
        final List<DownloadInfo> selectedItems = adapter.getSelectedItems();

        if (selectedItems.size() == 0) {
            ToastUtils.show("请先选择音频");
            return;
        }

        if (deleteDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.my_download_delete_confirm_custom_view,null);
            TextView okButton = (TextView) view.findViewById(R.id.ok);
            TextView cancleButton = (TextView) view.findViewById(R.id.cancle);
            TextView tipView = (TextView) view.findViewById(R.id.content);
            tipView.setText("确定删除已选音频吗？");

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // 对话框会被复用，每次确认时重新取当前的选择
                    List<DownloadInfo> currentItems = adapter.getSelectedItems();

                    Iterator<DownloadInfo> iterator = currentItems.iterator();
                    while (iterator.hasNext()) {
                        DownloadInfo download = iterator.next();
                        // Each selected download is removed from the download manager first, and
                        // then all of them are dropped from the local list in one removeAll.
                        application.downloadManager.removeDownload(download);
                    }
                    downloads.removeAll(currentItems);
                    // exitSelectMode ends in clearSelection, which resets the count, unchecks the
                    // bottom box and calls notifyDataSetChanged; that call is what refreshes the
                    // rows after removeAll. updateListVisibility then shows the empty hint if
                    // nothing is left.
                    exitSelectMode();
                    updateListVisibility();

                    if (deleteDialog.isShowing()) {
                        deleteDialog.dismiss();
                    }

                    // The host's manager button is clicked from code; what that click does is
                    // handled in DownloadActivity.
                    if (activity instanceof DownloadActivity){
                        ((DownloadActivity)activity).right_manager.performClick();
                    }
                }
            });

            cancleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteDialog.isShowing()) {
                        deleteDialog.dismiss();
                    }
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // 将自定义的view设置进去
            builder.setView(view);
            deleteDialog = builder.create();
            // The width is written into the window's attributes after show(). For example, a
            // screenWidth of 1080 gives (int)(1080 * 0.8) = 864 pixels.
            deleteDialog.show();

            // 宽度为屏幕宽度的80%
            WindowManager.LayoutParams layoutParams = deleteDialog.getWindow().getAttributes();
            layoutParams.width = (int)(application.screenWidth * 0.8);
            deleteDialog.getWindow().setAttributes(layoutParams);

        } else {
            // On later calls the existing dialog is shown again; its OK handler reads the
            // selection at click time, so it stays correct.
            if (!deleteDialog.isShowing()) {
                deleteDialog.show();
            }
        }
    }


    /**
     * Does nothing if already in select mode. Despite its name, selectAll builds a list of false
     * flags, one per row, so every checkbox starts unchecked.
     */
    private void enterSelectMode() {
        if (selectMode) {
            return;
        }
        selectMode = true;
        adapter.selectAll();

    }

    /**
     * Does nothing outside select mode. This guard matters because clearSelection dereferences
     * selectedStates, which exists only while selectMode is true.
     */
    private void exitSelectMode() {
        if (!selectMode) {
            return;
        }
        selectMode = false;
        adapter.clearSelection();
        // 重置全选按钮的状态

    }

    /**
     * The delete button is hidden when the count is zero and shown otherwise, and the hint text
     * always shows the count. For example, 3 selected rows give a visible button and a hint
     * containing 3.
     */
    private void updateSelectedHint() {
        if (selectedCount == 0) {
            bottom_delete_button.setVisibility(View.GONE);
        } else {
            if (bottom_delete_button.getVisibility() != View.VISIBLE) {
                bottom_delete_button.setVisibility(View.VISIBLE);
            }
        }

        select_hint.setText("已选择" + selectedCount + "条");

    }



    /**
     * Returns early if the list has not been made or the fragment is not attached. Views are only
     * changed when their visibility actually differs.
     */
    private void updateListVisibility(){
        if (downloads == null || isDetached()||isRemoving()||!isAdded()){
            return;
        }

        final boolean empty = downloads.size() <= 0;
        if (empty){
            // 显示无数据
            if (recyclerView.getVisibility() == View.VISIBLE){
                recyclerView.setVisibility(View.GONE);
            }
            if (nodata_hint.getVisibility() != View.VISIBLE){
                nodata_hint.setVisibility(View.VISIBLE);
            }
        }else {
            // 显示数据
            if (recyclerView.getVisibility() != View.VISIBLE){
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (nodata_hint.getVisibility() == View.VISIBLE){
                nodata_hint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloaded;
    }

    @Override
    protected void initArguments(Bundle bundle) {

    }

    @Override
    protected void initView() {
        // A new list is made on each initView, holding only finished downloads in the order the
        // manager returns them.
        downloads = new ArrayList<>();
        application.downloadManager.addJobListener(downloadListener);
        for (DownloadInfo download : application.downloadManager.getAllDownloads()) {
            if (!download.isFinished()){
                continue;
            }
            downloads.add(download);
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new DownloadAdapter();
        recyclerView.setAdapter(adapter);

        // The manager button is visible only when there is at least one download to manage.
        if (activity instanceof DownloadActivity){
            ((DownloadActivity)activity).right_manager.setVisibility(downloads.size()>0? View.VISIBLE:View.GONE);
            ((DownloadActivity)activity).setRightManagerClickListener(new DownloadActivity.RightManagerClickListener() {
                @Override
                public void onManagerModeChanged(boolean selectMode) {
                    // The bottom bar needs both select mode and a non-empty list; entering select
                    // mode on an empty list leaves it hidden.
                    bottom_layout.setVisibility(selectMode&&downloads.size()>0?View.VISIBLE:View.GONE);
                    if (selectMode) {
                        enterSelectMode();
                    }else {
                        exitSelectMode();
                    }
                }
            });
        }


        // Gives the delete button a rounded background of 16dp radius in the dialog theme color.
        bottom_delete_button.setBackground(ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 16.0F), dialogThemeColor, true, 0));

        final Drawable checkedIcon = context.getResources().getDrawable(R.drawable.checkbox_select_icon);
        // SRC_IN keeps each icon's shape and replaces its color: the theme color for checked and
        // grey for unchecked.
        checkedIcon.setColorFilter(dialogThemeColor, PorterDuff.Mode.SRC_IN);
        final Drawable normalIcon = context.getResources().getDrawable(R.drawable.checkbox_normal_icon);
        normalIcon.setColorFilter(Color.parseColor("#C3C3C3"), PorterDuff.Mode.SRC_IN);

        bottom_checkbox.setBackground(normalIcon);
        // This listener only swaps the icon. Selecting rows is done by onClick, which calls
        // toggleSelectAll.
        bottom_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bottom_checkbox.setBackground(isChecked?checkedIcon:normalIcon);
            }
        });

        updateListVisibility();
    }

    /**
     * If select mode is active, it leaves it and returns true; otherwise it returns false and
     * changes nothing.
     */
    @Override
    public boolean isReady() {
        if (selectMode){
            exitSelectMode();
            return true;
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener so the download manager stops calling into this fragment, then
        // empties the list.
        application.downloadManager.removeJobListener(downloadListener);
        downloads.clear();
        super.onDestroy();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    private class DownloadAdapter extends RecyclerView.Adapter<DownloadViewHolder> {
        private LayoutInflater inflater;
        /**
         * Null outside select mode. Entry i is the selected flag for downloads.get(i).
         */
        private List<Boolean> selectedStates;// 选择的状态


        public DownloadAdapter() {
            inflater = LayoutInflater.from(getContext());
        }

        private void selectAll(){
            final int itemCount = getItemCount();
            selectedStates = new ArrayList<>(itemCount);
            for (int i = 0;i < itemCount;i++){
                selectedStates.add(Boolean.FALSE);
            }
            notifyDataSetChanged();
        }

        /**
         * Must only run in select mode, because it clears selectedStates before nulling it.
         */
        private void clearSelection() {
            // 清空所有选择的item
            selectedStates.clear();
            selectedStates = null;
            // 更新选择的item的数量
            selectedCount = 0;
            updateSelectedHint();
            // 全部反选中
            bottom_checkbox.setChecked(false);
            notifyDataSetChanged();
        }

        /**
         * Walks the flags by index and collects the matching downloads into a new list, so callers
         * may keep it after the selection changes.
         */
        private List<DownloadInfo> getSelectedItems() {
            if (!selectMode) {
                return new ArrayList<>();
            }
            final List<DownloadInfo> list = new ArrayList<>();


            final int itemCount = getItemCount();
            for (int i = 0;i < itemCount;i++){
                if (selectedStates.get(i)){
                    list.add(downloads.get(i));
                }
            }
            return list;
        }

        /**
         * 是否全部选中
         */
        private boolean isAllSelected() {
            // Returns true for an empty list, since no flag is false.
            boolean result = true;
            for (Boolean selected : selectedStates) {
                if (!selected) {
                    result = false;
                    break;
                }
            }
            return result;
        }

        /**
         * 切换全选。全选-》全不选  未全选->全选
         */
        private void toggleSelectAll() {
            // Example: with 2 of 5 rows selected, not all are selected, so every flag becomes true
            // and the count becomes 5; with all 5 selected, every flag becomes false and the count
            // becomes 0.
            final boolean loop = !isAllSelected();// 切换到 全选 或者 反选
            Collections.fill(selectedStates, loop);
            if (loop){
                // 全选
                selectedCount = selectedStates.size();
                updateSelectedHint();
            }else{
                //全不选
                selectedCount = 0;
                updateSelectedHint();
            }
            notifyDataSetChanged();
        }


        /**
         * Out-of-range positions are ignored. The count moves by one in the same direction as the
         * flag, so it keeps matching the number of true flags.
         */
        private void toggleItem(int position) {
            if (position < 0 || position >= getItemCount()) {
                return;
            }
            final boolean loop = !selectedStates.get(position);
            selectedStates.set(position, loop);

            if (loop) {
                // 加一
                selectedCount++;
            } else {
                // 减一
                selectedCount--;
            }

            updateSelectedHint();
            notifyItemChanged(position);
            // setChecked on the bottom box fires its change listener, which swaps its icon to
            // match.
            syncSelectAllCheckbox();
        }

        private void syncSelectAllCheckbox() {
            if (isAllSelected()) {
                // 全选
                bottom_checkbox.setChecked(true);
            } else {
                // 未全选
                bottom_checkbox.setChecked(false);
            }
        }

        public int getItemCount() {
            // Reports 0 when the list has not been made.
            return downloads == null ? 0 : downloads.size();
        }

        public void onBindViewHolder(final DownloadViewHolder holder, final int pos) {
            /* item的多选按钮 */
            // 获取颜色
            final Drawable checkedIcon = context.getResources().getDrawable(R.drawable.checkbox_select_icon);
            checkedIcon.setColorFilter(dialogThemeColor, PorterDuff.Mode.SRC_IN);
            final Drawable normalIcon = context.getResources().getDrawable(R.drawable.checkbox_normal_icon);
            normalIcon.setColorFilter(Color.parseColor("#C3C3C3"), PorterDuff.Mode.SRC_IN);

            if (selectMode) {
                // 多选模式
                if (holder.checkBox.getVisibility() != View.VISIBLE) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                }

                Boolean selectState = selectedStates.get(pos);
                holder.checkBox.setChecked(selectState);

                // The background is set directly because setChecked fires no listener when the
                // state does not change.
                final Drawable d = selectState ? checkedIcon : normalIcon;
                holder.checkBox.setBackground(d);
            } else {
                // 普通模式
                if (holder.checkBox.getVisibility() == View.VISIBLE) {
                    holder.checkBox.setVisibility(View.GONE);
                }
            }

            // Replacing the listener on each bind means a recycled row only updates its own
            // checkbox icon.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    holder.checkBox.setBackground(isChecked?checkedIcon:normalIcon);
                }
            });


            final DownloadInfo info = downloads.get(pos);
            holder.nameView.setText(info.fileName);
            String time = info.mediaTime; //mediaTime
            holder.timestampView.setText(time);

            // A size of zero is shown as "0K" and not passed to the formatter.
            if (info.totalBytes == 0) {
                holder.sizeView.setText("0K");
            } else {
                String size = CacheManager.formatFileSize(Long.valueOf(info.totalBytes));
                holder.sizeView.setText(size);
            }

            //加载图片
            if (themeData.isWiFi) {
                com.bumptech.glide.Glide.with(context)
                        .load(info.extras)
                        .placeholder(R.drawable.holder_43)
                        .centerCrop()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .into(holder.icon);

                if (themeData.themeGray == 1) {
                    GrayscaleUtils.setGray(holder.icon);
                }
            } else {
                holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_43));
            }

        }

        public DownloadViewHolder onCreateViewHolder(final ViewGroup arg0, final int arg1) {
            final View view = inflater.inflate(R.layout.layout_downloaded_list_item, arg0, false);
            return new DownloadViewHolder(view);
        }
    }


    private class DownloadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        CheckBox checkBox;
        ImageView icon;
        TextView nameView;
        TextView timestampView;
        TextView sizeView;
        View closeView;


        public DownloadViewHolder(final View arg0) {
            super(arg0);

            checkBox = (CheckBox)arg0.findViewById(R.id.download_checkbox);
            icon = (ImageView)arg0.findViewById(R.id.download_icon);
            nameView = (TextView)arg0.findViewById(R.id.download_name);
            timestampView = (TextView)arg0.findViewById(R.id.download_timestamp);
            sizeView = (TextView)arg0.findViewById(R.id.download_size);
            closeView = arg0.findViewById(R.id.download_close);

            // Taps on the row and on the close view both go to onClick below, which tells them
            // apart.
            closeView.setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v){
            // A negative position (NO_POSITION) means the holder is no longer bound to a row, so
            // the tap is ignored.
            final int position = getBindingAdapterPosition();
            if (position < 0){
                return;
            }

            if (v == itemView){
                if (selectMode){
                    // 选择模式
                    adapter.toggleItem(position);
                }else {
                    // 正常模式

                    if (downloads!=null&&downloads.size()>0){
                        // 打开播放界面
                        DownloadInfo bean= downloads.get(position);
                        Intent intent = new Intent(activity, AudioDialogActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isLinkInto", true);
                        bundle.putString("columnID", bean.columnId+"");
                        // The ids are passed as strings by concatenation; playingID is parsed back
                        // to an int from that text.
                        bundle.putInt("playingID", Integer.valueOf(bean.episodeId+""));
                        bundle.putBoolean("isLocalMedia", true);
                        bundle.putBoolean("showLoading", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }else if(R.id.download_close == v.getId()){
                // 删除下载，弹出确认框
                final DownloadInfo target = downloads.get(position);
                final AlertDialog alertDialog = new AlertDialog.Builder(DownloadedFragment.this.getActivity())
                        .setMessage("删除")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The item was taken when the row was tapped. The list may
                                // have changed while the dialog was open, so its current
                                // position is looked up again here.
                                final int index = downloads.indexOf(target);
                                if (index >= 0) {
                                    DownloadInfo download = downloads.get(index);
                                    application.downloadManager.removeDownload(download);
                                    // The item is removed by object, while notifyItemRemoved uses
                                    // its current position.
                                    downloads.remove(download);
                                    // List<Boolean>.remove(int) returns the removed flag, so the
                                    // count drops only when that row was selected, and the flags
                                    // stay aligned with downloads.
                                    if (selectMode && adapter.selectedStates.remove(index)) {
                                        selectedCount--;
                                        updateSelectedHint();
                                    }
                                    // notifyItemRemoved uses the index found above;
                                    // updateListVisibility then shows the empty hint if the last
                                    // row went.
                                    adapter.notifyItemRemoved(index);
                                    updateListVisibility();
                                    dialog.dismiss();
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create();
                alertDialog.show();
            }
        }
    }

    @Override
    @OnClick({R.id.bottom_checkbox,R.id.bottom_delete_button})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.bottom_checkbox:
                adapter.toggleSelectAll();
                break;
            // The bottom checkbox toggles every row at once; the delete button asks before
            // deleting the selected rows.
            case R.id.bottom_delete_button:// 底部区域的删除按钮
                showDeleteConfirmDialog();
                break;
        }
    }
}
