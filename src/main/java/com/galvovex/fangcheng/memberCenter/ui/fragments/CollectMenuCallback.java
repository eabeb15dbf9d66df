/*
 * Removes a favourite after the user picks from the long-press menu; the chosen index is not read,
 * so any selection leads to removal. A local row is deleted from the collect content provider by
 * its stored row id, and the fragment's list is then reloaded from the provider. A server row is
 * reported through NewsEventSender instead, and CollectRemoveCallback updates the list when the
 * reply arrives.
 */
package com.galvovex.fangcheng.memberCenter.ui.fragments;

import android.content.ContentUris;
import android.net.Uri;
import android.view.View;

import cn.eltetor.Logger3;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

class CollectMenuCallback implements MaterialDialog.ListCallback {
    @Override
    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        if (isLocalItem) {
            // colectID is the provider row id written by queryCollectList. Appending it to the
            // collectlib URI targets that single row.
            int id = Integer.parseInt((String) map.get("colectID"));
            Uri theUri = ContentUris.withAppendedId(
                    Uri.parse("content://com.galvovex.fangcheng.provider.collectprovider/collectlib"), id);
            Logger3.e(clickHandler.fragment.className, clickHandler.fragment.className + "-theUri-" + theUri.toString());
            int ret = clickHandler.fragment.activity
                    .getContentResolver().delete(
                            theUri, null, null);
            Logger3.e(clickHandler.fragment.className, clickHandler.fragment.className + "-ret-" + ret);
            // The toast and reload happen only when the delete count is positive. The list is
            // re-read from the provider rather than edited by position. If the adapter is null or
            // the reload is empty, the fragment switches to its no-data view.
            if (ret > 0) {
                ToastUtils.show(clickHandler.fragment.getResources().getString(R.string.setting_collect_remove));
                ArrayList<HashMap<String, String>> collectList = clickHandler.fragment.queryCollectList();
                if ((clickHandler.fragment.adapter != null)
                        && (collectList != null && collectList.size() > 0)) {
                    clickHandler.fragment.adapter.setDataList(collectList);
                    clickHandler.fragment.adapter.notifyDataSetChanged();
                    clickHandler.fragment.newsListFragment.setVisibility(View.VISIBLE);
                    clickHandler.fragment.tvNoData.setVisibility(View.GONE);
                    clickHandler.fragment.ivNoData.setVisibility(View.GONE);
                } else {
                    clickHandler.fragment.showError("");
                }
            }
        } else {

            // 稿件类型转换成上报的类型
            String sendorType = "0";
            // The article type is mapped to a report type, and any type other than 99, 6, 16 or 20
            // is reported as "0". A null articleType throws here.
            String articleType = (String) map.get("articleType");
            if (articleType.equals("99")) {
                sendorType = "3";
            } else if (articleType.equals("6")) {
                sendorType = "2";
            } else if (articleType.equals("16")) {
                sendorType = "9";
            } else if (articleType.equals("20")) {
                sendorType = "10";
            }
            String collectid = (String) map.get("fileID");
            // fileID is sent as the event id. This callback is handed to CollectRemoveCallback,
            // which reads the captured position when the reply arrives.
            NewsEventSender.getInstance().sendNewsEvent(collectid, sendorType, "7", "0", new CollectRemoveCallback(this));

        }
    }

    /**
     * The raw HashMap holding the long-pressed row. position is that row's index in the fragment's
     * collectList at the time of the long press.
     */
    private final HashMap map;
    final int position;
    final boolean isLocalItem;
    final CollectItemClickHandler clickHandler;

    protected CollectMenuCallback(final CollectItemClickHandler clickHandler, final boolean isLocalItem, final HashMap map, final int position) {
        this.clickHandler = clickHandler;
        this.isLocalItem = isLocalItem;
        this.map = map;
        this.position = position;
    }
}
