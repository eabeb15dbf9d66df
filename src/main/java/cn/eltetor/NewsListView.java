/*
 * View callbacks receiving a first and a next page of reporter items, and a request to close the
 * app.
 */
package cn.eltetor;

import com.galvovex.fangcheng.home.model.BaoLiaoReporterBean;

import java.util.ArrayList;

public interface NewsListView extends BaseView {

    void getNewData(ArrayList<BaoLiaoReporterBean> dataList);

    void getNextData(ArrayList<BaoLiaoReporterBean> dataList);

    void showCloseApp();
}
