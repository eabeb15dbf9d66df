/*
 * The constructor builds the whole popup: a white ListView backed by a string ArrayAdapter, then
 * it starts the request at once, so the popup can be shown while rows are still loading. Each
 * entry of the reply's list becomes one line of text, added on the UI thread; any failure only
 * logs and leaves the list empty.
 */
package com.galvovex.fangcheng.pay.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.ServerConfig;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Bottom popup listing who paid (赞赏) for an article and how much, from getArticalPayUserList.
 * It takes half the screen height.
 */
public class PayDetailPopup extends PopupWindow {

    public PayDetailPopup(final Activity activity, int screenHeight, String articleId) {
        super(activity);
        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Integer division, so a screen height of 1921 gives a popup height of 960.
        setHeight(screenHeight / 2);
        // A non-null background together with setOutsideTouchable lets a touch outside dismiss the
        // popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);

        String url = ServerConfig.getInstance().getBaseUrl() + "/" + AppConstants.apiGetArticlePayUserList
                + "sid=" + ApiUrls.buildCommonParams().get("sid") + "&articleID=" + articleId;
        RequestManager.getInstance().simpleGet(url, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONArray list = json.optJSONArray("list");
                    // When success is false or the list is missing, nothing is added and the list
                    // stays empty.
                    if (!json.optBoolean("success") || list == null) {
                        return;
                    }
                    final ArrayList<String> rows = new ArrayList<>();
                    for (int i = 0; i < list.length(); i++) {
                        // getJSONObject throws when an element is not an object, which jumps to
                        // the catch and drops every row built so far.
                        JSONObject item = list.getJSONObject(i);
                        // optString gives "" for missing keys; for nickName "A" and amount "5" the
                        // row reads "A  赞赏了 5 元".
                        rows.add(item.optString("nickName") + "  赞赏了 " + item.optString("amount") + " 元");
                    }
                    // The callback thread may not be the UI thread, and the adapter must be
                    // changed there; ArrayAdapter.addAll also notifies the list.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.addAll(rows);
                        }
                    });
                } catch (Exception e) {
                    Logger3.e("PayDetailPopup", "pay user list: " + e.getMessage());
                }
            }

            @Override
            public void onFail(String msg) {
                Logger3.e("PayDetailPopup", "pay user list failed: " + msg);
            }
        });
    }
}
