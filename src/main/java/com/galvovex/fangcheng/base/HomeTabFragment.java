/*
 * Abstract base for the home screen's channel fragments, adding caches, theme colours, the stored
 * account and timing fields to BaseFragment. Its visibility checks compare this fragment's
 * currentIndex and fragmentIndex with the index held by the host activity or parent pager
 * fragment. loadOssImage asks the server for an image's size, shrinks it to at most half the
 * screen width and sizes the ImageView before loading the image into it. onCreate resolves the
 * application, theme colours and account. setUserVisibleHint and onHiddenChanged stamp show and
 * hide times, and leaving a page logs how long it stayed up when the tracker allows it.
 */
package com.galvovex.fangcheng.base;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import cn.eltetor.BaseView;
import cn.eltetor.GrayscaleUtils;
import cn.eltetor.Logger3;
import cn.eltetor.RequestCallback;
import cn.eltetor.RequestManager;

import com.bumptech.glide.Glide;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.common.OssImageInfoCommon.OssImageInfoBean;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.core.cache.DiskCache;
import com.galvovex.fangcheng.home.ui.HomeActivity;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.home.ui.newsFragments.NewsViewPagerFragment;
import com.galvovex.fangcheng.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.util.DateUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

public abstract class HomeTabFragment extends BaseFragment implements BaseView {



    public ReaderApplication application = null;

    public CacheManager dataCache = CacheManager.getInstance(ReaderApplication.applicationContext);//key-value本地化
    public DiskCache objectCache = DiskCache.getInstance(ReaderApplication.applicationContext);//对象的本地化

    /**
     * The application context is cast when the fragment is constructed, so construction throws
     * ClassCastException unless that context implements ThemeData.
     */
    public ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public boolean visibleFlag = true;
    //变为可见的时间
    public long visibleStartTime = 0;
    //变为不可见的时间
    public long hiddenStartTime = 0;
    //页面名称
    public String pageName = "";
    //频道对应的页面索引
    public int pageIndex = 0;

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);
        androidx.core.graphics.drawable.DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    public Account account;

    /** The logged-in account, or null when logged out. */
    public Account getAccountInfo() {
        // Reads the account held by the application, not the account field that onCreate and
        // loadAccount fill from the cache.
        return ReaderApplication.getInstace().getAccountInfo();
    }
    //频道变色
    public int dialogThemeColor, iconThemeColor;

    //判断当前频道是否显示
    public boolean isCurrentTabVisible() {
        // Defaults to visible. It is false only when the host is HomeActivityNew or HomeActivity
        // and that host's currentIndex differs from this fragment's; a null host or any other host
        // counts as visible.
        Activity currentActivity = activity;
        boolean isVisible = true;
        if (currentActivity != null) {
            if (currentActivity instanceof HomeActivityNew) {
                if (currentIndex != ((HomeActivityNew) currentActivity).currentIndex) {
                    isVisible = false;
                }
            } else if (currentActivity instanceof HomeActivity) {
                if (currentIndex != ((HomeActivity) currentActivity).currentIndex) {
                    isVisible = false;
                }
            }
        }
        return isVisible;
    }

    /**
     * Under a NewsViewPagerFragment it is true only before the first load, when fragmentIndex
     * equals the pager's position and the channel is current. Under
     * HomeServiceViewPagerNewsListActivity with no parent, a fragmentIndex of -1 counts as visible
     * at any position. All other cases defer to isCurrentTabVisible.
     */
    public boolean isParentVisible(Fragment parentFragment) {
        boolean isVisible = false;
        if (parentFragment != null) {
            if (parentFragment instanceof NewsViewPagerFragment) {
                int currentPosition = ((NewsViewPagerFragment) parentFragment).getCurrentPosition();
                if (!isLoaded && fragmentIndex == currentPosition) {
                    isVisible = isCurrentTabVisible();
                }
            } else {
                isVisible = isCurrentTabVisible();
            }
        } else {
            if (activity instanceof HomeServiceViewPagerNewsListActivity) {
                int currentPosition = ((HomeServiceViewPagerNewsListActivity) activity).currentIndex;
                isVisible = currentPosition == fragmentIndex || fragmentIndex == -1;
            } else {
                isVisible = isCurrentTabVisible();
            }

        }

        return isVisible;
    }

    //是否需要配合主activity关闭所有评论popupwindow
    public boolean canCloseAllComments() {
        // False when there is no host or the host is not a BaseActivity; otherwise the host's own
        // check decides.
        boolean res = false;
        Activity tempactivity = activity;
        if (tempactivity != null) {
            if (tempactivity instanceof BaseActivity)
                res = ((BaseActivity) tempactivity).checkCloseAllComment();
        }
        return res;
    }

    //是否正常挂载到相关的上下文
    public boolean isFragmentAlive() {
        // context is set in LazyFragment's onAttach, so this is false until the fragment is
        // attached.
        return (isAdded() && !isDetached() && !isRemoving() && context != null);
    }

    public Account getAccount() {
        return account;
    }

    public Account loadAccount() {
        Account account = null;
        String account_str = dataCache.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
            this.account = account;
        }
        // A parsed account without a sid is treated as logged out: the stored entry is deleted and
        // null is returned.
        if (account != null && account.getSid() == null) {
            dataCache.remove("login");
            account = null;
        }
        return account;
    }

    public int getStatusBarPadding() {
        // Measures the status bar only when the application's stored height is 0; otherwise it
        // returns 0.
        return application.staBarHeight == 0 ? ScreenUtils.getStatusBarHeight(context) : 0;
    }

  /**
   * The url must not already carry a query string, because the info parameter is added with "?".
   * The listener, which may be null, receives the final display width.
   */
  public  void loadOssImage(String url, ImageView imageView,RequestCallback<Integer> listener){
        //先获取图片大小
        RequestManager.getInstance().simpleGet(url+"?x-oss-process=image/info", new RequestCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // An empty reply goes through onFail, which hides the view.
                if(StringUtils.isEmpty(data)){
                    this.onFail("");
                    return;
                }
                OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(data);
                // If the reply cannot be parsed into a bean, the view is left unchanged.
                if(ossImageInfoBean!=null){
                    String strImageWidth = ossImageInfoBean.getImageWidth().getValue();
                    String strImageHeight = ossImageInfoBean.getImageHeight().getValue();
                    int imageWidth = Integer.parseInt(strImageWidth);
                    int imageHeight = Integer.parseInt(strImageHeight);
                    //图片长宽比
                    float proportion = Float.valueOf(imageWidth + "")/Float.valueOf(imageHeight +"");

                    // Example: a 1200x800 image has proportion 1.5; on a 1080-pixel screen the cap
                    // is 540, so the width becomes 540 and the height 540 / 1.5 = 360.
                    int maxImageWidth = ReaderApplication.getInstace().screenWidth / 2;
                    if(imageWidth > maxImageWidth){//网络图片最大宽度是半屏
                        imageWidth = maxImageWidth;
                    }
                    int  imageHeightNew = (int) (imageWidth/proportion);

                    if(listener!=null) listener.onSuccess(imageWidth);

                    //通过控件属性来设置最终的显示样式
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = imageWidth;
                    layoutParams.height = imageHeightNew;
                    imageView.setLayoutParams(layoutParams);
                    imageView.setVisibility(View.VISIBLE);

                    // Loads only after the layout size is set, so centerCrop fills the computed
                    // box.
                    Glide.with(context).load(url).centerCrop().into(imageView);

                    if (themeData.themeGray == 1) {
                        GrayscaleUtils.setGray(imageView);
                    }
                }

            }

            @Override
            public void onFail(String msg) {
                imageView.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
            }
        });
    }

    //调整滚动区域padding
    public void adjustScrollPadding(boolean isHomeScroll, Toolbar home_toolbar, int currentIndex, View top_scroll_view) {
        // Applies only when the caller asks for home scrolling and the config enables scrolling.
        // The first channel with the toolbar header shown ("1") gets 94dp of top padding, other
        // cases get 54dp, plus the status bar height; the bottom is always 8dp. top_scroll_view is
        // not null-checked here.
        if (isHomeScroll && application.configBean.FenceSetting.isScroll) {
            if (home_toolbar != null && currentIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                top_scroll_view.setPadding(0, DensityUtils.dp2px(context, 94f) + application.staBarHeight, 0, DensityUtils.dp2px(context, 8f));
            } else {
                top_scroll_view.setPadding(0, DensityUtils.dp2px(context, 54f) + application.staBarHeight, 0, DensityUtils.dp2px(context, 8f));
            }
        }
    }

    public void adjustScrollPaddingForZoom(boolean isHomeScroll, Toolbar home_toolbar, int currentIndex, View top_scroll_view) {
        // Unlike adjustScrollPadding, this checks the view and toolbar for null and ignores the
        // config scroll flag.
        if (isHomeScroll && top_scroll_view != null && home_toolbar != null && currentIndex == 0 && application.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (ReaderApplication.getInstace().isZoom) {
                top_scroll_view.setPadding(0, DensityUtils.dp2px(context, 94f) + application.staBarHeight, 0, DensityUtils.dp2px(context, 8f));
            } else {
                top_scroll_view.setPadding(0, DensityUtils.dp2px(context, 94f) + application.staBarHeight, 0, DensityUtils.dp2px(context, 8f));
            }
        }
    }

    /**
     * Updated only when a click is accepted, so a burst of rejected clicks is measured from the
     * last accepted one.
     */
    public long lastClickTime;

    //500毫秒以内 点击无效
    public boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();// 单位是毫秒
        long clickTime = curClickTime - lastClickTime;// 两次点击的间隔事件

        // Example: accepted at 1000 ms, a click at 1300 ms gives 300 and is rejected without
        // moving the stamp; a click at 1600 ms gives 600 and is accepted. An interval of 0 or
        // below also counts as accepted.
        if ((0 < clickTime) && (clickTime < 500)) {// 连续点击
            return true;
        }
        lastClickTime = curClickTime;// 记住此刻时间，算下次的间隔
        return false;
    }

    /**
     * Same teardown as in AccountBaseFragment: remove from the container, load a blank page,
     * clear, then destroy last.
     */
    public void destroyWebView(FrameLayout fl_frameLayout, WebView mWebView) {
        if (fl_frameLayout != null) {
            fl_frameLayout.removeView(mWebView);
        }
        if (mWebView != null) {
            Map<String, String> headMap = WebViewUtils.buildRefererHeader(mWebView.getUrl());
            JSHookAop.loadUrl(mWebView, "about:blank",headMap);
            mWebView.loadUrl("about:blank",headMap);
            mWebView.removeAllViews();
            mWebView.clearCache(true);
            mWebView.clearFormData();
            mWebView.clearSslPreferences();
            mWebView.clearDisappearingChildren();
            mWebView.clearHistory();
            mWebView.clearAnimation();
            mWebView.freeMemory();
            mWebView.clearMatches();
            mWebView.destroy();
        }
    }

    public void saveAccount(String jsonAccount) {
        dataCache.put("login", jsonAccount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (application == null) {
            // Relies on the activity field that LazyFragment sets at attach.
            application = (ReaderApplication) activity.getApplication();
        }

        dialogThemeColor = application.dialogColor;
        iconThemeColor = application.iconColor;
        if (themeData.themeGray == 1) {
            dialogThemeColor = getResources().getColor(R.color.one_key_grey);
        }

        // 读取用户信息
        String account_str = dataCache.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag also lets isParentVisible's pager branch report visible again once the
        // view is recreated.
        isLoaded = false;//控件销毁 重新加载初始化方法
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers show and hide transactions, while setUserVisibleHint covers pager switches; both
        // write the same two time stamps.
        if (!hidden)
            visibleStartTime = System.currentTimeMillis();
        else
            hiddenStartTime = System.currentTimeMillis();
    }

    @Override

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Any exception from the timing or tracker calls is printed and swallowed, so a hint
        // change never fails because of them.
        try {
            if (isVisibleToUser) {
                visibleStartTime = System.currentTimeMillis();
            } else {
                hiddenStartTime = System.currentTimeMillis();
                if (StatisticsTracker.getInstance().isGetuiEnabled()) {
                    //统计页面停留时间
                    if (visibleStartTime > 0) {
                        long pageStayTime = DateUtils.secondsBetween(visibleStartTime, hiddenStartTime);

                        Logger3.d(className, pageName + "页面停留时间（秒）:" + pageStayTime);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
