/*
 * Receives the app token for one live configuration request, signs the request fields with it and
 * sends the request, leaving the Call in the presenter's extParamsCall. LiveExtParamsCallback
 * handles the response and calls back into this task. A failure reports null to both the
 * presenter's view and the caller's listener.
 */
package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;

class LiveExtParamsTask implements RequestCallback<String> {
    final LiveDetailPresenter presenter;
    final String linkId;
    final String aid;
    /**
     * false for timer ticks; such a request is dropped if polling stopped before the token
     * arrived.
     */
    final boolean closeTimer;
    final RequestCallback callBackListener;

    LiveExtParamsTask(final LiveDetailPresenter presenter, final String linkId, final String aid,
                      final boolean closeTimer, final RequestCallback callBackListener) {
        this.presenter = presenter;
        this.linkId = linkId;
        this.aid = aid;
        this.closeTimer = closeTimer;
        this.callBackListener = callBackListener;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(String s) {
        if (presenter.view != null) {
            // 请求失败时通知视图
            presenter.view.getLiveExtParamsData(null);
        }

        if (callBackListener != null) {
            callBackListener.onError(null);
        }

    }

    @Override
    public void onSuccess(final String appToken) {
        // A single parameter map supplies both the signature and the headers, so the nonce and
        // timestamp sent are the ones signed.
        HashMap<String, String> commonParams = ApiUrls.buildCommonParams();
        String nonce = commonParams.get("nonce");
        String deviceID = commonParams.get("deviceID");

        String signApi = null;
        try {
            // The signed text is these fields joined in this order; changing the order or the set
            // of fields changes the signature.
            signApi = SignUtil.sign(StringUtils.buildSignKey(appToken, "/api/getLiveExtParamsDy"),
                    commonParams.get("tenant") + nonce + commonParams.get("timeStamp") + commonParams.get("version") +
                            commonParams.get("appVersion") + commonParams.get("resVersion") + commonParams.get("uid") + linkId +
                            commonParams.get("deviceID") + commonParams.get("source")
            );
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        String requestUrl = presenter.buildLiveExtParamsUrl(linkId, aid, signApi);

        // The presenter's first request always goes out. Later requests with closeTimer false go
        // out only while refreshTask and refreshTimer are both set.
        if (presenter.firstRequest) {
            //首次请求不检查定时器状态
            presenter.firstRequest = false;
        } else if (presenter.refreshTask == null || presenter.refreshTimer == null) {
            //定时器已关闭且未要求关闭定时器时不再请求
            if (!closeTimer) {
                return;
            }
        }
        ApiService apiService = ServiceFactory.createService(ApiService.class);
        String signCommon = StringUtils.buildCommonSign(requestUrl, null);
        presenter.extParamsCall = apiService.request(
                signCommon,
                requestUrl,
                commonParams.get("tenant"),
                appToken,
                commonParams.get("timeStamp"),
                nonce,
                commonParams.get("version"),
                commonParams.get("UserAgent")
        );

        // The callback keeps this task so it can reach the presenter, the ids and the listener.
        presenter.extParamsCall.enqueue(new LiveExtParamsCallback(this, signApi));
    }

}
