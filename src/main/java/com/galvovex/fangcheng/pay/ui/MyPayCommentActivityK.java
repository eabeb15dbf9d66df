/*
 * The base activity drives the setup: initViews finds the list and empty view, and initData sets
 * the adapter, passes the list and this class as its ListOperation to setListView, then loads page
 * 0. loadPage cancels any running request, builds the URL from the shared sid and uid, and sends
 * both success and failure through showPage. showPage updates payList, pageNum and the base
 * class's isHashMore. PayListAdapter reads payList directly, so every change to it is followed by
 * notifyDataSetChanged.
 */
package com.galvovex.fangcheng.pay.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.ServerConfig;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.NewsListBaseActivity;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.pay.PayCommentBean;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;

/**
 * The signed-in user's payments (payApi/getMyPayList), page by page: pull-to-refresh reloads page
 * 0, reaching the bottom asks for the next page until one comes back empty.
 */
public class MyPayCommentActivityK extends NewsListBaseActivity implements NewsListBaseActivity.ListOperation {

    private ListViewOfNews listView;
    private TextView emptyView;
    private final ArrayList<PayCommentBean.ListBean> payList = new ArrayList<>();
    private PayListAdapter adapter;
    /**
     * The last page number that returned rows; it starts at 0 and is the base for the next bottom
     * load.
     */
    private int pageNum = 0;
    /**
     * The one request in flight, kept so a new load or onDestroy can cancel it.
     */
    private Call call;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_pay_comment;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    /** The title is the menu entry's label that opened this screen. */
    @Override
    protected String getPageTitle2() {
        return readApp.configBean.UserCenterSetting.UserLeftSetting.interaction_my_pay;
    }

    @Override
    protected void parseArguments(Bundle extras) {
    }

    @Override
    protected void initViews() {
        applyStatusBarStyle();
        listView = findViewById(R.id.lv_my_pay_comment);
        emptyView = findViewById(R.id.tv_my_pay_comment_empty);
    }

    @Override
    protected void initData() {
        // The base setup runs first, before the adapter is set and the first page is asked for.
        super.initData();
        adapter = new PayListAdapter();
        listView.setLoadingColor(dialogColor);
        listView.setAdapter(adapter);
        setListView(listView, this);
        loadPage(0);
    }

    private void loadPage(final int page) {
        // Cancelling the previous request before starting another keeps at most one request
        // running, for example when a refresh starts during a bottom load.
        if (call != null) {
            call.cancel();
        }
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        // For page 2 the URL ends in "&pageNum=2"; sid and uid come from the shared common
        // parameters.
        String url = ServerConfig.getInstance().getBaseUrl() + "/" + AppConstants.apiGetMyPayList
                + "sid=" + params.get("sid") + "&uid=" + params.get("uid") + "&pageNum=" + page;
        call = RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                PayCommentBean bean = PayCommentBean.objectFromData(result);
                // A null bean or a missing list is shown as an empty page.
                showPage(page, bean != null && bean.getList() != null ? bean.getList() : new ArrayList<PayCommentBean.ListBean>());
            }

            @Override
            public void onFail(String msg) {
                Logger3.e("MyPayCommentActivityK", "getMyPayList failed: " + msg);
                // A failure is handled like an empty page: paging stops, and on page 0 the list is
                // cleared and the empty view shows.
                showPage(page, new ArrayList<PayCommentBean.ListBean>());
            }
        });
    }

    /** Page 0 replaces the list, later pages are appended; the page counts only when it has rows. */
    private void showPage(int page, java.util.List<PayCommentBean.ListBean> rows) {
        // A reply can arrive after the screen has closed; its views are then left alone.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (page == 0) {
            payList.clear();
        }
        payList.addAll(rows);
        // Example: with pageNum 3, an empty page 4 leaves pageNum at 3 and sets isHashMore to
        // false, so later bottom events do nothing until a refresh loads page 0.
        if (!rows.isEmpty()) {
            pageNum = page;
        }
        isHashMore = !rows.isEmpty();
        adapter.notifyDataSetChanged();
        listView.finishRefresh();
        addFootViewForPayListView(isHashMore);
        // The empty text is set on each call and only becomes visible when payList has no rows.
        emptyView.setText(R.string.social_no_data);
        emptyView.setVisibility(payList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMyRefresh() {
        loadPage(0);
    }

    @Override
    public void onMyGetBootom() {
        // The next page is asked for only when the last page had rows.
        if (isHashMore) {
            loadPage(pageNum + 1);
        }
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isGetBottomEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a pending reply from being handled for a destroyed screen.
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    private class PayListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return payList.size();
        }

        @Override
        public Object getItem(int position) {
            return payList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, so every field below is set for each position to
            // avoid showing a previous entry's data.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_my_pay_comment, parent, false);
            }
            PayCommentBean.ListBean item = payList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_pay_nickname)).setText(item.getNickName());
            ((TextView) convertView.findViewById(R.id.tv_pay_time)).setText(item.getCreateTime());
            ((TextView) convertView.findViewById(R.id.tv_pay_amount)).setText(item.getAmount());
            // Glide loads the avatar asynchronously and crops it to a circle.
            Glide.with(context).load(item.getFaceUrl()).circleCrop().into((ImageView) convertView.findViewById(R.id.iv_pay_face));
            return convertView;
        }
    }
}
