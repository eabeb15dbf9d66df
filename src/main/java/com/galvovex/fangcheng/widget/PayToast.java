package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short centred toast of the pay (赞赏) dialog.
 */
public class PayToast {

    public static void show(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
