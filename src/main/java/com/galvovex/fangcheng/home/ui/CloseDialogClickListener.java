/*
 * Dialog button callback that closes the dialog it is attached to, whichever button was pressed;
 * onClick uses only the dialog, not the stored activity.
 */
package com.galvovex.fangcheng.home.ui;

import androidx.annotation.NonNull;

import com.galvovex.fangcheng.widget.materialdialogs.DialogAction;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;

class CloseDialogClickListener implements MaterialDialog.SingleButtonCallback {

    final HomeActivityNew activity;

    CloseDialogClickListener(final HomeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
    }

}
