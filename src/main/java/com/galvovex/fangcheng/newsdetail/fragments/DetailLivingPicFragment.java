/*
 * Shows a live topic's list of posts in a RecyclerView, fetched page by page through a
 * LiveDetailPresenter that reports back through the LivingView callbacks. initArguments supplies
 * the topic and article id, and loadData creates the presenter. initView then sets up the list and
 * adapter and sends the first request, so it needs both of those to have run. getLivingData fills
 * the header title and image from the response's main entry on the first load or a refresh, then
 * appends or replaces list items and decides whether another page exists. onRefresh and
 * onGetBottom restart or advance the paging through offset, lastFileId and the shared load flags.
 */
package com.galvovex.fangcheng.newsdetail.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.eltetor.GrayscaleUtils;
import cn.eltetor.LiveDetailPresenter;
import cn.eltetor.LivingView;
import cn.eltetor.Logger3;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.newsdetail.adapter.DetailLivingListAdapter;
import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;
import com.galvovex.fangcheng.newsdetail.bean.SeeLiving;
import com.galvovex.fangcheng.newsdetail.model.LiveExtParamsBean;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.FooterView;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class DetailLivingPicFragment extends HomeTabFragment implements ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener, LivingView, XRecyclerView.LoadingListener {
    @BindView(R.id.empty)
    TextView empty;
    private View headerView;
    private ImageView headerImageView;
    private TextView headerTitleView;
    private String articleId;
    private SeeLiving seeLiving;
    private String contentText, topImageUrl;

    private FooterView footerView;
    /**
     * The application context cast to ThemeData; only themeGray is read, to grey the header image.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    private DetailLivingListAdapter adapter;
    @BindView(R.id.see_detail_living_list2)
    RecyclerView xRecyclerView;
    @BindView(R.id.md_pro_living_progressbar)
    AVLoadingIndicatorView mdProLivingProgressbar;

    /**
     * The same list instance goes to the adapter in initView and in setData, so clearing or
     * appending here changes what the adapter holds.
     */
    private ArrayList<LivingResponse.MainEntity> livingList = new ArrayList<>();
    private LiveDetailPresenter presenter;

    /**
     * Start index of the next request; grows by pageSize for each page and is reset to 0 on
     * refresh.
     */
    private int offset = 0;
    /**
     * A response with exactly this many items is taken to mean that another page may exist.
     */
    private int pageSize = 20;
    /**
     * File ID of the last item received, sent with every request; it is 0 for the first load and
     * after a refresh.
     */
    private int lastFileId = 0;
    private long lastUpdateTime;
    /**
     * True from loadData until the first bottom reach or refresh; while it is true, responses
     * rewrite the header and the centre progress bar is shown and hidden.
     */
    private boolean initialLoad = false;
    /**
     * True only for requests started by onRefresh, telling getLivingData to clear the list before
     * adding.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Recomputed from each non-empty page's size; it gates onGetBottom and the footer's loading
     * text.
     */
    private boolean hasMore = false;

    // 按当前偏移和最后一条的文件ID请求直播列表
    private void loadLivingData() {
        // The two zeros and the false are passed unchanged for every request from this fragment.
        presenter.loadLivingList(seeLiving.linkID, lastFileId, offset, articleId, 0, 0, false);
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // seeLiving must be present, because loadLivingData reads seeLiving.linkID without a null
        // check.
        seeLiving = (SeeLiving) arguments.getSerializable("seeLiving");
        articleId = arguments.getString("aid");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.see_detail_living_list;
    }

    @Override
    protected void initView() {
        xRecyclerView.setNestedScrollingEnabled(true);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        footerView = new FooterView(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);
        // Footer colours follow the dialog theme colour and dark mode; showLoading reapplies them
        // before each load.
        footerView.applyTheme(dialogThemeColor, application.isDarkMode);
        adapter = new DetailLivingListAdapter(context, activity, livingList);
        xRecyclerView.setAdapter(adapter);

        // Uses the presenter from loadData and seeLiving from initArguments, so both must already
        // be set.
        loadLivingData();
    }

    @Override
    protected void loadData() {
        activity = getActivity();
        // The presenter calls back into this fragment's LivingView methods and is released in
        // onDestroyView.
        presenter = new LiveDetailPresenter(this);
        refreshing = false;
        initialLoad = true;
    }


    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void getLiveExtParamsData(LiveExtParamsBean extParamsBean) {

    }

    @Override
    public void getLivingDataFromRealTime(LivingResponse response) {

    }

    @Override
    public void getLivingDataFromRealTimeRefresh(LivingResponse response) {

    }



    @Override
    public void getLivingData(LivingResponse response, int from) {
        // A null response is ignored entirely: the list, the header and hasMore stay as they were.
        if (response != null) {
            if (xRecyclerView != null) {
                xRecyclerView.setVisibility(View.VISIBLE);
            }
            if (response.getMain() != null) {
                // The header is rewritten only on the first load or a refresh; later pages leave
                // the title and image unchanged.
                if (refreshing || initialLoad) {
                    contentText = response.getMain().getContent();
                    headerTitleView.setText(contentText);

                    if (response.getMain().getAttachments() != null
                            && response.getMain().getAttachments().getPics() != null
                            && response.getMain().getAttachments().getPics().size() >= 1) {
                        String img = response.getMain().getAttachments().getPics().get(0);
                        Logger3.e(className, className + "-topImage-" + img);

                        // Example: a .jpg URL gets a 480 by 160 fill-resize query that ends by
                        // asking for webp, while a .gif or .GIF URL gets the same resize without
                        // the format change.
                        if (img != null && !img.equals("")) {
                            topImageUrl = img;
                            Glide.with(context)
                                    .load(img + ((img.endsWith(".gif") || img.endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_" + 480  + ",h_" + 160 + ",limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_" + 480 + ",h_" + 160 + ",limit_0/auto-orient,1/format,webp"))
                                    .centerCrop()
                                    .placeholder(R.drawable.holder_31)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .into(headerImageView);
                            // In the grey theme a greyscale filter is applied to the header view
                            // after the load starts.
                            if (theme.themeGray == 1) {
                                GrayscaleUtils.setGray(headerImageView);
                            }
                        } else {
                            headerImageView.setImageResource(R.drawable.holder_31);
                        }

                    }

                }
            } else {
                // With no main entry, a first load or refresh shows a title saying the live topic
                // is not published yet.
                if (refreshing || initialLoad) {
                    headerTitleView.setText("直播话题还未发布，请稍后重试");
                }
            }

            List<LivingResponse.MainEntity> data = response.getList();
            // For a null or empty page, a refresh empties the adapter, and every case stops
            // further paging.
            if (data != null && data.size() > 0) {
                if (refreshing) {
                    livingList.clear();
                }
                // Example: with pageSize 20, a page of 20 items sets hasMore to true, while 13
                // items set it to false, so onGetBottom stops asking.
                hasMore = data.size() == pageSize;
                setHasMore(hasMore);
                livingList.addAll(response.getList());
                // The last item's file ID becomes the cursor sent with the next page request.
                lastFileId = response.getList().get(response.getList().size() - 1).getFileID();
                adapter.setData(livingList);
            } else {
                if (refreshing) {
                    livingList.clear();
                    adapter.setData(livingList);
                }
                setHasMore(false);
            }

        }
    }

    /**
     *
     * @param hasMore 是否还有数据
     */
    private void setHasMore(boolean hasMore) {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The header is inflated and its views found before the base class builds the fragment
        // view, so they exist when getLivingData writes to them.
        headerView = inflater.inflate(R.layout.see_detail_living_list_picheader, null);
        headerTitleView = headerView.findViewById(R.id.see_list_item_detail__living_fragment__header_title);
        headerImageView = headerView.findViewById(R.id.see_list_item_detail__living_fragment__header_bg);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Assumes loadData created the presenter; it is released and cleared before the base class
        // tears the view down.
        presenter.release();
        presenter = null;
        super.onDestroyView();
    }

    @Override
    public void onGetBottom() {
        // Without a network only a toast is shown, and no flag or offset changes.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show("请检查您的网络设置");
            return;
        }
        if (hasMore) {
            refreshing = false;
            initialLoad = false;
            loadingMore = true;
            // Example: offset goes from 0 to 20 on the first bottom reach, then to 40 on the next.
            offset += pageSize;
            loadLivingData();
        }
    }

    @Override
    public void onLoadMore() {
    }


    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.show("请检查您的网络设置");
            return;
        }
        // offset and lastFileId are reset together, so the next request starts again from the
        // first page.
        offset = 0;
        lastFileId = 0;
        refreshing = true;
        initialLoad = false;
        loadingMore = false;
        loadLivingData();
    }

    /**
     * Null until a first-load or refresh response carries a main entry.
     */
    public String getContentText() {
        return contentText;
    }

    /**
     * Stays null unless the first picture URL was non-empty.
     */
    public String getTopImageUrl() {
        return topImageUrl;
    }

    @Override
    public void showLoading() {
        mdProLivingProgressbar.setIndicatorColor(dialogThemeColor);
        footerView.applyTheme(dialogThemeColor, application.isDarkMode);
        // The centre progress bar is only for the first load; later pages change the footer
        // instead.
        if (initialLoad) {
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        }
        if (hasMore) {
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        }
        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Mirrors showLoading, so only the first load hides the centre progress bar.
        if (initialLoad) {
            mdProLivingProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @Override
    public void showException(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

}
