package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.bean.userBindOtherBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.memberCenter.beans.AccountBaseInfo;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Who is signed in. The static flags tell whether a user is signed in (isLogin), whether that was
 * through a third-party platform (isLoginOthers) and whether the profile was edited since it was
 * last shown (isAccountChanged); accountInfo is the latest getUserBaseInfoDy result. The instance
 * holds the signed-in user's name, groups, audit state and third-party bindings.
 */
public class LoginState {

    public static volatile LoginState instance;
    public static boolean isLogin;
    public static boolean isLoginOthers;
    public static boolean isAccountChanged;
    public static AccountBaseInfo accountInfo;

    public String userName;
    public String mobile;
    /** Ids of the user's groups, joined with ",". */
    public String userGroupIds = "";
    public boolean isFaceAuditing;
    public String auditFaceUrl;
    public boolean isNickNameAuditing;
    public String auditNickName;
    /** userInfo of the last userBindOther reply: {platform}code / {platform}name per platform. */
    private JSONObject bindInfo = new JSONObject();

    /** The signed-in user's state; a new one starts with the stored account's name and mobile. */
    public static LoginState getInstance() {
        if (instance == null) {
            synchronized (LoginState.class) {
                if (instance == null) {
                    LoginState state = new LoginState();
                    Account account = ReaderApplication.getInstace().getAccountInfo();
                    if (account != null) {
                        state.userName = account.getNickName();
                        state.mobile = account.getMobile();
                    }
                    instance = state;
                }
            }
        }
        return instance;
    }

    /** Signs out: flags, profile and bindings are dropped. */
    public static synchronized void clear() {
        isLogin = false;
        isLoginOthers = false;
        isAccountChanged = false;
        accountInfo = null;
        instance = null;
    }

    /** Takes name and mobile from accountInfo after it was refreshed. */
    public void saveAccountInfo() {
        AccountBaseInfo info = accountInfo;
        if (info != null) {
            userName = info.getNickName();
            mobile = info.getMobile();
        }
    }

    public String getH5Cookie() {
        AccountBaseInfo info = accountInfo;
        return info != null ? info.getNac_h5_cookie() : null;
    }

    private String bound(String key) {
        String value = bindInfo.optString(key, null);
        return value == null || value.length() == 0 ? null : value;
    }

    public boolean isWechatBound() {
        return bound("wxcode") != null;
    }

    public String getWechatOpenId() {
        return bound("wxcode");
    }

    public String getWechatUnionId() {
        return bound("wxcode");
    }

    public String getWechatNickName() {
        return bound("wxname");
    }

    public boolean isQQBound() {
        return bound("qqcode") != null;
    }

    public String getQQOpenId() {
        return bound("qqcode");
    }

    public String getQQNickName() {
        return bound("qqname");
    }

    public boolean isWeiboBound() {
        return bound("wbcode") != null;
    }

    public String getWeiboOpenId() {
        return bound("wbcode");
    }

    public String getWeiboNickName() {
        return bound("wbname");
    }

    public boolean isAppleBound() {
        return bound("applecode") != null;
    }

    public String getAppleNickName() {
        return bound("applename");
    }

    /**
     * Binds (action "bind") or unbinds ("unbind") a third-party account: platformType "1" Weibo,
     * "2" QQ, "3" WeChat. On success the bindings of the reply replace the held ones.
     */
    public void bindOrUnbindThirdAccount(Context context, String platformType, String openId, String nickName, String action, final RequestCallback<userBindOtherBean> callback) {
        HashMap<String, String> commonParams = ApiUrls.buildCommonParams();
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", commonParams.get("uid"));
        params.put("type", platformType);
        params.put("code", openId);
        params.put("name", nickName);
        params.put("action", action);
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/" + AppConstants.apiUserBindOther;
        RequestManager.getInstance().requestWithRetry(url, "/api/" + AppConstants.apiUserBindOther, params,
                commonParams.get("uid") + platformType + openId + action, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        userBindOtherBean bean = userBindOtherBean.objectFromData(result);
                        if (bean == null || !bean.isSuccess()) {
                            callback.onFail(bean);
                            return;
                        }
                        try {
                            JSONObject userInfo = new JSONObject(result).optJSONObject("userInfo");
                            if (userInfo != null) {
                                bindInfo = userInfo;
                            }
                        } catch (Exception e) {
                            Logger3.e("LoginState", "bindOrUnbindThirdAccount: " + e.getMessage());
                        }
                        callback.onSuccess(bean);
                    }

                    @Override
                    public void onFail(String msg) {
                        Logger3.e("LoginState", "bindOrUnbindThirdAccount-onFail-" + msg);
                        callback.onFail(null);
                    }
                });
    }
}
