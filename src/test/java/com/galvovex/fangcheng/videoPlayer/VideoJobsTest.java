package com.galvovex.fangcheng.videoPlayer;

import static com.galvovex.fangcheng.newsdetail.DetailJobsTest.find;
import static com.galvovex.fangcheng.newsdetail.DetailJobsTest.openFromHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.player.IPlayer;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.comment.Screens;
import com.galvovex.fangcheng.newsdetail.DetailJobsTest;
import com.galvovex.fangcheng.smallVideo.view.AliyunListPlayerView;
import com.galvovex.fangcheng.videoPlayer.ui.VideoDetailsActivity;
import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Video and live jobs, each opened from the home list as a user taps the article's row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class VideoJobsTest {

    @Test
    public void liveBroadcastShowsItsHeaderTabsAndReports() throws Exception {
        StubApiServer server = AppLauncher.startServer();
        try {
            Activity live = openFromHome("城市马拉松鸣枪开跑，现场直播");
            assertEquals("LivingListItemDetailActivity", live.getClass().getSimpleName());
            // the title shows in the player's bar once the live's line has come
            DetailJobsTest.await(() -> Screens.texts(live).contains("城市马拉松鸣枪开跑，现场直播") ? true : null);
            List<String> texts = new ArrayList<>();
            AppLauncher.collectTexts(live.getWindow().getDecorView(), texts);
            for (String shown : new String[]{"城市马拉松鸣枪开跑，现场直播", "三万名跑者从市民广场出发。", "直播", "简介", "评论"}) {
                assertTrue(shown + " in " + texts, texts.contains(shown));
            }
            // the reports of the live, as its list binds them
            RecyclerView reports = live.findViewById(R.id.see_detail_living_list2);
            List<String> rows = new ArrayList<>();
            RecyclerView.Adapter adapter = reports.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(reports, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                collectAll(holder.itemView, rows);
            }
            assertTrue(rows.toString(), rows.contains("七点半，发令枪响，全程组选手出发。") && rows.contains("领跑集团已通过十公里折返点。"));
            // the intro tab (the middle one for the order "2,1,3") shows the live's text in its page
            Screens.tap(live, "简介");
            assertEquals(1, ((ViewPager) live.findViewById(R.id.viewpager_detail_fragment_content)).getCurrentItem());
            WebView intro = live.findViewById(R.id.webViewHtml);
            assertTrue(intro.getMeasuredHeight() > 0 && shadowOf(intro).getLastLoadDataWithBaseURL().data.contains("三万名跑者从市民广场出发。"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void liveCommentsTabShowsNewMessages() throws Exception {
        StubApiServer server = AppLauncher.startServer();
        try {
            Activity live = openFromHome("城市马拉松鸣枪开跑，现场直播");
            AppLauncher.settle(2_000);
            Screens.tap(live, "评论");
            AppLauncher.settle(2_000);
            RecyclerView comments = live.findViewById(R.id.comment_list);
            assertEquals(Arrays.asList("跑友们加油！"), rows(comments, R.id.text_newcomment_content));
            assertTrue(Screens.texts(live).toString(), !Screens.texts(live).contains("暂无讨论"));
            // another viewer comments from their phone while the tab is open
            post(server, "loginDy", "mobile=13800000002&password=abc12345&deviceID=phone2");
            String sent = post(server, "submitCommentPro", "rootID=1013&parentID=-1&sourceType=1&articleType=6&userID=2002&deviceID=phone2&content="
                    + java.net.URLEncoder.encode("第一次现场看马拉松", "UTF-8"));
            assertTrue(sent, sent.contains("评论成功"));
            // the tab's poll (every 15 s) finds it: the new-message notice, and a tap on it adds it to the list
            AppLauncher.settle(17_000);
            assertTrue(Screens.texts(live).toString(), Screens.texts(live).contains("1条新消息"));
            Screens.tap(live, "1条新消息");
            assertEquals(Arrays.asList("跑友们加油！", "第一次现场看马拉松"), rows(comments, R.id.text_newcomment_content));
        } finally {
            server.stop();
        }
    }

    /** A live open to tips (打赏): its payers from the server, the tip dialog with the live's amount, a guest sent to log in. */
    @Test
    public void paidLiveListsPayersAndSendsGuestToLogIn() throws Exception {
        StubApiServer server = AppLauncher.startServer();
        try {
            Activity live = openFromHome("城市马拉松鸣枪开跑，现场直播");
            AppLauncher.settle(2_000);
            // the tip button sits in the comment bar, shown on the comment tab of a live that refreshes itself
            Screens.tap(live, "评论");
            View pay = live.findViewById(R.id.see_list_item_detail_tv_pay);
            assertTrue(pay.isShown());
            Screens.click(live.findViewById(R.id.see_list_item_detail_lay_user));
            AppLauncher.settle(1_000);
            ListView payers = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < payers.getAdapter().getCount(); i++) {
                rows.add(String.valueOf(payers.getAdapter().getItem(i)));
            }
            assertEquals(Arrays.asList("老街坊  赞赏了 2.00 元", "江城市民  赞赏了 5.00 元"), rows);
            Screens.click(pay);
            View dialog = Screens.dialog().getWindow().getDecorView();
            assertEquals("2.00", ((TextView) dialog.findViewById(R.id.pay_view_amount_tv)).getText().toString());
            Screens.click(dialog.findViewById(R.id.pay_view_sure_tv));
            AppLauncher.settle(1_000);
            Screens.logIn(Screens.next(), "13800000001", "abc12345");
        } finally {
            server.stop();
        }
    }

    /** A user's tap on the video where its controls have hidden (they hide a while after showing; a tap brings them back). */
    private static void showControls(AliyunVodPlayerView player) throws InterruptedException {
        if (player.getmControlView().isShown()) {
            return;
        }
        long t = android.os.SystemClock.uptimeMillis();
        Screens.shown(player).dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, player.getWidth() / 4f, player.getHeight() / 2f, 0));
        player.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, player.getWidth() / 4f, player.getHeight() / 2f, 0));
        AppLauncher.settle(300);
    }

    /** A form post from another phone to the stand-in server (unsigned, so answered in plain JSON). */
    private static String post(StubApiServer server, String api, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + api).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        return com.galvovex.fangcheng.memberCenter.AccountJobsTest.read(c.getInputStream());
    }

    @Test
    public void portraitLiveShowsTitleStreamAndMessages() throws Exception {
        StubApiServer server = AppLauncher.startServer();
        try {
            onWifi();
            Activity home = AppLauncher.startApp(60_000);
            Screens.tap(home, "要闻");
            AppLauncher.settle(2_000);
            Screens.tap(home, "江豚保护区竖屏慢直播");
            Activity live = Screens.next();
            assertEquals("LivingPortDetailActivity", live.getClass().getSimpleName());
            AppLauncher.settle(2_000);
            List<String> texts = new ArrayList<>();
            collectAll(live.getWindow().getDecorView(), texts);
            for (String shown : new String[]{"江豚保护区竖屏慢直播", "直播", "简介", "聊天室", "参与人数：35人"}) {
                assertTrue(shown + " in " + texts, texts.contains(shown));
            }
            // the live's messages, oldest first, and its stream in the player
            assertEquals(Arrays.asList("保护区（主持人）：上午九点，两头江豚在浅滩露头。", "保护区（主持人）：江豚妈妈带着幼崽游过镜头。"), rows(live.findViewById(R.id.living_recyclerview), R.id.content));
            AliyunVodPlayerView player = find(live.getWindow().getDecorView(), AliyunVodPlayerView.class);
            assertEquals("rtmp://127.0.0.1/live/s803", player.localSource.getUri());
            // the intro tab shows the live's text
            Screens.tap(live, "简介");
            assertEquals("镜头对准江豚保护区，全天竖屏直播。", ((TextView) live.findViewById(R.id.des_tv)).getText().toString().trim());
        } finally {
            server.stop();
        }
    }

    @Test
    public void upcomingLiveShowsWhenItStarts() throws Exception {
        StubApiServer server = AppLauncher.startServer();
        try {
            Activity home = AppLauncher.startApp(60_000);
            Screens.tap(home, "要闻");
            AppLauncher.settle(2_000);
            Screens.tap(home, "跨年音乐会今晚开演，全程直播");
            Activity live = Screens.next();
            assertEquals("LivingListItemDetailActivity", live.getClass().getSimpleName());
            String start = ((TextView) live.findViewById(R.id.tv_start_time)).getText().toString();
            assertTrue(start + " / " + Screens.texts(live), start.contains("20:00"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void videoArticlePlaysWithItsTextsAndComments() throws Exception {
        StubApiServer server = AppLauncher.startServer();
        try {
            onWifi();
            // an app set up with the video page (DetailsSetting; the bundled config plays videos in the article page)
            ReaderApplication.getInstace().configBean.DetailsSetting.isUseNewOriginalVideDetails = true;
            // another viewer has commented on the video
            post(server, "loginDy", "mobile=13800000002&password=abc12345&deviceID=phone2");
            post(server, "submitCommentPro", "rootID=954&parentID=-1&sourceType=0&articleType=2&userID=2002&deviceID=phone2&content="
                    + java.net.URLEncoder.encode("灯光秀真好看", "UTF-8"));
            Activity home = AppLauncher.startApp(60_000);
            ListView list = home.findViewById(R.id.newslist_fragment);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                Object item = list.getAdapter().getItem(i);
                if (item instanceof java.util.Map && "视频：江滩灯光秀今晚上演".equals(((java.util.Map<?, ?>) item).get("title"))) {
                    Screens.click(Screens.row(list, i));
                }
            }
            ActivityController<VideoDetailsActivity> page = Robolectric.buildActivity(VideoDetailsActivity.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
            VideoDetailsActivity video = page.get();
            AppLauncher.settle(3_000);
            List<String> texts = Screens.texts(video);
            for (String shown : new String[]{"视频：江滩灯光秀今晚上演", "江滩灯光秀今晚七点开演。", "2026-12-01 10:00:00", "灯光秀真好看"}) {
                assertTrue(shown + " in " + texts, texts.contains(shown));
            }
            AliyunVodPlayerView player = find(video.getWindow().getDecorView(), AliyunVodPlayerView.class);
            // the controls hide a while after the video is ready; a tap on the video brings them back, and
            // with the play button set in the middle (video_icon_position 0) that one toggles the player
            // (the stand-in keeps its state; nothing is decoded)
            showControls(player);
            View play = player.findViewById(R.id.center_play_icon);
            assertEquals(IPlayer.prepared, player.getPlayerState());
            Screens.click(play);
            AppLauncher.settle(500);
            assertEquals(IPlayer.started, player.getPlayerState());
            showControls(player);
            Screens.click(play);
            AppLauncher.settle(500);
            assertEquals(IPlayer.paused, player.getPlayerState());
            // full screen: the phone turns to landscape and the same page plays full screen, then turns back
            showControls(player);
            Screens.tap(video, R.id.alivc_screen_mode);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
            RuntimeEnvironment.setQualifiers("+land");
            page.configurationChange();
            assertSame(video, page.get());
            assertEquals(View.GONE, video.findViewById(R.id.bottom_layout).getVisibility());
            RuntimeEnvironment.setQualifiers("+port");
            page.configurationChange();
            // then a comment of one's own joins the list
            Screens.tap(video, R.id.img_btn_comment_publish);
            Screens.logIn(Screens.next(), "13800000001", "abc12345");
            Screens.tap(video, R.id.img_btn_comment_publish);
            Screens.sendComment("我在现场");
            assertTrue(Screens.texts(video).toString(), Screens.texts(video).containsAll(Arrays.asList("我在现场", "灯光秀真好看")));
            assertEquals(Screens.texts(video).toString(), 1, java.util.Collections.frequency(Screens.texts(video), "最新评论"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void shortVideosListAndSwipe() throws Exception {
        StubApiServer server = AppLauncher.startServer();
        try {
            Activity home = AppLauncher.startApp(60_000);
            Screens.tap(home, "本地");
            Screens.tap(home, "短视频");
            AppLauncher.settle(3_000);
            List<String> texts = Screens.texts(home);
            assertTrue(texts.toString(), texts.contains("短视频：清晨的江边") && texts.contains("短视频：老街糖画"));
            Screens.tap(home, "短视频：清晨的江边");
            Activity player = Screens.next();
            assertEquals("SmallVideoListPlayerActivity", player.getClass().getSimpleName());
            AliyunListPlayerView list = find(player.getWindow().getDecorView(), AliyunListPlayerView.class);
            // the tapped video's page, its video prepared in the list player
            assertTrue(Screens.texts(player).toString(), Screens.texts(player).contains("短视频：清晨的江边"));
            String first = list.currentVideoUuid;
            assertTrue(first, !first.isEmpty());
            // a swipe brings the other video
            com.galvovex.fangcheng.smallVideo.SmallVideoListPlayerActivity videos = (com.galvovex.fangcheng.smallVideo.SmallVideoListPlayerActivity) player;
            int other = videos.currentPostion == 0 ? 1 : 0;
            list.recyclerView.smoothScrollToPosition(other);
            AppLauncher.settle(2_000);
            assertEquals(other, videos.currentPostion);
            assertTrue(list.currentVideoUuid, !first.equals(list.currentVideoUuid));
            // a tap on the video pauses it; leaving the app and coming back keeps it paused, with no further pause logged
            View video = (View) player.findViewById(R.id.list_player_textureview).getParent();
            long t = android.os.SystemClock.uptimeMillis();
            Screens.shown(video).dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
            video.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
            AppLauncher.settle(1_000);
            assertTrue(list.isPaused);
            long plays = server.statisticsLogs.stream().filter(l -> l.get("type").getAsInt() == 9).count();
            android.app.Instrumentation phone = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
            phone.callActivityOnPause(player);
            phone.callActivityOnStop(player);
            phone.callActivityOnRestart(player);
            phone.callActivityOnStart(player);
            phone.callActivityOnResume(player);
            AppLauncher.settle(1_000);
            assertTrue(list.isPaused);
            assertEquals(plays, server.statisticsLogs.stream().filter(l -> l.get("type").getAsInt() == 9).count());
            // a 小视频 column opened as an entry: its own page, with the back button and the column's name as title
            com.galvovex.fangcheng.bean.NewColumn column = new com.galvovex.fangcheng.bean.NewColumn();
            column.columnID = 68;
            column.columnName = "短视频";
            column.columnStyle = "小视频";
            com.galvovex.fangcheng.common.NavigationHelper.openNewColumn(home, home, column);
            Activity page = Screens.next();
            assertEquals("SmallVideoActivity", page.getClass().getSimpleName());
            assertTrue(page.findViewById(R.id.toolbar_left_iv).isShown());
            assertEquals(List.of("短视频", "短视频：老街糖画", "短视频：清晨的江边"), Screens.texts(page));
        } finally {
            server.stop();
        }
    }

    /** A phone on Wi-Fi (on mobile data the players wait for the user's consent first). */
    static void onWifi() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The text with this id of each row a list's adapter binds, laid out on screen or not. */
    static List<String> rows(RecyclerView list, int id) {
        List<String> rows = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return rows;
    }

    /** Texts of a view and its children, whether laid out on screen or not. */
    static void collectAll(View view, List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectAll(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
