/*
 * Turns transparent (payload) push messages from the push SDK into local notifications.
 * onReceiveMessageData parses the JSON payload into instance fields. It drops a message unless it
 * has a usable id and targets everyone or the signed-in account, then packs the values into a
 * Bundle. With an image URL, downloadBitmap fetches the picture and calls showNotification from
 * its success callback; without one, showNotification runs at once with the default icon. The tap
 * intent hands the Bundle to ReceiveGeTuiData, and isNightTime plus a cached setting decide
 * whether sound and vibration play.
 */
package com.galvovex.fangcheng.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import cn.eltetor.DeviceUtils;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GeTuiIntentService extends GTIntentService {

    private static final String logTag = GeTuiIntentService.class.getSimpleName();

    /**
     * Set to true by the first non-empty payload and never set back to false on this instance.
     */
    private boolean fromGeTui = false;
    private Drawable defaultIcon = null;
    private Bitmap largeIcon = null;
    /**
     * These fields hold the most recently parsed payload; each onReceiveMessageData call
     * overwrites them rather than clearing them first.
     */
    String title = null;
    int messageId = -1;
    String imageUrl = null;
    int uid = 0;
    String payload = null;

    /**
     * Returns true from 00:00 through 06:00 in local time: hours 0 to 5 always match, and hour 6
     * matches only at minute 0. Traces: 05:59 gives true, 06:00 gives true, 06:01 gives false,
     * 23:30 gives false. Any exception while formatting or parsing falls through to false.
     */
    public static boolean isNightTime() {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            String time = sdf.format(new Date());
            System.out.println("当前时间为："+ time);
            // The "HH:mm" pattern yields five characters, so characters 0-1 are the hour and 3-4
            // the minute.
            int hour = Integer.parseInt(time.substring(0,2));
            int min = Integer.parseInt(time.substring(3,5));

            if (hour >= 0 && hour <= 6) {
                if (hour >= 0 && hour < 6) {
                    return true;
                } else if (hour == 0 && min >= 0 && min <= 0) {
                    return true;
                } else if (hour == 0 && min == 0) {
                    return true;
                } else if (hour >=0 && hour == 6 && min <= 0) {
                    return true;
                } else if (hour >=0 && hour == 6 && min == 0) {
                    return true;
                }
            }
        } catch (Exception e) {

        }

        return false;
    }

    /**
     * Starts an asynchronous download and shows the notification only from the callback. Nothing
     * happens when the URL is empty. The second argument goes to RequestManager unchanged.
     */
    private void  downloadBitmap(String backgroundUrl, String backgroundUrl2, final Bundle bundle){

        if (!StringUtils.isEmpty(backgroundUrl)) {

            RequestManager.getInstance().downloadFile(backgroundUrl, backgroundUrl2, new RequestCallback<String>() {

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(final String result) {
                    Logger3.e(logTag, logTag + "-downLoadBitmap-onSuccess:" + result);

                    // The callback result is treated as a local file path; if no file exists
                    // there, the notification still goes out, with the default icon.
                    if (!new File(result).exists()) {
                        showNotification("", bundle);
                    } else {
                        showNotification(result, bundle);
                    }
                }

                // A failed download only logs, so this message produces no notification.
                @Override
                public void onFail(String error) {
                    Logger3.e(logTag, logTag + "-downLoadBitmap-onFail:" + error);
                }
            });
        }
    }

    /**
     * Builds and posts one notification. imgPath is either a downloaded image file or an empty
     * string for the default icon. tuibundle must carry the "id" and "ti" values written by
     * onReceiveMessageData, and the whole bundle is copied into the tap intent.
     */
    private void showNotification(String imgPath, Bundle tuibundle) {

        // The push id serves as both the notification id and the PendingIntent request code. A
        // later push with the same id therefore replaces the visible notification and, through
        // FLAG_UPDATE_CURRENT, the extras it will deliver.
        int notificationId = tuibundle.getInt("id");
        String msgTxt = tuibundle.getString("ti");

        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Android 8.0 and later need a channel before posting; creating a channel that already
        // exists leaves the user's settings for it unchanged.
        if (DeviceUtils.isOreoOrAbove()) {
            NotificationChannel channel =  new NotificationChannel("fcgxw", "方城新闻", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }

        // Tapping starts the ReceiveGeTuiData service with the full bundle, and that service
        // chooses between the splash screen and an in-app event.
        Intent resultIntent = new Intent(getApplicationContext(), ReceiveGeTuiData.class);
        resultIntent.putExtras(tuibundle);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The analytics helper calls surround PendingIntent.getService with the same context,
        // request code, intent and flags.
        PushAutoTrackHelper.hookIntentGetService(getApplicationContext(), notificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), notificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetService(pendingIntent, getApplicationContext(), notificationId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        androidx.core.app.NotificationCompat.Builder mBuilder = new androidx.core.app.NotificationCompat.Builder(getApplicationContext(), "fcgxw")
                .setContentTitle("方城新闻")
                .setContentText(msgTxt);

        // The image is decoded into the large icon and the file is deleted straight after, so each
        // downloaded picture is used for one notification only.
        if (!StringUtils.isEmpty(imgPath)) {
            mBuilder.setLargeIcon(BitmapUtils.decodeFile(imgPath));
            File file = new File(imgPath);
            if (file.exists()) {
                file.delete();
            }
        } else {
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_notifi));
        }

        // All pushes share one group key built from the package name, with no summary
        // notification.
        if (DeviceUtils.isLollipopOrAbove()) {
            mBuilder.setGroupSummary(false);
            mBuilder.setGroup(getPackageName() + "notification_type");
        }

        if (DeviceUtils.isLollipopOrAbove()) {
            mBuilder.setSmallIcon(R.drawable.ic_notification);
            mBuilder.setColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            mBuilder.setSmallIcon(R.drawable.ic_notifi);
        }

        mBuilder.setTicker("方城新闻");
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setAutoCancel(true);
        mBuilder.setContentIntent(pendingIntent);
        androidx.core.app.NotificationCompat.BigTextStyle pushStyle = new androidx.core.app.NotificationCompat.BigTextStyle();
        pushStyle.setBigContentTitle("方城新闻");
        pushStyle.bigText(msgTxt);
        mBuilder.setStyle(pushStyle);
        pushStyle.setBuilder(mBuilder);

        // Maximum priority on these versions; the channel created above uses IMPORTANCE_HIGH for
        // Android 8.0 and later.
        if (DeviceUtils.isLollipopOrAbove()) {
            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            mBuilder.setVibrate(new long[0]);
        }

        // Quiet mode needs both the night window and a cached "quitepush_cache_" value of exactly
        // "true", and then only lights are used. Example: at 02:15 with "true" cached there is no
        // sound or vibration; at 02:15 with nothing cached, all three defaults apply.
        int cacheDefaults = 0;
        String quitePush = CacheManager.get(ReaderApplication.getInstace()).getAsString("quitepush_cache_");
        if (isNightTime() && "true".equals(quitePush)) { //如果为夜间时间，根据选项决定是否关闭推送声音
            cacheDefaults = NotificationCompat.DEFAULT_LIGHTS;
            mBuilder.setDefaults(cacheDefaults);
        } else {//默认有声音，有震动响铃
            cacheDefaults = NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS;
            mBuilder.setDefaults(cacheDefaults);
        }

        // notify must come before onNotify, because the helper is given the built notification and
        // its id.
        Notification notification = mBuilder.build();
        manager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(manager, notificationId, notification);

        // When the config flag open_remuneration is on, the raw payload is also posted on EventBus
        // after the notification is shown.
        if (ReaderApplication.getInstace().configBean.FenceSetting.open_remuneration)
            EventBus.getDefault().post(new EventMessages.GeTuiEvent(true, tuibundle.getString("getuiData")));
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger3.e(logTag, logTag + "--pid-->" + pid);
    }

    /**
     * 此方法用于接收服务端向客户端发送的消息数据；消息数据以字节数组（payload）形式发送
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // Reports the message to the analytics helper before any parsing, so even dropped messages
        // are recorded.
        PushAutoTrackHelper.onGeTuiReceiveMessageData(msg);
        msg.getAppid();
        msg.getTaskId();
        msg.getMessageId();
        byte[] payload = msg.getPayload();
        msg.getPkgName();
        msg.getClientId();

        if (payload != null) {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            this.payload = new String(payload);

            Logger3.e(logTag, "有消息推送===" + this.payload);
            Logger3.d("GexinSdkDemo", "Got Payload:" + this.payload);

            if (!StringUtils.isEmpty(this.payload)) {
                fromGeTui = true;

                try {
                    // Missing keys do not throw: optString gives "" and optInt gives 0. A payload
                    // without "id" therefore gets messageId 0 and still passes the check below.
                    // Only malformed JSON sets messageId to -1; in that case title, uid and
                    // imageUrl keep the previous message's values, but no notification is built.
                    JSONObject json = new JSONObject(this.payload);
                    this.title = json.optString("ti");
                    messageId = json.optInt("id");
                    this.uid = json.optInt("uid", 0);
                    imageUrl = json.optString("img");
                    Logger3.i("====GeTui====", imageUrl + "");
                } catch (JSONException e) {
                    messageId = -1;
                    e.printStackTrace();
                }

                // A missing or blank title falls back to the fixed text also used as the channel
                // name and content title.
                if (this.title == null || this.title.trim().equals("")) {
                    this.title = "方城新闻";
                }

                // Targeting rule: a uid of 0 or less means everyone, and a positive uid must equal
                // the signed-in account's uid. With no account the comparison is against -1.
                // Example: uid 57 is shown only to account 57; uid 0 is shown to every user.
                Account account = ReaderApplication.getInstace().getAccountInfo();
                int accountUid = account != null ? account.getUid() : -1;
                boolean uidOk = (this.uid <= 0 || this.uid == accountUid);
                if (messageId != -1 && uidOk) {

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromGeTui", fromGeTui);//是否为该app的推送
                    bundle.putInt("id", messageId);//推送id
                    bundle.putString("ti", this.title);//推送的名称
                    bundle.putInt("uid", this.uid);//推送给某个人
                    bundle.putString("getuiData", this.payload);//推送原始数据

                    // Images are cached under a per-message name. For example, id 12 gives
                    // "/getui_img_12.png" inside StoragePaths.cacheDir. A leftover file with that
                    // name is deleted before the new download starts.
                    if (!StringUtils.isEmpty(imageUrl)) {
                        String filePath = StoragePaths.cacheDir;
                        String fileName = "/getui_img_" + messageId + ".png";
                        File file = new File(filePath + fileName);

                        String backUrl = imageUrl;
                        if (file.exists()) {
                            new File(filePath + fileName).delete();
                        }
                        downloadBitmap(backUrl, fileName, bundle);
                    } else { //默认图标
                        showNotification("", bundle);
                    }
                }

            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger3.i(logTag, "GeTuiIntentService-onReceiveClientId -> clientid = " + clientid);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }

    /**
     * 此方法用于接收服务端向客户端发送的通知消息；消息数据以GT通知消息对象(GTNotificationMessage)形式发送
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage message) {
        String appid = message.getAppid();
        String taskid = message.getTaskId();
        String messageid = message.getMessageId();
        String pkg = message.getPkgName();
        String cid = message.getClientId();
        Logger3.d(logTag, "onNotificationMessageArrived -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid
                + "\npkg = " + pkg
                + "\ncid = " + cid
                + "\ntitle = " + message.getTitle()
                + "\ncontent = " + message.getContent());
    }

    /**
     * 当用户点击通知消息时调用
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {
        // Reports the click to the analytics helper and then only logs; no navigation happens
        // here.
        PushAutoTrackHelper.onGeTuiNotificationClicked(message);
        String appid = message.getAppid();
        String taskid = message.getTaskId();
        String messageid = message.getMessageId();
        String pkg = message.getPkgName();
        String cid = message.getClientId();
        Logger3.d(logTag, "onNotificationMessageClicked -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid
                + "\npkg = " + pkg
                + "\ncid = " + cid
                + "\ntitle = " + message.getTitle()
                + "\ncontent = " + message.getContent());
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger3.d(logTag, "GeTuiIntentService-onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }
}
