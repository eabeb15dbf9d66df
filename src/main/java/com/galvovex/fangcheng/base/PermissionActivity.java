/*
 * Provides runtime permission checks for activities and reports the outcome to a
 * PermissionCallback. checkPermissions stores the callback and calls onGranted at once when every
 * permission is held. Otherwise it asks PermissionUtils to request the permissions under RC_PERM.
 * The system result passes through onRequestPermissionsResult to PermissionUtils, which reports
 * back through the listener methods here. onPermissionsGoSetting shows either a toast or a dialog
 * leading to the app's system settings page.
 */
package com.galvovex.fangcheng.base;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.PermissionUtils;
import com.galvovex.fangcheng.widget.materialdialogs.DialogAction;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.hjq.toast.ToastUtils;

import java.util.List;

public abstract class PermissionActivity extends BaseAppCompatActivity implements PermissionUtils.PermissionResultListener {

    /**
     * RC_PERM tags every request made by checkPermissions, and REQUEST_APP_SETTINGS tags the
     * launch of the settings screen.
     */
    public static final int RC_PERM = 123;
    public static final int RC_PERM_UTILS = 124;
    public static final int UPDATE_PERMISSIONS_FLAG = 125;
    public static final int RE_VIDEO_LIST_FLAG = 126;
    public static final int REQUEST_APP_SETTINGS = 168;
    /**
     * Only one callback is held, so each checkPermissions or setmListener call replaces the
     * previous one, and a pending result reaches the newest callback.
     */
    private PermissionCallback listener;
    private MaterialDialog permissionDialog;

    /**
     * 子类传入回调，对应权限处理结果
     *
     * @param listener interface
     * @param message  tips
     */
    public void checkPermissions(PermissionCallback listener, int message, String... mPerms) {
        this.listener = listener;
        if (PermissionUtils.hasPermissions(this, mPerms)) {
            if (this.listener != null) {
                this.listener.onGranted();
            }
        } else {
            PermissionUtils.requestPermissions(this, getString(message), RC_PERM, mPerms);
        }
    }

    public void setmListener(PermissionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsAllGranted() {
        if (listener != null) {
            listener.onGranted();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (listener != null) {
            listener.onDenied();
        }
    }

    public void onPermissionsGoSetting(String message) {
        // Dismissing the previous dialog keeps at most one settings dialog open when this method
        // is called again.
        if (permissionDialog != null)
            permissionDialog.dismiss();
        // When the isAuthorityDenied setting is off, the message is only shown as a toast.
        // Otherwise a non-cancelable dialog offers the settings page or cancel.
        if (!ReaderApplication.getInstace().configBean.OverallSetting.isAuthorityDenied) {
            ToastUtils.show(message);
        } else {
            // Color.parseColor throws IllegalArgumentException if the configured theme_color is
            // not a valid color string.
            permissionDialog = new MaterialDialog.Builder(this).positiveText(getString(R.string.setting)).positiveColor(readApp.dialogColor).onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    // Opens this app's details page in the system settings. The result comes back
                    // under REQUEST_APP_SETTINGS.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName()));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivityForResult(intent, REQUEST_APP_SETTINGS);
                }
            }).negativeText(getString(R.string.cancel)).negativeColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        }
                    }).cancelable(false).content(message).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
            // In the older-version mode, the title, the content and both buttons get larger text
            // sizes from dimension resources, applied in pixels. Each view is null-checked before
            // it is resized.
            if (readApp.olderVersion) {
                if (permissionDialog.getTitleView() != null)
                    permissionDialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dialog_title_size_older));
                if (permissionDialog.getContentView() != null)
                    permissionDialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dialog_content_size_older));
                if (permissionDialog.getActionButton(DialogAction.NEGATIVE) != null)
                    permissionDialog.getActionButton(DialogAction.NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dialog_button_size_older));
                if (permissionDialog.getActionButton(DialogAction.POSITIVE) != null)
                    permissionDialog.getActionButton(DialogAction.POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dialog_button_size_older));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs first. Then PermissionUtils receives this activity as the listener, so its
        // result reaches the methods above.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public interface PermissionCallback {
        /***有权限**/
        void onGranted();

        /***无权限**/
        void onDenied();
    }

    /**
     * 子类传入回调，对应权限处理结果
     *
     * @param listener interface
     * @param message  rationale tips
     */
    public void checkPermissions(PermissionCallback listener, String message, String... mPerms) {
        this.listener = listener;
        if (PermissionUtils.hasPermissions(this, mPerms)) {
            if (this.listener != null) {
                this.listener.onGranted();
            }
        } else {
            PermissionUtils.requestPermissions(this, message, RC_PERM, mPerms);
        }
    }
}
