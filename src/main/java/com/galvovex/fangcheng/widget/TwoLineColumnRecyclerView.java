/*
 * A horizontal RecyclerView that lists news columns through a ColumnAdapter and handles taps on
 * them. bindData sets up the adapter and layout manager once and only swaps the list on later
 * binds. A tap on an ordinary column scrolls to it, marks it selected and passes the position to
 * the fragment, while a tap on the special edit entry calls columnCustom on the home activity
 * instead. addEditColumn prepares a list so that this entry appears exactly once, at the end.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.eltetor.Logger3;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;

import java.util.ArrayList;

public class TwoLineColumnRecyclerView  extends RecyclerView{

    private String logTag = "TwoLineColumnHorScrollView";
    private ArrayList<NewColumn> columns = new ArrayList<NewColumn>();
    private int selectedIndex = 0;// 当前选择的position
    private int screenWidth = ReaderApplication.getInstace().screenWidth;// 屏幕宽度

    public float normalTextSize;
    public float selectedTextSize;
    public int xOffset = 0;
    public int yOffset = 0;
    public int scrollOffset = 0;

    public ColumnAdapter adapter;
    private NewsViewPagerFragment newsFragment;
    /**
     * Name of the sentinel column that addEditColumn places last and the click handler treats as a
     * columnCustom request rather than a real column.
     */
    public static String columnEditName ="栏目编辑_fcgxw";
    public static int instanceCount = 0;
    private CenterLayoutManager centerLayoutManager;
    private TwoLineColumnRecyclerView parentRecyclerView;

    public TwoLineColumnRecyclerView(@NonNull Context context) {
        super(context);
        initTextSizes();
    }

    public TwoLineColumnRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTextSizes();
    }

    public TwoLineColumnRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextSizes();
    }

    /**
     * Works in place and returns the same list. Every entry named columnEditName is removed and
     * then one is appended, so [A, edit, B] becomes [A, B, edit]; the decrement after a removal
     * keeps the loop from skipping the element that shifts into index i. A null or empty list
     * comes back unchanged, with no edit entry added.
     */
    public static ArrayList<NewColumn> addEditColumn(ArrayList<NewColumn> columnListOriginData) {
        if (columnListOriginData!=null&& columnListOriginData.size()>0) {
            for (int i = 0; i < columnListOriginData.size(); i++) {
                NewColumn column = columnListOriginData.get(i);
                if (columnEditName.equals(column.columnName)) {
                    columnListOriginData.remove(i);
                    i--;
                }
            }

            // After the removals the last entry can never be the sentinel, so a new sentinel is
            // always appended; a list that held only sentinels is now empty and gets null here,
            // which also leads to the append.
            NewColumn column = columnListOriginData.isEmpty() ? null : columnListOriginData.get(columnListOriginData.size() - 1);
            if (column == null || !columnEditName.equals(column.columnName)) {
                column = new NewColumn();
                column.columnName = columnEditName;
                columnListOriginData.add(column);
            }
        }
        return columnListOriginData;
    }


    /**
     * Both sizes come out as 17 whichever way olderVersion is set.
     */
    private void initTextSizes() {
        if (ReaderApplication.getInstace().olderVersion) {
            normalTextSize = 17;
        } else {
            normalTextSize = 17;
        }

        if (ReaderApplication.getInstace().olderVersion) {
            selectedTextSize = 17;
        } else {
            selectedTextSize = 17;
        }
    }

    public void refresh() {
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * index drives both the smooth scroll, started with a fresh State, and the adapter's
     * selection, after which every item is rebound through notifyDataSetChanged.
     */
    public void onColumnClicked(View view,int index,NewColumn selectColumn){
        if (centerLayoutManager != null){
            centerLayoutManager.smoothScrollToPosition(this, new State(), index);
        }
        if (adapter!=null ){
            adapter.setSelectedColumn(index,selectColumn);
            refresh();
        }
    }

    public void bindData(ArrayList<NewColumn> columnArrayList, TwoLineColumnRecyclerView twoLineColumnHorScrollView,NewsViewPagerFragment fragment) {
        this.columns = columnArrayList;
        this.parentRecyclerView = twoLineColumnHorScrollView;
        this.newsFragment = fragment;
        if (columnArrayList != null && columnArrayList.size() > 0) {
            // The adapter and layout manager are created only on the first non-empty bind; later
            // binds hand the new list to the existing adapter. A null or empty list changes
            // nothing visible.
            boolean firstBind = adapter == null;
            if (firstBind){
                adapter = new ColumnAdapter(columns, getContext(),this,fragment !=null?fragment.currentColumn2: new NewColumn());
                centerLayoutManager = new CenterLayoutManager(getContext(), 2, HORIZONTAL, false);
                setLayoutManager(centerLayoutManager);
                setAdapter(adapter);
            }
            else {
                adapter.setColumns(columns);
            }

            // The scroll listener is added only on the first bind, so repeated binds do not stack
            // loggers.
            if (firstBind) {
            addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    Logger3.d(logTag,"onScrollStateChanged  newState:"+newState);
                }
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    Logger3.d(logTag,"onScrolled dx:"+dx+"  dy:"+dy);

                }
            });
            }
            // The click listener is set again on every non-empty bind. Handling is posted to the
            // view's message queue, so it runs later on the main thread rather than inside the
            // click callback; with a null fragment a tap does nothing, and data.columnName must
            // not be null.
            adapter.setOnColumnClickListener((view, position, data) -> {
                if (view != null) {
                    view.post(() -> {
                        if (fragment != null) {
                            if (data.columnName.equals(columnEditName)){
                                if (fragment.activity instanceof HomeActivityNew) {
                                    ((HomeActivityNew)fragment.activity).columnCustom();
                                }
                            }
                            else {
                                onColumnClicked(view,position,data);
                                fragment.setCurrentPosition(position);
                            }
                        }
                    });
                }
            });

        }
    }
}
