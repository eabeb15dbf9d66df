package com.galvovex.fangcheng.common;

import static com.galvovex.fangcheng.welcome.StartJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.newsdetail.LivingListItemDetailActivity;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.provider.PriseProvider;
import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;

/** Home extras and what the phone keeps: column adverts, live-start reminders, likes stored locally. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class LocalJobsTest {
    private static final String CONCERT = "跨年音乐会今晚开演，全程直播";
    private StubApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppLauncher.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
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
        assertTrue(shows(advertised, 1001, TITLE));
        // 财经 has a pop-up advert: it shows when the user switches to that column.
        assertTrue(click(home.getWindow().getDecorView(), "财经"));
        AppLauncher.settle(4_000);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue("pop-up advert not shown", popup != null && popup.isShowing());
        find(popup.getWindow().getDecorView(), ImageView.class).performClick();
        idle();
        Activity article = startedActivity(NewsDetailService.NewsDetailActivity.class);
        assertNotNull("pop-up advert's article not opened", article);
        assertTrue(shows(article, 1009, "一季度地区生产总值同比增长百分之五点六"));
        // A column's pop-up shows once a run: back on 财经, none comes up again.
        assertTrue(click(home.getWindow().getDecorView(), "推荐"));
        AppLauncher.settle(2_000);
        assertTrue(click(home.getWindow().getDecorView(), "财经"));
        AppLauncher.settle(4_000);
        assertTrue(ShadowDialog.getLatestDialog() == popup && !popup.isShowing());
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
    public void likeIsKeptOnThePhoneAndShownWhenTheArticleOpensAgain() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = AppLauncher.startApp(60_000);
        assertTrue(click(home.getWindow().getDecorView(), TITLE));
        Activity detail = startedActivity(NewsDetailService.NewsDetailActivity.class);
        assertNotNull("article not opened", detail);
        detail.findViewById(R.id.img_detail_praise).performClick();
        AppLauncher.settle(2_000);
        assertTrue(detail.findViewById(R.id.img_detail_praise_cancle).isShown());
        try (Cursor liked = app.getContentResolver().query(PriseProvider.CONTENT_URI, null, "PRISED_NEWSID = ?", new String[]{"1001"}, null)) {
            assertEquals(1, liked.getCount());
        }
        detail.finish();
        assertTrue(click(home.getWindow().getDecorView(), TITLE));
        Activity again = startedActivity(NewsDetailService.NewsDetailActivity.class);
        assertTrue(again.findViewById(R.id.img_detail_praise_cancle).isShown());
        assertFalse(again.findViewById(R.id.img_detail_praise).isShown());
    }
}
