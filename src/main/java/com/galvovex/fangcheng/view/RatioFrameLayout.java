/*
 * Measures a FrameLayout to its offered width and to a height of that width divided by an aspect
 * ratio, ignoring the parent's height constraint, then measures each child that is not GONE to
 * exactly that box. The ratio is resolved once at construction, config string first and XML
 * attribute second. applyRatio or setRatioCusCode replace it and re-measure at once with the specs
 * saved by the last onMeasure. Exceptions thrown while measuring are printed and not rethrown.
 */
package com.galvovex.fangcheng.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.eltetor.AppLogger;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;

/**
 * 自适应宽/高的FrameLayout
 */
public class RatioFrameLayout extends FrameLayout {
    private float aspectRatio = 1.33f;
    private static final String TAG = "RatioFrameLayout";
    private float customRatio;
    /**
     * Recorded at the start of onMeasure, ahead of its try block, so they update even when the
     * rest of measuring throws. Both are 0 before the first measure.
     */
    int lastWidthSpec,lastHeightSpec;
    public RatioFrameLayout(Context context, AttributeSet attrs) {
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
        aspectRatio = a.getFloat(0, aspectRatio);
        a.recycle();
    }

    /**
     * ratioCusCode becomes the ratio. widthModeBinary is used as a whole width MeasureSpec, and
     * the height spec from the last pass is reused.
     */
    public void applyRatio(float ratioCusCode, int widthModeBinary) {
        customRatio = ratioCusCode;
        aspectRatio = ratioCusCode;
        this.lastWidthSpec = widthModeBinary;
        measure(widthModeBinary, lastHeightSpec);
        requestLayout();
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        lastWidthSpec = widthMeasureSpec;
        lastHeightSpec = heightMeasureSpec;
        try {
            String toString1 = MeasureSpec.toString(widthMeasureSpec);
            String toString = MeasureSpec.toString(heightMeasureSpec);

            //根据计算好的宽高比来重新计算控件宽度 \ 高度
            int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
            // A ratio of 0 makes the float division infinite, so the cast yields
            // Integer.MAX_VALUE, or 0 when the width is also 0.
            int specHeightSize = (int) (specWidthSize / aspectRatio);


            int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
            //父类容器要求的宽高，是fix,at_most,unspecified
            String toString2 = MeasureSpec.toString(specHeightMode);
            String toString3 = MeasureSpec.toString(specWidthSize);
            //fix表示父类容器要求宽高是确定的 at most表示子view尽量不要超过类容器大小

            //unspecified表示子最大要求多大 多大就给多大给100%

            setMeasuredDimension(specWidthSize, specHeightSize);

            measureChildren(MeasureSpec.makeMeasureSpec(specWidthSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(specHeightSize, MeasureSpec.EXACTLY));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //需要图片内容的宽高比变动时调用

    public void setRatioCusCode(float ratioCusCode) {
        customRatio = ratioCusCode;
        aspectRatio = ratioCusCode;
        // The direct measure updates only this view's size. requestLayout then has the parent run
        // a full pass so the new height is actually laid out.
        measure(lastWidthSpec, lastHeightSpec);
        requestLayout();
    }
}
