package com.galvovex.fangcheng.oneKeyLogin;

import android.app.Activity;
import android.content.Context;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Base of the one-key login page builders. Holds the host activity and the SDK helper; a subclass
 * fills in the page in setupAuthPage, which configLoginPage runs.
 */
public abstract class AuthLoginBase {
    protected Activity activity;
    protected Context context;
    protected PhoneNumberAuthHelper authHelper;
    protected boolean isBinding;

    public AuthLoginBase(Activity activity, PhoneNumberAuthHelper authHelper, boolean isBinding) {
        this.activity = activity;
        this.context = activity;
        this.authHelper = authHelper;
        this.isBinding = isBinding;
    }

    public static AuthLoginBase newInstance(OneKeyLoginHelper helper, Activity activity, PhoneNumberAuthHelper authHelper, boolean isBinding) {
        return new OneKeyLoginManager(helper, activity, authHelper, isBinding);
    }

    /**
     * 配置授权页
     */
    public void configLoginPage() {
        setupAuthPage();
    }

    public abstract void setupAuthPage();
}
