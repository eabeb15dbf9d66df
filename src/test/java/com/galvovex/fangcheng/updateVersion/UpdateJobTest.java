/*
 * Drives the app-update path end to end on a stub API server. The server publishes a newer release
 * with its notes and bytes, and app start shows the offer dialog. A tap on the dialog's confirm
 * view starts the download service, which the test then runs by hand with its result receiver
 * rerouted onto the main looper. The test drains the started activities for the view intent,
 * checks its package-archive type and file-provider authority, and compares the file under the
 * app's files dir with the published bytes. The server is stopped in finally, so a failed
 * assertion does not leave it running.
 */
package com.galvovex.fangcheng.updateVersion;

import com.galvovex.fangcheng.comment.Screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.TextView;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** App update: the home screen offers the server's newer release, downloads it and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class UpdateJobTest {

    @Test
    public void newerReleaseIsOfferedDownloadedAndInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StubApiServer server = AppLauncher.startServer();
        try {
            // These bytes are the expected file contents at the end; the installer intent is only
            // inspected, so any content serves.
            byte[] apk = "release 5.3.0".getBytes();
            server.publishRelease("5.3.0", "新版本：修复已知问题", apk);
            AppLauncher.startApp(60_000);
            // The offer must already be up when startApp returns, since only the latest dialog is
            // read here.
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("新版本：修复已知问题", ((TextView) offer.findViewById(R.id.tv_update_content)).getText().toString());
            // The user allows storage and installs, and taps "update".
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            // Granted before the click, so the click handler finds both permissions already in
            // place.
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            Screens.click(offer.findViewById(R.id.tv_update_ok));
            Intent download = shadowOf(app).getNextStartedService();
            // Started services are queued in start order and other services may come first, so the
            // loop skips them until it reaches the download service's intent or the end of the
            // queue (null).
            while (download != null && !DownloadNewVersionService.class.getName().equals(download.getComponent().getClassName())) {
                download = shadowOf(app).getNextStartedService();
            }
            assertNotNull("download not started", download);
            // As on a phone, the service's results reach the screen's receiver on the main thread.
            final ResultReceiver screen = download.getParcelableExtra("receiver");
            // The wrapper is built with a null handler, so its onReceiveResult runs on whatever
            // thread calls send; it then posts each result to the main looper, where the screen's
            // own receiver gets it.
            final Handler main = new Handler(Looper.getMainLooper());
            download.putExtra("receiver", new ResultReceiver(null) {
                @Override
                protected void onReceiveResult(final int code, final Bundle data) {
                    main.post(() -> screen.send(code, data));
                }
            });
            // Runs the service's work synchronously on the test thread; the settle afterwards lets
            // the posted results reach the screen, which then opens the installer.
            Robolectric.buildIntentService(DownloadNewVersionService.class, download).create().handleIntent();
            AppLauncher.settle(3_000);
            Intent install = null;
            // Drains every started activity and keeps the last ACTION_VIEW one, so any earlier
            // launches are passed over.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) install = next;
            }
            assertNotNull("installer not opened", install);
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer gets the downloaded file through the app's file provider (its files-path root).
            assertEquals("com.galvovex.fangcheng.fileprovider", install.getData().getAuthority());
            // The content URI's path is the provider's files-path root "/files/" followed by the
            // relative name, so stripping that leading prefix maps it back under getFilesDir; for
            // example, /files/a/x.apk gives filesDir/a/x.apk.
            File file = new File(app.getFilesDir(), install.getData().getPath().replaceFirst("^/files/", ""));
            assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        } finally {
            server.stop();
        }
    }
}
