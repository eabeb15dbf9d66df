/*
 * Drives the app's tip-off screens under Robolectric against a stub API server, which is started
 * fresh before each test and stopped after it. Views are found and tapped by their visible text
 * through helpers from PoliticalJobsTest, and activities the app opens are reached through Screens
 * and AppLauncher. Two tests submit a tip-off: one with two gallery pictures and a chosen
 * reporter, and one with a video that the app's tip-off service uploads. A third test walks the
 * public 报料台 list, a tip-off's web page, the user's replies and the form opened from the list. The
 * picture and video tests check what reached the server through its stored objects.
 */
package com.galvovex.fangcheng.baoliao;

import static com.galvovex.fangcheng.political.PoliticalJobsTest.click;
import static com.galvovex.fangcheng.political.PoliticalJobsTest.find;
import static com.galvovex.fangcheng.political.PoliticalJobsTest.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.comment.Screens;
import com.galvovex.fangcheng.home.ui.BaoliaoService;
import com.galvovex.fangcheng.memberCenter.AccountJobsTest;
import com.galvovex.fangcheng.newsdetail.DetailJobsTest;
import com.galvovex.fangcheng.political.PoliticalJobsTest;
import com.galvovex.fangcheng.server.StubApiServer;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Tip-offs (报料): submitting one from the 报料 tab after logging in; the 报料台 list, a tip-off's page and my tip-offs' replies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class TipOffJobsTest {
    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, so objects uploaded by one test are never counted in
        // another.
        server = AppLauncher.startServer();
        // the picker ignores an open within 600 ms of its last by the phone's clock, which the host restarts for each test
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", 0L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void submitTipOffAfterLogin() throws Exception {
        // The form is filled before logging in, and the later checks depend on the login screen
        // returning to this same home activity with the fields still filled.
        Activity home = AppLauncher.startApp(60_000);
        click(home, "本地");
        AppLauncher.settle(2000);
        click(home, "报料");
        AppLauncher.settle(3000);
        fill(home, R.id.et_baoliao_title, "幸福路井盖破损");
        fill(home, R.id.et_baoliao_content, "幸福路西口井盖破损，夜间行人容易踩空。");
        fill(home, R.id.et_baoliao_name, "江城市民");
        fill(home, R.id.et_baoliao_phone, "13800000001");
        Screens.click(home.findViewById(R.id.cb_agreement_layout));
        // not logged in: submitting opens the login screen
        Screens.click(home.findViewById(R.id.btn_commit_bl));
        AppLauncher.settle(1000);
        Activity login = AppLauncher.startNext();
        assertEquals("NewLoginActivity", login.getClass().getSimpleName());
        Screens.click(login.findViewById(R.id.img_checkbox));
        fill(login, R.id.edt_login_phone, "13800000001");
        fill(login, R.id.edt_login_password, "abc12345");
        AppLauncher.settle(1000);
        Screens.click(login.findViewById(R.id.btn_login));
        AppLauncher.settle(3000);
        // A finishing login screen shows the login succeeded and control went back to the form.
        assertTrue(login.isFinishing());
        // back on the form, logged in: two pictures from the gallery and a reporter from the reporter list
        AppLauncher.settle(1000);
        // The permission is granted before the first grid tile is tapped, so the tap goes straight
        // on to the picker.
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = (RecyclerView) PoliticalJobsTest.shown(home.getWindow().getDecorView(), R.id.grid_recycler);
        Screens.click(grid.getChildAt(0).findViewById(R.id.img_topic_dicuss_image));
        AppLauncher.settle(1000);
        // Writes two real 64×48 JPEG files into the cache and wraps them as picker results, in
        // place of choosing them in the gallery.
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : new String[]{"well.jpg", "road.jpg"}) {
            File photo = new File(home.getCacheDir(), name);
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
            picked.add(LocalMedia.generateLocalMedia(home, photo.getPath()));
        }
        // Hands the two pictures back as the result of the picker activity started for result,
        // using that start's own request code so the form treats them as its own request.
        shadowOf(home).callOnActivityResult(shadowOf(home).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        AppLauncher.settle(1000);
        // The reporter list is a separate screen; picking 林晓 and tapping 完成 must put the name into
        // the form's reporter field.
        click(home, "报料记者");
        Activity reporters = Screens.next();
        click(reporters, "林晓");
        Screens.tap(reporters, "完成");
        assertEquals("林晓", ((TextView) home.findViewById(R.id.reporter_tv)).getText().toString());
        // one tap sends it once, when both pictures are up; the form is emptied
        Screens.click(home.findViewById(R.id.btn_commit_bl));
        // The uploads run asynchronously, so this polls every 500 ms, for at most 20 seconds of
        // wall-clock time, until the success text appears.
        for (long end = System.currentTimeMillis() + 20_000; !visibleTexts(home).contains("提交成功") && System.currentTimeMillis() < end; ) {
            AppLauncher.settle(500);
        }
        List<String> texts = visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("提交成功"));
        assertFalse(texts.toString(), texts.contains("幸福路西口井盖破损，夜间行人容易踩空。"));
        // The server holds exactly one object per picture, so a second upload from the same tap
        // would make this 3 or more.
        assertEquals(2, server.objects.size());
        // 报料台 > 我的报料 lists it once, under its title
        click(home, "报料台");
        AppLauncher.settle(3000);
        Screens.click(PoliticalJobsTest.shown(home.getWindow().getDecorView(), R.id.baoliao_respond));
        texts = visibleTexts(Screens.next());
        // The title must appear exactly once; a duplicate submission would show it twice.
        assertEquals(texts.toString(), 1, texts.stream().filter("幸福路井盖破损"::equals).count());
    }

    @Test
    public void submitTipOffWithAVideo() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        click(home, "本地");
        AppLauncher.settle(2000);
        click(home, "报料");
        AppLauncher.settle(3000);
        // Submitting while logged out opens the login screen, and the test uses that to log in
        // before filling the form.
        Screens.click(home.findViewById(R.id.btn_commit_bl));
        AppLauncher.settle(1000);
        Screens.logIn(AppLauncher.startNext(), "13800000001", "abc12345");
        // Once logged in, the form shows its limits on attachments: up to 9 pictures, or one video
        // under 100 MB and at most 5 minutes long.
        assertTrue(visibleTexts(home).toString(), visibleTexts(home).contains("支持上传图片（不超过9张）或1个小于100.00MB且不超过5分钟的视频"));
        fill(home, R.id.et_baoliao_title, "江滩夜景");
        fill(home, R.id.et_baoliao_content, "江滩灯光秀的视频。");
        fill(home, R.id.et_baoliao_name, "江城市民");
        fill(home, R.id.et_baoliao_phone, "13800000001");
        Screens.click(home.findViewById(R.id.cb_agreement_layout));
        // the grid's second tile picks a video; the phone's media framework reads the clip as one video track
        shadowOf(home.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = (RecyclerView) PoliticalJobsTest.shown(home.getWindow().getDecorView(), R.id.grid_recycler);
        Screens.click(grid.getChildAt(1).findViewById(R.id.img_topic_dicuss_image));
        AppLauncher.settle(1000);
        File clip = new File(home.getCacheDir(), "lights.mp4");
        // The file holds 4096 zero bytes; its content never matters, because the extractor shadow
        // answers for this path.
        java.nio.file.Files.write(clip.toPath(), new byte[4096]);
        android.media.MediaFormat format = android.media.MediaFormat.createVideoFormat("video/avc", 320, 240);
        format.setLong(android.media.MediaFormat.KEY_DURATION, 1_000_000);
        // Registers one video/avc 320×240 track for this path with the media extractor shadow;
        // KEY_DURATION is in microseconds, so the clip is read as 1 second long, well under the
        // 5-minute limit.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(home.getApplication(), android.net.Uri.parse(clip.getPath()), null), format, new byte[4096]);
        LocalMedia media = LocalMedia.generateLocalMedia(home, clip.getPath());
        media.setPath("content://media/external/video/media/31");
        shadowOf(home).callOnActivityResult(shadowOf(home).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // the app reads the clip on a thread of its own, then asks the main thread to redraw the grid
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            android.os.Handler refresh = com.galvovex.fangcheng.common.reminder.ProgressDialogNotifier.getInstance().handler;
            if (refresh != null && refresh.hasMessages(0)) {
                break;
            }
        }
        AppLauncher.settle(1000);
        // sent, the clip is compressed and uploaded by the app's tip-off service, which a phone runs on its own
        Screens.click(home.findViewById(R.id.btn_commit_bl));
        AppLauncher.settle(3000);
        // Robolectric only records started services, so this skips through the recorded intents
        // until it finds the one for BaoliaoService.
        Intent service = shadowOf(home.getApplication()).getNextStartedService();
        while (!service.getComponent().getClassName().equals(BaoliaoService.class.getName())) {
            service = shadowOf(home.getApplication()).getNextStartedService();
        }
        // Runs BaoliaoService by hand with the recorded intent (flags 0, start id 1), so that it
        // compresses and uploads the clip.
        Robolectric.buildIntentService(BaoliaoService.class, service).create().startCommand(0, 1);
        AppLauncher.settle(3000);
        // Passes if any stored object key ends in ".mp4", that is, if the video itself reached the
        // server.
        assertTrue(server.objects.keySet().toString(), server.objects.keySet().stream().anyMatch(k -> k.endsWith(".mp4")));
    }

    @Test
    public void tipOffListDetailAndMyReplies() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        click(home, "本地");
        AppLauncher.settle(2000);
        click(home, "报料台");
        AppLauncher.settle(3000);
        // the public tip-offs, newest first; the third has a reply too
        List<String> list = visibleTexts(home);
        // The list must show all three titles, the replied marker and the category.
        assertTrue(list.toString(), list.containsAll(List.of("幸福路积水", "路灯不亮", "公园长椅损坏", "已回复", "城市管理")));
        click(home, "路灯不亮");
        Activity detail = Screens.next();
        assertEquals("LinkBaoliaoDetailActivity", detail.getClass().getSimpleName());
        // the tip-off's page of the site's pages, for this tip-off
        String page = Shadows.shadowOf(DetailJobsTest.find(detail.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(server.baseUrl().replace("api/", "") + "tipOff_detail/601_site.html"));
        // Fetches that same page from the stub server and checks that it carries the reply text.
        assertTrue(AccountJobsTest.read(new java.net.URL(page).openStream()).contains("已转交市政部门处理。"));
        // my tip-offs: logged out, the button opens the login screen first
        View mine = PoliticalJobsTest.shown(home.getWindow().getDecorView(), R.id.baoliao_respond);
        Screens.click(mine);
        AppLauncher.settle(1000);
        Screens.logIn(AppLauncher.startNext(), "13800000002", "abc12345");
        Screens.click(mine);
        AppLauncher.settle(1000);
        Activity replies = Screens.next();
        assertEquals("MySourceReplyListActivity", replies.getClass().getSimpleName());
        assertTrue(replies.findViewById(R.id.toolbar_left_iv).isShown());
        assertEquals("我的报料", visibleTexts(replies).get(0));
        // The list opens on a tab that does not hold 路灯不亮; the tip-off only shows after switching
        // to the 已回复 tab.
        assertFalse(visibleTexts(replies).toString(), visibleTexts(replies).contains("路灯不亮"));
        click(replies, "已回复");
        AppLauncher.settle(3000);
        assertTrue(visibleTexts(replies).toString(), visibleTexts(replies).contains("路灯不亮"));
        // logged in, 我要报料 opens the form with the tip-off classes
        Screens.click(PoliticalJobsTest.shown(home.getWindow().getDecorView(), R.id.baoliao_help));
        Activity form = Screens.next();
        assertTrue(visibleTexts(form).toString(), visibleTexts(form).containsAll(List.of("城市管理", "交通出行", "消费维权")));
        // another site's page that the tip-off's page opens (xky_newpage=0) asks for its user (checkUserLogin): it gets none
        WebView web = DetailJobsTest.find(detail.getWindow().getDecorView(), WebView.class);
        com.tencent.smtt.sdk.WebView other = org.robolectric.util.ReflectionHelpers.getField(detail, "mWebView");
        String link = "http://www.example.com/notice.html?xky_newpage=0";
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        // A link with xky_newpage=0 is loaded in the same view rather than in a new screen.
        assertEquals(link, other.getUrl());
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xky://checkUserLogin?url=" + link);
        AppLauncher.settle(500);
        // After the checkUserLogin request and a short settle, the URL is still the plain link, so
        // the page was not reloaded with any user added.
        assertEquals(link, other.getUrl());
    }

    /** Types text into the shown edit field with this id. */
    static void fill(Activity a, int id, String text) {
        TextView field = a.findViewById(id);
        // Fails the test if the field is hidden, instead of silently setting text the user could
        // never have typed.
        assertTrue(field.isShown());
        field.setText(text);
    }
}
