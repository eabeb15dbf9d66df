/*
 * Hosts a comment list screen, either full-screen or as a bottom sheet style window, and opens the
 * comment input on request. The launch Bundle arrives through initExtras and is read again by
 * setContentView, initViews and initData, so initExtras must run before them. initViews attaches a
 * CommentListFragment and creates the presenter. onClick routes the comment button through login
 * and phone-binding checks before the input dialog is shown, and onDataUpdate refreshes the
 * fragment's comments.
 */
package com.galvovex.fangcheng.comment.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.CommentPresenter;
import cn.eltetor.DeviceUtils;
import cn.eltetor.LoginState;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.CommentBaseActivity;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.ByteUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StatisticsTracker;
import com.galvovex.fangcheng.util.StringUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentActivity extends CommentBaseActivity {

    /**
     * launchArgs and initExtras hold the same Bundle, so the flag that initViews writes into
     * launchArgs is also visible through initExtras.
     */
    private Bundle launchArgs;
    private Bundle initExtras;
    /**
     * This is null before initViews and after onDestroy, which is why onDataUpdate checks it
     * first.
     */
    public CommentListFragment commentListFragment;

    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.img_btn_comment)
    TextView imgBtnComment;

    @BindView(R.id.v_comment_content)
    View vCommentContent;

    @BindView(R.id.top_close_img)
    ImageView top_close_img;

    @BindView(R.id.top_close_layout)
    RelativeLayout top_close_layout;
    /**
     * This is set as a side effect of the condition in setContentView and is not read anywhere in
     * this class.
     */
    private boolean isDialogStyle;

    @Override
    protected void initExtras(Bundle extras) {
        this.launchArgs = extras;
        this.initExtras=extras;
    }


    @Override
    protected void onDataUpdate(boolean isUpdata) {
        // The isUpdata flag is ignored, so every update reloads the whole comment list.
        if (commentListFragment != null) commentListFragment.refreshComments();
    }

    @Override
    public void showLoading() {
        // The spinner is tinted with the inherited dialogColor each time it is shown, so a colour
        // change takes effect on the next call.
        contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    protected void initViews() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The fragment manager restores fragments when the activity is recreated, so an existing
        // one is reused and a second copy is not added to the container.
        commentListFragment = (CommentListFragment) fragmentManager.findFragmentById(
                R.id.comment_fragment_container);
        if (commentListFragment == null) {
            commentListFragment = new CommentListFragment();
            // The shared launch Bundle is changed here before it becomes the fragment's arguments.
            launchArgs.putBoolean("fromNormalPage",true);
            commentListFragment.setArguments(launchArgs);
            fragmentManager.beginTransaction().replace(R.id.comment_fragment_container, commentListFragment).commit();
        }
        commitCommentPresenterIml = new CommentPresenter(this, this);
    }

    @Override
    protected void initData() {
        // This uses the same Bundle as launchArgs, and a missing key counts as false. When it is
        // true the input dialog opens at once without the login checks that onClick applies.
        Boolean isInput=initExtras.getBoolean("isInput", false);
        if (isInput){
            showCommentComit(false);
            if(null!=mMyBottomSheetDialog){
                mMyBottomSheetDialog.showDialog();
            }
        }
    }


    @Override
    protected String getPageTitle2() {
        return null;
    }


    @OnClick({R.id.img_back, R.id.img_btn_comment, R.id.top_close_img})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_btn_comment:
                // This intent is never used.
                Intent intent = new Intent();
                // The break only leaves the switch, so a rejected click is still reported by
                // trackViewOnClick at the end.
                if (!ByteUtils.isIntervalElapsed()) {
                    break;
                }
                // Login is skipped when the remote config allows comments from users who are not
                // logged in.
                if (LoginState.isLogin||readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    // All four conditions must hold, for example a uType of 1 with an empty mobile
                    // while binding is required. The phone-binding flow then starts and the input
                    // dialog is not opened.
                    if(getAccountInfo() != null && getAccountInfo().getuType()>0 && StringUtils.isBlank(getAccountInfo().getMobile())  && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone  ){
                        //未绑定手机
                        Bundle mBundle = new Bundle();
                        mBundle.putBoolean("isBingPhone", true);
                        mBundle.putBoolean("isChangePhone", false);
                        // Only the constructor is run; the helper instance is not kept.
                        OneKeyLoginHelper oneKeyLoginHelper=new OneKeyLoginHelper(this, context, mBundle,true);
                        break;
                    }
                    showCommentComit(false);
                    if(null!=mMyBottomSheetDialog){
                        mMyBottomSheetDialog.showDialog();
                    }
                } else {
                    // This sets up the login flow with no extra arguments, and the input dialog is
                    // not shown.
                    OneKeyLoginHelper oneKeyLoginHelper=new OneKeyLoginHelper(this, context, null);
                }
                break;
            case R.id.top_close_img:
                finish();
                break;
        }
        // This runs after every branch, including the early breaks.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.comment_activity;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        commentListFragment=null;
        // When parentColumn is null, empty strings are sent for the column id and column name.
        StatisticsTracker.getInstance().trackPageRemainTime(newsid+"",parentColumn!=null?(parentColumn.getColumnId()+""):"",parentColumn!=null?(parentColumn.getColumnName()+""):"",newsTitle,"",1.0f);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The theme has to be set before super.setContentView inflates the layout, because views
        // created later would not pick it up.
        if (launchArgs.getBoolean("isDialogActivityStyle", false)) {
            setTheme(R.style.dialogActivityStyle);
        }
        super.setContentView(layoutResID);

        ScreenUtils.applyStatusBarStyle(this);
        ScreenUtils.setTransparentStatusBar(this);

        if (readApp.isDarkMode) {
            if (DeviceUtils.isLollipopOrAbove()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            ((GradientDrawable) imgBtnComment.getBackground()).setColor(getResources().getColor(R.color.card_bg_color_dark));
        }

        // Assignment and test happen in one step, so isDialogStyle always matches the launch flag.
        if(isDialogStyle= launchArgs.getBoolean("isDialogActivityStyle", false)){
            imgBack.setVisibility(View.GONE);
            vCommentContent.setVisibility(View.GONE);
            top_close_layout.setVisibility(View.VISIBLE);
            setFinishOnTouchOutside(true);
            WindowManager.LayoutParams m = getWindow().getAttributes();
            int screenHeight = readApp.screenHeight;
            int screenWidth = readApp.screenWidth;
            m.width=screenWidth;
            // The window height is the screen height divided by 1.72, so 1720 px gives a window
            // 1000 px tall. It is pinned to the bottom at full width.
            m.height = (int) (screenHeight /1.72);
            m.gravity = Gravity.BOTTOM;
            Drawable background = context.getResources().getDrawable(R.drawable.round_black_bg);
            getWindow().setBackgroundDrawable(background);
            getWindow().setAttributes(m);
            Drawable drawable_black= getResources().getDrawable(R.drawable.edit_icon);
            drawable_black.setBounds(0, 0, drawable_black.getIntrinsicWidth(), drawable_black.getIntrinsicHeight());
            imgBtnComment.setCompoundDrawables(drawable_black, null, null, null);
        }
        // This runs in both modes, including when vCommentContent has just been hidden.
        DensityUtils.setHeight(vCommentContent, readApp.staBarHeight);
    }
}
