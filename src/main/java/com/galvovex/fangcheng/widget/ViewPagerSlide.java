/*
 * A ViewPager whose touch paging is switched on or off by flags and whose page changes always use
 * one smooth-scroll setting, read from the overall config when the view is built.
 * onInterceptTouchEvent and onTouchEvent check checkScrollDistance, slideEnabled, an attached
 * NewsViewPagerFragment and slide2Enabled in turn, while dispatchTouchEvent records each press and
 * release before the normal dispatch.
 */
package com.galvovex.fangcheng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;

public class ViewPagerSlide  extends ViewPager {

    private boolean slideEnabled = false;
    private boolean slide2Enabled = false;

    /**
     * The field initializer runs during construction, so the application config must already be
     * loaded at that point.
     */
    private boolean smoothScroll = !ReaderApplication.getInstace().configBean.OverallSetting.disableItemScroll;
    private boolean checkScrollDistance = false;
    private boolean stopChildScroll = false;

    private NewsViewPagerFragment fragment;

	public ViewPagerSlide(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewPagerSlide(Context context) {
		super(context);
	}

    private int downX; //手指放下时的横坐标
    private boolean swipeDetected; //抬起时横坐标是否大于按下时

    public void setCheckScrollDistance(boolean checkScrollDistance) {
        this.checkScrollDistance = checkScrollDistance;
    }

    /**
     * 记录用户滑动之间的差值
     */
    private void recordSwipe(MotionEvent event) {
        // Raw screen x is used, so the value does not depend on this view's position. Releasing
        // resets checkScrollDistance, so that flag lasts for a single gesture. Example: a press at
        // 300 and a release at 500 set swipeDetected to true.
        int currentX = (int) event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = Math.abs(currentX);// 按下的点
                break;
            case MotionEvent.ACTION_UP:
                swipeDetected = Math.abs(currentX) > downX;
                checkScrollDistance = false;
                break;
            default:
                break;
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // The caller's smoothScroll argument is ignored; the field decides.
        super.setCurrentItem(item, this.smoothScroll);
    }


    @Override
    public boolean canScrollHorizontally(int direction) {
        // When stopped, this view reports that it cannot scroll in either direction to anything
        // that asks.
        if (this.stopChildScroll) return false;
        return super.canScrollHorizontally(direction);
    }

	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
       recordSwipe(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Order matters: checkScrollDistance comes before slideEnabled, which comes before the
        // fragment and slide2 checks. When none of them apply, the pager intercepts as usual.
        if (checkScrollDistance) {
            return false;
        } else if (slideEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else if (fragment != null || slide2Enabled) {
            return false;
        }

        return super.onInterceptTouchEvent(ev);
    }

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With a fragment set and sliding off, returning false declines the gesture, so the pager
		// does not page by touch.
		if (slideEnabled) {
			return super.onTouchEvent(ev);
		} else if (fragment != null) {
			return false;
		}
		return super.onTouchEvent(ev);
	}

    public void setIsSmoothScroll(boolean disableItemScroll) {
        this.smoothScroll = disableItemScroll;
    }

	public void setSlide(boolean slide) {
		this.slideEnabled = slide;
	}

    public void setSlide2(boolean slide) {
        this.slide2Enabled = slide;
    }

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item, smoothScroll);
	}

    public void setFragment(NewsViewPagerFragment fragment) {
        this.fragment = fragment;
    }

    public void setStopChildScroll(boolean stop){
        this.stopChildScroll = stop;
    }

}
