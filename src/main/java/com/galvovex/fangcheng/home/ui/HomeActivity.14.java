package com.galvovex.fangcheng.home.ui;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import cn.eltetor.ActivityHolder;
import cn.eltetor.ColumnListView;
import cn.eltetor.HomeEventListener;
import cn.eltetor.Logger3;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.ActivityStackManager;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.base.BaseAppCompatActivity;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.common.EventMessages;
import com.galvovex.fangcheng.common.SportRouterManager;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.CustomGridView;
import com.galvovex.fangcheng.view.DragGridView;
import com.galvovex.fangcheng.widget.tabSlideLayout.TabSlideLayout;
import com.mob.moblink.SceneRestorable;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述 首页
 */
@Deprecated
public class HomeActivity extends BaseActivity implements View.OnClickListener, NavigationDrawerFragment.NavigationDrawerCallbacks,
        DragGridView.OnDragGridViewItemClickListener, HomeEventListener, ColumnListView, SceneRestorable {
    @BindView(R.id.ll_home_bottom_navigation_bottom)
    LinearLayout llHomeBottomNavigationBottom;
    /**
     * Index into SportRouterManager's newColumns; 0 is the first column.
     */
    public int currentIndex;

    private ConfigBean.TopOldSettingBean topOldSetting;
    private boolean isBackHandled;
    private NewColumn currentColumn;//当前栏目
    /**
     * The three fragment maps are keyed by "" + columnID of the matching entry in newColumns.
     */
    private HashMap<String, TabSlideLayout> tabSlideLayouts;
    private HashMap<String, HomeWebViewFragment> webViewFragments;
    private HashMap<String, YouzanFragment> customPageFragmentMap;
    private ValueCallback<Uri> fileChooserCallback2;//H5文件选择回调(单个)
    private ValueCallback<Uri[]> fileChooserCallbackArray;//H5文件选择回调(多个)

    ImageView backIconDefault;
    RelativeLayout navMenuLayout;
    LinearLayout leftSearchLayout;
    ImageView imgSearchIcon;
    ImageView imgNavW;
    ImageView imgNavQ;
    ImageView fanzhuanLeft;
    ImageView fanzhuanRight;
    ImageView columnButton;

    @BindView(R.id.custom_gridview_above)
    public DragGridView customGridviewAbove;//编辑时上边的GridView
    @BindView(R.id.custom_gridview_under)
    public CustomGridView customGridviewUnder;//编辑时下面的GridView
    @BindView(R.id.tv_column_complete)
    public TextView tvColumnComplete;
    @BindView(R.id.my_category_text)
    public TextView my_category_text;//我的栏目
    @BindView(R.id.my_category_tip_text)
    public TextView my_category_tip_text;
    @BindView(R.id.more_category_text)
    public TextView more_category_text;
    @BindView(R.id.more_category_tip_text)
    public TextView more_category_tip_text;

    public NavigationDrawerFragment mNavigationDrawerFragment;

    /**
     * Runs on the main thread. It acts only when return-home monitoring is enabled in FenceSetting
     * and the message is exactly "refresh"; a null event is ignored.
     */
    @org.greenrobot.eventbus.l(threadMode = ThreadMode.MAIN)
    public void monitorTimerRefreshList(final EventMessages.MessageFlagEvent messageFlagEvent) {
        //切换到首页
        if (readApp.configBean.FenceSetting.isOpeanMonitorReturnHome) {
            if (messageFlagEvent != null && "refresh".equals(messageFlagEvent.msg)) {
                // Skips all UI work once the activity is finishing or destroyed.
                if (!this.isFinishing() && !this.isDestroyed()) {
                    readApp.isMonitorTimerFinished = true;
                    // While a routing request is in flight, nothing is reset. The flag records
                    // that the return-home was deferred.
                    if (!SportRouterManager.getInstance().isRequesting) {
                        readApp.isMonitorTimerFronmBackground = false;
                        if (mNavigationDrawerFragment != null && mNavigationDrawerFragment.isDrawerOpen()) {
                            mNavigationDrawerFragment.closeDrawerIfOpen();
                        }
                        // If another activity is on top, everything except this class is finished
                        // and HomeActivity is started again, which brings the user back to the
                        // home screen.
                        if (!getClass().getName().equalsIgnoreCase(ActivityHolder.getInstance().getCurrentActivityName())) {
                            ActivityStackManager.getInstance().finishAllExcept(getClass().getName());

                            Intent mIntent = new Intent();
                            mIntent.setClass(this, HomeActivity.class);
                            startActivity(mIntent);
                        }
                        if (currentIndex != 0) {
                            currentIndex = 0;
                            // newColumns must hold at least one column here, because index 0 is
                            // read directly.
                            currentColumn = SportRouterManager.getInstance().newColumns.get(currentIndex);
                            setBottomSelected(currentIndex);
                            performClickForScrollModel(currentColumn, currentIndex);
                        }
                        NewsViewPagerFragment currentNewsViewPagerFragment = getCurrentNewsViewPagerFragment();
                        if (currentNewsViewPagerFragment != null) {
                            // At this point currentIndex is always 0, so any non-zero pager
                            // position is moved back to the first tab.
                            int itemCount = currentNewsViewPagerFragment.getCurrentPosition();
                            if (itemCount != 0) {
                                currentNewsViewPagerFragment.setCurrentPosition(currentIndex);
                            }
                        }
                        refreshVisibleColumns();
                    } else {
                        readApp.isMonitorTimerFronmBackground = true;
                    }
                }
            }
        }
    }

    /**
     * Re-sizes the home chrome for the current readApp.olderVersion value. The event itself
     * carries nothing that is read.
     */
    @org.greenrobot.eventbus.l(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(EventMessages.OlderVersionEvent event) {
        boolean olderVersion = readApp.olderVersion;

        //顶部图标大小
        float normalSize = getResources().getDimension(R.dimen.home_top_icon_size_normal);
        float olderSize = getResources().getDimension(R.dimen.home_top_icon_size_older);

        //顶部搜索框距离底部的距离
        if (leftSearchLayout != null && leftSearchLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftSearchLayout.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(olderVersion ? R.dimen.home_top_search_height_older : R.dimen.home_top_search_height_normal);
            layoutParams.bottomMargin = DensityUtils.dp2px(context, olderVersion ? 8.5f : 9.5f);
            leftSearchLayout.setLayoutParams(layoutParams);
        }

        //搜索图标边距
        if (imgSearchIcon != null) {
            int padding = (int) getResources().getDimension(olderVersion ? R.dimen.home_top_icon_padding_older : R.dimen.home_top_icon_padding_normal);
            imgSearchIcon.setPadding(padding, padding, padding, padding);

            if (imgSearchIcon.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgSearchIcon.getLayoutParams();
                layoutParams.rightMargin = DensityUtils.dp2px(context, olderVersion ? 3.5f : 0);
                imgSearchIcon.setLayoutParams(layoutParams);
            }

            //navMenuLayout大小
            if (navMenuLayout != null && navMenuLayout.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) navMenuLayout.getLayoutParams();
                layoutParams.width = layoutParams.height = (int) (olderVersion ? olderSize : normalSize);
                layoutParams.topMargin = DensityUtils.dp2px(context, olderVersion ? 2 : 0);
                navMenuLayout.setLayoutParams(layoutParams);
            }
        }


        int right_icon_padding = readApp.configBean.TopNewSetting.right_icon_padding;
        // The right-icon padding comes from the config in dp and is 2 dp smaller in older mode.
        // For example, 10 gives 8 dp, converted to pixels.
        int padding = DensityUtils.dp2px(context, olderVersion ? right_icon_padding - 2 : right_icon_padding);

        // topOldSetting must be non-null here, since it is read without a check.
        if (topOldSetting.logo_right_btn && imgNavW != null) {//右上角设置更新
            imgNavW.setPadding(padding, padding, padding, padding);
        }
        if (backIconDefault != null) {//左上角图标-更新
            backIconDefault.setPadding(padding, padding, padding, padding);
        }

        //左上角图标-更新
        if (imgNavQ != null && imgNavQ.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            // textParams is captured here and changed later inside the listener.
            LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) imgNavQ.getLayoutParams();
            // The icon's real size is only known after layout, so the resize waits for the next
            // global layout pass. The listener removes itself first so it runs once.
            imgNavQ.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    imgNavQ.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    //如果已经销毁,直接返回
                    if (isFinishing() || isDestroyed() || context == null) return;

                    int width = imgNavQ.getWidth();
                    int height = imgNavQ.getHeight();
                    textParams.width = olderVersion ? width + DensityUtils.dp2px(context, 12) : width;
                    //按原宽高比计算高度
                    float ratio = (float) width / height;
                    textParams.height = olderVersion ? (int) (textParams.width / ratio) : height;
                    textParams.bottomMargin = DensityUtils.dp2px(context, olderVersion ? 8.5f : 9.5f);
                    imgNavQ.setLayoutParams(textParams);
                }
            });
        }

        //左上角MENU按钮
        if (columnButton != null) {
            int pd = DensityUtils.dp2px(context, olderVersion ? 4f : 8);
            columnButton.setPadding(pd, pd, pd, pd);
        }

        //底部菜单高度
        if (llHomeBottomNavigationBottom != null && llHomeBottomNavigationBottom.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            int bottom_scale_size = readApp.configBean.TopNewSetting.bottom_scale_size;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llHomeBottomNavigationBottom.getLayoutParams();
            // Bottom bar height is the mode's dimension minus bottom_scale_size dp. For example,
            // 56 dp minus 6 gives 50 dp in pixels.
            layoutParams.height = (int) (olderVersion ? getResources().getDimension(R.dimen.bottom_columns_height_older) : getResources().getDimension(R.dimen.bottom_columns_height_normal)) - DensityUtils.dp2px(context, bottom_scale_size);
            llHomeBottomNavigationBottom.setLayoutParams(layoutParams);

            //底部滚动菜单
            if (currentColumn != null) {
                // The bottom menu is rebuilt only once a current column has been chosen.
                buildBottomNavigation(SportRouterManager.getInstance().newColumns, currentIndex);
            }
        }

        //混合导航条更新
        if (tabSlideLayouts != null && tabSlideLayouts.size() > 0) {
            // Only the first tabSlideLayouts.size() columns are looked up, so newColumns must be
            // at least that long. Columns without a slide layout are skipped.
            for (int i = 0; i < tabSlideLayouts.size(); i++) {
                TabSlideLayout tabSlideLayout = tabSlideLayouts.get("" + SportRouterManager.getInstance().newColumns.get(i).columnID);
                if (tabSlideLayout != null) {
                    // Older mode uses 23 and 24; normal mode uses 16 and 20.
                    tabSlideLayout.setTextSizes(olderVersion ? 23 : 16, olderVersion ? 24 : 20);
                    tabSlideLayout.updateTabSelection(tabSlideLayout.getCurrentTab(), false);
                }
            }
        }

        //左上角按钮大小
        if (fanzhuanLeft != null && fanzhuanLeft.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fanzhuanLeft.getLayoutParams();
            layoutParams.width = layoutParams.height = (int) (olderVersion ? olderSize : normalSize);
            fanzhuanLeft.setLayoutParams(layoutParams);
        }

        //右上角按钮大小
        if (fanzhuanRight != null) {
            ViewGroup.LayoutParams layoutParams = fanzhuanRight.getLayoutParams();
            // Same size rule as the left button. The layout params are used without a type check.
            layoutParams.width = layoutParams.height = (int) (!olderVersion ? normalSize : olderSize);
            fanzhuanRight.setLayoutParams(layoutParams);
        }

        //栏目编辑文字大小及间距-更新
        if (tvColumnComplete != null && my_category_tip_text != null && my_category_text != null && more_category_text != null && more_category_tip_text != null) {
            tvColumnComplete.setTextSize(olderVersion ? 19 : 13);
            my_category_tip_text.setTextSize(olderVersion ? 16 : 12);
            my_category_text.setTextSize(olderVersion ? 22 : 16);
            more_category_text.setTextSize(!olderVersion ? 16 : 22);
            more_category_tip_text.setTextSize(!olderVersion ? 12 : 16);

            if (customGridviewAbove != null) {
                customGridviewAbove.setHorizontalSpacing(olderVersion ? DensityUtils.dp2px(context, 5f) : DensityUtils.dp2px(context, 15f));
                // Vertical spacing of the upper grid stays 5 dp in both modes.
                customGridviewAbove.setVerticalSpacing(DensityUtils.dp2px(context, 5f));
            }

            if (customGridviewUnder != null) {
                customGridviewUnder.setHorizontalSpacing(olderVersion ? DensityUtils.dp2px(context, 10f) : DensityUtils.dp2px(context, 15f));
                customGridviewUnder.setVerticalSpacing(olderVersion ? DensityUtils.dp2px(context, 10f) : DensityUtils.dp2px(context, 15f));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 10001 and 168 are handled whatever the resultCode. Only the other request codes
        // check RESULT_OK.
        if (requestCode == 10001) {
            // 已下载新版本则安装apk
            if (!StringUtils.isEmpty(mCache.getString("download_new_version_path")))
                installApk(mCache.getString("download_new_version_path"));
        } else if (requestCode == 168) {
            Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-onActivityResult-1:");
            checkReadPhoneStatusPermissions();
        } else {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 1234://网页选择文件
                        // When both callbacks are set, the single-file callback takes precedence.
                        // When neither is set, only a toast is shown.
                        if (fileChooserCallback2 != null) {
                            handleSingleFileChooserResult(resultCode, data);
                        } else if (fileChooserCallbackArray != null) {
                            handleMultiFileChooserResult(resultCode, data);
                        } else {
                            Toast.makeText(HomeActivity.this, "发生错误", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        Logger3.log(BaseAppCompatActivity.activityName, "Unexpected value: " + requestCode);
                        break;
                }
            } else if (resultCode != RESULT_OK) {
                // On any non-OK result, both file-chooser callbacks get null and are cleared. A
                // WebView file chooser expects an answer even on cancel, and clearing them avoids
                // answering twice.
                if (fileChooserCallbackArray != null) {
                    fileChooserCallbackArray.onReceiveValue(null);
                    fileChooserCallbackArray = null;
                }
                if (fileChooserCallback2 != null) {
                    fileChooserCallback2.onReceiveValue(null);
                    fileChooserCallback2 = null;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Walks the columns in newColumns order, looking up each fragment by its columnID string
        // key. Only an added, visible fragment can take the press.
        if (webViewFragments != null && webViewFragments.size() > 0) {
            int m = 0;
            ArrayList<NewColumn> newColumns = SportRouterManager.getInstance().newColumns;
            for (NewColumn newColumnsBean:
                    newColumns) {
                HomeWebViewFragment homeWebViewFragment = webViewFragments.get("" + newColumnsBean.columnID);
                m++;
                if (homeWebViewFragment != null && homeWebViewFragment.isAdded() && homeWebViewFragment.isVisible()) {
                    // A false result from pageGoBack() is taken to mean the page has no history
                    // left (see the inline note). The key callback then runs only if isBackHandled
                    // is false, and the press is consumed either way.
                    if (homeWebViewFragment.getYouzanBrowser() != null && !homeWebViewFragment.getYouzanBrowser().pageGoBack()) {//网页无法再后退
                        Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-webView-youzan-onBackPressed-0-");
                        if (!isBackHandled) {
                            callBackOnKeyDown();
                            Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-webView-youzan-onBackPressed-1-");
                        }
                        return;
                    } else if (m == newColumns.size()) {
                        Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-webView-youzan-onBackPressed-2-");
                        callBackOnKeyDown();
                        return;
                    }
                    // A non-null browser here means pageGoBack() returned true, so the page
                    // stepped back and the press ends. With a null browser, the loop moves on to
                    // the next column.
                    if (homeWebViewFragment.getYouzanBrowser() != null) {
                        Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-webView-youzan-onBackPressed-6-");
                        return;
                    } else {
                        Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-webView-youzan-onBackPressed-7-");
                    }
                } else if (m == newColumns.size()) {
                    Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-webView-youzan-onBackPressed-3-");
                    callBackOnKeyDown();
                }
            }
            // Once webViewFragments holds any entry, the press always ends here.
            // customPageFragmentMap is only consulted when webViewFragments is null or empty.
            return;
        } else if (customPageFragmentMap != null && customPageFragmentMap.size() > 0) {
            int m = 0;
            ArrayList<NewColumn> newColumns = SportRouterManager.getInstance().newColumns;
            for (NewColumn newColumnsBean:
                    newColumns) {
                YouzanFragment homeWebViewFragment = customPageFragmentMap.get("" + newColumnsBean.columnID);
                m++;
                if (homeWebViewFragment != null && homeWebViewFragment.isAdded() && homeWebViewFragment.isVisible()) {
                    if (homeWebViewFragment.browser != null && !homeWebViewFragment.browser.pageGoBack()) {//网页无法再后退
                        Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-0-");
                        if (!isBackHandled) {
                            callBackOnKeyDown();
                            Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-1-");
                        }
                        return;
                    } else if (m == newColumns.size()) {
                        Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-2-");
                        callBackOnKeyDown();
                        return;
                    }
                    if (homeWebViewFragment.browser != null) {
                        Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-6-");
                        return;
                    } else {
                        Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-7-");
                    }
                } else if (m == newColumns.size()) {
                    Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-3-");
                    callBackOnKeyDown();
                }
            }
            return;
        } else {
            Logger3.e(BaseAppCompatActivity.activityName, BaseAppCompatActivity.activityName + "-youzan-onBackPressed-5-");
            callBackOnKeyDown();
        }
    }

}
