package cn.eltetor;

import com.galvovex.fangcheng.askbarPlus.bean.MyAskBarQuestionBean;

import java.util.List;

/**
 * Receives the questions the user asked in ask-bars.
 */
public interface MyAskBarView {

    void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> myAskBarQuestionBeanList);
}
