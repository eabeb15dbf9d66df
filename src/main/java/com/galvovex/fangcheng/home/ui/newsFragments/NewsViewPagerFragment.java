package com.galvovex.fangcheng.home.ui.newsFragments;
import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.eltetor.ClickUtil;
import cn.eltetor.LoginState;
import cn.eltetor.ColumnListView;
import cn.eltetor.PagerChangeListener;
import cn.eltetor.ColumnPresenter;
import cn.eltetor.NetworkListener;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.adv.bean.ColumenAdvBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.adapter.NewsAdapter;
import com.galvovex.fangcheng.home.ui.adapter.ColumnAboveAdapter;
import com.galvovex.fangcheng.home.ui.adapter.LocationGridAdapter;
import com.galvovex.fangcheng.home.ui.adapter.TitledFragmentPagerAdapter;
import com.galvovex.fangcheng.newsdetail.service.AudioService;
import com.galvovex.fangcheng.subscribe.adapter.SubAdapter;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.welcome.beans.ColumnClassifyResponse;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.galvovex.fangcheng.widget.ViewPagerSlide;
import com.galvovex.fangcheng.widget.HomeLocationDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import java.util.ArrayList;
import java.util.HashMap;

public class NewsViewPagerFragment extends HomeTabFragment implements PagerChangeListener,ViewPager.i, ColumnAboveAdapter.ColumnClickListener, ColumnListView, NetworkListener {
    ColumenAdvBean.ListBean advBean;
    BasePresenter analyticsPresenter;
    int floatingAdStatus = 0;
    private HashMap<Integer, ArrayList<NewColumn>> channelColumnsMap;
    int emptyView;
    private ArrayList<ColumnsResponse.ChannelBean> channelBeans;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    public NewsAdapter newsAdapter;
    public SubAdapter subAdapter;
    public int columnId = 0;
    public int currentPosition2;
    public boolean isHomeLocationMode;
    @BindView(R.id.btn_check_home_location)
    Button btn_check_home_location;
    FragmentHandler fragmentHandler;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    public ArrayList<HashMap<String, String>> audioDataList = new ArrayList<>();
    public String customColumnName = "";
    public int previousPosition;
    public int defaultSwitchIndex = 0;
    public ArrayList<Integer> columnIds = new ArrayList<Integer>();
    public NewColumn currentColumn;
    public NewColumn currentColumn2;
    AnimationDrawable voiceAnimation;
    @BindView(R.id.icon_iv_voice)
    ImageView voiceImage;
    boolean audioPlaying;
    public boolean isAutoPlay = true;
    public boolean columnsChanged = false;
    public boolean firstVisit = true;
    public int moreColumnId;
    @BindView(R.id.vp_news)
     ViewPagerSlide vpNews;
    @BindView(R.id.layout_voice)
    LinearLayout layoutVoice;
    @BindView(R.id.voice_tv_acticletitle)
    TypefaceTextView tvTitle;
    @BindView(R.id.voice_btn_play_pause)
    ImageView voiceBtnPlayPause;
    @BindView(R.id.audioProgressBar)
    ProgressBar audioProgressBar;
    public boolean audioEnable = false;
    public int defaultChannelId;
    public static boolean  isDemoMode;
    private String currentColumnIdText;
    private NewColumn currentColumn3;
    private NewColumn currentColumn4;
    private ServiceConnection audioConnection;
    private AudioService.LocalBinder audioBinder;
    private Intent audioIntent;
    private static boolean columnsLoaded;
    boolean refreshPending;
    private TitledFragmentPagerAdapter pagerAdapter;
    private ColumnPresenter columnPresenter;
    private HashMap<String, String> columnParams;
    private boolean isVisibleToUser;
    boolean tabSwitched;
    private String columnName = "";
    private String columnStyle = "";
    private int selectedIndex = 0;
    String columnIdStr = "";
    private ArrayList<String> columnNames = new ArrayList<>();
    private ArrayList<String> columnStyles = new ArrayList<>();
    private ArrayList<String> columnImages = new ArrayList<>();
    public ArrayList<NewColumn> columns = new ArrayList<>();
    private ArrayList<NewColumn> allColumns = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean isInitialized = false;
    private boolean isColumnsRequested = false;
    private ReportPresenterImpl reportPresenter = null;
    boolean isRefreshing = false;
    boolean isLoadingColumns = false;
    boolean columnsUpdated = false;
    private boolean isFirstLoad = true;
    int retryCount = 0;
    private Column column = new Column();
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean isAudioServiceBound = false;
    private boolean showLocationButton = true;
    private boolean isPaused = false;
    private boolean isDestroyed = false;
    private boolean isFirstResume = true;
    private String askStartTimeLabel = "\u63d0\u95ee\u5f00\u59cb\u65f6\u95f4";
    FrameLayout tabContainer;
    LinearLayout headerLayout;
    Toolbar toolbar;
    LinearLayout titleLayout;
    View statusBarView;
    View dividerView;
    View headerView;

    public NewsViewPagerFragment() {}

    /**
     * Shows a dialog with a grid of home location columns; choosing a different one passes it to
     * the host activity as a NewColumn.
     */
    private void showHomeLocationDialog() {
        // Ignores rapid repeat taps, so several dialogs are not stacked on top of each other.
        if (ClickUtil.isFastClick()) {
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.view_home_location_layout, null);
        HomeLocationDialog dialog = new HomeLocationDialog(context, 0, 0, view, R.style.DialogTheme);
        dialog.setCancelable(true);
        dialog.show();

        TextView dialogTitle = (TypefaceTextView) view.findViewById(R.id.dialog_title_name);

        GridView locationGridview = view.findViewById(R.id.LocationGridView);
        ArrayList<ColumnClassifyResponse.ColumnsBean> locationColumns = new ArrayList<>();
        // When the host is not a HomeActivityNew, the grid stays empty and the current column id
        // stays 0.
        if (activity instanceof HomeActivityNew){
            locationColumns = ((HomeActivityNew) activity).getHomeLocationColumns();
        }
        int currentColumnID = 0;
        if (activity instanceof HomeActivityNew) {
            // This relies on the activity's currentIndex being a valid position in the router's
            // newColumns.
            currentColumnID = SportRouterManager.getInstance().newColumns.get(((HomeActivityNew) activity).currentIndex).columnID;
        }
        LocationGridAdapter locationGridAdapter = new LocationGridAdapter(context, locationColumns, currentColumnID);
        locationGridview.setAdapter(locationGridAdapter);

        locationGridview.setScrollBarSize(DensityUtils.dp2px(context, 1));

        // Three items per row, 50dp per row; more than 12 items are capped at 200dp
        ViewGroup.LayoutParams layoutParams = locationGridview.getLayoutParams();
        // An empty list counts as one item, so the grid still gets one 50dp row instead of zero
        // height.
        int childGVCount = locationColumns.size() == 0? 1 : locationColumns.size();
        Float line = Float.valueOf((float) (childGVCount / 3.0));
        Double lineNum = Math.ceil(line);
        // With the cap set aside, 7 items give 7 / 3.0 = 2.33, rounded up to 3 rows, so 150dp; 12
        // items give 4 rows, which is the same 200dp as the cap.
        layoutParams.height = DensityUtils.dp2px(context, childGVCount > 12 ? 200 : Float.valueOf(line)>0? (50*lineNum.intValue()):50);
        locationGridview.setLayoutParams(layoutParams);

        // The anonymous listener can capture only effectively final locals, and both values above
        // are reassigned, so final copies are taken here.
        ArrayList<ColumnClassifyResponse.ColumnsBean> finalLocationColumns = locationColumns;
        int finalCurrentColumnID = currentColumnID;
        locationGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A rapid repeat tap is still reported to tracking, but it leaves the dialog open
                // and changes nothing.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }

                // Picking the column that is already current only closes the dialog; no data
                // update is sent.
                if (finalLocationColumns.get(position).getColumnID() != finalCurrentColumnID) {
                    ColumnClassifyResponse.ColumnsBean columnBean = finalLocationColumns.get(position);
                    if (activity instanceof HomeActivityNew) {
                        ((HomeActivityNew)activity).updateHomeLocationData(ColumnClassifyResponse.ColumnsBean.ColumnsBean2NewColumn(columnBean));
                    }
                }

                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        ImageView btn_close = view.findViewById(R.id.btn_close);

        dialogTitle.setText("点击"+ application.configBean.ListFunctionSetting.HomeLocationButtonName);

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    // A restricted column is shown only to logged-in users of an allowed user group
    private void refreshColumnAccess() {
        // This stays 0 when the host is not a HomeActivityNew.
        int currentTab = 0;
        if (activity instanceof HomeActivityNew) {
            currentTab = ((HomeActivityNew) activity).currentIndex;
        }
        // Nothing is recalculated while currentColumn4 is null.
        if (this.currentColumn4 != null) {
            int oldColumnAccessType = this.currentColumn4.accessType;
            String oldColumnAllowUserGroupID = this.currentColumn4.allowUserGroupID;
            // In home location mode the selected home location column's access rules replace those
            // of currentColumn4.
            if (isHomeLocationMode && ReaderApplication.homeLocationColumn != null) {
                oldColumnAccessType = ReaderApplication.homeLocationColumn.accessType;
                oldColumnAllowUserGroupID = ReaderApplication.homeLocationColumn.allowUserGroupID;
            }
            // An access type of 0 is left unrestricted here: visibility, the tab container and the
            // restrict error are all left as they are.
            if (oldColumnAccessType != 0) {
                if (!LoginState.isLoggedIn) {
                    // A logged-out user never sees a restricted column.
                    this.visibleFlag = false;
                } else {
                    // This assumes the host activity is a BaseActivity, or the cast fails.
                    this.visibleFlag = ((BaseActivity) this.activity).checkColumnContainUserGroupID(oldColumnAccessType, oldColumnAllowUserGroupID);
                }

                // The tab container is changed only when the column is visible or the current tab
                // equals emptyView; otherwise it keeps its previous state.
                if (this.visibleFlag || currentTab == this.emptyView) {
                    if(activity instanceof HomeActivityNew) {
                        ((HomeActivityNew) activity).flNewsNiceTabContaner.setVisibility(!visibleFlag ? View.GONE : View.VISIBLE);
                    }
                }

                // The restrict error is shown exactly when the column ends up hidden.
                showRestrictError(!visibleFlag);
            }
        }
    }
}
