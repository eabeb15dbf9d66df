package cn.eltetor;

import com.galvovex.fangcheng.askbarPlus.bean.MyAskBarFollowsBean;

import java.util.List;

/**
 * Receives the ask-bars the user follows.
 */
public interface MyAskBarFollowsView {

    void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanList);
}
