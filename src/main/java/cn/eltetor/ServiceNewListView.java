package cn.eltetor;

import com.galvovex.fangcheng.bean.NewColumn;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * View of ServiceNewListPresenter: the service column, one page of its articles and the paging state.
 */
public interface ServiceNewListView extends BaseView {
    void getServiceColumnsID(NewColumn column);

    void getServiceNewListData(ArrayList<HashMap<String, String>> data);

    void isHashNextPager(boolean isHasNextPager, int lastId, int pageIndex);
}
