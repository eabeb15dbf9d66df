package com.galvovex.fangcheng.political;

import static com.galvovex.fangcheng.newsdetail.DetailJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.comment.Screens;
import com.galvovex.fangcheng.memberCenter.AccountJobsTest;
import com.galvovex.fangcheng.memberCenter.beans.AccountBaseInfo;
import com.galvovex.fangcheng.newsdetail.DetailJobsTest;
import com.galvovex.fangcheng.server.StubApiServer;
import com.galvovex.fangcheng.widget.WheelView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Questions to the government (问政): the list by catalog type, a reply's page, asking one; the 政情 columns. From the 本地 tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class PoliticalJobsTest {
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
    public void readPoliticalRepliesByCatalogType() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        click(home, "本地");
        AppLauncher.settle(2000);
        click(home, "问政");
        AppLauncher.settle(3000);
        List<String> all = visibleTexts(home);
        assertTrue(all.toString(), all.contains("老旧小区改造何时开工") && all.contains("幸福路公交站台能否加装雨棚"));
        click(home, "建议");
        AppLauncher.settle(2000);
        List<String> advice = visibleTexts(home);
        assertTrue(advice.toString(), advice.contains("幸福路公交站台能否加装雨棚") && advice.contains("已回复"));
        assertFalse(advice.toString(), advice.contains("老旧小区改造何时开工"));
        click(home, "幸福路公交站台能否加装雨棚");
        AppLauncher.settle(1000);
        Activity detail = AppLauncher.startNext();
        assertEquals("LinkPoliticalDetailActivity", detail.getClass().getSimpleName());
        AppLauncher.settle(3000);
        // the reply page shows the question's likes from the server's count
        assertEquals("2", ((TextView) detail.findViewById(com.galvovex.fangcheng.R.id.tv_detail_praise_num)).getText().toString());
        // the page is the server's, with the department's reply
        String page = shadowOf(DetailJobsTest.find(detail.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(server.baseUrl().replace("api/", "") + "politicsDetail/1501_cityapp.html"));
        assertTrue(AccountJobsTest.read(new java.net.URL(page).openStream()).contains("已列入明年站台改造计划。"));
        // the page asks for its user (checkUserLogin): logged out, the app opens the login; then it hands the user to the page
        WebView web = DetailJobsTest.find(detail.getWindow().getDecorView(), WebView.class);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xky://checkUserLogin?url=" + page);
        AppLauncher.settle(1000);
        Screens.logIn(AppLauncher.startNext(), "13800000001", "abc12345");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xky://checkUserLogin?url=" + page);
        AppLauncher.settle(500);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("javascript: postUserInfo('"));
        // a link to another site's page opened in the same view (xky_newpage=0): that page gets no user
        String other = "http://www.example.com/notice.html?xky_newpage=0";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, other);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xky://checkUserLogin?url=" + other);
        AppLauncher.settle(500);
        assertEquals(other, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void askTheGovernmentAndSeeItInMyQuestions() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        // the department answers the user's question 1502 (the user's tip-off 600 has its reply already)
        server.coll("politicals").stream().filter(p -> p.get("fileID").getAsInt() == 1502).findFirst().get().addProperty("answerContent", "年内开工。");
        click(home, "本地");
        AppLauncher.settle(2000);
        click(home, "问政");
        AppLauncher.settle(3000);
        // not logged in: 我要问政 opens the login screen, and after it the question form
        Screens.click(shown(home.getWindow().getDecorView(), R.id.tv_political_detail_i_take));
        AppLauncher.settle(1000);
        Screens.logIn(AppLauncher.startNext(), "13800000001", "abc12345");
        Activity form = Screens.next();
        assertEquals("MyPoliticalListActivity", form.getClass().getSimpleName());
        pick(form, R.id.political_class_dialog, 1);
        pick(form, R.id.political_group_dialog, 1);
        Screens.tap(form, R.id.political_city_dialog);
        ListView regions = Screens.dialog().findViewById(R.id.listview);
        Screens.tapRow(regions, 2); // the list's first row is its header: 2 = 江汉区
        AppLauncher.settle(500);
        assertEquals(List.of("建议", "市交通局", "江汉区"), List.of(text(form, R.id.political_class_dialog),
                text(form, R.id.political_group_dialog), text(form, R.id.political_city_dialog)));
        ((TextView) form.findViewById(R.id.political_title_edit)).setText("江汉路夜间噪音扰民");
        ((TextView) form.findViewById(R.id.political_content_edit)).setText("江汉路沿街商铺夜间音响声音过大，影响居民休息。");
        ((CompoundButton) form.findViewById(R.id.political_privacy_check)).setChecked(true);
        // a picture from the gallery: the add tile, 相册, then the picker's result
        shadowOf(form.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView grid = form.findViewById(R.id.grideview_images_bl);
        Screens.tapRow(grid, 0);
        Screens.tap(shadowOf(form.getApplication()).getLatestPopupWindow().getContentView(), "相册");
        File photo = new File(form.getCacheDir(), "noise.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(form).callOnActivityResult(shadowOf(form).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(List.of(LocalMedia.generateLocalMedia(form, photo.getPath())))));
        AppLauncher.settle(1000);
        Screens.tap(form, R.id.img_right_galley);
        // the picture goes up first, then the question is sent
        for (long end = System.currentTimeMillis() + 20_000; !form.isFinishing() && System.currentTimeMillis() < end; ) {
            AppLauncher.settle(500);
        }
        assertTrue(form.isFinishing());
        assertEquals(1, server.objects.size());
        // 我的活动 marks 我的问政 and 我的报料 for the unread replies; 我的问政 lists it (and not other users' questions)
        Activity interaction = AccountJobsTest.openFromDrawer(home, "我的活动");
        assertEquals(List.of(true, true), List.of(newReplies(interaction, "我的问政"), newReplies(interaction, "我的报料")));
        Screens.tap(interaction, "我的问政");
        Activity mine = Screens.next();
        List<String> texts = visibleTexts(mine);
        assertTrue(texts.toString(), texts.contains("江汉路夜间噪音扰民"));
        assertFalse(texts.toString(), texts.contains("幸福路公交站台能否加装雨棚"));
        mine.finish();
        Screens.tap(interaction, "我的报料");
        Screens.next().finish();
        // back on 我的活动, which reads the counts again: the marks are gone, and the server counts the replies seen
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(interaction);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(interaction);
        AppLauncher.settle(2000);
        assertEquals(List.of(false, false), List.of(newReplies(interaction, "我的问政"), newReplies(interaction, "我的报料")));
        AccountBaseInfo.InteractionEntity counts = cn.eltetor.LoginState.accountInfo.getInteraction();
        assertEquals(List.of(0, 0), List.of(counts.getPoliticsReply(), counts.getTipoffReply()));
    }

    /** Whether the 我的活动 entry with this name shows its new-reply mark. */
    static boolean newReplies(Activity interaction, String name) {
        View item = find(interaction.getWindow().getDecorView(), name);
        while (item.findViewById(R.id.view_new_data) == null) {
            item = (View) item.getParent();
        }
        return item.findViewById(R.id.view_new_data).getVisibility() == View.VISIBLE;
    }

    @Test
    public void politicalColumnsShowLeadersAndTheirPage() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        click(home, "本地");
        AppLauncher.settle(2000);
        click(home, "政情");
        AppLauncher.settle(4000);
        List<String> leaders = visibleTexts(home);
        assertTrue(leaders.toString(), leaders.containsAll(List.of("市领导", "市直部门", "张明", "市委副书记、市长", "李华")));
        assertFalse(leaders.toString(), leaders.contains("市交通运输局"));
        click(home, "市直部门");
        AppLauncher.settle(3000);
        assertTrue(visibleTexts(home).toString(), visibleTexts(home).contains("市交通运输局"));
        click(home, "市领导");
        AppLauncher.settle(2000);
        click(home, "张明");
        Activity page = Screens.next();
        assertEquals("HomePoliticalDetailActivity", page.getClass().getSimpleName());
        assertTrue(visibleTexts(page).toString(), visibleTexts(page).containsAll(List.of("张明", "市委副书记、市长")));
        page.finish();
        // 市领导's area button: the area's towns, and a town's page under its title bar: its top articles' banner (newest first), then its columns
        click(home, "本地政务");
        GridView towns = Screens.next().findViewById(R.id.gv_home_local_political);
        Screens.tapRow(towns, 0);
        Activity town = Screens.next();
        assertEquals("LocalPoliticalDetailActivity", town.getClass().getSimpleName());
        assertTrue(visibleTexts(town).toString(), visibleTexts(town).contains("城关镇老街改造完工"));
        Banner banner = town.findViewById(R.id.header_banner);
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        AppLauncher.settle(500);
        assertTrue(visibleTexts(town).toString(), visibleTexts(town).contains("城关镇召开全镇干部大会") && !visibleTexts(town).contains("城关镇老街改造完工"));
        View row = find(town.getWindow().getDecorView(), "城关镇党委书记");
        int[] at = new int[2];
        row.getLocationOnScreen(at);
        assertTrue(visibleTexts(town).containsAll(List.of("城关镇", "王强")) && at[1] + row.getHeight() <= town.getWindow().getDecorView().getHeight());
    }

    @Test
    public void searchPoliticalReplies() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        click(home, "本地");
        AppLauncher.settle(2000);
        click(home, "问政");
        AppLauncher.settle(3000);
        Screens.click(shown(home.getWindow().getDecorView(), R.id.btn_search));
        Activity search = Screens.next();
        assertEquals("SearchPoliticalActivity", search.getClass().getSimpleName());
        ((TextView) search.findViewById(R.id.et_search_keyword)).setText("公交");
        Screens.tap(search, R.id.bt_search_searchbt);
        AppLauncher.settle(3000);
        List<String> found = visibleTexts(search);
        assertTrue(found.toString(), found.contains("幸福路公交站台能否加装雨棚"));
        assertFalse(found.toString(), found.contains("老旧小区改造何时开工"));
    }

    /** Opens a picker and turns its wheel to the item at index; the first turn after opening applies the remembered choice. */
    private static void pick(Activity form, int field, int index) throws Exception {
        Screens.tap(form, field);
        WheelView wheel = Screens.dialog().findViewById(R.id.wheelListview);
        for (int turn = 0; turn < 2; turn++) {
            wheel.scrollTo(0, index * wheel.getHeight() / 5);
            wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
            AppLauncher.settle(600);
        }
        Screens.dialog().dismiss();
    }

    /** The shown view with this id (layouts of several pages hold the same ids). */
    public static View shown(View v, int id) {
        if (!v.isShown() || !onCurrentPage(v)) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shown(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The texts a user sees: shown text views, of each pager only its current page. */
    public static List<String> visibleTexts(Activity a) {
        List<String> texts = new ArrayList<>();
        collect(a.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (!v.isShown() || !onCurrentPage(v)) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
    }

    /** False for a pager's page other than its current one (the host draws no frames, so pages are not scrolled away). */
    private static boolean onCurrentPage(View v) {
        if (!(v.getParent() instanceof ViewPager) || ((ViewPager.LayoutParams) v.getLayoutParams()).isDecor) return true;
        try {
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(v.getLayoutParams()) == ((ViewPager) v.getParent()).getCurrentItem();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the visible view holding this text (or its first clickable parent). */
    public static void click(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text + " not in " + visibleTexts(a), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        assertTrue(Screens.click(v));
    }

    public static View find(View v, String text) {
        if (!v.isShown() || !onCurrentPage(v)) return null;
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
