package com.galvovex.fangcheng.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.comment.Screens;
import com.galvovex.fangcheng.server.StubApiServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home shell's jobs, each from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class HomeJobsTest {
    private StubApiServer server;

    @Before
    public void start() throws Exception {
        server = AppLauncher.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** A bottom tab shows its column's sub-column tabs and articles; the editor lists the columns. */
    @Test
    public void browseHome() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        clickText(home, "本地");
        AppLauncher.settle(3_000);
        List<String> texts = texts(home);
        assertTrue(texts.toString(), texts.containsAll(List.of("城事", "民生", "滨江公园改造完工，市民周末打卡")));
        assertFalse(texts.contains("城市更新行动全面启动，老旧小区焕新颜"));
        // the sub-column tabs show their names at a readable size; a tap on one shows its list
        TextView tab = (TextView) find(home.getWindow().getDecorView(), "民生");
        assertTrue(tab.getTextSize() + "px, " + tab.getHeight() + "px high", tab.getTextSize() >= 24 && tab.getHeight() >= tab.getTextSize());
        assertFalse(onScreen(home, "社区食堂覆盖所有街道，老人用餐更方便"));
        clickText(home, "民生");
        for (int i = 0; i < 10 && !onScreen(home, "社区食堂覆盖所有街道，老人用餐更方便"); i++) frames(home);
        assertTrue(texts(home).toString(), onScreen(home, "社区食堂覆盖所有街道，老人用餐更方便") && !onScreen(home, "滨江公园改造完工，市民周末打卡"));
        Screens.click(home.findViewById(R.id.img_news_subcribe));
        AppLauncher.settle(1_000);
        View editor = home.findViewById(R.id.ll_column_custmer);
        List<String> columns = new ArrayList<>();
        AppLauncher.collectTexts(editor, columns);
        assertTrue(columns.toString(), columns.containsAll(List.of("编辑", "城事", "民生")));
        assertTrue("editor's columns off screen", find(editor, "民生").getGlobalVisibleRect(new android.graphics.Rect()));
    }

    /** The menu icon slides the side menu in with the config's entries; an entry opens its page. */
    @Test
    public void sideMenu() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        openDrawer(home);
        assertTrue(texts(home).toString(), texts(home).containsAll(List.of("我的活动", "扫一扫", "关于我们", "登录")));
        assertFalse(texts(home).contains("站内信")); // no page of its own: the config shows it off
        clickMenu(home, "关于我们");
        Activity about = AppLauncher.startNext();
        assertEquals("AboutActivity", about.getClass().getSimpleName());
        // an https page there loads http images but no http scripts
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, findWeb(about.getWindow().getDecorView()).getSettings().getMixedContentMode());
    }

    /** The messages hub lists the config's entries; a guest who taps one is sent to log in. */
    @Test
    public void messagesHub() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        openDrawer(home);
        clickMenu(home, "我的活动");
        Activity hub = AppLauncher.startNext();
        AppLauncher.settle(1_000);
        assertTrue(texts(hub).toString(), texts(hub).containsAll(List.of("我的互动", "我的消息")));
        clickText(hub, "我的消息");
        AppLauncher.settle(1_000);
        assertEquals("NewLoginActivity", AppLauncher.startNext().getClass().getSimpleName());
    }

    /**
     * With the camera allowed, the menu's scan entry opens the QR scanner. A code holding text shows that text, as does a picture of one picked from the album; a code holding a link opens
     * the link's page.
     */
    @Test
    public void scanQrCode() throws Exception {
        allowTheBackCamera();
        Activity home = AppLauncher.startApp(60_000);
        openDrawer(home);
        clickMenu(home, "扫一扫");
        Activity scan = AppLauncher.startNext();
        AppLauncher.settle(1_000);
        assertTrue(texts(scan).toString(), texts(scan).containsAll(List.of("扫一扫", "相册")));

        QRCodeView qr = com.galvovex.fangcheng.newsdetail.DetailJobsTest.find(scan.getWindow().getDecorView(), QRCodeView.class);
        showCode(qr, "欢迎来到方城");
        assertTrue(texts(scan).toString(), texts(scan).contains("欢迎来到方城"));
        AppLauncher.settle(1_000); // the message goes and the scanner looks again
        // 相册: a picture of a code picked in the gallery, which covers (pauses) the scanner until the result is back
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickText(scan, "相册");
        AppLauncher.settle(1_000);
        Intent picker = shadowOf(scan).getNextStartedActivityForResult().intent;
        java.io.File picture = new java.io.File(scan.getCacheDir(), "code.png");
        BitMatrix code = new QRCodeWriter().encode("相册里的二维码", BarcodeFormat.QR_CODE, 300, 300, java.util.Map.of(EncodeHintType.CHARACTER_SET, "utf-8"));
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) for (int x = 0; x < 300; x++) image.setRGB(x, y, code.get(x, y) ? 0 : 0xFFFFFF);
        javax.imageio.ImageIO.write(image, "png", picture);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(scan);
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK, com.luck.picture.lib.basic.PictureSelector.putIntentResult(
                new ArrayList<>(List.of(com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(scan, picture.getPath())))));
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(scan);
        ReflectionHelpers.callInstanceMethod(scan, "onPostResume"); // then its fragments resume, as on a phone
        for (int i = 0; i < 20 && !texts(scan).contains("相册里的二维码"); i++) AppLauncher.settle(500);
        assertTrue(texts(scan).toString(), texts(scan).contains("相册里的二维码"));
        AppLauncher.settle(1_000);
        String link = server.baseUrl() + "stream/detail?id=1001";
        showCode(qr, link);
        Activity page = AppLauncher.startNext();
        assertEquals("HomeServiceWebViewActivity", page.getClass().getSimpleName());
        assertTrue(page.getIntent().getStringExtra("url"), page.getIntent().getStringExtra("url").startsWith(link));
        // a login link whose callback is another site's page: the app signs and loads nothing
        AppLauncher.settle(1_000);
        WebView web = findWeb(page.getWindow().getDecorView());
        String shown = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xkyVote://checkuserlogin?callbackurl=http%3A%2F%2Fvote.example.com%2FvotePage%3Fid%3D1");
        AppLauncher.settle(500);
        assertEquals(shown, shadowOf(web).getLastLoadedUrl());
    }

    /** With the config's guide on, a first start shows its pages; a tap turns a page, the last one's button opens home. */
    @Test
    public void firstRunGuide() throws Exception {
        ConfigBean.ListFunctionSettingBean help = ReaderApplication.getInstace().configBean.ListFunctionSetting;
        help.use_help = true;
        help.use_help_num = 2;
        Activity guide = AppLauncher.startApp(5_000);
        assertEquals("HelpActivity", guide.getClass().getSimpleName());
        ViewPager pager = guide.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        View finish = guide.findViewById(R.id.imgbutton_help_finish);
        Screens.click(pager.findViewWithTag(0));
        frames(guide);
        assertEquals(1, pager.getCurrentItem());
        ImageView page = pager.findViewWithTag(1);
        for (long end = System.currentTimeMillis() + 5_000; page.getDrawable() == null && System.currentTimeMillis() < end; ) {
            AppLauncher.settle(200);
        }
        assertTrue("guide picture not shown", page.getDrawable() != null && page.isShown());
        assertTrue(texts(guide).toString(), finish.isShown() && texts(guide).containsAll(List.of("立即体验", "2/2")));
        Screens.click(finish);
        assertEquals("HomeActivityNew", AppLauncher.startNext().getClass().getSimpleName());
    }

    /** A page column (外链) shows its page from the server (the one its link names); a guest reads it without logging in. */
    @Test
    public void webTab() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        clickText(home, "本地");
        AppLauncher.settle(2_000);
        clickText(home, "看点");
        AppLauncher.settle(3_000);
        WebView web = findWeb(home.getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.getPort() + "/columnLink_detail?newsid=424_"));
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("城市马拉松鸣枪开跑，现场直播"));
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(next), next == null);
    }

    /** Logged in through the menu's login, the invite control opens the invite page of the user's code. */
    @Test
    public void inviteFriends() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        openDrawer(home);
        clickText(home, "登录");
        Screens.logIn(AppLauncher.startNext(), "13800000001", "abc12345");
        Screens.click(home.findViewById(R.id.tv_shareto_friend));
        Activity invite = AppLauncher.startNext();
        assertEquals("HomeInviteCodeWebViewActivity", invite.getClass().getSimpleName());
        AppLauncher.settle(2_000);
        // the page with the invite bridge: an https page there loads http images but no http scripts
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, findWeb(invite.getWindow().getDecorView()).getSettings().getMixedContentMode());
        String url = invite.getIntent().getStringExtra("url");
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.getPort() + "/") && url.contains("invitecodeDy?inviteCode=JC2001") && url.contains("inviteNum=1"));
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            String page = new String(in.readAllBytes(), "UTF-8");
            assertTrue(page, page.contains("我的邀请码：JC2001") && page.contains("已邀请 1 人"));
        }
    }

    /**
     * With the config's mall entry shown, a guest's tap asks to log in; logged in, the tap opens the server's points mall. The
     * drawer's points open the user's points page, whose rules link opens the rules.
     */
    @Test
    public void pointsMall() throws Exception {
        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_jifenshangcheng = "积分商城,jifen,1,2";
        Activity home = AppLauncher.startApp(60_000);
        openDrawer(home);
        clickMenu(home, "积分商城");
        Screens.logIn(AppLauncher.startNext(), "13800000001", "abc12345");
        Thread.sleep(1_100); // past the fast-click guard
        clickMenu(home, "积分商城");
        Activity mall = AppLauncher.startNext();
        assertEquals("CreditActivity", mall.getClass().getSimpleName());
        AppLauncher.settle(2_000);
        String url = mall.getIntent().getStringExtra("url");
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.getPort() + "/api/creditMall"));
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            String page = new String(in.readAllBytes(), "UTF-8");
            assertTrue(page, page.contains("定制帆布袋") && page.contains("500 积分"));
        }
        // the drawer's points: the user's points page, whose 积分规则 link opens the rules
        Thread.sleep(1_100);
        Screens.click(home.findViewById(R.id.tv_user_score));
        Activity mine = AppLauncher.startNext();
        AppLauncher.settle(2_000);
        WebView web = findWeb(mine.getWindow().getDecorView());
        String html = page(mine.getIntent().getStringExtra("url"));
        assertTrue(html, html.contains("江城市民 积分：120"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, html.replaceAll("(?s).*href=\"([^\"]*)\">积分规则.*", "$1"));
        Activity rules = AppLauncher.startNext();
        AppLauncher.settle(2_000);
        html = page(rules.getIntent().getStringExtra("url"));
        assertTrue(html, html.contains("阅读文章 +2 积分"));
    }

    /** The article's share sheet offers 举报: it opens the server's report page for that article, with the seed's reasons. */
    @Test
    public void reportContent() throws Exception {
        Activity detail = openArticle(AppLauncher.startApp(60_000), "春季招聘会本周末举行，千余岗位等你来");
        Screens.click(detail.findViewById(R.id.img_btn_detail_share));
        AppLauncher.settle(1_000);
        cn.eltetor.CoreJobsTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报");
        Activity report = AppLauncher.startNext();
        assertEquals("ReportActivity", report.getClass().getSimpleName());
        AppLauncher.settle(2_000);
        assertTrue(texts(report).toString(), texts(report).contains("举报内容"));
        String url = shadowOf(findWeb(report.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("/reportSubmitInfo/cmsapp_0_2_1002_"));
        assertTrue(page(url), page(url).contains("虚假谣言"));
    }

    /**
     * With the config's shop entry shown, the menu opens the shop (Youzan) at the config's mall page: the server's goods. The
     * page's sign-in gets a guest's token, and the user's once logged in.
     */
    @Test
    public void shop() throws Exception {
        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_youzanshangcheng = "有赞商城,youzan,1,3";
        // A new process: the singletons kept from an earlier test keep the config and token in this start's files.
        com.galvovex.fangcheng.core.cache.CacheManager files = com.galvovex.fangcheng.core.cache.CacheManager.get(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setField(cn.eltetor.ConfigManager.getInstance(), "appCache", files);
        ReflectionHelpers.setField(cn.eltetor.RequestManager.getInstance(), "cacheStore", files);
        Activity home = AppLauncher.startApp(60_000);
        openDrawer(home);
        clickMenu(home, "有赞商城");
        Activity shop = AppLauncher.startNext();
        assertEquals("YouZanBasicActivity", shop.getClass().getSimpleName());
        AppLauncher.settle(1_000);
        String url = shadowOf(findWeb(shop.getWindow().getDecorView())).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "youzanMall", url);
        assertTrue(page(url), page(url).contains("方城文创马克杯"));
        // the shop page's sign-in (its auth event, raised by the page: played here): a guest's token; asked to log in, the user's
        com.youzan.androidsdkx5.YouzanBrowser browser = shop.findViewById(R.id.view);
        authEvent(browser).call(shop, false);
        AppLauncher.settle(2_000);
        String guest = ReflectionHelpers.getField(ReflectionHelpers.getField(browser, "token"), "accessToken");
        authEvent(browser).call(shop, true);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(shop).getNextStartedActivityForResult();
        Activity login = AppLauncher.startNext();
        Screens.logIn(login, "13800000001", "abc12345");
        shadowOf(shop).receiveResult(asked.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        authEvent(browser).call(shop, true);
        AppLauncher.settle(2_000);
        String user = ReflectionHelpers.getField(ReflectionHelpers.getField(browser, "token"), "accessToken");
        assertTrue(guest + " " + user, !guest.isEmpty() && !user.isEmpty() && !user.equals(guest));
    }

    /** The auth event the shop page raises: the one subscribed last. */
    static com.youzan.androidsdk.event.AbsAuthEvent authEvent(Object browser) {
        com.youzan.androidsdk.event.AbsAuthEvent last = null;
        for (Object e : (List<?>) ReflectionHelpers.getField(browser, "subscribers")) {
            last = e instanceof com.youzan.androidsdk.event.AbsAuthEvent ? (com.youzan.androidsdk.event.AbsAuthEvent) e : last;
        }
        return last;
    }

    /** A course column (its link names the config's XiaoE shop) shows the shop's course page; asked for the user, it gets the shop's token after the login. */
    @Test
    public void paidCourses() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        clickText(home, "本地");
        AppLauncher.settle(2_000);
        clickText(home, "课程");
        AppLauncher.settle(3_000);
        String url = shadowOf(findWeb(home.getWindow().getDecorView())).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "xiaoeShop?app_id=appfc2026", url);
        assertTrue(page(url), page(url).contains("新闻摄影入门"));
        // the shop page asks for the user (its bridge message 2, played here): the login, then the shop's token for the user
        Object shop = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment c : f.getChildFragmentManager().getFragments()) shop = c instanceof XiaoETongWebViewFragment ? c : shop;
        }
        com.xiaoe.shop.webcore.core.bridge.JsBridgeListener bridge = ReflectionHelpers.getField(ReflectionHelpers.getField(shop, "xiaoEWeb"), "listener");
        bridge.onJsInteract(2, new com.xiaoe.shop.webcore.core.bridge.JsCallbackResponse(""));
        AppLauncher.settle(1_000);
        Screens.logIn(AppLauncher.startNext(), "13800000001", "abc12345");
        com.xiaoe.shop.webcore.core.XEToken token = null;
        for (int i = 0; i < 20 && token == null; i++) {
            AppLauncher.settle(500);
            token = ReflectionHelpers.getStaticField(com.xiaoe.shop.webcore.core.XiaoEWeb.class, "token");
        }
        assertTrue(token != null && !((String) ReflectionHelpers.getField(token, "tokenValue")).isEmpty());
    }

    /** The server's WeChat activity floats on home; a tap opens its page with the activity's title; its reminder subscription, confirmed in WeChat, is sent. */
    @Test
    @Config(instrumentedPackages = "com.tencent.mm.opensdk") // the SDK's classes carry no stack maps, which the JVM wants: the host adds them
    public void wechatActivityPage() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        View badge = home.findViewById(R.id.img_wx_home_msg);
        assertTrue(badge.isShown());
        Screens.click(badge);
        Activity page = AppLauncher.startNext();
        assertEquals("HomeWxHuodongActivity", page.getClass().getSimpleName());
        AppLauncher.settle(1_000);
        assertTrue(texts(page).toString(), texts(page).contains("春季植树活动"));
        String url = shadowOf(findWeb(page.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "wxActivity?id=1&uid=0&deviceid="));
        assertTrue(page(url), page(url).contains("报名参加春季植树节，订阅活动提醒"));
        // 订阅活动提醒 asks WeChat; WeChat's part played here: its confirmed reply, sent to the app as WeChat sends it
        WebView web = findWeb(page.getWindow().getDecorView());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page(url).replaceAll("(?s).*href=\"(xky://sendWxSubMsg)\".*", "$1"));
        com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX.Req resp = new com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX.Req();
        resp.message = new com.tencent.mm.opensdk.modelmsg.WXMediaMessage();
        resp.message.messageExt = "weixin://?wx_internal_resptype=subscribemessage&openid=o-fc-1&action=confirm&scene=1000&reserved=&template_id="
                + ReaderApplication.getInstace().configBean.thirdParam.wechat.wxAppTemplateId;
        android.os.Bundle bundle = new android.os.Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args reply = new MMessageActV2.Args();
        reply.targetPkgName = page.getPackageName();
        reply.content = "weixin://sendresp?appid=";
        reply.bundle = bundle;
        MMessageActV2.send(new android.content.ContextWrapper(page.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, reply);
        assertEquals("WXEntryActivity", AppLauncher.startNext().getClass().getSimpleName());
        List<String> said = List.of(); // the server kept the subscription
        for (int i = 0; i < 20 && !said.contains("发送成功"); i++) {
            AppLauncher.settle(500);
            said = ShadowToast.getLatestToast() == null ? said : com.galvovex.fangcheng.memberCenter.AccountJobsTest.textsOf(ShadowToast.getLatestToast().getView());
        }
        assertTrue(said.toString(), said.contains("发送成功"));
    }

    /** Tipping from an article page: a guest is sent to log in; logged in, the tip dialog offers the article's amount, the page shows unpaid, and paid once the payment is. */
    @Test
    public void payForContent() throws Exception {
        Activity detail = openArticle(AppLauncher.startApp(60_000), "春季招聘会本周末举行，千余岗位等你来");
        WebView web = findWeb(detail.getWindow().getDecorView());
        // the page's script hands the article (its gArticleJson) to the app
        String js = new String(java.nio.file.Files.readAllBytes(new java.io.File(new java.io.File(android.net.Uri.parse(shadowOf(web).getLastLoadedUrl()).getPath()).getParentFile(), "article_1002.js").toPath()), "UTF-8");
        Object bridge = shadowOf(web).getJavascriptInterface("tts_text");
        bridge.getClass().getMethod("getJsonStr", String.class).invoke(bridge, js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
        String tip = "goappreciate://pay?amount=2.00&aid=1002";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tip);
        Screens.logIn(AppLauncher.startNext(), "13800000001", "abc12345");
        Thread.sleep(1_100); // past the fast-click guard
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "apppayment://pay?aid=1002");
        AppLauncher.settle(1_000);
        android.app.Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("2.00", ((TextView) pay.findViewById(R.id.pay_view_amount_tv)).getText().toString());
        Screens.click(pay.findViewById(R.id.pay_view_cancel_tv));
        Thread.sleep(1_100);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tip);
        AppLauncher.settle(2_000);
        assertEquals("javascript: appreciateResult('订单未支付')", shadowOf(web).getLastLoadedUrl());
        server.paymentsPaid = true;
        Thread.sleep(1_100);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tip);
        AppLauncher.settle(2_000);
        assertEquals("javascript: appreciateResult('支付成功')", shadowOf(web).getLastLoadedUrl());
    }

    private static void allowTheBackCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** With AR on in the config, the scanner's AR mode shows the AR view with the camera previewing; its help button opens the help page. */
    @Test
    public void arScan() throws Exception {
        ReaderApplication.getInstace().configBean.OverallSetting.ArSDK.use_ar = true;
        allowTheBackCamera();
        Activity home = AppLauncher.startApp(60_000);
        openDrawer(home);
        clickMenu(home, "扫一扫");
        Activity scan = AppLauncher.startNext();
        AppLauncher.settle(1_000);
        clickText(scan, scan.getString(R.string.scan_ar_text));
        AppLauncher.settle(1_000);
        assertTrue(scan.findViewById(R.id.scan_ar).isShown() && !scan.findViewById(R.id.scan_qrcode).isShown());
        assertTrue(scan.findViewById(R.id.bdar_view).isShown());
        Object camera = ReflectionHelpers.getField(ReflectionHelpers.getField(ReflectionHelpers.getField(scan, "arFragment"), "renderer"), "camera");
        assertTrue(shadowOf((Camera) camera).isPreviewing());
        Screens.click(scan.findViewById(R.id.img_right_submit));
        Activity help = AppLauncher.startNext();
        AppLauncher.settle(1_000);
        assertTrue(texts(help).toString(), texts(help).contains("扫描帮助"));
    }

    /** 要闻's floating advert names the 人民推荐 column: it opens that column's screen, the server's media-stream list page. */
    @Test
    public void newsAgentColumn() throws Exception {
        ConfigBean.ManaSDKBean mana = ReaderApplication.getInstace().configBean.OverallSetting.ManaSDK;
        mana.mana_init_switch_flag = true; // the site's stream switch and keys
        mana.mana_appkey = "fcgx";
        mana.mana_recommend_key = "home-rec";
        Activity home = AppLauncher.startApp(60_000);
        for (int i = 0; i < 20 && find(home.getWindow().getDecorView(), "要闻") == null; i++) AppLauncher.settle(500);
        assertTrue(texts(home).toString(), find(home.getWindow().getDecorView(), "要闻") != null);
        clickText(home, "要闻");
        AppLauncher.settle(3_000);
        // 要闻's two top articles are its banner over the list; a big-picture article shows as a picture row
        assertTrue(texts(home).toString(), onScreen(home, "头条：方城新区总体规划正式发布"));
        View big = find(home.getWindow().getDecorView(), "航拍：雪后的方城古城墙");
        View list = big;
        while (!(list instanceof ListView)) list = (View) list.getParent();
        int at = ((ListView) list).getPositionForView(big);
        ((ListView) list).setSelection(at); // the user scrolls the row up to see its picture
        AppLauncher.settle(500);
        Screens.shown(Screens.row((ListView) list, at).findViewById(R.id.img_news_item_big_image));
        Screens.click(com.galvovex.fangcheng.activites.EventJobsTest.shownWithId(home.getWindow().getDecorView(), R.id.adv_layout));
        AppLauncher.settle(3_000);
        Activity agent = AppLauncher.startNext();
        assertEquals("NewsAgentActivity", agent.getClass().getSimpleName());
        AppLauncher.settle(2_000);
        assertTrue(texts(agent).toString(), texts(agent).contains("人民推荐"));
        String url = shadowOf(findWeb(agent.getWindow().getDecorView())).getLastLoadedUrl();
        assertEquals(cn.eltetor.ServerConfig.getInstance().getBaseUrl() + "/stream/list?recKey=home-rec&appKey=fcgx", url);
        assertTrue(page(url), page(url).contains("全市经济工作会议召开"));
    }

    /** A 新闻 column with sub-columns (本地 / 观点 / 时评) opens on its own screen: its name over its sub-columns' tabs; a tab shows its own articles. */
    @Test
    public void newsColumnWithSubColumns() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        for (String tap : new String[]{"本地", "观点", "时评"}) {
            clickText(home, tap);
            AppLauncher.settle(2_000);
        }
        Activity column = AppLauncher.startNext();
        assertEquals("HomeServiceViewPagerNewsListActivity", column.getClass().getSimpleName());
        AppLauncher.settle(3_000);
        assertTrue(texts(column).toString(), onScreen(column, "时评") && onScreen(column, "社论") && onScreen(column, "来论") && onScreen(column, "让每条背街小巷都亮起来"));
        clickText(column, "来论");
        for (int i = 0; i < 10 && !onScreen(column, "读者来信：公交站台该加个顶棚"); i++) frames(column);
        assertTrue(texts(column).toString(), onScreen(column, "读者来信：公交站台该加个顶棚") && !onScreen(column, "让每条背街小巷都亮起来"));
    }

    /**
     * The 投票 page column: the page asks the app (xkyVote) for its info and its user; logged in, the app loads the page
     * back signed with the user, whose vote the server counts. The page's upload (thrid_link_app) picks a picture, which
     * the app uploads and hands to the page.
     */
    @Test
    public void voteOnAHomePage() throws Exception {
        // A new process: upload settings kept from an earlier test would name that test's object store.
        ReflectionHelpers.setField(com.galvovex.fangcheng.common.UploadManager.getInstance(), "uploadParams", null);
        Activity home = AppLauncher.startApp(60_000);
        openDrawer(home);
        clickText(home, "登录");
        Screens.logIn(AppLauncher.startNext(), "13800000001", "abc12345");
        clickText(home, "本地");
        AppLauncher.settle(2_000);
        clickText(home, "投票");
        AppLauncher.settle(3_000);
        WebView web = findWeb(home.getWindow().getDecorView());
        String html = page(shadowOf(web).getLastLoadedUrl());
        assertTrue(html, html.contains("梧桐巷 3 票"));
        // the page's script: xkyVote.xkyGetAppInfo(), then its login link
        Object info = shadowOf(web).getJavascriptInterface("xkyVote");
        info.getClass().getMethod("xkyGetAppInfo").invoke(info);
        AppLauncher.settle(1_000);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("javascript: getAppInfoCallback({\"system\":\"Android\""));
        String login = html.replaceAll("(?s).*href=\"(xkyVote://checkuserlogin[^\"]*)\".*", "$1").replace("&amp;", "&");
        // a login link whose callback is another site's page: the app signs and loads nothing
        String shown = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xkyVote://checkuserlogin?callbackurl=http%3A%2F%2Fvote.example.com%2FvotePage%3Fid%3D1");
        AppLauncher.settle(500);
        assertEquals(shown, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, login);
        AppLauncher.settle(1_000);
        String signed = shadowOf(web).getLastLoadedUrl();
        assertTrue(signed, signed.startsWith(server.baseUrl() + "votePage?id=1&not_login=1") && signed.contains("&uid=2001&") && signed.contains("&pageSign="));
        html = page(signed);
        assertTrue(html, html.contains("投票人：江城市民"));
        String vote = html.replaceAll("(?s).*石板街 5 票 <a href=\"([^\"]*)\".*", "$1").replace("&amp;", "&");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, vote);
        AppLauncher.settle(1_000);
        assertEquals(vote, shadowOf(web).getLastLoadedUrl());
        html = page(vote);
        assertTrue(html, html.contains("石板街 6 票") && html.contains("（已投票）"));
        // the page asks for the camera: the app asks the user, and grants it only on 允许
        List<String> answer = new ArrayList<>();
        ((com.tencent.smtt.sdk.WebView) web.getParent()).getWebChromeClient().onPermissionRequest(new com.tencent.smtt.export.external.interfaces.PermissionRequest() {
            public android.net.Uri getOrigin() { return android.net.Uri.parse(server.baseUrl()); }
            public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { answer.add("grant"); }
            public void deny() { answer.add("deny"); }
        });
        AppLauncher.settle(500);
        assertEquals(List.of(), answer);
        android.app.Dialog ask = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof android.app.AlertDialog).reduce((a, b) -> b).get();
        Screens.click(((android.app.AlertDialog) ask).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        AppLauncher.settle(500);
        assertEquals(List.of("grant"), answer);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Thread.sleep(1_100); // past the fast-click guard
        Object upload = shadowOf(web).getJavascriptInterface("thrid_link_app");
        upload.getClass().getMethod("uploadFile", String.class).invoke(upload, "pic");
        AppLauncher.settle(1_000);
        int picker = shadowOf(home).getNextStartedActivityForResult().requestCode;
        java.io.File photo = new java.io.File(home.getCacheDir(), "lane.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>(List.of(com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(home, photo.getPath())));
        shadowOf(home).callOnActivityResult(picker, Activity.RESULT_OK, com.luck.picture.lib.basic.PictureSelector.putIntentResult(picked));
        for (int i = 0; i < 20 && !shadowOf(web).getLastLoadedUrl().contains("setSubmitFile"); i++) AppLauncher.settle(500); // compressed, then uploaded
        String submitted = shadowOf(web).getLastLoadedUrl();
        assertTrue(submitted, submitted.startsWith("javascript: setSubmitFile({\"acceptType\":\"pic\",\"url\":\"http"));
        String stored = submitted.replaceAll(".*\"url\":\"([^\"]*)\".*", "$1").replace("\\/", "/");
        java.awt.image.BufferedImage got = javax.imageio.ImageIO.read(new java.net.URL(stored));
        assertEquals(64, got.getWidth());
    }

    static Activity openArticle(Activity home, String title) throws Exception {
        cn.eltetor.CoreJobsTest.click(home.getWindow().getDecorView(), title);
        AppLauncher.settle(1_000);
        Activity detail = AppLauncher.startNext();
        AppLauncher.settle(4_000);
        return detail;
    }

    static String page(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    static WebView findWeb(View v) {
        if (v instanceof WebView && v.isShown()) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView f = findWeb(((ViewGroup) v).getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The camera's part: one preview frame (luminance plane) showing a QR code of text. */
    public static void showCode(QRCodeView qr, String text) throws Exception {
        Camera camera = ReflectionHelpers.getField(qr, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height - 20, size.height - 20,
                java.util.Map.of(EncodeHintType.CHARACTER_SET, "utf-8"));
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xFF);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) frame[(y + 10) * size.width + x + 10] = 0;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        // The frame is decoded off the main thread; its result is posted back.
        for (int i = 0; i < 100 && Boolean.TRUE.equals(ReflectionHelpers.getField(qr, "decoding")); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the menu icon and lets the drawer slide in. */
    static void openDrawer(Activity home) {
        Screens.click(home.findViewById(R.id.rl_left_navagation_menu));
        frames(home);
    }

    /** Draws a second of frames, as a phone does, so that sliding views (drawer, pager) come to rest. */
    static void frames(Activity home) {
        View decor = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    /** Taps the side menu's row with this name. */
    static void clickMenu(Activity home, String name) {
        ListView list = home.findViewById(R.id.list_left_drawer);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), name) != null) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(Screens.shown(list.getChildAt(i)), position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError(name + " not in the menu: " + texts(home));
    }

    static List<String> texts(Activity a) {
        List<String> texts = new ArrayList<>();
        AppLauncher.collectTexts(a.getWindow().getDecorView(), texts);
        return texts;
    }

    /** Taps the shown view with this text, or its nearest clickable parent. */
    static void clickText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertTrue(text + " not shown", v != null);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        Screens.click(v);
    }

    /** Whether the view with this text is drawn within the screen (not on a pager's page beside it). */
    static boolean onScreen(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        return v != null && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
