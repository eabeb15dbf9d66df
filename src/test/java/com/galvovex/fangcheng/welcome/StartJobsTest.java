/*
 * Robolectric tests of what happens at and after start-up: the consent screen, the start-up
 * advert, a failed first start, deep links and shared-link scenes, routing by article type,
 * network broadcasts and the edge swipe. Each test gets its own stub API server, which setUp
 * starts and tearDown stops. Tests launch through AppLauncher, then find what the app opened by
 * draining the shadow application's queues of started activities or services; each intent read is
 * consumed. Static helpers walk view trees: find returns the first view of a type, click taps the
 * innermost clickable shown view holding a text, and shows checks that an article page loaded that
 * article's page and data. Timing relies on idle, which runs the main looper's due tasks, and on
 * AppLauncher.settle.
 */
package com.galvovex.fangcheng.welcome;

import com.galvovex.fangcheng.comment.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.eltetor.ConfigManager;
import cn.eltetor.RequestManager;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.network.NetStateReceiver;
import com.galvovex.fangcheng.newsdetail.NewsDetailService;
import com.galvovex.fangcheng.server.StubApiServer;
import com.galvovex.fangcheng.welcome.ui.PrivacyActivity;
import com.galvovex.fangcheng.welcome.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The start's other jobs: privacy screen, deep links, MobLink scenes, screens by article type, network state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartJobsTest {
    /**
     * The article (id 1001) that the home list, the advert, the deep link and the scene are
     * expected to open; shows looks for it in that article's data file.
     */
    public static final String TITLE = "城市更新行动全面启动，老旧小区焕新颜";
    public static final String LIVE_TITLE = "城市马拉松鸣枪开跑，现场直播";
    /**
     * Reassigned in the failed-start test after it stops the first one, so tearDown stops
     * whichever server the field holds last.
     */
    private StubApiServer server;
    private Application app;

    /**
     * A new server for each test, so settings such as startAdverts or configure calls do not carry
     * over into other tests.
     */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = AppLauncher.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Texts of the activity's whole decor view, in the order AppLauncher.collectTexts gathers
     * them.
     */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        AppLauncher.collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The started activity of the given type, brought up as the phone does. */
    public static Activity startedActivity(Class<? extends Activity> type) throws Exception {
        // getNextStartedActivity removes each intent it returns, so intents before the match are
        // dropped and a later call cannot see them. Intents with no component are passed over. The
        // match is brought up through AppLauncher.start and given 3 s to settle; null means no
        // queued launch had that class.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                Activity activity = AppLauncher.start(next);
                AppLauncher.settle(3_000);
                return activity;
            }
        }
        return null;
    }

    /** The started service of the given type (its intent). */
    public static Intent startedService(Class<? extends Service> type) {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            // Every queued service intent must carry an explicit component, because getComponent
            // is read here without a null check; non-matching intents are consumed as with
            // startedActivity.
            if (next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Runs only the main looper's tasks that are due now, without moving the clock, so queued
     * click results and broadcasts land before the asserts that follow.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether the article page shows the article: its web view loads the page of that id, whose data beside it holds the title. */
    public static boolean shows(Activity detail, int id, String title) throws Exception {
        // With no web view, the string "null" is parsed; it has no aid query parameter, so the
        // check below returns false.
        WebView web = find(detail.getWindow().getDecorView(), WebView.class);
        Uri page = Uri.parse(String.valueOf(web == null ? null : shadowOf(web).getLastLoadedUrl()));
        // The data file sits in the same directory as the loaded page; for example, a page at
        // /x/y/detail.html?aid=1001 gives /x/y/article_1001.js.
        File data = new File(new File(page.getPath()).getParentFile(), "article_" + id + ".js");
        // All three must hold: the aid query parameter equals the id, the file exists, and its
        // UTF-8 text contains the title.
        return String.valueOf(id).equals(page.getQueryParameter("aid")) && data.exists()
                && new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8).contains(title);
    }

    /**
     * Depth-first with the parent before its children, so the root itself is checked first and the
     * first match wins; null when nothing matches.
     */
    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    /** Clicks the innermost clickable view that shows the text. */
    public static boolean click(View v, String text) {
        // Hidden views, and subtrees whose texts lack the exact text, are pruned at once. Children
        // are tried first, so the deepest clickable holder gets the click. A holder that is not
        // clickable returns false, and a clickable ancestor takes the click on the way back up.
        if (!v.isShown() || !holds(v, text)) return false;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        return v.isClickable() && Screens.click(v);
    }

    /**
     * Exact match against one collected text, not a substring of it.
     */
    private static boolean holds(View v, String text) {
        List<String> texts = new ArrayList<>();
        AppLauncher.collectTexts(v, texts);
        return texts.contains(text);
    }

    @Test
    public void privacyScreenShowsTheTermsAndGoesOnOnlyWhenAgreed() throws Exception {
        PrivacyActivity privacy = (PrivacyActivity) AppLauncher.start(new Intent(app, PrivacyActivity.class));
        // Opening the terms fills tv_content with the privacy_des string.
        Screens.click(privacy.btn_privacy_privacy);
        idle();
        assertEquals(app.getString(R.string.privacy_des), privacy.tv_content.getText().toString());
        Screens.click(privacy.btn_close);
        idle();
        // With the agreement box unticked, OK opens nothing, so the started-activity queue stays
        // empty.
        Screens.click(privacy.btn_privacy_ok);
        idle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        // Ticked directly rather than by a click; the next OK must then open the splash and finish
        // this screen.
        privacy.cb_agreement.setChecked(true);
        Screens.click(privacy.btn_privacy_ok);
        idle();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(privacy.isFinishing());
    }

    /** The server's start-up advert shows after consent with its skip countdown; tapping skip goes on to home. */
    @Test
    public void startUpAdvertShowsAndSkipGoesHome() throws Exception {
        // Set before startApp so that the start-up responses include the advert.
        server.startAdverts = true;
        Activity splash = AppLauncher.startApp(0); // the launcher only: the user's part follows
        // The consent dialog comes before the advert, so its OK is tapped first.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_ok));
        AppLauncher.settle(1_500);
        ImageView advert = splash.findViewById(R.id.ivSpash);
        TextView skip = splash.findViewById(R.id.btnSplashSkip);
        // The server's image (advert_504_720x1560.png) and the countdown of its page time (3 s).
        assertTrue(advert.isShown() && advert.getDrawable().getIntrinsicHeight() == 1560);
        // The regex accepts a countdown such as "跳过 3s" or "跳过3s", with one to three seconds left.
        assertTrue(skip.getText().toString(), skip.isShown() && skip.getText().toString().matches("跳过 ?[123]s"));
        // peek leaves the queue intact, so startNext can still take the home intent after the tap.
        assertEquals(null, shadowOf(app).peekNextStartedActivity());
        Screens.click(skip);
        idle(); // home opens at the tap, before the countdown ends
        Activity home = AppLauncher.startNext();
        assertTrue(String.valueOf(home), home instanceof HomeActivityNew && splash.isFinishing());
        // Gives home time to load its list, after which TITLE must be among its texts.
        AppLauncher.settle(5_000);
        assertTrue(texts(home).contains(TITLE));
    }

    /** Tapping the start-up advert goes on to home, which opens the advert's article. */
    @Test
    public void tappingTheStartUpAdvertOpensItsArticle() throws Exception {
        server.startAdverts = true;
        Activity splash = AppLauncher.startApp(0);
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_ok));
        AppLauncher.settle(1_500);
        // A tap on the image itself rather than on skip.
        Screens.click(splash.findViewById(R.id.ivSpash));
        idle();
        assertTrue(AppLauncher.startNext() instanceof HomeActivityNew);
        AppLauncher.settle(2_000);
        // The advert's article opens as a further launch after home, which startNext has already
        // taken off the queue.
        Activity detail = startedActivity(NewsDetailService.NewsDetailActivity.class);
        assertNotNull("advert's article not opened", detail);
        assertTrue(shows(detail, 1001, TITLE));
    }

    /** A first start with the server down shows the splash's error; a tap on it, with the server back, goes on to home. */
    @Test
    public void aFailedStartShowsItsErrorAndATapTriesAgain() throws Exception {
        // Stopped before the start, so every start-up request fails.
        server.stop();
        // A first start: no token or config kept from an earlier one.
        RequestManager.getInstance().cacheStore.remove("app_token");
        ConfigManager.getInstance().appCache.remove("cache_config");
        Activity splash = AppLauncher.startApp(0);
        View error = splash.findViewById(R.id.layout_error);
        // Polls in 500 ms steps, for up to 20 s of wall-clock time, until the error layout shows;
        // if it never does, the assertion below fails and reports the texts.
        for (long end = System.currentTimeMillis() + 20_000; !error.isShown() && System.currentTimeMillis() < end; ) {
            AppLauncher.settle(500);
        }
        assertTrue(texts(splash).toString(), error.isShown() && texts(splash).contains(app.getString(R.string.base_load_fail_try_again)));
        // The field is reassigned, so tearDown stops this new server.
        server = AppLauncher.startServer();
        Screens.click(error);
        AppLauncher.settle(2_000);
        // After the retry the consent dialog appears, as on any first start, and must be accepted
        // before home opens.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_privacy_ok));
        AppLauncher.settle(2_000);
        assertNotNull("home not opened", startedActivity(HomeActivityNew.class));
    }

    /** With the site's IP switch on (config theme ipSwitch "1"), a post shows the place of its poster's IP. */
    @Test
    public void postsShowTheirIpPlaceWhenTheSiteTurnsItOn() throws Exception {
        // Configured before the app starts, so the config it fetches at start already carries the
        // switch.
        server.configure("theme.ipSwitch", "1");
        Activity home = AppLauncher.startApp(60_000);
        assertTrue(click(home.getWindow().getDecorView(), "本地"));
        AppLauncher.settle(2_000);
        assertTrue(click(home.getWindow().getDecorView(), "报料台"));
        AppLauncher.settle(3_000);
        List<String> texts = texts(home);
        // An IP label is three spaces, then "IP：", then the place, at the end of a row's text.
        assertTrue(texts.toString(), texts.contains("幸福路积水") && texts.stream().anyMatch(t -> t.endsWith("   IP：湖北")));
    }

    @Test
    public void deepLinkOpensItsArticle() throws Exception {
        AppLauncher.startApp(60_000);
        // Uri.encode keeps the title as one query value, spaces and punctuation included.
        Uri link = Uri.parse("fcgxwapp://open?ty=7&id=1001&aid=1001&ti=" + Uri.encode(TITLE));
        // setClass sends the view intent explicitly to the splash while the app is already
        // running, as a tapped link would.
        AppLauncher.start(new Intent(Intent.ACTION_VIEW, link).setClass(app, SplashActivity.class));
        AppLauncher.settle(2_000);
        Activity detail = startedActivity(NewsDetailService.NewsDetailActivity.class);
        assertNotNull("article not opened", detail);
        assertTrue(shows(detail, 1001, TITLE));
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
        assertTrue(shows(detail, 1001, TITLE));
    }

    @Test
    public void homeRowsOpenTheScreenOfTheirArticleType() throws Exception {
        // Expected short class names, relative to the app package, keyed by articleType as a
        // string; a type not in the map need only open some activity.
        Map<String, String> screens = new HashMap<>();
        screens.put("0", ".newsdetail.NewsDetailService$NewsDetailActivity");
        screens.put("1", ".newsdetail.ImageViewActivity");
        screens.put("3", ".newsdetail.NewsSpecialActivity");
        screens.put("4", ".newsdetail.LinkAndAdvDetailService$LinkNewsDetailActivity");
        screens.put("6", ".newsdetail.LivingListItemDetailActivity");
        Activity home = AppLauncher.startApp(60_000);
        ListView list = home.findViewById(R.id.newslist_fragment);
        ListAdapter adapter = list.getAdapter();
        Set<String> types = new HashSet<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Rows that are not maps, or that carry no articleType, are skipped.
            Object type = item instanceof Map ? ((Map<?, ?>) item).get("articleType") : null;
            if (type != null) {
                Screens.click(Screens.row(list, i));
                AppLauncher.settle(500);
                // Each click's intent is consumed here, so the next row's check reads its own
                // launch.
                Intent next = shadowOf(app).getNextStartedActivity();
                assertNotNull("nothing opened for article type " + type, next);
                if (screens.containsKey(type.toString())) {
                    assertEquals("article type " + type, screens.get(type.toString()), next.getComponent().getShortClassName());
                }
                types.add(type.toString());
            }
        }
        // Types 0 and 6 must appear on the home list, so the loop cannot pass without checking
        // anything.
        assertTrue(types.toString(), types.containsAll(Arrays.asList("0", "6")));
    }

    @Test
    public void networkLossAndReturnReachTheApp() throws Exception {
        AppLauncher.startApp(60_000);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection; the broadcast then makes the app's receiver
        // read that state.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(NetStateReceiver.isConnected());
        assertFalse(((ThemeData) app).isWiFi);
        // The network returns as a connected Wi-Fi network, which must set both the receiver's
        // state and the application's isWiFi flag.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(NetStateReceiver.isConnected());
        assertTrue(((ThemeData) app).isWiFi);
    }

    /** A screen slides away and closes on a swipe from its left edge; a swipe starting mid-screen leaves it open. */
    @Test
    public void swipeFromTheLeftEdgeClosesTheScreen() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        assertTrue(click(home.getWindow().getDecorView(), TITLE));
        Activity detail = startedActivity(NewsDetailService.NewsDetailActivity.class);
        assertNotNull("article not opened", detail);
        // At 360dp xhdpi the screen is 720 px wide, so 300 px is mid-screen and must leave the
        // page open, while 2 px is at the edge.
        swipe(detail, 300);
        assertFalse(detail.isFinishing());
        swipe(detail, 2);
        assertTrue("screen not closed by the swipe", detail.isFinishing());
    }

    /**
     * One down event at fromX, then ten moves of 40 px each 16 ms apart, then an up event at fromX
     * + 400 at 176 ms; for example, fromX 2 moves through 42 to 402 and ends at 402.
     */
    private static void swipe(Activity activity, int fromX) throws InterruptedException {
        View decor = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        float y = decor.getHeight() / 2f;
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 10; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, fromX + 40 * i, y, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, fromX + 400, y, 0));
        // The phone's part: it draws frames while the screen slides.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty draws with 50 ms of looper time between them give the slide one second of frames
        // and timed tasks.
        for (int i = 0; i < 20; i++) {
            decor.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
