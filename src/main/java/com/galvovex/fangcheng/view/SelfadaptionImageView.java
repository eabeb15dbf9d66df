/*
 * Sizes an image view to its offered width and to a height of that width divided by an aspect
 * ratio, regardless of the parent's height or the image's own size. The ratio is set at
 * construction from the application config and an XML attribute, and setRatio changes it later.
 */
package com.galvovex.fangcheng.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.eltetor.AppLogger;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;

public class SelfadaptionImageView extends AppCompatImageView {
    private float aspectRatio = 1.0f;
    private static final String TAG = "SelfadaptionImageView";
    public SelfadaptionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * aspectRatio1 holds only when the config string fails to parse and the XML attribute is
     * absent; otherwise readAttributes, which runs afterwards, overwrites it.
     */
    public SelfadaptionImageView(Context context, AttributeSet attrs, float aspectRatio1) {
        super(context, attrs);
        aspectRatio=aspectRatio1;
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


    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        String toString1 = MeasureSpec.toString(widthMeasureSpec);
        String toString = MeasureSpec.toString(heightMeasureSpec);


        //根据计算好的宽高比来重新计算控件宽度 \ 高度
        int specWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With a ratio of 1.0 the view is square, so a width of 300 gives 300. super.onMeasure is
        // not called, so ImageView's own sizing from the drawable is skipped.
        int specHeightSize = (int) ((specWidthSize / aspectRatio));


        int specHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        //父类容器要求的宽高，是fix,at_most,unspecified
        String toString2 = MeasureSpec.toString(specHeightMode);
        String toString3 = MeasureSpec.toString(specWidthSize);
        //fix表示父类容器要求宽高是确定的 at most表示子view尽量不要超过类容器大小

        //unspecified表示子最大要求多大 多大就给多大给100%

        setMeasuredDimension(specWidthSize, specHeightSize);

    }
    //需要图片内容的宽高比变动时调用

    public void setRatio(float ratio) {
        aspectRatio =ratio;
        // invalidate only schedules a redraw. The new ratio changes the size at the next measure
        // pass, which this method does not request.
        invalidate();//重新绘制
    }
}
