/*
 * Shows an in-app banner at the top of the current activity for push payloads of types 115, 116
 * and 117, and turns a tap on it into an event bus post plus cancelling the matching system
 * notification. showTopNotification parses the JSON into the shared static NotificationInfo, then
 * either builds and shows a new PopupWindow or refills and reshows the existing one. The singleton
 * holds that one popup; its dismiss listener clears the reference so the next call builds a fresh
 * one. Each show schedules an auto-dismiss after the display duration, and the dismissal is posted
 * to the UI thread of whichever activity is current when it runs.
 */
package com.galvovex.fangcheng.widget;

import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.eltetor.ActivityHolder;
import cn.eltetor.AppLogger;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.ViewStyleUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONObject;

public class TopNotificationHelper {

    /**
     * Holder that showTopNotification fills and that bindContent and the tap handler read.
     */
    public static class NotificationInfo {
        private String title;
        private String des;
        private int id;
        private int uid;
        private String getuiData;
        private int type;
        private boolean fromGeTui;

        public String getDes() {
            return des;
        }

        public String getGetuiData() {
            return getuiData;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }

        public boolean isFromGeTui() {
            return fromGeTui;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setFromGeTui(boolean fromGeTui) {
            this.fromGeTui = fromGeTui;
        }

        public void setGetuiData(String getuiData) {
            this.getuiData = getuiData;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile TopNotificationHelper instance;

    /**
     * One shared object whose fields each new payload overwrites, so the tap handler acts on the
     * latest payload rather than the one shown when the popup was built.
     */
    public static NotificationInfo data;

    /**
     * Null when no popup is live; set on creation and cleared by the dismiss listener and by
     * dismiss().
     */
    private PopupWindow popupWindow;

    /**
     * Milliseconds between showing or refreshing the banner and the scheduled autoDismiss.
     */
    private final int displayDuration = 3000;

    private boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    static void autoDismiss() {
        dismissPopup();
    }

    /**
     * Clears the reference at once, while the actual dismiss is posted to the UI thread, so a show
     * that follows builds a new popup.
     */
    public static void dismiss() {
        if (getInstance().getPopupWindow() != null) {
            dismissPopup();
            getInstance().popupWindow = null;
        }
    }

    /**
     * Acts through the current activity, not the one the popup was shown in; if that activity is
     * not alive or no popup exists, nothing happens. Any failure, including the cast, is caught
     * and only printed.
     */
    private static void dismissPopup() {
        try {
            BaseActivity baseActivity = (BaseActivity) ActivityHolder.getInstance().getCurrentActivity();
            if (getInstance().isActivityAlive(baseActivity)
                    && getInstance().popupWindow != null) {
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getInstance().popupWindow.dismiss();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static TopNotificationHelper getInstance() {
        if (instance == null) {
            synchronized (TopNotificationHelper.class) {
                if (instance == null) {
                    instance = new TopNotificationHelper();
                }
            }
        }
        return instance;
    }


    /**
     * 显示顶部通知
     *
     * @param data 推送数据的JSON字符串
     */
    public static void showTopNotification(final String data) {
        // "ti" and "id" fall back to an empty string and 0, but "ty" is read with getInt, so a
        // missing or non-numeric type throws and ends in the catch below.
        try {
            JSONObject res = new JSONObject(data);
            final String title = res.optString("ti", "");
            final int id = res.optInt("id", 0);
            final int type = res.getInt("ty");

            if (type != 115
                    && type != 116
                    && type != 117) {
                //只处理115/116/117这三种类型的通知
                return;
            }

            final BaseActivity baseActivity = (BaseActivity) ActivityHolder.getInstance().getCurrentActivity();
            if (!getInstance().isActivityAlive(baseActivity)) {
                return;
            }
            // A popup that exists but is no longer showing is dropped so the create branch below
            // runs.
            if (getInstance().popupWindow != null && !getInstance().popupWindow.isShowing()) {
                getInstance().popupWindow = null;
            }
            //更新通知信息
            if (TopNotificationHelper.data == null) {
                TopNotificationHelper.data = new NotificationInfo();
            }
            // Types 115 and 116 get the same title; the payload's "ti" text becomes the
            // description line.
            if (type == 115) {
                TopNotificationHelper.data.setTitle("稿酬通知");
            } else if (type == 116) {
                //稿酬通知
                TopNotificationHelper.data.setTitle("稿酬通知");
            } else if (type == 117) {
                //会员投稿审核通知
                TopNotificationHelper.data.setTitle("会员投稿审核通知");
            }
            TopNotificationHelper.data.setDes(title);
            // The raw JSON is kept so a tap can forward the whole payload on the event bus.
            TopNotificationHelper.data.setGetuiData(data);
            TopNotificationHelper.data.setId(id);
            // Half of the remaining tenth of the screen width, so the 90% wide popup is centred:
            // on a 1080 px screen, 1080 × 0.100000024 / 2 gives 54, and the 972 px popup leaves 54
            // px on each side.
            final int xOffset = (int) (ReaderApplication.getInstace().screenWidth * 0.100000024F / 2.0f);
            if (getInstance().popupWindow == null) {
                // If the activity's window is not yet attached, the else branch retries after 300
                // ms with the same JSON string, which is parsed again from the start, as long as
                // the activity is still alive.
                if (baseActivity.attachedToWindow) {
                    final View decorView = baseActivity.getWindow().getDecorView();
                    final View contentView = LayoutInflater.from(baseActivity)
                            .inflate(R.layout.top_notification_dialog_layout, null);
                    // 90% of the screen width by 15% of its height; the final true makes the popup
                    // focusable.
                    getInstance().popupWindow = new PopupWindow(contentView,
                            (int) (ReaderApplication.getInstace().screenWidth * 0.9f),
                            (int) (ReaderApplication.getInstace().screenHeight * 0.15f),
                            true);
                    getInstance().popupWindow.setAnimationStyle(R.style.dialog_animation_top_in);
                    getInstance().popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    int[] location = new int[2];
                    decorView.getLocationOnScreen(location);
                    getInstance().popupWindow
                            .showAtLocation(decorView,
                                    Gravity.NO_GRAVITY,
                                    0 + xOffset,
                                    0);
                    getInstance().popupWindow.update();

                    // The timer is posted on this activity's decor view, but autoDismiss dismisses
                    // through whichever activity is current when it fires.
                    baseActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            autoDismiss();
                        }
                    }, getInstance().displayDuration);

                    // Keeps the rule that a non-null reference means a live popup, however it was
                    // dismissed.
                    getInstance().popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            getInstance().popupWindow = null;
                        }
                    });

                    // Content is bound after the popup is shown; bindContent reads the fields just
                    // written to data.
                    getInstance().bindContent(contentView, baseActivity);
                } else {
                    //窗口尚未附加，稍后重试
                    baseActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getInstance().isActivityAlive(baseActivity)) {
                                showTopNotification(data);
                            }
                        }
                    }, 300);
                }
            } else {
                // Reuses the existing popup: it is reshown only if it is not showing or has no
                // content, then refilled with the new data and given another auto-dismiss. The
                // earlier timer is still pending, so a refreshed banner can close sooner than the
                // full duration after this update.
                if (getInstance().isActivityAlive(baseActivity)) {
                    View contentView = getInstance().popupWindow.getContentView();
                    if (contentView == null
                            || !getInstance().popupWindow.isShowing()) {
                        final View decorView = baseActivity.getWindow().getDecorView();
                        decorView.getParent();
                        getInstance().popupWindow.showAtLocation(decorView,
                                Gravity.NO_GRAVITY, 0 + xOffset, 0);
                    }

                    // With a null content view bindContent returns at once, so only the reshow and
                    // update take effect.
                    getInstance().bindContent(contentView, baseActivity);
                    getInstance().popupWindow.update();

                    baseActivity.getWindow().getDecorView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            autoDismiss();
                        }
                    }, getInstance().displayDuration);
                }
            }
        } catch (Exception e) {
            // Any parse or view failure is logged and printed; no banner is shown and nothing is
            // rethrown.
            AppLogger.error("NotificationCommon", "showTopNotification异常，" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Each view is looked up by id and skipped if it is absent. The background is a rounded shape
     * with a 10 dp radius, coloured by the application's dark mode flag.
     */
    private void bindContent(View contentView, final Context context) {
        if (contentView == null) {
            return;
        }
        View llContent = contentView.findViewById(R.id.parent_layout);
        TextView tvTitle = contentView
                .findViewById(R.id.title);
        TextView tvContent = contentView
                .findViewById(R.id.des);
        if (tvTitle != null) {
            tvTitle.setText(data.getTitle());
        }
        if (tvContent != null) {
            tvContent.setText(data.getDes());
        }
        if (llContent != null) {
            Context viewContext = contentView.getContext();
            llContent.setBackground(ViewStyleUtil.getRoundDrawable(
                    DensityUtils.dp2px(viewContext, 10.0f),
                    viewContext.getResources().getColor(ReaderApplication.getInstace().isDarkMode
                            ? R.color.white_dark
                            : R.color.white_light),
                    true, 0));
            // The handler reads data when tapped, not when bound, so it uses the latest payload
            // even if the banner was refreshed.
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    NotificationManager manager = (NotificationManager)
                            context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (manager != null) {
                        // The id falls back to 0 when the payload has none, so cancel is then
                        // called with 0.
                        manager.cancel(data.getId());
                    }

                    // Subscribers get the raw JSON string that was stored for the banner.
                    EventBus.getDefault().post(new EventMessages.GeTuiDataEvent(data.getGetuiData()));
                    autoDismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    /**
     * Used by dismiss() to check whether any popup reference exists before dismissing.
     */
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }
}
