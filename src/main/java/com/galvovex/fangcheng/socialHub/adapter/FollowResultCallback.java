/*
 * Receives the server's reply to a follow toggle. A failure shows the server's message, or a
 * default toast when the message is empty. A success flips the row's join button and its stored
 * isFollow value.
 */
package com.galvovex.fangcheng.socialHub.adapter;

import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;

class FollowResultCallback implements RequestCallback<String> {
    final FollowClickListener followClickListener;
    final String isFollow;

    FollowResultCallback(final FollowClickListener followClickListener, final String isFollow) {
        this.followClickListener = followClickListener;
        this.isFollow = isFollow;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(String data) {
        ToastUtils.show(StringUtils.isEmpty(data) ? "设置失败，请稍后重试." : data);
    }

    @Override
    public void onSuccess(String data) {
        // Recomputes the same flipped value that FollowClickListener sent; for example, an old
        // isFollow of "0" gives "1".
        String op = "0".equals(isFollow) ? "1" : "0";
        followClickListener.adapter.updateJoinButton(op, followClickListener.holder.join_tv);
        // Writes at the position captured when the row was bound, so this lands on the right bean
        // only if the list has not shifted since then.
        followClickListener.adapter.dataList.get(followClickListener.position).isFollow = op;
    }
}
