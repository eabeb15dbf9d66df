package cn.eltetor;

import android.view.View;

/**
 * The back-issue screen: it shows the paper list a PaperPresenter loads.
 */
public interface EPaperView<T> {
    void setLoading(boolean loading);

    void showError(Throwable e);

    void setView(T data);

    void refreshView();

    void onItemClick(View view, int position);
}
