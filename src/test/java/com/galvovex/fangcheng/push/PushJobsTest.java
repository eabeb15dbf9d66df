/*
 * Drives the app's push handling in Robolectric against a stub API server that is started before
 * each test and stopped after it. Two tests put a push payload in a system property before the app
 * starts. They then run the delivered intent through GeTuiIntentService by hand and look up the
 * notification under the payload's id. Another test has the stub show an SDK notification whose
 * intent names GetuiTransitActivity, and replays its saved intent to reach the article and link
 * screens. The last test opens the push history list and reads its texts.
 */
package com.galvovex.fangcheng.push;

import static com.galvovex.fangcheng.welcome.StartJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.newsdetail.LinkAndAdvDetailService;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Open from push: a pushed message is notified and opens its article; past pushes are listed. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class PushJobsTest {
    /**
     * Each test gets its own server from setUp, and tearDown stops it.
     */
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
    public void pushMessageIsNotifiedAndOpensItsArticle() throws Exception {
        // The push service hands the app a message naming an article of the server.
        System.setProperty("stub.getui.payload", "{\"id\":1001,\"ty\":7,\"ti\":\"" + TITLE + "\"}");
        // Both payload tests set the property before this call, never after it.
        AppLauncher.startApp(60_000);
        // A null result means no intent for GeTuiIntentService was started, and the assertion
        // below ends the test there.
        Intent delivered = startedService(GeTuiIntentService.class);
        assertNotNull("push message not delivered", delivered);
        // The delivered intent is fed to a freshly built service with start id 1; the tap below
        // uses id 2.
        Robolectric.buildService(GeTuiIntentService.class, delivered).create().startCommand(0, 1);
        AppLauncher.settle(1_000);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Looked up by id 1001, the payload's id field; a notification posted under any other id
        // reads as null here.
        Notification shown = shadowOf(nm).getNotification(1001);
        assertEquals("方城新闻", shadowOf(shown).getContentTitle().toString());
        assertEquals(TITLE, shadowOf(shown).getContentText().toString());
        // The user taps the notification.
        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        // The tap intent names a service, ReceiveGeTuiData, so it is run the same way as the
        // delivery.
        Robolectric.buildService(ReceiveGeTuiData.class, tapped).create().startCommand(0, 2);
        Activity detail = startedActivity(NewsDetailService.NewsDetailActivity.class);
        assertNotNull("article not opened", detail);
        assertTrue(shows(detail, 1001, TITLE));
    }

    /** A notification the push SDK shows itself (its vendor channel) opens the app's transit screen, which opens the article. */
    @Test
    public void sdkNotificationOpensItsArticle() throws Exception {
        // The same JSON travels under stringType; ty 7 is expected to open the news detail screen,
        // and ty 8 further down the link screen.
        Intent open = new Intent().setClassName(app, GetuiTransitActivity.class.getName())
                .putExtra("stringType", "{\"id\":1001,\"ty\":7,\"ti\":\"" + TITLE + "\"}");
        // URI_INTENT_SCHEME turns the intent, with its string extra, into one string that fits in
        // a system property.
        System.setProperty("stub.getui.notification", open.toUri(Intent.URI_INTENT_SCHEME));
        AppLauncher.startApp(60_000);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent tapped = null;
        // All notifications are scanned because the SDK posts under an id the test doesn't know; a
        // later match overwrites an earlier one.
        for (Notification shown : shadowOf(nm).getAllNotifications()) {
            Intent saved = shadowOf(shown.contentIntent).getSavedIntent();
            // Content intents with no component are skipped by the null check before the class
            // name is compared.
            if (saved.getComponent() != null && saved.getComponent().getClassName().equals(GetuiTransitActivity.class.getName())) {
                tapped = saved;
                assertEquals("方城新闻", shadowOf(shown).getContentTitle().toString());
            }
        }
        assertNotNull("notification not shown", tapped);
        AppLauncher.start(tapped);
        Activity detail = startedActivity(NewsDetailService.NewsDetailActivity.class);
        assertNotNull("article not opened", detail);
        assertTrue(shows(detail, 1001, TITLE));
        // a pushed link (type 8) opens the link screen on its page
        AppLauncher.start(new Intent(tapped).putExtra("stringType", "{\"id\":1001,\"ty\":8,\"ti\":\"" + TITLE + "\"}"));
        // The link case reuses the tapped intent, with ty set to 8 and the same id 1001.
        Activity link = startedActivity(LinkAndAdvDetailService.LinkNewsDetailActivity.class);
        // getDeclaredField finds newsUrl only when the activity's own class declares it; renaming
        // the field makes this throw NoSuchFieldException.
        java.lang.reflect.Field page = link.getClass().getDeclaredField("newsUrl"); // the page its web view was pointed at
        page.setAccessible(true);
        assertTrue(String.valueOf(page.get(link)), String.valueOf(page.get(link)).contains("/link_detail?newsid=1001_"));
    }

    /** A message for one user (uid) is not shown to anyone else: with nobody signed in it is dropped. */
    @Test
    public void pushForAnotherUserIsNotNotified() throws Exception {
        // The payload names uid 2001 while nobody is signed in, so no notification under id 1002
        // is expected.
        System.setProperty("stub.getui.payload", "{\"id\":1002,\"uid\":2001,\"ty\":7,\"ti\":\"春季招聘会本周末举行，千余岗位等你来\"}");
        AppLauncher.startApp(60_000);
        Intent delivered = startedService(GeTuiIntentService.class);
        assertNotNull("push message not delivered", delivered);
        Robolectric.buildService(GeTuiIntentService.class, delivered).create().startCommand(0, 1);
        AppLauncher.settle(1_000);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(nm).getNotification(1002));
    }

    @Test
    public void pushHistoryListsPastPushes() throws Exception {
        AppLauncher.startApp(60_000);
        // The history screen is started directly by intent; the 3 second settle gives its list
        // time to load.
        Activity history = AppLauncher.start(new Intent(app, PushHistoryListActivity.class));
        AppLauncher.settle(3_000);
        List<String> texts = texts(history);
        // TITLE and LIVE_TITLE come from StartJobsTest, and both must be among the screen's texts.
        assertTrue(texts.toString(), texts.contains(TITLE));
        assertTrue(texts.toString(), texts.contains(LIVE_TITLE));
    }
}
