/*
 * Base for the app's swipe-back activities that fixes the order of startup work: store state,
 * apply a light or dark theme, parse arguments, choose and inflate a layout, bind views, register
 * with ActivityStackManager, then call initViews and initData. Subclasses supply theme ids, layout
 * ids and the argument parser through abstract methods. The boolean hooks switch the enter and
 * exit animations and navigation-bar hiding. finish undoes the stack registration made in
 * onCreate.
 */
package com.galvovex.fangcheng.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.eltetor.DeviceUtils;
import cn.eltetor.LogUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.swipeBack.SwipeBackActivity;
import com.galvovex.fangcheng.swipeBack.SwipeBackLayout;
import com.galvovex.fangcheng.util.AppUtils;

public abstract class BaseAppCompatActivity extends SwipeBackActivity {
  /**
   * Holds the bundle exactly as passed to onCreate, possibly null; the extras or empty bundle
   * later handed to parseArguments replace only the local parameter, not this field.
   */
  public Bundle savedInstanceState;

  public enum TransitionMode {
    LEFT, RIGHT, TOP, BOTTOM, SCALE, FADE
  }

  public ReaderApplication readApp = null;
  public static final String TAG = "BaseAppCompatActivity";
  /**
   * Static, so it is shared by every activity and holds the simple class name of whichever one ran
   * onCreate last.
   */
  protected static String activityName;
  protected Context context = null;
  public CacheManager mCache = null;
  private SwipeBackLayout swipeBackLayout;
  Unbinder unbinder;


  @Override
  public void finish() {
    super.finish();
    // Pairs with the push in onCreate so the stack drops this activity once it finishes; the
    // transition override below follows super.finish, which is where the platform applies an exit
    // animation.
    ActivityStackManager.getInstance().remove(this);
    if (shouldAnimateFinish()) {
      overridePendingTransition(R.anim.no_anim, R.anim.push_right_out);
    }
  }


  public ReaderApplication getBaseApplication() {
    // Falls back to the application object when called before onCreate has cached it.
    if (readApp == null) {
      return (ReaderApplication) getApplication();
    } else {
      return readApp;
    }
  }


  public void hideNavigationBar() {
    int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    // IMMERSIVE_STICKY exists only from KitKat, so older devices get LOW_PROFILE in its place with
    // the same other flags.
    if (! DeviceUtils.isKitKatOrAbove()) {
      uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
    }
    getWindow().getDecorView().setSystemUiVisibility(uiOptions);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    this.savedInstanceState = savedInstanceState;
    if (readApp == null) {
      readApp = (ReaderApplication) getApplication();
    }
    if (mCache == null) {
      mCache = CacheManager.get(ReaderApplication.applicationContext);
    }
    if (shouldHideNavigationBar()) {
      hideNavigationBar();
    }
    if (shouldAnimateEnter()) {
      overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    //判断深色模式
    boolean isDarkMode = AppUtils.isSystemDarkMode(BaseAppCompatActivity.this);
    // The system value is stored on the application first, and the gray-mode flag below overrides
    // both the stored value and the local copy, so other readers of readApp.isDarkMode also see
    // light mode.
    readApp.isDarkMode = isDarkMode;
    int themeID;
    if (readApp.isOneKeyGray) {
      readApp.isDarkMode = false;
      isDarkMode = false;
    }
    if (isDarkMode) {
      LogUtils.d("darkmode", "开启深色模式");
      themeID = getDarkThemeId();
      setTheme(themeID);
    } else {
      LogUtils.d("darkmode", "正常模式");
      //否则使用默认的主题
      themeID = getLightThemeId();
      setTheme(themeID);
    }
    // setTheme is called before super.onCreate and setContentView so the window and inflated views
    // pick up the chosen theme.
    super.onCreate(savedInstanceState);
    try {
      // 优先使用Intent的参数，其次使用保存的状态
      Bundle b = getIntent().getExtras();
      // Intent extras win over saved state; with neither, parseArguments still gets an empty
      // Bundle rather than null, and an exception from parsing is printed so creation continues.
      if (b == null) {
        if (savedInstanceState == null) {
          savedInstanceState = new Bundle();
        }
      } else {
        savedInstanceState = b;
      }
      parseArguments(savedInstanceState);
    } catch (Exception e) {
      e.printStackTrace();
    }
    context = this;
    activityName = this.getClass().getSimpleName();
    int layoutId;
    // Example: olderVersion true with getOlderLayoutId returning 0 falls back to the content
    // layout; a non-zero older id is used as is.
    if (! readApp.olderVersion) {
      layoutId = getContentLayoutId();
    } else {
      if (getOlderLayoutId() != 0) {
        layoutId = getOlderLayoutId();
      } else {
        layoutId = getContentLayoutId();
      }
    }
    // This check looks only at getContentLayoutId, so it throws when that returns 0 even if an
    // older layout was selected.
    if (0 == getContentLayoutId()) {
      throw new IllegalArgumentException("You must return a right contentView layout resource Id");
    }
    setContentView(layoutId);
    ActivityStackManager.getInstance().push(BaseAppCompatActivity.this);
    swipeBackLayout = getSwipeBackLayout();
    swipeBackLayout.setEdgeTrackingEnabled(1);
    // Runs after setContentView so ButterKnife-bound fields are already filled when initViews and
    // initData execute.
    initViews();
    initData();
  }
  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every call rebinds and replaces the stored Unbinder.
    unbinder = ButterKnife.bind(this);
  }

  protected abstract int getLightThemeId();

  protected abstract int getDarkThemeId();



  protected abstract int getContentLayoutId();

  protected abstract int getOlderLayoutId();

  protected abstract void initViews();

  protected abstract void initData();

  protected abstract void parseArguments(Bundle savedInstanceState);

  /**
   * Default hooks: enter and finish animations on, navigation-bar hiding off.
   */
  protected boolean shouldAnimateEnter() {
    return true;
  }

  protected boolean shouldAnimateFinish() {
    return true;
  }

  protected boolean shouldHideNavigationBar() {
    return false;
  }
}
