package com.galvovex.fangcheng.comment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Picture;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.galvovex.fangcheng.AppLauncher;
import com.galvovex.fangcheng.R;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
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
        assertTrue(click(view));
        AppLauncher.settle(1500);
    }

    public static void tap(Activity activity, String text) throws InterruptedException {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view with this id, then lets the app run (taps come at least half a second apart). */
    public static void tap(Activity activity, int id) throws InterruptedException {
        View view = activity.findViewById(id);
        assertNotNull(activity.getResources().getResourceEntryName(id), view);
        assertTrue(click(view));
        AppLauncher.settle(1500);
    }

    /** A view a user can tap: attached, shown and on the screen; fails naming the view (its id) otherwise. */
    public static View shown(View view) {
        assertNotNull("no such view", view);
        frame(view);
        Rect onScreen = new Rect();
        assertTrue(view + " doesn't show", view.isAttachedToWindow() && view.isShown()
                && view.getGlobalVisibleRect(onScreen) && !onScreen.isEmpty());
        return view;
    }

    /** A frame as a phone draws it: layout done, scrolls and pages moved on (their computeScroll runs in draw). */
    private static void frame(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
        View root = view.getRootView();
        Picture picture = new Picture();
        root.draw(picture.beginRecording(Math.max(1, root.getWidth()), Math.max(1, root.getHeight())));
        picture.endRecording();
    }

    /** A user's tap on a view that shows, its page or strip scrolled to it first; answers what performClick answers. */
    public static boolean click(View view) {
        assertNotNull("no such view", view);
        frame(view);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return shown(view).performClick();
    }

    /** The row at this position where it shows, the list scrolled to it first as a user would. */
    public static View row(AdapterView<?> list, int position) throws InterruptedException {
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            AppLauncher.settle(500);
        }
        return shown(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    /** Taps a list's row where it shows. */
    public static boolean tapRow(AdapterView<?> list, int position) throws InterruptedException {
        return list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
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
        click(sheet.findViewById(R.id.comment_btn_right));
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
