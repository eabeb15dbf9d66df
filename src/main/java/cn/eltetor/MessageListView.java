package cn.eltetor;

import com.galvovex.fangcheng.activites.bean.MsgListBean;

import java.util.ArrayList;

/**
 * A system-message screen that MessagePresenter fills.
 */
public interface MessageListView extends BaseView {

    /** Ids of the messages not read yet. */
    void getUnReadIdList(ArrayList<String> ids);

    void getMsgDetails(MsgListBean message);

    void showCloseApp();
}
