/*
 * Builds, in code, a full-width white panel with two centred text rows: take a photo, or pick one
 * from the album. The panel is shown as a PopupWindow. The caller's single listener receives
 * clicks from both rows and tells them apart by each row's view id.
 */
package com.galvovex.fangcheng.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvovex.fangcheng.R;

/**
 * Bottom popup offering "拍照" (modify_userinfo_take_photo) and "从相册选择"
 * (modify_userinfo_pick_photo); both rows go to the given click listener.
 */
public class UserInfoPhotoPopup extends PopupWindow {

    public UserInfoPhotoPopup(Context context, View.OnClickListener listener) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // Rows are stacked top to bottom, camera first, album second.
        content.addView(row(context, R.id.modify_userinfo_take_photo, "拍照", listener));
        content.addView(row(context, R.id.modify_userinfo_pick_photo, "从相册选择", listener));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background together with focusable and outside-touchable lets a tap
        // outside the panel, or the back key, dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private static TextView row(Context context, int id, String text, View.OnClickListener listener) {
        TextView tv = new TextView(context);
        // 16 dp converted to pixels: at a density of 3.0 this is 48 px on every side, with any
        // fraction truncated by the int cast.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        tv.setId(id);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad, pad, pad);
        tv.setText(text);
        tv.setOnClickListener(listener);
        return tv;
    }
}
