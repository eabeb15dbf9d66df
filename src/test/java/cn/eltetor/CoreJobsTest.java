package cn.eltetor;

import com.galvovex.fangcheng.comment.Screens;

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

/** The shared core's jobs, each from the app's start against the stand-in server. */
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
        Screens.click(detail.findViewById(com.galvovex.fangcheng.R.id.img_btn_detail_share));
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

    /** Share a poster: the share sheet's 生成海报 shows the poster the server draws for the article, to save or share. */
    @Test
    public void shareAPoster() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        Activity detail = openArticle(home, "春季招聘会本周末举行，千余岗位等你来");
        Screens.click(detail.findViewById(com.galvovex.fangcheng.R.id.img_btn_detail_share));
        AppLauncher.settle(1000);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The user swipes the row of share routes to its poster entry.
        androidx.recyclerview.widget.RecyclerView routes = sheet.findViewById(com.galvovex.fangcheng.R.id.recyclerview_shareroute);
        for (int i = 0; i < routes.getAdapter().getItemCount() && com.galvovex.fangcheng.comment.Screens.find(sheet, "生成海报") == null; i++) {
            routes.scrollToPosition(i);
            AppLauncher.settle(200);
        }
        click(sheet, "生成海报");
        AppLauncher.settle(3000);
        Dialog poster = ShadowDialog.getLatestDialog();
        android.widget.ImageView image = com.galvovex.fangcheng.newsdetail.DetailJobsTest.find(poster.getWindow().getDecorView(), android.widget.ImageView.class);
        assertTrue(image.isShown());
        android.graphics.Bitmap drawn = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        assertEquals(750, drawn.getWidth());
        assertEquals(1334, drawn.getHeight());
        assertTrue(texts(poster.getWindow().getDecorView()).containsAll(java.util.List.of("保存图片", "分享")));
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

    /**
     * Upload to OSS: a tip-off with a photo picked from the gallery. The photo goes to the object store the server's
     * upload settings name, then the tip-off is posted: the store holds the photo and the form says 提交成功.
     */
    @Test
    public void uploadATipOffPhoto() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        com.galvovex.fangcheng.political.PoliticalJobsTest.click(home, "本地");
        AppLauncher.settle(2000);
        com.galvovex.fangcheng.political.PoliticalJobsTest.click(home, "报料");
        AppLauncher.settle(3000);
        ((TextView) home.findViewById(com.galvovex.fangcheng.R.id.et_baoliao_title)).setText("幸福路井盖破损");
        ((TextView) home.findViewById(com.galvovex.fangcheng.R.id.et_baoliao_content)).setText("幸福路西口井盖破损，照片见附件。");
        ((TextView) home.findViewById(com.galvovex.fangcheng.R.id.et_baoliao_name)).setText("江城市民");
        ((TextView) home.findViewById(com.galvovex.fangcheng.R.id.et_baoliao_phone)).setText("13800000001");
        Screens.click(home.findViewById(com.galvovex.fangcheng.R.id.cb_agreement_layout));
        // The add-picture tile opens the gallery (storage allowed); the user picks a photo there.
        org.robolectric.Shadows.shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        androidx.recyclerview.widget.RecyclerView grid = home.findViewById(com.galvovex.fangcheng.R.id.grid_recycler);
        Screens.click(grid.getChildAt(0).findViewById(com.galvovex.fangcheng.R.id.img_topic_dicuss_image));
        AppLauncher.settle(1000);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(home).getNextStartedActivityForResult();
        assertTrue(pick.intent.getComponent().getClassName(), pick.intent.getComponent().getClassName().endsWith("PictureSelectorSupporterActivity"));
        java.io.File photo = new java.io.File(home.getExternalFilesDir(null), "IMG_20261215_0930.jpg");
        byte[] bytes = new byte[300_000];
        new java.util.Random(7).nextBytes(bytes);
        java.nio.file.Files.write(photo.toPath(), bytes);
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        media.setMimeType("image/jpeg");
        media.setSize(bytes.length);
        org.robolectric.Shadows.shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK,
                new android.content.Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(java.util.List.of(media))));
        AppLauncher.settle(1000);
        // Not logged in: the submit asks for a login first.
        Screens.click(home.findViewById(com.galvovex.fangcheng.R.id.btn_commit_bl));
        AppLauncher.settle(1000);
        com.galvovex.fangcheng.comment.Screens.logIn(com.galvovex.fangcheng.comment.Screens.next(), "13800000001", "abc12345");
        Screens.click(home.findViewById(com.galvovex.fangcheng.R.id.btn_commit_bl));
        AppLauncher.settle(3000);
        List<String> shown = com.galvovex.fangcheng.political.PoliticalJobsTest.visibleTexts(home);
        assertTrue(shown.toString(), shown.contains("提交成功"));
        assertTrue(server.objects.keySet().toString(), server.objects.values().stream().anyMatch(b -> java.util.Arrays.equals(b, bytes)));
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
                if (Screens.click(v)) return;
            } else if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int pos = list.getPositionForView(v);
                if (list.performItemClick(Screens.shown(v), pos, list.getItemIdAtPosition(pos))) return;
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
