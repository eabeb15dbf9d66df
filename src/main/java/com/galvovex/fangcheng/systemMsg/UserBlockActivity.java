/*
 * Shows the signed-in user's blocked users in a pull-to-refresh list and lets the user unblock one
 * entry or all of them. UserBlockListPresenter loads pages and calls back getNewData for a fresh
 * first page or getNextData for each further page. blockList is the one list shared with the
 * adapter, so every change is followed by notifyDataSetChanged. Tapping an item or the toolbar
 * button opens a confirmation dialog. On confirm, SocialHelper.updateUserBlock sends the request,
 * and on success the entries are removed locally; an empty list switches the screen to the error
 * layout.
 */
package com.galvovex.fangcheng.systemMsg;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;
import cn.eltetor.DeviceUtils;
import cn.eltetor.Logger3;
import cn.eltetor.NewsColumnListView;
import cn.eltetor.UserBlockListPresenter;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.adapter.UserBlockListAdapter;
import com.galvovex.fangcheng.activites.bean.UserBlockListBean;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.socialHub.SocialHelper;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.FooterView;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class UserBlockActivity extends BaseActivity implements NewsColumnListView<UserBlockListBean>, XRecyclerView.LoadingListener {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.baoliao_save)
    TextView rightUserBlock;

    private SocialHelper blockModel;

    private String title;

    /**
     * Handed to the adapter in initViews, so the adapter reads this same instance; always mutate
     * it on the UI thread and then notify the adapter.
     */
    private ArrayList<UserBlockListBean> blockList = new ArrayList();
    private UserBlockListAdapter adapter;
    /**
     * Count of loaded entries; passed to loadMoreNewsList together with lastBlockUid as the paging
     * position.
     */
    private int listSize;
    private UserBlockListPresenter presenter;
    /**
     * Block uid of the last entry in the most recent non-empty page, parsed to an int; it tells
     * the presenter where the next page starts.
     */
    private int lastBlockUid;
    private String userId;
    private boolean hasPendingLoad;
    private boolean endReached;
    /**
     * Sent as the uid when removing everyone, always paired with index -1.
     */
    private String allUsersUid = "-1";
    /**
     * Text placed in the error layout whenever the list ends up empty.
     */
    private String emptyMessage = "暂无数据";

    @Override
    protected String getPageTitle2() {
        return "";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.system_msg_layout;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        if (bundle != null) {
            title = bundle.getString("title", "");
        }
    }

    @Override
    protected void initViews() {
        // Falls back to the configured "my messages" label when no title argument was passed or it
        // is empty.
        setTitle(StringUtils.isEmpty(title) ? ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_msg : title);
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        applyStatusBarStyle();

        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The footer and loading indicator take the app's dialog color and dark-mode flag so they
        // match the current theme.
        FooterView mfootView = new FooterView(context);
        mfootView.applyTheme(dialogColor,readApp.isDarkMode);
        loadingView.setIndicatorColor(dialogColor);
        recyclerView.setThemeColor(dialogColor,readApp.isDarkMode);
        recyclerView.setFootView(mfootView);

        // The indicator stays visible until the first non-null getNewData hides it.
        loadingView.setVisibility(View.VISIBLE);
        adapter = new UserBlockListAdapter(blockList, context);
        recyclerView.setAdapter(adapter);

        setupRightButton();

        blockModel = new SocialHelper();
        adapter.setOnItemClickListener(new UserBlockListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int index, String uid) {
                // Rapid repeat taps are ignored so only one confirmation dialog opens.
                if (ClickUtil.isFastClick()) {
                    return;
                }

                showBlockDialog(index, uid);
            }
        });

    }

    /**
     * index is the entry's position in blockList, or -1 to remove every blocked user. The dialog
     * cannot be cancelled, so it closes only through its two buttons.
     */
    private void  showBlockDialog(final int index, final String uid) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        View errorView = LayoutInflater.from(context).inflate(R.layout.block_dialog_custom_view, null);
        alertDialogBuilder.setView(errorView);
        final AlertDialog dialog = alertDialogBuilder.create();
        dialog.setCancelable(false);

        TextView title = (TextView) errorView.findViewById(R.id.title);
        TextView ok = (TextView) errorView.findViewById(R.id.ok);
        TextView content = (TextView) errorView.findViewById(R.id.content);
        TextView cancle = (TextView) errorView.findViewById(R.id.cancle);
        View view2 = errorView.findViewById(R.id.view2);
        ok.setTextColor(ReaderApplication.getInstace().dialogColor);
        //直接关闭
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (dialog.isShowing())
                    dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        cancle.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);
        title.setText("提示");

        String contentStr = "";
        // The message text depends on index: -1 asks about removing all blocked users, any other
        // value about the current one.
        if (index == -1) {
            contentStr = "确定移出全部拉黑用户吗？";
        } else {
            contentStr = "确定移出当前用户吗？";
        }

        content.setText(contentStr);
        ok.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    dialog.dismiss();
                // The block-type string passed to the server is chosen the same way, so "remove
                // all" and "remove one" reach updateUserBlock as different operations.
                if (index == -1) {
                    removeBlockedUser(uid, index, "全部取消拉黑");
                } else {
                    removeBlockedUser(uid, index, "取消拉黑");
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The width is set after show(), once the dialog window exists: 80% of the stored screen
        // width, so 1080 px gives 864 px.
        dialog.show();
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (ReaderApplication.getInstace().screenWidth * 0.8);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setBackgroundDrawableResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.live_circle_bg_dark : R.drawable.live_circle_bg);
    }

    /**
     * On success the local list is changed to match: index -1 clears it, any other index removes
     * that position. This relies on the adapter's index still matching blockList. On failure the
     * list is left unchanged.
     */
    private void removeBlockedUser(String uid, int index, String blockType) {

        blockModel.updateUserBlock(uid, blockType, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String obj) {
                // Shows the server's message when there is one, otherwise a default success text.
                ToastUtils.show(StringUtils.isEmpty(obj) ? "移出成功" : obj);
                if (index == -1) {
                    blockList.clear();
                } else {
                    blockList.remove(index);
                }
                // Once the last entry is gone, the empty-state layout replaces the list, and
                // showError also hides the remove-all button.
                if (blockList.size() == 0) {
                    showError(emptyMessage);
                    if (recyclerView.getVisibility() != View.GONE)
                        recyclerView.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String obj) {
                ToastUtils.show(StringUtils.isEmpty(obj) ? "移出失败" : obj);
            }
        });
    }

    private void setupRightButton() {
        rightUserBlock.setBackground(null);
        rightUserBlock.setText("全部移出");
        rightUserBlock.setTextSize(15f);
        rightUserBlock.setVisibility(View.VISIBLE);

        // toolbar_bg is parsed as a color string. If it is pure white, the button text is switched
        // to the dialog color so it stays visible on a white toolbar.
        int textColor = Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
        if (textColor == Color.WHITE) {
            rightUserBlock.setTextColor(dialogColor);
        }
    }

    @Override
    protected void initData() {
        // userId is filled only when an account is signed in.
        if (getAccountInfo() != null)
            userId = getAccountInfo().getUid() + "";

        presenter = new UserBlockListPresenter(context, this, readApp);
        // Starts the first load; its result arrives through getNewData.
        presenter.reloadNewsList();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Pending presenter requests are cancelled so their callbacks no longer reach this
            // finished screen.
            presenter.cancelRequests();
        }
    }

    /**
     * 拉新数据
     */
    @Override
    public void getNewData(ArrayList<UserBlockListBean> newsList) {

        // 页面被回收或销毁时，不处理回调内容
        if (newsList == null || isFinishing() || isDestroyed()) {
            // Callbacks that arrive after the activity is finishing or destroyed are ignored, as
            // is a null list.
            return;
        }
        loadingView.setVisibility(View.GONE);
        // The remove-all button is shown before the size check; the empty branch hides it again
        // through showError.
        rightUserBlock.setVisibility(View.VISIBLE);
        if (newsList.size() > 0) {
            endReached = false;
            // A fresh first page replaces everything loaded so far instead of appending to it.
            this.blockList.clear();
            this.blockList.addAll(newsList);
            // Integer.valueOf throws NumberFormatException if the last entry's block uid is not a
            // decimal number. For example, a last uid of "57" stores 57 as the next paging
            // position.
            lastBlockUid = Integer.valueOf(newsList.get(newsList.size() - 1).getBlockUid());
            listSize = blockList.size();
            if (layoutError != null) layoutError.setVisibility(View.GONE);
            if (recyclerView.getVisibility() != View.VISIBLE) recyclerView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            showError(emptyMessage);

            // The empty case hides the list and clears any entries left from an earlier load.
            if (recyclerView.getVisibility() != View.GONE) recyclerView.setVisibility(View.GONE);
            blockList.clear();
        }
        // The refresh header is reset in both cases, so the pull-to-refresh spinner always stops.
        recyclerView.refreshComplete();
    }

    @Override
    public void getNextData(ArrayList<UserBlockListBean> newsList) {
        if (newsList == null || isFinishing() || isDestroyed()) {
            return;
        }

        if (newsList.size() > 0) {
            endReached = false;
            // Appends to the loaded entries. With two pages of 20, listSize becomes 40 and
            // lastBlockUid moves to the 40th entry.
            this.blockList.addAll(newsList);
            lastBlockUid = Integer.valueOf(newsList.get(newsList.size() - 1).getBlockUid());
            listSize = blockList.size();
            adapter.notifyDataSetChanged();
        }
        recyclerView.loadMoreComplete();
        // An empty page marks the end of the list so no further load-more is triggered; a
        // non-empty page clears that mark.
        recyclerView.setNoMore(newsList.size() > 0 ? false : true);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Without a network connection nothing is requested; completing the refresh here stops the
        // spinner the user just pulled.
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger3.e(activityName, activityName + "-onMyRefresh-");
            if (presenter != null) {
                presenter.refreshNewsList();
            }
        } else {
            ToastUtils.show(getResources().getString(com.galvovex.fangcheng.R.string.network_error));
            recyclerView.refreshComplete();
        }
    }

    //上拉加载更多
    @Override
    public void onLoadMore() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            Logger3.e(activityName, activityName + "-onMyRefresh-");
            if (presenter != null) {
                // Passes the last block uid and the loaded count so the presenter asks for the
                // entries after them.
                presenter.loadMoreNewsList(lastBlockUid, listSize);
            }
        } else {
            ToastUtils.show(getResources().getString(com.galvovex.fangcheng.R.string.network_error));
            // Offline load-more is closed immediately so the footer does not keep spinning.
            recyclerView.loadMoreComplete();
        }
    }



    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {
        // In light mode the error layout gets a white background. The remove-all button is hidden
        // because there is nothing to remove.
        if (!readApp.isDarkMode) layoutError.setBackgroundColor(Color.WHITE);
        layoutError.setVisibility(View.VISIBLE);
        viewErrorTv.setText(msg);
        rightUserBlock.setVisibility(View.GONE);
    }

    @Override
    public void showCloseApp() {
        showCloseAppDialog();
    }

    @OnClick({R.id.layout_error,R.id.baoliao_save})
    public void onViewClicked(View view) {
        // A tap on the error layout reloads the first page through refreshNewsList. The toolbar
        // button opens the dialog with index -1 and allUsersUid.
        switch (view.getId()) {
            case R.id.layout_error: {
                if (presenter != null) {
                    presenter.refreshNewsList();
                }
                break;
            }
            case R.id.baoliao_save: {
                showBlockDialog(-1, allUsersUid);
                break;
            }
        }
    }
}
