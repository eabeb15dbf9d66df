package cn.eltetor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;

import com.galvovex.fangcheng.ReaderApplication;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;

import java.io.File;

/**
 * Android version and device checks, app storage folders and the picture selector's look.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    public static boolean isAtLeastJellyBeanMr1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean isKitKatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    public static boolean isLollipopOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isMarshmallowOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isNougatOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isOreoOrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /** Android 9 and later report display cutouts (notches). */
    public static boolean isNotchScreen() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    /**
     * A screen whose smallest side is at least 600dp counts as a tablet.
     */
    public static boolean isTablet() {
        return android.content.res.Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isMiuiDevice() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFlymeDevice() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMiuiOrFlyme() {
        return isMiuiDevice() || isFlymeDevice();
    }

    /** The app's cache folder, on external storage where there is one. */
    public static String getCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }

    /** The app's own files folder, on external storage where there is one. */
    public static String getStorageDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /** Picture selector look: status bar and selection marks in the app's theme colour. */
    public static PictureSelectorStyle getSelectorStyle(Context context) {
        int themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        SelectMainStyle mainStyle = new SelectMainStyle();
        mainStyle.setStatusBarColor(themeColor);
        mainStyle.setSelectTextColor(themeColor);
        PictureSelectorStyle style = new PictureSelectorStyle();
        style.setSelectMainStyle(mainStyle);
        return style;
    }

    /** Registers a receiver for this app's own broadcasts only (RECEIVER_NOT_EXPORTED from Android 13). */
    public static void registerNotExported(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
