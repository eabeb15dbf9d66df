package cn.eltetor;

/**
 * Receives the raw JSON of one page of my subscriptions.
 */
public interface SubscribeView extends BaseView {
    void getMySubscribe(String data);
}
