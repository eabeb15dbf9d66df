/*
 * Backs a grid of the user's chosen news columns on a column-editing screen. Each column is drawn
 * as a text cell, the selected one is highlighted, and in edit mode a remove icon is shown.
 * Removing a column moves it to the front of one of four channel lists (custom, third, other or
 * more), picked by its defaultShow value. Both changed lists are written to disk cache, the
 * fragment's pages are realigned and the listener is told. The columns and the channel lists must
 * be supplied first, and the selection and edit mode are static, so every instance shares them.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.eltetor.ConfigManager;
import cn.eltetor.Logger3;
import cn.eltetor.ColumnTagManager;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.view.DragGridView;
import com.galvovex.fangcheng.widget.TwoLineColumnRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 自定义顶部栏目adapter
 */
public class ColumnAboveAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    private NewsViewPagerFragment fragment;

    /**
     * 父栏目ID
     */
    private int parentColumnId;

    /**
     * 关注栏目
     */
    public NewColumn followColumn;

    //自定义频道id
    public int customChannelId;
    //自定义频道
    public ArrayList<NewColumn> customColumns;
    public ColumnAdapter customAdapter;
    //三级频道id
    public int thirdChannelId;
    //三级频道
    public ArrayList<NewColumn> thirdColumns;
    public ColumnAdapter thirdAdapter;
    //其他频道id
    public int otherChannelId;
    //其他频道
    public ArrayList<NewColumn> otherColumns;
    public ColumnAdapter otherAdapter;
    //更多频道
    public ArrayList<NewColumn> moreColumns;
    public ColumnAdapter moreAdapter;

    private GridView customGridView;
    private GridView thirdGridView;
    private GridView otherGridView;
    private GridView moreGridView;

    /**
     * 父栏目
     */
    private NewColumn parentColumn = null;

    /**
     * 栏目列表
     */
    public ArrayList<NewColumn> columns = new ArrayList<>();

    /**
     * 栏目集合的正在监听拖动的position
     */
    private int hoverPosition = -1;
    /**
     * 栏目选中时候的position
     */
    public static int selectedPosition;
    /**
     * 栏目选中时的名称
     */
    private String selectedName;

    /**
     * 是否正在编辑模式
     */
    public static boolean editMode = false;

    protected String logTag = "CustomAboveColumnAdapter";

    private ColumnClickListener listener;

    public CacheManager columnCache = CacheManager.get(ReaderApplication.applicationContext);
    /**
     * Set by getView whenever it draws the cell at selectedPosition, so it follows the last drawn
     * selection.
     */
    public static int selectedColumnId = -1;
    private boolean isDarkMode = false;

    /**
     * Index of the single follow or tag column in the list, or -1 until one is found.
     */
    public int labelPosition = -1;// 我的标签位置
    public int channelId;
    /**
     * Cleared by setColumns and set by getView when the selected cell is an unfolded follow column
     * that has tags.
     */
    public boolean isFollowUnfolded = false;

    public ColumnAboveAdapter() {
    }

    /**
     * 在末尾追加栏目
     *
     * @param column
     */
    public void addColumn(NewColumn column) {
        // Does nothing when the list is empty, so the first column cannot be added this way.
        if (columns != null && columns.size() > 0) {
            // Only a repeat of the last column's ID is skipped; an equal ID further back is still
            // appended.
            if (column.columnID != columns.get(columns.size() - 1).columnID) { // 与最后一个栏目ID不同时才添加
                columns.add(column);
            }
            // The follow column and labelPosition are updated even when the column was skipped as
            // a repeat, and then they point at the current last index.
            if ("关注".equals(column.columnStyle) && column.isColumnUnfoldStyle()) {
                followColumn = column;
                labelPosition = columns.size() - 1;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 点击删除时把栏目插到开头
     */
    public void insertIntoChannel(ArrayList<NewColumn> channelList, NewColumn curColumn, ColumnAdapter adapter, int channelId) {
        // Changes the caller's list in place. It needs fragment to be non-null to build the cache
        // key for channelId.
        channelList.add(0, curColumn);
        adapter.updateColumns(channelList);
        adapter.notifyDataSetChanged();
        //同步到缓存
        ConfigManager.getInstance().diskCache.put(fragment.getMoreColumnsCacheKey(channelId),channelList);
    }

    /**
     * 设置所有栏目
     * @param columnList
     */
    public void setColumns(ArrayList<NewColumn> columnList, ArrayList<NewColumn> moreColumns, NewColumn parentColumn) {
        // Columns are appended to whatever the list already holds; nothing is cleared here.
        this.moreColumns = moreColumns;
        this.parentColumn = parentColumn;
        isFollowUnfolded=false;

        // An exception while walking the list is printed, and the columns added up to that point
        // stay.
        try {
            boolean isFirst = true; // 是否还未找到第一个关注栏目
            for (int i = 0; i < columnList.size(); i++) {
                NewColumn column = columnList.get(i);
                if (TwoLineColumnRecyclerView.columnEditName.equals(column.columnName)) {
                    continue;
                }
                // All label columns collapse into the tag manager's single column, placed where
                // the first one appeared. For example, [A, L1, B, L2] gives [A, Tag, B] with
                // labelPosition 1. labelPosition records i, the index within columnList.
                if (column.labelID > 0) { // 标签栏目只保留一个“我的关注”栏目
                    if (isFirst) {
                        labelPosition = i;
                        NewColumn newColumn = ColumnTagManager.getInstance().column;
                        this.columns.add(newColumn);  // 相当于我的关注频道
                        followColumn = newColumn;
                        isFirst = false;
                    }
                    continue;
                }
                // An unfolded follow-style column becomes the follow column only when no label
                // column or earlier follow column has been seen.
                if (isFirst && "关注".equals(column.columnStyle) && column.isColumnUnfoldStyle()) {
                    isFirst = false;
                    labelPosition = i;
                    followColumn = column;
                }
                columns.add(column);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置栏目并且更新
     *
     * @param columnList
     * @param isfresh
     */
    public void setColumnsAndRefresh(ArrayList<NewColumn> columnList, boolean isfresh) {
        //去掉末尾的编辑栏目
        NewColumn temp = columnList.get(columnList.size() - 1);
        // Reads the last element, so columnList must not be empty.
        if (TwoLineColumnRecyclerView.columnEditName.equals(temp.columnName)) {
            columnList.remove(columnList.size() - 1);
        }
        if (ColumnTagManager.getInstance().column != null) {
            ArrayList<NewColumn.myTagsBean> myTags = ColumnTagManager.getInstance().getMyTags();
            int n = 0; //用于判断列表中是否有标签栏目
            // Removes label columns until as many have gone as there are tags. The i-- step
            // rechecks the element that shifted into slot i. For example, with [A, L1, L2, B] and
            // 2 tags, L1 and L2 are both removed at index 1 and the scan stops.
            for (int i = 0; i < columnList.size() && n != myTags.size(); i++) {
                if (columnList.get(i).labelID > 0) {
                    if (n == 0) { //保存第一次出现应用标签的位置
                        labelPosition = i;
                    }
                    columnList.remove(i);
                    i--;
                    n++;
                } else if ("关注".equals(columnList.get(i).columnStyle) && columnList.get(i).getMyTags().size() > 0 && columnList.get(i).isColumnUnfoldStyle()) {
                    labelPosition = i;
                    followColumn = columnList.get(i);
                    break;
                }
            }
            // Puts the tag manager's column back at the first removed slot, so the example above
            // becomes [A, Tag, B].
            if (n > 0) {
                NewColumn mNewColumn = ColumnTagManager.getInstance().column;
                columnList.add(labelPosition, mNewColumn);
                followColumn = mNewColumn;
            }
        }
        // The adapter keeps the caller's list object, so later removals also change the caller's
        // list.
        this.columns = columnList;
        if (isfresh) {
            notifyDataSetChanged();
        }
    }

    public void selectColumn(int position, int columnId, boolean isLabel) {
        if (isLabel) {
            // A label selection jumps to labelPosition. Otherwise, when a tag column exists, the
            // first column with a matching ID replaces the given position, because an ID can be
            // configured more than once.
            position = labelPosition;
        } else if (ColumnTagManager.getInstance().column != null) {
            for (int i = 0; i < columns.size(); i++) {
                int j = columns.get(i).columnID;
                if (columnId == j) { // 判断有重复配置的columnId；
                    position = i;
                    break;
                }
            }
        }
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /*
    功能：定义自定义频道
    */
    public void setCustomChannel(int channelId,
                                 ArrayList<NewColumn> list,
                                 GridView gridView, ColumnAdapter adapter) {
        // The three channel setters store the list, grid and adapter that removeColumn uses as
        // targets when a column's defaultShow matches that channel's ID.
        this.customChannelId = channelId;
        this.customColumns = list;
        this.customGridView = gridView;
        this.customAdapter = adapter;
    }

    /*
    功能：定义其他频道
    */
    public void setOtherChannel(int channelId,
                                ArrayList<NewColumn> list,
                                GridView gridView, ColumnAdapter adapter) {
        this.otherChannelId = channelId;
        this.otherColumns = list;
        this.otherGridView = gridView;
        this.otherAdapter = adapter;
    }

    /*
    功能：定义三级频道
    */
    public void setThirdChannel(int channelId,
                                ArrayList<NewColumn> list,
                                GridView gridView, ColumnAdapter adapter) {
        this.thirdChannelId = channelId;
        this.thirdColumns = list;
        this.thirdGridView = gridView;
        this.thirdAdapter = adapter;
    }

    /**
     * 构造函数
     *
     * @param context
     * @param fragment        父Fragment
     * @param parentColumnId  父栏目ID
     * @param isDarkMode
     */
    public ColumnAboveAdapter(Context context, NewsViewPagerFragment fragment,
                              int parentColumnId, ColumnClickListener listener, boolean isDarkMode, int channelId) {
        this.context = context;
        this.fragment = fragment;
        this.parentColumnId = parentColumnId;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.isDarkMode = isDarkMode;
        this.channelId = channelId;
    }

    /**
     * Leaves channelId at 0.
     */
    public ColumnAboveAdapter(Context context, NewsViewPagerFragment fragment,
                              int parentColumnId, ColumnClickListener listener, boolean isDarkMode) {
        this.context = context;
        this.fragment = fragment;
        this.parentColumnId = parentColumnId;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.isDarkMode = isDarkMode;
    }

    @Override
    public int getCount() {
        return null == columns ? 0 : columns.size();
    }

    @Override
    public long getItemId(int itemId) {
        return itemId;
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused.
        View view = inflater.inflate(R.layout.custom_gridview_item, parent, false);
        TextView tv = (TextView) view.findViewById(R.id.custom_item_text);
        ImageView btnRemove = (ImageView) view.findViewById(R.id.custom_item_image);
        NewColumn column = columns.get(position);
        boolean isFixedPosition = column.fixedPosition == 1;

        if (selectedPosition == position) {
            selectedColumnId = column.columnID;
            if ("关注".equals(column.columnStyle) && column.getMyTags().size() > 0 && column.isColumnUnfoldStyle()) {
                isFollowUnfolded = true; // 添加关注标签类型
            }

            selectedName = tv.getText().toString();
            tv.setBackgroundResource(R.drawable.border_bg_textview_cornner2);
            // The selected cell gets a rounded box. The corner radius comes from the config's
            // news-list round size in dp, the stroke is 0.5dp in dialogColor, and the fill is
            // transparent in dark mode or the light button color otherwise.
            GradientDrawable sd = new GradientDrawable();
            sd.setColor(isDarkMode ? this.context.getResources().getColor(R.color.transparent) : this.context.getResources().getColor(R.color.button_bg_color_light));
            int round = DensityUtils.dp2px(context, ReaderApplication.getInstace().configBean.NewsListSetting.news_list_round_size);
            sd.setCornerRadius(round);

            sd.setStroke(DensityUtils.dp2px(context, 0.5f), ReaderApplication.getInstace().dialogColor); // 设置边框宽度和颜色

            tv.setBackgroundDrawable(sd);
            tv.setTextColor(ReaderApplication.getInstace().dialogColor);

        } else if (isFixedPosition) {//除选中的外，固定栏目
            tv.setTextColor(this.context.getResources().getColor(R.color.gray));
        } else {
            tv.setTextColor(this.context.getResources().getColor(isDarkMode ? R.color.title_text_color_dark : R.color.title_text_color_light));
        }

        tv.setTextSize(ReaderApplication.getInstace().olderVersion ? 16 : 14);

        // Moves selectedPosition back by one when it is past the last index. For example, with 5
        // columns, 5 becomes 4. This runs after this cell's selection check, so it only affects
        // later draws.
        if (selectedPosition > -1 && selectedPosition > getCount() - 1) {
            selectedPosition--;
        }

        tv.setText(column.columnName);

        boolean flag = true;
        if (ReaderApplication.getInstace().configBean.OverallSetting.columnFirstCustom) {
            flag = editMode;
        } else {
            flag = editMode && (position >= 0);
        }

        if (flag) {// 显示删除图标
            // Matches removeColumn's guard, which also refuses fixed columns and the last
            // remaining column.
            if (isFixedPosition || columns.size() <= 1) {  //固定位置栏目,或者栏目只剩一个时，不显示
                btnRemove.setVisibility(View.GONE);
            } else {
                btnRemove.setVisibility(View.VISIBLE);
                if (ReaderApplication.getInstace().isDarkMode) {
                    btnRemove.setImageDrawable(context.getResources().getDrawable(R.drawable.btn_circle_delete_dark));
                }
            }
            // Every drawn cell sets this static flag, so the value from the last cell drawn is the
            // one that stays.
            DragGridView.isEditMode = true;
            btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Uses the position this cell was bound with.
                    removeColumn(position);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else { // 隐藏删除图标
            btnRemove.setVisibility(View.GONE);
            DragGridView.isEditMode = false;
        }

        return view;
    }

    public void setHoverPosition(int position) {
        this.hoverPosition = position;
        notifyDataSetChanged();
    }

    public void setMoreAdapter(ColumnAdapter moreAdapter) {
        this.moreAdapter = moreAdapter;
    }

    public void setMoreGridView(GridView moreGridView) {
        this.moreGridView = moreGridView;
    }

    /**
     * 跳转到指定栏目
     * @param position 目标栏目位置
     */
    public void selectPage(int position) {
        if (fragment != null) {
            fragment.setCurrentPosition2(position);
        }
    }


    /**
     * 移除某频道
     *
     * @param position 移除指定栏目
     */
    public void removeColumn(int position) {
        // The selected column's ID is read before removal so the selection can be found again
        // after the indices shift. selectedPosition must be a valid index.
        int columnId = columns.get(selectedPosition).columnID;
        NewColumn column = columns.get(position);
        boolean isFixedPosition = columns.get(position).fixedPosition == 1;
        //固定位置不允许删除
        if (columns.size() <= 1 || isFixedPosition) return;

        // A column whose defaultShow matches no channel with an adapter goes to the more list,
        // which needs moreAdapter and moreColumns to be set.
        int defaultShow = column.defaultShow;
        if (defaultShow == customChannelId && customAdapter != null) {
            insertIntoChannel(customColumns, column, customAdapter, customChannelId);
        } else if (defaultShow == otherChannelId && otherAdapter != null) {
            insertIntoChannel(otherColumns, column, otherAdapter, otherChannelId);
        } else if (defaultShow == thirdChannelId && thirdAdapter != null){
            insertIntoChannel(thirdColumns, column, thirdAdapter, thirdChannelId);
        } else {
            insertIntoChannel(moreColumns, column, moreAdapter, moreAdapter.channelId);
        }

        columns.remove(position);

        if (fragment != null) {
            fragment.updateColumns(columns);
        }

        // When another column is removed, the selected column is found again by ID. With a follow
        // column, the page moves back one only if the removed column was at or before the new
        // index. For example, if the selected index is 4 and index 2 is removed, it becomes 3 and
        // the page goes from n to n-1. Without a follow column, the page jumps to the new index.
        if (position != selectedPosition) {
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).columnID == columnId) {
                    selectedPosition = i;
                    if (fragment != null) {
                        if (followColumn != null) {//判断单列展开
                            if (position <= i) {
                                int currentPosition = fragment.getCurrentPosition();
                                fragment.setCurrentPosition2(currentPosition - 1);
                            }
                        } else fragment.setCurrentPosition2(i);
                    }
                }
            }
        } else {
            // When the selected column itself is removed and position - 1 > 0 with no follow
            // column, the page goes to selectedPosition, which now holds the column that followed.
            if (position - 1 > 0) {
                if (fragment != null) {
                    if (followColumn != null) {
                        int currentPosition = fragment.getCurrentPosition();
                        Logger3.d("test55", "1");
                    } else fragment.setCurrentPosition2(selectedPosition);
                }
            }
        }

        // Scrolls the more grid to its last item. moreGridView must have been set.
        moreGridView.setSelection(moreAdapter.getCount() - 1);
        notifyDataSetChanged();
        ConfigManager.getInstance().diskCache.put(fragment.getMyColumnsCacheKey(),columns);

        // Called with true only after a removal has gone through; the early return skips it.
        listener.onColumnsChanged(true);
    }


    /**
     * 栏目变更监听器
     */
    public interface ColumnClickListener {
        void onColumnsChanged(boolean columnChanged);
    }
}
