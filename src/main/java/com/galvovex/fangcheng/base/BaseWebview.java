/*
 * WebView subclass whose constructors both install a long-press handler. When the hit is of type 5
 * and the app's page-QR-scan setting is on, the handler passes the hit's extra string, with type
 * "1", to a ScanQrCodeCallback. That callback is set through setReturnScanQrCodeData.
 * releaseListeners clears it together with the download and long-click listeners, and with the
 * scroll listener on Marshmallow and above.
 */
package com.galvovex.fangcheng.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import cn.eltetor.DeviceUtils;
import cn.eltetor.LogUtils;

import com.galvovex.fangcheng.ReaderApplication;

public class BaseWebview
        extends WebView {
    public BaseWebview(Context context) {
        super(context);
        initLongClickListener();
    }

    private void initLongClickListener() {
        setLongClickable(true);

        setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = getHitTestResult();
                // No hit result or an unknown type returns false so the default long-press
                // handling still runs; every other type returns true and consumes the press, even
                // when nothing is forwarded.
                if (result == null) {
                    return false;
                }
                int i = result.getType();
                if (i == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }
                // 长按图片时把图片地址回传给页面
                if (i == 5 && ReaderApplication.getInstace().configBean.DetailsSetting.isOpenPageScanQrCode) {
                    String url = result.getExtra();
                    LogUtils.d("qrcode", "获取到的URL:=" + url);
                    // With no callback registered the URL is only logged.
                    if (scanQrCodeCallback != null) {
                        scanQrCodeCallback.onQrCodeResult(url, "1");
                    }
                }
                return true;
            }
        });
    }

    /**
     * 清除一些监听事件
     */
    public void releaseListeners() {
        setReturnScanQrCodeData(null);
        setDownloadListener(null);
        setOnLongClickListener(null);
        if (DeviceUtils.isMarshmallowOrAbove()) {
            // setOnScrollChangeListener exists on View only from Marshmallow, hence the version
            // check.
            setOnScrollChangeListener(null);
        }
    }

    /**
     * 扫描二维码回传给页面
     */
    ScanQrCodeCallback scanQrCodeCallback;

    /**
     * 注册扫描二维码回传给页面的接口
     */
    public void setReturnScanQrCodeData(ScanQrCodeCallback CodeData) {
        scanQrCodeCallback = CodeData;
    }

    /**
     * 扫描二维码回传给页面的接口
     */
    public interface ScanQrCodeCallback {
        /**
         * 回调数据的方法，用于和界面交互
         */
        void onQrCodeResult(String info, String type);
    }

    public BaseWebview(Context context,
                       AttributeSet attrs) {
        super(context, attrs);
        initLongClickListener();
    }
}
