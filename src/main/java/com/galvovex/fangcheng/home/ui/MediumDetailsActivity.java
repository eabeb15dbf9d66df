/*
 * Hosts a detail page in a fragment container and shows a share button in the toolbar. initViews
 * picks the content: a StreamFragment built from the detailsH5Url intent extra when the
 * configuration enables the stream SDK and the user has accepted the privacy terms, and a
 * BlankFragment otherwise. The share button reads share data from that StreamFragment when tapped,
 * so sharing opens only while the stream fragment is the content.
 */
package com.galvovex.fangcheng.home.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.dm.mdstream.bridge.model.ShareInfo;
import com.dm.mdstream.ui.StreamFragment;
import com.dm.mdstream.utils.StreamPageUtils;
import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.widget.NewShareAlertDialogRecyclerview;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MediumDetailsActivity extends BaseActivity {
    /**
     * Read from the activity's intent, not from the Bundle that parseArguments receives.
     */
    String detailsUrl;

    Fragment contentFragment;
    /**
     * Overwritten on each share tap with the data fetched from the stream fragment at that moment.
     */
    ShareInfo shareInfo;

    @Override
    protected void parseArguments(Bundle arguments) {
        arguments.toString();
        detailsUrl = getIntent().getStringExtra("detailsH5Url");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.medium_content;
    }

    @Override
    protected int getOlderLayoutId() {
        return 0;
    }


    @Override
    protected int getDarkThemeId() {
        return 0;
    }

    @Override
    protected int getLightThemeId() {
        return 0;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getPageTitle2() {
        return null;
    }

    @Override
    protected void initViews() {
        applyStatusBarStyle();
        // 分享按钮
        ImageView share = findViewById(R.id.dangmei_share);
        share.setVisibility(View.VISIBLE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Share data is fetched on every tap. With a BlankFragment in place, no dialog
                // opens and the tap is only tracked.
                if (contentFragment != null && contentFragment instanceof StreamFragment) {
                    shareInfo = ((StreamFragment) contentFragment).getShareInfo();
                    //用H5带上来的分享数据初始化分享弹窗并显示
                    NewShareAlertDialogRecyclerview shareDialog = new NewShareAlertDialogRecyclerview(context, shareInfo.shareTitle, -1, "", "", "0", "-1",
                            shareInfo.shareImageUrl, shareInfo.shareWebUrl, "0", "0", null, null);
                    // The dialog is initialised against this activity, then its report type is set
                    // and the poster option removed before it is shown.
                    shareDialog.initShareDialog(MediumDetailsActivity.this, false, 4);
                    shareDialog.setReportTargetType("0");
                    shareDialog.removePosterRoute();
                    shareDialog.showDialog();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        ReaderApplication readApp = this.readApp;
        // Both the config switch and the privacy agreement must be true. If either is false, the
        // blank fragment is used.
        if (readApp.configBean.OverallSetting.ManaSDK.mana_init_switch_flag && readApp.isAgreePrivacy) {
            contentFragment = StreamPageUtils.createStreamDetailsFragment(detailsUrl);
        } else {
            contentFragment = new BlankFragment();
        }
        // replace leaves a single fragment in the container. commitAllowingStateLoss lets the
        // commit go through even after state was saved, though that change may be lost if the
        // activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, contentFragment)
                .commitAllowingStateLoss();

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    protected void initData() {

    }
}
