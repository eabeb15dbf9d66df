/*
 * Takes every touch away from its children and turns a short tap (down and up less than 10 px
 * apart on each axis) into a direct onTouchEvent call on the attached MapAreaView. Other events go
 * to normal LinearLayout handling. setImageView must be called before the first tap.
 */
package com.galvovex.fangcheng.digital.epaper.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class NewsLinearLayoutPager  extends LinearLayout {

    public NewsLinearLayoutPager(Context context) {
        super(context);
    }
    public NewsLinearLayoutPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning true sends each event to this layout's own onTouchEvent instead of to its
     * children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {

        return true;
    }
    PointF downPoint = new PointF();
    PointF currentPoint = new PointF();
    public void forwardClick(MotionEvent ev){
        imageView.onTouchEvent(ev);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        currentPoint.x = event.getX();
        currentPoint.y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            downPoint.x = event.getX();
            downPoint.y = event.getY();
        }
        event.getAction();
        // Example: a down at (100,200) and an up at (105,208) differ by 5 and 8, both under 10, so
        // the up is forwarded as a click.
        if(event.getAction() == MotionEvent.ACTION_UP &&  Math.abs(downPoint.x - currentPoint.x) < 10 && Math.abs(downPoint.y - currentPoint.y) < 10)
        {
            forwardClick(event);
            return false;
        }
        return super.onTouchEvent(event);

    }
    private MapAreaView imageView;
    public void setImageView(MapAreaView v) {
        // Clears the old view's highlight so the switch leaves no filled area behind.
        if (imageView != null){
            imageView.selectedKeys.clear();
            imageView.invalidate();
        }
        this.imageView = v;
    }
}
