// Stand-in for the ToastUtils library (com.hjq.toast, not served): only the members this app calls.
package com.hjq.toast;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastUtils {
    private static Application app;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int layoutId, gravity = -1, xOffset, yOffset;

    private ToastUtils() {}

    public static void init(Application application) { app = application; }

    public static void setView(int layout) { layoutId = layout; }

    public static void setGravity(int g, int x, int y) { gravity = g; xOffset = x; yOffset = y; }

    /** A string resource id; a number that is no resource is shown as the number. */
    public static void show(int resId) {
        if (app == null) return;
        try {
            show(app.getText(resId));
        } catch (Resources.NotFoundException e) {
            show(String.valueOf(resId));
        }
    }

    public static void show(CharSequence text) {
        // Before init, nothing is shown and no error is raised, whereas the library throws
        // IllegalStateException when it is not initialized.
        if (app == null || text == null || text.length() == 0) return;
        if (Looper.myLooper() != Looper.getMainLooper()) { MAIN.post(() -> show(text)); return; }
        Toast toast;
        View view = layoutId != 0 ? LayoutInflater.from(app).inflate(layoutId, null) : null;
        TextView message = view != null ? findText(view) : null;
        if (message != null) {
            message.setText(text);
            toast = new Toast(app);
            toast.setView(view);
            toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        } else {
            toast = Toast.makeText(app, text, text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        }
        if (gravity != -1) toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
