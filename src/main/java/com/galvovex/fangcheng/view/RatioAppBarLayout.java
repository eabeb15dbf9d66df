/*
 * Makes an AppBarLayout's height its offered width divided by an aspect ratio, ignoring the
 * parent's height limit. Children are measured against that exact box instead of by AppBarLayout's
 * own measuring. The ratio comes from the application config string, then an XML attribute.
 * setRatioCusCode changes it later using the specs saved by the last onMeasure.
 */
package com.galvovex.fangcheng.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import cn.eltetor.AppLogger;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.google.android.material.appbar.AppBarLayout;

/**
 * 自适应宽/高的AppBarLayout
 */
public class RatioAppBarLayout extends AppBarLayout {
    private float aspectRatio = 1.33f;
    private static final String TAG = "RatioFrameLayout";
    private float customRatio;
    /**
     * Both are 0 until the first onMeasure, so calling setRatioCusCode before then measures with a
     * width of 0.
     */
    int lastWidthSpec,lastHeightSpec;
    public RatioAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * 读取自定义的属性值
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelfAdaptImageview);
        String string = ReaderApplication.getInstace().configBean.EngineerSetting.thumbnailAspectRatio;
        try {

            aspectRatio = Float.valueOf(string);
        } catch (Exception e) {
            AppLogger.e(TAG, "当前配置的默认宽高比不正确，无法转换为浮点数");
        }
        // An XML value at index 0 of the SelfAdaptImageview styleable wins over the config value,
        // which in turn wins over the 1.33 field default.
        aspectRatio = a.getFloat(0, aspectRatio);
        a.recycle();
    }



    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        lastWidthSpec = widthMeasureSpec;
        lastHeightSpec = heightMeasureSpec;

        String toString1 = MeasureSpec.toString(widthMeasureSpec);
        String toString = MeasureSpec.toString(heightMeasureSpec);
        // Only the size of the width spec is used and its mode is ignored. An UNSPECIFIED spec may
        // carry size 0, which makes both dimensions 0.
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        //根据计算好的宽高比来重新计算控件宽度 \ 高度
        int specHeightSize = (int) ( specWidthSize/ aspectRatio);

        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        //父类容器要求的宽高，是fix,at_most,unspecified
        String toString2 = MeasureSpec.toString(specHeightMode);
        String toString3 = MeasureSpec.toString(specWidthSize);
        //fix表示父类容器要求宽高是确定的 at most表示子view尽量不要超过类容器大小

        //unspecified表示子最大要求多大 多大就给多大给100%

        setMeasuredDimension(specWidthSize, specHeightSize);

        measureChildren(MeasureSpec.makeMeasureSpec(specWidthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(specHeightSize, MeasureSpec.EXACTLY));
    }
    //需要图片内容的宽高比变动时调用
    public void setRatioCusCode(float ratioCusCode) {
        // Changes the ratio, re-measures at once with the stored specs and asks for a layout
        // pass so the new height is laid out.
        customRatio = ratioCusCode;
        aspectRatio = ratioCusCode;
        measure(lastWidthSpec, lastHeightSpec);
        requestLayout();
    }
}
