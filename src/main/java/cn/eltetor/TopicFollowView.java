package cn.eltetor;

import com.galvovex.fangcheng.topicPlus.bean.TopicListBean;

/**
 * Topic follows: the reply of a follow (type 1) or unfollow (0) from TopicFollowPresenter, and a
 * page of followed topics from MyTopicPresenter. A screen overrides the one it shows.
 */
public interface TopicFollowView {

    default void followResult(String result, int type) {
    }

    default void getTopicFollow(TopicListBean topics) {
    }
}
