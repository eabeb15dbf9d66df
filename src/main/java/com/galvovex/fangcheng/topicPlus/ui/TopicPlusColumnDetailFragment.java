/*
 * Shows one topic's discussion feed in a ListView. initArguments takes the topic id from the
 * column keyword; initView then builds the adapter over discussList, registers with EventBus and
 * asks TopicDiscussPresenter for the topic info. The TopicDetailView callbacks store the main
 * info, append or replace discussion pages, and switch between list, loading and error views.
 * Pull-to-refresh resets pageIndex11 to 0 and sets resetList so the next page replaces the list;
 * load-more keeps the list and requests the current page. Sticky EventBus events scroll the list
 * to the top, refresh it, or patch praise and comment counts in place.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import cn.eltetor.ClickUtil;
import cn.eltetor.CommentPermissionChecker;
import cn.eltetor.TopicDiscussPresenter;
import cn.eltetor.LoginState;
import cn.eltetor.TopicDetailView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import cn.eltetor.Logger3;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.CacheStore;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.reminder.ProgressDialogNotifier;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.topicPlus.adapter.TopicColumnDetailAdapter;
import com.galvovex.fangcheng.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.fangcheng.topicPlus.bean.TopicDetailMainInfoResponse;
import com.galvovex.fangcheng.util.GsonUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.TypefaceButton;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  专题信息流
 */
public class TopicPlusColumnDetailFragment extends BaseListFragment implements TopicDetailView, CacheStore {

    /**
     * The ListView bound to R.id.comment_list that shows the discussions; ListViewToTop scrolls it
     * to the first row.
     */
    @BindView(R.id.comment_list)
    ListView topicDetailFragment;

    @BindView(R.id.tv_topic_detail_i_take)
    TextView tvTopicDetailITake;

    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.btn_refresh)
    TypefaceButton btnRefresh;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header_view)
    ClassicsHeader header_view;

    private TopicDiscussPresenter presenter;

    private String topicId;
    private boolean requesting = false;
    /**
     * refreshing and loadingMore suppress the centre spinner in showLoading during pull gestures.
     * resetList tells setTopicDetailDiscussListData to clear discussList before adding the next
     * page.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    private boolean resetList = false;

    private TopicColumnDetailAdapter adapter;

    public Column column = null;

    private TopicDetailMainInfoResponse mainInfo;

    /**
     * The next page to request. It is reset to 0 on refresh and incremented only when a response
     * page is non-empty, so after an empty page a later load-more asks for the same page again.
     */
    private int pageIndex11 = 0;

    /**
     * The list handed to the adapter constructor. It is never reassigned, only cleared, appended
     * to or edited entry by entry.
     */
    private ArrayList<TopicDetailDiscussListResponse.ListEntity> discussList = new ArrayList<>();

    /**
     * The application context cast to ThemeData. A themeGray value of 1 makes showErrorState
     * desaturate the error image.
     */
    private ThemeData theme = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_column_detail_fragment;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }



    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }



    private void requestDiscussList() {
        // Sends an empty uid when loadAccount() returns null, and the page index as a string.
        presenter.loadDiscussList(topicId, loadAccount() != null ? String.valueOf(loadAccount().getUid()) : "", String.valueOf(pageIndex11));
    }

    /**
     * Removes the sticky event first so it is not delivered again. The list scrolls to row 0 only
     * when the fragment is visible and the event's columnId equals this column's columnId as
     * strings, ignoring case (e.g. event "12" matches columnId 12). The log lines read column, so
     * column must be non-null here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void ListViewToTop(EventMessages.ToTopEvent listViewToTopMessageEvent) {
        EventBus.getDefault().removeStickyEvent(listViewToTopMessageEvent);
        Logger3.e(className, className + "-ListViewToTop-currentColumn-0-" + column.getColumnId() + "-isVisible()-" + isVisible());
        Logger3.e(className, className + "-ListViewToTop-currentColumn-1-" + column.getColumnId() + "-isHidden()-" + isHidden());
        Logger3.e(className, className + "-ListViewToTop-currentColumn-2-" + column.getColumnId() + "," + listViewToTopMessageEvent.columnId);
        if (isVisible() && topicDetailFragment != null) {
            if (listViewToTopMessageEvent.columnId.equalsIgnoreCase(column.columnId + "")) {
                Logger3.e(className, className + "-ListViewToTop-" + listViewToTopMessageEvent.toTop);
                topicDetailFragment.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * With true, hides the spinner, shows the error layout with the no-data text and hides the
     * refresh layout. With false, it reverses those visibilities and calls showLoading, which
     * shows the spinner only when no pull gesture is running.
     */
    public void showErrorState(boolean showError) {
        if (showError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);

            if (theme.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 turns the error image greyscale.
                cm.setSaturation(0);
                ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
                errorIv.setColorFilter(f);
            }

            errorTv.setText(getResources().getString(R.string.map_no_data));
            refreshLayout.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts only when isUpdate is true. It sets resetList and resets pageIndex11 to 0 so the next
     * list response replaces discussList from the first page; the uid is empty when no account is
     * loaded.
     */
    public void refreshTopic(boolean isUpdate) {
        if (isUpdate) {
            resetList = true;
            pageIndex11 = 0;
            presenter.loadTopicInfo(topicId, loadAccount() != null ? String.valueOf(loadAccount().getUid()) : "", String.valueOf(pageIndex11));
        }
    }

    /**
     * Only consumes the sticky redirect event so it is not redelivered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void RedirectEvent(EventMessages.RedirectEvent redirectLoginMessageEvent) {
        EventBus.getDefault().removeStickyEvent(redirectLoginMessageEvent);
    }

    /**
     * Every path overwrites the "topicID" argument value. topicId becomes the keyword JSON's
     * topicDetailID ("" if that key is missing), or null when column is absent, keyword is blank,
     * or the cast or JSON parsing throws.
     */
    @Override
    protected void initArguments(Bundle arguments) {
        topicId = arguments.getString("topicID", "0");
        try {
            column = (Column) arguments.getSerializable("column");
            if(column != null) {
                String s = column.keyword;
                if(!StringUtils.isBlank(s)) {
                    JSONObject jsonObject = new JSONObject(s);
                    topicId = jsonObject.optString("topicDetailID");
                }else {
                    topicId = null;
                }
            }else {
                topicId = null;
            }
        } catch (Exception e) {
            topicId = null;
        }
    }


    /**
     * Has no thread mode, so it runs on the posting thread. It only redraws the adapter and leaves
     * the sticky event in place.
     */
    @Subscribe(sticky = true)
    public void UpdateMyDiscuss(EventMessages.TopicEvent myTopicFollowsDataMessageEvent) {
        if (myTopicFollowsDataMessageEvent != null) {
            Logger3.e(className, className + "CCCCCCCCCc-2");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the posting thread and does not remove the sticky event, so the event is delivered
     * again each time this fragment registers.
     */
    @Subscribe(sticky = true)
    public void UpdateTopicList(EventMessages.TopicUpdateEvent topicPublishMessEvent) {
        refreshTopic(topicPublishMessEvent.isUpdate);
    }

    @Override
    protected void initView() {
        super.initView();

        tvTopicDetailITake.setAlpha(0.8f);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(dialogThemeColor);
        // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so 80px
        // rounds only the two left corners.
        gd.setCornerRadii(new float[]{80, 80, 0, 0, 0, 0, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(gd);
        // Stays hidden until the first discussion list response makes it visible.
        tvTopicDetailITake.setVisibility(View.GONE);

        GradientDrawable gd1 = new GradientDrawable();
        gd1.setColor(dialogThemeColor);
        gd1.setCornerRadii(new float[]{80, 80, 0, 0, 0, 0, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(gd1);

        // mainInfo is still null at this point; setTopicDetailBaseInfo later hands the loaded info
        // to the adapter through setTopicInfo.
        adapter = new TopicColumnDetailAdapter(getActivity(), context, this, mainInfo, discussList, column != null ? column.getColumnName() : "");
        topicDetailFragment.setAdapter(adapter);

        // Must exist before the load request below. onDestroyView cancels its requests.
        presenter = new TopicDiscussPresenter(this);

        // Guarded because EventBus throws when the same subscriber registers twice. Registering
        // also delivers any pending sticky events to the subscribers in this class.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // A null or blank topicId from initArguments goes straight to the error state without
        // sending a request.
        if (topicId == null || StringUtils.isBlank(topicId)) {
            showErrorState(true);
        } else {
            presenter.loadTopicInfo(topicId, loadAccount() != null ? String.valueOf(loadAccount().getUid()) : "", String.valueOf(pageIndex11));
        }

        this.tvTopicDetailITake.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // The checks run in order: an active upload dialog blocks the tap with a toast,
                // then a fast repeat click is dropped. Each early exit still records the click for
                // analytics.
                if (ProgressDialogNotifier.getInstance().isActive()) {
                    ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                final Intent intent = new Intent();

                // Logged-out users are sent to one-key login with flags marking a redirect from a
                // detail page. Logged-in users reach the publish screen only if the permission
                // check reports true.
                if (!LoginState.isLogin) {

                    Bundle mBundle = new Bundle();
                    mBundle.putBoolean("isdetail", true);
                    mBundle.putBoolean("isRedirectLogin", true);
                    new OneKeyLoginHelper(activity, context, mBundle);
                }else
                //判断用户是否有发言权
                    CommentPermissionChecker.getInstance().checkPermission(context, new CommentPermissionChecker.CommentPermissionCallback() {
                        @Override
                        public void onResult(boolean hasPermission) {
                            if (hasPermission) {
                                intent.setClass(context, TopicPublishActivity.class);
                                intent.putExtra("topicid", topicId);
                                startActivity(intent);
                            }
                        }
                    });

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        header_view.setAccentColor(dialogThemeColor);

        // Load-more keeps the list (resetList false) and requests page pageIndex11. Refresh resets
        // to page 0 and reloads the topic info. When offline, each shows a toast and ends its
        // gesture immediately.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshing = false;
                loadingMore = true;
                resetList = false;
                if (NetworkUtils.isNetworkAvailable(context)) {
                    requestDiscussList();
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    loadingMore = false;
                    refreshlayout.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refreshing = true;
                loadingMore = false;
                resetList = true;
                pageIndex11 = 0;
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Logger3.e(className, className + "-onMyRefresh-");
                    presenter.loadTopicInfo(topicId, loadAccount() != null ? String.valueOf(loadAccount().getUid()) : "", String.valueOf(pageIndex11));
                } else {
                    ToastUtils.show(getResources().getString(R.string.network_error));
                    refreshlayout.finishRefresh();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        this.avloadingprogressbar.setVisibility(View.GONE);
    }

    /**
     * Cancels presenter requests and unregisters from EventBus when the view is destroyed;
     * initView registers again if the view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.cancelRequests();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void followResult(String message, int actionType) {

    }

    /**
     * message is JSON with praiseCount and discussID. For example,
     * {"praiseCount":7,"discussID":42} sets praiseCount 7 on the first entry with discussID 42,
     * then redraws. A blank message is ignored. A missing key or invalid JSON is swallowed and
     * leaves the list unchanged.
     */
    @Override
    public void priaseResult(String message) {
        if(!StringUtils.isBlank(message)) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                int praiseCount = jsonObject.getInt("praiseCount");
                int discuss_id = jsonObject.getInt("discussID");
                Logger3.e("prise-onSuccess", "prise-onSuccess:" + praiseCount);

                for (TopicDetailDiscussListResponse.ListEntity listEntity : discussList) {
                    if (listEntity.getDiscussID() == discuss_id) {
                        listEntity.setPraiseCount(praiseCount);
                        break;
                    }
                }

                adapter.notifyDataSetChanged();
            } catch (JSONException e) {

            }
        }
    }

    /**
     * Ignored unless the fragment is added, not detached and not being removed. A non-null config
     * is cached as JSON under "topicDetailConfig" before the adapter receives the info, which may
     * itself be null.
     */
    @Override
    public void setTopicDetailBaseInfo(TopicDetailMainInfoResponse topicDetailMainInfoResponse) {
        if(!isDetached() && isAdded() && !isRemoving()) {
            mainInfo = topicDetailMainInfoResponse;

            if (topicDetailMainInfoResponse != null && topicDetailMainInfoResponse.getConfig() != null) {
                dataCache.put("topicDetailConfig", GsonUtils.toJson(topicDetailMainInfoResponse.getConfig()));
            }

            adapter.setTopicInfo(mainInfo);
        }
    }

    /**
     * A non-empty page advances pageIndex11 and is appended, after clearing discussList when
     * resetList is set. An empty page clears the list only on reset and shows the error state if
     * nothing remains. Example: with 20 items shown, a refresh returning 10 leaves 10 items and
     * pageIndex11 at 1, while a load-more returning none keeps the 20 and the page index.
     * Afterwards the flags are cleared, load-more follows canLoadMore, both gestures finish and
     * the post button appears.
     */
    @Override
    public void setTopicDetailDiscussListData(boolean canLoadMore,int returnRowNum,int lastFileId,TopicDetailDiscussListResponse topicDetailDiscussListResp) {
        // getList must return an ArrayList for this cast to succeed; a null list is treated as an
        // empty page.
        ArrayList<TopicDetailDiscussListResponse.ListEntity> resList = (ArrayList<TopicDetailDiscussListResponse.ListEntity>) topicDetailDiscussListResp.getList();

        if (resList != null && resList.size() > 0) {
            pageIndex11++;
            if (resetList) {
                discussList.clear();
            }
            discussList.addAll(resList);
            showErrorState(false);
            adapter.notifyDataSetChanged();
        } else {
            if (resetList) {
                discussList.clear();
            }
            if (discussList.size() == 0) {
                showErrorState(true);
            }
        }
        requesting = false;
        refreshing = false;
        loadingMore = false;

        refreshLayout.setEnableLoadMore(canLoadMore);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        tvTopicDetailITake.setVisibility(View.VISIBLE);

    }

    /**
     * Clears the flags and ends any gesture. The error state appears only when no discussions are
     * shown, so a failed load-more keeps the existing items.
     */
    @Override
    public void showError(String s) {
        requesting = false;
        refreshing = false;
        loadingMore = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (discussList.size() == 0) {
            showErrorState(true);
        }
    }

    @Override
    public void showException(String s) {

    }

    /**
     * The centre spinner is shown only for loads not started by a pull gesture.
     */
    @Override
    public void showLoading() {
        if (!refreshing && !loadingMore) {
            avloadingprogressbar.setIndicatorColor(dialogThemeColor);
            avloadingprogressbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike showError, this shows the error state even when discussions are already listed.
     */
    @Override
    public void showNetError() {
        showErrorState(true);
        ToastUtils.show(getResources().getString(R.string.network_error));
    }

    /**
     * Runs on the main thread. For an event id above 0, it copies the praise and comment counts
     * onto the first entry with that discussID and redraws if the adapter exists. The sticky event
     * is removed in every case, including ids of 0 or below.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void updateTopicData(final EventMessages.CountsEvent topicDataMessageEvent) {
        Logger3.e(className, className + "-updateTopicData-" + "1");
        if (topicDataMessageEvent.id > 0) {
            for (TopicDetailDiscussListResponse.ListEntity listEntity : discussList) {
                if (listEntity.getDiscussID() == topicDataMessageEvent.id) {
                    listEntity.setPraiseCount(topicDataMessageEvent.praiseCount);
                    listEntity.setCommentCount(topicDataMessageEvent.commentCount);
                    break;
                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        EventBus.getDefault().removeStickyEvent(topicDataMessageEvent);
    }
}
