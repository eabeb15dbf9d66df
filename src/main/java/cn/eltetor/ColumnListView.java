package cn.eltetor;

/**
 * A screen whose sub-columns (getSunColumnsDy) ColumnPresenter loads.
 */
public interface ColumnListView extends BaseView {

    /** The reply text of getSunColumnsDy. */
    void getSunColumnsX(String json);
}
