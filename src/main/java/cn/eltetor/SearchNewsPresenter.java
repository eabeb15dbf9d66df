package cn.eltetor;

import com.galvovex.fangcheng.common.ApiUrls;
import com.galvovex.fangcheng.common.AppConstants;
import com.galvovex.fangcheng.util.GsonUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Searches articles (searchAllDy) from the item offset on and hands each page to the view. An
 * empty page that still claims more is asked again from the next offset, up to 3 times.
 */
public class SearchNewsPresenter {
    private static final String TAG = "SearchNewsPresenter";
    private SearchView view;
    private boolean fromEpaperSearch;
    private Call[] calls;
    public int retryCount = 0;

    public SearchNewsPresenter(SearchView view) {
        this.view = view;
    }

    public void setFromEaperSearch(boolean fromEpaperSearch) {
        this.fromEpaperSearch = fromEpaperSearch;
    }

    public void search(final String keyWords, final String columnId, final int offset, final boolean isSearchPaper,
                       final String colStyle, final String sortMethod, final int isSearchSubColumn) {
        HashMap<String, String> params = ApiUrls.buildCommonParams();
        String uid = params.get("uid");
        String key;
        try {
            key = URLEncoder.encode(keyWords, "UTF-8");
        } catch (Exception e) {
            key = keyWords;
        }
        String url = ServerConfig.getInstance().getBaseUrl() + "/api/" + AppConstants.apiSearchAll
                + "?sid=" + params.get("sid") + "&cid=" + columnId + "&uid=" + uid + "&keyword=" + key
                + "&rowNumber=" + offset + "&isSearchPaper=" + (isSearchPaper ? 1 : 0) + "&onlyPaper=" + (fromEpaperSearch ? 1 : 0)
                + "&colStyle=" + colStyle + "&sortMethod=" + sortMethod + "&isSearchSubColumn=" + isSearchSubColumn;
        calls = RequestManager.getInstance().signedGetRequest("/api/" + AppConstants.apiSearchAll, url, columnId + uid + offset, new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                ArrayList<HashMap<String, String>> list;
                boolean hasMore;
                try {
                    JSONObject json = new JSONObject(result);
                    JSONArray array = json.optJSONArray("list");
                    list = array == null ? new ArrayList<>() : GsonUtils.parseHashMapList(array.toString());
                    hasMore = json.optBoolean("haveMore", false);
                } catch (Exception e) {
                    Logger3.e(TAG, "searchAllDy parse failed: " + e.getMessage());
                    onFail("");
                    return;
                }
                if (list.size() == 0 && hasMore && retryCount < 3) {
                    retryCount++;
                    search(keyWords, columnId, offset + 20, isSearchPaper, colStyle, sortMethod, isSearchSubColumn);
                    return;
                }
                retryCount = 0;
                view.hideLoading();
                view.loadSearchData(list, hasMore);
            }

            @Override
            public void onFail(String msg) {
                retryCount = 0;
                if (view != null) {
                    view.hideLoading();
                    view.loadSearchData(new ArrayList<>(), false);
                }
            }
        });
    }

    /**
     * Drops the view and cancels the request under way, so no late answer reaches a closed screen.
     */
    public void release() {
        view = null;
        if (calls != null && calls[0] != null) {
            calls[0].cancel();
        }
    }
}
