package cn.eltetor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A paged list fed by PushHistoryPresenter: the first page replaces the list, later pages append.
 */
public interface HistoryView extends BaseView {
    void getNewData(ArrayList<HashMap<String, String>> data);

    void getNextData(ArrayList<HashMap<String, String>> data);

    void showCloseApp();
}
