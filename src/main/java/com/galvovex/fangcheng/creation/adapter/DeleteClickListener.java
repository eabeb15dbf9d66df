/*
 * Handles the delete entry of the more menu. It closes the menu, then asks a new creation
 * presenter to run operation 2 on the article's file ID. On success the article object is removed
 * from the adapter's list by equality and every row is rebound. On failure nothing changes, and
 * the menu is already closed.
 */
package com.galvovex.fangcheng.creation.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.galvovex.fangcheng.audio.bean.AudioArticleBean;
import com.galvovex.fangcheng.creation.presenter.CreationConfigPresenterIml;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import cn.eltetor.RequestCallback;

class DeleteClickListener implements View.OnClickListener {
    final CreationListAdapter adapter;
    final AlertDialog dialog;
    final AudioArticleBean article;
    final int position;

    DeleteClickListener(final CreationListAdapter adapter, final AlertDialog dialog, final AudioArticleBean article, final int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.article = article;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // A new presenter is made on each tap, built from the adapter's context.
        CreationConfigPresenterIml presenter = new CreationConfigPresenterIml(adapter.context);
        presenter.operateContribute(2, article.getFileID() + "", new RequestCallback<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean result) {
                // On success, the deleted article is removed from the list
                // and the whole list is redrawn.
                adapter.articles.remove(article);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Boolean name) {

            }
        });
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
