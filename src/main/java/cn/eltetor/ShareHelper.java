/*
 * Runs third-party sharing through ShareSDK as one shared instance, and turns the platform
 * callbacks into toasts, notifications, statistics and integral events. shareNews and shareImage
 * build ShareParams for the chosen Platform, register this object as its listener and start the
 * share. onComplete, onCancel and onError turn each action code into a Message that UIHandler
 * hands to handleMessage. handleMessage shows the result text and may notify an attached WebView
 * page. shareNews fills the shared fields (shareUrl, shareTitle, shareNewsId, shareColumn) and
 * setShareContext sets the integral fields, so both must run before the callbacks that read them.
 * The static helpers show dialogs that leave for another app or a WeChat mini program, and
 * shareWxMiniProgram reports through sticky EventBus events instead of this listener.
 */
package cn.eltetor;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.Column;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.StatisticsManager;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.common.UserInfoManager;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.newsdetail.model.NewsEventSender;
import com.galvovex.fangcheng.util.ShareAppUtil;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.beans.ConfigResponse;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;
import com.mob.MobSDK;
import com.mob.tools.utils.UIHandler;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class ShareHelper implements PlatformActionListener, Handler.Callback {
    /**
     * Message.what codes read by handleMessage. A share result carries the text to show in obj. An
     * auth result carries its outcome in arg1: 1 success, 2 failure, 3 cancel.
     */
    private static final int MSG_SHARE_RESULT = 1;
    private static final int MSG_AUTH_RESULT = 2;//授权回调
    private static final int MSG_CANCEL_NOTIFY = 3;

    /**
     * Context given on the first getInstance call. handleMessage and shareNews stop early when it
     * is null.
     */
    private Context appContext;
    /**
     * Volatile so that a thread taking the unlocked fast path in getInstance sees a fully built
     * instance.
     */
    private static volatile ShareHelper instance;
    private boolean isShareMusic = false;
    private String musicUrl = "";

    /**
     * URL of the last shareNews call, with relPicRatio appended when it applies. It is read by
     * recordShareResult tracking and by the WebView notification, and handleMessage sets it to
     * null after each share result.
     */
    private String shareUrl;
    /**
     * Public shared state. shareTitle is the decorated title from shareNews, and setShareContext
     * fills columnName, sourceId, integralType and eventType. shareChannelCode is set by
     * recordShareChannel or recordShareResult, whichever ran last.
     */
    public String shareTitle, sourceId, columnName, eventType, integralType, shareChannelCode;
    /**
     * Channel id put into the parameter of the page's xkyShareNotify call. It uses its own
     * numbering, separate from shareChannelCode.
     */
    private String shareChannelId;
    private String shareChannelName = "other";//分享渠道名称,微信(wechat),朋友圈(moments),QQ(qq),QQ空间(qzone),新浪(weibo), OTHER(其他)
    private int shareChannelType = 1;//分享渠道类型,1微信,2朋友圈,3QQ,4微博,5其他
    /**
     * Passed unchanged as the first argument of every trackThirdPartyShare call made by
     * recordShareResult.
     */
    public int shareStatus = 0;
    public String shareNewsId;
    public Column shareColumn;

    /**
     * When set, handleMessage reports success, failure or cancel to this page through a JavaScript
     * call.
     */
    private WebView webView;

    private ShareHelper() {
    }

    /**
     * Reads the cached "login" entry and parses it into an Account. Returns null when the entry is
     * missing, empty or only whitespace, and onComplete then skips the score event.
     */
    public Account getAccount() {
        String string = CacheManager.get(ReaderApplication.applicationContext).getAsString("login");
        LogUtil.e("ShareAndBusnessUtils", "ShareAndBusnessUtils-getAccountInfo-" + string);
        if (string == null || string.trim().equals("")) {
            return null;
        }
        return Account.objectFromData(string);
    }

    /**
     * Shows a dialog the user cannot dismiss by tapping outside, offering to leave for the app
     * with the given package. The confirm button launches the app if it is installed. Otherwise it
     * shows a toast and, if privacy consent is missing and the context is a BaseActivity, asks for
     * consent again.
     */
    public static void showOpenAppDialog(final Context context, final String packageName, final String appName) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .customView(R.layout.goto_mini_appview, false)
                .cancelable(false)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        final MaterialDialog dialog = builder.build();

        // The dialog is shown only when the custom layout was inflated. With a null view the
        // method does nothing visible.
        View dialogView = dialog.getCustomView();
        if (dialogView != null) {
            TextView title = (TextView) dialogView.findViewById(R.id.mini_app_view_title);
            title.setText("温馨提示");
            TextPaint tp = title.getPaint();
            tp.setFakeBoldText(true);
            TextView message = (TextView) dialogView.findViewById(R.id.mini_app_view_message);
            message.setText("即将离开示例资讯\n打开" + appName);
            //显示按钮
            TextView positiveButton = (TextView) dialogView.findViewById(R.id.mini_app_view_positive_button);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Checked on every click, so a retry after consent sees the current install
                    // state.
                    boolean isInstall = ShareAppUtil.isAppInstalledSync(context, packageName);
                    if (isInstall) {
                        Intent mIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                        context.startActivity(mIntent);
                    } else {
                        com.hjq.toast.ToastUtils.show("未安装" + appName + "，或未同意隐私政策");
                        // Only the consent-missing case gets the privacy dialog. An app that is
                        // simply not installed ends with the toast alone.
                        if (!ReaderApplication.getInstace().isAgreePrivacy) {
                            //未同意隐私政策，则弹出重新同意
                            if (context instanceof BaseActivity) {
                                BaseActivity baseActivity = (BaseActivity) context;
                                baseActivity.showPrivacyDialog();
                                baseActivity.setmOnPrivacyClickListener(new BaseActivity.PrivacyClickListener() {
                                    @Override
                                    public void onPrivacyResult(boolean result) {
                                        // Clears the activity's reference to the privacy dialog
                                        // before acting on the answer.
                                        baseActivity.materialPrivacyDialog = null;
                                        //同意了隐私协议
                                        if (result) {
                                            baseActivity.initSDKMethod();
                                            baseActivity.checkReadPhoneStatusPermissions();
                                            // Once consent is given and the SDKs are started, this
                                            // replays the confirm click, so the install check and
                                            // the launch run again without a second tap.
                                            positiveButton.performClick();
                                        }
                                    }
                                });
                            }
                        }
                    }
                    // Dismisses on both the launch and the not-installed path, before any privacy
                    // answer arrives. The listener above still holds positiveButton, so the
                    // replayed click works after the dialog is gone.
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            TextView negativeButton = (TextView) dialogView.findViewById(R.id.mini_app_view_negative_button);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.cancel();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            dialog.show();
        }
    }


    /**
     * Only getInstance calls this. The ShareSDK setup therefore runs once per process.
     */
    private ShareHelper(Context context) {
        appContext = context;
        initShareSdk();
    }

    /**
     * Double-checked locking. Only the context of the first call is kept, and later calls return
     * the same instance whatever context they pass.
     */
    public static ShareHelper getInstance(Context appContext) {
        if (instance == null) {
            synchronized (ShareHelper.class) {
                if (instance == null) {
                    instance = new ShareHelper(appContext);
                }
            }
        }
        return instance;
    }

    public void release() {

    }

    /**
     * Starts MobSDK only after the user has agreed to the privacy policy. Fetches the ShareSDK
     * platform list on a background thread, then applies the Sina Weibo SSO setting.
     */
    private void initShareSdk() {
        if (ReaderApplication.getInstace().isAgreePrivacy) {
            MobSDK.init(appContext.getApplicationContext());
        }
        final Platform[][] platformList = {null};
        // The array was just created with a null element, so this test passes and the background
        // fetch starts on each construction.
        if (platformList[0] == null || platformList[0].length == 0) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    platformList[0] = ShareSDK.getPlatformList();
                }
            };
            thread.start();
        }

        // getPlatform can return null, so the setting is applied only when the Sina Weibo platform
        // is available.
        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
        if (sina != null) {
            sina.SSOSetting(false);
        }
    }

    /**
     * @param appName       显示的应用名称
     * @param wxOriginUsrId 微信原始id
     * @param pagePath      链接
     */

    public static void showWechatMiniProgramDialog(final Activity activity, final Context appContext, final String appName, final String wxOriginUsrId, final String pagePath) {
        // Same dialog as showOpenAppDialog, built with appContext. Confirming sends a WeChat
        // request to open the given mini program page.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(appContext)
                .customView(R.layout.goto_mini_appview, false)
                .cancelable(false)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
        final MaterialDialog dialog = builder.build();

        View dialogView = dialog.getCustomView();
        if (dialogView != null) {
            TextView title = (TextView) dialogView.findViewById(R.id.mini_app_view_title);
            title.setText("温馨提示");
            TextPaint tp = title.getPaint();
            tp.setFakeBoldText(true);
            TextView message = (TextView) dialogView.findViewById(R.id.mini_app_view_message);
            message.setText("即将离开示例资讯\n打开" + appName);
            //显示按钮
            TextView positiveButton = (TextView) dialogView.findViewById(R.id.mini_app_view_positive_button);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    try {
                        // The WeChat app id comes from the third-party config. Any exception here,
                        // from config lookup to sending the request, ends in the "please install
                        // WeChat" toast.
                        IWXAPI mWXapi = WXAPIFactory.createWXAPI(appContext, ReaderApplication.getInstace().configBean.thirdParam.wechat.appId);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = wxOriginUsrId; // 填小程序原始id
                        req.path = pagePath; // 拉起小程序页面的可带参路径
                        // In the WeChat SDK, type 0 selects the release version of the mini
                        // program.
                        req.miniprogramType = 0;// 小程序版本
                        mWXapi.sendReq(req);
                    } catch (Exception e) {
                        e.printStackTrace();
                        com.hjq.toast.ToastUtils.show("尚未安装微信，请安装微信");
                    }

                    // Runs whether or not the request was sent, so the dialog closes in every
                    // case.
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            TextView negativeButton = (TextView) dialogView.findViewById(R.id.mini_app_view_negative_button);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.cancel();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            dialog.show();
        }
    }

    /**
     * Shares a WeChat mini program card. The result goes out as a sticky
     * EventMessages.ShareResultEvent rather than through this class's listener, so shared fields
     * such as shareUrl are left untouched.
     */
    public static void shareWxMiniProgram(final Context appContext, final String originUserName,
                                          final String path, String imageUrl,
                                          String imageLocalPath, String shareUrl,
                                          Bitmap shareImageBitmap, String summary,
                                          final String title, final Column shareColumn,
                                          final String shareNewsId) {
        // An empty summary is replaced by the share_left_text resource plus the app name plus
        // share_right_text.
        summary = StringUtils.isNull(summary) ?
                appContext.getResources().getString(R.string.share_left_text) + "示例资讯" + appContext.getResources().getString(R.string.share_right_text)
                : summary;
        final String shareFinalUrl = shareUrl;
        // When the config turns the mini program feature off, nothing is shared and subscribers
        // get a failure event with an empty message.
        if (ReaderApplication.getInstace().configBean.ShareSetting.isShowWxMinProgram) {
            try {
                final Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle(title);
                sp.setText(summary);
                sp.setUrl(shareUrl);
                // Image source priority: an in-memory bitmap first, then the image URL, then the
                // local path.
                if (shareImageBitmap != null) {
                    sp.setImageData(shareImageBitmap);
                } else {
                    if (!StringUtils.isNull(imageUrl)) {
                        sp.setImageUrl(imageUrl);
                    } else {
                        sp.setImagePath(imageLocalPath);
                    }
                }
                sp.setWxMiniProgramType(0);
                sp.setWxPath(path);
                sp.setWxUserName(originUserName);
                // Fixed mini program settings: type 0, the target page path, the mini program's
                // original id, and a request for a share ticket.
                sp.setWxWithShareTicket(true);
                sp.setShareType(Platform.SHARE_WXMINIPROGRAM);
                // If the WeChat platform cannot be obtained, nothing is shared and no event is
                // posted.
                Platform lan = ShareSDK.getPlatform(Wechat.NAME);
                if (lan != null) {
                    // A listener created for this call only. It is set on the Wechat platform
                    // object and replaces any listener set there earlier, such as this class when
                    // shareNews last used WeChat.
                    lan.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            // Maps the platform name to a tracking label, always with status -1. A
                            // null platform or an unlisted name skips tracking but still posts
                            // success.
                            if (platform != null) {
                                if (ShortMessage.NAME.equals(platform.getName())) {
                                    StatisticsTracker.getInstance().trackThirdPartyShare(-1, "短信",
                                            "" + shareNewsId,
                                            shareColumn != null ? "" + shareColumn.getColumnId() : "",
                                            shareColumn != null ? shareColumn.getColumnName() : "",
                                            title,
                                            shareFinalUrl);
                                } else if (Email.NAME.equals(platform.getName())) {
                                    StatisticsTracker.getInstance().trackThirdPartyShare(-1, "邮箱",
                                            "" + shareNewsId,
                                            shareColumn != null ? "" + shareColumn.getColumnId() : "",
                                            shareColumn != null ? shareColumn.getColumnName() : "",
                                            title,
                                            shareFinalUrl);
                                } else if (Wechat.NAME.equals(platform.getName())) {
                                    StatisticsTracker.getInstance().trackThirdPartyShare(-1, "微信",
                                            "" + shareNewsId,
                                            shareColumn != null ? "" + shareColumn.getColumnId() : "",
                                            shareColumn != null ? shareColumn.getColumnName() : "",
                                            title,
                                            shareFinalUrl);
                                } else if (WechatMoments.NAME.equals(platform.getName())) {
                                    StatisticsTracker.getInstance().trackThirdPartyShare(-1, "微信朋友圈",
                                            "" + shareNewsId,
                                            shareColumn != null ? "" + shareColumn.getColumnId() : "",
                                            shareColumn != null ? shareColumn.getColumnName() : "",
                                            title,
                                            shareFinalUrl);
                                } else if (QQ.NAME.equals(platform.getName())) {
                                    StatisticsTracker.getInstance().trackThirdPartyShare(-1, "QQ",
                                            "" + shareNewsId,
                                            shareColumn != null ? "" + shareColumn.getColumnId() : "",
                                            shareColumn != null ? shareColumn.getColumnName() : "",
                                            title,
                                            shareFinalUrl);
                                } else if (QZone.NAME.equals(platform.getName())) {
                                    StatisticsTracker.getInstance().trackThirdPartyShare(-1, "QQ空间",
                                            "" + shareNewsId,
                                            shareColumn != null ? "" + shareColumn.getColumnId() : "",
                                            shareColumn != null ? shareColumn.getColumnName() : "",
                                            title,
                                            shareFinalUrl);
                                } else if (SinaWeibo.NAME.equals(platform.getName())) {
                                    StatisticsTracker.getInstance().trackThirdPartyShare(-1, "新浪微博",
                                            "" + shareNewsId,
                                            shareColumn != null ? "" + shareColumn.getColumnId() : "",
                                            shareColumn != null ? shareColumn.getColumnName() : "",
                                            title,
                                            shareFinalUrl);
                                } else if (Facebook.NAME.equals(platform.getName())) {
                                    StatisticsTracker.getInstance().trackThirdPartyShare(-1, "Facebook",
                                            "" + shareNewsId,
                                            shareColumn != null ? "" + shareColumn.getColumnId() : "",
                                            shareColumn != null ? shareColumn.getColumnName() : "",
                                            title,
                                            shareFinalUrl);
                                }
                            }
                            LogUtil.d("ShareSDK", "onComplete ----> 分享成功");
                            // Sticky, so a subscriber that registers after the share returns still
                            // gets the last result.
                            EventBus.getDefault().postSticky(new EventMessages.ShareResultEvent(true, appContext.getString(R.string.share_success)));

                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            LogUtil.d("ShareSDK", "onCancel ----> 分享取消");
                            EventBus.getDefault().postSticky(new EventMessages.ShareResultEvent(false, appContext.getString(R.string.share_cancel)));
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            // Both the stack trace and the message are logged before the failure
                            // event goes out.
                            LogUtil.d("ShareSDK", "onError ----> 分享失败" + throwable.getStackTrace().toString());
                            LogUtil.d("ShareSDK", "onError ----> 分享失败" + throwable.getMessage());
                            EventBus.getDefault().postSticky(new EventMessages.ShareResultEvent(false, appContext.getString(R.string.share_error)));
                            throwable.getMessage();
                            throwable.printStackTrace();
                        }
                    });
                    lan.share(sp);
                }
            } catch (Exception e) {
                e.printStackTrace();
                com.hjq.toast.ToastUtils.show("尚未安装微信，请安装微信");
                EventBus.getDefault().postSticky(new EventMessages.ShareResultEvent(false, ""));
            }
        } else {
            EventBus.getDefault().postSticky(new EventMessages.ShareResultEvent(false, ""));
        }
    }

    /**
     * Posts a system notification with the given text under one fixed id, so a new one replaces
     * the old. When cancelTime is positive, it schedules MSG_CANCEL_NOTIFY so handleMessage
     * removes it.
     */
    private void showNotification(long cancelTime, String text) {
        try {
            Context appContext = this.appContext.getApplicationContext();
            NotificationManager nm = (NotificationManager) appContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            final int id = 165191050;
            //取消掉这个Notification
            nm.cancel(id);

            long when = System.currentTimeMillis();
            Notification notification = new Notification(R.drawable.icon, text, when);
            Intent notificationIntent = new Intent();
            // Lets SensorsData instrumentation see the empty intent and the PendingIntent built
            // from it.
            PushAutoTrackHelper.hookIntentGetActivity(appContext, 0, notificationIntent, 0);
            PushAutoTrackHelper.hookPendingIntentGetActivity(PendingIntent.getActivity(appContext, 0, notificationIntent, 0), appContext, 0, notificationIntent, 0);
            // The notification is also removed when the user taps it.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            nm.notify(id, notification);
            PushAutoTrackHelper.onNotify(nm, id, notification);

            // For example, cancelTime 2000 removes the notification after 2 s. This is scheduled
            // only when privacy consent has been given, otherwise the notification stays until the
            // user clears it.
            if (cancelTime > 0) {
                Message msg = new Message();
                msg.what = MSG_CANCEL_NOTIFY;
                // The manager and id travel in the message because handleMessage cancels the
                // notification without calling back into this method.
                msg.obj = nm;
                msg.arg1 = id;
                if (ReaderApplication.getInstace().isAgreePrivacy) {
                    UIHandler.sendMessageDelayed(msg, cancelTime, this);
                }
            }
        } catch (Exception e) {
            // Failures from the notification service are logged and swallowed, so callers see no
            // error.
            e.printStackTrace();
        }
    }

    /**
     * 显示一个分享的对话框
     *
     * @param articleUrl articleUrl为全文的地址
     */
    public static void showShareDialog(Activity activity, String title, String articleUrl, String summary, String contentID, int articleType, String pic, String columnID) {
        // With a null or empty title or article URL, no dialog is shown, as judged by
        // StringUtils.isNull.
        if (StringUtils.isNull(title) || StringUtils.isNull(articleUrl)) {
            return;
        }
        // contentID is passed as a string in two argument positions. The fixed "9" and "-1"
        // arguments pass through to the dialog unchanged.
        NewShareAlertDialogRecyclerview newShareDialog = new NewShareAlertDialogRecyclerview(activity, title, articleType, columnID, summary, "9", "-1", pic, articleUrl, "" + contentID, "" + contentID, null, null);
        // After setup, the poster option and the report function are removed before the dialog is
        // shown.
        newShareDialog.initShareDialog(activity, false, 10);
        newShareDialog.removePosterRoute();
        newShareDialog.removeReportFunction();
        newShareDialog.showDialog();
    }

    /**
     * Returns the path of a locally written share icon when no image path or URL is given, or when
     * the config says "YES" (any case) to sharing only the app icon. Otherwise returns null.
     */
    public String getShareIconPath(Context context, String imagePath, String imageUrl) {
        if ((TextUtils.isEmpty(imagePath) && TextUtils.isEmpty(imageUrl))
                || ReaderApplication.getInstace().configBean.ShareSetting.isShareImageOnlyAppIcon.toUpperCase().equals("YES")) {
            // The file is StoragePaths.rootDir/share_image/share_icon.png. mkdirs creates the
            // folder on first use.
            String localPath = StoragePaths.rootDir + File.separator + "share_image" + File.separator;
            String iconPath = localPath + "share_icon.png";
            File dir = new File(localPath);
            dir.mkdirs();
            File file = new File(iconPath);
            // Both branches write the same PNG at quality 100. The existing file is deleted first,
            // so a change in isShareImageUseNewShareIcon takes effect on the next call.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                    Bitmap bit = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    if (ReaderApplication.getInstace().configBean.ShareSetting.isShareImageUseNewShareIcon) {
                        bit = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }
                    FileOutputStream fos = new FileOutputStream(file);
                    bit.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    // A write failure is only logged, and the path is still returned even if the
                    // file is empty or missing.
                    e.printStackTrace();
                }
            } else {
                try {
                    file.delete();
                    file.createNewFile();
                    Bitmap bit = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
                    if (ReaderApplication.getInstace().configBean.ShareSetting.isShareImageUseNewShareIcon) {
                        bit = BitmapFactory.decodeResource(context.getResources(), R.drawable.new_share_icon);
                    }
                    FileOutputStream fos = new FileOutputStream(file);
                    bit.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return iconPath;
        }
        return null;
    }

    /**
     * Builds a news detail URL from the base URL. For example, id 123 gives base +
     * "/news_detail?newsid=123_fcgxw", with no relPicRatio parameter.
     */
    public String getNewsShareUrl(int newsId, Context context) {
        int newsID = newsId;
        String shareUrl = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + newsID + "_fcgxw";
        LogUtil.i("shareUrl", "url: " + shareUrl);
        return shareUrl;
    }


    /**
     * articleType -1 selects the news detail form. Any other type selects the detailsvd page named
     * after contentID and iGroupID. Either way relPicRatio is then appended.
     */
    public String buildShareUrl(int contentID, Context context, int articleType, int iGroupID) {
        String urlNewContent;
        if (articleType == -1) {
            urlNewContent = ServerConfig.getInstance().getBaseUrl() + "/news_detail?newsid=" + contentID + "_fcgxw";
        } else {
            urlNewContent = ServerConfig.getInstance().getBaseUrl() + "/detailsvd/" + contentID + "_" + iGroupID + "_fcgxw.html";
        }
        // The separator depends on whether a query string exists. For example, contentID 5 with
        // type -1 gives ".../news_detail?newsid=5_fcgxw&relPicRatio=…". Type 0 with group 7 gives
        // ".../detailsvd/5_7_fcgxw.html?relPicRatio=…".
        String append = urlNewContent.contains("?") ? "&" : "?";
        urlNewContent += append + "relPicRatio=" + StringUtils.getRelPicRatio();
        LogUtil.i("shareUrl", "url: " + urlNewContent);
        return urlNewContent;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // With no stored context, no resource strings can be read, so the message is dropped.
        if (appContext == null) {
            return false;
        }
        switch (msg.what) {
            // Auth outcomes become notifications that remove themselves after 2 s.
            case MSG_AUTH_RESULT: {
                switch (msg.arg1) {
                    case 1: {
                        // 成功
                        showNotification(2000, appContext.getString(R.string.auth_success));
                    }
                    break;
                    case 2: {
                        // 失败
                        String res = msg.obj.getClass().getSimpleName();
                        if ("WechatClientNotExistException".equals(res)
                                || "WechatTimelineNotSupportedException".equals(res)) {
                            showNotification(2000, "WechatClientNotExistException or WechatTimelineNotSupportedException");
                        } else if ("GooglePlusClientNotExistException".equals(res)) {
                            showNotification(2000, "GooglePlusClientNotExistException");
                        } else if ("QQClientNotExistException".equals(res)) {
                            showNotification(2000, "QQClientNotExistException");
                        } else {
                            showNotification(2000, appContext.getString(R.string.auth_error));
                        }
                    }
                    break;
                    case 3: {
                        // 取消
                        showNotification(2000, appContext.getString(R.string.auth_cancle));
                    }
                    break;
                }
            }
            break;
            case MSG_SHARE_RESULT: {
                // The outcome is found by comparing obj's text with the share_success, share_error
                // and share_cancel resources. Texts that match none of them are only shown as a
                // toast.
                String result = String.valueOf(msg.obj);
                com.hjq.toast.ToastUtils.show(result);
                if (appContext.getString(R.string.share_success).equals(result)) {
                    try {
                        // Integral scene 1 means statistics are sent after success, unlike scene
                        // 0, which sends them when the share starts. The news event is also
                        // skipped when eventType is "11".
                        if (!"11".equals(eventType) && ReaderApplication.getInstace().configBean.ShareSetting.share_integral_scene == 1) {
                            NewsEventSender.getInstance().sendNewsEvent(sourceId, integralType, eventType, shareChannelCode, null);
                        }
                        if (ReaderApplication.getInstace().configBean.ShareSetting.share_integral_scene == 1) {
                            StatisticsManager.getInstance().trackShare(shareTitle, columnName, sourceId, shareChannelName, shareChannelType);
                        }
                    } catch (Exception e) {

                    }
                }
                // The page is told 1 for success, 0 for error and -1 for cancel, along with the
                // shared URL and channel id from recordShareResult.
                if (webView != null) {
                    // 分享成功
                    if (appContext.getString(R.string.share_success).equals(result)) {
                        JSHookAop.loadUrl(webView, "javascript: xkyShareNotify(" + "'" + StringUtils.buildShareNotifyParam(1, shareUrl, shareChannelId) + "'" + ")", WebViewUtils.buildRefererHeader(webView.getUrl()));
                        webView.loadUrl("javascript: xkyShareNotify(" + "'" + StringUtils.buildShareNotifyParam(1, shareUrl, shareChannelId) + "'" + ")", WebViewUtils.buildRefererHeader(webView.getUrl()));
                        // 分享失败回调
                    } else if (appContext.getString(R.string.share_error).equals(result)) {
                        JSHookAop.loadUrl(webView, "javascript: xkyShareNotify(" + "'" + StringUtils.buildShareNotifyParam(0, shareUrl, shareChannelId) + "'" + ")", WebViewUtils.buildRefererHeader(webView.getUrl()));
                        webView.loadUrl("javascript: xkyShareNotify(" + "'" + StringUtils.buildShareNotifyParam(0, shareUrl, shareChannelId) + "'" + ")", WebViewUtils.buildRefererHeader(webView.getUrl()));
                        // 分享取消回调
                    } else if (appContext.getString(R.string.share_cancel).equals(result)) {
                        JSHookAop.loadUrl(webView, "javascript: xkyShareNotify(" + "'" + StringUtils.buildShareNotifyParam(-1, shareUrl, shareChannelId) + "'" + ")", WebViewUtils.buildRefererHeader(webView.getUrl()));
                        webView.loadUrl("javascript: xkyShareNotify(" + "'" + StringUtils.buildShareNotifyParam(-1, shareUrl, shareChannelId) + "'" + ")", WebViewUtils.buildRefererHeader(webView.getUrl()));
                    }
                }
                // Cleared after each share result. Later tracking sees null until shareNews sets a
                // new URL.
                shareUrl = null;
            }
            break;
            // Scheduled by showNotification. It cancels the notification with the id carried in
            // arg1.
            case MSG_CANCEL_NOTIFY: {
                NotificationManager nm = (NotificationManager) msg.obj;
                if (nm != null) {
                    nm.cancel(msg.arg1);
                }
            }
            break;
        }
        return false;
    }

    /**
     * Maps a channel label to its integral code. An unknown label keeps the previous code. Under
     * integral scene 0 the news event is sent at once with the current setShareContext values.
     */
    public void recordShareChannel(String shareType) {
        if ("QQ空间".equals(shareType)) {
            shareChannelCode = "4";
        } else if ("QQ".equals(shareType)) {
            shareChannelCode = "3";
        } else if ("短信".equals(shareType)) {
            shareChannelCode = "6";
        } else if ("邮件".equals(shareType)) {
            shareChannelCode = "7";
        } else if ("微信朋友圈".equals(shareType)) {
            shareChannelCode = "2";
        } else if ("微信好友".equals(shareType)) {
            shareChannelCode = "1";
        } else if ("新浪微博".equals(shareType)) {
            shareChannelCode = "5";
        }
        if (ReaderApplication.getInstace().configBean.ShareSetting.share_integral_scene == 0) {
            NewsEventSender.getInstance().sendNewsEvent(sourceId, integralType, eventType, shareChannelCode, null);
        }
    }

    /**
     * Sets the values that handleMessage and recordShareChannel send to the integral and
     * statistics calls. Call it before sharing, because the callbacks read these fields later.
     */
    public void setShareContext(String columnName, String sourceId, String integralType, String eventType) {
        this.columnName = columnName;
        this.sourceId = sourceId;
        this.integralType = integralType;
        this.eventType = eventType;
    }

    /**
     * Stores the music flag and URL on the shared instance.
     */
    public void setMusicShare(boolean isShare, String musicUrl) {
        this.isShareMusic = isShare;
        this.musicUrl = musicUrl;
    }

    /**
     * Sets shareChannelType, shareChannelCode, shareChannelId and shareChannelName from the
     * platform name. It sends third-party tracking only when bSuccess is true. A null or unlisted
     * platform changes nothing.
     */
    public void recordShareResult(Platform platform, boolean bSuccess) {
        //区分不同的渠道
        if (platform != null) {
            if (ShortMessage.NAME.equals(platform.getName())) {
                shareChannelType = 5;
                shareChannelCode = "6";
                shareChannelId = "7";
                shareChannelName = "other";
                if (bSuccess) {
                    StatisticsTracker.getInstance().trackThirdPartyShare(shareStatus, "短信",
                            "" + shareNewsId,
                            shareColumn != null ? "" + shareColumn.getColumnId() : "",
                            shareColumn != null ? shareColumn.getColumnName() : "",
                            shareTitle,
                            shareUrl);
                }
            } else if (Email.NAME.equals(platform.getName())) {
                shareChannelType = 5;
                shareChannelCode = "7";
                shareChannelId = "6";
                shareChannelName = "other";
                if (bSuccess) {
                    StatisticsTracker.getInstance().trackThirdPartyShare(shareStatus, "邮箱",
                            "" + shareNewsId,
                            shareColumn != null ? "" + shareColumn.getColumnId() : "",
                            shareColumn != null ? shareColumn.getColumnName() : "",
                            shareTitle,
                            shareUrl);
                }
            } else if (Wechat.NAME.equals(platform.getName())) {
                shareChannelType = 1;
                shareChannelCode = "1";
                shareChannelId = "2";
                shareChannelName = "wechat";
                if (bSuccess) {
                    StatisticsTracker.getInstance().trackThirdPartyShare(shareStatus, "微信",
                            "" + shareNewsId,
                            shareColumn != null ? "" + shareColumn.getColumnId() : "",
                            shareColumn != null ? shareColumn.getColumnName() : "",
                            shareTitle,
                            shareUrl);
                }
            } else if (WechatMoments.NAME.equals(platform.getName())) {
                shareChannelType = 2;
                shareChannelCode = "2";
                shareChannelId = "1";
                shareChannelName = "moments";
                if (bSuccess) {
                    StatisticsTracker.getInstance().trackThirdPartyShare(shareStatus, "微信朋友圈",
                            "" + shareNewsId,
                            shareColumn != null ? "" + shareColumn.getColumnId() : "",
                            shareColumn != null ? shareColumn.getColumnName() : "",
                            shareTitle,
                            shareUrl);
                }
            } else if (QQ.NAME.equals(platform.getName())) {
                shareChannelType = 3;
                shareChannelCode = "3";
                shareChannelId = "5";
                shareChannelName = "qq";
                if (bSuccess) {
                    StatisticsTracker.getInstance().trackThirdPartyShare(shareStatus, "QQ",
                            "" + shareNewsId,
                            shareColumn != null ? "" + shareColumn.getColumnId() : "",
                            shareColumn != null ? shareColumn.getColumnName() : "",
                            shareTitle,
                            shareUrl);
                }
            } else if (QZone.NAME.equals(platform.getName())) {
                // QZone reuses channel type 3 from QQ, but its code, id and name are its own.
                shareChannelType = 3;
                shareChannelCode = "4";
                shareChannelId = "4";
                shareChannelName = "qzone";
                if (bSuccess) {
                    StatisticsTracker.getInstance().trackThirdPartyShare(shareStatus, "QQ空间",
                            "" + shareNewsId,
                            shareColumn != null ? "" + shareColumn.getColumnId() : "",
                            shareColumn != null ? shareColumn.getColumnName() : "",
                            shareTitle,
                            shareUrl);
                }
            } else if (SinaWeibo.NAME.equals(platform.getName())) {
                shareChannelType = 4;
                shareChannelCode = "5";
                shareChannelId = "3";
                shareChannelName = "weibo";
                if (bSuccess) {
                    StatisticsTracker.getInstance().trackThirdPartyShare(shareStatus, "新浪微博",
                            "" + shareNewsId,
                            shareColumn != null ? "" + shareColumn.getColumnId() : "",
                            shareColumn != null ? shareColumn.getColumnName() : "",
                            shareTitle,
                            shareUrl);
                }
            } else if (Facebook.NAME.equals(platform.getName())) {
                // The Facebook branch leaves shareChannelId unchanged, so the value from the
                // previous channel goes into the page notification.
                shareChannelType = 5;
                shareChannelCode = "9";
                shareChannelName = "other";
                if (bSuccess) {
                    StatisticsTracker.getInstance().trackThirdPartyShare(shareStatus, "Facebook",
                            "" + shareNewsId,
                            shareColumn != null ? "" + shareColumn.getColumnId() : "",
                            shareColumn != null ? shareColumn.getColumnName() : "",
                            shareTitle,
                            shareUrl);
                }
            }
        }
    }

    /**
     * The page set here gets xkyShareNotify calls for each share result until it is replaced or
     * set to null.
     */
    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        LogUtil.e("onCancel", "onCancel:" + i);
        Message msg = new Message();
        switch (i) {
            case 1:
                break;
            case 9: {
                recordShareResult(platform, false);
                msg.what = MSG_SHARE_RESULT;
                msg.obj = appContext.getString(R.string.share_cancel);
            }
            break;
            default: {
                msg.what = MSG_AUTH_RESULT;
                msg.arg1 = 3;
                msg.arg2 = i;
                msg.obj = platform;
            }
        }
        // UIHandler calls this object's handleMessage with the message, where the toast, page call
        // and notification happen.
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        LogUtil.e("onCancel", "onComplete:" + i);
        Message msg = new Message();
        switch (i) {
            case Platform.ACTION_AUTHORIZING: {
                msg.what = MSG_SHARE_RESULT;
                msg.obj = appContext.getString(R.string.auth_success);
            }
            break;
            case Platform.ACTION_SHARE: {
                recordShareResult(platform, true);
                msg.what = MSG_SHARE_RESULT;
                msg.obj = appContext.getString(R.string.share_success);
                //调用积分接口
                if (LoginState.isLogin) {
                    if (this.getAccount() != null) {
                        UserInfoManager.getInstance().commitScoreEvent("4", "" + sourceId);
                    }
                }
            }
            break;
            default: {
                msg.what = MSG_AUTH_RESULT;
                msg.arg1 = 1;
                msg.arg2 = i;
                msg.obj = platform;
            }
        }
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        LogUtil.e("onCancel", "onError:" + i);
        Message msg = new Message();
        switch (i) {
            case 1: {
                // 失败
                msg.what = MSG_SHARE_RESULT;
                msg.obj = appContext.getString(R.string.auth_error);
            }
            break;
            case Platform.ACTION_SHARE: {
                msg.what = MSG_SHARE_RESULT;
                String pname = platform.getName();
                // These literal texts are compared with the share_error resource in handleMessage,
                // so the page hears of a failure only if that resource has the same text. The
                // channel fields are not updated on error.
                if (StringUtils.isEmpty(pname) || !pname.toLowerCase().contains("wechat")) {
                    msg.obj = "分享失败，请确认是否已安装该应用";
                } else {
                    msg.obj = "尚未安装微信，请安装微信";
                }
            }
            break;
            default: {
                msg.what = MSG_AUTH_RESULT;
                msg.arg1 = 2;
                msg.arg2 = i;
                msg.obj = throwable;
            }
        }
        UIHandler.sendMessage(msg, this);
    }

    /**
     * The summary as finally used by shareNews. The QQ and QZone parameters read it.
     */
    private String shareContent;

    /**
     * Applies the configured share decorations to the title, summary and image, normalizes the
     * URL, stores the shared state, builds platform-specific ShareParams and starts the share with
     * this object as listener. shareContent, shareUrl and platform must be non-null.
     */
    public void shareNews(String shareContent, String shareTitle, String shareImage, String shareImageUrl, String shareUrl,
                          Platform platform, String shareNewsId, Column shareColumn) {
        String summary = shareContent;
        // A summary containing the client-name marker is dropped, so the configured summary or the
        // blank fallback below replaces it.
        if (summary.contains("》 新闻客户端")) {
            summary = "";
        }
        String title = shareTitle;
        String imageUrl = shareImageUrl;
        String imageLocalPath = shareImage;
        ConfigResponse.appShareBean appShare = ((ThemeData) ReaderApplication.applicationContext).configresponse.theme.appShare;
        // The appShare settings apply only when its switch is "1".
        if (appShare != null && "1".equals(appShare.appShareSwitch)) {
            //标题前缀
            if (!StringUtils.isEmpty(appShare.titlePrefix)) {
                title = appShare.titlePrefix + shareTitle;
            }
            //标题后缀
            if (!StringUtils.isEmpty(appShare.titleSuffix)) {
                title += appShare.titleSuffix;
            }
            //新闻摘要
            if ("1".equals(appShare.showAbstractType)) {
                //固定新闻摘要
                if (!StringUtils.isEmpty(appShare.summary)) {
                    summary = appShare.summary;
                } else {
                    summary = "   ";
                }
            } else {
                if (StringUtils.isEmpty(summary)) {
                    summary = appShare.summary;
                }
            }
            //新闻主题图
            if (!StringUtils.isEmpty(appShare.thumbnail)) {
                imageUrl = appShare.thumbnail;
                imageLocalPath = "";
            }
        }
        String append;
        // relPicRatio is added only to URLs containing "fcgxw" that are not subDetail links. For
        // example, ".../x_fcgxw.html" becomes ".../x_fcgxw.html?relPicRatio=…".
        if (shareUrl.contains("fcgxw") && !shareUrl.contains("subDetail?subID=")) {
            append = shareUrl.contains("?") ? "&" : "?";
            shareUrl += append + "relPicRatio=" + StringUtils.getRelPicRatio();
        }
        // Stored before the context check, so the fields hold this share's data even if the method
        // returns early below.
        this.shareUrl = shareUrl;
        this.shareTitle = title;
        this.shareContent = summary;
        this.shareColumn = shareColumn;
        this.shareNewsId = shareNewsId;
        if (appContext == null) {
            return;
        }
        if (imageLocalPath == null) {
            imageLocalPath = "";
        }
        // An empty summary becomes six spaces, in both the local value and shareContent.
        if (StringUtils.isNull(summary)) {
            summary = "      ";
            this.shareContent = "      ";
        }
        // A share with an empty title or the literal text "null" is refused with a toast, and
        // nothing is sent.
        if (TextUtils.isEmpty(title)
                || title.equalsIgnoreCase("null")) {
            com.hjq.toast.ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_no));
            return;
        }
        // Only the title sent to the platform is cut to 100 characters. shareTitle keeps the full
        // decorated title.
        if (title.length() > 100) {
            title = title.substring(0, 100);
        }
        final Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        String iconPath = "";
        // Same icon writing as getShareIconPath. The image path is set on the params only in this
        // branch.
        if ((TextUtils.isEmpty(imageLocalPath) && TextUtils.isEmpty(imageUrl))
                || ReaderApplication.getInstace().configBean.ShareSetting.isShareImageOnlyAppIcon.toUpperCase().equals("YES")) {
            String localPath = StoragePaths.rootDir + File.separator + "share_image" + File.separator;
            iconPath = localPath + "share_icon.png";
            File dir = new File(localPath);
            dir.mkdirs();
            File file = new File(iconPath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                    Bitmap bit = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.icon);
                    if (ReaderApplication.getInstace().configBean.ShareSetting.isShareImageUseNewShareIcon) {
                        bit = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.new_share_icon);
                    }
                    FileOutputStream fos = new FileOutputStream(file);
                    bit.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    file.delete();
                    file.createNewFile();
                    Bitmap bit = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.icon);
                    if (ReaderApplication.getInstace().configBean.ShareSetting.isShareImageUseNewShareIcon) {
                        bit = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.new_share_icon);
                    }
                    FileOutputStream fos = new FileOutputStream(file);
                    bit.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            sp.setImagePath(iconPath);
        }

        // QZone needs a title URL, site name and site URL besides the text. A non-empty image URL
        // is added as well.
        if (QZone.NAME.equals(platform.getName())) {
            if (StringUtils.isNull(summary)) {
                sp.setText(title);
            } else {
                sp.setTitle(title);
                sp.setText(this.shareContent);
            }
            sp.setTitleUrl(shareUrl);
            sp.setSite("示例资讯");
            sp.setSiteUrl(ServerConfig.getInstance().getBaseUrl());
            if (!TextUtils.isEmpty(imageUrl)) {
                sp.setImageUrl(imageUrl);
            }
        }

        String shareplat = platform.getName();
        if (QQ.NAME.equals(shareplat)) {
            sp.setTitle(title);
            sp.setText(this.shareContent);
            sp.setTitleUrl(shareUrl);
            if (!TextUtils.isEmpty(imageUrl)) {
                sp.setImageUrl(imageUrl);
            }
        }

        // Weibo gets one text made of the title, a space and the URL.
        if (SinaWeibo.NAME.equals(shareplat)) {
            String showTitle = title;
            sp.setText(showTitle + " " + shareUrl);
            if (!TextUtils.isEmpty(imageUrl)) {
                sp.setImageUrl(imageUrl);
            }
        }

        // Email and SMS send the URL as the text and clear the image URL.
        if (Email.NAME.equals(shareplat)) {
            sp.setText(shareUrl);
            sp.setImageUrl(null);
        }

        if (ShortMessage.NAME.equals(shareplat)) {
            sp.setTitle(title);
            sp.setText(shareUrl);
            sp.setImageUrl(null);
        }

        if (Wechat.NAME.equals(shareplat)) {
            sp.setTitle(title);
            sp.setText(summary);
            if (!TextUtils.isEmpty(imageUrl)) {
                sp.setImageUrl(imageUrl);
            }
        }

        if (WechatMoments.NAME.equals(shareplat)) {
            sp.setTitle(title);
            sp.setText(summary);
            if (!TextUtils.isEmpty(imageUrl)) {
                sp.setImageUrl(imageUrl);
            }
        }

        // WeChat and Moments get the page URL set separately, as a web page share.
        if (Wechat.NAME.equals(shareplat) || WechatMoments.NAME.equals(shareplat)) {
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setUrl(shareUrl);
        }
        // Registering this object sends the outcome through onComplete, onCancel or onError and on
        // to handleMessage.
        platform.setPlatformActionListener(this);
        platform.share(sp);

        //0 是进来就统计的
        if (ReaderApplication.getInstace().configBean.ShareSetting.share_integral_scene == 0) {
            this.recordShareResult(platform, false);
            StatisticsManager.getInstance().trackShare(title, this.columnName, this.sourceId, this.shareChannelName, this.shareChannelType);
        }
    }

    /**
     * Shares a single image, preferring the URL over the local path. Does nothing when both are
     * null or empty. Under scene 0, it counts the share at once using the shareTitle stored by an
     * earlier shareNews.
     */
    public void shareImage(String imageUrl, String imageLocalPath, Platform platform) {
        if (!StringUtils.isNull(imageUrl) || !StringUtils.isNull(imageLocalPath)) {
            final Platform.ShareParams sp = new Platform.ShareParams();
            sp.setShareType(Platform.SHARE_IMAGE);
            if (!StringUtils.isNull(imageUrl)) {
                sp.setImageUrl(imageUrl);
            } else {
                sp.setImagePath(imageLocalPath);
            }
            platform.setPlatformActionListener(this);
            platform.share(sp);

            //0 是进来就统计的
            if (ReaderApplication.getInstace().configBean.ShareSetting.share_integral_scene == 0) {
                this.recordShareResult(platform, false);
                StatisticsManager.getInstance().trackShare(this.shareTitle, this.columnName, this.sourceId, this.shareChannelName, this.shareChannelType);
            }
        }
    }


}
