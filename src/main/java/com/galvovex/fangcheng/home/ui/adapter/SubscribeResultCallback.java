/*
 * Handles the server's reply to a subscribe or unsubscribe request. A non-blank body is decrypted
 * with the nonce and device id used for the request and parsed into a FolSubscribeBean, and each
 * column result in it is handled in turn. On success the button on the holder is restyled, the
 * column item's flag is flipped to match, a toast shows the server message, and two EventBus
 * events announce the change. On failure only a toast is shown.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.graphics.drawable.GradientDrawable;

import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.subscribe.bean.FolSubscribeBean;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class SubscribeResultCallback implements RequestCallback<String> {
    final SubscribeRequestCallback parent;
    final String nonce;
    final String deviceId;

    SubscribeResultCallback(final SubscribeRequestCallback parent, final String nonce, final String deviceId) {
        this.parent = parent;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFail(String s) {
    }

    @Override
    public void onSuccess(String s) {
        if (!StringUtils.isBlank(s)) {
            String dataStr = StringUtils.decrypt(nonce, deviceId, s);

            FolSubscribeBean bean = FolSubscribeBean.objectFromData(dataStr);

            // A reply that cannot be parsed, or that carries no cid list, changes nothing.
            if (bean != null && bean.getCids() != null) {
                for (int i = 0; i < bean.getCids().size(); i++) {
                    if (bean.getCids().get(i).isSuccess()) {
                        // Type "0" means the column was unsubscribed, so the button goes back to
                        // its subscribe text in the theme color.
                        if (bean.getType().equals("0")) {
                            parent.clickListener.holder.subColItemDyIv.setText(parent.clickListener.adapter.context.getResources().getString(R.string.sub_jdy));
                            parent.clickListener.holder.subColItemDyIv.setTextColor(parent.clickListener.adapter.themeColor);

                            // The background must already be a GradientDrawable. Its stroke is
                            // redrawn 1 dp wide in the matching color: theme color here, grey in
                            // the subscribed branch.
                            GradientDrawable mGroupDrawable = (GradientDrawable) parent.clickListener.holder.subColItemDyIv.getBackground();
                            mGroupDrawable.setStroke(DensityUtils.dp2px(parent.clickListener.adapter.context, 1),
                                    parent.clickListener.adapter.themeColor);

                            parent.clickListener.holder.subColItemDyIv.setBackgroundDrawable(mGroupDrawable);

                            // 修改原数据
                            parent.clickListener.columnItem.setIsSubscribed(false);

                        } else {
                            parent.clickListener.holder.subColItemDyIv.setText(parent.clickListener.adapter.context.getResources().getString(R.string.sub_ydy));
                            parent.clickListener.holder.subColItemDyIv.setTextColor(parent.clickListener.adapter.context.getResources().getColor(R.color.text_color_999));

                            GradientDrawable mGroupDrawable = (GradientDrawable) parent.clickListener.holder.subColItemDyIv.getBackground();
                            mGroupDrawable.setStroke(DensityUtils.dp2px(parent.clickListener.adapter.context, 1), parent.clickListener.adapter.context.getResources().getColor(R.color.text_color_aaa));

                            parent.clickListener.holder.subColItemDyIv.setBackgroundDrawable(mGroupDrawable);

                            // 修改原数据
                            parent.clickListener.columnItem.setIsSubscribed(true);
                        }

                        // 提示成功
                        ToastUtils.show(bean.getCids().get(i).getMsg() + "");

                        // The first event carries the action sent in the request, and the second
                        // carries the action and cid reported back. For example, tapping a
                        // subscribed column sends "0"; after success the flag is false, so the
                        // next tap sends "1".
                        EventBus.getDefault().post(new EventMessages.TypeStateEvent(parent.type, true));

                        EventBus.getDefault().post(new EventMessages.CommentStateEvent(true, bean.getCids().get(i).getCid(), bean.getType()));
                    } else {
                        // A blank server message falls back to a fixed failure text.
                        ToastUtils.show(!StringUtils.isBlank(bean.getCids().get(i).getMsg()) ? bean.getCids().get(i).getMsg() : "订阅失败");
                    }
                }
            }
        }
    }
}
