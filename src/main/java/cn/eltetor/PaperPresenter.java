package cn.eltetor;

import com.galvovex.fangcheng.digital.epaperhistory.bean.EPaperResponse;

/**
 * Loads the list of papers for the old back-issue screen.
 */
public interface PaperPresenter {
    void attachView(EPaperView<EPaperResponse> view);

    void destroy();

    void start();
}
