/*
 * View callbacks for a social feed screen: two paged list deliveries with a flag, a has-data
 * switch and total and page counts, a recommended list, and a close-app prompt.
 */
package cn.eltetor;

import com.galvovex.fangcheng.socialHub.bean.RecSocialListBean;

import java.util.ArrayList;

public interface SocialHubView extends BaseView {

    void getNewData(ArrayList<RecSocialListBean> dataList, String flag, boolean haveData, int totalCount, int pageCount);

    void getNextData(ArrayList<RecSocialListBean> dataList, String flag, boolean haveData, int totalCount, int pageCount);


    void showCloseApp();

    void getRecSocialListData(ArrayList<RecSocialListBean> mRecList);
}
