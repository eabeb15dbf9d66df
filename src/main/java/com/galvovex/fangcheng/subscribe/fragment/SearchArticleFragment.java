/*
 * Shows keyword search results for articles in a paged list and opens the matching detail screen
 * when a row is tapped. A search goes through SearchNewsPresenter with the keyword, column id,
 * offset, paper-search flag, column style, sort method and sub-column flag. The presenter calls
 * back into showLoading, loadSearchData and hideLoading, which fill items and refresh the adapter.
 * The flag isInitialized marks a fresh search: it is set before the request, makes loadSearchData
 * replace rather than append, and is reset once results arrive. Scrolling to the bottom asks for
 * the next page, with the offset set to the number of rows already held.
 */
package com.galvovex.fangcheng.subscribe.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.eltetor.LogUtils;
import cn.eltetor.SearchNewsPresenter;
import cn.eltetor.SearchView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.audio.ui.AudioDialogActivity;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.search.adapter.SearchNewsAdapter;
import com.galvovex.fangcheng.search.bean.SearchHotBean;
import com.galvovex.fangcheng.search.ui.SearchNewsActivity;
import com.galvovex.fangcheng.subscribe.ui.SubSearchNewsActivity;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchArticleFragment extends BaseListFragment implements BaseListFragment.ListOperationListener,SearchView {

    private boolean fromEpaperSearch;
    SearchNewsActivity searchNewsActivity;
    SubSearchNewsActivity subSearchActivity;
    private SearchNewsPresenter presenter = null;
    /**
     * Rows shared with the adapter by reference; the click listener, the paging offset and the
     * clear steps all read this same list.
     */
    public ArrayList<HashMap<String, String>> items = new ArrayList();
    /**
     * Start index for the next request: reset to 0 by search and onMyRefresh, and set to
     * items.size() when the bottom is reached.
     */
    public int offset =0;
    String keyWords;
    String columnId;
    @BindView(R.id.lv_search_searchresult)
    ListViewOfNews lvSearchSearchresult;
    @BindView(R.id.ll_search_loading_mask)
    LinearLayout llSearchLoadingMask;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.search_loading_mask_pb)
    MaterialProgressBar searchLoadingPb;

    /**
     * Set through setNeedClear; when true, the next search or initView empties items before
     * requesting, and the flag is reset so it applies only once.
     */
    boolean needClear;
    /**
     * Read from the arguments, -1 when absent, and passed unchanged to every presenter search.
     */
    int isSearchSubColumn;

    String colStyle="";
    public SearchNewsAdapter adapter;

    String  sortMethod = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_article;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initArguments(Bundle bundle) {
        if (bundle != null) {
            colStyle=bundle.getString("colStyle","");
            columnId=bundle.getString("cid","0");
            isSearchSubColumn= bundle.getInt("isSearchSubColumn",-1);

            sortMethod=bundle.getString("sortMethod","");
            fromEpaperSearch=bundle.getBoolean("fromEaperSearch",false);
        }
    }

    @Override
    protected void initView() {
        presenter = new SearchNewsPresenter(this);
        presenter.setFromEaperSearch(fromEpaperSearch);
        presenter.retryCount =0;
        lvSearchSearchresult.setLoadingColor(dialogThemeColor);
        // When hosted in SearchNewsActivity, the activity's columnID replaces the cid argument, so
        // the argument only counts for other hosts.
        if (activity instanceof SearchNewsActivity)
            columnId = ((SearchNewsActivity) activity).columnID;
        // The list reports bottom-reached and refresh to this fragment as its listener; the
        // adapter has to exist before the first result reaches loadSearchData.
        setupListView(lvSearchSearchresult, this);
        setupAdapter();
        lvSearchSearchresult.setOnItemClickListener(new ItemClickListener());

        // 已有关键字时立即搜索
        if (!StringUtils.isNull(keyWords)) {
            if (needClear) {
                items.clear();
                adapter.notifyDataSetChanged();
                needClear=false;
            }
            // A request is sent only when the list is empty, so an earlier result is kept unless
            // needClear was set first.
            if (items.size()<=0) {
                isInitialized = true;
                if (presenter == null) {
                    presenter = new SearchNewsPresenter(this);
                    presenter.setFromEaperSearch(fromEpaperSearch);
                    presenter.retryCount =0;
                }
                // The paper-search flag is true only when the config value isSearchPaper is
                // exactly "1".
                presenter.search(keyWords, this.columnId, this.offset,application.configBean.EpaperSetting.isSearchPaper.equals("1"),colStyle,sortMethod,isSearchSubColumn);
            }
        }
    }
    /**
     * Dispatches a tapped row by its articleType string to the matching navigation call; a type
     * matched by no branch opens nothing but is still reported to the tracking helper.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {

        @SensorsDataInstrumented
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position is one higher than the row's index in items, so the first data row
            // reads items.get(0).
            HashMap<String, String> map = items.get(position - 1);
            LogUtils.i(className, className + "-onClick: "+map.toString());
            String articleType = MapUtils.getString(map,"articleType");
            int columnId = MapUtils.getInt(map,"columnID");

            // Types 0 and 7 open the news detail with the row's columnID, 2 and 6 the
            // video-or-news detail, and 4 and 8 a link with the type passed along.
            if (articleType.equalsIgnoreCase("0")) {
                NavigationHelper.openNewsDetailFromMap(context, map, columnId);

            } else if (articleType.equalsIgnoreCase("2")) {
                NavigationHelper.openVideoOrNewsDetail(context, map, null);

            } else if (articleType.equalsIgnoreCase("1")) {
                NavigationHelper.openImageDetail(context, map, columnId);

            } else if (articleType.equalsIgnoreCase("3")) {
                NavigationHelper.openSpecialDetail(context, map);

            } else if (articleType.equalsIgnoreCase("4")) {
                NavigationHelper.openLink(context, map, articleType,null);

            } else if (articleType.equalsIgnoreCase("6")) {
                NavigationHelper.openVideoOrNewsDetail(context, map, null);

            } else if (articleType.equals("7")) {
                NavigationHelper.openNewsDetailFromMap(context, map, columnId);

            } else if (articleType.equals("8")) {
                NavigationHelper.openLink(context, map, articleType,null);

            } else if (articleType.equals("99")) {
                NavigationHelper.openEpaperNewsDetail(context, map);

            } else if (articleType.equals("21")) {
                NavigationHelper.openSmallVideoPlayer(context, map,null);

            } else if (articleType.equals("22")) { // 音频
                Intent intent = new Intent(context, AudioDialogActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isLinkInto", true);
                bundle.putString("columnID", "" +map.get("columnID"));
                // fileID must parse as an integer, otherwise Integer.parseInt throws
                // NumberFormatException inside the click.
                bundle.putInt("playingID", Integer.parseInt(map.get("fileID")));
                bundle.putBoolean("showLoading", true);
                intent.putExtras(bundle);
                startActivity(intent);

            } else if (articleType.equals("20")) {
                String activeListType = map.get("activeListType");
                String aid = map.get("fileID");
                // The list type defaults to -1 and is parsed only when activeListType is present;
                // a value such as "2" gives 2.
                int art_listType = -1;
                if (activeListType != null && !StringUtils.isNull(activeListType)) {
                    art_listType = Integer.valueOf(activeListType);
                }

                NavigationHelper.openActivityDetail(context, aid, art_listType, map.get("linkID")
                        , "2", map.get("columnName"), map.get("sharePic"),null);
            }
            // Runs after every branch, so each tap is tracked whatever its type.
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);

        }
    }
    /**
     * The adapter wraps the items list itself, so later changes to items appear after a notify or
     * updateData call.
     */
    protected void setupAdapter() {
        adapter = new SearchNewsAdapter( context, items,false);
        lvSearchSearchresult.setAdapter(adapter);
    }

    public void setSearchNewsActivity(SearchNewsActivity searchNewsActivity) {
        this.searchNewsActivity = searchNewsActivity;
    }

    /**
     * Starts a new search from offset 0. enableEvent decides whether the term is reported to
     * analytics; the keyword is stored only when a request is actually sent.
     */
    public void search(String mKeyWordsStr, boolean enableEvent) {
        this.offset = 0;

        if (enableEvent){
            // Reports the term passed to this call.
            recordSearchTerm(mKeyWordsStr);
        }
        // Clearing first and notifying the adapter keeps the visible list in step with the emptied
        // data.
        if (needClear) {
            items.clear();
            adapter.notifyDataSetChanged();
            needClear=false;
        }

        // 响应数据为空,再请求
        if (items.size()<=0) {
            // Marks a fresh search, so loadSearchData replaces the rows and showLoading tints the
            // spinner.
            isInitialized = true;
            keyWords=mKeyWordsStr;
            // The presenter is null after onDestroyView, so it is rebuilt with the same flag and a
            // zero retry count.
            if (presenter == null) {
                presenter = new SearchNewsPresenter(this);
                presenter.setFromEaperSearch(fromEpaperSearch);
                presenter.retryCount =0;
            }
            presenter.search(mKeyWordsStr, this.columnId, this.offset,application.configBean.EpaperSetting.isSearchPaper.equals("1"),colStyle,sortMethod,isSearchSubColumn);
        }
    }

    /**
     * Reports the keyword stored by the last search or setKeyWords.
     */
    public void recordSearchTerm() {
        recordSearchTerm(keyWords);
    }

    /**
     * Builds a JSON object with key search_term and reports the term to two trackers. Because put
     * runs first, a JSONException from it is printed and skips both reports.
     */
    private void recordSearchTerm(String term) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("search_term", term);
            StatisticsTracker.getInstance().trackSearchClick(term);
            StatisticsManager.getInstance().trackFounderEvent("SearchButtonClick",jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setKeyWords(String mKeyWordsStr){
        this.keyWords = mKeyWordsStr;
    }

    @Override
    public void loadHotSearchData(SearchHotBean channelMap) {

    }
    public void setSubSearchNewsActivity(SubSearchNewsActivity subSearchNewsActivity) {
        this.subSearchActivity = subSearchNewsActivity;
    }

    public void setNeedClear(boolean needClear) {
        this.needClear = needClear;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
    @Override
    public void hideLoading() {
        // The mask may already be unbound once the fragment is removed or detached, so it is
        // hidden only while still attached.
        if (llSearchLoadingMask != null && !isRemoving() && !isDetached())
            llSearchLoadingMask.setVisibility(View.GONE);
    }

    @Override
    public void loadSearchData(ArrayList<HashMap<String,String>> list, boolean loadMore) {
        if (isDetached()||isRemoving()|| activity.isFinishing())
            return;
        this.isFooterAdded = loadMore;
        if (this.isInitialized) {
            this.items.clear();
        }
        if (list.size() > 0) {
            this.items.addAll(list);
            adapter.updateData(items,keyWords);
            lvSearchSearchresult.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
        } else if (this.isInitialized) {
            tvNoData.setVisibility(View.VISIBLE);
            lvSearchSearchresult.setVisibility(View.GONE);
        }
        if (isInitialized) {
            isInitialized = false;
        }
        lvSearchSearchresult.finishRefresh();
        setLoadingFooter(loadMore);
    }

    @Override
    public void showLoading() {
        // The spinner tint is chosen only for a fresh search: grey when themeGray is 1, the theme
        // color when themeGray is 0 and a color string is set, otherwise the application dialog
        // color.
        if (isInitialized) {
            if (themeData != null && themeData.themeGray == 1) {
                searchLoadingPb.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (themeData != null && themeData.themeGray == 0 && !StringUtils.isNull(themeData.themeColor)) {
                searchLoadingPb .setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            } else {
                searchLoadingPb .setSupportIndeterminateTintList(ColorStateList.valueOf(application.dialogColor));
            }
        }
        llSearchLoadingMask.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showException(String errorMsg) {

    }

    @Override
    public void onMyGetBootom() {
        offset = items.size();
        if (presenter != null)
            presenter.search(keyWords, this.columnId, this.offset,application.configBean.EpaperSetting.isSearchPaper.equals("1"),colStyle,sortMethod,isSearchSubColumn);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter!=null) {
            presenter.release();
            presenter=null;
        }
    }

    @Override
    public void onMyRefresh() {
        offset=0;
    }
}
