/*
 * Shows a list of social-hub items from SocialCirclePresenter in one of three modes, chosen by the
 * "isMine", "isMyFollow" and "fromSelectSocial" arguments. The mode controls an optional header
 * row, how the adapter is built and which empty state is shown. initView wires the
 * SmartRefreshLayout gestures, builds the presenter and adapter and requests the first page. The
 * presenter then answers through getNewData, which replaces the list, and getNextData, which
 * appends to it. Both callbacks update the lastFileId/lastRowNumber paging cursor that the next
 * loadMore call sends back, and set whether load-more stays enabled.
 */
package com.galvovex.fangcheng.socialHub;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.GrayscaleUtils;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import cn.eltetor.SocialHubView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.socialHub.adapter.MoreSocialListAdapter;
import com.galvovex.fangcheng.socialHub.bean.RecSocialListBean;
import com.galvovex.fangcheng.socialHub.presenter.SocialCirclePresenter;
import com.galvovex.fangcheng.util.StringUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class MoreSocialListFragment extends HomeTabFragment implements SocialHubView {

    /**
     * Created in initView with the mode flags and this fragment as its view, so every list result
     * comes back through the SocialHubView callbacks below.
     */
    private SocialCirclePresenter socialListPresenter;

    @BindView(R.id.comment_list)
    XRecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.header_view)
    ClassicsHeader header_view;

    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;

    @BindView(R.id.layoutError)
    LinearLayout layoutError;
    @BindView(R.id.errorIv)
    ImageView errorIv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    @BindView(R.id.my_list_error_layout)
    LinearLayout my_list_error_layout;
    @BindView(R.id.my_list_error_icon)
    ImageView my_list_error_icon;
    @BindView(R.id.my_list_error_tv)
    TextView my_list_error_tv;
    @BindView(R.id.my_list_top_tv)
    TextView my_list_top_tv;
    /**
     * The adapter is given dataList; the callbacks change dataList in place and then call
     * notifyDataSetChanged rather than handing the adapter a new list.
     */
    private MoreSocialListAdapter adapter;
    private ArrayList<RecSocialListBean> dataList = new ArrayList<>();
    /**
     * Paging cursor sent to loadMore. It takes the presenter's id when that is positive, otherwise
     * the numeric fileID of the last item received.
     */
    private int lastFileId;
    /**
     * Row cursor for loadMore. It takes the presenter's rowNumber when that is positive, otherwise
     * the total count now held in dataList.
     */
    private int lastRowNumber;
    private boolean isLoading;
    private boolean fromSelectSocial;
    private int isMine;//是否我创建的
    private int isMyFollow;//是否我加入的
    /**
     * Lets onResume skip the first resume, because initView has already started the first load.
     */
    private boolean isFirstResume3 = true;

    @Override
    protected int getLayoutId() {
        return R.layout.more_social_list_fragment_layout;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Without a bundle the flags keep their defaults (false, 0, 0), which selects the generic
        // list mode.
        if (bundle != null){
            fromSelectSocial = bundle.getBoolean("fromSelectSocial",false);
            isMine = bundle.getInt("isMine",0);
            isMyFollow = bundle.getInt("isMyFollow",0);
        }
    }

    @Override
    protected void initView() {
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        loadingView.setIndicatorColor(dialogThemeColor);
        header_view.setAccentColor(dialogThemeColor);

        // XRecyclerView's own pull-refresh and load-more are turned off, so only the enclosing
        // SmartRefreshLayout handles these gestures.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {//上拉加载
                // The listener is installed before the presenter is created further down, so a
                // gesture in that window would otherwise hit a null presenter.
                if(socialListPresenter != null){
                    socialListPresenter.loadMore(lastFileId,lastRowNumber);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {//下拉刷新
                if(socialListPresenter != null){
                    socialListPresenter.refreshList();
                }
            }
        });

        // The spinner stays visible until the first getNewData call hides it.
        loadingView.setVisibility(View.VISIBLE);
        socialListPresenter = new SocialCirclePresenter(context, isMine, isMyFollow, this);
        // The header row is added only in select mode or in the joined list; the created list and
        // the generic list have none.
        if (fromSelectSocial || isMyFollow == 1) {
            View headerView = LayoutInflater.from(context).inflate(application.olderVersion ? R.layout.select_social_header_layuout_older : R.layout.select_social_header_layuout, null);
            RelativeLayout parentLayout = headerView.findViewById(R.id.parent_layout);

            ImageView icon = headerView.findViewById(R.id.icon);
            ImageView rightBack = headerView.findViewById(R.id.right_back);
            TextView tv = headerView.findViewById(R.id.tv);
            if(application.isDarkMode){
                parentLayout.setBackgroundColor(context.getResources().getColor(R.color.card_bg_color_dark));
            }
            if(application.isOneKeyGray){
                // The cast requires the icon's background in both header layouts to be a
                // GradientDrawable; any other drawable throws ClassCastException.
                GradientDrawable drawable = (GradientDrawable) icon.getBackground();
                drawable.setColor(context.getResources().getColor(R.color.one_key_grey));
            }
            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In the joined list the header opens the "discover more" screen. In select
                    // mode it returns empty aid and name under result code 12335 and closes the
                    // host activity.
                    if(isMyFollow == 1){
                        Intent intent = new Intent(context,MoreSocialActivity.class);
                        intent.putExtra("title","发现更多");
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent();
                        intent.putExtra("aid","");
                        intent.putExtra("name","");
                        activity.setResult(12335, intent);
                        activity.finish();
                    }
                }
            });
            // Falls back to the built-in "圈子" label when no module name is configured. The same
            // rule is used again in showError.
            String mSocialName = StringUtils.isEmpty(application.socialModuleName) ? "圈子" : application.socialModuleName;
            if (isMyFollow == 1) {
                rightBack.setVisibility(View.VISIBLE);
                icon.setPadding(0, 0, 0, 0);
                icon.setBackground(null);
                icon.setImageDrawable(getResources().getDrawable(R.drawable.add_social_icon));
                tv.setText("加入" + mSocialName);
            }else{
                tv.setText("不选择任何" + mSocialName);
            }
            if(application.isOneKeyGray){
                GrayscaleUtils.setGray(icon);
            }
            // The header must be added before setAdapter below.
            recyclerView.addHeaderView(headerView);
        }
        adapter = new MoreSocialListAdapter(isMine, isMyFollow, fromSelectSocial, dataList, dialogThemeColor, context,socialListPresenter);
        recyclerView.setAdapter(adapter);
        // Starts the first load; its result arrives in getNewData.
        socialListPresenter.refreshList();
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void getRecSocialListData(ArrayList<RecSocialListBean> list) {

    }

    @Override
    public void getNewData(ArrayList<RecSocialListBean> list, String feedback, boolean mIsHaveMore, int id, int rowNumber) {
        // A null list, or views already cleared by unbind (recyclerView null), still stops the
        // refresh animation and hides the spinner. It then routes the feedback text to showError,
        // which itself does nothing once layoutError has been cleared.
        if (list == null || recyclerView == null || isRemoving() || isDetached()) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            showError(feedback);
            return;
        }
        refreshLayout.finishRefresh();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // A non-empty page replaces the whole list, so a pull-refresh discards earlier pages
        // instead of merging them.
        if (list.size() > 0) {
            my_list_error_layout.setVisibility(View.GONE);
            layoutError.setVisibility(View.GONE);
            isLoading = false;
            dataList.clear();
            dataList.addAll(list);
            if (id > 0) {
                lastFileId = id;
            }else{
                // Integer.valueOf throws NumberFormatException if fileID is not numeric. For
                // example, id 0 with a last item whose fileID is "57" gives lastFileId 57.
                lastFileId = Integer.valueOf(list.get(list.size() - 1).fileID);
            }
            if (rowNumber > 0) {
                lastRowNumber = rowNumber;
            }else{
                // For example, rowNumber 0 with 20 items received gives lastRowNumber 20.
                lastRowNumber = dataList.size();
            }

            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }
            // Brings back the refresh layout that an earlier empty result hid.
            if (refreshLayout.getVisibility() != View.VISIBLE) {
                refreshLayout.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new MoreSocialListAdapter(isMine, isMyFollow, fromSelectSocial, dataList, dialogThemeColor, context,socialListPresenter);
            }
        } else {
            // An empty result shows the empty state for the current mode and hides the whole
            // refresh layout, including the list and any header row.
            showError(getResources().getString(R.string.social_no_data));
            if (refreshLayout.getVisibility() != View.GONE) {
                refreshLayout.setVisibility(View.GONE);
            }
            dataList.clear();
        }

        // Load-more is on only while the presenter reports more data. An empty result with
        // mIsHaveMore false leaves both gestures off until the next resume refresh.
        refreshLayout.setEnableLoadMore(mIsHaveMore);
    }

    @Override
    public void getNextData(ArrayList<RecSocialListBean> list, String feedback, boolean mIsHaveMore, int id, int rowNumber) {
        // Same guard as getNewData, except that it only ends the load-more animation; no error is
        // shown for a failed next page.
        if (list == null || refreshLayout == null || isRemoving() || isDetached()) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
            return;
        }

        refreshLayout.finishLoadMore();
        // An empty next page adds nothing and changes no cursor; only the load-more flag below is
        // updated.
        if (list.size() > 0) {
            isLoading = false;
            dataList.addAll(list);
            if (id > 0) {
                lastFileId = id;
            }else{
                lastFileId = Integer.valueOf(list.get(list.size() - 1).fileID);
            }
            if (rowNumber > 0 ) {
                lastRowNumber = rowNumber;
            }else{
                // The count covers all loaded pages. For example, 20 items and then 10 more with
                // rowNumber 0 gives 30.
                lastRowNumber = dataList.size();
            }

            if (id > 0) {
                lastFileId = id;
            }
            if (rowNumber > 0) {
                lastRowNumber = rowNumber;
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new MoreSocialListAdapter(isMine, isMyFollow, fromSelectSocial, dataList, dialogThemeColor, context,socialListPresenter);
                recyclerView.setAdapter(adapter);
            }
        }
        refreshLayout.setEnableLoadMore(mIsHaveMore);
    }

    @Override
    public void onResume() {
        super.onResume();
        // From the second resume onward, autoRefresh runs the pull-refresh, which calls onRefresh
        // and then refreshList. This happens, for example, after returning from the create or
        // discover screens started here.
        if(!isFirstResume3){
            refreshLayout.autoRefresh();
        }else{
            isFirstResume3 = false;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void showError(String feedback) {
        // layoutError is null once the bindings have been cleared, so nothing is touched after the
        // view is gone.
        if (layoutError == null){
            return;
        }
        String mSocialName = StringUtils.isEmpty(application.socialModuleName) ? "圈子" : application.socialModuleName;
        if(application.isOneKeyGray){
            GrayscaleUtils.setGray(my_list_error_icon);
        }
        // isMine is checked first, so a fragment with both flags set gets the "create" empty
        // state. Only the generic mode uses layoutError.
        if(isMine == 1){
            my_list_error_layout.setVisibility(View.VISIBLE);
            my_list_top_tv.setVisibility(View.VISIBLE);
            my_list_top_tv.setText("还没有创建的" + mSocialName);
            my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.create_social_icon2));
            my_list_error_tv.setText("去创建");
            my_list_error_tv.setTextColor(getResources().getColor(application.isDarkMode ? R.color.title_text_color_dark : R.color.black));
            my_list_error_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The create screen opens only when CommentPermissionChecker allows it; a
                    // refusal does nothing here.
                    CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                        @Override
                        public void onResult(boolean isAllowed) {
                            if (isAllowed) {
                                Intent intent = new Intent(context, CreateSocialActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                }
            });
        }else if(isMyFollow == 1){
            my_list_error_layout.setVisibility(View.VISIBLE);
            my_list_top_tv.setVisibility(View.VISIBLE);
            my_list_top_tv.setText("还没有加入的" + mSocialName);
            my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.add_social_icon));
            my_list_error_tv.setText("去加入");
            my_list_error_tv.setTextColor(getResources().getColor(application.isDarkMode ? R.color.title_text_color_dark : R.color.black));
            my_list_error_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MoreSocialActivity.class);
                    intent.putExtra("title","发现更多");
                    startActivity(intent);
                }
            });
        }else{
            layoutError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {

    }
}
