/*
 * Shows a two-column staggered feed that mixes related column articles, member groups and posts,
 * with pull-to-refresh and load-more driven by SmartRefreshLayout. initArguments reads the list
 * filters from the bundle. initView then configures the list, builds the adapter and a
 * PostListPresenter from those filters, and starts the first load through loadData4. Pages come
 * back through getNewData, which replaces listData, and getNextData, which appends to it. Both
 * flatten the beans with buildDataList and store the lastFileId and rowNumber cursor that
 * onLoadMore later hands to presenter.loadMore. An empty first page goes to showError, and
 * EventBus events can trigger a reload or an adapter rebuild.
 */
package com.galvovex.fangcheng.socialHub;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.SocialHubView;
import cn.eltetor.PostListView;
import cn.eltetor.LoginState;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;

import com.alibaba.fastjson.JSON;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.audio.bean.MemberGroupBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.common.MapUtils;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.socialHub.adapter.SocialWaterfallsListAdapter;
import com.galvovex.fangcheng.socialHub.bean.DynamicSocialListBean;
import com.galvovex.fangcheng.socialHub.bean.RecSocialListBean;
import com.galvovex.fangcheng.socialHub.presenter.PostListPresenter;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SocialWaterfallsListFragment extends HomeTabFragment implements PostListView, SocialHubView {

    /**
     * Passed to the presenter at construction; setCategoryId keeps this field and the presenter's
     * copy in step.
     */
    public int categoryId;
    private ArrayList<RecSocialListBean> recSocialList;

    /**
     * Created lazily in setupAdapter; showError calls it, so showError relies on setupAdapter
     * having run first.
     */
    private SocialHelper dataHelper;
    @BindView(R.id.comment_list)
    XRecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    View contentView;

    private boolean pendingFlag;
    /**
     * lastFileId and rowNumber form the paging cursor taken from the latest page and sent with
     * presenter.loadMore; listType also chooses which empty-state layout showError shows.
     */
    private int lastFileId, rowNumber, listType;
    //动态列表
    private ArrayList<DynamicSocialListBean> dynamicList = new ArrayList<>();

    //适配器
    private SocialWaterfallsListAdapter adapter;

    private PostListPresenter presenter;
    /**
     * Flattened rows handed to the adapter; each page contributes its articles first, then member
     * groups, then posts. The fragment changes this list in place and then notifies the adapter.
     */
    private ArrayList<HashMap<String, String>> listData = new ArrayList<>();

    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.add_icon)
    ImageView add_icon;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    @BindView(R.id.error_layout)
    LinearLayout error_layout;

    @BindView(R.id.my_list_error_layout)
    LinearLayout my_list_error_layout;
    @BindView(R.id.my_list_error_icon)
    ImageView my_list_error_icon;
    @BindView(R.id.my_list_error_tv)
    TextView my_list_error_tv;
    @BindView(R.id.my_list_top_tv)
    TextView my_list_top_tv;

    /**
     * Read from the bundle (0 when the key is absent) and only passed on to the presenter.
     */
    private int isMine = 0;

    /**
     * Read from the bundle (0 when the key is absent) and only passed on to the presenter.
     */
    private int isMyFollow = 0;

    /**
     * Uses the same "0" that initArguments falls back to when the "aid" key is absent.
     */
    private String articleId = "0";

    /**
     * initArguments overwrites this initial value, using its own fallback when the key is absent.
     */
    private String originUid = "0";//用户id

    /**
     * Lets loadData4 show the loading spinner only on its first call.
     */
    private boolean isFirstLoad = true;

    private boolean needsReload = false;

    private boolean hasNoMoreData;

    /**
     * When true, showError lifts the empty-state icon with a large bottom margin.
     */
    private boolean isSocialDetailPage;

    /**
     * Splits the horizontal gap evenly: with space 10, each item gets 5 on the left and 5 on the
     * right, so two neighbouring columns sit 10 apart. Top and bottom both get topSpace, giving a
     * gap of twice topSpace between stacked items.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        private int space;
        int topSpace;

        public SpacingDecoration(int space, int topSpace) {
            this.space = space;
            this.topSpace = topSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space / 2;
            outRect.top = topSpace;
            outRect.bottom = topSpace;
            outRect.right = space / 2;
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.social_list_layout;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        // Missing int keys read as 0; note the category key is spelled "categoryID" here.
        listType = bundle.getInt("listType");
        categoryId = bundle.getInt("categoryID");
        // A missing key yields an empty string rather than the field's initial "0".
        originUid = bundle.getString("originUid", "");
        isMyFollow = bundle.getInt("isMyFollow");//是否取关注列表
        isMine = bundle.getInt("isMine");//是否是我的
        articleId = bundle.getString("aid", "0");
        isSocialDetailPage = bundle.getBoolean("isSocialDetailPage");

    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case the view is set up again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When scrolling stops inside a SocialDetailsActivity, the activity re-checks
                    // its app bar style against the new scroll position.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 当不滚动时
                        if (activity instanceof SocialDetailsActivity) {
                            // 判断是在顶部还是在底部
                            ((SocialDetailsActivity) activity).checkAppBarStyle();
                        }

                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        // Horizontal padding of 15dp on the left and 10dp on the right around the grid.
        recyclerView.setPadding(DensityUtils.dp2px(context, 15), 0,
                DensityUtils.dp2px(context, 10), 0);
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // XRecyclerView's own refresh and load-more are switched off; the enclosing
        // SmartRefreshLayout drives both instead.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        loadingView.setIndicatorColor(dialogThemeColor);
        header_view.setAccentColor(dialogThemeColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {//加载更多
                // Ignores load-more once the views are unbound or the fragment is detached.
                if (recyclerView != null && !isDetached()) {
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        ToastUtils.show(getResources().getString(R.string.network_error));
                        // Without a network the footer is finished at once so it does not keep
                        // spinning.
                        refreshlayout.finishLoadMore();
                        return;
                    }
                    Logger3.e(SocialWaterfallsListFragment.this.className, className + "-onMyRefresh-");
                    // Sends the cursor stored by the last getNewData or getNextData call.
                    if (presenter != null)
                        presenter.loadMore(lastFileId, rowNumber);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    refreshlayout.finishRefresh();
                    return;
                }
                Logger3.e(SocialWaterfallsListFragment.this.className, className + "-onMyRefresh-");
                if (presenter != null) {
                    // Zeroing the presenter's cursor before loadData4 makes the refresh start
                    // again from the first page.
                    presenter.lastFileId = 0;
                    presenter.rowNumber = 0;
                    loadData4();
                }
            }

        });

        // Order matters: loadData4 dereferences presenter, so the presenter must be created before
        // the first load.
        setupAdapter();
        presenter = new PostListPresenter(context, originUid, articleId, this, isMine,
            isMyFollow, listType, categoryId);
        loadData4();
    }

    /**
     * 初始化适配器
     */
    private void setupAdapter() {
        // Receives listData itself, which getNewData and getNextData fill before notifying the
        // adapter.
        adapter = new SocialWaterfallsListAdapter(originUid, listData, dialogThemeColor, activity);
        recyclerView.setAdapter(adapter);

        if (dataHelper == null)
            dataHelper = new SocialHelper();

        // In gray mode the add icon and the empty-state icon are drawn in grayscale.
        if (application.isOneKeyGray) {
            GrayscaleUtils.setGray(add_icon);
            GrayscaleUtils.setGray(my_list_error_icon);
        }

        adapter.setOnItemClickListener(new SocialWaterfallsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
            }
        });
    }


    /**
     * Asks the presenter to restart its list and shows the spinner only the first time; presenter
     * must be non-null, so this can only run once initView has created it.
     */
    private void loadData4() {
        presenter.resetList();
        if (isFirstLoad) {
            loadingView.setVisibility(View.VISIBLE);
            isFirstLoad = false;
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * All three lists must be non-null. Rows come out as articles, then groups, then posts: 2
     * articles, 1 group and 3 posts give 6 maps, with the posts at positions 3 to 5.
     */
    private ArrayList<HashMap<String, String>> buildDataList(ArrayList<DynamicSocialListBean> dynamicSocialList,
            ArrayList<AudioArticleBean> relColumnArticleList, ArrayList<MemberGroupBean> memberGroupList) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        {
            // 关联栏目文章
            for (int i = 0; i < relColumnArticleList.size(); i++) {
                AudioArticleBean audioArticleBean = relColumnArticleList.get(i);
                HashMap<String, String> hashMap = (HashMap) MapUtils.toMap(audioArticleBean);
                list.add(hashMap);
            }
        }
        {
            // 会员群组
            for (int i = 0; i < memberGroupList.size(); i++) {
                MemberGroupBean member = memberGroupList.get(i);
                HashMap<String, String> hashMap = (HashMap) MapUtils.toMap(member);
                list.add(hashMap);
            }
        }
        {
            // 动态列表
            for (int i = 0; i < dynamicSocialList.size(); i++) {
                DynamicSocialListBean dynamic = dynamicSocialList.get(i);
                HashMap<String, String> hashMap = (HashMap) MapUtils.toMap(dynamic);
                // The nested attachements, userInfo and circleInfo objects are written back as
                // JSON strings so every value in the row map stays a String.
                String attachements = JSON.toJSONString(dynamic.attachements);
                String userInfo = JSON.toJSONString(dynamic.userInfo);
                String circleInfo = JSON.toJSONString(dynamic.circleInfo);
                hashMap.put("attachements", attachements);
                hashMap.put("userInfo", userInfo);
                hashMap.put("circleInfo", circleInfo);
                list.add(hashMap);
            }
        }
        return list;
    }

    @Override
    public void getRecSocialListData(ArrayList<RecSocialListBean> dataList) {
    }

    @Override
    public void getNewData(ArrayList<RecSocialListBean> dataList, String type, boolean more, int lastFileIdT,
            int rowNumberT) {

    }

    @Override
    public void getNextData(ArrayList<RecSocialListBean> dataList, String type, boolean more, int lastFileIdT,
            int rowNumberT) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 初始化列表
     */
    @Override
    public void getNewData(boolean havemore, int rowNumber, int lastFileID, ArrayList<DynamicSocialListBean> dynamicSocialList,
            ArrayList<AudioArticleBean> relColumnArticleList, ArrayList<MemberGroupBean> memberGroupList) {
        // Drops the page if the post list is null or the fragment is leaving or has lost its
        // views.
        if (dynamicSocialList == null || isRemoving() || isDetached() || recyclerView == null)
            return;

        my_list_error_layout.setVisibility(View.GONE);
        error_layout.setVisibility(View.GONE);
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if (refreshLayout.getVisibility() != View.VISIBLE)
            refreshLayout.setVisibility(View.VISIBLE);
        ArrayList<HashMap<String, String>> list = buildDataList(dynamicSocialList, relColumnArticleList, memberGroupList);

        // Cleared before the size check, so an empty page leaves the list empty and falls through
        // to showError.
        listData.clear();
        if (list.size() > 0) {
            hasNoMoreData = false;
            dynamicList.clear();
            dynamicList.addAll(dynamicSocialList);
            listData.addAll(list);
            // Cursor rule: a positive lastFileID or rowNumber from the server wins. Otherwise
            // lastFileId is the last post's id parsed as an int and rowNumber is the post count.
            // For example, three posts ending with id "857" and zeros from the server give
            // lastFileId 857 and rowNumber 3. A non-numeric id makes Integer.valueOf throw.
            if (dynamicSocialList.size() > 0) {
                if (lastFileID > 0) {
                    this.lastFileId = lastFileID;
                } else {
                    this.lastFileId = Integer.valueOf(dynamicSocialList.get(dynamicSocialList.size() - 1).id);
                }
                if (rowNumber > 0) {
                    this.rowNumber = rowNumber;
                } else {
                    this.rowNumber = dynamicList.size();
                }
            } else {
                // With no posts, the fallback is the last row's "fileID" entry and the total row
                // count; that row then needs a numeric "fileID" or Integer.valueOf throws.
                if (lastFileID > 0) {
                    this.lastFileId = lastFileID;
                } else {
                    this.lastFileId = Integer.valueOf(listData.get(listData.size() - 1).get("fileID"));
                }
                if (rowNumber > 0) {
                    this.rowNumber = rowNumber;
                } else {
                    this.rowNumber = listData.size();
                }
            }
            // 显示加载内容，隐藏加载错误或者异常信息
            if (error_layout != null)
                error_layout.setVisibility(View.GONE);
            if (refreshLayout.getVisibility() != View.VISIBLE)
                refreshLayout.setVisibility(View.VISIBLE);

            if (adapter != null) {
                adapter.notifyDataSetChanged();
                // Repeats the full refresh once more 150 ms later, posted on the window's decor
                // view.
                activity.getWindow().peekDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                }, 150);
            } else {
                // adapter is null after olderVersionSwitch; setupAdapter then builds a new one
                // over the already filled listData.
                setupAdapter();
            }
        } else {
            showError(getResources().getString(R.string.social_no_data));
        }

        // Runs for empty pages too, so the refresh header is always closed and load-more follows
        // the server's havemore flag.
        refreshLayout.setEnableLoadMore(havemore);
        refreshLayout.finishRefresh();
    }

    /**
     * 加载更多
     */
    @Override
    public void getNextData(boolean havemore, int rowNumber, int lastFileID, ArrayList<DynamicSocialListBean> dynamicSocialList,
            ArrayList<AudioArticleBean> relColumnArticleList, ArrayList<MemberGroupBean> memberGroupList) {
        if (dynamicSocialList == null || isRemoving() || isDetached() || recyclerView == null)
            return;
        ArrayList<HashMap<String, String>> list = buildDataList(dynamicSocialList, relColumnArticleList, memberGroupList);
        // Taken before appending so notifyItemRangeInserted covers exactly the new rows: with 20
        // rows shown and 8 new, it inserts at 20 with count 8.
        int startPosition = listData.size();
        // An empty page leaves data and cursor untouched and only updates the load-more state.
        if (list.size() > 0) {
            hasNoMoreData = false;
            // dynamicList keeps every post loaded so far, so the rowNumber fallback counts across
            // all pages.
            dynamicList.addAll(dynamicSocialList);
            listData.addAll(list);
            if (dynamicSocialList.size() > 0) {
                if (lastFileID > 0) {
                    this.lastFileId = lastFileID;
                } else {
                    this.lastFileId = Integer.valueOf(dynamicSocialList.get(dynamicSocialList.size() - 1).id);
                }
                if (rowNumber > 0) {
                    this.rowNumber = rowNumber;
                } else {
                    this.rowNumber = dynamicList.size();
                }
            } else {
                if (lastFileID > 0) {
                    this.lastFileId = lastFileID;
                } else {
                    this.lastFileId = Integer.valueOf(listData.get(listData.size() - 1).get("fileID"));
                }
                if (rowNumber > 0) {
                    this.rowNumber = rowNumber;
                } else {
                    this.rowNumber = listData.size();
                }
            }

            if (adapter != null) {
                adapter.notifyItemRangeInserted(startPosition, list.size());
            } else {
                setupAdapter();
            }

        }
        refreshLayout.setEnableLoadMore(havemore);
        refreshLayout.finishLoadMore();
    }

    @Subscribe
    public void updateListDatata(EventMessages.ItemIdEvent socialUpdateListMessageEvent) {
        if (socialUpdateListMessageEvent != null) {
            if (adapter != null && dynamicList.size() > 0) {
                //更新数据
                loadData4();
            }
        }
    }

    /**
     * The sticky login event is only removed so it is not delivered again; the list is not
     * reloaded here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogin(EventMessages.AccountEvent accountEvent) {
        if (accountEvent != null) {
            EventBus.getDefault().removeStickyEvent(accountEvent);
        }
    }

    /**
     * The sticky logout event is only removed so it is not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogout(EventMessages.OutEvent outEvent) {
        if (outEvent != null) {
            EventBus.getDefault().removeStickyEvent(outEvent);
        }
    }

    /**
     * Needs initView to have run, since it dereferences presenter; it restarts the presenter's
     * list with the new category.
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
        presenter.categoryId = categoryId;
        presenter.resetList();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent olderVersionEvent) {
        boolean olderVersion = application.olderVersion;
        adapter = null;
        needsReload = false;
        refreshLayout.autoRefresh();
    }

    /**
     * Cancels the presenter's pending calls and unregisters from EventBus so no callback or event
     * reaches the destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.cancelCalls();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showCloseApp() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({R.id.add_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_icon:
                // When logged out, it creates a OneKeyLoginHelper for the activity; when logged
                // in, it hides the error layout and reloads.
                if (!LoginState.isLogin) {
                    OneKeyLoginHelper oneKeyLoginHelper = new OneKeyLoginHelper(activity, context, null);
                } else {
                    error_layout.setVisibility(View.GONE);
                    loadData4();
                }
                break;
        }
    }

    /**
     * List types 2 and 3, or type 1 while logged in, get the own-list empty layout: a tappable
     * icon that reloads, with no text. Every other case, such as type 1 while logged out, gets the
     * generic error layout. The refresh layout is hidden in both cases.
     */
    @Override
    public void showError(String msg) {
        dataHelper.isCurrentUser(originUid);
        error_layout.setVisibility(View.GONE);
        if (listType == 2 || listType == 3 || (listType == 1 && LoginState.isLogin)) {
            my_list_error_layout.setVisibility(View.VISIBLE);
            my_list_error_tv.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = my_list_error_icon.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // On the detail page a 400dp bottom margin raises the icon, applied only when the icon
            // sits in a LinearLayout.
            if (isSocialDetailPage && params instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) params).bottomMargin = DensityUtils.dp2px(context, 400);
            }
            my_list_error_icon.setLayoutParams(params);
            my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.social_no_data_icon));
            my_list_error_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData4();
                }
            });

            if (refreshLayout.getVisibility() != View.GONE)
                refreshLayout.setVisibility(View.GONE);
        } else {
            error_layout.setVisibility(View.VISIBLE);
            // Clearing dynamicList makes updateListDatata ignore item events until posts load
            // again.
            if (dynamicList != null)
                dynamicList.clear();
            if (refreshLayout.getVisibility() != View.GONE)
                refreshLayout.setVisibility(View.GONE);
            if (my_list_error_layout.getVisibility() != View.GONE)
                my_list_error_layout.setVisibility(View.GONE);
        }
    }

}
