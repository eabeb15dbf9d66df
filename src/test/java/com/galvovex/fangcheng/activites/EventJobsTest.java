package com.galvovex.fangcheng.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.memberCenter.AccountJobsTest;
import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        // an event's page: its enrolment is open
        AccountJobsTest.tap(shown(home.getWindow().getDecorView(), "江滩健步走报名开启"));
        Activity detail = AppLauncher.startNext();
        AppLauncher.settle(3_000);
        assertEquals("ActivitesDetailsActivity", detail.getClass().getSimpleName());
        TextView signUp = detail.findViewById(R.id.tv_sign_up);
        assertTrue(signUp.isShown());
        assertEquals("我要报名", signUp.getText().toString());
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
