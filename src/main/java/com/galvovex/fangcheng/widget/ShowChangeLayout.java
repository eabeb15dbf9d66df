/*
 * A hint overlay that inflates a centre icon and a progress bar, stays hidden until show() is
 * called, and hides itself after a delay. show() makes it visible and reschedules one shared
 * HideTask, so calls in quick succession keep it on screen until duration has passed since the
 * last one.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.galvovex.fangcheng.R;

/**
 * 显示中央图标和进度条、到时自动隐藏的布局
 */
public class ShowChangeLayout extends RelativeLayout {

    private static final String TAG = "gesturetest";
    private ImageView centerImage;  //中央的图标
    /**
     * 底部的进度条
     */
    private ProgressBar progressBar;
    private int duration = 1000;      //提示View显示时间
    private HideTask hideTask;        //延时隐藏任务


    public ShowChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShowChangeLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        //这里是将layout中的控件添加到布局中
        LayoutInflater.from(context).inflate(R.layout.show_change_layout, this);
        centerImage = (ImageView) findViewById(R.id.iv_center);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        // A single instance, so removeCallbacks in show() can find and cancel the pending run.
        hideTask = new HideTask();
        setVisibility(GONE);
    }

    /**
     * 显示出布局，延时后调用隐藏代码
     */
    public void show() {
        setVisibility(VISIBLE);
        // Dropping the pending hide first means each show() restarts the full delay.
        removeCallbacks(hideTask);
        postDelayed(hideTask, duration);
    }

    /**
     * 设置自动隐藏的时间
     *
     * @param mDuration 自动隐藏时间
     */
    public void setDuration(int mDuration) {
        // Takes effect on the next show(); a hide already posted keeps its old delay.
        duration = mDuration;
    }

    /**
     * 设置中央的图片
     *
     * @param res 图片对应的资源Id
     */
    public void setImageResource(int res) {
        centerImage.setImageResource(res);
    }

    /**
     * 设置进度条当前进度
     *
     * @param progress 进度条数值
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * 隐藏布局
     */
    private class HideTask implements Runnable {

        @Override
        public void run() {
            setVisibility(GONE);
        }
    }

}
