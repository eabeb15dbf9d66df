package com.galvovex.fangcheng.newsdetail;

import com.galvovex.fangcheng.comment.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.political.PoliticalJobsTest;
import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Article detail jobs: each opened from the home list as a user taps the article's row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class DetailJobsTest {

    @Test
    public void newsArticleShowsItsTitleAndBody() throws Exception {
        // The seed with one article of the home list the server fails on (answers 500): a record it can't render.
        com.google.gson.JsonObject seed = com.google.gson.JsonParser.parseString(new String(Files.readAllBytes(java.nio.file.Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (com.google.gson.JsonElement a : seed.getAsJsonArray("articles")) {
            if (a.getAsJsonObject().get("fileID").getAsInt() == 1001) {
                a.getAsJsonObject().addProperty("images", "");
            }
        }
        java.nio.file.Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("java.vm.name", "Dalvik");
        StubApiServer server = new StubApiServer(file);
        server.start(android.net.Uri.parse(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
        try {
            Activity home = AppLauncher.startApp(60_000);
            Activity detail = openFromHome(home, "春季招聘会本周末举行，千余岗位等你来");
            assertEquals("NewsDetailActivity", detail.getClass().getSimpleName());
            // The page is the downloaded template beside the article's data (article.js), which it shows.
            WebView web = find(detail.getWindow().getDecorView(), WebView.class);
            String url = await(() -> shadowOf(web).getLastLoadedUrl());
            assertTrue(url, url.contains("/localClientTemplate/news_detail.html?") && url.contains("&aid=1002"));
            assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode()); // no http scripts in an https frame
            File dir = new File(java.net.URI.create(url.substring(0, url.indexOf('?'))).getPath()).getParentFile();
            String data = new String(Files.readAllBytes(new File(dir, "article.js").toPath()), StandardCharsets.UTF_8);
            assertTrue(data, data.contains("春季招聘会本周末举行，千余岗位等你来") && data.contains("本周末将在会展中心举办春季大型招聘会"));
            assertEquals("1", text(detail, R.id.tv_detail_praise_num));
            // the article the server fails on: its page shows its error, not endless loading
            detail.finish();
            Activity failed = openFromHome(home, "城市更新行动全面启动，老旧小区焕新颜");
            assertNotNull("no error shown", await(() -> failed.findViewById(R.id.layout_error).isShown() ? true : null));
        } finally {
            server.stop();
        }
    }

    @Test
    public void photoSetShowsItsPicturesOneByOneZoomable() throws Exception {
        StubApiServer server = AppLauncher.startServer();
        try {
            Activity photos = openFromHome("组图：滨江公园秋色");
            assertEquals("ImageViewActivity", photos.getClass().getSimpleName());
            assertEquals("组图：滨江公园秋色", text(photos, R.id.tv_img_detail_title));
            assertEquals("1/3", text(photos, R.id.tv_page_header));
            assertEquals("银杏大道一片金黄", text(photos, R.id.tv_img_detail_content));
            ViewPager pager = photos.findViewById(R.id.image_viewpager);
            pager.setCurrentItem(1);
            AppLauncher.settle(500);
            assertEquals("2/3", text(photos, R.id.tv_page_header));
            assertEquals("亲水平台上的游客", text(photos, R.id.tv_img_detail_content));
            // each page is a zoomable picture: the server's, filling the page
            uk.co.senab.photoview.PhotoView picture = await(() -> {
                uk.co.senab.photoview.PhotoView p = find(pager, uk.co.senab.photoview.PhotoView.class);
                return p != null && p.getDrawable() instanceof android.graphics.drawable.BitmapDrawable ? p : null;
            });
            assertTrue(picture != null && picture.getHeight() > 0);
        } finally {
            server.stop();
        }
    }

    @Test
    public void specialTopicShowsItsSectionsAndTheirArticles() throws Exception {
        StubApiServer server = AppLauncher.startServer();
        try {
            Activity special = openFromHome("专题：城市马拉松");
            assertEquals("NewsSpecialActivity", special.getClass().getSimpleName());
            AppLauncher.settle(2_000);
            List<String> texts = new ArrayList<>();
            AppLauncher.collectTexts(special.getWindow().getDecorView(), texts);
            for (String shown : new String[]{"三万跑者奔跑在城市街头", "赛事动态", "跑者故事", "马拉松赛道沿线交通管制公告", "七旬老人第十次跑完全马"}) {
                assertTrue(shown + " in " + texts, texts.contains(shown));
            }
            assertEquals("赛事动态", text(special, R.id.news_special_item_title_tv)); // the first section's heading row
        } finally {
            server.stop();
        }
    }

    @Test
    public void likeCountsOnceAndCollectAsksForLogin() throws Exception {
        StubApiServer server = AppLauncher.startServer();
        try {
            Activity detail = openFromHome("春季招聘会本周末举行，千余岗位等你来");
            assertEquals("1", text(detail, R.id.tv_detail_praise_num));
            Screens.click(detail.findViewById(R.id.img_detail_praise));
            assertEquals("2", await(() -> "2".equals(text(detail, R.id.tv_detail_praise_num)) ? "2" : null));
            // a second tap on the same article (on the liked picture that now shows) is not sent again
            Thread.sleep(1_100); // past the fast-click guard
            Screens.click(detail.findViewById(R.id.img_detail_praise_cancle));
            AppLauncher.settle(1_000);
            assertEquals("2", text(detail, R.id.tv_detail_praise_num));
            // collecting needs a user: a logged-out reader is taken to log in
            Screens.click(detail.findViewById(R.id.img_btn_detail_collect));
            AppLauncher.settle(500);
            android.content.Intent next = shadowOf(detail.getApplication()).getNextStartedActivity();
            assertEquals("NewLoginActivity", next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        } finally {
            server.stop();
        }
    }

    @Test
    public void linkOpensItsPageFromTheServer() throws Exception {
        StubApiServer server = AppLauncher.startServer();
        try {
            Activity page = openFromHome("外链：市民服务指南");
            assertEquals("LinkNewsDetailActivity", page.getClass().getSimpleName());
            // the page its web view was pointed at (the page script calls that follow replace its last URL)
            java.lang.reflect.Field field = page.getClass().getDeclaredField("newsUrl");
            field.setAccessible(true);
            String url = (String) field.get(page);
            assertTrue(url, url.contains("/link_detail?newsid=951_"));
            // what the page shows: the stand-in server's page of the article
            String html = new String(new java.net.URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.contains("外链：市民服务指南") && html.contains("办事指南一网查询。"));
            // a login link whose callback is another site's page: the app signs and loads nothing
            WebView web = find(page.getWindow().getDecorView(), WebView.class);
            String shown = shadowOf(web).getLastLoadedUrl();
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "xkyVote://checkuserlogin?callbackurl=http%3A%2F%2Fvote.example.com%2FvotePage%3Fid%3D1");
            AppLauncher.settle(500);
            assertEquals(shown, shadowOf(web).getLastLoadedUrl());
            // the page's picture input: storage denied answers it empty, and so does a chooser the user backs out of
            android.webkit.WebChromeClient.FileChooserParams image = new android.webkit.WebChromeClient.FileChooserParams() {
                public int getMode() { return MODE_OPEN; }
                public String[] getAcceptTypes() { return new String[]{"image/*"}; }
                public boolean isCaptureEnabled() { return false; }
                public CharSequence getTitle() { return null; }
                public String getFilenameHint() { return null; }
                public android.content.Intent createIntent() { return null; }
            };
            android.net.Uri[][] chosen = {{}, {}};
            shadowOf(web).getWebChromeClient().onShowFileChooser(web, v -> chosen[0] = v, image);
            org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
            page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
            shadowOf(page.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            shadowOf(web).getWebChromeClient().onShowFileChooser(web, v -> chosen[1] = v, image);
            shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
            org.junit.Assert.assertArrayEquals(new Object[2], chosen);
        } finally {
            server.stop();
        }
    }

    /** A special column (专栏) in 本地 / 观点's service categories: its entry opens the column's page, its sub-columns as tabs, each with its articles. */
    @Test
    public void specialColumnShowsItsSubColumnsAndTheirArticles() throws Exception {
        StubApiServer server = AppLauncher.startServer();
        try {
            Activity home = AppLauncher.startApp(60_000);
            for (String tap : new String[]{"本地", "观点", "江城观察"}) {
                PoliticalJobsTest.click(home, tap);
                AppLauncher.settle(2_000);
            }
            Activity column = AppLauncher.startNext();
            assertEquals("NewSpecialColumnActivity", column.getClass().getSimpleName());
            List<String> shown = await(() -> PoliticalJobsTest.visibleTexts(column).contains("老城改造要留住烟火气") ? PoliticalJobsTest.visibleTexts(column) : null);
            assertTrue(PoliticalJobsTest.visibleTexts(column).toString(), shown != null && shown.containsAll(List.of("专栏", "观察评论", "人物访谈")));
            assertFalse(shown.toString(), shown.contains("方城政务")); // no subscription column is filed under 江城观察
            PoliticalJobsTest.click(column, "人物访谈");
            shown = await(() -> PoliticalJobsTest.visibleTexts(column).contains("对话社区书记：小巷里的大民生") ? PoliticalJobsTest.visibleTexts(column) : null);
            assertTrue(PoliticalJobsTest.visibleTexts(column).toString(), shown != null && !shown.contains("老城改造要留住烟火气"));
        } finally {
            server.stop();
        }
    }

    /**
     * The media-stream SDK's search, which the home screen sets up (stream switch on): the bar's search box opens the search
     * page, a keyword gives the stream's results, and the page keeps the keyword among its histories for the next visit.
     * Nothing in the app opens the bar (README): it is opened as the SDK's host would.
     */
    @Test
    public void streamSearchShowsResultsAndKeepsTheKeyword() throws Exception {
        com.galvovex.fangcheng.bean.ConfigBean.ManaSDKBean mana = com.galvovex.fangcheng.ReaderApplication.getInstace().configBean.OverallSetting.ManaSDK;
        mana.mana_init_switch_flag = true;
        mana.mana_appkey = "fcgx";
        StubApiServer server = AppLauncher.startServer();
        try {
            Activity home = AppLauncher.startApp(60_000);
            Activity bar = AppLauncher.start(new android.content.Intent(home, com.dm.mdstream.ui.StreamSearchBarActivity.class).putExtra("recKey", "home-rec"));
            Screens.click(bar.findViewById(R.id.search_box));
            Activity search = AppLauncher.startNext();
            AppLauncher.settle(2_000);
            android.widget.EditText input = search.findViewById(R.id.search_input);
            input.setText("经济");
            input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            AppLauncher.settle(2_000);
            String url = shadowOf(find(search.findViewById(R.id.search_container), WebView.class)).getLastLoadedUrl();
            assertTrue(url, url.contains("appKey=fcgx&keyword=%E7%BB%8F%E6%B5%8E"));
            assertTrue(new String(new java.net.URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("全市经济工作会议召开"));
            search.finish();
            Screens.click(bar.findViewById(R.id.search_box));
            Activity again = AppLauncher.startNext();
            AppLauncher.settle(1_000);
            assertTrue(PoliticalJobsTest.visibleTexts(again).toString(), PoliticalJobsTest.visibleTexts(again).contains("经济"));
        } finally {
            server.stop();
        }
    }

    /** From the app's start: the home list's row of the article titled title is tapped; the screen it opens comes up. */
    public static Activity openFromHome(String title) throws Exception {
        return openFromHome(AppLauncher.startApp(60_000), title);
    }

    /** The row of the article titled title is tapped in the home list of home; the screen it opens comes up. */
    public static Activity openFromHome(Activity home, String title) throws Exception {
        ListView list = home.findViewById(R.id.newslist_fragment);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Map && title.equals(((Map<?, ?>) item).get("title"))) {
                View row = Screens.row(list, i); // the list scrolled to the row as a user would
                Screens.click(row);
                Activity next = AppLauncher.startNext();
                assertNotNull("nothing opened for " + title, next);
                AppLauncher.settle(3_000);
                return next;
            }
        }
        throw new AssertionError("no row titled " + title);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the app until value gives something (at most 10 s). */
    public static <T> T await(java.util.function.Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 20 && value.get() == null; i++) {
            AppLauncher.settle(500);
        }
        return value.get();
    }

    public static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }
}
