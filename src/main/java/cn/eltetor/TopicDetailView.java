package cn.eltetor;

import com.galvovex.fangcheng.topicPlus.bean.TopicDetailDiscussListResponse;
import com.galvovex.fangcheng.topicPlus.bean.TopicDetailMainInfoResponse;

/**
 * A topic detail screen: the topic's main info and pages of its discussions. It follows or
 * unfollows the topic through TopicFollowPresenter.
 */
public interface TopicDetailView extends BaseView, TopicFollowView {

    void setTopicDetailBaseInfo(TopicDetailMainInfoResponse response);

    void setTopicDetailDiscussListData(boolean haveMore, int returnRowNumber, int returnLastFileID, TopicDetailDiscussListResponse response);
}
