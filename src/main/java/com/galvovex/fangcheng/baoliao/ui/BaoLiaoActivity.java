/*
 * Screen that hosts HomeBaoliaoFragment for writing a submission and guards leaving it.
 * parseArguments keeps the incoming Bundle, and initViews passes that same Bundle to the fragment
 * with an extra "isActivity" flag. Back navigation asks the fragment about its draft: a submit in
 * progress only shows a toast, a non-empty draft opens a save-or-discard dialog, and an empty
 * draft simply finishes. When opened with a reply item the dialog is skipped. On destroy, if the
 * config flag is on, a page-view event with start and end times in seconds is reported.
 */
package com.galvovex.fangcheng.baoliao.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.DeviceUtils;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.baoliao.bean.MySourceReplyListResponse;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.home.ui.HomeBaoliaoFragment;
import com.galvovex.fangcheng.util.BitmapUtils;
import com.galvovex.fangcheng.util.DensityUtils;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BaoLiaoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_left_navigation_back)
    ImageView imgLeftNavagationBack;

    /**
     * Present when the screen is opened from a reply's details; cancelAction then finishes without
     * offering to save a draft.
     */
    private MySourceReplyListResponse replyItem;
    /**
     * Filled from config in parseArguments and replaced by the "title" extra when that key exists.
     */
    private String title = "";
    private Bundle extras;

    @Override
    protected String getPageTitle2() {
        return title;
    }

    @Override
    protected void parseArguments(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // getSerializable returns null when "data" is missing, which selects the normal draft
            // flow in cancelAction.
            replyItem = (MySourceReplyListResponse) savedInstanceState.getSerializable("data");
            title = ReaderApplication.getInstace().configBean.DetailsSetting.baoliao_activity_title;
            if (savedInstanceState.containsKey("title")) {
                title = savedInstanceState.getString("title");
            }
            // The same Bundle object is later given to the fragment, so it sees every incoming
            // key, including "data" and "title".
            extras = savedInstanceState;
        }
    }

    @OnClick({R.id.img_left_navigation_back})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.img_left_navigation_back) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Kept as a field so both dialog buttons can dismiss it before finishing.
     */
    AlertDialog dialog;

    @Override
    public void cancelAction() {

        if (replyItem != null) {
            /* 回复详情来的报料 */
            finish();
        } else {
            /* 普通图文报料流程 */
            View parent = LayoutInflater.from(context).inflate(R.layout.video_edit_dialog, null);

            TextView edit_content = (TextView) parent.findViewById(R.id.edit_content);
            edit_content.setTextColor(dialogColor);

            TextView tv_edit_save = (TextView) parent.findViewById(R.id.edit_save);
            tv_edit_save.setTextColor(dialogColor);

            TextView tv_edit_cancle = (TextView) parent.findViewById(R.id.edit_cancle);

            // Save keeps the draft for a later visit, then closes the dialog and the screen.
            tv_edit_save.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    baoliaoFragment.saveDraft();
                    if (dialog != null) dialog.dismiss();
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            // The other button discards the stored draft before leaving.
            tv_edit_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    baoliaoFragment.clearSavedDraft();
                    if (dialog != null) dialog.dismiss();
                    finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(parent);
            dialog = builder.create();

            dialog.show();
            // Width is set after show() so the dialog's window already exists and the 300dp width
            // is not replaced by the default layout; height wraps the content.
            dialog.getWindow().setLayout(DensityUtils.dp2px(context, 300.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Created in initViews; null until then, which onBackPressed checks.
     */
    HomeBaoliaoFragment baoliaoFragment;
    long startTime;

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.baoliao_activity;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        // Epoch seconds; onDestroy reports it together with the end time.
        startTime = System.currentTimeMillis() / 1000;
        setSwipeBackEnable(false);

        // The translucent-status flag is added and immediately cleared, so the net change is that
        // the window draws its own system bar backgrounds.
        if (DeviceUtils.isLollipopOrAbove()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        applyStatusBarStyle();
        Drawable drawable = getResources().getDrawable(R.drawable.new_title_imagebtn_back);
        // Back icon is tinted with the theme's iconColor so it matches the toolbar.
        imgLeftNavagationBack.setImageDrawable(BitmapUtils.tintDrawable(drawable, ColorStateList.valueOf(iconColor)));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        baoliaoFragment = new HomeBaoliaoFragment();
        // initViews dereferences extras, which only parseArguments sets and only for a non-null
        // Bundle; the flag lets the fragment know it runs inside this activity.
        extras.putBoolean("isActivity", true);
        baoliaoFragment.setArguments(extras);
        transaction.replace(R.id.fl_baoliao_container, baoliaoFragment);
        transaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onBackPressed() {
        // Order matters: the submitting check sits inside the non-empty-draft branch, so an empty
        // draft always finishes at once, even during a submit.
        if (baoliaoFragment != null) {
            if (!baoliaoFragment.isDraftEmpty()) {
                if (baoliaoFragment.isSubmitting()) {
                    ToastUtils.show(getResources().getString(R.string.baoliao_upload_alert));
                    return;
                }
                cancelAction();
                return;
            }
            finish();
        } else {
            finish();
        }

    }

    ReportPresenterImpl statPresenter;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reporter is created lazily, only when the config switch is on.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (statPresenter == null) {
                statPresenter = new ReportPresenterImpl();
            }
            long endTime = System.currentTimeMillis() / 1000;
            // JSON is built by string concatenation with news_id fixed at "0";
            // news_view_duration_end holds the end timestamp, not a length, e.g. start 1000 and
            // end 1060 yield "1000" and "1060".
            String singleParams = "{\"news_id\":\"0\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + endTime + "\"}";
            statPresenter.reportEvent("news_page_view", singleParams);
        }
    }

    @Override
    protected boolean shouldHideNavigationBar() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }
}
