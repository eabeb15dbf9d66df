/*
 * Lists one day's programmes, labelling each row as live, replayable or not yet aired, and
 * highlighting the selected one. For today's list, updateLiving compares the current HHmm clock
 * time with consecutive start times to find the live row. selectIndex then highlights that row,
 * records it as livingIndex and clickIndex, and has playNextProgramme ask the fragment for an
 * alarm at the next start time. Clicks on a row's state label go to the OnItemClickListener, and
 * setData replaces the rows and reruns the search.
 */
package com.galvovex.fangcheng.tvcast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.eltetor.ClickUtil;
import cn.eltetor.LogUtil;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.fangcheng.tvcast.ui.TvcastSavListFragment;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TvcastSavListAdapter extends BaseAdapter {

    private Context context;
    private List<TvcastProgrammeBean.SvaListBean> dataList;
    private int highlightColor = 0;//点播字体高亮颜色
    /**
     * Maps each row to its highlighted flag; getView reads it only for positions below its size.
     */
    private HashMap<Integer,Boolean> selectedMap = new HashMap<>();
    /**
     * Row that is live now, or -1 when none. playNextProgramme schedules from the row after it.
     */
    private int livingIndex = -1;
    /**
     * Row currently chosen. A click on it is ignored, and on today's list the rows after it are
     * grayed.
     */
    private int clickIndex = -1;
    private boolean today = false;
    /**
     * True while playback follows the live row. It turns false when a non-live row is clicked or
     * an item is deselected.
     */
    private boolean living = true;
    private int lastClickPosition = -1;//防止连续点击
    private OnItemClickListener onItemClickListener;

    private TvcastSavListFragment fragment;

    public TvcastSavListAdapter(Context context, TvcastSavListFragment fragment, List<TvcastProgrammeBean.SvaListBean> data , int mColor,boolean isToday) {
        this.context = context;
        dataList = data;
        highlightColor = mColor;
        today = isToday;
        this.fragment = fragment;
        resetSelection();
        updateLiving();
    }

    /**
     * Runs only for today's list. Each row's range runs from its own start to the next row's
     * start, both turned into HHmm numbers. Example: starts 08:00, 09:30 and 11:00 checked at
     * 10:15 give ranges 800–930 and 930–1100, so row 1 becomes clickIndex.
     */
    private void updateLiving() {
        if (!today){
            return;
        }
        int length = dataList.size();
            for (int index = 0; index<length;index++){
                String time = dataList.get(index).getStartTime();
                String startTime = formatTime(DateUtils.toHourMinute(time));
                // For the last row the end is the current time, so its range check fails and the
                // block after the loop decides that row.
                String endTime = new SimpleDateFormat("HHmm").format(new Date());
                if((index + 1) <= dataList.size()-1){
                    endTime = formatTime(DateUtils.toHourMinute(dataList.get(index+1).getStartTime()));
                }
                boolean isInRange = isInTimeRange(Integer.valueOf(startTime),Integer.valueOf(endTime));
                if (isInRange){
                    LogUtil.d("tvcast","在范围内:"+isInRange+"----高亮index:"+index);
                    inLiveRange = true;
                    clickIndex = index;
                    break;
                }
            }

        // The last row counts as live once its start has passed. At 12:00 with a last start of
        // 11:00 it becomes clickIndex. At 07:00 nothing is live and inLiveRange turns false.
        if (clickIndex ==-1 &&dataList.size()>0){//最后一个直播
            int lastIndex = dataList.size()-1;
            Integer lastTime = Integer.valueOf(formatTime(DateUtils.toHourMinute(dataList.get(lastIndex).getStartTime())));
            Integer nowTime = Integer.valueOf(new SimpleDateFormat("HHmm").format(new Date()));
            if (lastTime<=nowTime){
                inLiveRange = true;
                clickIndex = lastIndex;
            }else{
                inLiveRange = false;
            }
        }

        // selectIndex also runs with clickIndex -1. That highlights nothing and sets livingIndex
        // to -1, so the alarm targets the first row.
        if (living && dataList.size()>0){
                setLiving(true);
                selectIndex(clickIndex);
        }
    }

    /**
     * Sets only keys 0 to size-1 to false; keys beyond a shrunk list keep their old values.
     */
    private void resetSelection() {
        for (int index = 0; index<dataList.size(); index++){
            selectedMap.put(index,false);
        }
    }

    /**
     * No alarm is set while the live row is the last one. Otherwise the alarm goes to the row
     * after livingIndex: livingIndex 1 in a list of three schedules row 2's start. A single row
     * that is not live schedules its own start.
     */
    public void playNextProgramme() {
        if(!(livingIndex + 1< dataList.size()) && inLiveRange){
            return;
        }
        if(dataList.size() == 1 && !inLiveRange){//只有一条数据定时
            fragment.scheduleAlarm(DateUtils.toHourMinute(dataList.get(0).getStartTime()));
        }else{
            fragment.scheduleAlarm(DateUtils.toHourMinute(dataList.get(livingIndex + 1).getStartTime()));
        }
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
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
    public View getView(final int position, View contentView, ViewGroup parent) {
        ItemViewHolder itemViewHolder = null;
        // Recycled rows keep the colours and label visibility last drawn in them unless a branch
        // below sets them again.
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(R.layout.sav_item_layout, parent, false);
            itemViewHolder = new ItemViewHolder(contentView);
            contentView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) contentView.getTag();
        }

        final TvcastProgrammeBean.SvaListBean userBean = dataList.get(position);
        itemViewHolder.timeView.setText(DateUtils.toHourMinute(userBean.getStartTime()));
        itemViewHolder.titleView.setText(userBean.getTitle());
        // Selected rows take highlightColor on all three texts and show the state label.
        if (position<selectedMap.size() && selectedMap.get(position)){
            itemViewHolder.timeView.setTextColor(highlightColor);
            itemViewHolder.titleView.setTextColor(highlightColor);
            itemViewHolder.stateView.setTextColor(highlightColor);
            itemViewHolder.stateView.setVisibility(View.VISIBLE);
        }else{
            int textColor = Color.parseColor("#333333");
            if(ReaderApplication.getInstace().isDarkMode){
                textColor = context.getResources().getColor(R.color.title_text_color_dark);
            }
            itemViewHolder.timeView.setTextColor(textColor);
            itemViewHolder.titleView.setTextColor(textColor);
            itemViewHolder.stateView.setTextColor(textColor);
        }

        // Labels are chosen in this order: the live row, then earlier rows inside today's live
        // range or any row of another day, then today's later rows.
        if (position == livingIndex && inLiveRange){//正在播放
            itemViewHolder.stateView.setText("正在直播");
            itemViewHolder.stateView.setVisibility(View.VISIBLE);
        }else
        if ((position<livingIndex && inLiveRange) || !today){//在回看范围
            // Replay shows only when the row has a source for its type: publishUrl for type 2,
            // svaAddress for type 1.
            if (userBean.getType() == 2 && !StringUtils.isEmpty(userBean.getPublishUrl())){
                itemViewHolder.stateView.setText("回看");
                itemViewHolder.stateView.setVisibility(View.VISIBLE);
            }else
            if (userBean.getType() == 1 && !StringUtils.isEmpty(userBean.getSvaAddress())){
                itemViewHolder.stateView.setText("回看");
                itemViewHolder.stateView.setVisibility(View.VISIBLE);
            }else{
                itemViewHolder.stateView.setVisibility(View.GONE);
            }
        }else
        if ((position>clickIndex && today)|| (!inLiveRange && today)){//超过时间置灰
            itemViewHolder.stateView.setVisibility(View.GONE);
            itemViewHolder.timeView.setTextColor(Color.parseColor("#A6A6A6"));
            itemViewHolder.titleView.setTextColor(Color.parseColor("#A6A6A6"));
        }

        itemViewHolder.stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // A click on the chosen row, a repeat of the last clicked row, or a fast click
                    // is ignored.
                    if (clickIndex == position || lastClickPosition == position || ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    lastClickPosition = position;
                    // Clicking the live row keeps living true; any other row turns it false before
                    // the listener runs.
                    living = position == livingIndex;
                    onItemClickListener.onItemClick( position, position == livingIndex, userBean );
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        return contentView;
    }

    public void clearData() {
        if (dataList != null) {
            dataList.clear();
        }
    }

    /**
     * Clears the highlight and makes index the chosen row. When selected, the row is highlighted,
     * and on today's list choosing the live row turns living back on. When not selected, living
     * turns off.
     */
    public void selectItem(int index,boolean selected){
        resetSelection();
        clickIndex = index;
        if (selected){
            selectedMap.put(index,true);
            if (today && index == livingIndex){
                setLiving(true);
            }

        }else{//未播放
            setLiving(false);
        }
        notifyDataSetChanged();
    }

    public boolean isLiving() {
        return living;
    }

    public int getLivingIndex() {
        return livingIndex;
    }

    /**
     * Start is inclusive and end exclusive on HHmm numbers: with 930 and 1100, 10:59 is inside and
     * 11:00 is not.
     */
    public boolean isInTimeRange(int startTime,int endTime) {
        String nowTime = new SimpleDateFormat("HHmm").format(new Date());
        return (Integer.parseInt(nowTime) >= startTime) && (Integer.parseInt(nowTime) < endTime);
    }

    /**
     * Removes every colon, so 09:30 becomes 0930, which Integer.valueOf reads as 930.
     */
    public String formatTime(String time) {
        return time.replace(":", "");
    }

    public void setLivingIndex(int livingIndex) {
        this.livingIndex = livingIndex;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    /**
     * Refills the existing list in place, resets the click guard and clickIndex, then recomputes
     * the live row. On the first update, tracked by the fragment's sendingHandlerMsg, the flag is
     * flipped and today's selection is cleared first. Later updates keep the current selection
     * map.
     */
    public void setData(List<TvcastProgrammeBean.SvaListBean> data) {
        clearData();
        setLastClickPosition(-1);
        dataList.addAll(data);
        clickIndex = -1;
        if (!fragment.sendingHandlerMsg){//首次更新
            fragment.setSendingHandlerMsg(!fragment.sendingHandlerMsg);
            if (today) {
                resetSelection();
            }
            updateLiving();
        }
        else{
            updateLiving();
        }

        notifyDataSetChanged();
    }

    /**
     * Sets lastClickPosition so a later click on this row is ignored. It highlights only when
     * living is true and position is not negative. livingIndex and clickIndex both follow position
     * before the next alarm is scheduled.
     */
    public void selectIndex(int position){
        lastClickPosition = position;
        if (living &&  position >= 0) {
            resetSelection();
            selectedMap.put(position,true);
        }
        livingIndex = position;
        clickIndex = position;
        playNextProgramme();
        notifyDataSetChanged();
    }

    public void setLastClickPosition(int lastClickPosition) {
        this.lastClickPosition = lastClickPosition;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class ItemViewHolder {
        TypefaceTextView timeView;
        TypefaceTextView titleView;
        TypefaceTextView stateView;

        ItemViewHolder(View mParent) {
            timeView = (TypefaceTextView) mParent.findViewById(R.id.time);
            titleView = (TypefaceTextView) mParent.findViewById(R.id.title_name);
            stateView = (TypefaceTextView) mParent.findViewById(R.id.player_state);
        }
    }

    /**
     * Whether the current time falls inside today's schedule. Its initializer runs with the other
     * field initializers, before the constructor calls updateLiving, even though it is declared
     * here.
     */
    private boolean inLiveRange = false;
    public void setInLiveRange(boolean inLiveRange) {
        this.inLiveRange = inLiveRange;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, boolean live, TvcastProgrammeBean.SvaListBean svaListBean);
    }

}
