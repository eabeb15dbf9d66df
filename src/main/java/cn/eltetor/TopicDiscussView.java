package cn.eltetor;

/**
 * The discussion edit screen, told when its changes were saved.
 */
public interface TopicDiscussView extends BaseView {

    void modifyTopicDiscuss();
}
