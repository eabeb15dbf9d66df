/*
 * Feeds an AdapterView with political columns: each map in dataList becomes either a header row,
 * built in code as a NewHeaderView fed from topDataList, or an item row inflated from
 * home_political_list_item. For an item row, getView parses the JSON string under the map's
 * "column" key into a flat string map. It uses that map to set name, description and either a
 * small head image or a large picture, then fills a container with one clickable line per article
 * from the map's "list" JSON. Tapping an item row re-parses the same JSON through parseColumn into
 * a NewColumn and starts HomePoliticalActivity or HomePoliticalDetailActivity, depending on the
 * keyword's showSubPolicy value. The constructor and updateData share the keyword and read-count
 * logic, and updateData also swaps in new lists and redraws.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.ClickUtil;
import cn.eltetor.GrayscaleUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.ReaderHelper;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.home.ui.HomePoliticalActivity;
import com.galvovex.fangcheng.home.ui.political.HomePoliticalDetailActivity;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.NewHeaderView;
import com.galvovex.fangcheng.widget.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePoliticalAdapter extends BaseAdapter{
    /**
     * Rows of the list, one map per row; a map whose "type" value is "title" is drawn as the
     * header, and every other map as an item row.
     */
    ArrayList<HashMap<String, String>> dataList = new ArrayList();
    /**
     * Top articles for the header view; their count is passed when the header is created and again
     * whenever header data is set.
     */
    ArrayList<HashMap<String, String>> topDataList = new ArrayList();
    private Context context;
    /**
     * Only passed on to NewHeaderView; navigation from item rows uses context instead.
     */
    private Activity activity;
    /**
     * Placeholder for the large item picture, chosen once in the constructor and not reloaded by
     * updateData.
     */
    private Drawable placeholderDrawable;
    /**
     * Placeholder for the small head image of item rows, chosen once in the constructor.
     */
    private Drawable headDrawable;
    private ThemeData theme;
    private final int headerViewType = 0;
    private final int itemViewType = 1;
    /**
     * Holder of the header view most recently created or recycled by getView; each header bind
     * overwrites it.
     */
    private HeaderHolder headerHolder;
    private int loadState;
    private String keyword;
    private int columnId = 0;
    /**
     * Derived from theme, column and configuration in the constructor and again in updateData; the
     * decision chain is described there.
     */
    private boolean showReadCount = true;
    /**
     * Set to true when the keyword JSON has hideReadCount equal to 1; nothing in this class sets
     * it back to false, so once true it stays true across updateData calls.
     */
    private boolean hideReadCount = false;
    private Column column;
    private String stateFlag="1";

    /**
     * The lists are kept by reference, not copied, so changes the caller makes to them show up at
     * the next getView call.
     */
    public HomePoliticalAdapter(Context context, ArrayList<HashMap<String, String>> dataList,
                                ArrayList<HashMap<String, String>> topDataList, String keyword, int columnID,
                                Column column, Activity activity) {
        // The application context is cast to ThemeData; theme supplies the Wi-Fi, grayscale,
        // placeholder and read-count switches read throughout this class.
        this.theme = ((ThemeData) ReaderApplication.applicationContext);
        this.activity = activity;
        this.context = context;
        this.dataList = dataList;
        this.topDataList = topDataList;
        this.keyword = keyword;
        this.columnId = columnID;
        this.column = column;
        // keyword may be a JSON object string; parse failures, including a missing hideReadCount
        // key, are swallowed and leave hideReadCount unchanged.
        if (!StringUtils.isEmpty(this.keyword)) {
            try {
                JSONObject hideReadCount = new JSONObject(this.keyword);
                if (1 == hideReadCount.getInt("hideReadCount")) {
                    this.hideReadCount = true;
                }
            } catch (Exception e) {
                ;
            }
        }

        try {
            this.loadState = 1;
        } catch (Exception e) {
            ;
        }

        // First match wins. If the theme hides all read counts, the result is false. If column and
        // theme are both present, column.showColRead "1" or a config value of "0" gives false,
        // otherwise true. In all other cases, a config "0" gives false, otherwise the inverse of
        // hideReadCount. Example: theme present, column null, config "1" and keyword
        // {"hideReadCount":1} reach the last branch, so showReadCount is false.
        String isShowReadCount = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        if (this.theme != null && this.theme.isHideAllReadCount) {
            this.showReadCount = false;
        } else if (column != null && this.theme != null && !this.theme.isHideAllReadCount) {
            if (column.showColRead != null && column.showColRead.equals("1")) {
                this.showReadCount = false;
            } else if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
                this.showReadCount = false;
            } else {
                this.showReadCount = true;
            }
        } else if (!StringUtils.isEmpty(isShowReadCount) && isShowReadCount.equals("0")) {
            this.showReadCount = false;
        } else {
            this.showReadCount = !this.hideReadCount;
        }

        // A downloaded placeholder is used only when theme.placeholderImg is non-empty and
        // bitmap_md31.png exists in StoragePaths.imageDir; every other case falls back to the
        // bundled holder_31 drawable.
        if (this.theme != null && !StringUtils.isEmpty(this.theme.placeholderImg)) {
            String file = StoragePaths.imageDir;
            File placeholder = new File(file + "/bitmap_md31.png");
            if (placeholder.exists()) {
                this.placeholderDrawable = new BitmapDrawable(BitmapUtils.decodeFile(file + "/bitmap_md31.png"));
            } else {
                this.placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
            }
        } else {
            this.placeholderDrawable = context.getResources().getDrawable(R.drawable.holder_31);
        }

        // The head image follows the same rule: bitmap_md34.png from the image directory when
        // enabled and present, otherwise the bundled new_home_political_head drawable.
        if (this.theme != null && !StringUtils.isEmpty(this.theme.placeholderImg)) {
            String file = StoragePaths.imageDir;
            File placeholder = new File(file + "/bitmap_md34.png");
            if (placeholder.exists()) {
                this.headDrawable = new BitmapDrawable(BitmapUtils.decodeFile(file + "/bitmap_md34.png"));
            } else {
                this.headDrawable = context.getResources().getDrawable(R.drawable.new_home_political_head);
            }
        } else {
            this.headDrawable = context.getResources().getDrawable(R.drawable.new_home_political_head);
        }
    }

    public void pauseHeader() {
        if (this.headerHolder != null && this.headerHolder.headerView != null) {
            ;
        }

    }

    public void resumeHeader() {
        if (this.headerHolder != null && this.headerHolder.headerView != null) {
            ;
        }

    }

    /**
     * Copies known keys of a flat string map into a NewColumn. Text keys that are missing or empty
     * become "", numeric keys become 0, and showColRead and showColPubTime default to "0".
     * Example: {"columnID":"42","columnName":"A"} gives columnID 42, columnName "A", keyword ""
     * and topCount 0.
     */
    public NewColumn parseColumn(HashMap<String, String> thisMap) {
        NewColumn thisColumn = new NewColumn();
        if (thisMap.get("columnName") != null && !StringUtils.isEmpty(thisMap.get("columnName").toString())) {
            thisColumn.columnName = thisMap.get("columnName").toString();
        } else {
            thisColumn.columnName = "";
        }

        if (thisMap.get("description") != null && !StringUtils.isEmpty(thisMap.get("description").toString())) {
            thisColumn.description = thisMap.get("description").toString();
        } else {
            thisColumn.description = "";
        }

        if (thisMap.get("columnStyle") != null && !StringUtils.isEmpty(thisMap.get("columnStyle").toString())) {
            thisColumn.columnStyle = thisMap.get("columnStyle").toString();
        } else {
            thisColumn.columnStyle = "";
        }

        if (thisMap.get("linkUrl") != null && !StringUtils.isEmpty(thisMap.get("linkUrl").toString())) {
            thisColumn.linkUrl = thisMap.get("linkUrl").toString();
        } else {
            thisColumn.linkUrl = "";
        }

        if (thisMap.get("channelType") != null && !StringUtils.isEmpty(thisMap.get("channelType").toString())) {
            thisColumn.channelType = thisMap.get("channelType").toString();
        } else {
            thisColumn.channelType = "";
        }

        if (thisMap.get("imgUrl") != null && !StringUtils.isEmpty(thisMap.get("imgUrl").toString())) {
            thisColumn.imgUrl = thisMap.get("imgUrl").toString();
        } else {
            thisColumn.imgUrl = "";
        }

        if (thisMap.get("keyword") != null && !StringUtils.isEmpty(thisMap.get("keyword").toString())) {
            thisColumn.keyword = thisMap.get("keyword").toString();
        } else {
            thisColumn.keyword = "";
        }

        if (thisMap.get("fullColumn") != null && !StringUtils.isEmpty(thisMap.get("fullColumn").toString())) {
            thisColumn.fullColumn = thisMap.get("fullColumn").toString();
        } else {
            thisColumn.fullColumn = "";
        }

        if (thisMap.get("version") != null && !StringUtils.isEmpty(thisMap.get("version").toString())) {
            thisColumn.version = thisMap.get("version").toString();
        } else {
            thisColumn.version = "";
        }

        // For the four numeric keys, Integer.parseInt throws NumberFormatException on a value such
        // as "4a"; nothing here catches it, so the caller's catch decides the outcome.
        if (thisMap.get("columnID") != null && !StringUtils.isEmpty(thisMap.get("columnID").toString())) {
            thisColumn.columnID = Integer.parseInt(thisMap.get("columnID"));
        } else {
            thisColumn.columnID = 0;
        }

        if (thisMap.get("topCount") != null && !StringUtils.isEmpty(thisMap.get("topCount").toString())) {
            thisColumn.topCount = Integer.parseInt(thisMap.get("topCount"));
        } else {
            thisColumn.topCount = 0;
        }

        if (thisMap.get("isHide") != null && !StringUtils.isEmpty(thisMap.get("isHide").toString())) {
            thisColumn.isHide = Integer.parseInt(thisMap.get("isHide"));
        } else {
            thisColumn.isHide = 0;
        }

        if (thisMap.get("hasSubColumn") != null && !StringUtils.isEmpty(thisMap.get("hasSubColumn").toString())) {
            thisColumn.hasSubColumn = Integer.parseInt(thisMap.get("hasSubColumn"));
        } else {
            thisColumn.hasSubColumn = 0;
        }

        // These two keep the raw string instead of parsing a number.
        if (thisMap.get("showColRead") != null && !StringUtils.isEmpty(thisMap.get("showColRead").toString())) {
            thisColumn.showColRead = thisMap.get("showColRead");
        } else {
            thisColumn.showColRead = "0";
        }

        if (thisMap.get("showColPubTime") != null && !StringUtils.isEmpty(thisMap.get("showColPubTime").toString())) {
            thisColumn.showColPubTime = thisMap.get("showColPubTime");
        } else {
            thisColumn.showColPubTime = "0";
        }

        return thisColumn;
    }

    /**
     * Replaces the data and repeats the constructor's keyword and read-count logic. Theme and
     * placeholders stay as the constructor set them.
     */
    public void updateData(ArrayList<HashMap<String, String>> dataList, ArrayList<HashMap<String, String>>
            topList, String keyword, int columnID, Column column) {
        this.dataList = dataList;
        this.topDataList = topList;
        this.keyword = keyword;
        this.columnId = columnID;
        this.column = column;
        if (!StringUtils.isEmpty(this.keyword)) {
            try {
                JSONObject hideReadCount = new JSONObject(this.keyword);
                if (1 == hideReadCount.getInt("hideReadCount")) {
                    this.hideReadCount = true;
                }
            } catch (Exception e) {
                ;
            }
        }

        try {
            this.loadState = 1;
        } catch (Exception e) {
            ;
        }

        String hideReadCount1 = ReaderApplication.getInstace().configBean.NewsListSetting.isShowReadCount;
        if (this.theme != null && this.theme.isHideAllReadCount) {
            this.showReadCount = false;
        } else if (column != null && this.theme != null && !this.theme.isHideAllReadCount) {
            if (column.showColRead != null && column.showColRead.equals("1")) {
                this.showReadCount = false;
            } else if (!StringUtils.isEmpty(hideReadCount1) && hideReadCount1.equals("0")) {
                this.showReadCount = false;
            } else {
                this.showReadCount = true;
            }
        } else if (!StringUtils.isEmpty(hideReadCount1) && hideReadCount1.equals("0")) {
            this.showReadCount = false;
        } else {
            this.showReadCount = !this.hideReadCount;
        }

        // Makes the list call getView again for visible rows, which rebinds header data and
        // article lines from the new lists.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The header row is a normal entry of dataList, so the count includes it.
        return this.dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id refers to a different row once updateData
        // replaces the list.
        return (long) position;
    }

    @Override

    public int getViewTypeCount() {
        // Two layouts, header and item, matching the 0 and 1 returned by getItemViewType, so a
        // recycled view is only offered to a row of the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 only when the map has a "type" key whose value is "title"; every other map is
        // type 1.
        if (((HashMap) this.dataList.get(position)).containsKey("type") && ((HashMap) this.dataList.get(position))
                .get("type").equals("title")) {
            return 0;
        }else
        return 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A view built here carries two tags: its holder as the plain tag and its row type under
        // R.id.WHAT_TYPE_TAG.
        View resultView = convertView;
        int type = 0;
        ViewHolderItem viewHolderItem = null;
        // For a reused convertView, the type is read back from its tag rather than from
        // getItemViewType, relying on the list passing a view of the matching type for this
        // position.
        if (convertView != null && convertView.getTag() != null) {
            type = ((Integer) convertView.getTag(R.id.WHAT_TYPE_TAG)).intValue();
            switch (type) {
                case 0:
                    resultView = convertView;
                    // Reusing a header view also makes its holder the adapter's current
                    // headerHolder.
                    this.headerHolder = (HeaderHolder) convertView.getTag();
                    break;
                case 1:
                    resultView = convertView;
                    viewHolderItem = (ViewHolderItem) convertView.getTag();
                    break;
            }
        } else {
            type = this.getItemViewType(position);
            switch (type) {
                case 0:
                    // The header is built in code with the top-article count, column id,
                    // hideReadCount flag and column fixed at creation; after that, new top data
                    // reaches it only through setData below.
                    resultView = new NewHeaderView(this.context, this.topDataList.size(), this.columnId, this
                            .hideReadCount, column, new OnItemClickListener() {
                        @Override
                        public void onItemClick(HashMap<String, String> map) {

                        }
                    }, activity);
                    this.headerHolder = new HeaderHolder();
                    this.headerHolder.headerView = (NewHeaderView) resultView;
                    resultView.setTag(this.headerHolder);
                    // Both tags must be set before the view is returned, because the recycling
                    // branch above reads them back with casts.
                    resultView.setTag(R.id.WHAT_TYPE_TAG, Integer.valueOf(type));
                    break;
                case 1:
                    resultView = LayoutInflater.from(this.context).inflate(R.layout.home_political_list_item,
                            parent, false);
                    viewHolderItem = new ViewHolderItem(resultView);
                    resultView.setTag(viewHolderItem);
                    resultView.setTag(R.id.WHAT_TYPE_TAG, Integer.valueOf(type));
            }
        }

        switch (type) {
            case 0:
                // A null or empty top list leaves the header showing whatever data it was given
                // before.
                if(null!=topDataList&&topDataList.size()>0){
                    headerHolder.headerView.setData(topDataList);
                    int topNum=topDataList.size();
                    headerHolder.headerView.setTopArticleNum(topNum);
                }
                break;
            case 1:

                // Each item map holds its column as a JSON string under "column" and its articles
                // as a JSON string under "list".
                HashMap column1 = (HashMap) this.dataList.get(position);
                HashMap thisColumn = new HashMap();
                String subPolicyJson;
                // A row without a non-empty "column" string skips all text and image binding, so
                // its views keep what the recycled row showed.
                if (column1 != null && column1.containsKey("column")) {
                    subPolicyJson = (String) column1.get("column");
                    if (!StringUtils.isEmpty(subPolicyJson)) {
                        try {
                            JSONObject jsonArray = new JSONObject(subPolicyJson);
                            Iterator iter = jsonArray.keys();

                            // Every top-level JSON value is stored in its toString form, so a
                            // nested keyword object arrives as JSON text and is parsed again
                            // below.
                            while (iter.hasNext()) {
                                String i = String.valueOf(iter.next());
                                thisColumn.put(i, jsonArray.get(i).toString());
                            }

                            // A missing or empty name or description is set to "" so a recycled
                            // row does not show old text.
                            if (thisColumn.get("columnName") != null && !StringUtils.isEmpty(((String) thisColumn.get("columnName")).toString())) {
                                viewHolderItem.tvHomePoliName.setText(((String) thisColumn.get("columnName"))
                                        .toString());
                            } else {
                                viewHolderItem.tvHomePoliName.setText("");
                            }

                            if (thisColumn.get("description") != null && !StringUtils.isEmpty(((String) thisColumn.get("description")).toString())) {
                                viewHolderItem.tvHomePoliJob.setText(((String) thisColumn.get("description"))
                                        .toString());
                            } else {
                                viewHolderItem.tvHomePoliJob.setText("");
                            }

                            // The keyword string chooses the layout. An empty keyword shows only
                            // the head image. JSON with showSubPolicy 1 shows the large picture
                            // without head image or more tag. Any other value, or a parse failure,
                            // shows the head image plus the more tag.
                            subPolicyJson = thisColumn.get("keyword") != null ? ((String) thisColumn.get("keyword")).toString() : "";
                            if (StringUtils.isEmpty(subPolicyJson)) {
                                viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                if (!StringUtils.isEmpty(((String) thisColumn.get("imgUrl")).toString())) {
                                    viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                                    // Without Wi-Fi the bundled head drawable is loaded instead of
                                    // the remote imgUrl; grayscale is applied only after a remote
                                    // load, and only when themeGray is 1.
                                    if (!this.theme.isWiFi) {
                                       ((RequestBuilder)((RequestBuilder)Glide.with(this.context).load(R.drawable
                                                .new_home_political_head).placeholder(this.headDrawable)).centerCrop()).into
                                               (viewHolderItem.imgHomePoliticalItemHead);
                                    } else {
                                       ((RequestBuilder)((RequestBuilder)Glide.with(this.context).load(((String) thisColumn.get("imgUrl"))
                                                .toString()).placeholder(this.headDrawable)).centerCrop()).into(viewHolderItem.imgHomePoliticalItemHead);
                                        if (this.theme.themeGray == 1) {
                                            GrayscaleUtils.setGray(viewHolderItem.imgHomePoliticalItemHead);
                                        }
                                    }
                                } else {
                                    viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                }
                            } else {
                                try {
                                    JSONObject mIndex = new JSONObject(subPolicyJson);
                                    // getInt throws if showSubPolicy is missing or not numeric,
                                    // which sends control to the catch below and its default
                                    // layout.
                                    if (mIndex.getInt("showSubPolicy") == 1) {
                                        viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                        viewHolderItem.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                                        viewHolderItem.imgPoliticalImage.setVisibility(View.VISIBLE);
                                        // In this layout an empty imgUrl hides all three
                                        // image-related views, leaving only the texts.
                                        if (!StringUtils.isEmpty(((String) thisColumn.get("imgUrl")).toString())) {
                                            if (!this.theme.isWiFi) {
                                               ((RequestBuilder)((RequestBuilder)Glide.with(this.context).load(R.drawable.holder_31).placeholder
                                                       (this.placeholderDrawable)).centerCrop()).into(viewHolderItem.imgPoliticalImage);
                                            } else {
                                                // Only this remote load tells Glide to cache the
                                                // decoded resource on disk; the other loads keep
                                                // Glide's default caching.
                                                RequestBuilder multiTransformation = ((RequestBuilder)((RequestBuilder)((RequestBuilder)Glide.with(this.context)
                                                             .load(((String) thisColumn.get("imgUrl")).toString())
                                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                                            .placeholder(this.placeholderDrawable)).centerCrop());
                                                multiTransformation.into(viewHolderItem.imgPoliticalImage);
                                                if (this.theme.themeGray == 1) {
                                                    GrayscaleUtils.setGray(viewHolderItem.imgPoliticalImage);
                                                }
                                            }
                                        } else {
                                            viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                            viewHolderItem.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                                            viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                        }
                                    } else {
                                        viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                        if (!StringUtils.isEmpty(((String) thisColumn.get("imgUrl")).toString())) {
                                            viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                                            if (!this.theme.isWiFi) {
                                               ((RequestBuilder)((RequestBuilder)Glide.with(this.context).load(R.drawable
                                                        .new_home_political_head).placeholder(this.headDrawable)).centerCrop()).into
                                                       (viewHolderItem.imgHomePoliticalItemHead);
                                            } else {
                                               ((RequestBuilder)((RequestBuilder)Glide.with(this.context).load(((String) thisColumn.get("imgUrl"))
                                                        .toString()).placeholder(this.headDrawable)).centerCrop()).into
                                                       (viewHolderItem.imgHomePoliticalItemHead);
                                                if (this.theme.themeGray == 1) {
                                                    GrayscaleUtils.setGray(viewHolderItem.imgHomePoliticalItemHead);
                                                }
                                            }
                                        } else {
                                            viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                        }
                                        // Shows the more tag and hides the large picture, matching
                                        // the layout the catch branch below produces.
                                        viewHolderItem.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                                        viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    // Keyword without a usable showSubPolicy: fall back to the default head layout
                                    viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                    if (!StringUtils.isEmpty(((String) thisColumn.get("imgUrl")).toString())) {
                                        viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                                        if (!this.theme.isWiFi) {
                                           ((RequestBuilder)((RequestBuilder)Glide.with(this.context).load(R.drawable
                                                    .new_home_political_head).placeholder(this.headDrawable)).centerCrop()).into
                                                   (viewHolderItem.imgHomePoliticalItemHead);
                                        } else {
                                           ((RequestBuilder)((RequestBuilder)Glide.with(this.context).load(((String) thisColumn.get("imgUrl"))
                                                    .toString()).placeholder(this.headDrawable)).centerCrop()).into
                                                   (viewHolderItem.imgHomePoliticalItemHead);
                                            if (this.theme.themeGray == 1) {
                                                GrayscaleUtils.setGray(viewHolderItem.imgHomePoliticalItemHead);
                                            }
                                        }
                                    } else {
                                        viewHolderItem.imgHomePoliticalItemHead.setVisibility(View.GONE);
                                    }
                                    viewHolderItem.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                                    viewHolderItem.imgPoliticalImage.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            // Any failure in the column part, such as an absent imgUrl being cast
                            // and dereferenced, is only logged; views not yet set keep their
                            // recycled state.
                            e.printStackTrace();
                        }
                    }
                }

                // Cleared before the configuration check so a recycled row never keeps article
                // lines from its previous position.
                viewHolderItem.listPoliticalArticlesContainer.removeAllViews();
                // Article lines appear only when the global isShowPoliticalListArticle switch is
                // on and the row map has a "list" entry.
                if (ReaderApplication.getInstace().configBean.OverallSetting.isShowPoliticalListArticle &&
                        column1 != null && column1.containsKey("list")) {
                    subPolicyJson = (String) column1.get("list");
                    if (!StringUtils.isEmpty(subPolicyJson)) {
                        try {
                            // The raw list string is wrapped in the map shape
                            // ReaderHelper.buildArticleList takes, with version "0" and hasMore
                            // true.
                            HashMap articleData = new HashMap();
                            if (!StringUtils.isEmpty(subPolicyJson)) {
                                articleData.put("version", "0");
                                articleData.put("hasMore", Boolean.valueOf(true));
                                articleData.put("articles", subPolicyJson);
                            }

                            final ArrayList articleList = ReaderHelper.buildArticleList(articleData, 0);
                            viewHolderItem.listPoliticalArticlesContainer.removeAllViews();
                            // One divider params
                            // object is shared by every divider: full width, 0.5dp high, inset
                            // 15dp on both sides.
                            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px
                                    (this.context, 0.5F));
                            dividerParams.rightMargin = DensityUtils.dp2px(this.context, 15.0F);
                            dividerParams.leftMargin = DensityUtils.dp2px(this.context, 15.0F);

                            // Each article adds a divider and then its text line, so n articles
                            // give 2n children, with a divider above the first line too.
                            for (int i = 0; i < articleList.size(); ++i) {
                                final HashMap article = (HashMap) articleList.get(i);
                                View thisArticleLine = new View(this.context);
                                // Divider and text colors follow the isDarkMode flag as read at
                                // bind time, so a mode change shows only after the row is bound
                                // again.
                                thisArticleLine.setBackgroundColor(this.context.getResources().getColor
                                        (ReaderApplication.getInstace().isDarkMode ? R.color.item_divider_color_dark
                                                : R.color.item_divider_color_light));
                                thisArticleLine.setLayoutParams(dividerParams);
                                viewHolderItem.listPoliticalArticlesContainer.addView(thisArticleLine);
                                final TextView articleLine = new TextView(this.context);
                                Drawable drawable = this.context.getResources().getDrawable(R.drawable
                                        .plitical_news_red_circular);
                                // Each line gets its own drawable instance tinted with dialogColor
                                // in SRC_IN mode. setBounds is required because
                                // setCompoundDrawables draws nothing for a drawable without
                                // bounds.
                                drawable.setColorFilter(ReaderApplication.getInstace().dialogColor, PorterDuff.Mode
                                        .SRC_IN);
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
                                        .getIntrinsicHeight());
                                articleLine.setCompoundDrawables(drawable, (Drawable) null, (Drawable) null,
                                        (Drawable) null);
                                articleLine.setCompoundDrawablePadding(DensityUtils.dp2px(this.context, 10.0F));
                                articleLine.setPadding(DensityUtils.dp2px(this.context, 15.0F), DensityUtils.dp2px
                                        (this.context, 10.0F), DensityUtils.dp2px(this.context, 15.0F), DensityUtils.dp2px
                                        (this.context, 10.0F));
                                // Text is 17 sp when olderVersion is set and 15 sp otherwise, and
                                // is cut to two lines.
                                articleLine.setTextSize(ReaderApplication.getInstace().olderVersion ? 17.0F : 15.0F);
                                articleLine.setLayoutParams(textParams);
                                articleLine.setTextColor(Color.parseColor(ReaderApplication.getInstace()
                                        .isDarkMode ? "#CDCDCD" : "#333333"));
                                articleLine.setText((CharSequence) article.get("title"));
                                articleLine.setMaxLines(2);
                                // Captured once per row for the click handlers; article types 0, 1
                                // and 7 pass it through Integer.parseInt when tapped.
                                final String columnID = (String) thisColumn.get("columnID");
                                articleLine.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                            public void onClick(View view) {
                                        // articleType chooses the target: 0 and 7 open news
                                        // detail, 1 opens image detail, 2 opens video or news
                                        // detail, 3 opens special detail, 4 and 8 open a link, and
                                        // 6 opens live detail. Any other value opens nothing, but
                                        // the click is still tracked.
                                        String articleType = MapUtils.getString(article, "articleType");
                                        if(articleType.equalsIgnoreCase("0")){
                                            NavigationHelper.openNewsDetailFromMap(context,article, Integer.parseInt
                                                    (columnID));
                                        }else if(articleType.equalsIgnoreCase("2")){
                                            NavigationHelper.openVideoOrNewsDetail(context, article, column);
                                        }else  if(articleType.equalsIgnoreCase("1")){
                                            NavigationHelper.openImageDetail(context, article, Integer.parseInt
                                                    (columnID));
                                        }else if(articleType.equalsIgnoreCase("3")){
                                            NavigationHelper.openSpecialDetail(context, article);
                                        }else if(articleType.equalsIgnoreCase("4")){ // 外部链接
                                            NavigationHelper.openLink(context, article, articleType, column);
                                        }else if (articleType.equalsIgnoreCase("6")) {//直播
                                            NavigationHelper.openLiveDetail(context, article, column);
                                        }else if(articleType.equals("7")){
                                            NavigationHelper.openNewsDetailFromMap(context,article, Integer.parseInt
                                                    (columnID));
                                        }else if(articleType.equals("8")){
                                            NavigationHelper.openLink(context, article, articleType, column);
                                        }
                                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                    }
                                });
                                viewHolderItem.listPoliticalArticlesContainer.addView(articleLine);
                            }
                        } catch (Exception e) {
                            // A malformed list string is logged, and the container stays empty
                            // because it was cleared first.
                            e.printStackTrace();
                        }
                    }
                }
        }

        if (resultView != null) {
            if (dataList.size() > position){
                // The listener is set again on every bind because the position it captures changes
                // when the view is recycled.
                resultView.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View view) {
                        // ClickUtil.isFastClick suppresses repeated taps, while the tracking call
                        // at the end runs either way.
                        if(!ClickUtil.isFastClick()){
                            // Reads dataList at tap time, so after updateData the position refers
                            // to the new list, not the one that was bound.
                            final HashMap column = (HashMap) dataList.get(position);
                            if (column != null && column.containsKey("column")) {
                                String jsonObject = (String) column.get("column");
                                if (!StringUtils.isEmpty(jsonObject)) {
                                    try {
                                        HashMap jsonArray = new HashMap();
                                        JSONObject iter = new JSONObject(jsonObject);
                                        Iterator i = iter.keys();

                                        while (i.hasNext()) {
                                            String mIndex = String.valueOf(i.next());
                                            jsonArray.put(mIndex, iter.get(mIndex).toString());
                                        }

                                        // The JSON is flattened again here and turned into a
                                        // NewColumn; a non-numeric value in a numeric field makes
                                        // parseColumn throw, the outer catch only logs it, and
                                        // nothing opens.
                                        NewColumn thisColumn = HomePoliticalAdapter.this.parseColumn(jsonArray);
                                        if (!StringUtils.isEmpty(thisColumn.keyword)) {
                                            try {
                                                JSONObject jsonObject1 = new JSONObject(thisColumn.keyword);
                                                int showSubPolicy = jsonObject1.getInt("showSubPolicy");
                                                Intent intent;
                                                Bundle bundle;
                                                // showSubPolicy 1 opens HomePoliticalActivity; any
                                                // other number opens HomePoliticalDetailActivity.
                                                if (showSubPolicy == 1) {
                                                    intent = new Intent(context, HomePoliticalActivity.class);
                                                    bundle = new Bundle();
                                                    // The same NewColumn goes under both "column" and
                                                    // "political_column_list"; thisAttID and
                                                    // theParentColumnName carry its id and name.
                                                    bundle.putInt("thisAttID", thisColumn.columnID);
                                                    bundle.putString("theParentColumnName", thisColumn.columnName);
                                                    bundle.putSerializable("column", thisColumn);
                                                    bundle.putSerializable("political_column_list", thisColumn);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else {
                                                    intent = new Intent(context, HomePoliticalDetailActivity.class);
                                                    bundle = new Bundle();
                                                    bundle.putSerializable("political_column", thisColumn);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                }
                                            } catch (Exception e) {
                                                // Keyword not usable: open the detail page instead
                                                try {
                                                    Intent fallbackIntent = new Intent(context, HomePoliticalDetailActivity.class);
                                                    Bundle fallbackBundle = new Bundle();
                                                    fallbackBundle.putSerializable("political_column", thisColumn);
                                                    fallbackIntent.putExtras(fallbackBundle);
                                                    context.startActivity(fallbackIntent);
                                                } catch (Exception e1) {
                                                    e1.printStackTrace();
                                                }
                                            }
                                        } else {
                                            // Without a keyword the detail screen is the target,
                                            // with the column under "political_column".
                                            Intent detailIntent = new Intent(context, HomePoliticalDetailActivity.class);
                                            Bundle intent1 = new Bundle();
                                            intent1.putSerializable("political_column", thisColumn);
                                            detailIntent.putExtras(intent1);
                                            context.startActivity(detailIntent);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
        // The view is returned even if binding failed partway, since each failure above is caught
        // and logged.
        return resultView;
    }

    /**
     * Item row holder. ButterKnife.bind fills its six fields through
     * HomePoliticalAdapter$ViewHolderItem_ViewBinding, which assigns them directly, so they must
     * not be private and their ids must exist in the row layout.
     */
    class ViewHolderItem {
        @BindView(R.id.list_political_articles_container)
        LinearLayout listPoliticalArticlesContainer;
        @BindView(R.id.img_home_political_item_head)
        ImageView imgHomePoliticalItemHead;
        @BindView(R.id.tv_home_poli_name)
        TextView tvHomePoliName;
        @BindView(R.id.tv_home_poli_job)
        TextView tvHomePoliJob;
        @BindView(R.id.img_political_image)
        ImageView imgPoliticalImage;
        @BindView(R.id.tv_political_show_more_tag)
        TextView tvPoliticalShowMoreTag;

        ViewHolderItem(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header row holder, stored as the header view's tag and kept in headerHolder.
     */
    class HeaderHolder {
        NewHeaderView headerView;

        HeaderHolder() {
        }
    }
}
