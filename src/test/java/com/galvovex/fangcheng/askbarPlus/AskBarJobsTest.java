package com.galvovex.fangcheng.askbarPlus;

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
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.comment.Screens;
import com.galvovex.fangcheng.memberCenter.AccountJobsTest;
import com.galvovex.fangcheng.political.PoliticalJobsTest;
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

/** Ask-bar Q&A (问答+): the ask-bars of a column, one ask-bar's questions and a question's answer, from the 本地 tab; my ask-bar questions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class AskBarJobsTest {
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
    public void readAskBarQuestionAndAnswer() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        click(home, "本地");
        AppLauncher.settle(2000);
        // 问答 only appears once 本地 has loaded its sub-columns, hence the settle between the two
        // taps.
        click(home, "问答");
        AppLauncher.settle(3000);
        List<String> bars = visibleTexts(home);
        assertTrue(bars.toString(), bars.contains("冬季供暖问题，供热公司来答") && bars.contains("8 关注"));
        // openAskBar taps the ask-bar's title in the home list, so that list must still be on
        // screen here and again below.
        Activity detail = openAskBar(home);
        List<String> questions = visibleTexts(detail);
        assertTrue(questions.toString(), questions.contains("1 个提问") && questions.contains("负责全市集中供热服务")
                && questions.contains("我家暖气不热，应该找谁？") && questions.contains("请拨打供热服务热线，工作人员会上门检查。"));
        // liking the answered question: the server counts it, so the ask-bar opened again shows 2 likes
        Screens.click(PoliticalJobsTest.shown(detail.getWindow().getDecorView(), R.id.ll_askbar_plus_answer_great));
        AppLauncher.settle(2000);
        // Finishing and reopening means the count below comes from a freshly loaded ask-bar page,
        // so 2 shows the server recorded the like rather than a change made only on screen.
        detail.finish();
        detail = openAskBar(home);
        assertEquals("2", text(detail, R.id.tv_askbar_plus_answer_great_count));
        click(detail, "我家暖气不热，应该找谁？");
        AppLauncher.settle(1000);
        // startNext gives null if the tap started no activity, so the class-name check below would
        // then fail with an exception instead of an assertion.
        Activity question = AppLauncher.startNext();
        assertEquals("AskBarPlusQuestionDetailActivity", question.getClass().getSimpleName());
        AppLauncher.settle(3000);
        List<String> answer = visibleTexts(question);
        assertTrue(answer.toString(), answer.contains("我家暖气不热，应该找谁？") && answer.contains("老街坊")
                && answer.contains("请拨打供热服务热线，工作人员会上门检查。") && answer.contains("市热力公司"));
    }

    @Test
    public void askAQuestionAndFollowTheAskBar() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        click(home, "本地");
        AppLauncher.settle(2000);
        click(home, "问答");
        AppLauncher.settle(3000);
        Activity detail = openAskBar(home);
        // logged out: 我要提问 opens the login screen first
        Screens.tap(detail, "我要提问");
        Screens.logIn(AppLauncher.startNext(), "13800000001", "abc12345");
        Screens.tap(detail, "我要提问");
        // The dialog opened by the second tap, whose text field is filled and whose 发送 sends the
        // question.
        android.app.Dialog ask = Screens.dialog();
        ((TextView) ask.findViewById(R.id.edit_askbar_question_content)).setText("暖气费怎么交？");
        Screens.tap(ask.getWindow().getDecorView(), "发送");
        AppLauncher.settle(2000);
        // the list reloads with the question, and asking follows the ask-bar
        List<String> texts = visibleTexts(detail);
        // 2 个提问 and 9 人关注 are each one more than the seed's counts, showing both the new question
        // and the follow.
        assertTrue(texts.toString(), texts.contains("暖气费怎么交？") && texts.contains("2 个提问")
                && texts.contains("已关注") && texts.contains("9 人关注"));
    }

    /** Opens the seed's ask-bar from the 问答 list on screen. */
    private static Activity openAskBar(Activity home) throws Exception {
        click(home, "冬季供暖问题，供热公司来答");
        AppLauncher.settle(1000);
        Activity detail = AppLauncher.startNext();
        assertEquals("AskBarPlusDetailActivity", detail.getClass().getSimpleName());
        AppLauncher.settle(3000);
        return detail;
    }

    private static String text(Activity a, int id) {
        // Reads the text of the shown view with this id, which must be a TextView.
        return ((TextView) PoliticalJobsTest.shown(a.getWindow().getDecorView(), id)).getText().toString();
    }

    @Test
    public void myAskBarShowsTheUsersQuestions() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        // The drawer entry 我的活动 opens the interaction page that holds 我的问答.
        Activity interaction = AccountJobsTest.openFromDrawer(home, "我的活动");
        // logged out: 我的问答 opens the login screen first
        Screens.tap(interaction, "我的问答");
        // Logs in with a different account from the one that asks a question in
        // askAQuestionAndFollowTheAskBar.
        Screens.logIn(AppLauncher.startNext(), "13800000002", "abc12345");
        Screens.tap(interaction, "我的问答");
        Activity mine = Screens.next();
        assertEquals("MyAskBarPlusActivity", mine.getClass().getSimpleName());
        List<String> texts = visibleTexts(mine);
        // 已回复 marks the seed question as answered in the user's list.
        assertTrue(texts.toString(), texts.contains("我的提问") && texts.contains("我家暖气不热，应该找谁？") && texts.contains("已回复"));
    }
}
