/*
 * Robolectric tests that run the app against a fresh StubApiServer and walk its subscription
 * screens: the column list, its ranks, a column's page, the sorted list and search. Each test
 * reaches the list through openSubs, which taps 本地, 便民 and 订阅号 on the home activity, and moves on
 * through tap, which finds a shown text and clicks the nearest clickable view holding it or its
 * list item. Every navigation step pairs a tap with AppLauncher.startNext and a settle before the
 * new screen is read. Tests that subscribe call logIn first, before any screen is opened, so later
 * screens see the logged-in user.
 */
package com.galvovex.fangcheng.subscribe;

import com.galvovex.fangcheng.comment.Screens;

import static com.galvovex.fangcheng.memberCenter.AccountJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.memberCenter.AccountJobsTest;
import com.galvovex.fangcheng.newsdetail.DetailJobsTest;
import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Subscription columns (订阅号) from the app's start: 本地 / 便民 holds the 订阅号 column. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class SubscribeJobsTest {
    /**
     * Started before each test and stopped after it, so every test sees the server's own data
     * rather than what an earlier test changed.
     */
    private StubApiServer server;
    private Activity home;

    @Before
    public void start() throws Exception {
        server = AppLauncher.startServer();
        home = AppLauncher.startApp(60_000);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The 订阅号 column lists the server's subscription columns, once. */
    @Test
    public void subscriptionColumnsList() throws Exception {
        Activity subs = openSubs();
        List<String> t = texts(subs);
        assertTrue(t.toString(), t.contains("方城政务") && t.contains("方城民生"));
        // Equal first and last indexes mean 推荐订阅 occurs no more than once; if it is absent, both
        // are -1 and they are equal too.
        assertEquals(t.toString(), t.indexOf("推荐订阅"), t.lastIndexOf("推荐订阅"));
        // The first collected text must be the 订阅号 title, and the toolbar's back icon must be
        // shown.
        assertTrue(t.toString(), t.get(0).equals("订阅号") && subs.findViewById(R.id.toolbar_left_iv).isShown());
    }

    /** The 订阅号 list shows the server's rank with its top columns, most subscribed first; 查看榜单 opens the rank's page. */
    @Test
    public void subscriptionRankings() throws Exception {
        Activity subs = openSubs();
        List<String> t = texts(subs);
        // The >= 0 check matters: a missing "1 方城政务" would give -1, which is less than any index
        // of "2 方城民生".
        assertTrue(t.toString(), t.contains("订阅号影响力榜") && t.indexOf("1 方城政务") >= 0 && t.indexOf("1 方城政务") < t.indexOf("2 方城民生"));
        tap(subs, subs.getString(R.string.sub_see_ranking));
        Activity rank = AppLauncher.startNext();
        AppLauncher.settle(2_000);
        // The check goes by simple class name only, so the rank page's class is never referenced
        // here.
        assertEquals("SubRankingLinkDetailsActivity", rank.getClass().getSimpleName());
        WebView web = DetailJobsTest.find(rank.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        // Since "&rankID=1&" is surrounded by separators, rankID=1 must be a middle query
        // parameter, and values such as 10 do not match.
        assertTrue(url, url.contains("/subscribe/subRankDetail?") && url.contains("&rankID=1&"));
    }

    /** 查看榜单 of the news rank lists its articles, most read first, another article rank its own; a ranked article opens its page. */
    @Test
    public void rankedArticleOpens() throws Exception {
        Activity subs = openSubs();
        View other = com.galvovex.fangcheng.comment.Screens.find(subs.getWindow().getDecorView(), "民生热文榜");
        // Each rank has its own 查看榜单 with the same label, so the search starts at the title's
        // parent to press the button belonging to 民生热文榜.
        assertTrue(click((View) other.getParent(), subs.getString(R.string.sub_see_ranking)));
        Activity otherList = AppLauncher.startNext();
        AppLauncher.settle(3_000);
        List<String> own = texts(otherList);
        assertTrue(own.toString(), own.contains("冬季供暖热线开通") && !own.contains("市政务服务中心推出周末不打烊"));
        // The other rank's list is closed so the next steps work from the subscription screen
        // again.
        otherList.finish();
        View rank = com.galvovex.fangcheng.comment.Screens.find(subs.getWindow().getDecorView(), "订阅号新闻榜");
        assertTrue(click((View) rank.getParent(), subs.getString(R.string.sub_see_ranking)));
        Activity list = AppLauncher.startNext();
        AppLauncher.settle(3_000);
        List<String> t = texts(list);
        assertTrue(t.toString(), t.indexOf("冬季供暖热线开通") >= 0 && t.indexOf("冬季供暖热线开通") < t.indexOf("市政务服务中心推出周末不打烊"));
        tap(list, "市政务服务中心推出周末不打烊");
        Activity detail = AppLauncher.startNext();
        assertNotNull(detail);
        // The detail opened for 市政务服务中心推出周末不打烊 must carry that article's id, 1101, as its news_id
        // extra.
        assertEquals(1101, detail.getIntent().getExtras().getInt("news_id"));
    }

    /** 更多 shows the subscription sorts, each with its columns, and 订阅 on a row subscribes it; 搜索 finds columns by name. */
    @Test
    public void moreAndSearchColumns() throws Exception {
        logIn();
        Activity subs = openSubs();
        tap(subs, "更多");
        Activity more = AppLauncher.startNext();
        AppLauncher.settle(3_000);
        List<String> t = texts(more);
        assertTrue(t.toString(), t.containsAll(List.of("政务", "民生", "方城政务")) && more.findViewById(R.id.toolbar_left_iv).isShown());
        View row = (View) com.galvovex.fangcheng.comment.Screens.find(more.getWindow().getDecorView(), "方城政务").getParent();
        assertTrue(click(row, more.getString(R.string.sub_dy)));
        AppLauncher.settle(3_000);
        // The row is looked up again after the subscribe settles, so the label is read from the
        // row as it is now shown, not from a view found earlier.
        row = (View) com.galvovex.fangcheng.comment.Screens.find(more.getWindow().getDecorView(), "方城政务").getParent();
        assertEquals("已订阅", ((TextView) row.findViewById(R.id.item_sub_rec_tv3)).getText().toString());
        // 搜索 is tapped on the subscription screen, not on the 更多 screen.
        tap(subs, "搜索");
        Activity search = AppLauncher.startNext();
        AppLauncher.settle(2_000);
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("民生");
        AccountJobsTest.tap(search.findViewById(R.id.bt_search_searchbt));
        AppLauncher.settle(3_000);
        t = texts(search);
        // Searching 民生 must list 方城民生 and leave out 方城政务, so results are filtered by the keyword.
        assertTrue(t.toString(), t.contains("方城民生") && !t.contains("方城政务"));
    }

    /** Logged in, 订阅 on a column's page subscribes it on the server: the button turns 已订阅, and a later visit shows it so. */
    @Test
    public void subscribeToAColumn() throws Exception {
        logIn();
        Activity subs = openSubs();
        Activity detail = openColumn(subs, "方城政务");
        assertTrue(texts(detail).toString(), texts(detail).containsAll(List.of("政务新闻榜", "冬季供暖热线开通", "查看榜单", "政务订阅号榜", "方城民生", "政务小视频", "短视频：老街糖画")));
        TextView follow = detail.findViewById(R.id.sub_detail_follow);
        assertEquals(follow.getText().toString(), detail.getString(R.string.sub_dy), follow.getText().toString());
        AccountJobsTest.tap(follow);
        AppLauncher.settle(3_000);
        assertEquals("已订阅", follow.getText().toString());
        detail.finish();
        // The column is opened again, so 已订阅 here comes from a new page load rather than from the
        // button tapped earlier.
        follow = openColumn(subs, "方城政务").findViewById(R.id.sub_detail_follow);
        assertEquals("已订阅", follow.getText().toString());
    }

    /** Not logged in, 订阅 asks the user to log in and subscribes nothing. */
    @Test
    public void subscribeNeedsALogin() throws Exception {
        Activity detail = openColumn(openSubs(), "方城民生");
        TextView follow = detail.findViewById(R.id.sub_detail_follow);
        AccountJobsTest.tap(follow);
        AppLauncher.settle(2_000);
        assertEquals(detail.getString(R.string.please_login), latestToast());
        // The button keeps its 订阅 label, showing that nothing was subscribed without a login.
        assertEquals(detail.getString(R.string.sub_dy), follow.getText().toString());
    }

    /**
     * Reads the toast's text. With no toast, or a toast without a view, it uses ShadowToast's
     * recorded text. Otherwise it descends through first children to a leaf and returns that
     * leaf's text if it is a TextView, else null.
     */
    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        View v = toast.getView();
        while (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) v = ((ViewGroup) v).getChildAt(0);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /**
     * Taps a column's name on the subscription screen, asserts that a new activity opened, and
     * waits 3 s for it to load.
     */
    private static Activity openColumn(Activity subs, String name) throws Exception {
        tap(subs, name);
        Activity detail = AppLauncher.startNext();
        assertNotNull(detail);
        AppLauncher.settle(3_000);
        return detail;
    }

    /** Logs in as the seed's user 13800000001 through the drawer's head and the login screen. */
    private void logIn() throws Exception {
        AccountJobsTest.openDrawer(home);
        AccountJobsTest.tap(home.findViewById(R.id.login_head_left));
        AppLauncher.settle(2_000);
        Activity login = AppLauncher.startNext();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("abc12345");
        // img_checkbox is ticked before btn_login is pressed.
        AccountJobsTest.tap(login.findViewById(R.id.img_checkbox));
        AccountJobsTest.tap(login.findViewById(R.id.btn_login));
        AppLauncher.settle(3_000);
    }

    private Activity openSubs() throws Exception {
        tap(home, "本地");
        tap(home, "便民");
        tap(home, "订阅号");
        Activity subs = AppLauncher.startNext();
        AppLauncher.settle(3_000);
        return subs;
    }

    /** Taps the shown text (the nearest clickable view holding it, or its list item) and lets the app answer. */
    public static void tap(Activity a, String text) throws Exception {
        // Waits 600 ms of real time before each search for the text.
        Thread.sleep(600);
        assertTrue("no " + text + " in " + texts(a), click(a.getWindow().getDecorView(), text));
        AppLauncher.settle(4_000);
    }

    /**
     * Searches depth first for a shown TextView whose text equals the given text exactly. Hidden
     * views end their whole branch at once. For a match, it walks up the ancestors: the first
     * clickable one is clicked, or, if an ancestor sits directly in an AdapterView, that list's
     * item click runs for its position. If neither is found, it returns false and the search goes
     * on with the next sibling.
     */
    public static boolean click(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.isClickable()) return Screens.click(p);
                if (p.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) p.getParent();
                    int at = list.getPositionForView(p);
                    return list.performItemClick(Screens.shown(p), at, list.getItemIdAtPosition(at));
                }
            }
            return false;
        }
        if (v instanceof ViewGroup) {
            // Children are tried from last to first; later children draw on top, so the frontmost
            // match is clicked.
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
