package cn.eltetor;

/**
 * Receives the raw JSON of one page of my subscriptions.
 */
public interface MySubscribeView extends BaseView {
    void getMySubscribe(String data);
}
