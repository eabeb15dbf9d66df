/*
 * Dialog subclass whose only added behavior is setting the AnimBottom window animation style on
 * creation; the constructors pass straight through to Dialog.
 */
package com.galvovex.fangcheng.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvovex.fangcheng.R;

public class AnimDialog extends Dialog {

    public AnimDialog(@NonNull Context context) {
        super(context);
    }

    public AnimDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AnimDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        if (window != null) {
            // getWindow can return null, hence the check.
            window.setWindowAnimations(R.style.AnimBottom);
        }
    }

}
