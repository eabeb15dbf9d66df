/*
 * Exercises search in Robolectric. setUp starts a stub API server and the app's home screen, and
 * each test opens the search page from the drawer and reads the texts shown. One test types a
 * keyword and checks which titles come back. The other follows the hot-search link to the next
 * started activity.
 */
package com.galvovex.fangcheng.search;

import static com.galvovex.fangcheng.memberCenter.AccountJobsTest.openFromDrawer;
import static com.galvovex.fangcheng.memberCenter.AccountJobsTest.tap;
import static com.galvovex.fangcheng.memberCenter.AccountJobsTest.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Search from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class SearchJobsTest {
    private StubApiServer server;
    private Activity home;

    @Before
    public void start() throws Exception {
        server = AppLauncher.startServer();
        // home is shared by both tests, which open search from its drawer.
        home = AppLauncher.startApp(60_000);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The search page shows the hot words; a keyword finds the articles whose title holds it. */
    @Test
    public void searchNews() throws Exception {
        Activity search = openFromDrawer(home, "搜索");
        assertTrue(texts(search).toString(), texts(search).contains("地铁"));
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("马拉松");
        // The keyword is put straight into the field before the tap, so no key events are sent.
        tap(search.findViewById(R.id.bt_search_searchbt));
        AppLauncher.settle(3_000);
        List<String> t = texts(search);
        assertTrue(t.toString(), t.contains("城市马拉松鸣枪开跑，现场直播"));
        // This title lacks the keyword, so its absence shows the results are filtered and are not
        // the whole list.
        assertTrue(t.toString(), !t.contains("春季招聘会本周末举行，千余岗位等你来"));
    }

    /** The hot-search list opens from the search page with the server's hot words. */
    @Test
    public void hotSearchList() throws Exception {
        Activity search = openFromDrawer(home, "搜索");
        tap(search.findViewById(R.id.hot_more_tv));
        AppLauncher.settle(1_000);
        // The settle before this lets the tap's work run, and the settle after gives the hot list
        // time to load.
        Activity hot = AppLauncher.startNext();
        AppLauncher.settle(2_000);
        List<String> t = texts(hot);
        assertTrue(t.toString(), t.contains("地铁") && t.contains("招聘会"));
    }
}
