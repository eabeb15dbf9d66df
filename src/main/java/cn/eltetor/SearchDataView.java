/*
 * View callback for one page of political topic search results, with cache origin and whether more
 * pages exist.
 */
package cn.eltetor;

import com.galvovex.fangcheng.political.model.PoliticalBean;

import java.util.ArrayList;

public interface SearchDataView extends BaseView {
    void loadSearchDataView(boolean  isCache,int pageNo,int pageSize, ArrayList<PoliticalBean.PoliticalListchildBean> topicList, boolean hasNext);
}
