package com.galvovex.fangcheng.topicPlus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.galvovex.fangcheng.R;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.comment.Screens;
import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
