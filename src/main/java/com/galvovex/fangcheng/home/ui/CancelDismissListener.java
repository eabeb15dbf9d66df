/*
 * A dialog button callback. onClick dismisses the dialog the button was pressed on, whatever the
 * DialogAction. The class also keeps the HomeActivity passed to its constructor.
 */
package com.galvovex.fangcheng.home.ui;

import androidx.annotation.NonNull;

import com.galvovex.fangcheng.widget.materialdialogs.DialogAction;
import com.galvovex.fangcheng.widget.materialdialogs.MaterialDialog;

class CancelDismissListener implements MaterialDialog.SingleButtonCallback {
   final HomeActivity homeActivity;

    CancelDismissListener(final HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
    }
}
