/*
 * Measures a FrameLayout so its height is its offered width divided by an aspect ratio, whatever
 * height the parent offers, and then measures each child that is not GONE to exactly that box. The
 * ratio starts at 2.1 and can be replaced by an XML attribute. applyRatio and setRatioCusCode
 * change it later and re-measure at once, using the specs saved by the last onMeasure.
 */
package com.galvovex.fangcheng.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.eltetor.AppLogger;

import com.galvovex.fangcheng.R;

/**
 * 自适应宽/高的FrameLayout
 */
public class FixedRatioFrameLayout extends FrameLayout {
    private float aspectRatio = 2.1f;
    private static final String TAG = "RatioFrameLayout";
    private float customRatio;
    /**
     * Saved by onMeasure so the ratio setters can re-measure without waiting for the parent; both
     * are 0 until the first measure, which gives a width of 0.
     */
    int lastWidthSpec,lastHeightSpec;
    public FixedRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * 读取自定义的属性值
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelfAdaptImageview);
        String string = "2.1";
        try {

            aspectRatio = Float.valueOf(string);
        } catch (Exception e) {
            AppLogger.e(TAG, "当前配置的默认宽高比不正确，无法转换为浮点数");
        }
        // When index 0 of the SelfAdaptImageview styleable is set in XML it overrides the parsed
        // value. The array is recycled right after this last read.
        aspectRatio = a.getFloat(0, aspectRatio);
        a.recycle();
    }

    public void applyRatio(float ratioCusCode, int widthModeBinary) {
        customRatio = ratioCusCode;
        aspectRatio = ratioCusCode;
        // The second argument is used as a whole width MeasureSpec, not only a mode, and it
        // replaces the saved one before measuring.
        this.lastWidthSpec = widthModeBinary;
        measure(widthModeBinary, lastHeightSpec);
        requestLayout();
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        lastWidthSpec = widthMeasureSpec;
        lastHeightSpec = heightMeasureSpec;
        String toString1 = MeasureSpec.toString(widthMeasureSpec);
        String toString = MeasureSpec.toString(heightMeasureSpec);

        //根据计算好的宽高比来重新计算控件宽度 \ 高度
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Float division truncated toward zero: a width of 1080 with ratio 2.1 gives 514.28, so
        // the height is 514.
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
        customRatio = ratioCusCode;
        aspectRatio = ratioCusCode;
        measure(lastWidthSpec, lastHeightSpec);
        requestLayout();
    }
}
