package com.galvovex.fangcheng.digital;

import com.galvovex.fangcheng.comment.Screens;

import static com.galvovex.fangcheng.memberCenter.AccountJobsTest.openFromDrawer;
import static com.galvovex.fangcheng.memberCenter.AccountJobsTest.tap;
import static com.galvovex.fangcheng.memberCenter.AccountJobsTest.texts;
import static com.galvovex.fangcheng.memberCenter.AccountJobsTest.textsOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.digital.epaper.ui.view.MapAreaView;
import com.galvovex.fangcheng.newsdetail.DetailJobsTest;
import com.galvovex.fangcheng.server.StubApiServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.eltetor.EpaperRepository;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The e-paper from the app's start (the drawer's 数字报). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class EpaperJobsTest {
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

    /** The e-paper opens on the latest issue's first layout: its picture, its articles' areas (a tap on one opens it); the list tab lists them. */
    @Test
    public void browseTheEpaper() throws Exception {
        Activity paper = openPaper();
        MapAreaView page = shown(paper.getWindow().getDecorView(), MapAreaView.class);
        assertNotNull(page);
        assertEquals("[1201, 1202]", page.areas.keySet().toString());
        assertTrue(page.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        tapArea(page, 0.75f);
        Activity article = AppLauncher.startNext();
        assertNotNull(article);
        assertEquals(1202, article.getIntent().getExtras().getInt("news_id"));
        tap(paper.findViewById(R.id.l3));
        AppLauncher.settle(3_000);
        List<String> t = items(paper.findViewById(R.id.listview));
        assertTrue(t.toString(), t.contains("全市经济工作会议召开") && t.contains("新区三所学校明年秋季招生"));
    }

    /** An article tapped in the list tab opens its page: the template, the article's data from the server saved for it. */
    @Test
    public void readAnEpaperArticle() throws Exception {
        Activity paper = openPaper();
        tap(paper.findViewById(R.id.l3));
        AppLauncher.settle(3_000);
        ListView list = paper.findViewById(R.id.listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (textsOf(list.getAdapter().getView(i, null, list)).contains("全市经济工作会议召开")) {
                Thread.sleep(600);
                Screens.tapRow(list, i);
            }
        }
        Activity detail = AppLauncher.startNext();
        assertEquals("EpapaerNewsDetailActivity", detail.getClass().getSimpleName());
        WebView web = DetailJobsTest.find(detail.getWindow().getDecorView(), WebView.class);
        String url = DetailJobsTest.await(() -> shadowOf(web).getLastLoadedUrl());
        assertTrue(url, url.contains("/localClientTemplate/news_detail.html?") && url.contains("&paperID="));
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode()); // no http scripts in an https frame
        File js = new File(detail.getFilesDir(), "EpaperApp/localClientTemplate/article.js");
        String data = new String(Files.readAllBytes(js.toPath()), StandardCharsets.UTF_8);
        assertTrue(data, data.contains("全市经济工作会议召开") && data.contains("会议部署明年经济工作重点任务。"));
    }

    /**
     * Back issues list the paper's dates from the server; a picked date shows that issue's page and list (the list seen before too).
     * With no papers on the server and none kept, the paper shows its empty view and back issues their error, neither still loading.
     */
    @Test
    public void backIssues() throws Exception {
        // A new process: the repository kept from an earlier test keeps its list in this start's files.
        EpaperRepository.getInstance().cache = CacheManager.get(RuntimeEnvironment.getApplication());
        List<JsonObject> papers = new ArrayList<>(server.coll("papers"));
        server.coll("papers").clear();
        Activity empty = openPaper();
        assertTrue(texts(empty).contains("暂无数据，请点击重试"));
        assertTrue(!empty.findViewById(R.id.news_detail_progress).isShown());
        tap(empty.findViewById(R.id.main_history_btn_left));
        AppLauncher.settle(2_000);
        Activity failed = AppLauncher.startNext();
        AppLauncher.settle(3_000);
        assertTrue(failed.findViewById(R.id.fail_notice_container).isShown());
        assertTrue(!failed.findViewById(R.id.progressbar).isShown());
        server.coll("papers").addAll(papers);
        Activity paper = openPaper();
        tap(paper.findViewById(R.id.l3));
        AppLauncher.settle(3_000);
        tap(paper.findViewById(R.id.main_history_btn_left));
        AppLauncher.settle(2_000);
        Activity history = AppLauncher.startNext();
        AppLauncher.settle(3_000);
        assertTrue(texts(history).contains("方城日报"));
        List<String> t = items(history.findViewById(R.id.listview_perepaper));
        assertEquals("[2026-12-14, 2026-12-13]", t.toString());
        com.galvovex.fangcheng.subscribe.SubscribeJobsTest.tap(history, "2026-12-13");
        org.robolectric.shadows.ShadowActivity picked = shadowOf(history);
        shadowOf(paper).receiveResult(history.getIntent(), picked.getResultCode(), picked.getResultIntent());
        AppLauncher.settle(3_000);
        assertEquals("[1203]", shown(paper.getWindow().getDecorView(), MapAreaView.class).areas.keySet().toString());
        tap(paper.findViewById(R.id.l3));
        AppLauncher.settle(3_000);
        assertEquals("[第01版：要闻, 市民文化节落幕]", items(paper.findViewById(R.id.listview)).toString());
    }

    /** 本地 / 便民's 读报 tile opens the e-paper. */
    @Test
    public void readTileOpensThePaper() throws Exception {
        com.galvovex.fangcheng.subscribe.SubscribeJobsTest.tap(home, "本地");
        com.galvovex.fangcheng.subscribe.SubscribeJobsTest.tap(home, "便民");
        com.galvovex.fangcheng.subscribe.SubscribeJobsTest.tap(home, "读报");
        Activity paper = AppLauncher.startNext();
        assertNotNull(paper);
        assertEquals("EpapaerActivity", paper.getClass().getSimpleName());
    }

    /** A user's tap on the page at this height (a fraction of the page), as the page's pager passes it on. */
    private static void tapArea(MapAreaView page, float y) throws Exception {
        Thread.sleep(600);
        View pager = (View) page.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, page.getWidth() / 2f, page.getHeight() * y, 0));
        pager.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, page.getWidth() / 2f, page.getHeight() * y, 0));
        AppLauncher.settle(2_000);
    }

    /** Share a poster of the page: the poster dialog shows the image the server draws for the shown page (its size). */
    @Test
    public void shareAPagePoster() throws Exception {
        Activity paper = openPaper();
        tap(paper.findViewById(R.id.main_share_btn_right));
        AppLauncher.settle(3_000);
        android.app.Dialog poster = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ImageView image = DetailJobsTest.find(poster.getWindow().getDecorView(), android.widget.ImageView.class);
        assertTrue(image.isShown());
        android.graphics.Bitmap drawn = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals("1000x1500", drawn.getWidth() + "x" + drawn.getHeight());
        assertTrue(textsOf(poster.getWindow().getDecorView()).containsAll(java.util.List.of("保存图片", "分享")));
    }

    private Activity openPaper() throws Exception {
        Activity paper = openFromDrawer(home, "数字报");
        AppLauncher.settle(3_000);
        return paper;
    }

    /** The texts of a list's items (its adapter's views; the list may not be laid out yet). */
    static List<String> items(View list) {
        ListView l = (ListView) list;
        List<String> t = new ArrayList<>();
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            t.addAll(textsOf(l.getAdapter().getView(i, null, l)));
        }
        t.removeIf(String::isEmpty);
        return t;
    }

    static <T extends View> T shown(View v, Class<T> type) {
        if (!v.isShown()) return null;
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = shown(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
