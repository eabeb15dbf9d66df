/*
 * Loads one ask-bar question's detail over HTTP and hands it to a QuestionDetailCallback.
 * loadQuestionDetail builds the URL, starts a GET through RequestManager and keeps the returned
 * Call. On success the same response text is parsed twice, into a list entity and a detail bean,
 * and both go to the view; on failure the view gets two nulls.
 */
package cn.eltetor;

import com.galvovex.fangcheng.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.fangcheng.askbarPlus.bean.AskBarQuestionDetailBean;
import com.galvovex.fangcheng.util.StringUtils;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import retrofit2.Call;

public class AskBarQuestionDetailPresenter implements BasePresenter{

    private Call call;
    private QuestionDetailCallback view;

    public AskBarQuestionDetailPresenter(QuestionDetailCallback myAskBarQuestionDetailView) {
        this.view = myAskBarQuestionDetailView;
    }
    /**
     * Appends the qid parameter only when StringUtils.isEmpty reports qid non-empty, e.g. qid "42"
     * adds "&qid=42"; otherwise the URL ends after the sid parameter.
     */
    private String buildDetailUrl(String qid){
        String detailUrl=ServerConfig.getInstance().getBaseUrl() + "/api/getAskBarPlusQuestionDetail?sid=YOUR_SITE_ID";
        detailUrl+= (StringUtils.isEmpty(qid) ? "" : ("&qid="+qid));
        Logger3.i("====getAskBarQuestionDetailUrl====", detailUrl+"");
        return detailUrl;
    }

    /**
     * Clears the view and the stored Call; since onSuccess and onFail check view for null,
     * responses arriving afterwards reach nobody.
     */
    public void detachView() {
        if (null != view) {
            view = null;
        }
        if (null != call) {
            call = null;
        }
    }

    @Override
    public void onDestroy() {

    }

    public void loadQuestionDetail(String articleID) {
        call = RequestManager.getInstance().simpleGet(buildDetailUrl(articleID), new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                Logger3.i("=========", "===success==" + result);
                if (view == null || StringUtils.isEmpty(result)) {
                    return;
                }
                AskBarPlusQuestListResponse.ListEntity questionDetailList = AskBarPlusQuestListResponse.ListEntity.objectFromData(result);
                AskBarQuestionDetailBean questionDetailBean = AskBarQuestionDetailBean.objectFromData(result);
                view.getAskBarPlusQuestionDetail(questionDetailList, questionDetailBean);

            }

            @Override
            public void onFail(String msg) {
                Logger3.i("=========", "===fail==" + msg);
                if (view != null) {
                    // Failure is signalled by two null arguments, so the view must accept nulls.
                    view.getAskBarPlusQuestionDetail(null,null);
                }
            }
        });
    }
}
