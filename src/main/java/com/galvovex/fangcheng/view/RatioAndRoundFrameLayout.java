/*
 * Sizes a RoundAngleFrameLayout so its height is its offered width divided by an aspect ratio,
 * ignoring the height the parent offers, then measures each child that is not GONE to exactly that
 * box. The ratio is resolved at construction, first from the application config string and then
 * from an XML attribute. applyRatio or setRatioCusCode can replace it at runtime and re-measure
 * with the specs saved by the last onMeasure.
 */
package com.galvovex.fangcheng.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import cn.eltetor.AppLogger;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.util.RoundAngleFrameLayout;

/**
 * 自适应宽/高的FrameLayout
 */
public class RatioAndRoundFrameLayout extends RoundAngleFrameLayout {
    private float aspectRatio = 1.33f;
    private static final String TAG = "RatioFrameLayout";
    private float customRatio;
    int lastWidthSpec,lastHeightSpec;
    public RatioAndRoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * 读取自定义的属性值
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelfAdaptImageview);
        // Read before the try block, so the catch covers only the conversion. A null or
        // non-numeric string is logged and the 1.33 default is kept.
        String string = ReaderApplication.getInstace().configBean.EngineerSetting.thumbnailAspectRatio;
        try {

            aspectRatio = Float.valueOf(string);
        } catch (Exception e) {
            AppLogger.e(TAG, "当前配置的默认宽高比不正确，无法转换为浮点数");
        }
        aspectRatio = a.getFloat(0, aspectRatio);
        a.recycle();
    }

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

        String toString1 = MeasureSpec.toString(widthMeasureSpec);
        String toString = MeasureSpec.toString(heightMeasureSpec);


        //根据计算好的宽高比来重新计算控件宽度 \ 高度

        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With the 1.33 default, a width of 1080 gives 812.03, truncated to 812. A width size of
        // 0, as before any real measure, gives a height of 0.
        int specHeightSize = (int) ( specWidthSize/ aspectRatio);

        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        //父类容器要求的宽高，是fix,at_most,unspecified
        String toString2 = MeasureSpec.toString(specHeightMode);
        String toString3 = MeasureSpec.toString(specWidthSize);
        //fix表示父类容器要求宽高是确定的 at most表示子view尽量不要超过类容器大小

        //unspecified表示子最大要求多大 多大就给多大给100%

        setMeasuredDimension(specWidthSize, specHeightSize);

        // measureChildren passes these exact sizes to each child that is not GONE, adjusted by
        // this layout's padding and the child's own layout params.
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
