package cn.eltetor;

import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;

/**
 * View of ParentColumnPresenter: receives a parent column with its sub-columns.
 */
public interface ColumnsView extends BaseView {
    void onColumnsLoaded(ColumnsResponse response);
}
