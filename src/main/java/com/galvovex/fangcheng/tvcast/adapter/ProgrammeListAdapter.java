/*
 * Fills a ListView with TV programme rows (start time, title, a replay or playing badge, a playing
 * icon) from SvaListBean items, and tracks which row is playing. appendData replaces the list,
 * finds the playing row either by currentPlayingMenuId or through
 * AudioPlayerController.findHighlightIndex, and scrolls the menu to it once. getView styles each
 * row by DateUtils.getTimeStatus and by whether the row's fileId equals currentPlayingMenuId. Taps
 * on the badge reach OnProgrammeClickListener unless they are filtered out. selectItem records the
 * chosen row and, when a fragment is set, schedules an alarm for the next row's start time.
 * setToday clears the playing id and index, so a following appendData picks the highlight again.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.eltetor.ClickUtil;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.AudioPlayerController;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.fangcheng.tvcast.ui.TvMeunDialogActivity;
import com.galvovex.fangcheng.tvcast.ui.TvcastSavListFragment;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ProgrammeListAdapter extends BaseAdapter {

    private Context context;
    private List<TvcastProgrammeBean.SvaListBean> dataList;
    private OnProgrammeClickListener onProgrammeClickListener;
    private int dialogColor = 0;
    /**
     * -1 means no row is selected; selectItem and setCurrentIndex change it.
     */
    private int currentIndex = -1;
    private boolean isToday = false;
    private TvcastSavListFragment fragment;
    private TvMeunDialogActivity dialogActivity;
    /**
     * fileId of the playing programme; a value of 0 or less makes appendData ask the player
     * controller for the highlight instead.
     */
    public int currentPlayingMenuId;
    /**
     * Last row handed to the click listener or to selectItem; another tap on that row is ignored
     * until appendData resets this to -1.
     */
    private int lastClickPosition = -1;
    /**
     * Makes scrollMenuTo act at most once for the life of this adapter.
     */
    private boolean hasScrolledToPlaying = false;
    /**
     * 进入菜单一定会滑动到当前集，只做一次，手动点击不滑动
     */
    private void scrollMenuTo(int playingIndex){
        // Only scrolls when the adapter was built with the menu dialog activity as its context.
        if(!hasScrolledToPlaying && context instanceof TvMeunDialogActivity){
            this.hasScrolledToPlaying = true;
            // Aims one row above the playing row so that row is not flush with the top edge, e.g.
            // playingIndex 5 gives pos 4, while playingIndex 0 stays 0.
            int pos = playingIndex-1 >= 0 ? playingIndex-1 : playingIndex;
            ((TvMeunDialogActivity) context).right_menu_recyclerview.setSelection(pos);
            ((TvMeunDialogActivity) context).right_menu_recyclerview.smoothScrollToPositionFromTop(pos,0);
        }
    }

    public void updateFragmentTime(){
        // Stops when there is no next row: with 3 items and currentIndex 2, 3 >= 3 returns, and an
        // empty list returns for currentIndex -1.
        if(currentIndex+1>=dataList.size()){
            return;
        }
        // A one-item list reaches this point only while currentIndex is -1, and then the alarm
        // uses item 0.
        if(dataList.size()==1){
            if(fragment!=null){
                fragment.scheduleAlarm(DateUtils.formatTime(dataList.get(0).getStartTime()));
            }
        }else {
            // Otherwise the alarm uses the row after the selected one, e.g. currentIndex 1
            // schedules item 2's start time.
            if(fragment!=null)
                fragment.scheduleAlarm(DateUtils.formatTime(dataList.get(currentIndex+1).getStartTime()));
        }
    }

    public ProgrammeListAdapter(Context context, TvMeunDialogActivity dialogActivity, List<TvcastProgrammeBean.SvaListBean> dataList, int currentPlayingMenuId, int dialogColor, boolean isToday) {
        this.context = context;
        this.dataList = dataList;
        this.dialogColor = dialogColor;
        this.isToday = isToday;
        this.dialogActivity = dialogActivity;
        this.currentPlayingMenuId = currentPlayingMenuId;
    }

    public void clearData() {
        if(dataList!=null){
            // Clears the stored list in place, which is the same list object the constructor
            // received.
            dataList.clear();
        }
    }

    public int getCurrentIndex() {
        return  currentIndex;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the row position as its id.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProgrammeViewHolder holder;
        if (convertView == null) {
            // The layout is chosen by olderVersion only when a view is inflated; a recycled view
            // keeps the layout it was created with.
            convertView = LayoutInflater.from(context).inflate(ReaderApplication.getInstace().olderVersion ?R.layout.sav_item_layout_2_older : R.layout.sav_item_layout_2, parent, false);
            holder = new ProgrammeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProgrammeViewHolder) convertView.getTag();
        }
        final TvcastProgrammeBean.SvaListBean bean = dataList.get(position);
        holder.timeView.setText(DateUtils.formatTime(bean.getStartTime()));
        holder.titleView.setText(bean.getTitle());
        int color ;
        // Time-based styling runs only with a dialog activity; otherwise a row sets just its text
        // and keeps the colors and badge from its earlier binding.
        if (dialogActivity != null) {
            // Status 3 grays the row and hides the badge and icon, 1 and 2 get replay and playing
            // styling, and any other value changes no styling.
            int beforeOrAfter = DateUtils.getTimeStatus(bean.getStartTime());
            switch (beforeOrAfter) {
                case 3:
                    holder.playerStateView.setVisibility(View.GONE);
                    holder.timeView.setTextColor(Color.parseColor("#A6A6A6"));
                    holder.titleView.setTextColor(Color.parseColor("#A6A6A6"));
                    holder.playingIconView.setVisibility(View.GONE);
                    break;
                case 1:
                case 2:
                    // replay is offered only when the item has an address for its type
                    if (bean.getType() == 2 && !StringUtils.isEmpty(bean.getPublishUrl())) {
                        holder.playerStateView.setText("回看");
                        holder.playerStateView.setVisibility(View.VISIBLE);
                    } else if (bean.getType() == 1 && !StringUtils.isEmpty(bean.getSvaAddress())) {
                        holder.playerStateView.setText("回看");
                        holder.playerStateView.setVisibility(View.VISIBLE);
                    } else {
                        holder.playerStateView.setVisibility(View.GONE);
                    }

                    // The playing row keeps its badge visible but empty, as an outline in
                    // dialogColor, and shows the playing icon.
                    if(currentPlayingMenuId==bean.getFileId()){
                        holder.playerStateView.setText("");
                        holder.playingIconView.setVisibility(View.VISIBLE);
                        if (ReaderApplication.getInstace().isOneKeyGray) {
                            GrayscaleUtils.setGray(holder.playingIconView);
                        }
                        holder.timeView.setTextColor(dialogColor);
                        holder.titleView.setTextColor(dialogColor);
                        holder.playerStateView.setTextColor(dialogColor);
                        holder.playerStateView.setVisibility(View.VISIBLE);
                        // Outline with a 15dp corner and a 1dp stroke, both converted to pixels
                        // for this screen.
                        GradientDrawable replayDrawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(this.context, 15.0F), dialogColor, false, DensityUtils.dp2px(this.context, 1.0F));
                        holder.playerStateView.setBackground(replayDrawable);
                    }else {
                        // Non-playing rows use the dark-mode title color or #333333 for text, an
                        // outline in that dark color or #DDDDDD, and hide the icon.
                        if (ReaderApplication.getInstace().isDarkMode) {
                            color = context.getResources().getColor(R.color.title_text_color_dark);
                        } else {
                            color = Color.parseColor("#333333");
                        }
                        holder.timeView.setTextColor(color);
                        holder.titleView.setTextColor(color);
                        holder.playerStateView.setTextColor(color);
                        GradientDrawable replayDrawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 15.0F), ReaderApplication.getInstace().isDarkMode ? context.getResources().getColor(R.color.title_text_color_dark) : Color.parseColor("#DDDDDD"), false, DensityUtils.dp2px(context, 1.0F));
                        holder.playerStateView.setBackground(replayDrawable);

                        holder.playingIconView.setVisibility(View.GONE);

                    }

                    break;
            }

        }

        // Rebuilt on every bind, so the captured position and bean always match the current row.
        holder.playerStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onProgrammeClickListener != null) {
                    // Taps are dropped on the selected row, on the row clicked last, and inside
                    // ClickUtil's fast-click window; they are still tracked.
                    if(currentIndex==position||lastClickPosition==position||ClickUtil.isFastClick()){
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // Recorded before the callback so a second tap on the same row is dropped even
                    // if selectItem is never called.
                    lastClickPosition=position;
                    // The second argument is false here, because the case currentIndex == position
                    // already returned above.
                    onProgrammeClickListener.onProgrammeClick(position, position==currentIndex, bean);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    public void setCurrentIndex(int currIndex_living) {
        this.currentIndex = currIndex_living;
    }


    /**
     * Replaces the current contents rather than adding to them, and resets the click guard so any
     * row can be tapped again.
     */
    public void appendData(List<TvcastProgrammeBean.SvaListBean> dataList) {
        clearData();
        setLastClickPosition(-1);
        this.dataList.addAll(dataList);
        // Sets the fragment's sendingHandlerMsg flag to true only if it is still false.
        if(fragment!=null&&!fragment.sendingHandlerMsg){
            fragment.setSendingHandlerMsg(!fragment.sendingHandlerMsg);
        }
        // With a known playing id, finds the first row with that fileId and scrolls to it;
        // currentIndex is left unchanged.
        if(currentPlayingMenuId>0){
            for(int j=0;j<dataList.size();j++){
                if(currentPlayingMenuId==dataList.get(j).getFileId()){
                    scrollMenuTo(j);
                    break;
                }
            }
        }else{
            // Otherwise the player controller picks the row, and that row's fileId becomes the
            // playing id so getView highlights it.
            int index=AudioPlayerController.getInstance().findHighlightIndex(isToday, dataList);
            if(index!=-1){
                currentPlayingMenuId=dataList.get(index).getFileId();
                scrollMenuTo(index);
            }
        }
        notifyDataSetChanged();

    }


    /**
     * Marks the row as both selected and last clicked, schedules the alarm for the row after it,
     * then redraws.
     */
    public void selectItem(int index) {
        this.lastClickPosition = index;
        this.currentIndex = index;
        updateFragmentTime();
        notifyDataSetChanged();
    }

    public void setLastClickPosition(int last_click_position) {
        this.lastClickPosition = last_click_position;
    }


    public void setOnProgrammeClickListener(OnProgrammeClickListener onItemClick) {
        this.onProgrammeClickListener = onItemClick;
    }

    public interface OnProgrammeClickListener {
        void onProgrammeClick(int index, boolean current, TvcastProgrammeBean.SvaListBean programmeBean);
    }

    static class ProgrammeViewHolder {
        TypefaceTextView timeView;
        TypefaceTextView titleView;
        TypefaceTextView playerStateView;
        ImageView playingIconView;

        ProgrammeViewHolder(View v) {
            timeView = (TypefaceTextView) v.findViewById(R.id.time);
            titleView = (TypefaceTextView) v.findViewById(R.id.title_name);
            playerStateView = (TypefaceTextView) v.findViewById(R.id.player_state);
            playingIconView = (ImageView) v.findViewById(R.id.playing_icon);
        }
    }

    /**
     * Resets the playing id to -1 so the next appendData goes through findHighlightIndex for the
     * new day.
     */
    public void setToday(boolean today) {
        isToday = today;
        currentPlayingMenuId=-1;
        currentIndex=-1;
    }
}
