package com.galvovex.fangcheng.widget;

import com.galvovex.fangcheng.comment.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.server.StubApiServer;
import com.galvovex.fangcheng.view.DragGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The shared widgets the screens use, from the app's start. */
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

    /** The column editor (DragGridView) lists the tab's columns; a column dragged onto another's place takes it in the tabs. */
    @Test
    public void columnEditor() throws Exception {
        StubApiServer server = AppLauncher.startServer();
        try {
            Activity home = AppLauncher.startApp(60_000);
            cn.eltetor.CoreJobsTest.click(home.getWindow().getDecorView(), "本地");
            AppLauncher.settle(3000);
            Screens.click(home.findViewById(R.id.img_news_subcribe));
            AppLauncher.settle(1_000);
            List<String> editor = texts(home.findViewById(R.id.ll_column_custmer));
            assertTrue(editor.toString(), editor.containsAll(List.of("城事", "民生", "武汉", "便民", "书架", "问政", "话题", "看点")));
            // The user holds 民生 until it lifts, drags it onto 便民, lets go and closes the editor.
            DragGridView grid = home.findViewById(R.id.custom_gridview_above);
            View from = grid.getChildAt(1);
            View to = grid.getChildAt(3);
            long t = android.os.SystemClock.uptimeMillis();
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.getLeft() + from.getWidth() / 2f, from.getTop() + from.getHeight() / 2f, 0));
            AppLauncher.settle(1_500);
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1_600, MotionEvent.ACTION_MOVE, to.getLeft() + to.getWidth() / 2f, to.getTop() + to.getHeight() / 2f, 0));
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1_700, MotionEvent.ACTION_UP, to.getLeft() + to.getWidth() / 2f, to.getTop() + to.getHeight() / 2f, 0));
            AppLauncher.settle(500);
            Screens.click(home.findViewById(R.id.column_back_layout)); // the editor's back row (the toolbar's button is hidden while it is open)
            AppLauncher.settle(2_000);
            List<String> tabs = texts(home.getWindow().getDecorView());
            int first = tabs.indexOf("城事");
            assertEquals(tabs.toString(), List.of("城事", "武汉", "便民", "民生", "书架"), tabs.subList(first, first + 5));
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
