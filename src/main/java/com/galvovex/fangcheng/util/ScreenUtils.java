/*
 * Reads screen and system-bar sizes from display metrics and the platform's dimen resources, and
 * drives the system bars in two ways: window flags (translucent status, full screen) and
 * decor-view visibility flags (layout under the bars, light icons, hidden bars). Several public
 * methods are plain aliases that call one shared helper. Order matters where both mechanisms meet:
 * resetStatusBar clears the window's full-screen flag before setting the transparent layout.
 * hideSystemUI and showSystemUI replace the whole visibility word, so they wipe earlier flags such
 * as light icons; call the icon methods again afterwards.
 */
package com.galvovex.fangcheng.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.galvovex.fangcheng.ReaderApplication;

/**
 * Screen sizes and the system bars: status bar colour and icon mode, transparent (immersive)
 * status bar, full screen and hiding the navigation bar.
 */
public class ScreenUtils {

    /**
     * LAYOUT_FULLSCREEN lets content extend under the status bar. LAYOUT_STABLE keeps the reported
     * insets the same while bars hide and show, so the layout does not jump.
     */
    private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Looks up a framework ("android" package) dimen by name and returns 0 when the platform has
     * no such resource. The bar heights below can therefore be 0.
     */
    private static int dimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }


    /** Stores the screen size and status bar height on the application again (after a rotation or bar change). */
    public static void refreshScreenInfo(Context context) {
        // Overwrites the shared fields on the application object that other code reads.
        ReaderApplication app = ReaderApplication.getInstace();
        app.screenWidth = getScreenWidth(context);
        app.screenHeight = getScreenHeight(context);
        app.staBarHeight = getStatusBarHeight(context);
    }

    public static String getRomVersion() {
        return Build.DISPLAY;
    }

    /** A screen with a notch: its status bar is taller than the standard 24dp. */
    public static boolean isNotchScreen() {
        Context context = ReaderApplication.applicationContext;
        // Example: at density 3, 24dp is 72px, so a status bar of 90px counts as a notch and one
        // of 72px does not.
        return getStatusBarHeight(context) > DensityUtils.dp2px(context, 24);
    }

    // ---------------------------------------------------------------- status bar colour and icons

    /** The colour darkened by alpha (0: as it is, 255: black), opaque. */
    private static int darken(int color, int alpha) {
        // Scales each channel by 1 - alpha/255 and rounds. Example: rgb(200,100,50) with alpha 51
        // gives factor 0.8 and rgb(160,80,40). The result is always opaque because Color.rgb sets
        // full alpha.
        float a = 1 - alpha / 255f;
        return Color.rgb((int) (Color.red(color) * a + 0.5), (int) (Color.green(color) * a + 0.5), (int) (Color.blue(color) * a + 0.5));
    }

    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        // The window only paints a status bar colour when it is not translucent and draws the
        // system bar backgrounds, so both flags are set before the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(alpha == 0 ? color : darken(color, alpha));
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColor(activity, color, 0);
    }

    public static void setStatusBarColor(Activity activity, DrawerLayout drawerLayout, int color, int alpha) {
        // A DrawerLayout paints its own status bar background over the window's, so it gets the
        // same darkened colour as the window.
        if (drawerLayout != null) {
            drawerLayout.setStatusBarBackgroundColor(alpha == 0 ? color : darken(color, alpha));
        }
        setStatusBarColor(activity, color, alpha);
    }


    public static void setStatusBarColorRes(Activity activity, int colorRes) {
        setStatusBarColor(activity, ContextCompat.getColor(activity, colorRes));
    }

    private static void lightIcons(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The other visibility flags are kept; only the light-status-bar bit is set (dark icons)
        // or cleared (light icons).
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** A light status bar: dark icons. */
    public static void setLightStatusBar(Activity activity) {
        lightIcons(activity, true);
    }

    public static void setStatusBarLightMode(Activity activity) {
        // Same effect as setLightStatusBar: dark icons.
        lightIcons(activity, true);
    }

    public static void initStatusBarMode(Activity activity) {
        // Same effect as setLightStatusBar.
        lightIcons(activity, true);
    }

    public static void applyStatusBarStyle(Activity activity) {
        // Same effect as setLightStatusBar.
        lightIcons(activity, true);
    }

    /** A dark status bar: light icons. */
    public static void setDarkStatusBar(Activity activity) {
        lightIcons(activity, false);
    }

    // ---------------------------------------------------------------- transparent status bar

    /** Content drawn under a transparent status bar. */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // ORed in, so flags already set, such as light icons, survive.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | IMMERSIVE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }













    public static void setFullScreenLayout(View decor) {
        // Only the layout flags; the window's bar colour and flags are left as they are.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | IMMERSIVE);
    }


    // ---------------------------------------------------------------- full screen

    public static void enterFullScreen(Activity activity) {
        // A window flag, which exitFullScreen(Activity) clears. exitFullScreen(View) clears the
        // view flag instead and leaves this one set.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void exitFullScreen(View decor) {
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_FULLSCREEN);
    }


    public static void exitFullScreen(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** The status bar back after full screen, content drawn under it as before. */
    public static void resetStatusBar(Activity activity) {
        // The window full-screen flag is cleared first so the status bar shows again before it is
        // made transparent.
        exitFullScreen(activity);
        setTransparentStatusBar(activity);
    }

    /** Hides the status and navigation bars until the user swipes them in. */
    public static void hideSystemUI(View decor) {
        // Assigns rather than ORs, so the light-status-bar bit and any other earlier flag are
        // dropped. IMMERSIVE_STICKY lets swiped-in bars hide again by themselves.
        decor.setSystemUiVisibility(IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }



    public static void showSystemUI(View decor) {
        // VISIBLE is 0, so every visibility flag is cleared, including the immersive layout and
        // light icons.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static void showSystemUI(Activity activity) {
        // Clears both mechanisms: the window flag here and the decor-view flags next.
        exitFullScreen(activity);
        showSystemUI(activity.getWindow().getDecorView());
    }

    public static void showSystemUi(View decor) {
        // Alias of showSystemUI(View).
        showSystemUI(decor);
    }

    public static void showNavigationBar(View decor) {
        // Clears all flags, not only the navigation-bar ones.
        showSystemUI(decor);
    }

    public static void resetSystemUi(View decor) {
        // Alias of showSystemUI(View).
        showSystemUI(decor);
    }
}
