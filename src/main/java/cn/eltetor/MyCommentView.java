/*
 * Screen for the user's comments: loading and has-more state, a first list, and further pages.
 */
package cn.eltetor;

import com.galvovex.fangcheng.memberCenter.beans.MyComment;

import java.util.ArrayList;

public interface MyCommentView extends BaseView {

    void setLoadingState(boolean isLoading, boolean isLoadMore);

    void setHasMore(boolean hasMore);

    void showCommentList(ArrayList<MyComment.ListEntity> list);

    void loadNextData(ArrayList<MyComment.ListEntity> list);
}
