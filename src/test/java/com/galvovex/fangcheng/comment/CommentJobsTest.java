package com.galvovex.fangcheng.comment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.server.StubApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class CommentJobsTest {

    @Test
    public void readComments() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        StubApiServer server = AppLauncher.startServer();
        try {
            Activity home = AppLauncher.startApp(60_000);
            click(home, "市足球队主场两比一取胜");
            AppLauncher.settle(3000);
            Activity detail = AppLauncher.startNext();
            assertNotNull(detail);
            AppLauncher.settle(5000);
            System.out.println("DETAIL " + detail.getClass().getName() + " " + texts(detail));
            detail.findViewById(com.galvovex.fangcheng.R.id.img_btn_commont_viewer).performClick();
            AppLauncher.settle(2000);
            Activity next = AppLauncher.startNext();
            AppLauncher.settle(3000);
            ((android.widget.TextView) next.findViewById(com.galvovex.fangcheng.R.id.edt_login_phone)).setText("13800000001");
            ((android.widget.TextView) next.findViewById(com.galvovex.fangcheng.R.id.edt_login_password)).setText("abc12345");
            next.findViewById(com.galvovex.fangcheng.R.id.img_checkbox).performClick();
            next.findViewById(com.galvovex.fangcheng.R.id.btn_login).performClick();
            AppLauncher.settle(4000);
            System.out.println("LOGIN finishing=" + next.isFinishing() + " " + cn.eltetor.LoginState.isLogin + " " + texts(next));
            detail.findViewById(com.galvovex.fangcheng.R.id.img_btn_commont_viewer).performClick();
            AppLauncher.settle(2000);
            next = AppLauncher.startNext();
            AppLauncher.settle(3000);
            System.out.println("NEXT " + next.getClass().getName() + " " + texts(next));
            dump(next.getWindow().getDecorView(), "");
        } finally {
            server.stop();
        }
    }

    static void dump(View v, String ind) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println("VIEW " + ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.isShown() + " click=" + v.hasOnClickListeners() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    static List<String> texts(Activity a) {
        List<String> t = new ArrayList<>();
        AppLauncher.collectTexts(a.getWindow().getDecorView(), t);
        return t;
    }

    /** Taps the shown view holding this text (or its first clickable parent). */
    static void click(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull(text + " not in " + texts(a), v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        assertTrue(v.performClick());
    }

    static View find(View v, String text) {
        if (!v.isShown()) return null;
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
