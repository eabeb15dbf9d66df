/*
 * Dismisses the dialog on a button press, ignoring which action fired. The activity reference is
 * held, but onClick never reads it.
 */
package com.galvovex.fangcheng.home.ui;

import androidx.annotation.NonNull;

import com.galvovex.fangcheng.widget.materialdialogs.DialogAction;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;

class DismissDialogClickListener implements MaterialDialog.SingleButtonCallback {
     final HomeActivityNew activity;

    DismissDialogClickListener(final HomeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
    }

}
