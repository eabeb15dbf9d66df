/*
 * Requests the column tree for a parent id and reports it to the view. onStart shows loading. On
 * success the reply is parsed and either the response is delivered or the raw result is shown as
 * an error, and a failure shows its message.
 */
package cn.eltetor;

import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;

/**
 * Loads a parent column with its sub-columns for a ColumnsView. After release() replies are dropped.
 */
public class ParentColumnPresenter {
    private ColumnsView view;

    public ParentColumnPresenter(ColumnsView view) {
        this.view = view;
    }

    public void loadColumns(int parentColumnId) {
        RequestManager.getInstance().requestColumns(parentColumnId + "", "", new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) view.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                // view becomes null after release(), so replies arriving later stop here before
                // touching the view.
                if (view == null) return;
                Logger3.e("getColumn", "-ParentColumnPresenter-result-:" + result);
                ColumnsResponse response = ColumnsResponse.objectFromData(result);
                view.hideLoading();
                // A reply that parses but has no columns list goes to showError with the raw reply
                // text as the message.
                if (response != null && response.columns != null) {
                    view.onColumnsLoaded(response);
                } else {
                    view.showError(result);
                }
            }

            @Override
            public void onFail(String msg) {
                if (view == null) return;
                view.hideLoading();
                view.showError(msg);
            }
        });
    }

    public void release() {
        view = null;
    }
}
