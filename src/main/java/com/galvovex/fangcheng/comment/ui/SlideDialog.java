/*
 * Bottom-anchored dialog whose content panel slides up when shown and slides down before it
 * actually closes. The builder creates the dialog, and each showDialog call replays the slide-in.
 * dismiss starts the slide-out and calls the framework dismiss only when that animation ends,
 * while the soft keyboard is hidden right away.
 */
package com.galvovex.fangcheng.comment.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;

public class SlideDialog extends Dialog {
    /**
     * Panel that both animations move; it must be non-null, since slideIn and slideOutAndDismiss
     * both start animations on it.
     */
    LinearLayout contentLayout;

    public SlideDialog(Context context, View layout, LinearLayout contentLayout) {
        super(context, R.style.MyDialogStyle);

        initWindow(layout, contentLayout);
    }

    /**
     * Uses this dialog's own window token, so it closes a keyboard opened from inside the dialog.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) ReaderApplication.getInstace()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        //得到InputMethodManager的实例
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    public void dismiss() {
        // Animate over the height of the dialog
        slideOutAndDismiss();

        hideSoftInput();
    }

    private void slideOutAndDismiss() {

        // Moves from its own position to one full own height lower over 300 ms. RELATIVE_TO_SELF
        // makes the distance follow the panel's measured height.
        TranslateAnimation slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f);
        slideAnimation.setDuration(300);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calling the superclass directly avoids re-entering the overridden dismiss, which
                // would start the animation again.
                SlideDialog.super.dismiss();
            }
        });
        contentLayout.startAnimation(slideAnimation);
    }

    private void initWindow(View layout, LinearLayout contentLayout) {
        Window window = this.getWindow();
        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
        this.setCanceledOnTouchOutside(true);
        window.setGravity(Gravity.BOTTOM);
        // Full-width, content-height window with a transparent background, so only the panel's own
        // drawing shows.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        this.contentLayout = contentLayout;

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // ADJUST_RESIZE shrinks the window when the keyboard opens, which keeps the bottom panel
        // above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    private void slideIn() {
        // Slide up from one own height below into place
        TranslateAnimation slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideAnimation.setDuration(300);
        contentLayout.startAnimation(slideAnimation);
    }

    public static class SlideDialogBuilder {
        private SlideDialog dialog;

        public SlideDialogBuilder(Context context, View layout, LinearLayout contentLayout) {
            dialog = new SlideDialog(context, layout, contentLayout);

        }

        public boolean isDialogShowing() {
            return (dialog != null) && dialog.isShowing();
        }

        public SlideDialog dismissDialog() {
            dialog.dismiss();
            return dialog;
        }

        public SlideDialog showDialog() {
            // show is skipped when the dialog is already visible, but the slide-in still runs, so
            // repeated calls replay the animation.
            if (!dialog.isShowing()) {
                dialog.show();
            }
            dialog.slideIn();
            return dialog;
        }

        public void setCancelOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }
}
