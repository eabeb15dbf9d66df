/*
 * Handles a tap on a row's praise area. A bean already marked praised only gets a toast. Otherwise
 * a praise event is sent for the bean's id, and PraiseCallback updates the row on success. The
 * owner adapter, bean and holder are kept so that callback can reach them.
 */
package com.galvovex.fangcheng.socialHub.adapter;

import android.view.View;

import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.socialHub.bean.DynamicSocialListBean;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PraiseClickListener implements View.OnClickListener {
    final SocialListAdapter owner;
    final DynamicSocialListBean bean;
    final SocialListAdapter.MyViewHolder holder;

    PraiseClickListener(final SocialListAdapter owner, final DynamicSocialListBean bean, final SocialListAdapter.MyViewHolder holder) {
        this.owner = owner;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if ("1".equals(bean.isPraise)) {
            ToastUtils.show("您已经赞过了");
        } else {
            NewsEventSender.getInstance().sendNewsEvent(bean.id, "11", "2", "0", new PraiseCallback(this));
        }
        // The analytics click is recorded in both branches.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
