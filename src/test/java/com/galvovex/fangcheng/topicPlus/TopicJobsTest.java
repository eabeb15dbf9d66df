package com.galvovex.fangcheng.topicPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaFormat;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.political.PoliticalJobsTest;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.comment.Screens;
import com.galvovex.fangcheng.memberCenter.AccountJobsTest;
import com.galvovex.fangcheng.server.StubApiServer;
import com.galvovex.fangcheng.topicPlus.ui.TopicService;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Topics: browse the topic column, open a topic with its discussions, follow it, post to it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class TopicJobsTest {
    private StubApiServer server;
    private Activity home;
    private Activity mine;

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
        assertTrue(PoliticalJobsTest.visibleTexts(topic).toString(), PoliticalJobsTest.visibleTexts(topic).contains("家门口新开了口袋公园，傍晚散步很舒服。"));
        assertEquals(1, PoliticalJobsTest.visibleTexts(topic).stream().filter("12关注"::equals).count());
        View row = PoliticalJobsTest.find(topic.getWindow().getDecorView(), "江城市民");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue("row " + row.getHeight() + " px", row.getHeight() < 300); // face and name, text, likes: about 240 px

        // Following needs a user: the login screen comes first, then the follow takes.
        Screens.tap(topic, R.id.right_flow_btn_bottom);
        Screens.logIn(Screens.next(), "13800000001", "abc12345");
        Screens.tap(topic, R.id.right_flow_btn_bottom);
        AppLauncher.settle(2000);
        assertEquals("已关注", ((TextView) topic.findViewById(R.id.right_flow_btn_bottom)).getText().toString());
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
        PoliticalJobsTest.click(home, "我身边的城市变化");
        AppLauncher.settle(1500);
        Activity again = Screens.next();
        assertTrue(PoliticalJobsTest.visibleTexts(again).toString(), PoliticalJobsTest.visibleTexts(again).contains("周末带孩子去了新开的图书馆"));
        assertFalse(PoliticalJobsTest.visibleTexts(again).toString(), PoliticalJobsTest.visibleTexts(again).toString().contains("null")); // each date with its place
        RecyclerView list = again.findViewById(R.id.comment_list); // the older discussion further down
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppLauncher.settle(1000);
        assertTrue(PoliticalJobsTest.visibleTexts(again).contains("家门口新开了口袋公园，傍晚散步很舒服。"));
    }

    @Test
    public void readLikeCommentAndShareADiscussion() throws Exception {
        Activity topic = openTopic();
        PoliticalJobsTest.click(topic, "家门口新开了口袋公园，傍晚散步很舒服。");
        AppLauncher.settle(1500);
        Activity discussion = Screens.next();
        assertTrue(PoliticalJobsTest.visibleTexts(discussion).toString(), PoliticalJobsTest.visibleTexts(discussion).containsAll(List.of("江城市民", "家门口新开了口袋公园，傍晚散步很舒服。", "2", "举报")));
        // back and share on the bar above the discussion, the like's picture, the comment box with its hint
        Rect back = new Rect(), list = new Rect();
        assertTrue(discussion.findViewById(R.id.left_back).getGlobalVisibleRect(back) && discussion.findViewById(R.id.comment_list).getGlobalVisibleRect(list) && back.bottom <= list.top);
        for (int id : new int[]{R.id.img_btn_detail_share, R.id.img_topic_discuss_great_image, R.id.edt_topic_discuss_input_comment}) {
            assertTrue(discussion.getResources().getResourceEntryName(id), discussion.findViewById(id).getGlobalVisibleRect(new Rect()));
        }
        assertEquals("写评论...", ((TextView) discussion.findViewById(R.id.edt_topic_discuss_input_comment)).getHint().toString());
        // While the server takes none of its tokens, the like is sent again with a new token three times, then undone.
        java.lang.reflect.Field tokens = StubApiServer.class.getDeclaredField("tokens");
        tokens.setAccessible(true);
        Object issued = tokens.get(server);
        tokens.set(server, new java.util.HashMap<String, Long>() { @Override public Long put(String token, Long until) { return null; } });
        Screens.tap(discussion, R.id.ll_topic_discuss_great);
        AppLauncher.settle(2000);
        assertEquals("2", ((TextView) discussion.findViewById(R.id.tv_topic_discuss_great_count)).getText().toString());
        tokens.set(server, issued);
        Screens.tap(discussion, R.id.ll_topic_discuss_great);
        AppLauncher.settle(2000);
        assertEquals("3", ((TextView) discussion.findViewById(R.id.tv_topic_discuss_great_count)).getText().toString());
        // The server keeps the like: the discussion opened again shows it.
        discussion.finish();
        PoliticalJobsTest.click(topic, "家门口新开了口袋公园，傍晚散步很舒服。");
        AppLauncher.settle(1500);
        Activity again = Screens.next();
        assertEquals("3", ((TextView) again.findViewById(R.id.tv_topic_discuss_great_count)).getText().toString());
        // A comment needs a user: the login screen comes first; the comment sent shows in the list.
        Screens.tap(again, R.id.edt_topic_discuss_input_comment);
        Screens.logIn(Screens.next(), "13800000001", "abc12345");
        Screens.tap(again, R.id.edt_topic_discuss_input_comment);
        Screens.sendComment("晚上十点关门");
        assertTrue(PoliticalJobsTest.visibleTexts(again).toString(), PoliticalJobsTest.visibleTexts(again).contains("晚上十点关门"));
        Screens.tap(again, R.id.img_btn_detail_share);
        assertTrue(Screens.texts(Screens.dialog().getWindow().getDecorView()).contains("微信好友"));
        Screens.dialog().dismiss();
        Screens.tap(again, R.id.ll_topic_detail_back);
        assertTrue(again.isFinishing());
    }

    @Test
    public void myTopicsListAndEditARejectedDiscussion() throws Exception {
        Activity joined = openMyTopics();
        List<String> texts = PoliticalJobsTest.visibleTexts(joined);
        assertTrue(texts.toString(), texts.containsAll(List.of("家门口新开了口袋公园，傍晚散步很舒服。", "已通过", "周末去江滩放风筝", "未通过", "请补充地点和时间")));

        // A rejected discussion opens with its reason; its edit button leads to the publish page, filled in.
        PoliticalJobsTest.click(joined, "周末去江滩放风筝");
        AppLauncher.settle(1500);
        Activity verify = Screens.next();
        assertTrue(verify.findViewById(R.id.topic_discuss_detail_change_tv).getGlobalVisibleRect(new Rect()));
        Screens.tap(verify, "修改");
        Activity publish = Screens.next();
        TextView content = publish.findViewById(R.id.discuss_change_content_et);
        assertEquals("周末去江滩放风筝", content.getText().toString());
        content.setText("周六下午去江滩放风筝，在二号码头集合");
        Screens.tap(publish, R.id.img_right_galley);
        AppLauncher.settle(2000);
        assertTrue(publish.isFinishing());
        // The list, opened again, shows the edited discussion, passed as its topic needs no review.
        joined.finish();
        Screens.tap(mine, R.id.my_join_topic_layout);
        texts = PoliticalJobsTest.visibleTexts(Screens.next());
        assertTrue(texts.toString(), texts.contains("周六下午去江滩放风筝，在二号码头集合") && !texts.contains("未通过"));
        // my topics' page lists the comments others left on my discussions; its 获赞 page only the likes of my comments: none
        assertTrue(PoliticalJobsTest.visibleTexts(mine).toString(), PoliticalJobsTest.visibleTexts(mine).contains("公园晚上几点关门？"));
        Screens.tap(mine, R.id.my_like_topic_layout);
        assertFalse(PoliticalJobsTest.visibleTexts(Screens.next()).contains("公园晚上几点关门？"));
    }

    @Test
    public void topicSquareFromTheServiceCategories() throws Exception {
        home = AppLauncher.startApp(60_000);
        for (String tap : new String[]{"本地", "观点", "话题广场"}) {
            PoliticalJobsTest.click(home, tap);
            AppLauncher.settle(2000);
        }
        Activity square = Screens.next();
        assertEquals("TopicPlusColumnListActivity", square.getClass().getSimpleName());
        PoliticalJobsTest.click(square, "我身边的城市变化");
        AppLauncher.settle(1500);
        Activity topic = Screens.next();
        assertTrue(PoliticalJobsTest.visibleTexts(topic).toString(), PoliticalJobsTest.visibleTexts(topic).contains("家门口新开了口袋公园，傍晚散步很舒服。"));
    }

    @Test
    public void postPhotosToTopic() throws Exception {
        Activity topic = openTopic();
        Screens.tap(topic, R.id.tv_topic_detail_i_take);
        Screens.logIn(Screens.next(), "13800000001", "abc12345");
        Screens.tap(topic, R.id.tv_topic_detail_i_take);
        Activity publish = Screens.next();
        ((TextView) publish.findViewById(R.id.discuss_change_content_et)).setText("江边新修的步道");
        // The user lets the app read pictures, taps the add-picture tile and picks one in the gallery.
        shadowOf(publish.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = publish.findViewById(R.id.discuss_change_url_rv);
        Screens.click(grid.getChildAt(0).findViewById(R.id.img_topic_dicuss_image));
        AppLauncher.settle(1000);
        int picker = shadowOf(publish).getNextStartedActivityForResult().requestCode;
        File photo = new File(publish.getCacheDir(), "riverside.jpg");
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(image, "jpg", photo);
        ArrayList<LocalMedia> picked = new ArrayList<>(List.of(LocalMedia.generateLocalMedia(publish, photo.getPath())));
        shadowOf(publish).callOnActivityResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        AppLauncher.settle(1000);
        Screens.tap(publish, R.id.img_right_galley);
        AppLauncher.settle(5000);
        assertTrue(publish.isFinishing());
        // The new discussion, opened from the topic, shows its picture; tapped, the picture opens large.
        topic.finish();
        PoliticalJobsTest.click(home, "我身边的城市变化");
        AppLauncher.settle(1500);
        Activity again = Screens.next();
        PoliticalJobsTest.click(again, "江边新修的步道");
        AppLauncher.settle(1500);
        Activity discussion = Screens.next();
        assertFalse(PoliticalJobsTest.visibleTexts(discussion).toString(), PoliticalJobsTest.visibleTexts(discussion).toString().contains("null"));
        Screens.tap(discussion, R.id.img_topic_discuss_one_pic);
        Activity large = Screens.next();
        android.widget.ImageView shown = large.findViewById(R.id.img_topic_discuss_image_show);
        assertEquals(64, shown.getDrawable().getIntrinsicWidth());
        assertEquals(48, shown.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void postVideoToTopic() throws Exception {
        Activity topic = openTopic();
        Screens.tap(topic, R.id.tv_topic_detail_i_take);
        Screens.logIn(Screens.next(), "13800000002", "abc12345");
        Screens.tap(topic, R.id.tv_topic_detail_i_take);
        Activity publish = Screens.next();
        ((TextView) publish.findViewById(R.id.discuss_change_content_et)).setText("江滩夜景");
        // The user taps the add-video tile and picks a clip; the phone's media framework reads it as one video track.
        shadowOf(publish.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = publish.findViewById(R.id.discuss_change_url_rv);
        // The picker ignores a second open within 600 ms of its last (by the phone's clock); the host restarts that
        // clock for each test while the picker's record of its last open stays, so it is cleared as a new phone has it.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.luck.picture.lib.utils.DoubleUtils.class, "lastClickTime", 0L);
        Screens.click(grid.getChildAt(1).findViewById(R.id.img_topic_dicuss_image));
        AppLauncher.settle(1000);
        int picker = shadowOf(publish).getNextStartedActivityForResult().requestCode;
        File clip = new File(publish.getCacheDir(), "night.mp4");
        byte[] frames = new byte[4096];
        new java.util.Random(7).nextBytes(frames);
        java.nio.file.Files.write(clip.toPath(), frames);
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 320, 240);
        format.setLong(MediaFormat.KEY_DURATION, 1_000_000);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(publish.getApplication(), Uri.parse(clip.getPath()), null), format, frames);
        LocalMedia media = LocalMedia.generateLocalMedia(publish, clip.getPath());
        media.setPath("content://media/external/video/media/31");
        shadowOf(publish).callOnActivityResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(media))));
        // The app fills the grid's lists on a thread of its own and then asks the main thread to redraw the grid;
        // as on a phone, the main thread runs on once that request is queued.
        for (int wait = 0; wait < 200; wait++, Thread.sleep(50)) {
            android.os.Handler refresh = com.galvovex.fangcheng.common.reminder.ProgressDialogNotifier.getInstance().handler;
            if (refresh != null && refresh.hasMessages(0)) {
                break;
            }
        }
        AppLauncher.settle(1000);
        // Sent, the clip is compressed and uploaded by the app's service, which a phone runs on its own.
        Screens.tap(publish, R.id.img_right_galley);
        Intent service = shadowOf(publish.getApplication()).getNextStartedService();
        while (!service.getComponent().getClassName().equals(TopicService.class.getName())) {
            service = shadowOf(publish.getApplication()).getNextStartedService();
        }
        Robolectric.buildIntentService(TopicService.class, service).create().startCommand(0, 1);
        AppLauncher.settle(6000);
        // The topic, opened again, lists the post; its play button plays the uploaded clip.
        topic.finish();
        PoliticalJobsTest.click(home, "我身边的城市变化");
        AppLauncher.settle(1500);
        Activity again = Screens.next();
        PoliticalJobsTest.click(again, "江滩夜景");
        AppLauncher.settle(1500);
        Activity discussion = Screens.next();
        Screens.click(discussion.findViewById(R.id.controller_stop_play2));
        Intent play = shadowOf(discussion).getNextStartedActivity();
        String url = play.getStringExtra("url");
        assertTrue(url + " " + server.objects.keySet(), url.endsWith(".mp4") && server.objects.get(Uri.parse(url).getPath()).length > 0);
    }

    /** From home: the drawer's 我的活动, its 我的话题 (logging in first), then the topics one joined. */
    private Activity openMyTopics() throws Exception {
        home = AppLauncher.startApp(60_000);
        Activity interaction = AccountJobsTest.openFromDrawer(home, "我的活动");
        PoliticalJobsTest.click(interaction, "我的话题");
        AppLauncher.settle(1500);
        Screens.logIn(Screens.next(), "13800000001", "abc12345");
        PoliticalJobsTest.click(interaction, "我的话题");
        AppLauncher.settle(1500);
        mine = Screens.next();
        Screens.tap(mine, R.id.my_join_topic_layout);
        return Screens.next();
    }

    /** From home: the local column's topic sub-column, then a topic from its list. */
    private Activity openTopic() throws Exception {
        home = AppLauncher.startApp(60_000);
        PoliticalJobsTest.click(home, "本地");
        AppLauncher.settle(1500);
        AppLauncher.settle(2000);
        PoliticalJobsTest.click(home, "话题");
        AppLauncher.settle(1500);
        AppLauncher.settle(3000);
        assertTrue(PoliticalJobsTest.visibleTexts(home).toString(), PoliticalJobsTest.visibleTexts(home).contains("周末去哪儿"));
        PoliticalJobsTest.click(home, "我身边的城市变化");
        AppLauncher.settle(1500);
        Activity topic = Screens.next();
        return topic;
    }
}
