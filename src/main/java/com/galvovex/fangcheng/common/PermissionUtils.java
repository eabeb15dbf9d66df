/*
 * Keeps no state of its own, so each call stands alone. hasPermissions asks hasPermission about
 * each permission in turn, and requestPermissions shows the rationale toast at most once before
 * making one system request for all the permissions it was given. The screen then passes the
 * system's arrays, with the same request code, to onRequestPermissionsResult, which splits them
 * and reports to the listener.
 */
package com.galvovex.fangcheng.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: checking, asking (with the reason shown as a toast when the system says
 * it should be explained) and handing the answer to the screen.
 */
public class PermissionUtils {

    /**
     * A single result gives this listener at most two calls: onPermissionsGranted, then either
     * onPermissionsDenied or onPermissionsAllGranted, never both of those.
     */
    public interface PermissionResultListener {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);

        void onPermissionsAllGranted();
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Stops at the first permission not granted; with no permissions passed, the loop never runs
     * and the answer is true.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String p : permissions) {
            if (!hasPermission(context, p)) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String rationale, int requestCode, String... permissions) {
        for (String p : permissions) {
            // The break shows the toast once even when several permissions want an explanation;
            // when none does, no toast appears and the request still goes out.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                ToastUtils.show(rationale);
                break;
            }
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }


    /** Sorts the answer into granted and denied and tells the listener: granted ones, denied ones, or all granted. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, PermissionResultListener listener) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Both lengths bound the loop, so extra entries in the longer array are ignored; with two
        // empty arrays both lists stay empty and the listener hears nothing.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // The lists are built before this check, but nothing is reported without a listener.
        if (listener == null) {
            return;
        }
        if (!granted.isEmpty()) {
            listener.onPermissionsGranted(requestCode, granted);
        }
        // With 2 granted and 0 denied: onPermissionsGranted, then onPermissionsAllGranted. With 1
        // granted and 1 denied: onPermissionsGranted, then onPermissionsDenied only.
        if (!denied.isEmpty()) {
            listener.onPermissionsDenied(requestCode, denied);
        } else if (!granted.isEmpty()) {
            listener.onPermissionsAllGranted();
        }
    }
}
