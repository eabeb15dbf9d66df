/*
 * Reads the package's signing certificates, hashes the first with SHA-1, and formats the digest as
 * upper-case hex pairs joined by colons, so it can be compared with the configured string. Any
 * failure to read or hash makes getCertificateSha1 return null, and isSignatureValid then reports
 * invalid. showInvalidDialog is a separate call that ends the app.
 */
package com.galvovex.fangcheng.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import cn.eltetor.Logger3;

import java.security.MessageDigest;

/**
 * Signature check at start: the SHA-1 of the app's signing certificate must equal the one in the
 * config (LeakSetting.SignSHA1, "AB:CD:..." form, case ignored).
 */
public class SignCheck {
    private final Activity activity;
    private final String expectedSha1;

    public SignCheck(Activity activity, String expectedSha1) {
        this.activity = activity;
        this.expectedSha1 = expectedSha1;
    }

    public boolean isSignatureValid() {
        String actual = getCertificateSha1();
        // trim and equalsIgnoreCase let the configured value carry surrounding spaces or
        // lower-case hex. A null on either side counts as invalid.
        return actual != null && expectedSha1 != null && actual.equalsIgnoreCase(expectedSha1.trim());
    }

    @SuppressWarnings("deprecation")
    private String getCertificateSha1() {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            // Only the first signature is hashed; any further certificates are not compared.
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                // Masking with 0xff turns the signed byte into 0..255, so -1 prints as FF; %02X
                // pads 10 to 0A.
                sb.append(String.format("%02X", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            Logger3.e("SignCheck", "read signature failed: " + e.getMessage());
            return null;
        }
    }

    /** Tells the user the package is not the genuine one; the only way on is to quit. */
    public void showInvalidDialog() {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("签名校验")
                .setMessage("当前应用签名不正确，可能已被篡改，程序将退出。")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                        // finish only ends the activity; exit then stops the whole process.
                        System.exit(0);
                    }
                }).create();
        // The dialog cannot be cancelled, so neither back nor an outside tap dismisses it; the
        // button is the only way out.
        dialog.setCancelable(false);
        dialog.show();
    }
}
