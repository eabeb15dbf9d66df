/*
 * isRooted joins three separate checks with short-circuit OR and stops at the first hit: a su file
 * in the fixed folder list, test-keys in the build tags, or an installed root-manager package.
 * checkForBusyBoxBinary runs the same folder scan for another file name. isEmulator reads only
 * Build fields. The context from the constructor is the only state, and only the package lookup
 * uses it.
 */
package com.galvovex.fangcheng.common.checkRoot;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/**
 * Root and emulator checks run at start: su or busybox binaries in the usual places, a test-keys
 * build, a root manager app, or the build fields of an emulator.
 */
public class RootBeer {
    /**
     * Folders scanned in order by checkForBinary; a file with the binary's name in any one of them
     * counts, since only its existence is tested.
     */
    private static final String[] BINARY_PATHS = {"/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/",
            "/su/bin/", "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
            "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"};
    /**
     * A package counts as soon as the package manager finds it under one of these names.
     */
    private static final String[] ROOT_APPS = {"com.noshufou.android.su", "com.noshufou.android.su.elite",
            "eu.chainfire.supersu", "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
            "com.topjohnwu.magisk"};
    private final Context context;

    public RootBeer(Context context) {
        this.context = context;
    }

    public boolean isRooted() {
        // The cheap file checks run first, and the later checks are skipped once one returns true.
        return checkForBinary("su") || detectTestKeys() || detectRootManagementApps();
    }

    public boolean checkForBusyBoxBinary() {
        return checkForBinary("busybox");
    }

    public boolean detectTestKeys() {
        String tags = Build.TAGS;
        // Build.TAGS can be null, which is read as not test-keys.
        return tags != null && tags.contains("test-keys");
    }

    public boolean detectRootManagementApps() {
        PackageManager pm = context.getPackageManager();
        for (String packageName : ROOT_APPS) {
            try {
                // Returns at the first package that is found; a missing one throws
                // NameNotFoundException, which is caught so the loop moves on to the next name.
                pm.getPackageInfo(packageName, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }

    public boolean checkForBinary(String filename) {
        for (String path : BINARY_PATHS) {
            if (new File(path, filename).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any single marker is enough; for example, hardware "ranchu" alone gives true. Brand and
     * device only count when both start with "generic".
     */
    public Boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for") || Build.MANUFACTURER.contains("Genymotion")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT) || "sdk".equals(Build.PRODUCT);
    }
}
