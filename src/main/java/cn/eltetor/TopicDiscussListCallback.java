/*
 * Callback that receives the parsed discussion list response for a topic detail page.
 */
package cn.eltetor;

import com.galvovex.fangcheng.topicPlus.bean.TopicDetailDiscussListResponse;

public interface TopicDiscussListCallback {
    void getTopicDiscussList(TopicDetailDiscussListResponse topicDetailDiscussListResponse);
}
