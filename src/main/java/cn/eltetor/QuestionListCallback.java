/*
 * Handles the HTTP response for one question-list request made by a QuestionListLoader. It reads
 * the paging fields from the JSON body. If the server says more rows exist but sends an empty
 * page, it asks the presenter to load the same page again, up to three times, counting in the
 * presenter's shared retryCount. Otherwise it passes the parsed list to the presenter's view.
 * Transport failures, unsuccessful responses and parse errors go to the loader's onError.
 */
package cn.eltetor;

import com.galvovex.fangcheng.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.fangcheng.util.StringUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class QuestionListCallback implements Callback {
    final QuestionListLoader loader;

    QuestionListCallback(QuestionListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        loader.onError("");
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (response != null && response.isSuccessful()) {
                String json = response.body().toString();
                // A blank body, or a view detached by cancelRequests, ends here silently, with no
                // loading indicator hidden and no error shown.
                if (!StringUtils.isNull(json) && json != null && json.length() > 0) {
                    JSONObject obj = new JSONObject(json);
                    // Missing fields default to haveMore true and -1 for both numbers, and those
                    // -1 values rule out a retry.
                    boolean haveMore = obj.optBoolean("haveMore", true);
                    int rowNumber = obj.optInt("rowNumber", -1);
                    int lastFileID = obj.optInt("lastFileID", -1);
                    if (loader.presenter.view != null) {
                        AskBarPlusQuestListResponse list = AskBarPlusQuestListResponse.objectFromData(json);
                        // Example: retryCount 0, haveMore true, rowNumber 20, lastFileID 57 and an
                        // empty list trigger a reload and raise the count to 1. Once the count
                        // reaches 3, an empty page goes to the view as it is.
                        if (loader.presenter.retryCount < 3 && haveMore && rowNumber > 0 &&
                                lastFileID > 0 && list != null && list.getList().size() == 0) {
                            loader.presenter.loadQuestionList(loader.askId, loader.userId, loader.pageNum);
                            loader.presenter.retryCount++;
                        } else {
                            // Reset after any delivered result, so the next load starts with a
                            // fresh set of retries.
                            loader.presenter.retryCount = 0;
                            loader.presenter.view.getAskBarPlusQuestionListData(haveMore,
                                    rowNumber, lastFileID, list);
                        }
                    }
                }
            } else {
                // A non-successful response is routed through the failure path; onFailure ignores
                // its null arguments.
                onFailure(null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // JSON errors, and a parsed list whose getList() is null, end up here as an empty
            // error message.
            loader.onError("");
        }
    }
}
