/*
 * Shows the signed-in user's tip-off replies in a pull-to-refresh list, with a loading spinner and
 * an error panel. Data comes from MySourceReplyPresenter, which calls back through the
 * ReplyListView methods. initView fetches the first page. onMyRefresh fetches it again, and
 * onMyGetBootom asks for the next page using the id of the last loaded item and the current count.
 * The flags isRefreshing4 and isFirstLoad decide whether onReplyListLoaded replaces the adapter
 * contents or appends to them. Each replacing load also sends a signed request that clears the
 * "tipOffReply" interaction status.
 */
package com.galvovex.fangcheng.baoliao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.eltetor.ServerConfig;
import cn.eltetor.MySourceReplyPresenter;
import cn.eltetor.ReplyListView;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.baoliao.adapter.MySourceReplyListAdatper;
import com.galvovex.fangcheng.baoliao.bean.MySourceReplyListResponse;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * ListOperationListener lets setupListView send pull-to-refresh and reach-bottom events to
 * onMyRefresh and onMyGetBootom, ReplyListView takes the presenter's callbacks, and
 * OnClickListener handles taps on the error panel.
 */
public class MySourceReplyFragment extends BaseListFragment implements BaseListFragment.ListOperationListener, ReplyListView,View.OnClickListener {

    @BindView(R.id.lv_my_tipoffs)
    ListViewOfNews lvMyTipoffs;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_error)LinearLayout layout_error;
    @BindView(R.id.view_error_tv)TypefaceTextView view_error_tv;
    private String columnName;
    private MySourceReplyPresenter replyPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_tipoffs_list;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    private MySourceReplyListAdatper adapter;
    private ArrayList<MySourceReplyListResponse> replyList = new ArrayList<>();

    /**
     * Both flags are set before each paged request, and only isRefreshing4 is read later, by
     * onReplyListLoaded.
     */
    private boolean isRefreshing4 = false;   //正在刷新
    private boolean isLoadingMore4 = false;  //已加载更多
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Passed as the first argument to every loadReplies call; it holds the account uid as text, or
     * "-1" when there is no account.
     */
    private String userId;
    /**
     * Lets the load started in initView replace the list even though isRefreshing4 is still false;
     * onReplyListLoaded clears it after its first replacing load.
     */
    private boolean isFirstLoad = true;//首次进来的加载

    @Override
    protected void initArguments(Bundle bundle) {
        columnName = bundle.getString("columnName");
    }

    @Override
    protected void initView() {
        super.initView();
        setupListView(lvMyTipoffs, this);
        // Either way the divider is 1 dp, converted to pixels for the device density.
        if (ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
            lvMyTipoffs.setDividerHeight(DensityUtils.dp2px(context, 1.0F));
        } else {
            lvMyTipoffs.setDividerHeight(DensityUtils.dp2px(context, 1.0F));
        }
        lvMyTipoffs.setLoadingColor(dialogThemeColor);
        avloadingprogressbar.setIndicatorColor(dialogThemeColor);
        if (getAccountInfo()!=null) {
            userId = getAccountInfo().getUid() + "";
        }else{
            userId="-1";
        }
        // The adapter starts on the empty replyList; later responses reach it only through
        // setReplyList or addReplyList.
        adapter = new MySourceReplyListAdatper(activity, context, replyList);
        lvMyTipoffs.setAdapter(adapter);
        replyPresenter = new MySourceReplyPresenter(context, this);
        // Each call site resets retryCount to 0 before calling loadReplies.
        replyPresenter.retryCount=0;
        // A last id of 0 and an offset of 0 ask for the first page, the same arguments onMyRefresh
        // uses.
        replyPresenter.loadReplies(userId, 0, 0);
        layout_error.setOnClickListener(this);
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
     * 获取更多
     */
    @Override
    public void onMyGetBootom() {
        // Requires at least one reply in the adapter, because it reads the item at getCount() - 1.
        // For example, with 20 replies loaded it passes the 20th reply's id and 20.
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefreshing4 = false;
            isLoadingMore4 = true;
            replyPresenter.retryCount=0;
            replyPresenter
                    .loadReplies(userId, adapter.getReplyList().get(adapter.getCount() - 1).getId(), adapter.getReplyList().size());

        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            // Without a network it sends no request, so the footer's loading state is turned off
            // here.
            setLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger3.e(className, className + "-onMyRefresh-");
            isRefreshing4 = true;
            isLoadingMore4 = false;
            replyPresenter.retryCount=0;
            replyPresenter.loadReplies(userId, 0, 0);
            // The refresh header closes as soon as the request is sent, and the response arrives
            // later in onReplyListLoaded.
            lvMyTipoffs.finishRefresh();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            lvMyTipoffs.finishRefresh();
        }
    }

    /**
     * Fire-and-forget: a success result is only logged, a failure is ignored, and no request is
     * sent when the built URL is null, blank or not a URL.
     */
    private void clearInteractionStatus(String key) {
        String cmntUrl = buildRemoveInteractionUrl(key);
        if (!StringUtils.isBlank(cmntUrl) && StringUtils.isUrl(cmntUrl)) {
            RequestManager.getInstance().simpleGet(cmntUrl, new RequestCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Logger3.e(className, className + "-clearNewData-" + result);
                }

                @Override
                public void onFail(String ex) {
                }

                @Override
                public void onStart() {

                }
            });

        }
    }

    /**
     * For uid 42 and key "tipOffReply", it signs "42tipOffReply" and returns base +
     * "/api/removeInteractionStatus?uid=42&key=tipOffReply&sign=…". Any exception, including the
     * one thrown when getAccountInfo() returns null, yields null.
     */
    private String buildRemoveInteractionUrl(String key) {
        try {
            String sign = SignUtil.sign("YOUR_SIGN_KEY", getAccountInfo().getUid() + key);
            return ServerConfig.getInstance().getBaseUrl() + "/api/removeInteractionStatus" + "?uid=" + getAccountInfo().getUid() + "&key=" + key + "&sign=" + sign;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        // Hides the error panel so it isn't shown at the same time as the spinner.
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String str) {

    }

    @Override
    public void showError(String error) {
        // The presenter can answer after the fragment has left its activity, so nothing is touched
        // then.
        if(isDetached()||isRemoving()||!isAdded()){
          return;
        }
        // The bound views are nulled when the bindings are cleared, and a late callback must not
        // dereference them.
        if(avloadingprogressbar==null||layout_error==null||view_error_tv==null){
           return;
        }
        avloadingprogressbar.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
        // The error argument is ignored, so every error and an empty first page show the same
        // fixed text.
        view_error_tv.setText("暂无报料内容");
    }

    @Override
    public void onReplyListLoaded(ArrayList<MySourceReplyListResponse> replyListResponse) {
        // A first or pulled-to-refresh load replaces the contents: an empty result hides the list
        // and shows the error panel, while five replies would replace whatever was shown. Any
        // other response, even an empty one, is appended.
        if (isRefreshing4 || isFirstLoad) {
            if (replyListResponse.size() <= 0) {
                showError("");
                lvMyTipoffs.setVisibility(View.GONE);
            } else {
                adapter.setReplyList(replyListResponse);
                lvMyTipoffs.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }
            // Runs after every replacing load, whether or not it returned any replies.
            clearInteractionStatus("tipOffReply");
            isFirstLoad = false;
            return;
        }
        adapter.addReplyList(replyListResponse);
        lvMyTipoffs.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only a tap on the error panel reloads the first page, but trackViewOnClick records every
        // click for analytics.
        if (v.getId() == R.id.layout_error){
            if(replyPresenter!=null){
                replyPresenter.retryCount=0;
                replyPresenter.loadReplies(userId,0,0);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // replyPresenter is assigned only in initView, so this relies on initView having run.
        replyPresenter.cancel();
    }
}
