/*
 * Feeds a RecyclerView with political columns, one adapter position per row built from column
 * maps. setData turns a flat list of maps into rows and tags each map with an itemType that picks
 * the layout: a picture banner, a three-column grid, a single-person card or a normal card with
 * article titles. It also works out read-count visibility. Position 0 can instead show a header of
 * top articles or a single top image. getItemViewType reads the tag back, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it and wires clicks that open columns
 * or articles.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.ReaderHelper;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.home.ui.political.PoliticalCommon;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.DividerGridItemDecoration;
import com.galvovex.fangcheng.widget.NewHeaderView;
import com.galvovex.fangcheng.widget.OnItemClickListener;
import com.galvovex.fangcheng.widget.shadowLayout.ShadowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Until setData runs, items is empty and getItemCount returns 0.
 */
public class PoliticalListAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Drawable defaultPicDrawable;
    private String keyword;
    /**
     * Each entry is one adapter position. A row holds one map, except grid rows, which gather a
     * run of consecutive maps tagged "1".
     */
    ArrayList<ArrayList<HashMap<String, String>>> items = new ArrayList<>();
    /**
     * The header's top articles. setData replaces this list on every call, load-more included.
     */
    ArrayList<HashMap<String, String>> topList = new ArrayList<>();
    private HeaderViewHolder headerHolder;
    /**
     * Header and top-image view types sit outside the row types 0 to 3 that setData writes into
     * itemType.
     */
    private int TYPE_HEADER = 666;
    /**
     * Set to 1 once setData sees a non-empty topList. Only a fresh load resets it to 0.
     */
    private int hasTopList = 0;

    Context context;
    public static final String ITEM_TYPE_KEY = "itemType";
    private int importantCount; //重要栏目个数
    /**
     * Counts maps that have used the important-column quota. It carries across load-more calls, so
     * the quota spans pages; only a fresh load resets it.
     */
    private int shownImportantCount;
    private DividerGridItemDecoration itemDecoration;
    private PoliticalCommon politicalCommon;
    private int columnId = 0;
    /**
     * Set from the keyword JSON in setData. It only feeds showReadCount when no Column is given,
     * and it is passed to the header view when that is created.
     */
    private boolean hideReadCount = false;
    private Column column;
    private Activity activity;
    private int pageIndex = 1;
    private Drawable defaultHeadDrawable;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Holds the result of the read-count rules at the end of setData.
     */
    private boolean showReadCount = true;
    /**
     * The itemType given to maps that are neither picture rows nor important columns.
     */
    public String listType = "0";
    private int TYPE_TOP = 777;
    /**
     * The one-key singleTopJson map, taken when it is the first map of a batch. While set,
     * position 0 shows the top image unless the header claims it.
     */
    HashMap<String, String> singleTopMap;

    public PoliticalListAdapterNew(Context mContext) {
        this.context = mContext;
        politicalCommon = new PoliticalCommon(context);
        // The theme's file is used only when the theme names a placeholder image and the file
        // already exists in the placeholder directory. Otherwise the bundled drawable is used. The
        // head placeholder below follows the same rule with its own file and resource.
        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            String filePath = StoragePaths.placeholderDir;
            File fileTemp = new File(filePath + "/bitmap_md31.png");
            if (fileTemp.exists()) {
                defaultPicDrawable = new BitmapDrawable(BitmapUtils.decodeFile(filePath + "/bitmap_md31.png"));
            } else {
                defaultPicDrawable = mContext.getResources().getDrawable(R.drawable.holder_31);
            }
        } else {
            defaultPicDrawable = mContext.getResources().getDrawable(R.drawable.holder_31);
        }

        if (themeData != null && !StringUtils.isEmpty(themeData.placeholderImg)) {
            String filePath = StoragePaths.placeholderDir;
            File fileTemp = new File(filePath + "/bitmap_md34.png");
            if (fileTemp.exists()) {
                defaultHeadDrawable = new BitmapDrawable(BitmapUtils.decodeFile(filePath + "/bitmap_md34.png"));
            } else {
                defaultHeadDrawable = mContext.getResources().getDrawable(R.drawable.new_home_political_head);
            }
        } else {
            defaultHeadDrawable = mContext.getResources().getDrawable(R.drawable.new_home_political_head);
        }
    }

    public void refreshHeader() {
        if (headerHolder != null) {
            NewHeaderView headerView = headerHolder.headerView;
        }
    }


    public void refreshHeaderData() {
        if (headerHolder != null) {
            NewHeaderView headerView = headerHolder.headerView;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The header check runs first, so if both a top list and a single-top map exist, position
        // 0 shows the header. Either way, the row items holds at index 0 is not drawn as a normal
        // row.
        if (position == 0 && hasTopList > 0) {
            return TYPE_HEADER;
        } else if (position == 0 && singleTopMap != null) {
            return TYPE_TOP;
        }
        ArrayList<HashMap<String, String>> tempList = items.get(position);

        // A null or empty row, or an itemType other than "1" to "3", falls through to the normal
        // card type 0.
        if (tempList != null && tempList.size() > 0) {
            String itemType = tempList.get(0).get(ITEM_TYPE_KEY);
            if ("2".equals(itemType)) {
                return 2;
            } else if ("1".equals(itemType)) {
                return 1;
            } else if ("3".equals(itemType)) {
                return 3;
            }
        }
        return 0;
    }

    /**
     * With loadMore false the adapter starts over; with true, new rows are appended after the old
     * ones. topList, keyword, columnId and column are overwritten in both cases. A null list
     * throws inside the try and is swallowed, leaving items as they were after the reset.
     */
    public void setData(boolean loadMore, ArrayList<HashMap<String, String>> list, ArrayList<HashMap<String, String>> topList, String keyword, int columnId, Column column, String importantCount, String listType) {
        this.topList = topList;
        this.keyword = keyword;
        this.columnId = columnId;
        this.column = column;
        try {
            if (!loadMore) {
                items.clear();
                shownImportantCount = 0;
                hasTopList = 0;
                singleTopMap = null;
            }
            this.listType = listType;
            // Non-numeric importantCount counts as 0. Rows added before a failure stay in items.
            try {
                this.importantCount = Integer.valueOf(StringUtils.isBlank(importantCount) ? "0" : importantCount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                this.importantCount = 0;
            }
            ArrayList<HashMap<String, String>> tempList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                HashMap<String, String> map = list.get(i);
                // Only the first map of a batch can be a marker. A one-key map holding "type" or
                // "singleTopJson" becomes a row of its own; on a fresh load that row fills index
                // 0, which the header or top image then covers.
                if (map != null && i == 0 && map.size() == 1 && map.containsKey("type")) {
                    tempList.add(map);
                    items.add(tempList);
                    tempList = new ArrayList<>();
                } else if (map != null && i == 0 && map.size() == 1 && map.containsKey("singleTopJson")) {
                    tempList.add(map);
                    items.add(tempList);
                    tempList = new ArrayList<>();
                    // Kept so getItemViewType and onBindViewHolder can show it as the top image.
                    singleTopMap = map;
                } else {
                    String keyLeader = "0";
                    // A missing or unparsable column becomes an empty NewColumn, so the checks
                    // below read its default fields instead of failing.
                    NewColumn column1 = NewColumn.objectFromData(map.get("column"));
                    if (column1 == null) {
                        column1 = new NewColumn();
                    }
                    keyLeader = column1.keyLeader;
                    if (!StringUtils.isBlank(column1.keyword)) {
                        int showSubPolicy = 0;
                        try {
                            // keyword holds JSON, and showSubPolicy 1 makes the map a picture row
                            // (type 2). A parse error leaves showSubPolicy at 0.
                            showSubPolicy = new JSONObject(column1.keyword).optInt("showSubPolicy", 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (showSubPolicy == 1) {
                            map.put(ITEM_TYPE_KEY, "2");
                            if ("0".equals(keyLeader)) {
                                // A picture row with keyLeader "0" still uses one slot of the
                                // important quota, so fewer single-person cards follow.
                                shownImportantCount++;
                            }
                        } else if ("0".equals(keyLeader) && shownImportantCount < this.importantCount && this.importantCount > 0) {
                            map.put(ITEM_TYPE_KEY, "3");
                            shownImportantCount++;
                        } else {
                            map.put(ITEM_TYPE_KEY, listType);
                        }
                    } else {
                        if ("0".equals(keyLeader) && shownImportantCount < this.importantCount && this.importantCount > 0) {
                            map.put(ITEM_TYPE_KEY, "3");
                            shownImportantCount++;
                        } else {
                            map.put(ITEM_TYPE_KEY, listType);
                        }
                    }
                    // Maps of type "1" pile up in tempList and become one grid row. Any other type
                    // first flushes the pending grid row, then takes a row of its own. Example:
                    // types 1, 1, 0, 1 give the rows [a, b], [c], [d].
                    String tempKey = map.get(ITEM_TYPE_KEY);
                    if ("1".equals(tempKey)) {
                        tempList.add(map);
                        //最后一个元素
                        if (i == list.size() - 1) {
                            // Without this flush, a run of type "1" maps at the end of the batch
                            // would never reach items. Grid rows never span two setData calls,
                            // since each call starts a new tempList.
                            items.add(tempList);
                            tempList = new ArrayList<>();
                        }
                    } else {
                        if (tempList.size() > 0) {
                            items.add(tempList);
                        }
                        tempList = new ArrayList<>();
                        tempList.add(map);
                        items.add(tempList);
                        tempList = new ArrayList<>();
                    }
                }
            }
            // Only a non-empty topList turns the header on. An empty one on load-more leaves the
            // flag as it was.
            if (topList != null && topList.size() > 0) {
                hasTopList = 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
            this.importantCount = 0;
        }
        try {
            // The keyword JSON may set hideReadCount to 1. getInt throws when the key is missing,
            // and the empty catch then leaves hideReadCount unchanged; nothing here sets it back
            // to false.
            if (!StringUtils.isEmpty(keyword)) {
                JSONObject object = new JSONObject(keyword);
                int readCountShow = object.getInt("hideReadCount");
                if (1 == readCountShow) {
                    hideReadCount = true;
                }
            }
        } catch (Exception e) {

        }
        // Read-count rules, in order: the theme's global hide wins. With a Column, showColRead "1"
        // hides, then the config value "0" hides, else counts show. Without a Column, config "0"
        // hides, else hideReadCount decides. Example: column null, config "1" and keyword
        // {"hideReadCount":1} give showReadCount false.
        String recommendIsShowRead = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        if (themeData != null && themeData.isHideAllReadCount) {
            showReadCount = false;
        } else {
            if (column != null && themeData != null && !themeData.isHideAllReadCount) {
                // showColRead 为 1 时隐藏阅读数
                String showColRead = column.showColRead;
                if (showColRead != null && showColRead.equals("1")) {
                    showReadCount = false;
                } else {
                    if (!StringUtils.isEmpty(recommendIsShowRead) && recommendIsShowRead.equals("0")) {
                        showReadCount = false;
                    } else {
                        showReadCount = true;
                    }
                }
            } else {
                if (!StringUtils.isEmpty(recommendIsShowRead) && recommendIsShowRead.equals("0")) {
                    showReadCount = false;
                } else {
                    showReadCount = !hideReadCount;
                }
            }
        }

        // Redraws every row, on load-more as well as on a fresh load.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder myHolder, int position) {
        // The type is worked out again from position, so each cast below matches the holder
        // onCreateViewHolder built for that type.
        int type = getItemViewType(position);

        if (type == TYPE_HEADER) {
            HeaderViewHolder holder = (HeaderViewHolder) myHolder;
            holder.headerView.grayApplied = true;
            holder.headerView.setData(topList);
            // The header was built with the top list size at creation time. Each bind passes the
            // current size again.
            holder.headerView.setTopArticleNum(topList.size());
        } else if (type == TYPE_TOP) {
            TopViewHolder holder = (TopViewHolder) myHolder;
            try {
                // pic1 in the single-top JSON is the image URL, empty if absent. Any parse
                // failure, including a null JSON string, shows the plain-colour drawable instead.
                String singleTopJson = singleTopMap.get("singleTopJson");
                String picUrl = new JSONObject(singleTopJson).optString("pic1", "");
                Glide.with(context).load(picUrl).placeholder(R.drawable.holder_big_52).centerCrop().into(holder.topImage);
            } catch (Exception e) {
                e.printStackTrace();
                holder.topImage.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_pure_color));
            }
        } else {
            ArrayList<HashMap<String, String>> aplist = items.get(position);
            HashMap<String, String> firstMap = aplist.get(0);
            // Every row type reads its NewColumn from the first map. For grid rows, the other maps
            // are shown by the grid adapter.
            NewColumn column = NewColumn.objectFromData(firstMap.get("column"));

            if (type == 2) {
                PicViewHolder holder = (PicViewHolder) myHolder;

                String imgUrl = column.imgUrl;
                Glide.with(context).load(imgUrl).placeholder(R.drawable.holder_31).centerCrop().into(holder.picImage);
                // The listener is set again on each bind, so a recycled holder opens the column of
                // its current row.
                holder.picImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        politicalCommon.openPoliticalColumn(context, firstMap, null, column);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });

            } else if (type == 1) {
                GridViewHolder holder = (GridViewHolder) myHolder;
                // A new grid adapter and three-column layout manager are built on every bind from
                // this row's maps.
                PoliticalGridListAdapter gridAdapter = new PoliticalGridListAdapter(aplist, context);
                GridLayoutManager gridmanager = new GridLayoutManager(context, 3);
                // itemDecoration is one field for the whole adapter. A grid that already has a
                // decoration keeps it; a grid with none gets a newly built one, which also
                // replaces the field. This keeps rebinding from stacking decorations on the same
                // grid.
                if (itemDecoration == null || holder.gridView.getItemDecorationCount() <= 0) {
                    GradientDrawable splitLineDrawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.transparent_splite_line_view);
                    // Gives the divider drawable a size of 0 by 0 dp.
                    splitLineDrawable.setSize(DensityUtils.dp2px(context, 0), DensityUtils.dp2px(context, 0));
                    itemDecoration = new DividerGridItemDecoration(context, splitLineDrawable);
                    holder.gridView.addItemDecoration(itemDecoration);
                }
                holder.gridView.setLayoutManager(gridmanager);
                holder.gridView.setAdapter(gridAdapter);
            } else if (type == 3) {
                OnePeopleViewHolder holder = (OnePeopleViewHolder) myHolder;
                // The single-person card passes no cover article map.
                politicalCommon.bindColumnItem(context, null, column, firstMap, holder.tvHomePoliName, holder.tvHomePoliJob, holder.imgHomePoliticalItemHead, holder.itemView);
                // Only dark mode sets the card background here; in other modes the layout's own
                // background stays.
                if (ReaderApplication.getInstace().isDarkMode) {
                    holder.shadow_layout.setLayoutBackground(context.getResources().getColor(R.color.card_bg_color_dark));
                }
                holder.shadow_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        politicalCommon.openPoliticalColumn(context, firstMap, null, column);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                NormalViewHolder holder = (NormalViewHolder) myHolder;
                // Cleared first so a recycled holder never keeps sub-article views from its
                // previous row.
                holder.listPoliticalArticlesContainer.removeAllViews();
                ArrayList<HashMap<String, String>> articles = null;
                // Sub-articles appear only when the global setting allows them and the first map
                // has a non-empty "list" string.
                if (ReaderApplication.getInstace().configBean.OverallSetting.isShowPoliticalListArticle) {
                    if (firstMap.containsKey("list")) {
                        String columnArticle = firstMap.get("list");
                        if (!StringUtils.isEmpty(columnArticle)) {
                            try {
                                HashMap<String, Object> listMap = new HashMap<>();
                                if (!StringUtils.isEmpty(columnArticle)) {
                                    // The raw article string goes into a map under "articles",
                                    // with version "0" and hasMore true. buildArticleList then
                                    // turns it into article maps.
                                    listMap.put("version", "0");
                                    listMap.put("hasMore", true);
                                    listMap.put("articles", columnArticle);
                                }
                                articles = ReaderHelper.buildArticleList(listMap, 0);
                                boolean isShowCover = false;
                                // With two or more articles, the first becomes the cover passed to
                                // bindColumnItem below and the rest become title rows. With one or
                                // none, no rows are added and no cover is used. Example: three
                                // articles give cover a0, then row a1 with its divider hidden and
                                // row a2 with it shown.
                                if (articles.size() >= 2) {
                                    isShowCover = true;
                                } else if (1 == articles.size()) {
                                    isShowCover = false;
                                }
                                if (isShowCover) {
                                    holder.listPoliticalArticlesContainer.removeAllViews();
                                    LinearLayout.LayoutParams splitLineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 0.5f));
                                    splitLineParams.rightMargin = DensityUtils.dp2px(context, 15);
                                    splitLineParams.leftMargin = DensityUtils.dp2px(context, 15);
                                    for (int i = isShowCover ? 1 : 0; i < articles.size(); i++) {
                                        HashMap<String, String> map = articles.get(i);
                                        View subArticle = LayoutInflater.from(context).inflate(R.layout.political_normal_item_article_layout, null);
                                        View mLineView = subArticle.findViewById(R.id.divide_line);
                                        TextView tvTitle = subArticle.findViewById(R.id.title);
                                        // Title size is 17 in older-version mode, else 15. The
                                        // colour follows dark mode.
                                        tvTitle.setTextSize(ReaderApplication.getInstace().olderVersion ? 17 : 15f);
                                        tvTitle.setTextColor(Color.parseColor(ReaderApplication.getInstace().isDarkMode ? "#CDCDCD" : "#333333"));
                                        tvTitle.setText(map.get("title"));
                                        // The row's column id is captured as text and parsed back
                                        // to an int on click for the detail screens.
                                        String finalColumnId = column.columnID + "";
                                        // The first title row added hides its divider line.
                                        if (isShowCover ? i == 1 : i == 0) {
                                            mLineView.setVisibility(View.GONE);
                                        } else {
                                            mLineView.setVisibility(View.VISIBLE);
                                        }
                                        tvTitle.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            @SensorsDataInstrumented
                                            public void onClick(View v) {
                                                // Dispatch on articleType: "0" and "7" open news
                                                // detail with the column id, "1" image detail, "2"
                                                // video or news, "3" special, "4" and "8" a link,
                                                // "6" live. Any other type only records the click.
                                                // The Column passed here is the adapter's field from
                                                // setData, not this row's NewColumn, which the local
                                                // name column hides.
                                                String type = MapUtils.getString(map, "articleType");
                                                if (type.equalsIgnoreCase("0")) {
                                                    NavigationHelper.openNewsDetailFromMap(context, map, Integer.parseInt(finalColumnId));
                                                } else if (type.equalsIgnoreCase("2")) {
                                                    NavigationHelper.openVideoOrNewsDetail(context, map, PoliticalListAdapterNew.this.column);
                                                } else if (type.equalsIgnoreCase("1")) {
                                                    NavigationHelper.openImageDetail(context, map, Integer.parseInt(finalColumnId));
                                                } else if (type.equalsIgnoreCase("3")) {
                                                    NavigationHelper.openSpecialDetail(context, map);
                                                } else if (type.equalsIgnoreCase("4")) {
                                                    NavigationHelper.openLink(context, map, type, PoliticalListAdapterNew.this.column);
                                                } else if (type.equalsIgnoreCase("6")) {
                                                    NavigationHelper.openLiveDetail(context, map, PoliticalListAdapterNew.this.column);
                                                } else if (type.equals("7")) {
                                                    NavigationHelper.openNewsDetailFromMap(context, map, Integer.parseInt(finalColumnId));
                                                } else if (type.equals("8")) {
                                                    NavigationHelper.openLink(context, map, type, PoliticalListAdapterNew.this.column);
                                                }
                                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                            }
                                        });
                                        holder.listPoliticalArticlesContainer.addView(subArticle);
                                    }
                                }
                            } catch (Exception e) {
                                // If buildArticleList fails, articles stays null and the card
                                // binds with no cover.
                                e.printStackTrace();
                            }
                        }
                    }
                }
                HashMap<String, String> coverMap = null;
                // A cover is used only when at least two articles were built, matching isShowCover
                // above.
                if (articles != null && articles.size() >= 2) {
                    coverMap = articles.get(0);
                }
                politicalCommon.bindColumnItem(context, coverMap, column, firstMap, holder.tvHomePoliName, holder.tvHomePoliJob, holder.imgHomePoliticalItemHead, holder.itemView);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header is built with the current top list size, columnId, hideReadCount and
            // column. Its item click listener does nothing.
            NewHeaderView headerView = new NewHeaderView(context, topList.size(), columnId, hideReadCount, column, new OnItemClickListener() {
                @Override
                public void onItemClick(HashMap<String, String> data) {

                }
            }, activity);
            HeaderViewHolder holder = new HeaderViewHolder(headerView);
            // Kept so refreshHeader and refreshHeaderData can reach the most recently created
            // header.
            headerHolder = holder;
            return holder;
        } else if (viewType == TYPE_TOP) {
            View topView = LayoutInflater.from(context).inflate(R.layout.home_political_list_top, parent, false);
            return new TopViewHolder(topView);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(R.layout.political_list_type_pic_layout, parent, false);
            return new PicViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.political_list_type_grid_layout, parent, false);
            return new PoliticalListAdapterNew.GridViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(context).inflate(R.layout.political_list_type_one_people_layout, parent, false);
            return new OnePeopleViewHolder(view);
        }
        // Type 0 and any other unknown type get the normal card layout.
        View view = LayoutInflater.from(context).inflate(R.layout.political_list_type_normal_layout, parent, false);
        return new NormalViewHolder(view);
    }

    /**
     * itemView is cast straight to NewHeaderView, so this holder is only valid for the header view
     * built in onCreateViewHolder.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        public NewHeaderView headerView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            headerView = (NewHeaderView) itemView;
        }
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_home_political_item_head)
        ImageView imgHomePoliticalItemHead;
        @BindView(R.id.tv_home_poli_name)
        TextView tvHomePoliName;
        @BindView(R.id.tv_home_poli_job)
        TextView tvHomePoliJob;
        @BindView(R.id.tv_political_show_more_tag)
        TextView tvPoliticalShowMoreTag;
        @BindView(R.id.list_political_articles_container)
        LinearLayout listPoliticalArticlesContainer;

        public NormalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bound the same way as NormalViewHolder. shadow_layout is the view that takes the card's
     * click and its dark-mode background.
     */
    class OnePeopleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_home_political_item_head)
        ImageView imgHomePoliticalItemHead;
        @BindView(R.id.tv_home_poli_name)
        TextView tvHomePoliName;
        @BindView(R.id.tv_home_poli_job)
        TextView tvHomePoliJob;
        @BindView(R.id.tv_political_show_more_tag)
        TextView tvPoliticalShowMoreTag;
        @BindView(R.id.shadow_layout)
        ShadowLayout shadow_layout;

        public OnePeopleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * findViewById returns null if the layout has no pic id, which would leave picImage null for
     * the bind step.
     */
    class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView picImage;

        public PicViewHolder(@NonNull View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.pic);
        }
    }


    /**
     * The cast assumes the view with the gridview id is a RecyclerView. It receives a fresh
     * adapter and layout manager on every bind.
     */
    class GridViewHolder extends RecyclerView.ViewHolder {
        RecyclerView gridView;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            gridView = (RecyclerView) itemView.findViewById(R.id.gridview);
        }
    }

    /**
     * Holds the single top image that onBindViewHolder loads from the single-top JSON.
     */
    class TopViewHolder extends RecyclerView.ViewHolder {
        ImageView topImage;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            topImage = (ImageView) itemView.findViewById(R.id.img_home_political_top);
        }
    }
}
