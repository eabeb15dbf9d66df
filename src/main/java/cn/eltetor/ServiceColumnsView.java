/*
 * View callback that receives a service column together with the columns for its view pager.
 */
package cn.eltetor;

import com.galvovex.fangcheng.bean.NewColumn;

import java.util.ArrayList;

public interface ServiceColumnsView extends BaseView {
    void getServiceViewPagerColumns(NewColumn column, ArrayList<NewColumn> pagerColumns);
}
