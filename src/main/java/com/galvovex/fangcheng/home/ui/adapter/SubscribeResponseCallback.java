/*
 * Applies the server's reply to a subscribe or unsubscribe request. The body is decrypted with the
 * nonce and deviceId given to the constructor. Each successful column entry restyles the clicked
 * holder's subColItemDyIv, sets recSub's subscribed flag, shows the entry's message and posts two
 * sticky EventBus events. onStart and onFail do nothing.
 */
package com.galvovex.fangcheng.home.ui.adapter;

import android.graphics.drawable.GradientDrawable;

import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.bean.RecSubColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.subscribe.bean.FolSubscribeBean;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

class SubscribeResponseCallback implements RequestCallback<String> {
    /**
     * This is the route to the click listener (holder, adapter and recSub) and to the request's
     * type.
     */
    final SubColumnRequestCallback subscribeRequest;
    final String nonce;
    final String deviceId;

    SubscribeResponseCallback(final SubColumnRequestCallback subscribeRequest, final String nonce, final String deviceId) {
        this.subscribeRequest = subscribeRequest;
        this.nonce = nonce;
        this.deviceId = deviceId;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(final String res) {
        // A blank body is ignored, as is a parsed bean that is null or lacks a cids list.
        if (!StringUtils.isBlank(res)) {
            FolSubscribeBean bean = FolSubscribeBean.objectFromData(StringUtils.decrypt(nonce, deviceId, res));
            if (bean != null&&bean.getCids()!=null) {

                // Entries are handled one by one: toasts and events repeat for each successful
                // cid, and a failed entry does not stop the loop.
                for (int i = 0; i < bean.getCids().size(); i++) {
                    if (bean.getCids().get(i).isSuccess()) {
                        // The listener sends "0" when the item was already subscribed. "0"
                        // restores the theme-coloured style and marks the clicked item as not subscribed.
                        if(bean.getType().equals("0")){
                            subscribeRequest.clickListener.holder.subColItemDyIv.setText(subscribeRequest.clickListener.adapter.context.getResources().getString(R.string.sub_jdy));
                            subscribeRequest.clickListener.holder.subColItemDyIv.setTextColor(subscribeRequest.clickListener.adapter.themeColor);
                            // The background must be a GradientDrawable. Its stroke is recoloured
                            // in place, 1 dp wide after DensityUtils conversion, in both branches.
                            GradientDrawable drawable = (GradientDrawable) subscribeRequest.clickListener.holder.subColItemDyIv.getBackground();
                            drawable.setStroke(DensityUtils.dp2px(subscribeRequest.clickListener.adapter.context,1.0F), subscribeRequest.clickListener.adapter.themeColor);
                            subscribeRequest.clickListener.holder.subColItemDyIv.setBackgroundDrawable(drawable);
                            subscribeRequest.clickListener.recSub.setIsSubscribed(false);
                        }else{
                            // Any response type other than "0" counts as subscribed: the sub_ydy
                            // text, text_color_999 text, a text_color_aaa stroke, and recSub
                            // marked as subscribed.
                            subscribeRequest.clickListener.holder.subColItemDyIv.setText(subscribeRequest.clickListener.adapter.context.getResources().getString(R.string.sub_ydy));
                            subscribeRequest.clickListener.holder.subColItemDyIv.setTextColor(subscribeRequest.clickListener.adapter.context.getResources().getColor(R.color.text_color_999));
                            GradientDrawable drawable = (GradientDrawable) subscribeRequest.clickListener.holder.subColItemDyIv.getBackground();
                            drawable.setStroke(DensityUtils.dp2px(subscribeRequest.clickListener.adapter.context,1.0F), subscribeRequest.clickListener.adapter.context.getResources().getColor(R.color.text_color_aaa));
                            subscribeRequest.clickListener.holder.subColItemDyIv.setBackgroundDrawable(drawable);
                            subscribeRequest.clickListener.recSub.setIsSubscribed(true);

                        }
                        com.hjq.toast.ToastUtils.show(""+bean.getCids().get(i).getMsg());
                        // Sticky posts keep the latest event of each class, so subscribers that
                        // register later still get it. TypeStateEvent carries the request's type;
                        // CommentStateEvent carries the entry's cid and the response type.
                        EventBus.getDefault().postSticky(new EventMessages.TypeStateEvent(subscribeRequest.type, true));
                        EventBus.getDefault().postSticky(new EventMessages.CommentStateEvent(true, bean.getCids().get(i).getCid(), bean.getType()));
                    } else {
                        // A failed entry leaves holder and recSub as they were and shows its msg,
                        // or a fixed failure text when msg is blank.
                        com.hjq.toast.ToastUtils.show(!StringUtils.isBlank(bean.getCids().get(i).getMsg()) ? bean.getCids().get(i).getMsg() : "订阅失败");
                    }
                }
            }
        }
    }

    /**
     * A failed request changes nothing and shows nothing.
     */
    @Override
    public void onFail(final String errorMsg) {
    }
}
