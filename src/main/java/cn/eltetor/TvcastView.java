package cn.eltetor;

import com.galvovex.fangcheng.tvcast.bean.TvcastProgrammeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * View of TvcastPresenter: the programme list of a channel and the schedule of one programme.
 */
public interface TvcastView extends BaseView {

    void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> listData, int columnID);

    void initTvcastProData(ArrayList<TvcastProgrammeBean> listData);

    void emptyData();
}
