package com.galvovex.fangcheng.baoliao;

import static com.galvovex.fangcheng.political.PoliticalJobsTest.click;
import static com.galvovex.fangcheng.political.PoliticalJobsTest.find;
import static com.galvovex.fangcheng.political.PoliticalJobsTest.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.comment.Screens;
import com.galvovex.fangcheng.newsdetail.DetailJobsTest;
import com.galvovex.fangcheng.political.PoliticalJobsTest;
import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Tip-offs (报料): submitting one from the 报料 tab after logging in; the 报料台 list, a tip-off's page and my tip-offs' replies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class TipOffJobsTest {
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
    public void submitTipOffAfterLogin() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        click(home, "本地");
        AppLauncher.settle(2000);
        click(home, "报料");
        AppLauncher.settle(3000);
        fill(home, R.id.et_baoliao_title, "幸福路井盖破损");
        fill(home, R.id.et_baoliao_content, "幸福路西口井盖破损，夜间行人容易踩空。");
        fill(home, R.id.et_baoliao_name, "江城市民");
        fill(home, R.id.et_baoliao_phone, "13800000001");
        home.findViewById(R.id.cb_agreement_layout).performClick();
        // not logged in: submitting opens the login screen
        home.findViewById(R.id.btn_commit_bl).performClick();
        AppLauncher.settle(1000);
        Activity login = AppLauncher.startNext();
        assertEquals("NewLoginActivity", login.getClass().getSimpleName());
        login.findViewById(R.id.img_checkbox).performClick();
        fill(login, R.id.edt_login_phone, "13800000001");
        fill(login, R.id.edt_login_password, "abc12345");
        AppLauncher.settle(1000);
        login.findViewById(R.id.btn_login).performClick();
        AppLauncher.settle(3000);
        assertTrue(login.isFinishing());
        // back on the form, logged in: the tip-off goes to the server and the form is emptied
        AppLauncher.settle(1000);
        home.findViewById(R.id.btn_commit_bl).performClick();
        AppLauncher.settle(3000);
        List<String> texts = visibleTexts(home);
        assertTrue(texts.toString(), texts.contains("提交成功"));
        assertFalse(texts.toString(), texts.contains("幸福路西口井盖破损，夜间行人容易踩空。"));
    }

    @Test
    public void tipOffListDetailAndMyReplies() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        click(home, "本地");
        AppLauncher.settle(2000);
        click(home, "报料台");
        AppLauncher.settle(3000);
        List<String> list = visibleTexts(home);
        assertTrue(list.toString(), list.contains("路灯不亮") && list.contains("已回复"));
        click(home, "路灯不亮");
        Activity detail = Screens.next();
        assertEquals("LinkBaoliaoDetailActivity", detail.getClass().getSimpleName());
        // the tip-off's page of the site's pages, for this tip-off
        String page = Shadows.shadowOf(DetailJobsTest.find(detail.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertTrue(page, page.contains("tipOff_detail/601_site.html"));
        // my tip-offs: logged out, the button opens the login screen first
        View mine = PoliticalJobsTest.shown(home.getWindow().getDecorView(), R.id.baoliao_respond);
        mine.performClick();
        AppLauncher.settle(1000);
        Screens.logIn(AppLauncher.startNext(), "13800000002", "abc12345");
        mine.performClick();
        AppLauncher.settle(1000);
        Activity replies = Screens.next();
        assertEquals("MySourceReplyListActivity", replies.getClass().getSimpleName());
        assertFalse(visibleTexts(replies).toString(), visibleTexts(replies).contains("路灯不亮"));
        click(replies, "已回复");
        AppLauncher.settle(3000);
        assertTrue(visibleTexts(replies).toString(), visibleTexts(replies).contains("路灯不亮"));
    }

    /** Types text into the shown edit field with this id. */
    static void fill(Activity a, int id, String text) {
        TextView field = a.findViewById(id);
        assertTrue(field.isShown());
        field.setText(text);
    }
}
