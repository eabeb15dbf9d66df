package com.galvovex.fangcheng.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.home.ui.HomeJobsTest;
import com.galvovex.fangcheng.memberCenter.AccountJobsTest;
import com.galvovex.fangcheng.newsdetail.DetailJobsTest;
import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/** Events (活动): the 活动 sub-column of 本地 lists the server's events by group. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class EventJobsTest {
    private StubApiServer server;

    @Before
    public void startServer() throws Exception {
        server = AppLauncher.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void browseTheEventsOfAGroup() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        AccountJobsTest.tap(shown(home.getWindow().getDecorView(), "本地"));
        AppLauncher.settle(2_000);
        AccountJobsTest.tap(shown(home.getWindow().getDecorView(), "活动"));
        AppLauncher.settle(3_000);
        List<String> t = AccountJobsTest.texts(home);
        assertTrue(t.toString(), t.contains("江滩健步走报名开启") && t.contains("社区食堂试吃会") && t.contains("线上活动"));
        // an event's page: its enrolment is open (the event is in the 线下活动 group, the strip's second)
        AccountJobsTest.tap(shown(home.getWindow().getDecorView(), "线下活动"));
        AppLauncher.settle(2_000);
        AccountJobsTest.tap(shown(home.getWindow().getDecorView(), "江滩健步走报名开启"));
        Activity detail = AppLauncher.startNext();
        AppLauncher.settle(3_000);
        assertEquals("ActivitesDetailsActivity", detail.getClass().getSimpleName());
        TextView signUp = detail.findViewById(R.id.tv_sign_up);
        assertTrue(signUp.isShown());
        assertEquals("我要报名", signUp.getText().toString());
        // a picture link of the page without its attachment part is let be, not a crash
        WebView web = DetailJobsTest.find(detail.getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xky://image?index=1"));
    }

    /**
     * Logged in, 我要报名 opens the sign-up form, a page of the server. The web engine's part is played here:
     * the page asks for the user, the app hands it over, 提交 runs the page's submit(), which posts the form. Back on the
     * event: 取消报名, and 我的活动 lists it; cancelling there takes it off. 收藏 lists it under 我收藏的活动.
     */
    @Test
    public void enrolInAnEventAndCancel() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        AccountJobsTest.openDrawer(home);
        AccountJobsTest.tap(home.findViewById(R.id.login_head_left));
        AppLauncher.settle(2_000);
        AccountJobsTest.logIn(AppLauncher.startNext());
        AccountJobsTest.tap(shown(home.getWindow().getDecorView(), "本地"));
        AppLauncher.settle(2_000);
        AccountJobsTest.tap(shown(home.getWindow().getDecorView(), "活动"));
        AppLauncher.settle(3_000);
        AccountJobsTest.tap(shown(home.getWindow().getDecorView(), "线下活动"));
        AppLauncher.settle(2_000);
        AccountJobsTest.tap(shown(home.getWindow().getDecorView(), "江滩健步走报名开启"));
        Activity detail = AppLauncher.startNext();
        AppLauncher.settle(3_000);
        TextView signUp = detail.findViewById(R.id.tv_sign_up);
        AccountJobsTest.tap(signUp);
        Activity form = AppLauncher.startNext();
        assertEquals("ActivitesPostDetailsActivity", form.getClass().getSimpleName());
        AppLauncher.settle(2_000);
        WebView web = DetailJobsTest.find(form.getWindow().getDecorView(), WebView.class);
        String page = AccountJobsTest.read(new URL(shadowOf(web).getLastLoadedUrl()).openStream());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AccountJobsTest.group(page, "location.href = '([^']*)'"));
        AppLauncher.settle(1_000);
        JSONObject user = new JSONObject(AccountJobsTest.group(shadowOf(web).getLastLoadedUrl(), "postUserInfo\\('(.*)'\\)"));
        AccountJobsTest.tap(form.findViewById(R.id.baoliao_save));
        assertEquals("javascript:submit()", shadowOf(web).getLastLoadedUrl());
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl().replaceAll("/api/?$", "")
                + AccountJobsTest.group(page, "action=\"([^\"]*)\"")).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        post.getOutputStream().write(("aid=" + AccountJobsTest.group(page, "name=\"aid\" value=\"([^\"]*)\"") + "&uid=" + user.get("uid")
                + "&name=" + URLEncoder.encode(user.getString("nickName"), "UTF-8") + "&mobile=" + user.getString("mobile")).getBytes("UTF-8"));
        assertTrue(AccountJobsTest.read(post.getInputStream()).contains("报名成功"));
        AccountJobsTest.tap(form.findViewById(R.id.img_left_navagation_back));
        assertTrue(form.isFinishing());
        backTo(detail);
        assertEquals("取消报名", signUp.getText().toString());
        Activity mine = myEvents(home);
        assertTrue(AccountJobsTest.texts(mine).toString(), AccountJobsTest.texts(mine).contains("江滩健步走报名开启"));
        mine.finish();
        // 取消报名 on the event, confirmed
        AccountJobsTest.tap(signUp);
        AccountJobsTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ok));
        AppLauncher.settle(3_000);
        assertEquals("我要报名", signUp.getText().toString());
        mine = myEvents(home);
        assertTrue(AccountJobsTest.texts(mine).toString(), !AccountJobsTest.texts(mine).contains("江滩健步走报名开启"));
        mine.finish();
        // 收藏 on the event: 我收藏的活动 lists it
        AccountJobsTest.tap(detail.findViewById(R.id.img_collect));
        AppLauncher.settle(2_000);
        mine = myEvents(home);
        AccountJobsTest.tap(shown(mine.getWindow().getDecorView(), "我收藏的活动"));
        AppLauncher.settle(3_000);
        assertTrue(AccountJobsTest.texts(mine).toString(), AccountJobsTest.texts(mine).contains("江滩健步走报名开启"));
    }

    /**
     * 体育's floating advert leads to a sport (link type 70): its page, whose 开始导航 (the web engine's part played here)
     * hands the sport to the app, which opens the map: centred on the sport's place, its route loaded (scan button shown). A
     * point's code, scanned there, opens the point's page, whose 打卡 checks in and credits the point's score.
     */
    @Test
    public void sportPageNavigatesOnTheMap() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        // a build with location on (config.json open_location_permission; location is granted here)
        com.galvovex.fangcheng.ReaderApplication.getInstace().configBean.OverallSetting.open_location_permission = true;
        AccountJobsTest.openDrawer(home);
        AccountJobsTest.tap(home.findViewById(R.id.login_head_left));
        AppLauncher.settle(2_000);
        AccountJobsTest.logIn(AppLauncher.startNext());
        AccountJobsTest.tap(shown(home.getWindow().getDecorView(), "体育"));
        AppLauncher.settle(3_000);
        AccountJobsTest.tap(shownWithId(home.getWindow().getDecorView(), R.id.adv_layout));
        Activity sport = AppLauncher.startNext();
        assertEquals("SportDetailActivity", sport.getClass().getSimpleName());
        AppLauncher.settle(2_000);
        WebView web = DetailJobsTest.find(sport.getWindow().getDecorView(), WebView.class);
        String page = AccountJobsTest.read(new URL(shadowOf(web).getLastLoadedUrl()).openStream());
        assertTrue(page, page.contains("江滩健身步道打卡"));
        Object bridge = shadowOf(web).getJavascriptInterface("activites_app");
        bridge.getClass().getMethod("startNavigation", String.class).invoke(bridge, AccountJobsTest.group(page, "startNavigation\\('([^']*)'\\)"));
        AppLauncher.settle(1_000);
        Activity map = AppLauncher.startNext();
        assertEquals("BaiduMapActivity", map.getClass().getSimpleName());
        AppLauncher.settle(3_000);
        assertTrue(map.findViewById(R.id.scan_tv).isShown());
        com.baidu.mapapi.model.LatLng centre = ((com.baidu.mapapi.map.MapView) map.findViewById(R.id.bmapView)).getMap().getMapStatus().target;
        assertEquals(30.593, centre.latitude, 1e-3);
        assertEquals(114.305, centre.longitude, 1e-3);
        // at a point of the route (there: the phone's location), 扫码打卡 scans the point's code, whose page's 打卡 checks in
        System.setProperty("stub.location", "30.593,114.305,武汉市");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
            org.robolectric.shadows.ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo()); // the back camera
            AccountJobsTest.tap(map.findViewById(R.id.scan_tv));
            Activity scan = AppLauncher.startNext();
            AppLauncher.settle(1_000);
            HomeJobsTest.showCode(DetailJobsTest.find(scan.getWindow().getDecorView(), cn.bingoogolapple.qrcode.core.QRCodeView.class),
                    server.baseUrl() + "sport_router_detail?sportID=701&routerID=2");
            Activity point = AppLauncher.startNext();
            AppLauncher.settle(2_000);
            web = DetailJobsTest.find(point.getWindow().getDecorView(), WebView.class);
            page = AccountJobsTest.read(new URL(shadowOf(web).getLastLoadedUrl()).openStream());
            assertTrue(page, page.contains("江滩广场"));
            bridge = shadowOf(web).getJavascriptInterface("sport_app");
            String[] ids = AccountJobsTest.group(page, "requestSportPort\\(([^)]*)\\)").replace("'", "").split(",\\s*");
            bridge.getClass().getMethod("requestSportPort", String.class, String.class).invoke(bridge, ids[0], ids[1]);
            for (int i = 0; i < 20 && !shadowOf(web).getLastLoadedUrl().startsWith("javascript: sportCallBackInfo"); i++) AppLauncher.settle(500);
            assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("\"addScore\":5"));
        } finally {
            System.clearProperty("stub.location");
        }
    }

    /** The shown view with this id that takes taps. */
    public static View shownWithId(View v, int id) {
        if (!v.isShown()) return null;
        if (v.getId() == id && v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shownWithId(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The screen above closed: the event page shows again (each screen here is set up on its own, so it is resumed here). */
    private static void backTo(Activity detail) throws InterruptedException {
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        AppLauncher.settle(3_000);
    }

    /** 我的活动 of the drawer's interaction page: the events the user enrolled in. */
    private static Activity myEvents(Activity home) throws Exception {
        Activity interaction = AccountJobsTest.openFromDrawer(home, "我的活动");
        AccountJobsTest.tap(shown(interaction.getWindow().getDecorView(), "我的活动"));
        AppLauncher.settle(2_000);
        Activity mine = AppLauncher.startNext();
        AppLauncher.settle(3_000);
        return mine;
    }

    /** The shown view (or its first clickable parent) whose text is this. */
    static View shown(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shown(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
