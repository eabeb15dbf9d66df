/*
 * Runs a mobile login and a third-party login, and reports each outcome to a LoginView. Mobile
 * login, and third-party login without a usable photo URL, go straight to AccountService with this
 * object as callback, so the onStart, onSuccess and onFailure methods here handle them. With a
 * photo URL, the image is downloaded, an upload token is requested up to three times, the avatar
 * is uploaded, its address is stored as faceUrl, and login runs through nested callbacks. The
 * thirdPartyLogin flag and loginInfo map are shared by all callbacks, and open_single_phone picks
 * the endpoint and allows a bind-phone screen.
 */
package cn.eltetor;

import android.app.Activity;
import android.os.Bundle;

import com.galvovex.fangcheng.R;
import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.UploadManager;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.home.ui.HomeActivityNew;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.oneKeyLogin.OneKeyLoginHelper;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;
import com.galvovex.fangcheng.welcome.presenter.ReportPresenterImpl;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public class ThirdPartyLoginPresenter implements BasePresenter, RequestCallback<String> {
    private LoginView loginView;
    private Activity activity;
    /**
     * Chooses the branch that the success callbacks take; loginWithInfo and loginOthers set it
     * before any request starts.
     */
    private boolean thirdPartyLogin = false;
    /**
     * Replaced wholesale by loginOthers; the avatar upload adds faceUrl to it, and openBindPhone
     * copies its values into the bind screen's Bundle.
     */
    private HashMap loginInfo = new HashMap();
    /**
     * Counts upload-token attempts on the photo path, separate from AccountService.retryCount;
     * downloadUserPhoto resets it to 0 and retryLogin stops once it reaches 3.
     */
    private int retryCount = 0;

    // 头像下载失败时，是否还可改用默认头像再试一次
    private boolean avatarFallbackPending = true;

    public ThirdPartyLoginPresenter(Activity activity, LoginView loginView) {
        this.activity = activity;
        this.loginView = loginView;
    }

    /**
     * Returns true only when the bind code is non-empty and the bind-phone helper was constructed
     * without throwing; callers then skip completing the login themselves.
     */
    private boolean openBindPhone(String bindDataCode) {
        try {
            if (!StringUtils.isEmpty(bindDataCode)) {
                Bundle bundleData = new Bundle();
                bundleData.putBoolean("isBingPhone", true);
                bundleData.putBoolean("isChangePhone", false);
                bundleData.putBoolean("fromThirdLogin", true);
                bundleData.putString("bindDataCode", bindDataCode);

                // Only String and Integer values are copied, Integers as decimal text; values of
                // any other type are left out of the Bundle.
                Set<Object> keySet = loginInfo.keySet();
                for (Object k : keySet) {
                    Object v = loginInfo.get(k);
                    if (v instanceof String) {
                        bundleData.putString(k.toString(), (String) v);
                    } else if (v instanceof Integer) {
                        bundleData.putString(k.toString(), (Integer) v + "");
                    }
                }
                new OneKeyLoginHelper(activity, activity, bundleData, true);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty code or any exception lands here, and the caller then completes the login
        // itself.
        return false;
    }

    /**
     * 重试登陆
     */
    private void retryLogin(final String photoPath) {
        // Allows three token requests: downloadUserPhoto resets the counter to 0, attempts run at
        // 0, 1 and 2, and the call that finds 3 gives up with a null account.
        if (retryCount < 3) {
            retryCount = retryCount + 1;

            UploadManager.getInstance().requestUploadToken(new RequestCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    // A null or false result counts as a failed attempt, the same as onFailure.
                    if (Boolean.TRUE.equals(result)) {
                        loginOtherPlatform(photoPath);
                    } else {
                        retryLogin(photoPath);
                    }
                }

                @Override
                public void onFailure(Boolean result) {
                    retryLogin(photoPath);
                }

                @Override
                public void onStart() {

                }
            });

        } else {
            if (null != loginView) {
                loginView.loginComplete(null, thirdPartyLogin);
            }
        }
    }


    /**
     * 处理第三方登陆
     */
    private void loginOtherPlatform(final String photoPath) {
        AppLogger.e(TAG,TAG+ "start loging other:result-0:" + photoPath );
        // The avatar upload and every login call that follows it are started from a Runnable on
        // the activity's UI thread.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The returned string becomes faceUrl in loginInfo before the login request is
                // sent, so the login carries the uploaded avatar.
                UploadManager.getInstance().uploadUserAvatar(0, photoPath, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String userphoto) {
                        loginInfo.put("faceUrl", userphoto);
                        AppLogger.e(TAG,TAG+ "start login other:result-1:" + loginInfo.toString() );
                        // AccountService keeps its own retry counter on the singleton, and it is
                        // reset before each login call.
                        AccountService.getInstance().retryCount = 0;
                        // Picks loginByThirdPartyNew, whose success path may hand off to the
                        // bind-phone flow, or loginByThirdParty, which only completes the login.
                        if (ReaderApplication.getInstace().configBean.FenceSetting.open_single_phone) {
                            AccountService.getInstance().loginByThirdPartyNew(loginInfo, new RequestCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    Account account = Account.objectFromData(result);
                                    if (thirdPartyLogin) {
                                        if (account != null && account.isSuccess() && ReaderApplication.getInstace().configBean.FenceSetting.open_single_phone) {
                                            if (!openBindPhone(account.getBindDataCode())) {
                                                account.setIsThirdPartyLogin(true);
                                                loginView.loginComplete(account, thirdPartyLogin);
                                            } else {
                                                // Unlike onSuccess below, the hosting activity is
                                                // left open when it is a HomeActivityNew.
                                                if (null != activity && !(activity instanceof HomeActivityNew)) {
                                                    activity.finish();
                                                }
                                            }
                                        } else {
                                            loginView.loginComplete(null, thirdPartyLogin);
                                        }
                                    } else {
                                        // A null account in this branch reports nothing, although
                                        // loading is still hidden.
                                        if (null != account) {
                                            account.setIsThirdPartyLogin(false);

                                            loginView.loginComplete(account, thirdPartyLogin);
                                        }
                                    }
                                    loginView.hideLoading();
                                }

                                @Override
                                public void onFailure(String result) {
                                    loginView.loginComplete(null, thirdPartyLogin);
                                }

                                @Override
                                public void onStart() {

                                }
                            });

                        } else {
                            AccountService.getInstance().loginByThirdParty(loginInfo, new RequestCallback<String>() {
                                @Override
                                public void onSuccess(String result) {
                                    Account account = Account.objectFromData(result);
                                    if (thirdPartyLogin) {
                                        if (account != null && account.isSuccess()) {
                                            account.setIsThirdPartyLogin(true);

                                            loginView.loginComplete(account, thirdPartyLogin);
                                        } else {
                                            loginView.loginComplete(null, thirdPartyLogin);
                                        }

                                    } else {
                                        if (null != account) {
                                            account.setIsThirdPartyLogin(false);

                                            loginView.loginComplete(account, thirdPartyLogin);
                                        }
                                    }
                                    loginView.hideLoading();
                                }

                                @Override
                                public void onFailure(String result) {
                                    loginView.loginComplete(null, thirdPartyLogin);
                                }

                                @Override
                                public void onStart() {

                                }
                            });

                        }
                    }

                    @Override
                    public void onFailure(String result) {

                        // A failed avatar upload ends the flow with a null account, and no login
                        // request is made.
                        loginView.loginComplete(null, thirdPartyLogin);
                    }

                    @Override
                    public void onStart() {

                    }
                });

            }
        });

    }


    @Override
    public void onStart() {
        loginView.showLoading();
    }

    @Override
    public void onSuccess(String result) {

        // The cached app_token is dropped before parsing, whatever the response holds.
        CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");

        Account account = Account.objectFromData(result);

        if (thirdPartyLogin) {
            // On third-party success with open_single_phone, a bind code opens the bind-phone flow
            // and finishes the activity instead of completing; otherwise the account is marked
            // third-party and completed.
            if (account != null && account.isSuccess()) {
                if (ReaderApplication.getInstace().configBean.FenceSetting.open_single_phone) {
                    if (!openBindPhone(account.getBindDataCode())) {
                        account.setIsThirdPartyLogin(true);
                        loginView.loginComplete(account, thirdPartyLogin);
                    } else {
                        if (null != activity) {
                            activity.finish();
                        }
                    }
                } else {
                    account.setIsThirdPartyLogin(true);
                    loginView.loginComplete(account, thirdPartyLogin);
                }
            } else {
                loginView.loginComplete(null, thirdPartyLogin);
            }
        } else {
            // For mobile login a null account produces no loginComplete call; only hideLoading
            // runs.
            if (null != account) {
                account.setIsThirdPartyLogin(false);
                loginView.loginComplete(account, thirdPartyLogin);
            }
        }
        loginView.hideLoading();
    }

    @Override
    public void onFailure(String result) {
        AppLogger.e(TAG, TAG+  "-login-onFail-" + result);
        // A message that StringUtils.isNull rejects is replaced by the localized retry text before
        // it is shown.
        loginView.showError(StringUtils.isNull(result) ? activity.getString(R.string.login_fail_try_again) : result);
        loginView.hideLoading();

        // The same substitution supplies the reason sent in the analytics event.
        String failReason = StringUtils.isNull(result) ? activity.getString(R.string.login_fail_try_again) : result;
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            // JSONObject.quote escapes the reason and wraps it in quotes, so any message becomes a
            // valid JSON string value in the payload.
            new ReportPresenterImpl().reportEvent(
                    "login_app",
                    "{\"login_type\":\"手机号密码登录\",\"fail_reason\":" + JSONObject.quote(failReason) + "}");
        }
    }

    /**
     * Log tag, also prepended to each logged message.
     */
    private static final String TAG = "vz";

    @Override
    public void onDestroy() {

    }

    /**
     * 下载用户头像
     *
     * @param fileUrl,头像地址
     */
    public void downloadUserPhoto(String fileUrl) {
        // Saves the download under the fixed name userphoto.png; the success callback receives the
        // path of the saved file.
        RequestManager.getInstance().downloadFromUrl(
                false,
                fileUrl,
                /*fileName*/"userphoto.png",
                true,
                new RequestCallback<String>() {
                    @Override
                    public void onSuccess(final String userPhotoFile) {
                        // A non-empty path restarts the token retry budget and begins the upload
                        // chain, while an empty one ends with a null account.
                        if (null != userPhotoFile && !userPhotoFile.equals("")) {
                            AppLogger.e(TAG,TAG+"-userPhotoFile-path-"+userPhotoFile);
                            retryCount = 0;
                            retryLogin(userPhotoFile);
                        } else {
                            loginView.loginComplete(null, thirdPartyLogin);
                        }

                    }
                    @Override
                    public void onFailure(String result) {
                        AppLogger.e(TAG, TAG + "-downloadLoginOthersUserPhoto-onFail-" + result);
                        // Example: a broken photo URL fails, the flag flips, and the default head
                        // icon is fetched from the server's base URL; if that fails too, the login
                        // completes with null.
                        if (avatarFallbackPending) {
                            // 第一次失败：改用默认头像再试一次
                            avatarFallbackPending = false;
                            downloadUserPhoto(ServerConfig.getInstance().getBaseUrl() + "/global/app/v1/common/img/default_user_head_icon.png");
                        } else {
                            // 默认头像也下载失败
                            loginView.loginComplete(null, thirdPartyLogin);
                        }
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }




    //登录
    public void loginWithInfo(HashMap loginInfoMap) {
        // Mobile login uses this presenter as the callback, so onSuccess takes its non-third-party
        // branch.
        thirdPartyLogin = false;
        AccountService.getInstance().retryCount = 0;
        AccountService.getInstance().loginByMobile(loginInfoMap, this);
    }

    //第三方登陆
    public void loginOthers(HashMap loginInfoMap, String userPhoto) {
        thirdPartyLogin = true;
        loginInfo = loginInfoMap;
        // A missing or non-URL photo skips the avatar chain and logs in with loginInfo exactly as
        // given.
        if (StringUtils.isNull(userPhoto) || !StringUtils.isUrl(userPhoto)) {
            AppLogger.e(TAG, TAG+"-loginOthers-1-");
            AccountService.getInstance().retryCount = 0;
            if (ReaderApplication.getInstace().configBean.FenceSetting.open_single_phone) {
                AccountService.getInstance().loginByThirdPartyNew(loginInfo, this);

            } else {
                AccountService.getInstance().loginByThirdParty(loginInfo, this);
            }
        } else {
            AppLogger.e(TAG, TAG+"-loginOthers-0-");
            downloadUserPhoto(userPhoto);
        }

    }

}
