/*
 * Handles the reply to a follow request started from one list row. On success, the adapter's
 * SocialHelper computes the row's new relation type from three inputs: the old type, the
 * mutual-follow flag and the server reply. The callback then restyles that row's join button;
 * start and failure are ignored.
 */
package com.galvovex.fangcheng.socialHub.adapter;

import cn.eltetor.RequestCallback;

class FollowCallback implements RequestCallback<String> {
    final UserFollowClickListener clickListener;

    FollowCallback(UserFollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFail(String result) {
    }

    @Override
    public void onSuccess(String result) {
        clickListener.adapter.dataList.get(clickListener.position).relateType = clickListener.adapter.followHelper.computeRelateType(
                clickListener.adapter.dataList.get(clickListener.position).relateType ,
                clickListener.item.isEachFollow ,
                result
        );

        // 修正按钮状态
        clickListener.adapter.followHelper.setFollowButton(clickListener.adapter.context , clickListener.item.relateType , clickListener.holder.join_tv);
    }
}
