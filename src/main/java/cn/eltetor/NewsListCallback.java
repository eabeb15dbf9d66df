/*
 * Continues a message-list request once an app token has been requested. On success it signs the
 * request with the returned token plus the presenter's position and shared parameters, then
 * encrypts the request. It then enqueues the list call, storing it on the presenter, and hands the
 * reply to NewsListResponseCallback. On an error, or a signing failure, it shows an empty list. It
 * reads and writes the presenter's package-private state: view, isRefreshFlag, isLoadingMore,
 * lastRowNumber and newsCall.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.bean.MsgListBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.home.model.NewsListService;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

class NewsListCallback implements RequestCallback<String> {

    final SystemMsgListPresenter presenter;

    /**
     * File id captured when the request was made. It is used in the signature and in token
     * retries.
     */
    final int lastFileId;

    NewsListCallback(final SystemMsgListPresenter presenter, final int lastFileId) {
        super();
        this.presenter = presenter;
        this.lastFileId = lastFileId;
    }

    @Override
    public void onError(String result) {
        // A token failure shows an empty list as next data when loading more, otherwise as new
        // data.
        if (presenter.view != null) {
            // Only a pure load-more (isRefreshFlag false, isLoadingMore true) appends. Every other
            // flag combination replaces the list.
            if (!presenter.isRefreshFlag && presenter.isLoadingMore) {
                presenter.view.getNextData(new ArrayList<MsgListBean>());
            } else {
                presenter.view.getNewData(new ArrayList<MsgListBean>());
            }
        }
    }

    @Override
    public void onSuccess(String data) {
        // Built once so that the nonce and deviceId sent with the request are the same ones later
        // used to decrypt the reply.
        final HashMap<String, String> params = ApiUrls.buildCommonParams();
        try {
            final String nonce = params.get("nonce");
            final String deviceId = params.get("deviceID");

            String resVersion = params.get("resVersion");
            String url = StringUtils.buildSignKey(data, "/api/getAppSysMsgList");
            // The order of the concatenation is part of the signature. The first operand is a
            // String, so the ints are appended as decimal text: lastRowNumber 20 followed by
            // lastFileId 5 contributes "205".
            String param = params.get("tenant") + nonce + params.get("timeStamp")
                    + params.get("version") + ReaderApplication.getInstace().configBean.EngineerSetting.appVersion
                    + resVersion + params.get("uid") + presenter.lastRowNumber + this.lastFileId
                    + params.get("deviceID") + params.get("source");
            String signcode = SignUtil.sign(url, param);
            String encrypt = params.get("sid");
            String json = ApiUrls.onPCEncrypt(encrypt, presenter.lastRowNumber, this.lastFileId, params.get("uid"), params.get("deviceID"), params.get("source"), signcode);
            // Stored on the presenter so that cancelRequests can cancel it. The olderVersion flag
            // is sent as "1" or "0".
            presenter.newsCall = NewsListService.getInstance().getNewsList(ReaderApplication.getInstace().olderVersion ? "1" : "0", json, params, data, nonce);
            presenter.newsCall.enqueue(new NewsListResponseCallback(this, nonce, deviceId));
        } catch (GeneralSecurityException e) {
            // A signing failure is printed and reported to the view like a token failure.
            e.printStackTrace();
            onError(e.getMessage());
        }
    }

    @Override
    public void onStart() {

    }
}
