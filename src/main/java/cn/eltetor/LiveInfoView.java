package cn.eltetor;

import com.galvovex.fangcheng.pay.PayCommentBean;

import java.util.HashMap;

/**
 * View of LiveInfoPresenter: the live article's settings and the users who paid for it.
 */
public interface LiveInfoView extends BaseView {

    void getArticle(HashMap article);

    void getArticalPayUserListView(PayCommentBean payUsers);
}
