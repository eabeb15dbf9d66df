package com.galvovex.fangcheng.socialHub;

import static com.galvovex.fangcheng.political.PoliticalJobsTest.click;
import static com.galvovex.fangcheng.political.PoliticalJobsTest.find;
import static com.galvovex.fangcheng.political.PoliticalJobsTest.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Social circles (社圈): a post's own page, opened from the 社圈 feed. */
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
    }
}
