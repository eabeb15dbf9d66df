/*
 * Screen contract for the system message list: first-page data, next-page data and showCloseApp.
 */
package cn.eltetor;

import com.galvovex.fangcheng.activites.bean.MsgListBean;

import java.util.ArrayList;

public interface SystemMsgListView extends BaseView {

    void getNewData(ArrayList<MsgListBean> dataList);

    void getNextData(ArrayList<MsgListBean> dataList);

    void showCloseApp();
}
