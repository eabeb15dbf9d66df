package cn.eltetor;

import com.galvovex.fangcheng.topicPlus.bean.MyTopicCommentBean;

import java.util.ArrayList;

/**
 * My topics: the comments on, or likes of, the user's discussions, page by page.
 */
public interface TopicLikeListView extends BaseView {

    void showRefreshedList(ArrayList<MyTopicCommentBean> list, String msg);

    void showMoreList(ArrayList<MyTopicCommentBean> list, String msg);

    void showCloseApp();
}
