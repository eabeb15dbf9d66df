package com.galvovex.fangcheng.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.audio.manager.AudioPlayerManager;
import com.galvovex.fangcheng.comment.Screens;
import com.galvovex.fangcheng.server.StubApiServer;
import com.imuxuan.floatingview.FloatingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The player's notification, shown when a programme list is played through its play button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class AudioNotificationJobsTest {
    @Test
    public void playButtonShowsPlayerNotification() throws Exception {
        StubApiServer server = AppLauncher.startServer();
        try {
            Activity home = AppLauncher.startApp(60_000);
            // the phone gives the home window its focus (when the app sets up its downloader, which the player screen reads)
            home.onWindowFocusChanged(true);
            Screens.tap(home, "本地");
            AppLauncher.settle(2000);
            Screens.tap(home, "听新闻");
            AppLauncher.settle(3000);
            // The column's head: its top programme and a play button for the column.
            assertTrue(Screens.texts(home).toString(), Screens.texts(home).contains("方城一周要闻"));
            Screens.tap(home, R.id.right_start_btn);
            AppLauncher.settle(3000);
            // the player is handed the programme's file on this server
            String played = AudioPlayerManager.getInstance().getPlayerView().localSource.getUri();
            assertTrue(played, played.startsWith("http://127.0.0.1:" + server.getPort() + "/media/"));
            NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification shown = Shadows.shadowOf(nm).getNotification(188102);
            assertNotNull("no player notification", shown);
            assertTrue((shown.flags & Notification.FLAG_NO_CLEAR) != 0);
            // The floating player opens the player screen; the notification's close then stops playback.
            Screens.click(FloatingView.get().getView().findViewById(R.id.left_pic));
            Activity player = Screens.next();
            assertTrue(Screens.texts(player).toString(), Screens.texts(player).contains("方城一周要闻"));
            home.sendBroadcast(new Intent("NotificationClickReceiver").setPackage(home.getPackageName()).putExtra("action_type", "audio_notification_cancelled"));
            AppLauncher.settle(1000);
            assertNull(Shadows.shadowOf(nm).getNotification(188102));
            assertEquals(AudioPlayerManager.PlayState.NotPlaying, AudioPlayerManager.playState);
        } finally {
            server.stop();
        }
    }
}
