package com.galvovex.fangcheng.memberCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.comment.Screens;
import com.galvovex.fangcheng.political.PoliticalJobsTest;
import com.galvovex.fangcheng.newsdetail.DetailJobsTest;
import com.galvovex.fangcheng.server.StubApiServer;
import com.galvovex.fangcheng.widget.materialdialogs.DialogAction;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Account jobs from the app's start: the ways to log in, and what a logged-in user does in the personal centre. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class AccountJobsTest {
    private StubApiServer server;
    private Activity home;

    @Before
    public void startServer() throws Exception {
        server = AppLauncher.startServer();
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("stub.numberauth.phone");
        System.clearProperty("stub.sharesdk.account");
    }

    /**
     * A user's tap at a person's pace: the app ignores taps within 500 ms of the last one, and its
     * click listeners re-enable themselves through the main looper, which runs between taps.
     */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        assertTrue(Screens.click(view));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of a view tree, shown or not (an adapter's item view before it is laid out). */
    public static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(textsOf(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        AppLauncher.collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private void openDrawer() throws Exception {
        openDrawer(home);
    }

    public static void openDrawer(Activity home) throws Exception {
        // A single column's bar has the menu at its left; a tab of several columns shows their strip there,
        // and the toolbar's menu opens the drawer.
        View columnBarMenu = home.findViewById(R.id.left_navagation_menu_layout2);
        tap(columnBarMenu.isShown() ? columnBarMenu : home.findViewById(R.id.rl_left_navagation_menu));
        // The drawer slides in as frames are drawn, as on a phone.
        View decor = home.getWindow().getDecorView();
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            decor.draw(canvas);
        }
        AppLauncher.settle(1_000);
    }

    /** Opens the side drawer (personal centre) from home and taps its head, the way to log in. */
    private void tapLogin() throws Exception {
        openDrawer();
        tap(home.findViewById(R.id.login_head_left));
        AppLauncher.settle(2_000);
    }

    private Activity openLogin() throws Exception {
        tapLogin();
        Activity login = AppLauncher.startNext();
        assertNotNull(login);
        assertEquals("NewLoginActivity", login.getClass().getSimpleName());
        return login;
    }

    /** The drawer's head shows the logged-in user's name. */
    private void assertDrawerShowsUser(String nickName) throws Exception {
        openDrawer();
        android.widget.TextView nn = home.findViewById(R.id.title_nickname_left);

        assertEquals(nickName, nn.getText().toString());
    }

    /** Logs in as the seed's user 13800000001 through the login screen. */
    private void logIn() throws Exception {
        logIn(openLogin());
    }

    /** Logs in on the login screen as the seed's user 13800000001. */
    public static void logIn(Activity login) throws Exception {
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("abc12345");
        tap(login.findViewById(R.id.img_checkbox));
        tap(login.findViewById(R.id.btn_login));
        AppLauncher.settle(3_000);
    }

    /** Taps the drawer's menu entry with this name and brings up the screen it opens. */
    private Activity openFromDrawer(String name) throws Exception {
        return openFromDrawer(home, name);
    }

    public static Activity openFromDrawer(Activity home, String name) throws Exception {
        openDrawer(home);
        ListView list = home.findViewById(R.id.list_left_drawer);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (textsOf(item).contains(name)) {
                Thread.sleep(600);
                Screens.tapRow(list, i);
                AppLauncher.settle(2_000);
                Activity next = AppLauncher.startNext();
                assertNotNull(name, next);
                AppLauncher.settle(2_000);
                return next;
            }
        }
        throw new AssertionError("no drawer entry " + name);
    }

    /** Taps the positive button of the dialog showing now. */
    static void confirmDialog() throws InterruptedException {
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        tap(d.getActionButton(DialogAction.POSITIVE));
    }

    /**
     * 获取验证码 opens the slide check (the server's zmguid page). The web engine's part: the user slides, the
     * page hands its session to messageHandlers, and the app asks the server for a code.
     */
    public static void getCode(Activity page) throws Exception {
        tap(page.findViewById(R.id.layout_get_code));
        android.webkit.WebView web = DetailJobsTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.webkit.WebView.class);
        String html = read(new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream());
        Object bridge = shadowOf(web).getJavascriptInterface("messageHandlers");
        java.lang.reflect.Method slid = bridge.getClass().getMethod("getSlideData", String.class);
        slid.setAccessible(true); // the bridge is an anonymous class
        slid.invoke(bridge, group(html, "getSlideData\\('([^']*)'\\)"));
        AppLauncher.settle(2_000);
    }

    /** 注册: a new number, the code the server sent, a password: the new user is logged in. */
    @Test
    public void registerANewAccount() throws Exception {
        home = AppLauncher.startApp(60_000);
        Activity login = openLogin();
        tap(login.findViewById(R.id.img_checkbox));
        tap(login.findViewById(R.id.btn_regist));
        Activity register = AppLauncher.startNext();
        ((EditText) register.findViewById(R.id.edit_phone_num)).setText("13800000009");
        getCode(register);
        // no code came: once the countdown ends, 语音验证码 asks for it by voice and starts its own countdown
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        View voice = register.findViewById(R.id.tv_voice_regist);
        assertTrue(voice.isShown());
        tap(voice);
        android.webkit.WebView slide = DetailJobsTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.webkit.WebView.class);
        Object bridge = shadowOf(slide).getJavascriptInterface("messageHandlers");
        java.lang.reflect.Method slid = bridge.getClass().getMethod("getSlideData", String.class);
        slid.setAccessible(true); // the bridge is an anonymous class
        slid.invoke(bridge, group(read(new java.net.URL(shadowOf(slide).getLastLoadedUrl()).openStream()), "getSlideData\\('([^']*)'\\)"));
        AppLauncher.settle(2_000);
        assertTrue(!voice.isShown());
        ((EditText) register.findViewById(R.id.edt_regist_code)).setText(server.smsCode("13800000009"));
        ((EditText) register.findViewById(R.id.edt_regist_pwd_one)).setText("abc12345");
        ((EditText) register.findViewById(R.id.edt_regist_pwd_two)).setText("abc12345");
        ((EditText) register.findViewById(R.id.edt_regist_shareto_code)).setText("JC2001"); // a seed user's invite code
        tap(register.findViewById(R.id.btn_regist));
        AppLauncher.settle(4_000);
        assertTrue(register.isFinishing());
        assertTrue(org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(com.galvovex.fangcheng.common.EventMessages.CodeEvent.class).isSuccess);
        openDrawer();
        String name = ((android.widget.TextView) home.findViewById(R.id.title_nickname_left)).getText().toString();
        assertTrue(name, name.endsWith("0009"));
    }

    /** 忘记密码: the code the server sent and a new password; the user then logs in with it. */
    @Test
    public void resetThePassword() throws Exception {
        home = AppLauncher.startApp(60_000);
        Activity login = openLogin();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13800000001");
        tap(login.findViewById(R.id.newlogin_forget_password_tv));
        Activity reset = AppLauncher.startNext();
        getCode(reset);
        ((EditText) reset.findViewById(R.id.edt_regist_code)).setText(server.smsCode("13800000001"));
        ((EditText) reset.findViewById(R.id.edt_regist_pwd_one)).setText("new12345");
        ((EditText) reset.findViewById(R.id.edt_regist_pwd_two)).setText("new12345");
        tap(reset.findViewById(R.id.btn_regist));
        AppLauncher.settle(3_000);
        assertTrue(reset.isFinishing());
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("new12345");
        tap(login.findViewById(R.id.img_checkbox));
        tap(login.findViewById(R.id.btn_login));
        AppLauncher.settle(3_000);
        assertDrawerShowsUser("江城市民");
    }

    /**
     * 设置 > 注销账号: the server's page (the web engine's part played here) has the app sign, posts the cancel with the
     * app's token and has the app log out; logging in again gives the server's message.
     */
    @Test
    public void cancelTheAccount() throws Exception {
        home = AppLauncher.startApp(60_000);
        logIn();
        Activity settings = openFromDrawer("设置");
        tap(settings.findViewById(R.id.setting_logout_cancellation));
        Activity cancel = AppLauncher.startNext();
        AppLauncher.settle(3_000);
        android.webkit.WebView web = DetailJobsTest.find(cancel.getWindow().getDecorView(), android.webkit.WebView.class);
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode()); // no http scripts in an https page
        String page = read(new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream());
        // the user taps 确认注销: the button's link asks the app to sign
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, group(page, "location.href='([^']*)'\\\"\\s*>确认注销"));
        AppLauncher.settle(2_000);
        org.json.JSONObject signed = new org.json.JSONObject(group(shadowOf(web).getLastLoadedUrl(), "getAccountTokenSign\\('(.*)'\\)"));
        // the page's script posts its form with the app's token and sign, then has the app log out
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl().replaceAll("/api/?$", "")
                + group(page, "action=\"([^\"]*)\"")).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(("uid=" + group(page, "name=\"uid\" value=\"([^\"]*)\"") + "&token=" + signed.getString("token")
                + "&sign=" + java.net.URLEncoder.encode(signed.getString("sign"), "UTF-8")).getBytes("UTF-8"));
        assertTrue(read(post.getInputStream()).contains("账号已注销"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, group(page, "location.href = '([^']*)'"));
        AppLauncher.settle(2_000);
        assertTrue(cancel.isFinishing());
        Activity login = openLogin();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("abc12345");
        tap(login.findViewById(R.id.img_checkbox));
        tap(login.findViewById(R.id.btn_login));
        AppLauncher.settle(3_000);
        assertTrue(textsOf(ShadowToast.getLatestToast().getView()).toString(), textsOf(ShadowToast.getLatestToast().getView()).contains("该账号已注销"));
        assertTrue(!login.isFinishing());
    }

    public static String read(java.io.InputStream in) {
        try (java.util.Scanner s = new java.util.Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    public static String group(String text, String regex) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(regex).matcher(text);
        assertTrue(regex + " in " + text, m.find());
        return m.group(1);
    }

    @Test
    public void myCommentsListTheUsersComments() throws Exception {
        home = AppLauncher.startApp(60_000);
        logIn();
        Activity mine = openFromDrawer("我的评论");
        List<String> t = texts(mine);
        assertTrue(t.toString(), t.contains("小区改造后环境好多了，点赞！"));
        assertTrue(t.toString(), !t.contains("期待项目早日建成。"));
    }

    @Test
    public void messagesShowTheSystemMessages() throws Exception {
        home = AppLauncher.startApp(60_000);
        logIn();
        Activity interaction = openFromDrawer("我的活动");
        RecyclerView rv = interaction.findViewById(R.id.rc_view_my_interaction);
        View msg = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (textsOf(rv.getChildAt(i)).contains("我的消息")) msg = rv.getChildAt(i);
        }
        assertNotNull(texts(interaction).toString(), msg);
        tap(msg);
        AppLauncher.settle(2_000);
        Activity messages = AppLauncher.startNext();
        AppLauncher.settle(3_000);
        assertEquals("SystemMsgActivity", messages.getClass().getSimpleName());
        assertTrue(texts(messages).toString(), texts(messages).contains("欢迎使用方城新闻"));
        assertTrue(texts(messages).toString(), texts(messages).contains("(未读1)"));
        assertEquals(View.VISIBLE, messages.findViewById(R.id.red_dot).getVisibility());
        Screens.tap(messages, "欢迎使用方城新闻");
        Activity detail = Screens.next();
        assertEquals("SystemMsgDetailsActivity", detail.getClass().getSimpleName());
        assertTrue(texts(detail).toString(), texts(detail).contains("欢迎使用方城新闻"));
        detail.finish();
        AppLauncher.settle(1_000);
        assertTrue(texts(messages).toString(), !texts(messages).contains("(未读1)"));
        assertEquals(View.GONE, messages.findViewById(R.id.red_dot).getVisibility());
    }

    /** The simplified theme's menu button opens the user centre as a page of its own. */
    @Test
    public void userCentreOpensFromTheHomeMenu() throws Exception {
        ReaderApplication.getInstace().configBean.FenceSetting.jrnshSetting.open_jrnsh_config = true;
        home = AppLauncher.startApp(60_000);
        tap(home.findViewById(R.id.rl_left_navagation_menu));
        AppLauncher.settle(1_000);
        Activity centre = Screens.next();
        assertEquals("UserCenterActivity", centre.getClass().getSimpleName());
        assertTrue(texts(centre).toString(), texts(centre).containsAll(List.of("我的收藏", "设置")));
    }

    @Test
    public void settingsSendFeedbackAndLogOut() throws Exception {
        home = AppLauncher.startApp(60_000);
        logIn();
        Activity settings = openFromDrawer("设置");
        tap(settings.findViewById(R.id.btn_setting_feedback));
        Activity feedback = AppLauncher.startNext();
        ((EditText) feedback.findViewById(R.id.edt_feedback_content)).setText("夜间模式下字太小了");
        tap(feedback.findViewById(R.id.btn_feedback_commit));
        AppLauncher.settle(2_000);
        assertTrue(feedback.isFinishing());
        assertEquals("夜间模式下字太小了", server.coll("feedbacks").get(0).get("content").getAsString());
        // the account's session on this phone, as the server sees it
        String me = server.baseUrl() + "getUserBaseInfoDy?uid=2001&deviceID=" + com.galvovex.fangcheng.common.ApiUrls.buildCommonParams().get("deviceID");
        assertTrue(read(new java.net.URL(me).openStream()).contains("江城市民"));
        tap(settings.findViewById(R.id.setting_logout_tv));
        confirmDialog();
        AppLauncher.settle(2_000);
        assertTrue(read(new java.net.URL(me).openStream()).contains("用户未登录"));
        openDrawer();
        android.widget.TextView name = home.findViewById(R.id.title_nickname_left);
        assertTrue(name.getText().toString(), !"江城市民".equals(name.getText().toString()));
    }

    /**
     * 拉黑 on an author's page (社圈 -> a post's avatar -> share), then the drawer's 屏蔽 entry (shown by the
     * build's config) lists the author from the server; 移出 takes them off, and a reload shows the list empty.
     */
    @Test
    public void blockAUserAndUnblock() throws Exception {
        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_block = "屏蔽,block,1,15";
        home = AppLauncher.startApp(60_000);
        logIn();
        PoliticalJobsTest.click(home, "本地");
        AppLauncher.settle(2_000);
        PoliticalJobsTest.click(home, "社圈");
        AppLauncher.settle(4_000);
        View row = PoliticalJobsTest.find(home.getWindow().getDecorView(), "周六早上七点江滩集合，十公里慢跑。");
        while (row.findViewById(R.id.header_img) == null) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.header_img));
        AppLauncher.settle(1_000);
        Activity author = Screens.next();
        tap(author.findViewById(R.id.share));
        Screens.tap(Screens.dialog().getWindow().getDecorView(), "拉黑");
        tap(Screens.dialog().findViewById(R.id.ok));
        AppLauncher.settle(2_000);
        assertTrue(author.isFinishing());
        tap(row.findViewById(R.id.header_img)); // opened again, the page is closed to the caller
        author = Screens.next();
        assertEquals(View.VISIBLE, author.findViewById(R.id.block_layout).getVisibility());
        assertTrue(texts(author).toString(), texts(author).contains("用户已经被拉黑，不能查看他的主页"));
        Activity blocked = openFromDrawer("屏蔽");
        assertEquals("UserBlockActivity", blocked.getClass().getSimpleName());
        RecyclerView list = blocked.findViewById(R.id.recyclerView);
        View item = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textsOf(list.getChildAt(i)).contains("老街坊")) item = list.getChildAt(i);
        }
        assertNotNull(texts(blocked).toString(), item);
        tap(item.findViewById(R.id.block_user_remove));
        tap(Screens.dialog().findViewById(R.id.ok));
        AppLauncher.settle(2_000);
        assertTrue(PoliticalJobsTest.visibleTexts(blocked).toString(), PoliticalJobsTest.visibleTexts(blocked).contains("暂无数据"));
        blocked.finish();
        blocked = openFromDrawer("屏蔽");
        assertTrue(PoliticalJobsTest.visibleTexts(blocked).toString(), !PoliticalJobsTest.visibleTexts(blocked).contains("老街坊"));
    }

    /**
     * 设置 > 隐私: with a recommendation column among 本地's, the list offers 个性化推荐管理; its switch starts on, and
     * turned off it stays off when the page opens again. 系统权限 lists the app's permissions and whether each is granted.
     */
    @Test
    public void privacySettingsKeepTheRecommendationSwitch() throws Exception {
        home = AppLauncher.startApp(60_000);
        PoliticalJobsTest.click(home, "本地"); // its columns hold a recommendation column
        AppLauncher.settle(2_000);
        Activity settings = openFromDrawer("设置");
        tap(settings.findViewById(R.id.btn_setting_permission));
        Activity privacy = Screens.next();
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.btn_setting_rec).getVisibility());
        tap(privacy.findViewById(R.id.btn_setting_rec));
        Activity rec = Screens.next();
        android.widget.CompoundButton recSwitch = rec.findViewById(R.id.rec_switch);
        assertTrue(recSwitch.isChecked());
        Screens.click(recSwitch); // a switch takes the tap without a click listener
        assertTrue(!recSwitch.isChecked());
        rec.finish();
        tap(privacy.findViewById(R.id.btn_setting_rec));
        rec = Screens.next();
        assertTrue(!((android.widget.CompoundButton) rec.findViewById(R.id.rec_switch)).isChecked());
        rec.finish();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        tap(privacy.findViewById(R.id.btn_setting_permission));
        Activity permissions = Screens.next();
        List<String> rows = texts(permissions);
        assertTrue(rows.toString(), rows.stream().anyMatch(t -> t.contains("CAMERA") && t.endsWith("已允许")));
        assertTrue(rows.toString(), rows.stream().anyMatch(t -> t.contains("RECORD_AUDIO") && t.endsWith("未允许")));
    }

    /**
     * 设置 > 语音播报设置: the voice picked and the speed dragged are shown when the page opens again, and reading
     * an article aloud uses them. 语音设置 (dictation language) keeps English and the settings page shows it.
     */
    @Test
    public void ttsVoiceAndSpeedAreKeptAndRead() throws Exception {
        ReaderApplication.getInstace().configBean.DetailsSetting.isOpenCommitDictation = true;
        home = AppLauncher.startApp(60_000);
        Activity settings = openFromDrawer("设置");
        tap(settings.findViewById(R.id.rl_setting_tts));
        Activity tts = Screens.next();
        assertEquals("小燕（女声）", ((android.widget.TextView) tts.findViewById(R.id.tv_setting_voice_name)).getText().toString());
        tap(tts.findViewById(R.id.rl_tts_setting_voice_name));
        ListView voices = DetailJobsTest.find(Screens.dialog().getWindow().getDecorView(), ListView.class);
        View voice = PoliticalJobsTest.find(voices, "小宇（男声）");
        voices.performItemClick(Screens.shown(voice), voices.getPositionForView(voice), 0);
        android.widget.SeekBar speed = tts.findViewById(R.id.seekBar_tts_speed);
        float x = speed.getPaddingLeft() + (speed.getWidth() - speed.getPaddingLeft() - speed.getPaddingRight()) * 0.8f;
        long t = android.os.SystemClock.uptimeMillis();
        Screens.shown(speed).dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, speed.getHeight() / 2f, 0));
        speed.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, speed.getHeight() / 2f, 0));
        int chosen = speed.getProgress();
        assertTrue("speed " + chosen, chosen > 60);
        tts.finish();
        tap(settings.findViewById(R.id.rl_setting_tts));
        tts = Screens.next();
        assertEquals("小宇（男声）", ((android.widget.TextView) tts.findViewById(R.id.tv_setting_voice_name)).getText().toString());
        assertEquals(chosen, ((android.widget.SeekBar) tts.findViewById(R.id.seekBar_tts_speed)).getProgress());
        tts.finish();
        tap(settings.findViewById(R.id.rl_setting_speech));
        Activity speech = Screens.next();
        tap(speech.findViewById(R.id.en_layout));
        speech.finish();
        AppLauncher.settle(500);
        assertEquals("英文", ((android.widget.TextView) settings.findViewById(R.id.speech_language)).getText().toString());
        settings.finish();
        // an article read aloud: the page hands its paragraphs over and the user taps listen
        PoliticalJobsTest.click(home, "春季招聘会本周末举行，千余岗位等你来");
        AppLauncher.settle(1_000);
        Activity detail = AppLauncher.startNext();
        AppLauncher.settle(4_000);
        android.webkit.WebView web = DetailJobsTest.find(detail.getWindow().getDecorView(), android.webkit.WebView.class);
        String page = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        Object bridge = shadowOf(web).getJavascriptInterface("tts_text");
        bridge.getClass().getMethod("getTTSTextNew", String[].class).invoke(bridge, (Object) new String[]{"春季招聘会本周末举行，千余岗位等你来"});
        AppLauncher.settle(500);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/clientplayvoice");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        cn.eltetor.AudioContentManager audio = cn.eltetor.AudioContentManager.getInstance();
        assertTrue(audio.isPlaying);
        java.lang.reflect.Field params = audio.synthesizer.getClass().getDeclaredField("params");
        params.setAccessible(true);
        java.util.Map<?, ?> used = (java.util.Map<?, ?>) params.get(audio.synthesizer);
        assertEquals("xiaoyu", used.get("voice_name"));
        assertEquals(String.valueOf(chosen), used.get("speed"));
    }

    /** 设置 → 长辈模式's switch → 开启长辈模式: the page comes back with its named rows, and the login page with its fields. */
    @Test
    public void elderModeKeepsSettingsAndLoginLabelled() throws Exception {
        home = AppLauncher.startApp(60_000);
        Activity settings = openFromDrawer("设置");
        View older = settings.findViewById(R.id.older_wiperswitch);
        long t = android.os.SystemClock.uptimeMillis(); // the switch answers a tap's lift
        Screens.shown(older).dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        older.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        Screens.tap(Screens.dialog().getWindow().getDecorView(), "开启长辈模式");
        assertTrue(ReaderApplication.getInstace().olderVersion);
        assertTrue(((android.widget.CompoundButton) settings.findViewById(R.id.older_wiperswitch)).isChecked());
        assertTrue(texts(settings).toString(), texts(settings).containsAll(List.of("设置", "长辈模式", "推送通知", "字体大小", "清除缓存", "关于我们")));
        settings.finish();
        Activity login = openLogin();
        EditText phone = login.findViewById(R.id.edt_login_phone);
        EditText password = login.findViewById(R.id.edt_login_password);
        android.widget.TextView button = login.findViewById(R.id.btn_login);
        assertTrue(phone.getWidth() > 0 && password.getWidth() > 0 && button.getWidth() > 0);
        assertEquals("请输入手机号 请输入密码 登录", phone.getHint() + " " + password.getHint() + " " + button.getText());
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        home = AppLauncher.startApp(60_000);
        Activity login = openLogin();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("abc12345");
        tap(login.findViewById(R.id.img_checkbox));
        tap(login.findViewById(R.id.btn_login));
        AppLauncher.settle(3_000);
        assertTrue(login.isFinishing());
        assertDrawerShowsUser("江城市民");
    }

    /** A wrong password: the server's message shows and the login page stays. */
    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        home = AppLauncher.startApp(60_000);
        Activity login = openLogin();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("wrong-pass");
        tap(login.findViewById(R.id.img_checkbox));
        tap(login.findViewById(R.id.btn_login));
        AppLauncher.settle(3_000);
        android.widget.Toast toast = ShadowToast.getLatestToast();
        assertTrue(textsOf(toast.getView()).toString(), textsOf(toast.getView()).contains("手机号或密码错误"));
        assertTrue(!login.isFinishing());
    }

    /** One-key login is on but the phone has no SIM: the app falls back to its login page. */
    @Test
    public void oneKeyLoginWithoutSimFallsBackToTheLoginPage() throws Exception {
        server.configure("pnvsStatus", "1");
        server.configure("pnvsAndroidEncrypt", "number-auth-secret");
        home = AppLauncher.startApp(60_000);
        tapLogin();
        Activity login = AppLauncher.startNext();
        assertEquals("NewLoginActivity", login.getClass().getSimpleName());
    }

    /** The site has one-key login on and the phone's SIM holds a registered number. */
    @Test
    public void oneKeyLoginWithTheCarrierNumber() throws Exception {
        System.setProperty("stub.numberauth.phone", "13800000002");
        server.configure("pnvsStatus", "1");
        server.configure("pnvsAndroidEncrypt", "number-auth-secret");
        home = AppLauncher.startApp(60_000);
        tapLogin();
        AppLauncher.settle(2_000);
        assertDrawerShowsUser("老街坊");
    }

    /** QQ is installed and its account signs in; the server makes it a user with QQ's nickname. */
    @Test
    public void logInWithQq() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        System.setProperty("stub.sharesdk.account", "QZone:qq-openid-77:QQ网友");
        home = AppLauncher.startApp(60_000);
        Activity login = openLogin();
        tap(login.findViewById(R.id.img_checkbox));
        tap(login.findViewById(R.id.iv_newlogin_qq));
        AppLauncher.settle(3_000);
        assertTrue(login.isFinishing());
        assertDrawerShowsUser("QQ网友");
    }

    /** A site that binds one phone per account: Weibo signs in, and the account's avatar is the drawer's. */
    @Test
    public void logInWithWeiboOnTheSinglePhonePath() throws Exception {
        ReaderApplication.getInstace().configBean.FenceSetting.open_single_phone = true;
        ReaderApplication.getInstace().configBean.UserCenterSetting.isShowWeiBoLogin = true;
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
        System.setProperty("stub.sharesdk.account", "SinaWeibo:wb-uid-31:微博网友:" + server.baseUrl().replace("api/", "img/wb_head_64x64.png"));
        home = AppLauncher.startApp(60_000);
        Activity login = openLogin();
        tap(login.findViewById(R.id.img_checkbox));
        tap(login.findViewById(R.id.iv_newlogin_wb));
        AppLauncher.settle(4_000);
        assertTrue(login.isFinishing());
        assertDrawerShowsUser("微博网友");
        AppLauncher.settle(2_000);
        assertTrue(server.objects.keySet().toString(), server.objects.size() == 1); // the platform's avatar, uploaded
        assertTrue(((android.widget.ImageView) home.findViewById(R.id.login_head_left)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    /** The login page's country picker lists the server's codes; the one picked shows on the page. */
    @Test
    public void countryCodePickedOnTheLoginPage() throws Exception {
        home = AppLauncher.startApp(60_000);
        Activity login = openLogin();
        tap(login.findViewById(R.id.tv_login_country_code));
        Activity countries = Screens.next();
        assertTrue(texts(countries).toString(), texts(countries).containsAll(List.of("中国香港", "00852", "美国", "001")));
        Screens.tap(countries, "中国香港");
        assertTrue(countries.isFinishing());
        assertEquals("中国香港", ((android.widget.TextView) login.findViewById(R.id.tv_login_country_code)).getText().toString());
    }

    /**
     * 设置 > 关于我们 loads the site's page under the config's configUrl; the web engine's part: the page is served
     * and its load completes, and the spinner goes.
     */
    @Test
    public void aboutShowsTheSitesPage() throws Exception {
        home = AppLauncher.startApp(60_000);
        Activity settings = openFromDrawer("设置");
        tap(settings.findViewById(R.id.btn_setting_mine));
        Activity about = Screens.next();
        android.webkit.WebView web = DetailJobsTest.find(about.getWindow().getDecorView(), android.webkit.WebView.class);
        assertTrue(read(new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream()).contains("方城新闻"));
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        AppLauncher.settle(1_500);
        assertEquals(View.GONE, about.findViewById(R.id.avLoadingIndicatorView).getVisibility());
    }
}
