package cn.eltetor;

import com.galvovex.fangcheng.digital.epaperhistory.bean.EPaperResponse;

/**
 * Loads the paper list (getPapersDy, cached by EpaperRepository) and hands it to the view; a
 * failure with nothing cached shows the view's error.
 */
public class PaperPresenterImpl implements PaperPresenter {
    private EPaperView<EPaperResponse> view;

    @Override
    public void attachView(EPaperView<EPaperResponse> view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        view = null;
    }

    @Override
    public void start() {
        EpaperRepository.getInstance().getEpaperList(new RequestCallback<EPaperResponse>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                }
            }

            @Override
            public void onSuccess(EPaperResponse result) {
                if (view != null) {
                    view.setLoading(false);
                    view.setView(result);
                }
            }

            @Override
            public void onFail(EPaperResponse error) {
                if (view != null) {
                    view.setLoading(false);
                    view.showError(null);
                }
            }
        }, null);
    }
}
