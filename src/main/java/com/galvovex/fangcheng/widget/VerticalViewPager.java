/*
 * A ViewPager made to page vertically: touch coordinates are swapped in proportion to width and
 * height before the base pager sees them, and a page transformer cancels the horizontal slide and
 * moves pages along y instead. On finger-up, dispatchTouchEvent measures the gesture against a
 * slop and may turn pages itself through the fragment given to setCurFragment, or report left
 * swipes to a TouchCallBack. When a MapAreaView is attached with setImageView, onTouchEvent also
 * selects areas under the finger and forwards short taps to it. downPoint and currentPoint are
 * shared by both handlers.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.eltetor.AppLogger;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.digital.epaper.ui.EPaperFragment;
import com.galvovex.fangcheng.digital.epaper.ui.EpaperPageFragment;
import com.galvovex.fangcheng.digital.epaper.ui.view.MapAreaView;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.util.DensityUtils;

public class VerticalViewPager extends ViewPager {

    public TouchCallBack touchCallBack;
    /**
     * Where the latest ACTION_DOWN landed, in unswapped view coordinates; both dispatchTouchEvent
     * and onTouchEvent write it.
     */
    PointF downPoint = new PointF();
    PointF currentPoint = new PointF();
    private MapAreaView mapAreaView;
    private Fragment curFragment;

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    // 按宽高比例交换 x、y 坐标，再调用一次即恢复原坐标
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Example: in a 1000×2000 view, a touch at (100, 500) becomes (250, 200). The event is
        // changed in place and returned, and applying the swap twice restores the original point.
        float swappedX = (ev.getY() / height) * width;
        float swappedY = (ev.getX() / width) * height;
        ev.setLocation(swappedX, swappedY);
        return ev;
    }

    public void forwardTouchEvent(MotionEvent ev) {
        // Needs a MapAreaView to be set; within this class it is only called from onTouchEvent
        // after the null check.
        mapAreaView.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        currentPoint.x = ev.getX();
        currentPoint.y = ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = ev.getX();
            downPoint.y = ev.getY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            AppLogger.d("dispatchTouchEvent:", (downPoint.x - currentPoint.x)+" : "+(Math.abs(downPoint.y - currentPoint.y)));
            AppLogger.d("dispatchTouchEvent1", "V-ViewPager-dispatchTouchEvent1" + (downPoint.x - currentPoint.x)+touchCallBack);

            // Swipe threshold in pixels: 200 by default, or 60 dp converted by DensityUtils once a
            // fragment with a context is set.
            int touchSlop = 200 ;
            if (curFragment != null && curFragment.getContext() != null) {
                touchSlop = DensityUtils.dp2px(curFragment.getContext(), 60.0F);
            }
            // Finger moved up by at least the slop, so one page is advanced through the fragment
            // type chosen by epaper_style. Example: down at y=900, up at y=600 with slop 200 gives
            // 300 ≥ 200. A missing or differently typed fragment throws inside the try and is only
            // printed. Returning false without calling super means the pager never sees this
            // ACTION_UP.
            if(downPoint.y > currentPoint.y && downPoint.y - currentPoint.y >= touchSlop){
                try {
                     if(ReaderApplication.getInstace().configBean.EpaperSetting.epaper_style == 1){
                        ((EpaperPageFragment) curFragment).selectPage(((EpaperPageFragment) curFragment).currentPage + 1, true);
                    }else{
                        ((EPaperFragment) curFragment).scrollToPage(((EPaperFragment) curFragment).currentPage + 1);
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                return false;
            }
            // Swiping down to go back a page works only when epaper_style is 1; on the first page
            // the gesture goes to the pager unchanged.
            if(ReaderApplication.getInstace().configBean.EpaperSetting.epaper_style == 1){
                // 手指下滑时翻到上一页
                if(currentPoint.y > downPoint.y && currentPoint.y - downPoint.y >= touchSlop){
                    try {
                        if(((EpaperPageFragment) curFragment).currentPage == 0){
                            return super.dispatchTouchEvent(ev);
                        }
                        ((EpaperPageFragment) curFragment).selectPage(((EpaperPageFragment) curFragment).currentPage - 1, false);
                        return false;
                    }catch(Exception e){
                        e.printStackTrace();
                        return super.dispatchTouchEvent(ev);
                    }
                }
            }
            // A left swipe past the slop gives the callback the x distance and whether y also
            // passed the slop, then asks the grandparent fragment to move, and again keeps the
            // event from the pager. A right swipe is handed to the pager.
            if(downPoint.x - currentPoint.x >= touchSlop) {
                AppLogger.d("dispatchTouchEvent:", "1");
                try {
                    //向左
                    if (touchCallBack != null)
                        touchCallBack.onSwipe(downPoint.x - currentPoint.x, ((downPoint.y - currentPoint.y >= touchSlop) || (currentPoint.y - downPoint.y >= touchSlop)) ? true : false);
                    ((NewsViewPagerFragment) curFragment.getParentFragment().getParentFragment()).movePage(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }else if(downPoint.x - currentPoint.x <= -touchSlop){
                return super.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The base pager tracks the gesture in swapped coordinates, then the second swap restores
        // the event. Because this always returns true, child views lose the gesture and every
        // later event comes to onTouchEvent.
        super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        currentPoint.x = ev.getX();
        currentPoint.y = ev.getY();
        // Without a MapAreaView the event goes straight to the pager in swapped coordinates.
        if (mapAreaView == null) {
            return super.onTouchEvent(swapXY(ev));
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downPoint.x = ev.getX();
            downPoint.y = ev.getY();
            // On press, the areas under the finger are selected and the map view is redrawn; the
            // loop calls invalidate once per selected key.
            mapAreaView.selectAreasAt(ev);
            if (!mapAreaView.selectedKeys.isEmpty()) {
                for (String key : mapAreaView.selectedKeys) {
                    MapAreaView.Area area = mapAreaView.areas.get(key);
                    mapAreaView.invalidate();
                    AppLogger.d("onTouchEvent : ", area.getKey());
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Moving, or cancelling, more than 50 dp away on either axis drops the selection and
            // returns false without passing the event to the pager.
            if ((mapAreaView.selectedKeys.size() > 0) && ((Math.abs(downPoint.x - currentPoint.x) > DensityUtils.dp2px(getContext(), 50.0F)) || (Math.abs(downPoint.y - currentPoint.y) > DensityUtils.dp2px(getContext(), 50.0F)))) {
                mapAreaView.selectedKeys.clear();
                mapAreaView.invalidate();
                return false;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A release within 10 px of the press on both axes counts as a tap and goes to the map
            // view in original coordinates, and the pager never sees it. Otherwise the selection
            // is cleared and the release scrolls the pager.
            if (Math.abs(downPoint.x - currentPoint.x) < 10 && Math.abs(downPoint.y - currentPoint.y) < 10) {
                forwardTouchEvent(ev);
                return false;
            }
            mapAreaView.selectedKeys.clear();
            mapAreaView.invalidate();
        }
        return super.onTouchEvent(swapXY(ev));
    }

    public void setCurFragment(Fragment fragment) {
        curFragment = fragment;
    }

    public void setImageView(MapAreaView imageView) {
        // Clears and redraws the previous map view's selection before replacing it.
        if (mapAreaView != null) {
            mapAreaView.selectedKeys.clear();
            mapAreaView.invalidate();
        }
        this.mapAreaView = imageView;
    }

    public void setTouchCallBackListener(VerticalViewPager.TouchCallBack callBackListener){
        touchCallBack = callBackListener;
    }

    public interface TouchCallBack{
        /**
         * Receives the left-swipe distance in pixels and whether the vertical movement also passed
         * the slop; this class ignores the returned int.
         */
        int onSwipe(float dis, boolean isY);
    }

    private class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {

            // Pages wholly off screen are hidden. For a visible page, a translationX of width ×
            // −position cancels the pager's own horizontal offset, and a translationY of position
            // × height moves the page vertically; for example, position −0.5 on a 1000 px tall
            // page gives translationY −500.
            if (position < -1) {
                view.setAlpha(0);

            } else if (position <= 1) { // [-1,1]

                view.setAlpha(1);

                view.setTranslationX(view.getWidth() * -position);
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);

            } else { // (1,+Infinity]
                view.setAlpha(0);
            }
        }
    }
}
