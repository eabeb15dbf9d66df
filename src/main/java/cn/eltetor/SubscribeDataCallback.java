package cn.eltetor;

/**
 * Receives the raw JSON of my subscriptions and of the recommended columns.
 */
public interface SubscribeDataCallback extends BaseView {
    void getMySubscribe(String data);

    void getRecSubColumns(String data);
}
