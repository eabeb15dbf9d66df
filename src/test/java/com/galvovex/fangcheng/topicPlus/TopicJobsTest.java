package com.galvovex.fangcheng.topicPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.R;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.comment.Screens;
import com.galvovex.fangcheng.server.StubApiServer;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Topics: browse the topic column, open a topic with its discussions, follow it, post to it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class TopicJobsTest {
    private StubApiServer server;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        server = AppLauncher.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void browseFollowAndDiscussTopics() throws Exception {
        Activity topic = openTopic();
        assertTrue(Screens.texts(topic).toString(), Screens.texts(topic).contains("家门口新开了口袋公园，傍晚散步很舒服。"));

        // Following needs a user: the login screen comes first, then the follow takes.
        Screens.tap(topic, R.id.right_flow_btn);
        Screens.logIn(Screens.next(), "13800000001", "abc12345");
        Screens.tap(topic, R.id.right_flow_btn);
        AppLauncher.settle(2000);
        assertEquals("已关注", ((TextView) topic.findViewById(R.id.tv_topic_is_follow)).getText().toString());
    }

    @Test
    public void postToTopic() throws Exception {
        Activity topic = openTopic();
        Screens.tap(topic, R.id.tv_topic_detail_i_take);
        Screens.logIn(Screens.next(), "13800000002", "abc12345");
        Screens.tap(topic, R.id.tv_topic_detail_i_take);
        Activity publish = Screens.next();
        ((TextView) publish.findViewById(R.id.discuss_change_content_et)).setText("周末带孩子去了新开的图书馆");
        Screens.tap(publish, R.id.img_right_galley);
        AppLauncher.settle(3000);
        assertTrue(publish.isFinishing());
        // Opened again from the topic list, the topic shows the new discussion.
        Screens.tap(home, "我身边的城市变化");
        Activity again = Screens.next();
        assertTrue(Screens.texts(again).toString(), Screens.texts(again).contains("周末带孩子去了新开的图书馆"));
        assertTrue(Screens.texts(again).contains("家门口新开了口袋公园，傍晚散步很舒服。"));
    }

    @Test
    public void readAndLikeADiscussion() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity topic = openTopic();
        Screens.tap(topic, "家门口新开了口袋公园，傍晚散步很舒服。");
        Activity discussion = Screens.next();
        System.out.println("DISC " + discussion.getClass() + Screens.texts(discussion));
        dump(discussion.getWindow().getDecorView(), "");
        assertTrue(Screens.texts(discussion).toString(), Screens.texts(discussion).containsAll(java.util.List.of("江城市民", "家门口新开了口袋公园，傍晚散步很舒服。", "2")));
        Screens.tap(discussion, R.id.ll_topic_discuss_great);
        AppLauncher.settle(2000);
        assertEquals("3", ((TextView) discussion.findViewById(R.id.tv_topic_discuss_great_count)).getText().toString());
        // The server keeps the like: the discussion opened again shows it.
        discussion.finish();
        Screens.tap(topic, "家门口新开了口袋公园，傍晚散步很舒服。");
        Activity again = Screens.next();
        assertEquals("3", ((TextView) again.findViewById(R.id.tv_topic_discuss_great_count)).getText().toString());
    }

    @Test
    public void myTopicsListTheUsersDiscussions() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        home = AppLauncher.startApp(60_000);
        Activity interaction = com.galvovex.fangcheng.memberCenter.AccountJobsTest.openFromDrawer(home, "我的活动");
        Screens.tap(interaction, "我的话题");
        Screens.logIn(Screens.next(), "13800000001", "abc12345");
        Screens.tap(interaction, "我的话题");
        Activity mine = Screens.next();
        System.out.println("MINE " + mine.getClass() + Screens.texts(mine));
        Screens.tap(mine, R.id.my_join_topic_layout);
        Activity joined = Screens.next();
        System.out.println("JOINED " + joined.getClass() + Screens.texts(joined));
        assertTrue(Screens.texts(joined).toString(), Screens.texts(joined).contains("家门口新开了口袋公园，傍晚散步很舒服。"));
    }

    @Test
    public void postPhotosToTopic() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity topic = openTopic();
        Screens.tap(topic, R.id.tv_topic_detail_i_take);
        Screens.logIn(Screens.next(), "13800000001", "abc12345");
        Screens.tap(topic, R.id.tv_topic_detail_i_take);
        Activity publish = Screens.next();
        ((TextView) publish.findViewById(R.id.discuss_change_content_et)).setText("江边新修的步道");
        // The user lets the app read pictures, taps the add-picture tile and picks one in the gallery.
        shadowOf(publish.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = publish.findViewById(R.id.discuss_change_url_rv);
        grid.getChildAt(0).findViewById(R.id.img_topic_dicuss_image).performClick();
        AppLauncher.settle(1000);
        org.robolectric.shadows.ShadowActivity.IntentForResult ifr = shadowOf(publish).peekNextStartedActivityForResult();
        System.out.println("PICKER " + (ifr == null ? null : ifr.intent + " rc=" + ifr.requestCode) + " grid=" + grid.getAdapter().getItemCount());
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        File photo = new File(publish.getCacheDir(), "riverside.jpg");
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "jpg", photo);
        ArrayList<LocalMedia> picked = new ArrayList<>(List.of(LocalMedia.generateLocalMedia(publish, photo.getPath())));
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        AppLauncher.settle(1000);
        System.out.println("PICKED " + picked.get(0).getPath() + " / " + picked.get(0).getRealPath() + " grid=" + grid.getAdapter().getItemCount());
        Screens.tap(publish, R.id.img_right_galley);
        AppLauncher.settle(5000);
        assertTrue(publish.isFinishing());
        // The new discussion, opened from the topic, shows its picture; tapped, the picture opens large.
        topic.finish();
        Screens.tap(home, "我身边的城市变化");
        Activity again = Screens.next();
        Screens.tap(again, "江边新修的步道");
        Activity discussion = Screens.next();
        Screens.tap(discussion, R.id.img_topic_discuss_one_pic);
        Activity large = Screens.next();
        System.out.println("LARGE " + large.getClass() + Screens.texts(large));
        dump(large.getWindow().getDecorView(), "");
    }

    static void dump(android.view.View v, String in) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println("DUMP" + in + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), in + "  ");
    }

    /** From home: the local column's topic sub-column, then a topic from its list. */
    private Activity openTopic() throws Exception {
        home = AppLauncher.startApp(60_000);
        Screens.tap(home, "本地");
        AppLauncher.settle(2000);
        Screens.tap(home, "话题");
        AppLauncher.settle(3000);
        assertTrue(Screens.texts(home).toString(), Screens.texts(home).contains("周末去哪儿"));
        Screens.tap(home, "我身边的城市变化");
        Activity topic = Screens.next();
        return topic;
    }
}
