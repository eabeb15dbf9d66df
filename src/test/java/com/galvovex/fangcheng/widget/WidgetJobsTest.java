package com.galvovex.fangcheng.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The shared widgets the screens use (issue 5), from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class WidgetJobsTest {

    /** The column tab bar (TabSlideLayout) switches the news list to the tapped column. */
    @Test
    public void columnTabBar() throws Exception {
        StubApiServer server = AppLauncher.startServer();
        try {
            Activity home = AppLauncher.startApp(60_000);
            cn.eltetor.CoreJobsTest.click(home.getWindow().getDecorView(), "财经");
            AppLauncher.settle(3000);
            List<String> texts = texts(home.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("小微企业贷款利率再降，融资更便捷"));
            assertFalse(texts.toString(), texts.contains("春季招聘会本周末举行，千余岗位等你来"));
        } finally {
            server.stop();
        }
    }

    private static List<String> texts(View root) {
        List<String> t = new ArrayList<>();
        AppLauncher.collectTexts(root, t);
        return t;
    }
}
