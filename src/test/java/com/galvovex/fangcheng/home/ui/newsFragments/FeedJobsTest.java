package com.galvovex.fangcheng.home.ui.newsFragments;

import com.galvovex.fangcheng.comment.Screens;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.home.downTemplate.DownTemplateService;
import com.galvovex.fangcheng.server.StubApiServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The home feed's column pages, from the app's start against the stand-in server (seed: stubs/server/seed.json). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class FeedJobsTest {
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

    /** 体育 holds 12 articles: a page of 10, the newsroom's new one after a pull, the older two at the list's end. */
    @Test
    public void columnListRefreshesAndLoadsMore() throws Exception {
        tap("体育");
        assertTrue(texts(home).contains("冬季长跑活动报名启动"));
        ListView list = shownList(home.getWindow().getDecorView());
        assertFalse(adapterTexts(list).contains("市足球队主场两比一取胜"));

        publish(4099, 5, "冬泳爱好者迎来新赛季");
        pull(list);
        AppLauncher.settle(3000);
        assertTrue(texts(home).contains("冬泳爱好者迎来新赛季"));

        list.setSelection(list.getCount() - 1);
        AppLauncher.settle(3000);
        list.setSelection(list.getCount() - 1);
        AppLauncher.settle(1000);
        assertTrue(texts(home).contains("城市马拉松报名开启，三万名额"));
    }

    /** 本地 has sub-columns: their tabs show, tapping 民生 shows its news, and 公告 (no articles) says it has none. */
    @Test
    public void subColumnTabsSwitchPages() throws Exception {
        tap("本地");
        AppLauncher.settle(4000);
        assertTrue(texts(home).contains("老街夜市重新开张，烟火气回来了"));
        tap("民生");
        assertTrue(texts(home).contains("社区食堂覆盖所有街道，老人用餐更方便"));
        assertFalse(texts(home).contains("暂无内容"));
        tap("公告");
        assertTrue(texts(home).toString(), texts(home).contains("暂无内容"));
    }

    /**
     * 同城 (本地 style, under 本地): the tab takes the city of the phone's IP location (武汉) among 湖北's
     * cities and shows its news; through the location bar the user switches to 宜昌.
     */
    @Test
    public void localNewsOfTheCityByLocation() throws Exception {
        tap("本地");
        tap("武汉");
        List<String> shown = texts(home);
        assertTrue(shown.contains("武汉长江大桥夜景灯光升级"));
        assertFalse(shown.contains("宜昌三峡游客中心新馆开放"));

        assertTrue(click(shownById(home.getWindow().getDecorView(), R.id.top_title_name)));
        AppLauncher.settle(1000);
        Activity cities = AppLauncher.startNext();
        AppLauncher.settle(4000);
        assertTrue(click(cities.getWindow().getDecorView(), "宜昌"));
        AppLauncher.settle(6000);
        shown = texts(home);
        assertTrue(shown.contains("宜昌"));
        assertTrue(shown.contains("宜昌三峡游客中心新馆开放"));
    }

    /** 书架 shows the column's books; 便民 (服务 style) lists its columns, and a tap opens that column's news list. */
    @Test
    public void bookshelfAndServiceColumns() throws Exception {
        tap("本地");
        tap("书架");
        assertTrue(texts(home).contains("江城美食地图"));
        tap("便民");
        assertTrue(texts(home).contains("办事指南"));
        tap("办事指南");
        AppLauncher.settle(1000);
        Activity page = AppLauncher.startNext();
        AppLauncher.settle(3000);
        assertTrue(texts(page).contains("居住证办理指南"));
    }

    /** The HTML article template: the home screen starts its download; the server's zip lands unpacked in the app's files. */
    @Test
    public void articleTemplateIsDownloadedAndKept() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !DownTemplateService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull(started);
        // The phone runs the service the app started.
        Robolectric.buildService(DownTemplateService.class, started).create().startCommand(0, 1);
        AppLauncher.settle(5000);
        File page = new File(app.getFilesDir(), "FounderReader/localClientTemplate/news_detail.html");
        assertTrue(page.getPath(), page.exists());
        assertTrue(new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8).contains("gArticleJson"));
        assertTrue(ReaderApplication.getInstace().downloadedTemplate);
    }

    // ------------------------------------------------------------------ a user's hand

    /** Taps the shown text (the nearest clickable view holding it) and lets the app answer. */
    private void tap(String text) throws Exception {
        assertTrue("no " + text + " in " + texts(home), click(home.getWindow().getDecorView(), text));
        AppLauncher.settle(6000);
    }

    /** A finger pulls the list down from its top and lets go. */
    private static void pull(ListView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 80; y <= 1200; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
    }

    /** The newsroom publishes an article into the server's store. */
    private void publish(int id, int columnID, String title) throws Exception {
        Field f = StubApiServer.class.getDeclaredField("articles");
        f.setAccessible(true);
        @SuppressWarnings("unchecked") List<JsonObject> articles = (List<JsonObject>) f.get(server);
        JsonObject a = new JsonObject();
        a.addProperty("fileID", id);
        a.addProperty("columnID", columnID);
        a.addProperty("articleType", 0);
        a.addProperty("title", title);
        a.addProperty("publishTime", "2026-12-15 08:00:00");
        synchronized (server) {
            articles.add(a);
        }
    }

    /** Taps v as a finger does: the nearest clickable view holding it, or its item in a list. */
    static boolean click(View v) {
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

    static View shownById(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownById(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean click(View v, String text) {
        if (!v.isShown()) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return click(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static ListView shownList(View v) {
        if (!v.isShown()) return null;
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = shownList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    static List<String> adapterTexts(ListView list) {
        List<String> t = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getAdapter().getItem(i);
            t.add(String.valueOf(o));
        }
        return t;
    }

    static List<String> texts(Activity a) {
        List<String> t = new ArrayList<>();
        AppLauncher.collectTexts(a.getWindow().getDecorView(), t);
        return t;
    }
}
