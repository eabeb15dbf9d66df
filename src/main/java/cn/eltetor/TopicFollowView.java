package cn.eltetor;

/**
 * Gets the reply of a topic follow (type 1) or unfollow (0) from TopicFollowPresenter.
 */
public interface TopicFollowView {

    void followResult(String result, int type);
}
