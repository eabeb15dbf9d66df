// Stand-in for the Aliyun number-auth SDK (not served): only the members this app calls.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;
import java.util.HashMap;

/** The look of the auth page, kept as named values. */
public class AuthUIConfig {
    /**
     * In this stub the settings are only kept by name in this map, and of them
     * PhoneNumberAuthHelper reads only privacyState, for queryCheckBoxIsChecked; in the Aliyun SDK
     * the config styles the auth page it shows, while this stub's auth page draws nothing.
     */
    final HashMap<String, Object> values;

    AuthUIConfig(HashMap<String, Object> values) { this.values = values; }

    public static class Builder {
        private final HashMap<String, Object> v = new HashMap<>();

        private Builder put(String key, Object value) { v.put(key, value); return this; }

        public Builder setAppPrivacyOne(String name, String url) { return put("privacyOne", new String[]{name, url}); }
        public Builder setAppPrivacyTwo(String name, String url) { return put("privacyTwo", new String[]{name, url}); }
        public Builder setAppPrivacyColor(int base, int color) { return put("privacyColor", new int[]{base, color}); }
        public Builder setWebNavColor(int c) { return put("webNavColor", c); }
        public Builder setWebViewStatusBarColor(int c) { return put("webViewStatusBarColor", c); }
        public Builder setNavHidden(boolean b) { return put("navHidden", b); }
        public Builder setPrivacyTextSizeDp(int s) { return put("privacyTextSize", s); }
        public Builder setSwitchAccTextSizeDp(int s) { return put("switchAccTextSize", s); }
        public Builder setSwitchAccTextColor(int c) { return put("switchAccTextColor", c); }
        public Builder setSwitchOffsetY(int y) { return put("switchOffsetY", y); }
        public Builder setNavText(String s) { return put("navText", s); }
        public Builder setNavColor(int c) { return put("navColor", c); }
        public Builder setLogoHidden(boolean b) { return put("logoHidden", b); }
        public Builder setHiddenLoading(boolean b) { return put("hiddenLoading", b); }
        public Builder setLogBtnToastHidden(boolean b) { return put("logBtnToastHidden", b); }
        public Builder setSloganHidden(boolean b) { return put("sloganHidden", b); }
        public Builder setPackageName(String s) { return put("packageName", s); }
        public Builder setSloganOffsetY(int y) { return put("sloganOffsetY", y); }
        public Builder setNumFieldOffsetY(int y) { return put("numFieldOffsetY", y); }
        public Builder setSwitchAccHidden(boolean b) { return put("switchAccHidden", b); }
        public Builder setSwitchAccText(String s) { return put("switchAccText", s); }
        public Builder setPrivacyState(boolean b) { return put("privacyState", b); }
        public Builder setUncheckedImgDrawable(Drawable d) { return put("uncheckedImg", d); }
        public Builder setCheckedImgDrawable(Drawable d) { return put("checkedImg", d); }
        public Builder setLightColor(boolean b) { return put("lightColor", b); }
        public Builder setStatusBarColor(int c) { return put("statusBarColor", c); }
        public Builder setStatusBarUIFlag(int f) { return put("statusBarUIFlag", f); }
        public Builder setNumberSizeDp(int s) { return put("numberSize", s); }
        public Builder setNumberColor(int c) { return put("numberColor", c); }
        public Builder setAuthPageActIn(String in, String out) { return put("actIn", new String[]{in, out}); }
        public Builder setAuthPageActOut(String in, String out) { return put("actOut", new String[]{in, out}); }
        public Builder setVendorPrivacyPrefix(String s) { return put("vendorPrivacyPrefix", s); }
        public Builder setVendorPrivacySuffix(String s) { return put("vendorPrivacySuffix", s); }
        public Builder setLogoImgPath(String s) { return put("logoImgPath", s); }
        public Builder setNavReturnImgDrawable(Drawable d) { return put("navReturnImg", d); }
        public Builder setLogBtnBackgroundDrawable(Drawable d) { return put("logBtnBackground", d); }
        public Builder setLogBtnText(String s) { return put("logBtnText", s); }
        public Builder setScreenOrientation(int o) { return put("screenOrientation", o); }
        public AuthUIConfig create() { return new AuthUIConfig(v); }
    }
}
