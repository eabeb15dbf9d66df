package cn.eltetor;

import com.galvovex.fangcheng.topicPlus.bean.TopicListBean;

/**
 * The topic column list: the first page of topics and whether more pages follow.
 */
public interface TopicColumnListView extends BaseView {

    void getTopicColumnListData(TopicListBean result);

    void setHasMoreData(boolean isHasMore, int lastDocID, TopicListBean data);
}
