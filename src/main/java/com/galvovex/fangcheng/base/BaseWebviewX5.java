/*
 * Abstract Tencent X5 WebView base whose three constructors install the same long-press handler. A
 * missing hit result or type 0 returns false. A type-5 hit with the page-QR-scan setting on passes
 * its extra string and "1" to the subclass's onQrCodeScanned. Every other case consumes the press
 * by returning true.
 */
package com.galvovex.fangcheng.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.eltetor.LogUtils;

import com.galvovex.fangcheng.ReaderApplication;
import com.tencent.smtt.sdk.WebView;

public abstract class BaseWebviewX5 extends WebView {
    private Context context;

    private void initLongClickListener() {
        setLongClickable(true);

        setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                HitTestResult result = getHitTestResult();
                if (result == null) {
                    return false;
                }
                int i = result.getType();
                if (i == 0) {
                    return false;
                }
                // 长按图片时把图片地址交给子类处理
                if (i == 5 && ReaderApplication.getInstace().configBean.DetailsSetting.isOpenPageScanQrCode) {
                    String url = result.getExtra();
                    LogUtils.d("qrcode", "获取到的URL:=" + url);
                    // Unlike BaseWebview there is no callback to register or clear; the subclass
                    // implements onQrCodeScanned and receives the URL directly.
                    onQrCodeScanned(url, "1");
                }
                return true;
            }
        });
    }

    public BaseWebviewX5(Context context,
                         boolean privateBrowsing) {
        super(context, privateBrowsing);
        this.context = context;
        initLongClickListener();
    }

    /**
     * Called from the long-click listener on the view's thread; the only call passes "1" as the
     * second argument.
     */
    public abstract void onQrCodeScanned(String url, String serverName);

    public BaseWebviewX5(Context context,
                         AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLongClickListener();
    }

    public BaseWebviewX5(Context context) {
        super(context);
        this.context = context;
        initLongClickListener();
    }
}
