/*
 * Builds a black full-screen frame in code with a centred VideoView. It plays the address from the
 * "url" extra with a MediaController anchored to the video. An empty address shows a toast and
 * closes the screen.
 */
package com.galvovex.fangcheng.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;

/**
 * Plays one video of the "url" extra full screen on black, with the system playback controls.
 */
public class VideoBraviZoViewActivity extends AppCompatActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        // Created before the address check, so onPause and onDestroy, which still run after
        // finish(), always find a view to call.
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        String url = getIntent().getStringExtra("url");
        if (StringUtils.isEmpty(url)) {
            ToastUtils.show("视频地址无效");
            finish();
            // Returns early so no controller or URI is set up on a screen that is already
            // finishing.
            return;
        }
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing keeps the playback position; stopPlayback in onDestroy releases the player.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.stopPlayback();
    }
}
