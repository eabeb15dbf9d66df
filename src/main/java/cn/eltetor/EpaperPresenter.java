package cn.eltetor;

import com.galvovex.fangcheng.digital.epaperhistory.bean.EPaperResponse;

/**
 * Loads the list of papers for a back-issue screen.
 */
public interface EpaperPresenter {
    void attachView(EpaperView<EPaperResponse> view);

    void detachView();

    void start();
}
