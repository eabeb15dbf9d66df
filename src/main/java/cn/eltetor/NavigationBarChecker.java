package cn.eltetor;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * Tells whether the screen shows a navigation bar: the real display is then larger than the area
 * the app window gets.
 */
public class NavigationBarChecker {

    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(usable);
        return real.heightPixels - usable.heightPixels > 0 || real.widthPixels - usable.widthPixels > 0;
    }
}
