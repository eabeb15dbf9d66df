package com.galvovex.fangcheng.widget.tabSlideLayout;

import android.view.View;

public class MsgViewHelper {

    /**
     * Shows count on the badge, "99+" above 99; a count of 0 or less hides it.
     */
    public static void setNumber(MsgView msgView, int count) {
        if (msgView == null) {
            return;
        }
        if (count <= 0) {
            msgView.setVisibility(View.GONE);
            return;
        }
        msgView.setVisibility(View.VISIBLE);
        msgView.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
