/*
 * Handles the reply to a follow or unfollow tap on one row. It toasts the reply text, or 操作成功 when
 * the reply is empty, then toggles the clicked item's relation type and fan count locally and
 * redraws the list.
 */
package com.galvovex.fangcheng.socialHub.adapter;

import cn.eltetor.AppLogger;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.socialHub.bean.SocialUserListBean;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;

class ReporterFollowCallback implements RequestCallback<String> {
    final UserFollowClickListener clickListener;

    ReporterFollowCallback(UserFollowClickListener clickListener) {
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
        try {
            ToastUtils.show(StringUtils.isEmpty(result) ? "操作成功" : result);

            SocialUserListBean.listBean localItem=clickListener.item;
            //关注状态默认为0，即未关注,为1表示已关注，为3表示互相关注
            String followStr = localItem.relateType;
            // An empty or non-numeric fansNum counts as 0. A numeric string outside int range
            // makes Integer.valueOf throw; the catch below logs it, and the item stays unchanged
            // after the toast.
            int relatedNumber = !StringUtils.isEmpty(localItem.fansNum) && StringUtils.isNumeric(localItem.fansNum)
                    ? Integer.valueOf(localItem.fansNum) : 0;

            // Only "1" and "3" count as followed. Any other value follows, e.g. "0" with fansNum "5"
            // becomes "1" and "6"; unfollowing never drops below 0.
            if ("1".equals(followStr) || "3".equals(followStr)) {
                //被点击之前是已关注状态
                relatedNumber = relatedNumber - 1 >= 0 ? relatedNumber - 1 : 0;
                followStr = "0";
            } else {
                //被点击之前是未关注状态
                relatedNumber += 1;
                followStr = "1";
            }

            localItem.relateType = followStr;
            localItem.fansNum = relatedNumber + "";

            // Redraws every row, because the item object was changed in place and the bound views
            // still show the old state.
            clickListener.adapter.notifyDataSetChanged();
        } catch (Exception exception) {
            AppLogger.e("JSON", "JSON:" + exception.getMessage());
            onFail(exception.getMessage());
        }
    }
}
