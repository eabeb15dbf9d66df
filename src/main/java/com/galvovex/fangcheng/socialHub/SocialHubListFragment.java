/*
 * Shows a pull-to-refresh feed of social posts in a RecyclerView, optionally topped by a
 * horizontal strip of recommended circles, and picks its loading and empty-state behaviour from
 * the listType argument. initArguments fills the configuration, then initView wires the refresh
 * layout, builds the list adapter and the PostListPresenter, and starts the first load through
 * loadDynamicData. The presenter reports back through getNewData for a first or refreshed page and
 * getNextData for appended pages. Both keep a paging cursor (lastFileId, rowNumber) that
 * onLoadMore hands back. EventBus events for login, logout, item updates and a version switch
 * re-enter loadDynamicData, and showError chooses among the empty and error panels.
 */
package com.galvovex.fangcheng.socialHub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.SocialHubView;
import cn.eltetor.PostListView;
import cn.eltetor.LoginState;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.audio.bean.MemberGroupBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.socialHub.adapter.RecSocialListAdapter;
import com.galvovex.fangcheng.socialHub.adapter.SocialListAdapter;
import com.galvovex.fangcheng.socialHub.bean.DynamicSocialListBean;
import com.galvovex.fangcheng.socialHub.bean.RecSocialListBean;
import com.galvovex.fangcheng.socialHub.presenter.PostListPresenter;
import com.galvovex.fangcheng.socialHub.presenter.SocialCirclePresenter;
import com.galvovex.fangcheng.socialHub.presenter.SocialConfigPresenterIml;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment for the social post feed, serving both the post list (PostListView) and the
 * recommended circles header (SocialHubView). listType chooses the flow: 0 adds a recommended
 * header, 1 is the subscription list that needs login, 4 is a user's own posts with its own empty
 * state.
 */
public class SocialHubListFragment extends HomeTabFragment implements PostListView,SocialHubView {

    @BindView(R.id.comment_list)
    XRecyclerView recyclerView;

    private SocialListAdapter listAdapter;

    /**
     * Changed in place with clear and addAll and never reassigned, so it stays the same instance
     * handed to SocialListAdapter; the share and click callbacks index into it by adapter
     * position.
     */
    private ArrayList<DynamicSocialListBean> dynamicList = new ArrayList<>();

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;
    /**
     * Together with lastFileId, forms the paging cursor sent by onLoadMore; getNewData and
     * getNextData set it from tempRowNumber or the loaded count.
     */
    private int rowNumber;
    @BindView(R.id.error_layout)
    LinearLayout error_layout;
    @BindView(R.id.my_list_error_layout)
    LinearLayout my_list_error_layout;
    @BindView(R.id.my_list_top_tv)
    TextView my_list_top_tv;
    @BindView(R.id.my_list_error_icon)
    ImageView my_list_error_icon;
    @BindView(R.id.my_list_error_tv)
    TextView my_list_error_tv;
    @BindView(R.id.add_tv)
    TextView add_tv;
    @BindView(R.id.add_icon)
    ImageView add_icon;

    private int isMine=0;//是否是当前用户
    /**
     * Both flags are passed by value to PostListPresenter in initView; isMyFollow is forced to 1
     * for listType 1 just before that.
     */
    private int isMyFollow=0;//我的订阅或未订阅用户
    private String aid = "0";
    private int lastFileId;
    /**
     * Starts as "0", but initArguments replaces it with an empty string when the argument is
     * absent; showError compares it with the current user through SocialHelper.isCurrentUser.
     */
    private String originUid="0";
    private boolean loadingMore;
    /**
     * Only the first loadDynamicData for listTypes 0, 2, 3 and 4 shows the centred loading
     * indicator; later reloads rely on the refresh header.
     */
    private boolean firstLoad = true;
    /**
     * True at start and after a non-empty getNewData, false after any showError call.
     */
    public boolean hasLoadedData = true;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;
    private boolean isRefreshing;
    private int categoryId;//分类ID
    private boolean isUserDetailPage;//是否是用户详情页面
    private int listType;//列表类型
    private boolean isSocialDetailPage;
    /**
     * Null until the end of initView, so the refresh and load-more callbacks check it before use.
     */
    private PostListPresenter socialListPresenter;
    private boolean isMyDynamicList;
    /**
     * Created by the first setupListAdapter and kept across adapter rebuilds; showError uses it
     * without a null check, which holds because initView calls setupListAdapter before any load.
     */
    private SocialHelper socialActionHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.social_list_layout;
    }

    /**
     * May run again from getNewData or getNextData when the adapter is null.
     */
    private void setupListAdapter() {
        // Applies a 15dp top padding to the personal dynamics list; setPadding overwrites the old
        // values, so rebuilding the adapter does not add to it.
        if(isMyDynamicList){
            recyclerView.setPadding(0, DensityUtils.dp2px(context,15),0,0);
        }
        // A fresh adapter is built on every call, reading the flags set in initArguments.
        listAdapter = new SocialListAdapter(isUserDetailPage,originUid, listType,isSocialDetailPage,dynamicList,dialogThemeColor,activity);
        recyclerView.setAdapter(listAdapter);

        if(socialActionHelper==null)socialActionHelper = new SocialHelper();

        // When the application's grayscale flag is on, both icons are drawn in gray.
        if(application.isOneKeyGray){
            GrayscaleUtils.setGray(add_icon);
            GrayscaleUtils.setGray(my_list_error_icon);
        }

        listAdapter.setOnShareClickListener(new SocialListAdapter.ShareListener() {

            @Override
            public void onShareClick(View view, int position) {
                // Only posts whose status is "1" can be shared; any other status shows a toast and
                // returns before sharing.
                DynamicSocialListBean  dynamicSocialListBean = dynamicList.get(position);
                if(dynamicSocialListBean!=null && !dynamicSocialListBean.status.equals("1")){
                    ToastUtils.show("未通过审核的动态不能分享");
                    return;
                }
                String id = dynamicList.get(position).id;
                String linkUrl = "";
                // This local String shadows the fragment's context field, which is why the share
                // call below names SocialHubListFragment.this.context.
                String context = dynamicList.get(position).content;
                String imageUrl="";
                // Chooses the share image: attachmentType "1" takes the first image's url, and any
                // other type takes the video cover. Example: type "2" with a videoInfo.cover uses
                // the cover. With no attachments, imageUrl stays empty.
                if(dynamicSocialListBean!=null && dynamicSocialListBean.attachements!=null && (dynamicSocialListBean.attachements.images!=null || dynamicSocialListBean.attachements.videoInfo!=null)){
                    if(dynamicSocialListBean.attachmentType.equals("1")){
                        if(dynamicSocialListBean.attachements.images!=null && dynamicSocialListBean.attachements.images.size()>0)
                            imageUrl = dynamicSocialListBean.attachements.images.get(0).url;
                    }else{
                        if(dynamicSocialListBean.attachements.videoInfo!=null)
                            imageUrl = dynamicSocialListBean.attachements.videoInfo.cover;
                    }
                }
                // The share title is the author's nickname followed by a fixed suffix, and linkUrl
                // is passed as an empty string.
                socialActionHelper.sharePostDetail(SocialHubListFragment.this.context, dynamicList.get(position).userInfo.nickName+"的动态", imageUrl, id, linkUrl, context);

            }
        });
        listAdapter.setOnItemClickListener(new SocialListAdapter.ItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                DynamicSocialListBean dynaimcBean = dynamicList.get(position);
                // Opens the tapped post through SocialHelper, passing false as its last argument.
                socialActionHelper.openSocialDynamic(SocialHubListFragment.this.context,dynaimcBean,false);
            }
        });
    }

    @Override
    protected void initArguments(Bundle arguments) {
        // Bundle.getInt returns 0 for a missing key, so an absent listType means type 0 and absent
        // isMyFollow or isMine mean 0; getBoolean defaults to false.
        listType = arguments.getInt("listType");
        categoryId = arguments.getInt("categoryID");
        originUid = arguments.getString("originUid","");
        isMyFollow = arguments.getInt("isMyFollow");
        isMine = arguments.getInt("isMine");
        aid = arguments.getString("aid","0");
        isUserDetailPage = arguments.getBoolean("isUserDetai",false);
        isSocialDetailPage = arguments.getBoolean("isSocialDetailPage");
        isMyDynamicList = arguments.getBoolean("isMyDynamicList");
    }

    @Override
    protected void initView() {
        // Registration is guarded because EventBus throws if the same subscriber registers twice;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        recyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);

        // Keeps up to 20 off-screen item views cached before they are recycled.
        recyclerView.setItemViewCacheSize(20);//缓存
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // XRecyclerView's own load-more and pull-to-refresh are turned off because the enclosing
        // SmartRefreshLayout drives both through the listener below.
        recyclerView.setLoadingMoreEnabled(false);//不需要loadmore
        recyclerView.setPullRefreshEnabled(false);//不需要refresh

        loadingView.setIndicatorColor(dialogThemeColor);

        header_view.setAccentColor(dialogThemeColor);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // When offline, shows a toast and calls finishRefresh so the header animation
                // stops without sending any request.
                boolean networkConnected = NetworkUtils.isNetworkAvailable(context);
                if(networkConnected){
                    Logger3.e(className,className+"-onMyRefresh-");
                    if (socialListPresenter != null) {
                        // Zeroing the presenter's cursor makes the reload start from the first
                        // page; the fragment's own cursor is overwritten when getNewData arrives.
                        socialListPresenter.lastFileId = 0;
                        socialListPresenter.rowNumber = 0;
                        loadDynamicData();
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    refreshlayout.finishRefresh();
                }

            }
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                boolean networkConnected = NetworkUtils.isNetworkAvailable(context);
                if(networkConnected){
                    Logger3.e(className,className+"-onMyRefresh-");
                    if (socialListPresenter != null) {
                        // Passes the cursor kept by getNewData and getNextData.
                        socialListPresenter.loadMore(lastFileId, rowNumber);
                    }
                }else{
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    // Same offline handling as refresh, ending the footer animation with
                    // finishLoadMore.
                    refreshlayout.finishLoadMore();
                }

            }
        });
        // Builds the adapter and socialActionHelper before any request is sent, so callbacks such
        // as showError find them set.
        setupListAdapter();
        // Must run before PostListPresenter is constructed below, since isMyFollow is passed by
        // value.
        if(listType==1){
            isMyFollow=1;
        }
//        社区名
        if (StringUtils.isEmpty(application.socialModuleName)) {
            // When the application has no cached module name, it is fetched; a non-empty result
            // labels the join text and is cached only if the cache is still empty. onFail leaves
            // add_tv unchanged.
            new SocialConfigPresenterIml(context).getCircleSetting(new RequestCallback<String>() {
                @Override
                public void onStart() {

                }
                @Override
                public void onSuccess(String module_name) {
                    if (!StringUtils.isEmpty(module_name)) {
                        add_tv.setText("加入" + module_name);
                        if (StringUtils.isEmpty(application.socialModuleName)) {
                            application.socialModuleName = module_name;
                        }}
                }
                @Override
                public void onFail(String errorType) {
                }
            });
        } else {
            add_tv.setText("加入" + application.socialModuleName);
        }


        // Built last, after the listeners and adapter exist, and used at once by loadDynamicData.
        socialListPresenter = new PostListPresenter(context, originUid, aid, this, isMine, isMyFollow, listType, categoryId);
        loadDynamicData();

    }
    private SocialCirclePresenter recSocialPresenter;
    private void loadDynamicData() {
        // Created once and reused; noUserFlag is 1 for the subscription list and 0 for all other
        // types.
        if(recSocialPresenter==null){
            int noUserFlag = listType==1 ? 1:0;
            recSocialPresenter = new SocialCirclePresenter(context, 0,noUserFlag,this);
        }
        //刷新推荐列表
        if(listType==0 && !isSocialDetailPage){
            // Recommended circles load only for listType 0 outside a circle detail page; the
            // presenter holds this fragment as its SocialHubView.
            recSocialPresenter.loadRecommendCircles();
        }else if(listType==1 && !isSocialDetailPage){//我的订阅列表页面的数据
            // For the subscription list, the feed waits for the user's circles. If the user is
            // logged in and has at least one circle, the list is reset and the loading view is
            // shown. If the user is logged in with none, error_layout replaces the feed. In every
            // other case showError("") runs. onFail is empty, so the screen stays as it was.
            recSocialPresenter.loadSocialCircleList(0, 0, new RequestCallback<ArrayList<RecSocialListBean>>() {//获取推荐数据

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ArrayList<RecSocialListBean> data) {
                    if(LoginState.isLogin && data!=null && data.size()>0){
                        socialListPresenter.resetList();
                        loadingView.setVisibility(View.VISIBLE);
                    }else if(LoginState.isLogin && data!=null && data.size()==0){

                        error_layout.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);

                    }else{
                        showError("");
                    }
                }

                @Override
                public void onFail(ArrayList<RecSocialListBean> errorType) {

                }
            });
        }

        //        首次加载列表，有loading
        if (listType==0 || listType==2 || listType==3 || listType==4) {
            // Types 0, 2, 3 and 4 reset the feed at once, alongside any recommend request; type 1
            // is left out because its reset waits on the circle check above.
            socialListPresenter.resetList();//加载动态列表
            if (firstLoad) {
                loadingView.setVisibility(View.VISIBLE);
                firstLoad = false;
            }
        }

    }

    private ArrayList<RecSocialListBean> recSocialList;
    @Override
    public void getNewData(boolean moreFlag, int tempRowNumber, int lastFileID,  ArrayList<DynamicSocialListBean> data, ArrayList<AudioArticleBean> relColumnArticleList, ArrayList<MemberGroupBean> memberList) {
        // Drops results that arrive once the fragment is being removed or detached, or before the
        // views are bound.
        if(data==null || isRemoving() || isDetached() || recyclerView==null)return;
        my_list_error_layout.setVisibility(View.GONE);
        error_layout.setVisibility(View.GONE);
        if(loadingView!=null)loadingView.setVisibility(View.GONE);
        if (refreshLayout.getVisibility() != View.VISIBLE) {
            refreshLayout.setVisibility(View.VISIBLE);
        }

        if (data != null && data.size() > 0) {
            loadingMore = false;
            hasLoadedData = true;
            // A refreshed page replaces the list instead of adding to it.
            dynamicList.clear();
            dynamicList.addAll(data);
            // The server's lastFileID is used when it is positive. Otherwise the last post's id,
            // parsed as an int, is used, and it must be numeric or Integer.valueOf throws
            // NumberFormatException. Example: ids "120", "118", "117" with lastFileID 0 give
            // lastFileId 117.
            if(lastFileID>0){
                lastFileId = lastFileID;
            }else{
                lastFileId = Integer.valueOf(data.get(data.size() - 1).id);
            }
            // Example: with tempRowNumber 0 and a first page of 10 posts, rowNumber becomes 10.
            if(tempRowNumber>0){
                rowNumber = tempRowNumber;
            }else{
                rowNumber = dynamicList.size();
            }

            if (error_layout != null)error_layout.setVisibility(View.GONE);
            if (refreshLayout.getVisibility() != View.VISIBLE) {
                refreshLayout.setVisibility(View.VISIBLE);
            }

            // After olderVersionSwitch has nulled listAdapter, this branch builds a new adapter
            // instead of notifying the old one.
            if (listAdapter != null)listAdapter.notifyDataSetChanged();
            else setupListAdapter();
        }
        else {
            // An empty first page goes to showError with the no-data string, and showError picks
            // the panel by listType.
            showError(getResources().getString(R.string.social_no_data));
        }
        // Runs on both paths to end the pull header; setEnableLoadMore(moreFlag) turns paging off
        // when the presenter reports no further pages.
        refreshLayout.finishRefresh();
        refreshLayout.setEnableLoadMore(moreFlag);

    }

    @Override
    public void getNextData(boolean moreFlag, int tempRowNumber, int lastFileID,  ArrayList<DynamicSocialListBean> data, ArrayList<AudioArticleBean> relColumnArticleList, ArrayList<MemberGroupBean> memberList) {
        if(data==null || isRemoving() || isDetached())return;
        // Called before the size check so the footer stops even when the page is empty.
        refreshLayout.finishLoadMore();
        if(data.size()>0){
            loadingMore = false;
            // Appends to the list. Example: after a first page of 10, a second page of 10 with
            // tempRowNumber 0 sets rowNumber to 20, and lastFileId takes the second page's last
            // id.
            dynamicList.addAll(data);
            if(lastFileID>0){
                lastFileId = lastFileID;
            }else{
                lastFileId = Integer.valueOf(data.get(data.size() - 1).id);
            }
            if(tempRowNumber>0){
                rowNumber = tempRowNumber;
            }else{
                rowNumber = dynamicList.size();
            }

            if (listAdapter != null)listAdapter.notifyDataSetChanged();
            else setupListAdapter();
        }
        // An empty page leaves the list and cursor untouched; only the load-more switch follows
        // moreFlag.
        refreshLayout.setEnableLoadMore(moreFlag);
    }

    /**
     * Set once the recommend header is inserted and cleared by olderVersionSwitch, so only a reset
     * causes a rebuild.
     */
    private boolean recHeaderAdded = false;
    RecSocialListAdapter  recAdapter;
    private RecyclerView recSocialRecyclerView;
    View recHeaderView;
    @Override
    public void getRecSocialListData(ArrayList<RecSocialListBean> data) {
        //设置推荐数据
        if(data==null){
            // A null result is treated as an empty list, so recSocialList is never null after the
            // first result. For listType 0, an empty list lets showError fall through to the
            // no-data icon.
            data = new ArrayList<>();
        }

        if(data!=null){
            recSocialList = data;
            if(!recHeaderAdded){
                // Any previous header view is passed to removeHeaderView and dropped before a fresh one is
                // inflated, so a rebuilt header does not sit next to the old one.
                if(recHeaderView!=null){
                    recyclerView.removeHeaderView(recHeaderView);
                    recHeaderView = null;
                }
               //添加推荐view
                recHeaderAdded = true;
                // Inflated without a parent, then attached as an XRecyclerView header below.
                recHeaderView = LayoutInflater.from(context).inflate(R.layout.rec_social_header_layuout, null);
                recSocialRecyclerView = recHeaderView.findViewById(R.id.recyclerView);
                RelativeLayout more_layout = recHeaderView.findViewById(R.id.more_layout);
                // Reuses an existing recAdapter; a new one is created only after
                // olderVersionSwitch has cleared it.
                if(recAdapter==null){
                    recAdapter = new RecSocialListAdapter(recSocialList,dialogThemeColor,context);
                }
                recSocialRecyclerView.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
                recSocialRecyclerView.setAdapter(recAdapter);
                // The "more" area opens MoreSocialActivity with a fixed title and reports the
                // click to Sensors tracking afterwards.
                more_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        Intent intent = new Intent(context,MoreSocialActivity.class);
                        intent.putExtra("title","发现更多");
                        startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                recyclerView.addHeaderView(recHeaderView);
                // Notifies the post adapter so the newly added header is laid out.
                if (listAdapter != null) listAdapter.notifyDataSetChanged();

            }else{
                // Later results update the strip only when non-empty; an empty later result leaves
                // the old circles on screen while recSocialList becomes empty.
                if(recAdapter!=null && data!=null && data.size()>0){
                    recAdapter.setDataList(recSocialList);
                    recAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void getNextData(ArrayList<RecSocialListBean> data, String errorType, boolean moreFlag, int lastFileID, int tempRowNumber) {

    }

    @Override
    public void getNewData(ArrayList<RecSocialListBean> data, String errorType, boolean moreFlag, int lastFileID, int tempRowNumber) {

    }

    @Override
    protected void loadData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent olderVersionEvent) {
        boolean hashMCurrentVersion = application.olderVersion;
        // With the adapters nulled, the next getNewData or getNextData rebuilds the
        // list adapter through setupListAdapter, and clearing recHeaderAdded makes the next
        // recommend result build a new header.
        listAdapter = null;
        recAdapter = null;
        recHeaderAdded = false;
        // autoRefresh fires the onRefresh listener above, which checks the network and reloads
        // with a zeroed cursor.
        refreshLayout.autoRefresh();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending presenter requests so no result reaches the views after destruction; the
        // unregister pairs with the registration in initView.
        if (socialListPresenter != null) socialListPresenter.cancelCalls();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the subscription list on every resume while logged in; the logged-out state is
        // handled by refreshListLogout.
        if(listType==1){//我的订阅列表页面，登录态时刷新数据
            if(LoginState.isLogin){
                loadDynamicData();
            }
        }
    }
    @OnClick({R.id.add_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_icon:
                // When not logged in, a OneKeyLoginHelper is created with the activity. When
                // logged in, the subscription list opens circle discovery and other types hide
                // error_layout and retry the load.
                if(!LoginState.isLogin){
                    OneKeyLoginHelper dynamicPublishHelper = new OneKeyLoginHelper(activity,context,null);
                }else{
                    if(listType==1){
                        Intent intent = new Intent(context,MoreSocialActivity.class);
                        intent.putExtra("title","发现更多");
                        startActivity(intent);
                    }else{
                        error_layout.setVisibility(View.GONE);
                        loadDynamicData();
                    }

                }
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogin(EventMessages.AccountEvent login) {
        if (login != null) {
            // Removing the sticky event once handled stops it from being delivered again to a
            // later registration.
            EventBus.getDefault().removeStickyEvent(login);
            if (listType==1){
                // The reload runs 150 ms later on the window's decor view, and isFragmentAlive is
                // checked at run time because the fragment may be gone by then.
                activity.getWindow().getDecorView().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        if (isFragmentAlive()) {
                            loadDynamicData();
                        }
                    }
                },150L);

            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshListLogout(EventMessages.OutEvent login) {
        if (login != null) {
            EventBus.getDefault().removeStickyEvent(login);
            // With LoginState.isLogin now false, the circle callback in loadDynamicData ends in
            // showError(""), which shows error_layout for listType 1.
            if (listType==1) loadDynamicData();
        }
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showException(String errorType) {
    }

    @Override
    public void showCloseApp() {
        // Only a BaseActivity host can show the close-app dialog; any other host ignores the
        // request.
        if(activity instanceof  BaseActivity){
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    @Override
    public void showError(String errorType) {
        // Returns early when the fragment has no context, is detached or has no bound views.
        if(context==null || isDetached() || error_layout==null)return;
        boolean isCurrentUser = socialActionHelper.isCurrentUser(originUid);
        error_layout.setVisibility(View.GONE);
        // Cleared on every path, including the early return below; it is set back only by a
        // non-empty getNewData.
        hasLoadedData = false;
        if(listType==4){//用户动态列表无数据
            my_list_error_layout.setVisibility(View.VISIBLE);
            if(application.isDarkMode){
                my_list_error_layout.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
                if(activity instanceof SocialUserActivity){
                    ((SocialUserActivity)activity).frame_layout.setPadding(0, 0, 0, 0);
                }
            }
            my_list_top_tv.setVisibility(View.VISIBLE);
            my_list_top_tv.setText(listType==4 ? "还没有发布动态" : "他还没有发布动态");

            // For the owner, the publish icon and a "去发布" link to PublishDynamicSocialActivity are
            // shown; for someone else's list the top text is hidden and a plain message is shown.
            // On a user detail page, even the owner gets the generic icon and no top text.
            my_list_error_icon.setImageDrawable(getResources().getDrawable(isCurrentUser ? R.drawable.my_social_dynamic_icon : R.drawable.my_list_data_error_icon));
            if(isCurrentUser){
                my_list_error_tv.setText(listType==4 ? "去发布" : "");
                my_list_error_tv.setTextColor( getResources().getColor(application.isDarkMode?R.color.title_text_color_dark:  R.color.black));
                my_list_error_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        if(listType==4){
                            Intent intent = new Intent(context,PublishDynamicSocialActivity.class);
                            startActivity(intent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }else{
                my_list_top_tv.setVisibility(View.GONE);
                my_list_error_tv.setText("还没有发布动态");
            }
            if(isUserDetailPage && isCurrentUser){
                my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.my_list_data_error_icon));
                my_list_top_tv.setVisibility(View.GONE);
            }
            // The list is cleared and the refresh layout hidden so only the personal empty panel
            // is visible.
            if(dynamicList!=null) dynamicList.clear();
            if(refreshLayout.getVisibility() != View.GONE){
                refreshLayout.setVisibility(View.GONE);
            }
        }else{
            //先加载推荐流，再加载我的订阅
            if(listType==0 && recSocialList!=null && recSocialList.size()>0){
                // With recommendations present, the feed stays visible so the header still shows,
                // and no empty panel is added. Example: 5 circles and 0 posts leave the header
                // alone on screen.
                if (error_layout != null)error_layout.setVisibility(View.GONE);
                if (refreshLayout.getVisibility() != View.VISIBLE) {
                    refreshLayout.setVisibility(View.VISIBLE);
                }
                return;
            }else if(listType==2 || listType==3 || listType==0 || (listType==1 && LoginState.isLogin)){//我的订阅列表、我参与的圈子列表数据加载失败，单独按钮
                // Shows the no-data icon at wrap-content size; tapping it retries loadDynamicData.
                my_list_error_layout.setVisibility(View.VISIBLE);
                my_list_error_tv.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = my_list_error_icon.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // On a circle detail page the icon gets a 400dp bottom margin, applied only when
                // the params are LinearLayout params.
                if(isSocialDetailPage){
                    if(layoutParams instanceof LinearLayout.LayoutParams)
                        ((LinearLayout.LayoutParams) layoutParams).bottomMargin =  DensityUtils.dp2px(context, 400);
                }
                my_list_error_icon.setLayoutParams(layoutParams);
                my_list_error_icon.setImageDrawable(getResources().getDrawable(R.drawable.social_no_data_icon));
                my_list_error_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        loadDynamicData();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                if(isSocialDetailPage){
                    // On a circle detail page the list is kept, holding a single placeholder bean
                    // marked with nodataFlag; elsewhere the refresh layout is hidden instead.
                    DynamicSocialListBean bean = new DynamicSocialListBean();
                    bean.nodataFlag = true;
                    dynamicList.clear();
                    dynamicList.add(bean);
                    if (listAdapter != null) listAdapter.notifyDataSetChanged();
                }else{
                    if(refreshLayout.getVisibility() != View.GONE){
                        refreshLayout.setVisibility(View.GONE);
                    }
                }

            }else{
                // Covers the remaining cases, such as listType 1 while logged out: error_layout is
                // shown, the list is cleared, and both other panels are hidden.
                error_layout.setVisibility(View.VISIBLE);
                if(dynamicList!=null) dynamicList.clear();
                if(refreshLayout.getVisibility() != View.GONE){
                    refreshLayout.setVisibility(View.GONE);
                }
                if(my_list_error_layout.getVisibility() != View.GONE) {
                    my_list_error_layout.setVisibility(View.GONE);
                }
            }
        }
    }



    @Subscribe
    public void updateListDatata(EventMessages.ItemIdEvent socialUpdateListMessageEvent) {
        // Reloads the whole feed when an item changes, but only once an adapter exists and posts
        // are loaded. With no thread mode given, EventBus delivers it on the posting thread.
        if (socialUpdateListMessageEvent != null&&listAdapter!=null) {
            if(dynamicList.size()>0) loadDynamicData();
        }
    }


}
