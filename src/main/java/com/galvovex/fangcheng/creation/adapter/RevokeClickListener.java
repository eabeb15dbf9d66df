/*
 * Confirms a revoke from the adapter's dialog. It asks a new creation presenter to run operation 0
 * on the article's file ID and closes the dialog without waiting for the reply. When the reply is
 * true and the adapter has a fragment, the entry at the captured position is set to status 0 and
 * every row is rebound, so its badge and menu follow status 0.
 */
package com.galvovex.fangcheng.creation.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.creation.presenter.CreationConfigPresenterIml;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import cn.eltetor.RequestCallback;

class RevokeClickListener implements View.OnClickListener {
    final CreationListAdapter adapter;
    final AudioArticleBean article;
    final int position;
    final AlertDialog dialog;

    RevokeClickListener(final CreationListAdapter adapter, final AudioArticleBean article, final int position, final AlertDialog dialog) {
        this.adapter = adapter;
        this.article = article;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        CreationConfigPresenterIml presenter = new CreationConfigPresenterIml(adapter.context);
        presenter.operateContribute(0, article.getFileID() + "", new RequestCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean result) {
                // A false result or a null fragment leaves the list unchanged.
                if (result && adapter.fragment != null) {
                    // The status changes on the list entry at the bound position, not on the
                    // captured article object.
                    adapter.articles.get(position).setStatus(0);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Boolean name) {

            }
        });
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
