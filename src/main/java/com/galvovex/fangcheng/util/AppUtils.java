package com.galvovex.fangcheng.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.galvovex.fangcheng.ReaderApplication;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * App-wide helpers: links that leave the app (files to download, other apps' schemes, app stores),
 * user names shown with the mobile number masked, dark mode, first launch and the system bars.
 */
public class AppUtils {

    /** File types a web page link hands to the phone (download or another app) instead of showing them. */
    private static final Set<String> FILE_TYPES = new HashSet<>(Arrays.asList("apk", "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx",
            "zip", "rar", "7z", "txt", "wps", "csv"));
    /** App store hosts, opened by the phone's store or browser. */
    private static final Set<String> STORE_HOSTS = new HashSet<>(Arrays.asList("a.app.qq.com", "sj.qq.com", "play.google.com",
            "market.android.com", "apps.apple.com", "itunes.apple.com", "app.mi.com", "appgallery.huawei.com"));

    // ---------------------------------------------------------------- links

    /** The link's file extension in lower case (query and anchor left out); "" when it has none. */
    public static String getFileExtension(String url) {
        if (url == null) {
            return "";
        }
        String path = url.split("[?#]")[0];
        int slash = path.lastIndexOf('/'), dot = path.lastIndexOf('.');
        return dot > slash && dot < path.length() - 1 ? path.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }




    public static boolean isAllowedFileSuffix(String extension) {
        return extension != null && FILE_TYPES.contains(extension.toLowerCase(Locale.ROOT));
    }





    public static String getScheme(String url) {
        String scheme = url == null ? null : Uri.parse(url.trim()).getScheme();
        return scheme == null ? "" : scheme.toLowerCase(Locale.ROOT);
    }


    /** A scheme another app handles: not a web, file, script or data scheme, nor the pages' own xky ones. */
    public static boolean isExternalScheme(String scheme) {
        return scheme != null && !scheme.isEmpty() && !scheme.equals("http") && !scheme.equals("https") && !scheme.equals("file")
                && !scheme.equals("javascript") && !scheme.equals("about") && !scheme.equals("data") && !scheme.startsWith("xky");
    }


    public static String extractDomain(String url) {
        String host = url == null ? null : Uri.parse(url.trim()).getHost();
        return host == null ? "" : host.toLowerCase(Locale.ROOT);
    }

    public static boolean isExternalDomain(String host) {
        return host != null && STORE_HOSTS.contains(host);
    }

    // ---------------------------------------------------------------- names

    /** A user name for display: a mobile number as 138****1234, "" for none. */
    public static String maskMobile(String name) {
        if (name == null) {
            return "";
        }
        return StringUtils.isMobileNumber(name) ? StringUtils.maskMobile(name.trim()) : name;
    }




    public static boolean isEmail(String email) {
        return email != null && email.trim().matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    // ---------------------------------------------------------------- app and system

    public static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(ReaderApplication.applicationContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The system is in dark (night) mode. */
    public static boolean isSystemDarkMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }


    /** The first start of this app version; with record, later calls answer false. */
    public static boolean isFirstLaunch(Context context, boolean record) {
        SharedPreferences sp = context.getSharedPreferences("app_launch", Context.MODE_PRIVATE);
        String key = "launched_" + ReaderApplication.getInstace().appVersionName;
        boolean first = !sp.getBoolean(key, false);
        if (first && record) {
            sp.edit().putBoolean(key, true).apply();
        }
        return first;
    }

    public static void setSystemBarsVisible(Activity activity, boolean visible) {
        if (visible) {
            ScreenUtils.showSystemUI(activity);
        } else {
            ScreenUtils.hideSystemUI(activity.getWindow().getDecorView());
        }
    }
}
