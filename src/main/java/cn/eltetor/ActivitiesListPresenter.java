/*
 * Drives a paged list fetch for one column. Each entry point sets the mode flags and resets the
 * retry count. fetchList then records the paging cursor and asks RequestManager for an app token
 * through a TokenListener. That listener signs and sends the list request. Its ResponseCallback
 * reads the flags left here to hand results to the view as new or appended data.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.ReaderApplication;
import com.galvovex.fangcheng.core.cache.CacheManager;
import com.galvovex.fangcheng.memberCenter.beans.Account;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import retrofit2.Call;

public class ActivitiesListPresenter implements BasePresenter {
	private Context context;
	ActivitesListView columnView;
	private static final String TAG = "bt";
	int columnId;
	public int lastFileId;
	private int listType;
	private int offset = 0;
	private ReaderApplication app;
	private String urlParams = "";
	public int rowNumber = 0;
	private boolean refreshing;
	/**
	 * The view gets appended data only when loadingMore is set and reloading is clear, and only
	 * loadMore leaves the flags that way.
	 */
	boolean loadingMore;
	boolean reloading;
	public CacheManager cache;
	Call requestCall;
	private Call tokenCall;
	/**
	 * Counts token-error retries made by ResponseCallback. Each entry point resets it but
	 * fetchList does not, so the limit spans one user action.
	 */
	public int retryCount = 0;

	public ActivitiesListPresenter(Context context, ActivitesListView newsColumnListView, int columnID, ReaderApplication readApp) {
		this.context = context;
		this.columnView = newsColumnListView;
		this.columnId = columnID;
		this.app = readApp;
		cache = CacheManager.getInstance(ReaderApplication.applicationContext);
	}
	@Override
	public void onDestroy() {

	}
	public void cancelRequests() {
		if (tokenCall != null) {
			tokenCall.cancel();
			tokenCall = null;
		}
		if (requestCall != null) {
			requestCall.cancel();
			requestCall = null;
		}
	}

	public Account getAccount() {

		// The login text cached under "login"; a null or blank value means no account and returns
		// null.
		String longIn = cache.getAsString("login");
		if (longIn == null || longIn.trim().equals("")) {
			return null;
		}
		Account acc = Account.objectFromData(longIn);
		return acc;

	}

	public void loadInitial(int listType) {
		this.listType = listType;
		reloading = true;
		retryCount = 0;
		fetchList(listType, 0, 0);// 初次加载的数据
	}

	public void refresh() {
		refreshing = true;
		loadingMore = false;
		reloading = true;
		retryCount = 0;
		this.fetchList(listType, lastFileId, rowNumber);
	}
	
	public void loadMore(int lastFileID,int thisRowNumber) {
		refreshing = false;
		loadingMore = true;
		reloading = false;
		retryCount = 0;
		this.fetchList(listType, lastFileID, thisRowNumber);
	}

	public void fetchList(int listType, final int lastFileID, final int thisRowNumber) {
		// The cursor is stored first because TokenListener reads presenter.rowNumber when it signs
		// the request, and token retries reuse it.
		this.lastFileId = lastFileID;
		this.rowNumber = thisRowNumber;
		// 获取当前账号的uid userid
		if (this.getAccount() != null) {
			AppLogger.d("====getAccountInfo().getUid()=", "" + this.getAccount().getUid());
		}
		AppLogger.d("=====urlParams===uid==" + urlParams, "");

		RequestManager.getInstance().requestAppToken(new TokenListener(this, listType, lastFileID));

	}

}
