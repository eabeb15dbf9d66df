package com.galvovex.fangcheng.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bravizo.model.widget.AliyunVodPlayerView;

/**
 * Plays a list's video full screen: the player view moves from its list item into this dialog,
 * the activity turns to landscape, and on release the player goes back (onToPortrait) and the
 * activity to portrait.
 */
public class FullScreenVideoDialog extends Dialog {

    public interface ToPortraitCallBack {
        void onToPortrait(AliyunVodPlayerView player);
    }

    private final Activity activity;
    private final ToPortraitCallBack callBack;
    private final FrameLayout container;
    private AliyunVodPlayerView player;
    private boolean portrait = true;

    public FullScreenVideoDialog(Context context, Activity activity, ToPortraitCallBack callBack) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.activity = activity;
        this.callBack = callBack;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        setContentView(container);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
        if (activity != null) {
            activity.setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /** Moves the player out of its list item into this dialog. */
    public void setPlayer(AliyunVodPlayerView player) {
        this.player = player;
        if (player.getParent() instanceof ViewGroup) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
        container.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Gives the player back to its list and closes. */
    public void release() {
        if (player != null) {
            container.removeView(player);
            if (callBack != null) {
                callBack.onToPortrait(player);
            }
            player = null;
        }
        if (!portrait) {
            setPortrait(true);
        }
        if (isShowing()) {
            dismiss();
        }
    }
}
