package com.galvovex.fangcheng.baoliao.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.eltetor.ServerConfig;
import cn.eltetor.ReplyListView;
import cn.eltetor.Logger3;
import cn.eltetor.MySourceReplyPresenter;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.SignUtil;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.baoliao.adapter.MyNewsSourceReplyListAdatper;
import com.galvovex.fangcheng.baoliao.bean.MySourceReplyListResponse;
import com.galvovex.fangcheng.base.BaseListFragment;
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
 * 我的报料回复
 */
public class MyNewsSourceReplyFragment extends BaseListFragment implements BaseListFragment.ListOperationListener, ReplyListView, View.OnClickListener {
    @BindView(R.id.lv_my_tipoffs)
    ListViewOfNews lvMyTipoffs;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)

    TypefaceTextView view_error_tv;
    /**
     * 栏目名称
     */
    String columnName;
    int replyType;
    private MyNewsSourceReplyListAdatper adapter;
    private ArrayList<MySourceReplyListResponse> replyList = new ArrayList<>();
    private MySourceReplyPresenter presenter;
    private String userId;

    /**
     * 是否正在刷新
     */
    private boolean isRefreshing = false;
    /**
     * 是否加载更多
     */
    private boolean isLoadingMore = false;
    private boolean isFirstLoad = true;

    @Override
    public void hideLoading() {
        if (isDetached() || isRemoving() || !isAdded() || avloadingprogressbar == null || layout_error == null || view_error_tv == null)
            return;
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {
    }



    @Override
    public void showError(String msg) {
        if (replyList.size() <= 0) {
            if (isDetached() || isRemoving() || !isAdded() || avloadingprogressbar == null || layout_error == null || view_error_tv == null)
                return;
            avloadingprogressbar.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
            view_error_tv.setText("暂无报料内容");
        }
    }

    @Override
    public void showNetError() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_tipoffs_list;
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        columnName = bundle.getString("columnName");
        replyType = bundle.getInt("replyType", 1);
    }

    @Override
    protected void initView() {
        super.initView();
        setupListView(lvMyTipoffs, this);
        lvMyTipoffs.setLoadingColor(dialogThemeColor);
        avloadingprogressbar.setIndicatorColor(dialogThemeColor);
        if (getAccountInfo() != null) {
            userId = getAccountInfo().getUid() + "";
        } else {
            userId = "-1";
        }
        adapter = new MyNewsSourceReplyListAdatper(activity, context, replyList);
        lvMyTipoffs.setAdapter(adapter);

        presenter = new MySourceReplyPresenter(context, replyType, this);
        presenter.retryCount = 0;
        presenter.loadReplies(userId, 0, 0);

        layout_error.setOnClickListener(this);
    }


    public void onResume() {
        super.onResume();
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onUserVisible() {
        Logger3.e(className, "onUserVisible");
        onRefresh();
    }

    @Override
    protected void onUserInvisible() {

    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_error:
                if (presenter != null) {
                    presenter.retryCount = 0;
                    presenter.loadReplies(userId, 0, 0);
                }
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onMyGetBootom() {
        //先判断是否有网络
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefreshing = false;
            isLoadingMore = true;
            presenter.retryCount = 0;
            presenter.loadReplies(userId, adapter.getReplyList().get(adapter.getCount() - 1).getId(), adapter.getReplyList().size());

        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger3.e(className, className + "-onMyRefresh-");
            isRefreshing = true;
            isLoadingMore = false;
            presenter.retryCount = 0;
            presenter.loadReplies(userId, 0, 0);
            lvMyTipoffs.finishRefresh();
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            lvMyTipoffs.finishRefresh();
        }
    }

    @Override
    public void onReplyListLoaded(ArrayList<MySourceReplyListResponse> replyList) {
        if (isRefreshing || isFirstLoad) {

            if (replyList.size() <= 0 && this.replyList.size() <= 0) {
                showError("");
                lvMyTipoffs.setVisibility(View.GONE);
            } else {
                this.replyList.clear();
                this.replyList.addAll(replyList);
                adapter.notifyDataSetChanged();
                lvMyTipoffs.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }
            //调用接口取消我的报料未读
            clearInteractionStatus("tipOffReply");
            isFirstLoad = false;
        } else {
            this.replyList.addAll(replyList);
            adapter.notifyDataSetChanged();
            lvMyTipoffs.setVisibility(View.VISIBLE);
            layout_error.setVisibility(View.GONE);
        }
    }

    /**
     * 调用接口清除报料回复的未读状态
     */
    private void clearInteractionStatus(String key) {
        String url = buildRemoveUrl(key);
        if (!StringUtils.isEmpty(url) && StringUtils.isUrl(url)) {
            RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String result) {
                    Logger3.e(className, className + "-clearNewData-" + result);
                }

                @Override
                public void onFailure(String result) {
                }
            });
        }
    }


    private String buildRemoveUrl(String key) {
        String sign = "";
        try {
            sign = SignUtil.sign("SIGN_KEY_PLACEHOLDER", getAccountInfo().getUid() + key);
            return ServerConfig.getInstance().getBaseUrl() + "/api/removeInteractionStatus?uid=" + getAccountInfo().getUid() + "&key=" + key + "&sign=" + sign;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancel();
    }
}
