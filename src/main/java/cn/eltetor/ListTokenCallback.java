/*
 * Handles the app token that ReporterListPresenter.requestNewsList asks RequestManager for, and
 * uses it to sign and send one reporter list page request. On success it reads the common
 * parameters and concatenates them with the presenter's list type and row number and this page's
 * file ID. It signs that string, builds the list URL with the signature, stores the call in
 * presenter.listCall and enqueues it with a ReporterListResponseCallback. If the token request
 * fails, the view gets an empty list.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.home.model.BaoLiaoReporterBean;
import com.galvovex.fangcheng.home.model.NewsListService;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 请求用户token
 */
class ListTokenCallback implements RequestCallback<String> {
    final ReporterListPresenter presenter;
    /**
     * Captured when the request starts, while rowNumber and listType are read from the presenter
     * only when the token arrives.
     */
    final int lastFileID;

    ListTokenCallback(final ReporterListPresenter presenter, final int fileID) {
        this.presenter = presenter;
        this.lastFileID = fileID;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String appToken) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        try {
            String nonce = params.get("nonce");
            String deviceID = params.get("deviceID");
            String resVersion = params.get("resVersion");
            String version = ReaderApplication.getInstace().configBean.EngineerSetting.appVersion;

            String path = StringUtils.buildSignKey(appToken, "/userReport/getUserReportList");
            // The concatenation order fixes the signed text, so reordering or dropping a field
            // changes signedStr.
            String waitForSign = params.get("tenant") + nonce + params.get("timeStamp")
                    + params.get("version") + version + resVersion + params.get("uid")+ presenter.listType +
                    presenter.rowNumber + lastFileID + params.get("deviceID") + params.get("source");
            String signedStr = SignUtil.sign(path, waitForSign);

            String url = ApiUrls.buildUserReportListUrl(params.get("sid"),params.get("uid"), lastFileID, presenter.rowNumber,
                    presenter.listType,params.get("deviceID"), params.get("source"), signedStr);

            // Kept on the presenter so cancelRequests can cancel the list request while it is in
            // flight.
            presenter.listCall = NewsListService.getInstance().getNewsList(ReaderApplication.getInstace().olderVersion ? "1" : "0", url, params, appToken, nonce);
            presenter.listCall.enqueue(new ReporterListResponseCallback(this, nonce, deviceID));
        } catch (GeneralSecurityException e) {
            e .printStackTrace();
        }
    }

    @Override
    public void onFailure(String result) {
        if (presenter.view != null) {
            presenter.view.getNewData(new ArrayList<BaoLiaoReporterBean>());
        }
    }
}
