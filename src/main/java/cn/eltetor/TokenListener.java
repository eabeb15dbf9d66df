/*
 * Runs once an app token arrives: it builds the common parameters, signs the paging request with a
 * key derived from the token and endpoint path, and sends it. listType 0 selects the collect list,
 * and any other value the active list for the presenter's column. The call is stored on the
 * presenter so cancelRequests can stop it. A ResponseCallback carrying the nonce and device ID
 * handles the reply.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.bean.ActivitesListBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.home.model.NewsListService;
import com.galvovex.fangcheng.util.StringUtils;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

class TokenListener implements RequestCallback<String> {

	final ActivitiesListPresenter presenter;
	final int listType;
	/**
	 * The cursor passed when this fetch began; ResponseCallback reuses it on token retries.
	 */
	final int lastFileId;


	TokenListener(final ActivitiesListPresenter presenter,final int listType,final int lastFileID) {
		this.presenter = presenter;
		this.listType=listType;
		this.lastFileId=lastFileID;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(final String token) {
		try {
			HashMap<String, String> authParams = ApiUrls.buildCommonParams();// 公用的参数
			final String nonce = authParams.get("nonce");
			final String deviceID = authParams.get("deviceID");
			String resVersion = authParams.get("resVersion");
			String signature;
			String url;
			if (listType == 0) { // 收藏列表接口
				// The signed text joins tenant, nonce, timestamp, versions, resVersion, row
				// number, cursor, device ID and source in this exact order, and the URL carries
				// the result.
				signature = SignUtil.sign(StringUtils.buildSignKey(token, "/activity/getCollectList"),
						authParams.get("tenant") + nonce + authParams.get("timeStamp") + authParams.get("version") + authParams.get("appVersion")
								+ resVersion + presenter.rowNumber + lastFileId + authParams.get("deviceID") + authParams.get("source"));
				url = ApiUrls.getCollectListUrl(authParams.get("sid"), presenter.rowNumber, lastFileId, authParams.get("uid"),
						authParams.get("deviceID"), authParams.get("source"), signature);
				presenter.requestCall = NewsListService.getInstance().getNewsList(ReaderApplication.getInstace().olderVersion ? "1" : "0", url, authParams, token, nonce);
			} else {
				signature = SignUtil.sign(StringUtils.buildSignKey(token, "/activity/getActiveList"),
						authParams.get("tenant") + nonce + authParams.get("timeStamp") + authParams.get("version") + authParams.get("appVersion")
								+ resVersion + presenter.rowNumber + lastFileId + authParams.get("deviceID") + authParams.get("source"));
				// The active list URL adds a fixed 2 and the column id, which the collect list URL
				// lacks.
				url = ApiUrls.getActiveListUrl(authParams.get("sid"), presenter.rowNumber, 2, authParams.get("uid"), presenter.columnId,
						lastFileId, authParams.get("deviceID"), authParams
								.get("source"), signature);
				presenter.requestCall = NewsListService.getInstance().getNewsList(ReaderApplication.getInstace().olderVersion ? "1" : "0", url, authParams, token, nonce);
			}
			presenter.requestCall.enqueue(new ResponseCallback(this,nonce,deviceID));
		} catch (GeneralSecurityException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFailure(String error) {
		// A token failure always reports empty new data, even during load more.
		if (presenter.columnView != null) {
			presenter.columnView.getNewData(new ArrayList<ActivitesListBean>());
		}
	}
};
