package com.galvovex.fangcheng.memberCenter;

import com.galvovex.fangcheng.comment.Screens;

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
    }

    /** Logs in from the drawer's head as the seed's user 13800000001. */
    private void logIn() throws Exception {
        openDrawer(home);
        tap(home.findViewById(R.id.login_head_left));
        AppLauncher.settle(2_000);
        AccountJobsTest.logIn(AppLauncher.startNext());
    }

    /** Logs in from the drawer's head with QQ (installed, its account signs in). */
    private void logInWithQq() throws Exception {
        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        org.robolectric.Shadows.shadowOf(home.getPackageManager()).installPackage(qq);
        System.setProperty("stub.sharesdk.account", "QZone:qq-openid-78:QQ网友");
        openDrawer(home);
        tap(home.findViewById(R.id.login_head_left));
        AppLauncher.settle(2_000);
        Activity login = AppLauncher.startNext();
        tap(login.findViewById(R.id.img_checkbox));
        tap(login.findViewById(R.id.iv_newlogin_qq));
        AppLauncher.settle(3_000);
    }

    @After
    public void stop() {
        server.stop();
        System.clearProperty("stub.sharesdk.account");
    }

    /** From the drawer's head to the user's page, 编辑资料, a new nickname saved: the drawer shows it. */
    @Test
    public void editTheNickname() throws Exception {
        logIn();
        Activity info = openProfile();
        ((EditText) info.findViewById(R.id.personal_info_et_nickname)).setText("江城老王");
        // 地区: the picker's wheels hold the app's address list; its first entries are taken
        tap(info.findViewById(R.id.personal_info_et_adress));
        android.view.View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(com.galvovex.fangcheng.comment.Screens.texts(picker).toString(), com.galvovex.fangcheng.comment.Screens.texts(picker).contains("东城区"));
        com.galvovex.fangcheng.comment.Screens.tap(picker, "确定");
        assertTrue(((TextView) info.findViewById(R.id.personal_info_et_adress)).getText().toString().contains("东城区"));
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
        tap(again.findViewById(R.id.edit_tv));
        Activity info2 = AppLauncher.startNext();
        AppLauncher.settle(2_000);
        assertTrue(((TextView) info2.findViewById(R.id.personal_info_et_adress)).getText().toString().contains("东城区"));
    }

    /** An article read and collected from its page shows in 我的收藏. */
    @Test
    public void collectedArticleShowsInMyCollections() throws Exception {
        logIn();
        String title = "春季招聘会本周末举行，千余岗位等你来";
        ListView list = home.findViewById(R.id.newslist_fragment);
        Activity detail = null;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Map && title.equals(((Map<?, ?>) item).get("title"))) {
                Thread.sleep(600);
                Screens.click(Screens.row(list, i));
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
        // with the server out of reach, 我的收藏 opened again shows the list kept from its last load
        mine.finish();
        server.stop();
        Activity offline = openFromDrawer(home, "我的收藏");
        assertTrue(texts(offline).toString(), texts(offline).contains(title));
    }

    /** The text of the last toast (the app's toasts have their own view). */
    private static String toast() {
        return AccountJobsTest.textsOf(org.robolectric.shadows.ShadowToast.getLatestToast().getView()).toString();
    }

    /** The user's page, 编辑资料: the profile screen. */
    private Activity openProfile() throws Exception {
        openDrawer(home);
        tap(home.findViewById(R.id.login_head_left));
        AppLauncher.settle(2_000);
        Activity page = AppLauncher.startNext();
        AppLauncher.settle(2_000);
        tap(page.findViewById(R.id.edit_tv));
        Activity info = AppLauncher.startNext();
        AppLauncher.settle(2_000);
        assertEquals("PersonalInfoActivity", info.getClass().getSimpleName());
        return info;
    }

    /**
     * A QQ user without a phone: 编辑资料 > 绑定手机, a number and the code the server sent. The profile shows it, and
     * after logging out and in with QQ again the server's account carries it (the button now changes it).
     */
    @Test
    public void bindThePhone() throws Exception {
        logInWithQq();
        Activity info = openProfile();
        TextView button = info.findViewById(R.id.tv_bing_phone_btn);
        assertEquals(info.getString(R.string.other_bing_phone_text), button.getText().toString());
        tap(button);
        Activity bind = AppLauncher.startNext();
        AppLauncher.settle(1_000);
        assertEquals(info.getString(R.string.finish), ((TextView) bind.findViewById(R.id.btn_regist)).getText().toString());
        ((EditText) bind.findViewById(R.id.edit_phone_num)).setText("13800000021");
        AccountJobsTest.getCode(bind);
        ((EditText) bind.findViewById(R.id.edt_regist_code)).setText(server.smsCode("13800000021"));
        tap(bind.findViewById(R.id.btn_regist));
        AppLauncher.settle(3_000);
        assertTrue(bind.isFinishing());
        assertEquals("13800000021", ((TextView) info.findViewById(R.id.tv_others_phone)).getText().toString());
        // 编辑资料's top-right logout is kept hidden by its code (INVISIBLE); the user goes back and logs out
        // from 设置's 退出登录
        info.finish();
        Activity settings = openFromDrawer(home, "设置");
        tap(settings.findViewById(R.id.setting_logout_tv));
        AccountJobsTest.confirmDialog();
        AppLauncher.settle(2_000);
        logInWithQq();
        Activity again = openProfile();
        assertEquals("13800000021", ((TextView) again.findViewById(R.id.tv_others_phone)).getText().toString());
        assertEquals(info.getString(R.string.other_bing_phone_again_text), ((TextView) again.findViewById(R.id.tv_bing_phone_btn)).getText().toString());
        // 更换手机号: another user's number is refused, a free one replaces it
        tap(again.findViewById(R.id.tv_bing_phone_btn));
        Activity change = AppLauncher.startNext();
        AppLauncher.settle(1_000);
        for (String phone : new String[]{"13800000002", "13800000022"}) {
            ((EditText) change.findViewById(R.id.edit_phone_num)).setText(phone);
            AccountJobsTest.getCode(change);
            ((EditText) change.findViewById(R.id.edt_regist_code)).setText(server.smsCode(phone));
            tap(change.findViewById(R.id.btn_regist));
            AppLauncher.settle(3_000);
            if (phone.endsWith("02")) {
                assertEquals("[" + info.getString(R.string.other_changing_phone_fail) + "]", toast());
                assertTrue(!change.isFinishing());
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61)); // the resend countdown
            }
        }
        assertTrue(change.isFinishing());
        assertEquals("13800000022", ((TextView) again.findViewById(R.id.tv_others_phone)).getText().toString());
    }

    /** 编辑资料 > 头像 > 相册: the cropped picture goes to the object store, the server keeps its url, the drawer shows it. */
    @Test
    public void changeTheAvatar() throws Exception {
        logIn();
        Activity info = openProfile();
        tap(info.findViewById(R.id.personal_info_change_head));
        org.robolectric.Shadows.shadowOf(info.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.view_personal_lay2));
        AppLauncher.settle(1_000);
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(info).getNextStartedActivityForResult();
        assertNotNull(pick);
        // the gallery: the user picks a photo and crops it square
        java.io.File cut = new java.io.File(info.getCacheDir(), "CROP_20261215.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(90, 90, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", cut);
        com.luck.picture.lib.entity.LocalMedia media = com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(info, cut.getPath());
        media.setCut(true);
        media.setCutPath(cut.getPath());
        org.robolectric.Shadows.shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
                com.luck.picture.lib.basic.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.List.of(media))));
        AppLauncher.settle(4_000);
        assertTrue(info.isFinishing());
        assertTrue(server.objects.keySet().toString(), server.objects.keySet().stream().anyMatch(k -> k.endsWith("CROP_20261215.jpg")));
        openDrawer(home);
        AppLauncher.settle(2_000);
        android.graphics.drawable.Drawable head = ((android.widget.ImageView) home.findViewById(R.id.login_head_left)).getDrawable();
        assertEquals(90, head.getIntrinsicWidth());
    }

    /**
     * 设置 > 账号与安全 (a phone user: the password row, no third-party rows by the build's config) > 修改密码: the
     * code the server sent to the account's own number and a new one; logging in again takes the new password.
     */
    @Test
    public void accountSecurityChangesThePassword() throws Exception {
        logIn();
        Activity settings = openFromDrawer(home, "设置");
        tap(settings.findViewById(R.id.btn_user_layout));
        Activity safety = AppLauncher.startNext();
        AppLauncher.settle(1_000);
        assertEquals("UserSafetyActivity", safety.getClass().getSimpleName());
        assertEquals(android.view.View.GONE, safety.findViewById(R.id.third_layout).getVisibility());
        tap(safety.findViewById(R.id.btn_password_layout));
        Activity change = AppLauncher.startNext();
        AppLauncher.settle(1_000);
        assertEquals("13800000001", ((EditText) change.findViewById(R.id.edit_phone_num)).getText().toString());
        AccountJobsTest.getCode(change);
        ((EditText) change.findViewById(R.id.edt_regist_code)).setText(server.smsCode("13800000001"));
        ((EditText) change.findViewById(R.id.edt_regist_pwd_one)).setText("new12345");
        tap(change.findViewById(R.id.btn_regist));
        AppLauncher.settle(3_000);
        assertTrue(change.isFinishing());
        assertEquals("[重置密码成功]", toast());
        tap(settings.findViewById(R.id.setting_logout_tv));
        AccountJobsTest.confirmDialog();
        AppLauncher.settle(2_000);
        openDrawer(home);
        tap(home.findViewById(R.id.login_head_left));
        AppLauncher.settle(2_000);
        Activity login = AppLauncher.startNext();
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("new12345");
        tap(login.findViewById(R.id.img_checkbox));
        tap(login.findViewById(R.id.btn_login));
        AppLauncher.settle(3_000);
        openDrawer(home);
        assertEquals("江城市民", ((TextView) home.findViewById(R.id.title_nickname_left)).getText().toString());
    }

    /**
     * A site that checks residents before they register (its verify_base_user_sid): 注册 opens the identity check; a
     * wrong name gets the server's message, the right code and name go on to registration. Once an account holds
     * the resident, the check says it was used.
     */
    @Test
    public void realNameCheckBeforeRegistering() throws Exception {
        com.galvovex.fangcheng.ReaderApplication.getInstace().configBean.FenceSetting.verify_base_user_sid = "your_site_id";
        openDrawer(home);
        tap(home.findViewById(R.id.login_head_left));
        AppLauncher.settle(2_000);
        Activity login = AppLauncher.startNext();
        tap(login.findViewById(R.id.img_checkbox));
        tap(login.findViewById(R.id.btn_regist));
        Activity verify = AppLauncher.startNext();
        assertEquals("UserInfoVerifyActivity", verify.getClass().getSimpleName());
        ((EditText) verify.findViewById(R.id.edit_verify_pwd)).setText("JC20260815");
        ((EditText) verify.findViewById(R.id.edit_verify_name)).setText("李强");
        tap(verify.findViewById(R.id.btn_user_info_verify));
        AppLauncher.settle(2_000);
        assertEquals("[身份验证码与姓名不匹配]", toast());
        ((EditText) verify.findViewById(R.id.edit_verify_name)).setText("李明");
        tap(verify.findViewById(R.id.btn_user_info_verify));
        AppLauncher.settle(2_000);
        assertTrue(verify.isFinishing());
        Activity register = AppLauncher.startNext();
        assertEquals("NewRegisterActivity2", register.getClass().getSimpleName());
        ((EditText) register.findViewById(R.id.edit_phone_num)).setText("13800000031");
        AccountJobsTest.getCode(register);
        ((EditText) register.findViewById(R.id.edt_regist_code)).setText(server.smsCode("13800000031"));
        ((EditText) register.findViewById(R.id.edt_regist_pwd_one)).setText("abc12345");
        tap(register.findViewById(R.id.btn_regist));
        AppLauncher.settle(3_000);
        assertTrue(register.isFinishing());
        // the same resident again, from a new identity check
        tap(login.findViewById(R.id.btn_regist));
        Activity again = AppLauncher.startNext();
        ((EditText) again.findViewById(R.id.edit_verify_pwd)).setText("JC20260815");
        ((EditText) again.findViewById(R.id.edit_verify_name)).setText("李明");
        tap(again.findViewById(R.id.btn_user_info_verify));
        AppLauncher.settle(2_000);
        assertEquals("[该验证信息已被验证过，请确认后再提交。]", toast());
    }
}
