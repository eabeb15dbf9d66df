/*
 * CoordinatorLayout behavior that moves a title TextView along with a Toolbar it depends on. It
 * switches the title between up to three wrapped lines and a single ellipsized line. On each
 * Toolbar change it records the Toolbar's starting position once, works out how far the Toolbar
 * has travelled, and places the title from that fraction.
 */
package com.galvovex.fangcheng.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.eltetor.Logger3;

import com.galvovex.fangcheng.ReaderApplication;

public class TitleBehavior extends CoordinatorLayout.Behavior<TextView> {

    private int anchorHalfHeight;
    /**
     * Toolbar初始Y坐标
     */
    private int anchorY;
    private float anchorCenterY;
    private final Context context;

    /**
     * The Context, AttributeSet signature lets the behavior be named in a layout attribute; attrs
     * is not read.
     */
    public TitleBehavior(Context context, AttributeSet attrs) {
        this.context = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child,
                        View dependency) {
        return dependency instanceof Toolbar;
    }

    @SuppressLint("PrivateResource")
    private void captureAnchors(TextView child, View dependency) {
        /**
         * 记录初始位置
         */
        if (anchorY == 0) {
            // A stored zero counts as not yet captured, so a first reading of zero is taken again
            // on the next call. Once an anchor is non-zero, it stays fixed.
            anchorY = (int) dependency.getY();
        }
        /**
         * 记录toolbar高度一半
         */
        if (anchorHalfHeight == 0) {
            anchorHalfHeight = dependency.getHeight() / 2 ;
        }
        /**
         * 记录toolbar中心位置坐标
         */
        if (anchorCenterY == .0f) {
            anchorCenterY = dependency.getY() + dependency.getHeight() / 2;
        }
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child,
                          View dependency) {
        captureAnchors(child, dependency);
        // Worked example, using anchorY 200, half height 50, center 250, status bar 50 and a title
        // 80 high: the divisor is 200, and child.getHeight()/4 uses integer division, giving 20.
        // At Toolbar Y 200 the title sits at 180. At Toolbar Y 0 the title moves to 200 minus 170,
        // which is 30.
        int all = (int) (anchorCenterY - ReaderApplication.getInstace().staBarHeight);

        //Toolbar坐标滑动百分比
        float tempPercentage = dependency.getY() / all;
        //反向百分比
        float reversePercentage = 1 - tempPercentage;

        //cl_viewScale：TextView高度的四分之一
        float cl_viewScale = child.getHeight()/4;

        //cl_viewTransY：TextView移动到toolbar的距离
        float cl_viewTransY = (anchorY - anchorHalfHeight) * reversePercentage+ cl_viewScale;

        //TextView随Toolbar移动
        child.setY(anchorY-cl_viewTransY);


        // Below half the Toolbar's center Y, the title collapses to one ellipsized line; otherwise
        // it wraps to three lines. In the example the threshold is 125, so Y 30 gives a single
        // line and Y 180 wraps.
        if((anchorY-cl_viewTransY)<anchorCenterY/2){
            child.setSingleLine(true);
            child.setEllipsize(TextUtils.TruncateAt.END);
            child.invalidate();
            Logger3.e("","onDependentViewChanged---Y---0:");
        }else{
            child.setSingleLine(false);
            child.setMaxLines(3);
            child.setEllipsize(null);
            child.invalidate();
            Logger3.e("","onDependentViewChanged---Y---1:");

        }

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // Setting the same params back requests a new layout pass. Returning true tells
        // CoordinatorLayout that the child was moved.
        child.setLayoutParams(layoutParams);
        return true;
    }

    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        // A zero id means the system dimension was not found, and the result stays 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
