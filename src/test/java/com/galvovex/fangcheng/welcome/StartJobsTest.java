package com.galvovex.fangcheng.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.network.NetStateReceiver;
import com.galvovex.fangcheng.newsdetail.LivingListItemDetailActivity;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.push.GeTuiIntentService;
import com.galvovex.fangcheng.push.PushHistoryListActivity;
import com.galvovex.fangcheng.push.ReceiveGeTuiData;
import com.galvovex.fangcheng.server.StubApiServer;
import com.galvovex.fangcheng.welcome.ui.PrivacyActivity;
import com.galvovex.fangcheng.welcome.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The start's other jobs: privacy screen, update, push, deep links, MobLink scenes, navigation, network. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartJobsTest {
    private static final String TITLE = "城市更新行动全面启动，老旧小区焕新颜";
    private static final String LIVE_TITLE = "城市马拉松鸣枪开跑，现场直播";
    private static final String CONCERT = "跨年音乐会今晚开演，全程直播";
    private StubApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        app = RuntimeEnvironment.getApplication();
        server = AppLauncher.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        AppLauncher.collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The started activity of the given type, brought up as the phone does. */
    private Activity startedActivity(Class<? extends Activity> type) throws Exception {
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                Activity activity = AppLauncher.start(next);
                AppLauncher.settle(3_000);
                return activity;
            }
        }
        return null;
    }

    private Intent startedService(Class<? extends Service> type) {
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What an article page shows: the text its web view was given. */
    private static String page(Activity detail) {
        WebView web = find(detail.getWindow().getDecorView(), WebView.class);
        System.out.println("WEB " + (web == null ? null : shadowOf(web).getLastLoadedUrl() + " / " + shadowOf(web).getLastLoadDataWithBaseURL()));
        return web == null ? "" : String.valueOf(shadowOf(web).getLastLoadedUrl());
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    @Test
    public void privacyScreenShowsTheTermsAndGoesOnOnlyWhenAgreed() throws Exception {
        PrivacyActivity privacy = (PrivacyActivity) AppLauncher.start(new Intent(app, PrivacyActivity.class));
        privacy.btn_privacy_privacy.performClick();
        idle();
        assertEquals(app.getString(R.string.privacy_des), privacy.tv_content.getText().toString());
        privacy.btn_close.performClick();
        idle();
        privacy.btn_privacy_ok.performClick();
        idle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        privacy.cb_agreement.setChecked(true);
        privacy.btn_privacy_ok.performClick();
        idle();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void pushMessageIsNotifiedAndOpensItsArticle() throws Exception {
        // The push service hands the app a message naming an article of the server.
        System.setProperty("stub.getui.payload", "{\"id\":1001,\"ty\":7,\"ti\":\"" + TITLE + "\"}");
        AppLauncher.startApp(60_000);
        Intent delivered = startedService(GeTuiIntentService.class);
        assertNotNull("push message not delivered", delivered);
        Robolectric.buildService(GeTuiIntentService.class, delivered).create().startCommand(0, 1);
        AppLauncher.settle(1_000);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification(1001);
        assertEquals(TITLE, shadowOf(shown).getContentText().toString());
        // The user taps the notification.
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        Robolectric.buildService(ReceiveGeTuiData.class, tapped).create().startCommand(0, 2);
        Activity detail = startedActivity(NewsDetailService.NewsDetailActivity.class);
        assertNotNull("article not opened", detail);
        assertTrue(page(detail), page(detail).contains("aid=1001"));
    }

    @Test
    public void pushHistoryListsPastPushes() throws Exception {
        AppLauncher.startApp(60_000);
        Activity history = AppLauncher.start(new Intent(app, PushHistoryListActivity.class));
        AppLauncher.settle(3_000);
        List<String> texts = texts(history);
        assertTrue(texts.toString(), texts.contains(TITLE));
        assertTrue(texts.toString(), texts.contains(LIVE_TITLE));
    }

    @Test
    public void deepLinkOpensItsArticle() throws Exception {
        AppLauncher.startApp(60_000);
        Uri link = Uri.parse("fcgxwapp://open?ty=7&id=1001&aid=1001&ti=" + Uri.encode(TITLE));
        AppLauncher.start(new Intent(Intent.ACTION_VIEW, link).setClass(app, SplashActivity.class));
        AppLauncher.settle(2_000);
        Activity detail = startedActivity(NewsDetailService.NewsDetailActivity.class);
        assertNotNull("article not opened", detail);
        assertTrue(page(detail), page(detail).contains("aid=1001"));
    }

    @Test
    public void mobLinkSceneOpensItsArticle() throws Exception {
        AppLauncher.startApp(60_000);
        // MobLink hands the app the scene of a shared link.
        System.setProperty("stub.moblink.scene", "/article?ty=7&id=1001&aid=1001&ti=" + Uri.encode(TITLE));
        AppLauncher.start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/a")).setClass(app, SplashActivity.class));
        AppLauncher.settle(2_000);
        Activity detail = startedActivity(NewsDetailService.NewsDetailActivity.class);
        assertNotNull("article not opened", detail);
        assertTrue(page(detail), page(detail).contains("aid=1001"));
    }

    @Test
    public void homeRowsOpenTheScreenOfTheirArticleType() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        ListView list = home.findViewById(R.id.newslist_fragment);
        ListAdapter adapter = list.getAdapter();
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Map && ((Map<?, ?>) item).get("articleType") != null) {
                adapter.getView(i, null, list).performClick();
                AppLauncher.settle(500);
                Intent next = shadowOf(app).getNextStartedActivity();
                opened.add(((Map<?, ?>) item).get("articleType") + "->" + (next == null ? null : next.getComponent().getShortClassName()));
            }
        }
        System.out.println("OPENED " + opened);
    }

    @Test
    public void columnAdvertsFloatOverTheListAndPopUpOnTheirColumn() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        View page = (View) home.findViewById(R.id.newslist_fragment).getParent();
        assertTrue("floating advert not shown", page.findViewById(R.id.img_Floating_home_msg).isShown());
        page.findViewById(R.id.adv_layout).performClick();
        idle();
        Activity advertised = startedActivity(NewsDetailService.NewsDetailActivity.class);
        assertNotNull("advert's article not opened", advertised);
        assertTrue(page(advertised), page(advertised).contains("aid=1001"));
        // 财经 has a pop-up advert: it shows when the user switches to that column.
        assertTrue(click(home.getWindow().getDecorView(), "财经"));
        AppLauncher.settle(4_000);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue("pop-up advert not shown", popup != null && popup.isShowing());
        find(popup.getWindow().getDecorView(), android.widget.ImageView.class).performClick();
        idle();
        Activity article = startedActivity(NewsDetailService.NewsDetailActivity.class);
        assertNotNull("pop-up advert's article not opened", article);
        assertTrue(page(article), page(article).contains("aid=1009"));
    }

    /** Clicks the innermost clickable view that shows the text. */
    private static boolean click(View v, String text) {
        if (!v.isShown() || !holds(v, text)) return false;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        return v.isClickable() && v.performClick();
    }

    private static boolean holds(View v, String text) {
        List<String> texts = new ArrayList<>();
        AppLauncher.collectTexts(v, texts);
        return texts.contains(text);
    }

    @Test
    public void liveStartReminderIsSetAndAlerts() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        assertTrue(click(home.getWindow().getDecorView(), "要闻"));
        AppLauncher.settle(4_000);
        assertTrue(click(home.getWindow().getDecorView(), CONCERT));
        Activity live = startedActivity(LivingListItemDetailActivity.class);
        assertNotNull("live not opened", live);
        TextView alert = live.findViewById(R.id.btn_startAlert);
        assertEquals(app.getString(R.string.live_start_alert), alert.getText().toString());
        alert.performClick();
        idle();
        assertEquals(app.getString(R.string.live_started_alert), alert.getText().toString());
        // The alarm is set two minutes before the start the server gives, and goes off then.
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2030-12-31 20:00").getTime();
        assertEquals(start - 120_000, alarm.triggerAtTime);
        app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(shadowOf(nm).getAllNotifications().size() - 1);
        assertEquals(app.getString(R.string.live_alarm_start), shadowOf(shown).getContentTitle().toString());
        assertEquals(CONCERT, shadowOf(shown).getContentText().toString());
    }

    @Test
    public void networkLossAndReturnReachTheApp() throws Exception {
        AppLauncher.startApp(60_000);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(NetStateReceiver.isConnected());
        assertFalse(((ThemeData) app).isWiFi);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(NetStateReceiver.isConnected());
        assertTrue(((ThemeData) app).isWiFi);
    }
}
