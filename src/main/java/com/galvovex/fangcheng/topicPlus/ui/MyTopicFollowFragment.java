/*
 * Shows the user's followed topics as a list that supports pull-to-refresh and load-more, with a
 * presenter fetching each page. The hosting activity passes in the first page as arguments.
 * initView then wires up the list, the adapter and the EventBus subscription. After that,
 * onMyRefresh, onMyGetBootom and sticky topic events each ask the presenter for a page, and
 * getTopicFollow merges the reply into the list. The flags isRefreshing11 and isLoadingMore11
 * record which kind of request is outstanding, and pageIndex10 holds the next page to request.
 */
package com.galvovex.fangcheng.topicPlus.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.eltetor.AppLogger;
import cn.eltetor.MyTopicPresenter;
import cn.eltetor.TopicFollowView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseListFragment;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.topicPlus.adapter.TopicColumnListAdapter;
import com.galvovex.fangcheng.topicPlus.bean.TopicListBean;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.ListViewOfNews;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyTopicFollowFragment extends BaseListFragment implements TopicFollowView,BaseListFragment.ListOperationListener {

    @BindView(R.id.lv_my_topic_follow)
    ListViewOfNews lvMyTopicFollow;
    @BindView(R.id.ll_my_topic_discuss_no_data)
    LinearLayout ll_my_topic_discuss_no_data;
    /**
     * The account uid as a string, or "-1" when no account is loaded; set in initView and sent
     * with every page request.
     */
    private String userId;
    /**
     * Rows shown by the adapter; initArguments replaces this list with the one from the arguments,
     * which is null if that key is absent.
     */
    private ArrayList<TopicListBean.ListBean> topicList = new ArrayList<>();
    private MyTopicPresenter presenter;
    private TopicListBean.ConfigBean topicConfig = null;
    /**
     * Shared with the adapter from its construction; getTopicFollow writes the list and config
     * back under the same keys before notifying the adapter.
     */
    private HashMap<String, Object> requestParams = new HashMap<>();
    private String columnName;
    private boolean isRefreshing11 = false;
    private boolean isLoadingMore11 = false;
    private TopicColumnListAdapter topicAdapter;
    /**
     * Each refresh resets this to 0 and each reply with a list adds one, so after a refresh reply
     * it is 1 and the next load-more asks for page 1.
     */
    private int pageIndex10 = 1;
    private ThemeData themeData20 = ((ThemeData)ReaderApplication.applicationContext);

    /**
     * Starts a refresh from page 0 when isUpdateFollows is true and does nothing when it is false;
     * unlike onMyRefresh it does not check the network first.
     */
    public void loadTopicFollows(boolean isUpdateFollows) {
        if (isUpdateFollows) {
            isRefreshing11 = true;
            isLoadingMore11 = false;
            pageIndex10 = 0;
            presenter.loadFollowList(""+userId, ""+pageIndex10);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_topic_follow_list;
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

    @Override
    protected void initArguments(Bundle arguments) {
        try {
            // A cast failure is only printed, so topicList keeps its initial empty list and
            // columnName stays null.
            topicList = (ArrayList<TopicListBean.ListBean>) arguments.getSerializable("my_topic_follow_list_data");
            columnName = (String) arguments.getSerializable("column_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Because the subscription is sticky, an event posted before initView registers the fragment
     * is still delivered once it registers.
     */
    @Subscribe(sticky = true)
    public void UpdateMyFollows(EventMessages.TopicEvent topicEvent) {
        loadTopicFollows(topicEvent.isUpdate);
    }


    @Override
    protected void initView() {
        super.initView();

        setupListView(lvMyTopicFollow, this);
        // themeGray 1 selects the grey loading colour; otherwise themeColor must be a string that
        // Color.parseColor accepts, or that call throws.
        if (themeData20.themeGray == 1) {
            lvMyTopicFollow.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvMyTopicFollow.setLoadingColor(Color.parseColor(themeData20.themeColor));
        }
        if (loadAccount() != null) {
            userId = "" + loadAccount().getUid();
        } else {
            userId = "-1";
        }

        presenter = new MyTopicPresenter(context, this);

        // Seeds the adapter's data map before the adapter is built; topicConfig is still null here
        // and is filled only from a reply.
        requestParams.put("topiclist", topicList);
        requestParams.put("topicconfig", topicConfig);
        topicAdapter = new TopicColumnListAdapter(null, false, 0, getActivity(), context, null, requestParams, columnName, -1);
        lvMyTopicFollow.setAdapter(topicAdapter);

        // An empty argument list shows the no-data panel, while a null list takes the else branch
        // and shows the list view.
        if (topicList != null && topicList.size() == 0) {
            showError("");
        } else {
            ll_my_topic_discuss_no_data.setVisibility(View.GONE);
            lvMyTopicFollow.setVisibility(View.VISIBLE);
        }

        // Registers only once; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void getTopicFollow(TopicListBean topicFollowResponse) {
        if ((topicFollowResponse != null) && (topicFollowResponse.getList() != null)) {
            // Reached only for a reply with a list, so an empty or null reply never advances the
            // page.
            pageIndex10++;
            if (isRefreshing11) {
                topicList.clear();
                topicList.addAll(topicFollowResponse.getList());
            }
            if (isLoadingMore11) {
                topicList.addAll(topicFollowResponse.getList());
            }
            // Fewer than 10 rows is treated as the last page, which turns the load-more footer
            // off: a reply of 7 rows hides it, while a reply of 10 keeps it.
            if (topicFollowResponse.getList().size() < 10) {
                setLoadingFooter(false);
            } else {
                setLoadingFooter(true);
            }
            isRefreshing11 = false;
            isLoadingMore11 = false;
            requestParams.put("topiclist", topicList);
            requestParams.put("topicconfig", topicFollowResponse.getConfig());
            topicAdapter.notifyDataSetChanged();
        } else {
            // After an empty or null reply, a refresh clears the rows and shows the no-data panel,
            // whereas a load-more keeps its rows and only stops the footer.
            if (isRefreshing11) {
                topicList.clear();
                requestParams.put("topiclist", topicList);
                topicAdapter.notifyDataSetChanged();
                showError("");
            }
            setLoadingFooter(false);
        }
        // Ends the pull-to-refresh indicator in every case.
        lvMyTopicFollow.finishRefresh();
        // Brings the list back after an earlier showError once rows exist again.
        if (topicList != null && topicList.size() > 0) {
            lvMyTopicFollow.setVisibility(View.VISIBLE);
            ll_my_topic_discuss_no_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onMyGetBootom() {
        // Asks for page pageIndex10 without resetting it; with no network it shows a toast and
        // stops the footer instead.
        if (NetworkUtils.isNetworkAvailable(context)) {
            isRefreshing11 = false;
            isLoadingMore11 = true;
            presenter.loadFollowList(""+userId, ""+pageIndex10);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            setLoadingFooter(false);
        }
    }

    @Override
    public void onMyRefresh() {
        // Resets to page 0 and marks the request as a refresh so the reply replaces the rows; with
        // no network it only shows a toast and ends the indicator.
        if (NetworkUtils.isNetworkAvailable(context)) {
            AppLogger.e(className, className +"-onMyRefresh-" );
            isRefreshing11 = true;
            isLoadingMore11 = false;
            pageIndex10 = 0;
            presenter.loadFollowList(""+userId, ""+pageIndex10);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            lvMyTopicFollow.finishRefresh();
        }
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String errorMsg) {
        // Does nothing while the no-data panel is null.
        if (ll_my_topic_discuss_no_data != null) {
            ll_my_topic_discuss_no_data.setVisibility(View.VISIBLE);
            lvMyTopicFollow.setVisibility(View.GONE);
        }
    }

    @Override
    public void showException(String errorMsg) {

    }

}
