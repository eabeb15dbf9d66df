/*
 * Handles the list response: it decrypts the body with the request's nonce and device ID, checks
 * the JSON envelope, and passes the parsed list to the presenter's view. Every error path ends in
 * onFailure, which still delivers an empty list, so the view is always answered. On a token error
 * it drops the cached app token and reruns the presenter's fetch.
 */
package cn.eltetor;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.activites.bean.ActivitesListBean;
import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResponseCallback implements Callback<String> {

	final TokenListener tokenListener;
	/**
	 * The nonce and device ID used when the request was built; decryption needs the same pair.
	 */
	final String nonce;
	final String deviceID;


    ResponseCallback(final TokenListener tokenListener,final String nonce,final String deviceID) {
        this.tokenListener = tokenListener;
		this.nonce=nonce;
		this.deviceID=deviceID;
    }


	@Override
	public void onFailure(Call<String> call, Throwable t) {
		// Sends an empty list to the same target a success would use: getNextData while loading
		// more, getNewData otherwise.
		if (null != tokenListener.presenter.columnView) {
			if (!tokenListener.presenter.reloading && tokenListener.presenter.loadingMore) { // 判断是否为加载更多
				tokenListener.presenter.columnView.getNextData(new ArrayList<ActivitesListBean>() );
			} else {
				tokenListener.presenter.columnView.getNewData(new ArrayList<ActivitesListBean>() );
			}
		}
	}

	@Override
	public void onResponse(Call<String> call, Response<String> response) {
		if (response == null || !response.isSuccessful()) {
			onFailure(null, null);
			return;
		}
		if (response.body() != null && response.body().toString() != null) {
			String temval = response.body().toString();
			if (StringUtils.isEmpty(temval)) {
				onFailure(null, null);
				return;
			}
			try {
				String result = StringUtils.decrypt(nonce, deviceID, temval);
				JSONObject jobj = new JSONObject(result);
				// A body missing either key is treated as a failed response.
				if (!jobj.has("success") || !jobj.has("msg")) {
					call.cancel();
					onFailure(null, null);
				} else {
					if (!jobj.optBoolean("success")) {
						// 判断是否为token异常 如是则重新获取token重新请求数据
						if (ApiUrls.containsToken(jobj.optString("msg"))) {
							// 清除缓存 获取新的
							CacheManager.getInstance(ReaderApplication.applicationContext).remove("app_token");
							// Retries happen while the count is 0, 1 or 2, so a fourth token error
							// in one load gives an empty list. fetchList asks for the app token
							// again after its cache entry was removed.
							if (tokenListener.presenter.retryCount < 3) {
								tokenListener.presenter.fetchList(tokenListener.listType, tokenListener.lastFileId, tokenListener.presenter.rowNumber);
								tokenListener.presenter.retryCount++;
							} else {
								onFailure(null, null);
							}
						} else {
							onFailure(null, null);
						}
						return;
					}

					// ActivitesListBean.arrayListFromData catches its own parse errors, so
					// only errors thrown by the view get to the catch below.
					try {
						ArrayList<ActivitesListBean> tempList = ActivitesListBean.arrayListFromData(jobj.optString("list"));
						if (null != tokenListener.presenter.columnView) {
							if (!tokenListener.presenter.reloading && tokenListener.presenter.loadingMore) { // 判断是否为加载更多
								tokenListener.presenter.columnView.getNextData(tempList);
							} else {
								tokenListener.presenter.columnView.getNewData(tempList);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				AppLogger.error("JSON", "JSON:" + e.getMessage());
				onFailure(null, null);
			}
			return;
		}
		onFailure(null, null);
		return;
	}

}
