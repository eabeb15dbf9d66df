package cn.eltetor;

import com.galvovex.fangcheng.home.model.AskBarListResponse;

import java.util.ArrayList;

/**
 * The ask-bar column list: a page of ask-bars (type 0: the ask-bar list, type 1: a column's list), its
 * load-more cursor and the result of a follow.
 */
public interface AskBarListView extends BaseView {

    void onLoadResult(boolean hasMore, int thisLastdocID, int type, int recLastID);

    void setListData(ArrayList<AskBarListResponse.ListEntity> list, int type);

    void followResult(String result, int follow);
}
