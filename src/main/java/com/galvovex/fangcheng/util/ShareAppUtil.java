/*
 * Reports whether other apps are installed in three ways: resolving a URI scheme to an activity,
 * an asynchronous check that answers through a RequestCallback, and a blocking scan of installed
 * packages. Before ReaderApplication's isAgreePrivacy flag is set, both package checks give fixed
 * answers without querying the device: true for the three package names tied to the Wechat, QQ and
 * SinaWeibo platforms, false otherwise. After consent, the asynchronous check asks ShareSDK
 * platform objects about those three packages when READ_PHONE_STATE is granted. Every other case
 * falls back to listing installed packages.
 */
package com.galvovex.fangcheng.util;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import cn.eltetor.RequestCallback;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.ShareSDKCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.galvovex.fangcheng.ReaderApplication;

import java.util.List;

public class ShareAppUtil {
    /**
     * 是否能打开支付宝
     */
    public static boolean isAlipayInstalled(Context context) {
        // resolveActivity returns null when no installed activity handles this URI, so the result
        // is true only if some app claims the scheme.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 异步检查是否安装
     */
    public static void checkAppAvailable(Context context, String appPackageName, final RequestCallback<Boolean> callback) {
        try {
            // The three flags compare the argument against fixed package names, so a null package
            // name leaves all of them false.
            final boolean isWechat = "com.tencent.mm".equals(appPackageName);
            final boolean isQQ = "com.tencent.mobileqq".equals(appPackageName);
            final boolean isWeibo = "com.sina.weibo".equals(appPackageName);

            // Before isAgreePrivacy, the three sharing apps report true and others false, and
            // execution returns after this block, so the callback is called only once.
            if (!ReaderApplication.getInstace().isAgreePrivacy){
                // Answers here come synchronously, before this method returns, unlike the ShareSDK
                // path.
                if (isWechat || isQQ || isWeibo){
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                }else {
                    if (callback != null) {
                        callback.onSuccess(false);
                    }
                }
                return;
            }
            // Both conditions are needed for the ShareSDK path; one of the three packages without
            // the permission goes to the package scan below instead.
            if ((isWechat || isQQ || isWeibo) &&
                    (context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE,
                            context.getPackageName()) == PackageManager.PERMISSION_GRANTED)) {
                if ("com.tencent.mm".equals(appPackageName)) {
                    // When ShareSDK has no registered platform, a fresh Wechat instance answers
                    // the same isClientValid query; either way, the answer reaches the callback
                    // only from inside the SDK's own callback.
                    Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                    if (platform != null) {
                        platform.isClientValid(new ShareSDKCallback<Boolean>() {
                            @Override
                            public void onCallback(Boolean result) {
                                if (callback != null) {
                                    callback.onSuccess(result);
                                }
                            }
                        });

                    } else {
                        Wechat wechat = new Wechat();
                        wechat.isClientValid(new ShareSDKCallback<Boolean>() {
                            @Override
                            public void onCallback(Boolean result) {
                                if (callback != null) {
                                    callback.onSuccess(result);
                                }
                            }
                        });
                    }
                } else if ("com.tencent.mobileqq".equals(appPackageName)) {
                    // Same pattern as the Wechat branch, using the QQ platform.
                    Platform platform = ShareSDK.getPlatform(QQ.NAME);
                    if (platform != null) {
                        platform.isClientValid(new ShareSDKCallback<Boolean>() {
                            @Override
                            public void onCallback(Boolean result) {
                                if (callback != null) {
                                    callback.onSuccess(result);
                                }
                            }
                        });

                    } else {
                        QQ qq = new QQ();
                        qq.isClientValid(new ShareSDKCallback<Boolean>() {
                            @Override
                            public void onCallback(Boolean result) {
                                if (callback != null) {
                                    callback.onSuccess(result);
                                }
                            }
                        });
                    }
                } else if ("com.sina.weibo".equals(appPackageName)) {
                    // Same pattern again for SinaWeibo; the outer condition admits only these
                    // three packages, so exactly one branch runs.
                    Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                    if (platform != null) {
                        platform.isClientValid(new ShareSDKCallback<Boolean>() {
                            @Override
                            public void onCallback(Boolean result) {
                                if (callback != null) {
                                    callback.onSuccess(result);
                                }
                            }
                        });

                    } else {
                        SinaWeibo weibo = new SinaWeibo();
                        weibo.isClientValid(new ShareSDKCallback<Boolean>() {
                            @Override
                            public void onCallback(Boolean result) {
                                if (callback != null) {
                                    callback.onSuccess(result);
                                }
                            }
                        });
                    }
                }
            } else {
                // The callback reports true on a match, and false when the package is not
                // installed.
                if (ReaderApplication.getInstace().isAgreePrivacy) {
                    PackageManager pm = context.getPackageManager();
                    // getInstalledPackages(0) returns basic info for every package; the scan stops
                    // at the first exact name match, so the callback fires once.
                    List<PackageInfo> pkgInfos = pm.getInstalledPackages(0);
                    if (pkgInfos != null)
                        for (int i = 0; i < pkgInfos.size(); i++) {
                            if (pkgInfos.get(i).packageName.equals(appPackageName)) {
                                if (callback != null) {
                                    callback.onSuccess(true);
                                }
                                return;
                            }
                        }
                    // Reached only after the scan finds no match, so false means the package is
                    // absent from the list.
                    if (callback != null) {
                        callback.onSuccess(false);
                    }
                }else {
                    if (callback != null) {
                        callback.onSuccess(true);
                    }
                }
            }


        } catch (Exception e) {
            // Exceptions caught here are only printed, and the callback is then never invoked, so
            // callers waiting on it get no answer.
            e.printStackTrace();
        }

    }

    /**
     * 简单判断是否安装了App, 耗时操作
     */
    public static boolean isAppInstalledSync(Context context, String appPackageName) {
        // Blocking counterpart of checkAppAvailable without the ShareSDK path: before consent it
        // answers by package name alone, after consent by scanning installed packages.
        try {
            final boolean isWechat = "com.tencent.mm".equals(appPackageName);
            final boolean isQQ = "com.tencent.mobileqq".equals(appPackageName);
            final boolean isWeibo = "com.sina.weibo".equals(appPackageName);
            if (!ReaderApplication.getInstace().isAgreePrivacy)
                return isWechat||isQQ||isWeibo;
            if (!ReaderApplication.getInstace().isAgreePrivacy)
                return true;
            PackageManager pm = context.getPackageManager();
            // Listing every package is the slow step; each entry's name is compared exactly to
            // appPackageName.
            List<PackageInfo> pkgInfos = pm.getInstalledPackages(0);
            if (pkgInfos != null)
                for (int i = 0; i < pkgInfos.size(); i++) {
                    if (pkgInfos.get(i).packageName.equals(appPackageName)) {
                        return true;
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when no package matches or the lookup threw, so failure and absence both read as
        // false.
        return false;
    }

}
