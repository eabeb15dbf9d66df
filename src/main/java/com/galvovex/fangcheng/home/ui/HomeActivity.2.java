package com.galvovex.fangcheng.home.ui;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import cn.eltetor.ImageTransition;
import cn.eltetor.HomeEventListener;
import cn.eltetor.ColumnListView;
import cn.eltetor.DrawableTarget;
import cn.eltetor.DeviceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.ConfigBean;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.view.DragGridView;
import com.mob.moblink.SceneRestorable;

@Deprecated
public class HomeActivity extends BaseActivity
        implements
        View.OnClickListener,
        NavigationDrawerFragment.NavigationDrawerCallbacks,
        DragGridView.OnDragGridViewItemClickListener,
        HomeEventListener, ColumnListView, SceneRestorable {
    /**
     * Status bar height in pixels, used as toolbar top padding.
     */
    int statusBarHeight;

    private boolean hasTopBackground;
    boolean forceTransparentStatus;
    private ConfigBean.TopOldSettingBean topOldSetting;

    //  判断顶部选择栏
    String homeStyleFlag;

    ImageView columnButton;
    ImageView bottomNavImage;

    public int currentIndex;

    private String currentSortMode;

    private String defaultTabIndex;

    // 根据是否为分栏所栏目，对顶部状态栏设置对应的颜色
    private void applyStatusBarColor() {
        int topColor;
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            // setStatusBarColor has effect only while the window draws the system bar backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Content lays out behind the status bar, so the toolbar needs statusBarHeight of top
            // padding.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            topColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color); //指定一个色值

            // With this config the first tab also takes dialogColor.
            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                if (currentIndex == 0
                        || (("1".equals(currentSortMode)
                        && defaultTabIndex.equals(currentIndex + "")) || topColor == Color
                        .parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))) {
                    topColor = dialogColor;
                }
            } else {
                if (("1".equals(currentSortMode)
                        && defaultTabIndex.equals(currentIndex + "")) || topColor == Color
                        .parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
                    topColor = dialogColor;
                }
            }

            if (themeData.themeGray == 1) { //设置护眼模式
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                topColor = dialogColor;
            }
            // A forced or theme background wins over every color chosen above, letting the
            // background show through.
            if (forceTransparentStatus || !StringUtils.isEmpty(themeData.themTopBg)) {
                topColor = getResources().getColor(R.color.transparent);
            }
            // A white bar needs dark status icons on API 23+; this call replaces the flags set
            // above, dropping LAYOUT_STABLE.
            if (topColor == getResources().getColor(R.color.white) && DeviceUtils.isMarshmallowOrAbove()) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            window.setStatusBarColor(topColor);//设置背景色
        }
    }

    // 设置toolbar 颜色
    private void applyToolbarColors() {
        // Only toolbar style "1" is styled; in gray mode the background colors are left unset in
        // this first block.
        if ("1".equalsIgnoreCase(homeStyleFlag)) {
            if (readApp.isThemeColor(topOldSetting.toolbar_news_bg) && themeData.themeGray != 1) {
                columnButton.setBackgroundColor(dialogColor);
                bottomNavImage.setBackgroundColor(dialogColor);
            } else {
                if (themeData.themeGray != 1) {
                    columnButton.setBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.parseColor(topOldSetting.toolbar_news_bg));
                    bottomNavImage.setBackgroundColor(Color.parseColor(topOldSetting.toolbar_news_bg));
                }
            }
            columnButton.setImageDrawable(BitmapUtils.tintDrawable(getResources()
                    .getDrawable(R.drawable.custom_column), ColorStateList.valueOf(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark):iconColor)
                    ));
            bottomNavImage.setImageDrawable(
                    BitmapUtils.tintDrawable(
                            getResources().getDrawable(R.drawable.ic_news_home_search), ColorStateList.valueOf
                                    (iconColor)
                    ));

            if ("1".equalsIgnoreCase(homeStyleFlag)) {
                // 是否显示顶部栏
                if ("1".equals(topOldSetting.TopOldSettingList.isShowToolsBarHeader) && currentIndex == 0) {
                    if (readApp.isThemeColor(topOldSetting.toolbar_news_bg2) && themeData.themeGray != 1) {
                        columnButton.setBackgroundColor(dialogColor);
                        bottomNavImage.setBackgroundColor(dialogColor);
                    } else {
                        if (themeData.themeGray != 1) {
                            columnButton.setBackgroundColor(readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.parseColor(topOldSetting.toolbar_news_bg2));
                            bottomNavImage.setBackgroundColor(Color.parseColor(topOldSetting.toolbar_news_bg2));
                        }
                    }
                    if (readApp.isThemeColor(topOldSetting.toolbar_news_nomal_font_bg2) && themeData.themeGray != 1) {
                        columnButton.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),
                                ColorStateList.valueOf(dialogColor)));
                        bottomNavImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search),
                                ColorStateList.valueOf(dialogColor)));
                    } else {
                        if (themeData.themeGray != 1) {
                            columnButton.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.custom_column),
                                    ColorStateList.valueOf(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) :Color.parseColor(topOldSetting.toolbar_news_nomal_font_bg2))));
                            bottomNavImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search),
                                    ColorStateList.valueOf(Color.parseColor(topOldSetting.toolbar_news_nomal_font_bg2))));
                        }
                    }

                    if (themeData.themeGray == 1) { //设置护眼模式
                        bottomNavImage.setBackgroundColor(getResources().getColor(R.color.white));
                        // The color filter stays on the view and sits over any later tinted
                        // drawable until cleared.
                        columnButton.setColorFilter(getResources().getColor(R.color.white));
                        bottomNavImage.setImageDrawable(BitmapUtils.tintDrawable(getResources().getDrawable(R.drawable.ic_news_home_search),
                                ColorStateList.valueOf(dialogColor)));
                    }
                } else {
                    if (themeData.themeGray == 1) { //设置护眼模式
                        bottomNavImage.setBackgroundColor(dialogColor);
                    }
                }
            }

            // Gray mode runs last so it overrides the background chosen above.
            if (themeData.themeGray == 1) { //设置护眼模式
                if ("1".equalsIgnoreCase(homeStyleFlag)) {
                    columnButton.setBackgroundColor(Color.WHITE);
                    columnButton.setColorFilter(dialogColor);
                } else {
                    columnButton.setBackgroundColor(dialogColor);
                }
            }
        }
    }

    // 为顶部工具栏留出状态栏的高度
    private void updateToolbarPadding() {
        // Padding is only added here, never reset, so a later call with the condition false keeps
        // the old padding.
        if ((!hasTopBackground && StringUtils.isNotEmpty(themeData.themTopBg)) || currentIndex != 0) {
            mToolbar.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    private Drawable cachedLogoDrawable;
    private int currentBottomTabIndex;
    private int lastBottomTabIndex;

    private void loadTopLogo(final ImageView logoView) {
        // Returns quietly when the view is gone or the activity is destroyed, so no load starts
        // for a dead screen.
        if (logoView == null || isDestroyed() || context == null) {
            return;
        }
        if (themeData == null || StringUtils.isNotEmpty(themeData.themeTopLogo)) { //全局模式，读取读者配置
            logoView.setImageDrawable(getResources().getDrawable(readApp.configBean.TopNewSetting.news_head_icon_style == 1 ? R
                    .drawable.icon_header_middle_new : R.drawable.icon_header_middle));
        } else { //读取主题配置
            // Reuses the drawable and the size from the last layout instead of loading again.
            if (cachedLogoDrawable != null && lastBottomTabIndex > 0) {
                ViewGroup.LayoutParams layoutParams = logoView.getLayoutParams();
                layoutParams.height = lastBottomTabIndex;
                layoutParams.width = currentBottomTabIndex;
                logoView.setLayoutParams(layoutParams);
                logoView.setImageDrawable(cachedLogoDrawable);
                return;
            }
            logoView.setScaleType(ImageView.ScaleType.FIT_XY);
            RequestBuilder<Drawable> builder = Glide.with(context)
                    .load(themeData.themeTopLogo)
                    .diskCacheStrategy(DiskCacheStrategy.d);

            builder.into(
                    new DrawableTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull @cn.eltetor.NonNull Drawable resource, @Nullable @cn.eltetor.Nullable ImageTransition<? super Drawable> transition) {
                            // Sizing waits for the next layout pass; the listener removes itself
                            // first so it runs once per load.
                            logoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    logoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                    // 1. 获取图片真实尺寸
                                    int imgWidth = 0;
                                    int imgHeight = 0;
                                    if (resource instanceof BitmapDrawable) {
                                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                        // A missing or recycled bitmap cannot be drawn, so the
                                        // view and the cache are left as they were.
                                        if (bitmap == null || bitmap.isRecycled()) return;
                                        imgWidth = bitmap.getWidth();
                                        imgHeight = bitmap.getHeight();
                                    } else if (resource instanceof GifDrawable) {
                                        GifDrawable gifDrawable = (GifDrawable) resource;
                                        imgWidth = gifDrawable.getIntrinsicWidth();
                                        imgHeight = gifDrawable.getIntrinsicHeight();
                                    } else {
                                        // 通用获取方式（如 VectorDrawable）
                                        Rect bounds = resource.getBounds();
                                        imgWidth = bounds.width();
                                        imgHeight = bounds.height();
                                    }

                                    // Images taller than 80 px are shrunk to exactly 80 px high
                                    // with proportional width; smaller ones keep their own size
                                    // apart from the width limits below.
                                    if (imgHeight > 80) {
                                        // 2. 实现逻辑：限制高度且宽度按比例
                                        // 计算缩放系数
                                        float scale = (float) imgWidth / (imgHeight / 80.0F);
                                        int maxWidth = readApp.screenWidth / 2;
                                        boolean isNewIcon = "1".equals(homeStyleFlag) && "2".equals(topOldSetting.TopOldSettingList.home_nomal_toolbar_search);
                                        if (isNewIcon) {
                                            if ("0".equals(currentSortMode)) {
                                                maxWidth = (readApp.screenWidth / 2) - (DensityUtils.dp2px(context, 46) + DensityUtils.dp2px(context, 10));
                                            } else {
                                                maxWidth = (readApp.screenWidth / 2);
                                            }
                                            boolean exceedsMaxWidth = scale > maxWidth;
                                        }
                                        ViewGroup.LayoutParams params = logoView.getLayoutParams();
                                        params.width = (int) scale;
                                        params.height = 80;
                                        logoView.setLayoutParams(params);
                                        // These two fields hold the logo's laid-out height and
                                        // width for reuse by the cache branch.
                                        lastBottomTabIndex = params.height;
                                        currentBottomTabIndex = params.width;
                                    } else {
                                        // 保持图片原始尺寸，但限制最大宽度
                                        int maxWidth = (readApp.screenWidth / 2);
                                        boolean isNewIcon = "1".equals(homeStyleFlag) && "2".equals(topOldSetting.TopOldSettingList.home_nomal_toolbar_search);
                                        if (isNewIcon) {
                                            if ("0".equals(currentSortMode)) {
                                                // With sort mode "0", 46dp + 10dp is kept free
                                                // beside the logo: screen 1080 px at density 3 gives
                                                // 540 - 168 = 372 px.
                                                maxWidth -= (DensityUtils.dp2px(context, 46) + DensityUtils.dp2px(context, 10));
                                            }
                                            // An over-wide image is clamped to a maxWidth square,
                                            // and FIT_XY from above stretches it to that box.
                                            if (imgWidth > maxWidth) {
                                                imgWidth = maxWidth;
                                                imgHeight = maxWidth;
                                            }
                                        } else if ("1".equals(homeStyleFlag)) {
                                            if (imgWidth > maxWidth) {
                                                imgWidth = maxWidth;
                                                imgHeight = maxWidth;
                                            }
                                        }

                                        ViewGroup.LayoutParams params = logoView.getLayoutParams();
                                        params.width = imgWidth;
                                        params.height = imgHeight;
                                        // olderVersion widens the logo by 12dp and keeps the
                                        // aspect ratio: 200x80 at density 2 becomes 224x89.
                                        if (readApp.olderVersion) {
                                            int originalWidth = params.width;
                                            float aspectRatio = (float) originalWidth / params.height;
                                            params.width = originalWidth + DensityUtils.dp2px(context, 12f);
                                            // Skips the height update when the ratio is zero or
                                            // not a number, as with a zero-sized image.
                                            if (aspectRatio > 0) {
                                                params.height = (int) (params.width / aspectRatio);
                                            }
                                        }
                                        logoView.setLayoutParams(params);
                                        lastBottomTabIndex = params.height;
                                        currentBottomTabIndex = params.width;
                                    }
                                    // GIFs are reloaded as GIFs so they animate; they are not
                                    // cached, so each call loads them again.
                                    if (resource instanceof GifDrawable) {
                                        Glide.with(context).asGif().load(themeData.themeTopLogo).into(logoView);
                                    } else {
                                        // Reused on the next call as long as a height above 0 was
                                        // recorded.
                                        cachedLogoDrawable = resource;
                                        logoView.setImageDrawable(resource);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onLoadFailed(@Nullable @cn.eltetor.Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // Always falls back to the new header icon, whatever
                            // news_head_icon_style is.
                            logoView.setImageDrawable(HomeActivity.this.getResources().getDrawable(R.drawable.icon_header_middle_new));
                        }
                    });
        }
    }

    /**
     * Opens this app's notification settings; the extra pairs cover the keys read by different
     * Android releases.
     */
    private void openNotificationSettings() {
        try {
            Intent localIntent = new Intent();
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
            localIntent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
            localIntent.putExtra("app_package", getPackageName());
            localIntent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        }
    }
}
