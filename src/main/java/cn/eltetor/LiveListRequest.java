/*
 * Continues a live-report list load once RequestManager supplies an app token. onSuccess builds
 * the common parameters, signs them with an HMAC keyed from the token and the endpoint path, and
 * sends a signed GET with the token and parameters as headers. The call is stored in
 * presenter.pendingCall so the next load or a detach can cancel it, and LiveListReplyCallback
 * handles its reply.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

// 拿到AppToken后对请求签名，并请求直播报道列表
class LiveListRequest implements RequestCallback<String> {
    final LivePresenter presenter;
    final String fileId;
    final String linkID;
    final int position;

    LiveListRequest(final LivePresenter presenter, final String fileId, final String linkID, final int position) {
        this.presenter = presenter;
        this.fileId = fileId;
        this.linkID = linkID;
        this.position = position;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String appToken) {

        HashMap<String, String> tokenParams = ApiUrls.buildCommonParams();
        String nonce = tokenParams.get("nonce");
        String deviceId = tokenParams.get("deviceID");
        String uniqueID = tokenParams.get("resVersion");
        String sign = null;
        try {
            String signKey = StringUtils.buildSignKey(appToken, "/api/getLiveListDy");
            // The order of concatenation is part of the signed value; latestIndex and latestFileId
            // come from the previous list response and are 0 before the first.
            String signString = tokenParams.get("tenant")
                    + nonce
                    + tokenParams.get("timeStamp")
                    + tokenParams.get("version")
                    + tokenParams.get("appVersion")
                    + uniqueID
                    + fileId
                    + linkID
                    + presenter.latestIndex
                    + presenter.latestFileId
                    + position
                    + tokenParams.get("deviceID")
                    + tokenParams.get("source");
            sign = SignUtil.hmacSign(signKey, signString);
        } catch (GeneralSecurityException e) {
            // If signing fails, the stack trace is printed and sign is still null when the URL is
            // built.
            e.printStackTrace();
        }

        String requestUrl = ApiUrls.buildLiveListUrl(linkID, presenter.latestFileId, presenter.latestIndex, fileId, position, 1, tokenParams.get("deviceID"), tokenParams.get("source"), sign);

        ApiService service = ServiceFactory.createService(ApiService.class);

        String signMapString = StringUtils.sign(requestUrl, null);

        presenter.pendingCall = service.getSignedWithHeaders(signMapString,
                requestUrl, tokenParams.get("tenant"), appToken, tokenParams.get("timeStamp"), nonce, tokenParams.get("version"), tokenParams.get("UserAgent"));
        // The reply is decrypted with this same nonce and device ID.
        presenter.pendingCall.enqueue(new LiveListReplyCallback(this, nonce, deviceId));

    }

    @Override
    public void onFailure(String result) {
        // A null or empty result reaches the view as a null report list.
        presenter.handleLiveListResponse(result);
    }

}
