/*
 * Issues the activity-list request once the presenter's app token is available: it signs the
 * common parameters plus the paging values, builds the list URL, hands it to NewsListService and
 * passes the reply to ActiveListCallback. Paging state is read from the presenter's lastRowNumber
 * and columnId and from this loader's file ID and flag.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.home.model.NewsListService;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

class ActiveListLoader implements RequestCallback<String> {

    final ActivityPresenter presenter;

    /**
     * File ID of the last item already loaded, 0 when refreshing; kept on the loader so a token
     * retry can repeat the same request.
     */
    final int lastFileId;

    final int mineFlag;

    ActiveListLoader(ActivityPresenter presenter, int lastFileId, int mineFlag) {
        this.presenter = presenter;
        this.lastFileId = lastFileId;
        this.mineFlag = mineFlag;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(String token) {
        HashMap<String, String> paramsMap = ApiUrls.buildCommonParams();
        try {
            String nonce = paramsMap.get("nonce");
            String deviceID=paramsMap.get("deviceID");
            String resVersion=paramsMap.get("resVersion");
            // Row number and file ID are appended as text, not added: a lastRowNumber of 20 and a
            // lastFileId of 305 contribute "20305". mineFlag and columnId go into the URL but not
            // into the signed text.
            String sign = SignUtil.sign(StringUtils.buildSignKey(token, "/activity/getActiveList"), paramsMap.get("tenant")+nonce+paramsMap.get("timeStamp")+ paramsMap.get("version")+paramsMap.get("appVersion")+resVersion+presenter.lastRowNumber + lastFileId+paramsMap.get("deviceID")+paramsMap.get("source"));
            String url = ApiUrls.buildActiveListUrl(paramsMap.get("sid"), presenter.lastRowNumber, mineFlag, paramsMap.get("uid"), presenter.columnId, lastFileId,paramsMap.get("deviceID"),paramsMap.get("source"), sign);
            // The application's older-version switch is sent as "1" when set and "0" otherwise.
            String isShowOlder = ReaderApplication.getInstace().olderVersion ? "1" : "0";
            // The handle is kept on the presenter so cancelRequests can cancel it.
            presenter.activeListCall = NewsListService.getInstance().getNewsList(isShowOlder,url,paramsMap,token,nonce);
            presenter.activeListCall.enqueue(new ActiveListCallback(this,nonce,deviceID));
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String token) {
        // A failed token request is reported as an empty first page, whether or not a load-more
        // was in progress.
        if (presenter.newsColumnView != null) {
            presenter.newsColumnView.getNewData(new ArrayList<>());
        }
    }
}
