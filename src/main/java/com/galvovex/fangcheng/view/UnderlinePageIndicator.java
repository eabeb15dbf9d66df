/*
 * Draws a filled bar one page wide that slides along the view's width to follow a bound ViewPager,
 * and can fade it out while the pager rests. setViewPager makes the indicator the pager's page
 * change listener; each callback updates the position and offset used by onDraw and is passed on
 * to an optional outer listener. Taps on the outer thirds move the pager one page, horizontal
 * drags are forwarded as fake drags, and each page selection moves the focused state in a list of
 * dot views supplied through setDots.
 */
package com.galvovex.fangcheng.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.ViewConfigurationCompat;
import androidx.core.view.MotionEventCompat;
import androidx.viewpager.widget.ViewPager;

import com.galvovex.fangcheng.R;

import java.util.ArrayList;

public class UnderlinePageIndicator extends View implements PageIndicator
{
  private static final int FADE_FRAME_DELAY = 30;
  private static final int INVALID_VALUE = -1;

  private String TAG = "UnderlinePageIndicator";

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private float lastMotionX = -1.0f;
  private int activePointerId = INVALID_VALUE;
  /**
   * Minimum horizontal movement in pixels before a touch counts as a drag, taken from the paging
   * touch slop.
   */
  private int touchSlop;
  private boolean dragging;
  private ViewPager viewPager;
  private ViewPager.OnPageChangeListener pageChangeListener;

  private int currentPosition;
  private float positionOffset;
  /**
   * Last state from onPageScrollStateChanged; decides whether onPageSelected and onPageScrolled
   * update the position or start a fade.
   */
  private int scrollState;
  private boolean fades;
  private int fadeDelay;
  private int fadeLength;
  private int fadeStep;
  /**
   * Set by setDots; onPageSelected needs it, with articleCount above zero, because it indexes the
   * list modulo that count.
   */
  private ArrayList<View> dots = null;
  private int lastPosition = 0;
  private int articleCount;
  private final Runnable fadeRunnable = new Runnable()
  {
    @Override
    public void run()
    {
      if (!fades)
      {
        return;
      }
      // Each tick lowers alpha by fadeStep and reschedules itself every 30 ms until it reaches 0;
      // with a step of 19 it takes 14 ticks from 255.
      final int newAlpha = Math.max(paint.getAlpha() - fadeStep, 0);
      paint.setAlpha(newAlpha);
      invalidate();
      if (newAlpha > 0)
      {
        postDelayed(this, FADE_FRAME_DELAY);
      }
    }
  };
  /**
   * Carries only the current page position, written after the parent state and read back in the
   * same order.
   */
  static class SavedState extends BaseSavedState
  {
    int scrollPosition;

    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>()
    {
      @Override
      public SavedState createFromParcel(Parcel in)
      {
        return new SavedState(in);
      }

      @Override
      public SavedState[] newArray(int size)
      {
        return new SavedState[size];
      }
    };

    public SavedState(Parcelable superState)
    {
      super(superState);
    }

    private SavedState(Parcel in)
    {
      super(in);
      scrollPosition = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
      super.writeToParcel(dest, flags);
      dest.writeInt(scrollPosition);
    }
  }
  public void setDots(ArrayList<View> dots_top, int topArticleNum)
  {
    dots = dots_top;
    articleCount = topArticleNum;
  }
  public UnderlinePageIndicator(Context context)
  {
    this(context, null);
  }
  public UnderlinePageIndicator(Context context, AttributeSet attrs)
  {
    this(context, attrs, R.attr.vpiUnderlinePageIndicatorStyle);
  }

  public UnderlinePageIndicator(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    if (isInEditMode())
    {
      // In the layout editor it returns before reading resources, so the paint keeps its defaults.
      return;
    }

    Resources res = getResources();

    // Load defaults from resources
    final boolean defaultFades = res.getBoolean(R.bool.default_underline_indicator_fades);
    final int defaultFadeDelay = res.getInteger(R.integer.default_underline_indicator_fade_delay);
    final int defaultFadeLength = res.getInteger(R.integer.default_underline_indicator_fade_length);
    final int defaultSelectedColor = res.getColor(R.color.default_underline_indicator_selected_color);

    // Retrieve styles attributes
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UnderlinePageIndicator, defStyle, 0);

    // Styled attributes are read by position in the UnderlinePageIndicator styleable, each falling
    // back to the resource defaults above.
    setFades(a.getBoolean(3, defaultFades));
    setSelectedColor(a.getColor(4, defaultSelectedColor));
    setFadeDelay(a.getInteger(1, defaultFadeDelay));
    setFadeLength(a.getInteger(2, defaultFadeLength));

    Drawable background = a.getDrawable(0);
    if (background != null)
    {
      setBackgroundDrawable(background);
    }

    a.recycle();

    final ViewConfiguration configuration = ViewConfiguration.get(context);
    touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
  }

  public int getFadeDelay()
  {
    return fadeDelay;
  }

  public int getFadeLength()
  {
    return fadeLength;
  }

  public boolean getFades()
  {
    return fades;
  }

  public int getSelectedColor()
  {
    return paint.getColor();
  }

  @Override
  public void redraw()
  {
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);

    if (viewPager == null)
    {
      return;
    }
    final int count = viewPager.getAdapter().getCount();
    if (count == 0)
    {
      return;
    }

    if (currentPosition >= count)
    {
      // A position past the end, for example after the adapter shrinks, moves to the last page and
      // drawing waits for the redraw that setCurrentItem requests.
      setCurrentItem(count - 1);
      return;
    }

    final int paddingLeft = getPaddingLeft();
    // The inner width is split into one slot per page and the bar is offset by the fractional
    // position. With 400 px and 4 pages each slot is 100 px; at position 1 with offset 0.5 the bar
    // spans 150 to 250.
    final float pageWidth = (getWidth() - paddingLeft - getPaddingRight()) / (1f * count);
    final float left = paddingLeft + pageWidth * (currentPosition + positionOffset);
    final float right = left + pageWidth;
    final float top = getPaddingTop();
    final float bottom = getHeight() - getPaddingBottom();

    canvas.drawRect(left, top, right, bottom, paint);
  }

  @Override
  public void onPageScrollStateChanged(int state)
  {
    scrollState = state;

    if (pageChangeListener != null)
    {
      pageChangeListener.onPageScrollStateChanged(state);
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
  {
    currentPosition = position;
    this.positionOffset = positionOffset;

    if (fades)
    {
      // A nonzero pixel offset means the page is moving, so a pending fade is cancelled and the
      // bar shown at full alpha; once it settles while not being dragged, a fade is scheduled
      // after fadeDelay.
      if (positionOffsetPixels > 0)
      {
        removeCallbacks(fadeRunnable);
        paint.setAlpha(0xFF);
      }
      else if (scrollState != ViewPager.SCROLL_STATE_DRAGGING)
      {
        postDelayed(fadeRunnable, fadeDelay);
      }
    }

    invalidate();

    if (pageChangeListener != null)
    {
      pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
  }

  @Override
  public void onPageSelected(int position)
  {
    // While scrolling, onPageScrolled already tracks the position, so only an idle selection sets
    // it here and runs the first fade step at once.
    if (scrollState == ViewPager.SCROLL_STATE_IDLE)
    {
      currentPosition = position;
      positionOffset = 0.f;
      invalidate();
      fadeRunnable.run();
    }

    if (pageChangeListener != null)
    {
      pageChangeListener.onPageSelected(position);
    }
    // The new page's dot gets the focused background and the previous one goes back to normal,
    // wrapping by articleCount: with 3 dots, page 7 lights dot 1.
    dots.get(position%articleCount).setBackgroundResource(R.drawable.focused);
    dots.get(lastPosition%articleCount).setBackgroundResource(R.drawable.normal);
    lastPosition=position;
  }

  @Override
  public void onRestoreInstanceState(Parcelable state)
  {
    // Assumes the state came from this view's onSaveInstanceState.
    final SavedState savedState = (SavedState) state;
    super.onRestoreInstanceState(savedState.getSuperState());

    currentPosition = savedState.scrollPosition;
    requestLayout();
  }

  @Override
  public Parcelable onSaveInstanceState()
  {
    final Parcelable superState = super.onSaveInstanceState();
    final SavedState savedState = new SavedState(superState);
    savedState.scrollPosition = currentPosition;
    return savedState;
  }

  @SuppressWarnings("deprecation")
  @Override
  public boolean onTouchEvent(MotionEvent ev)
  {
    if (super.onTouchEvent(ev))
    {
      return true;
    }

    if ((viewPager == null) || (viewPager.getAdapter().getCount() == 0))
    {
      return false;
    }

    final int action = ev.getAction();

    switch (action & MotionEvent.ACTION_MASK)
    {
      case MotionEvent.ACTION_DOWN:
        activePointerId = MotionEventCompat.getPointerId(ev, 0);
        lastMotionX = ev.getX();
        break;

      case MotionEvent.ACTION_MOVE:
      {
        final int activePointerIndex = MotionEventCompat.findPointerIndex(ev, activePointerId);
        final float x = MotionEventCompat.getX(ev, activePointerIndex);
        final float deltaX = x - lastMotionX;

        if (!dragging)
        {
          // lastMotionX only advances once dragging, so the slop is measured from the down point.
          if (Math.abs(deltaX) > touchSlop)
          {
            dragging = true;
          }
        }

        if (dragging)
        {
          lastMotionX = x;
          // The first move past the slop starts a fake drag on the pager; later moves pass each
          // horizontal delta through to it.
          if (viewPager.isFakeDragging() || viewPager.beginFakeDrag())
          {
            viewPager.fakeDragBy(deltaX);
          }
        }

        break;
      }

      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // A release without a drag counts as a tap: left of one third of the width goes back a
        // page, right of two thirds goes forward, so on a 600 px view below 200 or above 400. A
        // cancel consumes the event without changing page.
        if (!dragging)
        {
          final int count = viewPager.getAdapter().getCount();
          final int width = getWidth();
          final float halfWidth = width / 2f;
          final float sixthWidth = width / 6f;

          if ((currentPosition > 0) && (ev.getX() < halfWidth - sixthWidth))
          {
            if (action != MotionEvent.ACTION_CANCEL)
            {
              viewPager.setCurrentItem(currentPosition - 1);
            }
            return true;
          }
          else if ((currentPosition < count - 1) && (ev.getX() > halfWidth + sixthWidth))
          {
            if (action != MotionEvent.ACTION_CANCEL)
            {
              viewPager.setCurrentItem(currentPosition + 1);
            }
            return true;
          }
        }

        // Any other release ends the gesture and finishes a fake drag in progress.
        dragging = false;
        activePointerId = INVALID_VALUE;
        if (viewPager.isFakeDragging())
        {
          viewPager.endFakeDrag();
        }
        break;

      case MotionEvent.ACTION_POINTER_DOWN:
      {
        final int index = MotionEventCompat.getActionIndex(ev);
        lastMotionX = MotionEventCompat.getX(ev, index);
        activePointerId = MotionEventCompat.getPointerId(ev, index);
        break;
      }

      case MotionEvent.ACTION_POINTER_UP:
        final int pointerIndex = MotionEventCompat.getActionIndex(ev);
        final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
        if (pointerId == activePointerId)
        {
          // When the tracked pointer lifts, tracking moves to the other of the first two pointers,
          // and lastMotionX is resynced so the next move does not jump.
          final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
          activePointerId = MotionEventCompat.getPointerId(ev, newPointerIndex);
        }
        lastMotionX = MotionEventCompat.getX(ev, MotionEventCompat.findPointerIndex(ev, activePointerId));
        break;
    }

    return true;
  }

  @Override
  public void setCurrentItem(int item)
  {
    if (viewPager == null)
    {
      // Calls before setViewPager or bindViewPager fail here.
      throw new IllegalStateException("ViewPager has not been bound.");
    }
    viewPager.setCurrentItem(item);
    currentPosition = item;
    invalidate();
  }

  public void setFadeDelay(int fadeDelay)
  {
    this.fadeDelay = fadeDelay;
  }

  public void setFadeLength(int fadeLength)
  {
    this.fadeLength = fadeLength;
    // fadeLength is split into 30 ms frames and 255 spread over them: 400 ms gives 13 frames and a
    // step of 19. Lengths under 30 ms make the frame count zero, so the division throws.
    fadeStep = 255 / (fadeLength / FADE_FRAME_DELAY);
  }

  public void setFades(boolean fades)
  {
    // Acts only on a change: enabling starts the fade on a later loop pass, disabling cancels it
    // and restores full alpha.
    if (fades != this.fades)
    {
      this.fades = fades;
      if (fades)
      {
        post(fadeRunnable);
      }
      else
      {
        removeCallbacks(fadeRunnable);
        paint.setAlpha(0xFF);
        invalidate();
      }
    }
  }

  @Override
  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener)
  {
    pageChangeListener = listener;
  }

  public void setSelectedColor(int selectedColor)
  {
    paint.setColor(selectedColor);
    invalidate();
  }

  @Override
  public void setViewPager(ViewPager view)
  {
    if (viewPager == view)
    {
      return;
    }
    if (viewPager != null)
    {
      viewPager.setOnPageChangeListener(null);
    }
    if (view.getAdapter() == null)
    {
      throw new IllegalStateException("ViewPager does not have adapter instance.");
    }

    viewPager = view;
    // Replaces any listener already on the pager; an outer listener has to go through
    // setOnPageChangeListener to keep receiving callbacks.
    viewPager.setOnPageChangeListener(this);
    invalidate();
    post(new Runnable()
    {
      @Override
      public void run()
      {
        if (fades)
        {
          post(fadeRunnable);
        }
      }
    });
  }
  @Override
  public void bindViewPager(ViewPager view, int initialPosition)
  {
    // Binding comes first because setCurrentItem throws without a pager.
    setViewPager(view);
    setCurrentItem(initialPosition);
  }
}
