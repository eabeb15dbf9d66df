/*
 * Receives the result of the related-column request that setListData starts for a relationid. On
 * success with a column, it shows the fragment's floating icon with the column's image and makes a
 * tap open that column by the stored id; onStart and onFail do nothing.
 */
package com.galvovex.fangcheng.askbarPlus.ui;

import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;

class ColumnFetchCallback implements RequestCallback<ColumnsResponse> {
    final AskBarPlusColumnListFragment fragment;
    final int columnId;

    ColumnFetchCallback(final AskBarPlusColumnListFragment fragment,final int columnId) {
        this.fragment = fragment;
        this.columnId = columnId;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(ColumnsResponse response) {
        if (response != null && response.column != null) {
            fragment.setupFloatingButton(response.column.imgUrl);
            fragment.bottom_scroll_floating_view.setOnClickListener(new ColumnIconClickListener(this));
        }
    }

    @Override
    public void onFail(ColumnsResponse response) {

    }
}
