/*
 * Screen that hosts an ActivitesViewPagerFragment in frame_layout under a custom top bar with two
 * tab labels, their underlines and a back button. initViews makes the status bar transparent,
 * sizes the top bar to cover it, and adds the fragment with the "activites_ismine" argument.
 * initData picks a theme color from the shared ThemeData and paints the bar and the loading
 * indicator with it. A tab click goes through checkViewPager, which moves the underline and tells
 * the fragment which page to show. showError switches between the error layout and the fragment
 * container.
 */
package com.galvovex.fangcheng.activites.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.DeviceUtils;
import cn.eltetor.GrayscaleUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.ThemeData;
import com.galvovex.fangcheng.activites.ActivitesViewPagerFragment;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class MyActivitesContainerActivity extends BaseActivity {


    @BindView(R.id.back_layout)
    RelativeLayout backLayout;
    @BindView(R.id.top_v1)
    TextView topV1;
    @BindView(R.id.top_v2)
    TextView topV2;
    @BindView(R.id.v1_line)
    ImageView v1_line;
    @BindView(R.id.v2_line)
    ImageView v2_line;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.back_img)
    ImageView back_img;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.loadingView)
    AVLoadingIndicatorView loadingView;


    private ActivitesViewPagerFragment viewPagerFragment;

    /**
     * The application context is cast to ThemeData when the activity object is constructed.
     * ReaderApplication.applicationContext must therefore already be set and be a ThemeData, or
     * construction fails.
     */
    private ThemeData themeData=(ThemeData) ReaderApplication.applicationContext;


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.my_activites_container_layout;
    }

    /**
     * Set in initData and used there as the top bar background and the loading indicator color.
     */
    int themeColorValue;
    @Override
    protected void initViews() {
        ScreenUtils.setTransparentStatusBar(this);
        if (DeviceUtils.isLollipopOrAbove()) {
            // 内容延伸到状态栏下方
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        ViewGroup.LayoutParams layoutParams = topLayout.getLayoutParams();
        // The bar grows by the status bar height, and the same amount is used as top padding, so
        // its content sits below the status bar. Example: staBarHeight 60 px and dp2px(46) = 138
        // px at density 3 give a 198 px bar with 138 px usable.
        layoutParams.height = readApp.staBarHeight + DensityUtils.dp2px(context, 46.0F);
        topLayout.setLayoutParams(layoutParams);
        topLayout.setPadding(0, readApp.staBarHeight, 0, 0);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        viewPagerFragment = new ActivitesViewPagerFragment();
        Bundle bundle = new Bundle();
        // The flag is passed as the string "1" under the key activites_ismine for the fragment to
        // read.
        bundle.putString("activites_ismine","1");
        viewPagerFragment.setArguments(bundle);
        ft.replace(R.id.frame_layout, viewPagerFragment);
        // commitAllowingStateLoss does not throw when the activity state has already been saved,
        // as commit() would; the transaction can then be lost if the state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        // Color.parseColor throws IllegalArgumentException on an unrecognized string, so
        // themeColor, or the configured theme_color used when themeGray is neither 0 nor 1, must
        // be a valid color string.
        if (themeData.themeGray == 1) {
            //将导航栏及关联区域颜色置为灰色
            themeColorValue = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            //将导航栏及关联区域颜色置为对应栏目的颜色
            themeColorValue = Color.parseColor(themeData.themeColor);

        } else {
            //将导航栏及关联区域颜色置为配置文件中的默认值
            themeColorValue = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        loadingView.setIndicatorColor(themeColorValue);

        topLayout.setBackgroundColor(themeColorValue);
        back_img.setColorFilter(Color.WHITE);
        topV1.setTextColor(Color.WHITE);
        v1_line.setBackgroundColor(Color.WHITE);
        v2_line.setBackgroundColor(Color.WHITE);
        // After setBackgroundColor the background is a ColorDrawable, which the cast relies on.
        // The same drawable instance is then set on both underlines, so they share it, and a later
        // color change on it shows on both.
        ColorDrawable colorDrawable = (ColorDrawable) v1_line.getBackground();
        colorDrawable.setColor(Color.WHITE);
        v1_line.setBackground(colorDrawable);
        v2_line.setBackground(colorDrawable);

    }

    /**
     * ButterKnife wires these three ids to this method. Any other id falls through the switch with
     * no effect.
     */
    @OnClick({R.id.back_layout, R.id.top_v1, R.id.top_v2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.top_v1:
                checkViewPager(0);
                break;
            case R.id.top_v2:
                checkViewPager(1);
                break;
        }
    }
    /**
     * Only the underline visibility marks the selected tab, since both labels are set white in
     * either branch. Position 0 selects the first tab and any other value selects the second. The
     * null check covers calls made before initViews has created the fragment.
     */
    public void checkViewPager(int position) {
        if (position == 0) {
            topV1.setTextColor(Color.WHITE);
            topV2.setTextColor(Color.WHITE);
            v1_line.setVisibility(View.VISIBLE);
            v2_line.setVisibility(View.INVISIBLE);

        } else {
            topV2.setTextColor(Color.WHITE);
            topV1.setTextColor(Color.WHITE);
            v2_line.setVisibility(View.VISIBLE);
            v1_line.setVisibility(View.INVISIBLE);

        }
        if (viewPagerFragment!=null){
            viewPagerFragment.setCurrentPosition(position,false);
        }
    }
    /**
     * When show is true, the error image is greyscaled only if themeGray is 1, and the fragment
     * container is hidden. When show is false, the fragment container comes back and the error
     * layout is hidden.
     */
    public void showError(boolean show) {
        if (show) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                GrayscaleUtils.setGray(viewErrorIv);
            }
            frameLayout.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    protected void parseArguments(Bundle extras) {

    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}
