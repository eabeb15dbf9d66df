package cn.eltetor;

/**
 * Presenter of an article screen: start loads, the view is attached before and detached when
 * the screen goes away.
 */
public interface BasePresenter {

    void attachView(NewsDetailView view);

    void detachView();

    void start();
}
