package com.galvovex.fangcheng.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.comment.Screens;
import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Audio programmes and the TV/radio programme guide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class AudioJobsTest {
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
    public void listenToAudioProgrammes() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        Screens.tap(home, "本地");
        AppLauncher.settle(2000);
        Screens.tap(home, "听新闻");
        AppLauncher.settle(3000);
        Screens.tap(home, "早间新闻");
        Activity list = Screens.next();
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("12月13日早间新闻"));

        // Tapping a programme plays it: the player takes it and the list marks it in the theme colour.
        Screens.tap(list, "12月13日早间新闻");
        AppLauncher.settle(3000);
        assertEquals(1302, AudioPlayerManager.currentFileId);
        TextView title = (TextView) Screens.find(list.getWindow().getDecorView(), "12月13日早间新闻");
        assertNotEquals(Color.parseColor("#FF333333"), title.getCurrentTextColor());
    }

    @Test
    public void watchTvChannels() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        Screens.tap(home, "本地");
        AppLauncher.settle(2000);
        Screens.tap(home, "看电视");
        AppLauncher.settle(3000);
        // The TV column shows its channel's programme guide: today's page with the server's programmes.
        List<String> texts = Screens.texts(home);
        assertTrue(texts.toString(), texts.contains("早安方城"));
        assertTrue(texts.toString(), texts.contains("方城新闻联播"));
        assertFalse(texts.toString(), texts.contains("路况早知道"));
    }
}
