package com.galvovex.fangcheng.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.comment.Screens;
import com.galvovex.fangcheng.server.StubApiServer;
import com.imuxuan.floatingview.FloatingView;

import cn.eltetor.AudioPlayerController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Audio programmes, their downloads, the TV/radio programme guide and the fly-card column. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class AudioJobsTest {
    private StubApiServer server;
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        server = AppLauncher.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        TimeZone.setDefault(zone);
    }

    @Test
    public void listenToAudioProgrammes() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        // the phone gives the home window its focus (when the app sets up its downloader, which the player screen reads)
        home.onWindowFocusChanged(true);
        openLocalColumn(home, "听新闻");
        Screens.tap(home, "早间新闻");
        Activity list = Screens.next();
        assertTrue(Screens.texts(list).toString(), Screens.texts(list).contains("12月13日早间新闻"));

        // Tapping a programme plays it: the player takes it and the list marks it in the theme colour.
        Screens.tap(list, "12月13日早间新闻");
        AppLauncher.settle(3000);
        assertEquals(1302, AudioPlayerManager.currentFileId);
        TextView title = (TextView) Screens.find(list.getWindow().getDecorView(), "12月13日早间新闻");
        assertNotEquals(Color.parseColor("#FF333333"), title.getCurrentTextColor());
        // and the player's notification is posted
        NotificationManager nm = (NotificationManager) list.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(Shadows.shadowOf(nm).getNotification(188102));
        // The player screen's 下一首 plays the list's next programme, and the player shows its title.
        Screens.click(FloatingView.get().getView().findViewById(R.id.left_pic));
        Activity player = Screens.next();
        Screens.tap(player, R.id.next_check_btn);
        assertEquals("12月14日早间新闻", ((TextView) player.findViewById(R.id.center_title)).getText().toString());
    }

    @Test
    public void downloadProgrammesForOffline() throws Exception {
        // a phone on Wi-Fi (on mobile data the app asks first)
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity home = AppLauncher.startApp(60_000);
        // the phone gives the home window its focus (when the app sets up its downloader)
        home.onWindowFocusChanged(true);
        openLocalColumn(home, "听新闻");
        Screens.tap(home, "早间新闻");
        Activity column = Screens.next();
        Screens.tap(column, R.id.download_btn);
        Activity queue = Screens.next();
        Screens.tap(queue, "12月13日早间新闻");
        Screens.tap(queue, R.id.bottom_download_button);
        AppLauncher.settle(4000);
        // The programme's file is stored whole (under its title), and the downloads page lists it.
        File file = new File(StoragePaths.audioDownloadDir, "12月13日早间新闻.mp3");
        long served = new URL("http://127.0.0.1:" + server.getPort() + "/media/audio/1302.mp3").openConnection().getContentLengthLong();
        assertTrue(file + " " + file.length() + " / " + served, served > 0 && file.length() == served);
        Screens.tap(queue, R.id.right_manager);
        Activity downloads = Screens.next();
        assertTrue(Screens.texts(downloads).toString(), Screens.texts(downloads).contains("12月13日早间新闻"));
    }

    @Test
    public void flyCardColumnReadsCardsAloud() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        Screens.tap(home, "本地");
        AppLauncher.settle(2000);
        Screens.tap(home, "飞卡速览");
        Activity cards = Screens.next();
        assertEquals("FlyCardHomeActivity", cards.getClass().getSimpleName());
        AppLauncher.settle(3000);
        // The fly-card column: its sub-column's tab and its articles as a stack of cards.
        List<String> texts = Screens.texts(cards);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("早读", "早读：今日天气晴好", "早读：地铁五号线试运行")));
        // The listen button reads the top card's article aloud, sentence by sentence, each shown as it is read.
        TextView shown = cards.findViewById(R.id.fly_audio_title);
        List<String> read = new java.util.ArrayList<>();
        shown.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(android.text.Editable s) { read.add(s.toString()); }
        });
        Screens.tap(cards, R.id.audio_layout);
        AppLauncher.settle(2000);
        assertEquals("地铁五号线今起试运行试运行期间不载客", String.join("", read));
    }

    @Test
    public void listenToRadioInABannerColumn() throws Exception {
        // local time is about noon, between the radio's 08:00 and 17:30 programmes
        TimeZone.setDefault(new SimpleTimeZone((int) (43_200_000 - System.currentTimeMillis() % 86_400_000), "noon"));
        Activity home = AppLauncher.startApp(60_000);
        openLocalColumn(home, "听广播");
        // The banner column plays its station's live address, named on the page, with the mini player floating.
        assertEquals("rtmp://127.0.0.1/live/fm81", AudioPlayerController.getInstance().getPlayerView().localSource.getUri());
        assertEquals(IPlayer.started, AudioPlayerController.getInstance().getPlayerView().getPlayerState());
        assertTrue(Screens.texts(home).toString(), Screens.texts(home).contains("交通广播"));
        // Its programme guide lists the station's programmes at their times.
        Screens.tap(home, R.id.audio_right_menu_tv);
        Activity guide = Screens.next();
        assertTrue(Screens.texts(guide).toString(), Screens.texts(guide).containsAll(java.util.Arrays.asList("08:00", "路况早知道")));
        // A past programme offers 回看 (the on-air 08:00 one shows the playing icon); the 17:30 one is grey, without it.
        assertEquals(Screens.texts(guide).toString(), 1, java.util.Collections.frequency(Screens.texts(guide), "回看"));
        View later = (View) Screens.find(guide.getWindow().getDecorView(), "交通晚高峰").getParent();
        assertEquals(Color.parseColor("#A6A6A6"), ((TextView) later.findViewById(R.id.title_name)).getCurrentTextColor());
        assertEquals(View.GONE, later.findViewById(R.id.player_state).getVisibility());
        Screens.click(FloatingView.get().getView().findViewById(R.id.left_pic));
        Activity player = Screens.next();
        assertEquals("CastDialogActivity", player.getClass().getSimpleName());
        assertTrue(Screens.texts(player).toString(), Screens.texts(player).contains("交通广播"));
    }

    @Test
    public void watchTvChannels() throws Exception {
        Activity home = AppLauncher.startApp(60_000);
        openLocalColumn(home, "看电视");
        // The TV column shows its channel's programme guide: today's page with the server's programmes.
        List<String> texts = Screens.texts(home);
        assertTrue(texts.toString(), texts.contains("早安方城"));
        assertTrue(texts.toString(), texts.contains("方城新闻联播"));
        assertFalse(texts.toString(), texts.contains("路况早知道"));
    }

    @Test
    public void watchATvColumnOnDemand() throws Exception {
        // a phone on Wi-Fi (on mobile data the player asks first)
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Activity home = AppLauncher.startApp(60_000);
        openLocalColumn(home, "电视点播");
        // The on-demand TV column's page plays its newest item in the player, under the item's title.
        GridView columns = home.findViewById(R.id.live_Grid);
        Screens.tapRow(columns, 0);
        Activity page = Screens.next();
        AliyunVodPlayerView player = (AliyunVodPlayerView) ((ViewGroup) page.findViewById(R.id.player_layout)).getChildAt(0);
        assertTrue(player.isShown() && player.getHeight() > 0);
        assertEquals("http://127.0.0.1/video/45002.mp4", player.localSource.getUri());
        assertEquals(IPlayer.started, player.getPlayerState());
        assertEquals("方城新闻：12月14日", ((TextView) player.findViewById(R.id.alivc_title_title)).getText().toString());
        // The other item, tapped in the list below, plays in its place.
        Screens.tap(page, "方城新闻：12月13日");
        player = (AliyunVodPlayerView) ((ViewGroup) page.findViewById(R.id.player_layout)).getChildAt(0);
        assertEquals("http://127.0.0.1/video/45001.mp4", player.localSource.getUri());
        assertEquals("方城新闻：12月13日", ((TextView) player.findViewById(R.id.alivc_title_title)).getText().toString());
    }

    /** Taps 本地 on the home's toolbar, then the sub-column with this name, and lets each load. */
    private static void openLocalColumn(Activity home, String name) throws InterruptedException {
        Screens.tap(home, "本地");
        AppLauncher.settle(2000);
        Screens.tap(home, name);
        AppLauncher.settle(3000);
    }
}
