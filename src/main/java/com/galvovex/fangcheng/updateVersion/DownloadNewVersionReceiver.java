/*
 * Runs the caller's side of an app upgrade download. The constructor builds a themed,
 * non-cancelable progress dialog, and onReceiveResult reacts to the result codes that
 * DownloadNewVersionService sends. RESULT_START must arrive first, because it creates the
 * notification manager and builder that the later progress, install and failure steps reuse under
 * one notification id. Progress moves the dialog bar on every report but moves the notification
 * only in steps. Success stores the APK path and passes it to installApk, while failure shows a
 * dialog whose button exits the app. forceUpdate decides whether the user may hide the dialog and
 * keep using the app.
 */
package com.galvovex.fangcheng.updateVersion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import cn.eltetor.DeviceUtils;
import cn.eltetor.Logger3;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

@SuppressLint("ParcelCreator")
public class DownloadNewVersionReceiver extends ResultReceiver {

    private static final String TAG = DownloadNewVersionReceiver.class.getSimpleName();

    private Context context;
    private Activity activity;

    /**
     * Built in the constructor but shown only when RESULT_START arrives; later dismissed on a
     * background tap, on optional-update success, or from the failure dialog.
     */
    private MaterialDialog updateDialog = null;
    private MaterialProgressBar progressBar;
    private LinearLayout bottomButtonsLayout;
    private String updateContent;
    private TextView completeMsgView;
    NotificationCompat.Builder notificationBuilder;
    /**
     * Last value pushed to the notification; onReceiveResult compares each report against it so
     * the notification is rebuilt only when progress rises by more than 5 points.
     */
    private int lastReportedProgress = 0;
    /**
     * One id shared by the start notification, its progress updates and the cancel calls in
     * installApk and the failure dialog, so they all address the same entry.
     */
    private int notificationId = 10086;
    private NotificationManager notificationManager;

    /**
     * When true, the dialog button and back key cannot hide the dialog, and after success the
     * dialog stays up as the way to start installation again.
     */
    private boolean forceUpdate = false;


    /**
     * Set only on RESULT_SUCCESS; together with downloadPath it gates the forced-update install
     * tap and the back-key exit.
     */
    private boolean downloadFinished = false;

    /**
     * Path of the downloaded APK, taken from the service's success bundle; while null or empty,
     * installApk does nothing beyond cancelling the notification.
     */
    private String downloadPath;


    public CacheManager appCache = CacheManager.getInstance(ReaderApplication.applicationContext);
    /**
     * The cast requires the application object to be a ThemeData; its themeGray and themeColor
     * choose grey or theme-coloured styling in showUpdateDialog.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * The handler goes to ResultReceiver, so onReceiveResult runs on that handler's thread; the
     * dialog is built here but not shown until RESULT_START.
     */
    public DownloadNewVersionReceiver(Activity activity, Handler handler, boolean isForceUpdate, String updateContent) {
        super(handler);
        this.activity = activity;
        this.context = activity;
        this.forceUpdate = isForceUpdate;
        this.updateContent = updateContent;

        showUpdateDialog();
    }

    /**
     * 创建自定义的升级dialog
     */
    private void showUpdateDialog() {
        // Non-cancelable, so touching outside the dialog does not close it; the back key is
        // handled separately by the key listener set at the end of this method.
        updateDialog = new MaterialDialog.Builder(activity)
                .customView(R.layout.home_update_custom_view, false)
                .cancelable(false)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).build();

        // The window is checked for null before use; the transparent background lets the custom
        // layout's own shapes show.
        if (updateDialog.getWindow() != null) {
            updateDialog.getWindow().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.md_transparent));
        }

        View dialogView = updateDialog.getCustomView();
        if (dialogView != null) {
            ImageView ivUpdate = (ImageView) dialogView.findViewById(R.id.iv_update);
            TextView tvUpdateContent = (TextView) dialogView.findViewById(R.id.tv_update_content);
            // Lets long release notes scroll inside the text view instead of stretching the
            // dialog.
            tvUpdateContent.setMovementMethod(new ScrollingMovementMethod());

            // When updateContent is null or empty, the text view is left as the layout defines it.
            if (!StringUtils.isEmpty(updateContent)) {
                tvUpdateContent.setText(updateContent);
            }

            progressBar = (MaterialProgressBar) dialogView.findViewById(R.id.md_progress_update);
            progressBar.setVisibility(View.VISIBLE);

            // themeGray equal to 1 selects the fixed grey; otherwise themeColor is parsed as a
            // colour string, and Color.parseColor throws IllegalArgumentException if it is
            // malformed.
            if(themeData.themeGray==1){
                progressBar.setProgressTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.one_key_grey)));
            }else{
                progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }

            bottomButtonsLayout = (LinearLayout) dialogView.findViewById(R.id.ll_update_bottom_ok_cancel);
            // The ok/cancel row stays hidden; completeMsgView serves as the single action button.
            bottomButtonsLayout.setVisibility(View.GONE);

            completeMsgView = (TextView) dialogView.findViewById(R.id.tv_update_download_complete_msg);
            completeMsgView.setVisibility(View.VISIBLE);
            // A forced update shows a wait message and disables the view until RESULT_SUCCESS
            // re-enables it with the install text; an optional update offers to continue in the
            // background.
            completeMsgView.setText(activity.getString(forceUpdate ? R.string.update_hold_on_text : R.string.update_background_text));
            completeMsgView.setEnabled(!forceUpdate);

            completeMsgView.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Optional update: hide the dialog and let the notification track the
                    // download. Forced update: only after success, with a known path, does a tap
                    // retry installation, for example after the user has granted install
                    // permission.
                    if (!forceUpdate) {
                        updateDialog.dismiss();


                        ToastUtils.show(activity.getResources().getString(R.string.new_downing_service));
                    } else {
                        if (downloadFinished && !StringUtils.isEmpty(downloadPath)) {
                            installApk();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            GradientDrawable shapeDrawable1 = new GradientDrawable();
            // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the two bottom corners are rounded, by 12 px.
            shapeDrawable1.setCornerRadii(new float[]{0, 0, 0, 0, 12, 12, 12, 12});

            if (themeData.themeGray == 1) {
                ColorMatrix cm = new ColorMatrix();
                // Saturation 0 turns the header image to greyscale for the grey theme.
                cm.setSaturation(0);
                ivUpdate.setColorFilter(new ColorMatrixColorFilter(cm));

                // The colour state list is built from the grey followed by white in the three
                // remaining slots.
                completeMsgView.setTextColor(BitmapUtils.createColorStateList(context.getResources().getColor(R.color.one_key_grey), context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white)));

                shapeDrawable1.setColor(context.getResources().getColor(R.color.one_key_grey));
                // The first drawable is the bottom shape chosen by dark mode, and the rounded
                // filled shape is supplied for the other three states.
                completeMsgView.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context, context.getResources().getDrawable(!ReaderApplication.getInstace().isDarkMode ? R.drawable.shape_center_bottom_nomal : R.drawable.shape_center_bottom_nomal_dark), shapeDrawable1, shapeDrawable1, shapeDrawable1));
            } else {
                completeMsgView.setTextColor(BitmapUtils.createColorStateList(Color.parseColor(themeData.themeColor), context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white)));
                shapeDrawable1.setColor(Color.parseColor(themeData.themeColor));
                completeMsgView.setBackgroundDrawable(BitmapUtils.createStateListDrawable(context, context.getResources().getDrawable(!ReaderApplication.getInstace().isDarkMode ? R.drawable.shape_center_bottom_nomal : R.drawable.shape_center_bottom_nomal_dark), shapeDrawable1, shapeDrawable1, shapeDrawable1));
            }

            // Dark mode replaces the state-list text colour set above with one fixed colour, so
            // the text no longer changes with state.
            if(ReaderApplication.getInstace().isDarkMode){
                completeMsgView.setTextColor(context.getResources().getColor(R.color.title_text_color_dark));
            }
        }

        updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back event is handled here; repeated back events and all other
                // keys reach the final return true and are consumed.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {//判断监听事件
                    StatisticsManager.getInstance().trackHomeEnd();
                    Logger3.e(TAG, TAG + "-onKeyDown-update-强制更新下载中-");
                    // Once a forced update has finished downloading, back exits the whole process;
                    // before that, back is only consumed.
                    if (forceUpdate && downloadFinished) {
                        ((BaseAppCompatActivity) activity).getBaseApplication().exitApp();
                        System.exit(0);
                    }
                    // true consumes the key for forced updates; optional updates return false so
                    // the dialog's default handling sees it.
                    return forceUpdate;
                }
                return true;
            }
        });
    }

    /**
     * 弹出后台升级通知
     */
    private void showDownloadNotification() {
        // Assigned only here, at RESULT_START; installApk, updateNotificationProgress and the
        // failure dialog use it afterwards.
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8 and later need a channel, created here with high importance, private
        // lock-screen visibility and no vibration before the builder is bound to its id.
        if (DeviceUtils.isOreoOrAbove()) {
            String id = "fcgxw";
            String name="示例资讯";
            NotificationChannel mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            mChannel.enableVibration(false);
            notificationManager.createNotificationChannel(mChannel);

            notificationBuilder = new NotificationCompat.Builder(context, id);
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
            notificationBuilder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
        } else if (DeviceUtils.isLollipopOrAbove()) {
            notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setSmallIcon(R.drawable.ic_notification);
            notificationBuilder.setColor(context.getResources().getColor(R.color.colorPrimaryDark));
        } else {
            notificationBuilder = new NotificationCompat.Builder(context);
            notificationBuilder.setSmallIcon(R.drawable.ic_notifi);
        }
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notifi))
                .setContentTitle(ReaderApplication.getInstace().getResources().getString(R.string.new_downing_service1))
                .setContentText(ReaderApplication.getInstace().getResources().getString(R.string.new_downing_service_progress));
        // Progress updates re-notify with the same id; only-alert-once keeps those repeats from
        // alerting again.
        notificationBuilder.setOnlyAlertOnce(true);
        Notification notification = notificationBuilder.build();
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    /**
     * app intall
     */
    private void installApk() {
        // Removes the progress notification first; this depends on showDownloadNotification having
        // set notificationManager.
        notificationManager.cancel(notificationId);

        if (!StringUtils.isEmpty(downloadPath)) {
            Intent installerIntent = new Intent(Intent.ACTION_VIEW);

            installerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // Android 7 and later reject file URIs passed to other apps, so the APK is exposed
            // through the FileProvider authority with a temporary read grant.
            if (DeviceUtils.isNougatOrAbove()) {
                //参数二需要和AndroidManifest.xml对应
                Uri apkUri = FileProvider.getUriForFile(context, "com.galvovex.fangcheng.fileprovider", new File(downloadPath));
                installerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标文件临时授权可读
                installerIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");

                // Without install permission on Android 8 and later, the settings screen opens and
                // the method returns without launching the installer; a forced update can retry
                // through completeMsgView.
                if (DeviceUtils.isOreoOrAbove()) {
                    boolean haveInstallPermission = context.getPackageManager().canRequestPackageInstalls();
                    if (haveInstallPermission) {
                        //有权限
                    } else {
                        //没有安装权限时，开启安装权限界面
                        openUnknownSourcesSettings();
                        return;
                    }
                }
            } else {
                // Earlier versions accept a plain file URI.
                installerIntent.setDataAndType(Uri.fromFile(new File(downloadPath)), "application/vnd.android.package-archive");
            }
            activity.startActivity(installerIntent);
        }
    }

    /**
     * Opens the settings page for this package; its result comes back to the activity's
     * onActivityResult with request code 10001.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void openUnknownSourcesSettings() {
        //开启安装权限界面
        String str = "package:" + activity.getPackageName();
        Uri packageURI = Uri.parse(str);
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        activity.startActivityForResult(intent, 10001);
    }

    /**
     * The bar maximum is fixed at 100 to match the percentage values; the rebuild and notify are
     * posted to the UI thread.
     */
    private void updateNotificationProgress(final int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                notificationBuilder.setProgress(100, progress, false);
                Notification notification = notificationBuilder.build();
                notificationManager.notify(notificationId, notification);
                PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
            }
        });
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        Logger3.e(TAG, TAG + "-onReceiveResult-resultCode-" + resultCode);

        // We have some results to report.
        if (resultCode == DownloadNewVersionService.RESULT_START) {
            //显示新闻升级弹出框
            showDownloadNotification();
            // The dialog built in the constructor becomes visible only here.
            updateDialog.show();
        } else if (resultCode == DownloadNewVersionService.RESULT_PROGRESS) {
            int progress = resultData.getInt("download_new_version_progress");

            // Throttles notification rebuilds. Starting from 0, a report of 6 updates it and sets
            // the mark to 6; 11 is skipped (difference 5); 12 updates again. The dialog bar below
            // still gets every value.
            if (progress - lastReportedProgress > 5) {
                lastReportedProgress = progress;
                updateNotificationProgress(progress);
            }
            activity.runOnUiThread(new ProgressRunnable(progress));
        } else if (resultCode == DownloadNewVersionService.RESULT_SUCCESS) {
            ToastUtils.show(activity.getString(R.string.down_success));
            // Set before installApk so that a later forced-update tap or back key sees the
            // finished state.
            downloadFinished = true;
            if (!forceUpdate) {
                // A forced update keeps the dialog as the only screen; the re-enabled button with
                // the install text lets the user retry installation.
                updateDialog.dismiss();
            }

            completeMsgView.setEnabled(true);
            completeMsgView.setText(activity.getString(R.string.down_success_install));

            // Read from the bundle key the service fills in onSuccess.
            downloadPath = resultData.getString("download_new_version_path");
            installApk();
        } else if (resultCode == DownloadNewVersionService.RESULT_FAILURE) {
            MaterialDialog errorDialog = new MaterialDialog.Builder(activity)
                    .customView(R.layout.update_error_app_custom_view, false)
                    .cancelable(false)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).build();
            TextView tvOk = (TextView) errorDialog.findViewById(R.id.tv_ok);
            TextView titleTv=((TextView) errorDialog.findViewById(R.id.tv_title));
            titleTv.setText(activity.getString(R.string.download_new_version_fail));

            tvOk.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // The ok button dismisses the update dialog, cancels the notification and ends
                    // the process, so a failed download closes the app whether or not the update
                    // was forced.
                    StatisticsManager.getInstance().trackHomeEnd();
                    updateDialog.dismiss();
                    notificationManager.cancel(notificationId);
                    ((BaseAppCompatActivity) activity).getBaseApplication().exitApp();
                    System.exit(0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            errorDialog.show();
        }
    }

    /**
     * Carries one progress value onto the UI thread; each report creates its own instance, so
     * posted values do not overwrite each other.
     */
    private class ProgressRunnable implements Runnable {
        int progress;

        private ProgressRunnable(int progress) {
            this.progress = progress;
        }

        @Override
        public void run() {
            Logger3.e(TAG, TAG + "-currentProgress-" + progress + " ,max progress:" + updateDialog.getMaxProgress());
            // Sets the bar found in the custom view; the dialog's own maximum is only logged.
            progressBar.setProgress(progress);
        }
    }
}
