/*
 * Shows the account and security screen: a header tinted from the theme or remote configuration, a
 * password row, and the bound state of each third-party login. initViews styles the header, hides
 * the password row when it cannot apply and calls refreshBindingNames. onClick sends taps on a
 * platform row to updateThirdPartyBinding, which asks for confirmation before an unbind, calls
 * LoginState to bind or unbind, and refreshes the names on success. The unbindConfirmed flag
 * carries the confirmation from the dialog callback into the second pass of that method.
 */
package com.galvovex.fangcheng.memberCenter.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.eltetor.ClickUtil;
import cn.eltetor.LoginState;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.base.BaseActivity;
import com.galvovex.fangcheng.bean.userBindOtherBean;
import com.galvovex.fangcheng.util.NetworkUtils;
import com.galvovex.fangcheng.util.ScreenUtils;
import com.galvovex.fangcheng.util.StringUtils;
import com.hjq.toast.ToastUtils;

public class UserSafetyActivity extends BaseActivity {
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.top_parent_layout)
    RelativeLayout top_parent_layout;
    @BindView(R.id.btn_password_layout)
    RelativeLayout btn_password_layout;
    @BindView(R.id.third_layout)
    LinearLayout third_layout;
    @BindView(R.id.wx_name)
    TextView wx_name;
    @BindView(R.id.qq_name)
    TextView qq_name;
    @BindView(R.id.apple_name)
    TextView apple_name;
    @BindView(R.id.qq_layout)
    RelativeLayout qq_layout;
    @BindView(R.id.wb_layout)
    RelativeLayout wb_layout;
    @BindView(R.id.wx_layout)
    RelativeLayout wx_layout;
    @BindView(R.id.wb_name)
    TextView wb_name;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_safety_layout;
    }

    @Override
    protected String getPageTitle2() {
        return "账号与安全";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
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
        return R.layout.activity_user_safety_older_layout;
    }

    @Override
    protected void initViews() {
        ScreenUtils.setTransparentStatusBar(this);

        // view1 acts as a spacer sized to the status bar height, because the status bar was made
        // transparent and the header must start below it.
        ViewGroup.LayoutParams layoutParams = view1.getLayoutParams();
        //获取当前控件的布局对象
        layoutParams.height = readApp.staBarHeight;//设置当前控件布局的高度
        view1.setLayoutParams(layoutParams);//将设置好的布局参数应用到控件中

        //默认颜色时顶部使用主题色，否则使用后台配置的颜色
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            view1.setBackgroundColor(dialogColor);
            top_parent_layout.setBackgroundColor(dialogColor);
        } else {
            // The configured value must be a color string that Color.parseColor accepts, such as
            // "#RRGGBB", or it throws IllegalArgumentException.
            view1.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            top_parent_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            // With the gray theme only the spacer reverts to dialogColor; the header keeps the
            // configured color.
            if (themeData.themeGray == 1) {
                view1.setBackgroundColor(dialogColor);
            }
        }
        // The password row stays visible only for an account that did not log in through another
        // platform and has a mobile number.
        String toPhone = getAccountInfo().getMobile();
        if (LoginState.isLoginOthers) {
            btn_password_layout.setVisibility(View.GONE);
        } else {
            if (StringUtils.isEmpty(toPhone)) {
                btn_password_layout.setVisibility(View.GONE);
            }
        }

        refreshBindingNames();
    }

    private void refreshBindingNames() {
        // The third-party section follows the open_single_phone flag from configuration.
        third_layout.setVisibility(readApp.configBean.FenceSetting.open_single_phone ? View.VISIBLE : View.GONE);
        // Without a LoginState instance the labels keep their layout text, but the visibility set
        // above still applies.
        if (LoginState.instance == null) {
            return;
        }
        // Each platform shows its nickname when bound and "未绑定" otherwise; the same four checks
        // run again after every successful bind or unbind.
        if (LoginState.getInstance().isWechatBound()) {
            wx_name.setText(LoginState.getInstance().getWechatNickName());
        } else {
            wx_name.setText("未绑定");
        }
        if (LoginState.getInstance().isQQBound()) {
            qq_name.setText(LoginState.getInstance().getQQNickName());
        } else {
            qq_name.setText("未绑定");
        }
        if (LoginState.getInstance().isWeiboBound()) {
            wb_name.setText(LoginState.getInstance().getWeiboNickName());
        } else {
            wb_name.setText("未绑定");
        }
        if (LoginState.getInstance().isAppleBound()) {
            apple_name.setText(LoginState.getInstance().getAppleNickName());
        } else {
            apple_name.setText("未绑定");
        }
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.left_back, R.id.btn_password_layout, R.id.wx_layout, R.id.wb_layout, R.id.qq_layout})
    public void onClick(View v) {
        // Taps that ClickUtil reports as too fast are ignored for every button.
        if (ClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.btn_password_layout:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The register screen is opened with isForgetOrRegist set to 3 and, when account
                // info exists, the mobile number as forgetPhone.
                bundle.putInt("isForgetOrRegist", 3);
                if (getAccountInfo() != null) bundle.putString("forgetPhone", getAccountInfo().getMobile());
                intent.putExtras(bundle);
                intent.setClass(context, NewRegisterActivity2.class);
                startActivity(intent);
                break;
            case R.id.wx_layout:
                // Each platform row chooses unbind when it is already bound and bind otherwise,
                // passing the row's platform code with the stored open id and nickname.
                if (LoginState.getInstance().isWechatBound()){
                    updateThirdPartyBinding("3", "unbind", LoginState.getInstance().getWechatOpenId(), LoginState.getInstance().getWechatNickName());
                } else {
                    updateThirdPartyBinding("3", "bind", LoginState.getInstance().getWechatOpenId(), LoginState.getInstance().getWechatNickName());
                }
                break;
            case R.id.wb_layout:
                if (LoginState.getInstance().isWeiboBound()) {
                    updateThirdPartyBinding("1", "unbind", LoginState.getInstance().getWeiboOpenId(), LoginState.getInstance().getWeiboNickName());
                } else {
                    updateThirdPartyBinding("1", "bind", LoginState.getInstance().getWeiboOpenId(), LoginState.getInstance().getWeiboNickName());
                }
                break;
            case R.id.qq_layout:
                if (LoginState.getInstance().isQQBound()){
                    updateThirdPartyBinding("2", "unbind", LoginState.getInstance().getQQOpenId(), LoginState.getInstance().getQQNickName());
                } else {
                    updateThirdPartyBinding("2", "bind", LoginState.getInstance().getQQOpenId(), LoginState.getInstance().getQQNickName());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Set only by the confirmation dialog so that the repeated call can pass the unbind check; it
     * is reset before each request so the next unbind asks again.
     */
    private boolean unbindConfirmed = false;

    private void updateThirdPartyBinding(final String platformType, final String action, final String openId, final String nickName){
        // The first pass of an unbind only shows the confirm dialog and returns; a bind skips the
        // dialog.
        if ("unbind".equals(action)&&!unbindConfirmed){
            customEasyDalog(this, dialogColor, "", "取消", "确定要解除绑定吗？", "确定", true, new RequestCallback() {
                @Override
                public void onSuccess(Object data) {
                    // Confirming sets the flag and calls this method again with the same
                    // arguments, which now reaches the request.
                    unbindConfirmed = true;
                    updateThirdPartyBinding(platformType, action, openId, nickName);
                }

                @Override
                public void onFail(Object data) {
                }
                @Override
                public void onStart() {
                }
            }, null);
            return;
        }
        unbindConfirmed=false;
        LoginState.getInstance().bindOrUnbindThirdAccount(context, platformType, openId, nickName, action, new RequestCallback<userBindOtherBean>() {
            @Override
            public void onFail(userBindOtherBean userBindOtherBean) {
                // A failure shows the server message when there is one, else a generic failure
                // toast.
                if (userBindOtherBean != null && !StringUtils.isEmpty(userBindOtherBean.getMsg())) {
                    ToastUtils.show(userBindOtherBean.getMsg());
                } else {
                    ToastUtils.show("操作失败");
                }
            }

            @Override
            public void onSuccess(userBindOtherBean userBindOtherBean) {
                // A null success body produces neither a toast nor a refresh.
                if (userBindOtherBean != null) {
                    ToastUtils.show(!StringUtils.isEmpty(userBindOtherBean.getMsg()) ? userBindOtherBean.getMsg() : "设置成功");
                    // Rereads LoginState so the labels show the new bound state.
                    refreshBindingNames();
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }
}
