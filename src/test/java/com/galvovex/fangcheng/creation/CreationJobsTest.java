package com.galvovex.fangcheng.creation;

import static com.galvovex.fangcheng.political.PoliticalJobsTest.click;
import static com.galvovex.fangcheng.political.PoliticalJobsTest.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.comment.Screens;
import com.galvovex.fangcheng.political.PoliticalJobsTest;
import com.galvovex.fangcheng.server.StubApiServer;
import com.galvovex.fangcheng.socialHub.SocialPostJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Member contributions (会员投稿): the column's contributions; a logged-in user's own in the creation centre, and one written there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class CreationJobsTest {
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
    public void contributionsColumnAndTheUsersOwnList() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        click(home, "本地");
        AppLauncher.settle(2000);
        click(home, "投稿");
        AppLauncher.settle(4000);
        List<String> column = visibleTexts(home);
        assertTrue(column.toString(), column.contains("江滩晨跑路线推荐") && column.contains("我家门口的小公园"));
        assertFalse(column.toString(), column.contains("已关注")); // logged out: no author is followed
        click(home, "我要投稿"); // not logged in: the login screen first
        AppLauncher.settle(1000);
        Screens.logIn(Screens.next(), "13800000001", "abc12345");
        click(home, "我要投稿");
        AppLauncher.settle(1000);
        Activity mine = Screens.next();
        assertEquals("CreationUserActivity", mine.getClass().getSimpleName());
        TextView title = mine.findViewById(R.id.title); // the bar's title, below the status bar and not cut
        assertTrue(title.getHeight() + " " + title.getLayout().getHeight(), title.isShown() && title.getHeight() >= title.getLayout().getHeight());
        List<String> own = visibleTexts(mine);
        assertTrue(own.toString(), own.contains("我家门口的小公园"));
        assertFalse(own.toString(), own.contains("江滩晨跑路线推荐"));

        // write and publish one: title, then the body in the rich editor
        Screens.tap(mine, R.id.create);
        Activity write = Screens.next();
        ((TextView) write.findViewById(R.id.edt_article_title)).setText("社区菜场改造后的第一个周末");
        Screens.tap(write, R.id.article_content_hint);
        Activity editor = Screens.next(); // the body editor: back and 保存 in its bar, worded tools; a style tool runs its command in the page
        assertTrue(visibleTexts(editor).toString(), visibleTexts(editor).containsAll(List.of("返回", "保存", "撤销", "图片", "样式")));
        // The phone's keyboard, closed at first: while it shows, the window shrinks by its height. 样式 opens it;
        // 样式 again closes it and the style panel takes its place.
        android.view.inputmethod.InputMethodManager keyboard = (android.view.inputmethod.InputMethodManager) editor.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(editor.getWindow().getDecorView().getWindowToken(), 0);
        org.robolectric.Shadows.shadowOf(keyboard).setSoftInputVisibilityHandler(shown -> {
                    org.robolectric.RuntimeEnvironment.setQualifiers(shown ? "+h480dp" : "+h780dp");
                    org.robolectric.shadow.api.Shadow.<org.robolectric.shadows.ShadowViewRootImpl>extract(editor.getWindow().getDecorView().getViewRootImpl()).callDispatchResized();
                });
        Screens.tap(editor, R.id.imgbtn_artical_typeface_style);
        Screens.tap(editor, R.id.imgbtn_artical_typeface_style);
        int[] tools = {R.id.button_bold, R.id.imgbtn_h2, R.id.btn_aligin_center};
        String[] scripts = {"exec('bold')", "exec('formatBlock','<h2>')", "exec('justifyCenter')"};
        for (int i = 0; i < tools.length; i++) {
            assertTrue(Screens.click(editor.findViewById(tools[i])));
            assertEquals(scripts[i], org.robolectric.Shadows.shadowOf((android.webkit.WebView) editor.findViewById(R.id.rich_Editor)).getLastEvaluatedJavascript());
        }
        SocialPostJobsTest.typeInEditor(editor, "<p>摊位整齐了，地面也干净了。</p>");
        android.view.ViewGroup menu = write.findViewById(R.id.fa_artical_operation); // its button shows save and publish
        Screens.click(menu.getChildAt(menu.getChildCount() - 1));
        Screens.tap(write, R.id.button_publish);
        Screens.click(Screens.dialog().findViewById(R.id.tv_artical_publish_ok));
        AppLauncher.settle(3000);
        assertTrue(write.isFinishing());
        mine.finish();
        click(home, "我要投稿");
        AppLauncher.settle(1000);
        mine = Screens.next();
        assertTrue(visibleTexts(mine).toString(), visibleTexts(mine).contains("社区菜场改造后的第一个周末"));
        // under review, it opens in the editor with its body
        click(mine, "社区菜场改造后的第一个周末");
        AppLauncher.settle(1000);
        Activity edit = Screens.next();
        android.webkit.WebView body = edit.findViewById(R.id.editor);
        assertTrue(body.isShown() && org.robolectric.Shadows.shadowOf(body).getLastLoadDataWithBaseURL().data.contains("摊位整齐了，地面也干净了。"));

        // 草稿箱 > 编辑 on a long list: a draft ticked, 取消 and 编辑 again, 删除 removes it alone; then another ticked
        // one is removed alone
        edit.finish();
        com.google.gson.JsonObject park = server.coll("contributions").stream().filter(c -> c.get("fileID").getAsInt() == 2202).findFirst().get();
        for (int i = 1; i <= 15; i++) {
            com.google.gson.JsonObject draft = park.deepCopy();
            draft.addProperty("fileID", 2300 + i);
            draft.addProperty("title", "草稿" + i);
            server.coll("contributions").add(draft);
        }
        Screens.tap(mine, R.id.draft);
        Activity drafts = Screens.next();
        AppLauncher.settle(2000);
        Screens.tap(drafts, R.id.draft);
        Screens.click(draftBox(drafts, "草稿15"));
        Screens.tap(drafts, R.id.draft);
        Screens.tap(drafts, R.id.draft);
        assertTrue(draftBox(drafts, "草稿15").isChecked());
        Screens.tap(drafts, R.id.draft_delete_tv);
        assertEquals(List.of(2314, 2313), drafts(server).subList(0, 2));
        Screens.tap(drafts, R.id.draft);
        Screens.click(draftBox(drafts, "草稿14"));
        Screens.tap(drafts, R.id.draft_delete_tv);
        assertEquals(List.of(2313, 2312, 2311, 2310, 2309, 2308, 2307, 2306, 2305, 2304, 2303, 2302, 2301), drafts(server));
    }

    /** The ids of the drafts added above that the server still has, newest first. */
    private static List<Integer> drafts(StubApiServer server) {
        return server.coll("contributions").stream().map(c -> c.get("fileID").getAsInt()).filter(id -> id > 2300 && id < 2400)
                .sorted(java.util.Comparator.reverseOrder()).collect(java.util.stream.Collectors.toList());
    }

    /** The tick box of the shown draft row with this title. */
    private static CompoundButton draftBox(Activity drafts, String title) {
        View row = PoliticalJobsTest.find(drafts.getWindow().getDecorView(), title);
        while (row.findViewById(R.id.draft_button) == null) row = (View) row.getParent();
        return row.findViewById(R.id.draft_button);
    }
}
