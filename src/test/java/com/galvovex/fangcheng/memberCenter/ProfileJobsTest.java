package com.galvovex.fangcheng.memberCenter;

import static com.galvovex.fangcheng.memberCenter.AccountJobsTest.openDrawer;
import static com.galvovex.fangcheng.memberCenter.AccountJobsTest.openFromDrawer;
import static com.galvovex.fangcheng.memberCenter.AccountJobsTest.tap;
import static com.galvovex.fangcheng.memberCenter.AccountJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

/** A logged-in user's own things: the profile, collections. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class ProfileJobsTest {
    private StubApiServer server;
    private Activity home;

    @Before
    public void startServer() throws Exception {
        server = AppLauncher.startServer();
        home = AppLauncher.startApp(60_000);
        openDrawer(home);
        tap(home.findViewById(R.id.login_head_left));
        AppLauncher.settle(2_000);
        Activity login = AppLauncher.startNext();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("abc12345");
        tap(login.findViewById(R.id.img_checkbox));
        tap(login.findViewById(R.id.btn_login));
        AppLauncher.settle(3_000);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** From the drawer's head to the user's page, 编辑资料, a new nickname saved: the drawer shows it. */
    @Test
    public void editTheNickname() throws Exception {
        openDrawer(home);
        tap(home.findViewById(R.id.login_head_left));
        AppLauncher.settle(2_000);
        Activity page = AppLauncher.startNext();
        AppLauncher.settle(2_000);
        tap(page.findViewById(R.id.edit_tv));
        Activity info = AppLauncher.startNext();
        AppLauncher.settle(2_000);
        assertEquals("PersonalInfoActivity", info.getClass().getSimpleName());
        ((EditText) info.findViewById(R.id.personal_info_et_nickname)).setText("江城老王");
        tap(info.findViewById(R.id.personal_info_confirm));
        AppLauncher.settle(3_000);
        assertTrue(info.isFinishing());
        openDrawer(home);
        assertEquals("江城老王", ((TextView) home.findViewById(R.id.title_nickname_left)).getText().toString());
        // the user's page, read again from the server, shows it too
        tap(home.findViewById(R.id.login_head_left));
        AppLauncher.settle(2_000);
        Activity again = AppLauncher.startNext();
        AppLauncher.settle(2_000);
        assertTrue(texts(again).toString(), texts(again).contains("江城老王"));
    }

    /** An article read and collected from its page shows in 我的收藏. */
    @Test
    public void collectedArticleShowsInMyCollections() throws Exception {
        String title = "春季招聘会本周末举行，千余岗位等你来";
        ListView list = home.findViewById(R.id.newslist_fragment);
        Activity detail = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Map && title.equals(((Map<?, ?>) item).get("title"))) {
                Thread.sleep(600);
                list.getAdapter().getView(i, null, list).performClick();
                detail = AppLauncher.startNext();
            }
        }
        assertNotNull(detail);
        AppLauncher.settle(3_000);
        tap(detail.findViewById(R.id.img_btn_detail_collect));
        AppLauncher.settle(2_000);
        Activity mine = openFromDrawer(home, "我的收藏");
        AppLauncher.settle(2_000);
        assertTrue(texts(mine).toString(), texts(mine).contains(title));
    }
}
