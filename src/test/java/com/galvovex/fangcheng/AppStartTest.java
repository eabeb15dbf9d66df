package com.galvovex.fangcheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The start: launcher intent, config, consent, then the home screen with the server's columns and articles. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class AppStartTest {

    @Test
    public void launcherReachesHomeWithTheServersColumnsAndArticles() throws Exception {
        StubApiServer server = AppLauncher.startServer();
        try {
            // startApp returns whatever activity is current when its 60-second limit runs out, so
            // the class-name check below catches a start that never reached home.
            Activity home = AppLauncher.startApp(60_000);
            List<String> texts = new ArrayList<>();
            AppLauncher.collectTexts(home.getWindow().getDecorView(), texts);
            assertEquals("HomeActivityNew", home.getClass().getSimpleName());
            assertTrue(texts.toString(), texts.contains("要闻"));
            assertTrue(texts.toString(), texts.contains("城市马拉松鸣枪开跑，现场直播"));
        } finally {
            server.stop();
        }
    }
}
