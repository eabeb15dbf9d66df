/*
 * Builds user-center URLs and signed Retrofit calls for login, registration, profile and comment
 * requests. URL getters append an endpoint name to the application's user-center base, or, for the
 * comment lists, to a base fixed when the class loads. Each request method creates a fresh
 * ApiService and signs either the form map (POST) or the URL (GET) through StringUtils.sign. It
 * returns the Call unexecuted, for the caller to enqueue or execute.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.WebViewUtils;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.HashMap;

import retrofit2.Call;

public class UserApi {
    private static final String TAG = "rz";
    /**
     * volatile lets the double-checked lookup in getInstance publish a fully built instance.
     */
    private static volatile UserApi instance = null;
    private static ApiService service = null;
    /**
     * Read once during class initialisation; later changes to the server base URL do not reach it.
     */
    private static String baseUrl = ServerConfig.getInstance().getBaseUrl() + "/api/";

    private UserApi() {
    }

    public static UserApi getInstance() {
        if (instance == null) {
            synchronized (UserApi.class) {
                if (instance == null) {
                    instance = new UserApi();
                    // Each request method replaces this service before use, so this is only its
                    // first value.
                    service = ServiceFactory.createService(ApiService.class);
                }
            }
        }
        return instance;
    }

    /**
     * 发送短信验证码
     */
    public String getSendSmsCodeUrl() {
        // getUcUrl is read on every call, so a changed user-center base is picked up, unlike
        // baseUrl.
        return ReaderApplication.getInstace().getUcUrl() + "sendSMSVerifyCode";
    }

    public String getRegisterUrl() {
        return ReaderApplication.getInstace().getUcUrl() + "registerDy";
    }

    public String getLoginUrl() {
        return ReaderApplication.getInstace().getUcUrl() + "loginDy";
    }

    public String getLoginByOtherUrl() {
        return ReaderApplication.getInstace().getUcUrl() + "loginByOtherDy";
    }

    public String getLoginByOtherNewUrl() {
        return ReaderApplication.getInstace().getUcUrl() + "loginByOtherNewDy";
    }

    public String getForgetPasswordUrl() {
        return ReaderApplication.getInstace().getUcUrl() + "forgetPasswordDy";
    }

    public Call postLogin(String dynamicUrl, HashMap loginInfo) {
        service = ServiceFactory.createService(ApiService.class);
        // POST calls sign the form map and pass no URL to StringUtils.sign.
        String sign = StringUtils.sign(null, loginInfo);
        return service.postWithSign(sign, dynamicUrl, loginInfo, WebViewUtils.buildUserAgent());

    }

    /**
     * 修改个人资料
     */
    public String getModifyUserInfoUrl() {
        return ReaderApplication.getInstace().getUcUrl() + "modifyUserInfoDy";
    }

    /**
     * 获取我的评论和回复
     *
     * @param type      0==我的评论   1==我的回复
     */
    public String getMyCommentUrl(int type, String userId, int rowNum, String
            postId, String deviceID, String source, String sign) {
        // type 0 selects getMyCommentDy and any other value selects getMyCommentReply; values are
        // appended as given, without URL encoding, and the URL is logged at error level.
        String url = new StringBuilder()
                .append(baseUrl).append(type == 0 ? "getMyCommentDy" : "getMyCommentReply")
                .append("?").append("sid=YOUR_SITE_ID")
                .append("&userID=").append(userId)
                .append("&rowNumber=").append(rowNum)
                .append("&lastFileID=").append(postId)
                .append("&deviceID=").append(deviceID)
                .append("&source=").append(source)
                .append("&sign=").append(sign)
                .toString();
        Logger3.e(TAG, TAG + "-loadingData-" + url);
        return url;
    }

    public Call getRequest(String url) {
        service = ServiceFactory.createService(ApiService.class);
        // GET calls sign the full URL and pass no map.
        String sign = StringUtils.sign(url, null);
        return service.getWithSign(sign, url, WebViewUtils.buildUserAgent());
    }

    /**
     * Builds the same call as getRequest.
     */
    public Call getRequestByUrl(String url) {
        service = ServiceFactory.createService(ApiService.class);
        String sign = StringUtils.sign(url, null);
        return service.getWithSign(sign, url, WebViewUtils.buildUserAgent());
    }

    /**
     * 获取我的回复
     */
    public String getMyCommentReplyUrl(String userId, int rowNum, String
            postId, String deviceID, String source, String sign) {
        // Produces the same URL as getMyCommentUrl with a type other than 0.
        String url = new StringBuilder()
                .append(baseUrl).append("getMyCommentReply?sid=YOUR_SITE_ID")
                .append("&userID=").append(userId)
                .append("&rowNumber=").append(rowNum)
                .append("&lastFileID=").append(postId)
                .append("&deviceID=").append(deviceID)
                .append("&source=").append(source)
                .append("&sign=").append(sign)
                .toString();
        Logger3.e(TAG, TAG + "-loadingData-" + url);
        return url;
    }

    /**
     * Signs and posts in the same way as postParams, postLoginForm and postRegisterInfo.
     */
    public Call postRegisterForm(String postUrl, HashMap<String, String> parames) {
        service = ServiceFactory.createService(ApiService.class);
        String sign = StringUtils.sign(null, parames);
        return service.postWithSign(sign, postUrl, parames, WebViewUtils.buildUserAgent());
    }

    public Call postParams(String postUrl, HashMap<String, String> parames) {
        service = ServiceFactory.createService(ApiService.class);
        String sign = StringUtils.sign(null, parames);
        return service.postWithSign(sign, postUrl, parames, WebViewUtils.buildUserAgent());
    }

    public Call postLoginForm(String postUrl, HashMap loginInfo) {
        service = ServiceFactory.createService(ApiService.class);
        String sign = StringUtils.sign(null, loginInfo);
        return service.postWithSign(sign, postUrl, loginInfo, WebViewUtils.buildUserAgent());
    }

    public Call postRegisterInfo(String postUrl, HashMap<String, String> parames) {
        service = ServiceFactory.createService(ApiService.class);
        String sign = StringUtils.sign(null, parames);
        return service.postWithSign(sign, postUrl, parames, WebViewUtils.buildUserAgent());
    }
}
