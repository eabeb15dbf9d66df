/*
 * Receives the outcome of a permission request. On success it points the given intent at
 * ScanActivity, adds AR extras when the config enables AR, and starts the activity from the
 * fragment. If the host is a HomeActivity or a UserCenterActivity, it then logs a scan click. On
 * failure it asks the host, cast to PermissionActivity, to send the user to settings for the
 * permission.
 */
package com.galvovex.fangcheng.home.ui

import android.content.Intent
import android.os.Bundle

import cn.eltetor.RequestCallback

import com.galvovex.fangcheng.ReaderApplication
import com.galvovex.fangcheng.base.PermissionActivity
import com.galvovex.fangcheng.userCenter.UserCenterActivity

/**
 * Desc: 权限请求结果，成功后打开扫码页
 */
class PermissionResultCallback(
    private val intent: Intent,
    private val fragment: HomeSubFragment,
    private val bundle: Bundle,
    private val permission: String
) : RequestCallback<Boolean> {

    override fun onSuccess(result: Boolean?) {
        intent.setClass(fragment.mContext, ScanActivity::class.java)
        // AR extras go into the bundle only when use_ar is set; otherwise the bundle is sent as it
        // was passed in.
        if (fragment.configProvider.configBean.OverallSetting.ArSDK.use_ar) {
            bundle.putString("ar_key", "")
            bundle.putInt("ar_type", 7)
            bundle.putString("ar_path", "")
        }
        intent.putExtras(bundle)
        fragment.startActivity(intent)
        // Logging happens after the launch; a host of any other type starts the scan without
        // logging it.
        if (fragment.activity is HomeActivity) {
            (fragment.activity as HomeActivity).AnalysisColumnClickCount(
                "tab_function",
                "home_tab_select_click",
                ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan
            )
        } else if (fragment.activity is UserCenterActivity) {
            (fragment.activity as UserCenterActivity).AnalysisColumnClickCount(
                "tab_function",
                "home_tab_select_click",
                ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan
            )
        }
    }

    override fun onFail(result: Boolean?) {
        (fragment.activity as PermissionActivity).onPermissionsGoSetting(permission)
    }

    override fun onStart() {

    }


}
