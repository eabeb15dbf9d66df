/*
 * Resolves colors, color state lists, booleans, dimensions, drawables, gravity and strings from
 * the current theme or resources, and shows or hides the soft keyboard for a MaterialDialog that
 * has an input field. Most theme lookups follow one pattern: obtain a one-attribute TypedArray
 * from the context's theme, read index 0 with a default, and recycle it in a finally block. When
 * getColorStateList2 or resolveColorStateList finds a plain color value, createColorStateList
 * turns it into a two-state list. That list falls back to textColorPrimary, read through
 * getThemeColor. getContrastColor picks translucent black or white through isLightTheme, which
 * reads the application's dark mode flag.
 */
package cn.eltetor;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.widget.materialdialogs.GravityEnum;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;

/**
 * 主题属性、颜色及对话框软键盘相关工具类
 */
public class ThemeUtils {

    @ColorInt
    public static int withAlpha(@ColorInt int color, float alpha) {
        // Only the alpha channel is scaled and RGB is kept, so alpha is expected in 0..1; for
        // example an opaque color (alpha 255) with 0.4f gives round(102.0) = 102.
        return Color.argb(Math.round(Color.alpha(color) * alpha),
                Color.red(color),
                Color.green(color),
                Color.blue(color));
    }

    public static android.content.res.ColorStateList getColorStateList2(Context context, @ColorRes int v) {
        TypedValue value = new TypedValue();
        context.getResources().getValue(v, value, true);
        // A resource that holds a plain color int is wrapped by createColorStateList; anything
        // else, such as a color selector, is loaded as a ColorStateList through the Context method
        // on API 23 and up and the Resources method below that.
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT)
            return createColorStateList(context, value.data);
        else return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                context.getColorStateList(v) :
                context.getResources().getColorStateList(v);
    }

    public static android.content.res.ColorStateList createColorStateList(Context context, int newPrimaryColor) {
        int darkMode = getThemeColor(context, android.R.attr.textColorPrimary);
        // A color of 0 is treated as no color; it is also what getThemeColor returns for a missing
        // attribute. It is replaced by the theme's primary text color.
        if (newPrimaryColor == 0) newPrimaryColor = darkMode;
        // States are matched in order and the empty array matches every state, so the disabled
        // entry must come first or it would never apply.
        final int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        };
        // The disabled state uses the same color at 40% of its alpha, e.g. alpha 255 becomes 102;
        // the enabled state uses the color unchanged.
        final int[] colors = new int[]{
                withAlpha(newPrimaryColor, 0.4f),
                newPrimaryColor,
        };
        return new android.content.res.ColorStateList(states, colors);
    }

    @ColorInt
    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int[] getIntArray(@NonNull Context context, @ArrayRes int array) {
        // A resource id of 0 means no array, and null is returned rather than an empty array.
        if (array == 0) return null;
        TypedArray typedArray = context.getResources().obtainTypedArray(array);
        // Each entry is read as a color, with 0 as the default for an entry that has no value.
        @ColorInt int[] colors = new int[typedArray.length()];
        for (int i = 0; i < typedArray.length(); i++)
            colors[i] = typedArray.getColor(i, 0);
        // The TypedArray is recycled only after the loop, because it must not be read after
        // recycle.
        typedArray.recycle();
        return colors;
    }

    @ColorInt
    public static int getContrastColor(Context context) {
        final int color = getThemeColor(context, android.R.attr.textColorPrimary);
        // A light theme yields black and a dark theme yields white, both at round(255 * 0.3) = 77
        // alpha.
        return (isLightTheme(color) ? withAlpha(Color.BLACK, 0.3f) : withAlpha(Color.WHITE, 0.3f));
    }

    /**
     * Encodes gravity as the integers that getThemeGravity decodes: CENTER is 1, END is 2, and
     * START or anything else is 0. A null argument throws NullPointerException from the switch.
     */
    private static int gravityToInt(GravityEnum gravityEnum) {
        switch (gravityEnum) {
            default:
                return 0;
            case CENTER:
                return 1;
            case END:
                return 2;
        }
    }

    public static void hideKeyboard(@NonNull final DialogInterface di, @NonNull final MaterialDialog.Builder builder) {
        // The DialogInterface must be a MaterialDialog, or the cast throws ClassCastException.
        MaterialDialog dialog = (MaterialDialog) di;
        if (dialog.getInputEditText() == null) return;
        InputMethodManager imm = (InputMethodManager) builder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            IBinder windowToken = null;
            // The window token comes from the focused view when there is one, otherwise from the
            // dialog's view; when neither is available, the keyboard is left as it is.
            View focusedView = dialog.getCurrentFocus();
            if (focusedView != null)
                windowToken = focusedView.getWindowToken();
            else if (dialog.getView() != null)
                windowToken = dialog.getView().getWindowToken();
            if (windowToken != null)
                imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    // 仅依据应用的夜间模式判断，不使用传入的颜色
    public static boolean isLightTheme(final @ColorInt int themeColor) {
        return !ReaderApplication.getInstace().isDarkMode;
    }

    public static <T> boolean contains(@NonNull T what, @Nullable T[] where) {
        // A null or empty array gives false.
        if (where == null || where.length == 0) return false;
        for (T item : where) {
            // equals is called on each element, so the elements must be non-null, and the element
            // type's equals decides what counts as a match.
            if (item.equals(what))
                return true;
        }
        return false;
    }

    public static android.content.res.ColorStateList resolveColorStateList(Context context,
                                                                           @AttrRes int attr,
                                                                           android.content.res.ColorStateList fallback) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            // peekValue gives null when the theme has no value for the attribute, and then
            // fallback is returned.
            TypedValue value = a.peekValue(0);
            if (value == null) return fallback;
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT)
                return createColorStateList(context, value.data);
            else {
                // Values that are not a direct color, such as a selector reference, go through
                // getColorStateList, and fallback is used if that yields null.
                android.content.res.ColorStateList color = a.getColorStateList(0);
                return color != null ? color : fallback;
            }
        } finally {
            a.recycle();
        }
    }

    public static boolean getBooleanAttr(Context context, @AttrRes int attr) {
        return getBooleanAttrOrDefault(context, attr, false);
    }

    public static boolean getBooleanAttrOrDefault(Context context, @AttrRes int attr,
                                                  boolean defValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            // defValue is returned when the theme doesn't define the attribute.
            return a.getBoolean(0, defValue);
        } finally {
            a.recycle();
        }
    }

    @ColorInt
    public static int getThemeColor(Context context, @AttrRes int attr) {
        // Defaulting to 0 makes a missing attribute read as transparent, which
        // createColorStateList replaces with the primary text color.
        return getThemeColorOrDefault(context, attr, 0);
    }

    @ColorInt
    public static int getThemeColorOrDefault(Context context, @AttrRes int attr,
                                             int defValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, defValue);
        } finally {
            a.recycle();
        }
    }

    public static int getThemeDimensionPixelSize(Context context, @AttrRes int attr) {
        // -1 is returned when the attribute is missing.
        return getDimensionPixelSizeOrDefault(context, attr, -1);
    }

    private static int getDimensionPixelSizeOrDefault(Context context, @AttrRes int attr,
                                                      int defValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getDimensionPixelSize(0, defValue);
        } finally {
            a.recycle();
        }
    }

    public static Drawable getThemeDrawable(Context context, @AttrRes int attr) {
        return getDrawableOrDefault(context, attr, null);
    }

    private static Drawable getDrawableOrDefault(Context context, @AttrRes int attr,
                                                 Drawable defValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            Drawable result = a.getDrawable(0);
            // defValue replaces a missing drawable only when it is non-null; getThemeDrawable
            // passes null, so a missing attribute there returns null.
            if (result == null && defValue != null) return defValue;
            return result;
        } finally {
            a.recycle();
        }
    }

    public static GravityEnum getThemeGravity(Context context, @AttrRes int attr,
                                              GravityEnum defaultGravity) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            // The default gravity is encoded with gravityToInt so that a missing attribute decodes
            // back to it. Any integer other than 1 or 2 becomes START; for example 5 gives START.
            final int i = a.getInt(0, gravityToInt(defaultGravity));
            switch (i) {
                default:
                    return GravityEnum.START;
                case 1:
                    return GravityEnum.CENTER;
                case 2:
                    return GravityEnum.END;
            }
        } finally {
            a.recycle();
        }
    }

    public static String getThemeString(Context context, @AttrRes int attr) {
        TypedValue value = new TypedValue();
        // References are followed because resolveData is true; value.string is null when the
        // attribute isn't resolved to a string.
        context.getTheme().resolveAttribute(attr, value, true);
        return (String) value.string;
    }

    public static void setBackgroundCompat(View view, Drawable d) {
        // Below API 16 the older setBackgroundDrawable is used; from API 16 on, setBackground is
        // used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) view.setBackgroundDrawable(d);
        else view.setBackground(d);
    }

    public static void showKeyboard(@NonNull final DialogInterface di, @NonNull final MaterialDialog.Builder builder) {
        final MaterialDialog dialog = (MaterialDialog) di;
        if (dialog.getInputEditText() == null) return;
        // Focus and the keyboard request are posted to run later on the input view's UI thread
        // queue rather than during the current call.
        dialog.getInputEditText().post(new Runnable() {
            @Override
            public void run() {
                dialog.getInputEditText().requestFocus();
                InputMethodManager imm = (InputMethodManager) builder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.showSoftInput(dialog.getInputEditText(), InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
