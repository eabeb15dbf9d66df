/*
 * Binds audio column beans to RecyclerView rows in one of three layouts chosen by listType: 1
 * shows one column per row with its description, 2 shows one column per row with side padding that
 * alternates by position, and 3 packs up to three columns into each row. For listType 3, the row
 * grouping lives in pageGroups and consumedCount. buildGroupIndices fills them from the
 * constructor, and addData extends them, so they must always change together with data. Every
 * column is bound through the shared helpers, and a click on a column goes through openColumn to
 * the audio sub-column screen.
 */
package cn.eltetor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.audio.bean.AudioColumnsBean;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ColumnListAdapter extends RecyclerView.Adapter<ColumnListAdapter.ColumnViewHolder> {
    private Context context;
    private List<AudioColumnsBean.ColumnsBean> data;
    /**
     * Selects both the inflated layout and the binding branch. Any value other than 1, 2 or 3
     * inflates the default layout and binds only the title, cover and frame ratio.
     */
    private int listType;
    /**
     * A value of 1 gives cover frames a ratio code of 1.3334 (about 4/3) and the smaller
     * placeholder. A value of 2 gives 1.7778 (about 16/9). Any value other than 1 uses the big
     * placeholder, and values other than 1 and 2 leave the frame ratio as the layout set it.
     */
    private int ratio = 1;
    /**
     * Read only by the click handler installed in ColumnViewHolder; while null, clicks there are
     * only tracked.
     */
    private ItemClickListener listener;
    // 分组后的数据
    private ArrayList<String> pageGroups = new ArrayList<>();
    // 计数器，用来标记每个元素的下标
    private int consumedCount = 0;
    private String columnId;
    /**
     * When 1, publish times are hidden for every column whatever each bean says. Any other value
     * defers to the bean, where 0 means show.
     */
    private int showColPubTime;
    /**
     * When 1, read counts are hidden for every column. Otherwise each bean's own showColRead
     * decides, and a value of 1 there also hides them.
     */
    private int showColRead;
    /**
     * Zero until setParentColumnId is called; it is passed unchanged to the sub-column screen on
     * each click.
     */
    private int parentColumnId;

    /**
     * A null list is replaced by an empty one, so later calls can use data without null checks.
     * Grouping runs last because it reads both listType and data.
     */
    public ColumnListAdapter(List<AudioColumnsBean.ColumnsBean> data, Context context, int listType, int ratio, String columnID, int showColPubTime, int showColRead) {
        this.data = data;
        this.context = context;
        this.listType = listType;
        this.ratio = ratio;
        this.columnId = columnID;
        this.showColPubTime = showColPubTime;
        this.showColRead = showColRead;
        if (data == null) {
            this.data = new ArrayList<>();
        }
        buildGroupIndices();
    }

    @Override
    public ColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (listType == 2) {
            view = LayoutInflater.from(context).inflate(R.layout.audio_list_item_2_layout, parent, false);
        } else if (listType == 3) {
            view = LayoutInflater.from(context).inflate(R.layout.audio_list_item_3_layout, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.audio_list_item_layout, parent, false);
        }

        return new ColumnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ColumnViewHolder holder, int position) {
        // For list types other than 1 and 3, the holder is marked non-recyclable, so RecyclerView
        // does not reuse its view for another position.
        if (listType != 3 && listType != 1) {
            holder.setIsRecyclable(false);
        }
        // For listType 3, position is a row index rather than a data index. The title and cover
        // bound here are then overwritten below by the row's first grouped column.
        final AudioColumnsBean.ColumnsBean item = data.get(position);
        holder.title.setText(item.getColumnName());

        if (listType == 1) {
            String desStr = item.getDescription();
            holder.content.setVisibility(View.VISIBLE);
            holder.content.setText(desStr);
        }

        // Covers are requested only when the app-wide picture flag is set, with the decoded result
        // cached on disk. Otherwise the placeholder matching the ratio is shown directly and no
        // request is made.
        if (ReaderApplication.getInstace().isAgreeWifiLoadPic) {
            Glide.with(context).load(item.getColLifeBg())
                    .placeholder(ratio != 1 ? R.drawable.holder_big_169 : R.drawable.holder_43)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .into(holder.coverImage);
            // 是否设置了一键黑白
            if (ReaderApplication.getInstace().isOneKeyGray) {
                GrayscaleUtils.setGray(holder.coverImage);
            }
        } else {
            holder.coverImage.setImageDrawable(context.getResources().getDrawable(ratio != 1 ? R.drawable.holder_big_169 : R.drawable.holder_43));
        }
        if (ratio == 1) {
            holder.ratioLayout.setRatioCusCode(1.3334F);
            // The second and third frames exist only in the listType 3 layout, which is why only
            // that branch sets them.
            if (listType == 3) {
                holder.ratioLayout2.setRatioCusCode(1.3334F);
                holder.ratioLayout3.setRatioCusCode(1.3334F);
            }
        } else if (ratio == 2) {
            holder.ratioLayout.setRatioCusCode(1.7778F);
            if (listType == 3) {
                holder.ratioLayout2.setRatioCusCode(1.7778F);
                holder.ratioLayout3.setRatioCusCode(1.7778F);
            }
        }
        // Visibility of the time is decided before bindPublishTime runs. That helper can only hide
        // it further when the bean has no publish time; it never shows it again.
        if (listType == 1) {
            if (showColPubTime == 1) {
                holder.time.setVisibility(View.GONE);
            } else {
                holder.time.setVisibility(item.getShowColPubTime() == 0 ? View.VISIBLE : View.GONE);
            }
            bindPublishTime(holder.time, item.getLastPubTime());

            bindCounts(holder.readCount, item.getCountClick(), holder.sumCount, item.getTotal(), item.getShowColRead());

            // Content padding depends on ratio: 6dp on top for ratio 1, otherwise 2dp on top and
            // 4dp at the bottom, each converted to pixels for the device density.
            if (ratio == 1) {
                holder.content.setPadding(0, DensityUtils.dp2px(context, 6), 0, 0);
            } else {
                holder.content.setPadding(0, DensityUtils.dp2px(context, 2), 0, DensityUtils.dp2px(context, 4));
            }
            // Replaces the handler installed by the holder, so in this list type a click always
            // opens the column and never reaches listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openColumn(item);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (listType == 2) {
            if (showColPubTime == 1) {
                holder.time.setVisibility(View.GONE);
            } else {
                holder.time.setVisibility(item.getShowColPubTime() == 0 ? View.VISIBLE : View.GONE);
            }
            bindPublishTime(holder.time, item.getLastPubTime());
            bindCounts(holder.readCount, item.getCountClick(), holder.sumCount, item.getTotal(), item.getShowColRead());
            // Even positions get 15dp on the left and 5dp on the right, and odd positions mirror
            // that. For example, position 4 gets 15/5 and position 5 gets 5/15, with 10dp above
            // and below in both cases.
            holder.parentLayout.setPadding(DensityUtils.dp2px(context, position % 2 == 0 ? 15 : 5), DensityUtils.dp2px(context, 10),
                    DensityUtils.dp2px(context, position % 2 == 0 ? 5 : 15), DensityUtils.dp2px(context, 10));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openColumn(item);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        } else if (listType == 3) {
            // Divider colors are changed only while dark mode is on.
            if (ReaderApplication.getInstace().isDarkMode) {
                holder.lineLeft.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
                holder.lineRight.setBackgroundColor(context.getResources().getColor(R.color.item_divider_color_dark));
            }

            // Each entry holds one to three data indices joined by commas. For example, the third
            // row of a 7-item list holds "6". The number of indices decides which of the three
            // slots are filled.
            String strValue = pageGroups.get(position);
            if (strValue != null) {
                String[] indexArray = strValue.split(",");
                if (indexArray != null && indexArray.length == 1) {
                    int index1 = Integer.parseInt(indexArray[0]);
                    AudioColumnsBean.ColumnsBean bean1 = data.get(index1);
                    bindColumnItem(bean1, holder.title, holder.readCount, holder.sumCount, holder.coverImage, holder.time);
                    // Unused slots are made INVISIBLE rather than GONE, so the filled slots keep
                    // the same place and width they have in a full row.
                    holder.layout1.setVisibility(View.VISIBLE);
                    holder.layout2.setVisibility(View.INVISIBLE);
                    holder.layout3.setVisibility(View.INVISIBLE);
                    holder.layout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            openColumn(bean1);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                } else if (indexArray != null && indexArray.length == 2) {
                    int index1 = Integer.parseInt(indexArray[0]);
                    int index2 = Integer.parseInt(indexArray[1]);
                    AudioColumnsBean.ColumnsBean bean1 = data.get(index1);
                    AudioColumnsBean.ColumnsBean bean2 = data.get(index2);
                    bindColumnItem(bean1, holder.title, holder.readCount, holder.sumCount, holder.coverImage, holder.time);
                    bindColumnItem(bean2, holder.title2, holder.readCount2, holder.sumCount2, holder.coverImage2, holder.time2);
                    holder.layout1.setVisibility(View.VISIBLE);
                    holder.layout2.setVisibility(View.VISIBLE);
                    holder.layout3.setVisibility(View.INVISIBLE);
                    holder.layout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            openColumn(bean1);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    holder.layout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            openColumn(bean2);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });

                } else if (indexArray != null && indexArray.length == 3) {
                    int index1 = Integer.parseInt(indexArray[0]);
                    int index2 = Integer.parseInt(indexArray[1]);
                    int index3 = Integer.parseInt(indexArray[2]);
                    AudioColumnsBean.ColumnsBean bean1 = data.get(index1);
                    AudioColumnsBean.ColumnsBean bean2 = data.get(index2);
                    AudioColumnsBean.ColumnsBean bean3 = data.get(index3);
                    bindColumnItem(bean1, holder.title, holder.readCount, holder.sumCount, holder.coverImage, holder.time);
                    bindColumnItem(bean2, holder.title2, holder.readCount2, holder.sumCount2, holder.coverImage2, holder.time2);
                    bindColumnItem(bean3, holder.title3, holder.readCount3, holder.sumCount3, holder.coverImage3, holder.time3);
                    holder.layout1.setVisibility(View.VISIBLE);
                    holder.layout2.setVisibility(View.VISIBLE);
                    holder.layout3.setVisibility(View.VISIBLE);
                    holder.layout1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            openColumn(bean1);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    holder.layout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            openColumn(bean2);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    holder.layout3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            openColumn(bean3);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // For listType 3, the count is the number of rows, the size divided by 3 rounded up, so 7
        // columns give 3 rows. This matches pageGroups.size() while the grouping state is kept in
        // step.
        int count = 0;
        if (listType == 3) {
            int lastRemainCount = data.size() % 3;
            int realCount = data.size() / 3;

            if (data != null) {
                count = (data.size() % 3 == 0) ? data.size() / 3 : (data.size() / 3) + 1;
            }
            return count;
        } else {
            return data == null ? count : data.size();
        }
    }

    /**
     * Runs only once, from the constructor, with pageGroups empty and consumedCount at 0. For 7
     * items it builds "0,1,2", "3,4,5" and "6", leaving consumedCount at 7. Afterwards,
     * consumedCount always equals data.size().
     */
    private void buildGroupIndices() {
        if (listType == 3) {
            int realCount = data.size() / 3 + (data.size() % 3 == 0 ? 0 : 1);
            // Each pass starts a group at consumedCount and appends at most two following indices
            // while they stay below data.size(). Only the last group can hold fewer than three
            // indices.
            for (int i = 0; i < realCount; i++) {
                String indexForm = consumedCount + "";
                //------先往下走一步------
                // 计数
                consumedCount++;
                // 超过数组大小的判定
                if (consumedCount < data.size()) {
                    // 追加下标
                    indexForm += ("," + consumedCount);
                    // 处理完毕一个元素，计数+1
                    consumedCount++;
                }
                if (consumedCount < data.size()) {
                    // 追加下标
                    indexForm += ("," + consumedCount);
                    // 处理完毕一个元素，计数+1
                    consumedCount++;
                }
                // 将分组的信息，按顺序组装，索引为分组编号，值为分组包含的下标组成的字符串
                pageGroups.add(i, indexForm);
            }
        }

    }

    /**
     * Changes only data and the notification. addData corrects pageGroups and consumedCount around
     * its own calls to this method.
     */
    public void removeItem(int remove) {
        data.remove(remove);
        notifyItemRemoved(remove);
    }

    /**
     * add a bundle of columns
     *
     * @param mData columns
     */
    public void addData(List<AudioColumnsBean.ColumnsBean> mData) {
        // When the last row is partial, its items are moved out of data to the front of mData.
        // That row's group is dropped, and consumedCount is rewound to the row's first index, so
        // regrouping refills it. For 7 items plus 5 new ones, item 6 moves, consumedCount becomes
        // 6, and the new groups are "6,7,8" and "9,10,11".
        if (listType == 3) {
            if (data.size() % 3 != 0) {
                if (data.size() % 3 == 1) {
                    AudioColumnsBean.ColumnsBean lastEntry = data.get(data.size() - 1);
                    removeItem(data.size() - 1);
                    // mData gains entries at its front, so it must be a modifiable list, and the
                    // caller's own list is changed.
                    mData.add(0, lastEntry);
                    pageGroups.remove(pageGroups.size() - 1);
                    consumedCount--;
                } else {
                    // With two items left over, the second-last is placed at index 0 and the last
                    // at index 1 of mData, keeping their original order. consumedCount drops by
                    // two, once per moved item, while only one group is removed.
                    AudioColumnsBean.ColumnsBean lastEntry = data.get(data.size() - 1);
                    AudioColumnsBean.ColumnsBean secondLastEntry = data.get(data.size() - 2);
                    removeItem(data.size() - 1);
                    mData.add(0, secondLastEntry);
                    pageGroups.remove(pageGroups.size() - 1);
                    consumedCount--;
                    removeItem(data.size() - 1);
                    mData.add(1, lastEntry);
                    consumedCount--;
                }
            }
            data.addAll(mData);
            // Because mData now begins at the partial row's first item, rounding its size up to
            // whole rows covers every remaining index.
            int realCount = mData.size() / 3 + (mData.size() % 3 == 0 ? 0 : 1);
            for (int i = 0; i < realCount; i++) {
                //------先往下走一步------
                // 计数
                // 超过数组大小的判定
                String indexForm = consumedCount + "";
                consumedCount++;
                if (consumedCount < data.size()) {
                    // 追加下标
                    indexForm += ("," + consumedCount);
                    // 处理完毕一个元素，计数+1
                    consumedCount++;
                }
                if (consumedCount < data.size()) {
                    // 追加下标
                    indexForm += ("," + consumedCount);
                    // 处理完毕一个元素，计数+1
                    consumedCount++;
                }
                // 将分组的信息，按顺序组装，索引为分组编号，值为分组包含的下标组成的字符串
                pageGroups.add(indexForm);
            }
        } else {
            data.addAll(mData);
        }
        // Every row is refreshed, because the grouping of earlier rows may have changed.
        notifyDataSetChanged();
    }

    /**
     * Only the handler installed by the holder reads this listener; list types 1 and 2 replace
     * that handler on bind.
     */
    public void setOnItemClickListener(ItemClickListener mListener) {
        listener = mListener;
    }

    private void openColumn(AudioColumnsBean.ColumnsBean audioColumnBean) {
        // Clicks that come too soon after a previous one are dropped before any navigation.
        if (ClickUtil.isFastClick()) return;
        NavigationHelper.openAudioSubColumn(context, ratio, columnId, audioColumnBean, showColPubTime, showColRead, parentColumnId);
    }

    private void bindPublishTime(TextView time, String publish_time) {
        // The settings are read fresh on each call, so configBean and its NewsListSetting must
        // already be set.
        boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
        String unifyFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
        // A null or empty time hides the view and leaves its old text in place.
        if (publish_time == null || publish_time.equals("")) {
            time.setVisibility(View.GONE);
        } else {
            // With the unified format on, strings that contain "T" and end in "Z" go to
            // formatDate, and all other strings go to formatTime, both using unifyFormat. With the
            // unified format off, formatPublishTime is used.
            time.setText(isUnifyPublishTimeFormat ?
                    ((publish_time.contains("T") && publish_time.endsWith("Z")) ?
                            DateUtils.formatDate(publish_time, unifyFormat) :
                            DateUtils.formatTime(publish_time, unifyFormat)) :
                    DateUtils.formatPublishTime(publish_time));
        }
    }

    private void bindColumnItem(AudioColumnsBean.ColumnsBean item, TextView title, TextView readCount, TextView sumCount, ImageView columnImg, TextView time) {
        // A null bean leaves the slot's views as they were.
        if (item != null) {
            title.setText(item.getColumnName());
            if (showColPubTime == 1) {
                time.setVisibility(View.GONE);
            } else {
                time.setVisibility(item.getShowColPubTime() == 0 ? View.VISIBLE : View.GONE);
            }
            bindPublishTime(time, item.getLastPubTime());

            if (ReaderApplication.getInstace().isAgreeWifiLoadPic) {
                Glide.with(context).load(item.getColLifeBg())
                        .placeholder(ratio != 1 ? R.drawable.holder_big_169 : R.drawable.holder_43)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .into(columnImg);
                // 是否设置了一键黑白
                if (ReaderApplication.getInstace().isOneKeyGray) {
                    GrayscaleUtils.setGray(columnImg);
                }
            } else {
                columnImg.setImageDrawable(context.getResources().getDrawable(ratio != 1 ? R.drawable.holder_big_169 : R.drawable.holder_43));
            }
            bindCounts(readCount, item.getCountClick(), sumCount, item.getTotal(), item.getShowColRead());
        }
    }

    private void bindCounts(TextView readCount, String strCountClick, TextView sumCount, String strTotal, int showColRead) {
        // An adapter-wide value of 1 overrides the bean's flag. Otherwise the bean's flag is used,
        // and 1 hides the read count.
        showColRead = this.showColRead == 1 ? this.showColRead : showColRead;
        // Both count strings must parse as floats; otherwise Float.parseFloat throws and binding
        // fails.
        float countClick = Float.parseFloat(strCountClick);
        readCount.setText(StringUtils.formatCount(countClick));
        readCount.setVisibility(showColRead == 1 ? View.GONE : View.VISIBLE);//阅读量不显示
        float count = Float.parseFloat(strTotal);
        // The total always stays visible and is shown with the "集" suffix after the formatted
        // number.
        sumCount.setText(StringUtils.formatCount(count) + "集");
    }

    public void setParentColumnId(int parentColumnId) {
        this.parentColumnId = parentColumnId;
    }

    public class ColumnViewHolder extends RecyclerView.ViewHolder {
        TextView title, time, readCount, sumCount, content;
        RatioFrameLayout ratioLayout;
        ImageView coverImage;
        LinearLayout parentLayout;
        LinearLayout tvLayout, layout1, layout2, layout3;
        View lineLeft, lineRight;

        /**
         * 数据3张封面
         */
        TextView title2, title3, sumCount2, sumCount3, time2, time3, readCount2, readCount3;
        RatioFrameLayout ratioLayout2, ratioLayout3;
        ImageView coverImage2, coverImage3;


        /**
         * Second and third slot views are looked up only for listType 3, and content only for
         * listType 1. In other layouts these fields stay null, so they may be touched only in the
         * matching binding branch.
         */
        public ColumnViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            readCount = itemView.findViewById(R.id.read_count);
            sumCount = itemView.findViewById(R.id.sum_count);
            ratioLayout = itemView.findViewById(R.id.img_layout);
            coverImage = itemView.findViewById(R.id.column_img);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            tvLayout = itemView.findViewById(R.id.tv_layout);
            if (listType == 3) {
                lineLeft = itemView.findViewById(R.id.line_left);
                lineRight = itemView.findViewById(R.id.line_right);
                title2 = itemView.findViewById(R.id.title2);
                title3 = itemView.findViewById(R.id.title3);
                sumCount2 = itemView.findViewById(R.id.sum_count2);
                sumCount3 = itemView.findViewById(R.id.sum_count3);
                time2 = itemView.findViewById(R.id.time2);
                time3 = itemView.findViewById(R.id.time3);
                readCount2 = itemView.findViewById(R.id.read_count2);
                readCount3 = itemView.findViewById(R.id.read_count3);
                ratioLayout2 = itemView.findViewById(R.id.img_layout2);
                coverImage2 = itemView.findViewById(R.id.column_img2);
                ratioLayout3 = itemView.findViewById(R.id.img_layout3);
                coverImage3 = itemView.findViewById(R.id.column_img3);
                layout1 = itemView.findViewById(R.id.layout1);
                layout2 = itemView.findViewById(R.id.layout2);
                layout3 = itemView.findViewById(R.id.layout3);
            } else if (listType == 1) {
                content = itemView.findViewById(R.id.content);
            }

            // The data is looked up by layout position, which in listType 3 is a row index rather
            // than a data index.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, getLayoutPosition(), data.get(getLayoutPosition()));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    /**
     * Receives the clicked view, its layout position and the column bean found at that position in
     * data.
     */
    interface ItemClickListener {
        void onItemClick(View view, int position, AudioColumnsBean.ColumnsBean audioColumnBean);
    }

}
