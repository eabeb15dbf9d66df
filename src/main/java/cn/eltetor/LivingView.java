/*
 * View callbacks through which live data, its extra parameters and real-time updates are passed
 * on, on top of the BaseView methods.
 */
package cn.eltetor;

import com.galvovex.fangcheng.newsdetail.bean.LivingResponse;
import com.galvovex.fangcheng.newsdetail.model.LiveExtParamsBean;

public interface LivingView extends BaseView {

    void getLiveExtParamsData(LiveExtParamsBean liveExtParams);

    void getLivingData(LivingResponse livingResponse, int current);

    void getLivingDataFromRealTime(LivingResponse livingResponse);

    void getLivingDataFromRealTimeRefresh(LivingResponse livingResponse);
}
