/*
 * Draws a scanner overlay: a translucent view background with a clear square in the middle, a thin
 * white frame around that square and a corner image at each of its four corners. Each onDraw first
 * picks a theme colour from the shared ThemeData. It then works out a 260 dp square centred in the
 * view, erases it with a CLEAR transfer mode, strokes its edge and places the corner bitmaps so
 * they overlap the stroke.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;

public class ScanCoverView extends View {
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int overlayColor;
    public ScanCoverView(Context context) {
        super(context);

    }

    public ScanCoverView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScanCoverView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With colour mode on but no theme colour, the shared ThemeData is switched to mode 2,
        // which uses the config colour; every other reader of themeGray sees this change too.
        if (themeData.themeGray == 0 && StringUtils.isEmpty(themeData.themeColor))//主题色为空时改用本地配置
            themeData.themeGray = 2;

        // Mode 1 uses the grey resource, mode 0 the theme colour and any other mode the config
        // colour; Color.parseColor throws IllegalArgumentException for a string it cannot read.
        if (themeData.themeGray == 1) {//灰色主题
            overlayColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {//彩色
            overlayColor = Color.parseColor(themeData.themeColor);
        } else {
            overlayColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        int scanBoxWidth = DensityUtils.dp2px(getContext(), 260);
        // The halves use integer division before becoming floats: a 1080 px width with a 780 px
        // box (260 dp at density 3) gives 540 - 390 = 150.
        float scanBoxX = (getWidth() / 2) - (scanBoxWidth / 2);
        float scanBoxY = (getHeight() / 2) - (scanBoxWidth / 2);

        float left = scanBoxX;
        float top = scanBoxY;
        float right = left + scanBoxWidth;
        float bottom = top + scanBoxWidth;
        // This background is the dimmed area; the square is then drawn with CLEAR, so its pixels
        // are erased instead of painted over.
        setBackgroundColor(Color.parseColor("#7F2C2A28"));//半透明遮罩背景
        Path path = new Path();
        RectF r = new RectF(left, top, right, bottom);
        path.addRect(r, Path.Direction.CW);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        PorterDuffXfermode porterDuffXfermode =
                new PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR);//指定了如果要绘制区域有交叠的情况下Xfermode。

        paint.setXfermode(porterDuffXfermode);
        canvas.drawPath(path, paint);
        // The transfer mode is removed so the frame below is painted normally.
        paint.setXfermode(null);
        float strokeWidth = DensityUtils.dp2px(getContext(), 1);

        paint.setColor(getResources().getColor(R.color.white));//设置为白色
        paint.setStrokeWidth(strokeWidth);//画笔粗细
        paint.setStyle(Paint.Style.STROKE);
        // The stroke uses the same rectangle as the cut-out, so the 1 dp line is centred on its
        // edge.
        canvas.drawRect(r, paint);
        //-----------------------四边二维码边
        int lt_right = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.scan_corner_rt)).getWidth();
        int lb_bottom = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.scan_corner_lb)).getWidth();
        int rb_bottom = BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.scan_corner_rb)).getWidth();
        Paint localPaint = new Paint();
        // Each corner image is moved outward by the stroke width so it covers the frame's corner.
        canvas.drawBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.scan_corner_lt)), left - strokeWidth, top - strokeWidth, localPaint);
        canvas.drawBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.scan_corner_rt)), (left + scanBoxWidth) - lt_right + strokeWidth, top - strokeWidth, localPaint);
        canvas.drawBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.scan_corner_lb)), left - strokeWidth, (top + scanBoxWidth) - lb_bottom + strokeWidth, localPaint);
        canvas.drawBitmap(BitmapUtils.drawableToBitmap(getResources().getDrawable(R.drawable.scan_corner_rb)), (left + scanBoxWidth) - rb_bottom + strokeWidth, (top + scanBoxWidth) - rb_bottom + strokeWidth, localPaint);


    }
}
