/*
 * Shows the signed-in user's subscribed columns as a plain text list and opens a column's detail
 * page on tap. parseArguments takes the "cid" extra, and initData sends it with the subscription
 * request. The reply fills two lists in step: columns holds the beans and adapter holds their
 * names. A tapped row's position therefore indexes the matching bean. When nothing is listed, or
 * the request fails with no earlier rows, the empty-state text appears.
 */
package com.galvovex.fangcheng.subscribe.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.eltetor.RequestCallback;
import cn.eltetor.SubListPresenter;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.subscribe.bean.HomeSubscribeBean;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.ArrayList;

/**
 * 我的订阅：列出已订阅的订阅号（getMySubscribeDy），点一项进入订阅号详情。
 */
public class MySubActivityK extends BaseActivity {
    /**
     * Stays "0" when the activity is started without extras or without a "cid" extra.
     */
    private String cid = "0";
    /**
     * Index-aligned with the adapter's rows: both are cleared together and appended together, so
     * row i always names columns.get(i).
     */
    private final ArrayList<HomeSubscribeBean.SubcolumnBean> columns = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyView;

    @Override
    protected void parseArguments(Bundle extras) {
        if (extras != null) {
            cid = extras.getString("cid", "0");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_my_sub;
    }

    @Override
    protected int getOlderLayoutId() {
        return R.layout.activity_my_sub;
    }

    @Override
    protected String getPageTitle2() {
        return getResources().getString(R.string.my_sub);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected void initViews() {
        emptyView = findViewById(R.id.my_sub_empty);
        ListView listView = findViewById(R.id.my_sub_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on that alignment. A row added to the adapter alone would open the wrong
                // column or throw.
                openColumn(columns.get(position));
            }
        });
    }

    @Override
    protected void initData() {
        SubListPresenter.requestMySubscribe(0, 0, 100, "0", "1", cid, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A blank reply gives a null bean, so the lists are cleared and the empty view
                // shows.
                HomeSubscribeBean bean = StringUtils.isEmpty(result) ? null : HomeSubscribeBean.objectFromData(result);
                columns.clear();
                adapter.clear();
                if (bean != null && bean.getSublist() != null) {
                    for (HomeSubscribeBean.SublistBean sub : bean.getSublist()) {
                        // Entries without a subcolumn are skipped in both lists at once, which
                        // keeps the two lists aligned.
                        if (sub.getSubcolumn() != null) {
                            columns.add(sub.getSubcolumn());
                            adapter.add(sub.getSubcolumn().getColumnName());
                        }
                    }
                }
                showEmpty(columns.isEmpty());
            }

            @Override
            public void onFail(String msg) {
                // A failed request leaves the rows from any earlier success in place. The empty
                // text appears only when there are none.
                showEmpty(columns.isEmpty());
            }
        });
    }

    private void showEmpty(boolean empty) {
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The text is reset on each call, so the view always shows the "no data" string whenever
        // it is visible.
        emptyView.setText(getResources().getString(R.string.sub_no_data));
    }

    private void openColumn(HomeSubscribeBean.SubcolumnBean column) {
        // The app config picks the detail page: Subscribe_style 0 opens SubDetailActivityK, and
        // any other value opens NewSubDetailActivityK. The extras below use the keys that
        // SubDetailActivityK.parseArguments reads. The column ID goes in as a string, for example
        // 12 becomes "12", and the name goes under both title keys.
        Intent intent = new Intent(this, ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style == 0
                ? SubDetailActivityK.class : NewSubDetailActivityK.class);
        intent.putExtra("cid", "" + column.getColumnID());
        intent.putExtra("news_title", column.getColumnName());
        intent.putExtra("columnFullName", column.getColumnName());
        intent.putExtra("logourl", column.getImgUrl());
        startActivity(intent);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
