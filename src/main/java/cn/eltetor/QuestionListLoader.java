/*
 * Acts as the callback for the app-token request. When the token arrives, it signs and builds the
 * question-list GET and enqueues it with a QuestionListCallback. That callback keeps this loader,
 * so a retry reuses the same askId, userId and pageNum, and errors come back to this onError.
 * Errors hide the loading indicator and show a message only while the presenter still holds its
 * view.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class QuestionListLoader implements RequestCallback<String> {
    final AskBarDetailPresenter presenter;
    final String askId;
    final String userId;
    final String pageNum;

    QuestionListLoader(AskBarDetailPresenter presenter, String askId, String userId, String pageNum) {
        this.presenter = presenter;
        this.askId = askId;
        this.userId = userId;
        this.pageNum = pageNum;
    }

    @Override
    public void onError(String error) {
        // The view is null after cancelRequests, so a late error is dropped.
        if (presenter.view != null) {
            presenter.view.hideLoading();
            presenter.view.showError(error);
        }
    }

    @Override
    public void onSuccess(String token) {
        final HashMap<String, Object> apiUrls = ApiUrls.getRequestParams();
        try {
            String nonce = (String) apiUrls.get("nonce");
            String deviceId = (String) apiUrls.get("deviceID");
            String resVersion = (String) apiUrls.get("resVersion");
            // The app version in the signed string comes from the application config, not from the
            // request parameter map.
            String fcEngineerAppVersion = ReaderApplication.getInstace().configBean.EngineerSetting.appVersion;
            // The signed string is tenant, nonce, timeStamp, version, app version, resVersion,
            // then askId, userId, pageNum, deviceID and source, joined with no separators.
            // Changing the order or any value changes the signature.
            String hash = askId + userId + pageNum + apiUrls.get("deviceID") + apiUrls.get("source");
            String signature = SignUtil.sign(
                    StringUtils.buildSignKey(token, "/api/getAskPlusQuestionListDy"),
                    apiUrls.get("tenant") + nonce + apiUrls.get("timeStamp") + apiUrls.get("version") +
                            fcEngineerAppVersion + resVersion + hash
            );
            // The deviceID and source that went into the hash are sent in the URL, alongside the
            // signature.
            String url = presenter.buildQuestionListUrl(askId, userId, pageNum, deviceId, (String) apiUrls.get("source"), signature);
            ServiceFactory.createService(ApiService.class).get(StringUtils.buildRequestKey(url, null), url, (String) apiUrls.get("tenant"), token, (String) apiUrls.get("timeStamp"), nonce, (String) apiUrls.get("version"), (String) apiUrls.get("UserAgent")).enqueue(new QuestionListCallback(this));
        } catch (GeneralSecurityException e) {
            // A signing failure is reported the same way as a network error, with an empty
            // message.
            e.printStackTrace();
            onError("");
        }
    }

    @Override
    public void onStart() {}
}
