package cn.eltetor;

import com.galvovex.fangcheng.bean.NewColumn;
import com.galvovex.fangcheng.welcome.beans.ColumnsResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * View side of PagerColumnsPresenter: receives the columns of one parent column, split into "my" and
 * "more" columns, channels and custom channel groups.
 */
public interface PagerChangeListener {
    void onColumnsDataLoaded(NewColumn currentColumn, ArrayList<NewColumn> myColumns, ArrayList<NewColumn> moreColumns, ArrayList<ColumnsResponse.ChannelBean> channel, HashMap<Integer, ArrayList<NewColumn>> channelList, int localColumnStytleID, boolean hasChannelListData);

    void onColumnsLoaded(NewColumn currentColumn, ArrayList<NewColumn> myColumnList, ArrayList<NewColumn> moreColumnList);

    void onMoreColumnsLoaded(ArrayList<NewColumn> moreColumnList);

    void showLoading();

    void hideLoading();

    void showError(String msg);
}
