package cn.eltetor;

/**
 * The subscription column list screen: it gets the raw JSON of all subscription columns, or "" on
 * failure.
 */
public interface SubMoreView extends BaseView {
    void getSubColumnsView(String data);
}
