package cn.eltetor;

import android.view.View;

/**
 * An e-paper screen fed by a presenter. setLoading and showError are what every screen answers;
 * the other calls are events that only some screens act on, so they default to nothing.
 */
public interface EpaperView<T> {
    void setLoading(boolean loading);

    void showError(Throwable e);

    default void showData(T data, int index) {
    }

    default void setView(T data) {
    }

    default void refreshView() {
    }

    default void refreshView(String date) {
    }

    default void onItemClick(View view, int position) {
    }

    default void onTabSelected(Object object, int flag) {
    }

    default void switchEpaperFragment(boolean isLayout) {
    }

    default void onColumnEvent(Object event, int index) {
    }

    default void initPresenter(boolean isReq) {
    }

    default void loadEpaper(String layoutKey) {
    }
}
