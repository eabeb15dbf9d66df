package cn.eltetor;

/**
 * A subscription list screen: it shows loading and errors like every BaseView.
 */
public interface SubListView extends BaseView {
}
