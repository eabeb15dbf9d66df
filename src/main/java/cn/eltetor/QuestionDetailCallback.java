/*
 * Callback that receives a question list entry together with its loaded detail bean.
 */
package cn.eltetor;

import com.galvovex.fangcheng.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.galvovex.fangcheng.askbarPlus.bean.AskBarQuestionDetailBean;

public interface QuestionDetailCallback {
    void getAskBarPlusQuestionDetail(AskBarPlusQuestListResponse.ListEntity resultBean, AskBarQuestionDetailBean askBarQuestionDetailBean);
}
