/*
 * Shows a bottom-anchored, dialog-styled screen for picking a date and then a programme within a
 * column. onCreate reads the column, playing date and menu id from the intent extras and sizes the
 * window. initView then builds the views and the presenter, and initData fills the left list with
 * up to seven dates around today and requests the programmes for the playing date. The presenter
 * answers through the TvcastView callbacks; only initTvcastListData and emptyData act, switching
 * between the programme list and a no-data text. Picking a date reloads the programmes, and
 * picking a programme posts a TvcastPlayingEvent on the default EventBus and closes the screen.
 */
package com.galvovex.fangcheng.tvcast.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.eltetor.TvcastPresenter;
import cn.eltetor.TvcastView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.tvcast.adapter.ProgrammeListAdapter;
import com.galvovex.fangcheng.tvcast.adapter.SelectTvDateListAdapter;
import com.galvovex.fangcheng.tvcast.bean.TvDateBean;
import com.galvovex.fangcheng.tvcast.bean.TvcastProgrammeBean;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TvMeunDialogActivity extends AppCompatActivity implements TvcastView {


    /**
     * Window height in pixels, taken in onCreate from the dialogHeight extra, or 1200 when that
     * extra is absent.
     */
    private int dialogHeight = 0;
    private boolean autoCheckToCurrentTimeMenu = true;
    private int currentPlayingMenuId = 0;
    /**
     * Stays -1 until onCreate reads the columnID extra. It must be set before initView, because
     * the presenter is built with it.
     */
    private int columnId = -1;
    /**
     * Empty means no date was passed; initData then treats the playing date as today, both for the
     * first request and for the isToday flag.
     */
    private String currentPlayingDate = "";
    RecyclerView leftDateRecyclerView;
    public ListView right_menu_recyclerview;
    TextView rightNoDataTv;
    RelativeLayout topLayout;
    TextView menuTv;
    ImageView closeIcon;
    View splitView;
    View splitView2;
    private TvcastPresenter presenter;
    public ProgrammeListAdapter savListAdapter;
    private SelectTvDateListAdapter dateAdapter;
    private String todayDate;
    /**
     * Holds the date entries in display order: past days, then today, then future days. The date
     * adapter's positions index into this list.
     */
    private ArrayList<TvDateBean> dateBeans = new ArrayList<>();
    /**
     * Cleared and refilled in place by initTvcastListData rather than reassigned, and passed whole
     * inside the playing event.
     */
    private List<TvcastProgrammeBean.SvaListBean> programmeList = new ArrayList<>();

    private void initView() {
        rightNoDataTv = (TextView) findViewById(R.id.right_no_data_tv);
        leftDateRecyclerView = (RecyclerView) findViewById(R.id.left_date_recyclerview);
        right_menu_recyclerview = (ListView) findViewById(R.id.right_menu_recyclerview);
        menuTv = (TextView) findViewById(R.id.menu_tv);
        topLayout = (RelativeLayout) findViewById(R.id.top_layout);
        closeIcon = (ImageView) findViewById(R.id.right_close_icon);
        splitView = findViewById(R.id.splite_view);
        splitView2 = findViewById(R.id.splite_view2);
        // The activity serves both as the context and as the view the presenter reports to.
        // columnId has already been read in onCreate by this point.
        presenter=new TvcastPresenter(this,this,columnId,ReaderApplication.getInstace());
        menuTv.setTextColor(getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.title_text_color_dark : R.color.title_text_color_light));
        topLayout.setBackground(getResources().getDrawable(ReaderApplication.getInstace().isDarkMode ? R.drawable.top_round_white_dark_bg : R.drawable.top_round_white_light_bg));
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // A default LinearLayoutManager stacks the date entries vertically.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        leftDateRecyclerView.setLayoutManager(manager);
    }

    private void initData() {
        String day = "";
        String monthDate = "";
        // The result is split on '~', and a day is added only when the split yields exactly two
        // parts, so the list can hold fewer than seven entries. The last constructor argument is
        // the day offset as text, which the click handler reads back.
        String beginDate = DateUtils.getMonthDayAndWeek(-3);
        String[] beginDateArray = beginDate.split("~");
        if (beginDateArray.length == 2) {
            day = DateUtils.getOffsetDate(-3);
            dateBeans.add(new TvDateBean(day, beginDateArray[0] , beginDateArray[1], "-3"));
        }
        beginDate = DateUtils.getMonthDayAndWeek(-2);
        beginDateArray = beginDate.split("~");
        if (beginDateArray.length == 2) {
            day = DateUtils.getOffsetDate(-2);
            dateBeans.add(new TvDateBean(day, beginDateArray[0], beginDateArray[1], "-2"));
        }
        beginDate = DateUtils.getMonthDayAndWeek(-1);
        beginDateArray = beginDate.split("~");
        if (beginDateArray.length == 2) {
            day = DateUtils.getOffsetDate(-1);
            dateBeans.add(new TvDateBean(day, beginDateArray[0], beginDateArray[1], "-1"));
        }
        // Today's entry is built with its own format and a fixed label instead of the split.
        // todayDate keeps the yyyy-MM-dd form used for requests and comparisons.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        monthDate = sdf.format(new Date());
        sdf= new SimpleDateFormat("yyyy-MM-dd");
        day = sdf.format(new Date());
        todayDate = day;
        dateBeans.add(new TvDateBean(day, monthDate, "今天", "-111"));
        beginDate = DateUtils.getMonthDayAndWeek(1);
        beginDateArray = beginDate.split("~");
        if (beginDateArray.length == 2) {
            day = DateUtils.getOffsetDate(1);
            dateBeans.add(new TvDateBean(day, beginDateArray[0], beginDateArray[1], "1"));
        }
        beginDate = DateUtils.getMonthDayAndWeek(2);
        beginDateArray = beginDate.split("~");
        if (beginDateArray.length == 2) {
            day = DateUtils.getOffsetDate(2);
            dateBeans.add(new TvDateBean(day, beginDateArray[0], beginDateArray[1], "2"));
        }
        beginDate = DateUtils.getMonthDayAndWeek(3);
        beginDateArray = beginDate.split("~");
        if (beginDateArray.length == 2) {
            day = DateUtils.getOffsetDate(3);
            dateBeans.add(new TvDateBean(day, beginDateArray[0], beginDateArray[1],"3"));
        }
        dateAdapter = new SelectTvDateListAdapter(dateBeans,  currentPlayingDate, this);
        leftDateRecyclerView.setAdapter(dateAdapter);
        dateAdapter.setOnItemClickListener(new SelectTvDateListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Tapping the date that is already selected does nothing, so no duplicate request
                // is sent.
                if(dateAdapter.selectedPosition!=position) {
                    dateAdapter.selectedPosition=position;
                    dateAdapter.notifyDataSetChanged();
                    // Entry ids are offsets stored as text. For example, id "-2" parses to -2, and
                    // the date becomes getOffsetDate(-2). fileId is unboxed for the == test, so
                    // values are compared rather than references.
                    Integer fileId = Integer.valueOf(dateBeans.get(position).id);
                    // -111 marks today's entry
                    String date = fileId == -111 ? todayDate : DateUtils.getOffsetDate(fileId);
                    currentPlayingDate = date;
                    // Tells the programme adapter whether the list now being loaded is today's.
                    savListAdapter.setToday(todayDate.equals(currentPlayingDate));
                    presenter.loadListData(0,columnId,date);
                }
            }
        });
        // An empty currentPlayingDate falls back to todayDate for the first request.
        presenter.loadListData(0,columnId,StringUtils.isEmpty(currentPlayingDate) ? todayDate : currentPlayingDate);
        boolean isToday=false;
        // The empty date also counts as today, matching the fallback used for the request above.
        if (currentPlayingDate.equals(todayDate)||"".equals(currentPlayingDate)) {
            isToday = true;
            autoCheckToCurrentTimeMenu = true;
        }
        savListAdapter = new ProgrammeListAdapter(this, this, programmeList,currentPlayingMenuId, ReaderApplication.getInstace().dialogColor,isToday);
        right_menu_recyclerview.setAdapter(savListAdapter);
        savListAdapter.setOnProgrammeClickListener(new ProgrammeListAdapter.OnProgrammeClickListener() {
            @Override
            public void onProgrammeClick(int position, boolean clickLiving, TvcastProgrammeBean.SvaListBean ItemBean) {
                // Records the chosen programme's file id. The event carries it together with the
                // whole list, the position, the column and the date.
                currentPlayingMenuId = ItemBean.getFileId();
                // programmeList is created as an ArrayList, so the raw cast succeeds.
                EventMessages.TvcastPlayingEvent tvcastPlayingEvent = new EventMessages.TvcastPlayingEvent((ArrayList) programmeList,ItemBean, clickLiving, columnId, currentPlayingMenuId, position, currentPlayingDate);
                org.greenrobot.eventbus.EventBus.getDefault().post(tvcastPlayingEvent);
                // The screen closes after every programme pick, through the overridden finish and
                // its animation.
                finish();
            }
        });

    }


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the bottom slide animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
        // The theme is chosen before super.onCreate and setContentView, so the dialog style
        // applies to the inflated layout.
        if (ReaderApplication.getInstace().isDarkMode) {
            setTheme(R.style.dialog_style_dark);
        } else {
            setTheme(R.style.dialog_style_light);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_menu_dialog_activity_layout);
        Bundle bundle = getIntent().getExtras();
        //获取传递的参数
        dialogHeight = bundle.getInt("dialogHeight", 1200);
        autoCheckToCurrentTimeMenu = bundle.getBoolean("autoCheckToCurrentTimeMenu", true);
        currentPlayingMenuId = bundle.getInt("currentPlayingMuenID", 0);
        columnId = bundle.getInt("columnID", -1);
        currentPlayingDate = bundle.getString("currentPlayingDate", "");
        // Pins the window to the bottom of the screen. Its height comes from the extra and its
        // width from the screen width stored on the application.
        WindowManager.LayoutParams windowManager = getWindow().getAttributes();
        windowManager.gravity = Gravity.BOTTOM;

        windowManager.height =dialogHeight;
        windowManager.width = ReaderApplication.getInstace().screenWidth;
        getWindow().setAttributes(windowManager);
        // initView must run first, because initData uses the date list view and the presenter it
        // creates.
        initView();
        initData();

    }

    /**
     * The loading and error callbacks are empty, so those states change nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String errorType) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initTvcastProData(ArrayList<TvcastProgrammeBean> tvcastProgrammeBeans) {

    }

    /**
     * Replaces the kept list with the new result, then hands the same items to the adapter. It
     * hides the no-data text and shows the list; the null check skips this UI update when the list
     * view is not bound.
     */
    @Override
    public void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> svaListBeans, int targetPosition) {
            programmeList.clear();
            programmeList.addAll(svaListBeans);
            if (right_menu_recyclerview != null) {
                savListAdapter.appendData(svaListBeans);
                rightNoDataTv.setVisibility(View.GONE);
                if (right_menu_recyclerview.getVisibility() == View.GONE) {
                    right_menu_recyclerview.setVisibility(View.VISIBLE);
                }

            }
    }

    @Override
    public void emptyData() {
        // Reverses the success path: the no-data text is shown and the programme list is hidden.
        rightNoDataTv.setVisibility(View.VISIBLE);
        if (right_menu_recyclerview.getVisibility() == View.VISIBLE) {
            right_menu_recyclerview.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Applies the same bottom animations as finish, after the default back handling.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
    }
}
