/*
 * Handles the server's reply to a favourite-removal event and updates the fragment. On a reply it
 * toasts the success text, or else the server's message, or else a default failure text. It then
 * removes the row at the captured position from the fragment's collectList and refreshes the
 * adapter, and an emptied list switches to the no-data view. A request error only shows the
 * failure toast and leaves the list unchanged.
 */
package com.galvovex.fangcheng.memberCenter.ui.fragments;

import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.bean.EventResponse;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;

class CollectRemoveCallback implements RequestCallback<EventResponse> {
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(EventResponse result) {
        String msg = "";
        if (result.isSuccess()) {
            msg = menuCallback.clickHandler.fragment.getResources().getString(R.string.setting_collect_remove);
        } else {
            if (!StringUtils.isEmpty(result.getMsg())) {
                msg = result.getMsg();
            } else {
                msg = menuCallback.clickHandler.fragment.getResources().getString(R.string.base_remove_collect_fail);
            }
        }
        ToastUtils.show(msg);
        // The row is removed whether or not isSuccess() is true. The index was captured at long
        // press, so it is correct only if collectList has not changed since then.
        menuCallback.clickHandler.fragment.collectList.remove(menuCallback.position);
        menuCallback.clickHandler.fragment.adapter.setDataList(menuCallback.clickHandler.fragment.collectList);
        menuCallback.clickHandler.fragment.adapter.notifyDataSetChanged();
        if (menuCallback.clickHandler.fragment.collectList.size() == 0) {
            menuCallback.clickHandler.fragment.showError("");
        }
    }

    @Override
    public void onError(EventResponse result) {
        ToastUtils.show(menuCallback.clickHandler.fragment.getResources().getString(R.string.base_remove_collect_fail));
    }

    final CollectMenuCallback menuCallback;

    CollectRemoveCallback(final CollectMenuCallback menuCallback) {
        this.menuCallback = menuCallback;
    }
}
