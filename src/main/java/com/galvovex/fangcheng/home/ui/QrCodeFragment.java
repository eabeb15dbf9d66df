/*
 * Runs a camera QR scanner tab and turns each decoded text into an action. Empty text shows a
 * not-found toast and resumes scanning. A link opens a web or sport detail screen and finishes the
 * host activity. Any other text appears in a Snackbar with a copy button. Results come either from
 * the scanner delegate or from a sticky EventBus event with a gallery image path, which is decoded
 * on a background thread. The camera starts in onResume and stops in onStop. The fragment is
 * registered on EventBus only between onResume and onPause.
 */
package com.galvovex.fangcheng.home.ui;

import cn.eltetor.ServerConfig;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.eltetor.DeviceUtils;
import cn.eltetor.Logger3;
import cn.eltetor.ScanCameraHelper;
import cn.eltetor.SignUtil;

import com.baidu.ar.DuMixCallback;
import com.baidu.ar.DuMixController;
import com.baidu.ar.DuMixInput;
import com.baidu.ar.DuMixOutput;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.activites.ui.SportDetailActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.home.ui.service.HomeServiceWebViewActivity;
import com.galvovex.fangcheng.util.StringUtils;
import com.google.android.material.snackbar.Snackbar;
import com.hjq.toast.ToastUtils;

import java.net.URLEncoder;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QrCodeFragment extends HomeTabFragment implements QRCodeView.Delegate {
    /**
     * Built once, when the class loads, from the server config's base URL. isPortalUrl uses its
     * host, and the sport redirect strips 'api/' from it to get the site root.
     */
    private static final String PORTAL_API_URL = ServerConfig.getInstance().getBaseUrl() + "/api/";
    @BindView(R.id.zxingview)
    QRCodeView mQRCodeView;
    protected DuMixController duMixController;
    private DuMixCallback duMixCallback;
    private ScanCameraHelper scanCameraHelper;
    private DuMixInput duMixInput;
    private DuMixOutput duMixOutput;
    private SurfaceTexture surfaceTexture;
    private int previewWidth = 1280;
    private int previewHeight = 720;
   private boolean isFlagSet=false;
    private int requestCode=1001;

    @Override
    protected void initView() {
        // 打开沉浸模式，布局从屏幕顶部开始，即布局延伸至statusBar
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        mQRCodeView.getScanBoxView().setScanLineColor(dialogThemeColor);
        mQRCodeView.getScanBoxView().setCornerColor(dialogThemeColor);
        // Decoded text now reaches onScanQRCodeSuccess, and camera failures reach
        // onScanQRCodeOpenCameraError.
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void initArguments(Bundle bundle) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qr_code;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void onDestroy() {
        // mQRCodeView is null if the view was never bound or has already been unbound.
        if (mQRCodeView != null)
            mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mQRCodeView != null) {
            // Only decoding pauses here. The camera itself stays open until onStop.
            mQRCodeView.stopSpot();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Registering happens before super.onResume. A sticky image event posted while paused is
        // delivered as soon as registration runs. The isRegistered guard prevents a double
        // registration, which EventBus rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        super.onResume();
        if (mQRCodeView != null) {
            mQRCodeView.startCamera();
            mQRCodeView.showScanRect();
            mQRCodeView.startSpot();
        }

    }


    @Override
    public void onStop() {
        if (mQRCodeView != null) {
            mQRCodeView.stopCamera();
        }
        super.onStop();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger3.e(className, className + "打开相机出错");
    }

    /**
     * ASYNC runs this on an EventBus background thread, so decoding the image file does not block
     * the UI. View work is posted back with runOnUiThread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public void syncDecodeQRCode(EventMessages.ImageDoneEvent event) {//解析从相册里面选择的图片
        // An event that is not done or has no path skips decoding but is still removed below.
        if (true == event.isDone && !StringUtils.isEmpty(event.imagePath)) {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mQRCodeView.showScanRect();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The file is decoded on this background thread. Only the handling of the result is
            // posted to the UI thread.
            final String text = QRCodeDecoder.syncDecodeQRCode(event.imagePath);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handleScanResult(text);
                }
            });
        }

        // Removing the sticky event stops a later registration from replaying the same image.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger3.d(className, className + "result:" + result);
        handleScanResult(result);
    }

    //处理二维码扫描结果
    private void handleScanResult(final String scanResult) {
        try {
            String result = scanResult;
            // The vibration runs for every result, including empty ones.
            vibrate2();
            // Empty text keeps the user on the scanner: a toast is shown and spotting resumes.
            if (StringUtils.isEmpty(scanResult)) {
                ToastUtils.show(getResources().getString(R.string.arcode_no_find));
                if (null != mQRCodeView) {
                    mQRCodeView.startSpot();
                }
            } else if (!StringUtils.isEmpty(result) && (StringUtils.isUrl(result) || result.contains("https://"))) {

                Logger3.d(className, className + "-startRrcodeResult-");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("columnName", getResources().getString(R.string.arcode_title));
                boolean isSport = false, isNeedRedirectSport = false;
                // A sport link is recognised either by StringUtils.isSportUrl on the lowercased
                // text or by the substring 'sport_router_detail'.
                if (StringUtils.isSportUrl(result.toLowerCase()) || result.contains("sport_router_detail")) {
                    isSport = true;
                }
                String vSign = "";
                // vSign and sportID are read from the host activity's launch extras, not from the
                // scanned text.
                Bundle  bun = activity.getIntent().getExtras();
                if (bun != null) {
                    vSign = (String) bun.get("vSign");
                }
                // There are three cases. A non-sport link on the portal domain gets uid, device id
                // and signature appended. Otherwise, if the host passed a vSign, the link is
                // wrapped in the portal's qrlink_sport_router redirect. Otherwise the link is left
                // as it is.
                if (isPortalUrl(result) && !isSport) {
                    result = appendAuthParams(result);
                } else if (!StringUtils.isBlank(vSign) && activity != null && !activity.isFinishing()) {
                    // bun is non-null here, since a non-blank vSign can only have come from it.
                    String sportID = (String) bun.get("sportID");
                    bundle.putString("vSign", vSign);
                    bundle.putString("sportID", sportID);
                    String sportID2 = Uri.parse(result).getQueryParameter("sportID");
                    // If the scanned sportID differs from the host's, the web router below is used
                    // instead of SportDetailActivity. If either id is blank, they are treated as
                    // matching.
                    if (!StringUtils.isBlank(sportID2) && !StringUtils.isBlank(sportID) && !sportID.equals(sportID2)) {
                        isNeedRedirectSport = true;
                    }
                    HashMap<String, String> map = ApiUrls.buildCommonParams();
                    String redirectUrl = URLEncoder.encode(result + "&uid=" + map.get("uid") + "&deviceID=" + map.get("deviceID"));
                    String root = PORTAL_API_URL.replace("api/", "");
                    result = root + "qrlink_sport_router?vSign=" + vSign + "&redirectUrl=" + redirectUrl;
                }

                if (isSport) {
                    bundle.putBoolean("isSport", true); // 是否是体育
                    HashMap<String, String> map = ApiUrls.buildCommonParams();
                    // SportDetailActivity is used only when the final URL contains 'sport_detail'
                    // and no sportID mismatch was found.
                    if (result.contains("sport_detail") && !isNeedRedirectSport) {
                        intent.setClass(context, SportDetailActivity.class);
                    } else {
                        intent.setClass(context, HomeServiceWebViewActivity.class);
                        // Without a vSign, the router step was skipped, so uid and deviceID are
                        // appended directly. '&' is used, so the link is expected to already carry
                        // a query string.
                        if (StringUtils.isBlank(vSign)) {
                            result += "&uid=" + map.get("uid") + "&deviceID=" + map.get("deviceID");
                        }
                    }
                } else {
                    intent.setClass(context, HomeServiceWebViewActivity.class);
                }
                // The final URL goes through StringUtils.formatUrl and is passed under 'url',
                // along with the 'columnName' title.
                bundle.putString("url", StringUtils.formatUrl(result));
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing the host activity after the launch means returning from the opened
                // screen does not land back on the scanner.
                if (activity != null) {
                    activity.finish();
                }

            } else {
                // For text that is not a link, the Snackbar shows it for a long duration with a
                // copy action. Scanning resumes only once the Snackbar is dismissed.
                Snackbar snackbar = Snackbar.make(mQRCodeView, scanResult, Snackbar.LENGTH_LONG);
                snackbar.setAction(getResources().getString(R.string.arcode_copy), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StringUtils.copyToClipboard(context.getApplicationContext(), scanResult);
                    }
                }).addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        super.onDismissed(snackbar, event);
                        Logger3.d(className, className + "-SnackBar-onDismissed");
                        if (mQRCodeView != null) {
                            mQRCodeView.startSpot();
                        }
                    }

                    @Override
                    public void onShown(Snackbar snackbar) {
                        super.onShown(snackbar);
                        Logger3.d(className, className + "-SnackBar-onShown");
                    }
                }).show();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isPortalUrl(String url) {
        // The link's host is matched against the portal host with its first label dropped. For
        // example, the portal 'api.example.com' gives 'example.com', which accepts 'example.com'
        // and 'm.example.com' but not 'badexample.com'. A portal host with no dot is compared
        // whole, and a link with no host returns false.
        String host = Uri.parse(url).getHost();
        String portalHost = Uri.parse(PORTAL_API_URL).getHost();
        if (host == null || portalHost == null) {
            return false;
        }
        host = host.toLowerCase();
        int dot = portalHost.indexOf('.');
        String portalDomain = dot >= 0 ? portalHost.substring(dot + 1) : portalHost;
        return host.equals(portalDomain) || host.endsWith("." + portalDomain);
    }

    private String appendAuthParams(String result) {
        String xky_sign;
        String xky_deviceid;
        // uid falls back to 0 when no account is loaded.
        int uid = loadAccount() != null ? loadAccount().getUid() : 0;
        try {
            xky_deviceid = ApiUrls.getDeviceId();
            xky_sign = SignUtil.sign("YOUR_SIGN_KEY", xky_deviceid);
            Logger3.d(className, className + "-xky_deviceid-" + xky_deviceid);
            if (!result.contains("xky_deviceid") && !result.contains("xky_sign")) {
                result += result.contains("?") ? "&uid=" : "?uid=";
                result += uid + "&xky_deviceid=" + xky_deviceid + "&xky_sign=" + xky_sign;
            }
        } catch (Exception e) {
            // Every step that can throw runs before anything is appended, so on failure the link
            // is returned unchanged.
            Logger3.d(className, className + "-verifyQRCodeResult-" + e.getMessage());
        }
        return result;
    }

    private void vibrate2() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }
}
