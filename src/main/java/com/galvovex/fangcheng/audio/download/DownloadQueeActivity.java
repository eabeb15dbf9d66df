/*
 * Builds a batch-download screen for audio items taken either from the app's cached download list
 * or from the global player's playlist. When the cached list is used, it is emptied after reading.
 * initData turns each source item into a MyDownloadBean with formatted size, date and duration,
 * stores it in dataList and shows the list through DownloadQueeListAdapter. The adapter's
 * checkedItems is the shared selection: setBottomNumberHint totals it, and downloadSelected turns
 * it into DownloadHandle jobs after the download button's network checks. An episodes popup can
 * replace the adapter's list with one entry of dataListMap.
 */
package com.galvovex.fangcheng.audio.download;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.AppLogger;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioColumnsBean;
import com.galvovex.fangcheng.audio.downloadManager.DownloadHandle;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.galvovex.fangcheng.widget.SharedPrefUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 下载队列界面
 */
public class DownloadQueeActivity extends BaseActivity {

    /**
     * totalCount is set in initData to the size of the source list, before its items are
     * converted.
     */
    private int totalCount, pendingCount;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.right_manager)
    TextView right_manager;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.total_episodes)
    TextView total_episodes;
    @BindView(R.id.select_episodes)
    TextView select_episodes;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.bottom_checkbox)
    CheckBox bottom_checkbox;
    @BindView(R.id.select_hint)
    TextView select_hint;
    @BindView(R.id.bottom_download_button)
    TextView bottom_download_button;
    @BindView(R.id.episodes_layout)
    RelativeLayout episodes_layout;
    @BindView(R.id.error_layout)
    RelativeLayout error_layout;
    DownloadQueeListAdapter adapter;

    /**
     * Read in parseArguments, and it stays false when no extras arrive; initData uses it to choose
     * the source list.
     */
    private boolean fromAudioColumnPage;// 是否从audio专栏的下载进来的
    /**
     * Flipped on each toggleEpisodesDialog call, and only a true value leads that call to build
     * and show the popup.
     */
    public boolean isShowingEpisodesDialog = false;
    /**
     * Holds every converted item in source order. downloadSelected looks up url, title and the
     * other job fields here by id, and setBottomNumberHint compares the selection count against
     * this list's size.
     */
    public ArrayList<MyDownloadBean> dataList = new ArrayList<>();
    /**
     * Read only in the episode popup's click handler, where the clicked position is the key.
     */
    public HashMap<Integer, List<MyDownloadBean>> dataListMap = new HashMap<>();
    /**
     * Labels handed to EpisodesListAdapter when the popup is built.
     */
    ArrayList<String> episodeNames = new ArrayList<>();
    /**
     * The list currently handed to the adapter; resetDisplayList makes it the very same object as
     * dataList, not a copy.
     */
    List<MyDownloadBean> displayList = new ArrayList<>();
    /**
     * Sum of audioSizeLong over the checked items in bytes, recomputed from zero on every
     * setBottomNumberHint call.
     */
    public float totalSelectSize;
    /**
     * Free space on the data partition, formatted in initViews; it reads "0MB" only until
     * initViews runs.
     */
    public String totalFormatSize = "0MB";
    private int defaultSize = 50;
    /**
     * Cleared and refilled on every downloadSelected call, and all its jobs are built before any
     * is started.
     */
    private List<DownloadHandle> downloadTasks = new ArrayList<>(); //要批量执行的
    /**
     * The episodes popup. toggleEpisodesDialog drops any earlier reference first, so a new dialog
     * is built each time the popup opens.
     */
    private AlertDialog episodesDialog = null;
    /**
     * Passed to EpisodesListAdapter to mark the chosen entry, and updated when a popup item is
     * clicked.
     */
    public int currentEpisodesPos = 0;// 当前选中的第几集
    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.download_quee_activity;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType Connected) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected void parseArguments(Bundle extras) {
        if (extras != null) {
            fromAudioColumnPage = extras.getBoolean("fromAudioColumnPage", false);
        }
    }

    @Override
    protected void initViews() {
        // 沉浸式状态栏，设置字体颜色
        if (readApp.isDarkMode) {
            ScreenUtils.setDarkStatusBar(this);
        } else {
            ScreenUtils.setLightStatusBar(this);
        }

        // The top padding equals the status bar height so the content starts below the immersive
        // status bar.
        parent_layout.setPadding(0, readApp.staBarHeight, 0, 0);
        if (readApp.isDarkMode) {
            episodes_layout.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
        }
        // Pull-to-refresh and load-more are both off because initData loads the whole list in one
        // pass.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);

        // 获取内部存储空间
        File path = Environment.getDataDirectory();
        // Free bytes are available blocks times block size, both as longs. For example, 1,000,000
        // blocks of 4096 bytes gives 4,096,000,000 bytes before formatting.
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        totalFormatSize = com.galvovex.fangcheng.common.CacheManager.formatFileSize(availableBlocks * blockSize);
        // Pill-shaped button background in dialogColor with a 50dp corner radius.
        Drawable roundedDrawable = ViewStyleUtil.getRoundDrawable(DensityUtils.dp2px(context, 50.0F), dialogColor, true, 0);
        bottom_download_button.setBackground(roundedDrawable);
        // SRC_IN keeps each icon's shape but replaces its colour. The selected icon takes
        // dialogColor and the unselected one takes a fixed grey.
        Drawable checkboxsSelect = context.getResources().getDrawable(R.drawable.checkbox_select_icon);
        checkboxsSelect.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
        Drawable checkboxsUnSelect = context.getResources().getDrawable(R.drawable.checkbox_normal_icon);
        checkboxsUnSelect.setColorFilter(Color.parseColor("#C3C3C3"), PorterDuff.Mode.SRC_IN);
        bottom_checkbox.setBackground(checkboxsUnSelect);
        // Runs on every change of checked state, including the setChecked calls from
        // setBottomNumberHint and downloadSelected, so the background always follows the state.
        bottom_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bottom_checkbox.setBackground(isChecked ? checkboxsSelect : checkboxsUnSelect);
            }
        });
        // The click listener runs after the box has toggled, so isChecked is already the new
        // state. Checking calls refreshCheckState, and unchecking clears the adapter's selection.
        bottom_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCheck = bottom_checkbox.isChecked();
                if (adapter != null) {
                    // 设置选中事件
                    if (isCheck) {
                        adapter.refreshCheckState();
                    } else {
                        adapter.clearChecked();
                    }
                }
            }
        });
        // The checks run in this order: with no network it shows a toast and stops; with nothing
        // checked it asks for a selection. On Wi-Fi, or when the stored setting allows mobile
        // data, it downloads at once. Otherwise it downloads only after the confirmation dialog
        // reports agreement.
        bottom_download_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断设置中的移动网络下是否开放全局附件下载
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    com.hjq.toast.ToastUtils.show(getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                if (adapter != null && adapter.checkedItems.size() > 0) {
                    // Boolean.valueOf yields true only for the text "true", ignoring case, so a
                    // missing or other stored value means mobile downloads need confirmation.
                    boolean openGlobalAttachment = Boolean.valueOf(SharedPrefUtils.getString(context,"not_wifi_status_download_cache_"));
                    if (NetworkUtils.isWifi(context) || openGlobalAttachment) {
                        downloadSelected();
                    } else {
                        readApp.downloadManager.showDeleteConfirmDialog(context, "2", new EpisodeSelectionListener() {
                            @Override
                            public void onSelectionChanged(boolean isAgree) {
                                if (isAgree) {
                                    downloadSelected();
                                }
                            }
                        });
                    }
                } else {
                    com.hjq.toast.ToastUtils.show("请勾选音频");
                }
            }
        });
    }


    @Override
    protected void initData() {
        // This empty list is replaced in both branches below.
        List<AudioColumnsBean.ColumnBean.ListBean> totalList=new ArrayList<>();
        if (fromAudioColumnPage) {
            // 获取专栏下载的list数据
            if (readApp.mAcacheAudioDownloadArgs==null){
                // The app-wide cache handle is created on first use and kept on the application
                // object for later calls.
                readApp.mAcacheAudioDownloadArgs= CacheManager.get(this);
            }
            // The cached object is cast without a check to the same list type the source items
            // use.
            totalList=(List<AudioColumnsBean.ColumnBean.ListBean>) readApp.mAcacheAudioDownloadArgs.getAsObject("downloadingListCacheKey");
            //清空Acache的下载队列
            ReaderApplication.getInstace().mAcacheAudioDownloadArgs.put("downloadingListCacheKey", new ArrayList<AudioColumnsBean.ColumnBean.ListBean>());
        } else {
           //如果下载的是全局正在播放的数据
            totalList=AudioPlayerManager.getInstance().getPlayList();
        }
        totalCount = totalList.size();
        for (int i = 0; i < totalList.size(); i++) {
            AudioColumnsBean.ColumnBean.ListBean listBean = totalList.get(i);
            MyDownloadBean downloadBean = new MyDownloadBean();
            // The file ID as a string is the key downloadSelected uses to match checked items, and
            // it also becomes the task id when numeric.
            downloadBean.id = "" + listBean.getFileID();
            String audioSize = listBean.getAudioSize();
            // Only a purely numeric size string is parsed. For example, "1048576" is formatted for
            // display and also kept as 1048576 in audioSizeLong for the selection total. Any other
            // value only displays "0MB".
            if (StringUtils.isNumeric(audioSize)) {
                downloadBean.audioSize = com.galvovex.fangcheng.common.CacheManager.formatFileSize(Long.valueOf(audioSize));
                downloadBean.audioSizeLong = Long.valueOf(audioSize);
            } else {
                downloadBean.audioSize = "0MB";
            }
            downloadBean.pic = listBean.getPic1();
            downloadBean.columnID = listBean.getColumnID();
            downloadBean.url = listBean.getAudioUrl();
            downloadBean.title = listBean.getTitle();
            String time = listBean.getPublishTime();
            boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
            String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
            // A null or empty time passes through unchanged. When unified formatting is on,
            // strings containing "T" and ending in "Z" go through formatDate and the rest through
            // formatTime, both with the configured pattern. Otherwise formatPublishTime is used.
            if (time != null && !time.equals("")) {
                if (isUnifyPublishTimeFormat) {
                    if (time.contains("T") && time.endsWith("Z")) {
                        time = DateUtils.formatDate(time, unifyPatternFormat);
                    } else {
                        time = DateUtils.formatTime(time, unifyPatternFormat);
                    }
                } else {
                    time = DateUtils.formatPublishTime(time);
                }
            }
            downloadBean.publishTime = time;
            downloadBean.readCount = StringUtils.formatCount(listBean.getCountClick());
            String audioTime = listBean.getAudioTime();
            // An empty duration is treated as "0" so that Long.valueOf has a number to parse.
            if (StringUtils.isEmpty(audioTime)) {
                audioTime = "0";
            }
            downloadBean.audioTime = DateUtils.formatDuration(Long.valueOf(audioTime));
            dataList.add(downloadBean);
        }
        // displayList must point at dataList before the adapter is built, because the adapter
        // receives that list object.
        resetDisplayList();
        adapter = new DownloadQueeListAdapter(displayList, dialogColor, context, DownloadQueeActivity.this);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The empty-state layout shows only when no items were converted.
        if (dataList.size() == 0) {
            error_layout.setVisibility(View.VISIBLE);
        } else {
            error_layout.setVisibility(View.GONE);
        }
        total_episodes.setText("共" + dataList.size() + "集");
        select_episodes.setText("共" + dataList.size() + "集");
    }

    /**
     * Shows the episode selector and makes the full dataList the visible list.
     */
    private void resetDisplayList(){
            select_episodes.setVisibility(View.VISIBLE);
            displayList = dataList;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This request code matches the one used to start DownloadActivity from the manage button.
        // On return, the adapter only redraws its rows; the lists are not rebuilt.
        if (requestCode == 10086) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Handles the back arrow, the manage button, the episode selector and the shadow behind it;
     * the last two both toggle the popup.
     */
    @OnClick({R.id.left_back, R.id.right_manager,R.id.select_episodes,R.id.bg_shadow})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.right_manager:
                if (adapter != null) {
                    // The selection is cleared before the manage screen opens.
                    adapter.clearChecked();
                }
                Intent intent = new Intent(DownloadQueeActivity.this, DownloadActivity.class);
                startActivityForResult(intent, 10086);
                break;
            case R.id.select_episodes:
            case R.id.bg_shadow:
                toggleEpisodesDialog();
                break;
        }
    }

    /**
     * 显示分集的弹窗
     */
    private void toggleEpisodesDialog(){
        if (episodesDialog != null) {
            episodesDialog = null;
        }
        if (isShowingEpisodesDialog) {
            isShowingEpisodesDialog = false;
        } else {
            isShowingEpisodesDialog = true;
        }
        // The arrow switches to the up icon on every toggle, and the dismiss listener below sets
        // it back to the down icon.
        DownloadQueeActivity.this.setCompoundDrawables(select_episodes, getResources().getDrawable(R.drawable.up_gray_icon).mutate());

        if (isShowingEpisodesDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View viewTop = inflater.inflate(R.layout.episodes_dialog_layout, null);
            RecyclerView episodesDialogRecyclerView = viewTop.findViewById(R.id.top_episodes_dialog_list);
            // This local adapter shadows the list adapter field, which is why the click handler
            // reaches the field through DownloadQueeActivity.this.
            EpisodesListAdapter adapter = new EpisodesListAdapter(episodeNames, dialogColor, context, currentEpisodesPos);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            episodesDialogRecyclerView.setAdapter(adapter);
            episodesDialogRecyclerView.setLayoutManager(layoutManager);
            adapter.setOnItemClickListener(new EpisodesListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    currentEpisodesPos = position;
                    // The visible list is replaced by the map entry for the clicked position, and
                    // the main adapter is given that list.
                    displayList = dataListMap.get(position);
                    // 调用适配器的 setDataList() 更新数据集
                    DownloadQueeActivity.this.adapter.setDataList(displayList);
                    if (episodesDialog != null) {
                        episodesDialog.dismiss();
                    }
                }
            });
            builder.setView(viewTop);
            boolean isCreateDialog=false;
            if (episodesDialog == null) {
                isCreateDialog=true;
                episodesDialog = builder.create();
            }
            // getLocationOnScreen gives pixels. With TOP gravity the y value becomes the window's
            // offset, so a layout at y = 300 px puts the popup's top 300 px down the screen, level
            // with episodes_layout.
            int[] positionDialog = new int[2];
            episodes_layout.getLocationOnScreen(positionDialog);// 获取episodes_layout在屏幕中的坐标
            float topMarginDp = positionDialog[1]; // episodes_layout在屏幕中的y坐标
            if(isCreateDialog) {
                // 获取Dialog的窗口
                Window dialogWindow = episodesDialog.getWindow();
                View contentView = dialogWindow.getDecorView();
                // Zero decor padding, full width and a transparent background let the popup's own
                // layout span the screen edge to edge.
                contentView.setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // 设置Dialog显示在episodes_layout的位置
                layoutParams.gravity = Gravity.TOP;
                layoutParams.y = (int) topMarginDp;
                // 应用新的布局参数到Dialog
                dialogWindow.setAttributes(layoutParams);
                // 设置背景为透明
                contentView.setBackgroundColor(Color.TRANSPARENT);
                episodesDialog.show();
            }else{
                episodesDialog.show();
            }
            // The listener is attached after show, and it restores the down arrow on any
            // dismissal, including the one after an item click.
            episodesDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    DownloadQueeActivity.this.setCompoundDrawables(select_episodes, getResources().getDrawable(R.drawable.down_gray_icon).mutate());
                }
            });
        }
    }
    /**
     * 批量下载勾选择的音频
     */
    private void downloadSelected(){
        // Each checked item is matched to dataList by id, so the work grows with checked times
        // total items. The task id is the numeric id, or else the item's index. For example, id
        // "12" gives 12, while a non-numeric id at index 3 gives 3.
        if (adapter != null) {
            ArrayList<MyDownloadBean> checkedItems = adapter.checkedItems;
            downloadTasks.clear();
            for (int i = 0; i < checkedItems.size(); i++) {
                for (int j = 0; j < dataList.size(); j++) {
                    if (dataList.get(j).id.equals(checkedItems.get(i).id)) {
                        MyDownloadBean  itemChecked = dataList.get(j);
                        int taskId=0;
                        if(StringUtils.isNumeric(itemChecked.id)){
                            taskId=Integer.valueOf(itemChecked.id);
                        }else{
                            taskId=j;
                        }
                        DownloadHandle downloadTask = readApp.downloadManager.newJobBuilder(taskId, itemChecked.url, itemChecked.title, itemChecked.audioTime, itemChecked.columnID, itemChecked.audioSize).extras(itemChecked.pic).build();
                        downloadTasks.add(downloadTask);
                        // The adapter is notified once for each matched item, inside the loop.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            // Jobs are started only after all of them are built, and the status query decides job
            // by job whether to start.
            for (DownloadHandle task : downloadTasks){
                // 状态4为手动暂停，暂不下载
                if (task.query(task.id+"")== 4L){
                    AppLogger.d(BaseAppCompatActivity.activityName,"手动暂停的数据，先不下载");
                } else {
                    task.start();
                }
            }
        }
        // setChecked does not fire the click listener, so the adapter's selection is left as it
        // is; only the background listener reacts.
        bottom_checkbox.setChecked(false);
    }

    /**
     * Recomputes the selection total and the hint. For example, two checked items of 1,048,576 and
     * 2,097,152 bytes give 3,145,728 bytes before formatting. The box is checked when the
     * selection is non-empty and either equals dataList's size or isCheckAll is set. It is
     * unchecked when it was checked and fewer items are selected. With nothing selected the hint
     * turns INVISIBLE, so it still keeps its space.
     */
    public void setBottomNumberHint(boolean isCheckAll) {
        // 计算已选大小
        totalSelectSize = 0;
        if (adapter != null) {
            ArrayList<MyDownloadBean> checkedItems = adapter.checkedItems;
            if (checkedItems != null) {
                for (int i = 0; i < checkedItems.size(); i++) {
                    MyDownloadBean myDownloadBean = checkedItems.get(i);
                    long mSize = myDownloadBean.audioSizeLong;
                    totalSelectSize += mSize;
                }
                String selectedFormatSize = com.galvovex.fangcheng.common.CacheManager.formatFileSize(totalSelectSize);
                select_hint.setText("已选择" + adapter.checkedItems.size() + "条 共" + selectedFormatSize + " 可用空间" +totalFormatSize);
                if (adapter.checkedItems.size() > 0 && (adapter.checkedItems.size() == dataList.size() || isCheckAll)) {
                    bottom_checkbox.setChecked(true);
                } else if (bottom_checkbox.isChecked() && adapter.checkedItems.size() < dataList.size()) {
                    bottom_checkbox.setChecked(false);
                }
                if (adapter.checkedItems.size() == 0) {
                    if (select_hint.getVisibility() != View.INVISIBLE) {
                        select_hint.setVisibility(View.INVISIBLE);
                    }
                } else if (select_hint.getVisibility() != View.VISIBLE) {
                    select_hint.setVisibility(View.VISIBLE);
                }
            }
        }

    }
    /**
     * The colour filter changes the drawable passed in, so callers pass a mutate() copy.
     * setCompoundDrawables uses the bounds as given and places the icon on the right.
     */
    public void setCompoundDrawables(TextView tv, Drawable drawable) {
        drawable.setColorFilter(Color.parseColor("#7E7E7E"), PorterDuff.Mode.SRC_IN);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
        tv.setCompoundDrawables(null, null, drawable, null);
    }
}
