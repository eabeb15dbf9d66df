/*
 * Runs an identity check before registration: the user types a verification code and a name, and
 * the button hands both to UserInfoVerifyPresenter. The presenter, created in initViews, later
 * calls back verifyResult with a JSON string. The isEnable flag makes taps do nothing between
 * sending a request and that callback. On a successful result for a record that is not yet
 * registered, the screen opens NewRegisterActivity2 with the returned otherID and closes itself.
 * Base-class hooks supply the layout, title and both themes.
 */
package com.galvovex.fangcheng.memberCenter.ui

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import cn.eltetor.ClickUtil
import cn.eltetor.DeviceUtils
import cn.eltetor.UserInfoVerifyPresenter
import cn.eltetor.UserInfoVerifyView

import com.galvovex.fangcheng.R
import com.galvovex.fangcheng.base.BaseActivity
import com.galvovex.fangcheng.util.BitmapUtils
import com.galvovex.fangcheng.util.EditTextUtils
import com.galvovex.fangcheng.util.NetworkUtils
import com.galvovex.fangcheng.util.StringUtils
import com.hjq.toast.ToastUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import org.json.JSONObject

class UserInfoVerifyActivity: BaseActivity(), UserInfoVerifyView {

    /**
     * Stays -1 until parseArguments copies the launcher's value; a missing extra becomes 0,
     * because Bundle.getInt defaults to 0.
     */
    var isForgetOrRegist = -1

    var userInfiVerifyPresentImpl : UserInfoVerifyPresenter?=null
    /**
     * Passed on unchanged to the register screen as need_login_into_app.
     */
    var isNeedLoginIntoApp = false

    /**
     * Cleared when a request is sent and set again in verifyResult; while it is false, button taps
     * return at once, so a second tap cannot send another request.
     */
    var isEnable = true

    /**
     * Looked up on first use, so these must not be touched before the content layout has been set.
     */
    private val edit_verify_pwd: EditText by lazy { findViewById<EditText>(R.id.edit_verify_pwd)!! }
    private val edit_verify_name: EditText by lazy { findViewById<EditText>(R.id.edit_verify_name)!! }
    private val btn_user_info_verify: TextView by lazy { findViewById<TextView>(R.id.btn_user_info_verify)!! }

    override fun getContentLayoutId() : Int {
        return R.layout.activity_user_info_verify
    }

    override fun getOlderLayoutId(): Int {
        return 0
    }

    override fun getPageTitle2(): String? {
        return "注册用户身份验证"
    }

    override fun getDarkThemeId(): Int {
        return R.style.MyAppThemeDark
    }

    override fun getLightThemeId(): Int {
        return R.style.MyAppTheme
    }


    /**
     * extras must be non-null or the !! throws; need_login_into_app is optional and defaults to
     * false.
     */
    override fun parseArguments(extras: Bundle?) {
        isForgetOrRegist = extras!!.getInt("isForgetOrRegist")
        isNeedLoginIntoApp = extras.getBoolean("need_login_into_app", false)
    }

    override fun initViews() {
        // The base-class dialog color is read once and reused for the status bar, both cursors,
        // and the button's fill and border.
        var dialogColor = dialogColor

        if (DeviceUtils.isLollipopOrAbove()) {
            //透明状态栏
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = dialogColor
        }

        EditTextUtils.setCursorColor(edit_verify_pwd, dialogColor);
        EditTextUtils.setCursorColor(edit_verify_name, dialogColor);

        // Builds the button's normal shape: a solid dialog-color fill, 15-pixel corners and a
        // 1-pixel border of the same color. BitmapUtils.createSelector gets it along with the
        // first_quick_customize_ok_press drawable passed three times.
        val drawable = GradientDrawable()
        drawable.setColor(dialogColor)//颜色
        drawable.cornerRadius = 15f//圆角
        drawable.setStroke(1, dialogColor)

        btn_user_info_verify.setBackgroundDrawable(BitmapUtils.createSelector(this,drawable,R.drawable.first_quick_customize_ok_press,R.drawable.first_quick_customize_ok_press,R.drawable.first_quick_customize_ok_press))

        // Created here, so the click handler in initData and the verifyResult callback work
        // through one presenter bound to this view.
        userInfiVerifyPresentImpl = UserInfoVerifyPresenter(this)
    }

    override fun initData() {
        // Each early return still reports the click to the auto-track helper, as the final path
        // does, so every tap is tracked exactly once.
        btn_user_info_verify.setOnClickListener { view ->
            if (!isEnable){
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            // Taps that ClickUtil.isFastClick flags are dropped before validation, so no toast or
            // request follows them.
            if (ClickUtil.isFastClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            // The code field is checked before the name, so when both are empty only the code
            // message shows.
            if (StringUtils.isEmpty(edit_verify_pwd.text.toString())) {
                ToastUtils.show("身份验证码不能为空")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            if (StringUtils.isEmpty(edit_verify_name.text.toString())) {
                ToastUtils.show("姓名不能为空")
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return@setOnClickListener
            }
            isEnable = false
            // The text of both fields is read again and passed code first, name second.
            userInfiVerifyPresentImpl?.verifyUserInfo(edit_verify_pwd.text.toString(), edit_verify_name.text.toString())
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * isEnable comes back first, so the button works again whatever the outcome. result must be a
     * JSON object with a boolean success, or org.json throws before any toast is shown.
     */
    override fun verifyResult(result: String?) {
        isEnable = true
        val jsonObject = JSONObject(result)
        val success:Boolean = jsonObject.getBoolean("success")

        if (success) {
            // otherID and isRegister are required when success is true; if either key is missing,
            // getString or getBoolean throws.
            val otherID:String = jsonObject.getString("otherID")
            val isRegister:Boolean = jsonObject.getBoolean("isRegister")
            // Example: {success:true, otherID:"a1", isRegister:false} opens the register page with
            // otherID a1, while isRegister true only shows a toast and stays here.
            if (!isRegister) {
                ToastUtils.show("验证成功，请开始注册")
                val intent = Intent(context, NewRegisterActivity2::class.java)
                val bundle = Bundle()
                bundle.putInt("isForgetOrRegist",0) // 这里告诉注册页面，是注册状态还是重置密码状态
                bundle.putString("otherID", otherID)
                bundle.putBoolean("isFromVerify", true)
                bundle.putBoolean("need_login_into_app", isNeedLoginIntoApp)
                intent.putExtras(bundle)
                startActivity(intent)
                // Finishing this screen means Back on the register page does not return to the
                // verification form.
                finish()
            } else {
                ToastUtils.show("该验证信息已被验证过，请确认后再提交。")
            }


        } else {
            // On failure the msg text from the response is shown as is; a missing msg key throws.
            ToastUtils.show(jsonObject.getString("msg"))
        }
    }

    /**
     * The network, error and loading callbacks from the view contract are left empty, so this
     * screen reacts only through verifyResult.
     */
    override fun onNetConnected(netType: NetworkUtils.NetType?) {
    }

    override fun onNetDisConnect() {
    }

    override fun showException(msg: String?) {
    }

    override fun showError(msg: String?) {
    }

    override fun showNetError() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Turns on the base-class toolbar for this screen.
     */
    override fun isToolbarEnabled(): Boolean {
        return true
    }
}
