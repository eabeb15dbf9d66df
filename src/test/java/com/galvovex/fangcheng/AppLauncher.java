package com.galvovex.fangcheng;

import com.galvovex.fangcheng.comment.Screens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.fangcheng.newsdetail.service.AudioService;
import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of a start, as a phone does it: the stand-in API server on 127.0.0.1 (the port of the
 * api_base_url setting), a signed install, then the manifest's launcher activity; every activity the app
 * starts is brought up in turn until its home screen shows. Prints that screen's visible texts and writes
 * target/home.png. Run: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi") // a common phone screen
public class AppLauncher {
    /** The certificate of the release build, whose SHA-1 the app's config expects. */
    private static final String RELEASE_CERTIFICATE = "66616e676368656e672d72656c65617365";

    @Test
    public void launch() throws Exception {
        if (Boolean.getBoolean("launch.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        // A phone's VM names itself Dalvik; Retrofit reads that to deliver call results on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
        StubApiServer server = startServer();
        try {
            Activity home = startApp(60_000);
            List<String> texts = new ArrayList<>();
            collectTexts(home.getWindow().getDecorView(), texts);
            System.out.println("Screen " + home.getClass().getName() + ":");
            for (String text : texts) {
                System.out.println("  " + text);
            }
            screenshot(home.getWindow().getDecorView(), new File("target/home.png"));
        } finally {
            server.stop();
        }
    }

    /** Starts the stand-in API server on this machine, at the port of the app's api_base_url setting. */
    public static StubApiServer startServer() throws Exception {
        System.setProperty("java.vm.name", "Dalvik");
        StubApiServer server = new StubApiServer();
        server.start(android.net.Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).getPort());
        return server;
    }

    /** Starts the launcher activity and follows the activities it opens until one named *Home* is up. */
    public static Activity startApp(long timeoutMillis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.signatures = new Signature[]{new Signature(RELEASE_CERTIFICATE)};
        // A phone creates a bound service and hands its binder to the caller; the host does so for the
        // app's audio player service, which the news pages bind.
        Intent audio = new Intent(app, AudioService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(audio, audio.getComponent(),
                Robolectric.setupService(AudioService.class).onBind(audio));
        Activity current = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!current.getClass().getSimpleName().startsWith("Home") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            agreeToPrivacy();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                current = start(next);
            } else {
                Thread.sleep(50);
            }
        }
        // The home screen loads its columns and articles over the network: let replies arrive for a while.
        settle(8_000);
        return current;
    }

    /** Lets the app run for a while: main-thread work, timers and network replies. */
    public static void settle(long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }

    /** Brings up the activity the app started last (as a phone would), or null if it started none. */
    public static Activity startNext() throws ClassNotFoundException {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : start(next);
    }

    /**
     * The user's part: when the app shows its privacy-consent dialog, the user reads it and taps its
     * agree button (tv_privacy_ok), as a person starting the app for the first time does.
     */
    private static void agreeToPrivacy() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View agree = dialog.findViewById(R.id.tv_privacy_ok);
            if (agree != null && agree.isShown()) {
                Screens.click(agree);
            }
        }
    }

    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    public static void screenshot(View view, File file) throws Exception {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
