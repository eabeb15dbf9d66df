package cn.eltetor;

import com.galvovex.fangcheng.home.model.HomeWxResponse;

/**
 * Home screen side of WxHomePresenter: receives the WeChat activity list, or null when the
 * request failed.
 */
public interface HomeEventListener {
    void getWxActivityData(HomeWxResponse homeWxResponse);
}
