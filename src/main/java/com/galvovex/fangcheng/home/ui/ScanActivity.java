/*
 * Runs the scan screen, which switches between a QR code scanner fragment and an AR fragment held
 * in two stacked frames, and can pass a gallery image to the scanner. initViews tints the toolbar
 * and mode buttons, shows the QR frame and installs a QrCodeFragment. onClick then moves between
 * modes, tracked in scanMode, by swapping frame visibility, button colors and the fragment in its
 * frame. Entering AR first requires privacy consent and writes the AR SDK credentials from the app
 * config. A picked image comes back through onActivityResult as a sticky event, and a back press
 * during a loaded AR session resets the scan instead of leaving.
 */
package com.galvovex.fangcheng.home.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.DeviceUtils;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;

import com.baidu.ar.bean.DuMixARConfig;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.file.ArFragment;
import com.galvovex.fangcheng.file.ScanHelpActivity;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.FileTypeUtil;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.GlideImageLoader;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ScanActivity extends BaseActivity {
    @BindView(R.id.view_toolbar_bottom_line)
    View viewToolbarBottomLine;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.scan_qrcode)
    FrameLayout scanQrCode;
    @BindView(R.id.scan_ar)
    FrameLayout scanAr;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;
    @BindView(R.id.img_right_galley)
    TextView imgRightGalley;
    @BindView(R.id.ar_button)
    RelativeLayout arButton;
    @BindView(R.id.qrcode_button)
    RelativeLayout qrCodeButton;
    @BindView(R.id.ar_icon)
    ImageView arIcon;
    @BindView(R.id.ar_txt)
    TextView arTxt;
    @BindView(R.id.qrcode_icon)
    ImageView qrCodeIcon;
    @BindView(R.id.qrcode_txt)
    TextView qrCodeTxt;
    @BindView(R.id.scan_bottom)
    LinearLayout scanBottom;
    private static final int REQUEST_CODE_CAMERA = 666;
    /**
     * Replaced on each gallery result and read only inside onActivityResult.
     */
    private ArrayList<LocalMedia> selectedMedia;
    /**
     * Null until AR mode is first entered; onBackPressed checks it before asking whether the AR
     * scene has loaded.
     */
    private ArFragment arFragment;
    private QrCodeFragment qrCodeFragment;
    private int arRequestSeed = 9973;
    /**
     * 2 means the AR view is showing; each mode button does nothing while its own mode is already
     * active.
     */
    private int scanMode = 1; // 1:QrCode
    /**
     * Reused across results and cleared before each fill, so index 0 holds the first pick of the
     * latest result.
     */
    private ArrayList<String> selectedPaths = new ArrayList<String>();

    /**
     * Opens an image-only gallery that demands exactly one pick, with no camera entry, with
     * preview and zoom, compression through FileTypeUtil.LubanCompressor and paths through
     * MediaPathResolver. The result returns under request code 188, which must match the check in
     * onActivityResult.
     */
    private void openPictureSelector() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageLoader.getInstance())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .setSelectionMode(1)
                .isPreviewImage(true)
                .isDisplayCamera(false)
                .isPreviewZoomEffect(true)
                .setSelectorUIStyle(DeviceUtils.getSelectorStyle(context))
                .setCompressEngine(new FileTypeUtil.LubanCompressor())
                .setSandboxFileEngine(new FileTypeUtil.MediaPathResolver())
                .isOriginalControl(false)
                .forResult(188);
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected String getPageTitle2() {
        return getResources().getString(R.string.arcode_title);
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    /**
     * From Lollipop on, keeps a stable layout and paints the status bar in scan_color, matching
     * the toolbar that initViews tints the same color.
     */
    @Override
    protected void applyStatusBarStyle() {
        if (DeviceUtils.isLollipopOrAbove()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (DeviceUtils.isLollipopOrAbove()) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.scan_color));

        }
    }

    /**
     * Rebuilds the AR fragment from the intent extras and puts it into the scan_ar frame;
     * commitAllowingStateLoss lets this run even after state has been saved, at the cost of the
     * change being lost if the activity is restored.
     */
    public void ar() {
        if (scanAr != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(arFragment);
            arFragment = new ArFragment();
            arFragment.setArguments(getIntent().getExtras());
            transaction.replace(R.id.scan_ar, arFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * The toolbar and the bottom mode bar are always hidden or shown together.
     */
    public void arFullScreen(boolean isFull) {
        if (isFull) {
            mToolbar.setVisibility(View.GONE);
            scanBottom.setVisibility(View.GONE);
        } else {
            mToolbar.setVisibility(View.VISIBLE);
            scanBottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            // 透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Runs after the window flags, because a status bar color only takes effect on a window
        // flagged to draw system bar backgrounds.
        applyStatusBarStyle();
        // The toolbar, its bottom line and the three toolbar buttons all take scan_color, so the
        // top strip reads as one block with the status bar.
        mToolbar.setBackgroundColor(getResources().getColor(R.color.scan_color));
        viewToolbarBottomLine.setBackgroundColor(getResources().getColor(R.color.scan_color));
        imgRightSubmit.setBackgroundColor(getResources().getColor(R.color.scan_color));
        imgRightGalley.setBackgroundColor(getResources().getColor(R.color.scan_color));
        imgLeftNavagationBack.setBackgroundColor(getResources().getColor(R.color.scan_color));

        // The screen starts in QR mode, with the QR frame shown and the AR frame hidden.
        scanQrCode.setVisibility(View.VISIBLE);
        scanAr.setVisibility(View.GONE);
        // The mode bar shows only when the config's use_ar flag is set; with it hidden, the AR
        // branch of onClick can't be reached.
        if (readApp.configBean.OverallSetting.ArSDK.use_ar) {
            scanBottom.setVisibility(View.VISIBLE);
        } else {
            scanBottom.setVisibility(View.GONE);
        }

        // Highlight scheme: the active mode's icon and label take dialogColor and the other stays
        // white; onClick swaps these when the mode changes.
        arIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
        qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(dialogColor)));
        arTxt.setTextColor(getResources().getColor(R.color.white));
        qrCodeTxt.setTextColor(dialogColor);
        // INVISIBLE keeps the help button's space in the toolbar, unlike GONE, while only the
        // gallery entry is usable in QR mode.
        imgRightSubmit.setVisibility(View.INVISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.scan_help_icon), ColorStateList.valueOf(iconColor)));
        imgRightGalley.setVisibility(View.VISIBLE);
        imgRightGalley.setTextColor(iconColor);
        // Handles the answer from the privacy dialog. On consent it initialises the SDKs and
        // checks the phone-state permission, and in every case it drops the dialog reference. The
        // listener does not switch to AR itself, so the user taps the AR button again afterwards.
        setmOnPrivacyClickListener(new PrivacyClickListener() {
            @Override
            public void onPrivacyResult(boolean allow) {
                Logger3.d("privacy", "listener :" + allow);
                if (allow) {
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                }
                materialPrivacyDialog = null;
            }
        });

        if (scanQrCode != null) {
            scanMode = 1;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            //构造扫描页面
            qrCodeFragment = new QrCodeFragment();
            qrCodeFragment.setArguments(getIntent().getExtras());
            transaction.replace(R.id.scan_qrcode, qrCodeFragment);
            transaction.commit();
        }
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code isn't checked; only request 188 with non-null data is processed, and
        // every result still reaches super at the end.
        if (requestCode == 188 && data != null) {
            try {
                selectedMedia = PictureSelector.obtainSelectorList(data);
                selectedPaths.clear();
                for (LocalMedia media : selectedMedia) {
                    String path;
                    // From Android Q on, the real file path is used, since the stored path there
                    // may be a content URI rather than a file path.
                    if (DeviceUtils.isAndroidQ()) {
                        path = media.getRealPath();
                    } else {
                        path = media.getPath();
                    }
                    selectedPaths.add(path);
                }
                // Only the first picked path is posted, sticky: the scanner takes it once it registers again on resume.
                // An empty selection posts nothing.
                if (selectedPaths.size() > 0) {
                    EventBus.getDefault().postSticky(new EventMessages.ImageDoneEvent(true, selectedPaths.get(0)));
                }
            } catch (Exception e) {
                // A failure while reading the selection is only printed; no event is posted and
                // super still runs.
                e.printStackTrace();
            }
        }

        // Forwarded so the base class and fragments receive results for other request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One handler serves the four toolbar and mode buttons, each wired with debouncing in the
     * binding. Every path except the early privacy return reaches the tracking call at the end, so
     * that return records the click itself first.
     */
    @OnClick({R.id.img_right_submit, R.id.img_right_galley,
            R.id.ar_button, R.id.qrcode_button})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right_submit:
                //帮助
                Intent intent = new Intent(ScanActivity.this, ScanHelpActivity.class);
                startActivity(intent);
                break;
            case R.id.img_right_galley:
                //从相册选取
                showPermissionDialog(context.getResources().getString(R.string.storage), new RequestCallback<Boolean>() {

                    @Override
                    public void onStart() {
                    }


                    @Override
                    public void onSuccess(Boolean result) {
                        openPictureSelector();
                    }

                    @Override
                    public void onFail(Boolean result) {

                    }

                }, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.ar_button:
                //AR模式：判断是否同意隐私协议
                if (scanMode != 2) {
                    // Without privacy consent the AR SDK isn't configured: the dialog is shown and
                    // the click tracked here, because the return skips the shared tracking call
                    // below.
                    if (!readApp.isAgreePrivacy) {
                        showPrivacyDialog();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    scanMode = 2;
                    //初始化ARSDK
                    DuMixARConfig.setAppId(readApp.configBean.OverallSetting.ArSDK.dumixar_app_id);
                    DuMixARConfig.setAPIKey(readApp.configBean.OverallSetting.ArSDK.dumixar_api_key);
                    DuMixARConfig.setSecretKey(readApp.configBean.OverallSetting.ArSDK.dumixar_secret_key);


                    scanAr.setVisibility(View.VISIBLE);
                    scanQrCode.setVisibility(View.GONE);
                    arIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(dialogColor)));
                    qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
                    arTxt.setTextColor(dialogColor);
                    qrCodeTxt.setTextColor(getResources().getColor(R.color.white));
                    imgRightSubmit.setVisibility(View.VISIBLE);
                    imgRightGalley.setVisibility(View.GONE);
                    if (scanAr != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        // The QR fragment sits in the other frame, and replace only clears
                        // scan_ar, so it must be removed explicitly.
                        transaction.remove(qrCodeFragment);
                        //ar扫描
                        arFragment = new ArFragment();
                        arFragment.setArguments(getIntent().getExtras());
                        transaction.replace(R.id.scan_ar, arFragment);
                        transaction.commit();
                    }
                }
                break;
            case R.id.qrcode_button:
                // This branch mirrors the AR branch in reverse; returning to QR needs no consent
                // check.
                if (scanMode != 1) {
                    scanMode = 1;
                    scanAr.setVisibility(View.GONE);
                    scanQrCode.setVisibility(View.VISIBLE);
                    arIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ar_icon_normal), ColorStateList.valueOf(getResources().getColor(R.color.white))));
                    qrCodeIcon.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.qrcode_icon_normal), ColorStateList.valueOf(dialogColor)));
                    arTxt.setTextColor(getResources().getColor(R.color.white));
                    qrCodeTxt.setTextColor(dialogColor);
                    imgRightSubmit.setVisibility(View.INVISIBLE);
                    imgRightSubmit.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.scan_help_icon), ColorStateList.valueOf(iconColor)));
                    imgRightGalley.setVisibility(View.VISIBLE);
                    if (scanQrCode != null) {
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        // Removes the AR fragment and installs a fresh scanner. arFragment stays
                        // referenced afterwards, but with scanMode at 1 onBackPressed ignores it.
                        transaction.remove(arFragment);
                        //构造扫描页面
                        qrCodeFragment = new QrCodeFragment();
                        qrCodeFragment.setArguments(getIntent().getExtras());
                        transaction.replace(R.id.scan_qrcode, qrCodeFragment);
                        transaction.commitAllowingStateLoss();
                    }
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBackPressed() {
        // In AR mode with a loaded scene, back resets the AR scan instead of leaving; before
        // loading, or in QR mode, it closes the screen as usual.
        if (arFragment != null && scanMode == 2) {
            if (!arFragment.arLoaded) {
                super.onBackPressed();
            } else {
                arFragment.resetScan();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The swipe and network hooks from BaseActivity are left empty, so this screen ignores those
     * events.
     */
    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void rightMoveEvent() {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }
}
