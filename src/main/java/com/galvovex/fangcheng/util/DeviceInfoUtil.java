/*
 * Reads device, SIM and package details, mostly through the ReaderApplication singleton's context.
 * The two operator methods map an operator code string to 1, 2, 3 or 0, and both report -1 first
 * when hasSimCard finds no SIM operator. Only getSimOperatorType also checks mobile data, through
 * the reflective isMobileDataEnabled. getModel and isFoldOrTablet read the application's
 * isAgreePrivacy flag and return fixed values until it is set. getVersionCode and getVersionName
 * both read through getPackageInfo2.
 */
package com.galvovex.fangcheng.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.galvovex.fangcheng.ReaderApplication;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 设备信息
 */
public class DeviceInfoUtil {
    /*
     * 获取当前运营商 获取手机联网状态
     * -1 无SIM卡，-2 移动数据未开启，1 移动，2 联通，3 电信，0 其他
     * */
    public static int getSimOperatorType() {
        // Checks run in a fixed order: a missing SIM gives -1 before the data check, so a device
        // with no SIM never reports -2, and an unmatched or null operator string leaves 0.
        int code = 0;
        if (!hasSimCard(ReaderApplication.getInstace())) {
            code = -1;
            return code;
        }
        // isMobileDataEnabled yields true whenever its reflective call fails, so -2 is returned
        // only when mobile data is reported off.
        if (!isMobileDataEnabled(ReaderApplication.applicationContext)) {
            code = -2;
            return code;
        }

        TelephonyManager telManager  = (TelephonyManager) ReaderApplication.getInstace().getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator gives the SIM issuer's code; each branch below matches it exactly, so any
        // code outside these lists yields 0.
        String operator = telManager.getSimOperator();
        if (operator != null) {
            if ("46001".equals(operator) || "46006".equals(operator) || "46009".equals(operator)) {//联通
                code = 2;
            } else if ("46000".equals(operator) || "46002".equals(operator) || "46004".equals(operator) || "46007".equals(operator)) {//移动
                code = 1;
            } else if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {//电信
                code = 3;
            }
        }
        return code;
    }


    public static String getBrand() {
        String phoneBrand = Build.BRAND;

        return phoneBrand;
    }

    /**
     * Returns null when the lookup throws, after printing the stack trace.
     */
    private static PackageInfo getPackageInfo2(Context context) {
        PackageInfo pinfo = null;
        try {
            pinfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pinfo;
    }

    /**
     * Asks the PackageManager about the context's own package and returns the name it reports, or
     * null if the lookup throws; synchronized, so concurrent callers run one at a time.
     */
    public static synchronized String getPackageName(Context context) {
        String packageName;
        try {
            PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    0);
            packageName = packInfo.packageName;

        } catch (Exception e) {
            e.printStackTrace();
            packageName = null;
        }
        return packageName;
    }

    /*
     * 获取网络运营商
     * -1 无SIM卡，1 移动，2 联通，3 电信，0 其他
     * */
    public static int getNetworkOperatorType() {
        int code = 0;
        if (!hasSimCard(ReaderApplication.getInstace())) {
            code = -1;
            return code;
        }

        TelephonyManager telManager  = (TelephonyManager) ReaderApplication.getInstace().getSystemService(Context.TELEPHONY_SERVICE);
        // Unlike getSimOperatorType, this reads the registered network's operator code and skips
        // the mobile-data check, so -2 is never returned.
        String operator = telManager.getNetworkOperator();
        if (operator != null) {
            if ("46001".equals(operator) || "46006".equals(operator) || "46009".equals(operator)) {//联通
                code = 2;
            } else if ("46000".equals(operator) || "46002".equals(operator) || "46004".equals(operator) || "46007".equals(operator)) {//移动
                code = 1;
            } else if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {//电信
                code = 3;
            }
        }
        return code;
    }


    /**
     * 获取语言编码
     *
     * @return zh
     */
    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    public static Locale[] getAvailableLocales() {
        return Locale.getAvailableLocales();
    }

    /**
     * 获取设备型号
     *
     * @return LDN-W
     */
    public static String getModel() {
        // Until privacy consent is recorded, the model is reported as an empty string instead of
        // reading Build.MODEL.
        if (!ReaderApplication.getInstace().isAgreePrivacy){
            return "";
        }
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo2(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return getPackageInfo2(context).versionName;
    }

    // 是否有SIM卡（SIM运营商不为空）
    private static boolean hasSimCard(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean result = true;
        // A null or empty SIM operator string counts as no SIM card.
        if (!TextUtils.isEmpty(telMgr.getSimOperator())){
            return result;
        }else {
            result = false;
            return result;
        }
    }


    /**
     * 是否是tablet或折叠屏，是返回true，否则返回false
     */
    public static boolean isFoldOrTablet() {
        if (!ReaderApplication.getInstace().isAgreePrivacy){
            return false;
        }
        // Consent was checked above, so getModel returns Build.MODEL here; the model match is
        // case-insensitive, and a screenWidth above 1500 alone suffices, e.g. 1600 gives true for
        // any model.
        String model = DeviceInfoUtil.getModel();
        if (ReaderApplication.getInstace().screenWidth > 1500|| model.toLowerCase().contains("22061218")
                || model.toLowerCase().contains("fold")) {
            return true;
        }
        return false;
    }

    /**
     * 移动数据是否开启
     */
    public static boolean isMobileDataEnabled(Context context) {
        boolean isMobileDataEnable;
        try {
            Class cmClass = ConnectivityManager.class;
            // getMobileDataEnabled is looked up by name via reflection; any Throwable, including a
            // missing method, yields true, since the state is unknown.
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true);
            // The hidden getter is invoked on the real system ConnectivityManager, and its boxed
            // Boolean result is unboxed into the return value.
            ConnectivityManager cnm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            isMobileDataEnable = (boolean) method.invoke(cnm);
        }catch (Throwable e){
            isMobileDataEnable = true;
        }
        return isMobileDataEnable;
    }

}
