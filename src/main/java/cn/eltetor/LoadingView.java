package cn.eltetor;

/**
 * A screen or strip with subscribe buttons: subColFollow sends the pending (un)subscribe.
 */
public interface LoadingView extends BaseView {

    void subColFollow();
}
