package cn.eltetor;

import com.galvovex.fangcheng.bean.NewColumn;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A column's article list that NewsListPresenter fills page by page. Rows are article maps.
 */
public interface ColumnDataView extends BaseView {

    void getCurrentColumn(NewColumn column);

    void setSubColumn(NewColumn column, ArrayList<NewColumn> subColumns);

    void startLoadNetData(boolean isRefresh, boolean loadMore);

    /** The first page, with whether notices come first/at all. */
    void getNewData(int columnId, ArrayList<HashMap<String, String>> list, boolean hasTopNotice, boolean hasNotice, boolean noticeIsTop);

    void getNextData(int columnId, ArrayList<HashMap<String, String>> list);

    /** Rows cached from an earlier load, shown before the network answers. */
    void loadLocalData(ArrayList<HashMap<String, String>> list);

    /** Paging state: whether more pages exist and the cursors for the next one. */
    void setHasMoretData(boolean hasMore, int lastFileId, int rowNumber, int adLastId, int recLastId);

    void showCloseApp();

    void showTenantExpireDialog(String code);
}
