/*
 * Presenter behind the registration screen. It sends register, SMS-code, voice-code and
 * forgot-password requests through AccountService, with itself as the result callback. requestType
 * records which request was sent last, and onSuccess and onFailure use it to pick the matching
 * view method, so overlapping requests are routed by the latest type. It also holds the call,
 * retryCount and cache that the invite-code callbacks read and update.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.HashMap;

import retrofit2.Call;

public class RegistPresenter implements BasePresenter, FlaggedResultCallback<String> {

    RegistView view;
    private static final String TAG = ThirdPartyLoginPresenter.class.getSimpleName();
    Call call;
    /**
     * Retry counter for invite binding, incremented and reset only by InviteResponseCallback.
     */
    int retryCount;
    public CacheManager cache;
    private String secretKey = "YOUR_SECRET_KEY";

    /**
     * Values also used in the code: 2 for forgot password and 3 for voice code. Any value other
     * than 0, 1 or 3 goes to forgetPwd.
     */
    private int requestType = 0;//0 是注册，1是获取验证码


    public RegistPresenter(RegistView view) {
        this.view = view;
    }

    @Override
    public void onDestroy() {
        // Assigns the cache from which InviteResponseCallback removes the app token before
        // retrying.
        cache = CacheManager.get(ReaderApplication.applicationContext);
    }

    // 忘记密码
    public void forgetPassword(HashMap<String, String> paramMap) {
        requestType = 2;
        // The AccountService counter is reset before each new forgot-password, SMS-code or
        // registration request.
        AccountService.getInstance().retryCount = 0;
        //添加请求
        AccountService.getInstance().forgetPassword(paramMap, this);
        Logger3.d(TAG, "forgetPwd: " + paramMap);
    }

    public String buildActivateUrl(String uid, String inviteDy, String sign) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String deviceName = params.get("deviceID");
        String source = params.get("source");
        // Values are appended without encoding, and the signature goes last. The common parameters
        // here come from a separate buildCommonParams call, not from the one used for signing.
        String uri = ServerConfig.getInstance().getBaseUrl() + "/api/activateInviteDy" +
                "?sid=" + params.get("sid")
                + "&uid=" + uid
                + "&code=" + inviteDy
                + "&deviceID=" + deviceName
                + "&source=" + source + "&sign=" + sign;


        return uri;
    }

    public void requestValidateCode(HashMap<String, String> paramMap)//获取验证码
    {
        requestType = 1;
        AccountService.getInstance().retryCount = 0;
        AccountService.getInstance().sendSmsCode(paramMap, this);
    }

    public void requestVoiceCode(HashMap<String, String> paramMap) {
        requestType = 3;
        AccountService.getInstance().sendEncryptedSmsCode(paramMap, this);
    }

    @Override
    public void onFailure(boolean isSuccess, String errorEvent) {
        Logger3.e(TAG, TAG + "-regist-onFail-" + errorEvent);
        // Routes by the type of the last request. A failed registration passes a null Account
        // together with the error text.
        if (requestType == 0) {
            Logger3.e(TAG, TAG + "-regist-onFail-" + errorEvent);
            view.registComplete(isSuccess, null, errorEvent);
        } else if (requestType == 1) {
            view.loadvalidateCode(isSuccess, errorEvent);
        } else if (requestType == 3) {
            view.loadVoiceCode(isSuccess, errorEvent);
        } else {
            view.forgetPwd(isSuccess, errorEvent);
        }

    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(boolean isSuccess, String data) {
        Logger3.e(TAG, TAG + "-regist-onSuccess-" + data);
        if (requestType == 0) {
            // Only registration parses the data into an Account. The other request types pass the
            // raw string to the view.
            Account mAccount = Account.objectFromData(data);
            Logger3.e(TAG, TAG + "-regist-onSuccess-0-" + data);
            view.registComplete(isSuccess, mAccount, "");
        } else if (requestType == 1) {
            view.loadvalidateCode(isSuccess, data);
        } else if (requestType == 3) {
            view.loadVoiceCode(isSuccess, data);
        } else {
            view.forgetPwd(isSuccess, data);
        }
    }

    //注册
    public void register(HashMap<String, String> paramMap) {
        Logger3.d(TAG, "regist: " + paramMap);
        requestType = 0;
        AccountService.getInstance().retryCount = 0;
        AccountService.getInstance().register(paramMap, this);
    }

    //绑定邀请码
    public void bindInvitedCode(String uid, final String code) {
        // The new account's uid (the common params hold none before the automatic login). The app
        // token is fetched first, and the binding continues in InviteRequestCallback.onSuccess.
        RequestManager.getInstance().requestAppToken(new InviteRequestCallback(this, uid, code));
    }

}
