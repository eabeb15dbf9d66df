package com.galvovex.fangcheng.comment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A user's steps on the app's screens, shared by the job tests of comments, topics and audio. */
public final class Screens {
    private Screens() {
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        AppLauncher.collectTexts(root, texts);
        return texts;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps the shown view with this text (or the first parent that takes taps), then lets the app run. */
    public static void tap(View root, String text) throws InterruptedException {
        View view = find(root, text);
        assertNotNull(text + " not in " + texts(root), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        AppLauncher.settle(1500);
    }

    public static void tap(Activity activity, String text) throws InterruptedException {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view with this id, then lets the app run (taps come at least half a second apart). */
    public static void tap(Activity activity, int id) throws InterruptedException {
        View view = activity.findViewById(id);
        assertNotNull(activity.getResources().getResourceEntryName(id), view);
        assertTrue(view.performClick());
        AppLauncher.settle(1500);
    }

    /** Brings up the screen the app opened last and lets it load. */
    public static Activity next() throws Exception {
        Activity next = AppLauncher.startNext();
        assertNotNull("no screen opened", next);
        AppLauncher.settle(3000);
        return next;
    }

    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog shown", dialog != null && dialog.isShowing());
        return dialog;
    }

    /** Types into the comment sheet the app shows and sends it. */
    public static void sendComment(String text) throws InterruptedException {
        Dialog sheet = dialog();
        ((TextView) sheet.findViewById(R.id.comment_init_edit)).setText(text);
        sheet.findViewById(R.id.comment_btn_right).performClick();
        AppLauncher.settle(3000);
    }

    /** The app's login screen, as a user fills it: phone, password, the agreement box, then log in. */
    public static void logIn(Activity login, String mobile, String password) throws InterruptedException {
        assertTrue(login.getClass().getName(), login.getClass().getSimpleName().contains("Login"));
        ((TextView) login.findViewById(R.id.edt_login_phone)).setText(mobile);
        ((TextView) login.findViewById(R.id.edt_login_password)).setText(password);
        tap(login, R.id.img_checkbox);
        tap(login, R.id.btn_login);
        AppLauncher.settle(2000);
        assertTrue("login screen still open: " + texts(login), login.isFinishing());
    }
}
