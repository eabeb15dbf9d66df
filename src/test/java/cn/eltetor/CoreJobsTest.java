package cn.eltetor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The shared core's jobs (issue 5), each from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class CoreJobsTest {
    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppLauncher.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Config, columns and the HTML template: the home tabs are the server's columns; an article page installs the server's template and shows the article in it. */
    @Test
    public void loadConfigColumnsAndTemplate() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        List<String> tabs = texts(home.getWindow().getDecorView());
        assertTrue(tabs.toString(), tabs.containsAll(java.util.Arrays.asList("推荐", "要闻", "本地", "财经", "体育")));
        Activity detail = openArticle(home, "春季招聘会本周末举行，千余岗位等你来");
        assertEquals("localClientTemplate_1.zip", ConfigManager.getInstance().appCache.getString("cache_Template_Name_"));
        // The article page is the server's template, installed from its zip, showing this article.
        String url = org.robolectric.Shadows.shadowOf(findWeb(detail.getWindow().getDecorView())).getLastLoadedUrl();
        java.io.File page = new java.io.File(android.net.Uri.parse(url).getPath());
        assertTrue(url, page.getPath().endsWith("/localClientTemplate/news_detail.html") && url.contains("aid=1002"));
        String html = new String(java.nio.file.Files.readAllBytes(page.toPath()), "UTF-8");
        assertTrue(html, html.contains("gArticleJson"));
        String article = new String(java.nio.file.Files.readAllBytes(new java.io.File(page.getParentFile(), "article_1002.js").toPath()), "UTF-8");
        assertTrue(article, article.contains("春季招聘会本周末举行，千余岗位等你来"));
    }

    /** Share an article: the share sheet's WeChat route completes through ShareHelper, which shows the result and reports the share, so the page shows the new share count. */
    @Test
    public void shareAnArticle() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        Activity detail = openArticle(home, "春季招聘会本周末举行，千余岗位等你来");
        detail.findViewById(com.galvovex.fangcheng.R.id.img_btn_detail_share).performClick();
        AppLauncher.settle(1000);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.getWindow().getDecorView(), "微信好友");
        AppLauncher.settle(2000);
        assertEquals(detail.getString(com.galvovex.fangcheng.R.string.share_success), latestToast());
        detail.finish();
        detail = openArticle(home, "春季招聘会本周末举行，千余岗位等你来");
        TextView count = detail.findViewById(com.galvovex.fangcheng.R.id.tv_detail_share_count_num);
        assertEquals("1", count.getText().toString());
    }

    /**
     * Listen to an article in the background: the page hands its paragraphs to the tts_text bridge and the
     * user taps its play button; the article is read aloud and the player notification shows its title.
     */
    @Test
    public void listenToAnArticleWithNotification() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        Activity detail = openArticle(home, "春季招聘会本周末举行，千余岗位等你来");
        android.webkit.WebView web = findWeb(detail.getWindow().getDecorView());
        java.io.File page = new java.io.File(android.net.Uri.parse(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()).getPath());
        String js = new String(java.nio.file.Files.readAllBytes(new java.io.File(page.getParentFile(), "article_1002.js").toPath()), "UTF-8");
        String content = new org.json.JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1)).getString("content");
        String[] paragraphs = android.text.Html.fromHtml(content).toString().trim().split("\\s*\\n+\\s*");
        // The web engine's part: the page finishes loading and its script hands over the paragraphs.
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl());
        Object bridge = org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("tts_text");
        bridge.getClass().getMethod("getTTSTextNew", String[].class).invoke(bridge, (Object) paragraphs);
        AppLauncher.settle(500);
        // The user taps the page's listen button.
        org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/clientplayvoice");
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        AudioContentManager audio = AudioContentManager.getInstance();
        assertTrue(audio.isPlaying);
        android.app.NotificationManager nm = (android.app.NotificationManager) detail.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        android.app.Notification n = org.robolectric.Shadows.shadowOf(nm).getNotification(audio.notificationId);
        assertNotNull(n);
        List<String> texts = new ArrayList<>();
        collect(n.contentView.apply(org.robolectric.RuntimeEnvironment.getApplication(), null), texts);
        assertTrue(texts.toString(), texts.contains("春季招聘会本周末举行，千余岗位等你来"));
        // Paragraph after paragraph is read through to the end of the last, then the player stops.
        AppLauncher.settle(4000);
        assertEquals(100, audio.speakPercent);
        assertFalse(audio.isPlaying);
        assertEquals(0, audio.currentIndex);
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    static Activity openArticle(Activity home, String title) throws Exception {
        click(home, title);
        AppLauncher.settle(1000);
        Activity detail = AppLauncher.startNext();
        assertNotNull(detail);
        AppLauncher.settle(4000);
        return detail;
    }

    private static String latestToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        View v = toast.getView();
        while (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0 && !(v instanceof TextView)) v = ((ViewGroup) v).getChildAt(0);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    static android.webkit.WebView findWeb(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView w = findWeb(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    static List<String> texts(View root) {
        List<String> t = new ArrayList<>();
        AppLauncher.collectTexts(root, t);
        return t;
    }

    static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    /** Taps the shown view holding this text: its first clickable parent, or its row in a list (the first of them that takes the tap). */
    public static void click(View root, String text) {
        List<View> found = new ArrayList<>();
        findAll(root, text, found);
        assertFalse(text + " not in " + texts(root), found.isEmpty());
        for (View v : found) {
            while (!v.hasOnClickListeners() && v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) {
                v = (View) v.getParent();
            }
            if (v.hasOnClickListeners()) {
                if (v.performClick()) return;
            } else if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                if (list.performItemClick(v, pos, list.getItemIdAtPosition(pos))) return;
            }
        }
        fail(text + " takes no tap");
    }

    static void findAll(View v, String text, List<View> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findAll(((ViewGroup) v).getChildAt(i), text, out);
        }
    }

}
