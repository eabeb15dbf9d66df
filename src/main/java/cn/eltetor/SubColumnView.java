package cn.eltetor;

/**
 * A subscription column search screen: it gets the raw JSON of the matching columns.
 */
public interface SubColumnView extends BaseView {
    void searchSubColumnsView(String data);
}
