package cn.eltetor;

/**
 * WeChat activity page side of WxHomePresenter: receives the raw reply of a subscribe message
 * post, on success and on failure alike.
 */
public interface HomeDetailView {
    void sendWxSubMsgResult(String result);
}
