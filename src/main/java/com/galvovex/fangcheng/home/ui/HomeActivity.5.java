package com.galvovex.fangcheng.home.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;

import cn.eltetor.AdvLoader;
import cn.eltetor.AdvLoaderFactory;
import cn.eltetor.AdvPresenter;
import cn.eltetor.ColumnListView;
import cn.eltetor.HomeEventListener;
import cn.eltetor.Logger3;
import cn.eltetor.MapFunction;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;
import cn.eltetor.SchedulerProvider;
import cn.eltetor.WxHomePresenter;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.StoragePaths;
import com.galvovex.fangcheng.home.ui.adapter.ColumnAboveAdapter;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.DragGridView;
import com.mob.moblink.SceneRestorable;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

@Deprecated
public class HomeActivity extends BaseActivity
        implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks, DragGridView.DragCallback,
        HomeEventListener, ColumnListView, SceneRestorable {

	public int currentIndex;
    private boolean hasTopBackground = false;

    private NewColumn currentColumn;
    public ColumnAboveAdapter aboveAdapter;
    ObjectAnimator tabAnimatorIn;
    ObjectAnimator tabAnimatorOut;
    private boolean isThirdLoginChecked;
    private String defaultTabIndex;
    private String currentSortMode;

    @BindView(R.id.home_top_tb)
    Toolbar homeToolbar;
    @BindView(R.id.toolbar_top_v0)
    View toolbar_top_v0;
    @BindView(R.id.ll_column_custmer)
    public View popViewSubScribe;
    @BindView(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;
    @BindView(R.id.layout_toolbar_container)
    LinearLayout layout_toolbar_container;
    private LinearLayout customColumnLayout;
    private ArrayList<ImageView> bottomIcons;
    private ArrayList<TextView> bottomTitles;
    public ArrayList<RelativeLayout> bottomTabView;
    public ArrayList<Integer> bottomHumpIndexs;
    public int LocationColumnPos;
    public View includeHomeToorbarCustomizeHead;// 自定义栏目收起的头部
    View homeTopBarView;
    private boolean locationColumnIsNavi;

    private boolean downloadRetry;

    @BindView(R.id.huashu_splash_view)
    FrameLayout huashuSplashView;
    @BindView(R.id.huashu_splash_imageview)
            ImageView huashuSplashImgaeView;
    @BindView(R.id.btnSplashSkip)
            TextView btnSplashSkip;
    private Subscription splashSubscription;
    private WxHomePresenter homePresenter;

    boolean forceTransparentStatus;

    private ValueCallback<Uri> fileChooserCallback2;//单选框
    private ValueCallback<Uri[]> fileChooserCallbackArray;//多选框
    private Uri cameraImageUri2;

    private boolean isNotificationEnabled() {

        NotificationManagerCompat notification = NotificationManagerCompat.from(this);
        if (notification.areNotificationsEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    //多选框结果
    private void handleMultiFileChooserResult(int resultCode, Intent intent) {
        if (RESULT_OK == resultCode) {
            scanMediaFile();

            // A null intent means no chooser result came back. The image at cameraImageUri2 is
            // then reported, so that uri must be set before the chooser is launched.
            if (null != intent) {   // 这里默认只处理了单图的情况
                Uri result = intent.getData();
                if (null != result) {
                    Uri[] results;
                    results = new Uri[]{result};

                    for (int i = 0; i < results.length; i++) {
                        String logMsg = "系统返回URI：" + results[i].toString();
                    }
                    fileChooserCallbackArray.onReceiveValue(results);
                } else {
                    fileChooserCallbackArray.onReceiveValue(null);
                }
            } else {   // 这里默认只处理了单图的情况
                String logMsg = "自定义结果：" + cameraImageUri2.toString();

                Uri[] results = new Uri[]{cameraImageUri2};
                fileChooserCallbackArray.onReceiveValue(results);
            }
        } else {
            fileChooserCallbackArray.onReceiveValue(null);
        }

        // The callback is cleared once a value is delivered, because WebView expects exactly one
        // onReceiveValue per file request. Null tells it the choice was cancelled.
        fileChooserCallbackArray = null;
    }

//单选框结果
    private void handleSingleFileChooserResult(int resultCode, Intent intent) {
        if (RESULT_OK == resultCode) {
            scanMediaFile();

            if (null != intent) {
                Uri result = intent.getData();
                if (null != result) {
                    String logMsg = "系统返回URI：" + result.toString();
                    fileChooserCallback2.onReceiveValue(result);
                } else {
                    fileChooserCallback2.onReceiveValue(null);
                }
            } else {
                String logMsg = "自定义结果：" + cameraImageUri2.toString();
                fileChooserCallback2.onReceiveValue(cameraImageUri2);
            }
        } else {
            fileChooserCallback2.onReceiveValue(null);
        }

        // The callback is cleared once a value is delivered, because WebView expects exactly one
        // onReceiveValue per request. Null means cancelled.
        fileChooserCallback2 = null;
    }


    /**
     * 自定义栏目显示和隐藏
     */
    private void columnCustom() {

        if (getCurrentNewsViewPagerFragment() != null) {
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCurrentNewsViewPagerFragment().prepareColumnCustom();
                    getCurrentNewsViewPagerFragment().switchColumnCustom();
                }
            }, (aboveAdapter == null) ? 100 : 0);

            // This check runs before the posted switch, so it reads the visibility from before the
            // toggle. A visible panel means it is about to close, so the collapsed head is shown
            // and the custom column layout is hidden.
            if (popViewSubScribe.getVisibility() == View.VISIBLE) {
                if (includeHomeToorbarCustomizeHead != null) {
                    includeHomeToorbarCustomizeHead.setVisibility(View.VISIBLE);
                }
                setCustomColumnLayoutHideShow(false);
            } else {
                if (includeHomeToorbarCustomizeHead != null) {
                    includeHomeToorbarCustomizeHead.setVisibility(View.GONE);
                }
                setCustomColumnLayoutHideShow(true);
            }
        }
    }


    //本地启动页，倒计时结束后隐藏
    private void startSplashCountdown(final int countdownSeconds) {
        ViewGroup.LayoutParams para = huashuSplashImgaeView.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        // The splash is sized to 70% of the real screen size, which includes system bars. For
        // example, a 1080 x 2340 display gives 756 x 1638. The params come from the image view but
        // are applied to the frame.
        para.width = (int) (dm.widthPixels * 0.7f);
        para.height = (int) (dm.heightPixels * 0.7f);
        huashuSplashView.setLayoutParams(para);
        huashuSplashView.setVisibility(View.VISIBLE);
        huashuSplashImgaeView.setImageDrawable(getResources().getDrawable(R.drawable.huashu_splash_view));
        // Any earlier countdown is dropped first, so two timers never both write the skip label or
        // hide the splash.
        if (splashSubscription != null)
            splashSubscription.unsubscribe();
        splashSubscription = Observable
                .W1(0L, 1L, TimeUnit.SECONDS)
                .Y2(SchedulerProvider.io())
                .map(new MapFunction<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        // The label counts down as ticks grow. With countdownSeconds = 3, ticks 0,
                        // 1, 2, 3 give 3, 2, 1, 0.
                        return countdownSeconds - increaseTime.intValue();
                    }
                })
                .S4(countdownSeconds + 1)
                .H4(new rx.i<Integer>() {
                    @Override
                    public void onCompleted() {
                        huashuSplashView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        btnSplashSkip.setText(String.valueOf(integer));
                    }
                });
    }

    private void downloadToolbarImage(final String toolbarImage, final String filename) {

        if (!StringUtils.isEmpty(toolbarImage)) {
            RequestManager.getInstance().downloadFile(toolbarImage, filename, new RequestCallback<Object>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(final Object result) {

                    Logger3.log(activityName, activityName + "-downLoadBitmap-onSuccess:" + result);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The download can finish after the activity has ended. Views are not
                            // touched then.
                            if (HomeActivity.this.isFinishing() || HomeActivity.this.isDestroyed()) {
                                return;
                            }

                            // Only the toolbar_image.jpg download is handled here. It is reloaded
                            // from the app file directory, not taken from the result object.
                            if (filename.equals("toolbar_image.jpg") && result != null) {
                                Logger3.log(activityName, activityName + "-downLoadBitmap-onSuccess-toolbar_img.png-:" + result.toString());

                                Bitmap toolBit = BitmapUtils.loadBitmap(StoragePaths.fileDir + "/toolbar_image.jpg");
                                // When the gray theme is on (themeGray == 1), the toolbar image is
                                // converted to grayscale before use.
                                if (themeData.themeGray == 1) {
                                    toolBit = BitmapUtils.toGrayscale(toolBit, getResources().getColor(R.color.one_key_grey));
                                }
                                // The toolbar image is only applied while the first tab is
                                // selected.
                                if (currentIndex == 0) {
                                    setToolbarBitmapBackground(toolBit);
                                }

                                // forceTransparentStatus is true only when the cached top
                                // background equals the current one. A new value is stored with
                                // the flag false, so it turns true from the next download on.
                                if (mCache != null && !StringUtils.isEmpty(themeData.themTopBg)) {
                                    String isTheme = mCache.getAsString("theme_top_bg");
                                    if (!StringUtils.isEmpty(isTheme) && mCache.getAsString("theme_top_bg").equals(themeData.themTopBg))
                                    {
                                        forceTransparentStatus = true;
                                    }
                                    else{
                                        forceTransparentStatus = false;
                                        mCache.put("theme_top_bg", themeData.themTopBg);
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFail(Object result) {
                    Logger3.log(activityName, activityName + "-downLoadBitmap-onFail:" + result);
                    // A retry is made only while downloadRetry is set, and the flag is cleared
                    // once the retry is issued.
                    if (downloadRetry) {
                        downloadToolbarImage(toolbarImage, filename);
                        downloadRetry = false;
                    }
                }
            });
        }
    }

    private void initPresenter(){
        homePresenter = new WxHomePresenter(this, this);
        homePresenter.loadActivityData();
    }

    /**
     * 读取并清除积分商城刷新标记
     */
    private boolean shouldRefreshScoreMall() {
        // The flag is consumed here. It is read and removed in one call, so only the first call
        // after it is set can return true, and only the exact value "1" counts.
        String isRefresh = mCache.getAsString("score_mall_url_refresh");
        Logger3.log(activityName, activityName + "-ifRefreshWebView-isRefresh-" + isRefresh);
        mCache.remove("score_mall_url_refresh");
        return !StringUtils.isEmpty(isRefresh) && isRefresh.equals("1");
    }


    /**
     * 顶部bar滑回显示
     */
    private void animateTopBarsIn() {

        ViewGroup toolbar = homeToolbar;
        if (null == toolbar) {
            return;
        }

        // The toolbar slides from wherever it currently sits back to 0.
        tabAnimatorIn = ObjectAnimator
                .ofFloat(toolbar, "translationY", new float[]{toolbar.getTranslationY(), 0.0F});
        tabAnimatorIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The bar is transparent only when a top background exists and the first tab is
                // selected. Otherwise it is white if the configured toolbar_bg parses to white,
                // and dialogColor if not. Color.parseColor throws on a string it cannot parse.
                if (customColumnLayout != null)
                    customColumnLayout.setBackgroundColor((hasTopBackground && currentIndex == 0) ? Color.TRANSPARENT :
                            (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)) ? Color.WHITE : dialogColor);
                if (homeTopBarView != null)
                    homeTopBarView.setBackgroundColor((!hasTopBackground || currentIndex != 0) ?
                            (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)) ? Color.WHITE : dialogColor
                            : Color.TRANSPARENT);
                if (toolbar_top_v0 != null)
                    toolbar_top_v0.setVisibility(View.GONE);
                // On a white toolbar the status bar icons are made dark. setSystemUiVisibility
                // replaces all earlier flags rather than adding to them.
                if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)) {

                    //状态栏字体设置为深色
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

                } else {
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            }
        });
        tabAnimatorIn.setDuration(100L);
        tabAnimatorIn.start();
        tabAnimatorIn.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.interpolator.linear));
        // The toolbar container is animated back to 0 alongside the toolbar, with the same 100 ms
        // duration.
        tabAnimatorOut = ObjectAnimator
                .ofFloat(layout_toolbar_container, "translationY",
                        new float[]{
                                (float) layout_toolbar_container.getTranslationY(),
                                0.0F});
        tabAnimatorOut.setDuration(100L);
        tabAnimatorOut.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.interpolator.linear));
        tabAnimatorOut.start();
    }


    private void buildBottomNavigation(ArrayList<NewColumn> columns, final int currentItem) {

        int iconScale = readApp.configBean.TopNewSetting.bottom_scale_size;

        RelativeLayout.LayoutParams bottomLayoutParams = (RelativeLayout.LayoutParams) llHomeBottomNavigationBottom.getLayoutParams();
        int navigationHeight = ReaderApplication.getInstace().olderVersion ?
                (int) getResources().getDimension(R.dimen.bottom_columns_height_older) :
                (int) getResources().getDimension(R.dimen.bottom_columns_height_normal);
        // The bar height is the base height for the normal or older layout minus the screen-scaled
        // bottom_scale_size.
        bottomLayoutParams.height = navigationHeight - DensityUtils.scaleForScreen(context, iconScale);
        llHomeBottomNavigationBottom.setLayoutParams(bottomLayoutParams);

        ArrayList<NewColumn> newColumns = initBottomUserTab(columns, currentSortMode, defaultTabIndex);

        // Old tab views and lists are cleared first, so child index, bottomTabView, bottomIcons
        // and bottomTitles all line up with position i below.
        if (null != llHomeBottomNavigationBottom && llHomeBottomNavigationBottom.getChildCount() > 0) {
            llHomeBottomNavigationBottom.removeAllViews();
        }

        if (bottomIcons != null && bottomIcons.size() > 0)
            bottomIcons.clear();

        if (bottomTitles != null && bottomTitles.size() > 0)
            bottomTitles.clear();


        // At most five tabs are built. Any further columns get no tab.
        int columnLength = (newColumns != null && newColumns.size() <= 5) ? newColumns.size() : 5;

        bottomTabView.clear();
        bottomHumpIndexs.clear();

        for (int i = 0; i < columnLength; i++) {
            RelativeLayout navigationBottomItemView = (RelativeLayout) LayoutInflater.from(context)
                    .inflate((readApp.olderVersion ? R.layout.home_navigation_bottom_item_older : R.layout.home_navigation_bottom_item),
                            llHomeBottomNavigationBottom, false);
            NewColumn newColumn = newColumns.get(i);
            RelativeLayout rlRelativeLayout = (RelativeLayout) navigationBottomItemView.findViewById(R.id.ll_navigation_bottom_item_news);
            ImageView imgBottomNews = (ImageView) navigationBottomItemView.findViewById(R.id.img_navigation_bottom_item_icon);
            TextView tvNavigationBottomItemTitle = (TextView) navigationBottomItemView.findViewById(R.id.tv_navigation_bottom_item_title);
            ImageView imgBottomNewsBg = (ImageView) navigationBottomItemView.findViewById(R.id.up_bg);
            setBottomIconSize(imgBottomNews);
            updateBottomTabIcon(newColumn, imgBottomNews, tvNavigationBottomItemTitle, currentItem == i);
            bindBottomItemClick(rlRelativeLayout, i, newColumn);

            bottomTabView.add(rlRelativeLayout);

            bottomIcons.add(imgBottomNews);
            bottomTitles.add(tvNavigationBottomItemTitle);

            float offSetY = 52f;
            // The personal center tab is raised only when the sort mode is "1" and third-party
            // login has been checked.
            if ("个人中心".equalsIgnoreCase(newColumn.columnStyle)) {
                boolean b = "1".equals(currentSortMode) && isThirdLoginChecked;
                layoutBottomTab(offSetY,imgBottomNewsBg, rlRelativeLayout, imgBottomNews, columnLength, b);
                if (b) {
                    bottomHumpIndexs.add(i);
                }
            } else {
                // Other tabs are raised when colNaviType is "2", or when the tab is the location
                // column and locationColumnIsNavi is set. bottomHumpIndexs keeps the positions of
                // raised tabs.
                boolean b = ((newColumn.colNaviType != null && "2".equals(newColumn.colNaviType)) || (i == LocationColumnPos && locationColumnIsNavi));
                if (b)
                    bottomHumpIndexs.add(i);
                layoutBottomTab(offSetY,imgBottomNewsBg, rlRelativeLayout, imgBottomNews, columnLength, b);
            }

            llHomeBottomNavigationBottom.addView(navigationBottomItemView);
            // getChildAt(i) refers to the view just added, because the bar was emptied before the
            // loop.
            llHomeBottomNavigationBottom.getChildAt(i).setSelected((currentItem == i));

            llHomeBottomNavigationBottom.setVisibility(View.VISIBLE);
        }

        // A single column needs no switching, so the bar is hidden even though the loop made it
        // visible.
        if (newColumns.size() == 1) {
            llHomeBottomNavigationBottom.setVisibility(View.GONE);
        }


        //底部栏建好后加载广告栏目的广告
        AdvLoader advPresenter = AdvLoaderFactory.create(context, this);
        // An ad is requested for the current column only under four conditions: nothing is cached,
        // the column is an ad column, no entry for its id exists yet in advMap, and the user group
        // is allowed.
        if (!advPresenter.hasCachedAdv() && currentColumn != null) {
            Boolean advLoadFlag = ReaderApplication.getInstace().advMap.get(String.valueOf(currentColumn.getColumnID()));
            if (AdvPresenter.isAdvColumn(currentColumn.columnStyle) && advLoadFlag == null &&
                    checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID)) {
                advPresenter.loadAdv(String.valueOf(currentColumn.getColumnID()));
            }
        }

    }

}
