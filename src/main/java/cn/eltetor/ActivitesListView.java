/*
 * View callbacks for an activity list: a fresh page of items, the next page, and a close-app
 * request.
 */
package cn.eltetor;

import com.galvovex.fangcheng.activites.bean.ActivitesListBean;

import java.util.ArrayList;

public interface ActivitesListView extends BaseView {

    void getNewData(ArrayList<ActivitesListBean> dataList);

    void getNextData(ArrayList<ActivitesListBean> dataList);

    void showCloseApp();
}
