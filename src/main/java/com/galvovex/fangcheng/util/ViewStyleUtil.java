/*
 * Static helpers that style views: badge-style count labels, pressed and focused state
 * backgrounds, rounded GradientDrawables, topic image sizes and scaled bitmaps. Several read
 * app-wide settings from the ReaderApplication singleton (dialog color, dark mode, older-version
 * text sizes, theme color, fence detail style), so results change with that state.
 */
package com.galvovex.fangcheng.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.topicPlus.bean.TopicImageBean;

/**
 * Static view-styling helpers. Sizes named in dp go through DensityUtils.dp2px first, because the
 * drawable and layout calls below take pixels.
 */
public class ViewStyleUtil {
    //根据文本长度设置 TextView 样式
    public static void setDataCountStyle(TextView textView) {
        // A null TextView is ignored.
        if(textView != null) {
            ReaderApplication appInstance = ReaderApplication.getInstace();
            // Style 0 gives plain colored text; any other value draws a rounded badge behind the
            // text.
            int type = appInstance.configBean.FenceSetting.detail_bottom_data_style;
            int mTextStyleColor = appInstance.dialogColor;
            if( type == 0 ) {
                textView.setTextColor(mTextStyleColor);
                // setTextSize(float) takes sp; the older-version setting uses the larger size.
                textView.setTextSize(appInstance.olderVersion ? 12 : 10);
            }else{
                String text = textView.getText().toString().trim();
                // Blank or whitespace-only text gets no margin, padding or background changes, but
                // the text size below is still set.
                if(text.length() > 0) {
                    ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                    // The margin is only changed when the layout params support margins.
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        // A single character shifts left by 4 dp by default, 6 dp for the share
                        // count and 8 dp for the praise count; longer texts always shift 8 dp.
                        if(text.length() == 1) {
                            int id = textView.getId();
                            int value = -4;
                            if (id == R.id.tv_detail_share_count_num) {
                                value = -6;
                            } else if (id == R.id.tv_detail_praise_num) {
                                value = -8;
                            }
                            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = DensityUtils.dp2px(appInstance, value);
                        }else{
                            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = DensityUtils.dp2px(appInstance, -8f);
                        }
                        // Mutating the params alone does not relayout; setLayoutParams applies
                        // them.
                        textView.setLayoutParams(layoutParams);
                    }

                    // Example: "5" gets 4 dp of horizontal padding and "12" gets 3 dp; vertical
                    // padding is 0.
                    float value = text.length() == 1 ? 4 : 3;
                    int padding = DensityUtils.dp2px(appInstance, value);
                    int paddingBottom = DensityUtils.dp2px(appInstance, 0f);
                    textView.setPadding(padding, paddingBottom, padding, paddingBottom);

                    // Badge text uses the light or dark white color depending on dark mode.
                    textView.setTextColor(appInstance.getResources().getColor(appInstance.isDarkMode ? R.color.white_dark : R.color.white_light));
                    // Filled rounded rectangle with an 8 dp radius in the dialog color and no
                    // stroke.
                    GradientDrawable gradientDrawable = getRoundDrawable( DensityUtils.dp2px(appInstance, 8f), mTextStyleColor, true, 0);
                    textView.setBackground(gradientDrawable);
                }
                // Applies to every non-zero style, including blank text.
                textView.setTextSize(appInstance.olderVersion ? 11 : 9);
            }
        }
    }

    /**
     * Resource ids are drawables; both are loaded now and combined into a StateListDrawable.
     */
    public static void setPressedBackground(Context context, int normal_bg, int press_bg, ImageView imageView) {
        StateListDrawable stateDrawable = new StateListDrawable();
        Drawable normal_drawable = context.getResources().getDrawable(normal_bg);
        Drawable press_drawable = context.getResources().getDrawable(press_bg);
        // StateListDrawable uses the first matching entry, so the pressed drawable is added first
        // and the second entry covers every non-pressed state.
        stateDrawable.addState(new int[]{android.R.attr.state_pressed}, press_drawable);
        stateDrawable.addState(new int[]{-android.R.attr.state_pressed}, normal_drawable);
        // Sets the view background, not its image source.
        imageView.setBackgroundDrawable(stateDrawable);
    }

    /**
     * radius and stroke are in pixels; the same radius fills all eight corner values (x and y per
     * corner).
     */
    public static GradientDrawable getRoundDrawable(int radius, int color, boolean isColorFill, int stroke) {
        float[] radiusValue = {radius, radius, radius, radius, radius, radius, radius, radius};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radiusValue);
        //true 为填充，false 为空心
        gradientDrawable.setColor(isColorFill ? color : Color.TRANSPARENT);
        // Example: (16, red, false, 2) gives a transparent shape with a 2 px red border and 16 px
        // corners; a filled shape always gets a stroke width of 0.
        int gradientStroke = isColorFill ? 0 : stroke;
        gradientDrawable.setStroke(gradientStroke, color);
        return gradientDrawable;
    }

    //设置按下时不同的背景
    public static StateListDrawable getStateBackground(int mTempGrey, int grey, int mPrimaryColor, Context mContext, int radius) {
        StateListDrawable mRightBtnPressedBackground;
        GradientDrawable stateFull = new GradientDrawable();
        // radius arrives in dp and is converted to pixels here.
        radius = DensityUtils.dp2px(mContext, radius);
        stateFull.setColor(mPrimaryColor);
        stateFull.setStroke(DensityUtils.dp2px(mContext, 0.5f), grey);
        stateFull.setCornerRadius(radius);
        mRightBtnPressedBackground = new StateListDrawable();
        GradientDrawable stateOther;
        if (mTempGrey == 1) {
            //设置点击状态 比如按钮按下和上下左右滚球选中时
            stateOther = new GradientDrawable();
            stateOther.setColor(mContext.getResources().getColor(R.color.one_key_grey));
            stateOther.setCornerRadius(radius);
            // Order matters because the first match wins: selected or pressed views get stateOther
            // before the not-focused, not-pressed entry is checked.
            mRightBtnPressedBackground.addState(new int[]{android.R.attr.state_selected}, stateOther);
            mRightBtnPressedBackground.addState(new int[]{android.R.attr.state_pressed}, stateOther);
            // Example: a view that is only enabled is not selected, pressed or focused, so it
            // stops here with stateFull.
            mRightBtnPressedBackground.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, stateFull);
            mRightBtnPressedBackground.addState(new int[]{android.R.attr.state_focused}, stateOther);
            mRightBtnPressedBackground.addState(new int[]{-android.R.attr.state_focused}, stateFull);
        } else {
            //设置点击状态 比如按钮按下和上下左右滚球选中时
            stateOther = new GradientDrawable();
            stateOther.setColor(Color.TRANSPARENT);
            stateOther.setStroke(DensityUtils.dp2px(mContext, 0.5f), ReaderApplication.getInstace().dialogColor);
            stateOther.setCornerRadius(radius);
            // This branch also treats checked as active, so checkable views show the outline when
            // checked.
            mRightBtnPressedBackground.addState(new int[]{android.R.attr.state_checked}, stateOther);
            mRightBtnPressedBackground.addState(new int[]{android.R.attr.state_selected}, stateOther);
            mRightBtnPressedBackground.addState(new int[]{android.R.attr.state_pressed}, stateOther);
            mRightBtnPressedBackground.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, stateFull);
            mRightBtnPressedBackground.addState(new int[]{android.R.attr.state_focused}, stateOther);
            mRightBtnPressedBackground.addState(new int[]{-android.R.attr.state_focused}, stateFull);
        }
        return mRightBtnPressedBackground;
    }

    /**
     * Same states as the non-grey branch of getStateBackground, but the active outline uses the
     * theme color instead of the dialog color.
     */
    public static StateListDrawable getThemeStateBackground(int grey, int mPrimaryColor, Context mContext, int radius) {
        StateListDrawable mRightBtnPressedBackground;
        GradientDrawable stateFull = new GradientDrawable();
        radius = DensityUtils.dp2px(mContext, radius);
        stateFull.setColor(mPrimaryColor);
        stateFull.setStroke(DensityUtils.dp2px(mContext, 0.5f), grey);
        stateFull.setCornerRadius(radius);
        mRightBtnPressedBackground = new StateListDrawable();
        GradientDrawable stateOther;
        stateOther = new GradientDrawable();
        stateOther.setColor(Color.TRANSPARENT);
        stateOther.setStroke(DensityUtils.dp2px(mContext, 0.5f), ReaderApplication.getInstace().getThemeColor(true));
        stateOther.setCornerRadius(radius);
        mRightBtnPressedBackground.addState(new int[]{android.R.attr.state_checked}, stateOther);
        mRightBtnPressedBackground.addState(new int[]{android.R.attr.state_selected}, stateOther);
        mRightBtnPressedBackground.addState(new int[]{android.R.attr.state_pressed}, stateOther);
        mRightBtnPressedBackground.addState(new int[]{-android.R.attr.state_focused, -android.R.attr.state_pressed}, stateFull);
        mRightBtnPressedBackground.addState(new int[]{android.R.attr.state_focused}, stateOther);
        mRightBtnPressedBackground.addState(new int[]{-android.R.attr.state_focused}, stateFull);
        return mRightBtnPressedBackground;
    }

    //获取topic组图的最佳尺寸
    public static TopicImageBean getTopicImageSize(Context context, float height, float width){
        // 154 dp of horizontal space is reserved, and a further 12 px (not dp) is subtracted for
        // groupW.
        int tempPadding = DensityUtils.dp2px(context, 154f);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        ScreenUtils.getScreenHeight(context);
        int screenW = screenWidth - tempPadding;
        int groupW = screenW - 12;
        double tempValue = 0.72;   //比例系数
        // Example: a 1080 px wide screen, if dp2px returns 462, gives screenW 618, groupW 606 and
        // a base size of 606 * 0.72 = 436.32.
        float tempPictureWidth = (float)(groupW * tempValue);
        //判断图片宽高比例
        TopicImageBean bean = new TopicImageBean();
        //宽高比为负
        float wh_ratio = width / height;
        // Negative only when exactly one dimension is negative; a zero height with a positive
        // width gives Infinity and takes the last branch, and 0/0 gives NaN, which matches no
        // branch, so no setter is called.
        if(wh_ratio < 0) {
            bean.setImageWidth(tempPictureWidth / 3);
            bean.setImageHeight(tempPictureWidth);
        }
        //竖图：宽高比不大于1
        else if(0<= wh_ratio && wh_ratio <= 1 ) {
            // With the base size from the example above, a ratio of 0.5 gives 218.16 x 436.32; a
            // ratio of exactly 1 stops here as a square.
            bean.setImageWidth(wh_ratio * tempPictureWidth);
            bean.setImageHeight(tempPictureWidth);
        }
        //宽图：宽高比在1到3之间
        else if(1 <= wh_ratio && wh_ratio <= 3) {
            bean.setImageWidth(tempPictureWidth);
            // A ratio of 2 gives 436.32 x 218.16.
            bean.setImageHeight(tempPictureWidth / wh_ratio);
        }
        //特长图：宽高比大于3
        else if(3 < wh_ratio) {
            bean.setImageWidth(screenW);
            // Integer division: 606 / 3 gives a height of 202, with the width at the full screenW
            // of 618.
            bean.setImageHeight(groupW / 3);
        }
        return bean;
    }

    /**
     * Unlike getRoundDrawable, the fill color and the stroke are both always applied; all sizes
     * are in pixels.
     */
    public static GradientDrawable getBorderRoundDrawable(int radius, int color, int border_color, int stroke) {
        float[] radiusValue = {radius, radius, radius, radius, radius, radius, radius, radius};
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadii(radiusValue);
        gradientDrawable.setColor(color);
        gradientDrawable.setStroke(stroke, border_color);
        return gradientDrawable;
    }

    //拉伸图片
    public static Drawable getScaledDrawable(Context context, int srcID, int newW, int newH) {
        Resources resources =context.getResources();

        // Decodes the full resource first; if it cannot be decoded this returns null and the
        // scaling call throws.
        Bitmap bitmap = BitmapFactory.decodeResource(resources, srcID);

        //createScaledBitmap创建拉伸后的Bitmap
        Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, newW, newH, true);

        // Passing resources gives the drawable the resources' display density; newW and newH are
        // pixels and the bitmap is filtered while scaling.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap1);
        return bitmapDrawable;
    }
}
