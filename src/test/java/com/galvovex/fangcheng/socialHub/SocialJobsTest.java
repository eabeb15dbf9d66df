/*
 * Runs the social-circle flows in Robolectric against a stub API server started and stopped around
 * each test, walking from home through the 本地 and 社圈 tabs. Each step taps a view and takes the
 * next started activity from Screens.next or AppLauncher.startNext. Settle calls give loads time
 * before texts are read. Where an action needs an account, the test taps once to reach the login
 * screen, logs in, then taps again. pickPhoto answers the create screen's gallery requests with a
 * generated image file.
 */
package com.galvovex.fangcheng.socialHub;

import static com.galvovex.fangcheng.political.PoliticalJobsTest.click;
import static com.galvovex.fangcheng.political.PoliticalJobsTest.find;
import static com.galvovex.fangcheng.political.PoliticalJobsTest.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.comment.Screens;
import com.galvovex.fangcheng.memberCenter.AccountJobsTest;
import com.galvovex.fangcheng.server.StubApiServer;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Social circles (社圈): the feed of circles and posts from the 本地 tab, creating a circle, following users and reporters. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class SocialJobsTest {
    /**
     * setUp gives each test a fresh server; no app state is held in fields between tests.
     */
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
    public void socialFeedShowsTheCirclesPosts() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        click(home, "本地");
        AppLauncher.settle(2000);
        click(home, "社圈");
        AppLauncher.settle(4000);
        List<String> feed = visibleTexts(home);
        // indexOf yields -1 when the post is missing; post > 0 also requires at least one text
        // before it.
        int post = feed.indexOf("周六早上七点江滩集合，十公里慢跑。");
        assertTrue(feed.toString(), post > 0 && feed.contains("江城跑友会") && feed.contains("老街坊"));
        // The text right after the post in visible order is read as its like count, so a view
        // added between them breaks this check.
        assertEquals(feed.toString(), "3", feed.get(post + 1)); // its likes
        click(home, "周六早上七点江滩集合，十公里慢跑。");
        AppLauncher.settle(1000);
        // Compared by simple name, so the activity's package doesn't matter.
        assertEquals("SocialDynamicActivity", AppLauncher.startNext().getClass().getSimpleName());
    }

    @Test
    public void followAUserAndAReporterAndTheFollowsShow() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        AccountJobsTest.openDrawer(home);
        Screens.tap(home, R.id.login_head_left); // not logged in: the login screen first
        // logIn fills the login screen just opened with the stub server's test account.
        Screens.logIn(Screens.next(), "13800000001", "abc12345");
        // a post's author in the 社圈 feed: the avatar opens their page, where the user follows them
        click(home, "本地");
        AppLauncher.settle(2000);
        click(home, "社圈");
        AppLauncher.settle(4000);
        View row = find(home.getWindow().getDecorView(), "周六早上七点江滩集合，十公里慢跑。");
        // Climbs from the post's text view until an ancestor holds header_img, which is taken as
        // the post's row; this relies on the avatar sitting somewhere above the text.
        while (row.findViewById(R.id.header_img) == null) {
            row = (View) row.getParent();
        }
        AccountJobsTest.tap(row.findViewById(R.id.header_img));
        AppLauncher.settle(1000);
        Activity author = Screens.next();
        TextView follow = author.findViewById(R.id.edit_tv);
        // The button's text is checked again right after the tap, with no settle between them.
        assertEquals("关注", follow.getText().toString());
        Screens.tap(author, R.id.edit_tv);
        assertEquals("已关注", follow.getText().toString());
        // my page: my follows list the author; then a reporter from all reporters
        AccountJobsTest.openDrawer(home);
        Screens.tap(home, R.id.login_head_left);
        Activity me = Screens.next();
        assertEquals("SocialUserActivity", me.getClass().getSimpleName());
        // The seeded post belongs to another user, so it must not show on the signed-in user's own
        // page.
        assertFalse(visibleTexts(me).toString(), visibleTexts(me).contains("周六早上七点江滩集合，十公里慢跑。")); // my page: my posts only
        Screens.tap(me, R.id.follow_layout);
        Activity follows = Screens.next();
        // 1粉丝 is the followed author's fan count the test expects after the follow above.
        assertTrue(visibleTexts(follows).toString(), visibleTexts(follows).containsAll(List.of("老街坊", "1粉丝")));
        click(follows, "关注的记者");
        AppLauncher.settle(2000);
        Screens.tap(follows, "全部记者");
        Activity reporters = Screens.next();
        click(reporters, "林晓");
        AppLauncher.settle(1000);
        Activity reporter = Screens.next();
        // Read before and after the follow: 5 becomes 6, one more for this user.
        assertEquals("粉丝 5", ((TextView) reporter.findViewById(R.id.reporter_fans)).getText().toString());
        Screens.tap(reporter, R.id.reporter_status);
        assertEquals("已关注", ((TextView) reporter.findViewById(R.id.reporter_status)).getText().toString());
        assertEquals("粉丝 6", ((TextView) reporter.findViewById(R.id.reporter_fans)).getText().toString());
        // the reporter's description page: the name in its bar, over the counts and the follow word
        Screens.tap(reporter, R.id.reporter_des);
        Activity about = Screens.next();
        assertEquals("林晓", ((TextView) about.findViewById(R.id.title)).getText().toString());
        // The counts must agree with the reporter page, including 6 fans after the follow.
        assertTrue(Screens.texts(about).toString(), Screens.texts(about).containsAll(List.of("发布 18", "粉丝 6", "已关注")));
        // my follows, opened again, list the reporter
        Screens.tap(me, R.id.follow_layout);
        follows = Screens.next();
        click(follows, "关注的记者");
        AppLauncher.settle(2000);
        assertTrue(visibleTexts(follows).toString(), visibleTexts(follows).contains("林晓"));
    }

    @Test
    public void createACircleAndItShowsUnderMyCircles() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        click(home, "本地");
        AppLauncher.settle(2000);
        click(home, "社圈");
        AppLauncher.settle(4000);
        Screens.tap(home, R.id.create_social); // not logged in: the login screen first
        Screens.logIn(Screens.next(), "13800000001", "abc12345");
        Screens.tap(home, R.id.create_social);
        Activity create = Screens.next();
        assertEquals("CreateSocialActivity", create.getClass().getSimpleName());
        ((TextView) create.findViewById(R.id.edit_name)).setText("东湖骑行");
        ((TextView) create.findViewById(R.id.edit_des)).setText("周末环东湖骑行，新手也欢迎。");
        // the avatar and cover slots open the gallery (storage allowed); the user picks a photo in each
        Shadows.shadowOf(create.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Each slot needs its own pick, and both run after the storage permissions are granted
        // above.
        pickPhoto(create, R.id.upload_11, "avatar.jpg");
        pickPhoto(create, R.id.upload_21, "cover.jpg");
        // The checkbox is ticked before saving; the save is then expected to finish the create
        // screen.
        Screens.click(create.findViewById(R.id.checkbox));
        Screens.tap(create, R.id.baoliao_save);
        AppLauncher.settle(3000);
        assertTrue(create.isFinishing());
        Activity interaction = AccountJobsTest.openFromDrawer(home, "我的活动");
        Screens.tap(interaction, "我的圈子");
        Activity mine = Screens.next();
        assertTrue(visibleTexts(mine).toString(), visibleTexts(mine).contains("东湖骑行"));
        // 我加入的 lists only the circles the user joined: none yet
        Screens.tap(mine, "我加入的");
        assertFalse(visibleTexts(mine).toString(), visibleTexts(mine).contains("江城跑友会"));
    }

    /**
     * Taps a picture slot and checks that it started the library's picture selector for a result.
     * It then writes a 64×48 JPEG into the app's external files dir and hands it back as a
     * one-item LocalMedia list under extra_result_media with RESULT_OK.
     */
    private static void pickPhoto(Activity a, int slot, String name) throws Exception {
        Screens.click(a.findViewById(slot));
        AppLauncher.settle(1000);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertTrue(pick.intent.getComponent().getClassName(), pick.intent.getComponent().getClassName().endsWith("PictureSelectorSupporterActivity"));
        File photo = new File(a.getExternalFilesDir(null), name);
        // javax.imageio runs on the test JVM, so the photo holds real JPEG data and its length
        // feeds setSize below.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        media.setMimeType("image/jpeg");
        media.setSize(photo.length());
        // The result goes back against the same intent the activity started, so the activity can
        // match it to its request.
        Shadows.shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", new ArrayList<>(List.of(media))));
        AppLauncher.settle(1000);
    }
}
