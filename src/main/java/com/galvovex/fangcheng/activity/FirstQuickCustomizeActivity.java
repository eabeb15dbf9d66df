/*
 * Runs the column-subscription screen: it loads the app's columns, lets the user tap tags to
 * choose them, and saves the choice before opening the home screen. onCreate reads the launch
 * extras and the first-run preference, then starts LoadColumnsTask. The task fetches and reads the
 * column lists off the main thread and marks which columns are chosen. When it finishes, the first
 * few columns are moved into a header of five-tag rows and the rest are shown five per row by
 * ColumnAdapter. Tag taps flip the chosen flag on the Column objects the lists share, and the two
 * buttons or onDestroy write chosen and unchosen lists as JSON files under
 * columnType/CustomColumn.
 */
package com.galvovex.fangcheng.activity;

import cn.eltetor.ServerConfig;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.eltetor.Logger3;

import com.galvovex.common.widget.NfProgressBar;
import com.galvovex.fangcheng.BaseActivity;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.ReaderHelper;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.util.GsonUtils;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;

/**
 * 征订栏目的页面
 */
public class FirstQuickCustomizeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Tag for the Logger3 output written when the cancel button saves the chosen list.
     */
    private String logTag = "FirstQuickCustomizeActivity";
    private ListView listView = null;
    private Button confirmButton = null;

    private TextView cancelButton = null;

    /**
     * Filled from the cache by LoadColumnsTask. After moveInitialColumns it holds only the columns
     * that were not moved to recommendColumns, and it is the list ColumnAdapter shows. Its Column
     * objects are the ones whose chosen flag tag taps change.
     */
    private ArrayList<Column> allColumns = new ArrayList<Column>();
    /**
     * Read from storage in LoadColumnsTask, with the home column appended if it is absent. The
     * confirm button rebuilds it from the current flags; the cancel button and onDestroy mostly
     * save it as loaded.
     */
    private ArrayList<Column> chosenColumns = new ArrayList<Column>();
    /**
     * Read from storage in LoadColumnsTask. The cancel button and onDestroy rebuild it only when
     * it is null or empty.
     */
    private ArrayList<Column> unchosenColumns = new ArrayList<Column>();
    /**
     * The columns shown in the header, filled by moveInitialColumns from the front of the loaded
     * list.
     */
    private ArrayList<Column> recommendColumns = new ArrayList<Column>();

    private SharedPreferences prefs; // 判断是否是第一次运行的标志

    /**
     * Colour style of a tag. applyTagStyle stores it as the view's tag so click handlers can read
     * it back and pass it to toggleTagStyle.
     */
    public enum TagView {
        blue, yellow, purple, green
    }

    /**
     * Holds the same columns as recommendColumns. moveInitialColumns uses it to remove them from
     * allColumns.
     */
    private ArrayList<Column> movedColumns = new ArrayList<Column>();

    /**
     * Cursor used by getView: each row starts it at position * 5 and moves it forward by
     * tagsPerRow, so rows are filled by position.
     */
    private int columnIndex = 0;
    /**
     * Columns with this name are always shown as chosen. Tapping them shows a tip instead of
     * toggling them.
     */
    private String homeColumnName = "首页";
    /**
     * Passed to every ReaderHelper call and used as the first directory of the save path, so files
     * go to "8/CustomColumn".
     */
    private int columnType = 8;
    private NfProgressBar progressBar;// 加载栏目列表时显示的progressBar
    /**
     * Number of tags getView fills in the current row. It is reset to 5 for each row and lowered
     * for the last, partial row.
     */
    private int tagsPerRow = 5;
    /**
     * Tags in the last partial list row, set as a side effect of ColumnAdapter.getCount. For 13
     * columns it is 3. When the size is a multiple of five it keeps its previous value.
     */
    private int lastRowPadding = 0;
    /**
     * Number of leading columns moved to the header. The move only happens when more than this
     * many columns are loaded.
     */
    private int maxInitialColumns = 7;
    /**
     * The launch flags and texts below are copied from the starting intent and forwarded unchanged
     * to the home activity by both buttons.
     */
    private boolean isFromGetui = false;
    private boolean hasAdArticalContent = false;
    /**
     * Set by either button before it saves, so onDestroy does not write the lists a second time.
     */
    private boolean isSubmitted = false; // 是否已经提交

    long lastInstalledTime = 0L;

    /**
     * Defaults to -1 when the extra is absent. It is forwarded as "theNewsID".
     */
    private int newsId;
    private String getuiTitle;
    private String adArticalContent;

    /**
     * The activity itself, kept for use inside the background task, the adapter and the tag click
     * handlers.
     */
    private Context context;

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_quick_customize_activity);
        this.context = this;
        this.progressBar = (NfProgressBar) findViewById(R.id.content_init_progressbar1);
        listView = (ListView) findViewById(R.id.listview_fist_qca);
        confirmButton = (Button) findViewById(R.id.btn_confirm_fqca);
        cancelButton = (TextView) findViewById(R.id.btn_cancel_fqca);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // setOverScrollMode exists only from API 9. The NewApi suppression covers this call and
        // executeOnExecutor below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // A missing key counts as the first run.
        prefs = getSharedPreferences("isFistRun", Context.MODE_PRIVATE);
        isFirstRun = prefs.getBoolean("isRunFirst", true); // 第一次运行

        // If reading the extras throws, any field not yet assigned keeps its default value, and
        // loading goes on.
        try {
            isFromGetui = getIntent().getBooleanExtra("isFromGeTui", false);
            hasAdArticalContent = getIntent().getBooleanExtra("isHasAdArticalContent", false);
            adArticalContent = getIntent().getStringExtra("AdArticalContent");
            getuiTitle = getIntent().getStringExtra("getui_title");
            newsId = getIntent().getIntExtra("theNewsID", -1);
            lastInstalledTime = getIntent().getLongExtra("last_installed_time", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // On API 12 and below, execute is used. Later versions go through executeOnExecutor with
        // the thread pool, because plain execute runs tasks one at a time on a serial executor
        // there.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB_MR1) {
            LoadColumnsTask loadColumnsTask = new LoadColumnsTask();
            loadColumnsTask.execute();
        } else {
            LoadColumnsTask loadColumnsTask = new LoadColumnsTask();
            loadColumnsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    /**
     * Loads and marks the column lists on a background thread. onPreExecute shows the progress bar
     * and disables both buttons. onPostExecute builds the header and list, then re-enables the
     * buttons and hides the bar even when no columns came back.
     */
    private class LoadColumnsTask extends AsyncTask<Void, Void, ArrayList<Column>> {

        @Override
        protected ArrayList<Column> doInBackground(Void... params) {
            // Server base address from ServerConfig with "/api/" appended, used for the column
            // fetch.
            String url = ServerConfig.getInstance().getBaseUrl() + "/api/";
            // 获取APP的栏目列表
            ReaderHelper.fetchColumns(context, url, ReaderApplication.siteid, columnType, 0L);

            allColumns = ReaderHelper.loadColumnsFromCache(context, ReaderApplication.siteid, columnType);
            chosenColumns = ReaderHelper.loadChosenColumns(context, columnType);

            // A cached column is marked chosen when its name equals the name of a stored chosen
            // column, so matching is by name, not id. On the first run every column is marked
            // chosen, whatever is stored.
            for (Column column : allColumns) {
                if (chosenColumns != null && chosenColumns.size() > 0) {
                    for (Column chosenColumn : chosenColumns) {
                        if (column.getColumnName().equals(chosenColumn.getColumnName())) {
                            column.setChosenColumn(true);
                        }
                    }
                }

                if (isFirstRun == true) {
                    column.setChosenColumn(true);
                }
            }

            // The flag is cleared here, so the mark-all rule above applies only on the very first
            // load. commit writes synchronously, which is acceptable on this background thread.
            if (isFirstRun == true) {
                // 更改是否第一次运行的标志
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("isRunFirst", false);
                editor.commit();
            }

            // 默认栏目内选中栏目中要显示“首页”
            for (int i = 0; i < allColumns.size(); i++) {
                if (allColumns.get(i).getColumnName().equals(homeColumnName)
                        && !chosenColumns.contains(allColumns.get(i))) {
                    chosenColumns.add(allColumns.get(i));
                }
            }

            // 加载未征订栏目
            unchosenColumns = ReaderHelper.loadUnchosenColumns(context, columnType);

            // Returns the allColumns field object itself. onPostExecute therefore works on the
            // same list the field refers to.
            return allColumns;
        }

        @Override
        protected void onPostExecute(ArrayList<Column> columns) {
            // With no columns, neither header nor adapter is set up, but the buttons are still
            // enabled.
            if (columns != null && columns.size() > 0) {
                // Order matters here. moveInitialColumns fills recommendColumns and trims
                // allColumns, so it must run before the header is built and before the adapter
                // gets allColumns. The header is added before setAdapter, which older ListView
                // versions require.
                moveInitialColumns(columns);
                buildHeader(recommendColumns);
                listView.setAdapter(new ColumnAdapter(context, allColumns));
            }
            confirmButton.setEnabled(true);
            cancelButton.setEnabled(true);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            confirmButton.setEnabled(false);
            cancelButton.setEnabled(false);
        }

    }

    /**
     * Lays recommendColumns out in rows of five tags. For 7 columns there are 2 rows: row 0 fills
     * tags for indexes 0 to 4, and row 1 is cut to 2 tags for indexes 5 and 6. The first row makes
     * one label view visible and the last row another, so a single row shows both.
     */
    private void buildHeader(ArrayList<Column> recommendColumn) {
        int tagCountInLastRow = getHeaderRemainder(recommendColumn);
        int k = 0;
        int countInThisRow = 5;

        ArrayList<TextView> tagViews = new ArrayList<TextView>();

        LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.first_quick_customize_header, null);

        // 每行放5个标签，最后一行放余下的标签
        int i = 0;
        // i advances once per tag slot across all rows. It only stops once every recommended
        // column has been placed.
        while (i <= recommendColumn.size() - 1) {
            View rootView = LayoutInflater.from(context).inflate(
                    R.layout.first_quick_customize_header_content, listView, false);
            rootView.setClickable(false);
            if (k == 0) {
                rootView.findViewById(R.id.txt_first_quick_customize_header_tuijian).setVisibility(View.VISIBLE);
            }
            // The last row uses the remainder as its tag count. When the size is a multiple of
            // five the remainder is 0 and the row keeps 5.
            if (k == (getHeaderRowCount(recommendColumn) - 1)) {
                if (tagCountInLastRow > 0) {
                    countInThisRow = tagCountInLastRow;
                }
                rootView.findViewById(R.id.txt_first_quick_customize_header_zimeiti).setVisibility(View.VISIBLE);
            }

            for (int j = 0; j < countInThisRow; j++) {
                tagViews.clear();
                // Each pass returns the same five tag views of rootView and attaches their click
                // handlers again.
                tagViews = findTagViews(rootView);

                // Only slots that get a column go through applyTagStyle, and that is the call that
                // makes a tag visible.
                if (i <= recommendColumn.size() - 1) {
                    // The home column is forced chosen in its data before the general styling line
                    // runs. That line then also draws it selected.
                    if (recommendColumn.get(i).getColumnName().equals(homeColumnName)) {
                        recommendColumn.get(i).setChosenColumn(true);
                        applyTagStyle(tagViews.get(j), TagView.blue, true);
                    }
                    tagViews.get(j).setText(recommendColumn.get(i).getColumnName());
                    applyTagStyle(tagViews.get(j), TagView.blue, recommendColumn.get(i).isChosencolumn());
                }
                i++;
            }

            k++;
            view.addView(rootView);
        }

        listView.addHeaderView(view);
    }

    /**
     * Searches allColumns first, then recommendColumns. The tag text always comes from one of
     * these lists. If two columns share a name, the first one found is changed.
     */
    private void setColumnChosen(String columnName, boolean isChosen) {
        Column toFind = findInAllColumns(columnName);
        if (toFind == null) {
            toFind = findInRecommendColumns(columnName);
        }
        toFind.setChosenColumn(isChosen);
    }

    private Column findInAllColumns(String columnName) {
        for (Column column : allColumns) {
            if (columnName.equals(column.getColumnName())) {
                return column;
            }
        }
        return null;
    }

    /**
     * Returns a row's five tag views in slot order and attaches the shared tap handler to each of
     * them.
     */
    private ArrayList<TextView> findTagViews(View view) {

        ArrayList<TextView> tempViews = new ArrayList<TextView>();

        final TextView tagView1 = (TextView) view.findViewById(R.id.first_aca_txt_tag1);
        final TextView tagView2 = (TextView) view.findViewById(R.id.first_aca_txt_tag2);
        final TextView tagView3 = (TextView) view.findViewById(R.id.first_aca_txt_tag3);
        final TextView tagView4 = (TextView) view.findViewById(R.id.first_aca_txt_tag4);
        final TextView tagView5 = (TextView) view.findViewById(R.id.first_aca_txt_tag5);

        tempViews.add(tagView1);
        tempViews.add(tagView2);
        tempViews.add(tagView3);
        tempViews.add(tagView4);
        tempViews.add(tagView5);

        tagView1.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View clickedView) {
                TextView tagView = (TextView) clickedView;
                String columnName = tagView.getText().toString();
                // Tapping the home column in any slot never changes its state; the
                // firstquick_column_tips string is used instead.
                if (!columnName.equals(homeColumnName)) {
                    // toggleTagStyle flips the view's selected state. setColumnChosen then reads
                    // that new state, so these two calls must stay in this order for the Column
                    // flag to match what is drawn.
                    toggleTagStyle(tagView, (TagView) clickedView.getTag(), clickedView.isSelected());
                    setColumnChosen(columnName, clickedView.isSelected());
                } else {
                    ToastUtils.show(getResources().getString(R.string.firstquick_column_tips));
                }
                // Reports the click to the analytics auto-tracker after handling. It runs for
                // home-column taps as well.
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);

            }
        });
        tagView2.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View clickedView) {
                TextView tagView = (TextView) clickedView;
                String columnName = tagView.getText().toString();
                if (!columnName.equals(homeColumnName)) {
                    toggleTagStyle(tagView, (TagView) clickedView.getTag(), clickedView.isSelected());
                    setColumnChosen(columnName, clickedView.isSelected());
                } else {
                    ToastUtils.show(getResources().getString(R.string.firstquick_column_tips));
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
            }
        });
        tagView3.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View clickedView) {
                TextView tagView = (TextView) clickedView;
                String columnName = tagView.getText().toString();
                if (!columnName.equals(homeColumnName)) {
                    toggleTagStyle(tagView, (TagView) clickedView.getTag(), clickedView.isSelected());
                    setColumnChosen(columnName, clickedView.isSelected());
                } else {
                    ToastUtils.show(getResources().getString(R.string.firstquick_column_tips));
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
            }
        });
        tagView4.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View clickedView) {
                TextView tagView = (TextView) clickedView;
                String columnName = tagView.getText().toString();
                if (!columnName.equals(homeColumnName)) {
                    toggleTagStyle(tagView, (TagView) clickedView.getTag(), clickedView.isSelected());
                    setColumnChosen(columnName, clickedView.isSelected());
                } else {
                    ToastUtils.show(getResources().getString(R.string.firstquick_column_tips));
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
            }
        });
        tagView5.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View clickedView) {
                TextView tagView = (TextView) clickedView;
                String columnName = tagView.getText().toString();
                if (!columnName.equals(homeColumnName)) {
                    toggleTagStyle(tagView, (TagView) clickedView.getTag(), clickedView.isSelected());
                    setColumnChosen(columnName, clickedView.isSelected());
                } else {
                    ToastUtils.show(getResources().getString(R.string.firstquick_column_tips));
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
            }
        });
        return tempViews;
    }

    /**
     * Returns the tag count of the last partial row, which always equals size % 5. For 7 columns,
     * rows is 2, expected is 10, and |5 - 7| = 2. A multiple of five gives 0.
     */
    private int getHeaderRemainder(ArrayList<Column> recommendColumn) {
        if (recommendColumn.size() % 5 != 0) {
            int rows = recommendColumn.size() / 5 + 1;
            int expected = rows * 5;
            if (expected > recommendColumn.size() || expected < recommendColumn.size()) {
                return Math.abs(5 * (rows - 1) - recommendColumn.size());
            }
        }
        return 0;
    }

    /**
     * Number of five-tag rows, rounded up: 7 gives 2, 10 gives 2, 0 gives 0.
     */
    private int getHeaderRowCount(ArrayList<Column> recommendColumn) {
        if (recommendColumn.size() % 5 != 0) {
            int rows = recommendColumn.size() / 5 + 1;
            return rows;
        } else {
            return recommendColumn.size() / 5;
        }
    }

    private Column findInRecommendColumns(String columnName) {
        for (Column column : recommendColumns) {
            if (columnName.equals(column.getColumnName())) {
                return column;
            }
        }
        return null;
    }

    /**
     * 把前几个栏目移到推荐栏目列表，并从全部栏目中移除
     */
    private void moveInitialColumns(ArrayList<Column> column) {

        // With 20 columns, the first 7 go to the header and 13 stay in the list. With 7 or fewer,
        // nothing is moved and the header has no rows. The parameter is the allColumns list
        // itself, so removal happens in a separate loop over movedColumns rather than while
        // iterating it.
        if (column.size() > maxInitialColumns) {
            for (int i = 0; i < maxInitialColumns; i++) {
                movedColumns.add(column.get(i));
                recommendColumns.add(column.get(i));
            }
        }
        for (Column column2 : movedColumns) {
            allColumns.remove(column2);
        }
    }

    /**
     * Draws a tag in its chosen or unchosen look for the given colour: white text on the
     * "_selected" background when chosen, coloured text on the plain background otherwise. It then
     * shows the tag, records the state in setSelected, and stores the style as the view tag that
     * the click handlers read.
     */
    private void applyTagStyle(TextView tagView, TagView tagStyle, Boolean isSelected) {
        switch (tagStyle) {
            case blue:
                tagView.setBackgroundResource(isSelected ? R.drawable.first_quick_customize_tag_bg0_selected
                        : R.drawable.first_quick_customize_tag_bg0);
                tagView.setTextColor(isSelected ? getResources().getColor(R.color.white) : getResources().getColor(
                        R.color.first_quick_customize_tagview_blue));
                break;
            case yellow:
                tagView.setBackgroundResource(isSelected ? R.drawable.first_quick_customize_tag_bg1_selected
                        : R.drawable.first_quick_customize_tag_bg1);
                tagView.setTextColor(isSelected ? getResources().getColor(R.color.white) : getResources().getColor(
                        R.color.first_quick_customize_tagview_yellow));
                break;
            case purple:
                tagView.setBackgroundResource(isSelected ? R.drawable.first_quick_customize_tag_bg2_selected
                        : R.drawable.first_quick_customize_tag_bg2);
                tagView.setTextColor(isSelected ? getResources().getColor(R.color.white) : getResources().getColor(
                        R.color.first_quick_customize_tagview_purple));
                break;
            case green:
                tagView.setBackgroundResource(isSelected ? R.drawable.first_quick_customize_tag_bg3_selected
                        : R.drawable.first_quick_customize_tag_bg3);
                tagView.setTextColor(isSelected ? getResources().getColor(R.color.white) : getResources().getColor(
                        R.color.first_quick_customize_tagview_green));
                break;
            default:
                break;
        }
        tagView.setVisibility(View.VISIBLE);
        tagView.setSelected(isSelected);
        tagView.setTag(tagStyle);
    }

    /**
     * Switches a tag to the opposite look of isSelected and flips its selected state. It leaves
     * the visibility and the stored style tag alone. A selected blue tag gets the plain blue
     * background and blue text, and becomes unselected.
     */
    private void toggleTagStyle(TextView tagView, TagView tagStyle, Boolean isSelected) {
        switch (tagStyle) {
            case blue:
                tagView.setBackgroundResource(isSelected ? R.drawable.first_quick_customize_tag_bg0
                        : R.drawable.first_quick_customize_tag_bg0_selected);
                tagView.setTextColor(isSelected ? getResources().getColor(R.color.first_quick_customize_tagview_blue)
                        : getResources().getColor(R.color.white));
                break;
            case yellow:
                tagView.setBackgroundResource(isSelected ? R.drawable.first_quick_customize_tag_bg1
                        : R.drawable.first_quick_customize_tag_bg1_selected);
                tagView.setTextColor(isSelected ? getResources().getColor(R.color.first_quick_customize_tagview_yellow)
                        : getResources().getColor(R.color.white));
                break;
            case purple:
                tagView.setBackgroundResource(isSelected ? R.drawable.first_quick_customize_tag_bg2
                        : R.drawable.first_quick_customize_tag_bg2_selected);
                tagView.setTextColor(isSelected ? getResources().getColor(R.color.first_quick_customize_tagview_purple)
                        : getResources().getColor(R.color.white));
                break;
            case green:
                tagView.setBackgroundResource(isSelected ? R.drawable.first_quick_customize_tag_bg3
                        : R.drawable.first_quick_customize_tag_bg3_selected);
                tagView.setTextColor(isSelected ? getResources().getColor(R.color.first_quick_customize_tagview_green)
                        : getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
        tagView.setSelected(!isSelected);
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling and finish, System.exit ends the whole process at once.
        super.onBackPressed();
        finish();
        System.exit(0);
    }

    /**
     * Shows the non-recommended columns five to a list row. Rows are not enabled as list items,
     * but the tags inside them still handle taps.
     */
    private class ColumnAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<Column> columns;

        private ArrayList<TextView> tagViews = new ArrayList<TextView>();

        public ColumnAdapter(Context mCon, ArrayList<Column> mColumns) {
            context = mCon;
            columns = mColumns;
        }

        @Override
        public boolean isEnabled(int position) {
            return false;
        }

        @Override
        public int getCount() {
            // Row count is size / 5 rounded up. As a side effect it sets lastRowPadding for
            // getView: 13 columns give 3 rows with 3 tags in the last one.
            int rows = 0;
            if (columns.size() % 5 != 0) {
                rows = columns.size() / 5 + 1;
                int expected = rows * 5;
                if (expected > columns.size() || expected < columns.size()) {
                    lastRowPadding = Math.abs(5 * (rows - 1) - columns.size());
                }
            } else {
                rows = columns.size() / 5;
            }
            return rows;
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Keeps a row's five tag views on the recycled convertView, so they are looked up only
         * when a row is first inflated.
         */
        class TagViewHolder {
            TextView tagView1;
            TextView tagView2;
            TextView tagView3;
            TextView tagView4;
            TextView tagView5;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TagViewHolder tagViewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.first_quick_customize_two_view, parent,
                        false);
                tagViewHolder = new TagViewHolder();

                tagViewHolder.tagView1 = (TextView) convertView.findViewById(R.id.first_aca_txt_tag1);
                tagViewHolder.tagView2 = (TextView) convertView.findViewById(R.id.first_aca_txt_tag2);
                tagViewHolder.tagView3 = (TextView) convertView.findViewById(R.id.first_aca_txt_tag3);
                tagViewHolder.tagView4 = (TextView) convertView.findViewById(R.id.first_aca_txt_tag4);
                tagViewHolder.tagView5 = (TextView) convertView.findViewById(R.id.first_aca_txt_tag5);

                convertView.setTag(tagViewHolder);
            } else {
                tagViewHolder = (TagViewHolder) convertView.getTag();
            }

            // Reused for every row so the five slots can be filled by index in the loop below.
            tagViews.clear();
            tagViews.add(tagViewHolder.tagView1);
            tagViews.add(tagViewHolder.tagView2);
            tagViews.add(tagViewHolder.tagView3);
            tagViews.add(tagViewHolder.tagView4);
            tagViews.add(tagViewHolder.tagView5);

            // Row p shows columns p*5 to p*5+4. In the last row only lastRowPadding slots are
            // filled. With 13 columns, row 2 starts at index 10 and fills 3 tags.
            columnIndex = position * 5;
            tagsPerRow = 5;
            if (!(columnIndex > columns.size() - 1)) {
                if (position == this.getCount() - 1) {
                    if (lastRowPadding > 0) {
                        tagsPerRow = lastRowPadding;
                    }
                }
                for (int m = 0; m < tagsPerRow; m++) {
                    if (!(columnIndex > columns.size() - 1)) {
                        tagViews.get(m).setText(columns.get(columnIndex).getColumnName());
                        // Row colour cycles by position mod 4: 0 yellow, 1 purple, 2 green, 3
                        // blue. Position 6 gives 6 - 2 = 4, and 4 % 4 == 0, so the row is green.
                        // The home column is forced chosen and drawn in selected blue only in
                        // yellow rows.
                        if (position % 4 == 0) {
                            applyTagStyle(tagViews.get(m), TagView.yellow, columns.get(columnIndex).isChosencolumn());
                            if (columns.get(columnIndex).getColumnName().equals(homeColumnName)) {
                                columns.get(columnIndex).setChosenColumn(true);
                                applyTagStyle(tagViews.get(m), TagView.blue, true);
                            }
                        } else if ((position - 1 >= 0) && ((position - 1) % 4 == 0)) {
                            applyTagStyle(tagViews.get(m), TagView.purple, columns.get(columnIndex).isChosencolumn());
                        } else if ((position - 2 >= 0) && ((position - 2) % 4 == 0)) {
                            applyTagStyle(tagViews.get(m), TagView.green, columns.get(columnIndex).isChosencolumn());
                        } else if ((position - 3 >= 0) && ((position - 3) % 4 == 0)) {
                            applyTagStyle(tagViews.get(m), TagView.blue, columns.get(columnIndex).isChosencolumn());
                        }
                    }
                    columnIndex++;
                }
            }

            // The handlers are set again on every getView, because recycled views may now show
            // other columns. They behave the same as the header handlers.
            tagViewHolder.tagView1.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View clickedView) {
                    TextView tagView = (TextView) clickedView;
                    String columnName = tagView.getText().toString();
                    if (!columnName.equals(homeColumnName)) {
                        toggleTagStyle(tagView, (TagView) clickedView.getTag(), clickedView.isSelected());
                        setColumnChosen(columnName, clickedView.isSelected());
                    } else {
                        ToastUtils.show(getString(R.string.firstquick_column_tips));
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                }
            });
            tagViewHolder.tagView2.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View clickedView) {
                    TextView tagView = (TextView) clickedView;
                    String columnName = tagView.getText().toString();
                    if (!columnName.equals(homeColumnName)) {
                        toggleTagStyle(tagView, (TagView) clickedView.getTag(), clickedView.isSelected());
                        setColumnChosen(columnName, clickedView.isSelected());
                    } else {
                        ToastUtils.show(getString(R.string.firstquick_column_tips));
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                }
            });
            tagViewHolder.tagView3.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View clickedView) {
                    TextView tagView = (TextView) clickedView;
                    String columnName = tagView.getText().toString();
                    if (!columnName.equals(homeColumnName)) {
                        toggleTagStyle(tagView, (TagView) clickedView.getTag(), clickedView.isSelected());
                        setColumnChosen(columnName, clickedView.isSelected());
                    } else {
                        ToastUtils.show(getString(R.string.firstquick_column_tips));
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                }
            });
            tagViewHolder.tagView4.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View clickedView) {
                    TextView tagView = (TextView) clickedView;
                    String columnName = tagView.getText().toString();
                    if (!columnName.equals(homeColumnName)) {
                        toggleTagStyle(tagView, (TagView) clickedView.getTag(), clickedView.isSelected());
                        setColumnChosen(columnName, clickedView.isSelected());
                    } else {
                        ToastUtils.show(getString(R.string.firstquick_column_tips));
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                }
            });
            tagViewHolder.tagView5.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View clickedView) {
                    TextView tagView = (TextView) clickedView;
                    String columnName = tagView.getText().toString();
                    if (!columnName.equals(homeColumnName)) {
                        toggleTagStyle(tagView, (TagView) clickedView.getTag(), clickedView.isSelected());
                        setColumnChosen(columnName, clickedView.isSelected());
                    } else {
                        ToastUtils.show(getString(R.string.firstquick_column_tips));
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
                }
            });

            convertView.setEnabled(false);
            return convertView;
        }
    }

    /**
     * Read in onCreate from the stored flag and used by LoadColumnsTask to mark every column
     * chosen.
     */
    private boolean isFirstRun = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs only when neither button saved first. unchosenColumns is rebuilt from the flags
        // only when it is null or empty, and chosenColumns is written as it was loaded, so in this
        // path tag taps reach the chosen file only through that rebuild.
        if (!isSubmitted) {
            if (unchosenColumns == null || unchosenColumns.size() == 0) {
                unchosenColumns = new ArrayList<Column>();
                for (Column column : recommendColumns) {
                    if (!column.isChosencolumn()) {
                        unchosenColumns.add(column);
                    }
                }
                for (Column column : allColumns) {
                    if (!column.isChosencolumn()) {
                        unchosenColumns.add(column);
                    }
                }
            }
            // Both files go to the columnType/CustomColumn directory under StoragePaths.ROOT_PATH,
            // named "chosenColumn" and "unChosenColumn".
            String chosenJson = GsonUtils.toJsonColumnList(chosenColumns);
            StoragePaths.writeFile(context, columnType + File.separator + "CustomColumn",
                    "chosenColumn", chosenJson.getBytes(), StoragePaths.ROOT_PATH);

            String unchosenJson = GsonUtils.toJsonColumnList(unchosenColumns);
            StoragePaths.writeFile(context, columnType + File.separator + "CustomColumn",
                    "unChosenColumn", unchosenJson.getBytes(), StoragePaths.ROOT_PATH);
        }
    }

    /**
     * Matches by column id rather than by name. The cancel path uses it to avoid adding a chosen
     * column twice.
     */
    private boolean hasColumnId(ArrayList<Column> list, Column column) {
        for (Column item : list) {
            if (item.getColumnId() == column.getColumnId()) {
                return true;
            }
        }
        return false;
    }

    private void clearPending() {


    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Both buttons set isSubmitted and disable themselves first, so a second tap or onDestroy
        // cannot write the files again. Each then saves the lists and starts the home activity
        // with the launch extras.
        switch (view.getId()) {
            case R.id.btn_cancel_fqca:
                isSubmitted = true;
                clearPending();
                confirmButton.setEnabled(false);
                cancelButton.setEnabled(false);

                // The cancel path keeps the loaded lists when unchosenColumns already has entries.
                // Otherwise it sorts the recommended and then the other columns by flag, adding
                // chosen ones to chosenColumns only if their id is not already there.
                if (unchosenColumns == null || unchosenColumns.size() == 0) {
                    unchosenColumns = new ArrayList<Column>();
                    for (Column column : recommendColumns) {
                        if (!column.isChosencolumn()) {
                            unchosenColumns.add(column);
                        } else {
                            boolean exist = false;
                            for (int i = 0, length = chosenColumns.size(); i < length; i++) {
                                if (column.getColumnId() == chosenColumns.get(i).getColumnId()) {
                                    exist = true;
                                }
                            }
                            if (exist) {
                                continue;
                            }
                            chosenColumns.add(column);
                        }
                    }
                    for (Column column : allColumns) {
                        if (!column.isChosencolumn()) {
                            unchosenColumns.add(column);
                        } else if (!hasColumnId(chosenColumns, column)) {
                            chosenColumns.add(column);
                        }
                    }
                }

                String chosenJson = GsonUtils.toJsonColumnList(chosenColumns);

                for (int i = 0; i < chosenColumns.size(); i++) {
                    Logger3.e(logTag, "column[" + i + "]===" + chosenColumns.get(i));
                }

                // The result of the chosen-list write is only logged. The flow continues to the
                // home screen either way.
                boolean results = StoragePaths.writeFile(context, columnType + File.separator + "CustomColumn",
                        "chosenColumn", chosenJson.getBytes(), StoragePaths.ROOT_PATH);
                Logger3.e(logTag, "AAA----results:" + results);

                String unchosenJson = GsonUtils.toJsonColumnList(unchosenColumns);
                StoragePaths.writeFile(context, columnType + File.separator + "CustomColumn",
                        "unChosenColumn", unchosenJson.getBytes(), StoragePaths.ROOT_PATH);

                Intent intent = new Intent();
                // app.userNewHome selects which home activity opens. The two ad extras are only
                // added when the launch intent said the ad content exists.
                intent.setClass(getApplication().getApplicationContext(), app.userNewHome ? HomeActivityNew.class : HomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromGeTui", isFromGetui);
                bundle.putString("getui_title", getuiTitle);
                bundle.putInt("theNewsID", newsId);
                if (hasAdArticalContent) {
                    bundle.putBoolean("isHasAdArticalContent", hasAdArticalContent);
                    bundle.putString("AdArticalContent", adArticalContent);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_confirm_fqca:
                isSubmitted = true;
                clearPending();
                confirmButton.setEnabled(false);
                cancelButton.setEnabled(false);
                // The confirm path discards the loaded lists and rebuilds both from the current
                // flags, header columns first and then list columns. If 2 of 20 columns were
                // deselected, 18 are saved as chosen and 2 as unchosen.
                chosenColumns.clear();
                unchosenColumns.clear();


                for (Column column : recommendColumns) {

                    if (column.isChosencolumn()) {

                        chosenColumns.add(column);
                    } else {

                        unchosenColumns.add(column);
                    }

                }
                for (Column column : allColumns) {

                    if (column.isChosencolumn()) {

                        chosenColumns.add(column);
                    } else {

                        unchosenColumns.add(column);
                    }
                }
                String jsonString1 = GsonUtils.toJsonColumnList(chosenColumns);

                StoragePaths.writeFile(context, columnType + File.separator + "CustomColumn",
                        "chosenColumn", jsonString1.getBytes(), StoragePaths.ROOT_PATH);

                String jsonString3 = GsonUtils.toJsonColumnList(unchosenColumns);
                StoragePaths.writeFile(context, columnType + File.separator + "CustomColumn",
                        "unChosenColumn", jsonString3.getBytes(), StoragePaths.ROOT_PATH);

                intent = new Intent();
                intent.setClass(getApplication().getApplicationContext(), app.userNewHome ? HomeActivityNew.class : HomeActivity.class);
                bundle = new Bundle();
                bundle.putBoolean("isFromGeTui", isFromGetui);
                bundle.putString("getui_title", getuiTitle);
                bundle.putInt("theNewsID", newsId);
                if (hasAdArticalContent) {
                    bundle.putBoolean("isHasAdArticalContent", hasAdArticalContent);
                    bundle.putString("AdArticalContent", adArticalContent);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                finish();

                break;
        }
        // Reports the button click to the analytics auto-tracker after either case has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
