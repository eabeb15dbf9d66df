package com.galvovex.fangcheng.socialHub;

import static com.galvovex.fangcheng.political.PoliticalJobsTest.click;
import static com.galvovex.fangcheng.political.PoliticalJobsTest.find;
import static com.galvovex.fangcheng.political.PoliticalJobsTest.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.comment.Screens;
import com.galvovex.fangcheng.server.StubApiServer;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaStore;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Social circles (社圈): a post's own page from the 社圈 feed; a post and a notice published in a circle. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class SocialPostJobsTest {
    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        server = AppLauncher.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void postPageShowsItsContent() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        click(home, "本地");
        AppLauncher.settle(2000);
        click(home, "社圈");
        AppLauncher.settle(4000);
        click(home, "周六早上七点江滩集合，十公里慢跑。");
        AppLauncher.settle(1000);
        Activity post = AppLauncher.startNext();
        assertEquals("SocialDynamicActivity", post.getClass().getSimpleName());
        AppLauncher.settle(4000);
        List<String> texts = visibleTexts(post);
        assertTrue(texts.toString(), texts.contains("周六早上七点江滩集合，十公里慢跑。") && texts.contains("老街坊"));
        // a comment on the post: the login screen first, then the comment sheet; the post's comments show it
        Screens.tap(post, R.id.comment_publish_layout1);
        Screens.logIn(Screens.next(), "13800000001", "abc12345");
        Screens.tap(post, R.id.comment_publish_layout1);
        Screens.sendComment("算我一个，七点见");
        assertTrue(visibleTexts(post).toString(), visibleTexts(post).contains("算我一个，七点见"));
    }

    @Test
    public void postInACircleShowsOnItsPage() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        click(home, "本地");
        AppLauncher.settle(2000);
        click(home, "社圈");
        AppLauncher.settle(4000);
        click(home, "江城跑友会");
        Activity circle = Screens.next();
        assertEquals("SocialDetailsActivity", circle.getClass().getSimpleName());
        // Not logged in: publishing leads to the login screen first.
        tapShown(circle, R.id.publish_social);
        Screens.logIn(Screens.next(), "13800000001", "abc12345");
        tapShown(circle, R.id.publish_social);
        Activity publish = Screens.next();
        // past the counter's 2000 characters the server refuses the post: the page stays with the text to shorten
        ((TextView) publish.findViewById(R.id.discuss_change_content_et)).setText("夜跑".repeat(1001));
        ((android.widget.CompoundButton) publish.findViewById(R.id.checkbox)).setChecked(true);
        Screens.tap(publish, R.id.baoliao_save);
        assertFalse(publish.isFinishing());
        ((TextView) publish.findViewById(R.id.discuss_change_content_et)).setText("今晚八点“东湖绿道”夜跑，欢迎加入。");
        Screens.tap(publish, R.id.baoliao_save);
        assertTrue(publish.isFinishing());
        // the circle's page, opened again, reads the post from the server
        circle.finish();
        click(home, "江城跑友会");
        circle = Screens.next();
        List<String> texts = visibleTexts(circle);
        assertTrue(texts.toString(), texts.contains("今晚八点“东湖绿道”夜跑，欢迎加入。") && texts.contains("江城市民"));
        // the post's own page reads it as posted (no area picked)
        click(circle, "今晚八点“东湖绿道”夜跑，欢迎加入。");
        Activity post = Screens.next();
        assertEquals("SocialDynamicActivity", post.getClass().getSimpleName());
        assertTrue(visibleTexts(post).toString(), visibleTexts(post).contains("今晚八点“东湖绿道”夜跑，欢迎加入。"));
    }

    @Test
    public void noticeInACircleShowsOnItsPage() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        click(home, "本地");
        AppLauncher.settle(2000);
        click(home, "社圈");
        AppLauncher.settle(4000);
        click(home, "江城跑友会");
        Activity circle = Screens.next();
        Screens.tap(circle, "加入"); // not logged in: the login screen first
        Screens.logIn(Screens.next(), "13800000002", "abc12345");
        // the circle's creator, on its page again, publishes a notice
        circle.finish();
        click(home, "江城跑友会");
        circle = Screens.next();
        Screens.tap(circle, "发公告");
        Activity notice = Screens.next();
        ((TextView) notice.findViewById(R.id.title)).setText("本周六跑团活动改到东湖");
        Screens.tap(notice, R.id.content_layout);
        Activity editorPage = Screens.next();
        android.webkit.WebView web = editorPage.findViewById(R.id.rich_Editor);
        pageCalls(editorPage, "EDITOR_CREATED");
        // the user switches to another app and back, types and taps 撤销: 重做 comes on
        android.app.Instrumentation phone = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        phone.callActivityOnPause(editorPage);
        phone.callActivityOnStop(editorPage);
        phone.callActivityOnRestart(editorPage);
        phone.callActivityOnStart(editorPage);
        phone.callActivityOnResume(editorPage);
        Screens.click(editorPage.findViewById(R.id.button_rich_undo));
        pageCalls(editorPage, "TEXT_CHANGED");
        assertEquals("document.queryCommandEnabled('redo')", org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript());
        org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertEquals(new android.graphics.PorterDuffColorFilter(android.graphics.Color.BLACK, android.graphics.PorterDuff.Mode.SRC_ATOP),
                ((android.widget.ImageView) editorPage.findViewById(R.id.button_rich_do)).getColorFilter());
        // 图片: the user picks a 64×48 photo in the gallery; it goes into the text at that size
        File photo = new File(editorPage.getCacheDir(), "route.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        pick(editorPage, R.id.button_image, LocalMedia.generateLocalMedia(editorPage, photo.getPath()));
        String inserted = Shadows.shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(inserted, inserted.contains("max-width:64px;max-height:48px"));
        // 视频: a clip the phone's media store has no thumbnail for yet can't go up (the loading dialog closes);
        // with thumbnails, two clips picked one after the other go up each as picked
        for (String name : List.of("dusk.mp4", "route.mp4", "finish.mp4")) {
            File clip = new File(editorPage.getCacheDir(), name);
            java.nio.file.Files.write(clip.toPath(), name.getBytes());
            ShadowMediaExtractor.addTrack(DataSource.toDataSource(editorPage, Uri.fromFile(clip), null), MediaFormat.createVideoFormat("video/avc", 320, 240), name.getBytes());
            LocalMedia media = LocalMedia.generateLocalMedia(editorPage, clip.getPath());
            media.setPath("content://media/external/video/media/31");
            pick(editorPage, R.id.button_video, media);
            if (name.equals("dusk.mp4")) {
                AppLauncher.settle(6000); // its upload is tried five times
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
                ShadowMediaStore.setStubBitmapForThumbnails(Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888));
            } else {
                assertTrue(name, server.objects.values().stream().anyMatch(o -> new String(o).contains(name)));
            }
        }
        typeInEditor(editorPage, "<p>集合地点改为东湖绿道入口。</p>");
        Screens.tap(notice, R.id.baoliao_save);
        assertTrue(notice.isFinishing());
        circle.finish();
        click(home, "江城跑友会");
        circle = Screens.next();
        assertEquals("本周六跑团活动改到东湖", ((TextView) circle.findViewById(R.id.notice_tv)).getText().toString());
    }

    @Test
    public void noticeListOpensANotice() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        click(home, "本地");
        AppLauncher.settle(2000);
        click(home, "社圈");
        AppLauncher.settle(4000);
        click(home, "江城跑友会");
        Activity circle = Screens.next();
        Screens.tap(circle, R.id.notice_layout); // the notice bar opens the circle's notice list
        Activity list = Screens.next();
        assertEquals("SocialNoticeListActivity", list.getClass().getSimpleName());
        Screens.tap(list, "跑团夏季训练计划");
        Activity notice = Screens.next();
        assertEquals("跑团夏季训练计划", ((TextView) notice.findViewById(R.id.title_tv)).getText().toString());
        String body = org.robolectric.Shadows.shadowOf((android.webkit.WebView) notice.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("每周二、四晚七点江滩训练。"));
    }

    /**
     * The user writes this HTML in the app's rich editor page and taps its save button; the host's
     * web engine answers the editor's request for its HTML (Robolectric runs no page script).
     */
    public static void typeInEditor(Activity editorPage, String html) throws InterruptedException {
        Screens.click(editorPage.findViewById(R.id.right_save));
        org.robolectric.shadows.ShadowWebView web = org.robolectric.Shadows.shadowOf((android.webkit.WebView) editorPage.findViewById(R.id.rich_Editor));
        assertEquals("E.innerHTML", web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue(org.json.JSONObject.quote(html));
        AppLauncher.settle(1500);
        assertTrue(editorPage.isFinishing());
    }

    /** The user taps the editor's picture or video button and picks this in the gallery. */
    private static void pick(Activity editorPage, int button, LocalMedia media) throws InterruptedException {
        Screens.click(editorPage.findViewById(button));
        assertTrue(Shadows.shadowOf(editorPage).getNextStartedActivity().getComponent().getClassName().endsWith("PictureSelectorSupporterActivity"));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(List.of(media)));
        AppLauncher.settle(3000);
    }

    /**
     * The editor page's script reports this event to the app's bridge, on the web engine's own thread.
     * A phone's WebView and views take calls on the UI thread only: nothing may reach them on that thread.
     */
    private static void pageCalls(Activity editorPage, String event) throws Exception {
        android.webkit.WebView web = editorPage.findViewById(R.id.rich_Editor);
        android.widget.ImageView undo = editorPage.findViewById(R.id.button_rich_undo);
        Object bridge = org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("nativeCallbackHandler");
        assertNotNull("the page's events reach no bridge", bridge);
        String script = org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript();
        android.graphics.ColorFilter undoColour = undo.getColorFilter();
        Throwable[] failed = new Throwable[1];
        Thread engine = new Thread(() -> {
            try {
                bridge.getClass().getMethod("executeCallback", String.class, String.class).invoke(bridge, "re-callback", event);
                assertEquals(script, org.robolectric.Shadows.shadowOf(web).getLastEvaluatedJavascript());
                assertEquals(undoColour, undo.getColorFilter());
            } catch (Throwable t) {
                failed[0] = t;
            }
        }, "JavaBridge");
        engine.start();
        engine.join();
        if (failed[0] != null) throw new AssertionError(event + " handled on the web engine's thread", failed[0]);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the shown view with this id (the page's own button, not a hidden one of a page inside it). */
    private static void tapShown(Activity a, int id) throws InterruptedException {
        List<View> all = new ArrayList<>();
        all.add(a.getWindow().getDecorView());
        for (int i = 0; i < all.size(); i++) {
            View v = all.get(i);
            if (v.getId() == id && v.isShown()) {
                assertTrue(Screens.click(v));
                AppLauncher.settle(1500);
                return;
            }
            if (v instanceof ViewGroup) for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++) all.add(((ViewGroup) v).getChildAt(j));
        }
        throw new AssertionError("no shown " + a.getResources().getResourceEntryName(id));
    }
}
