/*
 * Shows a user's reading-history list and opens a detail screen chosen by each entry's article
 * type. initView builds the adapter and a NewsListPresenter, then starts the first refresh. The
 * presenter calls back into this fragment: getNewData replaces the rows, getNextData appends a
 * page, updateLoadMoreState stores the paging cursor, and showLoading and hideLoading toggle the
 * spinner. Pull-down calls onMyRefresh and reaching the bottom calls onMyGetBootom. The inherited
 * isRefreshing flag is shared by these paths, and it decides whether showError shows the
 * empty-state layout or only removes the loading footer.
 */
package com.galvovex.fangcheng.memberCenter.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.eltetor.AppLogger;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.ArticleView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperNewsDetailService;
import com.galvovex.fangcheng.memberCenter.adapter.CollectAdapter;
import com.galvovex.fangcheng.newsdetail.ImageViewActivity;
import com.galvovex.fangcheng.newsdetail.LinkAndAdvDetailService;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.userCenter.NewsListPresenter;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists history entries from NewsListPresenter through a CollectAdapter. Pull-to-refresh replaces
 * the whole list, and reaching the bottom appends the next page using the cursor stored by
 * updateLoadMoreState.
 */
public class ReadHistoryFragment extends BaseListFragment implements ArticleView, BaseListFragment.ListOperationListener {
    /**
     * ReadHistoryFragment_ViewBinding assigns these bound views and sets them back to null in
     * unbind, so they can only be used between those two calls.
     */
    @BindView(R.id.listview)
    ListViewOfNews newsListFragment;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.iv_nodata)
    ImageView ivNoData;
    private boolean isRefreshing6; //false表示上拉，true表示下拉
    private boolean isLoadingMore6; //false表示下拉，true表示上拉

    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    /**
     * Created in initView, so it is still null if the fragment is destroyed before its view is set
     * up; onDestroy checks for that.
     */
    private NewsListPresenter historyPresenter;
    /**
     * Static, so one value is shared by every instance. It is only read in the article type "16"
     * branch, where 1 maps to 0 and any other value maps to 1.
     */
    public static int sOpenMode;
    private CollectAdapter collectAdapter = null;
    private ThemeData themeData9 = (ThemeData) ReaderApplication.applicationContext;
    /**
     * The adapter is built around this same list object, and displayData clears and refills it in
     * place.
     */
    ArrayList<HashMap<String, String>> dataList = new ArrayList<>();

    private String TAG = "ReadHistoryFragment";
    /**
     * Comes from the arguments in initArguments and is an empty string when the key is missing. It
     * is passed to the presenter and also picks the empty-state text in showError.
     */
    private String historyType; // 1课程 2书籍


    /**
     * Cursor for the next page. Until updateLoadMoreState runs, requestPage sends 0, -1, 0.
     */
    private int lastDocId = 0;
    private int lastRowNumber = -1;
    private int lastAdId = 0;

    /**
     * The presenter calls this after a load. hasMore goes into the inherited isFooterAdded flag,
     * which displayData later passes to setLoadingFooter, and the three cursor values overwrite
     * the ones requestPage will send next.
     */
    @Override
    public void updateLoadMoreState(boolean hasMore, int thisLastdocID,int rowNumber,int adLastID) {
        isFooterAdded = hasMore;
        this.lastDocId = thisLastdocID;
        this.lastRowNumber=rowNumber;
        this.lastAdId=adLastID;
    }

    /**
     * Asks for the page after the stored cursor; the rows come back through getNextData.
     */
    private void requestPage() {
        historyPresenter.loadMore(lastDocId,lastRowNumber,lastAdId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.read_history_list_fragment;
    }

    /**
     * If "historyType" is missing, the empty-string default makes showError use the generic
     * no_collect_data text.
     */
    @Override
    protected void initArguments(Bundle arg) {
        historyType = arg.getString("historyType", "");
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    /**
     * The adapter is attached before the presenter is created and refreshed, so the first results
     * always find an adapter. isRefreshing is set so the first result or error is handled as a
     * refresh.
     */
    @Override
    protected void initView() {
        newsListFragment.setLoadingColor(dialogThemeColor);
        avloadingprogressbar.setIndicatorColor(dialogThemeColor);
        setupListView(newsListFragment,this);
        collectAdapter = new CollectAdapter(activity, dataList);
        newsListFragment.setAdapter(collectAdapter);
        collectAdapter.setOnItemActionListener(new CollectAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(int position, HashMap<String, String> itemData, boolean isShowExtraView) {
                // MapUtils.getString reads each field. strArticleUrl holds the "columnID" value,
                // and the branches below send it as column_id only when it is not empty.
                String articleType = MapUtils.getString(itemData, "articleType");
                String strNewsID = MapUtils.getString(itemData, "fileID");
                String strColumnsId = MapUtils.getString(itemData, "columnID");
                String strNewsTitle = MapUtils.getString(itemData, "title");
                String currentUrl = MapUtils.getString(itemData, "contentUrl");
                String strArticleUrl = MapUtils.getString(itemData, "columnID");
                String strContent = MapUtils.getString(itemData, "abstract");
                // Integer.parseInt needs fileID and columnID to be numeric strings here; any other
                // value throws NumberFormatException.
                if ("1".equals(articleType)) {// 图片新闻详情模块
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    AppLogger.i(TAG, "点击查看某一个图片");
                    bundle.putInt("news_id", Integer.parseInt(strNewsID));
                    bundle.putInt("column_id", Integer.parseInt(strColumnsId));
                    bundle.putString("share_pic", MapUtils.getString(itemData, "sharePic"));
                    intent.putExtras(bundle);
                    intent.setClass(context, ImageViewActivity.class);
                    activity.startActivity(intent);
                } else if ("8".equals(articleType) || "4".equals(articleType)) {// 链接+广告
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("article_type", articleType);
                    bundle.putString("news_title", strNewsTitle);
                    bundle.putInt("news_id", Integer.parseInt(strNewsID));
                    bundle.putString("share_pic", MapUtils.getString(itemData, "sharePic"));
                    intent.putExtras(bundle);
                    intent.setClass(context, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    activity.startActivity(intent);
                } else if ("99".equals(articleType)) {//电子报详情
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("article_type", "99");
                    bundle.putString("news_title", strNewsTitle);
                    bundle.putString("column_url", currentUrl);
                    bundle.putString("share_pic", MapUtils.getString(itemData, "sharePic"));
                    if(!StringUtils.isEmpty(strArticleUrl))
                        bundle.putInt("column_id", Integer.parseInt(strArticleUrl));
                    bundle.putInt("news_id", Integer.parseInt(strNewsID));
                    intent.putExtras(bundle);
                    intent.setClass(context, EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                    activity.startActivity(intent);
                }else if (("71".equals(articleType)|| "2".equals(articleType))&& application.configBean.DetailsSetting.isUseNewOriginalVideDetails) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("news_id", Integer.parseInt(strNewsID));
                    if(!StringUtils.isEmpty(strArticleUrl)) {
                        bundle.putInt("column_id", Integer.valueOf(strArticleUrl));
                    }
                    bundle.putString("article_type", articleType);
                    bundle.putString("news_title", strNewsTitle);
                    bundle.putString("share_pic", MapUtils.getString(itemData, "sharePic"));
                    bundle.putString("currentPos","0");
                    intent.putExtras(bundle);
                    intent.setClass(context, VideoDetailsActivity.class);
                    activity.startActivity(intent);
                }else if ("16".equals(articleType)) {
                    // The -1 and false arguments are fixed values; only the open mode depends on
                    // sOpenMode.
                    NavigationHelper.openPoliticalDetail(context, MapUtils.getString(itemData, "sharePic"),
                            Integer.valueOf(strNewsID), sOpenMode == 1 ? 0 : 1, strNewsTitle, strContent, -1, false);
                } else {
                    // The special-topic ("3") and live ("6") screens get the whole item map rather
                    // than single fields.
                    if ("3".equals(articleType)) {// 专题详情
                        NavigationHelper.openSpecialDetail(context,itemData);
                    } else if ("6".equals(articleType)) { // 直播
                        NavigationHelper.openLiveDetail(context,itemData,null);
                    }  else {// 新闻详情
                        // Any type not matched above, including an empty string from a missing
                        // key, opens the plain news detail screen.
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("news_title", strNewsTitle);
                        bundle.putInt("news_id", Integer.parseInt(strNewsID));
                        bundle.putString("column_url", currentUrl);
                        bundle.putString("share_pic", MapUtils.getString(itemData, "sharePic"));
                        intent.putExtras(bundle);
                        intent.setClass(context, NewsDetailService.NewsDetailActivity.class);
                        activity.startActivity(intent);
                    }
                }
            }

            // Long clicks do nothing in this list.
            @Override
            public void onItemLongClick(int position, HashMap<String, String> itemData, boolean isLocalData) {

            }
        });


        AppLogger.d(TAG, "historyType:" + historyType);
        // The fragment passes itself as the view, so every load result comes back through the
        // callbacks below.
        historyPresenter = new NewsListPresenter(context, 0, historyType, "0", this);
        historyPresenter.refresh();
        isRefreshing = true;
        // Tapping the empty-state image runs refresh again.
        ivNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyPresenter.refresh();
            }
        });
    }

    /**
     * Replaces the list contents. A null or empty result goes to showError(""), which shows the
     * empty-state layout while isRefreshing is still true.
     */
    private void displayData(ArrayList<HashMap<String, String>> arrayList) {
        dataList.clear();
        if (arrayList != null && arrayList.size() > 0) {
            dataList.addAll(arrayList);
        }
        if (dataList.size() > 0) {
            newsListFragment.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            ivNoData.setVisibility(View.GONE);
            collectAdapter.setDataList(dataList);
            collectAdapter.notifyDataSetChanged();
            // The footer state is applied only once a page has at least 20 rows. With 12 rows
            // setLoadingFooter is not called; with 20 rows the footer follows isFooterAdded.
            if(dataList.size()>=20)
                setLoadingFooter(isFooterAdded);
        } else if (dataList.size() <= 0) {
            showError("");
        }
    }

    /**
     * Adds the new page to the end of dataList, keeps the earlier rows, and redraws the list.
     */
    private void appendData(ArrayList<HashMap<String,String>> arrayList) {
        dataList.addAll(arrayList);
        collectAdapter.setDataList(dataList);
        collectAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> arrayList) {

    }

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> newsList) {
        // Results can arrive after the fragment is removed or detached; in that case they are
        // dropped so no views are touched.
        if (!this.isAdded() || isRemoving()  || isDetached() || context == null) {
            return;
        }
        if (newsListFragment.getVisibility() != View.VISIBLE) {
            newsListFragment.setVisibility(View.VISIBLE);
        }
        // isRefreshing is cleared only after displayData, so an empty first result still counts as
        // a refresh in showError.
        newsListFragment.finishRefresh();
        displayData(newsList);
        isRefreshing = false;

    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> arrayList) {
        if (!this.isAdded() || isRemoving()  || isDetached() || context == null) {
            return;
        }
        // An empty page leaves the list and the footer as they are.
        if (arrayList.size() > 0) {
            AppLogger.i(className, className + "-getNextData-" + arrayList.size());
            appendData(arrayList);
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {
    }


    @Override
    public void showLoading() {
        // Shows the spinner while the presenter loads; hideLoading hides it again.
        avloadingprogressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void startLoadNetData(boolean isRefresh, boolean loadMore) {

    }

    @Override
    public void showCloseApp() {

    }

    /**
     * clearCallbacks is called so the presenter stops delivering results to this destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != historyPresenter) {
            historyPresenter.clearCallbacks();
        }
    }

    @Override
    public void onMyGetBootom() {// 上拉
        isRefreshing6 = false;
        isLoadingMore6 = true;

        // A page is requested only when the network is up and no refresh is running. In any other
        // case the network-error toast is shown and the footer removed.
        if (NetworkUtils.isNetworkAvailable(context) && !isRefreshing) {
            AppLogger.i(className, className + "---AAAA--onMyGetBootom-get-");
            requestPage();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {// 下拉刷新
        isRefreshing6 = true;
        isLoadingMore6 = false;
        // The flag is set before the request so that failures during the refresh show the
        // empty-state layout.
        isRefreshing = true;
        if (NetworkUtils.isNetworkAvailable(context)) {
            AppLogger.i(className, className + "---AAAA--onMyRefresh-");
            historyPresenter.refresh();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            newsListFragment.finishRefresh();

            // With no network this shows the empty-state layout, because isRefreshing was just set
            // to true.
            showError("");
        }
    }
    @Override
    public void onColumnsLoaded(ArrayList<NewColumn> columns) {

    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    /**
     * During a refresh this hides the list and shows the empty-state layout, with text chosen by
     * historyType: "1", "2", or the default string for anything else. Outside a refresh it only
     * removes the loading footer.
     */
    @Override
    public void showError(String error) {
        if (isRefreshing) {
            newsListFragment.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
            if ("1".equals(historyType)) {
                tvNoData.setText("您还没有任何课程哦!");
            }else if ("2".equals(historyType)) {
                tvNoData.setText("您还没有任何书籍哦!");
            }else {
                tvNoData.setText(getResources().getString(R.string.no_collect_data));
            }
            // When the theme's gray flag is 1, the empty-state image is turned grayscale to match
            // the theme.
            if (themeData9.themeGray == 1) {
                GrayscaleUtils.setGray(ivNoData);
            }
        } else {
            setLoadingFooter(false);
        }
    }
}
