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
        org.robolectric.shadows.ShadowLog.stream = System.out;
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
        java.io.File template = new java.io.File(com.galvovex.fangcheng.common.StoragePaths.templateDir, "localClientTemplate");
        String page = new String(java.nio.file.Files.readAllBytes(new java.io.File(template, "news_detail.html").toPath()), "UTF-8");
        assertTrue(page, page.contains("gArticleJson"));
        String article = new String(java.nio.file.Files.readAllBytes(new java.io.File(template, "article_1002.js").toPath()), "UTF-8");
        assertTrue(article, article.contains("春季招聘会本周末举行，千余岗位等你来"));
        String url = org.robolectric.Shadows.shadowOf(findWeb(detail.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.startsWith(new java.io.File(template, "news_detail.html").toURI().toString().replace("file:/", "file:///")) && url.contains("aid=1002"));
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

    static void dump(View v, String ind) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println("VIEW " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.isShown() + " click=" + v.hasOnClickListeners() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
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
    static void click(View root, String text) {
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
