/*
 * Static helpers that load a color state list through ContextCompat and a drawable through
 * appcompat's internal resource manager. The private constructor stops the class from being
 * created.
 */
package cn.eltetor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * This suppresses the lint warning for restricted API use, which the ResourceManagerInternal call
 * below would otherwise raise.
 */
@SuppressLint({"RestrictedAPI"})
public final class CompatResources {
    private CompatResources() {
    }

    public  static ColorStateList getColorStateList(@NonNull Context context, @ColorRes int id) {
        ColorStateList value = ContextCompat.getColorStateList(context,id);

        return value;
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int id) {
        return androidx.appcompat.widget.ResourceManagerInternal.get().getDrawable(context, id);
    }
}
