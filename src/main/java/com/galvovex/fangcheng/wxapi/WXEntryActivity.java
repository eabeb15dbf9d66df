/*
 * Passes each intent that starts or reaches this activity to the SDK's handleIntent, which calls
 * back onReq or onResp. The activity then closes at once, so it shows nothing. Only onResp acts:
 * it posts a subscription reply whose action is "confirm" on EventBus.
 */
package com.galvovex.fangcheng.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.EventMessages;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands its replies to this activity (the SDK starts &lt;package&gt;.wxapi.WXEntryActivity). A confirmed
 * subscription to a message template (HomeWxHuodongActivity's request) goes to that page as a sticky WxTemplateEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes from the application's loaded config, and the api object is kept for
        // onNewIntent.
        wxApi = WXAPIFactory.createWXAPI(this, ReaderApplication.getInstace().configBean.thirdParam.wechat.appId, true);
        wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent rather than the one that
        // first started the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SubscribeMessage.Resp && "confirm".equals(((SubscribeMessage.Resp) resp).action)) {
            SubscribeMessage.Resp sub = (SubscribeMessage.Resp) resp;
            // A sticky post keeps the event for a subscriber that registers after this activity
            // has finished. The scene number is sent as text.
            EventBus.getDefault().postSticky(new EventMessages.WxTemplateEvent(sub.openId, sub.templateID, sub.reserved, String.valueOf(sub.scene)));
        }
    }
}
