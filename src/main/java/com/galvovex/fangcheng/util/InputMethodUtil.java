/*
 * Clears a reflectively found field of the system InputMethodManager so it stops referring to a
 * View; a static flag stops further attempts after any failure.
 */
package com.galvovex.fangcheng.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

/**
 * 清除InputMethodManager对View的引用，避免内存泄漏
 */
public class InputMethodUtil {

    /**
     * Shared by all calls; once set to false it stays false for the life of the process.
     */
    static private boolean fixEnabled = true;

    public static void clearInputMethodLeak(@NonNull Context context) {

        if (!fixEnabled) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm == null) {
            return;
        }

        String[] arr = {"mLastSrvView"};

        for (String param : arr) {
            try {
                // getDeclaredField searches only the runtime class itself, not its superclasses.
                Field f = imm.getClass().getDeclaredField(param);
                f.setAccessible(true);
                f.set(imm, null);
            } catch (Throwable param2) {
                param2.printStackTrace();
                // Don't care if pre-requisites are invalid
                fixEnabled = false;
            }
        }
    }
}
