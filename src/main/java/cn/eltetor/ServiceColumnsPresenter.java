/*
 * Loads the child columns of one parent column and sends them to a ServiceColumnsView while
 * showing and hiding a loading indicator. The callbacks call view without checking for null, so
 * the view must stay non-null until the request ends.
 */
package cn.eltetor;

import android.content.Context;

import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;
import com.galvovex.fangcheng.welcome.presenter.BasePresenter;

import java.util.ArrayList;

/**
 * Presenter for service articles columns
 */
public class ServiceColumnsPresenter implements BasePresenter {
    private Context context;
    private ServiceColumnsView view;
    /**
     * This id is sent as the first argument of every requestColumns call, with an empty string as
     * the second argument.
     */
    private String parentColumnId;

    public ServiceColumnsPresenter(Context c, String parentColumnId, ServiceColumnsView homeViewPagerNewsListView) {
        this.context = c;
        this.parentColumnId = parentColumnId;
        this.view = homeViewPagerNewsListView;
    }

    @Override
    public void onDestroy() {
        loadColumns();
    }

    /**
     * The request goes through RequestManager, which calls onStart, then onSuccess or onFail on
     * this callback.
     */
    public void loadColumns() {
        RequestManager.getInstance().requestColumns(parentColumnId,"",new RequestCallback<String>() {
            @Override
            public void onFail(String s) {
                view.hideLoading();
                // On failure the view still gets a result, an empty NewColumn and an empty list,
                // so it can build its pages without null checks.
                view.getServiceViewPagerColumns(new NewColumn(),new ArrayList<>());
            }

            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                Logger3.e("getColumn","-getServiceViewPagerNewsListColumns-result-:" + result);
                ColumnsResponse response= ColumnsResponse.objectFromData(result);
                // The view is called only when both the parsed response and its columns list are
                // non-null. In that case response.column is passed as it is. If either is null,
                // the view gets nothing except hideLoading.
                if(response != null && response.columns != null){
                    view.getServiceViewPagerColumns(response.column, response.columns);
                }
                view.hideLoading();
            }
        });
    }
}
