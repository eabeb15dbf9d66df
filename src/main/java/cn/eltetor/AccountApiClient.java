package cn.eltetor;

import com.galvovex.fangcheng.common.AppConstants;

import java.util.HashMap;

/**
 * Account calls by signed POST: changing the profile (modifyUserInfoDy) and sending the account
 * again with its password (loginDy) so the server links the current third-party ids.
 */
public class AccountApiClient {

    private static final AccountApiClient instance = new AccountApiClient();

    public static AccountApiClient getInstance() {
        return instance;
    }

    private static void post(String api, HashMap<String, String> params, RequestCallback<String> callback) {
        String path = "/api/" + api;
        RequestManager.getInstance().requestWithRetry(ServerConfig.getInstance().getBaseUrl() + path, path, params,
                String.valueOf(params.get("uid")), callback);
    }

    public void modifyLoginInfo(HashMap<String, String> info, RequestCallback<String> callback) {
        post(AppConstants.apiModifyUserInfo, info, callback);
    }

    public void submitUserInfo(HashMap<String, String> account, RequestCallback<String> callback) {
        post(AppConstants.apiLogin, account, callback);
    }
}
