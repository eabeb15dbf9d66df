/*
 * Callbacks a presenter uses to give an article list screen its first page, later pages, locally
 * cached rows and column list. It can also ask the screen to start a network load and report the
 * load-more cursor.
 */
package cn.eltetor;

import com.galvovex.fangcheng.bean.NewColumn;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A list of article maps (collections, read history) loaded page by page.
 */
public interface ArticleView extends BaseView {

    void getNewData(ArrayList<HashMap<String, String>> dataList);

    void getNextData(ArrayList<HashMap<String, String>> dataList);

    void loadLocalData(ArrayList<HashMap<String, String>> dataList);

    void onColumnsLoaded(ArrayList<NewColumn> columns);

    void startLoadNetData(boolean isRefresh, boolean loadMore);

    void updateLoadMoreState(boolean hasMore, int lastDocId, int rowNumber, int adLastId);

    void showCloseApp();
}
