/*
 * Drives an e-paper view through two requests: loadPages fetches the paper list and keeps it, and
 * loadLayout fetches one page layout. loadPages stores the index and the "pageId:date" value that
 * loadLayout later reads. When that value is empty, the stored list supplies the first paper id,
 * so loadPages is expected to complete before loadLayout. Each callback checks the view for null,
 * so responses arriving after detachView are ignored.
 */
package com.galvovex.fangcheng.digital.epaper.presenter;

import android.text.TextUtils;

import cn.eltetor.EpaperSizeCallback;
import cn.eltetor.EpaperRepository;
import cn.eltetor.EpaperView;
import cn.eltetor.RequestCallback;

import com.galvovex.fangcheng.digital.epaper.bean.EPaperLayoutResponse;
import com.galvovex.fangcheng.digital.epaperhistory.bean.EPaperResponse;

public class EpaperLayoutPresenter implements EpaperPresenterContract {

    private int columnId;
    private EpaperView view;
    private EpaperSizeCallback getPagesCallBack;
    private String curLayoutIdAndDate;
    private int lastIndex;
    private int selectedPageId;
    EPaperResponse ePaperResponse;
    private int curIndex;

    /**
     * 简述: 当activity或fragment销毁时应该调接口
     */
    @Override
    public void detachView() {
        // Clearing the view makes every pending callback skip its UI updates.
        view = null;
    }

    /**
     * 简述: 新建Presenter时应该调此方法
     */
    @Override
    public void attachView(EpaperView view) {
        this.view = view;
    }


    /**
     * 加载版面内容
     */
    @Override
    public void loadLayout() {
        String pageId = "0";
        String date = "";
        // A value such as "37:abc" gives pageId "37" and date "abc". A non-empty value without a
        // colon keeps pageId "0" and an empty date rather than falling back to the first paper.
        if (!TextUtils.isEmpty(curLayoutIdAndDate)) {
            String[] pageIdAndDate = curLayoutIdAndDate.split(":");
            if (pageIdAndDate != null && pageIdAndDate.length >= 2) {
                pageId = pageIdAndDate[0];
                date = pageIdAndDate[1];
            }
        } else {
            // With no stored value, the first paper from the last loadPages result is used; before
            // any list arrives the page id stays "0".
            if (ePaperResponse != null && ePaperResponse.papers != null && ePaperResponse.papers.size() > 0) {
                pageId = ePaperResponse.papers.get(0).id + "";
            }
        }
        EpaperRepository.getInstance().getEpaperLayout(pageId, date, new RequestCallback<EPaperLayoutResponse>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                }
            }

            @Override
            public void onSuccess(EPaperLayoutResponse result) {
                if (view != null) {
                    view.setLoading(false);
                    view.showData(result, curIndex);
                }
            }

            @Override
            public void onFail(EPaperLayoutResponse error) {
                if (view != null) {
                    view.setLoading(false);
                    // A failed layout load shows the error state, unlike a failed list load, which
                    // passes null data to showData.
                    view.showError(null);
                }
            }
        });

    }


    /**
     * 加载报纸列表
     */
    @Override
    public void loadPages(int cur, String date) {
        curIndex = cur;
        curLayoutIdAndDate = date;
        // getPagesCallBack, set through setGetPagesCallBack, is passed to the repository with the
        // request; it is null if never set.
        EpaperRepository.getInstance().getEpaperList(new RequestCallback<EPaperResponse>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.setLoading(true);
                }
            }

            @Override
            public void onSuccess(EPaperResponse result) {
                // Kept so that a later loadLayout can pick the first paper.
                ePaperResponse = result;
                if (view != null) {
                    view.setLoading(false);
                    view.showData(result, curIndex);
                }
            }

            @Override
            public void onFail(EPaperResponse error) {
                if (view != null) {
                    view.setLoading(false);
                    view.showData(null, curIndex);
                }
            }
        }, getPagesCallBack);
    }

    public void setCurLayoutIdAndDate(String curLayoutIdAndDate) {
        this.curLayoutIdAndDate = curLayoutIdAndDate;
    }


    public void setGetPagesCallBack(EpaperSizeCallback epaperGetPagesCallBackInterface) {
        this.getPagesCallBack = epaperGetPagesCallBackInterface;
    }

}
