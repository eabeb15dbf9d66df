/*
 * Shows one column's programme list for a TV-cast screen and, for today's first column, follows
 * the live item as time passes. initArguments copies the chosen column's items into svaList before
 * initView builds the adapter on that same list. Refreshes and error taps ask TvcastPresenter for
 * data, which comes back through the TvcastView callbacks. Item clicks are forwarded to a parent
 * TvCastDetailsFragment to play. For the live column, ScheduleHandler gets a delayed message at
 * the next item's start time that moves the selection forward and scrolls to it; onPause and
 * onResume re-arm this.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.Logger3;
import cn.eltetor.TvcastPresenter;
import cn.eltetor.TvcastView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.tvcast.adapter.TvcastSavListAdapter;
import com.galvovex.fangcheng.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.galvovex.fangcheng.widget.TypefaceTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TvcastSavListFragment extends HomeTabFragment implements ListViewOfNews.OnRefreshListener, TvcastView {


    //tvcast列表专属
    @BindView(R.id.sav_listview)
    ListViewOfNews sav_listview;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;
    @BindView(R.id.view_error_iv)
    ImageView view_error_iv;

    /**
     * Created lazily on the first requestProgramData call.
     */
    private TvcastPresenter presenter;
    /**
     * The same list instance is handed to the adapter and to playVideo, so it is cleared and
     * refilled in place rather than replaced.
     */
    private ArrayList<TvcastProgrammeBean.SvaListBean> svaList = new ArrayList<>();
    private boolean isToday;
    private TvcastSavListAdapter adapter;
    /**
     * -1 means no column was given; index 0 together with isToday marks the live list that scrolls
     * and schedules.
     */
    private int index = -1;
    private ArrayList<TvcastProgrammeBean> columnList;
    private String columnStyle, parentBg, parentPosterBg, todayLivingUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.tvcast_sav_fragment;
    }

    @Override
    protected void initArguments(Bundle args) {
        // Unchecked cast of the serialized column list; a missing or null value falls back to an
        // empty list below.
        if (args.containsKey("column")) {
            columnList = (ArrayList<TvcastProgrammeBean>) args.getSerializable("column");
        }
        if (null == columnList) {
            columnList = new ArrayList<>();
        }
        if (args.containsKey("index")) {
            index = args.getInt("index", -1);
        }
        if (args.containsKey("column_style")) {
            columnStyle = args.getString("column_style");
        }
        if (args.containsKey("isToday")) {
            isToday = args.getBoolean("isToday");
        }

        if (args.containsKey("parent_homeposter_bg")) {
            parentPosterBg = args.getString("parent_homeposter_bg");
        }
        if (args.containsKey("parent_homg_bg")) {
            parentBg = args.getString("parent_homg_bg");
        }
        if (args.containsKey("TodayParentLivingUrl")) {
            todayLivingUrl = args.getString("TodayParentLivingUrl");
        }

        // Items are copied only for an in-range index. For example, with 3 columns and index 3
        // nothing is added, so initListView shows the empty-data error.
        if (columnList != null && index != -1) {
            if (index <= columnList.size() - 1) {
                svaList.addAll(columnList.get(index).getSvaList());
            }
        }
    }

    @Override
    protected void initView() {
        //样式
        applyStyles();

        initScheduleHandler();

        initListView();

    }

    @Override
    protected void loadData() {
    }

    private void initListView() {

        // Only the first column of today's list gets scroll behaviour in the adapter.
        boolean canScroll = true;
        if (index == 0 &&
                isToday) {
            canScroll = true;
        } else {
            canScroll = false;
        }
        adapter = new TvcastSavListAdapter(context, this, svaList, dialogThemeColor, canScroll);
        sav_listview.setAdapter(adapter);
        sav_listview.setRefreshable(true);
        sav_listview.setOnRefreshListener(this);

        // An empty list shows the error layout, and tapping it retries the request.
        if (svaList.size() <= 0) {
            showError(context.getResources().getString(R.string.no_program_data_content));
        } else {
            layout_error.setVisibility(View.GONE);
            sav_listview.setVisibility(View.VISIBLE);
        }

        adapter.setOnItemClickListener(new TvcastSavListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, boolean clickAll, TvcastProgrammeBean.SvaListBean beanData) {

                // Clicks do nothing unless this fragment is hosted by a TvCastDetailsFragment.
                if (getParentFragment() instanceof TvCastDetailsFragment) {
                    ((TvCastDetailsFragment) getParentFragment()).updateListSelection(position);
                    // The URL is todayLivingUrl when clickAll is set, otherwise publishUrl for
                    // type 2 items and svaAddress for the rest. The "电视" style passes the item's
                    // own poster unless clickAll is set, while other styles always pass
                    // parentPosterBg.
                    if (columnStyle.equalsIgnoreCase("电视")) {
                        ((TvCastDetailsFragment) getParentFragment()).playVideo(true, svaList,
                                clickAll ? todayLivingUrl :
                                (beanData.getType() == 2 ? beanData.getPublishUrl() : beanData.getSvaAddress()), (clickAll ? parentPosterBg : beanData.getPoster()), parentBg, beanData.getTitle(), clickAll);
                    } else {
                        ((TvCastDetailsFragment) getParentFragment()).playVideo(true, svaList,
                                clickAll ? todayLivingUrl :
                                (beanData.getType() == 2 ? beanData.getPublishUrl() : beanData.getSvaAddress()), parentPosterBg, parentBg, beanData.getTitle(), clickAll);
                    }
                }
            }
        });


        sav_listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // onScroll fires many times, but autoScrollToNext clears canAutoScroll, so each
                // arming causes at most one scroll.
                autoScrollToNext();
            }
        });
    }

    private void applyStyles() {
        // themeGray 1 uses a fixed grey; otherwise themeColor is parsed as a colour string.
        if (themeData.themeGray == 1) {
            sav_listview.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            sav_listview.setLoadingColor(Color.parseColor(themeData.themeColor));
        }

        //error
        ViewGroup.LayoutParams layoutParams = view_error_iv.getLayoutParams();
        // The error image starts at 200dp, and showError shrinks it to 160dp.
        layoutParams.width = DensityUtils.dp2px(context, 200.0f);
        layoutParams.height = DensityUtils.dp2px(context, 200.0f);
        view_error_iv.setLayoutParams(layoutParams);
        view_error_tv.setTextSize(14);
        LinearLayout.LayoutParams vLParams = (LinearLayout.LayoutParams) view_error_tv.getLayoutParams();
        vLParams.setMargins(0, DensityUtils.dp2px(context, 5.0f), 0, 0);
        view_error_tv.setLayoutParams(vLParams);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void emptyData() {
        sav_listview.finishRefresh();
        showError(context.getResources().getString(R.string.no_program_data_content));
    }

    @Override
    public void initTvcastProData(ArrayList<TvcastProgrammeBean> list) {

    }

    @Override
    public void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> list, int ColumnId) {
        // A non-empty result replaces svaList and the adapter data. An empty one only clears
        // svaList and leaves the views and adapter data unchanged.
        if (list.size() > 0) {
            layout_error.setVisibility(View.GONE);
            sav_listview.setVisibility(View.VISIBLE);
            svaList.clear();
            svaList.addAll(list);
            adapter.setData(list);
        } else {
            svaList.clear();
        }

        sav_listview.finishRefresh();
        if (adapter != null) {
            // Re-arms auto-scroll only when the adapter reports a live item.
            canAutoScroll = adapter.isLiving();
        }
    }

    @Override
    public void showException(String reason) {

    }

    @Override
    public void showNetError() {
    }

    @OnClick(R.id.layout_error)
    public void onViewClicked() {
        requestProgramData();
    }

    @Override
    public void showError(String reason) {
        view_error_tv.setText(reason);
        layout_error.setVisibility(View.VISIBLE);
        sav_listview.setVisibility(View.GONE);

        //error
        ViewGroup.LayoutParams layoutParams = view_error_iv.getLayoutParams();
        // The error image is 160dp here, compared with the 200dp set in applyStyles.
        layoutParams.width = DensityUtils.dp2px(context, 160.0f);
        layoutParams.height = DensityUtils.dp2px(context, 160.0f);
        view_error_iv.setLayoutParams(layoutParams);
    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each time today's first column becomes visible, auto-scroll is re-armed from the
        // adapter's live state and run.
        if (isToday && index == 0 && isVisibleToUser) {
            if (adapter != null) {
                canAutoScroll = adapter.isLiving();
            }
            autoScrollToNext();
        }

        if (isVisibleToUser) {
            // Becoming visible resets the adapter's remembered click position to -1.
            if (adapter != null) adapter.setLastClickPosition(-1);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Set by pauseScheduling and consumed once in onResume to schedule the next item again.
     */
    private boolean resumeScheduling = false;

    @Override
    public void onPause() {
        super.onPause();
        pauseScheduling();
    }

    @Override
    public void onRefresh() {
        requestProgramData();
    }

    private void requestProgramData() {
        // With an out-of-range index no request is made, and finishRefresh still stops the
        // pull-to-refresh indicator.
        if (index >= 0 && index <= columnList.size() - 1) {
            TvcastProgrammeBean columnBean = columnList.get(index);

            if (presenter == null) {
                presenter = new TvcastPresenter(context, this, 0, application);
            }
            presenter.loadListData(columnBean.getFileId(), 0, "");
        } else {
            sav_listview.finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumeScheduling) {
            resumeScheduling = false;
            scheduleNextProgram();
        }
    }

    /**
     * One-shot flag: cleared when a scroll starts, set again from adapter.isLiving() after data
     * loads, visibility changes or a schedule tick.
     */
    private boolean canAutoScroll = true;

    private void autoScrollToNext() {
        // A negative last visible position means the list has not laid out yet, so the call waits
        // for a later onScroll.
        if (sav_listview.getLastVisiblePosition() < 0) {
            return;
        }

        if (!(isToday && index == 0)) {
            return;
        }
        if (adapter == null) {
            return;
        }
        if (!canAutoScroll) {
            return;
        }
        // The target is the item after the live one. With 5 items and livingIndex 4 the target 5
        // still passes, but with livingIndex 5 the method returns.
        if (adapter.getLivingIndex() + 1 > svaList.size()) {
            return;
        }

        // Cleared before scrolling because the scroll itself triggers more onScroll calls.
        canAutoScroll = false;
        sav_listview.smoothScrollToPosition(adapter.getLivingIndex() + 1);
    }

    /**
     * The "HH:mm" of the pending alarm, used both to skip duplicates and to drop stale messages in
     * ScheduleHandler.
     */
    private String currentScheduleTime = "";

    public void scheduleAlarm(String scheduleTime) {
        if (StringUtils.isBlank(scheduleTime)) {
            return;
        }

        // Expects "HH:mm", and both parts must parse as integers.
        String[] timeSplit = scheduleTime.split(":");
        if (timeSplit.length < 0) {
            return;
        }

        if (scheduleHandler == null) {
            return;
        }

        Long timeDelta = getDelayUntil(Integer.valueOf(timeSplit[0]), Integer.valueOf(timeSplit[1]));
        // Times already passed today give a negative delay and are dropped, along with those under
        // 100ms. There is no rollover to tomorrow, so at 14:30 an alarm for 14:00 is never set.
        if (timeDelta.longValue() < 100) {
            return;
        }

        // An alarm already pending for the same time is not queued twice.
        if (currentScheduleTime.equalsIgnoreCase(scheduleTime)) {
            return;
        }

        Logger3.d("tvcast", "距离下一个节目单的时间差：" + timeDelta);

        currentScheduleTime = scheduleTime;

        // What 1 carries the time string so the handler can check it against currentScheduleTime
        // when it runs.
        Message msg = scheduleHandler.obtainMessage(1, scheduleTime);
        scheduleHandler.sendMessageDelayed(msg, timeDelta.longValue());
        sendingHandlerMsg = true;

    }

    /**
     * Inner class that reads and updates the fragment's adapter, canAutoScroll and
     * currentScheduleTime. Only the activity is held weakly.
     */
    private class ScheduleHandler extends Handler {

        WeakReference<Activity> activityRef = null;

        ScheduleHandler(Activity activity) {
            this.activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages arriving after the activity is collected or the fragment is detached are
            // ignored.
            if (activityRef.get() == null) {
                return;
            }

            if (isDetached()) {
                return;
            }

            if (msg.what == 1) {

                // A message whose time differs from the latest scheduled one is stale and is
                // skipped.
                if (!msg.obj.equals(currentScheduleTime)) {
                    Logger3.d("tvcast", "HANDLER_SEND_TAG 不一致：" + currentScheduleTime);
                    return;
                }

                Logger3.d("tvcast", "切换节目单：HANDLER_SEND_TAG：" + currentScheduleTime + "===" + msg.toString());

                // Marks the list as in live range and moves the selection to the item after the
                // current live one, then re-arms and scrolls.
                adapter.setInLiveRange(true);
                adapter.selectIndex(adapter.getLivingIndex() + 1);
                if (adapter != null) {
                    canAutoScroll = adapter.isLiving();
                }

                autoScrollToNext();
            }
        }
    }

    /*发起定时器请求*/
    public void scheduleNextProgram() {
        if (scheduleHandler == null) {
            return;
        }

        if (!(isToday && index == 0)) {
            return;
        }

        if (svaList == null) {
            return;
        }

        if (adapter == null) {
            return;
        }

        // There must be a next item: with 5 items, livingIndex 3 schedules item 4, while
        // livingIndex 4 returns.
        if (adapter.getLivingIndex() + 1 > svaList.size() - 1) {
            return;
        }

        // The next item's start time is reduced to hour and minute, so the alarm fires at that
        // minute today.
        scheduleAlarm(DateUtils.toHourMinute(svaList.get(adapter.getLivingIndex() + 1).getStartTime()));
    }

    /**
     * 距离今天指定时分的毫秒数
     */
    public Long getDelayUntil(int Hour, int Minute) {
        // Takes today's date at the given hour and minute with seconds and millis zeroed, and
        // subtracts now. For example, at 10:15:30 a target of 10:20 gives 270000 ms.
        Calendar updateCalendar = Calendar.getInstance();
        updateCalendar.set(Calendar.HOUR_OF_DAY, Hour);
        updateCalendar.set(Calendar.MINUTE, Minute);
        updateCalendar.set(Calendar.SECOND, 0);
        updateCalendar.set(Calendar.MILLISECOND, 0);

        Long va = Long.valueOf(updateCalendar.getTimeInMillis() - System.currentTimeMillis());

        return va;
    }

    /**
     * Only sets flags and leaves messages already queued in place. onResume then calls
     * scheduleNextProgram, whose currentScheduleTime check stops a repeat of the same time.
     */
    public void pauseScheduling() {
        if (scheduleHandler != null) {
            resumeScheduling = true;
            sendingHandlerMsg = false;
        }
    }

    private ScheduleHandler scheduleHandler = null;
    public boolean sendingHandlerMsg = false;

    private void initScheduleHandler() {
        // Must run before any scheduling, because scheduleAlarm and scheduleNextProgram return
        // early while the handler is null.
        scheduleHandler = new ScheduleHandler(activity);
    }

    public TvcastSavListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending what-1 messages and nulls the handler so later schedule calls return
        // early.
        if (scheduleHandler != null) {
            scheduleHandler.removeMessages(1);
            scheduleHandler = null;
        }
    }

    public void setSendingHandlerMsg(boolean sendingHandlerMsg) {
        this.sendingHandlerMsg = sendingHandlerMsg;
    }
}
