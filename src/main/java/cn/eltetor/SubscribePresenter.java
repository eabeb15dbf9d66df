/*
 * Each method sends one static request of SubListPresenter and forwards the answer to a single
 * receiver: rankings go to refreshCallback, recommended columns to statusView and subscription
 * pages to view. Failures deliver "" or success false with an empty list instead of an error. None
 * of the three receivers is null-checked, so each must be non-null when its method runs.
 */
package cn.eltetor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the subscription tab of SubListFragmentNew: the recommended rankings, the recommended
 * columns and one page of my subscriptions, through the requests of SubListPresenter.
 */
public class SubscribePresenter {
    private SubscribeView view;
    private StatusView statusView;
    private ListRefreshCallback refreshCallback;

    public SubscribePresenter(SubscribeView view, StatusView statusView, ListRefreshCallback refreshCallback) {
        this.view = view;
        this.statusView = statusView;
        this.refreshCallback = refreshCallback;
    }

    /**
     * Requests the recommended rankings for cid and uid. The null failure argument is replaced
     * with a new empty list.
     */
    public void loadMySubscribe(String cid, String uid) {
        SubListPresenter.requestRecSubRank(cid, uid, new RequestCallback<ArrayList<HashMap<String, String>>>() {
            @Override
            public void onSuccess(ArrayList<HashMap<String, String>> result) {
                refreshCallback.onRecRankLoaded(true, result);
            }

            @Override
            public void onFail(ArrayList<HashMap<String, String>> msg) {
                refreshCallback.onRecRankLoaded(false, new ArrayList<>());
            }
        });
    }

    public void loadRecSubColumns(int cid, String columnStyles) {
        SubListPresenter.requestRecSubColumns(cid, columnStyles, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                statusView.getRecSubColumns(result);
            }

            @Override
            public void onFail(String msg) {
                statusView.getRecSubColumns("");
            }
        });
    }

    /**
     * The uid for this page comes from the common params inside requestMySubscribe, not from a
     * caller argument.
     */
    public void requestSubList(int rowNumber, int lastFileID, int pageSize, String pageNum, String type, String cid) {
        SubListPresenter.requestMySubscribe(rowNumber, lastFileID, pageSize, pageNum, type, cid, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                view.getMySubscribe(result);
            }

            @Override
            public void onFail(String msg) {
                view.getMySubscribe("");
            }
        });
    }
}
