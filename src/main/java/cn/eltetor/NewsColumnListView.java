package cn.eltetor;

import java.util.ArrayList;

/**
 * A paged list: the first page replaces the rows, later pages are appended.
 */
public interface NewsColumnListView<T> extends BaseView {

    void getNewData(ArrayList<T> list);

    void getNextData(ArrayList<T> list);

    void showCloseApp();
}
