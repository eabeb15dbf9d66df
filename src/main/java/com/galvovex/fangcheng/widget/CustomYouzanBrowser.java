package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.content.Intent;

import com.youzan.androidsdkx5.YouzanBrowser;

/**
 * The Youzan shop web view of the service and shop columns.
 */
public class CustomYouzanBrowser extends YouzanBrowser {

    public CustomYouzanBrowser(Context context) {
        super(context);
    }

    /** Passes a picker result to the shop page; true when the page was waiting for it. */
    public boolean isReceiveFileForWebView(int requestCode, Intent data) {
        return receiveFile(requestCode, data);
    }
}
