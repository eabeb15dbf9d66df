package com.galvovex.fangcheng.home.ui.newsFragments;

import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;
import cn.eltetor.ColumnListView;
import cn.eltetor.Logger3;
import cn.eltetor.NetworkListener;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsPageListener;
import cn.eltetor.RequestCallback;
import cn.eltetor.ColumnTagManager;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.classTag.bean.ClassTagBean;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.adapter.ColumnAboveAdapter;
import com.galvovex.fangcheng.home.ui.adapter.ColumnAdapter;
import com.galvovex.fangcheng.home.ui.adapter.TitledFragmentPagerAdapter;
import com.galvovex.fangcheng.view.DragGridView;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.widget.TwoLineColumnRecyclerView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Home tab that builds the column editing panel on HomeActivityNew and keeps this fragment's
 * column order and selected position in step with drags made there.
 */
public class NewsViewPagerFragment extends HomeTabFragment implements NewsPageListener,ViewPager.i, ColumnAboveAdapter.ColumnClickListener,ColumnListView, NetworkListener {

    public int defaultChannelId;//默认频道id
    public int moreColumnId;//更多频道id
    private TitledFragmentPagerAdapter pagerAdapter;
    private ArrayList<ColumnsResponse.ChannelBean> channelBeans;
    /**
     * 当前的列id
     */
    public int columnId = 0;
    private HashMap<Integer, ArrayList<NewColumn>> channelColumnsMap;
    private NewColumn currentColumn4;
    private String parentColumnName = "";
    private String pendingStyle = "";
    /**
     * 当前的标题的索引
     */
    private int currentPosition = 0;
    /**
     * 频道对应的栏目数据
     */
    public ArrayList<NewColumn> columns = new ArrayList<NewColumn>();

    private ArrayList<NewColumn> moreColumns = new ArrayList<NewColumn>();//更多频道
    /**
     * 排列顺序是否有变化
     */
    public boolean columnsChanged = false;
    LinearLayout bottomLayout;
    int currentIndex8;
    /**
     * Builds every grid in the column editing panel. Nothing happens unless currentColumn4 is set,
     * columns is non-empty and activity is a HomeActivityNew.
     */
    public void setupColumnViews(){
        if(currentColumn4 == null || columns.size() == 0){  // 栏目数据为空的情况下不处理
            return;
        }
        // 1.展示栏目数据
        currentIndex8 = getCurrentPosition();
        if (activity instanceof HomeActivityNew) {
            ((HomeActivityNew) activity).aboveAdapter = new ColumnAboveAdapter(context, this,columnId, this,application.isDarkMode, defaultChannelId);
            // This runs after aboveAdapter was built, so that adapter receives defaultChannelId as
            // it stood before this loop. The under adapter and the tag conversions in onChange
            // read the updated ids. A type 1 channel sets defaultChannelId and a type 0 channel
            // sets moreColumnId. If several channels share a type, the last one wins.
            if(channelBeans!=null && channelBeans.size()>0) {
                for (ColumnsResponse.ChannelBean bean : channelBeans) {
                    int type = bean.type;
                    if (activity instanceof HomeActivityNew) {
                        if (type == 1) {
                            ((HomeActivityNew) activity).my_category_text.setText(bean.name);
                            defaultChannelId = bean.id;
                        } else if (type == 0) {
                            ((HomeActivityNew) activity).more_category_text.setText(bean.name);
                            moreColumnId = bean.id;
                        }
                    }
                }
            }
            // Channels at index 2, 3 and 4 fill custom slots 1 to 3. A slot is shown only when
            // channelColumnsMap holds columns for that channel id; otherwise it is hidden. With
            // five or more channels, anything past index 4 is never shown. For example, with 4
            // channels, slots 1 and 2 are filled and slot 3 is hidden.
            if(channelColumnsMap!=null && channelColumnsMap.size()>0 && channelBeans != null && channelBeans.size() > 2){
                    //limit只展示3个定制的
                    if(channelBeans.size() >= 3){
                        ColumnsResponse.ChannelBean bean = channelBeans.get(2);
                        ArrayList<NewColumn> beans = channelColumnsMap.get(bean.id);
                        if(beans!=null){
                            if(activity instanceof HomeActivityNew){
                                ((HomeActivityNew) activity).custom_layout1.setVisibility(View.VISIBLE);
                                ((HomeActivityNew) activity).custom_channel_text1.setText(bean.name);
                                ((HomeActivityNew) activity).customColumnAdapter1 = new ColumnAdapter(context, application.isDarkMode,((HomeActivityNew) activity).moreNodata1,bean.id);
                                setupColumnGrid(((HomeActivityNew) activity).custom_gridview1, ((HomeActivityNew) activity).customColumnAdapter1, beans,((HomeActivityNew) activity).moreNodata1);
                                ((HomeActivityNew) activity).aboveAdapter.setCustomChannel1(bean.id,beans,((HomeActivityNew) activity).custom_gridview1,((HomeActivityNew) activity).customColumnAdapter1);
                            }
                        }else {
                            if(activity instanceof HomeActivityNew){
                                ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        if(activity instanceof HomeActivityNew){
                            ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                        }
                    }

                    if(channelBeans.size() >= 4){
                        ColumnsResponse.ChannelBean bean = channelBeans.get(3);
                        ArrayList<NewColumn> beans = channelColumnsMap.get(bean.id);
                        if(beans!=null){
                            if(activity instanceof HomeActivityNew){
                                ((HomeActivityNew) activity).custom_layout2.setVisibility(View.VISIBLE);
                                ((HomeActivityNew) activity).custom_channel_text2.setText(bean.name);
                                ((HomeActivityNew) activity).customColumnAdapter2 = new ColumnAdapter(context, application.isDarkMode,((HomeActivityNew) activity).moreNodata2,bean.id);
                                setupColumnGrid(((HomeActivityNew) activity).custom_gridview2, ((HomeActivityNew) activity).customColumnAdapter2, beans,((HomeActivityNew) activity).moreNodata2);
                                ((HomeActivityNew) activity).aboveAdapter.setCustomChannel2(bean.id,beans,((HomeActivityNew) activity).custom_gridview2,((HomeActivityNew) activity).customColumnAdapter2);
                            }
                        }else {
                            if(activity instanceof HomeActivityNew){
                                ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        if(activity instanceof HomeActivityNew){
                            ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                        }
                    }

                    if(channelBeans.size() >= 5){
                        ColumnsResponse.ChannelBean bean = channelBeans.get(4);
                        ArrayList<NewColumn> beans = channelColumnsMap.get(bean.id);
                        if(beans!=null){
                            if(activity instanceof HomeActivityNew){
                                ((HomeActivityNew) activity).custom_layout3.setVisibility(View.VISIBLE);
                                ((HomeActivityNew) activity).custom_channel_text3.setText(bean.name);
                                ((HomeActivityNew) activity).customColumnAdapter3 = new ColumnAdapter(context, application.isDarkMode,((HomeActivityNew) activity).moreNodata3,bean.id);
                                setupColumnGrid(((HomeActivityNew) activity).custom_gridview3, ((HomeActivityNew) activity).customColumnAdapter3, beans,((HomeActivityNew) activity).moreNodata3);
                                ((HomeActivityNew) activity).aboveAdapter.setCustomChannel3(bean.id,beans,((HomeActivityNew) activity).custom_gridview3,((HomeActivityNew) activity).customColumnAdapter3);
                            }
                        }else {
                            if(activity instanceof HomeActivityNew){
                                ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        if(activity instanceof HomeActivityNew){
                            ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                        }
                    }

                    //如果当前定制频道只有1个
                    if(channelBeans.size() == 3){
                        if(activity instanceof HomeActivityNew){
                            ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                            ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                        }
                    }

                    //如果当前定制频道只有2个
                    if(channelBeans.size() == 4){
                        if(activity instanceof HomeActivityNew){
                            ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                        }
                    }
            }else {
                if(activity instanceof HomeActivityNew){
                    ((HomeActivityNew) activity).custom_layout1.setVisibility(View.GONE);
                    ((HomeActivityNew) activity).custom_layout2.setVisibility(View.GONE);
                    ((HomeActivityNew) activity).custom_layout3.setVisibility(View.GONE);
                }
            }

            // The follow section is hidden when ColumnTagManager has no column. If it has a column
            // but no cached tags, the tags are fetched asynchronously. An empty result hides the
            // section, and onFail leaves the section as it was.
            ArrayList<NewColumn.myTagsBean> myTags = ColumnTagManager.getInstance().getMyTags();
            if(ColumnTagManager.getInstance().column!=null){
                if(myTags!=null && myTags.size()>0){
                    setupFollowColumns(myTags);
                }else {
                    ColumnTagManager.getInstance().refreshMyColumnTags(new RequestCallback<ArrayList<ClassTagBean>>() {
                        @Override
                        public void onStart() {}
                        @Override
                        public void onSuccess(ArrayList<ClassTagBean> result) {
                            if(result!=null && result.size()>0){
                                ArrayList<NewColumn.myTagsBean> myTagsBeans= new ArrayList<>();
                                for (int i= 0; i<result.size(); i++){
                                    myTagsBeans.add(ColumnTagManager.toMyTagsBean(result.get(i)));
                                }
                                setupFollowColumns(myTagsBeans);
                            }else {
                                ((HomeActivityNew) activity).custom_follow_column_layout.setVisibility(View.GONE);
                            }
                        }
                        @Override
                        public void onFail(ArrayList<ClassTagBean> result) { }
                    });
                }
            }else {
                ((HomeActivityNew) activity).custom_follow_column_layout.setVisibility(View.GONE);
            }

            ((HomeActivityNew) activity).underColumnAdapter = new ColumnAdapter(context, application.isDarkMode, ((HomeActivityNew) activity).moreNodata,moreColumnId);
            ((HomeActivityNew) activity).aboveAdapter.setData(columns,moreColumns,currentColumn4);
            ((HomeActivityNew) activity).customGridviewAbove.setAdapters(((HomeActivityNew) activity).aboveAdapter, ((HomeActivityNew) activity).underColumnAdapter, columns);

            ((HomeActivityNew) activity).aboveAdapter.setUnderAdapter(((HomeActivityNew) activity).underColumnAdapter);
            ((HomeActivityNew) activity).aboveAdapter.setUnderGridView(((HomeActivityNew) activity).customGridviewUnder);
            ((HomeActivityNew) activity).customGridviewAbove.setAdapter(((HomeActivityNew) activity).aboveAdapter);

            // The selected flag is true only when the column's labelID is positive.
            NewColumn column = columns.get(currentIndex8);
            ((HomeActivityNew) activity).aboveAdapter.setSelected(currentIndex8, column.columnID,column.labelID <= 0 ? false:true);

            ((HomeActivityNew) activity).customGridviewAbove.setIsLongClick(false);
            ((HomeActivityNew) activity).customGridviewAbove.setOnChangeListener(new DragGridView.DragChangeListener() {

                @Override
                public void onChange(int form, int to) {
                    Logger3.debug("column", "onChange   form:" + form + "---- to:" + to);
                    // The flag is set even for the form of -1, which returns right after.
                    columnsChanged = true;
                    if(form < 0){     // 当form=-1时，会数组越界
                        return;
                    }

                    // This local list is the adapter's columnList and hides the field of the same
                    // name. All reordering below works on the adapter's list.
                    ArrayList<NewColumn> columns = ((HomeActivityNew) activity).aboveAdapter.columnList;
                    NewColumn column = columns.get(form);
                // path1:如果是向前拖动，比如1拖动到4上，那么2，3就向后移动一位
                    if (form < to) {
                        // 如果是紧挨着的两个，直接交换位置
                        if (form + 1 == to) {
                            Collections.swap(columns, form, to);
                        } else {
                            // path1.1:如果01,3中间有tab，那么0与3替换，到tab上
                            int fixedCount = 0;
                            // This is the number of items strictly between form and to. If all of
                            // them have fixedPosition 1, only the two ends swap. If none do, the
                            // block shifts.
                            int swapCount = to - (form + 1);
                            for (int i = to - 1; i > form; i--) {
                                NewColumn column2 = columns.get(i);
                                if (column2.fixedPosition == 1) {
                                    fixedCount++;
                                }
                            }
                            if (fixedCount == swapCount) {
                                Collections.swap(columns, form, to);
                            } else if (fixedCount == 0) {
                                // path1.2:如果默认栏目没有tab，那么1拖动到4上，那么2，3就向后移动一位
                                columns.add(to + 1, columns.get(form));
                                columns.remove(form);
                                // 如果从小的往大了拖
                            } else {
                                // path1.3:1与4相邻，1与6中间有一个tab，那么2与4交换，然后4与5，5与6交换，最后2与6交换

                                // 从to往前依次交换，当到达tab时，记录当前位置，当下次到达tab时及之后的位置新的tab下
                                columns.add(to + 1, columns.get(form));
                                columns.remove(form);
                                // After the shift, every item between form and to has moved down
                                // one index. Each pass walks down from tmp and moves the lowest
                                // fixedPosition 0 item seen to just before the next fixedPosition
                                // 1 item, so that fixed item steps back up to its index from
                                // before the shift.
                                int tmp = to;
                                int fixed = -1;
                                for (int j = 0; j < fixedCount; j++) {
                                    for (int i = tmp; i >= form; i--) {
                                        NewColumn column2 = columns.get(i);
                                        if (column2.fixedPosition == 0) {
                                            fixed = i;
                                        } else {
                                            if (fixed != -1) {
                                                columns.add(i, columns.get(fixed));
                                                columns.remove(fixed + 1);
                                                fixed = i;
                                                tmp = i;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (form > to) {
                        // 如果是向后拖动，比如4拖动到1上，那么2，3就向前移动一位
                        if (form - 1 == to) {
                            Collections.swap(columns, form, to);
                        } else {
                            // path 2.1:4拖动到1上， 2，3都是默认栏目，2，3向前移动一位
                            int fixedCount = 0;
                            // The loop checks indexes to+1 through form-1, which is the same span
                            // as in the forward case.
                            int swapCount = form - (to + 1);
                            for (int i = 1; i < swapCount + 1; i++) {
                                NewColumn column2 = columns.get(to + i);
                                if (column2.fixedPosition == 1) {
                                    fixedCount++;
                                }
                            }
                            if (fixedCount == swapCount) {
                                Collections.swap(columns, form, to);
                            } else if (fixedCount == 0) {
                                // path 2.2:4拖动到1上（到1下，没有tab），此时2，3向前移动一位
                                columns.add(to, columns.get(form));
                                columns.remove(form + 1);
                            } else {
                                // path 2.3:4拖动到1上（到1下，有一个tab），
                                // 把4放到2上，把2放到3上，由后向前
                                columns.add(to, columns.get(form));
                                columns.remove(form + 1);
                                // Each pass walks down from tmp, records the first fixedPosition 1
                                // item it meets, then moves the next fixedPosition 0 item below it
                                // to just after it. This returns the fixed item to its index from
                                // before the shift. One pass runs per fixed item, and the next
                                // pass resumes just below the moved item.
                                int tmp = form;
                                int fixed = -1;
                                for (int j = 0; j < fixedCount; j++) {
                                    for (int i = tmp; i > to; i--) {
                                        NewColumn column2 = columns.get(i);

                                        if (column2.fixedPosition == 0) {
                                            // 当前是默认栏目
                                            if(fixed >= 0) {
                                                // remove(Object) drops the first element equal to
                                                // column2, not necessarily the one at index i.
                                                columns.remove(column2);
                                                columns.add(fixed, column2);
                                                tmp = i - 1;
                                                fixed = -1;
                                                break;
                                            }
                                        } else {
                                            // 当前是tab栏目
                                            if(fixed == -1) {
                                                fixed = i;
                                            }
                                        }
                                    }
                                }
                                Logger3.debug("column", columns.toString());
                            }
                        }
                    }
                    // Index to is overwritten with the dragged column, whatever the path above
                    // left there.
                    columns.set(to, column);
                    ((HomeActivityNew) activity).aboveAdapter.updateColumns(columns, true);
                    ((HomeActivityNew) activity).aboveAdapter.setDropPosition(to);

                    // 重新计算我的关注的座标，因为item会增加
                    ArrayList<NewColumn> newColumns = (ArrayList<NewColumn>) ColumnTagManager.deepCopy(columns);
                    if("关注".equals(column.columnStyle) && column.getMyTags().size() > 0 && column.isColumnUnfoldStyle()){
                        newColumns.remove(to);
                        for (int i = 0; i < column.getMyTags().size(); i++) {
                            newColumns.add(to + i, ColumnTagManager.toNewColumn(column.getMyTags().get(i), defaultChannelId));
                        }
                    }
                    // When currentColumn4 has style 新闻icon, the field keeps its previous list, and
                    // that previous list is what gets cached on the next line.
                    if(!"新闻icon".equals(currentColumn4.columnStyle)){
                        NewsViewPagerFragment.this.columns = TwoLineColumnRecyclerView.addEditColumn(newColumns);
                    }
                    objectCache.put(getMyColumnsCacheKey(), NewsViewPagerFragment.this.columns);

                    // currentPosition is found by matching ColumnAboveAdapter.selectedColumnId in
                    // the field list. If no column matches, it keeps its old value.
                    if (((HomeActivityNew) activity).aboveAdapter.followColumn == null) {
                        for(int i = 0; i < NewsViewPagerFragment.this.columns.size(); i++) {
                            if (NewsViewPagerFragment.this.columns.get(i).columnID == ColumnAboveAdapter.selectedColumnId) {
                                currentPosition = i;
                                break;
                            }
                        }
                    } else {
                        for(int i = 0; i < NewsViewPagerFragment.this.columns.size(); i++) {
                            if (NewsViewPagerFragment.this.columns.get(i).columnID == ColumnAboveAdapter.selectedColumnId) {
                                if("关注".equals(column.columnStyle) && column.getMyTags().size() > 0 && column.isColumnUnfoldStyle()){
                                    if(((HomeActivityNew) activity).aboveAdapter.isFollowExpanded){
                                        if (form > to) {            // 是正常的拖动
                                            currentPosition = i;
                                        } else {                    // 拖动到“我的关注”展开的标签上，所以他本身就在里面
                                            // A forward drag onto the expanded tags leaves the
                                            // selected column inside them. The offset is tags
                                            // minus one, so 3 tags and i=5 give 7.
                                            currentPosition = i + column.getMyTags().size() - 1;
                                        }
                                    } else {
                                        if (form > to) {            // 是正常的拖动
                                            currentPosition = i;
                                        } else {                    // 拖动到“我的关注”展开的标签上，所以他本身就在里面
                                            if (to < ColumnAboveAdapter.selectedPosition) {
                                                Logger3.debug(className, "挪动的是当前选中栏目前面的栏目，不用改当前下标");

                                            } else {               // 拖动回了未展开的“我的关注”下面的频道
                                                currentPosition = i + column.getMyTags().size() - 1;
                                            }
                                        }
                                    }
                                    // This maps the expanded index back to the folded adapter
                                    // index. For example, 3 tags and i=5 give 3.
                                    ColumnAboveAdapter.selectedPosition = i - column.getMyTags().size() + 1;
                                    break;
                                } else {
                                    currentPosition = i  + ColumnTagManager.getInstance().column.getMyTags().size() - 1;
                                    if(((HomeActivityNew) activity).aboveAdapter.isFollowExpanded){
                                        if (form > to) {
                                            currentPosition = i;
                                        } else {// 拖动到“我的关注”展开的标签上，所以他本身就在里面
                                            currentPosition = i  + ColumnTagManager.getInstance().column.getMyTags().size() - 1;
                                        }
                                    }
                                    if(i < ((HomeActivityNew) activity).aboveAdapter.followColumnIndex){
                                        currentPosition = i;
                                    }
                                    ColumnAboveAdapter.selectedPosition = i;
                                    break;
                                }
                            }
                        }
                    }
                }

                @Override
                public void onLongClick(boolean isLong) {
                    Logger3.error(className, className + "-column-"+"onLongClick-" + isLong);
                    // Only a long press that starts dragging switches the button to 完成 and turns
                    // on pattern touch. Ending the long press changes nothing here.
                    if (isLong) {
                        ((HomeActivityNew) activity).tvColumnComplete.setTextColor(dialogThemeColor);
                        ((HomeActivityNew) activity).tvColumnComplete.setText("完成");
                        ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(true);

                    }
                }
            });
            // The lower grid always lists moreColumns, whatever the drag state.
            setupColumnGrid(((HomeActivityNew) activity).customGridviewUnder, ((HomeActivityNew) activity).underColumnAdapter, moreColumns, ((HomeActivityNew) activity).moreNodata);
            ((HomeActivityNew) activity).tvColumnComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ColumnAboveAdapter.isEditing is static, so the toggle state is shared by
                    // every adapter instance. The else branch clears it and also clears isDragging
                    // on the grid.
                    if (!ColumnAboveAdapter.isEditing) {
                        ((HomeActivityNew) activity).customGridviewAbove.startDrag(2);
                        ((HomeActivityNew) activity).aboveAdapter.notifyDataSetChanged();
                        ((HomeActivityNew) activity).underColumnAdapter.notifyDataSetChanged();

                        ((HomeActivityNew) activity).tvColumnComplete.setTextColor(dialogThemeColor);
                        ((HomeActivityNew) activity).tvColumnComplete.setText("完成");
                        ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(true);
                    } else {
                        ((HomeActivityNew) activity).customGridviewAbove.isDragging = false;
                        ColumnAboveAdapter.isEditing = false;
                        ((HomeActivityNew) activity).aboveAdapter.notifyDataSetChanged();
                        ((HomeActivityNew) activity).underColumnAdapter.notifyDataSetChanged();

                        ((HomeActivityNew) activity).tvColumnComplete.setText("编辑");
                        ((HomeActivityNew) activity).tvColumnComplete.setTextColor(context.getResources().getColor(R.color.gray_999_light));
                        ((HomeActivityNew) activity).customGridviewAbove.setIsLongClick(false);
                        ((HomeActivityNew) activity).customGridviewAbove.setPatternTouchListener(false);

                    }

                }
            });
        }
    }
}
