package cn.eltetor;

/**
 * What every presenter may show on its view while a request runs or after it fails.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void showException(String msg);

    void showNetError();
}
