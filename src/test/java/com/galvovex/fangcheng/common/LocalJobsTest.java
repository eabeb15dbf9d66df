/*
 * Robolectric tests of what the app keeps on the phone and its home extras, each run against a
 * stub API server started before the test and stopped after it. A test starts the home screen,
 * walks a user's taps through it, then checks the screen, the alarm and notification managers, the
 * latest toast or rows in the app's content providers. The wildcard static import of StartJobsTest
 * supplies click, find, shows, startedActivity, idle and TITLE. The private helpers at the end
 * share the login, article-opening and toast-reading steps among the tests.
 */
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.comment.Screens;
import com.galvovex.fangcheng.memberCenter.AccountJobsTest;
import com.galvovex.fangcheng.newsdetail.LivingListItemDetailActivity;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.provider.CollectProvider;
import com.galvovex.fangcheng.provider.NewsReadProvider;
import com.galvovex.fangcheng.provider.PriseProvider;
import com.galvovex.fangcheng.server.StubApiServer;
import com.galvovex.fangcheng.widget.materialdialogs.DialogAction;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

/** Home extras and what the phone keeps: column adverts, live-start reminders, likes, read marks and collects stored locally. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class LocalJobsTest {
    /**
     * The live item's title: the test taps it on the 要闻 column and expects it as the reminder
     * notification's text.
     */
    private static final String CONCERT = "跨年音乐会今晚开演，全程直播";
    private StubApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Started before the app so that startApp's first requests reach this server; tearDown
        // stops it so the next test gets a fresh one.
        server = AppLauncher.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void columnAdvertsFloatOverTheListAndPopUpOnTheirColumn() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        // The column page is taken as the grandparent of the news list fragment's view; the
        // floating advert and adv_layout are looked up under it.
        View page = (View) home.findViewById(R.id.newslist_fragment).getParent().getParent();
        assertTrue("floating advert not shown", page.findViewById(R.id.img_Floating_home_msg).isShown());
        Screens.click(page.findViewById(R.id.adv_layout));
        idle();
        Activity advertised = startedActivity(NewsDetailService.NewsDetailActivity.class);
        assertNotNull("advert's article not opened", advertised);
        assertTrue(shows(advertised, 1001, TITLE));
        // 财经 has a pop-up advert: it shows when the user switches to that column.
        assertTrue(click(home.getWindow().getDecorView(), "财经"));
        AppLauncher.settle(4_000);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue("pop-up advert not shown", popup != null && popup.isShowing());
        // The pop-up's first ImageView is the advert picture; tapping it should open article 1009.
        Screens.click(find(popup.getWindow().getDecorView(), ImageView.class));
        idle();
        Activity article = startedActivity(NewsDetailService.NewsDetailActivity.class);
        assertNotNull("pop-up advert's article not opened", article);
        assertTrue(shows(article, 1009, "一季度地区生产总值同比增长百分之五点六"));
        // A column's pop-up shows once a run: back on 财经, none comes up again.
        assertTrue(click(home.getWindow().getDecorView(), "推荐"));
        AppLauncher.settle(2_000);
        assertTrue(click(home.getWindow().getDecorView(), "财经"));
        AppLauncher.settle(4_000);
        // No new dialog was made and the old one stays closed: the latest dialog is still the same
        // pop-up, no longer showing.
        assertTrue(ShadowDialog.getLatestDialog() == popup && !popup.isShowing());
    }

    @Test
    public void liveStartReminderIsSetAndAlerts() throws Exception {
        // on Wi-Fi, as the live page wants before it shows the line's state (on mobile data it asks to go on first)
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network makes the live page show the reminder button's state without
        // first asking to go on over mobile data.
        shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        Activity home = AppLauncher.startApp(60_000);
        assertTrue(click(home.getWindow().getDecorView(), "要闻"));
        AppLauncher.settle(4_000);
        assertTrue(click(home.getWindow().getDecorView(), CONCERT));
        Activity live = startedActivity(LivingListItemDetailActivity.class);
        assertNotNull("live not opened", live);
        TextView alert = live.findViewById(R.id.btn_startAlert);
        assertEquals(app.getString(R.string.live_start_alert), alert.getText().toString());
        Screens.click(alert);
        idle();
        assertEquals(app.getString(R.string.live_started_alert), alert.getText().toString());
        // The alarm is set two minutes before the start the server gives, and goes off then.
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        // Parsed in the default time zone, the same way the expected start is read; 20:00 minus
        // 120_000 ms gives a trigger at 19:58.
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2030-12-31 20:00").getTime();
        assertEquals(start - 120_000, alarm.triggerAtTime);
        // A reboot drops the phone's alarms; the app's next start sets the reminder again, for the same time.
        alarms.cancel(alarm.operation);
        AppLauncher.startApp(60_000);
        alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(start - 120_000, alarm.triggerAtTime);
        // Robolectric does not fire alarms on its own, so the alarm's saved intent is broadcast by
        // hand to run the app's receiver.
        app.sendBroadcast(shadowOf(alarm.operation).getSavedIntent());
        idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The newest notification is taken, the last in the shadow's list, so any earlier
        // notifications do not matter.
        Notification shown = shadowOf(nm).getAllNotifications().get(shadowOf(nm).getAllNotifications().size() - 1);
        assertEquals(app.getString(R.string.live_alarm_start), shadowOf(shown).getContentTitle().toString());
        assertEquals(CONCERT, shadowOf(shown).getContentText().toString());
    }

    @Test
    public void likeIsKeptOnThePhoneAndShownWhenTheArticleOpensAgain() throws Exception {
        // Granted first, as each test that reads a local provider does, so the app is not held
        // back by a storage-permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = AppLauncher.startApp(60_000);
        assertTrue(click(home.getWindow().getDecorView(), TITLE));
        Activity detail = startedActivity(NewsDetailService.NewsDetailActivity.class);
        assertNotNull("article not opened", detail);
        Screens.click(detail.findViewById(R.id.img_detail_praise));
        AppLauncher.settle(2_000);
        assertTrue(detail.findViewById(R.id.img_detail_praise_cancle).isShown());
        // Exactly one row for article 1001: the like was stored once, not zero times and not
        // twice.
        try (Cursor liked = app.getContentResolver().query(PriseProvider.CONTENT_URI, null, "PRISED_NEWSID = ?", new String[]{"1001"}, null)) {
            assertEquals(1, liked.getCount());
        }
        // Finishing the first detail screen means the second tap starts a new activity, which has
        // to read the like back from the phone.
        detail.finish();
        assertTrue(click(home.getWindow().getDecorView(), TITLE));
        Activity again = startedActivity(NewsDetailService.NewsDetailActivity.class);
        assertTrue(again.findViewById(R.id.img_detail_praise_cancle).isShown());
        assertFalse(again.findViewById(R.id.img_detail_praise).isShown());
    }

    /** With the site's read-status switch on, an article read is marked on the phone: its reading points come once. */
    @Test
    public void readMarkIsKeptOnThePhoneAndTheReadingPointsComeOnce() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Set on the app's config before the home screen starts, so the read-status switch is on
        // when articles open.
        ReaderApplication.getInstace().configBean.NewsListSetting.news_list_read_status = true;
        Activity home = AppLauncher.startApp(60_000);
        logIn(home);
        Activity detail = openArticle(home);
        assertEquals("阅读文章 +2积分", latestToast());
        try (Cursor read = app.getContentResolver().query(NewsReadProvider.CONTENT_URI, null, "NEWS_READ_ID = ?", new String[]{"1001"}, null)) {
            assertEquals(1, read.getCount());
        }
        detail.finish();
        // Cleared so that any toast after this point comes from the second open; latestToast then
        // answers null if none came.
        ShadowToast.reset();
        openArticle(home);
        assertEquals(null, latestToast());
    }

    /** A collect made logged in is kept on the phone too: logged out, the e-paper article shows it collected. */
    @Test
    public void collectIsKeptOnThePhoneAndShownWhenLoggedOut() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = AppLauncher.startApp(60_000);
        logIn(home);
        Activity article = openPaperArticle(home, "全市经济工作会议召开");
        // The collect is made while logged in; the row checked next is stored under e-paper
        // article 1201.
        AccountJobsTest.tap(article.findViewById(R.id.img_btn_detail_collect));
        AppLauncher.settle(2_000);
        assertTrue(article.findViewById(R.id.img_btn_detail_collect_cancle).isShown());
        try (Cursor kept = app.getContentResolver().query(CollectProvider.CONTENT_URI, null, "COLLECT_NEWSID = ?", new String[]{"1201"}, null)) {
            assertEquals(1, kept.getCount());
        }
        article.finish();
        Activity settings = AccountJobsTest.openFromDrawer(home, "设置");
        AccountJobsTest.tap(settings.findViewById(R.id.setting_logout_tv));
        // Logging out asks for confirmation in a MaterialDialog; its positive button confirms.
        AccountJobsTest.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        AppLauncher.settle(2_000);
        settings.finish();
        Activity again = openPaperArticle(home, "全市经济工作会议召开");
        assertTrue("collect not shown logged out", again.findViewById(R.id.img_btn_detail_collect_cancle).isShown());
        assertFalse(again.findViewById(R.id.img_btn_detail_collect).isShown());
    }

    /**
     * Opens the drawer, taps the head area to reach the login screen, then fills it through
     * Screens.logIn with the stub server's test account.
     */
    private static void logIn(Activity home) throws Exception {
        AccountJobsTest.openDrawer(home);
        AccountJobsTest.tap(home.findViewById(R.id.login_head_left));
        AppLauncher.settle(2_000);
        Screens.logIn(AppLauncher.startNext(), "13800000001", "abc12345");
    }

    /** The e-paper from the drawer, its list tab, then the article of that title. */
    private static Activity openPaperArticle(Activity home, String title) throws Exception {
        // Opened from the drawer, the e-paper starts on its page view; the l3 tab switches to the
        // list of articles.
        Activity paper = AccountJobsTest.openFromDrawer(home, "数字报");
        AppLauncher.settle(3_000);
        AccountJobsTest.tap(paper.findViewById(R.id.l3));
        AppLauncher.settle(3_000);
        ListView list = paper.findViewById(R.id.listview);
        // Rows are matched through the adapter's own views, since the list may not have laid out
        // the matching row yet; tapRow scrolls to it before tapping.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (AccountJobsTest.textsOf(list.getAdapter().getView(i, null, list)).contains(title)) {
                // Taps in this app must come at least half a second apart, so 600 ms keeps this
                // tap apart from the tab tap before it.
                Thread.sleep(600);
                Screens.tapRow(list, i);
            }
        }
        // The detail screen is the last activity the row tap started; its simple class name is
        // compared as the app spells it.
        Activity article = AppLauncher.startNext();
        assertEquals("EpapaerNewsDetailActivity", article.getClass().getSimpleName());
        AppLauncher.settle(3_000);
        return article;
    }

    private static Activity openArticle(Activity home) throws Exception {
        // Taps the home list's article with TITLE, then waits for its detail screen and the
        // requests it makes on open.
        assertTrue(click(home.getWindow().getDecorView(), TITLE));
        Activity detail = startedActivity(NewsDetailService.NewsDetailActivity.class);
        assertNotNull("article not opened", detail);
        AppLauncher.settle(2_000);
        return detail;
    }

    private static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with its own view is read through the first TextView in that view; otherwise the
        // shadow's plain toast text is used, which is null when no toast was shown.
        TextView text = toast == null || toast.getView() == null ? null : find(toast.getView(), TextView.class);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
