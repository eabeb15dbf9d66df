/*
 * Shows the child columns of one political column as a list under a banner image. parseArguments
 * reads the column id and column object, initViews styles the window and title, and initData adds
 * the header, attaches the adapter to the shared columnList and starts loadTopBanner.
 * loadTopBanner fetches the column's first article for the banner image. Whether that succeeds or
 * fails, it then calls loadAreaColumn, which shows the area entry only for a positive
 * areaColumnID, and loadColumnList, which filters hidden columns into columnList and reveals the
 * list. Pull-to-refresh reruns the same chain. Each row's showSubPolicy keyword value picks its
 * layout and its click target: either this activity again for sub-columns or the detail page.
 */
package com.galvovex.fangcheng.home.ui.political;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.eltetor.RequestManager;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.DeviceUtils;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.NewsListBaseActivity;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.home.model.ListResponse;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.GsonUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.RatioFrameLayout;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ListOperation routes the list view's refresh, bottom and swipe callbacks here. Only onMyRefresh
 * does work, and isGetBottomEnabled returns false so no paging happens.
 */
@Deprecated
public class HomePoliticalListActivity extends NewsListBaseActivity implements NewsListBaseActivity.ListOperation {

    @BindView(R.id.lv_home_political_newlist)
    ListViewOfNews lvHomePoliticalNewlist;
    @BindView( R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.ll_error)
    LinearLayout layoutError;
    @BindView( R.id.pb_content_init)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.tv_area_political)
    TextView tvAreaPolitical;

    /**
     * Read from the "thisAttID" extra. It is the id sent with the banner, area and column-list
     * requests.
     */
    private int columnId;
    private NewColumn column;
    /**
     * Holds the areaColumnID from the column's keyword JSON. It stays 0 unless the detail request
     * returns a positive value, and only then is the area entry made visible.
     */
    private int areaColumnId;
    private String topImageUrl;
    private RatioFrameLayout topImageLayout;
    private ImageView topImage;
    private View headerView;
    /**
     * The application context cast to ThemeData. It supplies the gray-mode flag, theme colour,
     * Wi-Fi flag and placeholder setting used throughout.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private Drawable topPlaceholder;
    private Drawable itemPlaceholder;
    private Drawable itemHeadPlaceholder;
    /**
     * The adapter receives this same list object, and parseColumnListData clears and refills it in
     * place, so both always see the same rows.
     */
    private ArrayList<ListResponse.ColumnList> columnList = new ArrayList<ListResponse.ColumnList>();
    private HomePoliticalAdapter adapter;

    @Override
    protected void parseArguments(Bundle extras) {
        // A null extras or a wrongly typed value throws here and is only printed. The fields then
        // keep their defaults: columnId 0 and column null.
        try {
            columnId = extras.getInt("thisAttID");
            column = (NewColumn) extras.getSerializable("political_column_list");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        // 允许绘制系统栏背景
        if (DeviceUtils.isLollipopOrAbove()) {
            // Adding then clearing the translucent-status flag leaves it off. The
            // system-bar-backgrounds flag lets the window paint the status bar colour itself.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();

        // The toolbar title is replaced only when the passed column has a non-empty name.
        if (!StringUtils.isEmpty(column.columnName)) {
            setTitle(column.columnName);
        }

    }

    @Override
    protected void initData() {
        super.initData();

        // The header is inflated without a parent and added before the adapter is set. As a header
        // it sits ahead of every adapter row.
        headerView = LayoutInflater.from(context).inflate(R.layout.home_political_list_top, null);
        topImageLayout = (RatioFrameLayout) headerView.findViewById(R.id.rfl_home_political_top);
        topImage = (ImageView) headerView.findViewById(R.id.img_home_political_top);
        lvHomePoliticalNewlist.addHeaderView(headerView);
        // The list's loading indicator is grey in gray mode; otherwise it uses the parsed theme
        // colour string.
        if (theme.themeGray == 1) {
            lvHomePoliticalNewlist.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvHomePoliticalNewlist.setLoadingColor(Color.parseColor(theme.themeColor));
        }
        tvAreaPolitical.setAlpha(0.8f);

        // The list stays hidden until parseColumnListData receives at least one entry from the
        // server.
        adapter = new HomePoliticalAdapter(columnList);
        lvHomePoliticalNewlist.setAdapter(adapter);
        lvHomePoliticalNewlist.setVisibility(View.GONE);
        // Registering this as the ListOperation is what makes pull-to-refresh call onMyRefresh.
        setListView(lvHomePoliticalNewlist, this);

        tvAreaPolitical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends areaColumnId under both extras keys. The value is whatever the last area
                // request stored, and 0 if none succeeded.
                Intent intent = new Intent(context, LocalPoliticalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("localPoliticalID", areaColumnId);
                bundle.putInt("localPoliticalName", areaColumnId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Starts the request chain: banner first, then the area column and the column list.
        loadTopBanner();
    }

    @Override
    public void onMyRefresh() {
        // A refresh repeats the whole chain. The base class's isRefresh flag decides whether the
        // spinner shows and whether finishRefresh is called.
        loadTopBanner();
    }


    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void onMyGetBootom() {

    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.home_political_list_activity;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    /**
     * Fetches the current column's own detail so its keyword JSON can reveal an area sub-column.
     * The request is signed with the sid and uid taken from the common parameters.
     */
    private void loadAreaColumn() {

        HashMap<String, String> options = ApiUrls.buildCommonParams();
        // retryCount lives on the shared RequestManager singleton, so each request method here
        // resets it before sending its own request.
        RequestManager.getInstance().retryCount = 0;
        String sign = options.get("sid");
        String uid = options.get("uid");
        String url = ApiUrls.buildColumnDetailUrl(sign, columnId, uid);
        RequestManager.getInstance().signedGetRequest("/api/getColumnDy", url, "" + columnId,
                new RequestCallback<String>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            NewColumn object = NewColumn.objectFromData(data);
                            if (object != null) {
                                // A null keyword becomes "", which new JSONObject rejects with a
                                // JSONException, and that ends in onFail. Example: a keyword of
                                // {"areaColumnID":12} gives areaColumnId 12 and shows the entry. A
                                // keyword of {"x":1} gives 0 and leaves visibility as it was.
                                String keyWord = object.keyword == null ? "" : object.keyword;
                                JSONObject jsonObject = new JSONObject(keyWord);
                                areaColumnId = jsonObject.optInt("areaColumnID", 0);
                                if (areaColumnId > 0) {
                                    tvAreaPolitical.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (JSONException e) {
                            Logger3.e("JSON", "JSON:" + e.getMessage());
                            // onFail is called directly so a parse error hides the area entry just
                            // as a network failure does.
                            onFail("");
                        }
                    }

                    @Override
                    public void onFail(String ex) {
                        tvAreaPolitical.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Requests the column's first page of articles. Only the pic1 of the first article is used, as
     * the banner image.
     */
    private void loadTopBanner() {
        RequestManager.getInstance().retryCount = 0;
        RequestManager.getInstance().requestArticles(this, 0, 0, String.valueOf(columnId), 0,
                0, new RequestCallback<String>() {

                    @Override
                    public void onStart() {
                        // The centre spinner shows only on the first load; during a
                        // pull-to-refresh the list's own indicator is shown instead.
                        if (!isRefresh) {
                            contentInitProgressbar.setIndicatorColor(dialogColor);
                            contentInitProgressbar.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        try {
                            if (!StringUtils.isEmpty(data)) {
                                // The body must be non-empty and contain the text "list".
                                // Otherwise the banner is hidden, but an empty body leaves its
                                // visibility unchanged.
                                if (!StringUtils.isEmpty(data) && data.contains("list")) {
                                    JSONObject jsonObject = new JSONObject(data);
                                    JSONArray list = jsonObject.getJSONArray("list");
                                    // An empty array makes get(0) throw, and a missing pic1 makes
                                    // getString throw. Both land in the catch below, which hides
                                    // the banner.
                                    JSONObject articles = (JSONObject) list.get(0);
                                    topImageUrl = articles.getString("pic1");
                                    if (!StringUtils.isEmpty(topImageUrl)) {
                                        topImageLayout.setVisibility(View.VISIBLE);
                                        // The placeholder file is used only when the theme names a
                                        // placeholder image and the file exists on disk; otherwise
                                        // the built-in drawable is used.
                                        if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)) {
                                            File file = new File(StoragePaths.placeholderDir + "/bitmap_md43.png");
                                            if (file.exists()) {
                                                topPlaceholder = new BitmapDrawable((BitmapUtils.decodeFile(StoragePaths.placeholderDir + "/bitmap_md43.png")));
                                            } else {
                                                topPlaceholder = context.getResources().getDrawable(R.drawable.holder_big_52);
                                            }
                                        } else {
                                            topPlaceholder = context.getResources().getDrawable(R.drawable.holder_big_52);
                                        }
                                        // Without Wi-Fi no network image is requested and the
                                        // built-in drawable is shown.
                                        if (!theme.isWiFi) {
                                            topImage.setImageDrawable(context.getResources().getDrawable(R.drawable.holder_big_52));
                                        } else {
                                            // A resize query string is appended to the URL, and
                                            // non-GIF URLs also get a format step. Example:
                                            // "a.jpg" gains the query ending in "/format,webp",
                                            // while "a.GIF" gets the same query without it.
                                            Glide.with(context).load(topImageUrl
                                                + (topImageUrl != null && (topImageUrl.endsWith(".gif") || topImageUrl.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,1/format,webp"))
                                                .placeholder(R.drawable.holder_big_52)
                                                .centerCrop()
                                                .into(topImage);
                                            // The gray filter is applied to the ImageView right
                                            // after the load starts.
                                            if (theme.themeGray == 1) {
                                                //将图片设置成系统的黑白主题
                                                GrayscaleUtils.setGray(topImage);
                                            }
                                        }
                                    } else {
                                        topImageLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    topImageLayout.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or updating views hides the banner,
                            // spinner and error layout, and the chain still continues below.
                            topImageLayout.setVisibility(View.GONE);
                            contentInitProgressbar.setVisibility(View.GONE);
                            layoutError.setVisibility(View.GONE);
                        }
                        // Both follow-up requests are sent one after the other without waiting on
                        // each other, whatever happened with the banner.
                        loadAreaColumn();
                        loadColumnList();
                    }

                    @Override
                    public void onFail(String ex) {
                        topImageLayout.setVisibility(View.GONE);
                        contentInitProgressbar.setVisibility(View.GONE);
                        // On a failed banner request the error layout is shown, yet the area and
                        // column-list requests are still made.
                        layoutError.setVisibility(View.VISIBLE);
                        loadAreaColumn();
                        loadColumnList();
                    }
                });
    }

    /**
     * Fetches the child columns through PoliticalCommon. Both outcomes hide the spinner and end a
     * pending refresh.
     */
    private void loadColumnList() {
        new PoliticalCommon(context).requestPoliticalColumns(columnId, new RequestCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String ex) {
                contentInitProgressbar.setVisibility(View.GONE);
                if (isRefresh) {
                    lvHomePoliticalNewlist.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String data_response) {
                if (data_response != null && data_response.length() > 0) {
                    // A null or empty body, or an empty list, skips parsing. The earlier rows then
                    // stay on screen unchanged.
                    ListResponse response =
                            GsonUtils.fromJsonClass(data_response,
                                    ListResponse.class);
                    ArrayList<ListResponse.ColumnList> list =
                            response.list;
                    if (list != null && list.size() > 0) {
                        parseColumnListData(list);
                    }
                }
                if (isRefresh) {
                    lvHomePoliticalNewlist.finishRefresh();
                }
                contentInitProgressbar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Rebuilds the shared list from a non-empty server list, keeping only columns whose isHide is
     * 0. Example: entries with isHide 0, 1, 0 yield two rows. The list view becomes visible even
     * when every entry is hidden, and then it shows zero rows.
     */
    private void parseColumnListData(ArrayList<ListResponse.ColumnList> list) {
        columnList.clear();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ListResponse.ColumnList columnBean = list.get(i);
                if (columnBean.column.isHide == 0) {
                    columnList.add(columnBean);
                }
            }
            lvHomePoliticalNewlist.setVisibility(View.VISIBLE);
            if (columnList.size() > 0) {
                // The adapter already holds this same list object, so this call amounts to storing
                // the reference again and notifying.
                adapter.setColumnList(columnList);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * One row per child column. getView resets a row's visibility, images and article titles on
     * each call because row views are recycled.
     */
    public class HomePoliticalAdapter extends BaseAdapter {

        /**
         * Starts as the activity's columnList reference and is read directly for count, items and
         * binding.
         */
        ArrayList<ListResponse.ColumnList> columnList;

        public HomePoliticalAdapter(ArrayList<ListResponse.ColumnList> columnList) {
            this.columnList = columnList;
        }

        public void setColumnList(ArrayList<ListResponse.ColumnList> columnList) {
            this.columnList = columnList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return columnList.size();
        }

        @Override
        public Object getItem(int i) {
            return columnList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The item id is just the position.
            return i;
        }


        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // A new row is inflated only when there is no recycled view. Its holder is kept in the
            // view's tag and read back on reuse.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.home_political_list_item, viewGroup, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final ListResponse.ColumnList columnList = this.columnList.get(position);
            holder.tvHomePoliName.setText(columnList.column.columnName == null ? "" : columnList.column.columnName);
            holder.tvHomePoliJob.setText(columnList.column.description == null ? "" : columnList.column.description);

            // Both placeholders are recomputed on every getView call. The files are decoded from
            // disk when the theme names a placeholder image and the file exists; otherwise
            // built-in drawables are used.
            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)) {
                File file = new File(StoragePaths.placeholderDir + "/bitmap_md31.png");
                if (file.exists()) {
                    itemPlaceholder = new BitmapDrawable((BitmapUtils.decodeFile(StoragePaths.placeholderDir + "/bitmap_md31.png")));
                } else {
                    itemPlaceholder = context.getResources().getDrawable(R.drawable.holder_31);
                }
            } else {
                itemPlaceholder = context.getResources().getDrawable(R.drawable.holder_31);
            }

            if (theme != null && !StringUtils.isEmpty(theme.placeholderImg)) {
                File file = new File(StoragePaths.placeholderDir + "/bitmap_md34.png");
                if (file.exists()) {
                    itemHeadPlaceholder = new BitmapDrawable((BitmapUtils.decodeFile(StoragePaths.placeholderDir + "/bitmap_md34.png")));
                } else {
                    itemHeadPlaceholder = context.getResources().getDrawable(R.drawable.new_home_political_head);
                }
            } else {
                itemHeadPlaceholder = context.getResources().getDrawable(R.drawable.new_home_political_head);
            }
            // The keyword JSON's showSubPolicy picks the layout. A value of 1 shows the wide image
            // and hides the head image and more-tag. Any other value shows the head image and
            // more-tag. A missing key makes getInt throw.
            String keyWord = columnList.column.keyword;
            if (!StringUtils.isEmpty(keyWord)) {
                try {
                    JSONObject jsonObject = new JSONObject(keyWord);
                    int showSubPolicy = jsonObject.getInt("showSubPolicy");
                    if (showSubPolicy == 1) {
                        holder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                        holder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                        holder.imgPoliticalImage.setVisibility(View.VISIBLE);
                        // With showSubPolicy 1 but no imgUrl, the row falls back to the head-image
                        // layout without the more-tag.
                        if (!StringUtils.isEmpty(columnList.column.imgUrl)) {
                            // Off Wi-Fi only the placeholder is shown; no network image load is
                            // started.
                            if (!theme.isWiFi) {
                                holder.imgPoliticalImage.setImageDrawable(itemPlaceholder);
                            } else {
                                Glide.with(context).load(columnList.column.imgUrl)
                                        .placeholder(itemPlaceholder)
                                        .centerCrop()
                                        .into(holder.imgPoliticalImage);
                                if (theme.themeGray == 1) {
                                    //将图片设置成系统的黑白主题
                                    GrayscaleUtils.setGray(holder.imgPoliticalImage);
                                }

                            }
                        } else {
                            holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                            holder.tvPoliticalShowMoreTag.setVisibility(View.GONE);
                            holder.imgPoliticalImage.setVisibility(View.GONE);
                        }

                    } else {
                        holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                        holder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                        holder.imgPoliticalImage.setVisibility(View.GONE);
                        // The head image is loaded only on Wi-Fi when a URL exists. Otherwise it
                        // shows the head placeholder.
                        if (!StringUtils.isEmpty(columnList.column.imgUrl) && theme.isWiFi) {
                            Glide.with(context).load(columnList.column.imgUrl)
                                    .placeholder(itemHeadPlaceholder)
                                    .centerCrop()
                                    .into(holder.imgHomePoliticalItemHead);
                            if (theme.themeGray == 1) {
                                //将图片设置成系统的黑白主题
                                GrayscaleUtils.setGray(holder.imgHomePoliticalItemHead);
                            }
                        } else {
                            holder.imgHomePoliticalItemHead.setImageDrawable(itemHeadPlaceholder);
                        }
                    }
                } catch (Exception e) {
                    // A bad or incomplete keyword JSON falls back to the head-image and more-tag
                    // layout. No image is set on this path.
                    Logger3.e(activityName, activityName + "-showSubPolicy-" + e);
                    holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    holder.tvPoliticalShowMoreTag.setVisibility(View.VISIBLE);
                    holder.imgPoliticalImage.setVisibility(View.GONE);
                }

            } else {
                // With no keyword, the wide image is hidden and the head image is shown only when
                // the column has an imgUrl.
                holder.imgPoliticalImage.setVisibility(View.GONE);
                if (!StringUtils.isEmpty(columnList.column.imgUrl)) {
                    holder.imgHomePoliticalItemHead.setVisibility(View.VISIBLE);
                    if (!theme.isWiFi) {
                        holder.imgHomePoliticalItemHead.setImageDrawable(itemHeadPlaceholder);
                    } else {
                        Glide.with(context).load(columnList.column.imgUrl)
                                .placeholder(itemHeadPlaceholder)
                                .centerCrop()
                                .into(holder.imgHomePoliticalItemHead);
                        if (theme.themeGray == 1) {
                            //将图片设置成系统的黑白主题
                            GrayscaleUtils.setGray(holder.imgHomePoliticalItemHead);
                        }
                    }
                } else {
                    holder.imgHomePoliticalItemHead.setVisibility(View.GONE);
                }
            }

            // When the global config flag is on, the column's articles are listed under the row.
            // The container is emptied first because a recycled row still holds the previous
            // column's children.
            if (readApp.configBean.OverallSetting.isShowPoliticalListArticle) {
                ArrayList<ListResponse.ListArticles> list = columnList.list;
                holder.listPoliticalArticlesContainer.removeAllViews();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 1));
                lineParams.rightMargin = DensityUtils.dp2px(context, 8);
                lineParams.leftMargin = DensityUtils.dp2px(context, 8);
                // Each article adds a 1dp divider with 8dp side margins and then a title of at
                // most two lines. Example: three articles add six child views.
                for (int i = 0; i < list.size(); i++) {
                    final HashMap<String, String> articlesMap = MapUtils.toMap(list.get(i));
                    View line = new View(context);
                    line.setBackgroundColor(context.getResources().getColor(R.color.drawer_bg));
                    line.setLayoutParams(lineParams);
                    holder.listPoliticalArticlesContainer.addView(line);
                    TextView title = new TextView(context);
                    title.setPadding(DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 8), DensityUtils.dp2px(context, 10), DensityUtils.dp2px(context, 8));
                    title.setTextSize(16);
                    title.setLayoutParams(params);
                    title.setTextColor(Color.parseColor("#333333"));
                    title.setText(articlesMap.get("title"));
                    title.setMaxLines(2);
                    // The row's column id is captured for the click handler, which passes it to
                    // the news and image detail pages.
                    final int columnId1 = columnList.column.columnID;
                    title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dispatch is by the articleType string. "0" and "7" open news detail
                            // with the column id, and "1" opens image detail. "2" opens
                            // video-or-news detail and "3" opens special detail. "4" and "8" open
                            // a link with the type, and "6" opens live detail. Any other value
                            // does nothing.
                            String type = MapUtils.getString(articlesMap, "articleType");

                            // 按文章类型打开对应页面
                            if (type.equalsIgnoreCase("0"))
                            {
                                NavigationHelper.openNewsDetailFromMap(context, articlesMap, columnId1);
                            } else if (type.equalsIgnoreCase("2")) {
                                NavigationHelper.openVideoOrNewsDetail(context, articlesMap, null);
                            } else if (type.equalsIgnoreCase("1")) {
                                NavigationHelper.openImageDetail(context, articlesMap, columnId1);
                            } else if (type.equalsIgnoreCase("3")) {
                                NavigationHelper.openSpecialDetail(context, articlesMap);
                            } else if (type.equalsIgnoreCase("4")) {
                                NavigationHelper.openLink(context, articlesMap, type, null);
                            } else if (type.equalsIgnoreCase("6")) {
                                NavigationHelper.openLiveDetail(context, articlesMap, null);
                            } else if (type.equals("7")) {
                                NavigationHelper.openNewsDetailFromMap(context, articlesMap, columnId1);
                            } else if (type.equals("8")) {
                                NavigationHelper.openLink(context, articlesMap, type, null);
                            }
                        }
                    });
                    holder.listPoliticalArticlesContainer.addView(title);
                }
            }
            // The row click parses showSubPolicy again. A value of 1 opens another instance of
            // this activity for that column, using the same extras keys parseArguments reads. Any
            // other value, a parse error or an empty keyword opens HomePoliticalDetailActivity
            // with the column.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String keyWord = columnList.column.keyword;
                    if (!StringUtils.isEmpty(keyWord)) {
                        try {
                            JSONObject jsonObject = new JSONObject(keyWord);
                            int showSubPolicy = jsonObject.getInt("showSubPolicy");
                            if (showSubPolicy == 1) {
                                Intent intent = new Intent(context, HomePoliticalListActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("thisAttID", columnList.column.columnID);
                                bundle.putSerializable("political_column_list", columnList.column);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("political_column", columnList.column);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            Logger3.e(activityName, activityName + "-showSubPolicy-" + e);

                            Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("political_column", columnList.column);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }

                    } else {
                        Intent intent = new Intent(context, HomePoliticalDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("political_column", columnList.column);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            });

            return view;

        }

        /**
         * ButterKnife.bind fills these package-visible fields from the row view by id. The
         * constructor runs once per inflated row.
         */
        class ViewHolder {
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

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

    }
}
