/*
 * Builds a horizontally scrolling row of fixed-size text tabs above a thin separator line and
 * tracks which tab is selected. Callers queue tabs with addTab, then call buildLayout once to
 * style and attach them; most methods do nothing until that has happened. A click or setCurrentTab
 * goes through selectTab, which marks the tab selected, scrolls it to the centre of the strip and
 * notifies the listener. The inner scroll view reports its width so the centring offset can be
 * computed, and reports each fling's end so the strip snaps to a tab boundary.
 */
package com.galvovex.fangcheng.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.fangcheng.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class TabBar extends LinearLayout implements View.OnClickListener
{
  private static final int defaultSeparatorColor = R.color.tab_bar_seperator;
  private static final int defaultItemBackground = 0;
  private static final int defaultTabBackground = R.drawable.tab_indicator;
  private static final int defaultTextSize = 14;
  private static final int defaultTextColor = 0xffffffff;
  private static final int defaultTabHeight = 40;//40
  private static final int defaultTabWidth = 100;//100
  private static final int defaultMargin = 1;
  private static final int defaultPadding = 1;

  private Context context;
  private List<TextView> tabViews = new ArrayList<TextView>();
  /**
   * Sizes and margin are in pixels, textSize is in sp, and the three Res fields hold resource ids;
   * readAttributes overrides them when the view is inflated from XML.
   */
  private int tabWidth = defaultTabWidth, tabHeight = defaultTabHeight, tabMargin = defaultMargin, tabPadding = defaultPadding, tabBackgroundRes = defaultTabBackground, indicatorBackgroundRes = defaultItemBackground, separatorColorRes = defaultSeparatorColor, textColor = defaultTextColor, textSize = defaultTextSize, currentTab;
  private int centerOffset;
  private LinearLayout tabContainer, scrollContainer;
  private MyHorizontalScrollView scrollView;

  private ImageView leftIndicator, rightIndicator;

  private View separatorView;
  /**
   * Set once buildLayout has run; it gates addTab, selectTab, getCurrentTab and
   * setOnTabSelectedListener.
   */
  private boolean populated;
  private OnTabSelectedListener tabSelectedListener;

  private MyHorizontalScrollView.OnSizeChangedListener centerListener = new MyHorizontalScrollView.OnSizeChangedListener()
  {
    @Override
    public void onSizeChanged2(int width, int height, int oldwidth, int oldheight)
    {
      // Scroll offset that centres a tab in the visible strip, e.g. a 400 px wide scroll view with
      // 100 px tabs gives (400 - 100) / 2 = 150.
      centerOffset = (width - tabWidth) / 2;
    }
  };

  // Snaps the scroll position to the nearest tab once a fling ends
  private MyHorizontalScrollView.OnFlingFinishedListener scrollEndListener = new MyHorizontalScrollView.OnFlingFinishedListener()
  {
    @Override
    public void onFlingFinished(int x, int y)
    {
      int cx = scrollView.getScrollX();
      // Tabs repeat every tabWidth plus both margins, so this rounds to the nearest multiple. With
      // 100 px tabs and 1 px margins the step is 102: at scrollX 250 the remainder 46 is under 51,
      // so it scrolls back 46 to 204; at 260 the remainder 56 rounds up to 306, a scroll of 46
      // forward.
      int distance = tabWidth + tabMargin * 2, delta = cx % distance < distance / 2 ? 0 : 1;
      
      scrollView.smoothScrollBy(((cx / distance) + delta) * distance - cx, 0);
    }
  };

  @Override
  @SensorsDataInstrumented
  public void onClick(View v)
  {
    // buildLayout registers this view as every tab's click listener, so the clicked view is one of
    // tabViews.
    selectTab(v);
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  public TabBar(Context context)
  {
    super(context);
    this.context = context;
  }

  public TabBar(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
    readAttributes(context, attrs);
  }

  public void addTab(TabSpec tabSpec)
  {
    // Tabs added after buildLayout are ignored, since buildLayout only attaches the views present
    // at that time; the background set here is replaced by tabBackgroundRes there.
    if (!populated)
    {
      TextView textView = new TextView(context);
      textView.setText(tabSpec.text);
      textView.setCompoundDrawablesWithIntrinsicBounds(tabSpec.icon, null, null, null);
      textView.setGravity(Gravity.CENTER);
      textView.setBackgroundResource(R.drawable.tab_indicator);
      tabViews.add(textView);
    }
  }

  public void clearTabs()
  {
    // Only empties the list; views already attached to tabContainer stay, and populated is not
    // reset, so addTab keeps ignoring new tabs.
    tabViews.clear();
  }

  public int getCurrentTab()
  {
    // Before buildLayout the index is forced to 0.
    if (!populated)
    {
      currentTab = 0;
    }
    return currentTab;
  }

  public void buildLayout()
  {
    if (!populated)
    {
      // Stacks the scrolling strip and a 2 px separator vertically; scrollContainer holds the
      // scroll view with weight 1, and the scroll view holds a single horizontal tabContainer.
      this.setOrientation(LinearLayout.VERTICAL);

      scrollContainer = new LinearLayout(context);
      scrollContainer.setPadding(tabPadding, 0, tabPadding, 0);
      addView(scrollContainer, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

      separatorView = new View(context);
      separatorView.setBackgroundResource(separatorColorRes);
      addView(separatorView, LayoutParams.FILL_PARENT, 2);

      scrollView = new MyHorizontalScrollView(context);
      scrollView.setSmoothScrollingEnabled(true);
      scrollView.setHorizontalScrollBarEnabled(false);
      // Set before the scroll view is attached, so its first size change already reaches
      // centerListener.
      scrollView.setSizeChangedListener(centerListener);
      scrollView.setFlingListener(scrollEndListener);

      
      
      LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
      scrollParams.weight = 1;
      scrollContainer.addView(scrollView, scrollParams);

      tabContainer = new LinearLayout(context);
      scrollView.addView(tabContainer, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);


      int num = tabViews.size();
      for (int i = 0; i < num; i++)
      {
        final TextView tabView = tabViews.get(i);

        tabView.setTextSize(textSize);
        tabView.setTextColor(textColor);
        tabView.setBackgroundResource(tabBackgroundRes);

        // Every tab gets the same fixed size and margins; the snapping step in scrollEndListener
        // relies on this uniform spacing.
        LinearLayout.LayoutParams paramsFilled = new LinearLayout.LayoutParams(tabWidth, tabHeight);
        paramsFilled.setMargins(tabMargin, 0, tabMargin, 0);
        tabContainer.addView(tabView, paramsFilled);

        tabView.setOnClickListener(this);
      }

      populated = true;
    }
  }

  /**
   * Positions past the end fall back to the first tab; before buildLayout selectTab does nothing.
   */
  public void setCurrentTab(int position)
  {
    if (position >= tabViews.size())
    {
      position = 0;
    }
    selectTab(tabViews.get(position));
  }

  public void setOnTabSelectedListener(final OnTabSelectedListener listener)
  {
    // A listener passed before buildLayout is discarded, so it has to be registered after the
    // layout is built.
    if (!populated)
    {
      tabSelectedListener = null;
    }
    else
    {
      tabSelectedListener = listener;
    }
  }

  private void selectTab(View v)
  {
    if (populated)
    {
      int num = tabViews.size();
      // Visits every tab so only the matching one is selected and the rest are cleared; if v is
      // not a tab, all are cleared and currentTab keeps its old value.
      for (int i = 0; i < num; i++)
      {
        TextView tabView = tabViews.get(i);
        if (v == tabView)
        {
          final int cx = scrollView.getScrollX();
          int cy = scrollView.getScrollY();
          // Puts the tab's left edge centerOffset pixels from the strip's left, centring it; tabs
          // near the start give a negative target, clamped to 0. With centerOffset 150, a tab at
          // left 300 scrolls to 150 and one at left 100 scrolls to 0.
          int x = getViewLeft(tabView) - centerOffset;
          if (x < 0)
          {
            x = 0;
          }
          scrollView.smoothScrollTo(x, cy);
          tabView.setSelected(true);
          currentTab = i;
          if (tabSelectedListener != null)
          {
            tabSelectedListener.onTabSelected(i);
          }
        }
        else
        {
          tabView.setSelected(false);
        }
      }
    }
  }

  private static int getViewLeft(View v)
  {

    // Left edge relative to tabContainer, the scroll view's content, so it is in scroll
    // coordinates.
    return v.getLeft();
  }

  public interface OnTabSelectedListener
  {
    void onTabSelected(int tabIndex);
  }

  private void readAttributes(Context context, AttributeSet attrs)
  {
    // Attributes are read by their position in the TabBar styleable.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabBar);
    textColor = a.getColor(7, defaultTextColor);
    final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
    // The dimension comes back in pixels and setTextSize takes sp, so it is divided by the scaled
    // density: 28 px at a scaled density of 2 gives 14. The default is scaled up first so it comes
    // back as 14.
    textSize = Math.round(a.getDimension(8, defaultTextSize * scaledDensity) / scaledDensity);
    // These defaults are used as raw pixels, not scaled by density.
    tabWidth = (int) a.getDimension(6, defaultTabWidth);
    tabHeight = (int) a.getDimension(2, defaultTabHeight);
    tabMargin = (int) a.getDimension(3, defaultMargin);
    tabBackgroundRes = a.getResourceId(1, defaultTabBackground);
    indicatorBackgroundRes = a.getResourceId(4, defaultItemBackground);
    separatorColorRes = a.getResourceId(0, defaultSeparatorColor);
    tabPadding = (int) a.getDimension(5, defaultPadding);
    a.recycle();
  }

  public static class TabSpec
  {
    private final CharSequence text;
    private final Drawable icon;

    public TabSpec(CharSequence text, Drawable icon)
    {
      this.text = text;
      this.icon = icon;
    }
  }

  /**
   * 水平滑动视图
   */
  private static class MyHorizontalScrollView extends HorizontalScrollView
  {

    private final static int SCROLL_DURATION_MS = 250;
    private final static int MODE_IDLE = 0, MODE_FLING = 1;

    private interface OnSizeChangedListener
    {
      void onSizeChanged2(int x, int y, int ox, int oy);
    }

    private interface OnFlingFinishedListener
    {
      void onFlingFinished(int x, int y);
    }

    private OnSizeChangedListener sizeListener;
    private OnFlingFinishedListener flingListener;

    public MyHorizontalScrollView(Context context)
    {
      super(context);
      initFriction(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs)
    {
      super(context, attrs);
      initFriction(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle)
    {
      super(context, attrs, defStyle);
      initFriction(context);
    }

    private Interpolator interpolator;
    private float flingVelocity, flingFriction, splineFactor, decelerationRate;
    private float directionX = 0, directionY = 1;
    private int startX, finalX, startY, finalY, minX, maxX, minY, maxY, overScrollX, overScrollY;
    private long startTime;
    private int duration;
    private float flingDistanceX, flingDistanceY, currentVelocity;
    private boolean finished;
    
    private void initFriction(Context context)
    {
      final float density = context.getResources().getDisplayMetrics().density;
      // Deceleration used to estimate fling duration and distance: the platform scroll friction
      // scaled by screen density and fixed constants.
      flingFriction = density * 160.0f * 386.0878f * ViewConfiguration.getScrollFriction();
    }

    public void setFlingListener(OnFlingFinishedListener listener)
    {
      flingListener = listener;
    }

    public void setSizeChangedListener(OnSizeChangedListener listener)
    {
      sizeListener = listener;
    }

    // Estimates where the fling stops and notifies the listener after its duration
    @Override
    public void fling(int velocityX)
    {
      // Largest scroll position: content width minus the view width and horizontal padding, never
      // below 0.
      final int startX = getScrollX(), startY = getScrollY(), maxX = Math.max(0, getChildAt(0).getWidth() - getWidth() - getPaddingRight() - getPaddingLeft());
      final float velocity = (float) Math.hypot(velocityX, 0);
      flingVelocity = velocity;
      // Duration and distance follow constant deceleration, time v / f and distance v² / 2f. With
      // f = 10000 and v = 2000 px/s that gives 200 ms and 200 px.
      duration = (int) (1000 * velocity / flingFriction);
      startTime = AnimationUtils.currentAnimationTimeMillis();
      this.startX = startX;
      this.startY = startY;
      directionX = velocity == 0 ? 1 : velocityX / velocity;
      directionY = velocity == 0 ? 1 : 0 / velocity;
      int totalDistance = (int) ((velocity * velocity) / (2 * flingFriction));
      minX = 0;
      this.maxX = maxX;
      minY = 0;
      maxY = 0;
      // The stop position is clamped to the range 0 to maxX; the vertical stop is always clamped
      // to 0.
      this.finalX = Math.max(this.finalX = Math.min(this.finalX = startX + Math.round(directionX * totalDistance), maxX), minX);
      this.finalY = Math.max(this.finalY = Math.min(this.finalY = startY + Math.round(directionY * totalDistance), maxY), minY);
      // The message carries the clamped stop position. Each fling removes any pending message
      // and posts its own, so only the latest fling produces a callback.
      handler.removeCallbacksAndMessages(null);
      Message msg = Message.obtain(handler);
      msg.arg1 = this.finalX;
      msg.arg2 = this.finalY;
      handler.sendMessageDelayed(msg, duration);
      super.fling(velocityX);
    }

    /**
     * Created with the looper of the thread that builds the view, so the finish callback runs on
     * that thread after the estimated duration.
     */
    private Handler handler = new Handler()
    {
      @Override
      public void handleMessage(Message msg)
      {
        if (flingListener != null)
        {
          flingListener.onFlingFinished(msg.arg1, msg.arg2);
        }
      }
    };


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
      super.onSizeChanged(w, h, oldw, oldh);
      sizeListener.onSizeChanged2(w, h, oldw, oldh);
    }
  }

}
