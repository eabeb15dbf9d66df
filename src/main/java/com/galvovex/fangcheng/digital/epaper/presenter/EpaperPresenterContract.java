/*
 * Declares the view attach and detach calls and the page and layout loading calls of an e-paper
 * presenter.
 */
package com.galvovex.fangcheng.digital.epaper.presenter;

import cn.eltetor.EpaperView;

public interface EpaperPresenterContract<T> {

    void detachView();

    /**
     * 简述: 新建Presenter时应该调此方法
     */
    void attachView(EpaperView<T> view);


    void loadLayout();

    void loadPages(int cur, String date);

}
