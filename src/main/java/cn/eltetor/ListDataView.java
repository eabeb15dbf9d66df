package cn.eltetor;

import com.galvovex.fangcheng.socialHub.bean.SocialDetailBean;

import java.util.ArrayList;

/**
 * A paged notice list. A null list comes with the failure text in tips.
 */
public interface ListDataView extends BaseView {

    void getNewData(ArrayList<SocialDetailBean.infoBean> list, String tips);

    void getNextData(ArrayList<SocialDetailBean.infoBean> list, String tips);

    void showCloseApp();
}
