package com.galvovex.fangcheng.comment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.political.PoliticalJobsTest;
import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Comments under an article: read them, post one, reply to it, delete one's own. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class CommentJobsTest {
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
    public void readPostReplyAndDeleteComments() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        // the article is further down the 体育 list: the user scrolls until it shows
        PoliticalJobsTest.click(home, "体育");
        AppLauncher.settle(3000);
        View first = PoliticalJobsTest.find(home.getWindow().getDecorView(), "冬季长跑活动报名启动");
        while (!(first instanceof ListView)) {
            first = (View) first.getParent();
        }
        ListView list = (ListView) first;
        int at = -1;
        for (int tries = 0; at < 0 && tries < 5; tries++) {
            list.setSelection(list.getCount() - 1);
            AppLauncher.settle(2000);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                at = String.valueOf(list.getAdapter().getItem(i)).contains("市足球队主场两比一取胜") ? i : at;
            }
        }
        list.setSelection(at);
        AppLauncher.settle(1000);
        PoliticalJobsTest.click(home, "市足球队主场两比一取胜");
        AppLauncher.settle(1500);
        Activity detail = Screens.next();
        // Not logged in: the comment button leads to the login screen first.
        Screens.tap(detail, R.id.img_btn_commont_viewer);
        Screens.logIn(Screens.next(), "13800000001", "abc12345");
        Screens.tap(detail, R.id.img_btn_commont_viewer);
        Activity comments = Screens.next();
        assertTrue(PoliticalJobsTest.visibleTexts(comments).toString(), PoliticalJobsTest.visibleTexts(comments).contains("主场这场赢得漂亮"));

        Screens.tap(comments, R.id.img_btn_comment);
        Screens.sendComment("下个主场我也去看");
        assertTrue(PoliticalJobsTest.visibleTexts(comments).toString(), PoliticalJobsTest.visibleTexts(comments).contains("下个主场我也去看"));

        PoliticalJobsTest.click(comments, "主场这场赢得漂亮");
        AppLauncher.settle(1500);
        Screens.sendComment("同意，后卫表现最好");
        // the list shows the reply once the pages it asks for again have come back from the server
        for (int wait = 0; wait < 20 && !PoliticalJobsTest.visibleTexts(comments).contains("同意，后卫表现最好"); wait++) {
            AppLauncher.settle(1000);
        }
        assertTrue(PoliticalJobsTest.visibleTexts(comments).toString(), PoliticalJobsTest.visibleTexts(comments).contains("同意，后卫表现最好"));

        // One's own comment carries a delete button; the list drops it once the server has.
        View row = PoliticalJobsTest.find(comments.getWindow().getDecorView(), "下个主场我也去看");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        Screens.click(row.findViewById(R.id.delete));
        AppLauncher.settle(3000);
        assertFalse(PoliticalJobsTest.visibleTexts(comments).toString(), PoliticalJobsTest.visibleTexts(comments).contains("下个主场我也去看"));
        assertTrue(PoliticalJobsTest.visibleTexts(comments).contains("主场这场赢得漂亮"));
    }
}
