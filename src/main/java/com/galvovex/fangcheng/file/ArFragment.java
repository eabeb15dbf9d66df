/*
 * Runs a camera-driven AR scan screen. The GLSurfaceView renderer creates the input and output
 * textures, and onTexturesCreated wraps them for the DuMix controller. The first onSurfaceChanged
 * calls setup, and its callback then loads the cloud image-recognition scene. When an image is
 * recognized, onCaseSelected stops the scan timeout, downloads that case through CaseLoader and
 * loads it full screen. A timer shows a "not found" dialog after scanTimeoutMs unless a case was
 * recognized, and both dialog buttons re-arm it. Lua messages from the scene open URLs or drive
 * the TTS and mic modules, and the pause, resume and destroy hooks stop and restart the camera,
 * timer, modules and controller.
 */
package com.galvovex.fangcheng.file;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.eltetor.CaseLoader;
import cn.eltetor.RequestCallback;
import cn.eltetor.ScanCameraHelper;

import com.baidu.ar.ARType;
import com.baidu.ar.DefaultParams;
import com.baidu.ar.DefinedLuaListener;
import com.baidu.ar.DuMixCallback;
import com.baidu.ar.DuMixController;
import com.baidu.ar.DuMixErrorType;
import com.baidu.ar.DuMixInput;
import com.baidu.ar.DuMixOutput;
import com.baidu.ar.DuMixStateListener;
import com.baidu.ar.content.ContentCloud;
import com.baidu.ar.content.IARCaseInfo;
import com.baidu.ar.lua.LuaMsgListener;
import com.baidu.ar.photo.PhotoCallback;
import com.baidu.ar.record.RecordCallback;
import com.baidu.speech.utils.LogUtil;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.ar.module.ArModule;
import com.galvovex.fangcheng.ar.module.ArModuleFactory;
import com.galvovex.fangcheng.ar.module.MicModule;
import com.galvovex.fangcheng.ar.module.TtsModule;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.HomeTabFragment;
import com.galvovex.fangcheng.common.NavigationHelper;
import com.galvovex.fangcheng.home.ui.ScanActivity;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.util.TextureRenderer;
import com.galvovex.fangcheng.widget.ScanCoverView;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ArFragment extends HomeTabFragment implements ArModule.ArCaseCallback, TextureRenderer.RendererCallback, SurfaceTexture.OnFrameAvailableListener, View.OnClickListener {


    /**
     * Length passed to startRecord: 10 * 1000 = 10000 ms, so ten seconds.
     */
    private static final long   RECORD_DURATION_MS = 10 * 1000;
    /**
     * Every capture and every recording is given the same fixed path on external storage.
     */
    private static final String PICTURE_PATH       = "/sdcard/ardata/picture_.jpg";
    private static final String RECORD_PATH        = "/sdcard/ardata/record_.mp4";
    /**
     * Obtained in initController and set to null in onDestroy, so code that can run later checks
     * it for null first.
     */
    protected DuMixController controller;
    /**
     * Passed to controller.setup on the first onSurfaceChanged; initView sets it to
     * defaultCallback, so it must be in place before the first surface-size callback.
     */
    private DuMixCallback setupCallback;
    private SurfaceTexture     cameraTexture;
    /**
     * Camera frame size. The input is built as 1280 x 720, and the output is first built with the
     * two swapped (720 x 1280) until onSurfaceChanged sizes it to the view.
     */
    private int                arWidth              = 1280;
    private int                arHeight             = 720;
    private boolean            frontCamera          = false;

    ImageView backButton;
    ScanCoverView scanCoverView;
    /**
     * Set in onCaseSelected and cleared when scanning restarts; while it is true, startScanTimer
     * schedules no timeout.
     */
    boolean recognized = false;
    Timer timer;
    TimerTask timerTask;
    /**
     * Delay before the not-found dialog appears: 15000 ms, or 15 seconds.
     */
    int scanTimeoutMs = 15000;

    private DuMixInput         cameraInput;
    private DuMixOutput        arOutput;
    /**
     * Stays false until the first onSurfaceChanged, which runs controller.setup exactly once;
     * later size changes only resize the output.
     */
    private boolean            outputSized = false;

    private View      arLayout;
    private FrameLayout rootLayout;
    GLSurfaceView    glView;
    private ArModule.ArCaseCallback  arListener;
    private TtsModule ttsModule;
    private MicModule micModule;
    TextView tipView;

    CaseLoader      caseLoader;
    ContentCloud contentCloud;
    AVLoadingIndicatorView loadingView;
    /**
     * True while a downloaded case is shown full screen; the back button and resetScan set it back
     * to false.
     */
    public boolean arLoaded = false;

    private boolean recording = false;

    /**
     * Camera helper that feeds the controller's input texture; startCamera creates it lazily and
     * releaseRenderer drops it.
     */
    private ScanCameraHelper renderer;



    /**
     * Runs on the UI thread, as startScanTimer does, so cancelling and replacing the timer never
     * interleave.
     */
    private void cancelScanTimer() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                timer.cancel();
            }
        });
    }

    /**
     * Sets the result listener before starting the download, so it is in place when progress and
     * completion arrive. The listener then loads the downloaded case into the controller with the
     * given type.
     */
    private void loadCase(final ARType type, String arKey) {

        caseLoader.setListener(new CaseLoader.Listener() {

            @Override
            public void onProgress(String arKey, int progress) {
                LogUtil.e("arKey = "+arKey+"progress = "+progress);
            }

            @Override
            public void onLoaded(IARCaseInfo caseInfo, boolean success) {

                // If the case is refused or the device hardware can't run it, a toast is shown and
                // the hosting activity is finished, whatever the success flag says.
                if (caseInfo != null && (caseInfo.isRefused() || !caseInfo.isHardwareSatisfied())) {
                    showUnsupportedDevice();
                    getActivity().finish();
                    return;
                }

                // The visible UI changes are posted to the UI thread, while the case load itself
                // is issued directly from this callback.
                if (success && caseInfo != null) {
                    logStatus("开始加载case");
                    applyTrackMode(type);

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            arLoaded = true;
                            loadingView.setVisibility(View.GONE);
                            scanCoverView.setVisibility(View.GONE);
                            tipView.setVisibility(View.GONE);
                            ((ScanActivity)getActivity()).arFullScreen(true);
                        }
                    });

                    // Loads from the local path of the downloaded case, with an empty key.
                    controller.loadCase(type, caseInfo.getArCasePath(),"");
                } else {
                    logStatus("加载case失败");
                }
            }

        });

        // The spinner is hidden only by the success branch of onLoaded.
        loadingView.setVisibility(View.VISIBLE);
        logStatus("开始下载case");
        caseLoader.download(contentCloud, arKey);
    }

    /**
     * The state listener starts the camera on the controller's input texture as soon as that
     * texture is attached.
     */
    private void initController() {
        DefaultParams params = new DefaultParams();

        controller = DuMixController.getInstance(getActivity(), params);
        controller.setStateListener(new DuMixStateListener() {

            @Override
            public void onInputSurfaceTextureAttach(SurfaceTexture surfaceTexture) {
                cameraTexture = surfaceTexture;
                // 传递到渲染器，创建输入图像
                startCamera(surfaceTexture, false);
            }
        });
    }

    private void initGlView() {
        // Uses a GLES 2 context. Frames are drawn only when requestRender is called, which
        // onFrameAvailable does for each new output frame.
        glView.setEGLContextClientVersion(2);
        TextureRenderer textureRenderer = new TextureRenderer(this);
        glView.setRenderer(textureRenderer);
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        glView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Copies the field into a local variable, so if onDestroy nulls it between the
                // check and the call, the touch still reaches the same instance.
                DuMixController controller = ArFragment.this.controller;
                return controller == null ? false : controller.onTouch(glView, event);
            }
        });
    }

    /**
     * Opens camera 0 at arWidth x arHeight, using the current display rotation, and streams it
     * into the given texture.
     */
    private void startCamera(SurfaceTexture cameraTex, boolean switchCamera) {
        if (renderer == null) {
            renderer = new ScanCameraHelper();
        }
        // Stops any running stream before reopening, so a resume or back-button restart doesn't
        // open the camera on top of an active session.
        renderer.stop();
        int screenOrientation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
        // 启动相机
        renderer.open(0, arWidth, arHeight, screenOrientation);
        renderer.setTexture(cameraTex);
        renderer.start();
    }

    /**
     * Stops, closes and releases the helper in that order, then nulls it so startCamera builds a
     * fresh one; calling it again does nothing because of the null check.
     */
    private void releaseRenderer() {
        if (renderer != null) {
            renderer.stop();
            renderer.close();
            renderer.release();
            renderer = null;
        }
    }

    /**
     * If neither a gray level nor a theme color is set, the gray level defaults to 2.
     */
    private void initLayout() {
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor)){
            themeData.themeGray = 2;
        }
        // Clearing the root first means a repeated call replaces the AR layout instead of stacking
        // a second copy.
        rootLayout.removeAllViews();

        arLayout = activity.getLayoutInflater().inflate(R.layout.bdar_layout_arui, null);
        arLayout.findViewById(R.id.takepicture).setOnClickListener(this);
        arLayout.findViewById(R.id.startrecord).setOnClickListener(this);
        arLayout.findViewById(R.id.stoprecord).setOnClickListener(this);
        glView = arLayout.findViewById(R.id.bdar_view);

        tipView = arLayout.findViewById(R.id.scan_ar_tip);
        scanCoverView = arLayout.findViewById(R.id.scan_cover_view);
        backButton = arLayout.findViewById(R.id.bdar_titlebar_back);
        loadingView = arLayout.findViewById(R.id.avi);
        loadingView.setIndicatorColor(dialogThemeColor);

        rootLayout.addView(arLayout);

    }

    /**
     * Default Callback.
     */
    private DuMixCallback defaultCallback = new DuMixCallback() {
        // Runs after controller.setup completes. It loads the cloud image-recognition scene with
        // an empty path and key, then binds that type's module, which reports recognized images to
        // onCaseSelected.
        @Override
        public void onSetup(boolean isError, DuMixInput input, DuMixOutput output) {
            // start scene load 加载初始package包
            ARType[] types = {ARType.CLOUD_IR};
            String scenePackagePath = "";
            String scenePackageAppkey = "";
            for (ARType arType : types) {
                controller.loadCase(arType, scenePackagePath, scenePackageAppkey);
                bindModule(arType);
            }
        }

        @Override
        public void onCaseCreate(boolean isError, String errorObj, String errorStr) {

        }

        @Override
        public void onCaseDestroy() {

        }

        @Override
        public void onRelease() {

        }

        @Override
        public void onError(DuMixErrorType type, String msg, String caseId) {

        }
    };

    DefinedLuaListener luaListener = new DefinedLuaListener() {

        @Override
        public void onRequireSwitchCamera(int index) {
        }

        @Override
        public void onOpenUrl(String url, int i, HashMap<String, Object> hashMap) {
            // Opens the URL requested by the scene in the app's web view, under a fixed column
            // title.
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putString("columnName", "识别结果");
            NavigationHelper.openServiceWebView(context,bundle);
        }
    };

    LuaMsgListener luaMsgListener = new LuaMsgListener() {
        // 指定监听lua消息的key
        @Override
        public List<String> getMsgKeyListened() {
            // Only Lua messages that carry the event_id key are delivered to onLuaMessage.
            List<String> msgKeys = new ArrayList<String>();
            msgKeys.add("event_id");
            return msgKeys;
        }

        @Override
        public void onLuaMessage(HashMap<String, Object> data) {
            // Dispatches on event_id. The mic and TTS modules are created on their first use and
            // reuse the same controller and callback; tts speaks the event_text of the message.
            if (data.get("event_id").toString().equals("click_me")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            } else if (data.get("event_id").toString().equals("show_mic")) {
                if (micModule == null) {
                    micModule = new MicModule(getActivity(), controller);
                    micModule.setCallback(arListener);
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            } else if (data.get("event_id").toString().equals("tts")) {
                // 播放语音
                if (ttsModule == null) {
                    ttsModule = new TtsModule(getActivity(), controller);
                    ttsModule.setCallback(arListener);
                }
                // 获得lua消息中的文本
                String tts = data.get("event_text").toString();
                ttsModule.speak(tts);
            }
        }
    };

    /**
     * 为对应的CASE绑定特定的模块
     */
    private void bindModule(ARType type) {
        // 根据引擎内置的类型加载对应显示需求的模块
        ArModule baseModule = ArModuleFactory.create(type, controller.getARProxyManager());
        // 设置对应模块显示回调
        if (baseModule != null) {
            baseModule.setCallback(this);
        }
    }

    /**
     * Both registrations go to the controller, so this must run after initController.
     */
    private void registerListeners() {
        // 通知Lua消息的回调
        controller.setDefinedLuaListener(luaListener);
        // 在Lua脚本中使用bdduar.send向外发送消息时触发
        controller.addLuaMsgListener(luaMsgListener);
    }


    private void applyTrackMode(final ARType type) {
        if (type == ARType.TRACK_2D) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    /**
     * Both buttons behave the same: they re-arm the timeout and dismiss, so the dialog returns
     * after another scanTimeoutMs if nothing is recognized.
     */
    private void showNotFoundDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("未发现识别图")
                .setMessage("请重新扫描\r\n如有疑问请点击右上角帮助")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        startScanTimer(scanTimeoutMs);
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("重新扫描", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        startScanTimer(scanTimeoutMs);
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    /**
     * Builds a new Timer each time because a cancelled java.util.Timer cannot schedule more tasks.
     */
    private void startScanTimer(final int delay) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (timer != null) {
                    timer.cancel();
                }
                timer = new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // A TimerTask runs on the timer's background thread, so the dialog is
                        // posted back to the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showNotFoundDialog();
                            }
                        });
                    }
                };
                // If a case has already been recognized, the new timer is created but nothing is
                // scheduled on it.
                if (!recognized) timer.schedule(timerTask, delay);
            }
        });
    }

    /**
     * Returns from a loaded case to scanning: it leaves full screen, shows the cover and tip,
     * reloads the cloud-recognition scene and re-arms the timeout, but unlike the back button it
     * does not restart the camera.
     */
    public void resetScan() {
        arLoaded = false;
        ((ScanActivity)getActivity()).arFullScreen(false);
        scanCoverView.setVisibility(View.VISIBLE);
        tipView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        if (controller != null){
            controller.clearCase();
        }
        controller.loadCase(ARType.CLOUD_IR, "", "");

        recognized = false;
        startScanTimer(scanTimeoutMs);


    }

    protected void setSetupCallback(DuMixCallback setupCallback) {
        this.setupCallback = setupCallback;
    }

    /**
     * ArModule CloudCase callback.
     *
     * @param type    case type
     * @param caseKey case key
     */
    @Override
    public void onCaseSelected(final ARType type, String caseKey) {
        // Marks the scan as recognized and cancels the timeout before starting the download, so
        // the not-found dialog doesn't appear while the case loads.
        recognized = true;
        cancelScanTimer();
        loadCase(type, caseKey);
        bindModule(type);
    }


    /**
     * Create inputTexture & outputTexture
     */
    @Override
    public void onTexturesCreated(SurfaceTexture inputTexture, SurfaceTexture outputTexture) {
        // The input wraps the camera texture at 1280 x 720, and the output starts at 720 x 1280.
        // The frame listener on the output drives rendering through onFrameAvailable.
        cameraTexture = inputTexture;
        cameraInput = new DuMixInput(inputTexture, arWidth, arHeight);
        cameraInput.setFrontCamera(frontCamera);
        arOutput = new DuMixOutput(outputTexture, arHeight, arWidth);
        outputTexture.setOnFrameAvailableListener(this);
    }

    protected void logStatus(final String msg) {
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                String status = "endSuccess===>" + msg;
            }
        });

    }

    /**
     * Posted to the UI thread because the case loader's callback calls it.
     */
    public void showUnsupportedDevice() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show("不支持该机型");
            }
        });
    }

    @Override
    public void showTips(final String msg) {
        logStatus(msg);
    }


    /**
     * Uses backButton, which initLayout finds in onCreate, so the layout must already be inflated.
     * setupCallback is set here, before onSurfaceChanged passes it to setup.
     */
    @Override
    protected void initView() {
        // 初始化
        initController();
        // 初始化GLSurfaceView
        initGlView();
        // Setup
        setSetupCallback(defaultCallback);
        contentCloud = new ContentCloud(getActivity());
        caseLoader = new CaseLoader();
        arListener = this;

        // 注册监听
        registerListeners();

        // Same reset as resetScan, but it also restarts the camera on the last input texture the
        // controller attached or the renderer created.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            arLoaded = false;
                            ((ScanActivity) getActivity()).arFullScreen(false);
                            scanCoverView.setVisibility(View.VISIBLE);
                            tipView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                            if (controller != null) {
                                controller.clearCase();
                            }
                            controller.loadCase(ARType.CLOUD_IR, "", "");
                            startCamera(cameraTexture, false);
                            recognized = false;
                            startScanTimer(scanTimeoutMs);

                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void initArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onUserVisible() {

    }



    @Override
    public void showNetError() {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String errorMsg) {

    }

    @Override
    public void showError(String errorInfo) {

    }

    @Override
    public void onClick(View v) {
        // Taking a picture and starting a recording both ask for storage write permission first;
        // if it is refused, the user is sent to the permission settings.
        switch (v.getId()) {
            case R.id.takepicture:
                final String storage = context.getResources().getString(R.string.storage);
                ((BaseActivity)(activity)).showPermissionDialog(storage, new RequestCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        // 拍照接口调用
                        controller.takePicture(PICTURE_PATH, new PhotoCallback() {

                            @Override
                            public void onPictureTake(final boolean isSuccess, final String msg) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtils.show(msg);
                                    }
                                });
                            }

                        });
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(Boolean data) {
                        ((BaseActivity)(activity)).onPermissionsGoSetting(storage);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");

                break;
            case R.id.startrecord:
                final String storage1 = context.getResources().getString(R.string.storage);
                ((BaseActivity)(activity)).showPermissionDialog(storage1, new RequestCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        // The recording flag follows the recorder callbacks, so onPause knows
                        // whether it has a recording to stop.
                        controller.startRecord(RECORD_PATH, RECORD_DURATION_MS, new RecordCallback() {

                            @Override
                            public void onRecorderComplete(boolean isError, String msg) {
                                recording = false;
                                ToastUtils.show(msg);
                            }

                            @Override
                            public void onRecorderStart(boolean isError) {
                                recording = true;
                                ToastUtils.show("开始录制");
                            }

                            @SuppressLint("StringFormatInvalid")
                            @Override
                            public void onRecorderProcess(int millis) {
                            }
                        });
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFail(Boolean data) {
                        ((BaseActivity)(activity)).onPermissionsGoSetting(storage1);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE");

                break;
            case R.id.stoprecord:
                controller.stopRecord();
                break;
            default:
                break;
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root is built once here and returned by onCreateView; initLayout fills it with the
        // AR layout.
        rootLayout = new FrameLayout(activity);

        initLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the camera first, then the controller, the modules and the loader. The
        // controller is nulled so the touch handler and later lifecycle calls skip it.
        releaseRenderer();
        if (controller != null) {
            controller.release();
            controller = null;
        }
        if (ttsModule != null) {
            ttsModule.release();
        }
        if (micModule != null) {
            micModule.release();
        }

        if(caseLoader != null){
            caseLoader.release();
            caseLoader = null;
        }

    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        try {
            // In RENDERMODE_WHEN_DIRTY this asks for exactly one draw of the new output frame.
            glView.requestRender();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops an active recording, cancels the timeout, pauses the modules and the scene, then
        // releases the camera so it is closed while the screen is in the background.
        if (recording) {
            DuMixController controller = this.controller;
            if (controller != null) {
                controller.stopRecord();
            }
        }
        cancelScanTimer();
        if (micModule != null) {
            micModule.pause();
        }
        if (ttsModule != null) {
            ttsModule.pause();
        }
        if (controller != null) {
            controller.pauseScene();
            controller.pause();
        }
        releaseRenderer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms the timeout (nothing is scheduled if a case was already recognized) and reopens
        // the camera on the last known input texture.
        startScanTimer(scanTimeoutMs);
        startCamera(cameraTexture, false);
        if (controller != null) {
            controller.resumeScene();
            controller.resume();
        }
        if (ttsModule != null) {
            ttsModule.resume();
        }
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        try {
            // For example, if the first call is 1080 x 1920, it sizes the output and runs setup. A
            // later call of 1920 x 1080 differs, so it triggers changeOutputSize, and a repeat of
            // the same size does nothing.
            if (!outputSized) {
                arOutput.setOutputWidth(width);
                arOutput.setOutputHeight(height);
                if (cameraInput != null && arOutput != null) {
                    controller.setup(cameraInput, arOutput, setupCallback);
                }
                outputSized = true;
            } else if (arOutput.getOutputWidth() != width || arOutput.getOutputHeight() != height) {
                controller.changeOutputSize(width, height);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
