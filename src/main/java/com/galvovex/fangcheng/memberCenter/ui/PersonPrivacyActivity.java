/*
 * Shows a list of personal-data rows, and tapping one opens PersonPrivacyDetailActivity for that
 * item. The tap passes a type key that picks the detail page's branch, plus a display title. The
 * profile rows (header, phone, nickname, sex, address) open only when LoginState.isLogin is true;
 * the location and pic_video rows open without that check. The location row and its divider are
 * hidden when the app-wide configuration turns off the location permission. Each click that gets
 * past the fast-click filter is reported to the analytics helper once.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;
import cn.eltetor.LoginState;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@Deprecated
public class PersonPrivacyActivity extends BaseActivity {
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.phone)
    RelativeLayout phone;
    @BindView(R.id.nickname)
    RelativeLayout nickname;
    @BindView(R.id.sex)
    RelativeLayout sex;
    @BindView(R.id.address)
    RelativeLayout address;
    @BindView(R.id.location)
    RelativeLayout location;
    /**
     * Divider under the location row; it has no click handler and is hidden together with that
     * row.
     */
    @BindView(R.id.location_bottom_line)
    View location_bottom_line;
    @BindView(R.id.pic_video)
    RelativeLayout pic_video;

    @Override
    protected void parseArguments(Bundle bundle) {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.person_privacy_activity_layout;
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
    protected String getPageTitle2() {
        return "";
    }

    @Override
    protected void initViews() {

        // The translucent-status flag is added and then cleared, so the window ends up without it.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the status bar background itself
        // before the base class styles it.
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        applyStatusBarStyle();

        // Hiding both the row and its divider keeps a stray line from being left in the list when
        // location collection is disabled.
        if(!readApp.configBean.OverallSetting.open_location_permission){
            // 隐藏字段
            location.setVisibility(View.GONE);
            location_bottom_line.setVisibility(View.GONE);
        }
    }

    // 打开对应条目的隐私详情页
    private void openDetailPage(String type,String title) {
        // The extra keys "type" and "title" must match the keys read in
        // PersonPrivacyDetailActivity.parseArguments; a type it does not know falls into its
        // default branch.
        Intent intent = new Intent();
        intent.putExtra("type",type);
        intent.putExtra("title",title);
        intent.setClass(context, PersonPrivacyDetailActivity.class);
        startActivity(intent);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.header,R.id.phone,R.id.nickname,R.id.sex,R.id.address,R.id.location,R.id.pic_video})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A click that comes too soon after the previous one is still reported to analytics, but
        // it returns before any page is opened.
        if (ClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.header:
            {
                if(!LoginState.isLogin) {
                    ToastUtils.show("请先登录");
                    // This break leaves the whole switch, so openDetailPage is skipped and control
                    // goes straight to the tracking call at the end.
                    break;
                }
                openDetailPage("header","头像");

            }
            break;
            case R.id.phone:
            {
                if(!LoginState.isLogin) {
                    ToastUtils.show("请先登录");
                    break;
                }
                openDetailPage("phone","手机号");

            }
            break;
            case R.id.nickname:
            {
                if(!LoginState.isLogin) {
                    ToastUtils.show("请先登录");
                    break;
                }
                openDetailPage("nickname","昵称");

            }
            break;
            case R.id.sex:
            {
                if(!LoginState.isLogin) {
                    ToastUtils.show("请先登录");
                    break;
                }
                openDetailPage("sex","性别");

            }
            break;
            case R.id.address:
            {
                if(!LoginState.isLogin) {
                    ToastUtils.show("请先登录");
                    break;
                }
                openDetailPage("address","地址");

            }
            break;
            // Location and pic_video describe app permissions rather than account fields, so no
            // login check is made here.
            case R.id.location:
            {
                openDetailPage("location","位置");
            }
            break;
            case R.id.pic_video:
            {
                openDetailPage("pic_video","图片和视频");
            }
            break;
            // An id that matches no row opens nothing, but the click is still tracked below.
            default:
        }
        // Every path that passes the fast-click check reaches this one call, including the
        // not-logged-in paths, so each click is tracked exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Network changes need no handling on this page, so both callbacks are empty.
     */
    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    protected int getLightThemeId() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getDarkThemeId() {
        return R.style.MyAppThemeDark;
    }
}
