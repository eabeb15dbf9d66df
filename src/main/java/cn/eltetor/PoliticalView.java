/*
 * Callbacks through which results reach a screen: column data, paged lists with a refresh flag and
 * page numbers, details, statistics, an evaluation outcome and catalog entries.
 */
package cn.eltetor;

import com.galvovex.fangcheng.political.model.PoliticalBean;
import com.galvovex.fangcheng.political.model.PoliticalCatalogResponse;
import com.galvovex.fangcheng.political.model.PoliticalColumnsResponse;
import com.galvovex.fangcheng.political.model.PoliticalDetailsResponse;
import com.galvovex.fangcheng.political.model.PoliticalStatResponse;

import java.util.ArrayList;

/**
 * Extends BaseView, so implementers provide its members as well as these seven methods.
 */
public interface PoliticalView extends BaseView {
    //政务栏目数据
    void getPoliticalColumnsData(PoliticalColumnsResponse respnse);
    //政务列表
    void getPoliticalList(boolean isRefresh, int currentPage, int lastPage, ArrayList<PoliticalBean.PoliticalListchildBean> dataList);
    //我的政务列表
    void getMyPoliticalList(boolean isRefresh, int currentPage, int lastPage,  ArrayList<PoliticalBean.PoliticalListchildBean> dataList);

    //获取政务详情
    void getPoliticalDetailsData(PoliticalDetailsResponse detailsResponse);
    //获取政务统计
    void getPoliticalStat(PoliticalStatResponse statResponse);
    //政务评价
    void evaluatePolitical(boolean eval);
    //政务目录
    void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean listBean);
}
