/*
 * Shows a paged, pull-to-refresh list of system messages and lets the user mark them read.
 * SystemMsgListPresenter delivers the first page to getNewData and later pages to getNextData.
 * Each of these stores the id of the last item and the running count, which onLoadMore passes back
 * to fetch the next page. MessagePresenter sends mark-read requests, either for one message when
 * its item is tapped or for all of them from the right toolbar text. Successful replies update the
 * item status, the shared unread counter on readApp and the toolbar label. Tapping an item opens
 * either a web view or SystemMsgDetailsActivity.
 */
package com.galvovex.fangcheng.systemMsg;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;
import cn.eltetor.MessageListView;
import cn.eltetor.SystemMsgListView;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.SystemMsgListPresenter;
import cn.eltetor.DeviceUtils;
import cn.eltetor.MessagePresenter;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.adapter.MyMsgListAdapter;
import com.galvovex.fangcheng.activites.bean.MsgListBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.FooterView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

public class SystemMsgActivity extends BaseActivity implements SystemMsgListView, XRecyclerView.LoadingListener, MessageListView {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;


    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.baoliao_save)
    TextView rightClearTv;
    private SystemMsgListPresenter presenter;
    /**
     * Handed to the adapter in initViews; every change here is followed by notifyDataSetChanged so
     * the rows match the data.
     */
    private ArrayList<MsgListBean> msgList = new ArrayList<>();
    private MyMsgListAdapter adapter;
    private String pageTitle;
    private String uid;//应用服务用户id

    private boolean isInitialized;
    private boolean isLoadingMore;
    /**
     * Paging cursor: the numeric id of the last message received, passed with msgCount to
     * loadMoreNews.
     */
    private int lastMsgId;
    /**
     * Number of messages currently held in msgList, updated after each page.
     */
    private int msgCount;


    private MessagePresenter detailPresenter;


    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected String getPageTitle2() {
        return "";
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.system_msg_layout;
    }


    @Override
    protected void parseArguments(Bundle extras) {
        if (extras != null) {
            // A missing key gives an empty title, which initViews replaces with the configured
            // default.
            pageTitle = extras.getString("title", "");
        }
    }


    @Override
    public void getNewData(ArrayList<MsgListBean> dataLists) {
        // A null list leaves all state untouched, including the refresh indicator.
        if (null == dataLists) {
            return;
        }

        // Replies can arrive while the screen is closing; view updates are skipped then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        if (dataLists.size() > 0) {
            isLoadingMore = false;
            // A refresh replaces the list rather than appending to it, so the paging cursor
            // restarts from this page.
            msgList.clear();
            msgList.addAll(dataLists);
            // Example: if the page's last item has id "1052", lastMsgId becomes 1052. A
            // non-numeric id throws NumberFormatException.
            lastMsgId = Integer.valueOf(dataLists.get(dataLists.size() - 1).getId());
            msgCount = msgList.size();
            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }
            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        } else {
            // An empty first page shows the no-data message in the error layout and hides the
            // list.
            showError(getResources().getString(R.string.system_msg_no_data));
            if (recyclerView.getVisibility() != View.GONE) {
                recyclerView.setVisibility(View.GONE);
            }
            msgList.clear();
        }
        // Stops the pull-to-refresh indicator on both branches.
        recyclerView.refreshComplete();
    }

    @Override
    public void getNextData(ArrayList<MsgListBean> list) {
        if (null == list) {
            return;
        }

        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Example: with 20 items already shown and 10 arriving, msgCount becomes 30 and lastMsgId
        // is the tenth new item's id.
        if (list.size() > 0) {
            isLoadingMore = false;
            msgList.addAll(list);
            lastMsgId = Integer.valueOf(list.get(list.size() - 1).getId());
            msgCount = msgList.size();
            adapter.notifyDataSetChanged();
        }

        // An empty page flags the end of the list; a non-empty one keeps load-more enabled.
        recyclerView.loadMoreComplete();
        recyclerView.setNoMore(list.size() > 0 ? false : true);
    }

    /**
     * 标记已读成功更新item已读状态
     */
    private void updateItemReadStatus(int position, boolean isSuccess) {
        // Only a successful reply changes anything, and the status then becomes "4". A negative
        // position, such as indexOf returns for a bean no longer in the list, skips the item but
        // still lowers the unread count by one.
        if (adapter != null && isSuccess) {
            if (position >= 0) {
                msgList.get(position).setMsgStatus(isSuccess ? "4" : "3");
            }
            adapter.notifyDataSetChanged();
            readApp.unReadSystemCount--;
            refreshUnReadCount();
        }

    }

    /**
     * 标记全部为已读成功
     */
    private void setAllReadStatus(boolean isSuccess) {
        // Sets every loaded item to "4" and resets the shared unread count to zero. Items not yet
        // paged in are not touched here.
        if (adapter != null && isSuccess) {
            for (int i = 0; i < msgList.size(); i++) {
                msgList.get(i).setMsgStatus(isSuccess ? "4" : "3");
            }
            adapter.notifyDataSetChanged();
            readApp.unReadSystemCount = 0;
            ToastUtils.show("将全部消息标记为已读");
            refreshUnReadCount();
        }
    }

    /**
     * 更新title处未读数,和刷新按钮显示问题
     */
    private void refreshUnReadCount() {

        // With unread messages, the right-hand text shows the count (3 gives "(未读3)") with the
        // clear icon after it. At zero the text is hidden, which also removes the mark-all
        // control.
        if (readApp.unReadSystemCount > 0) {
            rightClearTv.setBackground(null);
            rightClearTv.setText("(未读" + readApp.unReadSystemCount + ")");
            rightClearTv.setTextSize(15);
            rightClearTv.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.clear_all_icon);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // When the configured toolbar background parses to pure white, the text and icon are
            // tinted with dialogColor so they stay visible. Color.parseColor throws on an
            // unparseable value.
            int topBarColor = Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
            if (topBarColor == Color.WHITE) {
                rightClearTv.setTextColor(dialogColor);
                drawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
            }
            rightClearTv.setCompoundDrawables(null, null, drawable, null);
            rightClearTv.setCompoundDrawablePadding(DensityUtils.dp2px(context, 6));
        } else {
            rightClearTv.setVisibility(View.GONE);
        }
    }

    /**
     * 标记单条或全部消息为已读
     */
    private void requestMarkRead(final boolean isAll, final MsgListBean bean, final int position) {

        // Mark-all sends "-1" for both id and type. In that case bean may be null, since it is not
        // read.
        detailPresenter.markRead(isAll ? "-1" : bean.getId(), isAll ? "-1" : bean.getMsgType(), new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isAll) {
                    // Boolean.valueOf is true only for "true" in any letter case; anything else,
                    // including null, leaves the statuses unchanged.
                    setAllReadStatus(Boolean.valueOf(result));
                } else {
                    if (!StringUtils.isEmpty(result)) {
                        if ("true".equalsIgnoreCase(result)) {
                            // The position is looked up again from the bean because the list may
                            // have been refreshed since the click; the click's position argument
                            // is not used.
                            updateItemReadStatus(msgList.indexOf(bean), Boolean.valueOf(result));
                        }
                    }
                }
            }

            // On failure the item stays unread and nothing is shown to the user.
            @Override
            public void onFailure(String result) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCloseApp() {
        showCloseAppDialog();
    }

    /**
     * Also used for the empty-list message; in light mode the error layout gets a white
     * background.
     */
    @Override
    public void showError(String msg) {
        if (!readApp.isDarkMode) {
            layoutError.setBackgroundColor(Color.WHITE);
        }
        layoutError.setVisibility(View.VISIBLE);
        viewErrorTv.setText(msg);
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    protected void initViews() {
        // Falls back to the title from app configuration when no non-blank title was passed.
        setTitle(StringUtils.isBlank(pageTitle) ?
                ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_msg : pageTitle);
        if (DeviceUtils.isLollipopOrAbove()) {
            final Window win = getWindow();
            win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        applyStatusBarStyle();

        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true); // 增加嵌套滚动的支持
        recyclerView.setLoadingListener(this);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // 加载更多的底部视图
        FooterView footerView = new FooterView(context);
        footerView.applyTheme(dialogColor, readApp.isDarkMode);
        loadingView.setIndicatorColor(dialogColor);
        recyclerView.setThemeColor(dialogColor, readApp.isDarkMode);
        // The themed footer replaces the default load-more view and matches dialogColor and dark
        // mode.
        recyclerView.setFootView(footerView);

        // The loading indicator stays visible until getNewData hides it.
        loadingView.setVisibility(View.VISIBLE);

        adapter = new MyMsgListAdapter(msgList, context);

        recyclerView.setAdapter(adapter);
        // Runs before any data arrives, so it reflects the unread count already held on readApp.
        refreshUnReadCount();

        // 增加监听
        adapter.setOnItemClickListener(new MyMsgListAdapter.MyMsgListItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rapid repeat taps are dropped, so one tap opens one screen and sends at most one
                // mark-read request.
                if (ClickUtil.isFastClick()) return;

                MsgListBean bean = msgList.get(position);
                // Only items with status "3" trigger a mark-read request. The screen opens either
                // way, without waiting for the reply.
                if ("3".equalsIgnoreCase(bean.getMsgStatus())) {
                    requestMarkRead(false, bean, position);
                }

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Type "6" opens the message URL in a web view, with uid and deviceID from the
                // common request params appended as query parameters; other types open
                // SystemMsgDetailsActivity.
                if ("6".equals(bean.getMsgType())) {
                    HashMap<String, String> params = ApiUrls.buildCommonParams();
                    String uid = params.get("uid");
                    String deviceID = params.get("deviceID");
                    intent.setClass(SystemMsgActivity.this, HomeServiceWebViewActivity.class);
                    bundle.putString("url", bean.getUrl() + "&uid=" + uid + "&deviceID=" + deviceID);
                    bundle.putBoolean("isShowShare", false);
                } else {
                    intent.setClass(SystemMsgActivity.this, SystemMsgDetailsActivity.class);
                    // No clearItemUnRead flag is passed, so the details screen does not mark the
                    // message read itself; this list does that above.
                    bundle.putSerializable("bean", bean);
                }
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

    }

    @Override
    protected void initData() {
        // uid is set only when an account is present.
        if (getAccountInfo() != null) {
            uid = "" + getAccountInfo().getUid();
        }

        // The list presenter is created and starts the first load here. detailPresenter is created
        // right after and is needed only once the user taps an item or the clear control.
        presenter = new SystemMsgListPresenter(context, this, readApp);
        presenter.refreshNews();
        detailPresenter = new MessagePresenter(context, this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Asks the list presenter to cancel its pending requests when the screen is destroyed.
        if (presenter != null) {
            presenter.cancelRequests();
        }

    }

    @Override
    public void onLoadMore() {
        // When offline, the load-more spinner is stopped at once and a toast is shown instead of
        // sending a request.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onMyRefresh-");
            if (presenter != null) {
                // The cursor pair comes from the last getNewData or getNextData call; before any
                // data arrives it is 0 and 0.
                presenter.loadMoreNews(lastMsgId, msgCount);
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        // When offline, the refresh spinner is stopped and a toast is shown instead of reloading.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onMyRefresh-");
            if (presenter != null) {
                presenter.refreshNews();
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void getUnReadIdList(ArrayList<String> idList) {

    }

    @Override
    public void getMsgDetails(MsgListBean data) {
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @OnClick({R.id.layout_error, R.id.baoliao_save})
    public void onViewClicked(View view) {
        // Tapping the error layout asks the presenter for the latest messages; tapping the right
        // toolbar text marks every message read.
        switch (view.getId()) {
            case R.id.layout_error:
                if (presenter != null) {
                    presenter.loadLatestNews();
                }
                break;
            case R.id.baoliao_save:
                requestMarkRead(true, null, -1);
                break;
        }
    }
}
