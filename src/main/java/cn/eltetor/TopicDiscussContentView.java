package cn.eltetor;

import com.galvovex.fangcheng.topicPlus.bean.TopicDiscussContentResponse;

/**
 * A discussion detail screen, given the discussion's content.
 */
public interface TopicDiscussContentView extends BaseView {

    void setTopicDiscussContent(TopicDiscussContentResponse response);
}
