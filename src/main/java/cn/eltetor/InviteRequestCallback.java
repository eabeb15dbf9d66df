/*
 * Continues invite-code binding after RegistPresenter.bindInvitedCode has obtained the app token,
 * which arrives as result. onSuccess signs the request, cancels the presenter's pending call and
 * replaces it. It then builds and encrypts the activation URL and enqueues the call with an
 * InviteResponseCallback. Any failure ends in onFailure, which reports false to the presenter's
 * view.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.HashMap;

class InviteRequestCallback implements RequestCallback<String> {

    final RegistPresenter presenter;
    final String uid;
    final String invitedCode;
    InviteRequestCallback(final RegistPresenter presenter, final String uid, final String code) {
        this.presenter = presenter;
        this.uid = uid;
        this.invitedCode = code;
    }

    @Override
    public void onStart() {}

    @Override
    public void onSuccess(String result) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String apiSignature = "";
        try {
            String nonce = params.get("nonce");
            String deviceID = params.get("deviceID");
            String resVersion = params.get("resVersion");


            try {
                // The signing key comes from the token and the endpoint path. The suffix joins the
                // common parameters, uid and code in a fixed order, so reordering them changes the
                // signature.
                String url = StringUtils.buildSignKey(result, "/api/activateInviteDy");
                //获取签名 tenant  nonce  timeStamp  version  appVersion resVersion uid code deviceID source
                String suffix = params.get("tenant") + nonce + params.get("timeStamp") + params.get("version") +
                        params.get("appVersion") + resVersion + uid + invitedCode + deviceID + params.get("source");
                apiSignature = SignUtil.sign(url, suffix);
            } catch (Exception e) {
                e.printStackTrace();
            }


            ApiService apiService = ServiceFactory.createService(ApiService.class);
            // Only one activation call stays pending on the presenter; an earlier unfinished one
            // is cancelled before being replaced.
            if (presenter.call != null && !presenter.call.isCanceled()) {
                presenter.call.cancel();
            }
            String url = presenter.buildActivateUrl(uid, invitedCode, apiSignature);
            String aesUrl = StringUtils.encryptUrl(url, null);
            // The token (result) is passed to the service together with both the encrypted and the
            // plain URL.
            presenter.call = apiService.activateInviteCode(aesUrl, url, params.get("tenant"), result, params.get("timeStamp"),
                    nonce, params.get("version"), params.get("UserAgent"));
            presenter.call.enqueue(new InviteResponseCallback(this, uid));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building or enqueuing the call is reported to the view as a
            // failure with an empty message.
            onFailure("");
        }
    }

    @Override
    public void onFailure(String result) {
        if (presenter.view != null)
            presenter.view.registInvitedCode(false, result);
    }

}
