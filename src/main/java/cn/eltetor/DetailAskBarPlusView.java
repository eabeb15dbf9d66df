package cn.eltetor;

import com.galvovex.fangcheng.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.galvovex.fangcheng.askbarPlus.bean.AskBarPlusQuestListResponse;

/**
 * An ask-bar page (AskBarDetailPresenter): its main info, its question list page by page,
 * follow results and a committed answer.
 */
public interface DetailAskBarPlusView extends BaseView {

    void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse info);

    void getAskBarPlusQuestionListData(boolean haveMore, int rowNumber, int lastFileId, AskBarPlusQuestListResponse list);

    /** The reply text of a follow (1) or unfollow (0). */
    void followResult(String result, int type);

    void commitAnswerSucess();
}
